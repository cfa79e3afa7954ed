/*
 * Hosts a two-page pager of escalation lists with a back icon, a title, and a looping circle
 * indicator added into the page container. Page 0 shows an EscalationFragment created with "1" and
 * titled My Escalations; page 1 shows one created with "0" and titled All Escalations. onCreate
 * binds views, then initViews builds the adapter and indicator before listeners attaches handlers,
 * so the page listener can rely on both existing.
 */
package com.misarel.mahleforum.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.utility.LoopingCirclePageIndicator;
import com.misarel.mahleforum.utility.LoopingPagerAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.fragment2.EscalationFragment;

public class EscalationActivity extends AppCompatActivity {

    @BindView(R.id.activity_escalations_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_escalations_tvTitle)
    MyTextView_Roboto_Bold tvTitle;
    @BindView(R.id.activity_esc_pagesContainer)
    ViewGroup mFrameLayout;
    @BindView(R.id.activity_esc_pager)
    ViewPager mPager;

    /**
     * Created in code rather than from the layout, then tied to mPager and added to mFrameLayout.
     */
    LoopingCirclePageIndicator circlePageIndicator;
    CustomPagerAdapterAdapter2 mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escalation);
        ButterKnife.bind(this);

        initViews();
        listeners();
    }

    private void initViews() {
        // Looks up again the title view that ButterKnife already bound; with the same id it
        // resolves to the same view.
        tvTitle = findViewById(R.id.activity_escalations_tvTitle);
        mAdapter = new CustomPagerAdapterAdapter2(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(0);
        tvTitle.setText("My Escalations");
        circlePageIndicator = new LoopingCirclePageIndicator(this);
        // The indicator is tied to the pager here so that onPageSelected can move it later.
        circlePageIndicator.setViewPager(mPager);
        mFrameLayout.addView(circlePageIndicator);

    }

    private void listeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // setOnPageChangeListener replaces any single listener the pager had instead of adding
        // another one.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Forwards the selected position to the indicator with zero scroll offset.
                circlePageIndicator.onPageScrolled(mPager.getCurrentItem(), 0, 0);
                // Only two pages exist, so any position other than 0 is page 1.
                if (i == 0) {
                    tvTitle.setText("My Escalations");
                } else {
                    tvTitle.setText("All Escalations");
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Fixed two-page adapter. FragmentStatePagerAdapter may destroy pages out of view and keep
     * only their saved state. getRealCount reports the same 2 as getCount.
     */
    static class CustomPagerAdapterAdapter2 extends FragmentStatePagerAdapter implements LoopingPagerAdapter {

        public CustomPagerAdapterAdapter2(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // The string argument selects the list: "1" for position 0 and "0" for position 1.
            // Other positions return null, but the pager only asks for positions 0 to
            // getCount()-1, that is 0 and 1.
            switch (position) {
                case 0:
                    return EscalationFragment.newInstance("1");
                case 1:
                    return EscalationFragment.newInstance("0");
                default:
                    return null;
            }

        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getRealCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the fragment the superclass created or restored for this position; the tag
            // reads in the switch do not change it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    fragment.getTag();
                    break;
                case 1:
                    fragment.getTag();
                    break;
            }
            return fragment;
        }
    }
}
