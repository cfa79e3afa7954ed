/*
 * Gson model of the data gathered for sharing a thread: its title, a product name, a model name
 * and year, a list of BannerImage entries and a list of codes. Each field comes from the JSON key
 * of its own name and is exposed through a getter and a setter.
 */
package com.misarel.mahleforum.model.response.content_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.ErrorCode;

import java.util.List;

/**
 * What is sent when a thread is shared to chat.
 */
public class ThreadShare {

    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    /**
     * The year is a string, so it is shown as received and never checked as a number.
     */
    @SerializedName("modelYear")
    @Expose
    private String modelYear;
    @SerializedName("bannerImage")
    @Expose
    private List<BannerImage> bannerImage;
    /**
     * Read from the "currentDtc" key into ErrorCode elements, each with id, code and desc strings.
     */
    @SerializedName("currentDtc")
    @Expose
    private List<ErrorCode> currentDtc;

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public String getGenericProductName() {
        return genericProductName;
    }

    public void setGenericProductName(String genericProductName) {
        this.genericProductName = genericProductName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public List<BannerImage> getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(List<BannerImage> bannerImage) {
        this.bannerImage = bannerImage;
    }

    public List<ErrorCode> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<ErrorCode> currentDtc) {
        this.currentDtc = currentDtc;
    }
}
