/*
 * Gets the whole Retrofit Response wrapping InformBackendAboutNewThreadCreation, so the status can
 * be checked, or a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.InformBackendAboutNewThreadCreation;

import retrofit2.Response;

public interface InformBackendAboutNewThreadCreationListener {
    void success(Response<InformBackendAboutNewThreadCreation> response);
    void failure(Throwable t);
}
