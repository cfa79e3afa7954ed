package com.misarel.mahleforum.ocr.dialogs

import android.app.Activity
import com.misarel.mahleforum.databinding.OcrProgressLayoutView

/**
 * One progress dialog reused for every step of a scan; the message says which.
 */
class OcrProgressDialog(activity: Activity) : OcrBaseDialog(activity) {

    private val ocrProgressLayout = OcrProgressLayoutView.inflate(activity.layoutInflater, null, false)

    init {
        setCancelable(false)
        setContentView(ocrProgressLayout.root)
    }

    fun setMessage(message: String?) {
        ocrProgressLayout.message = message
        ocrProgressLayout.executePendingBindings()
    }
}
