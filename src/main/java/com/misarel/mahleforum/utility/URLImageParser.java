/*
 * Html image getter that returns an empty placeholder drawable at once and fills it in when
 * Picasso delivers the bitmap. Each call creates a Target, held in mTargets until its load
 * succeeds or fails. On success the Target puts the bitmap into the placeholder and sizes it, then
 * resets the text view's own text so it lays out and draws again.
 */
package com.misarel.mahleforum.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

/**
 * Html image getter for text views: each <img> starts empty, its picture is loaded from its URL,
 * and the text view is redrawn with it once it arrives.
 */
public class URLImageParser implements Html.ImageGetter {

    private final TextView mTextView;
    private final Context mContext;
    // Picasso keeps only weak references to its targets.
    private final Set<Target> mTargets = new HashSet<>();

    public URLImageParser(TextView textView, Context context) {
        mTextView = textView;
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Starts with no bounds, so the image takes no space until it loads.
        final UrlDrawable urlDrawable = new UrlDrawable();
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                urlDrawable.drawable = drawable;
                // The placeholder takes the bitmap's intrinsic size; without this it would keep
                // its empty size.
                urlDrawable.setBounds(drawable.getBounds());
                // Setting the same text again makes the view lay out once more, so the new bounds
                // take effect.
                mTextView.setText(mTextView.getText());
                mTargets.remove(this);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                mTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Holding the target here keeps it alive until one of its callbacks removes it.
        mTargets.add(target);
        Picasso.get().load(source).into(target);
        return urlDrawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                // Draws nothing until the bitmap has arrived.
                drawable.draw(canvas);
            }
        }
    }
}
