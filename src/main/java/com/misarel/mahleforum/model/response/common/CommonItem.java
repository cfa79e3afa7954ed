/*
 * Represents a generic selectable list item with an id, a name, an extra parameter, a checked flag
 * and an edit-access value. Gson maps it from JSON, and as a Parcelable it can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel is read back in sequence without keys.
 */
package com.misarel.mahleforum.model.response.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonItem implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("commonParam")
    @Expose
    private String commonParam;

    /**
     * Both constructors assign this field after the initializer runs, so the false default never
     * survives construction; a null passed in stays null.
     */
    @SerializedName("isChecked")
    @Expose
    private Boolean isChecked = false;

    @SerializedName("editAccess")
    @Expose
    private Integer editAccess;


    public CommonItem(String id, String name, String commonParam, Boolean isChecked, Integer editAccess) {
        this.id = id;
        this.name = name;
        this.commonParam = commonParam;
        this.isChecked = isChecked;
        this.editAccess = editAccess;
    }

    protected CommonItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        commonParam = in.readString();
        byte tmpIsChecked = in.readByte();
        // Decodes the three-state byte written by writeToParcel: for example 2 is neither 0 nor 1,
        // so it yields false, while 0 restores null.
        isChecked = tmpIsChecked == 0 ? null : tmpIsChecked == 1;
        editAccess = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild items and arrays of items from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<CommonItem> CREATOR = new Creator<CommonItem>() {
        @Override
        public CommonItem createFromParcel(Parcel in) {
            return new CommonItem(in);
        }

        @Override
        public CommonItem[] newArray(int size) {
            return new CommonItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(String commonParam) {
        this.commonParam = commonParam;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Integer getEditAccess() {
        return editAccess;
    }

    public void setEditAccess(Integer editAccess) {
        this.editAccess = editAccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(commonParam);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isChecked == null ? 0 : isChecked ? 1 : 2));
        // writeValue keeps a null editAccess as null when the item is parceled.
        dest.writeValue(editAccess);
    }
}
