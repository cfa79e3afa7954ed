package com.misarel.mahleforum.model.response.replyPostEdit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.createThread.Data;

public class ReplyPostResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
