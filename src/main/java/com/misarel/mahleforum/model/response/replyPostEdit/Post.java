/*
 * Holds one post from a reply or edit response as Gson maps it. Each field carries a
 * @SerializedName key, so the JSON key and the Java name can differ, and Gson fills the private
 * fields directly by reflection rather than through the setters. Ids, statuses and dates stay as
 * raw strings with no parsing, while like, pin and flag values are boxed Integers. The accessors
 * are plain pass-throughs with no validation or copying, so the object is a mutable holder that
 * callers read after parsing and may change afterwards.
 */
package com.misarel.mahleforum.model.response.replyPostEdit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//This class is used as json data Post model
public class Post {

    /**
     * Ids are kept as strings, so comparing two posts' ids needs equals rather than a numeric
     * comparison; no conversion happens here.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("post_id")
    private String postId;
    @SerializedName("domain_id")
    private String domainId;
    @SerializedName("content")
    private String content;
    /**
     * Elements are typed Object, so Gson builds them from the JSON itself: an object becomes a
     * map, a number a Double, and text a String. An absent or null key leaves this null rather
     * than empty, so callers must null-check before iterating.
     */
    @SerializedName("image")
    private List<Object> image = null;
    @SerializedName("post_type")
    private String postType;
    /**
     * Status codes like this one are plain strings; this class attaches no meaning to their values
     * and does not check them.
     */
    @SerializedName("close_status")
    private String closeStatus;
    /**
     * Kept as the raw text from the response; no date parsing or time zone handling is done here,
     * so any formatting is up to the caller.
     */
    @SerializedName("close_date")
    private String closeDate;
    @SerializedName("post_status")
    private String postStatus;
    @SerializedName("upload_status")
    private String uploadStatus;
    @SerializedName("post_status_desc")
    private String postStatusDesc;
    @SerializedName("post_status_by")
    private String postStatusBy;
    @SerializedName("post_status_by_email")
    private String postStatusByEmail;
    @SerializedName("auto_post_delete_status")
    private String autoPostDeleteStatus;
    @SerializedName("auto_post_id")
    private String autoPostId;
    /**
     * Despite the is prefix this is a String, not a boolean, so tests on it must compare text.
     */
    @SerializedName("is_auto_post_accepted")
    private String isAutoPostAccepted;
    @SerializedName("auto_post_domain_id")
    private String autoPostDomainId;
    /**
     * Boxed so a missing key stays null instead of defaulting to zero; assigning the getter's
     * result to an int will then throw NullPointerException.
     */
    @SerializedName("like_status")
    private Integer likeStatus;
    @SerializedName("pin_status")
    private Integer pinStatus;
    @SerializedName("flag_status")
    private Integer flagStatus;
    @SerializedName("user_manager_id")
    private String userManagerId;
    @SerializedName("autopost_thread_id")
    private String autopostThreadId;
    @SerializedName("autopost_thread_posted_by")
    private String autopostThreadPostedBy;
    @SerializedName("auto_post_bullb_action")
    private String autoPostBullbAction;
    @SerializedName("fix_colorbulb_status")
    private String fixColorbulbStatus;
    @SerializedName("helpful_colorbulb_status")
    private String helpfulColorbulbStatus;
    @SerializedName("badgestatus")
    private String badgestatus;
    @SerializedName("badge_image")
    private String badgeImage;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("profile_image")
    private String profileImage;
    @SerializedName("owner")
    private String owner;
    @SerializedName("user_email")
    private String userEmail;
    /**
     * created_on and created_on_new arrive as separate raw strings; nothing here relates one to
     * the other or keeps them in step.
     */
    @SerializedName("created_on")
    private String createdOn;
    @SerializedName("created_on_new")
    private String createdOnNew;
    @SerializedName("updated_on")
    private String updatedOn;
    /**
     * Counts are boxed like the status flags, so a response without like_count gives null, not 0;
     * showing 0 in that case is left to the caller.
     */
    @SerializedName("like_count")
    private Integer likeCount;
    @SerializedName("pin_count")
    private Integer pinCount;
    /**
     * Gets the same untyped element handling as image, and is null when the key is absent.
     */
    @SerializedName("links")
    private List<Object> links = null;
    /**
     * Gson maps each element into ReplyEditHistory using that class's own field mapping; a JSON
     * null or a missing key leaves the list null.
     */
    @SerializedName("edit_history")
    private List<ReplyEditHistory> editHistory = null;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this post.
     */
    public List<Object> getImage() {
        return image;
    }

    /**
     * Stores the given reference as is; null is accepted, and later reads then return null.
     */
    public void setImage(List<Object> image) {
        this.image = image;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public String getPostStatus() {
        return postStatus;
    }

    /**
     * Setters only assign, so changing postStatus does not touch postStatusDesc or postStatusBy;
     * keeping them consistent is the caller's job.
     */
    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getPostStatusDesc() {
        return postStatusDesc;
    }

    public void setPostStatusDesc(String postStatusDesc) {
        this.postStatusDesc = postStatusDesc;
    }

    public String getPostStatusBy() {
        return postStatusBy;
    }

    public void setPostStatusBy(String postStatusBy) {
        this.postStatusBy = postStatusBy;
    }

    public String getPostStatusByEmail() {
        return postStatusByEmail;
    }

    public void setPostStatusByEmail(String postStatusByEmail) {
        this.postStatusByEmail = postStatusByEmail;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAutoPostDeleteStatus() {
        return autoPostDeleteStatus;
    }

    public void setAutoPostDeleteStatus(String autoPostDeleteStatus) {
        this.autoPostDeleteStatus = autoPostDeleteStatus;
    }

    public String getAutoPostId() {
        return autoPostId;
    }

    public void setAutoPostId(String autoPostId) {
        this.autoPostId = autoPostId;
    }

    public String getIsAutoPostAccepted() {
        return isAutoPostAccepted;
    }

    public void setIsAutoPostAccepted(String isAutoPostAccepted) {
        this.isAutoPostAccepted = isAutoPostAccepted;
    }

    public String getAutoPostDomainId() {
        return autoPostDomainId;
    }

    public void setAutoPostDomainId(String autoPostDomainId) {
        this.autoPostDomainId = autoPostDomainId;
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

    public Integer getFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(Integer flagStatus) {
        this.flagStatus = flagStatus;
    }

    public String getUserManagerId() {
        return userManagerId;
    }

    public void setUserManagerId(String userManagerId) {
        this.userManagerId = userManagerId;
    }

    public String getAutopostThreadId() {
        return autopostThreadId;
    }

    public void setAutopostThreadId(String autopostThreadId) {
        this.autopostThreadId = autopostThreadId;
    }

    public String getAutopostThreadPostedBy() {
        return autopostThreadPostedBy;
    }

    public void setAutopostThreadPostedBy(String autopostThreadPostedBy) {
        this.autopostThreadPostedBy = autopostThreadPostedBy;
    }

    public String getAutoPostBullbAction() {
        return autoPostBullbAction;
    }

    public void setAutoPostBullbAction(String autoPostBullbAction) {
        this.autoPostBullbAction = autoPostBullbAction;
    }

    public String getFixColorbulbStatus() {
        return fixColorbulbStatus;
    }

    public void setFixColorbulbStatus(String fixColorbulbStatus) {
        this.fixColorbulbStatus = fixColorbulbStatus;
    }

    public String getHelpfulColorbulbStatus() {
        return helpfulColorbulbStatus;
    }

    public void setHelpfulColorbulbStatus(String helpfulColorbulbStatus) {
        this.helpfulColorbulbStatus = helpfulColorbulbStatus;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedOnNew() {
        return createdOnNew;
    }

    public void setCreatedOnNew(String createdOnNew) {
        this.createdOnNew = createdOnNew;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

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

    public List<Object> getLinks() {
        return links;
    }

    public void setLinks(List<Object> links) {
        this.links = links;
    }


    /**
     * Hands back the live list, so appending an entry through it changes this post's history.
     */
    public List<ReplyEditHistory> getEditHistory() {
        return editHistory;
    }

    /**
     * Replaces the whole history reference; entries already held are not merged with the new ones.
     */
    public void setEditHistory(List<ReplyEditHistory> editHistory) {
        this.editHistory = editHistory;
    }
}
