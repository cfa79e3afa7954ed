/*
 * Gson fills three flag strings from the keys everyNewThread, threadwithfilter and filterbymake,
 * and nothing here converts them to booleans.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's thread notification settings, each "1" when on.
 */
public class SettingObject {

    /**
     * Because the flags are strings, they must be compared as text, for example
     * "1".equals(getEveryNewThread()), which also gives false when the field is null.
     */
    @SerializedName("everyNewThread")
    @Expose
    private String everyNewThread;
    /**
     * threadwithfilter and filterbymake use all-lowercase keys, unlike everyNewThread, and Gson
     * matches case exactly.
     */
    @SerializedName("threadwithfilter")
    @Expose
    private String threadwithfilter;
    @SerializedName("filterbymake")
    @Expose
    private String filterbymake;

    public String getEveryNewThread() {
        return everyNewThread;
    }

    public void setEveryNewThread(String everyNewThread) {
        this.everyNewThread = everyNewThread;
    }

    public String getThreadwithfilter() {
        return threadwithfilter;
    }

    public void setThreadwithfilter(String threadwithfilter) {
        this.threadwithfilter = threadwithfilter;
    }

    public String getFilterbymake() {
        return filterbymake;
    }

    public void setFilterbymake(String filterbymake) {
        this.filterbymake = filterbymake;
    }
}
