/*
 * Top level of the tech data search answer: Gson fills the status string and the nested data
 * object that holds the count and the thread list.
 */
package com.misarel.mahleforum.model.response.TechDataSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TechDataSearchResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * data stays null when the JSON omits it, so check it before reading the count or the list.
     */
    @SerializedName("data")
    @Expose
    private TechDataSearchDataResponse data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TechDataSearchDataResponse getData() {
        return data;
    }

    public void setData(TechDataSearchDataResponse data) {
        this.data = data;
    }
}
