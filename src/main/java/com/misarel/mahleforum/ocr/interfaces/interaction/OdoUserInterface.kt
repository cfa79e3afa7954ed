package com.misarel.mahleforum.ocr.interfaces.interaction

/**
 * Taps on the odometer entry dialog (ocr_odo_input_layout).
 */
interface OdoUserInterface {
    fun onKilometer()

    fun onMiles()

    fun onDone()

    fun onCancel()
}
