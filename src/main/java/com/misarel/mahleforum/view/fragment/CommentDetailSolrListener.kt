/*
 * Handles the result of a single-comment detail request and applies it to a ThreadDetailsFragment2
 * screen, with the update chosen by the action type given at construction. A preview load only
 * adds the comment to the preview. Otherwise, reply actions refresh the reply count and target the
 * newest nested reply, and a comment delete removes the comment. Other actions render the comment
 * or reply once, sync an open preview, may show the owner a banner, and may reveal the new-update
 * bar for push-driven updates. Both outcomes first close the shared progress indicator, and any
 * exception is logged instead of thrown.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.thread_post.CommentDetailResponse
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.presenter.listener.CommentDetailListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil

/**
 * One instance carries the flags for one request; they are set at construction and only read in
 * success.
 */
class CommentDetailSolrListener : CommentDetailListener {

    private val mContext : ThreadDetailsFragment2
    /**
     * Id of the comment the request was made for; it is the default display id and the key matched
     * against the open preview.
     */
    private var commentId : Int = 0
    /**
     * When true, success only adds the result to the preview and skips all other handling.
     */
    private var bLoadPreview : Boolean = false
    private var actionType : String
    private var bCommentPreviewTemp : Boolean = false
    private var bUpdateReply : Boolean = false
    /**
     * True when the request came from a push; it gates the new-update bar and is passed on to the
     * display calls.
     */
    private var bFromPush : Boolean = false
    /**
     * For a silent push, only the plain comment and reply actions may reveal the new-update bar.
     */
    private var bSilentPush : Boolean = false
    /**
     * Text for the owner banner; an empty value suppresses the banner.
     */
    private var bannerMessage : String

    constructor(bLoadPreview: Boolean,fragment:ThreadDetailsFragment2,commentId: Int, actionType: String, bCommentPreviewTemp: Boolean , bUpdateReply : Boolean, bFromPush : Boolean , bannerMessage : String , bSilentPush: Boolean){
        mContext = fragment
        this.bLoadPreview = bLoadPreview
        this.commentId = commentId
        this.actionType = actionType
        this.bCommentPreviewTemp = bCommentPreviewTemp
        this.bUpdateReply = bUpdateReply
        this.bFromPush = bFromPush
        this.bannerMessage = bannerMessage
        this.bSilentPush = bSilentPush

    }
    override fun success(commentDetailResponse: CommentDetailResponse?) {
        // Closed before parsing, so the indicator goes away even when the body is empty or
        // handling throws.
        MahleApplication.closeProgress()
        try {
            Log.d("Mahle", "getCommentDetailSolr success ")
            // A response without a comment id is ignored, apart from closing the progress.
            if (
                commentDetailResponse != null &&
                commentDetailResponse.postListData != null &&
                commentDetailResponse.postListData.commentPostId != null) {

                if (bLoadPreview) {


                    mContext.addPreviewComment(
                        commentDetailResponse.postListData,
                        true,
                        false
                    )

                } else {
                    // These defaults are used when the action is not a reply one or the comment
                    // has no nested replies: the comment itself is displayed and the reply is an
                    // empty placeholder.
                    var bParentCommentDelete = false
                    var displayCommentId = commentId
                    var commentReply: Reply = DeviceUtil.getEmptyReply()
                    var comment = commentDetailResponse.postListData

                    // Every reply action refreshes the parent's reply count and switches the
                    // display target to the newest reply.
                    if (actionType == "reply" || actionType == "reply-edit" || actionType == "reply-poststatus" || actionType == "reply-delete" || actionType == "reply-like") {
                        mContext.updateCommentCount(
                            commentId.toString(),
                            comment.commentReplyCount
                        )
                        // only the last nested reply is displayed
                        var index = 0
                        // Keeps only the element at size - 1; with three replies, index 2 matches,
                        // so the third reply and its replyPostId become the display target.
                        for (item in comment.commentNestedReplies) {

                            if (index == comment.commentNestedReplies.size - 1) {

                                commentReply = item
                                displayCommentId = item.replyPostId

                            }
                            index += 1
                        }
                    }

                    // A comment delete bypasses the duplicate check, the preview sync and the
                    // banner logic.
                    if (actionType == "comment-delete") {

                        // The flag passed on is 1 when the deleted comment still has nested
                        // replies and 0 when it has none.
                        if (comment.commentNestedReplies.size > 0) {
                            bParentCommentDelete = true
                        } else {
                            bParentCommentDelete = false
                        }

                        mContext.deleteCommentReply2(
                            commentId.toString(),
                            if (bParentCommentDelete) 1 else 0,
                            comment
                        )
                    } else {

                        // The duplicate check uses the chosen display id, so a reply action is
                        // checked by the reply's id rather than the comment's.
                        var isPresent = mContext.checkDuplicateReply(displayCommentId, actionType)
                        Log.d(
                            "Mahle", "getCommentDetailSolr bCommentPreviewTemp $bCommentPreviewTemp bUpdateReply $bUpdateReply isPresent $isPresent"
                        )
                        if (!isPresent) {

                            mContext.displayReplyList2(
                                comment,
                                commentReply,
                                displayCommentId.toString(),
                                bUpdateReply,
                                bFromPush,
                                actionType
                            )
                            mContext.showSendReminder()
                            // The open preview is refreshed only when the static preview flag is
                            // on and the preview shows this same comment; bUpdateReply picks
                            // update over add.
                            if (ThreadDetailsFragment2.bCommentPreview && mContext.commentPreview.commentPostId != null && mContext.commentPreview.commentPostId == commentId) {
                                if (bUpdateReply) {

                                    mContext.updatePreviewData2(
                                        comment,
                                        commentReply, actionType
                                    )
                                } else {
                                    mContext.addPreviewData2(
                                        comment,
                                        commentReply, actionType, bFromPush
                                    )
                                }
                            }

                            var bBannerPopup = false
                            // Only status and like changes can trigger the banner, and only when
                            // the current user owns the affected comment or reply.
                            if (actionType == "comment-poststatus" || actionType == "comment-like" || actionType == "reply-poststatus" || actionType == "reply-like") {

                                val commentReplyOwner =
                                    mContext.getCommentReplyOwner(actionType, displayCommentId.toString())

                                Log.d(
                                    "Mahle", "getCommentDetailSolr userId ${mContext.userId } commentReplyOwner $commentReplyOwner"
                                )

                                // The owner value is compared in string form against the
                                // fragment's userId.
                                if (mContext.userId == commentReplyOwner.toString()) {

                                    bBannerPopup = true
                                }
                            }

                            Log.d(
                                "Mahle", "getCommentDetailSolr bBannerPopup $bBannerPopup bannerMessage $bannerMessage"
                            )
                            if (bBannerPopup && bannerMessage.isNotEmpty()) {

                                mContext.displayBannerPopup(bannerMessage, actionType)
                            }


                            // The new-update bar appears only for a push update that showed no
                            // banner, and only when the list is not scrolled to the bottom or a
                            // preview is open. A silent push qualifies only for the plain comment
                            // or reply actions.
                            if (bFromPush && (!mContext.bScrollToBottom || ThreadDetailsFragment2.bCommentPreview) && !bBannerPopup && (!bSilentPush || actionType == "comment" || actionType == "reply")) {

                                // With a preview open, the bar is shown only if the preview is of
                                // a different comment, since a preview of this comment was synced
                                // above.
                                if (ThreadDetailsFragment2.bCommentPreview)
                                {
                                    if (mContext.commentPreview?.commentPostId != commentId)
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

            // Any failure in the UI calls is logged and swallowed; updates that already ran stay
            // in place.
            e.printStackTrace()
            Log.e("Mahle", "getCommentDetailSolr Exception $e")
        }
    }

    /**
     * A failed request only closes the progress and logs; the screen is not changed.
     */
    override fun failure(throwable: Throwable) {
        MahleApplication.closeProgress()
        Log.e("Mahle", "getCommentDetailSolr failure $throwable")
    }
}
