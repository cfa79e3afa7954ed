/*
 * Gson data holder for the landing widget: five string fields read from their JSON keys and
 * returned unchanged by plain accessors.
 */
package com.misarel.mahleforum.model.response.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The home page's landing widget, kept in the home page table.
 */
public class LandingPage {

    /**
     * Every field here, the ids included, is a String.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("subTitle")
    @Expose
    private String subTitle;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * A String in this class but an Integer in ShortCuts, so values from the two must be converted
     * before they are compared.
     */
    @SerializedName("contentTypeId")
    @Expose
    private String contentTypeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }
}
