/*
 * Callback pair: success receives the full Retrofit Response, whose body() holds the
 * ProdListResponse only when the HTTP call succeeded.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.new_thread_v2.ProdListResponse;

import retrofit2.Response;

public interface ProdListMapingListener {
  void  success(Response<ProdListResponse>response);
  void  failure(Throwable error);
}
