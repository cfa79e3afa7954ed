/*
 * Shows a two-page pager of thread lists, page 0 from MyThreadsFragment.newInstance(1) and page 1
 * from newInstance(2), under a toolbar whose title switches between "My" and "Team". onCreate
 * injects the API service, reads the user, domain and country ids from UniversalPreferences, binds
 * views, then builds the pager and listeners. The plus button branches on the stored role id:
 * roles "2" and "3" first pick announcement or thread in a bottom sheet, and all others go
 * straight to validateNewThread. For domain "52" with a dealer code, validateNewThread asks the
 * server for pending threads before opening either the step-one screen or a past-due dialog.
 */
package com.misarel.mahleforum.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.collabtic.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.LoopingCirclePageIndicator;
import com.misarel.mahleforum.utility.LoopingPagerAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.fragment2.MyThreadsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * *******************************************************************************************
 * Screen: My Threads
 * <p>
 * This Activity contains 2 pages
 *  1. My threads
 *  2. Team threads
 * A new thread can be created in this Activity.
 * ********************************************************************************************
 */

public class MyThreadsActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate before initViews, which reads resources through it; the
     * dialogs and intents also use it.
     */
    Context mContext;
    /**
     * Filled by the injector in onCreate, before any listener exists, so validateNewThread always
     * finds it set.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    @BindView(R.id.toolbar_common_rl_main)
    RelativeLayout rlToolbarMain;

    @BindView(R.id.toolbar_common_iv_back)
    ImageView ivBack;

    @BindView(R.id.toolbar_common_iv_menu)
    ImageView ivMenu;

    @BindView(R.id.toolbar_common_tv_title)
    MyTextView_Roboto_Regular tvTitle;

    CustomPagerAdapterAdapter2 mAdapter;

    @BindView(com.misarel.mahleforum.R.id.activity_myThreads_pager)
    ViewPager mPager;
    @BindView(com.misarel.mahleforum.R.id.activity_myThreads_pagesContainer)
    ViewGroup mFrameLayout;

    /**
     * Created in initViews and moved by hand from onPageSelected.
     */
    LoopingCirclePageIndicator circlePageIndicator;

    /**
     * Empty until onCreate loads them. mThreadFeedbacks is the label placed after "My " or "Team "
     * in the title and stays "Threads" unless domainId is "97".
     */
    String domainId = "", userId = "", countryId = "", mThreadFeedbacks = "Threads";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.misarel.mahleforum.R.layout.activity_my_threads);
        ((MahleApplication) getApplication()).getComponent().inject(this);
        // The ids are read before initViews, which compares domainId against "97"; "" is passed as
        // the fallback for each key.
        userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

        mContext = MyThreadsActivity.this;
        // Binding must come before initViews and listeners, which dereference the bound toolbar
        // and pager fields; calling them first would throw NullPointerException.
        ButterKnife.bind(this);

        initViews();
        listeners();
    }

    private void initViews() {
        // Domain "97" swaps the label for the feedback string, so the title becomes "My " plus
        // that string instead of "My Threads".
        if(domainId.equalsIgnoreCase("97"))
            mThreadFeedbacks = mContext.getResources().getString(com.misarel.mahleforum.R.string.feedback);

        rlToolbarMain.setBackgroundColor(getResources().getColor(com.misarel.mahleforum.R.color.transparent_color));
        ivMenu.setImageResource(com.misarel.mahleforum.R.drawable.ic_tool_plus_white_svg);

        // The adapter is set before the indicator is attached, so setViewPager receives a pager
        // that already has its pages.
        mAdapter = new CustomPagerAdapterAdapter2(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(0);

        tvTitle.setText("My " + mThreadFeedbacks);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(com.misarel.mahleforum.R.drawable.ic_search_thread_svg), null);
        //Initialize Page indicator
        circlePageIndicator = new LoopingCirclePageIndicator(this);
        circlePageIndicator.setViewPager(mPager);
        // The indicator is added to the bound pages container, not to the pager itself.
        mFrameLayout.addView(circlePageIndicator);
    }


    private void listeners() {

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MyThreadsActivity.this.finish();
            }
        });

        // The plus icon set in initViews leads into the role check in newThreadOptions.
        ivMenu.setOnClickListener(view -> newThreadOptions());

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Passes the selected page with zero offset so the dot jumps to it rather than
                // tracking the scroll.
                circlePageIndicator.onPageScrolled(mPager.getCurrentItem(), 0, 0);
                // Only two pages exist, so any index other than 0 is the team page; selecting 1
                // with domain "97" gives "Team " plus the feedback string.
                if(i == 0){
                    tvTitle.setText("My " + mThreadFeedbacks);
                }else {
                    tvTitle.setText("Team " + mThreadFeedbacks);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    private void newThreadOptions() {
        // Read on each tap rather than in onCreate; Objects.equals keeps a null role from throwing
        // and sends it to validateNewThread.
        String roleId = (String) UniversalPreferences.getInstance().get("SharedPref_roleId", "");
        if (Objects.equals(roleId, "2") || Objects.equals(roleId, "3")) {
            showNewThreadOrAnnouncementDialog();
        } else {
            validateNewThread();
        }
    }

    private void showNewThreadOrAnnouncementDialog() {

        Dialog mDialog = new BottomSheetDialog(mContext, com.misarel.mahleforum.R.style.BottomSheetDialogTheme);

        View view = LayoutInflater.from(mContext).inflate(com.misarel.mahleforum.R.layout.dialog_new_thread1, null);
        mDialog.setContentView(view);
        // The rows are looked up in the inflated view, so doing this after show still finds them.
        mDialog.show();
        LinearLayout llAnnouncement = view.findViewById(com.misarel.mahleforum.R.id.dialog_new1_announcement);
        LinearLayout llThread = view.findViewById(com.misarel.mahleforum.R.id.dialog_new1_thread);
        MyTextView_Roboto_Regular tv_thread = view.findViewById(com.misarel.mahleforum.R.id.dialog_new1_tv_thread);
        // The row label follows the toolbar title: the feedback string for domain "97", otherwise
        // "Thread".
        if(domainId.equalsIgnoreCase("97"))
            tv_thread.setText(mContext.getResources().getString(com.misarel.mahleforum.R.string.feedback));
        else
            tv_thread.setText("Thread");

        // Dismisses the sheet, then opens MainActivity with viewpager_position 9.
        llAnnouncement.setOnClickListener(mView -> {
            mDialog.dismiss();
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("viewpager_position", 9);
            startActivity(intent);
        });

        // Choosing a thread still goes through validateNewThread, so roles "2" and "3" get the
        // same pending-thread check as other roles.
        llThread.setOnClickListener(mView -> {
            mDialog.dismiss();
            validateNewThread();
        });
    }


    /*
     * API call - if Domain Id = 52 and a dealer code is set -> then check the pending thread count.
     *   - If there are pending threads -> show the dialog
     *   - If not -> go to the New Thread screen
     * Else -> go to the New Thread screen
     */
    public void validateNewThread() {

        String dealerCode = (String) UniversalPreferences.getInstance().get("SharedPref_DealerCode", "");

        // An empty dealer code or any domain other than "52" skips the server check; domain "97"
        // with a dealer code opens the step-one screen at once.
        if (DeviceUtil.isEmptyString(dealerCode) || !domainId.equalsIgnoreCase("52")) {
            NewThread_Or_SharedFix_Dialog();
            return;

        }


        // Offline, only a toast appears and no screen opens.
        if (MahleApplication.isNetworkConnected(mContext)) {
            // Both callbacks close this progress; onResponse closes it before parsing, so a parse
            // error cannot leave it showing.
            MahleApplication.showProgress(mContext);

            // Sends a fixed string followed by the ids loaded in onCreate and the dealer code read
            // above.
            iapiServiceInterface.validateNewThreadOption("dG9wZml4MTIz", userId, domainId, countryId, dealerCode)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                MahleApplication.closeProgress();

                                // An unsuccessful HTTP status, or a status other than "Success",
                                // only closes the progress and leaves the user on this screen.
                                if (response.isSuccessful()) {
                                    // A null body or malformed JSON lands in the catch below and
                                    // is only logged.
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    String status = jsonObject.optString("status");
                                    if (status.equalsIgnoreCase("Success")) {
                                        // optInt gives 0 when totalPending is missing or not a
                                        // number, which counts as no pending threads; totalPending
                                        // 3 instead shows popupMessage in the past-due dialog.
                                        int totalThreads = jsonObject.optInt("totalPending");
                                        String message = jsonObject.optString("popupMessage");

                                        if (totalThreads == 0) {
                                            NewThread_Or_SharedFix_Dialog();

                                        } else {
                                            pastDueThreadsDialog(message);
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                Log.e("Mahle", "showTutorialVideo Exception " + e);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A network failure only logs and closes the progress; nothing opens.
                            Log.e("Mahle", "showTutorialVideo onFailure " + t.getMessage());
                            MahleApplication.closeProgress();
                            t.printStackTrace();
                        }
                    });
        } else {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Shows the given message in a dialog with a button that opens the past-due threads.
     */
    public void pastDueThreadsDialog(String message) {
        try {
            final Dialog dialog = new Dialog(mContext, com.misarel.mahleforum.R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(com.misarel.mahleforum.R.layout.dialog_validate_thread);
            dialog.setCancelable(true);
            // The back button can cancel the dialog, but a touch outside cannot.
            dialog.setCanceledOnTouchOutside(false);

            ImageView iv_close = dialog.findViewById(com.misarel.mahleforum.R.id.dialog_validate_thread_iv_close);
            MyTextView_Roboto_Regular tv_alert = dialog.findViewById(com.misarel.mahleforum.R.id.dialog_validate_thread_tv_alert);
            RelativeLayout rl_pastDue = dialog.findViewById(com.misarel.mahleforum.R.id.dialog_validate_thread_rl_past_due);

            // An empty message leaves the alert text as the layout defines it.
            updateHtmlTextContent(tv_alert, message);

            iv_close.setOnClickListener(view -> dialog.dismiss());

            // Dismisses, then opens MainActivity at position 8 with thread type "ownthread",
            // status "dealer" and title "Past-due Threads".
            rl_pastDue.setOnClickListener(view -> {
                dialog.dismiss();

                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("viewpager_position", 8);
                intent.putExtra("KEY_THREAD_TYPE", "ownthread");
                intent.putExtra("KEY_THREAD_TYPE_STATUS", "dealer");
                intent.putExtra("KEY_THREAD_TITLE", "Past-due Threads");
                startActivity(intent);

            });
            // Copies the window's current attributes and sets both dimensions to MATCH_PARENT
            // before show, so the dialog fills the screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is printed and the dialog never shows, since
            // show is the last step.
            e.printStackTrace();
        }
    }


    private void updateHtmlTextContent(MyTextView_Roboto_Regular tvView, String htmlContent) {
        // Content that DeviceUtil.isEmptyString reports as empty is skipped and the view keeps its
        // previous text.
        if (!DeviceUtil.isEmptyString(htmlContent)) {
            // API 24 and above use the two-argument fromHtml with compact mode; older levels only
            // have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvView.setText(Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvView.setText(Html.fromHtml(htmlContent));
            }
        }
    }

    private void NewThread_Or_SharedFix_Dialog() {

        // Both the direct path and a zero pending count end here: the step-one screen for a plain
        // thread, with an empty workstream id, draft flag true and tech-submit-fix 0.
        Intent in = new Intent(mContext, New_Thread_Step1_Activity.class);

        in.putExtra("category", "thread");
        in.putExtra("WorkstreamId", "");
        in.putExtra("KEY_NEW_THREAD_DRAFT", true);
        in.putExtra("KEY_TECH_SUBMIT_FIX", 0);
        startActivity(in);
    }

    /**
     * Fixed two-page adapter; getCount and getRealCount both return 2, so getItem only sees
     * positions 0 and 1.
     */
    static class CustomPagerAdapterAdapter2 extends FragmentStatePagerAdapter implements LoopingPagerAdapter {

        public CustomPagerAdapterAdapter2(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0:
                    return MyThreadsFragment.newInstance(1);

                case 1:
                    return MyThreadsFragment.newInstance(2);
            }
            return null;
        }


        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Returns the fragment the superclass supplies for this position, either built by
            // getItem or restored from saved state.
            final Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    final String tag = fragment.getTag();
                    break;

                case 1:
                    final String tag1 = fragment.getTag();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Count the looping interface asks for; it equals getCount because pages are not repeated.
         */
        @Override
        public int getRealCount() {
            return 2;
        }

    }


}
