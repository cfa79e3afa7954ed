/*
 * Implements the push-notification listener with both callbacks empty, so every outcome is
 * ignored.
 */
package com.misarel.mahleforum.view.adapter

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class CallPushNotificationPresenterListener : PushNotificationListener {
    override fun scuccess() {}

    override fun failure() {}
}
