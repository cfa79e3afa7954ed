package com.misarel.mahleforum.model.response.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An item picked in a new-thread field (workstream, make, model, tag, ...): its id, its name and a
 * key (a description or extra value, depending on the field). isSelected marks it picked;
 * editAccess 1 lets the user edit it.
 */
data class CommonItemApi @JvmOverloads constructor(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("isSelected")
    var isSelected: Int? = 0,
    @SerializedName("editAccess")
    var editAccess: Int? = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeValue(isSelected)
        parcel.writeValue(editAccess)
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
