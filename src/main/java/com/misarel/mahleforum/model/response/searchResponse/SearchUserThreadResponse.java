/*
 * Gson fills seven strings for each found user from the keys named in each annotation, and any
 * missing key leaves its field null.
 */
package com.misarel.mahleforum.model.response.searchResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user found by the user search.
 */
public class SearchUserThreadResponse {

    /**
     * loginID is read from the key loginID with that exact casing, and it is distinct from
     * username below.
     */
    @SerializedName("loginID")
    @Expose
    private String loginID;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * firstName and lastName arrive separately, so a caller building a display name must handle
     * either being null.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * badge and badgeImage come from separate keys and are not tied together here, so either can
     * be present without the other.
     */
    @SerializedName("badge")
    @Expose
    private String badge;
    @SerializedName("badgeImage")
    @Expose
    private String badgeImage;
    /**
     * This reply names the field userProfileImage, unlike profileImage in the profile classes, and
     * the key string must match what this search sends.
     */
    @SerializedName("userProfileImage")
    @Expose
    private String userProfileImage;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getBadgeImage() {
        return badgeImage;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }
}
