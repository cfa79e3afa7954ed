package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.thread_detail.PostListResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ThreadReplyListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the nested replies under one comment and hands them to the ThreadReplyListener given to
 * the constructor.
 */
public class NestedReplyPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private ThreadReplyListener listener;

    public NestedReplyPresenter(IAPIServiceInterface iapiServiceInterface, ThreadReplyListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void getNestedReplyList(String userId, String domainId, String threadId, String commentPostId) {
        iapiServiceInterface.getPostListAPINew("dG9wZml4MTIz", userId, threadId, "", commentPostId, 1, "", 10, "1", 2, Integer.parseInt(domainId)).enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
                if (response.isSuccessful()) {
                    listener.success(response.body());
                } else {
                    listener.failure(new Exception("HTTP " + response.code() + " " + response.message()));
                }
            }

            @Override
            public void onFailure(Call<PostListResponse> call, Throwable t) {
                listener.failure(t);
            }
        });
    }
}
