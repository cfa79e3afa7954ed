package com.misarel.mahleforum.ocr.interfaces.interaction

import android.view.View

/**
 * Taps on the capture controls (ocr_capture_control_layout): capture, the three scan modes
 * (3 OCR, 4 barcode, 5 keyboard), flash, close, the scanned VIN label.
 */
interface OcrMainUserInterface {
    fun startScan()

    fun updateScanMode(scanMode: Int, view: View? = null)

    fun showFlashMenu()

    fun onDismiss()

    fun onClickVinLabelView()

    fun onDone()
}
