/*
 * Sends one login request carrying ref, pushtype and the user, domain and country ids, then hands
 * the raw response or the transport error to the listener given at construction.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.SsoLoginListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*In-App autologin presenter class*/

public class SsoLoginPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    SsoLoginListener listener;

    public SsoLoginPresenter(IAPIServiceInterface iapiServiceInterface, SsoLoginListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void ssoLogin(String ref,String pushtype,String user_id, String globalDomainId, String countryId) {
        Call<ResponseBody> call = iapiServiceInterface.ssoLogin("dG9wZml4MTIz",ref,pushtype,user_id,globalDomainId,countryId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The response is passed on for any status, so the listener must check
                // isSuccessful and read the body itself.
                listener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                listener.failure(t);
            }
        });
    }
}
