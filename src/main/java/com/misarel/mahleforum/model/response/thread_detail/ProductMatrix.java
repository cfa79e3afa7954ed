/*
 * Carries one product matrix entry parsed by Gson from JSON, made of vehicle details kept as plain
 * strings plus four lists of CommonItemApi. Fields are bound to their keys by @SerializedName, and
 * the getters and setters only read or replace them without checks or copies. Every field starts
 * null and stays null for any key the JSON leaves out.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.misarel.mahleforum.model.response.common.CommonItemApi;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductMatrix  {

    /**
     * Bound to the key uId; its accessors are named getuId and setuId, a naming that matters only
     * to code calling them, since Gson reads and writes the field directly.
     */
    @SerializedName("uId")
    @Expose
    private String uId;

    @SerializedName("makeName")
    @Expose
    private String makeName;
    /**
     * A String rather than a number, so whatever text the JSON holds is kept unchecked and callers
     * must parse it before doing arithmetic.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    @SerializedName("engineSize")
    @Expose
    private String engineSize;

    @SerializedName("vinNo")
    @Expose
    private String vinNo;
    /**
     * regions, productType, CategoryId and SubcategoryId each hold a list of CommonItemApi; each
     * starts null and stays null if its key is missing, so callers must check before iterating.
     */
    @SerializedName("regions")
    @Expose
    private List<CommonItemApi> regions = null;
    @SerializedName("productType")
    @Expose
    private List<CommonItemApi> productType = null;
    @SerializedName("CategoryId")
    @Expose
    private List<CommonItemApi> categoryId = null;
    @SerializedName("SubcategoryId")
    @Expose
    private List<CommonItemApi> subcategoryId = null;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * An explicit no-argument constructor, which Gson uses to create the object before it fills
     * the fields from JSON.
     */
    public ProductMatrix() {}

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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getEngineSize() {
        return engineSize;
    }

    public void setEngineSize(String engineSize) {
        this.engineSize = engineSize;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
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


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
