package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.login.CheckAccountInfoResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CheckAccountListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {
    private IAPIServiceInterface iapiServiceInterface;
    CheckAccountListener listener;

    public LoginPresenter(IAPIServiceInterface iapiServiceInterface, CheckAccountListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    /**
     * Only a 2xx reply reaches listener.success, which receives the full Response rather than its
     * body. Other statuses go to failure with their code, as do transport errors. The password is
     * passed straight to the service call.
     */
    public void checkAccountInfo(String tpUserId,String userEmail,String tpUserName, String userPassword, String locationCode,
                                 String plantCode, String isFrom){

        iapiServiceInterface.checkAccountInfo("dG9wZml4MTIz",tpUserId,userEmail,tpUserName, userPassword, locationCode,
                plantCode, isFrom).enqueue(new Callback<CheckAccountInfoResponse>() {
            @Override
            public void onResponse(Call<CheckAccountInfoResponse> call, Response<CheckAccountInfoResponse> response) {
                if (response.isSuccessful()){
                    listener.success(response);
                } else {
                    listener.failure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<CheckAccountInfoResponse> call, Throwable t) {
                listener.failure(t);
            }
        });

    }
}
