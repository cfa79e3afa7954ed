/*
 * Fetches and resets a user's notification count and fetches the unread chat count, each through
 * an enqueued Retrofit call whose result goes to a listener. One constructor sets the
 * NotificationCountListener used by getNotificationCount and resetNotificationCount. The other
 * sets the CommonListener used by getChatUnreadCount, so an instance serves only the methods that
 * match the listener it was built with.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Response;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.NotificationCountListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationCountPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private NotificationCountListener listener;
    private CommonListener commonListener;

    public NotificationCountPresenter(IAPIServiceInterface iapiServiceInterface, NotificationCountListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public NotificationCountPresenter(IAPIServiceInterface iapiServiceInterface, CommonListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.commonListener = listener;
    }

    public void getNotificationCount(String userId, String token, String value) {

        // The constant is sent first, then userId, token and value in order.
        Call<Notification_Count_Response> call = iapiServiceInterface.getCount(
                "dG9wZml4MTIz",
                userId,
                token,
                value
        );
        call.enqueue(new Callback<Notification_Count_Response>() {
            @Override
            public void onResponse(Call<Notification_Count_Response> call, Response<Notification_Count_Response> response) {
                try {
                    // The body is forwarded for any status and is null on a non-2xx reply.
                    // Exceptions thrown by the listener are printed and swallowed.
                    listener.success(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Notification_Count_Response> call, Throwable t) {
                listener.failure(t);
            }
        });

    }

    public void resetNotificationCount(String apiKey, String userId, String String) {

        // The parameter named String is sent as the fourth argument, after the constant, apiKey
        // and userId.
        Call<Notification_Count_Response> call = iapiServiceInterface.setCountReset(
                "dG9wZml4MTIz",
                apiKey,
                userId,
                String);
        call.enqueue(new Callback<Notification_Count_Response>() {
            @Override
            public void onResponse(Call<Notification_Count_Response> call, Response<Notification_Count_Response> response) {

                try {
                    // Only a 2xx reply reaches listener.success, and the same listener field as
                    // getNotificationCount receives it.
                    if(response.isSuccessful()){
                        listener.success(response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Notification_Count_Response> call, Throwable t) {
            }
        });
    }

    public void getChatUnreadCount(String userId, String token, String language) {
        Call<ResponseBody> call = iapiServiceInterface.getChatUnreadCount(
                "dG9wZml4MTIz",
                userId,
                token,
                language
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The raw Response is forwarded for any status, so the listener decides whether it
                // succeeded. Transport failures call the argument-less failure.
                commonListener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commonListener.failure();
            }
        });
    }
}
