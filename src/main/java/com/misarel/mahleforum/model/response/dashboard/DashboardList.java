/*
 * Gson model of a titled group of AnnouncementUser entries; the users keep the order of the JSON
 * "userList" array.
 */
package com.misarel.mahleforum.model.response.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tab of the announcement dashboard: its title and users.
 */
public class DashboardList {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Null, not empty, when the key is absent, so a loop over it needs a null check first.
     */
    @SerializedName("userList")
    @Expose
    private List<AnnouncementUser> userList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AnnouncementUser> getUserList() {
        return userList;
    }

    public void setUserList(List<AnnouncementUser> userList) {
        this.userList = userList;
    }
}
