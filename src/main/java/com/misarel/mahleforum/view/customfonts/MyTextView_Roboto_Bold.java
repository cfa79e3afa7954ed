/*
 * Construction from code and from XML both end in init, which sets Roboto-Bold on the text view.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * A text view in Roboto-Bold (assets/fonts/Roboto-Bold.ttf).
 */
public class MyTextView_Roboto_Bold extends AppCompatTextView {

    public MyTextView_Roboto_Bold(Context context) {
        super(context);
        init();
    }

    public MyTextView_Roboto_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView_Roboto_Bold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The font is loaded once per asset path and then reused; a failed load is cached as well, so
     * it is not retried.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Roboto-Bold.ttf");
    }
}
