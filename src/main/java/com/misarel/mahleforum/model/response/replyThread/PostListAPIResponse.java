/*
 * Gson target for a post list: the status, a total count, and the posts of this reply as a List of
 * Post in JSON order.
 */
package com.misarel.mahleforum.model.response.replyThread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostListAPIResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * total is a boxed Integer and is null if absent; it comes from its own key, so it need not
     * equal the size of data.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("data")
    @Expose
    private List<Post> data;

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

    public List<Post> getData() {
        return data;
    }

    public void setData(List<Post> data) {
        this.data = data;
    }
}
