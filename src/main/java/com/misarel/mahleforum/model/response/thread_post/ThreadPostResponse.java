/*
 * Holds the reply of getThreadPostDetail, which Gson fills with a status string, a total count and
 * the list of ThreadDetail records under data.
 */
package com.misarel.mahleforum.model.response.thread_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThreadPostResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * total comes from its own JSON key and is not computed from data, so the two are not tied to
     * each other; as a boxed Integer it is null when the key is absent.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("data")
    @Expose
    private List<ThreadDetail> data;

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

    public List<ThreadDetail> getData() {
        return data;
    }

    public void setData(List<ThreadDetail> data) {
        this.data = data;
    }
}
