/*
 * itemSelected is the shown list and is changed in place on removal, while
 * filterWidgets.itemSelected is replaced by a filtered copy. The listener then receives the same
 * filterWidgets object with both changes applied.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.filter.FilterWidgets
import com.misarel.mahleforum.model.response.filter.ItemsArray

/**
 * The values chosen for one filter widget, each with a remove icon. Removing one drops it from
 * the widget's selection and reports the widget and its row position.
 */
class FilterFlowAdapter(
    private val mContext: Context,
    private val itemSelected: MutableList<ItemsArray>,
    private val filterWidgets: FilterWidgets,
    private val widgetPosition: Int
) : RecyclerView.Adapter<FilterFlowAdapter.FlowHolder>() {

    private var onRemoveListener2: OnRemoveListener2? = null

    interface OnRemoveListener2 {
        fun onItemRemove2(widgetPosition: Int, filterWidgets: FilterWidgets)
    }

    fun setOnRemoveListener2(onRemoveListener2: OnRemoveListener2) {
        this.onRemoveListener2 = onRemoveListener2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowHolder {
        return FlowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter_flow, parent, false))
    }

    override fun onBindViewHolder(holder: FlowHolder, position: Int) {
        holder.tvName.text = itemSelected[position].name
        holder.ivRemove.setOnClickListener {
            val pos = holder.adapterPosition
            // A tap on a row that is already being removed has no position and is ignored, so
            // removeAt never gets -1.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val removed = itemSelected.removeAt(pos)
            // Drops every entry with the removed id; two entries sharing that id both leave the
            // widget's selection, though only one row leaves this list.
            filterWidgets.itemSelected = filterWidgets.itemSelected.filter { it.id != removed.id }
            notifyItemRemoved(holder.adapterPosition)
            // widgetPosition is fixed at construction and tells the listener which widget row in
            // the outer list changed.
            onRemoveListener2?.onItemRemove2(widgetPosition, filterWidgets)
        }
    }

    override fun getItemCount(): Int = itemSelected.size

    class FlowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.item_filter_flow_tv_name)
        val ivRemove: ImageView = itemView.findViewById(R.id.item_filter_flow_iv_remove)
    }
}
