/*
 * Holds one forum thread record as Gson reads it from a JSON response, with a private field per
 * JSON key and a public getter and setter per field. Gson fills the fields by reflection, matching
 * each @SerializedName key. Code that reads the model then calls the getters, and the setters let
 * callers build or change an instance by hand. Nested objects arrive as CurrentDtc, DealerInfo,
 * WorkstreamsList and LastReply instances, while a few keys are typed only as Object or
 * List<Object>. No method checks or converts a value, so each getter returns exactly what was
 * parsed or last set.
 */
package com.misarel.mahleforum.model.response.home;

import com.misarel.mahleforum.model.response.common.CurrentDtc;
import com.misarel.mahleforum.model.response.parts.WorkstreamsList;
import com.misarel.mahleforum.model.response.profile.DealerInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The simple name Thread shadows java.lang.Thread. Any file that imports this class and also needs
 * the platform thread type must write java.lang.Thread in full, or it will get this model instead.
 */
public class Thread {

    @Expose
    @SerializedName("threadId")
    private Integer threadId;
    /**
     * Typed as Integer rather than boolean, so the JSON value must be a number. If the key is
     * absent the field stays null, and unboxing it into an int then throws NullPointerException.
     */
    @Expose
    @SerializedName("isThreadDeleted")
    private Integer isThreadDeleted;
    @Expose
    @SerializedName("threadTitle")
    private String threadTitle;
    @Expose
    @SerializedName("newThreadTypeSelect")
    private String newThreadTypeSelect;
    @Expose
    @SerializedName("genericProductName")
    private String genericProductName;
    @Expose
    @SerializedName("helpType")
    private String helpType;
    @Expose
    @SerializedName("make")
    private String make;
    @Expose
    @SerializedName("prodTypesId")
    private String prodTypesId;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("year")
    private String year;
    @Expose
    @SerializedName("threadType")
    private String threadType;
    /**
     * Like the other Integer fields, this stays null when the response omits the key, so compare
     * with equals or check for null before unboxing.
     */
    @Expose
    @SerializedName("summitFix")
    private Integer summitFix;
    /**
     * With an element type of Object, Gson builds generic values: JSON objects become
     * LinkedTreeMap maps, numbers become Double, and arrays become ArrayList. The explicit null
     * initializer is the same as the default, so an absent key leaves null rather than an empty
     * list, and callers must check before iterating.
     */
    @Expose
    @SerializedName("technicianInfo")
    private List<Object> technicianInfo = null;
    @Expose
    @SerializedName("listingPage")
    private Integer listingPage;
    @Expose
    @SerializedName("scorePoint")
    private Integer scorePoint;
    @Expose
    @SerializedName("summitFixWorkstream")
    private String summitFixWorkstream;
    /**
     * Because the element type is declared here, Gson reads each array entry into a CurrentDtc
     * through its own annotated fields, not into a map.
     */
    @Expose
    @SerializedName("currentDtc")
    private List<CurrentDtc> currentDtc = null;
    @Expose
    @SerializedName("dealerCode")
    private String dealerCode;
    /**
     * Read the same way as currentDtc, with each entry built as a DealerInfo. The value stays null
     * when the key is missing.
     */
    @Expose
    @SerializedName("dealerInfo")
    private List<DealerInfo> dealerInfo = null;
    @Expose
    @SerializedName("isDealer")
    private Integer isDealer;
    @Expose
    @SerializedName("viewCount")
    private Integer viewCount;
    @Expose
    @SerializedName("comment")
    private Integer comment;
    @Expose
    @SerializedName("postId")
    private Integer postId;
    @Expose
    @SerializedName("domainId")
    private Integer domainId;
    @Expose
    @SerializedName("vehicleCarImage")
    private String vehicleCarImage;
    @Expose
    @SerializedName("isDefaultBanner")
    private Integer isDefaultBanner;
    @Expose
    @SerializedName("postedFrom")
    private String postedFrom;
    /**
     * The JSON key starts with a capital W and differs from the field name. Gson matches keys
     * case-sensitively, so a response sending "workstreamsList" would leave this field null.
     */
    @Expose
    @SerializedName("WorkstreamsList")
    private List<WorkstreamsList> workstreamsList = null;
    @Expose
    @SerializedName("groups")
    private String groups;
    /**
     * Kept as a list of strings, separate from the workstreamsList objects above. Nothing in this
     * class keeps the two lists in step.
     */
    @Expose
    @SerializedName("workstreamsIds")
    private List<String> workstreamsIds = null;
    @Expose
    @SerializedName("likeStatus")
    private Integer likeStatus;
    @Expose
    @SerializedName("pinStatus")
    private Integer pinStatus;
    @Expose
    @SerializedName("flagStatus")
    private Integer flagStatus;
    @Expose
    @SerializedName("plusOneStatus")
    private Integer plusOneStatus;
    @Expose
    @SerializedName("likeCount")
    private Integer likeCount;
    @Expose
    @SerializedName("pinCount")
    private Integer pinCount;
    @Expose
    @SerializedName("plusOneCount")
    private Integer plusOneCount;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("owner")
    private String owner;
    /**
     * The only primitive field, so a missing key leaves it false rather than null. This means the
     * model cannot tell an absent value from an explicit false.
     */
    @Expose
    @SerializedName("noReplyStatus")
    private boolean noReplyStatus;
    /**
     * LastReply lives in this same package, so no import is needed. Gson fills it as a nested
     * object, or leaves it null when the key is absent.
     */
    @Expose
    @SerializedName("lastReply")
    private LastReply lastReply;

    /**
     * Returns the boxed value as parsed, which may be null. Callers unboxing it into an int need a
     * null check first.
     */
    public Integer getThreadId() {
        return threadId;
    }

    /**
     * None of the setters validate or copy their argument. Each one simply replaces the stored
     * reference or value.
     */
    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public Integer getIsThreadDeleted() {
        return isThreadDeleted;
    }

    public void setIsThreadDeleted(Integer isThreadDeleted) {
        this.isThreadDeleted = isThreadDeleted;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public String getNewThreadTypeSelect() {
        return newThreadTypeSelect;
    }

    public void setNewThreadTypeSelect(String newThreadTypeSelect) {
        this.newThreadTypeSelect = newThreadTypeSelect;
    }

    public String getGenericProductName() {
        return genericProductName;
    }

    public void setGenericProductName(String genericProductName) {
        this.genericProductName = genericProductName;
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

    public String getProdTypesId() {
        return prodTypesId;
    }

    public void setProdTypesId(String prodTypesId) {
        this.prodTypesId = prodTypesId;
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

    public String getThreadType() {
        return threadType;
    }

    public void setThreadType(String threadType) {
        this.threadType = threadType;
    }

    public Integer getSummitFix() {
        return summitFix;
    }

    public void setSummitFix(Integer summitFix) {
        this.summitFix = summitFix;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it are therefore
     * visible through this object.
     */
    public List<Object> getTechnicianInfo() {
        return technicianInfo;
    }

    public void setTechnicianInfo(List<Object> technicianInfo) {
        this.technicianInfo = technicianInfo;
    }

    public Integer getListingPage() {
        return listingPage;
    }

    public void setListingPage(Integer listingPage) {
        this.listingPage = listingPage;
    }

    public Integer getScorePoint() {
        return scorePoint;
    }

    public void setScorePoint(Integer scorePoint) {
        this.scorePoint = scorePoint;
    }

    public String getSummitFixWorkstream() {
        return summitFixWorkstream;
    }

    public void setSummitFixWorkstream(String summitFixWorkstream) {
        this.summitFixWorkstream = summitFixWorkstream;
    }

    public List<CurrentDtc> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<CurrentDtc> currentDtc) {
        this.currentDtc = currentDtc;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public List<DealerInfo> getDealerInfo() {
        return dealerInfo;
    }

    /**
     * Stores the caller's list reference as is. Later changes to that list by the caller show up
     * through getDealerInfo.
     */
    public void setDealerInfo(List<DealerInfo> dealerInfo) {
        this.dealerInfo = dealerInfo;
    }

    public Integer getIsDealer() {
        return isDealer;
    }

    public void setIsDealer(Integer isDealer) {
        this.isDealer = isDealer;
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

    public Integer getDomainId() {
        return domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    public String getVehicleCarImage() {
        return vehicleCarImage;
    }

    public void setVehicleCarImage(String vehicleCarImage) {
        this.vehicleCarImage = vehicleCarImage;
    }

    public Integer getIsDefaultBanner() {
        return isDefaultBanner;
    }

    public void setIsDefaultBanner(Integer isDefaultBanner) {
        this.isDefaultBanner = isDefaultBanner;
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

    /**
     * Stores the given list directly. It does not touch workstreamsIds, so callers that change one
     * of the two lists must update the other themselves if they need them to agree.
     */
    public void setWorkstreamsList(List<WorkstreamsList> workstreamsList) {
        this.workstreamsList = workstreamsList;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public List<String> getWorkstreamsIds() {
        return workstreamsIds;
    }

    public void setWorkstreamsIds(List<String> workstreamsIds) {
        this.workstreamsIds = workstreamsIds;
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

    public Integer getPlusOneStatus() {
        return plusOneStatus;
    }

    public void setPlusOneStatus(Integer plusOneStatus) {
        this.plusOneStatus = plusOneStatus;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Uses a get prefix even though the type is a primitive boolean. Tools that look for the
     * isNoReplyStatus form will not find a getter under that name.
     */
    public boolean getNoReplyStatus() {
        return noReplyStatus;
    }

    public void setNoReplyStatus(boolean noReplyStatus) {
        this.noReplyStatus = noReplyStatus;
    }

    public LastReply getLastReply() {
        return lastReply;
    }

    public void setLastReply(LastReply lastReply) {
        this.lastReply = lastReply;
    }

    /**
     * From here on the accessors use fields declared later in the class body. Java allows methods
     * to reference fields declared below them, and Gson finds fields regardless of their position,
     * so this order does not change behaviour.
     */
    public String getBadgeStatus() {
        return badgeStatus;
    }

    public void setBadgeStatus(String badgeStatus) {
        this.badgeStatus = badgeStatus;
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

    public String getProfileUpdateDate() {
        return profileUpdateDate;
    }

    public void setProfileUpdateDate(String profileUpdateDate) {
        this.profileUpdateDate = profileUpdateDate;
    }

    public String getFixStatus() {
        return fixStatus;
    }

    public void setFixStatus(String fixStatus) {
        this.fixStatus = fixStatus;
    }

    /**
     * Returns an Integer that may be null, unlike fixStatus above, which is read as a String. The
     * two are separate keys with different JSON types.
     */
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedOnNew() {
        return createdOnNew;
    }

    public void setCreatedOnNew(String createdOnNew) {
        this.createdOnNew = createdOnNew;
    }

    /**
     * Because the field is typed Object, the value can be a String, Double, Boolean,
     * LinkedTreeMap, ArrayList or null, depending on the JSON. Check it with instanceof before
     * casting.
     */
    public Object getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getPostCreatedOn() {
        return postCreatedOn;
    }

    public void setPostCreatedOn(String postCreatedOn) {
        this.postCreatedOn = postCreatedOn;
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

    public String getMediaDescription() {
        return mediaDescription;
    }

    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }

    /**
     * Returns the stored list of generic values without copying it. Each element carries the Gson
     * runtime types described for technicianInfo.
     */
    public List<Object> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<Object> uploadContents) {
        this.uploadContents = uploadContents;
    }

    /**
     * Gives back the list read from the snake_case key "file_captions". It may be null when that
     * key is absent.
     */
    public List<Object> getFileCaptions() {
        return fileCaptions;
    }

    public void setFileCaptions(List<Object> fileCaptions) {
        this.fileCaptions = fileCaptions;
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

    public String getEscBgColorCodes() {
        return escBgColorCodes;
    }

    public void setEscBgColorCodes(String escBgColorCodes) {
        this.escBgColorCodes = escBgColorCodes;
    }

    public String getEscColorCodesValue() {
        return escColorCodesValue;
    }

    public void setEscColorCodesValue(String escColorCodesValue) {
        this.escColorCodesValue = escColorCodesValue;
    }

    public String getEscalateStatusLand() {
        return escalateStatusLand;
    }

    public void setEscalateStatusLand(String escalateStatusLand) {
        this.escalateStatusLand = escalateStatusLand;
    }

    public String getEscImageURL() {
        return escImageURL;
    }

    public void setEscImageURL(String escImageURL) {
        this.escImageURL = escImageURL;
    }

    public String getEscalatedDate() {
        return escalatedDate;
    }

    public void setEscalatedDate(String escalatedDate) {
        this.escalatedDate = escalatedDate;
    }

    public String getEscalateStatus() {
        return escalateStatus;
    }

    public void setEscalateStatus(String escalateStatus) {
        this.escalateStatus = escalateStatus;
    }

    public String getEscalationType() {
        return escalationType;
    }

    public void setEscalationType(String escalationType) {
        this.escalationType = escalationType;
    }

    public String getEscalatedBy() {
        return escalatedBy;
    }

    public void setEscalatedBy(String escalatedBy) {
        this.escalatedBy = escalatedBy;
    }

    public String getEscColorCodes() {
        return escColorCodes;
    }

    public void setEscColorCodes(String escColorCodes) {
        this.escColorCodes = escColorCodes;
    }

    /**
     * Differs from getEscColorCodesValue only in the case of the letter v. The two getters read
     * separate fields, backed by separate JSON keys.
     */
    public String getEscColorCodesvalue() {
        return escColorCodesvalue;
    }

    public void setEscColorCodesvalue(String escColorCodesvalue) {
        this.escColorCodesvalue = escColorCodesvalue;
    }

    /**
     * All fields from this point on are backed by the accessors above. Like the earlier fields,
     * each one is set only by Gson or by its setter.
     */
    @Expose
    @SerializedName("badgeStatus")
    private String badgeStatus;
    @Expose
    @SerializedName("badgeImage")
    private String badgeImage;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("profileImage")
    private String profileImage;
    @Expose
    @SerializedName("profileUpdateDate")
    private String profileUpdateDate;
    @Expose
    @SerializedName("fixStatus")
    private String fixStatus;
    @Expose
    @SerializedName("fixPostStatus")
    private Integer fixPostStatus;
    @Expose
    @SerializedName("closeStatus")
    private Integer closeStatus;
    @Expose
    @SerializedName("closeDate")
    private String closeDate;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("createdOnNew")
    private String createdOnNew;
    /**
     * Declared as Object so that any JSON type parses without failing. The resulting runtime type
     * depends on what the response actually holds.
     */
    @Expose
    @SerializedName("updatedOn")
    private Object updatedOn;
    @Expose
    @SerializedName("postCreatedOn")
    private String postCreatedOn;
    @Expose
    @SerializedName("threadStatus")
    private String threadStatus;
    @Expose
    @SerializedName("threadStatusBgColor")
    private String threadStatusBgColor;
    @Expose
    @SerializedName("threadStatusColorValue")
    private String threadStatusColorValue;
    @Expose
    @SerializedName("mediaDescription")
    private String mediaDescription;
    @Expose
    @SerializedName("uploadContents")
    private List<Object> uploadContents = null;
    @Expose
    @SerializedName("file_captions")
    private List<Object> fileCaptions = null;
    /**
     * The key "IsEdited" starts with an uppercase I, and exact-case matching means "isEdited"
     * would not fill this field. The value is read as an Integer and stays null when the key is
     * absent.
     */
    @Expose
    @SerializedName("IsEdited")
    private Integer isEdited;
    @Expose
    @SerializedName("availability")
    private Integer availability;
    @Expose
    @SerializedName("escBgColorCodes")
    private String escBgColorCodes;
    /**
     * Holds the JSON key "escColorCodesValue" with an uppercase V. A response that sends only the
     * lowercase form fills escColorCodesvalue instead, and this field stays null.
     */
    @Expose
    @SerializedName("escColorCodesValue")
    private String escColorCodesValue;
    @Expose
    @SerializedName("escalateStatusLand")
    private String escalateStatusLand;
    @Expose
    @SerializedName("escImageURL")
    private String escImageURL;
    @Expose
    @SerializedName("escalatedDate")
    private String escalatedDate;
    @Expose
    @SerializedName("escalateStatus")
    private String escalateStatus;
    @Expose
    @SerializedName("escalationType")
    private String escalationType;
    @Expose
    @SerializedName("escalatedBy")
    private String escalatedBy;
    /**
     * A separate key from escBgColorCodes and from both ...Value fields. Each of these four
     * strings is parsed independently.
     */
    @Expose
    @SerializedName("escColorCodes")
    private String escColorCodes;
    /**
     * Mapped to the lowercase key "escColorCodesvalue". Gson keeps it distinct from
     * escColorCodesValue, so when both keys arrive each field receives its own value.
     */
    @Expose
    @SerializedName("escColorCodesvalue")
    private String escColorCodesvalue;

}
