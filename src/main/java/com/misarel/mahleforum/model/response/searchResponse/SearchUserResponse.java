/*
 * Outer layer of the user search reply: status plus a SearchUserDataResponse, where
 * getData().getThread() gives the list of users; data is null when absent.
 */
package com.misarel.mahleforum.model.response.searchResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchUserResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private SearchUserDataResponse data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SearchUserDataResponse getData() {
        return data;
    }

    public void setData(SearchUserDataResponse data) {
        this.data = data;
    }
}
