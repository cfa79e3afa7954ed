/*
 * Shows recently used VIN details in a RecyclerView, one row per entry, with make, model and year.
 * When the list holds more than 9 entries but fewer than totalList, the last row is drawn as a
 * loading indicator instead. totalList can change later through updateTotalList. Row taps are
 * forwarded to a listener registered with setOnVinClickListener.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.new_thread.VinDetail
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

/**
 * totalList is the total count known to the caller. It is compared with list.size to decide
 * whether more rows remain to load.
 */
class RecentVinAdapter(private val mContext: Context, private val list: List<VinDetail>, private var totalList: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_ITEM: Int = 0x01
    private val VIEW_TYPE_LOADING = 0x02
    private var vinClickListener: VinClickListener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun showDetails() {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            // Only the two declared view types come from getItemViewType, so the `!!` below always
            // finds a holder.
            viewHolder = MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_frame_no_list, parent, false))
        } else if (viewType == VIEW_TYPE_LOADING) {
            viewHolder = LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading_notification_progressbar, parent, false))
        }
        return viewHolder!!
    }

    override fun getItemCount(): Int {
        // The loading row takes the place of the last entry rather than being added after it, so
        // the count is just list.size.
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The first row is always an item, even when the list has only one entry.
        if (position == 0) return VIEW_TYPE_ITEM
        // The last row becomes a loading indicator while more items remain to be fetched
        return if (position == itemCount - 1 && (list.size > 9 && list.size < totalList))
            VIEW_TYPE_LOADING
        else
            VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            VIEW_TYPE_ITEM -> {
                val vinDetail = list[position]
                holder.itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_frame_no_tv_frame_no).text = vinDetail.vinNo
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_no_tv_make).text = vinDetail.makeName
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_no_tv_model).text = vinDetail.modelName
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_no_tv_year).text = vinDetail.year
                when {
                    // Without a make, both its icon and its text are hidden. Without a model, only
                    // its icon is hidden and the empty text stays.
                    vinDetail.makeName.isEmpty() -> {
                        holder.itemView.findViewById<ImageView>(R.id.item_frame_no_iv_1).visibility = View.GONE
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_no_tv_make).visibility = View.GONE
                    }
                    else -> {
                        holder.itemView.findViewById<ImageView>(R.id.item_frame_no_iv_1).visibility = View.VISIBLE
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_no_tv_make).visibility = View.VISIBLE
                    }
                }
                when {
                    vinDetail.modelName.isEmpty() -> {
                        holder.itemView.findViewById<ImageView>(R.id.item_frame_no_iv_2).visibility = View.GONE
                    }
                    else -> {
                        holder.itemView.findViewById<ImageView>(R.id.item_frame_no_iv_2).visibility = View.VISIBLE
                    }
                }
                // The lambda keeps the position and entry from bind time. Rebinding a recycled row
                // replaces the listener.
                holder.itemView.findViewById<RelativeLayout>(R.id.item_frame_no_rl_frame).setOnClickListener {
                    // Nothing happens if no listener was set.
                    vinClickListener?.onRecentVinClick(position, vinDetail)
                }
            }
            VIEW_TYPE_LOADING -> {
                (holder as LoadingViewHolder).itemView.findViewById<TextView>(R.id.textViewLoading_Notify).setTextColor(mContext.resources.getColor(R.color.grey29))
            }
        }
    }

    fun updateTotalList(totalListTemp: Int) {
        // No notify call is made, so existing rows keep their view types until the adapter is
        // refreshed.
        totalList = totalListTemp
    }

    interface VinClickListener {
        fun onRecentVinClick(position: Int, vinDetailObj: VinDetail)
    }

    fun setOnVinClickListener(vinClickListener: VinClickListener) {
        this.vinClickListener = vinClickListener
    }
}
