/*
 * Callback pair: success gets a Retrofit Response with an unparsed ResponseBody, and failure gets
 * a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ThreadWithFilterListener {

    void success(Response<ResponseBody> response);
    void failure(Throwable error);
}
