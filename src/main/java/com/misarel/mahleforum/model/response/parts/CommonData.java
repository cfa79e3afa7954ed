/*
 * Gathers the shared descriptive data of a part as Gson reads it from JSON: number, description,
 * banner image details, contributor, product codes, and lists of make/models, colour info and six
 * numbered additional-info sections. Each field maps one JSON key, and each accessor just reads or
 * replaces that field, with no checks, copies or derived values. Lists are returned and stored by
 * reference, so changing a list returned by a getter changes this object too.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommonData {

    @SerializedName("title")
    @Expose
    private String title ;

    @SerializedName("partNo")
    @Expose
    private String partNo ;

    @SerializedName("partDesc")
    @Expose
    private String partDesc ;

    @SerializedName("partBannerImg")
    @Expose
    private String partBannerImg ;

    /**
     * Free text as sent; nothing here limits it to a fixed set of values.
     */
    @SerializedName("orientation")
    @Expose
    private String orientation ;

    /**
     * An Integer flag, not a boolean. It stays null when the key is absent, so compare with equals
     * or check for null before unboxing.
     */
    @SerializedName("isDefaultImg")
    @Expose
    private Integer isDefaultImg ;

    @SerializedName("contributedById")
    @Expose
    private String contributedById ;

    /**
     * Kept apart from contributedById, and nothing here checks that the name and the id match.
     */
    @SerializedName("contributedBy")
    @Expose
    private String contributedBy ;

    /**
     * The only list that starts empty, so an absent productCode key leaves an empty list, while
     * the other list fields stay null in that case.
     */
    @SerializedName("productCode")
    @Expose
    private List<String> productCode = new ArrayList<>();

    /**
     * Null when the key is absent, as are the colour and additional-info lists below, so callers
     * must check for null before iterating.
     */
    @SerializedName("makeModelsNew")
    @Expose
    private List<MakeModelsNew> makeModelsNew = null;

    @SerializedName("colorInfo")
    @Expose
    private List<ColorInfo> colorInfo = null;

    /**
     * Each of the six additional-info lists is bound to its own numbered JSON key,
     * tadditionalInfoData1 through tadditionalInfoData6; a seventh would need a new field, key and
     * pair of accessors.
     */
    @SerializedName("tadditionalInfoData1")
    @Expose
    private List<TadditionalInfoData> tadditionalInfoData1 = null;

    @SerializedName("tadditionalInfoData2")
    @Expose
    private List<TadditionalInfoData> tadditionalInfoData2 = null;

    @SerializedName("tadditionalInfoData3")
    @Expose
    private List<TadditionalInfoData> tadditionalInfoData3 = null;

    @SerializedName("tadditionalInfoData4")
    @Expose
    private List<TadditionalInfoData> tadditionalInfoData4 = null;

    @SerializedName("tadditionalInfoData5")
    @Expose
    private List<TadditionalInfoData> tadditionalInfoData5 = null;

    @SerializedName("tadditionalInfoData6")
    @Expose
    private List<TadditionalInfoData> tadditionalInfoData6 = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPartBannerImg() {
        return partBannerImg;
    }

    public void setPartBannerImg(String partBannerImg) {
        this.partBannerImg = partBannerImg;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public Integer getIsDefaultImg() {
        return isDefaultImg;
    }

    public void setIsDefaultImg(Integer isDefaultImg) {
        this.isDefaultImg = isDefaultImg;
    }

    public String getContributedById() {
        return contributedById;
    }

    public void setContributedById(String contributedById) {
        this.contributedById = contributedById;
    }

    public List<MakeModelsNew> getMakeModelsNew() {
        return makeModelsNew;
    }

    public void setMakeModelsNew(List<MakeModelsNew> makeModelsNew) {
        this.makeModelsNew = makeModelsNew;
    }

    public List<String> getProductCode() {
        // Returns the live list, so adding to it changes this object's product codes.
        return productCode;
    }

    /**
     * Stores the given list as is. Passing null replaces the empty default, and later calls to
     * getProductCode then return null.
     */
    public void setProductCode(List<String> productCode) {
        this.productCode = productCode;
    }

    public String getContributedBy() {
        return contributedBy;
    }

    public void setContributedBy(String contributedBy) {
        this.contributedBy = contributedBy;
    }

    public List<ColorInfo> getColorInfo() {
        return colorInfo;
    }

    public void setColorInfo(List<ColorInfo> colorInfo) {
        this.colorInfo = colorInfo;
    }

    // Getters & Setters... TADDITIONAL INFO
    public List<TadditionalInfoData> getTadditionalInfoData1() {
        return tadditionalInfoData1;
    }

    /**
     * Replaces only this list reference; the other five numbered lists are untouched.
     */
    public void setTadditionalInfoData1(List<TadditionalInfoData> tadditionalInfoData1) {
        this.tadditionalInfoData1 = tadditionalInfoData1;
    }

    public List<TadditionalInfoData> getTadditionalInfoData2() {
        return tadditionalInfoData2;
    }

    public void setTadditionalInfoData2(List<TadditionalInfoData> tadditionalInfoData2) {
        this.tadditionalInfoData2 = tadditionalInfoData2;
    }

    public List<TadditionalInfoData> getTadditionalInfoData3() {
        return tadditionalInfoData3;
    }

    public void setTadditionalInfoData3(List<TadditionalInfoData> tadditionalInfoData3) {
        this.tadditionalInfoData3 = tadditionalInfoData3;
    }

    public List<TadditionalInfoData> getTadditionalInfoData4() {
        return tadditionalInfoData4;
    }

    public void setTadditionalInfoData4(List<TadditionalInfoData> tadditionalInfoData4) {
        this.tadditionalInfoData4 = tadditionalInfoData4;
    }

    public List<TadditionalInfoData> getTadditionalInfoData5() {
        return tadditionalInfoData5;
    }

    public void setTadditionalInfoData5(List<TadditionalInfoData> tadditionalInfoData5) {
        this.tadditionalInfoData5 = tadditionalInfoData5;
    }

    public List<TadditionalInfoData> getTadditionalInfoData6() {
        return tadditionalInfoData6;
    }

    public void setTadditionalInfoData6(List<TadditionalInfoData> tadditionalInfoData6) {
        this.tadditionalInfoData6 = tadditionalInfoData6;
    }

}
