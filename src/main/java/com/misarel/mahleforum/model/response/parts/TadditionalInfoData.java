/*
 * Gson model pairing a "name" with a "partQuantity"; the quantity is kept as a string, so
 * arithmetic needs a parse that throws NumberFormatException on blank or non-numeric text.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TadditionalInfoData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("partQuantity")
    @Expose
    private String partQuantity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartQuantity() {
        return partQuantity;
    }

    public void setPartQuantity(String partQuantity) {
        this.partQuantity = partQuantity;
    }
}
