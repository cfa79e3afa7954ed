/*
 * Holds the data part of a login response as Gson reads it: each private field is bound to one
 * JSON key through @SerializedName, and @Expose keeps it in play when the Gson instance is built
 * to exclude unmarked fields. Gson fills the fields by reflection, so the setters are not on its
 * parsing path; they serve code that builds or changes an instance by hand. Any key absent from
 * the JSON leaves its field null, the two Integer flags included.
 */
package com.misarel.mahleforum.model.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataInfo {

    /**
     * The JSON key equals the field name here and for every field below, so the annotation only
     * pins the key in place if a field is renamed.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Held as Integer rather than int, so an absent key stays null instead of reading as 0.
     */
    @SerializedName("isUserExist")
    @Expose
    private Integer isUserExist;

    @SerializedName("isNewRegister")
    @Expose
    private Integer isNewRegister;

    @SerializedName("isNewRegisterMessage")
    @Expose
    private String isNewRegisterMessage;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;

    @SerializedName("subDomain")
    @Expose
    private String subDomain;

    @SerializedName("businessDomain")
    @Expose
    private String businessDomain;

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

    @SerializedName("domainId")
    @Expose
    private String domainId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the boxed value; assigning it to an int when the key was absent from the JSON throws
     * NullPointerException.
     */
    public Integer getIsUserExist() {
        return isUserExist;
    }

    /**
     * Takes a primitive int that is boxed on assignment, so this setter can never put the field
     * back to null; only parsing with the key absent, or the initial default, leaves it null.
     */
    public void setIsUserExist(int isUserExist) {
        this.isUserExist = isUserExist;
    }

    public Integer getIsNewRegister() {
        return isNewRegister;
    }

    /**
     * Like setIsUserExist, the int argument is boxed, so null cannot be stored through this
     * setter.
     */
    public void setIsNewRegister(int isNewRegister) {
        this.isNewRegister = isNewRegister;
    }

    public String getIsNewRegisterMessage() {
        return isNewRegisterMessage;
    }

    public void setIsNewRegisterMessage(String isNewRegisterMessage) {
        this.isNewRegisterMessage = isNewRegisterMessage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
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

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }
}
