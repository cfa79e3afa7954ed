/*
 * Carries a mentioned user's id, name and active flag, parsed by Gson and passed between Android
 * components as a Parcelable. The CREATOR object rebuilds instances through the Parcel
 * constructor, which must read fields in the same order writeToParcel writes them.
 */
package com.misarel.mahleforum.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MentionUserKt(

    @Expose
    @SerializedName("userId")
    var userId: String? = null,

    @Expose
    @SerializedName("userName")
    var userName: String? = null,

    @Expose
    @SerializedName("isActive")
    var isActive: Int? = null

) : Parcelable {

    /**
     * Reads userId, userName, then isActive, matching the write order; readInt always yields a
     * number, so a rebuilt instance never has a null isActive.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        // isActive must be non-null before parceling, because the !! throws otherwise.
        parcel.writeInt(isActive!!)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MentionUserKt> {
        override fun createFromParcel(parcel: Parcel): MentionUserKt {
            return MentionUserKt(parcel)
        }

        /**
         * Returns an array of nulls that the Parcel machinery fills in.
         */
        override fun newArray(size: Int): Array<MentionUserKt?> {
            return arrayOfNulls(size)
        }
    }
}
