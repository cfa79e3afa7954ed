/*
 * Shows a list of customer entries, with each row's title and content text taken from one
 * VoiceOfCustomer item in the given list. A caller registers a HideContentListener through
 * setOnHideContentListener. Tapping a row's clickable layout then reports that row's index through
 * onClickListener, and the caller decides how to react.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.probing_questions.VoiceOfCustomer
import kotlinx.android.synthetic.main.item_probing_questions3_row.view.*

class ProbingQuestions3Adapter(private val context: Context,
                               private val voiceOfCustomerList: ArrayList<VoiceOfCustomer>,
                               private val showPosition: Int) : RecyclerView.Adapter<ProbingQuestions3Adapter.MyViewHolder>(){


    // Null until setOnHideContentListener is called, so clicks made before that are ignored.
    private var hideContentListener : HideContentListener? = null

    interface HideContentListener {
        fun onClickListener(postion: Int)
        fun onShowContent(postion: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnHideContentListener(hideContentListener: HideContentListener){
        this.hideContentListener = hideContentListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_probing_questions3_row, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return voiceOfCustomerList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val voiceOfCustomer = voiceOfCustomerList[position]

        holder.itemView.item_probing_questions3_row_tv_title.text = voiceOfCustomer.name

        holder.itemView.item_probing_questions3_row_tv_content.text = voiceOfCustomer.content

        // The lambda reads the listener when the click happens, so a listener set after the row
        // was bound still receives it. The index passed is the position this row was bound at.
        holder.itemView.item_probing_questions3_row_rl.setOnClickListener{ hideContentListener?.onClickListener(position) }

    }


}
