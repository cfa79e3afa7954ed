/*
 * Holds one filter widget parsed by Gson from JSON and passed between Android components as a
 * Parcelable. The id, name and selectedKey strings describe the widget, two Integer flags carry
 * numeric settings, and itemsArray and itemSelected hold ItemsArray entries. writeToParcel and the
 * Parcel constructor must keep exactly the same field order. The Integer flags are written behind
 * a presence byte, so a null flag is stored without unboxing.
 */
package com.misarel.mahleforum.model.response.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class FilterWidgets implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("selectedKey")
    @Expose
    private String selectedKey;
    /**
     * Starts at 0 when an instance is built through the Parcel constructor, and the parcel read
     * then replaces it either way.
     */
    @SerializedName("isMakeModel")
    @Expose
    private Integer isMakeModel=0 ;
    @SerializedName("widgetsFlag")
    @Expose
    private Integer widgetsFlag=0;
    @SerializedName("itemsArray")
    @Expose
    private List<ItemsArray> itemsArray = null;
    @SerializedName("itemSelected")
    @Expose
    private List<ItemsArray> itemSelected = null;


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

    public String getSelectedKey() {
        return selectedKey;
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    public Integer getIsMakeModel() {
        return isMakeModel;
    }

    public void setIsMakeModel(Integer isMakeModel) {
        this.isMakeModel = isMakeModel;
    }

    public Integer getWidgetsFlag() {
        return widgetsFlag;
    }

    public void setWidgetsFlag(Integer widgetsFlag) {
        this.widgetsFlag = widgetsFlag;
    }

    public List<ItemsArray> getItemsArray() {
        return itemsArray;
    }

    public void setItemsArray(List<ItemsArray> itemsArray) {
        this.itemsArray = itemsArray;
    }

    public List<ItemsArray> getItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(List<ItemsArray> itemSelected) {
        this.itemSelected = itemSelected;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, including selectedKey and
     * itemSelected, which come last.
     */
    protected FilterWidgets(Parcel in) {
        id = in.readString();
        name = in.readString();
        // A zero flag byte means the writer had null, and the field is set to 0 rather than null.
        // For example, a null isMakeModel writes byte 0 and is read back as 0, while a value of 1
        // writes byte 1 and then int 1 and is read back as 1.
        if (in.readByte() == 0) {
            isMakeModel = 0;
        } else {
            isMakeModel = in.readInt();
        }
        if (in.readByte() == 0) {
            widgetsFlag = 0;
        } else {
            widgetsFlag = in.readInt();
        }
        // Returns null when a null list was written, so a null itemsArray stays null after the
        // round trip.
        itemsArray = in.createTypedArrayList(ItemsArray.CREATOR);
        selectedKey = in.readString();
        itemSelected = in.createTypedArrayList(ItemsArray.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Writing the presence byte first avoids unboxing a null Integer, which would throw; the
        // constructor reads this same byte to decide whether an int follows.
        if (isMakeModel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isMakeModel);
        }
        if (widgetsFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(widgetsFlag);
        }
        // The lists and selectedKey follow the flags in this order, and the constructor reads them
        // back in the same order.
        dest.writeTypedList(itemsArray);
        dest.writeString(selectedKey);
        dest.writeTypedList(itemSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances; it delegates to the Parcel constructor, so
     * any new field must be added to both the writer and that constructor.
     */
    public static final Creator<FilterWidgets> CREATOR = new Creator<FilterWidgets>() {
        @Override
        public FilterWidgets createFromParcel(Parcel in) {
            return new FilterWidgets(in);
        }

        @Override
        public FilterWidgets[] newArray(int size) {
            return new FilterWidgets[size];
        }
    };
}
