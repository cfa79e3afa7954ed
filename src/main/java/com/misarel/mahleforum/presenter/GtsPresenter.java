/*
 * Wraps the Retrofit service calls for the GTS procedure screens. Each public method enqueues one
 * asynchronous request built from a form-field map and reports the outcome to one listener field.
 * Each overloaded constructor stores the service and exactly one listener and leaves the others
 * null, so a caller must build the presenter with the listener type that matches the method it
 * will call. getFrameDecode and gtsUpdateExitStatus both report to the exit-status listener.
 * Retrofit calls back after enqueue returns, so the listener must still be able to handle the
 * reply once the request has started.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.gts.GTSProdCategoryAndTypeResponse;
import com.misarel.mahleforum.model.response.gts.GTSUpdateUserInputCheckActionsResponse;
import com.misarel.mahleforum.model.response.gts.GTSUserInputAttachmentResponse;
import com.misarel.mahleforum.model.response.gts.GtsDetailResponse;
import com.misarel.mahleforum.model.response.gts.GtsListResponse;
import com.misarel.mahleforum.model.response.gts.GtsRecentFrameNoSelectionResponse;
import com.misarel.mahleforum.model.response.gts.GtsResponse;
import com.misarel.mahleforum.model.response.gts.GtsUpdateCheckActionsResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.GTSProdCategoryAndTypeListener;
import com.misarel.mahleforum.presenter.listener.GTSUpdateUserInputCheckActionsListener;
import com.misarel.mahleforum.presenter.listener.GTSUserInputAttachmentListener;
import com.misarel.mahleforum.presenter.listener.GtsProcedureDetailListener;
import com.misarel.mahleforum.presenter.listener.GtsProcedureListListener;
import com.misarel.mahleforum.presenter.listener.GtsProcedureListener;
import com.misarel.mahleforum.presenter.listener.GtsRecentFrameNoSelectionListener;
import com.misarel.mahleforum.presenter.listener.GtsUpdateCheckActionsListener;
import com.misarel.mahleforum.presenter.listener.GtsUpdateExitStatusListener;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;

public class GtsPresenter {

    /**
     * Used by every request method and set by every constructor; each request is created from it
     * at call time.
     */
    private IAPIServiceInterface iapiServiceInterface;
    /**
     * Each listener field below is filled by exactly one constructor, so at most one is non-null
     * on any instance. A method whose listener was not supplied dereferences null when its
     * callback arrives.
     */
    GtsProcedureListListener gtsProcedureListListener;
    GtsProcedureDetailListener gtsProcedureDetailListener;
    GtsProcedureListener gtsProcedureListener;
    GtsUpdateCheckActionsListener gtsCheckActionsListener;
    GtsUpdateExitStatusListener gtsUpdateExitStatusListener;
    GTSProdCategoryAndTypeListener gtsProdCategoryAndTypeListener;
    GtsRecentFrameNoSelectionListener gtsRecentFrameNoSelectionListener;
    GTSUpdateUserInputCheckActionsListener gtsUpdateUserInputCheckActionsListener;

    GTSUserInputAttachmentListener gtsUserInputAttachmentListener;
    /**
     * Used only by deleteAttachmentInfo. Its failure callback takes no argument, so the cause of a
     * failed request is not passed on.
     */
    CommonListener commonListener;

    /**
     * Instances built this way have a listener only for getGtsProcedureList. The same holds for
     * each constructor below and the one method that reports to its listener.
     */
    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, GtsProcedureListListener gtsProcedureListListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.gtsProcedureListListener = gtsProcedureListListener;
    }

    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, GtsProcedureDetailListener gtsProcedureDetailListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.gtsProcedureDetailListener = gtsProcedureDetailListener;
    }

    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, GtsProcedureListener gtsProcedureListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.gtsProcedureListener = gtsProcedureListener;
    }

    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, GtsUpdateCheckActionsListener gtsUpdateCheckActionsListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.gtsCheckActionsListener = gtsUpdateCheckActionsListener;
    }

    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, GtsUpdateExitStatusListener gtsUpdateExitStatusListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.gtsUpdateExitStatusListener = gtsUpdateExitStatusListener;
    }

    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, GTSProdCategoryAndTypeListener gtsProdCategoryAndTypeListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.gtsProdCategoryAndTypeListener = gtsProdCategoryAndTypeListener;
    }


    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, GtsRecentFrameNoSelectionListener gtsRecentFrameNoSelectionListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.gtsRecentFrameNoSelectionListener = gtsRecentFrameNoSelectionListener;
    }

    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, GTSUpdateUserInputCheckActionsListener gtsUpdateUserInputCheckActionsListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.gtsUpdateUserInputCheckActionsListener = gtsUpdateUserInputCheckActionsListener;
    }

    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, GTSUserInputAttachmentListener gtsUserInputAttachmentListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.gtsUserInputAttachmentListener = gtsUserInputAttachmentListener;
    }

    public GtsPresenter(IAPIServiceInterface iapiServiceInterface, CommonListener commonListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.commonListener = commonListener;
    }

    /**
     * Sends the map as form fields to the listing endpoint. A 2xx reply passes its parsed body to
     * success. Retrofit leaves that body null for a 204 or 205 reply. A transport or conversion
     * error goes to failure.
     */
    public void getGtsProcedureList(@FieldMap Map<String, String> map) {

        iapiServiceInterface.getGTSProcedureListing(map).enqueue(new Callback<GtsListResponse>() {
            @Override
            public void onResponse(Call<GtsListResponse> call, Response<GtsListResponse> response) {
                // A non-2xx reply matches neither branch, so the listener receives no callback at
                // all and a waiting screen is never told.
                if (response.isSuccessful()) {
                    gtsProcedureListListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<GtsListResponse> call, Throwable t) {
                gtsProcedureListListener.failure(t);
            }
        });

    }

    /**
     * Same flow as getGtsProcedureList, for the detail endpoint and the detail listener. Only a
     * 2xx reply reaches success.
     */
    public void getGtsProcedureDetail(@FieldMap Map<String, String> map) {

        iapiServiceInterface.getGTSProcedureDetails(map).enqueue(new Callback<GtsDetailResponse>() {
            @Override
            public void onResponse(Call<GtsDetailResponse> call, Response<GtsDetailResponse> response) {
                if (response.isSuccessful()) {
                    gtsProcedureDetailListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<GtsDetailResponse> call, Throwable t) {
                gtsProcedureDetailListener.failure(t);
            }
        });

    }

    /**
     * Same 2xx-only success path, reporting to the procedure listener.
     */
    public void getGtsProcedures(@FieldMap Map<String, String> map) {

        iapiServiceInterface.getGtsProcedures(map).enqueue(new Callback<GtsResponse>() {
            @Override
            public void onResponse(Call<GtsResponse> call, Response<GtsResponse> response) {
                if (response.isSuccessful()) {
                    gtsProcedureListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<GtsResponse> call, Throwable t) {
                gtsProcedureListener.failure(t);
            }
        });

    }

    /**
     * Same 2xx-only success path. It reports to the field named gtsCheckActionsListener, which the
     * GtsUpdateCheckActionsListener constructor fills.
     */
    public void gtsUpdateCheckActions(@FieldMap Map<String, String> map) {

        iapiServiceInterface.gtsUpdateCheckActions(map).enqueue(new Callback<GtsUpdateCheckActionsResponse>() {
            @Override
            public void onResponse(Call<GtsUpdateCheckActionsResponse> call, Response<GtsUpdateCheckActionsResponse> response) {
                if (response.isSuccessful()) {
                    gtsCheckActionsListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<GtsUpdateCheckActionsResponse> call, Throwable t) {
                gtsCheckActionsListener.failure(t);
            }
        });

    }

    /**
     * There is no status check here, so success receives the whole Response for every HTTP status.
     * The listener must test isSuccessful or code and read the body or errorBody itself.
     */
    public void gtsUpdateExitStatus(@FieldMap Map<String, String> map) {

        iapiServiceInterface.gtsUpdateExitStatus(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                gtsUpdateExitStatusListener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                gtsUpdateExitStatusListener.failure(t);
            }
        });
    }

    /**
     * Same 2xx-only success path as the listing call. Other statuses produce no callback.
     */
    public void getGTSProdCategoryAndType(@FieldMap Map<String, String> map) {

        iapiServiceInterface.getGTSProdCategoryAndType(map).enqueue(new Callback<GTSProdCategoryAndTypeResponse>() {
            @Override
            public void onResponse(Call<GTSProdCategoryAndTypeResponse> call, Response<GTSProdCategoryAndTypeResponse> response) {
                if (response.isSuccessful()) {
                    gtsProdCategoryAndTypeListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<GTSProdCategoryAndTypeResponse> call, Throwable t) {
                gtsProdCategoryAndTypeListener.failure(t);
            }
        });
    }

    /**
     * Reports to gtsUpdateExitStatusListener, the same listener as gtsUpdateExitStatus. One
     * instance therefore serves both requests, and the callback alone does not show which request
     * replied. As there, the raw Response of any status goes to success.
     */
    public void getFrameDecode(@FieldMap Map<String, String> map) {

        iapiServiceInterface.getFrameDecode(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                gtsUpdateExitStatusListener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                gtsUpdateExitStatusListener.failure(t);
            }
        });
    }

    /**
     * The body is forwarded without a status check. For a non-2xx reply Retrofit leaves body()
     * null and puts the payload in errorBody, so the listener receives null in that case.
     */
    public void getRecentFrameNoSelection(@FieldMap Map<String, String> map) {

        iapiServiceInterface.getRecentFrameNoSelection(map).enqueue(new Callback<GtsRecentFrameNoSelectionResponse>() {
            @Override
            public void onResponse(Call<GtsRecentFrameNoSelectionResponse> call, Response<GtsRecentFrameNoSelectionResponse> response) {
                gtsRecentFrameNoSelectionListener.success(response.body());
            }

            @Override
            public void onFailure(Call<GtsRecentFrameNoSelectionResponse> call, Throwable t) {
                gtsRecentFrameNoSelectionListener.failure(t);
            }
        });
    }

    /**
     * Like getRecentFrameNoSelection, success receives body() for every status, which is null when
     * the reply is not 2xx.
     */
    public void getGTSUpdateUserInputCheckActions(@FieldMap Map<String, String> map) {

        iapiServiceInterface.getGTSUpdateUserInputCheckActions(map).enqueue(new Callback<GTSUpdateUserInputCheckActionsResponse>() {
            @Override
            public void onResponse(Call<GTSUpdateUserInputCheckActionsResponse> call, Response<GTSUpdateUserInputCheckActionsResponse> response) {
                gtsUpdateUserInputCheckActionsListener.success(response.body());
            }

            @Override
            public void onFailure(Call<GTSUpdateUserInputCheckActionsResponse> call, Throwable t) {
                gtsUpdateUserInputCheckActionsListener.failure(t);
            }
        });
    }

    /**
     * Same unchecked forwarding: a non-2xx reply reaches success as a null body.
     */
    public void getGTSUserInputAttachment(@FieldMap Map<String, String> map) {

        iapiServiceInterface.getGTSUserInputAttachment(map).enqueue(new Callback<GTSUserInputAttachmentResponse>() {
            @Override
            public void onResponse(Call<GTSUserInputAttachmentResponse> call, Response<GTSUserInputAttachmentResponse> response) {
                gtsUserInputAttachmentListener.success(response.body());
            }

            @Override
            public void onFailure(Call<GTSUserInputAttachmentResponse> call, Throwable t) {
                gtsUserInputAttachmentListener.failure(t);
            }
        });
    }
    /**
     * The whole Response, of any status, goes to commonListener.success. A transport failure calls
     * failure() without the Throwable.
     */
    public void deleteAttachmentInfo(@FieldMap Map<String,String> map){

        iapiServiceInterface.deleteAttachmentInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                commonListener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commonListener.failure();
            }
        });
    }


}
