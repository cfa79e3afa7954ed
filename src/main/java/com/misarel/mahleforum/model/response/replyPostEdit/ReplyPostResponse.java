/*
 * Gson maps a reply-post answer into three parts: the status string, a data object of the
 * createThread package's Data type, and a nested EscalationStatus holding one escalateStatus
 * string. The import selects createThread.Data, not the replyThread class of the same name, so
 * changing that import changes which fields are read.
 */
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
    /**
     * This is null when the reply has no escalationStatus key, so check it before calling
     * getEscalateStatus().
     */
    @SerializedName("escalationStatus")
    @Expose
    private EscalationStatus escalationStatus;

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

    public EscalationStatus getEscalationStatus() {
        return escalationStatus;
    }

    public void setEscalationStatus(EscalationStatus escalationStatus) {
        this.escalationStatus = escalationStatus;
    }

    /**
     * Whether the thread may now be escalated from a reply.
     */
    public static class EscalationStatus {

        @SerializedName("escalateStatus")
        @Expose
        private String escalateStatus;

        public String getEscalateStatus() {
            return escalateStatus;
        }

        public void setEscalateStatus(String escalateStatus) {
            this.escalateStatus = escalateStatus;
        }
    }
}
