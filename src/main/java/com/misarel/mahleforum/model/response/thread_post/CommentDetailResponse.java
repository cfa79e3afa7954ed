/*
 * Holds a reply that Gson fills with a status string and one Comment under the JSON key
 * postListData; despite that name, postListData is a single object, not a list.
 */
package com.misarel.mahleforum.model.response.thread_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentDetailResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("postListData")
    @Expose
    private Comment postListData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Comment getPostListData() {
        return postListData;
    }

    public void setPostListData(Comment postListData) {
        this.postListData = postListData;
    }
}
