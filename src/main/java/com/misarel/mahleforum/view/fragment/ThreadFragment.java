/*
 * Pages thread lists from the server, or shows announcements, search results or similar threads,
 * depending on which static factory created the fragment. The factories set class-wide fields
 * (search text, similar-thread values, appVersion on the application class) before the fragment
 * exists, and onCreateView reads them together with fragment arguments and stored preferences. On
 * first creation it builds both RecyclerViews and their adapters, picks a header, loads
 * workstreams from the local database and the server, and asks for page 0; later pages come
 * through the adapter's load-more callback into getThreadList. When the cached view is reused
 * after a detail screen, only the opened thread or announcement is fetched again and its row
 * replaced, so the loaded pages and scroll stay. Filters from FilterActivity, the workstream
 * picker or the make and fix-status dialog become JSON request bodies, and applying any of them
 * reloads from page 0.
 */
package com.misarel.mahleforum.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.misarel.mahleforum.database.daos.WorkstreamDatumDao;
import com.misarel.mahleforum.model.response.FilterParams;
import com.misarel.mahleforum.model.response.FilterThreadParamsJson;
import com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Type_Data;
import com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Type_Datum;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamResponse;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.model.response.ThreadFilterItemSelect;
import com.misarel.mahleforum.model.response.ThreadImages;
import com.misarel.mahleforum.model.response.ThreadItemsUserSelected;
import com.misarel.mahleforum.model.response.ThreadModel;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.model.response.display_Notification.Workstream;
import com.misarel.mahleforum.model.response.filter.FilterBaseResponse;
import com.misarel.mahleforum.model.response.filter.ThreadUserSelectedFilterDataResponse;
import com.misarel.mahleforum.model.response.filter.ThreadUserSelectedFilterResponse;
import com.misarel.mahleforum.model.response.speakerList.DismissDocumentResponse;
import com.misarel.mahleforum.model.response.speakerList.SpeakerListData;
import com.misarel.mahleforum.model.response.speakerList.SpeakerListResponse;
import com.misarel.mahleforum.model.response.speakerList.Speaker_Thread;
import com.misarel.mahleforum.model.response.thread.CurrentDtc;
import com.misarel.mahleforum.model.response.threadSortBy.ThreadSortBy;
import com.misarel.mahleforum.model.response.threadSortBy.ThreadSortByData;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.Category_Presenter;
import com.misarel.mahleforum.presenter.SpeakerPresenter;
import com.misarel.mahleforum.presenter.ThreadFilterPresenter;
import com.misarel.mahleforum.presenter.listener.Catergory_Listener;
import com.misarel.mahleforum.presenter.listener.SpeakerListener;
import com.misarel.mahleforum.presenter.listener.ThreadFilterListener;
import com.misarel.mahleforum.presenter.listener.ThreadFilterUserSelectedListener;
import com.misarel.mahleforum.presenter.listener.ThreadWithFilterListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.view.activity.FilterActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter.FilterAdapter;
import com.misarel.mahleforum.view.adapter.General_Speciality_Adapter;
import com.misarel.mahleforum.view.adapter.PaginationAdapterLoading;
import com.misarel.mahleforum.view.adapter.SpeakerAdapter;
import com.misarel.mahleforum.view.adapter.ThreadSortByAdapter;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CustomRecyclerItemTouchHelper;
import com.misarel.mahleforum.view.fragment2.EnhancedSearchFragment;
import com.misarel.mahleforum.view.fragment2.NewAnnouncementFragment;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tooltip.Tooltip;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Lists threads of every type, search results and announcements, with pagination and filters.
 **/

public class ThreadFragment extends Fragment implements PaginationAdapterLoading.OnClickListener, SpeakerAdapter.OnClickListener, CustomRecyclerItemTouchHelper.CustomRecyclerItemTouchHelperListener {

    private static final String TAG = "Mahle";
    /**
     * Set when onCreateView reuses the cached view; onCreateAnimation then returns a zero-length
     * animation instead of the normal transition.
     */
    boolean sDisableFragmentAnimations;
    /**
     * Request code used to start FilterActivity; onActivityResult acts only on a result with this
     * code, RESULT_OK and non-null data.
     */
    public static int REQUEST_CODE_FILTER_ACTIVITY = 999;

    /**
     * Filled by the application component on the first-creation path of onCreateView; every
     * network call here goes through it, so nothing may reach the API before that inject runs.
     */
    @Inject
    public IAPIServiceInterface iapiServiceInterface;

    /**
     * Inflated once and kept across back-stack trips; onCreateView hands back this same instance
     * whenever it is non-null.
     */
    private View view;
    /**
     * Both hold ButterKnife bindings made in onCreateView; only unbinder1, the last binding made
     * there, is released in onDestroyView.
     */
    Unbinder unbinder, unbinder1;
    @BindView(R.id.drawerImage)
    public ImageView drawerImage;
    @BindView(R.id.filter_threads)
    public ImageView filterThreadsIV;
    @BindView(R.id.filter_threads_applied)
    public ImageView filterThreadsOptionsApplied;

    @BindView(R.id.imageViewFilter)
    public ImageView imageViewFilter;
    @BindView(R.id.recyclerview_Speaker)
    RecyclerView recyclerViewSpeaker;
    @BindView(R.id.swipeToRefreshThread)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.swipeRefreshLayoutSpeaker)
    SwipeRefreshLayout swipeRefreshLayoutSpeaker;
    @BindView(R.id.editTextThreadSearch)
    EditText editTextSearch;

    @BindView(R.id.imageViewThread_History_Icon)
    ImageView imageViewHistoryIcon;

    @BindView(R.id.toolbar_title)
    TextView textViewHistory;

    @BindView(R.id.linearLayoutNoThreads)
    RelativeLayout linearLayoutNoThreads;

    @BindView(R.id.textViewEmpty)
    MyTextView_Roboto_Regular textView_Search_Empty;

    @BindView(R.id.thread_page_title)
    TextView textViewthreadTitle;

    @BindView(R.id.linearLayoutHistory)
    LinearLayout linearLayoutHistory;

    @BindView(com.collabtic.mahleforum.R.id.edSearch_container)
    LinearLayout llSearch;

    @BindView(R.id.frag_thread_AppBarLayout_search)
    AppBarLayout appBarLayoutSearch;

    @BindView(R.id.vieweditTextThreadSearch)
    View viewEditTextLine;
    @BindView(R.id.header1)
    View header1;
    @BindView(R.id.header2)
    View header2;

    @BindView(com.collabtic.mahleforum.R.id.ivBack)
    ImageView ivBack;
    @BindView(com.collabtic.mahleforum.R.id.ivPlus)
    ImageView ivPlus;
    @BindView(com.collabtic.mahleforum.R.id.edSearch)
    EditText edSearch;
    @BindView(com.collabtic.mahleforum.R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTruncate)
    TextView tvTruncate;

    @BindView(R.id.ivAnnounceSettings)
    ImageView ivAnnounceSettings;

    @BindView(R.id.linearLayout_Special_Repair)
    LinearLayout linearLayout_Special_Repair;
    @BindView(R.id.textView_RePair_speciality)
    public MyTextView_Roboto_Regular textView_Special_Repair;
    @BindView(R.id.frag_thread_view_bottom)
    View viewBottom;
    /**
     * Workstream groups as JSON, taken from the WorkstreamsList argument or from
     * groupsReceivedStatic; in search mode it is sent as the dashboard request body instead of
     * mOptionFilterApply.
     */
    JSONArray groupsReceived = new JSONArray();

    /**
     * One-element array holding the option filter object sent as the dashboard body of each thread
     * request; updateOptionFilter rebuilds it and FilterActivity's result replaces it.
     */
    JSONArray mOptionFilterApply = new JSONArray();
    /**
     * Filter selection returned by FilterActivity; it is sent as the additional_filter body only
     * when it is neither null nor empty.
     */
    String mOptionFilterSave = null;


    /**
     * Taken from the EXTRA_SHOW_OLD_ANNOUNCEMENTS argument; it switches the announcement calls to
     * the dismissed list, sets the title to Dismissed Announcements and leaves swipe-to-dismiss
     * unattached.
     */
    private boolean showOldAnnouncements = false;
    /**
     * True once a workstream or an own or team thread type is known (see updateTitle); it gates
     * the FilterActivity icon, the workstream picker and the merge of saved filter options.
     */
    private boolean isThread;

    /**
     * List kind sent to the server and compared without case, such as recentthread, popularthread,
     * ownthread or Announcements.
     */
    public String threadType = "";
    String userId, domainId, roleId;
    String countryId = "";
    /**
     * Static so searchInstance can set it before the fragment exists; a non-empty value puts the
     * screen in search mode, and clearSearch empties it.
     */
    public static String searchText = "";
    /**
     * One-shot flag: the next loadFirstPage clears both thread lists, shows progress and sets it
     * back to false.
     */
    public static boolean load = false;
    Context context;

    /**
     * Selected item id read from preferences and sent with each thread request; picking general
     * repair in popupMethod sets it to mobile.
     */
    public static String thread_forum_country_make = "";
    /**
     * Label copied into the repair-specialty text view by loadFirstPage and the load-more callback
     * whenever it is not empty.
     */
    public static String thread_forum_country_make_UI;
    /**
     * Last element of the search option array as a string, set by searchInstance.
     */
    public static String search_More_Option = "";
    String domainType = "1";
    String displayType = "";
    /**
     * Read from the type, KEY_THREAD_TYPE_STATUS and KEY_THREAD_TITLE arguments on first creation
     * and set to empty when a key is missing; a non-empty threadStatus turns on the status display
     * in the list adapter.
     */
    public static String threadTypeNew = "";
    public static String threadStatus = "";
    public static String threadTitle = "";
    /**
     * Cleared in onCreate; getThreadDetail reads it, sends 1 in the deleted-flag parameter for
     * that one request and clears it again.
     */
    static boolean bThreadDeleted;
    static boolean bThreadDetailClickRefresh = true;

    /**
     * Main thread list, created in mCommanForAllTab; onPause reads its layout manager to save the
     * scroll position.
     */
    RecyclerView rv;
    /**
     * Total reported by the last thread or announcement response; 0 shows the empty-state layout.
     */
    public int mTotalListCount;
    /**
     * Running count of rows received across pages; only mCommanForAllTab resets it.
     */
    int mEachPageitemCount = 0;
    /**
     * Gson-mapped copy of the same rows held in threadModels; the two are cleared together.
     */
    List<com.misarel.mahleforum.model.response.thread.Thread> thread = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Set by newInstanceChart; the first onCreateView of the next instance moves it into
     * bChartFinishTemp and clears it, so only that one instance leaves the activity on back.
     */
    static boolean bChartFinish;
    boolean bChartFinishTemp = false;
    /**
     * Workstream groups and workstream carried from searchInstance to initView, which reads them
     * when the fragment has no arguments.
     */
    static String groupsReceivedStatic = "";
    private static WorkstreamDatum workstreamStatic;
    /**
     * Thread whose similar threads are listed; together with similarThreadType and
     * similarThreadCount it is zeroed by resetSimilarThreadValues and sent in each thread request.
     */
    static String threadId = "";
    SpeakerAdapter speakerAdapter;
    /**
     * First fully visible row, saved in onPause and in MainActivity and scrolled back to after a
     * back-press restore once the page arrives.
     */
    int scrollPosition;

    List<ThreadItemsUserSelected> userSelectedList;

    /**
     * Fix-status value from the fix-status dialog: All, FH for Fixed & Helpful, or Fixed Only;
     * status holds update or clear and goes out with the filter post.
     */
    String selectedStatusPos = "", status = "";
    List<Speaker_Thread> speaker_threads = new ArrayList<>();
    List<ThreadSortByData> threadSortByDataList = new ArrayList<>();

    FilterAdapter filterAdapter;
    List<FilterParams> filterParamsList;
    FilterThreadParamsJson filterThreadParamsJson;
    List<FilterThreadParamsJson> threadParamsJsons;

    Dialog diaMake;


    boolean isBackPrssed = false;

    /**
     * currentPage is copied to MainActivity when a thread is opened and read back when the cached
     * view returns; getThreadList lowers it by LIMIT when a scrolled-to page fails.
     */
    private int PAGE_START = 0;
    public int currentPage = 0;

    /**
     * Page size sent with each list request; each reload path sets it back to 10.
     */
    private int LIMIT = 10;

    PaginationAdapterLoading paginationAdapterLoading;
    List<ThreadModel> threadModels;
    List<ThreadImages> imageslist;
    private boolean bNewThread = false;
    /**
     * Set when FilterActivity returns a filter; the next page response clears both lists first and
     * resets it.
     */
    private boolean isFiltered = false;
    /**
     * True for own and team thread types or when threadStatus is non-empty; it hides the
     * FilterActivity icon and is passed to the list adapter.
     */
    private boolean isDisplayThreadStatus = false;
    /**
     * Set by each successful page; the layout manager's onLayoutCompleted closes the progress
     * dialog once rows are laid out and clears it.
     */
    private boolean bHideProgress = false;

    /**
     * A non-zero type means the screen lists similar threads: the title shows the count, and the
     * search bar and plus button are hidden.
     */
    static int similarThreadType, similarThreadCount;

    /**
     * Extra search options from searchInstance; newInstance, newInstance2 and
     * newInstance2SimilarThread reset it to an empty array.
     */
    public static JSONArray jsonArray_search_More_Option;

    /**
     * Workstream the screen was opened for, from EXTRA_WORKSTREAM or workstreamStatic; null makes
     * updateTitle show Announcements.
     */
    private WorkstreamDatum workstream;

    /**
     * presenter is replaced by each getThreadList and menuPopup call; presenter2 serves only the
     * single-row refresh in getThreadDetail.
     */
    ThreadFilterPresenter presenter, presenter2;

    /**
     * workstreamList holds every known workstream, filteredList the ones matching the picker's
     * search text, and selectedWorkstreamList the checked ones whose ids go into prod_type.
     */
    private ArrayList<WorkstreamDatum> workstreamList = new ArrayList<>();
    private ArrayList<WorkstreamDatum> selectedWorkstreamList = new ArrayList<>();
    private ArrayList<WorkstreamDatum> filteredList = new ArrayList<>();

    /**
     * Make options for menuPopup's grid, created in onCreateView when an activity is attached and
     * refilled from each filter response.
     */
    List<ThreadFilterItemSelect> filterItemSelects;
    @BindView(R.id.hsvFilter)
    HorizontalScrollView hsvFilter;
    @BindView(R.id.imgRepairArrow)
    ImageView imgRepairArrow;
    @BindView(R.id.tvSortBy)
    MyTextView_Roboto_Regular tvSortBy;
    private WorkstreamDatumDao mWorkstreamDatumDao;
    /**
     * Built by buttonApplyJsonCreation from threadParamsJsons and emptied by the clear button of
     * the make dialog.
     */
    JSONArray jsonArrayThreadFilter;
    JSONArray jsonArrayFilter;
    List<String> filtervalues, trimList;
    /**
     * Thread opened by onItemClick and its row index; getThreadDetail uses them to find and
     * replace that row, then resets them to empty and -1.
     */
    String threadIdViewed = "";
    int threadIdPosition = -1, resourceIdPosition = -1;
    /**
     * Announcement opened by onItemClickSpeaker; getSpeakerDetail uses it with resourceIdPosition
     * the same way and then resets both.
     */
    String resourceIdViewed = "";

    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    /**
     * Default entry: clears the chart flag, similar-thread values and search state, and sets
     * appVersion to 1, which makes init show the first header.
     */
    public static ThreadFragment newInstance() {
        bChartFinish = false;
        ThreadFragment fragment = new ThreadFragment();
        resetSimilarThreadValues();
        searchText = "";
        jsonArray_search_More_Option = new JSONArray();
        MahleApplication.appVersion = 1;
        return fragment;
    }

    private static void resetSimilarThreadValues() {
        similarThreadType = 0;
        threadId = "";
        similarThreadCount = 0;
    }

    /**
     * Same as newInstance but with appVersion 2, and searchText is left as it is.
     */
    public static ThreadFragment newInstance2() {
        bChartFinish = false;
        ThreadFragment fragment = new ThreadFragment();
        resetSimilarThreadValues();
        jsonArray_search_More_Option = new JSONArray();
        MahleApplication.appVersion = 2;
        return fragment;
    }

    /**
     * Sets bChartFinish so that back from this screen finishes the hosting activity; search text
     * and options are left as they are.
     */
    public static ThreadFragment newInstanceChart() {
        bChartFinish = true;
        ThreadFragment fragment = new ThreadFragment();
        resetSimilarThreadValues();
        MahleApplication.appVersion = 2;
        return fragment;
    }

    /**
     * Stores the similar-thread values statically; they drive the title and are sent with each
     * thread request, and searchText is left as it is.
     */
    public static ThreadFragment newInstance2SimilarThread(int similarThreadType, String threadId, int similarThreadCount) {
        ThreadFragment.similarThreadType = similarThreadType;
        ThreadFragment.threadId = threadId;
        ThreadFragment.similarThreadCount = similarThreadCount;
        ThreadFragment fragment = new ThreadFragment();
        jsonArray_search_More_Option = new JSONArray();
        MahleApplication.appVersion = 2;
        return fragment;
    }

    /**
     * Lists dismissed announcements: the flag switches loadSpeakerData to the dismissed list, and
     * message Announcements becomes threadType in onCreateView.
     */
    public static ThreadFragment createOldAnnouncementsThreadFragment() {
        ThreadFragment fragment = new ThreadFragment();
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_SHOW_OLD_ANNOUNCEMENTS", true);
        args.putString("message", "Announcements");
        fragment.setArguments(args);
        MahleApplication.appVersion = 2;
        resetSimilarThreadValues();
        return fragment;
    }

    /**
     * Search entry. Values go into static fields because the fragment gets no arguments, so
     * initView takes its no-arguments branch and reads them; appVersion 1 is what clearSearch
     * later turns back to 2.
     */
    public static ThreadFragment searchInstance(String searchText, JSONArray jsonArray_search_More_Option, String groupsReceivedStatic, WorkstreamDatum workstreamStatic) {
        ThreadFragment fragment = new ThreadFragment();
        ThreadFragment.searchText = searchText;
        ThreadFragment.jsonArray_search_More_Option = jsonArray_search_More_Option;
        MahleApplication.appVersion = 1;
        resetSimilarThreadValues();
        // An empty group string keeps the value from an earlier search.
        if (!DeviceUtil.isEmptyString(groupsReceivedStatic)) {
            ThreadFragment.groupsReceivedStatic = groupsReceivedStatic;
        }
        ThreadFragment.workstreamStatic = workstreamStatic;
        try {
            // Each pass overwrites search_More_Option, so it ends as the last element, e.g. three
            // options leave the third; an empty array leaves the previous value.
            for (int i = 0; i < jsonArray_search_More_Option.length(); i++) {

                search_More_Option = jsonArray_search_More_Option.get(i).toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "searchInstance Exception " + e);
        }
        return fragment;
    }


    /**
     * Reads the dismissed-announcements flag before onCreateView uses it, and clears
     * bThreadDeleted for this instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showOldAnnouncements = args.getBoolean("EXTRA_SHOW_OLD_ANNOUNCEMENTS", false);
        }
        bThreadDeleted = false;
    }

    /**
     * Two paths: a non-null view means the fragment is coming back from the back stack, so the
     * inflated view is reused and only the opened item is refreshed; otherwise the layout is
     * inflated and the whole setup runs once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view != null) {
            sDisableFragmentAnimations = true;

            if (view != null) {
                // The cached view can still be attached to its old container; adding a view that
                // has a parent throws, so it is detached before being returned.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) parent.removeView(view);
            }
            unbinder = ButterKnife.bind(this, view);
            context = getActivity();
            if (context != null) {
                // A null or one of these one-off types in MainActivity falls back to recentthread,
                // and load makes the next loadFirstPage start from empty lists.
                if (((MainActivity) context).threadTypeGlobal == null || ((MainActivity) context).threadTypeGlobal.equalsIgnoreCase("Announcements") ||
                        ((MainActivity) context).threadTypeGlobal.equalsIgnoreCase("ownthread") || ((MainActivity) context).threadTypeGlobal.equalsIgnoreCase("fixes")
                        || ((MainActivity) context).threadTypeGlobal.equalsIgnoreCase("yourpin")) {
                    ((MainActivity) context).threadTypeGlobal = "recentthread";
                    load = true;
                }
                // An Announcements screen keeps its type; any other screen follows the type
                // MainActivity holds.
                if (!threadType.equalsIgnoreCase("Announcements"))
                    threadType = ((MainActivity) context).threadTypeGlobal;
                if (threadType.equalsIgnoreCase("recentthread")) {
                    if (threadSortByDataList.size() > 0) {
                        tvSortBy.setText(threadSortByDataList.get(0).getDisplayName());
                    } else {
                        tvSortBy.setText("Latest Threads");
                    }
                }
            }

            linearLayoutHistory.setVisibility(View.VISIBLE);
            drawerImage.setVisibility(View.GONE);
            imageViewFilter.setVisibility(View.GONE);
            editTextSearch.setVisibility(View.GONE);
            viewEditTextLine.setVisibility(View.GONE);
            textViewthreadTitle.setVisibility(View.VISIBLE);
            imageViewHistoryIcon.requestLayout();
            // Icon size is 8% of screen width by 8% of screen height, e.g. a 1080 x 2340 px screen
            // gives 86 x 187 px after truncation.
            imageViewHistoryIcon.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.08);
            imageViewHistoryIcon.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.08);
            updateFilterIcon(false);
            updateAnnouncementMenu();
            updateThreadType();

            if (threadType.equalsIgnoreCase("Announcements")) {
                // A cancelled new announcement pops this screen; a posted one reloads the whole
                // announcement list, and an opened one is refreshed alone.
                if (Constants.bCancelNewAnnouncement) {
                    ((MainActivity) context).getSupportFragmentManager().popBackStack();
                } else {
                    if (bNewAnnouncement) {
                        bNewAnnouncement = false;
                        speaker_threads.clear();
                        loadSpeakerData();
                    } else if (!DeviceUtil.isEmptyString(resourceIdViewed)) {
                        getSpeakerDetail();
                    }
                    swipeRefreshLayout.setVisibility(View.GONE);
                    swipeRefreshLayoutSpeaker.setVisibility(View.VISIBLE);
                }
            } else {
                isBackPrssed = false;

                // Restores the page saved by onItemClick; only the opened thread is fetched, so
                // the rows already loaded stay.
                currentPage = ((MainActivity) context).currentPageGlobal;
                LIMIT = 10;

                getThreadDetail(threadType);
            }
        } else {
            // Moves the chart flag into this instance so a later factory call does not hand it to
            // another screen.
            if (bChartFinish) {
                bChartFinishTemp = true;
                bChartFinish = false;
            }
            view = inflater.inflate(R.layout.fragment_thread, container, false);
            unbinder = ButterKnife.bind(this, view);
            context = getActivity();
            // A failure to get the DAO is only printed; loadWorkstreamListDb later catches the
            // failed use.
            try {
                mWorkstreamDatumDao = AppDatabase.Companion.getInstance().getWorkStreamDao();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Missing keys reset the static type, status and title, so values from an earlier
            // screen do not carry over.
            if (getArguments() != null) {
                threadType = getArguments().getString("message");

                if (getArguments().containsKey("type")) {
                    threadTypeNew = getArguments().getString("type");
                } else {
                    threadTypeNew = "";
                }

                if (getArguments().containsKey("KEY_THREAD_TYPE_STATUS")) {
                    threadStatus = getArguments().getString("KEY_THREAD_TYPE_STATUS");
                } else {
                    threadStatus = "";
                }

                if (getArguments().containsKey("KEY_THREAD_TITLE")) {
                    threadTitle = getArguments().getString("KEY_THREAD_TITLE");
                } else {
                    threadTitle = "";
                }
            }

            // User, domain, country, type, display and role values come from stored preferences,
            // with empty text when none is stored.
            userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");
            displayType = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");
            roleId = (String) UniversalPreferences.getInstance().get("SharedPref_roleId", "");

            thread_forum_country_make = (String) UniversalPreferences.getInstance().get("Shared_Pref_Selected_Item_Id", "");
            thread_forum_country_make_UI = (String) UniversalPreferences.getInstance().get("Shared_Pref_Selected_Item_Name", "");

            imageViewHistoryIcon.requestLayout();
            imageViewHistoryIcon.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.08);
            imageViewHistoryIcon.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.08);

            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
            // init reads domainId and domainType set above to choose the header; the inject above
            // must come before initView, which starts network calls.
            init();

            // Must run before initView. It creates rv, threadModels and paginationAdapterLoading, which
            // loadFirstPage and getThreadList use.
            mCommanForAllTab();
            initView();
            listeners();
            // true lets an active filter show its tooltip on this first display.
            updateFilterIcon(true);
            // With arguments the history row and title show and MainActivity records this type;
            // without them, type and scroll position come back from MainActivity.
            if (getArguments() != null) {
                linearLayoutHistory.setVisibility(View.VISIBLE);
                drawerImage.setVisibility(View.GONE);
                imageViewFilter.setVisibility(View.GONE);
                editTextSearch.setVisibility(View.GONE);
                viewEditTextLine.setVisibility(View.GONE);
                updateAnnouncementMenu();
                updateThreadType();
                if (context != null) {
                    ((MainActivity) context).threadTypeGlobal = threadType;
                }
            } else {
                if (context != null) {
                    scrollPosition = ((MainActivity) context).scrollPositionGlobal;
                    threadType = ((MainActivity) context).threadTypeGlobal;
                }
                drawerImage.setVisibility(View.GONE);
                imageViewFilter.setVisibility(View.GONE);
                editTextSearch.setVisibility(View.GONE);
                viewEditTextLine.setVisibility(View.GONE);
                updateThreadType();
            }


            if (getActivity() != null) {
                filterItemSelects = new ArrayList<>();
                // This search field opens ThreadSearchFragment on tap instead of taking input.
                editTextSearch.setOnClickListener(v -> {
                    if (context != null) {
                        ((MainActivity) context).switchFragment(ThreadSearchFragment.newInstance(), true, true);
                    }
                });
                if (context != null) {
                    // Threads use the first refresh layout and list, announcements the second; a
                    // type argument of New Announcement also opens the compose screen right away.
                    if (!threadType.equalsIgnoreCase("Announcements")) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        swipeRefreshLayoutSpeaker.setVisibility(View.GONE);
                    } else {
                        loadSpeakerData();
                        swipeRefreshLayout.setVisibility(View.GONE);
                        swipeRefreshLayoutSpeaker.setVisibility(View.VISIBLE);
                        if (threadTypeNew.equalsIgnoreCase("New Announcement")) {
                            callNewAnnouncement(true);
                        }
                    }
                }
            }

        }

        // Binds again on both paths; this binding is the one onDestroyView releases.
        unbinder1 = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Set when the compose screen opens, so the reused view reloads the whole announcement list on
     * return.
     */
    boolean bNewAnnouncement = false;

    /**
     * bSettings adds KEY_NEW_ANNOUNCEMENT to the compose screen's arguments; the settings menu
     * passes false and the type argument true.
     */
    private void callNewAnnouncement(boolean bSettings) {
        bNewAnnouncement = true;
        Fragment fragment = new NewAnnouncementFragment();
        if (bSettings) {
            Bundle args = new Bundle();
            args.putBoolean("KEY_NEW_ANNOUNCEMENT", true);
            fragment.setArguments(args);
        }
        ((MainActivity) context).switchFragment(fragment, true, true);
    }

    /**
     * The FilterActivity icon shows only on a workstream thread list without status display under
     * appVersion 2; the applied marker follows FilterActivity's active flag, and bTooltip adds the
     * tooltip.
     */
    private void updateFilterIcon(boolean bTooltip) {
        if (isThread && !isDisplayThreadStatus && MahleApplication.appVersion == 2) {
            filterThreadsIV.setVisibility(View.VISIBLE);
            if (FilterActivity.Companion.isFilterActive()) {
                filterThreadsOptionsApplied.setVisibility(View.VISIBLE);
                if (bTooltip) showFilterTooltip();
            } else {
                filterThreadsOptionsApplied.setVisibility(View.GONE);
            }
        } else {
            filterThreadsIV.setVisibility(View.GONE);
        }
    }

    /**
     * Tooltip anchored below the filter icon, closed after 2000 ms by a posted Runnable.
     */
    private void showFilterTooltip() {
        try {
            final Tooltip mTooltip = new Tooltip.Builder((View) view.findViewById(R.id.filter_threads), R.style.Tooltip)
                    .setDismissOnClick(true)
                    .setGravity(Gravity.BOTTOM)
                    .setText("Filter is On")
                    .show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTooltip.dismiss();

                }
            }, 2000);
        } catch (Exception e) {
        }
    }

    private void listeners() {
        // Input type TYPE_NULL and no focus mean a tap opens the search screen instead of the keyboard.
        edSearch.setInputType(InputType.TYPE_NULL);
        edSearch.setFocusable(false);
        edSearch.setOnClickListener(v -> {
            if (getActivity() != null) {
                EnhancedSearchFragment fragment = EnhancedSearchFragment.newInstance(1);
                ((MainActivity) getActivity()).switchFragment(fragment, true, true);
            }
        });
        // Opens the announcement settings menu with icons forced on, in the black popup style.
        ivAnnounceSettings.setOnClickListener(v -> showPopupMenu(v, true, R.style.MyPopupBlackStyle));
        // The filter screen's answer comes back through onActivityResult.
        filterThreadsIV.setOnClickListener(v -> {
            Intent intent = new Intent(context, FilterActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FILTER_ACTIVITY);
        });
        // Starts a new thread in the current workstream, or with an empty id when none is set.
        ivPlus.setOnClickListener(view -> {
            String workstreamId = workstream != null ? workstream.getWorkstreamId() : "";
            ((MainActivity) context).newThread2(workstreamId);
        });
        // The title opens the workstream picker only for domain type 2 on a workstream thread
        // list.
        tvTitle.setOnClickListener(v -> {
            if (domainType.equalsIgnoreCase("2") && isThread) {
                menuFilterPopup2();
            }
        });
    }


    /**
     * appVersion 2 shows the second header with a back button; otherwise the first header, with
     * the sort control only for domain ids 5, 2 and 0, and the horizontal filter row hidden for
     * domain type 2.
     */
    private void init() {
        if (MahleApplication.appVersion == 2) {
            header1.setVisibility(View.GONE);
            header2.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            hsvFilter.setVisibility(View.GONE);
        } else {
            header1.setVisibility(View.VISIBLE);
            header2.setVisibility(View.GONE);
            if (domainId.equalsIgnoreCase("5") || domainId.equalsIgnoreCase("2") || domainId.equalsIgnoreCase("0")) {
                imgRepairArrow.setVisibility(View.VISIBLE);
                tvSortBy.setVisibility(View.VISIBLE);
            } else {
                imgRepairArrow.setVisibility(View.GONE);
                tvSortBy.setVisibility(View.GONE);
            }
            if (domainType.equalsIgnoreCase("2")) {
                hsvFilter.setVisibility(View.GONE);
            }
        }
        showHideBottomBar();
    }

    /**
     * The first branch (appVersion 2, or display type 3 or 4) is workstream-based: it takes the
     * workstream from arguments or from searchInstance's statics, loads workstreams three ways and
     * asks for page 0. The other branch fetches sort options and page 0, with recentthread when no
     * type was given.
     */
    private void initView() {
        if (MahleApplication.appVersion == 2 || displayType.equalsIgnoreCase("3") || displayType.equalsIgnoreCase("4")) {
            if (getArguments() != null) {
                if (getArguments().containsKey("WorkstreamsList")) {
                    try {
                        // A malformed WorkstreamsList string is printed and groupsReceived keeps
                        // its previous value.
                        groupsReceived = new JSONArray(getArguments().getString("WorkstreamsList"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                workstream = getArguments().getParcelable("EXTRA_WORKSTREAM");
                if (getArguments().containsKey("KEY_NEW_THREAD")) {
                    bNewThread = getArguments().getBoolean("KEY_NEW_THREAD");
                }
                updateTitle();
            } else {
                if (!DeviceUtil.isEmptyString(groupsReceivedStatic)) {
                    try {
                        groupsReceived = new JSONArray(groupsReceivedStatic);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                workstream = workstreamStatic;
            }

            // Starts FilterActivity's background filter load, so the filter screen and its active
            // state have data.
            getFilterByOptions();

            // Seeds the lists with the opening workstream so title and selection work before the
            // database or server answers.
            List<WorkstreamDatum> list = new ArrayList<>();
            if (workstream != null) {
                list.add(workstream);
            }
            loadWorkstreamList(list);

            // The database copy and the server list arrive asynchronously; each non-empty one
            // replaces what came before, in whichever order they land.
            loadWorkstreamListDb();

            if (!threadType.equalsIgnoreCase("Announcements")) {
                getAllThreadsApi();
            }

            postWorkstreamList();

        } else {
            getAdditionalFilterApi();
            if (DeviceUtil.isEmptyString(threadType)) {
                threadType = "recentthread";
            }
            getAllThreadsApi();
        }
    }

    private void updateTitle() {
        // Outside search mode the title is the workstream's name, or Announcements when no
        // workstream is set.
        if (DeviceUtil.isEmptyString(searchText)) {
            appBarLayoutSearch.setVisibility(View.VISIBLE);
            if (workstream == null) {
                isThread = false;
                tvTitle.setText("Announcements");
                textViewHistory.setText("");
            } else {
                isThread = true;
                tvTitle.setText(workstream.getWorkstreamName());
            }
        }
        // The selection overrides: one checked workstream shows its name, several show Multiple.
        if (selectedWorkstreamList.size() > 0) {
            if (selectedWorkstreamList.size() == 1) {
                tvTitle.setText(selectedWorkstreamList.get(0).getWorkstreamName());
            } else {
                tvTitle.setText("Multiple");
            }

        }
        // Own and team thread lists show the title argument and turn on the status display.
        if (threadType.equalsIgnoreCase("ownthread") || threadType.equalsIgnoreCase("teamthread")) {
            isThread = true;
            isDisplayThreadStatus = true;
            tvTitle.setText(threadTitle);
        }
        if (DeviceUtil.isEmptyString(searchText)) {
            // Titles over 24 characters are cut to the first 24 and the truncation marker is
            // shown, e.g. a 30-character name keeps characters 0 to 23.
            if (tvTitle.getText().length() > 24 && isThread) {
                tvTitle.setText(tvTitle.getText().toString().substring(0, 24));
                tvTruncate.setVisibility(View.VISIBLE);
            } else {
                tvTruncate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Announcements swap the plus button for the settings icon and hide search; the tag on the
     * plus button records which of the two roles it has.
     */
    private void updateAnnouncementMenu() {
        if (threadType.equalsIgnoreCase("Announcements")) {
            ivPlus.setVisibility(View.GONE);
            ivAnnounceSettings.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            appBarLayoutSearch.setVisibility(View.GONE);
            ivPlus.setTag("Settings");
        } else {
            ivPlus.setVisibility(View.VISIBLE);
            ivAnnounceSettings.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            ivPlus.setTag("New Thread");
        }
        if (threadType.equalsIgnoreCase("ownthread") || threadType.equalsIgnoreCase("teamthread")) {
            llSearch.setVisibility(View.GONE);
        }
        // The dismissed list has its own title and no settings menu.
        if (showOldAnnouncements) {
            tvTitle.setText("Dismissed Announcements");
            ivAnnounceSettings.setVisibility(View.GONE);
        }
        updateSimilarThreadTitle();
    }

    /**
     * Count 1 gives 1 Similar Thread, 3 gives 3 Similar Threads, and 0 or less gives Similar
     * Threads.
     */
    private void updateSimilarThreadTitle() {
        if (similarThreadType != 0) {
            appBarLayoutSearch.setVisibility(View.GONE);
            ivPlus.setVisibility(View.GONE);
            String title;
            if (similarThreadCount == 1) {
                title = similarThreadCount + " Similar Thread";
            } else if (similarThreadCount > 1) {
                title = similarThreadCount + " Similar Threads";
            } else {
                title = "Similar Threads";
            }
            tvTitle.setText(title);
        }
    }

    /**
     * Picks the header title and icon for threadType, compared without case; an empty type becomes
     * recentthread and, like any unlisted type, gets the recent-thread header.
     */
    private void updateThreadType() {
        if (DeviceUtil.isEmptyString(threadType)) {
            threadType = "recentthread";
            recentThread();
        } else if (threadType.equalsIgnoreCase("recentactivity")) {
            textViewthreadTitle.setText(getResources().getString(R.string.thread_your_activity));
            imageViewHistoryIcon.setImageResource(R.drawable.ic_history_your_activity_img_white);
            imageViewHistoryIcon.setVisibility(View.VISIBLE);
        } else if (threadType.equalsIgnoreCase("Announcements")) {
            textViewthreadTitle.setText(getResources().getString(R.string.thread_Announcements));
            imageViewHistoryIcon.setImageResource(R.drawable.ic_history_speaker_white);
            imageViewHistoryIcon.setVisibility(View.VISIBLE);
        } else if (threadType.equalsIgnoreCase("Ownthread")) {
            textViewthreadTitle.setText(getResources().getString(R.string.thread_your_thread));
            imageViewHistoryIcon.setImageResource(R.drawable.ic_history_your_threads_white);
            imageViewHistoryIcon.setVisibility(View.VISIBLE);

        } else if (threadType.equalsIgnoreCase("popularthread")) {
            textViewthreadTitle.setText(getResources().getString(R.string.thread_most_popular));
            imageViewHistoryIcon.setImageResource(R.drawable.ic_history_most_popular_white);
            imageViewHistoryIcon.setVisibility(View.VISIBLE);

        } else if (threadType.equalsIgnoreCase("Fixes")) {
            textViewthreadTitle.setText(getResources().getString(R.string.thread_your_fixes));
            imageViewHistoryIcon.setImageResource(R.drawable.ic_history_your_fix_img_white);
            imageViewHistoryIcon.setVisibility(View.VISIBLE);
        } else if (threadType.equalsIgnoreCase("yourpin")) {
            textViewthreadTitle.setText(getResources().getString(R.string.thread_your_pins));
            imageViewHistoryIcon.setImageResource(R.drawable.ic_history_pin_white);
            imageViewHistoryIcon.setVisibility(View.VISIBLE);

        } else {
            recentThread();
        }
    }

    /**
     * Resets paging to page 0 and 10 rows before the first request.
     */
    private void getAllThreadsApi() {
        currentPage = 0;
        LIMIT = 10;
        loadFirstPage(PAGE_START, threadType);
    }

    /**
     * Sort options shown by tvSortBy; the first option's name becomes the label, or Latest Threads
     * when the list is empty.
     */
    private void getAdditionalFilterApi() {
        Log.d(TAG, "getAdditionalFilterApi domainId " + domainId);
        // The first argument is a fixed string passed as is, as in the other direct API calls
        // here.
        Call<ThreadSortBy> call = iapiServiceInterface.getAdditionalThreadFilter("dG9wZml4MTIz", domainId, userId, countryId);
        MahleApplication.showProgress(context);
        call.enqueue(new Callback<ThreadSortBy>() {
            @Override
            public void onResponse(Call<ThreadSortBy> call, Response<ThreadSortBy> response) {
                if (response.isSuccessful()) {
                    ThreadSortBy threadSortByData = response.body();
                    // Cleared before refilling, so the sort popup shows only the latest options.
                    threadSortByDataList.clear();
                    threadSortByDataList.addAll(threadSortByData.getThreadSortByDataList());
                    // tvSortBy is null once the view is unbound, so the label is set only while
                    // bound.
                    if (tvSortBy != null) {
                        if (threadSortByDataList != null &&
                                threadSortByDataList.size() > 0) {
                            tvSortBy.setText(threadSortByDataList.get(0).getDisplayName());
                        } else {
                            tvSortBy.setText("Latest Threads");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ThreadSortBy> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Domain ids 8 and 4 hide the repair-specialty row. A search text switches the header to
     * Search Results with a close icon; otherwise the drawer button and search field show.
     */
    private void recentThread() {
        if (domainId.equalsIgnoreCase("8") || domainId.equalsIgnoreCase("4")) {
            linearLayout_Special_Repair.setVisibility(View.GONE);
        } else {
            linearLayout_Special_Repair.setVisibility(View.VISIBLE);

        }

        if (!searchText.equalsIgnoreCase("")) {
            linearLayoutHistory.setVisibility(View.VISIBLE);
            drawerImage.setVisibility(View.GONE);
            textViewthreadTitle.setText("Search Results");
            editTextSearch.setVisibility(View.GONE);
            viewEditTextLine.setVisibility(View.GONE);
            imageViewFilter.setVisibility(View.VISIBLE);
            imageViewFilter.setImageDrawable(getResources().getDrawable(R.drawable.close_white_circle));
            textViewHistory.setText("Search");
            imageViewHistoryIcon.setVisibility(View.GONE);
        } else {
            linearLayoutHistory.setVisibility(View.GONE);
            drawerImage.setVisibility(View.VISIBLE);
            editTextSearch.setVisibility(View.VISIBLE);
            viewEditTextLine.setVisibility(View.VISIBLE);
            imageViewFilter.setVisibility(View.VISIBLE);
            if (threadType == null) {
                threadType = "recentthread";
            }

            textViewthreadTitle.setVisibility(View.GONE);
            imageViewHistoryIcon.setVisibility(View.GONE);
        }
    }

    private void getFilterByOptions() {
        FilterActivity.Companion.loadFiltersBackground(iapiServiceInterface);
    }

    /**
     * Fetches the workstream list from the server and passes it to loadWorkstreamList; a failure
     * leaves the current lists.
     */
    private void postWorkstreamList() {
        iapiServiceInterface.postWorkstreamResponse("dG9wZml4MTIz", userId, domainId, "", "", "1", "2", 0, countryId)
                .enqueue(new Callback<WorkstreamResponse>() {
                    @Override
                    public void onResponse(Call<WorkstreamResponse> call, Response<WorkstreamResponse> response) {
                        if (response.isSuccessful()) {
                            WorkstreamResponse workstreamResponse = response.body();
                            loadWorkstreamList(workstreamResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkstreamResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Reads stored workstreams into a local list in the first block and hands it to
     * loadWorkstreamList in the second; an error in either is logged.
     */
    private void loadWorkstreamListDb() {
        try {
            List<WorkstreamDatum> workstreamDatumList = new ArrayList<>();
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    workstreamDatumList.addAll(mWorkstreamDatumDao.selectAll());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "loadWorkstreamListDb post Exception 1 " + e);
                }
            }, () -> {
                try {
                    loadWorkstreamList(workstreamDatumList);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "loadWorkstreamListDb Exception 1 " + e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "loadWorkstreamListDb Exception " + e);
        }
    }

    /**
     * An empty list leaves the current lists as they are, but selection, title and option filter
     * are still rebuilt from them.
     */
    private void loadWorkstreamList(List<WorkstreamDatum> workstreamList) {
        try {
            if (workstreamList.size() > 0) {
                this.workstreamList.clear();
                this.workstreamList.addAll(workstreamList);
                this.filteredList.clear();
                this.filteredList.addAll(this.workstreamList);
            }
            // Order matters: the selection feeds the title and switchWorkstream, and
            // updateOptionFilter puts its ids into prod_type.
            addDefaultWorkstream();
            updateTvFilter();
            updateOptionFilter();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "loadWorkstreamList Exception " + e);
        }
    }


    /**
     * Selection goes back to just the entries whose id matches the opening workstream's, ignoring
     * case; with no workstream it stays empty.
     */
    private void addDefaultWorkstream() {
        try {
            selectedWorkstreamList.clear();
            if (workstream != null && workstreamList.size() > 0) {
                for (int x = 0; x < workstreamList.size(); x++) {
                    if (workstreamList.get(x).getWorkstreamId().equalsIgnoreCase(workstream.getWorkstreamId())) {
                        selectedWorkstreamList.add(workstreamList.get(x));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "addDefaultWorkstream " + e);
        }
    }

    /**
     * Only domain type 2 thread lists update here: the similar-thread title wins over the
     * workstream title, and a non-empty selection may change the app-wide workstream.
     */
    private void updateTvFilter() {
        try {
            if (domainType.equalsIgnoreCase("1")) {
            } else if (domainType.equalsIgnoreCase("2")) {
                if (isThread) {
                    if (similarThreadType == 0) {
                        updateTitle();
                    } else {
                        updateSimilarThreadTitle();
                    }

                    if (selectedWorkstreamList.size() > 0) {
                        switchWorkstream();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "updateTvFilter Exception " + e);
        }
    }

    /**
     * If the app-wide workstream is not among the selected ones, the first selected becomes
     * app-wide; e.g. app-wide id 4 with selection 2 and 7 switches to 2. A null app-wide
     * workstream or an empty id changes nothing.
     */
    private void switchWorkstream() {
        try {
            boolean bPossible = false;
            WorkstreamDatum jsonObject1 = MahleApplication.getWorkStream();
            if (jsonObject1 != null) {
                String workstreamId = jsonObject1.getWorkstreamId();
                if (!DeviceUtil.isEmptyString(workstreamId)) {
                    for (int x = 0; x < selectedWorkstreamList.size(); x++) {
                        WorkstreamDatum workstreamDatum = selectedWorkstreamList.get(x);
                        if (workstreamDatum != null) {
                            if (workstreamId.equalsIgnoreCase(workstreamDatum.getWorkstreamId())) {
                                bPossible = true;
                            }
                        }
                    }

                    if (!bPossible) {
                        MahleApplication.setWorkStream(selectedWorkstreamList.get(0));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "switchWorkstream Exception " + e);
        }
    }

    /**
     * Rebuilds the option filter from scratch. Domain type 2 gets one object whose prod_type is
     * the selected ids as a JSON string, e.g. ids 3 and 7 give the text ["3","7"], beside empty
     * equipment, make and error arrays.
     */
    private void updateOptionFilter() {
        mOptionFilterApply = new JSONArray();
        if (domainType.equalsIgnoreCase("1")) {
        } else if (domainType.equalsIgnoreCase("2")) {

            JSONArray prod_type = new JSONArray();
            for (int i = 0; i < selectedWorkstreamList.size(); i++) {
                WorkstreamDatum workstreamDatum = selectedWorkstreamList.get(i);
                if (workstreamDatum != null) {
                    prod_type.put(workstreamDatum.getWorkstreamId());
                }
            }

            JSONArray equipment_type = new JSONArray();

            JSONArray make_name = new JSONArray();

            JSONArray error_code = new JSONArray();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("prod_type", prod_type.toString());
                jsonObject.put("equipment_type", equipment_type);
                jsonObject.put("make_name", make_name);
                jsonObject.put("error_code", error_code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mOptionFilterApply.put(jsonObject);
            // With FilterActivity's filter active on a workstream list, the saved options replace
            // the object, and the current selection is written back as prod_type.
            if (FilterActivity.Companion.isFilterActive() && isThread) {
                try {
                    String options_filter_applied = FilterActivity.Companion.getSavedFilterOptions();
                    mOptionFilterApply = new JSONArray(options_filter_applied);
                    loadSavedFilterOptionsWithWorkStream();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Full-screen workstream picker. Checkboxes edit selectedWorkstreamList as they are clicked;
     * Apply then rebuilds title and prod_type and reloads from page 0.
     */
    private void menuFilterPopup2() {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filter2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        RelativeLayout rlWorkstream = dialog.findViewById(com.collabtic.mahleforum.R.id.rlWorkstream);
        LinearLayout llDummy = dialog.findViewById(R.id.llDummy);
        TextView tvTitle = dialog.findViewById(com.collabtic.mahleforum.R.id.tvTitle);
        TextView tvClear = dialog.findViewById(com.collabtic.mahleforum.R.id.tvClear);
        EditText edSearch = dialog.findViewById(com.collabtic.mahleforum.R.id.edSearch);
        LinearLayout llCheckBoxList = dialog.findViewById(R.id.llCheckBoxList);
        Button btnApply = dialog.findViewById(com.collabtic.mahleforum.R.id.btnApply);
        Button btnCancel = dialog.findViewById(com.collabtic.mahleforum.R.id.btnCancel);

        // Focus goes to a dummy view so the search field does not take it when the dialog opens.
        llDummy.requestFocus();
        populateCheckBoxList(llCheckBoxList, btnApply, Color.WHITE);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters and redraws the whole checkbox list.
                updateCheckBoxListForSearch(llCheckBoxList, edSearch, s, btnApply);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clear returns to the default selection of the opening workstream, not to an empty one.
        tvClear.setOnClickListener(v -> {
            addDefaultWorkstream();
            populateCheckBoxList(llCheckBoxList, btnApply, Color.WHITE);
        });
        btnApply.setOnClickListener(v -> {
            currentPage = 0;
            updateTvFilter();
            updateOptionFilter();
            loadFirstPage(currentPage, threadType);

            dialog.dismiss();
            MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);

        });
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);
        });


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

    }

    /**
     * Builds one checkbox per filtered workstream from a copy, so the index each listener captures
     * stays valid when filteredList changes later.
     */
    private void populateCheckBoxList(LinearLayout llCheckBoxList, Button btnApply, int color) {
        List<WorkstreamDatum> workstreamDatumList = new ArrayList<>(filteredList);
        llCheckBoxList.removeAllViews();

        for (int x = 0; x < workstreamDatumList.size(); x++) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(workstreamDatumList.get(x).getWorkstreamName());
            // The view id is the row index.
            checkBox.setId(x);
            checkBox.setTextColor(color);
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.rgb(187, 187, 187)));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            llCheckBoxList.addView(checkBox);
            // The checked state is set before the listener is attached, so pre-checking does not
            // add the item to the selection a second time.
            if (selectedWorkstreamList.contains(workstreamDatumList.get(x))) {
                checkBox.setChecked(true);
            }

            int finalX = x;
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedWorkstreamList.add(workstreamDatumList.get(finalX));
                } else {
                    selectedWorkstreamList.remove(workstreamDatumList.get(finalX));
                }
                // Apply is disabled and greyed whenever a change leaves nothing selected, and
                // enabled in blue otherwise.
                if (selectedWorkstreamList.size() == 0) {
                    btnApply.setEnabled(false);
                    btnApply.setBackgroundResource(R.drawable.light_grey_gradient);
                    btnApply.setTextColor(ContextCompat.getColor(context, R.color.black_color));
                } else {
                    btnApply.setEnabled(true);
                    btnApply.setBackgroundResource(R.drawable.blue_gradient);
                    btnApply.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                }
            });
        }
    }

    /**
     * Matches text in name or id without case; empty text matches every workstream, and e.g. pu
     * matches a name Pumps.
     */
    private void updateCheckBoxListForSearch(LinearLayout llCheckBoxList, EditText edSearch, CharSequence charSequence, Button btnApply) {
        filteredList.clear();
        for (WorkstreamDatum workstreamDatum : workstreamList) {
            if (workstreamDatum.getWorkstreamName().toLowerCase().contains(charSequence.toString().toLowerCase()) || workstreamDatum.getWorkstreamId().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                filteredList.add(workstreamDatum);
            }
        }
        populateCheckBoxList(llCheckBoxList, btnApply, Color.WHITE);
    }

    /**
     * Takes FilterActivity's chosen filter as the new option filter, keeps the workstream
     * selection in prod_type, and reloads from page 0 on a cleared adapter; isFiltered makes the
     * response clear the lists again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FILTER_ACTIVITY && resultCode == Activity.RESULT_OK && data != null) {
            try {
                String strOptionFilter = data.getStringExtra("EXTRA_SELECTED_FILTER");
                // An unparsable result throws here, and nothing below runs.
                mOptionFilterApply = new JSONArray(strOptionFilter);
                loadSavedFilterOptionsWithWorkStream();
                mOptionFilterSave = data.getStringExtra("EXTRA_SELECTED_FILTER_TO_SAVE");
                isFiltered = true;
                updateFilterIcon(true);
                paginationAdapterLoading.clearAllAndNotify();
                currentPage = PAGE_START;
                loadFirstPage(currentPage, threadType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the selected ids into prod_type of the first filter object; a missing or non-object
     * first element throws JSONException, which is printed, and the array stays unchanged.
     */
    private void loadSavedFilterOptionsWithWorkStream() {
        try {
            JSONObject jsonObject = mOptionFilterApply.getJSONObject(0);
            JSONArray jsonArray = new JSONArray();
            for (WorkstreamDatum obj : selectedWorkstreamList) {
                jsonArray.put(obj.getWorkstreamId());
            }
            jsonObject.put("prod_type", jsonArray.toString());
            mOptionFilterApply.put(0, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the sort choices fetched by getAdditionalFilterApi.
     */
    @OnClick(R.id.tvSortBy)
    public void onViewClicked() {
        displaySortPopup(threadSortByDataList);
    }

    @OnClick({R.id.imageViewFilter, com.collabtic.mahleforum.R.id.ivBack})
    public void onImageClick(ImageView view) {
        switch (view.getId()) {
            // In search mode this icon is the close button: it resets the icon, leaves search,
            // clears MainActivity's search text and goes back.
            case R.id.imageViewFilter:
                try {
                    if (context != null) {
                        if (!searchText.equalsIgnoreCase("")) {
                            imageViewFilter.setImageDrawable(getResources().getDrawable(R.drawable.ic_forum_filter));
                            clearSearch();
                            ((MainActivity) context).searchText = "";
                            ((MainActivity) context).getSupportFragmentManager().popBackStack();
                            ((Activity) context).onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Back leaves the whole activity only on a chart screen not listing similar threads;
            // otherwise it pops one entry. Similar-thread values and search are reset in both
            // cases.
            case com.collabtic.mahleforum.R.id.ivBack:
                if (bChartFinishTemp) {
                    if (similarThreadType == 0) {
                        bChartFinishTemp = false;
                        getActivity().finish();
                    } else {
                        ((MainActivity) context).getSupportFragmentManager().popBackStackImmediate();
                    }
                } else {
                    ((MainActivity) context).getSupportFragmentManager().popBackStackImmediate();
                }
                resetSimilarThreadValues();
                clearSearch();
                break;
        }
    }

    /**
     * searchInstance set appVersion to 1; leaving a search in domain type 2 turns it back to 2.
     */
    private void clearSearch() {
        if (!DeviceUtil.isEmptyString(searchText) && domainType.equalsIgnoreCase("2")) {
            MahleApplication.appVersion = 2;
        }
        searchText = "";
    }

    private void showPopupMenu(View view, boolean forceShowIcon, int themeResourceId) {
        Context wrapper = new ContextThemeWrapper(getActivity(), themeResourceId);
        PopupMenu popup = new PopupMenu(wrapper, view);
        if (forceShowIcon) {
            // Reflection apis to enforce show icon
            try {
                // PopupMenu has no public switch for icons, so the private mPopup helper is found
                // by reflection and setForceShowIcon(true) is called on it; any failure is printed
                // and the menu shows without icons.
                Field[] fields = popup.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuHelper = field.get(popup);
                        Class<?> classPopupHelper = Class.forName(menuHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuHelper, true);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        popup.inflate(R.menu.menu_announcements);
        Menu menu = popup.getMenu();
        // Role id 1 does not get the new-announcement item.
        if (roleId.equalsIgnoreCase("1")) {
            menu.findItem(R.id.item_new_announcement).setVisible(false);
        } else {
            menu.findItem(R.id.item_new_announcement).setVisible(true);
        }

        popup.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.item_new_announcement:
                    callNewAnnouncement(false);
                    break;
                case R.id.item_old_announcements:
                    // Opens the dismissed list as a new fragment instance.
                    Fragment fragment = createOldAnnouncementsThreadFragment();
                    ((MainActivity) getActivity()).switchFragment(fragment, false, true);
                    break;
            }
            return false;
        });

        popup.show();
    }


    /**
     * Make and fix-status filter dialog. Loading runs as a chain: the make values arrive first and
     * fill filterItemSelects unselected, then the user's saved filter marks matching makes and
     * sets the status. Apply or Clear post the filter to the server and reload page 0.
     */
    public void menuPopup() {
        if (context != null) {
            Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.item_filter_view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            Button buttonApplyFilter = (Button) dialog.findViewById(R.id.buttonApplyFilter);
            Button buttonClearFilter = (Button) dialog.findViewById(R.id.buttonClearFilter);
            EditText editTextFilterSpinner = (EditText) dialog.findViewById(R.id.editText_Filter_All_Spinner);

            editTextFilterSpinner.setOnClickListener(v -> {
                try {
                    Dialog diaStatus = new Dialog(context, R.style.Dialog);
                    diaStatus.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    diaStatus.setContentView(R.layout.dialog_new_thread_step_two_alert);
                    diaStatus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    diaStatus.setCancelable(false);
                    ListView listView = (ListView) diaStatus.findViewById(R.id.landmark_optionlist);

                    TextView header_text = (TextView) diaStatus.findViewById(R.id.header_text);
                    LinearLayout closeLandmark = (LinearLayout) diaStatus.findViewById(R.id.closeLandmark);

                    EditText_Roboto_Regular editTextMake_Search = diaStatus.findViewById(R.id.editTextMake_Search);
                    editTextMake_Search.setVisibility(View.GONE);
                    header_text.setText("Select Fix Status");

                    // List positions: 0 All, 1 Fixed & Helpful stored as the code FH, 2 Fixed Only
                    // stored as its own label.
                    List<String> sort_status = new ArrayList<>();
                    sort_status.add("All");
                    sort_status.add("Fixed & Helpful");
                    sort_status.add("Fixed Only");


                    listView.setAdapter(new ArrayAdapter(context, R.layout.custom_textcheckview, sort_status));
                    listView.setOnItemClickListener((parent, view, position, id) -> {
                        selectedStatusPos = sort_status.get(position);
                        if (position == 1) {
                            selectedStatusPos = "FH";
                            editTextFilterSpinner.setText("Fixed & Helpful");
                        } else {
                            editTextFilterSpinner.setText(selectedStatusPos);
                        }
                        diaStatus.dismiss();
                    });
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(diaStatus.getWindow().getAttributes());
                    // The status list is 80% of screen width by 75% of height.
                    int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                    int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
                    layoutParams.width = dialogWindowWidth;
                    layoutParams.height = dialogWindowHeight;
                    diaStatus.getWindow().setAttributes(layoutParams);
                    diaStatus.show();

                    closeLandmark.setOnClickListener(v1 -> diaStatus.dismiss());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            GridView gridView = (GridView) dialog.findViewById(R.id.gridviewFilter);
            ThreadFilterPresenter presenterFilter = new ThreadFilterPresenter(iapiServiceInterface, new ThreadFilterUserSelectedListener() {
                @Override
                public void success(ThreadUserSelectedFilterResponse response) {
                    if (response != null) {
                        // On Success the saved status comes back, shown as Fixed & Helpful for FH.
                        if (response.getStatus().equalsIgnoreCase("Success")) {

                            ThreadUserSelectedFilterDataResponse dataResponse = response.getData();
                            String dataString = dataResponse.getFilterparams();
                            userSelectedList = new ArrayList<>();

                            // Gson yields null for a null string, which the check below skips.
                            userSelectedList = new Gson().fromJson(dataString,
                                    new TypeToken<List<ThreadItemsUserSelected>>() {
                                    }.getType());
                            selectedStatusPos = dataResponse.getBulbStatus();
                            if (selectedStatusPos.equalsIgnoreCase("FH")) {
                                editTextFilterSpinner.setText("Fixed & Helpful");
                            } else {
                                editTextFilterSpinner.setText(selectedStatusPos);
                            }

                            if (userSelectedList != null) {
                                // A make is marked when its name equals a saved make name exactly,
                                // case included.
                                for (ThreadFilterItemSelect filterItemSelect : filterItemSelects) {
                                    for (ThreadItemsUserSelected selected : userSelectedList) {
                                        if (selected.getMake_name().equals(filterItemSelect.getFilterName())) {
                                            filterItemSelect.setItemClicked(true);
                                        }
                                    }
                                }
                            }
                            filterAdapter = new FilterAdapter(context, filterItemSelects);
                            gridView.setAdapter(filterAdapter);
                        } else {
                            // Any other status still marks the saved makes but resets the status
                            // to All.
                            ThreadUserSelectedFilterDataResponse dataResponse = response.getData();
                            String dataString = dataResponse.getFilterparams();
                            userSelectedList = new ArrayList<>();

                            userSelectedList = new Gson().fromJson(dataString,
                                    new TypeToken<List<ThreadItemsUserSelected>>() {
                                    }.getType());

                            selectedStatusPos = "All";
                            editTextFilterSpinner.setText(selectedStatusPos);

                            if (userSelectedList != null) {
                                for (ThreadFilterItemSelect filterItemSelect : filterItemSelects) {
                                    for (ThreadItemsUserSelected selected : userSelectedList) {
                                        if (selected.getMake_name().equals(filterItemSelect.getFilterName())) {
                                            filterItemSelect.setItemClicked(true);
                                        }
                                    }
                                }
                            }
                            filterAdapter = new FilterAdapter(context, filterItemSelects);
                            gridView.setAdapter(filterAdapter);
                        }
                    }

                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();
                }
            });
            presenter = new ThreadFilterPresenter(iapiServiceInterface, new ThreadFilterListener() {
                @Override
                public void success(FilterBaseResponse response) {
                    if (response != null) {
                        MahleApplication.closeProgress();
                        // Cleared before refilling, so reopening the dialog does not duplicate
                        // makes.
                        if (filterItemSelects != null) {
                            filterItemSelects.clear();
                        }
                        filtervalues = response.getData().getMake();

                        for (String value : filtervalues) {
                            ThreadFilterItemSelect threadFilterItemSelect = new ThreadFilterItemSelect();
                            threadFilterItemSelect.setFilterName(value);
                            threadFilterItemSelect.setItemClicked(false);
                            filterItemSelects.add(threadFilterItemSelect);

                        }

                        // The saved selection is fetched only after the makes exist, so its marks
                        // have items to land on.
                        presenterFilter.getUserSelectedFilterThread(userId, domainId, countryId);

                    }
                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();

                }
            });

            // Progress closes when the make list arrives.
            MahleApplication.showProgress(context);

            presenter.getFilterValues(domainId, userId, countryId);


            buttonApplyFilter.setOnClickListener(v -> {

                status = "update";
                filterParamsList = new ArrayList<>();
                threadParamsJsons = new ArrayList<>();
                // Each clicked make becomes a FilterParams with its grid index as make id and the
                // current date and time; e.g. clicked items at 0 and 3 give make ids 0 and 3.
                for (int i = 0; i < filterItemSelects.size(); i++) {
                    FilterParams filterParams = new FilterParams();
                    if (filterItemSelects.get(i).isItemClicked()) {
                        filterParams.setMakeName(filterItemSelects.get(i).getFilterName());
                        filterParams.setMake_id(i);
                        filterParams.setDate(DateFormat.getDateTimeInstance().format(new Date()));
                        filterParamsList.add(filterParams);
                    }
                }


                // No makes with status All still posts an empty filter and reloads, then shows a
                // notice whose OK closes both dialogs.
                if ((filterParamsList.size() == 0) && (selectedStatusPos.equalsIgnoreCase("All"))) {
                    imageViewFilter.setImageResource(R.drawable.ic_forum_filter);
                    buttonApplyJsonCreation();
                    Dialog diaStatus = new Dialog(context, R.style.Dialog);
                    diaStatus.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    diaStatus.setContentView(R.layout.item_filter_no_value_selected);
                    diaStatus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    diaStatus.setCancelable(false);
                    Button buttonOk = diaStatus.findViewById(R.id.buttonNoItemSelectedOk);

                    buttonOk.setOnClickListener(v1 -> {
                        diaStatus.dismiss();
                        dialog.dismiss();
                    });
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(diaStatus.getWindow().getAttributes());
                    int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                    // The notice is 80% of screen width by 22% of height.
                    int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.22);
                    layoutParams.width = dialogWindowWidth;
                    layoutParams.height = dialogWindowHeight;
                    diaStatus.getWindow().setAttributes(layoutParams);
                    diaStatus.show();
                } else {
                    imageViewFilter.setImageResource(R.drawable.forum_filter_icon_select_yellow);
                    buttonApplyJsonCreation();
                    dialog.cancel();
                }
            });
            // Clear resets the icon, posts the clear action, empties the thread filter, and
            // reloads page 0 from empty lists.
            buttonClearFilter.setOnClickListener(v -> {

                imageViewFilter.setImageResource(R.drawable.ic_forum_filter);
                jsonArrayFilter = new JSONArray();
                status = "clear";
                presenter.postInsertThreadFilterNull(userId, "clear", domainId, countryId);
                jsonArrayThreadFilter = new JSONArray();

                currentPage = 0;

                thread.clear();
                threadModels.clear();


                loadFirstPage(currentPage, threadType);

                dialog.cancel();
            });


            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            int dialogWindowWidth = WindowManager.LayoutParams.MATCH_PARENT;
            int dialogWindowHeight = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = dialogWindowWidth;
            layoutParams.height = dialogWindowHeight;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();

        }
    }

    /**
     * Selection is handled in ThreadSortByAdapter, which receives this fragment, the dialog, the
     * label and its current text.
     */
    private void displaySortPopup(List<ThreadSortByData> sortDataList) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sort_by_thread);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ImageView ivClose = dialog.findViewById(com.collabtic.mahleforum.R.id.ivClose);
        RecyclerView rvSort = dialog.findViewById(R.id.rvSort);
        rvSort.setLayoutManager(new LinearLayoutManager(context));

        ThreadSortByAdapter adapter = new ThreadSortByAdapter(context, ThreadFragment.this, sortDataList, dialog, tvSortBy, tvSortBy.getText().toString());
        rvSort.setAdapter(adapter);

        ivClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Posts the make list and status, appends them as one FilterThreadParamsJson to
     * threadParamsJsons, rebuilds jsonArrayThreadFilter from that list, and reloads page 0 from
     * empty lists; menuPopup's Apply must fill filterParamsList and threadParamsJsons first.
     */
    public void buttonApplyJsonCreation() {
        jsonArrayFilter = new JSONArray();
        for (int i = 0; i < filterParamsList.size(); i++) {
            jsonArrayFilter.put(filterParamsList.get(i).getJSONObject());
        }
        presenter.postInsertThreadFilter(userId, jsonArrayFilter, status, selectedStatusPos, domainId, countryId);

        filterThreadParamsJson = new FilterThreadParamsJson();
        filterThreadParamsJson.setMake(jsonArrayFilter.toString());
        filterThreadParamsJson.setThread_type("");
        filterThreadParamsJson.setStatus(selectedStatusPos);
        threadParamsJsons.add(filterThreadParamsJson);


        jsonArrayThreadFilter = new JSONArray();
        for (int i = 0; i < threadParamsJsons.size(); i++) {
            jsonArrayThreadFilter.put(threadParamsJsons.get(i).getJSONObject());
        }

        currentPage = 0;

        thread.clear();
        threadModels.clear();
        loadFirstPage(currentPage, threadType);

    }

    /**
     * Returns a zero-length animation when the view is reused or FragmentUtil asks for it; the
     * FragmentUtil flag is cleared here so it skips one transition only.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!sDisableFragmentAnimations && !FragmentUtil.sDisableFragmentAnimations) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            FragmentUtil.sDisableFragmentAnimations = false;
            Animation a = new Animation() {
            };
            a.setDuration(0);
            return a;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    /**
     * Hides the keyboard once the host activity exists; context is the activity set in
     * onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeviceUtil.hideKeyboard1((Activity) context);
    }

    /**
     * Records page, thread id and row so the reused view can refresh just this row on return, then
     * hands id and list type to the detail screen through a sticky EventBus event, which stays
     * available to later subscribers.
     */
    @Override
    public void onItemClick(int position, String threadIdViewed) {
        if (context != null) {
            ((MainActivity) context).currentPageGlobal = currentPage;
            Thread_Detail_Page_Call call = new Thread_Detail_Page_Call();
            this.threadIdViewed = threadIdViewed;
            this.threadIdPosition = position;
            call.setThread_Id(threadIdViewed);
            call.setStatusCurrentThreadType(threadType);
            MahleApplication.activityResumed();
            EventBus.getDefault().postSticky(call);

            ((MainActivity) context).switchFragment(ThreadDetailsFragment.newInstanceWorkstream(similarThreadType), true, true);
        }
    }

    /**
     * Rechecks the filter icon and bottom bar, hides the keyboard after 1000 ms, and listens for
     * the back key on the root view.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateFilterIcon(false);
        showHideBottomBar();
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
            if (getView() == null) {
                return;
            }
            // The root view must be focusable and focused to receive key events.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Acts on key release only, so each press is handled once; returning false
                    // leaves normal back handling in place.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (bChartFinishTemp && similarThreadType == 0) {
                            bChartFinishTemp = false;
                            getActivity().finish();
                        }
                        resetSimilarThreadValues();
                        clearSearch();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * appVersion 2 and domain types other than 1 hide the bottom bar and floating menu; domain
     * type 1 shows the bar and the spacer view below the list.
     */
    private void showHideBottomBar() {
        try {
            if (MahleApplication.appVersion == 2) {
                ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
                ((MainActivity) getActivity()).rlFloatingMenu.setVisibility(View.GONE);
            } else if (domainType.equalsIgnoreCase("1")) {
                ((MainActivity) getActivity()).bottombar.setVisibility(View.VISIBLE);
                setBottomMargin();
            } else {
                ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
                ((MainActivity) getActivity()).rlFloatingMenu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBottomMargin() {
        try {
            viewBottom.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Domain id 4 does not open the repair-specialty dialog.
     */
    @OnClick(R.id.textView_RePair_speciality)
    public void onItemClick(TextView textView) {
        switch (textView.getId()) {
            case R.id.textView_RePair_speciality:
                if (!domainId.equalsIgnoreCase("4")) {
                    getPopupResult();
                }
                break;
        }
    }

    /**
     * Loads categories and opens popupMethod with them; progress closes on either outcome.
     */
    public void getPopupResult() {
        Category_Presenter presenter = new Category_Presenter(iapiServiceInterface, new Catergory_Listener() {
            @Override
            public void success(New_Thread_Type_Data metrics) {
                MahleApplication.closeProgress();
                List<New_Thread_Type_Datum> category = metrics.getData();
                popupMethod(category);

            }

            @Override
            public void failure(Throwable t) {
                MahleApplication.closeProgress();
                t.printStackTrace();
            }
        });
        MahleApplication.showProgress(context);
        presenter.getMetricData(userId, domainId, countryId);
    }

    public void popupMethod(List<New_Thread_Type_Datum> category) {
        // Dialog for choosing between general and specialty repair
        try {
            // Kept in a field so loadFirstPage can close it after a choice.
            diaMake = new Dialog(context, R.style.Dialog);
            diaMake.requestWindowFeature(Window.FEATURE_NO_TITLE);
            diaMake.setContentView(R.layout.dialog_general_repair_specialty);
            diaMake.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            diaMake.setCancelable(false);

            ImageView imageViewGeneralRepair = (ImageView) diaMake.findViewById(com.collabtic.mahleforum.R.id.ivClose);
            RecyclerView thread_step_two_category_make_list = (RecyclerView) diaMake.findViewById(R.id.recyclerView_GeneralRepairs);
            LinearLayout linearLayout_General_Click = diaMake.findViewById(R.id.linearLayout_General_Click);
            thread_step_two_category_make_list.setNestedScrollingEnabled(false);
            imageViewGeneralRepair.setOnClickListener(v -> diaMake.dismiss());

            // Choosing general repair stores "mobile" as the selected id and clears the stored
            // item and its name, then reloads from page 0. loadFirstPage is what closes this dialog.
            linearLayout_General_Click.setOnClickListener(v -> {

                UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item");
                UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id", "mobile");
                UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item_Name");
                thread_forum_country_make_UI = "General & Specialty";
                textView_Special_Repair.setText("General & Specialty");
                thread_forum_country_make = "mobile";
                currentPage = 0;
                loadFirstPage(0, threadType);

            });

            // The general row is highlighted when no specific item is stored.
            if (((String) UniversalPreferences.getInstance().get("Shared_Pref_Selected_Item", "")).equalsIgnoreCase("")) {
                linearLayout_General_Click.setBackgroundColor(context.getResources().getColor(R.color.light_gray_color));

            } else {
                linearLayout_General_Click.setBackgroundColor(Color.TRANSPARENT);
            }

            thread_step_two_category_make_list.setHasFixedSize(true);
            thread_step_two_category_make_list.setLayoutManager(new LinearLayoutManager(context));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.divider));

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(diaMake.getWindow().getAttributes());
            // The dialog is 95% of screen width by 80% of height.
            int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
            int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
            layoutParams.width = dialogWindowWidth;
            layoutParams.height = dialogWindowHeight;
            // An empty category list leaves the list without an adapter, so only the general row
            // is offered.
            if (category.size() != 0) {
                thread_step_two_category_make_list.setAdapter(new General_Speciality_Adapter(context, category, this));
            }

            diaMake.getWindow().setAttributes(layoutParams);
            diaMake.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row the adapter marks as not removable is redrawn, which puts it back after the swipe.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (speakerAdapter.isRemovable(position)) {
            removeAnnouncement(position);
        } else {
            speakerAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Dismisses on the server first; the row goes only on a success status, compared without case,
     * otherwise it is redrawn in place and the server's result or a fixed message is shown.
     */
    private void removeAnnouncement(int position) {
        Speaker_Thread speakerThread = speakerAdapter.getSpeakerThread(position);
        Call<DismissDocumentResponse> call = iapiServiceInterface.dismissDocument("dG9wZml4MTIz", userId, speakerThread.getResourceID(), domainId, speakerThread.getContentType(), countryId);
        MahleApplication.showProgress(context);
        call.enqueue(new Callback<DismissDocumentResponse>() {
            @Override
            public void onResponse(Call<DismissDocumentResponse> call, Response<DismissDocumentResponse> response) {
                MahleApplication.closeProgress();
                // The response can arrive after the screen is gone from view; then the list is
                // left alone.
                if (!isVisible()) return;
                if (response.code() == 200) {
                    DismissDocumentResponse dismissDocumentResponse = response.body();
                    String status = "";
                    String result = "";
                    if (dismissDocumentResponse != null) {
                        // Concatenating with empty text turns a null status into the word null, so
                        // a missing status does not count as success.
                        status = ("" + dismissDocumentResponse.getStatus()).toLowerCase();
                        result = dismissDocumentResponse.getResult();
                    }
                    if (Objects.equals(status, "success")) {
                        speakerAdapter.removeItem(position);
                    } else {
                        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                        speakerAdapter.notifyItemChanged(position);
                    }
                } else {
                    Toast.makeText(context, "Server not responding!", Toast.LENGTH_SHORT).show();
                    speakerAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<DismissDocumentResponse> call, Throwable t) {
                MahleApplication.closeProgress();
                t.printStackTrace();
                if (!isVisible()) return;
                speakerAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Share sheet; shareThreadPopup creates a new one on each call.
     */
    BottomSheetDialog dialogShare = null;

    /**
     * Bottom sheet with the thread id and share actions; Chat builds a JSON payload and opens
     * ShareChatFragment with it.
     */
    public void shareThreadPopup(ThreadModel threadModel) {
        try {
            switch (threadModel.getDomain_id()) {
                case "5":
                case "2":
                case "4":
                case "8":
                    dialogShare = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                    break;
                default:
                    dialogShare = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                    break;
            }
            @SuppressLint("InflateParams") View shareDialogSheet = LayoutInflater.from(context).inflate(R.layout.dialog_share_thread, null);
            dialogShare.setContentView(shareDialogSheet);
            dialogShare.show();

            MyTextView_Roboto_Medium dialog_share_thread_tv_id = shareDialogSheet.findViewById(R.id.dialog_share_thread_tv_id);
            MyTextView_Roboto_Medium dialog_share_thread_tv_chat = shareDialogSheet.findViewById(R.id.dialog_share_thread_tv_chat);
            MyTextView_Roboto_Medium dialog_share_thread_tv_other = shareDialogSheet.findViewById(R.id.dialog_share_thread_tv_other);
            MyTextView_Roboto_Medium dialog_share_thread_tv_copy = shareDialogSheet.findViewById(R.id.dialog_share_thread_tv_copy);

            dialog_share_thread_tv_id.setText("Thread ID# " + threadModel.getThread_id());
            dialog_share_thread_tv_chat.setOnClickListener(v -> {
                dialogShare.dismiss();
                String data = "";
                try {
                    String errorCode = "";
                    String errorDescription = "";
                    // Only the first current DTC is shared; none gives empty code and description.
                    if (threadModel.getCurrentDtc().size() > 0) {
                        errorCode = threadModel.getCurrentDtc().get(0).getCode();
                        errorDescription = threadModel.getCurrentDtc().get(0).getDescription();
                    }
                    String make = threadModel.getModel_make();
                    // Display type 4 shares the product type id in place of the make.
                    if (displayType.equalsIgnoreCase("4")) {
                        make = threadModel.getProdTypesId();
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("shareType", 2);
                    jsonObject.put("threadId", threadModel.getThread_id());
                    jsonObject.put("threadTitle", threadModel.getThread_title());
                    jsonObject.put("make", make);
                    jsonObject.put("model", threadModel.getModel_name());
                    jsonObject.put("year", threadModel.getModel_year());
                    jsonObject.put("errorCode", errorCode);
                    jsonObject.put("errorDescription", errorDescription);
                    jsonObject.put("bannerImage", "");

                    data = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BottomSheetDialogFragment bottomSheetDialogFragment = new ShareChatFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shareData", data);
                // The chat sheet gets an empty group chat and is not a forward.
                bundle.putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat());
                bundle.putBoolean("EXTRA_IS_FORWARD", false);
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(this.getFragmentManager(), bottomSheetDialogFragment.getTag());

            });
            dialog_share_thread_tv_other.setOnClickListener(v -> {

            });
            dialog_share_thread_tv_copy.setOnClickListener(v -> {

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the bottom bar and floating menu before showing the author's profile.
     */
    @Override
    public void onProfileClick(int position, String userId) {
        if (context != null) {
            ((MainActivity) context).bottombar.setVisibility(View.GONE);
            ((MainActivity) context).rlFloatingMenu.setVisibility(View.GONE);
            ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileId(userId), true, true);
        }
    }

    @Override
    public void onShareButtonClick(int position, ThreadModel threadModel) {
        shareThreadPopup(threadModel);
    }

    @Override
    public void onLinkButtonClick(int position, ThreadModel threadModel) {

    }

    @Override
    public void onPinButtonClick(int position, ThreadModel threadModel) {

    }


    /**
     * Saves the first fully visible row into MainActivity; it is -1 when no row is fully visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (context != null) {
            scrollPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (context != null) {
                ((MainActivity) context).scrollPositionGlobal = scrollPosition;
            }
            Log.e("Frontales", "Pause");
        }
    }

    @Override
    public void onProfileClickSpeaker(int position) {

    }

    /**
     * Records the announcement's resource id and row so getSpeakerDetail can refresh it on return,
     * then passes the id to the detail screen through a sticky EventBus event.
     */
    @Override
    public void onItemClickSpeaker(int position) {
        if (context != null) {
            Speaker_Thread speakerThread = speaker_threads.get(position);
            Tech_Data_Detail_Page_Call tech_data_detail_page_call = new Tech_Data_Detail_Page_Call();
            this.resourceIdViewed = speakerThread.getResourceID();
            this.resourceIdPosition = position;
            tech_data_detail_page_call.setResourceId(speakerThread.getResourceID());
            tech_data_detail_page_call.setCurrentTechDataType("");
            MahleApplication.activityResumed();
            EventBus.getDefault().postSticky(tech_data_detail_page_call);
            ((MainActivity) context).switchFragment(SpeakerDetailFragment.newInstance(), true, true);
        }

    }

    /**
     * Builds both lists with their adapters and wires refresh and paging; page counters are reset
     * here, and threadStatus decides whether the thread adapter shows status.
     */
    private void mCommanForAllTab() {
        userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        mTotalListCount = 0;
        mEachPageitemCount = 0;
        PAGE_START = 0;
        currentPage = 0;
        rv = view.findViewById(R.id.recyclerview_shift_more);
        // The layout manager closes progress after the first layout that has rows following a
        // successful page, and clears bHideProgress so that happens once per page.
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                try {
                    if (bHideProgress && paginationAdapterLoading.getItemCount() > 0) {
                        MahleApplication.closeProgress();
                        bHideProgress = false;
                    }
                } catch (Exception e) {
                    MahleApplication.closeProgress();
                    e.printStackTrace();
                }
            }
        });
        rv.setHasFixedSize(true);
        rv.setItemAnimator(new DefaultItemAnimator());

        threadModels = new ArrayList<>();
        if (!DeviceUtil.isEmptyString(threadStatus)) {
            isDisplayThreadStatus = true;
        }
        paginationAdapterLoading = new PaginationAdapterLoading(rv, threadModels, (Activity) context, this, isDisplayThreadStatus);
        rv.setAdapter(paginationAdapterLoading);

        recyclerViewSpeaker.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewSpeaker.setItemAnimator(new DefaultItemAnimator());
        speaker_threads = new ArrayList<>();
        speakerAdapter = new SpeakerAdapter(context, speaker_threads, this);
        recyclerViewSpeaker.setAdapter(speakerAdapter);

        // Swipe left to dismiss exists only on the current announcements, not on the dismissed
        // list.
        if (!showOldAnnouncements) {
            CustomRecyclerItemTouchHelper itemTouchHelper1 = new CustomRecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
            new ItemTouchHelper(itemTouchHelper1).attachToRecyclerView(recyclerViewSpeaker);
        }

        // The history row leaves search and goes back.
        linearLayoutHistory.setOnClickListener(v -> {
            if (context != null) {
                clearSearch();
                if (searchText.equalsIgnoreCase("")) {
                    ((Activity) context).onBackPressed();
                } else {
                    ((Activity) context).onBackPressed();
                }
            }
        });

        paginationAdapterLoading.setOnClickListener(this);
        speakerAdapter.setOnClickListener(this);
        // Pull to refresh reloads filters and page 0; the response clears the lists because
        // refreshing is still true when it arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    rv.setVisibility(View.VISIBLE);
                    getFilterByOptions();
                    recyclerViewSpeaker.setVisibility(View.GONE);
                    currentPage = 0;
                    LIMIT = 10;
                    loadFirstPage(currentPage, threadType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Refresh works only while the title reads "Announcements" or on the dismissed list.
        swipeRefreshLayoutSpeaker.setOnRefreshListener(() -> {
            // Ignored once the fragment has no activity.
            if (getActivity() == null) return;
            if (showOldAnnouncements || tvTitle.getText().toString().equalsIgnoreCase("Announcements")) {
                rv.setVisibility(View.GONE);
                recyclerViewSpeaker.setVisibility(View.VISIBLE);
                currentPage = 0;
                LIMIT = 10;
                loadSpeakerData();
            } else if (tvTitle.getText().toString().equalsIgnoreCase("Dashboard")) {
            }
        });

        // Called by the adapter when more rows are needed, with the page it computed; the filter
        // icon and repair label are refreshed, then that page is requested with the current LIMIT.
        paginationAdapterLoading.setOnLoadMoreListener(new PaginationAdapterLoading.OnLoadMoreListener() {
            @Override
            public void loadFirstPage(int page) {
                Log.d(TAG, "OnLoadMoreListener loadFirstPage: ");
                if (swipeRefreshLayout.isRefreshing()) {
                }
                if (context != null) {
                    if (searchText.equalsIgnoreCase("")) {
                        if (((MainActivity) context).jsonArrayThreadFilterValues != null && ((MainActivity) context).jsonArrayThreadFilterValues.length() != 0) {
                            imageViewFilter.setImageResource(R.drawable.forum_filter_icon_select_yellow);
                        } else {
                            imageViewFilter.setImageResource(R.drawable.ic_forum_filter);
                        }
                    } else {
                        imageViewFilter.setImageResource(R.drawable.close_white_circle);
                    }
                }
                if (!thread_forum_country_make_UI.equalsIgnoreCase("")) {
                    textView_Special_Repair.setText(thread_forum_country_make_UI);
                }

                getThreadList(page, LIMIT, threadType);
            }
        });
        drawerImage.setOnClickListener(view -> ((MainActivity) context).sharedFix());
    }

    /**
     * Loads the announcement list, the dismissed one when showOldAnnouncements is set.
     */
    public void loadSpeakerData() {
        SpeakerPresenter presenter = new SpeakerPresenter(iapiServiceInterface, new SpeakerListener() {
            @Override
            public void success(retrofit2.Response<SpeakerListResponse> response) {
                try {
                    // A pull refresh clears the list so the response replaces it; otherwise rows
                    // are appended to what is shown.
                    if (!swipeRefreshLayoutSpeaker.isRefreshing()) {
                        MahleApplication.closeProgress();
                    }
                    if (swipeRefreshLayoutSpeaker.isRefreshing()) {
                        speaker_threads.clear();
                    }
                    if (response.isSuccessful()) {
                        SpeakerListResponse speakerListResponse = response.body();
                        String status = speakerListResponse.getStatus();
                        if (status.equalsIgnoreCase("Success")) {
                            Log.d(TAG, "loadSpeakerData Response status " + status);
                            SpeakerListData data = speakerListResponse.getData();
                            mTotalListCount = data.getTotal();
                            // A total of 0 shows No Announcements Available.
                            if (mTotalListCount == 0) {
                                textView_Search_Empty.setText("No Announcements Available");
                                linearLayoutNoThreads.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutNoThreads.setVisibility(View.GONE);
                            }

                            speaker_threads.addAll(data.getThread());
                            speakerAdapter.notifyDataSetChanged();

                            swipeRefreshLayoutSpeaker.setRefreshing(false);
                            MahleApplication.closeProgress();
                            Log.d(TAG, "loadSpeakerData Response mTotalListCount " + mTotalListCount);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadSpeakerData Response Exception " + e);
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(Throwable t) {
                Log.e(TAG, "loadSpeakerData failure " + t.getMessage());
                t.printStackTrace();
                MahleApplication.closeProgress();
                swipeRefreshLayoutSpeaker.setRefreshing(false);

            }
        });
        MahleApplication.showProgress(context);

        // The dismissed list has its own call; the current list passes an empty resource id, 0 and
        // appVersion.
        if (showOldAnnouncements) {
            presenter.getOldSpeakerListData(userId, domainId, "forum", countryId);
        } else {
            presenter.getSpeakerListData(userId, domainId, "forum", "", 0, MahleApplication.appVersion, countryId);
        }
    }

    /**
     * Refreshes only the announcement opened by onItemClickSpeaker and updates its row.
     */
    public void getSpeakerDetail() {
        SpeakerPresenter presenter = new SpeakerPresenter(iapiServiceInterface, new SpeakerListener() {
            @Override
            public void success(retrofit2.Response<SpeakerListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        SpeakerListResponse speakerListResponse = response.body();
                        String status = speakerListResponse.getStatus();
                        if (status.equalsIgnoreCase("Success")) {
                            Log.d(TAG, "getSpeakerDetail Response status " + status);
                            SpeakerListData data = speakerListResponse.getData();
                            List<Speaker_Thread> speakerThreads = data.getThread();
                            int index = -1;
                            // The saved row is used when it still holds that id; otherwise a full
                            // scan takes the last row with that id.
                            if (resourceIdPosition != -1 && resourceIdPosition < speaker_threads.size()) {
                                if (speaker_threads.get(resourceIdPosition).getResourceID().equalsIgnoreCase(resourceIdViewed)) {
                                    index = resourceIdPosition;
                                }
                            }
                            if (index == -1) {
                                for (int i = 0; i < speaker_threads.size(); i++) {
                                    if (resourceIdViewed.equalsIgnoreCase(speaker_threads.get(i).getResourceID())) {
                                        index = i;
                                    }
                                }
                            }
                            // A total of 0 means the announcement is gone, so its row is removed;
                            // a failure to remove is logged.
                            if (data.getTotal() == 0) {
                                try {
                                    speakerAdapter.removeItem(index);
                                    speakerAdapter.notifyItemRemoved(index);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e(TAG, "getSpeakerDetail Response removeItem Exception " + e);
                                }
                            } else {
                                if (index != -1) {
                                    if (index < speaker_threads.size()) {
                                        // The row is replaced only when exactly one announcement
                                        // came back.
                                        if (speakerThreads.size() == 1) {
                                            speaker_threads.set(index, speakerThreads.get(0));
                                            speakerAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                            // Cleared so the next return does not refresh the same item.
                            resourceIdViewed = "";
                            resourceIdPosition = -1;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getSpeakerDetail Response Exception " + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.e(TAG, "getSpeakerDetail failure " + t.getMessage());
                t.printStackTrace();

            }
        });

        if (showOldAnnouncements) {
            // The current list asks for the single resource id, with 1 in place of the 0
            // loadSpeakerData sends.
            presenter.getOldSpeakerListData(userId, domainId, "forum", countryId);
        } else {
            presenter.getSpeakerListData(userId, domainId, "forum", resourceIdViewed, 1, MahleApplication.appVersion, countryId);
        }
    }

    /**
     * Prepares the screen and requests a page; progress shows unless a pull refresh or back-press
     * restore is running.
     */
    public void loadFirstPage(int page, String type) {


        try {
            if (!swipeRefreshLayout.isRefreshing() && !isBackPrssed) {
                MahleApplication.showProgress(context);
            }

            if (context != null) {
                // Filter icon: close icon in search mode, yellow when MainActivity holds thread
                // filter values, plain otherwise.
                if (searchText.equalsIgnoreCase("")) {
                    if (((MainActivity) context).jsonArrayThreadFilterValues != null && ((MainActivity) context).jsonArrayThreadFilterValues.length() != 0) {
                        imageViewFilter.setImageResource(R.drawable.forum_filter_icon_select_yellow);
                    } else {
                        imageViewFilter.setImageResource(R.drawable.ic_forum_filter);
                    }
                } else {
                    imageViewFilter.setImageResource(R.drawable.close_white_circle);
                }
            }
            if (!thread_forum_country_make_UI.equalsIgnoreCase("")) {
                textView_Special_Repair.setText(thread_forum_country_make_UI);
            }
            // diaMake stays set after its first use, so from then on each call also clears both
            // lists here.
            if (diaMake != null) {
                diaMake.dismiss();
                thread.clear();
                threadModels.clear();
            }
            if (load) {
                load = false;
                thread.clear();
                threadModels.clear();
                MahleApplication.showProgress(context);
            }

            getThreadList(page, LIMIT, type);

        } catch (Exception e) {
            Log.e(TAG, "loadFirstPage: Exception " + e);
        }

    }

    /**
     * Requests one page and rebuilds threadModels from the raw JSON; the adapter shows
     * threadModels, so any change to parsing shows up on screen.
     */
    public void getThreadList(int page, int limit, String threadType) {
        presenter = new ThreadFilterPresenter(iapiServiceInterface, new ThreadWithFilterListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    bHideProgress = true;

                    // Page 0 or a pull refresh starts from empty lists; other pages are appended.
                    if (swipeRefreshLayout.isRefreshing() || page == 0) {
                        thread.clear();
                        threadModels.clear();
                    }
                    if (swipeRefreshLayout.isRefreshing() || isBackPrssed || isFiltered) {
                        thread.clear();
                        threadModels.clear();
                        isFiltered = false;
                    }
                    if (response.isSuccessful()) {
                        // The body is read as text and parsed by hand; string() consumes the body,
                        // so it can be read only once.
                        JSONObject object = new JSONObject(response.body().string());
                        if (object.has("status")) {
                            String status = object.getString("status");
                            if (status.equalsIgnoreCase("Success")) {
                                JSONObject data = object.getJSONObject("data");
                                mTotalListCount = data.getInt("total");
                                // A total of 0 empties both lists, shows No Threads Available,
                                // hides the list and closes progress.
                                if (mTotalListCount == 0) {
                                    if (swipeRefreshLayout.isRefreshing()) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    thread.clear();
                                    threadModels.clear();
                                    linearLayoutNoThreads.setVisibility(View.VISIBLE);
                                    textView_Search_Empty.setText("No Threads Available");
                                    rv.setVisibility(View.GONE);
                                    MahleApplication.closeProgress();
                                } else {
                                    rv.setVisibility(View.VISIBLE);
                                    linearLayoutNoThreads.setVisibility(View.GONE);
                                }


                                // thread gets the Gson-mapped rows and threadModels gets hand-built
                                // ThreadModel rows from the same array. The adapter was created
                                // over threadModels, so threadModels is what the screen shows. Both lists are
                                // always cleared together.
                                JSONArray jsonArray = data.getJSONArray("thread");
                                String data_value = jsonArray.toString();
                                thread.addAll((Collection<? extends com.misarel.mahleforum.model.response.thread.Thread>) gson.fromJson(data_value, new TypeToken<List<com.misarel.mahleforum.model.response.thread.Thread>>() {
                                }.getType()));

                                // Adds this page's row count, e.g. pages of 10 and 4 rows give 14.
                                mEachPageitemCount = mEachPageitemCount + jsonArray.length();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // optString and optInt give empty text and 0 for missing keys,
                                    // so a row with few fields still builds.
                                    String profile_image = jsonArray.getJSONObject(i).optString("profile_image");
                                    String badge_image = jsonArray.getJSONObject(i).optString("badge_image");
                                    String user_name = jsonArray.getJSONObject(i).optString("user_name");
                                    String badgestatus = jsonArray.getJSONObject(i).optString("badgestatus");
                                    String created_on_new = jsonArray.getJSONObject(i).optString("created_on_new");
                                    String model_make = jsonArray.getJSONObject(i).optString("model_make");
                                    String model_name = jsonArray.getJSONObject(i).optString("model_name");
                                    String model_year = jsonArray.getJSONObject(i).optString("model_year");
                                    JSONArray trim = new JSONArray();
                                    if (jsonArray.getJSONObject(i).has("trim")) {
                                        trim = jsonArray.getJSONObject(i).getJSONArray("trim");
                                    }
                                    // A new list per row, so each ThreadModel keeps its own trim
                                    // values although the field is reused.
                                    trimList = new ArrayList<>();

                                    if (trim.length() > 0) {
                                        for (int j1 = 0; j1 < trim.length(); j1++) {
                                            String trim_values = trim.getString(j1);
                                            trimList.add(trim_values);
                                        }
                                    }


                                    String thread_title = jsonArray.getJSONObject(i).optString("thread_title");
                                    String content = jsonArray.getJSONObject(i).optString("content");
                                    String content_strips = jsonArray.getJSONObject(i).optString("content_strips");
                                    String like_count = jsonArray.getJSONObject(i).optString("like_count");
                                    String pin_count = jsonArray.getJSONObject(i).optString("pin_count");
                                    String comment = jsonArray.getJSONObject(i).optString("comment");
                                    String view = jsonArray.getJSONObject(i).optString("view");
                                    String user_id = jsonArray.getJSONObject(i).optString(Constants.user_id);
                                    String thread_id = jsonArray.getJSONObject(i).optString(Constants.thread_id);
                                    String domain_id = jsonArray.getJSONObject(i).optString(Constants.domain_id);
                                    int post_id = jsonArray.getJSONObject(i).optInt(Constants.post_id);
                                    int like_status = jsonArray.getJSONObject(i).optInt(Constants.like_status);
                                    int pin_status = jsonArray.getJSONObject(i).optInt(Constants.pin_status);
                                    int flag_status = jsonArray.getJSONObject(i).optInt(Constants.flag_status);
                                    String odometer = jsonArray.getJSONObject(i).optString("odometer");
                                    String miles = jsonArray.getJSONObject(i).optString("miles");
                                    String prodTypesId = "";
                                    if (jsonArray.getJSONObject(i).has("ProdTypesId")) {
                                        prodTypesId = jsonArray.getJSONObject(i).optString("ProdTypesId");
                                    }
                                    // shareOptionVisible defaults to 1 when the key is absent.
                                    String shareOptionVisible = "1";
                                    if (jsonArray.getJSONObject(i).has("shareOptionVisible")) {
                                        shareOptionVisible = jsonArray.getJSONObject(i).optString("shareOptionVisible");
                                    }
                                    int plusOneCount = 0;
                                    if (jsonArray.getJSONObject(i).has("plusOneCount")) {
                                        plusOneCount = jsonArray.getJSONObject(i).optInt("plusOneCount");
                                    }
                                    int plusOneStatus = 0;
                                    if (jsonArray.getJSONObject(i).has("plusOneStatus")) {
                                        plusOneStatus = jsonArray.getJSONObject(i).optInt("plusOneStatus");
                                    }
                                    String postedFrom = "";
                                    if (jsonArray.getJSONObject(i).has("postedFrom")) {
                                        postedFrom = jsonArray.getJSONObject(i).optString("postedFrom");
                                    }
                                    int isThreadDeleted = 0;
                                    if (jsonArray.getJSONObject(i).has("isThreadDeleted")) {
                                        isThreadDeleted = jsonArray.getJSONObject(i).optInt("isThreadDeleted");
                                    }

                                    String threadStatus = "";
                                    if (jsonArray.getJSONObject(i).has("threadStatus")) {
                                        threadStatus = jsonArray.getJSONObject(i).optString("threadStatus");
                                    }
                                    String threadStatusBgColor = "";
                                    if (jsonArray.getJSONObject(i).has("threadStatusBgColor")) {
                                        threadStatusBgColor = jsonArray.getJSONObject(i).optString("threadStatusBgColor");
                                    }
                                    String threadStatusColorValue = "";
                                    if (jsonArray.getJSONObject(i).has("threadStatusColorValue")) {
                                        threadStatusColorValue = jsonArray.getJSONObject(i).optString("threadStatusColorValue");
                                    }

                                    String close_status = "";
                                    if (jsonArray.getJSONObject(i).has("close_status")) {
                                        close_status = jsonArray.getJSONObject(i).optString("close_status");
                                    }
                                    String close_date_new = "";
                                    if (jsonArray.getJSONObject(i).has("close_date_new")) {
                                        close_date_new = jsonArray.getJSONObject(i).optString("close_date_new");

                                    }
                                    String fix_status = jsonArray.getJSONObject(i).optString("fix_status");
                                    String fix_post_status = jsonArray.getJSONObject(i).optString("fix_post_status");
                                    String edit_updated_on_flag = jsonArray.getJSONObject(i).optString("edit_updated_on_flag");
                                    String availability = jsonArray.getJSONObject(i).optString("availability");
                                    String newthreadtypeselect = jsonArray.getJSONObject(i).optString("newthreadtypeselect");
                                    JSONArray linksArray = new JSONArray();
                                    if (jsonArray.getJSONObject(i).has("links")) {
                                        linksArray = jsonArray.getJSONObject(i).getJSONArray("links");
                                    }
                                    // A new image list per row, so rows do not share images.
                                    imageslist = new ArrayList<>();
                                    if (linksArray.length() > 0) {
                                        for (int j = 0; j < linksArray.length(); j++) {
                                            String link_url = linksArray.getJSONObject(j).optString(Constants.link_url);
                                            String link_caption = linksArray.getJSONObject(j).optString(Constants.link_caption);
                                            String link_type = linksArray.getJSONObject(j).optString("link_type");
                                            int flag_id = linksArray.getJSONObject(j).optInt("flag_id");
                                            String file_id = linksArray.getJSONObject(j).optString("file_id");
                                            ThreadImages images1 = new ThreadImages(file_id, flag_id, "",
                                                    "", "", link_type, "", "",
                                                    link_url, link_caption);
                                            // at most two links are kept
                                            if (imageslist.size() != 0) {
                                                imageslist.add(images1);
                                                break;
                                            } else {
                                                imageslist.add(images1);
                                            }
                                        }
                                    }

                                    JSONArray image = new JSONArray();
                                    if (jsonArray.getJSONObject(i).has("image")) {
                                        image = jsonArray.getJSONObject(i).getJSONArray("image");
                                    }
                                    imageLoop:
                                    for (int k = 0; k < image.length(); k++) {
                                        String file_id = image.getJSONObject(k).optString("file_id");
                                        int flag_id = image.getJSONObject(k).optInt("flag_id");
                                        String thumb_file_path = image.getJSONObject(k).optString("thumb_file_path");
                                        String poster_image = image.getJSONObject(k).optString("poster_image");
                                        String file_path = image.getJSONObject(k).optString("file_path");
                                        String file_type = image.getJSONObject(k).optString("file_type");
                                        String file_size = image.getJSONObject(k).optString("file_size");
                                        String original_name = image.getJSONObject(k).optString("original_name");
                                        String original_file_name = image.getJSONObject(k).optString("original_file_name");
                                        String file_caption = image.getJSONObject(k).optString("file_caption");
                                        ThreadImages images = new ThreadImages(file_id, flag_id, thumb_file_path,
                                                poster_image, file_path, file_type, file_size, original_name,
                                                original_file_name, file_caption);
                                        if (imageslist.size() != 0) {
                                            // once the list has entries, unflagged images are skipped
                                            Iterator<ThreadImages> iterator = imageslist.iterator();
                                            ThreadImages updatw_images;
                                            do {
                                                if (!iterator.hasNext()) {
                                                    continue imageLoop;
                                                }
                                                updatw_images = iterator.next();
                                            } while (flag_id == 0);
                                            updatw_images.getFlagId();
                                            imageslist.add(images);
                                        } else {
                                            imageslist.add(images);
                                        }

                                    }
                                    // A malformed workstream or DTC entry is printed, and the row
                                    // keeps what was parsed before it.
                                    List<Workstream> WorkstreamsList = new ArrayList<>();
                                    try {
                                        if (jsonArray.getJSONObject(i).has("WorkstreamsList")) {
                                            JSONArray JSON_WorkstreamsList1 = jsonArray.getJSONObject(i).getJSONArray("WorkstreamsList");
                                            for (int w = 0; w < JSON_WorkstreamsList1.length(); w++) {
                                                JSONObject jsonObjWorkstreams = JSON_WorkstreamsList1.getJSONObject(w);

                                                String id = jsonObjWorkstreams.optString("id");
                                                String name = jsonObjWorkstreams.optString("name");
                                                String imgName = jsonObjWorkstreams.optString("imgName");
                                                String imgNameWhite = jsonObjWorkstreams.optString("imgNameWhite");

                                                Workstream workstreamSet = new Workstream();
                                                workstreamSet.setId(id);
                                                workstreamSet.setName(name);
                                                workstreamSet.setImgName(imgName);
                                                workstreamSet.setImgNameWhite(imgNameWhite);

                                                WorkstreamsList.add(workstreamSet);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    List<CurrentDtc> currentDtc = new ArrayList<>();
                                    try {
                                        if (jsonArray.getJSONObject(i).has("current_dtc")) {
                                            JSONArray jsonArrayCurrentDtc = jsonArray.getJSONObject(i).getJSONArray("current_dtc");
                                            for (int z = 0; z < jsonArrayCurrentDtc.length(); z++) {
                                                JSONObject jsonObject = jsonArrayCurrentDtc.getJSONObject(z);
                                                String code = jsonObject.getString("code");
                                                String description = jsonObject.getString("description");

                                                CurrentDtc obj = new CurrentDtc();
                                                obj.setCode(code);
                                                obj.setDescription(description);
                                                currentDtc.add(obj);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    ThreadModel threadModel = new ThreadModel(profile_image, badge_image, user_name, badgestatus, created_on_new,
                                            model_make, model_name, model_year, trimList, thread_title, content,
                                            like_count, pin_count, comment, view, user_id, thread_id, domain_id, like_status, pin_status, flag_status, post_id,
                                            0, odometer, miles, close_status, close_date_new,
                                            fix_status, fix_post_status, imageslist, edit_updated_on_flag, availability, newthreadtypeselect, content_strips, prodTypesId, shareOptionVisible, plusOneCount, plusOneStatus, postedFrom
                                            , isThreadDeleted, threadStatus, threadStatusBgColor, threadStatusColorValue, WorkstreamsList, currentDtc);

                                    //For Escalate data
                                    JSONArray array = jsonArray;
                                    // Escalation fields are set after construction from the same
                                    // row object.
                                    JSONObject dataObj = array.getJSONObject(i);
                                    threadModel.setCreatedOnNew(dataObj.optString("created_on_new"));
                                    threadModel.setEscalateStatusLand(dataObj.optString("escalate_status_land"));
                                    threadModel.setEscalateIconImageUrl(dataObj.optString("esc_imageURL"));
                                    threadModel.setEscalateColorCode(dataObj.optString("esc_color_codes"));
                                    threadModel.setEscalateColorCodeValue(dataObj.optString("esc_color_codesvalue"));
                                    threadModels.add(threadModel);
                                }
                                // Drops duplicates by ThreadModel's equals and hashCode while
                                // keeping first-seen order, so a page overlapping an earlier one
                                // does not show a row twice.
                                LinkedHashSet<ThreadModel> hashSet = new LinkedHashSet<>(threadModels);
                                threadModels.clear();
                                threadModels.addAll(hashSet);
                                paginationAdapterLoading.notifyDataSetChanged();
                                // After a back-press restore, jumps to the saved row once and
                                // forgets it.
                                if (isBackPrssed) {
                                    rv.getLayoutManager().scrollToPosition(scrollPosition);
                                    scrollPosition = 0;
                                    isBackPrssed = false;
                                }
                                // Tells the adapter this page is done so scrolling can ask for the
                                // next.
                                paginationAdapterLoading.setLoaded();


                            } else {
                                Log.e(TAG, "KeeperAllShiftActivity Response Error " + response.code());
                            }
                        }
                        // Stops the refresh spinner after any HTTP success, including a
                        // non-Success status.
                        swipeRefreshLayout.setRefreshing(false);
                    } else if (page > 0 && currentPage > 0) {
                        // The scrolled-to page did not come, so the next scroll asks for it again.
                        currentPage -= LIMIT;
                        paginationAdapterLoading.setLoaded();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MahleApplication.closeProgress();
                    Log.e(TAG, "getThreadList Exception " + e);
                }
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                }
            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
                // Releases paging so a later scroll can try again.
                paginationAdapterLoading.setLoaded();
                MahleApplication.closeProgress();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A scrolled-to page that did not come is asked for again on the next scroll.
                if (page > 0 && currentPage > 0)
                    currentPage -= LIMIT;
            }
        });
        // Option filter as plain text; in search mode the workstream groups are sent in its place.
        RequestBody dashboard = RequestBody.create(okhttp3.MediaType.parse("text/plain"), mOptionFilterApply.toString());
        if ((!DeviceUtil.isEmptyString(searchText)) && groupsReceived != null) {
            dashboard = RequestBody.create(okhttp3.MediaType.parse("text/plain"), groupsReceived.toString());
            Log.d(TAG, "groupsReceived " + groupsReceived.toString());
        }
        RequestBody additional_filter = null;
        if (!TextUtils.isEmpty(mOptionFilterSave)) {
            additional_filter = RequestBody.create(okhttp3.MediaType.parse("text/plain"), mOptionFilterSave);
        }
        Log.d(TAG, "option_filter " + mOptionFilterApply);
        Log.d(TAG, "additional_filter " + mOptionFilterSave);
        // listSize tells the server how many rows are already loaded. It is 0 on a first page only
        // if threadModels was cleared before this call.
        int listSize = 0;
        try {
            if (threadModels != null && threadModels.size() > 0) {
                listSize = threadModels.size();
            }
        } catch (Exception e) {
        }
        // Sends page, limit, type, status, MainActivity's filter values, search text and options,
        // both bodies, appVersion, display type, loaded size, similar-thread values and country.
        presenter.getAllThreadWithFilter(userId, String.valueOf(page),
                String.valueOf(limit), threadType, threadStatus, ((MainActivity) context).jsonArrayThreadFilterValues, searchText, domainId, thread_forum_country_make, jsonArray_search_More_Option,
                search_More_Option, "1", dashboard, additional_filter, MahleApplication.appVersion, displayType, listSize, similarThreadType, threadId, 0, 0, countryId);
    }

    // Reloads the thread that was last opened and replaces it in the list
    public void getThreadDetail(String threadType) {
        // Asks for one row (page 0, limit 1) for threadIdViewed with the detail flag set, and with
        // the deleted flag once when bThreadDeleted is set.
        presenter2 = new ThreadFilterPresenter(iapiServiceInterface, new ThreadWithFilterListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    Log.d(TAG, "getThreadDetail success ");
                    if (response.isSuccessful()) {
                        JSONObject object = new JSONObject(response.body().string());
                        if (object.has("status")) {
                            String status = object.getString("status");
                            if (status.equalsIgnoreCase("Success")) {
                                JSONObject data = object.getJSONObject("data");
                                JSONArray jsonArray = data.getJSONArray("thread");
                                String data_value = jsonArray.toString();
                                // If the response carries an empty thread array, this blank model
                                // replaces no row below.
                                ThreadModel threadModel = new ThreadModel();
                                // Builds the model as getThreadList does; with several rows, the
                                // last one is kept.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String profile_image = jsonArray.getJSONObject(i).optString("profile_image");
                                    String badge_image = jsonArray.getJSONObject(i).optString("badge_image");
                                    String user_name = jsonArray.getJSONObject(i).optString("user_name");
                                    String badgestatus = jsonArray.getJSONObject(i).optString("badgestatus");
                                    String created_on_new = jsonArray.getJSONObject(i).optString("created_on_new");
                                    String model_make = jsonArray.getJSONObject(i).optString("model_make");
                                    String model_name = jsonArray.getJSONObject(i).optString("model_name");
                                    String model_year = jsonArray.getJSONObject(i).optString("model_year");
                                    JSONArray trim = jsonArray.getJSONObject(i).getJSONArray("trim");
                                    trimList = new ArrayList<>();

                                    if (trim.length() > 0) {
                                        for (int j1 = 0; j1 < trim.length(); j1++) {
                                            String trim_values = trim.getString(j1);
                                            trimList.add(trim_values);
                                        }
                                    }


                                    String thread_title = jsonArray.getJSONObject(i).optString("thread_title");
                                    String content = jsonArray.getJSONObject(i).optString("content");
                                    String content_strips = jsonArray.getJSONObject(i).optString("content_strips");
                                    String like_count = jsonArray.getJSONObject(i).optString("like_count");
                                    String pin_count = jsonArray.getJSONObject(i).optString("pin_count");
                                    String comment = jsonArray.getJSONObject(i).optString("comment");
                                    String view = jsonArray.getJSONObject(i).optString("view");
                                    String user_id = jsonArray.getJSONObject(i).optString(Constants.user_id);
                                    String thread_id = jsonArray.getJSONObject(i).optString(Constants.thread_id);
                                    String domain_id = jsonArray.getJSONObject(i).optString(Constants.domain_id);
                                    int post_id = jsonArray.getJSONObject(i).optInt(Constants.post_id);
                                    int like_status = jsonArray.getJSONObject(i).optInt(Constants.like_status);
                                    int pin_status = jsonArray.getJSONObject(i).optInt(Constants.pin_status);
                                    int flag_status = jsonArray.getJSONObject(i).optInt(Constants.flag_status);
                                    String odometer = jsonArray.getJSONObject(i).optString("odometer");
                                    String miles = jsonArray.getJSONObject(i).optString("miles");
                                    String prodTypesId = "";
                                    if (jsonArray.getJSONObject(i).has("ProdTypesId")) {
                                        prodTypesId = jsonArray.getJSONObject(i).optString("ProdTypesId");
                                    }
                                    String shareOptionVisible = "1";
                                    if (jsonArray.getJSONObject(i).has("shareOptionVisible")) {
                                        shareOptionVisible = jsonArray.getJSONObject(i).optString("shareOptionVisible");
                                    }
                                    int plusOneCount = 0;
                                    if (jsonArray.getJSONObject(i).has("plusOneCount")) {
                                        plusOneCount = jsonArray.getJSONObject(i).optInt("plusOneCount");
                                    }
                                    int plusOneStatus = 0;
                                    if (jsonArray.getJSONObject(i).has("plusOneStatus")) {
                                        plusOneStatus = jsonArray.getJSONObject(i).optInt("plusOneStatus");
                                    }
                                    String postedFrom = "";
                                    if (jsonArray.getJSONObject(i).has("postedFrom")) {
                                        postedFrom = jsonArray.getJSONObject(i).optString("postedFrom");
                                    }
                                    int isThreadDeleted = 0;
                                    if (jsonArray.getJSONObject(i).has("isThreadDeleted")) {
                                        isThreadDeleted = jsonArray.getJSONObject(i).optInt("isThreadDeleted");
                                    }

                                    String threadStatus = "";
                                    if (jsonArray.getJSONObject(i).has("threadStatus")) {
                                        threadStatus = jsonArray.getJSONObject(i).optString("threadStatus");
                                    }
                                    String threadStatusBgColor = "";
                                    if (jsonArray.getJSONObject(i).has("threadStatusBgColor")) {
                                        threadStatusBgColor = jsonArray.getJSONObject(i).optString("threadStatusBgColor");
                                    }
                                    String threadStatusColorValue = "";
                                    if (jsonArray.getJSONObject(i).has("threadStatusColorValue")) {
                                        threadStatusColorValue = jsonArray.getJSONObject(i).optString("threadStatusColorValue");
                                    }

                                    String close_status = "";
                                    if (jsonArray.getJSONObject(i).has("close_status")) {
                                        close_status = jsonArray.getJSONObject(i).optString("close_status");
                                    }
                                    String close_date_new = "";
                                    if (jsonArray.getJSONObject(i).has("close_date_new")) {
                                        close_date_new = jsonArray.getJSONObject(i).optString("close_date_new");

                                    }
                                    String fix_status = jsonArray.getJSONObject(i).optString("fix_status");
                                    String fix_post_status = jsonArray.getJSONObject(i).optString("fix_post_status");
                                    String edit_updated_on_flag = jsonArray.getJSONObject(i).optString("edit_updated_on_flag");
                                    String availability = jsonArray.getJSONObject(i).optString("availability");
                                    String newthreadtypeselect = jsonArray.getJSONObject(i).optString("newthreadtypeselect");
                                    JSONArray linksArray = new JSONArray();
                                    if (jsonArray.getJSONObject(i).has("links")) {
                                        linksArray = jsonArray.getJSONObject(i).getJSONArray("links");
                                    }
                                    imageslist = new ArrayList<>();
                                    if (linksArray.length() > 0) {
                                        for (int j = 0; j < linksArray.length(); j++) {
                                            String link_url = linksArray.getJSONObject(j).optString(Constants.link_url);
                                            String link_caption = linksArray.getJSONObject(j).optString(Constants.link_caption);
                                            String link_type = linksArray.getJSONObject(j).optString("link_type");
                                            int flag_id = linksArray.getJSONObject(j).optInt("flag_id");
                                            String file_id = linksArray.getJSONObject(j).optString("file_id");
                                            ThreadImages images1 = new ThreadImages(file_id, flag_id, "",
                                                    "", "", link_type, "", "",
                                                    link_url, link_caption);
                                            // at most two links are kept
                                            if (imageslist.size() != 0) {
                                                imageslist.add(images1);
                                                break;
                                            } else {
                                                imageslist.add(images1);
                                            }
                                        }
                                    }

                                    JSONArray image = new JSONArray();
                                    if (jsonArray.getJSONObject(i).has("image")) {
                                        image = jsonArray.getJSONObject(i).getJSONArray("image");
                                    }
                                    imageLoop:
                                    for (int k = 0; k < image.length(); k++) {
                                        String file_id = image.getJSONObject(k).optString("file_id");
                                        int flag_id = image.getJSONObject(k).optInt("flag_id");
                                        String thumb_file_path = image.getJSONObject(k).optString("thumb_file_path");
                                        String poster_image = image.getJSONObject(k).optString("poster_image");
                                        String file_path = image.getJSONObject(k).optString("file_path");
                                        String file_type = image.getJSONObject(k).optString("file_type");
                                        String file_size = image.getJSONObject(k).optString("file_size");
                                        String original_name = image.getJSONObject(k).optString("original_name");
                                        String original_file_name = image.getJSONObject(k).optString("original_file_name");
                                        String file_caption = image.getJSONObject(k).optString("file_caption");
                                        ThreadImages images = new ThreadImages(file_id, flag_id, thumb_file_path,
                                                poster_image, file_path, file_type, file_size, original_name,
                                                original_file_name, file_caption);
                                        if (imageslist.size() != 0) {
                                            // once the list has entries, unflagged images are skipped
                                            Iterator<ThreadImages> iterator = imageslist.iterator();
                                            ThreadImages updatw_images;
                                            do {
                                                if (!iterator.hasNext()) {
                                                    continue imageLoop;
                                                }
                                                updatw_images = iterator.next();
                                            } while (flag_id == 0);
                                            updatw_images.getFlagId();
                                            imageslist.add(images);
                                        } else {
                                            imageslist.add(images);
                                        }

                                    }
                                    List<Workstream> WorkstreamsList = new ArrayList<>();
                                    try {
                                        if (jsonArray.getJSONObject(i).has("WorkstreamsList")) {
                                            JSONArray JSON_WorkstreamsList1 = jsonArray.getJSONObject(i).getJSONArray("WorkstreamsList");
                                            for (int w = 0; w < JSON_WorkstreamsList1.length(); w++) {
                                                JSONObject jsonObjWorkstreams = JSON_WorkstreamsList1.getJSONObject(w);

                                                String id = jsonObjWorkstreams.optString("id");
                                                String name = jsonObjWorkstreams.optString("name");
                                                String imgName = jsonObjWorkstreams.optString("imgName");
                                                String imgNameWhite = jsonObjWorkstreams.optString("imgNameWhite");

                                                Workstream workstreamSet = new Workstream();
                                                workstreamSet.setId(id);
                                                workstreamSet.setName(name);
                                                workstreamSet.setImgName(imgName);
                                                workstreamSet.setImgNameWhite(imgNameWhite);

                                                WorkstreamsList.add(workstreamSet);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    List<CurrentDtc> currentDtc = new ArrayList<>();
                                    try {
                                        if (jsonArray.getJSONObject(i).has("current_dtc")) {
                                            JSONArray jsonArrayCurrentDtc = jsonArray.getJSONObject(i).getJSONArray("current_dtc");
                                            for (int z = 0; z < jsonArrayCurrentDtc.length(); z++) {
                                                JSONObject jsonObject = jsonArrayCurrentDtc.getJSONObject(z);
                                                String code = jsonObject.getString("code");
                                                String description = jsonObject.getString("description");

                                                CurrentDtc obj = new CurrentDtc();
                                                obj.setCode(code);
                                                obj.setDescription(description);
                                                currentDtc.add(obj);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    threadModel = new ThreadModel(profile_image, badge_image, user_name, badgestatus, created_on_new,
                                            model_make, model_name, model_year, trimList, thread_title, content,
                                            like_count, pin_count, comment, view, user_id, thread_id, domain_id, like_status, pin_status, flag_status, post_id,
                                            0, odometer, miles, close_status, close_date_new,
                                            fix_status, fix_post_status, imageslist, edit_updated_on_flag, availability, newthreadtypeselect, content_strips, prodTypesId, shareOptionVisible, plusOneCount, plusOneStatus, postedFrom
                                            , isThreadDeleted, threadStatus, threadStatusBgColor, threadStatusColorValue, WorkstreamsList, currentDtc);

                                    JSONObject dataObj = jsonArray.getJSONObject(i);
                                    threadModel.setCreatedOnNew(dataObj.optString("created_on_new"));
                                    threadModel.setEscalateStatusLand(dataObj.optString("escalate_status_land"));
                                    threadModel.setEscalateIconImageUrl(dataObj.optString("esc_imageURL"));
                                    threadModel.setEscalateColorCode(dataObj.optString("esc_color_codes"));
                                    threadModel.setEscalateColorCodeValue(dataObj.optString("esc_color_codesvalue"));
                                }
                                int index = -1;
                                // The saved position is tried first; if that row holds another id,
                                // a scan takes the last row with the id.
                                if (threadIdPosition != -1 && threadIdPosition < threadModels.size()) {
                                    if (threadModels.get(threadIdPosition).getThread_id().equalsIgnoreCase(threadIdViewed)) {
                                        index = threadIdPosition;
                                    }
                                }
                                if (index == -1) {
                                    for (int i = 0; i < threadModels.size(); i++) {
                                        if (threadIdViewed.equalsIgnoreCase(threadModels.get(i).getThread_id())) {
                                            index = i;
                                        }
                                    }
                                }
                                // Only the refreshed row is replaced, not the whole list. This
                                // keeps the scroll position and the already-loaded pages intact
                                // after returning from the detail screen. The v1 request
                                // (getAllThread) carries no thread id, so the answer's thread
                                // replaces the row only when it is the one opened.
                                if (index != -1 && index < threadModels.size() && threadIdViewed.equalsIgnoreCase(threadModel.getThread_id())) {
                                    threadModels.set(index, threadModel);
                                    paginationAdapterLoading.notifyDataSetChanged();
                                }
                                // Cleared so the next return does not refresh the same row.
                                threadIdViewed = "";
                                threadIdPosition = -1;
                            } else {
                                Log.e(TAG, "getThreadDetail Response Error " + response.code());
                            }
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MahleApplication.closeProgress();
                    Log.e(TAG, "getThreadDetail Exception " + e);
                }
                // Closes progress unless a pull refresh is showing its own spinner.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    MahleApplication.closeProgress();
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.d(TAG, "getThreadDetail failure ");
                t.printStackTrace();
            }
        });
        RequestBody dashboard = RequestBody.create(okhttp3.MediaType.parse("text/plain"), mOptionFilterApply.toString());
        if ((!DeviceUtil.isEmptyString(searchText)) && groupsReceived != null) {
            dashboard = RequestBody.create(okhttp3.MediaType.parse("text/plain"), groupsReceived.toString());
        }
        RequestBody additional_filter = null;
        if (!TextUtils.isEmpty(mOptionFilterSave)) {
            additional_filter = RequestBody.create(okhttp3.MediaType.parse("text/plain"), mOptionFilterSave);
        }
        int listSize = 0;
        try {
            if (threadModels != null && threadModels.size() > 0) {
                listSize = threadModels.size();
            }
        } catch (Exception e) {
        }
        int is_detail = 1;
        // Consumes bThreadDeleted so the deleted flag goes out with one request only.
        boolean useThreadDeleted = bThreadDeleted;
        if (useThreadDeleted) {
            bThreadDeleted = false;
            is_detail = 1;
        }
        presenter2.getAllThreadWithFilter(userId, String.valueOf(0),
                String.valueOf(1), threadType, threadStatus, ((MainActivity) context).jsonArrayThreadFilterValues, searchText, domainId, thread_forum_country_make, jsonArray_search_More_Option,
                search_More_Option, "1", dashboard, additional_filter, MahleApplication.appVersion, displayType, listSize, 0, threadIdViewed, is_detail, useThreadDeleted ? 1 : 0, countryId);
    }
}
