/*
 * Holds one uploaded file's details as Gson maps them from JSON. Each field is filled from the key
 * named in its @SerializedName, and each method only reads or writes one field. Gson sets the
 * private fields directly by reflection, so logic added to a setter does not run while a response
 * is parsed. A key that is missing from the JSON leaves its field null, because every field is an
 * object type.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works here because each field is a String or an Integer, and both are serializable.
 * There is no serialVersionUID, so Java derives one from the class shape, and adding or removing a
 * field makes older serialized copies unreadable.
 */
public class UploadContent implements Serializable {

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
     * The size is kept as a String, so nothing here parses it or checks that it is numeric.
     */
    @SerializedName("fileSize")
    @Expose
    private String fileSize;
    @SerializedName("originalName")
    @Expose
    private String originalName;

    /**
     * originalFileName and originalName are read from two separate keys, and nothing copies one
     * into the other.
     */
    @SerializedName("originalFileName")
    @Expose
    private String originalFileName;

    @SerializedName("fileCaption")
    @Expose
    private String fileCaption;
    /**
     * This is an Integer, so an absent key leaves it null, and unboxing getFlagId() into an int
     * would then throw a NullPointerException.
     */
    @SerializedName("flagId")
    @Expose
    private Integer flagId;

    @SerializedName("posterImage")
    @Expose
    private String posterImage;

    @SerializedName("thumbFilePath")
    @Expose
    private String thumbFilePath;

    @SerializedName("orientation")
    @Expose
    private String orientation;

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

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getFileCaption() {
        return fileCaption;
    }

    public void setFileCaption(String fileCaption) {
        this.fileCaption = fileCaption;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
}
