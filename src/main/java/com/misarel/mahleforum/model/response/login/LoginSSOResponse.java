/*
 * Gson fills each field from the JSON key in its @SerializedName. Every number is boxed, so a key
 * missing from the reply leaves null instead of 0.
 */
package com.misarel.mahleforum.model.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a dealer single sign-on: the session and the user's account settings.
 */
public class LoginSSOResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A boxed code; the class gives its values no meaning, so callers must null-check it before
     * comparing.
     */
    @SerializedName("actionStatus")
    @Expose
    private Integer actionStatus;
    /**
     * Held as plain text exactly as received; the class neither checks it nor keeps it anywhere
     * else.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    /**
     * Kept apart from userid below; the two come from different JSON keys and are not linked here.
     */
    @SerializedName("dealerUserId")
    @Expose
    private String dealerUserId;
    /**
     * The JSON key is all lower case, and the getter and setter keep that spelling.
     */
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The role id is a String, unlike the Integer domain fields that follow.
     */
    @SerializedName("roleId")
    @Expose
    private String roleId;
    /**
     * domainId, domainType, domainVersion and displayType are boxed Integers, so unboxing an
     * absent one throws a NullPointerException.
     */
    @SerializedName("domainId")
    @Expose
    private Integer domainId;
    @SerializedName("domainType")
    @Expose
    private Integer domainType;
    @SerializedName("domainVersion")
    @Expose
    private Integer domainVersion;
    @SerializedName("displayType")
    @Expose
    private Integer displayType;
    /**
     * A nested object decoded as LoginData; getData returns null when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private LoginData data;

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

    public Integer getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(Integer actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDealerUserId() {
        return dealerUserId;
    }

    public void setDealerUserId(String dealerUserId) {
        this.dealerUserId = dealerUserId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public Integer getDomainId() {
        return domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    public Integer getDomainType() {
        return domainType;
    }

    public void setDomainType(Integer domainType) {
        this.domainType = domainType;
    }

    public Integer getDomainVersion() {
        return domainVersion;
    }

    public void setDomainVersion(Integer domainVersion) {
        this.domainVersion = domainVersion;
    }

    public Integer getDisplayType() {
        return displayType;
    }

    public void setDisplayType(Integer displayType) {
        this.displayType = displayType;
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
