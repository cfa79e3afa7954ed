/*
 * Gson model of one voice-of-customer entry under a ProbingQuestion: an Integer id, a name,
 * free-text content and a list of ActionOfVoice objects one level deeper.
 */
package com.misarel.mahleforum.model.response.probing_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoiceOfCustomer {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept exactly as sent; nothing here trims or parses it.
     */
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * A missing key leaves null while an empty JSON array gives an empty list, so callers must
     * handle both before iterating.
     */
    @SerializedName("actionOfVoice")
    @Expose
    private List<ActionOfVoice> actionOfVoice;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ActionOfVoice> getActionOfVoice() {
        return actionOfVoice;
    }

    public void setActionOfVoice(List<ActionOfVoice> actionOfVoice) {
        this.actionOfVoice = actionOfVoice;
    }
}
