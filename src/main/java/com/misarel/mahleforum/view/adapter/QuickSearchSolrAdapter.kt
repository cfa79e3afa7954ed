/*
 * Shows QuickSearch results as rows with the term as a title and a subtitle built from id, make
 * and model. Empty parts are skipped and the rest are joined with commas. A tap on a row reports
 * its position, the enhancedSearchType fixed at construction and the item to the
 * QuickSearchListener set through setOnVinClickListener. No tap is reported while no listener is
 * set.
 */
package com.misarel.mahleforum.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.enhanced_search.QuickSearch
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

class QuickSearchSolrAdapter(
    private val list: List<QuickSearch>,
    private val enhancedSearchType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the only type getItemViewType returns, so onCreateViewHolder always builds a row and
     * vh!! is never null.
     */
    private val VIEW_TYPE_ITEM = 1

    private var quickSearchListener: QuickSearchListener? = null

    fun setOnVinClickListener(quickSearchListener: QuickSearchListener) {
        this.quickSearchListener = quickSearchListener
    }

    interface QuickSearchListener {
        fun onQuickSearchClick(position: Int, enhancedSearchType: Int, quickSearchObj: QuickSearch?)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        val view: View
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quick_search_solr, parent, false)
            vh = MyViewHolder(view)
        }
        return vh!!
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_ITEM) {
            val quickSearchObj = list[position]
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_quick_search_solr_tv_title).setText(
                quickSearchObj.term
            )
            // Only non-empty parts are added, and a separator is placed only after text already
            // exists. Example: an empty id with make "Audi" and model "A4" gives "Audi, A4", and
            // all three empty gives an empty subtitle.
            var namePlate = ""
            if (quickSearchObj.id.isNotEmpty()) {
                namePlate = quickSearchObj.id
            }
            if (quickSearchObj.make.isNotEmpty()) {
                namePlate += (if (namePlate.isEmpty()) "" else ", ") + quickSearchObj.make
            }
            if (quickSearchObj.model.isNotEmpty()) {
                namePlate += (if (namePlate.isEmpty()) "" else ", ") + quickSearchObj.model
            }
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_quick_search_solr_tv_make).setText(
                namePlate
            )
            // The click lambda captures this bind's position and item, and it reads the listener
            // only at tap time.
            holder.itemView.findViewById<RelativeLayout>(R.id.item_quick_search_solr_rl)
                .setOnClickListener {
                    if (quickSearchListener != null) {
                        quickSearchListener!!.onQuickSearchClick(
                            position,
                            enhancedSearchType,
                            quickSearchObj
                        )
                    }
                }
        }
    }
}
