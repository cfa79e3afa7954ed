package com.misarel.mahleforum.ocr.interfaces.interaction

/**
 * Taps on the scanned odometer readings dialog (ocr_odo_multiple_readings).
 */
interface OdoReadingListUserInterface {
    fun onOdoSelected()

    fun onKeyboard()

    fun onClose()
}
