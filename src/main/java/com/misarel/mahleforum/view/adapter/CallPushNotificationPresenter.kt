/*
 * Implements the push-notification callback with empty success and failure handlers, so neither
 * outcome triggers any action.
 */
package com.misarel.mahleforum.view.adapter

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class CallPushNotificationPresenter : PushNotificationListener {
    override fun scuccess() {
    }

    override fun failure() {
    }
}
