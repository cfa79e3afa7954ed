/*
 * Handles the server reply to a like toggle on one thread row. It parses the JSON body, and on a
 * "Success" status it updates the thread's liked-user list from the adapter's likePinApiStatus and
 * mLoginUserId. It then asks the adapter to update Solr, copies the three counters from "data" and
 * redraws the row through updateLikePin. It shares the adapter's emptyUsers field as scratch
 * space. Any exception stops processing silently, so the row is not redrawn.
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

class LikePinPresenterForLike(private val threadAdapter: ThreadAdapterKot, private val thread: Thread, private val holder: RecyclerView.ViewHolder) : LikePinListener {

    override fun success(response: Response<ResponseBody>) {

        try {
            if (response.isSuccessful) {
                // The body stream can be read only once, and the `!!` throws for a null body,
                // which the catch below absorbs.
                val jsonResponse = JSONObject(response.body()!!.string())
                if (jsonResponse.getString("status").equals("Success", true)) {
                    // Reset here so the unlike branch falls back to an empty list when the thread
                    // had no liked users.
                    threadAdapter.emptyUsers = arrayListOf()
                    // likePinApiStatus is read as the action that was just sent: "Liked" means the
                    // user liked the thread, anything else means they unliked it.
                    if (threadAdapter.likePinApiStatus.equals("Liked", true)) {
                        threadAdapter.callPushNotificationApi()
                        if (thread.likedUsers != null) {
                            // The cast keeps the same list object, so the add below also changes
                            // the thread's existing list in place.
                            threadAdapter.emptyUsers = thread.likedUsers as ArrayList<String>
                        }
                        threadAdapter.emptyUsers.add(threadAdapter.mLoginUserId)
                        thread.likedUsers = threadAdapter.emptyUsers
                    } else {
                        if (thread.likedUsers != null) {
                            // The cast throws ClassCastException if the helper returns another
                            // list type, which ends the update in the catch.
                            threadAdapter.emptyUsers = UtilsKt.removeItemInList(thread.likedUsers, threadAdapter.mLoginUserId) as ArrayList<String>
                        }
                        thread.likedUsers = threadAdapter.emptyUsers
                    }
                    threadAdapter.updateSolr(thread.threadId.toString(), "like")
                    val dataJson = jsonResponse.getJSONObject("data")
                    // Missing keys default to "0". A non-numeric value makes toInt throw, so the
                    // later counters and the redraw are skipped.
                    val like = dataJson.optString("thread_like", "0")
                    val pin = dataJson.optString("thread_pin", "0")
                    val plusOne = dataJson.optString("threadPlusOne", "0")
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
