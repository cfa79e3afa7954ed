/*
 * Fills a sort-by dialog's list with the thread sort options and shades the row whose display name
 * matches selectedItem. Tapping a row stores the option's value on both the fragment and
 * MainActivity, shows the option's display name in the given TextView, closes the dialog and
 * reloads the fragment's first page for that value.
 */
package com.misarel.mahleforum.view.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.threadSortBy.ThreadSortByData
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.ThreadFragment

/**
 * The click handler casts context to MainActivity, so an adapter built with any other Context
 * throws ClassCastException on the first tap.
 */
class ThreadSortByAdapter(
    private val context : Context,
    private val threadFragment: ThreadFragment,
    private val sortList: List<ThreadSortByData>,
    private val dialog: Dialog,
    private val textView: TextView,
    private val selectedItem: String
) : RecyclerView.Adapter<ThreadSortByAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_dialog_sort_by_thread, viewGroup, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val temp = sortList.get(position)
        val objectValue: String = temp.value
        val objectDisplayName: String = temp.displayName
        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvSortTitle).setText(objectDisplayName)
        // The match is made on the text just shown, so selectedItem must be a display name, not a
        // value; the else branch is needed because recycled rows can still carry the shade from a
        // previous item.
        if (holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvSortTitle).text == selectedItem) {
            holder.itemView.findViewById<LinearLayout>(R.id.llSort)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray_color))
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.llSort).setBackgroundColor(Color.TRANSPARENT)
        }

        // The value and display name are captured on each bind, so a recycled row's listener
        // always acts on the item it currently shows.
        holder.itemView.findViewById<LinearLayout>(R.id.llSort).setOnClickListener {
            threadFragment.threadType = objectValue
            (context as MainActivity).threadTypeGlobal = objectValue
            textView.text = objectDisplayName
            dialog.dismiss()
            threadFragment.loadFirstPage(0,objectValue)
        }
    }

    override fun getItemCount(): Int {
        return sortList.size
    }

}
