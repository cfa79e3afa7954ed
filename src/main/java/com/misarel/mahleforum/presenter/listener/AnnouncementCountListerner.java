/*
 * Success delivers a Retrofit Response with a raw ResponseBody; failure delivers a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface AnnouncementCountListerner {
    void success(Response<ResponseBody> listResponse);
    void failure(Throwable t);
}
