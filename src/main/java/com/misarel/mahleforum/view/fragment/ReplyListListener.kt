/*
 * Applies the result of a post-list request to a ThreadDetailsFragment2 screen, with the action
 * type and flags fixed at construction deciding the update. Reply actions narrow the list to the
 * newest nested reply of the first post and refresh that post's reply count; other actions keep
 * every returned post. A comment delete always goes to the fragment's delete routine. Other
 * actions need a non-empty list and skip items already present. They then either fill only the
 * preview, or render the list and sync an open preview, followed by the owner banner and
 * new-update bar checks. Progress is closed first and exceptions are logged.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.thread_detail.Post
import com.misarel.mahleforum.model.response.thread_detail.PostListResponse
import com.misarel.mahleforum.model.response.thread_detail.ThreadInfo
import com.misarel.mahleforum.presenter.listener.ThreadReplyListener
import com.misarel.mahleforum.root.MahleApplication

class ReplyListListener : ThreadReplyListener {
    private val mContext : ThreadDetailsFragment2
    /**
     * Id the request was made for, kept as text; it is the default display id and is parsed to an
     * Int for the preview comparison.
     */
    private var postId : String
    private var actionType : String
    /**
     * When true, the result goes only into the preview, not the main list.
     */
    private var bCommentPreviewTemp : Boolean = false
    private var bUpdateReply : Boolean = false
    /**
     * A non-zero value marks the request as being about a reply, which makes a preview add count
     * as a reply edit.
     */
    private var parentPostId : Int = 0
    private var bFromPush : Boolean = false
    /**
     * For a silent push, only the plain comment and reply actions may reveal the new-update bar.
     */
    private var bSilentPush : Boolean = false
    /**
     * Text for the owner banner; an empty value suppresses the banner.
     */
    private var bannerMessage : String

    constructor(postId: String, actionType : String,fragment:ThreadDetailsFragment2, bCommentPreviewTemp: Boolean , bUpdateReply : Boolean,parentPostId : Int, bFromPush : Boolean , bannerMessage : String , bSilentPush: Boolean){
        mContext = fragment
        this.postId = postId
        this.bCommentPreviewTemp = bCommentPreviewTemp
        this.actionType = actionType
        this.bUpdateReply = bUpdateReply
        this.parentPostId = parentPostId
        this.bFromPush = bFromPush
        this.bannerMessage = bannerMessage
        this.bSilentPush = bSilentPush
    }

    override fun success(response: PostListResponse?) {
        MahleApplication.closeProgress()
        try {
            Log.d("Mahle", "getReplyList success ")
            // A null response only closes the progress.
            if (response != null) {
                // Starts as the requested id and is replaced by the newest reply's id for reply
                // actions.
                var commentId = postId

                var list = mutableListOf<Post>()
                // An empty post list leaves the list empty: a comment delete still proceeds with
                // flag 0, and every other action does nothing more.
                if (response.data.post.size > 0) {
                    if (actionType == "reply" || actionType == "reply-edit" || actionType == "reply-poststatus" || actionType == "reply-delete" || actionType == "reply-like") {
                        mContext.updateCommentCount(
                            response.data.post[0].postId.toString(),
                            response.data.post[0].replyCount
                        )
                        // only the last nested reply is displayed
                        var index = 0
                        // Only the last element is kept; with nested replies of ids 5, 8 and 9,
                        // index 2 matches, the list holds reply 9 and commentId becomes "9". With
                        // no nested replies, the list stays empty.
                        for (item in response.data.post[0].nestedReplies) {

                            if (index == response.data.post[0].nestedReplies.size - 1) {

                                list.add(item)

                                commentId = item.postId.toString()
                            }
                            index += 1
                        }
                    } else {

                        // Non-reply actions keep all returned posts in response order; only the
                        // first is used for the duplicate and preview checks.
                        list.addAll(response.data.post)


                    }
                }


                if (actionType == "comment-delete") {

                    var bReplyDelete = false


                    // The delete flag is 1 when the first returned post still has nested replies,
                    // otherwise 0.
                    if (list.size > 0) {
                        if (list[0].nestedReplies.size > 0) {
                            bReplyDelete = true
                        }
                    }

                    mContext.deleteCommentReply(
                        commentId,
                        if (bReplyDelete) 1 else 0,
                        list
                    )


                } else {

                    if (list.size > 0) {

                        // Only the first item is checked, so a multi-post result is skipped
                        // entirely if its first post is already shown.
                        var isPresent = mContext.checkDuplicateReply(list[0].postId, actionType)
                        Log.d(
                            "Mahle", "getReplyList bCommentPreviewTemp $bCommentPreviewTemp bUpdateReply $bUpdateReply isPresent $isPresent"
                        )

                        if (!isPresent) {

                            // In preview-only mode, the main list, the send reminder and the
                            // preview sync below are not touched.
                            if (bCommentPreviewTemp) {
                                var bReplyEdit = false
                                if (parentPostId != 0) {
                                    bReplyEdit = true
                                }
                                if (bUpdateReply) {
                                    if (list.size > 0) {
                                        mContext.updatePreviewData(
                                            list[0]
                                        )
                                    }
                                } else {
                                    // Passes the response's thread info, unlike the sync path
                                    // below, which passes an empty ThreadInfo.
                                    mContext.addPreviewData(
                                        list,
                                        bReplyEdit,
                                        response.threadInfo,
                                        false
                                    )
                                }
                            } else {

                                mContext.displayReplyList(
                                    list,
                                    commentId,
                                    bUpdateReply,
                                    bFromPush,
                                    actionType
                                )
                                mContext.showSendReminder()
                                // The preview is synced only when the static preview flag is on
                                // and the preview's comment id equals the first item's
                                // parentPostId.
                                if (ThreadDetailsFragment2.bCommentPreview && mContext.commentPreview.commentPostId != null && mContext.commentPreview.commentPostId == list[0].parentPostId) {
                                    if (bUpdateReply) {
                                        if (list.size > 0) {
                                            mContext.updatePreviewData(
                                                list[0]
                                            )
                                        }
                                    } else {
                                        mContext.addPreviewData(
                                            list,
                                            false,
                                            ThreadInfo(),
                                            bFromPush
                                        )
                                    }
                                }

                            }

                            var bBannerPopup : Boolean = false
                            // The banner fires only for status and like changes owned by the
                            // current user; ownership is looked up by commentId, which is the
                            // reply id for reply actions.
                            if (actionType == "comment-poststatus" || actionType == "comment-like" || actionType == "reply-poststatus" || actionType == "reply-like") {

                                val commentReplyOwner =
                                    mContext.getCommentReplyOwner(actionType, commentId)

                                Log.d(
                                    "Mahle", "getThreadPostDetail userId ${mContext.userId } commentReplyOwner $commentReplyOwner"
                                )

                                if (mContext.userId == commentReplyOwner.toString()) {

                                    bBannerPopup = true
                                }
                            }

                            Log.d(
                                "Mahle", "getReplyList bBannerPopup $bBannerPopup bannerMessage $bannerMessage"
                            )

                            // An empty bannerMessage suppresses the banner even for the owner.
                            if (bBannerPopup && bannerMessage.isNotEmpty()) {

                                mContext.displayBannerPopup(
                                    bannerMessage,
                                    actionType
                                )
                            }

                            // The new-update bar is revealed only for push updates that showed no
                            // banner, and only when the list is not scrolled to the bottom or a
                            // preview is open. A silent push qualifies only for the plain comment
                            // and reply actions.
                            if (bFromPush && (!mContext.bScrollToBottom || ThreadDetailsFragment2.bCommentPreview) && !bBannerPopup && (!bSilentPush || actionType == "comment" || actionType == "reply")) {

                                if (ThreadDetailsFragment2.bCommentPreview)
                                {
                                    // Uses the requested postId, not the narrowed commentId; toInt
                                    // throws on non-numeric text, which the catch below logs.
                                    if (mContext.commentPreview?.commentPostId != postId.toInt())
                                    {
                                        mContext.viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_new_update)?.visibility = View.VISIBLE
                                    }
                                }

                                else
                                {
                                    mContext.viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_new_update)?.visibility = View.VISIBLE

                                }
                            }


                        }
                    }
                }
            }

        } catch (e: Exception) {

            // Exceptions are logged and swallowed; fragment calls that already ran keep their
            // effect.
            e.printStackTrace()
            Log.e("Mahle", "getReplyList Exception $e")
        }
    }

    /**
     * A failed request only closes the progress and logs; the screen is not changed.
     */
    override fun failure(throwable: Throwable) {
        MahleApplication.closeProgress()
        Log.e("Mahle", "getReplyList failure $throwable")
    }
}
