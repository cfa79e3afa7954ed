/*
 * Gson model of a reply listing recent frame numbers. It holds a status, a message string where
 * most other replies here use result, a total and FrameNoList entries.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GtsRecentFrameNoSelectionResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The key is message. A result key in this reply would be ignored, since no field maps to it.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("total")
    @Expose
    private Integer total;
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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<FrameNoList> getFrameNoList() {
        return frameNoList;
    }

    public void setFrameNoList(List<FrameNoList> frameNoList) {
        this.frameNoList = frameNoList;
    }
}
