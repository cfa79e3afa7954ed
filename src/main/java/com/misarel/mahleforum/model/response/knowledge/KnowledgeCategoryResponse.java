/*
 * Holds a decoded knowledge-category reply: a status string, a count and the category list, each
 * filled by Gson from its @SerializedName key.
 */
package com.misarel.mahleforum.model.response.knowledge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KnowledgeCategoryResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * A JSON key that is singular still maps onto a list here; a missing key leaves it null.
     */
    @SerializedName("category")
    @Expose
    private List<Category> category;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }
}
