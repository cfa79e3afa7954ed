/*
 * Receives software tracker details for one frame number through Gson: a status, a message and a
 * data list of SoftwareDetails, the same status and message layout as
 * GetRecentSoftwareTrackerInfoResponse.
 */
package com.misarel.mahleforum.model.response.softwareTracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoftwareTrackerByFrameNoResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key; an empty JSON array yields an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<SoftwareDetails> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<SoftwareDetails> getData() {
        return data;
    }

    public void setData(List<SoftwareDetails> data) {
        this.data = data;
    }
}
