/*
 * Maps the data part of a subdomain-validation response from JSON through Gson, one field per key
 * named in @SerializedName, with @Expose marking each field for a Gson built to honour it. Most
 * keys match ones in DataInfo (domainId, subDomain, businessDomain, businessName, businessLogo,
 * sso, ssowebURL, apiURL), while the register flag and message use their own keys.
 */
package com.misarel.mahleforum.model.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateSubDomainData {

    /**
     * Field name and JSON key are identical throughout, so renaming a field without touching its
     * annotation does not change the key that fills it.
     */
    @SerializedName("domainId")
    @Expose
    private String domainId;

    @SerializedName("subDomain")
    @Expose
    private String subDomain;

    @SerializedName("businessDomain")
    @Expose
    private String businessDomain;

    /**
     * Integer, so a missing key reads as null rather than 0; unboxing it to int in that case
     * throws NullPointerException.
     */
    @SerializedName("isRegisterAllow")
    @Expose
    private Integer isRegisterAllow;

    @SerializedName("isRegisterMessage")
    @Expose
    private String isRegisterMessage;

    @SerializedName("businessName")
    @Expose
    private String businessName;

    @SerializedName("businessLogo")
    @Expose
    private String businessLogo;

    @SerializedName("sso")
    @Expose
    private String sso;

    @SerializedName("ssowebURL")
    @Expose
    private String ssowebURL;

    @SerializedName("apiURL")
    @Expose
    private String apiURL;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public String getBusinessDomain() {
        return businessDomain;
    }

    public void setBusinessDomain(String businessDomain) {
        this.businessDomain = businessDomain;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getSso() {
        return sso;
    }

    public void setSso(String sso) {
        this.sso = sso;
    }

    public String getSsowebURL() {
        return ssowebURL;
    }

    public void setSsowebURL(String ssowebURL) {
        this.ssowebURL = ssowebURL;
    }

    public String getApiURL() {
        return apiURL;
    }

    public void setApiURL(String apiURL) {
        this.apiURL = apiURL;
    }

    public Integer getIsRegisterAllow() {
        return isRegisterAllow;
    }

    /**
     * Unlike the int setters in DataInfo, this one takes Integer, so callers may store null.
     */
    public void setIsRegisterAllow(Integer isRegisterAllow) {
        this.isRegisterAllow = isRegisterAllow;
    }

    public String getIsRegisterMessage() {
        return isRegisterMessage;
    }

    public void setIsRegisterMessage(String isRegisterMessage) {
        this.isRegisterMessage = isRegisterMessage;
    }
}
