/*
 * Holds one action entry, which has an id, an instruction type, text and an optional nested list
 * of SubContent with the same first three fields. Gson fills it from JSON, and the accessors only
 * read or write fields.
 */
package com.misarel.mahleforum.model.response.probing_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {

    @SerializedName("actionId")
    @Expose
    private Integer actionId;
    /**
     * The JSON key starts with a capital I. Renaming the field is harmless, but this annotation
     * string must keep matching the key or the value will stay null.
     */
    @SerializedName("InstructionType")
    @Expose
    private Integer instructionType;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * This list is null when the key is absent, and an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("subContent")
    @Expose
    private List<SubContent> subContent = null;


    public Integer getActionId() {
        return actionId;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public Integer getInstructionType() {
        return instructionType;
    }

    public void setInstructionType(Integer instructionType) {
        this.instructionType = instructionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SubContent> getSubContent() {
        return subContent;
    }

    public void setSubContent(List<SubContent> subContent) {
        this.subContent = subContent;
    }
}
