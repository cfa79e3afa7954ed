/*
 * Holds four string fields that Gson reads from lowercase JSON keys, and is nested as one object
 * inside Notification_Values.
 */
package com.misarel.mahleforum.model.response.display_Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user a follow notification is about.
 */
public class Userlist {

    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * profile is kept as the server sends it; nothing here builds a full path or address from it.
     */
    @SerializedName("profile")
    @Expose
    private String profile;
    /**
     * If the server sends a JSON number here, Gson stores its text in this string field.
     */
    @SerializedName("badgestatus")
    @Expose
    private String badgestatus;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getBadgestatus() {
        return badgestatus;
    }

    public void setBadgestatus(String badgestatus) {
        this.badgestatus = badgestatus;
    }
}
