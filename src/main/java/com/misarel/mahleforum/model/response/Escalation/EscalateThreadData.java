/*
 * Holds one escalation response: a total plus lists of chart slices and thread rows, each filled
 * by Gson from the JSON key in its annotation. Nothing ties total to the size of either list.
 */
package com.misarel.mahleforum.model.response.Escalation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EscalateThreadData {

    /**
     * Boxed, so a missing "total" key stays null, and unboxing it to int without a check would
     * throw.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("escalationChart")
    @Expose
    private List<EscalationChart> escalationChart = null;
    @SerializedName("threads")
    @Expose
    private List<EscalationThread> threads = null;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<EscalationChart> getEscalationChart() {
        return escalationChart;
    }

    public void setEscalationChart(List<EscalationChart> escalationChart) {
        this.escalationChart = escalationChart;
    }

    public List<EscalationThread> getThreads() {
        return threads;
    }

    public void setThreads(List<EscalationThread> threads) {
        this.threads = threads;
    }

}
