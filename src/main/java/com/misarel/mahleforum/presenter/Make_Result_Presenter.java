/*
 * Requests make results for one user through the service. It passes the whole Retrofit response,
 * of any HTTP status, to the listener, and a transport error to failure.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.make_response.Make_Response;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.Make_Result_Listener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Make_Result_Presenter {

    private IAPIServiceInterface iapiServiceInterface;
    private Make_Result_Listener listener;

    public Make_Result_Presenter(IAPIServiceInterface iapiServiceInterface, Make_Result_Listener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }


    public void getMakeResult(String tpUserId, String tpUserName, String userEmail, String locationCode,String plantCode){
        // The literals "50" and "0" and the two empty strings fill service parameters that this
        // method does not expose, so callers cannot change them.
        iapiServiceInterface.getMakeResult("dG9wZml4MTIz","50","0",
                tpUserId, tpUserName, userEmail, locationCode, "", "",plantCode).enqueue(new Callback<Make_Response>() {
            @Override
            public void onResponse(Call<Make_Response> call, Response<Make_Response> response) {
                // An exception thrown by the listener's success handler is caught and printed, so
                // it does not propagate out of onResponse.
                try {

                    listener.success(response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Make_Response> call, Throwable t) {
                listener.failure(t);
            }
        });
    }
}
