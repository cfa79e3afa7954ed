/*
 * Applies the server's answer to a comment like or unlike. On an HTTP success whose JSON status is
 * Success, it adds or drops the adapter's login user id in the comment's liked-users list and
 * triggers the adapter's Solr update. It then stores the returned like count and redraws the row.
 * The adapter's likePinApiStatus picks the direction, and the adapter's emptyUsers field holds the
 * new list.
 */
package com.misarel.mahleforum.view.adapter

import android.view.View
import android.widget.LinearLayout

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.utility.UtilsKt

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class CommentLikePinListener(
    private val itemView: View,
    private val threadDetailAdapter: ThreadDetailAdapter2,
    private val postObj: Comment
) : LikePinListener {
    override fun success(response: Response<ResponseBody>) {
        try {
            // Done first, so the control is enabled again even if parsing below throws.
            itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like).isEnabled = true

            if (response.isSuccessful) {
                var bodyString = response.body()!!.string()
                var json = JSONObject(bodyString)
                if (json.getString("status").equals("Success", true)) {
                    threadDetailAdapter.emptyUsers = ArrayList()
                    if (threadDetailAdapter.likePinApiStatus.equals("Liked", true)) {
                        threadDetailAdapter.callPushNotificationApi(
                            "comment-like",
                            postObj.getCommentPostId().toString(),
                            ""
                        )

                        if(postObj.getCommentLikedUsers() !=null ){
                            // The cast keeps the comment's own list, so the add below edits it in
                            // place: [a, b] with user c becomes [a, b, c], and a null list yields
                            // [c].
                            threadDetailAdapter.emptyUsers = postObj.getCommentLikedUsers() as ArrayList<String>
                        }

                        threadDetailAdapter.emptyUsers.add(threadDetailAdapter.mLoginUserId)
                        postObj.setCommentLikedUsers(threadDetailAdapter.emptyUsers)
                    } else {
                        if(postObj.getCommentLikedUsers() !=null ){
                            threadDetailAdapter.emptyUsers =
                                UtilsKt.removeItemInList(postObj.getCommentLikedUsers(), threadDetailAdapter.mLoginUserId)  as ArrayList<String>
                        }

                        postObj.setCommentLikedUsers(threadDetailAdapter.emptyUsers)
                    }
                    threadDetailAdapter.updateSolr("like")

                    // read the updated like count from the response
                    var data = json.getJSONObject("data")
                    // A missing or non-numeric postLike gives 0. A missing data object throws
                    // after the list and Solr steps have already run.
                    var threadCommentLikePin = data.optInt("postLike", 0)
                    postObj.setCommentLikeCount(threadCommentLikePin)
                    threadDetailAdapter.updateLikePinReply(itemView, postObj)

                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun failure(throwable: Throwable) {
        itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like).isEnabled = true
    }
}
