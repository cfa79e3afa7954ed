// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting), not served by any registry.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
