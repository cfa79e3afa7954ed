/*
 * Carries one stored VIN's decoded vehicle record. Gson fills it from JSON, and it is passed
 * between Android components as a Parcelable. Its state is five String fields and eleven
 * CommonItemApi lists. writeToParcel flattens them in a fixed order, and the Parcel constructor
 * reads them back in that same order, with CREATOR as the entry point the platform calls. Getters
 * and setters expose the fields directly, so callers share list references with the object.
 */
package com.misarel.mahleforum.model.response.new_thread;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.CommonItemApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A VIN the user entered before, with the vehicle data decoded for it.
 */
public class VinDetail implements Parcelable {

    @SerializedName("uId")
    @Expose
    private String uId;
    @SerializedName("vinNo")
    @Expose
    private String vinNo;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("makeName")
    @Expose
    private String makeName;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    /**
     * These lists are null after Gson parsing when their key is absent, but never null after a
     * Parcel round trip (see the Parcel constructor). Callers must handle null for freshly parsed
     * objects.
     */
    @SerializedName("makeItems")
    @Expose
    private List<CommonItemApi> makeItems;
    @SerializedName("modelItems")
    @Expose
    private List<CommonItemApi> modelItems;
    @SerializedName("additionalInfo")
    @Expose
    private List<CommonItemApi> additionalInfo;
    @SerializedName("additionalInfo1")
    @Expose
    private List<CommonItemApi> additionalInfo1;
    @SerializedName("additionalInfo2")
    @Expose
    private List<CommonItemApi> additionalInfo2;
    @SerializedName("additionalInfo3")
    @Expose
    private List<CommonItemApi> additionalInfo3;
    @SerializedName("additionalInfo4")
    @Expose
    private List<CommonItemApi> additionalInfo4;
    @SerializedName("categoryId")
    @Expose
    private List<CommonItemApi> categoryId;
    @SerializedName("subcategoryId")
    @Expose
    private List<CommonItemApi> subcategoryId;
    @SerializedName("productType")
    @Expose
    private List<CommonItemApi> productType;
    @SerializedName("regions")
    @Expose
    private List<CommonItemApi> regions;

    /**
     * Gson uses this no-argument constructor, so a parsed object starts with every field null and
     * keeps null for each key the JSON lacks. Removing this constructor would leave only the
     * protected Parcel one.
     */
    public VinDetail() {
    }

    /**
     * The accessor names getuId and setuId follow the field name uId as it stands. The JSON key is
     * set by the annotation, not by these names.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * The returned list is the live field, so changes to it alter this VinDetail and will be
     * written on the next writeToParcel.
     */
    public List<CommonItemApi> getMakeItems() {
        return makeItems;
    }

    public void setMakeItems(List<CommonItemApi> makeItems) {
        this.makeItems = makeItems;
    }

    public List<CommonItemApi> getModelItems() {
        return modelItems;
    }

    public void setModelItems(List<CommonItemApi> modelItems) {
        this.modelItems = modelItems;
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

    public List<CommonItemApi> getProductType() {
        return productType;
    }

    public void setProductType(List<CommonItemApi> productType) {
        this.productType = productType;
    }

    public List<CommonItemApi> getRegions() {
        return regions;
    }

    public void setRegions(List<CommonItemApi> regions) {
        this.regions = regions;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: five strings, then eleven
     * lists. Adding, removing or reordering a field on one side without the other shifts every
     * later read, giving wrong values or a runtime error.
     */
    protected VinDetail(Parcel in) {
        uId = in.readString();
        vinNo = in.readString();
        year = in.readString();
        makeName = in.readString();
        modelName = in.readString();
        // Each list is created empty before readList, because readList appends into the list it is
        // given. If the writer's list was null, readList adds nothing, so the field ends up as an
        // empty ArrayList instead of null.
        makeItems = new ArrayList<>();
        // Passing CommonItemApi's class loader lets the Parcel rebuild elements of that class when
        // they were written as Parcelable or Serializable values.
        in.readList(makeItems, CommonItemApi.class.getClassLoader());
        modelItems = new ArrayList<>();
        in.readList(modelItems, CommonItemApi.class.getClassLoader());
        additionalInfo = new ArrayList<>();
        in.readList(additionalInfo, CommonItemApi.class.getClassLoader());
        additionalInfo1 = new ArrayList<>();
        in.readList(additionalInfo1, CommonItemApi.class.getClassLoader());
        additionalInfo2 = new ArrayList<>();
        in.readList(additionalInfo2, CommonItemApi.class.getClassLoader());
        additionalInfo3 = new ArrayList<>();
        in.readList(additionalInfo3, CommonItemApi.class.getClassLoader());
        additionalInfo4 = new ArrayList<>();
        in.readList(additionalInfo4, CommonItemApi.class.getClassLoader());
        categoryId = new ArrayList<>();
        in.readList(categoryId, CommonItemApi.class.getClassLoader());
        subcategoryId = new ArrayList<>();
        in.readList(subcategoryId, CommonItemApi.class.getClassLoader());
        productType = new ArrayList<>();
        in.readList(productType, CommonItemApi.class.getClassLoader());
        regions = new ArrayList<>();
        in.readList(regions, CommonItemApi.class.getClassLoader());
    }

    /**
     * The platform looks up this static field by name to rebuild a VinDetail from a Parcel, so it
     * must stay public, static, final and named CREATOR.
     */
    public static final Creator<VinDetail> CREATOR = new Creator<VinDetail>() {
        @Override
        public VinDetail createFromParcel(Parcel in) {
            return new VinDetail(in);
        }

        @Override
        public VinDetail[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the platform fills it
            // afterwards.
            return new VinDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the written contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns it as null, so the String fields keep
        // their null-ness across a round trip.
        dest.writeString(uId);
        dest.writeString(vinNo);
        dest.writeString(year);
        dest.writeString(makeName);
        dest.writeString(modelName);
        // writeList passes each element through the Parcel's generic value writer, so every
        // CommonItemApi in these lists must be a type the Parcel can marshal, or writing throws at
        // runtime. A null list is written as a null marker and reads back as empty.
        dest.writeList(makeItems);
        dest.writeList(modelItems);
        dest.writeList(additionalInfo);
        dest.writeList(additionalInfo1);
        dest.writeList(additionalInfo2);
        dest.writeList(additionalInfo3);
        dest.writeList(additionalInfo4);
        dest.writeList(categoryId);
        dest.writeList(subcategoryId);
        dest.writeList(productType);
        dest.writeList(regions);
    }
}
