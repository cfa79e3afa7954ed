/*
 * Requests the details of one post within a forum through the API service and forwards the raw
 * reply to the EditPostListener set at construction.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.EditPostListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPostPresenter {
    private IAPIServiceInterface iapiServiceInterface;
    private EditPostListener listener;

    public EditPostPresenter(IAPIServiceInterface iapiServiceInterface, EditPostListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;


    }

    public void EditPostDetail(String forumFilterString, String forumId, String postId, String sessionId, String userId) {

        // The argument order differs from this method's: postId is sent before forumId, right
        // after the filter string.
        iapiServiceInterface.getUniquePostThreadDetails("dG9wZml4MTIz", forumFilterString, postId, forumId, sessionId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every HTTP reply, whether success or error status, goes to success; only
                // transport or conversion errors reach failure.
                listener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure(t);
            }
        });
    }

}
