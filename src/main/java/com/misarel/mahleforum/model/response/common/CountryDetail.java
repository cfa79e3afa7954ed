/*
 * Country record of a code, a name and a dial code, all strings, mapped by Gson to keys of the
 * same names and also built directly through the constructor.
 */
package com.misarel.mahleforum.model.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryDetail {

    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("countryDialCode")
    @Expose
    private String countryDialCode;

    /**
     * Argument order is code, name, dial code; all three are strings, so a swapped call compiles.
     * When Gson parses JSON it sets fields by reflection instead of calling this.
     */
    public CountryDetail(String countryCode, String countryName, String countryDialCode) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.countryDialCode = countryDialCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryDialCode() {
        return countryDialCode;
    }

    public void setCountryDialCode(String countryDialCode) {
        this.countryDialCode = countryDialCode;
    }
}
