package com.misarel.mahleforum.view.fragment2

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The chat's push request after a message: its answer changes nothing on the screen, so success
 * and failure are both ignored.
 */
class SendPushNotificationCallback : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
}
