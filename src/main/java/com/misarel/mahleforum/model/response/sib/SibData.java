/*
 * Holds one record read by Gson, with a string sibId, integer next and previous ids, a total
 * count, strings for symptoms, model, product type and year, and a nested SibInfo object. The next
 * and previous ids are Integers while sibId is a String, so comparing them with sibId needs a
 * conversion first.
 */
package com.misarel.mahleforum.model.response.sib;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SibData {
    @SerializedName("sibId")
    @Expose
    private String sibId;
    /**
     * nextSibId and prevSibId are boxed, so a missing key or a JSON null leaves them null rather
     * than 0.
     */
    @SerializedName("nextSibId")
    @Expose
    private Integer nextSibId;
    @SerializedName("prevSibId")
    @Expose
    private Integer prevSibId;
    @SerializedName("totalSibId")
    @Expose
    private Integer totalSibId;
    @SerializedName("symptoms")
    @Expose
    private String symptoms;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("productType")
    @Expose
    private String productType;
    /**
     * year is a string, so Gson accepts either a quoted or a numeric JSON value here without
     * error.
     */
    @SerializedName("year")
    @Expose
    private String year;
    /**
     * sibInfo is parsed as a nested object; if the key is absent the field stays null.
     */
    @SerializedName("sibInfo")
    @Expose
    private SibInfo sibInfo;

    public String getSibId() {
        return sibId;
    }

    public void setSibId(String sibId) {
        this.sibId = sibId;
    }

    public Integer getNextSibId() {
        return nextSibId;
    }

    public void setNextSibId(Integer nextSibId) {
        this.nextSibId = nextSibId;
    }

    public Integer getPrevSibId() {
        return prevSibId;
    }

    public void setPrevSibId(Integer prevSibId) {
        this.prevSibId = prevSibId;
    }

    public Integer getTotalSibId() {
        return totalSibId;
    }

    public void setTotalSibId(Integer totalSibId) {
        this.totalSibId = totalSibId;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public SibInfo getSibInfo() {
        return sibInfo;
    }

    public void setSibInfo(SibInfo sibInfo) {
        this.sibInfo = sibInfo;
    }
}
