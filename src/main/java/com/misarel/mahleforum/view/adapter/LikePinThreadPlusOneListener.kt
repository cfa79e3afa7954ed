/*
 * Handles the reply to a thread plus-one toggle. On an HTTP success whose JSON status is Success,
 * it sets the thread's plus-one flag from the adapter's likePinApiStatus: 1 only for Yes, which
 * also triggers a push notification. It then asks the adapter to update Solr with plusone, copies
 * the like, pin and plus-one counts from data, and redraws the holder's view through
 * updateLikePin.
 */
package com.misarel.mahleforum.view.adapter

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.presenter.listener.LikePinListener

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class LikePinThreadPlusOneListener(private val adapter: ThreadDetailAdapter, private val threadObj: Thread, private val holder: RecyclerView.ViewHolder) : LikePinListener {
    override fun success(response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful) {
                val responseData = JSONObject(response.body()!!.string())
                if (responseData.getString("status").equals("Success", ignoreCase = true)) {
                    if (adapter.likePinApiStatus.equals("Yes", ignoreCase = true)) {
                        adapter.callPushNotificationApi()
                        threadObj.plusOneStatus = 1
                    } else {
                        threadObj.plusOneStatus = 0
                    }

                    adapter.updateSolr("plusone")

                    // The flag and the Solr update have already happened, so a missing data key
                    // changes the flag without redrawing.
                    val responseObj = responseData.getJSONObject("data")
                    // Each count falls back to 0 when its key is absent.
                    val postLike = responseObj.optInt("threadLike", 0)
                    val postPin = responseObj.optInt("threadPin", 0)
                    val postPlusOne = responseObj.optInt("threadPlusOne", 0)

                    threadObj.likeCount = postLike
                    threadObj.pinCount = postPin
                    threadObj.plusOneCount = postPlusOne

                    adapter.updateLikePin(threadObj, holder.itemView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Network failures are ignored, and the thread and its view stay unchanged.
     */
    override fun failure(throwable: Throwable) {

    }
}
