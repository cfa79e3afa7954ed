/*
 * Holds a decoded knowledge-article list reply. Gson fills each field from the JSON key named in
 * its @SerializedName, and callers read the fields through the getters.
 */
package com.misarel.mahleforum.model.response.knowledge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetKnowledgeListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed, so a missing key leaves null rather than 0; nothing here ties this count to the size
     * of articlesData.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Each element is decoded as an ArticlesDatum; the list stays null when the key is absent.
     */
    @SerializedName("articlesData")
    @Expose
    private List<ArticlesDatum> articlesData;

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

    public List<ArticlesDatum> getArticlesData() {
        return articlesData;
    }

    public void setArticlesData(List<ArticlesDatum> articlesData) {
        this.articlesData = articlesData;
    }
}
