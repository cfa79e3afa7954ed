/*
 * Used by getManagerList in UserVerificationPresenter; failure takes no argument, so it carries no
 * Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.upgrade.ManagerListResponse;

import retrofit2.Response;

public interface ManagerListListener {
    void success(Response<ManagerListResponse> listResponse);
    void failure();
}
