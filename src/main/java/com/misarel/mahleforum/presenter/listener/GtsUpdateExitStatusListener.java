/*
 * Success receives the raw ResponseBody Response unparsed; failure receives the Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface GtsUpdateExitStatusListener {
    void success(Response<ResponseBody> responseBodyResponse);
    void failure(Throwable t);
}
