/*
 * Callback pair: success receives a Retrofit Response whose body() holds the ProdRegionsResponse
 * only when the HTTP call succeeded.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.new_thread_v2.ProdRegionsResponse;

import retrofit2.Response;

public interface ProdRegionsListener {
  void    success(Response<ProdRegionsResponse>response);
  void  failure(Throwable error);
}
