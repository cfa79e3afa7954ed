/*
 * Holds a decoded error-code list: status and result strings, a count and the ErrorCode entries
 * under "items".
 */
package com.misarel.mahleforum.model.response.new_thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.ErrorCode;

import java.util.List;

public class ErrorCodeResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Boxed, so it is null when absent, and nothing here checks it against the size of items.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Elements are the shared ErrorCode type from the common package.
     */
    @SerializedName("items")
    @Expose
    private List<ErrorCode> items;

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

    public List<ErrorCode> getItems() {
        return items;
    }

    public void setItems(List<ErrorCode> items) {
        this.items = items;
    }
}
