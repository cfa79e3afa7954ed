/*
 * Handles the server reply to deleting a comment or reply on a ThreadDetailsFragment2 screen. It
 * first closes the shared progress indicator. A successful response whose status is "Success" then
 * shows a toast and sends a push notification describing the delete. It then removes the item from
 * the fragment's list, using the reply content the server returned. Any other response, a network
 * failure or an exception changes nothing on screen.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log
import android.widget.Toast
import com.misarel.mahleforum.model.response.thread_detail.DeleteReplyResponse
import com.misarel.mahleforum.root.MahleApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * threadType 3 selects the reply wording, parentPost 1 marks the deleted item as a parent, and a
 * non-zero parentPostId marks it as a reply under that post.
 */
class DeleteReplyCallback(private val threadType : Int,private val fragment : ThreadDetailsFragment2,private val parentPost : Int,private val replyPostId : String,private val parentPostId  :Int) : Callback<DeleteReplyResponse> {
    override fun onResponse(
        call: Call<DeleteReplyResponse>,
        response: Response<DeleteReplyResponse>
    ) {
        MahleApplication.closeProgress()
        try {
            if (response.isSuccessful) {
                // A null body gives a null status, which does not equal "Success", so nothing
                // further happens.
                if (response.body()?.status
                        .equals("Success", ignoreCase = true)
                ) {
                    var text = ""
                    if (threadType == 3)
                    {
                        text = "Reply deleted successfully"
                    }
                    else{
                        text = "Comment deleted successfully"
                    }

                    Toast.makeText(
                        fragment.mContext, text,
                        Toast.LENGTH_SHORT
                    ).show()
                    var notiType = "delete-comment"
                    // The parent flag only changes the notification type; parentPostId below can
                    // still override it.
                    if (parentPost == 1) notiType = "replyCount"

                    var parentId = replyPostId
                    var postId = ""

                    var action = "comment-delete"

                    // a reply under a parent post is reported against that parent
                    if (parentPostId != 0) {
                        // For replyPostId "42" under parentPostId 7, the call becomes
                        // ("delete-reply", "7", "42", "reply-delete", "7", ""); with parentPostId
                        // 0 and parentPost 1, it is ("replyCount", "42", "", "comment-delete",
                        // "42", "").
                        notiType = "delete-reply"
                        parentId = parentPostId.toString()
                        postId = replyPostId
                        action = "reply-delete"
                    }
                    fragment.callPushNotificationApi(
                        notiType,
                        parentId,
                        postId,
                        action,
                        parentId,
                        ""
                    )


                    // Runs after the notification is sent, passing parentPost through so the
                    // fragment knows whether a parent was removed.
                    fragment. deleteCommentReply(
                        replyPostId,
                        parentPost,
                        response.body()?.replyContent
                    )

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "deleteReply Exception $e")
        }
    }

    /**
     * Only closes the progress; no toast is shown and the list is left as it was.
     */
    override fun onFailure(call: Call<DeleteReplyResponse>, t: Throwable) {
        t.printStackTrace()
        MahleApplication.closeProgress()
    }

}
