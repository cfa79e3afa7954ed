/*
 * Calls two endpoints that take a caller-built map of fields and reports through one of two
 * listeners, each stored by its own constructor. sibDetailsbyFrameNo reports every outcome and
 * turns an error status into a Throwable. sibStatusByStep passes the raw Response to
 * CommonListener on success only.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.sib.SIBDetailsbyFrameNoResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.SIBDetailsbyFrameNoListener;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;

public class SibPresenter {

    private IAPIServiceInterface iapiServiceInterface;

    /**
     * Null unless the SIBDetailsbyFrameNoListener constructor was used; sibDetailsbyFrameNo
     * dereferences it.
     */
    SIBDetailsbyFrameNoListener sibDetailsbyFrameNoListener;
    /**
     * Null unless the CommonListener constructor was used; sibStatusByStep dereferences it.
     */
    CommonListener commonListener;

    public SibPresenter(IAPIServiceInterface iapiServiceInterface, SIBDetailsbyFrameNoListener sibDetailsbyFrameNoListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.sibDetailsbyFrameNoListener = sibDetailsbyFrameNoListener;
    }

    public SibPresenter(IAPIServiceInterface iapiServiceInterface, CommonListener commonListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.commonListener = commonListener;
    }

    public void sibDetailsbyFrameNo(@FieldMap Map<String, String> queryMap) {
        Call<SIBDetailsbyFrameNoResponse> sibDetailsbyFrameNoResponseCall = iapiServiceInterface.SIBDetailsbyFrameNo(queryMap);
        sibDetailsbyFrameNoResponseCall.enqueue(new Callback<SIBDetailsbyFrameNoResponse>() {
            @Override
            public void onResponse(Call<SIBDetailsbyFrameNoResponse> call, Response<SIBDetailsbyFrameNoResponse> response) {
                if(response.isSuccessful()){
                    sibDetailsbyFrameNoListener.success(response.body());
                } else {
                    // For example, a 404 whose message is "Not Found" produces a Throwable with
                    // the message "HTTP 404 Not Found", so the listener handles status errors and
                    // transport errors on one path.
                    sibDetailsbyFrameNoListener.failure(new Throwable("HTTP " + response.code() + " " + response.message()));
                }
            }

            @Override
            public void onFailure(Call<SIBDetailsbyFrameNoResponse> call, Throwable t) {
                sibDetailsbyFrameNoListener.failure(t);
            }
        });
    }

    public void sibStatusByStep(@FieldMap Map<String, String> queryMap){
        Call<ResponseBody> sibStatusByStepCall = iapiServiceInterface.SIBStatusByStep(queryMap);
        sibStatusByStepCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    // The whole Response is passed on, so the listener reads the body itself, and
                    // a ResponseBody can be read only once.
                    commonListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The Throwable is not passed on, so the listener cannot tell why the call failed.
                commonListener.failure();
            }
        });
    }

}
