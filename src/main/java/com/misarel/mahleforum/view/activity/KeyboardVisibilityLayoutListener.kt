package com.misarel.mahleforum.view.activity

import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener

/**
 * Reports keyboard visibility changes of the parent view.
 */
class KeyboardVisibilityLayoutListener(private val parentView: View, private val onKeyboardVisibilityListener: OnKeyboardVisibilityListener) : ViewTreeObserver.OnGlobalLayoutListener {

    private val defaultKeyboardHeightDP = 100
    /**
     * 100dp, plus 48dp on API 21 and up. For example, 148dp at density 2.0 gives 296px.
     */
    private val estimatedKeyboardDP = defaultKeyboardHeightDP + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        48
    } else {
        0
    })
    private val rect = Rect()
    /**
     * Starts false, so a first layout with the keyboard hidden reports nothing.
     */
    private var alreadyOpen: Boolean = false

    override fun onGlobalLayout() {
        //Approximate height of keyboard
        val estimatedKeyboardHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, estimatedKeyboardDP.toFloat(), parentView.resources.displayMetrics).toInt()
        parentView.getWindowVisibleDisplayFrame(rect)
        //Keyboard counts as shown when it hides at least its estimated height of the root view
        val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
        val isShown = heightDiff >= estimatedKeyboardHeight
        // Only a change is reported, not every layout pass.
        if (isShown == alreadyOpen) {
            return
        }
        alreadyOpen = isShown
        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
    }


}
