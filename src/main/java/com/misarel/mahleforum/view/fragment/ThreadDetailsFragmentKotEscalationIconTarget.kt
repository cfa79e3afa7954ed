/*
 * A Glide target that asks for a 30 by 30 load and puts the result in the start slot of a nullable
 * TextView, clearing the other sides. The placeholder takes that slot when the load is cleared.
 */
package com.misarel.mahleforum.view.fragment

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ThreadDetailsFragmentKotEscalationIconTarget(private val textView: TextView?) :
    CustomTarget<Drawable>(30, 30) {

    /**
     * Only defers to the base class; no error drawable is set, so the TextView keeps what it
     * showed.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // When textView is null this does nothing.
        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(placeholder, null, null, null)
    }

}
