/*
 * Maps one thread hit of the search JSON: its id and title, product, model and year text, the
 * fixStatusbulb and createdOnMobile strings, and a list of CurrentDtc entries from the common
 * package. EnhancedSearchSolrResponse keeps these under threads. Gson fills the fields by key, and
 * none is validated.
 */
package com.misarel.mahleforum.model.response.enhanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.CurrentDtc;

import java.util.List;

/**
 * A thread found by the enhanced search.
 */
public class ThreadResult {

    @SerializedName("threadId")
    @Expose
    private String threadId;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("year")
    @Expose
    private String year;
    /**
     * fixStatusbulb is stored exactly as sent, and the key's lowercase b must match the JSON.
     */
    @SerializedName("fixStatusbulb")
    @Expose
    private String fixStatusbulb;
    @SerializedName("createdOnMobile")
    @Expose
    private String createdOnMobile;
    /**
     * The list is null when the key is missing and empty for an empty JSON array, so callers must
     * handle both; the getter returns the stored list, not a copy.
     */
    @SerializedName("currentDtc")
    @Expose
    private List<CurrentDtc> currentDtc;

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public String getGenericProductName() {
        return genericProductName;
    }

    public void setGenericProductName(String genericProductName) {
        this.genericProductName = genericProductName;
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

    public String getFixStatusbulb() {
        return fixStatusbulb;
    }

    public void setFixStatusbulb(String fixStatusbulb) {
        this.fixStatusbulb = fixStatusbulb;
    }

    public String getCreatedOnMobile() {
        return createdOnMobile;
    }

    public void setCreatedOnMobile(String createdOnMobile) {
        this.createdOnMobile = createdOnMobile;
    }

    public List<CurrentDtc> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<CurrentDtc> currentDtc) {
        this.currentDtc = currentDtc;
    }
}
