/*
 * Holds the decoded reply of the login account check. Gson fills status and message, the DataInfo
 * list of accounts, and the CommonUserType list from their JSON keys.
 */
package com.misarel.mahleforum.model.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.CommonUserType;

import java.util.List;

/**
 * Answer to the account check at login: the accounts (domains) the email belongs to and the user
 * types offered.
 */
public class CheckAccountInfoResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson decodes each element as a DataInfo; an absent key leaves the list null, which is not
     * the same as an empty list.
     */
    @SerializedName("dataInfo")
    @Expose
    private List<DataInfo> dataInfo;
    /**
     * CommonUserType is the same element type ValidateSubDomainResponse decodes, so both replies
     * yield user types of one shape.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataInfo> getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(List<DataInfo> dataInfo) {
        this.dataInfo = dataInfo;
    }

    public List<CommonUserType> getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(List<CommonUserType> userTypes) {
        this.userTypes = userTypes;
    }
}
