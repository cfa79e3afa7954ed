/*
 * Gson fills the status, one ConfigInfo object and a ThreadInfo list from their JSON keys.
 */
package com.misarel.mahleforum.model.response.new_thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The new-thread form configuration of the account, and the thread being edited if any.
 */
public class AccountConfigV3Response {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A single object; getConfigInfo returns null if the reply lacks the key.
     */
    @SerializedName("configInfo")
    @Expose
    private ConfigInfo configInfo;
    /**
     * A list even though an edit concerns one thread. A new thread may leave it null or empty, so
     * check both before use.
     */
    @SerializedName("threadInfo")
    @Expose
    private List<ThreadInfo> threadInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public List<ThreadInfo> getThreadInfo() {
        return threadInfo;
    }

    public void setThreadInfo(List<ThreadInfo> threadInfo) {
        this.threadInfo = threadInfo;
    }
}
