/*
 * Tells the backend about a newly created forum thread with one asynchronous request. The whole
 * Retrofit reply or the transport error goes to the listener given at construction.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.InformBackendAboutNewThreadCreation;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.InformBackendAboutNewThreadCreationListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformBackendAboutNewThreadCreationPresenter {
    private IAPIServiceInterface iapiServiceInterface;
    private InformBackendAboutNewThreadCreationListener listener;

    public InformBackendAboutNewThreadCreationPresenter(IAPIServiceInterface iapiServiceInterface,
                                                        InformBackendAboutNewThreadCreationListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }


    /**
     * The four strings go to the service call in the same order. Success receives the whole
     * Response for every HTTP status, so the listener has to check isSuccessful and read the body
     * itself.
     */
    public void informBackendAboutNewThreadCreation(String forumId, String folderId,
                                                    String threadTitle, String userName) {
        iapiServiceInterface.informBackendAboutNewThreadCreation(forumId, folderId, threadTitle,
                userName).enqueue(new Callback<InformBackendAboutNewThreadCreation>() {
            @Override
            public void onResponse(Call<InformBackendAboutNewThreadCreation> call, Response<InformBackendAboutNewThreadCreation> response) {
                listener.success(response);
            }

            @Override
            public void onFailure(Call<InformBackendAboutNewThreadCreation> call, Throwable t) {
                listener.failure(t);
            }
        });
    }

}
