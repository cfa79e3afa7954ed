/*
 * Gson fills two lists from their JSON keys, and the getters hand them back unchanged.
 */
package com.misarel.mahleforum.model.response.new_thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One step of the new-thread form: its top bar titles and its sections.
 */
public class ConfigInfo {

    /**
     * Plain strings, one per title; the class does not tie their count to the number of sections.
     */
    @SerializedName("topbar")
    @Expose
    private List<String> topbar;
    /**
     * Each element is a Section; a missing key leaves null.
     */
    @SerializedName("sections")
    @Expose
    private List<Section> sections;

    public List<String> getTopbar() {
        return topbar;
    }

    public void setTopbar(List<String> topbar) {
        this.topbar = topbar;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }
}
