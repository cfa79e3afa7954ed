/*
 * Gson fills a thread id and a post id, both as strings, from the keys threadId and postId; either
 * is null when its key is missing from the reply.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileThreadIdDataResponse {

    @SerializedName("threadId")
    @Expose
    private String threadId;
    @SerializedName("postId")
    @Expose
    private String postId;

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
