package com.misarel.mahleforum.view.customfonts;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a font from the app's assets once and sets it on the custom-font views. A font the assets
 * lack leaves the view's default font in place.
 */
public final class FontAssets {

    private static final Map<String, Typeface> sCache = new HashMap<>();

    private FontAssets() {
    }

    public static void apply(TextView view, String assetPath) {
        if (view.isInEditMode()) {
            return;
        }
        Typeface typeface;
        synchronized (sCache) {
            typeface = sCache.get(assetPath);
            if (typeface == null && !sCache.containsKey(assetPath)) {
                try {
                    typeface = Typeface.createFromAsset(view.getContext().getAssets(), assetPath);
                } catch (RuntimeException e) {
                    typeface = null;
                }
                sCache.put(assetPath, typeface);
            }
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}
