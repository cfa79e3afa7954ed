/*
 * A Glide target that shows a loaded drawable as the start compound drawable of a TextView, at the
 * drawable's intrinsic size, and clears the top, end and bottom slots.
 */
package com.misarel.mahleforum.view.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SetEscalationIconTarget(private val textView: TextView) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // Start means left in left-to-right layouts and right in right-to-left ones.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            resource,
            null,
            null,
            null
        )
    }

    /**
     * Replaces the drawable already set on textView with the placeholder.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            placeholder,
            null,
            null,
            null
        )
    }
}
