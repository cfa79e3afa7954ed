/*
 * Gson model of a detail reply holding status, result and total, with two lists: ProcedureList
 * entries under procedure and GtsHistory entries under gtsHistory. Each list is filled
 * independently, so either can be null while the other is set.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GtsDetailResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Same key name as in GtsResponse, but here the element type is ProcedureList, not Procedure.
     */
    @SerializedName("procedure")
    @Expose
    private List<ProcedureList> procedure;
    @SerializedName("gtsHistory")
    @Expose
    private List<GtsHistory> gtsHistory;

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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ProcedureList> getProcedure() {
        return procedure;
    }

    public void setProcedure(List<ProcedureList> procedure) {
        this.procedure = procedure;
    }

    public List<GtsHistory> getGtsHistory() {
        return gtsHistory;
    }

    public void setGtsHistory(List<GtsHistory> gtsHistory) {
        this.gtsHistory = gtsHistory;
    }
}
