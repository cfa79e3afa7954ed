/*
 * Success gets a raw ResponseBody Response to parse; failure gets the Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface LikePinListener {

    void success(Response<ResponseBody> listResponse);
    void failure(Throwable t);
}
