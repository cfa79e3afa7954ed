/*
 * Holds a chart summary that Gson fills from JSON: an open and a closed thread count, plus a list
 * of ThreadChart entries for each. Nothing ties a count to the size of its list, so the two can
 * disagree.
 */
package com.misarel.mahleforum.model.response.MyThreads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chartdetails {

    @SerializedName("openThreadsCount")
    @Expose
    private Integer openThreadsCount;
    @SerializedName("closedThreadsCount")
    @Expose
    private Integer closedThreadsCount;
    @SerializedName("openThreads")
    @Expose
    private List<ThreadChart> openThreads = null;
    @SerializedName("closedThreads")
    @Expose
    private List<ThreadChart> closedThreads = null;

    public Integer getOpenThreadsCount() {
        return openThreadsCount;
    }

    public void setOpenThreadsCount(Integer openThreadsCount) {
        this.openThreadsCount = openThreadsCount;
    }

    public Integer getClosedThreadsCount() {
        return closedThreadsCount;
    }

    public void setClosedThreadsCount(Integer closedThreadsCount) {
        this.closedThreadsCount = closedThreadsCount;
    }

    public List<ThreadChart> getOpenThreads() {
        return openThreads;
    }

    public void setOpenThreads(List<ThreadChart> openThreads) {
        this.openThreads = openThreads;
    }

    public List<ThreadChart> getClosedThreads() {
        return closedThreads;
    }

    public void setClosedThreads(List<ThreadChart> closedThreads) {
        this.closedThreads = closedThreads;
    }

}
