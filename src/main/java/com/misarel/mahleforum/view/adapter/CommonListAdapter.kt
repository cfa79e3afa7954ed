/*
 * Shows a list of CommonItem names as selectable rows, with a loading row at the end while more
 * items remain to be fetched. getItemViewType picks the item or loading layout for each position
 * from list.size and totalList, and onCreateViewHolder inflates that layout. onBindViewHolder
 * fills item rows and wires their taps, which mark the row's check icon and report the position
 * and item to the listener set through setOnItemSelectListener.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.CommonItem
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium

/**
 * When dialogType is 1, each row shows the radio-style check icon; any other value hides it, but
 * taps are still reported.
 */
class CommonListAdapter(private val mContext: Context, private val dialogType: Int, private val list: List<CommonItem>, private var totalList: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_ITEM = 1
    private val VIEW_TYPE_LOADING = 2

    /**
     * Stays null until setOnItemSelectListener is called; taps before then change the icon but
     * notify no one.
     */
    private var onItemSelectListener: OnItemSelectListener? = null

    interface OnItemSelectListener {
        fun onItemSelect(position: Int, commonItemObj: CommonItem)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun showDetails() {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_common, parent, false)
                MyViewHolder(
                        view
                )
            }
            VIEW_TYPE_LOADING -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading_notification_progressbar, parent, false))
            else -> null
        }!!
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Position 0 is always an item. The last position is a loading row only when more than 9 items
     * are loaded and fewer than totalList exist: 20 loaded of 50 gives the loading type at
     * position 19, while 20 of 20, or 9 of 50, leave every row an item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_ITEM
        } else if (position == itemCount - 1 && list.size > 9 && list.size < totalList) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = this;
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                val item: CommonItem = list[position]
                holder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_common_tv_name).setText(item.name)
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_iv_checked).setImageResource(R.drawable.ic_radio_button_unchecked_gray_24dp)
                if (dialogType == 1) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_iv_checked).setVisibility(View.VISIBLE)
                } else {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_iv_checked).setVisibility(View.GONE)
                }
                (holder as MyViewHolder).itemView.findViewById<RelativeLayout>(R.id.item_common_rl).setOnClickListener(View.OnClickListener {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_iv_checked).setImageResource(R.drawable.ic_check_circle_primary_24dp)
                    adapter.onItemSelectListener?.onItemSelect(position, item)
                })
            }
            VIEW_TYPE_LOADING -> {
                (holder as LoadingViewHolder).showDetails()
            }
        }
    }

    /**
     * Only stores the new total. getItemViewType reads it again when rows are bound, so rows
     * already on screen keep their type until they are rebound.
     */
    fun updateTotalList(totalListTemp: Int) {
        this.totalList = totalListTemp;
    }

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener
    }

}
