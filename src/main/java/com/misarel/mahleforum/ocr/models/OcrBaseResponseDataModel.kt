package com.misarel.mahleforum.ocr.models

import com.google.gson.annotations.SerializedName

/**
 * The status and message every OCR API answer carries.
 */
open class OcrBaseResponseDataModel(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("message")
    var message: String? = null
)
