/*
 * Each of the three constructors calls init after the superclass, so the field gets Roboto-Regular
 * from the shared FontAssets loader whether it is built in code or from a layout.
 */
package com.misarel.mahleforum.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.misarel.mahleforum.view.customfonts.FontAssets;

/**
 * An edit text in Roboto-Regular (assets/fonts/Roboto-Regular.ttf).
 */
public class EditText_Roboto_Regular_AppCompat extends AppCompatEditText {

    public EditText_Roboto_Regular_AppCompat(Context context) {
        super(context);
        init();
    }

    public EditText_Roboto_Regular_AppCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditText_Roboto_Regular_AppCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * FontAssets loads the file once per path, leaves the default font if the asset is missing,
     * and skips the layout editor.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Roboto-Regular.ttf");
    }
}
