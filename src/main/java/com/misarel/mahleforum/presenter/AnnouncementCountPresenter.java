/*
 * Each announcementCount call sends one asynchronous unread-count request and passes the outcome
 * on unchanged. Any HTTP reply, whatever its status, reaches listener.success as the raw Response.
 * Only a transport failure reaches listener.failure. The listener is fixed at construction, so one
 * presenter reports to one receiver.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.AnnouncementCountListerner;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the user's unread announcement count; the listener reads "data.total_count"
 * (and "data.data_count") from the raw body.
 */
public class AnnouncementCountPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private AnnouncementCountListerner listener;

    public AnnouncementCountPresenter(IAPIServiceInterface iapiServiceInterface, AnnouncementCountListerner listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void announcementCount(String userId, String domainId, String countryId) {
        // The first argument is a fixed string, the same one the other presenters send. enqueue
        // returns at once and the callback runs later.
        iapiServiceInterface.getAnnouncementCount("dG9wZml4MTIz", userId, domainId, countryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                listener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure(t);
            }
        });
    }
}
