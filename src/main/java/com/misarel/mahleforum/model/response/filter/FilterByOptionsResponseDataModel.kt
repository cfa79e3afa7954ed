/*
 * Gson parses the filter-options response into these nullable, mutable models, and Parcelable lets
 * them pass through an Android Parcel, for example inside a Bundle. The outer model writes its
 * nested FilterDataItem as a parcelable, then result, then status. The nested item writes
 * savedFilter and then a typed list of FilterItem.
 */
package com.misarel.mahleforum.model.response.filter

import android.os.Parcel
import android.os.Parcelable
import com.misarel.mahleforum.model.pojo.FilterItem
import com.google.gson.annotations.SerializedName

data class FilterByOptionsResponseDataModel(
    @SerializedName("data")
    var dataFilterOptions: FilterDataItem? = null,
    @SerializedName("result")
    var result: String? = null,
    @SerializedName("status")
    var status: String? = null
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing the order on
     * one side alone would give fields the wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FilterDataItem::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dataFilterOptions, flags)
        parcel.writeString(result)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field by name to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FilterByOptionsResponseDataModel> {
        override fun createFromParcel(parcel: Parcel): FilterByOptionsResponseDataModel {
            return FilterByOptionsResponseDataModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterByOptionsResponseDataModel?> {
            return arrayOfNulls(size)
        }
    }

    data class FilterDataItem(
        @SerializedName("SavedFilter")
        var savedFilter: String? = null,
        @SerializedName("filterOptions")
        var filterOptions: ArrayList<FilterItem>? = null
    ) : Parcelable {
        /**
         * createTypedArrayList rebuilds each entry through FilterItem.CREATOR, and a null list
         * that writeTypedList wrote comes back as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(FilterItem.CREATOR)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(savedFilter)
            parcel.writeTypedList(filterOptions)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FilterDataItem> {
            override fun createFromParcel(parcel: Parcel): FilterDataItem {
                return FilterDataItem(parcel)
            }

            override fun newArray(size: Int): Array<FilterDataItem?> {
                return arrayOfNulls(size)
            }
        }


    }

}
