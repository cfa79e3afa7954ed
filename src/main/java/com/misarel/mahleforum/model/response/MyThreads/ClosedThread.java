/*
 * Holds one chart entry that Gson fills from JSON: a title, a percentage, a count, a status string
 * and a colour code, each read under the key of the same name. Its fields and keys match
 * ThreadChart and OpenThread exactly, so the same JSON object maps onto any of the three.
 */
package com.misarel.mahleforum.model.response.MyThreads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClosedThread {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Gson's Integer reading rejects a fractional value such as 12.5 with a JsonSyntaxException,
     * so only whole numbers parse here.
     */
    @SerializedName("percentageValue")
    @Expose
    private Integer percentageValue;
    @SerializedName("countValue")
    @Expose
    private Integer countValue;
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
