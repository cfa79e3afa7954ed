/*
 * Renders a list of Content items as HTML text rows through a ListView-style BaseAdapter,
 * recycling row views with the convertView and view-holder tag pattern. Only the main text is
 * filled in. The sub-content is logged by size but not shown.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.probing_questions.Content

class ProbingQuestions4AdapterOld(private val context: Context,
                               private val contentList: ArrayList<Content>,
                               private val type: Int) : BaseAdapter(){

    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private val mInflator: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View
        val holder: ViewHolder
        // A new row is inflated and its holder stored as the view tag. A recycled row reads that
        // holder back, so findViewById is not repeated on every call.
        if (convertView == null) {
            view = mInflator.inflate(R.layout.item_probing_questions4_row, parent, false)
            holder = ViewHolder(view)
            view.setTag(holder)
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val content = contentList.get(position).content

        Log.d("Mahle", "ProbingQuestions4AdapterOld getView " + position + " subContent size " + contentList.get(position).subContent.size)


        // The two-argument fromHtml needs API 24 (N), while older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT))
        } else {
            holder.tvContent.setText(Html.fromHtml(content))
        }

        return view
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return contentList.size
    }

    /**
     * Looks up the text view once per inflated row. The cast throws if row is null or the view is
     * not found.
     */
    class ViewHolder(row: View?) {
        val tvContent: TextView = row?.findViewById<TextView>(com.collabtic.mahleforum.R.id.item_probing_questions4_row_tv_content) as TextView

    }
}
