/*
 * Gson maps each element of the search answer's thread array onto these five string fields, one
 * per JSON key, and the getters and setters read and write them unchanged.
 */
package com.misarel.mahleforum.model.response.TechDataSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tech data document found by the quick tech data search.
 */
public class TechDataSearchThread {

    /**
     * The id stays text, so matching it against another id needs equals rather than ==, and using
     * it as a number needs parsing first.
     */
    @SerializedName("resourceId")
    @Expose
    private String resourceId;
    @SerializedName("resourceTitle")
    @Expose
    private String resourceTitle;
    @SerializedName("modelMake")
    @Expose
    private String modelMake;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    /**
     * modelYear is text too, so sorting on it is alphabetical and puts years in the right order
     * only while they all have the same number of digits.
     */
    @SerializedName("modelYear")
    @Expose
    private String modelYear;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public String getModelMake() {
        return modelMake;
    }

    public void setModelMake(String modelMake) {
        this.modelMake = modelMake;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }
}
