/*
 * Holds one chart entry with a title, percentage, count, status and colour code, each filled by
 * Gson from the JSON key of the same name and exposed through a plain getter and setter.
 */
package com.misarel.mahleforum.model.response.MyThreads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpenThread {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("percentageValue")
    @Expose
    private Integer percentageValue;
    @SerializedName("countValue")
    @Expose
    private Integer countValue;
    @SerializedName("threadStatus")
    @Expose
    private String threadStatus;
    /**
     * Kept as the raw string from the JSON; nothing here parses or checks it as a colour.
     */
    @SerializedName("colorCode")
    @Expose
    private String colorCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boxed, so an absent percentageValue key leaves null, and unboxing it into an int throws
     * NullPointerException. The same applies to countValue.
     */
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
