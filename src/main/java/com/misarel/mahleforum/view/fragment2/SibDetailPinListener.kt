/*
 * Handles the reply to a pin request for the fragment's detail object. On an HTTP success whose
 * JSON "status" is "Success", ignoring case, pinStatus becomes 1 if the fragment's status is
 * "Pined" and 0 otherwise. The count in "data.pins" is then copied into pinCount.
 */
package com.misarel.mahleforum.view.fragment2

import android.util.Log

import com.misarel.mahleforum.presenter.listener.LikePinListener

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class SibDetailPinListener(private val fragment: SibDetailFragment) : LikePinListener {

    override fun success(response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful) {
                // A missing body makes !! throw. That, or any missing JSON key, goes to the catch
                // and skips the refresh.
                val jsonResp = response.body()?.string()!!
                val jObj = JSONObject(jsonResp)
                val statusMessage = jObj.getString("status")
                Log.d("Mahle", "likePinPresenter success statusMessage $statusMessage")
                if (statusMessage.equals("Success", true)) {

                    if (fragment.status.equals("Pined", true)) {
                        fragment.sibDataDetailObj.pinStatus = 1
                    } else {
                        fragment.sibDataDetailObj.pinStatus = 0
                    }


                    val responseData = jObj.getJSONObject("data")
                    val pinCount = responseData.getInt("pins")

                    fragment.sibDataDetailObj.pinCount=pinCount

                    // The pin result is shown through the same updateLikeStatus call that the like
                    // listener uses.
                    fragment.updateLikeStatus()

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun failure(throwable: Throwable) {
        // The throwable is not logged, and the pin state stays as it was.
        Log.d("Mahle", "likePinPresenter failure ")
    }

}
