/*
 * Wraps the one business-name value nested under the "data" key of the single sign-on reply.
 */
package com.misarel.mahleforum.model.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("businessName")
    @Expose
    private String businessName;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
