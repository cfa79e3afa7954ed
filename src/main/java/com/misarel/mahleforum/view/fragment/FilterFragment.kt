/*
 * Shows a bottom sheet listing filter widgets loaded from the server, lets the user pick values
 * for each, and returns the combined selection to the fragment that opened it. onCreate reads the
 * filter type, search settings and workstream from the arguments. onCreateView then injects the
 * API service and starts the asynchronous widget load, and saved choices are restored into the
 * loaded widgets from DeviceUtil. Tapping a regular widget opens Filter2Fragment, whose result
 * replaces that row through a fragment-result listener; the start ("7") and end ("8") date widgets
 * are filled through datePickerListener and the end-date helpers. Apply and Clear serialize or
 * reset the selections, store them with a count, publish them under EXTRA_FILTER_APPLY_THREAD, and
 * trigger the refresh for the current filter type.
 */
package com.misarel.mahleforum.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.filter.FilterWidgets
import com.misarel.mahleforum.model.response.filter.FilterWidgetsResponse
import com.misarel.mahleforum.model.response.filter.ItemsArray
import com.misarel.mahleforum.model.response.filter.ModelItem
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter.FilterWidgetAdapter
import com.misarel.mahleforum.view.fragment2.EnhancedSearchFragment
import com.misarel.mahleforum.view.fragment2.KnowledgeArticleFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the adapter's remove and click callbacks, so each row reports its position and widget
 * back to this sheet.
 */
class FilterFragment : BottomSheetDialogFragment(),
    FilterWidgetAdapter.OnRemoveListener,
    FilterWidgetAdapter.OnClickListener {

    /**
     * The argument keys are instance fields. newInstance reads them from the fresh instance it
     * builds, and onCreate reads the same values, so renaming one changes both sides together.
     */
    var mFilterTypeKey = "filterType"
    var enhancedSearchTypeKey = "enhancedSearchTypeKey"
    var searchTextKey = "searchTextKey"

    /**
     * Filled by the application component in onCreateView. It must be injected before initViews,
     * because initViews calls getFilterWidget, which uses it.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    internal lateinit var mContext: Context

    /**
     * Passed unchanged to every Filter2Fragment opened from onItemClick.
     */
    private var mWorkstream: WorkstreamDatum? = null

    lateinit var filterListAdapter: FilterWidgetAdapter
    private lateinit var mUserId: String
    private lateinit var mDomainId: String

    private var viewMain: View? = null

    /**
     * Dates picked in this sheet. Null means nothing was picked here; checkStartDate and
     * autoSelectEndDate then fall back to the widgets' own selections.
     */
    var calendarStartSelect: Calendar? = null
    var calendarEndSelect: Calendar? = null

    /**
     * The widget currently being edited, set by onItemClick for date widgets and by the
     * Filter2Fragment result listener. datePickerListener reads its id to tell a start date from
     * an end date.
     */
    private var filterWidgetsSelected: FilterWidgets? = null

    /**
     * Replaced once in initViews and then handed to the adapter. After that only its contents
     * change, so the adapter and this fragment always share the same rows.
     */
    private var filterWidgetsList = ArrayList<FilterWidgets>()

    var screenHeight = 2000

    companion object {
        /**
         * Kept in the companion so the static getOptionFilter can read the type. onCreate
         * overwrites them for each new sheet, so the most recently created sheet's values are the
         * ones used.
         */
        private var mFilterType = 0
        private var mEnhancedSearchType = 0
        private var mSearchText = ""

        private var filterWidgetsListBg = ArrayList<FilterWidgets>()

        @JvmStatic
        fun newInstance(
            mWorkstream: WorkstreamDatum?,
            filterType: Int, mEnhancedSearchType: Int, mSearchText: String
        ): FilterFragment {
            // Packs the workstream and settings into the arguments so they survive fragment
            // re-creation; onCreate unpacks them with the same keys.
            val frag = FilterFragment()
            val b = Bundle()
            b.putParcelable("EXTRA_WORKSTREAM", mWorkstream)
            b.putInt(frag.mFilterTypeKey, filterType)
            b.putInt(frag.enhancedSearchTypeKey, mEnhancedSearchType)
            b.putString(frag.searchTextKey, mSearchText)
            frag.arguments = b
            return frag
        }

        /**
         * Serializes the selections as a one-element array holding an object that maps each
         * widget's selectedKey to its chosen items. Each item carries id, name, profileImg and a
         * models array, which is only filled for widget "1". Widgets with a null itemSelected are
         * skipped, and a repeated selectedKey overwrites the earlier entry. Example: one widget
         * keyed workstream with two items gives [{"workstream":[{...},{...}]}] and a count of 2.
         * On an exception the stack trace is printed and whatever was built so far is returned.
         */
        private fun getOptionFilter(filterWidgetsList: ArrayList<FilterWidgets>?, bAllFilter: Boolean): JSONArray {
            val optionFilterJsonArray = JSONArray()
            try {

                val mainObject = JSONObject()
                // Total number of selected items across all widgets, summed before serializing. It
                // is only stored when bAllFilter is true.
                var filterCount = 0
                // Both branches build the same JSON; only this branch counts the items and saves
                // the result.
                if (bAllFilter) {

                    if (null != filterWidgetsList) {
                        for (obj in filterWidgetsList) {
                            filterCount += if (null != obj?.itemSelected) {
                                obj.itemSelected?.size!!
                            } else {
                                0
                            }
                        }
                    }

                    if (null != filterWidgetsList) {
                        for (objOption in filterWidgetsList) {
                            if (null == objOption?.itemSelected) continue
                            val f_selected_key = objOption.selectedKey
                            val itemSelectedJsonArray = JSONArray()

                            val selectedList = objOption.itemSelected
                            for (item in selectedList!!) {
                                val optionObjSelected = JSONObject()
                                val item_id = item.id
                                val item_name = item.name
                                optionObjSelected.put("id", item_id)
                                optionObjSelected.put("name", item_name)
                                optionObjSelected.put("profileImg", item.profileImg)

                                // Only widget "1" carries nested models. A null or empty
                                // selectedModels still writes an empty models array, so every item
                                // has the models key.
                                if (objOption.id == "1") {
                                    val selectedModels: List<ModelItem?>? = item.selectedModels
                                    if (null == selectedModels) {
                                        val modelsJsonArray = JSONArray()
                                        optionObjSelected.put("models", modelsJsonArray)
                                    } else {
                                        if (selectedModels.isNotEmpty()) {
                                            val modelsJsonArray = JSONArray()
                                            for (itemModel in selectedModels) {
                                                val jsonObject = JSONObject()
                                                jsonObject.put("id", itemModel?.id)
                                                jsonObject.put("name", itemModel?.name)
                                                modelsJsonArray.put(jsonObject)
                                            }
                                            optionObjSelected.put("models", modelsJsonArray)
                                        } else {
                                            val modelsJsonArray = JSONArray()
                                            optionObjSelected.put("models", modelsJsonArray)
                                        }
                                    }
                                } else {
                                    val modelsJsonArray = JSONArray()
                                    optionObjSelected.put("models", modelsJsonArray)
                                }

                                itemSelectedJsonArray.put(optionObjSelected)
                            }
                            mainObject.put(f_selected_key, itemSelectedJsonArray)
                        }
                    }
                } else {
                    if (null != filterWidgetsList) {
                        // Each widget with a selection writes its array into the shared
                        // mainObject, the same object the first branch fills.
                        filterWidgetsList.mapNotNull {
                            if (null == it.itemSelected) return@mapNotNull null
                            val f_selected_key = it.selectedKey
                            val itemSelectedJsonArray = JSONArray()

                            val selectedList = it.itemSelected
                            for (item in selectedList!!) {
                                val optionObjSelected = JSONObject()
                                val item_id = item.id
                                val item_name = item.name
                                optionObjSelected.put("id", item_id)
                                optionObjSelected.put("name", item_name)
                                optionObjSelected.put("profileImg", item.profileImg)

                                if (it.id == "1") {
                                    val selectedModels: List<ModelItem?>? = item.selectedModels
                                    if (null == selectedModels) {
                                        val modelsJsonArray = JSONArray()
                                        optionObjSelected.put("models", modelsJsonArray)
                                    } else {
                                        if (selectedModels.isNotEmpty()) {
                                            val modelsJsonArray = JSONArray()
                                            for (itemModel in selectedModels) {
                                                val jsonObject = JSONObject()
                                                jsonObject.put("id", itemModel?.id)
                                                jsonObject.put("name", itemModel?.name)
                                                modelsJsonArray.put(jsonObject)
                                            }
                                            optionObjSelected.put("models", modelsJsonArray)
                                        } else {
                                            val modelsJsonArray = JSONArray()
                                            optionObjSelected.put("models", modelsJsonArray)
                                        }
                                    }
                                } else {
                                    val modelsJsonArray = JSONArray()
                                    optionObjSelected.put("models", modelsJsonArray)
                                }

                                itemSelectedJsonArray.put(optionObjSelected)
                            }

                            return@mapNotNull mainObject.put(f_selected_key, itemSelectedJsonArray)
                        }
                    }
                }
                // The array always holds exactly one object, so an empty selection yields [{}].
                optionFilterJsonArray.put(mainObject)

                if (bAllFilter) {
                    // Stores the JSON and the item count for this filter type. Clear later resets
                    // this to an empty array and a count of 0.
                    DeviceUtil.applyFilterCount(mFilterType, optionFilterJsonArray.toString(), filterCount)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return optionFilterJsonArray
        }

        fun loadFiltersBackground(mApiServiceInterface: IAPIServiceInterface) {
            // Intentionally does nothing.
        }
    }

    /**
     * Reads the arguments and registers the listener for Filter2Fragment results before the view
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

        if (arguments != null) {
            mWorkstream = requireArguments().getParcelable("EXTRA_WORKSTREAM")
            // Stored in the companion, so getOptionFilter and refreshFilterByType use the type of
            // the latest sheet.
            mFilterType = requireArguments().getInt(mFilterTypeKey)
            mEnhancedSearchType = requireArguments().getInt(enhancedSearchTypeKey)

            mSearchText = arguments?.getString(searchTextKey)!!
        }

        //Listener
        parentFragmentManager.setFragmentResultListener("EXTRA_FILTER_SELECTED", this) { _, bundle ->
            try {
                // A result without a widget throws on !! and is caught, leaving the list
                // unchanged. A missing position (-1) or one past the end skips the replacement;
                // only the adapter is refreshed.
                filterWidgetsSelected = bundle.getParcelable<FilterWidgets>("EXTRA_FILTER_WIDGET")!!
                filterPosition = bundle.getInt("EXTRA_FILTER_POSITION", -1)
                if (filterPosition != -1 && filterPosition < filterWidgetsList.size) {
                    filterWidgetsList[filterPosition] = filterWidgetsSelected!!
                }
                updateFilterAdapter()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters here: injection and the user and domain ids must be set before initViews,
     * because initViews starts the network request that uses them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)

        mContext = activity as FragmentActivity

        // Both ids default to an empty string when they are not stored, and both are sent with the
        // widget request.
        mUserId = UniversalPreferences.getInstance().get<String>("_SharedUserId", "")
        mDomainId = UniversalPreferences.getInstance().get<String>("_SharedPref_domainId", "")

        val view: View = inflater.inflate(R.layout.frag_filter, container, false)
        viewMain = view
        initViews(view)
        listeners(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The sheet's parent view drives the behavior. It opens fully expanded and skips the
        // collapsed state, so dragging it down hides the sheet instead of stopping halfway.
        BottomSheetBehavior.from(requireView().parent as View).apply {
            state = (BottomSheetBehavior.STATE_EXPANDED)
            skipCollapsed = true
            isHideable = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Creates the empty list and adapter before the request starts, so the asynchronous load in
     * getFilterWidget fills a list the adapter already holds.
     */
    private fun initViews(view: View) {
        val mLayoutManager =
            LinearLayoutManager(mContext)
        view.findViewById<RecyclerView>(R.id.frag_filter_recycler_view)
            .setLayoutManager(mLayoutManager)

        filterWidgetsList = arrayListOf()
        filterListAdapter = FilterWidgetAdapter(mContext, filterWidgetsList)
        view.findViewById<RecyclerView>(R.id.frag_filter_recycler_view)
            .setAdapter(filterListAdapter)

        filterListAdapter.setOnRemoveListener(this)
        filterListAdapter.setOnClickListener(this)

        getFilterWidget()
    }

    private fun listeners(view: View?) {
        // Clear resets the stored filter to an empty array with a count of 0 and publishes it. The
        // refresh flag is set only if a count was stored before. With a stored count of 3, the
        // parent gets true and refreshFilterByType runs; with 0, the parent gets false and nothing
        // refreshes.
        view?.findViewById<RelativeLayout>(R.id.frag_filter_rl_clear)?.setOnClickListener(View.OnClickListener {
            var bRefresh = false
            if (DeviceUtil.getFilterCount(mFilterType) > 0) {
                bRefresh = true
            }

            val JsonArray = JSONArray()
            DeviceUtil.applyFilterCount(mFilterType, JsonArray.toString(), 0)

            val bundle = Bundle()
            bundle.putString("EXTRA_MAKE_FILTER", JsonArray.toString())
            bundle.putBoolean("EXTRA_FILTER_REFRESH", bRefresh)
            parentFragmentManager.setFragmentResult(
                "EXTRA_FILTER_APPLY_THREAD", bundle
            )

            if (bRefresh) {
                this.refreshFilterByType()
            }

            this.dismiss()
        })


        // Apply first fills a missing end date. It then serializes all selections with their
        // count, publishes them with refresh set to true, refreshes the owning screen and closes
        // the sheet.
        view?.findViewById<RelativeLayout>(R.id.frag_filter_rl_apply)?.setOnClickListener(View.OnClickListener {
            try {
                var startDate: FilterWidgets? = null
                var endDate: FilterWidgets? = null

                // Finds the start ("7") and end ("8") widgets; if several rows share an id, the
                // last one wins.
                for (obj in filterWidgetsList) {
                    if (obj.id.equals("7")) {
                        startDate = obj
                    }
                    if (obj.id.equals("8")) {
                        endDate = obj
                    }
                }

                // A start date without an end date gets today as its end date
                if (startDate?.itemSelected?.size!! > 0) {
                    // If either widget is missing or has a null selection list, the !! throws and
                    // is caught. Apply then goes on without an automatic end date.
                    if (endDate?.itemSelected?.size!! <= 0) {
                        autoSelectEndDate()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Runs after the automatic end date, so a today end date is included in the serialized
            // filter and its count.
            val jsonArrayOptionItem = getOptionFilter(filterWidgetsList, true)
            Log.e("Mahle", "frag_filter_rl_apply optionFilterJsonArray " + jsonArrayOptionItem)
            val bundle = Bundle()
            bundle.putString("EXTRA_MAKE_FILTER", jsonArrayOptionItem.toString())
            bundle.putBoolean("EXTRA_FILTER_REFRESH", true)
            parentFragmentManager.setFragmentResult(
                "EXTRA_FILTER_APPLY_THREAD", bundle
            )
            this.refreshFilterByType()
            this.dismiss()
        })
    }

    /**
     * Dispatches the refresh by filter type: 1 sets a preference flag and then refreshes enhanced
     * search, 2 refreshes threads, and 4 refreshes knowledge articles. Types 3 and any other value
     * do nothing. Exceptions thrown by the target screens are printed and ignored.
     */
    private fun refreshFilterByType() {
        try {
            when (mFilterType) {
                1 -> {
                    UniversalPreferences.getInstance().put("SharedPref_FilterRefresh", true)
                    EnhancedSearchFragment.refreshFilter()
                }
                2 -> {
                    ThreadFragmentKot.refreshFilter()
                }
                3 -> {
                }
                4 -> {
                    KnowledgeArticleFragment.refreshFilter()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getOptionFilter_notused(bAllFilter: Boolean): JSONArray {
        return JSONArray()
    }

    /**
     * Requests the widget list with fixed arguments plus the stored user and domain ids. Retrofit
     * on Android delivers these callbacks on the main thread, so views, toasts and the adapter are
     * touched directly. A transport failure or a Failure status shows a toast. Any other
     * non-Success status leaves the list as it was, with no message.
     */
    private fun getFilterWidget() {
        val mFilterTool = "2"
        val mForumName = ""
        val mNoResultWidget = "false"
        val mAction = "1"
        val call: Call<FilterWidgetsResponse>? = mApiServiceInterface.filterWidgets(
            "dG9wZml4MTIz",
            mUserId, mDomainId, mFilterTool, mForumName, mNoResultWidget, mAction, 2
        )
        showHideProgressBar(true)
        call?.enqueue(object : Callback<FilterWidgetsResponse> {
            override fun onResponse(
                call: Call<FilterWidgetsResponse>,
                response: Response<FilterWidgetsResponse>
            ) {
                try {
                    showHideProgressBar(false)
                    val response = response.body()
                    var filterWidgetsResponseStatus: String? = null
                    if (response != null) {
                        filterWidgetsResponseStatus = response.status
                    }
                    // With no body, the status stays null and is handled like a failure, so the
                    // list is left as it was and a message is shown.
                    if (filterWidgetsResponseStatus.equals("Success", ignoreCase = true)) {
                        var filterWidgetsArrayList: List<FilterWidgets>? = null
                        if (response != null) {
                            filterWidgetsArrayList = response.data
                        }
                        try {
                            if (filterWidgetsArrayList != null) {
                                // Cleared only when data is present. A Success with null data
                                // keeps the old rows, but saved selections are still restored into
                                // them.
                                filterWidgetsList.clear()
                                // Only widgets flagged as enabled are shown
                                for (fw in filterWidgetsArrayList) {
                                    val widgetsFlag = fw.widgetsFlag
                                    // Rows that pass the check keep the order the server sent them
                                    // in.
                                    if (widgetsFlag != 1) {
                                        continue
                                    }
                                    filterWidgetsList.add(fw)
                                }
                            }

                            // Restoring must follow the rebuild, because it writes itemSelected on
                            // the fresh widget objects before the adapter is refreshed.
                            updateLocalFilter()
                            updateFilterAdapter()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (filterWidgetsResponseStatus == null || filterWidgetsResponseStatus.equals("Failure", ignoreCase = true)) {
                        Toast.makeText(mContext, "Server not responding.", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<FilterWidgetsResponse>, t: Throwable) {
                showHideProgressBar(false)
                Toast.makeText(mContext, "Server not responding.", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Resets every widget's selection to an empty list, then restores saved choices for widgets 1,
     * 4 and 19 from the stored JSON for this filter type. All other widgets, including the two
     * date widgets, start empty. A null or blank saved string is treated as an empty array, which
     * gives empty selections. Invalid JSON throws before the loop, is logged, and leaves the
     * selections untouched.
     */
    private fun updateLocalFilter() {
        try {
            val savedFilter = DeviceUtil.getSavedFilter(mFilterType)
            var mOptionFilterApply = JSONArray()
            if (savedFilter != null && savedFilter.isNotEmpty()) {
                mOptionFilterApply = JSONArray(savedFilter)
            }

            for (obj in filterWidgetsList) {
                obj.itemSelected = ArrayList()

                when (obj.id) {
                    "1" -> {
                        obj.itemSelected = getSavedFilter(mOptionFilterApply, "1")
                    }

                    "4" -> {
                        obj.itemSelected = getSavedFilter(mOptionFilterApply, "4")
                    }
                    "19" -> {
                        obj.itemSelected = getSavedFilter(mOptionFilterApply, "19")
                    }
                    else -> {
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("Mahle", "updateLocalFilter Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the selected items for one widget id from the first object of the saved array: "1"
     * reads makeModels, "4" reads workstream and "19" reads errorCode. A parsing error stops the
     * read and returns whatever was collected so far.
     */
    private fun getSavedFilter(mOptionFilterApply: JSONArray?, option_tag: String): ArrayList<ItemsArray> {
        val itemsArrayList = ArrayList<ItemsArray>()

        try {
            if (mOptionFilterApply != null) {
                if (mOptionFilterApply.length() > 0) {
                    val jsonObject = mOptionFilterApply.getJSONObject(0)

                    if (option_tag == "1") {
                        // Only the first make in makeModels is restored, together with all of its
                        // models; any further makes are not read.
                        if (jsonObject.has("makeModels")) {
                            val jsonArray = jsonObject.getJSONArray("makeModels")
                            if (jsonArray.length() > 0) {
                                val jsonObject = jsonArray.getJSONObject(0)
                                val category_id = jsonObject.getString("id")
                                val category_name = jsonObject.getString("name")
                                val modelsArray = jsonObject.getJSONArray("models")
                                val modelItemArrayList = ArrayList<ModelItem>()
                                if (modelsArray != null && modelsArray.length() > 0) {
                                    val modelsArrayLength = modelsArray.length()
                                    for (i in 0 until modelsArrayLength) {
                                        val modelItem = ModelItem(
                                            modelsArray.getJSONObject(i).getString("id"),
                                            modelsArray.getJSONObject(i).getString("name")
                                        )
                                        modelItemArrayList.add(modelItem)
                                    }
                                }
                                // The positional arguments are id and name first; the remaining
                                // flags and counts are fixed defaults.
                                val item_list = ItemsArray(
                                    category_id, category_name, false, 0, "", 0, false, modelItemArrayList
                                )
                                itemsArrayList.add(item_list)
                            }
                        }
                    }
                    if (option_tag == "4") {
                        if (jsonObject.has("workstream")) {
                            val filterModelsArray = jsonObject.getJSONArray("workstream")
                            if (filterModelsArray != null && filterModelsArray.length() > 0) {
                                val jsonArrayLength = filterModelsArray.length()
                                for (i in 0 until jsonArrayLength) {
                                    val f_key_id = filterModelsArray.getJSONObject(i).getString("id")
                                    val f_key_name = filterModelsArray.getJSONObject(i).getString("name")
                                    // Entries with an empty id are dropped, so they never appear
                                    // as selected rows.
                                    if (f_key_id != null && f_key_id.isNotEmpty()) {
                                        itemsArrayList.add(
                                            ItemsArray(f_key_id, f_key_name, false, 0, "", 0, false, ArrayList())
                                        )
                                    }
                                }
                            }
                        }
                    }
                    if (option_tag == "19") {
                        if (jsonObject.has("errorCode")) {
                            val filterModelsArray = jsonObject.getJSONArray("errorCode")
                            if (filterModelsArray != null && filterModelsArray.length() > 0) {
                                val jsonArrayLength = filterModelsArray.length()
                                for (i in 0 until jsonArrayLength) {
                                    val f_key_id = filterModelsArray.getJSONObject(i).getString("id")
                                    val f_key_name = filterModelsArray.getJSONObject(i).getString("name")
                                    if (f_key_id != null && f_key_id.isNotEmpty()) {
                                        itemsArrayList.add(
                                            ItemsArray(f_key_id, f_key_name, false, 0, "", 0, false, ArrayList())
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return itemsArrayList
    }

    /**
     * Looks the bar up through viewMain on each call; before onCreateView has stored the view, the
     * call does nothing.
     */
    private fun showHideProgressBar(bShow: Boolean) {
        try {
            if (bShow) {
                viewMain?.findViewById<ProgressBar>(R.id.frag_filter_Progress_Bar)?.visibility = View.VISIBLE
            } else {
                viewMain?.findViewById<ProgressBar>(R.id.frag_filter_Progress_Bar)?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A full refresh of the list. Every change this fragment makes to the rows is followed by this
     * call.
     */
    private fun updateFilterAdapter() {
        filterListAdapter.notifyDataSetChanged()
    }

    /**
     * Remove From Selection
     * @param filterWidgets
     */
    override fun onItemRemove(position: Int, filterWidgets: FilterWidgets) {
        if (filterWidgets.id == "7") {
            calendarStartSelect = null
            calendarEndSelect = null
            autoRemoveEndDate()
        }

        if (filterWidgets.id == "8") {
            calendarEndSelect = null
        }
    }

    /**
     * Opens the option sheet for a widget, or the date selection for the date widgets
     * @param filterWidgets
     */
    override fun onItemClick(position: Int, filterWidgets: FilterWidgets) {
        // Non-date widgets open a second sheet. Only makes ("1") and error codes ("19") receive
        // the current selections as JSON; every other widget gets an empty array.
        if (!filterWidgets.id.equals("7") && !filterWidgets.id.equals("8")) {
            var jsonArrayOptionItem = JSONArray()

            if (filterWidgets.id.equals("1") || filterWidgets.id.equals("19")) {
                jsonArrayOptionItem = getOptionFilter(filterWidgetsList, false)
            }
            Log.e("Mahle", "onItemClick optionFilterJsonArray " + jsonArrayOptionItem)

            val bSheetDialogFilter = Filter2Fragment.newInstance(
                mWorkstream, filterWidgets, position,
                jsonArrayOptionItem, mFilterType, mEnhancedSearchType, mSearchText
            ) as BottomSheetDialogFragment

            // The listener registered in onCreate applies any result sent back under
            // EXTRA_FILTER_SELECTED.
            bSheetDialogFilter.show(requireFragmentManager(), bSheetDialogFilter.tag)

        }else{
            // Remembers which date widget and row the next picked date belongs to. An end date is
            // offered only once checkStartDate finds a start date.
            filterWidgetsSelected = filterWidgets
            filterPosition = position
            if(filterWidgets.id.equals("8")) {
                if(checkStartDate()) selectDate()
            }else{
                selectDate()
            }
        }
    }

    private fun selectDate() {
    }

    private var filterPosition = -1
    /**
     * Stores the picked date as the start or end date according to the remembered widget's id.
     * When a start date is picked, it fills today as the end date if none is set. It then writes
     * the date into the remembered row. DatePickerDialog months are zero-based, as are
     * Calendar.set months, so the month passes through unchanged.
     */
    var datePickerListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        val myCalendar: Calendar = Calendar.getInstance()
        myCalendar.set(year, month, day) // the picked date

        if(filterWidgetsSelected?.id=="7") {
            calendarStartSelect = myCalendar
            // Runs before the row update, so the today end date is written into its row first.
            autoSelectEndDate()
        }
        if(filterWidgetsSelected?.id=="8") {
            calendarEndSelect = myCalendar
        }

        updateSelectedDate(myCalendar, filterPosition, filterWidgetsSelected)
    }

    /**
     * Replaces the widget's selection with a single item whose id is the display form (MMM dd,
     * yyyy) and whose name is the API form (yyyy-MM-dd); getOptionFilter later sends both. A
     * position of -1 or past the end of the list skips the write but still refreshes the adapter.
     * A null widget with a valid position throws on !! and is caught.
     */
    private fun updateSelectedDate(myCalendar: Calendar, filterPosition: Int, filterWidgetsSelected: FilterWidgets?) {
        try {
            val selectDateApi = SimpleDateFormat("yyyy-MM-dd").format(myCalendar.time)
            val selectDateUI = SimpleDateFormat("MMM dd, yyyy").format(myCalendar.time)

            if (filterPosition != -1 && filterPosition < filterWidgetsList.size) {
                val itemArray = ArrayList<ItemsArray>()
                itemArray.add(ItemsArray(selectDateUI, selectDateApi, false, 0, "", 0, false, ArrayList()))
                filterWidgetsSelected!!.itemSelected = (itemArray)
                filterWidgetsList[filterPosition] = filterWidgetsSelected
            }

            updateFilterAdapter()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateSelectedDate Exception " + e + " ")
        }
    }

    /**
     * Returns true when a start calendar was picked in this sheet or the start widget already
     * holds a selection. Returns false when no start widget exists.
     */
    private fun checkStartDate(): Boolean {
        var filterWidgetsSelected: FilterWidgets? = null
        for (fw in filterWidgetsList) {
            if (fw.id.equals("7")) {
                filterWidgetsSelected = fw
            }
        }
        if (calendarStartSelect != null) {
            return true
        } else {
            if (filterWidgetsSelected != null && filterWidgetsSelected.itemSelected!!.size > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Sets today as the end date only when neither the end calendar nor the end widget has a
     * value, so an existing end date is never overwritten. With no end widget the position stays
     * -1, so only the adapter is refreshed.
     */
    private fun autoSelectEndDate() {
        var endPosition = -1
        var fwEnd: FilterWidgets? = null
        filterWidgetsList.forEachIndexed { index, it ->
            if (it.id.equals("8")) {
                endPosition = index
                fwEnd = it
            }
        }
        if (calendarEndSelect!=null){

        }else{
            if(fwEnd!=null && fwEnd!!.itemSelected!!.size > 0){

            }else{
                calendarEndSelect = Calendar.getInstance() // today
                updateSelectedDate(calendarEndSelect!!, endPosition, fwEnd)
            }
        }
    }

    /**
     * Empties the end widget's selection in place. If no end widget exists, the list is left alone
     * and only the adapter refreshes.
     */
    private fun autoRemoveEndDate() {
        var endPosition = -1
        var fwEnd: FilterWidgets? = null
        filterWidgetsList.forEachIndexed { index, it ->
            if (it.id.equals("8")) {
                endPosition = index
                fwEnd = it
            }
        }
        if (endPosition != -1 && endPosition < filterWidgetsList.size) {
            val itemArray = ArrayList<ItemsArray>()
            fwEnd!!.itemSelected = (itemArray)
            filterWidgetsList[endPosition] = fwEnd!!
        }
        updateFilterAdapter()
    }

}
