/*
 * Holds one folder's id and name as two strings that Gson reads from the JSON keys "id" and
 * "name"; plain getters and setters are the only way in or out, with no checks.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A folder entry of the folder-and-document listing.
 */
public class FolderDetail {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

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
}
