/*
 * Top-level thread list answer: a status string plus the ThreadData object under data, which stays
 * null when that key is absent.
 */
package com.misarel.mahleforum.model.response.ThreadList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ThreadData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ThreadData getData() {
        return data;
    }

    public void setData(ThreadData data) {
        this.data = data;
    }
}
