/*
 * Models one forum post as Gson maps it between JSON and Java objects. Every field carries
 * @SerializedName with its exact key and @Expose, and each getter and setter only reads or
 * replaces its field, with no checks and no copying of lists. Replies nest through nestedReplies,
 * a list of Post, so one parsed object can carry a whole reply tree. Every numeric field is a
 * boxed Integer, so a key missing from the JSON leaves null rather than zero, and callers must
 * null-check before unboxing.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.misarel.mahleforum.model.response.common.UploadContent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson calls when it creates a Post, so the
 * field initializers below run before any JSON value is written over them.
 */
public class Post {

    /**
     * The class never checks that a post in nestedReplies carries its parent's postId in
     * parentPostId or the same threadId; any such link depends entirely on the data the server
     * sends.
     */
    @SerializedName("threadId")
    @Expose
    private Integer threadId;
    @SerializedName("deletedFlag")
    @Expose
    private Integer deletedFlag;
    @SerializedName("postId")
    @Expose
    private Integer postId;
    @SerializedName("parentPostId")
    @Expose
    private Integer parentPostId;
    /**
     * Typed Integer, so Gson expects a JSON number here, or a string holding one; any other text
     * makes the whole parse fail with a JsonSyntaxException.
     */
    @SerializedName("webViewFlagStr")
    @Expose
    private Integer webViewFlagStr;
    /**
     * Declared as List<Object>, so Gson fills it with its default shapes: JSON objects become
     * maps, numbers become Double and arrays become lists, and callers must cast each element.
     */
    @SerializedName("reminderItems")
    @Expose
    private List<Object> reminderItems = null;
    @SerializedName("domainId")
    @Expose
    private Integer domainId;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * Starts as the empty string rather than null, so it stays empty when the JSON has no
     * translateContent key; a key sent with an explicit null still replaces it with null.
     */
    @SerializedName("translateContent")
    @Expose
    private String translateContent = "";
    @SerializedName("contentWeb")
    @Expose
    private String contentWeb;
    /**
     * Each element is itself a Post, so replies can nest to any depth and code walking them must
     * recurse; the list stays null, not empty, when the key is absent.
     */
    @SerializedName("nestedReplies")
    @Expose
    private List<Post> nestedReplies = null;
    /**
     * Read as its own JSON value and never recomputed from nestedReplies, so it need not match
     * nestedReplies.size(); it can be 3 while nestedReplies is null.
     */
    @SerializedName("replyCount")
    @Expose
    private Integer replyCount;
    @SerializedName("postType")
    @Expose
    private String postType;
    @SerializedName("postedFrom")
    @Expose
    private String postedFrom;
    @SerializedName("closeStatus")
    @Expose
    private Integer closeStatus;
    /**
     * Kept as the raw JSON string; no date parsing happens in this class, so its format is
     * whatever the server sends.
     */
    @SerializedName("closeDate")
    @Expose
    private String closeDate;
    /**
     * postStatus and postStatusDesc arrive separately and nothing here derives one from the other,
     * so changing one through its setter leaves the other as it was.
     */
    @SerializedName("postStatus")
    @Expose
    private Integer postStatus;
    @SerializedName("uploadStatus")
    @Expose
    private Integer uploadStatus;
    @SerializedName("postStatusDesc")
    @Expose
    private String postStatusDesc;
    @SerializedName("postStatusBy")
    @Expose
    private Integer postStatusBy;
    @SerializedName("postStatusByEmail")
    @Expose
    private String postStatusByEmail;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("autoPostDeleteStatus")
    @Expose
    private Integer autoPostDeleteStatus;
    @SerializedName("autoPostId")
    @Expose
    private Integer autoPostId;
    /**
     * An Integer, not a boolean, so a JSON true or false under this key fails the parse; callers
     * compare its number instead of testing it as a condition.
     */
    @SerializedName("isAutoPostAccepted")
    @Expose
    private Integer isAutoPostAccepted;
    @SerializedName("autoPostDomainId")
    @Expose
    private Integer autoPostDomainId;
    @SerializedName("newthreadtypeselect")
    @Expose
    private String newthreadtypeselect;

    /**
     * likeStatus and likeCount, and likewise pinStatus and pinCount, are set independently; the
     * setters never adjust a count when a status changes, so a caller toggling one must update the
     * other itself.
     */
    @SerializedName("likeStatus")
    @Expose
    private Integer likeStatus;
    @SerializedName("pinStatus")
    @Expose
    private Integer pinStatus;
    @SerializedName("flagStatus")
    @Expose
    private Integer flagStatus;
    /**
     * Held as a String while userId is an Integer, so comparing the two needs an explicit
     * conversion.
     */
    @SerializedName("userManagerId")
    @Expose
    private String userManagerId;
    @SerializedName("autopostThreadId")
    @Expose
    private String autopostThreadId;
    @SerializedName("autopostThreadPostedBy")
    @Expose
    private String autopostThreadPostedBy;
    @SerializedName("autoPostBulbAction")
    @Expose
    private String autoPostBulbAction;
    @SerializedName("fixColorbulbStatus")
    @Expose
    private Integer fixColorbulbStatus;
    @SerializedName("helpfulColorbulbStatus")
    @Expose
    private Integer helpfulColorbulbStatus;
    /**
     * A String, unlike the Integer status fields around it, so callers compare its value as text.
     */
    @SerializedName("badgestatus")
    @Expose
    private String badgestatus;
    @SerializedName("badgeImage")
    @Expose
    private String badgeImage;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("owner")
    @Expose
    private Integer owner;
    @SerializedName("EditUpdatedOnFlag")
    @Expose
    private Integer editUpdatedOnFlag;
    @SerializedName("isEdited")
    @Expose
    private Integer isEdited;
    @SerializedName("availability")
    @Expose
    private Integer availability;
    @SerializedName("userEmail")
    @Expose
    private String userEmail;
    /**
     * createdOn, createdOnNew and updatedOn are unparsed strings, and nothing here keeps them
     * consistent with each other.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("createdOnNew")
    @Expose
    private String createdOnNew;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("pinCount")
    @Expose
    private Integer pinCount;

    /**
     * Stays null when the key is absent, which is not the same as an empty list; code that counts
     * attachments must handle both.
     */
    @SerializedName("uploadContents")
    @Expose
    private List<UploadContent> uploadContents = null;

    /**
     * Holds a list even though the name is singular; like the other list fields it starts null.
     */
    @SerializedName("dealerInfo")
    @Expose
    private List<DealerInfo> dealerInfo = null;

    /**
     * The accessors below store and return references exactly as given, with no null checks,
     * defaults or defensive copies, so a list obtained from a getter and then changed alters this
     * post.
     */
    public Integer getThreadId() {
        return threadId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public Integer getDeletedFlag() {
        return deletedFlag;
    }

    public void setDeletedFlag(Integer deletedFlag) {
        this.deletedFlag = deletedFlag;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public Integer getParentPostId() {
        return parentPostId;
    }

    public void setParentPostId(Integer parentPostId) {
        this.parentPostId = parentPostId;
    }

    public Integer getWebViewFlagStr() {
        return webViewFlagStr;
    }

    public void setWebViewFlagStr(Integer webViewFlagStr) {
        this.webViewFlagStr = webViewFlagStr;
    }

    public List<Object> getReminderItems() {
        return reminderItems;
    }

    public void setReminderItems(List<Object> reminderItems) {
        this.reminderItems = reminderItems;
    }

    public Integer getDomainId() {
        return domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public String getContentWeb() {
        return contentWeb;
    }

    public void setContentWeb(String contentWeb) {
        this.contentWeb = contentWeb;
    }

    /**
     * Returns the live list or null; callers iterating replies must handle null when the JSON had
     * no nestedReplies key.
     */
    public List<Post> getNestedReplies() {
        return nestedReplies;
    }

    public void setNestedReplies(List<Post> nestedReplies) {
        this.nestedReplies = nestedReplies;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostedFrom() {
        return postedFrom;
    }

    public void setPostedFrom(String postedFrom) {
        this.postedFrom = postedFrom;
    }

    public Integer getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(Integer closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public Integer getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(Integer postStatus) {
        this.postStatus = postStatus;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getPostStatusDesc() {
        return postStatusDesc;
    }

    public void setPostStatusDesc(String postStatusDesc) {
        this.postStatusDesc = postStatusDesc;
    }

    public Integer getPostStatusBy() {
        return postStatusBy;
    }

    public void setPostStatusBy(Integer postStatusBy) {
        this.postStatusBy = postStatusBy;
    }

    public String getPostStatusByEmail() {
        return postStatusByEmail;
    }

    public void setPostStatusByEmail(String postStatusByEmail) {
        this.postStatusByEmail = postStatusByEmail;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getAutoPostDeleteStatus() {
        return autoPostDeleteStatus;
    }

    public void setAutoPostDeleteStatus(Integer autoPostDeleteStatus) {
        this.autoPostDeleteStatus = autoPostDeleteStatus;
    }

    public Integer getAutoPostId() {
        return autoPostId;
    }

    public void setAutoPostId(Integer autoPostId) {
        this.autoPostId = autoPostId;
    }

    public Integer getIsAutoPostAccepted() {
        return isAutoPostAccepted;
    }

    public void setIsAutoPostAccepted(Integer isAutoPostAccepted) {
        this.isAutoPostAccepted = isAutoPostAccepted;
    }

    public Integer getAutoPostDomainId() {
        return autoPostDomainId;
    }

    public void setAutoPostDomainId(Integer autoPostDomainId) {
        this.autoPostDomainId = autoPostDomainId;
    }

    public String getNewthreadtypeselect() {
        return newthreadtypeselect;
    }

    public void setNewthreadtypeselect(String newthreadtypeselect) {
        this.newthreadtypeselect = newthreadtypeselect;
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

    public String getAutoPostBulbAction() {
        return autoPostBulbAction;
    }

    public void setAutoPostBulbAction(String autoPostBulbAction) {
        this.autoPostBulbAction = autoPostBulbAction;
    }

    public Integer getFixColorbulbStatus() {
        return fixColorbulbStatus;
    }

    public void setFixColorbulbStatus(Integer fixColorbulbStatus) {
        this.fixColorbulbStatus = fixColorbulbStatus;
    }

    public Integer getHelpfulColorbulbStatus() {
        return helpfulColorbulbStatus;
    }

    public void setHelpfulColorbulbStatus(Integer helpfulColorbulbStatus) {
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

    public Integer getOwner() {
        return owner;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }

    public Integer getEditUpdatedOnFlag() {
        return editUpdatedOnFlag;
    }

    public void setEditUpdatedOnFlag(Integer editUpdatedOnFlag) {
        this.editUpdatedOnFlag = editUpdatedOnFlag;
    }

    public Integer getIsEdited() {
        return isEdited;
    }

    public void setIsEdited(Integer isEdited) {
        this.isEdited = isEdited;
    }

    public Integer getAvailability() {
        return availability;
    }

    public void setAvailability(Integer availability) {
        this.availability = availability;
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

    public List<UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }

    public List<DealerInfo> getDealerInfo() {
        return dealerInfo;
    }

    public void setDealerInfo(List<DealerInfo> dealerInfo) {
        this.dealerInfo = dealerInfo;
    }

    /**
     * Declared after the accessors, which Gson ignores since it binds by field, not by position;
     * it is a String, so its value is compared as text.
     */
    @SerializedName("allowEscalation")
    @Expose
    private String allowEscalation;

    public String getAllowEscalation() {
        return allowEscalation;
    }

    public void setAllowEscalation(String allowEscalation) {
        this.allowEscalation = allowEscalation;
    }
}
