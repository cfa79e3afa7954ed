/*
 * Lists GTS product category and type names in a dialog, one row per entry, using each entry's
 * name field. Tapping a row first dismisses dialogCommon. If a ClickListener was set through
 * setClickListener, it then receives the tapped row's position.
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
import com.misarel.mahleforum.model.response.gts.GTSProdCategoryAndTypeData
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

class Gts1Adapter(private val context: Context, private val gtsProdCategoryAndTypeDataList: ArrayList<GTSProdCategoryAndTypeData>, private val dialogCommon: Dialog) : RecyclerView.Adapter<Gts1Adapter.MyViewHolder>() {
    /**
     * Stays null until setClickListener is called, so a tap before then only closes the dialog.
     */
    private var clickListener: ClickListener? = null

    /**
     * Created MyViewHolder class
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Override methods of  RecyclerView.Adapter<MyViewHolder>() class
     * onCreateViewHolder
     * getItemCount
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        /**
         * Uses the same row layout as Gts2Adapter, with a title text and a clickable
         * RelativeLayout.
         */
        val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_probing_questions2_row, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return gtsProdCategoryAndTypeDataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_probing_questions2_row_tv_title).text = gtsProdCategoryAndTypeDataList[position].name
        // The handler captures the position from bind time. The dialog is dismissed before the
        // callback runs, and it is dismissed even when no listener is set.
        holder.itemView.findViewById<RelativeLayout>(R.id.item_probing_questions2_row_rl).setOnClickListener { view ->
            dialogCommon.dismiss()
            if (null != clickListener) {
                clickListener!!.onClickListener(position)
            }
        }
    }
    /***
     * Define interface ClickListener
     */
    interface ClickListener {
        fun onClickListener(postion: Int)
    }
    /***
     * Define this class method setClickListener for get perform click action
     * @param clickListener
     */
    fun setClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }
}
