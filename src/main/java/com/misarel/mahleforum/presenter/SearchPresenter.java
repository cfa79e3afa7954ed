/*
 * Runs search requests: search history and clearing it, quick search, user search, enhanced search
 * and keyword updates, plus quick and enhanced search through a second service,
 * IAPIServiceInterfaceSolr. Each constructor stores one service and one listener, and each method
 * reports to a single listener type. An instance therefore works only for the methods that match
 * the listener it was built with. ClearSearchHistory chains into
 * showSearchHistoryandUpdataeKeyword, so both need an instance built with a SearchHistoryListener.
 * Every request is asynchronous, and results arrive on Retrofit's callbacks.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.enhanced_search.EnhancedSearchResponse;
import com.misarel.mahleforum.model.response.enhanced_search.EnhancedSearchSolrResponse;
import com.misarel.mahleforum.model.response.enhanced_search.QuickSearch;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchBaseResponse;
import com.misarel.mahleforum.model.response.searchResponse.QuickSearchResponse;
import com.misarel.mahleforum.model.response.searchResponse.SearchUserResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;
import com.misarel.mahleforum.presenter.listener.CommonListener2;
import com.misarel.mahleforum.presenter.listener.EnhancedQuickSolrListener;
import com.misarel.mahleforum.presenter.listener.EnhancedSearchListener;
import com.misarel.mahleforum.presenter.listener.EnhancedSearchSolrListener;
import com.misarel.mahleforum.presenter.listener.SearchHistoryListener;
import com.misarel.mahleforum.presenter.listener.SearchListener;
import com.misarel.mahleforum.presenter.listener.SearchUserListener;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter {
    SearchListener searchListener;
    SearchHistoryListener historyListener;
    SearchUserListener userListener;
    EnhancedSearchListener enhancedSearchListener;
    EnhancedQuickSolrListener enhancedQuickSolrListener;
    EnhancedSearchSolrListener enhancedSearchSolrListener;
    CommonListener2 commonListener2;

    /**
     * This is set only by the two constructors that take the second service, while the other five
     * set iapiServiceInterface instead. getEnhancedSearchSolr and getQuickSearchSolr therefore
     * need one of those two constructors.
     */
    private IAPIServiceInterfaceSolr iapiServiceInterfaceSolr;
    private IAPIServiceInterface iapiServiceInterface;

    public SearchPresenter(IAPIServiceInterface iapiServiceInterface, SearchListener searchListener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.searchListener = searchListener;
    }

    public SearchPresenter(IAPIServiceInterface iapiServiceInterface, SearchHistoryListener historyListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.historyListener = historyListener;
    }


    public SearchPresenter(IAPIServiceInterface iapiServiceInterface, SearchUserListener userListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.userListener = userListener;
    }

    public SearchPresenter(IAPIServiceInterface iapiServiceInterface, EnhancedSearchListener enhancedSearchListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.enhancedSearchListener = enhancedSearchListener;
    }

    public SearchPresenter(IAPIServiceInterfaceSolr iapiServiceInterfaceSolr, EnhancedSearchSolrListener enhancedSearchSolrListener) {
        this.iapiServiceInterfaceSolr = iapiServiceInterfaceSolr;
        this.enhancedSearchSolrListener = enhancedSearchSolrListener;
    }

    public SearchPresenter(IAPIServiceInterface iapiServiceInterface, CommonListener2 commonListener2) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.commonListener2 = commonListener2;
    }

    public SearchPresenter(IAPIServiceInterfaceSolr iapiServiceInterfaceSolr, EnhancedQuickSolrListener enhancedQuickSolrListener) {

        this.iapiServiceInterfaceSolr = iapiServiceInterfaceSolr;
        this.enhancedQuickSolrListener = enhancedQuickSolrListener;
    }


    public void showSearchHistoryandUpdataeKeyword(String userID, String keyword, String domainId, final String history, RequestBody filterArrayApply, String countryId) {

        // '0' + "" is the one-character string "0", which is sent together with "10" after the
        // history value. The two empty strings fill service parameters that this method does not
        // expose.
        iapiServiceInterface.getSearchHistory("dG9wZml4MTIz", userID, "", "", keyword, domainId, history, '0' + "", "10",filterArrayApply,countryId).enqueue(new Callback<HistorySearchBaseResponse>() {
            @Override
            public void onResponse(Call<HistorySearchBaseResponse> call, Response<HistorySearchBaseResponse> response) {
                if (response.isSuccessful()) {
                    // The request is sent for any history value, but a successful answer reaches
                    // the listener only when history is "0"; other values get no callback.
                    if (history.equalsIgnoreCase('0' + "")) {

                        historyListener.success(response.body());
                    }

                } else {
                    // A non-2xx status becomes an Exception whose message holds the code, for
                    // example "HTTP 404", so the listener gets a Throwable just as it does for a
                    // transport error.
                    historyListener.failure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<HistorySearchBaseResponse> call, Throwable t) {
                historyListener.failure(t);
            }
        });
    }

    public void QuickSearchResult(String userID, String keyword, String roleId, int offset, int limit, JSONArray filterArray, final JSONArray array, String modmask, int search_type, RequestBody filterArrayApply, String countryId){
        // Retrofit sends nothing until enqueue, so building this default call and then replacing
        // it for type 2 still makes only one request. modmask and filterArrayApply are used only
        // by the type 2 call.
        Call<QuickSearchResponse> call = iapiServiceInterface.getQuickSearchResult("dG9wZml4MTIz",userID,"","",filterArray,keyword,roleId,"",offset,limit,array,countryId);

        // search type 2 uses the endpoint that also takes the applied filter body
        if(search_type==2){
            // Integer.valueOf boxes offset and limit for this service method. Any search_type
            // other than 2 keeps the default call.
            call = iapiServiceInterface.getQuickSearchResultApi("dG9wZml4MTIz",userID,"","",filterArray,keyword,roleId,"",Integer.valueOf(offset),Integer.valueOf(limit),modmask,array,filterArrayApply,countryId);
        }
        call.enqueue(new Callback<QuickSearchResponse>() {
            @Override
            public void onResponse(Call<QuickSearchResponse> call, Response<QuickSearchResponse> response) {
                // A 2xx body goes to success. A non-2xx status calls neither success nor failure.
                if (response.isSuccessful()) {

                    searchListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<QuickSearchResponse> call, Throwable t) {
                searchListener.failure(t);
            }
        });
    }



    /**
     * search_ids is not sent with the clear request. It is kept for the follow-up history request,
     * where it is passed as filterArrayApply.
     */
    public void ClearSearchHistory(String user_id, String domainId, RequestBody search_ids, String countryId) {
        iapiServiceInterface.clearSearch("dG9wZml4MTIz", user_id, domainId, countryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // After a successful clear, the history is fetched again with an empty keyword
                    // and history "0". That is the one value that lets the result reach
                    // historyListener.success, so the listener gets the list as it stands after
                    // clearing.
                    showSearchHistoryandUpdataeKeyword(user_id, "", domainId, '0' + "", search_ids,countryId);

                } else {
                    historyListener.failure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                historyListener.failure(t);
            }
        });
    }



    public void getUserSearchData(String keyword, String domainId, String userId, int offset, int limit, RequestBody requestBody, String countryId) {
        iapiServiceInterface.getUserSearch("dG9wZml4MTIz", keyword, userId, domainId, offset, limit, requestBody,countryId).enqueue(new Callback<SearchUserResponse>() {
            @Override
            public void onResponse(Call<SearchUserResponse> call, Response<SearchUserResponse> response) {
                // The body goes to success with no status check. For a non-2xx reply it is null,
                // so the listener must handle a null argument.
                userListener.success(response.body());

            }

            // A network failure is reported to the listener.
            @Override
            public void onFailure(Call<SearchUserResponse> call, Throwable t) {
                userListener.failure(t);
            }
        });
    }



    public void getEnhancedSearch(String userID, String keyword, int offset, int limit, String search_by,
                                  String user_id, String search_type, String search_kw,JSONArray base64,String role_id, int keywordIdNumeric,int listingKeywordType
                                  ,String mahle_modmask) {

        // The fixed string constant comes first, then the other thirteen values in the order this
        // method takes them. userID and user_id are both sent, as separate arguments.
        iapiServiceInterface.enhancedSearchAPI("dG9wZml4MTIz", userID, keyword, offset, limit, search_by,
                user_id, search_type, search_kw,base64,role_id,keywordIdNumeric,listingKeywordType,
                mahle_modmask).enqueue(new Callback<EnhancedSearchResponse>() {
            @Override
            public void onResponse(Call<EnhancedSearchResponse> call, Response<EnhancedSearchResponse> response) {

                // As with user search, success runs for every HTTP reply and receives null when
                // the status is not 2xx.
                enhancedSearchListener.success(response.body());

            }

            @Override
            public void onFailure(Call<EnhancedSearchResponse> call, Throwable t) {

                enhancedSearchListener.failure(t);

            }
        });

    }

    public void getEnhancedSearchSolr(JsonObject jsonObject,String dom){

        Call<EnhancedSearchSolrResponse> call = null;

        // The domain id "82" selects the Mss endpoint, and any other value uses the general one.
        // dom must not be null, since equalsIgnoreCase is called on it.
        if (dom.equalsIgnoreCase("82"))
            call = iapiServiceInterfaceSolr.enhancedSearchSolrAPIMss(jsonObject);
        else
            call = iapiServiceInterfaceSolr.enhancedSearchSolrAPI(jsonObject);

        // The call is enqueued only when the chosen service method returned one. Otherwise no
        // callback runs at all.
        if(call != null)
            call.enqueue(new Callback<EnhancedSearchSolrResponse>() {
                @Override
                public void onResponse(Call<EnhancedSearchSolrResponse> call, Response<EnhancedSearchSolrResponse> response) {

                    // The body is passed with no status check, so it is null for a non-2xx reply.
                    enhancedSearchSolrListener.success(response.body());
                }

                @Override
                public void onFailure(Call<EnhancedSearchSolrResponse> call, Throwable t) {
                    enhancedSearchSolrListener.failure(t);

                }
            });

    }

    public void updateSearchKeyword(String user_id, String searchType, String keyword) {
        iapiServiceInterface.updateSearchKeyword("dG9wZml4MTIz", user_id, searchType, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The whole Response reaches commonListener2.success whatever its status.
                commonListener2.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commonListener2.failure(t);
            }
        });
    }

    public void getQuickSearchSolr(String keyword,String dom,String role_id,String userId) {

        Call<List<QuickSearch>> call = null;

        // The same domain rule as in getEnhancedSearchSolr applies: "82" picks the Mss variant.
        // Both variants get the four values in the same order.
        if (dom.equalsIgnoreCase("82"))
            call = iapiServiceInterfaceSolr.quickSearchSolrAPIMss(keyword, dom, role_id, userId);

        else
            call = iapiServiceInterfaceSolr.quickSearchSolrAPI(keyword, dom, role_id, userId);

        if (call != null)
            call.enqueue(new Callback<List<QuickSearch>>() {
                @Override
                public void onResponse(Call<List<QuickSearch>> call, Response<List<QuickSearch>> response) {

                    // success receives the list for any HTTP reply, and the list is null when the
                    // status is not 2xx.
                    enhancedQuickSolrListener.success(response.body());
                }

                @Override
                public void onFailure(Call<List<QuickSearch>> call, Throwable t) {

                    enhancedQuickSolrListener.failure(t);
                }
            });
    }
}
