/*
 * Shows a searchable, checkable list of product group names inside a filter screen. The list comes
 * from a server product-list call and is marked using the selection saved on the host
 * FilterActivity. On view creation the fragment injects the API service, then either reuses an
 * already loaded list or fetches one, and passes item clicks to the parent fragment. Typed text
 * narrows the loaded list locally by title, while an online search refetches with that text. Every
 * rebuilt list gets a new adapter, and the parent is then told to refresh.
 */
package com.misarel.mahleforum.view.fragment2

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.misarel.mahleforum.model.pojo.FilterItem
import com.misarel.mahleforum.model.response.new_thread_v2.ProdListResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.NewThreadPresenter
import com.misarel.mahleforum.presenter.listener.ProdListMapingListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.FilterActivity
import com.misarel.mahleforum.view.adapter2.FilterItemRecyclerAdapter
import javax.inject.Inject
import retrofit2.Response

class ProductFilterFragment : BaseFilterFragment() {


    companion object {
        /**
         * Held in the companion, so every instance returns the same value from toString.
         */
        var title = ""
    }

    override fun toString(): String {
        return title
    }

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = activity?.application as MahleApplication
        // Must run before loadProductList, which reads the lateinit mApiServiceInterface.
        application.component.inject(this)

        filterSearchEditText?.apply {
            hint = "Search Product"
        }

        filterTitleTextView?.visibility = View.GONE
        filterGoBack?.visibility = View.GONE

        filterItemRecyclerAdapter?.let {
            // Clicks reach the parent only when it implements OnFilterItemClickedListener;
            // otherwise they are dropped.
            it.setOnFilterItemClickListener { filterItem, _ ->
                val parent = parentFragment
                if (parent != null && parent is OnFilterItemClickedListener) {
                    val listener = parent as? OnFilterItemClickedListener
                    listener?.onFilterItemClickListener(filterItem)
                }
            }
        }

        // A null or empty list triggers a server fetch; a non-empty one is only re-marked and
        // redisplayed.
        filterItemArray?.let {
            if (it.isNotEmpty()) {
                updateFilterListRecyclerViewAdapter(it)
            } else {
                loadProductList()
            }
        } ?: loadProductList()

        setSoftKeyboardListener()
    }

    override fun performLocalSearch(string: String) {
        // Case-insensitive substring match, so "bra" keeps "Brake"; items with a null title are
        // dropped. A null list yields null, which only reattaches the current adapter.
        val filteredList = filterItemArray?.filter { it.title?.contains(string, true) ?: false }?.let { ArrayList(it) }
        updateFilterListRecyclerViewAdapter(filteredList)

        // The first local search after an online one refetches without search text. Because
        // isOnlineSearch is already false, the reply is then narrowed by performLocalSearch.
        if (isOnlineSearch) {
            isOnlineSearch = false
            loadProductList()
        }
    }

    override fun performOnlineSearch(string: String) {
        isOnlineSearch = true
        loadProductList()
    }

    private fun loadProductList() {
        MahleApplication.showProgress(context)
        val search = filterSearchEditText?.text?.toString()

        // Each value defaults to an empty string when unset; the cast expects a stored String.
        val share_countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        val share_displayType = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "") as String
        val accessToken = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        val userID = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        val domainVersion = UniversalPreferences.getInstance().get("SharedPref_Domain_Version", "") as String

        NewThreadPresenter(mApiServiceInterface, object : ProdListMapingListener {
            override fun success(response: Response<ProdListResponse>) {
                MahleApplication.closeProgress()
                if (response.isSuccessful) {
                    filterItemArray = ArrayList()
                    val savedFilterItem = (activity as? FilterActivity)?.mSavedFilterDataItem
                    // The saved option with id "1" holds the model titles that start out checked.
                    val spareTypeFilterItem = savedFilterItem?.filterOptions?.filter { it?.id == "1" }?.get(0)
                    // Ids are 1-based response positions, so the first entry gets "1". An item is
                    // checked when any saved model title equals its groupMakeName, ignoring case.
                    response.body()?.data?.forEachIndexed { index, data ->
                        filterItemArray?.add(
                                FilterItem(
                                        id = (index + 1).toString(),
                                        isCollapsable = true,
                                        isChecked = spareTypeFilterItem?.selectedModelList
                                                ?.filter { it.title.equals(data.groupMakeName, true) }
                                                ?.isNotEmpty() ?: false,
                                        title = data.groupMakeName
                                )
                        )
                    }
                    val currentSearch = filterSearchEditText?.text?.toString()
                    // Text typed during a non-online load narrows the fresh list; otherwise the
                    // whole list is shown.
                    if (!isOnlineSearch && currentSearch != null && currentSearch.isNotEmpty())
                        performLocalSearch(currentSearch)
                    else
                        updateFilterListRecyclerViewAdapter(filterItemArray)
                } else
                    Toast.makeText(context, "Server not responding, please check your Internet connection.", Toast.LENGTH_LONG).show()
            }

            // Progress is closed on both paths, so the spinner never outlives the request.
            override fun failure(throwable: Throwable) {
                MahleApplication.closeProgress()
                Toast.makeText(context, "Server not responding, please check your Internet connection.", Toast.LENGTH_LONG).show()
            }

        }).getProdListMaping(accessToken, share_displayType, domainVersion, userID, "", share_countryId, if (isOnlineSearch) search.orEmpty() else "")
    }

    private fun getProdListMaping() {

    }

    /**
     * The parameter shadows the field of the same name; only the list passed in is marked and
     * shown.
     */
    private fun updateFilterListRecyclerViewAdapter(filterItemArray: ArrayList<FilterItem>?) {
        filterItemArray?.let {
            (activity as? FilterActivity)?.let { savedFilterActivity ->
                val savedFilterItem = savedFilterActivity.mSavedFilterDataItem
                val spareTypeFilterItem = savedFilterItem?.filterOptions?.filter { it?.id == "1" }?.get(0)
                // Copies check state, selected models and counts from saved items whose title
                // matches exactly, which is case-sensitive unlike the check made when loading.
                spareTypeFilterItem?.selectedModelList?.forEach { selectedFilterItem ->
                    it.filter { it.title == selectedFilterItem.title }.forEach {
                        it.isChecked = selectedFilterItem.isChecked
                        it.selectedModelList = selectedFilterItem.selectedModelList
                        it.totalModelCount = selectedFilterItem.totalModelCount
                    }
                }
            }
            filterItemRecyclerAdapter = FilterItemRecyclerAdapter(layoutInflater, it) { filterItem, _ ->
                val parent = parentFragment
                if (parent != null && parent is OnFilterItemClickedListener) {
                    val listener = parent as? OnFilterItemClickedListener
                    listener?.onFilterItemClickListener(filterItem)
                }
            }
        }
        filterListRecyclerView?.adapter = filterItemRecyclerAdapter
        val parent = parentFragment
        // The parent is notified on every call, even when no new list was given.
        if (parent != null && parent is OnNotifyItemChanged) {
            val listener = parent as? OnNotifyItemChanged
            listener?.onNotifyItemChanged()
        }
    }

}
