/*
 * Describes one uploaded file or media item (ids, paths, type, size, name, caption and duration)
 * as a Gson-mapped object that also implements Serializable, so it can be written with Java
 * serialization. Every field is an Integer or a String. The no-argument constructor keeps the
 * empty-string defaults for size and duration and leaves the other fields null. The full
 * constructor replaces all twelve fields with its arguments.
 */
package com.misarel.mahleforum.model.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadContent implements Serializable {

    /**
     * The field is an Integer, but the full constructor takes an int, so that constructor can
     * never store null here while setFlagId can; getFlagId returns null only after the no-argument
     * constructor or a null set.
     */
    @SerializedName("flagId")
    @Expose
    private Integer flagId;
    @SerializedName("thumbFilePath")
    @Expose
    private String thumbFilePath;
    @SerializedName("posterImage")
    @Expose
    private String posterImage;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    @SerializedName("mediaId")
    @Expose
    private String mediaId;
    @SerializedName("fileId")
    @Expose
    private String fileId;
    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("fileType")
    @Expose
    private String fileType;
    /**
     * The empty-string default survives when Gson fills an instance through the no-argument
     * constructor and the JSON has no fileSize key; an explicit JSON null still replaces it with
     * null.
     */
    @SerializedName("fileSize")
    @Expose
    private String fileSize = "";
    @SerializedName("originalName")
    @Expose
    private String originalName;
    @SerializedName("fileCaption")
    @Expose
    private String fileCaption;

    /**
     * Follows the same default rule as fileSize: it stays empty unless the JSON or a caller
     * supplies a value.
     */
    @SerializedName("fileDuration")
    @Expose
    private String fileDuration = "";



    public UploadContent() {
    }

    /**
     * Arguments are assigned in declaration order, so swapping two adjacent String arguments still
     * compiles and stores the values in the wrong fields.
     */
    public UploadContent(int flagId, String thumbFilePath, String posterImage, String videoId, String mediaId, String fileId, String filePath, String fileType, String fileSize, String originalName, String fileCaption,String fileDuration) {
        this.flagId = flagId;
        this.thumbFilePath = thumbFilePath;
        this.posterImage = posterImage;
        this.videoId = videoId;
        this.mediaId = mediaId;
        this.fileId = fileId;
        this.filePath = filePath;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.originalName = originalName;
        this.fileCaption = fileCaption;
        this.fileDuration = fileDuration;
    }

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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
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

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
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

    public String getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }
}
