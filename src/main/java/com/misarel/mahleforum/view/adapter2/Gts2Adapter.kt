/*
 * Lists part identifier strings in a dialog, one row per string, and reports the tapped row's
 * position to a ClickListener2. dialogCommon is dismissed before that report. It follows the same
 * row layout and click pattern as Gts1Adapter, but shows the plain strings rather than fields of a
 * data object.
 */
package com.misarel.mahleforum.view.adapter2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

class Gts2Adapter(private val context: Context, private val partIdentifierList: ArrayList<String>, private  val mWorkstream: WorkstreamDatum?, private val mModel: String?, private val mProblemCatId: String?, private val dialogCommon: Dialog) : RecyclerView.Adapter<Gts2Adapter.MyViewHolder>() {

    /**
     * Stays null until setClickListener2 is called, so a tap before then only dismisses the
     * dialog.
     */
    private var clickListener: ClickListener2? = null

    /**
     * Created MyViewHolder class
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Override methods of  RecyclerView.Adapter<Gts2Adapter.MyViewHolder>() class
     * onCreateViewHolder
     * getItemCount
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_probing_questions2_row, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // There is one row per identifier string, and an empty list shows no rows.
        return partIdentifierList.size
    }

    override fun onBindViewHolder(holder: Gts2Adapter.MyViewHolder, position: Int) {
        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_probing_questions2_row_tv_title).text = partIdentifierList[position]

        // The position from bind time goes to the listener. dismiss runs first, so the dialog is
        // already closed when the callback acts.
        holder.itemView.findViewById<RelativeLayout>(R.id.item_probing_questions2_row_rl).setOnClickListener { view ->
            dialogCommon.dismiss()
            if (null != clickListener) {
                clickListener!!.onClickListener2(position)
            }
        }
    }
    /***
     * Define interface ClickListener2
     */
    interface ClickListener2 {
        fun onClickListener2(postion: Int)
    }
    /***
     * Define this class method setClickListener2 for get perform click action
     * @param clickListener
     */
    fun setClickListener2(clickListener: Gts2Adapter.ClickListener2) {
        this.clickListener = clickListener
    }
}
