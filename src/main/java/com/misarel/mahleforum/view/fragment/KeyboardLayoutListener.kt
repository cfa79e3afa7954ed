package com.misarel.mahleforum.view.fragment

import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener

/**
 * Detects the soft keyboard from how much of the root view the visible window frame leaves out. It
 * reports only open/closed transitions.
 */
class KeyboardLayoutListener(
    private val parentView: View,
    private val onKeyboardVisibilityListener: OnKeyboardVisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Minimum and default estimates for the keyboard height.
     */
    private val defaultKeyboardHeightDP = 100

    /**
     * Keyboard height threshold in dp, with an extra 48dp on Lollipop and later.
     */
    private val estimatedKeyboardDP: Int =
        defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0

    /**
     * Reused rectangle holding the visible display frame of the view.
     */
    private val rect: Rect = Rect()

    /* Tracks whether the keyboard is currently open, given that we don't care about events that do not change the keyboard state */
    private var alreadyOpen = false

    override fun onGlobalLayout() {
        // Recomputed on each layout pass so it follows the current display density. For example,
        // 148dp at density 2.0 gives 296px.
        val estimatedKeyboardHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            estimatedKeyboardDP.toFloat(), parentView.resources.displayMetrics
        )
            .toInt()

        // Calculate the visible view area on the screen from the coordinates of this view.
        parentView.getWindowVisibleDisplayFrame(rect)

        // Height not visible in the window. For example, a 1920px root with a 1100px visible frame
        // gives 820px, which counts as shown against a 296px threshold.
        val heightDifference = parentView.getRootView().height - (rect.bottom - rect.top)
        val isShown = heightDifference >= estimatedKeyboardHeight

        if (isShown == alreadyOpen) {
            return // If keyboard visibility has not changed, don't report
        }
        alreadyOpen = isShown // Only save cached state if something has actually changed.
        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
    }
}
