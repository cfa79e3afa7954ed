/*
 * Maps a feedback choice through Gson: an int id, a name and a bgColor string. Thread in
 * thread_detail holds a list of these under supportFeedbackList.
 */
package com.misarel.mahleforum.model.response.thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A choice offered when closing a thread (resolved, not sure, ...).
 */
public class SupportFeedbackList {

    /**
     * Primitive int, so a missing id reads as 0, and 0 cannot serve as a marker for an unset id.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("bgColor")
    @Expose
    private String bgColor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
