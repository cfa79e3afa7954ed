/*
 * Gson target for a reply with a status string and, under the key settings, a
 * SettingUserSelectedMakeDataResponse object; settings is null when its key is absent, so callers
 * test it before reading further.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingUserSelectedMakeResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("settings")
    @Expose
    private SettingUserSelectedMakeDataResponse settings;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SettingUserSelectedMakeDataResponse getSettings() {
        return settings;
    }

    public void setSettings(SettingUserSelectedMakeDataResponse settings) {
        this.settings = settings;
    }
}
