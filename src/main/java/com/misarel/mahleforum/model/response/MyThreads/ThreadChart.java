/*
 * Element type of both lists in Chartdetails. Gson fills its title, percentage, count, status and
 * colour code from the JSON keys of the same name, and each value is reached through a plain
 * getter and setter.
 */
package com.misarel.mahleforum.model.response.MyThreads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadChart {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("percentageValue")
    @Expose
    private Integer percentageValue;
    @SerializedName("countValue")
    @Expose
    private Integer countValue;
    /**
     * A free-form string; nothing here limits it to a fixed set of values or checks it against the
     * list it sits in.
     */
    @SerializedName("threadStatus")
    @Expose
    private String threadStatus;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPercentageValue() {
        return percentageValue;
    }

    public void setPercentageValue(Integer percentageValue) {
        this.percentageValue = percentageValue;
    }

    public Integer getCountValue() {
        return countValue;
    }

    public void setCountValue(Integer countValue) {
        this.countValue = countValue;
    }

    public String getThreadStatus() {
        return threadStatus;
    }

    public void setThreadStatus(String threadStatus) {
        this.threadStatus = threadStatus;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

}
