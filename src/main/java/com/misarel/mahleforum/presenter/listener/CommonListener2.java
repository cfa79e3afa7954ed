/*
 * Same raw ResponseBody success as CommonListener, but failure also receives the Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface CommonListener2 {
    void success(Response<ResponseBody> responseBodyResponse);
    void failure(Throwable t);
}
