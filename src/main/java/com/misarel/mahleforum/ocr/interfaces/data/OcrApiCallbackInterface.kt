package com.misarel.mahleforum.ocr.interfaces.data

/**
 * What the OCR view model reports back to the capture screen: a decoded response, an error, and
 * when to show or hide the progress indicator.
 */
interface OcrApiCallbackInterface<T> {
    fun onOcrApiResponse(decodeUrl: String?, body: T?)

    fun onError(message: String?)

    fun onShowProgressIndicator(showProgress: Boolean, message: String? = null)
}
