/*
 * Notification delete listener whose success and failure callbacks both do nothing, so every
 * outcome is ignored.
 */
package com.misarel.mahleforum.view.fragment2

import com.misarel.mahleforum.presenter.listener.NotificationDeleteListener
import okhttp3.ResponseBody
import retrofit2.Response

class ReadDeleteNotificationDisplayListener : NotificationDeleteListener {

    override fun success(response: Response<ResponseBody>) {}
    override fun failure(throwable: Throwable) {}
}
