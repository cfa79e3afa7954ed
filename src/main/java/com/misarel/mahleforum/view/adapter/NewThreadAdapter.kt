/*
 * Lists CommonItem rows, each with optional select and edit icons, and may swap the last position
 * for a loading row while more results exist. The host passes a total count and keeps it current
 * with updateTotalList. When the list holds more than 9 items but fewer than that total, the final
 * position is bound as the loading row, not as its item. bSelectMultiple and bShowEditOption are
 * fixed at construction and choose which icons each row shows. An mApiName of "forum/ErrorCodes"
 * switches the row text to a coloured code followed by a parameter. Taps on the text, the check
 * icon or the edit icon are passed to the OnClickListener with the position and item of that bind.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.CommonItem
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium

class NewThreadAdapter(
    private val mContext: Context,
    private val mApiName: String,
    private val list: List<CommonItem>,
    private var totalList: Int,
    private val bSelectMultiple: Boolean,
    private val bShowEditOption: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two values are the only types getItemViewType returns, so vh!! in onCreateViewHolder
     * never meets null.
     */
    private val VIEW_TYPE_ITEM = 1
    private val VIEW_TYPE_LOADING = 2
    private var onClickListener: OnClickListener? = null
    /**
     * No notify call is made here, so the new total only affects rows bound, or view types asked
     * for, after this call.
     */
    fun updateTotalList(totalListTemp: Int) {
        totalList = totalListTemp
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        /**
         * This adapter always passes false for bCheck, so the listener must read or flip isChecked
         * itself.
         */
        fun onItemClick(position: Int, itemsObj: CommonItem, bCheck: Boolean)
        /**
         * itemsObj is declared nullable, but this adapter always passes the bound item.
         */
        fun onItemEdit(position: Int, itemsObj: CommonItem?)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun showDetails() {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        var view: View
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_common_api, parent, false)
            vh = MyViewHolder(view)
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_loading_notification_progressbar, parent, false)
            vh = LoadingViewHolder(view)
        }
        return vh!!
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Example: with 20 items and a total of 50, position 19 is the loading row and positions 0 to
     * 18 are items. With 9 items, or with 50 items and a total of 50, every position is an item.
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
        val type = holder.itemViewType
        if (type == VIEW_TYPE_ITEM) {
            val item = list[position]


            // In multi-select mode the check icon is always shown, and both its image and the text
            // colour are set in each branch, so recycled rows do not keep a previous item's
            // checked state.
            if (bSelectMultiple) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_api_iv_checked).visibility =
                    View.VISIBLE
                if (item.isChecked) {
                    (holder.itemView.findViewById<View>(R.id.item_common_api_iv_checked) as AppCompatImageView).setImageResource(
                        R.drawable.ic_check_circle_primary_24dp
                    )
                    (holder.itemView.findViewById<View>(R.id.item_common_api_tv) as MyTextView_Roboto_Medium).setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.red42
                        )
                    )
                } else {
                    (holder.itemView.findViewById<View>(R.id.item_common_api_iv_checked) as AppCompatImageView).setImageResource(
                        R.drawable.ic_radio_button_unchecked_gray_24dp
                    )
                    (holder.itemView.findViewById<View>(R.id.item_common_api_tv) as MyTextView_Roboto_Medium).setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.grey33
                        )
                    )
                }
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_api_iv_checked).visibility =
                    View.GONE
            }
            // Edit mode hides the arrow and shows the edit icon only when editAccess is exactly 1.
            // INVISIBLE keeps the icon's space, so row text lines up whether or not editing is
            // allowed.
            if (bShowEditOption) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_api_iv_arrow).visibility =
                    View.GONE
                if (item.editAccess != null && item.editAccess == 1) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_api_iv_edit).visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_api_iv_edit).visibility =
                        View.INVISIBLE
                }
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_api_iv_edit).visibility =
                    View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_common_api_iv_arrow).visibility =
                    View.VISIBLE
            }
            var textToBind = item.name
            // Example: name "E12" and commonParam "Timeout" become "<font color=#932222>E12</font>
            // Timeout". The grey33 colour set here replaces the checked-state colour set earlier
            // for the rest of the text.
            if (mApiName == "forum/ErrorCodes") {
                textToBind = "<font color=#932222>" + item.name + "</font> " + item.commonParam
                (holder.itemView.findViewById<View>(R.id.item_common_api_tv) as MyTextView_Roboto_Medium).setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.grey33
                    )
                )
            }

            // The text always goes through Html.fromHtml, so markup or entities inside item.name
            // are interpreted, not shown literally.
            holder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_common_api_tv)
                .setText(Html.fromHtml(textToBind))
            val viewHolder = holder as MyViewHolder
            // The check icon and the text report the same event, with the position and item
            // captured at this bind.
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.item_common_api_iv_checked)
                .setOnClickListener {
                    if (onClickListener != null) {
                        onClickListener!!.onItemClick(position, item, false)
                    }
                }
            viewHolder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_common_api_tv)
                .setOnClickListener {
                    if (onClickListener != null) {
                        onClickListener!!.onItemClick(position, item, false)
                    }
                }
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.item_common_api_iv_edit)
                .setOnClickListener {
                    if (onClickListener != null) {
                        onClickListener!!.onItemEdit(position, item)
                    }
                }
        } else if (type == VIEW_TYPE_LOADING) {
            // The loading row's only bind step is recolouring its label.
            val viewHolder2 = holder as LoadingViewHolder
            viewHolder2.itemView.findViewById<TextView>(R.id.textViewLoading_Notify)
                .setTextColor(mContext.resources.getColor(R.color.grey29))
        }
    }
}
