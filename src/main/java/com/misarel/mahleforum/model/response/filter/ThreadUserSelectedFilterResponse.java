/*
 * Gson model for a reply holding a status string and one nested data object. Gson fills both
 * fields by their serialized key names, and the getters and setters only read and write those
 * fields.
 */
package com.misarel.mahleforum.model.response.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadUserSelectedFilterResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ThreadUserSelectedFilterDataResponse data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ThreadUserSelectedFilterDataResponse getData() {
        return data;
    }

    public void setData(ThreadUserSelectedFilterDataResponse data) {
        this.data = data;
    }
}
