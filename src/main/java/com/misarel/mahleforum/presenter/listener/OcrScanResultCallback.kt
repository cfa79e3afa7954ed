/*
 * Lets a listener receive an ML Kit text scan's recognized text or its error.
 */
package com.misarel.mahleforum.presenter.listener

import com.google.mlkit.vision.text.Text

interface OcrScanResultCallback {
    fun onOcrResult(text: Text?, error: Exception?)
}
