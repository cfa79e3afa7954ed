/*
 * Accepts a media-deletion result through CommonListener and ignores both success and failure
 * without taking any action.
 */
package com.misarel.mahleforum.view.fragment

import com.misarel.mahleforum.presenter.listener.CommonListener
import okhttp3.ResponseBody
import retrofit2.Response

class DeleteMediaInfoListener : CommonListener {

    override fun success(response: Response<ResponseBody>) {

    }

    override fun failure() {

    }
}
