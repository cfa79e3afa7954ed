/*
 * Sends a paged diagnostic lookup for a new thread through the injected API service. It hands the
 * parsed NewThreadDiagnosticResponse to the listener given at construction. The request is queued
 * asynchronously, so the result arrives later through the listener rather than as a return value.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.new_thread_diagnostic.NewThreadDiagnosticResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CreateThreadDiagnosticListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateThreadDiagnosticPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    /**
     * Package-private, unlike the service field; both callbacks report only through this listener.
     */
    CreateThreadDiagnosticListener listener;

    public CreateThreadDiagnosticPresenter(IAPIServiceInterface apiServiceInterface, CreateThreadDiagnosticListener listener) {

        this.iapiServiceInterface = apiServiceInterface;
        this.listener = listener;


    }

    public void getDiagnosticValues(String forumId, String categoryId, String title, String description, int page, int pageSize, String internalFilterString,
                                    String sessionFilterString, String filterByParent) {
        // The constant string is passed first, and the order differs from this method's own: page
        // and pageSize follow forumId, ahead of categoryId and title.
        iapiServiceInterface.getDiagnosticData("dG9wZml4MTIz", forumId, page, pageSize, categoryId, title, description, internalFilterString, sessionFilterString, filterByParent).enqueue(new Callback<NewThreadDiagnosticResponse>() {
            @Override
            public void onResponse(Call<NewThreadDiagnosticResponse> call, Response<NewThreadDiagnosticResponse> response) {
                // Runs for every HTTP reply, not just 2xx; Retrofit leaves body() null for error
                // statuses, so the listener can be handed null.
                listener.success(response.body());
            }

            @Override
            public void onFailure(Call<NewThreadDiagnosticResponse> call, Throwable t) {
                // Only transport or conversion errors reach here; HTTP error codes go to
                // onResponse above.
                listener.failure(t);
            }
        });
    }
}
