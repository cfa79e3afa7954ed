/*
 * A drop-down menu shown under anchorView. Its inflated options layout reports taps back to this
 * window, which passes the chosen flash level on to the capture screen's listener and then closes.
 * Nothing appears until show() is called.
 */
package com.misarel.mahleforum.ocr.dialogs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.misarel.mahleforum.databinding.OcrFlashOptionsLayout
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrFlashModeUserInterface

/**
 * The flash levels under the flash button; picking one tells the capture screen and closes the menu.
 */
class FlashOptionPopupWindow(
    activity: Activity,
    private val anchorView: View,
    private val ocrFlashModeUserInterface: OcrFlashModeUserInterface,
) : PopupWindow(activity), OcrFlashModeUserInterface {

    private val ocrFlashOptionsLayout = OcrFlashOptionsLayout.inflate(activity.layoutInflater, null, false)

    init {
        // The layout reports to this window, not straight to the capture screen, so that every
        // pick also closes the menu.
        ocrFlashOptionsLayout.ocrFlashInterface = this
        ocrFlashOptionsLayout.executePendingBindings()
        contentView = ocrFlashOptionsLayout.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a tap outside the menu, or the back key, close it
        // without picking a level.
        isFocusable = true
        isOutsideTouchable = true
    }

    fun show() {
        showAsDropDown(anchorView)
    }

    override fun onFlashModeSelected(flashMode: Int) {
        // The listener is told before the menu is dismissed.
        ocrFlashModeUserInterface.onFlashModeSelected(flashMode)
        dismiss()
    }
}
