/*
 * On a successful Solr update it reloads the thread, but only for the reopen and close actions;
 * failure does nothing.
 */
package com.misarel.mahleforum.view.fragment

import com.misarel.mahleforum.presenter.listener.PushNotificationListener

class ThreadDetailsFragmentKotUpdateSolrPresenter(
    private val action: String,
    private val fragment: ThreadDetailsFragmentKot
) : PushNotificationListener {
    override fun scuccess() {
        if (action == "reopen" || action == "close") {
            fragment.reloadThread()
        }
    }

    override fun failure() {

    }
}
