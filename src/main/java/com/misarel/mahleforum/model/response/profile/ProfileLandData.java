/*
 * Gson fills these thirteen string fields from the JSON keys named in each @SerializedName, so a
 * field's Java name can change freely while the annotation string must match the server key
 * exactly; any key missing from the reply leaves its field null.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's own profile as the menu and home screens show it.
 */
public class ProfileLandData {

    /**
     * The identifier is kept as a String, so comparing it with other ids compares text, not
     * numbers.
     */
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * The key string emailAdress must stay exactly as written, because Gson matches keys character
     * for character and a changed string leaves the field null.
     */
    @SerializedName("emailAdress")
    @Expose
    private String emailAdress;
    /**
     * profileImage and badgeImage hold whatever string the server sends, unchanged by this class.
     */
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    /**
     * availability, badgestatus and the other flags arrive as strings; nothing here parses them
     * into booleans or numbers, so callers interpret the text.
     */
    @SerializedName("availability")
    @Expose
    private String availability;
    @SerializedName("badgeImage")
    @Expose
    private String badgeImage;
    @SerializedName("badgestatus")
    @Expose
    private String badgestatus;
    @SerializedName("businessRole")
    @Expose
    private String businessRole;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * createdOn is the server's timestamp text as sent; this class neither parses nor formats it.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;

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

    public String getEmailAdress() {
        return emailAdress;
    }

    public void setEmailAdress(String emailAdress) {
        this.emailAdress = emailAdress;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getBadgeImage() {
        return badgeImage;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public String getBadgestatus() {
        return badgestatus;
    }

    public void setBadgestatus(String badgestatus) {
        this.badgestatus = badgestatus;
    }

    public String getBusinessRole() {
        return businessRole;
    }

    public void setBusinessRole(String businessRole) {
        this.businessRole = businessRole;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}
