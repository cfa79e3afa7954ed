/*
 * Callback pair: success receives a Retrofit Response whose raw ResponseBody is left for the
 * implementer to parse.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface SpeakerDetailListener {
    void success(Response<ResponseBody> response);
    void failure(Throwable error);
}
