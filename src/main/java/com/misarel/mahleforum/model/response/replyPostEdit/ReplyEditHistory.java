/*
 * Gson fills the editor's name and the edit time from the keys userName and updatedOn, both as
 * plain strings.
 */
package com.misarel.mahleforum.model.response.replyPostEdit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One earlier edit of a reply.
 */
public class ReplyEditHistory {

    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * updatedOn is the time text as sent; ordering or formatting edits is up to callers.
     */
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
