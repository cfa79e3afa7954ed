/*
 * Shows a pager of new-feature pages or, when the static maintenance flag is 1, a single
 * maintenance message. The first onCreateView reads domain, user and country ids from preferences
 * and requests popup data with action "view"; the response fills a FeaturePagerAdapter and the
 * title. The Done row shows only when paging settles on the last page, or straight away when there
 * is one page or none. Tapping Done sends action "update", sets the popup-update flags on
 * NotificationFragment and HomeFragment, and pops this fragment. The inflated view is kept for
 * reuse, and bRefresh decides whether a new request is made.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.response.appFeaturesPopup.AppFeaturesPopupResponse;
import com.misarel.mahleforum.model.response.appFeaturesPopup.Feature;
import com.misarel.mahleforum.model.response.common.CommonInfo;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FeatureCirclePageIndicator;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter2.FeaturePagerAdapter;
import com.misarel.mahleforum.view.customview.CollabticViewpager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class NewFeatureFragment extends Fragment {

    /**
     * Assigned only on the first inflation and kept for the fragment's lifetime, so later
     * onCreateView calls reuse the same tree.
     */
    private View view;
    @BindView(R.id.pager)
    CollabticViewpager pager;
    @BindView(R.id.frag_new_feature_indicator)
    FeatureCirclePageIndicator indicator;
    @BindView(R.id.frag_new_feature_tv_title)
    TextView tvTitle;
    @BindView(R.id.frag_new_feature_rl_done)
    RelativeLayout rlDone;
    @BindView(R.id.frag_new_feature_tv_done)
    TextView tvDone;


    @Inject
    IAPIServiceInterface iapiServiceInterface;
    Unbinder unbinder;

    /**
     * Static, so it is shared by every instance, and the most recent newInstance call sets it for
     * all of them.
     */
    static int maintenanceFlag = 0;
    Context mContext;

    public NewFeatureFragment() {
        // Required empty public constructor
    }


    /**
     * The flag goes into the static field rather than into fragment arguments, so a fragment the
     * system recreates sees whatever value is current.
     */
    public static NewFeatureFragment newInstance(int animaintenanceFlag) {
        maintenanceFlag = animaintenanceFlag;
        return new NewFeatureFragment();
    }

    /**
     * Stay empty until the first inflation reads preferences, and those values are then used by
     * every request this instance makes.
     */
    String domainId = "", userId = "", countryId = "";
    PagerAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuse path: a view can have only one parent, so the kept view is detached from its old
        // container first. Views are bound again and the service is injected again, and bRefresh
        // is false so nothing is fetched.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            if (getActivity() != null)
                ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
            bRefresh = false;
            initViews();
            listeners();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_new_feature, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        if (getActivity() != null)
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
        // Makes initViews request the "view" data, which happens only after a fresh inflation.
        bRefresh = true;

        initViews();
        listeners();

        return view;
    }

    int currentPage;
    private void initViews() {

        if (bRefresh) {
            getAppFeaturesPopup("view");
        }

        // Done stays hidden until the last page settles or the page count is one or less. A kept
        // view keeps Done as it was, because nothing fetches or pages it again.
        if (bRefresh)
            rlDone.setVisibility(View.GONE);

        // Turns the title red for maintenance. The response later replaces this text with the
        // maintenance header.
        if (maintenanceFlag == 1) {
            tvTitle.setText("URGENT MESSAGE");
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.red_color));
        }
    }

    private void listeners() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {


                // Reacts only when a swipe has fully settled. With three features lastPage is 2:
                // pages 0 and 1 hide Done, and page 2 shows it unless maintenance mode is on.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int current = pager.getCurrentItem();
                    int lastPage = pager.getAdapter().getCount() - 1;

                    if (current < lastPage) {
                        rlDone.setVisibility(View.GONE);
                    } else if (current == lastPage && maintenanceFlag != 1) {

                        rlDone.setVisibility(View.VISIBLE);
                    }

                }
            }
        });


        // Done sends action "update"; the response handler then pops this screen.
        tvDone.setOnClickListener(view -> getAppFeaturesPopup("update"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes a MainActivity host. The bottom bar is hidden each time this screen
        // resumes.
        if (getActivity() != null) {
            DeviceUtil.hideKeyboard1(getActivity());
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
        }


        try {
            if (this.getView() == null) {
                return;
            }

            // The root must be focusable and focused to receive key events. The listener returns
            // false, so Back keeps its normal handling, and in maintenance mode it also finishes
            // the activity.
            this.getView().setFocusableInTouchMode(true);
            this.getView().requestFocus();
            this.getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (maintenanceFlag == 1) {
                                getActivity().finish();
                            }
                        }
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four empty strings until a maintenance response supplies real values. It is passed to the
     * adapter in every mode.
     */
    CommonInfo commonInfo = new CommonInfo("", "", "", "");
    private void getAppFeaturesPopup(String mAction) {

        // Every request starts from an empty list, so a failed or non-200 response leaves no old
        // features behind.
        featureList = new ArrayList<>();
        featureList.clear();

        // When offline, only a toast is shown: no request is made and no progress dialog opens.
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext);

            // The fixed first argument and "a" are sent unchanged on every call; only the action
            // changes between "view" and "update".
            iapiServiceInterface.appFeaturesPopup("dG9wZml4MTIz", userId, domainId, mAction, "a", countryId).
                    enqueue(new Callback<AppFeaturesPopupResponse>() {
                        @Override
                        public void onResponse(Call<AppFeaturesPopupResponse> call, Response<AppFeaturesPopupResponse> response) {
                            try {
                                int rCode = response.code();
                                // Only status 200 is handled, and any other code just closes the
                                // progress dialog. A null body throws inside the try and is caught
                                // below.
                                if (rCode == 200) {

                                    AppFeaturesPopupResponse responseModel = response.body();
                                    // Maintenance is checked before the action, so in maintenance
                                    // mode even an "update" reply just rebuilds the single message
                                    // page.
                                    if (maintenanceFlag == 1) {

                                        featureList = new ArrayList<>();
                                        commonInfo = responseModel.getMaintananceInfo();
                                        tvTitle.setText(commonInfo.getHeader());
                                        updateAdapter();
                                    } else if (mAction.equalsIgnoreCase("view")) {
                                        featureList = responseModel.getFeatures();
                                        tvTitle.setText(responseModel.getPopupTitle());
                                        updateAdapter();

                                    } else if (mAction.equalsIgnoreCase("update")) {
                                        /// pass Feature Popup update flag

                                        NotificationFragment.featurePopupUpdate = 1;
                                        // Both screens' update flags are set to 1 before this
                                        // fragment is popped off the back stack immediately.
                                        HomeFragment.Companion.setFeaturePopupUpdate(1);
                                        ((MainActivity) mContext).getSupportFragmentManager().popBackStackImmediate();


                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Reached after success, after an unhandled status and after a caught
                            // exception, so the progress dialog always closes once the response
                            // arrives.
                            MahleApplication.closeProgress();
                        }

                        @Override
                        public void onFailure(Call<AppFeaturesPopupResponse> call, Throwable t) {
                            t.printStackTrace();

                            MahleApplication.closeProgress();
                        }
                    });
        } else {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateAdapter() {
        try {
            // A new adapter is built on each response, and the indicator is attached only after
            // the pager has it.
            adapter = new FeaturePagerAdapter(getActivity(), featureList, commonInfo,maintenanceFlag);
            pager.setAdapter(adapter);
            currentPage = pager.getCurrentItem();
            indicator.setViewPager(pager);

            // Maintenance always counts as one page; otherwise the feature count is used. With
            // zero or one page the indicator is hidden but keeps its space, and Done appears at
            // once because no swipe will reveal it.
            if(maintenanceFlag == 1){
                NUM_PAGES = 1 ;
            }else{
                NUM_PAGES = featureList.size();
            }

            if (NUM_PAGES <= 1) {
                indicator.setVisibility(View.INVISIBLE);
                rlDone.setVisibility(View.VISIBLE);
            }


        } catch (Exception ex) {
            // If featureList is null, size() throws and is caught here, leaving the indicator and
            // Done as they were.
            ex.printStackTrace();
        }
    }

    /**
     * True only after a fresh inflation; it tells initViews to fetch and to hide Done.
     */
    boolean bRefresh = false;
    private List<Feature> featureList = null;

    int NUM_PAGES = 0;

}
