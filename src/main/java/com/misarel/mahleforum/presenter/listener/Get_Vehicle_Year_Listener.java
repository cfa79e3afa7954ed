/*
 * Receives a raw ResponseBody Response on success, or a Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface Get_Vehicle_Year_Listener {
    void failure(Throwable t);
    void success(Response<ResponseBody> responseBodyResponse);
}
