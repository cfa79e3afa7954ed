/*
 * Holds a users-list response parsed by Gson: a total kept as a String and a list of UsersList
 * entries.
 */
package com.misarel.mahleforum.model.response.ThreadDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAllUsersAccountData {

    @SerializedName("total")
    @Expose
    private String total;
    /**
     * This stays null when the JSON has no usersList key, so check it before iterating. The getter
     * returns the stored list itself, not a copy.
     */
    @SerializedName("usersList")
    @Expose
    private ArrayList<UsersList> usersList = null;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ArrayList<UsersList> getUsersList() {
        return usersList;
    }

    public void setUsersList(ArrayList<UsersList> usersList) {
        this.usersList = usersList;
    }

}
