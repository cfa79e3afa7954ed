package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.common.CommonApiResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CommonApiListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the paged, searchable item lists of DialogApiFragment (the kaizen categories) and hands
 * the parsed reply to the listener.
 */
public class CommonApiPresenter {
    private IAPIServiceInterface iapiServiceInterface;
    CommonApiListener listener;

    public CommonApiPresenter(IAPIServiceInterface iapiServiceInterface, CommonApiListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void getKaizenCategory(String userId, String domainId, int offset, int limit, String searchText, String countryId) {
        iapiServiceInterface.getKaizenCategory("dG9wZml4MTIz", userId, domainId, offset, limit, searchText, countryId)
                .enqueue(new Callback<CommonApiResponse>() {
                    @Override
                    public void onResponse(Call<CommonApiResponse> call, Response<CommonApiResponse> response) {
                        listener.success(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommonApiResponse> call, Throwable t) {
                        listener.failure(t);
                    }
                });
    }
}
