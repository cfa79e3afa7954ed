/*
 * Runs a full-screen filter picker. On creation it requests the filter options from the API, marks
 * the options the user saved before as checked, and only then inflates a two-page ViewPager
 * holding FilterByFragment and RankByFilterFragment. Apply reads the selections back out of those
 * fragments into two JSON strings and returns both as result extras: a compact form with
 * make_models, Fixstatus, likespins and rankby keys, and a Gson form of FilterDataItem. The
 * compact form and a selection count are also written to UniversalPreferences, which
 * isFilterActive and getSavedFilterOptions read. A companion background request can fill the same
 * preferences from the server's saved filter, guarded by a generation counter so it does not
 * overwrite an apply made after the request was sent.
 */
package com.misarel.mahleforum.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.FilterItem
import com.misarel.mahleforum.model.response.filter.FilterByOptionsResponseDataModel
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.FilterViewPagerAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment2.BaseFilterFragment
import com.misarel.mahleforum.view.fragment2.FilterByFragment
import com.misarel.mahleforum.view.fragment2.RankByFilterFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements FilterByFragment.FilterActionContainer so the filter-by page can ask the activity to
 * show or hide the action row.
 */
class FilterActivity : AppCompatActivity(), FilterByFragment.FilterActionContainer {

    /**
     * Filled by the application component in onCreate. It must be injected before loadFilters and
     * loadFiltersBackground run, or reading this lateinit throws.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    /**
     * Assigned only in setContent, after a successful options response.
     * updateFilterActionContainer, clearFilter and checkModelFilter read it, so they depend on
     * that having happened.
     */
    private lateinit var mFilterViewPagerAdapter: FilterViewPagerAdapter
    /**
     * Both fragments are created with the activity rather than by the adapter, so loadFilters can
     * push server data into them before the ViewPager exists.
     */
    private val mFilterByFragment = FilterByFragment()
    /**
     * Given an empty list up front; loadFilters replaces it when the response contains an option
     * with id 4.
     */
    private val mRankByFilterFragment = RankByFilterFragment().apply { setFilterItemArrayList(ArrayList()) }
    /**
     * The order fixes the pages: index 0 is the filter-by page and index 1 is the rank-by page.
     */
    private val mFragmentList = arrayListOf<Fragment>(mFilterByFragment, mRankByFilterFragment)
    /**
     * Selection parsed from the server's savedFilter JSON. It stays null if parsing fails, and
     * then no options are pre-checked. removeFilterItem edits its id 1 list.
     */
    var mSavedFilterDataItem: FilterByOptionsResponseDataModel.FilterDataItem? = null

    /**
     * No layout is set here. The screen stays blank behind the progress indicator until
     * loadFilters succeeds and calls setContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (applicationContext as MahleApplication).component.inject(this)

        loadFilters()

        // Issues a second, independent request through the companion. It only updates stored
        // preferences and does not touch this activity's views.
        loadFiltersBackground(mApiServiceInterface)
    }

    // Back presses are ignored; the screen is closed through its dismiss or apply buttons.
    override fun onBackPressed() {
    }

    /**
     * Called by FilterByFragment through the container interface and by
     * updateFilterActionContainer.
     */
    override fun showFilterActionContainer() {
        findViewById<LinearLayout>(R.id.filter_action_container).visibility = View.VISIBLE
    }

    override fun hideFilterActionContainer() {
    }

    /**
     * Chooses the action row state for the page now shown. On the filter-by page,
     * hideFilterActionContainer is called while that fragment reports its model filter visible,
     * and the row is shown otherwise. On any other page the row is shown. Needs setContent to have
     * run.
     */
    private fun updateFilterActionContainer() {
        if (mFilterViewPagerAdapter.getItem(
                findViewById<ViewPager>(
                    R.id.filter_main_view_pager
                ).currentItem
            ) is FilterByFragment
        ) {
            val fragment =
                mFilterViewPagerAdapter.getItem(
                    findViewById<ViewPager>(
                        R.id.filter_main_view_pager
                    ).currentItem
                ) as FilterByFragment
            if (fragment.isModelFilterVisible()) {
                hideFilterActionContainer()
            } else {
                showFilterActionContainer()
            }
        } else {
            showFilterActionContainer()
        }
    }

    /**
     * Fetches the filter options with the stored user, domain and country ids, then restores saved
     * selections into the fragments before building the UI. Both failure paths finish without
     * setResult, so the caller receives RESULT_CANCELED with no extras.
     */
    private fun loadFilters() {
        val userId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        val domainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        val countryId = UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String

        val call = mApiServiceInterface.filterByOptionsApi("dG9wZml4MTIz", userId, domainId, countryId)
        // The progress indicator is closed at the start of whichever callback runs.
        MahleApplication.showProgress(this)
        if (call != null) {
            call.enqueue(object : Callback<FilterByOptionsResponseDataModel?> {
                override fun onFailure(
                    call: Call<FilterByOptionsResponseDataModel?>,
                    t: Throwable
                ) {
                    MahleApplication.closeProgress()

                    finish()
                    Toast.makeText(
                        this@FilterActivity,
                        "Unable to load filters.\nPlease check your Internet connection.",
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onResponse(
                    call: Call<FilterByOptionsResponseDataModel?>,
                    response: Response<FilterByOptionsResponseDataModel?>
                ) {
                    MahleApplication.closeProgress()

                    val data = response.body()
                    // Requires both an HTTP success and a status field equal to success, ignoring
                    // case. A null body makes the nullable equals compare null with success, which
                    // yields false.
                    if (response.isSuccessful && data?.status.equals(
                            "success",
                            ignoreCase = true
                        )
                    ) {
                        val filterDataItem = data?.dataFilterOptions
                        if (filterDataItem != null) {
                            try {
                                // savedFilter is itself a JSON string. A malformed value is logged
                                // and leaves the field at its previous value, null on first load.
                                mSavedFilterDataItem =
                                    mGson.fromJson(
                                        filterDataItem.savedFilter,
                                        FilterByOptionsResponseDataModel.FilterDataItem::class.java
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val filterItemArrayList = filterDataItem.filterOptions
                            // Routes each option by its id. Id 1 sets the product title on the
                            // filter-by page, ids 2 and 3 fill that page's fix-status and
                            // pinned/liked sub-fragments, and id 4 fills the rank-by page. Other
                            // ids are ignored.
                            filterItemArrayList?.map {
                                when {
                                    it?.id?.contentEquals("1") == true -> {
                                        mFilterByFragment.setProductTitle(it.title)
                                    }
                                    it?.id?.contentEquals("2") == true -> {
                                        mFilterByFragment.getFixStatusFilterFragment().apply {
                                            // Marks as checked every server item whose id appears
                                            // in the saved option 2 list. For example, server ids
                                            // a, b, c with saved b leave only b checked. Inside
                                            // the filter lambda, it is a saved option; in the
                                            // inner filter, it is the server option from the
                                            // enclosing map.
                                            mSavedFilterDataItem?.filterOptions?.filter { it?.id == "2" }?.get(0)?.selectedModelList?.forEach { selectedItem ->
                                                it.selectedModelList?.filter { model -> model.id == selectedItem.id }?.forEach { filterItem -> filterItem.isChecked = true }
                                            }

                                            setFilterItemArrayList(it.selectedModelList)
                                            setFilterTitleLabel(it.title)
                                        }
                                    }
                                    it?.id?.contentEquals("3") == true -> {
                                        mFilterByFragment.getPinnedLikedFilterFragment().apply {
                                            // Same id matching as for option 2, applied to the
                                            // pinned/liked list.
                                            mSavedFilterDataItem?.filterOptions?.filter { it?.id == "3" }?.get(0)?.selectedModelList?.forEach { selectedItem ->
                                                it.selectedModelList?.filter { model -> model.id == selectedItem.id }?.forEach { filterItem -> filterItem.isChecked = true }
                                            }

                                            setFilterItemArrayList(it.selectedModelList)
                                            setFilterTitleLabel(it.title)
                                            setFilterItemArrayList(it.selectedModelList)
                                            setFilterTitleLabel(it.title)
                                        }
                                    }
                                    it?.id?.contentEquals("4") == true -> {
                                        mRankByFilterFragment.apply {
                                            // Same id matching for the rank-by list, so a saved
                                            // ranking appears pre-selected.
                                            mSavedFilterDataItem?.filterOptions?.filter { it?.id == "4" }?.get(0)?.selectedModelList?.forEach { selectedItem ->
                                                it.selectedModelList?.filter { model -> model.id == selectedItem.id }?.forEach { filterItem -> filterItem.isChecked = true }
                                            }

                                            setFilterItemArrayList(it.selectedModelList)
                                            setFilterTitleLabel(it.title)
                                            setFilterItemArrayList(it.selectedModelList)
                                            setFilterTitleLabel(it.title)
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }

                        // The layout is built even when dataFilterOptions is null, leaving the
                        // fragments with whatever lists they already had.
                        setContent()
                    } else {
                        // A response without success status closes the screen the same way as a
                        // network failure, with a different message.
                        finish()
                        Toast.makeText(
                            this@FilterActivity,
                            "Unable to load filters.\n Server not responding.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
        }
    }


    /**
     * Inflates the layout and wires the pager, tabs and buttons. It runs once per successful load.
     */
    private fun setContent() {
        setContentView(R.layout.activity_filter)

        mFilterViewPagerAdapter = FilterViewPagerAdapter(supportFragmentManager, mFragmentList)
        findViewById<ViewPager>(R.id.filter_main_view_pager).adapter = mFilterViewPagerAdapter
        // Keeping every page alive means switching tabs does not destroy a fragment and lose its
        // unsaved checks.
        findViewById<ViewPager>(R.id.filter_main_view_pager).offscreenPageLimit = mFragmentList.size
        findViewById<ViewPager>(R.id.filter_main_view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each page change recomputes the action row and dismisses the soft keyboard.
            override fun onPageSelected(position: Int) {
                updateFilterActionContainer()

                DeviceUtil.hideKeyboard1(this@FilterActivity)
            }
        })
        // Once the tabs are linked, their titles come from the adapter's page titles.
        findViewById<TabLayout>(R.id.filter_main_tabs).setupWithViewPager(
            findViewById(
                R.id.filter_main_view_pager
            )
        )
        // Only the text colour marks the selected tab: light grey when unselected and the primary
        // colour when selected. Ripple and indicator are removed.
        findViewById<TabLayout>(R.id.filter_main_tabs).tabRippleColor = null
        findViewById<TabLayout>(R.id.filter_main_tabs).setSelectedTabIndicatorColor(Color.TRANSPARENT)
        findViewById<TabLayout>(R.id.filter_main_tabs).setTabTextColors(
            ContextCompat.getColor(
                this,
                R.color.light_grey
            ),
            ContextCompat.getColor(this, R.color.colorPrimary)
        )
        // Dismiss leaves without setResult, so the caller sees RESULT_CANCELED. Apply and clear
        // both return RESULT_OK through applyFilter.
        findViewById<AppCompatImageView>(R.id.filter_dismiss).setOnClickListener { finish() }
        findViewById<MyTextView_Roboto_Regular>(R.id.filter_apply).setOnClickListener { applyFilter() }
        findViewById<MyTextView_Roboto_Regular>(R.id.filter_clear_all).setOnClickListener { clearFilter() }
    }

    /**
     * Resets every page through OnClearSelection, then empties the product selection and the item
     * lists of the three option groups, then applies that state. Because the lists are emptied,
     * the applied JSON carries empty Fixstatus, likespins and rankby arrays, and
     * KEY_FILTER_APPLIED is recomputed from what remains.
     */
    private fun clearFilter() {
        //clear each filter fragment
        for (i in 0 until mFilterViewPagerAdapter.count) {
            (mFilterViewPagerAdapter.getItem(i) as? BaseFilterFragment.OnClearSelection)?.onClearSelection()
        }
        mFilterByFragment.clearSelectedProduct()

        mFilterByFragment.getFixStatusFilterFragment().getFilterItemArray()?.clear()
        mFilterByFragment.getPinnedLikedFilterFragment().getFilterItemArray()?.clear()
        mRankByFilterFragment.getFilterItemArray()?.clear()

        applyFilter()
    }

    /**
     * Builds the compact JSON and stores it. It then builds the Gson form, which also stores the
     * selection count, and returns both strings to the caller.
     */
    private fun applyFilter() {
        val filterOptions = getFilterOptionForApplying()
        // Raising the generation before storing makes any background request sent earlier drop its
        // response instead of overwriting this selection.
        mFilterSaveGeneration++
        saveFilterOptions(filterOptions)

        val saveFilterOptions = getFilterOptionForSaving()
        val intent = Intent()
        intent.putExtra(EXTRA_SELECTED_FILTER, filterOptions)
        intent.putExtra(EXTRA_SELECTED_FILTER_TO_SAVE, saveFilterOptions)
        // Both strings travel back in one Intent; the caller reads them under the two EXTRA keys.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Returns true only when the current page is the filter-by page and that fragment reports its
     * model filter visible.
     */
    private fun checkModelFilter(): Boolean {
        var status = false
        val fragment =
            mFilterViewPagerAdapter.getItem(
                findViewById<ViewPager>(
                    R.id.filter_main_view_pager
                ).currentItem
            )
        if (fragment is FilterByFragment) {
            if (fragment.isModelFilterVisible()) {
                status = true
            }
        }
        return status
    }

    /**
     * Serialises the current selection as a FilterDataItem with four options, ids 1 to 4, each
     * holding only the selected entries. It also records how many entries are selected under
     * KEY_FILTER_APPLIED.
     */
    private fun getFilterOptionForSaving(): String {
        val filterDataItem = FilterByOptionsResponseDataModel.FilterDataItem()
        filterDataItem.filterOptions = ArrayList()

        // The product option's entries are the selected products themselves, each carrying its own
        // selectedModelList of models.
        filterDataItem.filterOptions?.add(
            FilterItem("1", "Product", selectedModelList = mFilterByFragment.getSelectedProduct())
        )
        filterDataItem.filterOptions?.add(
            FilterItem(
                "2", mFilterByFragment.getFixStatusFilterFragment().toString(),
                selectedModelList = mFilterByFragment.getFixStatusFilterFragment()
                    .getSelectedFilterItems()
            )
        )
        filterDataItem.filterOptions?.add(
            FilterItem(
                "3", mFilterByFragment.getPinnedLikedFilterFragment().toString(),
                selectedModelList = mFilterByFragment.getPinnedLikedFilterFragment()
                    .getSelectedFilterItems()
            )
        )
        filterDataItem.filterOptions?.add(
            FilterItem(
                "4",
                mRankByFilterFragment.toString(),
                selectedModelList = mRankByFilterFragment.getSelectedFilterItems()
            )
        )

        // Example: two products, nothing under ids 2 and 3, and one ranking give 3, so
        // isFilterActive returns true.
        var tmpCount = 0
        filterDataItem.filterOptions?.map { tmpCount += it?.selectedModelList?.size ?: 0 }
        // A single "latest threads" ranking on its own does not count as an active filter
        if (tmpCount == 1) {
            filterDataItem.filterOptions?.filter { it?.id == "4" }?.forEach { item ->
                item?.selectedModelList?.filter { it.title?.contains("latest threads", true) == true }?.forEach { tmpCount = 0 }
            }
        }
        // Stored as an Int; isFilterActive treats any value above 0 as active.
        UniversalPreferences.getInstance().put(KEY_FILTER_APPLIED, tmpCount)

        return mGson.toJson(filterDataItem)
    }

    /**
     * Builds a one-element JSON array holding one object. make_models lists each selected product
     * as a make plus its model titles. Fixstatus, likespins and rankby each hold the ids of
     * checked items as a JSON array rendered to a string. Example: product X with model A and fix
     * status id 5 checked gives
     * [{"make_models":[{"make":"X","models":["A"]}],"Fixstatus":"[\"5\"]",...}].
     */
    private fun getFilterOptionForApplying(): String {
        val jsonObject = JSONObject()
        // make_models is omitted when getSelectedProduct returns null, but present with an empty
        // array for an empty list.
        mFilterByFragment.getSelectedProduct()?.let {
            val jsonArray = JSONArray()
            // A product whose model list is null or empty still appears with an empty models
            // array, so selecting a make alone is kept.
            it.forEach { product ->
                product.selectedModelList?.let { selectedModels ->
                    if (selectedModels.isNotEmpty()) {
                        JSONObject().apply { put("make", product.title) }.apply {
                            put("models", JSONArray().apply {
                                selectedModels.forEach { model -> put(model.title) }
                            })
                        }.let { makeModels -> jsonArray.put(makeModels) }
                    } else {
                        JSONObject().apply { put("make", product.title) }.apply {
                            put("models", JSONArray())
                        }.let { makeModels -> jsonArray.put(makeModels) }
                    }
                } ?: JSONObject().apply { put("make", product.title) }.apply {
                    put("models", JSONArray())
                }.let { makeModels -> jsonArray.put(makeModels) }
            }

            jsonObject.put("make_models", jsonArray)
        }


        // Each group key is written only when the sub-fragment returns a list, and only items
        // flagged isChecked contribute their ids.
        mFilterByFragment.getFixStatusFilterFragment().getFilterItemArray()?.let {
            var fixStatus = JSONArray()

            it.filter { filterItem -> filterItem.isChecked }.forEach { filterItem -> fixStatus.put(filterItem.id) }
            jsonObject.put("Fixstatus", fixStatus.toString())
        }

        mFilterByFragment.getPinnedLikedFilterFragment().getFilterItemArray()?.let {
            var pinetLike = JSONArray()

            it.filter { filterItem -> filterItem.isChecked }.forEach { filterItem -> pinetLike.put(filterItem.id) }

            jsonObject.put("likespins", pinetLike.toString())
        }

        mRankByFilterFragment.getFilterItemArray()?.let {
            var rankBy = JSONArray()

            it.filter { filterItem -> filterItem.isChecked }.forEach { filterItem -> rankBy.put(filterItem.id) }
            jsonObject.put("rankby", rankBy.toString())
        }

        return JSONArray().put(jsonObject).toString()
    }

    /**
     * Builds the same make_models, Fixstatus, likespins and rankby layout as
     * getFilterOptionForApplying; its JSON calls are declared as able to throw JSONException.
     */
    @Throws(JSONException::class)
    private fun getFilterOptionForApplyingNew(): String {
        val jsonObject = JSONObject()
        mFilterByFragment.getSelectedProduct()?.let {
            val jsonArray = JSONArray()
            it.forEach { product ->
                product.selectedModelList?.let { selectedModels ->
                    if (selectedModels.isNotEmpty()) {
                        JSONObject().apply { put("make", product.title) }.apply {
                            put("models", JSONArray().apply {
                                selectedModels.forEach { model -> put(model.title) }
                            })
                        }.let { makeModels -> jsonArray.put(makeModels) }
                    } else {
                        JSONObject().apply { put("make", product.title) }.apply {
                            put("models", JSONArray())
                        }.let { makeModels -> jsonArray.put(makeModels) }
                    }
                } ?: JSONObject().apply { put("make", product.title) }.apply {
                    put("models", JSONArray())
                }.let { makeModels -> jsonArray.put(makeModels) }
            }

            jsonObject.put("make_models", jsonArray)
        }

        if (checkModelFilter()) {
            modelFilterItemArray?.takeIf { it.isNotEmpty() }?.filter { it.isChecked }
        }


        mFilterByFragment.getFixStatusFilterFragment().getFilterItemArray()?.let {
            var fixStatus = JSONArray()

            it.filter { filterItem -> filterItem.isChecked }.forEach { filterItem -> fixStatus.put(filterItem.id) }
            jsonObject.put("Fixstatus", fixStatus.toString())
        }

        mFilterByFragment.getPinnedLikedFilterFragment().getFilterItemArray()?.let {
            var pinetLike = JSONArray()

            it.filter { filterItem -> filterItem.isChecked }.forEach { filterItem -> pinetLike.put(filterItem.id) }

            jsonObject.put("likespins", pinetLike.toString())
        }

        mRankByFilterFragment.getFilterItemArray()?.let {
            var rankBy = JSONArray()

            it.filter { filterItem -> filterItem.isChecked }.forEach { filterItem -> rankBy.put(filterItem.id) }
            jsonObject.put("rankby", rankBy.toString())
        }

        return JSONArray().put(jsonObject).toString()
    }

    /**
     * Asks the filter-by page to refresh, then removes from the saved product option (id 1) the
     * first entry whose id matches the given item. An item with no matching id removes nothing,
     * and a null saved filter makes the whole removal a no-op.
     */
    fun removeFilterItem(filterItem: FilterItem?) {
        mFilterByFragment.onNotifyItemChanged()
        val item = mSavedFilterDataItem?.filterOptions?.filter { it?.id == "1" }?.get(0)
        item?.selectedModelList?.filter { it.id == filterItem?.id }?.takeIf { it.isNotEmpty() }?.run {
            item.selectedModelList?.remove(this[0])
        }
    }

    /**
     * Static state shared by every instance and by callers that never open the screen: preference
     * keys, the request code, the generation counter and the background loader.
     */
    companion object {
        const val EXTRA_SELECTED_FILTER = "EXTRA_SELECTED_FILTER"
        const val EXTRA_SELECTED_FILTER_TO_SAVE = "EXTRA_SELECTED_FILTER_TO_SAVE"
        const val KEY_FILTER_APPLIED = "KEY_FILTER_APPLIED"
        /**
         * Request code passed by startActivityForResult; callers match it in onActivityResult.
         */
        const val REQUEST_CODE_FILTER_ACTIVITY = 999
        /**
         * Read by getFilterOptionForApplyingNew when the model filter is visible.
         */
        var modelFilterItemArray: ArrayList<FilterItem>? = null
        var productSelectedFilterItem: FilterItem? = null
        /**
         * One shared Gson instance serves parsing and serialising in both the activity and the
         * background loader.
         */
        private val mGson = Gson()
        /**
         * Counts applies in this process. It is not persisted, so it restarts at 0 with the
         * process.
         */
        private var mFilterSaveGeneration = 0

        /**
         * Launches the screen for a result, which arrives with REQUEST_CODE_FILTER_ACTIVITY.
         */
        fun startActivityForResult(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, FilterActivity::class.java),
                REQUEST_CODE_FILTER_ACTIVITY
            )
        }

        /**
         * Reads the selection count written by getFilterOptionForSaving or the background loader.
         * With nothing stored, the default 0 yields false.
         */
        fun isFilterActive(): Boolean =
            (UniversalPreferences.getInstance()[KEY_FILTER_APPLIED, 0] as Int).let { it > 0 }

        /**
         * Returns the compact JSON last stored by applyFilter or the background loader, or an
         * empty JSON array if none was stored.
         */
        fun getSavedFilterOptions(): String =
            UniversalPreferences.getInstance()[EXTRA_SELECTED_FILTER_TO_SAVE, "[]"] as String

        /**
         * Despite the key name, stores the compact applying format, not the Gson saving format.
         */
        private fun saveFilterOptions(filterOptionsJsonString: String) {
            UniversalPreferences.getInstance().put(EXTRA_SELECTED_FILTER_TO_SAVE, filterOptionsJsonString)
        }

        /**
         * Sends the same options request without any UI and holds no activity reference. On
         * success it converts the server's saved filter into the compact format and recounts the
         * selections.
         */
        @Suppress("SameParameterValue")
        fun loadFiltersBackground(apiServiceInterface: IAPIServiceInterface) {
            // Example: the generation is 3 when the request goes out. If applyFilter runs before
            // the reply, it becomes 4 and the reply is discarded.
            val generation = mFilterSaveGeneration
            val call = apiServiceInterface.filterByOptionsApi(
                "dG9wZml4MTIz",
                UniversalPreferences.getInstance()["_SharedUserId", ""] as String,
                UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String,
                UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String
            )
            call?.enqueue(object : Callback<FilterByOptionsResponseDataModel?> {
                override fun onFailure(
                    call: Call<FilterByOptionsResponseDataModel?>,
                    t: Throwable
                ) {
                    // Failures are only logged; stored preferences keep their previous values.
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<FilterByOptionsResponseDataModel?>,
                    response: Response<FilterByOptionsResponseDataModel?>
                ) {
                    val data = response.body()
                    if (response.isSuccessful && data?.status.equals("success", ignoreCase = true)) {
                        val filterDataItem = data?.dataFilterOptions
                        if (filterDataItem != null) {
                            // A parse failure yields null, which skips the update below.
                            val mSavedFilterDataItem = try {
                                mGson.fromJson(
                                    filterDataItem.savedFilter,
                                    FilterByOptionsResponseDataModel.FilterDataItem::class.java
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }

                            // if the user already has a saved filter on the server and applied nothing since the request, store it for applying
                            if (mSavedFilterDataItem != null && generation == mFilterSaveGeneration) {
                                mSavedFilterDataItem.filterOptions?.let { filterItemArray ->
                                    saveFilterOptions(getFilterOptionForApplying(filterItemArray))
                                    // Counts the same way as getFilterOptionForSaving, so both
                                    // sources give isFilterActive the same result for the same
                                    // selection.
                                    var filterCount = filterItemArray.map { it?.selectedModelList?.size ?: 0 }.sum()
                                    if (filterCount == 1) {
                                        filterItemArray.filter { it?.id == "4" }.forEach { item ->
                                            item?.selectedModelList?.filter { it.title?.contains("latest threads", true) == true }?.forEach { filterCount = 0 }
                                        }
                                    }
                                    UniversalPreferences.getInstance().put(KEY_FILTER_APPLIED, filterCount)
                                }
                            }
                        }
                    }
                }
            })
        }

        /**
         * Turns a saved FilterItem list into the same one-object JSON array that the instance
         * getFilterOptionForApplying builds from the fragments. For ids 2 to 4, every entry in
         * selectedModelList is taken without checking isChecked. For id 1, each entry becomes a
         * make whose models are the titles in its own selectedModelList, or an empty array when
         * that list is null or empty.
         */
        private fun getFilterOptionForApplying(filterOptions: ArrayList<FilterItem>?): String {
            val jsonObject = JSONObject()
            // An option whose selectedModelList is null adds no key, so that key is absent from
            // the result.
            filterOptions?.map {
                when {
                    it?.id?.contentEquals("1") == true -> {
                        it.selectedModelList?.run {
                            val jsonArray = JSONArray()

                            forEach { selectedItem ->
                                when {
                                    selectedItem.selectedModelList.isNullOrEmpty() -> JSONObject().apply {
                                        put("make", selectedItem.title)
                                    }.apply {
                                        put("models", JSONArray())
                                    }.apply { jsonArray.put(this) }
                                    selectedItem.selectedModelList?.isNotEmpty() == true -> JSONObject().apply {
                                        put("make", selectedItem.title)
                                    }.apply {
                                        put("models", JSONArray().apply {
                                            selectedItem.selectedModelList?.forEach { put(it.title) }
                                        })
                                    }.apply { jsonArray.put(this) }
                                    else -> JSONObject().apply { put("make", selectedItem.title) }.apply { put("models", JSONArray()) }.apply { jsonArray.put(this) }
                                }
                            }

                            jsonObject.put("make_models", jsonArray)
                        }
                    }
                    it?.id?.contentEquals("2") == true -> {
                        it.selectedModelList?.run {
                            val jsonArray = JSONArray()

                            forEach { selectedItem ->
                                jsonArray.put(selectedItem.id)
                            }

                            jsonObject.put("Fixstatus", jsonArray.toString())
                        }
                    }
                    it?.id?.contentEquals("3") == true -> {
                        it.selectedModelList?.run {
                            val jsonArray = JSONArray()

                            forEach { selectedItem ->
                                jsonArray.put(selectedItem.id)
                            }

                            jsonObject.put("likespins", jsonArray.toString())
                        }
                    }
                    it?.id?.contentEquals("4") == true -> {
                        it.selectedModelList?.run {
                            val jsonArray = JSONArray()

                            forEach { selectedItem ->
                                jsonArray.put(selectedItem.id)
                            }

                            jsonObject.put("rankby", jsonArray.toString())
                        }
                    }
                    else -> {}
                }
            }

            // With a null or empty input the result is [{}].
            return JSONArray().put(jsonObject).toString()
        }
    }
}
