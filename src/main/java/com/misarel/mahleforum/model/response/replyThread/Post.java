/*
 * Gson fills four strings for each post, and PostListAPIResponse holds a list of these posts as
 * its data.
 */
package com.misarel.mahleforum.model.response.replyThread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A post of a thread's content screen; translateContent holds its translation when one was asked
 * for.
 */
public class Post {

    /**
     * postId and userId are kept as strings, so matching them against other ids is a text
     * comparison.
     */
    @SerializedName("postId")
    @Expose
    private String postId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * This is null whenever the reply carries no translateContent key, so a caller choosing
     * between it and content must test it first.
     */
    @SerializedName("translateContent")
    @Expose
    private String translateContent;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }
}
