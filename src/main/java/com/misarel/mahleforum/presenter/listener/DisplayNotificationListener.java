/*
 * Gets a Retrofit Response with a raw ResponseBody, or a Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface DisplayNotificationListener {
    void success(Response<ResponseBody> responseBodyResponse);
    void failure(Throwable t);
}
