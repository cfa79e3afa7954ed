/*
 * Another push-notification listener whose two callbacks both ignore the outcome.
 */
package com.misarel.mahleforum.view.adapter

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class UpdateSolrPresenterListener : PushNotificationListener {
    override fun scuccess() {}

    override fun failure() {}
}
