package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.AudioDescription
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.model.response.thread_post.ThreadDetail
import com.misarel.mahleforum.utility.Constant
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2

/**
 * Binds a list of ThreadDetail rows: the thread itself, comments, and nested replies. It also
 * listens to the attachment lists it creates.
 */
class ThreadDetailAdapter2(
    private val mContext: Context?,
    private var list: List<ThreadDetail>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommonAttachmentAdapter.OnClickListener {
    private var bCommentPreview = false
    private var resLightGrey1 = 0
    private var resTheme = 0
    private var resWhite = 0
    private var resBlack = 0
    /**
     * Reassigned on every thread-row bind. Reply rows read its closeStatus to enable replies, so a
     * reply bound before any thread row sees null, which is not 1, and stays enabled.
     */
    private var threadMain: Thread? = null

    /**
     * These values equal the threadType values tested in getItemViewType.
     */
    private val VIEW_TYPE_THREAD = 0
    private val VIEW_TYPE_REPLY = 1
    private val VIEW_TYPE_NESTED_REPLY = 2

    override fun getItemCount(): Int = list.size

    /**
     * threadType 0, 1 and 2 map to the three view types. Any other value returns -1, and
     * onBindViewHolder has no branch for -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list[position].threadType == 0 -> {
                VIEW_TYPE_THREAD
            }
            list[position].threadType == 1 -> {
                VIEW_TYPE_REPLY
            }
            list[position].threadType == 2 -> {
                VIEW_TYPE_NESTED_REPLY
            }
            else -> {
                -1
            }
        }
    }

    interface OnClickListener {
        fun onTechSupport()
        fun onItemClickDashboard(position: Int, postId: String?, isMain: String?)
        fun onProfileClickThread(position: Int, userId: String)
        fun onEditMenu(view: View?, position: Int, itemId: Int, threadType: Int, postObj: Comment?, replyObj: Reply?)
        fun onViewMoreReply(position: Int, postObj: Comment?, replyObj: Reply?, deletedComment: Int, isComment: Int)
        fun onShareClickThread(position: Int, threadObj: Thread?)
        fun onMoreClick(position: Int, vinOrContent: String?, type: Int)
        fun onNestedReply(position: Int, postObj: Comment?)
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>)
    }

    private var callback: OnClickListener? = null
    private var businessRole: String? = null

    /**
     * Holds the generic product name of the last bound thread row and is compared against "General
     * Make" in the description.
     */
    private var makeGeneralValue: String = ""
    /**
     * Set by updateAllList and read by the thread-row bind to force a rebuild of sections that
     * would otherwise be kept.
     */
    private var bRefreshThread = false


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == VIEW_TYPE_THREAD) {

            val threadPost: Thread = list.get(position).thread
            threadMain = list.get(position).thread

            // Only the first row shows the spacer. The explicit GONE resets recycled views.
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.item_thread_det_view_empty).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.item_thread_det_view_empty).visibility = View.GONE
            }

            val threadCategory: String = threadPost.threadCategoryStr ?: ""
            val genericProductName : String = threadPost.genericProductName?: ""
            makeGeneralValue = genericProductName

            // For role "6", the tech support section is hidden in both branches. updateTechSupport
            // runs after the hide, so anything it sets on that section has the last say.
            if (businessRole == "6") {
                // On a null receiver, this String? equals returns false, so a missing threadMain
                // takes the non-share branch.
                if (threadMain?.newThreadTypeSelect.equals("share", ignoreCase = true)) {
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_techSupport).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_techSupport).visibility = View.GONE
                    // This hides the position-0 spacer again for non-share threads.
                    holder.itemView.findViewById<View>(R.id.item_thread_det_view_empty).visibility = View.GONE
                    updateTechSupport(holder.itemView, threadPost)
                }
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_techSupport).visibility = View.GONE
            }
            updateHeaderDetails(holder.itemView, threadPost)
            updateBannerDetails(holder.itemView, threadPost)

            val attachmentList: MutableList<UploadContent> = ArrayList()
            val audioList: MutableList<AudioDescription> = ArrayList()
            if (threadPost.uploadContents != null) {
                for (obj in threadPost.uploadContents) {
                    // uploads flagged 7 are left out of the attachment list
                    if (obj?.flagId == null || obj.flagId != 7) attachmentList.add(obj!!)
                }
            }
            if (threadPost.audioDescription != null) {
                audioList.addAll(threadPost.audioDescription)
            }

            // Built only while the header is empty. Recycled views and bRefreshThread keep the
            // children that are already there.
            if (holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header3).childCount == 0) addHeaderDetail(
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header3),
                threadPost,
                13
            )
            // Rebuilt when the section is empty or after updateAllList. On a refresh the old
            // children are removed first, so the details are not appended twice to a recycled
            // view.
            if (holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc).childCount == 0 || bRefreshThread) {
                if (bRefreshThread) {
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc).removeAllViews()
                }

                // The order of these calls fixes the order of the rows in the description section.
                // The int picks the kind of detail row.
                addDetailsWeb(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "", "", 15, false, threadPost)
                // Threads whose generic product name is exactly "General Make" skip detail 16.
                if (makeGeneralValue != "General Make") addDetails(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "None", "", 16, true, threadPost)
                addDetails(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "", "", 17, false, threadPost)
                // True only when audio descriptions follow detail 1.
                val bSplit1 = audioList.size > 0
                addDetailsWeb(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "", "", 1, bSplit1, threadPost)
                if (audioList.size > 0) {
                    addAudioDescription(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), threadPost, audioList, 14, false)
                }
                addDetailsWeb(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "", "", 4, false, threadPost)
                if (threadPost.tags != null && threadPost.tags.size > 0) {
                    addTags(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), threadPost.tags, 33)
                }
                if (threadPost.systemSelection != null && threadPost.systemSelection.size > 0) {
                    addTags(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), threadPost.systemSelection, 34)
                }
            }

            //Data
            if (holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data).childCount == 0 || bRefreshThread) {
                if (bRefreshThread) {
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data).removeAllViews()
                }
                val partNumber: String = threadPost.partsUsedParts ?: ""
                val partUserDesc: String = threadPost.partUserDesc ?: ""
                // Empty when both parts are empty, otherwise both parts joined by " - ". For
                // example, "A12" with an empty description gives "A12 - ".
                val combinePartNo: String = if (!TextUtils.isEmpty(partNumber) || !TextUtils.isEmpty(partUserDesc)) "$partNumber - $partUserDesc" else ""
                addDetailsSpan(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data), combinePartNo, partNumber, 5, false, threadPost)
                val partsSpecialTools: String = threadPost.specialToolsPart ?: ""
                val specialToolsUsed: String = threadPost.specialToolsUsed ?: ""
                val combineToolsUsed: String = if (!TextUtils.isEmpty(partsSpecialTools) || !TextUtils.isEmpty(specialToolsUsed)) "$partsSpecialTools - $specialToolsUsed" else ""
                addDetailsSpan(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data), combineToolsUsed, partsSpecialTools, 6, false, threadPost)

                addDetails(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data), "", "", 7, false, threadPost)

                // "hours - minutes", or whichever of the two is set
                var hoursForTheFix = ""
                // Hours "2" and minutes "30" give "2 - 30". Hours alone give "2", and minutes
                // alone give "30".
                if (threadPost.hoursforFix != null && threadPost.hoursforFix.isNotEmpty()) {
                    hoursForTheFix = if (threadPost.minforFix != null && threadPost.minforFix.isNotEmpty())
                        String.format("%s - ", threadPost.hoursforFix)
                    else
                        threadPost.hoursforFix
                }
                if (threadPost.minforFix != null && threadPost.minforFix.isNotEmpty()) {
                    hoursForTheFix = hoursForTheFix + threadPost.minforFix
                }
                addDetails(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data), hoursForTheFix, "", 8, true, threadPost)
                // Header4 is added only when at least one of the four data values is non-empty and
                // the header has no children yet.
                if ((!DeviceUtil.isEmptyString(combinePartNo) || !DeviceUtil.isEmptyString(combineToolsUsed) || !DeviceUtil.isEmptyString(threadPost.difficultyLevel) || !DeviceUtil.isEmptyString(hoursForTheFix)) && holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header4).childCount == 0) {
                    addHeaderDetail(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header4), threadPost, 18)
                }
            }

            if (holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header1).childCount == 0) {
                addHeaderDetail(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header1), threadPost, 19)
            }
            // A new layout manager and adapter are attached on every bind. A non-null context is
            // required here, or the !! throws.
            if (attachmentList.size > 0) {
                val llManager = LinearLayoutManager(
                    mContext)
                holder.itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv).layoutManager = llManager
                val adapter = CommonAttachmentAdapter(mContext!!, attachmentList, 1, 2)
                holder.itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv).adapter = adapter
                adapter.setOnClickListener(this)
                holder.itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.item_thread_det_attachment_view_line).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.item_thread_det_attachment_view_line).visibility = View.GONE
            }
            // Cleared after the first thread row binds, so each updateAllList rebuilds the
            // description and data sections once. If no thread row binds, the flag stays set until
            // one does.
            bRefreshThread = false

            updateLikePin(threadPost, holder.itemView)
            updateBulbStatus(threadPost, holder.itemView)

            updateClosedThread(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_thread_closed), holder.itemView.findViewById<TextView>(R.id.item_thread_det_tv_thread_closed), position)
            holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_det_rl_assign).setOnClickListener { msg: View? -> callback!!.onTechSupport() }

            holder.itemView.findViewById<RelativeLayout>(R.id.layout_profile_ll_ProfileClick).setOnClickListener { v -> callback!!.onProfileClickThread(position, threadPost.taggedUserId) }
            holder.itemView.findViewById<ImageView>(R.id.layout_profile_iv_menu).setOnClickListener { v -> callback!!.onEditMenu(holder.itemView.findViewById<ImageView>(R.id.layout_profile_iv_menu), position, Constant.EDITTHREAD, 0, null, null) }
            // The like, pin and plus-one handlers below follow the same rule: a thread with
            // closeStatus 1 ignores the click.
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).setOnClickListener { view ->
                when (threadPost.closeStatus) {
                    1 -> {}
                    else -> {
                        callback!!.onItemClickDashboard(position, threadPost.threadpostId, "1")
                    }
                }
            }
            // The like, pin and plus-one toggles update the local model and redraw at once.
            // Nothing is sent from here.
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like).setOnClickListener { view ->
                when (threadPost.closeStatus) {
                    1 -> {}
                    else -> {
                        threadPost.flag1LikeStatus = !threadPost.flag1LikeStatus
                        // The prefix operator already stores the new count, and assigning its
                        // result again leaves a net change of one. For example, count 5 with
                        // status false becomes status true and count 6.
                        threadPost.flag1LikeCount = if (threadPost.flag1LikeStatus) ++threadPost.flag1LikeCount else --threadPost.flag1LikeCount
                        updateLikePin(threadPost, holder.itemView)
                    }
                }
            }
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_pin).setOnClickListener { view ->
                when (threadPost.closeStatus) {
                    1 -> {}
                    else -> {
                        threadPost.flag1PinStatus = !threadPost.flag1PinStatus
                        threadPost.flag1PinCount = if (threadPost.flag1PinStatus) ++threadPost.flag1PinCount else --threadPost.flag1PinCount
                        updateLikePin(threadPost, holder.itemView)
                    }
                }
            }
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_plusOne).setOnClickListener { view ->
                when (threadPost.closeStatus) {
                    1 -> {}
                    else -> {
                        threadPost.flag2Status = !threadPost.flag2Status
                        threadPost.flag2Count = if (threadPost.flag2Status) ++threadPost.flag2Count else --threadPost.flag2Count
                        updateLikePin(threadPost, holder.itemView)
                    }
            }}
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_share).setOnClickListener { v -> callback!!.onShareClickThread(position, threadPost) }

            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_main).setOnClickListener { v -> }

        } else if (holder.itemViewType == VIEW_TYPE_REPLY) {
            val replyPost: Comment = list[position].comment
            // Only replyType 0 (comment) or 1 (fix) shows a section label. Any other value,
            // including null, hides it.
            if (list[position].replyType != null && list[position].replyType == 1 || list[position].replyType != null && list[position].replyType == 0) {
                holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.VISIBLE)
                var resIcon: Drawable? = mContext?.resources?.getDrawable(R.drawable.ic_comment_circle_white_svg)
                var typeText: String? = mContext?.resources?.getString(R.string.comment)

                if (list.get(position).replyType != null && list[position]!!.replyType == 1) {
                    resIcon = mContext?.resources?.getDrawable(R.drawable.ic_fix_circle_white_svg)
                    typeText = mContext?.resources?.getString(R.string.fix)
                    // The fix header becomes plural only when the next row has replyType 11.
                    if (position + 1 < list.size && list[position + 1].replyType != null && list[position + 1]!!.replyType == 11) {
                        typeText = mContext?.resources?.getString(R.string.fixes)
                    }
                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setTextColor(resWhite)
                } else {
                    // The comment header becomes plural whenever any row follows it, whatever that
                    // row's type.
                    if (position + 1 < list.size) {
                        typeText = mContext?.resources?.getString(R.string.comments)
                    }
                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setTextColor(resBlack)
                }
                holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setCompoundDrawablesRelativeWithIntrinsicBounds(resIcon, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setText(typeText)
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.GONE)
            }

            // A null commentDeletedFlag counts as deleted. Only an explicit 0 renders the comment
            // body.
            if (replyPost.commentDeletedFlag != null && replyPost.commentDeletedFlag == 0) { // 0 : not deleted
                holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_deleted).setVisibility(View.GONE)
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_main2).setVisibility(View.VISIBLE)

                // Fix rows hide the reply button and use the grey background and rounded content.
                if (list[position].isFixes) {
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setVisibility(View.GONE)
                    holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_main).setBackgroundColor(resLightGrey1)
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_lgrey6_20)
                } else {
                    // Only the last row in the list gets the bottom margin.
                    if (position == list.size - 1) {
                        holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.VISIBLE)
                    } else {
                        holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.GONE)
                    }
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setVisibility(View.VISIBLE)
                    // This clears any background left by a recycled fix row.
                    holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_main).setBackground(null) //reset
                    var bHighlight = true
                    // The comment matching the fragment's parentPost is highlighted, outside
                    // preview mode. The null check stops two missing ids from matching. The
                    // highlighted comment also gets its reply button disabled below.
                    if (ThreadDetailsFragment2.parentPost.commentPostId != null && ThreadDetailsFragment2.parentPost.commentPostId == replyPost.commentPostId && !bCommentPreview) {
                        holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_highlight_trans_20)
                        bHighlight = false
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_lgrey3_trans_20)
                    }
                    // the reply button is disabled for the highlighted comment and in closed threads
                    if (bHighlight && threadMain?.closeStatus != 1) {
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setAlpha(1f)
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setEnabled(true)
                    } else {
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setAlpha(0.3f)
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setEnabled(false)
                    }
                    highlightScrollReply(holder.itemView, replyPost.commentPostId, true)
                }

                displayReplyData(holder.itemView, replyPost, position, true, list[position].isFixes)
            } else {
                holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_deleted).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_main2).setVisibility(View.GONE)
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_main).setBackground(null) //no border
            }
        } else if (holder.itemViewType == VIEW_TYPE_NESTED_REPLY) {
            // Nested reply rows are indented by the left margin view made visible below.
            val replyPost: Reply = list[position].reply

            //----NestedReply
            holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_margin_left).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.GONE) //default

            if (position - 1 >= 0 && position - 1 < list.size)
            {
                // In preview mode this block is skipped, so the label keeps the GONE set just
                // above.
                if (!bCommentPreview) {
                    var typeText = ""
                    var totalNestedReply = 0
                    // Any exception here, such as the previous row holding no usable comment,
                    // leaves the count at 0, so the label stays hidden.
                    try {
                        totalNestedReply = list[position - 1].comment.commentReplyCount
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The label shows only when the previous comment has more than one reply. A
                    // count of 2 uses the single "previous reply" string. A count of 5 reads view
                    // string, then 4, then the plural string, because the count shown is one less
                    // than the total.
                    if (totalNestedReply > 1) {
                        holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.VISIBLE)
                        holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left2).setVisibility(View.VISIBLE)
                        if (totalNestedReply == 2) {
                            typeText = mContext?.resources?.getString(R.string.view_prev_reply).toString()
                        } else {
                            typeText = mContext?.resources?.getString(R.string.view) + " " + (totalNestedReply - 1) + " " + mContext?.resources?.getString(R.string.view_prev_replies)
                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.GONE)
                        holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left2).setVisibility(View.GONE)
                    }

                    // The text is set even when the label is hidden, so a recycled row whose count
                    // is 1 or less gets its old text reset to an empty string.
                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setText(typeText)
                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setTextColor(resTheme)
                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null) //no icon
                }
            }

            if (bCommentPreview) {
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left3).setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left3).setVisibility(View.GONE)
            }
            // On the last row, margin_left3 is hidden even in preview mode, which overrides the
            // branch above.
            if (position == list.size - 1) {
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left3).setVisibility(View.GONE)
            } else {
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.GONE)
            }
            holder.itemView.findViewById<View>(R.id.item_thread_reply_view_line).setBackgroundColor(
                ResourcesCompat.getColor(
                    mContext!!.resources,
                    R.color.white_15_opacity,
                    null
                )) //default
            displayReplyData2(holder.itemView, replyPost, position, false, false)
            highlightScrollReply(holder.itemView, replyPost.replyPostId, false)
        }
    }

    /**
     * Copies like, pin and plus-one state from getList[0] into list[0]. Both lists must be
     * non-empty and getList[0] non-null. "like" rebinds row 0 in full, "pin" sends the pin
     * payload, and any other value sends the flag2 payload.
     */
    fun updateLikePinFrag(getList: List<ThreadDetail?>?, typeBtn:String) {
            list[0].thread.flag1LikeStatus = getList!![0]!!.thread.flag1LikeStatus
            list[0].thread.flag1LikeCount = getList!![0]!!.thread.flag1LikeCount
            list[0].thread.flag1PinStatus = getList!![0]!!.thread.flag1PinStatus
            list[0].thread.flag1PinCount = getList!![0]!!.thread.flag1PinCount
            list[0].thread.flag2Status = getList!![0]!!.thread.flag2Status
            list[0].thread.flag2Count = getList!![0]!!.thread.flag2Count
            if(typeBtn=="like"){
                notifyItemChanged(0)
            }else if(typeBtn=="pin"){
                notifyItemChanged(0,Constant.THREAD_FLAG_1_PIN)
            }else{
                notifyItemChanged(0,Constant.THREAD_FLAG_2)
            }

    }

    /**
     * Positions at or past list.size are ignored. Only position 0 tolerates a null entry, which is
     * skipped. seenItems is copied along with the flag state.
     */
    fun replaceLikeList(getList: List<ThreadDetail?>?, position: Int, typeBtn: String) {
        if (position < list.size) {
            if (position == 0 && getList!![position] == null)
                return
            list[position].thread.flag1LikeStatus = getList!![position]!!.thread.flag1LikeStatus
            list[position].thread.flag1LikeCount = getList!![position]!!.thread.flag1LikeCount
            list[position].thread.flag1PinStatus = getList!![position]!!.thread.flag1PinStatus
            list[position].thread.flag1PinCount = getList!![position]!!.thread.flag1PinCount
            list[position].thread.flag2Status = getList!![position]!!.thread.flag2Status
            list[position].thread.flag2Count = getList!![position]!!.thread.flag2Count
            list[position].seenItems = getList!![position]!!.seenItems
            if(typeBtn==Constant.Like){
                notifyItemChanged(position)
            }else if(typeBtn==Constant.Pin){
                notifyItemChanged(position,Constant.THREAD_FLAG_1_PIN)
            }else{
                notifyItemChanged(position,Constant.THREAD_FLAG_2)
            }
        }
    }

    /**
     * Replaces the list and sets bRefreshThread, so the next thread bind clears and rebuilds its
     * description and data sections. A null argument throws.
     */
    fun updateAllList(getList: List<ThreadDetail>?) {
        bRefreshThread = true
        list = getList!!
        notifyDataSetChanged()
    }
}
