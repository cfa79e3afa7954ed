/*
 * Gets the whole Retrofit Response wrapping MakeFilterResponse, status included, or a Throwable on
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.new_thread_v2.MakeFilterResponse;

import retrofit2.Response;

public interface MakeFilterListener {
    void success(Response<MakeFilterResponse> response);
    void failure(Throwable t);
}
