/*
 * Gson model of a reply whose "data" is a bare array of strings, with a "status" string beside it;
 * an absent array leaves the list null rather than empty.
 */
package com.misarel.mahleforum.model.response.product_components;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PCCountry {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<String> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
