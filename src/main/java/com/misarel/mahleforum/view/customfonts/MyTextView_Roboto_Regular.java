/*
 * All three constructors call init after super, so the text view gets Roboto-Regular however it is
 * constructed.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * A text view in Roboto-Regular (assets/fonts/Roboto-Regular.ttf).
 */
public class MyTextView_Roboto_Regular extends AppCompatTextView {

    public MyTextView_Roboto_Regular(Context context) {
        super(context);
        init();
    }

    public MyTextView_Roboto_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView_Roboto_Regular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The typeface comes from the shared FontAssets cache after the first load; an unreadable
     * asset leaves the default font in place.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Roboto-Regular.ttf");
    }
}
