/*
 * Holds one thread file's id, flag id, thumbnail, poster image, path, type, size, two
 * original-name fields and caption. A single constructor sets them all together, and each can be
 * replaced through its setter.
 */
package com.misarel.mahleforum.model.response;

public class ThreadImages {
  private String fileId;
  /**
   * flagId is the only numeric field and has no range check.
   */
  private int flagId;
  private String thumbFilePath;
  private String posterImage;
  private String filePath;
  private String fileType;
  /**
   * fileSize is text, so a caller comparing or summing sizes must parse it first.
   */
  private String fileSize;
  /**
   * originalName and originalFileName are separate fields with separate accessors; nothing here
   * keeps them equal.
   */
  private String originalName;
  private String originalFileName;
  private String fileCaption;

  /**
   * Takes ten arguments in field order, and nine are Strings. Swapping neighbours such as
   * thumbFilePath and posterImage, or originalName and originalFileName, therefore compiles
   * without warning and silently mislabels the file.
   */
  public ThreadImages(String fileId, int flagId, String thumbFilePath, String posterImage,
      String filePath, String fileType, String fileSize, String originalName,
      String originalFileName, String fileCaption) {
    this.fileId = fileId;
    this.flagId = flagId;
    this.thumbFilePath = thumbFilePath;
    this.posterImage = posterImage;
    this.filePath = filePath;
    this.fileType = fileType;
    this.fileSize = fileSize;
    this.originalName = originalName;
    this.originalFileName = originalFileName;
    this.fileCaption = fileCaption;
  }

  public String getFileId() {
    return fileId;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public int getFlagId() {
    return flagId;
  }

  public void setFlagId(int flagId) {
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
}
