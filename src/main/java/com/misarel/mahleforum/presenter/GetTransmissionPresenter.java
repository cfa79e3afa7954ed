/*
 * Requests transmission data for a category and product through the API service and passes 2xx
 * replies to the GetTransmissionListener set at construction.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.GetTransmissionListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTransmissionPresenter {

    IAPIServiceInterface iapiServiceInterface;
    GetTransmissionListener listener;

    public GetTransmissionPresenter(IAPIServiceInterface iapiServiceInterface, GetTransmissionListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void responseTransmissionData(String category_id, String product_id, String internal_filter) {
        // Three empty strings fill the service parameters between product_id and internal_filter;
        // callers of this method cannot set them.
        iapiServiceInterface.getTransmissionData("dG9wZml4MTIz", category_id, product_id, "", "", "", internal_filter).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An HTTP error status calls neither listener method, because onFailure covers
                // only transport and conversion errors.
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
