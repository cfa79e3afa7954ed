/*
 * Holds a decoded metrics reply: a status string and the MetricsTvsDatum rows under the "data"
 * key.
 */
package com.misarel.mahleforum.model.response.metricsUpdateTVS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetricsResponseTVS {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Elements are MetricsTvsDatum; the list is null when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<MetricsTvsDatum> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MetricsTvsDatum> getData() {
        return data;
    }

    public void setData(List<MetricsTvsDatum> data) {
        this.data = data;
    }
}
