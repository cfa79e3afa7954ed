package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CloseThreadListener;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Closes a thread and hands the raw Response to the CloseThreadListener given to the
 * constructor; transport errors reach listener.failure.
 */
public class CloseThreadPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private CloseThreadListener listener;

    public CloseThreadPresenter(IAPIServiceInterface iapiServiceInterface, CloseThreadListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    /**
     * feedbackId is "" for a plain close, or "1" to "4" for the feedback the owner picked.
     */
    public void closeThread(String userId, String threadId, String domainId, String feedbackId, String countryId) {
        iapiServiceInterface.closeThread("dG9wZml4MTIz", userId, threadId, domainId, feedbackId, countryId).enqueue(callback());
    }

    private Callback<ResponseBody> callback() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                listener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure(t);
            }
        };
    }
}
