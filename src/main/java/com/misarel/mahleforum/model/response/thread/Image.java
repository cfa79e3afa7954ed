/*
 * Maps an image reference through Gson: a string id and a filePath, both read from the JSON keys
 * of the same name, with plain accessors.
 */
package com.misarel.mahleforum.model.response.thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("filePath")
    @Expose
    private String filePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
