/*
 * Handles the reply to a post like toggle. When the HTTP call succeeds and the JSON status is
 * Success, it sets the post's like flag from the adapter's likePinApiStatus, sends a push
 * notification only for Liked, and tells the adapter to update Solr. It then stores the new like
 * count and redraws the holder's row.
 */
package com.misarel.mahleforum.view.adapter

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.model.response.thread_detail.Post
import com.misarel.mahleforum.presenter.listener.LikePinListener

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class LikePinPostListener(private val adapter: ThreadDetailAdapter, private val postObj: Post, private val holder: RecyclerView.ViewHolder) : LikePinListener {
    override fun success(response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful) {
                val responseData = JSONObject(response.body()!!.string())
                if (responseData.getString("status").equals("Success", ignoreCase = true)) {
                    if (adapter.likePinApiStatus.equals("Liked", ignoreCase = true)) {
                        adapter.callPushNotificationApi()
                        postObj.likeStatus = 1
                    } else {
                        postObj.likeStatus = 0
                    }

                    adapter.updateSolr("like")

                    val responseObj = responseData.getJSONObject("data")
                    // A missing postLike key gives 0 instead of throwing.
                    postObj.likeCount = responseObj.optInt("postLike", 0)

                    adapter.updateLikePinReply(holder.itemView, postObj)
                }
            }
        } catch (e: Exception) {
            // A null body or a missing status or data key lands here and is only logged.
            e.printStackTrace()
        }
    }

    override fun failure(throwable: Throwable) {

    }
}
