/*
 * Implements PushNotificationListener with empty handlers, so both outcomes of the push call are
 * ignored.
 */
package com.misarel.mahleforum.view.fragment

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class CallPushNotificationListener : PushNotificationListener {
    override fun scuccess() {
    }

    override fun failure() {
    }
}
