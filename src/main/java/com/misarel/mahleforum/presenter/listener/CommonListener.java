/*
 * Used by UserVerificationPresenter; failure takes no argument, so the cause of an error is not
 * passed.
 */
package com.misarel.mahleforum.presenter.listener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface CommonListener {
    void success(Response<ResponseBody> responseBodyResponse);
    void failure();
}
