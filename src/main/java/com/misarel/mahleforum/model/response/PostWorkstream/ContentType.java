/*
 * Carries one workstream tile in two forms: as Gson reads it from JSON, and as an Android
 * Parcelable, so it can travel inside a WorkstreamDatum or an Intent. Gson fills the fields from
 * keys of the same names. writeToParcel writes them in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.misarel.mahleforum.model.response.PostWorkstream;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tile of a workstream (threads, tech data, probing questions, ...): id tells the kind,
 * catCount is the count shown on the tile as text.
 */
public class ContentType implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("catName")
    @Expose
    private String catName;
    @SerializedName("catCount")
    @Expose
    private String catCount;
    @SerializedName("itemCount")
    @Expose
    private Integer itemCount;
    @SerializedName("bgcolorCode")
    @Expose
    private String bgcolorCode;
    @SerializedName("imgNameWhite")
    @Expose
    private String imgNameWhite;
    @SerializedName("isNew")
    @Expose
    private Boolean isNew;

    /**
     * Gson uses this no-argument constructor. Declaring the Parcel constructor removes Java's
     * default one, so without this constructor Gson would allocate objects without running any
     * constructor.
     */
    public ContentType() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatCount() {
        return catCount;
    }

    public void setCatCount(String catCount) {
        this.catCount = catCount;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public String getBgcolorCode() {
        return bgcolorCode;
    }

    public void setBgcolorCode(String bgcolorCode) {
        this.bgcolorCode = bgcolorCode;
    }

    public String getImgNameWhite() {
        return imgNameWhite;
    }

    public void setImgNameWhite(String imgNameWhite) {
        this.imgNameWhite = imgNameWhite;
    }

    public Boolean isNew() {
        return isNew;
    }

    public void setNew(Boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them: id, catName, catCount,
     * itemCount, bgcolorCode, imgNameWhite, isNew. Swapping two of them, or adding a field to one
     * method but not the other, shifts every later read onto the wrong data.
     */
    protected ContentType(Parcel in) {
        // readValue pairs with writeValue, which writes a type tag before the value, so a null id,
        // itemCount or isNew comes back as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        catName = in.readString();
        catCount = in.readString();
        itemCount = (Integer) in.readValue(Integer.class.getClassLoader());
        bgcolorCode = in.readString();
        imgNameWhite = in.readString();
        isNew = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild objects from
     * a Parcel. newArray returns an array whose slots are all null.
     */
    public static final Creator<ContentType> CREATOR = new Creator<ContentType>() {
        @Override
        public ContentType createFromParcel(Parcel in) {
            return new ContentType(in);
        }

        @Override
        public ContentType[] newArray(int size) {
            return new ContentType[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(catName);
        dest.writeString(catCount);
        dest.writeValue(itemCount);
        dest.writeString(bgcolorCode);
        dest.writeString(imgNameWhite);
        dest.writeValue(isNew);
    }
}
