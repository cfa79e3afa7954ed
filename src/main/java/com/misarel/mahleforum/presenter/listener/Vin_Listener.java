/*
 * Callback pair: success receives a Retrofit Response whose body() holds the Vin_Bar_Code_Response
 * only when the HTTP call succeeded.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.Vin_Bar_Code.Vin_Bar_Code_Response;

import retrofit2.Response;

public interface Vin_Listener {
    void success(Response<Vin_Bar_Code_Response> vinBarCodeResponse);

    void failure(Throwable error);
}
