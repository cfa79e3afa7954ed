/*
 * Holds the per-platform upgrade details that Gson fills from the nested settings object of an
 * upgrade reply: build numbers, release notes and an API URL, each field bound to its snake_case
 * JSON key by the annotation above it.
 */
package com.misarel.mahleforum.model.response.upgrade;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Settings {

    /**
     * Build numbers are kept as raw strings, and nothing in this class parses or compares them.
     */
    @SerializedName("ios_build_number")
    private String iosBuildNumber;
    @SerializedName("android_build_number")
    private String androidBuildNumber;
    /**
     * Stays null when the JSON lacks the key or sends null, so callers must check before
     * iterating.
     */
    @SerializedName("ios_notes")
    private List<String> iosNotes = null;
    @SerializedName("android_notes")
    private List<String> androidNotes = null;
    @SerializedName("api_url")
    private String apiUrl;


    public String getIosBuildNumber() {
        return iosBuildNumber;
    }

    public void setIosBuildNumber(String iosBuildNumber) {
        this.iosBuildNumber = iosBuildNumber;
    }

    public String getAndroidBuildNumber() {
        return androidBuildNumber;
    }

    public void setAndroidBuildNumber(String androidBuildNumber) {
        this.androidBuildNumber = androidBuildNumber;
    }

    public List<String> getIosNotes() {
        return iosNotes;
    }

    public void setIosNotes(List<String> iosNotes) {
        this.iosNotes = iosNotes;
    }

    public List<String> getAndroidNotes() {
        return androidNotes;
    }

    public void setAndroidNotes(List<String> androidNotes) {
        this.androidNotes = androidNotes;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

}
