/*
 * Runs the notification home tab: it shows a paged notification feed and, when that feed is empty,
 * a list of threads. The view is built once and reused. On the first build it reads the user,
 * domain and country settings, injects the API interface, builds both lists and starts the loads.
 * On later returns it only decides whether to reload, show a "new notifications" banner or refresh
 * quietly. getUserInfo drives the logout, maintenance, upgrade and feature popups,
 * notificationCountUpdate keeps the bottom bar badges current, and a chain of verification dialogs
 * handles unverified email accounts. Static flags such as toRefresh, chatRefresh,
 * notificationItemClicked and instance let push handling and other screens steer reloads.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.daos.GroupMessageDao;
import com.misarel.mahleforum.database.daos.MyStuffDataDao;
import com.misarel.mahleforum.database.daos.ProfanityDao;
import com.misarel.mahleforum.database.daos.WorkstreamDatumDao;
import com.misarel.mahleforum.database.entities.ProfanityEntity;
import com.misarel.mahleforum.model.response.NotificationFilter;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.model.response.ThreadImages;
import com.misarel.mahleforum.model.response.ThreadList.TechnicianInfo;
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponse;
import com.misarel.mahleforum.model.response.ThreadList.UploadContent;
import com.misarel.mahleforum.model.response.ThreadModel;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.model.response.common.CommonUrlInfo;
import com.misarel.mahleforum.model.response.display_Notification.GroupsNames;
import com.misarel.mahleforum.model.response.display_Notification.Notification_Display_Data;
import com.misarel.mahleforum.model.response.display_Notification.Notification_Values;
import com.misarel.mahleforum.model.response.display_Notification.ThreadPost;
import com.misarel.mahleforum.model.response.display_Notification.Userlist;
import com.misarel.mahleforum.model.response.display_Notification.Workstream;
import com.misarel.mahleforum.model.response.language.LanguageItem;
import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Data;
import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Response;
import com.misarel.mahleforum.model.response.profile.AndroidUpdates;
import com.misarel.mahleforum.model.response.profile.ProfileLandData;
import com.misarel.mahleforum.model.response.profile.ProfileLandingPage;
import com.misarel.mahleforum.model.response.thread.CurrentDtc;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.AnnouncementCountPresenter;
import com.misarel.mahleforum.presenter.DisplayNotificationPresenter;
import com.misarel.mahleforum.presenter.NotificationCountPresenter;
import com.misarel.mahleforum.presenter.NotificationPresenter;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.ThreadPresenter;
import com.misarel.mahleforum.presenter.TokenKeyPresenter;
import com.misarel.mahleforum.presenter.UserVerificationPresenter;
import com.misarel.mahleforum.presenter.listener.AnnouncementCountListerner;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.DisplayNotificationListener;
import com.misarel.mahleforum.presenter.listener.NotificationCountListener;
import com.misarel.mahleforum.presenter.listener.NotificationDeleteListener;
import com.misarel.mahleforum.presenter.listener.NotificationListener;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.presenter.listener.ThreadListener;
import com.misarel.mahleforum.presenter.listener.TokenListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.utility.RecyclerItemTouchHelper;
import com.misarel.mahleforum.utility.UtilsKt;
import com.misarel.mahleforum.utility.WorkStreamGroupChatPreferences;
import com.misarel.mahleforum.view.activity.EscalationActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.MyThreadsActivity;
import com.misarel.mahleforum.view.adapter.NotificationAdapter;
import com.misarel.mahleforum.view.adapter.NotificationDisplayAdapter;
import com.misarel.mahleforum.view.adapter.ThreadAdapterKot;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.misarel.mahleforum.view.dialog.DialogSoundFragment;
import com.misarel.mahleforum.view.fragment2.EnhancedSearchFragment;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment;
import com.misarel.mahleforum.view.fragment2.WorkstreamFragment;
import com.misarel.mahleforum.viewmodels.GroupChatViewModel;
import com.misarel.mahleforum.viewmodels.MyStuffDataViewModel;
import com.misarel.mahleforum.viewmodels.WorkStreamViewModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for both list adapters, the swipe helper and swipe-to-refresh, so row
 * clicks, swipes and pull-to-refresh all come back to methods of this class. One instance at a
 * time is published in the static instance field so that push handling can reach it.
 */
public class NotificationFragment extends Fragment implements NotificationAdapter.OnClickListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, NotificationDisplayAdapter.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ThreadAdapterKot.OnClickListener {
    private static final String TAG = "ForumApp";
    Context context;
    /**
     * Inflated once and kept for the life of the fragment object. A non-null value sends
     * onCreateView down the rebind path, which reuses the existing adapters and lists instead of
     * inflating and loading everything again.
     */
    private View view;

    @BindView(R.id.imageView_Notification_ProfileLand)
    ImageView imageViewProfile;

    @BindView(R.id.textViewDomain)
    MyTextView_Roboto_Bold textView_Domain_Name;

    @BindView(R.id.textView_Notification_UserName)
    MyTextView_Roboto_Medium textView_UserName;

    @BindView(R.id.editTextNotificationSearch)
    EditText editTextNotificationSearch;

    @BindView(R.id.imageViewNotificationFilter)
    ImageView imageViewFilterNotification;

    @BindView(R.id.imageViewPlusDrawer)
    ImageView imageViewPlus;

    @BindView(com.collabtic.mahleforum.R.id.ivPlus)
    ImageView ivPlus;

    /**
     * Container of the notification feed. The response handlers always set it and clDefaultView to
     * opposite visibilities. notificationMenu also reads its visibility to decide whether "clear"
     * is active.
     */
    @BindView(R.id.linearLayoutDisplayNotification)
    RelativeLayout linearLayoutDisplayNotification;

    @BindView(R.id.linearLayoutNoThreads_Notification)
    RelativeLayout linearLayoutNoThreads;

    @BindView(R.id.recyclerview_Item_Notification)
    RecyclerView recyclerViewItems;

    @BindView(R.id.recyclerview_Display_Notification)
    RecyclerView recyclerViewNotification;

    @BindView(R.id.swipe_refresh_layout_Notification)
    SwipeRefreshLayout swipeRefreshLayoutNotification;

    /**
     * Holds the thread list that replaces the feed when the server reports no notifications at
     * offset 0. It is hidden in init and shown only by getDisplayNotificationData or
     * clearNotificationData.
     */
    @BindView(R.id.clDefaultView)
    CoordinatorLayout clDefaultView;

    @BindView(R.id.nestedScrollViewNotification)
    NestedScrollView nestedScrollView;

    /**
     * Banner offered instead of an automatic reload when new notifications arrive while the user
     * is scrolled down or has just opened an item. Tapping it reloads the feed from offset 0.
     * While it is visible, the next rebind in onCreateView forces a reload.
     */
    @BindView(R.id.frag_notification_rl_new_notification)
    RelativeLayout rlNewNotification;

    @BindView(R.id.frag_notify_tv_country)
    MyTextView_Roboto_Medium tvCountry;

    /**
     * Its title is turned off after every forced reload so that the collapsing toolbar never shows
     * a title.
     */
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    UserVerificationPresenter userVerificationPresenter, userVerificationPresenterEmailVerify,
            userVerificationPresenterResend;
    Dialog dialogVerification, dialogVerifyEmail;

    @Inject
    public IAPIServiceInterface iapiServiceInterface;
    /**
     * The unsuffixed counters belong to the thread list, which is paged through the
     * NestedScrollView listener in init. The _1 counters belong to the notification list, which is
     * paged by the RecyclerView scroll listener in listeners().
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount, totalItemCount_1, visibleItemCount_1;
    private int totalNotificationCount_1;
    private int totalPages;
    LinearLayoutManager layoutManagerNotification;

    /**
     * Item offset used to page the notification feed. Each next page adds LIMIT_1, giving requests
     * at 0, 10, 20 and so on. Any request made with bShow true resets it to 0 first.
     */
    public int OFFSET_1 = 0;
    public int LIMIT_1 = 10;


    /**
     * current_count from the last feed response. Zero together with OFFSET_1 0 and an empty list
     * switches to the thread list. onPause also uses it to choose which list's scroll position to
     * save.
     */
    public int currentCount;

    /**
     * Filled from stored preferences on the first build and then sent with almost every request.
     * countryName is only shown, in tvCountry, for domains accepted by
     * DeviceUtil.checkDomainType(domainId, 4).
     */
    public String userId, domainId, displayType = "", countryId = "", countryName = "";
    /**
     * domainType starts as "1" but is overwritten from preferences on the first build. A value of
     * "2" shows the floating menu in onResume and the clear icon once notifications exist.
     * myThreadsValue picks the activity opened by the toolbar shortcut.
     */
    String domainType = "1", myThreadsValue = "";

    /**
     * Total reported by whichever loader answered last: the notification feed, the domain-"0"
     * thread list or recent fixes. Both scroll listeners compare the loaded item count with it to
     * decide whether another page exists.
     */
    public int mTotalListCount;
    NotificationCountPresenter notificationCountPresenter;
    NotificationDisplayAdapter notificationDisplayAdapter;
    List<NotificationFilter> notificationFilters;

    /**
     * Set from outside this class and read only when the view is rebound or a push arrives. Either
     * flag forces a reload from offset 0, and both are cleared as soon as that reload is started.
     */
    public static boolean toRefresh = false, chatRefresh = false;
    /**
     * Set only by newInstance2DelayChat and consumed by the first build, which then waits 2000 ms
     * before its first feed request and clears the flag so later instances load at once.
     */
    static boolean bDelayApi = false;
    /**
     * True between onResume and onPause. refreshNotifications shows the banner, rather than
     * reloading under the user, only while this is true and the list is scrolled away from the
     * top.
     */
    public static boolean userInNotification = false;

    Notification_Count_Data count_data;
    Notification_Count_Response count_response;
    /**
     * showManagerListOption comes from each profile response and is passed on to
     * AccountVerifiedFragment. resetUserDevice and logoutUser hold -1 until a profile response in
     * manager-option mode sets them.
     */
    int showManagerListOption = 0, resetUserDevice = -1, logoutUser = -1;
    /**
     * Adapter position of the first visible notification, updated on every scroll. It starts at
     * -1, so before any scroll refreshNotifications treats the list as "not at the top", just as
     * for any other value but 0.
     */
    private int firstVisibleItem_1 = -1;
    /**
     * Static popup flags filled by getUserInfo and read by checkFeatureUpdate. featurePopupUpdate
     * 0 or maintenanceFlag 1 opens NewFeatureFragment. onCreate resets both to -1 so that values
     * left by an earlier instance do not fire again.
     */
    static int maintenanceFlag = -1, featurePopupUpdate = -1;
    /**
     * True after a thread-list response and false after a feed response. While it is true, a
     * returning view and an arriving push reload the feed instead of only showing the banner.
     */
    public static boolean isRecentFix = false;

// For Verify Email
    MyTextView_Roboto_Regular textViewVerification;
    /**
     * Last profile payload received. The email-edit controls in verificationPopUp compare typed
     * text with its email address, so they depend on the profile request made by that popup.
     */
    ProfileLandData profileLandData;
    /**
     * "1" once the server reports the email as verified and "0" when it does not. It decides
     * whether the popup's continue button checks again or moves on to AccountVerifiedFragment.
     */
    String verificationStatus = "";
// Dialog Upgrade
    boolean bUpgradePopupShown = false, bScreenLaunched = false, bUserApiStatus = false, bPushMuteStatus = true;
    public String business_Name;
    /**
     * Static value set by verifyEmailInstance before the fragment exists, then sent with every
     * email-verification status request.
     */
    static String mEncodedUserId = "";
    Unbinder unbinder;
    String threadType;
    List<String> trimList;
    /**
     * Parses the feed's "datas" array into Notification_Display_Data objects in
     * getDisplayNotificationData.
     */
    Gson gson = new Gson();
    List<Notification_Values> notification_values = new ArrayList<>();
    JSONArray optionFilterArray = new JSONArray();
    /**
     * Checked together with FragmentUtil.sDisableFragmentAnimations in onCreateAnimation. Only the
     * FragmentUtil flag is cleared there.
     */
    boolean sDisableFragmentAnimations;
    /**
     * Set to true when the next thread-list page is requested from the nested-scroll listener.
     */
    public boolean isLoading;

    /**
     * Sets the application-wide appVersion to 1 before returning. That value selects header1 in
     * init, makes the toolbar icon clear the feed directly and is sent with the feed requests.
     * Because it is static, it also affects any instance that already exists.
     */
    public static NotificationFragment newInstance() {
        NotificationFragment notificationFragment = new NotificationFragment();
        MahleApplication.appVersion = 1;
        return notificationFragment;
    }

    /**
     * Same as newInstance but selects appVersion 2, which gives the second header with the menu
     * button, the search icon and the threads shortcut.
     */
    public static NotificationFragment newInstance2() {
        NotificationFragment notificationFragment = new NotificationFragment();
        MahleApplication.appVersion = 2;
        return notificationFragment;
    }

    /**
     * Version-2 instance whose first feed load is postponed by 2000 ms through the static
     * bDelayApi flag, which the first build consumes.
     */
    public static NotificationFragment newInstance2DelayChat() {
        NotificationFragment notificationFragment = new NotificationFragment();
        MahleApplication.appVersion = 2;
        bDelayApi = true;
        return notificationFragment;
    }

    /**
     * Stores the given id statically for checkEmailVerificationStatus and creates a version-2
     * instance. The id stays in place for later instances until it is replaced.
     */
    public static NotificationFragment verifyEmailInstance(String mId) {
        mEncodedUserId = mId;
        NotificationFragment notificationFragment = new NotificationFragment();
        MahleApplication.appVersion = 2;
        return notificationFragment;
    }

    /**
     * Clears the static popup flags on every creation so that checkFeatureUpdate, which also runs
     * from onResume, cannot open NewFeatureFragment until a new profile response sets them again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featurePopupUpdate = -1;
        maintenanceFlag = -1;
    }

    /**
     * Has two paths. When view is already set, as on a return from the back stack, it rebinds,
     * re-reads the settings other screens may change and chooses between a forced reload, the
     * banner and a quiet refresh. Otherwise it inflates, reads all stored identifiers, injects
     * dependencies, builds the lists and starts every initial request. Both paths then report
     * online status, attach listeners and check email verification.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebind path: ButterKnife is bound again to the cached view so the bound fields refer to
        // it. The shortcut value and the upgrade-dismissal flag are re-read because other screens
        // or popups can change them while this one is hidden.
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
            context = getActivity();
            getPushMuteStatus();
            myThreadsValue = (String) UniversalPreferences.getInstance().get("SharedPref_MyThreads", "");
            bUpgradePopupShown = (Boolean) UniversalPreferences.getInstance().get("SharedPref_UpgradePopup", false);
            // The filter icon turns yellow whenever MainActivity holds a non-empty thread-filter
            // array. This is checked on both paths because filters can change on other screens.
            if(context != null) {
                if (((MainActivity) context).jsonArrayThreadFilterValues != null && ((MainActivity) context).jsonArrayThreadFilterValues.length() != 0) {
                    imageViewFilterNotification.setImageResource(R.drawable.forum_filter_icon_select_yellow);
                } else {
                    imageViewFilterNotification.setImageResource(R.drawable.ic_forum_filter);
                }
            }

            // Profile refresh in manager-option mode, at most once per pause/resume cycle. onPause
            // clears bUserApiStatus. If onResume already fetched, this is skipped.
            if(!bUserApiStatus) {
                bUserApiStatus = true;
                getUserInfo(true, false, false);
            }
            // After an item was opened (notificationItemClicked), only chatRefresh forces a
            // reload. Otherwise toRefresh, chatRefresh, isRecentFix or a visible banner does.
            // Example: item opened, toRefresh true, chatRefresh false gives no forced reload, so
            // the else branch below shows the banner instead.
            boolean bForceRefresh = false;
            if(notificationItemClicked) {
                if(chatRefresh) {
                    bForceRefresh = true;
                }
            } else {
                if(toRefresh || chatRefresh || isRecentFix) {
                    bForceRefresh = true;
                }
                if(rlNewNotification.getVisibility() == View.VISIBLE) {
                    bForceRefresh = true;
                }
            }

            Log.d(TAG, "onCreateView notificationItemClicked " + notificationItemClicked + " toRefresh " + toRefresh + " chatRefresh " + chatRefresh + " isRecentFix " + isRecentFix + " bForceRefresh " + bForceRefresh);
            // A forced reload clears both refresh flags, sets isBackPressed so the saved scroll
            // position is restored, hides the banner and reloads from offset 0 with progress,
            // replacing the list.
            if (bForceRefresh) {
                toRefresh = false;
                chatRefresh = false;
                isBackPressed = true;
                hideShowNotification(false);
                notificationCountUpdate();
                getDisplayNotificationData(true, false, true);
                collapsingToolbarLayout.setTitleEnabled(false);
            } else {
                // Counts are always refreshed. The feed is then either left alone with the banner
                // shown, or re-fetched quietly at the current OFFSET_1 and handed to the adapter's
                // updateList without replacing differentDataList.
                notificationCountUpdate();
                if(notificationItemClicked && toRefresh) {
                    hideShowNotification(true);
                } else {
                    getDisplayNotificationData(false, true, false);
                }
            }
            // Cleared after the decision so that the next return is judged afresh. onItemClickPost
            // and onProfileClickPost set it again.
            notificationItemClicked = false;
        } else {
            // First build: inflate, bind and load everything.
            view = inflater.inflate(R.layout.fragment_notification, container, false);
            unbinder = ButterKnife.bind(this, view);
            context = getActivity();

            notificationItemClicked = false;
            // A failure to open the database leaves the DAO fields null. checkProfanityCount tests
            // for that, and checkDbApis catches the resulting exceptions.
            try {
                AppDatabase appDatabase = AppDatabase.Companion.getInstance();
                mProfanityDao = appDatabase.getProfanityDao();
                mWorkstreamDatumDao = appDatabase.getWorkStreamDao();
                mMyStuffDataDao = appDatabase.getMyStuffDataDao();
                mGroupMessageDao = appDatabase.getGroupMessageDao();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The identifiers must be read before init and before any request, because init passes
            // domainType to the adapter and every call sends these values.
            userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            displayType = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            countryName = (String) UniversalPreferences.getInstance().get("SharedPref_CountryName", "");
            domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");
            myThreadsValue = (String) UniversalPreferences.getInstance().get("SharedPref_MyThreads", "");
            bUpgradePopupShown = (Boolean) UniversalPreferences.getInstance().get("SharedPref_UpgradePopup", false);

            String domainName = (String) UniversalPreferences.getInstance().get("SharedPref_business_Name", "");
            business_Name =domainName;
            textView_Domain_Name.setText(domainName);

            ((MahleApplication) ((Activity) context).getApplication()).getComponent().inject(this);
            getPushMuteStatus();
            // Runs after the dependency injection on the line above and after the preferences are
            // read. init builds the adapters, layout managers and the nested-scroll pager, which
            // later requests need.
            init();

            // Marks the profile as fetched for this cycle. bFirstTime true lets the upgrade popup
            // show even if the user dismissed it before.
            bUserApiStatus = true;
            getUserInfo(true, true, false);
            swipeRefreshLayoutNotification.setOnRefreshListener(this);
            notificationCountUpdate();
            // The feed is loaded with progress but without bForceClear. On a fresh build
            // differentDataList is empty, so appending the first page gives the same result as
            // replacing it.
            if(bDelayApi) {
                bDelayApi = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDisplayNotificationData(true, false, false);
                    }
                }, 2000);
            } else {
                getDisplayNotificationData(true, false, false);
            }
            collapsingToolbarLayout.setTitleEnabled(false);

            // Registers the stored push token with status 1. logoutMethod sends the same call with
            // 0. The listener ignores the outcome.
            TokenKeyPresenter tokenKeyPresenter = new TokenKeyPresenter(iapiServiceInterface, new TokenListener() {
                @Override
                public void success() {

                }

                @Override
                public void failure() {

                }
            });

            // Device label made of manufacturer and model joined by a space, sent with the token
            // registration.
            String mDeviceName = Build.MANUFACTURER + " "
                    + Build.MODEL;

            String version = DeviceUtil.getCurrentVersionName(context);
            String tokenValue = (String) UniversalPreferences.getInstance().get("shared_token_Id", "");
            String mAppVerionNew = DeviceUtil.getCurrentVersionCode(context);
            String mDeviceId = DeviceUtil.getDeviceId(context);
            tokenKeyPresenter.sendTokentoServer(tokenValue, userId, mDeviceName, mAppVerionNew, mDeviceId, domainId, 1, countryId);

            if(context != null) {
                if (((MainActivity) context).jsonArrayThreadFilterValues != null && ((MainActivity) context).jsonArrayThreadFilterValues.length() != 0) {
                    imageViewFilterNotification.setImageResource(R.drawable.forum_filter_icon_select_yellow);
                } else {
                    imageViewFilterNotification.setImageResource(R.drawable.ic_forum_filter);
                }
            }

            // Starts fetches for local caches (workstreams, my-stuff data, group messages) that
            // have no rows yet.
            checkDbApis();
            // Marks this tab as the current one. On the first build the check just below therefore
            // always passes.
            MahleApplication.tabPosition = 0;
        }
        // Reports online status with fixed arguments, except when tab position 2 is recorded.
        if (MahleApplication.tabPosition != 2) {
            MahleApplication.onlineStatusUpdate(iapiServiceInterface, userId, domainId, 102, 1, 0,
                    0, 2, 0, countryId, "", "", "");
        }

        // Runs on both paths because rebinding creates new bound view instances that need their
        // listeners again.
        listeners();

        // Silent check: no toast and no dialog cancel unless the status calls for one. It runs on
        // every view creation.
        checkEmailVerificationStatus(false, false);
        Log.d(TAG, "onCreateView bUpgradePopupShown " + bUpgradePopupShown);

        return view;
    }

    /**
     * Wires the header buttons, the feed's paging scroll listener and the banner. It is called on
     * each onCreateView, so it must not stack listeners.
     */
    private void listeners() {
        // Sets a static marker before opening the user's own profile, as onProfileClick does.
        imageViewProfile.setOnClickListener(v -> {
            MahleApplication.profileImageUpdate = "notification";
            ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileId(userId), true, true);
        });

        // The left title opens the action menu only in version 2. In version 1 it does nothing.
        tvTitleLeft.setOnClickListener(v -> {
            if(MahleApplication.appVersion == 2) {
                notificationMenu();
            }
        });

        // In version 1 this icon clears the feed at once. In version 2 init gives it a menu icon
        // and it opens the same action menu as the title.
        ivNotifyClear.setOnClickListener(v -> {
            if(MahleApplication.appVersion == 1) {
                clearNotificationData();
            } else {
                notificationMenu();
            }
        });

        // The shortcut depends on the My Threads value stored from the count response. "1" opens
        // MyThreadsActivity, "0" opens EscalationActivity and any other value does nothing.
        ivChartShortcut.setOnClickListener(v -> {
            if (myThreadsValue.equalsIgnoreCase("1")) {
                startActivity(new Intent(context, MyThreadsActivity.class));
            } else if (myThreadsValue.equalsIgnoreCase("0")) {
                startActivity(new Intent(context, EscalationActivity.class));
            }
        });

        ivToolSearch.setOnClickListener(v -> {
            EnhancedSearchFragment enhancedSearchFragment = EnhancedSearchFragment.newInstance(1);
            ((MainActivity) getActivity()).switchFragment(enhancedSearchFragment, true, true);
        });

        // The previous listener is removed first. Otherwise every rebind would add another
        // listener, and each of them would request the next page on the same scroll.
        if (notificationScrollListener != null) {
            recyclerViewNotification.removeOnScrollListener(notificationScrollListener);
        }
        notificationScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                userScrolled = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount_1 = recyclerView.getChildCount();
                totalItemCount_1 = layoutManagerNotification.getItemCount();
                firstVisibleItem_1 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                int totalItemCount_pagination1 = totalItemCount_1;
                int totalNotificationCount_1 = mTotalListCount;
                int visibleItemCount11 = visibleItemCount_1;
                int pastVisibleItems_1 = firstVisibleItem_1;
                // Set by a feed load made with progress shown. The first scroll callback after it
                // closes the progress dialog.
                if(bHideProgress) {
                    MahleApplication.closeProgress();
                    bHideProgress = false;
                }
                // Paging needs at least LIMIT_1 items loaded, the last item reached and fewer
                // items than the total. Example: 10 loaded, 5 visible starting at position 5 gives
                // 5+5 == 10. If the total is 23, OFFSET_1 becomes 10 and the next page is
                // appended. When offline, a toast is shown on every scroll callback.
                if (MahleApplication.isNetworkConnected(context)) {
                    if (totalItemCount_pagination1 >= LIMIT_1) {
                        if (userScrolled && (visibleItemCount11 + pastVisibleItems_1) == totalItemCount_pagination1) {
                            if (totalItemCount_pagination1 < totalNotificationCount_1) {
                                userScrolled = false;
                                OFFSET_1 = OFFSET_1 + LIMIT_1;
                                getDisplayNotificationData(false, false, false);
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        };
        recyclerViewNotification.addOnScrollListener(notificationScrollListener);

        // The banner reloads exactly as a forced refresh does: hide it, update the counts and
        // reload from offset 0, replacing the list.
        rlNewNotification.setOnClickListener(v -> {
            hideShowNotification(false);
            notificationCountUpdate();
            getDisplayNotificationData(true, false, true);
        });


    }

    /**
     * Creates the mute preference with false if it is missing, copies it into bPushMuteStatus and
     * shows the mute icon only while it is true. Errors, including a missing icon view, are caught
     * and logged.
     */
    private void getPushMuteStatus() {
        try {
            if(!UniversalPreferences.getInstance().contains("SharedPref_Push_Mute")) {
                UniversalPreferences.getInstance().put("SharedPref_Push_Mute", false);
            }
            bPushMuteStatus = (boolean) UniversalPreferences.getInstance().get("SharedPref_Push_Mute", false);
            if(bPushMuteStatus) {
                ivNotifyMute.setVisibility(View.VISIBLE);
            } else {
                ivNotifyMute.setVisibility(View.GONE);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point for push handling. It is forwarded only when an instance is set; onResume
     * sets it and onDestroy clears it. Between onPause and onDestroy it is still delivered, with
     * userInNotification false.
     */
    public static void onPushNotificationReceived(int type) {
        if (NotificationFragment.instance != null) {
            NotificationFragment.instance.refreshNotifications(type);
        }
    }

    /**
     * type 1, or a pending toRefresh, runs the full refresh. type 0 only updates the counts. Any
     * other type with toRefresh false does nothing.
     */
    private void refreshNotifications(int type) {
        if (toRefresh || type == 1) {
            toRefresh = false;
            isBackPressed = true;
            notificationCountUpdate();
            Log.d(TAG, "refreshNotifications firstVisibleItem_1 " + firstVisibleItem_1 + " isRecentFix " + isRecentFix + " userInNotification " + userInNotification + " notificationItemClicked " + notificationItemClicked);
            // Shows the banner instead of reloading when the user is on this screen, scrolled away
            // from the top and not on the thread list, or has just opened an item. Example: first
            // visible position 7 shows the banner; position 0 reloads at once.
            if ((firstVisibleItem_1 != 0 && !isRecentFix && userInNotification) || notificationItemClicked) {
                hideShowNotification(true);
            } else {
                getDisplayNotificationData(true, false, true);
                hideShowNotification(false);
            }
            collapsingToolbarLayout.setTitleEnabled(false);
        } else if (type == 0) {
            notificationCountUpdate();
        }
    }

    /**
     * Changes visibility on the UI thread because push callbacks can arrive from elsewhere. If the
     * fragment has no activity, the call on the null result throws and is caught here.
     */
    private void hideShowNotification(boolean bShow) {
        try {
            getActivity().runOnUiThread(() -> {
                if (rlNewNotification != null) {
                    if (bShow) {
                        rlNewNotification.setVisibility(View.VISIBLE);
                    } else {
                        rlNewNotification.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to resend the verification mail. On a body with "status", it closes the
     * verification dialog. If "isVerified" is 1 it re-checks the status; otherwise it shows the
     * server's message in dialogEmailSent, whose button reopens the verification popup. Parse
     * errors are ignored.
     */
    private void resendVerificationEmail() {
        if (MahleApplication.isNetworkConnected(context)) {
            userVerificationPresenterResend = new UserVerificationPresenter(iapiServiceInterface, new CommonListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    try {
                        MahleApplication.closeProgress();
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.has("status")) {
                                String status = jsonObject.getString("status");
                                int isVerified = jsonObject.getInt("isVerified");
                                String result = jsonObject.getString("result");
                                cancelVerificationDialog();
                                if (isVerified == 1) {
                                    checkEmailVerificationStatus(false, false);
                                } else {
                                    dialogEmailSent(result, false);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void failure() {
                    MahleApplication.closeProgress();
                }
            });
            userVerificationPresenterResend.resendVerificationEmail(userId, domainId, countryId);
        } else {
            Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * updateStatus "1" with an empty email confirms the current address; "0" with a new address
     * replaces it. On success the chain goes on to resendVerificationEmail, which closes the
     * progress dialog. That is why the early return skips the close below.
     */
    private void updateVerifyEmail(String newEmail, String updateStatus) {
        if (MahleApplication.isNetworkConnected(context)) {
            UserVerificationPresenter presenter = new UserVerificationPresenter(iapiServiceInterface, new CommonListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.has("status")) {
                                String status = jsonObject.getString("status");
                                String result = jsonObject.getString("result");
                                resendVerificationEmail();
                                return;
                            }
                        }
                        MahleApplication.closeProgress();
                    } catch (Exception e) {
                        MahleApplication.closeProgress();
                    }
                }

                @Override
                public void failure() {
                    MahleApplication.closeProgress();
                }
            });
            MahleApplication.showProgress(context);
            presenter.updateUserSignupInfo(userId, domainId, "", newEmail, updateStatus, countryId);
        } else {
            Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * bToast shows the server's result text, and bContinueApi closes the verification dialog
     * first. The response then decides between a deactivation notice that leads to logout,
     * AccountVerifiedFragment, updating the open popup, or opening the popup for an unverified
     * account. Missing required keys throw and are ignored.
     */
    private void checkEmailVerificationStatus(boolean bToast, boolean bContinueApi) {
        if (MahleApplication.isNetworkConnected(context)) {
            userVerificationPresenterEmailVerify = new UserVerificationPresenter(iapiServiceInterface, new CommonListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    try {
                        MahleApplication.closeProgress();
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.has("status")) {
                                String status = jsonObject.getString("status");
                                String result = jsonObject.getString("result");
                                int isAccountActive = jsonObject.getInt("IsAccountActive");
                                int popUpVerified = jsonObject.getInt("popupVerified");
                                int waitingForApproval = jsonObject.optInt("waitingforApproval");

                                if (bToast) {
                                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                                }
                                if (bContinueApi) {
                                    cancelVerificationDialog();
                                }
                                if (status.equalsIgnoreCase("Success")) {
                                    // An inactive account shows the server's deactivation message
                                    // in logout mode, which logs out after 3 seconds unless the
                                    // button is pressed first.
                                    if (isAccountActive == 0) {
                                        String deActiveMessage = jsonObject.getString("deActiveMessage");
                                        dialogEmailSent(deActiveMessage, true);
                                    } else {
                                        verificationStatus = "1";
                                        boolean bPopupVerifiedCall = false;
                                        // popupVerified 0 goes straight to
                                        // AccountVerifiedFragment. Otherwise an open popup is
                                        // marked verified and, when the user asked via the
                                        // continue button, closed. If neither navigated away and
                                        // waitingforApproval is 1, the fragment opens in approval
                                        // mode.
                                        if (popUpVerified == 0) {
                                            bPopupVerifiedCall = true;
                                            callAccountVerfiedManagerScreen(false);
                                        } else if (isdialogVerificationCreated) {
                                            textViewVerification.setText("Mail Verified");
                                            if (bToast) {
                                                bPopupVerifiedCall = true;
                                                cancelVerificationDialog();
                                            }
                                        }
                                        if (!bPopupVerifiedCall && waitingForApproval == 1) {
                                            callAccountVerfiedManagerScreen(true);
                                        }
                                    }
                                } else {
                                    verificationStatus = "0";
                                    if (!isdialogVerificationCreated) {
                                        cancelVerificationDialog();
                                        verificationPopUp();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void failure() {
                    MahleApplication.closeProgress();
                }
            });
            userVerificationPresenterEmailVerify.emailVerificationStatus(userId, mEncodedUserId, domainId, "", countryId);
        } else {
            Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The only upgrade dialog. upgradePopup dismisses an existing one before replacing it, and
     * getUserInfo dismisses it when no newer version exists.
     */
    Dialog dialogUpgrade = null;
    /**
     * True from verificationPopUp until cancelVerificationDialog. It stops a second popup from
     * being built and tells the status check whether to update the open one.
     */
    boolean isdialogVerificationCreated = false;

    /**
     * Builds a full-screen, non-cancelable dialog with three panels: the main view with its
     * continue row, an email-confirm panel and an email-edit panel. Clicks swap their visibility,
     * and a profile request fills in the name, email and stage name. Any exception while building
     * is caught and printed, with no dialog shown.
     */
    private void verificationPopUp() {
        try {
            isdialogVerificationCreated = true;
            dialogVerification = new Dialog(context, R.style.Dialog);
            dialogVerification.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogVerification.setContentView(R.layout.user_verification_popup);
            dialogVerification.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogVerification.setCancelable(false);

            final ImageView imageViewProfile = (ImageView) dialogVerification.findViewById(R.id.imageViewProfileVerification);
            final MyTextView_Roboto_Regular textViewName = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.user_verify_tv_firstName);
            final MyTextView_Roboto_Regular textViewEmail = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.textViewEmail);
            final MyTextView_Roboto_Regular textViewStagName = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.textViewStageName);

            final MyTextView_Roboto_Regular user_verify_tv_returnLogin = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.user_verify_tv_return_login);
            final LinearLayout user_verify_ll_verifyPopup = (LinearLayout) dialogVerification.findViewById(R.id.user_verify_ll_verify_popup);
            final LinearLayout user_verify_ll_continue = (LinearLayout) dialogVerification.findViewById(R.id.user_verify_ll_continue);
            final RelativeLayout user_verify_rl_confirmEmail = (RelativeLayout) dialogVerification.findViewById(R.id.user_verify_rl_confirm_email);
            final RelativeLayout user_verify_rl_EditEmail = (RelativeLayout) dialogVerification.findViewById(R.id.user_verify_edit_email_rl);
            final ImageView user_verify_iv_confirmClose = (ImageView) dialogVerification.findViewById(R.id.user_verify_iv_confirm_close);

            final MyTextView_Roboto_Regular user_verify_tv_sentEmail = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.user_verify_tv_sent_email);

            final MyTextView_Roboto_Regular user_verify_tv_confirmEmail = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.user_verify_tv_confirm_email);
            final MyTextView_Roboto_Regular user_verify_tv_editEmail = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.user_verify_tv_edit_email);
            final ImageView user_verify_iv_editClose = (ImageView) dialogVerification.findViewById(R.id.user_verify_edit_email_iv_close);
            final EditText user_verify_edit_email_et = (EditText) dialogVerification.findViewById(R.id.user_verify_edit_email_et);
            final MyTextView_Roboto_Regular user_verify_tv_editSubmit = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.user_verify_edit_email_tv_submit);

            textViewVerification = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.textViewVerificationEmail);
            final MyTextView_Roboto_Regular textViewContinue = (MyTextView_Roboto_Regular) dialogVerification.findViewById(R.id.textViewContinue);
            // The underlined prompt opens the confirm panel. checkEmailVerificationStatus later
            // replaces its text with "Mail Verified".
            String text = "Did not get the Verification Email?";
            SpannableString content = new SpannableString(text);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            textViewVerification.setText(content);

            // Starts on the main panel with the continue row, and both email panels hidden.
            user_verify_ll_verifyPopup.setVisibility(View.VISIBLE);
            user_verify_ll_continue.setVisibility(View.VISIBLE);
            user_verify_rl_confirmEmail.setVisibility(View.GONE);
            user_verify_rl_EditEmail.setVisibility(View.GONE);

            // "Return to login" logs the user out through the same server call as the other logout
            // paths.
            user_verify_tv_returnLogin.setOnClickListener(v1 -> {
                logoutMethod();
            });

            textViewVerification.setOnClickListener(v1 -> {
                user_verify_ll_continue.setVisibility(View.GONE);
                user_verify_rl_confirmEmail.setVisibility(View.VISIBLE);
            });

            // While unverified, continue re-checks with a toast. Once verified, it closes the
            // popup and opens AccountVerifiedFragment.
            textViewContinue.setOnClickListener(v1 -> {
                if (verificationStatus.equalsIgnoreCase("0")) {
                    checkEmailVerificationStatus(true, false);
                } else {
                    cancelVerificationDialog();
                    callAccountVerfiedManagerScreen(false);
                }
            });

            user_verify_iv_confirmClose.setOnClickListener(v1 -> {
                user_verify_ll_continue.setVisibility(View.VISIBLE);
                user_verify_rl_confirmEmail.setVisibility(View.GONE);
            });

            // Confirming the existing address sends an empty email with status "1", then triggers
            // the resend chain.
            user_verify_tv_confirmEmail.setOnClickListener(v1 -> {
                updateVerifyEmail("", "1");
            });

            // The main panel is made INVISIBLE rather than GONE, so it keeps its space while the
            // edit panel shows. Closing the edit panel restores it.
            user_verify_tv_editEmail.setOnClickListener(v1 -> {
                user_verify_ll_verifyPopup.setVisibility(View.INVISIBLE);
                user_verify_rl_EditEmail.setVisibility(View.VISIBLE);
            });

            user_verify_iv_editClose.setOnClickListener(v1 -> {
                user_verify_ll_verifyPopup.setVisibility(View.VISIBLE);
                user_verify_rl_EditEmail.setVisibility(View.GONE);
            });

            TextWatcher textWatcher_Search = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // The submit button looks enabled (alpha 255) only for a non-empty, valid address
                // that differs, ignoring case, from the one in profileLandData; otherwise it is
                // dimmed to 50.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.length() > 0 && emailValidator(s.toString()) && !profileLandData.getEmailAdress().equalsIgnoreCase(s.toString())) {
                        user_verify_tv_editSubmit.getBackground().setAlpha(255);
                    } else {
                        user_verify_tv_editSubmit.getBackground().setAlpha(50);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            user_verify_edit_email_et.addTextChangedListener(textWatcher_Search);

            // The same checks are repeated on click, so tapping the dimmed button sends nothing.
            user_verify_tv_editSubmit.setOnClickListener(v1 -> {
                String newEmail = user_verify_edit_email_et.getText().toString();
                if(!DeviceUtil.isEmptyString(newEmail) && emailValidator(newEmail) && !profileLandData.getEmailAdress().equalsIgnoreCase(newEmail)) {
                    updateVerifyEmail(newEmail, "0");
                }
            });

            // Profile request that fills the dialog. The progress dialog is closed only on a
            // successful response or on failure. Offline, only a toast is shown and the dialog
            // still opens.
            if (MahleApplication.isNetworkConnected(context)) {
                MahleApplication.showProgress(context);
                String mAppVerionNew = DeviceUtil.getCurrentVersionCode(context);
                String mDeviceId = DeviceUtil.getDeviceId(context);
                iapiServiceInterface.getProfilePageLand("dG9wZml4MTIz", userId, domainId,
                        "1", mDeviceId, mAppVerionNew, countryId).enqueue(new Callback<ProfileLandingPage>() {
                    @Override
                    public void onResponse(Call<ProfileLandingPage> call, Response<ProfileLandingPage> response) {
                        if (response.isSuccessful()) {
                            MahleApplication.closeProgress();
                            // Kept so that a later AccountVerifiedFragment receives the
                            // manager-list option from this response.
                            showManagerListOption = (response.body() != null) ? response.body().getShowManagerListOption() : 0;

                            profileLandData = response.body().getData();
                            textViewEmail.setText(profileLandData.getEmailAdress());
                            // The address is wrapped in a colored font tag and rendered through
                            // updateHtmlContent.
                            String text = "We sent the email to <br> <font color=#ffb338>" + profileLandData.getEmailAdress() + "</font> ";
                            updateHtmlContent(user_verify_tv_sentEmail, text);
                            user_verify_edit_email_et.setText(profileLandData.getEmailAdress());
                            // StageName

                            String mStageName = (profileLandData.getUsername());
                            textViewStagName.setText(mStageName);
                            // The stage name is also stored for other screens, as getUserInfo
                            // does.
                            UniversalPreferences.getInstance().put("SharedPref_UserName", mStageName);

                            String name = profileLandData.getFirstName() + " " + profileLandData.getLastName();
                            textViewName.setText(name);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileLandingPage> call, Throwable t) {
                        t.printStackTrace();
                        MahleApplication.closeProgress();
                    }
                });
            } else {
                Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

            // Copies the window's attributes and stretches them to fill the screen before showing.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogVerification.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogVerification.getWindow().setAttributes(layoutParams);
            dialogVerification.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On SDK levels above N, the two-argument Html.fromHtml with compact mode is used; on older
     * levels, the one-argument form.
     */
    private void updateHtmlContent(MyTextView_Roboto_Regular textView, String text) {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }

    private boolean emailValidator(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+" + "(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*"
                + "(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);

        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * The open flag is cleared before dismissing, so it is reset even if dismiss throws. Errors
     * are ignored.
     */
    private void cancelVerificationDialog() {
        try {
            isdialogVerificationCreated = false;
            if (dialogVerification != null) {
                dialogVerification.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes any progress dialog and opens AccountVerifiedFragment. The fragment receives the
     * manager-list option from the last profile response and whether the account still waits for
     * approval.
     */
    private void callAccountVerfiedManagerScreen(boolean bApproval) {
        MahleApplication.closeProgress();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_MANAGER_OPTION", showManagerListOption);
        bundle.putBoolean("KEY_WAITING_APPROVAL", bApproval);

        Fragment fragment = new AccountVerifiedFragment();
        fragment.setArguments(bundle);
        ((MainActivity) getActivity()).switchFragment(fragment, true, true);
    }

    /**
     * Shows a message dialog. With bLogout its button logs out, and a 3-second timer also logs out
     * unless the button was pressed. Without it, the button closes this dialog and rebuilds the
     * verification popup from scratch.
     */
    public void dialogEmailSent(String msg, boolean bLogout) {
        try {
            Log.d(TAG, "dialogEmailSent ");
            dialogVerifyEmail = new Dialog(context, R.style.Dialog);
            dialogVerifyEmail.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogVerifyEmail.setContentView(R.layout.dialog_login_success);
            dialogVerifyEmail.setCancelable(true);
            dialogVerifyEmail.setCanceledOnTouchOutside(false);

            MyTextView_Roboto_Regular dialog_loginsuccess_txt_heading = (MyTextView_Roboto_Regular) dialogVerifyEmail.findViewById(R.id.dialog_login_tv_found);
            MyTextView_Roboto_Regular dialog_loginsuccess_txt_main_text = (MyTextView_Roboto_Regular) dialogVerifyEmail.findViewById(R.id.dialog_login_tv_url);
            MyTextView_Roboto_Regular dialog_loginsuccess_txt_sub_text = (MyTextView_Roboto_Regular) dialogVerifyEmail.findViewById(R.id.dialog_login_tv_domain);
            MyTextView_Roboto_Regular dialog_loginsuccess_txt_button_text = (MyTextView_Roboto_Regular) dialogVerifyEmail.findViewById(R.id.dialog_login_tv_ok);

            dialog_loginsuccess_txt_main_text.setVisibility(View.GONE);
            dialog_loginsuccess_txt_sub_text.setVisibility(View.GONE);

            dialog_loginsuccess_txt_heading.setText(msg);
            dialog_loginsuccess_txt_button_text.setOnClickListener(v -> {
                if(bLogout) {
                    bLogoutClicked = true;
                    logoutMethod();
                } else {
                    dialogVerifyEmail.dismiss();
                    cancelVerificationDialog();
                    verificationPopUp();
                }
            });
            if(bLogout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!bLogoutClicked) {
                            logoutMethod();
                        }
                    }
                }, 3000);
            }
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogVerifyEmail.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogVerifyEmail.getWindow().setAttributes(layoutParams);
            dialogVerifyEmail.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when the logout button is pressed, so the 3-second timer in dialogEmailSent does not
     * call logoutMethod again.
     */
    private boolean bLogoutClicked = false;

    /**
     * Forced-logout dialog used when the profile response has logoutUser 1. It can't be cancelled,
     * and its only button logs out. An empty message keeps the layout's default text; otherwise
     * the message is rendered as HTML.
     */
    public void dialogLogout(String msg) {
        try {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_success);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            RelativeLayout dialog_success_rl_main = (RelativeLayout) dialog.findViewById(R.id.dialog_success_rl_main);
            RelativeLayout dialog_success_rl_bg = (RelativeLayout) dialog.findViewById(R.id.dialog_success_rl_bg);
            ImageView dialog_success_iv = (ImageView) dialog.findViewById(R.id.dialog_success_iv);
            MyTextView_Roboto_Regular dialog_success_tv_msg = (MyTextView_Roboto_Regular) dialog.findViewById(R.id.dialog_success_tv_msg);
            LinearLayout dialog_success_ll_ok = (LinearLayout) dialog.findViewById(R.id.dialog_success_ll_ok);
            MyTextView_Roboto_Bold dialog_success_tv_ok = (MyTextView_Roboto_Bold) dialog.findViewById(R.id.dialog_success_tv_ok);

            dialog_success_rl_main.setBackgroundColor(ContextCompat.getColor(context, R.color.black_65_opacity));
            dialog_success_rl_bg.setBackgroundResource(R.drawable.round_rectangle_white_20);
            dialog_success_iv.setImageResource(R.drawable.ic_logout_red_svg);
            dialog_success_ll_ok.setBackgroundResource(R.drawable.round_rectangle_blue13_30);

            dialog_success_tv_ok.setText("Logout");
            dialog_success_tv_ok.setTextColor(ContextCompat.getColor(context, R.color.white_color));
            dialog_success_tv_msg.setTextColor(ContextCompat.getColor(context, R.color.edittext_color));
            dialog_success_tv_ok.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_logout_white_svg), null);

            if(!DeviceUtil.isEmptyString(msg)) {
                updateHtmlContent(dialog_success_tv_msg, msg);
            }

            dialog_success_ll_ok.setOnClickListener(v -> {
                logoutMethod();
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "dialogLogout Exception2 " + e);
            e.printStackTrace();
        }
    }

    OnlineUserStatusPresenter onlineUserLogoutStatus;

    /**
     * Sends the server logout first. Local state is wiped only on a successful response: close the
     * email dialog, deregister the push token with status 0, reset the endpoint, clear all
     * preferences and drafts, empty the database tables and cache files, then restart MainActivity
     * in a new task. On failure nothing local changes.
     */
    private void logoutMethod() {
        onlineUserLogoutStatus = new OnlineUserStatusPresenter(iapiServiceInterface, new OnlineUserStatusListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        if(dialogVerifyEmail!=null) {
                            dialogVerifyEmail.dismiss();
                        }
                        TokenKeyPresenter tokenKeyPresenter = new TokenKeyPresenter(iapiServiceInterface, new TokenListener() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failure() {

                            }
                        });

                        String mDeviceName = Build.MANUFACTURER + " "
                                + Build.MODEL;

                        String version = DeviceUtil.getCurrentVersionName(context);
                        String tokenValue = (String) UniversalPreferences.getInstance().get("shared_token_Id", "");
                        String mAppVerion = DeviceUtil.getCurrentVersionCode(context);
                        String mDeviceId = DeviceUtil.getDeviceId(context);
                        tokenKeyPresenter.sendTokentoServer(tokenValue, userId, mDeviceName, mAppVerion, mDeviceId, domainId, 0, countryId);

                        MahleApplication.isAPPDeepLink = false;
                        UniversalPreferences.getInstance().remove("_SharedUserId");
                        UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item");
                        UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item_Name");
                        UniversalPreferences.getInstance().remove("SharedPref_roleId");
                        UniversalPreferences.getInstance().remove("SharedPref_CountryId");
                        UniversalPreferences.getInstance().remove("SharedPref_CountryName");
                        UniversalPreferences.getInstance().remove("SharedPref_Gts_Access_Data");
                        // END_POINTS is set from the value just written, so the endpoint survives
                        // the full clear() that follows.
                        UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url", AppConfig.TECH_PRO_URL);
                        String selectedURL = (String) UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
                        UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id", "mobile");
                        AppConfig.END_POINTS = selectedURL;

                        UniversalPreferences.getInstance().clear();
                        new WorkStreamGroupChatPreferences(MahleApplication.getInstance()).clearDraft();

                        // The table deletions run on the database runner and are not awaited, so
                        // the restart below can begin before they finish.
                        DatabaseRunner.INSTANCE.post(() -> {
                            AppDatabase appDatabase = AppDatabase.Companion.getInstance();
                            appDatabase.getWorkStreamDao().deleteAll();
                            appDatabase.getMyStuffDataDao().deleteAll();
                            appDatabase.getThreadReplyDao().deleteAll();
                            appDatabase.getWorkStreamChatDao().deleteAll();
                            appDatabase.getNewThreadDraftDao().deleteAll();
                            appDatabase.getGroupMessageDao().deleteAll();
                            appDatabase.getGroupMessageListDao().deleteAll();
                            appDatabase.getHomePageDao().deleteAll();
                            appDatabase.getProfanityDao().deleteAll();
                        });
                        DeviceUtil.deleteCache(context, true);
                        DeviceUtil.deleteAllFileFolders(context);
                        DeviceUtil.deleteInternalDocumentFiles(context);

                        // These flags clear the whole task, so no screen of the signed-out session
                        // stays on the back stack.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
            }
        });
        // The user and domain are read again from preferences rather than from the fields, but the
        // country still comes from the field.
        String userID = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        String domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        String mAppVerion = DeviceUtil.getCurrentVersionCode(context);
        String mDeviceId = DeviceUtil.getDeviceId(context);
        onlineUserLogoutStatus.logoutStatus(userID, domainId, mDeviceId, mAppVerion, countryId);
    }

    /**
     * Pull-to-refresh does a full reload from offset 0. The spinner is turned off by the response
     * handler on success, error or failure.
     */
    @Override
    public void onRefresh() {
        hideShowNotification(false);
        swipeRefreshLayoutNotification.setRefreshing(true);
        notificationCountUpdate();
        getDisplayNotificationData(true, false, true);
        collapsingToolbarLayout.setTitleEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Publishes this instance for push handling, restores the bottom bar and floating menu, and
     * redraws the feed if an item was marked read. It then updates the upgrade indicator and
     * feature popup and runs the once-per-cycle profile check. If the screen was on at the last
     * pause and is on now, stored upgrade notes may be shown first.
     */
    @Override
    public void onResume() {
        super.onResume();
        instance = this;
        NotificationFragment.userInNotification = true;

        if (context != null) {
            ((MainActivity) context).bottombar.setVisibility(View.VISIBLE);

            if (domainType.equalsIgnoreCase("2")) {
                ((MainActivity) context).rlFloatingMenu.setVisibility(View.VISIBLE);
            } else {
                ((MainActivity) context).rlFloatingMenu.setVisibility(View.GONE);
            }
        }
        // After an item was marked read, the recycled views are dropped and the adapter is
        // notified, so the rows rebind with their read styling.
        if (bReadStatus) {
            try {
                recyclerViewNotification.getRecycledViewPool().clear();
            } catch (Exception e) {
            }
            try {
                notificationDisplayAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateAppUpdateMenu();

        checkFeatureUpdate();
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = powerManager.isInteractive();
            // bAutoLogout true makes getUserInfo act only on a forced logout. The upgrade popup is
            // shown here instead, from notes stored by an earlier response, and only when the
            // stored notes are not empty and an update applies.
            if(!bUserApiStatus) {
                if (bScreenLaunched && isScreenOn) {
                    bUserApiStatus = true;
                    String mobileAndroidUpgradeModifiedNotes = (String) UniversalPreferences.getInstance().get("SharedPref_UpgradeNotes", "");
                    if (!DeviceUtil.isEmptyString(mobileAndroidUpgradeModifiedNotes)) {
                        AndroidUpdates mAndroidUpdates = DeviceUtil.getAndroidUpdatesFromString(mobileAndroidUpgradeModifiedNotes);
                        if (mAndroidUpdates.getNotes() != null && mAndroidUpdates.getNotes().size() > 0 && MahleApplication.checkVersionUpdate(context)) {
                            upgradePopup(mAndroidUpdates);
                        }
                    }
                }
                bUserApiStatus = true;
                getUserInfo(true, false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position saved in onPause. The next load that finds isBackPressed set scrolls to it and
     * resets it to 0.
     */
    int scrollPosition;

    /**
     * Saves the position of the list in use: the first fully visible notification when the feed
     * has items, otherwise the first visible thread row. It also re-arms the profile fetch for the
     * next resume.
     */
    @Override
    public void onPause() {

        super.onPause();
        NotificationFragment.userInNotification = false;
        if (currentCount != 0) {
            scrollPosition = ((LinearLayoutManager) recyclerViewNotification.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else {
            scrollPosition = ((LinearLayoutManager) recyclerViewItems.getLayoutManager()).findFirstVisibleItemPosition();
        }
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = powerManager.isInteractive();
            if(isScreenOn) {
                bScreenLaunched = true;
            }
            bUserApiStatus = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The static instance is cleared only if it still points here, so a newer instance that
     * already resumed stays registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bScreenLaunched = false;
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Shows MainActivity's floating "app update" label whenever the application class reports an
     * available update. Errors are ignored.
     */
    private void updateAppUpdateMenu() {
        try {
            updateFloatAppUpdate(MahleApplication.checkVersionUpdate(context));
        } catch (Exception e) {
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    /**
     * mEachPageitemCount adds up the threads received by getNotificationdata. isBackPressed asks
     * the next load to restore scrollPosition. differentDataList is the list the feed adapter was
     * built on, so replacing the reference needs a new adapter, while appending needs only a
     * notify. notificationUrlInfoList caches each thread's profile-image info.
     */
    int mEachPageitemCount = 0;
    boolean isBackPressed = false;
    List<Notification_Display_Data> differentDataList = new ArrayList<>();
    private ArrayList<CommonUrlInfo> notificationUrlInfoList = new ArrayList<>();

    @Override
    public ViewModelStore getViewModelStore() {
        return super.getViewModelStore();
    }

    /**
     * This Method is for updating Unread Notifications Count
     */
    public void notificationCountUpdate() {
        notificationCountPresenter = new NotificationCountPresenter(iapiServiceInterface
                , new NotificationCountListener() {
            @Override
            public void success(Notification_Count_Response response) {
                try {
                    if (response.getStatus().equalsIgnoreCase("Success")) {
                        count_data = response.getData();
                        if(getActivity() != null) {
                            // bReset is true here, so the badge is set to 0 before the real count.
                            updateBottomBarBadge(1, count_data.getTotalCount(), true, false);
                        }
                        UniversalPreferences.getInstance().put("SharedPref_AndroidVersion", count_data.getAndroidVersion());
                        UniversalPreferences.getInstance().put("SharedPref_VersionCode", count_data.getVersionCode());
                        UniversalPreferences.getInstance().put("SharedPref_MyThreads", count_data.getMyThreads() + "");
                        updateAppUpdateMenu();
                        // Updates the shortcut's target at once, besides storing it for later
                        // rebinds.
                        myThreadsValue = count_data.getMyThreads() + "";
                    }
                } catch (Exception e) {
                    Log.e(TAG, "notificationCountUpdate Exception " + e);
                }
            }

            @Override
            public void failure(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        notificationCountPresenter.getNotificationCount(userId, domainId, countryId);

        new AnnouncementCountPresenter(iapiServiceInterface, new AnnouncementCountListerner() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.has("status")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // An empty or "0" total_count gives 0. Anything else is parsed as an
                        // integer; a non-numeric value throws and is caught, leaving the badge
                        // unchanged.
                        String totalCount = object.optString("total_count");
                        int totalAnnouncement;
                        if(!DeviceUtil.isEmptyString(totalCount) && !totalCount.equalsIgnoreCase("0")) {
                            totalAnnouncement = Integer.valueOf(totalCount);
                        } else {
                            totalAnnouncement = 0;
                        }
                        updateBottomBarBadge(3, totalAnnouncement, false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable throwable) {
                throwable.printStackTrace();
            }
        }).announcementCount(userId, domainId, countryId);

        new NotificationCountPresenter(iapiServiceInterface, new CommonListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.has("status")) {
                        // A missing "total" gives 0 through optInt, and negative values are
                        // clamped to 0.
                        int totalChatCount = jsonObject.optInt("total");
                        if(totalChatCount <= 0) {
                            totalChatCount = 0;
                        }
                        updateBottomBarBadge(4, totalChatCount, false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure() {
            }
        }).getChatUnreadCount(userId, domainId, countryId);
    }

    /**
     * Resets the unread count on the server and, if that succeeds, removes the badge from the
     * notifications tab.
     */
    public void notificationCountReset() {
        NotificationCountPresenter presenter1 = new NotificationCountPresenter(iapiServiceInterface
                , new NotificationCountListener() {
            @Override
            public void success(Notification_Count_Response response) {
                if (response.getStatus().equalsIgnoreCase("Success")) {
                    updateBottomBarBadge(1, 0, false, true);
                }
            }

            @Override
            public void failure(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        presenter1.resetNotificationCount(userId, domainId, countryId);
    }

    /**
     * The search box only acts as a button. It records in MainActivity which screen started the
     * search, then opens ThreadSearchFragment.
     */
    @OnClick({R.id.editTextNotificationSearch})
    public void onClick(EditText editText) {
        switch (editText.getId()) {
            case R.id.editTextNotificationSearch: {
                if (context != null) {
                    ((MainActivity) context).searchCloseText = "notification_search";
                    ((MainActivity) context).switchFragment(ThreadSearchFragment.newInstance(), true, true);
                }
            }
            break;

            default:
                break;
        }
    }


    /**
     * The filter icon opens MainActivity's filter UI. The two plus icons start MainActivity's
     * share flow and new-thread flow.
     */
    @OnClick({R.id.imageViewNotificationFilter, R.id.imageViewPlusDrawer, com.collabtic.mahleforum.R.id.ivPlus})
    public void onClick(ImageView imageView) {
        switch (imageView.getId()) {
            case R.id.imageViewNotificationFilter:
                ((MainActivity) context).FilterFunctionality();
                break;
            case R.id.imageViewPlusDrawer: {
                if (context != null) {
                ((MainActivity) context).sharedFix();
                }
            }
            break;
            case com.collabtic.mahleforum.R.id.ivPlus: {
                if (context != null) {
                    ((MainActivity) context).newThread2("");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * When the static FragmentUtil flag (or this instance's flag) is set, a zero-length animation
     * replaces the transition. The static flag is cleared, so it skips only one transition.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (sDisableFragmentAnimations || FragmentUtil.sDisableFragmentAnimations) {
            // Skip the transition with an empty zero-length animation
            FragmentUtil.sDisableFragmentAnimations = false;
            Animation animation = new Animation() {
            };
            animation.setDuration(0);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the keyboard once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeviceUtil.hideKeyboard1((Activity) context);
    }

    /**
     * Thread list used for domain "0" when the feed is empty. It always requests the first page of
     * the "recentthread" type with the fixed filter built in init, turns each JSON thread into a
     * ThreadModel and appends it to threadModels. Later pages come from the nested-scroll
     * listener, which calls the presenter directly so that currentPage is not reset.
     */
    public void getNotificationdata() {

        notificationPresenter = new NotificationPresenter(iapiServiceInterface, new NotificationListener() {

            @Override
            public void suceess(retrofit2.Response<ResponseBody> result) {
                try {
                    // Marks the thread list as shown, so the next rebind or push reloads the feed.
                    isRecentFix = true;
                    if (result.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(result.body().string());
                        if (jsonObject.has("status")) {
                            String mStatus = jsonObject.getString("status");
                            if (mStatus.equalsIgnoreCase("Success")) {
                                JSONObject mDataObj = jsonObject.getJSONObject("data");
                                mTotalListCount = mDataObj.getInt("total");

                                // The progress dialog is closed early when nothing was loaded yet.
                                // It is also closed after parsing.
                                if (threadModels.size() == 0) {
                                    MahleApplication.closeProgress();
                                }
                                JSONArray mThreadArray = mDataObj.getJSONArray("thread");
                                String mThreadArrStr = mThreadArray.toString();

                                mEachPageitemCount = mEachPageitemCount + mThreadArray.length();

                                // A total of 0 empties the list and shows the no-threads layout.
                                // Any other total shows the list.
                                if (mTotalListCount == 0) {
                                    threadModels.clear();
                                    linearLayoutNoThreads.setVisibility(View.VISIBLE);
                                    recyclerViewItems.setVisibility(View.GONE);
                                } else {
                                    recyclerViewItems.setVisibility(View.VISIBLE);
                                    linearLayoutNoThreads.setVisibility(View.GONE);
                                }

                                for (int i = 0; i < mThreadArray.length(); i++) {
                                    String profile_image = (mThreadArray.getJSONObject(i).getString("profile_image"));
                                    String badge_image = (mThreadArray.getJSONObject(i).getString("badge_image"));
                                    String user_name = (mThreadArray.getJSONObject(i).getString("user_name"));
                                    String badgestatus = (mThreadArray.getJSONObject(i).getString("badgestatus"));

                                    String created_on_new = (mThreadArray.getJSONObject(i).getString("created_on_new"));
                                    String model_make = (mThreadArray.getJSONObject(i).getString("model_make"));
                                    String model_name = (mThreadArray.getJSONObject(i).getString("model_name"));
                                    String model_year = (mThreadArray.getJSONObject(i).getString("model_year"));


                                    // trimList is a field but is replaced for each thread, so
                                    // every ThreadModel keeps its own list.
                                    JSONArray trimArray = (mThreadArray.getJSONObject(i).getJSONArray("trim"));
                                    trimList = new ArrayList<>();
                                    if (trimArray.length() > 0) {
                                        for (int m = 0; m < trimArray.length(); m++) {
                                            String trim = trimArray.getString(m);
                                            trimList.add(trim);
                                        }
                                    }
                                    String thread_title = (mThreadArray.getJSONObject(i).getString("thread_title"));
                                    String content = (mThreadArray.getJSONObject(i).getString("content"));
                                    String content_strips = (mThreadArray.getJSONObject(i).getString("content_strips"));

                                    String like_count = (mThreadArray.getJSONObject(i).getString("like_count"));

                                    // The pin count is what is passed as the model's count
                                    // argument.
                                    String mPinCount = (mThreadArray.getJSONObject(i).getString("pin_count"));
                                    String mCount = mPinCount;
                                    String comment = (mThreadArray.getJSONObject(i).getString("comment"));

                                    String mView = (mThreadArray.getJSONObject(i).getString("view"));

                                    String userId = (mThreadArray.getJSONObject(i).getString(Constants.user_id));
                                    String thread_id = (mThreadArray.getJSONObject(i).getString(Constants.thread_id));
                                    String domain_id = (mThreadArray.getJSONObject(i).getString(Constants.domain_id));

                                    int postId = mThreadArray.getJSONObject(i).getInt(Constants.post_id);
                                    int likeStatus = mThreadArray.getJSONObject(i).getInt(Constants.like_status);
                                    int pinStatus = mThreadArray.getJSONObject(i).getInt(Constants.pin_status);
                                    int flagStatus = mThreadArray.getJSONObject(i).getInt(Constants.flag_status);
                                    String odometer = (mThreadArray.getJSONObject(i).getString("odometer"));
                                    String miles = (mThreadArray.getJSONObject(i).getString("miles"));
                                    // Optional keys fall back to defaults: empty strings, 0 for
                                    // numbers, and "1" for shareOptionVisible. The other keys are
                                    // required, and a missing one throws and ends parsing of the
                                    // whole page.
                                    String close_status = mThreadArray.getJSONObject(i).has("close_status") ? mThreadArray.getJSONObject(i).getString("close_status")
                                            : "";
                                    String close_date_new = mThreadArray.getJSONObject(i).has("close_date_new") ? mThreadArray.getJSONObject(i).getString("close_date_new")
                                            : "";
                                    String fix_status = (mThreadArray.getJSONObject(i).getString("fix_status"));
                                    String fix_post_status = (mThreadArray.getJSONObject(i).getString("fix_post_status"));
                                    String edit_updated_on_flag = (mThreadArray.getJSONObject(i).getString("edit_updated_on_flag"));
                                    String availability = (mThreadArray.getJSONObject(i).getString("availability"));
                                    String newthreadtypeselect = (mThreadArray.getJSONObject(i).getString("newthreadtypeselect"));
                                    String prodTypesId = mThreadArray.getJSONObject(i).has("ProdTypesId") ? mThreadArray.getJSONObject(i).getString("ProdTypesId") : "";
                                    String shareOptionVisible = mThreadArray.getJSONObject(i).has("shareOptionVisible") ? mThreadArray.getJSONObject(i).getString("shareOptionVisible") : "1";
                                    int plusOneCount = mThreadArray.getJSONObject(i).has("plusOneCount") ? mThreadArray.getJSONObject(i).getInt("plusOneCount") : 0;
                                    int plusOneStatus = mThreadArray.getJSONObject(i).has("plusOneStatus") ? mThreadArray.getJSONObject(i).getInt("plusOneStatus") : 0;
                                    String postedFrom = mThreadArray.getJSONObject(i).has("postedFrom") ? mThreadArray.getJSONObject(i).getString("postedFrom") : "";
                                    int isThreadDeleted = mThreadArray.getJSONObject(i).has("isThreadDeleted") ? mThreadArray.getJSONObject(i).getInt("isThreadDeleted") : 0;
                                    String threadStatus = mThreadArray.getJSONObject(i).has("threadStatus") ? mThreadArray.getJSONObject(i).getString("threadStatus") : "";
                                    String threadStatusBgColor = mThreadArray.getJSONObject(i).has("threadStatusBgColor") ? mThreadArray.getJSONObject(i).getString("threadStatusBgColor") : "";
                                    String threadStatusColorValue = mThreadArray.getJSONObject(i).has("threadStatusColorValue") ? mThreadArray.getJSONObject(i).getString("threadStatusColorValue") : "";

                                    // Only the first link is used. A single space stands for "no
                                    // link".
                                    JSONArray jsonArray = mThreadArray.getJSONObject(i).getJSONArray("links");
                                    String mLinkUrl = " ";
                                    String mLinkCaption = " ";
                                    if (jsonArray.length() > 0) {
                                        JSONObject obj1 = jsonArray.getJSONObject(0);
                                        mLinkUrl = obj1.getString(Constants.link_url);
                                        mLinkCaption = obj1.getString(Constants.link_caption);
                                    }


                                    // The first image is always added. After that, the loop checks
                                    // only the first list element and breaks, so later images are
                                    // added only when their flag_id is non-zero. Example: flags 0,
                                    // 0, 3 keep the first and third images.
                                    JSONArray imageArray = (mThreadArray.getJSONObject(i).getJSONArray("image"));
                                    imageslist = new ArrayList<>();

                                    for (int j = 0; j < imageArray.length(); j++) {
                                        String file_id = (imageArray.getJSONObject(j).getString("file_id"));
                                        int flag_id = (imageArray.getJSONObject(j).getInt("flag_id"));
                                        String thumb_file_path = (imageArray.getJSONObject(j).getString("thumb_file_path"));
                                        String poster_image = (imageArray.getJSONObject(j).getString("poster_image"));
                                        String file_path = (imageArray.getJSONObject(j).getString("file_path"));
                                        String file_type = (imageArray.getJSONObject(j).getString("file_type"));
                                        String file_size = (imageArray.getJSONObject(j).getString("file_size"));
                                        String original_name = (imageArray.getJSONObject(j).getString("original_name"));
                                        String original_file_name = (imageArray.getJSONObject(j).getString("original_file_name"));
                                        String file_caption = (imageArray.getJSONObject(j).getString("file_caption"));

                                        ThreadImages threadImages = new ThreadImages(file_id, flag_id, thumb_file_path, poster_image,
                                                file_path, file_type, file_size, original_name, original_file_name, file_caption);
                                        if (imageslist.size() != 0) {
                                            Iterator<ThreadImages> iterator = imageslist.iterator();
                                            while (iterator.hasNext()) {
                                                ThreadImages type = iterator.next();
                                                if (flag_id != 0) {
                                                    int flagid2 = type.getFlagId();
                                                    imageslist.add(threadImages);
                                                    break;
                                                } else {
                                                    break;
                                                }

                                            }
                                        } else {
                                            imageslist.add(threadImages);
                                        }
                                    }

                                    List<Workstream> workstreamModelList = new ArrayList<>();

                                    // A malformed workstream entry stops only the workstream
                                    // parsing for this thread. The thread is still added with the
                                    // entries read so far.
                                    try {
                                        if (mThreadArray.getJSONObject(i).has("WorkstreamsList")) {
                                            JSONArray workstreamArray = mThreadArray.getJSONObject(i).getJSONArray("WorkstreamsList");
                                            for (int workstreamCount = 0; workstreamCount < workstreamArray.length(); workstreamCount++) {
                                                JSONObject workstreamObject = workstreamArray.getJSONObject(workstreamCount);
                                                String wsId = workstreamObject.getString("id");
                                                String wsName = workstreamObject.getString("name");
                                                String wsimgName = workstreamObject.getString("imgName");
                                                String wsimgNameWhite = workstreamObject.getString("imgNameWhite");
                                                Workstream workstreamModel = new Workstream();
                                                workstreamModel.setId(wsId);
                                                workstreamModel.setName(wsName);
                                                workstreamModel.setImgName(wsimgName);
                                                workstreamModel.setImgNameWhite(wsimgNameWhite);
                                                workstreamModelList.add(workstreamModel);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ArrayList<CurrentDtc> currentDtcList = new ArrayList<>();

                                    ThreadModel notification_display = new ThreadModel(profile_image, badge_image,
                                            user_name, badgestatus, created_on_new, model_make, model_name,
                                            model_year, trimList, thread_title, content, like_count, mCount, comment, mView,
                                            userId, thread_id, domain_id, likeStatus, pinStatus, flagStatus, postId, 0, odometer,
                                            miles, close_status, close_date_new, fix_status, fix_post_status, imageslist,
                                            edit_updated_on_flag, availability, newthreadtypeselect, content_strips, prodTypesId, shareOptionVisible,
                                            plusOneCount, plusOneStatus, postedFrom,
                                            isThreadDeleted, threadStatus, threadStatusBgColor, threadStatusColorValue, workstreamModelList, currentDtcList);
                                    threadModels.add(notification_display);
                                }
                                // A LinkedHashSet drops duplicates by ThreadModel equality and
                                // keeps the first-seen order.
                                Set<ThreadModel> threadModelSet = new LinkedHashSet<>(threadModels);
                                threadModels.clear();
                                threadModels.addAll(threadModelSet);
                                // On a return, the saved position is restored once and then
                                // cleared.
                                if (isBackPressed) {
                                    recyclerViewItems.getLayoutManager().scrollToPosition(scrollPosition);
                                    scrollPosition = 0;
                                    isBackPressed = false;
                                }
                                adapter.notifyDataSetChanged();
                                adapter.setLoaded();
                            } else {
                                Log.e(TAG, "getNotificationdata Response Error " + result.code());
                            }
                        }
                    }
                    MahleApplication.closeProgress();
                } catch (Exception e) {
                    MahleApplication.closeProgress();
                    e.printStackTrace();
                    Log.e(TAG, "getNotificationdata " + e);
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.e(TAG, "getNotificationdata failure");
                MahleApplication.closeProgress();
                t.printStackTrace();
            }
        });
        // Requires context, so a detached fragment sends nothing. The request always restarts from
        // PAGE_START.
        if (context != null) {
            MahleApplication.showProgress(context);
            currentPage = PAGE_START;
            notificationPresenter.getNotificationResult(userId, currentPage, LIMIT, type, "", jsonArrayFilters,
                    searchText, domainId, MahleApplication.appVersion, countryId);
        }

    }

    /**
     * Set by a feed load made with progress shown, so that the next scroll callback closes the
     * dialog as well.
     */
    private boolean bHideProgress = false;
    /**
     * Kept so that listeners() can detach the previous instance before attaching a new one.
     */
    private RecyclerView.OnScrollListener notificationScrollListener;

    /**
     * Recent-fixes feed for domains other than "0". bShow shows the progress dialog and restarts at PAGE_START.
     * mTotalListCount is updated from each response so the scroll check knows when to stop.
     */
    public void getRecentFixes(boolean bShow) {
        ThreadPresenter threadPresenter = new ThreadPresenter(iapiServiceInterface, new ThreadListener() {
            @Override
            public void success(ThreadResponse response) {
                isRecentFix = true;
                MahleApplication.closeProgress();
                if (response != null) {
                    try {
                        List<com.misarel.mahleforum.model.response.ThreadList.Thread> newThreadsList = response.getData().getThread();
                        // URL info is updated before the adapter is built or notified, so the rows
                        // see current image info.
                        addUrlInfoData(newThreadsList);
                        // On the first page the list reference is replaced and a new
                        // ThreadAdapterKot is built around it. Later pages are appended to the
                        // same list and only notified.
                        if (currentPage == PAGE_START) {
                            threadList = newThreadsList;
                            initThreadAdapter();
                        } else {
                            threadList.addAll(newThreadsList);
                        }
                        mTotalListCount = response.getData().getTotal();
                        updateThreadAdapter();
                        // The white floating icon marks the thread list. The feed sets it blue
                        // when it has notifications.
                        updateFloatingIconColor(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "getRecentFixes Exception " + e);
                    }
                }
            }

            @Override
            public void failure(Throwable t) {
                MahleApplication.closeProgress();
            }

        });

        // Offline, nothing is requested and no message is shown. Only bShow resets paging to
        // PAGE_START; scroll paging keeps the advanced currentPage.
        if (MahleApplication.isNetworkConnected(context)) {
            if(bShow) {
                MahleApplication.showProgress(context);
                currentPage = PAGE_START;
            }
            JSONArray mMakeod = new JSONArray();
            JSONArray mYearAr = new JSONArray();
            threadPresenter.getAllThreadNew(userId, domainId, currentPage, LIMIT, "", typeNew, "", "", "2",
                    0, "0", 0, 0, mMakeod, mYearAr, countryId);
        }
    }

    /**
     * For each thread, uploads with flagId 7 are dropped. An unknown thread gets a new entry, and
     * a known one is replaced only when its profile-update or updated-on string changed. Threads
     * with summit-fix value 1 and technician info use the first technician's image instead of the
     * poster's.
     */
    private void addUrlInfoData(List<com.misarel.mahleforum.model.response.ThreadList.Thread> newThreadsList) {
        try {
            for(com.misarel.mahleforum.model.response.ThreadList.Thread thread : newThreadsList) {
                final List<UploadContent> uploadContentList = new ArrayList<>();
                if (thread.getUploadContents() != null) {
                    for (final UploadContent uploadContent : thread.getUploadContents()) {
                        if (uploadContent.getFlagId() != 7) {
                            uploadContentList.add(uploadContent);
                        }
                    }
                }

                int index = UtilsKt.INSTANCE.getUrlInfoIndex(urlInfoList, thread);
                String profileImage = thread.getProfileImage();
                if(index == -1) {
                    if (thread.getSummitFixInt() == 1 && thread.getTechnicianInfoJsonArr().size() > 0) {
                        profileImage = ((TechnicianInfo) thread.getTechnicianInfoJsonArr().get(0)).getProfileImg();
                    }
                    urlInfoList.add(new CommonUrlInfo(thread.getThreadId(), thread.getProfileUpdateDateStr(),
                            thread.getUpdatedOn(), profileImage, uploadContentList));
                } else if(index >= 0 && index < urlInfoList.size()) {
                    if (!urlInfoList.get(index).getProfileUpdateDate().equals(thread.getProfileUpdateDateStr()) ||
                            !urlInfoList.get(index).getUpdatedOn().equals(thread.getUpdatedOn())) {
                        if (thread.getSummitFixInt() == 1 && thread.getTechnicianInfoJsonArr().size() > 0) {
                            profileImage = ((TechnicianInfo) thread.getTechnicianInfoJsonArr().get(0)).getProfileImg();
                        }
                        urlInfoList.set(index, new CommonUrlInfo(thread.getThreadId(), thread.getProfileUpdateDateStr(),
                                thread.getUpdatedOn(), profileImage, uploadContentList));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Domain "0" uses NotificationAdapter on a new threadModels list on a light background. Other
     * domains use ThreadAdapterKot over threadList and urlInfoList with the current total. Errors
     * are caught and printed.
     */
    private void initThreadAdapter() {
        try {
            if (domainId.equalsIgnoreCase("0")) {
                clDefaultView.setBackgroundColor(ContextCompat.getColor(context, R.color.thread_background_color));
                threadModels = new ArrayList<>();
                adapter = new NotificationAdapter(context, (ArrayList<ThreadModel>) threadModels, this);
                recyclerViewItems.setAdapter(adapter);
                adapter.setOnClickListener(this);
            } else {
                threadAdapter = new ThreadAdapterKot(context, threadList, urlInfoList, mTotalListCount, false, 2);
                recyclerViewItems.setAdapter(threadAdapter);
                threadAdapter.setOnClickListener(this);
                threadAdapter.setNotificationFragment(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter shares threadList, so a notify shows appended items. The total is passed again
     * so the adapter knows how many exist.
     */
    private void updateThreadAdapter() {
        threadAdapter.notifyDataSetChanged();
        threadAdapter.updateTotalList(mTotalListCount);
    }

    /**
     * bShow shows progress and resets OFFSET_1 to 0 before the request. bNotifyOnly hands the page
     * to the adapter's updateList and leaves differentDataList alone. bForceClear, without
     * bNotifyOnly, clears the URL info and replaces the list with a new adapter. With neither, the
     * page is appended. The call sites use (true, false, true) to reload, (false, false, false)
     * for the next page and (false, true, false) for a quiet refresh.
     */
    public void getDisplayNotificationData(boolean bShow, boolean bNotifyOnly, boolean bForceClear) {
        if(bShow) {
            MahleApplication.showProgress(context);
        }
        DisplayNotificationPresenter displayNotificationPresenter = new DisplayNotificationPresenter(iapiServiceInterface, new DisplayNotificationListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                if(bShow) {
                    // Lets the scroll listener close the progress dialog on its first callback
                    // after this load.
                    bHideProgress = true;
                }

                isRecentFix = false;

                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.has("status")) {
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("Success")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                mTotalListCount = jsonObject1.getInt("total");
                                currentCount = jsonObject1.getInt("current_count");
                                String datas = jsonObject1.getJSONArray("datas").toString();
                                List<Notification_Display_Data> notification_display_data = gson.fromJson(datas, new TypeToken<List<Notification_Display_Data>>() {
                                }.getType());

                                // URL info is dropped only for a full replace, so entries for rows
                                // that are no longer loaded do not stay behind.
                                if(!bNotifyOnly && bForceClear) {
                                    notificationUrlInfoList.clear();
                                }
                                addNotificationUrlInfoData(notification_display_data);
                                if(mTotalListCount > 0) {
                                    updateFloatingIconColor(true);
                                }

                                if(bNotifyOnly) {
                                    notificationDisplayAdapter.updateList(notification_display_data, notificationUrlInfoList);
                                } else {
                                    if(bForceClear) {
                                        // The adapter holds the old list reference, so replacing
                                        // the list requires a new adapter.
                                        // updateNotificationAdapter builds one on the new list.
                                        differentDataList = notification_display_data;
                                        updateNotificationAdapter();
                                        notificationDisplayAdapter.notifyDataSetChanged();
                                    } else {
                                        differentDataList.addAll(notification_display_data);
                                    }
                                }
                                // Dropping recycled views forces every visible row to rebind
                                // rather than reuse stale holders.
                                try {
                                    recyclerViewNotification.getRecycledViewPool().clear();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                notificationDisplayAdapter.notifyDataSetChanged();

                                // The thread list is shown only when the server reports no
                                // notifications at offset 0 and nothing is loaded. A later page
                                // with current_count 0 just ends paging and leaves the screen as
                                // it is.
                                if (currentCount == 0) {
                                    if(OFFSET_1==0 && differentDataList.size() == 0) {
                                        clDefaultView.setVisibility(View.VISIBLE);
                                        linearLayoutDisplayNotification.setVisibility(View.GONE);
                                        getUserInfo(false, false, false);
                                        if (domainId.equalsIgnoreCase("0")) {
                                            getNotificationdata();
                                        } else {
                                            getRecentFixes(true);
                                        }
                                        // In version 1 the clear icon is hidden, since there is
                                        // nothing to clear.
                                        if(MahleApplication.appVersion == 1) {
                                            ivNotifyClear.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Notifications exist: domain type "2" shows the clear icon,
                                    // the feed replaces the thread list and the saved position is
                                    // restored once.
                                    if(domainType.equalsIgnoreCase("2")) {
                                        ivNotifyClear.setVisibility(View.VISIBLE);
                                    }
                                    clDefaultView.setVisibility(View.GONE);
                                    linearLayoutDisplayNotification.setVisibility(View.VISIBLE);
                                    swipeRefreshLayoutNotification.setRefreshing(false);

                                    if (isBackPressed) {
                                        recyclerViewNotification.getLayoutManager().scrollToPosition(scrollPosition);
                                        scrollPosition = 0;
                                        isBackPressed = false;
                                    }
                                }
                            }
                        }
                    }
                    // Every response that reaches here closes progress and the swipe spinner, even
                    // if it had no "status" or a non-success status.
                    MahleApplication.closeProgress();
                    swipeRefreshLayoutNotification.setRefreshing(false);
                } catch (Exception e) {
                    MahleApplication.closeProgress();
                    swipeRefreshLayoutNotification.setRefreshing(false);
                    Log.e(TAG, "getDisplayNotificationData Exception " + e);
                }
            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
                MahleApplication.closeProgress();
                swipeRefreshLayoutNotification.setRefreshing(false);
            }
        });
        // The offset is reset only after the listener is built but before the request is sent, so
        // a shown reload always starts at 0.
        if(bShow) {
            OFFSET_1 = 0;
        }
        displayNotificationPresenter.getDisplayNotification(userId, domainId, OFFSET_1, LIMIT_1, MahleApplication.appVersion, domainType, countryId);
    }

    /**
     * Keeps one image entry per thread. A thread id is parsed to an int, with -1 for an empty one.
     * updatedOn is always empty, so only the profile-update date, compared ignoring case, triggers
     * a replace. A non-numeric id throws, and the remaining items are skipped.
     */
    private void addNotificationUrlInfoData(List<Notification_Display_Data> notification_display_data) {
        try {
            for (Notification_Display_Data dataItem : notification_display_data) {
                int index = UtilsKt.INSTANCE.getUrlInfoIndexNotification(notificationUrlInfoList, dataItem.getThreadpost());
                String profileImage = dataItem.getThreadpost().getProfileImage();
                int intThreadId = !DeviceUtil.isEmptyString(dataItem.getThreadpost().getThreadId()) ? Integer.parseInt(dataItem.getThreadpost().getThreadId()) : -1;
                String updatedOn = "";
                String profileUpdatedOn = !DeviceUtil.isEmptyString(dataItem.getThreadpost().getProfileUpdateDate()) ? dataItem.getThreadpost().getProfileUpdateDate() : updatedOn;
                if (index == -1) {
                    notificationUrlInfoList.add(new CommonUrlInfo(intThreadId, profileUpdatedOn, updatedOn, profileImage, new ArrayList<>()));
                } else if(index >= 0 && index < notificationUrlInfoList.size()) {
                    if (!notificationUrlInfoList.get(index).getProfileUpdateDate().equalsIgnoreCase(profileUpdatedOn)) {
                        notificationUrlInfoList.set(index, new CommonUrlInfo(intThreadId, profileUpdatedOn, updatedOn, profileImage, new ArrayList<>()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to clear all notifications. On success it empties the feed and its URL info,
     * refreshes the unread count through the presenter made by notificationCountUpdate, and
     * switches to the thread list. The failure path only closes the progress dialog.
     */
    private void clearNotificationData() {
        DisplayNotificationPresenter displayNotificationPresenter = new DisplayNotificationPresenter(iapiServiceInterface, new DisplayNotificationListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    MahleApplication.closeProgress();
                    if (response.isSuccessful()) {
                        differentDataList.clear();
                        notificationUrlInfoList.clear();
                        try {
                            recyclerViewNotification.getRecycledViewPool().clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        notificationDisplayAdapter.notifyDataSetChanged();

                        notificationCountPresenter.getNotificationCount(userId, domainId, countryId);

                        clDefaultView.setVisibility(View.VISIBLE);
                        linearLayoutDisplayNotification.setVisibility(View.GONE);
                        getUserInfo(false, false, false);
                        if (domainId.equalsIgnoreCase("0")) {
                            getNotificationdata();
                        } else {
                            getRecentFixes(true);
                        }
                        if(MahleApplication.appVersion == 1) {
                            ivNotifyClear.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
                MahleApplication.closeProgress();
            }
        });
        MahleApplication.showProgress(context);
        displayNotificationPresenter.getClearNotification(userId, domainId, "clear", countryId);
    }

    /**
     * Sets up the header for the app version, then configures both lists, swipe-to-delete, the
     * fixed filter for the domain-"0" thread request and the nested-scroll pager. It runs only on
     * the first build and needs context and domainType already set.
     */
    public void init() {
        if (MahleApplication.appVersion == 1) {
            header1.setVisibility(View.VISIBLE);
            header2.setVisibility(View.GONE);
            ivNotifyClear.setImageResource(R.drawable.ic_tool_clear_white_svg);
        } else {
            header1.setVisibility(View.GONE);
            header2.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            tvTitleLeft.setText("Notifications");
            tvTitle.setText("");
            ivChartShortcut.setImageResource(R.drawable.ic_tool_my_thread_svg);
            ivChartShortcut.setVisibility(View.VISIBLE);
            ivToolSearch.setVisibility(View.VISIBLE);
            ivNotifyClear.setVisibility(View.VISIBLE);
            ivNotifyClear.setImageResource(R.drawable.ic_tool_left_menu_white_svg);
        }
        clDefaultView.setVisibility(View.GONE);
        rlNewNotification.setVisibility(View.GONE);
        layoutManagerNotification = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewNotification.setLayoutManager(layoutManagerNotification);
        recyclerViewNotification.setHasFixedSize(true);
        recyclerViewNotification.setItemAnimator(new DefaultItemAnimator());
        isTablet = DeviceUtil.isDeviceTablet(getActivity());
        differentDataList = new ArrayList<>();
        urlInfoList = new ArrayList<>();
        notificationUrlInfoList = new ArrayList<>();
        updateNotificationAdapter();

        // Only left swipes are enabled, and they reach onSwiped.
        RecyclerItemTouchHelper callback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, NotificationFragment.this);
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerViewNotification);
        // Threads
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewItems.setLayoutManager(linearLayoutManager);
        recyclerViewItems.setHasFixedSize(true);
        recyclerViewItems.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off because the thread list scrolls inside nestedScrollView. Paging
        // is therefore detected on the scroll view, not on this RecyclerView.
        recyclerViewItems.setNestedScrollingEnabled(false);
        threadList = new ArrayList<>();
        initThreadAdapter();

        // A single filter with empty make, model and years and status "FHfix" is serialized into
        // jsonArrayFilters for the domain-"0" thread request.
        notificationFilters = new ArrayList<>();
        NotificationFilter filters = new NotificationFilter();
        filters.setMake("");
        filters.setModel("");
        filters.setYearfrom("");
        filters.setYearto("");
        filters.setStatus("FHfix");
        notificationFilters.add(filters);
        jsonArrayFilters = new JSONArray();

        for (int i = 0; i < notificationFilters.size(); i++) {
            jsonArrayFilters.put(notificationFilters.get(i).getJSONObject());
        }

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom counts as reached when scrollY is at least the last child's height
                // minus the viewport height while scrolling down. Example: child 3000 px and
                // viewport 1800 px trigger at scrollY 1200 or more.
                if ((v.getChildAt(v.getChildCount() - 1) != null)
                        && (scrollY >= (v.getChildAt(v.getChildCount() - 1)
                        .getMeasuredHeight() - v.getMeasuredHeight()))
                        && scrollY > oldScrollY) {

                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager
                            .findFirstVisibleItemPosition();

                    if (MahleApplication.isNetworkConnected(context)) {
                        // Same test as the feed: at least LIMIT loaded, last item visible and
                        // fewer loaded than the total. currentPage is used as an item offset,
                        // advancing 0, 10, 20. Domain "0" calls the presenter directly, because
                        // getNotificationdata would reset to PAGE_START.
                        if (totalItemCount >= LIMIT) {
                            if ((visibleItemCount + firstVisibleItem) == totalItemCount) {
                                if (totalItemCount < mTotalListCount) {
                                    currentPage = currentPage + LIMIT;
                                    if (domainId.equalsIgnoreCase("0")) {
                                        notificationPresenter.getNotificationResult(userId, currentPage,
                                                LIMIT, type, "", jsonArrayFilters, searchText, domainId, MahleApplication.appVersion, countryId);
                                    } else {
                                        getRecentFixes(false);
                                    }
                                    isLoading = true;
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * The new adapter is bound to the current differentDataList reference, so it must be called
     * whenever that reference is replaced.
     */
    private void updateNotificationAdapter() {
        notificationDisplayAdapter = new NotificationDisplayAdapter(context, differentDataList, notificationUrlInfoList, domainType, this, isTablet);
        recyclerViewNotification.setAdapter(notificationDisplayAdapter);
        notificationDisplayAdapter.setOnClickListener(this);
    }

    /**
     * With bMangerOption false it fills the welcome header, country label and profile image. With
     * true it stores the server settings and then handles logout, maintenance, upgrade and feature
     * popups in that order. bFirstTime lets the upgrade popup show even if dismissed before, and
     * bAutoLogout limits the popups to the forced logout.
     */
    public void getUserInfo(boolean bMangerOption, boolean bFirstTime, boolean bAutoLogout) {
        if (MahleApplication.isNetworkConnected(context)) {
            String mAppVerion = DeviceUtil.getCurrentVersionCode(context);
            String mDeviceId = DeviceUtil.getDeviceId(context);
            iapiServiceInterface.getProfilePageLand("dG9wZml4MTIz", userId, domainId,
                    "1", mDeviceId, mAppVerion, countryId).enqueue(new Callback<ProfileLandingPage>() {
                @Override
                public void onResponse(Call<ProfileLandingPage> call, Response<ProfileLandingPage> response) {
                    try {
                        if (response.isSuccessful()) {
                            showManagerListOption = (response.body() != null) ? response.body().getShowManagerListOption() : 0;

                            if (!bMangerOption) {
                                profileLandData = response.body().getData();
                                String name = (profileLandData.getUsername());
                                textView_UserName.setText("Welcome " + name);
                                UniversalPreferences.getInstance().put("SharedPref_UserName", name);
                                // The country label is shown only when DeviceUtil.checkDomainType
                                // accepts the domain with 4.
                                if (DeviceUtil.checkDomainType(domainId, 4)) {
                                    tvCountry.setText(countryName);
                                    tvCountry.setVisibility(View.VISIBLE);
                                }
                                // The image URL is kept until the profile's creation date changes,
                                // so Picasso is given the same URL on each refresh.
                                addProfileUrlInfo(profileLandData.getProfileImage(), profileLandData.getCreatedOn());
                                try {
                                    Picasso.get().load(profileUrlInfo.getImageUrl()).fit().centerInside().noFade().transform(new CircleTransform()).into(imageViewProfile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ProfileLandingPage data = response.body();
                                AndroidUpdates mAndroidUpdates = (response.body().getAndroidUpdates());
                                featurePopupUpdate = data.getFeaturePopupUpdate();
                                maintenanceFlag = data.getMaintanancePopup();
                                resetUserDevice = data.getResetUserDevice();
                                logoutUser = data.getLogoutUser();
                                String logoutMessage = data.getLogoutMessage();
                                MahleApplication.setPartsStatusInfo(data.getPartsStatusInfo());
                                int profanityCount = data.getProfanityDataCount();
                                // Compares the server's profanity word count with the local table
                                // and downloads the words only when the server has more.
                                checkProfanityCount(profanityCount);
                                UniversalPreferences.getInstance().put("SharedPref_SearchPriorityCount", data.getSearchPriorityIndexCount());

                                LanguageItem languageItem = data.getUserLanguage();
                                if (languageItem != null && !DeviceUtil.isEmptyString(languageItem.getLanguageCode()) &&
                                        !DeviceUtil.isEmptyString(languageItem.getName())) {
                                    UniversalPreferences.getInstance().put("SharedPref_LanguageCode", languageItem.getLanguageCode());
                                    UniversalPreferences.getInstance().put("SharedPref_LanguageName", languageItem.getName());
                                }
                                // Installed version code, compared below with the server's latest
                                // version code.
                                int VersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                                UniversalPreferences.getInstance().put("SharedPref_AndroidVersion", mAndroidUpdates.getVersion() + "");
                                UniversalPreferences.getInstance().put("SharedPref_VersionCode", mAndroidUpdates.getVersionCode() + "");
                                updateAppUpdateMenu();
                                String mobileAndroidUpdates = DeviceUtil.getStringFromAndroidUpdates(mAndroidUpdates);
                                UniversalPreferences.getInstance().put("SharedPref_UpgradeNotes", mobileAndroidUpdates);
                                UniversalPreferences.getInstance().put("SharedPref_DealerCode", data.getDealerCode());
                                UniversalPreferences.getInstance().put("SharedPref_DescriptionLength", data.getDescriptionLength());
                                UniversalPreferences.getInstance().put("SharedPref_VoiceActionTakenLength", data.getVoiceActionTakenLength());
                                UniversalPreferences.getInstance().put("SharedPref_soundType", data.getSoundType());
                                UniversalPreferences.getInstance().put("SharedPref_KACategoryOption", data.getKACategoryOption());
                                UniversalPreferences.getInstance().put("SharedPref_nestedReplyEnabled", data.getNestedReplyEnabled());
                                UniversalPreferences.getInstance().put("SharedPref_businessRole", data.getData().getBusinessRole());

                                JSONArray jsonArray = new JSONArray();
                                try {
                                    // The user's workstreams are stored as a JSON array string. A
                                    // failure leaves an empty or partial array.
                                    if (data.getUserWorkstreams() != null && data.getUserWorkstreams().size() > 0) {
                                        for (int i = 0; i < data.getUserWorkstreams().size(); i++) {
                                            jsonArray.put(data.getUserWorkstreams().get(i));
                                        }
                                    }
                                } catch(Exception e) {
                                    e.printStackTrace();
                                }

                                UniversalPreferences.getInstance().put("SharedPref_userWorkstream", jsonArray.toString());

                                // A forced logout wins over everything else. With bAutoLogout set,
                                // no other popup is considered.
                                if (logoutUser == 1) {
                                    dialogLogout(logoutMessage);
                                } else if(!bAutoLogout) {
                                    // Maintenance mode clears the feature flag, so
                                    // checkFeatureUpdate opens NewFeatureFragment for maintenance
                                    // only.
                                    if (maintenanceFlag == 1) {
                                        featurePopupUpdate = -1;
                                        checkFeatureUpdate();
                                    } else {
                                        maintenanceFlag = -1;
                                        // Upgrade when the server's code is newer. The popup shows
                                        // if the server asks for it and this is the first fetch or
                                        // it was never dismissed, or if the update is mandatory.
                                        // Example: server 120, installed 115, popup requested,
                                        // dismissed before, not first time, not mandatory gives no
                                        // popup; with the mandatory flag 1 it shows anyway.
                                        if (mAndroidUpdates.getVersionCode() > VersionCode) {
                                            boolean bUpgradePopup = false;
                                            featurePopupUpdate = -1;
                                            Log.d(TAG, "getUserInfo bFirstTime " + bFirstTime + " getMandatoryFlag " + mAndroidUpdates.getMandatoryFlag() + " bUpgradePopupShown " + bUpgradePopupShown);
                                            if (data.getShowUpgradePopup() == 1 && (bFirstTime || !bUpgradePopupShown)) {
                                                bUpgradePopup = true;
                                            }
                                            if (mAndroidUpdates.getMandatoryFlag() == 1) {
                                                bUpgradePopup = true;
                                            }
                                            if (bUpgradePopup) {
                                                upgradePopup(mAndroidUpdates);
                                            }
                                        } else {
                                            // No newer version: any upgrade popup still open is
                                            // dismissed, then the feature popup may open.
                                            try {
                                                if (dialogUpgrade != null && dialogUpgrade.isShowing()) {
                                                    dialogUpgrade.dismiss();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            checkFeatureUpdate();
                                        }
                                    }
                                }
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "getUserInfo Exception " + e);
                    }
                }

                @Override
                public void onFailure(Call<ProfileLandingPage> call, Throwable t) {
                    Log.e(TAG, "getUserInfo onFailure " + t.getMessage());
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Image info for the signed-in user's own picture, starting empty so the first response always
     * fills it.
     */
    private CommonUrlInfo profileUrlInfo = new CommonUrlInfo(0, "", "", "", new ArrayList<>());
    /**
     * Replaces the URL only when none is stored yet or the passed date differs. The caller passes
     * the profile's creation date as that date.
     */
    private void addProfileUrlInfo(String profileImage, String updatedOn) {
        try {
            if (DeviceUtil.isEmptyString(profileUrlInfo.getImageUrl()) || !profileUrlInfo.getUpdatedOn().equals(updatedOn)) {
                profileUrlInfo.setImageUrl(profileImage);
                profileUrlInfo.setUpdatedOn(updatedOn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens NewFeatureFragment when the server asked for the feature popup (0) or maintenance (1).
     * Both flags start at -1 in onCreate, so this does nothing until getUserInfo sets them.
     */
    private void checkFeatureUpdate() {
        try {
            if(featurePopupUpdate == 0 || maintenanceFlag == 1) {
                ((MainActivity) getActivity()).switchFragment(NewFeatureFragment.newInstance(maintenanceFlag), false, true);
            }
        } catch(Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getUserInfo Exception " + e);
        }
    }

    private ProfanityDao mProfanityDao;
    private ProfanityEntity mProfanityEntity;

    /**
     * The row count is read on the database runner, since it needs a database query. The download
     * starts only when the server reports more words than are stored and the DAO exists.
     */
    private void checkProfanityCount(int profanityCount) {
        try {
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    if(mProfanityDao != null && profanityCount > mProfanityDao.getCount()){
                        getProfanityFilter();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "checkProfanityCount Exception " + e);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getProfanityFilter Exception " + e);
        }
    }

    /**
     * Requests the profanity list with arguments 0 and 20 and, on the database runner, upserts
     * each word: insert when no row matches, otherwise update the first match. mProfanityEntity is
     * reused for each word in turn.
     */
    private void getProfanityFilter() {
        if (MahleApplication.isNetworkConnected(context)) {
            UserVerificationPresenter userProfilePresenter = new UserVerificationPresenter(iapiServiceInterface, new CommonListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    try {
                        if(response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.has("status")) {
                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray profanityDataList = jsonObject.getJSONArray("ProfanityData");
                                    DatabaseRunner.INSTANCE.post(() -> {
                                        try {
                                            if(mProfanityDao != null) {
                                                for (int i = 0; i < profanityDataList.length(); i++) {
                                                    List<ProfanityEntity> profanityEntityList = mProfanityDao.selectProfanityWord(profanityDataList.getString(i));

                                                    if (profanityEntityList.isEmpty()) {
                                                        mProfanityEntity = new ProfanityEntity();
                                                    } else {
                                                        mProfanityEntity = profanityEntityList.get(0);
                                                    }

                                                    mProfanityEntity.setProfanityWord(profanityDataList.getString(i));

                                                    if (profanityEntityList.isEmpty()) {
                                                        mProfanityDao.insert(mProfanityEntity);
                                                    } else {
                                                        mProfanityDao.update(mProfanityEntity);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, "getProfanityFilter Exception " + e);
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "getProfanityFilter Exception " + e);
                    }
                }

                @Override
                public void failure() {

                }
            });
            userProfilePresenter.getProfanityFilterData(userId, domainId, 0, 20, countryId);
        } else {
            Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the upgrade dialog at 85% of the screen, for example 918 by 2040 px on a 1080 by 2400
     * px display. A mandatory update hides the close button. Closing a non-mandatory one stores
     * the dismissal. The notes are listed one TextView each, and the action button finishes the
     * activity and opens the store listing.
     */
    private void upgradePopup(AndroidUpdates mAndroidUpdates) {
        try {
            if (dialogUpgrade != null && dialogUpgrade.isShowing()) {
                dialogUpgrade.dismiss();
            }
            dialogUpgrade = new Dialog(context, R.style.Dialog);
            dialogUpgrade.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpgrade.setContentView(R.layout.upgrade_popup);
            dialogUpgrade.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUpgrade.setCancelable(false);

            final ImageView dialog_upgrade_iv_close = (ImageView) dialogUpgrade.findViewById(R.id.dialog_upgrade_iv_close);
            final MyTextView_Roboto_Bold dialog_upgrade_tv_title = (MyTextView_Roboto_Bold) dialogUpgrade.findViewById(R.id.dialog_upgrade_tv_title);
            LinearLayout layoutLetsGo = (LinearLayout) dialogUpgrade.findViewById(R.id.layoutLetsGo);
            LinearLayout linearLayoutMoreInfoNotes = (LinearLayout) dialogUpgrade.findViewById(R.id.linearLayoutMoreInfoNotes);

            if(!DeviceUtil.isEmptyString(mAndroidUpdates.getUpdatePopupTitle())) {
                dialog_upgrade_tv_title.setText(mAndroidUpdates.getUpdatePopupTitle());
            }

            // The notes list is kept in a field and read by the loop below. Each note gets a 20 px
            // margin on the left, top and right.
            listAndroidNotes = mAndroidUpdates.getNotes();

            if (mAndroidUpdates.getMandatoryFlag() == 1) {
                dialog_upgrade_iv_close.setVisibility(View.GONE);
            }

            dialog_upgrade_iv_close.setOnClickListener(v -> {
                try {
                    dialogUpgrade.dismiss();
                    // With the mandatory flag 1, closing finishes the activity. Otherwise the
                    // dismissal is stored, and getUserInfo then skips the popup unless bFirstTime
                    // is set or the update is mandatory.
                    if (mAndroidUpdates.getMandatoryFlag() == 1) {
                        getActivity().finish();
                    } else {
                        UniversalPreferences.getInstance().put("SharedPref_UpgradePopup", true);
                        bUpgradePopupShown = (Boolean) UniversalPreferences.getInstance().get("SharedPref_UpgradePopup", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            for (int i = 0; i < listAndroidNotes.size(); i++) {
                LinearLayout parent = new LinearLayout(context);
                parent.setOrientation(LinearLayout.VERTICAL);
                parent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 20, 20, 0);
                textView.setLayoutParams(params);
                textView.setTextColor(context.getResources().getColor(R.color.grey_17));
                textView.setTextSize(14);

                parent.addView(textView);
                textView.setText(listAndroidNotes.get(i));
                linearLayoutMoreInfoNotes.addView(parent);
            }

            // The activity is finished before the store listing is opened. If the first intent
            // finds no handler, a second URL with the package name appended is tried.
            layoutLetsGo.setOnClickListener(v -> {
                dialogUpgrade.dismiss();
                getActivity().finish();
                String appPackageName = context.getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.forumapp")));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.forumapp="
                            + appPackageName)));
                }
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogUpgrade.getWindow().getAttributes());

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = (int) (displayMetrics.widthPixels * 0.85);
            int height = (int) (displayMetrics.heightPixels * 0.85);

            layoutParams.width = width;
            layoutParams.height = height;
            dialogUpgrade.getWindow().setAttributes(layoutParams);
            dialogUpgrade.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notes of the last upgrade popup built, filled from AndroidUpdates.
     */
    List<String> listAndroidNotes;

    NotificationPresenter notificationPresenter;
    @BindView(R.id.header1)
    View header1;
    @BindView(R.id.header2)
    View header2;
    List<ThreadImages> imageslist;
    /**
     * Fixed thread types: type for the domain-"0" thread request, typeNew for the recent-fixes
     * request.
     */
    String type = "recentthread", typeNew = "recentfixes";
    @BindView(com.collabtic.mahleforum.R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.collabtic.mahleforum.R.id.edSearch_container)
    LinearLayout llSearch;
    @BindView(R.id.notify_tvTitleLeft)
    TextView tvTitleLeft;
    @BindView(R.id.ivAnnounceSettings)
    ImageView ivChartShortcut;
    @BindView(R.id.toolbar_header2_ivSearch)
    ImageView ivToolSearch;
    @BindView(R.id.notify_ivClear)
    ImageView ivNotifyClear;

    @BindView(R.id.notify_iv_mute)
    ImageView ivNotifyMute;

    /**
     * Static search text sent with every domain-"0" thread request. It stays empty in this class.
     */
    static String searchText = "";
    LinearLayoutManager linearLayoutManager;

    /**
     * currentPage is an item offset that starts at PAGE_START and grows by LIMIT per loaded page
     * of threads.
     */
    private int PAGE_START = 0;
    public int currentPage = PAGE_START;
    private int LIMIT = 10;
    List<com.misarel.mahleforum.model.response.ThreadList.Thread> threadList = new ArrayList<>();
    private ArrayList<CommonUrlInfo> urlInfoList = new ArrayList<>();
    /**
     * Re-armed by scroll state changes and cleared when a feed page is requested.
     */
    private boolean userScrolled = true;
    ThreadAdapterKot threadAdapter;
    /**
     * Set when an opened notification is marked read, so the next onResume redraws the feed.
     */
    private boolean bReadStatus = false;

    /**
     * The instance that push handling forwards to. onResume sets it and onDestroy clears it.
     */
    public static NotificationFragment instance;

    /**
     * Set when a notification row or its avatar is opened. It tells the rebind and push paths to
     * show the banner rather than reload, and is cleared at the end of the rebind.
     */
    public static boolean notificationItemClicked = false;

    private boolean isTablet = false;

    /**
     * Opens a thread from the recent-fixes list. Display type "4" uses ThreadDetailsFragment2 and
     * every other value ThreadDetailsFragmentKot.
     */
    @Override
    public void onItemClickThread(int position, com.misarel.mahleforum.model.response.ThreadList.Thread thread) {
        try {
            if (displayType.equalsIgnoreCase("4")) {
                ((MainActivity) context).switchFragment(ThreadDetailsFragment2.newInstance("" + thread.getThreadId()), false, true);
            } else {
                ((MainActivity) context).switchFragment(ThreadDetailsFragmentKot.newInstance("" + thread.getThreadId()), false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShareClickThread(int position, com.misarel.mahleforum.model.response.ThreadList.Thread thread) {
    }

    /**
     * Opens the technician profile of a thread in the recent-fixes list.
     */
    @Override
    public void onProfileClickThread(int position, String technicianId, String technicianType) {
        try {
            ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileTechnician(technicianId, technicianType), true, true);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    BottomSheetDialog dialogNotificationMenu = null;

    /**
     * Shows a bottom sheet with push mute, sound, clear and settings. The mute preference is
     * re-read first so the label, color and icons match it. Clear is dimmed to half opacity and
     * ignores taps while the feed is hidden.
     */
    public void notificationMenu() {
        try {
            dialogNotificationMenu = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_notification_action, null);
            dialogNotificationMenu.setContentView(view);
            dialogNotificationMenu.show();

            MyTextView_Roboto_Medium dialog_notification_action_tv_push = (MyTextView_Roboto_Medium) view.findViewById(R.id.dialog_notification_action_tv_push);
            MyTextView_Roboto_Medium dialog_notification_action_tv_push_mute = (MyTextView_Roboto_Medium) view.findViewById(R.id.dialog_notification_action_tv_push_mute);
            MyTextView_Roboto_Medium dialog_notification_action_tv_sound = (MyTextView_Roboto_Medium) view.findViewById(R.id.dialog_notification_action_tv_sound);
            MyTextView_Roboto_Medium dialog_notification_action_tv_clear = (MyTextView_Roboto_Medium) view.findViewById(R.id.dialog_notification_action_tv_clear);
            MyTextView_Roboto_Medium dialog_notification_action_tv_settings = (MyTextView_Roboto_Medium) view.findViewById(R.id.dialog_notification_action_tv_settings);

            getPushMuteStatus();
            if(bPushMuteStatus) {
                dialog_notification_action_tv_push_mute.setText("UNMUTE");
                dialog_notification_action_tv_push_mute.setTextColor(context.getResources().getColor(R.color.green5));
                dialog_notification_action_tv_push_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_unmute_green_svg), null, null, null);
                dialog_notification_action_tv_push.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_push_notification_mute_blue_svg), null, null, null);
            } else {
                dialog_notification_action_tv_push_mute.setText("MUTE");
                dialog_notification_action_tv_push_mute.setTextColor(context.getResources().getColor(R.color.orange11));
                dialog_notification_action_tv_push_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_mute_orange_svg), null, null, null);
                dialog_notification_action_tv_push.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_push_notification_blue_svg), null, null, null);
            }

            if (linearLayoutDisplayNotification.getVisibility() == View.VISIBLE) {
                dialog_notification_action_tv_clear.setAlpha((float) 1);
            } else {
                dialog_notification_action_tv_clear.setAlpha((float) 0.5);
            }
            // Flips the stored mute preference and re-reads it, which also updates the toolbar
            // mute icon. Only the local preference changes.
            dialog_notification_action_tv_push.setOnClickListener(v -> {
                dialogNotificationMenu.dismiss();
                getPushMuteStatus();
                if(bPushMuteStatus) {
                    UniversalPreferences.getInstance().put("SharedPref_Push_Mute", false);
                } else {
                    UniversalPreferences.getInstance().put("SharedPref_Push_Mute", true);
                }
                getPushMuteStatus();
            });

            // The sound picker is shown as a dialog fragment through the fragment manager. Any
            // failure is logged.
            dialog_notification_action_tv_sound.setOnClickListener(v -> {
                dialogNotificationMenu.dismiss();
                try {
                    DialogSoundFragment dialogSoundFragment = DialogSoundFragment.Companion.newInstance();
                    dialogSoundFragment.show(requireFragmentManager(), dialogSoundFragment.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "notificationMenu DialogSoundFragment Exception " + e);
                }
            });

            dialog_notification_action_tv_sound.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });

            dialog_notification_action_tv_clear.setOnClickListener(v -> {
                if(linearLayoutDisplayNotification.getVisibility() == View.VISIBLE) {
                    dialogNotificationMenu.dismiss();
                    clearNotificationData();
                }
            });

            dialog_notification_action_tv_settings.setOnClickListener(v -> {
                dialogNotificationMenu.dismiss();
                ((MainActivity) context).switchFragment(SettingsFragment.newInstance(), true, true);
            });

        } catch (Exception e) {
            Log.e(TAG, "notificationMenu Exception " + e);
            e.printStackTrace();
        }
    }

    GroupChatViewModel mGroupChatViewModel = null;

    private WorkstreamDatumDao mWorkstreamDatumDao;
    private MyStuffDataDao mMyStuffDataDao;
    private GroupMessageDao mGroupMessageDao;

    int workstreamCount = 0, myStuffCount = 0, groupChatCount = 0;

    /**
     * Counts the cached workstreams, my-stuff items and group messages on the database runner.
     * callDbApis is called from the runner's second action and reads the counts stored by the
     * first. Failures in either action are logged.
     */
    public void checkDbApis() {
        try {
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    workstreamCount = mWorkstreamDatumDao.getCount();
                    myStuffCount = mMyStuffDataDao.getCount();
                    groupChatCount = mGroupMessageDao.getCount();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "checkDbApis post Exception 1 " + e);
                }
            }, () -> {
                try {
                    callDbApis();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "checkDbApis Exception 1 " + e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "checkDbApis Exception " + e);
        }
    }

    /**
     * For each cache with no rows, starts its fetch through a ViewModel scoped to this fragment,
     * giving each the API interface. The observers ignore the data and are tied to the view
     * lifecycle.
     */
    private void callDbApis() {
        try {
            if (workstreamCount == 0) {
                WorkStreamViewModel workStreamViewModel = ViewModelProviders.of(this).get(WorkStreamViewModel.class);
                workStreamViewModel.setApiServiceInterface(iapiServiceInterface);
                workStreamViewModel.setWorkstreamId("");
                workStreamViewModel.getWorkStreamList("", false).observe(getViewLifecycleOwner(), workstreamList -> {
                });
            }

            if (myStuffCount == 0) {
                MyStuffDataViewModel myStuffDataViewModel = ViewModelProviders.of(this).get(MyStuffDataViewModel.class);
                myStuffDataViewModel.setApiServiceInterface(iapiServiceInterface);
                myStuffDataViewModel.getMyStuffDataList(false).observe(getViewLifecycleOwner(), myStuffDataList -> {
                });
            }

            if (groupChatCount == 0) {
                mGroupChatViewModel = ViewModelProviders.of(this).get(GroupChatViewModel.class);
                mGroupChatViewModel.getGroupMessageLiveData().observe(getViewLifecycleOwner(), tGroupMessage -> {
                });
                mGroupChatViewModel.setApiServiceInterface(iapiServiceInterface);
                mGroupChatViewModel.getChatListingApi();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "callDbApis Exception 1 " + e);
        }
    }

    /**
     * Tab 1 is notifications, 3 announcements and 4 chat. bRemove removes the badge, and bReset
     * sets 0 before the count. The badge color is applied each time, and the badge stays visible
     * on the active tab. If the activity or tab is missing, the exception is caught and printed.
     */
    private void updateBottomBarBadge(int index, int badgeCount, boolean bReset, boolean bRemove) {
        try {
            if(((MainActivity) getActivity()).bottombar != null) {
                if(bRemove) {
                    ((MainActivity) context).bottombar.getTabAtPosition(index).removeBadge();
                } else {
                    if(bReset) {
                        ((MainActivity) getActivity()).bottombar.getTabAtPosition(index).setBadgeCount(0);
                    }
                    ((MainActivity) context).bottombar.getTabAtPosition(index).setBadgeCount(badgeCount);
                }
                ((MainActivity) context).bottombar.getTabAtPosition(index).setBadgeBackgroundColor(getResources().getColor(R.color.notification_icon_color));
                ((MainActivity) context).bottombar.getTabAtPosition(index).setBadgeHidesWhenActive(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides MainActivity's floating app-update label when that view exists.
     */
    private void updateFloatAppUpdate(boolean bShow) {
        try {
            if(((MainActivity) context).tvFloatingAppUpdate != null) {
                if(bShow) {
                    ((MainActivity) context).tvFloatingAppUpdate.setVisibility(View.VISIBLE);
                } else {
                    ((MainActivity) context).tvFloatingAppUpdate.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blue marks a feed with notifications and white the thread list, as set by the two loaders.
     */
    private void updateFloatingIconColor(boolean bBlue) {
        try {
            if (((MainActivity) context).ivFloatingIcon != null) {
                if(bBlue) {
                    ((MainActivity) context).ivFloatingIcon.setImageResource(R.drawable.ic_float_menu_blue_svg);
                } else {
                    ((MainActivity) context).ivFloatingIcon.setImageResource(R.drawable.ic_float_menu_white_svg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int checkRefreshStatus() {
        return 0;
    }

    private void checkUpgradeApi(boolean bShow) {
    }

    /**
     * Built once in init and sent with each domain-"0" thread request.
     */
    JSONArray jsonArrayFilters;
    NotificationAdapter adapter;
    List<ThreadModel> threadModels;

    /**
     * Handles left swipes on feed rows only. The row is removed through the adapter if its
     * position is inside differentDataList. No server request is made from this method.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        try {
            if (viewHolder instanceof NotificationDisplayAdapter.MyViewHolder) {
                Notification_Display_Data datas;
                if (viewHolder.getAdapterPosition() < differentDataList.size()) {
                    datas = differentDataList.get(viewHolder.getAdapterPosition());

                    final int deletedIndex = viewHolder.getAdapterPosition();
                    // remove the item from recycler view
                    notificationDisplayAdapter.removeItem(viewHolder.getAdapterPosition());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a thread from the domain-"0" list. The sticky event carrying the thread id and type
     * "recentthread" is posted before switching, so ThreadDetailsFragment can read it once it
     * registers with EventBus.
     */
    @Override
    public void onItemClick(int position, String profile_id) {
        if (context != null) {
            Thread_Detail_Page_Call detail_page_call = new Thread_Detail_Page_Call();
            threadType = "recentthread";
            detail_page_call.setThread_Id(profile_id);
            detail_page_call.setStatusCurrentThreadType(threadType);
            MahleApplication.activityResumed();
            EventBus.getDefault().postSticky(detail_page_call);

            ((MainActivity) context).switchFragment(ThreadDetailsFragment.newInstance(), true, true);
        }


    }


    /**
     * Opens the poster's profile from the domain-"0" list, setting the same static marker as the
     * header avatar.
     */
    @Override
    public void onProfileClick(int position, String profile_id) {
        if (context != null) {
            MahleApplication.profileImageUpdate = "notification";
            ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileId(profile_id), true, true);
        }
    }

    @Override
    public void onLinkButtonClick(int position, ThreadModel model) {

    }

    @Override
    public void onPinButtonClick(int position, ThreadModel model) {

    }

    @Override
    public void onShareButtonClick(int position, ThreadModel model) {

    }

    /**
     * Opening a notification tells the server it was viewed and marks it read locally. It then
     * resets the unread count and opens the matching screen for its display type. The click is
     * ignored when the position is past the end of differentDataList.
     */
    @Override
    public void onItemClickPost(int position) {
        try {
            if (context != null) {
                notificationItemClicked = true;
                if(differentDataList.size() > position) {

                    Notification_Display_Data data = differentDataList.get(position);
                    ThreadPost threadPost = data.getThreadpost();
                    Notification_Values notification_values = data.getNotification();

                    DisplayNotificationPresenter presenter_delete_read = new DisplayNotificationPresenter(iapiServiceInterface, new NotificationDeleteListener() {
                        @Override
                        public void success(Response<ResponseBody> response) {
                        }

                        @Override
                        public void failure(Throwable t) {
                            t.printStackTrace();
                        }
                    });
                    String mType = "";
                    // The type code sent with the view request: "0" for userfollow and reply, "1"
                    // for thread, announce, groupchat, workstream and document, and empty for
                    // anything else.
                    if (notification_values.getDisplayType().equalsIgnoreCase("userfollow") || notification_values.getDisplayType().equalsIgnoreCase("reply")) {
                        mType = "0";
                    } else if (notification_values.getDisplayType().equalsIgnoreCase("thread") || notification_values.getDisplayType().equalsIgnoreCase("announce")
                            || notification_values.getDisplayType().equalsIgnoreCase("groupchat") || notification_values.getDisplayType().equalsIgnoreCase("workstream") ||
                            notification_values.getDisplayType().equalsIgnoreCase("document")) {
                        mType = "1";
                    }

                    presenter_delete_read.postNotificationDeleteRead(userId, threadPost.getPostId(), threadPost.getThreadId(), "view",
                            notification_values.getNotifierType(), notification_values.getActionType(),
                            notification_values.getNotifierType(), mType, notification_values.getId(), notification_values.getActionName(), notification_values.getUserName(), domainId, countryId);
                    // If either flag is not "1", both are set to "1", and bReadStatus makes the
                    // next onResume redraw the row.
                    if (!notification_values.getCountReset().equalsIgnoreCase("1") || !notification_values.getReadStatus().equalsIgnoreCase("1")) {
                        notification_values.setCountReset("1");
                        notification_values.setReadStatus("1");
                        data.setNotification(notification_values);
                        differentDataList.set(position, data);
                        bReadStatus = true;
                    }
                    makeAllUnread();

                    // userfollow opens the follower's profile. announce and document post a sticky
                    // page event with the thread id, then open the speaker or tech-data screen.
                    // The screens for groupchat, workstream and app releases are chosen below.
                    if (notification_values.getDisplayType().equalsIgnoreCase("userfollow")) {
                        Userlist userlist = notification_values.getUserlist();
                        ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileId(userlist.getUserid()), true, true);
                    } else if (notification_values.getDisplayType().equalsIgnoreCase("announce")) {

                        Tech_Data_Detail_Page_Call page_call = new Tech_Data_Detail_Page_Call();

                        page_call.setResourceId(threadPost.getThreadId());
                        page_call.setCurrentTechDataType("");

                        MahleApplication.activityResumed();
                        EventBus.getDefault().postSticky(page_call);

                        ((MainActivity) context).switchFragment(SpeakerDetailFragment.newInstance(), true, true);

                    } else if (notification_values.getDisplayType().equalsIgnoreCase("document")) {

                        Tech_Data_Detail_Page_Call page_call = new Tech_Data_Detail_Page_Call();

                        page_call.setResourceId(threadPost.getThreadId());
                        page_call.setCurrentTechDataType("");

                        MahleApplication.activityResumed();
                        EventBus.getDefault().postSticky(page_call);

                        ((MainActivity) context).switchFragment(TechDataDetailsFragment.newInstance(), true, true);
                    } else if (notification_values.getDisplayType().equalsIgnoreCase("groupchat")) {
                        // Chat type 1 opens a workstream chat using the first group's id and name.
                        // Any other type uses workstream id "0". The thread id is passed in the
                        // argument named senderImage.
                        WorkstreamDatum workstreamDatum = new WorkstreamDatum();
                        List<GroupsNames> groupsNames = threadPost.getGroupsNames();
                        boolean bWorkstream = false;
                        if (threadPost.getChatType() == 1) {
                            bWorkstream = true;
                            workstreamDatum.setWorkstreamId(groupsNames.get(0).getId());
                            workstreamDatum.setWorkstreamName(groupsNames.get(0).getName());
                        } else {
                            workstreamDatum.setWorkstreamId("0");
                        }

                        String groupName = groupsNames.get(0).getName();
                        String senderImage = data.getThreadpost().getThreadId();
                        String message = "";
                        float mTotalListCount1 = 0f;

                        WorkStreamGroupChatFragment fragment = WorkStreamGroupChatFragment.Companion.newInstance(workstreamDatum,
                                senderImage, null, false, bWorkstream, threadPost.getChatGroupId(),
                                threadPost.getChatType(), groupName, message, mTotalListCount1);

                        ((MainActivity) context).switchFragment(fragment, true, true);

                    } else if (notification_values.getDisplayType().equalsIgnoreCase("workstream")) {
                        try {
                            // Only the first workstream is opened. An empty list opens nothing.
                            List<Workstream> workstreams = threadPost.getWorkstreamList();
                            if (workstreams.size() > 0) {
                                Workstream w = workstreams.get(0);

                                WorkstreamDatum workstreamDatum = new WorkstreamDatum();

                                workstreamDatum.setWorkstreamId(w.getId());
                                workstreamDatum.setWorkstreamName(w.getName());

                                WorkstreamFragment workstreamFragment = new WorkstreamFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("EXTRA_WORKSTREAM", workstreamDatum);
                                bundle.putString("message", "");
                                bundle.putBoolean("KEY_NEW_THREAD", false);
                                bundle.putBoolean("KEY_NEW_WORKSTREAM", true);
                                workstreamFragment.setArguments(bundle);
                                ((MainActivity) getActivity()).switchFragment(workstreamFragment, false, true);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (notification_values.getActionName().equalsIgnoreCase("newapprelease")) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(threadPost.getAndroidStoreUrl())));
                    } else {

                        threadType = "Notification";
                        // Domains "0" and "2" open ThreadDetailsFragment through a sticky event
                        // plus the post id in the arguments. Other domains open the reply view
                        // directly, choosing the fragment by display type "4" as in
                        // onItemClickThread.
                        if (domainId.equalsIgnoreCase("0") || domainId.equalsIgnoreCase("2")) {
                            Thread_Detail_Page_Call detail_page_call = new Thread_Detail_Page_Call();

                            detail_page_call.setThread_Id(threadPost.getThreadId());
                            detail_page_call.setStatusCurrentThreadType(threadType);
                            detail_page_call.setDisplay_type(notification_values.getDisplayType());

                            MahleApplication.activityResumed();
                            EventBus.getDefault().postSticky(detail_page_call);
                            ThreadDetailsFragment threadDetailsFragment = ThreadDetailsFragment.newInstance();

                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_POST_ID", threadPost.getPostId());
                            threadDetailsFragment.setArguments(bundle);

                            ((MainActivity) getActivity()).switchFragment(threadDetailsFragment, true, true);
                        } else {
                            if (displayType.equalsIgnoreCase("4")) {
                                ((MainActivity) context).switchFragment(ThreadDetailsFragment2.newInstanceReply(threadPost.getThreadId(), threadPost.getPostId()), false, true);
                            } else {
                                ((MainActivity) context).switchFragment(ThreadDetailsFragmentKot.newInstanceReply(threadPost.getThreadId(), threadPost.getPostId()), false, true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the unread count on the server. Every loaded entry whose countReset and readStatus
     * are both "0" then gets countReset "1", while readStatus stays as it was, and bReadStatus is
     * set so the next onResume redraws the feed.
     */
    private void makeAllUnread() {
        try {
            notificationCountReset();
            if (differentDataList != null && differentDataList.size() > 0) {
                for (int i = 0; i < differentDataList.size(); i++) {
                    Notification_Display_Data data = differentDataList.get(i);
                    Notification_Values notification_values = data.getNotification();
                    if (notification_values.getCountReset().equalsIgnoreCase("0") && notification_values.getReadStatus().equalsIgnoreCase("0")) {
                        notification_values.setCountReset("1");
                        data.setNotification(notification_values);
                        differentDataList.set(i, data);
                        bReadStatus = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a profile for the tapped avatar: the follower for userfollow, the contributor for
     * announce, and the post's author otherwise. notificationItemClicked is set first, so
     * returning shows the banner instead of reloading.
     */
    @Override
    public void onProfileClickPost(int position) {
        if (context != null) {
            notificationItemClicked = true;
            MahleApplication.profileImageUpdate = "notification";

            Notification_Display_Data data = differentDataList.get(position);
            ThreadPost threadPost = data.getThreadpost();
            Notification_Values notification_values = data.getNotification();

            if (notification_values.getDisplayType().equalsIgnoreCase("userfollow")) {
                Userlist userlist = notification_values.getUserlist();
                ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileId(userlist.getUserid()), true, true);
                String userid = userlist.getUserid();

            } else if (notification_values.getDisplayType().equalsIgnoreCase("announce")) {
                ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileId(threadPost.getContributorId()), true, true);
                String userid = threadPost.getContributorId();
            } else {
                ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileId(threadPost.getUserId()), true, true);

                String userid = threadPost.getUserId();

            }

        }
    }

}
