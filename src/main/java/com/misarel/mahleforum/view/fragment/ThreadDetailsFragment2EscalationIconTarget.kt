/*
 * A Glide target that puts the loaded drawable in the start slot of the given TextView and clears
 * the other three sides. When Glide clears the load, the placeholder takes that same slot.
 */
package com.misarel.mahleforum.view.fragment

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ThreadDetailsFragment2EscalationIconTarget(private val textView: TextView) :
    CustomTarget<Drawable>() {

    override fun onResourceReady(
        drawable: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // Start is the leading edge, so in a right-to-left layout the icon sits on the right. The
        // drawable is drawn at its own intrinsic size.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Replaces the drawable already set on textView with the placeholder.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(placeholder, null, null, null)
    }

}
