/*
 * Holds one thread or post record as Gson maps it to and from JSON. Each private field is bound by
 * @SerializedName to one JSON key, and Gson reads and writes the fields directly by reflection,
 * never through the accessors. The class declares no constructor, so Gson builds it through the
 * implicit no-argument one; field initializers therefore run first and act as defaults for any key
 * the payload omits. The getters and setters only read and replace field references, with no
 * validation, copying or conversion, so whatever Gson parsed, null included, reaches callers
 * unchanged. No call order is required: an instance can be filled by Gson, by setters, or by both.
 */
package com.misarel.mahleforum.model.response.thread_post;

import com.misarel.mahleforum.model.response.ThreadList.WorkstreamsList;
import com.misarel.mahleforum.model.response.common.CommonItemApi;
import com.misarel.mahleforum.model.response.common.CurrentDtc;
import com.misarel.mahleforum.model.response.common.UploadContent;
import com.misarel.mahleforum.model.response.content_detail.RemindersData;
import com.misarel.mahleforum.model.response.thread_detail.ProductMatrix;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inside this package, and in any file that imports this class by name, the simple name Thread
 * means this type and not java.lang.Thread, so code there must write java.lang.Thread to reach the
 * JVM thread class.
 */
public class Thread {
    @SerializedName("threadId")
    @Expose
    private Integer threadId;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;
    /**
     * This Integer key is separate from postListData, which carries the Comment objects; nothing
     * in the class keeps the number consistent with that list's size.
     */
    @SerializedName("comment")
    @Expose
    private Integer comment;
    /**
     * postId is an Integer while threadpostId further down is a String bound to a different key;
     * setting one never updates the other.
     */
    @SerializedName("postId")
    @Expose
    private Integer postId;
    @SerializedName("postedFrom")
    @Expose
    private String postedFrom;
    /**
     * Integer, not Boolean: a JSON true or false here makes Gson's Integer reading fail, so the
     * payload has to send a number for this key.
     */
    @SerializedName("isDefaultBanner")
    @Expose
    private Integer isDefaultBanner;
    /**
     * The like, pin and plus-one statuses here are Integers, while the flag1 and flag2 statuses
     * declared later are Booleans; each key must carry the JSON type that matches its own field.
     */
    @SerializedName("likeStatus")
    @Expose
    private Integer likeStatus;
    @SerializedName("pinStatus")
    @Expose
    private Integer pinStatus;
    @SerializedName("plusOneStatus")
    @Expose
    private Integer plusOneStatus;
    /**
     * Stored exactly as sent. Nothing ties likeCount to likedUsers, so a count of 5 next to a
     * three-element list stays that way.
     */
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    /**
     * Lists start as null, the same as Java's default, so an absent key leaves null while "tags":
     * [] yields an empty list. Callers must handle both cases before iterating.
     */
    @SerializedName("tags")
    @Expose
    private List<CommonItemApi> tags = null;
    @SerializedName("systemSelection")
    @Expose
    private List<CommonItemApi> systemSelection = null;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    /**
     * Starts as "", so the getter returns "" rather than null when the key is missing. An explicit
     * JSON null still replaces it with null, because Gson assigns null to any non-primitive field.
     */
    @SerializedName("translateTitle")
    @Expose
    private String translateTitle = "";
    @SerializedName("newThreadTypeSelect")
    @Expose
    private String newThreadTypeSelect;
    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;
    @SerializedName("helpTypeStr")
    @Expose
    private String helpTypeStr;
    /**
     * Gson's String reading also accepts JSON numbers and booleans and keeps their literal text,
     * so "year": 2019 arrives as "2019". No format or range check happens here.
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
    /**
     * threadType is a String key, separate from the Integer key "type" at the end of the field
     * list.
     */
    @SerializedName("threadType")
    @Expose
    private String threadType;
    @SerializedName("vehicleCarImage")
    @Expose
    private String vehicleCarImage;
    /**
     * currentDtc and historicDtc share the CurrentDtc element type, so both JSON arrays must use
     * that element shape, but they remain independent lists.
     */
    @SerializedName("currentDtc")
    @Expose
    private List<CurrentDtc> currentDtc = null;
    @SerializedName("historicDtc")
    @Expose
    private List<CurrentDtc> historicDtc = null;
    /**
     * The JSON key starts with a capital letter while the field does not. Gson matches keys by the
     * annotation's exact, case-sensitive text, so a payload sending "workstreamsList" is skipped
     * and leaves this null.
     */
    @SerializedName("WorkstreamsList")
    @Expose
    private List<WorkstreamsList> workstreamsList = null;
    @SerializedName("pinCount")
    @Expose
    private Integer pinCount;
    @SerializedName("plusOneCount")
    @Expose
    private Integer plusOneCount;
    /**
     * These user lists hold plain strings taken straight from the JSON array; duplicates and order
     * are kept exactly as received.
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
     * userId, taggedUserId and techSupportAssignedUserIdStr are three separate String keys; the
     * class never copies one into another.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("owner")
    @Expose
    private String owner;
    @SerializedName("badgeStatus")
    @Expose
    private String badgeStatus;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    /**
     * fixStatus is a String, but fixPostStatus and closeStatus are Integers, so the JSON must send
     * text or a scalar for the first and a number for the other two.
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
    /**
     * Dates such as closeDate, createdOnNew and addDate stay as raw strings. No parsing or time
     * zone handling happens here, so ordering or comparing them needs parsing by the caller.
     */
    @SerializedName("closeDate")
    @Expose
    private String closeDate;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * Same default as translateTitle: "" when the key is absent, null if the payload sends null
     * explicitly.
     */
    @SerializedName("translateContent")
    @Expose
    private String translateContent = "";
    @SerializedName("createdOnNew")
    @Expose
    private String createdOnNew;
    /**
     * audioDescription, uploadContents, threadImage, replyImages and replyVideos all hold
     * UploadContent elements but are separate keys; an item appears in one list only if the
     * payload puts it there.
     */
    @SerializedName("audioDescription")
    @Expose
    private List<UploadContent> audioDescription = null;
    @SerializedName("uploadContents")
    @Expose
    private List<UploadContent> uploadContents = null;
    /**
     * Capitalised JSON key: a payload sending "isEdited" in lower case does not match and leaves
     * this field null.
     */
    @SerializedName("IsEdited")
    @Expose
    private Integer isEdited;
    @SerializedName("availability")
    @Expose
    private Integer availability;
    @SerializedName("escBgColorCodes")
    @Expose
    private String escBgColorCodes;
    @SerializedName("escColorCodesValue")
    @Expose
    private String escColorCodesValue;
    @SerializedName("escalateStatusLand")
    @Expose
    private String escalateStatusLand;
    @SerializedName("escImageURL")
    @Expose
    private String escImageURL;
    @SerializedName("serverityLevelName")
    @Expose
    private String serverityLevelName;
    /**
     * The list and serverityLevelName are separate keys; the class does not derive the name from
     * the list, so the two can disagree if the payload sends them inconsistently.
     */
    @SerializedName("serverityLevel")
    @Expose
    private List<CommonItemApi> serverityLevel = null;
    /**
     * userLoginMethod and userLoginMethodName follow the same split, a list key plus a separate
     * string key, with no link kept between them.
     */
    @SerializedName("userLoginMethod")
    @Expose
    private List<CommonItemApi> userLoginMethod = null;
    @SerializedName("userLoginMethodName")
    @Expose
    private String userLoginMethodName;
    /**
     * userEmailAddressData is a list of strings, unrelated to the single userEmailAddress string
     * key below.
     */
    @SerializedName("userEmailAddressData")
    @Expose
    private List<String> userEmailAddressData = null;
    @SerializedName("threadDescFix")
    @Expose
    private String threadDescFix;
    /**
     * Time values are strings: a JSON 30 becomes "30" and 1.5 becomes "1.5", so any arithmetic
     * needs a parse that can fail on non-numeric text.
     */
    @SerializedName("minforFix")
    @Expose
    private String minforFix;
    @SerializedName("minforFixInfo")
    @Expose
    private String minforFixInfo;
    @SerializedName("hoursforFix")
    @Expose
    private String hoursforFix;
    @SerializedName("hoursforFixInfo")
    @Expose
    private String hoursforFixInfo;
    @SerializedName("specialToolsUsed")
    @Expose
    private String specialToolsUsed;
    @SerializedName("difficultyLevel")
    @Expose
    private String difficultyLevel;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;
    @SerializedName("affectedUserDomain")
    @Expose
    private String affectedUserDomain;
    @SerializedName("userEmailAddress")
    @Expose
    private String userEmailAddress;
    /**
     * odometer and miles are separate string keys; no unit conversion links them.
     */
    @SerializedName("odometer")
    @Expose
    private String odometer;
    @SerializedName("miles")
    @Expose
    private String miles;
    @SerializedName("specialToolsPart")
    @Expose
    private String specialToolsPart;
    @SerializedName("partsUsedParts")
    @Expose
    private String partsUsedParts;
    @SerializedName("partUserDesc")
    @Expose
    private String partUserDesc;
    /**
     * Parsed element by element through the ProductMatrix type; a null or absent key leaves the
     * list null.
     */
    @SerializedName("productMatrix")
    @Expose
    private List<ProductMatrix> productMatrix = null;
    @SerializedName("workOrder")
    @Expose
    private String workOrder;
    @SerializedName("remindersData")
    @Expose
    private List<RemindersData> remindersData = null;
    @SerializedName("additionalInfoValue1")
    @Expose
    private List<CommonItemApi> additionalInfoValue1 = null;
    @SerializedName("additionalInfoValue2")
    @Expose
    private List<CommonItemApi> additionalInfoValue2 = null;
    /**
     * Unlike additionalInfoValue1 and additionalInfoValue2, this key is a String, so a JSON array
     * here fails the parse. additionalInfo3 further down is yet another, separate key.
     */
    @SerializedName("additionalInfoValue3")
    @Expose
    private String additionalInfoValue3 = null;
    /**
     * Only trimValue1, trimValue2, trimValue4, trimValue5 and trimValue6 are bound; Gson skips any
     * other trimValue key in a payload, since unknown keys are ignored.
     */
    @SerializedName("trimValue1")
    @Expose
    private List<CommonItemApi> trimValue1 = null;
    @SerializedName("trimValue2")
    @Expose
    private List<CommonItemApi> trimValue2 = null;
    @SerializedName("trimValue4")
    @Expose
    private List<CommonItemApi> trimValue4 = null;
    @SerializedName("trimValue5")
    @Expose
    private List<CommonItemApi> trimValue5 = null;
    @SerializedName("trimValue6")
    @Expose
    private List<CommonItemApi> trimValue6 = null;
    @SerializedName("additionalInfo3")
    @Expose
    private String additionalInfo3;
    /**
     * Elements are parsed with the Comment type from this package, so nested posts follow that
     * class's own field bindings.
     */
    @SerializedName("postListData")
    @Expose
    private List<Comment> postListData = null;
    @SerializedName("threadCategoryStr")
    @Expose
    private String threadCategoryStr;
    @SerializedName("scanVersion")
    @Expose
    private String scanVersion;
    /**
     * vinNo and serialNo are separate from biggerVin, serialNumber and serialNumberText declared
     * later; each is filled only from its own key.
     */
    @SerializedName("vinNo")
    @Expose
    private String vinNo;
    @SerializedName("serialNo")
    @Expose
    private String serialNo;
    /**
     * errorCodeFlagInt must arrive as a JSON number, while webViewFlagStr and escalationFlagStr
     * accept any scalar as text.
     */
    @SerializedName("errorCodeFlagInt")
    @Expose
    private Integer errorCodeFlagInt;
    @SerializedName("webViewFlagStr")
    @Expose
    private String webViewFlagStr;
    /**
     * The tech-support status and colour values are plain strings; no colour parsing or validation
     * happens in this class.
     */
    @SerializedName("techSupportStatusStr")
    @Expose
    private String techSupportStatusStr;
    @SerializedName("techSupportStatusBgColorStr")
    @Expose
    private String techSupportStatusBgColorStr;
    @SerializedName("techSupportStatusColorStr")
    @Expose
    private String techSupportStatusColorStr;
    @SerializedName("techSupportAssignedUserIdStr")
    @Expose
    private String techSupportAssignedUserIdStr;
    @SerializedName("techSupportAssignedTeamStr")
    @Expose
    private String techSupportAssignedTeamStr;
    @SerializedName("techSupportAssignedProfileStr")
    @Expose
    private String techSupportAssignedProfileStr;
    @SerializedName("techSupportAssignedUserNameStr")
    @Expose
    private String techSupportAssignedUserNameStr;
    @SerializedName("assignedTeam")
    @Expose
    private String assignedTeam;
    @SerializedName("escalationFlagStr")
    @Expose
    private String escalationFlagStr;
    /**
     * Integer key "type", independent of the String threadType and categoryType keys.
     */
    @SerializedName("type")
    @Expose
    private Integer type;

    /**
     * Returns the field as stored, which is null when the key was absent; unboxing the result into
     * an int without a null check throws NullPointerException.
     */
    public Integer getThreadId() {
        return threadId;
    }

    /**
     * Assigns without checks. Null is accepted, and when serializing, Gson's default settings
     * leave null fields out of the output unless serializeNulls is enabled.
     */
    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getScanVersion() {
        return scanVersion;
    }

    public void setScanVersion(String scanVersion) {
        this.scanVersion = scanVersion;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(String workOrder) {
        this.workOrder = workOrder;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from it changes this object's
     * state directly.
     */
    public List<CommonItemApi> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getTags().
     */
    public void setTags(List<CommonItemApi> tags) {
        this.tags = tags;
    }

    public List<CommonItemApi> getSystemSelection() {
        return systemSelection;
    }

    public void setSystemSelection(List<CommonItemApi> systemSelection) {
        this.systemSelection = systemSelection;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    /**
     * Returns "" for an instance whose payload lacked the key, but null after
     * setTranslateTitle(null) or an explicit JSON null.
     */
    public String getTranslateTitle() {
        return translateTitle;
    }

    public void setTranslateTitle(String translateTitle) {
        this.translateTitle = translateTitle;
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

    public String getHelpTypeStr() {
        return helpTypeStr;
    }

    public void setHelpTypeStr(String helpTypeStr) {
        this.helpTypeStr = helpTypeStr;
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

    public String getThreadType() {
        return threadType;
    }

    public void setThreadType(String threadType) {
        this.threadType = threadType;
    }

    public String getVehicleCarImage() {
        return vehicleCarImage;
    }

    public void setVehicleCarImage(String vehicleCarImage) {
        this.vehicleCarImage = vehicleCarImage;
    }

    /**
     * The same live-list rule applies to every List getter here: the returned list is the stored
     * instance and may be null.
     */
    public List<CurrentDtc> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<CurrentDtc> currentDtc) {
        this.currentDtc = currentDtc;
    }

    public List<CurrentDtc> getHistoricDtc() {
        return historicDtc;
    }

    public void setHistoricDtc(List<CurrentDtc> historicDtc) {
        this.historicDtc = historicDtc;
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

    public Integer getIsDefaultBanner() {
        return isDefaultBanner;
    }

    public void setIsDefaultBanner(Integer isDefaultBanner) {
        this.isDefaultBanner = isDefaultBanner;
    }

    /**
     * The name follows the field, not the capitalised JSON key. Gson ignores getters, so renaming
     * this method has no effect on parsing.
     */
    public List<WorkstreamsList> getWorkstreamsList() {
        return workstreamsList;
    }

    public void setWorkstreamsList(List<WorkstreamsList> workstreamsList) {
        this.workstreamsList = workstreamsList;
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

    /**
     * Returns the list with any duplicate names kept; callers counting distinct users must
     * de-duplicate themselves.
     */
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * May return "", null, or text; callers falling back to content when no translation exists
     * have to test for both empty and null.
     */
    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public String getCreatedOnNew() {
        return createdOnNew;
    }

    public void setCreatedOnNew(String createdOnNew) {
        this.createdOnNew = createdOnNew;
    }

    public List<UploadContent> getAudioDescription() {
        return audioDescription;
    }

    public void setAudioDescription(List<UploadContent> audioDescription) {
        this.audioDescription = audioDescription;
    }

    public List<UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }

    /**
     * Boxed Integer: comparing two results with == compares references and only matches reliably
     * for values the Integer cache holds, -128 to 127; use equals or intValue.
     */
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

    /**
     * Returns only the separately sent name, never a value looked up from getServerityLevel().
     */
    public String getServerityLevelName() {
        return serverityLevelName;
    }

    public void setServerityLevelName(String serverityLevelName) {
        this.serverityLevelName = serverityLevelName;
    }

    public List<CommonItemApi> getServerityLevel() {
        return serverityLevel;
    }

    public void setServerityLevel(List<CommonItemApi> serverityLevel) {
        this.serverityLevel = serverityLevel;
    }

    public List<CommonItemApi> getUserLoginMethod() {
        return userLoginMethod;
    }

    public void setUserLoginMethod(List<CommonItemApi> userLoginMethod) {
        this.userLoginMethod = userLoginMethod;
    }

    public String getUserLoginMethodName() {
        return userLoginMethodName;
    }

    public void setUserLoginMethodName(String userLoginMethodName) {
        this.userLoginMethodName = userLoginMethodName;
    }

    public List<String> getUserEmailAddressData() {
        return userEmailAddressData;
    }

    public void setUserEmailAddressData(List<String> userEmailAddressData) {
        this.userEmailAddressData = userEmailAddressData;
    }

    public String getThreadDescFix() {
        return threadDescFix;
    }

    public void setThreadDescFix(String threadDescFix) {
        this.threadDescFix = threadDescFix;
    }

    public String getMinforFix() {
        return minforFix;
    }

    public void setMinforFix(String minforFix) {
        this.minforFix = minforFix;
    }

    /**
     * Returns the raw string, e.g. "2" or "1.5"; no unit or number format is enforced.
     */
    public String getHoursforFix() {
        return hoursforFix;
    }

    public void setHoursforFix(String hoursforFix) {
        this.hoursforFix = hoursforFix;
    }

    public String getSpecialToolsUsed() {
        return specialToolsUsed;
    }

    public void setSpecialToolsUsed(String specialToolsUsed) {
        this.specialToolsUsed = specialToolsUsed;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getAffectedUserDomain() {
        return affectedUserDomain;
    }

    public void setAffectedUserDomain(String affectedUserDomain) {
        this.affectedUserDomain = affectedUserDomain;
    }

    public String getUserEmailAddress() {
        return userEmailAddress;
    }

    public void setUserEmailAddress(String userEmailAddress) {
        this.userEmailAddress = userEmailAddress;
    }

    public String getSpecialToolsPart() {
        return specialToolsPart;
    }

    public void setSpecialToolsPart(String specialToolsPart) {
        this.specialToolsPart = specialToolsPart;
    }

    public String getPartsUsedParts() {
        return partsUsedParts;
    }

    public void setPartsUsedParts(String partsUsedParts) {
        this.partsUsedParts = partsUsedParts;
    }

    public String getPartUserDesc() {
        return partUserDesc;
    }

    public void setPartUserDesc(String partUserDesc) {
        this.partUserDesc = partUserDesc;
    }

    public List<ProductMatrix> getProductMatrix() {
        return productMatrix;
    }

    public void setProductMatrix(List<ProductMatrix> productMatrix) {
        this.productMatrix = productMatrix;
    }

    public List<RemindersData> getRemindersData() {
        return remindersData;
    }

    public void setRemindersData(List<RemindersData> remindersData) {
        this.remindersData = remindersData;
    }

    public List<CommonItemApi> getAdditionalInfoValue1() {
        return additionalInfoValue1;
    }

    public void setAdditionalInfoValue1(List<CommonItemApi> additionalInfoValue1) {
        this.additionalInfoValue1 = additionalInfoValue1;
    }

    public List<CommonItemApi> getAdditionalInfoValue2() {
        return additionalInfoValue2;
    }

    public void setAdditionalInfoValue2(List<CommonItemApi> additionalInfoValue2) {
        this.additionalInfoValue2 = additionalInfoValue2;
    }

    /**
     * Returns a String even though the neighbouring additionalInfoValue accessors return lists.
     */
    public String getAdditionalInfoValue3() {
        return additionalInfoValue3;
    }

    public void setAdditionalInfoValue3(String additionalInfoValue3) {
        this.additionalInfoValue3 = additionalInfoValue3;
    }

    public List<CommonItemApi> getTrimValue1() {
        return trimValue1;
    }

    public void setTrimValue1(List<CommonItemApi> trimValue1) {
        this.trimValue1 = trimValue1;
    }

    public List<CommonItemApi> getTrimValue2() {
        return trimValue2;
    }

    public void setTrimValue2(List<CommonItemApi> trimValue2) {
        this.trimValue2 = trimValue2;
    }

    public List<CommonItemApi> getTrimValue4() {
        return trimValue4;
    }

    public void setTrimValue4(List<CommonItemApi> trimValue4) {
        this.trimValue4 = trimValue4;
    }

    public List<CommonItemApi> getTrimValue5() {
        return trimValue5;
    }

    public void setTrimValue5(List<CommonItemApi> trimValue5) {
        this.trimValue5 = trimValue5;
    }

    public List<CommonItemApi> getTrimValue6() {
        return trimValue6;
    }

    public void setTrimValue6(List<CommonItemApi> trimValue6) {
        this.trimValue6 = trimValue6;
    }

    public String getAdditionalInfo3() {
        return additionalInfo3;
    }

    public void setAdditionalInfo3(String additionalInfo3) {
        this.additionalInfo3 = additionalInfo3;
    }

    /**
     * Returns the nested Comment list exactly as parsed, or null when the payload had no
     * postListData key.
     */
    public List<Comment> getPostListData() {
        return postListData;
    }

    public void setPostListData(List<Comment> postListData) {
        this.postListData = postListData;
    }

    public String getThreadCategoryStr() {
        return threadCategoryStr;
    }

    public void setThreadCategoryStr(String threadCategoryStr) {
        this.threadCategoryStr = threadCategoryStr;
    }

    /**
     * Boxed and possibly null, so a check such as getErrorCodeFlagInt() == 1 throws
     * NullPointerException when the key was missing.
     */
    public Integer getErrorCodeFlagInt() {
        return errorCodeFlagInt;
    }

    public void setErrorCodeFlagInt(Integer errorCodeFlagInt) {
        this.errorCodeFlagInt = errorCodeFlagInt;
    }

    public String getWebViewFlagStr() {
        return webViewFlagStr;
    }

    public void setWebViewFlagStr(String webViewFlagStr) {
        this.webViewFlagStr = webViewFlagStr;
    }

    public String getTechSupportStatusStr() {
        return techSupportStatusStr;
    }

    public void setTechSupportStatusStr(String techSupportStatusStr) {
        this.techSupportStatusStr = techSupportStatusStr;
    }

    public String getTechSupportStatusBgColorStr() {
        return techSupportStatusBgColorStr;
    }

    public void setTechSupportStatusBgColorStr(String techSupportStatusBgColorStr) {
        this.techSupportStatusBgColorStr = techSupportStatusBgColorStr;
    }

    public String getTechSupportStatusColorStr() {
        return techSupportStatusColorStr;
    }

    public void setTechSupportStatusColorStr(String techSupportStatusColorStr) {
        this.techSupportStatusColorStr = techSupportStatusColorStr;
    }

    public String getTechSupportAssignedUserIdStr() {
        return techSupportAssignedUserIdStr;
    }

    public void setTechSupportAssignedUserIdStr(String techSupportAssignedUserIdStr) {
        this.techSupportAssignedUserIdStr = techSupportAssignedUserIdStr;
    }

    public String getTechSupportAssignedTeamStr() {
        return techSupportAssignedTeamStr;
    }

    public void setTechSupportAssignedTeamStr(String techSupportAssignedTeamStr) {
        this.techSupportAssignedTeamStr = techSupportAssignedTeamStr;
    }

    public String getTechSupportAssignedProfileStr() {
        return techSupportAssignedProfileStr;
    }

    public void setTechSupportAssignedProfileStr(String techSupportAssignedProfileStr) {
        this.techSupportAssignedProfileStr = techSupportAssignedProfileStr;
    }

    public String getTechSupportAssignedUserNameStr() {
        return techSupportAssignedUserNameStr;
    }

    public void setTechSupportAssignedUserNameStr(String techSupportAssignedUserNameStr) {
        this.techSupportAssignedUserNameStr = techSupportAssignedUserNameStr;
    }

    public String getAssignedTeam() {
        return assignedTeam;
    }

    public void setAssignedTeam(String assignedTeam) {
        this.assignedTeam = assignedTeam;
    }

    public String getEscalationFlagStr() {
        return escalationFlagStr;
    }

    public void setEscalationFlagStr(String escalationFlagStr) {
        this.escalationFlagStr = escalationFlagStr;
    }

    /**
     * These fields are declared after the accessors; Gson reads every declared field of the class,
     * so their position makes no difference to parsing.
     */
    @SerializedName("flag1LikeCount")
    @Expose
    private Integer flag1LikeCount;
    /**
     * Gson's Boolean reading takes JSON true or false, or a string passed to Boolean.parseBoolean;
     * a numeric 1 here fails the parse, unlike the Integer status fields earlier.
     */
    @SerializedName("flag1LikeStatus")
    @Expose
    private Boolean flag1LikeStatus;
    @SerializedName("flag1PinCount")
    @Expose
    private Integer flag1PinCount;
    @SerializedName("flag1PinStatus")
    @Expose
    private Boolean flag1PinStatus;
    @SerializedName("flag2Count")
    @Expose
    private Integer flag2Count;
    @SerializedName("flag2Status")
    @Expose
    private Boolean flag2Status;
    @SerializedName("taggedUserId")
    @Expose
    private String taggedUserId;
    /**
     * A String key, so "threadpostId": 42 is kept as "42", unlike the Integer postId.
     */
    @SerializedName("threadpostId")
    @Expose
    private String threadpostId;
    @SerializedName("addDate")
    @Expose
    private String addDate;
    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * Gson binds by field name via the annotation, so the accessor names getFName and getSName
     * play no part in how this value is parsed.
     */
    @SerializedName("fName")
    @Expose
    private String fName;
    @SerializedName("sName")
    @Expose
    private String sName;
    @SerializedName("categoryType")
    @Expose
    private String categoryType;
    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;
    @SerializedName("serialNumberText")
    @Expose
    private String serialNumberText;
    @SerializedName("biggerVin")
    @Expose
    private String biggerVin;
    /**
     * No initializer, which gives the same null default as the explicit "= null" on the earlier
     * lists.
     */
    @SerializedName("threadImage")
    @Expose
    private List<UploadContent> threadImage;
    @SerializedName("replyImages")
    @Expose
    private List<UploadContent> replyImages;
    @SerializedName("replyVideos")
    @Expose
    private List<UploadContent> replyVideos;

    public Integer getFlag1LikeCount() {
        return flag1LikeCount;
    }

    public void setFlag1LikeCount(Integer flag1LikeCount) {
        this.flag1LikeCount = flag1LikeCount;
    }

    /**
     * Boxed and possibly null: using the result directly in an if statement unboxes it and throws
     * NullPointerException when the key was absent.
     */
    public Boolean getFlag1LikeStatus() {
        return flag1LikeStatus;
    }

    public void setFlag1LikeStatus(Boolean flag1LikeStatus) {
        this.flag1LikeStatus = flag1LikeStatus;
    }

    public Integer getFlag1PinCount() {
        return flag1PinCount;
    }

    public void setFlag1PinCount(Integer flag1PinCount) {
        this.flag1PinCount = flag1PinCount;
    }

    public Boolean getFlag1PinStatus() {
        return flag1PinStatus;
    }

    public void setFlag1PinStatus(Boolean flag1PinStatus) {
        this.flag1PinStatus = flag1PinStatus;
    }

    public Integer getFlag2Count() {
        return flag2Count;
    }

    public void setFlag2Count(Integer flag2Count) {
        this.flag2Count = flag2Count;
    }

    /**
     * Same null rule as the flag1 statuses; Boolean.TRUE.equals(getFlag2Status()) treats absent as
     * false without throwing.
     */
    public Boolean getFlag2Status() {
        return flag2Status;
    }

    public void setFlag2Status(Boolean flag2Status) {
        this.flag2Status = flag2Status;
    }

    public String getTaggedUserId() {
        return taggedUserId;
    }

    public void setTaggedUserId(String taggedUserId) {
        this.taggedUserId = taggedUserId;
    }

    public String getThreadpostId() {
        return threadpostId;
    }

    public void setThreadpostId(String threadpostId) {
        this.threadpostId = threadpostId;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumberText() {
        return serialNumberText;
    }

    public void setSerialNumberText(String serialNumberText) {
        this.serialNumberText = serialNumberText;
    }

    public String getBiggerVin() {
        return biggerVin;
    }

    public void setBiggerVin(String biggerVin) {
        this.biggerVin = biggerVin;
    }

    /**
     * Returns the stored list itself; edits made through it change what a later serialization of
     * this object writes.
     */
    public List<UploadContent> getThreadImage() {
        return threadImage;
    }

    public void setThreadImage(List<UploadContent> threadImage) {
        this.threadImage = threadImage;
    }

    public List<UploadContent> getReplyImages() {
        return replyImages;
    }

    public void setReplyImages(List<UploadContent> replyImages) {
        this.replyImages = replyImages;
    }

    public List<UploadContent> getReplyVideos() {
        return replyVideos;
    }

    /**
     * Stores the reference as given; passing null clears the replyVideos value for later reads and
     * leaves it out of default Gson output.
     */
    public void setReplyVideos(List<UploadContent> replyVideos) {
        this.replyVideos = replyVideos;
    }
}
