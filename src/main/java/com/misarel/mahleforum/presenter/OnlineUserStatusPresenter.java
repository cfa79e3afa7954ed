/*
 * Sends a user's login-status and logout requests through Retrofit, and both report to one
 * OnlineUserStatusListener. Each method enqueues its request and forwards only 2xx responses to
 * success. Transport failures reach failure with the Throwable, and other statuses produce no
 * callback.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineUserStatusPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private OnlineUserStatusListener listener;

    public OnlineUserStatusPresenter(IAPIServiceInterface iapiServiceInterface, OnlineUserStatusListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void LoginStatus(String userId, String token, int page_no, int page_size, int filter, int is_reset, long timespan, String sitelist, String pageNumber, String pageSize, String gmtTimeZone) {
        // Both the int page_no and page_size and the String pageNumber and pageSize are sent, in
        // separate slots. A fixed 1 sits between sitelist and pageNumber, and timespan goes as a
        // long.
        Call<ResponseBody> call = iapiServiceInterface.getLoginStatus(
                "dG9wZml4MTIz",
                userId,
                token,
                page_no,
                page_size,
                filter,
                is_reset,
                timespan,
                sitelist,
                1,
                pageNumber,
                pageSize,
                gmtTimeZone
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    listener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure(t);

            }
        });
    }

    public void logoutStatus(String userId, String token, String component, String deviceId, String appId) {
        // The five caller strings follow the constant in order. appId is a String in this call.
        Call<ResponseBody> call = iapiServiceInterface.getLogoutStatus(
                "dG9wZml4MTIz",
                userId,
                token,
                component,
                deviceId,
                appId

        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Same rule as LoginStatus: only a 2xx reply reaches success.
                if (response.isSuccessful()) {
                    listener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure(t);

            }
        });
    }
}
