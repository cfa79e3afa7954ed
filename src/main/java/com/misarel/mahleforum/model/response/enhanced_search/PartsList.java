/*
 * Represents one part entry of the search JSON: its id and threadId, part number and description,
 * placeholder text and background color, and a list of MakeModelsNew records from the parts
 * package. Gson fills each field by its key, and SearchResults holds these in partsList.
 */
package com.misarel.mahleforum.model.response.enhanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.parts.MakeModelsNew;

import java.util.List;

/**
 * A part found by the enhanced search.
 */
public class PartsList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("threadId")
    @Expose
    private String threadId;
    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    @SerializedName("partDesc")
    @Expose
    private String partDesc;
    /**
     * placeHolderText and placeHolderBgColor arrive as server strings; the color text is not
     * parsed or validated here, so code that turns it into a color must cope with a null or
     * malformed value.
     */
    @SerializedName("placeHolderText")
    @Expose
    private String placeHolderText;
    @SerializedName("placeHolderBgColor")
    @Expose
    private String placeHolderBgColor;
    /**
     * The list is null when the key is missing and is returned without copying, so a caller that
     * changes it changes this part.
     */
    @SerializedName("makeModelsNew")
    @Expose
    private List<MakeModelsNew> makeModelsNew;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
    }

    public String getPlaceHolderText() {
        return placeHolderText;
    }

    public void setPlaceHolderText(String placeHolderText) {
        this.placeHolderText = placeHolderText;
    }

    public String getPlaceHolderBgColor() {
        return placeHolderBgColor;
    }

    public void setPlaceHolderBgColor(String placeHolderBgColor) {
        this.placeHolderBgColor = placeHolderBgColor;
    }

    public List<MakeModelsNew> getMakeModelsNew() {
        return makeModelsNew;
    }

    public void setMakeModelsNew(List<MakeModelsNew> makeModelsNew) {
        this.makeModelsNew = makeModelsNew;
    }
}
