/*
 * Runs a search screen with six result types that share one RecyclerView. Types 1 and 2 are filled
 * from the Solr service interface, and types 3 to 6 from the main service interface. Typing in
 * etSearch shows the stored search history when the box is empty. For types 1 and 2 it also starts
 * a debounced quick-suggest request. A full search starts from the keyboard search action, a
 * history row, a type tab or a filter result, and always goes through initSearch. That method
 * resets the per-type list, offset and priority tier, then calls getEnhancedSearchSolr or
 * getEnhancedSearch. Responses are appended to the list of the current type. The scroll listener
 * asks for the next LIMIT-sized page, and types 5 and 6 also step through priority tiers up to
 * searchPriorityCount. A static instance reference lets refreshFilter rerun the search after the
 * filter sheet changes.
 */
package com.misarel.mahleforum.view.fragment2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants.DirectoryWorkstreamUsersDataX;
import com.misarel.mahleforum.model.response.enhanced_search.Attachment;
import com.misarel.mahleforum.model.response.enhanced_search.DocResult;
import com.misarel.mahleforum.model.response.enhanced_search.EnhancedSearchResponse;
import com.misarel.mahleforum.model.response.enhanced_search.EnhancedSearchSolrResponse;
import com.misarel.mahleforum.model.response.enhanced_search.PartsList;
import com.misarel.mahleforum.model.response.enhanced_search.QuickSearch;
import com.misarel.mahleforum.model.response.enhanced_search.SearchResults;
import com.misarel.mahleforum.model.response.enhanced_search.ThreadResult;
import com.misarel.mahleforum.model.response.enhanced_search.UsersResult;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchBaseResponse;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchDataResponse;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchResponse;
import com.misarel.mahleforum.model.response.sib.SibDatum;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.SearchPresenter;
import com.misarel.mahleforum.presenter.listener.CommonListener2;
import com.misarel.mahleforum.presenter.listener.EnhancedQuickSolrListener;
import com.misarel.mahleforum.presenter.listener.EnhancedSearchListener;
import com.misarel.mahleforum.presenter.listener.EnhancedSearchSolrListener;
import com.misarel.mahleforum.presenter.listener.SearchHistoryListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter.HistorySearchAdapter;
import com.misarel.mahleforum.view.adapter.QuickSearchSolrAdapter;
import com.misarel.mahleforum.view.adapter2.DirectoryWorkstreamAdapter;
import com.misarel.mahleforum.view.adapter2.EnhancedAttachmentAdapter;
import com.misarel.mahleforum.view.adapter2.EnhancedPartsAdapter;
import com.misarel.mahleforum.view.adapter2.EnhancedTechDataAdapter;
import com.misarel.mahleforum.view.adapter2.EnhancedThreadAdapter;
import com.misarel.mahleforum.view.adapter2.SibAdapter;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Meidum;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.fragment.FilterFragment;
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;
import com.misarel.mahleforum.view.gallaryview.MediaPlayerFragment;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class EnhancedSearchFragment extends Fragment implements OnKeyboardVisibilityListener, EnhancedThreadAdapter.OnClickListener,
        EnhancedTechDataAdapter.OnClickListener, EnhancedPartsAdapter.OnClickListener, EnhancedAttachmentAdapter.OnClickListener,
        SibAdapter.OnClickListener, QuickSearchSolrAdapter.QuickSearchListener {

    /**
     * Argument key under which newInstance stores the starting search type and onCreate reads it
     * back into mEnhancedSearchType.
     */
    private static final String KeyEnhancedSearchType = "KeyEnhancedSearchType";
    private String mDomainId, mUserId, mParam1, mParam2;
    private int mEnhancedSearchType;
    private String countryId = "", displayType = "";
    /**
     * Last text searched for each type, with the digit in the name matching the type number.
     * initSearch compares against these, case-insensitively, so that returning to a tab with
     * unchanged text keeps its loaded results instead of fetching again.
     */
    private String mSearchText = "", mSearchTextOld1 = "", mSearchTextOld2 = "", mSearchTextOld3 = "";
    private String mSearchTextOld4 = "", mSearchTextOld5 = "", mSearchTextOld6 = "";
    /**
     * mSearchMoreOpt is sent with every getEnhancedSearch call. mSearchMoreOpt1 remembers the
     * value used for the last type 1 search, and initSearch refetches when the two differ.
     */
    String mSearchMoreOpt = "all", mSearchMoreOpt1 = "";
    /**
     * Pending quick-suggest text, plus the last text actually sent for types 1 and 2.
     * input_finish_checker uses the pair to skip a repeat request for the same text.
     */
    private String mSearchQuickText = "", mSearchQuickTextOld1 = "", mSearchQuickTextOld2 = "";
    /**
     * LIMIT is the page size sent to both services. Each OFFSET_n is the start index for type n:
     * it grows by LIMIT per page and returns to 0 on a new search or a new priority tier.
     */
    private int LIMIT = 10, OFFSET_1 = 0, OFFSET_2 = 0, OFFSET_3 = 0, OFFSET_4 = 0, OFFSET_5 = 0, OFFSET_6 = 0;
    @BindView(R.id.frag_search_tool_et_search)
    EditText_Roboto_Meidum etSearch;
    @BindView(R.id.frag_search_tool_tv_search_hint)
    TextView tvSearchHint;
    @BindView(R.id.frag_search_tool_iv_clear)
    ImageView ivClear;
    @BindView(R.id.frag_search_tool_iv_filter)
    ImageView ivFilter;
    private int filterCount = 0;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    /**
     * mCommonFilterApply holds the filter whose first object may carry "workstream", "makeModels"
     * and "errorCode" arrays. mUserWorkstreamArray holds the user's workstream ids from
     * preferences and is used when the filter names no workstream.
     */
    JSONArray threadIdJsonArray = new JSONArray(), mCommonFilterApply = new JSONArray(), mUserWorkstreamArray = new JSONArray();
    /**
     * Static flag, set when the fragment-result listener has already rerun the search.
     * refreshFilter checks it so the same filter change is not applied twice. Both Solr callbacks
     * and the filter button clear it.
     */
    public static boolean isFilterRefreshed;
    /**
     * mFilterTextCommon is the filter array as a string for the current search. initSearch
     * compares it with the Old1 and Old2 values for types 1 and 2.
     */
    private String mFilterTextCommon = "", mFilterTextOld1 = "", mFilterTextOld2 = "";

    @BindView(R.id.frag_search_rl_sib)
    RelativeLayout rlSIB;

    @BindView(R.id.frag_search_ll_menu_items)
    LinearLayout llMenuItems;

    @BindView(R.id.frag_search_rl_thread)
    RelativeLayout rlThread;

    @BindView(R.id.frag_search_rl_techdata)
    RelativeLayout rlTechData;

    @BindView(R.id.frag_search_rl_user)
    RelativeLayout rlUser;

    @BindView(R.id.frag_search_rl_parts)
    RelativeLayout rlParts;

    @BindView(R.id.frag_search_rl_attachment)
    RelativeLayout rlAttachment;

    @BindView(R.id.frag_search_quickSearch_ll)
    LinearLayout llQuickSearch;

    @BindView(R.id.frag_search_quickSearch_rv)
    RecyclerView rvQuickSearch;

    @BindView(R.id.frag_search_iv_thread)
    ImageView ivThread;

    @BindView(R.id.frag_search_iv_techdata)
    ImageView ivTechData;

    @BindView(R.id.frag_search_iv_user)
    ImageView ivUser;

    @BindView(R.id.frag_search_iv_parts)
    ImageView ivParts;

    @BindView(R.id.frag_search_iv_sib)
    ImageView ivSIB;

    @BindView(R.id.frag_search_iv_attachment)
    ImageView ivAttachment;

    @BindView(R.id.frag_search_listView)
    ListView listView;

    @BindView(R.id.frag_search_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.frag_search_rl_anim_progress)
    RelativeLayout rlAnimProgress;

    @BindView(R.id.frag_search_iv_anim_progress)
    ImageView ivAnimProgress;

    /**
     * Taken from ivAnimProgress in init, so it stays null until init has run; showAnimLoader
     * checks for that.
     */
    AnimationDrawable animationProgress;

    @BindView(R.id.frag_search_ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.frag_search_tv_no_data)
    MyTextView_Roboto_Regular tvNoData;

    @BindView(R.id.frag_search_tv_search_history)
    MyTextView_Roboto_Bold tvSearchHistory;

    @BindView(R.id.frag_search_tv_clear_history)
    MyTextView_Roboto_Regular tvClearHistory;

    @BindView(R.id.frag_search_rl_search_history)
    RelativeLayout rlSearchHistory;

    Context mContext;
    Unbinder unbinder;
    View view;
    /**
     * Both values are kept so that onDestroy can unregister the layout listener from the
     * activity's content view, which lives longer than this fragment.
     */
    private View keyboardParentView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    @Inject
    IAPIServiceInterfaceSolr iapiServiceInterfaceSolr;
    /**
     * Set by newInstance and cleared by init, so the history request with a progress dialog runs
     * only on the first init after a newInstance call.
     */
    static boolean bShowHistory;
    /**
     * searchPriorityCount is the number of tiers for types 5 and 6, read from preferences with a
     * default of 1. Each priorityIndex starts at 1 and is sent as the tier being requested.
     */
    private int searchPriorityCount = 1, priorityIndexThread = 1, priorityIndexSIB = 1, priorityIndexPart = 1;
    private int priorityIndexDoc = 1;
    /**
     * True while a getEnhancedSearch request is in flight. The scroll listener will not call
     * checkNextOffset while it is set, so types 3 to 6 never have two page requests racing.
     */
    boolean isApiBackgroundCall = false;
    /**
     * Totals reported by the server for each type. They are compared with the number of loaded
     * rows to decide whether another page exists.
     */
    private int mTotalThreadCount = 0, mTotalTechDataCount = 0, mTotalPartsCount = 0, mTotalProfileCount = 0, mTotalAttachmentCount = 0, mTotalSIBCount = 0;
    /**
     * Set true on every scroll-state change and cleared when a page is requested. Later onScrolled
     * callbacks in the same scroll phase therefore cannot request again.
     */
    private boolean userScrolled = true;
    /**
     * Written by onScrolled and read by checkNextOffset and its log line.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;

    /**
     * Debounce state for quick suggestions: delay is in milliseconds, and last_text_edit is the
     * time of the latest edit. The Handler is bound to the looper of the thread that constructs
     * the fragment.
     */
    long delay = 200L;
    long last_text_edit = 0;
    Handler handler = new Handler();
    /**
     * Set in onCreate so that the static refreshFilter can reach the live instance.
     */
    public static EnhancedSearchFragment enhancedSearchFragObj;

    /**
     * A new presenter is created for every request, each with its own anonymous callback.
     */
    SearchPresenter searchPresenterHistory, enhancedSearchPresenter, enhancedSearchSolrPresenter, quickSearchSolrPresenter, keywordPresenter;
    QuickSearchSolrAdapter quickSearchSolrAdapter;
    List<HistorySearchResponse> historySearchResponses = new ArrayList<>();
    EnhancedThreadAdapter enhancedThreadAdapter;
    /**
     * Each adapter is built over one of these list objects. enableSearchType may replace a list
     * with a new ArrayList, so it always rebuilds the matching adapter afterwards; appending to a
     * replaced list without that step would not show.
     */
    List<ThreadResult> threadResult = new ArrayList<>();
    /**
     * Ids sent with getEnhancedSearch for types 1, 3 and 4.
     */
    List<Integer> threadIdArray = new ArrayList<>();

    EnhancedTechDataAdapter enhancedTechDataAdapter;
    List<DocResult> techDataResult = new ArrayList<>();
    /**
     * Ids sent with getEnhancedSearch for type 2.
     */
    List<Integer> docIdArray = new ArrayList<>();

    EnhancedPartsAdapter enhancedPartsAdapter;
    List<PartsList> partsList = new ArrayList<>();
    /**
     * Part ids returned by the server, collected across pages and tiers, and sent back with each
     * type 5 request.
     */
    List<Integer> partIdArray = new ArrayList<>();

    DirectoryWorkstreamAdapter enhancedProfileAdapter;
    List<DirectoryWorkstreamUsersDataX> profileList = new ArrayList<>();

    EnhancedAttachmentAdapter enhancedAttachmentAdapter;
    List<Attachment> attachmentList = new ArrayList<>();

    SibAdapter enhancedSibAdapter;
    List<SibDatum> sibResult = new ArrayList<>();
    /**
     * SIB ids, kept as strings, collected from responses and sent back with each type 6 request.
     */
    List<String> sibIdArray = new ArrayList<>();

    List<QuickSearch> quickSearchList = new ArrayList<>();

    /**
     * Public no-argument constructor so the framework can recreate the fragment; arguments travel
     * through the Bundle built by newInstance.
     */
    public EnhancedSearchFragment() {

    }

    /**
     * Raises the static bShowHistory flag so the next init loads history with a progress dialog,
     * then stores the search type in the arguments.
     */
    public static EnhancedSearchFragment newInstance(int type) {
        bShowHistory = true;
        EnhancedSearchFragment fragment = new EnhancedSearchFragment();
        Bundle args = new Bundle();
        args.putInt(KeyEnhancedSearchType, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the search type and publishes this instance for refreshFilter. It also registers for
     * results under "EXTRA_FILTER_APPLY_THREAD" on the parent fragment manager, tied to this
     * fragment's lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEnhancedSearchType = getArguments().getInt(KeyEnhancedSearchType);
        }
        isFilterRefreshed = false;
        enhancedSearchFragObj = this;
        getParentFragmentManager().setFragmentResultListener("EXTRA_FILTER_APPLY_THREAD", this, (requestKey, result1) -> {
            try {
                String mFilter = result1.getString("EXTRA_MAKE_FILTER");
                boolean mFilterRefresh = result1.getBoolean("EXTRA_FILTER_REFRESH");
                // Only a result carrying EXTRA_FILTER_REFRESH = true reruns the search. Note that
                // initSearch calls updateOptionFilter, which reloads mCommonFilterApply from the
                // saved filter before the request is built.
                if (mFilterRefresh) {
                    // Marked before the refresh so that a later refreshFilter call for the same
                    // change does nothing.
                    isFilterRefreshed = true;
                    mCommonFilterApply = new JSONArray(mFilter);
                    refreshFilterData();
                }
            } catch (Exception e) {
                Log.e("ForumApp", "onCreate Exception " + e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Static entry point for other code. It does nothing when no instance exists or when the
     * result listener has already refreshed; any exception is logged and swallowed.
     */
    public static void refreshFilter() {
        try {
            if (enhancedSearchFragObj != null) {
                if (!isFilterRefreshed) {
                    enhancedSearchFragObj.refreshFilterData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the filter icon with the tooltip, then reruns the current search with the stored
     * filter.
     */
    private void refreshFilterData() {
        try {
            updateFilterIcon(true);
            initSearch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The inflated view is cached in a field. When the fragment returns from the back stack, the
     * existing view is only rebound, so injection, preference reads, init and listeners run once
     * per instance and the loaded results survive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
        } else {
            view = inflater.inflate(R.layout.fragment_enhanced_search, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            // Dependency injection assumes the host activity is MainActivity; both service
            // interfaces are null until this line runs.
            MahleApplication application = (MahleApplication) ((MainActivity) mContext).getApplication();
            application.getComponent().inject(this);

            mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            displayType = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");
            // The stored value is cast to Integer, so it must have been saved as an int.
            searchPriorityCount = (Integer) UniversalPreferences.getInstance().get("SharedPref_SearchPriorityCount", 1);
            init();
            listeners();
            // The text box starts empty, so this stores an empty filter with count 0 and dims the
            // filter button. updateFilterIcon then reads that count back.
            clearEnableFilter(0);
            updateFilterIcon(true);
        }
        return view;
    }

    /**
     * The layout listener was added to the activity's view tree, so it has to be removed here or
     * it would keep calling into this fragment.
     */
    @Override
    public void onDestroy() {
        if (keyboardLayoutListener != null) {
            keyboardParentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        super.onDestroy();
    }

    /**
     * Sets up the first screen. The keyboard watcher comes first, and the SIB tab is shown only
     * when displayType is "3". The layout manager is set before enableSearchType attaches an
     * adapter. After that come the one-time history load, the filter state, and the forced
     * keyboard with focus on the search box.
     */
    private void init() {
        Log.d("ForumApp", "init");
        setKeyboardVisibilityListener(this);
        if (displayType.equalsIgnoreCase("3")) {
            rlSIB.setVisibility(View.VISIBLE);
        }
        initRecyclerView();
        enableSearchType(true);
        if (bShowHistory) {
            bShowHistory = false;
            rlSearchHistory.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Log.d("ForumApp", "init call searchHistoryResult");
            searchHistoryResult(true, false);
        }
        updateOptionFilter();

        // The drawable has to be read back after setBackgroundResource; casting the earlier
        // background would give the wrong object.
        ivAnimProgress.setBackgroundResource(R.drawable.animation_progress);
        animationProgress = (AnimationDrawable) ivAnimProgress.getBackground();

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the soft keyboard without waiting for a tap on the field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        etSearch.setCursorVisible(true);
        etSearch.requestFocus();
    }

    /**
     * Type 4 uses a two-column grid and every other type a vertical list. This runs again on each
     * tab change, because onScrolled reads gridLayoutManager for type 4 and linearLayoutManager
     * otherwise. The cast at firstVisibleItem works for both because GridLayoutManager extends
     * LinearLayoutManager.
     */
    private void initRecyclerView() {
        if (mEnhancedSearchType == 4) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } else {
            linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    private void listeners() {
        etSearch.setOnClickListener(v -> etSearch.setCursorVisible(true));
        // Returning false leaves the touch to the EditText, so focus and cursor placement still
        // happen.
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etSearch.setCursorVisible(true);
                return false;
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                etSearch.setCursorVisible(true);
                // Only the search action starts a search and consumes the event; other editor
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initSearch();
                    DeviceUtil.hideKeyboard1(getActivity());
                    return true;
                }
                return false;
            }
        });

        // onTextChanged removes any pending checker, so only the last edit in a burst leaves one
        // posted. afterTextChanged either shows history for an empty box or, for types 1 and 2,
        // posts the checker delay milliseconds later.
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Runs on every change, so clearing the box also clears the stored filter and
                // disables the filter button.
                clearEnableFilter(s.length());
                if (s.length() == 0) {
                    ivClear.setVisibility(View.GONE);
                    // Emptying mSearchQuickText here also disarms a checker that is still posted,
                    // because the checker skips empty text.
                    clearQuickSearch();
                    searchHistoryResult(false, false);
                } else if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    if (mEnhancedSearchType == 1 || mEnhancedSearchType == 2) {
                        mSearchQuickText = s.toString();
                        last_text_edit = System.currentTimeMillis();
                        handler.postDelayed(input_finish_checker, delay);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeCallbacks(input_finish_checker);
            }
        });

        // Reuses the history call with the clear flag set, so the server clears the history and
        // the reply redraws the list.
        tvClearHistory.setOnClickListener(v -> {
            searchHistoryResult(true, true);
        });

        // setText fires the watcher, which for types 1 and 2 posts a quick-suggest check.
        // initSearch then calls clearQuickSearch, which empties mSearchQuickText, so that check
        // does nothing when it runs.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Position indexes historySearchResponses, which is the same list
            // displayHistoryAdapter gave the adapter.
            if (historySearchResponses.size() > 0) {
                HistorySearchResponse historySearchResponse = historySearchResponses.get(position);
                etSearch.setText(historySearchResponse.getSearchKeyword());
                initSearch();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                userScrolled = true;

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: LIMIT 10, ten rows loaded, total 25, and the view shows rows 5 to 9.
                // Then visibleItemCount 5 plus firstVisibleItem 5 equals totalItemCount 10, and 10
                // < 25, so the next page starts at offset 10.
                visibleItemCount = recyclerView.getChildCount();
                if (mEnhancedSearchType == 4) {
                    totalItemCount = gridLayoutManager.getItemCount();
                } else {
                    totalItemCount = linearLayoutManager.getItemCount();
                }
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int totalCountTemp = 0;
                if (mEnhancedSearchType == 1) {
                    totalCountTemp = mTotalThreadCount;
                } else if (mEnhancedSearchType == 2) {
                    totalCountTemp = mTotalTechDataCount;
                } else if (mEnhancedSearchType == 5) {
                    totalCountTemp = mTotalPartsCount;
                } else if (mEnhancedSearchType == 3) {
                    totalCountTemp = mTotalProfileCount;
                } else if (mEnhancedSearchType == 4) {
                    totalCountTemp = mTotalAttachmentCount;
                } else if (mEnhancedSearchType == 6) {
                    totalCountTemp = mTotalSIBCount;
                }

                // When offline a toast appears on each onScrolled callback, and no page is
                // requested.
                if (MahleApplication.isNetworkConnected(mContext)) {
                    // No paging until at least one full page is loaded, so a short first page
                    // never triggers a request.
                    if (totalItemCount >= LIMIT) {
                        // Types 1 and 2 page straight through the Solr request. Their offset moves
                        // before the call so the request body carries the new start.
                        if (mEnhancedSearchType == 1 || mEnhancedSearchType == 2) {
                            if ((userScrolled && (visibleItemCount + firstVisibleItem) == totalItemCount
                                    && totalItemCount < totalCountTemp)) {
                                userScrolled = false;
                                if (mEnhancedSearchType == 1) {
                                    OFFSET_1 = OFFSET_1 + LIMIT;
                                } else if (mEnhancedSearchType == 2) {
                                    OFFSET_2 = OFFSET_2 + LIMIT;
                                }
                                getEnhancedSearchSolr(false);
                            }
                        } else {
                            // Both branches need the same condition: types 3 to 6 page only when
                            // no getEnhancedSearch request is pending.
                            if (mEnhancedSearchType == 6) {
                                if (!isApiBackgroundCall)
                                    checkNextOffset(totalCountTemp);
                            } else if (!isApiBackgroundCall) {
                                checkNextOffset(totalCountTemp);
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * An empty box stores an empty filter array with count 0 through DeviceUtil, shows the plain
     * filter icon, and disables the button at 20% alpha. Any text restores the button at full
     * alpha.
     */
    private void clearEnableFilter(int length) {
        try {
            if (length == 0) {
                DeviceUtil.applyFilterCount(1, new JSONArray().toString(), 0);
                updateFilterIcon(false);
                ivFilter.setEnabled(false);
                ivFilter.setAlpha(0.2f);
            } else {
                ivFilter.setEnabled(true);
                ivFilter.setAlpha(1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses how types 3 to 6 continue. The first branch is the normal end-of-list scroll. The
     * second fetches the next page when exactly 10 rows, one page, are loaded and more exist. The
     * last two move types 5 and 6 to the next priority tier once every row of the current total is
     * shown. Example: searchPriorityCount 3, priorityIndexPart 1, seven of seven parts shown gives
     * tier 2 at offset 0.
     */
    private void checkNextOffset(int totalCountTemp) {
        try {
            Log.d("ForumApp", "checkNextOffset userScrolled "+userScrolled + " visibleItemCount "+visibleItemCount + " firstVisibleItem "+firstVisibleItem
                    + " totalItemCount "+totalItemCount +" totalCountTemp "+totalCountTemp+" searchPriorityCount "+searchPriorityCount);
            if (userScrolled && (visibleItemCount + firstVisibleItem) == totalItemCount && totalItemCount < totalCountTemp) {
                userScrolled = false;
                if (mEnhancedSearchType == 5) {
                    OFFSET_5 = OFFSET_5 + LIMIT;
                } else if (mEnhancedSearchType == 3) {
                    OFFSET_3 = OFFSET_3 + LIMIT;
                } else if (mEnhancedSearchType == 4) {
                    OFFSET_4 = OFFSET_4 + LIMIT;
                } else if (mEnhancedSearchType == 6) {
                    OFFSET_6 = OFFSET_6 + LIMIT;
                }
                getEnhancedSearch(false);
            } else if (!userScrolled && (totalItemCount == 10 && totalItemCount < totalCountTemp)) {
                if (mEnhancedSearchType == 5) {
                    OFFSET_5 = OFFSET_5 + LIMIT;
                } else if (mEnhancedSearchType == 3) {
                    OFFSET_3 = OFFSET_3 + LIMIT;
                } else if (mEnhancedSearchType == 4) {
                    OFFSET_4 = OFFSET_4 + LIMIT;
                } else if (mEnhancedSearchType == 6) {
                    OFFSET_6 = OFFSET_6 + LIMIT;
                }
                getEnhancedSearch(false);
            } else if (mEnhancedSearchType == 5 && totalItemCount == totalCountTemp) {
                if (priorityIndexPart < searchPriorityCount) {
                    priorityIndexPart = priorityIndexPart + 1;
                    OFFSET_5 = 0;
                    getEnhancedSearch(false);
                }
            } else if (mEnhancedSearchType == 6 && totalItemCount == totalCountTemp) {
                if (priorityIndexSIB < searchPriorityCount) {
                    priorityIndexSIB = priorityIndexSIB + 1;
                    OFFSET_6 = 0;
                    getEnhancedSearch(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the handler after each edit. Example: an edit at 1000 ms, run at about 1200 ms,
     * passes the check because 1200 > 1000 + 200 - 100. A request is made only for non-empty text
     * that differs, ignoring case, from the last text sent for this type.
     */
    private Runnable input_finish_checker = () -> {
        try {
            if (System.currentTimeMillis() > (last_text_edit + delay - 100)) {
                if (!DeviceUtil.isEmptyString(mSearchQuickText)) {
                    if (mEnhancedSearchType == 1) {
                        if (!mSearchQuickTextOld1.equalsIgnoreCase(mSearchQuickText)) {
                            mSearchQuickTextOld1 = mSearchQuickText;
                            getQuickSearchSolr();
                        }
                    } else if (mEnhancedSearchType == 2) {
                        if (!mSearchQuickTextOld2.equalsIgnoreCase(mSearchQuickText)) {
                            mSearchQuickTextOld2 = mSearchQuickText;
                            getQuickSearchSolr();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ForumApp", "input_finish_checker run Exception " + e);
        }
    };

    /**
     * Rebuilds the filter state from storage before each request. It starts from an empty array,
     * loads the saved filter for slot 1 only when its stored count is positive, and then reloads
     * the user's workstreams. If parsing fails, the array stays empty or the previous workstreams
     * stay in place.
     */
    private void updateOptionFilter() {
        try {
            mCommonFilterApply = new JSONArray();
            filterCount = DeviceUtil.getFilterCount(1);
            if (filterCount > 0) {
                try {
                    String mSavedFilterThread = DeviceUtil.getSavedFilter(1);
                    mCommonFilterApply = new JSONArray(mSavedFilterThread);
                    loadSavedFilterOptionsWithWorkStream();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                String strUserWorkstream = (String) UniversalPreferences.getInstance().get("SharedPref_userWorkstream", "");
                mUserWorkstreamArray = new JSONArray(strUserWorkstream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces "groups" in the first filter object with a one-element array holding an empty
     * string. An empty filter array throws JSONException here, which is caught, leaving the array
     * unchanged.
     */
    private void loadSavedFilterOptionsWithWorkStream() {
        try {
            JSONObject before = mCommonFilterApply.getJSONObject(0);
            JSONArray grp = new JSONArray();
            grp.put("");
            before.put("groups", grp);
            mCommonFilterApply.put(0, before);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the applied-filter icon, and optionally the tooltip, when the stored count for slot 1
     * is positive; otherwise it shows the plain icon.
     */
    private void updateFilterIcon(Boolean bShowToolTip) {
        filterCount = DeviceUtil.getFilterCount(1);
        if (filterCount > 0) {
            ivFilter.setImageResource(R.drawable.ic_tool_filter_applied_svg);
            if (bShowToolTip)
                showFilterTooltip();
        } else {
            ivFilter.setImageResource(R.drawable.ic_tool_filter_svg);
        }
    }

    /**
     * Anchors a tooltip to the filter icon through the cached root view and hides it after 2000
     * ms. Any failure, for example before the view is laid out, is ignored.
     */
    private void showFilterTooltip() {
        try {
            ViewTooltip
                    .on(this, view.findViewById(R.id.frag_search_tool_iv_filter))
                    .autoHide(true, 2000)
                    .corner(30)
                    .position(ViewTooltip.Position.BOTTOM)
                    .text("Filter is On")
                    .color(ContextCompat.getColor(mContext, R.color.orange))
                    .withShadow(false)
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * Detects the keyboard by comparing the root height with the visible window frame. The
     * threshold is 100 dp, plus 48 on API 21 and above. Example: at density 2.0 the threshold is
     * 296 px; a root of 1920 px with 1100 px visible gives 820, so the keyboard counts as shown.
     * The listener is called only when that state changes.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        try {
            final View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            keyboardParentView = parentView;
            // The listener is stored in keyboardLayoutListener at the moment it is registered, so
            // onDestroy can remove it.
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean alreadyOpen;
                private final int defaultKeyboardHeightDP = 100;
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();

                @Override
                public void onGlobalLayout() {
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                    boolean isShown = heightDiff >= estimatedKeyboardHeight;
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            });
        } catch (Exception e) {
            Log.e("ForumApp", "setKeyboardVisibilityListener Exception " + e);
        }
    }

    /**
     * Hides the cursor when the keyboard closes; showing the keyboard changes nothing here,
     * because the touch and click listeners restore the cursor.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            try {
                etSearch.setCursorVisible(false);
            } catch (Exception e) {
                Log.e("ForumApp", "onVisibilityChanged Exception " + e);
            }
        }
    }

    /**
     * Each tab sets the type, rebuilds the layout manager for it and runs initSearch, which reuses
     * that type's results when nothing has changed. Filter opens FilterFragment as a bottom sheet
     * for slot 1 with the type and text. Close hides the keyboard, clears the filter and pops the
     * back stack.
     */
    @OnClick({R.id.frag_search_tool_iv_clear,
            R.id.frag_search_tool_iv_filter,
            R.id.frag_search_rl_thread,
            R.id.frag_search_rl_techdata,
            R.id.frag_search_rl_parts,
            R.id.frag_search_rl_user,
            R.id.frag_search_rl_attachment,
            R.id.frag_search_rl_sib,
            R.id.frag_search_tool_iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_search_tool_iv_clear:
                etSearch.setText("");
                break;
            case R.id.frag_search_tool_iv_filter:
                // Cleared so that a refresh coming out of this new filter session is not skipped
                // by refreshFilter.
                isFilterRefreshed = false;
                BottomSheetDialogFragment fgTwo = FilterFragment.newInstance(new WorkstreamDatum(), 1, mEnhancedSearchType, mSearchText);
                fgTwo.show(requireFragmentManager(), fgTwo.getTag());
                break;

            case R.id.frag_search_tool_iv_close:
                DeviceUtil.hideKeyboard1(getActivity());
                clearEnableFilter(0);
                backMethod();
                break;

            case R.id.frag_search_rl_thread:
                mEnhancedSearchType = 1;
                initRecyclerView();
                initSearch();
                break;

            case R.id.frag_search_rl_techdata:
                mEnhancedSearchType = 2;
                initRecyclerView();
                initSearch();
                break;

            case R.id.frag_search_rl_parts:
                mEnhancedSearchType = 5;
                initRecyclerView();
                initSearch();
                break;

            case R.id.frag_search_rl_user:
                mEnhancedSearchType = 3;
                initRecyclerView();
                initSearch();
                break;

            case R.id.frag_search_rl_attachment:
                mEnhancedSearchType = 4;
                initRecyclerView();
                initSearch();
                break;

            case R.id.frag_search_rl_sib:
                mEnhancedSearchType = 6;
                initRecyclerView();
                initSearch();
                break;
        }
    }

    /**
     * Pops the activity's back stack right away rather than scheduling it.
     */
    private void backMethod() {
        ((MainActivity) mContext).getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Loads or clears search history. A non-empty reply fills the history list, and an empty one
     * hides both lists and shows "No Search History". Failure only closes the progress dialog. The
     * body is always an empty JSON array sent as text/plain.
     */
    private void searchHistoryResult(boolean bShowProgress, boolean bClear) {
        searchPresenterHistory = new SearchPresenter(iapiServiceInterface, new SearchHistoryListener() {
            @Override
            public void success(HistorySearchBaseResponse b) {
                Log.d("ForumApp", "searchHistoryResult success");
                MahleApplication.closeProgress();
                if (b != null) {
                    HistorySearchDataResponse historySearchDataResponse = b.getData();
                    historySearchResponses = historySearchDataResponse.getSearchHistory();
                    if (historySearchResponses.size() != 0) {
                        llNoData.setVisibility(View.GONE);
                        MahleApplication.closeProgress();
                        displayHistoryAdapter();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        rlSearchHistory.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        MahleApplication.closeProgress();
                        llNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText("No Search History");
                    }
                }
            }

            @Override
            public void failure(Throwable e) {
                Log.d("ForumApp", "searchHistoryResult failure");
                MahleApplication.closeProgress();
            }
        });
        if (bShowProgress) {
            Log.d("ForumApp", "searchHistoryResult bShowProgress ");
            MahleApplication.showProgress(mContext);
        }
        try {
            if (!DeviceUtil.isEmptyString(MahleApplication.workstreamFilter) && !MahleApplication.workstreamFilter.equalsIgnoreCase("Hardware")) {
                if (MahleApplication.workstreamFilter.equalsIgnoreCase("Networking")) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONArray tempArray = new JSONArray();
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), tempArray.toString());
        Log.d("ForumApp", "searchHistoryResult bClear " + bClear);
        // Reloads the filter and workstream fields from storage; this request sends neither of
        // them.
        updateOptionFilter();
        if (bClear) {
            searchPresenterHistory.ClearSearchHistory(mUserId, mDomainId, body, countryId);
        } else {
            // Passes an empty keyword and "0", so the reply only returns the stored history.
            searchPresenterHistory.showSearchHistoryandUpdataeKeyword(mUserId, "", mDomainId, "0", body, countryId);
        }
    }

    /**
     * Shows the history list in place of the results. enableSearchType(true) discards the current
     * type's loaded results and total, so the next search for that type starts from scratch.
     */
    private void displayHistoryAdapter() {
        HistorySearchAdapter historySearchAdapter = new HistorySearchAdapter(mContext, historySearchResponses, true);
        listView.setAdapter(historySearchAdapter);
        listView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        enableSearchType(true);
        if (historySearchResponses.size() > 0) {
            rlSearchHistory.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a full search for the current type. For each type the existing results are kept when
     * the count and list are non-empty and the text matches the last search. Types 1 and 2 also
     * compare the filter text, and type 1 compares mSearchMoreOpt. Otherwise it resets the offset
     * and tier, clears the list through enableSearchType(true) and requests page 0. Empty text
     * shows history instead.
     */
    private void initSearch() {
        clearQuickSearch();
        mSearchText = etSearch.getText().toString().trim();
        updateOptionFilter();
        mFilterTextCommon = mCommonFilterApply.toString();
        DeviceUtil.hideKeyboard1(getActivity());
        // Highlights the tab and rebinds the adapter over the kept list without clearing, so
        // reused results show at once.
        enableSearchType(false);
        if (!DeviceUtil.isEmptyString(mSearchText)) {
            tvNoData.setText("No results found");
            rlSearchHistory.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (mEnhancedSearchType == 1) {
                if (mTotalThreadCount == 0 || threadResult.size() == 0 || !mSearchTextOld1.equalsIgnoreCase(mSearchText)
                        || !mSearchMoreOpt.equalsIgnoreCase(mSearchMoreOpt1)
                        || !mFilterTextOld1.equalsIgnoreCase(mFilterTextCommon)) {
                    OFFSET_1 = 0;
                    mSearchTextOld1 = mSearchText;
                    mSearchMoreOpt1 = mSearchMoreOpt;
                    // The list is cleared before the request so that page 0 is not appended to the
                    // old results.
                    enableSearchType(true);
                    priorityIndexThread = 1;
                    getEnhancedSearchSolr(true);
                    // Only the Solr-backed types 1 and 2 record the keyword with the server.
                    updateSearchKeyword(mSearchText);
                }
                // Passing true as bLoading hides the no-data view when results exist, but does not
                // show it during a fresh fetch; the response decides that.
                showHideNoData(mTotalThreadCount, threadResult.size(), true);
            } else if (mEnhancedSearchType == 2) {
                if (mTotalTechDataCount == 0 || techDataResult.size() == 0 || !mSearchTextOld2.equalsIgnoreCase(mSearchText)
                        || !mFilterTextOld2.equalsIgnoreCase(mFilterTextCommon)) {
                    OFFSET_2 = 0;
                    mSearchTextOld2 = mSearchText;
                    enableSearchType(true);
                    priorityIndexDoc = 1;
                    getEnhancedSearchSolr(true);
                    updateSearchKeyword(mSearchText);
                }
                showHideNoData(mTotalTechDataCount, techDataResult.size(), true);
            } else if (mEnhancedSearchType == 3) {
                // Types 3 and 4 have no tier to reset and do not compare filter text, so a filter
                // change alone does not refetch them.
                if (mTotalProfileCount == 0 || profileList.size() == 0 || !mSearchTextOld3.equalsIgnoreCase(mSearchText)) {
                    OFFSET_3 = 0;
                    mSearchTextOld3 = mSearchText;
                    enableSearchType(true);
                    getEnhancedSearch(true);
                }
                showHideNoData(mTotalProfileCount, profileList.size(), true);
            } else if (mEnhancedSearchType == 4) {
                if (mTotalAttachmentCount == 0 || attachmentList.size() == 0 || !mSearchTextOld4.equalsIgnoreCase(mSearchText)) {
                    OFFSET_4 = 0;
                    mSearchTextOld4 = mSearchText;
                    enableSearchType(true);
                    getEnhancedSearch(true);
                }
                showHideNoData(mTotalAttachmentCount, attachmentList.size(), true);
            } else if (mEnhancedSearchType == 5) {
                if (mTotalPartsCount == 0 || partsList.size() == 0 || !mSearchTextOld5.equalsIgnoreCase(mSearchText)) {
                    OFFSET_5 = 0;
                    mSearchTextOld5 = mSearchText;
                    enableSearchType(true);
                    priorityIndexPart = 1;
                    getEnhancedSearch(true);
                }
                showHideNoData(mTotalPartsCount, partsList.size(), true);
            } else if (mEnhancedSearchType == 6) {
                if (mTotalSIBCount == 0 || sibResult.size() == 0 || !mSearchTextOld6.equalsIgnoreCase(mSearchText)) {
                    OFFSET_6 = 0;
                    mSearchTextOld6 = mSearchText;
                    enableSearchType(true);
                    priorityIndexSIB = 1;
                    getEnhancedSearch(true);
                }
                showHideNoData(mTotalSIBCount, sibResult.size(), true);
            }
        } else {
            displayHistoryAdapter();
            searchHistoryResult(false, false);
        }
    }

    /**
     * Marks the current type's tab with the solid circle and selected icon and dims the other
     * five. When bEmptyData is set it resets that type's total, list and id list; types 3 and 4
     * reset only their list. It always ends by rebuilding the type's adapter over the current
     * list.
     */
    private void enableSearchType(boolean bEmptyData) {
        Log.d("ForumApp", "enableSearchType mEnhancedSearchType " + mEnhancedSearchType);
        if (mEnhancedSearchType == 1) {
            rlThread.setBackgroundResource(R.drawable.circle_white);
            rlTechData.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlUser.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlAttachment.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlParts.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlSIB.setBackgroundResource(R.drawable.circle_white_opacity20);

            ivThread.setImageResource(R.drawable.ic_search_thread_select_svg);
            ivTechData.setImageResource(R.drawable.ic_search_techdata_svg);
            ivUser.setImageResource(R.drawable.ic_search_user_svg);
            ivAttachment.setImageResource(R.drawable.ic_search_attachment_svg);
            ivParts.setImageResource(R.drawable.ic_search_parts_svg);
            ivSIB.setImageResource(R.drawable.ic_search_sib_svg);
            if (bEmptyData) {
                mTotalThreadCount = 0;
                threadResult = new ArrayList<>();
                threadIdArray = new ArrayList<>();
            }
            updateThreadAdapter();
        } else if (mEnhancedSearchType == 2) {
            rlThread.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlTechData.setBackgroundResource(R.drawable.circle_white);
            rlUser.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlAttachment.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlParts.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlSIB.setBackgroundResource(R.drawable.circle_white_opacity20);

            ivThread.setImageResource(R.drawable.ic_search_thread_svg);
            ivTechData.setImageResource(R.drawable.ic_search_techdata_select_svg);
            ivUser.setImageResource(R.drawable.ic_search_user_svg);
            ivAttachment.setImageResource(R.drawable.ic_search_attachment_svg);
            ivParts.setImageResource(R.drawable.ic_search_parts_svg);
            ivSIB.setImageResource(R.drawable.ic_search_sib_svg);
            if (bEmptyData) {
                mTotalTechDataCount = 0;
                techDataResult = new ArrayList<>();
                docIdArray = new ArrayList<>();
            }
            updateTechDataAdapter();
        } else if (mEnhancedSearchType == 3) {
            rlThread.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlTechData.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlUser.setBackgroundResource(R.drawable.circle_white);
            rlAttachment.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlParts.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlSIB.setBackgroundResource(R.drawable.circle_white_opacity20);

            ivThread.setImageResource(R.drawable.ic_search_thread_svg);
            ivTechData.setImageResource(R.drawable.ic_search_techdata_svg);
            ivUser.setImageResource(R.drawable.ic_search_user_select_svg);
            ivAttachment.setImageResource(R.drawable.ic_search_attachment_svg);
            ivParts.setImageResource(R.drawable.ic_search_parts_svg);
            ivSIB.setImageResource(R.drawable.ic_search_sib_svg);
            if (bEmptyData) {
                profileList = new ArrayList<>();
            }
            updateProfileAdapter();
        } else if (mEnhancedSearchType == 4) {
            rlThread.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlTechData.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlUser.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlAttachment.setBackgroundResource(R.drawable.circle_white);
            rlParts.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlSIB.setBackgroundResource(R.drawable.circle_white_opacity20);

            ivThread.setImageResource(R.drawable.ic_search_thread_svg);
            ivTechData.setImageResource(R.drawable.ic_search_techdata_svg);
            ivUser.setImageResource(R.drawable.ic_search_user_svg);
            ivAttachment.setImageResource(R.drawable.ic_search_attachment_select_svg);
            ivParts.setImageResource(R.drawable.ic_search_parts_svg);
            ivSIB.setImageResource(R.drawable.ic_search_sib_svg);
            if (bEmptyData) {
                attachmentList = new ArrayList<>();
            }
            updateAttachmentAdapter();
        } else if (mEnhancedSearchType == 5) {
            rlThread.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlTechData.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlUser.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlAttachment.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlParts.setBackgroundResource(R.drawable.circle_white);
            rlSIB.setBackgroundResource(R.drawable.circle_white_opacity20);

            ivThread.setImageResource(R.drawable.ic_search_thread_svg);
            ivTechData.setImageResource(R.drawable.ic_search_techdata_svg);
            ivUser.setImageResource(R.drawable.ic_search_user_svg);
            ivAttachment.setImageResource(R.drawable.ic_search_attachment_svg);
            ivParts.setImageResource(R.drawable.ic_search_parts_select_svg);
            ivSIB.setImageResource(R.drawable.ic_search_sib_svg);
            if (bEmptyData) {
                mTotalPartsCount = 0;
                partsList = new ArrayList<>();
                partIdArray = new ArrayList<>();
            }
            updatePartsAdapter();
        } else if (mEnhancedSearchType == 6) {
            rlThread.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlTechData.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlUser.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlAttachment.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlParts.setBackgroundResource(R.drawable.circle_white_opacity20);
            rlSIB.setBackgroundResource(R.drawable.circle_white);

            ivThread.setImageResource(R.drawable.ic_search_thread_svg);
            ivTechData.setImageResource(R.drawable.ic_search_techdata_svg);
            ivUser.setImageResource(R.drawable.ic_search_user_svg);
            ivAttachment.setImageResource(R.drawable.ic_search_attachment_svg);
            ivParts.setImageResource(R.drawable.ic_search_parts_svg);
            ivSIB.setImageResource(R.drawable.ic_search_sib_select_svg);
            if (bEmptyData) {
                mTotalSIBCount = 0;
                sibResult = new ArrayList<>();
                sibIdArray = new ArrayList<>();
            }
            updateSibAdapter();
        }
    }

    /**
     * Requests one page for types 3 to 6 from the main service. The callback clears
     * isApiBackgroundCall on both success and failure. A reply whose status is "Success", ignoring
     * case, goes to displaySearchData, and any other reply is dropped silently.
     */
    private void getEnhancedSearch(boolean bShowProgress) {
        enhancedSearchPresenter = new SearchPresenter(iapiServiceInterface, new EnhancedSearchListener() {
            @Override
            public void success(EnhancedSearchResponse b) {
                Log.d("ForumApp", "getEnhancedSearch success");
                MahleApplication.closeProgress();
                isApiBackgroundCall = false;
                if (b != null) {
                    if (b.getStatus().equalsIgnoreCase("Success")) {
                        SearchResults searchSolr = b.getSearchResults();
                        displaySearchData(searchSolr, mEnhancedSearchType);
                    }
                }
            }

            @Override
            public void failure(Throwable e) {
                Log.d("ForumApp", "getEnhancedSearch failure");
                MahleApplication.closeProgress();
                isApiBackgroundCall = false;
            }
        });
        if (bShowProgress) {
            MahleApplication.showProgress(mContext);
        }
        // Scroll paging waits until this request answers.
        isApiBackgroundCall = true;
        // A new array on every call, so ids from another type are never sent.
        threadIdJsonArray = new JSONArray();
        if (mEnhancedSearchType == 1 || mEnhancedSearchType == 3 || mEnhancedSearchType == 4) {
            if (threadIdArray.size() > 0) {
                for (int i = 0; i < threadIdArray.size(); i++) {
                    Integer threadId = threadIdArray.get(i);
                    threadIdJsonArray.put(threadId);
                }
            }
        }
        if (mEnhancedSearchType == 2) {
            if (docIdArray.size() > 0) {
                for (int i = 0; i < docIdArray.size(); i++) {
                    Integer docId = docIdArray.get(i);
                    threadIdJsonArray.put(docId);
                }
            }
        }
        if (mEnhancedSearchType == 5) {
            if (partIdArray.size() > 0) {
                for (int i = 0; i < partIdArray.size(); i++) {
                    Integer partId = partIdArray.get(i);
                    threadIdJsonArray.put(partId);
                }
            }
        }
        if (mEnhancedSearchType == 6) {
            if (sibIdArray.size() > 0) {
                for (int i = 0; i < sibIdArray.size(); i++) {
                    String partId = sibIdArray.get(i);
                    threadIdJsonArray.put(partId);
                }
            }
        }

        // Types 3 and 4 keep PRIORITY_INDEX 1 and COUNT 0, because only the other types track
        // tiers and totals here.
        int OFFSET = 0, PRIORITY_INDEX = 1, COUNT = 0;
        updateOptionFilter();
        if (mEnhancedSearchType == 1) {
            OFFSET = OFFSET_1;
            PRIORITY_INDEX = priorityIndexThread;
            COUNT = mTotalThreadCount;
        } else if (mEnhancedSearchType == 2) {
            OFFSET = OFFSET_2;
            PRIORITY_INDEX = priorityIndexDoc;
            COUNT = mTotalTechDataCount;
        } else if (mEnhancedSearchType == 3) {
            OFFSET = OFFSET_3;
        } else if (mEnhancedSearchType == 4) {
            OFFSET = OFFSET_4;
        } else if (mEnhancedSearchType == 5) {
            OFFSET = OFFSET_5;
            PRIORITY_INDEX = priorityIndexPart;
            COUNT = mTotalPartsCount;
        } else if (mEnhancedSearchType == 6) {
            OFFSET = OFFSET_6;
            PRIORITY_INDEX = priorityIndexSIB;
            COUNT = mTotalSIBCount;
        }
        // The type goes out as a string. The literal "all" and "" fill fixed positions of the
        // presenter call.
        enhancedSearchPresenter.getEnhancedSearch(mUserId, mDomainId, OFFSET, LIMIT, "all", "",
                mSearchText, mEnhancedSearchType + "", threadIdJsonArray, mSearchMoreOpt, PRIORITY_INDEX, COUNT, countryId);
    }

    /**
     * Builds the JSON body for a Solr search of type 1 or 2: query, rows = LIMIT, start = the
     * type's offset, type, and filters. Filters hold domainId, the workstream ids, make and models
     * only when a make is set, and error codes when any exist. Example: workstream id "4" plus a
     * make "M" with model "X" gives workstreamsIds [4], make "M", model ["X"].
     */
    private void getEnhancedSearchSolr(boolean bShowProgress) {
        enhancedSearchSolrPresenter = new SearchPresenter(iapiServiceInterfaceSolr, new EnhancedSearchSolrListener() {
            @Override
            public void success(EnhancedSearchSolrResponse b) {
                // Cleared on both outcomes so that a later filter change can refresh through
                // refreshFilter again.
                isFilterRefreshed = false;
                MahleApplication.closeProgress();
                if (b != null) {
                    if (b.getStatus().equalsIgnoreCase("Success")) {
                        displaySolrSearchData(b, mEnhancedSearchType);
                    }
                }
            }

            @Override
            public void failure(Throwable e) {
                MahleApplication.closeProgress();
                isFilterRefreshed = false;
                Log.d("ForumApp", "getEnhancedSearchSolar failure " + e.getMessage());
            }
        });
        com.google.gson.JsonArray jsonWorkstreamFilter = new JsonArray();
        com.google.gson.JsonArray jsonModelFilter = new JsonArray();
        com.google.gson.JsonArray jsonErrorCodeFilter = new JsonArray();
        String mMake = "";
        try {
            if (mCommonFilterApply != null && mCommonFilterApply.length() > 0) {
                JSONObject jsonObjectMakeModel = mCommonFilterApply.getJSONObject(0);
                if (jsonObjectMakeModel.has("workstream")) {
                    JSONArray jsonArrayWorkstream = jsonObjectMakeModel.getJSONArray("workstream");
                    if (jsonArrayWorkstream != null && jsonArrayWorkstream.length() > 0) {
                        for (int i = 0; i < jsonArrayWorkstream.length(); i++) {
                            JSONObject jsonObjectWorkstream = jsonArrayWorkstream.getJSONObject(i);
                            String paramId = jsonObjectWorkstream.getString("id");
                            if (!DeviceUtil.isEmptyString(paramId)) {
                                // Ids are stored as strings and sent as integers, so a non-numeric
                                // id throws and the catch skips the rest of the filter parsing.
                                jsonWorkstreamFilter.add(Integer.parseInt(paramId));
                            }
                        }
                    }
                }
                if (jsonObjectMakeModel.has("makeModels")) {
                    JSONArray jsonArrayMakeModel = jsonObjectMakeModel.getJSONArray("makeModels");
                    if (jsonArrayMakeModel.length() > 0) {
                        // Only the first makeModels entry is read; any further makes are ignored.
                        JSONObject jsonObjectMakeItem = jsonArrayMakeModel.getJSONObject(0); // single make
                        mMake = jsonObjectMakeItem.getString("name");
                        JSONArray jsonArrayModel = jsonObjectMakeItem.getJSONArray("models");
                        if (jsonArrayModel != null && jsonArrayModel.length() > 0) {
                            for (int i = 0; i < jsonArrayModel.length(); i++) {
                                JSONObject jsonObjectModel = jsonArrayModel.getJSONObject(i);
                                String modelName = jsonObjectModel.getString("name");
                                jsonModelFilter.add(modelName);
                            }
                        }
                    }
                }
                if (jsonObjectMakeModel.has("errorCode")) {
                    JSONArray jsonArrayErrorCode = jsonObjectMakeModel.getJSONArray("errorCode");
                    if (jsonArrayErrorCode != null && jsonArrayErrorCode.length() > 0) {
                        for (int i = 0; i < jsonArrayErrorCode.length(); i++) {
                            JSONObject jsonObjectErrorCode = jsonArrayErrorCode.getJSONObject(i);
                            String errorCode = jsonObjectErrorCode.getString("id");
                            if (!DeviceUtil.isEmptyString(errorCode)) {
                                jsonErrorCodeFilter.add(errorCode);
                            }
                        }
                    }
                }
            }
            // When the filter names no workstream, the user's own workstreams from preferences are
            // sent instead, so the search is limited either way.
            if (jsonWorkstreamFilter.size() == 0) {
                if (mUserWorkstreamArray != null && mUserWorkstreamArray.length() > 0) {
                    for (int i = 0; i < mUserWorkstreamArray.length(); i++) {
                        int workstreamId = mUserWorkstreamArray.getInt(i);
                        String paramId = workstreamId + "";
                        if (!DeviceUtil.isEmptyString(paramId)) {
                            jsonWorkstreamFilter.add(workstreamId);
                        }
                    }
                }
            }
            Log.e("ForumApp", "getEnhancedSearchSolr jsonWorkstreamFilter " + jsonWorkstreamFilter);
        } catch (Exception e) {
            Log.e("ForumApp", "getEnhancedSearchSolr mCommonFilterApply Exception " + e);
            e.printStackTrace();
        }
        JsonObject jsonParamsFilter = new JsonObject();
        try {
            // A non-numeric mDomainId throws here. Because it is the first step of the block,
            // filters would then go out as an empty object.
            jsonParamsFilter.addProperty("domainId", Integer.parseInt(mDomainId));
            jsonParamsFilter.add("workstreamsIds", jsonWorkstreamFilter);
            if (!DeviceUtil.isEmptyString(mMake)) {
                jsonParamsFilter.addProperty("make", mMake);
                if (jsonModelFilter.size() > 0) {
                    jsonParamsFilter.add("model", jsonModelFilter);
                }
            }
            if (jsonErrorCodeFilter.size() > 0) {
                jsonParamsFilter.add("currentDtcStrArr", jsonErrorCodeFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject jsonParam = new JsonObject();
        try {
            int OFFSET = 0;
            if (mEnhancedSearchType == 1) {
                OFFSET = OFFSET_1;
            } else if (mEnhancedSearchType == 2) {
                OFFSET = OFFSET_2;
            }
            jsonParam.addProperty("query", mSearchText);
            jsonParam.addProperty("rows", LIMIT);
            jsonParam.addProperty("start", OFFSET);
            jsonParam.addProperty("type", mEnhancedSearchType);
            jsonParam.add("filters", jsonParamsFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bShowProgress) {
            MahleApplication.showProgress(mContext);
        }
        // This runs after the body is built, so the filter fields used by the next scroll page
        // come from this reload.
        updateOptionFilter();
        Log.d("ForumApp", "getEnhancedSearchSolar jsonParams " + jsonParam);
        enhancedSearchSolrPresenter.getEnhancedSearchSolr(jsonParam, mDomainId);
    }

    /**
     * Requests suggestions for the pending quick text with the same workstream fallback as the
     * full search. The ids are sent as a JSON string such as "[4,7]". A reply is shown only if the
     * quick text is still non-empty, because the user may have cleared the box or started a full
     * search meanwhile. An empty reply hides the panel.
     */
    private void getQuickSearchSolr() {
        quickSearchSolrPresenter = new SearchPresenter(iapiServiceInterfaceSolr, new EnhancedQuickSolrListener() {
            @Override
            public void success(List<QuickSearch> b) {
                if (b != null && b.size() > 0) {
                    quickSearchList = new ArrayList<>();
                    quickSearchList.addAll(b);
                    if (!DeviceUtil.isEmptyString(mSearchQuickText)) {
                        // The panel is rebuilt with a new adapter every time, passing the type so
                        // that clicks report it back.
                        initQuickSearchAdapter(mEnhancedSearchType);
                    }
                } else {
                    quickSearchList = new ArrayList<>();
                    clearQuickSearch();
                }
            }

            @Override
            public void failure(Throwable e) {
                MahleApplication.closeProgress();
                Log.d("ForumApp", "getQuickSearchSolr failure " + e.getMessage());
            }
        });
        com.google.gson.JsonArray jsonWorkstreamFilter = new JsonArray();
        try {
            if (mCommonFilterApply != null && mCommonFilterApply.length() > 0) {
                JSONObject jsonObjectMakeModel = mCommonFilterApply.getJSONObject(0);
                if (jsonObjectMakeModel.has("workstream")) {
                    JSONArray jsonArrayWorkstream = jsonObjectMakeModel.getJSONArray("workstream");
                    if (jsonArrayWorkstream != null && jsonArrayWorkstream.length() > 0) {
                        for (int i = 0; i < jsonArrayWorkstream.length(); i++) {
                            JSONObject jsonObjectWorkstream = jsonArrayWorkstream.getJSONObject(i);
                            String paramId = jsonObjectWorkstream.getString("id");
                            if (!DeviceUtil.isEmptyString(paramId)) {
                                jsonWorkstreamFilter.add(Integer.parseInt(paramId));
                            }
                        }
                    }
                }
            }
            if (jsonWorkstreamFilter.size() == 0) {
                if (mUserWorkstreamArray != null && mUserWorkstreamArray.length() > 0) {
                    for (int i = 0; i < mUserWorkstreamArray.length(); i++) {
                        int workstreamId = mUserWorkstreamArray.getInt(i);
                        String paramId = workstreamId + "";
                        if (!DeviceUtil.isEmptyString(paramId)) {
                            jsonWorkstreamFilter.add(workstreamId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ForumApp", "getQuickSearchSolr mCommonFilterApply Exception " + e);
            e.printStackTrace();
        }
        updateOptionFilter();
        quickSearchSolrPresenter.getQuickSearchSolr(mEnhancedSearchType + "", mDomainId, mSearchQuickText, jsonWorkstreamFilter.toString());
    }

    /**
     * Records the keyword with the server; both callbacks are empty, so the outcome does not
     * affect the screen.
     */
    private void updateSearchKeyword(String mSearchKeyword) {
        keywordPresenter = new SearchPresenter(iapiServiceInterface, new CommonListener2() {
            @Override
            public void success(Response<ResponseBody> body) {
            }
            @Override
            public void failure(Throwable t) {
            }
        });
        keywordPresenter.updateSearchKeyword(mUserId, mDomainId, mSearchKeyword);
    }

    /**
     * Appends one page to the current type's list and adapter. For types 5 and 6 it takes the tier
     * from the reply and may chain at once to the next tier. If the tier still has rows beyond
     * OFFSET + 10, it waits for scrolling instead. Example with three tiers: tier 1 reports 4
     * rows, fewer than 10, so tier 2 is fetched right away. Reporting 25 at offset 0 waits,
     * because 10 < 25.
     */
    private void displaySearchData(SearchResults searchSolr, int type) {
        try {
            if (type == 3) {
                mTotalProfileCount = searchSolr.getUsersCount();
                List<UsersResult> usersResult = searchSolr.getUsersResult();
                for (int i = 0; i < usersResult.size(); i++) {
                    // Each user row is converted to the directory adapter's item type, so the
                    // profile adapter can show search hits.
                    DirectoryWorkstreamUsersDataX workstreamUsersDataX = new DirectoryWorkstreamUsersDataX(usersResult.get(i).getAvailability(), usersResult.get(i).getProfileImg(),
                            usersResult.get(i).getUserId(), usersResult.get(i).getUserName());
                    profileList.add(workstreamUsersDataX);
                }
                // The adapter keeps its own total, used together with the list size, so the new
                // total is passed on before the redraw.
                enhancedProfileAdapter.updateTotalList(mTotalProfileCount);
                enhancedProfileAdapter.notifyDataSetChanged();
                Log.d("ForumApp", "displaySearchData " + mTotalProfileCount + " " + profileList.size());
                showHideNoData(mTotalProfileCount, profileList.size(), false);
            } else if (type == 4) {
                mTotalAttachmentCount = searchSolr.getAttachmentsCount();
                attachmentList.addAll(searchSolr.getAttachments());
                enhancedAttachmentAdapter.updateTotalList(mTotalAttachmentCount);
                enhancedAttachmentAdapter.notifyDataSetChanged();
                Log.d("ForumApp", "displaySearchData " + mTotalAttachmentCount + " " + attachmentList.size());
                showHideNoData(mTotalAttachmentCount, attachmentList.size(), false);
            } else if (type == 5) {
                mTotalPartsCount = searchSolr.getPartsCount();
                // The server's tier index replaces the local one, so chaining continues from the
                // tier actually answered.
                priorityIndexPart = searchSolr.getPriorityIndex();
                partsList.addAll(searchSolr.getPartsList());
                partIdArray.addAll(searchSolr.getPartIdArray());
                enhancedPartsAdapter.updateTotalList(mTotalPartsCount);
                enhancedPartsAdapter.notifyDataSetChanged();
                Log.d("ForumApp", "displaySearchData priorityIndexPart " + priorityIndexPart + " "+searchPriorityCount
                        + " getPartsList "+searchSolr.getPartsList().size() + " getCurrentPriorityCount "+searchSolr.getCurrentPriorityCount()
                        + " OFFSET_5 "+OFFSET_5);
                Log.d("ForumApp", "displaySearchData " + mTotalPartsCount + " " + partsList.size());
                // The no-data view may appear only once the last tier has answered; earlier tiers
                // pass bLoading true.
                if (priorityIndexPart == searchPriorityCount) {
                    showAnimLoader(false);
                    showHideNoData(mTotalPartsCount, partsList.size(), false);
                } else {
                    showHideNoData(mTotalPartsCount, partsList.size(), true);
                }

                if (priorityIndexPart < searchPriorityCount) {
                    // The 10 here matches LIMIT: fewer than ten rows in the tier, or a next offset
                    // past its count, means the tier is used up.
                    if (searchSolr.getCurrentPriorityCount() >= 10
                            && (OFFSET_5 + 10) < searchSolr.getCurrentPriorityCount()) {
                        showAnimLoader(false);
                        isApiBackgroundCall = false;
                    } else {
                        showAnimLoader(true);
                        priorityIndexPart = priorityIndexPart + 1;
                        OFFSET_5 = 0;
                        // The blocking progress dialog is shown only when no parts are on screen;
                        // otherwise the inline loader from showAnimLoader is used.
                        boolean bShowProgress = partsList.size() > 0 ? false : true;
                        // While this chained request is in flight, scroll paging is suppressed.
                        isApiBackgroundCall = true;
                        getEnhancedSearch(bShowProgress);
                    }
                } else {
                    showAnimLoader(false);
                    isApiBackgroundCall = false;
                }
            }  else if (type == 6) {
                mTotalSIBCount = searchSolr.getSibCount();
                sibResult.addAll(searchSolr.getSibResult());
                sibIdArray.addAll(searchSolr.getSibIdArray());
                enhancedSibAdapter.updateTotalList(mTotalSIBCount);
                enhancedSibAdapter.notifyDataSetChanged();
                priorityIndexSIB = searchSolr.getPriorityIndex();
                Log.d("ForumApp", "displaySearchData priorityIndexSIB " + priorityIndexSIB + " "+searchPriorityCount
                        + " getSibResult "+searchSolr.getSibResult().size() + " getCurrentPriorityCount "+searchSolr.getCurrentPriorityCount()
                        + " OFFSET_6 "+OFFSET_6);
                Log.d("ForumApp", "displaySearchData " + mTotalSIBCount + " " + sibResult.size());
                if (priorityIndexSIB == searchPriorityCount) {
                    showAnimLoader(false);
                    showHideNoData(mTotalSIBCount, sibResult.size(), false);
                } else {
                    showHideNoData(mTotalSIBCount, sibResult.size(), true);
                }

                if (priorityIndexSIB < searchPriorityCount) {
                    if (searchSolr.getCurrentPriorityCount() >= 10
                            && (OFFSET_6 + 10) < searchSolr.getCurrentPriorityCount()) {
                        showAnimLoader(false);
                        isApiBackgroundCall = false;
                    } else {
                        showAnimLoader(true);
                        priorityIndexSIB = priorityIndexSIB + 1;
                        OFFSET_6 = 0;
                        boolean bShowProgress = sibResult.size() > 0 ? false : true;
                        isApiBackgroundCall = true;
                        getEnhancedSearch(bShowProgress);
                    }
                } else {
                    showAnimLoader(false);
                    isApiBackgroundCall = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends Solr results for type 1, threads, or type 2, documents, and takes the total from the
     * reply. A null list leaves the results and the no-data view unchanged.
     */
    private void displaySolrSearchData(EnhancedSearchSolrResponse b, int type) {
        try {
            Log.d("ForumApp", "getEnhancedSearchSolar total " + b.getTotal());
            if (type == 1) {
                if (b.getThreads() != null) {
                    Log.d("ForumApp", "getEnhancedSearchSolar total " + b.getTotal() + " threads "+b.getThreads().size());
                    mTotalThreadCount = b.getTotal();
                    threadResult.addAll(b.getThreads());
                    enhancedThreadAdapter.updateTotalList(mTotalThreadCount);
                    enhancedThreadAdapter.notifyDataSetChanged();
                    showHideNoData(mTotalThreadCount, threadResult.size(), false);
                }
            } else if (type == 2) {
                if (b.getDocumentData() != null) {
                    Log.d("ForumApp", "getEnhancedSearchSolar total " + b.getTotal() + " tech data "+b.getDocumentData().size());
                    mTotalTechDataCount = b.getTotal();
                    techDataResult.addAll(b.getDocumentData());
                    enhancedTechDataAdapter.updateTotalList(mTotalTechDataCount);
                    enhancedTechDataAdapter.notifyDataSetChanged();
                    showHideNoData(mTotalTechDataCount, techDataResult.size(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-data view appears only when both the total and the loaded count are 0 and no load is
     * pending. With both at 0 during a load it stays as it was; any result hides it.
     */
    private void showHideNoData(int mTotalCount, int dataCount, boolean bLoading) {
        try {
            if (mTotalCount == 0 && dataCount == 0) {
                if (!bLoading) {
                    llNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText("No results found");
                }
            } else {
                llNoData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each update method builds a new adapter over the current list and total and attaches it to
     * the shared RecyclerView, replacing the previous type's adapter.
     */
    private void updateThreadAdapter() {
        enhancedThreadAdapter = new EnhancedThreadAdapter(getActivity(), threadResult, mTotalThreadCount);
        recyclerView.setAdapter(enhancedThreadAdapter);
        enhancedThreadAdapter.setOnClickListener(this);
        enhancedThreadAdapter.notifyDataSetChanged();
    }

    private void updateTechDataAdapter() {
        enhancedTechDataAdapter = new EnhancedTechDataAdapter(getActivity(), techDataResult, mTotalTechDataCount);
        recyclerView.setAdapter(enhancedTechDataAdapter);
        enhancedTechDataAdapter.setOnClickListener(this);
        enhancedTechDataAdapter.notifyDataSetChanged();
    }

    private void updatePartsAdapter() {
        enhancedPartsAdapter = new EnhancedPartsAdapter(getActivity(), partsList, mTotalPartsCount);
        recyclerView.setAdapter(enhancedPartsAdapter);
        enhancedPartsAdapter.setOnClickListener(this);
        enhancedPartsAdapter.notifyDataSetChanged();
    }

    /**
     * The profile adapter gets no click listener from this fragment.
     */
    private void updateProfileAdapter() {
        enhancedProfileAdapter = new DirectoryWorkstreamAdapter(getActivity(), profileList, mTotalProfileCount);
        recyclerView.setAdapter(enhancedProfileAdapter);
        enhancedProfileAdapter.notifyDataSetChanged();
    }

    private void updateAttachmentAdapter() {
        enhancedAttachmentAdapter = new EnhancedAttachmentAdapter(getActivity(), attachmentList, mTotalAttachmentCount);
        recyclerView.setAdapter(enhancedAttachmentAdapter);
        enhancedAttachmentAdapter.setOnClickListener(this);
        enhancedAttachmentAdapter.notifyDataSetChanged();
    }

    private void updateSibAdapter() {
        enhancedSibAdapter = new SibAdapter(getActivity(), sibResult, mTotalSIBCount, 1);
        recyclerView.setAdapter(enhancedSibAdapter);
        enhancedSibAdapter.setOnClickListener(this);
        enhancedSibAdapter.notifyDataSetChanged();
    }

    /**
     * The numeric thread id is turned into a string for the detail screen.
     */
    @Override
    public void onItemClickThread(ThreadResult threadDatum) {
        try {
            String mThreadId = threadDatum.getThreadId() + "";
            callThreadDetail(mThreadId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * displayType "4" opens ThreadDetailsFragment2, and every other value opens
     * ThreadDetailsFragmentKot. The keyboard is hidden first.
     */
    private void callThreadDetail(String mThreadId) {
        try {
            DeviceUtil.hideKeyboard1(getActivity());
            if (displayType.equalsIgnoreCase("4")) {
                ((MainActivity) getActivity()).switchFragment(ThreadDetailsFragment2.newInstance(mThreadId), true, true);
            } else {
                ((MainActivity) getActivity()).switchFragment(ThreadDetailsFragmentKot.newInstance(mThreadId), true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClickTechData(DocResult techDataResult) {
        try {
            String mTechDataId = techDataResult.getResourceID();
            callTechDataDetail(mTechDataId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a sticky Tech_Data_Detail_Page_Call holding the resource id and an empty type before
     * switching. EventBus delivers sticky events when a subscriber registers, so the detail
     * fragment can read it after it starts.
     */
    private void callTechDataDetail(String mTechDataId) {
        try {
            DeviceUtil.hideKeyboard1(getActivity());
            Tech_Data_Detail_Page_Call tech_data_detail_page_call = new Tech_Data_Detail_Page_Call();
            tech_data_detail_page_call.setResourceId(mTechDataId);
            tech_data_detail_page_call.setCurrentTechDataType("");
            MahleApplication.activityResumed();
            EventBus.getDefault().postSticky(tech_data_detail_page_call);
            ((MainActivity) getActivity()).switchFragment(TechDataDetailsFragment.newInstance(), true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the part detail with both the part id and its thread id.
     */
    @Override
    public void onItemClickPartDetail(PartsList list) {
        try {
            ((MainActivity) getActivity()).switchFragment(PartsDetailFragment.newInstance(list.getId(), list.getThreadId()), true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flagId 1 opens the zoomable image fragment with the file path, an empty title and the thread
     * id. Any other flag starts MediaPlayerFragment through an Intent with the stream path, file
     * type, showToolbar true and the thread id.
     */
    @Override
    public void onItemClickAttachment(Attachment attachment) {
        try {
            if (attachment.getFlagId() == 1) {
                SubSamplingScaleImageViewFragment fragment2 = new SubSamplingScaleImageViewFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("EXTRA_IMAGE_URL", attachment.getFilePath());
                bundle2.putString("EXTRA_TITLE", "");
                bundle2.putString("KEY_THREAD_ID", attachment.getThreadId());
                fragment2.setArguments(bundle2);
                ((MainActivity) getActivity()).switchFragment(fragment2, true, true);
            } else {
                Intent intent = new Intent(mContext, MediaPlayerFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("StreamUrl", attachment.getFilePath());
                bundle.putString("filetype", attachment.getFileType());
                bundle.putBoolean("showToolbar", true);
                bundle.putString("KEY_THREAD_ID", attachment.getThreadId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the SIB detail screen by the item's id; the list position is not used.
     */
    @Override
    public void onItemClickSib(int position, SibDatum sibDatum) {
        try {
            ((MainActivity) getActivity()).switchFragment(SibDetailFragment.newInstance(sibDatum.getId()), true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the inline loader only when asked to and results are already on screen. Only types 1,
     * 2, 5 and 6 count results, so for types 3 and 4 it is always hidden.
     */
    private void showAnimLoader(boolean show) {
        try {
            int resultCount = 0;
            if (mEnhancedSearchType == 1) {
                resultCount = threadResult.size();
            } else if (mEnhancedSearchType == 2) {
                resultCount = techDataResult.size();
            } else if (mEnhancedSearchType == 5) {
                resultCount = partsList.size();
            } else if (mEnhancedSearchType == 6) {
                resultCount = sibResult.size();
            }

            if (show && (animationProgress != null) && resultCount > 0) {
                animationProgress.start();
                rlAnimProgress.setVisibility(View.VISIBLE);
            } else {
                rlAnimProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field of the same name; the caller passes the field's value.
     */
    private void initQuickSearchAdapter(int mEnhancedSearchType) {
        llQuickSearch.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvQuickSearch.setLayoutManager(linearLayoutManager);
        rvQuickSearch.setItemAnimator(new DefaultItemAnimator());

        quickSearchSolrAdapter = new QuickSearchSolrAdapter(quickSearchList, mEnhancedSearchType);
        rvQuickSearch.setAdapter(quickSearchSolrAdapter);
        quickSearchSolrAdapter.setOnVinClickListener(this);
    }

    /**
     * Hides the suggestions and empties the pending quick text. A checker that is still posted
     * then finds empty text and does nothing.
     */
    private void clearQuickSearch() {
        llQuickSearch.setVisibility(View.GONE);
        mSearchQuickText = "";
    }

    /**
     * Closes the suggestions and opens the thread or tech-data detail for the chosen id; other
     * types do nothing.
     */
    @Override
    public void onQuickSearchClick(int position, int searchType, QuickSearch quickSearch) {
        clearQuickSearch();
        if (searchType == 1) {
            String mThreadId = quickSearch.getId();
            callThreadDetail(mThreadId);
        } else if (searchType == 2) {
            String mTechDataId = quickSearch.getId();
            callTechDataDetail(mTechDataId);
        }
    }
}
