/*
 * Wraps the answer that lists an account's users: Gson fills a status, a result message and a
 * GetAllUsersAccountData object, each left null when its key is missing.
 */
package com.misarel.mahleforum.model.response.ThreadDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAllUsersAccountResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Check data for null before reading through it, because Gson leaves it null when the key is
     * absent.
     */
    @SerializedName("data")
    @Expose
    private GetAllUsersAccountData data;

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

    public GetAllUsersAccountData getData() {
        return data;
    }

    public void setData(GetAllUsersAccountData data) {
        this.data = data;
    }
}
