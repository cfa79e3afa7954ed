/*
 * Holds one attachment entry of the search JSON, tied to its thread by threadId and threadTitle.
 * Gson fills each field by its key, and the file, thumbnail and poster paths are stored as given
 * without joining them to any base address. SearchResults keeps a list of these beside
 * attachmentsCount.
 */
package com.misarel.mahleforum.model.response.enhanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An attachment found by the enhanced search.
 */
public class Attachment {

    @SerializedName("threadId")
    @Expose
    private String threadId;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    /**
     * flagId is the only numeric field; as an Integer it is null, not 0, when the key is missing,
     * so unboxing it without a check throws NullPointerException.
     */
    @SerializedName("flagId")
    @Expose
    private Integer flagId;
    @SerializedName("fileType")
    @Expose
    private String fileType;
    /**
     * filePath, thumbFilePath and posterImage are independent; a missing thumbnail does not fall
     * back to filePath here.
     */
    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("thumbFilePath")
    @Expose
    private String thumbFilePath;
    @SerializedName("posterImage")
    @Expose
    private String posterImage;
    @SerializedName("fileCaption")
    @Expose
    private String fileCaption;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * year is text, not a number, so a caller needing arithmetic must parse it and handle null or
     * non-numeric input.
     */
    @SerializedName("year")
    @Expose
    private String year;

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public Integer getFlagId() {
        return flagId;
    }

    public void setFlagId(Integer flagId) {
        this.flagId = flagId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbFilePath() {
        return thumbFilePath;
    }

    public void setThumbFilePath(String thumbFilePath) {
        this.thumbFilePath = thumbFilePath;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public String getFileCaption() {
        return fileCaption;
    }

    public void setFileCaption(String fileCaption) {
        this.fileCaption = fileCaption;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
