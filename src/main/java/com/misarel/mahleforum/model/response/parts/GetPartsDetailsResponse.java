/*
 * Gson model for a part-details reply: "status" is kept as a string and the "partsData" array
 * becomes a list of PartsDataDetail objects.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPartsDetailsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Gson fills this with an ArrayList, or leaves it null when the key is absent; the getter
     * hands back that same list, so a caller's edits change this object.
     */
    @SerializedName("partsData")
    @Expose
    private List<PartsDataDetail> partsData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PartsDataDetail> getPartsData() {
        return partsData;
    }

    public void setPartsData(List<PartsDataDetail> partsData) {
        this.partsData = partsData;
    }
}
