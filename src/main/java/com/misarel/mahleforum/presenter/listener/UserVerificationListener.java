/*
 * Callback pair: success receives a Retrofit Response whose body() holds a VerificationResponse
 * only for a successful HTTP status.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.upgrade.VerificationResponse;

import retrofit2.Response;

public interface UserVerificationListener {
void success(Response<VerificationResponse>response);
void  failure(Throwable error);
}
