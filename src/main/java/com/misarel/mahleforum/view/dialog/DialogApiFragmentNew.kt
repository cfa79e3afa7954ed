/*
 * Shows a bottom-sheet picker that lists items from one of several server list endpoints, or a
 * year list built on the device, and hands the chosen items back to the host. The arguments
 * written by newInstance and read in onCreate choose the endpoint, the title, single or multiple
 * selection, and an optional save endpoint for adding or renaming entries. initViews puts the
 * preselected items in the list, builds the presenters and asks for the first page. Search edits,
 * scrolling and the add/edit row then lead back into callCommonApiData or a save call. Response
 * handlers append into the shared itemList or recentVinList, record totalList for paging and
 * refresh the adapter. The result goes to a DialogActivityListener host or out as a fragment
 * result.
 */
package com.misarel.mahleforum.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.New_Thread_Category.TagListResponse
import com.misarel.mahleforum.model.response.New_Thread_Category.Tags
import com.misarel.mahleforum.model.response.common.CommonApiResponse
import com.misarel.mahleforum.model.response.common.CommonItem
import com.misarel.mahleforum.model.response.common.CommonItemApi2
import com.misarel.mahleforum.model.response.common.ErrorCode
import com.misarel.mahleforum.model.response.filter.ProductMakeData
import com.misarel.mahleforum.model.response.filter.ProductMakeResponse
import com.misarel.mahleforum.model.response.filter.ProductModelData
import com.misarel.mahleforum.model.response.filter.ProductModelResponse
import com.misarel.mahleforum.model.response.filter.SaveProductMatrixResponse
import com.misarel.mahleforum.model.response.new_thread.ErrorCodeResponse
import com.misarel.mahleforum.model.response.new_thread.GetRecentVinResponse
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.model.response.new_thread.VinDetail
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.FilterPresenter
import com.misarel.mahleforum.presenter.NewThreadPresenter
import com.misarel.mahleforum.presenter.listener.CommonApiListener
import com.misarel.mahleforum.presenter.listener.CommonListener
import com.misarel.mahleforum.presenter.listener.ErrorCodeListener
import com.misarel.mahleforum.presenter.listener.FilterMakeListener
import com.misarel.mahleforum.presenter.listener.FilterModelListener
import com.misarel.mahleforum.presenter.listener.FilterTagListener
import com.misarel.mahleforum.presenter.listener.ModelSaveListener
import com.misarel.mahleforum.presenter.listener.RecentVinListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.NewThreadAdapter
import com.misarel.mahleforum.view.adapter.RecentVinAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import java.util.Calendar
import javax.inject.Inject
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the click callbacks of both row adapters and the keyboard visibility callback, so the
 * adapters and the layout listener report straight back into this fragment. Create it through
 * newInstance: onCreate unwraps the string arguments with !! and would throw on a fragment made
 * without them.
 */
class DialogApiFragmentNew : BottomSheetDialogFragment(), NewThreadAdapter.OnClickListener,
    OnKeyboardVisibilityListener,RecentVinAdapter.VinClickListener {
    /**
     * Root of the inflated layout. Callbacks that arrive after onCreateView use it to reach the
     * progress bar, list and edit fields. It is null before onCreateView, and the safe calls on it
     * turn those lookups into no-ops then.
     */
    private var viewMain: View? = null
    // 1: list loaded through mApiName, 2: tags list
    var dialogType: Int = 0
    /**
     * Read from preferences in onCreateView and sent with every list and save request, so it must
     * be set before initViews sends the first request.
     */
    private lateinit var mUserId: String
    private lateinit var mDomainId: String
    /**
     * Scroll metrics refreshed on each onScrolled call and compared there to decide when to load
     * the next page.
     */
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    /**
     * Only sent by the tag list and tag save requests. It is an empty string when the preference
     * is missing.
     */
    private var countryId = ""
    /**
     * Set on every scroll state change and cleared when a page is requested, so one gesture starts
     * at most one page load in the first paging branch.
     */
    private var userScrolled = true
    /**
     * Total number of matching records reported by the server, overwritten by each successful
     * response. Paging stops once the adapter holds this many rows. displayNoData shows the empty
     * message when this is 0 on the first page. Both adapters are also given this value.
     */
    private var totalList = 0
    /**
     * Start index of the next page request. It is reset to 0 on each search edit and raised by
     * limit for each page, so with limit 20 the requests use offsets 0, 20, 40 and so on. Several
     * handlers show a server failure message only while it is 0.
     */
    var offset = 0
    var limit = 20
    /**
     * Current search box text. It is sent as searchKey, filters the local year list, and is
     * compared with the text captured in initAllApis so that answers for older text are dropped.
     */
    var mSearchText = ""
    /**
     * Each presenter field is replaced whenever initAllApis or a save call runs, so a request
     * always goes through the presenter built for the search text current at that moment.
     */
    var newThreadPresenter: NewThreadPresenter? = null
    var newThreadPresenterSaveTag: NewThreadPresenter? = null
    var newThreadPresenterSaveModel: NewThreadPresenter? = null
    var filterPresenterTag: FilterPresenter? = null
    var filterPresenterMake: FilterPresenter? = null
    var filterPresenterModel: FilterPresenter? = null
    var filterPresenterAddInfo: FilterPresenter? = null
    var ntPresentVin: NewThreadPresenter? = null
    var ntPresentErrorCode: NewThreadPresenter? = null
    var ntPresentSaveErrorCode: NewThreadPresenter? = null

    /**
     * Runs input_finish_checker after each search edit. The posted runnables are never removed, so
     * the time check inside the runnable is what lets only the last edit of a quick burst send a
     * request.
     */
    internal var handler = Handler()
    /**
     * Debounce wait after a search edit. input_finish_checker uses the same value, minus 100 ms of
     * slack, in its comparison.
     */
    internal var delay: Long = 1000 //milliseconds
    /**
     * Wall-clock time of the latest search edit, in milliseconds.
     */
    internal var last_text_edit: Long = 0
    /**
     * initAdapter builds only one of these two adapters: the VIN adapter when mApiName is
     * vehicle/GetRecentVin, and the item adapter otherwise. updateAdapter makes the same test, so
     * each path only touches the lateinit that was set.
     */
    lateinit var newThreadAdapter: NewThreadAdapter
    lateinit var recentVinAdapter: RecentVinAdapter
    var screenHeight = 2000
    /**
     * Blocks a second page request while one is running. The scroll listener sets it. Only
     * showHideProgressBar(false) clears it, and each list handler calls that once it accepts a
     * response or gets a failure.
     */
    private var bPageLoading = false
    /**
     * Held so that onDestroyView can unregister the listener added in
     * setKeyboardVisibilityListener and drop the reference.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Rows shown by the item adapter. The adapter is built with this list and updateAdapter only
     * notifies it, so rows change by editing this list in place. Preselected items come first,
     * then server rows are appended page by page with no repeated ids. clearDataWhenSearch swaps
     * in a new list that holds only the checked rows.
     */
    private var itemList = arrayListOf<CommonItem>()
    /**
     * Starts as the items passed in the arguments and also gains every entry saved through the
     * add/edit row. Response handlers skip any server row whose id is already here.
     * applySelectedItems rebuilds it from the check marks before handing it out.
     */
    private var selectedItemsList = arrayListOf<CommonItem>()
    /**
     * Chooses how results leave. When true they go through onDialogActivityListener; when false
     * they go out as a fragment result on the parent fragment manager.
     */
    var bActivity = false
    /**
     * When false, a tap returns the tapped item at once and the apply/clear bar is hidden. When
     * true, taps only toggle check marks until apply is pressed.
     */
    var bSelectMultiple = false
    /**
     * Full model records from the models-by-make endpoint, kept next to the CommonItem rows so
     * applySelectedItems can return a ProductModelData matched by uid for the modelItems field. A
     * first-page model response replaces it.
     */
    private var modelList = arrayListOf<ProductModelData>()
    /**
     * Passed back unchanged with every listener callback, together with mFieldName.
     */
    var nameObj : Name? = null
    /**
     * Row being renamed through the edit field. An empty id means the add button creates a new
     * entry instead. onItemEdit sets it, and the add-open, cancel and save paths reset it to an
     * empty item.
     */
    private var itemEdit = CommonItem("", "", "", false, 0)
    /**
     * Set in onAttach when the host activity implements the interface. It stays null otherwise,
     * and then the activity result paths send nothing.
     */
    var onDialogActivityListener: DialogActivityListener? = null
    /**
     * Rows for the recent VIN endpoint, used in place of itemList when mApiName is
     * vehicle/GetRecentVin. It is emptied on each search edit and appended page by page.
     */
    private var recentVinList = arrayListOf<VinDetail>()
    /**
     * Sent with the tag list and tag save requests.
     */
    var mWorkstreamValues = ""
    /**
     * Endpoint path that picks the list request in callCommonApiData and the adapter in
     * initAdapter. Comparisons ignore case. An empty value sends no request; with the year field,
     * the list is built locally instead.
     */
    var mApiName = ""
    /**
     * Save endpoint for the add/edit row. When it is empty the row is hidden, unless dialogType is
     * 2.
     */
    var mActionApiName = ""
    /**
     * Key of the host field. It picks the title, turns on the local year list, and for modelItems
     * switches the result to a model record.
     */
    var mFieldName = ""
    /**
     * Extra request values. The first goes to the common list, additional info and model save
     * calls; the second and third go only to the additional info call.
     */
    var mInputParam1 = ""
    var mInputParam2 = ""
    var mInputParam3 = ""
    /**
     * Extra key/value pairs merged last into the request map for thread categories, makes and
     * models, so they override a default key of the same name.
     */
    var hashMapParams: Map<String, String> = HashMap()


    companion object {

        // Packs every setting into the argument bundle so it survives re-creation of the fragment.
        // The keys must match the ones onCreate reads. apiParams is stored as a Serializable only
        // when it is a java.util.HashMap; any other Map is stored as null.
        @JvmStatic
        fun newInstance(
            dialogType: Int, mNameObj:Name,mWorkstreamValues: String, mApiName : String,
            mActionApiName: String,
            selectedItemList: ArrayList<CommonItem>,
            bActivity: Boolean,
            bSelectMultiple: Boolean,
            mFieldName: String,
            mInputParam1: String,
            mInputParam2: String,
            mInputParam3: String,
            apiParams: Map<String, String> = HashMap()
        ): DialogApiFragmentNew {
            val args = Bundle()
            args.putInt("KEY_DIALOG_TYPE", dialogType)
            args.putParcelable("DIALOG_NAME_OBJECT", mNameObj)
            args.putString("KEY_WORKSTREAM", mWorkstreamValues)
            args.putString("KEY_API_NAME", mApiName)
            args.putString("KEY_ACTION_API_NAME", mActionApiName)
            args.putParcelableArrayList("DIALOG_ITEM_LIST", selectedItemList)
            args.putBoolean("KEY_IS_ACTIVITY", bActivity)
            args.putBoolean("multiple", bSelectMultiple)
            args.putString("fieldName", mFieldName)
            args.putString("inputParam1", mInputParam1)
            args.putString("inputParam2", mInputParam2)
            args.putString("inputParam3", mInputParam3)
            args.putSerializable("KEY_HashMap", apiParams as? HashMap<*, *>)
            val fragment = DialogApiFragmentNew()
            fragment.arguments = args
            return fragment
        }
    }
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    internal lateinit var mContext: Context


    /**
     * Applies the bottom-sheet theme and copies the arguments into fields before onCreateView
     * runs, because initViews reads them to choose the title, endpoint and mode. The string reads
     * use !! and the list read uses a cast, so each key newInstance writes must be present. The
     * map argument is narrowed to Map<String, String> without checking its entries.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        arguments?.let {
            dialogType = requireArguments().getInt("KEY_DIALOG_TYPE")
            nameObj = requireArguments().getParcelable("DIALOG_NAME_OBJECT")
            mWorkstreamValues = requireArguments().getString("KEY_WORKSTREAM")!!
            mApiName = requireArguments().getString("KEY_API_NAME")!!
            mActionApiName = requireArguments().getString("KEY_ACTION_API_NAME")!!
            selectedItemsList = requireArguments()
                .getParcelableArrayList<CommonItem?>("DIALOG_ITEM_LIST") as ArrayList<CommonItem>
            bActivity = requireArguments().getBoolean("KEY_IS_ACTIVITY")
            bSelectMultiple = requireArguments().getBoolean("multiple")
            mFieldName = requireArguments().getString("fieldName")!!
            mInputParam1 = requireArguments().getString("inputParam1")!!
            mInputParam2 = requireArguments().getString("inputParam2")!!
            mInputParam3 = requireArguments().getString("inputParam3")!!
            val serializableExtra: Serializable? =
                requireArguments().getSerializable("KEY_HashMap")
            val hashMap = if (serializableExtra is HashMap<*, *>) serializableExtra else null
            hashMapParams = hashMap as Map<String, String>
        }
        Log.d(
            "Mahle",
            "onCreate dialogType $dialogType mApiName $mApiName mFieldName $mFieldName  bSelectMultiple $bSelectMultiple " +
                    "mInputParam1 $mInputParam1 hashMapParams $hashMapParams"
        )
    }

    /**
     * Injection runs first so that mApiServiceInterface is set before initViews builds the
     * presenters and sends the first request. The context and the user, domain and country values
     * are read before initViews for the same reason. The activity is cast to FragmentActivity for
     * use as mContext.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MahleApplication).component.inject(this)
        mContext = activity as FragmentActivity
        // Each preference read falls back to an empty string, so a missing value is sent as empty
        // text rather than failing.
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance()
            .get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance()
            .get("SharedPref_CountryId", "") as String
        val view: View = inflater.inflate(R.layout.dialog_api_list_new, container, false)
        viewMain = view
        initViews(view)
        listeners(view)
        // Registered after the views exist so that onVisibilityChanged can reach the search box
        // through viewMain.
        setKeyboardVisibilityListener(this)
        return view
    }

    /**
     * Opens the sheet fully expanded and skips the collapsed state, so dragging down hides it
     * instead of stopping halfway. The parent of the fragment view is the bottom-sheet container
     * that BottomSheetBehavior.from is given.
     */
    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.isHideable = true

    }

    /**
     * Unregisters the layout listener before the views go away, so it stops calling
     * onVisibilityChanged for a dialog whose views are gone.
     */
    override fun onDestroyView() {
        keyboardLayoutListener?.let {
            activity?.findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            keyboardLayoutListener = null
        }
        super.onDestroyView()
    }

    /**
     * A failed cast is caught, so a host that does not implement DialogActivityListener can still
     * open the dialog. Results then reach such a host only through the fragment-result path, which
     * is used when bActivity is false.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            onDialogActivityListener = activity as DialogActivityListener?
        } catch (e: ClassCastException) {
            Log.e("Mahle", "onAttach e $e")
        }
    }

    /**
     * Sets the title and the visible controls from the arguments, puts the preselected items in
     * itemList, builds the item adapter, and then fills the list. With no endpoint, years are made
     * locally; otherwise the presenters are built and the first page is requested with the
     * progress bar shown. The title changes only for dialogType 1 with a known field name, or for
     * dialogType 2; otherwise it stays Select.
     */
    private fun initViews(view: View) {
        var mDialogTitle = "Select"
        if (dialogType == 1) {
            if (mFieldName.equals("workstreams")) {
                mDialogTitle = "Workstream"
            } else if (mFieldName.equals("ThreadCategory")) {
                mDialogTitle = "Thread Category"
            } else if (mFieldName.equals("makeItems")) {
                mDialogTitle = "Make"
            } else if (mFieldName.equals("modelItems")) {
                mDialogTitle = "Model"
            } else if (mFieldName.equals("year")) {
                mDialogTitle = "Year"
            } else if (mFieldName.equals("additionalInfo")
                || mFieldName.equals("additionalInfo1")
                || mFieldName.equals("additionalInfo2")
                || mFieldName.equals("additionalInfo3")
                || mFieldName.equals("additionalInfo4")
            ) {
                mDialogTitle = "Additional Info"
            } else if (mFieldName.equals("status")) {
                mDialogTitle = "Status"
            } else if (mFieldName.equals("Warehouse")) {
                mDialogTitle = "Warehouse"
            } else if (mFieldName.equals("tags")) {
                mDialogTitle = "Tags"
            } else if (mFieldName.equals("vinNo")) {
                mDialogTitle = "Recent VINs"
            } else if (mFieldName.equals("SystemSelection")) {
                mDialogTitle = "System Selection"
            }else if (mFieldName.equals("errorCode")) {
                mDialogTitle = "Select Current DTC"
            }else if (mFieldName.equals("dtcErrorCode")) {
                mDialogTitle = "Select History DTC"
            }

        } else if (dialogType == 2) {
            mDialogTitle = "Tags"
        }
        view.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_api_list_tv_title).text = mDialogTitle

        // Single selection returns on the first tap, so the apply/clear bar has no use and is
        // hidden.
        if (!bSelectMultiple) {
            view.findViewById<LinearLayout>(R.id.dialog_api_list_ll_bottom).visibility = View.GONE
        }
        // For the error code endpoint a second field takes the code and the name field is
        // relabelled as the description. The add handler then requires both.
        if (mApiName.equals("forum/ErrorCodes", ignoreCase = true)) {
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_editCode).visibility =
                View.VISIBLE
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_editName).hint =
                "Description"

        }



        // The add row appears for tag dialogs (type 2) or whenever a save endpoint is given. The
        // label is set to tags or models only for those two endpoints; otherwise it keeps its
        // layout text.
        if (dialogType != 2 && mActionApiName.isEmpty()) {
            view.findViewById<RelativeLayout>(R.id.dialog_api_list_rl_addField).visibility = View.GONE
        } else {
            view.findViewById<RelativeLayout>(R.id.dialog_api_list_rl_addField).visibility = View.VISIBLE
            if (dialogType == 2 || mActionApiName.equals(
                    "parts/SaveprodTags",
                    ignoreCase = true
                )
            ) {
                view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_list_tv_add).text =
                    mContext.resources.getString(R.string.add_tags)
            } else if (mActionApiName.equals("productmatrix/SaveproductMatrix", ignoreCase = true)) {
                view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_list_tv_add).text =
                    mContext.resources.getString(R.string.add_model)
            }
        }
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.dialog_api_list_recycler_view).layoutManager = layoutManager
        // Preselected items go in first, so they sit at the top and the response handlers can skip
        // them by id.
        if (selectedItemsList.size > 0) {
            itemList.addAll(selectedItemsList)
        }
        mSearchText = ""
        initAdapter()
        Log.d("Mahle", "initViews ")
        // With no endpoint, only the year field gets rows; any other field opens with just the
        // preselected items.
        if (mApiName.isEmpty()) {
            if (mFieldName.equals("year")) {
                addYearValues()
            }
        } else {
            initAllApis()
            callCommonApiData(true)
        }
    }

    /**
     * Rebuilds itemList from the current year down to 1960, newest first, keeping only years whose
     * text contains mSearchText. For example, the search text 19 keeps all forty years from 1999
     * down to 1960, plus any later year that contains 19. Clearing the list drops check marks made
     * earlier, because every new CommonItem starts unchecked.
     */
    private fun addYearValues() {
        if (mFieldName.equals("year")) {
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            itemList.clear()
            for (i in currentYear downTo 1960) {
                if (mSearchText.isEmpty()) {
                    itemList.add(CommonItem(i.toString(), i.toString(), "", false, 0))
                } else {
                    if (i.toString().contains(mSearchText, ignoreCase = true)) {
                        itemList.add(CommonItem(i.toString(), i.toString(), "", false, 0))
                    }
                }
            }
        }
        updateAdapter(false)
    }

    private fun listeners(view: View) {

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // Each edit starts the search again from the first page. The offset goes back to
                // 0, unchecked rows are dropped, and the presenters are rebuilt so that answers
                // for the previous text are ignored. Years are filtered locally at once; other
                // lists wait for the debounce runnable.
                override fun afterTextChanged(s: Editable) {
                    offset = 0
                    mSearchText = s.toString()
                    last_text_edit = System.currentTimeMillis()
                    clearDataWhenSearch()
                    initAllApis()
                    if (mFieldName.equals("year")) {
                        addYearValues()
                    } else {
                        handler.postDelayed(input_finish_checker, delay)
                    }
                }
            })
        // The search cursor is shown again on click, touch or editor action, and
        // onVisibilityChanged hides it when the keyboard closes. The handlers return false so the
        // default handling still runs.
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_search)
            ?.setOnClickListener {
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_search)
                    .setCursorVisible(true)
            }
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_search)
            ?.setOnEditorActionListener { _, _, _ ->
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_search)
                    .setCursorVisible(true)
                false
            }
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_search)
            ?.setOnTouchListener(View.OnTouchListener { _, _ ->
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_search)
                    .setCursorVisible(true)
                false
            })
        view.findViewById<RecyclerView>(R.id.dialog_api_list_recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Any scroll state change, including the start of a drag, re-arms the first paging
                // branch in onScrolled.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    userScrolled = true
                }

                // Asks for the next page when the last row comes into view. Example with limit 20
                // and totalList 45: after the first page the item count is 20. When first visible
                // 12 plus 8 visible children equals 20 and 20 is below 45, offset becomes 20 and
                // the next page is requested. The third page brings the count to 45, and loading
                // then stops.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    visibleItemCount = recyclerView.childCount
                    totalItemCount = (recyclerView.layoutManager as LinearLayoutManager?)!!.itemCount
                    firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                    val currentFirstVisible = firstVisibleItem
                    val currentVisibleItem = visibleItemCount
                    // A list holding fewer rows than one page never pages, since the first
                    // response already held every match.
                    if (totalItemCount >= limit) {
                        if (!bPageLoading && userScrolled && visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount < totalList) {
                            userScrolled = false
                            bPageLoading = true
                            offset += limit
                            // Pages load without the progress bar. bPageLoading is cleared when
                            // the response handler calls showHideProgressBar(false).
                            callCommonApiData(false)
                        } else if (!bPageLoading && !userScrolled && totalItemCount == 20
                            && totalItemCount < totalList
                        ) {
                            userScrolled = false
                            bPageLoading = true
                            offset += limit
                            callCommonApiData(false)
                        }
                    }
                }
            })
        // Clear returns an empty selection and closes the dialog. Apply returns every checked row
        // in itemList.
        view.findViewById<RelativeLayout>(R.id.dialog_api_list_rl_clear)
            ?.setOnClickListener { applySelectedItems(false, itemList) }
        view.findViewById<RelativeLayout>(R.id.dialog_api_list_rl_apply)?.setOnClickListener {
            applySelectedItems(
                true,
                itemList
            )
        }
        // Opens the add row in create mode. Text already typed in the search box is copied into
        // the name field as a starting value, itemEdit is reset so the save creates a new entry,
        // and the keyboard is brought up on the name field.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_list_tv_add)
            .setOnClickListener {
                val searchText =
                    view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_search).text.toString()
                if (!DeviceUtil.isEmptyString(searchText)) {
                    view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_editName)
                        .setText(searchText)
                } else {
                    view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_editName)
                        .setText("")
                }
                itemEdit = CommonItem("", "", "", false, 0)
                view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_list_tv_add).visibility =
                    View.GONE
                view.findViewById<RelativeLayout>(R.id.dialog_api_list_rl_editField).visibility =
                    View.VISIBLE
                view.findViewById<ImageView>(R.id.dialog_api_list_iv_add)
                    .setImageResource(R.drawable.ic_plus_blue_svg)
                focusTagField()
            }
        // Leaves edit mode without saving and forgets any row chosen through onItemEdit.
        view.findViewById<ImageView>(R.id.dialog_api_list_iv_cancelEdit).setOnClickListener {
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_editName).setText("")
            itemEdit = CommonItem("", "", "", false, 0)
            view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_list_tv_add).visibility =
                View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.dialog_api_list_rl_editField).visibility = View.GONE
            view.findViewById<ImageView>(R.id.dialog_api_list_iv_add)
                .setImageResource(R.drawable.ic_plus_blue_svg)
            MahleApplication.hideKeyboardFromDialog(
                mContext,
                viewMain?.findViewById<RelativeLayout?>(R.id.dialog_api_list_ll_main)
            )
        }
        // Saves the add/edit row. Error codes need both a code and a description; other lists need
        // only a name. When itemEdit is set, that same object is changed and saved as an edit.
        // Otherwise a new item with an empty id and editAccess 1 is saved as an add. The save
        // endpoint in mActionApiName decides which call runs. If none matches, the row still
        // closes but nothing is saved.
        view.findViewById<ImageView>(R.id.dialog_api_list_iv_add).setOnClickListener { v1: View? ->
            val searchTextCode =
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_editCode).text.toString()
            val searchText =
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_editName).text.toString()
            var mValue = true

            if (mApiName.equals("forum/ErrorCodes", ignoreCase = true)){
                mValue = !DeviceUtil.isEmptyString(searchTextCode)
            }

            if (!DeviceUtil.isEmptyString(searchText)  && mValue) {
                view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_list_tv_add).visibility =
                    View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.dialog_api_list_rl_editField).visibility =
                    View.GONE
                view.findViewById<ImageView>(R.id.dialog_api_list_iv_add)
                    .setImageResource(R.drawable.ic_plus_blue_svg)
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_list_et_editName).setText("")
                var bAddTag = false
                var `object` = CommonItem("", "", "", false, 0)
                // A non-empty id means onItemEdit chose an existing row. That object is edited
                // directly rather than copied.
                if (!DeviceUtil.isEmptyString(itemEdit.id)) {
                    bAddTag = false
                    `object` = itemEdit
                } else {
                    bAddTag = true
                    `object`.id = ""
                    `object`.editAccess = 1
                    `object`.commonParam = ""
                }
                // Marked checked so that the saved entry counts as selected in the list and in
                // applySelectedItems.
                `object`.isChecked = true
                // For error codes the code becomes the item name and the description goes into
                // commonParam, which callSaveErrorCode sends as the description.
                if (mApiName.equals("forum/ErrorCodes", ignoreCase = true)){
                    `object`.name = searchTextCode
                    `object`.commonParam = searchText
                }else{
                    `object`.name = searchText
                }
                // Reset so that the next press of the add button starts a new entry unless
                // onItemEdit runs again.
                itemEdit = CommonItem("", "", "", false, 0)
                if (dialogType == 2 || mActionApiName.equals(
                        "parts/SaveprodTags",
                        ignoreCase = true
                    )
                ) {
                    callSaveTagData(`object`, bAddTag)
                } else if (mActionApiName.equals(
                        "productmatrix/SaveproductMatrix",
                        ignoreCase = true
                    )
                ) {
                    callSaveModelData(`object`, bAddTag)
                }else if (mActionApiName.equals(
                        "parts/saveErrorCode",
                        ignoreCase = true
                    )
                ) {
                    callSaveErrorCode(`object`, bAddTag)
                }
                MahleApplication.hideKeyboardFromDialog(
                    mContext,
                    viewMain?.findViewById<RelativeLayout?>(R.id.dialog_api_list_ll_main)
                )
            } else {
                if (mApiName.equals("forum/ErrorCodes", ignoreCase = true)) {
                    Toast.makeText(mContext, "Please enter code and description", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(mContext, "Please enter name", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Moves focus to the name field and asks the input method to show the keyboard; SHOW_IMPLICIT
     * marks the request as not explicitly made by the user. Any exception, including one from a
     * null viewMain at !!, is caught and only printed.
     */
    private fun focusTagField() {
        try {
            viewMain?.findViewById<EditText_Roboto_Regular?>(R.id.dialog_api_list_et_editName)?.requestFocus()
            viewMain?.findViewById<EditText_Roboto_Regular?>(R.id.dialog_api_list_et_editName)?.isCursorVisible = true
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(
                viewMain?.findViewById<EditText_Roboto_Regular?>(R.id.dialog_api_list_et_editName)!!,
                InputMethodManager.SHOW_IMPLICIT
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the global layout listener to the first child of the activity content view and stores
     * it in keyboardLayoutListener. If finding those views throws, the exception is ignored and no
     * listener is set.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            val parentView = activity?.findViewById<View>(android.R.id.content) as ViewGroup
            val activityRootView: View = parentView.getChildAt(0)
            // Reports keyboard show/hide by comparing the visible frame with the root view height
            val alayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                private var alreadyOpen = false
                // The threshold is 148dp. The visible frame must be shorter than the root view by
                // at least that much for the keyboard to count as shown.
                private val defaultKeyboardHeightDP = 100
                private val estimatedKeyboardDP = defaultKeyboardHeightDP + 48
                private val rect = Rect()

                override fun onGlobalLayout() {
                    val estimatedKeyboardHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        estimatedKeyboardDP.toFloat(),
                        activityRootView.resources.displayMetrics
                    ).toInt()
                    // Example: at a density of 3, 148dp is 444px. A 2400px root with a visible
                    // frame from 0 to 1500 gives a difference of 900, which is at least 444, so
                    // the keyboard counts as shown.
                    activityRootView.getWindowVisibleDisplayFrame(rect)
                    val heightDiff = activityRootView.rootView.height - (rect.bottom - rect.top)
                    val isShown = heightDiff >= estimatedKeyboardHeight
                    // Only changes are reported, so repeated layouts with the keyboard in the same
                    // state make no callback.
                    if (isShown == alreadyOpen) {
                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                }
            }
            keyboardLayoutListener = alayoutListener
            activityRootView.viewTreeObserver.addOnGlobalLayoutListener(alayoutListener)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the result and closes the dialog. With bApply false the selection is emptied, so
     * clear hands back an empty list; with true it keeps each checked item of itemListApply in
     * order. For modelItems, the first selected id is matched against the uids in modelList and
     * that record is sent; if nothing matches or nothing is selected, an empty ProductModelData is
     * sent. Without an activity host, the list goes out as the DIALOG_ITEM_SELECTED fragment
     * result with the dialog type and action type 0.
     */
    private fun applySelectedItems(bApply: Boolean, itemListApply: ArrayList<CommonItem>) {
        try {
            selectedItemsList.clear()
            if (bApply) {
                for (itemsObj in itemListApply) {
                    if (itemsObj.isChecked) {
                        selectedItemsList.add(itemsObj)
                    }
                }
            }
            // When bActivity is true but no listener was attached, nothing is sent, yet the dialog
            // still closes.
            if (bActivity) {
                if (onDialogActivityListener != null) {

                    if (mFieldName.equals("modelItems")){
                        var mCommonItem = CommonItem("", "", "", false, 0)
                        if (selectedItemsList.size > 0) {
                            mCommonItem = selectedItemsList.get(0)
                        }
                        var modelDataObj = ProductModelData()
                        // The loop keeps the last match if several records share the uid.
                        for (item in modelList){
                            if (item.uid == mCommonItem.id){
                                modelDataObj = item
                            }
                        }
                        if (onDialogActivityListener!=null) {
                            onDialogActivityListener?.onDialogModelSelect(modelDataObj, mFieldName, nameObj)
                        }
                    }else{
                        if (onDialogActivityListener!=null) {
                            onDialogActivityListener?.onDialogItemSelect(
                                selectedItemsList,
                                mFieldName, nameObj)
                        }
                    }

                }
            } else {
                val args = Bundle()
                args.putParcelableArrayList("DIALOG_ITEM_LIST", selectedItemsList)
                args.putInt("KEY_DIALOG_TYPE", dialogType)
                args.putInt("KEY_ACTION_TYPE", 0)
                parentFragmentManager.setFragmentResult("DIALOG_ITEM_SELECTED", args)
            }
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "applySelectedItems Exception $e")
        }
    }
    /**
     * Sends a chosen VIN. The activity listener gets it only when the field is vinNo. Otherwise a
     * fragment result holding just the vinNo string goes out under the same request key used for
     * item lists. The dialog then closes.
     */
    private fun applyRecentVin(vinDetailObj: VinDetail) {
        try {
            if (bActivity) {
                if (onDialogActivityListener != null && mFieldName.equals("vinNo")) {

                    if (onDialogActivityListener!=null) {
                        onDialogActivityListener?.onDialogVinSelect(vinDetailObj,mFieldName, nameObj)
                    }

                }
            } else {
                val args = Bundle()
                args.putString("vinNo", vinDetailObj.vinNo)
                parentFragmentManager.setFragmentResult("DIALOG_ITEM_SELECTED", args)
            }
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "applySelectedItems Exception $e")
        }
    }




    /**
     * Debounced search. It runs delay ms after each edit and acts only if no later edit came, by
     * comparing the clock with last_text_edit using 100 ms of slack. Example: edits at 0 and 500
     * ms post runs at 1000 and 1500. The first sees 1000 not above 1400 and does nothing; the
     * second sees 1500 above 1400 and sends. An empty search shows the progress bar and a
     * non-empty one does not.
     */
    private val input_finish_checker = Runnable {
        try {
            if (System.currentTimeMillis() > last_text_edit + delay - 100) {
                if (!mSearchText.equals("", ignoreCase = true)) {
                    callCommonApiData(false)
                } else {
                    callCommonApiData(true)
                }
            }
        } catch (e: Exception) {
            // Any exception closes the shared progress indicator, so it is not left on screen.
            MahleApplication.closeProgress()
        }
    }

    /**
     * Prepares for a new search. The VIN list is emptied completely. The item list keeps only
     * checked rows, so current choices stay visible while the new results arrive. A new adapter is
     * built on the new list each time, because the list object is replaced.
     */
    private fun clearDataWhenSearch() {
        if (mApiName.equals("vehicle/GetRecentVin", ignoreCase = true)) {
            recentVinList = arrayListOf()
            initAdapter()
        } else {
            val modifiedItemList = ArrayList<CommonItem>()
            for (item: CommonItem in itemList) {
                if (item.isChecked) {
                    modifiedItemList.add(item)
                }
            }
            itemList = modifiedItemList
            initAdapter()
        }
    }

    /**
     * Builds and attaches a fresh adapter for the current list. The item adapter gets the edit
     * option only when entries can be saved, that is for dialogType 2 or when a save endpoint is
     * set. totalList is passed at its present value, and updateAdapter refreshes it later.
     */
    private fun initAdapter() {
        if (mApiName.equals("vehicle/GetRecentVin", ignoreCase = true)) {
            recentVinAdapter = RecentVinAdapter(requireContext(),recentVinList,totalList)
            viewMain?.findViewById<RecyclerView>(R.id.dialog_api_list_recycler_view)?.adapter = recentVinAdapter
            recentVinAdapter.setOnVinClickListener(this)
            recentVinAdapter.notifyDataSetChanged()
        } else {
            var bShowEditField = false
            if (dialogType == 2 || mActionApiName.isNotEmpty()) {
                bShowEditField = true
            }
            newThreadAdapter =
                NewThreadAdapter(
                    requireContext(),
                    mApiName,
                    itemList,
                    totalList,
                    bSelectMultiple,
                    bShowEditField
                )
            viewMain?.findViewById<RecyclerView>(R.id.dialog_api_list_recycler_view)?.adapter = newThreadAdapter
            newThreadAdapter.setOnClickListener(this)
            newThreadAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Refreshes whichever adapter initAdapter built and passes it the latest totalList.
     * Exceptions, such as one from an adapter that was never built, are logged and ignored.
     */
    private fun updateAdapter(bMoveToTop: Boolean) {
        try {
            if (mApiName.equals("vehicle/GetRecentVin", ignoreCase = true)) {
                recentVinAdapter.notifyDataSetChanged()
                recentVinAdapter.updateTotalList(totalList)
            } else {
                if (bMoveToTop) {
                    if (selectedItemsList.size > 0) {
                        val listIter: MutableListIterator<CommonItem> = selectedItemsList.listIterator(selectedItemsList.size)
                        while (listIter.hasPrevious()) {
                            val itemsObj: CommonItem = listIter.previous()
                            addSelectedItemToTop(itemsObj)
                        }
                    }
                }
                newThreadAdapter.notifyDataSetChanged()
                newThreadAdapter.updateTotalList(totalList)

            }
        } catch (e: Exception) {
            Log.e("Mahle", "updateAdapter Exception $e")
            e.printStackTrace()
        }
    }

    private fun addSelectedItemToTop(itemsObj: CommonItem) {
        try {
            val itemListTemp = itemList.filter { itemsObj.id == it.id }
            if (itemListTemp.isNotEmpty()) {
                val item = itemListTemp[0]
                itemList.remove(item)
                item.isChecked = true
                itemList.add(0, item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Exact-id linear search. The response handlers pair it with isItemPresent and add a server
     * row only when its id is in neither list. This keeps preselected items from showing twice and
     * stops rows that overlap between pages from repeating.
     */
    private fun isItemSelectedById(
        selectedItemsList: MutableList<CommonItem>,
        idTemp: String
    ): Boolean {
        for (paramsInfoObj: CommonItem in selectedItemsList) {
            if (paramsInfoObj.id == idTemp) {
                return true
            }
        }
        return false
    }

    /**
     * The same exact-id test, run against the rows already shown.
     */
    private fun isItemPresent(itemList: MutableList<CommonItem>, idTemp: String): Boolean {
        for (paramsInfoObj: CommonItem in itemList) {
            if (paramsInfoObj.id == idTemp) {
                return true
            }
        }
        return false
    }


    /**
     * Builds one presenter per list source. Each success callback hides the progress bar and
     * appends to the shown list. The presenters are built again for each new search text, and an
     * answer to a request for an earlier text is dropped.
     */
    private fun initAllApis() {
        // Captured once per build. Paging requests reuse these presenters while the text is
        // unchanged, so their answers pass the check; a search edit rebuilds the presenters with
        // the new text.
        val requestSearchText = mSearchText
        newThreadPresenter =
            NewThreadPresenter(mApiServiceInterface, object : CommonApiListener {
                // Handles the workstream, system selection, common attribute and thread category
                // lists. On a Success status it records the total and appends unseen rows. On a
                // Failure status it shows the server message only when a search is active and this
                // was the first page, so failures with an empty search pass silently. This handler
                // does not update the no-data message.
                override fun success(commonApiResponse: CommonApiResponse?) {
                    if (requestSearchText != mSearchText) return
                    Log.d("Mahle", "initAllApis workstreamList success ")
                    try {
                        showHideProgressBar(false)
                        if (commonApiResponse != null) {
                            val mStatus: String = commonApiResponse.status
                            if (mStatus.equals("Success", ignoreCase = true)) {
                                val workstreamsList: List<CommonItemApi2>? = commonApiResponse.items
                                try {
                                    // total is unwrapped with !!. A missing total throws, the
                                    // exception is caught just below, and the list is then not
                                    // refreshed.
                                    totalList = commonApiResponse.total!!
                                    if (workstreamsList != null) {
                                        for (workstreamObj: CommonItemApi2 in workstreamsList) {
                                            val bSelected =
                                                isItemSelectedById(selectedItemsList, workstreamObj.id)
                                            val bItemPresent =
                                                isItemPresent(itemList, workstreamObj.id)
                                            if (!bSelected && !bItemPresent) {
                                                val itemsObj = CommonItem(workstreamObj.id, workstreamObj.name, "",
                                                    false,0)
                                                itemList.add(itemsObj)
                                            }
                                        }
                                    }
                                    updateAdapter(false)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (mStatus.equals("Failure", ignoreCase = true) && !DeviceUtil.isEmptyString(
                                    mSearchText
                                )
                            ) {
                                if (offset == 0) {
                                    val mResult: String = commonApiResponse.result!!
                                    displayToast(mResult)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // On a network or parsing failure the progress bar is hidden, which also clears
                // the paging guard, and the default connection message is shown because the text
                // passed is empty.
                override fun failure(throwable: Throwable) {
                    Log.e("Mahle", "callCommonApiData failure ")
                    showHideProgressBar(false)
                    displayToast("")
                }
            })
        filterPresenterTag = FilterPresenter(mApiServiceInterface, object : FilterTagListener {
            // Tags keep their editAccess value on the CommonItem, while the other lists pass 0.
            // After either status, the no-data message and the list are refreshed.
            override fun success(tagsListResponse: TagListResponse?) {
                if (requestSearchText != mSearchText) return
                try {
                    showHideProgressBar(false)
                    if (tagsListResponse != null) {
                        val mStatus: String = tagsListResponse.status!!
                        // This status match is case-sensitive, unlike the common list handler's
                        // match.
                        if (mStatus.equals("Success")) {
                            totalList = tagsListResponse.data.total

                            val mCurrentOffSet = offset

                            val tagList: MutableList<Tags>? =
                                tagsListResponse.data.tags

                            if (tagList != null) {
                                if (tagList.size > 0) {
                                    for (tagsObj: Tags in tagList) {
                                        val bSelected =
                                            isItemSelectedById(selectedItemsList, tagsObj.id)
                                        val bItemPresent =
                                            isItemPresent(itemList, tagsObj.id)
                                        if (!bSelected && !bItemPresent) {
                                            val itemsObj =
                                                CommonItem(tagsObj.id, tagsObj.name, "",
                                                    false,tagsObj.editAccess)
                                            itemList.add(itemsObj)
                                        }
                                    }
                                }
                            }
                        } else if (mStatus.equals(
                                "Failure",
                                ignoreCase = true
                            ) && !DeviceUtil.isEmptyString(mSearchText)
                        ) {
                            if (offset == 0) {
                                val mResult: String = tagsListResponse.result!!
                                displayToast(mResult)
                            }
                        }
                    }
                    displayNoData()
                    updateAdapter(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "initAllApis getTagsLists Exception $e")
                }
            }

            override fun failure(throwable: Throwable) {
                Log.e("Mahle", "initAllApis getTagsLists failure ")
                showHideProgressBar(false)
                displayToast("")
            }
        })
        filterPresenterMake = FilterPresenter(mApiServiceInterface, object : FilterMakeListener {
            // Make rows are labelled with genericproductName. Apart from that, the handling
            // matches the tag handler.
            override fun success(productListResponse: ProductMakeResponse?) {
                if (requestSearchText != mSearchText) return
                try {
                    showHideProgressBar(false)
                    if (productListResponse != null) {
                        val mStatus: String = productListResponse.status!!
                        if (mStatus.equals("Success")) {
                            try {
                                totalList = productListResponse.total!!

                                val mCurrentOffSet = offset
                                var tagsList: MutableList<ProductMakeData>? =
                                    productListResponse.data

                                if (tagsList != null) {
                                    if (tagsList.size > 0) {
                                        for (tagsObj in tagsList) {
                                            val bSelected =
                                                isItemSelectedById(selectedItemsList, tagsObj.id)
                                            val bItemPresent =
                                                isItemPresent(itemList, tagsObj.id)
                                            if (!bSelected && !bItemPresent) {
                                                val itemsObj =
                                                    CommonItem(tagsObj.id, tagsObj.genericproductName, "",
                                                        false,0)
                                                itemList.add(itemsObj)
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (mStatus.equals(
                                "Failure",
                                ignoreCase = true
                            ) && !DeviceUtil.isEmptyString(mSearchText)
                        ) {
                            if (offset == 0) {
                                val mResult: String = productListResponse.result!!
                                displayToast(mResult)
                            }
                        }
                    }
                    displayNoData()
                    updateAdapter(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "initAllApis getMakeFilterApi Exception $e")
                }
            }

            override fun failure(throwable: Throwable) {
                Log.e("Mahle", "initAllApis getMakeFilterApi failure ")
                showHideProgressBar(false)
                displayToast("")
            }
        })
        filterPresenterModel = FilterPresenter(mApiServiceInterface, object : FilterModelListener {
            // Besides the rows, the raw model records are kept in modelList for
            // applySelectedItems. A first-page response replaces them and later pages append, so
            // records from an earlier search are not mixed in.
            override fun success(modelsListResponse: ProductModelResponse?) {
                if (requestSearchText != mSearchText) return
                try {
                    showHideProgressBar(false)
                    if (modelsListResponse != null) {
                        val mStatus: String = modelsListResponse.status!!
                        if (mStatus.equals("Success")) {
                            try {
                                totalList = modelsListResponse.total!!

                                if (offset == 0) {
                                    modelList = arrayListOf()
                                }
                                modelList.addAll(modelsListResponse.data)

                                val mCurrentOffSet = offset

                                var tagsList: MutableList<ProductModelData>? =
                                    modelsListResponse.data

                                if (tagsList != null) {
                                    if (tagsList.size > 0) {
                                        for (tagsObj in tagsList) {
                                            val bSelected =
                                                isItemSelectedById(selectedItemsList, tagsObj.uid)
                                            val bItemPresent =
                                                isItemPresent(itemList, tagsObj.uid)
                                            if (!bSelected && !bItemPresent) {
                                                val itemsObj =
                                                    CommonItem(tagsObj.uid, tagsObj.modelName, "",
                                                        false,0)
                                                itemList.add(itemsObj)
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            Log.e("Mahle", "initAllApis modelList " + modelList.size)
                        } else if (mStatus.equals(
                                "Failure",
                                ignoreCase = true
                            ) && !DeviceUtil.isEmptyString(mSearchText)
                        ) {
                            if (offset == 0) {
                                val mResult: String = modelsListResponse.result!!
                                displayToast(mResult)
                            }
                        }
                    }
                    displayNoData()
                    updateAdapter(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "initAllApis getProductModelsByMake Exception $e")
                }
            }

            override fun failure(throwable: Throwable) {
                Log.e("Mahle", "initAllApis getProductModelsByMake failure ")
                showHideProgressBar(false)
                displayToast("")
            }
        })

        filterPresenterAddInfo =
            FilterPresenter(mApiServiceInterface, object : CommonApiListener {
                // Same handling as the common list handler, for the additional info endpoint. It
                // too leaves the no-data message alone.
                override fun success(commonApiResponse: CommonApiResponse?) {
                    if (requestSearchText != mSearchText) return
                    Log.d("Mahle", "initAllApis workstreamList success ")
                    try {
                        showHideProgressBar(false)
                        if (commonApiResponse != null) {
                            val mStatus: String = commonApiResponse.status!!
                            if (mStatus.equals("Success", ignoreCase = true)) {
                                val workstreamsList: List<CommonItemApi2>? =
                                    commonApiResponse.items
                                try {
                                    totalList = commonApiResponse.total!!
                                    if (workstreamsList != null) {
                                        for (workstreamObj: CommonItemApi2 in workstreamsList) {
                                            val bSelected =
                                                isItemSelectedById(selectedItemsList, workstreamObj.id)
                                            val bItemPresent =
                                                isItemPresent(itemList, workstreamObj.id)
                                            if (!bSelected && !bItemPresent) {
                                                val itemsObj = CommonItem(workstreamObj.id, workstreamObj.name, "",
                                                    false,0)
                                                itemList.add(itemsObj)
                                            }
                                        }
                                    }
                                    updateAdapter(false)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (mStatus.equals("Failure", ignoreCase = true) && !DeviceUtil.isEmptyString(
                                    mSearchText
                                )
                            ) {
                                if (offset == 0) {
                                    val mResult: String = commonApiResponse.result!!
                                    displayToast(mResult)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun failure(throwable: Throwable) {
                    Log.e("Mahle", "callCommonApiData failure ")
                    showHideProgressBar(false)
                    displayToast("")
                }
            })

        ntPresentVin = NewThreadPresenter(mApiServiceInterface, object : RecentVinListener {
            // Appends each page's VIN records to recentVinList without any id check.
            // clearDataWhenSearch empties that list on every search edit.
            override fun success(vinListResponse: GetRecentVinResponse?) {
                if (requestSearchText != mSearchText) return
                try {
                    showHideProgressBar(false)
                    if (vinListResponse != null) {
                        val mStatus: String = vinListResponse.status!!
                        if (mStatus.equals("Success", ignoreCase = true)) {
                            try {
                                totalList = vinListResponse.totalCount!!
                                val mCurrentOffSet = offset

                                val tempList = vinListResponse.vinDetails
                                recentVinList.addAll(tempList)

                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("Mahle", "initAllApis getRecentVin Exception1 $e")
                            }
                        } else if (mStatus.equals(
                                "Failure",
                                ignoreCase = true
                            ) && !DeviceUtil.isEmptyString(mSearchText)
                        ) {
                            if (offset == 0) {
                                val mResult: String = vinListResponse.result!!
                                displayToast(mResult)
                            }
                        }
                    }
                    displayNoData()
                    updateAdapter(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "initAllApis getRecentVin Exception2 $e")
                }
            }

            override fun failure(throwable: Throwable) {
                Log.e("Mahle", "callCommonApiData getRecentVin failure ")
                showHideProgressBar(false)
                displayToast("")
            }
        })
        ntPresentErrorCode = NewThreadPresenter(mApiServiceInterface, object : ErrorCodeListener {
            // Error code rows use the code as the name and carry the description as the third
            // CommonItem value, which the adapter can show.
            override fun success(errorCodeResponse: ErrorCodeResponse?) {
                if (requestSearchText != mSearchText) return
                Log.d("Mahle", "initAllApis getErrorCodes success ")
                try {
                    showHideProgressBar(false)
                    if (errorCodeResponse != null) {
                        val mStatus: String = errorCodeResponse.status!!
                        if (mStatus.equals("Success", ignoreCase = true)) {
                            try {
                                totalList = errorCodeResponse.total!!
                                val mCurrentOffSet = offset
                                var errorList: MutableList<ErrorCode>? =
                                    errorCodeResponse.items
                                if (errorList != null) {
                                    if (errorList.size > 0) {
                                        for (errorObj in errorList) {
                                            val bSelected =
                                                isItemSelectedById(selectedItemsList, errorObj.id)
                                            val bItemPresent =
                                                isItemPresent(itemList, errorObj.id)
                                            if (!bSelected && !bItemPresent) {
                                                val itemsObj =
                                                    CommonItem(errorObj.id, errorObj.code, errorObj.desc,
                                                        false,0)
                                                itemList.add(itemsObj)
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("Mahle", "initAllApis getErrorCodes Exception1 $e")
                            }
                        } else if (mStatus.equals(
                                "Failure",
                                ignoreCase = true
                            ) && !DeviceUtil.isEmptyString(mSearchText)
                        ) {
                            if (offset == 0) {
                                displayToast(errorCodeResponse.result!!)
                            }
                        }
                    }
                    Log.d("Mahle", "initAllApis getErrorCodes recentVinList " + recentVinList.size)
                    displayNoData()
                    updateAdapter(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "initAllApis getErrorCodes Exception2 $e")
                }
            }

            override fun failure(throwable: Throwable) {
                Log.e("Mahle", "callCommonApiData getErrorCodes failure ")
                showHideProgressBar(false)
                displayToast("")
            }
        })
    }

    /**
     * Sends the request for the current offset, limit and search text through the presenter that
     * matches mApiName, ignoring case. Requests go out only when dialogType is 1 and the network
     * is connected; when offline, the progress bar is hidden again and no message is shown. Some
     * endpoints take the shared params map and others take separate arguments.
     */
    private fun callCommonApiData(bShowProgress: Boolean) {

        if (bShowProgress) {
            showHideProgressBar(true)
        }
        if (MahleApplication.isNetworkConnected(mContext)) {
            Log.d("Mahle", "callCommonApiData dialogType $dialogType")
            if (dialogType == 1) {
                // Base values for the map-based endpoints. They include a fixed apiKey, which the
                // log lines filter out. hashMapParams is merged after these defaults, so the
                // caller's values win.
                val params: MutableMap<String, String> = HashMap()
                params["apiKey"] = "dG9wZml4MTIz"
                params["userId"] = mUserId
                params["domainId"] = mDomainId
                params["limit"] = limit.toString()
                params["offset"] = offset.toString()
                params["platform"] = "1"
                params["searchKey"] = mSearchText
                if (mApiName.equals("forum/GetworkstreamsList", ignoreCase = true) || mApiName.equals("forum/SystemSelections", ignoreCase = true)|| mApiName.equals("forum/CommonAttributeValues", ignoreCase = true)
                ) {
                    newThreadPresenter?.getCommonApiData(mApiName,mUserId, mDomainId, offset, limit, mSearchText,mInputParam1,1);
                } else if (mApiName.equals("forum/GetThreadCategory", ignoreCase = true)) {
                    params.putAll(hashMapParams)
                    Log.d("Mahle", "callCommonApiData params ${params.filterKeys { it != "apiKey" }}")
                    newThreadPresenter?.getCommonApiData2(params)
                } else if (mApiName.equals("Productmatrix/getproductmakeList", ignoreCase = true)) {
                    params.putAll(hashMapParams)

                    Log.d("Mahle", "callCommonApiData params ${params.filterKeys { it != "apiKey" }}")
                    filterPresenterMake?.getProductMakeListParams(params)
                } else if (mApiName.equals(
                        "productmatrix/getproductmatrixModelsbyMake",
                        ignoreCase = true
                    )
                ) {
                    // The model request adds fixed thread-access fields before merging the caller
                    // parameters, which can still override them.
                    params["access"] = "thread"
                    params["type"] = "1"
                    params["uploadedItems"] = ""
                    params["attachments"] = ""
                    params["uploadedItems"] = ""
                    params.putAll(hashMapParams)
                    Log.d("Mahle", "callCommonApiData params ${params.filterKeys { it != "apiKey" }}")
                    filterPresenterModel?.getProductModelsByMake(params)
                } else if (mApiName.equals("vehicle/GetAdditionalInfo", ignoreCase = true)) {
                    filterPresenterAddInfo?.getAdditionalInfo(
                        mUserId,
                        mDomainId,
                        offset,
                        limit,
                        mSearchText,
                        mInputParam1,
                        mInputParam2,
                        mInputParam3,
                        1
                    );
                } else if (mApiName.equals("resources/gettagslists", ignoreCase = true)) {
                    filterPresenterTag?.getTagsLists(
                        mUserId,
                        mDomainId,
                        mWorkstreamValues,
                        mSearchText,
                        offset,
                        limit,
                        countryId
                    )
                } else if (mApiName.equals("vehicle/GetRecentVin", ignoreCase = true)) {
                    ntPresentVin?.getRecentVin(mApiName,mUserId, mDomainId, offset, limit, mSearchText,1);
                } else if (mApiName.equals("forum/ErrorCodes", ignoreCase = true)) {
                    ntPresentErrorCode?.getErrorCodes(mApiName,
                        mUserId,
                        mDomainId,
                        offset,
                        limit,
                        mSearchText,
                        1)
                }
            }
        } else {
            showHideProgressBar(false)
        }
    }

    /**
     * Saves a new or renamed tag through a presenter built for this call. On a Success status the
     * item joins the selection. An add takes the server dataId as its id and goes to the top of
     * the list; an edit replaces entries with the same id, ignoring case, in both lists. Any other
     * status shows the server result text. A response that is not HTTP-successful only hides the
     * progress bar.
     */
    private fun callSaveTagData(commonItemObj: CommonItem, bAddData: Boolean) {
        showHideProgressBar(true)
        newThreadPresenterSaveTag =
            NewThreadPresenter(mApiServiceInterface, object : CommonListener {
                override fun success(commonResponse: Response<ResponseBody>) {
                    Log.d("Mahle", "callSaveTagData  success ")
                    try {
                        showHideProgressBar(false)
                        if (commonResponse.isSuccessful) {
                            try {
                                val jsonObject = JSONObject(commonResponse.body()!!.string())
                                Log.d("Mahle", "callSaveTagData success response $jsonObject")
                                if (jsonObject.getString("status").equals("Success", ignoreCase = true)) {
                                    val mDataId = jsonObject.getString("dataId")

                                    // Added before its id is set, but it is the same object, so
                                    // the selected entry carries the new id too.
                                    selectedItemsList.add(commonItemObj)
                                    if (bAddData) {
                                        commonItemObj.id = mDataId
                                        itemList.add(0, commonItemObj)
                                    }else{
                                        updateTagName(itemList,commonItemObj)
                                        updateTagName(selectedItemsList,commonItemObj)
                                    }
                                    updateAdapter(false)
                                } else {
                                    val mResult = jsonObject.getString("result")
                                    Toast.makeText(mContext, mResult, Toast.LENGTH_SHORT).show()
                                }
                                MahleApplication.closeProgress()
                            } catch (e: Exception) {
                                Log.e("Mahle", "callSaveTagData Exception $e")
                                MahleApplication.closeProgress()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun failure() {
                    Log.e("Mahle", "callSaveTagData failure ")
                    showHideProgressBar(false)
                    displayToast("")
                }
            })
        // The request is sent only when connected and when the dialog is a tag dialog or uses the
        // tag save endpoint.
        if (MahleApplication.isNetworkConnected(mContext)) {
            Log.d("Mahle", "callSaveTagData dialogType $dialogType")
            if (dialogType == 2 || mActionApiName.equals("parts/SaveprodTags", ignoreCase = true)
            ) {
                newThreadPresenterSaveTag?.saveTagData(mUserId,
                    mDomainId,commonItemObj.id,commonItemObj.name,mWorkstreamValues,"",countryId)
            }
        }
    }
    /**
     * Saves a model and sends mInputParam1 with it. On success it updates the lists as the tag
     * save does, and for a new model also appends the returned records to modelList. It then
     * applies the saved item alone as the selection, which closes the dialog and sends the result
     * to the host.
     */
    private fun callSaveModelData(commonItemObj: CommonItem, bAddData: Boolean) {
        showHideProgressBar(true)
        newThreadPresenterSaveModel = NewThreadPresenter(mApiServiceInterface, object : ModelSaveListener {
                override fun success(response: SaveProductMatrixResponse) {
                    Log.d("Mahle", "callSaveModelData  success ")
                    try {
                        showHideProgressBar(false)
                        try {
                            val mStatus = response.status
                            Log.d("Mahle", "callSaveModelData success mStatus $mStatus")
                            if (mStatus.equals("Success", ignoreCase = true)) {
                                val mDataId = response.modelId
                                Log.d("Mahle", "callSaveModelData success modelId $mDataId")

                                selectedItemsList.add(commonItemObj)
                                if (bAddData) {
                                    commonItemObj.id = mDataId
                                    itemList.add(0, commonItemObj)
                                    modelList.addAll(response.modelDataInfo)
                                }else{
                                    updateTagName(itemList,commonItemObj)
                                    updateTagName(selectedItemsList,commonItemObj)
                                }
                                updateAdapter(false)
                                val items = arrayListOf<CommonItem>()
                                items.add(commonItemObj)
                                // For modelItems this looks up the item id in modelList, so the
                                // returned records must be appended before this call.
                                applySelectedItems(true, items)
                            } else {
                                val mResult = response.result
                                Toast.makeText(mContext, mResult, Toast.LENGTH_SHORT).show()
                            }
                            MahleApplication.closeProgress()
                        } catch (e: Exception) {
                            Log.e("Mahle", "callSaveModelData Exception $e")
                            MahleApplication.closeProgress()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun failure(throwable: Throwable) {
                    Log.e("Mahle", "callSaveModelData failure ")
                    showHideProgressBar(false)
                    displayToast("")
                }
            })
        if (MahleApplication.isNetworkConnected(mContext)) {
            Log.d("Mahle", "callSaveTagData dialogType $dialogType")
            if (mActionApiName.equals("productmatrix/SaveproductMatrix", ignoreCase = true)) {
                newThreadPresenterSaveModel?.saveModelData(mUserId,
                    mDomainId,commonItemObj.id,commonItemObj.name,mInputParam1)
            }
        }
    }

    /**
     * Saves an error code with its description taken from commonParam. Status and list handling
     * match callSaveTagData.
     */
    private fun callSaveErrorCode(commonItemObj: CommonItem, bAddData: Boolean) {
        showHideProgressBar(true)
        ntPresentSaveErrorCode = NewThreadPresenter(mApiServiceInterface, object : CommonListener {
            override fun success(commonResponse: Response<ResponseBody>) {
                Log.d("Mahle", "callSaveErrorCode  success ")
                try {
                    showHideProgressBar(false)
                    if (commonResponse.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(commonResponse.body()!!.string())
                            Log.d("Mahle", "callSaveErrorCode success response $jsonObject")
                            if (jsonObject.getString("status").equals("Success", ignoreCase = true)) {
                                val mDataId = jsonObject.getString("dataId")

                                selectedItemsList.add(commonItemObj)
                                if (bAddData) {
                                    commonItemObj.id = mDataId
                                    itemList.add(0, commonItemObj)
                                }else{
                                    updateTagName(itemList,commonItemObj)
                                    updateTagName(selectedItemsList,commonItemObj)
                                }
                                updateAdapter(false)
                            } else {
                                val mResult = jsonObject.getString("result")
                                Toast.makeText(mContext, mResult, Toast.LENGTH_SHORT).show()
                            }
                            MahleApplication.closeProgress()
                        } catch (e: Exception) {
                            Log.e("Mahle", "callSaveErrorCode Exception $e")
                            MahleApplication.closeProgress()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun failure() {
                Log.e("Mahle", "callSaveErrorCode failure ")
                showHideProgressBar(false)
                displayToast("")
            }
        })
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (mActionApiName.equals("parts/saveErrorCode", ignoreCase = true)
            ) {
                ntPresentSaveErrorCode?.saveErrorCode(mUserId, mDomainId, commonItemObj.id,
                    commonItemObj.name, commonItemObj.commonParam)
            }
        }
    }




    private fun saveTagsApi(tagsObj: CommonItem, bAddTag: Boolean) {
        showHideProgressBar(true)
        MahleApplication.showProgress(context)
        val call: Call<ResponseBody> = mApiServiceInterface.saveProdTags("dG9wZml4MTIz",
            mUserId, mDomainId, tagsObj.id, tagsObj.name,mWorkstreamValues,"",countryId)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.isSuccessful) {
                    try {
                        val jsonObject = JSONObject(response.body()!!.string())
                        Log.d("Mahle", "saveTagsApi success response $jsonObject")
                        if (jsonObject.getString("status").equals("Success", ignoreCase = true)) {
                            val mDataId = jsonObject.getString("dataId")

                            selectedItemsList.add(tagsObj)
                            if (bAddTag) {
                                tagsObj.id = mDataId
                                itemList.add(0, tagsObj)
                            }else{
                                updateTagName(itemList,tagsObj)
                                updateTagName(selectedItemsList,tagsObj)
                            }
                            updateAdapter(false)
                        } else {
                            val mResult = jsonObject.getString("result")
                            Toast.makeText(mContext, mResult, Toast.LENGTH_SHORT).show()
                        }
                        MahleApplication.closeProgress()
                    } catch (e: Exception) {
                        Log.e("Mahle", "saveTagsApi Exception $e")
                        MahleApplication.closeProgress()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                MahleApplication.closeProgress()
            }
        })
    }

    /**
     * Replaces every entry whose id equals the edited item's id, ignoring case, with the edited
     * object itself. Nothing is added when no entry matches.
     */
    private fun updateTagName(tagList: MutableList<CommonItem>, tagsObj: CommonItem) {
        try {
            for (i in 0 until tagList.size) {
                if (tagList[i].id.equals(tagsObj.id, ignoreCase = true)) {
                    tagList[i] = tagsObj
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateTagName Exception $e")
        }
    }

    /**
     * Hiding the bar also clears bPageLoading, so each list handler that hides it allows paging
     * again.
     */
    private fun showHideProgressBar(bShow: Boolean) {
        try {
            if (bShow) {
                viewMain?.findViewById<ProgressBar?>(R.id.dialog_api_list_Progress_Bar)?.visibility = View.VISIBLE
            } else {
                bPageLoading = false
                viewMain?.findViewById<ProgressBar?>(R.id.dialog_api_list_Progress_Bar)?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the empty message only for a first page whose reported total is 0. A later page, or a
     * total above 0, hides it.
     */
    private fun displayNoData() {
        try {
            if (totalList == 0 && offset == 0) {
                viewMain?.findViewById<MyTextView_Roboto_Regular?>(R.id.dialog_api_list_tv_no_data)?.visibility = View.VISIBLE
            } else {
                viewMain?.findViewById<MyTextView_Roboto_Regular?>(R.id.dialog_api_list_tv_no_data)?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty message falls back to the connection warning. The failure handlers pass empty text
     * to get that warning.
     */
    private fun displayToast(mAlertMessage: String) {
        try {
            var mAlert = "Server not responding, please check your Internet connection."
            if (mAlertMessage.isNotEmpty()) {
                mAlert = mAlertMessage
            }
            Toast.makeText(mContext, mAlert, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Toggles the check mark on the itemList row with the clicked id. Unchecking also removes the
     * first selected entry with that id. Checking adds nothing to selectedItemsList, because apply
     * rebuilds the selection from the check marks. With multiple selection the list is only
     * redrawn; otherwise the clicked item alone is applied and the dialog closes. If no row has
     * the id, the indexing throws and the exception is logged.
     */
    override fun onItemClick(position: Int, itemsObj: CommonItem, bCheck: Boolean) {
        try {
            val item = itemList.filter { itemsObj.id == it.id }[0]
            item.isChecked = !item.isChecked
            if (!item.isChecked) {
                try {
                    if (selectedItemsList.size > 0) {
                        val itemListTemp = selectedItemsList.filter { itemsObj.id == it.id }
                        selectedItemsList.remove(itemListTemp[0])
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "onItemClick selectedItemsList Exception $e")
                }
            }

            if (bSelectMultiple) {
                updateAdapter(false)
            } else {
                val items = arrayListOf<CommonItem>()
                items.add(itemsObj)
                applySelectedItems(true, items)
            }
        } catch (e: Exception) {
            Log.e("Mahle", "onItemClick Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Switches the add row into edit mode for the given item. Its name fills the field, the icon
     * becomes a tick, and itemEdit holds the item so that the add button saves a rename. A null
     * item throws at !! and is logged.
     */
    override fun onItemEdit(position: Int, itemsObj: CommonItem?) {
        try {
            itemEdit = itemsObj!!
            viewMain?.findViewById<EditText_Roboto_Regular?>(R.id.dialog_api_list_et_editName)?.setText(itemsObj.name)
            viewMain?.findViewById<MyTextView_Roboto_Regular?>(R.id.dialog_api_list_tv_add)?.visibility = View.GONE
            viewMain?.findViewById<RelativeLayout?>(R.id.dialog_api_list_rl_editField)?.visibility = View.VISIBLE
            viewMain?.findViewById<ImageView?>(R.id.dialog_api_list_iv_add)?.setImageResource(R.drawable.ic_tick_blue_svg)
            focusTagField()
        } catch (e: Exception) {
            Log.e("Mahle", "onItemClick Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Returns the tapped VIN through applyRecentVin, which also closes the dialog.
     */
    override fun onRecentVinClick(position: Int, vinDetailObj: VinDetail) {
        try {
            Log.d("Mahle","onRecentVinClick vinDetailObj ${vinDetailObj.vinNo}")
            applyRecentVin(vinDetailObj)
            dismiss()
        } catch (e: Exception) {
            Log.e("Mahle", "onRecentVinClick Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Hides the search cursor when the keyboard closes. The touch, click and editor listeners show
     * it again.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        if (!bVisible){
            try {
                viewMain?.findViewById<EditText_Roboto_Regular?>(R.id.dialog_api_list_et_search)
                    ?.setCursorVisible(false)
            } catch (e: Exception) {
                Log.e("Mahle", "onVisibilityChanged Exception $e")
            }
        }
    }

    /**
     * Callbacks for a host activity, used when bActivity is true. They deliver the checked item
     * list, the full model record for modelItems, or a VIN record for vinNo, each together with
     * the field name and nameObj.
     */
    interface DialogActivityListener {
        fun onDialogItemSelect(itemList:ArrayList<CommonItem>, mFieldName: String,mNameObj: Name?)
        fun onDialogModelSelect(modelData: ProductModelData, mFieldName: String,mNameObj: Name?)
        fun onDialogVinSelect(vinDetail: VinDetail, mFieldName: String,mNameObj: Name?)
    }


}
