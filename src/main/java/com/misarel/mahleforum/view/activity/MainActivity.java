package com.misarel.mahleforum.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.links.DeepLinkUtil;
import com.misarel.mahleforum.model.response.FilterParams;
import com.misarel.mahleforum.model.response.FilterThreadParamsJson;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.model.response.ThreadFilterItemSelect;
import com.misarel.mahleforum.model.response.ThreadItemsUserSelected;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.model.response.filter.FilterBaseResponse;
import com.misarel.mahleforum.model.response.filter.ThreadUserSelectedFilterDataResponse;
import com.misarel.mahleforum.model.response.filter.ThreadUserSelectedFilterResponse;
import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Data;
import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Response;
import com.misarel.mahleforum.model.response.profile.ProfileLandData;
import com.misarel.mahleforum.model.response.profile.ProfileLandingPage;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.AnnouncementCountPresenter;
import com.misarel.mahleforum.presenter.DisplayNotificationPresenter;
import com.misarel.mahleforum.presenter.NotificationCountPresenter;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.ThreadFilterPresenter;
import com.misarel.mahleforum.presenter.TokenKeyPresenter;
import com.misarel.mahleforum.presenter.listener.AnnouncementCountListerner;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.NotificationCountListener;
import com.misarel.mahleforum.presenter.listener.NotificationDeleteListener;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.presenter.listener.ThreadFilterListener;
import com.misarel.mahleforum.presenter.listener.ThreadFilterUserSelectedListener;
import com.misarel.mahleforum.presenter.listener.TokenListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.utility.Util;
import com.misarel.mahleforum.utility.WorkStreamGroupChatPreferences;
import com.misarel.mahleforum.view.adapter.FilterAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.misarel.mahleforum.view.fragment.AccountVerifiedFragment;
import com.misarel.mahleforum.view.fragment.BusinessEmailFragment;
import com.misarel.mahleforum.view.fragment.BusinessFragment;
import com.misarel.mahleforum.view.fragment.BusinessLoginFragment;
import com.misarel.mahleforum.view.fragment.ChangePasswordFragment;
import com.misarel.mahleforum.view.fragment.DashBoardFragment;
import com.misarel.mahleforum.view.fragment.ForgotFragment;
import com.misarel.mahleforum.view.fragment.HistoryFragment;
import com.misarel.mahleforum.view.fragment.HomeFragment;
import com.misarel.mahleforum.view.fragment.LoginDealerSSO;
import com.misarel.mahleforum.view.fragment.LoginFragment;
import com.misarel.mahleforum.view.fragment.LoginFragmentNew;
import com.misarel.mahleforum.view.fragment.LoginUserTypeFragment;
import com.misarel.mahleforum.view.fragment.NewFeatureFragment;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.misarel.mahleforum.view.fragment.Privacy_Fragment;
import com.misarel.mahleforum.view.fragment.ProfileFragment;
import com.misarel.mahleforum.view.fragment.ProfileFragmentKot;
import com.misarel.mahleforum.view.fragment.RegistrationStepOneFragment;
import com.misarel.mahleforum.view.fragment.ResetPasswordFragment;
import com.misarel.mahleforum.view.fragment.SettingsFragment;
import com.misarel.mahleforum.view.fragment.SpeakerDetailFragment;
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment;
import com.misarel.mahleforum.view.fragment.TechDataFragment;
import com.misarel.mahleforum.view.fragment.TechDataFragmentKot;
import com.misarel.mahleforum.view.fragment.TechDataSearchFragment;
import com.misarel.mahleforum.view.fragment.TermPolicies_Fragment;
import com.misarel.mahleforum.view.fragment.TermsAndCondition_Fragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;
import com.misarel.mahleforum.view.fragment.ThreadFragment;
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot;
import com.misarel.mahleforum.view.fragment.ThreadSearchFragment;
import com.misarel.mahleforum.view.fragment.WelcomeFragment;
import com.misarel.mahleforum.view.fragment2.DirectMessageFragment;
import com.misarel.mahleforum.view.fragment2.DraftFragment;
import com.misarel.mahleforum.view.fragment2.EnhancedSearchFragment;
import com.misarel.mahleforum.view.fragment2.EscalationFragment;
import com.misarel.mahleforum.view.fragment2.Gts1Fragment;
import com.misarel.mahleforum.view.fragment2.Gts2Fragment;
import com.misarel.mahleforum.view.fragment2.GtsAllHistoryFragment;
import com.misarel.mahleforum.view.fragment2.GtsDetailFragment;
import com.misarel.mahleforum.view.fragment2.GtsFragment;
import com.misarel.mahleforum.view.fragment2.GtsStartFragment;
import com.misarel.mahleforum.view.fragment2.GtsTypeFragment;
import com.misarel.mahleforum.view.fragment2.KnowledgeArticleFragment;
import com.misarel.mahleforum.view.fragment2.MyStuffFragment;
import com.misarel.mahleforum.view.fragment2.NewAnnouncementFragment;
import com.misarel.mahleforum.view.fragment2.PartsDetailFragment;
import com.misarel.mahleforum.view.fragment2.PartsFragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions1Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions2Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions3Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions4Fragment;
import com.misarel.mahleforum.view.fragment2.ProfileListFragment;
import com.misarel.mahleforum.view.fragment2.RecommendationFragment;
import com.misarel.mahleforum.view.fragment2.SettingsNotifyFragment;
import com.misarel.mahleforum.view.fragment2.SibDetailFragment;
import com.misarel.mahleforum.view.fragment2.SibFragment;
import com.misarel.mahleforum.view.fragment2.SoftwareTrackerFragment;
import com.misarel.mahleforum.view.fragment2.TechSubmitFragment;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment;
import com.misarel.mahleforum.view.fragment2.WorkstreamFragment;
import com.misarel.mahleforum.view.fragment2.WorkstreamGridFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.roughike.bottombar.TabSelectionInterceptor;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields are public and mutable, so values kept here, such as position, searchText and the
 * filter arrays, can be changed by code outside this class between the calls that read them.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "ForumApp";
    /**
     * Static: true while any instance is between onCreate and onDestroy.
     */
    public static boolean isRunning;
    /**
     * Number of instances between onCreate and onDestroy; isRunning is derived from it. A restart
     * starts a new instance before the old one is destroyed, so the count goes 1, 2, then back to
     * 1 and isRunning stays true.
     */
    private static int liveInstances;
    /**
     * When true, the next switchFragment call rereads session values, compares the domain type
     * with the bottom bar tag and rebuilds the tab items if they disagree, then sets this back to
     * false, so the check runs once per time it is set.
     */
    public static boolean isFirst;
    /**
     * position holds the launch route from the viewpager_position extra; 0 means ordinary tab
     * handling, and the select listener uses codes 1 to 12 to open a specific screen before any
     * tab logic runs.
     */
    public int scrolltoPositionAfterThreadEdit = 0, scrollPositionGlobal, position, currentPageGlobal;
    /**
     * While isHistoryClicked is true the bottom bar select listener does nothing at all, because
     * all of its work sits inside a check on this flag.
     */
    public boolean isHistoryClicked = false, isSearchSelected = false, isSearchIconClicked = false, isProfileCancelbutton = false;
    public boolean searchThreadCloseIcon = false, searchThread_Detail_CloseIcon = false;
    /**
     * A non-empty searchText makes the threads tab open a search instance of ThreadFragment
     * instead of the shared threadFragment; most other tabs set it back to "" when chosen.
     * threadTypeGlobal is forced to "recentthread" on each tab selection when it is null or one of
     * four thread types.
     */
    public String techData_Search = "", searchCloseText = "", searchText = "", threadTypeGlobal;
    /**
     * Filter arrays built from the saved filter by apiCallforFilter or from the dialog by
     * buttonApplyJsonCreation; the clear button sets both to new empty arrays.
     */
    public JSONArray jsonArrayFilter, jsonArrayThreadFilterValues;
    public boolean isProfileUpdated;
    Fragment fragment_Last_Selected;
    /**
     * Tab fragments created once in onCreate and reused, so selecting a tab replaces the same
     * instance back into the container; the reselect listener builds new instances for the first
     * four.
     */
    public Fragment threadFragment, notificationFragment, historyFragment, techDataFragment , workstreamFragment, homeFragment, myStuffFragment, directMessageFragment, notification2Fragment;
    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them earlier in onCreate.
     */
    @BindView(R.id.bottombar)
    public BottomBar bottombar;
    Activity activity;
    @BindView(R.id.activity_main_tv_app_update)
    public TextView tvFloatingAppUpdate;
    @BindView(R.id.activity_main_rl_float_menu)
    public RelativeLayout rlFloatingMenu;
    @BindView(R.id.activity_main_iv_float_menu)
    public ImageView ivFloatingIcon;
    /**
     * Adapter over filterItemSelects; it is built anew each time the user's saved selection
     * arrives in the filter dialog.
     */
    FilterAdapter filterAdapter;
    Context context;
    String domainId;
    /**
     * One entry per make the user ticked when Apply is pressed; buttonApplyJsonCreation turns it
     * into jsonArrayFilter.
     */
    List<FilterParams> filterParamsList;
    List<String> filtervalues;
    String mUserId;
    ProfileLandData profileLandData;
    OnlineUserStatusPresenter onlineUserLogin;
    OnlineUserStatusPresenter onlineUserLogoutStatus;
    FilterThreadParamsJson filterThreadParamsJson;
    public List<FilterThreadParamsJson> threadParamsJsons;
    ThreadFilterPresenter threadFilterPresenter;
    /**
     * Model of the filter grid: one item per make name from the server, with itemClicked marking
     * the ticked ones.
     */
    List<ThreadFilterItemSelect> filterItemSelects;
    /**
     * Makes the server says the user selected before, parsed with Gson; used to tick matching grid
     * items.
     */
    List<ThreadItemsUserSelected> userSelectedList;
    /**
     * "update" when Apply is pressed and "clear" when Clear is pressed; sent with the filter post.
     */
    String status = "";
    /**
     * Status value of the filter, shown in the status field; "FH" is shown as a longer label, and
     * "All" combined with no ticked make triggers the no-selection dialog.
     */
    String selectedStatusPos = "";
    String networkThreadId;
    /**
     * Injected in onCreate and injected again by updateApiBaseUrl and menuPopup right after
     * AppConfig.END_POINTS may have changed; objects built before a re-injection keep the instance
     * they were given.
     */
    @Inject
    public IAPIServiceInterface iapiServiceInterface;
    /**
     * Values copied from launch extras in listeners(); they start as "" so later checks with
     * DeviceUtil.isEmptyString treat an absent extra as empty.
     */
    String threadId = "";
    String resourceId = "";
    String workstreamId = "";
    String mEncodedUserId = "";
    String mUserIdReset = "";
    String mThreadType = "";
    String mThreadTypeStatus = "";
    String mThreadTitle = "";

    /**
     * Chat route values from the extras; mChatType is parsed to an int chat type, where 1 means a
     * workstream group chat.
     */
    String mChatType = "";
    String mChatDataId = "";

    /**
     * One-shot flag: onBackPressed sets it before a programmatic tab selection, and the select
     * listener clears it and returns, so the fragment already restored by the back stack pop is
     * not replaced again.
     */
    boolean disableClickBottomBar = false;
    /**
     * Only read in switchFragment, where both of its states lead to the same slide animation when
     * isAnimate is true, and reset there whenever a back stack entry is added.
     */
    boolean isthread_details_page = false;
    /**
     * onCreate overwrites this default with the stored domain type, whose own default is "", so an
     * unset preference leaves "" rather than "1"; only "2" selects the version 2 layout.
     */
    String domainType = "1";
    String countryId = "";
    String countryName = "";
    /**
     * "4" selects ThreadDetailsFragment2 for thread detail routes; any other value uses
     * ThreadDetailsFragmentKot, except in domains 0 and 2.
     */
    String displayType = "1";
    String roleId = "";
    /**
     * Copied from the notification count response; "1" opens MyThreadsActivity and "0" opens
     * EscalationActivity from the shortcut sheet, and any other value makes that item do nothing.
     */
    String myThreadsValue = "";

    /**
     * The count drops before super.onDestroy, so isRunning is already false when the last instance
     * finishes; with an older instance still alive it stays true.
     */
    @Override
    protected void onDestroy() {
        isRunning = --liveInstances > 0;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveInstances++;
        isRunning = true;
        // Inflating the layout must come before ButterKnife.bind, which looks the bound views up
        // in it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        activity = this;
        context = this;
        // All session values are read with "" as the default, so a fresh install yields empty
        // strings here, not null.
        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        countryName = (String) UniversalPreferences.getInstance().get("SharedPref_CountryName", "");
        domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");
        displayType = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");
        roleId = (String) UniversalPreferences.getInstance().get("SharedPref_roleId", "");
        myThreadsValue = (String) UniversalPreferences.getInstance().get("SharedPref_MyThreads", "");

        Log.d(TAG, "MainActivity onCreate END_POINTS "+ AppConfig.END_POINTS + " ..... mUserId " + mUserId +" domainId "+domainId+ " domainType "+domainType);

        // Fallback only: an empty END_POINTS takes the default base URL first.
        if(DeviceUtil.isEmptyString(AppConfig.END_POINTS)){
            AppConfig.END_POINTS = DeviceUtil.getBaseUrl();
        }

        // A known domain always wins: the domain-specific URL replaces whatever END_POINTS held,
        // including the fallback just set.
        if(!DeviceUtil.isEmptyString(domainId)) {
            AppConfig.END_POINTS = DeviceUtil.updateBaseUrlByDomain();
        }

        ((MahleApplication) getApplicationContext()).getComponent().inject(this);
        // Resets the selected thread category to "mobile" so each launch starts without a category
        // filter.
        clearThreadCategoryFilterSharedpreference();
        // Fetches the user's saved make filter asynchronously; the result fills the filter arrays
        // and the filter icon when it arrives. countryId used by this request is the value read
        // above.
        apiCallforFilter(mUserId, domainId);

        Log.d(TAG, "MainActivity onCreate  domainType "+domainType);

        // Domain type "2" switches the app to version 2: the global version flag, the bar tag that
        // switchFragment later compares, and the version 2 tab item set. Any other value,
        // including "", keeps version 1.
        if(domainType.equalsIgnoreCase("2")) {
            Log.d(TAG, "MainActivity onCreate version 2 domainType "+domainType);
            MahleApplication.appVersion = 2;
            bottombar.setTag("v2");
            updateV2BottomTab();
        }else{
            MahleApplication.appVersion = 1;
        }
        // Get multiple Fragments
        threadFragment = new ThreadFragment();
        // notification2Fragment starts as a plain NotificationFragment, so the later null checks
        // that build NotificationFragment.newInstance2 only run if the field has been set to null.
        notificationFragment = new NotificationFragment();
        historyFragment = new HistoryFragment();
        techDataFragment = new TechDataFragment();
        homeFragment = new HomeFragment();
        notification2Fragment = new NotificationFragment();
        workstreamFragment = new WorkstreamFragment();
        myStuffFragment = new MyStuffFragment();
        directMessageFragment = new DirectMessageFragment();

        // "CBA" as the stored domain gives the CBA active tab color; every other value, including
        // "", gives the FCA color.
        int themeColor = UniversalPreferences.getInstance().get("_SharedDomain", "").equals("CBA") ? R.color.selected_txt_cba : R.color.selected_txt_fca;
        bottombar.setActiveTabColor(ContextCompat.getColor(context, themeColor));

        // Its success callback ignores the response and its failure callback only prints the stack
        // trace.
        onlineUserLogin = new OnlineUserStatusPresenter(iapiServiceInterface, new OnlineUserStatusListener() {
            @Override
            public void success(Response<ResponseBody> response) {

            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
            }
        });

        // Attaching the select listener inside listeners() fires it for the current tab, so the
        // launch route in position is acted on here.
        listeners();
        // Deep links in the launching intent are handled after the listeners exist, so a route
        // they start can use switchFragment and the bar.
        DeepLinkUtil.Companion.handleDeepLink(this, getIntent());
        // Runs last: for domains 0 and 2 it starts CbaActivity in a new cleared task and finishes
        // this one, after the launch route has already been handled.
        callCbaNotAvailable();
    }



    /**
     * A link matching either of two fixed prefixes restarts the whole activity in a cleared task
     * instead of being handled in place; any other intent, including one with no data, goes to the
     * deep link handler on this instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();

        if (data != null) {
            String url = data.toString();
            if (url.startsWith("https://tac.partner-portal.example/selectmobile")) {
                restartMainActivity();
                return;
            } else if (url.startsWith("https://forum-portal.example/desktop")) {
                restartMainActivity();
                return;
            }
        }

        // Handle other deep link cases
        DeepLinkUtil.Companion.handleDeepLink(this, intent);
    }

    /**
     * Starts a fresh instance in a cleared task with the given extras, which listeners() reads
     * back into mEncodedUserId and position. For example, position 5 with an encoded id makes the
     * new instance open the email verification screen.
     */
    public void restartMainActivity(String encodeId, int position ) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KEY_ENCODE_USER_ID", encodeId);
        intent.putExtra("viewpager_position", position);
        startActivity(intent);
    }
    /**
     * Shows a non-cancelable error dialog with the message; both the close icon and OK only
     * dismiss it. Any exception while building or showing it is printed and ignored.
     */
    public void inValidDomainPopup(String message) {
        try {
            Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_upload_error);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);

            ImageView ivClose = dialog.findViewById(R.id.dialog_upload_error_iv_close);
            MyTextView_Roboto_Regular tvMsg = dialog.findViewById(R.id.dialog_upload_error_tv_msg);
            MyTextView_Roboto_Medium tvOk = dialog.findViewById(R.id.dialog_upload_error_tv_ok);

            tvMsg.setText(message);
            ivClose.setOnClickListener(view -> dialog.dismiss());
            tvOk.setOnClickListener(view -> dialog.dismiss());

            // The window is sized from the screen: on a 1080 by 2340 pixel display the dialog gets
            // 864 by 1404 pixels, that is 80 percent of the width and 60 percent of the height.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());

            // Adjust the width and height based on your content
            int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);

            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;

            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies launch extras into fields, handles route 1 directly, then attaches the bottom bar
     * select, reselect and interception listeners and the floating menu click.
     */
    private void listeners() {

        // Each key is copied only when present, so an absent extra leaves the field at its current
        // value, "" on a new instance.
        Bundle extras = getIntent().getExtras();
        try {
            if(extras != null){
                // getInt gives 0 when the extra is missing, which means ordinary tab handling.
                position = extras.getInt("viewpager_position");

                if(extras.containsKey("thread_id"))
                    threadId = extras.getString("thread_id");
                if(extras.containsKey("KEY_RESOURCE_ID"))
                    resourceId = extras.getString("KEY_RESOURCE_ID");
                if(extras.containsKey("id"))
                    workstreamId = extras.getString("id");
                if(extras.containsKey("KEY_ENCODE_USER_ID"))
                    mEncodedUserId = extras.getString("KEY_ENCODE_USER_ID");
                if(extras.containsKey("EXTRA_USER_ID"))
                    mUserIdReset = extras.getString("EXTRA_USER_ID");
                if(extras.containsKey("KEY_THREAD_TYPE"))
                    mThreadType = extras.getString("KEY_THREAD_TYPE");
                if(extras.containsKey("KEY_THREAD_TYPE_STATUS"))
                    mThreadTypeStatus = extras.getString("KEY_THREAD_TYPE_STATUS");
                if(extras.containsKey("KEY_THREAD_TITLE"))
                    mThreadTitle = extras.getString("KEY_THREAD_TITLE");

                if(extras.containsKey("EXTRA_CHAT_TYPE"))
                    mChatType = extras.getString("EXTRA_CHAT_TYPE");
                if(extras.containsKey("EXTRA_CHAT_DATA_ID"))
                    mChatDataId = extras.getString("EXTRA_CHAT_DATA_ID");
            }

            if (extras != null) {
                // Route 1 opens the threads list with notifications beneath it on the back stack.
                // The select listener is not attached yet, so selectTabAtPosition(1) does not
                // route; when the listener is attached below it fires for tab 1 with position
                // still 1, which skips notificationUpdate in the threads case and then resets
                // position.
                if (position == 1) {
                    isHistoryClicked = false;
                    bottombar.selectTabAtPosition(1);
                    switchFragment(new NotificationFragment(), false, true);
                    switchFragment(new ThreadFragment(), false, true);
                    extras.clear();
                } else {
                    extras.clear();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // BottomBar fires this listener when it is set and on every selectTabAtPosition. So this
        // is also where a launch is routed by the viewpager_position extra (position) before
        // normal tab handling. Positions 2 to 9, 11 and 12 are set back to 0 once handled, so
        // later taps fall through to the tab switch.
        bottombar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                try {

                    // Consumes the flag set by onBackPressed, so the tab selection it makes only
                    // updates the bar.
                    if(disableClickBottomBar){
                        disableClickBottomBar = false;
                        return;
                    }

                    if (!isHistoryClicked) {

                        // For example "fixes" becomes "recentthread" and makes ThreadFragment
                        // reload; "recentthread" and any other type are left as they are.
                        if (threadTypeGlobal == null || threadTypeGlobal.equalsIgnoreCase("Announcements") || threadTypeGlobal.equalsIgnoreCase("ownthread") || threadTypeGlobal.equalsIgnoreCase("fixes") || threadTypeGlobal.equalsIgnoreCase("yourpin")) {
                            threadTypeGlobal = "recentthread";
                            ThreadFragment.load = true;
                        }

                        // Read fresh on each selection so that a logout, which removes this key,
                        // sends the user to the logged-out screens at once.
                        String isUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");

                        // Keeps the badges on tabs 1 and 3 visible even while those tabs are
                        // active.
                        bottombar.getTabAtPosition(1).setBadgeHidesWhenActive(false);
                        bottombar.getTabAtPosition(3).setBadgeHidesWhenActive(false);

                        // No stored user id means logged out: the bar is hidden and the business
                        // entry screen is shown. Route 6 with a user id extra opens password reset
                        // and is reset to 0; route 10 opens the business screen with GTS access
                        // and is left as 10, so later selections while logged out open that
                        // variant again.
                        if (isUserId.equalsIgnoreCase("")) {

                            bottombar.setVisibility(View.GONE);

                            if (position == 6 && !DeviceUtil.isEmptyString(mUserIdReset)) {
                                switchFragment(ResetPasswordFragment.newInstance(mUserIdReset, ""), false, true);
                                MainActivity.this.position = 0;
                            } else  if (position == 10) {
                                BusinessFragment businessFragment = new BusinessFragment();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("KEY_GTS_ACCESS", true);
                                businessFragment.setArguments(bundle);
                                switchFragment(businessFragment, false, true);
                            }else{
                                switchFragment(new BusinessFragment(), false, true);
                            }

                        } else if (position == 2) { //single thread
                            // Route 2 opens one thread with the bar hidden. Domains 0 and 2 pass
                            // the thread id only through a sticky EventBus event, which stays
                            // available to subscribers registered later, then open
                            // ThreadDetailsFragment; otherwise displayType "4" picks
                            // ThreadDetailsFragment2 and any other value ThreadDetailsFragmentKot,
                            // both given the id directly.
                            isHistoryClicked = false;
                            bottomInVisible();
                            searchThread_Detail_CloseIcon = true;

                            if(domainId.equalsIgnoreCase("0") || domainId.equalsIgnoreCase("2")){
                                Thread_Detail_Page_Call obj = new Thread_Detail_Page_Call();
                                obj.setThread_Id(threadId);
                                obj.setStatusCurrentThreadType("Thread");
                                MahleApplication.activityResumed();
                                EventBus.getDefault().postSticky(obj);
                                switchFragment(ThreadDetailsFragment.newInstance(), false, true);
                            } else if (displayType.equalsIgnoreCase("4")) {
                                switchFragment(ThreadDetailsFragment2.newInstance(threadId), false, true); //new ui
                            } else {
                                switchFragment(ThreadDetailsFragmentKot.newInstance(threadId), false, true); //new ui
                            }

                            extras.clear();
                            // ThreadDetailsFragment's back reads position 2 and resets it itself.
                            if (!(domainId.equalsIgnoreCase("0") || domainId.equalsIgnoreCase("2"))) position = 0;
                        } else if (position == 3) {
                            // Route 3 opens one tech data resource with the bar hidden; the
                            // resource id travels in a sticky event and the GTS argument is set on
                            // the details fragment, which is slid in.
                            isHistoryClicked = false;
                            bottomInVisible();
                            searchThread_Detail_CloseIcon = true;
                            TechDataDetailsFragment techDataDetailsFragment = new TechDataDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("GTS", true);
                            techDataDetailsFragment.setArguments(bundle);
                            Tech_Data_Detail_Page_Call objectTech_details = new Tech_Data_Detail_Page_Call();
                            objectTech_details.setResourceId(resourceId);
                            objectTech_details.setCurrentTechDataType("");
                            MahleApplication.activityResumed();
                            EventBus.getDefault().postSticky(objectTech_details);
                            switchFragment(techDataDetailsFragment, true, true);
                            extras.clear();
                            position = 0;
                        } else if (position == 4) { // group
                            // Route 4 first clears chat notifications on the server, then puts a
                            // delayed-chat notification list under the chat screen so that back
                            // returns to notifications.
                            clearChatNotificationData();
                            switchFragment(NotificationFragment.newInstance2DelayChat(), false, true);
                            WorkstreamDatum data = new WorkstreamDatum();
                            data.setWorkstreamId(workstreamId);

                            // The chat type defaults to 1 and keeps it when mChatType is empty or
                            // not a number; "2" gives type 2.
                            int type = 1;
                            if(!DeviceUtil.isEmptyString(mChatType)){
                                try {
                                    type = Integer.parseInt(mChatType);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            // Type 1 is a workstream group chat using workstreamId. Any other type
                            // is a direct message: the workstream id becomes "0" and the same id
                            // string is parsed as the DM id, so type 2 with id "57" gives dmId 57,
                            // and a non-numeric id leaves dmId 0.
                            boolean isWorkstreamChat = false;
                            int dmId = 0;
                            if(type == 1){ // group message
                                isWorkstreamChat = true;
                                data.setWorkstreamId(MainActivity.this.workstreamId);
                                dmId = 0;
                            }else{
                                data.setWorkstreamId("0");

                                // int -> DM Id
                                if(!DeviceUtil.isEmptyString(MainActivity.this.workstreamId)){
                                    try {
                                        dmId = Integer.parseInt(MainActivity.this.workstreamId);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }

                            WorkStreamGroupChatFragment fragmentGroupChat = WorkStreamGroupChatFragment.Companion.newInstance(data, null, null, false, isWorkstreamChat, dmId, type, "", "", 0.0f);
                            switchFragment(fragmentGroupChat, true, true);
                            position = 0;

                        } else if (position == 5) {
                            // Route 5 opens email verification with the encoded user id from the
                            // extras.
                            switchFragment(HomeFragment.verifyEmailInstance(mEncodedUserId), false, true);
                            position = 0;
                        } else if (position == 6) {
                            // Route 6 for a logged-in user opens password reset with the user id
                            // from the extras.
                            switchFragment(ResetPasswordFragment.newInstance(mUserIdReset, ""), false, true);
                            position = 0;
                        } else if (position == 7) {
                            // Route 7 opens a single thread with the second argument true, and has
                            // no sticky event branch for domains 0 and 2.
                            isHistoryClicked = false;
                            bottomInVisible();
                            searchThread_Detail_CloseIcon = true;
                            if(displayType.equalsIgnoreCase("4")) {
                                switchFragment(ThreadDetailsFragment2.newSingleInstance(threadId, true), false, true); //new ui
                            }else{
                                switchFragment(ThreadDetailsFragmentKot.newSingleInstance(threadId, true), false, true);
                            }

                            extras.clear();
                            position = 0;
                        } else if (position == 8) {

                            // Route 8 opens a filtered thread list built from the thread type,
                            // status and title extras: status "dealer" gives the past-due list,
                            // any other status the chart list.
                            if(mThreadTypeStatus.equalsIgnoreCase("dealer")){
                                ThreadFragmentKot pastDueFragment = ThreadFragmentKot.newInstancePastDue( mThreadType, mThreadTypeStatus, "pastDue" ,mThreadTitle, true);
                                switchFragment( pastDueFragment, true, true);
                            }else {
                                ThreadFragmentKot chartFragment = ThreadFragmentKot.newInstanceChart(mThreadType, mThreadTypeStatus, mThreadTitle, true);
                                switchFragment( chartFragment, true, true);
                            }

                            position = 0;
                        } else if (position == 9) {
                            // position is reset before the call because callNewAnnouncement
                            // selects tab 3, which re-enters this listener; with position 0 that
                            // nested call takes the ordinary tab branch instead of routing again.
                            position = 0;
                            callNewAnnouncement(true);
                        } else if (position == 11) {
                            // Route 11 opens the GTS listing with its third-party argument.
                            position = 0;
                            callGtsListing();
                        }else if (position == 12) {
                            // Route 12 opens notifications. position is reset first because
                            // selectTabAtPosition(1) below re-enters this listener, which then
                            // handles tab 1 as an ordinary selection before this branch switches
                            // in notification2Fragment.
                            position = 0;
                            searchText ="";

                            // Version 2 uses notification2Fragment and resets the server
                            // notification count; version 1 clears the upgrade popup flag and uses
                            // notificationFragment.
                            if(MahleApplication.appVersion == 2) {
                                resetThemeColor_v2();
                                notificationUpdate();
                                if(notification2Fragment == null)
                                    notification2Fragment = NotificationFragment.newInstance2();
                                bottombar.selectTabAtPosition(1);

                                switchFragment(notification2Fragment, false, true);
                            }else {
                                UniversalPreferences.getInstance().put("SharedPref_UpgradePopup", false);
                                switchFragment(notificationFragment, false, true);
                            }
                        } else {

                            // Ordinary selection: every tab's gravity is set to vertical
                            // centering, then the fragment for the tab id is switched in and added
                            // to the back stack.
                            for(int i = 0;i < bottombar.getTabCount(); i++){
                                bottombar.getTabAtPosition(i).setGravity(Gravity.CENTER_VERTICAL);
                            }

                            switch (tabId) {
                                // Version 2 tabs reset the status bar color and the server
                                // notification count before switching. Ids ending in 2 and 3
                                // belong to different tab item sets and are handled alike.
                                case R.id.workstreams2:

                                    resetThemeColor_v2();
                                    notificationUpdate();

                                    switchFragment(workstreamFragment, false, true );
                                    break;
                                // Version 1 notifications tab; clears the search text and the
                                // upgrade popup flag.
                                case R.id.notification:
                                    searchText = "";
                                    UniversalPreferences.getInstance().put("SharedPref_UpgradePopup", false);
                                    switchFragment(notificationFragment, false, true);
                                    break;
                                case R.id.threads:

                                    // Arriving with route 1 skips the count reset; every threads
                                    // selection then clears position.
                                    if(position != 1)
                                        notificationUpdate();

                                    position = 0;
                                    // With no search text the shared list is shown and
                                    // ThreadFragment's static search text is cleared; with text,
                                    // for example "brake", a new search instance gets it with an
                                    // empty filter array and a blank workstream.
                                    if (searchText.isEmpty()) {
                                        ThreadFragment.searchText = "";
                                        switchFragment(threadFragment, false, true);
                                        break;
                                    }
                                    switchFragment(ThreadFragment.searchInstance(searchText, new JSONArray(), "", new WorkstreamDatum()), true, true);
                                    break;
                                case R.id.history:
                                    searchText = "";
                                    switchFragment(historyFragment, false, true);
                                    break;
                                case R.id.tech1:

                                    searchText = "";
                                    switchFragment(techDataFragment, false, true);
                                    break;
                                // Both direct message tab ids open the shared
                                // directMessageFragment.
                                case R.id.dm2:
                                case R.id.dm3:
                                    resetThemeColor_v2();
                                    notificationUpdate();

                                    switchFragment(directMessageFragment, false, true);
                                    break;
                                case R.id.myStuff2:
                                case R.id.myStuff3:
                                    resetThemeColor_v2();
                                    notificationUpdate();

                                    // Clears the cancel-announcement flag so the My Stuff screen
                                    // opens in its normal state.
                                    Constants.bCancelNewAnnouncement = false;
                                    switchFragment(myStuffFragment, false, true);
                                    break;
                                // Version 2 home tab; the same shared homeFragment is reused on
                                // each selection.
                                case R.id.home3:

                                    resetThemeColor_v2();
                                    notificationUpdate();

                                    switchFragment(homeFragment, false, true);
                                    break;
                                case R.id.workstreams3:

                                    resetThemeColor_v2();
                                    notificationUpdate();

                                    switchFragment(workstreamFragment, false, true );
                                    break;
                                // Unlike the other version 2 tabs, the notification tabs reset the
                                // status bar color but do not reset the server notification count.
                                case R.id.notification2:
                                case R.id.notification3:
                                    resetThemeColor_v2();
                                    searchText = "";
                                    if(notification2Fragment == null)
                                        notification2Fragment = NotificationFragment.newInstance2();

                                    switchFragment(notification2Fragment, false, true);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Reselecting a tab rebuilds the four version 1 fragments so the screen reloads from a new
        // instance, while the version 2 tabs reuse their shared fragments after resetting color
        // and counts.
        bottombar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {
                try {

                    // A logged-out reselection hides the bar and shows the business screen without
                    // a back stack entry, so back does not return to the prior screen through it.
                    String isUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
                    if (isUserId.equalsIgnoreCase("")) {
                        bottombar.setVisibility(View.GONE);
                        switchFragment(new BusinessFragment(), false, false);
                    }  else {
                        for(int i = 0;i < bottombar.getTabCount(); i++){
                            bottombar.getTabAtPosition(i).setGravity(Gravity.CENTER_VERTICAL);
                        }

                        // Makes the bar visible before switching; switchFragment can still hide it
                        // again for classes it hides it for.
                        bottombar.setVisibility(View.VISIBLE);
                        threadFragment = new ThreadFragment();
                        notificationFragment = new NotificationFragment();
                        historyFragment = new HistoryFragment();
                         techDataFragment = new TechDataFragment();
                        switch (tabId) {
                            case R.id.notification:
                                UniversalPreferences.getInstance().put("SharedPref_UpgradePopup", false);
                                switchFragment(notificationFragment, false, true);
                                break;
                            case R.id.threads:
                                switchFragment(threadFragment, false, true);
                                break;
                            case R.id.history:
                                switchFragment(historyFragment, false, true);
                                break;
                            case R.id.tech1:
                                switchFragment(techDataFragment, false, true);
                                break;
                            case R.id.dm2:
                            case R.id.dm3:
                                resetThemeColor_v2();
                                notificationUpdate();
                                switchFragment(directMessageFragment, false, true);
                                break;
                            case R.id.myStuff2:
                            case R.id.myStuff3:
                                resetThemeColor_v2();
                                notificationUpdate();
                                Constants.bCancelNewAnnouncement = false;
                                switchFragment(myStuffFragment, false, true);
                                break;
                            case R.id.home3:
                                resetThemeColor_v2();
                                notificationUpdate();
                                switchFragment(homeFragment, false, true);
                                break;
                            case R.id.workstreams2:
                            case R.id.workstreams3:
                                resetThemeColor_v2();
                                notificationUpdate();
                                switchFragment(workstreamFragment, false, true);
                                break;
                            case R.id.notification2:
                            case R.id.notification3:
                                resetThemeColor_v2();
                                searchText = "";
                                if(notification2Fragment == null)
                                    notification2Fragment = NotificationFragment.newInstance2();

                                switchFragment(notification2Fragment, false, true);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Returning true blocks the selection, so tapping a menu tab opens the menu dialog and the
        // previously selected tab stays highlighted.
        bottombar.setTabSelectionInterceptor(new TabSelectionInterceptor() {
            @Override
            public boolean shouldInterceptTabSelection(int oldIndex, int newIndex) {

                // Refreshed here so the menu's profile request and logout use the current user id.
                mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
                if (newIndex == R.id.menu) {
                    menuPopup();
                    return true;
                }else if (newIndex == R.id.menu2) {
                    menuPopup();
                    return true;
                }
                return false;
            }
        });

        // The floating button opens the shortcut sheet; switchFragment decides when it is visible.
        rlFloatingMenu.setOnClickListener(view -> shortcutPopup());
    }

    /**
     * Rereads session values so changes written to preferences while this activity was paused are
     * used, refreshes badge counts for a logged-in user, opens the new workstream thread list once
     * when Constants.bCreateNewThread is set, and updates the app update label.
     */
    @Override
    public void onResume() {
        super.onResume();

        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        countryName = (String) UniversalPreferences.getInstance().get("SharedPref_CountryName", "");

        if (!DeviceUtil.isEmptyString(mUserId) && !DeviceUtil.isEmptyString(mUserId)) {
            notificationCountUpdate();
        }

        if(Constants.bCreateNewThread){
            // Cleared before acting so a later resume does not open the list again.
            Constants.bCreateNewThread = false;
            newWorkStreamThreadList();
        }

        updateAppUpdateMenu();

    }

    /**
     * Shows the floating app update label when checkVersionUpdate reports a newer version and
     * hides it otherwise; any exception leaves the label as it was.
     */
    private void updateAppUpdateMenu(){

        try{
            updateFloatAppUpdate( MahleApplication.checkVersionUpdate(getApplicationContext()));
        } catch (Exception ignored) {

        }
    }

    /**
     * Forwards activity results to only the first fragment in the fragment manager's list; with
     * two fragments attached, only the one at index 0 receives the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments != null && fragments.size() > 0) {
            fragments.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces the content of llContainer with the given fragment, tagged and back-stack-named by
     * its simple class name. Before that it may rebuild the bottom bar once, refresh the base URL
     * and service for top-level fragments, and set floating menu and bottom bar visibility by
     * fragment class. Any exception is printed and the switch is skipped.
     */
    public void switchFragment(Fragment fragment, boolean isAnimate, boolean addToBackStack) {

        try {

            // Runs once per isFirst: session values are reread and the bar is rebuilt when domain
            // type and tag disagree. Domain type "2" with tag "v1" loads the version 2 items; any
            // other type with tag "v2" loads the version 1 items; matching pairs are left alone.
            if(isFirst) {
                mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
                domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
                countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
                countryName = (String) UniversalPreferences.getInstance().get("SharedPref_CountryName", "");
                domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");

                Log.d(TAG, "switchFragment domainType "+domainType + " getTag "+bottombar.getTag());

                isFirst = false;
                if(domainType.equalsIgnoreCase("2") && bottombar.getTag().equals("v1")) {
                    MahleApplication.appVersion = 2;
                    bottombar.setTag("v2");
                    updateV2BottomTab();
                }else if(!domainType.equalsIgnoreCase("2") && bottombar.getTag().equals("v2")) {
                    MahleApplication.appVersion = 1;
                    bottombar.setTag("v1");
                    bottombar.setItems(R.xml.tab);
                }
            }

            // For these top-level fragments the base URL is recomputed from the domain and the
            // service injected again, so requests they make use the current domain's server.
            if (fragment != null && fragment instanceof NotificationFragment ||
                    fragment != null && fragment instanceof HomeFragment ||
                    fragment != null && fragment instanceof WorkstreamFragment ||
                    fragment != null && fragment instanceof MyStuffFragment|| fragment != null && fragment instanceof DirectMessageFragment) {

                if(!DeviceUtil.isEmptyString(domainId)) {
                    AppConfig.END_POINTS = DeviceUtil.updateBaseUrlByDomain();
                }

                updateApiBaseUrl();
            }

            // The floating menu is shown for these fragments only in domain type "2"; for other
            // types its visibility is left unchanged here, and any other fragment hides it.
            if (fragment != null && fragment instanceof NotificationFragment ||
                    fragment != null && fragment instanceof HomeFragment ||
                    fragment != null && fragment instanceof WorkstreamFragment ||
                    fragment != null && fragment instanceof WorkstreamGridFragment ||
                    fragment != null && fragment instanceof MyStuffFragment || fragment != null && fragment instanceof DirectMessageFragment) {

                if(domainType.equalsIgnoreCase("2")) {
                    rlFloatingMenu.setVisibility(View.VISIBLE);
                }

                // Notification and home screens get the blue menu icon; the other listed fragments
                // get the white one.
                if((fragment != null && fragment instanceof NotificationFragment) ||
                        fragment != null && fragment instanceof HomeFragment) {
                    ivFloatingIcon.setImageResource(R.drawable.ic_float_menu_blue_svg);
                }else{
                    ivFloatingIcon.setImageResource(R.drawable.ic_float_menu_white_svg);
                }

                // Reports saved GTS screen time, if any, whenever a top-level screen is shown.
                checkSavedGtsRuntime();
            } else {

                rlFloatingMenu.setVisibility(View.GONE);
            }

            // Show the bottom navigation
            if (fragment != null && fragment instanceof NotificationFragment || fragment != null && fragment instanceof ThreadFragment || fragment != null && fragment instanceof TechDataFragment || fragment != null && fragment instanceof HistoryFragment) {

                // Notifications and history always show the bar. Thread and tech data lists show
                // it only in version 1; version 2 or domain type "2" hides it.
                if(!(fragment instanceof  ThreadFragment) && !(fragment instanceof  TechDataFragment)) {
                    bottombar.setVisibility(View.VISIBLE);
                }else {
                    // app version 2 -> thread + tech data bar should be hidden
                    if(MahleApplication.appVersion == 2 || domainType.equalsIgnoreCase("2"))
                        bottombar.setVisibility(View.GONE);
                    else
                        bottombar.setVisibility(View.VISIBLE);
                }

                // Status bar color follows the stored domain, "FCA" or "CBA"; any other value
                // leaves the color unchanged.
                if (UniversalPreferences.getInstance().get("_SharedDomain", "").equals("FCA"))
                    ThemeChange.changeStatusBarColor(context, R.color.fcaColorPrimaryDark);
                else if (UniversalPreferences.getInstance().get("_SharedDomain", "").equals("CBA"))
                    ThemeChange.changeStatusBarColor(context, R.color.cbaColorPrimaryDark);

            } else if (fragment != null && fragment instanceof ThreadFragmentKot || fragment != null && fragment instanceof ThreadDetailsFragment || fragment != null && fragment instanceof ThreadDetailsFragmentKot || fragment != null &&
                    fragment instanceof ThreadDetailsFragment2 ||
                    fragment != null && fragment instanceof TechDataDetailsFragment ||
                    fragment != null && fragment instanceof WelcomeFragment ||
                    fragment != null && fragment instanceof LoginFragment ||
                    fragment != null && fragment instanceof LoginFragmentNew ||
                    fragment != null && fragment instanceof LoginUserTypeFragment
                    || fragment != null && fragment instanceof LoginDealerSSO
                    || fragment != null && fragment instanceof ForgotFragment
                    || fragment != null && fragment instanceof RegistrationStepOneFragment
                    || fragment != null && fragment instanceof ProfileFragment || fragment != null && fragment instanceof ThreadSearchFragment
                    || fragment != null && fragment instanceof DashBoardFragment || fragment != null && fragment instanceof ChangePasswordFragment
                    || fragment != null && fragment instanceof SettingsFragment
                    || fragment != null && fragment instanceof SettingsNotifyFragment
                    || fragment != null && fragment instanceof TechDataSearchFragment
                    ||  fragment != null && fragment instanceof SpeakerDetailFragment
                    ||  fragment != null && fragment instanceof TermsAndCondition_Fragment
                    ||  fragment != null && fragment instanceof Privacy_Fragment
                    ||  fragment != null && fragment instanceof NewAnnouncementFragment
                    ||  fragment != null && fragment instanceof EscalationFragment
                    ||  fragment != null && fragment instanceof GtsFragment
                    ||  fragment != null && fragment instanceof GtsTypeFragment
                    ||  fragment != null && fragment instanceof GtsDetailFragment
                    ||  fragment != null && fragment instanceof ProbingQuestions1Fragment
                    ||  fragment != null && fragment instanceof ProbingQuestions2Fragment
                    ||  fragment != null && fragment instanceof ProbingQuestions3Fragment
                    ||  fragment != null && fragment instanceof ProbingQuestions4Fragment
                    ||  fragment != null && fragment instanceof Gts1Fragment
                    ||  fragment != null && fragment instanceof Gts2Fragment
                    ||  fragment != null && fragment instanceof KnowledgeArticleFragment
                    ||  fragment != null && fragment instanceof GtsStartFragment
                    ||  fragment != null && fragment instanceof BusinessFragment
                    ||  fragment != null && fragment instanceof BusinessLoginFragment
                    ||  fragment != null && fragment instanceof BusinessEmailFragment
                    ||  fragment != null && fragment instanceof AccountVerifiedFragment
                    ||  fragment != null && fragment instanceof GtsAllHistoryFragment
                    ||  fragment != null && fragment instanceof ProfileListFragment
                    ||  fragment != null && fragment instanceof SoftwareTrackerFragment
                    ||  fragment != null && fragment instanceof EnhancedSearchFragment
                    ||  fragment != null && fragment instanceof DraftFragment
                    ||  fragment != null && fragment instanceof NewFeatureFragment ||
                    fragment != null && fragment instanceof PartsFragment
                    || fragment != null && fragment instanceof PartsDetailFragment || fragment != null && fragment instanceof TechDataFragmentKot ||
                    fragment != null && fragment instanceof TechSubmitFragment ||
                    fragment != null && fragment instanceof SibFragment ||
                    fragment != null && fragment instanceof RecommendationFragment ||
                    fragment != null && fragment instanceof SibDetailFragment
            ) {
                // Detail, login, settings and flow screens in the list above hide the bar; any
                // other class, such as the workstream, My Stuff, direct message and home screens,
                // shows it.
                bottombar.setVisibility(View.GONE);
            } else {
                bottombar.setVisibility(View.VISIBLE);
            }
            // Theme is applied before the transaction, so the status bar matches the domain when
            // the new fragment appears.
            ThemeChange.changeTheme(context);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The slide animation is used only when isAnimate is true; isthread_details_page does
            // not change the result.
            if (isAnimate && !isthread_details_page) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
            }
            if (isAnimate && isthread_details_page) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
            }
            // The simple class name is the tag, which onBackPressed and isFragmentAlreadyPresent
            // look fragments up by; a null fragment throws here and is caught below, so nothing is
            // switched.
            fragmentTransaction.replace(R.id.llContainer, fragment, fragment.getClass().getSimpleName());

            // Without a back stack entry the replaced fragment is gone for good, so back goes past
            // it to the previous entry.
            if (addToBackStack) {
                isthread_details_page = false;
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            // commit schedules the transaction; the new fragment is attached after this method
            // returns, not during it.
            fragmentTransaction.commit();

            // After each switch a deep link saved for later is handled, if one was stored.
            new DeepLinkUtil(this, null).handleDeepLinkSaved();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Loads the version 2 tab items; the select listener may fire again for the newly selected
     * tab.
     */
    private void updateV2BottomTab(){
        try {

            bottombar.setItems(R.xml.new_tab_home);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateApiBaseUrl() {
        // Injects the service again so it is built with the current AppConfig.END_POINTS; errors
        // are logged and the previous instance is kept.
        try {
            ((MahleApplication) getApplicationContext()).getComponent().inject(this);
        }catch (Exception e){
            Log.e(TAG,"updateApiBaseUrl Exception " + e);
            e.printStackTrace();
        }
    }

    private boolean isFragmentAlreadyPresent(Fragment fragment) {
        FragmentManager fragManager = getSupportFragmentManager();
        // Lookup is by simple class name, so any instance of the same class counts as present.
        Fragment fragmentByTag = fragManager.findFragmentByTag(fragment.getClass().getSimpleName());
        /*
        Returns the fragment, if the fragment is already in stack.
        Returns null, if the fragment is not in stack.
         */
        return fragmentByTag != null;
    }

    /**
     * Asks before leaving: yes finishes the activity, no only closes the dialog, and the dialog
     * cannot be dismissed otherwise.
     */
    public void showExitPopup(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure do you want to exit ")
                .setCancelable(false)
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                        dialog.cancel();
                    }
                }).setNegativeButton("no", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });

        AlertDialog success_Alert = builder.create();

        // Showing can fail with IllegalStateException when the window is no longer valid; that
        // case is printed and ignored.
        try {
            success_Alert.show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Bottom sheet of shortcuts: new thread, announcement, My Stuff, search, settings and the full
     * menu. Each item closes the sheet before acting, except the announcement item for roles that
     * may not post.
     */
    private void shortcutPopup() {

        try {

            Dialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_shortcut, null);
            dialog.setContentView(view);
            dialog.show();

            MyTextView_Roboto_Regular tvThread = view.findViewById(R.id.dialog_shortcut_tv_thread);
            MyTextView_Roboto_Regular tvAnnouncement = view.findViewById(R.id.dialog_shortcut_tv_announcement);
            MyTextView_Roboto_Regular tvMyStuff = view.findViewById(R.id.dialog_shortcut_tv_metrics);
            MyTextView_Roboto_Regular tvSearch = view.findViewById(R.id.dialog_shortcut_tv_search);
            MyTextView_Roboto_Regular tvSettings = view.findViewById(R.id.dialog_shortcut_tv_settings);
            MyTextView_Roboto_Regular tvMenu = view.findViewById(R.id.dialog_shortcut_tv_menu);
            TextView tvAppUpdate = view.findViewById(R.id.dialog_shortcut_tv_app_update);

            // The update label in the sheet follows the same version check as the floating label.
            if (MahleApplication.checkVersionUpdate(getApplicationContext())) {
                tvAppUpdate.setVisibility(View.VISIBLE);
            } else {
                tvAppUpdate.setVisibility(View.GONE);
            }

            // Role and My Threads value are reread each time the sheet opens, so they reflect the
            // last profile and count responses.
            roleId = (String) UniversalPreferences.getInstance().get("SharedPref_roleId", "");

            myThreadsValue = (String) UniversalPreferences.getInstance().get("SharedPref_MyThreads", "");

            // Only admin ("2") and super admin ("3") roles may post announcements
            if(!Objects.equals(roleId, "2") && !Objects.equals(roleId, "3")){
                 tvAnnouncement.setTextColor(ResourcesCompat.getColor(getResources(), R.color.grey92, context.getTheme()));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_new_announcement_disable_svg);
                tvAnnouncement.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            }

            // New thread with no workstream, no tech submit and no draft id.
            tvThread.setOnClickListener(v -> {
                dialog.dismiss();
                validateNewThread("", 0, 0);
            });

            tvAnnouncement.setOnClickListener(v -> {

                // For other roles the greyed-out item ignores taps and the sheet stays open.
                if(Objects.equals(roleId, "2") || Objects.equals(roleId, "3")) {
                    dialog.dismiss();
                    callNewAnnouncement(false);
                }
            });

            tvMyStuff.setOnClickListener(v -> {
                dialog.dismiss();
                // "1" opens My Threads and "0" opens escalations; any other value closes the sheet
                // without opening anything.
                if(myThreadsValue.equalsIgnoreCase("1"))//My Threads
                    startActivity(new Intent(context, MyThreadsActivity.class));
                else if(myThreadsValue.equalsIgnoreCase("0"))//Escalation
                    startActivity(new Intent(context, EscalationActivity.class));
            });

            // Search opens the enhanced search screen with mode 1, slid in and added to the back
            // stack.
            tvSearch.setOnClickListener(v -> {
                dialog.dismiss();
                switchFragment(EnhancedSearchFragment.newInstance(1), true, true);
            });

            tvSettings.setOnClickListener(v -> {
                dialog.dismiss();
                switchFragment(SettingsFragment.newInstance(), true, true);
            });

            // The menu item closes the sheet first, then opens the full-screen menu dialog.
            tvMenu.setOnClickListener(v -> {
                        dialog.dismiss();
                        menuPopup();

            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Full-screen menu: profile summary, navigation items, app update, support mail and logout.
     * Before anything else the base URL is set from the stored deep link URL and the service
     * injected again, so the profile request and logout below use that server.
     */
    public void menuPopup() {

        // An unset preference gives "" here, which becomes the base URL.
        AppConfig.END_POINTS = (String) UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
        ((MahleApplication) getApplicationContext()).getComponent().inject(this);

        Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_menu);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable by back or outside touch, so the close icon or an item is the way out.
        dialog.setCancelable(false);

        RelativeLayout rlUpdateApp = dialog.findViewById(R.id.menu_rl_update_app);
        RelativeLayout rlAppUpToDate = dialog.findViewById(R.id.menu_rl_app_up_to_date);

        ImageView imageViewProfileLand = dialog.findViewById(R.id.imageViewProfileLand);
        MyTextView_Roboto_Regular textView_roboto_regular_User_Name = dialog.findViewById(R.id.user_name_profile_land);
        ImageView imageviewRoboto_regular_Badge = dialog.findViewById(R.id.badge_image_profile_land);
        MyTextView_Roboto_Regular roboto_regularBadgeStatusName = dialog.findViewById(R.id.badgestatus_profile_land);
        ImageView imageviewClose = dialog.findViewById(R.id.imageViewCloseIcon);
        MyTextView_Roboto_Regular textView_city = dialog.findViewById(R.id.textViewCity);
        MyTextView_Roboto_Regular textView_State = dialog.findViewById(R.id.textViewState);
        MyTextView_Roboto_Regular textView_Country = dialog.findViewById(R.id.menu_tv_country);
        MyTextView_Roboto_Regular textview_Email = dialog.findViewById(R.id.textViewEmailLinkSupport);
        TextView menu_version_name = dialog.findViewById(R.id.tvVersion);
        MyTextView_Roboto_Regular textview_rights = dialog.findViewById(R.id.frag_menu_tv_right_reserved);

        LinearLayout menu_Icon_Profile = dialog.findViewById(R.id.linearLayoutProfile);
        LinearLayout menu_Icon_Change_Password = dialog.findViewById(R.id.linearLayoutChangePassword);
        LinearLayout menu_Icon_Settings = dialog.findViewById(R.id.linearLayoutSetting);
        LinearLayout menu_Icon_Terms_Policies = dialog.findViewById(R.id.linearLayout_Terms_policies);
        LinearLayout menu_Icon_Close = dialog.findViewById(R.id.linearLayoutCloseIcon);

        ImageView imageViewOnlineStatus = dialog.findViewById(R.id.imageView_Profile_Land_Online_Status);
        ImageView imageViewBtnLogout = dialog.findViewById(R.id.btn_logout);
        LinearLayout llLogout = dialog.findViewById(R.id.linearLayoutLogout);


        // Rights text is built from two string resources around the current year, for example
        // first part, a space, then the year, then the second part.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        textview_rights.setText(context.getResources().getString(R.string.profile_right_reserved1) + " " + year + context.getResources().getString(R.string.profile_right_reserved2));

        // INVISIBLE hides the change password item for "CBA" but keeps its space in the layout.
        if (UniversalPreferences.getInstance().get("_SharedDomain", "").equals("CBA")) {
            menu_Icon_Change_Password.setVisibility(View.INVISIBLE);
        }

        // Country name is shown only for domains that checkDomainType matches with 4.
        if (DeviceUtil.checkDomainType(domainId, 4)) {
            textView_Country.setText(countryName);
            textView_Country.setVisibility(View.VISIBLE);
        }

        // Exactly one of the two rows is visible: update available or up to date.
        if (MahleApplication.checkVersionUpdate(getApplicationContext())) {
            rlUpdateApp.setVisibility(View.VISIBLE);
            rlAppUpToDate.setVisibility(View.GONE);
        } else {
            rlUpdateApp.setVisibility(View.GONE);
            rlAppUpToDate.setVisibility(View.VISIBLE);
        }

        updateAppUpdateMenu();

        String version_Name = Util.getVersionName(context);
        menu_version_name.setText(version_Name);
        // Each navigation item resets the server notification count, switches to its screen with a
        // slide, and closes the menu.
        menu_Icon_Terms_Policies.setOnClickListener(v -> {
            notificationUpdate();
            switchFragment(TermPolicies_Fragment.newInstance(), true, true);
            dialog.dismiss();
        });
        // Close icon
        menu_Icon_Close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Opens a prefilled support mail; if no app handles the intent the exception is printed
        // and nothing else happens.
        textview_Email.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:support@vendor-mail.example?subject=Hi Support&body=Testing"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();

            }
        });
        //Settings
        menu_Icon_Settings.setOnClickListener(view -> {
            notificationUpdate();
            switchFragment(SettingsFragment.newInstance(), true, true);
            dialog.dismiss();
        });
        //Change Password
        menu_Icon_Change_Password.setOnClickListener(view -> {
            notificationUpdate();
            switchFragment(ChangePasswordFragment.newInstance(), true, true);
            dialog.dismiss();
        });
        //Profile
        menu_Icon_Profile.setOnClickListener(view -> {
            // The menu's profile item opens the profile for the current user id; tapping the
            // profile picture opens ProfileFragment without an id.
            notificationUpdate();
            dialog.dismiss();

            switchFragment(ProfileFragment.newInstanceProfileId(mUserId), true, true);
        });

        imageViewProfileLand.setOnClickListener(v -> {
            notificationUpdate();
            switchFragment(ProfileFragment.newInstance(), true, true);
            dialog.dismiss();

        });
        // Logout only acts on a successful response; a failed request leaves the user logged in.
        onlineUserLogoutStatus = new OnlineUserStatusPresenter(iapiServiceInterface, new OnlineUserStatusListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Its callbacks are empty, so the outcome of the token request is not used.
                    TokenKeyPresenter tokenKeyPresenter = new TokenKeyPresenter(iapiServiceInterface, new TokenListener() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void failure() {

                        }
                    });
                    // Device name is manufacturer and model joined by a space.
                    String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
                    DeviceUtil.getCurrentVersionName(context);
                    String token_id = (String) UniversalPreferences.getInstance().get("shared_token_Id", "");
                    String app_version = DeviceUtil.getCurrentVersionCode(context);
                    String deviceId = DeviceUtil.getDeviceId(context);
                    // Sends the push token with the device details and the current session values
                    // before they are removed below.
                    tokenKeyPresenter.sendTokentoServer(token_id, mUserId, deviceName, app_version, deviceId, domainId, 0, countryId);

                    // Session keys are removed one by one, then the deep link URL is reset to the
                    // default server URL and the category filter to "mobile".
                    MahleApplication.isAPPDeepLink = false;
                    UniversalPreferences.getInstance().remove("_SharedUserId");
                    UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item");
                    UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item_Name");

                    UniversalPreferences.getInstance().remove("SharedPref_roleId");
                    UniversalPreferences.getInstance().remove("SharedPref_Display_Type");
                    UniversalPreferences.getInstance().remove("SharedPref_CountryId");
                    UniversalPreferences.getInstance().remove("SharedPref_CountryName");
                    UniversalPreferences.getInstance().remove("SharedPref_Gts_Access_Data");

                    String domainUrl = AppConfig.TECH_PRO_URL;
                    UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url", domainUrl);
                    String baseUrl = (String) UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");

                    UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id", "mobile");

                    // The in-memory base URL is switched to the default server before restarting,
                    // so the new instance starts against it.
                    AppConfig.END_POINTS = baseUrl;

                    // startActivity only queues the restart; the clearing below still runs in this
                    // callback before the new instance is created.
                    restartMainActivity();

                    // clear() removes every preference, including the deep link URL and category
                    // just written, so after logout the default server URL remains only in
                    // AppConfig.END_POINTS.
                    UniversalPreferences.getInstance().clear();
                    // Clear chat unsent messages on logout
                    new WorkStreamGroupChatPreferences(MahleApplication.getInstance()).clearDraft();

                    // The database tables are emptied on the DatabaseRunner, not in this callback.
                    DatabaseRunner.INSTANCE.post(() -> {
                        AppDatabase instance = AppDatabase.Companion.getInstance();
                        instance.getWorkStreamDao().deleteAll();
                        instance.getMyStuffDataDao().deleteAll();
                        instance.getThreadReplyDao().deleteAll();
                        instance.getWorkStreamChatDao().deleteAll();
                        // Draft
                        instance.getNewThreadDraftDao().deleteAll();
                        instance.getGroupMessageDao().deleteAll();
                        instance.getGroupMessageListDao().deleteAll();
                        instance.getHomePageDao().deleteAll();
                        instance.getProfanityDao().deleteAll();
                    });

                    // Finally the cache, stored folders and internal document files are deleted.
                    DeviceUtil.deleteCache(MainActivity.this.context, true);
                    DeviceUtil.deleteAllFileFolders(MainActivity.this.context);
                    DeviceUtil.deleteInternalDocumentFiles(MainActivity.this.context);

                }
            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
            }
        });

        // The logout request uses freshly read ids. The two writes after it happen at once,
        // whether the request later succeeds or not, so the domain type is "" even if the user
        // stays logged in.
        llLogout.setOnClickListener(view -> {
            mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            String version_code = DeviceUtil.getCurrentVersionCode(context);
            String device_id = DeviceUtil.getDeviceId(context);
            onlineUserLogoutStatus.logoutStatus(mUserId, domainId, device_id, version_code, countryId);

            UniversalPreferences.getInstance().put("-SharedOneLogin", false);
            UniversalPreferences.getInstance().put("SharedPref_Domain_Type", "");
        });

        // Opens the store listing; failure to start it is logged and the menu stays open.
        rlUpdateApp.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"));
                startActivity(intent);
                dialog.dismiss();
            } catch (Exception e) {
                Log.e(TAG,"menuPopup Exception "+ e);
            }
        });

        // Profile details are loaded each time the menu opens. Without a network only a toast is
        // shown and the menu opens with the layout's default texts.
        if (MahleApplication.isNetworkConnected(activity)) {
            MahleApplication.showProgress(activity);

            String version_code = DeviceUtil.getCurrentVersionCode(context);
            String device_id = DeviceUtil.getDeviceId(context);

            // The first argument is a fixed key string; the other values are the current session
            // ids and device data.
            iapiServiceInterface.getProfilePageLand("dG9wZml4MTIz", mUserId, domainId, "1", device_id, version_code, countryId).enqueue(new Callback<ProfileLandingPage>() {
                @Override
                public void onResponse(Call<ProfileLandingPage> call, Response<ProfileLandingPage> response) {

                    // Progress is closed in both callbacks, so a failed request never leaves the
                    // spinner showing.
                    MahleApplication.closeProgress();
                    if (response.isSuccessful()) {
                        ProfileLandingPage profileLandingPage_Data = response.body();
                        // Profile values are written to preferences here, so other screens, and
                        // the shortcut sheet's My Threads choice through the count response, use
                        // the latest server values.
                        profileLandData = response.body().getData();
                        String username = profileLandData.getUsername();
                        textView_roboto_regular_User_Name.setText(username);
                        UniversalPreferences.getInstance().put("SharedPref_UserName", username);
                        roboto_regularBadgeStatusName.setText(profileLandData.getBadgestatus());
                        UniversalPreferences.getInstance().put("SharedPref_DealerCode", response.body().getDealerCode());
                        UniversalPreferences.getInstance().put("SharedPref_DescriptionLength", response.body().getDescriptionLength());
                        UniversalPreferences.getInstance().put("SharedPref_VoiceActionTakenLength", response.body().getVoiceActionTakenLength());
                        UniversalPreferences.getInstance().put("SharedPref_soundType", response.body().getSoundType());
                        UniversalPreferences.getInstance().put("SharedPref_KACategoryOption", response.body().getKACategoryOption());
                        UniversalPreferences.getInstance().put("SharedPref_nestedReplyEnabled", response.body().getNestedReplyEnabled());
                        UniversalPreferences.getInstance().put("SharedPref_businessRole", profileLandData.getBusinessRole());

                        // User workstreams are stored as a JSON array string; with none, the
                        // stored value is "[]".
                        JSONArray array = new JSONArray();
                        try {
                            if(profileLandingPage_Data.getUserWorkstreams() !=null && profileLandingPage_Data.getUserWorkstreams().size() > 0){
                                for ( int index = 0; index < profileLandingPage_Data.getUserWorkstreams().size(); index++){
                                    array.put(profileLandingPage_Data.getUserWorkstreams().get(index));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UniversalPreferences.getInstance().put("SharedPref_userWorkstream", array.toString());

                        // City takes a trailing comma only when a state follows: city "A" with
                        // state "B" shows "A," then "B"; city "A" with no state shows "A"; no city
                        // and no state hide both; no city with a state shows only the state.
                        if (!DeviceUtil.isEmptyString(profileLandData.getCity())){
                            if(DeviceUtil.isEmptyString(profileLandData.getState())){
                                textView_city.setText(profileLandData.getCity());
                            }else{
                                textView_city.setText(profileLandData.getCity() + ",");
                            }
                            textView_city.setVisibility(View.VISIBLE);
                        }else{
                            textView_city.setVisibility(View.GONE);
                            if(DeviceUtil.isEmptyString(profileLandData.getState())){
                                textView_State.setVisibility(View.GONE);
                            }
                        }

                        // Availability "0", "1" and "2" pick the offline, online and inactive
                        // icons; any other value leaves the layout's icon.
                        String online_status = profileLandData.getAvailability();

                        if (online_status.equalsIgnoreCase("0")) {
                            imageViewOnlineStatus.setImageResource(R.drawable.user_status_offline);
                        } else if (online_status.equalsIgnoreCase("1")) {
                            imageViewOnlineStatus.setImageResource(R.drawable.user_status_online);
                        } else if (online_status.equalsIgnoreCase("2")) {
                            imageViewOnlineStatus.setImageResource(R.drawable.user_status_inactive);
                        }

                        if (!DeviceUtil.isEmptyString(profileLandData.getState())) {
                            textView_State.setText(profileLandData.getState());
                        }

                        // Both images are fitted, cropped to a circle and fall back to a fixed
                        // image on error; an exception here only skips that image.
                        try {
                            Picasso.get().load(profileLandData.getProfileImage()).fit().centerInside().noFade().error(R.drawable.ic_commercial_air_company).transform(new CircleTransform()).into(imageViewProfileLand);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            Picasso.get().load(profileLandData.getBadgeImage()).fit().centerInside().noFade().error(R.drawable.ic_commercial_air_company).transform(new CircleTransform()).into(imageviewRoboto_regular_Badge);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfileLandingPage> call, Throwable t) {
                    t.printStackTrace();
                    MahleApplication.closeProgress();
                }
            });
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }

        // The dialog is stretched to the full screen before it is shown.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Adjust the width and height based on your content
        int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;

        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();

    }

    private void callGtsRuntime() {
        try{
            Intent intent = new Intent(MainActivity.this, GtsAccessActivity.class);
            intent.putExtra("KEY_FRAME_NO","MD626CG57L1B29681");
            intent.putExtra("KEY_ODO", "");
            intent.putExtra("KEY_DTC_CODE", "P0123");
            intent.putExtra("KEY_DTC_DESC", "Throttle position sensor (TPS) short circuit to battery (SCB) or open load (OL)");
            intent.putExtra("KEY_MODULE_TYPE", "ECU");
            intent.putExtra("KEY_MODULE_MANUFACTURER", "Kehein");
            intent.putExtra("KEY_EMISSION_TYPE", "BSIV");
            intent.putExtra("KEY_PROTOCOL", "CAN");
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the GTS listing with the third-party argument and a back stack entry.
     */
    private void callGtsListing() {
        try{
            GtsFragment gtsFragment = new GtsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_GTS_THIRD_PARTY", true);
            gtsFragment.setArguments(bundle);
            switchFragment(gtsFragment, false, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Restarts this activity in a new cleared task without extras, so the new instance starts with
     * position 0 and goes through onCreate again.
     */
    private void restartMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Full-screen filter dialog. It first requests the make list, fills the grid model with every
     * make unticked, then requests the user's saved selection and ticks the matching makes. Apply
     * posts the ticked makes with the status and rebuilds the filter arrays; Clear posts a clear
     * and reloads the current list screen. Nothing happens when context is null.
     */
    public void FilterFunctionality() {

        if (context != null) {

            // A new model list on each opening, so ticks from an earlier opening do not carry
            // over.
            filterItemSelects = new ArrayList<>();

            Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.item_filter_view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);

            Button buttonApplyFilter = (Button) dialog.findViewById(R.id.buttonApplyFilter);
            Button buttonClearFilter = (Button) dialog.findViewById(R.id.buttonClearFilter);
            EditText editTextFilter = (EditText) dialog.findViewById(R.id.editText_Filter_All_Spinner);
            GridView gridViewFilter = (GridView) dialog.findViewById(R.id.gridviewFilter);

            // Handles the user's saved selection, which is requested only after the make list has
            // arrived, so filterItemSelects already holds every make when ticks are applied.
            ThreadFilterPresenter filterPresenter = new ThreadFilterPresenter(iapiServiceInterface, new ThreadFilterUserSelectedListener() {
                @Override
                public void success(ThreadUserSelectedFilterResponse threadUserSelectedFilterResponse) {

                    if (threadUserSelectedFilterResponse != null) {
                        // On "Success" the saved status is shown and the saved makes ticked;
                        // otherwise the saved makes are still ticked but the status becomes "All".
                        if (threadUserSelectedFilterResponse.getStatus().equalsIgnoreCase("Success")) {
                            ThreadUserSelectedFilterDataResponse user_selectedFilterResponse = threadUserSelectedFilterResponse.getData();
                            String filterparams = user_selectedFilterResponse.getFilterparams();
                            userSelectedList = new ArrayList<>();
                            userSelectedList = new Gson().fromJson(filterparams, new TypeToken<List<ThreadItemsUserSelected>>() {
                            }.getType());
                            selectedStatusPos = user_selectedFilterResponse.getBulbStatus();
                            // "FH" is shown as "Fixed & Helpful"; any other status is shown as it
                            // comes.
                            if (selectedStatusPos.equalsIgnoreCase("FH")) {
                                editTextFilter.setText("Fixed & Helpful");
                            } else {
                                editTextFilter.setText(selectedStatusPos);
                            }
                            // Matching is by exact, case-sensitive make name; a saved "Make A"
                            // ticks only a grid item named "Make A".
                            if (userSelectedList != null) {
                                for (ThreadFilterItemSelect threadFilterItemSelect : filterItemSelects) {
                                    for (ThreadItemsUserSelected threadItemsUserSelected : userSelectedList) {
                                        if (threadItemsUserSelected.getMake_name().equals(threadFilterItemSelect.getFilterName())) {
                                            threadFilterItemSelect.setItemClicked(true);
                                        }
                                    }
                                }
                            }
                            filterAdapter = new FilterAdapter(context, filterItemSelects);
                            gridViewFilter.setAdapter(filterAdapter);
                        } else {
                            String filterparams = threadUserSelectedFilterResponse.getData().getFilterparams();
                            userSelectedList = new ArrayList<>();
                            userSelectedList = new Gson().fromJson(filterparams, new TypeToken<List<ThreadItemsUserSelected>>() {
                            }.getType());
                            selectedStatusPos = "All";
                            editTextFilter.setText(selectedStatusPos);
                            if (userSelectedList != null) {
                                for (ThreadFilterItemSelect threadFilterItemSelect : filterItemSelects) {
                                    for (ThreadItemsUserSelected threadItemsUserSelected : userSelectedList) {
                                        if (threadItemsUserSelected.getMake_name().equals(threadFilterItemSelect.getFilterName())) {
                                            threadFilterItemSelect.setItemClicked(true);
                                        }
                                    }
                                }
                            }
                            filterAdapter = new FilterAdapter(context, filterItemSelects);
                            gridViewFilter.setAdapter(filterAdapter);
                        }
                    }
                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();
                }
            });

            // Handles the make list. Old items are cleared, one unticked item is added per make,
            // and then the saved selection is requested with freshly read ids.
            threadFilterPresenter = new ThreadFilterPresenter(iapiServiceInterface, new ThreadFilterListener() {
                @Override
                public void success(FilterBaseResponse filterBaseResponse) {
                    MahleApplication.closeProgress();
                    if (filterBaseResponse != null) {
                        if (filterItemSelects != null) {
                            filterItemSelects.clear();
                        }
                        filtervalues = filterBaseResponse.getData().getMake();
                        for (String make : filtervalues) {
                            ThreadFilterItemSelect itemSelect = new ThreadFilterItemSelect();
                            itemSelect.setFilterName(make);
                            itemSelect.setItemClicked(false);
                            filterItemSelects.add(itemSelect);
                        }
                        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
                        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
                        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
                        filterPresenter.getUserSelectedFilterThread(mUserId, domainId, countryId);
                    }
                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();
                    MahleApplication.closeProgress();
                }
            });
            // Progress is shown until the make list arrives or fails; the saved-selection request
            // does not show or close it.
            MahleApplication.showProgress(context);
            threadFilterPresenter.getFilterValues(domainId, mUserId, countryId);

            // Apply collects ticked makes into filterParamsList and starts threadParamsJsons
            // empty, which buttonApplyJsonCreation relies on.
            buttonApplyFilter.setOnClickListener(v -> {
                status = "update";
                filterParamsList = new ArrayList<>();
                threadParamsJsons = new ArrayList<>();
                for (int i = 0; i < filterItemSelects.size(); i++) {
                    FilterParams filterParams = new FilterParams();
                    if (filterItemSelects.get(i).isItemClicked()) {
                        filterParams.setMakeName(filterItemSelects.get(i).getFilterName());
                        // make_id is the grid position, so the third make in the list gets 2.
                        filterParams.setMake_id(i);
                        // Date text uses the device's default date-time format.
                        filterParams.setDate(DateFormat.getDateTimeInstance().format(new Date()));
                        filterParamsList.add(filterParams);
                    }
                }
                // No ticked make with status "All" still posts the empty filter, then shows a
                // notice whose OK closes both dialogs; any other choice posts and closes the
                // filter dialog right away.
                if (filterParamsList.size() == 0 && selectedStatusPos.equalsIgnoreCase("All")) {
                    buttonApplyJsonCreation();
                    Dialog dialog1 = new Dialog(context, R.style.Dialog);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.item_filter_no_value_selected);
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog1.setCancelable(false);
                    Button btnOK = dialog1.findViewById(R.id.buttonNoItemSelectedOk);
                    btnOK.setOnClickListener(v1 -> {
                        dialog1.dismiss();
                        dialog.dismiss();
                    });
                    // Calculate the desired width and height
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog1.getWindow().getAttributes());

                    // Adjust the width and height based on your content
                    int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                    int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.22);

                    layoutParams.width = dialogWidth;
                    layoutParams.height = dialogHeight;

                    dialog1.getWindow().setAttributes(layoutParams);

                    dialog1.show();
                } else {
                    buttonApplyJsonCreation();
                    dialog.cancel();
                }
            });

            // Clear posts a cleared filter and empties both arrays.
            buttonClearFilter.setOnClickListener(v -> {
                jsonArrayFilter = new JSONArray();
                status = "clear";
                threadFilterPresenter.postInsertThreadFilterNull(mUserId, "clear", domainId, countryId);
                jsonArrayThreadFilterValues = new JSONArray();
                // Only the list screen currently in the container is rebuilt, without a back stack
                // entry, so it reloads with no filter; other screens are left as they are.
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.llContainer);
                if (f != null && f instanceof NotificationFragment) {
                    switchFragment(new NotificationFragment(), false, false);
                } else if (f != null && f instanceof ThreadFragment) {
                    switchFragment(new ThreadFragment(), false, false);
                } else if (f != null && f instanceof HistoryFragment) {
                    switchFragment(new HistoryFragment(), false, false);
                }
                dialog.cancel();
            });
            // The filter dialog fills the whole screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // Set the layout parameters to full screen
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);

            dialog.show();
        }
    }

    /**
     * Loads the user's saved filter at startup and builds the filter arrays and filter icon from
     * it, using the countryId field as it stands when called.
     */
    public void apiCallforFilter(String userId, String domainId) {

        ThreadFilterPresenter filterPresenter = new ThreadFilterPresenter(iapiServiceInterface, new ThreadFilterUserSelectedListener() {
            @Override
            public void success(ThreadUserSelectedFilterResponse threadUserSelectedFilterResponse) {

                try {
                    if (threadUserSelectedFilterResponse != null) {
                        // Non-success responses change nothing. A null make list from Gson makes
                        // the loop below throw, which is logged and leaves the arrays as they
                        // were.
                        if (threadUserSelectedFilterResponse.getStatus().equalsIgnoreCase("Success")) {
                            ThreadUserSelectedFilterDataResponse user_selectedFilterResponse = threadUserSelectedFilterResponse.getData();
                            String filterparams = user_selectedFilterResponse.getFilterparams();
                            userSelectedList = new ArrayList<>();
                            userSelectedList = new Gson().fromJson(filterparams, new TypeToken<List<ThreadItemsUserSelected>>() {
                            }.getType());
                            selectedStatusPos = user_selectedFilterResponse.getBulbStatus();
                            jsonArrayFilter = new JSONArray();

                            for (int k = 0; k < userSelectedList.size(); k++) {
                                jsonArrayFilter.put(userSelectedList.get(k).getJSONObject());
                            }
                            // threadParamsJsons holds exactly one entry here, so
                            // jsonArrayThreadFilterValues always has length 1 after a successful
                            // parse, even when the saved make list is empty.
                            threadParamsJsons = new ArrayList<>();
                            filterThreadParamsJson = new FilterThreadParamsJson();
                            filterThreadParamsJson.setMake(jsonArrayFilter.toString());
                            filterThreadParamsJson.setThread_type("");
                            filterThreadParamsJson.setStatus(selectedStatusPos);
                            threadParamsJsons.add(filterThreadParamsJson);
                            jsonArrayThreadFilterValues = new JSONArray();
                            for (int k = 0; k < threadParamsJsons.size(); k++) {
                                jsonArrayThreadFilterValues.put(threadParamsJsons.get(k).getJSONObject());
                            }

                            // The filter icon is looked up in the current view tree; if it is not
                            // there the exception is logged and the icon is not changed.
                            ImageView imageviewFilter = findViewById(R.id.imageViewNotificationFilter);
                            if (jsonArrayThreadFilterValues == null || jsonArrayThreadFilterValues.length() == 0) {
                                imageviewFilter.setImageResource(R.drawable.ic_forum_filter);
                            } else {
                                imageviewFilter.setImageResource(R.drawable.forum_filter_icon_select_yellow);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG,"apiCallforFilter Exception "+ e);
                }
            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
            }
        });
        filterPresenter.getUserSelectedFilterThread(userId, domainId, countryId);
    }

    /**
     * Needs filterParamsList, threadParamsJsons and threadFilterPresenter set, which the Apply
     * handler of the filter dialog does before calling this. Posts the filter, appends one
     * parameter entry and rebuilds the filter values.
     */
    public void buttonApplyJsonCreation() {
        jsonArrayFilter = new JSONArray();
        for (int filter = 0; filter < filterParamsList.size(); filter++) {
            jsonArrayFilter.put(filterParamsList.get(filter).getJSONObject());
        }
        threadFilterPresenter.postInsertThreadFilter(mUserId, jsonArrayFilter, status, selectedStatusPos, domainId, countryId);
        filterThreadParamsJson = new FilterThreadParamsJson();
        filterThreadParamsJson.setMake(jsonArrayFilter.toString());
        filterThreadParamsJson.setThread_type("");
        filterThreadParamsJson.setStatus(selectedStatusPos);
        threadParamsJsons.add(filterThreadParamsJson);
        jsonArrayThreadFilterValues = new JSONArray();
        for (int k = 0; k < threadParamsJsons.size(); k++) {
            // An entry with an empty make list, "[]", resets the array, dropping entries before
            // it; with the single entry Apply creates, the result is either empty or holds that
            // one entry.
            if (threadParamsJsons.get(k).getMake().equalsIgnoreCase("[]")) {
                jsonArrayThreadFilterValues = new JSONArray();
            } else {
                jsonArrayThreadFilterValues.put(threadParamsJsons.get(k).getJSONObject());
            }
        }
        // Selecting tab 1 re-enters the select listener so the thread list reloads with the new
        // filter.
        bottombar.selectTabAtPosition(1);
    }

    public void bottomVisible() {
        bottombar.setVisibility(View.VISIBLE);
    }

    public void bottomInVisible() {
        bottombar.setVisibility(View.GONE);
    }

    /**
     * Starts creating a fix or thread after resetting the category filter. Domain "5" shows a
     * choice between sharing a fix and posting a thread, domain "4" goes straight to step 2 with
     * fixed extras, and any other domain opens step 1 with "share" under the thread_type key.
     */
    public void sharedFix() {
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        clearThreadCategoryFilterSharedpreference();

        if (domainId.equalsIgnoreCase("5")) {
            try {
                Dialog dialogAlert = new Dialog(context, R.style.Dialog);
                dialogAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogAlert.setContentView(R.layout.dialog_shared_fix);
                dialogAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogAlert.setCancelable(false);

                LinearLayout linearLayout_shareaFix = dialogAlert.findViewById(R.id.linearLayoutShareaFix);
                LinearLayout linearLayout_postThread = dialogAlert.findViewById(R.id.linearLayoutPostaThread);
                ImageView imageViewClose = dialogAlert.findViewById(R.id.newThreadCloseIcon);

                // Close the dialog using ImageView
                imageViewClose.setOnClickListener(v -> {
                    dialogAlert.dismiss();
                });

                //Share a Fix
                linearLayout_shareaFix.setOnClickListener(v -> {
                    // Both choices open step 1 with the category and with the draft flag false.
                    dialogAlert.dismiss();
                    Intent new_Thread_Intent = new Intent(MainActivity.this, New_Thread_Step1_Activity.class);
                    new_Thread_Intent.putExtra("category", "share");
                    new_Thread_Intent.putExtra("KEY_NEW_THREAD_DRAFT", false);
                    new_Thread_Intent.putExtra("KEY_TECH_SUBMIT_FIX", 0);
                    startActivity(new_Thread_Intent);
                });
                //Post a Thread
                linearLayout_postThread.setOnClickListener(v -> {
                    dialogAlert.dismiss();
                    Intent new_Thread_Intent = new Intent(MainActivity.this, New_Thread_Step1_Activity.class);
                    new_Thread_Intent.putExtra("category", "thread");
                    new_Thread_Intent.putExtra("KEY_NEW_THREAD_DRAFT", false);
                    new_Thread_Intent.putExtra("KEY_TECH_SUBMIT_FIX", 0);
                    startActivity(new_Thread_Intent);
                });

                dialogAlert.show();

            } catch (Exception ae) {
                ae.printStackTrace();
            }
        } else if (domainId.equalsIgnoreCase("4")) {
            Intent intent = new Intent(context, New_Thread_Step2_Activity.class);
            intent.putExtra("help_type", "");
            intent.putExtra("thread_type", "16");
            intent.putExtra("country_make", "");
            intent.putExtra("selected_general_repair", "");
            startActivity(intent);
        } else {
            Intent new_Thread_Intent = new Intent(MainActivity.this, New_Thread_Step1_Activity.class);
            new_Thread_Intent.putExtra("thread_type", "share");
            new_Thread_Intent.putExtra("KEY_NEW_THREAD_DRAFT", false);
            new_Thread_Intent.putExtra("KEY_TECH_SUBMIT_FIX", 0);
            startActivity(new_Thread_Intent);
        }
    }

    /**
     * Admin roles "2" and "3" first choose between thread and announcement; any other role goes
     * straight to the thread check.
     */
    public void newThread2(String workstreamId){
        roleId = (String) UniversalPreferences.getInstance().get("SharedPref_roleId", "");

        if(Objects.equals(roleId, "2") || Objects.equals(roleId, "3")) {
            showNewThreadOrAnnouncementDialog(workstreamId);
        }else{
           validateNewThread(workstreamId, 0, 0);
        }
    }

    /**
     * Same path as a new thread, with tech submit set to 1.
     */
    public void newThreadTechSubmit(String workstreamId){
        validateNewThread(workstreamId, 1, 0);
    }

    /**
     * Same path as a new thread from a draft, with no workstream.
     */
    public void newThreadDraft(Integer draftId){
        validateNewThread("", 0, draftId);
    }

    /**
     * Bottom sheet offering an announcement or a thread; domain "97" labels the thread option with
     * the feedback string instead of "Thread".
     */
    private void showNewThreadOrAnnouncementDialog(String workstreamId){
        Dialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_thread1, null);
        dialog.setContentView(view);
        dialog.show();

        LinearLayout llAnnouncement = view.findViewById(R.id.dialog_new1_announcement);
        LinearLayout llThread = view.findViewById(R.id.dialog_new1_thread);

        MyTextView_Roboto_Regular thread = view.findViewById(R.id.dialog_new1_tv_thread);

        if(domainId.equalsIgnoreCase("97")) {
            thread.setText(context.getResources().getString(R.string.feedback));
        }else{
            thread.setText("Thread");
        }

        llAnnouncement.setOnClickListener(v -> {
            dialog.dismiss();
            callNewAnnouncement(false);
        });

        llThread.setOnClickListener(v -> {
            dialog.dismiss();
            validateNewThread(workstreamId, 0, 0);
        });
    }

    /**
     * Opens a new announcement inside My Stuff. Tab 3 is selected first, which re-enters the
     * select listener and may switch in the shared My Stuff screen; the announcement instance is
     * switched in last, so it ends up on top.
     */
    private void callNewAnnouncement(boolean isNewAnnouncementChart){
        // Static flags are set before the fragment is created, so the new screen reads the chart
        // mode and a cleared cancel flag.
        NewAnnouncementFragment.bNewAnnouncementChart = isNewAnnouncementChart;
        Constants.bCancelNewAnnouncement = false;
        MyStuffFragment myStuffFragment = new MyStuffFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_NEW_ANNOUNCEMENT", true);
        myStuffFragment.setArguments(bundle);
        bottombar.selectTabAtPosition(3);
        switchFragment(myStuffFragment, false, true);
    }

    /**
     * Version 1 shows a dialog to post a thread or share a fix, both passing the draft flag true
     * and tech submit 0, so techSubmit and draftId are not used there. Version 2 opens step 1
     * directly with the given tech submit value and adds the draft id only when it is not 0.
     */
    private void NewThread_Or_SharedFix_Dialog(String workstreamId, int techSubmit, int draftId) {

        if (MahleApplication.appVersion == 1) {
            Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_new_thread2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);

            ImageView imageViewClose = dialog.findViewById(R.id.dialog_new2_iv_close);
            LinearLayout llThread = dialog.findViewById(R.id.dialog_new2_ll_thread);
            LinearLayout llShareFix = dialog.findViewById(R.id.dialog_new2_ll_ShareAFix);

            imageViewClose.setOnClickListener(v -> dialog.dismiss());

            //Post a thread
            llThread.setOnClickListener(v -> {
                Intent new_Thread_Intent = new Intent(MainActivity.this, New_Thread_Step1_Activity.class);
                new_Thread_Intent.putExtra("category", "thread");
                new_Thread_Intent.putExtra("WorkstreamId", workstreamId);
                new_Thread_Intent.putExtra("KEY_NEW_THREAD_DRAFT", true);
                new_Thread_Intent.putExtra("KEY_TECH_SUBMIT_FIX", 0);
                startActivity(new_Thread_Intent);
                dialog.dismiss();
            });
            //Share a Fix
            llShareFix.setOnClickListener(v -> {
                Intent new_Thread_Intent = new Intent(MainActivity.this, New_Thread_Step1_Activity.class);
                new_Thread_Intent.putExtra("category", "share");
                new_Thread_Intent.putExtra("WorkstreamId", workstreamId);
                new_Thread_Intent.putExtra("KEY_NEW_THREAD_DRAFT", true);
                new_Thread_Intent.putExtra("KEY_TECH_SUBMIT_FIX", 0);
                startActivity(new_Thread_Intent);
                dialog.dismiss();
            });
            dialog.show();
        } else {
            // Display type is reread here; the intent itself does not use it.
            displayType = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");
            boolean isDraftNewThread = true;

            Intent new_Thread_Intent = new Intent(MainActivity.this, New_Thread_Step1_Activity.class);
            new_Thread_Intent.putExtra("category", "thread");
            new_Thread_Intent.putExtra("WorkstreamId", workstreamId);
            new_Thread_Intent.putExtra("KEY_NEW_THREAD_DRAFT", isDraftNewThread);
            new_Thread_Intent.putExtra("KEY_TECH_SUBMIT_FIX", techSubmit);
            if (draftId != 0) {
                new_Thread_Intent.putExtra("KEY_NEW_DRAFT_ID", draftId);
            }
            startActivity(new_Thread_Intent);
        }
    }

    /**
     * Only in version 2 with at least one workstream in the static list: opens the workstream
     * screen for the first listed workstream with the new-thread flag set, after selecting tab 2.
     */
    public void newWorkStreamThreadList () {

        if(MahleApplication.appVersion == 2 && Constants.selectedWorkstreamListStatic.size() > 0) {
            WorkstreamFragment sectionsPagerAdapter = new WorkstreamFragment();

            WorkstreamDatum workstreamDatum = new WorkstreamDatum();
            if (MahleApplication.appVersion == 2) {

                try {
                    // Only index 0 is taken, so with three workstreams listed only the first is
                    // opened.
                    for (int i = 0; i < Constants.selectedWorkstreamListStatic.size(); i++) {

                        if (i == 0) {
                            workstreamDatum = new WorkstreamDatum();
                            workstreamDatum = Constants.selectedWorkstreamListStatic.get(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Bundle args = new Bundle();
            args.putParcelable("EXTRA_WORKSTREAM", workstreamDatum);

            String message = "";

            args.putString("message", message);

            // The static list is emptied after use, so a later call does nothing until it is
            // filled again.
            if(Constants.selectedWorkstreamListStatic.size() > 0) {
                args.putBoolean("KEY_NEW_THREAD", true);
                Constants.selectedWorkstreamListStatic = new ArrayList<>();
            }

            args.putBoolean("KEY_NEW_WORKSTREAM", false);
            sectionsPagerAdapter.setArguments(args);

            MainActivity mainActivity = new MainActivity();
            // Tab 2 is selected before the switch, so the listener's workstream switch runs first
            // and this arguments-carrying instance ends on top.
            bottombar.selectTabAtPosition(2);
            switchFragment(sectionsPagerAdapter, false, true);
        }
    }

    /**
     * Resets the notification count on the server with freshly read ids; on a "Success" status the
     * badge on tab 1 is removed.
     */
    public void notificationUpdate (){
        NotificationCountPresenter notificationCountPresenter = new NotificationCountPresenter(iapiServiceInterface, new NotificationCountListener() {
            @Override
            public void success(Notification_Count_Response notification_count_response) {

                if (notification_count_response.getStatus().equalsIgnoreCase("Success")) {
                    Notification_Count_Data response = notification_count_response.getData();
                    // With isRemove true the count argument is ignored.
                    updateBottomBarBadge(1, 0, false, true);

                }
            }
            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
            }
        });
        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        notificationCountPresenter.resetNotificationCount(mUserId, domainId, countryId);
    }

    /**
     * Sends three independent count requests when online: notifications set the tab 1 badge,
     * announcements tab 3, and unread chats tab 4. The notification response also stores version
     * and My Threads values, then refreshes the update label. Each response is handled on its own,
     * so one failing does not block the others.
     */
    public void notificationCountUpdate() {
        try {
            if (MahleApplication.isNetworkConnected(context)) {
                NotificationCountPresenter notificationCountPresenter = new NotificationCountPresenter(iapiServiceInterface, new NotificationCountListener() {
                    @Override
                    public void success(Notification_Count_Response notification_count_response) {
                        try {
                            if (notification_count_response.getStatus().equalsIgnoreCase("Success")) {


                                Notification_Count_Data response = notification_count_response.getData();
                                if(bottombar != null) {
                                    updateBottomBarBadge(1, response.getTotalCount(), true, false);
                                }
                                // These values feed the version check behind the update labels and
                                // the shortcut sheet's My Threads choice.
                                UniversalPreferences.getInstance().put("SharedPref_AndroidVersion", response.getAndroidVersion());
                                UniversalPreferences.getInstance().put("SharedPref_VersionCode", response.getVersionCode());
                                UniversalPreferences.getInstance().put("SharedPref_MyThreads", response.getMyThreads()+"");

                                updateAppUpdateMenu();
                            }
                        }catch (Exception e){
                            Log.e(TAG,"notificationCountUpdate Exception "+ e);
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        t.printStackTrace();
                    }
                });
                notificationCountPresenter.getNotificationCount(mUserId, domainId, countryId);

                AnnouncementCountPresenter announcementCountPresenter = new AnnouncementCountPresenter(iapiServiceInterface, new AnnouncementCountListerner() {
                    @Override
                    public void success(Response<ResponseBody> responseBodyResponse) {
                        try {

                            // Announcement count: "" or "0" gives 0 and "7" gives 7; a non-numeric
                            // count throws and is printed, leaving the badge as it was.
                            JSONObject jsonObject = new JSONObject(responseBodyResponse.body().string());
                            if (jsonObject.has("status")) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                String count = dataObject.optString("total_count");

                                int total = 0;
                                if(!DeviceUtil.isEmptyString(count) && !count.equalsIgnoreCase("0")){
                                    total = Integer.valueOf(count);
                                }
                                // Tab 3 badge is set to 0 first, then to the count.
                                updateBottomBarBadge(3, total, true, false);
                            }
                        } catch (Exception ea) {
                            ea.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        t.printStackTrace();
                    }
                });
                announcementCountPresenter.announcementCount(mUserId, domainId, countryId);

                NotificationCountPresenter notificationCountPresenter2 = new NotificationCountPresenter(iapiServiceInterface, new CommonListener() {
                    @Override
                    public void success(Response<ResponseBody> responseBodyResponse) {
                        try {

                            JSONObject jsonObject = new JSONObject(responseBodyResponse.body().string());
                            if (jsonObject.has("status")) {
                                // A negative chat total is shown as 0; a missing total reads as 0.
                                int count =  jsonObject.optInt("total");
                                if(count < 0){
                                    count = 0;
                                }
                                // Unlike the other two, the tab 4 badge is set without resetting
                                // it to 0 first.
                                updateBottomBarBadge(4, count, false, false);
                            }
                        } catch (Exception ea) {
                            ea.printStackTrace();
                        }
                    }

                    @Override
                    public void failure() {

                    }
                });
                notificationCountPresenter2.getChatUnreadCount(mUserId, domainId, countryId);

            }
        } catch (Exception ea) {
            ea.printStackTrace();
        }
    }

    /**
     * Asks the server to clear chat notifications for the chat opened by route 4. Here an empty
     * mChatType gives type 0, not 1 as in the route, so an id of "12" is sent as DM 12 with
     * workstream "0". With type 1 and id "12" the workstream is "12" and the DM id 0. A
     * non-numeric type or DM id throws out of this method, and the route's caller then skips the
     * chat screen.
     */
    private void clearChatNotificationData(){
        DisplayNotificationPresenter displayNotificationPresenter = new DisplayNotificationPresenter(iapiServiceInterface, new NotificationDeleteListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    MahleApplication.closeProgress();
                    // Closes any shown progress when the request returns; the response itself is
                    // not used.
                    response.isSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable t) {

            }
        });
        int type = 0;
        if(!DeviceUtil.isEmptyString(mChatType)){
            type = Integer.parseInt(mChatType);
        }
        String workstreamId = "0";
        int dmId = 0;
        if(!DeviceUtil.isEmptyString(this.workstreamId)){
            // group message
            if(type == 1){
                workstreamId = this.workstreamId;
            }else{ // dm
                dmId = Integer.parseInt(this.workstreamId);
            }
        }
        DeviceUtil.isEmptyString(mChatDataId);
        displayNotificationPresenter.readAndDeleteNotificationAPI(mUserId, domainId, "clear", "", "","",type, 0, dmId, "chat", workstreamId, countryId);

    }

        /**
         * Domain "52" with a stored dealer code asks the server whether creation is allowed: 0
         * pending threads continues to the new thread flow, any other number shows the past-due
         * dialog with the server's message, and a non-success status does nothing. Every other
         * case goes straight to the new thread flow.
         */
        public void validateNewThread(String workstreamId, int techSubmit, int draftId) {

        String dealerCode = (String) UniversalPreferences.getInstance().get("SharedPref_DealerCode", "");
        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

        if(!DeviceUtil.isEmptyString(dealerCode) && domainId.equalsIgnoreCase("52")) {
            if (MahleApplication.isNetworkConnected(context)) {
                //Visible loading progress
                MahleApplication.showProgress(context);

                // The first argument is a fixed key string; progress is closed in both callbacks.
                iapiServiceInterface.validateNewThreadOption("dG9wZml4MTIz", mUserId, domainId, countryId, dealerCode).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            MahleApplication.closeProgress();
                            if (response.isSuccessful()) {

                                JSONObject jsonObject = new JSONObject(response.body().string());

                                String status = jsonObject.optString("status");
                                if (status.equalsIgnoreCase("Success")) {
                                    int totalPending = jsonObject.optInt("totalPending");
                                    String popupMessage = jsonObject.optString("popupMessage");

                                    if (totalPending == 0) {
                                        NewThread_Or_SharedFix_Dialog(workstreamId, techSubmit, draftId);
                                    } else {
                                        pastDueThreadsDialog(popupMessage);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG,"showTutorialVideo Exception " + e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG,"showTutorialVideo onFailure " + t.getMessage());
                        MahleApplication.closeProgress();
                        t.printStackTrace();
                    }
                });
            } else {
                // Offline in domain "52" with a dealer code, only a toast is shown.
                Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
            }
        } else {
            NewThread_Or_SharedFix_Dialog(workstreamId, techSubmit, draftId);
        }

    }

    /**
     * When a GTS id, procedure id and process id are all stored, reports the saved screen time to
     * the server and then clears the saved values, so the same time is not reported twice. With
     * any of the three empty nothing is sent.
     */
    private void checkSavedGtsRuntime(){
        try {
            // The screen time is read with default 0, so an unset value reports 0.
            int screenTime = (Integer) UniversalPreferences.getInstance().get("SharedPref_Gts_screenTime", 0);
            String gtsId = (String) UniversalPreferences.getInstance().get("SharedPref_Gts_gtsId", "");
            String procedureId = (String) UniversalPreferences.getInstance().get("SharedPref_Gts_procedureId", "");
            String processId = (String) UniversalPreferences.getInstance().get("SharedPref_Gts_processId", "");

            if(!DeviceUtil.isEmptyString(gtsId) && !DeviceUtil.isEmptyString(procedureId) && !DeviceUtil.isEmptyString(processId)){
                MahleApplication.onlineStatusUpdate(iapiServiceInterface, mUserId, domainId, 6, 2, 0,0, 0, screenTime, countryId, gtsId, procedureId, processId);
                // Clear the GTS screen time data
                DeviceUtil.saveGtsActiveTime(0L, "", "", "");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG,"checkSavedGtsRuntime Exception "+ e);
        }
    }

    /**
     * Full-screen notice shown when past-due threads block a new thread; back closes it but
     * touches outside do not. The past-due row opens the user's own past-due thread list.
     */
    public void pastDueThreadsDialog(String overallHtmlMessage) {

        try {
            Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_validate_thread);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            ImageView ivClose = dialog.findViewById(R.id.dialog_validate_thread_iv_close);
            MyTextView_Roboto_Regular tvMessage = dialog.findViewById(R.id.dialog_validate_thread_tv_alert);
            RelativeLayout rlPastDueThreads = dialog.findViewById(R.id.dialog_validate_thread_rl_past_due);

            updateHtmlTextContent(tvMessage, overallHtmlMessage);

            ivClose.setOnClickListener(v -> dialog.dismiss());

            rlPastDueThreads.setOnClickListener(v -> {
                dialog.dismiss();
                ThreadFragmentKot threadFragment = ThreadFragmentKot.newInstancePastDue("ownthread", "dealer", "pastDue" ,"Past-due Threads", false);
                switchFragment(threadFragment, true, true);
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());

            int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
            int dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;

            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;

            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Html.fromHtml with flags exists from API 24; older devices use the one-argument form. An
     * empty message leaves the layout's text.
     */
    private void updateHtmlTextContent(MyTextView_Roboto_Regular tvMessage, String htmlMessage) {

        // To display messages in HTML form
        if (!DeviceUtil.isEmptyString(htmlMessage)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessage.setText(Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvMessage.setText(Html.fromHtml(htmlMessage));
            }
        }
    }

    /**
     * Sets the FCA primary dark status bar color regardless of domain; errors are printed and
     * ignored.
     */
    private void resetThemeColor_v2(){
        try {
            ThemeChange.changeStatusBarColor(context, R.color.fcaColorPrimaryDark);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Back looks at the back stack entry under the current one. If that entry is a tab root and
     * the bar shows a different tab, it pops and selects the root's tab, with the one-shot flag
     * set so the selection does not switch fragments again. Otherwise the current fragment
     * decides: root lists finish, listed detail screens pop at once, and anything else falls to
     * the default handling.
     */
    @Override
    public void onBackPressed() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.llContainer);
            Fragment f = null;
            // With two entries, for example notifications then a thread detail, index is 1 and
            // entry 0 is looked up. With one entry index is 0 and no lookup is done; with none,
            // the lookup at -2 throws, is logged, and f stays null.
            int index = getSupportFragmentManager().getBackStackEntryCount() - 1;
            if (index != 0) {
                try {
                    String previousFragment = getSupportFragmentManager().getBackStackEntryAt(index - 1).getName();
                    f = getSupportFragmentManager().findFragmentByTag(previousFragment);
                } catch (Exception e) {
                    Log.e(TAG, "onBackPressed index != 0 " + e);
                }
            }
            if (( f instanceof ThreadFragment) && bottombar.getCurrentTabPosition() != 1) {
                // The flag is set only where the target tab differs from the current one, so the
                // selection below changes the tab and reaches the listener that clears it.
                disableClickBottomBar = true;
                getSupportFragmentManager().popBackStack();
                bottombar.selectTabAtPosition(1);
            } else if ((f instanceof NotificationFragment) && bottombar.getCurrentTabPosition() != 1) {
                disableClickBottomBar = true;
                getSupportFragmentManager().popBackStack();
                bottombar.selectTabAtPosition(1);
            } else if ((f instanceof HistoryFragment) && bottombar.getCurrentTabPosition() != 2) {
                disableClickBottomBar = true;
                getSupportFragmentManager().popBackStack();
                bottombar.selectTabAtPosition(2);
            } else if ((f instanceof TechDataFragment) && bottombar.getCurrentTabPosition() != 3) {
                disableClickBottomBar = true;
                getSupportFragmentManager().popBackStack();
                // Only version 1 layouts select tab 3 here; otherwise no selection follows, so the
                // flag is cleared again, or the next real tap would be swallowed.
                if(domainType.equalsIgnoreCase("1")) {
                    bottombar.selectTabAtPosition(3);
                }else{
                    disableClickBottomBar = false;
                }
            }else if ((f instanceof WorkstreamGridFragment) && bottombar.getCurrentTabPosition() != 2) {
                disableClickBottomBar = true;
                getSupportFragmentManager().popBackStack();
                bottombar.selectTabAtPosition(2);
            }else if ((f instanceof WorkstreamFragment) && bottombar.getCurrentTabPosition() != 2) {
                disableClickBottomBar = true;
                getSupportFragmentManager().popBackStack();
                bottombar.selectTabAtPosition(2);
            }else if ((f instanceof MyStuffFragment) && bottombar.getCurrentTabPosition() != 3) {
                disableClickBottomBar = true;
                getSupportFragmentManager().popBackStack();
                bottombar.selectTabAtPosition(3);
            }else if ((f instanceof DirectMessageFragment) && bottombar.getCurrentTabPosition() != 4) {
                disableClickBottomBar = true;
                getSupportFragmentManager().popBackStack();
                bottombar.selectTabAtPosition(4);
            }else if ((f instanceof HomeFragment) && bottombar.getCurrentTabPosition() != 0) {
                disableClickBottomBar = true;
                getSupportFragmentManager().popBackStack();
                bottombar.selectTabAtPosition(0);
            } else if (fragment != null && fragment instanceof NotificationFragment ) {
                finish();
            } else if (fragment != null && fragment instanceof HomeFragment ) {
                finish();
            } else if (fragment != null && (fragment instanceof ThreadFragment )) {
                // Back from the thread list pops and, for domain type "1", moves the bar to tab 0
                // without switching; other types clear the flag for the same reason as above.
                getSupportFragmentManager().popBackStackImmediate();
                disableClickBottomBar = true;
                if(domainType.equalsIgnoreCase("1")) {
                    bottombar.selectTabAtPosition(0);
                }else{
                    disableClickBottomBar = false;
                }

            } else if (fragment != null && (fragment instanceof HistoryFragment )) {
                getSupportFragmentManager().popBackStackImmediate();

            } else if (fragment != null && (fragment instanceof TechDataFragment )) {
                getSupportFragmentManager().popBackStackImmediate();

            } else if (fragment != null && fragment instanceof ProfileFragment) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment instanceof ProfileFragmentKot) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment != null && fragment instanceof TechDataSearchFragment) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment != null && fragment instanceof ThreadSearchFragment) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment != null && fragment instanceof ChangePasswordFragment) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment != null && fragment instanceof SettingsFragment) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment != null && fragment instanceof ThreadDetailsFragment  ) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment != null && fragment instanceof SpeakerDetailFragment  ) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment != null && fragment instanceof NewAnnouncementFragment  ) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment != null && fragment instanceof TechDataDetailsFragment ) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (fragment != null && fragment instanceof EscalationFragment  ) {
                getSupportFragmentManager().popBackStackImmediate();
            } else if (getSupportFragmentManager().getBackStackEntryCount() != 1) {
                clearThreadCategoryFilterSharedpreference();
                super.onBackPressed();
            } else {
                finish();
            }
        } catch (Exception e) {
            Log.e(TAG, "onBackPressed " + e);
        }
    }

    /**
     * Resets the thread category filter to the "mobile" item and removes the selected item and its
     * name.
     */
    public void clearThreadCategoryFilterSharedpreference() {

        UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id", "mobile");
        UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item_Name");
        UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item");
    }

    /**
     * Sets or removes the badge on the tab at pos. isRemove removes it and ignores count;
     * otherwise isResetBadge first sets 0, then count is set. For example (1, 0, false, true)
     * removes the tab 1 badge and (3, 5, true, false) shows 5 on tab 3. Color and visibility when
     * active are applied in both cases; an out-of-range pos throws and is printed.
     */
    private void updateBottomBarBadge(int pos, int count, boolean isResetBadge, boolean isRemove) {
        try {
            if(bottombar != null) {
                if (isRemove) {
                    bottombar.getTabAtPosition(pos).removeBadge();
                } else {
                    if (isResetBadge) {
                        bottombar.getTabAtPosition(pos).setBadgeCount(0);
                    }
                    bottombar.getTabAtPosition(pos).setBadgeCount(count);
                }
                bottombar.getTabAtPosition(pos).setBadgeBackgroundColor(getResources().getColor(R.color.notification_icon_color));
                bottombar.getTabAtPosition(pos).setBadgeHidesWhenActive(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the floating app update label; does nothing before the view is bound.
     */
    private void updateFloatAppUpdate(boolean isShow){
        try {
            if(tvFloatingAppUpdate != null) {
                if (isShow) {
                    tvFloatingAppUpdate.setVisibility(View.VISIBLE);
                } else {
                    tvFloatingAppUpdate.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Domains "0" and "2" leave this activity for CbaActivity in a new cleared task and finish
     * this instance; other domains continue here.
     */
    private void callCbaNotAvailable(){
        try {
            if(domainId.equalsIgnoreCase("0") || domainId.equalsIgnoreCase("2")) {
                Intent intent = new Intent(context, CbaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                MainActivity.this.finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
