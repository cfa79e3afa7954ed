/*
 * Receives a workstream settings reply through Gson: a status string, a list of SettingsWsData
 * entries, two lists of SettingsWsMessages and one SoundType. Gson fills each field from the JSON
 * key in its @SerializedName, and the accessors only read and replace those references.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsWsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<SettingsWsData> data;
    /**
     * announce and toolTip share the SettingsWsMessages element type; a key absent from the JSON
     * leaves its list null, not empty, so check before iterating.
     */
    @SerializedName("announce")
    @Expose
    private List<SettingsWsMessages> announce;
    @SerializedName("toolTip")
    @Expose
    private List<SettingsWsMessages> toolTip;
    @SerializedName("soundType")
    @Expose
    private SoundType soundType;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SettingsWsData> getData() {
        return data;
    }

    public void setData(List<SettingsWsData> data) {
        this.data = data;
    }

    public List<SettingsWsMessages> getAnnounce() {
        return announce;
    }

    public void setAnnounce(List<SettingsWsMessages> announce) {
        this.announce = announce;
    }

    public List<SettingsWsMessages> getToolTip() {
        return toolTip;
    }

    public void setToolTip(List<SettingsWsMessages> toolTip) {
        this.toolTip = toolTip;
    }

    public SoundType getSoundType() {
        return soundType;
    }

    public void setSoundType(SoundType soundType) {
        this.soundType = soundType;
    }
}
