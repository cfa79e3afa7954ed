package com.misarel.mahleforum.ocr.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Shows what a scan found (decode URL, response, scanned text) before the scan goes on. With
 * showAlert false the text is not shown and onContinue runs at once; with it, onContinue runs when
 * the alert's OK is pressed.
 */
class OcrDebugUtil(
    private val activity: Activity,
    private val showAlert: Boolean,
    private val onContinue: (String) -> Unit,
) {
    fun showScannedApiResponse(text: String, title: String?) {
        if (!showAlert) {
            onContinue(text)
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(title ?: "OCR")
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onContinue(text)
            }
            .show()
    }
}
