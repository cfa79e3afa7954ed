/*
 * Registered as a global layout listener, it re-measures the visible window frame against the root
 * view height on each layout pass. It notifies the listener only when the shown state changes. The
 * view and listener arrive as nullable values and are stored in init.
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
class ThreadDetailsFragmentKotKeyboardVisibilityListener(parentView: View?, onKeyboardVisibilityListener: OnKeyboardVisibilityListener?) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private var parentView: View? = null
    private var alreadyOpen = false
    private val defaultKeyboardHeightDP = 100
    private val EstimatedKeyboardDP =
        defaultKeyboardHeightDP + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0)
    private val rect = Rect()
    private var onKeyboardVisibilityListener: OnKeyboardVisibilityListener? = null
    init {
        this.parentView = parentView
        this.onKeyboardVisibilityListener = onKeyboardVisibilityListener
    }


    override fun onGlobalLayout() {
        val estimatedKeyboardHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            EstimatedKeyboardDP.toFloat(),
            parentView?.resources?.displayMetrics
        ).toInt()

        parentView?.getWindowVisibleDisplayFrame(rect)

        // For example, a 2400 px root with a visible frame of 1500 px gives a difference of 900,
        // which is at least 444, so the keyboard counts as shown.
        val heightDiff = parentView?.rootView?.height!! - (rect.bottom - rect.top)
        val isShown = heightDiff >= estimatedKeyboardHeight

        // alreadyOpen starts false, so the first callback comes only when the keyboard is first
        // detected as open.
        if (isShown == alreadyOpen) {
            return
        }

        // The state is stored before notifying, so a layout pass triggered by the callback sees
        // the new state and sends no duplicate.
        alreadyOpen = isShown
        onKeyboardVisibilityListener!!.onVisibilityChanged(isShown)
    }
}
