/*
 * getMetricData enqueues one asynchronous category request, and the callback sorts its outcome
 * into the two listener calls. A non-2xx status becomes an Exception whose message is "HTTP " plus
 * the code. The listener therefore receives server errors and transport errors through the same
 * failure call.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Type_Data;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.Catergory_Listener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the thread categories (general repair and the specialties) for the category dialogs.
 * A 2xx reply goes to success (its body may be null), anything else to failure.
 */
public class Category_Presenter {

    private final IAPIServiceInterface iapiServiceInterface;
    private final Catergory_Listener listener;

    public Category_Presenter(IAPIServiceInterface iapiServiceInterface, Catergory_Listener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    /**
     * Requests the thread categories for the given user, domain and country. The first argument is
     * the same fixed string the other presenters send.
     */
    public void getMetricData(String userId, String domainId, String countryId) {
        iapiServiceInterface.getThreadCategory("dG9wZml4MTIz", userId, domainId, countryId).enqueue(new Callback<New_Thread_Type_Data>() {
            @Override
            public void onResponse(Call<New_Thread_Type_Data> call, Response<New_Thread_Type_Data> response) {
                // isSuccessful is true for codes 200 to 299. A 404, for example, goes to failure
                // with the message "HTTP 404".
                if (response.isSuccessful()) {
                    listener.success(response.body());
                } else {
                    listener.failure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<New_Thread_Type_Data> call, Throwable t) {
                listener.failure(t);
            }
        });
    }
}
