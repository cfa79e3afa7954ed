/*
 * Holds a workstream's id and name, which Gson reads from the keys "workstreamId" and
 * "workstreamName". Both are plain strings with no checks, and either stays null when its key is
 * missing.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A workstream a document is shared to.
 */
public class WorkstreamsList {

    @SerializedName("workstreamId")
    @Expose
    private String workstreamId;
    @SerializedName("workstreamName")
    @Expose
    private String workstreamName;

    public String getWorkstreamId() {
        return workstreamId;
    }

    public void setWorkstreamId(String workstreamId) {
        this.workstreamId = workstreamId;
    }

    public String getWorkstreamName() {
        return workstreamName;
    }

    public void setWorkstreamName(String workstreamName) {
        this.workstreamName = workstreamName;
    }
}
