// Stand-in for StateProgressBar (com.kofigyan.stateprogressbar), not served by any registry. It draws one
// numbered circle per step description, joined by lines, with the description under each circle; steps up
// to the current one are drawn in the foreground colour.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StateProgressBar extends View {
    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> descriptions = new ArrayList<>();
    private float stateSize = 25f, stateNumberTextSize = 15f, lineThickness = 4f, descriptionTopSpace = 4f, descriptionSize = 15f;
    private int currentState = 1;
    private final int foregroundColor = Color.parseColor("#4A8FE2"), backgroundColor = Color.parseColor("#DBDBDB");

    public StateProgressBar(Context context) {
        super(context);
    }

    /**
     * Layout attributes go only to View here, so the library's own spb_ attributes set in XML
     * (state size, colours, current state and so on) are ignored and the defaults above stay until
     * a setter is called; the library reads them.
     */
    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setStateSize(float sizeDp) {
        stateSize = sizeDp;
        requestLayout();
    }

    public void setStateNumberTextSize(float sizeSp) {
        stateNumberTextSize = sizeSp;
        invalidate();
    }

    public void setStateLineThickness(float thicknessDp) {
        lineThickness = thicknessDp;
        invalidate();
    }

    public void setDescriptionTopSpaceIncrementer(float spaceDp) {
        descriptionTopSpace = spaceDp;
        requestLayout();
    }

    public void setStateDescriptionSize(float sizeSp) {
        descriptionSize = sizeSp;
        requestLayout();
    }

    public void setStateDescriptionData(List<String> data) {
        descriptions.clear();
        descriptions.addAll(data);
        requestLayout();
        invalidate();
    }

    public void setCurrentStateNumber(StateNumber state) {
        currentState = state.getValue();
        invalidate();
    }

    private int stateCount() {
        // The number of circles comes from the descriptions or the current state, whichever is
        // larger. The library takes it from the maximum state number set on it, and this stub has
        // no setter for that.
        return Math.max(descriptions.size(), currentState);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + dp(stateSize) + dp(descriptionTopSpace) + sp(descriptionSize) * 1.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = stateCount();
        if (count == 0) return;
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float radius = dp(stateSize) / 2f, cy = getPaddingTop() + radius;
        paint.setStrokeWidth(dp(lineThickness));
        for (int i = 0; i < count - 1; i++) {
            paint.setColor(i + 1 < currentState ? foregroundColor : backgroundColor);
            float x = getPaddingLeft() + cellWidth * (i + 0.5f);
            canvas.drawLine(x + radius, cy, x + cellWidth - radius, cy, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cellWidth * (i + 0.5f);
            boolean reached = i + 1 <= currentState;
            paint.setColor(reached ? foregroundColor : backgroundColor);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(reached ? Color.WHITE : Color.BLACK);
            paint.setTextSize(sp(stateNumberTextSize));
            canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
            if (i < descriptions.size()) {
                paint.setColor(reached ? foregroundColor : Color.GRAY);
                paint.setTextSize(sp(descriptionSize));
                canvas.drawText(descriptions.get(i), cx, cy + radius + dp(descriptionTopSpace) - paint.ascent(), paint);
            }
        }
    }
}
