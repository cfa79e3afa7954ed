/*
 * Gson model pairing a display "title" with a "partType" string; the type stays raw text, so any
 * comparison against it must match the server's spelling and case exactly.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartType {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("partType")
    @Expose
    private String partType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }
}
