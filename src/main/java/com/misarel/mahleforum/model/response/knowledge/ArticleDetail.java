/*
 * Gson data holder for the full view of one knowledge article, filled from the JSON keys named in
 * each @SerializedName. Its accessors store and return values unchanged. Beside the fields
 * ArticlesDatum also has, it carries postId, description, like count and status, pin status, tag
 * names, and lists of UploadContent and WorkstreamDatum entries from other packages. Every count
 * here is a boxed Integer, so a missing key gives null rather than the 0 that ArticlesDatum's int
 * pinCount and viewCount would hold.
 */
package com.misarel.mahleforum.model.response.knowledge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.common.UploadContent;

import java.util.List;

/**
 * A knowledge article with its counts, tags, attachments and the makes it applies to.
 */
public class ArticleDetail {

    /**
     * threadId and postId are separate keys; this class does not relate one to the other.
     */
    @SerializedName("threadId")
    @Expose
    private Integer threadId;
    @SerializedName("postId")
    @Expose
    private Integer postId;
    /**
     * An Integer here but a String in Category.
     */
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userRole")
    @Expose
    private String userRole;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Stays the raw JSON text; no date parsing is done.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("bannerImage")
    @Expose
    private String bannerImage;
    /**
     * One string exactly as sent in the JSON; it is not split or parsed here.
     */
    @SerializedName("colorValues")
    @Expose
    private String colorValues;
    /**
     * A numeric flag, not a boolean; null when the key is missing.
     */
    @SerializedName("isDefaultImg")
    @Expose
    private Integer isDefaultImg;
    /**
     * Counts and statuses are stored as received; nothing here keeps likeCount in step with
     * likeStatus, or pinCount with pinStatus.
     */
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("likeStatus")
    @Expose
    private Integer likeStatus;
    @SerializedName("pinCount")
    @Expose
    private Integer pinCount;
    @SerializedName("pinStatus")
    @Expose
    private Integer pinStatus;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;
    /**
     * Each of these four lists is null, not empty, when its key is absent, and Gson keeps the JSON
     * array order.
     */
    @SerializedName("tagsNames")
    @Expose
    private List<String> tagsNames;
    @SerializedName("uploadContents")
    @Expose
    private List<UploadContent> uploadContents;
    @SerializedName("workstreamsList")
    @Expose
    private List<WorkstreamDatum> workstreamsList;
    @SerializedName("makeModelsNew")
    @Expose
    private List<MakeModelsNew> makeModelsNew;

    public Integer getThreadId() {
        return threadId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getColorValues() {
        return colorValues;
    }

    public void setColorValues(String colorValues) {
        this.colorValues = colorValues;
    }

    public Integer getIsDefaultImg() {
        return isDefaultImg;
    }

    public void setIsDefaultImg(Integer isDefaultImg) {
        this.isDefaultImg = isDefaultImg;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getPinCount() {
        return pinCount;
    }

    public void setPinCount(Integer pinCount) {
        this.pinCount = pinCount;
    }

    public Integer getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(Integer pinStatus) {
        this.pinStatus = pinStatus;
    }

    /**
     * Returns null when viewCount was missing; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public List<String> getTagsNames() {
        return tagsNames;
    }

    public void setTagsNames(List<String> tagsNames) {
        this.tagsNames = tagsNames;
    }

    /**
     * Hands back the same UploadContent list Gson built, not a copy.
     */
    public List<UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }

    public List<WorkstreamDatum> getWorkstreamsList() {
        return workstreamsList;
    }

    public void setWorkstreamsList(List<WorkstreamDatum> workstreamsList) {
        this.workstreamsList = workstreamsList;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this object.
     */
    public List<MakeModelsNew> getMakeModelsNew() {
        return makeModelsNew;
    }

    public void setMakeModelsNew(List<MakeModelsNew> makeModelsNew) {
        this.makeModelsNew = makeModelsNew;
    }
}
