/*
 * Wraps a single settings flag read from JSON; it is a boxed Boolean, so it stays null when the
 * key is absent.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.SerializedName;

public class Setting_App_notification {
    @SerializedName("settings")
    private Boolean settings;

    public Boolean getSettings() {
        return settings;
    }

    public void setSettings(Boolean settings) {
        this.settings = settings;
    }

}
