/*
 * Wraps the searchHistory array; Gson builds one HistorySearchResponse per JSON element, and the
 * list is null, not empty, when the key is missing.
 */
package com.misarel.mahleforum.model.response.searchResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistorySearchDataResponse {

    @SerializedName("searchHistory")
    @Expose
    private List<HistorySearchResponse> searchHistory;

    public List<HistorySearchResponse> getSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(List<HistorySearchResponse> searchHistory) {
        this.searchHistory = searchHistory;
    }
}
