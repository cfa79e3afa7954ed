/*
 * Pairs a user name with an updatedOn string, both read by Gson from keys of the same names.
 */
package com.misarel.mahleforum.model.response.display_Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One earlier edit of a post.
 */
public class EditHistory {

    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * The time is kept as the raw JSON string; no date parsing or format check happens here.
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
