/*
 * Binds each Content item to a row whose main text is rendered from HTML. Each row also holds a
 * second, vertical RecyclerView that lists that item's subContent through
 * ProbingQuestions4SubContentAdapter. Data flows from contentList into the outer row, then from
 * that item's subContent list into an inner adapter built for it on every bind.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.probing_questions.Content
import kotlinx.android.synthetic.main.item_probing_questions4_row.view.*

class ProbingQuestions4Adapter(private val context: Context,
                               private val contentList: ArrayList<Content>,
                               private val type: Int) : RecyclerView.Adapter<ProbingQuestions4Adapter.MyViewHolder>(){

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_probing_questions4_row, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val content = contentList.get(position).content

        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices fall back
        // to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.itemView.item_probing_questions4_row_tv_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT))
        } else {
            holder.itemView.item_probing_questions4_row_tv_content.setText(Html.fromHtml(content))
        }

        // A fresh adapter and layout manager are created each time a row is bound, so a recycled
        // row never keeps the previous item's sub-content.
        val adapter = ProbingQuestions4SubContentAdapter(context ,contentList.get(position).subContent)
        // Tells the inner list that adapter content changes do not alter its own size, so it can
        // skip relayout of itself.
        holder.itemView.item_probing_questions4_recycler_view.setHasFixedSize(true)
        holder.itemView.item_probing_questions4_recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        holder.itemView.item_probing_questions4_recycler_view.adapter = adapter
        holder.itemView.item_probing_questions4_recycler_view.isNestedScrollingEnabled = true



    }
}
