/*
 * Posts trim-visibility settings for a thread through postTrimLevel and hands the raw response, or
 * the failure, to a TrimListener.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.trim.Trim;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.TrimListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrimPresenter {
    private IAPIServiceInterface iapiServiceInterface;
    private TrimListener listener;

    public TrimPresenter(IAPIServiceInterface iapiServiceInterface, TrimListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    /**
     * The four empty strings fill fixed positions of postTrimLevel, three before allow_trim and
     * one after it. The raw Response is forwarded on any status, so the listener must check
     * isSuccessful before reading the body.
     */
    public void postTrimLevel(String trim_visible_by,String forum_id,String category_id,String threadKey,String allow_trim,String lang){
         iapiServiceInterface.postTrimLevel("dG9wZml4MTIz", trim_visible_by, forum_id, category_id, threadKey, "", "", "", allow_trim, "", lang).enqueue(new Callback<Trim>() {
            @Override
            public void onResponse(Call<Trim> call, Response<Trim> response) {
                listener.success(response);
            }

            @Override
            public void onFailure(Call<Trim> call, Throwable t) {
                listener.failure(t);
            }
        });
    }
}
