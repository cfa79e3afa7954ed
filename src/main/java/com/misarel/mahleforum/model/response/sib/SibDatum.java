/*
 * Holds one record as Gson reads it from JSON, carrying a subset of the keys in SibDataDetail: id,
 * reference, release date, default-image marker, desktop and mobile images, complaint categories,
 * symptom, system selection, model data, creation date and author, and status with its color. It
 * has no action, workstream, updater, like, pin or view fields, so code that needs those has to
 * read a SibDataDetail instead.
 */
package com.misarel.mahleforum.model.response.sib;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Silences unused-member warnings for the class.
 */
@SuppressWarnings("unused")
public class SibDatum {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * sibRef is kept apart from id; both are strings and neither is derived from the other here.
     */
    @SerializedName("sibRef")
    @Expose
    private String sibRef;
    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;
    /**
     * isDefaultImg is an Integer, so a JSON boolean here makes Gson throw JsonSyntaxException
     * instead of parsing.
     */
    @SerializedName("isDefaultImg")
    @Expose
    private Integer isDefaultImg;
    @SerializedName("sibImageDesktop")
    @Expose
    private String sibImageDesktop;
    @SerializedName("sibImageMobile")
    @Expose
    private String sibImageMobile;
    /**
     * complaintCategoryList and modelData stay null when their keys are absent, while an empty
     * JSON array gives an empty list; check both cases before iterating.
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
     * createdOn and releaseDate are plain strings with no parsing, so sorting records by them
     * compares text, not dates.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    /**
     * createdBy is a single string; unlike SibDataDetail there is no creator id or profile image.
     */
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * statusColor is kept as given and not checked against status.
     */
    @SerializedName("statusColor")
    @Expose
    private String statusColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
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
