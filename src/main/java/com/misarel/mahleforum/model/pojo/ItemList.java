/*
 * Holds one list entry's link, caption, poster, thumbnail and file details, with a plain getter
 * and setter per field. Two constructors exist: the full one fills all nine fields, and the short
 * one fills only the first five.
 */
package com.misarel.mahleforum.model.pojo;

public class ItemList {
  private int flagId;
  private String linkUrl;
  private String linkCaption;
  private String posterImage;
  private String mThumbFilePath;
  private String filePath;
  private String fileId;
  /**
   * fileSize is kept as text rather than a number, so any comparison or arithmetic on it needs
   * parsing by the caller.
   */
  private String fileSize;
  private String original_Name;

  /**
   * Argument order matters: thumbFilePath comes fifth, before filePath, and both are plain
   * strings, so swapping them compiles without error.
   */
  public ItemList(int flagId, String linkUrl, String linkCaption, String posterImage,
      String thumbFilePath, String filePath, String fileId, String fileSize,
      String original_Name) {
    this.flagId = flagId;
    this.linkUrl = linkUrl;
    this.linkCaption = linkCaption;
    this.posterImage = posterImage;
    this.mThumbFilePath = thumbFilePath;
    this.filePath = filePath;
    this.fileId = fileId;
    this.fileSize = fileSize;
    this.original_Name = original_Name;
  }

  /**
   * Leaves filePath, fileId, fileSize and original_Name null, so getters for those fields return
   * null until the matching setters run.
   */
  public ItemList(int flagId, String linkUrl, String linkCaption, String posterImage,
      String thumbFilePath) {
    this.flagId = flagId;
    this.linkUrl = linkUrl;
    this.linkCaption = linkCaption;
    this.posterImage = posterImage;
    this.mThumbFilePath = thumbFilePath;
  }

  public String getOriginal_Name() {
    return original_Name;
  }

  public void setOriginal_Name(String original_Name) {
    this.original_Name = original_Name;
  }

  public String getFileSize() {
    return fileSize;
  }

  public void setFileSize(String fileSize) {
    this.fileSize = fileSize;
  }

  public int getFlagId() {
    return flagId;
  }

  public void setFlagId(int flagId) {
    this.flagId = flagId;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public String getLinkCaption() {
    return linkCaption;
  }

  public void setLinkCaption(String linkCaption) {
    this.linkCaption = linkCaption;
  }

  public String getPosterImage() {
    return posterImage;
  }

  public void setPosterImage(String posterImage) {
    this.posterImage = posterImage;
  }

  public String getThumbFilePath() {
    return mThumbFilePath;
  }

  public void setThumbFilePath(String thumbFilePath) {
    this.mThumbFilePath = thumbFilePath;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getFileId() {
    return fileId;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }
}
