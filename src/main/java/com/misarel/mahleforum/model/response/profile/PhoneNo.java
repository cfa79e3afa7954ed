/*
 * Gson model of a phone number split into "countryCode", "dialCode" and "phoneNo" strings;
 * ProfileData carries the same countryCode and dialCode keys for its own phone, but nothing here
 * converts between the two.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A phone number with its country.
 */
public class PhoneNo {

    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("dialCode")
    @Expose
    private String dialCode;
    /**
     * A number sent as a string keeps its leading zeros, which an int type would drop.
     */
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
