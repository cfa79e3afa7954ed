package com.misarel.mahleforum.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread

class ThreadDetailAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommonAttachmentAdapter.OnClickListener {

    private var onClickListener: OnClickListener? = null
    private var mLoginUserId: String? = null

    private fun updateBulbIconReply2(
        holder: View,
        ivBulbStatus: ImageView?,
        ivBulbStatusOwner: ImageView?,
        checkKey: String?,
        logengFixType: String?,
        fixed: Int?,
        postObj: Reply
    ) {

        // Drives the divider line and the bulb container below; it ends true only when the owner's
        // bulb is made visible.
        var isBulbShow: Boolean = false
        // Bulb colour follows the reply's fix status
        if (logengFixType.equals(
                checkKey,
                true
            ) && fixed == 1
        ) {
            ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_green)
        } else if (logengFixType.equals(
                checkKey,
                true
            ) && fixed == 2
        ) {
            ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_yellow)
        } else if (logengFixType.equals(
                checkKey,
                true
            ) && fixed == 3
        ) {
            ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_red)
        } else if (logengFixType.equals(
                checkKey,
                true
            ) && fixed == 0
        ) {
            // Any other fixed value with a matching key leaves the background as set earlier,
            // which on a recycled row is the previous reply's icon.
            ivBulbStatus?.setBackgroundResource(R.drawable.icon_fixed_status_gray)
        } else if (logengFixType.equals(
                "no",
                true
            ) && fixed == 0
        ) {
            // Resource id 0 removes the background; the visibility of ivBulbStatus is not changed
            // on this path.
            ivBulbStatus?.setBackgroundResource(0)
        }


        // Only "no" together with fixed == 0 takes this path; "no" with any other fixed value
        // falls to the else branch.
        if (logengFixType.equals(
                "no",
                true
            ) && fixed == 0
        ) {
            ivBulbStatusOwner?.visibility = View.GONE
            isBulbShow=false
        } else {
            // The owner's bulb is only shown to the reply's owner
            if (logengFixType.equals(
                    checkKey,
                    true
                ) && mLoginUserId.equals(postObj.replyOwnerInt.toString(), true)
            ) {
                ivBulbStatusOwner?.visibility = View.VISIBLE
                isBulbShow=true
            } else {
                ivBulbStatusOwner?.visibility = View.GONE
                isBulbShow=false
            }

            if (logengFixType.equals(
                    checkKey,
                    true
                )
            ) {
                ivBulbStatus?.visibility = View.VISIBLE
            } else {
                ivBulbStatus?.visibility = View.GONE
            }
        }


        // The holder view must contain both ids; findViewById returning null here throws on
        // setVisibility.
        if(isBulbShow){
            holder.findViewById<View>(R.id.item_thread_reply_view_line).setVisibility(View.VISIBLE)
            holder.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main).setVisibility(View.VISIBLE)
        }else{
            holder.findViewById<View>(R.id.item_thread_reply_view_line).setVisibility(View.GONE)
            holder.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main).setVisibility(View.GONE)
        }

    }

    override fun onItemClickAttachment(position: Int, uploadContents: List<UploadContent>) {
            // With no listener registered the click is dropped.
            onClickListener?.let {
                it.onClickAttachment(position,uploadContents)
            }
    }

    private fun displayReminder(llReminder: LinearLayout) {}

    private fun getTitleType(type: Int, title: String?): String? {
        var title = title
        // Type codes not listed here (for example 18 to 22, 29, 30) return the passed-in title
        // unchanged, including null.
        when (type) {
            // Display title for a thread template field type
            1 -> title = "Description "
            2 -> title = "System"
            3 -> title = "Occurance"
            4 -> title = "Fix Description"
            5 -> title = "Parts Used"
            6 -> title = "Special Tools"
            7 -> title = "Difficulty Level "
            8 -> title = "Time to Fix"
            9 -> title = "Category"
            10 -> title = "Sub Category"
            11 -> title = "Product Type"
            12 -> title = "Region"
            13 -> title = "Serial#"
            14 -> title = "Additional Model Info 1"
            15 -> title = "Title"
            16 -> title = "Error Code"
            17 -> title = "Work Order"
            23 -> title = "Location"
            24 -> title = "IP Address"
            25 -> title = "Severity Level"
            26 -> title = "User login method"
            27 -> title = "Afftected user domain"
            28 -> title = "Affected user email address(es)"
            31 -> title = "Additional Model Info 6"
            32 -> title = "History Dtc"
        }

        return title
    }



    class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ReplyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class NestedReplyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnClickListener {
        fun onMoreClick(position: Int, vinOrContent: String?, type: Int)
        fun onProfileClickThread(position: Int, userId: String?)
        fun onEditMenu(
            view: View?,
            position: Int,
            itemId: Int,
            threadType: Int,
            postObj: Comment?,
            replyObj: Reply?
        )

        fun onViewMoreReply(
            position: Int,
            postObj: Comment?,
            replyObj: Reply?,
            deletedComment: Int,
            isComment: Int
        )

        fun onShareClickThread(position: Int, threadObj: Thread?)
        fun onItemClickDashboard(position: Int, postId: String?, isMain: String?)
        fun onNestedReply(position: Int, postObj: Comment?)
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>?)
        fun onTechSupport()
    }

}
