/*
 * Maps the landing-page profile response from JSON through Gson. It holds status and result
 * strings, a set of int switches and limits, nested objects for app updates, profile data, dealer
 * info, parts status and user language, a logout message and a list of integers under
 * userWorkstreams. Every method just returns or assigns one field. Any check on these values, and
 * any action taken on them, is left to the callers of the getters.
 */
package com.misarel.mahleforum.model.response.profile;

import com.misarel.mahleforum.model.response.language.LanguageItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileLandingPage {

    @SerializedName("status")
    private String status;

    @SerializedName("result")
    private String result;

    /**
     * The int fields are primitives. When a key is absent, or its value is JSON null, Gson leaves
     * the field at 0, so callers cannot tell a missing flag from a flag that is 0.
     */
    @SerializedName("isVerified")
    private int isVerified;

    @SerializedName("showManagerListOption")
    private int showManagerListOption;

    /**
     * The key starts with a capital P, and the annotation must keep matching it.
     */
    @SerializedName("ProfanityDataCount")
    private int profanityDataCount;

    @SerializedName("featurePopupUpdate")
    private int featurePopupUpdate;

    @SerializedName("dealerCode")
    private String dealerCode;

    /**
     * Both the field and its key are spelled KACategoryOption. The getter and setter keep that
     * capitalization and are declared near the end of the class.
     */
    @SerializedName("KACategoryOption")
    private int KACategoryOption;

    @SerializedName("descriptionLength")
    private int descriptionLength;

    @SerializedName("voiceActionTakenLength")
    private int voiceActionTakenLength;

    @SerializedName("nestedReplyEnabled")
    private int nestedReplyEnabled;

    /**
     * Gson builds this nested object from the androidUpdates key, and it stays null when the key
     * is absent.
     */
    @SerializedName("androidUpdates")
    private AndroidUpdates androidUpdates;

    @SerializedName("data")
    private ProfileLandData data;

    @SerializedName("showUpgradePopup")
    private int showUpgradePopup;

    @SerializedName("dealerInfo")
    @Expose
    private DealerInfo dealerInfo;

    /**
     * This is null when the key is absent, and it is an empty list when the JSON array is empty.
     */
    @SerializedName("partsStatusInfo")
    @Expose
    private List<PartsStatusInfo> partsStatusInfo = null;

    @SerializedName("searchPriorityIndexCount")
    private int searchPriorityIndexCount;

    @SerializedName("userLanguage")
    private LanguageItem userLanguage;

    /**
     * Both the field and the JSON key use this spelling, so changing the annotation string would
     * stop the value being read.
     */
    @SerializedName("maintanancePopup")
    private int maintanancePopup;

    @SerializedName("resetUserDevice")
    private int resetUserDevice;
    @SerializedName("logoutUser")
    private int logoutUser;
    @SerializedName("logoutMessage")
    private String logoutMessage;

    @SerializedName("soundType")
    private int soundType;

    /**
     * This list has no initializer, so it is null until Gson finds the key.
     */
    @SerializedName("userWorkstreams")
    private List<Integer> userWorkstreams;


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

    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public int getShowManagerListOption() {
        return showManagerListOption;
    }

    public void setShowManagerListOption(int showManagerListOption) {
        this.showManagerListOption = showManagerListOption;
    }

    public int getProfanityDataCount() {
        return profanityDataCount;
    }

    public void setProfanityDataCount(int profanityDataCount) {
        this.profanityDataCount = profanityDataCount;
    }

    public int getFeaturePopupUpdate() {
        return featurePopupUpdate;
    }

    public void setFeaturePopupUpdate(int featurePopupUpdate) {
        this.featurePopupUpdate = featurePopupUpdate;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public int getDescriptionLength() {
        return descriptionLength;
    }

    public void setDescriptionLength(int descriptionLength) {
        this.descriptionLength = descriptionLength;
    }

    public int getVoiceActionTakenLength() {
        return voiceActionTakenLength;
    }

    public void setVoiceActionTakenLength(int voiceActionTakenLength) {
        this.voiceActionTakenLength = voiceActionTakenLength;
    }

    public AndroidUpdates getAndroidUpdates() {
        return androidUpdates;
    }

    public void setAndroidUpdates(AndroidUpdates androidUpdates) {
        this.androidUpdates = androidUpdates;
    }

    public ProfileLandData getData() {
        return data;
    }

    public void setData(ProfileLandData data) {
        this.data = data;
    }

    public int getShowUpgradePopup() {
        return showUpgradePopup;
    }

    public void setShowUpgradePopup(int showUpgradePopup) {
        this.showUpgradePopup = showUpgradePopup;
    }

    public DealerInfo getDealerInfo() {
        return dealerInfo;
    }

    public void setDealerInfo(DealerInfo dealerInfo) {
        this.dealerInfo = dealerInfo;
    }

    /**
     * The getter returns the same list instance Gson built and makes no copy, so a caller that
     * changes the list changes this object too.
     */
    public List<PartsStatusInfo> getPartsStatusInfo() {
        return partsStatusInfo;
    }

    public void setPartsStatusInfo(List<PartsStatusInfo> partsStatusInfo) {
        this.partsStatusInfo = partsStatusInfo;
    }

    public int getSearchPriorityIndexCount() {
        return searchPriorityIndexCount;
    }

    public void setSearchPriorityIndexCount(int searchPriorityIndexCount) {
        this.searchPriorityIndexCount = searchPriorityIndexCount;
    }

    public LanguageItem getUserLanguage() {
        return userLanguage;
    }

    public void setUserLanguage(LanguageItem userLanguage) {
        this.userLanguage = userLanguage;
    }

    public int getMaintanancePopup() {
        return maintanancePopup;
    }

    public void setMaintanancePopup(int maintanancePopup) {
        this.maintanancePopup = maintanancePopup;
    }

    public int getResetUserDevice() {
        return resetUserDevice;
    }

    public void setResetUserDevice(int resetUserDevice) {
        this.resetUserDevice = resetUserDevice;
    }

    public int getLogoutUser() {
        return logoutUser;
    }

    public void setLogoutUser(int logoutUser) {
        this.logoutUser = logoutUser;
    }

    public String getLogoutMessage() {
        return logoutMessage;
    }

    public void setLogoutMessage(String logoutMessage) {
        this.logoutMessage = logoutMessage;
    }

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public List<Integer> getUserWorkstreams() {
        return userWorkstreams;
    }

    public void setUserWorkstreams(List<Integer> userWorkstreams) {
        this.userWorkstreams = userWorkstreams;
    }

    public int getKACategoryOption() {
        return KACategoryOption;
    }

    public void setKACategoryOption(int KACategoryOption) {
        this.KACategoryOption = KACategoryOption;
    }

    public int getNestedReplyEnabled() {
        return nestedReplyEnabled;
    }

    public void setNestedReplyEnabled(int nestedReplyEnabled) {
        this.nestedReplyEnabled = nestedReplyEnabled;
    }
}
