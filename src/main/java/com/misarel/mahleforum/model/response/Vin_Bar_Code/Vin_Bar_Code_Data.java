/*
 * Holds a parsed response made of a status string and a nested Truckdata object, each bound to its
 * JSON key by Gson annotations and read or replaced through plain getters and setters.
 */
package com.misarel.mahleforum.model.response.Vin_Bar_Code;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vin_Bar_Code_Data {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("truckdata")
    @Expose
    private Truckdata truckdata;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Truckdata getTruckdata() {
        return truckdata;
    }

    public void setTruckdata(Truckdata truckdata) {
        this.truckdata = truckdata;
    }
}
