package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.CurrentDtc
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.UtilsKt
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2
import com.github.florent37.viewtooltip.ViewTooltip
import com.squareup.picasso.Picasso

/**
 * Adapter for a thread's detail rows. It also receives attachment clicks from
 * CommonAttachmentAdapter. mContext may be null, but the color lookups below force-unwrap it, so a
 * null context throws inside their try blocks.
 */
class ThreadDetailAdapter2(
    private val mContext: Context?,
    private var threadDetailsFragment2: ThreadDetailsFragment2? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommonAttachmentAdapter.OnClickListener {
    /**
     * Starts as "", so like, comment and reply lookups compare against an empty id until it is
     * assigned.
     */
    private var mLoginUserId: String? = ""
    private var resLightGrey1: Int = 0

    interface OnClickListener {
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>)
        fun onEditMenu(
            view: View, position: Int, itemId: Int, threadType: Int, postObj:
            Comment?, replyObj: Reply?
        )

        fun onItemClickDashboard(position: Int, postId: String?, isMain: String?)
        fun onMoreClick(position: Int, vinOrContent: String?, type: Int)
        fun onNestedReply(position: Int, postObj: Comment?)
        fun onProfileClickThread(position: Int, userId: String?)
        fun onShareClickThread(position: Int, threadObj: Thread?)
        fun onTechSupport()
        fun onViewMoreReply(
            position: Int,
            postObj: Comment?,
            replyObj: Reply?,
            deletedComment: Int,
            isComment: Int
        )
    }

    /**
     * Returns false for a null or empty list, and also when the membership check throws.
     */
    private fun getLikeCommentReplyStatus(listArr: List<String>?): Boolean {
        try {
            if (listArr != null && listArr.size > 0)
                return UtilsKt.checkItemInList2(listArr, mLoginUserId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Null counts are treated as 0. A count of exactly 1 gets a singular label and any other
     * non-zero count a plural one, e.g. 1 gives "1 Like" and 5 gives "5 Likes". A zero count hides
     * its view.
     */
    fun updateLikePin(threadObj: Thread, itemView: View) {
        val likeCount = if (threadObj.likeCount != null) threadObj.likeCount else 0
        val commentCount = if (threadObj.comment != null) threadObj.comment else 0
        val viewCount = if (threadObj.viewCount != null) threadObj.viewCount else 0
        val pinCount = if (threadObj.pinCount != null) threadObj.pinCount else 0
        val plusOneCount = if (threadObj.plusOneCount != null) threadObj.plusOneCount else 0
        var strLike = ""
        if (likeCount != null && likeCount == 0) {
            strLike = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_likes).visibility=View.GONE
        } else if (likeCount != null && likeCount == 1) {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_likes).visibility=View.VISIBLE
            strLike = "${likeCount.toString()} Like"
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_likes).visibility=View.VISIBLE
            strLike = "${likeCount.toString()} Likes"
        }

        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_likes).text = strLike
        var strComment = ""
        if (commentCount != null && commentCount == 0) {
            strComment = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_post).visibility=View.GONE
        } else if (commentCount != null && commentCount == 1) {
            strComment = "${commentCount.toString()} Post"
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_post).visibility=View.VISIBLE
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_post).visibility=View.VISIBLE
            strComment = "${commentCount.toString()} Posts"
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_post).text = strComment
        var strView = ""
        if (viewCount != null && viewCount == 0) {
            strView = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_views).visibility=View.GONE
        } else if (viewCount != null && viewCount == 1) {
            strView = "${viewCount.toString()} View"
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_views).visibility=View.VISIBLE
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_views).visibility=View.VISIBLE
            strView = "${viewCount.toString()} Views"
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_views).text = strView
        var strPin = ""
        if (pinCount != null && pinCount == 0) {
            strPin = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_pins).visibility=View.GONE
        } else if (pinCount != null && pinCount == 1) {
            strPin = "${pinCount.toString()} Pin"
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_pins).visibility=View.VISIBLE
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_pins).visibility=View.VISIBLE
            strPin = "${pinCount.toString()} Pins"
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_pins).text = strPin

        // The plus-one count is shown as a bare number with no label.
        var plusOneStr = ""
        if (plusOneCount != null && plusOneCount == 0) {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_plusOne_count).visibility=View.GONE
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_plusOne_count).visibility=View.VISIBLE
            plusOneStr =    plusOneCount.toString()
            // resLightGrey1 is the tint used here and holds 0 until assigned.
            setTextViewDrawableColor(itemView.findViewById(R.id.item_thread_det_tv_plusOne_count), resLightGrey1)
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_plusOne_count).text = plusOneStr

        updateLikePinStatus(threadObj, itemView)
        // The counters row and its divider are hidden only when all five counts are zero.
        if (likeCount != null && likeCount == 0 &&
            commentCount != null && commentCount == 0 &&
            viewCount != null && viewCount == 0 &&
            pinCount != null && pinCount == 0 &&
            plusOneCount != null && plusOneCount == 0
        ) {
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).visibility =
                View.GONE
            itemView.findViewById<View>(R.id.item_thread_det_view_line).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).visibility =
                View.VISIBLE
            itemView.findViewById<View>(R.id.item_thread_det_view_line).visibility = View.VISIBLE
        }
        // Any visible status icon keeps the counters row shown
        if(itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).isVisible || itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).isVisible || itemView.findViewById<ImageView>(R.id.item_thread_det_iv_bulbStatus).isVisible){
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).visibility =
                View.VISIBLE
            itemView.findViewById<View>(R.id.item_thread_det_view_line).visibility = View.VISIBLE

        }



    }

    /**
     * A "share" thread always shows the close and shared-fix icons and hides the bulb and the
     * past-due label. Otherwise the close icon follows closeStatus == 1. Exceptions are swallowed
     * silently, so a failure can leave icons partly updated.
     */
    private fun updateBulbStatus(threadObj: Thread, itemView: View) {

        try {
            if (threadObj.newThreadTypeSelect != null && threadObj.newThreadTypeSelect.equals("share", ignoreCase = true)) {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_bulbStatus).visibility = View.GONE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due).visibility = View.GONE
            } else {
                if (threadObj.closeStatus != null && threadObj.closeStatus == 1) {
                    itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).visibility = View.VISIBLE
                } else itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).visibility = View.GONE

                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).visibility = View.GONE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due).visibility = View.VISIBLE
                // A null fixStatus becomes "", which hides the bulb below. A null fixPostStatus is
                // treated as 0.
                val strFixStatus: String = if (threadObj.fixStatus != null) threadObj.fixStatus else ""
                val iFixPostStatus: Int? = if (threadObj.fixPostStatus != null) threadObj.fixPostStatus else 0
                // The key "yes" means the bulb can only be shown for a fixStatus of "yes", in any
                // case.
                if (strFixStatus != null && strFixStatus.length > 0) updateBulbIcon(itemView.findViewById(R.id.item_thread_det_iv_bulbStatus),
                    "yes", strFixStatus, iFixPostStatus) else itemView.findViewById<ImageView>(R.id.item_thread_det_iv_bulbStatus).visibility = View.GONE
            }
            // Set on every call, whichever branch ran, so the shared icon always has its drawable
            // ready.
            itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).setBackgroundResource(R.drawable.ic_share_fix)
            if (itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).isVisible ||
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).isVisible ||
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_bulbStatus).isVisible) {
                itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.item_thread_det_view_line).visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }


    }

    /**
     * Picks the bulb icon. When fixStatus equals checkKey (ignoring case), fixPostStatus 1, 2, 3
     * and 0 map to green, yellow, red and gray. "no" with 0 clears the background. Any other
     * combination leaves the previous background in place, which on a reused row is the last
     * item's icon.
     */
    private fun updateBulbIcon(
        ivBulbStatus: ImageView?, checkKey: String, fixStatus: String,
        fixPostStatus: Int?
    ) {
        if (fixStatus.equals(checkKey, ignoreCase = true) && fixPostStatus != null && fixPostStatus == 1) ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_green) else if (fixStatus.equals(
                checkKey,
                ignoreCase = true
            ) && fixPostStatus != null && fixPostStatus == 2
        ) ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_yellow) else if (fixStatus.equals(
                checkKey,
                ignoreCase = true
            ) && fixPostStatus != null && fixPostStatus == 3
        ) ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_red) else if (fixStatus.equals(
                checkKey,
                ignoreCase = true
            ) && fixPostStatus != null && fixPostStatus == 0
        ) ivBulbStatus?.setBackgroundResource(R.drawable.icon_fixed_status_gray) else if (fixStatus.equals(
                "no",
                ignoreCase = true
            ) && fixPostStatus != null && fixPostStatus == 0
        ) ivBulbStatus?.setBackgroundResource(0)
        // The bulb is visible whenever fixStatus matches checkKey, even for a fixPostStatus
        // outside 0 to 3. "no" with 0, or any other fixStatus, hides it.
        if (fixStatus.equals("no", ignoreCase = true) && fixPostStatus != null && fixPostStatus == 0) ivBulbStatus?.visibility = View.GONE else if (fixStatus.equals(
                checkKey,
                ignoreCase = true
            )
        ) ivBulbStatus?.visibility = View.VISIBLE else ivBulbStatus?.visibility = View.GONE
    }

    /**
     * Shown only when the fragment reference is set, and hidden automatically after 2000 ms. A
     * null mContext throws here and the tooltip is silently skipped.
     */
    private fun showFilterTooltip(ivPlusOne: ImageView) {
        try {
            if (threadDetailsFragment2 != null) {
                ViewTooltip.on(threadDetailsFragment2, ivPlusOne).autoHide(true, 2000)
                    .corner(30)
                    .position(ViewTooltip.Position.BOTTOM)
                    .color(ContextCompat.getColor(mContext!!, R.color.orange))
                    .text("I had the same problem").withShadow(false).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Status colors apply only when both color strings are non-empty. Color.parseColor throws on a
     * malformed value, and the catch then skips all the assignment fields below, leaving their
     * previous values.
     */
    private fun updateTechSupport(itemView: View, threadObj: Thread?) {
        try {

            // A null status string clears the label rather than leaving stale text.
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_status).text=
                threadObj?.techSupportStatusStr?: ""
            if (!DeviceUtil.isEmptyString(threadObj?.techSupportStatusBgColorStr) &&
                !DeviceUtil.isEmptyString(threadObj?.techSupportStatusColorStr)){
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_status).background.setColorFilter(
                    Color.parseColor(threadObj?.techSupportStatusBgColorStr),
                    PorterDuff.Mode.SRC_ATOP
                )
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_status).setTextColor(
                    Color.parseColor(threadObj?.techSupportStatusColorStr))
            }

            var techAssignString = "Assign"
            var assignUserName="None"

            // Both the profile image and the user name are needed to show an assignee. Otherwise
            // the label reads "Assign" and the name "None", in dimmed italics.
            if (!DeviceUtil.isEmptyString(threadObj?.techSupportAssignedProfileStr) &&
                !DeviceUtil.isEmptyString(threadObj?.techSupportAssignedUserNameStr)
            ) {
                techAssignString = "Re-Assign"
                assignUserName= threadObj?.techSupportAssignedUserNameStr.toString()
                // When the image fails to load, Picasso shows the default profile icon instead.
                Picasso.get().load(threadObj?.techSupportAssignedProfileStr)
                    .fit()
                    .centerCrop()
                    .noFade()
                    .error(R.drawable.ic_profile_icon_svg)
                    .transform(CircleTransform())
                    .into(itemView.findViewById<ImageView>(R.id.item_thread_det_iv_assign_user))
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_assign_user).visibility = View.VISIBLE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user)
                    .setTypeface(null,Typeface.NORMAL)

                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user)
                    .setTextColor(ContextCompat.getColor(mContext!!,R.color.white))

            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_assign_user).visibility = View.GONE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user)
                    .setTypeface(null,Typeface.ITALIC)
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user)
                    .setTextColor(ContextCompat.getColor(mContext!!,R.color.white_60_opacity))

            }
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user).text=assignUserName

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_assign).text=techAssignString

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    /**
     * Adds one line per DTC. The text is "code - description", or just the code when the
     * description is empty. For example, code "P0300" with description "Misfire" gives "P0300 -
     * Misfire".
     */
    private fun addDetailsErrorCode(llParent: LinearLayout, currentDtc: List<CurrentDtc>) {
        if (currentDtc.isNotEmpty()) {
            for (i in 0..currentDtc.size - 1) {
                val code = currentDtc[i].code
                val description = currentDtc[i].description
                // Only the final entry passes true as the last-item flag. An empty list adds
                // nothing.
                appendSingleLineData(
                    llParent, code + if (!DeviceUtil.isEmptyString(description)) (" - $description") else "",
                    false, i == currentDtc.size - 1, 1
                )
            }
        }
    }

}
