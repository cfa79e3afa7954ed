/*
 * Gson target for a make setting reply: status plus a Setting_Make_Object under the key settings;
 * the same key holds a different type than in SettingResponse, so each reply needs its own class.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Setting_Make_Response {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("settings")
    @Expose
    private Setting_Make_Object settings;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Setting_Make_Object getSettings() {
        return settings;
    }

    public void setSettings(Setting_Make_Object settings) {
        this.settings = settings;
    }
}
