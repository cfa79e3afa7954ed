/*
 * Holds a tech thread list response: the total, the thread entries, and lists of unread and
 * dismissed thread ids, all filled by Gson from the matching keys.
 */
package com.misarel.mahleforum.model.response.techData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * A primitive int, so an absent or null total stays 0 and never needs a null check.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("thread")
    private List<TechThread> thread = null;
    /**
     * Ids arrive as strings; both id lists are null, not empty, when their keys are missing.
     */
    @SerializedName("unread_thread")
    private List<String> unreadThread;
    @SerializedName("dismiss_thread")
    private List<String> dismissThread;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TechThread> getThread() {
        return thread;
    }

    public void setThread(List<TechThread> thread) {
        this.thread = thread;
    }


    public List<String> getUnreadThread() {
        return unreadThread;
    }

    public void setUnreadThread(List<String> unreadThread) {
        this.unreadThread = unreadThread;
    }

    public List<String> getDismissThread() {
        return dismissThread;
    }

    public void setDismissThread(List<String> dismissThread) {
        this.dismissThread = dismissThread;
    }
}
