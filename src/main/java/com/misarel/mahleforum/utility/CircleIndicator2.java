/*
 * Draws page dots for a ViewPager2 and keeps them in step with it. setViewPager builds the dots
 * from the adapter's item count and the pager's current item, then listens for page selection to
 * animate the chosen dot. The adapter observer rebuilds all dots whenever pages are inserted,
 * removed or the whole data set changes.
 */
package com.misarel.mahleforum.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page dots for a ViewPager2. Register getAdapterDataObserver on the pager's adapter so the dots
 * follow changes in the page count.
 */
public class CircleIndicator2 extends BaseCircleIndicator {

    private ViewPager2 mViewPager;

    public CircleIndicator2(Context context) {
        super(context);
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager2 viewPager) {
        mViewPager = viewPager;
        // Cleared to -1 before the dots are rebuilt, so a position left from an earlier pager is
        // not carried over.
        mLastPosition = -1;
        createIndicators();
        // Unregistering first keeps a repeated setViewPager call on the same pager from
        // registering the callback twice.
        mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback);
    }

    private void createIndicators() {
        RecyclerView.Adapter<?> adapter = mViewPager.getAdapter();
        // A pager with no adapter gets zero dots.
        int count = adapter == null ? 0 : adapter.getItemCount();
        createIndicators(count, mViewPager.getCurrentItem());
    }

    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Selections reported while the adapter is missing or empty are ignored, so no dot is
            // animated for a page that has none.
            if (mViewPager.getAdapter() == null || mViewPager.getAdapter().getItemCount() <= 0) {
                return;
            }
            animatePageSelected(position);
        }
    };

    private final RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // The observer can fire before setViewPager is called; then there is no pager to read
            // the count from, so nothing is rebuilt.
            if (mViewPager != null) {
                createIndicators();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // An insert changes the page count, so it rebuilds every dot from the new count, as a
            // full change does.
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return mAdapterDataObserver;
    }
}
