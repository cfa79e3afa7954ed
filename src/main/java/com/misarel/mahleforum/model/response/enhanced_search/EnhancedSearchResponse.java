/*
 * Wraps a status string and the nested SearchResults of the enhanced search; searchResults stays
 * null when the JSON lacks that key, so check it before reading any count or list.
 */
package com.misarel.mahleforum.model.response.enhanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnhancedSearchResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("searchResults")
    @Expose
    private SearchResults searchResults;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SearchResults getSearchResults() {
        return searchResults;
    }

    public void setSearchResults(SearchResults searchResults) {
        this.searchResults = searchResults;
    }
}
