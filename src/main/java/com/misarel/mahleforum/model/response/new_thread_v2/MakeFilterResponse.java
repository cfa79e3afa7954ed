/*
 * Has the same keys and field types as ProdListResponse, so the same JSON parses into either
 * class. data holds ProdListData items and is null when absent.
 */
package com.misarel.mahleforum.model.response.new_thread_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MakeFilterResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<ProdListData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ProdListData> getData() {
        return data;
    }

    public void setData(List<ProdListData> data) {
        this.data = data;
    }
}
