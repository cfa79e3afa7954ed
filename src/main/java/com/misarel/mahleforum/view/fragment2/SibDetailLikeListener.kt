/*
 * Handles the reply to a like request for the fragment's detail object. On an HTTP success whose
 * JSON "status" is "Success", ignoring case, likeStatus becomes 1 if the fragment's status is
 * "Liked" and 0 otherwise. The count in "data.likes" is then copied into likeCount, and the
 * fragment refreshes its display.
 */
package com.misarel.mahleforum.view.fragment2

import android.util.Log

import com.misarel.mahleforum.presenter.listener.LikePinListener

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class SibDetailLikeListener(private val fragment: SibDetailFragment) :
        LikePinListener {

    override fun success(response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful) {
                // A missing body makes !! throw. That, or any missing JSON key, goes to the catch,
                // so updateLikeStatus is skipped.
                val jsonResp = response.body()?.string()!!
                val jObj = JSONObject(jsonResp)
                val statusMessage = jObj.getString("status")
                Log.d("Mahle", "likePinPresenter success statusMessage $statusMessage")
                if (statusMessage.equals("Success", true)) {

                    if (fragment.status.equals("Liked", true)) {
                        // Example: status "liked" gives 1, and "Unliked" gives 0.
                        fragment.sibDataDetailObj.likeStatus = 1
                    } else {
                        fragment.sibDataDetailObj.likeStatus = 0
                    }

                    val responseData = jObj.getJSONObject("data")
                    val likeCount = responseData.getInt("likes")

                    fragment.sibDataDetailObj.likeCount=likeCount

                    fragment.updateLikeStatus()

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun failure(throwable: Throwable) {
        // The throwable is not logged, and the detail object keeps its earlier values.
        Log.d("Mahle", "likePinPresenter failure ")
    }
}
