/*
 * Applies the server's answer to a reply like or unlike. On an HTTP success whose JSON status is
 * Success, it adds or drops the adapter's login user id in the reply's liked-users list and
 * triggers the adapter's Solr update. It then stores the returned like count and redraws the row
 * through updateLikePinReply2. The adapter's likePinApiStatus picks the direction, and the
 * adapter's emptyUsers field holds the new list.
 */
package com.misarel.mahleforum.view.adapter

import android.view.View
import android.widget.LinearLayout

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.utility.UtilsKt

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class ReplyLikePinListener(
    private val itemView: View,
    private val threadDetailAdapter: ThreadDetailAdapter2,
    private val postObj: Reply
) : LikePinListener {
    override fun success(response: Response<ResponseBody>) {
        try {
            // Runs before parsing, so the like control comes back even when a later step throws
            // into the logging catch.
            itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like).isEnabled = true

            if (response.isSuccessful) {
                var bodyString = response.body()!!.string()
                var json = JSONObject(bodyString)
                if (json.getString("status").equals("Success", true)) {
                    // Reset on each call: with a null liked-users list, liking yields just the
                    // user id and unliking yields an empty list.
                    threadDetailAdapter.emptyUsers = ArrayList()
                    // Case-insensitive Liked adds the user and notifies with the parent post and
                    // reply ids; anything else removes the user.
                    if (threadDetailAdapter.likePinApiStatus.equals("Liked", true)) {
                        threadDetailAdapter.callPushNotificationApi(
                            "reply-like",
                            postObj.getReplyParentPostId().toString(),
                            postObj.getReplyPostId().toString()
                        )

                        if(postObj.getReplyLikedUsers() !=null ){
                            threadDetailAdapter.emptyUsers = postObj.getReplyLikedUsers() as ArrayList<String>
                        }

                        threadDetailAdapter.emptyUsers.add(threadDetailAdapter.mLoginUserId)
                        postObj.setReplyLikedUsers(threadDetailAdapter.emptyUsers)
                    } else {
                        if(postObj.getReplyLikedUsers() !=null ){
                            threadDetailAdapter.emptyUsers =
                                UtilsKt.removeItemInList(postObj.getReplyLikedUsers(), threadDetailAdapter.mLoginUserId)  as ArrayList<String>
                        }

                        postObj.setReplyLikedUsers(threadDetailAdapter.emptyUsers)
                    }
                    threadDetailAdapter.updateSolr("like")

                    // read the updated like count from the response
                    var data = json.getJSONObject("data")
                    // Defaults to 0 when postLike is absent or not numeric.
                    var replyLike = data.optInt("postLike", 0)
                    postObj.setReplyLikeCount(replyLike)
                    threadDetailAdapter.updateLikePinReply2(itemView, postObj)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun failure(throwable: Throwable) {
        itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like).isEnabled = true
    }
}
