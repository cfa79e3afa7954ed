/*
 * Holds the app-update details from the JSON response: a version number, a version code, a list of
 * notes, a mandatory flag and a popup title. Gson fills the fields, and the accessors only read or
 * write them.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AndroidUpdates {

    @SerializedName("version")
    @Expose
    private Double version;
    @SerializedName("versionCode")
    @Expose
    private Integer versionCode;
    @SerializedName("notes")
    @Expose
    private List<String> notes = null;

    /**
     * This is an Integer, so it is null when the key is missing, and unboxing it would then throw.
     */
    @SerializedName("mandatoryFlag")
    @Expose
    private Integer mandatoryFlag;

    @SerializedName("updatePopupTitle")
    @Expose
    private String updatePopupTitle;

    public Double getVersion() {
        return version;
    }

    public void setVersion(Double version) {
        this.version = version;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public Integer getMandatoryFlag() {
        return mandatoryFlag;
    }

    public void setMandatoryFlag(Integer mandatoryFlag) {
        this.mandatoryFlag = mandatoryFlag;
    }

    public String getUpdatePopupTitle() {
        return updatePopupTitle;
    }

    public void setUpdatePopupTitle(String updatePopupTitle) {
        this.updatePopupTitle = updatePopupTitle;
    }
}
