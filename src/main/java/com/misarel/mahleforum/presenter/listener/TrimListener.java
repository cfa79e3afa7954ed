/*
 * Callback pair: success receives a Retrofit Response whose body() holds a Trim only on a
 * successful status.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.trim.Trim;

import retrofit2.Response;

public interface TrimListener {
    void success(Response<Trim>response);
    void   failure(Throwable error);
}
