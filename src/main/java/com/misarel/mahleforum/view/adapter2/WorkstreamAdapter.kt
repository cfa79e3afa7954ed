/*
 * Shows workstream entries in a RecyclerView, with one item_workstream row per WorkstreamDatum
 * giving its name, its total count and an image loaded through Glide. Entries flagged as new get a
 * circular count badge tinted with the entry's color code, and other entries get a transparent
 * count background. Tapping a row passes that entry to the onClickWorkStream callback.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

/**
 * The callback defaults to an empty lambda, so rows respond to taps but do nothing unless a
 * handler is supplied.
 */
class WorkstreamAdapter(val context: Context, val list: ArrayList<WorkstreamDatum>, private val onClickWorkStream: (WorkstreamDatum) -> Unit={}) :RecyclerView.Adapter<WorkstreamAdapter.MyViewHolder>() {
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_workstream, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
       return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val datum = list[position]
        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvWorkstreamTitle).text =
            datum.workstreamName

        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvWorkstreamCount).text =
            "${datum.totalCount}"

        Glide
            .with(context)
            .load(datum.imgNameWhite)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.cvImage))

        // A null isNew is treated the same as false. The bg_circle drawable is tinted only if it
        // is a GradientDrawable, and Color.parseColor throws on a color string it cannot parse.
        if (datum.isNew == true) {
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvWorkstreamCount)
                .setBackgroundResource(R.drawable.bg_circle)
            (holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvWorkstreamCount).background as? GradientDrawable)?.setColor(
                Color.parseColor(datum.bgcolorCode)
            )
        } else {
            // Setting color 0 makes the background transparent, which clears a badge left on a
            // recycled holder by an earlier new entry.
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvWorkstreamCount).setBackgroundColor(
                0
            )
        }


        holder.itemView.findViewById<RelativeLayout>(R.id.rlWorkstream).setOnClickListener {
            onClickWorkStream(datum)
        }
    }

}
