/*
 * Callback pair getting the Retrofit Response wrapping Business_Domain_Response, status included,
 * or a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.businessDomain.Business_Domain_Response;

import retrofit2.Response;

public interface Business_Domain_Name_Listener {
    void failure(Throwable t);
    void success(Response<Business_Domain_Response> responseResponse);
}
