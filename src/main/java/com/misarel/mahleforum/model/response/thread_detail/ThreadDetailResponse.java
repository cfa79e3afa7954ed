/*
 * Holds the reply of the thread-detail call (getThreadDetailsNew), which Gson fills from JSON by
 * the keys given in @SerializedName: a status string, a deleteAccess flag and a data object
 * wrapping the list under "thread". Any key missing from the reply stays null, so callers check
 * before unboxing or iterating.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThreadDetailResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A boxed Integer, so an absent key reads as null rather than 0; unboxing it without a check
     * throws a NullPointerException.
     */
    @SerializedName("deleteAccess")
    @Expose
    private Integer deleteAccess;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getDeleteAccess() {
        return deleteAccess;
    }

    public void setDeleteAccess(Integer deleteAccess) {
        this.deleteAccess = deleteAccess;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        @SerializedName("thread")
        @Expose
        private List<Thread> thread;

        public List<Thread> getThread() {
            return thread;
        }

        public void setThread(List<Thread> thread) {
            this.thread = thread;
        }
    }
}
