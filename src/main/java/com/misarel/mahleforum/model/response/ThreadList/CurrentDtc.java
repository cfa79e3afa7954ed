/*
 * Gson reads each trouble code entry into a code and its description, both kept as strings.
 */
package com.misarel.mahleforum.model.response.ThreadList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A current diagnostic trouble code of a thread in the thread list.
 */
public class CurrentDtc {

    /**
     * The code is stored as received, with no parsing or validation, so whatever format the JSON
     * carries comes through unchanged.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("description")
    @Expose
    private String description;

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
}
