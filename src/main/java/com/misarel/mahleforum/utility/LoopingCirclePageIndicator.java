/*
 * Links page dots to a ViewPager whose adapter may repeat its pages. The dot count is getRealCount
 * when the adapter implements LoopingPagerAdapter, otherwise its page count, and every pager
 * position is folded onto a dot by modulo. The selected dot follows onPageScrolled rather than
 * onPageSelected.
 */
package com.misarel.mahleforum.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Page dots for a pager whose adapter may repeat its pages (LoopingPagerAdapter): one dot per
 * distinct page, the dot of the current page modulo that count selected.
 */
public class LoopingCirclePageIndicator extends BaseCircleIndicator implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;

    public LoopingCirclePageIndicator(Context context) {
        super(context);
    }

    public LoopingCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mLastPosition = -1;
        int count = getRealCount();
        // Modulo maps a repeated position onto its dot: with 3 real pages, position 7 selects dot
        // 1; a count of 0 skips the division.
        createIndicators(count, count == 0 ? 0 : viewPager.getCurrentItem() % count);
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private int getRealCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof LoopingPagerAdapter) {
            return ((LoopingPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = getRealCount();
        // With no dots there is nothing to select, and a count of 0 would divide by zero.
        if (count > 0) {
            // position is the leftmost page on screen, so on a forward swipe the dot moves only
            // once the new page settles.
            animatePageSelected(position % count);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
