/*
 * Requests product components for a domain, user, role, category and component, with sort, paging
 * and keyword values, and forwards the raw Retrofit response to a listener. The call is
 * asynchronous, so getProductComponents returns before any callback runs.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.product_components.PCCountry;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ProductComponentsListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductComponentsPresenter {
    private IAPIServiceInterface iapiServiceInterface;
    private ProductComponentsListener listener;

    public ProductComponentsPresenter(IAPIServiceInterface iapiServiceInterface, ProductComponentsListener listener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void getProductComponents(String domain_id, String userId, String role_id,
                                     String category_id, String component_id,
                                     String sort, String offset,String pageSize,String keyword){

        // The fixed string constant used by every presenter here comes first. The nine caller
        // values follow in the order the service method expects, so swapping two of these
        // same-typed strings would still compile but would send the wrong values.
        iapiServiceInterface.getProductComponents("dG9wZml4MTIz",domain_id,userId,role_id,category_id,component_id,sort,offset,pageSize,keyword)
                .enqueue(new Callback<PCCountry>() {
                    @Override
                    public void onResponse(Call<PCCountry> call, Response<PCCountry> response) {
                       // The whole Response goes to the listener with no status check, so the
                       // listener must test isSuccessful itself. For a non-2xx answer, body() is
                       // null.
                       listener.success(response);
                    }

                    @Override
                    public void onFailure(Call<PCCountry> call, Throwable t) {
                        listener.failure(t);
                    }
                });

    }
}
