/*
 * Gson model of one history record. It holds integer ids for the record, procedure and process, a
 * name, model, year and frame number strings as in FrameNoList, a description, a creation time
 * string, an exit status, two time strings and a list of Attachment entries.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One run of a troubleshooting procedure; exitStatus tells how it ended.
 */
public class GtsHistory {

    @SerializedName("gtsId")
    @Expose
    private Integer gtsId;
    /**
     * GtsId is numeric while gtsNo is a separate String, so the two are not interchangeable keys.
     */
    @SerializedName("gtsNo")
    @Expose
    private String gtsNo;
    @SerializedName("procedureId")
    @Expose
    private Integer procedureId;
    @SerializedName("processId")
    @Expose
    private Integer processId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Year is a String here, as in FrameNoList, and is not parsed.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("frameNo")
    @Expose
    private String frameNo;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as the raw string from the reply. No date parsing happens in this class, so its format
     * is whatever the server sends.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    /**
     * Boxed, so it is null when absent; the meaning of its numeric codes is not defined in this
     * class.
     */
    @SerializedName("exitStatus")
    @Expose
    private Integer exitStatus;
    /**
     * TimeTaken and totalTimeTaken are strings, not durations, so any arithmetic on them needs
     * parsing outside this class.
     */
    @SerializedName("timeTaken")
    @Expose
    private String timeTaken;
    @SerializedName("totalTimeTaken")
    @Expose
    private String totalTimeTaken;
    /**
     * Reuses Attachment. A null list means the key was absent, and an empty list means the reply
     * sent none.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;

    public Integer getGtsId() {
        return gtsId;
    }

    public void setGtsId(Integer gtsId) {
        this.gtsId = gtsId;
    }

    public String getGtsNo() {
        return gtsNo;
    }

    public void setGtsNo(String gtsNo) {
        this.gtsNo = gtsNo;
    }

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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getExitStatus() {
        return exitStatus;
    }

    public void setExitStatus(Integer exitStatus) {
        this.exitStatus = exitStatus;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getTotalTimeTaken() {
        return totalTimeTaken;
    }

    public void setTotalTimeTaken(String totalTimeTaken) {
        this.totalTimeTaken = totalTimeTaken;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
