/*
 * One entry of the manager list: a user id and a user name as strings, mapped from the JSON keys
 * userId and userName; ManagerListResponse holds a list of these.
 */
package com.misarel.mahleforum.model.response.upgrade;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManagerList {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
