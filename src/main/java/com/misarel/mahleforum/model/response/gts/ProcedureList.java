package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A troubleshooting procedure in a list, with its like, pin and view counts.
 */
public class ProcedureList {

    @SerializedName("procedureId")
    @Expose
    private Integer procedureId;
    @SerializedName("processId")
    @Expose
    private Integer processId;
    @SerializedName("workstreamId")
    @Expose
    private Integer workstreamId;
    @SerializedName("createdById")
    @Expose
    private String createdById;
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

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}
