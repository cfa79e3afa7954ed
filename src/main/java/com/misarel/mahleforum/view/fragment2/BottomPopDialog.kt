package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The chat's "new message" hint: a small popup at the bottom of the anchor with an icon and a
 * text (under the icon when bNewLine). A tap runs onClick and closes it; the handler closes it
 * after a few seconds when nobody taps.
 */
object BottomPopDialog {

    private const val SHOW_MILLIS = 4000L

    fun showNewMessagePopup(context: Context, anchor: View, iconRes: Int, textRes: Int, bNewLine: Boolean,
                            handler: Handler, onClick: () -> Unit): PopupWindow {
        val text = TextView(context)
        text.setText(textRes)
        text.gravity = Gravity.CENTER
        text.compoundDrawablePadding = 8
        val icon = ContextCompat.getDrawable(context, iconRes)
        if (bNewLine) {
            text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
        val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setOnClickListener {
            popup.dismiss()
            onClick()
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, anchor.height / 6)
        handler.postDelayed({ popup.dismiss() }, SHOW_MILLIS)
        return popup
    }
}
