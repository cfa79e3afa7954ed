/*
 * Gson fills five string fields from a VIN lookup answer: the make id, model name, model year,
 * engine displacement and cylinder count, each with a getter and a setter.
 */
package com.misarel.mahleforum.model.response.Vin_Bar_Code;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Vehicle data decoded from a VIN.
 */
public class Truckdata {

    @SerializedName("modelMakeId")
    @Expose
    private String modelMakeId;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    @SerializedName("modelYear")
    @Expose
    private String modelYear;
    /**
     * Displacement arrives as text; comparing it numerically needs Double.parseDouble, which
     * throws NumberFormatException on malformed text and NullPointerException on null.
     */
    @SerializedName("displacementL")
    @Expose
    private String displacementL;
    /**
     * The cylinder count is text as well, so Integer.parseInt applies, and it throws
     * NumberFormatException on null or non-numeric input.
     */
    @SerializedName("engineNumberofCylinders")
    @Expose
    private String engineNumberofCylinders;

    public String getModelMakeId() {
        return modelMakeId;
    }

    public void setModelMakeId(String modelMakeId) {
        this.modelMakeId = modelMakeId;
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

    public String getDisplacementL() {
        return displacementL;
    }

    public void setDisplacementL(String displacementL) {
        this.displacementL = displacementL;
    }

    public String getEngineNumberofCylinders() {
        return engineNumberofCylinders;
    }

    public void setEngineNumberofCylinders(String engineNumberofCylinders) {
        this.engineNumberofCylinders = engineNumberofCylinders;
    }
}
