package com.misarel.mahleforum.ocr.interfaces.interaction

/**
 * Taps on the VIN entry dialog (ocr_vin_input_layout).
 */
interface VinUserInterface {
    fun onDelete()

    fun onInsert()

    fun onRetake()

    fun onScanOdo()

    fun onDone()

    fun onClose()
}
