/*
 * Success gets the raw ResponseBody Response for the receiver to parse; failure gets a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface CloseThreadListener {

    void success(Response<ResponseBody> responseBodyResponse);
    void failure(Throwable t);

}
