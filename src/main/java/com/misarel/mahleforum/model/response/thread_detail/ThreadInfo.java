/*
 * Identifies the thread that recommendations refer to, as parsed by Gson: its id, a product make
 * string, a model and a title, all kept as plain strings with simple accessors.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadInfo {

    /**
     * A String here, unlike the Integer threadId in Post and SimilarThreadDatum, so comparisons
     * between them need a conversion.
     */
    @SerializedName("threadId")
    @Expose
    private String threadId;

    @SerializedName("genericProductmake")
    @Expose
    private String genericProductmake;

    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;

    public String getGenericProductmake() {
        return genericProductmake;
    }

    public void setGenericProductmake(String genericProductmake) {
        this.genericProductmake = genericProductmake;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }
}
