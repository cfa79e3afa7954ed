/*
 * Performs a follow action on a profile with two chained requests. getThreadId first asks the
 * service for a thread id and a post id for the given domain, user and role. On a usable answer it
 * stores those values and the user id in this presenter's fields, then calls profileFollow, which
 * sends the follow action with them. Each path through the chain ends in one call to the
 * listener's success or failure.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.profile.ProfileGetThreadIdResponse;
import com.misarel.mahleforum.model.response.profile.ProfileThreadIdDataResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ProfileFollowListener;
import com.misarel.mahleforum.root.MahleApplication;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFollowPresenter {
    private IAPIServiceInterface iapiServiceInterface;
    private ProfileFollowListener listener;
    /**
     * These are written by getThreadId's callback just before it calls profileFollow. They hold
     * the last fetched values and are overwritten on each run.
     */
    private String threadId,userId,PostId;

    public ProfileFollowPresenter(IAPIServiceInterface iapiServiceInterface, ProfileFollowListener listener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void getThreadId(final String domain_id, final String user_id, final String action,
                            final String follower_id,final String role_id){

        // Only domain_id, user_id and role_id go to this first request. action and follower_id are
        // final so that the callback can pass them on to profileFollow.
        iapiServiceInterface.getThreadId("dG9wZml4MTIz",domain_id,user_id,role_id).enqueue(new Callback<ProfileGetThreadIdResponse>() {
            @Override
            public void onResponse(Call<ProfileGetThreadIdResponse> call, Response<ProfileGetThreadIdResponse> response) {
                ProfileGetThreadIdResponse body = response.body();
                // A non-2xx status, a missing body or a body without data each end the chain here
                // with a failure, so no follow request is sent from this path.
                if (!response.isSuccessful() || body == null || body.getData() == null) {
                    listener.failure("error");
                    return;
                }
                ProfileThreadIdDataResponse progfileThreaidResponse = body.getData();

                userId = user_id;
                threadId = progfileThreaidResponse.getThreadId();
                PostId = progfileThreaidResponse.getPostId();

                profileFollow(userId,domain_id,threadId,PostId,follower_id,action,role_id);

            }

            @Override
            public void onFailure(Call<ProfileGetThreadIdResponse> call, Throwable t) {
                t.printStackTrace();
                listener.failure("error");
            }
        });

    }

    /**
     * This can also be called directly when the thread id and post id are already known. Its
     * parameters start with userId and then domain_id, which is a different order from
     * getThreadId's.
     */
    public void profileFollow(String userId, String domain_id, String threadId,
                              String postId, String follower_id,
                              String action, String roleId){

        iapiServiceInterface.getProfileFollowAction("dG9wZml4MTIz",userId,domain_id,threadId,postId,follower_id,action,roleId)
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The progress indicator is closed on every response; a non-2xx response
                // reports a failure to the listener.
                if (response.isSuccessful()){
                    MahleApplication.closeProgress();
                    listener.success();
                } else {
                    MahleApplication.closeProgress();
                    listener.failure("error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.failure("error");
            }
        });
    }
}
