/*
 * Bundles flags and payloads for one listing entry: three kinds flagged by isMfg, isMake and
 * isFolder, an isOtherTechInfo flag, and folder, make or document payloads. It can be built
 * directly through its single constructor or decoded by Gson from the keys in the annotations. No
 * check ties the flags to which payload is present.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FolderSolr {

    @SerializedName("isMfg")
    @Expose
    private Boolean isMfg;
    @SerializedName("isMake")
    @Expose
    private Boolean isMake;
    @SerializedName("isFolder")
    @Expose
    private Boolean isFolder;
    /**
     * The JSON key "folderDetail" here binds to FolderInfoStrArr, while Folder binds the same key
     * to FolderDetail, so the two classes expect different shapes under one key.
     */
    @SerializedName("folderDetail")
    @Expose
    private FolderInfoStrArr folderInfoStrArr;
    @SerializedName("makeStrArr")
    @Expose
    private MakeStrArr makeStrArr;
    /**
     * Key "documentDetail" maps to DocumentData, matching Folder.
     */
    @SerializedName("documentDetail")
    @Expose
    private DocumentData documentData;
    @SerializedName("isOtherTechInfo")
    @Expose
    private Boolean isOtherTechInfo;

    /**
     * This is the only constructor, so there is no no-arg one; Gson then allocates instances
     * without running any constructor, and fields start null.
     */
    public FolderSolr(Boolean isMfg, Boolean isMake, Boolean isFolder, FolderInfoStrArr folderInfoStrArr, MakeStrArr makeStrArr, DocumentData documentData, Boolean isOtherTechInfo) {
        this.isMfg = isMfg;
        this.isMake = isMake;
        this.isFolder = isFolder;
        this.folderInfoStrArr = folderInfoStrArr;
        this.makeStrArr = makeStrArr;
        this.documentData = documentData;
        this.isOtherTechInfo = isOtherTechInfo;
    }

    public Boolean getIsMfg() {
        return isMfg;
    }

    public void setIsMfg(Boolean isMfg) {
        this.isMfg = isMfg;
    }

    public Boolean getIsMake() {
        return isMake;
    }

    public void setIsMake(Boolean isMake) {
        this.isMake = isMake;
    }

    public Boolean getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(Boolean isFolder) {
        this.isFolder = isFolder;
    }

    public FolderInfoStrArr getFolderInfoStrArr() {
        return folderInfoStrArr;
    }

    public void setFolderInfoStrArr(FolderInfoStrArr folderInfoStrArr) {
        this.folderInfoStrArr = folderInfoStrArr;
    }

    public MakeStrArr getMakeStrArr() {
        return makeStrArr;
    }

    public void setMakeStrArr(MakeStrArr makeStrArr) {
        this.makeStrArr = makeStrArr;
    }

    public DocumentData getDocumentData() {
        return documentData;
    }

    public void setDocumentData(DocumentData documentData) {
        this.documentData = documentData;
    }

    public Boolean getIsOtherTechInfo() {
        return isOtherTechInfo;
    }

    public void setIsOtherTechInfo(Boolean isOtherTechInfo) {
        this.isOtherTechInfo = isOtherTechInfo;
    }

}
