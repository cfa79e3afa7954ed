/*
 * Links page dots to a classic ViewPager. setViewPager builds the dots once, from the adapter's
 * page count at that moment and the current item, then each selected page animates its dot.
 */
package com.misarel.mahleforum.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Page dots for the new-feature pager: one dot per page, the current page's dot selected.
 */
public class FeatureCirclePageIndicator extends BaseCircleIndicator {

    private ViewPager mViewPager;

    public FeatureCirclePageIndicator(Context context) {
        super(context);
    }

    public FeatureCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeatureCirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        // Cleared before the rebuild so a position from an earlier pager is not reused.
        mLastPosition = -1;
        // A pager with no adapter gets zero dots.
        createIndicators(adapter == null ? 0 : adapter.getCount(), viewPager.getCurrentItem());
        // Removing first keeps repeated setViewPager calls from adding the listener twice.
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        viewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            animatePageSelected(position);
        }
    };
}
