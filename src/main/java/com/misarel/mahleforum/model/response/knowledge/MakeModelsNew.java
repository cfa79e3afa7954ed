/*
 * Gson fills these four fields from their JSON keys, and the getters and setters pass them through
 * unchanged.
 */
package com.misarel.mahleforum.model.response.knowledge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A make with the models and years an article applies to.
 */
public class MakeModelsNew {

    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;
    /**
     * Models and years arrive as two separate string lists, and nothing in this class pairs an
     * entry of one with an entry of the other.
     */
    @SerializedName("model")
    @Expose
    private List<String> model;
    /**
     * Years are held as strings, as the JSON gives them, so any numeric use needs parsing by the
     * caller.
     */
    @SerializedName("year")
    @Expose
    private List<String> year;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getGenericProductName() {
        return genericProductName;
    }

    public void setGenericProductName(String genericProductName) {
        this.genericProductName = genericProductName;
    }

    public List<String> getModel() {
        return model;
    }

    public void setModel(List<String> model) {
        this.model = model;
    }

    public List<String> getYear() {
        return year;
    }

    public void setYear(List<String> year) {
        this.year = year;
    }
}
