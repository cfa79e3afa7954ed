/*
 * PushNotificationListener whose scuccess and failure callbacks both do nothing.
 */
package com.misarel.mahleforum.view.fragment

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class ProfileFollowStatusListener : PushNotificationListener {
    override fun scuccess() {

    }

    override fun failure() {

    }
}
