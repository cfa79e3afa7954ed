/*
 * Wraps a thread-list response: an overall total, the techinfo_total and howto_total counts, a
 * deleteFlag number, and the Thread objects Gson builds from the thread array.
 */
package com.misarel.mahleforum.model.response.ThreadList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThreadData {

    /**
     * The totals are stored as sent and are not checked against the size of the thread list.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("deleteFlag")
    @Expose
    private Integer deleteFlag;
    @SerializedName("techinfo_total")
    @Expose
    private Integer techinfoTotal;
    @SerializedName("howto_total")
    @Expose
    private Integer howtoTotal;
    /**
     * The element type is this package's Thread model, and Gson needs this generic declaration to
     * build Thread objects rather than raw maps. The list stays null if the key is missing.
     */
    @SerializedName("thread")
    @Expose
    private List<Thread> thread = null;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Integer getTechinfoTotal() {
        return techinfoTotal;
    }

    public void setTechinfoTotal(Integer techinfoTotal) {
        this.techinfoTotal = techinfoTotal;
    }

    public Integer getHowtoTotal() {
        return howtoTotal;
    }

    public void setHowtoTotal(Integer howtoTotal) {
        this.howtoTotal = howtoTotal;
    }

    public List<Thread> getThread() {
        return thread;
    }

    public void setThread(List<Thread> thread) {
        this.thread = thread;
    }
}
