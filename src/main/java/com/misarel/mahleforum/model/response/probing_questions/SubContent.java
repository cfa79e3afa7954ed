/*
 * Holds a nested action entry, with an id, an instruction type and text, read by Gson from JSON.
 * It has the same keys as Content but no deeper list.
 */
package com.misarel.mahleforum.model.response.probing_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubContent {

    @SerializedName("actionId")
    @Expose
    private Integer actionId;
    /**
     * The JSON key "InstructionType" is capitalized, and this annotation string must match it
     * exactly.
     */
    @SerializedName("InstructionType")
    @Expose
    private Integer instructionType;
    @SerializedName("content")
    @Expose
    private String content;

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

}
