/*
 * Gson data holder for one category folder, filled from the JSON keys in each @SerializedName and
 * returned unchanged by plain accessors. The id and system-folder flag are boxed Integers that
 * stay null when missing. fileCount is a primitive int that falls back to 0, and the owner id and
 * both timestamps are strings.
 */
package com.misarel.mahleforum.model.response.knowledge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A knowledge article category (folder) and its file count.
 */
public class Category {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Primitive int: an absent fileCount reads 0, the same as an empty folder.
     */
    @SerializedName("fileCount")
    @Expose
    private int fileCount;
    /**
     * A String here but an Integer in ArticleDetail and ArticlesDatum.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * createdOn and updatedOn are kept as raw text; no date parsing or ordering check is done.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    /**
     * A numeric flag, not a boolean; null when the key is absent.
     */
    @SerializedName("isSystemFolder")
    @Expose
    private Integer isSystemFolder;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Integer getIsSystemFolder() {
        return isSystemFolder;
    }

    public void setIsSystemFolder(Integer isSystemFolder) {
        this.isSystemFolder = isSystemFolder;
    }
}
