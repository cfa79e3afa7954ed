/*
 * Carries four display strings (header, title, content and an image URL) that Gson reads from or
 * writes to JSON keys of the same names; the constructor lets code build one directly.
 */
package com.misarel.mahleforum.model.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Text and image of a notice page (maintenance info or a feature).
 */
public class CommonInfo {

    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * Takes the fields in the order header, title, content, imageUrl; all four are strings, so a
     * swapped call still compiles. Gson sets fields by reflection when parsing and does not call
     * this.
     */
    public CommonInfo(String header, String title, String content, String imageUrl) {
        this.header = header;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
