/*
 * Gets the whole Retrofit Response wrapping ModelResponse, status included, or a Throwable on
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.new_thread_v2.ModelResponse;

import retrofit2.Response;

public interface ModelNetworkListener {
    void success(Response<ModelResponse> modelResponseResponse);
    void failure(Throwable t);
}
