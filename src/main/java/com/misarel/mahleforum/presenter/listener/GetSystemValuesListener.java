/*
 * Success receives a raw ResponseBody Response for the caller to parse; failure receives a
 * Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface GetSystemValuesListener {
    void success(Response<ResponseBody> systemValuesListener);
    void failure(Throwable t);
}
