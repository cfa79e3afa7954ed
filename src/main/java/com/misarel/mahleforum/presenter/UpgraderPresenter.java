/*
 * Requests upgrade values for a forum through getUpgradeValues and passes the raw response, or the
 * failure, to an Upgradelistener.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.upgrade.UpgradeResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.Upgradelistener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgraderPresenter {
    Upgradelistener listener;
    private IAPIServiceInterface iapiServiceInterface;
    public UpgraderPresenter(IAPIServiceInterface iapiServiceInterface, Upgradelistener listener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }
    /**
     * Sends trim_visible_by, forum_id and lang, in that order, after the constant first argument.
     * success receives the Response whatever its status code, so the listener decides how to treat
     * error replies.
     */
    public void upgrade(String trim_visible_by,String forum_id,String lang) {
        iapiServiceInterface.getUpgradeValues("dG9wZml4MTIz",trim_visible_by, forum_id,lang).enqueue(new Callback<UpgradeResponse>() {
            @Override
            public void onResponse(Call<UpgradeResponse> call, Response<UpgradeResponse> response) {
                listener.success(response);
            }
            @Override
            public void onFailure(Call<UpgradeResponse> call, Throwable t) {
                listener.failure(t);
            }
        });
    }
}
