/*
 * Gson model holding a "genericProductName" string and two independent lists, model names and
 * integer years; nothing here pairs a model with a year or checks that the lists match in length.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A make with the models and years a part (or tech data) applies to; year 0 means all years.
 */
public class MakeModelsNew {

    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;
    @SerializedName("model")
    @Expose
    private List<String> model;
    /**
     * Elements are boxed Integers; a JSON null inside the array becomes a null entry, which throws
     * NullPointerException when unboxed to int.
     */
    @SerializedName("year")
    @Expose
    private List<Integer> year;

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

    public List<Integer> getYear() {
        return year;
    }

    public void setYear(List<Integer> year) {
        this.year = year;
    }
}
