/*
 * Shows the language choices in a RecyclerView. The entry whose default flag equals 1 gets a
 * filled check icon and a primary-colored name, and every other entry gets an empty radio icon and
 * grey text. getItemViewType decides for each position whether it is a language row or a
 * loading-progress row, and onCreateViewHolder and onBindViewHolder inflate and fill the matching
 * layout. Taps go to the single OnClickListener given through setOnClickListener. totalList,
 * refreshed through updateTotalList, is the count that decides whether the loading row appears.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.language.LanguageItem
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium

/**
 * totalList is compared against list.size to tell whether more languages are still to come.
 */
class LanguageAdapter(
    private val mContext: Context,
    private val list: List<LanguageItem>,
    private var totalList: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder> () {
    /**
     * Stays null until setOnClickListener is called, and both click handlers do nothing while it
     * is unset.
     */
    private var onClickListener: OnClickListener? = null
    /**
     * These view-type codes are returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private val VIEW_TYPE_ITEM = 1
    private val VIEW_TYPE_LOADING = 2

    /**
     * Counts only list entries; the loading row is not added on top but takes the view type of the
     * last entry.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
            // The last position becomes a loading row only when it is not the first row, the list
            // holds at least 10 entries, and there are fewer entries than totalList. Example: 20
            // loaded of 50 gives position 19 the loading type, while 10 of 10 or 5 of 50 keeps
            // every row an item.
            return if (position!=0 && position == itemCount - 1 && list.size > 9 && list.size < totalList) {
                VIEW_TYPE_LOADING
            } else {
                VIEW_TYPE_ITEM
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stays null for any view type other than the two constants, and then the !! on the return
        // throws.
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_common, parent, false)
            holder = MyViewHolder(view)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loading_notification_progressbar, parent, false)
            holder = LoadingViewHolder(view)
        }
        return holder!!
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        when (holder1.itemViewType) {
            VIEW_TYPE_ITEM -> {
                // Both branches set the icon and the name color because holders are recycled, so a
                // view that showed the default entry earlier must be reset.
                val itemsObj = list[position]
                if (itemsObj.default == 1) {
                    holder1.itemView
                        .findViewById<AppCompatImageView>(R.id.item_common_iv_checked)
                        .setImageResource(R.drawable.ic_check_circle_primary_24dp)
                    holder1.itemView
                        .findViewById<MyTextView_Roboto_Medium>(R.id.item_common_tv_name)
                        .setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.fcaColorPrimary
                            )
                        )
                } else {
                    holder1.itemView
                        .findViewById<AppCompatImageView>(R.id.item_common_iv_checked)
                        .setImageResource(R.drawable.ic_radio_button_unchecked_gray_24dp)
                    holder1.itemView
                        .findViewById<MyTextView_Roboto_Medium>(R.id.item_common_tv_name)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.grey33))
                }

                // Set on every bind so a recycled view shows the icon whatever state it was left
                // in.
                holder1.itemView
                    .findViewById<AppCompatImageView>(R.id.item_common_iv_checked)
                    .visibility = View.VISIBLE

                val strTitle = itemsObj.name
                // The name is parsed as HTML, so markup or entities in it render as formatted text
                // rather than literally.
                holder1.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_common_tv_name)
                    .text = Html.fromHtml(strTitle)

                // This cast holds because holders of VIEW_TYPE_ITEM are always created as
                // MyViewHolder.
                val holder: MyViewHolder = holder1 as MyViewHolder
                // Tapping the icon reports bCheck true and tapping the rest of the row reports
                // false; both pass the position and item captured at bind time.
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_iv_checked)
                    .setOnClickListener {
                        if (onClickListener != null) {
                            onClickListener!!.onItemClick(position, itemsObj,true)
                        }
                    }
                holder.itemView.findViewById<RelativeLayout>(R.id.item_common_rl).setOnClickListener(View.OnClickListener {
                    if (onClickListener != null) {
                        onClickListener!!.onItemClick(position, itemsObj,false)
                    }
                })
            }
            VIEW_TYPE_LOADING -> {
                val loadingViewHolder: LoadingViewHolder = holder1 as LoadingViewHolder
                val tvLoading =
                    loadingViewHolder.itemView.findViewById<TextView>(R.id.textViewLoading_Notify)
                // Only the text color is set here, so the loading row shows no language data.
                tvLoading.setTextColor(mContext.resources.getColor(R.color.grey29))
            }
        }
    }

    /**
     * Sends no change notification, so the loading-row decision changes only when rows are bound
     * again.
     */
    fun updateTotalList(totalListTemp: Int) {
        this.totalList = totalListTemp
    }

    interface OnClickListener {
        fun onItemClick(position: Int, itemsObj:LanguageItem,bCheck:Boolean)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    )

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    )

}
