// Stand-in for BottomBar (com.roughike.bottombar), not served by any registry. It lays out the tabs of a tab
// xml resource (<tabs><tab id="@+id/…" icon="@drawable/…" title="…"/></tabs>), given by the layout attribute
// app:bb_tabXmlResource or by setItems, and reports selection (after the interceptor, for taps) and
// reselection; selecting a tab by position reports it too.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;
    private TabSelectionInterceptor tabSelectionInterceptor;
    private int currentPosition = -1;
    private int activeTabColor = Color.parseColor("#FF4081");
    private final int inactiveTabColor = Color.GRAY;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            // Only bb_tabXmlResource is read. The library's other bb_ layout attributes, such as
            // its tab colours or behaviour, are ignored here, so those settings fall back to this
            // stub's fixed defaults.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                    int xmlRes = attrs.getAttributeResourceValue(i, 0);
                    if (xmlRes != 0) setItems(xmlRes);
                }
            }
        }
    }

    public void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentPosition = -1;
        Context context = getContext();
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                int id = 0;
                Drawable icon = null;
                CharSequence title = null;
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String name = parser.getAttributeName(i);
                    int res = parser.getAttributeResourceValue(i, 0);
                    if ("id".equals(name)) id = res;
                    else if ("icon".equals(name) && res != 0) icon = AppCompatResources.getDrawable(context, res);
                    else if ("title".equals(name)) title = res != 0 ? context.getText(res) : parser.getAttributeValue(i);
                }
                BottomBarTab tab = new BottomBarTab(context, id, icon, title);
                int position = tabs.size();
                tab.setOnClickListener(v -> onTabClicked(position));
                tabs.add(tab);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the tabs of resource " + xmlRes, e);
        }
        if (!tabs.isEmpty()) selectTabAtPosition(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentPosition >= 0) listener.onTabSelected(tabs.get(currentPosition).tabId);
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    public void setTabSelectionInterceptor(TabSelectionInterceptor interceptor) {
        tabSelectionInterceptor = interceptor;
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getCurrentTabPosition() {
        return currentPosition;
    }

    public void setActiveTabColor(int color) {
        activeTabColor = color;
        updateTabColors();
    }

    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position + ": " + tabs.size() + " tabs");
        }
        int tabId = tabs.get(position).tabId;
        if (position == currentPosition) {
            if (onTabReselectListener != null) onTabReselectListener.onTabReSelected(tabId);
            return;
        }
        currentPosition = position;
        updateTabColors();
        if (onTabSelectListener != null) onTabSelectListener.onTabSelected(tabId);
    }

    private void onTabClicked(int position) {
        if (tabSelectionInterceptor != null && currentPosition >= 0
                && tabSelectionInterceptor.shouldInterceptTabSelection(tabs.get(currentPosition).tabId, tabs.get(position).tabId)) {
            return;
        }
        selectTabAtPosition(position);
    }

    private void updateTabColors() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setActive(i == currentPosition, i == currentPosition ? activeTabColor : inactiveTabColor);
        }
    }
}
