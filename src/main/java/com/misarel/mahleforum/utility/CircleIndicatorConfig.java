/*
 * Plain holder of indicator settings, set through its public fields before the indicator uses
 * them.
 */
package com.misarel.mahleforum.utility;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.misarel.mahleforum.R;

/**
 * Settings for BaseCircleIndicator. -1 for width, height or margin means the default size.
 */
public class CircleIndicatorConfig {
    public int width = -1;
    public int height = -1;
    public int margin = -1;
    public int animatorResId = R.animator.scale_with_alpha;
    /**
     * Zero names no resource, since Android never gives a resource that ID.
     */
    public int animatorReverseResId = 0;
    public int backgroundResId = R.drawable.rect_yellow5_2;
    public int unselectedBackgroundId = R.drawable.rect_white_2;
    public int orientation = LinearLayout.HORIZONTAL;
    public int gravity = Gravity.CENTER;
}
