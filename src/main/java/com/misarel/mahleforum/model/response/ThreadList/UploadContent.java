/*
 * Gson maps each attachment entry onto a kind flag, a caption, a file path, the uploaded file's
 * name and a poster image.
 */
package com.misarel.mahleforum.model.response.ThreadList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One attachment of a thread in the thread list; flagId tells the kind (image, video, document,
 * ...).
 */
public class UploadContent {

    /**
     * Boxed Integer, null when flagId is missing, so a switch on it or an unboxing comparison
     * throws NullPointerException; check for null first.
     */
    @SerializedName("flagId")
    @Expose
    private Integer flagId;
    @SerializedName("fileCaption")
    @Expose
    private String fileCaption;
    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("originalFileName")
    @Expose
    private String originalFileName;
    /**
     * posterImage and filePath are independent, and either can be null on its own, so each needs
     * its own check.
     */
    @SerializedName("posterImage")
    @Expose
    private String posterImage;

    public Integer getFlagId() {
        return flagId;
    }

    public void setFlagId(Integer flagId) {
        this.flagId = flagId;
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

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }
}
