/*
 * Shows one row per FilterWidgets entry: a tappable heading plus a nested RecyclerView whose
 * FilterFlowAdapter displays that widget's selected items. Heading taps go to the host's
 * OnClickListener. Removals raised inside a nested adapter come back through onItemRemove2 and are
 * forwarded to the host's OnRemoveListener, so this adapter links each row's inner list to one
 * listener. A widget with isMakeModel equal to 1 gets an HTML "Make > Model" heading with an
 * inline drawable and a vertical inner list. Every other widget shows its name, with its selected
 * items in a left-aligned flexbox. Listeners are read only when an event fires, so they can be set
 * at any time.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.filter.FilterWidgets
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class FilterWidgetAdapter(
    private val mContext: Context,
    private val list: List<FilterWidgets>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    FilterFlowAdapter.OnRemoveListener2 {
    /**
     * getItemViewType returns only this value, so onCreateViewHolder always inflates a row and its
     * vh!! never meets null.
     */
    private val VIEW_TYPE_ITEM = 1
    /**
     * Both listeners stay null until the host sets them, and events that arrive while they are
     * null are dropped.
     */
    private var onRemoveListener: OnRemoveListener? = null
    private var onClickListener: OnClickListener? = null
    fun setOnRemoveListener(onRemoveListener: OnRemoveListener) {
        this.onRemoveListener = onRemoveListener
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onItemClick(position: Int, filterWidgets: FilterWidgets)
    }

    interface OnRemoveListener {
        fun onItemRemove(position: Int, filterWidgets: FilterWidgets)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each row comes from item_widget_filter. Its view lookups happen in onBindViewHolder, since
     * MyViewHolder caches no views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        var view: View
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_widget_filter, parent, false)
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

    /**
     * Each bind sets every view state in both branches (heading text, arrow image, layout manager,
     * adapter, click listener), so a recycled row carries over nothing from the widget it showed
     * before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_ITEM) {
            val filterWidgets = list[position]
            // A null isMakeModel and any value other than 1 are treated the same: the heading is
            // the plain name.
            if (filterWidgets.isMakeModel == null || filterWidgets.isMakeModel != 1) {
                val tvHeading = holder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_widget_filter_tv_name)
                tvHeading.text = filterWidgets.name
            } else {
                val tvHeading = holder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_widget_filter_tv_name)
                updateHtmlTextContentImage(tvHeading, mContext)
            }
            // Widgets whose id is "7" or "8" show no arrow, and every other id shows the grey
            // right arrow. The drawable is cleared explicitly because a recycled row may still
            // hold the arrow.
            if (filterWidgets.id.equals("7", ignoreCase = true) || filterWidgets.id.equals(
                    "8",
                    ignoreCase = true
                )
            ) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_widget_filter_iv_arrow)
                    .setImageDrawable(null)
            } else {
                val ivArrow =
                    holder.itemView.findViewById<AppCompatImageView>(R.id.item_widget_filter_iv_arrow)
                ivArrow.setImageResource(R.drawable.ic_arrow_right_grey_svg)
            }
            // A new inner adapter is built on every bind. It receives a mutable copy of
            // itemSelected, made by toMutableList, so changes it makes to its list do not reach
            // the widget's own list.
            val filterFlowAdapter = FilterFlowAdapter(
                mContext,
                filterWidgets.itemSelected.toMutableList(),
                filterWidgets, position
            )
            // The same isMakeModel test as the heading picks the inner layout. Plain widgets flow
            // their items in rows aligned to the start, and make/model widgets stack them in a
            // vertical list.
            if (filterWidgets.isMakeModel == null || filterWidgets.isMakeModel != 1) {
                val flexboxLayoutManager =
                    FlexboxLayoutManager(mContext)
                flexboxLayoutManager.flexDirection = FlexDirection.ROW
                flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                (holder.itemView.findViewById<View>(R.id.item_widget_filter_recycler_view) as RecyclerView).layoutManager =
                    flexboxLayoutManager
            } else {
                val linearLayoutManager = LinearLayoutManager(mContext)
                (holder.itemView.findViewById<View>(R.id.item_widget_filter_recycler_view) as RecyclerView).layoutManager =
                    linearLayoutManager
            }
            (holder.itemView.findViewById<View>(R.id.item_widget_filter_recycler_view) as RecyclerView).adapter =
                filterFlowAdapter
            // Registering this adapter is what sends the inner list's removals through
            // onItemRemove2 to the host.
            filterFlowAdapter.setOnRemoveListener2(this)
            val viewHolder = holder as MyViewHolder
            viewHolder.itemView.findViewById<RelativeLayout>(R.id.item_widget_filter_rl_heading)
                .setOnClickListener {
                    if (onClickListener != null) {
                        onClickListener!!.onItemClick(position, filterWidgets)
                    }
                }
        }
    }

    /**
     * The image name in the fixed markup is resolved by the ImageGetter when Html.fromHtml meets
     * the img tag. setBounds gives the drawable its intrinsic size, and without bounds it would
     * render with no area. If the resource is not found, getIdentifier returns 0 and getDrawable
     * throws. The catch then prints the error and leaves the heading text unchanged.
     */
    private fun updateHtmlTextContentImage(tvContent: MyTextView_Roboto_Medium?, mContext: Context) {
        try {
            val htmlStr =
                "Make <img src='ic_chevron_right_lgrey2_24dp' style=\"vertical-align: middle;\"> Model"
            if (!DeviceUtil.isEmptyString(htmlStr)) {
                // Resolves <img src> names to drawable resources of this app
                val imageGetter = Html.ImageGetter { source ->
                    val id = mContext.resources.getIdentifier(
                        source,
                        "drawable",
                        mContext.packageName
                    )
                    val drawable = mContext.applicationContext.resources.getDrawable(id)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable
                }
                // On API 24 and above the flags overload is used, and FROM_HTML_MODE_COMPACT
                // separates block elements with single line breaks. Older devices use the legacy
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent?.text = Html.fromHtml(
                        htmlStr,
                        Html.FROM_HTML_MODE_COMPACT,
                        imageGetter,
                        null
                    )
                } else {
                    tvContent?.text = Html.fromHtml(htmlStr, imageGetter, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the widget position and widget from the inner adapter to the host without change, and
     * does nothing while no listener is set.
     */
    override fun onItemRemove2(widgetPosition: Int, filterWidgets: FilterWidgets) {
        if (onRemoveListener != null) {
            onRemoveListener!!.onItemRemove(widgetPosition, filterWidgets)
        }
    }
}
