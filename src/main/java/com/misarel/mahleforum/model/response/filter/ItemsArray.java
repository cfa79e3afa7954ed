/*
 * One selectable filter entry, such as a make with its models, parsed by Gson and passed around as
 * a Parcelable. It holds an id and name, a checked flag, an availability number, a profile image
 * string, a model count, an all-models flag and a list of ModelItem. The Parcel constructor and
 * writeToParcel mirror each other field by field, and each nested ModelItem is written through its
 * own CREATOR.
 */
package com.misarel.mahleforum.model.response.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ItemsArray implements Parcelable {

    /**
     * Android rebuilds parcelled items through this creator; FilterWidgets also passes it to
     * createTypedArrayList to read its item lists.
     */
    public static final Creator<ItemsArray> CREATOR = new Creator<ItemsArray>() {
        @Override
        public ItemsArray createFromParcel(Parcel in) {
            return new ItemsArray(in);
        }

        @Override
        public ItemsArray[] newArray(int size) {
            return new ItemsArray[size];
        }
    };

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("isChecked")
    @Expose
    private Boolean isChecked = false;

    @SerializedName("availability")
    @Expose
    private Integer availability = 0;

    @SerializedName("profileImg")
    @Expose
    private String profileImg = "";

    @SerializedName("modelCount")
    @Expose
    private Integer modelCount = 0;

    @SerializedName("isAllModels")
    @Expose
    private Boolean isAllModels = false;

    /**
     * Starts as an empty list when built from a Parcel, though the public constructor and the
     * setter may replace it with null.
     */
    @SerializedName("models")
    @Expose
    private List<ModelItem> models = new ArrayList<>();

    /**
     * Stores each argument as given, with no null checks, so any null here overrides that field's
     * default.
     */
    public ItemsArray(String id,
                      String name,
                      Boolean isChecked,
                      Integer availability,
                      String profileImg,
                      Integer modelCount,
                      Boolean isAllModels,
                      List<ModelItem> models) {
        super();
        this.id = id;
        this.name = name;
        this.isChecked = isChecked;
        this.availability = availability;
        this.profileImg = profileImg;
        this.modelCount = modelCount;
        this.isAllModels = isAllModels;
        this.models = models;
    }

    /**
     * The read order must match writeToParcel exactly: id, name, isChecked byte, availability int,
     * profileImg, modelCount int, isAllModels byte, then the models list.
     */
    protected ItemsArray(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        isChecked = in.readByte() != 0;
        availability = in.readInt();
        profileImg = in.readString();
        modelCount = in.readInt();
        isAllModels = in.readByte() != 0;
        models = in.createTypedArrayList(ModelItem.CREATOR);
    }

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

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Integer getAvailability() {
        return availability;
    }

    public void setAvailability(Integer availability) {
        this.availability = availability;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public Integer getModelCount() {
        return modelCount;
    }

    public void setModelCount(Integer modelCount) {
        this.modelCount = modelCount;
    }

    public Boolean getIsAllModels() {
        return isAllModels;
    }

    public void setIsAllModels(Boolean isAllModels) {
        this.isAllModels = isAllModels;
    }

    /**
     * Returns the list stored under the JSON key "models" itself, so changes made to it change
     * this item.
     */
    public List<ModelItem> getSelectedModels() {
        return models;
    }

    public void setSelectedModels(List<ModelItem> models) {
        this.models = models;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // isChecked, availability, modelCount and isAllModels are each unboxed here, so all four
        // must be non-null before the item is parcelled.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(availability);
        dest.writeString(profileImg);
        dest.writeInt(modelCount);
        dest.writeByte((byte) (isAllModels ? 1 : 0));
        // A null models list is written as a null list marker and comes back as null through
        // createTypedArrayList.
        dest.writeTypedList(models);

    }
}
