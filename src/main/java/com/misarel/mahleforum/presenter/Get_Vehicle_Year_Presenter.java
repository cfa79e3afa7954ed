/*
 * Fetches vehicle years through the API service from a map of request fields and passes 2xx
 * replies to the listener given at construction.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.Get_Vehicle_Year_Listener;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Get_Vehicle_Year_Presenter {

    private IAPIServiceInterface iapiServiceInterface;
    Get_Vehicle_Year_Listener listener;

    public Get_Vehicle_Year_Presenter(IAPIServiceInterface apiServiceInterface, Get_Vehicle_Year_Listener listener) {

        this.iapiServiceInterface = apiServiceInterface;
        this.listener = listener;


    }

    public void getVehileYear(HashMap<String, String> getVehicleYear) {
        // The map goes straight to the service; this class adds or checks no keys, so the service
        // definition decides which ones are required.
        iapiServiceInterface.getVehicleYear(getVehicleYear).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 2xx replies reach success; an HTTP error status triggers neither callback.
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
