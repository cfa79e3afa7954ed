/*
 * Receives the reply to deleting a reply through Gson: a status string plus a replyContent string,
 * both stored as sent with no parsing.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteReplyResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("replyContent")
    @Expose
    private String replyContent;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
