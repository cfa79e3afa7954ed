/*
 * Carries one tech data content item as Gson deserializes it, with each field bound to the exact
 * key in its SerializedName annotation. It mirrors the speaker content model, but it types counts
 * and statuses as primitive int, so absent keys read as 0 instead of null. It also adds a thread
 * image and a typed tag list. Edit history, uploads and images use classes nested in
 * TechDataDetailsFragment, so this model must stay in step with them. Getters return stored
 * references rather than copies.
 */
package com.misarel.mahleforum.model.response.techData;

import com.misarel.mahleforum.model.response.common.Tag;
import com.misarel.mahleforum.model.response.thread.Link;
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tech_Data_Content {

    @SerializedName("resourceID")
    private String resourceID;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * A plain String here, unlike the Object-typed thread_type in the speaker model, so a JSON
     * object or array in this key makes parsing fail.
     */
    @SerializedName("thread_type")
    private String threadType;
    @SerializedName("make")
    private String make;
    @SerializedName("model")
    private String model;
    @SerializedName("year")
    private String year;
    /**
     * Only this model has resource_thread_image; it is a raw string and is null when absent.
     */
    @SerializedName("resource_thread_image")
    private String resourceThreadImage;
    @SerializedName("contributor_id")
    private String contributorId;
    @SerializedName("contributor_domain_id")
    private String contributorDomainId;
    @SerializedName("user_name")
    private String userName;
    /**
     * Object-typed, so Gson returns a String, Double, map or list depending on the JSON value;
     * cast only after checking.
     */
    @SerializedName("resource_post_id")
    private Object resourcePostId;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("content_type_category")
    private String contentTypeCategory;
    /**
     * The flag is kept as text, so comparisons must use the exact string the server sends.
     */
    @SerializedName("is_active")
    private String isActive;
    /**
     * content_tags is one raw string, while tags is the parsed list of Tag objects; they come from
     * separate keys and nothing here keeps them in sync.
     */
    @SerializedName("content_tags")
    private String contentTags;
    @SerializedName("tags")
    private List<Tag> tags;
    @SerializedName("upload_count")
    private String uploadCount;
    /**
     * created_on, created_on_mobile and updated_on stay unparsed strings; any date handling
     * happens wherever they are read.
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
     * Typed with the thread package's Link class, not the Links class beside this one, so entries
     * deserialize into Link.
     */
    @SerializedName("links")
    private List<Link> links = null;
    /**
     * Primitive int: an absent or JSON-null like_count leaves 0, so a zero cannot be told apart
     * from a missing value.
     */
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("pin_count")
    private int pinCount;
    /**
     * view_count stays a string while the other counts are ints; parse it before comparing or
     * adding.
     */
    @SerializedName("view_count")
    private String viewCount;
    @SerializedName("share_count")
    private int shareCount;
    /**
     * The status ints also default to 0 when absent, and readers see that 0 as a real value.
     */
    @SerializedName("like_status")
    private int likeStatus;
    @SerializedName("pin_status")
    private int pinStatus;
    @SerializedName("shareOptionVisible")
    private String shareOptionVisible;
    /**
     * A nested fragment class supplies the element type, and the list stays null, not empty, if
     * edit_history is missing.
     */
    @SerializedName("edit_history")
    private List<TechDataDetailsFragment.EditHistory> editHistory = null;
    @SerializedName("uploadContents")
    private List<TechDataDetailsFragment.UploadContent> uploadContents = null;
    @SerializedName("images")
    private List<TechDataDetailsFragment.ImagePath> images = null;

    /**
     * The key starts with a capital W and differs from the field name; it must match the payload
     * exactly or the list stays null.
     */
    @SerializedName("WorkstreamsList")
    private List<Workstream> workstreamList;

    /**
     * Accessors start with availability, out of field order; order has no effect on Gson, which
     * maps by name.
     */
    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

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

    public String getThreadType() {
        return threadType;
    }

    public void setThreadType(String threadType) {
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

    public String getResourceThreadImage() {
        return resourceThreadImage;
    }

    public void setResourceThreadImage(String resourceThreadImage) {
        this.resourceThreadImage = resourceThreadImage;
    }

    /**
     * Contributor ids are strings, so numeric-looking ids compare as text.
     */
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

    /**
     * Returns the parsed tag list, or null if tags was absent; it is independent of
     * getContentTags.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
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

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    /**
     * Returns 0 both for a zero count and for a missing one.
     */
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

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(int pinStatus) {
        this.pinStatus = pinStatus;
    }

    public List<TechDataDetailsFragment.EditHistory> getEditHistory() {
        return editHistory;
    }

    public void setEditHistory(List<TechDataDetailsFragment.EditHistory> editHistory) {
        this.editHistory = editHistory;
    }

    public List<TechDataDetailsFragment.UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<TechDataDetailsFragment.UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }

    /**
     * Returns the stored images list, so edits through it change this object.
     */
    public List<TechDataDetailsFragment.ImagePath> getImages() {
        return images;
    }

    public void setImages(List<TechDataDetailsFragment.ImagePath> images) {
        this.images = images;
    }

    /**
     * Null when WorkstreamsList was absent from the JSON.
     */
    public List<Workstream> getWorkstreamList() {
        return workstreamList;
    }

    public void setWorkstreamList(List<Workstream> workstreamList) {
        this.workstreamList = workstreamList;
    }

    public String getShareOptionVisible() {
        return shareOptionVisible;
    }

    /**
     * Stores the raw text unchanged; no check limits it to particular values.
     */
    public void setShareOptionVisible(String shareOptionVisible) {
        this.shareOptionVisible = shareOptionVisible;
    }
}
