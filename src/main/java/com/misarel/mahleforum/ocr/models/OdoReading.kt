/*
 * Carries an odometer value with optional kilometre and mile flags and a scanned marker, passes
 * between Android components as a Parcelable, and renders itself with a unit suffix. The parcel
 * constructor must read fields in the same order writeToParcel writes them. The nullable unit
 * flags go through writeValue and readValue so a null flag survives the round trip, while
 * isScanned is packed into one byte.
 */
package com.misarel.mahleforum.ocr.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class OdoReading(
    var odoValue: String? = null,
    var isKilometerUnit: Boolean? = null,
    var isMilesUnit: Boolean? = null,
    var isScanned: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readByte() != 0.toByte()
    )

    fun isValid(): Boolean {
        return !TextUtils.isEmpty(odoValue)
    }

    /**
     * Kilometres win when both flags are true, and with neither flag true the value is returned
     * bare; for example "12345" with only isMilesUnit true gives "12345 Mi".
     */
    fun formatted(): String {
        val str: StringBuilder = StringBuilder(this.odoValue.toString())
        if (this.isKilometerUnit == true) {
            str.append(" Km")
        } else if (this.isMilesUnit == true) {
            str.append(" Mi")
        }
        return str.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(odoValue)
        parcel.writeValue(isKilometerUnit)
        parcel.writeValue(isMilesUnit)
        parcel.writeByte(if (isScanned) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OdoReading> {
        override fun createFromParcel(parcel: Parcel): OdoReading {
            return OdoReading(parcel)
        }

        override fun newArray(size: Int): Array<OdoReading?> {
            return arrayOfNulls(size)
        }
    }
}
