/*
 * Flat Gson model of one user profile: personal fields, five Integer fields for availability,
 * badge and follow data, and parallel groups for the personal phone, a landline and the business
 * contact. Every field maps one JSON key through @SerializedName and is reached by a getter and
 * setter with no checks, so a missing key leaves its field null. Nothing keeps related fields in
 * step, such as a number and its dial code, so a caller that changes one field of a group must
 * change the others itself.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's profile as the profile screen edits it (personal and business details, follow
 * counts).
 */
public class ProfileData {

    /**
     * Separate from firstName and lastName; nothing here builds one from the others, so changing
     * the names leaves userName as it was.
     */
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    /**
     * Stored as whatever string the server sends; nothing here loads or checks it.
     */
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    /**
     * Boxed Integer: a missing key leaves null, and unboxing it, for example in a switch or an int
     * comparison, then throws NullPointerException.
     */
    @SerializedName("availability")
    @Expose
    private Integer availability;
    /**
     * Same boxed-Integer rule as availability; null-check it before reading its value.
     */
    @SerializedName("badgeTopUser")
    @Expose
    private Integer badgeTopUser;
    /**
     * A separate key beside followers and following; the setters never recompute the counts, so
     * changing follow locally leaves followers at the last parsed value.
     */
    @SerializedName("follow")
    @Expose
    private Integer follow;
    @SerializedName("followers")
    @Expose
    private Integer followers;
    /**
     * Compare counts with equals or intValue(): == on Integer compares references outside -128 to
     * 127, so two counts of 200 can compare unequal.
     */
    @SerializedName("following")
    @Expose
    private Integer following;
    /**
     * phone and phoneRawData are independent keys; setting one does not touch the other, so an
     * edit must set each one that should change.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phoneRawData")
    @Expose
    private String phoneRawData;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    /**
     * country, countryCode and dialCode are three independent strings; changing the country does
     * not derive a new code or dial code.
     */
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("dialCode")
    @Expose
    private String dialCode;
    /**
     * Landline keys use a lowercase "country" after "landLine"; Gson matches key names
     * case-sensitively, so the annotation strings must keep this exact spelling even if the Java
     * field is renamed.
     */
    @SerializedName("landLinecountryCode")
    @Expose
    private String landLinecountryCode;
    @SerializedName("landLinecountryName")
    @Expose
    private String landLinecountryName;
    @SerializedName("landLinedialCode")
    @Expose
    private String landLinedialCode;
    /**
     * Business fields mirror the personal ones under a "business" prefix; each is its own key, so
     * copying personal values into them is up to the caller.
     */
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("businessTitle")
    @Expose
    private String businessTitle;
    @SerializedName("businessEmail")
    @Expose
    private String businessEmail;
    @SerializedName("businessAddress1")
    @Expose
    private String businessAddress1;
    @SerializedName("businessAddress2")
    @Expose
    private String businessAddress2;
    @SerializedName("businessCity")
    @Expose
    private String businessCity;
    @SerializedName("businessState")
    @Expose
    private String businessState;
    /**
     * The key is "businessZipcode" while the personal one is "zipCode"; each annotation must match
     * the server's spelling exactly.
     */
    @SerializedName("businessZipcode")
    @Expose
    private String businessZipcode;
    @SerializedName("businessCountry")
    @Expose
    private String businessCountry;
    @SerializedName("businessCountryCode")
    @Expose
    private String businessCountryCode;
    @SerializedName("businessDialCode")
    @Expose
    private String businessDialCode;
    /**
     * businessPhone, businessPhoneRawData and businessDialCode split the business phone the same
     * way as the personal one: three strings with nothing here keeping them consistent.
     */
    @SerializedName("businessPhone")
    @Expose
    private String businessPhone;
    @SerializedName("businessPhoneRawData")
    @Expose
    private String businessPhoneRawData;
    /**
     * Nothing here joins this with businessLandlineExt; code that shows a full number must combine
     * them and handle a null extension.
     */
    @SerializedName("businessLandline")
    @Expose
    private String businessLandline;
    @SerializedName("businessLandlineExt")
    @Expose
    private String businessLandlineExt;
    /**
     * Gson rejects a class in which two fields map to the same key, so a new field must not reuse
     * an existing key.
     */
    @SerializedName("businessLandlineRawData")
    @Expose
    private String businessLandlineRawData;
    @SerializedName("businessStoreNo")
    @Expose
    private String businessStoreNo;
    /**
     * Lowercase "office" in both key and accessor names; renaming the accessor is harmless, but
     * changing the annotation string breaks the mapping.
     */
    @SerializedName("businessofficeCode")
    @Expose
    private String businessofficeCode;

    /**
     * Each accessor below reads or replaces one field, with no copying, trimming or validation;
     * when the object is serialized back with a default Gson, null fields are left out of the JSON
     * rather than sent as null.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public Integer getAvailability() {
        return availability;
    }

    public void setAvailability(Integer availability) {
        this.availability = availability;
    }

    public Integer getBadgeTopUser() {
        return badgeTopUser;
    }

    public void setBadgeTopUser(Integer badgeTopUser) {
        this.badgeTopUser = badgeTopUser;
    }

    public Integer getFollow() {
        return follow;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public Integer getFollowers() {
        return followers;
    }

    public void setFollowers(Integer followers) {
        this.followers = followers;
    }

    public Integer getFollowing() {
        return following;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneRawData() {
        return phoneRawData;
    }

    public void setPhoneRawData(String phoneRawData) {
        this.phoneRawData = phoneRawData;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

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

    public String getLandLinecountryCode() {
        return landLinecountryCode;
    }

    public void setLandLinecountryCode(String landLinecountryCode) {
        this.landLinecountryCode = landLinecountryCode;
    }

    public String getLandLinecountryName() {
        return landLinecountryName;
    }

    public void setLandLinecountryName(String landLinecountryName) {
        this.landLinecountryName = landLinecountryName;
    }

    public String getLandLinedialCode() {
        return landLinedialCode;
    }

    public void setLandLinedialCode(String landLinedialCode) {
        this.landLinedialCode = landLinedialCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessTitle() {
        return businessTitle;
    }

    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public String getBusinessAddress1() {
        return businessAddress1;
    }

    public void setBusinessAddress1(String businessAddress1) {
        this.businessAddress1 = businessAddress1;
    }

    public String getBusinessAddress2() {
        return businessAddress2;
    }

    public void setBusinessAddress2(String businessAddress2) {
        this.businessAddress2 = businessAddress2;
    }

    public String getBusinessCity() {
        return businessCity;
    }

    public void setBusinessCity(String businessCity) {
        this.businessCity = businessCity;
    }

    public String getBusinessState() {
        return businessState;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }

    public String getBusinessZipcode() {
        return businessZipcode;
    }

    public void setBusinessZipcode(String businessZipcode) {
        this.businessZipcode = businessZipcode;
    }

    public String getBusinessCountry() {
        return businessCountry;
    }

    public void setBusinessCountry(String businessCountry) {
        this.businessCountry = businessCountry;
    }

    public String getBusinessCountryCode() {
        return businessCountryCode;
    }

    public void setBusinessCountryCode(String businessCountryCode) {
        this.businessCountryCode = businessCountryCode;
    }

    public String getBusinessDialCode() {
        return businessDialCode;
    }

    public void setBusinessDialCode(String businessDialCode) {
        this.businessDialCode = businessDialCode;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getBusinessPhoneRawData() {
        return businessPhoneRawData;
    }

    public void setBusinessPhoneRawData(String businessPhoneRawData) {
        this.businessPhoneRawData = businessPhoneRawData;
    }

    public String getBusinessLandline() {
        return businessLandline;
    }

    public void setBusinessLandline(String businessLandline) {
        this.businessLandline = businessLandline;
    }

    public String getBusinessLandlineExt() {
        return businessLandlineExt;
    }

    public void setBusinessLandlineExt(String businessLandlineExt) {
        this.businessLandlineExt = businessLandlineExt;
    }

    public String getBusinessLandlineRawData() {
        return businessLandlineRawData;
    }

    public void setBusinessLandlineRawData(String businessLandlineRawData) {
        this.businessLandlineRawData = businessLandlineRawData;
    }

    public String getBusinessStoreNo() {
        return businessStoreNo;
    }

    public void setBusinessStoreNo(String businessStoreNo) {
        this.businessStoreNo = businessStoreNo;
    }

    /**
     * Returns the field exactly as parsed or last set, null included.
     */
    public String getBusinessofficeCode() {
        return businessofficeCode;
    }

    public void setBusinessofficeCode(String businessofficeCode) {
        this.businessofficeCode = businessofficeCode;
    }
}
