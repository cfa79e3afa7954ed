/*
 * Lets the user pick items of one filter widget and sends the choice back to the screen that
 * opened the sheet. onCreate reads the widget and its position and seeds checkedIds from the items
 * already selected. showItems rebuilds the check boxes from the widget's items and the search
 * text, and each box writes into checkedIds. Only Apply copies checkedIds back onto the items and
 * the widget and posts the result; Cancel posts nothing.
 */
package com.misarel.mahleforum.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.filter.FilterWidgets
import com.misarel.mahleforum.model.response.filter.ItemsArray
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr
import com.misarel.mahleforum.root.MahleApplication
import org.json.JSONArray
import javax.inject.Inject

/**
 * The option sheet of one filter widget (opened from FilterFragment): the widget's items as check
 * boxes, narrowed by the search box. Apply stores the checked items as the widget's selection and
 * hands the widget and its position back under "EXTRA_FILTER_SELECTED".
 */
class Filter2Fragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    @Inject
    lateinit var mApiServiceInterfaceSolr: IAPIServiceInterfaceSolr

    private var mWorkstream: WorkstreamDatum? = null
    private var filterWidgets: FilterWidgets? = null
    /**
     * -1 until read from the arguments; it is only passed back in the result, unchanged.
     */
    private var filterPosition = -1
    private var optionFilter = JSONArray()
    /**
     * Ids of the checked items, held apart from the views so that a box hidden by the search keeps
     * its state.
     */
    private val checkedIds = LinkedHashSet<String>()

    companion object {
        @JvmStatic
        fun newInstance(
            mWorkstream: WorkstreamDatum?, filterWidgets: FilterWidgets, position: Int,
            optionFilter: JSONArray, filterType: Int, enhancedSearchType: Int, searchText: String
        ): Filter2Fragment {
            val frag = Filter2Fragment()
            // The JSONArray goes in as its string form and is parsed again in onCreate, since a
            // Bundle cannot hold a JSONArray.
            frag.arguments = bundleOf(
                "EXTRA_WORKSTREAM" to mWorkstream,
                "EXTRA_FILTER_WIDGET" to filterWidgets,
                "EXTRA_FILTER_POSITION" to position,
                "EXTRA_OPTION_FILTER" to optionFilter.toString(),
                "filterType" to filterType,
                "enhancedSearchTypeKey" to enhancedSearchType,
                "searchTextKey" to searchText
            )
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        val args = requireArguments()
        mWorkstream = args.getParcelable("EXTRA_WORKSTREAM")
        filterWidgets = args.getParcelable("EXTRA_FILTER_WIDGET")
        filterPosition = args.getInt("EXTRA_FILTER_POSITION", -1)
        optionFilter = JSONArray(args.getString("EXTRA_OPTION_FILTER", "[]"))
        // Items already selected start checked, and the id set drops duplicate ids.
        filterWidgets?.itemSelected?.forEach { checkedIds.add(it.id) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        val view = inflater.inflate(R.layout.dialog_filter2, container, false)
        view.findViewById<TextView>(R.id.tvTitle).text = filterWidgets?.name
        showItems(view, "")
        view.findViewById<EditText>(R.id.edSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every change rebuilds the whole list with the trimmed text.
                showItems(view, s.toString().trim())
            }
        })
        view.findViewById<TextView>(R.id.tvClear).setOnClickListener {
            // Clearing also unchecks items the search is hiding; the list is then redrawn with the
            // current search text so the visible boxes show it.
            checkedIds.clear()
            showItems(view, view.findViewById<EditText>(R.id.edSearch).text.toString().trim())
        }
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.btnApply).setOnClickListener {
            applySelection()
            dismiss()
        }
        return view
    }

    /**
     * Example: the query "oil" keeps an item named "Engine Oil", since the match ignores case.
     */
    private fun showItems(view: View, query: String) {
        val llCheckBoxList = view.findViewById<LinearLayout>(R.id.llCheckBoxList)
        llCheckBoxList.removeAllViews()
        for (item in filterWidgets?.itemsArray ?: emptyList<ItemsArray>()) {
            // With a search in place, an item with no name never matches.
            if (query.isNotEmpty() && !(item.name ?: "").contains(query, true)) continue
            val checkBox = CheckBox(requireContext())
            checkBox.text = item.name
            // The state is set before the listener is attached, so this line does not change
            // checkedIds.
            checkBox.isChecked = checkedIds.contains(item.id)
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) checkedIds.add(item.id) else checkedIds.remove(item.id)
            }
            llCheckBoxList.addView(checkBox)
        }
    }

    /**
     * Marks every item of the widget, visible or not, so selected follows the widget's item order,
     * not the order of the taps.
     */
    private fun applySelection() {
        // With no widget nothing is posted, though Apply still closes the sheet.
        val widget = filterWidgets ?: return
        val selected = ArrayList<ItemsArray>()
        for (item in widget.itemsArray ?: emptyList<ItemsArray>()) {
            item.isChecked = checkedIds.contains(item.id)
            if (item.isChecked) selected.add(item)
        }
        widget.itemSelected = selected
        parentFragmentManager.setFragmentResult(
            "EXTRA_FILTER_SELECTED",
            bundleOf("EXTRA_FILTER_WIDGET" to widget, "EXTRA_FILTER_POSITION" to filterPosition)
        )
    }
}
