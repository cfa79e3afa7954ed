/*
 * Handles the server reply to a plus-one toggle on one thread row. After a "Success" status it
 * adds mLoginUserId to plusOneUsers when likePinApiStatus is "Yes" and removes it otherwise. It
 * then updates Solr with "plusone", refreshes the like, pin and plus-one counters from "data" and
 * redraws the row via updateLikePin. The adapter's emptyUsers field carries the working list, and
 * any exception aborts the update silently.
 */
package com.misarel.mahleforum.view.adapter

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.model.response.ThreadList.Thread
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.UtilsKt

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class LikePinPresenterForPlusOne(private val threadAdapter: ThreadAdapterKot, private val thread: Thread, private val holder: RecyclerView.ViewHolder) : LikePinListener {

    override fun success(response: Response<ResponseBody>) {

        try {
            if (response.isSuccessful) {
                val jsonResponse = JSONObject(response.body()!!.string())
                val message = jsonResponse.getString("status")
                // Reset before the status check so that removal from a null plusOneUsers leaves an
                // empty list.
                threadAdapter.emptyUsers = arrayListOf()
                if (message.equals("Success", true)) {
                    // "Yes" marks a plus-one that was just added and sends a push notification.
                    // Any other value means it was withdrawn.
                    if (threadAdapter.likePinApiStatus.equals("Yes", true)) {
                        threadAdapter.callPushNotificationApi()
                        if (thread.plusOneUsers != null) {
                            // The cast reuses the thread's list object, so the add below edits it
                            // directly.
                            threadAdapter.emptyUsers = thread.plusOneUsers as ArrayList<String>
                        }
                        threadAdapter.emptyUsers.add(threadAdapter.mLoginUserId)
                        thread.plusOneUsers = threadAdapter.emptyUsers
                    } else {
                        if (thread.plusOneUsers != null) {
                            // A result that is not an ArrayList throws here and is caught, leaving
                            // plusOneUsers unchanged.
                            threadAdapter.emptyUsers = UtilsKt.removeItemInList(thread.plusOneUsers, threadAdapter.mLoginUserId) as ArrayList<String>
                        }
                        thread.plusOneUsers = threadAdapter.emptyUsers
                    }
                    threadAdapter.updateSolr(thread.threadId.toString(), "plusone")
                    val jsonObject = jsonResponse.getJSONObject("data")
                    val like = jsonObject.optString("thread_like", "0")
                    val pin = jsonObject.optString("thread_pin", "0")
                    // A non-numeric value throws in toInt, so counters assigned earlier stay
                    // updated but the row is not redrawn.
                    val plusOne = jsonObject.optString("threadPlusOne", "0")
                    if (!DeviceUtil.isEmptyString(like)) {
                        thread.likeCount = like.toInt()
                    }
                    if (!DeviceUtil.isEmptyString(pin)) {
                        thread.pinCount = pin.toInt()
                    }
                    if (!DeviceUtil.isEmptyString(plusOne)) {
                        thread.plusOneCount = plusOne.toInt()
                    }
                    threadAdapter.updateLikePin(thread, holder.itemView)
                }
            }
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun failure(throwable: Throwable) {
    }
}
