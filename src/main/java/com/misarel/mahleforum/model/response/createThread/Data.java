package com.misarel.mahleforum.model.response.createThread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The thread or reply just created (its post id).
 */
public class Data {

    @SerializedName("postId")
    @Expose
    private String postId;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
