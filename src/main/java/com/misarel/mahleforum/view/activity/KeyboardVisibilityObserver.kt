/*
 * Watches each global layout pass of parentView and decides whether the soft keyboard is open by
 * comparing the root view height with the visible window frame height. It calls the listener only
 * when that open or closed state changes, keeping the last state in alreadyOpen.
 */
package com.misarel.mahleforum.view.activity

import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener

/**<h1>KeyboardVisibilityObserver</h1>
 * <P> KeyboardVisibilityObserver Check Whether keyboard is Open Or Close
 * @param1 - parentView - Layout of which keyboard Open/Close Checked
 * @param2 - onKeyboardVisibilityListener - for Check whether Keyboard is Open and Close.
 *
 */

internal class KeyboardVisibilityObserver(
    private val parentView: View,
    private val onKeyboardVisibilityListener: OnKeyboardVisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val defaultKeyboardHeightDP = 100
    /**
     * The threshold is 100 dp, plus 48 dp on Lollipop and later, so 148 dp there; it is converted
     * to pixels on every layout pass using the current display metrics.
     */
    private val EstimatedKeyboardDP =
        defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
    private val rect = Rect()
    private var alreadyOpen = false

    override fun onGlobalLayout() {
        val estimatedKeyboardHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            EstimatedKeyboardDP.toFloat(),
            parentView.resources.displayMetrics
        ).toInt()

        parentView.getWindowVisibleDisplayFrame(rect)
        // Example: root height 1920 px and visible frame 1100 px give 820 px; at density 3 the
        // threshold is 148 × 3 = 444 px, so the keyboard counts as shown.
        val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
        val isShown = heightDiff >= estimatedKeyboardHeight

        // Only changes are reported; since alreadyOpen starts false, the first callback fires only
        // once the keyboard is first detected open.
        if (isShown == alreadyOpen) {
            return
        }

        alreadyOpen = isShown

        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
    }
}
