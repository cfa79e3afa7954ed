/*
 * Receives push-notification call results and ignores both the success and the failure outcome.
 */
package com.misarel.mahleforum.view.adapter

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class CallPushNotificationApiListener: PushNotificationListener {
    override fun scuccess() {
    }

    override fun failure() {
    }
}
