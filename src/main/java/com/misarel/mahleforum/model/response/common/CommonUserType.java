/*
 * Gson model with an integer id, a name, an integer enabled flag, and two strings for a poster
 * image and a video, each bound to the JSON key of its own name.
 */
package com.misarel.mahleforum.model.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user type offered at login; enabled 1 makes it selectable.
 */
public class CommonUserType {

    /**
     * Boxed: a missing id leaves null, so compare with equals or check for null before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Integer; reading it as an int when the key is missing throws NullPointerException.
     */
    @SerializedName("enabled")
    @Expose
    private Integer enabled;
    @SerializedName("posterImage")
    @Expose
    private String posterImage;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
