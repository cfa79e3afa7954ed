/*
 * Holds four strings, id, term, make and model, that Gson reads from keys of the same names; none
 * is parsed or checked, and each is null when its key is missing.
 */
package com.misarel.mahleforum.model.response.enhanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A thread suggested by the quick search: the search term matched and the thread's make and model.
 */
public class QuickSearch {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * term is kept as sent, with no trimming or case change here.
     */
    @SerializedName("term")
    @Expose
    private String term;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
