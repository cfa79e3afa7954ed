/*
 * Sends settings-page requests through the injected API service and reports results back through
 * listener callbacks. Each constructor stores the service plus exactly one of five listener
 * fields, leaving the other four null. Each method that reports does so to one specific listener,
 * so a caller must build the presenter with the listener type those methods use. Every request is
 * enqueued with Retrofit, so results arrive later in callbacks rather than as return values, and
 * each passes the same constant string as its first argument. The app and email notification
 * updates chain into updateSettingValue, so a successful toggle is followed by a reload of the
 * full settings, which goes to the SettingListener.
 */
package com.misarel.mahleforum.presenter;

import android.content.Context;

import com.misarel.mahleforum.model.response.setting.SettingResponse;
import com.misarel.mahleforum.model.response.setting.SettingUserSelectedMakeResponse;
import com.misarel.mahleforum.model.response.setting.Setting_App_Notification_Response;
import com.misarel.mahleforum.model.response.setting.Setting_Email_Notification_Response;
import com.misarel.mahleforum.model.response.setting.Setting_Make_Response;
import com.misarel.mahleforum.model.response.setting.SettingsWsResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.SettingListener;
import com.misarel.mahleforum.presenter.listener.SettingMakeFilterListener;
import com.misarel.mahleforum.presenter.listener.SettingMakeUserSelectedListener;
import com.misarel.mahleforum.presenter.listener.SettingsNotificationListener;
import com.misarel.mahleforum.presenter.listener.SettingsWsListener;
import com.misarel.mahleforum.root.MahleApplication;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Setting Page
 * */
public class SettingPresenter {

    /**
     * Set by every constructor and shared by all methods to build their Call objects.
     */
    private IAPIServiceInterface iapiServiceInterface;
    /**
     * Gets the settings loaded by updateSettingValue and the transport failures of
     * updateEmailNotification; it is null unless the SettingListener constructor was used.
     */
    SettingListener listener;
    /**
     * Called only by filterMakeAPiCall, for both its success and its failure.
     */
    SettingMakeFilterListener settingEmailListener;
    /**
     * Called only by getUserFilterMakeResponse.
     */
    SettingMakeUserSelectedListener settingMakeUserSelectedListener;
    /**
     * Called only by getWorkstreamsSettings.
     */
    SettingsWsListener settingsWsListener;
    /**
     * Called only by updateNotificationSettingsWorkstreams with the boolean it parses.
     */
    SettingsNotificationListener settingsNotificationListener;

    /**
     * The overloads differ only by listener type, and Java picks one from the argument's static
     * type. An object that implements two of these listener interfaces must be cast to one of
     * them, or the call will not compile.
     */
    public SettingPresenter(IAPIServiceInterface iapiServiceInterface, SettingListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public SettingPresenter(IAPIServiceInterface iapiServiceInterface, SettingMakeFilterListener settingEmailListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.settingEmailListener = settingEmailListener;
    }

    public SettingPresenter(IAPIServiceInterface iapiServiceInterface, SettingMakeUserSelectedListener settingMakeUserSelectedListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.settingMakeUserSelectedListener = settingMakeUserSelectedListener;
    }

    public SettingPresenter(IAPIServiceInterface iapiServiceInterface, SettingsWsListener settingsWsListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.settingsWsListener = settingsWsListener;
    }

    public SettingPresenter(IAPIServiceInterface iapiServiceInterface, SettingsNotificationListener settingsNotificationListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.settingsNotificationListener = settingsNotificationListener;
    }

    /**
     * Non-2xx responses fire neither success nor failure, so a caller waiting on the listener gets
     * no callback in that case.
     */
    public void updateSettingValue(String user_id, String domain_id, String countryId) {

        Call<SettingResponse> call =
                iapiServiceInterface.getSettingObject("dG9wZml4MTIz", user_id, domain_id, countryId);
        call.enqueue(new Callback<SettingResponse>() {
            @Override
            public void onResponse(Call<SettingResponse> call, Response<SettingResponse> response) {
                if (response.isSuccessful()) {

                    // Retrofit gives a non-null body only for 2xx codes, which is why the
                    // isSuccessful check guards getSettings().
                    listener.success(response.body().getSettings());
                }
            }

            @Override
            public void onFailure(Call<SettingResponse> call, Throwable t) {
                listener.failure(t);
            }
        });
    }


    /**
     * The progress indicator is closed in both callbacks, so it is dismissed on success, on an
     * error status and on a transport failure. A successful update reloads settings with the same
     * user, domain and country ids, so the listener sees what the server stored rather than the
     * value just sent.
     */
    public void updateAppNotification(Context context, final String notificationType, final String user_Id, String notificationValue, final String domain_Id, final String countryId) {
        Call<Setting_App_Notification_Response> Call_NotiState = iapiServiceInterface.gettingAppNotificationResult("dG9wZml4MTIz", notificationType, user_Id, notificationValue, domain_Id, countryId);
        // Shown after the call is built but before enqueue, so the callback that closes it cannot
        // run before it appears.
        MahleApplication.showProgress(context);
        Call_NotiState.enqueue(new Callback<Setting_App_Notification_Response>() {
            @Override
            public void onResponse(Call<Setting_App_Notification_Response> call, Response<Setting_App_Notification_Response> response) {
                MahleApplication.closeProgress();
                if (response.isSuccessful()) {
                    // This second request reports through listener, so the method needs the
                    // SettingListener constructor to report anything at all.
                    updateSettingValue(user_Id, domain_Id, countryId);
                }
            }

            @Override
            public void onFailure(Call<Setting_App_Notification_Response> call, Throwable t) {
                MahleApplication.closeProgress();
            }
        });
    }


    /**
     * Sends the fixed category "email_notifications" with the caller's type and value. Unlike the
     * app toggle, it shows no progress indicator and does not use context.
     */
    public void updateEmailNotification(Context context, final String user_id, final String notificationType, final String notificationValue, final String domain_Id, final String countryId) {

        Call<Setting_Email_Notification_Response> call_email = iapiServiceInterface.getEmailNotificationResponse("dG9wZml4MTIz", "email_notifications", user_id, notificationType, notificationValue, domain_Id, countryId);
        call_email.enqueue(new Callback<Setting_Email_Notification_Response>() {
            @Override
            public void onResponse(Call<Setting_Email_Notification_Response> call, Response<Setting_Email_Notification_Response> response) {
                if (response.isSuccessful()) {
                    // Same reload as the app toggle. Transport failures are reported to listener.
                    updateSettingValue(user_id, domain_Id, countryId);
                }
            }

            @Override
            public void onFailure(Call<Setting_Email_Notification_Response> call, Throwable t) {
                listener.failure(t);
            }
        });
    }

    //    --------------make filter api-------------
    public void filterMakeAPiCall(String filter_id, String user_id, String domain_id) {
        Call<Setting_Make_Response> filterCall = iapiServiceInterface.postMakeApiCall("dG9wZml4MTIz", filter_id, user_id, domain_id);
        filterCall.enqueue(new Callback<Setting_Make_Response>() {
            @Override
            public void onResponse(Call<Setting_Make_Response> call, Response<Setting_Make_Response> response) {
                // Runs for any HTTP status. For a non-2xx status Retrofit's body() is null, so
                // success can receive null.
                settingEmailListener.success(response.body());
            }

            @Override
            public void onFailure(Call<Setting_Make_Response> call, Throwable t) {
                settingEmailListener.failure(t);
            }
        });

    }

    //    --------------make user filter api-------------
    public void getUserFilterMakeResponse(String user_type, String userId, String globalDomainId) {
        Call<SettingUserSelectedMakeResponse> getUserSelectedMake = iapiServiceInterface.getUserSelectedMakeResponse("dG9wZml4MTIz", user_type, userId, globalDomainId);
        getUserSelectedMake.enqueue(new Callback<SettingUserSelectedMakeResponse>() {
            @Override
            public void onResponse(Call<SettingUserSelectedMakeResponse> call, Response<SettingUserSelectedMakeResponse> response) {
                // Runs for any HTTP status, so success gets a null body when the server returns an
                // error code.
                settingMakeUserSelectedListener.success(response.body());
            }

            @Override
            public void onFailure(Call<SettingUserSelectedMakeResponse> call, Throwable t) {

            }
        });

    }

//    --------------make post value filter api-------------

    public void postSettingFilterValues(String make_type, String user_id, JSONArray paramObject, String countryId) {

        // Sends the caller's JSONArray along with make_type, user_id and countryId; the server's
        // reply is not passed to any listener.
        Call<ResponseBody> insertMakeFilterCall = iapiServiceInterface.posetInsertMakeFilter("dG9wZml4MTIz", make_type, user_id, paramObject, countryId);
        insertMakeFilterCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

//    --------------make post value filter null api-------------

    public void postSettingFilterNullValues(String user_Id, String domain_Id, String countryId, String make_type) {

        // Unlike postSettingFilterValues, this sends no JSON array, and make_type comes last here,
        // both in the parameters and in the service call.
        Call<ResponseBody> insertMakeFilterCall = iapiServiceInterface.posetInsertMakeFilterNull("dG9wZml4MTIz", user_Id, domain_Id, countryId, make_type);
        insertMakeFilterCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void getWorkstreamsSettings(String userId, String globalDomainId, String countryId, String languageId) {
        Call<SettingsWsResponse> getWorkstreams = iapiServiceInterface.getWorkstreamsSettingsApi("dG9wZml4MTIz", userId, globalDomainId, countryId, languageId);
        getWorkstreams.enqueue(new Callback<SettingsWsResponse>() {
            @Override
            public void onResponse(Call<SettingsWsResponse> call, Response<SettingsWsResponse> response) {
                // Only 2xx responses reach success. Transport failures call failure() without the
                // Throwable.
                if(response.isSuccessful()){
                    settingsWsListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<SettingsWsResponse> call, Throwable t) {
                settingsWsListener.failure();
            }
        });
    }

    /**
     * The int status, workstreamId and perId go to the server unchanged. The reply is read as raw
     * JSON rather than through a model class.
     */
    public void updateNotificationSettingsWorkstreams(String user_Id, String globalDomainId, String countryId, String languageId, String workstreamId, String perId, int status) {
        Call<ResponseBody> updateNotificationSettings = iapiServiceInterface.updateNotificationSettingsWorkstreamsApi("dG9wZml4MTIz", user_Id, globalDomainId, countryId, languageId, workstreamId, perId, status);
        updateNotificationSettings.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx responses fire neither success nor failure.
                if(response.isSuccessful()){
                    try {
                        // string() reads the whole stream once and closes it. A read error throws
                        // IOException, which is caught below.
                        JSONObject jsonObjectResponse = new JSONObject(response.body().string());
                        // Expects a shape like {"settings":{"settings":true}}. A missing key, or a
                        // value that is neither a boolean nor the string "true" or "false", throws
                        // JSONException and ends in failure().
                        JSONObject jsonObjectSettings = jsonObjectResponse.getJSONObject("settings");
                        boolean statusCode = jsonObjectSettings.getBoolean("settings");
                        settingsNotificationListener.success(statusCode);
                    }catch (JSONException e){
                        settingsNotificationListener.failure();
                        e.printStackTrace();
                    }catch (IOException e){
                        settingsNotificationListener.failure();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                settingsNotificationListener.failure();
            }
        });
    }
}
