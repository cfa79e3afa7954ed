/*
 * Models one thread from a thread-list response; Gson fills each field from the JSON key named in
 * its SerializedName. It carries thread id and title, vehicle fields, view and reaction counts,
 * author data, fix, close and escalation values with their display strings, uploads, workstreams,
 * technician and dealer lists, and the user lists behind like, pin and plus-one. Each accessor
 * only reads or writes its field, with no checks, so the object holds exactly what the server
 * sent. Expose matters only if the Gson instance is built to skip fields without it.
 */
package com.misarel.mahleforum.model.response.ThreadList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Within this package the simple name Thread means this class, not java.lang.Thread, because a
 * same-package type shadows the implicit java.lang import. ThreadData's List<Thread> relies on
 * that.
 */
public class Thread {

    /**
     * Numbers use Integer rather than int, so a key missing from the JSON leaves null here.
     * Unboxing such a value into an int throws NullPointerException.
     */
    @SerializedName("threadId")
    @Expose
    private Integer threadId;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    /**
     * Because this is held as an Integer, Gson expects a JSON number for this key. A JSON true or
     * false fails to parse.
     */
    @SerializedName("isThreadDeleted")
    @Expose
    private Integer isThreadDeleted;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;
    /**
     * The year is kept as a String. Gson accepts either a JSON number or a string here, and
     * nothing checks its range.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("newThreadTypeSelect")
    @Expose
    private String newThreadTypeSelect;
    @SerializedName("vehicleCarImage")
    @Expose
    private String vehicleCarImage;
    /**
     * Gson replaces this null only when the key appears, so trim and every other list field below
     * may still be null after parsing.
     */
    @SerializedName("trim")
    @Expose
    private List<String> trim = null;
    /**
     * Gson builds each element from the JSON array using the generic type in this declaration,
     * here CurrentDtc.
     */
    @SerializedName("currentDtc")
    @Expose
    private List<CurrentDtc> currentDtc = null;
    @SerializedName("createdOnNew")
    @Expose
    private String createdOnNew;
    /**
     * The view, comment, like, pin and plus-one counts are stored as sent. Nothing here ties
     * likeCount to the size of likedUsers, or the other counts to their user lists.
     */
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;
    @SerializedName("comment")
    @Expose
    private Integer comment;
    /**
     * This postId is an Integer, unlike the String postId in the attachment Data class, so
     * comparing the two needs a conversion.
     */
    @SerializedName("postId")
    @Expose
    private Integer postId;
    @SerializedName("postedFrom")
    @Expose
    private String postedFrom;
    /**
     * The JSON key starts with a capital W. Gson matches keys case-sensitively, so the annotation
     * must keep that spelling.
     */
    @SerializedName("WorkstreamsList")
    @Expose
    private List<WorkstreamsList> workstreamsList = null;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("badgeStatus")
    @Expose
    private String badgeStatus;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("pinCount")
    @Expose
    private Integer pinCount;
    @SerializedName("plusOneCount")
    @Expose
    private Integer plusOneCount;
    /**
     * fixStatus is a String while fixPostStatus and closeStatus are Integers, so each value is
     * read in whatever type its JSON key carries.
     */
    @SerializedName("fixStatus")
    @Expose
    private String fixStatus;
    @SerializedName("fixPostStatus")
    @Expose
    private Integer fixPostStatus;
    @SerializedName("closeStatus")
    @Expose
    private Integer closeStatus;
    @SerializedName("closeDate")
    @Expose
    private String closeDate;
    /**
     * The escalation state and its colour and image values arrive as four separate strings. This
     * class derives none of them from another; it only stores them.
     */
    @SerializedName("escalateStatusLand")
    @Expose
    private String escalateStatusLand;
    @SerializedName("escColorCodes")
    @Expose
    private String escColorCodes;
    @SerializedName("escImageURL")
    @Expose
    private String escImageURL;
    @SerializedName("escColorCodesvalue")
    @Expose
    private String escColorCodesvalue;
    /**
     * threadStatus and its two colour strings are likewise stored as received, with no parsing or
     * validation in this class.
     */
    @SerializedName("threadStatus")
    @Expose
    private String threadStatus;
    @SerializedName("threadStatusBgColor")
    @Expose
    private String threadStatusBgColor;
    @SerializedName("threadStatusColorValue")
    @Expose
    private String threadStatusColorValue;
    @SerializedName("uploadContents")
    @Expose
    private List<UploadContent> uploadContents = null;
    /**
     * The key IsEdited begins with a capital I, and the annotation must keep that case for Gson to
     * match it.
     */
    @SerializedName("IsEdited")
    @Expose
    private Integer isEdited;
    @SerializedName("availability")
    @Expose
    private Integer availability;
    @SerializedName("summitFixInt")
    @Expose
    private Integer summitFixInt;
    @SerializedName("scorePoint")
    @Expose
    private Integer scorePoint;
    /**
     * Although the keys end in JsonArr, Gson maps them to typed lists of TechnicianInfo and
     * DealerInfo rather than raw JSON arrays.
     */
    @SerializedName("technicianInfoJsonArr")
    @Expose
    private List<TechnicianInfo> technicianInfoJsonArr = null;
    @SerializedName("dealerInfoJsonArr")
    @Expose
    private List<DealerInfo> dealerInfoJsonArr = null;
    /**
     * profileUpdateDateStr, updatedOn, createdOnNew and closeDate all stay Strings. No date
     * parsing or format check happens here.
     */
    @SerializedName("profileUpdateDateStr")
    @Expose
    private String profileUpdateDateStr;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    @SerializedName("mediaDescriptionStr")
    @Expose
    private String mediaDescriptionStr;
    /**
     * The user lists hold plain strings, keeping the order and any duplicates of the JSON array.
     */
    @SerializedName("likedUsers")
    @Expose
    private List<String> likedUsers = null;
    @SerializedName("pinedUsers")
    @Expose
    private List<String> pinedUsers = null;
    @SerializedName("plusOneUsers")
    @Expose
    private List<String> plusOneUsers = null;
    /**
     * This is the only field with a default. When the key is absent Gson leaves it false, but an
     * explicit JSON null sets it to null.
     */
    @SerializedName("bNewTag")
    @Expose
    private Boolean bNewTag = false;

    /**
     * Getters return stored references as they are. For list fields that is the very list Gson
     * built, so changes made through it change this thread.
     */
    public Integer getThreadId() {
        return threadId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public Integer getIsThreadDeleted() {
        return isThreadDeleted;
    }

    public void setIsThreadDeleted(Integer isThreadDeleted) {
        this.isThreadDeleted = isThreadDeleted;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getGenericProductName() {
        return genericProductName;
    }

    public void setGenericProductName(String genericProductName) {
        this.genericProductName = genericProductName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getNewThreadTypeSelect() {
        return newThreadTypeSelect;
    }

    public void setNewThreadTypeSelect(String newThreadTypeSelect) {
        this.newThreadTypeSelect = newThreadTypeSelect;
    }

    public String getVehicleCarImage() {
        return vehicleCarImage;
    }

    public void setVehicleCarImage(String vehicleCarImage) {
        this.vehicleCarImage = vehicleCarImage;
    }

    public List<String> getTrim() {
        return trim;
    }

    /**
     * The caller's list is stored without copying, so later changes the caller makes show through
     * getTrim.
     */
    public void setTrim(List<String> trim) {
        this.trim = trim;
    }

    public List<CurrentDtc> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<CurrentDtc> currentDtc) {
        this.currentDtc = currentDtc;
    }

    public String getCreatedOnNew() {
        return createdOnNew;
    }

    public void setCreatedOnNew(String createdOnNew) {
        this.createdOnNew = createdOnNew;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public String getPostedFrom() {
        return postedFrom;
    }

    public void setPostedFrom(String postedFrom) {
        this.postedFrom = postedFrom;
    }

    public List<WorkstreamsList> getWorkstreamsList() {
        return workstreamsList;
    }

    public void setWorkstreamsList(List<WorkstreamsList> workstreamsList) {
        this.workstreamsList = workstreamsList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBadgeStatus() {
        return badgeStatus;
    }

    public void setBadgeStatus(String badgeStatus) {
        this.badgeStatus = badgeStatus;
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

    public Integer getPlusOneCount() {
        return plusOneCount;
    }

    public void setPlusOneCount(Integer plusOneCount) {
        this.plusOneCount = plusOneCount;
    }

    public String getFixStatus() {
        return fixStatus;
    }

    public void setFixStatus(String fixStatus) {
        this.fixStatus = fixStatus;
    }

    public Integer getFixPostStatus() {
        return fixPostStatus;
    }

    public void setFixPostStatus(Integer fixPostStatus) {
        this.fixPostStatus = fixPostStatus;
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

    public String getEscalateStatusLand() {
        return escalateStatusLand;
    }

    public void setEscalateStatusLand(String escalateStatusLand) {
        this.escalateStatusLand = escalateStatusLand;
    }

    public String getEscColorCodes() {
        return escColorCodes;
    }

    /**
     * This setter writes escColorCodes but is named setEscColorCode, without the trailing s its
     * getter has. Search for that name when tracing where the field changes.
     */
    public void setEscColorCode(String escColorCodes) {
        this.escColorCodes = escColorCodes;
    }

    public String getEscImageURL() {
        return escImageURL;
    }

    public void setEscImageURL(String escImageURL) {
        this.escImageURL = escImageURL;
    }

    public String getEscColorCodesvalue() {
        return escColorCodesvalue;
    }

    public void setEscColorCodesvalue(String escColorCodesvalue) {
        this.escColorCodesvalue = escColorCodesvalue;
    }

    public String getThreadStatus() {
        return threadStatus;
    }

    public void setThreadStatus(String threadStatus) {
        this.threadStatus = threadStatus;
    }

    public String getThreadStatusBgColor() {
        return threadStatusBgColor;
    }

    public void setThreadStatusBgColor(String threadStatusBgColor) {
        this.threadStatusBgColor = threadStatusBgColor;
    }

    public String getThreadStatusColorValue() {
        return threadStatusColorValue;
    }

    public void setThreadStatusColorValue(String threadStatusColorValue) {
        this.threadStatusColorValue = threadStatusColorValue;
    }

    public List<UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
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

    public Integer getSummitFixInt() {
        return summitFixInt;
    }

    public void setSummitFixInt(Integer summitFixInt) {
        this.summitFixInt = summitFixInt;
    }

    public Integer getScorePoint() {
        return scorePoint;
    }

    public void setScorePoint(Integer scorePoint) {
        this.scorePoint = scorePoint;
    }

    public List<TechnicianInfo> getTechnicianInfoJsonArr() {
        return technicianInfoJsonArr;
    }

    public void setTechnicianInfoJsonArr(List<TechnicianInfo> technicianInfoJsonArr) {
        this.technicianInfoJsonArr = technicianInfoJsonArr;
    }

    public List<DealerInfo> getDealerInfoJsonArr() {
        return dealerInfoJsonArr;
    }

    public void setDealerInfoJsonArr(List<DealerInfo> dealerInfoJsonArr) {
        this.dealerInfoJsonArr = dealerInfoJsonArr;
    }

    public String getProfileUpdateDateStr() {
        return profileUpdateDateStr;
    }

    public void setProfileUpdateDateStr(String profileUpdateDateStr) {
        this.profileUpdateDateStr = profileUpdateDateStr;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getMediaDescriptionStr() {
        return mediaDescriptionStr;
    }

    public void setMediaDescriptionStr(String mediaDescriptionStr) {
        this.mediaDescriptionStr = mediaDescriptionStr;
    }

    public List<String> getLikedUsers() {
        return likedUsers;
    }

    public void setLikedUsers(List<String> likedUsers) {
        this.likedUsers = likedUsers;
    }

    public List<String> getPinedUsers() {
        return pinedUsers;
    }

    public void setPinedUsers(List<String> pinedUsers) {
        this.pinedUsers = pinedUsers;
    }

    public List<String> getPlusOneUsers() {
        return plusOneUsers;
    }

    public void setPlusOneUsers(List<String> plusOneUsers) {
        this.plusOneUsers = plusOneUsers;
    }

    /**
     * Returns the boxed value. It is false by default but can be null after setBNewTag(null) or a
     * JSON null.
     */
    public Boolean getBNewTag() {
        return bNewTag;
    }

    public void setBNewTag(Boolean bNewTag) {
        this.bNewTag = bNewTag;
    }
}
