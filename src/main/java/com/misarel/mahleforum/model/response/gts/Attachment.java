/*
 * Gson model of one file entry: ids, size, several path strings, caption, original name,
 * orientation and type. It implements Serializable so instances can go through Java serialization
 * whole. Every field is a String, int or Integer, all of which are serializable themselves.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file attached to a troubleshooting step; flagId tells the kind.
 */
public class Attachment implements Serializable {

    /**
     * Boxed, so it is null when absent, and unboxing a null here throws NullPointerException.
     */
    @SerializedName("fileId")
    @Expose
    private Integer fileId;
    /**
     * Primitive int, unlike the boxed ids, so a missing fileSize reads as 0 rather than null, and
     * 0 cannot be told apart from a real zero.
     */
    @SerializedName("fileSize")
    @Expose
    private int fileSize;
    /**
     * Boxed. A missing flagId is null, so code that switches on it must check for null first.
     */
    @SerializedName("flagId")
    @Expose
    private Integer flagId;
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
    @SerializedName("originalName")
    @Expose
    private String originalName;
    @SerializedName("orientation")
    @Expose
    private String orientation;
    /**
     * FileType is free text from the reply; nothing here ties it to flagId, so the two can
     * disagree.
     */
    @SerializedName("fileType")
    @Expose
    private String fileType;

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getFlagId() {
        return flagId;
    }

    public void setFlagId(Integer flagId) {
        this.flagId = flagId;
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

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
