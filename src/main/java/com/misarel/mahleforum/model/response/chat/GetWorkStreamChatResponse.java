/*
 * Chat fetch answer: Gson fills a status and a GroupChatData object that pairs the group's
 * GroupInfo with a list of GroupChatMessage entries.
 */
package com.misarel.mahleforum.model.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.pojo.GroupInfo;

import java.util.List;

public class GetWorkStreamChatResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * groupChatData stays null when its key is absent, so check it before reading groupInfo or the
     * message list.
     */
    @SerializedName("groupChatData")
    @Expose
    private GroupChatData groupChatData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public GroupChatData getGroupChatData() {
        return groupChatData;
    }

    public void setGroupChatData(GroupChatData groupChatData) {
        this.groupChatData = groupChatData;
    }

    /**
     * The chat group and a page of its messages.
     */
    public static class GroupChatData {

        @SerializedName("groupInfo")
        @Expose
        private GroupInfo groupInfo;
        /**
         * The field name differs from the JSON key chatMessageList; SerializedName ties them, so
         * the annotation must keep the server's spelling even if the field is renamed.
         */
        @SerializedName("chatMessageList")
        @Expose
        private List<GroupChatMessage> groupChatMessageList;

        public GroupInfo getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfo groupInfo) {
            this.groupInfo = groupInfo;
        }

        public List<GroupChatMessage> getGroupChatMessageList() {
            return groupChatMessageList;
        }

        public void setGroupChatMessageList(List<GroupChatMessage> groupChatMessageList) {
            this.groupChatMessageList = groupChatMessageList;
        }
    }
}
