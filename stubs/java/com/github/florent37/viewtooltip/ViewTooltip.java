// Stand-in for ViewTooltip (com.github.florent37.viewtooltip), not served by any registry. It shows the text
// in a rounded, coloured bubble beside the target view in a PopupWindow, and hides it after the given delay.
package com.github.florent37.viewtooltip;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ViewTooltip {
    public enum Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

    private final Fragment fragment;
    private final View target;
    private boolean autoHide;
    private long hideAfterMillis;
    private int cornerPx;
    private Position position = Position.BOTTOM;
    private String text = "";
    private int color = Color.DKGRAY;
    private boolean shadow = true;

    private ViewTooltip(Fragment fragment, View target) {
        this.fragment = fragment;
        this.target = target;
    }

    public static ViewTooltip on(Fragment fragment, View view) {
        return new ViewTooltip(fragment, view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.hideAfterMillis = duration;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.cornerPx = corner;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        this.shadow = withShadow;
        return this;
    }

    public void show() {
        if (target == null || fragment.getActivity() == null) return;
        TextView bubble = new TextView(target.getContext());
        bubble.setText(text);
        bubble.setTextColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, target.getResources().getDisplayMetrics());
        bubble.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(cornerPx);
        bubble.setBackground(background);
        if (shadow) bubble.setElevation(pad / 2f);
        // The tooltip here is a plain rounded TextView in a PopupWindow, with no arrow and no show
        // or hide animation, unlike ViewTooltip, which draws an arrow pointing at the target view.
        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        bubble.setOnClickListener(v -> popup.dismiss());
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubble.getMeasuredWidth(), h = bubble.getMeasuredHeight();
        int x = 0, y = 0;
        switch (position) {
            case BOTTOM: x = (target.getWidth() - w) / 2; break;
            case TOP: x = (target.getWidth() - w) / 2; y = -target.getHeight() - h; break;
            case LEFT: x = -w; y = -(target.getHeight() + h) / 2; break;
            case RIGHT: x = target.getWidth(); y = -(target.getHeight() + h) / 2; break;
        }
        popup.showAsDropDown(target, x, y);
        if (autoHide) new Handler(Looper.getMainLooper()).postDelayed(popup::dismiss, hideAfterMillis);
    }
}
