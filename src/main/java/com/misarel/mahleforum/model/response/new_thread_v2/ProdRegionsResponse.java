/*
 * Top-level Gson model for a regions reply: "status" is kept as raw text and "data" is parsed into
 * a ProdRegionsData object, with nothing here checking either.
 */
package com.misarel.mahleforum.model.response.new_thread_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProdRegionsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no "data" key, so test it before reading from it.
     */
    @SerializedName("data")
    @Expose
    private ProdRegionsData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ProdRegionsData getData() {
        return data;
    }

    public void setData(ProdRegionsData data) {
        this.data = data;
    }
}
