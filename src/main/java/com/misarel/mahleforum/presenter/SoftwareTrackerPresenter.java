/*
 * Fetches software tracker data for a frame number, and the most recent tracker info, each
 * reported through its own listener stored by the matching constructor. Both methods forward the
 * caller's map to the service unchanged. Each hands back the parsed body, or the transport
 * Throwable, and neither checks the HTTP status.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.softwareTracker.GetRecentSoftwareTrackerInfoResponse;
import com.misarel.mahleforum.model.response.softwareTracker.SoftwareTrackerByFrameNoResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.GetRecentSoftwareTrackerInfoListener;
import com.misarel.mahleforum.presenter.listener.SoftwareTrackerByFrameNoListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;

public class SoftwareTrackerPresenter {

    private IAPIServiceInterface iapiServiceInterface;

    /**
     * Null unless the presenter was built with this listener type; callSoftwareTrackerByFrameNo
     * dereferences it.
     */
    SoftwareTrackerByFrameNoListener softwareTrackerByFrameNoListener;
    /**
     * Null unless the presenter was built with this listener type; getRecentSoftwareTrackerInfo
     * dereferences it.
     */
    GetRecentSoftwareTrackerInfoListener getRecentSoftwareTrackerInfoListener;

    public SoftwareTrackerPresenter(IAPIServiceInterface iapiServiceInterface, SoftwareTrackerByFrameNoListener softwareTrackerByFrameNoListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.softwareTrackerByFrameNoListener = softwareTrackerByFrameNoListener;
    }

    public SoftwareTrackerPresenter(IAPIServiceInterface iapiServiceInterface, GetRecentSoftwareTrackerInfoListener getRecentSoftwareTrackerInfoListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.getRecentSoftwareTrackerInfoListener = getRecentSoftwareTrackerInfoListener;
    }

    public void callSoftwareTrackerByFrameNo(@FieldMap Map<String, String> queryMap) {
        Call<SoftwareTrackerByFrameNoResponse> softwareTrackerByFrameNoResponseCall = iapiServiceInterface.callSoftwareTrackerByFrameNo(queryMap);
        softwareTrackerByFrameNoResponseCall.enqueue(new Callback<SoftwareTrackerByFrameNoResponse>() {
            @Override
            public void onResponse(Call<SoftwareTrackerByFrameNoResponse> call, Response<SoftwareTrackerByFrameNoResponse> response) {
                    // Runs for any HTTP status. For a non-2xx status Retrofit's body() is null, so
                    // listeners must check before reading fields.
                    softwareTrackerByFrameNoListener.success(response.body());
            }

            @Override
            public void onFailure(Call<SoftwareTrackerByFrameNoResponse> call, Throwable t) {
                softwareTrackerByFrameNoListener.failure(t);
            }
        });
    }

    public void getRecentSoftwareTrackerInfo(@FieldMap Map<String, String> queryMap) {
        Call<GetRecentSoftwareTrackerInfoResponse> getRecentSoftwareTrackerInfoResponseCall = iapiServiceInterface.getRecentSoftwareTrackerInfo(queryMap);
        getRecentSoftwareTrackerInfoResponseCall.enqueue(new Callback<GetRecentSoftwareTrackerInfoResponse>() {
            @Override
            public void onResponse(Call<GetRecentSoftwareTrackerInfoResponse> call, Response<GetRecentSoftwareTrackerInfoResponse> response) {
                // The same rule applies here: an error status delivers a null body to success, not
                // a call to failure.
                getRecentSoftwareTrackerInfoListener.success(response.body());
            }

            @Override
            public void onFailure(Call<GetRecentSoftwareTrackerInfoResponse> call, Throwable t) {
                getRecentSoftwareTrackerInfoListener.failure(t);
            }
        });
    }
}
