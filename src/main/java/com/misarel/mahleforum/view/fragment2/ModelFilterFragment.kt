/*
 * Shows a checkable list of the models that belong to one product filter, loads that list from the
 * server and passes the checked models back to the parent fragment. In onViewCreated the API
 * service is injected and the back button is wired, then loadModels runs. loadModels sends the
 * request through NewThreadPresenter; its success callback builds the FilterItem list and hands it
 * to updateFilterListRecyclerViewAdapter, which rebuilds the adapter. State is shared through
 * filterItemArray, productFilterItem and FilterActivity's static modelFilterItemArray and
 * productSelectedFilterItem.
 */
package com.misarel.mahleforum.view.fragment2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.FilterItem
import com.misarel.mahleforum.model.response.new_thread_v2.ModelResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.NewThreadPresenter
import com.misarel.mahleforum.presenter.listener.ModelNetworkListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.FilterActivity
import com.misarel.mahleforum.view.adapter2.FilterItemRecyclerAdapter
import javax.inject.Inject
import retrofit2.Response

class ModelFilterFragment : BaseFilterFragment() {

    /**
     * Set by the inject call in onViewCreated, which runs before loadModels, the first code to use
     * it.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    /**
     * Product whose models are listed: its title goes into the request, its selectedModelList
     * decides which models start checked, and its isChecked flag checks every model.
     */
    var productFilterItem: FilterItem? = null

    companion object {
        /**
         * Held in the companion, so every instance shares one title; toString returns it.
         */
        var title = ""
    }

    override fun toString(): String {
        return title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as MahleApplication).component.inject(this)


        filterGoBack?.setOnClickListener {
            // Leaving clears the static list and product selection, then gives the parent a fresh
            // list of all checked models with their product.
            FilterActivity.modelFilterItemArray = ArrayList()
            FilterActivity.productSelectedFilterItem = null
            var selectedModelList = filterItemArray?.filter { it.isChecked }
            (parentFragment as? OnFilterItemSelectedListener)?.onFilterItemSelected(
                ArrayList<FilterItem>().apply {
                    selectedModelList?.toCollection(this)
                }, productFilterItem
            )
        }
        filterTitleTextView?.setOnClickListener {
            filterGoBack?.performClick()
        }
        filterSearchEditText?.hint = "Search Model"

        filterItemRecyclerAdapter?.setOnFilterItemClickListener { filterItem, position ->
            filterItem.isChecked = !filterItem.isChecked
            filterItemRecyclerAdapter?.notifyItemChanged(position)
        }
        filterListRecyclerView?.adapter = filterItemRecyclerAdapter
        loadModels()
        setSoftKeyboardListener()
    }

    override fun performLocalSearch(string: String) {
        // Matching ignores case, so "ab" matches "AB 20"; an item with a null title never matches.
        var filterResultList = filterItemArray?.filter {
            it.title?.contains(string, true) == true
        }?.let { ArrayList(it) }
        updateFilterListRecyclerViewAdapter(filterResultList)
        // Only a preceding online search resets the flag and reloads the full list from the
        // server.
        if (isOnlineSearch) {
            isOnlineSearch = false
            loadModels()
        }
    }

    override fun performOnlineSearch(string: String) {
        isOnlineSearch = true
        loadModels()
    }


    private fun loadModels() {
        // An empty adapter is shown while the request is in flight, so stale rows disappear at
        // once.
        filterItemArray = ArrayList()
        filterItemArray?.let {
            filterItemRecyclerAdapter = FilterItemRecyclerAdapter(layoutInflater, it)
        }
        filterListRecyclerView?.adapter = filterItemRecyclerAdapter
        MahleApplication.showProgress(context)
        val search_model_word = filterSearchEditText?.text?.toString()
        val userDomainId =
            UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        val userId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        val userBrandId = UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String
        var display_Type =
            UniversalPreferences.getInstance()["SharedPref_Display_Type", ""] as String
        val newThreadPresenter =
            NewThreadPresenter(mApiServiceInterface, object : ModelNetworkListener {
                override fun success(response: Response<ModelResponse>) {
                    MahleApplication.closeProgress()
                    if (response.isSuccessful) {
                        filterItemArray = arrayListOf()
                        // Ids are 1-based positions as strings, so the first model gets "1"; a
                        // model starts checked when the product's selectedModelList already holds
                        // a title equal to its name.
                        response.body()?.data?.model?.forEachIndexed { index, it ->
                            filterItemArray?.add(
                                FilterItem(
                                    (index + 1).toString(),
                                    it.modelName,
                                    productFilterItem?.selectedModelList?.any { that -> that.title?.contentEquals(it.modelName) == true } ?: false,
                                    false
                                )
                            )
                        }
                        // Checked models come first
                        filterItemArray?.let {
                            if (it.size > 1) {
                                // sortBy is stable and false sorts before true, so checked items
                                // move to the top and each group keeps the server's order.
                                it.sortBy { filterItem -> !filterItem.isChecked }
                            }
                        }
                        updateFilterListRecyclerViewAdapter(filterItemArray)
                        // The count is stored only when the search box is empty, so it reflects
                        // the unfiltered list.
                        if (TextUtils.isEmpty(search_model_word)) {
                            productFilterItem?.let {
                                it.totalModelCount = filterItemArray?.size ?: null
                            }
                        }
                    } else {
                        Toast.makeText(
                            context,
                            "Server not responding, please check your Internet connection.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun failure(throwable: Throwable) {
                    MahleApplication.closeProgress()
                    Toast.makeText(
                        context,
                        "Server not responding, please check your Internet connection.",
                        Toast.LENGTH_LONG
                    ).show()
                }

            })
        // The display type decides which brand the models are requested for
        var BRAND_ID: String? = ""
        var BRAND_NAME: String = ""
        // Only the values "3" and "4" select a brand; any other display type sends an empty name
        // and id.
        when (display_Type) {
            "3" -> {
                BRAND_NAME = "TVS"
                BRAND_ID = "42"
            }
            "4" -> {
                BRAND_NAME = "MAHLE"
                BRAND_ID = "25"
            }
            else -> {
                BRAND_NAME = ""
                BRAND_ID = ""
            }
        }
        // A null product or title becomes the text "null" here, because toString on a null value
        // returns that string.
        newThreadPresenter.getModelNetwork(
            BRAND_NAME,
            userDomainId,
            userId,
            BRAND_ID,
            productFilterItem?.title.toString(),
            "",
            "",
            userBrandId,
            ""
        )
    }

    private fun updateFilterListRecyclerViewAdapter(filterResultList: ArrayList<FilterItem>?) {
        // The static list mirrors the rows on screen, so the click handler can index it with the
        // adapter position.
        FilterActivity.modelFilterItemArray = filterResultList
        filterResultList?.let {
            // A checked product means all of its models are selected, so every row is checked
            // before it is shown.
            if (productFilterItem?.isChecked == true) {
                it.forEach {
                    it.isChecked = true
                }
            }
            filterItemRecyclerAdapter = FilterItemRecyclerAdapter(layoutInflater, it) { filterItem, position ->
                filterItem.isChecked = !filterItem.isChecked
                // Unchecking or checking any single model ends the whole-product selection, so the
                // product is also removed from FilterActivity's active filters.
                productFilterItem?.isChecked = false
                filterItemRecyclerAdapter?.notifyItemChanged(position)

                (context as? FilterActivity)?.removeFilterItem(productFilterItem)
                FilterActivity.modelFilterItemArray?.let {
                    if (it.isNotEmpty()) {
                        // The guard keeps a position from a longer, earlier list from writing past
                        // the end.
                        if (position < it.size) {
                            it[position] = filterItem
                        }
                        // The selection is taken from the full filterItemArray, not the filtered
                        // rows, so models hidden by a search stay selected.
                        val selectedModelList =  filterItemArray?.filter { it.isChecked } as ArrayList<FilterItem>?
                        FilterActivity.productSelectedFilterItem?.selectedModelList = selectedModelList
                    }
                }

            }
        }
        filterListRecyclerView?.adapter = filterItemRecyclerAdapter
        filterMultiSelection?.visibility = View.VISIBLE
        // With an empty list 0 equals 0 and the button reads clear all; with a null list the count
        // is null and never equals false, so it reads select all.
        if (filterResultList?.count { it.isChecked } == (filterResultList?.size ?: false)) {
            filterMultiSelection?.setText(R.string.clear_all)
        } else {
            filterMultiSelection?.setText(R.string.select_all)
        }
    }

    /**
     * The base class changes the checks first; the product then leaves the active filters and the
     * parent receives the new selection.
     */
    override fun onSelectAll() {
        super.onSelectAll()
        (context as? FilterActivity)?.removeFilterItem(productFilterItem)
        sendUpdatedFilterItem()
    }

    /**
     * Same order as onSelectAll: base change, product removal, then the update sent to the parent.
     */
    override fun onClearAll() {
        super.onClearAll()
        (context as? FilterActivity)?.removeFilterItem(productFilterItem)
        sendUpdatedFilterItem()
    }

    /**
     * Unlike the back button, this leaves FilterActivity's static fields alone and reports through
     * OnFilterItemUpdatedListener, then asks the parent to refresh.
     */
    private fun sendUpdatedFilterItem() {
        var selectedModelList = filterItemArray?.filter { it.isChecked }
        (parentFragment as? OnFilterItemUpdatedListener)?.onFilterItemUpdated(
            ArrayList<FilterItem>().apply {
                selectedModelList?.toCollection(this)
            }, productFilterItem
        )
        (parentFragment as? OnNotifyItemChanged)?.onNotifyItemChanged()
    }

}
