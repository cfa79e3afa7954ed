/*
 * Gson data holder for one article in a list, read from the JSON keys named in the @SerializedName
 * annotations and returned unchanged by its accessors. It carries fewer fields than ArticleDetail:
 * no post id, description, like data, tags or attachments. pinCount and viewCount are primitive
 * ints, so they read 0 when missing, while the other numbers are boxed and read null.
 */
package com.misarel.mahleforum.model.response.knowledge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A knowledge article in a list.
 */
public class ArticlesDatum {

    /**
     * Boxed like userId; null when absent, so unboxing needs a check.
     */
    @SerializedName("threadId")
    @Expose
    private Integer threadId;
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
    /**
     * Raw text from the JSON; no date parsing here.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("bannerImage")
    @Expose
    private String bannerImage;
    @SerializedName("colorValues")
    @Expose
    private String colorValues;
    /**
     * A numeric flag, not a boolean; null when the key is absent.
     */
    @SerializedName("isDefaultImg")
    @Expose
    private Integer isDefaultImg;
    /**
     * Primitive int: a missing or null pinCount key leaves 0, so an absent count looks the same as
     * a real count of 0; viewCount behaves the same way.
     */
    @SerializedName("pinCount")
    @Expose
    private int pinCount;
    @SerializedName("viewCount")
    @Expose
    private int viewCount;
    @SerializedName("makeModelsNew")
    @Expose
    private List<MakeModelsNew> makeModelsNew;

    public Integer getThreadId() {
        return threadId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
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

    /**
     * Never null, unlike ArticleDetail.getPinCount, because the field is a primitive int.
     */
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

    /**
     * Returns the stored list itself, or null when makeModelsNew was missing from the JSON.
     */
    public List<MakeModelsNew> getMakeModelsNew() {
        return makeModelsNew;
    }

    public void setMakeModelsNew(List<MakeModelsNew> makeModelsNew) {
        this.makeModelsNew = makeModelsNew;
    }
}
