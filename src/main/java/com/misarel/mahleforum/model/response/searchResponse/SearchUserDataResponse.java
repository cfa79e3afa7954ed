/*
 * Data block of a user search: a total and, under the JSON key thread, the list of users found as
 * SearchUserThreadResponse items.
 */
package com.misarel.mahleforum.model.response.searchResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchUserDataResponse {

    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * The key is thread even though each element describes a user; the annotation string must stay
     * as the server sends it.
     */
    @SerializedName("thread")
    @Expose
    private List<SearchUserThreadResponse> thread;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<SearchUserThreadResponse> getThread() {
        return thread;
    }

    public void setThread(List<SearchUserThreadResponse> thread) {
        this.thread = thread;
    }
}
