/*
 * Holds one forum thread-and-post record as a plain Gson data object. Each private field is tied
 * by @SerializedName to a JSON key. Gson fills the fields when it parses a response, and the app
 * reads them back through the getters. The fields cover the thread's vehicle and trouble-code
 * details, the post and its author, close, fix and escalation state, mentions, sharing, chat and
 * display colors. There is no logic beyond storing and returning values, and no call order is
 * needed. An instance built with the no-argument constructor and filled through setters works the
 * same way.
 */
package com.misarel.mahleforum.model.response.display_Notification;

import com.misarel.mahleforum.model.response.thread.CurrentDtc;
import com.misarel.mahleforum.model.response.thread.Image;
import com.misarel.mahleforum.model.response.thread.Link;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills instances by reflection and sets fields directly, so the setters are for app code
 * only. Four fields start with non-null defaults. Every other field stays null when its key is
 * absent from the JSON. Readers must therefore null-check before calling String methods or
 * unboxing an Integer.
 */
public class ThreadPost {

    @SerializedName("contributor_id")
    private String contributorId;
    @SerializedName("contributor_domain_id")
    private String contributorDomainId;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("android_notes")
    private String androidNotes;
    @SerializedName("android_store_url")
    private String androidStoreUrl;
    @SerializedName("thread_title")
    private String threadTitle;
    @SerializedName("model_make")
    private String modelMake;
    @SerializedName("model_name")
    private String modelName;
    @SerializedName("model_year")
    private String modelYear;
    @SerializedName("trouble_system")
    private String troubleSystem;
    @SerializedName("trouble_system_other")
    private String troubleSystemOther;
    /**
     * odometer and miles are separate keys kept as unparsed text. Nothing here relates one to the
     * other, converts units or checks that either holds a number.
     */
    @SerializedName("odometer")
    private String odometer;
    @SerializedName("miles")
    private String miles;
    @SerializedName("vin_no")
    private String vinNo;
    @SerializedName("tech_tags")
    private String techTags;
    @SerializedName("auto_post_id")
    private String autoPostId;
    @SerializedName("thread_type")
    private String threadType;
    @SerializedName("vehiclecarimage")
    private String vehiclecarimage;
    /**
     * The explicit null is the same as the default value. A missing trim key gives null rather
     * than an empty list, so check for null before iterating, as with every list field in this
     * class.
     */
    @SerializedName("trim")
    private List<String> trim = null;
    @SerializedName("current_dtc")
    private List<CurrentDtc> currentDtc = null;
    /**
     * The element type is Object, so Gson uses its generic mapping for each element. A JSON object
     * becomes a Map, a JSON number becomes a Double and a string stays a String. Code reading
     * these elements must check or cast each one itself.
     */
    @SerializedName("historic_dtc")
    private List<Object> historicDtc = null;
    @SerializedName("created_on")
    private String createdOn;
    @SerializedName("updated_on")
    private String updatedOn;
    /**
     * createdOn and createdOnNew come from two separate keys and are both plain text. No date
     * parsing or formatting happens here, so whatever format the server sends is passed through
     * unchanged.
     */
    @SerializedName("created_on_new")
    private String createdOnNew;
    @SerializedName("view")
    private String view;
    /**
     * Declared as Object, so this field accepts any JSON shape: a Map for an object, a List for an
     * array, or a Double, String or Boolean for a scalar.
     */
    @SerializedName("subscription_view")
    private Object subscriptionView;
    /**
     * comment is an Integer while view and the like and pin counts are Strings, so numeric-looking
     * values differ in type across fields. getComment() returns null when the key is missing, and
     * assigning that to an int throws NullPointerException.
     */
    @SerializedName("comment")
    private Integer comment;
    @SerializedName("last_post_created_on")
    private String lastPostCreatedOn;
    @SerializedName("post_id")
    private String postId;
    @SerializedName("domain_id")
    private String domainId;
    @SerializedName("content")
    private String content;
    /**
     * These three Integer fields have their accessors near the end of the class; member order has
     * no effect on Gson. They are null when the key is absent. For example, getChatType() == 1
     * unboxes the value and throws NullPointerException on a response without chatType, while
     * Integer.valueOf(1).equals(getChatType()) returns false.
     */
    @SerializedName("messageType")
    private Integer messageType;
    @SerializedName("chatGroupId")
    private Integer chatGroupId;
    @SerializedName("chatType")
    private Integer chatType;
    @SerializedName("post_type")
    private String postType;
    @SerializedName("post_status")
    private String postStatus;
    @SerializedName("upload_count")
    private String uploadCount;
    /**
     * These three status flags are Integer while the other status fields in this class are String.
     * Code must compare them by number, not by text.
     */
    @SerializedName("like_status")
    private Integer likeStatus;
    @SerializedName("pin_status")
    private Integer pinStatus;
    @SerializedName("flag_status")
    private Integer flagStatus;
    @SerializedName("post_created_on")
    private String postCreatedOn;
    @SerializedName("post_updated_on")
    private String postUpdatedOn;
    @SerializedName("upload_status")
    private String uploadStatus;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("owner")
    private String owner;
    @SerializedName("user_manager_id")
    private String userManagerId;
    @SerializedName("business_name")
    private String businessName;
    @SerializedName("badgestatus")
    private String badgestatus;
    @SerializedName("badge_image")
    private String badgeImage;
    @SerializedName("user_city")
    private String userCity;
    @SerializedName("user_state")
    private String userState;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("profile_image")
    private String profileImage;
    @SerializedName("user_email")
    private String userEmail;
    /**
     * likeCount and pinCount are text, while subscriptionPinCount and the two thread_count_status
     * values are Integer. To add one to a like count of "4", use Integer.parseInt("4") + 1, which
     * gives 5. parseInt throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("like_count")
    private String likeCount;
    @SerializedName("pin_count")
    private String pinCount;
    @SerializedName("subscription_pin_count")
    private Integer subscriptionPinCount;
    @SerializedName("thread_count_status_fix")
    private Integer threadCountStatusFix;
    @SerializedName("thread_count_status_helpful")
    private Integer threadCountStatusHelpful;
    /**
     * Four separate close keys are kept as raw strings. closeDate and closeDateNew are independent
     * fields, and nothing here keeps them consistent with each other or with closeStatus.
     */
    @SerializedName("close_status")
    private String closeStatus;
    @SerializedName("close_date")
    private String closeDate;
    @SerializedName("close_post_status")
    private String closePostStatus;
    @SerializedName("close_date_new")
    private String closeDateNew;
    @SerializedName("fix_status")
    private String fixStatus;
    @SerializedName("fix_post_status")
    private String fixPostStatus;
    @SerializedName("links")
    private List<Link> links = null;
    @SerializedName("image")
    private List<Image> image = null;
    @SerializedName("bulb_fix_count")
    private String bulbFixCount;
    @SerializedName("bulb_helpful_count")
    private String bulbHelpfulCount;
    @SerializedName("auto_post_count")
    private String autoPostCount;
    /**
     * Each element is deserialized as an EditHistory via Gson's typed-list handling. Like the
     * other lists, this one is null, not empty, when the key is absent.
     */
    @SerializedName("edit_history")
    private List<EditHistory> editHistory = null;
    @SerializedName("edit_updated_on")
    private String editUpdatedOn;
    @SerializedName("edit_updated_on_flag")
    private String editUpdatedOnFlag;
    @SerializedName("availability")
    private String availability;
    @SerializedName("post_status_desc")
    private String postStatusDesc;
    @SerializedName("post_status_by")
    private String postStatusBy;
    @SerializedName("post_status_by_email")
    private String postStatusByEmail;
    @SerializedName("auto_post_domain_id")
    private String autoPostDomainId;
    @SerializedName("auto_post_thread_id")
    private String autoPostThreadId;
    @SerializedName("auto_post_thread_posted_by")
    private String autoPostThreadPostedBy;
    /**
     * The JSON key is all lowercase while the field is camel case. Gson matches keys by exact,
     * case-sensitive spelling, so the annotation must keep this lowercase form.
     */
    @SerializedName("newthreadtypeselect")
    private String newThreadTypeSelect;
    @SerializedName("created_on_mobile")
    private String createdOnMobile;
    @SerializedName("created_on_app_update")
    private String createdOnAppUpdate;
    @SerializedName("text_show_title")
    private String textShowTitle;
    @SerializedName("text_show_content")
    private String textShowContent;
    /**
     * The JSON key starts with a capital letter and is spelled WorkstreamsList, while the field is
     * workstreamList. Because Gson matching is case-sensitive, the annotation's exact spelling is
     * what binds the value.
     */
    @SerializedName("WorkstreamsList")
    private List<Workstream> workstreamList;
    /**
     * groupsId arrives as a single String while groupsNames is a typed list. This class does not
     * parse one into the other or check that they agree.
     */
    @SerializedName("groups_id")
    private String groupsId;
    @SerializedName("groups_names")
    private List<GroupsNames> groupsNames;

    /**
     * Several escalation fields are named differently from their keys: escalated_date fills
     * escalateDate, escalation_type fills escalateType, escalated_by fills escalateBy,
     * esc_color_codes fills escalateColorCode and esc_imageURL fills escalateIconImageUrl. Search
     * the JSON by the annotation value, not by the Java name.
     */
    @SerializedName("escalated_date")
    private String escalateDate;

    @SerializedName("escalate_status")
    private String escalateStatus;

    @SerializedName("escalate_status_land")
    private String escalateStatusLand;

    @SerializedName("escalation_type")
    private String escalateType;

    @SerializedName("escalated_by")
    private String escalateBy;

    /**
     * Both color values are kept as text. Nothing here parses them into color integers, so a
     * malformed value only fails where some caller converts it.
     */
    @SerializedName("esc_color_codes")
    private String escalateColorCode;

    @SerializedName("esc_color_codesvalue")
    private String escalateColorCodeValue;

    @SerializedName("esc_imageURL")
    private String escalateIconImageUrl;

    /**
     * Every accessor in this class is a bare read or write of one field, with no validation,
     * copying or notification. Setters accept null and any text without complaint.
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

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public String getModelMake() {
        return modelMake;
    }

    public void setModelMake(String modelMake) {
        this.modelMake = modelMake;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public String getTroubleSystem() {
        return troubleSystem;
    }

    public void setTroubleSystem(String troubleSystem) {
        this.troubleSystem = troubleSystem;
    }

    public String getTroubleSystemOther() {
        return troubleSystemOther;
    }

    public void setTroubleSystemOther(String troubleSystemOther) {
        this.troubleSystemOther = troubleSystemOther;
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

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getTechTags() {
        return techTags;
    }

    public void setTechTags(String techTags) {
        this.techTags = techTags;
    }

    public String getAutoPostId() {
        return autoPostId;
    }

    public void setAutoPostId(String autoPostId) {
        this.autoPostId = autoPostId;
    }

    public String getThreadType() {
        return threadType;
    }

    public void setThreadType(String threadType) {
        this.threadType = threadType;
    }

    public String getVehiclecarimage() {
        return vehiclecarimage;
    }

    public void setVehiclecarimage(String vehiclecarimage) {
        this.vehiclecarimage = vehiclecarimage;
    }

    /**
     * This returns the stored list itself, not a copy. Adding to or clearing it changes this
     * object's trim for every holder of the reference. The same applies to each list getter and
     * setter below.
     */
    public List<String> getTrim() {
        return trim;
    }

    public void setTrim(List<String> trim) {
        this.trim = trim;
    }

    public List<CurrentDtc> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<CurrentDtc> currentDtc) {
        this.currentDtc = currentDtc;
    }

    public List<Object> getHistoricDtc() {
        return historicDtc;
    }

    public void setHistoricDtc(List<Object> historicDtc) {
        this.historicDtc = historicDtc;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getCreatedOnNew() {
        return createdOnNew;
    }

    public void setCreatedOnNew(String createdOnNew) {
        this.createdOnNew = createdOnNew;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    /**
     * The result is whatever generic value Gson produced for subscription_view, so callers must
     * check its runtime type before using it.
     */
    public Object getSubscriptionView() {
        return subscriptionView;
    }

    public void setSubscriptionView(Object subscriptionView) {
        this.subscriptionView = subscriptionView;
    }

    /**
     * This may return null when the response has no comment key. Unboxing it, as in int c =
     * getComment(), then throws NullPointerException.
     */
    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public String getLastPostCreatedOn() {
        return lastPostCreatedOn;
    }

    public void setLastPostCreatedOn(String lastPostCreatedOn) {
        this.lastPostCreatedOn = lastPostCreatedOn;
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

    public String getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    public String getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(String uploadCount) {
        this.uploadCount = uploadCount;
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

    public String getPostCreatedOn() {
        return postCreatedOn;
    }

    public void setPostCreatedOn(String postCreatedOn) {
        this.postCreatedOn = postCreatedOn;
    }

    public String getPostUpdatedOn() {
        return postUpdatedOn;
    }

    public void setPostUpdatedOn(String postUpdatedOn) {
        this.postUpdatedOn = postUpdatedOn;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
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

    public String getUserManagerId() {
        return userManagerId;
    }

    public void setUserManagerId(String userManagerId) {
        this.userManagerId = userManagerId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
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

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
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

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getPinCount() {
        return pinCount;
    }

    public void setPinCount(String pinCount) {
        this.pinCount = pinCount;
    }

    public Integer getSubscriptionPinCount() {
        return subscriptionPinCount;
    }

    public void setSubscriptionPinCount(Integer subscriptionPinCount) {
        this.subscriptionPinCount = subscriptionPinCount;
    }

    public Integer getThreadCountStatusFix() {
        return threadCountStatusFix;
    }

    public void setThreadCountStatusFix(Integer threadCountStatusFix) {
        this.threadCountStatusFix = threadCountStatusFix;
    }

    public Integer getThreadCountStatusHelpful() {
        return threadCountStatusHelpful;
    }

    public void setThreadCountStatusHelpful(Integer threadCountStatusHelpful) {
        this.threadCountStatusHelpful = threadCountStatusHelpful;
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

    public String getClosePostStatus() {
        return closePostStatus;
    }

    public void setClosePostStatus(String closePostStatus) {
        this.closePostStatus = closePostStatus;
    }

    public String getCloseDateNew() {
        return closeDateNew;
    }

    public void setCloseDateNew(String closeDateNew) {
        this.closeDateNew = closeDateNew;
    }

    public String getFixStatus() {
        return fixStatus;
    }

    public void setFixStatus(String fixStatus) {
        this.fixStatus = fixStatus;
    }

    public String getFixPostStatus() {
        return fixPostStatus;
    }

    public void setFixPostStatus(String fixPostStatus) {
        this.fixPostStatus = fixPostStatus;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public List<Image> getImage() {
        return image;
    }

    public void setImage(List<Image> image) {
        this.image = image;
    }

    public String getBulbFixCount() {
        return bulbFixCount;
    }

    public void setBulbFixCount(String bulbFixCount) {
        this.bulbFixCount = bulbFixCount;
    }

    public String getBulbHelpfulCount() {
        return bulbHelpfulCount;
    }

    public void setBulbHelpfulCount(String bulbHelpfulCount) {
        this.bulbHelpfulCount = bulbHelpfulCount;
    }

    public String getAutoPostCount() {
        return autoPostCount;
    }

    public void setAutoPostCount(String autoPostCount) {
        this.autoPostCount = autoPostCount;
    }

    public List<EditHistory> getEditHistory() {
        return editHistory;
    }

    public void setEditHistory(List<EditHistory> editHistory) {
        this.editHistory = editHistory;
    }

    public String getEditUpdatedOn() {
        return editUpdatedOn;
    }

    public void setEditUpdatedOn(String editUpdatedOn) {
        this.editUpdatedOn = editUpdatedOn;
    }

    public String getEditUpdatedOnFlag() {
        return editUpdatedOnFlag;
    }

    public void setEditUpdatedOnFlag(String editUpdatedOnFlag) {
        this.editUpdatedOnFlag = editUpdatedOnFlag;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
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

    public String getAutoPostDomainId() {
        return autoPostDomainId;
    }

    public void setAutoPostDomainId(String autoPostDomainId) {
        this.autoPostDomainId = autoPostDomainId;
    }

    public String getAutoPostThreadId() {
        return autoPostThreadId;
    }

    public void setAutoPostThreadId(String autoPostThreadId) {
        this.autoPostThreadId = autoPostThreadId;
    }

    public String getAutoPostThreadPostedBy() {
        return autoPostThreadPostedBy;
    }

    public void setAutoPostThreadPostedBy(String autoPostThreadPostedBy) {
        this.autoPostThreadPostedBy = autoPostThreadPostedBy;
    }

    public String getNewThreadTypeSelect() {
        return newThreadTypeSelect;
    }

    public void setNewThreadTypeSelect(String newThreadTypeSelect) {
        this.newThreadTypeSelect = newThreadTypeSelect;
    }

    public String getCreatedOnMobile() {
        return createdOnMobile;
    }

    public void setCreatedOnMobile(String createdOnMobile) {
        this.createdOnMobile = createdOnMobile;
    }

    public String getCreatedOnAppUpdate() {
        return createdOnAppUpdate;
    }

    public void setCreatedOnAppUpdate(String createdOnAppUpdate) {
        this.createdOnAppUpdate = createdOnAppUpdate;
    }

    public String getTextShowTitle() {
        return textShowTitle;
    }

    public void setTextShowTitle(String textShowTitle) {
        this.textShowTitle = textShowTitle;
    }

    public String getTextShowContent() {
        return textShowContent;
    }

    public void setTextShowContent(String textShowContent) {
        this.textShowContent = textShowContent;
    }

    /**
     * These accessors sit far from their fields, which are declared near the top of the class.
     * Their position does not affect how Gson binds the values.
     */
    public String getAndroidNotes() {
        return androidNotes;
    }

    public void setAndroidNotes(String androidNotes) {
        this.androidNotes = androidNotes;
    }

    public String getAndroidStoreUrl() {
        return androidStoreUrl;
    }

    public void setAndroidStoreUrl(String androidStoreUrl) {
        this.androidStoreUrl = androidStoreUrl;
    }

    public List<Workstream> getWorkstreamList() {
        return workstreamList;
    }

    public void setWorkstreamList(List<Workstream> workstreamList) {
        this.workstreamList = workstreamList;
    }

    public String getGroupsId() {
        return groupsId;
    }

    public void setGroupsId(String groupsId) {
        this.groupsId = groupsId;
    }

    public List<GroupsNames> getGroupsNames() {
        return groupsNames;
    }

    public void setGroupsNames(List<GroupsNames> groupsNames) {
        this.groupsNames = groupsNames;
    }

    /**
     * Returns the value read from the JSON key escalated_date, not from a key named escalate_date.
     */
    public String getEscalateDate() {
        return escalateDate;
    }

    public void setEscalateDate(String escalateDate) {
        this.escalateDate = escalateDate;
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

    public String getEscalateType() {
        return escalateType;
    }

    public void setEscalateType(String escalateType) {
        this.escalateType = escalateType;
    }

    public String getEscalateBy() {
        return escalateBy;
    }

    public void setEscalateBy(String escalateBy) {
        this.escalateBy = escalateBy;
    }

    public String getEscalateColorCode() {
        return escalateColorCode;
    }

    public void setEscalateColorCode(String escalateColorCode) {
        this.escalateColorCode = escalateColorCode;
    }

    public String getEscalateColorCodeValue() {
        return escalateColorCodeValue;
    }

    public void setEscalateColorCodeValue(String escalateColorCodeValue) {
        this.escalateColorCodeValue = escalateColorCodeValue;
    }

    public String getEscalateIconImageUrl() {
        return escalateIconImageUrl;
    }

    public void setEscalateIconImageUrl(String escalateIconImageUrl) {
        this.escalateIconImageUrl = escalateIconImageUrl;
    }


    /**
     * The stored type is Integer, so this returns null when chatType was absent. Compare it with
     * equals or after a null check.
     */
    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public Integer getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(Integer chatGroupId) {
        this.chatGroupId = chatGroupId;
    }


    /****Mentions****/

    @SerializedName("mentionUserList")
    private String mentionUserList;

    /**
     * mentionUserList and mentionContent are each a single String exactly as received. No
     * splitting into separate users or mention spans is done here.
     */
    @SerializedName("mentionContent")
    private String mentionContent;

    /**
     * Three mention color keys are kept as text, one each for normal, inactive and unread
     * mentions. No conversion to a color value happens here.
     */
    @SerializedName("mentionColorCode")
    private String mentionColorCode;

    @SerializedName("mentionInActiveColorCode")
    private String mentionInActiveColorCode;

    @SerializedName("mentionUnReadColorCode")
    private String mentionUnReadColorCode;

    public String getMentionContent() {
        return mentionContent;
    }

    public void setMentionContent(String mentionContent) {
        this.mentionContent = mentionContent;
    }

    public String getMentionUserList() {
        return mentionUserList;
    }

    public void setMentionUserList(String mentionUserList) {
        this.mentionUserList = mentionUserList;
    }


    public String getMentionColorCode() {
        return mentionColorCode;
    }

    public void setMentionColorCode(String mentionColorCode) {
        this.mentionColorCode = mentionColorCode;
    }

    public String getMentionInActiveColorCode() {
        return mentionInActiveColorCode;
    }

    public void setMentionInActiveColorCode(String mentionInActiveColorCode) {
        this.mentionInActiveColorCode = mentionInActiveColorCode;
    }

    public String getMentionUnReadColorCode() {
        return mentionUnReadColorCode;
    }

    public void setMentionUnReadColorCode(String mentionUnReadColorCode) {
        this.mentionUnReadColorCode = mentionUnReadColorCode;
    }

    /**
     * shareType is numeric while shareData is raw text. Any structure inside shareData has to be
     * parsed by the caller, because this class stores it untouched.
     */
    @SerializedName("shareType")
    private Integer shareType;


    @SerializedName("shareData")
    private String shareData;

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public String getShareData() {
        return shareData;
    }

    public void setShareData(String shareData) {
        this.shareData = shareData;
    }

    /**
     * forwardChatId is an Integer, so it is null rather than 0 when the key is missing.
     */
    @SerializedName("forwardChatId")
    private Integer forwardChatId;

    public Integer getForwardChatId() {
        return forwardChatId;
    }

    public void setForwardChatId(Integer forwardChatId) {
        this.forwardChatId = forwardChatId;
    }

    /**
     * bgStartColor and bgEndColor are independent fields. Either one can be set without the other,
     * and nothing here checks that both are present.
     */
    @SerializedName("bgStartColor")
    private String bgStartColor;

    @SerializedName("bgEndColor")
    private String bgEndColor;

    public String getBgStartColor() {
        return bgStartColor;
    }

    public void setBgStartColor(String bgStartColor) {
        this.bgStartColor = bgStartColor;
    }

    public String getBgEndColor() {
        return bgEndColor;
    }

    public void setBgEndColor(String bgEndColor) {
        this.bgEndColor = bgEndColor;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    /**
     * Starts at 0 instead of null, so a response without summitFix leaves 0 and unboxing does not
     * throw. An explicit JSON null still replaces it with null, because Gson assigns null to
     * non-primitive fields. Calling setSummitFix(null) has the same effect.
     */
    @SerializedName("summitFix")
    private Integer summitFix = 0;
    public Integer getSummitFix() {
        return summitFix;
    }
    public void setSummitFix(Integer summitFix) {
        this.summitFix = summitFix;
    }



    /**
     * Defaults to an empty string, so a response without this key leaves "" rather than null. An
     * explicit JSON null or setProfileUpdateDate(null) still stores null.
     */
    @SerializedName("profileUpdateDate")
    private String profileUpdateDate = "";
    public String getProfileUpdateDate() {
        return profileUpdateDate;
    }
    public void setProfileUpdateDate(String profileUpdateDate) {
        this.profileUpdateDate = profileUpdateDate;
    }


    /**
     * Defaults to 0 when the key is absent. It becomes null only through an explicit JSON null or
     * setAttachmentCounts(null).
     */
    @SerializedName("attachmentCounts")
    private Integer attachmentCounts = 0;

    /**
     * Gson creates instances through this no-argument constructor, so all defaults are in place
     * before any JSON values are assigned. Java runs field initializers before the constructor
     * body whatever their position in the source. mediaDescription has no initializer of its own,
     * so the "" set here remains unless the JSON or a setter replaces it.
     */
    public ThreadPost() {
        mediaDescription = "";
    }

    public Integer getAttachmentCounts() {
        return attachmentCounts;
    }
    public void setAttachmentCounts(Integer attachmentCounts) {
        this.attachmentCounts = attachmentCounts;
    }

    @Expose
    @SerializedName("mediaDescription")
    private String mediaDescription;

    /**
     * Returns "" when the response has no mediaDescription key, because of the constructor's
     * default. It returns null only when the JSON sends null or a caller set null.
     */
    public String getMediaDescription() {
        return mediaDescription;
    }
    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }


}
