/*
 * Registers the device and user details with the server through pushMobileDeviceRegister, sent as
 * one string map. The outcome of the request is not passed back to the caller.
 */
package com.misarel.mahleforum.presenter;

import android.util.Log;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.TokenListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenKeyPresenter {

    TokenListener listener;
    private IAPIServiceInterface iapiServiceInterface;

    public TokenKeyPresenter(IAPIServiceInterface iapiServiceInterface, TokenListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    /**
     * Builds the request as a string map. appVersion and status become strings by concatenation
     * with "", so status 1 becomes "1" and a null appVersion becomes "null". deviceOS is always
     * "a", and HashMap keeps any other null argument as a null value.
     */
    public void sendTokentoServer(String deviceToken,String userId,String deviceName,String appVersion,String deviceId,String domainId,int status,String countryId) {
        Map<String, String> params = new HashMap<>();
        // Put parameters into the params object
        params.put("apiKey", "dG9wZml4MTIz");
        params.put("domainId", domainId);
        params.put("userId", userId);
        params.put("deviceToken", deviceToken);
        params.put("deviceId", deviceId);
        params.put("deviceOS", "a");
        params.put("appVersion", "" + appVersion);
        params.put("deviceName", deviceName);
        params.put("status", ""+status);
        params.put("countryId", countryId);
        Log.e("Mahle","sendTokentoServer");
        iapiServiceInterface.pushMobileDeviceRegister(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
