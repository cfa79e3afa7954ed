/*
 * Describes one link with its URL, caption and type, read by Gson from link_url, link_caption and
 * link_type; all three stay strings and none is checked.
 */
package com.misarel.mahleforum.model.response.techData;

import com.google.gson.annotations.SerializedName;

/**
 * Tech_Data_Content in this package types its links as the thread package's Link, not as this
 * class.
 */
public class Links {

    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("link_caption")
    private String linkCaption;
    @SerializedName("link_type")
    private String linkType;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkCaption() {
        return linkCaption;
    }

    public void setLinkCaption(String linkCaption) {
        this.linkCaption = linkCaption;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
