/*
 * A filter page with its search field, title and back control hidden, whose items toggle their
 * checked state when tapped. Each tap redraws only that row and notifies the parent fragment if it
 * implements OnNotifyItemChanged.
 */
package com.misarel.mahleforum.view.fragment2

import android.os.Bundle
import android.view.View
import com.misarel.mahleforum.model.pojo.FilterItem

class PinnedLikedFilterFragment: BaseFilterFragment() {
    override fun toString(): String {
        // A null title yields an empty string.
        return filterTitle ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filterSearchEditText?.visibility = View.GONE
        filterTitleTextView?.visibility = View.GONE
        filterGoBack?.visibility = View.GONE

        filterItemRecyclerAdapter?.setOnFilterItemClickListener { filterItem: FilterItem, i: Int ->
            filterItem.setChecked(!filterItem.isChecked())
            // Only the tapped position is redrawn, not the whole list.
            filterItemRecyclerAdapter?.notifyItemChanged(i)
            (parentFragment as? BaseFilterFragment.OnNotifyItemChanged)?.onNotifyItemChanged()
        }

        filterListRecyclerView?.adapter = filterItemRecyclerAdapter
    }
}
