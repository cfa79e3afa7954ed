/*
 * Gson model of the thread escalation reply: a status, a result text and a nested
 * EscalateThreadData object.
 */
package com.misarel.mahleforum.model.response.Escalation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EscalateThreadResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept apart from status, so a reply can carry both.
     */
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Stays null when the reply has no data key, so callers must check it before reading nested
     * values.
     */
    @SerializedName("data")
    @Expose
    private EscalateThreadData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the nested object parsed from data, or null when that key was absent.
     */
    public EscalateThreadData getData() {
        return data;
    }

    public void setData(EscalateThreadData data) {
        this.data = data;
    }
}
