/*
 * Requests system values for a category, product and parent through the API service and passes 2xx
 * replies to the GetSystemValuesListener set at construction.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.GetSystemValuesListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSystemValuesPresenter {

    IAPIServiceInterface iapiServiceInterface;
    GetSystemValuesListener listener;

    public GetSystemValuesPresenter(IAPIServiceInterface iapiServiceInterface, GetSystemValuesListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void responseSystemValues(String category_id, String product_id, String parent_id) {
        // All three ids are sent as strings, in the order received, after the constant string.
        iapiServiceInterface.getSystemValues("dG9wZml4MTIz", category_id, product_id, parent_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 2xx replies call success, and onFailure covers just transport and
                // conversion errors, so an HTTP error status triggers neither callback.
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
