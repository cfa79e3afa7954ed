/*
 * Answer to resetting a chat count: a status and a nested Data object that carries the group's
 * GroupInfo.
 */
package com.misarel.mahleforum.model.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.pojo.GroupInfo;

public class ResetChatCountResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Data resolves to the nested class below, not to any other type of that name in the package.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build it without an outer instance; the data field stays null when its
     * key is absent.
     */
    public static class Data {

        @SerializedName("groupInfo")
        @Expose
        private GroupInfo groupInfo;

        public GroupInfo getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfo groupInfo) {
            this.groupInfo = groupInfo;
        }
    }
}
