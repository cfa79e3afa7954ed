/*
 * Carries the body of a tech data search answer, a hit count and the list of matched documents,
 * filled by Gson from the keys total and thread.
 */
package com.misarel.mahleforum.model.response.TechDataSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TechDataSearchDataResponse {

    /**
     * Boxed, so it is null rather than 0 when the JSON has no total; unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("thread")
    @Expose
    private List<TechDataSearchThread> thread;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<TechDataSearchThread> getThread() {
        return thread;
    }

    public void setThread(List<TechDataSearchThread> thread) {
        this.thread = thread;
    }
}
