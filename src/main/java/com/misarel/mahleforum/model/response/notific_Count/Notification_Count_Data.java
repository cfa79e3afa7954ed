/*
 * Maps one notification-count response from its JSON keys: a total count, a push-sound value, a
 * thread count and two version strings. Each accessor only reads or replaces its field.
 */
package com.misarel.mahleforum.model.response.notific_Count;

import com.google.gson.annotations.SerializedName;

public class Notification_Count_Data {

    @SerializedName("total_count")
    private Integer totalCount ;

    @SerializedName("push_sound")
    private String pushSound ;

    @SerializedName("myThreads")
    private Integer myThreads ;

    @SerializedName("androidVersion")
    private String androidVersion ;

    /**
     * Kept as a String rather than a number, so comparing it numerically needs parsing first.
     */
    @SerializedName("versionCode")
    private String versionCode ;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public String getPushSound() {
        return pushSound;
    }

    public void setPushSound(String pushSound) {
        this.pushSound = pushSound;
    }

    public Integer getMyThreads() {
        return myThreads;
    }

    public void setMyThreads(Integer myThreads) {
        this.myThreads = myThreads;
    }

}
