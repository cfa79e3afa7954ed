/*
 * Receives a SIB lookup by frame number through Gson: a status string, a total count and one
 * SibData object rather than a list.
 */
package com.misarel.mahleforum.model.response.sib;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SIBDetailsbyFrameNoResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed Integer, so total is null when the key is absent, not 0; unboxing it into an int then
     * throws a NullPointerException.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("sibData")
    @Expose
    private SibData sibData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public SibData getSibData() {
        return sibData;
    }

    public void setSibData(SibData sibData) {
        this.sibData = sibData;
    }
}
