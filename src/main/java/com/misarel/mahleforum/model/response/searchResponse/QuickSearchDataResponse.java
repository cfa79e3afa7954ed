/*
 * Data block of a quick search: a total count and the matched threads under the key thread, parsed
 * into a List of QuickSearchThreadResponse.
 */
package com.misarel.mahleforum.model.response.searchResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickSearchDataResponse {

    /**
     * This is boxed, so a missing total is null; it is read separately and need not equal the size
     * of the list.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("thread")
    @Expose
    private List<QuickSearchThreadResponse> thread;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<QuickSearchThreadResponse> getThread() {
        return thread;
    }

    public void setThread(List<QuickSearchThreadResponse> thread) {
        this.thread = thread;
    }
}
