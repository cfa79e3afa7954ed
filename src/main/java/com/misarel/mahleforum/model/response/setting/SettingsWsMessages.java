/*
 * Groups a list of SettingsWsNotification entries under one contentType string, as nested inside
 * SettingsWsData messages.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsWsMessages {
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * The explicit null matches the field default; a missing notifications key leaves it null, not
     * an empty list.
     */
    @SerializedName("notifications")
    @Expose
    private List<SettingsWsNotification> notifications = null;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public List<SettingsWsNotification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<SettingsWsNotification> notifications) {
        this.notifications = notifications;
    }
}
