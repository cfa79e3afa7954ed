// Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting), not served by any registry: one decimal and a
// percent sign when the chart draws percent values.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final PieChart chart;
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + (chart != null && chart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
