/*
 * Gets the whole Retrofit Response wrapping Make_Response, status included, or a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.make_response.Make_Response;

import retrofit2.Response;

public interface Make_Result_Listener {
    void success(Response<Make_Response> responseBodyResponse);
    void failure(Throwable t);
}
