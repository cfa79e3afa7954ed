/*
 * Glide bitmap transformation that paints the source into a pooled ARGB_8888 bitmap of the same
 * size, through a shader, inside a round-rect path inset by margin. CornerType picks which corners
 * get the radius. equals, hashCode and updateDiskCacheKey are all built from radius, margin and
 * corner type, which is how Glide's memory and disk caches tell differently shaped results apart.
 */
package com.misarel.mahleforum.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the chosen corners of the image with the given radius (px),
 * inset by margin (px) on every side.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Prefix of both the hash and the disk cache key.
     */
    private static final String ID = "com.misarel.mahleforum.utility.RoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP, OTHER_BOTTOM_LEFT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source's size; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with no matrix draws the image at its own coordinates, so the margin crops its
        // edges rather than shrinking it: with width 100 and margin 5, only x from 5 to 95 is
        // painted.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

        float r = radius;
        // top-left, top-right, bottom-right, bottom-left; x and y radius for each
        float[] radii;
        // TOP rounds top-left and top-right; OTHER_BOTTOM_LEFT rounds every corner but
        // bottom-left; ALL takes the default branch and rounds all four.
        switch (cornerType) {
            case TOP:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case OTHER_BOTTOM_LEFT:
                radii = new float[]{r, r, r, r, r, r, 0, 0};
                break;
            default:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        Path path = new Path();
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal instances hash alike: radius 2, margin 3
        // and ALL give ID's hash plus 20000 + 300 + 0.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
