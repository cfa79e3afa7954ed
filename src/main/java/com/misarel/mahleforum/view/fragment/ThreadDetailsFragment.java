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
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.Toast;
import com.misarel.mahleforum.presenter.CloseThreadPresenter;
import com.misarel.mahleforum.presenter.listener.CloseThreadListener;
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity;
import com.misarel.mahleforum.view.activity.WebViewActivity;
import com.misarel.mahleforum.view.activity.EscalationDetailActivity;
import com.misarel.mahleforum.view.activity.EscalationFormActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.misarel.mahleforum.model.response.thread.SupportFeedbackList;
import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import android.os.CountDownTimer;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.pojo.ItemList;
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus;
import com.misarel.mahleforum.presenter.EditPostPresenter;
import com.misarel.mahleforum.presenter.listener.EditPostListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.utility.DeviceUtil;
import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import android.app.Activity;
import android.provider.MediaStore;
import butterknife.Optional;
import androidx.core.content.ContextCompat;
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician;
import com.misarel.mahleforum.model.response.display_Notification.HistoricDtc;
import com.misarel.mahleforum.model.response.thread.Assignee;
import com.misarel.mahleforum.model.response.thread.CurrentDtc;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.misarel.mahleforum.model.response.CategoriesImage;
import com.misarel.mahleforum.model.response.ThreadDetail.GetAllUsersAccountResponse;
import com.misarel.mahleforum.presenter.listener.ThreadDetailUserListListener;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.utility.EditTextTint;
import com.misarel.mahleforum.view.activity.AttachmentActivity;
import java.io.Serializable;
import android.content.ClipData;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import butterknife.OnTouch;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.widget.Space;
import com.misarel.mahleforum.view.customview.MySpinner;
import android.text.SpannedString;
import android.net.Uri;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.model.response.ImageZoom;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.utility.RoundedCornersTransformation;
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment;
import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;
import com.squareup.picasso.Picasso;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import com.misarel.mahleforum.view.activity.ReplyPostActivity;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.misarel.mahleforum.databinding.AssigneeLayoutView;
import com.misarel.mahleforum.model.response.New_Thread_Category.Tags;
import com.misarel.mahleforum.view.adapter2.TagsThreadFlowAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import android.widget.AdapterView;
import com.misarel.mahleforum.presenter.LikePinPresenter;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.tooltip.Tooltip;

/**
 * Shows one thread and lets the user reply, attach files and links, tag users, and close the
 * thread with a feedback choice.
 *
 * Shows a thread's posts as sections and uploads a reply's attachments one at a time. Each upload
 * waits for the previous one, and video jobs are polled before moving on.
 *
 * Reply screen fragment that starts the audio and video pickers, takes back their results, and
 * parses support feedback and assignee JSON.
 *
 * Fragment that shows one forum thread. A sticky Thread_Detail_Page_Call event starts the load,
 * and the parsed "thread" array becomes sections of a SectionedRecyclerViewAdapter in a two-column
 * grid. It also receives upload progress callbacks and keyboard visibility changes.
 *
 * Shows a thread's replies as sections in a grid list, with a reply bar for posting, tagging users
 * and attaching files. It also receives upload progress callbacks and keyboard visibility changes.
 *
 * Receives upload progress through ProgressRequestBody.UploadCallbacks and keyboard show or hide
 * events through OnKeyboardVisibilityListener.
 *
 * Fragment that shows one thread with its replies. Its fields hold state shared with the inner
 * section, such as the close status, the reply bar and the last requested action.
 */
public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    private static final String EXTRA_THREAD_LIST = "thread_list";
    private static final String TAG = "Mahle";
    public static int ATTACHMENT_CODE = 3;
    public static int AUDIO_PICKER_SELECT = 2;
    /**
     * Request codes sent to startActivityForResult; onActivityResult tells the flows apart by
     * them, so the three values must stay distinct.
     */
    public static int VIDEO_PICKER_SELECT = 1;
    public static QuickSearchThreadResponse quickSearchThreadResponse;
    /**
     * These statics are shared by every instance. Each factory writes them before construction,
     * and onCreate reads them, so the write must come before the fragment is created.
     *
     * Static, so the value is shared by all instances and survives this fragment's view being
     * destroyed.
     */
    static boolean bFinish = false;
    static int similarThreadTypeTemp = 0;
    /**
     * Static, so the count is shared by every instance of this fragment.
     */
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

    /**
     * Sent as-is with the detail request; stays empty unless set elsewhere.
     *
     * Initialised to an empty string so the presenter never receives null for the country.
     */
    String countryId = "";
    /**
     * mRoleId is compared against "1", "2" and "3". domainType "1" selects the step 2 edit flow.
     */
    String mRoleId = "";
    /**
     * Sent as the domain type on every detail request.
     *
     * Domain type "2" switches field labels and shows work order, technician and tags; the default
     * is "1".
     *
     * Plus-one controls stay visible only when this is "2"; any other value hides them in
     * non-reply footers.
     */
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
    /**
     * Used to build the spinner adapter, read resources and start the share chooser. The bulb
     * click casts it to MainActivity and catches the exception if that cast fails.
     */
    Context context;

    private final Gson mGson = new Gson();
    /**
     * Filled in by dependency injection. It is null until injection has run, so
     * getSimilarThreadCount must not be called before that.
     *
     * Injected service handed to every presenter created in the click handlers, so it must be set
     * before any footer is tapped.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    private List<BulbStatusUpdataParams> bulbStatuses;
    private CustomSpinnerBulbStatusAdapter spinnerAdapter;
    RecyclerView recyclerView;
    /**
     * When true, onStart skips EventBus registration.
     *
     * The flags below are set by the tap handlers in the header and are read outside this section.
     */
    boolean isThreadDetailImageZoom = false;
    ClipboardManager mClipboardManager;
    GridLayoutManager glm;
    boolean sDisableFragmentAnimations;
    boolean isProfileClicked = false;

    /**
     * 0 means there is no saved scroll position to restore.
     */
    int scrollVisiblePosition = 0;
    /**
     * Starts at -1 until a reply position is assigned.
     *
     * -1 means there is no reply to scroll to after loading.
     */
    int replyPostPosition = -1;
    String replyPostIdReceived = "";
    Dialog dialogDelete;
    /**
     * Set when the event opens the thread for a reply (display_type "reply"). onEvent has already
     * shown the progress dialog in that case, so this flag stops it being shown a second time.
     */
    boolean isPostIconClicked = false;
    /**
     * Consumed once by onEvent: it shows progress plus the overlap layout, then resets to false.
     * The overlap stays visible until a successful parse hides it.
     */
    boolean isEditIconIcClicked = false;
    int scrollPosition;

    /**
     * True while the upload dialog of the current batch exists. It is reset to false when the
     * batch ends, so the next FileUpload call builds a new dialog.
     */
    boolean isdialogCreated = false;
    boolean bCloseThreadClicked = false;
    Dialog dialogThreadClose;
    Dialog dialogThreadEscalateClose;
    /**
     * Last action sent by a like, pin or plus-one request ("Liked", "Disliked", "Pined",
     * "Dispined", "Yes", "No"). Each response callback reads it to decide which icon to show, so
     * it is written just before each request.
     */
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
    /**
     * Copied from the thread's "comment" count before loadFirstPage runs, and only when that count
     * is above zero.
     *
     * Footer logic shows the reply bar or the closed banner for share or "thread" items only while
     * this is 0.
     */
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
    /**
     * The escalation fields below keep these defaults until a response item passes the
     * escalate_status key check. After that they take whatever the response holds, and a missing
     * colour key becomes "".
     */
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
    /**
     * Only the value 1 allows the PPFR menu item, and only together with a non-empty viewPPFRLink.
     */
    int viewPPFR = 0;
    String viewPPFRLink = null;
    /**
     * This caches the vehicle image path for the whole fragment. An empty value means it has not
     * been fetched yet.
     */
    String mVehicleImagePath = "";
    /**
     * Carried over between items and events. A later item without "newthreadtypeselect" reuses the
     * previous item's value.
     */
    String sharedFix_Type;

    List<Addfiles> threadImages;
    List<Addfiles> threadMedia;
    List<Addfiles> threadMediaAll;
    /**
     * Used by onEvent as an in-flight guard: while true, further events are ignored. It is cleared
     * when a successful response body is read, when parsing throws, or when the request fails.
     */
    boolean isAttachmentClicked = false;
    int i = 0;
    /**
     * 1-based position shown as "n/total". It is reset to 1, not 0, at the end of each batch.
     *
     * uploadedcount starts at 1 because it is shown as a 1-based position.
     */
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
    /**
     * Starts at 300 and is set to 0 on the first ACTION_DOWN.
     */
    int handlertiming = 300;
    /**
     * Workstream names shown in the menu. Being a set, duplicates appear once.
     *
     * Rebuilt for each response and collects workstream names across every item in it. Being a
     * set, a repeated name is stored once.
     */
    private Set<String> mWorkStreamDataModelSet = new HashSet<>();
    /**
     * Cleared for each thread item, so after the loop it holds only the last item's workstreams.
     */
    ArrayList<WorkstreamDatum> selectedWorkstreamList = new ArrayList<>();
    ArrayList<UsersList> tagUsersList = new ArrayList<>();
    ArrayList<UsersList> filteredTagUsersList = new ArrayList<>();
    /**
     * Starts as an empty list so clearing and counting work before any draft is read.
     */
    ArrayList<UsersList> selectedTagUsersList = new ArrayList<>();
    /**
     * Only 0 lets the similar-thread block appear for threads that are not summit fixes.
     */
    int similarThreadType = 0;
    private TextCrawler textCrawler;
    List<Link> links;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    String mFileProperties = "";
    String mVersionCode = "";
    String mDeviceVersion = "";
    /**
     * When true, the thread header's detail block has already been filled and is skipped on later
     * binds.
     */
    boolean isThreadLoaded = false;
    boolean isAttached = false;
    /**
     * File names whose video job ended in "Error". uploadErrorDialog reports them after the latest
     * reply loads.
     *
     * Collects failed file names for uploadErrorDialog and is emptied when that dialog closes.
     */
    List<String> uploadErrorList = new ArrayList<>();
    BottomSheetDialog dialogShare = null;

    public static ThreadDetailsFragment newInstance() {
        bFinish = false;
        return new ThreadDetailsFragment();
    }

    public static ThreadDetailsFragment newInstanceShare() {
        bFinish = false;
        return new ThreadDetailsFragment();
    }

    public static ThreadDetailsFragment newInstanceWorkstream(int similarThreadType) {
        bFinish = false;
        similarThreadTypeTemp = similarThreadType;
        return new ThreadDetailsFragment();
    }

    /**
     * This is the only factory that can set bFinish to true. The others always reset it to false.
     */
    public static ThreadDetailsFragment newInstanceEscalation(boolean bFinish) {
        ThreadDetailsFragment.bFinish = bFinish;
        return new ThreadDetailsFragment();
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
    private View keyboardParentView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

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
            keyboardParentView = parentView;
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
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


    /**
     * Builds the thread options menu from the user's role, their ownership of the thread, the
     * close status and the thread type. Later blocks override visibility set by earlier ones, so
     * their order matters. thread_close_status, mLoginedUserId and threadDetail must be set before
     * this runs.
     */
    private void showPopupMenu(View view, boolean showMenuIcons, int theme) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), theme);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);

        if (showMenuIcons) {
            try {
                // Forces icons onto the popup through its internal helper. If the field or the
                // "setForceShowIcon" method cannot be found, the exception is printed and the menu
                // shows without icons.
                for (Field field : popupMenu.getClass().getDeclaredFields()) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(popupMenu);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                        // Only the first field named "mPopup" is used.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        popupMenu.getMenuInflater().inflate(R.menu.menu_thread_details, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();


        // Escalate and detail items are offered only when appVersion is 2 or domainType is "2". A
        // closed thread, where the status is "1", never shows them.
        if (MahleApplication.appVersion == 2 || domainType.equalsIgnoreCase("2")) {
            if (thread_close_status.equalsIgnoreCase("1")) {
                hideEscAndDetail(menu);
            } else {
                // Role "1" sees them only on a thread it started. Roles "2" and "3" see them on
                // any open thread.
                if (mRoleId.equalsIgnoreCase("1")) {
                    if (!mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)) {
                        hideEscAndDetail(menu);
                    } else {
                        ShowEscOrDetail(menu);
                    }
                } else if (mRoleId.equalsIgnoreCase("2") || mRoleId.equalsIgnoreCase("3")) {
                    ShowEscOrDetail(menu);
                }
            }
        } else {
            hideEscAndDetail(menu);
        }

        // Roles "2" and "3" may edit or delete any thread. Every other role may do so only on a
        // thread it started.
        if (mRoleId.equalsIgnoreCase("2") || mRoleId.equalsIgnoreCase("3")) {
            menu.findItem(R.id.item_edit).setVisible(true);
            menu.findItem(R.id.item_delete).setVisible(true);
        } else {
            if (mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)) {
                menu.findItem(R.id.item_edit).setVisible(true);
                menu.findItem(R.id.item_delete).setVisible(true);
            } else {
                menu.findItem(R.id.item_edit).setVisible(false);
                menu.findItem(R.id.item_delete).setVisible(false);
            }
        }
        // A "share" thread hides escalate and detail again, overriding the role checks above.
        // Reopen is offered only on a closed thread that is not a share thread.
        if (!threadDetail.getNewthreadtypeselect().equalsIgnoreCase("share")) {
            if (thread_close_status.equalsIgnoreCase("1")) {
                menu.findItem(R.id.item_reopen).setVisible(true);
            }
        } else
            hideEscAndDetail(menu);

        // Close is offered only to the thread's starter, and only while the thread is open and is
        // not a share thread.
        if (mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)) {
            if (thread_close_status.equalsIgnoreCase("1")) {
                menu.findItem(R.id.item_close).setVisible(false);
            } else {
                if (!threadDetail.getNewthreadtypeselect().equalsIgnoreCase("share"))
                    menu.findItem(R.id.item_close).setVisible(true);
                else
                    menu.findItem(R.id.item_close).setVisible(false);
            }

        } else {
            menu.findItem(R.id.item_close).setVisible(false);
        }

        // The workstream section is added only when at least one name is known. The set keeps each
        // name once.
        if (!mWorkStreamDataModelSet.isEmpty()) {
            SpannableStringBuilder workStreamText = new SpannableStringBuilder("Selected Workstream");
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            // 19 is the length of "Selected Workstream", so the bold span covers the whole label.
            workStreamText.setSpan(bold, 0, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            menu.add(workStreamText+"").setIcon(R.drawable.ic_workstreams_white);

            List<String> listString = new ArrayList<String>(mWorkStreamDataModelSet);
            // Names are listed alphabetically and indented by three tabs under the header.
            Collections.sort(listString);
            for (String workStreamName : listString) {
                menu.add("\t\t\t" + workStreamName);
            }
        }

        // The PPFR item needs both the flag set to 1 and a non-empty link.
        if (viewPPFR == 1 && !TextUtils.isEmpty(viewPPFRLink)) {
            menu.findItem(R.id.item_view_ppfr).setVisible(true);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every item returns true, so taps on the workstream rows are consumed with no
                // action.
                switch (item.getItemId()) {
                    // The refresh flag is set before a dialog opens so the thread list reloads on
                    // return. Escalate status "1" or "4" only shows a notice. Dealer threads,
                    // where getIsDealer() is 1, go to feedback. All others get the confirm dialog.
                    case R.id.item_close:
                        ThreadFragment.bThreadDetailClickRefresh = true;
                        isAttachmentClicked = false;
                        if (escalateStatus.equalsIgnoreCase("1") || escalateStatus.equalsIgnoreCase("4")) {
                            threadCloseEscalate();
                        } else {
                            if (threadDetail != null) {
                                if (threadDetail.getIsDealer() == 1)
                                    threadCloseFeedback();
                                else
                                    threadClose();
                            } else {
                                threadClose();
                            }
                        }
                        break;
                    case R.id.item_reopen:
                        reopenPopup();
                        break;
                    case R.id.item_edit:
                        ThreadFragment.bThreadDetailClickRefresh = true;
                        editThread(threadDetail);
                        return true;
                    case R.id.item_delete:
                        deleteThreadPopup();
                        return true;
                    case R.id.item_view_ppfr:
                        // Opens the PPFR link in the in-app web view. Content id "2" goes with the
                        // thread id, and the file fields are left empty.
                        Intent viewIntent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", viewPPFRLink);
                        bundle.putString("KEY_DOC_FILE_SIZE", "");
                        bundle.putString("KEY_DOC_CONTENT_ID", "2");
                        bundle.putString("KEY_DOC_ITEM_ID", threadId);
                        bundle.putString("KEY_DOC_ATTACHMENT_ID", "");
                        bundle.putString("KEY_DOC_FILE_CAPTION", "");
                        bundle.putString("KEY_DOC_FILE_NAME", "");
                        viewIntent.putExtras(bundle);
                        context.startActivity(viewIntent);
                        return true;
                    case R.id.item_escalate:
                    case R.id.item_escalate_detail:
                        // The form (a new escalation, call_api false) or the escalation's detail.
                        boolean escalate = item.getItemId() == R.id.item_escalate;
                        Intent escIntent = new Intent(context, escalate ? EscalationFormActivity.class : EscalationDetailActivity.class);
                        escIntent.putExtra("thread_id", threadId);
                        escIntent.putExtra("post_id", postId);
                        escIntent.putExtra("make", threadDetail.getModelMake());
                        escIntent.putExtra("model", threadDetail.getModelName());
                        escIntent.putExtra("owner", threadDetail.getOwner());
                        if (escalate) escIntent.putExtra("call_api", false);
                        context.startActivity(escIntent);
                        return true;
                }
                return true;
            }
        });
        popupMenu.show();
    }


    /**
     * Only items tagged "thread" can be edited. Domain type "1" opens step 2 with getCbHelpType().
     * Other domains open step 1 with getHelpType() and the selected workstreams, as a non-draft.
     * Any exception is printed and no screen opens.
     */
    private void editThread(com.misarel.mahleforum.model.response.thread.Thread t) {
        try {
            if (t.getTag().equalsIgnoreCase("thread")) {
                if (domainType.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context,
                            New_Thread_Step2_Activity.class);
                    intent.putExtra("category", t.getNewthreadtypeselect());
                    intent.putExtra("thread_id", t.getThreadId());
                    intent.putExtra("help_type", t.getCbHelpType());
                    intent.putExtra("thread_type", t.getThreadType());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context,
                            New_Thread_Step1_Activity.class);
                    intent.putExtra("category", t.getNewthreadtypeselect());
                    intent.putExtra("thread_id", t.getThreadId());
                    intent.putExtra("help_type", t.getHelpType());
                    intent.putExtra("thread_type", t.getThreadType());
                    intent.putExtra("WorkstreamId", "");
                    intent.putParcelableArrayListExtra("selectedWorkstreamList", selectedWorkstreamList);
                    intent.putExtra("KEY_NEW_THREAD_DRAFT", false);
                    intent.putExtra("KEY_TECH_SUBMIT_FIX", 0);
                    startActivity(intent);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before deleting. Back cancels the dialog, but a touch outside it does
     * not.
     */
    public void deleteThreadPopup() {
        try {
            dialogDelete = new Dialog(context, R.style.Dialog);
            dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDelete.setContentView(R.layout.item_delete_thread_popup);
            dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogDelete.setCancelable(true);
            dialogDelete.setCanceledOnTouchOutside(false);

            // init the item view's
            LinearLayout llDelete = (LinearLayout) dialogDelete.findViewById(R.id.delete_thread_popup_ll_yes);
            LinearLayout llCancel = (LinearLayout) dialogDelete.findViewById(R.id.delete_thread_popup_ll_No);
            MyTextView_Roboto_Medium tvTitle = (MyTextView_Roboto_Medium) dialogDelete.findViewById(R.id.delete_thread_popup_tv_title);

            tvTitle.setText("Delete thread?");

            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDelete.dismiss();
                }
            });

            llDelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The dialog is dismissed before the request so it
                                                // is not left open while the call runs.
                                                dialogDelete.dismiss();
                                                ThreadFragment.bThreadDetailClickRefresh = true;
                                                deleteThread();
                                            }
                                        }
            );
            // set the prefferred widht and height of dialog
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            //first here set the new LayoutParams..
            lp.copyFrom(dialogDelete.getWindow().getAttributes());
            //Then the widht and height that you want for thread
            int screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            // The size is 90% of screen width and 30% of screen height. For example, a 1080x2340
            // screen gives a 972x702 dialog.
            int screenHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.30);
            lp.width = screenWidth;
            lp.height = screenHeight;
            //then set the prefered layout params to your dialog...
            dialogDelete.getWindow().setAttributes(lp);
            dialogDelete.show();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Shows the dim layer and expands the reopen sheet. The listeners are set again on each open,
     * replacing the earlier ones, so a single tap sends only one request.
     */
    private void reopenPopup() {
        llDim.setVisibility(View.VISIBLE);
        reopenThreadBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        tvReopenTitle.setText("Thread ID #" + threadId + " is re-opened");
        ivReopenClose.setOnClickListener(v -> reopenThreadBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
        btnOk.setOnClickListener(v -> {
            ThreadFragment.bThreadDetailClickRefresh = true;
            // A checked box sends 1 to notify and an unchecked box sends 0.
            reopenThread(chkNotify.isChecked() ? 1 : 0);
            reopenThreadBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
    }

    /**
     * Any HTTP response, including an error status, triggers a reload through
     * onEvent(detailPageCall). A network failure is only printed.
     */
    private void reopenThread(int isNotify) {
        iapiServiceInterface.reopenThread("dG9wZml4MTIz", threadId, mLoginedUserId, mDomainId, isNotify, countryId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        onEvent(detailPageCall);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * The progress indicator is closed on every outcome. Only a successful response sets the
     * refresh flags, shows the toast and leaves this screen.
     */
    private void deleteThread() {
        MahleApplication.showProgress(context);
        iapiServiceInterface.deleteThread("dG9wZml4MTIz", mDomainId, mLoginedUserId, threadId, postId, countryId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        MahleApplication.closeProgress();
                        if (response.isSuccessful()) {
                            // These flags make the notification and thread screens reload, and
                            // they drop the current thread type filter.
                            NotificationFragment.toRefresh = true;
                            NotificationFragment.onPushNotificationReceived(1);

                            Toast.makeText(context, "Thread ID # "+threadId+" Deleted", Toast.LENGTH_SHORT).show();
                            ThreadFragment.threadTypeNew = "";
                            ThreadFragmentKot.bThreadDeleted = true;
                            getActivity().onBackPressed();
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        MahleApplication.closeProgress();
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // No registration happens while the image is zoomed. The isRegistered check matters
        // because EventBus throws if the same subscriber registers twice.
        if (!isThreadDetailImageZoom) {// not registered while in image zoom mode
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }

    }

    /**
     * This is only a notice for escalated threads. Its button just dismisses it and sends no close
     * request.
     */
    public void threadCloseEscalate() {
        try {
            dialogThreadEscalateClose = new Dialog(context, R.style.Dialog);
            dialogThreadEscalateClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogThreadEscalateClose.setContentView(R.layout.item_close_thread_escalate_popup);
            dialogThreadEscalateClose.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogThreadEscalateClose.setCancelable(true);
            dialogThreadEscalateClose.setCanceledOnTouchOutside(false);
            // init the item view's
            LinearLayout yes = (LinearLayout) dialogThreadEscalateClose.findViewById(R.id.linearLayoutCloseThreadEscalateOk);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogThreadEscalateClose.dismiss();
                }
            });
            // set the prefferred widht and height of dialog
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            //first here set the new LayoutParams..
            lp.copyFrom(dialogThreadEscalateClose.getWindow().getAttributes());
            //Then the widht and height that you want for thread
            int screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int screenHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.30);
            lp.width = screenWidth;
            lp.height = screenHeight;
            //then set the prefered layout params to your dialog...
            dialogThreadEscalateClose.getWindow().setAttributes(lp);
            dialogThreadEscalateClose.show();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Confirms the close and sends it through the presenter. The request uses thread_Id, not
     * threadId.
     */
    public void threadClose() {
        try {
            dialogThreadClose = new Dialog(context, R.style.Dialog);
            dialogThreadClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogThreadClose.setContentView(R.layout.item_close_thread_popup);
            dialogThreadClose.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogThreadClose.setCancelable(true);
            dialogThreadClose.setCanceledOnTouchOutside(false);
            // init the item view's
            LinearLayout yes = (LinearLayout) dialogThreadClose.findViewById(R.id.linearLayoutCloseThreadYes);
            LinearLayout no = (LinearLayout) dialogThreadClose.findViewById(R.id.linearLayoutCloseThreadNo);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogThreadClose.dismiss();
                }
            });
            // A new presenter is created for each dialog, so its callback refers to this dialog's
            // state.
            CloseThreadPresenter closeThreadPresenter = new CloseThreadPresenter(iapiServiceInterface, new CloseThreadListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    // Only a successful response shows the full-screen message. It cannot be
                    // cancelled, so it stays until the delayed dismiss.
                    if (response.isSuccessful()) {
                        try {
                            dia_Close_Thread = new Dialog(context, R.style.Dialog);
                            dia_Close_Thread.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dia_Close_Thread.setContentView(R.layout.item_close_thread_message);
                            dia_Close_Thread.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dia_Close_Thread.setCancelable(false);
                            TextView thread_status_close = (TextView) dia_Close_Thread.findViewById(R.id.textViewCloseThread_Status);
                            thread_status_close.setText("Thread ID #" + thread_Id + " is Successfully Closed");

                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            //first here set the new LayoutParams..
                            lp.copyFrom(dia_Close_Thread.getWindow().getAttributes());
                            //Then make the message fill the screen
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                            //then set the prefered layout params to your dialog...
                            dia_Close_Thread.getWindow().setAttributes(lp);
                            dia_Close_Thread.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The progress indicator stays up while the message shows. After 3000 ms
                        // both are closed and the thread is reloaded.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dia_Close_Thread.dismiss();
                                MahleApplication.closeProgress();
                                onEvent(detailPageCall);
                            }
                        }, 3000);
                    }
                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();
                    MahleApplication.closeProgress();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogThreadClose.dismiss();
                    // Without a network connection no request is sent and only a toast is shown.
                    // The confirm dialog is already dismissed by then.
                    if (MahleApplication.isNetworkConnected(context)) {
                        MahleApplication.showProgress(context);
                        closeThreadPresenter.closeThread(mLoginedUserId, thread_Id, mDomainId, "", countryId);
                    } else {
                        Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // set the prefferred widht and height of dialog
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            //first here set the new LayoutParams..
            lp.copyFrom(dialogThreadClose.getWindow().getAttributes());

            //Then the widht and height that you want for thread
            int screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int screenHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.30);
            lp.width = screenWidth;
            lp.height = screenHeight;

            //then set the prefered layout params to your dialog...
            dialogThreadClose.getWindow().setAttributes(lp);
            dialogThreadClose.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void threadCloseFeedback() {
        try {
            dialogThreadCloseFeedback = new Dialog(context, R.style.Dialog);
            dialogThreadCloseFeedback.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogThreadCloseFeedback.setContentView(R.layout.dialog_thread_close_feedback);
            dialogThreadCloseFeedback.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogThreadCloseFeedback.setCancelable(true);
            dialogThreadCloseFeedback.setCanceledOnTouchOutside(true);

            ImageView ivClose = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_ivClose);
            RelativeLayout rlResolved = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_rl_resolved);
            RelativeLayout rlLateSupport = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_rl_late_support);
            RelativeLayout rlNotResolved = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_rl_not_resolved);
            RelativeLayout rlNotSure = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_rl_not_sure);
            MyTextView_Roboto_Regular tvResolved = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_tv_resolved);
            MyTextView_Roboto_Regular tvLateSupport = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_tv_late_support);
            MyTextView_Roboto_Regular tvNotResolved = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_tv_not_resolved);
            MyTextView_Roboto_Regular tvNotSure = dialogThreadCloseFeedback.findViewById(R.id.dialog_thread_feedback_tv_not_sure);

            // Server feedback ids 1 to 4 map to the four fixed rows. Any other id is ignored, and
            // a row with no matching entry keeps the text and colour from the layout.
            if (null != threadDetail && threadDetail.getSupportFeedbackList().size() > 0) {
                List<SupportFeedbackList> feedbackLists = threadDetail.getSupportFeedbackList();
                for (int i = 0; i < feedbackLists.size(); i++) {
                    SupportFeedbackList supportFeedbackList = feedbackLists.get(i);
                    if (supportFeedbackList.getId() == 1) {
                        tvResolved.setText(supportFeedbackList.getName());
                        setCloseFeedbackBg(rlResolved, supportFeedbackList.getBgColor());

                    }
                    if (supportFeedbackList.getId() == 2) {
                        tvLateSupport.setText(supportFeedbackList.getName());
                        setCloseFeedbackBg(rlLateSupport, supportFeedbackList.getBgColor());
                    }
                    if (supportFeedbackList.getId() == 3) {
                        tvNotResolved.setText(supportFeedbackList.getName());
                        setCloseFeedbackBg(rlNotResolved, supportFeedbackList.getBgColor());
                    }
                    if (supportFeedbackList.getId() == 4) {
                        tvNotSure.setText(supportFeedbackList.getName());
                        setCloseFeedbackBg(rlNotSure, supportFeedbackList.getBgColor());
                    }
                }
            }

            // One presenter serves all four rows. Each row sends its own id as a string, "1" to
            // "4", matching the ids used above.
            CloseThreadPresenter closeThreadPresenter=new CloseThreadPresenter(iapiServiceInterface, new CloseThreadListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    // The thanks dialog appears only for a successful response. After 2000 ms it
                    // is dismissed, progress is closed and the thread is reloaded through onEvent.
                    if (response.isSuccessful()) {
                        try {
                            dia_Feedback_Message = new Dialog(context, R.style.Dialog);
                            dia_Feedback_Message.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dia_Feedback_Message.setContentView(R.layout.dialog_login_success);
                            dia_Feedback_Message.setCancelable(true);
                            dia_Feedback_Message.setCanceledOnTouchOutside(false);
                            final MyTextView_Roboto_Regular textTitle = dia_Feedback_Message.findViewById(R.id.dialog_login_tv_found);
                            final MyTextView_Roboto_Regular textUrl = dia_Feedback_Message.findViewById(R.id.dialog_login_tv_url);
                            final MyTextView_Roboto_Regular textDomain = dia_Feedback_Message.findViewById(R.id.dialog_login_tv_domain);
                            final MyTextView_Roboto_Regular textOk = dia_Feedback_Message.findViewById(R.id.dialog_login_tv_ok);
                            textDomain.setVisibility(View.GONE);
                            textOk.setVisibility(View.GONE);
                            textTitle.setVisibility(View.VISIBLE);
                            textUrl.setVisibility(View.GONE);
                            textTitle.setText("Thanks for your feedback");
                            textTitle.setTypeface(null, Typeface.BOLD);

                            final Handler handler = new Handler();
                            final Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    dia_Feedback_Message.dismiss();
                                    MahleApplication.closeProgress();
                                    onEvent(detailPageCall);
                                }
                            };

                            handler.postDelayed(runnable, 2000);

                            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dia_Feedback_Message.getWindow().getAttributes());
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                            dia_Feedback_Message.getWindow().setAttributes(layoutParams);
                            dia_Feedback_Message.show();

                        } catch (Exception ex) {
                            Log.e("Mahle", "dialogPostSuccess Exception2 " + ex);
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void failure(Throwable e) {
                    e.printStackTrace();
                    MahleApplication.closeProgress();
                }
            });

            ivClose.setOnClickListener(view -> {
                dialogThreadCloseFeedback.dismiss();
            });

            // The request starts at once. The dialog itself closes only when the animation in
            // animateView finishes, about 400 ms later.
            rlResolved.setOnClickListener(view -> {
                if (MahleApplication.isNetworkConnected(context)) {
                    animateView(dialogThreadCloseFeedback, rlResolved);
                    MahleApplication.showProgress(context);
                    closeThreadPresenter.closeThread(mLoginedUserId, thread_Id,mDomainId,"1",countryId);
                } else {
                    dialogThreadCloseFeedback.dismiss();
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            });

            rlLateSupport.setOnClickListener(view -> {
                if (MahleApplication.isNetworkConnected(context)) {
                    animateView(dialogThreadCloseFeedback, rlLateSupport);
                    MahleApplication.showProgress(context);
                    closeThreadPresenter.closeThread(mLoginedUserId, thread_Id,mDomainId,"2",countryId);
                } else {
                    dialogThreadCloseFeedback.dismiss();
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            });

            rlNotResolved.setOnClickListener(view -> {
                if (MahleApplication.isNetworkConnected(context)) {
                    animateView(dialogThreadCloseFeedback, rlNotResolved);
                    MahleApplication.showProgress(context);
                    closeThreadPresenter.closeThread(mLoginedUserId, thread_Id,mDomainId,"3",countryId);
                } else {
                    dialogThreadCloseFeedback.dismiss();
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            });

            rlNotSure.setOnClickListener(view -> {
                if (MahleApplication.isNetworkConnected(context)) {
                    animateView(dialogThreadCloseFeedback, rlNotSure);
                    MahleApplication.showProgress(context);
                    closeThreadPresenter.closeThread(mLoginedUserId, thread_Id,mDomainId,"4",countryId);
                } else {
                    dialogThreadCloseFeedback.dismiss();
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            });

            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogThreadCloseFeedback.getWindow().getAttributes());
            // The dialog is sized to 90% of the screen in both directions. For example, 1080x2340
            // pixels gives 972x2106.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.9);
            layoutParams.width = width;
            layoutParams.height = height;
            dialogThreadCloseFeedback.getWindow().setAttributes(layoutParams);
            dialogThreadCloseFeedback.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The row zooms out, zooms back in after 200 ms, and the dialog is dismissed 200 ms after
     * that. If the animation cannot start, the dialog is dismissed at once so it never stays open.
     */
    private void animateView(Dialog dialogThreadCloseFeedback, RelativeLayout rlResolved) {
        try {
            rlResolved.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_out));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                    rlResolved.startAnimation(animation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogThreadCloseFeedback.dismiss();
                        }
                    }, 200);
                }
            }, 200);
        } catch (Exception ex) {
            ex.printStackTrace();
            dialogThreadCloseFeedback.dismiss();
        }
    }

    /**
     * An empty or null colour leaves the layout background as it is. A string that
     * Color.parseColor rejects throws and is only logged, so that row keeps its default look.
     * SRC_ATOP tints only where the background is drawn, so its shape is kept.
     */
    private void setCloseFeedbackBg(RelativeLayout relativeLayout, String bgColor) {
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                relativeLayout.getBackground().setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Reply Logic Code
    private void replyPostMethod() {


        // Upload errors from an earlier post are cleared before a new attempt.
        uploadErrorList=new ArrayList<>();
        isPostIconClicked=true;
        // Thread ownership is decided by a case-insensitive comparison of the logged-in user id
        // with the thread's user id. The owner gets the three-choice popup and everyone else gets
        // the two-choice one.
        if(mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)){
            // An empty reply never opens a popup, so each popup can assume some text is present.
            if(editTextDescription.getText().toString().isEmpty()){
                Toast.makeText(context,"Please enter a Reply to Post",Toast.LENGTH_SHORT).show();
            }else {

                threadOwnerPopup();
            }
        }
        else {
            if(editTextDescription.getText().toString().isEmpty()){
                Toast.makeText(context,"Please enter a Reply to Post",Toast.LENGTH_SHORT).show();
            }else {
                threadConsumerPopup();
            }
        }

    }
    public void threadOwnerPopup() {
        try {
            dialogOwner = new Dialog(context, R.style.Dialog);
            dialogOwner.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogOwner.setContentView(R.layout.item_reply_owner_fix_popup);
            dialogOwner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogOwner.setCancelable(true);
            // A touch outside does not close the popup, but the back key does because it stays
            // cancelable.
            dialogOwner.setCanceledOnTouchOutside(false);

            LinearLayout linearLayoutReply = dialogOwner.findViewById(R.id.linearLayoutReply);
            LinearLayout linearLayoutConfirmedFix = dialogOwner.findViewById(R.id.linearLayoutConfirmedFix);
            LinearLayout linearLayoutPossibleFix = dialogOwner.findViewById(R.id.linearLayoutPossibleFix);
            ImageView imageViewClosePopup = dialogOwner.findViewById(R.id.imageViewReplyClose);

            imageViewClosePopup.setOnClickListener(view -> {
                dialogOwner.dismiss();
            });

            // For the owner, the category tells the fixes apart: a plain comment is "0", a
            // confirmed fix is "1" and a possible fix is "2".
            linearLayoutReply.setOnClickListener(view -> {
                dialogOwner.dismiss();
                replayPostCall("Comment","0");
            });
            linearLayoutConfirmedFix.setOnClickListener(view -> {
                dialogOwner.dismiss();
                replayPostCall("Fix","1");
            });

            linearLayoutPossibleFix.setOnClickListener(view -> {
                dialogOwner.dismiss();
                replayPostCall("Fix","2");
            });

            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogOwner.getWindow().getAttributes());
            // 70% of the width and 35% of the height. On a 1080x2340 screen this gives 756x819.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.35);
            layoutParams.width = width;
            layoutParams.height = height;
            dialogOwner.getWindow().setAttributes(layoutParams);
            dialogOwner.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void threadConsumerPopup() {
        try {
            dialogConsumer = new Dialog(context, R.style.Dialog);
            dialogConsumer.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogConsumer.setContentView(R.layout.item_reply_user_fix_popup);
            dialogConsumer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogConsumer.setCancelable(true);
            dialogConsumer.setCanceledOnTouchOutside(false);

            LinearLayout linearLayoutComment = dialogConsumer.findViewById(R.id.linearLayoutComment);
            LinearLayout linearLayoutFix = dialogConsumer.findViewById(R.id.linearLayoutFix);
            ImageView imageViewClosePopup = dialogConsumer.findViewById(R.id.imageViewReplyClose);

            imageViewClosePopup.setOnClickListener(view -> {
                dialogConsumer.dismiss();
            });

            // Other users send category "0" for both a comment and a fix, so for them only the
            // reply type differs.
            linearLayoutComment.setOnClickListener(view -> {
                dialogConsumer.dismiss();
                replayPostCall("Comment","0");
            });

            linearLayoutFix.setOnClickListener(view -> {
                dialogConsumer.dismiss();
                replayPostCall("Fix","0");
            });


            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogConsumer.getWindow().getAttributes());
            // 90% of the width and 35% of the height, wider than the owner popup.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.35);
            layoutParams.width = width;
            layoutParams.height = height;
            dialogConsumer.getWindow().setAttributes(layoutParams);
            dialogConsumer.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each line becomes its own paragraph, so "a\nb" gives "<p>a</p><p>b</p>". split drops
     * trailing empty strings, so "a\n\n" gives only "<p>a</p>". A leading blank line still yields
     * an empty "<p></p>".
     */
    public String splitParagraph(String description) {
        String[] strarr = description.split("\n");
        String result = "";
        String pStr = "";
        for (String s : strarr) {
            if (s.trim().startsWith("<p>")) {
                pStr = s.trim();
            } else {
                pStr = "<p>" + s.trim() + "</p>";
            }
            result = result + pStr;
        }
        return result;
    }

    public void replayPostCall(String replyType,String category){

        // Offline, nothing is built or sent, and only a toast is shown.
        if (MahleApplication.isNetworkConnected(context)){


            // Entries with flag 6 are links, not files. They are appended to links, which must
            // already be non-null, and are sent inside the link JSON.
            for (Addfiles addfiles:threadImages){
                if(addfiles.getFlag()==6){
                    links. add(new Link(addfiles.getFilePathUrl(),addfiles.getCaptionName(),""));
                }
            }


            org.json.JSONArray linkJSON = new org.json.JSONArray();
            for (int i=0;i<links.size();i++){
                linkJSON.put(links.get(i).getJSONObject());
            }


            threadMedia=new ArrayList<>();
            threadMediaAll=new ArrayList<>();

            // The server receives noMedia as the text "true" or "false". It is "true" when every
            // entry is a link or the list is empty.
            String noMedia="false";
            // threadMedia holds only real files, while threadMediaAll keeps every entry, links
            // included, and decides whether an upload follows.
            for (Addfiles addfiles:threadImages){
                if(addfiles.getFlag()!=6){threadMedia.add(addfiles); }
                threadMediaAll.add(addfiles);
            }

            if(threadMedia.size()==0){noMedia="true";}

            org.json.JSONArray tagUserEmail = new org.json.JSONArray();
            try {
            // Each tagged user is sent by email address. An empty selection gives an empty JSON
            // array.
            for(int i=0;i<selectedTagUsersList.size();i++){
                    tagUserEmail.put(selectedTagUsersList.get(i).getEmailAddress());
            }

            }catch (Exception e){Log.e("Mahle","replayPostCall Exception "+e);

            }



            if(!editTextDescription.getText().toString().isEmpty() && !editTextDescription.getText().toString().equalsIgnoreCase("")){

                if(!editTextDescription.getText().toString().isEmpty()){
                    // Lines are wrapped as paragraphs first and then Java-escaped, so quotes,
                    // backslashes and non-ASCII characters reach the server as escape sequences.
                    String replyPost = StringEscapeUtils.escapeJava(splitParagraph(editTextDescription.getText().toString()));
                    MahleApplication.showProgress(context);

                    // The first argument is a fixed string and "No" and "0" are fixed values. The
                    // remaining arguments are passed by position, so their order must match the
                    // postReplyPost parameters.
                    iapiServiceInterface.postReplyPost("dG9wZml4MTIz",mLoginedUserId,thread_Id,replyPost,replyType,"No",category,noMedia,linkJSON,mDomainId,"0",tagUserEmail,mFileProperties,mVersionCode,mDeviceVersion,countryId).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // The body is read before the success check, and any parse or read
                                // failure ends in the catch below.
                                JSONObject json = new JSONObject(response.body().string());
                                if (response.isSuccessful()) {
                                    MahleApplication.closeProgress();
                                    editTextDescription.setCursorVisible(false);
                                        JSONObject jsonData = json.getJSONObject("data");
                                    data = new Data();
                                    data.setPostId(jsonData.getString("post_id"));
                                        // Attachments are uploaded against the numeric post id, so
                                        // post_id must parse as an int. If it does not, the
                                        // exception is caught here and neither the upload nor the
                                        // refresh runs. Link entries also count in threadMediaAll,
                                        // so a reply with only links still takes the upload path.
                                        if(threadMediaAll.size()!=0) { uploadErrorList=new ArrayList<>(); FileUpload(Integer.parseInt(data.getPostId())); }else{
                                            // Progress was closed just above, so it is reopened to
                                            // cover the delayed refresh.
                                            MahleApplication.showProgress(context);
                                            callLatestReply(data.getPostId(),1);
                                        }
                                    }
                                } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            t.printStackTrace();
                            MahleApplication.closeProgress();
                        }
                    });
                }
        }
            else{
                Toast.makeText(context,"Please enter a Reply to Post",Toast.LENGTH_SHORT).show();
            }

        }else{Toast.makeText(context,"Please check your internet connection!", Toast.LENGTH_SHORT).show();}

    }

    /**
     * The second parameter is a delay in milliseconds. Posting it, even with 1 ms, runs the clear
     * and fetch after the current network callback has returned.
     */
    private void callLatestReply(String postId, int i) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearDataAfterPost();
                getLatestReply(postId+"");
            }
        },i);

    }
    @BindView(R.id.nestedScrollViewReply)
    LinearLayout linearLayoutReply;

    /**
     * Reloads the given post from the server and appends one section per returned post. It then
     * reveals the reply area and scrolls to the last item.
     */
    private void getLatestReply(String postId) {
        EditPostPresenter editPostPresenter = new EditPostPresenter(iapiServiceInterface, new EditPostListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.has("status")) {
                            String strStatus = jsonObject.getString("status");
                            if (strStatus.equalsIgnoreCase("Success")) {
                                JSONArray jsonArrayData = jsonObject.getJSONObject("data").getJSONArray("post");
                                // The counter is 1-based, so it equals the array length only on
                                // the final element. Only that element gets lastPost "1".
                                int checkLastPost = 0;
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    checkLastPost++;
                                    com.misarel.mahleforum.model.response.thread.Thread thread = new com.misarel.mahleforum.model.response.thread.Thread();
                                    List<ItemList> itemLists = new ArrayList<>();

                                    thread.setTag("replay");
                                    thread.setUserId(jsonArrayData.getJSONObject(i).getString(Constants.user_id));
                                    thread.setThreadId(jsonArrayData.getJSONObject(i).getString(Constants.thread_id));
                                    thread.setDomainId(jsonArrayData.getJSONObject(i).getString(Constants.domain_id));
                                    thread.setPostId(jsonArrayData.getJSONObject(i).getString(Constants.post_id));
                                    thread.setLikeCount(jsonArrayData.getJSONObject(i).getInt("like_count"));
                                    thread.setPinCount(jsonArrayData.getJSONObject(i).getInt("pin_count"));
                                    thread.setBadgeImage(jsonArrayData.getJSONObject(i).getString("badge_image"));
                                    thread.setUserId(jsonArrayData.getJSONObject(i).getString(Constants.user_id));
                                    thread.setProfileImage(jsonArrayData.getJSONObject(i).getString("profile_image"));
                                    thread.setUserName(jsonArrayData.getJSONObject(i).getString("user_name"));
                                    thread.setBadgeStatus(jsonArrayData.getJSONObject(i).getString("badgestatus"));
                                    thread.setCreatedOnNew(jsonArrayData.getJSONObject(i).getString("created_on_new"));

                                    // Wraps the HTML content in a body with zero margin and
                                    // padding.
                                    thread.setContent("<body style=\"margin: 0; padding: 0\">" + jsonArrayData.getJSONObject(i).getString("content") + "</body>");
                                    // content_strips and postedFrom are optional in the response.
                                    // When absent they are stored as empty strings, not left
                                    // unset.
                                    if (jsonArrayData.getJSONObject(i).has("content_strips")) {
                                        thread.setContentStrips(jsonArrayData.getJSONObject(i).getString("content_strips"));
                                    } else {
                                        thread.setContentStrips("");
                                    }

                                    thread.setCloseStatus(jsonArrayData.getJSONObject(i).getString("close_status"));
                                    thread.setLikeStatus(jsonArrayData.getJSONObject(i).getInt(Constants.like_status));
                                    thread.setPinStatus(jsonArrayData.getJSONObject(i).getInt(Constants.pin_status));
                                    thread.setFixStatus(jsonArrayData.getJSONObject(i).getString("post_type"));
                                    thread.setFixPostStatus(jsonArrayData.getJSONObject(i).getString("post_status"));
                                    thread.setEditUpdatedOnFlag(jsonArrayData.getJSONObject(i).getString("edit_updated_on_flag"));
                                    thread.setAvailability(jsonArrayData.getJSONObject(i).getString("availability"));
                                    thread.setOwner(jsonArrayData.getJSONObject(i).getString("owner"));

                                    String postedfrom = "";
                                    if (jsonArrayData.getJSONObject(i).has("postedFrom")) {
                                        postedfrom = jsonArrayData.getJSONObject(i).getString("postedFrom");
                                    } else {
                                        postedfrom = "";
                                    }
                                    thread.setPostedFrom(postedfrom);

                                    JSONArray jsonArrayImages = jsonArrayData.getJSONObject(i).getJSONArray("image");
                                    JSONArray jsonArrayLinks = jsonArrayData.getJSONObject(i).getJSONArray("links");

                                    if (checkLastPost == jsonArrayData.length()) {
                                        thread.setLastPost("1");
                                    } else {
                                        thread.setLastPost("0");
                                    }


                                    // Links are added to itemLists before images. Within a post,
                                    // links therefore come first.
                                    for (int link = 0; link < jsonArrayLinks.length(); link++) {
                                        int flagId = jsonArrayLinks.getJSONObject(link).getInt("flag_id");
                                        String linkUrl = jsonArrayLinks.getJSONObject(link).getString(Constants.link_url);
                                        String linkCaption = jsonArrayLinks.getJSONObject(link).getString(Constants.link_caption);
                                        jsonArrayLinks.getJSONObject(link).getString("link_type");

                                        ItemList linkValue = new ItemList(flagId, linkUrl, linkCaption, "", "");

                                        itemLists.add(linkValue);
                                    }

                                    for (int image = 0; image < jsonArrayImages.length(); image++) {
                                        JSONObject imageJsonObject = jsonArrayImages.getJSONObject(image);
                                        int flagId = imageJsonObject.getInt("flag_id");
                                        String fileCaption = imageJsonObject.getString("file_caption");

                                        String posterImage = imageJsonObject.getString("poster_image");
                                        String thumbFilePath = imageJsonObject.getString("thumb_file_path");
                                        String filePath = imageJsonObject.getString("file_path");
                                        String fileId = imageJsonObject.getString("file_id");
                                        String fileSize = imageJsonObject.getString("file_size");
                                        String originalName = imageJsonObject.getString("original_name");

                                        itemLists.add(new ItemList(flagId, null, fileCaption, posterImage, thumbFilePath, filePath, fileId, fileSize, originalName));
                                    }


                                    // randomNum grows with every section added, so each reply
                                    // section gets a distinct tag ("reply1", "reply2", and so on).
                                    sectionAdapter.addSection(new MovieSection("reply" + randomNum, thread, itemLists));
                                    isThreadLoaded = false;

                                    randomNum++;
                                    itemLists.size();
                                    // Every position gets a span size of 2, whatever its item
                                    // type.
                                    glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            return 2;
                                        }
                                    });
                                }

                                // Allow Reply now
                                linearLayoutReply.setVisibility(View.VISIBLE);
                                rlReplyLayout.setVisibility(View.VISIBLE);
                                linearLayoutOverLap.setVisibility(View.GONE);

                                // The layout manager and adapter are attached again after all
                                // sections are added, then fully refreshed.
                                recyclerView.setLayoutManager(glm);
                                recyclerView.setAdapter(sectionAdapter);
                                sectionAdapter.notifyDataSetChanged();

                                // Scrolls to the final adapter position so the newest reply is in
                                // view.
                                scrollLastPosition(recyclerView.getAdapter().getItemCount() - 1, true);

                            }

                        }
                    }


                    // This check runs even when the response was not a success. Any video that
                    // failed server processing during the upload is reported once the reply is
                    // reloaded.
                    if (uploadErrorList.size() > 0) {
                        uploadErrorDialog();
                    }

                } catch (Exception e) {
                    MahleApplication.closeProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable e) {
            }
        });
        MahleApplication.showProgress(context);
        editPostPresenter.EditPostDetail(thread_Id, mDomainId, mLoginedUserId, postId, countryId);

    }

    public void FileUpload(int postId) {
        if (MahleApplication.isNetworkConnected(context)) {
            try {

                // Does nothing once i has passed the last item. i indexes threadMediaAll, while
                // uploadedcount is the 1-based number shown in the dialog.
                if (i < threadMediaAll.size()) {
                    addfiles = threadMediaAll.get(i);
                    // The dialog is built only for the first item of a batch. Later items reuse it
                    // and only replace the title with the part of the path after the last "/".
                    if (!isdialogCreated) {
                        uploadDialog(addfiles);
                    } else {
                        String fileName = addfiles.getFilePathUrl().substring(addfiles.getFilePathUrl().lastIndexOf("/") + 1);
                        textViewTitle.setText(fileName);
                    }

                    Log.d("Mahle", "FileUpload getFlag() " + addfiles.getFlag());
                    File file = new File(addfiles.getFilePathUrl());
                    String mimetype = null;

                    MultipartBody.Part body;
                    // Flag 6 is a link. It carries no file, so an empty text/plain part with an
                    // empty file name is sent, and the type field is "link" instead of a MIME
                    // type.
                    if (addfiles.getFlag() == 6) {
                        body = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("text/plain"), ""));
                        mimetype = "link";
                    } else {
                        String mFileName = addfiles.getStrFileName();

                        mimetype = getMimeType(addfiles.getFlag(), mFileName);

                        // The request body reports upload progress back to this fragment through
                        // UploadCallbacks.
                        ProgressRequestBody fileBody = new ProgressRequestBody(file, this, mimetype);
                        body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                    }

                    String description = addfiles.getCaptionName();
                    // An empty caption falls back to the file name as the description.
                    multipartUpload(postId, mimetype, DeviceUtil.isEmptyString(addfiles.getCaptionName()) ? addfiles.getStrFileName() : description, body, addfiles.getFlag(), addfiles.getStrFileName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private String getMimeType(int flagID, String fileName) {
        return DeviceUtil.getMimeType(flagID, fileName);
    }

    /**
     * Links have no file body to report progress on. So a fixed 960 ms timer ticking every 16 ms
     * fills the bar instead. i is advanced before the timer starts, so onFinish uploads the next
     * item.
     */
    private void addLinkProgress(int postid) {
        textViewTotalItemUploadCount.setText(uploadedcount + "/" + threadMediaAll.size());
        i = i + 1;
        new CountDownTimer(960, 16) {
            public void onTick(long millisUntilFinished) {

                final int total = 960;
                // Elapsed share of 960 ms as a percentage. For example, 480 ms left gives (960 -
                // 480) / 960 * 100 = 50.
                double percetage = (float) (total - millisUntilFinished) / total * 100.0;
                roundedHorizontalProgressBar.setProgress((int) percetage);
            }

            public void onFinish() {

                // Same end-of-batch reset as uploadOrLoadNextPost: dialog dismissed, counters back
                // to i = 0 and uploadedcount = 1, then the latest reply is reloaded.
                if (uploadedcount >= threadMediaAll.size()) {
                    Log.d("Mahle", "addLinkProgress if uploadedcount >= threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size());

                    MahleApplication.showProgress(context);
                    dialogUpload.dismiss();
                    isdialogCreated = false;
                    i = 0;
                    uploadedcount = 1;
                    callLatestReply(postid + "", 2000);

                } else {

                    Log.d("Mahle", "addLinkProgress else upload again " + uploadedcount + " " + threadMediaAll.size());

                    // Caps the displayed counter at the list size. "n/total" never shows more than
                    // total.
                    if (uploadedcount < threadMediaAll.size()) {
                        uploadedcount = uploadedcount + 1;
                    }

                    FileUpload(postid);
                }
            }
        }.start();
    }

    private void multipartUpload(final int postId, String type, String mDescription, MultipartBody.Part mMultiPartFile, final int flagType, String mFileNameCheck) {

        // threadMedia.size() is sent as the count field, while progress and completion are
        // measured against threadMediaAll.
        iapiServiceInterface.postFileUpload("dG9wZml4MTIz", threadMedia.size(), postId, "true", type, mDescription, mMultiPartFile, "no", mLoginedUserId, mDomainId, 1, 0, "", "", 0, "", "", countryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // A response that is not successful is handled as a failed request.
                    if (response.isSuccessful()) {

                        String mStrResponse = response.body().string();
                        // Everything before the first "{" in the body is discarded before Gson
                        // parses it. A body with no "{" makes substring(-1) throw; the catch below
                        // then shows the exception message as a toast.
                        String strJson = mStrResponse.substring(mStrResponse.indexOf("{"));
                        strJson.trim();

                        Log.d("Mahle", "multipartUpload strJson " + mStrResponse);

                        AttachmentStatus mAttachmentStatus;
                        Gson gson = new Gson();
                        mAttachmentStatus = gson.fromJson(strJson, AttachmentStatus.class);

                        // Videos (flags 2 and 3) are processed on the server, so their job status is polled first
                        if (flagType == 2 || flagType == 3) {
                            Log.d("Mahle", "multipartUpload strJson " + strJson + " getJobId " + mAttachmentStatus.getData().getJobId());

                            textView_UpdateProgress.setText("Processing...");
                            checkVideoStatus(postId, mFileNameCheck, mAttachmentStatus, false, "");

                        } else {
                            uploadOrLoadNextPost(postId, mAttachmentStatus);
                        }

                    } else {
                        onFailure(call, new Exception(response.code() + " " + response.message()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("Mahle", "multipartUpload Exception " + e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                dialogUpload.dismiss();
                isdialogCreated = false;
                i = 0;
                uploadedcount = 1;
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Polls the server-side video job. The first call (bCheckStatus false) always waits 1 s before
     * the first poll. On later calls, "Complete" moves on to the next item. "Error" records the
     * file name in uploadErrorList and also moves on. Any other value, including the empty string
     * passed when the status call did not report Success, polls again after 1 s. There is no retry
     * limit.
     */
    private void checkVideoStatus(final int mPostId, final String mFileNameCheck, final AttachmentStatus mAttachmentStatus, boolean bCheckStatus, String mJobStatus) {
        Log.d("Mahle", "checkVideoStatus bCheckStatus " + bCheckStatus + " mJobStatus " + mJobStatus);
        if (bCheckStatus) {
            boolean bCheckJobStatusAgain = false;
            if (mJobStatus.equalsIgnoreCase("Complete")) {
                bCheckJobStatusAgain = false;

            } else if (mJobStatus.equalsIgnoreCase("Error")) {
                bCheckJobStatusAgain = false;
                uploadErrorList.add(mFileNameCheck);
            } else {
                bCheckJobStatusAgain = true;
            }
            Log.d("Mahle", "checkVideoStatus  getVideoStatus bCheckJobStatusAgain " + bCheckJobStatusAgain);
            if (!bCheckJobStatusAgain) {
                uploadOrLoadNextPost(mPostId, mAttachmentStatus);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus);

                    }
                }, 1000);
            }

        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus);

                }
            }, 1000);


        }
    }

    private void uploadOrLoadNextPost(final int postId, AttachmentStatus mAttachmentStatus) {
        textView_UpdateProgress.setText("Uploading...");
        // The batch is finished either when the server reports a total upload count equal to the
        // local list size, or when the local 1-based counter has reached that size. Either path
        // resets i, uploadedcount and isdialogCreated, so the next batch starts at item 0 with a
        // new dialog.
        if (mAttachmentStatus.getStatus().equalsIgnoreCase("Success") && mAttachmentStatus.getData().getUploadCount().intValue() == threadMediaAll.size()) {
            Log.d("Mahle", "checkVideoStatus if getUploadCount() == threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size());

            MahleApplication.showProgress(context);
            dialogUpload.dismiss();
            isdialogCreated = false;
            i = 0;
            uploadedcount = 1;
            callLatestReply(postId + "", 2000);

        } else if (uploadedcount >= threadMediaAll.size()) {
            Log.d("Mahle", "checkVideoStatus else if getUploadCount() >= threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size());

            MahleApplication.showProgress(context);
            dialogUpload.dismiss();
            isdialogCreated = false;
            i = 0;
            uploadedcount = 1;
            callLatestReply(postId + "", 2000);

        } else {
            Log.d("Mahle", "checkVideoStatus else getUploadCount() == threadMediaAll.size() upload again " + uploadedcount + " " + threadMediaAll.size());

            i = i + 1;
            if (uploadedcount < threadMediaAll.size()) {
                uploadedcount = uploadedcount + 1;
            }

            // Resets the bar for the next file on the UI thread. This needs the fragment to still
            // be attached, because getActivity() is used.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    roundedHorizontalProgressBar.setProgress(0);
                }
            });
            textViewTotalItemUploadCount.setText(uploadedcount + "/" + threadMediaAll.size());
            FileUpload(postId);

        }
    }


    public void getVideoStatus(final int mPostId, final String mFileNameCheck, final AttachmentStatus mAttachmentStatus) {

        ThreadDetailValuePresenter thread_detail_presnter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {

                    JSONObject mJsonRoot = new JSONObject(response.body().string());
                    Log.d("Mahle", "getVideoStatus success response " + mJsonRoot);
                    String mStatus = mJsonRoot.getString("status");
                    String jobStatus = "";
                    // jobStatus stays "" unless the status is Success. checkVideoStatus treats ""
                    // as still running, so the poll repeats.
                    if (mStatus.equalsIgnoreCase("Success")) {
                        jobStatus = mJsonRoot.getString("jobStatus");
                    }
                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, jobStatus);

                } catch (Exception e) {
                    Log.e("Mahle", "getVideoStatus Exception " + e);

                }
            }

            @Override
            public void failure(Throwable e) {
                Log.d("Mahle", "getVideoStatus failure " + e.getMessage());
                e.printStackTrace();
            }
        });

        thread_detail_presnter.getAwsVideoJobStatus(mDomainId, mLoginedUserId, mAttachmentStatus.getData().getJobId(), countryId);
    }

    @Optional
    @OnClick({R.id.linearLayout_Reply_Video, R.id.linearLayout_Reply_Audio, R.id.linearLayout_Reply_Image, R.id.linearLayout_Reply_Attachment})
    public void onClickLinearLayout(LinearLayout view) {
        switch (view.getId()) {
            case R.id.linearLayout_Reply_Audio:
                // Set as soon as the button is tapped, so it stays true even if the dialog is
                // closed without a choice.
                isAttachmentClicked = true;

                try {
                    final Dialog dialog = new Dialog(context, R.style.Dialog);
                    // Must come before setContentView, since window features cannot be requested
                    // after content is set.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.item_audio_popup);
                    // A transparent window background lets the popup layout's own shape show
                    // instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    dialog.setCancelable(true);
                    // Initialize a new window manager layout parameters
                    android.view.WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    // Starts from the window's current attributes, so only width and height are
                    // overridden below.
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    LinearLayout linearLayoutAudioRecord = dialog.findViewById(R.id.linearLayoutAudioRecord);
                    LinearLayout LinearLayoutAudioGallary = dialog.findViewById(R.id.linearLayoutAudioGallery);
                    ImageView image_Dimiss = dialog.findViewById(R.id.imageViewCloseView);
                    image_Dimiss.setOnClickListener(view1 -> dialog.dismiss());
                    linearLayoutAudioRecord.setOnClickListener(view12 -> {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                            startActivityForResult(intent, AUDIO_PICKER_SELECT);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    LinearLayoutAudioGallary.setOnClickListener(view13 -> {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, AUDIO_PICKER_SELECT);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    });
                    // The dialog is sized to 80% of the screen width and 30% of its height. On a
                    // 1080x1920 screen that is 864x576 px.
                    int DialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                    int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
                    layoutParams.width = DialogWidth;
                    layoutParams.height = dialogHeight;

                    // Applied before show() so the dialog opens at the chosen size.
                    dialog.getWindow().setAttributes(layoutParams);
                    // Display the dialog
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linearLayout_Reply_Image:
                isAttachmentClicked = true;
                getContext();

                break;
            case R.id.linearLayout_Reply_Video:
                isAttachmentClicked = true;

                try {
                    final Dialog dialog = new Dialog(context, R.style.Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.item_video_popup);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    dialog.setCancelable(true);
                    LinearLayout CameraButton = dialog.findViewById(R.id.linearLayoutCamera);
                    LinearLayout GallaryButton = dialog.findViewById(R.id.linearLayoutGallery);
                    ImageView image_Dimiss = dialog.findViewById(R.id.imageViewCloseView);
                    image_Dimiss.setOnClickListener(view12 -> dialog.dismiss());

                    GallaryButton.setOnClickListener(view1 -> {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("video/*");
                            startActivityForResult(intent, VIDEO_PICKER_SELECT);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    });

                    CameraButton.setOnClickListener(view1 -> {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // The camera app is asked to stop recording after 30 seconds.
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                            startActivityForResult(intent, VIDEO_PICKER_SELECT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    });

                    // Initialize a new window manager layout parameters
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());


                    int DialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);

                    int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);


                    layoutParams.width = DialogWidth;
                    layoutParams.height = dialogHeight;


                    dialog.getWindow().setAttributes(layoutParams);
                    // Display the dialog
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIDEO_PICKER_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null data makes data.getData() throw. The catch absorbs it, so
                    // isAttachmentClicked is left unchanged.
                    MahleApplication.getRealPathFromURIPath(data.getData(), (Activity) context);
                    isAttachmentClicked = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == AUDIO_PICKER_SELECT) {

            if (resultCode == Activity.RESULT_OK) {
                try {
                    MahleApplication.getRealPathFromURIPath(data.getData(), (Activity) context);
                    isAttachmentClicked = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any result other than RESULT_OK lands here, including a user cancelling the
                // recorder or the picker.
                Toast.makeText(context, "Looks like Audio recorder is not available for this Android version.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == ATTACHMENT_CODE) {
            // Set for every attachment result, even a cancelled one or one with null data. The
            // indicator is refreshed only when data is non-null.
            isAttached = true;
            if (data != null) {
                if (data.getExtras() != null) {
                    // Only reached when extras exist. Without extras, the earlier threadImages and
                    // mFileProperties are kept.
                    threadImages = (List<Addfiles>) data.getSerializableExtra("ThreadImages");
                    mFileProperties = data.getStringExtra("fileProperties");

                }
                manageAttachmentIndicatorVisibility();

            }
        }
    }

    @Override
    public void onDestroy() {
        // Both onStop and onDestroy unregister, so the check turns the second call into a no-op.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (keyboardLayoutListener != null) {
            keyboardParentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        super.onDestroy();

    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Gson-parses the first element of the array under key. Returns null when the key is missing,
     * the value is not an array, the array is empty, or the first element is empty. Malformed JSON
     * in that element is thrown by Gson and is not caught here.
     */
    private <T> T parseAssigneeJson(Class<T> typeOfT, JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {
                    String jo = jsonArray.optString(0);
                    if (!TextUtils.isEmpty(jo)) {
                        return mGson.fromJson(jo, typeOfT);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Never returns null. A missing key gives an empty list, and so does a non-array value,
     * because the resulting exception is caught below.
     */
    private List<SupportFeedbackList> parseSupportFeedbackListJson(JSONObject jsonObject, String key) {
        List<SupportFeedbackList> supportFeedbackList = new ArrayList<>();
        try {
            if (jsonObject.has(key)) {

                JSONArray jsonArray = jsonObject.optJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A bad element is logged and skipped, and the rest of the array is still
                    // read. A missing "id" becomes 0 and a missing string becomes "".
                    try {
                        SupportFeedbackList supportFeedbackLists = new SupportFeedbackList();
                        JSONObject jo = jsonArray.getJSONObject(i);

                        supportFeedbackLists.setId(jo.optInt("id"));
                        supportFeedbackLists.setBgColor(jo.optString("bgColor"));
                        supportFeedbackLists.setName(jo.optString("name"));
                        supportFeedbackList.add(supportFeedbackLists);
                    } catch (Exception e) {
                        Log.e("Mahle", "parseSupportFeedbackListJson for Exception " + e);
                    }
                }


            }
        } catch (Exception e) {
            Log.e("Mahle", "parseSupportFeedbackListJson Exception " + e);
        }
        return supportFeedbackList;
    }

    /**
     * Sticky delivery means the last posted event reaches this subscriber even if it was posted
     * before registration. MAIN is required because the handler touches views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Thread_Detail_Page_Call s) {
        // The local copy is the incoming event. The field this.detailPageCall is what the title
        // and the request thread id are read from.
        Thread_Detail_Page_Call detailPageCall = s;
        try
        {
            // Re-entry guard. A second event that arrives before the first response is handled
            // returns here without sending another request.
            if (!isAttachmentClicked) {
                isAttachmentClicked = true;
            } else {
                return;
            }

            // The status type must be non-null. A null value throws here, and the outer catch ends
            // the handler.
            boolean isSearch = detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("Search");

            glm = new GridLayoutManager(getContext(), 2);

            // The stored event is replaced only when there is none yet or its thread id is empty.
            // Otherwise the first event with an id keeps deciding which thread is loaded.
            if (this.detailPageCall != null) {
                if (DeviceUtil.isEmptyString(this.detailPageCall.getThread_Id()))
                    this.detailPageCall = detailPageCall;
            } else {
                this.detailPageCall = detailPageCall;
            }

            readDraft();

            // The four list-origin types get their progress from the block further down. Any other
            // origin that opens as a reply shows progress now and sets isPostIconClicked so that
            // block skips it.
            if (detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("recentthread") ||
                    detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("ownthread") ||
                    detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("recentactivity") ||
                    detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("popularthread")) {

            } else {
                if (detailPageCall.getDisplay_type() != null && detailPageCall.getDisplay_type().equalsIgnoreCase("reply")) {
                    MahleApplication.showProgress(context);
                    isPostIconClicked = true;
                }
            }

            toolbarTitle.setText("");
            // Built from the stored event, not the incoming one, so it matches the threadId sent
            // in the request.
            textViewTitleView.setText("Thread  ID# " + this.detailPageCall.getThread_Id());
            // A fresh adapter for each event, so sections from an earlier load are not shown
            // again.
            sectionAdapter = new SectionedRecyclerViewAdapter();
            threadId = this.detailPageCall.getThread_Id();

            if (s != null) {
                if (!isPostIconClicked)
                    MahleApplication.showProgress(context);

                // Edit flow: the overlap layout covers the screen until the parsed thread is
                // bound. It is hidden again after a successful parse.
                if (isEditIconIcClicked) {
                    isEditIconIcClicked = false;
                    MahleApplication.showProgress(context);
                    linearLayoutOverLap.setVisibility(View.VISIBLE);
                }

                ThreadDetailValueListener detailPageCalllistener = new ThreadDetailValueListener() {
                    @Override
                    public void success(Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String responseJson = "";
                                // Cleared before the body is parsed, so a parse failure further
                                // down does not leave later events blocked.
                                isAttachmentClicked = false;
                                // An OkHttp response body can be read only once, so the JSON text
                                // is taken into a string first.
                                responseJson = response.body().string();
                                JSONObject jsonObject = new JSONObject(responseJson);
                                // Only a "status" of "Success" (any case) is parsed. Any other
                                // status leaves the screen as it was.
                                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    JSONArray thread_array = data.getJSONArray("thread");
                                    // New set for each response, so names from a previous load do
                                    // not carry over.
                                    mWorkStreamDataModelSet = new HashSet<>();
                                    for (int i = 0; i < thread_array.length(); i++) {
                                        JSONObject item = thread_array.getJSONObject(i);
                                        com.misarel.mahleforum.model.response.thread.Thread thread = new com.misarel.mahleforum.model.response.thread.Thread();

                                        // A null result, such as a missing "productcoordinator",
                                        // leaves the coordinator unset. A parsed one has its
                                        // designation blanked before it is stored.
                                        Assignee assigneeProductCordinator = parseAssigneeJson(Assignee.class, item, "productcoordinator");
                                        if (assigneeProductCordinator != null) {
                                            assigneeProductCordinator.setDesignation("");
                                            thread.setProductCoordinator(assigneeProductCordinator);
                                        }

                                        Assignee assigneeTerritoryManager = parseAssigneeJson(Assignee.class, item, "tm_manager");
                                        if (assigneeTerritoryManager != null) {
                                            assigneeTerritoryManager.setDesignation("");
                                            thread.setTerritoryManager(assigneeTerritoryManager);
                                        }

                                        List supportFeedbackListList = parseSupportFeedbackListJson(item, "supportFeedbackList");
                                        if (supportFeedbackListList != null)
                                            thread.setSupportFeedbackList(supportFeedbackListList);

                                        // Reset for each item. The list ends up holding only the
                                        // last item's workstreams, while the name set keeps all of
                                        // them.
                                        selectedWorkstreamList.clear();
                                        if (MahleApplication.checkJsonKey(item, "WorkstreamsList")) {
                                            JSONArray WorkstreamsList = item.getJSONArray("WorkstreamsList");
                                            for (int j = 0; j < WorkstreamsList.length(); j++) {
                                                JSONObject workStreamObject = WorkstreamsList.getJSONObject(j);
                                                // optString gives "" for a missing name, so a
                                                // nameless workstream still adds "" to the set.
                                                mWorkStreamDataModelSet.add(workStreamObject.optString("name"));
                                                WorkstreamDatum workstreamDatum = new WorkstreamDatum();
                                                if (workStreamObject.has("id"))
                                                    workstreamDatum.setWorkstreamId(workStreamObject.getString("id"));
                                                if (workStreamObject.has("name"))
                                                    workstreamDatum.setWorkstreamName(workStreamObject.getString("name"));
                                                if (workStreamObject.has("imgName"))
                                                    workstreamDatum.setImgName(workStreamObject.getString("imgName"));
                                                if (workStreamObject.has("imgNameWhite"))
                                                    workstreamDatum.setImgNameWhite(workStreamObject.getString("imgNameWhite"));
                                                selectedWorkstreamList.add(workstreamDatum);
                                            }
                                        }

                                        thread.setTag("thread");
                                        if (item.has("profile_image")) {
                                            thread.setProfileImage(item.getString("profile_image"));
                                        }
                                        if (item.has("badge_image")) {
                                            thread.setBadgeImage(item.getString("badge_image"));
                                        }
                                        if (item.has("badgestatus")) {
                                            thread.setBadgeStatus(item.getString("badgestatus"));
                                        }
                                        if (item.has("created_on_new")) {
                                            thread.setCreatedOnNew(item.getString("created_on_new"));
                                        }
                                        if (item.has("content")) {
                                            // The content is wrapped in a body element with zero
                                            // margin and padding, so the HTML starts at the edge
                                            // of its view. Its first letter is capitalised first.
                                            thread.setContent("<body style=\"margin: 0; padding: 0\">" + DeviceUtil.capitalizeFirstLetter(item.getString("content")) + "</body>");
                                        }
                                        // Defaults to "" so content strips are never left null for
                                        // the view.
                                        if (item.has("content_strips")) {
                                            thread.setContentStrips(item.getString("content_strips"));
                                        } else {
                                            thread.setContentStrips("");
                                        }
                                        if (item.has("user_name")) {
                                            thread.setUserName(item.getString("user_name"));
                                        }
                                        if (item.has("model_make")) {
                                            thread.setModelMake(item.getString("model_make"));
                                        }
                                        if (item.has("model_name")) {
                                            thread.setModelName(item.getString("model_name"));
                                        }
                                        if (item.has("model_year")) {
                                            thread.setModelYear(item.getString("model_year"));
                                        }
                                        // Trim is set only for a non-empty array. An empty array
                                        // leaves the thread's trim untouched.
                                        if (item.has("trim")) {
                                            JSONArray trims = item.getJSONArray("trim");
                                            List<String> trimList = new ArrayList<>();
                                            if (trims.length() > 0) {
                                                for (int j = 0; j < trims.length(); j++) {
                                                    trimList.add(trims.getString(j));
                                                }
                                                thread.setTrim(trimList);
                                            }
                                        }
                                        if (item.has("thread_title")) {
                                            thread.setThreadTitle(item.getString("thread_title"));
                                        }
                                        if (item.has("like_count")) {
                                            thread.setLikeCount(item.getInt("like_count"));
                                        }
                                        if (item.has("pin_count")) {
                                            thread.setPinCount(item.getInt("pin_count"));
                                        }
                                        if (item.has("plusOneCount")) {
                                            thread.setPlusOneCount(item.getInt("plusOneCount"));
                                        }
                                        if (item.has("comment")) {
                                            thread.setComment(item.getInt("comment"));
                                        }
                                        // A JSON null reads back as the string "null" here. It is
                                        // skipped because getInt would throw on it.
                                        if (item.has("view") && !item.getString("view").equalsIgnoreCase("null")) {
                                            thread.setView(item.getInt("view"));
                                        }
                                        // The fields filled below (user id, thread id, post id,
                                        // close status) keep the value from the last item in the
                                        // array.
                                        if (item.has(Constants.user_id)) {
                                            thread.setUserId(item.getString(Constants.user_id));
                                            sectionThreadUserId = item.getString(Constants.user_id);
                                        }
                                        if (item.has(Constants.thread_id)) {
                                            thread.setThreadId(item.getString(Constants.thread_id));
                                            thread_Id = item.getString(Constants.thread_id);
                                        }
                                        if (item.has(Constants.domain_id)) {
                                            thread.setDomainId(item.getString(Constants.domain_id));
                                        }
                                        if (item.has(Constants.post_id)) {
                                            thread.setPostId(item.getString(Constants.post_id));
                                            postId = item.getString(Constants.post_id);
                                        }
                                        if (item.has(Constants.like_status)) {
                                            // optInt turns a non-numeric like_status into 0, while
                                            // the pin and flag statuses below use getInt and throw
                                            // on one.
                                            thread.setLikeStatus(item.optInt(Constants.like_status));
                                        }
                                        if (item.has(Constants.pin_status)) {
                                            thread.setPinStatus(item.getInt(Constants.pin_status));
                                        }
                                        if (item.has(Constants.flag_status)) {
                                            thread.setFlagStatus(item.getInt(Constants.flag_status));
                                        }
                                        if (item.has("plusOneStatus")) {
                                            thread.setPlusOneStatus(item.getInt("plusOneStatus"));
                                        }
                                        if (item.has("odometer")) {
                                            thread.setOdometer(item.getString("odometer"));
                                        }
                                        if (item.has("miles")) {
                                            thread.setMiles(item.getString("miles"));
                                        }
                                        if (item.has("vehiclecarimage")) {
                                            thread.setVehiclecarimage(item.getString("vehiclecarimage"));
                                        }
                                        if (item.has("close_status")) {
                                            thread.setCloseStatus(item.getString("close_status"));
                                            thread_close_status = item.getString("close_status");
                                        }
                                        if (item.has("close_date_new")) {
                                            thread.setClose_date_new(item.getString("close_date_new"));
                                        }
                                        if (item.has("fix_status")) {
                                            thread.setFixStatus(item.getString("fix_status"));
                                        }
                                        if (item.has("fix_post_status")) {
                                            thread.setFixPostStatus(item.getString("fix_post_status"));
                                        }
                                        if (item.has(Constants.owner)) {
                                            thread.setOwner(item.getString(Constants.owner));
                                        }
                                        if (item.has("edit_updated_on_flag")) {
                                            thread.setEditUpdatedOnFlag(item.getString("edit_updated_on_flag"));
                                        }
                                        if (item.has("availability")) {
                                            thread.setAvailability(item.getString("availability"));
                                        }
                                        if (item.has("newthreadtypeselect")) {
                                            sharedFix_Type = item.getString("newthreadtypeselect");
                                        }
                                        // Needs "newthreadtypeselect" to have been seen at least
                                        // once. If it was never set, this call throws and parsing
                                        // stops in the catch below. Only "share" threads get the
                                        // fix description, parts, tools, time and difficulty
                                        // fields.
                                        if (sharedFix_Type.equalsIgnoreCase("share")) {
                                            if (item.has("thread_desc_fix")) {
                                                // The fix description gets the same zero-margin body
                                                // wrapper as the content, but without
                                                // capitalisation.
                                                thread.setThreadDescFix("<body style=\"margin: 0; padding: 0\">" + item.getString("thread_desc_fix") + "</body>");
                                            }
                                            if (item.has("part_user_part")) {
                                                thread.setPartUserPart(item.getString("part_user_part"));
                                            }
                                            if (item.has("part_user_desc")) {
                                                thread.setPartUserDesc(item.getString("part_user_desc"));
                                            }
                                            if (item.has("special_tools_part")) {
                                                thread.setSpecialToolsPart(item.getString("special_tools_part"));
                                            }
                                            if (item.has("special_tools_desc")) {
                                                thread.setSpecialToolsDesc(item.getString("special_tools_desc"));
                                            }
                                            if (item.has("min_select_thread")) {
                                                thread.setMinSelectThread(item.getString("min_select_thread"));
                                            }
                                            if (item.has("hour_select_thread")) {
                                                thread.setHourSelectThread(item.getString("hour_select_thread"));
                                            }
                                            if (item.has("difficulty_level")) {
                                                thread.setDifficultyLevel(item.getString("difficulty_level"));
                                            }
                                        }
                                        // The escalation state goes both to the thread and to
                                        // fragment fields. The fields feed setEscalationView after
                                        // the item is bound.
                                        if (MahleApplication.checkJsonKey(item, "escalate_status")) {
                                            if (item.has("escalate_status")) {
                                                thread.setEscalateStatus(item.getString("escalate_status"));
                                                escalateStatus = item.getString("escalate_status");
                                            }
                                            if (item.has("escalated_date")) {
                                                thread.setEscalatedDate(item.getString("escalated_date"));
                                                escalatedDate = item.getString("escalated_date");
                                            }
                                            escalateStatusLand = item.optString("escalate_status_land");
                                            createdOnNew = item.optString("created_on_new");
                                            escalateTextColor = item.optString("esc_color_codesvalue");
                                            escalateBackgroundColor = item.optString("esc_color_codes");
                                            // optInt gives 0 for a missing or non-numeric
                                            // "viewppfr".
                                            viewPPFR = item.optInt("viewppfr");
                                            viewPPFRLink = item.optString("viewppfrlink");
                                        }
                                        if (item.has("newthreadtypeselect")) {
                                            thread.setNewthreadtypeselect(item.getString("newthreadtypeselect"));
                                        }
                                        if (MahleApplication.checkJsonKey(item, "help_type")) {
                                            thread.setHelpType(item.getString("help_type"));
                                        }
                                        if (item.has("ProdTypesId")) {
                                            thread.setProdTypesId(item.getString("ProdTypesId"));
                                        }
                                        if (item.has("repair_order")) {
                                            thread.setRepairOrder(item.getString("repair_order"));
                                        }
                                        if (item.has("tag_no")) {
                                            thread.setTagNo(item.getString("tag_no"));
                                        }
                                        if (item.has("vin_no")) {
                                            thread.setVinNo(item.getString("vin_no"));
                                        }
                                        if (item.has("thread_type")) {
                                            thread.setThreadType(item.getString("thread_type"));
                                        }
                                        if (item.has("cb_help_type")) {
                                            thread.setCbHelpType(item.getString("cb_help_type"));
                                        }
                                        if (item.has("cba_production_month")) {
                                            thread.setCbaProductionMonth(item.getString("cba_production_month"));
                                        }
                                        if (item.has("cb_engine")) {
                                            thread.setCbEngine(item.getString("cb_engine"));
                                        }
                                        if (item.has("cb_aspiration")) {
                                            thread.setCbAspiration(item.getString("cb_aspiration"));
                                        }
                                        if (item.has("system_predictability")) {
                                            thread.setSystemPredictability(item.getString("system_predictability"));
                                        }
                                        if (item.has("country_make")) {
                                            thread.setCountryMake(item.getString("country_make"));
                                        }
                                        if (item.has("cb_help_text1")) {
                                            thread.setCbHelpText1(item.getString("cb_help_text1"));
                                        }
                                        if (item.has("cb_help_text2")) {
                                            thread.setCb_help_text2(item.getString("cb_help_text2"));
                                        }
                                        if (item.has("cb_help_text3")) {
                                            thread.setCb_help_text3(item.getString("cb_help_text3"));
                                        }
                                        if (item.has("cb_system")) {
                                            thread.setCbSystem(item.getString("cb_system"));
                                        }
                                        if (item.has("cb_powertrain")) {
                                            thread.setCbPowertrain(item.getString("cb_powertrain"));
                                        }
                                        if (item.has("cb_transmission_family_type")) {
                                            thread.setCbTransmissionFamilyType(item.getString("cb_transmission_family_type"));
                                        }
                                        if (item.has("system_dtc_check")) {
                                            thread.setSystem_dtc_check(item.getString("system_dtc_check"));
                                        }
                                        if (item.has("customer_concern")) {
                                            thread.setCustomer_concern(item.getString("customer_concern"));
                                        }
                                        if (item.has("installed_elec")) {
                                            thread.setInstalled_elec(item.getString("installed_elec"));
                                        }
                                        if (item.has("autoland_scanner")) {
                                            thread.setAutoland_scanner(item.getString("autoland_scanner"));
                                        }
                                        if (item.has("scanner_sw_version")) {
                                            thread.setScanner_sw_version(item.getString("scanner_sw_version"));
                                        }
                                        if (item.has("iscan_sn")) {
                                            thread.setIscan_sn(item.getString("iscan_sn"));
                                        }
                                        if (item.has("ecu_name")) {
                                            thread.setEcu_name(item.getString("ecu_name"));
                                        }
                                        if (item.has("calibration_id_pn")) {
                                            thread.setCalibration_id_pn(item.getString("calibration_id_pn"));
                                        }
                                        if (item.has("prg_volts")) {
                                            thread.setPrg_volts(item.getString("prg_volts"));
                                        }
                                        if (item.has("procedure_attempt")) {
                                            thread.setProcedure_attempt(item.getString("procedure_attempt"));
                                        }
                                        if (item.has("ecu_supplier")) {
                                            thread.setEcu_supplier(item.getString("ecu_supplier"));
                                        }
                                        if (item.has("ecu_mfg_date")) {
                                            thread.setEcu_mfg_date(item.getString("ecu_mfg_date"));
                                        }
                                        if (item.has("coding_index_version")) {
                                            thread.setCoding_index_version(item.getString("coding_index_version"));
                                        }
                                        if (item.has("ecu_programming_date")) {
                                            thread.setEcu_programming_date(item.getString("ecu_programming_date"));
                                        }
                                        if (item.has("workshop_code")) {
                                            thread.setWorkshop_code(item.getString("workshop_code"));
                                        }
                                        if (item.has("software")) {
                                            thread.setSoftware(item.getString("software"));
                                        }
                                        if (item.has("hardware")) {
                                            thread.setHardware(item.getString("hardware"));
                                        }
                                        // The close date is kept only in the fragment field, not
                                        // on the thread object.
                                        if (item.has(Constants.close_date)) {
                                            thread_Close_Date = item.getString(Constants.close_date);
                                        }
                                        if (item.has("use_interface_device")) {
                                            thread.setUseInterfaceDevice(item.getString("use_interface_device"));
                                        }
                                        if (item.has("use_program_sw")) {
                                            thread.setUseProgramSw(item.getString("use_program_sw"));
                                        }
                                        if (item.has("enter_software_version")) {
                                            thread.setEnterSoftwareVersion(item.getString("enter_software_version"));
                                        }
                                        if (item.has("laptop_os")) {
                                            thread.setLaptopOs(item.getString("laptop_os"));
                                        }
                                        if (item.has("factory_vci")) {
                                            thread.setFactoryVci(item.getString("factory_vci"));
                                        }
                                        if (item.has("fam_tool")) {
                                            thread.setFamTool(item.getString("fam_tool"));
                                        }
                                        if (item.has("serial_no")) {
                                            thread.setSerialNo(item.getString("serial_no"));
                                        }
                                        if (item.has("repair_history")) {
                                            thread.setRepairHistory(item.getString("repair_history"));
                                        }
                                        // The thread section is always marked as not the last
                                        // post.
                                        thread.setLastPost("0");
                                        if (item.has("assigneeFirstLastName"))
                                            thread.setAssigneeFirstLastName(item.getString("assigneeFirstLastName"));
                                        if (item.has("assigneeUserId"))
                                            thread.setAssigneeUserId(item.getString("assigneeUserId"));
                                        if (item.has("assigneeProfileImage"))
                                            thread.setAssigneeProfileImage(item.getString("assigneeProfileImage"));

                                        // The DTC lists are always set, and are empty when the key
                                        // is absent. Each entry needs both "code" and
                                        // "description", or getString throws and parsing stops.
                                        List<CurrentDtc> currentDtcList = new ArrayList<>();
                                        if (item.has("current_dtc")) {
                                            JSONArray currentDtcArr = item.getJSONArray("current_dtc");
                                            for (int z = 0; z < currentDtcArr.length(); z++) {
                                                String code = currentDtcArr.getJSONObject(z).getString("code");
                                                String description = currentDtcArr.getJSONObject(z).getString("description");
                                                CurrentDtc currentDtc = new CurrentDtc();
                                                currentDtc.setCode(code);
                                                currentDtc.setDescription(description);
                                                currentDtcList.add(currentDtc);
                                            }
                                        }
                                        thread.setCurrentDtc(currentDtcList);

                                        List<HistoricDtc> historicDtcList = new ArrayList<>();
                                        if (item.has("historic_dtc")) {
                                            JSONArray historicDtcArr = item.getJSONArray("historic_dtc");
                                            for (int z = 0; z < historicDtcArr.length(); z++) {
                                                String code = historicDtcArr.getJSONObject(z).getString("code");
                                                String description = historicDtcArr.getJSONObject(z).getString("description");
                                                HistoricDtc historicDtc = new HistoricDtc();
                                                historicDtc.setCode(code);
                                                historicDtc.setDescription(description);
                                                historicDtcList.add(historicDtc);
                                            }
                                        }
                                        thread.setHistoricDtc(historicDtcList);

                                        // Defaults to "1" when the key is absent.
                                        String shareOptionVisible = "1";
                                        if (item.has("shareOptionVisible")) {
                                            shareOptionVisible = item.getString("shareOptionVisible");
                                        }
                                        thread.setShareOptionVisible(shareOptionVisible);

                                        int similarThreadCount = 0;
                                        if (item.has("similarThreadCount")) {
                                            similarThreadCount = item.getInt("similarThreadCount");
                                        }
                                        thread.setSimilarThreadCount(similarThreadCount);

                                        // optBoolean gives false when the key is absent, which
                                        // hides the similar-thread block below.
                                        boolean showSimilarThread = item.optBoolean("showSimilarThread");
                                        thread.setShowSimilarThread(showSimilarThread);

                                        // These two values were set above only when the key was
                                        // present. Setting them again here gives 0 when
                                        // "plusOneCount" or "plusOneStatus" is missing.
                                        int plusOneCount = 0;
                                        if (item.has("plusOneCount")) {
                                            plusOneCount = item.getInt("plusOneCount");
                                        }
                                        thread.setPlusOneCount(plusOneCount);

                                        int plusOneStatus = 0;
                                        if (item.has("plusOneStatus")) {
                                            plusOneStatus = item.getInt("plusOneStatus");
                                        }
                                        thread.setPlusOneStatus(plusOneStatus);

                                        String postedFrom = "";
                                        if (item.has("postedFrom")) {
                                            postedFrom = item.getString("postedFrom");
                                        }
                                        thread.setPostedFrom(postedFrom);

                                        thread.setIsDealer(item.optInt("isDealer"));
                                        thread.setWorkOrder(item.optString("workOrder"));

                                        // Failures here are logged and contained, so a malformed
                                        // technician or tag list does not stop the thread from
                                        // being shown. tagList stays empty if Gson never runs or
                                        // throws.
                                        Technician technician = new Technician();
                                        List<com.misarel.mahleforum.model.response.New_Thread_Category.Tags> tagList = new ArrayList<>();
                                        try {
                                            technician = parseAssigneeJson(Technician.class, item, "technicianInfo");
                                            if (MahleApplication.checkJsonKey(item, "tags")) {
                                                JSONArray tagJsonArray = item.optJSONArray("tags");
                                                Type myType = new TypeToken<ArrayList<com.misarel.mahleforum.model.response.New_Thread_Category.Tags>>() {
                                                }.getType();
                                                tagList = new Gson().fromJson(tagJsonArray.toString(), myType);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.e("Mahle", "onEvent tagList Exception " + e);
                                        }
                                        thread.setTechnician(technician);
                                        thread.setTagList(tagList);

                                        String dealerName = item.has("dealer_name") ? item.optString("dealer_name") : "";
                                        String threadStatus = item.has("threadStatus") ? item.optString("threadStatus") : "";
                                        String threadStatusBgColor = item.has("threadStatusBgColor") ? item.optString("threadStatusBgColor") : "";
                                        String threadStatusColorValue = item.has("threadStatusColorValue") ? item.optString("threadStatusColorValue") : "";
                                        // summitFix and scorePoint default to 0. A summitFix of 1
                                        // switches the similar-thread area into a status badge
                                        // below.
                                        int summitFix = item.has("summitFix") ? item.optInt("summitFix") : 0;
                                        int scorePoint = item.has("scorePoint") ? item.optInt("scorePoint") : 0;
                                        String summitFixWorkstream = item.has("summitFixWorkstream") ? item.optString("summitFixWorkstream") : "";

                                        thread.setDealerName(dealerName);
                                        thread.setThreadStatus(threadStatus);
                                        thread.setThreadStatusBgColor(threadStatusBgColor);
                                        thread.setThreadStatusColorValue(threadStatusColorValue);
                                        thread.setSummitFix(summitFix);
                                        thread.setScorePoint(scorePoint);
                                        thread.setSummitFixWorkstream(summitFixWorkstream);

                                        // Links are added first, then attachments, all into one
                                        // list passed to the section.
                                        List<ItemList> itemList = new ArrayList<>();

                                        if (item.has("links")) {
                                            JSONArray links = item.getJSONArray("links");
                                            for (int k = 0; k < links.length(); k++) {
                                                // Each link becomes an ItemList with empty poster
                                                // and thumb values. flag_id defaults to 0 and
                                                // caption and URL default to "".
                                                int flag_id = links.getJSONObject(k).has("flag_id") ? links.getJSONObject(k).getInt("flag_id") : 0;
                                                String link_url = links.getJSONObject(k).has(Constants.link_url) ? links.getJSONObject(k).getString(Constants.link_url) : "";
                                                String link_caption = links.getJSONObject(k).has(Constants.link_caption) ? links.getJSONObject(k).getString(Constants.link_caption) : "";
                                                itemList.add(new ItemList(flag_id, link_url, link_caption, "", ""));

                                            }
                                        }

                                        if (item.has("image")) {
                                            JSONArray imageFile = item.getJSONArray("image");
                                            for (int k = 0; k < imageFile.length(); k++) {
                                                int flag_id = imageFile.getJSONObject(k).has("flag_id") ? imageFile.getJSONObject(k).getInt("flag_id") : 0;
                                                String fileCaption = imageFile.getJSONObject(k).has("file_caption") ? imageFile.getJSONObject(k).getString("file_caption"):"";
                                                String posterImage = imageFile.getJSONObject(k).has("poster_image") ? imageFile.getJSONObject(k).getString("poster_image"):"";
                                                String filePath = imageFile.getJSONObject(k).has("file_path") ? imageFile.getJSONObject(k).getString("file_path"):"";
                                                // Without a "thumb_file_path" the full file path is
                                                // used as the thumbnail.
                                                String thumbPath = imageFile.getJSONObject(k).has("thumb_file_path") ? imageFile.getJSONObject(k).getString("thumb_file_path"):filePath;
                                                String fileId = imageFile.getJSONObject(k).has("file_id") ? imageFile.getJSONObject(k).getString("file_id"):"";
                                                String fileSize = imageFile.getJSONObject(k).has("file_size") ? imageFile.getJSONObject(k).getString("file_size"):"";
                                                String fileOriginalName = imageFile.getJSONObject(k).has("original_file_name") ? imageFile.getJSONObject(k).getString("original_file_name"):"";

                                                itemList.add(new ItemList(flag_id,"",fileCaption,posterImage,thumbPath,filePath,fileId,fileSize,fileOriginalName));
                                            }

                                        }

                                        // For a summit fix, the similar-thread area becomes a
                                        // status badge. The status background colour tints its
                                        // background, and the text reads status, " - ", then
                                        // score: threadStatus "Closed" with scorePoint 40 shows
                                        // "Closed - 40". Color.parseColor throws on a malformed
                                        // colour string, which ends the parse in the outer catch.
                                        if (thread.getSummitFix() == 1) {
                                            rlSimilarThreadCount.setVisibility(View.VISIBLE);
                                            if (!DeviceUtil.isEmptyString(thread.getThreadStatusBgColor())) {
                                                rlSimilarThreadCount.getBackground().setColorFilter(
                                                        Color.parseColor(thread.getThreadStatusBgColor()),
                                                        PorterDuff.Mode.SRC_ATOP);
                                            }

                                            String summitText = threadStatus + " - " + thread.getScorePoint();
                                            tvSimilarThreads.setText(summitText);
                                            // Removes any drawables the similar-thread label had,
                                            // so the badge shows text only, and hides the count
                                            // and its spinner.
                                            tvSimilarThreads.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                            tvSimilarThreads.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                                            tvSimilarThreadCount.setVisibility(View.GONE);
                                            progressBarSimilarCount.setVisibility(View.GONE);

                                        } else if (similarThreadType == 0) {
                                            // The count from this response is shown straight away,
                                            // then refreshed by a separate call.
                                            if (thread.getShowSimilarThread()) {
                                                updateSimilarThreadCount(thread.getSimilarThreadCount());
                                                rlSimilarThreadCount.setVisibility(View.VISIBLE);
                                                getSimilarThreadCount(thread.getThreadId(), thread.getPostId());
                                            } else {
                                                rlSimilarThreadCount.setVisibility(View.GONE);
                                            }
                                        } else {
                                            rlSimilarThreadCount.setVisibility(View.GONE);
                                        }

                                        // One section is added for each item in the "thread"
                                        // array. threadDetail ends up pointing at the last one.
                                        sectionAdapter.addSection(new MovieSection("Thread", thread, itemList));
                                        threadDetail = thread;
                                        int noOfColumns;
                                        noOfColumns = itemList.size();
                                        try {
                                            // With two grid columns, a span of 2 gives every row
                                            // the full width.
                                            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                                @Override
                                                public int getSpanSize(int position) {
                                                    // every entry takes the full width of the grid
                                                    int spanCount = 2;
                                                    try
                                                    {
                                                        sectionAdapter.getSectionItemViewType(position);
                                                    } catch (Exception e) {
                                                        Log.e("Mahle", "onEvent switch Exception " + e);
                                                        return position;
                                                    }
                                                    return spanCount;
                                                }
                                            });
                                        } catch (Exception e) {
                                            Log.e("Mahle", "onEvent glm.setSpanSizeLookup Exception " + e);
                                        }

                                        // Layout manager and adapter are attached inside the item
                                        // loop, so they are set again for each item.
                                        recyclerView.setLayoutManager(glm);
                                        recyclerView.setAdapter(sectionAdapter);

                                        // The menu, reply state and vehicle image are refreshed
                                        // only after threadDetail is set, then progress and the
                                        // overlay are cleared.
                                        updateMenu();

                                        updateReply();
                                        callVehicleImageApi();
                                        MahleApplication.closeProgress();
                                        linearLayoutOverLap.setVisibility(View.GONE);
                                        // Posts are paged in only when the thread has comments and
                                        // is not a summit fix. totalPost takes that comment count
                                        // first.
                                        if (threadDetail.getComment() > 0 && thread.getSummitFix() != 1) {
                                            totalPost = threadDetail.getComment();
                                            loadFirstPage();
                                        }

                                        // Uses the escalate_status_land value kept from the last
                                        // item that passed the escalation check.
                                        setEscalationView(escalationLabelTextView, escalateStatusLand);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Clears the guard so the next event can try again, and closes any
                            // progress shown for this load.
                            isAttachmentClicked = false;
                            e.printStackTrace();
                            MahleApplication.closeProgress();
                            Log.e("Mahle", "onEvent Exception " + e);
                        }

                    }

                    @Override
                    public void failure(Throwable t) {
                        // Clears the guard so a later event can send the request again.
                        isAttachmentClicked = false;
                        t.printStackTrace();

                    }
                };

                // A new presenter for each event, bound to this event's listener, so the response
                // is parsed against the adapter created above.
                threadDetailPresenter = new ThreadDetailValuePresenter(iapiServiceInterface, detailPageCalllistener);
                // The request is sent only when a network is available. Otherwise a toast is shown
                // and nothing is requested.
                if (MahleApplication.isNetworkConnected(context)) {
                    // Reset before each request. The thread counts as not loaded until this
                    // response is handled.
                    isThreadLoaded = false;
                    threadDetailPresenter.getThreadDetailValue(threadId, mLoginedUserId, mDomainId, MahleApplication.appVersion, domainType, countryId);
                } else {
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateSimilarThreadCount(int similarCount){
        String countText = "" + similarCount;
        // Static, so the last count is shared by every instance of this fragment.
        ThreadDetailsFragment.similarThreadCount = similarCount;
        tvSimilarThreadCount.setText(countText);
        // A count of zero or less is treated as still loading: the spinner shows instead of the
        // number.
        if(similarCount>0){
            tvSimilarThreadCount.setVisibility(View.VISIBLE);
            progressBarSimilarCount.setVisibility(View.GONE);
        }else{
            tvSimilarThreadCount.setVisibility(View.GONE);
            progressBarSimilarCount.setVisibility(View.VISIBLE);
        }

        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.LOLLIPOP){ // tint the progress bar on API 21
            progressBarSimilarCount.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context,R.color.yellow),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    private void setEscalationView(TextView tvEscalation, String escalation) {
        // Hidden when there is no escalation text or when getSummitFix() is 1.
        if (TextUtils.isEmpty(escalation) || threadDetail.getSummitFix() == 1) {
            tvEscalation.setVisibility(View.GONE);
        } else {
            try {
                tvEscalation.setVisibility(View.VISIBLE);
                tvEscalation.setText(escalation);
                // Color.parseColor throws on a malformed color string. The catch leaves the label
                // visible with its text but without the colors.
                tvEscalation.getBackground().setColorFilter(Color.parseColor(escalateBackgroundColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                tvEscalation.setTextColor(Color.parseColor(escalateTextColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void callVehicleImageApi() {
        // Domain "4" fetches the image through a different endpoint. All other domains go through
        // the presenter below.
        if (mDomainId.equalsIgnoreCase("4")) {
            String key = "YOUR_API_KEY";
            iapiServiceInterface.postCategoriesSingleImage(key, threadDetail.getModelMake(), threadDetail.getModelName(), threadDetail.getModelYear(), "", threadDetail.getThreadType(), mDomainId, countryId)
                    .enqueue(new Callback<CategoriesImage>() {
                        @Override
                        public void onResponse(Call<CategoriesImage> call, Response<CategoriesImage> response) {
                            if (response.isSuccessful()) {
                                mVehicleImagePath = response.body().getRes();
                            }
                        }

                        @Override
                        public void onFailure(Call<CategoriesImage> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });
        } else {
            threadDetailValuePresenterVehicle = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("Success")) {
                                // With appVersion 2 the image path is read from top-level "res".
                                // Otherwise it is read from data.carimage.
                                if (MahleApplication.appVersion == 2) {
                                    mVehicleImagePath = jsonObject.getString("res");
                                } else {
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    mVehicleImagePath = dataObj.getString("carimage");
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Mahle", "callVehicleImageApi Exception " + e);
                    }
                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();
                }
            });

            String threadType = threadDetail.getThreadType();
            // For domain "52" the product type id is sent in place of the thread type.
            if (mDomainId.equalsIgnoreCase("52")) {
                threadType = threadDetail.getProdTypesId();
            }
            // The request is skipped once an image path has been stored, so a path is fetched at
            // most once per fragment instance.
            if (DeviceUtil.isEmptyString(mVehicleImagePath)) {
                threadDetailValuePresenterVehicle.getVehicleImage(threadDetail.getModelMake(), threadDetail.getModelName(), threadDetail.getModelYear(),
                        threadType, mDomainId, MahleApplication.appVersion, mLoginedUserId, threadDetail.getProdTypesId(), countryId);
            }
        }
    }

    private void updateMenu() {
        // Menu rules apply only with appVersion 2 or domainType "2".
        if(MahleApplication.appVersion==2||domainType.equalsIgnoreCase("2")){
            boolean isUserThread = mLoginedUserId.equalsIgnoreCase(sectionThreadUserId);
            boolean isThreadClosed = thread_close_status.equalsIgnoreCase("1");// 1 for closed, else open
            // Settings are hidden when a role "1" user views someone else's thread, or when
            // getSummitFix() is 1.
            if ((mRoleId.equalsIgnoreCase("1") && !isUserThread) || threadDetail.getSummitFix()==1) {
                imgSettings.setVisibility(View.GONE);
            } else {
                imgSettings.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateReply() {
        // Shared threads and closed threads ("1") both get no reply bar. The null check is needed
        // because getNewthreadtypeselect() may be absent.
        if(threadDetail.getNewthreadtypeselect() != null&& threadDetail.getNewthreadtypeselect().equalsIgnoreCase("share")){
            rlReplyLayout.setVisibility(View.GONE);
        }else if (thread_close_status.equalsIgnoreCase("1")) {
            rlReplyLayout.setVisibility(View.GONE);
        } else {
            rlReplyLayout.setVisibility(View.VISIBLE);
            hideReplyTag();
        }
    }

    private void hideReplyTag() {
        // The tag button shows only when domainType is "2".
        if (domainType.equalsIgnoreCase("2")) {
            rlReplyTag.setVisibility(View.VISIBLE);
        } else {
            rlReplyTag.setVisibility(View.GONE);
        }
    }

    private void callGetAllUsersAccount() {
        threadDetailUserListPresenter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailUserListListener() {
            @Override
            public void success(GetAllUsersAccountResponse response) {
                try {
                    MahleApplication.closeProgress();
                    String status = response.getStatus();
                    String message = response.getResult();
                    if (status.equalsIgnoreCase("Success")) {
                        // A successful response replaces the full user list and resets the filter
                        // to all users. Earlier selections in selectedTagUsersList are kept across
                        // calls.
                        tagUsersList = response.getData().getUsersList();
                        Log.d("Mahle", "callGetAllUsersAccount tagUsersList " + tagUsersList.size());
                        filteredTagUsersList.clear();
                        filteredTagUsersList.addAll(tagUsersList);
                        selectUsersTagDialog();
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MahleApplication.closeProgress();
                    Log.e("Mahle", "callGetAllUsersAccount Exception " + e);
                }
            }

            @Override
            public void failure(Throwable t) {
                MahleApplication.closeProgress();
                t.printStackTrace();
            }
        });
        // Progress is shown before the request, and every success, error and failure path closes
        // it.
        MahleApplication.showProgress(context);
        threadDetailUserListPresenter.getAllUsersAccount(threadId, mLoginedUserId, "1", mDomainId, countryId);
    }

    private void selectUsersTagDialog() {
        try {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_select_workstream_create_thread);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Not cancelable, so only Apply or Cancel close the dialog and hide the keyboard.
            dialog.setCancelable(false);

            RelativeLayout rlWorkstream = dialog.findViewById(com.collabtic.mahleforum.R.id.rlWorkstream);
            LinearLayout llDummy = dialog.findViewById(R.id.llDummy);
            TextView tvTitle = dialog.findViewById(com.collabtic.mahleforum.R.id.tvTitle);
            tvTitle.setText("Tag User(s)");

            EditText edSearch = dialog.findViewById(com.collabtic.mahleforum.R.id.edSearch);
            LinearLayout llCheckBoxList = dialog.findViewById(R.id.llCheckBoxList);
            Button btnApply = dialog.findViewById(com.collabtic.mahleforum.R.id.btnApply);
            Button btnCancel = dialog.findViewById(com.collabtic.mahleforum.R.id.btnCancel);

            RelativeLayout rlAssignee = dialog.findViewById(R.id.dialog_select_workstream_rlAssignee);
            ImageView assignee_ivProfile = dialog.findViewById(R.id.dialog_select_workstream_ivProfile);
            ImageView assignee_ivProfileStatus = dialog.findViewById(R.id.dialog_select_workstream_ivProfileStatus);
            TextView assignee_tvName = dialog.findViewById(R.id.dialog_select_workstream_tvProfileName);
            if (!DeviceUtil.isEmptyString(threadDetail.getAssigneeUserId())) {
                rlAssignee.setVisibility(View.VISIBLE);
                assignee_tvName.setText(threadDetail.getAssigneeFirstLastName());
                Glide.with(context)
                        .load(threadDetail.getAssigneeProfileImage()).into(assignee_ivProfile);

                if (!DeviceUtil.isEmptyString(threadDetail.getAssigneeAvailability())) {
                    if (threadDetail.getAssigneeAvailability().equalsIgnoreCase("0")) {
                        assignee_ivProfileStatus.setImageResource(R.drawable.user_status_offline);
                    } else if (threadDetail.getAssigneeAvailability().equalsIgnoreCase("1")) {
                        assignee_ivProfileStatus.setImageResource(R.drawable.user_status_online);
                    } else if (threadDetail.getAssigneeAvailability().equalsIgnoreCase("2")) {
                        assignee_ivProfileStatus.setImageResource(R.drawable.user_status_inactive);
                    }
                }
            } else {
                rlAssignee.setVisibility(View.GONE);
            }

            // Gives focus to a placeholder view so the search field is not focused when the dialog
            // opens.
            llDummy.requestFocus();
            populateCheckBoxList(llCheckBoxList, btnApply);

            edSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateCheckBoxList(llCheckBoxList, s, btnApply);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            btnApply.setOnClickListener(v -> {
                dialog.dismiss();
                MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);
                updateUsersTagCount();
            });

            // Checkbox changes are written straight into selectedTagUsersList, so Cancel keeps
            // them and only skips refreshing the count badge.
            btnCancel.setOnClickListener(v -> {
                dialog.dismiss();
                MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);
            });

            android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // The dialog takes 90% of the screen width, e.g. 1080 px wide gives 972 px.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);

            dialog.show();
        } catch (Exception e) {
            Log.e("Mahle", "selectUsersTagDialog " + e);
        }
    }

    private void updateUsersTagCount() {
        // The badge is hidden and blanked when no user is selected.
        if (selectedTagUsersList.size() > 0) {
            tvReplyTagCount.setText("" + selectedTagUsersList.size());
            tvReplyTagCount.setVisibility(View.VISIBLE);
        } else {
            tvReplyTagCount.setText("");
            tvReplyTagCount.setVisibility(View.GONE);
        }
    }

    private void populateCheckBoxList(LinearLayout llCheckBoxList, Button btnApply) {
        // Listeners below read tempList by index. This copy keeps those indexes valid after a
        // later search clears and refills filteredTagUsersList. Checkbox ids are positions in the
        // filtered view (0 to n-1), not user ids.
        List<UsersList> tempList = new ArrayList<>(filteredTagUsersList);
        llCheckBoxList.removeAllViews();
        for (int i = 0; i < tempList.size(); i++) {
            CheckBox cb = new CheckBox(context);
            cb.setText(tempList.get(i).getFirstLastname());
            cb.setId(i);
            cb.setTextColor(Color.BLACK);
            cb.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black_color)));

            cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            llCheckBoxList.addView(cb);

            // The checked state is restored before the listener is attached, so ticking a box that
            // was already selected does not add the user to selectedTagUsersList a second time.
            if (arrayListHasObject(selectedTagUsersList, tempList.get(i))) {
                cb.setChecked(true);
            }

            int finalI = i;

            cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedTagUsersList.add(tempList.get(finalI));
                } else {
                    selectedTagUsersList.remove(tempList.get(finalI));
                }
            });
        }
    }

    /**
     * Matches by first-last name, ignoring case, not by identity. On a match the stored entry is
     * swapped for the passed instance, so the checkbox built for it removes that same object when
     * unchecked. It returns right after the swap, so changing the list inside the loop never skips
     * an item.
     */
    private boolean arrayListHasObject(ArrayList<UsersList> selectedWorkstreamType, UsersList usersList) {
        for (int i = 0; i < selectedWorkstreamType.size(); i++) {
            UsersList typeItem = selectedWorkstreamType.get(i);
            if (typeItem.getFirstLastname().equalsIgnoreCase(usersList.getFirstLastname())) {
                selectedWorkstreamType.remove(typeItem);
                selectedWorkstreamType.add(usersList);
                return true;
            }
        }
        return false;
    }

    private void updateCheckBoxList(LinearLayout llCheckBoxList, CharSequence s, Button btnApply) {
        filteredTagUsersList.clear();
        for (UsersList item : tagUsersList) {
            // Case-insensitive substring match on the full list. An empty query matches every
            // user, which restores the unfiltered list.
            if (item.getFirstLastname().toLowerCase().contains(s.toString().toLowerCase())) {
                filteredTagUsersList.add(item);
            }
        }
        populateCheckBoxList(llCheckBoxList, btnApply);
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if(!isAttachmentClicked) {
            // When either flag is set, a zero-duration animation replaces the transition. Only the
            // FragmentUtil flag is reset, so it acts once, while the instance flag stays in force.
            // Nothing is changed while an attachment click is in progress.
            if (sDisableFragmentAnimations || FragmentUtil.sDisableFragmentAnimations) {
                FragmentUtil.sDisableFragmentAnimations = false;

                Animation a = new Animation() {
                };
                a.setDuration(0);
                return a;
            }
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clears the parent of the stored root view, so that view can later be added to a
        // container again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // "finish" marks a return from editing. It is cleared first so the reload runs only once
        // per edit.
        if (MahleApplication.editThreadGlobalValue.equalsIgnoreCase("finish")) {
            MahleApplication.editThreadGlobalValue = "";
            linearLayoutOverLap.setVisibility(View.VISIBLE);
            MahleApplication.showProgress(context);
            isPostIconClicked = true;
            onEvent(detailPageCall);
        }
        // Hides the keyboard after 1000 ms, after the resumed screen has settled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }, 1000);


        try {
            // Key handling needs a view; without one, nothing more is set up.
            if (getView() == null) {
                return;
            }
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts on ACTION_UP only, so a single press does not trigger twice. Returning
                    // false lets the default back handling run as well.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        // bFinish is static and one-shot: it is cleared before the host activity
                        // finishes.
                        if (bFinish) {
                            bFinish = false;
                            getActivity().finish();
                        }
                    }
                    return false;
                }
            });

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeviceUtil.hideKeyboard1((Activity) context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (context != null) {
            ((MainActivity) context).onBackPressed();

        }
        // Every menu item is consumed and treated as back navigation.
        return true;
    }

    private void init() {
        mVersionCode = DeviceUtil.getCurrentVersionCode(context);
        mDeviceVersion = "" + android.os.Build.VERSION.SDK_INT;
        drawerImage.setVisibility(View.VISIBLE);
        drawerImage.setBackgroundResource(R.drawable.ic_tool_back_white_svg);

        reopenThreadBehavior = BottomSheetBehavior.from(llBottomSheetReopenThread);

        imageView_Close.setVisibility(View.GONE);
        linearLayoutBackButton.setOnClickListener(v -> {
            // Same one-shot finish rule as the hardware back key. This is checked before
            // connectivity, so it works offline.
            if (bFinish) {
                bFinish = false;
                getActivity().finish();
            } else if (MahleApplication.isNetworkConnected(context)) {
                if (context != null) {
                    // From position 2, back goes to the thread tab instead of popping the back
                    // stack.
                    if (((MainActivity) context).position == 2) {
                        ((MainActivity) context).position = 0;
                        ((MainActivity) context).bottombar.selectTabAtPosition(1);
                        ((MainActivity) context).switchFragment(((MainActivity) context).threadFragment, false, false);
                    } else {
                        // The quick search result is reset before popping back.
                        ThreadDetailsFragment.quickSearchThreadResponse = new QuickSearchThreadResponse();
                        ((MainActivity) context).onBackPressed();
                    }
                }
            } else {
                // When offline and not finishing, the screen stays and only a toast is shown.
                Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void listeners() {

        reopenThreadBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {

                    @Override
                    public void onStateChanged(
                            View view,
                            int newState
                    ) {
                        // Collapsing the reopen sheet hides the dim layer. Other states leave it
                        // as is.
                        if (newState ==
                                BottomSheetBehavior.STATE_COLLAPSED) {
                            llDim.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSlide(
                            View view,
                            float v
                    ) {
                    }
                });

        /**
         * On Editor Action Events.
         */
        editTextDescription.setOnClickListener(view -> {
            editTextDescription.setCursorVisible(true);
            // A timing of zero is restored to 300 when the field is tapped.
            if (handlertiming == 0) {
                handlertiming = 300;
            }
        });
        editTextDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                editTextDescription.setCursorVisible(true);

                // The keyboard is hidden only when an Enter key event arrives. IME action buttons
                // pass a null event and keep it open. Returning false lets default editor handling
                // continue.
                if (keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(editTextDescription.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        // If the tint cannot be applied, the field keeps its default colour.
        try {
            EditTextTint.applyColor(editTextDescription, getResources().getColor(R.color.blackcolor_fifty_percent));
        } catch (EditTextTint.EditTextTintError editTextTintError) {
        }
        buttonReplyPost.setOnClickListener(view -> replyPostMethod());
        // Only the send area sets the refresh flag on ThreadFragment. The post button calls the
        // same method without it.
        rlReplyPost.setOnClickListener(view -> {
            ThreadFragment.bThreadDetailClickRefresh = true;
            replyPostMethod();
        });

        rlReplyAttach.setOnClickListener(view -> {
            isThreadDetailImageZoom = true;
            Intent Main = new Intent(getActivity(), AttachmentActivity.class);
            // The list must be a Serializable implementation, or this cast throws
            // ClassCastException. The result arrives with request code ATTACHMENT_CODE.
            Main.putExtra("ThreadImages", (Serializable) threadImages);
            Main.putExtra("KEY_COMPRESS", false);
            Main.putExtra("KEY_CHAT", false);
            Main.putExtra("KEY_AUDIO_DESCRIPTION", false);
            startActivityForResult(Main, ATTACHMENT_CODE);
        });

        rlReplyTag.setOnClickListener(view -> {
            // Users already loaded are reused. The filtered list is reset to the full list before
            // the dialog opens. Otherwise the list is fetched first.
            if (tagUsersList.size() > 0) {
                filteredTagUsersList.clear();
                filteredTagUsersList.addAll(tagUsersList);
                selectUsersTagDialog();
            } else {
                callGetAllUsersAccount();
            }
        });
        buttonCloseThread.setOnClickListener(view -> {
            isAttachmentClicked = false;
            threadClose();
        });
        rlSimilarThreadCount.setOnClickListener(view -> {

            // Similar threads open only when getSummitFix() is not 1. The host context must be a
            // MainActivity for this cast.
            if (threadDetail.getSummitFix() != 1) {
                // Setting isProfileClicked makes the next onPause consume the flag instead of
                // setting the zoom flag again.
                isProfileClicked = true;
                isThreadDetailImageZoom = true;
                ThreadFragmentKot threadDetailActivity = ThreadFragmentKot.newInstance2SimilarThread(1, thread_Id, similarThreadCount);

                ((MainActivity) context).switchFragment(threadDetailActivity, true, true);
            }
        });
    }

    private void loadFirstPage() {
        Call<ResponseBody> call;
        call = iapiServiceInterface.getReplay("dG9wZml4MTIz", threadId, mLoginedUserId, mDomainId, countryId);
        // getReplay is the default call. It is replaced by GetReplyListApi when the app version is
        // 2 or the domain type is "2".
        if (MahleApplication.appVersion == 2 || domainType.equalsIgnoreCase("2")) {
            call = iapiServiceInterface.GetReplyListApi("dG9wZml4MTIz", threadId, mLoginedUserId, mDomainId, countryId);

        }
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse
                    (Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any JSON, null or parse error abandons the rest of the response. Sections added
                // before the error stay in the adapter.
                try {
                    if (response.isSuccessful()) {
                        JSONObject results = new JSONObject(response.body().string());
                        if (results.has("status")) {
                            if (results.getString("status").equalsIgnoreCase("Success")) {
                                JSONObject dataObject = results.getJSONObject("data");

                                totalPost = dataObject.getInt("total");
                                // With no replies the overlay is hidden. The reply bar shows only
                                // for threads that are not closed ("1") and not shared ("share").
                                if (totalPost == 0) {
                                    linearLayoutOverLap.setVisibility(View.GONE);

                                    // thread_close_status and sharedFix_Type must be set before a
                                    // response arrives. A null here throws, and the catch below
                                    // skips the whole parse.
                                    if (thread_close_status.equalsIgnoreCase("1")) {
                                        linearLayoutReply.setVisibility(View.GONE);
                                    } else if (sharedFix_Type.equalsIgnoreCase("share")) {
                                        linearLayoutReply.setVisibility(View.GONE);
                                    } else {
                                        linearLayoutReply.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The branch is skipped only when "post" is an empty string. An
                                // empty array still enters and adds no sections.
                                if (!dataObject.getString("post").isEmpty()) {
                                    JSONArray jsonArrayLiveWall = dataObject.getJSONArray("post");
                                    int counter = 0;
                                    // totalPost ends one above the server total, so a total of 4
                                    // gives 5.
                                    totalPost = totalPost + 1;
                                    // Section names restart at "reply1" for every response, then
                                    // "reply2" and so on.
                                    randomNum = 1;
                                    for (int i = 0; i < jsonArrayLiveWall.length(); i++) {
                                        com.misarel.mahleforum.model.response.thread.Thread replyList =
                                                new com.misarel.mahleforum.model.response.thread.Thread();
                                        List<ItemList> itemList = new ArrayList<>();

                                        replyList.setTag("replay");

                                        JSONObject json_data = jsonArrayLiveWall.getJSONObject(i);
                                        counter++;

                                        // Get Thread details here
                                        if (json_data.has(Constants.user_id)) {
                                            String detailUserId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.user_id);
                                            replyList.setUserId(detailUserId);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.thread_id)) {
                                            String detailThreadId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.thread_id);
                                            replyList.setThreadId(detailThreadId);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.domain_id)) {
                                            String detailDomainId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.domain_id);
                                            replyList.setDomainId(detailDomainId);
                                        }
                                        String replyPostId = "";
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.post_id)) {
                                            replyPostId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.post_id);
                                        }
                                        replyList.setPostId(replyPostId);

                                        // The position is taken before this reply's section is
                                        // added, so it is the adapter index where that section
                                        // will start. The id is then cleared, so only the first
                                        // matching reply is recorded.
                                        if (!DeviceUtil.isEmptyString(replyPostIdReceived)) {
                                            if (replyPostIdReceived.equalsIgnoreCase(replyPostId)) {
                                                replyPostPosition = sectionAdapter.getItemCount();
                                                replyPostIdReceived = "";
                                            }
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has("like_count")) {
                                            int likeCount = jsonArrayLiveWall.getJSONObject(i).getInt("like_count");
                                            replyList.setLikeCount(likeCount);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("pin_count")) {
                                            int pinCount = jsonArrayLiveWall.getJSONObject(i).getInt("pin_count");
                                            replyList.setPinCount(pinCount);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("badge_image")) {
                                            String badgeImage = jsonArrayLiveWall.getJSONObject(i).optString("badge_image");
                                            replyList.setBadgeImage(badgeImage);
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.user_id)) {
                                            String userId = jsonArrayLiveWall.getJSONObject(i).getString(Constants.user_id);
                                            replyList.setUserId(userId);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("profile_image")) {
                                            String profileImage = jsonArrayLiveWall.getJSONObject(i).getString("profile_image");
                                            replyList.setProfileImage(profileImage);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("user_name")) {
                                            String userName = jsonArrayLiveWall.getJSONObject(i).getString("user_name");
                                            replyList.setUserName(userName);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("badgestatus")) {
                                            String badgeStatus = jsonArrayLiveWall.getJSONObject(i).getString("badgestatus");
                                            replyList.setBadgeStatus(badgeStatus);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("created_on_new")) {
                                            String createdOn = jsonArrayLiveWall.getJSONObject(i).optString("created_on_new");
                                            replyList.setCreatedOnNew(createdOn);
                                        }
                                        // Content is stored as an HTML body with zero margin and
                                        // padding, with its first letter capitalized.
                                        if (jsonArrayLiveWall.getJSONObject(i).has("content")) {
                                            String content = jsonArrayLiveWall.getJSONObject(i).getString("content");
                                            replyList.setContent(String.format(
                                                    "<body style=\"margin: 0; padding: 0\">%s</body>",
                                                    DeviceUtil.capitalizeFirstLetter(content)
                                            ));
                                        }

                                        // contentStrips and postedFrom default to "" when the key
                                        // is absent, so these setters always receive a non-null
                                        // value. Other fields are left unset instead.
                                        String contentStrips = "";
                                        if (jsonArrayLiveWall.getJSONObject(i).has("content_strips")) {
                                            contentStrips = jsonArrayLiveWall.getJSONObject(i).getString("content_strips");
                                        }
                                        replyList.setContentStrips(contentStrips);
                                        if (jsonArrayLiveWall.getJSONObject(i).has("close_status")) {
                                            String replyCount = jsonArrayLiveWall.getJSONObject(i).getString("close_status");
                                            replyList.setCloseStatus(replyCount);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.like_status)) {
                                            int likeStatus = jsonArrayLiveWall.getJSONObject(i).getInt(Constants.like_status);
                                            replyList.setLikeStatus(likeStatus);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has(Constants.pin_status)) {
                                            int pinStatus = jsonArrayLiveWall.getJSONObject(i).getInt(Constants.pin_status);
                                            replyList.setPinStatus(pinStatus);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("post_type")) {
                                            String postType = jsonArrayLiveWall.getJSONObject(i).getString("post_type");
                                            replyList.setFixStatus(postType);
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has("post_status")) {
                                            String postStatus = jsonArrayLiveWall.getJSONObject(i).getString("post_status");
                                            replyList.setFixPostStatus(postStatus);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("edit_updated_on_flag")) {
                                            String editUpdatedOnFlag = jsonArrayLiveWall.getJSONObject(i).getString("edit_updated_on_flag");
                                            replyList.setEditUpdatedOnFlag(editUpdatedOnFlag);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("availability")) {
                                            String Availability =
                                                    jsonArrayLiveWall.getJSONObject(i).optString("availability");
                                            replyList.setAvailability(Availability);
                                        }
                                        if (jsonArrayLiveWall.getJSONObject(i).has("owner")) {
                                            String owner = jsonArrayLiveWall.getJSONObject(i).getString("owner");
                                            replyList.setOwner(owner);
                                        }

                                        String postedFrom = "";
                                        if (jsonArrayLiveWall.getJSONObject(i).has("postedFrom")) {
                                            postedFrom = jsonArrayLiveWall.getJSONObject(i).getString("postedFrom");
                                        }
                                        replyList.setPostedFrom(postedFrom);

                                        // counter equals the array length only on the final entry,
                                        // so exactly one reply per response is flagged "1".
                                        if (counter == jsonArrayLiveWall.length()) {
                                            replyList.setLastPost("1");
                                        } else {
                                            replyList.setLastPost("0");
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has("links")) {
                                            JSONArray jsonArrayLinksReply = jsonArrayLiveWall.getJSONObject(i).getJSONArray("links");

                                            int linkFlagId;
                                            String linkUrl;
                                            String linkCaption;
                                            String linkType;
                                            // Defaults are reset for each link, so a key missing
                                            // from one entry never carries a value from the
                                            // previous entry.
                                            for (int i1 = 0; i1 < jsonArrayLinksReply.length(); i1++) {
                                                linkFlagId = 0;
                                                linkUrl = "";
                                                linkCaption = "";
                                                linkType = "";
                                                if (jsonArrayLinksReply.getJSONObject(i1).has("flag_id")) {
                                                    linkFlagId = jsonArrayLinksReply.getJSONObject(i1).getInt("flag_id");
                                                }
                                                if (jsonArrayLinksReply.getJSONObject(i1).has(Constants.link_url)) {
                                                    linkUrl = jsonArrayLinksReply.getJSONObject(i1).getString(Constants.link_url);
                                                }
                                                if (jsonArrayLinksReply.getJSONObject(i1).has(Constants.link_caption)) {
                                                    linkCaption = jsonArrayLinksReply.getJSONObject(i1).getString(Constants.link_caption);
                                                }
                                                if (jsonArrayLinksReply.getJSONObject(i1).has("link_type")) {
                                                    linkType = jsonArrayLinksReply.getJSONObject(i1).getString("link_type");
                                                }

                                                itemList.add(new ItemList(
                                                        linkFlagId,
                                                        linkUrl,
                                                        linkCaption,
                                                        "",
                                                        ""
                                                ));
                                            }
                                        }

                                        if (jsonArrayLiveWall.getJSONObject(i).has("image")) {
                                            JSONArray jsonArrayImageReply = jsonArrayLiveWall.getJSONObject(i).getJSONArray("image");

                                            int flagId;
                                            String caption;
                                            String posterImage;
                                            String filePath;
                                            String thumbFilePath;
                                            String fileId;
                                            String fileSize;
                                            String originalName;
                                            for (int i2 = 0; i2 < jsonArrayImageReply.length(); i2++) {
                                                // Defaults are reset for each file, so a missing key
                                                // never carries over from the previous entry.
                                                flagId = 0;
                                                caption = "";
                                                posterImage = "";
                                                filePath = "";
                                                thumbFilePath = "";
                                                fileId = "";
                                                fileSize = "";
                                                originalName = "";
                                                if (jsonArrayImageReply.getJSONObject(i2).has("flag_id")) {
                                                    flagId = jsonArrayImageReply.getJSONObject(i2).getInt("flag_id");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("file_caption")) {
                                                    caption = jsonArrayImageReply.getJSONObject(i2).getString("file_caption");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("poster_image")) {
                                                    posterImage = jsonArrayImageReply.getJSONObject(i2).getString("poster_image");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("file_path")) {
                                                    filePath = jsonArrayImageReply.getJSONObject(i2).getString("file_path");
                                                }
                                                // When thumb_file_path is not usable, the full file
                                                // path serves as the thumbnail. This is why
                                                // file_path must be read before this line.
                                                if (MahleApplication.checkJsonKey(jsonArrayImageReply.getJSONObject(i2), "thumb_file_path")) {
                                                    thumbFilePath = jsonArrayImageReply.getJSONObject(i2).getString("thumb_file_path");
                                                } else {
                                                    thumbFilePath = filePath;
                                                }

                                                if (jsonArrayImageReply.getJSONObject(i2).has("file_id")) {
                                                    fileId = jsonArrayImageReply.getJSONObject(i2).getString("file_id");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("file_size")) {
                                                    fileSize = jsonArrayImageReply.getJSONObject(i2).getString("file_size");
                                                }
                                                if (jsonArrayImageReply.getJSONObject(i2).has("original_name")) {
                                                    originalName = jsonArrayImageReply.getJSONObject(i2).getString("original_name");
                                                }
                                                // Links are added before images, so each reply's
                                                // item list holds its links first.
                                                itemList.add(new ItemList(
                                                        flagId,
                                                        "",
                                                        caption,
                                                        posterImage,
                                                        thumbFilePath,
                                                        filePath,
                                                        fileId,
                                                        fileSize,
                                                        originalName
                                                ));
                                            }
                                        }
                                        sectionAdapter.addSection(new MovieSection(
                                                        "reply" + randomNum,
                                                        replyList,
                                                        itemList
                                                )
                                        );
                                        // The adapter is refreshed after every reply, not once
                                        // after the loop.
                                        sectionAdapter.notifyDataSetChanged();
                                        randomNum++;

                                        int imagesOrLinks = itemList.size();

                                        // The lookup is replaced on each reply. Every position
                                        // gets span 2, whatever its section.
                                        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                            @Override
                                            public int getSpanSize(int position) {
                                                return 2;
                                            }
                                        });
                                    }

                                    // After a post, the list scrolls to the reply whose id was
                                    // received. If no match lies inside the adapter, it scrolls to
                                    // the last item. With 12 items and no match, that is position
                                    // 11.
                                    if (isPostIconClicked) {
                                        isPostIconClicked = false;
                                        linearLayoutOverLap.setVisibility(View.GONE);
                                        // A matched position inside the adapter is kept as it is.
                                        if (replyPostPosition != -1 &&
                                                (replyPostPosition < recyclerView.getAdapter().getItemCount())) {
                                        } else {
                                            replyPostPosition = recyclerView.getAdapter().getItemCount() - 1;
                                        }
                                        scrollLastPosition(replyPostPosition, false);
                                    } else {
                                        // Zero means no saved position, so a list saved at the top
                                        // is not restored. The value is reset after use, so the
                                        // restore happens once.
                                        if (scrollVisiblePosition != 0 &&
                                                (scrollVisiblePosition < recyclerView.getAdapter().getItemCount())) {
                                            scrollLastPosition(scrollVisiblePosition, false);
                                            scrollVisiblePosition = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Mahle", "loadFirstPage Exception " + e);
                }
            }

            @Override
            public void onFailure
                    (Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    private void loadNextReplies() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The reload starts 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        }, 100);
    }
    public void scrollLastPosition(int lastPosition, boolean isLoadMore) {
        Log.d("Mahle", "scrollLastPosition position " + lastPosition);
        linearLayoutOverLap.setVisibility(View.GONE);
        // Clearing the target stops a later load from scrolling back to this reply.
        replyPostPosition = -1;
        recyclerView.scrollToPosition(lastPosition);

        // The progress indicator is closed only here, so it stays up until some load scrolls the
        // list.
        MahleApplication.closeProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the pause comes from opening a similar thread, only the flag is consumed, since the
        // zoom flag was already set on click. Any other pause sets the zoom flag. The draft is
        // saved in both cases, and errors from saving do not interrupt the pause.
        try {
            if (isProfileClicked) {
                isProfileClicked = false;
            } else {
                isThreadDetailImageZoom = true;
            }
            saveDraft();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only newlines and the exact tags "<p>" and "</p>" are removed. Other tags, tags with
     * attributes and entities remain, so "<p>Hi</p>\n" becomes "Hi".
     */
    private String convertHtmlToText(String html) {
        String text = html;
        text = text.replace("\n", "").replace("<p>", "").replace("</p>", "");
        return text;
    }

    /**
     * The value is passed to String.split as a regular expression, so characters such as '.' or
     * '?' in it match as regex symbols. It must occur in urlHtml followed by more text. Otherwise
     * urlArray has one element and urlArray[1] throws ArrayIndexOutOfBoundsException.
     */
    private String getUrlString(String urlHtml, String value) {
        String[] urlArray = urlHtml.split(value);
        String simpleText = urlArray[0];
        String urlSubString = urlArray[1];

        String[] arr = urlSubString.split(" ");
        Log.e("SPLIT_1", arr.toString());
        Log.e("SPLIT_2", simpleText);


        for (String word : arr) {
            String urlReal = value + word;
            if (urlHtml.contains(urlReal)) {
                String withATag = "<a href=\"" + urlReal + "\">" + urlReal + "</a>";
                // replace rewrites every occurrence of urlReal, not just the first.
                urlHtml = urlHtml.replace(urlReal, withATag);
            }
        }
        Log.e("HTML_STRING", urlHtml);

        return urlHtml;
    }


    public void bulbStatusUpdate(int i, String processStatusName) {
        // Offline calls show a toast and send nothing. The return after enqueue keeps the toast
        // from also showing when online.
        if (MahleApplication.isNetworkConnected(context)) {
            // The status index i is sent as a decimal string.
            Call<ResponseBody> call = this.iapiServiceInterface.postBulbStatusUpdate("dG9wZml4MTIz", this.mLoginedUserId, processStatusName, String.valueOf(i), this.mDomainId, this.countryId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a successful status post triggers the push-notification filter call.
                    // Failures are only logged.
                    if (response.isSuccessful()) {
                        new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
                            @Override
                            public void scuccess() {

                            }

                            @Override
                            public void failure() {

                            }
                        }).PushNotificationFilters(mLoginedUserId, mDomainId, "pushmessage", countryId);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable th) {
                    th.printStackTrace();
                }
            });
            return;
        }
        Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgressUpdate(int percentage) {

        Log.d("ProgressPercentage", String.valueOf(percentage));
        // A report of exactly 99 is treated as the finished upload. The bar is forced to 100% so
        // it never stops at 99. The dialog closes only when i equals threadMedia.size(). Before
        // that it stays open for the next file.
        if (percentage == 99) {


            if (i == this.threadMedia.size()) {

                dialogUpload.dismiss();

            }
            Log.d("progressUploading", "showsomething");
            roundedHorizontalProgressBar.setProgress(100);
            textViewUploadPercentage.setText("100%");


        } else if (percentage >= 1) {

            roundedHorizontalProgressBar.setProgress(percentage);
            textViewUploadPercentage.setText(percentage + "%");
        }


    }

    @OnTouch(R.id.thread_detail_reply_message)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int lineCount = editTextDescription.getLineCount();
        isTouched = true;
        editTextDescription.setCursorVisible(true);

        // Only text longer than 7 lines keeps the parent from stealing the gesture, so the field
        // can scroll inside itself. Shorter text lets the parent scroll as usual.
        if (lineCount > 7)
            view.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking drops the pointer index bits, so secondary-pointer events don't match
        // ACTION_DOWN or ACTION_UP here.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                handlertiming = 0;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger hands intercepting back to the parent.
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        return false;
    }

    public void clearDataAfterPost() {
        try {
            // Cache deletion is guarded separately, so a failure there does not stop the form from
            // resetting.
            DeviceUtil.deleteUploadedCache(this.threadMediaAll);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editTextDescription.setText("");
        editTextDescription.setCursorVisible(false);
        isAttachmentClicked = false;
        threadMedia.clear();
        links.clear();
        threadImages.clear();
        selectedTagUsersList.clear();
        tvReplyBadge.setText("");
        tvReplyBadge.setVisibility(View.GONE);

        // Called after the tag list is cleared, so it works from the empty list.
        updateUsersTagCount();
    }

    private void populateBulbStatuses() {

        BulbStatusUpdataParams fixedStatus = new BulbStatusUpdataParams();
        fixedStatus.name = "Fixed the Problem";
        fixedStatus.bulb = R.drawable.ic_fixed_status_green;


        BulbStatusUpdataParams possibleFixStatus = new BulbStatusUpdataParams();
        possibleFixStatus.name = "Helpful/Possible Fix";
        possibleFixStatus.bulb = R.drawable.ic_fixed_status_yellow;


        BulbStatusUpdataParams notFixedStatus = new BulbStatusUpdataParams();
        notFixedStatus.name = "Did not Fix the Problem";
        notFixedStatus.bulb = R.drawable.ic_fixed_status_red;


        // Insertion order sets the spinner positions: green 0, yellow 1, red 2.
        bulbStatuses.add(fixedStatus);
        bulbStatuses.add(possibleFixStatus);
        bulbStatuses.add(notFixedStatus);

        spinnerAdapter.notifyDataSetChanged();
    }

    public void uploadDialog(Addfiles items) {
        try {
            // The flag is set before the dialog is built, so it stays true even if building
            // throws.
            isdialogCreated = true;
            dialogUpload = new Dialog(context, R.style.Dialog);
            dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpload.setContentView(R.layout.item_progress_upload);
            dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back and outside taps can't close this dialog. Only onProgressUpdate dismisses it.
            dialogUpload.setCancelable(false);
            dialogUpload.getWindow().setGravity(Gravity.CENTER);

            textView_UpdateProgress = dialogUpload.findViewById(R.id.textViewUpdateProgress);
            textViewTitle = dialogUpload.findViewById(R.id.textViewUploadFileTitle);
            textViewUploadPercentage = dialogUpload.findViewById(R.id.tvUploadPercentage);
            textViewTotalItemUploadCount = dialogUpload.findViewById(R.id.textViewUploadTotalCount);
            roundedHorizontalProgressBar = dialogUpload.findViewById(R.id.progressBarUploadProgress);
            layoutUploadCompleteOverlap = dialogUpload.findViewById(R.id.layout_UploadCompletedOverLap);

            // The file name is the text after the last "/". With no "/", lastIndexOf gives -1, so
            // the whole path is shown.
            String fileNamestart = items.getFilePathUrl().substring(items.getFilePathUrl().lastIndexOf("/") + 1);
            textViewTitle.setText(fileNamestart);
            // The counter is 1-based, e.g. "2/5" while the second of five files uploads.
            textViewTotalItemUploadCount.setText(uploadedcount + "/" + threadMediaAll.size());

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialogUpload.getWindow();
            // Copying the current attributes keeps the window's other settings when only width and
            // height are replaced.
            params.copyFrom(window.getAttributes());
            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            int displayHeight = getResources().getDisplayMetrics().heightPixels;
            // On a 1080x2280 screen this gives 864x1368 pixels.
            int dialogWindowWidth = (int) (displayWidth * 0.80);
            int dialogWindowHeight = (int) (displayHeight * 0.60);
            params.width = dialogWindowWidth;
            params.height = dialogWindowHeight;
            dialogUpload.show();
            // Dialog takes 80% of the screen width and 60% of its height

            window.setAttributes(params);
            dialogUpload.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadErrorDialog() {
        try {
            dialogUploadError = new Dialog(context, R.style.Dialog);
            dialogUploadError.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUploadError.setContentView(R.layout.dialog_upload_error);
            dialogUploadError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUploadError.setCancelable(false);
            dialogUploadError.getWindow().setGravity(Gravity.CENTER);
            ImageView ivClose = dialogUploadError.findViewById(R.id.dialog_upload_error_iv_close);
            MyTextView_Roboto_Regular tvMsg = dialogUploadError.findViewById(R.id.dialog_upload_error_tv_msg);
            MyTextView_Roboto_Medium tvOk = dialogUploadError.findViewById(R.id.dialog_upload_error_tv_ok);
            String string2 = context.getResources().getString(R.string.sorry) + " ";
            StringBuilder fileNameListBuilder = new StringBuilder();

            String string3 = " " + context.getResources().getString(R.string.upload_error);
            // Two or more names become quoted orange HTML, with " and " before the last. For
            // ["a.jpg", "b.pdf"] this gives "a.jpg" and "b.pdf" files, since HTML collapses the
            // doubled space.
            if (uploadErrorList.size() > 1) {
                for (int i = 0; i < uploadErrorList.size(); i++) {
                    if (i == uploadErrorList.size() - 1) {
                        fileNameListBuilder.append(" and ");
                        fileNameListBuilder.append("<font color='#ff9f47'>" + "\"");
                        fileNameListBuilder.append(uploadErrorList.get(i));
                        fileNameListBuilder.append("\"" + "</font>");
                        fileNameListBuilder.append(" files");
                    } else {
                        fileNameListBuilder.append("<font color='#ff9f47'>" + "\"");
                        fileNameListBuilder.append(uploadErrorList.get(i));
                        fileNameListBuilder.append("\"" + "</font>");
                        fileNameListBuilder.append(" ");
                    }
                }
            } else if (uploadErrorList.size() == 1) {
                fileNameListBuilder = new StringBuilder(uploadErrorList.get(0) + " file");
            }
            String stringOfFileNames = string2 + fileNameListBuilder + string3;
            // FROM_HTML_MODE_COMPACT exists only from API 24. Older devices use the one-argument
            // form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.setText(Html.fromHtml(stringOfFileNames, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvMsg.setText(Html.fromHtml(stringOfFileNames));
            }

            ivClose.setOnClickListener(v -> {
                // Both buttons clear the list, so the next failure batch starts empty.
                uploadErrorList.clear();
                dialogUploadError.dismiss();
            });

            tvOk.setOnClickListener(v -> {
                uploadErrorList.clear();
                dialogUploadError.dismiss();
            });

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialogUploadError.getWindow();
            params.copyFrom(window.getAttributes());
            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            int displayHeight = getResources().getDisplayMetrics().heightPixels;
            int dialogWindowWidth = (int) (displayWidth * 0.80);
            int dialogWindowHeight = (int) (displayHeight * 0.60);
            params.width = dialogWindowWidth;
            params.height = dialogWindowHeight;
            dialogUploadError.show();
            // Dialog takes 80% of the screen width and 60% of its height

            window.setAttributes(params);
            dialogUploadError.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Locale getLocale() {
        Locale locale;
        Configuration config = getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getSystemLocale(config);
        } else {
            locale = getSystemLocaleLegacy(config);
        }
        return locale;
    }

    /**
     * Start, end and flags are read before removeSpan, because a detached span no longer reports
     * its position. The new span covers the same range with the same flags.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Spans are collected over the whole text, so every link is replaced.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        // LinkMovementMethod is what delivers taps to ClickableSpans. Without it the spans never
        // receive clicks.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only hiding is handled. The cursor is shown again by onTouch.
        if (!visible) {
            try {
                editTextDescription.setCursorVisible(false);
            } catch (Exception e) {
                Log.e("Mahle", "onVisibilityChanged Exception " + e);
            }
        }
    }

    private void manageAttachmentIndicatorVisibility() {
        try {
            // A null or empty list hides the badge. Otherwise the badge shows the attachment
            // count.
            if (threadImages != null && threadImages.size() > 0) {
                tvReplyBadge.setText("" + this.threadImages.size());
                tvReplyBadge.setVisibility(View.VISIBLE);
            } else {
                tvReplyBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveDraft() {

        try {

            final String edtMessage = editTextDescription.getText().toString();

            // The message is read before posting, so the posted block never touches the view.
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    String thread_unique_Id = "";
                    if (!DeviceUtil.isEmptyString(detailPageCall.getThread_Id())) {
                        thread_unique_Id = detailPageCall.getThread_Id();
                    }

                    // With no thread id, nothing is saved.
                    if (!DeviceUtil.isEmptyString(thread_unique_Id)) {
                        // Only the first stored row per thread is used. It is updated if present,
                        // otherwise a new row is inserted.
                        List<ThreadReplyEntity> list = mThreadReplyDao.selectThreadReply(thread_unique_Id);
                        if (list.isEmpty()) {
                            mThreadReplyEntity = new ThreadReplyEntity();
                        } else {
                            mThreadReplyEntity = list.get(0);
                        }
                        mThreadReplyEntity.setMessage(edtMessage);
                        mThreadReplyEntity.setThreadId(thread_unique_Id);
                        mThreadReplyEntity.setAttachmentList(threadImages);
                        mThreadReplyEntity.setTaggedUserList(selectedTagUsersList);
                        if (list.isEmpty()) {
                            mThreadReplyDao.insert(mThreadReplyEntity);
                        } else {
                            mThreadReplyDao.update(mThreadReplyEntity);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
        }


    }

    public void readDraft() {

        try {


            // The second block reads mThreadReplyEntity set by the first, so it depends on running
            // after it. With an empty thread id, the entity keeps its earlier value, or throws
            // into the catch if none was ever set.
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    String thread_unique_Id = "";
                    if (!DeviceUtil.isEmptyString(detailPageCall.getThread_Id())) {
                        thread_unique_Id = detailPageCall.getThread_Id();
                    }
                    if (!DeviceUtil.isEmptyString(thread_unique_Id)) {
                        List<ThreadReplyEntity> list = mThreadReplyDao.selectThreadReply(thread_unique_Id);
                        if (list.isEmpty()) {
                            // A new draft gets empty lists, so threadImages and
                            // selectedTagUsersList are not left null after restoring.
                            mThreadReplyEntity = new ThreadReplyEntity();
                            mThreadReplyEntity.setAttachmentList(new ArrayList<>());
                            mThreadReplyEntity.setTaggedUserList(new ArrayList<>());
                        } else {
                            mThreadReplyEntity = list.get(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, () -> {
                try {
                        editTextDescription.setText(mThreadReplyEntity.getMessage());
                        threadImages = mThreadReplyEntity.getAttachmentList();
                        selectedTagUsersList = mThreadReplyEntity.getTaggedUserList();
                        // isAttached is recomputed from the restored attachments, not kept from
                        // before.
                        isAttached = threadImages != null && !threadImages.isEmpty();
                        manageAttachmentIndicatorVisibility();
                        updateUsersTagCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
        }

    }

    private void showCopyMenu(TextView textTextDescription, Spanned spanned) {
        PopupMenu popupMenu = new PopupMenu(getContext(), textTextDescription);
        popupMenu.inflate(R.menu.menu_thread_details_copy);
        popupMenu.setOnMenuItemClickListener(item -> {
            // Only the copy item is consumed. Other items return false.
            if (item.getItemId() == R.id.menu_thread_details_copy) {
                copyToClipboard(spanned.toString());
                return true;
            }
            return false;
        });
        popupMenu.show();
    }

    private void copyToClipboard(String text) {
        // The clipboard service is fetched once and reused.
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // The same text is used as label, plain text and HTML. spanned.toString() has no markup,
        // so the HTML copy is plain too.
        mClipboardManager.setPrimaryClip(ClipData.newHtmlText(text, text, text));
        Toast.makeText(context, "Copied.", Toast.LENGTH_SHORT).show();
    }

    public void shareThreadPopup(String exclMark, com.misarel.mahleforum.model.response.thread.Thread thread) {
        try {
            dialogShare = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_thread, null);
            // The sheet is shown before its views are looked up. The views come from the inflated
            // layout, not the dialog.
            dialogShare.setContentView(view);
            dialogShare.show();
            MyTextView_Roboto_Medium tvThreadId = view.findViewById(R.id.dialog_share_thread_tv_id);
            MyTextView_Roboto_Medium tvShareChat = view.findViewById(R.id.dialog_share_thread_tv_chat);
            MyTextView_Roboto_Medium tvShareOther = view.findViewById(R.id.dialog_share_thread_tv_other);
            MyTextView_Roboto_Medium tvCopyLink = view.findViewById(R.id.dialog_share_thread_tv_copy);
            tvThreadId.setText("Thread ID# " + threadId);
            tvShareChat.setOnClickListener(v -> {
                dialogShare.dismiss();
                String shareData = "";
                try {
                    String errorCode = "";
                    String errorDescription = "";
                    // Only the first DTC is shared. With no DTCs, both fields stay empty strings.
                    if (thread.getCurrentDtc().size() > 0) {
                        errorCode = ((CurrentDtc) thread.getCurrentDtc().get(0)).getCode();
                        errorDescription = ((CurrentDtc) thread.getCurrentDtc().get(0)).getDescription();
                    }
                    String make = thread.getModelMake();
                    // For display type "4" the product type id is sent in the make field.
                    if (displayType.equalsIgnoreCase("4")) {
                        make = thread.getProdTypesId();
                    }
                    JSONObject shareObj = new JSONObject();
                    shareObj.put("shareType", 2);
                    shareObj.put("threadId", threadId);
                    shareObj.put("threadTitle", thread.getThreadTitle());
                    shareObj.put("make", make);
                    shareObj.put("model", thread.getModelName());
                    shareObj.put("year", thread.getModelYear());
                    shareObj.put("errorCode", errorCode);
                    shareObj.put("errorDescription", errorDescription);
                    shareObj.put("bannerImage", thread.getVehiclecarimage());
                    // If building the JSON throws, shareData stays "" and the chat sheet still
                    // opens with it.
                    shareData = shareObj.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BottomSheetDialogFragment bottomSheetDialogFragment = new ShareChatFragment();
                Bundle bundle =  new Bundle();
                bundle.putString("shareData", shareData);
                bundle.putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat());
                bundle.putBoolean("EXTRA_IS_FORWARD", false);
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());

            });
            tvShareOther.setOnClickListener(v -> {
            });
            tvCopyLink.setOnClickListener(v -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the presenter for the number of threads similar to the given type and user, and pushes
     * the result to updateSimilarThreadCount. The fragment's own login, domain and country values
     * are sent alongside the arguments.
     */
    public void getSimilarThreadCount(String threadType, String userId) {
        ThreadDetailValuePresenter threadDetailValuePresenter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
            @Override
            public void success(Response<ResponseBody> responseCount) {

                try {
                    // ResponseBody.string() reads and closes the body, so it can be consumed only
                    // once; keep the parsed JSONObject rather than reading the body again.
                    JSONObject jsonObject = new JSONObject(responseCount.body().string());
                    Log.d("Mahle", "getSimilarThreadCount success response " + jsonObject);
                    // Starts at zero so that a reply whose status is not "Success" still updates
                    // the view, and shows 0 instead of a stale count.
                    int totalCount = 0;
                    // The status match ignores case, so "success" and "SUCCESS" are both accepted.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success"))
                        totalCount = jsonObject.optInt("totalCount");
                    updateSimilarThreadCount(totalCount);
                } catch (Exception e) {
                    Log.e("Mahle", "getSimilarThreadCount Exception " + e);
                }
            }

            @Override
            public void failure(Throwable errorCount) {

                // A transport failure is only logged. No update is made, so the previously shown
                // count stays on screen.
                Log.d("Mahle", "getSimilarThreadCount failure " + errorCount.getMessage());
                errorCount.printStackTrace();
            }
        });
        // countryId is an empty string by default, while mDomainId and mLoginedUserId have no
        // initial value. Those two are therefore null unless they are assigned before this call.
        threadDetailValuePresenter.getSimilarThreadCount(threadType, userId, mLoginedUserId, mDomainId, countryId);
    }

    /**
     * Escalate status "", "0" and "2" offer escalation, "1" and "4" the escalation's detail; any
     * other status changes nothing.
     */
    private void ShowEscOrDetail(Menu menu) {
        boolean escalate = escalateStatus.isEmpty() || escalateStatus.equalsIgnoreCase("0") || escalateStatus.equalsIgnoreCase("2");
        boolean detail = escalateStatus.equalsIgnoreCase("1") || escalateStatus.equalsIgnoreCase("4");
        if (escalate || detail) {
            menu.findItem(R.id.item_escalate).setVisible(escalate);
            menu.findItem(R.id.item_escalate_detail).setVisible(detail);
        }
    }

    private void hideEscAndDetail(Menu menu) {
        menu.findItem(R.id.item_escalate).setVisible(false);
        menu.findItem(R.id.item_escalate_detail).setVisible(false);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Looks up every footer view once, when the holder is created, so binding a recycled row does
     * not repeat findViewById.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final MyTextView_Roboto_Regular like_count, comment_count, view_count;
        final MyTextView_Roboto_Regular pin_count;
        private final MyTextView_Roboto_Regular tvPlusCount;
        private final ImageView like_image;
        final ImageView pin_image;
        private final ImageView imageViewFlag;
        private final ImageView ivPlusOne;
        private TextView textViewCloseStatus;
        Space spacePin, spaceshare, spaceFlag, spacePlusOne, spaceBulb;
        View viewThread;
        private final ImageView share_image, img_close_thread, sharedFix_Bulb, img_bulb_status, image_view_bulb_status;
        private MySpinner img_white_bulb_image;
        private LinearLayout linearLayoutThreadClose, llLikeViewPinView;


        /**
         * itemView must be inflated from a layout that contains all of these ids. findViewById
         * returns null for an id that is absent, and a cast throws ClassCastException if the view
         * has a different type.
         */
        FooterViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            like_count = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.det_like_list);
            pin_count = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.det_pin_count);
            comment_count = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.det_comment);
            view_count = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.det_view);
            tvPlusCount = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.detail_footer_tv_plusOne);
            like_image = (ImageView) itemView.findViewById(R.id.like_image);
            pin_image = (ImageView) itemView.findViewById(R.id.pin_image);
            share_image = (ImageView) itemView.findViewById(R.id.share_image);
            ivPlusOne = (ImageView) itemView.findViewById(R.id.detail_footer_iv_plusOne);
            img_close_thread = (ImageView) itemView.findViewById(R.id.img_thread_detail_close_thread);
            sharedFix_Bulb = (ImageView) itemView.findViewById(R.id.img_thread_detail_sharedFix);

            img_bulb_status = (ImageView) itemView.findViewById(R.id.img_thread_details_bulb_status);

            linearLayoutThreadClose = (LinearLayout) itemView.findViewById(R.id.linearLayoutCloseThread);

            img_white_bulb_image = (MySpinner) itemView.findViewById(R.id.img_white_bulb_image);
            textViewCloseStatus = (TextView) itemView.findViewById(R.id.textViewCloseThread);
            viewThread = itemView.findViewById(R.id.viewThreadItem);
            imageViewFlag = (ImageView) itemView.findViewById(R.id.image_flag);

            image_view_bulb_status = (ImageView) itemView.findViewById(R.id.image_bulb_status);

            spacePin = (Space) itemView.findViewById(R.id.spacePin);
            spaceshare = (Space) itemView.findViewById(R.id.spaceShare);
            spaceFlag = (Space) itemView.findViewById(R.id.spaceFlag);
            spacePlusOne = (Space) itemView.findViewById(R.id.detail_footer_space_plusOne);
            spaceBulb = (Space) itemView.findViewById(R.id.spaceBulb);
            llLikeViewPinView = (LinearLayout) itemView.findViewById(R.id.detail_footer_ll_likeViewPinView);
        }
    }

    /**
     * Holds the views of one asset row: image or video preview, file details, and link preview.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image1, image_vedio_play1;
        private final View rootView;

        private final MyTextView_Roboto_Regular textItem;
        TextView textViewThreadName, textViewThreadSize, textViewThreadCreatedDate, textViewCaptionName;
        RelativeLayout relativeLayout_Thread_Details, relativeLayoutFileView;
        ImageView imageViewDoc;
        ProgressBar progBarLink;
        LinearLayout llLinkContent;
        ImageView ivLinkThumbnail;
        RelativeLayout rlLinkContent;
        TextView tvLinkCaptionName;

        /**
         * The same layout precondition applies here as for the footer. Every id below must be
         * present with the expected view type.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            image1 = (ImageView) itemView.findViewById(com.collabtic.mahleforum.R.id.image1);
            image_vedio_play1 = (ImageView) itemView.findViewById(com.collabtic.mahleforum.R.id.image_vedio_play1);
            textItem = (MyTextView_Roboto_Regular) itemView.findViewById(com.collabtic.mahleforum.R.id.text1);
            relativeLayout_Thread_Details = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_Thread_Details);
            relativeLayoutFileView = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutThreadDetails);
            textViewThreadName = (TextView) itemView.findViewById(R.id.textViewThreadFileName);
            textViewThreadSize = (TextView) itemView.findViewById(R.id.textViewThreadFileSize);
            textViewThreadCreatedDate = (TextView) itemView.findViewById(R.id.textViewThreadFileCreationDate);
            textViewCaptionName = (TextView) itemView.findViewById(R.id.textViewThreadCaptionName);
            imageViewDoc = (ImageView) itemView.findViewById(R.id.imageViewThreadDoc);
            // These lookups need no cast, because findViewById is generic and infers the target
            // type from the field.
            ivLinkThumbnail = itemView.findViewById(R.id.thread_details_row_iv_thumbnail);
            rlLinkContent = itemView.findViewById(R.id.thread_detail_assetrow_rl_link);
            llLinkContent = itemView.findViewById(R.id.thread_detail_assetrow_ll_link_content);
            progBarLink = itemView.findViewById(R.id.thread_detail_assetrow_progressBar_link_content);
            tvLinkCaptionName = itemView.findViewById(R.id.thread_detail_assetrow_tv_link_caption);
        }
    }

    /**
     * Field container for the thread header row, covering vehicle, scan-tool, ECU, fix and
     * help-request details.
     *
     * Inner class (not static), so each holder keeps a reference to the enclosing fragment. The
     * title listener relies on that reference through ThreadDetailsFragment.this. It looks up
     * every header view once, so binding does not repeat findViewById.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView tvPostedFrom, content, textViewProblem, textView_Problem_fix;
        TextView textView_Thread_detail_edited, escalationDaysTextView;
        private LinearLayout linearLayoutCurrentDTC, linearLayout_History_DTC, llRepairHistory;
        LinearLayout llLinkContent;
        ProgressBar progBarLink;
        private LinearLayout header_ll;
        private RelativeLayout model_parent;
        private MyTextView_Roboto_Regular userName;
        private MyTextView_Roboto_Regular badgestatus;
        private MyTextView_Roboto_Regular data_time, model_make, model_name, model_year, tvAdditionalData, thread_title;
        private ImageView image, badge_image, model_make_image, model_name_image, header_image;
        TextView tvRepairHistory;
        LinearLayout linearLayout_Scantool_Info, linearLayout_European_2, linearLayout_European_3,
                linearLayout_ECU_Supplier, linearLayout_ECU_MFG_Date, linearLayout_Coding_Indexing,
                linearLayout_ECU_Programming, linearLayout_WorkShop_Code, linearLayout_Software, linearLayout_HardWare, llProgrammingSoftware, llProgrammingSoftwareVersion, llInterfaceDevice, llLaptopOs, llVciSerialNo, llFamiliarTool;
        MyTextView_Roboto_Regular textView_HardWare, textView_Software, textView_WorkShop_Code, textView_ECU_Programming, textView_Coding_Indexing, textView_ECU_MFG_Date, textview_ECU_Supplier, tvInterfaceDevice, tvProgrammingSoftware, tvProgrammingSoftwareVersion, tvLaptopOs, tvVciSerialNo, tvFamiliarTool;
        LinearLayout linearLayout_ECU_Name, linearLayout_Calibration_Id, linearLayout_ProgrammingVoltage, linearLayout_Procedure_Attempt;
        MyTextView_Roboto_Regular textView_ECU_Name, textView_Calibration_Id, textView_Programming_Voltage, textView_Procedure_Attempt;
        LinearLayout linearLayout_Scan_Tool1, linearLayout_Scan_Tool2, linearLayout_Scan_Tool3;
        MyTextView_Roboto_Regular textView_Auto_Land_Scanner, textView_Scanner_Sw_Version, textView_Is_Scan;
        LinearLayout linearLayout_Field1, linearLayout_Field2, linearLayout_Field3, linearLayout_Field4;
        MyTextView_Roboto_Regular textView_Field_1, textView_Field_2, textView_Field_3, textView_Field_4,
                textViewDiagnosticQuestion, textView_DiagnosticValue;
        MyTextView_Roboto_Regular textView_Customer_Template;
        MyTextView_Roboto_Regular textViewCustomer_Concern;
        LinearLayout llHelpType, llTechnician, llSupportTeam, llProductCoordinator, llTerritoryManager;
        RelativeLayout rlWorkOrder, rlTechnicianPhone;
        MyTextView_Roboto_Regular textView_Help_Type, tvWorkOrder, tvTechnicianName, tvTechnicianPhone;
        LinearLayout llVehicleInfo, llAdditionalInfo2,llProductSupportSerialNo;
        LinearLayout linearLayout_VinNo, linearLayout_ProductionMonth, linearLayout_Odometer, linearLayoutEngine_Variant,
                linearLayout_AspirationVariant, linearLayout_FinalDrive, linearLayout_Additional_Info, linearLayout_TransmissionFamilyType,
                linearLayoutSystemTypes, linearLayoutSystemPredictabiliy;
        MyTextView_Roboto_Regular textView_VinNumberLabel, textView_VinNumber, textView_ProductionMonthLabel,
                textView_ProductionMonth, textViewEngine, textView_Aspiration, textView_FinalDrive,
                tvAdditionalInfoLabel, textView_AdditionalInfo, tvAdditionalInfo2,tvProductSupportSerialNo, textViewSystemType, textView_System_PredictabilityLabel;
        /**
         * Plain TextView rather than MyTextView_Roboto_Regular. The field type only needs to be a
         * superclass of the laid-out view.
         */
        TextView textView_System_Predictability, tvOdoMeterLabel, tvRo, tvRoTag;
        /**
         * Declared as EditText, so the header holds an editable miles field rather than a
         * read-only value.
         */
        EditText textView_ODO_Meter, editTextMiles;
        LinearLayout linearLayout_FCA_Details, linearLayout_Vehile_Info, llRo, llRoTag;
        MyTextView_Roboto_Regular textView_TransmissionFamilyType;
        LinearLayout linearLayoutFix, linearLayoutPartsUsed, linearLayoutSpecialToolsUsed, linearLayoutTimeToFix,
                linearLayoutDifficultyLevel;
        MyTextView_Roboto_Regular textView_Parts_Used, textView_SpecialToolsUsed, textView_TimeToFix,
                textViewThreadDetailDifficultyLevel;
        private LinearLayout linearLayoutSharedFix;
        ImageView imageViewEditThread, imageViewOnlineStatusUpdate;
        LinearLayout llProductComponents;
        View view_ProductComponents;
        TextView tvProductComponents;
        LinearLayout llTags;
        RecyclerView rvTags;

        /**
         * All lookups run against the passed view, so it must be inflated from the layout that
         * declares these ids. An id that is absent yields null, and that field stays null until
         * first use. A view whose class differs from its cast throws ClassCastException here, at
         * holder creation.
         */
        HeaderViewHolder(View view) {
            super(view);
            linearLayout_Scantool_Info = (LinearLayout) view.findViewById(R.id.linearLayout_Scantool_Info);
            linearLayout_European_2 = (LinearLayout) view.findViewById(R.id.linearLayout_European_2);
            linearLayout_European_3 = (LinearLayout) view.findViewById(R.id.linearLayout_European_3);
            linearLayout_ECU_Supplier = (LinearLayout) view.findViewById(R.id.linearLayout_ECU_Supplier);
            linearLayout_ECU_MFG_Date = (LinearLayout) view.findViewById(R.id.linearLayout_ECU_MFG_Date);
            linearLayout_Coding_Indexing = (LinearLayout) view.findViewById(R.id.linearLayout_Coding_Indexing);
            linearLayout_ECU_Programming = (LinearLayout) view.findViewById(R.id.linearLayout_ECU_Programming);
            linearLayout_WorkShop_Code = (LinearLayout) view.findViewById(R.id.linearLayout_WorkShop_Code);
            linearLayout_Software = (LinearLayout) view.findViewById(R.id.linearLayout_Software);
            linearLayout_HardWare = (LinearLayout) view.findViewById(R.id.linearLayout_HardWare);
            llInterfaceDevice = (LinearLayout) view.findViewById(R.id.llInterfaceDevice);
            llProgrammingSoftware = (LinearLayout) view.findViewById(R.id.llProgrammingSoftware);
            llProgrammingSoftwareVersion = (LinearLayout) view.findViewById(R.id.llProgrammingSoftwareVersion);
            llLaptopOs = (LinearLayout) view.findViewById(R.id.llLaptopOs);
            llVciSerialNo = (LinearLayout) view.findViewById(R.id.llVciSerialNo);
            llFamiliarTool = (LinearLayout) view.findViewById(R.id.llFamiliarTool);
            textView_HardWare = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_HardWare);
            textView_Software = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Software);
            textView_WorkShop_Code = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_WorkShop_Code);
            textView_ECU_Programming = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_ECU_Programming);
            textView_Coding_Indexing = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Coding_Indexing);
            textView_ECU_MFG_Date = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_ECU_MFG_Date);
            textview_ECU_Supplier = (MyTextView_Roboto_Regular) view.findViewById(R.id.textview_ECU_Supplier);
            tvInterfaceDevice = (MyTextView_Roboto_Regular) view.findViewById(R.id.tvInterfaceDevice);
            tvProgrammingSoftware = (MyTextView_Roboto_Regular) view.findViewById(R.id.tvProgrammingSoftware);
            tvProgrammingSoftwareVersion = (MyTextView_Roboto_Regular) view.findViewById(R.id.tvProgrammingSoftwareVersion);
            tvLaptopOs = (MyTextView_Roboto_Regular) view.findViewById(R.id.tvLaptopOs);
            tvVciSerialNo = (MyTextView_Roboto_Regular) view.findViewById(R.id.tvVciSerialNo);
            tvFamiliarTool = (MyTextView_Roboto_Regular) view.findViewById(R.id.tvFamiliarTool);
            linearLayout_ECU_Name = (LinearLayout) view.findViewById(R.id.linearLayout_ECU_Name);
            linearLayout_Calibration_Id = (LinearLayout) view.findViewById(R.id.linearLayout_Calibration_Id);
            linearLayout_ProgrammingVoltage = (LinearLayout) view.findViewById(R.id.linearLayout_ProgrammingVoltage);
            linearLayout_Procedure_Attempt = (LinearLayout) view.findViewById(R.id.linearLayout_Procedure_Attempt);
            textView_ECU_Name = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_ECU_Name);
            textView_Calibration_Id = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Calibration_Id);
            // The resource id is spelled textView_Programmaing_Voltage and does not match the
            // field name. Search by the id when tracing this view in the layout.
            textView_Programming_Voltage = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Programmaing_Voltage);
            textView_Procedure_Attempt = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Procedure_Attempt);
            // Two ids use "_Scan_Tool_1"/"_Scan_Tool_2" and the third "Scan_Tool3". Each must be
            // written exactly as declared.
            linearLayout_Scan_Tool1 = (LinearLayout) view.findViewById(R.id.linearLayout_Scan_Tool_1);
            linearLayout_Scan_Tool2 = (LinearLayout) view.findViewById(R.id.linearLayout_Scan_Tool_2);
            linearLayout_Scan_Tool3 = (LinearLayout) view.findViewById(R.id.linearLayout_Scan_Tool3);
            // This field is bound to textView_Type_Of_Scanner, and the two fields below to
            // differently named ids. Match by the ids, not by the field names.
            textView_Auto_Land_Scanner = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Type_Of_Scanner);
            textView_Scanner_Sw_Version = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Scanner_Version);
            textView_Is_Scan = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_ISCAN_View);
            // The Field1 to Field4 layouts and text views are bound to the "Extra" ids.
            linearLayout_Field1 = (LinearLayout) view.findViewById(R.id.linearLayout_Extra_1);
            linearLayout_Field2 = (LinearLayout) view.findViewById(R.id.linearLayout_Extra_2);
            linearLayout_Field3 = (LinearLayout) view.findViewById(R.id.linearLayout_Extra_3);
            linearLayout_Field4 = (LinearLayout) view.findViewById(R.id.linearLayout_Extra_4);
            textView_Field_1 = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Extra_Field1);
            textView_Field_2 = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Extra_Field2);
            textView_Field_3 = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Extra_Field3);
            textView_Field_4 = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Extra_Field4);
            textViewDiagnosticQuestion = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Diagnostic_Question);
            // Field and id names disagree (textView vs editText_). The cast decides, so the view
            // under editText_Diagnostic_Value must be a MyTextView_Roboto_Regular.
            textView_DiagnosticValue = (MyTextView_Roboto_Regular) view.findViewById(R.id.editText_Diagnostic_Value);
            textView_Customer_Template = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Customer_Template);
            // Same as the diagnostic value: the view under editText_Customer_Concern must be a
            // MyTextView_Roboto_Regular, despite its id name.
            textViewCustomer_Concern = (MyTextView_Roboto_Regular) view.findViewById(R.id.editText_Customer_Concern);
            llHelpType = (LinearLayout) view.findViewById(R.id.llHelpType);
            rlWorkOrder = (RelativeLayout) view.findViewById(R.id.thread_detail_header_rl_workOrder);
            llTechnician = (LinearLayout) view.findViewById(R.id.thread_detail_header_ll_technician);
            rlTechnicianPhone = (RelativeLayout) view.findViewById(R.id.thread_detail_header_rl_technicianPhone);
            llSupportTeam = (LinearLayout) view.findViewById(R.id.llSupportTeam);
            llProductCoordinator = (LinearLayout) view.findViewById(R.id.llProductCoordinator);
            llTerritoryManager = (LinearLayout) view.findViewById(R.id.llTerritoryManager);
            textView_Help_Type = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Help_Type);
            tvWorkOrder = (MyTextView_Roboto_Regular) view.findViewById(R.id.thread_detail_header_tv_workOrder);
            tvTechnicianName = (MyTextView_Roboto_Regular) view.findViewById(R.id.thread_detail_header_tv_technicianName);
            tvTechnicianPhone = (MyTextView_Roboto_Regular) view.findViewById(R.id.thread_detail_header_tv_technicianPhone);
            llVehicleInfo = (LinearLayout) view.findViewById(R.id.llVehicleInfo);
            linearLayout_VinNo = (LinearLayout) view.findViewById(R.id.linearLayout_VinNo);
            // The id uses "linearLayoutProduction_Month", unlike the field name.
            linearLayout_ProductionMonth = (LinearLayout) view.findViewById(R.id.linearLayoutProduction_Month);
            linearLayout_Odometer = (LinearLayout) view.findViewById(R.id.linearLayout_Odometer);
            linearLayoutEngine_Variant = (LinearLayout) view.findViewById(R.id.linearLayout_Engine_Variant);
            linearLayout_AspirationVariant = (LinearLayout) view.findViewById(R.id.linearLayout_Aspiration_Variant);
            linearLayout_FinalDrive = (LinearLayout) view.findViewById(R.id.linearLayout_Final_Drive);
            linearLayout_Additional_Info = (LinearLayout) view.findViewById(R.id.linearLayout_Additional_Info);
            llAdditionalInfo2 = (LinearLayout) view.findViewById(R.id.llAdditionalInfo2);
            llProductSupportSerialNo = (LinearLayout) view.findViewById(R.id.llProductSupportSerialNo);
            linearLayout_TransmissionFamilyType = (LinearLayout) view.findViewById(R.id.linearLayout_TransmissionFamilyType);
            linearLayoutSystemTypes = (LinearLayout) view.findViewById(R.id.linearLayout_System_Types);
            linearLayoutSystemPredictabiliy = (LinearLayout) view.findViewById(R.id.linearLayout_System_Predictability);
            // The short field names llRo and llRoTag are bound to linearLayout_ro and
            // linearLayout_ro_tag. The text views follow the same pairing in tvRo and tvRoTag.
            llRo = (LinearLayout) view.findViewById(R.id.linearLayout_ro);
            llRoTag = (LinearLayout) view.findViewById(R.id.linearLayout_ro_tag);
            linearLayout_FCA_Details = (LinearLayout) view.findViewById(R.id.linearLayout_FCA_Details);
            textView_VinNumberLabel = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Vin_Number_label);
            textView_VinNumber = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Vin_Number);
            textView_ProductionMonthLabel = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_ProductionMonth_label);
            textView_ProductionMonth = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_ProductionMonth);
            tvOdoMeterLabel = (TextView) view.findViewById(R.id.tvOdoMeterLabel);
            // Cast to EditText, so this odometer view must be an EditText in the layout, not a
            // text view.
            textView_ODO_Meter = (EditText) view.findViewById(R.id.textViewODO_Meter);
            editTextMiles = (EditText) view.findViewById(R.id.editText_Miles);
            textViewEngine = (MyTextView_Roboto_Regular) view.findViewById(R.id.textViewEngine);
            textView_Aspiration = (MyTextView_Roboto_Regular) view.findViewById(R.id.textViewAspiration);
            textView_FinalDrive = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_FinalDrive);
            tvAdditionalInfoLabel = (MyTextView_Roboto_Regular) view.findViewById(R.id.tvAdditionalInfoLabel);
            textView_AdditionalInfo = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_Additional_information);
            tvAdditionalInfo2 = (MyTextView_Roboto_Regular) view.findViewById(R.id.tvAdditionalInfo2);
            tvProductSupportSerialNo = (MyTextView_Roboto_Regular) view.findViewById(R.id.tvProductSupportSerialNo);
            textViewSystemType = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_SystemTypes);
            textView_System_PredictabilityLabel = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_System_Predictability_label);
            // The label is cast to MyTextView_Roboto_Regular, but the value only to TextView. The
            // two views in the layout may be of different classes.
            textView_System_Predictability = (TextView) view.findViewById(R.id.textView_System_Predictability);
            tvRo = (TextView) view.findViewById(R.id.textView_ro);
            tvRoTag = (TextView) view.findViewById(R.id.textView_ro_tag);
            linearLayout_Vehile_Info = (LinearLayout) view.findViewById(R.id.linearLayout_Vehile_Info);
            textView_TransmissionFamilyType = (MyTextView_Roboto_Regular) view.findViewById(R.id.textView_TransmissionFamilyType);
            linearLayoutFix = (LinearLayout) view.findViewById(R.id.linearLayout_Shared_Fix);
            linearLayoutPartsUsed = (LinearLayout) view.findViewById(R.id.linearLayoutPartsUsed);
            linearLayoutSpecialToolsUsed = (LinearLayout) view.findViewById(R.id.linearLayoutSpecialToolsUsed);
            linearLayoutTimeToFix = (LinearLayout) view.findViewById(R.id.linearLayoutTimetoFix);
            linearLayoutDifficultyLevel = (LinearLayout) view.findViewById(R.id.linearLayoutDifficultyLevel);
            // linearLayoutFix is bound to linearLayout_Shared_Fix, while linearLayoutSharedFix is
            // bound to layoutSharedFixItem. The names cross over, so the two are easy to swap.
            linearLayoutSharedFix = (LinearLayout) view.findViewById(R.id.layoutSharedFixItem);
            textViewProblem = (TextView) view.findViewById(R.id.textViewProblem);
            textView_Problem_fix = (TextView) view.findViewById(R.id.textViewProblemFix);
            textView_Parts_Used = (MyTextView_Roboto_Regular) view.findViewById(R.id.textViewPartsUsed);
            textView_SpecialToolsUsed = (MyTextView_Roboto_Regular) view.findViewById(R.id.textViewSpecialToolsUsed);
            textView_TimeToFix = (MyTextView_Roboto_Regular) view.findViewById(R.id.textViewTimeToFix);
            textViewThreadDetailDifficultyLevel = (MyTextView_Roboto_Regular) view.findViewById(R.id.textViewThreadDetailDifficultyLevel);
            image = (ImageView) view.findViewById(R.id.image);
            badge_image = (ImageView) view.findViewById(R.id.badge_image);
            model_make_image = (ImageView) view.findViewById(R.id.model_make_image);
            model_name_image = (ImageView) view.findViewById(R.id.model_name_image);
            header_image = (ImageView) view.findViewById(R.id.header_image);
            userName = (MyTextView_Roboto_Regular) view.findViewById(R.id.user_name);
            badgestatus = (MyTextView_Roboto_Regular) view.findViewById(R.id.badgestatus);
            tvPostedFrom = (TextView) view.findViewById(R.id.item_thread_detail_tv_postedFrom);
            data_time = (MyTextView_Roboto_Regular) view.findViewById(R.id.data_time);
            model_make = (MyTextView_Roboto_Regular) view.findViewById(R.id.model_make);
            model_name = (MyTextView_Roboto_Regular) view.findViewById(R.id.model_name);
            model_year = (MyTextView_Roboto_Regular) view.findViewById(R.id.model_year);
            tvAdditionalData = (MyTextView_Roboto_Regular) view.findViewById(R.id.item_thread_detail_header_tv_additional_data);
            // thread_title must be assigned before the listener below is attached. The lambda
            // reads the field when pressed, not when it is created.
            thread_title = (MyTextView_Roboto_Regular) view.findViewById(R.id.thread_title);
            // A long press on the title offers to copy its text
            thread_title.setOnLongClickListener(view1 -> {
                // The SpannedString copies the title's text and spans at the moment of the press.
                // The menu gets that snapshot, not a live reference to the view's text.
                ThreadDetailsFragment.this.showCopyMenu(thread_title, new SpannedString(thread_title.getText()));
                // Returning true consumes the long press, so no regular click is delivered after
                // it.
                return true;
            });
            // The id says web view, but the cast is to TextView, so the view under
            // content_web_view in the header layout must be a TextView. A WebView there would
            // throw ClassCastException when the holder is built.
            content = (TextView) view.findViewById(R.id.content_web_view);
            header_ll = (LinearLayout) view.findViewById(R.id.header_ll);
            model_parent = (RelativeLayout) view.findViewById(R.id.model_parent);
            linearLayoutCurrentDTC = (LinearLayout) view.findViewById(R.id.linearLayoutCurrentDTC);
            linearLayout_History_DTC = (LinearLayout) view.findViewById(R.id.linearLayoutHistoryDTC);
            llRepairHistory = (LinearLayout) view.findViewById(R.id.llRepairHistory);
            tvRepairHistory = (TextView) view.findViewById(R.id.tvRepairHistory);
            imageViewEditThread = (ImageView) view.findViewById(R.id.imageViewEditThread);
            textView_Thread_detail_edited = (TextView) view.findViewById(R.id.textViewEditTextThreadDetailEditted);
            escalationDaysTextView = (TextView) view.findViewById(R.id.escalation_days);
            imageViewOnlineStatusUpdate = (ImageView) view.findViewById(R.id.imageViewOnlineStatusUpdate);
            llProductComponents = (LinearLayout) view.findViewById(R.id.llProductComponents);
            // Kept as a plain View with no cast, so any view class is accepted under this id.
            view_ProductComponents = view.findViewById(R.id.view_ProductComponents);
            tvProductComponents = (TextView) view.findViewById(R.id.tvProductComponents);
            llTags = (LinearLayout) view.findViewById(R.id.thread_detail_header_ll_tags);
            // A RecyclerView nested inside the header row of the outer list.
            rvTags = (RecyclerView) view.findViewById(R.id.thread_detail_header_rv_tags);
            llLinkContent = (LinearLayout) view.findViewById(R.id.thread_detail_header_ll_link_content);
            progBarLink = (ProgressBar) view.findViewById(R.id.thread_detail_progressBar_link_content);
        }
    }

    // Section listing a thread's attachments: images, videos, audio, documents and link previews.
    /**
     * The header shows either the thread itself or one reply, chosen by the thread's tag. The
     * thread and domainId fields must be set before binding, since both are read unguarded.
     */
    /**
     * Section for one thread or reply. Binding its footer sets counters, the fix bulb, the reply
     * bar and the action handlers on every bind.
     */
    class MovieSection extends StatelessSection {
        /**
         * While true, the "thread" and last-post branches leave the reply bar as it is. The
         * fallback branch hides it regardless.
         */
        final ThreadDetailsFragment fragment = ThreadDetailsFragment.this;
        boolean isBottomLayoutClicked = false;
        String treadId;
        String mUserId;
        String domainId;
        String mpostId;
        String mTag;
        com.misarel.mahleforum.model.response.thread.Thread thread;
        List<ItemList> list;

        /**
         * The thread's ids and tag are copied once here. Every item's click handler in this
         * section reads these copies.
         */
        MovieSection(String title, com.misarel.mahleforum.model.response.thread.Thread thread1, List<ItemList> list1) {
            super(new SectionParameters.Builder(R.layout.item_thread_details)
                    .headerResourceId(R.layout.item_thread_details_header)
                    .footerResourceId(R.layout.item_thread_details_footer)
                    .build());

            thread = thread1;
            list = list1;
            treadId = thread.getThreadId();
            mUserId = thread.getUserId();
            domainId = thread.getDomainId();
            mpostId = thread.getPostId();
            mTag = thread.getTag();
        }

        @Override
        public int getContentItemsTotal() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The flag decides which of three layouts is visible. Flags 1 and 2 use the
            // thread-details layout, 3 to 5 the file view, and 6 the link content. Each branch
            // sets all three layouts because the holder may have been bound to another flag
            // before.
            int mFlageId = list.get(position).getFlagId();

            String mLinkUrl = list.get(position).getLinkUrl();
            String linkCaption = list.get(position).getLinkCaption();
            String posterImage = list.get(position).getPosterImage();
            String thumbImageUrl = list.get(position).getThumbFilePath();
            String imageFullUrl = list.get(position).getFilePath();
            String imageFileId = list.get(position).getFileId();
            String imageFileSize = list.get(position).getFileSize();
            String imageFileName = list.get(position).getOriginal_Name();

            itemHolder.rootView.setTag(mFlageId);
            if (mFlageId == 6) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.GONE);
                itemHolder.relativeLayoutFileView.setVisibility(View.GONE);
                itemHolder.rlLinkContent.setVisibility(View.VISIBLE);

                setCaptionVal(linkCaption, itemHolder.tvLinkCaptionName);
                String mMessage = list.get(position).getLinkUrl();

                String mContent = DeviceUtil.extractUrls(mMessage);

                // The preview is fetched only while the container holds its single starting child.
                // postMethod adds the preview at index 0, so later binds of the same holder skip
                // the network fetch.
                if (itemHolder.llLinkContent.getChildCount() == 1)
                    updateLinkContent(itemHolder.llLinkContent, itemHolder.progBarLink, mContent);
            }

            if (mFlageId == 1) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.VISIBLE);
                itemHolder.relativeLayoutFileView.setVisibility(View.GONE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);
                if (!DeviceUtil.isEmptyString(imageFullUrl)) {
                    itemHolder.image_vedio_play1.setVisibility(View.GONE);
                    itemHolder.image1.setVisibility(View.VISIBLE);

                    // An empty caption falls back to "Image" for flag 1, where the other flags use
                    // setCaptionVal's "Link".
                    if (!linkCaption.equalsIgnoreCase("")) {
                        itemHolder.textItem.setText(linkCaption);
                    } else {
                        itemHolder.textItem.setText("Image");

                    }

                    loadImageUrl(context, thumbImageUrl, itemHolder.image1, mFlageId);
                }
            }
            if (mFlageId == 2) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.VISIBLE);
                itemHolder.relativeLayoutFileView.setVisibility(View.GONE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);

                // Flag 2 shows the play overlay over the thumbnail. Flag 1 hides it.
                itemHolder.image_vedio_play1.setVisibility(View.VISIBLE);
                itemHolder.image1.setVisibility(View.VISIBLE);

                setCaptionVal(linkCaption, itemHolder.textItem);

                String url_new = "";

                // indexOf finds the first dot, but the cut is made at the last dot, so
                // "a.b/clip.mp4" keeps "a.b/clip".
                if (imageFullUrl.indexOf(".") > 0) {
                    String str = imageFullUrl;
                    // Builds the video thumbnail address from the file URL, e.g. "/v/clip.mp4"
                    // becomes "/v/clip-thumb-00001.png". A URL with no dot, or whose first dot is
                    // at index 0, leaves url_new empty.
                    url_new = str.substring(0, str.lastIndexOf(".")) + "-thumb-00001.png";
                }
                try {
                    loadImageUrl(context, url_new, itemHolder.image1, mFlageId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mFlageId == 3) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.GONE);
                itemHolder.relativeLayoutFileView.setVisibility(View.VISIBLE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);
                itemHolder.textViewThreadName.setText(imageFileName);
                itemHolder.textViewThreadSize.setText(MahleApplication.getFileSize(Long.parseLong(imageFileSize)));
                setCaptionVal(linkCaption, itemHolder.textViewCaptionName);
                if (!DeviceUtil.isEmptyString(posterImage)) {
                    try {
                        Picasso.get().load(posterImage).fit().noFade().error(R.drawable.ic_audio_108).into(itemHolder.imageViewDoc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    itemHolder.image_vedio_play1.setVisibility(View.GONE);
                    itemHolder.image1.setVisibility(View.VISIBLE);
                    setCaptionVal(linkCaption, itemHolder.textViewCaptionName);
                    try {
                        Picasso.get().load(R.drawable.ic_audio_108).fit().centerCrop().noFade().into(itemHolder.imageViewDoc);
                        // The 120-pixel audio thumbnail size applies only when the section lists
                        // more than one item.
                        if (list.size() > 1) {
                            resizeImage(itemHolder.image1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mFlageId == 4) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.GONE);
                itemHolder.relativeLayoutFileView.setVisibility(View.VISIBLE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);
                itemHolder.image_vedio_play1.setVisibility(View.GONE);
                setCaptionVal(linkCaption, itemHolder.textViewCaptionName);
                itemHolder.textViewThreadName.setText(imageFileName);
                itemHolder.textViewThreadSize.setText(MahleApplication.getFileSize(Long.parseLong(imageFileSize)));
                if (!DeviceUtil.isEmptyString(posterImage)) {
                    itemHolder.image1.setVisibility(View.VISIBLE);
                    try {
                        updateDocumentIcon(itemHolder.imageViewDoc, imageFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        updateDocumentIcon(itemHolder.imageViewDoc, imageFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mFlageId == 5) {
                itemHolder.relativeLayout_Thread_Details.setVisibility(View.GONE);
                itemHolder.relativeLayoutFileView.setVisibility(View.VISIBLE);
                itemHolder.rlLinkContent.setVisibility(View.GONE);
                setCaptionVal(linkCaption, itemHolder.textViewCaptionName);
                itemHolder.image_vedio_play1.setVisibility(View.GONE);
                itemHolder.textViewThreadName.setText(imageFileName);
                itemHolder.textViewThreadSize.setText(MahleApplication.getFileSize(Long.parseLong(imageFileSize)));
                if (!DeviceUtil.isEmptyString(posterImage)) {
                    itemHolder.image1.setVisibility(View.VISIBLE);
                    try {
                        updateDocumentIcon(itemHolder.imageViewDoc, imageFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        updateDocumentIcon(itemHolder.imageViewDoc, imageFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            itemHolder.rootView.setOnClickListener(view -> {
                try {
                    if (context != null) {
                        isAttachmentClicked = true;
                        ImageZoom myClass = new ImageZoom();
                        myClass.setmThreadId(treadId);
                        myClass.setmuserid(mUserId);
                        myClass.setmPostId(mpostId);
                        myClass.setmdomainid(domainId);
                        myClass.setmFlageId(mFlageId);
                        myClass.setmTAG(mTag);

                        // Routes the tap. Flags 4 and 5 open a tif file externally or otherwise go
                        // to WebViewActivity. Every other flag checks tif first, then the link
                        // handling for flag 6, and otherwise the zoom screen.
                        if (mFlageId != 4 && mFlageId != 5) {
                            String extension = "";
                            if (imageFullUrl != null) {
                                // The extension is the text after the last dot and is compared
                                // ignoring case, so "scan.TIF" gives "TIF". With no dot the whole
                                // URL is compared.
                                extension = imageFullUrl.substring(imageFullUrl.lastIndexOf(".") + 1);
                            }
                            if (extension.equalsIgnoreCase("tif")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    Uri uri = Uri.parse(imageFullUrl);
                                    intent.setData(uri);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (mFlageId == 6) {

                                // Links without "resource_id" open in an outside viewer. Links
                                // with it open TechDataDetailsFragment inside MainActivity.
                                if (!mLinkUrl.contains("resource_id")) {

                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        Uri uri = Uri.parse(mLinkUrl);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // The resource id is the text after the last '=', e.g.
                                    // "...?resource_id=512" gives "512". With no '=', lastIndexOf
                                    // returns -1 and the whole URL is used.
                                    String resource_clicked_id = mLinkUrl.substring(mLinkUrl.lastIndexOf("=") + 1);
                                    Tech_Data_Detail_Page_Call tech_data_detail_page_call = new Tech_Data_Detail_Page_Call();
                                    tech_data_detail_page_call.setResourceId(resource_clicked_id);
                                    tech_data_detail_page_call.setCurrentTechDataType("");
                                    // The event is posted sticky before the fragment switch.
                                    // TechDataDetailsFragment is created after the post and can
                                    // still receive it when it registers with EventBus.
                                    MahleApplication.activityResumed();
                                    EventBus.getDefault().postSticky(tech_data_detail_page_call);
                                    ((MainActivity) context).switchFragment(TechDataDetailsFragment.newInstance(), true, true);
                                }

                            } else {
                                isThreadDetailImageZoom = true;
                                Intent intent = new Intent(context, ThreadDetailsImageZoomFragment.class);
                                intent.putExtra("GTS", false);
                                intent.putExtra("KEY_CHAT", false);
                                intent.putExtra("KEY_CHAT_IMAGE", false);
                                intent.putExtra("MyClass", myClass);
                                // "fileId" carries the item's position in this section, not the
                                // file id.
                                intent.putExtra("fileId", position);
                                intent.putExtra("KEY_DOC_CONTENT_ID", "2");
                                context.startActivity(intent);
                            }

                        } else if (imageFullUrl.substring(imageFullUrl.lastIndexOf(".") + 1).equalsIgnoreCase("tif")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(imageFullUrl);
                                intent.setData(uri);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Intent myIntent = new Intent(context, WebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("webUrl", imageFullUrl);
                            bundle.putString("KEY_DOC_FILE_SIZE", imageFileSize);
                            bundle.putString("KEY_DOC_CONTENT_ID", "2");
                            // KEY_DOC_ITEM_ID takes the fragment's threadId field. The zoom
                            // screen's ImageZoom takes the section's treadId from the thread
                            // instead.
                            bundle.putString("KEY_DOC_ITEM_ID", threadId);
                            bundle.putString("KEY_DOC_ATTACHMENT_ID", imageFileId);
                            bundle.putString("KEY_DOC_FILE_CAPTION", linkCaption);
                            bundle.putString("KEY_DOC_FILE_NAME", imageFileName);

                            myIntent.putExtras(bundle);
                            context.startActivity(myIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        private void updateLinkContent(LinearLayout llLinkContent, ProgressBar progBarLink, String mContent) {

            textCrawler = new TextCrawler();
            textCrawler.makePreview(new LinkPreviewCallback() {
                @Override
                public void onPre() {
                    progBarLink.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPos(SourceContent sourceContent, boolean b) {

                    final String imageUrl;
                    // Uses an empty image URL when the callback's flag is set, when there is no
                    // final URL, or when the page yields no images. postMethod then hides the
                    // image and widens the text block.
                    if (b || sourceContent.getFinalUrl().equals("") || sourceContent.getImages().size() <= 0) {
                        imageUrl = "";
                    } else {
                        imageUrl = sourceContent.getImages().get(0);
                    }
                    postMethod(llLinkContent, progBarLink, mContent, sourceContent, imageUrl);


                }
            }, mContent);

        }


        private void postMethod(LinearLayout llLinkContent, ProgressBar progBarLink, final String postTxtContent, SourceContent src_content, String imageUrl) {
            // The preview result arrives after the network fetch. If the fragment is no longer
            // added, the result is dropped, because getLayoutInflater and startActivity need an
            // attached fragment.
            if (isAdded() && getActivity() != null) {

                // With a null parent, the layout params on the XML root are ignored. addView then
                // applies the container's default params.
                View view = getLayoutInflater().inflate(R.layout.item_link_content, null);
                LinearLayout info_wrap = (LinearLayout) view.findViewById(R.id.info_wrap);
                TextView post_content = (TextView) view.findViewById(R.id.post_content);
                final ImageView image_post = (ImageView) view.findViewById(R.id.image_post);
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView url = (TextView) view.findViewById(R.id.url);
                TextView description = (TextView) view.findViewById(R.id.description);


                post_content.setText(TextCrawler.extendedTrim(postTxtContent));
                if (imageUrl == null || imageUrl.equalsIgnoreCase("") || imageUrl.length() <= 0) {
                    showHideImage(image_post, info_wrap, false);
                } else {

                    Glide.with(context).load(imageUrl).into(image_post);
                }

                if (!src_content.getTitle().equals("")) {
                    title.setText(src_content.getTitle());
                } else {
                    title.setVisibility(View.GONE);
                }

                if (!src_content.getDescription().equals("")) {
                    description.setText(src_content.getDescription());
                } else {
                    description.setVisibility(View.GONE);
                }

                url.setText(src_content.getCannonicalUrl());
                final String currentUrlLocal = src_content.getFinalUrl();

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(currentUrlLocal);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Index 0 puts the preview ahead of the container's existing child. This added
                // child is what makes the count check in onBindItemViewHolder stop further
                // fetches.
                llLinkContent.addView(view, 0);

                progBarLink.setVisibility(View.GONE);
            }
        }

        /**
         * Width 0 lets the weight alone set the info block's width. Hiding the image raises its
         * weight from 2 to 3 so the text fills the freed space.
         */
        private void showHideImage(View view, View info_wrap, boolean isVisible) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
                info_wrap.setPadding(5, 5, 5, 5);
                info_wrap.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f));
            } else {
                view.setVisibility(View.GONE);
                info_wrap.setPadding(5, 5, 5, 5);
                info_wrap.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f));
            }
        }

        /**
         * Flag 2 gets the video placeholder and every other flag the image placeholder. The same
         * drawable serves as placeholder and error image.
         */
        private void loadImageUrl(Context context, String imageUrl, ImageView imageViewProfile, int type) {
            int defaultDrawable;
            defaultDrawable = R.drawable.image_thumb;
            if (type == 2) {
                defaultDrawable = R.drawable.video_thumb;
            }
            try {
                // CenterCrop runs before the rounding, so the 20-pixel corners are cut on the
                // cropped image. Any exception while starting the load is ignored.
                RequestOptions options = new RequestOptions()
                        .placeholder(defaultDrawable)
                        .error(defaultDrawable)
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));
                Glide.with(context)
                        .load(imageUrl)
                        .apply(options)
                        .into(imageViewProfile);
            } catch (Exception e) {

            }
        }

        /**
         * Renders HTML into the view and adds a long-press copy menu that consumes the long press.
         * Empty content leaves the view's text and listeners as they were.
         */
        private void updateHtmlTextContent(TextView tvContent, String content) {
            if (!DeviceUtil.isEmptyString(content)) {
                Spanned spanned;
                // The flags overload exists only from API 24. Older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY
                            | Html.FROM_HTML_MODE_COMPACT |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                    );
                } else {
                    spanned = Html.fromHtml(content);
                }

                tvContent.setText(spanned);
                tvContent.setOnLongClickListener(v -> {
                    showCopyMenu(tvContent, spanned);
                    return true;
                });

            }
        }

        /**
         * Picks an icon from the text after the last dot of the file name. A name with no dot
         * passes the whole name. Types 1 to 5 have their own icons, and empty names or any other
         * type get the generic icon.
         */
        private void updateDocumentIcon(ImageView imageView, String fileName) {
            try {
                if (DeviceUtil.isEmptyString(fileName)) {
                    Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
                } else {
                    String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                    int res_Type = DeviceUtil.getFileExtensionType(ext);
                    if (res_Type == 1) {
                        Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(imageView);
                    } else if (res_Type == 2) {
                        Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(imageView);
                    } else if (res_Type == 3) {
                        Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(imageView);
                    } else if (res_Type == 4) {
                        Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(imageView);
                    } else if (res_Type == 5) {
                        Picasso.get().load(R.drawable.ic_tiff_preview).fit().centerInside().noFade().into(imageView);
                    } else {
                        Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Captions are trimmed. A missing or empty caption shows "Link" for every flag that calls
         * this.
         */
        private void setCaptionVal(String string, TextView textView) {
            if (!DeviceUtil.isEmptyString(string)) {
                textView.setText(string.trim());
            } else {
                textView.setText("Link");
            }
        }

        /**
         * Layout params are in pixels, so the 120 by 120 size is not scaled for screen density.
         */
        private void resizeImage(ImageView image) {
            image.requestLayout();
            image.getLayoutParams().height = 120;
            image.getLayoutParams().width = 120;
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            String userName = thread.getUserName();
            String profileUrl = thread.getProfileImage();
            String threadBadgeStatus = thread.getBadgeStatus();
            try {
                // For a summit fix, the dealer name replaces the badge text. The technician's name
                // and image replace the poster's only when a technician with a non-empty id is
                // present. Without one, the poster's name and image stay but the badge still
                // changes.
                if (thread.getSummitFix() != null && thread.getSummitFix() == 1) {
                    threadBadgeStatus = thread.getDealerName();
                    Technician technician = thread.getTechnician();
                    if (technician != null && !DeviceUtil.isEmptyString(technician.getId())) {
                        // Cached here so the profile tap handler can pass the technician id. It
                        // keeps the last value set by any summit-fix bind.
                        mTechnicianId = technician.getId();
                        userName = technician.getName();
                        profileUrl = technician.getProfileImg();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Availability "0", "1" and "2" map to offline, online and inactive. An empty or other
            // value leaves the icon set by an earlier bind of this holder.
            String availability = thread.getAvailability();
            if (!DeviceUtil.isEmptyString(availability)) {
                if (availability.equalsIgnoreCase("0")) {
                    headerViewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_offline);
                } else if (availability.equalsIgnoreCase("1")) {
                    headerViewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_online);
                } else if (availability.equalsIgnoreCase("2")) {
                    headerViewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_inactive);
                }
            }
            // The profile image is loaded only for a non-empty URL; otherwise the image view keeps
            // its earlier content. Picasso errors are only printed.
            if (!DeviceUtil.isEmptyString(profileUrl)) {
                try {
                    Picasso.get().load(profileUrl).fit().centerCrop().noFade().transform(new CircleTransform()).into(headerViewHolder.image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            headerViewHolder.userName.setText(userName);
            // This is cleared explicitly so a reused holder does not show another post's origin.
            if (!DeviceUtil.isEmptyString(thread.getPostedFrom())) {
                headerViewHolder.tvPostedFrom.setText(thread.getPostedFrom());
            } else {
                headerViewHolder.tvPostedFrom.setText("");
            }
            headerViewHolder.data_time.setText(DeviceUtil.convertToCurrentTimeZone(thread.getCreatedOnNew()));
            headerViewHolder.badgestatus.setText(threadBadgeStatus);
            // Domain "5" hides the badge text and image. Nothing in this method makes them visible
            // again.
            if (domainId.equalsIgnoreCase("5")) {
                headerViewHolder.badgestatus.setVisibility(View.GONE);
                headerViewHolder.badge_image.setVisibility(View.GONE);
            }
            // An edit flag of "1" marks the post as edited.
            if (thread.getEditUpdatedOnFlag().equalsIgnoreCase("1"))
                headerViewHolder.textView_Thread_detail_edited.setVisibility(View.VISIBLE);
            else headerViewHolder.textView_Thread_detail_edited.setVisibility(View.GONE);
            // Only the viewer's own posts get the domain-coloured header. A stored domain of "CBA"
            // picks the CBA colour; any other value, including the empty default, picks the FCA
            // colour. Everyone else's posts use the contributor colour.
            if (thread.getUserId().equalsIgnoreCase(mLoginedUserId)) {
                String brandType = UniversalPreferences.getInstance().get("_SharedDomain", "");
                int color;
                if (brandType.equals("CBA"))
                    color = R.color.color_cba_header;
                else
                    color = R.color.color_fca_header;
                headerViewHolder.header_ll.setBackgroundColor(context.getResources().getColor(color));
            } else {
                headerViewHolder.header_ll.setBackgroundColor(context.getResources().getColor(R.color.contributor_color_code));
            }

            // The content is Java-unescaped before HTML rendering. For example, a backslash
            // followed by n in the stored text becomes a real line break.
            String content = StringEscapeUtils.unescapeJava(thread.getContent());
            updateHtmlTextContent(headerViewHolder.content, content);
            // Tags are hidden by default; only the domain type 2 thread branch shows them again.
            headerViewHolder.llTags.setVisibility(View.GONE);

            // Headers tagged "thread" get the full detail layout, and "replay" headers get the
            // reply layout. Any other tag skips both, so the layout stays as an earlier bind left
            // it.
            if (thread.getTag().equalsIgnoreCase("thread")) {
                // The vehicle image path is fetched once and then cached in mVehicleImagePath.
                // Every later thread-header bind reuses it without a network call.
                if (!DeviceUtil.isEmptyString(mVehicleImagePath)) {
                    updateHeaderImage(headerViewHolder.header_image, mVehicleImagePath);
                } else {
                    // Domain "4" asks the service interface directly and stores the body's getRes
                    // value. An unsuccessful response or a failure leaves the cache empty, so the
                    // next bind asks again.
                    if (domainId.equalsIgnoreCase("4")) {
                        iapiServiceInterface.postCategoriesSingleImage("dG9wZml4MTIz", thread.getModelMake(), thread.getModelName(), thread.getModelYear(), "", thread.getThreadType(), domainId, countryId).enqueue(new Callback<CategoriesImage>() {
                            @Override
                            public void onResponse(Call<CategoriesImage> call, Response<CategoriesImage> response) {
                                if (response.isSuccessful()) {
                                    mVehicleImagePath = response.body().getRes();
                                    updateHeaderImage(headerViewHolder.header_image, mVehicleImagePath);
                                }
                            }

                            @Override
                            public void onFailure(Call<CategoriesImage> call, Throwable t) {
                                t.printStackTrace();
                            }
                        });
                    } else {
                        // Other domains go through the presenter. The response must have status
                        // "Success" (any case) for the path to be cached. App version 2 reads
                        // "res"; any other version reads data.carimage.
                        threadDetailValuePresenterVehicle = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
                            @Override
                            public void success(Response<ResponseBody> postsListDTOResponse) {
                                try {
                                    if (postsListDTOResponse.isSuccessful()) {
                                        JSONObject vehicleImagePathJsonOBJ = new JSONObject(postsListDTOResponse.body().string());
                                        String status = vehicleImagePathJsonOBJ.getString("status");
                                        if (status.equalsIgnoreCase("Success")) {
                                            String imgVehicle;
                                            if (MahleApplication.appVersion == 2) {
                                                imgVehicle = vehicleImagePathJsonOBJ.getString("res");
                                            } else {
                                                imgVehicle = vehicleImagePathJsonOBJ.getJSONObject("data").getString("carimage");
                                            }
                                            mVehicleImagePath = imgVehicle;
                                        }
                                    }
                                    // The header image is updated even when the status is not
                                    // "Success", using whatever path is cached, which may be
                                    // empty. Parse errors are only logged.
                                    updateHeaderImage(headerViewHolder.header_image, mVehicleImagePath);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("Mahle", "onBindHeaderViewHolder Exception " + e);
                                }
                            }

                            @Override
                            public void failure(Throwable t) {
                                t.printStackTrace();
                            }
                        });
                        // Domain "52" sends the product type id in place of the thread type.
                        String prodTypesId = thread.getThreadType();
                        if (domainId.equalsIgnoreCase("52")) {
                            prodTypesId = thread.getProdTypesId();
                        }
                        if (DeviceUtil.isEmptyString(mVehicleImagePath))
                            threadDetailValuePresenterVehicle.getVehicleImage(thread.getModelMake(), thread.getModelName(), thread.getModelYear(), prodTypesId, domainId, MahleApplication.appVersion, mLoginedUserId, threadDetail.getProdTypesId(), countryId);
                    }
                }
                // The whole detail block runs only once per fragment instance, because
                // isThreadLoaded is set at its end. Later binds of the thread header skip it, so
                // these views keep what the first bind put there. The edit icon is hidden only
                // here, so a reply bind on the same holder can turn it on again.
                if (!isThreadLoaded) {
                    headerViewHolder.imageViewEditThread.setVisibility(View.GONE);
                    // Open threads count days from creation; closed threads count from their close
                    // date. For example, a thread closed 3 days ago shows "CLOSED 3 Days", a
                    // closed one at 0 shows "CLOSED SAME DAY", and an open one at 1 shows "OPEN 1
                    // Day". A negative count sets no text at all.
                    int differenceDays = DeviceUtil.getDaysSinceToday(thread.getCreatedOnNew());
                    String status = "OPEN";
                    if (thread.getCloseStatus().equalsIgnoreCase("1")) {
                        status = "CLOSED";
                        differenceDays = DeviceUtil.getDaysSinceToday(thread.getClose_date_new());
                    }
                    if (differenceDays == 0) {
                        if (thread.getCloseStatus().equalsIgnoreCase("1")) {
                            setEscalationView(headerViewHolder.escalationDaysTextView, status + " SAME DAY");
                        } else {
                            setEscalationView(headerViewHolder.escalationDaysTextView, status + " TODAY");
                        }
                    } else if (differenceDays == 1) {
                        setEscalationView(headerViewHolder.escalationDaysTextView, status + " 1 Day");
                    } else if (differenceDays > 1) {
                        setEscalationView(headerViewHolder.escalationDaysTextView, status + " " + differenceDays + " Days");
                    }
                    String headerTitle = StringEscapeUtils.unescapeJava(thread.getThreadTitle());
                    updateHtmlTextContent(headerViewHolder.thread_title, DeviceUtil.capitalizeFirstLetter(headerTitle));
                    headerViewHolder.thread_title.setVisibility(View.VISIBLE);
                    headerViewHolder.llLinkContent.setVisibility(View.GONE);

                    // Alternate field labels for domain type 2
                    if (domainType.equalsIgnoreCase("2")) {
                        headerViewHolder.textView_System_PredictabilityLabel.setText("Symptom/Failure mode");
                        headerViewHolder.textView_ProductionMonthLabel.setText("Date of Sale");
                        headerViewHolder.textView_VinNumberLabel.setText("Frame Number");
                    }
                    headerViewHolder.textView_Help_Type.setText(thread.getCbHelpType());

                    // Work order, technician and tags appear only for domain type 2. The
                    // technician row needs a technician with a non-empty id, and the phone row
                    // also needs a phone number.
                    if (domainType.equalsIgnoreCase("2")) {
                        if (!DeviceUtil.isEmptyString(thread.getWorkOrder())) {
                            headerViewHolder.tvWorkOrder.setText(thread.getWorkOrder());
                            headerViewHolder.rlWorkOrder.setVisibility(View.VISIBLE);
                        } else {
                            headerViewHolder.rlWorkOrder.setVisibility(View.GONE);
                        }

                        Technician technician = thread.getTechnician();
                        if (technician != null && !DeviceUtil.isEmptyString(technician.getId())) {
                            headerViewHolder.llTechnician.setVisibility(View.VISIBLE);
                            headerViewHolder.tvTechnicianName.setText(technician.getName());
                            if (!DeviceUtil.isEmptyString(technician.getPhoneNo())) {
                                headerViewHolder.rlTechnicianPhone.setVisibility(View.VISIBLE);
                                headerViewHolder.tvTechnicianPhone.setText(technician.getPhoneNo());
                            } else {
                                headerViewHolder.rlTechnicianPhone.setVisibility(View.GONE);
                            }

                        } else {
                            headerViewHolder.llTechnician.setVisibility(View.GONE);
                        }

                        if (thread.getTagList() != null && thread.getTagList().size() > 0) {
                            headerViewHolder.llTags.setVisibility(View.VISIBLE);
                            populateTags(headerViewHolder.rvTags, thread.getTagList());
                        } else {
                            headerViewHolder.llTags.setVisibility(View.GONE);
                        }
                    } else {
                        headerViewHolder.rlWorkOrder.setVisibility(View.GONE);
                        headerViewHolder.llTechnician.setVisibility(View.GONE);
                        headerViewHolder.llTags.setVisibility(View.GONE);
                    }

                    if (!DeviceUtil.isEmptyString(thread.getVinNo())) {
                        headerViewHolder.textView_VinNumber.setText(thread.getVinNo());
                        headerViewHolder.linearLayout_VinNo.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.linearLayout_VinNo.setVisibility(View.GONE);
                    }
                    // The odometer row also fills the miles field and replaces its label with
                    // "Total Use".
                    if (!DeviceUtil.isEmptyString(thread.getOdometer())) {
                        headerViewHolder.linearLayout_Odometer.setVisibility(View.VISIBLE);
                        headerViewHolder.textView_ODO_Meter.setText(thread.getOdometer());
                        headerViewHolder.editTextMiles.setText(thread.getMiles());
                        headerViewHolder.tvOdoMeterLabel.setText("Total Use");
                    } else {
                        headerViewHolder.linearLayout_Odometer.setVisibility(View.GONE);
                    }
                    if (!DeviceUtil.isEmptyString(thread.getSystemPredictability())) {
                        headerViewHolder.linearLayoutSystemPredictabiliy.setVisibility(View.VISIBLE);
                        headerViewHolder.textView_System_Predictability.setText(thread.getSystemPredictability());
                    } else {
                        headerViewHolder.linearLayoutSystemPredictabiliy.setVisibility(View.GONE);
                    }
                    if (!DeviceUtil.isEmptyString(thread.getRepairOrder())) {
                        headerViewHolder.llRo.setVisibility(View.VISIBLE);
                        headerViewHolder.tvRo.setText(thread.getRepairOrder());
                    } else {
                        headerViewHolder.llRo.setVisibility(View.GONE);
                    }
                    if (!DeviceUtil.isEmptyString(thread.getTagNo())) {
                        headerViewHolder.llRoTag.setVisibility(View.VISIBLE);
                        headerViewHolder.tvRoTag.setText(thread.getTagNo());
                    } else {
                        headerViewHolder.llRoTag.setVisibility(View.GONE);
                    }
                    headerViewHolder.linearLayout_Vehile_Info.setVisibility(View.VISIBLE);
                    headerViewHolder.model_parent.setVisibility(View.VISIBLE);
                    headerViewHolder.linearLayout_Additional_Info.setVisibility(View.VISIBLE);
                    headerViewHolder.thread_title.setVisibility(View.VISIBLE);

                    // Display type "4" shows the product type id in the make slot.
                    String modelMake = thread.getModelMake();
                    if (displayType.equalsIgnoreCase("4")) {
                        modelMake = thread.getProdTypesId();
                    }
                    // A model year of "0" counts as no year.
                    if (!DeviceUtil.isEmptyString(thread.getModelYear()) && !thread.getModelYear().equalsIgnoreCase("0")) {
                        headerViewHolder.model_year.setText(thread.getModelYear());
                        headerViewHolder.model_name_image.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.model_name_image.setVisibility(View.GONE);
                    }
                    // An empty model name hides the make image even when a make exists.
                    if (thread.getModelName().equalsIgnoreCase("")) {
                        headerViewHolder.model_make_image.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.model_name.setText(thread.getModelName());

                        if (!DeviceUtil.isEmptyString(modelMake)) {
                            headerViewHolder.model_make_image.setVisibility(View.VISIBLE);
                        } else {
                            headerViewHolder.model_make_image.setVisibility(View.GONE);
                        }
                    }
                    // Make text is set only when non-empty, so an empty make leaves the earlier
                    // text.
                    if (!DeviceUtil.isEmptyString(modelMake)) {
                        String capitalizeString = DeviceUtil.capitalizeFirstLetter(modelMake);
                        headerViewHolder.model_make.setText(capitalizeString);
                    }
                    // The first trim entry always fills the first row. The second row is filled
                    // when a second entry exists and hidden otherwise.
                    if (thread.getTrim() == null || thread.getTrim().size() == 0) {
                        headerViewHolder.linearLayout_Additional_Info.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.linearLayout_Additional_Info.setVisibility(View.VISIBLE);
                        headerViewHolder.textView_AdditionalInfo.setText(thread.getTrim().get(0));
                        if (thread.getTrim().size() > 1) {
                            headerViewHolder.tvAdditionalInfo2.setText(thread.getTrim().get(1));
                        } else headerViewHolder.llAdditionalInfo2.setVisibility(View.GONE);
                    }

                    // Current and historic DTC rows

                    if (headerViewHolder.linearLayoutCurrentDTC.getChildCount() == 0 && thread.getCurrentDtc().size() > 0) {
                        // Rows are built only when the container has no children yet. A second
                        // bind of the same holder therefore does not append duplicate code rows.
                        for (int i = 0; i < thread.getCurrentDtc().size(); i++) {
                            LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            ImageView image = new ImageView(context);
                            TextView textView = new TextView(context);
                            // These sizes and margins are raw pixels, not density-independent
                            // units.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(70, 70);
                            image.setLayoutParams(params);

                            // The padded alert icon is used for domain type 2 with display type
                            // "4", and for domain "4" in other types. Everything else uses the
                            // current-code icon.
                            if (domainType.equalsIgnoreCase("2")) {
                                if (displayType.equalsIgnoreCase("4")) {
                                    image.setPadding(10, 10, 10, 10);
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.error_alert_icon));
                                } else {
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.ic_current_code_icon));
                                }
                            } else {
                                if (domainId.equalsIgnoreCase("4")) {
                                     image.setPadding(10, 10, 10, 10);
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.error_alert_icon));
                                } else {
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.ic_current_code_icon));
                                }
                            }
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.setMargins(40, 10, 10, 10);
                            textView.setLayoutParams(params1);
                            String code = thread.getCurrentDtc().get(i).getCode();
                            String text = code + " - " + thread.getCurrentDtc().get(i).getDescription();
                            Spannable spannable = new SpannableString(text);
                            String brandType = UniversalPreferences.getInstance().get("_SharedDomain", "");
                            int color;
                            if (brandType.equals("CBA"))
                                color = R.color.selected_txt_cba;
                            else
                                color = R.color.selected_txt_fca;

                            // The code is the start of the text, so the span covers the code only.
                            // For example, code "P0300" and description "Misfire" give "P0300 -
                            // Misfire" with the colour on 0..5.
                            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), text.indexOf(code), text.indexOf(code) + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(spannable);
                            linearLayout.addView(image);
                            linearLayout.addView(textView);
                            headerViewHolder.linearLayoutCurrentDTC.addView(linearLayout);
                            // The container is made visible only once at least one row is added.
                            headerViewHolder.linearLayoutCurrentDTC.setVisibility(View.VISIBLE);
                        }
                    }
                    // Historic rows follow the same once-only rule but always use the history
                    // icon.
                    if (headerViewHolder.linearLayout_History_DTC.getChildCount() == 0 && thread.getHistoricDtc().size() > 0) {
                        for (int i = 0; i < thread.getHistoricDtc().size(); i++) {
                            LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            ImageView image = new ImageView(context);
                            TextView textView = new TextView(context);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(70, 70);
                            image.setLayoutParams(params);
                            image.setImageDrawable(getResources().getDrawable(R.drawable.ic_history_code_icon));

                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.setMargins(40, 10, 10, 10);
                            textView.setLayoutParams(params1);
                            String code = thread.getHistoricDtc().get(i).getCode();
                            String text = code + " - " + thread.getHistoricDtc().get(i).getDescription();
                            Spannable spannable = new SpannableString(text);
                            String brandType = UniversalPreferences.getInstance().get("_SharedDomain", "");
                            int color;
                            if (brandType.equals("CBA"))
                                color = R.color.selected_txt_cba;
                            else
                                color = R.color.selected_txt_fca;
                            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), text.indexOf(code), text.indexOf(code) + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(spannable);
                            linearLayout.addView(image);
                            linearLayout.addView(textView);
                            headerViewHolder.linearLayout_History_DTC.addView(linearLayout);
                            headerViewHolder.linearLayout_History_DTC.setVisibility(View.VISIBLE);
                        }
                    }
                    // Shared Fix Details

                    if (thread.getNewthreadtypeselect() != null && thread.getNewthreadtypeselect().equalsIgnoreCase("share")) {
                        // The shared-fix section depends on the thread's own type being "share".
                        // This differs from the sharedFix_Type test further down.
                        headerViewHolder.linearLayoutSharedFix.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.linearLayoutSharedFix.setVisibility(View.GONE);
                    }
                    // FCA details show only for domain "2". Each optional row appears only when
                    // its value is non-null and non-empty.
                    if (domainId.equalsIgnoreCase("2")) {    // Fca Forum
                        headerViewHolder.linearLayout_FCA_Details.setVisibility(View.VISIBLE);
                        if (thread.getSystem_dtc_check() != null && !thread.getSystem_dtc_check().equalsIgnoreCase("")) {
                            headerViewHolder.textViewDiagnosticQuestion.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_DiagnosticValue.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_DiagnosticValue.setText(thread.getSystem_dtc_check());
                        } else {
                            headerViewHolder.textViewDiagnosticQuestion.setVisibility(View.GONE);
                            headerViewHolder.textView_DiagnosticValue.setVisibility(View.GONE);
                        }
                        if (thread.getCustomer_concern() != null && !thread.getCustomer_concern().equalsIgnoreCase("")) {
                            headerViewHolder.textView_Customer_Template.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewCustomer_Concern.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewCustomer_Concern.setText(thread.getCustomer_concern());
                        } else {
                            headerViewHolder.textView_Customer_Template.setVisibility(View.GONE);
                            headerViewHolder.textViewCustomer_Concern.setVisibility(View.GONE);
                        }
                        // Scan-tool and ECU rows apply only to a "european" country make. For
                        // other makes, only the three group containers are hidden and the inner
                        // rows are left as they were.
                        if (thread.getCountryMake() != null && thread.getCountryMake().equalsIgnoreCase("european")) {
                            headerViewHolder.linearLayout_European_3.setVisibility(View.VISIBLE);
                            headerViewHolder.linearLayout_European_2.setVisibility(View.VISIBLE);
                            headerViewHolder.linearLayout_Scantool_Info.setVisibility(View.VISIBLE);
                            if (thread.getAutoland_scanner() != null && !thread.getAutoland_scanner().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Scan_Tool1.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Auto_Land_Scanner.setText(thread.getAutoland_scanner());
                            } else {
                                headerViewHolder.linearLayout_Scan_Tool1.setVisibility(View.GONE);
                            }
                            if (thread.getScanner_sw_version() != null && !thread.getScanner_sw_version().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Scan_Tool2.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Scanner_Sw_Version.setText(thread.getScanner_sw_version());
                            } else {
                                headerViewHolder.linearLayout_Scan_Tool2.setVisibility(View.GONE);
                            }
                            if (thread.getIscan_sn() != null && !thread.getIscan_sn().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Scan_Tool3.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Is_Scan.setText(thread.getIscan_sn());
                            } else {
                                headerViewHolder.linearLayout_Scan_Tool3.setVisibility(View.GONE);
                            }

                            if (thread.getEcu_name() != null && !thread.getEcu_name().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ECU_Name.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_ECU_Name.setText(thread.getEcu_name());
                            } else {
                                headerViewHolder.linearLayout_ECU_Name.setVisibility(View.GONE);
                            }
                            if (thread.getCalibration_id_pn() != null && !thread.getCalibration_id_pn().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Calibration_Id.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Calibration_Id.setText(thread.getCalibration_id_pn());
                            } else {
                                headerViewHolder.linearLayout_Calibration_Id.setVisibility(View.GONE);
                            }

                            if (thread.getPrg_volts() != null && !thread.getPrg_volts().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ProgrammingVoltage.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Programming_Voltage.setText(thread.getPrg_volts());
                            } else {
                                headerViewHolder.linearLayout_ProgrammingVoltage.setVisibility(View.GONE);
                            }
                            if (thread.getProcedure_attempt() != null && !thread.getProcedure_attempt().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Procedure_Attempt.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Procedure_Attempt.setText(thread.getProcedure_attempt());
                            } else {
                                headerViewHolder.linearLayout_Procedure_Attempt.setVisibility(View.GONE);
                            }
                            if (thread.getEcu_supplier() != null && !thread.getEcu_supplier().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ECU_Supplier.setVisibility(View.VISIBLE);
                                headerViewHolder.textview_ECU_Supplier.setText(thread.getEcu_supplier());
                            } else {
                                headerViewHolder.linearLayout_ECU_Supplier.setVisibility(View.GONE);
                            }
                            if (thread.getEcu_mfg_date() != null && !thread.getEcu_mfg_date().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ECU_MFG_Date.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_ECU_MFG_Date.setText(thread.getEcu_mfg_date());
                            } else {
                                headerViewHolder.linearLayout_ECU_MFG_Date.setVisibility(View.GONE);
                            }

                            if (thread.getCoding_index_version() != null && !thread.getCoding_index_version().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Coding_Indexing.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Coding_Indexing.setText(thread.getCoding_index_version());
                            } else {
                                headerViewHolder.linearLayout_Coding_Indexing.setVisibility(View.GONE);
                            }

                            if (thread.getEcu_programming_date() != null && !thread.getEcu_programming_date().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ECU_Programming.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_ECU_Programming.setText(thread.getEcu_programming_date());
                            } else {
                                headerViewHolder.linearLayout_ECU_Programming.setVisibility(View.GONE);
                            }

                            if (thread.getWorkshop_code() != null && !thread.getWorkshop_code().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_WorkShop_Code.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_WorkShop_Code.setText(thread.getWorkshop_code());
                            } else {
                                headerViewHolder.linearLayout_WorkShop_Code.setVisibility(View.GONE);
                            }

                            if (thread.getSoftware() != null && !thread.getSoftware().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Software.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Software.setText(thread.getSoftware());
                            } else {
                                headerViewHolder.linearLayout_Software.setVisibility(View.GONE);
                            }

                            if (thread.getHardware() != null && !thread.getHardware().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_HardWare.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_HardWare.setText(thread.getHardware());
                            } else {
                                headerViewHolder.linearLayout_HardWare.setVisibility(View.GONE);
                            }
                        } else {
                            headerViewHolder.linearLayout_European_3.setVisibility(View.GONE);
                            headerViewHolder.linearLayout_European_2.setVisibility(View.GONE);
                            headerViewHolder.linearLayout_Scantool_Info.setVisibility(View.GONE);
                        }
                        // Field 1 is always hidden here. Fields 2 and 3 show only when a country
                        // make is set; they are converted, then rendered as HTML with legacy mode
                        // on Android N and later, and with the single-argument call before N.
                        if (thread.getCountryMake() != null && !thread.getCountryMake().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayout_Field1.setVisibility(View.GONE);
                            if (thread.getCb_help_text2() != null && !thread.getCb_help_text2().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Field2.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    headerViewHolder.textView_Field_2.setText(Html.fromHtml(convertHtmlToText(thread.getCb_help_text2()), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    headerViewHolder.textView_Field_2.setText(Html.fromHtml(convertHtmlToText(thread.getCb_help_text2())));
                                }
                            } else {
                                headerViewHolder.linearLayout_Field2.setVisibility(View.GONE);
                            }
                            if (thread.getCb_help_text3() != null && !thread.getCb_help_text3().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Field3.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    headerViewHolder.textView_Field_3.setText(Html.fromHtml(convertHtmlToText(thread.getCb_help_text3()), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    headerViewHolder.textView_Field_3.setText(Html.fromHtml(convertHtmlToText(thread.getCb_help_text3())));
                                }
                            } else {
                                headerViewHolder.linearLayout_Field3.setVisibility(View.GONE);
                            }
                        } else {
                            headerViewHolder.linearLayout_Field1.setVisibility(View.GONE);
                            headerViewHolder.linearLayout_Field2.setVisibility(View.GONE);
                            headerViewHolder.linearLayout_Field3.setVisibility(View.GONE);
                        }
                        // The programming-tool rows apply only to thread type "25".
                        if (thread.getThreadType() != null && thread.getThreadType().equalsIgnoreCase("25")) {
                            if (thread.getUseInterfaceDevice() != null && !thread.getUseInterfaceDevice().equalsIgnoreCase("")) {
                                headerViewHolder.llInterfaceDevice.setVisibility(View.VISIBLE);
                                headerViewHolder.tvInterfaceDevice.setText(thread.getUseInterfaceDevice());
                            } else {
                                headerViewHolder.llInterfaceDevice.setVisibility(View.GONE);
                            }
                            if (thread.getUseProgramSw() != null && !thread.getUseProgramSw().equalsIgnoreCase("")) {
                                headerViewHolder.llProgrammingSoftware.setVisibility(View.VISIBLE);
                                headerViewHolder.tvProgrammingSoftware.setText(thread.getUseProgramSw());
                            } else {
                                headerViewHolder.llProgrammingSoftware.setVisibility(View.GONE);
                            }
                            if (thread.getEnterSoftwareVersion() != null && !thread.getEnterSoftwareVersion().equalsIgnoreCase("")) {
                                headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.VISIBLE);
                                headerViewHolder.tvProgrammingSoftwareVersion.setText(thread.getEnterSoftwareVersion());
                            } else {
                                headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.GONE);
                            }
                            if (thread.getLaptopOs() != null && !thread.getLaptopOs().equalsIgnoreCase("")) {
                                headerViewHolder.llLaptopOs.setVisibility(View.VISIBLE);
                                headerViewHolder.tvLaptopOs.setText(thread.getLaptopOs());
                            } else {
                                headerViewHolder.llLaptopOs.setVisibility(View.GONE);
                            }
                            if (thread.getFactoryVci() != null && !thread.getFactoryVci().equalsIgnoreCase("")) {
                                headerViewHolder.llVciSerialNo.setVisibility(View.VISIBLE);
                                headerViewHolder.tvVciSerialNo.setText(thread.getFactoryVci());
                            } else {
                                headerViewHolder.llVciSerialNo.setVisibility(View.GONE);
                            }
                            if (thread.getFamTool() != null && !thread.getFamTool().equalsIgnoreCase("")) {
                                headerViewHolder.llFamiliarTool.setVisibility(View.VISIBLE);
                                headerViewHolder.tvFamiliarTool.setText(thread.getFamTool());
                            } else {
                                headerViewHolder.llFamiliarTool.setVisibility(View.GONE);
                            }
                        } else {
                            headerViewHolder.llInterfaceDevice.setVisibility(View.GONE);
                            headerViewHolder.llProgrammingSoftware.setVisibility(View.GONE);
                            headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.GONE);
                            headerViewHolder.llLaptopOs.setVisibility(View.GONE);
                            headerViewHolder.llVciSerialNo.setVisibility(View.GONE);
                            headerViewHolder.llFamiliarTool.setVisibility(View.GONE);
                        }
                        // Field 4 is rendered as HTML without the convertHtmlToText step used for
                        // fields 2 and 3.
                        if (!DeviceUtil.isEmptyString(thread.getInstalled_elec())) {
                            headerViewHolder.linearLayout_Field4.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                headerViewHolder.textView_Field_4.setText(Html.fromHtml(thread.getInstalled_elec(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                headerViewHolder.textView_Field_4.setText(Html.fromHtml(thread.getInstalled_elec()));
                            }
                        } else {
                            headerViewHolder.linearLayout_Field4.setVisibility(View.GONE);
                        }

                        if (!DeviceUtil.isEmptyString(thread.getCbaProductionMonth())) {
                            headerViewHolder.linearLayout_ProductionMonth.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_ProductionMonth.setText(thread.getCbaProductionMonth());
                        } else {
                            headerViewHolder.linearLayout_ProductionMonth.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbEngine())) {
                            headerViewHolder.linearLayoutEngine_Variant.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewEngine.setText(thread.getCbEngine());
                        } else {
                            headerViewHolder.linearLayoutEngine_Variant.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbAspiration())) {
                            headerViewHolder.linearLayout_AspirationVariant.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_Aspiration.setText(thread.getCbAspiration());
                        } else {
                            headerViewHolder.linearLayout_AspirationVariant.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbPowertrain())) {
                            headerViewHolder.linearLayout_FinalDrive.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_FinalDrive.setText(thread.getCbPowertrain());
                        } else {
                            headerViewHolder.linearLayout_FinalDrive.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbSystem())) {
                            headerViewHolder.linearLayoutSystemTypes.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewSystemType.setText(thread.getCbSystem());
                        } else {
                            headerViewHolder.linearLayoutSystemTypes.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbTransmissionFamilyType())) {
                            headerViewHolder.linearLayout_TransmissionFamilyType.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_TransmissionFamilyType.setText(thread.getCbTransmissionFamilyType());
                        } else {
                            headerViewHolder.linearLayout_TransmissionFamilyType.setVisibility(View.GONE);
                        }
                        if (thread.getRepairHistory() != null && !thread.getRepairHistory().equalsIgnoreCase("")) {
                            headerViewHolder.llRepairHistory.setVisibility(View.VISIBLE);
                            String text = DeviceUtil.capitalizeFirstLetter(thread.getRepairHistory());
                            headerViewHolder.tvRepairHistory.setText(text);
                        } else {
                            headerViewHolder.llRepairHistory.setVisibility(View.GONE);
                        }

                    } else {
                        // Every domain other than "2" hides all FCA-specific rows, so a reused
                        // holder shows none of them.
                        headerViewHolder.linearLayout_FCA_Details.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_European_3.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_European_2.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Scantool_Info.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Field1.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Field2.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Field3.setVisibility(View.GONE);
                        headerViewHolder.llInterfaceDevice.setVisibility(View.GONE);
                        headerViewHolder.llProgrammingSoftware.setVisibility(View.GONE);
                        headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.GONE);
                        headerViewHolder.llLaptopOs.setVisibility(View.GONE);
                        headerViewHolder.llVciSerialNo.setVisibility(View.GONE);
                        headerViewHolder.llFamiliarTool.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Field4.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_ProductionMonth.setVisibility(View.GONE);
                        headerViewHolder.linearLayoutEngine_Variant.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_AspirationVariant.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_FinalDrive.setVisibility(View.GONE);
                        headerViewHolder.linearLayoutSystemTypes.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_TransmissionFamilyType.setVisibility(View.GONE);
                        headerViewHolder.llRepairHistory.setVisibility(View.GONE);
                    }

                    if (domainId.equalsIgnoreCase("52")
                            && thread.getSummitFix() != 1) {
                        populateAssignee(headerViewHolder.llSupportTeam, headerViewHolder.llProductCoordinator, thread.getProductCoordinator());
                        populateAssignee(headerViewHolder.llSupportTeam, headerViewHolder.llTerritoryManager, thread.getTerritoryManager());
                    } else {
                        // This runs after the trim block above, so additional info ends up hidden
                        // for every domain except "52" non-summit threads, whatever the trim list
                        // held.
                        headerViewHolder.linearLayout_Additional_Info.setVisibility(View.GONE);
                    }
                    // Domain "4" hides help type and vehicle info, and hides the serial row when
                    // the serial is empty. Display type "4" also hides the odometer and fills the
                    // extra product data.
                    if (domainId.equalsIgnoreCase("4")) {
                        headerViewHolder.llHelpType.setVisibility(View.GONE);
                        headerViewHolder.llVehicleInfo.setVisibility(View.GONE);
                        if (thread.getSerialNo().equalsIgnoreCase("")) {
                            headerViewHolder.llProductSupportSerialNo.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.tvProductSupportSerialNo.setText(thread.getSerialNo());
                        }
                        if (displayType.equalsIgnoreCase("4")) {
                            headerViewHolder.linearLayout_Odometer.setVisibility(View.GONE);
                            headerViewHolder.llVehicleInfo.setVisibility(View.GONE);
                            updateAdditionalData_ProductSupport(headerViewHolder.tvAdditionalData);
                        }
                    } else {
                        // Other domains hide the second info line, product components and serial
                        // number.
                        headerViewHolder.llAdditionalInfo2.setVisibility(View.GONE);
                        headerViewHolder.llProductComponents.setVisibility(View.GONE);
                        headerViewHolder.llProductSupportSerialNo.setVisibility(View.GONE);
                    }

                    // This reads the fragment's sharedFix_Type, not the thread's own type. It is
                    // true only when that field is non-null and equals "share" ignoring case; null
                    // or any other value takes the else branch and shows the plain content.
                    if (!(sharedFix_Type == null || !sharedFix_Type.equalsIgnoreCase("share"))) {
                        headerViewHolder.content.setVisibility(View.GONE);
                        String sharedFixProblem = StringEscapeUtils.unescapeJava(thread.getContent());
                        updateHtmlTextContent(headerViewHolder.textViewProblem, sharedFixProblem);
                        // These texts are overwritten below in the "Part  #" form when the part
                        // fields are present; otherwise their rows are hidden.
                        headerViewHolder.textView_Parts_Used.setText("Part" + thread.getPartUserPart() + " - " + thread.getPartUserDesc());
                        headerViewHolder.textView_SpecialToolsUsed.setText("Part" + thread.getSpecialToolsPart() + "-" + thread.getSpecialToolsDesc());

                        // Fix time is hour only, minute only, or "hour-minute"; for example "2"
                        // and "30" give "2-30". It stays empty when both values are empty.
                        String fixtime = "";
                        if (DeviceUtil.isEmptyString(thread.getHourSelectThread()) && DeviceUtil.isEmptyString(thread.getMinSelectThread())) {
                            headerViewHolder.linearLayoutTimeToFix.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.linearLayoutTimeToFix.setVisibility(View.VISIBLE);
                            if (DeviceUtil.isEmptyString(thread.getMinSelectThread()) && !DeviceUtil.isEmptyString(thread.getHourSelectThread())) {
                                fixtime = thread.getHourSelectThread();
                            } else if (DeviceUtil.isEmptyString(thread.getHourSelectThread()) && !DeviceUtil.isEmptyString(thread.getMinSelectThread())) {
                                fixtime = thread.getMinSelectThread();
                            } else if (!DeviceUtil.isEmptyString(thread.getHourSelectThread()) && !DeviceUtil.isEmptyString(thread.getMinSelectThread())) {
                                fixtime = thread.getHourSelectThread() + "-" + thread.getMinSelectThread();
                            }
                        }
                        headerViewHolder.textView_TimeToFix.setText(fixtime);
                        headerViewHolder.textViewThreadDetailDifficultyLevel.setText(DeviceUtil.capitalizeFirstLetter(thread.getDifficultyLevel()));

                        if (thread.getThreadDescFix() == null || thread.getThreadDescFix().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayoutFix.setVisibility(View.GONE);
                        } else {
                            String threadDescFix = StringEscapeUtils.unescapeJava(thread.getThreadDescFix());
                            updateHtmlTextContent(headerViewHolder.textView_Problem_fix, threadDescFix);
                            headerViewHolder.linearLayoutFix.setVisibility(View.VISIBLE);
                        }
                        if (thread.getPartUserPart() == null || thread.getPartUserPart().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayoutPartsUsed.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.textView_Parts_Used.setText("Part  #" + thread.getPartUserPart() + " - " + thread.getPartUserDesc());
                            headerViewHolder.linearLayoutPartsUsed.setVisibility(View.VISIBLE);
                        }
                        if (thread.getSpecialToolsPart() == null || thread.getSpecialToolsPart().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayoutSpecialToolsUsed.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.textView_SpecialToolsUsed.setText("Part  #" + thread.getSpecialToolsPart() + " - " + thread.getSpecialToolsDesc());
                            headerViewHolder.linearLayoutSpecialToolsUsed.setVisibility(View.VISIBLE);
                        }
                        if (thread.getDifficultyLevel() == null || thread.getDifficultyLevel().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayoutDifficultyLevel.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.linearLayoutDifficultyLevel.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewThreadDetailDifficultyLevel.setText(DeviceUtil.capitalizeFirstLetter(thread.getDifficultyLevel()));
                        }
                        if (thread.getNewthreadtypeselect() != null && thread.getNewthreadtypeselect().equalsIgnoreCase("share")) {
                            headerViewHolder.llHelpType.setVisibility(View.GONE);
                        }
                    } else {
                        headerViewHolder.content.setVisibility(View.VISIBLE);
                    }
                    // This is set only after every view above is filled, which is what makes later
                    // binds skip the block.
                    isThreadLoaded = true;
                }
            } else if (thread.getTag().equalsIgnoreCase("replay")) {
                // Reply headers hide every thread-only section so a holder reused from the thread
                // header shows none of its details.
                headerViewHolder.rlWorkOrder.setVisibility(View.GONE);
                headerViewHolder.llTechnician.setVisibility(View.GONE);
                headerViewHolder.llTags.setVisibility(View.GONE);
                // The edit icon shows only on the viewer's own reply while the thread is not
                // closed.
                if (mLoginedUserId.equalsIgnoreCase(thread.getUserId()) && !thread.getCloseStatus().equalsIgnoreCase("1")) {
                    headerViewHolder.imageViewEditThread.setVisibility(View.VISIBLE);
                } else {
                    headerViewHolder.imageViewEditThread.setVisibility(View.GONE);
                }
                headerViewHolder.thread_title.setVisibility(View.GONE);
                headerViewHolder.content.setVisibility(View.VISIBLE);


                // A link preview is offered when the stripped content contains "http". It is
                // requested only while the container holds exactly one child.
                if (thread.getContentStrips().contains("http")) {
                    headerViewHolder.llLinkContent.setVisibility(View.VISIBLE);
                    String url = DeviceUtil.extractUrls(thread.getContentStrips());
                    if (headerViewHolder.llLinkContent.getChildCount() == 1)
                        updateLinkContent(headerViewHolder.llLinkContent, headerViewHolder.progBarLink, url);
                } else {
                    headerViewHolder.llLinkContent.setVisibility(View.GONE);
                }
                headerViewHolder.model_parent.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Additional_Info.setVisibility(View.GONE);
                headerViewHolder.thread_title.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Vehile_Info.setVisibility(View.GONE);

                headerViewHolder.linearLayoutSharedFix.setVisibility(View.GONE);

                headerViewHolder.linearLayout_VinNo.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Odometer.setVisibility(View.GONE);
                headerViewHolder.linearLayoutSystemPredictabiliy.setVisibility(View.GONE);

                headerViewHolder.llRo.setVisibility(View.GONE);
                headerViewHolder.llRoTag.setVisibility(View.GONE);

                headerViewHolder.linearLayout_FCA_Details.setVisibility(View.GONE);
                headerViewHolder.linearLayout_European_3.setVisibility(View.GONE);
                headerViewHolder.linearLayout_European_2.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Scantool_Info.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Field1.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Field2.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Field3.setVisibility(View.GONE);
                headerViewHolder.llInterfaceDevice.setVisibility(View.GONE);
                headerViewHolder.llProgrammingSoftware.setVisibility(View.GONE);
                headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.GONE);
                headerViewHolder.llLaptopOs.setVisibility(View.GONE);
                headerViewHolder.llVciSerialNo.setVisibility(View.GONE);
                headerViewHolder.llFamiliarTool.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Field4.setVisibility(View.GONE);
                headerViewHolder.linearLayout_ProductionMonth.setVisibility(View.GONE);
                headerViewHolder.linearLayoutEngine_Variant.setVisibility(View.GONE);
                headerViewHolder.linearLayout_AspirationVariant.setVisibility(View.GONE);
                headerViewHolder.linearLayout_FinalDrive.setVisibility(View.GONE);
                headerViewHolder.linearLayoutSystemTypes.setVisibility(View.GONE);
                headerViewHolder.linearLayout_TransmissionFamilyType.setVisibility(View.GONE);
                headerViewHolder.llRepairHistory.setVisibility(View.GONE);
            }

            // Tapping the avatar sets both flags and opens the profile. For a summit fix it passes
            // the cached technician id, and otherwise an empty id. It requires the host context to
            // be a MainActivity and does nothing when context is null.
            headerViewHolder.image.setOnClickListener(v -> {
                isProfileClicked = true;
                isThreadDetailImageZoom = true;
                String techId = "";
                if (context != null) {
                    try {
                        if (thread.getSummitFix() != null && thread.getSummitFix() == 1) {
                            techId = mTechnicianId;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MainActivity) context).isProfileCancelbutton = true;
                    ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileTechnician(thread.getUserId(), techId), true, true);
                }
            });

            // Only replies react to the edit tap. The post id and both flags are recorded before
            // ReplyPostActivity opens with the thread and post ids.
            headerViewHolder.imageViewEditThread.setOnClickListener(v -> {
                if (thread.getTag().equalsIgnoreCase("replay")) {
                    replyPostIdReceived = thread.getPostId();
                    isEditIconIcClicked = true;
                    isPostIconClicked = true;
                    Intent replyPostIntent = new Intent(context, ReplyPostActivity.class);
                    replyPostIntent.putExtra("reply_thread_id", thread.getThreadId());
                    replyPostIntent.putExtra("reply_post_id", thread.getPostId());
                    startActivity(replyPostIntent);
                }
            });

            // Dialling applies only to thread headers with a technician phone. ACTION_DIAL opens
            // the dialer with the number filled in and places no call. Any exception, such as no
            // dialer being installed, is only printed.
            headerViewHolder.tvTechnicianPhone.setOnClickListener(v -> {
                try {
                    if (thread.getTag().equalsIgnoreCase("thread")
                            && thread.getTechnician() != null
                            && !DeviceUtil.isEmptyString(thread.getTechnician().getPhoneNo())) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + thread.getTechnician().getPhoneNo()));
                        startActivity(dialIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            String strShareByUserId = UniversalPreferences.getInstance().get("_SharedUserId", "");
            String deepLinkUrl = UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
        }

		private void populateAssignee(LinearLayout categoryImageHolder, LinearLayout categoryList, Assignee assignee) {
			// A null assignee leaves both containers' visibility unchanged.
			if (assignee == null)
				return;
			AssigneeLayoutView catView = AssigneeLayoutView.inflate(getLayoutInflater());
			catView.setAssignee(assignee);
			if (assignee != null) {
				int img = getAssigneeAvailabilityIcon(assignee.getAvailability());
				catView.assigneeOnlineStatus.setImageResource(img);
			}
			Picasso.get()
					.load(assignee.getProfileImageUrl())
					.fit()
					.centerCrop()
					.noFade()
					.transform(new CircleTransform()).into(catView.assigneeProfileImage);
			catView.assigneeFullName.setOnClickListener(v -> {
				// Both flags are set before the switch so they are in place when the profile
				// fragment opens.
				isProfileClicked=true;
				if ((MainActivity)context!=null){
					((MainActivity)context).isProfileCancelbutton=true;
					((MainActivity)context).switchFragment(ProfileFragment.newInstanceProfileId(assignee.getId()), true, true);
				}
			});
			categoryImageHolder.setVisibility(View.VISIBLE);
			categoryList.setVisibility(View.VISIBLE);
			// Only the first assignee view ever added is kept; later calls with a non-empty list
			// still update visibility but add no row, so rebinding never stacks duplicates.
			if (!hasChildViews(categoryList)) {
				categoryList.addView(catView.getRoot());
			}
		}

		public boolean hasChildViews(ViewGroup viewGroup) {
			int childCount = viewGroup.getChildCount();
			return childCount > 0;
		}

		private void populateTags(RecyclerView recycleViewTag, List<Tags> tagList) {
			TagsThreadFlowAdapter tagsCategoryAdapter = new TagsThreadFlowAdapter(context, tagList,false);
			FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
			// Row direction with start justification lays tags out left-aligned, wrapping onto new
			// lines.
			flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
			flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
			recycleViewTag.setLayoutManager(flexboxLayoutManager);
			recycleViewTag.setAdapter(tagsCategoryAdapter);
		}

		private void updateHeaderImage(ImageView threadImage, String domainImageUrl) {
			// Domain or display type "4" loads the URL with no placeholder or error drawable and
			// skips the empty-URL check below.
			if (domainId.equalsIgnoreCase("4") || displayType.equalsIgnoreCase("4")) {
				Picasso.get().load(domainImageUrl).into(threadImage);
			} else {
				if (!DeviceUtil.isEmptyString(domainImageUrl)) {
					// Domain "5" or domain type "2" falls back to the motorcycle image, everything
					// else to the car image; the no-URL branch below uses the same rule, so change
					// both together.
					if(domainId.equalsIgnoreCase("5") || domainType.equalsIgnoreCase("2")) {

						Picasso.get().load(domainImageUrl)
								.error(R.drawable.motor_cycle_default)
								.placeholder(R.drawable.motor_cycle_default)
								.into(threadImage);
					}
					else {

						Picasso.get().load(domainImageUrl)
								.error(R.drawable.no_car)
								.placeholder(R.drawable.no_car)
								.into(threadImage);
					}
				} else {
					if(domainId.equalsIgnoreCase("5") || domainType.equalsIgnoreCase("2")) {
						threadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.motor_cycle_default));
					}
					else {
						threadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.no_car));
					}
				}
			}
		}

		// Shows trims, serial number and odometer reading one per line, skipping empty values.
		private void updateAdditionalData_ProductSupport(MyTextView_Roboto_Regular tvProductSupportAdditionalData) {

			List<String> trimCollection = thread.getTrim();
			String trim1 = "", trim2 = "", serialNo = "", odometerReading = "", odometerReading_valueType = "";
			// Only the first two trims are shown; any further entries are ignored.
			if (trimCollection != null && thread.getTrim().size() != 0) {
				trim1 = thread.getTrim().get(0);
				if (thread.getTrim().size() > 1)
					trim2 = thread.getTrim().get(1);
			}
			serialNo = thread.getSerialNo();
			odometerReading = thread.getOdometer();

			odometerReading_valueType = thread.getMiles();

			// When all four values are empty, the view's text and visibility are left as they
			// were.
			if (!DeviceUtil.isEmptyString(trim1) || !DeviceUtil.isEmptyString(trim2) || !DeviceUtil.isEmptyString(serialNo) || !DeviceUtil.isEmptyString(odometerReading)) {

				{
					// Each present value goes on its own line, e.g. trim "LX", serial "123",
					// odometer "500" with unit "mi" gives "LX\nSr# 123\n500 mi".
					String additionalData = "";
					if (!DeviceUtil.isEmptyString(trim1)) {
						additionalData = trim1;
					}
					if (!DeviceUtil.isEmptyString(trim2)) {
						if (!DeviceUtil.isEmptyString(additionalData)) {
							additionalData = additionalData + "\n" + trim2;
						}
						else {
							additionalData = trim2;
						}
					}
					if (!DeviceUtil.isEmptyString(serialNo)) {
						if (DeviceUtil.isEmptyString(additionalData)) {
							additionalData = "Sr# " + serialNo;
						} else {
							additionalData = additionalData + "\nSr# " + serialNo;
						}
					}
					if (!DeviceUtil.isEmptyString(odometerReading)) {
						if (DeviceUtil.isEmptyString(additionalData)) {
							// The unit is appended as given, without checking it for emptiness.
							additionalData = odometerReading + " " + odometerReading_valueType;
						} else {
							additionalData = additionalData + "\n" + odometerReading + " " + odometerReading_valueType;
						}
					}
					tvProductSupportAdditionalData.setText(additionalData);
					tvProductSupportAdditionalData.setVisibility(View.VISIBLE);
				}

			}
		}


		@Override
		public RecyclerView.ViewHolder getFooterViewHolder(View view) {
			return new FooterViewHolder(view);
		}
        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
            // Holders are recycled, so every branch below sets visibility explicitly. Combinations
            // that no branch matches keep whatever the previous bind left.
            final FooterViewHolder footerHolder = (FooterViewHolder) holder;
            int likeCount =thread.getLikeCount();
            int pinCount = thread.getPinCount();
            int plusOneCount = thread.getPlusOneCount();
            int comment = thread.getComment();
            int view = thread.getView();

            // A fresh list and adapter on each bind. The selection handler reads bulbStatuses by
            // spinner position.
            bulbStatuses = new ArrayList<>();

            //Passing data to the Spinner
            spinnerAdapter = new CustomSpinnerBulbStatusAdapter(context,bulbStatuses);
            footerHolder.img_white_bulb_image.setAdapter(spinnerAdapter);

            // Fills the list after the adapter was created on it.
            populateBulbStatuses();
            // Tapping the bulb icon swaps it for the status spinner. A selection swaps them back.
            footerHolder.image_view_bulb_status.setOnClickListener(view1 -> {
                footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                footerHolder.img_white_bulb_image.setVisibility(View.VISIBLE);
                Log.e("Pulp Adapter", String.valueOf(2));
            });

            // Share threads always show the close icon and the shared-fix bulb. Other threads show
            // the close icon only when getCloseStatus() is "1", so that value must be non-null for
            // them.
            if (thread.getNewthreadtypeselect()!=null && thread.getNewthreadtypeselect().equalsIgnoreCase("share")) {
                footerHolder.img_close_thread.setVisibility(View.VISIBLE);
                footerHolder.sharedFix_Bulb.setVisibility(View.VISIBLE);
            } else {
                footerHolder.sharedFix_Bulb.setVisibility(View.GONE);
                if (thread.getCloseStatus().equalsIgnoreCase("1")) {
                    footerHolder.img_close_thread.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.img_close_thread.setVisibility(View.GONE);
                }
            }

            // Spinner position maps to a colour and a status code sent with the post id: 0 gives
            // green and 1, 1 gives yellow and 2, 2 gives red and 3. Any other position changes
            // nothing.
            footerHolder.img_white_bulb_image.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                boolean intialSpinner = true;

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    Log.e("Pulp Spinner_1", String.valueOf(position));
                    // The spinner reports its first item by itself once it is first laid out,
                    // after the bulb tap shows it: that is no choice of the user's.
                    if (intialSpinner) {
                        intialSpinner = false;
                        return;
                    }
                    //Updating the bulb status according to the selected item
                    BulbStatusUpdataParams item = bulbStatuses.get(position);
                    if (position == 0) {

                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.img_white_bulb_image.setVisibility(View.GONE);
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_green);
                        bulbStatusUpdate(1, thread.getPostId());
                    } else if (position == 1) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.img_white_bulb_image.setVisibility(View.GONE);
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                        bulbStatusUpdate(2, thread.getPostId());
                    } else if (position == 2) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.img_white_bulb_image.setVisibility(View.GONE);
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_red);
                        bulbStatusUpdate(3, thread.getPostId());
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });



            // Replies (tag "replay") hide pin, share, view and plus-one. Their bulb comes from
            // FixStatus "Fix" with FixPostStatus 1 green, 2 yellow, 3 red or 0 gray; "no" with "0"
            // hides it.
            if (!DeviceUtil.isEmptyString(thread.getTag()) && thread.getTag().equals("replay")) {
                footerHolder.pin_image.setVisibility(View.GONE);
                footerHolder.share_image.setVisibility(View.GONE);
                footerHolder.viewThread.setVisibility(View.GONE);
                footerHolder.share_image.setVisibility(View.GONE);
                footerHolder.ivPlusOne.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerHolder.share_image.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                footerHolder.share_image.setLayoutParams(layoutParams);
                // Both values must be non-null here, since equalsIgnoreCase is called on them
                // directly.
                String FixStatus = thread.getFixStatus();
                String FixPostStatus = thread.getFixPostStatus();
                if (FixStatus.equalsIgnoreCase("Fix") && FixPostStatus.equalsIgnoreCase("1")) {
                    footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_green);
                    footerHolder.img_bulb_status.setVisibility(View.VISIBLE);

                    if (mLoginedUserId.equalsIgnoreCase(thread.getOwner())) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.spaceBulb.setVisibility(View.VISIBLE);
                        footerHolder.spaceshare.setVisibility(View.GONE);
                        footerHolder.spaceFlag.setVisibility(View.GONE);
                    } else {
                        footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                        footerHolder.spaceBulb.setVisibility(View.GONE);
                        footerHolder.spaceshare.setVisibility(View.VISIBLE);
                        footerHolder.spaceFlag.setVisibility(View.VISIBLE);
                    }

                } else if (FixStatus.equalsIgnoreCase("Fix") && FixPostStatus.equalsIgnoreCase("2")) {
                    footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                    footerHolder.img_bulb_status.setVisibility(View.VISIBLE);

                    if (mLoginedUserId.equalsIgnoreCase(thread.getOwner())) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.spaceBulb.setVisibility(View.VISIBLE);
                        footerHolder.spaceshare.setVisibility(View.GONE);
                        footerHolder.spaceFlag.setVisibility(View.GONE);
                    } else {
                        footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                        footerHolder.spaceBulb.setVisibility(View.GONE);
                        footerHolder.spaceshare.setVisibility(View.VISIBLE);
                        footerHolder.spaceFlag.setVisibility(View.VISIBLE);
                    }
                } else if (FixStatus.equalsIgnoreCase("Fix") && FixPostStatus.equalsIgnoreCase("3")) {
                    footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_red);
                    footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    if (mLoginedUserId.equalsIgnoreCase(thread.getOwner())) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.spaceBulb.setVisibility(View.VISIBLE);
                        footerHolder.spaceshare.setVisibility(View.GONE);
                        footerHolder.spaceFlag.setVisibility(View.GONE);
                    } else {
                        footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                        footerHolder.spaceBulb.setVisibility(View.GONE);
                        footerHolder.spaceshare.setVisibility(View.VISIBLE);
                        footerHolder.spaceFlag.setVisibility(View.VISIBLE);
                    }
                } else if (FixStatus.equalsIgnoreCase("Fix") && FixPostStatus.equalsIgnoreCase("0")) {
                    footerHolder.img_bulb_status.setBackgroundResource(R.drawable.icon_fixed_status_gray);
                    footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    if (mLoginedUserId.equalsIgnoreCase(thread.getOwner())) {
                        footerHolder.image_view_bulb_status.setVisibility(View.VISIBLE);
                        footerHolder.spaceBulb.setVisibility(View.VISIBLE);
                        footerHolder.spaceshare.setVisibility(View.GONE);
                        footerHolder.spaceFlag.setVisibility(View.GONE);
                    } else {
                        footerHolder.image_view_bulb_status.setVisibility(View.GONE);
                        footerHolder.spaceBulb.setVisibility(View.GONE);
                        footerHolder.spaceshare.setVisibility(View.VISIBLE);
                        footerHolder.spaceFlag.setVisibility(View.VISIBLE);
                    }

                } else if (FixStatus.equalsIgnoreCase("no") && FixPostStatus.equalsIgnoreCase("0")) {
                    footerHolder.img_bulb_status.setBackgroundResource(0);
                    footerHolder.img_bulb_status.setVisibility(View.GONE);
                }

            } else {
                footerHolder.pin_image.setVisibility(View.VISIBLE);
                footerHolder.share_image.setVisibility(View.VISIBLE);
                footerHolder.viewThread.setVisibility(View.VISIBLE);
                footerHolder.share_image.setVisibility(View.VISIBLE);
                footerHolder.ivPlusOne.setVisibility(View.VISIBLE);
                // Plus-one icon, spacer and count are hidden for every domainType except "2".
                if (!domainType.equalsIgnoreCase("2")) {
                    footerHolder.ivPlusOne.setVisibility(View.GONE);
                    footerHolder.spacePlusOne.setVisibility(View.GONE);
                    footerHolder.tvPlusCount.setVisibility(View.GONE);
                }

                // sharedFix_Type must be non-null. When it is "share", the bulb is left untouched
                // here. Thread-level status uses "yes" where replies use "Fix", with the same
                // 1/2/3/0 colour mapping.
                if (!sharedFix_Type.equalsIgnoreCase("share")) {
                    String FixStatus = thread.getFixStatus();
                    String FixPostStatus = thread.getFixPostStatus();
                    if (FixStatus.equalsIgnoreCase("yes") && FixPostStatus.equalsIgnoreCase("1")) {
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_green);
                        footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    } else if (FixStatus.equalsIgnoreCase("yes") && FixPostStatus.equalsIgnoreCase("2")) {
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_yellow);
                        footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    } else if (FixStatus.equalsIgnoreCase("yes") && FixPostStatus.equalsIgnoreCase("3")) {
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.ic_fixed_status_red);
                        footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    } else if (FixStatus.equalsIgnoreCase("yes") && FixPostStatus.equalsIgnoreCase("0")) {
                        footerHolder.img_bulb_status.setBackgroundResource(R.drawable.icon_fixed_status_gray);
                        footerHolder.img_bulb_status.setVisibility(View.VISIBLE);
                    } else if (FixStatus.equalsIgnoreCase("no") && FixPostStatus.equalsIgnoreCase("0")) {
                        footerHolder.img_bulb_status.setBackgroundResource(0);
                        footerHolder.img_bulb_status.setVisibility(View.GONE);
                    }

                }

                // getSummitFix() is boxed, so it is null-checked before comparing to avoid an
                // unboxing exception. Only for the value 1 is the bulb made visible here;
                // otherwise just its drawable changes, and visibility stays as set at the top.
                if (thread.getSummitFix()!=null && thread.getSummitFix() == 1) {
                    footerHolder.sharedFix_Bulb.setBackgroundResource(R.drawable.ic_techsummit_type_svg);
                    footerHolder.sharedFix_Bulb.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.sharedFix_Bulb.setBackgroundResource(R.drawable.ic_share_fix);
                }

            }
            footerHolder.img_bulb_status.setOnClickListener(view12 -> {
                try {
                    // Set before navigating, so the flag is already true even when the cast or
                    // switch throws.
                    isProfileClicked = true;
                    ((MainActivity) context).switchFragment(DashBoardFragment.newInstance(), true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Singular label for 1 and plural above 1, for example 3 gives "3 Likes". Zero or
            // negative hides the label.
            if (likeCount == 1) {
                footerHolder.like_count.setVisibility(View.VISIBLE);
                footerHolder.like_count.setText(likeCount + " Like");
            } else if (likeCount > 1) {
                footerHolder.like_count.setVisibility(View.VISIBLE);
                footerHolder.like_count.setText(likeCount + " Likes");
            } else {
                footerHolder.like_count.setVisibility(View.GONE);
            }
            if (plusOneCount > 0) {
                footerHolder.tvPlusCount.setVisibility(View.VISIBLE);
                footerHolder.tvPlusCount.setText(plusOneCount + "");
            } else{
                footerHolder.tvPlusCount.setVisibility(View.GONE);

            }
            if (pinCount == 1) {
                footerHolder.pin_count.setVisibility(View.VISIBLE);
                footerHolder.pin_count.setText(pinCount + " Pin");
            } else if (pinCount > 1) {
                footerHolder.pin_count.setVisibility(View.VISIBLE);
                footerHolder.pin_count.setText(pinCount + " Pins");
            } else {
                footerHolder.pin_count.setVisibility(View.GONE);
            }

            if (comment == 1) {
                footerHolder.comment_count.setVisibility(View.VISIBLE);
                footerHolder.comment_count.setText(comment + " Post");
            } else if (comment > 1) {
                footerHolder.comment_count.setVisibility(View.VISIBLE);
                footerHolder.comment_count.setText(comment + " Posts");
            } else {
                footerHolder.comment_count.setVisibility(View.GONE);
            }
            // 1 gives "1 View" and any larger count gives, for example, "5 Views". Zero or less
            // hides it.
            if (view == 1) {
                footerHolder.view_count.setVisibility(View.VISIBLE);
                footerHolder.view_count.setText(view + " View");
            } else if (view > 0) {
                footerHolder.view_count.setVisibility(View.VISIBLE);
                footerHolder.view_count.setText(view + " Views");
            } else {
                footerHolder.view_count.setVisibility(View.GONE);
            }


            // From here on, this local reads the stored user id and shadows the field, both for
            // the rest of the bind and for the click handlers below.
            String mLoginedUserId = ((String) UniversalPreferences.getInstance().get("_SharedUserId", ""));

            footerHolder.share_image.setImageResource(R.drawable.ic_thread_share_unselect_svg);

            // Share visibility changes only when the flag is non-empty. "0" hides share and its
            // spacer; any other value shows both.
            if (!DeviceUtil.isEmptyString(thread.getShareOptionVisible()))
            {

                if (thread.getShareOptionVisible().equalsIgnoreCase("0"))
                {
                    footerHolder.share_image.setVisibility(View.GONE);
                    footerHolder.spaceshare.setVisibility(View.GONE);
                }
                else {
                    footerHolder.share_image.setVisibility(View.VISIBLE);
                    footerHolder.spaceshare.setVisibility(View.VISIBLE);

                }

         }

            sectionAdapter.getCopyOfSectionsMap();

            // Order matters: share is tested first, then tag "thread", then last post. The reply
            // bar and close button belong to the fragment, so the last footer bound decides their
            // state. A share thread with no posts shows the banner dated from getCreatedOnNew().
            if (thread.getNewthreadtypeselect()!=null && thread.getNewthreadtypeselect().equalsIgnoreCase("share") && totalPost==0) {

                linearLayoutReply.setVisibility(View.GONE);
                footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                footerHolder.linearLayoutThreadClose.setBackground(context.getResources().getDrawable(R.drawable.shared_fix_close_thread_rounded_rectangle));
                footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread.getCreatedOnNew()));
            }
            else if ( thread.getTag().equalsIgnoreCase("thread") && totalPost==0)
            {
                if (!isBottomLayoutClicked) {
                    linearLayoutReply.setVisibility(View.VISIBLE);
                    // Owner and non-owner both get the closed banner when the status is "1". Only
                    // a non-owner on an open thread also has the close button hidden.
                    if (mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                        if (thread_close_status.equalsIgnoreCase("1")) {
                            linearLayoutReply.setVisibility(View.GONE);
                            footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                            footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread_Close_Date));
                        } else {
                            linearLayoutReply.setVisibility(View.VISIBLE);
                        }
                    } else if (thread_close_status.equalsIgnoreCase("1")) {
                        linearLayoutReply.setVisibility(View.GONE);
                        footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                        footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread_Close_Date));
                    } else {
                        linearLayoutReply.setVisibility(View.VISIBLE);
                        buttonCloseThread.setVisibility(View.GONE);
                    }
                }
            }
            else if (thread.getLastPost().equalsIgnoreCase("1")) {
                if (!isBottomLayoutClicked) {


                    linearLayoutReply.setVisibility(View.VISIBLE);
                    if (mLoginedUserId.equalsIgnoreCase(sectionThreadUserId)) {
                        if (thread_close_status.equalsIgnoreCase("1")) {
                            linearLayoutReply.setVisibility(View.GONE);
                            footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                            footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread_Close_Date));
                        } else {
                            linearLayoutReply.setVisibility(View.VISIBLE);
                        }
                    } else if (thread_close_status.equalsIgnoreCase("1")) {
                        linearLayoutReply.setVisibility(View.GONE);
                        footerHolder.linearLayoutThreadClose.setVisibility(View.VISIBLE);
                        footerHolder.textViewCloseStatus.setText("Thread Closed on " + DeviceUtil.convertToCurrentTimeZone(thread_Close_Date));
                    } else {
                        linearLayoutReply.setVisibility(View.VISIBLE);
                        buttonCloseThread.setVisibility(View.GONE);
                    }
                }

            } else
            {
                    // Every other footer hides the reply bar, even while isBottomLayoutClicked is
                    // true.
                    linearLayoutReply.setVisibility(View.GONE);

            }

            // Items by the current user get disabled like, pin, flag and plus-one icons. The click
            // handlers below repeat the same user id check before sending anything.
            if (mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_disable_svg);
                footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_disable_svg);
                footerHolder.imageViewFlag.setImageResource(R.drawable.ic_thread_flag_disable_svg);
                footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_disable_svg);
                footerHolder.like_image.setClickable(false);
                footerHolder.pin_image.setClickable(false);
                footerHolder.ivPlusOne.setClickable(false);
            } else {

                footerHolder.imageViewFlag.setImageResource(R.drawable.ic_thread_flag_unselect_svg);

                if (thread.getLikeStatus() == 1) {
                    footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_select_svg);
                } else {
                    footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_unselect_svg);
                }
                if (thread.getPinStatus() == 1) {
                    footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_select_svg);
                } else {
                    footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_unselect_svg);
                }
                if (thread.getPlusOneStatus() == 1) {
                    footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_select_svg);
                } else {
                    footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_unselect_svg);
                }

            }


            footerHolder.share_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // The base depends on the section's domainId. "5" and "8" keep the
                        // default, "4" and "2" pick their own, and any other id gives an empty
                        // base, so the text starts at "/thread".
                        String shareurl = "https://forum.example";
                        switch (domainId){
                            case "5":
                            case "8":
                                break;
                            case "4":
                                shareurl = "https://productsupport.forum.example";
                                break;
                            case "2":
                                shareurl = "https://tac.example";
                                break;
                            default:
                                shareurl = "";
                                break;

                        }
                        // The query uses the thread's own domain id, which can differ from the
                        // domainId used for the base.
                        shareurl = shareurl+"/thread?thread_id=" + thread.getThreadId() + "&domain_id=" + thread.getDomainId();
                        // appVersion 2 opens the in-app share popup. Any other value sends plain
                        // text through the system chooser.
                        if (MahleApplication.appVersion == 2) {
                            shareThreadPopup(shareurl, thread);
                        } else {
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, shareurl);
                            share.setType("text/plain");
                            Intent chooser = Intent.createChooser(share, context.getResources().getText(R.string.send_to));
                            context.startActivity(chooser);
                        }
                }
            });

            footerHolder.like_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Thread-tag items send Post "1" and read "thread_like" back. Other items send
                    // Post "0" and read "post_like". Both skip items by the current user.
                    if (thread.getTag().equalsIgnoreCase("thread") && !mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                        String mUserId = ((String) UniversalPreferences.getInstance().get("_SharedUserId", ""));
                        String mDomainId = ((String) UniversalPreferences.getInstance().get("_SharedPref_domainId", ""));
                        String Post = "1";
                        LikePinPresenter presenter = new LikePinPresenter(iapiServiceInterface, new LikePinListener() {
                            @Override
                            public void success(Response<ResponseBody> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        // An OkHttp body can be read only once, so it is parsed
                                        // into one object here. A non-"Success" status leaves the
                                        // UI as it was, and parse errors are only logged.
                                        JSONObject jsonObject = new JSONObject(response.body().string());
                                        String PostStatus = jsonObject.getString("status");
                                        if (PostStatus.equalsIgnoreCase("Success")) {
                                            // A push notification goes out only when liking, not
                                            // when unliking; its outcome is ignored.
                                            if (status.equalsIgnoreCase("Liked")) {
                                                new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
                                                    @Override
                                                    public void scuccess() {
                                                    }

                                                    @Override
                                                    public void failure() {
                                                    }
                                                }).PushNotificationFilters(mUserId, mDomainId, "pushmessage", countryId);
                                                thread.setLikeStatus(1);
                                                footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_select_svg);
                                            } else {
                                                thread.setLikeStatus(0);
                                                footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_unselect_svg);
                                            }
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            String Thread_Like = data.getString("thread_like");
                                            // The count arrives as a string. "0" hides the label,
                                            // "1" is singular, anything else plural.
                                            if (Thread_Like.equalsIgnoreCase("0")) {
                                                footerHolder.like_count.setVisibility(View.GONE);
                                            } else if (Thread_Like.equalsIgnoreCase("1")) {
                                                footerHolder.like_count.setVisibility(View.VISIBLE);
                                                footerHolder.like_count.setText(Thread_Like + " Like");
                                            } else {
                                                footerHolder.like_count.setVisibility(View.VISIBLE);
                                                footerHolder.like_count.setText(Thread_Like + " Likes");
                                            }
                                        }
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
                        // getPostId() must be numeric. Integer.parseInt throws inside the click
                        // handler before any request is sent.
                        if (thread.getLikeStatus() == 1) {
                            status = "Disliked";
                            presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "like", Integer.parseInt(thread.getPostId()), Post, countryId);
                        } else {
                            status = "Liked";
                            presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "like", Integer.parseInt(thread.getPostId()), Post, countryId);
                        }
                    }
                    else {
                        if (!mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                            String mUserId = ((String) UniversalPreferences.getInstance().get("_SharedUserId", ""));
                            String mDomainId = ((String) UniversalPreferences.getInstance().get("_SharedPref_domainId", ""));
                            String Post = "0";
                            LikePinPresenter presenter = new LikePinPresenter(iapiServiceInterface, new LikePinListener() {
                                @Override
                                public void success(Response<ResponseBody> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            JSONObject jsonObject = new JSONObject(response.body().string());
                                            String PostStatus = jsonObject.getString("status");
                                            if (PostStatus.equalsIgnoreCase("Success")) {
                                                // Same decision as the thread branch; status was set
                                                // just before this request.
                                                if (status.equalsIgnoreCase("Liked")) {
                                                    new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
                                                        @Override
                                                        public void scuccess() {
                                                        }

                                                        @Override
                                                        public void failure() {
                                                        }
                                                    }).PushNotificationFilters(mUserId, mDomainId, "pushmessage", countryId);
                                                    thread.setLikeStatus(1);
                                                    footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_select_svg);
                                                } else {
                                                    thread.setLikeStatus(0);
                                                    footerHolder.like_image.setImageResource(R.drawable.ic_thread_like_unselect_svg);
                                                }
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                String Thread_Like = data.getString("post_like");
                                                String Thread_Pin = data.getString("post_pin");
                                                if (Thread_Like.equalsIgnoreCase("0")) {
                                                    footerHolder.like_count.setVisibility(View.GONE);
                                                } else if (Thread_Like.equalsIgnoreCase("1")) {
                                                    footerHolder.like_count.setVisibility(View.VISIBLE);
                                                    footerHolder.like_count.setText(Thread_Like + " Like");
                                                } else {
                                                    footerHolder.like_count.setVisibility(View.VISIBLE);
                                                    footerHolder.like_count.setText(Thread_Like + " Likes");
                                                }
                                            }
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
                            if (thread.getLikeStatus() == 1) {
                                status = "Disliked";
                                presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "like", Integer.parseInt(thread.getPostId()), Post, countryId);
                            } else {
                                status = "Liked";
                                presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "like", Integer.parseInt(thread.getPostId()), Post, countryId);
                            }
                        }
                    }
                }
            });


            // Pinning applies only to thread-tag items not written by the current user; replies
            // hide the pin icon. The strings "Pined" and "Dispined" must match between the request
            // and the check in the callback.
            footerHolder.pin_image.setOnClickListener(view15 -> {
                String mUserId = ((String) UniversalPreferences.getInstance().get(
                        "_SharedUserId", ""));
                String mDomainId = ((String) UniversalPreferences
                        .getInstance().get("_SharedPref_domainId", ""));
                if (thread.getTag().equalsIgnoreCase("thread") && !mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                    LikePinPresenter presenter = new LikePinPresenter(iapiServiceInterface, new LikePinListener() {
                        @Override
                        public void success(Response<ResponseBody> response) {
                            try {
                                if (response.isSuccessful()) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    String PostStatus = jsonObject.getString("status");
                                    if (PostStatus.equalsIgnoreCase("Success")) {
                                        if (status.equalsIgnoreCase("Pined")) {
                                            thread.setPinStatus(1);
                                            footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_select_svg);
                                        } else {
                                            thread.setPinStatus(0);
                                            footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_unselect_svg);
                                        }
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        String Thread_Like = data.getString("thread_like");
                                        String Thread_Pin = data.getString("thread_pin");
                                        // "0" hides the count, "1" is singular, anything else
                                        // plural, for example "4 Pins".
                                        if (Thread_Pin.equalsIgnoreCase("0")) {
                                            footerHolder.pin_count.setVisibility(View.GONE);
                                        } else {
                                            footerHolder.pin_count.setVisibility(View.VISIBLE);
                                            if (Thread_Pin.equalsIgnoreCase("1")) {
                                                footerHolder.pin_count.setText(Thread_Pin + " Pin");
                                            } else {
                                                footerHolder.pin_count.setText(Thread_Pin + " Pins");
                                            }
                                        }
                                    }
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

                    if (thread.getPinStatus() == 1) {
                        status = "Dispined";
                        presenter.getPinStatus(thread.getThreadId(), mUserId, mDomainId, status, "Pin", Integer.parseInt(thread.getPostId()), "1", countryId);
                    } else {
                        status = "Pined";
                        presenter.getPinStatus(thread.getThreadId(), mUserId, mDomainId, status, "Pin", Integer.parseInt(thread.getPostId()), "1", countryId);
                    }
                }

            });

            footerHolder.ivPlusOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Plus-one applies only to thread-tag items not written by the current user.
                    if (thread.getTag().equalsIgnoreCase("thread") && !mLoginedUserId.equalsIgnoreCase(thread.getUserId())) {
                        String mUserId = ((String) UniversalPreferences.getInstance().get("_SharedUserId", ""));
                        String mDomainId = ((String) UniversalPreferences.getInstance().get("_SharedPref_domainId", ""));

                        LikePinPresenter presenter = new LikePinPresenter(iapiServiceInterface, new LikePinListener() {
                            @Override
                            public void success(Response<ResponseBody> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        JSONObject jsonObject = new JSONObject(response.body().string());
                                        String PostStatus = jsonObject.getString("status");
                                        if (PostStatus.equalsIgnoreCase("Success")) {
                                            // Only adding a plus-one ("Yes") sends a push
                                            // notification.
                                            if (status.equalsIgnoreCase("Yes")) {

                                                new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
                                                    @Override
                                                    public void scuccess() {
                                                    }

                                                    @Override
                                                    public void failure() {
                                                    }
                                                }).PushNotificationFilters(mUserId, mDomainId, "pushmessage", countryId);
                                                thread.setPlusOneStatus(1);
                                                footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_select_svg);
                                            } else {
                                                thread.setPlusOneStatus(0);
                                                footerHolder.ivPlusOne.setImageResource(R.drawable.ic_thread_plusone_unselect_svg);
                                            }
                                            JSONObject data = jsonObject.getJSONObject("data");

                                            String threadplusOneCounts = data.getString("threadPlusOne");
                                            if (threadplusOneCounts.equalsIgnoreCase("0")) {
                                                footerHolder.tvPlusCount.setVisibility(View.GONE);
                                            } else {
                                                footerHolder.tvPlusCount.setVisibility(View.VISIBLE);
                                                // Shown as the raw number, with no word attached.
                                                footerHolder.tvPlusCount.setText(threadplusOneCounts);
                                            }
                                        }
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
                        // The tooltip appears only when adding. Both directions go through
                        // getLikeStatus with type "plusone".
                        if (thread.getPlusOneStatus() == 1) {
                            status = "No";
                        } else {
                            showFilterTooltip(footerHolder.ivPlusOne);
                            status = "Yes";
                        }
                        presenter.getLikeStatus(thread.getThreadId(), mUserId, mDomainId, status, "plusone", Integer.parseInt(thread.getPostId()), "1", countryId);
                    }
                }
            });

            // Opens the likes, views and pins sheet for the fragment's threadId and postId.
            // KEY_IS_MAIN is "1" for thread-tag items and "0" otherwise.
            footerHolder.llLikeViewPinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag="1";
                    // getTag() must be non-null.
                    if(thread.getTag().equalsIgnoreCase("thread")) {
                         tag="1";
                    }else {
                        tag="0";
                    }
                    BottomSheetDialogFragment bottomSheetFragment = new ThreadDashboardFragment();
                    Bundle args = new Bundle();
                    args.putString("KEY_THREAD_ID",threadId);
                    args.putString("KEY_IS_MAIN",tag);
                    args.putString("KEY_POST_ID",postId);
                    bottomSheetFragment.setArguments(args);
                    bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());

                }
            });


        }

        /**
         * 1 means online, 0 offline, and any other value inactive.
         */
        private int getAssigneeAvailabilityIcon(int availability_status) {
            switch (availability_status) {
                case 1:
                    return R.drawable.user_status_online;
                case 0:
                    return R.drawable.user_status_offline;
                default:
                    return R.drawable.user_status_inactive;
            }
        }

        /**
         * Shows a tooltip below the icon and dismisses it after 2000 ms through a Handler on the
         * calling thread's looper. Exceptions are swallowed so the plus-one request that follows
         * is still sent.
         */
        private void showFilterTooltip(ImageView views) {
            try {
                final Tooltip mTooltip = new Tooltip.Builder(views, R.style.Tooltip)
                        .setDismissOnClick(true)
                        .setGravity(Gravity.BOTTOM)
                        .setText("I had the same problem").show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTooltip.dismiss();
                    }
                }, 2000);

            } catch (Exception ignored) {
            }
        }

    }

}
