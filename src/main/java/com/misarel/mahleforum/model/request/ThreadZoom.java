/*
 * Carries the details of one thread file: caption, file id, flag id, URL, size, poster image URL,
 * name and an msOfficeViewer int. It has no constructor arguments, so callers fill it through
 * setters; unset strings stay null and mFlagId stays 0.
 */
package com.misarel.mahleforum.model.request;

public class ThreadZoom {

  private String fileCaption;
  private String mFileId;
  private int mFlagId;
  private String mUrl;
  private String fileSize;
  private String mPostImageUrl;
  private String fileName;
  /**
   * Starts at 0 explicitly; any other value comes only through setMsOfficeViewer and is
   * interpreted by its readers.
   */
  private int msOfficeViewer = 0;

  public String getFileCaption() {
    return fileCaption;
  }

  public void setFileCaption(String fileCaption) {
    this.fileCaption = fileCaption;
  }

  public String getmFileId() {
    return mFileId;
  }

  public void setmFileId(String mFileId) {
    this.mFileId = mFileId;
  }

  public int getmFlagId() {
    return mFlagId;
  }

  public void setmFlagId(int mFlagId) {
    this.mFlagId = mFlagId;
  }

  public String getmUrl() {
    return mUrl;
  }

  public void setmUrl(String mUrl) {
    this.mUrl = mUrl;
  }

  public String getFileSize() {
    return fileSize;
  }

  public void setFileSize(String fileSize) {
    this.fileSize = fileSize;
  }

  public String getmPostImageUrl() {
    return mPostImageUrl;
  }

  public void setmPostImageUrl(String mPostImageUrl) {
    this.mPostImageUrl = mPostImageUrl;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public int getMsOfficeViewer() {
    return msOfficeViewer;
  }

  public void setMsOfficeViewer(int msOfficeViewer) {
    this.msOfficeViewer = msOfficeViewer;
  }
}
