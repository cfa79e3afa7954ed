/*
 * Gson model of one probing question: an Integer id, a name string and a nested list of
 * VoiceOfCustomer entries, filled in one pass when the parent reply is parsed.
 */
package com.misarel.mahleforum.model.response.probing_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProbingQuestion {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Parsed from the "voiceOfCustomer" array; the getter returns the stored list itself, so a
     * caller that changes it changes this question.
     */
    @SerializedName("voiceOfCustomer")
    @Expose
    private List<VoiceOfCustomer> voiceOfCustomer;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<VoiceOfCustomer> getVoiceOfCustomer() {
        return voiceOfCustomer;
    }

    public void setVoiceOfCustomer(List<VoiceOfCustomer> voiceOfCustomer) {
        this.voiceOfCustomer = voiceOfCustomer;
    }
}
