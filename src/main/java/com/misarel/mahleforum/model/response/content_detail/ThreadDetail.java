/*
 * Pairs an integer isThread flag with either a DataInfo or a Post, so one list type can hold both
 * kinds of entry; Gson fills it by reflection, and code builds it through the constructor.
 */
package com.misarel.mahleforum.model.response.content_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.replyThread.Post;

/**
 * One entry of the content detail list: the thread itself (isThread 1, with its DataInfo) or a
 * post.
 */
public class ThreadDetail {

    @SerializedName("isThread")
    @Expose
    private Integer isThread;
    @SerializedName("dataInfo")
    @Expose
    private DataInfo dataInfo;
    @SerializedName("post")
    @Expose
    private Post post;

    /**
     * Stores the three values as given; nothing checks that isThread agrees with which of dataInfo
     * and post is non-null.
     */
    public ThreadDetail(Integer isThread, DataInfo dataInfo, Post post) {
        this.isThread = isThread;
        this.dataInfo = dataInfo;
        this.post = post;
    }

    public Integer getIsThread() {
        return isThread;
    }

    public void setIsThread(Integer isThread) {
        this.isThread = isThread;
    }

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
