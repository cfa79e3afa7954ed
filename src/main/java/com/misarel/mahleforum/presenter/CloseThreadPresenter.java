package com.misarel.mahleforum.presenter;

import android.content.Context;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CloseThreadListener;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Closes a thread. Both forms hand the raw Response to the CloseThreadListener given to the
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

    /**
     * The form with headers and a form map; body is null when no user is logged in.
     */
    public void closeThread(Context context, Map<String, String> headers, Map<String, Object> params, RequestBody body) {
        Call<ResponseBody> call = body == null
                ? iapiServiceInterface.closeThreadPost(headers, params)
                : iapiServiceInterface.closeThreadPost(headers, body);
        call.enqueue(callback());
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
