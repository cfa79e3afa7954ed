package com.misarel.mahleforum.view.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the icon at a fixed 30 by 30 pixel size and places it at the start of the text; with a
 * null view nothing is shown.
 */
class EscalationIconTarget(private val textView: TextView?) : CustomTarget<Drawable>(30, 30) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }
}
