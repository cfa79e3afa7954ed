/*
 * Describes one similar thread inside a RecommendationsResponse as Gson parses it: vehicle and
 * title strings, a list of CurrentDtc and banner details. Fields map to their JSON keys through
 * @SerializedName, and the accessors only read or replace them.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.misarel.mahleforum.model.response.thread.CurrentDtc;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SimilarThreadDatum {
    /**
     * An Integer here, while ThreadInfo holds threadId as a String, so matching a similar thread
     * against the source thread needs a conversion.
     */
    @SerializedName("threadId")
    @Expose
    private Integer threadId;

    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;

    @SerializedName("make")
    @Expose
    private String make;

    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Kept as text, not a number, so a caller must parse it before comparing years numerically.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    /**
     * Null when the key is absent; each element is parsed as a CurrentDtc.
     */
    @SerializedName("currentDtc")
    @Expose
    private List<CurrentDtc> currentDtc = null;

    /**
     * An Integer flag stored beside bannerImage; nothing in this class reads one to decide the
     * other, so callers apply any rule between them.
     */
    @SerializedName("isDefaultBanner")
    @Expose
    private Integer isDefaultBanner;
    @SerializedName("bannerImage")
    @Expose
    private String bannerImage;

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public Integer getThreadId() {
        return threadId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public String getGenericProductName() {
        return genericProductName;
    }

    public void setGenericProductName(String genericProductName) {
        this.genericProductName = genericProductName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public List<CurrentDtc> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<CurrentDtc> currentDtc) {
        this.currentDtc = currentDtc;
    }

    public Integer getIsDefaultBanner() {
        return isDefaultBanner;
    }

    public void setIsDefaultBanner(Integer isDefaultBanner) {
        this.isDefaultBanner = isDefaultBanner;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }
}
