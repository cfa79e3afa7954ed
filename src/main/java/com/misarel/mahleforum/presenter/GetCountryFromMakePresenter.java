/*
 * Looks up country data for a forum, category, title and description through the API service. It
 * hands the raw Retrofit response, typed as Country, to the listener set at construction.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.Country;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.GetCountryFromMakeListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCountryFromMakePresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private GetCountryFromMakeListener listener;

    public GetCountryFromMakePresenter(IAPIServiceInterface apiServiceInterface, GetCountryFromMakeListener listener) {

        this.iapiServiceInterface = apiServiceInterface;
        this.listener = listener;

    }

    public void getCountryFromMake(String forumId, String categoryId, String title, String description) {
        // The arguments keep this method's order after the leading constant string.
        iapiServiceInterface.getCountryFromMake("dG9wZml4MTIz", forumId, categoryId, title, description).enqueue(new Callback<Country>() {
            @Override
            public void onResponse(Call<Country> call, Response<Country> response) {
                // The whole Response goes on for any status, so the listener reads body() itself
                // and must allow for null on error codes.
                listener.success(response);
            }

            @Override
            public void onFailure(Call<Country> call, Throwable t) {
                listener.failure(t);

            }
        });
    }
}
