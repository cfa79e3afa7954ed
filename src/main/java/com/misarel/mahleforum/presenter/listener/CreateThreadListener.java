/*
 * Success receives the raw ResponseBody Response to parse; failure receives the Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface CreateThreadListener {

    void success(Response<ResponseBody> responseBodyResponse);
    void failure(Throwable t);
}
