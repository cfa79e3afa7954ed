/*
 * One past search entry: an id and the keyword text, both strings that Gson fills from the keys id
 * and searchKeyword and leaves null when missing.
 */
package com.misarel.mahleforum.model.response.searchResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistorySearchResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("searchKeyword")
    @Expose
    private String searchKeyword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
