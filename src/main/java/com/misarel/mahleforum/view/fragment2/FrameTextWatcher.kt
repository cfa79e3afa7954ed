/*
 * Runs on every edit of the frame-number field. It shows the current character count and the clear
 * icon, and sets whether the product, model and year pickers are enabled on GtsStartFragment.
 */
package com.misarel.mahleforum.view.fragment2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.misarel.mahleforum.R

class FrameTextWatcher(
    private val rootView: View,
    private val fragment: GtsStartFragment
): TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text clears the count, hides the clear icon and enables the pickers. Five
        // characters instead show "5", reveal the icon and disable them.
        if (s?.length == 0) {
            rootView.findViewById<TextView>(R.id.item_frame_vehicle_tv_frame_count)?.setText("")
            rootView.findViewById<ImageView>(R.id.item_frame_vehicle_iv_clear_frame).setVisibility(
                View.INVISIBLE)
            fragment.bEnableProductModelYear = true
        }
        else {
            rootView.findViewById<TextView>(R.id.item_frame_vehicle_tv_frame_count)?.setText(s?.length.toString())
            rootView.findViewById<ImageView>(R.id.item_frame_vehicle_iv_clear_frame).setVisibility(
                View.VISIBLE)
            fragment.bEnableProductModelYear = false
        }
        // Runs on every change, after the flag is set, so the fragment reads the new value.
        fragment.showHideProductModelYear()
    }
}
