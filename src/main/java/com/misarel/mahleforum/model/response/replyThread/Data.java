/*
 * Gson fills the single postId string from the key of that name, and it stays null if that key is
 * absent.
 */
package com.misarel.mahleforum.model.response.replyThread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply just posted.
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
