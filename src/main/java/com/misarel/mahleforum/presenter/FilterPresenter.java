/*
 * Loads filter data through two services and reports each result to a listener of the matching
 * type. The data covers product makes and models, tag lists, additional info and Solr make lists.
 * Six constructors each set one service and one listener and leave the rest unset. A caller must
 * therefore build the instance with the listener that belongs to the method it means to call.
 * Requests are queued asynchronously. Most methods forward only 2xx bodies, while
 * getAdditionalInfo forwards a body for any status.
 */
package com.misarel.mahleforum.presenter;

import android.util.Log;

import com.misarel.mahleforum.model.response.New_Thread_Category.TagListResponse;
import com.misarel.mahleforum.model.response.common.CommonApiResponse;
import com.misarel.mahleforum.model.response.filter.FilterMakeResponse;
import com.misarel.mahleforum.model.response.filter.ProductMakeResponse;
import com.misarel.mahleforum.model.response.filter.ProductModelResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;
import com.misarel.mahleforum.presenter.listener.CommonApiListener;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.FilterMakeListener;
import com.misarel.mahleforum.presenter.listener.FilterModelListener;
import com.misarel.mahleforum.presenter.listener.FilterTagListener;
import com.misarel.mahleforum.presenter.listener.MakeListenerSolr;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    /**
     * Set only by the Solr constructor; every other constructor sets only iapiServiceInterface.
     */
    private IAPIServiceInterfaceSolr iapiServiceInterfaceSolr;
    /**
     * Each listener field is assigned by exactly one constructor.
     */
    FilterMakeListener filterMakeListener;
    MakeListenerSolr makeListenerSolr;
    FilterModelListener filterModelListener;
    FilterTagListener filterTagListener;
    CommonListener commonListener;
    CommonApiListener commonApiListener;

    public FilterPresenter(IAPIServiceInterface apiServiceInterface, FilterMakeListener filterMakeListener) {

        this.iapiServiceInterface = apiServiceInterface;
        this.filterMakeListener = filterMakeListener;


    }

    public FilterPresenter(IAPIServiceInterface apiServiceInterface, FilterModelListener filterModelListener) {

        this.iapiServiceInterface = apiServiceInterface;
        this.filterModelListener = filterModelListener;


    }

    public FilterPresenter(IAPIServiceInterface apiServiceInterface, FilterTagListener filterTagListener) {

        this.iapiServiceInterface = apiServiceInterface;
        this.filterTagListener = filterTagListener;


    }

    public FilterPresenter(IAPIServiceInterface apiServiceInterface, CommonListener commonListener) {

        this.iapiServiceInterface = apiServiceInterface;
        this.commonListener = commonListener;


    }

    public FilterPresenter(IAPIServiceInterface apiServiceInterface, CommonApiListener commonApiListener) {

        this.iapiServiceInterface = apiServiceInterface;
        this.commonApiListener = commonApiListener;


    }

    /**
     * Sets only the Solr service and makeListenerSolr, so of the request methods only
     * getProductMakeListSolr can use this instance.
     */
    public FilterPresenter(IAPIServiceInterfaceSolr iapiServiceInterfaceSolr, MakeListenerSolr makeListenerSolr) {
        this.iapiServiceInterfaceSolr = iapiServiceInterfaceSolr;
        this.makeListenerSolr = makeListenerSolr;
    }


    /**
     * Sends the parameter map as given. On a 2xx reply, the parsed ProductMakeResponse goes to
     * filterMakeListener.
     */
    public void getProductMakeListParams(Map<String, String> postProductMake) {
        iapiServiceInterface.getProductMakeList(postProductMake).enqueue(new Callback<ProductMakeResponse>() {
            @Override
            public void onResponse(Call<ProductMakeResponse> call, Response<ProductMakeResponse> response) {
                if (response.isSuccessful())
                    filterMakeListener.success(response.body());
            }

            @Override
            public void onFailure(Call<ProductMakeResponse> call, Throwable t) {
                filterMakeListener.failure(t);
            }
        });
    }

    /**
     * Map-based overload; it reports to filterModelListener, so the instance must come from the
     * FilterModelListener constructor.
     */
    public void getProductModelsByMake(Map<String, String> productModel) {
        iapiServiceInterface.getProductModelsByMake(productModel).enqueue(new Callback<ProductModelResponse>() {
            @Override
            public void onResponse(Call<ProductModelResponse> call, Response<ProductModelResponse> response) {
                if (response.isSuccessful())
                    filterModelListener.success(response.body());
            }

            @Override
            public void onFailure(Call<ProductModelResponse> call, Throwable t) {
                filterModelListener.failure(t);
            }
        });
    }


    public void getTagsLists(String forumId, String categoryId, String title, String description, int page, int pageSize, String internalFilterString
    ) {
        // After the constant string, the remaining arguments keep this method's order; only 2xx
        // bodies reach filterTagListener.
        iapiServiceInterface.getTagsLists("dG9wZml4MTIz", forumId, categoryId, title, description, page, pageSize, internalFilterString).enqueue(new Callback<TagListResponse>() {
            @Override
            public void onResponse(Call<TagListResponse> call, Response<TagListResponse> response) {
                if (response.isSuccessful()) {
                    filterTagListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<TagListResponse> call, Throwable t) {
                filterTagListener.failure(t);
            }
        });
    }

    public void getProductMakeList(String forumId, String categoryId, String title, int page, int pageSize, String internalFilterString, String sessionFilterString) {

    }

    public void getProductModelsByMake(String forumId, String categoryId, String title, String description, int page, int pageSize) {
    }


    /**
     * filterByParent is moved ahead of log_to_firebase and parent_id to match the service's order.
     * The body is forwarded for any HTTP status, so commonApiListener may receive null on error
     * codes. The try only covers building and queueing the call, because the callbacks run later,
     * outside it.
     */
    public void getAdditionalInfo(String category_id, String product_id, int
            log_to_firebase, int parent_id, String filterByParent, String aaid, String internal_filter, String product_filter, int numeric_filter) {
        try {
            iapiServiceInterface.getAdditionalInfo("dG9wZml4MTIz", category_id, product_id, filterByParent, log_to_firebase, parent_id, aaid, internal_filter, product_filter, numeric_filter).enqueue(new Callback<CommonApiResponse>() {
                @Override
                public void onResponse(Call<CommonApiResponse> call, Response<CommonApiResponse> response) {
                    commonApiListener.success(response.body());
                }

                @Override
                public void onFailure(Call<CommonApiResponse> call, Throwable t) {
                    commonApiListener.failure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ForumClient", "getCommonApiData Exception " + e);
        }
    }


    /**
     * Posts the same JSON body to one of two Solr endpoints chosen by forumId, ignoring case. For
     * example, "82" uses getMakeModelSolrMss and "81" uses getMakeModelSolr. forumId must not be
     * null.
     */
    public void getProductMakeListSolr(JsonObject postProductMake, String forumId) {
        Call<FilterMakeResponse> call;
        // Forum "82" queries a separate Solr make/model endpoint
        if (forumId.equalsIgnoreCase("82")) {
            call = iapiServiceInterfaceSolr.getMakeModelSolrMss(postProductMake);

        } else {
            call = iapiServiceInterfaceSolr.getMakeModelSolr(postProductMake);
        }
        call.enqueue(new Callback<FilterMakeResponse>() {
            @Override
            public void onResponse(Call<FilterMakeResponse> call, Response<FilterMakeResponse> response) {
                // Only 2xx bodies reach makeListenerSolr.
                if (response.isSuccessful())
                    makeListenerSolr.success(response.body());
            }

            @Override
            public void onFailure(Call<FilterMakeResponse> call, Throwable t) {
                makeListenerSolr.failure(t);

            }
        });
    }
}
