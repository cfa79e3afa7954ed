/*
 * Sends tech-data folder and document requests through Retrofit and hands each answer to a
 * listener. One constructor pairs the main service with a TechDataFolderDocListener for
 * getFolderAndDoc and getFoldersAndDocumentsv1. The other pairs the Solr service with a
 * TechDataFolderListener for getFoldersSolr and getTechDataListSolr, so an instance can serve only
 * the methods whose service and listener it was built with. Every call is enqueued, so results
 * arrive later on the callbacks. A 2xx answer goes to success with its parsed body, a transport
 * failure goes to failure, and any other status reaches neither.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersAndDocumentsResponse;
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr;
import com.misarel.mahleforum.presenter.listener.TechDataFolderDocListener;
import com.misarel.mahleforum.presenter.listener.TechDataFolderListener;
import com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;

public class TechDataPresenter {

    /**
     * Set only by the Solr constructor and read only by getFoldersSolr and getTechDataListSolr.
     */
    IAPIServiceInterfaceSolr iapiServiceInterfaceSolr;
    IAPIServiceInterface iapiServiceInterface;

    TechDataFolderDocListener techDataFolderDocListener;
    TechDataFolderListener techDataFolderListener;

    /**
     * Leaves the Solr service and TechDataFolderListener null, so only getFolderAndDoc and
     * getFoldersAndDocumentsv1 may be called on an instance built this way.
     */
    public TechDataPresenter(IAPIServiceInterface iapiServiceInterface, TechDataFolderDocListener techDataFolderDocListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.techDataFolderDocListener = techDataFolderDocListener;
    }

    /**
     * Leaves the main service and TechDataFolderDocListener null, so only getFoldersSolr and
     * getTechDataListSolr may be called on an instance built this way.
     */
    public TechDataPresenter(IAPIServiceInterfaceSolr iapiServiceInterfaceSolr, TechDataFolderListener techDataFolderListener) {
        this.iapiServiceInterfaceSolr = iapiServiceInterfaceSolr;
        this.techDataFolderListener = techDataFolderListener;
    }

    public void getFolderAndDoc(String userId, String domainId,JSONArray groupIds, int start, int rows, String query,String filter_type,String sort,String order,int level,String folderId,JSONArray fieldsId,int viewType,String country) {

        // All caller arguments are forwarded in their own order, with the fixed string literal
        // added first and an empty string inserted between viewType and country.
        iapiServiceInterface.getFoldersAndDocuments("dG9wZml4MTIz",userId, domainId, groupIds, start, rows, query,filter_type,sort,order,level,folderId,fieldsId,viewType,"",country)
                .enqueue(new Callback<FoldersAndDocumentsResponse>() {
                    @Override
                    public void onResponse(Call<FoldersAndDocumentsResponse> call, Response<FoldersAndDocumentsResponse> response) {
                        // For a non-2xx status neither listener method is called, so the caller
                        // gets no answer at all.
                        if (response.isSuccessful()) {
                            techDataFolderDocListener.success(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<FoldersAndDocumentsResponse> call, Throwable t) {
                        techDataFolderDocListener.failure(t);
                    }
                });
    }

    /**
     * Same flow as getFolderAndDoc, but the caller builds every request field in the map and it is
     * passed straight to the service method, with no fixed string added here.
     */
    public void getFoldersAndDocumentsv1(@FieldMap Map<String, String> map) {

        iapiServiceInterface.getFoldersAndDocumentsv1(map)
                .enqueue(new Callback<FoldersAndDocumentsResponse>() {
                    @Override
                    public void onResponse(Call<FoldersAndDocumentsResponse> call, Response<FoldersAndDocumentsResponse> response) {
                        if (response.isSuccessful()) {
                            techDataFolderDocListener.success(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<FoldersAndDocumentsResponse> call, Throwable t) {
                        techDataFolderDocListener.failure(t);
                    }
                });
    }

    public void getFoldersSolr(JsonObject userData,String categoryId) {
        // The comparison is called on categoryId, so it must not be null. "82" selects
        // getTechDataFolderSolrMss, and any other value, for example "10", falls to
        // getTechDataFolderSolr; both branches report to the same listener with the same
        // FoldersResponse type.
        if(categoryId.equalsIgnoreCase("82")){
            iapiServiceInterfaceSolr.getTechDataFolderSolrMss(userData)
                    .enqueue(new Callback<FoldersResponse>() {
                        @Override
                        public void onResponse(Call<FoldersResponse> call, Response<FoldersResponse> response) {
                            if (response.isSuccessful()) {
                                techDataFolderListener.success(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<FoldersResponse> call, Throwable t) {
                            techDataFolderListener.failure(t);
                        }
                    });
        }else {
            iapiServiceInterfaceSolr.getTechDataFolderSolr(userData)
                    .enqueue(new Callback<FoldersResponse>() {
                        @Override
                        public void onResponse(Call<FoldersResponse> call, Response<FoldersResponse> response) {
                            if (response.isSuccessful()) {
                                techDataFolderListener.success(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<FoldersResponse> call, Throwable t) {
                            techDataFolderListener.failure(t);
                        }
                    });
        }
    }

    /**
     * Same branch rule as getFoldersSolr: categoryId "82" uses getTechDataListSolrMss and anything
     * else uses getTechDataListSolr. The result goes to the same techDataFolderListener, so a
     * listener shared by both methods receives folder and list answers through one success method.
     */
    public void getTechDataListSolr(JsonObject userData,String categoryId) {
        if(categoryId.equalsIgnoreCase("82")){
            iapiServiceInterfaceSolr.getTechDataListSolrMss(userData)
                    .enqueue(new Callback<FoldersResponse>() {
                        @Override
                        public void onResponse(Call<FoldersResponse> call, Response<FoldersResponse> response) {
                            if (response.isSuccessful()) {
                                techDataFolderListener.success(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<FoldersResponse> call, Throwable t) {
                            techDataFolderListener.failure(t);
                        }
                    });
        }else {
            iapiServiceInterfaceSolr.getTechDataListSolr(userData)
                    .enqueue(new Callback<FoldersResponse>() {
                        @Override
                        public void onResponse(Call<FoldersResponse> call, Response<FoldersResponse> response) {
                            if (response.isSuccessful()) {
                                techDataFolderListener.success(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<FoldersResponse> call, Throwable t) {
                            techDataFolderListener.failure(t);
                        }
                    });
        }
    }

}
