/*
 * Fills a RecyclerView with menu tiles. Each tile has an image loaded by Glide, a title, and a
 * count badge whose look depends on the item's isNew, enabled and count values. Tapping a tile is
 * routed by its id to bundleValue, which either starts an activity or replaces the fragment in
 * MainActivity's llContainer. The drafts tile takes its badge from the draftCount held by the
 * adapter and changed through updateDraftCount, not from the item's own count. displayType decides
 * whether the escalations tile responds.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.GetMyStuff.MyStuffData
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.EscalationActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.activity.MyThreadsActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.ThreadFragment
import com.misarel.mahleforum.view.fragment2.DraftFragment

/**
 * context must be a MainActivity for the fragment-based entries, because bundleValue casts it.
 */
class MyStuffAdapter(
    val context: Context,
    val myStuffDataList: ArrayList<MyStuffData>,
    val displayType: String,
    private var draftCount:Int
) : RecyclerView.Adapter<MyStuffAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_my_stuff, parent, false)
        return MyViewHolder(view);
    }

    override fun getItemCount(): Int {
        return myStuffDataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val myStuffData = myStuffDataList[position]

        Glide.with(context).load(myStuffData.imgUri).into(holder.itemView.findViewById<ImageView>(R.id.ivMyStuffImage))
        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffTitle).text = myStuffData.name

        // A positive count is passed through DeviceUtil.formatIntValue. A zero keeps the plain "0"
        // text, but the badge is then hidden below. A negative count shows unformatted.
        var strCount = myStuffData.totalCount.toString()
        if (myStuffData.totalCount>0) {
            strCount = DeviceUtil.formatIntValue(myStuffData.totalCount)
        }
        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount).text = strCount

        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount).visibility =
            if (myStuffData.totalCount==0) View.GONE else View.VISIBLE

        // Both branches set the background and the text color, so a recycled badge does not keep a
        // previous item's style.
        if(myStuffData.isNew){
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount)
                .setBackgroundResource(R.drawable.round_rect_red_30)
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount)
                .setTextColor(Color.WHITE)
        }else{
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount)
                .setBackgroundResource(R.drawable.round_rect_white70_30)
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount)
                .setTextColor(Color.BLACK)
        }

        // A disabled layout still gets the click listener below, but a disabled view does not
        // perform clicks, so the tile is both dimmed to half alpha and inert.
        if (myStuffData.enabled){
            holder.itemView.findViewById<RelativeLayout>(R.id.rlMyStuffMain).alpha = 1.0f
            holder.itemView.findViewById<RelativeLayout>(R.id.rlMyStuffMain).isEnabled = true
        }
        else{
            holder.itemView.findViewById<RelativeLayout>(R.id.rlMyStuffMain).alpha = 0.5f
            holder.itemView.findViewById<RelativeLayout>(R.id.rlMyStuffMain).isEnabled = false
        }

        // Runs after the generic badge code so that, for id "6", a positive draftCount overwrites
        // the text, style and visibility set above. With draftCount 0 the item's own totalCount
        // handling stands. Example: totalCount 0 and draftCount 3 gives a visible "3" badge.
        if (myStuffData.id=="6" && draftCount > 0){
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount).text = draftCount.toString()

            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount).setBackgroundResource(R.drawable.bg_my_stuff_count_read)
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount).setTextColor(Color.BLACK)
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.tvMyStuffCount).visibility = View.VISIBLE
        }

        // Ids not listed here, and id "2" when displayType is not "3", do nothing on tap.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlMyStuffMain).setOnClickListener {
            when(myStuffData.id){
                "1"->{
                    //Announcements
                    bundleValue("Announcements")
                }
                "2"->{//opens only if display type is 3
                    if (displayType=="3"){
                        //Escalations
                        bundleValue("Escalations")
                    }
                }
                "6"->{
                     bundleValue("Drafts")
                }
                "7"->{
                    //My Threads
                    bundleValue("My Threads")
                }
            }
        }
    }

    /**
     * Sends no change notification, so the new count shows only when the drafts row is bound
     * again.
     */
    fun updateDraftCount(draftCountTemp: Int) {
        this.draftCount = draftCountTemp
    }

    private fun bundleValue(bundleMessage: String) {
        // The "message" argument is read only by the ThreadFragment built here, which is used just
        // in the Announcements case; the other cases ignore it.
        val bundle = Bundle()
        bundle.putString("message", bundleMessage)
        val threadFragment = ThreadFragment()
        threadFragment.setArguments(bundle)

        // The outer catch prints and swallows exceptions from the calls below, such as a context
        // that is not a MainActivity or an activity that cannot be started.
        try {
            // Escalations and My Threads start new activities. Announcements and Drafts replace
            // the content of llContainer and add to the back stack under the fragment's simple
            // class name, so Back returns to the previous screen.
            when (bundleMessage) {
                "Escalations" -> {
                    context.startActivity(Intent(context, EscalationActivity::class.java))
                }

                "My Threads" -> {
                    val intent = Intent(context, MyThreadsActivity::class.java)
                    context.startActivity(intent)
                }

                "Announcements" -> {
                    (context as MainActivity).supportFragmentManager.beginTransaction()
                        .replace(R.id.llContainer, threadFragment)
                        .addToBackStack(threadFragment.javaClass.simpleName).commit()
                }

                "Drafts"->{
                    // Drafts has its own try, so a failure here is printed here and never reaches
                    // the outer catch.
                    val draftFragment = DraftFragment()
                    try {
                        (context as MainActivity).supportFragmentManager.beginTransaction()
                            .replace(R.id.llContainer, draftFragment)
                            .addToBackStack(draftFragment.javaClass.simpleName).commit()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
