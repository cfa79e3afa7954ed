/*
 * Fetches probing questions through the API service and hands the result to the listener given at
 * construction. getProbingQuestions returns at once, and the outcome arrives later on Retrofit's
 * callback.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.probing_questions.GetProbingQuestionsResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ProbingQuestionsListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;

public class ProbingQuestionsPresenter {
    ProbingQuestionsListener probingQuestionsListener;
    private IAPIServiceInterface iapiServiceInterface;

    public ProbingQuestionsPresenter(IAPIServiceInterface iapiServiceInterface, ProbingQuestionsListener probingQuestionsListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.probingQuestionsListener = probingQuestionsListener;
    }


    public void getProbingQuestions(@FieldMap Map<String, String> map) {
        iapiServiceInterface.getProbingQuestions(map).enqueue(new Callback<GetProbingQuestionsResponse>() {
            @Override
            public void onResponse(Call<GetProbingQuestionsResponse> call, Response<GetProbingQuestionsResponse> response) {
                // A 2xx response passes its body, which may be null, to success. Any other status
                // calls neither success nor failure, so the listener hears nothing.
                if (response.isSuccessful()) {
                    probingQuestionsListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetProbingQuestionsResponse> call, Throwable t) {
                // Only transport errors arrive here, such as no connection or a timeout, and the
                // Throwable is passed on unchanged.
                probingQuestionsListener.failure(t);
            }
        });
    }


}
