/*
 * Listener for notification delete results in which both success and failure are received and
 * ignored.
 */
package com.misarel.mahleforum.view.fragment2

import com.misarel.mahleforum.presenter.listener.NotificationDeleteListener
import okhttp3.ResponseBody
import retrofit2.Response

class DeleteNotificationDisplayListener : NotificationDeleteListener {

    override fun success(response: Response<ResponseBody>) {}
    override fun failure(throwable: Throwable) {}
}
