/*
 * Each constructor hands off to the superclass and then to init, so the text view takes
 * Roboto-Medium in both code and inflated layouts.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * A text view in Roboto-Medium (assets/fonts/Roboto-Medium.ttf).
 */
public class MyTextView_Roboto_Medium extends AppCompatTextView {

    public MyTextView_Roboto_Medium(Context context) {
        super(context);
        init();
    }

    public MyTextView_Roboto_Medium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView_Roboto_Medium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * FontAssets loads this file once for all views that use it and skips loading while the layout
     * editor renders.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Roboto-Medium.ttf");
    }
}
