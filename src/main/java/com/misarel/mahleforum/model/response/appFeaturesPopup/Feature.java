/*
 * Gson maps one page entry onto a title, a description and an imgUrl, all strings, with a getter
 * and a setter for each.
 */
package com.misarel.mahleforum.model.response.appFeaturesPopup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of the new-features popup.
 */
public class Feature {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * imgUrl is stored as received; nothing here checks that it is present or that it is a
     * well-formed address.
     */
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
