/*
 * Gson fills nineteen string fields from the keys named in their @SerializedName annotations, with
 * the personal details first and a business block after. Unlike ProfileLandData, it has no userid,
 * badgeImage, businessRole or createdOn, but it adds phone, zip code and business address fields.
 * Keys absent from the reply leave their fields null, and nothing here validates or trims the
 * values.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's profile as the (older) profile screen shows it.
 */
public class ProfileResponseData {

    /**
     * username comes from its own key, separate from firstName and lastName, so a caller building
     * a full name must combine the latter two itself.
     */
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * The key string emailAdress must match the server's key character for character; on any
     * mismatch Gson silently leaves the field null.
     */
    @SerializedName("emailAdress")
    @Expose
    private String emailAdress;
    /**
     * Kept as a String rather than a number, so any leading zeros or separators in the sent text
     * are preserved.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("availability")
    @Expose
    private String availability;
    /**
     * badgestatus and availability are raw strings; callers decide what each value means.
     */
    @SerializedName("badgestatus")
    @Expose
    private String badgestatus;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * zipCode here and businessZipcode below use different key casings, and each annotation must
     * keep its own spelling for Gson to match.
     */
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    /**
     * From here on the fields describe the user's business, and each may be null independently of
     * the personal fields above.
     */
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("businessTitle")
    @Expose
    private String businessTitle;
    /**
     * businessEmail comes from its own key, separate from emailAdress above, so the two can differ
     * or either can be missing.
     */
    @SerializedName("businessEmail")
    @Expose
    private String businessEmail;
    /**
     * The two address lines are kept apart; joining them for display, and handling a null second
     * line, is left to callers.
     */
    @SerializedName("businessAddress1")
    @Expose
    private String businessAddress1;
    @SerializedName("businessAddress2")
    @Expose
    private String businessAddress2;
    /**
     * businessCity and businessState parallel city and state above but come from their own keys,
     * so either pair can be present without the other.
     */
    @SerializedName("businessCity")
    @Expose
    private String businessCity;
    @SerializedName("businessState")
    @Expose
    private String businessState;
    @SerializedName("businessZipcode")
    @Expose
    private String businessZipcode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getEmailAdress() {
        return emailAdress;
    }

    public void setEmailAdress(String emailAdress) {
        this.emailAdress = emailAdress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getBadgestatus() {
        return badgestatus;
    }

    public void setBadgestatus(String badgestatus) {
        this.badgestatus = badgestatus;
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
}
