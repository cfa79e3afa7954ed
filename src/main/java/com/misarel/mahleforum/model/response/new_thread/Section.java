/*
 * Holds one titled group of form cells, each a Name, filled by Gson from the title and cells
 * members.
 */
package com.misarel.mahleforum.model.response.new_thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A section of a new-thread form step and its cells (fields).
 */
public class Section {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("cells")
    @Expose
    private List<Name> cells;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, which is null when cells is absent from the JSON.
     */
    public List<Name> getCells() {
        return cells;
    }

    public void setCells(List<Name> cells) {
        this.cells = cells;
    }
}
