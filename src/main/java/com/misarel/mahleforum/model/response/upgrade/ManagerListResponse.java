/*
 * Holds the reply of getManagerList: a status string and, under data, a list of ManagerList
 * entries that Gson builds one per JSON array element; data is null if the key is absent.
 */
package com.misarel.mahleforum.model.response.upgrade;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagerListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<ManagerList> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ManagerList> getData() {
        return data;
    }

    public void setData(List<ManagerList> data) {
        this.data = data;
    }
}
