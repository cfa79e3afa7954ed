/*
 * Holds a status, a total and two result lists, threads and documents, as Gson reads them from the
 * response JSON.
 */
package com.misarel.mahleforum.model.response.enhanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnhancedSearchSolrResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * total is kept as sent and never recomputed from the lists; a total of 40 beside 10 threads
     * and 5 documents stays 40.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Each list is null, not empty, when its key is absent, and the getters return the stored list
     * itself, so changing it changes this object.
     */
    @SerializedName("threads")
    @Expose
    private List<ThreadResult> threads;
    @SerializedName("documentData")
    @Expose
    private List<DocResult> documentData;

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

    public List<ThreadResult> getThreads() {
        return threads;
    }

    public void setThreads(List<ThreadResult> threads) {
        this.threads = threads;
    }

    public List<DocResult> getDocumentData() {
        return documentData;
    }

    public void setDocumentData(List<DocResult> documentData) {
        this.documentData = documentData;
    }
}
