/*
 * Receives a reply list through Gson: a status, a boxed totalCount and a data object typed as
 * PostListResponse.Data, so replies parse into the same Post elements as posts.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplyListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * totalCount sits beside data and is separate from the total inside it; each is read from its
     * own key and may be null when absent.
     */
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("data")
    @Expose
    private PostListResponse.Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public PostListResponse.Data getData() {
        return data;
    }

    public void setData(PostListResponse.Data data) {
        this.data = data;
    }
}
