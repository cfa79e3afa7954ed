/*
 * Gson maps a response's "result" string and "modelData" object onto this subclass of
 * OcrBaseResponseDataModel.
 */
package com.misarel.mahleforum.ocr.models

import com.google.gson.annotations.SerializedName

data class VinApiResponseDataModel (
    @SerializedName("result")
    var result: String? = null,

    @SerializedName("modelData")
    var vinModelData: VinModelData? = null
) : OcrBaseResponseDataModel()
