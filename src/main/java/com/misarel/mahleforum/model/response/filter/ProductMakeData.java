/*
 * Holds an id and a generic product name that Gson reads from "id" and "genericproductName".
 */
package com.misarel.mahleforum.model.response.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product make (generic product name) offered by the filter dialog.
 */
public class ProductMakeData {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The key is spelled genericproductName with a lowercase p, unlike genericProductName in
     * DocResult and ThreadResult, and the annotation must keep that exact spelling.
     */
    @SerializedName("genericproductName")
    @Expose
    private String genericproductName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGenericproductName() {
        return genericproductName;
    }

    public void setGenericproductName(String genericproductName) {
        this.genericproductName = genericproductName;
    }
}
