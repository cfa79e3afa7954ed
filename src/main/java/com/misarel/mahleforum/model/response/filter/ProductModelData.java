/*
 * Gson model for one product or vehicle model record. It carries identity strings (uId, modelName,
 * vinNo, make, makeName, year, engineSize, status) and several lists of CommonItemApi for extra
 * info, regions, product type, category and subcategory. Each field maps to a JSON key through
 * @SerializedName, and the getters and setters only read or replace those fields.
 */
package com.misarel.mahleforum.model.response.filter;

import com.misarel.mahleforum.model.response.common.CommonItemApi;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ProductModelData {

    /**
     * Filled from the JSON key "uId"; the accessors spell it getUid and setUid, while the key
     * keeps its own casing.
     */
    @SerializedName("uId")
    @Expose
    private String uId;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    @SerializedName("additionalInfo")
    @Expose
    private List<CommonItemApi> additionalInfo = null;
    /**
     * Has no initializer, but like the sibling lists it is still null until set.
     */
    @SerializedName("additionalInfo1")
    @Expose
    private List<CommonItemApi> additionalInfo1;
    @SerializedName("additionalInfo2")
    @Expose
    private List<CommonItemApi> additionalInfo2 = null;
    @SerializedName("additionalInfo3")
    @Expose
    private List<CommonItemApi> additionalInfo3 = null;
    @SerializedName("additionalInfo4")
    @Expose
    private List<CommonItemApi> additionalInfo4 = null;
    @SerializedName("additionalInfo5")
    @Expose
    private List<CommonItemApi> additionalInfo5 = null;
    @SerializedName("vinNo")
    @Expose
    private String vinNo;
    @SerializedName("makeName")
    @Expose
    private String makeName;
    /**
     * make and makeName are separate strings filled from separate keys, and neither is derived
     * from the other.
     */
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * year is a String, so whatever text the JSON supplies is kept as is and not parsed into a
     * number.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("engineSize")
    @Expose
    private String engineSize;
    /**
     * Like the other lists, regions is null when the JSON omits its key, not an empty list.
     */
    @SerializedName("regions")
    @Expose
    private List<CommonItemApi> regions = null;
    @SerializedName("productType")
    @Expose
    private List<CommonItemApi> productType = null;
    /**
     * The JSON keys "CategoryId" and "SubcategoryId" start with a capital letter while the fields
     * are camelCase; the annotation fixes the key, so renaming the field does not change what is
     * parsed.
     */
    @SerializedName("CategoryId")
    @Expose
    private List<CommonItemApi> categoryId = null;
    @SerializedName("SubcategoryId")
    @Expose
    private List<CommonItemApi> subcategoryId = null;

    /**
     * Returns the value read from "uId".
     */
    public String getUid() {
        return uId;
    }

    public void setUid(String uid) {
        this.uId = uid;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public List<CommonItemApi> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(List<CommonItemApi> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public List<CommonItemApi> getAdditionalInfo1() {
        return additionalInfo1;
    }

    public void setAdditionalInfo1(List<CommonItemApi> additionalInfo1) {
        this.additionalInfo1 = additionalInfo1;
    }

    public List<CommonItemApi> getAdditionalInfo2() {
        return additionalInfo2;
    }

    public void setAdditionalInfo2(List<CommonItemApi> additionalInfo2) {
        this.additionalInfo2 = additionalInfo2;
    }

    public List<CommonItemApi> getAdditionalInfo3() {
        return additionalInfo3;
    }

    public void setAdditionalInfo3(List<CommonItemApi> additionalInfo3) {
        this.additionalInfo3 = additionalInfo3;
    }

    public List<CommonItemApi> getAdditionalInfo4() {
        return additionalInfo4;
    }

    public void setAdditionalInfo4(List<CommonItemApi> additionalInfo4) {
        this.additionalInfo4 = additionalInfo4;
    }

    public List<CommonItemApi> getAdditionalInfo5() {
        return additionalInfo5;
    }

    public void setAdditionalInfo5(List<CommonItemApi> additionalInfo5) {
        this.additionalInfo5 = additionalInfo5;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getEngineSize() {
        return engineSize;
    }

    public void setEngineSize(String engineSize) {
        this.engineSize = engineSize;
    }

    public List<CommonItemApi> getRegions() {
        return regions;
    }

    public void setRegions(List<CommonItemApi> regions) {
        this.regions = regions;
    }

    public List<CommonItemApi> getProductType() {
        return productType;
    }

    public void setProductType(List<CommonItemApi> productType) {
        this.productType = productType;
    }

    public List<CommonItemApi> getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(List<CommonItemApi> categoryId) {
        this.categoryId = categoryId;
    }

    public List<CommonItemApi> getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(List<CommonItemApi> subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

}
