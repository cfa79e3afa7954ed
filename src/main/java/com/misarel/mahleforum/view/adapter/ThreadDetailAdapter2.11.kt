package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.presenter.LikePinPresenter
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.UtilsKt
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso
import java.util.ArrayList
import kotlinx.android.synthetic.main.item_thread_reply.view.*
import kotlinx.android.synthetic.main.layout_profile3.view.*
import org.apache.commons.lang3.StringEscapeUtils

/**
 * Binds thread reply rows and sends taps for profile, menu, likes and attachments to the given
 * OnClickListener.
 */
class ThreadDetailAdapter2(private val mContext: Context?, onClickListener: OnClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommonAttachmentAdapter.OnClickListener {

    public interface OnClickListener {
        fun onItemClickDashboard(position: Int, postId: String?, isMain: String?)
        fun onViewMoreReply(position: Int, postObj: Comment?, replyObj: Reply?, deletedComment: Int, isComment: Int)
        fun onProfileClickThread(position: Int, userId: String?)
        fun onNestedReply(position: Int, postObj: Comment?)
        fun onShareClickThread(position: Int, threadObj: com.misarel.mahleforum.model.response.thread_post.Thread?)
        fun onEditMenu(view: View?, position: Int, itemId: Int,
                       threadType: Int, postObj: Comment?, replyObj: Reply?)
        fun onTechSupport()
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>?)
        fun onMoreClick(position: Int, vinOrContent: String, type: Int)
    }

    private var onClickListener: OnClickListener? = null

    init {
        this.onClickListener = onClickListener
    }

    private var resLightGrey1: Int = 0
    private var resLightGrey2: Int = 0
    private var resLightGrey5: Int = 0
    private var resWhite: Int = 0
    private var resBlack: Int = 0

    var mLoginUserId: String = ""
    var mDomainId: String = ""

    /**
     * Binds the profile header and the reply body of a reply row; isFixes switches to the
     * alternate colour set.
     */
    private fun updateHeaderDetailsReply2(
        itemView: View,
        postObj: Reply,
        bComment: Boolean,
        isFixes: Boolean
    ) {
        try {
            var userName: String? = postObj.getReplyUserName()
            if (mLoginUserId.equals(postObj.getReplyUserId().toString())) {
                userName = "You"
                itemView.layout_profile3_tv_user_name.setTextColor(resBlack)
            } else {
                if (isFixes) itemView.layout_profile3_tv_user_name.setTextColor(resLightGrey5) else itemView.layout_profile3_tv_user_name.setTextColor(
                    resLightGrey2
                )
            }

            // The owner tag shows when the reply's owner id equals its author id.
            if (postObj.getReplyOwnerInt() == postObj.getReplyUserId()) {
                itemView.layout_profile3_tv_owner.visibility = View.VISIBLE
                if (isFixes) {
                    itemView.layout_profile3_tv_owner.setTextColor(resLightGrey1)
                    itemView.layout_profile3_tv_owner.setBackgroundResource(R.drawable.round_rectangle_white_20)
                } else {
                    itemView.layout_profile3_tv_owner.setTextColor(resWhite)
                    itemView.layout_profile3_tv_owner.setBackgroundResource(R.drawable.round_rect_lgrey1_20)
                }
            } else {
                itemView.layout_profile3_tv_owner.visibility = View.GONE
            }
            val userImg: String? = postObj.getReplyProfileImage()
            val badge: String? = postObj.getReplyBadgestatus()
            // Nested so a failed image load does not stop the rest of the header from binding.
            try {
                Picasso.get().load(userImg)
                    .fit().centerCrop()
                    .noFade()
                    .error(R.drawable.profile_user)
                    .transform(CircleTransform())
                    .into(itemView.layout_profile3_iv_profile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 0 = offline, 1 = online, 2 = inactive
            var imgId = R.drawable.user_status_offline
            // A null availability throws here; the outer catch then skips the name, date, menu and
            // content binding below.
            when (postObj.getReplyUserAvailability()!!) {
                0 -> imgId = R.drawable.user_status_offline
                1 -> imgId = R.drawable.user_status_online
                2 -> imgId = R.drawable.user_status_inactive
            }
            itemView.layout_profile3_iv_OnlineStatus.setImageResource(imgId)
            // The status icon is chosen above but always hidden here.
            itemView.layout_profile3_iv_OnlineStatus.visibility = View.GONE

            itemView.layout_profile3_tv_user_name.text = userName
            itemView.layout_profile3_tv_badgestatus.text = badge

            var drawable: Drawable? = null
            val redDotConfigShow =
                if (postObj.getBRedDot() != null) postObj.getBRedDot() else false
            if (redDotConfigShow!!) {
                val resources: Resources? = mContext?.getResources()
                if (resources != null) {
                    drawable = resources?.getDrawable(R.drawable.ic_red_dot_svg)
                }
            }
            // Called even when the drawable is null, which clears a dot left from a recycled row.
            itemView.layout_profile3_tv_user_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, drawable, null
            )

            val strDate = DeviceUtil.convertToCurrentDate(postObj.getReplyCreatedOn())
            itemView.layout_profile3_tv_date.text = strDate

            itemView.layout_profile3_view_line.visibility = View.GONE
            itemView.layout_profile3_iv_menu.visibility = View.VISIBLE
            if (isFixes) {
                itemView.layout_profile3_tv_badgestatus.setTextColor(resLightGrey5)
                itemView.layout_profile3_tv_date.setTextColor(resLightGrey5)
                updateIconColor(itemView.layout_profile3_iv_menu, resWhite)
            } else {
                itemView.layout_profile3_tv_badgestatus.setTextColor(resLightGrey2)
                itemView.layout_profile3_tv_date.setTextColor(resLightGrey2)
                updateIconColor(itemView.layout_profile3_iv_menu, resLightGrey2)
            }
            val isEdited = postObj.getReplyIsEdited()
            // Only the value 1 shows the edited label; null or any other value hides it.
            if (isEdited != null && isEdited == 1) itemView.layout_profile3_tv_thread_edited.visibility =
                View.VISIBLE else itemView.layout_profile3_tv_thread_edited.visibility = View.GONE


            var replyContent = StringEscapeUtils.unescapeJava(postObj.getReplyContentWeb())
            // Non-empty translated text replaces the original content; an empty translation keeps
            // the original.
            val translateConten = if (postObj.getTranslateContent().length > 0) true else false
            if (translateConten) {
                replyContent = StringEscapeUtils.unescapeJava(postObj.getTranslateContent())
            }

            // Only the flag "1" uses the web view; null or any other value uses the text view.
            // Both visibilities are set each time because rows are recycled.
            if(postObj.getReplyWebViewFlagStr()!=null && postObj.getReplyWebViewFlagStr() == "1"){
                val wvContent = itemView.item_thread_reply_wv
                val tvZoom = itemView.item_thread_reply_tv_zoom
                updateWebViewContent(wvContent, tvZoom, replyContent)
                itemView.item_thread_reply_tv_content.visibility = View.GONE
                itemView.item_thread_reply_rl_web.visibility = View.VISIBLE
            }else{
                val tvContent = itemView.item_thread_reply_tv_content
                updateHtmlTextContent(tvContent, replyContent)
                itemView.item_thread_reply_tv_content.visibility = View.VISIBLE
                itemView.item_thread_reply_rl_web.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "updateHeaderDetailsReply2 Exception $e ")
        }
    }

    /**
     * Refreshes the like count text and like icon from the reply's current liked users and count;
     * also called again after the like request returns.
     */
    internal fun updateLikePinReply2(itemView: View, postObj: Reply) {
        val likeStr: String
        // Zero uses INVISIBLE, not GONE, so the row keeps its layout; 1 gives "1 Like" and 5 gives
        // "5 Likes".
        if (postObj.getReplyLikeCount() == 0) {
            itemView.item_thread_reply_tv_likes.visibility = View.INVISIBLE
            likeStr = ""
        } else if (postObj.getReplyLikeCount() == 1) {
            itemView.item_thread_reply_tv_likes.visibility = View.VISIBLE
            likeStr = postObj.getReplyLikeCount().toString() + " Like"
        } else {
            itemView.item_thread_reply_tv_likes.visibility = View.VISIBLE
            likeStr = postObj.getReplyLikeCount().toString() + " Likes"
        }
        itemView.item_thread_reply_tv_likes.text = likeStr

        // This comparison ignores case, unlike the name check in updateHeaderDetailsReply2.
        if (mLoginUserId.equals(
                postObj.getReplyUserId().toString(),
                ignoreCase = true
            )
        ) {
            itemView.item_thread_reply_iv_like.setImageResource(
                R.drawable.ic_thread_like_disable_new_svg
            )
            itemView.item_thread_reply_ll_like.setClickable(false)
        } else {
            // A null liked-users list counts as not liked.
            val likeStatus =
                if (postObj.getReplyLikedUsers() != null) getLikeCommentReplyStatus(postObj.getReplyLikedUsers() as MutableList<String>) else false
            if (likeStatus) {
                itemView.item_thread_reply_iv_like.setImageResource(
                    R.drawable.ic_thread_like_select_new_svg
                )
            } else {
                itemView.item_thread_reply_iv_like.setImageResource(
                    R.drawable.ic_thread_like_unselect_new_svg
                )
            }
        }
    }

    private fun openReplyUserProfile(
        adapter: ThreadDetailAdapter2,
        i: Int,
        postObj: Reply,
        view: View?
    ) {
        if (adapter.onClickListener != null) adapter.onClickListener!!.onProfileClickThread(
            i,
            postObj.getReplyUserId().toString()
        )
    }

    private fun openReplyEditMenu(
        adapter: ThreadDetailAdapter2,
        itemView: View,
        i: Int,
        postObj: Reply,
        view: View?
    ) {
        if (adapter.onClickListener != null) adapter.onClickListener!!.onEditMenu(
            itemView.layout_profile3_iv_menu, i,
            postObj.getReplyPostId(), 3, Comment(), postObj
        )
    }

    private fun openReplyLikedUsers(
        postObj: Reply,
        adapter: ThreadDetailAdapter2,
        i: Int,
        view: View?
    ) {
        // The liked-users screen opens only when the reply has at least one like.
        if (postObj.getReplyLikeCount() > 0) {
            if (adapter.onClickListener != null) adapter.onClickListener!!.onItemClickDashboard(
                i,
                postObj.getReplyPostId().toString(), "0"
            )
        }
    }

    private fun toggleReplyLike(
        adapter: ThreadDetailAdapter2,
        postObj: Reply,
        itemView: View,
        view: View?
    ) {
        // call like pin given to reply
        if (!adapter.mLoginUserId.equals(postObj.getReplyUserId().toString(), ignoreCase = true)) {
            val presenter = LikePinPresenter(adapter.iApiServiceInterface,
                object :
                    LikePinListener {
                    override fun likePinResult() {
                        itemView.item_thread_reply_ll_like.setEnabled(true)
                        adapter.updateLikePinReply2(itemView, postObj)
                    }

                    // On error only the control is re-enabled; the local list and count keep the
                    // value set before the request.
                    override fun errorLikePin(msg: String?) {
                        itemView.item_thread_reply_ll_like.setEnabled(true)
                    }
                }
            )
            val likeFlag = if (postObj.getReplyLikedUsers() != null)
                adapter.getLikeCommentReplyStatus(postObj.getReplyLikedUsers()) else false
            // Reset on every tap so a list left from an earlier reply is never reused when this
            // reply has no liked users.
            adapter.emptyUsers = arrayListOf<String>()
            if (likeFlag) {
                adapter.likePinApiStatus = "Disliked"
                if (postObj.getReplyLikedUsers() != null) {
                    adapter.emptyUsers =
                        UtilsKt.removeItemInList(postObj.getReplyLikedUsers(), adapter.mLoginUserId) as ArrayList<String>
                }
                postObj.setReplyLikedUsers(adapter.emptyUsers)
                // Clamped so the count never goes below zero, e.g. 0 stays 0 instead of becoming
                // -1.
                postObj.setReplyLikeCount(if (postObj.getReplyLikeCount() > 0) postObj.getReplyLikeCount() - 1 else 0)
            } else {
                adapter.likePinApiStatus = "Liked"
                if (postObj.getReplyLikedUsers() != null) {
                    // The cast keeps the list the reply returned, so the add below goes into that
                    // same list.
                    adapter.emptyUsers = postObj.getReplyLikedUsers() as ArrayList<String>
                }
                adapter.emptyUsers.add(adapter.mLoginUserId)
                postObj.setReplyLikedUsers(adapter.emptyUsers)
                postObj.setReplyLikeCount(postObj.getReplyLikeCount() + 1)
            }
            // The count and icon change before the request is sent, so the row reflects the tap at
            // once.
            adapter.updateLikePinReply2(itemView, postObj)

            // Disabled until the presenter calls back, so repeated taps cannot send overlapping
            // like requests for one reply.
            itemView.item_thread_reply_ll_like.setEnabled(false)
            presenter.getLikePinStatusNew(
                adapter.mLoginUserId, adapter.mDomainId,
                postObj.getReplyThreadId().toString(), postObj.getReplyPostId(), "0",
                adapter.likePinApiStatus, "like", adapter.getCountryId()
            )
        }
    }

    private fun showReplyStatusSpinner(itemView: View, view: View?) {
        itemView.item_thread_reply_iv_bulb_owner_status.visibility = View.GONE
        itemView.item_thread_reply_spinner.visibility = View.VISIBLE

    }

    private fun showReplyStatusSpinnerAgain(itemView: View, view: View?) {
        itemView.item_thread_reply_iv_bulb_owner_status.visibility = View.GONE
        itemView.item_thread_reply_spinner.visibility = View.VISIBLE

    }
}
