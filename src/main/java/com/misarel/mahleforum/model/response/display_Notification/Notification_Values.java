/*
 * Maps the flat notification JSON object onto string fields plus one nested user object, so Gson
 * can fill it without custom adapters. Every scalar, including the id, the date and both flags,
 * arrives as text, so any comparison or date handling is left to the caller. A field whose key is
 * left out of the JSON stays null, and the setters store values without checks.
 */
package com.misarel.mahleforum.model.response.display_Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The notification itself; readStatus and countReset are "0"/"1" flags.
 */
public class Notification_Values {

    /**
     * The id is a string, so compare ids with equals, not ==.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("notificationTitle")
    @Expose
    private String notificationTitle;
    @SerializedName("displayType")
    @Expose
    private String displayType;
    /**
     * displayDate keeps the server's text; no date format is parsed or checked here.
     */
    @SerializedName("displayDate")
    @Expose
    private String displayDate;
    @SerializedName("actionName")
    @Expose
    private String actionName;
    @SerializedName("actionType")
    @Expose
    private String actionType;
    @SerializedName("notifierType")
    @Expose
    private String notifierType;
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * Because the flag is a string, "1".equals(readStatus) returns false rather than throwing when
     * the key is absent and the field is null.
     */
    @SerializedName("readStatus")
    @Expose
    private String readStatus;
    @SerializedName("countReset")
    @Expose
    private String countReset;
    /**
     * A single nested object under the lowercase key "userlist", not a list, so a JSON array under
     * this key makes Gson fail the parse.
     */
    @SerializedName("userlist")
    @Expose
    private Userlist userlist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getNotifierType() {
        return notifierType;
    }

    public void setNotifierType(String notifierType) {
        this.notifierType = notifierType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getCountReset() {
        return countReset;
    }

    public void setCountReset(String countReset) {
        this.countReset = countReset;
    }

    public Userlist getUserlist() {
        return userlist;
    }

    public void setUserlist(Userlist userlist) {
        this.userlist = userlist;
    }
}
