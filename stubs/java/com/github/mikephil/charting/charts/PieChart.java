// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting), not served by any registry. It draws
// the slices (in percent of the total when asked), the hole and its translucent ring, the centre text, the
// entry labels and values, and the legend; a tap on a slice highlights it and reports it to the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true, highlightPerTap = true;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f, dragDecelerationFrictionCoef = 0.9f;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private CharSequence centerText = "";
    private float centerTextSize = 12f, entryLabelTextSize = 13f;
    private Typeface centerTextTypeface, entryLabelTypeface;
    private int entryLabelColor = Color.WHITE;
    private int highlighted = -1;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public boolean isUsePercentValuesEnabled() { return usePercentValues; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setHoleColor(int color) { holeColor = color; }

    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }

    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }

    public void setCenterTextSize(float sizeDp) { centerTextSize = sizeDp; }

    public void setCenterTextTypeface(Typeface typeface) { centerTextTypeface = typeface; }

    public void setRotationAngle(float angle) { rotationAngle = angle; }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    public void setEntryLabelColor(int color) { entryLabelColor = color; }

    public void setEntryLabelTypeface(Typeface typeface) { entryLabelTypeface = typeface; }

    public void setEntryLabelTextSize(float sizeDp) { entryLabelTextSize = sizeDp; }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    /** Highlights the slices at the given indexes (the last one wins); null clears the highlight. */
    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights == null || highlights.length == 0 ? -1 : (int) highlights[highlights.length - 1].getX();
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float total() {
        float sum = 0;
        for (PieEntry e : data.getEntries()) sum += Math.abs(e.getValue());
        return sum;
    }

    private float legendWidth() {
        if (!legend.enabled || legend.drawInside || legend.orientation != Legend.LegendOrientation.VERTICAL
                || legend.horizontalAlignment == Legend.LegendHorizontalAlignment.CENTER || data == null) return 0;
        textPaint.setTextSize(dp(legend.textSize));
        float max = 0;
        for (PieEntry e : data.getEntries()) max = Math.max(max, textPaint.measureText(String.valueOf(e.getLabel())));
        return max + dp(legend.textSize + legend.xEntrySpace);
    }

    private float legendHeight() {
        if (!legend.enabled || legend.drawInside || data == null
                || (legend.orientation == Legend.LegendOrientation.VERTICAL && legend.horizontalAlignment != Legend.LegendHorizontalAlignment.CENTER)) return 0;
        int rows = legend.orientation == Legend.LegendOrientation.VERTICAL ? data.getEntries().size() : 1;
        return rows * dp(legend.textSize + legend.yEntrySpace) * 1.3f + dp(legend.yOffset);
    }

    private void layoutCircle() {
        float lw = legendWidth(), lh = legendHeight();
        float left = getPaddingLeft() + dp(offsetLeft), top = getPaddingTop() + dp(offsetTop);
        float right = getWidth() - getPaddingRight() - dp(offsetRight), bottom = getHeight() - getPaddingBottom() - dp(offsetBottom);
        if (legend.horizontalAlignment == Legend.LegendHorizontalAlignment.LEFT) left += lw; else right -= lw;
        if (legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP) top += lh; else bottom -= lh;
        float shift = data == null ? 0 : dp(data.getSelectionShift());
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2f - shift);
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntries().isEmpty()) return;
        layoutCircle();
        List<PieEntry> entries = data.getEntries();
        List<Integer> colors = data.getColors();
        float total = total(), radius = circle.width() / 2f, start = rotationAngle;
        float labelRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2f : radius * 0.7f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(entries.get(i).getValue()) / total * 360f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            float gap = entries.size() > 1 ? Math.min(sweep / 2f, (float) Math.toDegrees(dp(data.getSliceSpace()) / Math.max(1f, radius))) : 0;
            RectF rect = circle;
            if (i == highlighted) {
                float s = dp(data.getSelectionShift());
                rect = new RectF(circle.left - s, circle.top - s, circle.right + s, circle.bottom + s);
            }
            canvas.drawArc(rect, start + gap / 2f, sweep - gap, true, paint);
            double mid = Math.toRadians(start + sweep / 2f);
            float lx = circle.centerX() + (float) Math.cos(mid) * labelRadius, ly = circle.centerY() + (float) Math.sin(mid) * labelRadius;
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (sweep > 0 && entries.get(i).getLabel() != null && entryLabelTextSize > 0) {
                textPaint.setColor(entryLabelColor);
                textPaint.setTextSize(dp(entryLabelTextSize));
                textPaint.setTypeface(entryLabelTypeface);
                canvas.drawText(entries.get(i).getLabel(), lx, ly, textPaint);
            }
            if (sweep > 0 && data.getValueTextSize() > 0) {
                float value = usePercentValues ? Math.abs(entries.get(i).getValue()) / total * 100f : entries.get(i).getValue();
                textPaint.setColor(data.getValueTextColor());
                textPaint.setTextSize(dp(data.getValueTextSize()));
                textPaint.setTypeface(data.getValueTypeface());
                String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                canvas.drawText(text, lx, ly + textPaint.getTextSize() * 1.2f, textPaint);
            }
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            if (Color.alpha(holeColor) > 0) {
                paint.setColor(holeColor);
                canvas.drawCircle(circle.centerX(), circle.centerY(), radius * holeRadius / 100f, paint);
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(centerTextSize));
            textPaint.setTypeface(centerTextTypeface);
            int width = (int) Math.max(1, radius * (drawHole ? holeRadius / 100f : 1f) * 1.4f);
            StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(circle.centerX() - width / 2f, circle.centerY() - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        // The description is never drawn in this stub, unlike MPAndroidChart, which draws the text
        // of an enabled description in a corner of the chart.
        if (legend.enabled) drawLegend(canvas, entries, colors);
    }

    private void drawLegend(Canvas canvas, List<PieEntry> entries, List<Integer> colors) {
        float size = dp(legend.textSize), row = dp(legend.textSize + legend.yEntrySpace) * 1.3f, space = dp(legend.xEntrySpace);
        textPaint.setTextSize(size);
        textPaint.setTypeface(null);
        textPaint.setColor(legend.textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        boolean vertical = legend.orientation == Legend.LegendOrientation.VERTICAL;
        float width = 0;
        for (PieEntry e : entries) {
            float w = size + space / 2f + textPaint.measureText(String.valueOf(e.getLabel()));
            width = vertical ? Math.max(width, w) : width + w + space;
        }
        float height = vertical ? entries.size() * row : row;
        float x, y;
        switch (legend.horizontalAlignment) {
            case LEFT: x = getPaddingLeft(); break;
            case RIGHT: x = getWidth() - getPaddingRight() - width; break;
            default: x = (getWidth() - width) / 2f;
        }
        switch (legend.verticalAlignment) {
            case TOP: y = getPaddingTop() + dp(legend.yOffset); break;
            case BOTTOM: y = getHeight() - getPaddingBottom() - height - dp(legend.yOffset); break;
            default: y = (getHeight() - height) / 2f;
        }
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawCircle(x + size / 2f, y + row / 2f, size / 2f, paint);
            String label = String.valueOf(entries.get(i).getLabel());
            canvas.drawText(label, x + size + space / 2f, y + row / 2f + size / 3f, textPaint);
            if (vertical) y += row; else x += size + space / 2f + textPaint.measureText(label) + space;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled, so a drag never turns the pie and the rotation flag and drag
        // deceleration coefficient have no effect here, unlike MPAndroidChart, where dragging
        // rotates a pie chart when rotation is enabled.
        if (data == null || !highlightPerTap) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        layoutCircle();
        float dx = event.getX() - circle.centerX(), dy = event.getY() - circle.centerY();
        double distance = Math.hypot(dx, dy), radius = circle.width() / 2f;
        int index = -1;
        if (distance <= radius && (!drawHole || distance >= radius * holeRadius / 100f)) {
            float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 720) % 360;
            float total = total(), start = 0;
            List<PieEntry> entries = data.getEntries();
            for (int i = 0; i < entries.size() && index < 0; i++) {
                float sweep = total == 0 ? 0 : Math.abs(entries.get(i).getValue()) / total * 360f;
                if (angle >= start && angle < start + sweep) index = i;
                start += sweep;
            }
        }
        if (index < 0 || index == highlighted) {
            highlighted = -1;
            if (listener != null) listener.onNothingSelected();
        } else {
            highlighted = index;
            if (listener != null) listener.onValueSelected(data.getEntries().get(index), new Highlight(index));
        }
        invalidate();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
