/*
 * Holds one key, name and integer value read from JSON by Gson, and implements Parcelable so an
 * instance can be written into and rebuilt from an Android Parcel.
 */
package com.misarel.mahleforum.model.response.groupChat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One notification setting of a chat group (the group's notify-settings menu shows only when the
 * group has at least one).
 */
data class ChatConfiguration(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: Int? = null
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: key, name, then value. Value goes through
     * readValue, so a null written by writeValue comes back as null rather than zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatConfiguration> {
        override fun createFromParcel(parcel: Parcel): ChatConfiguration {
            return ChatConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<ChatConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
