/*
 * One business domain as Gson reads it: a businessId and a businessName, both strings.
 */
package com.misarel.mahleforum.model.response.businessDomain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Business_Domains {

    /**
     * Compare domains by businessId using equals, since both fields are Strings and == would
     * compare references.
     */
    @SerializedName("businessId")
    @Expose
    private String businessId;
    @SerializedName("businessName")
    @Expose
    private String businessName;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
