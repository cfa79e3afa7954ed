/*
 * Maps a profile detail response from JSON, including status and result strings, a name, an image,
 * two Integer settings and three PhoneNo objects. Gson fills the fields directly by reflection,
 * and each method only reads or writes one of them. Every field is an object type, so any key that
 * is absent comes back as null from its getter.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDetailResponse {
    /**
     * Status and result are plain strings, and nothing here checks their values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("firstLastName")
    @Expose
    private String firstLastName;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    /**
     * This is an Integer rather than an int, so a missing key gives null and never 0.
     */
    @SerializedName("dmChatId")
    @Expose
    private Integer dmChatId;

    @SerializedName("vonageEnabled")
    @Expose
    private Integer vonageEnabled;

    /**
     * Gson builds each PhoneNo as a nested object from its own key. If a key is absent or null,
     * that getter returns null, so check before you read through it.
     */
    @SerializedName("businessPhoneNo")
    @Expose
    private PhoneNo businessPhoneNo;

    @SerializedName("landLineNo")
    @Expose
    private PhoneNo landLineNo;

    @SerializedName("personalPhoneNo")
    @Expose
    private PhoneNo personalPhoneNo;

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

    public String getFirstLastName() {
        return firstLastName;
    }

    public void setFirstLastName(String firstLastName) {
        this.firstLastName = firstLastName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public Integer getDmChatId() {
        return dmChatId;
    }

    public void setDmChatId(Integer dmChatId) {
        this.dmChatId = dmChatId;
    }

    public Integer getVonageEnabled() {
        return vonageEnabled;
    }

    public void setVonageEnabled(Integer vonageEnabled) {
        this.vonageEnabled = vonageEnabled;
    }

    public PhoneNo getBusinessPhoneNo() {
        return businessPhoneNo;
    }

    public void setBusinessPhoneNo(PhoneNo businessPhoneNo) {
        this.businessPhoneNo = businessPhoneNo;
    }

    public PhoneNo getLandLineNo() {
        return landLineNo;
    }

    public void setLandLineNo(PhoneNo landLineNo) {
        this.landLineNo = landLineNo;
    }

    public PhoneNo getPersonalPhoneNo() {
        return personalPhoneNo;
    }

    public void setPersonalPhoneNo(PhoneNo personalPhoneNo) {
        this.personalPhoneNo = personalPhoneNo;
    }
}
