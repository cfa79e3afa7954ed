/*
 * Runs the forum's search screen: a thread search with debounced typing, paged results and a
 * keyword history, plus a user search with scroll paging, chosen by a mode flag. Each edit in the
 * search box cancels and re-posts a delayed runnable, and when it fires it calls one of three
 * SearchPresenter instances whose listeners fill the lists behind the adapters and decide which
 * list, history panel or empty-result message is visible. The query text, the offset and page
 * size, the chosen search type and the filter body built from the fragment arguments are fields
 * shared by all of these paths. onCreateView must build the presenters before the startup history
 * load, and item clicks hand off to other fragments through MainActivity.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchBaseResponse;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchDataResponse;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchResponse;
import com.misarel.mahleforum.model.response.searchResponse.QuickSearchDataResponse;
import com.misarel.mahleforum.model.response.searchResponse.QuickSearchResponse;
import com.misarel.mahleforum.model.response.searchResponse.QuickSearchThreadResponse;
import com.misarel.mahleforum.model.response.searchResponse.SearchUserDataResponse;
import com.misarel.mahleforum.model.response.searchResponse.SearchUserResponse;
import com.misarel.mahleforum.model.response.searchResponse.SearchUserThreadResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.SearchPresenter;
import com.misarel.mahleforum.presenter.listener.SearchHistoryListener;
import com.misarel.mahleforum.presenter.listener.SearchListener;
import com.misarel.mahleforum.presenter.listener.SearchUserListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter.HistorySearchAdapter;
import com.misarel.mahleforum.view.adapter.QuickSearchAdapter;
import com.misarel.mahleforum.view.adapter.SearchUserAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * The class Thread search fragment.
 */
public class ThreadSearchFragment extends Fragment implements QuickSearchAdapter.OnLoadMoreListener {
    private static final String TAG = "Mahle";
    /**
     * The Progress bar.
     */
    @BindView(R.id.progressBarSearch)
    ProgressBar progressBar;
    /**
     * The Edit text search.
     */
    @BindView(R.id.editTextThreadPageSearch)
    EditText editTextSearch;
    /**
     * The Image view search icon.
     */
    @BindView(R.id.imageViewThreadSearchIcon)
    ImageView imageViewSearchIcon;
    /**
     * The Image view clear.
     */
    @BindView(R.id.imageViewThreadSearchClear)
    ImageView imageViewClear;
    /**
     * The Linear layout clear history.
     */
    @BindView(R.id.linearLayoutClearHistory)
    LinearLayout linearLayoutClearHistory;
    /**
     * The Text view enter valid search.
     */
    @BindView(R.id.textViewEnterValidSearch)
    MyTextView_Roboto_Regular textView_Error_Message;
    /**
     * The Text view no search result.
     */
    @BindView(R.id.textViewNoSearchResult)
    MyTextView_Roboto_Regular myTextView_roboto_regularNoSearchResult;
    /**
     * The List view search history.
     */
    @BindView(R.id.listViewSearchHistory)
    ListView listViewSearchHistory;
    /**
     * The List view user search result.
     */
    @BindView(R.id.listViewSearchUser)
    ListView listViewUserSearchResult;
    /**
     * The Linear layout thread search user.
     */
    @BindView(R.id.linearLayout_Search_By_User)
    LinearLayout linearLayout_Thread_Search_User;
    /**
     * The User adapter.
     */
    SearchUserAdapter userAdapter;
    /**
     * The Page no.
     */
    public int currentPage = 0;
    /**
     * The Thread responses user list.
     */
    List<SearchUserThreadResponse> threadResponseUserList;
    /**
     * Injected in onCreateView before the presenters are built, because each SearchPresenter
     * receives this service when it is constructed.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * Read from the "EXTRA_WORKSTREAM" argument and passed on unchanged to
     * ThreadFragment.searchInstance when a search is committed from the search icon.
     */
    private WorkstreamDatum workstream;
    /**
     * The Thread responses.
     */
    List<QuickSearchThreadResponse> threadResponses;
    /**
     * The History search responses.
     */
    List<HistorySearchResponse> historySearchResponses;
    /**
     * The Presenter.
     */
    SearchPresenter searchPresenter, searchPresenterHistory,searchPresenterUser;
    @BindView(R.id.textViewSearch_Thread_Id)
    MyTextView_Roboto_Regular textView_Thread_Id;
    @BindView(R.id.spinner_Search_Types)
    Spinner spinner_User_Types;
    @BindView(R.id.textViewSearch_Vin)
    MyTextView_Roboto_Regular textView_Vin_Number;

    @BindView(R.id.textViewSearchUserThread)
    MyTextView_Roboto_Regular textView_roboto_regular;
    @BindView(R.id.textViewSearch_Tech_Name)
    MyTextView_Roboto_Regular textView_Tech_Name;
    @BindView(R.id.textViewSearch_All)
    MyTextView_Roboto_Regular textView_All;

    Unbinder unbinder;

    @BindView(R.id.relativeLayoutSearch)
    RelativeLayout relativeLayoutSearchHistoryView;
    /**
     * The Quick search adapter.
     */
    QuickSearchAdapter quickSearchAdapter;
    /**
     * The View.
     */
    View view, footerView;
    /**
     * Also used by input_finish_checker, which checks that at least delay minus 100 ms has passed
     * since the last edit before it searches.
     */
    long delay = 2000; // 2 seconds after user stops typing
    /**
     * The Last text edit.
     */
    long last_text_edit = 0;
    /**
     * The Handler.
     */
    Handler handler = new Handler();
    /**
     * The Country id.
     */
    String countryId = "",domainId,mUserId;
    String domainType;
    /**
     * String for search edit text.
     */
    String search_Text = "";
    /**
     * The Filter.
     */
    JSONArray groups = new JSONArray();


    /**
     * Built from groups only when the fragment has arguments; without them it stays null and is
     * passed as null to every presenter call below.
     */
    RequestBody requestBodyOptionFilterArrayApply;
    Context mContext;
    /**
     * Sent unchanged as the product type on every quick-search request.
     */
    String prodType = "2";
    @BindView(R.id.listViewSearchResult)
    ListView listViewSearchResult;
    @BindView(R.id.imageViewSearchUpDown)
    ImageView imageViewSearchUpDown;
    /**
     * Set only by a scroll-state change, so onScroll calls that come from layout or adapter
     * changes cannot load another user page on their own.
     */
    boolean userScrolled = false;
    /**
     * Null until a type option is tapped; each option replaces it with a one-element list, and
     * input_finish_checker turns it into jsonArrayType before searching.
     */
    List<String> selectedSearchType;
     /**
      * Holds the search type sent with quick searches and handed to ThreadFragment.searchInstance;
      * it is rebuilt each time the debounced thread search fires.
      */
     JSONArray jsonArrayType;
    /**
     * Tracks whether the filter panel is open; the arrow icon, the edit-text tap and every mode
     * switch read or reset it so the arrow drawable matches the panel.
     */
    boolean isedittextSearchClicked = false;
    /**
     * True while in user-search mode; the TextWatcher uses it to pick which debounce runnable to
     * cancel and post and whether the search icon is shown.
     */
    boolean ispopupClicked = false;
    /**
     * Page size shared by thread and user paging: thread searches and history taps reset it to 20,
     * onLoadMoreData lowers it to 10, and user paging uses whatever value it holds.
     */
    private int LIMIT = 20;
    /**
     * Total count from the latest quick-search response; it is handed to the QuickSearchAdapter
     * constructor, so it only reaches the adapter when the adapter is rebuilt.
     */
    private int totalList = 0;

    /**
     * When set by other code, the next onCreateView skips forcing the keyboard open and clears the
     * flag, so it applies to one view creation only.
     */
    public static boolean hideKeypad;
    public ThreadSearchFragment() {/*Required empty constructor*/}

    /**
     * Setting the static flag here makes the next onCreateView load the search history at once;
     * the flag is cleared after that single use.
     */
    public static ThreadSearchFragment newInstance() {
        fromThreadFragment = true;
        return new ThreadSearchFragment();
    }

    static boolean fromThreadFragment;

    /**
     * Inflates the layout, reads the filter groups and workstream from the arguments, loads user
     * and domain settings, builds adapters and presenters, and attaches the TextWatcher that
     * drives both search modes.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_thread_search, container, false);
        if (getArguments() != null) {

            if (getArguments().containsKey("WorkstreamsList")) {
                try {
                    // The argument is JSON text; if parsing fails the stack trace is printed and
                    // groups keeps its empty initial array.
                    groups = new JSONArray(getArguments().getString( "WorkstreamsList"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            Log.d(TAG, "onCreateView groups " + groups);
            workstream = getArguments().getParcelable("EXTRA_WORKSTREAM");
            // The filter groups are sent as a text/plain body; an empty groups array becomes the
            // body "[]".
            requestBodyOptionFilterArrayApply =RequestBody.create(MediaType.parse("text/plain"), groups.toString());
        }
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // SHOW_FORCED opens the soft keyboard at once so the focused search box can be typed into
        // without a tap.
        if(!hideKeypad){
            InputMethodManager imm;
            // Show the keyboard
            imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }else {
            hideKeypad = false;
        }
       // Injection and the preference reads run only while attached to an activity; the preference
       // keys default to "", so missing settings give empty ids.
       if(getActivity()!= null){
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
            mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId","");
            domainId = (String)UniversalPreferences.getInstance().get("_SharedPref_domainId","");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId","");
            domainType = (String)UniversalPreferences.getInstance().get("SharedPref_Domain_Type","");
            editTextSearch.requestFocus();

            // A domain type of "1" selects app version 1 and anything else, including an empty
            // string, selects 2; the value is sent with every quick search.
            if(domainType.equalsIgnoreCase("1"))
            MahleApplication.appVersion = 1;
            else
                MahleApplication.appVersion = 2;
        }
        // baseinit must run first because the search methods attach listeners to lists whose
        // adapters it sets, and searchHistoryResult must run before the startup history call below
        // uses searchPresenterHistory.
        baseinit();
        searchUserResult();
         searchHistoryResult();
        searchThreadResult();
        // Only when opened through newInstance is the history requested with an empty keyword and
        // flag "0", showing the progress indicator until the listener closes it.
        if (fromThreadFragment){
            fromThreadFragment = false;
            MahleApplication.showprogressSearch(mContext);
            searchPresenterHistory.showSearchHistoryandUpdataeKeyword(mUserId, search_Text, domainId, "0", requestBodyOptionFilterArrayApply,countryId);
        }

        // Debounces typing: onTextChanged cancels the pending runnable and afterTextChanged posts
        // a new one, so only a pause of delay milliseconds triggers a request; typing at 0 ms and
        // 500 ms gives one search near 2500 ms.
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // search_Text is the query every later request reads, so programmatic setText
                // calls elsewhere also update it through this watcher.
                search_Text = charSequence.toString();
                // Without braces the if covers only the next line, so thread mode cancels
                // input_finish_checker and user mode cancels input_finisher_checkuser.
                if(!ispopupClicked)

                handler.removeCallbacks(input_finish_checker);
                else handler.removeCallbacks(input_finisher_checkuser);
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Thread mode: non-empty text schedules the quick search; empty text drops the old
                // results and shows the keyword history instead.
                if(!ispopupClicked) {
                    imageViewSearchIcon.setVisibility(View.VISIBLE);
                    if (editable.length() > 0) {
                        // Stamped so input_finish_checker can confirm that the full delay has
                        // passed since this edit.
                        last_text_edit = System.currentTimeMillis();
                        handler.postDelayed(input_finish_checker, delay);
                    } else {
                        // threadResponses is cleared in place, so the adapter holding the same
                        // list sees no rows until it is rebuilt.
                        if (threadResponses != null) {
                            threadResponses.clear();
                        }
                        listViewSearchHistory.setVisibility(View.VISIBLE);
                        relativeLayoutSearchHistoryView.setVisibility(View.VISIBLE);
                        listViewSearchResult.setVisibility(View.GONE);
                        linearLayout_Thread_Search_User.setVisibility(View.GONE);
                         MahleApplication.showprogressSearch(mContext);
                        searchPresenterHistory.showSearchHistoryandUpdataeKeyword(mUserId, search_Text, domainId, "0", requestBodyOptionFilterArrayApply,countryId);
                    }
                }else {
                    // User mode hides the search icon; an empty box reloads the first user page
                    // with an empty query at offset 0 and no debounce.
                    imageViewSearchIcon.setVisibility(View.GONE);
                    if (editable.length() > 0) {
                        last_text_edit = System.currentTimeMillis();
                        handler.postDelayed(input_finisher_checkuser, delay);
                    } else {
                        userSearchHideandShow();
                        currentPage = 0;
                        searchPresenterUser.getUserSearchData("", domainId, mUserId, currentPage, LIMIT, requestBodyOptionFilterArrayApply,countryId);
                    }
                }
            }
        });

        // Fills the type spinner with four fixed labels; no selection listener is attached in this
        // class.
        List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("Search Thread");
        spinnerArray.add("Search Thread IDs");
        spinnerArray.add("Search VIN");
        spinnerArray.add("Search  Tech Name");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_User_Types.setAdapter(adapter);
        return view;
    }

    /**
     * Creates the empty user list with its adapter and the thread list with its adapter; the
     * footer view inflated here is the loading row that paging adds to and removes from both
     * result lists.
     */
    private void baseinit(){
        //Search User
        threadResponseUserList = new ArrayList<>();
        userAdapter = new SearchUserAdapter(mContext,threadResponseUserList);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, since it is attached later through addFooterView.
        footerView =  inflater.inflate(R.layout.progressbar_item, null, false);
        listViewUserSearchResult.setAdapter(userAdapter);

        //Search Thread
        threadResponses = new ArrayList<>();
        updateSearchAdapter();
    }
    /**
     * Rebuilds the adapter around the current threadResponses list and totalList and registers
     * this fragment for load-more, so it must run again whenever threadResponses is replaced or a
     * new total should reach the adapter.
     */
    private void updateSearchAdapter( ){
        quickSearchAdapter = new QuickSearchAdapter(mContext, threadResponses,listViewSearchResult,totalList);
        listViewSearchResult.setAdapter(quickSearchAdapter);
        quickSearchAdapter.setOnLoadMoreListener(this);
    }
    /**
     * Creates the quick-search presenter, whose listener appends each returned page, and the click
     * handler that opens a thread's details.
     */
    private void searchThreadResult(){
        searchPresenter = new SearchPresenter(iapiServiceInterface, new SearchListener() {
            @Override
            public void success(QuickSearchResponse quickSearchResponse) {
                try{
                    MahleApplication.closeProgressSearch();
                    QuickSearchDataResponse quickSearchDataResponse = quickSearchResponse.getData();

                    // Removes the loading row added for this page, whether this response is a
                    // first page or a further one.
                    listViewSearchResult.removeFooterView(footerView);
                    // Assigned before the rebuild below so the new adapter is built with this
                    // response's total.
                    totalList = quickSearchDataResponse.getTotal();
                    // An empty list means this is a first page, so the adapter is rebuilt; later
                    // pages only append to the list the current adapter already holds.
                    if(threadResponses != null && threadResponses.size() ==0){
                        updateSearchAdapter();
                    }
                    threadResponses.addAll(quickSearchDataResponse.getThread());
                    // When even the first page brings no threads, the list is hidden and a grey
                    // italic "No Record" message is shown instead.
                    if (threadResponses.size() != 0) {
                        myTextView_roboto_regularNoSearchResult.setVisibility(View.GONE);
                        listViewSearchResult.setVisibility(View.VISIBLE);
                        relativeLayoutSearchHistoryView.setVisibility(View.GONE);
                        quickSearchAdapter.notifyDataSetChanged();
                    }else {
                        quickSearchAdapter.notifyDataSetChanged();
                        myTextView_roboto_regularNoSearchResult.setText("No Record");
                        myTextView_roboto_regularNoSearchResult.setTypeface(myTextView_roboto_regularNoSearchResult.getTypeface(), Typeface.ITALIC);
                        myTextView_roboto_regularNoSearchResult.setTextColor(getActivity().getResources().getColor(R.color.post_commet_color));
                        myTextView_roboto_regularNoSearchResult.setVisibility(View.VISIBLE);
                        listViewSearchResult.setVisibility(View.GONE);
                        relativeLayoutSearchHistoryView.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable error) {
                error.printStackTrace();
                MahleApplication.closeProgressSearch();
            }
        });

        // Opens the tapped thread: the position indexes threadResponses directly, the keyword is
        // saved to history with flag "1", and the thread id travels as a sticky EventBus event.
        listViewSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v1, int position, long id) {
                QuickSearchThreadResponse itemQuickSearch = threadResponses.get(position);
                Thread_Detail_Page_Call threadDetailPageCall = new Thread_Detail_Page_Call();
                threadDetailPageCall.setThread_Id(itemQuickSearch.getThreadId());
                threadDetailPageCall.setStatusCurrentThreadType("Search");
                // Keyboard Hiding code
                InputMethodManager imm =   (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                }
                // Flag "1" is passed where a search is committed (result tap, search icon) and "0"
                // where the history list is only loaded.
                searchPresenterHistory.showSearchHistoryandUpdataeKeyword(mUserId, search_Text, domainId, "1", requestBodyOptionFilterArrayApply,countryId);
                // postSticky keeps the event so ThreadDetailsFragment, created just after this,
                // can receive it once it subscribes.
                MahleApplication.activityResumed();
                // Post Sticky data type Event Bus
                EventBus.getDefault().postSticky(threadDetailPageCall);
                ((MainActivity) getActivity()).isSearchSelected = true;

                ((MainActivity) getActivity()).switchFragment(ThreadDetailsFragment.newInstance(), true, true);
            }
        });
    }

    /**
     * Sets up the search history presenter and the history list clicks.
     */
    private void searchHistoryResult(){
        // History responses rebuild the history adapter each time; a null body or null history
        // list leaves the screen unchanged, and an empty list shows "No Search History".
        searchPresenterHistory = new SearchPresenter(iapiServiceInterface, new SearchHistoryListener() {
            @Override
            public void success(HistorySearchBaseResponse historySearchBaseResponse) {
                if(historySearchBaseResponse!=null){
                    try {
                        HistorySearchDataResponse historySearchDataResponse = historySearchBaseResponse.getData();
                        historySearchResponses = historySearchDataResponse.getSearchHistory();
                        // When the history list is null the progress indicator is not closed by
                        // this listener.
                        if (null != historySearchResponses) {
                            if (historySearchResponses.size() != 0) {
                                myTextView_roboto_regularNoSearchResult.setVisibility(View.GONE);
                                MahleApplication.closeProgressSearch();
                                relativeLayoutSearchHistoryView.setVisibility(View.VISIBLE);
                                listViewSearchHistory.setVisibility(View.VISIBLE);
                                HistorySearchAdapter historySearchAdapter = new HistorySearchAdapter(mContext,
                                        historySearchResponses, false);
                                listViewSearchHistory.setAdapter(historySearchAdapter);
                            } else {
                                listViewSearchHistory.setVisibility(View.GONE);
                                MahleApplication.closeProgressSearch();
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
            }

            @Override
            public void failure(Throwable error) {
                error.printStackTrace();
                MahleApplication.closeProgressSearch();
            }
        });
        //Search History Listview
        listViewSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping a history keyword puts it in the box, which runs the TextWatcher and
                // sets search_Text, then searches at once from offset 0 with page size 20.
                HistorySearchResponse itemHistory = historySearchResponses.get(position);
                editTextSearch.setText(itemHistory.getSearchKeyword());
                MahleApplication.showprogressSearch(mContext);
                // Moves the cursor to the end of the inserted keyword, whose length equals the new
                // text length.
                editTextSearch.setSelection(itemHistory.getSearchKeyword().length());
                currentPage = 0;
                LIMIT = 20;
                // Results are appended to the current threadResponses list, which the thread-mode
                // TextWatcher has not cleared because the new text is non-empty.
                searchPresenter.QuickSearchResult(mUserId, search_Text, domainId, currentPage, LIMIT, ((MainActivity) getActivity()).jsonArrayFilter, jsonArrayType, prodType, MahleApplication.appVersion, requestBodyOptionFilterArrayApply,countryId);
                listViewSearchHistory.setVisibility(View.GONE);
                relativeLayoutSearchHistoryView.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Method for Getting the User Result.
     */
    public void searchUserResult (){
        // Creates the user-search presenter, whose listener appends each page, plus the item click
        // that opens a profile and the scroll listener that requests further pages.
        searchPresenterUser = new SearchPresenter(iapiServiceInterface, new SearchUserListener() {
            @Override
            public void success(SearchUserResponse quickSearchResponse) {
                MahleApplication.closeProgressSearch();
                SearchUserDataResponse quickSearchDataResponse = quickSearchResponse.getData();
                // Appends to whichever list threadResponseUserList holds now; mode switches
                // replace the list and the adapter together, so the adapter notified below is the
                // one showing this list.
                threadResponseUserList.addAll(quickSearchDataResponse.getThread());
                if (threadResponseUserList.size() != 0) {
                    // The loading row is removed only when some results exist; with an empty list
                    // it stays while "No Search Results" is shown.
                    listViewUserSearchResult.removeFooterView(footerView);
                    listViewUserSearchResult.setVisibility(View.VISIBLE);
                    relativeLayoutSearchHistoryView.setVisibility(View.GONE);
                    myTextView_roboto_regularNoSearchResult.setVisibility(View.GONE);
                    userAdapter.notifyDataSetChanged();
                }else {
                    userAdapter.notifyDataSetChanged();
                    myTextView_roboto_regularNoSearchResult.setVisibility(View.VISIBLE);
                    listViewUserSearchResult.setVisibility(View.GONE);
                    relativeLayoutSearchHistoryView.setVisibility(View.GONE);
                    myTextView_roboto_regularNoSearchResult.setText("No Search Results");
                    myTextView_roboto_regularNoSearchResult.setTypeface(myTextView_roboto_regularNoSearchResult.getTypeface(), Typeface.ITALIC);
                    myTextView_roboto_regularNoSearchResult.setTextColor(getActivity().getResources().getColor(R.color.post_commet_color));
                }
            }

            @Override
            public void failure(Throwable error) {
                MahleApplication.closeProgressSearch();
                error.printStackTrace();
                // On failure the loading row is removed so the list can be scrolled to trigger
                // another attempt.
                listViewUserSearchResult.removeFooterView(footerView);
            }
        });
        //Search User
        listViewUserSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped user's login id opens their profile; isProfileCancelbutton is set on
                // MainActivity first when an activity is attached.
                SearchUserThreadResponse itemFilter = threadResponseUserList.get(position);
                InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if(getActivity()!=null) ((MainActivity) getActivity()).isProfileCancelbutton = true;
                ((MainActivity) getActivity()).switchFragment(ProfileFragment.newInstanceProfileId(itemFilter.getLoginID()), true, false);
            }
        });
        // Loads the next user page when the last row becomes visible after a real scroll, as long
        // as at least LIMIT rows are loaded and the network is available.
        listViewUserSearchResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll-state change counts, including the start of a drag, so the fetch can
                // fire as the list reaches its end.
                userScrolled = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (MahleApplication.isNetworkConnected(mContext)){
                    // Example with LIMIT 20: 20 rows, first visible 14 and 6 visible gives 14 + 6
                    // = 20, so the next page is requested; fewer than 20 rows means no further
                    // pages.
                    if((totalItemCount >= LIMIT) && userScrolled && totalItemCount == (visibleItemCount + firstVisibleItem)) {
                        userScrolled = false;
                        // currentPage is an offset, not a page number: 0, then 20, then 40 with
                        // LIMIT 20.
                        currentPage = currentPage + LIMIT;
                        listViewUserSearchResult.addFooterView(footerView);
                        searchPresenterUser.getUserSearchData(search_Text, domainId, mUserId, currentPage, LIMIT, requestBodyOptionFilterArrayApply,countryId);
                    }
                }else if (userScrolled) {
                    // Resetting the flag limits the offline toast to one per scroll gesture.
                    userScrolled = false;
                    Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Show Hide View search user.
     */
    public void userSearchHideandShow(){
        // Prepares user mode for a fresh query: hides the other lists and the filter panel, shows
        // progress, sets the mode flag and swaps in a new empty list and adapter so the next
        // response starts a new result set.
        linearLayout_Thread_Search_User.setVisibility(View.GONE);
        textView_Error_Message.setVisibility(View.GONE);
        MahleApplication.showprogressSearch(mContext);
            listViewSearchResult.setVisibility(View.GONE);
            listViewSearchHistory.setVisibility(View.GONE);
            relativeLayoutSearchHistoryView.setVisibility(View.GONE);
            isedittextSearchClicked = false;
            ispopupClicked = true;
                imageViewSearchUpDown.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));
            textView_roboto_regular.setText(getResources().getString(R.string.search_thread));
            // The list and adapter are replaced together because the user listener appends to the
            // field and notifies userAdapter, so both must refer to the same list.
            threadResponseUserList = new ArrayList<>();
            userAdapter = new SearchUserAdapter(mContext,threadResponseUserList);
            listViewUserSearchResult.setAdapter(userAdapter);

    }

    /**
     * Handles the clear, search and filter-arrow icons; clear and search leave this screen through
     * MainActivity, and the arrow toggles the filter panel.
     */
    @OnClick({R.id.imageViewThreadSearchIcon, R.id.imageViewThreadSearchClear, R.id.imageViewSearchUpDown})
    public void onClick(ImageView view) {
        switch (view.getId()) {
            case R.id.imageViewThreadSearchClear:
                if (getActivity() != null) {
                    InputMethodManager imm =   (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
                    }
                    // With no search text stored in MainActivity, clear simply goes back;
                    // otherwise it empties that text and returns to the thread list on tab 1.
                    if(((MainActivity) getActivity()).searchText.equalsIgnoreCase("")){
                        getActivity().onBackPressed();
                    }else {
                        ((MainActivity) getActivity()).searchText = "";
                        // On tab 1 a fresh ThreadFragment replaces this one; on any other tab the
                        // back stack is popped and tab 1 is selected.
                        if (((MainActivity) getActivity()).bottombar.getCurrentTabPosition() == 1) {
                        ((MainActivity) getActivity()).switchFragment(new ThreadFragment(), false, false);
                    }else {
                        getActivity().getSupportFragmentManager().popBackStack();
                        ((MainActivity) getActivity()).bottombar.selectTabAtPosition(1);
                    }
                    }
                }
                break;
            case R.id.imageViewThreadSearchIcon:
                // An empty box only shows the validation message; a non-empty one saves the
                // keyword and opens the thread list filtered by it.
                if (editTextSearch.getText().toString().equalsIgnoreCase("")) {
                    textView_Error_Message.setVisibility(View.VISIBLE);
                } else {
                    if(getActivity()!= null){
                        searchPresenterHistory.showSearchHistoryandUpdataeKeyword(mUserId, search_Text, domainId, "1", requestBodyOptionFilterArrayApply,countryId);
                        InputMethodManager imm =   (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
                        }
                        ((MainActivity)getActivity()).isSearchIconClicked = true;
                        textView_Error_Message.setVisibility(View.GONE);
                        // On tab 1 the results open as a new ThreadFragment built from the text,
                        // the type, the groups JSON and the workstream; on other tabs the text is
                        // stored on MainActivity and tab 1 is selected.
                        if (((MainActivity) getActivity()).bottombar.getCurrentTabPosition() == 1) {
                            ThreadFragment threadFragment = ThreadFragment.searchInstance(search_Text,jsonArrayType,groups.toString(),workstream);
                            ((MainActivity) getActivity()).switchFragment(threadFragment, true, true);
                        }else {
                            ((MainActivity)getActivity()).searchText = search_Text;
                            ((MainActivity) getActivity()).bottombar.selectTabAtPosition(1);
                        }
                    }
                }
                break;
            case R.id.imageViewSearchUpDown:
                //For Search Filters Display.
                if (!isedittextSearchClicked) {
                    // The same toggle runs from onTouch, so the arrow and a tap on the box share
                    // isedittextSearchClicked.
                    isedittextSearchClicked = true;
                    linearLayout_Thread_Search_User.setVisibility(View.VISIBLE);
                        imageViewSearchUpDown.setImageDrawable(getResources().getDrawable(R.drawable.arrowup));

                } else {
                    isedittextSearchClicked = false;
                    linearLayout_Thread_Search_User.setVisibility(View.GONE);

                        imageViewSearchUpDown.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));

                }
                break;
        }
    }

    /**
     * The bottom bar is hidden whenever this screen resumes.
     */
    @Override
    public void onResume(){
        super.onResume();
        if(getActivity()!=null) ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
    }

    /**
     * Cancels both pending debounce runnables so a delayed search cannot touch this fragment's
     * views after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(input_finisher_checkuser);
        handler.removeCallbacks(input_finish_checker);
        super.onDestroyView();
    }


    /**
     * Runs the user search once typing has paused.
     */

    private Runnable input_finisher_checkuser= new Runnable() {
        // Runs the user search from offset 0 once typing pauses; an empty query is skipped here
        // because the TextWatcher handles empty text directly.
        @Override
        public void run() {
            if(!search_Text.equalsIgnoreCase("")) {
                userSearchHideandShow();
                currentPage = 0;
                searchPresenterUser.getUserSearchData(search_Text, domainId, mUserId, currentPage, LIMIT, requestBodyOptionFilterArrayApply,countryId);
            }
        }
    };
    /**
     * Runs the debounced thread search: resets the result list, adapter, offset and page size,
     * then requests the first page with the chosen type and filters.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            try {
                // The post was made delay ms after the last edit, so it normally passes; the 100
                // ms margin allows for the handler firing slightly early.
                if (System.currentTimeMillis() > (last_text_edit + delay - 100) && !search_Text.equalsIgnoreCase("")) {
                    //call quick search service
                    linearLayout_Thread_Search_User.setVisibility(View.GONE);
                    textView_Error_Message.setVisibility(View.GONE);
                    listViewSearchResult.setVisibility(View.VISIBLE);
                    listViewSearchHistory.setVisibility(View.GONE);
                    relativeLayoutSearchHistoryView.setVisibility(View.GONE);
                    MahleApplication.showprogressSearch(mContext);
                    isedittextSearchClicked = false;
                    imageViewSearchUpDown.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));
                    myTextView_roboto_regularNoSearchResult.setVisibility(View.GONE);
                    // A new list and adapter start each new query, so the success listener sees an
                    // empty list and rebuilds the adapter with the fresh total.
                    threadResponses = new ArrayList<>();
                    updateSearchAdapter();
                    currentPage = 0;
                    LIMIT = 20;
                    //Type Change
                    try {
                        // The type list becomes a JSON array sent with the request and kept for
                        // ThreadFragment.searchInstance.
                        jsonArrayType = new JSONArray(selectedSearchType);
                        searchPresenter.QuickSearchResult(mUserId, search_Text, domainId, currentPage, LIMIT, ((MainActivity) getActivity()).jsonArrayFilter,jsonArrayType, prodType, MahleApplication.appVersion, requestBodyOptionFilterArrayApply,countryId);
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                // An exception from the view updates above closes the progress indicator that may
                // already be shown, then is logged.
                MahleApplication.closeProgressSearch();
                Log.e(TAG, "input_finish_checker run Exception " + ex);
            }
        }
    };

    /**
     * Sets the cursor visible on press and toggles the filter panel and arrow on release, like the
     * arrow icon does.
     */
    @OnTouch(R.id.editTextThreadPageSearch)
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                editTextSearch.setCursorVisible(true);
                break;
            case MotionEvent.ACTION_UP:
                if (!isedittextSearchClicked) {
                    isedittextSearchClicked = true;
                    linearLayout_Thread_Search_User.setVisibility(View.VISIBLE);
                    imageViewSearchUpDown.setImageDrawable(getResources().getDrawable(R.drawable.arrowup));
                } else {
                    isedittextSearchClicked = false;
                    linearLayout_Thread_Search_User.setVisibility(View.GONE);
                    imageViewSearchUpDown.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and
        // cursor placement.
        return false;
    }

    /**
     * Shows progress and asks the history presenter to clear the stored keywords for this user and
     * domain.
     */
    @OnClick({R.id.linearLayoutClearHistory})
    public void onClickHistory(LinearLayout linearLayout) {
        switch (linearLayout.getId()){
            case R.id.linearLayoutClearHistory:
                MahleApplication.showprogressSearch(mContext);
                searchPresenterHistory.ClearSearchHistory(mUserId, domainId, requestBodyOptionFilterArrayApply,countryId);
                break;
        }
    }

    /**
     * Type options clear the box, set a matching hint, close the panel and replace
     * selectedSearchType; the last option switches between thread and user search based on its
     * current label.
     */
    @OnClick({R.id.textViewSearchUserThread, R.id.textViewSearch_Tech_Name, R.id.textViewSearch_All, R.id.textViewSearch_Vin, R.id.textViewSearch_Thread_Id})
    public void onClick(MyTextView_Roboto_Regular textView) {
        switch (textView.getId()) {
            case R.id.textViewSearch_Thread_Id:
                // Clearing the text runs the TextWatcher, which in thread mode reloads the keyword
                // history.
                editTextSearch.setText("");
                editTextSearch.setHint("Search Thread ID..");
                linearLayout_Thread_Search_User.setVisibility(View.GONE);
                selectedSearchType  =  new ArrayList<>();
                selectedSearchType.add("threadid");
                break;
            case R.id.textViewSearch_Vin:
                editTextSearch.setText("");
                editTextSearch.setHint("Search VIN..");
                linearLayout_Thread_Search_User.setVisibility(View.GONE);
                selectedSearchType  =  new ArrayList<>();
                selectedSearchType.add("vin");
                break;
            case R.id.textViewSearch_Tech_Name:
                editTextSearch.setText("");
                editTextSearch.setHint("Search TechName..");
                linearLayout_Thread_Search_User.setVisibility(View.GONE);
                selectedSearchType  =  new ArrayList<>();
                selectedSearchType.add("username");
                break;
            case R.id.textViewSearch_All:
                editTextSearch.setText("");
                editTextSearch.setHint("Search All..");
                linearLayout_Thread_Search_User.setVisibility(View.GONE);

                selectedSearchType  =  new ArrayList<>();
                selectedSearchType.add("all");
                break;
            case R.id.textViewSearchUserThread:
                // The branch is chosen by comparing the label with literal strings ignoring case,
                // so the label resources must read "Search User" and "Search Thread" for the
                // toggle to work.
                if (textView_roboto_regular.getText().toString().equalsIgnoreCase("Search User")) {
                    currentPage = 0;
                    // The mode flag must be set before setText("") below, so the TextWatcher takes
                    // the user branch.
                    ispopupClicked = true;
                    isedittextSearchClicked = false;
                    myTextView_roboto_regularNoSearchResult.setVisibility(View.GONE);
                    imageViewSearchUpDown.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));
                    relativeLayoutSearchHistoryView.setVisibility(View.GONE);
                    imageViewSearchIcon.setVisibility(View.GONE);
                    textView_roboto_regular.setText(getResources().getString(R.string.search_thread));
                    editTextSearch.setHint("Search User..");
                    linearLayout_Thread_Search_User.setVisibility(View.GONE);
                    listViewUserSearchResult.setVisibility(View.VISIBLE);
                    listViewSearchHistory.setVisibility(View.GONE);
                    listViewSearchResult.setVisibility(View.GONE);

                    editTextSearch.setText("");
                    threadResponseUserList = new ArrayList<>();
                    userAdapter = new SearchUserAdapter(mContext,threadResponseUserList);
                    listViewUserSearchResult.setAdapter(userAdapter);
                    // Entering user mode loads the first page with an empty query, starting at
                    // offset 0: clearing the text above fires the TextWatcher, which requests it.

                } else if (textView_roboto_regular.getText().toString().equalsIgnoreCase("Search Thread")) {
                    // Cleared before setText("") so the TextWatcher takes the thread branch, which
                    // requests the history for empty text.
                    ispopupClicked= false;
                      isedittextSearchClicked = false;
                    myTextView_roboto_regularNoSearchResult.setVisibility(View.GONE);
                    imageViewSearchUpDown.setImageDrawable(getResources().getDrawable(R.drawable.arrowdown));
                    imageViewSearchIcon.setVisibility(View.VISIBLE);
                    textView_roboto_regular.setText(getResources().getString(R.string.search_user));
                    editTextSearch.setHint("Search Thread..");
                    linearLayout_Thread_Search_User.setVisibility(View.GONE);
                    editTextSearch.setText("");
                    // Requests the history with an empty keyword and flag "0", so nothing is saved
                    // as a search.
                    searchPresenterHistory.showSearchHistoryandUpdataeKeyword(mUserId, "", domainId, "0", requestBodyOptionFilterArrayApply,countryId);
                    listViewUserSearchResult.setVisibility(View.GONE);
                    listViewSearchHistory.setVisibility(View.VISIBLE);
                    listViewSearchResult.setVisibility(View.VISIBLE);
                    // Thread mode starts with the thread-id type selected.
                    selectedSearchType =  new ArrayList<>();
                    selectedSearchType.add("threadid");
                }
                break;
        }
    }

    /**
     * Called by QuickSearchAdapter for the next thread page; mContext must be the hosting
     * MainActivity because its filter array is read here.
     */
    @Override
    public void onLoadMoreData() {
            // Advances by the previous page size before shrinking it: offset 0 with 20 gives
            // offset 20 and size 10, then offset 30 and size 10.
            currentPage = currentPage+LIMIT;
            LIMIT = 10;
        searchPresenter.QuickSearchResult(mUserId, search_Text, domainId, currentPage, LIMIT, ((MainActivity) mContext).jsonArrayFilter,jsonArrayType, prodType, MahleApplication.appVersion, requestBodyOptionFilterArrayApply,countryId);
    }
}
