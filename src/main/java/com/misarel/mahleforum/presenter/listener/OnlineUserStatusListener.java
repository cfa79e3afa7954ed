/*
 * Callback pair: success receives a Retrofit Response holding an unparsed ResponseBody, and
 * failure receives a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface OnlineUserStatusListener {
    void success(Response<ResponseBody>s);

    void failure(Throwable t);
}
