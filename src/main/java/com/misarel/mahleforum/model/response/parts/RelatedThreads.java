/*
 * Gson model of a titled group of threads, parsed from "title" and a "threads" array.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedThreads {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Thread here resolves to this package's own Thread class, not java.lang.Thread, because a
     * same-package type outranks the implicit java.lang import.
     */
    @SerializedName("threads")
    @Expose
    private List<Thread> threads;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Thread> getThreads() {
        return threads;
    }

    public void setThreads(List<Thread> threads) {
        this.threads = threads;
    }
}
