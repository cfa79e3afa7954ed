/*
 * Carries one speaker content item as Gson deserializes it from JSON, with each field bound to the
 * exact key in its SerializedName annotation. Most values stay strings, including dates, flags and
 * the view count. Like, pin and share counts and statuses use Integer, so a missing key yields
 * null rather than 0. The upload and image lists reuse types nested inside SpeakerDetailFragment,
 * so this model and that fragment must change together. Getters hand back the stored references,
 * so a caller that edits a returned list edits this object.
 */
package com.misarel.mahleforum.model.response.speakerData;

import com.misarel.mahleforum.model.response.techData.Workstream;
import com.misarel.mahleforum.view.fragment.SpeakerDetailFragment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds it through the implicit no-argument constructor, so the field initializers run
 * before JSON values are assigned.
 */
public class Speaker_Content {

    @SerializedName("resourceID")
    private String resourceID;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value itself: a string stays a
     * String, a number becomes a Double, an object becomes a map and an array a list. Check the
     * type before casting.
     */
    @SerializedName("thread_type")
    private Object threadType;
    @SerializedName("make")
    private String make;
    @SerializedName("model")
    private String model;
    @SerializedName("year")
    private String year;
    @SerializedName("contributor_id")
    private String contributorId;
    @SerializedName("contributor_domain_id")
    private String contributorDomainId;
    @SerializedName("user_name")
    private String userName;
    /**
     * Also typed Object, so the same type check applies; a JSON null or an absent key leaves it
     * null.
     */
    @SerializedName("resource_post_id")
    private Object resourcePostId;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("content_type_category")
    private String contentTypeCategory;
    /**
     * The active flag is text, not a boolean, so it is tested by string comparison.
     */
    @SerializedName("is_active")
    private String isActive;
    /**
     * content_tags arrives as one string, not a list; any splitting is left to the reader.
     */
    @SerializedName("content_tags")
    private String contentTags;
    @SerializedName("upload_count")
    private String uploadCount;
    /**
     * created_on, created_on_mobile and updated_on are separate keys kept as unparsed strings, so
     * date handling lies with the reader.
     */
    @SerializedName("created_on")
    private String createdOn;
    @SerializedName("created_on_mobile")
    private String createdOnMobile;
    @SerializedName("updated_on")
    private String updatedOn;
    @SerializedName("availability")
    private String availability;
    @SerializedName("user_manager_id")
    private String userManagerId;
    @SerializedName("badgestatus")
    private String badgestatus;
    @SerializedName("badge_image")
    private String badgeImage;
    @SerializedName("profile_image")
    private String profileImage;
    /**
     * Elements are untyped, so each JSON object in this list becomes a map rather than a link
     * model.
     */
    @SerializedName("links")
    private List<Object> links = null;
    /**
     * Integer rather than int: an absent or null like_count leaves null, so unboxing it directly
     * throws NullPointerException.
     */
    @SerializedName("like_count")
    private Integer likeCount;
    @SerializedName("pin_count")
    private Integer pinCount;
    /**
     * Unlike the other counts, view_count is a string, so it must be parsed before any arithmetic.
     */
    @SerializedName("view_count")
    private String viewCount;
    @SerializedName("share_count")
    private Integer shareCount;
    @SerializedName("like_status")
    private Integer likeStatus;
    @SerializedName("pin_status")
    private Integer pinStatus;
    @SerializedName("shareOptionVisible")
    private String shareOptionVisible;
    /**
     * Edit history entries are untyped like links, so Gson turns each one into a map or scalar
     * depending on the JSON.
     */
    @SerializedName("edit_history")
    private List<Object> editHistory = null;
    /**
     * The element type is a class nested in SpeakerDetailFragment, so renaming or reshaping that
     * class changes how this key deserializes.
     */
    @SerializedName("uploadContents")
    private List<SpeakerDetailFragment.UploadContent> uploadContents = null;
    @SerializedName("images")
    private List<SpeakerDetailFragment.ImagePath> images = null;

    /**
     * The JSON key starts with a capital W and differs from the field name; SerializedName must
     * match the payload exactly or the list stays null.
     */
    @SerializedName("WorkstreamsList")
    private List<Workstream> workstreamList;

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

    public Object getThreadType() {
        return threadType;
    }

    public void setThreadType(Object threadType) {
        this.threadType = threadType;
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

    public String getContributorId() {
        return contributorId;
    }

    public void setContributorId(String contributorId) {
        this.contributorId = contributorId;
    }

    public String getContributorDomainId() {
        return contributorDomainId;
    }

    public void setContributorDomainId(String contributorDomainId) {
        this.contributorDomainId = contributorDomainId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getResourcePostId() {
        return resourcePostId;
    }

    public void setResourcePostId(Object resourcePostId) {
        this.resourcePostId = resourcePostId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentTypeCategory() {
        return contentTypeCategory;
    }

    public void setContentTypeCategory(String contentTypeCategory) {
        this.contentTypeCategory = contentTypeCategory;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getContentTags() {
        return contentTags;
    }

    public void setContentTags(String contentTags) {
        this.contentTags = contentTags;
    }

    public String getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(String uploadCount) {
        this.uploadCount = uploadCount;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedOnMobile() {
        return createdOnMobile;
    }

    public void setCreatedOnMobile(String createdOnMobile) {
        this.createdOnMobile = createdOnMobile;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getUserManagerId() {
        return userManagerId;
    }

    public void setUserManagerId(String userManagerId) {
        this.userManagerId = userManagerId;
    }

    public String getBadgestatus() {
        return badgestatus;
    }

    public void setBadgestatus(String badgestatus) {
        this.badgestatus = badgestatus;
    }

    public String getBadgeImage() {
        return badgeImage;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public List<Object> getLinks() {
        return links;
    }

    public void setLinks(List<Object> links) {
        this.links = links;
    }

    /**
     * May return null; check it before unboxing or comparing with an int.
     */
    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getPinCount() {
        return pinCount;
    }

    public void setPinCount(Integer pinCount) {
        this.pinCount = pinCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(Integer pinStatus) {
        this.pinStatus = pinStatus;
    }

    public List<Object> getEditHistory() {
        return editHistory;
    }

    public void setEditHistory(List<Object> editHistory) {
        this.editHistory = editHistory;
    }

    /**
     * Returns the stored list, not a copy, and returns null when the key was missing.
     */
    public List<SpeakerDetailFragment.UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<SpeakerDetailFragment.UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }

    public List<SpeakerDetailFragment.ImagePath> getImages() {
        return images;
    }

    public void setImages(List<SpeakerDetailFragment.ImagePath> images) {
        this.images = images;
    }

    /**
     * Null when WorkstreamsList was absent, so iterate only after a null check.
     */
    public List<Workstream> getWorkstreamList() {
        return workstreamList;
    }

    public void setWorkstreamList(List<Workstream> workstreamList) {
        this.workstreamList = workstreamList;
    }

    /**
     * Returns the raw text; an empty or missing value is not mapped to false here.
     */
    public String getShareOptionVisible() {
        return shareOptionVisible;
    }

    public void setShareOptionVisible(String shareOptionVisible) {
        this.shareOptionVisible = shareOptionVisible;
    }
}
