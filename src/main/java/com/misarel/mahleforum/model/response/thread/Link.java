/*
 * Holds one link entry that Gson reads from or writes to JSON: each private field is bound to a
 * snake_case key through @SerializedName, and the getters and setters only read or replace those
 * fields.
 */
package com.misarel.mahleforum.model.response.thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link {

    @SerializedName("link_url")
    @Expose
    private String linkUrl;
    @SerializedName("link_caption")
    @Expose
    private String linkCaption;
    @SerializedName("link_type")
    @Expose
    private String linkType;
    /**
     * A primitive int, so a missing or null flag_id key leaves it at 0 and a reader cannot tell
     * that from a 0 sent by the server.
     */
    @SerializedName("flag_id")
    @Expose
    private int flagId;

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

    public int getFlagId() {
        return flagId;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

}
