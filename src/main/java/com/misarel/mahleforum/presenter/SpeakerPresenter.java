/*
 * Loads speaker lists and speaker details through the API service and passes the raw Retrofit
 * response to the listener given at construction. The list and detail methods each choose between
 * two endpoints using an integer flag. On an error status or transport failure, the detail method
 * logs the error and closes the app-wide progress indicator rather than notifying its listener.
 */
package com.misarel.mahleforum.presenter;

import android.util.Log;

import com.misarel.mahleforum.model.response.speakerList.SpeakerListResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.SpeakerDetailListener;
import com.misarel.mahleforum.presenter.listener.SpeakerListener;
import com.misarel.mahleforum.root.MahleApplication;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpeakerPresenter {
    IAPIServiceInterface iapiServiceInterface;
    SpeakerListener speakerListener;
    SpeakerDetailListener speakerDetailListener;

    public SpeakerPresenter(IAPIServiceInterface iapiServiceInterface, SpeakerListener speakerListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.speakerListener = speakerListener;
    }

    public SpeakerPresenter(IAPIServiceInterface iapiServiceInterface, SpeakerDetailListener speakerDetailListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.speakerDetailListener = speakerDetailListener;
    }

    /**
     * search_text and search are sent only on the domain_code 2 path; any other value uses the
     * shorter call, which does not take them.
     */
    public void getSpeakerListData(String user_id, String domain_id, String countryId,String search_text,int search,int domain_code, String languageId) {


        // Built every time but enqueued only when domain_code is not 2. An unexecuted Retrofit
        // Call makes no network request.
        Call<SpeakerListResponse> call =
                iapiServiceInterface.callGerSpeakerData("dG9wZml4MTIz", user_id, domain_id, countryId,languageId);

        // For example, domain_code 2 picks callGetSpeakerDataApi with the search fields, while 0
        // or 1 falls back to the call above.
        Call<SpeakerListResponse> returnCall = (domain_code == 2)
                ? iapiServiceInterface.callGetSpeakerDataApi("dG9wZml4MTIz", user_id, domain_id, countryId,search_text,search,languageId)
                : call;

        returnCall.enqueue(new Callback<SpeakerListResponse>() {
            @Override
            public void onResponse(Call<SpeakerListResponse> call, Response<SpeakerListResponse> response) {

                // The full Response is passed on for any status, so the listener must check
                // isSuccessful and expect a null body on error codes.
                speakerListener.success(response);
            }

            @Override
            public void onFailure(Call<SpeakerListResponse> call, Throwable t) {
                speakerListener.failure(t);
            }
        });
    }

    public void getOldSpeakerListData(String user_id, String domain_id, String countryId, String languageId){
        // Passes the fixed string "dismiss" as the fifth argument. Unlike getSpeakerListData, only
        // 2xx responses reach the listener.
        Call<SpeakerListResponse> oldResponse = iapiServiceInterface.getOldAnnouncements("dG9wZml4MTIz",user_id,domain_id,countryId,"dismiss", languageId);
        oldResponse.enqueue(new Callback<SpeakerListResponse>() {
            @Override
            public void onResponse(Call<SpeakerListResponse> call, Response<SpeakerListResponse> response) {
                if(response.isSuccessful()){
                    speakerListener.success(response);
                }
            }


            @Override
            public void onFailure(Call<SpeakerListResponse> call, Throwable t) {

            }
        });

    }


    public void getSpeakerDetailData(String user_id, String domain_id, String countryId, String knowledgeCerCode,int cer,String languageId) {

        Call<ResponseBody> call =
                iapiServiceInterface.callGetSpeakerDataDetail("dG9wZml4MTIz",user_id,domain_id,countryId,knowledgeCerCode,languageId);

        // cer 2 picks the Api variant; both calls take identical arguments and differ only in the
        // endpoint they hit.
        Call<ResponseBody> returnCall = (cer == 2)
                ? iapiServiceInterface.callGetSpeakerDataDetailApi("dG9wZml4MTIz", user_id, domain_id, countryId,knowledgeCerCode,languageId)
                : call;
        returnCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    speakerDetailListener.success(response);
                } else {
                    // An error status only logs and closes the progress indicator, so
                    // speakerDetailListener hears nothing. This method closes an indicator it
                    // never opens itself.
                    Log.e("KeeperAllSpeaker", " Response Error " + response.code());
                    MahleApplication.closeProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("KeeperAllSpeaker", " Response Error " + t.getMessage());
                MahleApplication.closeProgress();
            }
        });
    }

}
