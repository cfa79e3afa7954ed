package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.content_detail.ContentDetailResponse;
import com.misarel.mahleforum.model.response.replyThread.PostListAPIResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ContentDetailListener;
import com.misarel.mahleforum.presenter.listener.PostListListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a content thread's detail (to a ContentDetailListener) or its reply list (to a
 * PostListListener). Each instance is built with the listener for the call it makes.
 */
public class ContentDetailPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private ContentDetailListener listener;
    private PostListListener replyListener;

    public ContentDetailPresenter(IAPIServiceInterface iapiServiceInterface, ContentDetailListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public ContentDetailPresenter(IAPIServiceInterface iapiServiceInterface, PostListListener replyListener) {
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
        iapiServiceInterface.postListAPI("dG9wZml4MTIz", userId, domainId, threadId, postId).enqueue(new Callback<PostListAPIResponse>() {
            @Override
            public void onResponse(Call<PostListAPIResponse> call, Response<PostListAPIResponse> response) {
                replyListener.success(response.body());
            }

            @Override
            public void onFailure(Call<PostListAPIResponse> call, Throwable t) {
                replyListener.failure(t);
            }
        });
    }
}
