package com.misarel.mahleforum.view.adapter2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Puts a chat video's thumbnail, once Picasso has it, into the row's image view; until then (and
 * when it fails) the view keeps the video icon the adapter set.
 */
class MediaThumbnailTarget(private val imageView: ImageView) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        imageView.setImageBitmap(bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
