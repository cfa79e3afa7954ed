/*
 * On a successful Solr update it reloads the thread with both flags false, but only for the reopen
 * and close actions; failure does nothing.
 */
package com.misarel.mahleforum.view.fragment

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class ThreadDetailsFragment2UpdateSolrPresenter(private val action: String, private val fragment: ThreadDetailsFragment2) : PushNotificationListener {
    override fun scuccess() {
        if (action == "reopen" || action == "close") {
            fragment.reloadThread(false, false)
        }
    }

    override fun failure() {

    }
}
