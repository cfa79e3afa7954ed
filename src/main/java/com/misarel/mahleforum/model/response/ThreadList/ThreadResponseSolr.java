/*
 * Holds a search answer whose entries are PartsDatum objects under partsData, together with a
 * status and a total count.
 */
package com.misarel.mahleforum.model.response.ThreadList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.parts.PartsDatum;

import java.util.List;

public class ThreadResponseSolr {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * total is a String here, unlike the Integer total of the tech data search, so it needs
     * Integer.parseInt before any arithmetic, and that call throws NumberFormatException on null
     * or non-numeric text.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("partsData")
    @Expose
    private List<PartsDatum> partsData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<PartsDatum> getPartsData() {
        return partsData;
    }

    public void setPartsData(List<PartsDatum> partsData) {
        this.partsData = partsData;
    }
}
