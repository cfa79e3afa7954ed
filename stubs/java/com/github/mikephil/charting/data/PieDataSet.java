// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting), not served by any registry.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    final List<PieEntry> entries;
    final String label;
    final List<Integer> colors = new ArrayList<>();
    boolean drawIcons = true;
    float sliceSpace, selectionShift = 18f;
    MPPointF iconsOffset = new MPPointF(0, 0);

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    /**
     * Stored as given; MPAndroidChart clamps the space to 0..20 and converts it from dp to pixels.
     */
    public void setSliceSpace(float spaceDp) { sliceSpace = spaceDp; }

    public void setIconsOffset(MPPointF offset) { iconsOffset = offset; }

    public void setSelectionShift(float shiftDp) { selectionShift = shiftDp; }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }
}
