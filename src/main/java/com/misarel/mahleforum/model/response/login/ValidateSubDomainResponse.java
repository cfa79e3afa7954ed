/*
 * Holds the decoded reply of the sub-domain check: status and result strings, the
 * ValidateSubDomainData list and the CommonUserType list.
 */
package com.misarel.mahleforum.model.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.CommonUserType;

import java.util.List;

public class ValidateSubDomainResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Each element is a ValidateSubDomainData; a missing key gives null, so check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<ValidateSubDomainData> data;
    /**
     * The same element type CheckAccountInfoResponse uses, so both replies can feed one user-type
     * handler.
     */
    @SerializedName("userTypes")
    @Expose
    private List<CommonUserType> userTypes;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ValidateSubDomainData> getData() {
        return data;
    }

    public void setData(List<ValidateSubDomainData> data) {
        this.data = data;
    }

    public List<CommonUserType> getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(List<CommonUserType> userTypes) {
        this.userTypes = userTypes;
    }
}
