package com.misarel.mahleforum.view.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that places the loaded drawable at the text's start edge, sized to its intrinsic
 * bounds.
 */
class SetEscalationIconTarget(private val textView: TextView) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            resource,
            null,
            null,
            null
        )
    }

    /**
     * Left empty, so the drawable already set stays on textView.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
