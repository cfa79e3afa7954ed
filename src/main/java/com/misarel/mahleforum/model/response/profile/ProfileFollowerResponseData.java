/*
 * Middle layer of the follower reply: Gson fills userdetails from the JSON key of that name and
 * leaves it null when that key is absent.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileFollowerResponseData {

    @SerializedName("userdetails")
    @Expose
    private ProfileUserDetails userdetails;

    public ProfileUserDetails getUserdetails() {
        return userdetails;
    }

    public void setUserdetails(ProfileUserDetails userdetails) {
        this.userdetails = userdetails;
    }
}
