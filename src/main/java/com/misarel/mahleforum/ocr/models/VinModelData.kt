/*
 * Holds vehicle details for a VIN, filled by Gson from the "modelData" JSON keys and passed
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must keep
 * the same field order: six strings, then the isScanned byte. Validity checks and the
 * theme-dependent label are computed on demand from the current field values.
 */
package com.misarel.mahleforum.ocr.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.misarel.mahleforum.ocr.OcrTheme
import com.google.gson.annotations.SerializedName

data class VinModelData(
    @SerializedName("genericProductName")
    var genericProductName: String? = "",

    @SerializedName("model")
    var model: String? = "",

    @SerializedName("year")
    var year: String? = "",

    @SerializedName("vinNo")
    var vinNo: String? = "",

    @SerializedName("scannedText")
    var scannedText: String? = "",

    @SerializedName("originalImageName")
    var originalImageName: String? = "",

    var isScanned: Boolean = false

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Product name, model, year and VIN must all be non-null and non-empty, while scannedText and
     * originalImageName are not checked.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(this.genericProductName)
                && !TextUtils.isEmpty(this.model)
                && !TextUtils.isEmpty(this.year)
                && !TextUtils.isEmpty(this.vinNo)
    }

    /**
     * Accepts exactly 17 characters with no I, O or Q in either case, and null gives false. Other
     * characters are not checked, so a 17-character string containing a lowercase o fails.
     */
    fun isValidVin(vinNo: String? = this.vinNo): Boolean {
        var isValid = false
        vinNo?.let {
            isValid = vinNo.length == 17  &&
                    !vinNo.contains('I', true) &&
                    !vinNo.contains('O', true) &&
                    !vinNo.contains('Q', true)
        }
        return isValid
    }

    /**
     * The prefix depends on the global OcrTheme.ocrTheme at call time, so the same object can
     * format differently after the theme changes.
     */
    fun getFormattedVin(): String {
        val ocrTheme = OcrTheme.ocrTheme
        if (ocrTheme == OcrTheme.TvsTheme) {
            return "Frame#: $vinNo"
        } else if (ocrTheme == OcrTheme.CbaTheme) {
            return "VIN: $vinNo"
        } else {
            return vinNo.toString()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(genericProductName)
        parcel.writeString(model)
        parcel.writeString(year)
        parcel.writeString(vinNo)
        parcel.writeString(scannedText)
        parcel.writeString(originalImageName)
        parcel.writeByte(if (isScanned) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VinModelData> {
        override fun createFromParcel(parcel: Parcel): VinModelData {
            return VinModelData(parcel)
        }

        override fun newArray(size: Int): Array<VinModelData?> {
            return arrayOfNulls(size)
        }
    }

}
