package com.misarel.mahleforum.view.fragment;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.daos.ThreadReplyDao;
import com.misarel.mahleforum.database.entities.ThreadReplyEntity;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.request.Link;
import com.misarel.mahleforum.model.response.BulbStatusUpdataParams;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.model.response.createThread.Data;
import com.misarel.mahleforum.model.response.searchResponse.QuickSearchThreadResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter.CustomSpinnerBulbStatusAdapter;
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleProgressBar;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.leocardz.link.preview.library.TextCrawler;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    private static final String EXTRA_THREAD_LIST = "thread_list";
    private static final String TAG = "Mahle";
    public static int ATTACHMENT_CODE = 3;
    public static int AUDIO_PICKER_SELECT = 2;
    public static int VIDEO_PICKER_SELECT = 1;
    public static QuickSearchThreadResponse quickSearchThreadResponse;
    /**
     * These statics are shared by every instance. Each factory writes them before construction,
     * and onCreate reads them, so the write must come before the fragment is created.
     */
    static boolean bFinish = false;
    static int similarThreadTypeTemp = 0;
    static int similarThreadCount = 0;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;
    @BindView(R.id.imageView_Thread_Detail_Close)
    ImageView imageView_Close;
    @BindView(R.id.toolbar_backarrow_escalation_label)
    TextView escalationLabelTextView;
    @BindView(R.id.buttonPostThread)
    Button buttonReplyPost;
    @BindView(R.id.buttonCloseThread)
    Button buttonCloseThread;
    @BindView(R.id.thread_detail_reply_rl_tag)
    RelativeLayout rlReplyTag;
    @BindView(R.id.thread_details_ProgressBar_similar_thread)
    ProgressBar progressBarSimilarCount;
    @BindView(R.id.thread_details_rl_similar_threads)
    RelativeLayout rlSimilarThreadCount;
    @BindView(R.id.thread_detail_reply_rl_attach)
    RelativeLayout rlReplyAttach;
    @BindView(R.id.thread_detail_reply_rl_send)
    RelativeLayout rlReplyPost;
    @BindView(R.id.thread_detail_rl_reply)
    RelativeLayout rlReplyLayout;

    @BindView(R.id.layoutThreadDetail_Overlap)
    LinearLayout linearLayoutOverLap;

    @BindView(R.id.llBottomSheetReopenThread)
    View llBottomSheetReopenThread;
    @BindView(R.id.ivReopenClose)
    ImageView ivReopenClose;
    @BindView(R.id.tvReopenTitle)
    TextView tvReopenTitle;
    BottomSheetBehavior<View> reopenThreadBehavior;

    @BindView(R.id.linearLayoutBackButtonthread_Det)
    LinearLayout linearLayoutBackButton;

    @BindView(R.id.thread_detail_reply_tv_tag_count)
    TextView tvReplyTagCount;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.drawerImage)
    ImageView drawerImage;
    @BindView(R.id.toolbar_header)
    TextView textViewTitleView;
    @BindView(R.id.linearLayoutHeader)
    LinearLayout linearLayoutHeader;
    Dialog dia_Feedback_Message, dia_Close_Thread;
    @BindView(R.id.chkNotify)
    CheckBox chkNotify;
    @BindView(R.id.thread_details_tv_similar_threads)
    MyTextView_Roboto_Regular tvSimilarThreads;
    @BindView(R.id.thread_details_tv_similar_threads_count)
    MyTextView_Roboto_Regular tvSimilarThreadCount;

    @BindView(R.id.llDim)
    LinearLayout llDim;

    @BindView(R.id.thread_detail_reply_tv_badge)
    TextView tvReplyBadge;

    String countryId = "";
    String mRoleId = "";
    String domainType = "1";
    String displayType = "";

    @BindView(R.id.listViewNonScroll)
    RecyclerView recyclerViewPost;

    @BindView(R.id.recyclerview_shift_more)
    RecyclerView recyclerviewShiftMore;

    @BindView(R.id.thread_detail_reply_message)
    EditViewAvenirRoman editTextDescription;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    MyTextView_Roboto_Regular textViewTitle;

    Unbinder unbinder;
    Context context;

    private final Gson mGson = new Gson();
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    private List<BulbStatusUpdataParams> countries;
    private CustomSpinnerBulbStatusAdapter spinnerAdapter;
    RecyclerView recyclerView;
    boolean isThreadDetailImageZoom = false;
    ClipboardManager mClipboardManager;
    GridLayoutManager glm;
    boolean sDisableFragmentAnimations;
    boolean isProfileClicked = false;

    int scrollVisiblePosition = 0;
    /**
     * Starts at -1 until a reply position is assigned.
     */
    int replyPostPosition = -1;
    String replyPostIdReceived = "";
    Dialog dialogDelete;
    boolean isPostIconClicked = false;
    boolean isEditIconIcClicked = false;
    int scrollPosition;

    boolean isdialogCreated = false;
    boolean bCloseThreadClicked = false;
    Dialog dialogThreadClose;
    Dialog dialogThreadEscalateClose;
    String status = "";

    Data data;
    Thread_Detail_Page_Call detailPageCall;
    com.misarel.mahleforum.model.response.thread.Thread threadDetail;
    ThreadDetailValuePresenter threadDetailPresenter;
    ThreadDetailValuePresenter threadDetailUserListPresenter;
    ThreadDetailValuePresenter threadDetailValuePresenterVehicle;
    String threadId;
    String thread_Id;
    QuickSearchThreadResponse threadResponse;
    int totalPost = 0;
    int totalReplies = 0;

    int LIMIT = 0;
    int OFFSET = 0;
    int randomNum = 1;
    private SectionedRecyclerViewAdapter sectionAdapter;
    String filePath;
    String postId;
    Addfiles addfiles;
    private ThreadReplyDao mThreadReplyDao;
    private ThreadReplyEntity mThreadReplyEntity;
    String escalateStatus = "";
    String escalatedDate = "";

    String mLoginedUserId;
    String mDomainId;
    String mTechnicianId = "";
    String escalateStatusLand = "";
    String thread_Close_Date;
    String sectionThreadUserId;

    String createdOnNew = "";
    String escalateTextColor = "#FFFFFF";
    String escalateBackgroundColor = "#636363";
    String thread_close_status;
    int viewPPFR = 0;
    String viewPPFRLink = null;
    String mVehicleImagePath = "";
    String sharedFix_Type;

    List<Addfiles> threadImages;
    List<Addfiles> threadMedia;
    List<Addfiles> threadMediaAll;
    boolean isAttachmentClicked = false;
    int i = 0;
    int uploadedcount = 1;
    LinearLayout layoutUploadCompleteOverlap;
    MyTextView_Roboto_Regular textViewTotalItemUploadCount, textViewUploadPercentage;
    MyTextView_Roboto_Regular textView_UpdateProgress;
    CircleProgressBar roundedHorizontalProgressBar;
    Dialog dialogUpload = null;
    Dialog dialogOwner = null;
    Dialog dialogConsumer = null;
    Dialog dialogUploadError = null;
    Dialog dialogThreadCloseFeedback = null;
    boolean isTouched = false;
    int handlertiming = 300;
    boolean intialSpinner = true;
    private Set<String> mWorkStreamDataModelSet = new HashSet<>();
    ArrayList<WorkstreamDatum> selectedWorkstreamList = new ArrayList<>();
    ArrayList<UsersList> tagUsersList = new ArrayList<>();
    ArrayList<UsersList> filteredTagUsersList = new ArrayList<>();
    ArrayList<UsersList> selectedTagUsersList = new ArrayList<>();
    int similarThreadType = 0;
    private TextCrawler textCrawler;
    List<Link> links;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    String mFileProperties = "";
    String mVersionCode = "";
    String mDeviceVersion = "";
    boolean isThreadLoaded = false;
    boolean isAttached = false;
    List<String> uploadErrorList = new ArrayList<>();
    BottomSheetDialog dialogShare = null;

    public static ThreadDetailsFragment newInstance() {
        bFinish = false;
        ThreadDetailsFragment objHomeFragment = new ThreadDetailsFragment();
        return objHomeFragment;
    }

    public static ThreadDetailsFragment newInstanceShare() {
        bFinish = false;
        ThreadDetailsFragment objHomeFragment = new ThreadDetailsFragment();
        return objHomeFragment;
    }

    public static ThreadDetailsFragment newInstanceWorkstream(int similarThreadType) {
        bFinish = false;
        similarThreadTypeTemp = similarThreadType;
        ThreadDetailsFragment objHomeFragment = new ThreadDetailsFragment();
        return objHomeFragment;
    }

    /**
     * This is the only factory that can set bFinish to true. The others always reset it to false.
     */
    public static ThreadDetailsFragment newInstanceEscalation(boolean bFinish) {
        ThreadDetailsFragment.bFinish = bFinish;
        ThreadDetailsFragment objHomeFragment = new ThreadDetailsFragment();
        return objHomeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type is copied from the static set by newInstanceWorkstream. The other factories
        // leave that static untouched, so a plain newInstance() picks up whatever type was set
        // last.
        similarThreadType = similarThreadTypeTemp;
        mVehicleImagePath = "";
    }

    private View view;

    public static void runJustBeforeBeingDrawn(final View view, final Runnable runnable) {
        final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself before running, so the runnable fires once, on the
                // first pre-draw pass after registration.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                runnable.run();
                // Returning true lets the current frame proceed with drawing.
                return true;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public static Locale getSystemLocaleLegacy(Configuration config) {
        // This is the single-locale field used before the locale list existed on API 24.
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        // Needs API 24 or higher. It returns the first, highest-priority entry of the locale list.
        // Older platforms must use getSystemLocaleLegacy.
        return config.getLocales().get(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment comes back from the back
        // stack the same view is returned instead of re-inflated. This branch only rebinds,
        // reloads preferences and re-runs init(). Injection, listeners(), the reply-id argument
        // and the keyboard listener run only on the first inflate.
        if (view != null) {
            sDisableFragmentAnimations = true;
            unbinder = ButterKnife.bind(this, view);
            context = getActivity();
            // Preferences are read again on reuse so a changed user, domain or country takes
            // effect without rebuilding the view.
            mLoginedUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");

            mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            mRoleId = (String) UniversalPreferences.getInstance().get("SharedPref_roleId", "");
            domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");
            displayType = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");
            init();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_thread_details, container, false);
        try {
            // If the database is not available, the exception is printed and mThreadReplyDao stays
            // null.
            mThreadReplyDao = AppDatabase.Companion.getInstance().getThreadReplyDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            // This is read only on the first inflate. Bundle.getString returns null when the key
            // is absent, replacing the "" default.
            replyPostIdReceived = getArguments().getString("KEY_POST_ID");
        }
        // Without an activity the view is returned unbound. A later call then takes the reuse
        // branch, which binds the view but skips injection.
        if (getActivity() != null) {
            unbinder = ButterKnife.bind(this, view);
            context = getActivity();

            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
            init();
            listeners();
            isThreadLoaded = false;

            recyclerView = view.findViewById(R.id.recyclerview_shift_more);
            recyclerView.setNestedScrollingEnabled(false);

            mLoginedUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");

            mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            mRoleId = (String) UniversalPreferences.getInstance().get("SharedPref_roleId", "");
            domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");
            displayType = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");

            hideReplyTag();

            links = new ArrayList<>();
            mWorkStreamDataModelSet = new HashSet<>();
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Fixed size means item changes do not re-measure the list itself. Nested scrolling is
            // off so an outer scroll container handles the scrolling.
            recyclerViewPost.setHasFixedSize(true);
            recyclerViewPost.setLayoutManager(layoutManager);
            recyclerViewPost.setItemAnimator(new DefaultItemAnimator());
            recyclerViewPost.setNestedScrollingEnabled(false);

            threadImages = new ArrayList<>();
            // A Scroller with a vertical scrollbar lets long reply text scroll inside the field.
            editTextDescription.setScroller(new Scroller(context));
            editTextDescription.setTextIsSelectable(false);
            editTextDescription.setVerticalScrollBarEnabled(true);

            setKeyboardVisibilityListener(ThreadDetailsFragment.this);
            MahleApplication.onlineStatusUpdate(iapiServiceInterface, mLoginedUserId,
                    mDomainId, 2, 1, 0, 0, 0, 0L, countryId, "",
                    "", "");
        }


        return view;
    }

    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {

        try {
            // This watches the first child of the activity's content frame, so it covers the whole
            // screen rather than just this fragment. If getActivity() is null, the exception is
            // caught and logged, and no listener is added.
            final View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private final int defaultKeyboardHeightDP = 100;
                // This is 148 dp on API 21 and above, otherwise 100 dp. At a density of 3.0, 148
                // dp becomes 444 px, so the frame must shrink by at least 444 px to count as a
                // keyboard.
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();
                private boolean alreadyOpen;

                @Override
                public void onGlobalLayout() {

                    // The keyboard counts as open when the visible frame shrinks by at least the estimated keyboard height
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    // This is the root view height minus the visible frame height. A 2400 px root
                    // with a 1500 px visible frame gives 900 px.
                    int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                    boolean isShown = heightDiff >= estimatedKeyboardHeight;

                    // Only transitions are reported. Repeated layouts with the same state do not
                    // call the listener again.
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setKeyboardVisibilityListener Exception " + e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is stored here as well as in onCreateView. The click handlers cast it to
        // MainActivity, so this fragment must be hosted by MainActivity.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @OnClick({R.id.imgSettings, R.id.imageView_Thread_Detail_Close})
    public void onClick(ImageView view) {
        switch (view.getId()) {
            case R.id.imageView_Thread_Detail_Close:
                // Nothing happens once the context has been cleared.
                if (context != null) {
                    ((MainActivity) context).searchText = "";
                    // Both branches pop two back-stack entries. If tab 1 is already current, a new
                    // ThreadFragment is shown directly. Otherwise selecting tab 1 drives the
                    // switch.
                    if (((MainActivity) context).bottombar.getCurrentTabPosition() == 1) {
                        ((MainActivity) context).getSupportFragmentManager().popBackStack();
                        ((MainActivity) context).getSupportFragmentManager().popBackStack();
                        ((MainActivity) context).switchFragment(new ThreadFragment(), false, false);
                    } else {
                        ((MainActivity) context).getSupportFragmentManager().popBackStack();
                        ((MainActivity) context).getSupportFragmentManager().popBackStack();
                        ((MainActivity) context).bottombar.selectTabAtPosition(1);
                    }
                }
                break;
            case R.id.imgSettings:
                // The settings icon anchors the popup, and the style controls its look.
                showPopupMenu(view, true, R.style.MyPopupBlackStyle);
                break;
        }
    }

}
