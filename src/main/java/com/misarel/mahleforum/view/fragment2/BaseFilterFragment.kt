/*
 * Holds one filter page's list of FilterItem together with its views. onViewCreated binds the
 * views, shows filterTitle and wraps filterItemArray in a FilterItemRecyclerAdapter. The setters
 * can be called before the view exists: they only store the value, and onViewCreated applies it
 * later. The ticked state lives in each item's isChecked, so select all, clear all, haveSelection
 * and getSelectedFilterItems all read or write the same item objects. A local search only shows a
 * filtered list built over those same items.
 */
package com.misarel.mahleforum.view.fragment2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.FilterItem
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.FilterItemRecyclerAdapter

/**
 * One page of the filter screen: a searchable list of filter choices (FilterItem) with a title,
 * a back arrow and a select all / clear all switch. Subclasses hide what they don't use and set
 * the click rule of their rows.
 */
open class BaseFilterFragment : Fragment() {

    /**
     * These callbacks are for the page's owner; FilterByFragment implements all five of them.
     */
    interface OnClearSelection {
        fun onClearSelection()
    }

    interface OnNotifyItemChanged {
        fun onNotifyItemChanged()
    }

    interface OnFilterItemClickedListener {
        fun onFilterItemClickListener(filterItem: FilterItem)
    }

    interface OnFilterItemSelectedListener {
        fun onFilterItemSelected(selectedModelList: ArrayList<FilterItem>, productFilterItem: FilterItem?)
    }

    interface OnFilterItemUpdatedListener {
        fun onFilterItemUpdated(selectedModelList: ArrayList<FilterItem>, productFilterItem: FilterItem?)
    }

    var filterTitle: String? = null
    /**
     * The getter gets a different JVM name so that it does not clash with getFilterItemArray()
     * declared below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("filterItems")
    var filterItemArray: ArrayList<FilterItem>? = null
    /**
     * This stays null until a list is set. It always wraps the full list, never a search result.
     */
    var filterItemRecyclerAdapter: FilterItemRecyclerAdapter? = null
    var isOnlineSearch = false

    var filterSearchEditText: EditText? = null
    var filterTitleTextView: TextView? = null
    var filterGoBack: View? = null
    var filterMultiSelection: TextView? = null
    var filterListRecyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_base_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterSearchEditText = view.findViewById(R.id.filter_search)
        filterTitleTextView = view.findViewById(R.id.filter_title)
        filterGoBack = view.findViewById(R.id.filter_go_back)
        filterMultiSelection = view.findViewById(R.id.filter_multi_selection)
        filterListRecyclerView = view.findViewById(R.id.filter_list_recycler_view)
        filterListRecyclerView?.layoutManager = LinearLayoutManager(context)
        filterTitleTextView?.text = filterTitle
        // The adapter is only created here when a list was set before the view existed; otherwise
        // setFilterItemArrayList creates it later.
        filterItemArray?.let { filterItemRecyclerAdapter = FilterItemRecyclerAdapter(layoutInflater, it) }
        filterListRecyclerView?.adapter = filterItemRecyclerAdapter

        filterMultiSelection?.setOnClickListener {
            // The switch's own label decides the action: a label reading "clear all" means the
            // last tap selected everything.
            if (filterMultiSelection?.text?.toString() == getString(R.string.clear_all)) onClearAll() else onSelectAll()
        }
        filterSearchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The focus check keeps text set by code, while the field is not focused, from
                // starting a search.
                if (filterSearchEditText?.hasFocus() == true) performLocalSearch(s?.toString() ?: "")
            }
        })
    }

    /**
     * The keyboard's search key asks the server with the typed word.
     */
    fun setSoftKeyboardListener() {
        // This only attaches a listener after onViewCreated has bound the field; called earlier,
        // it does nothing. Returning true consumes the key.
        filterSearchEditText?.setOnEditorActionListener { textView: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                DeviceUtil.hideKeyboard1(activity)
                performOnlineSearch(textView.text.toString())
                true
            } else false
        }
    }

    open fun performLocalSearch(string: String) {
        // The match is a case-insensitive substring check, and items with a null title are
        // dropped. An empty string matches every titled item. Without a list the method returns
        // and leaves the view as it is.
        val filtered = filterItemArray?.filter { it.title?.contains(string, true) == true } ?: return
        // Each keystroke builds a new adapter over the filtered items and reuses the full
        // adapter's click rule, or a no-op rule when there is none. filterItemRecyclerAdapter
        // keeps the full list.
        filterListRecyclerView?.adapter = FilterItemRecyclerAdapter(layoutInflater, ArrayList(filtered),
            filterItemRecyclerAdapter?.onFilterItemClickListener ?: { _, _ -> })
    }

    open fun performOnlineSearch(string: String) {
        performLocalSearch(string)
    }

    open fun onSelectAll() {
        filterItemArray?.forEach { it.isChecked = true }
        // This ticks every item, including those hidden by a search, and refreshes whichever
        // adapter is shown.
        filterListRecyclerView?.adapter?.notifyDataSetChanged()
        filterMultiSelection?.setText(R.string.clear_all)
    }

    open fun onClearAll() {
        filterItemArray?.forEach { it.isChecked = false }
        filterListRecyclerView?.adapter?.notifyDataSetChanged()
        filterMultiSelection?.setText(R.string.select_all)
    }

    /**
     * Unlike onClearAll, this also empties each item's picked models. It leaves the switch label
     * unchanged.
     */
    open fun onClearSelection() {
        filterItemArray?.forEach {
            it.isChecked = false
            it.selectedModelList?.clear()
        }
        filterItemRecyclerAdapter?.notifyDataSetChanged()
    }

    fun getFilterItemArray(): ArrayList<FilterItem>? = filterItemArray

    /**
     * The result is false when the list is null or empty.
     */
    fun haveSelection(): Boolean = filterItemArray?.any { it.isChecked } == true

    fun getSelectedFilterItems(): ArrayList<FilterItem> =
        ArrayList(filterItemArray?.filter { it.isChecked } ?: emptyList())

    fun setFilterItemArrayList(filterItems: ArrayList<FilterItem>?) {
        filterItemArray = filterItems
        // Without a view the list is only stored. Otherwise the click rule of the previous adapter
        // carries over to the new one.
        if (view != null) {
            val click = filterItemRecyclerAdapter?.onFilterItemClickListener
            filterItemRecyclerAdapter = filterItems?.let {
                if (click != null) FilterItemRecyclerAdapter(layoutInflater, it, click) else FilterItemRecyclerAdapter(layoutInflater, it)
            }
            filterListRecyclerView?.adapter = filterItemRecyclerAdapter
        }
    }

    fun setFilterTitleLabel(title: String?) {
        filterTitle = title
        filterTitleTextView?.text = title
    }
}
