/*
 * Gson model for a notification-count reply, pairing the raw "status" string with a
 * Notification_Count_Data object parsed from "data"; either stays null when its key is missing,
 * and the setters do no validation.
 */
package com.misarel.mahleforum.model.response.notific_Count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification_Count_Response {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Notification_Count_Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Notification_Count_Data getData() {
        return data;
    }

    public void setData(Notification_Count_Data data) {
        this.data = data;
    }
}
