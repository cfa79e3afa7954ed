// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting), not served by any registry. PieChart reads the set and the
// value text settings from here.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieData {
    private final PieDataSet dataSet;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    /**
     * Kept here in dp as given; MPAndroidChart passes the size on to each data set, which converts
     * it to pixels.
     */
    public void setValueTextSize(float sizeDp) { valueTextSize = sizeDp; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }

    public List<PieEntry> getEntries() { return dataSet.entries; }

    public List<Integer> getColors() { return dataSet.colors; }

    public String getLabel() { return dataSet.label; }

    public float getSliceSpace() { return dataSet.sliceSpace; }

    public float getSelectionShift() { return dataSet.selectionShift; }

    public boolean isDrawIcons() { return dataSet.drawIcons; }

    public MPPointF getIconsOffset() { return dataSet.iconsOffset; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public float getValueTextSize() { return valueTextSize; }

    public int getValueTextColor() { return valueTextColor; }

    public Typeface getValueTypeface() { return valueTypeface; }
}
