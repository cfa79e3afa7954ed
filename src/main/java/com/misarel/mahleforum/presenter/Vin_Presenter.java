/*
 * Sends a VIN lookup request through IAPIServiceInterface and passes the outcome to the
 * Vin_Listener given at construction. SendVinCode puts a fixed string constant first, enqueues the
 * call asynchronously and returns before the reply arrives.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.Vin_Bar_Code.Vin_Bar_Code_Response;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.Vin_Listener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Vin_Presenter {

    IAPIServiceInterface iapiServiceInterface;
    Vin_Listener vin_listener;

    public Vin_Presenter(IAPIServiceInterface iapiServiceInterface, Vin_Listener vin_listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.vin_listener = vin_listener;
    }

    public void  SendVinCode(String action, String mode, String domain_id,String vin) {
        Call<Vin_Bar_Code_Response> vin_bar_code_responseCall = iapiServiceInterface.getVinBarCode("dG9wZml4MTIz",action,mode,domain_id,vin);
        vin_bar_code_responseCall.enqueue(new Callback<Vin_Bar_Code_Response>() {
            @Override
            public void onResponse(Call<Vin_Bar_Code_Response> call, Response<Vin_Bar_Code_Response> response) {
                // Every HTTP response, error statuses included, reaches success; failure only
                // receives network or conversion errors with their Throwable.
                vin_listener.success(response);
            }

            @Override
            public void onFailure(Call<Vin_Bar_Code_Response> call, Throwable t) {
                vin_listener.failure(t);

            }
        });
    }

}
