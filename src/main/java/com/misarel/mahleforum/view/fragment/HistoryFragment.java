/*
 * Builds the history tab: it inflates the layout, binds its views, injects the API service, then
 * sends two requests. One resets the notification count and the other fetches the announcement
 * count; their callbacks update the count label and the badges on the host's bottom bar. Tapping
 * one of six rows opens a ThreadFragment whose "message" argument names that row. The search field
 * opens ThreadSearchFragment, and the filter and header icons hand off to MainActivity. Most steps
 * cast getActivity() to MainActivity, so that host is required, and the callbacks null-check the
 * label because onDestroyView may already have unbound it.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Data;
import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Response;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.AnnouncementCountPresenter;
import com.misarel.mahleforum.presenter.NotificationCountPresenter;
import com.misarel.mahleforum.presenter.listener.AnnouncementCountListerner;
import com.misarel.mahleforum.presenter.listener.NotificationCountListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.view.activity.MainActivity;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class HistoryFragment extends Fragment {

    @BindView(R.id.relativeLayoutYourSpeaker)
    RelativeLayout linearLayoutYourSpeaker;                         // HISTORY TAB - ANNOUNCEMENT LINEAR LAYOUT
    @BindView(R.id.relativeLayoutYourActivity)
    RelativeLayout linearLayoutYourActivity;                        // HISTORY TAB - RECENT ACTIVITY LINEAR LAYOUT
    @BindView(R.id.relativeLayoutYourThreads)
    RelativeLayout linearLayoutYourThreads;                         // HISTORY TAB - YOUR THREAD LINEAR LAYOUT
    @BindView(R.id.relativeLayoutMostPopular)
    RelativeLayout linearLayoutMostPopular;                         // HISTORY TAB - POPULAR THREAD LINEAR LAYOUT
    @BindView(R.id.relativeLayoutYourFixes)
    RelativeLayout linearLayoutYourFixes;                           // HISTORY TAB - YOUR FIXES LINEAR LAYOUT
    @BindView(R.id.relativeLayoutYourPins)
    RelativeLayout linearLayoutYourPins;                            // HISTORY TAB - YOUR PINS LINEAR LAYOUT
    @BindView(R.id.linearLayoutHistory)
    LinearLayout linearLayoutHistory;                               // HISTORY TAB - HEADER LINEAR LAYOUT
    @BindView(R.id.thread_page_title)
    TextView textViewpageTitle;                                     // HISTORY TAB - FRAGMENT TITLE
    @BindView(R.id.editTextThreadSearch)
    EditText editTextSearch;                                        // HISTORY TAB - HEADER SEARCH BAR

    @BindView(R.id.vieweditTextThreadSearch)                        // HISTORY TAB - SEARCH BAR UNDERLINE
    View viewLine;

    @BindView(R.id.drawerImage)
    ImageView imageViewNewThread;                                   // HEADER IMAGE VIEW, OPENS SHARED FIX
    @BindView(R.id.imageViewFilter)
    ImageView imageViewFilter;                                      // HISTORY TAB - HEADER FILTER BUTTON
    /**
     * Stays null until the inject call in onCreateView; both presenters are built with it, so that
     * call must come before them.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    @BindView(R.id.imageViewSpeaker)
    ImageView imageViewSpeaker;                                     // HISTORY TAB - SPEAKER FLAG IMAGEVIEW
    @BindView(R.id.imageViewYourActivity)
    ImageView imageViewYourActivity;                                // HISTORY TAB - CLOCK FLAG IMAGEVIEW
    @BindView(R.id.imageViewYourThread)
    ImageView imageViewThread;                                      // HISTORY TAB - THREAD IMAGEVIEW
    @BindView(R.id.imageViewStar)
    ImageView imageViewStar;                                        // HISTORY TAB - STAR IMAGEVIEW
    @BindView(R.id.imageViewFixes)
    ImageView imageViewFixes;                                       // HISTORY TAB - FIXES IMAGEVIEW
    @BindView(R.id.imageViewPin)
    ImageView imageViewPin;                                         // HISTORY TAB - PINS IMAGEVIEW
    @BindView(R.id.textViewAnnouncementCount)
    TextView textViewAnnouncementCount;                             // HISTORY TAB - ANNOUNCEMENT COUNT
    /**
     * Holds the binding created in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    Notification_Count_Data count_data;
    /**
     * Checked together with FragmentUtil's static flag in onCreateAnimation; unlike that flag,
     * this one is not cleared there.
     */
    boolean sDisableFragmentAnimations;
    /**
     * Kept so that onDestroyView can detach the inflated layout from its parent.
     */
    private View view;
    /**
     * Only countryId has an initializer; onCreateView overwrites all three from
     * UniversalPreferences, with "" as the default argument, and passes them to both count
     * requests.
     */
    String mUserId, domainId, countryId = "";
    Context mContext;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_history, container, false);
        // Binding must come first, because every @BindView field is null until this call and the
        // visibility changes below dereference them.
        unbinder = ButterKnife.bind(this, view);
        this.mContext = getActivity();
        // With no attached activity, the bare inflated layout is returned: no injection, no
        // listeners and no requests.
        if (getActivity() != null) {
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(HistoryFragment.this);
            linearLayoutHistory.setVisibility(View.GONE);                           // HIDE THE HISTORY HEADER
            // Once the header row is hidden, the page title is swapped for the search field and
            // its underline.
            textViewpageTitle.setVisibility(View.GONE);
            editTextSearch.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            imageViewSpeaker.requestLayout();
            imageViewYourActivity.requestLayout();
            imageViewThread.requestLayout();
            imageViewStar.requestLayout();
            imageViewFixes.requestLayout();
            imageViewPin.requestLayout();

            // The yellow filter icon shows only when MainActivity holds a non-null, non-empty
            // filter array; a null or empty array gets the default icon.
            if (((MainActivity) getActivity()).jsonArrayThreadFilterValues != null &&
                    ((MainActivity) getActivity()).jsonArrayThreadFilterValues.length() != 0) {

                imageViewFilter.setImageResource(R.drawable.forum_filter_icon_select_yellow);

            } else {

                imageViewFilter.setImageResource(R.drawable.ic_forum_filter);
            }

            imageViewNewThread.setOnClickListener(view -> {
                ((MainActivity) getActivity()).sharedFix();                                    // Shared Fix
            });

            // HISTORY TAB - CALL API TO RESET NOTIFICATION COUNT
            NotificationCountPresenter present = new NotificationCountPresenter(iapiServiceInterface, new NotificationCountListener() {
                @Override
                public void success(Notification_Count_Response obj) {

                    Notification_Count_Response responseData = obj;
                    // Only a status of "Success", in any letter case, clears the badge; any other
                    // status leaves the bottom bar as it is.
                    if (responseData.getStatus().equalsIgnoreCase("Success")) {

                        count_data = responseData.getData();

                        // HOME TAB - REMOVE NOTIFICATION BADGE
                        if (getActivity() != null) {
                            // The arguments (0, 0, false, true) take the remove branch of
                            // updateBottomBarBadge, so tab 0 loses its badge rather than showing
                            // zero.
                            updateBottomBarBadge(0, 0, false, true);
                        }

                    }
                }

                @Override
                public void failure(Throwable t) {
                    // A failed reset is only logged, so the badge on tab 0 keeps whatever it
                    // showed before.
                    t.printStackTrace();
                }
            });
            present.resetNotificationCount(mUserId, domainId, countryId);

            // HISTORY TAB - CALL API TO CHECK ANNOUNCEMENT COUNT
            AnnouncementCountPresenter present3 = new AnnouncementCountPresenter(iapiServiceInterface, new AnnouncementCountListerner() {
                @Override
                public void success(Response<ResponseBody> responseBodyResponse) {
                    // Stays 0 unless a non-zero total is parsed below, so a zero total or a
                    // detached activity ends with a badge count of 0.
                    int totalCount = 0;
                    try {
                        // The body is parsed by hand; a null body, an unreadable stream or invalid
                        // JSON throws into the catch below, and the badge is then not updated.
                        JSONObject responseData = new JSONObject(responseBodyResponse.body().string());
                        // Only the presence of the status key is tested here, not its value.
                        if (responseData.has("status")) {
                            // The label is null once onDestroyView has unbound the views, so every
                            // use of it in this callback is guarded.
                            if (textViewAnnouncementCount != null) {
                                textViewAnnouncementCount.setVisibility(View.VISIBLE);
                            }
                            // A missing data object or count key throws JSONException and skips
                            // the badge update.
                            JSONObject dataObject = responseData.getJSONObject("data");
                            String total_count = dataObject.getString("total_count");
                            String data_count = dataObject.getString("data_count");

                            // Example: total_count "3" shows "3" on the highlighted circle, sets
                            // totalCount to 3 and gives tab 2 a badge of 3. For "0", data_count is
                            // shown on the gray circle instead and tab 2 gets a badge of 0.
                            if (!total_count.equalsIgnoreCase("0")) {

                                if (getActivity() != null) {
                                    if (textViewAnnouncementCount != null) {
                                        textViewAnnouncementCount.setText(total_count);
                                        textViewAnnouncementCount.setBackground(getActivity().getResources().getDrawable(R.drawable.circle_notification_count_show));
                                    }
                                    // A non-numeric total throws NumberFormatException into the
                                    // catch below, after the label text has already been set.
                                    totalCount = Integer.valueOf(dataObject.getString("total_count"));

                                }

                            } else {

                                if (textViewAnnouncementCount != null && getActivity() != null) {
                                    textViewAnnouncementCount.setText(data_count);
                                    textViewAnnouncementCount.setBackground(getActivity().getResources().getDrawable(R.drawable.circle_notification_count_show_gray));
                                }

                            }

                            // UPDATE ANNOUNCEMENT BADGE ON THE BOTTOM BAR
                            updateBottomBarBadge(2, totalCount, false, false);

                        }
                    } catch (Exception e) {
                        // Any failure above lands here; the label may already be visible or
                        // changed while the tab 2 badge keeps its old count.
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();
                }
            });
            present3.announcementCount(mUserId, domainId, countryId);

            //HISTORY TAB - CALL PAGE SEARCH FRAGMENT TO VIEW PAGE SEARCH
            editTextSearch.setOnClickListener(v -> {
                ((MainActivity) getActivity()).switchFragment(ThreadSearchFragment.newInstance(), true, true);
            });

        }

        return view;
    }

    // HISTORY TAB - ON CLICK EVENTS OF ALL HISTORY TAB ROW
    @OnClick({R.id.relativeLayoutYourSpeaker, R.id.relativeLayoutYourActivity,
            R.id.relativeLayoutYourThreads, R.id.relativeLayoutMostPopular, R.id.relativeLayoutYourFixes, R.id.relativeLayoutYourPins})
    @Optional
    public void onClick(RelativeLayout view) {

        // Each row id maps to a fixed key for bundleValue; an id outside these six falls through
        // with no action.
        switch (view.getId()) {
            case R.id.relativeLayoutYourSpeaker:
                bundleValue("Announcements");
                break;
            case R.id.relativeLayoutYourActivity:
                bundleValue("recentactivity");
                break;
            case R.id.relativeLayoutYourThreads:
                bundleValue("ownthread");
                break;
            case R.id.relativeLayoutMostPopular:
                bundleValue("popularthread");
                break;
            case R.id.relativeLayoutYourFixes:
                bundleValue("fixes");
                break;
            case R.id.relativeLayoutYourPins:
                bundleValue("yourpin");
                break;
        }
    }

    /**
     * Shares the name onClick with the row handler; the binding picks this overload by casting the
     * clicked view to ImageView.
     */
    @OnClick(R.id.imageViewFilter)
    public void onClick(ImageView view) {
        ((MainActivity) getActivity()).FilterFunctionality();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes MainActivity's bottom bar visible again; the cast requires the host to
        // be MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).bottombar.setVisibility(View.VISIBLE);
        }
    }

    // HISTORY TAB - SEND DATA TO THREAD FRAGMENT TO GET THREAD VALUES FOR HISTORY TAB ROW(ANNOUNCEMENT, RECENT ACTIVITY, YOUR THREAD, POPULAR THREAD, YOUR FIXES, YOUR PINS)
    public void bundleValue(String historyValue) {

        Bundle bundle = new Bundle();
        bundle.putString("message", historyValue); // history row type passed to the thread fragment
        ThreadFragment threadFragment = new ThreadFragment();
        threadFragment.setArguments(bundle);
        // Any exception from the transaction is printed, and the navigation then does not happen.
        try {
            if (getActivity() != null) {
                // replace swaps this fragment out of llContainer, and the back-stack entry named
                // after ThreadFragment lets Back return to this tab.
                getFragmentManager().beginTransaction()
                        .replace(R.id.llContainer, threadFragment)
                        .addToBackStack(threadFragment.getClass().getSimpleName())
                        .commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // HISTORY TAB - CREATE AND DISPLAY THE ANIMATION ON THE BASIS OF FLAGS
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // When either flag is set, the static one is cleared so that only this transition is
        // skipped, and a zero-duration animation makes the change instant; the instance flag stays
        // as it is.
        if (sDisableFragmentAnimations || FragmentUtil.sDisableFragmentAnimations) {
            FragmentUtil.sDisableFragmentAnimations = false;
            Animation a = new Animation() {
            };
            a.setDuration(0);
            return a;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and row listener; a second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
        // If the kept layout still has a parent, all of that parent's children are removed, not
        // only this layout.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeAllViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the host activity is created, hiding the soft keyboard as the tab appears.
        DeviceUtil.hideKeyboard1(getActivity());
    }

    /**
     * With shouldRemove the tab's badge is removed; otherwise it is optionally zeroed and then set
     * to count. Both paths then apply the notification colour and keep the badge shown while the
     * tab is selected. This file calls it as (0, 0, false, true) to clear tab 0 and as (2, n,
     * false, false) to show n on tab 2.
     */
    private void updateBottomBarBadge(int positionTab, int count, boolean shouldReset, boolean shouldRemove) {
        // A null activity or a host that is not MainActivity throws inside this block, and the
        // exception is only logged.
        try {
            if (((MainActivity) getActivity()).bottombar != null) {
                if (shouldRemove) {
                    ((MainActivity) getActivity()).bottombar.getTabAtPosition(positionTab).removeBadge();
                } else {
                    // When set, the badge is first zeroed and then given count.
                    if (shouldReset) {
                        ((MainActivity) getActivity()).bottombar.getTabAtPosition(positionTab).setBadgeCount(0);
                    }
                    ((MainActivity) getActivity()).bottombar.getTabAtPosition(positionTab).setBadgeCount(count);
                }
                ((MainActivity) getActivity()).bottombar.getTabAtPosition(positionTab).setBadgeBackgroundColor(getResources().getColor(R.color.notification_icon_color));
                ((MainActivity) getActivity()).bottombar.getTabAtPosition(positionTab).setBadgeHidesWhenActive(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
