/*
 * Adds no behaviour to ViewPager; its two constructors pass straight to the superclass, so it can
 * be built in code or inflated from XML.
 */
package com.misarel.mahleforum.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager.
 */
public class CollabticViewpager extends ViewPager {

    public CollabticViewpager(Context context) {
        super(context);
    }

    public CollabticViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
