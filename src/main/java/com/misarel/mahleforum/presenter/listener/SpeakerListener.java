/*
 * Callback pair: success receives a Retrofit Response whose body() holds the SpeakerListResponse
 * only when the call succeeded.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.speakerList.SpeakerListResponse;

import retrofit2.Response;

public interface SpeakerListener {
    void  success(Response<SpeakerListResponse>response);
    void  failure(Throwable error);
}
