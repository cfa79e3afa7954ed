/*
 * Maps a JSON object holding a filterparams string and a settings_filter list of strings, with
 * plain getters and setters and no checks.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Setting_Make_Object {
    @SerializedName("filterparams")
    private String filterparams;
    /**
     * Stays null rather than empty when settings_filter is missing, and the setter keeps the
     * caller's list itself, not a copy, so later changes to that list show here.
     */
    @SerializedName("settings_filter")
    private List<String> settingsFilter = null;

    public String getFilterparams() {
        return filterparams;
    }

    public void setFilterparams(String filterparams) {
        this.filterparams = filterparams;
    }

    public List<String> getSettingsFilter() {
        return settingsFilter;
    }

    public void setSettingsFilter(List<String> settingsFilter) {
        this.settingsFilter = settingsFilter;
    }
}
