/*
 * Gets the whole Retrofit Response of CheckAccountInfoResponse, with headers and status, or a
 * Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.login.CheckAccountInfoResponse;

import retrofit2.Response;

public interface CheckAccountListener {
    void success(Response<CheckAccountInfoResponse> listResponse);
    void failure(Throwable t);
}
