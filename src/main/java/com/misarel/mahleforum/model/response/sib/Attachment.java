/*
 * Describes one attached file as Gson reads it from JSON: caption, id, path, type, size, original
 * name, orientation, poster image, thumbnail path and a flag id. Each field is @Expose-annotated
 * and has a plain getter and setter pair with no checks or conversion, so values pass through
 * exactly as parsed.
 */
package com.misarel.mahleforum.model.response.sib;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Silences compiler and IDE unused-member warnings for this class's members.
 */
@SuppressWarnings("unused")
public class Attachment {

    @SerializedName("fileCaption")
    @Expose
    private String fileCaption;
    @SerializedName("fileId")
    @Expose
    private Integer fileId;
    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("fileType")
    @Expose
    private String fileType;
    /**
     * fileSize is a boxed Integer, so a missing key gives null, and a size above Integer.MAX_VALUE
     * (2147483647) does not fit; Gson fails with a parse error on such a number rather than
     * truncating it.
     */
    @SerializedName("fileSize")
    @Expose
    private Integer fileSize;
    @SerializedName("originalName")
    @Expose
    private String originalName;

    @SerializedName("orientation")
    @Expose
    private String orientation;
    @SerializedName("posterImage")
    @Expose
    private String posterImage;
    @SerializedName("thumbFilePath")
    @Expose
    private String thumbFilePath;

    /**
     * flagId is declared after the other fields with its accessors placed first; JSON key order
     * does not matter to Gson, so this placement has no effect on parsing.
     */
    @SerializedName("flagId")
    @Expose
    private Integer flagId;
    public Integer getFlagId() {
        return flagId;
    }
    public void setFlagId(Integer flagId) {
        this.flagId = flagId;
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
    public String getOrientation() {
        return orientation;
    }
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getFileCaption() {
        return fileCaption;
    }

    public void setFileCaption(String fileCaption) {
        this.fileCaption = fileCaption;
    }
}
