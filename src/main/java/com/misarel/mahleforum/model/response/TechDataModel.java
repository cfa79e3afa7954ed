/*
 * Declares the stage, links, title, content, contributor, badge, status and count fields of one
 * tech data entry, with the counts held as strings. Only stageName has a getter and setter; the
 * other fields are private with no accessors in this class.
 */
package com.misarel.mahleforum.model.response;

import com.misarel.mahleforum.model.response.techData.Links;

public class TechDataModel {

    private String stageName;
    private Links links;
    private String title;
    private String description;
    private String contentType;
    private String resourceID;
    private String contributername;
    private String contributerid;
    private String profile_image;

    private String badgestatus;
    private String badge_image;

    private String like_status;
    private String pin_status ;
    private String view_count;
    private String like_count;
    private String share_count;
    private String pin_count;
    private String created_on;
    private String contentid;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
