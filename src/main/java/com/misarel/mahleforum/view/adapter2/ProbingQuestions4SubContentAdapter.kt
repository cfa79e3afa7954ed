/*
 * Renders each SubContent item's content string as formatted HTML in one text view per row.
 * ProbingQuestions4Adapter creates it for the inner list of each outer row. This adapter never
 * modifies the list, so the item count is simply its size.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.probing_questions.SubContent
import kotlinx.android.synthetic.main.item_probing_questions4_sub_row.view.*

class ProbingQuestions4SubContentAdapter(private val context: Context,
                               private val subContentList: List<SubContent>) : RecyclerView.Adapter<ProbingQuestions4SubContentAdapter.MyViewHolder>(){

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_probing_questions4_sub_row, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return subContentList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val content = subContentList.get(position).content

        // FROM_HTML_MODE_COMPACT requires API 24 (N). On older versions the one-argument overload
        // is used instead, so the text is shown on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.itemView.item_probing_questions4_sub_row_tv_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT))
        } else {
            holder.itemView.item_probing_questions4_sub_row_tv_content.setText(Html.fromHtml(content))
        }


    }
}
