/*
 * Gson model with three identifiers: a workstream id, a chat group id and a numeric chat type,
 * each with a getter and setter.
 */
package com.misarel.mahleforum.model.response.groupChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The chat a push message belongs to, checked against the open chat.
 */
public class ValidateUser {

    @SerializedName("workstreamId")
    @Expose
    private String workstreamId;
    @SerializedName("chatGroupId")
    @Expose
    private String chatGroupId;
    /**
     * Boxed Integer, so it is null if absent. Comparing two of these with == compares references,
     * so use equals or unbox to compare values.
     */
    @SerializedName("chatType")
    @Expose
    private Integer chatType;

    public String getWorkstreamId() {
        return workstreamId;
    }

    public void setWorkstreamId(String workstreamId) {
        this.workstreamId = workstreamId;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }
}
