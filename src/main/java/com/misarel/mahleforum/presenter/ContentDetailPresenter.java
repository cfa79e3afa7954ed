package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.content_detail.ContentDetailResponse;
import com.misarel.mahleforum.model.response.thread_detail.PostListResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ContentDetailListener;
import com.misarel.mahleforum.presenter.listener.ThreadReplyListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a content thread's detail (to a ContentDetailListener) or its reply list (to a
 * ThreadReplyListener). Each instance is built with the listener for the call it makes.
 */
public class ContentDetailPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private ContentDetailListener listener;
    private ThreadReplyListener replyListener;

    public ContentDetailPresenter(IAPIServiceInterface iapiServiceInterface, ContentDetailListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public ContentDetailPresenter(IAPIServiceInterface iapiServiceInterface, ThreadReplyListener replyListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.replyListener = replyListener;
    }

    public void viewContentDetails(String userId, String domainId, String threadId, int platform, int version) {
        iapiServiceInterface.viewContentDetails("dG9wZml4MTIz", userId, domainId, threadId, platform, version).enqueue(new Callback<ContentDetailResponse>() {
            @Override
            public void onResponse(Call<ContentDetailResponse> call, Response<ContentDetailResponse> response) {
                listener.success(response.body());
            }

            @Override
            public void onFailure(Call<ContentDetailResponse> call, Throwable t) {
                listener.failure(t);
            }
        });
    }

    /**
     * An empty postId asks for the list from its start; otherwise the replies of that post.
     */
    public void postListApi(String userId, String domainId, String threadId, String postId) {
        iapiServiceInterface.getPostListAPINew("dG9wZml4MTIz", userId, threadId, "", postId, 1, "", 10, "1", 2, Integer.parseInt(domainId)).enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
                replyListener.success(response.body());
            }

            @Override
            public void onFailure(Call<PostListResponse> call, Throwable t) {
                replyListener.failure(t);
            }
        });
    }
}
