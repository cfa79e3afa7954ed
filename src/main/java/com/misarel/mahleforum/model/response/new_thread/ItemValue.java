/*
 * Gson fills the fields from JSON, and Parcelable lets an ItemValue pass between Android
 * components. writeToParcel and the Parcel constructor must handle the thirteen fields in the same
 * order, since a Parcel carries no field names.
 */
package com.misarel.mahleforum.model.response.new_thread;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A value inside a new-thread field (a fixed choice, or a sub-field with its own API key and
 * entered value). The constructor takes every field, in the order DeviceUtil.getEmptyItemValue
 * passes them.
 */
public class ItemValue implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("apiFieldKey")
    @Expose
    private String apiFieldKey;
    @SerializedName("apiValue")
    @Expose
    private String apiValue;
    @SerializedName("selectedValue")
    @Expose
    private String selectedValue;
    @SerializedName("placeHolder")
    @Expose
    private String placeHolder;
    @SerializedName("fieldType")
    @Expose
    private String fieldType;
    /**
     * maxLength, isMandatary, apiFieldType and apiValueType are boxed, so each can be null. The
     * parcel code keeps that null by using writeValue and readValue.
     */
    @SerializedName("maxLength")
    @Expose
    private Integer maxLength;
    @SerializedName("isMandatary")
    @Expose
    private Integer isMandatary;
    @SerializedName("enumValue")
    @Expose
    private List<String> enumValue;
    @SerializedName("apiFieldType")
    @Expose
    private Integer apiFieldType;
    @SerializedName("apiValueType")
    @Expose
    private Integer apiValueType;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * There is no no-arg constructor. When Gson decodes JSON, it allocates the object without
     * running this one, so fields missing from the JSON stay null.
     */
    public ItemValue(String id, String name, String apiFieldKey, String apiValue, String selectedValue, String placeHolder, String fieldType, Integer maxLength, Integer isMandatary, List<String> enumValue, Integer apiFieldType, Integer apiValueType, String title) {
        this.id = id;
        this.name = name;
        this.apiFieldKey = apiFieldKey;
        this.apiValue = apiValue;
        this.selectedValue = selectedValue;
        this.placeHolder = placeHolder;
        this.fieldType = fieldType;
        this.maxLength = maxLength;
        this.isMandatary = isMandatary;
        this.enumValue = enumValue;
        this.apiFieldType = apiFieldType;
        this.apiValueType = apiValueType;
        this.title = title;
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

    public String getApiFieldKey() {
        return apiFieldKey;
    }

    public void setApiFieldKey(String apiFieldKey) {
        this.apiFieldKey = apiFieldKey;
    }

    public String getApiValue() {
        return apiValue;
    }

    public void setApiValue(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public Integer getIsMandatary() {
        return isMandatary;
    }

    public void setIsMandatary(Integer isMandatary) {
        this.isMandatary = isMandatary;
    }

    public List<String> getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(List<String> enumValue) {
        this.enumValue = enumValue;
    }

    public Integer getApiFieldType() {
        return apiFieldType;
    }

    public void setApiFieldType(Integer apiFieldType) {
        this.apiFieldType = apiFieldType;
    }

    public Integer getApiValueType() {
        return apiValueType;
    }

    public void setApiValueType(Integer apiValueType) {
        this.apiValueType = apiValueType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads back in exactly the order writeToParcel writes: seven strings, two Integers, the
     * string list, two Integers, then title. Reading one out of place would shift every later
     * value.
     */
    protected ItemValue(Parcel in) {
        id = in.readString();
        name = in.readString();
        apiFieldKey = in.readString();
        apiValue = in.readString();
        selectedValue = in.readString();
        placeHolder = in.readString();
        fieldType = in.readString();
        // readValue pairs with writeValue, which writes a type tag first. A null Integer comes
        // back as null, while readInt would fail to keep it.
        maxLength = (Integer) in.readValue(Integer.class.getClassLoader());
        isMandatary = (Integer) in.readValue(Integer.class.getClassLoader());
        // Pairs with writeStringList; a null list written there comes back as null here, not as an
        // empty list.
        enumValue = in.createStringArrayList();
        apiFieldType = (Integer) in.readValue(Integer.class.getClassLoader());
        apiValueType = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild ItemValue objects from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<ItemValue> CREATOR = new Creator<ItemValue>() {
        @Override
        public ItemValue createFromParcel(Parcel in) {
            return new ItemValue(in);
        }

        @Override
        public ItemValue[] newArray(int size) {
            // Only sizes the array; the slots stay null until Android fills them.
            return new ItemValue[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(apiFieldKey);
        dest.writeString(apiValue);
        dest.writeString(selectedValue);
        dest.writeString(placeHolder);
        dest.writeString(fieldType);
        // writeValue adds a type tag, so a null Integer survives the round trip.
        dest.writeValue(maxLength);
        dest.writeValue(isMandatary);
        // Written as a counted list of strings, which createStringArrayList reads back as an
        // ArrayList.
        dest.writeStringList(enumValue);
        dest.writeValue(apiFieldType);
        dest.writeValue(apiValueType);
        dest.writeString(title);
    }
}
