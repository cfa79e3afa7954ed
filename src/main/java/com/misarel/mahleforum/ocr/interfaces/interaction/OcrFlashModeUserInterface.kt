package com.misarel.mahleforum.ocr.interfaces.interaction

/**
 * The flash level picked in the flash menu, one of OcrConstants.FLASH_MODE_*.
 */
interface OcrFlashModeUserInterface {
    fun onFlashModeSelected(flashMode: Int)
}
