/*
 * Gson model of one user entry with a login id, a user name, a firstLastname string, a profile
 * image string and an integer availability, each from the JSON key of its own name.
 */
package com.misarel.mahleforum.model.response.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user in an announcement's dashboard list.
 */
public class AnnouncementUser {

    @SerializedName("loginId")
    @Expose
    private String loginId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("firstLastname")
    @Expose
    private String firstLastname;
    /**
     * Stored as received; no URL check is made here.
     */
    @SerializedName("profileImg")
    @Expose
    private String profileImg;
    /**
     * Boxed Integer; the meaning of its values is not defined here, and a missing key leaves null,
     * which throws NullPointerException if unboxed.
     */
    @SerializedName("availability")
    @Expose
    private Integer availability;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstLastname() {
        return firstLastname;
    }

    public void setFirstLastname(String firstLastname) {
        this.firstLastname = firstLastname;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public Integer getAvailability() {
        return availability;
    }

    public void setAvailability(Integer availability) {
        this.availability = availability;
    }
}
