/*
 * Maps a response with a status String and a list of Diagnostic items under data. Both stay null
 * when their keys are missing, and getData returns the live list rather than a copy.
 */
package com.misarel.mahleforum.model.response.new_thread_diagnostic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewThreadDiagnosticResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Diagnostic> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Diagnostic> getData() {
        return data;
    }

    public void setData(List<Diagnostic> data) {
        this.data = data;
    }
}
