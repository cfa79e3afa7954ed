/*
 * The reading's stored text is split at its first dot into the whole and decimal fields. The
 * chosen unit is kept in isMiles until Done, and only then is anything written back into the
 * shared OdoReading object. Cancel therefore leaves the reading as it was, and callers learn the
 * outcome only through onDone or onCancel.
 */
package com.misarel.mahleforum.ocr.dialogs

import android.app.Activity
import android.text.TextUtils
import com.misarel.mahleforum.databinding.OcrOdoInputLayout
import com.misarel.mahleforum.ocr.interfaces.interaction.OdoUserInterface
import com.misarel.mahleforum.ocr.models.OdoReading

/**
 * Typing or correcting the odometer reading: the whole part, one decimal digit and the unit. Done
 * writes them into the reading (marked as typed, not scanned) and runs onDone; an empty reading
 * keeps the dialog open.
 */
class OdoInputDialog(
    activity: Activity,
    private val odoReading: OdoReading,
    private val onDone: () -> Unit,
    private val onCancel: () -> Unit,
) : OcrBaseDialog(activity), OdoUserInterface {

    private val ocrOdoInputLayout = OcrOdoInputLayout.inflate(activity.layoutInflater, null, false)
    /**
     * A null unit flag counts as kilometres.
     */
    private var isMiles = odoReading.isMilesUnit == true

    init {
        val value = odoReading.odoValue ?: ""
        // For "12345.6" the point is at index 5, which gives whole "12345" and decimal "6". With
        // no dot, all the text goes into the whole field and the decimal field is empty.
        val point = value.indexOf('.')
        val grid = ocrOdoInputLayout.ocrOdoGridInputLayout
        grid.odoInteger = if (point >= 0) value.substring(0, point) else value
        grid.odoDecimal = if (point >= 0) value.substring(point + 1) else ""
        ocrOdoInputLayout.odoUserInterface = this
        ocrOdoInputLayout.executePendingBindings()
        showUnit()
        setContentView(ocrOdoInputLayout.root)
        // Focus starts in the whole-number field so the user can type straight away.
        showKeyboard(grid.ocrOdoInteger)
    }

    override fun getCustomWidth(): Int {
        val width = getDisplayWidthPixel()
        // Nine tenths of the screen width. On a 1080-pixel display that is 1080 - 108 = 972.
        return width - width / 10
    }

    private fun showUnit() {
        ocrOdoInputLayout.ocrOdoKm.isSelected = !isMiles
        ocrOdoInputLayout.ocrOdoMiles.isSelected = isMiles
    }

    override fun onKilometer() {
        isMiles = false
        showUnit()
    }

    override fun onMiles() {
        isMiles = true
        showUnit()
    }

    override fun onDone() {
        val grid = ocrOdoInputLayout.ocrOdoGridInputLayout
        val whole = grid.ocrOdoInteger.text.toString().trim()
        val decimal = grid.ocrOdoDecimal.text.toString().trim()
        if (TextUtils.isEmpty(whole)) {
            grid.ocrOdoInteger.requestFocus()
            return
        }
        // An empty decimal stores only the whole part, so "123" stays "123" rather than becoming
        // "123.".
        odoReading.odoValue = if (TextUtils.isEmpty(decimal)) whole else "$whole.$decimal"
        odoReading.isMilesUnit = isMiles
        // Both unit flags are written, so exactly one of them is true afterwards.
        odoReading.isKilometerUnit = !isMiles
        odoReading.isScanned = false
        dismiss()
        onDone.invoke()
    }

    override fun onCancel() {
        dismiss()
        onCancel.invoke()
    }
}
