/*
 * Gson fills five strings for each found thread: its id and title, and the model make, name and
 * year.
 */
package com.misarel.mahleforum.model.response.searchResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A thread found by the quick search.
 */
public class QuickSearchThreadResponse {

    @SerializedName("threadId")
    @Expose
    private String threadId;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    /**
     * The model fields come from separate keys, any of which can be null, so callers joining them
     * into one label must skip missing parts.
     */
    @SerializedName("modelMake")
    @Expose
    private String modelMake;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    /**
     * modelYear is a String, so it is shown as sent and sorts as text, not as a number.
     */
    @SerializedName("modelYear")
    @Expose
    private String modelYear;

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
