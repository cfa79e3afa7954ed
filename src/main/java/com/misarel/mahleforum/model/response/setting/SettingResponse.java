/*
 * Gson target for the settings reply: status plus a settings object that itself wraps the list, so
 * callers read getSettings().getSettings() and check both levels for null.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("settings")
    @Expose
    private SettingList settings;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SettingList getSettings() {
        return settings;
    }

    public void setSettings(SettingList settings) {
        this.settings = settings;
    }
}
