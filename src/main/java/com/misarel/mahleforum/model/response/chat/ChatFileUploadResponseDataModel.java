/*
 * Gson reads the upload answer into a status and a nested Data object that holds the job id, the
 * stored message id and a push flag.
 */
package com.misarel.mahleforum.model.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a chat file upload.
 */
public class ChatFileUploadResponseDataModel {

    /**
     * Field names carry an m prefix and the JSON keys do not, so SerializedName is what links
     * them; without it Gson would look for the keys mStatus and mData.
     */
    @SerializedName("status")
    @Expose
    private String mStatus;
    /**
     * Data here resolves to the nested class below, which shadows any other type named Data in
     * this package.
     */
    @SerializedName("data")
    @Expose
    private Data mData;

    public String getMStatus() {
        return mStatus;
    }

    public void setMStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public Data getMData() {
        return mData;
    }

    public void setMData(Data mData) {
        this.mData = mData;
    }

    /**
     * The uploaded message: the upload job, the chat message id and whether to push.
     */
    public static class Data {

        @SerializedName("jobId")
        @Expose
        private String jobId;
        @SerializedName("dataId")
        @Expose
        private String mDataId;
        /**
         * triggerPush is a boxed Integer, so it is null when its key is absent.
         */
        @SerializedName("triggerPush")
        @Expose
        private Integer triggerPush;

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getMDataId() {
            return mDataId;
        }

        public void setMDataId(String mDataId) {
            this.mDataId = mDataId;
        }

        public Integer getTriggerPush() {
            return triggerPush;
        }

        public void setTriggerPush(Integer triggerPush) {
            this.triggerPush = triggerPush;
        }
    }
}
