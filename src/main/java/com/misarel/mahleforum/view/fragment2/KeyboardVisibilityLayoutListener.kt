package com.misarel.mahleforum.view.fragment2

import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener

/**
 * A global layout listener which detects if there is a software keyboard present based on
 * estimation of the keyboard height.
 */
class KeyboardVisibilityLayoutListener(
    private val parentView: View,
    private val onKeyboardVisibilityListener: OnKeyboardVisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * alreadyOpen starts false, so the first callback happens only when a keyboard is detected.
     */
    private var alreadyOpen = false
    private val defaultKeyboardHeightDP = 100
    // On Lollipop and later an extra 48dp is added to the estimate
    private val EstimatedKeyboardDP =
        defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0

    private val rect = Rect()

    override fun onGlobalLayout() {
        val estimatedKeyboardHeight = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP.toFloat(), parentView.resources.displayMetrics)
            .toInt()
        parentView.getWindowVisibleDisplayFrame(rect)
        // At density 2 the threshold is 148dp, which is 296px. With a root height of 1920 and a
        // visible height of 1200, the difference is 720, so the keyboard counts as shown.
        val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
        val isShown = heightDiff >= estimatedKeyboardHeight

        // Only changes are reported, not every layout pass.
        if (isShown == alreadyOpen) {
            return
        }
        alreadyOpen = isShown
        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
    }

}
