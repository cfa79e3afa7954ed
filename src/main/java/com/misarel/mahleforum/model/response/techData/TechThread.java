/*
 * Maps one tech data list entry through Gson: identity, title, contributor display data, make,
 * model and year filters, and three counters. Every text field keeps the server's string as sent,
 * and the three counters are primitive ints. The class holds data only, with one getter and setter
 * per field.
 */
package com.misarel.mahleforum.model.response.techData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tech data document in the tech data list.
 */
public class TechThread {

    /**
     * Unlike Speaker_Thread, this entry has make, model, year, an OEM filter and a pin count, but
     * no description, read status or images.
     */
    @SerializedName("resourceID")
    @Expose
    private String resourceID;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("domainId")
    @Expose
    private String domainId;
    @SerializedName("contributername")
    @Expose
    private String contributername;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("badgeImage")
    @Expose
    private String badgeImage;
    /**
     * badgestatus is a lower-case key distinct from badgeImage; both are strings, and neither is
     * derived from the other.
     */
    @SerializedName("badgestatus")
    @Expose
    private String badgestatus;
    @SerializedName("availability")
    @Expose
    private String availability;
    @SerializedName("createdOnMobile")
    @Expose
    private String createdOnMobile;
    /**
     * make, model and year stay strings, so a numeric JSON year is stored as its text and must be
     * parsed before any numeric comparison.
     */
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("resorceFilterOem")
    @Expose
    private String resorceFilterOem;
    @SerializedName("shareOptionVisible")
    @Expose
    private String shareOptionVisible;
    /**
     * likeCount, pinCount and viewCount are primitive ints, so a missing key gives 0 and these
     * getters never return null, unlike the boxed counters in Speaker_Thread.
     */
    @SerializedName("likeCount")
    @Expose
    private int likeCount;
    @SerializedName("pinCount")
    @Expose
    private int pinCount;
    @SerializedName("viewCount")
    @Expose
    private int viewCount;

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getContributername() {
        return contributername;
    }

    public void setContributername(String contributername) {
        this.contributername = contributername;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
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

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getCreatedOnMobile() {
        return createdOnMobile;
    }

    public void setCreatedOnMobile(String createdOnMobile) {
        this.createdOnMobile = createdOnMobile;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getResorceFilterOem() {
        return resorceFilterOem;
    }

    public void setResorceFilterOem(String resorceFilterOem) {
        this.resorceFilterOem = resorceFilterOem;
    }

    public String getShareOptionVisible() {
        return shareOptionVisible;
    }

    public void setShareOptionVisible(String shareOptionVisible) {
        this.shareOptionVisible = shareOptionVisible;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getPinCount() {
        return pinCount;
    }

    public void setPinCount(int pinCount) {
        this.pinCount = pinCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
