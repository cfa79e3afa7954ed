/*
 * Gson model of one trouble code row, with a code, a description and a picked flag.
 */
package com.misarel.mahleforum.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One trouble (error) code row offered in the new-thread error code list; itemClicked marks it
 * picked.
 */
public class Trouble_code {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A primitive, so it reads false when the key is absent from the JSON. It is serialized like
     * the other fields, so the picked state goes along when the row is turned into JSON.
     */
    @SerializedName("itemClicked")
    @Expose
    private boolean itemClicked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gives the picked state, which starts as false for a new row.
     */
    public boolean isItemClicked() {
        return itemClicked;
    }

    public void setItemClicked(boolean itemClicked) {
        this.itemClicked = itemClicked;
    }
}
