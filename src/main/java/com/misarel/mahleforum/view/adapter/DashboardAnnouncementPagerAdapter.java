/*
 * Pages through dashboard groups in a ViewPager. Each page is a vertical RecyclerView, built on
 * demand, that lists one group's users through DashboardAnnouncementAdapter, and the group's title
 * becomes the page title. instantiateItem creates and adds the pages, and destroyItem removes
 * them. The RecyclerView that instantiateItem returns also serves as the page key that
 * isViewFromObject matches.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.misarel.collabtic.view.adapter.DashboardAnnouncementAdapter;
import com.misarel.mahleforum.model.response.dashboard.DashboardList;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class DashboardAnnouncementPagerAdapter extends PagerAdapter {

    /**
     * This empty list is replaced by the constructor's argument, which getCount and the page
     * methods read.
     */
    List<DashboardList> dashboardList = new ArrayList<>();
    private Context mContext;

    private BottomSheetBehavior<View> dashboardBehavior;

    public DashboardAnnouncementPagerAdapter(Context context, List<DashboardList> dashboardList) {

        mContext = context;
        this.dashboardList = dashboardList;
        this.dashboardBehavior = dashboardBehavior;
    }

    @Override
    public int getCount() {
        return dashboardList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new RecyclerView and adapter are built each time a page is created. Nothing is cached,
        // so a page that is destroyed and recreated starts from its top.
        RecyclerView layout = new RecyclerView(mContext);
        layout.setLayoutManager(new LinearLayoutManager(mContext));
        DashboardAnnouncementAdapter dashboardAnnouncementAdapter = new DashboardAnnouncementAdapter(mContext, dashboardList.get(position).getUserList());
        layout.setAdapter(dashboardAnnouncementAdapter);
        // The page is added to the container before it is returned as the key.
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so the match is a direct comparison.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the RecyclerView returned by instantiateItem, so it can be removed as a View.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dashboardList.get(position).getTitle();
    }


    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default answers POSITION_UNCHANGED, so notifyDataSetChanged keeps
        // existing pages rather than rebuilding them.
        return super.getItemPosition(object);
    }
}
