/*
 * Wraps the answer Gson parses for recommendations about a thread: a status and result string, the
 * source thread as a ThreadInfo, and two lists of similar items, each paired with a separately
 * sent total. The getters and setters only read or replace fields, so absent keys leave nulls that
 * callers must check.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.misarel.mahleforum.model.response.sib.SibDatum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendationsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Parsed as a nested ThreadInfo object; null when the key is absent.
     */
    @SerializedName("threadInfo")
    @Expose
    private ThreadInfo threadInfo;
    /**
     * The totals are separate JSON values: nothing here ties totalSimilarSibCount to
     * similarSibData.size() or totalSimilarThreadCount to similarThreadData.size(), so a total of
     * 10 beside a 3-element list is kept exactly as sent.
     */
    @SerializedName("totalSimilarSibCount")
    @Expose
    private Integer totalSimilarSibCount;

    /**
     * Starts null and stays null when the key is absent, which callers must tell apart from an
     * empty list.
     */
    @SerializedName("similarSibData")
    @Expose
    private List<SibDatum> similarSibData = null;

    @SerializedName("totalSimilarThreadCount")
    @Expose
    private Integer totalSimilarThreadCount;

    @SerializedName("similarThreadData")
    @Expose
    private List<SimilarThreadDatum> similarThreadData = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ThreadInfo getThreadInfo() {
        return threadInfo;
    }

    public void setThreadInfo(ThreadInfo threadInfo) {
        this.threadInfo = threadInfo;
    }

    public Integer getTotalSimilarSibCount() {
        return totalSimilarSibCount;
    }

    public void setTotalSimilarSibCount(Integer totalSimilarSibCount) {
        this.totalSimilarSibCount = totalSimilarSibCount;
    }

    public List<SibDatum> getSimilarSibData() {
        return similarSibData;
    }

    public void setSimilarSibData(List<SibDatum> similarSibData) {
        this.similarSibData = similarSibData;
    }

    public Integer getTotalSimilarThreadCount() {
        return totalSimilarThreadCount;
    }

    public void setTotalSimilarThreadCount(Integer totalSimilarThreadCount) {
        this.totalSimilarThreadCount = totalSimilarThreadCount;
    }

    public List<SimilarThreadDatum> getSimilarThreadData() {
        return similarThreadData;
    }

    public void setSimilarThreadData(List<SimilarThreadDatum> similarThreadData) {
        this.similarThreadData = similarThreadData;
    }



}
