/*
 * Loads a 30 by 30 Glide drawable into the start-side compound drawable of a TextView that may be
 * null.
 */
package com.misarel.mahleforum.view.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Every callback uses the safe call on textView, so a null view turns icon updates into no-ops.
 */
class EscalationIconTarget(private val textView: TextView?) : CustomTarget<Drawable>(30, 30) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
    }

    /**
     * The icon is replaced by the placeholder, so the TextView no longer holds the released drawable.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(placeholder, null, null, null)
    }

    /**
     * Failure only defers to the base class, so whatever icon was shown before stays in place.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }
}
