/*
 * Wraps a thread chart answer in two levels. Gson reads "status" and the "data" object, and inside
 * that object it reads "chartdetails" into a Chartdetails. Callers reach the charts through
 * getData().getChartdetails(), and either step is null when its key is missing.
 */
package com.misarel.mahleforum.model.response.MyThreads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadChartResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The data object of the answer: the open and closed thread charts.
     */
    public static class Data {

        @SerializedName("chartdetails")
        @Expose
        private Chartdetails chartdetails;

        public Chartdetails getChartdetails() {
            return chartdetails;
        }

        public void setChartdetails(Chartdetails chartdetails) {
            this.chartdetails = chartdetails;
        }
    }
}
