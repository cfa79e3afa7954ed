/*
 * Gson data holder for one process: its parent id, its name and its ProcessStep list, each read
 * from the JSON key of the same name and exposed through plain accessors.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A process of a procedure and its steps.
 */
public class Process {

    @SerializedName("parentId")
    @Expose
    private Integer parentId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Gson keeps the JSON array order; the field is null when the key is absent.
     */
    @SerializedName("processSteps")
    @Expose
    private List<ProcessStep> processSteps;

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProcessStep> getProcessSteps() {
        return processSteps;
    }

    public void setProcessSteps(List<ProcessStep> processSteps) {
        this.processSteps = processSteps;
    }
}
