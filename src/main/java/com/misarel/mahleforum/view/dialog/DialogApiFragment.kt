/*
 * Shows a bottom sheet list that lets the user pick one item and hands that item back to the host.
 * For types 2, 3 and 4 it filters a list passed in through the arguments on the device. Types 1, 5
 * and 6 fetch pages from the server, while typing waits for a short pause and scrolling to the end
 * loads more. Server results are written into commonApiList and shown through CommonListAdapter. A
 * tapped item goes to an activity through OnDialogApiListener or to a fragment through a fragment
 * result, depending on bActivity.
 */
package com.misarel.mahleforum.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.CommonApiResponse
import com.misarel.mahleforum.model.response.common.CommonItem
import com.misarel.mahleforum.model.response.login.DealerEmployeeInfoResponse
import com.misarel.mahleforum.model.response.login.Designation
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.CommonApiPresenter
import com.misarel.mahleforum.presenter.listener.CommonApiListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter.CommonListAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DialogApiFragment : BottomSheetDialogFragment(), CommonListAdapter.OnItemSelectListener {

    /**
     * Set in onAttach when the host activity implements the interface, or through the setter; it
     * stays null if the cast fails.
     */
    private var onDialogApiListener: OnDialogApiListener? = null

    /**
     * Picks the delivery route in onItemSelect: true calls onDialogItemSelect, false posts a
     * fragment result.
     */
    var bActivity: Boolean = false
    private lateinit var mUserId: String
    private lateinit var mDomainId: String
    var mWorkstreamId: String = ""

    private var commonApiPresenter: CommonApiPresenter? = null
    /**
     * The list the adapter shows. Every first page or new local search replaces it with a new
     * ArrayList, so the adapter must be rebuilt through initAdapter each time.
     */
    private var commonApiList: ArrayList<CommonItem> = ArrayList()
    /**
     * The caller's items from the arguments. Only types 2, 3 and 4 read it, as the source list for
     * local filtering.
     */
    private var commonApiListReceived: ArrayList<CommonItem> = ArrayList()
    internal lateinit var mContext: Context
    private var viewMain: View? = null
    var commonListAdapter: CommonListAdapter? = null
    /**
     * These three scroll metrics are overwritten on every onScrolled call and only feed the
     * end-of-list check there.
     */
    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0

    internal var countryId: String = ""
    /**
     * Cleared once a page request is sent and set again by the next scroll-state change, so one
     * scroll gesture asks for at most one page.
     */
    private var userScrolled = true
    /**
     * Page size sent to the server and added to offset for each further page.
     */
    private var limit = 20

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    /**
     * Index of the first item of the next server page; a new search text resets it to 0, and 0
     * means replace the list rather than append.
     */
    var offset: Int = 0
    /**
     * Item count the server reports for the whole query; paging stops once the shown rows or
     * offset + limit reach it.
     */
    private var totalList: Int = 0
    var mSearchText: String = ""

    /**
     * 1 is kaizen category, 2 role, 3 branch, 4 language, 5 user name, 6 designation, going by the
     * title strings; 1, 5 and 6 load from the server.
     */
    var dialogType = 1

    internal var handler = Handler()
    /**
     * Time of the most recent search edit in milliseconds, read by input_finish_checker to tell
     * whether typing has paused.
     */
    internal var last_text_edit: Long = 0
    internal var delay: Long = 1000 //milliseconds

    var screenHeight: Int = 2000 // default

    /**
     * Opaque values from newInstance that are only forwarded as the first arguments of
     * getDealerEmployeeInfo for types 5 and 6.
     */
    var mInputParam1: String = ""
    var mInputParam2: String = ""
    var mInputParam3: String = ""
    var mInputParam4: String = ""
    var mInputParam5: String = ""


    /**
     * Copies the launch arguments into fields. Each !! throws if a key is missing, but newInstance
     * always writes every key with a non-null value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

        if (arguments != null) {
            bActivity = requireArguments().getBoolean(KEY_IS_ACTIVITY)
            mWorkstreamId = requireArguments().getString(EXTRA_WORKSTREAM_ID)!!
            dialogType = requireArguments().getInt(KEY_DIALOG_TYPE)

             commonApiListReceived =
                 this.requireArguments().getParcelableArrayList(KEY_DIALOG_ITEM)!!

            mInputParam1 = requireArguments().getString(INPUT_PARAM_1)!!
            mInputParam2 = requireArguments().getString(INPUT_PARAM_2)!!
            mInputParam3 = requireArguments().getString(INPUT_PARAM_3)!!
            mInputParam4 = requireArguments().getString(INPUT_PARAM_4)!!
            mInputParam5 = requireArguments().getString(INPUT_PARAM_5)!!

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        ((activity?.application) as MahleApplication).component.inject(this@DialogApiFragment)

        // Assumes the host is a FragmentActivity; network checks and toasts use this context.
        mContext = activity as FragmentActivity

        // User id, domain id and country id come from shared preferences with "" as the default
        // and are sent with the kaizen category request.
        mUserId =
            (UniversalPreferences.getInstance().get("_SharedUserId", "")) as String
        mDomainId =
            (UniversalPreferences.getInstance().get("_SharedPref_domainId", "")) as String

        countryId =
            (UniversalPreferences.getInstance().get("SharedPref_CountryId", "")) as String

        val view: View = inflater.inflate(R.layout.dialog_api_list, container, false)
        viewMain = view

        // initViews may already start a request, and listeners are attached only after it, so the
        // first load never comes from the search watcher.
        initViews(view)
        listeners(view)

        return view
    }


    override fun onStart() {
        super.onStart()
        // Expands the sheet fully on every start and skips the collapsed state, so one drag down
        // hides it.
        val bottomSheetDialog = (requireView().parent as View).let { BottomSheetBehavior.from(it) }
        bottomSheetDialog.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.skipCollapsed = true
        bottomSheetDialog.isHideable = true
    }

    /**
     * An activity that does not implement OnDialogApiListener makes the cast throw; the exception
     * is only logged, and the listener stays null.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            onDialogApiListener = activity as OnDialogApiListener?
        } catch (e: ClassCastException) {
            Log.e("Mahle", "onAttach ClassCastException " + e)
        }
    }

    private fun initViews(view: View) {

        view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_tvTitle).text =
            resources.getString(R.string.select_kaizen_category)
        // The footer is never used here, so it is hidden for every dialog type.
        view.findViewById<LinearLayout>(R.id.dialog_api_llFooter).visibility = View.GONE

        // setup adapter with list view
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.dialog_api_rv).layoutManager = layoutManager

        // The adapter is bound before any data arrives, so the notify calls that follow land on a
        // bound adapter.
        initAdapter()

        // Any type outside 1 to 6 keeps an empty title.
        var title = ""
        if (dialogType == 1) {
            title = resources.getString(R.string.select_kaizen_category)

        } else if (dialogType == 2) {
            title = resources.getString(R.string.select_role)

        } else if (dialogType == 3) {
            title = resources.getString(R.string.select_branch)

        } else if (dialogType == 4) {
            title = resources.getString(R.string.select_language)

        } else if (dialogType == 5) {
            title = resources.getString(R.string.select_user_name)
        } else if (dialogType == 6) {
            title = resources.getString(R.string.select_designation)
        }

        view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_tvTitle).text = title

        // Types 2, 3 and 4 show the passed list at once; the other types create the presenter
        // callbacks and load page 0 with the progress bar shown.
        if (dialogType != 1 && dialogType != 5 && dialogType != 6) {
            commonApiList.addAll(commonApiListReceived)
            updateAdapter()
        } else {
            initAllApis()
            callCommonApiData(true)
        }
    }

    private fun listeners(view: View) {

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    // A changed text always starts over from the first page.
                    offset = 0
                    mSearchText = s.toString()
                    last_text_edit = System.currentTimeMillis()
                    if (dialogType != 1 && dialogType != 5 && dialogType != 6) {

                        // Local types rebuild from the full source list on every keystroke, using
                        // a fresh list and adapter so no earlier matches remain.
                        commonApiList = ArrayList()
                        initAdapter()
                        commonListAdapter?.notifyDataSetChanged()

                        checkLocalSearch()

                    } else {
                        // Each keystroke posts one more check; only the one posted after the last
                        // keystroke finds that the pause has lasted long enough.
                        handler.postDelayed(input_finish_checker, delay)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch).setOnClickListener {
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch).isCursorVisible = true
        }

        // Returns false so the EditText still handles the touch itself after the cursor is turned
        // on.
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch).setOnTouchListener { v, event ->
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch).isCursorVisible = true
            false
        }

        view.findViewById<RecyclerView>(R.id.dialog_api_rv)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any scroll-state change, such as a drag start or a settle, allows the next
                    // page request.
                    userScrolled = true
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    visibleItemCount = recyclerView.childCount
                    // The item count comes from the adapter through the layout manager, and
                    // childCount is the number of rows currently on screen.
                    totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                    firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    val currentFirstVisible = firstVisibleItem
                    val currentVisibleItem = visibleItemCount

                    // With fewer rows than one page, everything has already loaded, so paging
                    // stays off.
                    if (totalItemCount >= limit) {
                        // With limit 20 and totalList 45, after page 0 the rows 10 to 19 on screen
                        // give 10 + 10 == 20 < 45, so offset becomes 20 and the next page is
                        // requested.
                        if (userScrolled && (visibleItemCount + firstVisibleItem == totalItemCount)
                            && totalItemCount < totalList) {
                            userScrolled = false
                            offset += limit
                            checkApiData(false)
                        } else if (userScrolled && (visibleItemCount + firstVisibleItem >= totalItemCount)
                            && offset + limit < totalList) {
                            userScrolled = false
                            offset += limit
                            checkApiData(false)
                        }
                    }
                }
            })


    }

    fun getLimit(): Int {
        return limit
    }

    /**
     * A new value applies only to requests made later and does not refetch rows already shown.
     */
    fun setLimit(limit: Int) {
        this.limit = limit
    }

    /**
     * Passes totalList as it is now; updateAdapter pushes later totals through updateTotalList.
     */
    private fun initAdapter() {
        commonListAdapter =
            CommonListAdapter(requireContext(), dialogType, commonApiList, totalList)
        viewMain?.findViewById<RecyclerView>(R.id.dialog_api_rv)?.adapter = commonListAdapter
        // The dialog itself receives taps, so onItemSelect handles every selection.
        commonListAdapter!!.setOnItemSelectListener(this)
    }

    /**
     * Appends to commonApiList, which the caller has just emptied. An empty search restores every
     * item; otherwise the match is a case-insensitive substring, so "del" keeps "Delhi". Matches
     * are copied with only id and name, and the other CommonItem fields are reset.
     */
    private fun checkLocalSearch() {
        if (mSearchText.length == 0) {
            commonApiList.addAll(commonApiListReceived)
        } else {
            for (childRow in commonApiListReceived) {
                val name = childRow.name
                if (name.contains(mSearchText, ignoreCase = true)) {
                    commonApiList.add(CommonItem(childRow.id, childRow.name, "", false, 0))
                }
            }
        }
        updateAdapter()
    }

    private fun updateAdapter() {
        commonListAdapter?.notifyDataSetChanged()
        commonListAdapter?.updateTotalList(totalList)
    }

    /**
     * Types 2, 3 and 4 page nothing, so scrolling and the typing pause do nothing for them.
     */
    private fun checkApiData(bShowProgress: Boolean) {
        if (dialogType == 1 || dialogType == 5 || dialogType == 6) {
            callCommonApiData(bShowProgress)
        }
    }

    /**
     * Builds the presenter whose callbacks handle kaizen category responses; type 1 is the only
     * type that calls it.
     */
    private fun initAllApis() {
        commonApiPresenter = CommonApiPresenter(
            mApiServiceInterface,
            object : CommonApiListener {
                override fun success(commonApiResponse: CommonApiResponse?) {
                    try {
                        showHideProgressBar(false)
                        if (commonApiResponse != null) {

                            val status = commonApiResponse.status
                            // The status is compared without case. A missing total makes !! throw,
                            // the exception is caught, and the page is dropped with no change to
                            // the list.
                            if (status.equals("Success", ignoreCase = true)) {
                                val items = commonApiResponse.items
                                try {
                                    totalList = commonApiResponse.total!!.toInt()
                                    // The first page replaces the list and adapter; later pages
                                    // append to the list already shown.
                                    if (offset == 0) {
                                        commonApiList = ArrayList()
                                        initAdapter()
                                    }
                                    if (items != null) {
                                        for (apiResult in items) {
                                            commonApiList.add(
                                                CommonItem(
                                                    apiResult.id,
                                                    apiResult.name,
                                                    "",
                                                    false,
                                                    0
                                                )
                                            )
                                        }
                                    }
                                    updateAdapter()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (status.equals("Failure", ignoreCase = true)) {
                                // A failure status shows its message only for a search on the
                                // first page; a failure without search text, or while paging, is
                                // silent.
                                if (!DeviceUtil.isEmptyString(mSearchText)) {
                                    if (offset == 0) {
                                        val result = commonApiResponse.result
                                        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A network or parse failure only hides the progress bar, so the list keeps
                // whatever it showed before.
                override fun failure(throwable: Throwable) {
                    showHideProgressBar(false)
                }
            })

    }

    private fun callCommonApiData(bShowProgress: Boolean) {

        // The progress bar appears only when a request will really be sent; with no connection,
        // nothing is sent and no error is shown.
        if (bShowProgress && MahleApplication.isNetworkConnected(mContext)) showHideProgressBar(true)

        if (MahleApplication.isNetworkConnected(mContext)) {
            Log.d("Mahle", "callCommonApiData dialogType $dialogType")
            if (dialogType == 1) { // kaizen
                commonApiPresenter?.getKaizenCategory(
                    mUserId,
                    mDomainId,
                    offset,
                    limit,
                    mSearchText,
                    countryId
                )
            } else if (dialogType == 5 || dialogType == 6) { // user , designation
                // Type 5 sends 2 in this position and type 6 sends 1.
                var unlockedUserStatus = 2
                if (dialogType == 6) {
                    unlockedUserStatus = 1
                }

                val call : Call<DealerEmployeeInfoResponse>
                // The two calls differ only in the last argument: users pass mInputParam5 and
                // designations pass "".
                if (dialogType == 5) {
                    call = mApiServiceInterface.getDealerEmployeeInfo(
                        "dG9wZml4MTIz",
                        mInputParam1,
                        mInputParam2,
                        mInputParam3,
                        mInputParam4,
                        offset,
                        limit,
                        mSearchText,
                        unlockedUserStatus,
                        mInputParam5
                    )

                } else {
                    call = mApiServiceInterface.getDealerEmployeeInfo(
                        "dG9wZml4MTIz",
                        mInputParam1,
                        mInputParam2,
                        mInputParam3,
                        mInputParam4,
                        offset,
                        limit,
                        mSearchText,
                        unlockedUserStatus,
                        ""
                    )
                }

                call.enqueue(object : Callback<DealerEmployeeInfoResponse> {
                    override fun onResponse(
                        call: Call<DealerEmployeeInfoResponse>,
                        response: Response<DealerEmployeeInfoResponse>
                    ) {
                        try {
                            Log.e("Mahle", "getDealerEmployeeInfo onResponse ")
                            showHideProgressBar(false)
                            if (response.isSuccessful) {
                                // A successful HTTP reply with an empty body makes !! throw, the
                                // catch below logs it, and the list stays unchanged.
                                val responseParsed = response.body()!!
                                val status = responseParsed.status
                                if (status.equals("Success", ignoreCase = true)) {
                                    totalList = responseParsed.total!!.toInt()

                                    if (offset == 0) {
                                        commonApiList = ArrayList()
                                        initAdapter()
                                    }

                                    if (dialogType == 5) { // user list
                                        val users =
                                            responseParsed.dealerEmployees
                                        if (users != null) {
                                            for (child in users) {
                                                // Users already in the list are skipped by
                                                // employeeId, so overlapping pages add no duplicate
                                                // rows.
                                                if (!isItemPresent(commonApiList, child.employeeId)) {
                                                    commonApiList.add(
                                                        CommonItem(
                                                            child.employeeId,
                                                            child.name,
                                                            "",
                                                            false,
                                                            0
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    } else if (dialogType == 6) { // designation list
                                        val designationList: List<Designation>? =
                                            responseParsed.designation
                                        if (designationList != null) {
                                            for (designation in designationList) {
                                                // Designations have no id and are stored with an
                                                // empty one, so duplicates are judged by name across
                                                // every page.
                                                if (commonApiList.none { it.name == designation.name }) {
                                                    commonApiList.add(
                                                        CommonItem(
                                                            "",
                                                            designation.name,
                                                            "",
                                                            false,
                                                            0
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                        // When the server reports no designations, an empty item
                                        // is sent as a fragment result so the caller can fill its
                                        // field itself, and the sheet stays open.
                                        if (totalList == 0) {
                                            // auto fill data
                                            updateSelectedData(CommonItem("", "", "", false, 0))
                                        }
                                    }
                                    updateAdapter()
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("Mahle", "getDealerEmployeeInfo Exception $e")
                            e.printStackTrace()
                        }
                    }

                    // Transport failures are logged and hide the spinner; offset has already
                    // advanced, so that page is not retried on its own.
                    override fun onFailure(call: Call<DealerEmployeeInfoResponse>, t: Throwable) {
                        Log.e("Mahle", "getDealerEmployeeInfo onFailure ${t.message}")
                        showHideProgressBar(false)
                        t.printStackTrace()
                    }
                })
            }
        }
    }

    /**
     * Linear scan by id, so each check costs the current list size and a full page of new users
     * costs that many times over.
     */
    private fun isItemPresent(itemsList: List<CommonItem>, idTemp: String): Boolean {
        for (child in itemsList) {
            if (child.id == idTemp) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing if no view has been created yet; a layout without the progress bar id is also
     * tolerated through the nullable cast.
     */
    private fun showHideProgressBar(bShow: Boolean) {
        try {
            if (bShow) {
                if (viewMain != null) {
                    (viewMain!!.findViewById<View>(R.id.dialog_api_Progress_Bar) as ProgressBar?)?.visibility =
                        View.VISIBLE
                }
            } else {
                if (viewMain != null) {
                    (viewMain!!.findViewById<View>(R.id.dialog_api_Progress_Bar) as ProgressBar?)?.visibility =
                        View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The item is delivered first and the sheet is dismissed after it. With bActivity set and no
     * listener, the tap only closes the sheet.
     */
    override fun onItemSelect(position: Int, commonItemObj: CommonItem) {

        try {
            if (bActivity) {  // Activity call
                onDialogApiListener?.onDialogItemSelect(commonItemObj)
            } else {  // Fragment call
                updateSelectedData(commonItemObj)
            }
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getOnDialogApiListener(): OnDialogApiListener? {
        return onDialogApiListener
    }

    /**
     * Lets a host that is not the attached activity receive selections; onAttach overwrites this
     * value when it runs later.
     */
    fun setOnDialogApiListener(onDialogApiListener: OnDialogApiListener?) {
        this.onDialogApiListener = onDialogApiListener
    }

    fun getCommonApiPresenter(): CommonApiPresenter? {
        return commonApiPresenter
    }

    /**
     * For types 1, 5 and 6 initViews replaces whatever was set here with its own presenter.
     */
    fun setCommonApiPresenter(commonApiPresenter: CommonApiPresenter?) {
        this.commonApiPresenter = commonApiPresenter
    }

    interface OnDialogApiListener {
        fun onDialogItemSelect(commonItemObj: CommonItem)
    }

    // runs the search only once typing has paused for the full delay
    private val input_finish_checker: Runnable = Runnable {

        try {
            // The check runs after a one second delay with 100 ms of slack. Keystrokes at 0 and
            // 500 ms: the check from the first runs at 1000, which is not past 500 + 900, so it is
            // skipped; the check from the second runs at 1500 and fires.
            if (System.currentTimeMillis() > last_text_edit + delay - 100) {
                checkApiData(true)
            }
        } catch (e: Exception) {
            // Any error in the search hides the progress bar so the spinner does not stay visible.
            showHideProgressBar(false)
        }
    }

    /**
     * The result holds the item, the dialog type and the server total. It goes to the parent
     * fragment manager under "KEY_DIALOG", so the receiving listener must be registered there with
     * that same key.
     */
    private fun updateSelectedData(commonItemObj: CommonItem) {
        val bundle = Bundle()
        bundle.putParcelable(KEY_DIALOG_ITEM, commonItemObj)
        bundle.putInt(KEY_DIALOG_TYPE, dialogType)
        bundle.putInt(KEY_TOTAL_COUNT, totalList)

        parentFragmentManager.setFragmentResult(KEY_DIALOG, bundle)
    }

    companion object {

        private const val KEY_IS_ACTIVITY = "KEY_IS_ACTIVITY"
        private const val KEY_DIALOG_ITEM = "KEY_DIALOG_ITEM"
        private const val KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE"
        private const val KEY_TOTAL_COUNT = "KEY_TOTAL_COUNT"
        private const val KEY_DIALOG = "KEY_DIALOG"
        private const val EXTRA_WORKSTREAM_ID = "EXTRA_WORKSTREAM_ID"
        private const val INPUT_PARAM_1 = "inputParam1"
        private const val INPUT_PARAM_2 = "inputParam2"
        private const val INPUT_PARAM_3 = "inputParam3"
        private const val INPUT_PARAM_4 = "inputParam4"
        private const val INPUT_PARAM_5 = "inputParam5"

        /**
         * This is the only place that fills every argument key onCreate reads. The list is stored
         * even for server types, which ignore it, and the five parameters are passed on untouched
         * for types 5 and 6.
         */
        @JvmStatic
        fun newInstance(
            bActivity: Boolean,
            dialogType: Int,
            mWorkstreamId: String,
            commonItemList: ArrayList<CommonItem>,
            mInputParam1: String,
            mInputParam2: String,
            mInputParam3: String,
            mInputParam4: String,
            mInputParam5: String
        ): DialogApiFragment {
            return DialogApiFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_ACTIVITY, bActivity)
                    putInt(KEY_DIALOG_TYPE, dialogType)
                    putString(EXTRA_WORKSTREAM_ID, mWorkstreamId)
                    putParcelableArrayList(KEY_DIALOG_ITEM, commonItemList)
                    putString(INPUT_PARAM_1, mInputParam1)
                    putString(INPUT_PARAM_2, mInputParam2)
                    putString(INPUT_PARAM_3, mInputParam3)
                    putString(INPUT_PARAM_4, mInputParam4)
                    putString(INPUT_PARAM_5, mInputParam5)
                }
            }
        }
    }
}
