/*
 * Fetches, marks read, clears and bulk reads or deletes notifications through the API service,
 * sending each result to one of two listeners. Each constructor sets only one listener.
 * getDisplayNotification and getClearNotification report to the display listener, while
 * postNotificationDeleteRead and readAndDeleteNotificationAPI report to the delete listener. A
 * caller therefore picks the constructor that matches the methods it will call. Every request is
 * queued asynchronously and starts with the same constant string.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.DisplayNotificationListener;
import com.misarel.mahleforum.presenter.listener.NotificationDeleteListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisplayNotificationPresenter {

    IAPIServiceInterface iapiServiceInterface;
    /**
     * Set only by the first constructor; read by getDisplayNotification and getClearNotification.
     */
    DisplayNotificationListener displayNotificationListener;
    /**
     * Set only by the second constructor; read by postNotificationDeleteRead and
     * readAndDeleteNotificationAPI.
     */
    NotificationDeleteListener notificationDeleteListener;

    public DisplayNotificationPresenter(IAPIServiceInterface iapiServiceInterface, DisplayNotificationListener displayNotificationListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.displayNotificationListener = displayNotificationListener;
    }

    public DisplayNotificationPresenter(IAPIServiceInterface iapiServiceInterface, NotificationDeleteListener notificationDeleteListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.notificationDeleteListener = notificationDeleteListener;
    }

    /**
     * searchByType and sortOrder only choose the endpoint and are not sent. Either condition is
     * enough: searchByType 1 with sortOrder "2" still takes the alternate call. sortOrder must not
     * be null, since equalsIgnoreCase is called on it.
     */
    public void getDisplayNotification(String userId, String sessionId, int page, int pageSize, int searchByType, String sortOrder, String language) {
        Call<ResponseBody> responseBodyCall;


        // A Retrofit call does nothing until enqueued, so if the branch below replaces this one,
        // it is simply never sent.
        responseBodyCall = iapiServiceInterface.getDisplayNotification("dG9wZml4MTIz", userId, sessionId, page, pageSize, language);

        // Type "2" is served by the alternate notification endpoint
        if (searchByType == 2 || sortOrder.equalsIgnoreCase("2")) {
            responseBodyCall = iapiServiceInterface.getDisplayNotificationAPI("dG9wZml4MTIz", userId, sessionId, page, pageSize, language);

        }
        responseBodyCall
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any HTTP status lands here, error codes included, so the listener must
                        // inspect the response.
                        displayNotificationListener.success(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        displayNotificationListener.failure(t);

                    }
                });
    }

    public void postNotificationDeleteRead(String userId, String sessionId, String forumId, String threadId, String forumTitle
            , String brand, String make, String ImageUrl, String notificationId, String notificationType, String NotificationTitle, String model
            , String language) {

        // An empty string fills the service slot between ImageUrl and notificationId; the
        // remaining arguments keep this method's order.
        iapiServiceInterface.postReadNotificationStatus("dG9wZml4MTIz", userId, sessionId, forumId, threadId, forumTitle, brand, make, ImageUrl, "", notificationId, notificationType, NotificationTitle, model, language).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 2xx replies are passed to notificationDeleteListener.
                if (response.isSuccessful()) {

                    notificationDeleteListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void getClearNotification(String userId, String sessionId, String language, String filterString) {
        // 2xx replies reach displayNotificationListener.success. Other statuses and transport
        // errors reach displayNotificationListener.failure.
        iapiServiceInterface.getClearNotification("dG9wZml4MTIz", userId, sessionId, language, filterString).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    displayNotificationListener.success(response);
                } else {
                    // Turns an error status into a Throwable message such as "HTTP 404", so
                    // callers handle both failure kinds through one method.
                    displayNotificationListener.failure(new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                displayNotificationListener.failure(t);
            }
        });
    }


    public void readAndDeleteNotificationAPI(String userId, String sessionId, String notificationTypes, String sortOrder, String language, String clear, int index,
                                             int pageSize, int type, String notificationSubTypes, String ciid, String iids) {
        // All twelve arguments are passed through in declaration order after the constant string.
        iapiServiceInterface.readAndDeleteNotificationAPI("dG9wZml4MTIz", userId, sessionId, notificationTypes, sortOrder, language, clear, index, pageSize, type, notificationSubTypes, ciid, iids).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // As in postNotificationDeleteRead, only 2xx replies reach the delete listener.
                if (response.isSuccessful()) {

                    notificationDeleteListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

}
