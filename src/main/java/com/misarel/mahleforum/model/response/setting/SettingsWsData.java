/*
 * Describes one workstream entry parsed by Gson: its id, name, two image name strings and a list
 * of SettingsWsMessages, each of which groups notifications under a content type. Every field is
 * marked @Expose, so it is read and written even when Gson is set to exclude unannotated fields.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsWsData {
    @SerializedName("workstreamId")
    @Expose
    private String workstreamId;
    @SerializedName("workstreamName")
    @Expose
    private String workstreamName;
    /**
     * imgName and imgNameWhite are kept as plain strings; nothing here resolves them to an image.
     */
    @SerializedName("imgName")
    @Expose
    private String imgName;
    @SerializedName("imgNameWhite")
    @Expose
    private String imgNameWhite;

    /**
     * Null when the messages key is absent, so callers need a null check before looping over it.
     */
    @SerializedName("messages")
    @Expose
    private List<SettingsWsMessages> messages;

    public String getWorkstreamId() {
        return workstreamId;
    }

    public void setWorkstreamId(String workstreamId) {
        this.workstreamId = workstreamId;
    }

    public String getWorkstreamName() {
        return workstreamName;
    }

    public void setWorkstreamName(String workstreamName) {
        this.workstreamName = workstreamName;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgNameWhite() {
        return imgNameWhite;
    }

    public void setImgNameWhite(String imgNameWhite) {
        this.imgNameWhite = imgNameWhite;
    }

    public List<SettingsWsMessages> getMessages() {
        return messages;
    }

    public void setMessages(List<SettingsWsMessages> messages) {
        this.messages = messages;
    }
}
