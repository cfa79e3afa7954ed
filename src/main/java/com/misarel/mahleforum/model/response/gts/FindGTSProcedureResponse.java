/*
 * Gson model of a procedure search reply: status and result strings, a gtsAvailable flag, a total
 * and a list of ProcedureList items.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindGTSProcedureResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Primitive boolean, so it reads false when the key is missing. That case cannot be told apart
     * from an explicit false.
     */
    @SerializedName("gtsAvailable")
    @Expose
    private boolean gtsAvailable;
    /**
     * Boxed, so it is null when absent; the items list is a separate field and may be null on its
     * own.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("items")
    @Expose
    private List<ProcedureList> items;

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

    public boolean getGtsAvailable() {
        return gtsAvailable;
    }

    public void setGtsAvailable(boolean gtsAvailable) {
        this.gtsAvailable = gtsAvailable;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ProcedureList> getItems() {
        return items;
    }

    public void setItems(List<ProcedureList> items) {
        this.items = items;
    }
}
