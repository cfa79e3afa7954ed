/*
 * Each constructor calls init after super, so the field uses Avenir-Roman whether it is created in
 * code or from a layout.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * An edit text in Avenir-Roman (assets/fonts/Avenir-Roman.ttf).
 */
public class EditViewAvenirRoman extends AppCompatEditText {

    public EditViewAvenirRoman(Context context) {
        super(context);
        init();
    }

    public EditViewAvenirRoman(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditViewAvenirRoman(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * FontAssets does nothing in the layout editor and keeps the default font when the file is
     * missing.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Avenir-Roman.ttf");
    }
}
