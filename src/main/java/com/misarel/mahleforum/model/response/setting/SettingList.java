/*
 * Wraps the settings array of a settings reply; Gson builds one SettingObject per element and
 * leaves the list null if the key is missing.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingList {

    @SerializedName("settings")
    @Expose
    private List<SettingObject> settings;

    public List<SettingObject> getSettings() {
        return settings;
    }

    public void setSettings(List<SettingObject> settings) {
        this.settings = settings;
    }
}
