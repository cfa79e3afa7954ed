package com.misarel.mahleforum.view.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Requests a 30x30 drawable and puts it at the text's start. With a null textView the image is
 * dropped.
 */
class EscalationIconTarget(private val textView: TextView?) : CustomTarget<Drawable>(30, 30) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
    }

    /**
     * Nothing is cleared, so the last icon stays on the TextView.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }
}
