/*
 * Maps one attachment of a speaker list or tech data entry through Gson: an int flagId plus a file
 * name, caption, path and poster image, each read from the JSON key of the same name.
 */
package com.misarel.mahleforum.model.response.techData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One attachment of a tech data document; flagId tells the kind.
 */
public class ImageSpeaker {

    /**
     * Primitive int, so a missing or null flagId reads as 0, which cannot be told apart from a
     * real flag of 0.
     */
    @SerializedName("flagId")
    @Expose
    private int flagId;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("fileCaption")
    @Expose
    private String fileCaption;
    @SerializedName("filePath")
    @Expose
    private String filePath;
    /**
     * posterImage is its own key, separate from filePath; Gson leaves it null when the server
     * omits it.
     */
    @SerializedName("posterImage")
    @Expose
    private String posterImage;

    public int getFlagId() {
        return flagId;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileCaption() {
        return fileCaption;
    }

    public void setFileCaption(String fileCaption) {
        this.fileCaption = fileCaption;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }
}
