/*
 * Whichever of the three constructors runs, init follows the superclass setup and applies
 * Roboto-Light, so the view looks the same in code and in XML.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * A text view in Roboto-Light (assets/fonts/Roboto-Light.ttf).
 */
public class MyTextView_Roboto_Light extends AppCompatTextView {

    public MyTextView_Roboto_Light(Context context) {
        super(context);
        init();
    }

    public MyTextView_Roboto_Light(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView_Roboto_Light(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The asset is read on the first request only; later views get the cached typeface, or keep
     * the default font if loading failed.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Roboto-Light.ttf");
    }
}
