/*
 * Each postChangePassword call sends one asynchronous request. The old and new passwords travel
 * together with the user, domain and country ids. The reply is handed to the listener without any
 * status check, and the listener is fixed at construction.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.ChangePasswordResponseNew;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ChangePasswordListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a signed-in user's password change (ChangePasswordFragment) and hands the parsed reply to
 * the listener.
 */
public class ChangePasswordPresenter {
    private IAPIServiceInterface iapiServiceInterface;
    ChangePasswordListener listener;

    public ChangePasswordPresenter(IAPIServiceInterface iapiServiceInterface, ChangePasswordListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void postChangePassword(String userId, String domainId, String oldPassword, String newPassword, String countryId) {
        iapiServiceInterface.postChangePassword("dG9wZml4MTIz", userId, domainId, oldPassword, newPassword, countryId)
                .enqueue(new Callback<ChangePasswordResponseNew>() {
                    @Override
                    public void onResponse(Call<ChangePasswordResponseNew> call, Response<ChangePasswordResponseNew> response) {
                        // Nothing checks isSuccessful here, so a non-2xx reply reaches success
                        // with a null body.
                        listener.success(response.body());
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordResponseNew> call, Throwable t) {
                        // Only transport errors, or a body Retrofit could not convert, end up
                        // here.
                        listener.failure(t);
                    }
                });
    }
}
