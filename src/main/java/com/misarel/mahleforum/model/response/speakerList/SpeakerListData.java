/*
 * Holds one page of a speaker thread list as Gson reads it: the total, the thread entries, and id
 * lists for unread and dismissed threads.
 */
package com.misarel.mahleforum.model.response.speakerList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpeakerListData {
    /**
     * Integer, so a missing total gives null rather than 0, unlike the int total in the tech Data
     * model.
     */
    @SerializedName("total")
    private Integer total;
    @SerializedName("thread")
    private List<Speaker_Thread> thread = null;
    @SerializedName("unread_thread")
    private List<String> unreadThread;
    @SerializedName("dismiss_thread")
    private List<String> dismissThread;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Speaker_Thread> getThread() {
        return thread;
    }

    public void setThread(List<Speaker_Thread> thread) {
        this.thread = thread;
    }


    public List<String> getUnreadThread() {
        return unreadThread;
    }

    public void setUnreadThread(List<String> unreadThread) {
        this.unreadThread = unreadThread;
    }
}
