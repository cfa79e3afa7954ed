/*
 * Wraps the contents array of a speaker detail response; Gson leaves the list null when the key is
 * absent, so readers must check it.
 */
package com.misarel.mahleforum.model.response.speakerData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Speaker_Det_Data {

    @SerializedName("contents")
    private List<Speaker_Content> contents = null;

    public List<Speaker_Content> getContents() {
        return contents;
    }

    public void setContents(List<Speaker_Content> contents) {
        this.contents = contents;
    }

}
