/*
 * Carries one chart entry as Gson reads it from the keys in the annotations: a count, a
 * percentage, a title and a colour string. It computes nothing, so any agreement between count and
 * percentage comes from the JSON.
 */
package com.misarel.mahleforum.model.response.Escalation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EscalationChart {

    @SerializedName("countValue")
    @Expose
    private Integer countValue;
    /**
     * Typed Integer, so a fractional percentage in the JSON will not fit; Gson rejects
     * non-integral numbers for an Integer field and fails the parse.
     */
    @SerializedName("percentageValue")
    @Expose
    private Integer percentageValue;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("colorCodes")
    @Expose
    private String colorCodes;

    public Integer getCountValue() {
        return countValue;
    }

    public void setCountValue(Integer countValue) {
        this.countValue = countValue;
    }

    public Integer getPercentageValue() {
        return percentageValue;
    }

    public void setPercentageValue(Integer percentageValue) {
        this.percentageValue = percentageValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColorCodes() {
        return colorCodes;
    }

    public void setColorCodes(String colorCodes) {
        this.colorCodes = colorCodes;
    }

}
