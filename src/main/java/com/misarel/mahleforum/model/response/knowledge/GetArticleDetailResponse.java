/*
 * Gson envelope for the article detail call: a status string plus the ArticleDetail entries, held
 * as a list.
 */
package com.misarel.mahleforum.model.response.knowledge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetArticleDetailResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Callers that want one article must check that this list is non-null and non-empty before
     * reading index 0.
     */
    @SerializedName("articlesData")
    @Expose
    private List<ArticleDetail> articlesData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ArticleDetail> getArticlesData() {
        return articlesData;
    }

    public void setArticlesData(List<ArticleDetail> articlesData) {
        this.articlesData = articlesData;
    }
}
