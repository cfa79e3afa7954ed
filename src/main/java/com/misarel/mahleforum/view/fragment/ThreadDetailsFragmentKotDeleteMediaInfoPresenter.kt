/*
 * Both handlers are empty, so whatever call this listener is given to, its outcome is ignored.
 */
package com.misarel.mahleforum.view.fragment

import com.misarel.mahleforum.presenter.listener.CommonListener

import okhttp3.ResponseBody

import retrofit2.Response

class ThreadDetailsFragmentKotDeleteMediaInfoPresenter : CommonListener {
    override fun success(response: Response<ResponseBody>) {

    }

    override fun failure() {

    }
}
