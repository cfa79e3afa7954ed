package com.misarel.mahleforum.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso
import org.apache.commons.lang3.StringEscapeUtils

// Binds the comment and reply rows of a thread: it fills the reply header, the like state,
// the fix bulb icons and the content view.
class ThreadDetailAdapter2(
    private val mContext: Context?,

    private var resLightGrey1: Int = 0,
    private var resLightGrey2: Int = 0,
    private var resLightGrey5: Int = 0,
    private var resWhite: Int = 0,
    private var resBlack: Int = 0,

    var mLoginUserId: String? = null,
    var mDomainId: String? = null

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CommonAttachmentAdapter.OnClickListener {
    // Listener that receives the item clicks.
    private var onClickListener: OnClickListener? = null

    @SuppressLint("SetTextI18n")
    private fun updateHeaderDetailsReply(
        itemView: View,
        postObj: Comment,
        bComment: Boolean, isFixes: Boolean
    ) {
        // Any exception in the body is only logged, so a row can be left partly bound with values
        // from the holder it was recycled from.
        try {
            val userName = postObj.getCommentUserName()
            var username = userName

            var userRole = postObj.getCommentBadgestatus()
            var profilePic = postObj.getCommentProfileImage()
            var onlineStatus = postObj.getCommentUserAvailability()
            // The author sees "You" instead of their name. Name colours differ between fix rows
            // and normal rows.
            if (mLoginUserId == postObj.getCommentUserId().toString()) {
                username = "You"
                if (isFixes) itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                    .setTextColor(resWhite)
                else itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                    .setTextColor(resBlack)
            } else {
                if (isFixes) itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                    .setTextColor(resLightGrey5)
                else itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                    .setTextColor(resLightGrey2)
            }
            // The owner badge marks a comment written by the owner id of the comment itself. Its
            // colours are inverted in fix rows.
            if (postObj.getCommentOwnerInt() == postObj.getCommentUserId()) {
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                    .visibility = View.VISIBLE
                if (isFixes) {
                    itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                        .setTextColor(resLightGrey1)
                    itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                        .setBackgroundResource(R.drawable.round_rectangle_white_20)
                } else {
                    itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                        .setTextColor(resWhite)
                    itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                        .setBackgroundResource(R.drawable.round_rect_lgrey1_20)
                }
            } else {
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                    .visibility = View.GONE
            }
            // Image loading has its own try so that a failure there does not abort the rest of the
            // header.
            try {
                Picasso.get().load(profilePic)
                    .fit()
                    .centerCrop()
                    .noFade()
                    .error(R.drawable.profile_user)
                    .transform(CircleTransform())
                    .into(
                        itemView.findViewById<ImageView>(R.id.layout_profile3_iv_profile)
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null availability throws here, and the outer catch then skips every later step, so
            // the name, role, date and content are not set for this row.
            val onlineStatusResource = when (onlineStatus!!) {
                0 -> R.drawable.user_status_offline
                1 -> R.drawable.user_status_online
                2 -> R.drawable.user_status_inactive
                else -> R.drawable.user_status_offline
            }
            itemView.findViewById<ImageView>(R.id.layout_profile3_iv_OnlineStatus)
                .setImageResource(onlineStatusResource)
            // The status icon ends up hidden on every bind, so the resource picked above is never
            // seen.
            itemView.findViewById<ImageView>(R.id.layout_profile3_iv_OnlineStatus).visibility = View.GONE
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                .text = username
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_badgestatus).text =
                userRole
            var bRedDot = false
            var avatarProgress: Drawable? = null

            if (postObj.getBRedDot() != null && postObj.getBRedDot()!!) bRedDot = true

            if (bRedDot) {
                // With a null context no drawable is loaded and the name shows no red dot.
                avatarProgress = mContext?.resources?.getDrawable(R.drawable.ic_red_dot_svg)
            }

            // This runs even when avatarProgress is null, which clears a red dot left over from
            // the row this view last showed.
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, avatarProgress, null)

            val date = DeviceUtil.convertToCurrentDate(postObj.getCommentCreatedOn())
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_date).text = date

            itemView.findViewById<View>(R.id.layout_profile3_view_line).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu).visibility = View.VISIBLE

            if (isFixes) {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_badgestatus)
                    .setTextColor(resLightGrey5)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_date)
                    .setTextColor(resLightGrey5)
                updateIconColor(
                    itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu), resWhite
                )
            } else {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_badgestatus)
                    .setTextColor(resLightGrey2)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_date)
                    .setTextColor(resLightGrey2)
                updateIconColor(
                    itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu), resLightGrey2
                )
            }

            // The edited label shows only for the value 1. Null or any other value hides it.
            if (postObj.getCommentIsEdited() != null && postObj.getCommentIsEdited() == 1) {
                itemView.findViewById<TextView>(R.id.layout_profile3_tv_thread_edited).visibility = View.VISIBLE
            } else itemView.findViewById<TextView>(R.id.layout_profile3_tv_thread_edited).visibility = View.GONE

            //Content View
            var mContent =
                StringEscapeUtils.unescapeJava(postObj.getContentWeb())
            if (postObj.getTranslateContent().isNotEmpty()) {
                mContent =
                    StringEscapeUtils.unescapeJava(postObj.getTranslateContent())
            }

            // Only the string "1" selects the WebView; null or any other value uses the text view.
            // Both branches set both visibilities so a recycled row never shows both.
            if (postObj.getCommentWebViewFlagStr() != null &&
                postObj.getCommentWebViewFlagStr() == "1"
            ) {
                val webView = itemView.findViewById<WebView>(R.id.item_thread_reply_wv)
                val zoomIn = itemView.findViewById<TextView>(R.id.item_thread_reply_tv_zoom)
                updateWebViewContent(webView, zoomIn, mContent)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_content)
                    .visibility = View.GONE
                itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_web)
                    .visibility = View.VISIBLE
            } else {
                val tvContent =
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_content)
                updateHtmlTextContent(tvContent, mContent)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_content)
                    .visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_web)
                    .visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateHeaderDetailsReply Exception $e ")
        }
    }
    /**
     * Callbacks for taps on the items of the thread detail list.
     */
    interface OnClickListener {

        fun onEditMenu(
            view: View,
            position: Int,
            itemId: Int,
            threadType: Int,
            postObj: Comment,
            replyObj: Reply
        )

        fun onMoreClick(position: Int, vinOrContent: String, type: Int)

        fun onProfileClickThread(position: Int, userId: String)

        fun onShareClickThread(
            position: Int,
            threadObj: com.misarel.mahleforum.model.response.thread_post.Thread
        )

        fun onItemClickDashboard(position: Int, postId: String, isMain: String)

        fun onTechSupport()

        fun onViewMoreReply(position: Int, postObj: Comment, replyObj: Reply, deletedComment: Int, isComment: Int)

        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>)

        fun onNestedReply(position: Int, postObj: Comment)
    }

    fun updateLikePinReply(
        itemView: View,
        postObj: Comment
    ) {
        var likeString = ""
        // A count of 0 hides the label but keeps its space (INVISIBLE). A count of 1 gives "1
        // Like", and any other count gives the plural, e.g. 3 gives "3 Likes".
        if (postObj.getCommentLikeCount() != null && postObj.getCommentLikeCount() == 0) {
            likeString = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_likes)
                .visibility = View.INVISIBLE
        } else if (postObj.getCommentLikeCount() == null || postObj.getCommentLikeCount() != 1) {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_likes)
                .visibility = View.VISIBLE
            likeString = postObj.getCommentLikeCount().toString() + " Likes"
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_likes)
                .visibility = View.VISIBLE
            likeString = postObj.getCommentLikeCount().toString() + " Like"
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_likes).text =
            likeString
        // Case-insensitive match on the user id. A null mLoginUserId never matches, so such rows
        // take the other branch.
        if (mLoginUserId.equals(postObj.getCommentUserId().toString(), true)) {
            itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)
                .setImageResource(R.drawable.ic_thread_like_disable_new_svg)
            itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like).setClickable(false)
        } else {
            // Only comments by other users show a liked or unliked icon. The author's own comment
            // always shows the disabled icon.
            var isLoginUserLikeTemp = false
            if (postObj.getCommentLikedUsers() != null) {
                isLoginUserLikeTemp =
                    getLikeCommentReplyStatus(postObj.getCommentLikedUsers() as MutableList<String>)
            }
            if (isLoginUserLikeTemp) {
                itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)
                    .setImageResource(R.drawable.ic_thread_like_select_new_svg)
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)
                    .setImageResource(R.drawable.ic_thread_like_unselect_new_svg)
            }
        }
    }

    private fun updateBulbIconReply(
        itemView: View,
        ivBulbStatus: ImageView?,
        ivBulbStatusOwner: ImageView?,
        checkKey: String,
        fixStatus: String?,
        fixPostStatus: Int?,
        postObj: Comment
    ) {
        // Only when fixStatus matches checkKey (ignoring case) does fixPostStatus pick the colour:
        // 1 green, 2 yellow, 3 red, 0 gray. A null fixStatus never matches.
        if (fixStatus.equals(checkKey, true) && fixPostStatus != null && fixPostStatus == 1) ivBulbStatus?.setBackgroundResource(
            R.drawable.ic_fixed_status_green
        )
        else if (fixStatus.equals(checkKey, true) && fixPostStatus != null && fixPostStatus == 2) ivBulbStatus?.setBackgroundResource(
            R.drawable.ic_fixed_status_yellow
        )
        else if (fixStatus.equals(checkKey, true) && fixPostStatus != null && fixPostStatus == 3) ivBulbStatus?.setBackgroundResource(
            R.drawable.ic_fixed_status_red
        )
        else if (fixStatus.equals(
                checkKey, true
            ) && fixPostStatus != null && fixPostStatus == 0
        ) ivBulbStatus?.setBackgroundResource(R.drawable.icon_fixed_status_gray)
        else if (fixStatus.equals("no", true) && fixPostStatus != null && fixPostStatus == 0)
            // Status "no" with 0 clears the background. Any other combination leaves the
            // background from the previous bind in place.
            ivBulbStatus?.setBackgroundResource(0)

        var isLoginUserOwner = false
        // In this case the owner bulb is hidden but ivBulbStatus keeps whatever visibility it had
        // before.
        if (fixStatus.equals("no", true) && fixPostStatus != null && fixPostStatus == 0) {
            isLoginUserOwner = false
            ivBulbStatusOwner?.visibility = View.GONE
        } else {
            // The owner bulb is shown only when the status matches checkKey and the logged-in user
            // is the comment's owner id, not its author id.
            if (fixStatus.equals(checkKey, true) && mLoginUserId.equals(
                    postObj.getCommentOwnerInt().toString(), true
                )
            ) {
                isLoginUserOwner = true
                ivBulbStatusOwner?.visibility = View.VISIBLE
            } else {
                isLoginUserOwner = false
                ivBulbStatusOwner?.visibility = View.GONE
            }

            if (fixStatus.equals(checkKey, true)) ivBulbStatus?.visibility = View.VISIBLE
            else ivBulbStatus?.visibility = View.GONE
        }
        // The divider and the whole bulb section follow the owner flag, so viewers who are not the
        // owner never see them.
        if (isLoginUserOwner) {
            itemView.findViewById<View>(R.id.item_thread_reply_view_line).visibility = View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main)
                .visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.item_thread_reply_view_line).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main)
                .visibility = View.GONE
        }
    }


}
