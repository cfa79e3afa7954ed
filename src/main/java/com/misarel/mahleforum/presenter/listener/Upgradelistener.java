/*
 * Callback pair: success receives a Retrofit Response whose body() holds the UpgradeResponse only
 * when the HTTP call succeeded.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.upgrade.UpgradeResponse;

import retrofit2.Response;

public interface Upgradelistener {
    void   success(Response<UpgradeResponse>response);
    void   failure(Throwable error);
}
