/*
 * Wraps a folder listing answer: a status string, a server-given total and a list of Folder
 * entries, each filled by Gson from the JSON key of the same name.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoldersAndDocumentsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * total is kept as sent and is not derived from the size of folders, so nothing ties the two
     * together; either one is null if its key is absent.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("folders")
    @Expose
    private List<Folder> folders;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Folder> getFolders() {
        return folders;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }
}
