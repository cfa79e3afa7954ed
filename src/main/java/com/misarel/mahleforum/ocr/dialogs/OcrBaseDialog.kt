package com.misarel.mahleforum.ocr.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * The OCR dialogs: no title, a width each dialog picks (getCustomWidth) and a way to open the
 * keyboard on a cell.
 */
open class OcrBaseDialog(private val activity: Activity) : Dialog(activity) {

    /** The dialog's width in pixels; wrap content unless a dialog says otherwise. */
    open fun getCustomWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun getDisplayWidthPixel(): Int = activity.resources.displayMetrics.widthPixels

    override fun show() {
        super.show()
        window?.setLayout(getCustomWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
