/*
 * Mirrors one thread row of an escalation response as plain fields with getters and setters. Gson
 * binds each field to the JSON key in its annotation, which is why snake_case keys such as
 * "thread_id" and capitalised ones such as "Territory" map onto camelCase fields. The class has no
 * logic, ordering or validation: every value, including dates, colours and statuses, is kept
 * exactly as the JSON gives it. Counters and flags are boxed Integer and all text is String, so
 * any key that is absent or null in the response leaves its field null.
 */
package com.misarel.mahleforum.model.response.Escalation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EscalationThread {

    /**
     * Kept as the raw string from the response; nothing here checks whether it is a URL or a path.
     */
    @SerializedName("profileImg")
    @Expose
    private String profileImg;
    /**
     * An Integer code, not a boolean; this class gives its values no meaning, so compare against
     * the numbers the server sends.
     */
    @SerializedName("availability")
    @Expose
    private Integer availability;
    /**
     * Paired with "make" further down: both are read from separate keys, and neither is derived
     * from the other here, so they may differ.
     */
    @SerializedName("make_original")
    @Expose
    private String makeOriginal;
    /**
     * Same pairing as above, for "model_original" against "model".
     */
    @SerializedName("model_original")
    @Expose
    private String modelOriginal;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    /**
     * The four counters that follow are boxed; a row whose JSON omits one leaves null, so
     * arithmetic such as likeCount + 1 needs a null check first.
     */
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("pinCount")
    @Expose
    private Integer pinCount;
    @SerializedName("plusOneCount")
    @Expose
    private Integer plusOneCount;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;
    /**
     * Despite the name this is an Integer, not comment text; a JSON value here that is not a whole
     * number makes Gson fail the whole parse.
     */
    @SerializedName("comment")
    @Expose
    private Integer comment;
    /**
     * Paired with escalatedTypeValue further down, read from key "escalated_type_value"; the two
     * are stored independently.
     */
    @SerializedName("escalated_type")
    @Expose
    private String escalatedType;
    @SerializedName("newThreadTypeSelect")
    @Expose
    private String newThreadTypeSelect;
    /**
     * One of three colour strings in this row, alongside "ColorCode" and "bgColor"; each comes
     * from its own key and none is computed here.
     */
    @SerializedName("threadStatusColor")
    @Expose
    private String threadStatusColor;
    /**
     * Integer status fields, separate from the likeCount and pinCount totals above; flagStatus
     * near the end is typed the same way.
     */
    @SerializedName("likeStatus")
    @Expose
    private Integer likeStatus;
    @SerializedName("pinStatus")
    @Expose
    private Integer pinStatus;
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * Unlike likeStatus and pinStatus, this status is a String, so compare it with equals rather
     * than ==.
     */
    @SerializedName("thread_assign_status")
    @Expose
    private String threadAssignStatus;
    /**
     * Three timestamps are kept as unparsed strings under different keys; no format is enforced,
     * so sorting or comparing them needs parsing by the caller.
     */
    @SerializedName("thread_created_on")
    @Expose
    private String threadCreatedOn;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("createdOnNew")
    @Expose
    private String createdOnNew;
    /**
     * fixStatus is text while fixPostStatus just below is an Integer, so the two cannot be
     * compared directly.
     */
    @SerializedName("fixStatus")
    @Expose
    private String fixStatus;
    @SerializedName("fixPostStatus")
    @Expose
    private Integer fixPostStatus;
    /**
     * The thread id is a String; a numeric id in the JSON is still accepted, because Gson's String
     * adapter reads numbers as text.
     */
    @SerializedName("thread_id")
    @Expose
    private String threadId;
    @SerializedName("thread_title")
    @Expose
    private String threadTitle;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("threadStatus")
    @Expose
    private String threadStatus;
    /**
     * userId is a String, like threadId, so equality checks between ids should use equals.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Raw value of "file_path", stored without any resolution against a base path.
     */
    @SerializedName("file_path")
    @Expose
    private String filePath;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * year is a String, so an empty or non-numeric value passes through unchanged, and any numeric
     * use must parse it.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("dealer_code")
    @Expose
    private String dealerCode;
    @SerializedName("dealer_name")
    @Expose
    private String dealerName;
    /**
     * Keys "Territory" and "ColorCode" start with capitals; the annotation must match that exact
     * case, because Gson's key lookup is case-sensitive.
     */
    @SerializedName("Territory")
    @Expose
    private String territory;
    @SerializedName("ColorCode")
    @Expose
    private String colorCode;
    @SerializedName("bgColor")
    @Expose
    private String bgColor;
    @SerializedName("escalated_type_value")
    @Expose
    private String escalatedTypeValue;
    /**
     * closeStatus is a String while flagStatus below is an Integer; check the type before writing
     * a comparison.
     */
    @SerializedName("closeStatus")
    @Expose
    private String closeStatus;
    @SerializedName("flagStatus")
    @Expose
    private Integer flagStatus;

    /**
     * The accessors below come in get/set pairs that read or overwrite one field with no checks.
     * Their order differs from the field order, which does not affect Gson, since it binds fields,
     * not methods.
     */
    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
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

    public String getMakeOriginal() {
        return makeOriginal;
    }

    public void setMakeOriginal(String makeOriginal) {
        this.makeOriginal = makeOriginal;
    }

    public String getModelOriginal() {
        return modelOriginal;
    }

    public void setModelOriginal(String modelOriginal) {
        this.modelOriginal = modelOriginal;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public String getThreadCreatedOn() {
        return threadCreatedOn;
    }

    public void setThreadCreatedOn(String threadCreatedOn) {
        this.threadCreatedOn = threadCreatedOn;
    }

    public String getThreadStatus() {
        return threadStatus;
    }

    public void setThreadStatus(String threadStatus) {
        this.threadStatus = threadStatus;
    }

    public String getThreadAssignStatus() {
        return threadAssignStatus;
    }

    public void setThreadAssignStatus(String threadAssignStatus) {
        this.threadAssignStatus = threadAssignStatus;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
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

    public String getEscalatedType() {
        return escalatedType;
    }

    public void setEscalatedType(String escalatedType) {
        this.escalatedType = escalatedType;
    }

    public String getEscalatedTypeValue() {
        return escalatedTypeValue;
    }

    public void setEscalatedTypeValue(String escalatedTypeValue) {
        this.escalatedTypeValue = escalatedTypeValue;
    }

    public String getNewThreadTypeSelect() {
        return newThreadTypeSelect;
    }

    public void setNewThreadTypeSelect(String newThreadTypeSelect) {
        this.newThreadTypeSelect = newThreadTypeSelect;
    }

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getThreadStatusColor() {
        return threadStatusColor;
    }

    public void setThreadStatusColor(String threadStatusColor) {
        this.threadStatusColor = threadStatusColor;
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

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Returns the Integer read from "comment", or null when the key was absent.
     */
    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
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

}
