/*
 * Keeps a flat, compact part record read by Gson: ids, part number and description, placeholder
 * text and colour, a banner image with its default-image flag, a make/models list, and pin and
 * view counters. Several of these values also appear in PartsDataDetail, nested under commonData
 * there but flat here, with partId in place of id. The accessors only read or replace fields, with
 * no validation or copying.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartsDatum {

    /**
     * Read from the partId key, while PartsDataDetail reads its id from the id key, so code
     * matching the two must call the right getter.
     */
    @SerializedName("partId")
    @Expose
    private Integer partId ;

    @SerializedName("threadId")
    @Expose
    private Integer threadId ;

    @SerializedName("partNo")
    @Expose
    private String partNo ;

    @SerializedName("partDesc")
    @Expose
    private String partDesc ;

    @SerializedName("placeHolderText")
    @Expose
    private String placeHolderText ;

    @SerializedName("placeHolderBgColor")
    @Expose
    private String placeHolderBgColor ;

    @SerializedName("partBannerImg")
    @Expose
    private String partBannerImg ;

    /**
     * Read from the makeModelsJsonArr key, not makeModelsNew as in CommonData, though the element
     * type is the same. It is null when the key is absent.
     */
    @SerializedName("makeModelsJsonArr")
    @Expose
    private List<MakeModelsNew> makeModelsJsonArr = null;

    /**
     * An Integer flag that is null when absent, so unbox it only after a null check.
     */
    @SerializedName("isDefaultImg")
    @Expose
    private Integer isDefaultImg ;

    /**
     * Counters are boxed, so a missing key leaves null, and getPinCount() + 1 then throws
     * NullPointerException.
     */
    @SerializedName("pinCount")
    @Expose
    private Integer pinCount ;

    @SerializedName("viewCount")
    @Expose
    private Integer viewCount ;

    public Integer getPartId() {
        return partId;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    public Integer getThreadId() {
        return threadId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
    }

    public String getPlaceHolderText() {
        return placeHolderText;
    }

    public void setPlaceHolderText(String placeHolderText) {
        this.placeHolderText = placeHolderText;
    }

    public String getPlaceHolderBgColor() {
        return placeHolderBgColor;
    }

    public void setPlaceHolderBgColor(String placeHolderBgColor) {
        this.placeHolderBgColor = placeHolderBgColor;
    }

    public String getPartBannerImg() {
        return partBannerImg;
    }

    public void setPartBannerImg(String partBannerImg) {
        this.partBannerImg = partBannerImg;
    }

    public List<MakeModelsNew> getMakeModelsJsonArr() {
        return makeModelsJsonArr;
    }

    /**
     * Stores the list reference as given, without copying.
     */
    public void setMakeModelsJsonArr(List<MakeModelsNew> makeModelsJsonArr) {
        this.makeModelsJsonArr = makeModelsJsonArr;
    }

    public Integer getIsDefaultImg() {
        return isDefaultImg;
    }

    public void setIsDefaultImg(Integer isDefaultImg) {
        this.isDefaultImg = isDefaultImg;
    }

    public Integer getPinCount() {
        return pinCount;
    }

    public void setPinCount(Integer pinCount) {
        this.pinCount = pinCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}
