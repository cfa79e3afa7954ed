/*
 * Registered as a global layout listener, it re-measures on every layout pass. It calls the
 * supplied listener only when the shown state flips, so repeated layouts in the same state send
 * nothing.
 */
package com.misarel.mahleforum.view.fragment

import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener

/**
 * Reports soft keyboard show/hide by comparing the root view height with the visible display frame.
 */
class ThreadDetailsFragment2KeyboardVisibilityListener(
    parentView: View, onKeyboardVisibilityListener: OnKeyboardVisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val parentView: View = parentView
    private var alreadyOpen: Boolean = false
    private val defaultKeyboardHeightDP = 100
    /**
     * The threshold is 148 dp on Lollipop and later and 100 dp on earlier versions.
     */
    private val EstimatedKeyboardDP =
        defaultKeyboardHeightDP + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0)
    private val rect: Rect = Rect()
    private val onKeyboardVisibilityListener: OnKeyboardVisibilityListener = onKeyboardVisibilityListener

    override fun onGlobalLayout() {
        // Converted on each layout so the threshold follows the current density; for example, 148
        // dp at density 2.0 gives 296 px.
        val estimatedKeyboardHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            EstimatedKeyboardDP.toFloat(),
            parentView.resources.displayMetrics
        ).toInt()

        parentView.getWindowVisibleDisplayFrame(rect)

        // Height of the root that is not inside the visible frame. A 1920 px root with a visible
        // frame of 1100 px gives 820, which is at least 296, so the keyboard counts as shown.
        val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
        val isShown = heightDiff >= estimatedKeyboardHeight

        // alreadyOpen starts false, so nothing is reported until the keyboard is first detected.
        if (isShown == alreadyOpen) {
            return
        }

        alreadyOpen = isShown
        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
    }
}
