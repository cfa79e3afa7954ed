/*
 * Shows FilterItem rows in a RecyclerView, drawing each row's title, check icon, selected-count
 * label and optional view-more marker. The adapter reads the shared filterItemArray by position,
 * and the view holder's bind draws one item and wires its clicks. A row click goes to
 * onFilterItemClickListener with the item and its adapter position. For rows with viewMoreVisible,
 * a tap on the check icon changes the FilterItem itself, redraws the row and then calls
 * removeFilterItem on a hosting FilterActivity.
 */
package com.misarel.mahleforum.view.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.FilterItem
import com.misarel.mahleforum.view.activity.FilterActivity

class FilterItemRecyclerAdapter(
    private val layoutInflater: LayoutInflater,
    val filterItemArray: ArrayList<FilterItem>,
    @set:JvmName("updateOnFilterItemClickListener")
    var onFilterItemClickListener: (filterItem: FilterItem, index: Int) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<FilterItemRecyclerAdapter.FilterItemViewHolder>() {

    // Gives Kotlin callers a plain setter, since @set:JvmName renames the property setter. Click
    // handlers read the property when the click happens, so a new listener also applies to rows
    // that are already bound.
    fun setOnFilterItemClickListener(listener: (filterItem: FilterItem, index: Int) -> Unit) {
        onFilterItemClickListener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FilterItemViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_filter_item, viewGroup, false)
        return FilterItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return filterItemArray.size
    }

    override fun onBindViewHolder(filterItemViewHolder: FilterItemViewHolder, position: Int) {
        filterItemViewHolder.bind(filterItemArray[position])
    }

    inner class FilterItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val labelTextView: TextView =
            itemView.findViewById(R.id.filter_item_label)
        private val selectedCountTextView: TextView =
            itemView.findViewById(R.id.filter_item_model_selection)
        private val labelCheckedView: ImageView =
            itemView.findViewById(R.id.filter_item_checked)
        private val labelViewMore: View =
            itemView.findViewById(R.id.filter_item_view_more)

        /**
         * Draws the title, then sets the icon from isChecked, then lets selectedModelList override
         * it. With a null list only the count is hidden and the isChecked icon stays. A non-empty
         * list shows its size, or "All" when the size equals totalModelCount (5 of 5), and forces
         * the checked icon. An empty list forces the unchecked icon.
         */
        fun bind(filterItem: FilterItem) {
            labelTextView.text = filterItem.title
            if (filterItem.isChecked) {
                labelCheckedView.setImageResource(R.drawable.ic_check_circle_primary_24dp)
            } else {
                labelCheckedView.setImageResource(R.drawable.ic_radio_button_unchecked_gray_24dp)
            }

            val selectedList = filterItem.selectedModelList

            if (selectedList == null) {
                selectedCountTextView.visibility = View.GONE
            } else if (selectedList.isNotEmpty()) {
                if (filterItem.totalModelCount == null || selectedList.size != filterItem.totalModelCount) {
                    selectedCountTextView.text = selectedList.size.toString()
                } else {
                    selectedCountTextView.text = "All"
                }
                selectedCountTextView.visibility = View.VISIBLE
                labelCheckedView.setImageResource(R.drawable.ic_check_circle_primary_24dp)
            } else {
                labelCheckedView.setImageResource(R.drawable.ic_radio_button_unchecked_gray_24dp)
                selectedCountTextView.visibility = View.GONE
            }

            labelViewMore.visibility = if (filterItem.viewMoreVisible) View.VISIBLE else View.GONE

            // adapterPosition is read at click time, so the index follows later moves of the row
            // instead of the position it had at bind time.
            itemView.setOnClickListener { onFilterItemClickListener(filterItem, adapterPosition) }

            // For view-more rows, updateProductCheckedState redraws the icon and count. It shows
            // "All" whenever isChecked is true, overriding the count drawn above.
            if (filterItem.viewMoreVisible) {
                updateProductCheckedState(filterItem)

                labelCheckedView.setOnClickListener {
                    val selectedModelList = filterItem.selectedModelList

                    // A tap with models selected clears them and unchecks the item, and any other
                    // tap toggles isChecked. The FilterItem is changed in place, so the same
                    // object in filterItemArray sees the change.
                    if (selectedModelList != null && selectedModelList.isNotEmpty()) {
                        selectedModelList.clear()
                        filterItem.isChecked = false
                    } else {
                        filterItem.isChecked = !filterItem.isChecked
                    }
                    updateProductCheckedState(filterItem)

                    val context = itemView.context
                    if (context is FilterActivity) {
                        context.removeFilterItem(filterItem)
                    }
                }
            }
        }

        /**
         * A row that is checked, or fully selected (totalModelCount equal to the list size, as in
         * 3 of 3), gets the checked icon and "All". A partial non-empty selection shows its size,
         * and any other state gets the unchecked icon and no count. A null list never matches a
         * non-null total, because the safe call yields null.
         */
        private fun updateProductCheckedState(filterItem: FilterItem) {
            if (filterItem.isChecked || (filterItem.totalModelCount != null && filterItem.totalModelCount == filterItem.selectedModelList?.size)) {
                labelCheckedView.setImageResource(R.drawable.ic_check_circle_primary_24dp)
                selectedCountTextView.visibility = View.VISIBLE
                selectedCountTextView.text = "All"
                return
            }

            val selectedModelList = filterItem.selectedModelList

            if (selectedModelList != null && selectedModelList.isNotEmpty()) {
                labelCheckedView.setImageResource(R.drawable.ic_check_circle_primary_24dp)
                selectedCountTextView.visibility = View.VISIBLE
                selectedCountTextView.text = selectedModelList.size.toString()
            } else {
                labelCheckedView.setImageResource(R.drawable.ic_radio_button_unchecked_gray_24dp)
                selectedCountTextView.visibility = View.GONE
            }
        }
    }
}
