/*
 * Gson fills this from the answer to a new chat message: a status and a result, the id of the
 * stored entry, a count, a push flag and a list of GroupChatMessage objects.
 */
package com.misarel.mahleforum.model.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer to posting a chat message: the messages to show, and whether to refresh and push.
 */
public class AddWorkStreamChatResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("dataId")
    @Expose
    private String dataId;
    /**
     * dataCount and triggerPush are boxed Integers, so each is null when its key is missing, and
     * unboxing either without a check throws NullPointerException.
     */
    @SerializedName("dataCount")
    @Expose
    private Integer dataCount;
    /**
     * Test triggerPush with equals or after unboxing: == between two Integer objects compares
     * references and matches reliably only for values in the Integer cache, -128 to 127.
     */
    @SerializedName("triggerPush")
    @Expose
    private Integer triggerPush;
    /**
     * chatMessage is null rather than empty when its key is absent.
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

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public Integer getDataCount() {
        return dataCount;
    }

    public void setDataCount(Integer dataCount) {
        this.dataCount = dataCount;
    }

    public Integer getTriggerPush() {
        return triggerPush;
    }

    public void setTriggerPush(Integer triggerPush) {
        this.triggerPush = triggerPush;
    }

    public List<GroupChatMessage> getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(List<GroupChatMessage> chatMessage) {
        this.chatMessage = chatMessage;
    }
}
