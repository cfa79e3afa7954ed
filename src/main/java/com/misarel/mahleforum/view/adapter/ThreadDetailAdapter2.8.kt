package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.BulbStatusUpdataParams
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.MySpinner
import kotlin.jvm.internal.Ref

/**
 * Binds thread rows and their comments. Taps are passed to the owner through OnClickListener;
 * nothing happens while it is unset.
 */
class ThreadDetailAdapter2(private val mContext: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommonAttachmentAdapter.OnClickListener {
    private var onClickListener: OnClickListener? = null
    private var resLightGrey2 = 0
    private var resLightGrey3 = 0
    /**
     * Nested replies are offered only when this is 1.
     */
    private var nestedReplyEnabled = 0
    private var bCommentPreview = false
    private var spinnerAdapter: CustomSpinnerBulbStatusAdapter? = null
    private var countries: ArrayList<BulbStatusUpdataParams> = ArrayList<BulbStatusUpdataParams>()

    interface OnClickListener {
        fun onMoreClick(position: Int, vinOrContent: String?, type: Int)

        fun onEditMenu(view: View?, position: Int, itemId: Int, threadType: Int, postObj: Comment?, replyObj: Reply?)

        fun onShareClickThread(position: Int, threadObj: Thread?)

        fun onProfileClickThread(position: Int, userId: String?)

        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>?)

        fun onItemClickDashboard(position: Int, postId: String?, isMain: String?)

        fun onViewMoreReply(position: Int, postObj: Comment?, replyObj: Reply?, deletedComment: Int, isComment: Int)

        fun onNestedReply(position: Int, postObj: Comment?)

        fun onTechSupport()
    }

    private fun addAudioDescription(
        llParent: LinearLayout,
        threadObj: Thread?,
        uploadContents: List<UploadContent>,
        type: Int,
        bHideSeparator: Boolean
    ) {
        try {
            if (!uploadContents.isEmpty()) {
                val inflater = LayoutInflater.from(mContext)
                // Inflated with no parent, then appended at the end, so the child just added is
                // always the last one.
                llParent.addView(inflater.inflate(R.layout.dynamic_item_audio, null), llParent.childCount)
                val llView = llParent.getChildAt(llParent.childCount - 1)
                var audioDuration = ""
                // Only the first upload's duration is shown, on its own line, and only when it is
                // not empty.
                if (!DeviceUtil.isEmptyString(uploadContents[0].fileDuration)) {
                    audioDuration = "\n" + uploadContents[0].fileDuration
                }
                val audioDesc = mContext?.getResources()
                    ?.getString(R.string.audio_description) + audioDuration

                llView.findViewById<View>(R.id.dynamic_item_audio_rl_desc)
                    .setBackgroundResource(R.drawable.round_rect_theme_dark_10)

                (llView.findViewById<View>(R.id.dynamic_item_audio_tv_audio_desc) as MyTextView_Roboto_Medium).setText(
                    audioDesc
                )
                llView.findViewById<View>(R.id.dynamic_item_audio_iv_audio_desc_clear)
                    .setVisibility(View.GONE)

                llView.findViewById<View>(R.id.dynamic_item_audio_view_left).setVisibility(View.GONE)

                llView.findViewById<View>(R.id.dynamic_item_audio_view_left2).setVisibility(View.VISIBLE)
                llView.findViewById<View>(R.id.dynamic_item_audio_view_right)
                    .setVisibility(View.VISIBLE)
                llView.findViewById<View>(R.id.dynamic_item_audio_view_line).setVisibility(View.VISIBLE)

                llView.findViewById<View>(R.id.dynamic_item_audio_view_line)
                    .setBackgroundColor(resLightGrey3)

                llView.findViewById<View>(R.id.dynamic_item_audio_rl_main)
                    .setOnClickListener(View.OnClickListener { v: View? ->
                        if (onClickListener != null) {
                            // The whole upload list is passed with position 0, whichever item was
                            // tapped.
                            onClickListener!!.onClickAttachment(0, uploadContents)
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setTextViewDrawableColor(textView: TextView, color: Int) {
        try {
            // getCompoundDrawables returns four slots (left, top, right, bottom); empty slots are
            // null and skipped.
            for (drawable in textView.getCompoundDrawables()) {
                if (drawable != null) {
                    // SRC_IN keeps the drawable's shape and replaces its colour with the given
                    // one.
                    drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same tinting as setTextViewDrawableColor, for the Roboto Regular text view type.
     */
    private fun setTextViewDrawableColorR(textView: MyTextView_Roboto_Regular, color: Int) {
        try {
            for (drawable in textView.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateIconColor(ivIcon: ImageView?, resourceColor: Int) {
        // A missing icon view is ignored.
        if (ivIcon != null) {
            try {
                ivIcon.setColorFilter(resourceColor, PorterDuff.Mode.SRC_IN)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills one comment row: header, attachments, like state, fix bulb, status spinner, reply
     * button and menu, then wires the row's clicks.
     */
    private fun displayReplyData(
        itemView: View,
        postObj: Comment, position: Int, bComment: Boolean, isFixes: Boolean
    ) {
        try {
            updateHeaderDetailsReply(itemView, postObj, bComment, isFixes)

            // Recycled rows can carry an older attachment list, so the list is hidden whenever
            // this comment has none.
            if (postObj.getCommentUploadContents() != null && postObj.getCommentUploadContents()!!.size > 0) {
                val layoutManager = LinearLayoutManager(mContext)
                (itemView.findViewById<View>(R.id.item_thread_reply_rv) as RecyclerView).setLayoutManager(
                    layoutManager
                )
                val attachmentRcvAdapter = CommonAttachmentAdapter(
                    mContext!!,
                    postObj.getCommentUploadContents(),
                    1,
                    2
                );
                (itemView.findViewById<View>(R.id.item_thread_reply_rv) as RecyclerView).setAdapter(
                    attachmentRcvAdapter
                )
                // Attachment taps come back through this adapter's
                // CommonAttachmentAdapter.OnClickListener.
                attachmentRcvAdapter.setOnClickListener(this)
                (itemView.findViewById<View>(R.id.item_thread_reply_rv) as RecyclerView).setVisibility(
                    View.VISIBLE
                )
            } else {
                (itemView.findViewById<View>(R.id.item_thread_reply_rv) as RecyclerView).setVisibility(
                    View.GONE
                )
            }

            updateLikePinReply(itemView, postObj)
            val commentPostType: String? = postObj.getCommentPostType()
            val commentPostStatus: Int? = postObj.getCommentPostStatus()
            // A null commentPostType throws here. The catch below then skips the spinner, reply
            // button, closed-thread and menu setup for this row.
            if (commentPostType!!.length > 0) {
                updateBulbIconReply(
                    itemView, itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus) as ImageView?,
                    itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status) as ImageView?,
                    "Fix", commentPostType, commentPostStatus, postObj
                )
            } else {
                // Without a post type the row has no fix bulb, so the whole bulb area is hidden.
                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                    .setVisibility(View.GONE)
                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus)
                    .setVisibility(View.GONE)
                itemView.findViewById<View>(R.id.item_thread_reply_view_line)
                    .setVisibility(View.GONE)
                itemView.findViewById<View>(R.id.item_thread_reply_rl_bulb_main)
                    .setVisibility(View.GONE)
            }

            // Each bind replaces countries and spinnerAdapter, so both fields always hold the list
            // from the most recently bound row.
            countries = ArrayList<BulbStatusUpdataParams>()
            spinnerAdapter = CustomSpinnerBulbStatusAdapter(mContext, countries)
            (itemView.findViewById<View>(R.id.item_thread_reply_spinner) as MySpinner).setAdapter(
                spinnerAdapter
            )
            populateCountries()

            if (nestedReplyEnabled == 1) {
                if (bComment && !bCommentPreview) {
                    setTextViewDrawableColor(
                        itemView.findViewById<View>(R.id.item_thread_reply_tv_reply) as MyTextView_Roboto_Regular,
                        resLightGrey2
                    )
                    if ((postObj.getAutoGeneratedId() != null) && (postObj.getAutoGeneratedId()!!.length > 0)) {
                        itemView.findViewById<View>(R.id.item_thread_reply_tv_reply)
                            .setVisibility(View.GONE)
                    } else {
                        itemView.findViewById<View>(R.id.item_thread_reply_tv_reply)
                            .setVisibility(View.VISIBLE)
                    }
                } else {
                    itemView.findViewById<View>(R.id.item_thread_reply_tv_reply)
                        .setVisibility(View.GONE)
                }
            } else {
                itemView.findViewById<View>(R.id.item_thread_reply_tv_reply).setVisibility(View.GONE)
            }

            updateClosedThread(
                itemView.findViewById<View>(R.id.item_thread_reply_ll_thread_closed) as LinearLayout,
                itemView.findViewById<View>(R.id.item_thread_reply_tv_thread_closed) as TextView,
                    position
            )

            if ((postObj.getAutoGeneratedId() != null) && (postObj.getAutoGeneratedId()!!.length > 0)) {
                itemView.findViewById<View>(R.id.layout_profile3_iv_menu)
                    .setVisibility(View.GONE)
                itemView.findViewById<View>(R.id.layout_profile3_ll_ProfileClick).setEnabled(false)
            } else {
                itemView.findViewById<View>(R.id.layout_profile3_iv_menu)
                    .setVisibility(View.VISIBLE)
                itemView.findViewById<View>(R.id.layout_profile3_ll_ProfileClick).setEnabled(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Kept apart from the first try so click listeners are still attached when binding fails
        // partway, for example when mContext or commentPostType is null.
        try {
            itemView.findViewById<View>(R.id.layout_profile3_ll_ProfileClick)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if (onClickListener != null) {
                        // If the user id is null, toString() passes the text "null".
                        onClickListener!!.onProfileClickThread(position, postObj.getCommentUserId().toString())
                    }
                })
            itemView.findViewById<View>(R.id.layout_profile3_iv_menu)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if (onClickListener != null) {
                        // Passes 2 as threadType and a blank Reply, because this row is a comment,
                        // not a reply.
                        onClickListener!!.onEditMenu(
                            itemView.findViewById<View>(R.id.layout_profile3_iv_menu),
                            position,
                            postObj.getCommentPostId(),
                            2,
                            postObj,
                            Reply()
                        )
                    }
                })
            itemView.findViewById<View>(R.id.item_thread_reply_ll_like_views)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if (postObj.getCommentLikeCount() > 0 && onClickListener != null) {
                        onClickListener!!.onItemClickDashboard(
                            position,
                            postObj.getCommentPostId().toString(),
                            "0"
                        )
                    }
                })
            itemView.findViewById<View>(R.id.item_thread_reply_ll_like)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if (postObj.getLikeby() != null && postObj.getLikeby()!!.isFlag == 0) {
                        postObj.getLikeby()!!.isFlag = 1
                        updateLikePinReply(itemView, postObj)
                        if (postObj.getCommentLikeCount() >= 0 && onClickListener != null) {
                            onClickListener!!.onItemClickDashboard(
                                position,
                                postObj.getCommentPostId().toString(),
                                "1"
                            )
                        }
                    }
                })
            itemView.findViewById<View>(R.id.item_thread_reply_tv_reply)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if ((onClickListener != null) && (nestedReplyEnabled == 1) && (!bCommentPreview)) {
                        onClickListener!!.onNestedReply(position, postObj)
                    }
                })
            // Tapping "tap to fix" swaps in the status spinner and hides the owner bulb until a
            // status is picked.
            itemView.findViewById<View>(R.id.item_thread_reply_tv_tap_fix)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    itemView.findViewById<View>(R.id.item_thread_reply_tv_tap_fix)
                        .setVisibility(View.GONE)
                    itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                        .setVisibility(View.VISIBLE)
                    itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                        .setVisibility(View.GONE)
                })
            itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                        .setVisibility(View.GONE)
                    itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                        .setVisibility(View.VISIBLE)
                })
            (itemView.findViewById<View>(R.id.item_thread_reply_spinner) as MySpinner).setOnItemSelectedListener(
                object : AdapterView.OnItemSelectedListener {
                    // Maps spinner position to fix status: 0 gives 1 (green), 1 gives 2 (yellow),
                    // 2 gives 3 (red). Any other index changes no view and leaves fixStatus at 1,
                    // so status 1 is still sent.
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, index: Int, l: Long) {
                        var fixStatus = 1
                        try {
                            val item = getCountries().get(index)
                            if (index == 0) {
                                fixStatus = 1
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                                    .setVisibility(View.VISIBLE)
                                itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                                    .setVisibility(View.GONE)
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus)
                                    .setBackgroundResource(R.drawable.ic_fixed_status_green)
                                // The status is written back onto the Comment so the row shows the
                                // chosen bulb when it is rebound.
                                postObj.setCommentPostStatus(
                                    1
                                )
                            } else if (index == 1) {
                                fixStatus = 2
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                                    .setVisibility(View.VISIBLE)
                                itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                                    .setVisibility(View.GONE)
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus)
                                    .setBackgroundResource(R.drawable.ic_fixed_status_yellow)
                                postObj.setCommentPostStatus(
                                    2
                                )
                            } else if (index == 2) {
                                fixStatus = 3
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                                    .setVisibility(View.VISIBLE)
                                itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                                    .setVisibility(View.GONE)
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus)
                                    .setBackgroundResource(R.drawable.ic_fixed_status_red)
                                postObj.setCommentPostStatus(
                                        3
                                )
                            }
                            // The comment's post id fills both id arguments; the empty string and
                            // the "comment-poststatus" tag separate this from thread-level status
                            // updates.
                            bulbStatusUpdate(
                                fixStatus,
                                postObj.getCommentPostId().toString(),
                                "",
                                postObj.getCommentPostId().toString(),
                                "comment-poststatus"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            // Logged under the "Mahle" tag as well as printed, so bind failures show in logcat.
            Log.e("Mahle", "displayReplyData Exception " + e + " ")
        }
    }

    companion object {
        // Shows or hides the product list below the frame number and swaps the trailing arrow icon
        private fun toggleFrameProductList(
            itemType: Int, itemView: View, resourceSupport: Ref.ObjectRef<Drawable?>,
            collapsedIcon: Drawable?, expandedIcon: Drawable?, v: View
        ) {

            // Only item type 19 has the frame product list; any other type is left unchanged.
            if (itemType == 19) {
                // resourceSupport.element is read at tap time, so the left drawable is the
                // holder's current value, not the one at setup.
                if (itemView.findViewById<View>(R.id.dynamic_frame_no_ll_product).getVisibility() == View.VISIBLE) {
                    itemView.findViewById<View>(R.id.dynamic_frame_no_ll_product).setVisibility(View.GONE)
                    (itemView.findViewById<View>(R.id.dynamic_frame_no_tv_frame) as MyTextView_Roboto_Medium).setCompoundDrawablesWithIntrinsicBounds(
                        resourceSupport.element, null, collapsedIcon, null
                    )
                } else {
                    itemView.findViewById<View>(R.id.dynamic_frame_no_ll_product)
                        .setVisibility(View.VISIBLE)
                    (itemView.findViewById<View>(R.id.dynamic_frame_no_tv_frame) as MyTextView_Roboto_Medium).setCompoundDrawablesWithIntrinsicBounds(
                        resourceSupport.element, null, expandedIcon, null
                    )
                }
            }
        }
    }
}
