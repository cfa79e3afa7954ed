/*
 * Runs tech-data searches and manages the user's tech-data search history over the main service.
 * One constructor wires a TechDataSearchListener for getSearchTechData, and the other wires a
 * SearchHistoryListener for getTechDataHistory and closeSearchtechData. closeSearchtechData clears
 * the history on the server and, after a 2xx answer, reloads it through getTechDataHistory so the
 * history listener receives the new list.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.TechDataSearch.TechDataSearchResponse;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchBaseResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.SearchHistoryListener;
import com.misarel.mahleforum.presenter.listener.TechDataSearchListener;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TechDataSearchPresenter {

    IAPIServiceInterface iapiServiceInterface;

    TechDataSearchListener techDataSearchListener;
    SearchHistoryListener  historyListener;

    public TechDataSearchPresenter(IAPIServiceInterface iapiServiceInterface, TechDataSearchListener techDataSearchListener) {

        this.iapiServiceInterface = iapiServiceInterface;
        this.techDataSearchListener = techDataSearchListener;

    }

    public TechDataSearchPresenter(IAPIServiceInterface iapiServiceInterface, SearchHistoryListener historyListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.historyListener = historyListener;

    }

    public void getSearchTechData(String userId, String domainId, String techData,String model,String size,String year,String type,int offset,int size2,JSONArray folderIds,String countryId){
        // The choice "All Files" (any letter case) is sent as an empty type, and any other value
        // goes through unchanged; type must not be null.
        if(type.equalsIgnoreCase("All Files")){
            type="";
        }
        iapiServiceInterface.postTechDataSearch("dG9wZml4MTIz",userId,domainId,techData,model,size,year,type,"techdata",offset,size2,folderIds,countryId).enqueue(new Callback<TechDataSearchResponse>() {
            @Override
            public void onResponse(Call<TechDataSearchResponse> call, Response<TechDataSearchResponse> response) {

                // There is no status check here: a non-2xx answer also reaches success, and
                // Retrofit gives a null body for it.
                techDataSearchListener.success(response.body());
            }

            @Override
            public void onFailure(Call<TechDataSearchResponse> call, Throwable t) {

                techDataSearchListener.failure(t);
            }
        });
    }

    public void getTechDataHistory(String userId, String model, String domainId,String history,JSONArray folderIds,String countryId) {
        // The user, model, domain, history flag, folder ids and country come from the caller; the
        // other arguments are fixed strings, with "techdata" as the section.
        iapiServiceInterface.getTechDataSearchHistory("dG9wZml4MTIz",userId,"","",model, domainId, "techdata", history, "0", "10",folderIds,countryId)
                .enqueue(new Callback<HistorySearchBaseResponse>() {
                    @Override
                    public void onResponse(Call<HistorySearchBaseResponse> call, Response<HistorySearchBaseResponse> response) {
                        // Only a history argument of "0" is ever delivered to success; for any
                        // other value the answer is dropped, even when it is 2xx.
                        if (response.isSuccessful() && history.equalsIgnoreCase("0")) {
                            historyListener.success(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<HistorySearchBaseResponse> call, Throwable t) {
                        historyListener.failure(t);
                    }
                });

    }

    public void closeSearchtechData(String userId, String domainId,JSONArray folderIds,String countryId) {

        // folderIds is not sent with the clear request; it is only carried into the reload below.
        iapiServiceInterface.techdataClearSearch("dG9wZml4MTIz", userId,domainId,"techdata",countryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Reloads with an empty model and history "0", the one value the check in
                    // getTechDataHistory lets through to historyListener.
                    getTechDataHistory(userId,"",domainId,"0",folderIds,countryId);
                }
            }

            // A failed clear is ignored, so no reload happens and historyListener is not told.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }


}
