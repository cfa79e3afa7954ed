/*
 * Gson model of one document entry in a folder listing. It carries text fields for identity and
 * vehicle (resource id, title, make, model, year), a profile image path, stage and badge text, and
 * boxed counters. uploadContents holds the attached upload entries as UploadContent objects. Every
 * field is nullable, because Gson leaves a field null when its key is absent.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.UploadContent;

import java.util.List;

/**
 * One tech data document in a folder listing.
 */
public class DocumentData {

    @SerializedName("resourceID")
    @Expose
    private String resourceID;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Year is kept as text, so any sorting or range check on it must parse it first.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    /**
     * Boxed Integer, so a missing availability is null rather than 0.
     */
    @SerializedName("availability")
    @Expose
    private Integer availability;
    @SerializedName("stageName")
    @Expose
    private String stageName;
    @SerializedName("badgeStatus")
    @Expose
    private String badgeStatus;
    /**
     * Kept as text exactly as received, so this class does no date parsing.
     */
    @SerializedName("createdOnNew")
    @Expose
    private String createdOnNew;
    /**
     * likeCount, viewCount and pinCount are boxed Integers and read null when missing. Unboxing
     * one of them to int then throws NullPointerException.
     */
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;
    @SerializedName("pinCount")
    @Expose
    private Integer pinCount;
    /**
     * Null when the key is missing, as opposed to an empty list for an empty JSON array.
     */
    @SerializedName("uploadContents")
    @Expose
    private List<UploadContent> uploadContents;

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

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public Integer getAvailability() {
        return availability;
    }

    public void setAvailability(Integer availability) {
        this.availability = availability;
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

    public String getCreatedOnNew() {
        return createdOnNew;
    }

    public void setCreatedOnNew(String createdOnNew) {
        this.createdOnNew = createdOnNew;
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

    public Integer getPinCount() {
        return pinCount;
    }

    public void setPinCount(Integer pinCount) {
        this.pinCount = pinCount;
    }

    /**
     * Returns the list as stored, so changes through it affect this object.
     */
    public List<UploadContent> getUploadContents() {
        return uploadContents;
    }

    /**
     * Keeps the given list itself, so later changes to it show here.
     */
    public void setUploadContents(List<UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }
}
