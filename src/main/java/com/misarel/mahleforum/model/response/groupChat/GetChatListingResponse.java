/*
 * Gson model of a chat listing reply, pairing status and result strings with a total and a list of
 * GroupMessage entries.
 */
package com.misarel.mahleforum.model.response.groupChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's chat groups.
 */
public class GetChatListingResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Boxed, so it reads null when the key is missing, and unboxing it then throws
     * NullPointerException. Callers must check it before using it as an int.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("messages")
    @Expose
    private List<GroupMessage> messages;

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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<GroupMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<GroupMessage> messages) {
        this.messages = messages;
    }
}
