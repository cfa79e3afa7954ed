/*
 * Wraps one entry that is either a folder or a document, flagged by isFolder, with folderDetail
 * and documentDetail as the two possible payloads; nothing here enforces that only the matching
 * payload is set.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Folder {

    @SerializedName("isFolder")
    @Expose
    private Boolean isFolder;
    @SerializedName("folderDetail")
    @Expose
    private FolderDetail folderDetail;
    /**
     * The "documentDetail" key binds to DocumentData, not to the DocumentDetail class.
     */
    @SerializedName("documentDetail")
    @Expose
    private DocumentData documentDetail;

    public Boolean getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(Boolean isFolder) {
        this.isFolder = isFolder;
    }

    public FolderDetail getFolderDetail() {
        return folderDetail;
    }

    public void setFolderDetail(FolderDetail folderDetail) {
        this.folderDetail = folderDetail;
    }

    public DocumentData getDocumentDetail() {
        return documentDetail;
    }

    public void setDocumentDetail(DocumentData documentDetail) {
        this.documentDetail = documentDetail;
    }

}
