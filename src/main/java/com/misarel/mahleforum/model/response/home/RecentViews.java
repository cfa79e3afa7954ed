/*
 * Gson data holder for one recently viewed item. It holds strings for the id, kind, title, make,
 * model and banner image, plus an Integer default flag, all stored and returned without
 * conversion.
 */
package com.misarel.mahleforum.model.response.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An item the user viewed recently; typeId tells the kind (thread, tech data, ...).
 */
public class RecentViews {

    /**
     * threadId and typeId are strings here, while ArticleDetail and ArticlesDatum keep threadId as
     * an Integer.
     */
    @SerializedName("threadId")
    @Expose
    private String threadId;
    @SerializedName("typeId")
    @Expose
    private String typeId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Holds whatever string the JSON sends; nothing here loads or checks it.
     */
    @SerializedName("bannerImg")
    @Expose
    private String bannerImg;
    /**
     * A numeric flag kept boxed, so it is null when the key is missing.
     */
    @SerializedName("isDefault")
    @Expose
    private Integer isDefault;

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
