/*
 * Holds one thread for the detail screen, filled by Gson from the JSON key named in each
 * @SerializedName. The element types of the nested lists come from the common and thread packages,
 * and the nested ProductCoordinator class is declared at the end. Two fields, isDraft and
 * threadReply, carry no annotations and are left for their setters to fill. Flags and counters are
 * boxed Integer or Boolean, so any key the server omits stays null and must be checked before
 * unboxing.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.CurrentDtc;
import com.misarel.mahleforum.model.response.common.UploadContent;
import com.misarel.mahleforum.model.response.common.WorkstreamsInfo;
import com.misarel.mahleforum.model.response.thread.SupportFeedbackList;

import java.util.List;

/**
 * A thread as the (v2) thread detail screen shows it: its content, make/model, state (closed,
 * escalated), counts and the current user's likes, pins and +1, and what the user may do with it.
 */
public class Thread {

    /**
     * id, threadId and postId are three separate boxed keys; a reply missing any of them leaves
     * that one null, so compare with equals or check for null instead of unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("threadId")
    @Expose
    private Integer threadId;
    @SerializedName("postId")
    @Expose
    private Integer postId;
    /**
     * userId is a String while the ids above are Integer, so it is compared as text.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    /**
     * threadType, newThreadTypeSelect and helpType are separate keys stored as raw strings; this
     * class maps none of them to numbers or enums.
     */
    @SerializedName("threadType")
    @Expose
    private String threadType;
    @SerializedName("newThreadTypeSelect")
    @Expose
    private String newThreadTypeSelect;
    @SerializedName("helpType")
    @Expose
    private String helpType;
    /**
     * make, model and year are strings, as in TechThread, so a numeric JSON year is kept as its
     * text.
     */
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("prodTypesId")
    @Expose
    private String prodTypesId;
    @SerializedName("vehicleCarImage")
    @Expose
    private String vehicleCarImage;
    /**
     * threadTitle, content, customerVoice and actionTaken each have a translate-prefixed partner
     * read from its own key; nothing here picks one or falls back to the other, so the caller
     * decides which to show.
     */
    @SerializedName("translateContent")
    @Expose
    private String translateContent;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("customerVoice")
    @Expose
    private String customerVoice;
    @SerializedName("actionTaken")
    @Expose
    private String actionTaken;
    @SerializedName("translateTitle")
    @Expose
    private String translateTitle;
    @SerializedName("translateCustomerVoice")
    @Expose
    private String translateCustomerVoice;
    @SerializedName("translateActionTaken")
    @Expose
    private String translateActionTaken;
    /**
     * dealerCode is a plain string here; this class does not use the DealerInfo type.
     */
    @SerializedName("dealerCode")
    @Expose
    private String dealerCode;
    /**
     * isDealer and ownerAccess are boxed Integer flags, so a missing key gives null, not 0, and
     * writing getIsDealer() == 1 unboxes and throws a NullPointerException on null.
     */
    @SerializedName("isDealer")
    @Expose
    private Integer isDealer;
    @SerializedName("ownerAccess")
    @Expose
    private Integer ownerAccess;
    @SerializedName("forumThreadAnusr")
    @Expose
    private String forumThreadAnusr;
    /**
     * closeStatus is a boxed Integer while escalateStatus below is a String, so the two state
     * fields need different comparisons.
     */
    @SerializedName("closeStatus")
    @Expose
    private Integer closeStatus;
    /**
     * escalateStatus, escalateStatusLand, escColorCodes, escColorCodesvalue and escImageURL are
     * all raw strings from the server; this class parses no color or URL.
     */
    @SerializedName("escalateStatus")
    @Expose
    private String escalateStatus;
    @SerializedName("escalateStatusLand")
    @Expose
    private String escalateStatusLand;
    @SerializedName("escColorCodes")
    @Expose
    private String escColorCodes;
    @SerializedName("escColorCodesvalue")
    @Expose
    private String escColorCodesvalue;
    @SerializedName("escImageURL")
    @Expose
    private String escImageURL;
    /**
     * comment is an Integer, not text, and is null when the key is missing.
     */
    @SerializedName("comment")
    @Expose
    private Integer comment;
    /**
     * Like, pin and plus-one each come as a separate count key and status key. setLikeStatus does
     * not touch likeCount, and the same holds for pin and plus-one, so a local toggle has to set
     * both values.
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
    @SerializedName("plusOneCount")
    @Expose
    private Integer plusOneCount;
    @SerializedName("plusOneStatus")
    @Expose
    private Integer plusOneStatus;
    /**
     * similarThreadCount is separate from showSimilarThread. The two Boolean flags below are
     * boxed, so an absent key gives null, and if (getShowSimilarThread()) then throws.
     */
    @SerializedName("similarThreadCount")
    @Expose
    private Integer similarThreadCount;
    @SerializedName("showSimilarThread")
    @Expose
    private Boolean showSimilarThread;
    @SerializedName("showSimilarSIB")
    @Expose
    private Boolean showSimilarSIB;
    /**
     * viewppfr is an Integer and viewppfrlink a String, each from its own key; nothing here ties
     * one to the other.
     */
    @SerializedName("viewppfr")
    @Expose
    private Integer viewppfr;
    @SerializedName("viewppfrlink")
    @Expose
    private String viewppfrlink;
    private boolean isDraft;
    /**
     * Likewise unannotated, threadReply stays null until setThreadReply is called.
     */
    private String threadReply;
    /**
     * CurrentDtc and WorkstreamsInfo here come from the common package; the CurrentDtc class in
     * the thread package is a different type and cannot go into this list.
     */
    @SerializedName("currentDtc")
    @Expose
    private List<CurrentDtc> currentDtc;
    @SerializedName("workstreamInfo")
    @Expose
    private List<WorkstreamsInfo> workstreamInfo;
    /**
     * Elements use SupportFeedbackList from the thread package; a key missing from the reply
     * leaves the list null, not empty.
     */
    @SerializedName("supportFeedbackList")
    @Expose
    private List<SupportFeedbackList> supportFeedbackList;
    /**
     * Elements are the nested ProductCoordinator type declared at the end of this class.
     */
    @SerializedName("productCoordinator")
    @Expose
    private List<ProductCoordinator> productCoordinator;
    /**
     * Gson sets this list by reflection from the uploadContents key, and the class exposes a
     * getter for it.
     */
    @SerializedName("uploadContents")
    @Expose
    private List<UploadContent> uploadContents;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public String getThreadType() {
        return threadType;
    }

    public void setThreadType(String threadType) {
        this.threadType = threadType;
    }

    public String getNewThreadTypeSelect() {
        return newThreadTypeSelect;
    }

    public void setNewThreadTypeSelect(String newThreadTypeSelect) {
        this.newThreadTypeSelect = newThreadTypeSelect;
    }

    public String getHelpType() {
        return helpType;
    }

    public void setHelpType(String helpType) {
        this.helpType = helpType;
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

    public String getProdTypesId() {
        return prodTypesId;
    }

    public void setProdTypesId(String prodTypesId) {
        this.prodTypesId = prodTypesId;
    }

    public String getVehicleCarImage() {
        return vehicleCarImage;
    }

    public void setVehicleCarImage(String vehicleCarImage) {
        this.vehicleCarImage = vehicleCarImage;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomerVoice() {
        return customerVoice;
    }

    public void setCustomerVoice(String customerVoice) {
        this.customerVoice = customerVoice;
    }

    public String getActionTaken() {
        return actionTaken;
    }

    public void setActionTaken(String actionTaken) {
        this.actionTaken = actionTaken;
    }

    public String getTranslateTitle() {
        return translateTitle;
    }

    public void setTranslateTitle(String translateTitle) {
        this.translateTitle = translateTitle;
    }

    public String getTranslateCustomerVoice() {
        return translateCustomerVoice;
    }

    public void setTranslateCustomerVoice(String translateCustomerVoice) {
        this.translateCustomerVoice = translateCustomerVoice;
    }

    public String getTranslateActionTaken() {
        return translateActionTaken;
    }

    public void setTranslateActionTaken(String translateActionTaken) {
        this.translateActionTaken = translateActionTaken;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public Integer getIsDealer() {
        return isDealer;
    }

    public void setIsDealer(Integer isDealer) {
        this.isDealer = isDealer;
    }

    public Integer getOwnerAccess() {
        return ownerAccess;
    }

    public void setOwnerAccess(Integer ownerAccess) {
        this.ownerAccess = ownerAccess;
    }

    public String getForumThreadAnusr() {
        return forumThreadAnusr;
    }

    public void setForumThreadAnusr(String forumThreadAnusr) {
        this.forumThreadAnusr = forumThreadAnusr;
    }

    public Integer getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(Integer closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getEscalateStatus() {
        return escalateStatus;
    }

    public void setEscalateStatus(String escalateStatus) {
        this.escalateStatus = escalateStatus;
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

    public void setEscColorCodes(String escColorCodes) {
        this.escColorCodes = escColorCodes;
    }

    public String getEscColorCodesvalue() {
        return escColorCodesvalue;
    }

    public void setEscColorCodesvalue(String escColorCodesvalue) {
        this.escColorCodesvalue = escColorCodesvalue;
    }

    public String getEscImageURL() {
        return escImageURL;
    }

    public void setEscImageURL(String escImageURL) {
        this.escImageURL = escImageURL;
    }

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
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

    public Integer getPlusOneCount() {
        return plusOneCount;
    }

    public void setPlusOneCount(Integer plusOneCount) {
        this.plusOneCount = plusOneCount;
    }

    public Integer getPlusOneStatus() {
        return plusOneStatus;
    }

    public void setPlusOneStatus(Integer plusOneStatus) {
        this.plusOneStatus = plusOneStatus;
    }

    public Integer getSimilarThreadCount() {
        return similarThreadCount;
    }

    public void setSimilarThreadCount(Integer similarThreadCount) {
        this.similarThreadCount = similarThreadCount;
    }

    /**
     * Returns the boxed Boolean as stored, so Boolean.TRUE.equals(getShowSimilarThread()) treats
     * null as false without throwing.
     */
    public Boolean getShowSimilarThread() {
        return showSimilarThread;
    }

    public void setShowSimilarThread(Boolean showSimilarThread) {
        this.showSimilarThread = showSimilarThread;
    }

    public Boolean getShowSimilarSIB() {
        return showSimilarSIB;
    }

    public void setShowSimilarSIB(Boolean showSimilarSIB) {
        this.showSimilarSIB = showSimilarSIB;
    }

    public Integer getViewppfr() {
        return viewppfr;
    }

    public void setViewppfr(Integer viewppfr) {
        this.viewppfr = viewppfr;
    }

    public String getViewppfrlink() {
        return viewppfrlink;
    }

    public void setViewppfrlink(String viewppfrlink) {
        this.viewppfrlink = viewppfrlink;
    }

    /**
     * The boolean accessors follow the JavaBean form isDraft() and setDraft(), not getIsDraft.
     */
    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public String getThreadReply() {
        return threadReply;
    }

    public void setThreadReply(String threadReply) {
        this.threadReply = threadReply;
    }

    public List<CurrentDtc> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<CurrentDtc> currentDtc) {
        this.currentDtc = currentDtc;
    }

    public List<WorkstreamsInfo> getWorkstreamInfo() {
        return workstreamInfo;
    }

    public void setWorkstreamInfo(List<WorkstreamsInfo> workstreamInfo) {
        this.workstreamInfo = workstreamInfo;
    }

    public List<SupportFeedbackList> getSupportFeedbackList() {
        return supportFeedbackList;
    }

    public void setSupportFeedbackList(List<SupportFeedbackList> supportFeedbackList) {
        this.supportFeedbackList = supportFeedbackList;
    }

    public List<ProductCoordinator> getProductCoordinator() {
        return productCoordinator;
    }

    public void setProductCoordinator(List<ProductCoordinator> productCoordinator) {
        this.productCoordinator = productCoordinator;
    }

    public List<UploadContent> getUploadContents() {
        return uploadContents;
    }

    /**
     * The product coordinator a thread is assigned to.
     */
    public static class ProductCoordinator {

        /**
         * firstLastname and profileImg are plain strings, while availability below is a boxed
         * Integer that is null when absent, unlike the String availability in Speaker_Thread and
         * TechThread.
         */
        @SerializedName("firstLastname")
        @Expose
        private String firstLastname;
        @SerializedName("profileImg")
        @Expose
        private String profileImg;
        @SerializedName("availability")
        @Expose
        private Integer availability;

        public String getFirstLastname() {
            return firstLastname;
        }

        public void setFirstLastname(String firstLastname) {
            this.firstLastname = firstLastname;
        }

        public String getProfileImg() {
            return profileImg;
        }

        public void setProfileImg(String profileImg) {
            this.profileImg = profileImg;
        }

        public Integer getAvailability() {
            return availability;
        }

        public void setAvailability(Integer availability) {
            this.availability = availability;
        }
    }
}
