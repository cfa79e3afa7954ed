package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to push the latest content to the users concerned, and to re-index a changed
 * thread for search. The listener hears scuccess on a 2xx reply and failure otherwise.
 */
public class PushNotificationPresenter {

    private final IAPIServiceInterface iapiServiceInterface;
    private final PushNotificationListener listener;

    public PushNotificationPresenter(IAPIServiceInterface iapiServiceInterface, PushNotificationListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void PushNotificationFilters(String userId, String domainId, String type, String countryId) {
        iapiServiceInterface.sendPushtoMobile("dG9wZml4MTIz", userId, domainId, type, countryId).enqueue(callback());
    }

    public void sendPushToMobile(String userId, String domainId, String threadId, String parentPostId, String postId, String type, String status, String observers) {
        iapiServiceInterface.sendPushtoMobile("dG9wZml4MTIz", userId, domainId, threadId, parentPostId, postId, type, status, observers).enqueue(callback());
    }

    public void updateDateToSolr(String userId, String domainId, String threadId, String action, String commentId, String replyId) {
        iapiServiceInterface.updateDateToSolr("dG9wZml4MTIz", userId, domainId, threadId, action, commentId, replyId).enqueue(callback());
    }

    private Callback<ResponseBody> callback() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    listener.scuccess();
                } else {
                    listener.failure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure();
            }
        };
    }
}
