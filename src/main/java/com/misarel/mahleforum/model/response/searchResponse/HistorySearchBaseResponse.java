/*
 * Outer layer of the search-history reply: status plus a data object whose searchHistory list
 * holds each stored keyword, reached as getData().getSearchHistory(); data is null when absent.
 */
package com.misarel.mahleforum.model.response.searchResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistorySearchBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private HistorySearchDataResponse data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public HistorySearchDataResponse getData() {
        return data;
    }

    public void setData(HistorySearchDataResponse data) {
        this.data = data;
    }
}
