/*
 * Gets a Retrofit Response holding an unparsed ResponseBody on success, or a Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface GetTransmissionListener {
    void success(Response<ResponseBody> transmissionResponseResponse);
    void failure(Throwable t);
}
