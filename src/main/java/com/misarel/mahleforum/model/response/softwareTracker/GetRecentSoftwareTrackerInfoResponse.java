/*
 * Receives the recent software tracker reply through Gson: a status, a message and a list of
 * FrameNoList entries, each a single frame number with its model and year.
 */
package com.misarel.mahleforum.model.response.softwareTracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRecentSoftwareTrackerInfoResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Each element is one FrameNoList record; a reply without this key leaves the list null.
     */
    @SerializedName("frameNoList")
    @Expose
    private List<FrameNoList> frameNoList;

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

    public List<FrameNoList> getFrameNoList() {
        return frameNoList;
    }

    public void setFrameNoList(List<FrameNoList> frameNoList) {
        this.frameNoList = frameNoList;
    }
}
