/*
 * Maps one speaker list entry through Gson: its id, title, description, contributor details,
 * several flags, counters and a list of ImageSpeaker attachments taken from the techData package.
 * Flags such as readStatus and shareOptionVisible arrive as strings and are stored without
 * conversion. The counters mix primitive and boxed types, which changes what an absent key yields.
 * The class only stores values, with one getter and setter per field.
 */
package com.misarel.mahleforum.model.response.speakerList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.techData.ImageSpeaker;

import java.util.List;

/**
 * A tech data document (announcement) in the speaker list.
 */
public class Speaker_Thread {

    /**
     * resourceID is a String even when the server sends a number, since Gson's String adapter
     * accepts a numeric JSON value and stores its text.
     */
    @SerializedName("resourceID")
    @Expose
    private String resourceID;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("domainId")
    @Expose
    private String domainId;
    @SerializedName("contributerid")
    @Expose
    private String contributerid;
    @SerializedName("contributername")
    @Expose
    private String contributername;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("badgeImage")
    @Expose
    private String badgeImage;
    @SerializedName("availability")
    @Expose
    private String availability;
    /**
     * createdOnMobile, readStatus, shareOptionVisible and urgencyLevel are all strings, so callers
     * compare text values, not booleans or numbers.
     */
    @SerializedName("createdOnMobile")
    @Expose
    private String createdOnMobile;
    @SerializedName("readStatus")
    @Expose
    private String readStatus;
    @SerializedName("shareOptionVisible")
    @Expose
    private String shareOptionVisible;
    @SerializedName("urgencyLevel")
    @Expose
    private String urgencyLevel;
    /**
     * attachmentCount and likeStatus are primitive int, so a missing or null key leaves them at 0.
     * likeCount and viewCount are Integer and stay null in that case, and reading them into an int
     * unboxes and throws a NullPointerException.
     */
    @SerializedName("attachmentCount")
    @Expose
    private int attachmentCount;
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("likeStatus")
    @Expose
    private int likeStatus;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;
    /**
     * Nothing here ties attachmentCount to the size of this list; each comes from its own JSON
     * key. A missing images key leaves the list null.
     */
    @SerializedName("images")
    @Expose
    private List<ImageSpeaker> images;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getContributerid() {
        return contributerid;
    }

    public void setContributerid(String contributerid) {
        this.contributerid = contributerid;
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

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getShareOptionVisible() {
        return shareOptionVisible;
    }

    public void setShareOptionVisible(String shareOptionVisible) {
        this.shareOptionVisible = shareOptionVisible;
    }

    public String getUrgencyLevel() {
        return urgencyLevel;
    }

    public void setUrgencyLevel(String urgencyLevel) {
        this.urgencyLevel = urgencyLevel;
    }

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public List<ImageSpeaker> getImages() {
        return images;
    }

    public void setImages(List<ImageSpeaker> images) {
        this.images = images;
    }
}
