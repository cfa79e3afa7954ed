/*
 * Implements the push-notification callback for Solr updates, ignoring both outcomes.
 */
package com.misarel.mahleforum.view.adapter

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class UpdateSolrPushNotificationPresenter: PushNotificationListener {

    override fun scuccess() {
    }

    override fun failure() {
    }
}
