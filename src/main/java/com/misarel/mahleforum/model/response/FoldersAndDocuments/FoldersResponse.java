/*
 * Wraps an answer that carries a status, a total, one Folders object and a list of DocumentData.
 * Gson fills all four fields from JSON keys of the same names, and each stays null when its key is
 * absent.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoldersResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Unlike FoldersAndDocumentsResponse, folders here is a single object rather than a list, so a
     * JSON array under this key makes Gson fail to parse the answer.
     */
    @SerializedName("folders")
    @Expose
    private Folders folders;
    @SerializedName("documentData")
    @Expose
    private List<DocumentData> documentData;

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

    public Folders getFolders() {
        return folders;
    }

    public void setFolders(Folders folders) {
        this.folders = folders;
    }

    public List<DocumentData> getDocumentData() {
        return documentData;
    }

    public void setDocumentData(List<DocumentData> documentData) {
        this.documentData = documentData;
    }
}
