/*
 * Pairs a notification with its thread post so both arrive from one Gson parse; either part stays
 * null when its JSON key is missing, so check it before reading nested values.
 */
package com.misarel.mahleforum.model.response.display_Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification with the post it is about.
 */
public class Notification_Display_Data {

    @SerializedName("notification")
    @Expose
    private Notification_Values notification;
    /**
     * The JSON key is all lowercase "threadpost", and renaming the field keeps working only while
     * this annotation keeps that key.
     */
    @SerializedName("threadpost")
    @Expose
    private ThreadPost threadpost;

    public Notification_Values getNotification() {
        return notification;
    }

    public void setNotification(Notification_Values notification) {
        this.notification = notification;
    }

    public ThreadPost getThreadpost() {
        return threadpost;
    }

    public void setThreadpost(ThreadPost threadpost) {
        this.threadpost = threadpost;
    }
}
