/*
 * Applies the server's answer to a thread plus-one or its removal. On an HTTP success whose JSON
 * status is Success, it adds or drops the adapter's login user id in the thread's plus-one users
 * list and triggers the Solr update with plusone. It then copies the like, pin and plus-one counts
 * from the response into the Thread and redraws through updateLikePin. Adding is chosen when the
 * adapter's likePinApiStatus is Yes, ignoring case.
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

class ThreadPlusOneListener (
    private val holder: RecyclerView.ViewHolder,
    private val threadDetailAdapter: ThreadDetailAdapter2,
    private val threadObj: Thread
) : LikePinListener {
    override fun success(response: Response<ResponseBody>) {
        try {
            // Re-enables the plus-one control before parsing, so it works again even if a later
            // step throws.
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_plusOne).isEnabled = true

            if (response.isSuccessful) {
                var bodyString = response.body()!!.string()
                var json = JSONObject(bodyString)
                var status = json.getString("status")
                // Emptied before the status check; with a null users list, adding yields just the
                // user id and removing yields an empty list.
                threadDetailAdapter.emptyUsers = ArrayList()
                if (status.equals("Success", true)) {

                    if (threadDetailAdapter.likePinApiStatus.equals("Yes", true)) {
                        threadDetailAdapter.callPushNotificationApi("thread-plusOne", "", "")

                        if(threadObj.getPlusOneUsers() !=null ){
                            threadDetailAdapter.emptyUsers = threadObj.getPlusOneUsers() as ArrayList<String>
                        }

                        threadDetailAdapter.emptyUsers.add(threadDetailAdapter.mLoginUserId)
                        threadObj.setPlusOneUsers(threadDetailAdapter.emptyUsers)
                    } else {
                        if(threadObj.getPlusOneUsers() !=null ){
                            threadDetailAdapter.emptyUsers =
                                UtilsKt.removeItemInList(threadObj.getPlusOneUsers(), threadDetailAdapter.mLoginUserId) as ArrayList<String>
                        }

                        threadObj.setPlusOneUsers(threadDetailAdapter.emptyUsers)
                    }
                    // Solr is updated before data is read, so a missing data object throws after
                    // the list and Solr steps, leaving the counts and the row unchanged.
                    threadDetailAdapter.updateSolr("plusone")

                    // read the updated like, pin and plus-one counts from the response
                    var data = json.getJSONObject("data")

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
        holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_plusOne).isEnabled = true
    }
}
