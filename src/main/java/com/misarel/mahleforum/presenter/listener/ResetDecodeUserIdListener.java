/*
 * Callback pair: success gets a Retrofit Response with a raw ResponseBody, and failure gets no
 * error detail.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ResetDecodeUserIdListener {
    void success(Response<ResponseBody> response);

    void failure();
}
