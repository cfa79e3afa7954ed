/*
 * The three constructors each call init once the base edit text is set up, so instances made in
 * code or from XML both get Roboto-Regular.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * An edit text in Roboto-Regular (assets/fonts/Roboto-Regular.ttf).
 */
public class EditText_Roboto_Regular extends AppCompatEditText {

    public EditText_Roboto_Regular(Context context) {
        super(context);
        init();
    }

    public EditText_Roboto_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditText_Roboto_Regular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The typeface is read from assets the first time this path is used and comes from the
     * FontAssets cache after that.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Roboto-Regular.ttf");
    }
}
