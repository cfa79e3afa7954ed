/*
 * Holds a decoded list of recent VINs: status and result strings, a count and the VinDetail
 * entries.
 */
package com.misarel.mahleforum.model.response.new_thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRecentVinResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * The JSON key is "totalCount", not "total" as in the other replies, so copying the mapping
     * from them would leave this null.
     */
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    /**
     * Each element is a VinDetail; the list is null when the key is missing.
     */
    @SerializedName("vinDetails")
    @Expose
    private List<VinDetail> vinDetails;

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

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<VinDetail> getVinDetails() {
        return vinDetails;
    }

    public void setVinDetails(List<VinDetail> vinDetails) {
        this.vinDetails = vinDetails;
    }
}
