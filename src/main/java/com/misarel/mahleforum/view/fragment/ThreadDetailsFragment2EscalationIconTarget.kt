package com.misarel.mahleforum.view.fragment

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that puts the loaded drawable at the start side of the TextView, at its intrinsic
 * size.
 */
class ThreadDetailsFragment2EscalationIconTarget(private val textView: TextView) :
    CustomTarget<Drawable>() {

    override fun onResourceReady(
        drawable: Drawable,
        transition: Transition<in Drawable>?
    ) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Nothing to release, so the last drawable stays on the TextView.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
