/*
 * Carries one folder's fields from a JSON answer. Gson fills each field from the key named in its
 * @SerializedName, and callers read the values back through the getters. Every numeric field is a
 * boxed Integer, so a key the server leaves out stays null rather than becoming 0.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One folder of the tech data tree; folderTypeId tells the folder kind, systemFolder marks the
 * built-in ones.
 */
public class FolderInfoStrArr {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("folderTypeId")
    @Expose
    private Integer folderTypeId;
    @SerializedName("systemFolder")
    @Expose
    private Integer systemFolder;
    /**
     * facetCount is taken as the server sends it and is not worked out here; a caller that unboxes
     * it to an int must check for null first.
     */
    @SerializedName("facetCount")
    @Expose
    private Integer facetCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getFolderTypeId() {
        return folderTypeId;
    }

    public void setFolderTypeId(Integer folderTypeId) {
        this.folderTypeId = folderTypeId;
    }

    public Integer getSystemFolder() {
        return systemFolder;
    }

    public void setSystemFolder(Integer systemFolder) {
        this.systemFolder = systemFolder;
    }

    public Integer getFacetCount() {
        return facetCount;
    }

    public void setFacetCount(Integer facetCount) {
        this.facetCount = facetCount;
    }
}
