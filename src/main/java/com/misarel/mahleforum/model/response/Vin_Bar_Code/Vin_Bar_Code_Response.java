/*
 * Wraps a VIN lookup answer around its data object.
 */
package com.misarel.mahleforum.model.response.Vin_Bar_Code;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vin_Bar_Code_Response {

    /**
     * The field name differs from the JSON key data, so SerializedName is what ties them together;
     * renaming the field is harmless, but changing the annotation breaks parsing.
     */
    @SerializedName("data")
    @Expose
    private Vin_Bar_Code_Data vin_Bar_Code_Data;

    public Vin_Bar_Code_Data getVin_Bar_Code_Data() {
        return vin_Bar_Code_Data;
    }

    public void setVin_Bar_Code_Data(Vin_Bar_Code_Data vin_Bar_Code_Data) {
        this.vin_Bar_Code_Data = vin_Bar_Code_Data;
    }
}
