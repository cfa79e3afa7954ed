/*
 * Name/value string pair that Gson reads from the "name" and "value" keys; RowDatum holds a list
 * of these, and either string is null when its key is missing.
 */
package com.misarel.mahleforum.model.response.content_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwoWayBindValue {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
