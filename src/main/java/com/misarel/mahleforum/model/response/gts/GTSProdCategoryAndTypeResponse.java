/*
 * Gson model wrapping a status string and a list of GTSProdCategoryAndTypeData entries read from
 * the catData key. The list is null, not empty, when the key is missing.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GTSProdCategoryAndTypeResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("catData")
    @Expose
    private List<GTSProdCategoryAndTypeData> catData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GTSProdCategoryAndTypeData> getCatData() {
        return catData;
    }

    public void setCatData(List<GTSProdCategoryAndTypeData> catData) {
        this.catData = catData;
    }
}
