/*
 * Maps the upgrade-check reply that Gson parses: a message and result string, a nested Settings
 * object, and top-level Android build number, mandatory flag and popup title. Gson writes straight
 * into the fields, so the setters are only for code that builds a reply by hand.
 */
package com.misarel.mahleforum.model.response.upgrade;

import com.google.gson.annotations.SerializedName;

public class UpgradeResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private String result;
    /**
     * Gson builds this from the nested settings JSON object, and it stays null when that key is
     * absent.
     */
    @SerializedName("settings")
    private Settings settings;
    /**
     * Read from the top level of the reply, apart from the field of the same name inside Settings,
     * and nothing here keeps the two in step.
     */
    @SerializedName("android_build_number")
    private String androidBuildNumber;

    /**
     * Kept as a raw string with no boolean conversion here; its key and the one below are
     * camelCase, unlike the snake_case keys above.
     */
    @SerializedName("mandatoryFlag")
    private String mandatoryFlag;

    @SerializedName("updatePopupTitle")
    private String updatePopupTitle;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public String getAndroidBuildNumber() {
        return androidBuildNumber;
    }

    public void setAndroidBuildNumber(String androidBuildNumber) {
        this.androidBuildNumber = androidBuildNumber;
    }

    public String getMandatoryFlag() {
        return mandatoryFlag;
    }

    public void setMandatoryFlag(String mandatoryFlag) {
        this.mandatoryFlag = mandatoryFlag;
    }

    public String getUpdatePopupTitle() {
        return updatePopupTitle;
    }

    public void setUpdatePopupTitle(String updatePopupTitle) {
        this.updatePopupTitle = updatePopupTitle;
    }

}
