/*
 * Pairs an isThread number with either a Thread or a Post, as parsed by Gson. Nothing here ties
 * isThread to which of the two is set, so callers must null-check both.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadDetail {

    @SerializedName("isThread")
    @Expose
    private Integer isThread;
    @SerializedName("thread")
    @Expose
    private Thread thread = null;
    @SerializedName("post")
    @Expose
    private Post post = null;

    /**
     * As the only constructor it takes all three values, so Gson, finding no no-argument
     * constructor, creates instances without calling any constructor or field initializer.
     */
    public ThreadDetail(Integer isThread, Thread thread, Post post) {
        this.isThread = isThread;
        this.thread = thread;
        this.post = post;
    }

    public Integer getIsThread() {
        return isThread;
    }

    public void setIsThread(Integer isThread) {
        this.isThread = isThread;
    }

    public Thread getThread() {
        return thread;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
