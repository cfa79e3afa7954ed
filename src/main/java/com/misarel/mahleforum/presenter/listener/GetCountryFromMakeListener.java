/*
 * Gets the whole Retrofit Response wrapping a Country, status included, or a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.Country;

import retrofit2.Response;

public interface GetCountryFromMakeListener {
    void success(Response<Country> response);
    void failure(Throwable t);
}
