/*
 * Every constructor ends in init after the base setup, so the text view uses Avenir-Heavy whether
 * it is created in code or inflated.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * A text view in Avenir-Heavy (assets/fonts/Avenir-Heavy.ttf).
 */
public class TextViewAvenirHeavy extends AppCompatTextView {

    public TextViewAvenirHeavy(Context context) {
        super(context);
        init();
    }

    public TextViewAvenirHeavy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewAvenirHeavy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * FontAssets reads the file once per path, reuses it afterwards, and does nothing in the
     * layout editor.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Avenir-Heavy.ttf");
    }
}
