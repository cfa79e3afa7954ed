/*
 * Loads a user's notification threads through one of two list endpoints and hands the raw response
 * to a NotificationListener. A getAllThread call is always built first and is replaced when appId
 * is 2. Exactly one of the two Calls is enqueued, and a Retrofit Call that is never enqueued or
 * executed sends nothing.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.NotificationListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private NotificationListener listener;



    public NotificationPresenter(IAPIServiceInterface iapiServiceInterface,  NotificationListener listener) {
        this.iapiServiceInterface=iapiServiceInterface;
        this.listener=listener;
    }

  public void getNotificationResult(String UserId, int filter, int status, String sortColumn , String languageId, JSONArray type , String ClientDeviceServiceToken, String siteProfileId, int appId, String orderBy){
        // This fixed list name is passed only to getAllThread, as its ninth argument.
        String a = "fca-list";


        // filter and status are converted with String.valueOf, so 3 becomes "3". type is passed as
        // given, and an empty JSONArray and "1" fill the tenth and eleventh slots.
        Call<ResponseBody> call = iapiServiceInterface.getAllThread(
                "dG9wZml4MTIz",
                UserId,
                String.valueOf(filter),
                String.valueOf(status),
                sortColumn,
                type,
                ClientDeviceServiceToken,
                siteProfileId,
                a,
                new JSONArray(),
                "1",
                orderBy
        );
        // For appId 2 the request goes to getAllThreadApi instead, which also takes languageId. An
        // empty JSONArray serialized as "[]" is sent as a text/plain RequestBody, and blanks, a
        // null and zeros fill its fixed slots.
        if(appId==2){
            JSONArray jsonArray = new JSONArray();
            RequestBody postActionBody1 = RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString());
            JSONArray jsonArray1 = new JSONArray();


            call = iapiServiceInterface.getAllThreadApi(
                    "dG9wZml4MTIz",
                    UserId,
                    String.valueOf(filter),
                    String.valueOf(status),
                    sortColumn,
                    languageId,
                    jsonArray1,
                    ClientDeviceServiceToken,
                    siteProfileId,
                    postActionBody1,
                    "",
                    null,
                    0,
                    0,
                    "",
                    0,
                    0,
                    orderBy );
        }

        // The listener's suceess method receives the raw Response for any HTTP status.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                listener.suceess(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure(t);

            }
        });
    }

}
