package com.misarel.mahleforum.model.response.thread_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioDescription {

    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("duration")
    @Expose
    private String duration;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
