/*
 * Animates the snackbar's custom content as the bar appears and leaves, using the delay and
 * duration the bar provides. On entry it grows from flat and transparent to full height and
 * opacity; on exit it collapses vertically.
 */
package com.misarel.mahleforum.utility

import android.view.View

import androidx.core.view.ViewCompat

import com.google.android.material.snackbar.BaseTransientBottomBar

class ContentViewCallback constructor(private val content: View) : BaseTransientBottomBar.ContentViewCallback {

    override fun animateContentIn(delay: Int, duration: Int) {
        // Starts at scale 0 and alpha 0 so the content does not flash at full size before the
        // animation begins.
        ViewCompat.setScaleY(content, 0f)
        ViewCompat.setAlpha(content, 0f)
        ViewCompat.animate(content)
            .scaleY(1f)
            .setDuration(duration.toLong())
            .alpha(1f).setStartDelay(delay.toLong())
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        ViewCompat.setScaleY(content, 1f)
        ViewCompat.setAlpha(content, 1f)
        ViewCompat.animate(content)
            .scaleY(0f)
            .alpha(1f)
            .setDuration(duration.toLong())
            .setStartDelay(delay.toLong())
    }
}
