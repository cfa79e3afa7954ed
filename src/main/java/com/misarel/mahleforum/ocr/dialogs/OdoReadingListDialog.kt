package com.misarel.mahleforum.ocr.dialogs

import android.app.Activity
import com.misarel.mahleforum.databinding.OcrOdoReadingListLayout
import com.misarel.mahleforum.ocr.interfaces.interaction.OdoReadingListUserInterface
import com.misarel.mahleforum.ocr.models.OdoReading

/**
 * Shows the reading found in the picture. Tapping it runs onOdo, the keyboard row runs
 * onKeyboard; both close the dialog first. onDismiss runs whenever it closes.
 */
class OdoReadingListDialog(
    activity: Activity,
    odoReading: OdoReading,
    private val onKeyboard: () -> Unit,
    private val onOdo: () -> Unit,
    private val onDismiss: () -> Unit,
) : OcrBaseDialog(activity), OdoReadingListUserInterface {

    private val ocrOdoReadingListLayout = OcrOdoReadingListLayout.inflate(activity.layoutInflater, null, false)

    init {
        ocrOdoReadingListLayout.ocrOdoReading.text = odoReading.formatted()
        ocrOdoReadingListLayout.odoReadingListUserInterface = this
        ocrOdoReadingListLayout.executePendingBindings()
        setContentView(ocrOdoReadingListLayout.root)
        setOnDismissListener { onDismiss() }
    }

    override fun onOdoSelected() {
        dismiss()
        onOdo()
    }

    override fun onKeyboard() {
        dismiss()
        onKeyboard.invoke()
    }

    override fun onClose() {
        dismiss()
    }
}
