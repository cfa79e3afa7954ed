/*
 * Maps one element of the frameNoList array: a frame number with its model and year, all held as
 * strings.
 */
package com.misarel.mahleforum.model.response.softwareTracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrameNoList {

    @SerializedName("frameNo")
    @Expose
    private String frameNo;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * year is a String, so any numeric comparison or sort has to parse it first; Gson stores a
     * numeric JSON value here as its text.
     */
    @SerializedName("year")
    @Expose
    private String year;

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
