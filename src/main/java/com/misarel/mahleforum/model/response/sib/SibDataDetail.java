/*
 * Holds the full detail of one record as Gson reads it from JSON: identity and reference, desktop
 * and mobile images, release date, complaint categories, symptom, system selection and model data,
 * a list of SibAction entries, a list of WorkstreamsInfo, creator and updater details, like, pin
 * and view figures, and a status with its color. Every field is @Expose-annotated and has a plain
 * getter and setter with no validation, so whatever the JSON holds, null included, is passed
 * through as is.
 */
package com.misarel.mahleforum.model.response.sib;

import com.misarel.mahleforum.model.response.common.WorkstreamsInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SibDataDetail {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * isDefaultImg is an Integer rather than a Boolean, so Gson rejects a JSON true or false here
     * with a parse error, and callers have to compare the number itself.
     */
    @SerializedName("isDefaultImg")
    @Expose
    private Integer isDefaultImg;
    /**
     * Desktop and mobile image names come as two separate strings; nothing here picks one by
     * screen size.
     */
    @SerializedName("sibImageDesktop")
    @Expose
    private String sibImageDesktop;
    @SerializedName("sibImageMobile")
    @Expose
    private String sibImageMobile;
    @SerializedName("sibRef")
    @Expose
    private String sibRef;
    /**
     * releaseDate, createdOn and updatedOn are raw strings; no date parsing happens here, so
     * ordering by them needs the caller to parse them in whatever format the JSON uses.
     */
    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;
    /**
     * The three list fields start null and stay null when their keys are missing, so an absent key
     * and an empty JSON array differ: the first gives null, the second an empty list.
     */
    @SerializedName("complaintCategoryList")
    @Expose
    private List<String> complaintCategoryList = null;
    @SerializedName("symptom")
    @Expose
    private String symptom;
    @SerializedName("systemSelection")
    @Expose
    private String systemSelection;
    @SerializedName("modelData")
    @Expose
    private List<String> modelData = null;
    /**
     * sibActions and workstreamsInfo are parsed element by element into SibAction and
     * WorkstreamsInfo objects; the setters store the given list reference without copying.
     */
    @SerializedName("sibActions")
    @Expose
    private List<SibAction> sibActions = null;
    @SerializedName("workstreamsInfo")
    @Expose
    private List<WorkstreamsInfo> workstreamsInfo = null;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    /**
     * Creator and updater are each described by an id, a display name and a profile image string;
     * the ids are Strings, so Gson also accepts a numeric JSON value for them.
     */
    @SerializedName("createdById")
    @Expose
    private String createdById;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("createdByProfileImg")
    @Expose
    private String createdByProfileImg;
    @SerializedName("updatedByProfileImg")
    @Expose
    private String updatedByProfileImg;
    @SerializedName("updatedById")
    @Expose
    private String updatedById;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    /**
     * likeStatus and pinStatus are Integers that stay null when absent; unboxing them to int
     * without a null check throws NullPointerException.
     */
    @SerializedName("likeStatus")
    @Expose
    private Integer likeStatus;
    @SerializedName("pinStatus")
    @Expose
    private Integer pinStatus;
    /**
     * likeCount, pinCount and viewCount are stored as received; nothing here changes them when
     * likeStatus or pinStatus is set, so keeping them consistent falls to the caller.
     */
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("pinCount")
    @Expose
    private Integer pinCount;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;
    /**
     * status and statusColor arrive as a pair of strings; the color is not derived from the status
     * in this class.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusColor")
    @Expose
    private String statusColor;

    /**
     * id is a String here while SibData carries Integer next and previous ids, so matching them
     * takes a conversion.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIsDefaultImg() {
        return isDefaultImg;
    }

    public void setIsDefaultImg(Integer isDefaultImg) {
        this.isDefaultImg = isDefaultImg;
    }

    public String getSibImageDesktop() {
        return sibImageDesktop;
    }

    public void setSibImageDesktop(String sibImageDesktop) {
        this.sibImageDesktop = sibImageDesktop;
    }

    public String getSibImageMobile() {
        return sibImageMobile;
    }

    public void setSibImageMobile(String sibImageMobile) {
        this.sibImageMobile = sibImageMobile;
    }

    public String getSibRef() {
        return sibRef;
    }

    public void setSibRef(String sibRef) {
        this.sibRef = sibRef;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public List<String> getComplaintCategoryList() {
        return complaintCategoryList;
    }

    public void setComplaintCategoryList(List<String> complaintCategoryList) {
        this.complaintCategoryList = complaintCategoryList;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSystemSelection() {
        return systemSelection;
    }

    public void setSystemSelection(String systemSelection) {
        this.systemSelection = systemSelection;
    }

    public List<String> getModelData() {
        return modelData;
    }

    public void setModelData(List<String> modelData) {
        this.modelData = modelData;
    }

    public List<SibAction> getSibActions() {
        return sibActions;
    }

    public void setSibActions(List<SibAction> sibActions) {
        this.sibActions = sibActions;
    }

    public List<WorkstreamsInfo> getWorkstreamsInfo() {
        return workstreamsInfo;
    }

    public void setWorkstreamsInfo(List<WorkstreamsInfo> workstreamsInfo) {
        this.workstreamsInfo = workstreamsInfo;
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

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByProfileImg() {
        return createdByProfileImg;
    }

    public void setCreatedByProfileImg(String createdByProfileImg) {
        this.createdByProfileImg = createdByProfileImg;
    }

    public String getUpdatedByProfileImg() {
        return updatedByProfileImg;
    }

    public void setUpdatedByProfileImg(String updatedByProfileImg) {
        this.updatedByProfileImg = updatedByProfileImg;
    }

    public String getUpdatedById() {
        return updatedById;
    }

    public void setUpdatedById(String updatedById) {
        this.updatedById = updatedById;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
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

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }
}
