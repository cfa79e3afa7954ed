// Stand-in for BottomBar's BottomBarTab (com.roughike.bottombar), not served by any registry: one tab (icon
// over title) with an optional count badge.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {
    final int tabId;
    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    private final GradientDrawable badgeBackground = new GradientDrawable();
    private boolean badgeHidesWhenActive = true;
    private boolean active;
    private int badgeCount;

    BottomBarTab(Context context, int tabId, Drawable iconDrawable, CharSequence titleText) {
        super(context);
        this.tabId = tabId;
        setId(tabId);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        FrameLayout iconFrame = new FrameLayout(context);
        icon = new ImageView(context);
        icon.setImageDrawable(iconDrawable);
        int size = (int) (24 * density);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * density));
        badge.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
        badgeBackground.setCornerRadius(8 * density);
        badgeBackground.setColor(Color.RED);
        badge.setBackground(badgeBackground);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.END);
        iconFrame.addView(badge, badgeParams);
        iconFrame.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(10); // one line under the icon, six tabs to a phone's width
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setActive(boolean active, int color) {
        this.active = active;
        icon.setImageTintList(ColorStateList.valueOf(color));
        title.setTextColor(color);
        updateBadge();
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            removeBadge();
            return;
        }
        badgeCount = count;
        badge.setText(String.valueOf(count));
        updateBadge();
    }

    public void removeBadge() {
        badgeCount = 0;
        updateBadge();
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
    }

    public void setBadgeHidesWhenActive(boolean hidesWhenActive) {
        badgeHidesWhenActive = hidesWhenActive;
        updateBadge();
    }

    private void updateBadge() {
        badge.setVisibility(badgeCount > 0 && !(active && badgeHidesWhenActive) ? VISIBLE : GONE);
    }
}
