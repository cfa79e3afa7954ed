package com.misarel.mahleforum.model.response.thread_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadDetailResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("deleteAccess")
    @Expose
    private Integer deleteAccess;
    @SerializedName("data")
    @Expose
    private ThreadDetail data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getDeleteAccess() {
        return deleteAccess;
    }

    public void setDeleteAccess(Integer deleteAccess) {
        this.deleteAccess = deleteAccess;
    }

    public ThreadDetail getData() {
        return data;
    }

    public void setData(ThreadDetail data) {
        this.data = data;
    }
}
