/*
 * Every constructor, whether called from code or during layout inflation, ends in init, so the
 * button gets Roboto-Regular however it is created.
 */
package com.misarel.mahleforum.view.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;


/**
 * A button in Roboto-Regular (assets/fonts/Roboto-Regular.ttf).
 */
public class Button_Roboto_Regular extends AppCompatButton {

    public Button_Roboto_Regular(Context context) {
        super(context);
        init();
    }

    public Button_Roboto_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Button_Roboto_Regular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super so the view exists; FontAssets loads each path once and does nothing in the
     * layout editor.
     */
    private void init() {
        FontAssets.apply(this, "fonts/Roboto-Regular.ttf");
    }
}
