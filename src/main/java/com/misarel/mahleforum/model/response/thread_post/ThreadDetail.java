/*
 * Gson-mapped holder for one thread-detail response entry: a thread, comment or reply payload,
 * integer flags for kind, reply type and thread type, a fixes flag and a list of seen items. Each
 * field is bound to its JSON key by @SerializedName and marked @Expose, so it is included when
 * Gson honors that annotation. It has only getters and setters.
 */
package com.misarel.mahleforum.model.response.thread_post;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadDetail {

    /**
     * The three payload fields start null, and a JSON key that is absent leaves its field null.
     */
    @SerializedName("thread")
    @Expose
    private Thread thread = null;
    @SerializedName("comment")
    @Expose
    private Comment comment = null;
    @SerializedName("reply")
    @Expose
    private Reply reply = null;

    @SerializedName("isThread")
    @Expose
    private Integer isThread;

    @SerializedName("replyType")
    @Expose
    private Integer replyType;

    /**
     * Being a primitive boolean, a missing "isFixes" key reads as false, unlike the Integer flags,
     * which stay null.
     */
    @SerializedName("isFixes")
    @Expose
    private boolean isFixes;

    /**
     * The constructor leaves threadType and seenItems null until their setters run or Gson fills
     * them.
     */
    public ThreadDetail(Integer isThread, Integer replyType, boolean isFixes, Thread thread, Comment comment, Reply reply) {
        this.isThread = isThread;
        this.replyType = replyType;
        this.isFixes = isFixes;
        this.thread = thread;
        this.comment = comment;
        this.reply = reply;
    }

    public Integer getIsThread() {
        return isThread;
    }

    public void setIsThread(Integer isThread) {
        this.isThread = isThread;
    }

    public Integer getReplyType() {
        return replyType;
    }

    public void setReplyType(Integer replyType) {
        this.replyType = replyType;
    }

    public boolean getIsFixes() {
        return isFixes;
    }

    public void setIsFixes(boolean fixes) {
        isFixes = fixes;
    }

    public Thread getThread() {
        return thread;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    @SerializedName("threadType")
    @Expose
    private Integer threadType;
    @SerializedName("seenItems")
    @Expose
    private List<String> seenItems;

    public Integer getThreadType() {
        return threadType;
    }

    public void setThreadType(Integer threadType) {
        this.threadType = threadType;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<String> getSeenItems() {
        return seenItems;
    }

    public void setSeenItems(List<String> seenItems) {
        this.seenItems = seenItems;
    }
}
