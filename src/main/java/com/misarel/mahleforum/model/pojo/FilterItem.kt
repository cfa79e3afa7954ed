package com.misarel.mahleforum.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One row of the thread filter (a filter group such as product, fix status or rank, or one of its
 * choices). selectedModelList holds the choices picked under a group; null means none were
 * recorded. The accessors are renamed on the JVM so the setChecked/isChecked functions that some
 * callers use can stand beside the property.
 */
data class FilterItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @get:JvmName("getIsChecked") @set:JvmName("setIsChecked")
    @SerializedName("isChecked")
    var isChecked: Boolean = false,
    @SerializedName("isCollapsable")
    var isCollapsable: Boolean = false,
    @SerializedName("viewMoreVisible")
    var viewMoreVisible: Boolean = false,
    @SerializedName("selectedModelList")
    var selectedModelList: ArrayList<FilterItem>? = null,
    @SerializedName("totalModelCount")
    var totalModelCount: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    fun isChecked(): Boolean = isChecked

    fun setChecked(checked: Boolean) {
        isChecked = checked
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeByte(if (isCollapsable) 1 else 0)
        parcel.writeByte(if (viewMoreVisible) 1 else 0)
        parcel.writeTypedList(selectedModelList)
        parcel.writeValue(totalModelCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterItem> {
        override fun createFromParcel(parcel: Parcel): FilterItem {
            return FilterItem(parcel)
        }

        override fun newArray(size: Int): Array<FilterItem?> {
            return arrayOfNulls(size)
        }
    }
}
