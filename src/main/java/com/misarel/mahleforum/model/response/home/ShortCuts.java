/*
 * Gson data holder for a shortcut: its id and name plus the id and name of its content type, read
 * from the JSON keys and returned unchanged.
 */
package com.misarel.mahleforum.model.response.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The home page's shortcut widget: the content type it opens.
 */
public class ShortCuts {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A boxed Integer, unlike LandingPage's String contentTypeId; it is null when absent, so
     * unboxing needs a null check.
     */
    @SerializedName("contentTypeId")
    @Expose
    private Integer contentTypeId;
    @SerializedName("contentTypeName")
    @Expose
    private String contentTypeName;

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

    public Integer getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(Integer contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public void setContentTypeName(String contentTypeName) {
        this.contentTypeName = contentTypeName;
    }
}
