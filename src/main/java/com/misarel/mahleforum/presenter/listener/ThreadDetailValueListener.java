/*
 * Callback pair: success gets a Retrofit Response holding a raw ResponseBody for the implementer
 * to parse.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ThreadDetailValueListener {

    void success(Response<ResponseBody> response);
    void failure(Throwable error);
}
