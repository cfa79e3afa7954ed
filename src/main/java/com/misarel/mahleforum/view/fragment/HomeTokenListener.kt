/*
 * TokenListener whose success and failure callbacks both do nothing.
 */
package com.misarel.mahleforum.view.fragment

import com.misarel.mahleforum.presenter.listener.TokenListener

class HomeTokenListener : TokenListener {

    override fun success() {
    }

    override fun failure() {
    }
}
