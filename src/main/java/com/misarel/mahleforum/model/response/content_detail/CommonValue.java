/*
 * Gson model of one set of values for a thread: post id, user id, owner, thread type, close and
 * escalation states and a comment count; DataInfo holds a list of these. Numeric fields are boxed
 * and the others are strings, each bound to the JSON key of its own name.
 */
package com.misarel.mahleforum.model.response.content_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The thread-wide values of a content detail (owner, type, close and escalation state, reply
 * count).
 */
public class CommonValue {

    /**
     * An Integer here although userId is a String; a JSON post id too large for int makes Gson
     * fail to parse the reply.
     */
    @SerializedName("postId")
    @Expose
    private Integer postId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("owner")
    @Expose
    private String owner;
    @SerializedName("threadType")
    @Expose
    private String threadType;
    /**
     * Boxed; a missing "closeStatus" leaves null, so unboxing it in a comparison throws
     * NullPointerException.
     */
    @SerializedName("closeStatus")
    @Expose
    private Integer closeStatus;
    @SerializedName("escalateStatus")
    @Expose
    private String escalateStatus;
    @SerializedName("comment")
    @Expose
    private Integer comment;

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getThreadType() {
        return threadType;
    }

    public void setThreadType(String threadType) {
        this.threadType = threadType;
    }

    public Integer getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(Integer closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getEscalateStatus() {
        return escalateStatus;
    }

    public void setEscalateStatus(String escalateStatus) {
        this.escalateStatus = escalateStatus;
    }

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }
}
