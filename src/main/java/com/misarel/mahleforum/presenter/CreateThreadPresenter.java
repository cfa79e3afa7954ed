/*
 * Posts a new thread as a map of fields through the API service and reports the outcome to the
 * CreateThreadListener supplied at construction, with the request running asynchronously.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CreateThreadListener;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateThreadPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    CreateThreadListener createThreadListener;

    public CreateThreadPresenter(IAPIServiceInterface apiServiceInterface, CreateThreadListener createThreadListener) {

        this.iapiServiceInterface = apiServiceInterface;
        this.createThreadListener = createThreadListener;
    }

    public void createThread(HashMap<String, String> createThreadRequest) {
        // The map goes straight to the service method; this class neither checks nor adds any
        // keys.
        iapiServiceInterface.createThreadResponse(createThreadRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The whole Response is passed on whatever its status code, so the listener must
                // check isSuccessful() or code() itself.
                createThreadListener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                createThreadListener.failure(t);
            }
        });
    }

}
