package com.misarel.mahleforum.model.response.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An item picked in a new-thread field (workstream, make, model, tag, ...): its id, its name and a
 * key (a description or extra value, depending on the field). isSelected marks it picked;
 * editAccess 1 lets the user edit it. Missing values read as "" and 0.
 */
class CommonItemApi @JvmOverloads constructor(
    id: String? = "",
    name: String? = "",
    key: String? = "",
    isSelected: Int? = 0,
    editAccess: Int? = 0
) : Parcelable {

    @SerializedName("id")
    var id: String = id ?: ""

    @SerializedName("name")
    var name: String = name ?: ""

    @SerializedName("key")
    var key: String = key ?: ""

    @SerializedName("isSelected")
    var isSelected: Int = isSelected ?: 0

    @SerializedName("editAccess")
    var editAccess: Int = editAccess ?: 0

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeInt(isSelected)
        parcel.writeInt(editAccess)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonItemApi> {
        override fun createFromParcel(parcel: Parcel): CommonItemApi {
            return CommonItemApi(parcel)
        }

        override fun newArray(size: Int): Array<CommonItemApi?> {
            return arrayOfNulls(size)
        }
    }
}
