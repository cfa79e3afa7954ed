/*
 * Answer to deleting a chat message: a status, a result, an isDeleted flag and the
 * GroupChatMessage list, all filled by Gson.
 */
package com.misarel.mahleforum.model.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteWorkStreamChatResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * A primitive boolean, so a missing isDeleted key reads as false, the same as an explicit
     * false, and the two cases cannot be told apart.
     */
    @SerializedName("isDeleted")
    @Expose
    private boolean isDeleted;
    /**
     * chatMessage is null when its key is absent.
     */
    @SerializedName("chatMessage")
    @Expose
    private List<GroupChatMessage> chatMessage;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public List<GroupChatMessage> getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(List<GroupChatMessage> chatMessage) {
        this.chatMessage = chatMessage;
    }
}
