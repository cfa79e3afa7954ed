/*
 * Holds one notification setting as mapped by Gson: a key, a name, display text and an int value,
 * each bound to the JSON key of the same name and reached through plain accessors.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification setting of a workstream; value is its current choice.
 */
public class SettingsWsNotification {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Primitive int, so a missing or null value key leaves it at 0 rather than null; a caller
     * cannot tell an absent value from a choice of 0.
     */
    @SerializedName("value")
    @Expose
    private int value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
