/*
 * Gson model for one page of a parts listing: a raw "status" string, a "totalList" count held as
 * text, and the "partsData" array parsed into PartsDatum objects.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPartsListingResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stored as text whatever the JSON type, so 25 and "25" both become "25"; Integer.parseInt on
     * it throws on null or non-digit text.
     */
    @SerializedName("totalList")
    @Expose
    private String totalList;
    /**
     * Null, not empty, when the key is missing, so check before iterating.
     */
    @SerializedName("partsData")
    @Expose
    private List<PartsDatum> partsData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalList() {
        return totalList;
    }

    public void setTotalList(String totalList) {
        this.totalList = totalList;
    }

    public List<PartsDatum> getPartsData() {
        return partsData;
    }

    public void setPartsData(List<PartsDatum> partsData) {
        this.partsData = partsData;
    }
}
