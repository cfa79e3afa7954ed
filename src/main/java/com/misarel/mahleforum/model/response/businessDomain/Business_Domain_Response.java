/*
 * Business domain list answer: a status and a List of Business_Domains under data.
 */
package com.misarel.mahleforum.model.response.businessDomain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Business_Domain_Response {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * data is null, not an empty list, when the JSON lacks the key, so iterate it only after a
     * null check.
     */
    @SerializedName("data")
    @Expose
    private List<Business_Domains> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Business_Domains> getData() {
        return data;
    }

    public void setData(List<Business_Domains> data) {
        this.data = data;
    }
}
