/*
 * Maps one document hit of the search JSON: its id and title, product, model and year text, the
 * stage, badge and profile image strings, availability and the like and view counts.
 * EnhancedSearchSolrResponse holds a list of these under documentData. Gson sets the fields by
 * key, and the getters and setters add no checks.
 */
package com.misarel.mahleforum.model.response.enhanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tech data document found by the enhanced search.
 */
public class DocResult {

    @SerializedName("resourceID")
    @Expose
    private String resourceID;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("stageName")
    @Expose
    private String stageName;
    @SerializedName("badgeStatus")
    @Expose
    private String badgeStatus;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    /**
     * availability is a primitive int, unlike the Integer in UsersResult: a missing key leaves 0,
     * so an absent value cannot be told apart from a sent 0.
     */
    @SerializedName("availability")
    @Expose
    private int availability;
    /**
     * createdOnMobile is a string, not a boolean; whatever the server sends is kept as text.
     */
    @SerializedName("createdOnMobile")
    @Expose
    private String createdOnMobile;
    /**
     * likeCount and viewCount are Integer and stay null when absent, so an expression such as
     * likeCount + 1 throws NullPointerException unless checked first.
     */
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;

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

    public String getGenericProductName() {
        return genericProductName;
    }

    public void setGenericProductName(String genericProductName) {
        this.genericProductName = genericProductName;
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

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getBadgeStatus() {
        return badgeStatus;
    }

    public void setBadgeStatus(String badgeStatus) {
        this.badgeStatus = badgeStatus;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public int getAvailability() {
        return availability;
    }

    public void setAvailability(int availability) {
        this.availability = availability;
    }

    public String getCreatedOnMobile() {
        return createdOnMobile;
    }

    public void setCreatedOnMobile(String createdOnMobile) {
        this.createdOnMobile = createdOnMobile;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}
