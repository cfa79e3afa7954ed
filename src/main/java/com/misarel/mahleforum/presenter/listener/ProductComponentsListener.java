/*
 * Callback pair: success receives a Retrofit Response whose body() yields a PCCountry only on a
 * successful status, and failure receives a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.product_components.PCCountry;

import retrofit2.Response;

public interface ProductComponentsListener {
    void  success(Response<PCCountry>response);
    void  failure(Throwable error);
}
