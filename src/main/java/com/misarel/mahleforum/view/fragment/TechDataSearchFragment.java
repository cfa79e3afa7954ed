/*
 * Runs a debounced tech-data search screen. Each keystroke restarts a one-second timer. When the
 * timer fires, a non-empty query asks the main presenter for the first page of results, and an
 * empty one asks the second presenter for search history. Results fill a list that loads further
 * blocks of LIMIT rows as the user scrolls to its end, while history entries fill a second list
 * whose clicks rerun the search for the stored keyword. Both presenters are built in
 * presenterInitialization, which must run before any listener or the timer calls them. The static
 * folder and make values set by newInstance are shared by every instance and sent with each search
 * query.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.TechDataSearch.TechDataSearchDataResponse;
import com.misarel.mahleforum.model.response.TechDataSearch.TechDataSearchResponse;
import com.misarel.mahleforum.model.response.TechDataSearch.TechDataSearchThread;
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchBaseResponse;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchDataResponse;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.TechDataSearchPresenter;
import com.misarel.mahleforum.presenter.listener.SearchHistoryListener;
import com.misarel.mahleforum.presenter.listener.TechDataSearchListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter.HistorySearchAdapter;
import com.misarel.mahleforum.view.adapter.QuickTechDataSearchAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class TechDataSearchFragment extends Fragment {
    /**
     * When false, onCreateView forces the soft keyboard open. When true, it skips that once and
     * resets the flag to false, so it suppresses only the next view creation.
     */
    public static boolean hideKeypad;
    /**
     * Folder filter sent with each search. A value of "All Files" is turned into an empty string
     * before a debounced search runs.
     */
    static String folder_val = "";
    static String make = "";
    public static String makeDataSearch;
    /**
     * Offset of the first row to request, not a page number. It is 0 for a fresh search and grows
     * by LIMIT (0, 10, 20, ...) each time the list is scrolled to its end.
     */
    public int currentPage = 0;
    String countryId = "";
    @BindView(R.id.editTextSearchTechData)
    EditText editTextSearch;
    @BindView(R.id.listViewTechDataSearch)
    ListView listViewSearchResultShow;
    @BindView(R.id.listViewTechDataHistory)
    ListView listViewSearchHistory;
    @BindView(R.id.linearLayoutTechDataClearHistory)
    LinearLayout linearLayoutTechDataClearHistory;
    @BindView(R.id.imageViewSearchClearTechData)
    ImageView imageViewClear;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * Rows behind the results adapter. A first-page response replaces this reference, so the
     * adapter has to be rebuilt around the new list, as the search listener does.
     */
    List<TechDataSearchThread> techDataSearchThreads = new ArrayList<>();
    QuickTechDataSearchAdapter quickSearchAdapter;
    Context mContext;
    @BindView(R.id.relativeLayoutTechDataSearch)
    RelativeLayout relativeLayoutSearchHistoryView;
    @BindView(R.id.textViewTechDataNoSearchResult)
    MyTextView_Roboto_Regular myTextView_roboto_regularNoSearchResult;
    @BindView(R.id.textViewEnterValid_Tech_Data_Search)
    MyTextView_Roboto_Regular textView_ErrorMessage;
    String model = "";
    String Contributor = "";
    View view;
    /**
     * History flag used for plain history loads. The value "1" is sent instead when a search is
     * committed by tapping a result or the search icon.
     */
    String history_Flag = "0";
    /**
     * Latest text from the search box, updated on every keystroke and read by the debounce
     * runnable and by paging requests.
     */
    String search_Text = "";
    ProgressDialog pdialog = null;
    Unbinder unbinder;
    /**
     * Presenter for search queries, created in presenterInitialization.
     */
    TechDataSearchPresenter searchPresenter;
    /**
     * Second presenter, with its own listener, for loading, recording and clearing search history.
     */
    TechDataSearchPresenter searchPresenter1;
    /**
     * Set by any scroll-state change and cleared when a page is requested. This way one scroll
     * gesture starts at most one load, even though onScroll fires many times.
     */
    boolean userScrolled = false;
    /**
     * Workstream group ids parsed from the "WorkstreamsList" argument. It stays an empty array if
     * that string is missing or is not valid JSON.
     */
    JSONArray groups = new JSONArray();
    List<HistorySearchResponse> historySearchResponses;
    @BindView(R.id.imageViewTechDataSearchIcon)
    ImageView imageViewSearchIcon;
    long delay = 1000; // 1 seconds after user stops typing
    /**
     * Time of the last non-empty edit, which the debounce runnable compares against delay.
     */
    long last_text_edit = 0;
    String domainId;
    String mUserId;
    View footerView;
    /**
     * Bound to the looper of the thread that constructs the fragment; the debounce runnable is
     * posted to it.
     */
    Handler handler = new Handler();
    /**
     * Page size: the number of rows per request, and also the minimum list size before reaching
     * the end triggers another load.
     */
    private int LIMIT = 10;
    String domainType = "1";

    private WorkstreamDatum workstream;

    /**
     * Debounce body, posted delay ms after each non-empty edit and removed on every new keystroke,
     * so it only runs once typing pauses.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // Example: a last edit at t=10000 with delay 1000 gives a threshold of 10500. A run at
            // about t=11000 passes, so any run more than half a second after the edit proceeds.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                if (!search_Text.equalsIgnoreCase("")) {
                    // "All Files" means no folder filter. Because the field is static, the cleared
                    // value also stays for later searches and other instances.
                    if (folder_val.equalsIgnoreCase("All Files")) {
                        folder_val = "";
                    }
                    textView_ErrorMessage.setVisibility(View.GONE);
                    // A new query restarts at offset 0 so the listener replaces the list rather
                    // than appending to it.
                    currentPage = 0;
                    searchPresenter.getSearchTechData(mUserId, domainId, editTextSearch.getText().toString(), make, model, Contributor, folder_val, currentPage, LIMIT, groups, countryId);
                } else {
                    // Reached when search_Text is empty at run time, for example when the text was
                    // cleared before the timer ran; history is loaded instead.
                    searchPresenter1.getTechDataHistory(mUserId, editTextSearch.getText().toString(), domainId, history_Flag, groups, countryId);
                }
            }

        }
    };


    public TechDataSearchFragment() {

    }

    /**
     * The folder and make go into static fields rather than arguments, so the latest call's values
     * apply to every instance.
     */
    public static TechDataSearchFragment newInstance(String folderId, String makes) {
        TechDataSearchFragment fragment = new TechDataSearchFragment();
        folder_val = folderId;
        make = makes;
        return fragment;
    }

    public static TechDataSearchFragment makeText(String text) {
        return new TechDataSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tech_data_search, container, false);
        // Arguments are optional. Without them, groups stays empty and workstream stays null.
        if (getArguments() != null) {
            try {

                groups = new JSONArray(getArguments().getString("WorkstreamsList"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            workstream = getArguments().getParcelable("EXTRA_WORKSTREAM");
        }
        Log.d("ForumApp", "TechDataSearchFragment: groups " + groups);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        if (!hideKeypad) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        } else {
            hideKeypad = false;
        }

        // Everything below needs the host activity. Without it, the view is returned with no
        // listeners and no presenters.
        if (getActivity() != null) {
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
            mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");
            editTextSearch.requestFocus();
            // Domain type "2" only changes the hint text.
            if (domainType.equalsIgnoreCase("2")) {
                editTextSearch.setHint("Document Search..");
            }
            quickSearchAdapter = new QuickTechDataSearchAdapter(mContext, techDataSearchThreads);
            listViewSearchResultShow.setAdapter(quickSearchAdapter);
            LayoutInflater inflate_footer = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Progress row shown under the results while a further page loads; the search listener
            // removes it on success.
            footerView = inflate_footer.inflate(R.layout.progressbar_item, null, false);


            listViewSearchResultShow.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    userScrolled = true;
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (MahleApplication.isNetworkConnected(mContext)) {
                        // Load the next page once the user has scrolled to the end of the list
                        if (totalItemCount >= LIMIT && userScrolled && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                            userScrolled = false;
                            currentPage = currentPage + LIMIT;
                            // The footer is added before the request and removed in the search
                            // listener's success.
                            listViewSearchResultShow.addFooterView(footerView);
                            searchPresenter.getSearchTechData(mUserId, domainId, search_Text, make, model, Contributor, folder_val, currentPage, LIMIT, groups, countryId);

                        }
                    } else {
                        // Shown on every onScroll callback while offline, not only when the end of
                        // the list is reached.
                        Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            listViewSearchResultShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position can fall outside the rows, as with the footer progress row, so
                    // such clicks are ignored.
                    if (techDataSearchThreads.size() > i) {
                        TechDataSearchThread thread = techDataSearchThreads.get(i);
                        Tech_Data_Detail_Page_Call tech_data_detail_page_call = new Tech_Data_Detail_Page_Call();
                        tech_data_detail_page_call.setResourceId(thread.getResourceId());
                        tech_data_detail_page_call.setCurrentTechDataType("Search");
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        // Records the committed query in history with flag "1" before the details
                        // open.
                        searchPresenter1.getTechDataHistory(mUserId, search_Text, domainId, "1", groups, countryId);
                        MahleApplication.activityResumed();
                        // Posted as sticky, so the event stays available after
                        // TechDataDetailsFragment is created by the switch below.
                        EventBus.getDefault().postSticky(tech_data_detail_page_call);
                        ((MainActivity) getActivity()).switchFragment(TechDataDetailsFragment.newInstance(), true, true);

                    }
                }
            });
            listViewSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The index points into the list from the latest history response, which also
                    // backs this list's adapter.
                    HistorySearchResponse history = historySearchResponses.get(i);
                    // setText fires the text watcher, which also schedules a debounced search; the
                    // direct call below runs immediately.
                    editTextSearch.setText(history.getSearchKeyword());
                    editTextSearch.setSelection(history.getSearchKeyword().length());

                    currentPage = 0;
                    searchPresenter.getSearchTechData(mUserId, domainId, editTextSearch.getText().toString(), make, model, Contributor, folder_val, currentPage, LIMIT, groups, countryId);
                    listViewSearchHistory.setVisibility(View.GONE);
                    relativeLayoutSearchHistoryView.setVisibility(View.GONE);
                }
            });
            // Runs only when no results are held. A view recreated with rows already loaded keeps
            // them and reuses the presenters built earlier.
            if (techDataSearchThreads.size() == 0) {
                presenterInitialization();
            }
            imageViewClear.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The clear icon leaves the screen through back navigation instead of clearing the
                // text.
                getActivity().onBackPressed();
            });
            linearLayoutTechDataClearHistory.setOnClickListener(v -> {
                // This progress is closed in the history listener's success or failure.
                MahleApplication.showProgress(mContext);
                searchPresenter1.closeSearchtechData(mUserId, domainId, groups, countryId);
            });
            editTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // onTextChanged runs before afterTextChanged, so any pending run is removed
                    // here before a new one is posted below.
                    search_Text = charSequence.toString();
                    handler.removeCallbacks(input_finish_checker);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > 0) {
                        last_text_edit = System.currentTimeMillis();
                        handler.postDelayed(input_finish_checker, delay);
                    } else {

                        // An empty box shows history at once, with no debounce.
                        searchPresenter1.getTechDataHistory(mUserId, editTextSearch.getText().toString(), domainId, history_Flag, groups, countryId);
                    }
                }
            });

        }
        return view;
    }

    /**
     * Builds both presenters with their listeners, then shows progress and loads the initial
     * history for the current text.
     */
    public void presenterInitialization() {
        searchPresenter = new TechDataSearchPresenter(iapiServiceInterface, new TechDataSearchListener() {
            @Override
            public void success(TechDataSearchResponse techDataSearchResponse) {
                if (techDataSearchResponse != null) {
                    if (pdialog != null) {
                        pdialog.dismiss();
                    }
                    TechDataSearchDataResponse data = techDataSearchResponse.getData();
                    // A first page replaces the list and the adapter is rebuilt around it; later
                    // pages are appended. Item clicks then read from this same list.
                    if (currentPage == 0) {
                        techDataSearchThreads = data.getThread();
                    } else {
                        techDataSearchThreads.addAll(data.getThread());
                    }
                    // The paging row is removed whether or not any rows came back.
                    listViewSearchResultShow.removeFooterView(footerView);
                    if (techDataSearchThreads.size() != 0) {
                        listViewSearchResultShow.setVisibility(View.VISIBLE);
                        listViewSearchHistory.setVisibility(View.GONE);
                        relativeLayoutSearchHistoryView.setVisibility(View.GONE);
                        myTextView_roboto_regularNoSearchResult.setVisibility(View.GONE);
                        if (currentPage == 0) {
                            quickSearchAdapter = new QuickTechDataSearchAdapter(mContext, techDataSearchThreads);
                            listViewSearchResultShow.setAdapter(quickSearchAdapter);
                        } else {
                            quickSearchAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty total hides both lists and shows the no-result text.
                        myTextView_roboto_regularNoSearchResult.setVisibility(View.VISIBLE);
                        relativeLayoutSearchHistoryView.setVisibility(View.GONE);
                        listViewSearchHistory.setVisibility(View.GONE);
                        listViewSearchResultShow.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(Throwable e) {
                e.printStackTrace();
            }
        });
        searchPresenter1 = new TechDataSearchPresenter(iapiServiceInterface, new SearchHistoryListener() {
            @Override
            public void success(HistorySearchBaseResponse historySearchBaseResponse) {
                // Any exception thrown while handling the response is caught and printed.
                try {
                    // Closes the progress started by presenterInitialization or the clear-history
                    // click before the response is examined.
                    MahleApplication.closeProgress();
                    if (historySearchBaseResponse != null) {
                        HistorySearchDataResponse data = historySearchBaseResponse.getData();
                        historySearchResponses = data.getSearchHistory();
                        if (historySearchResponses.size() != 0) {
                            myTextView_roboto_regularNoSearchResult.setVisibility(View.GONE);
                            relativeLayoutSearchHistoryView.setVisibility(View.VISIBLE);
                            listViewSearchHistory.setVisibility(View.VISIBLE);
                            listViewSearchResultShow.setVisibility(View.GONE);
                            HistorySearchAdapter adapter = new HistorySearchAdapter(mContext, historySearchResponses, false);
                            listViewSearchHistory.setAdapter(adapter);
                        } else {
                            listViewSearchHistory.setVisibility(View.GONE);
                            // Empty history also clears any results being shown, so the "No Search
                            // History" message replaces them.
                            techDataSearchThreads.clear();
                            quickSearchAdapter.notifyDataSetChanged();
                            listViewSearchResultShow.setVisibility(View.VISIBLE);
                            myTextView_roboto_regularNoSearchResult.setVisibility(View.VISIBLE);
                            myTextView_roboto_regularNoSearchResult.setText("No Search History");
                            myTextView_roboto_regularNoSearchResult.setTypeface(myTextView_roboto_regularNoSearchResult.getTypeface(), Typeface.ITALIC);
                            myTextView_roboto_regularNoSearchResult.setTextColor(getActivity().getResources().getColor(R.color.search_hint_color));
                            relativeLayoutSearchHistoryView.setVisibility(View.GONE);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(Throwable e) {
                e.printStackTrace();
                MahleApplication.closeProgress();
            }
        });
        // The history listener closes this progress on success or failure.
        MahleApplication.showProgress(mContext);
        searchPresenter1.getTechDataHistory(mUserId, editTextSearch.getText().toString(), domainId, history_Flag, groups, countryId);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
            domainType.equalsIgnoreCase("2");
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a pending debounce run so it cannot touch views after they are destroyed.
        handler.removeCallbacks(input_finish_checker);
        super.onDestroyView();
    }

    /**
     * An empty box shows the inline error. Otherwise the current text is recorded in history with
     * flag "1" and the keyboard is hidden; no search request is made from here.
     */
    @OnClick(R.id.imageViewTechDataSearchIcon)
    public void techDataSearchImageView(ImageView imageView) {
        if (imageView.getId() == R.id.imageViewTechDataSearchIcon) {
            if (editTextSearch.getText().toString().equalsIgnoreCase("")) {
                textView_ErrorMessage.setTypeface(null, Typeface.ITALIC);
                textView_ErrorMessage.setVisibility(View.VISIBLE);
            } else {

                if (getActivity() != null) {
                    searchPresenter1.getTechDataHistory(mUserId, search_Text, domainId, "1", groups, countryId);
                    DeviceUtil.hideKeyboard1(getActivity());
                }
            }

        }
    }


}
