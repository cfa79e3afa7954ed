/*
 * Carries an attachment upload result parsed by Gson: status, attempt and count, job and media
 * ids, two action-related numbers, an action-required number and a post id. The status and
 * counters are primitives exposed through boxed getters and setters. The getters therefore never
 * return null, and every setter that takes a Boolean or Integer throws NullPointerException when
 * given null.
 */
package com.misarel.mahleforum.model.response.ThreadAttachment;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Because this is a primitive boolean, a missing or null JSON value leaves it false.
     */
    @SerializedName("upload_status")
    private boolean upload_status;

    public Boolean getUploadStatus() {
        return upload_status;
    }

    /**
     * Passing null throws NullPointerException when the Boolean is unboxed into the primitive
     * field. The Integer setters below behave the same way.
     */
    public void setUploadStatus(Boolean upload_status) {
        this.upload_status = upload_status;
    }

    @SerializedName("upload_attempt")
    private int upload_attempt;

    /**
     * The primitive is boxed on return, so this gives 0 rather than null when upload_attempt was
     * absent.
     */
    public Integer getUploadAttempt() {
        return upload_attempt;
    }

    public void setUploadAttempt(Integer upload_attempt) {
        this.upload_attempt = upload_attempt;
    }

    @SerializedName("upload_count")
    private int upload_count;

    public Integer getUploadCount() {
        return upload_count;
    }

    public void setUploadCount(Integer upload_count) {
        this.upload_count = upload_count;
    }

    @SerializedName("jobId")
    private String jobId;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    @SerializedName("mediaId")
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * The annotation must match the JSON key's exact spelling, reminingActions. Otherwise Gson
     * never fills the field and it stays 0.
     */
    @SerializedName("reminingActions")
    private int reminingActions;

    public Integer getReminingActions() {
        return reminingActions;
    }

    public void setReminingActions(Integer reminingActions) {
        this.reminingActions = reminingActions;
    }

    @SerializedName("processStepEnabled")
    private int processStepEnabled;

    public Integer getProcessStepEnabled() {
        return processStepEnabled;
    }

    public void setProcessStepEnabled(Integer processStepEnabled) {
        this.processStepEnabled = processStepEnabled;
    }

    @SerializedName("actionRequired")
    private int actionRequired;

    public Integer getActionRequired() {
        return actionRequired;
    }

    public void setActionRequired(Integer actionRequired) {
        this.actionRequired = actionRequired;
    }

    /**
     * The initializer means a response without postId leaves a non-null value here. An explicit
     * JSON null still overwrites it with null.
     */
    @SerializedName("postId")
    private String postId = "";

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
