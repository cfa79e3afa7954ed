// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting), not served by any registry: the settings PieChart draws its
// legend with.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public boolean enabled = true;
    public LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public boolean drawInside;
    public float xEntrySpace = 6f, yEntrySpace, yOffset = 3f, textSize = 10f;
    public int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }

    public void setOrientation(LegendOrientation value) { orientation = value; }

    public void setDrawInside(boolean value) { drawInside = value; }

    public void setXEntrySpace(float value) { xEntrySpace = value; }

    public void setYEntrySpace(float value) { yEntrySpace = value; }

    public void setYOffset(float value) { yOffset = value; }

    public void setTextColor(int value) { textColor = value; }

    /**
     * Stores the size as given, with no clamp to 6..24 and no dp-to-pixel conversion, unlike
     * MPAndroidChart, whose setter does both.
     */
    public void setTextSize(float value) { textSize = value; }
}
