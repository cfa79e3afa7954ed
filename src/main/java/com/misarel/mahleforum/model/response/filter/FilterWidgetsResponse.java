/*
 * Holds a status string and the list of FilterWidgets entries that Gson reads from the "data"
 * array; the list is null when that key is missing and is returned without copying.
 */
package com.misarel.mahleforum.model.response.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterWidgetsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<FilterWidgets> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<FilterWidgets> getData() {
        return data;
    }

    public void setData(List<FilterWidgets> data) {
        this.data = data;
    }
}
