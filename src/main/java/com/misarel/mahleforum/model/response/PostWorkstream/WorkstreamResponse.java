/*
 * Wraps the workstream list answer. Gson reads status and result as strings and the array under
 * "data" into a list of WorkstreamDatum. Each field stays null, and the list is null rather than
 * empty, when its key is missing.
 */
package com.misarel.mahleforum.model.response.PostWorkstream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkstreamResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("data")
    @Expose
    private List<WorkstreamDatum> data;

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

    public List<WorkstreamDatum> getData() {
        return data;
    }

    public void setData(List<WorkstreamDatum> data) {
        this.data = data;
    }
}
