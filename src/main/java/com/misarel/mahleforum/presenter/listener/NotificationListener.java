/*
 * Callback pair: success gets a Retrofit Response wrapping a raw, unparsed ResponseBody, and
 * failure gets a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface NotificationListener {

    void suceess(Response<ResponseBody> getAllNotificationResponseResponse);
    void failure(Throwable error);
}
