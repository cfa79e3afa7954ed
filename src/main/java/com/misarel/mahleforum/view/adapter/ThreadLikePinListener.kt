/*
 * Applies the server's answer to a thread like or unlike. On an HTTP success whose JSON status is
 * Success, it adds or drops the adapter's login user id in the thread's liked-users list and
 * triggers the Solr update. It then copies the like, pin and plus-one counts from the response
 * into the Thread and redraws through updateLikePin, so one like refreshes all three counters. The
 * adapter's likePinApiStatus picks the direction, and its emptyUsers field holds the new list.
 */
package com.misarel.mahleforum.view.adapter

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.utility.UtilsKt

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class ThreadLikePinListener(
    private val holder: RecyclerView.ViewHolder,
    private val threadDetailAdapter: ThreadDetailAdapter2,
    private val threadObj: Thread
) :
    LikePinListener {
    override fun success(response: Response<ResponseBody>) {
        try {
            // Done before parsing, so the like control is enabled again even if a later step
            // throws.
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like).isEnabled = true

            if (response.isSuccessful) {
                var bodyString = response.body()!!.string()
                var json = JSONObject(bodyString)
                if (json.getString("status").equals("Success", true)) {
                    threadDetailAdapter.emptyUsers = ArrayList()
                    if (threadDetailAdapter.likePinApiStatus.equals("Liked", true)) {
                        // Thread notifications carry no post or reply ids, hence the two empty
                        // strings.
                        threadDetailAdapter.callPushNotificationApi("thread-like", "", "")

                        if(threadObj.getLikedUsers() !=null ){
                            threadDetailAdapter.emptyUsers = threadObj.getLikedUsers() as ArrayList<String>
                        }

                        // The id is appended without a membership check, so a user id already
                        // present is added again.
                        threadDetailAdapter.emptyUsers.add(threadDetailAdapter.mLoginUserId)

                        threadObj.setLikedUsers(threadDetailAdapter.emptyUsers)
                    } else {
                        if (threadObj.getLikedUsers() != null) {
                            threadDetailAdapter.emptyUsers = UtilsKt.removeItemInList(threadObj.getLikedUsers(), threadDetailAdapter.mLoginUserId) as ArrayList<String>
                        }
                        threadObj.setLikedUsers(threadDetailAdapter.emptyUsers)
                    }
                    threadDetailAdapter.updateSolr("like")

                    // read the updated like, pin and plus-one counts from the response
                    var data = json.getJSONObject("data")

                    // Each count falls back to 0 when its key is absent or not numeric.
                    var threadLike = data.optInt("threadLike", 0)
                    var threadPin = data.optInt("threadPin", 0)
                    var threadPlusOne = data.optInt("threadPlusOne", 0)
                    threadObj.setLikeCount(threadLike)
                    threadObj.setPinCount(threadPin)
                    threadObj.setPlusOneCount(threadPlusOne)
                    threadDetailAdapter.updateLikePin(threadObj,holder.itemView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun failure(throwable: Throwable) {
        holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like).isEnabled = true
    }
}
