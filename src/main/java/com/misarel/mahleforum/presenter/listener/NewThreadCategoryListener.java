/*
 * Callback pair: success gets the whole Retrofit Response, so implementers can check the HTTP
 * status before reading the IndustryCategoryResponse body.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.new_thread_v2.IndustryCategoryResponse;

import retrofit2.Response;

public interface NewThreadCategoryListener {
   void success(Response<IndustryCategoryResponse> response);
   void  failure(Throwable error);
}
