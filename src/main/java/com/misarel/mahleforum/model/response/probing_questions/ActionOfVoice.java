/*
 * Holds the JSON that links a probing id and a voice-of-customer id to a list of Content entries.
 * Gson fills the fields, and the methods only read or write them.
 */
package com.misarel.mahleforum.model.response.probing_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionOfVoice {

    @SerializedName("probingId")
    @Expose
    private Integer probingId;
    @SerializedName("voiceOfCustomerId")
    @Expose
    private Integer voiceOfCustomerId;
    /**
     * The list stays null when content1 is absent, so callers must check it before they iterate.
     */
    @SerializedName("content1")
    @Expose
    private List<Content> content1 = null;

    public List<Content> getContent1() {
        return content1;
    }

    public void setContent1(List<Content> content1) {
        this.content1 = content1;
    }

    public Integer getProbingId() {
        return probingId;
    }

    public void setProbingId(Integer probingId) {
        this.probingId = probingId;
    }

    public Integer getVoiceOfCustomerId() {
        return voiceOfCustomerId;
    }

    public void setVoiceOfCustomerId(Integer voiceOfCustomerId) {
        this.voiceOfCustomerId = voiceOfCustomerId;
    }
}
