/*
 * Gson data holder for one procedure entry. Each private field is filled from the JSON key named
 * in its @SerializedName, and the getters and setters only read and store that field, with no
 * checks or conversion. Every numeric field is a boxed Integer, so any key missing from the
 * payload leaves its field null rather than 0. @Expose matters only when the Gson instance is
 * built to exclude fields without that annotation.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A troubleshooting procedure in a list, with its like, pin and view counts.
 */
public class ProcedureList {

    /**
     * A missing key leaves this field null, so a caller that unboxes it into an int throws
     * NullPointerException.
     */
    @SerializedName("procedureId")
    @Expose
    private Integer procedureId;
    @SerializedName("processId")
    @Expose
    private Integer processId;
    @SerializedName("workstreamId")
    @Expose
    private Integer workstreamId;
    /**
     * Unlike procedureId, processId and workstreamId, the creator id is held as a String, so
     * comparing it with those ids needs a conversion.
     */
    @SerializedName("createdById")
    @Expose
    private String createdById;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("year")
    @Expose
    private Integer year;
    @SerializedName("version")
    @Expose
    private String version;
    /**
     * Kept as the raw text from the JSON; no date parsing happens here.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("additionalInfo")
    @Expose
    private String additionalInfo;
    /**
     * Null, not an empty list, when the key is absent from the payload; Gson keeps the JSON array
     * order.
     */
    @SerializedName("sibArr")
    @Expose
    private List<String> sibArr;
    /**
     * Counts and status values are stored as received; nothing here keeps likeCount in step with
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

    public Integer getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(Integer procedureId) {
        this.procedureId = procedureId;
    }

    public Integer getProcessId() {
        return processId;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public Integer getWorkstreamId() {
        return workstreamId;
    }

    public void setWorkstreamId(Integer workstreamId) {
        this.workstreamId = workstreamId;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<String> getSibArr() {
        return sibArr;
    }

    public void setSibArr(List<String> sibArr) {
        this.sibArr = sibArr;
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
     * Returns null when viewCount was missing from the JSON; unboxing that result into an int then
     * throws.
     */
    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}
