/*
 * All three constructors run init after the superclass, which gives the field Roboto-Medium in
 * code and in inflated layouts alike.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * An edit text in Roboto-Medium (assets/fonts/Roboto-Medium.ttf).
 */
public class EditText_Roboto_Meidum extends AppCompatEditText {

    public EditText_Roboto_Meidum(Context context) {
        super(context);
        init();
    }

    public EditText_Roboto_Meidum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditText_Roboto_Meidum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * If the asset cannot be read, FontAssets caches that failure and the default font stays; the
     * layout editor preview keeps the default too.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Roboto-Medium.ttf");
    }
}
