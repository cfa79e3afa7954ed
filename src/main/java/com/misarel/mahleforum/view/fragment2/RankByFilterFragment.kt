/*
 * Shows the rank-by filter as a single-choice list, with the search box, title and back control
 * hidden. A click unchecks every item and then checks those equal to the clicked one. If nothing
 * is checked when the view is created, items whose title contains "latest threads" are checked,
 * and checked items are moved to the top.
 */
package com.misarel.mahleforum.view.fragment2

import android.os.Bundle
import android.view.View

/**
 * Shows the Rank By filter page
 */
class RankByFilterFragment : BaseFilterFragment(), BaseFilterFragment.OnClearSelection {

  override fun toString(): String = filterTitle ?: ""

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    filterSearchEditText?.visibility = View.GONE
    filterTitleTextView?.visibility = View.GONE
    filterGoBack?.visibility = View.GONE

    filterItemRecyclerAdapter?.setOnFilterItemClickListener { filterItem, _ ->
      filterItemArray?.forEach { fi ->
        fi.isChecked = false
      }
      filterItemArray?.filter {
        it == filterItem
      }?.forEach { fi ->
        fi.isChecked = true
      }

      filterItemRecyclerAdapter?.notifyDataSetChanged()
    }
    // Nothing selected yet: fall back to the default option
    if (filterItemArray?.none { it.isChecked } == true) {
      setDefault()
    }
    filterItemArray?.apply {
      if (size > 1)
        // A false key sorts first, so !isChecked puts checked items ahead, and the stable sort
        // keeps the rest in order.
        sortBy { !it.isChecked }
    }
    filterListRecyclerView?.adapter = filterItemRecyclerAdapter
  }

  private fun setDefault() {
    filterItemArray?.filter {
      it.title?.contains("latest threads", ignoreCase = true) == true
    }?.forEach {
      it.isChecked = true
    }
  }

  override fun onClearSelection() {
    super.onClearSelection()
    // Clearing re-checks the default option.
    setDefault()
  }
}
