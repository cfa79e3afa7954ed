/*
 * Lists probing questions by name, and a tap on a row opens ProbingQuestions3Fragment for that
 * question. The fragment's arguments carry the question's id and title along with the model year,
 * workstream id and filter the adapter was built with. The context must be a MainActivity, because
 * the click handler casts it and calls switchFragment to show the new fragment.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.probing_questions.ProbingQuestion
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment2.ProbingQuestions3Fragment

class ProbingQuestions2Adapter(private val context: Context, private val probingQuestionList: ArrayList<ProbingQuestion>, private val mModelYear: String?,  private val mWorkstreamId: String,
                               private val mFilter: String) :
    RecyclerView.Adapter<ProbingQuestions2Adapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_probing_questions2_row, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return probingQuestionList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
       val mInfo = probingQuestionList[position]
        // Only the name is shown; the id is read when the row is tapped.
        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_probing_questions2_row_tv_title).text = mInfo.name
        holder.itemView.findViewById<RelativeLayout>(R.id.item_probing_questions2_row_rl).setOnClickListener {
            val fragment: Fragment = ProbingQuestions3Fragment()
            val bundle = Bundle()
            // These key strings must match the ones ProbingQuestions3Fragment reads its arguments
            // with. mModelYear may be null and is stored as it is.
            bundle.putString("KEY_PROBING_ID", mInfo.id.toString())
            bundle.putString("KEY_PROBING_TITLE", mInfo.name.toString())
            bundle.putString("KEY_PROBING_MODEL_YEAR", mModelYear)
            bundle.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
            bundle.putString("KEY_FILTER", mFilter)
            fragment.arguments = bundle
            (context as MainActivity).switchFragment(fragment, true,true)
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
