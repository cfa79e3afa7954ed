/*
 * Pairs a contentType string with an integer soundType read from JSON.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoundType {
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * Boxed Integer, so an absent soundType key gives null; unboxing it to int without a check
     * throws NullPointerException.
     */
    @SerializedName("soundType")
    @Expose
    private Integer soundType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Integer getSoundType() {
        return soundType;
    }

    public void setSoundType(Integer soundType) {
        this.soundType = soundType;
    }
}
