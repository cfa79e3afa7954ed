/*
 * Each of the three constructors finishes with init, so the field shows Roboto-Light whether it is
 * built in code or inflated from XML.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * An edit text in Roboto-Light (assets/fonts/Roboto-Light.ttf).
 */
public class EditText_Roboto_Light extends AppCompatEditText {

    public EditText_Roboto_Light(Context context) {
        super(context);
        init();
    }

    public EditText_Roboto_Light(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditText_Roboto_Light(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * FontAssets caches the typeface by path, so many fields share one load; a missing file leaves
     * the default font.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Roboto-Light.ttf");
    }
}
