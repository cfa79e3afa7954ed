/*
 * Gson model for a response whose JSON holds a single "facets" object, which is parsed into a
 * MakeModelSolr carrying the make, model and currentDtcStrArr lists.
 */
package com.misarel.mahleforum.model.response.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FilterMakeResponse {

    @SerializedName("facets")
    @Expose
    private MakeModelSolr facets;

    public MakeModelSolr getFacets() {
        return facets;
    }

    public void setFacets(MakeModelSolr facets) {
        this.facets = facets;
    }
}
