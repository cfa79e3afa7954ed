/*
 * Sends like and pin status requests for tech data pages through one shared service method and
 * reports raw responses to a single listener. Both methods build the same request, so only the
 * notification value the caller passes tells the server which action is meant.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.LikePinListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/* Like and pin status presenter for tech data
 *
 * */
public class TechDataLikePinPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private LikePinListener listener;

    public TechDataLikePinPresenter(IAPIServiceInterface iapiServiceInterface, LikePinListener listener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void getLikeStatus(String notification, String user_id,String domain_id, String country_id, String page_id, String pin_id, String parentDomainId){
        Call<ResponseBody> like_status =
                iapiServiceInterface.getLikePinStatusTechData("dG9wZml4MTIz",notification,user_id,country_id,page_id,pin_id,domain_id,parentDomainId);

        like_status.enqueue(new Callback<ResponseBody>() {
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

    public void getPinStatus(String notification, String user_id, String domain_id, String country_id, String page_id, int key, String pin_id, String parentDomainId){

        // This is the same request getLikeStatus builds, so the notification argument alone
        // separates a pin action from a like.
        Call<ResponseBody> pin_status =
                iapiServiceInterface.getLikePinStatusTechData("dG9wZml4MTIz",notification,user_id,country_id,page_id,pin_id,domain_id,parentDomainId);

        pin_status.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The listener gets the raw response for any status and must check isSuccessful
                // itself.
                listener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
