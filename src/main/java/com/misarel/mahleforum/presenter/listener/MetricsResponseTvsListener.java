/*
 * Gets the whole Retrofit Response wrapping MetricsResponseTVS, status included, or a Throwable on
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.metricsUpdateTVS.MetricsResponseTVS;

import retrofit2.Response;

public interface MetricsResponseTvsListener {
    void success(Response<MetricsResponseTVS> response);
    void failure(Throwable t);
}
