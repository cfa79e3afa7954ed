/*
 * A PushNotificationListener whose success and failure callbacks both do nothing.
 */
package com.misarel.mahleforum.view.adapter

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class UpdateSolrListener: PushNotificationListener {
    override fun scuccess() {
    }

    override fun failure() {
    }
}
