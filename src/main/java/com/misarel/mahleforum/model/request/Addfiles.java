/*
 * Describes one attached file: path or URL, flag, caption, content id, poster image, size, name,
 * properties text, original path, media id, duration and compress type. It implements
 * Serializable, so an instance can be passed whole through Java serialization, and most fields
 * have both a getter and a setter.
 */
package com.misarel.mahleforum.model.request;

import java.io.Serializable;

public class Addfiles implements Serializable {

  private String filePathUrl;
  private int flag;
  private String captionName;
  /**
   * Initializers on this and the later string and int fields run before the constructor body,
   * which then assigns every field, so a null argument leaves that field null rather than empty.
   */
  private boolean isFlagAdded=false;
  private String file_content_id;
  private String strPosterImage;
  private String strFileSize;
  private String strFileName;
  private String mFileProperties ="";
  private String mOriginalFilePath ="";
  private String mediaId ="";
  private String fileDuration="";
  /**
   * compressType is a plain int; what each value means is decided by the code that reads it.
   */
  private int compressType =0;

  public boolean isFlagAdded() {
    return isFlagAdded;
  }

  public void setFlagAdded(boolean flagAdded) {
    isFlagAdded = flagAdded;
  }

  public String getFile_content_id() {
    return file_content_id;
  }

  public void setFile_content_id(String file_content_id) {
    this.file_content_id = file_content_id;
  }

  /**
   * All thirteen values must be supplied in order; lsFileProperties is stored as mFileProperties
   * and originalFilePath as mOriginalFilePath.
   */
  public Addfiles(String filePathUrl, int flag, String captionName, boolean isFlagAdded,
      String file_content_id, String strPosterImage, String strFileSize, String strFileName,
      String lsFileProperties, String originalFilePath, String mediaId,
      String fileDuration, int compressType) {
    this.filePathUrl = filePathUrl;
    this.flag = flag;
    this.captionName = captionName;
    this.isFlagAdded = isFlagAdded;
    this.file_content_id = file_content_id;
    this.strPosterImage = strPosterImage;
    this.strFileSize = strFileSize;
    this.strFileName = strFileName;
    this.mFileProperties = lsFileProperties;
    this.mOriginalFilePath = originalFilePath;
    this.mediaId = mediaId;
    this.fileDuration = fileDuration;
    this.compressType = compressType;
  }

  public String getFilePathUrl() {
    return filePathUrl;
  }

  public void setFilePathUrl(String filePathUrl) {
    this.filePathUrl = filePathUrl;
  }

  public String getCaptionName() {
    return captionName;
  }

  public void setCaptionName(String captionName) {
    this.captionName = captionName;
  }

  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public String getStrPosterImage() {
    return strPosterImage;
  }

  public void setStrPosterImage(String strPosterImage) {
    this.strPosterImage = strPosterImage;
  }

  /**
   * strFileSize and strFileName have getters but no setters, so after construction they can change
   * only from inside this class.
   */
  public String getStrFileSize() {
    return strFileSize;
  }

  public String getStrFileName() {
    return strFileName;
  }

  public String getFileProperties() {
    return mFileProperties;
  }

  public void setFileProperties(String lsFileProperties) {
    this.mFileProperties = lsFileProperties;
  }

  public String getOriginalFilePath() {
    return mOriginalFilePath;
  }

  public void setOriginalFilePath(String originalFilePath) {
    this.mOriginalFilePath = originalFilePath;
  }

  public String getMediaId() {
    return mediaId;
  }

  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }

  public String getFileDuration() {
    return fileDuration;
  }

  public void setFileDuration(String fileDuration) {
    this.fileDuration = fileDuration;
  }

  public int getCompressType() {
    return compressType;
  }

  public void setCompressType(int compressType) {
    this.compressType = compressType;
  }
}
