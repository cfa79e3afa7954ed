/*
 * Acts as the launch screen. It reads the saved session (user, domain, endpoint, push token) from
 * UniversalPreferences, picks the API base url in the static AppConfig.END_POINTS, and then
 * forwards to MainActivity. Every change of END_POINTS is followed by a fresh component injection
 * into this activity, which reassigns iapiServiceInterface before the next request is built. A
 * launch that carries a link is routed by its shape: a reset-password link, a signed-out link
 * accepted by DeviceUtil.checkCbaDeepLink (log in from its query), or any other link (pass it on).
 * A launch without a link waits on the permission flow, may run an SSO login, registers the push
 * token and opens MainActivity after a Timer delay. The fields urlValue, domainType, domainId and
 * bIntentData are shared by these async paths, and bIntentData keeps the permission and timer
 * paths from starting a second navigation.
 */
package com.misarel.mahleforum.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.links.DeepLinkUtil;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.SsoLoginPresenter;
import com.misarel.mahleforum.presenter.TokenKeyPresenter;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.presenter.listener.SsoLoginListener;
import com.misarel.mahleforum.presenter.listener.TokenListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.utility.WorkStreamGroupChatPreferences;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared state lives in instance fields because the Firebase, Retrofit, presenter and Timer
 * callbacks all read and write it after onCreate has returned.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Always this activity. It is cast to Activity for the permission calls and for hiding the
     * keyboard.
     */
    Context context;
    /**
     * Assigned only by the component inject calls in this class. Until the first one runs it keeps
     * the field default, and each later injection replaces it.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * tokenKey starts as the stored push token and is replaced when FCM returns one. email and
     * password come only from a signed-out link's query. loggedInUserId is set from the login and
     * SSO responses.
     */
    String tokenKey, email, userId, password, loggedInUserId;
    /**
     * The initial values matter only before onCreate, which overwrites all four from preferences
     * with "" as the default.
     */
    String urlValue = "", domainType = "1", domainId = "", countryId = "";
    private static final String TAG = "PortalApp";
    /**
     * True when the launch intent carried a data Uri. Each permission and timer path checks it
     * before calling callApiOrMainActivity, because the link branches of onCreate start
     * MainActivity themselves.
     */
    boolean bIntentData = false;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Kept in a field so the logout request's presenter stays referenced while its callback is
     * pending.
     */
    OnlineUserStatusPresenter onlineUserLogoutStatus;
    /**
     * Built at the end of onCreate and used by checkLogin to report the login status after a
     * successful link login.
     */
    OnlineUserStatusPresenter onlineUserStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Stores an empty country id when none exists, so the read a few steps below and later
        // callbacks get a String.
        if (!UniversalPreferences.getInstance().contains("SharedPref_CountryId")) {
            UniversalPreferences.getInstance().put("SharedPref_CountryId", "");
        }

        context = this;
        // This stored token is what callSendTokenToServer sends if FCM has not answered yet.
        tokenKey = (String) UniversalPreferences.getInstance()
                .get("shared_token_Id", "");
        Intent intent = getIntent();
        intent.getAction();
        Uri data = intent.getData();
        // An empty urlValue means no endpoint has been chosen before. updateEndPointsType1 and
        // updateEndPointsType2 then store a default instead of reusing it.
        urlValue = (String) UniversalPreferences.getInstance()
                .get("Shared_Pref_Deep_Link_Url", "");
        domainType = (String) UniversalPreferences.getInstance()
                .get("SharedPref_Domain_Type", "");
        domainId = (String) UniversalPreferences.getInstance()
                .get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance()
                .get("SharedPref_CountryId", "");
        userId = (String) UniversalPreferences.getInstance()
                .get("_SharedUserId", "");

        // Resets the upgrade-popup flag on every launch.
        UniversalPreferences.getInstance().put("SharedPref_UpgradePopup", false);
        Log.d(TAG, "SplashActivity onCreate urlValue " + urlValue + " domainType " + domainType
                + " domainId " + domainId + " userId " + userId);
        // Any exception in link routing falls through to gotoMainActivity, so a malformed link
        // still ends on the main screen.
        try {
            if (data != null) {
                // Must be set before the call below so that its timer task, which runs later,
                // skips callApiOrMainActivity.
                bIntentData = true;
                // With a link present this only asks for missing permissions. Navigation is done
                // by the branches below.
                checkPermissionAndCallMainActivity(data);
                Log.d(TAG, "onCreate data != null ");
                final String[] param = data.toString().split("/");
                // link form: https://<host>/Desktop/reset-password?userid=...&email=...&msg=...
                if (param.length > 4 && param[3].toLowerCase().contains("desktop")
                        && param[4].toLowerCase().contains("reset-password")) {
                    Log.d(TAG, "onCreate evalapi reset-password link ");
                    // Reset-password links always use the EVAL endpoint, whatever endpoint is
                    // stored.
                    AppConfig.END_POINTS = AppConfig.EVAL_API_URL;
                    ((MahleApplication) getApplication()).getComponent().inject(SplashActivity.this);
                    // The link's values are read from its encoded form, as DeepLinkUtil reads them.
                    Uri uriK = data;
                    // getQueryParameter returns the decoded value, or null when the key is absent.
                    String user_id = uriK.getQueryParameter("userid");
                    uriK.getQueryParameter("email");
                    uriK.getQueryParameter("msg");
                    Intent i = new Intent(context, MainActivity.class);
                    // for deeplink code
                    DeepLinkUtil.Companion.transferDataUri(getIntent(), i);
                    // The three flags start MainActivity in a new task with the old stack cleared,
                    // so Back does not return to the splash or the earlier screens.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The user id from the link goes to MainActivity as an extra, next to a fixed
                    // view-pager position.
                    i.putExtra("EXTRA_USER_ID", user_id);
                    i.putExtra("viewpager_position", 6);
                    startActivity(i);
                    finish();
                } else {
                    String url = data.toString();
                    Log.d(TAG, "onCreate mLinkReceived " + url);
                    // Handles a link that DeviceUtil.checkCbaDeepLink accepts while no user id is
                    // stored.
                    if (DeviceUtil.checkCbaDeepLink(url) && DeviceUtil.isEmptyString(userId)) { // cba deeplink, signed out
                        Log.d(TAG, "onCreate cba link ");
                        // A stored domain id other than empty, "0" or "2" means a session on
                        // another domain. That session is logged out on the TECH_PRO endpoint
                        // before this link's login.
                        if (!DeviceUtil.isEmptyString(domainId)
                                && !domainId.equalsIgnoreCase("0")
                                && !domainId.equalsIgnoreCase("2")) {
                            AppConfig.END_POINTS = AppConfig.TECH_PRO_URL;
                            ((MahleApplication) getApplication()).getComponent().inject(SplashActivity.this);
                            // logoutOtherDomain clears all preferences, so every put from here on
                            // survives it and makes up the new session's state.
                            logoutOtherDomain();
                        }
                        // The credentials are taken from the link query and read later by
                        // checkLogin.
                        email = data.getQueryParameter("username");
                        password = data.getQueryParameter("password");
                        // Marks the application's static deep-link flag for this link login.
                        MahleApplication.isAPPDeepLink = true;
                        // The TAC endpoint is stored as the saved endpoint so later launches keep
                        // it. The injection that follows makes checkLogin use it.
                        AppConfig.END_POINTS = AppConfig.TAC_API_URL;
                        UniversalPreferences.getInstance().put("_SharedDomain", "CBA");
                        UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url",
                                AppConfig.END_POINTS);
                        ((MahleApplication) getApplication()).getComponent().inject(SplashActivity.this);
                        // Asynchronous. Only the success branch of its callback leaves the splash
                        // screen; a failure shows a toast or is only printed.
                        checkLogin();
                        // Written right after the request is queued, before any response arrives.
                        UniversalPreferences.getInstance().put("-SharedOneLogin", true);
                    } else {
                        // Stays "" when the link has no domainId parameter.
                        String deepLinkDomainId = "";
                        if (data.getQueryParameterNames().contains("domainId")) {
                            deepLinkDomainId = data.getQueryParameter("domainId");
                        }
                        Log.d(TAG, "SplashActivity onCreate techpro link deepLinkDomainId " + deepLinkDomainId);
                        // Example: no stored endpoint and no user gives TECH_PRO_URL. A stored
                        // endpoint, or a stored user, reuses the saved endpoint instead.
                        if (DeviceUtil.isEmptyString(urlValue) && DeviceUtil.isEmptyString(userId)) {
                            AppConfig.END_POINTS = AppConfig.TECH_PRO_URL;
                        } else {
                            AppConfig.END_POINTS = (String) UniversalPreferences.getInstance()
                                    .get("Shared_Pref_Deep_Link_Url", "");

                        }
                        // domain 52 links use their own API url
                        if (!DeviceUtil.isEmptyString(deepLinkDomainId) && deepLinkDomainId.equalsIgnoreCase("52")) {
                            AppConfig.END_POINTS = AppConfig.TVS_INDIA_API_URL;
                        }
                        ((MahleApplication) getApplication()).getComponent().inject(SplashActivity.this);
                        Uri uri = null;
                        try {
                            String urlEncodedString = data.toString();
                            String urlDecodedString = URLDecoder.decode(urlEncodedString, "UTF-8");
                            uri = Uri.parse(urlDecodedString);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Same hand-off as the reset-password branch but without extras, so
                        // MainActivity gets only the transferred link data.
                        Intent i = new Intent(context, MainActivity.class);
                        // for deeplink code
                        DeepLinkUtil.Companion.transferDataUri(getIntent(), i);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }

                }
            } else {
                // No link, so the timer task started below is allowed to run
                // callApiOrMainActivity.
                bIntentData = false;
                Log.d(TAG, "onCreate data != null else");
                // data is null here and is only logged by the callee.
                checkPermissionAndCallMainActivity(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback navigation skips endpoint setup and the token upload.
            gotoMainActivity();
        }

        try {
            // The token request is independent of navigation. Its callback may run after this
            // activity has finished, and it writes only to preferences and tokenKey.
            if (FirebaseMessaging.getInstance().getToken() != null) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        try {
                            // On failure the stored token loaded earlier stays in use.
                            if (!task.isSuccessful()) {
                                Log.d(TAG, "onComplete Fetching FCM registration token failed", task.getException());
                                return;
                            }
                            // Get new FCM registration token
                            String token = task.getResult();
                            tokenKey = token;
                            // The same token goes under two keys. logoutOtherDomain restores both
                            // after it clears preferences.
                            UniversalPreferences.getInstance().put("shared_token_Id", tokenKey);
                            UniversalPreferences.getInstance().put("Shared_Pref_Token_id", tokenKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "FirebaseMessaging onComplete Exception " + task.getException());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses whatever iapiServiceInterface holds at this point. On the signed-out link path that
        // is the TAC-injected service. The success callback ignores the response.
        onlineUserStatusPresenter = new OnlineUserStatusPresenter(iapiServiceInterface,
                new OnlineUserStatusListener() {
                    @Override
                    public void success(Response<ResponseBody> o) {
                    }

                    @Override
                    public void failure(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * send to token id to the server
     */
    private void callSendTokenToServer() {
        // Sends tokenKey as it is now, which is the stored token when FCM has not answered yet.
        // Status 1 marks a registration, while logoutOtherDomain sends 0.
        // callMainActivitywithDelay calls it after checkApiEndPoints, so the request goes to the
        // endpoint just chosen.
        Log.d(TAG, "callSendTokenToServer ");
        TokenKeyPresenter tokenKeyPresenter = new TokenKeyPresenter(iapiServiceInterface,
                new TokenListener() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void failure() {
                    }
                });
        // Example device model: manufacturer and model joined by one space.
        String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        DeviceUtil.getCurrentVersionName(context);
        String apkVersion = DeviceUtil.getCurrentVersionCode(context);
        String deviceId = DeviceUtil.getDeviceId(context);
        tokenKeyPresenter.sendTokentoServer(tokenKey, userId, deviceModel, apkVersion,
                deviceId, domainId, 1, countryId);
    }

    /**
     * method used check based on the end points to configure the app url
     */
    private void checkApiEndPoints() {
        // Example: "2" selects type 2. "" and any other value, such as "1" or "3", select type 1.
        Log.d(TAG, "checkApiEndPoints " + domainType);
        if (DeviceUtil.isEmptyString(domainType)) {
            updateEndPointsType1();
        } else if (domainType.equalsIgnoreCase("2")) {
            updateEndPointsType2();
        } else {
            updateEndPointsType1();
        }
    }

    /**
     * below method checks whether permissions are granted
     * if they are not granted it will request them, otherwise it calls callApiOrMainActivity()
     * when no deep link data is being handled
     *
     * @param data Uri
     */
    private void checkPermissionAndCallMainActivity(Uri data) {
        // On pre-M devices permissions are granted at install, so no runtime check or request is
        // made.
        Log.e(TAG, "checkPermissionAndCallMainActivity data " + data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                Log.e(TAG, "Permission already Granted, Now you can save image.");
                // A Timer runs its task on its own background thread, not the main thread, after
                // the 1 ms delay.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling after the single run ends the Timer's thread.
                        timer.cancel();
                        // A launch with a link skips this, because onCreate has already started
                        // MainActivity.
                        if (!bIntentData) {
                            // The 2000 ms delay is the splash display time before MainActivity
                            // opens, unless the SSO branch replaces it.
                            callApiOrMainActivity(2000);
                        }
                    }
                }, 1);
            } else {
                // requestPermission either shows the system dialog, and the flow resumes in
                // onRequestPermissionsResult, or goes on straight away.
                requestPermission();
            }
        } else {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    if (!bIntentData) {
                        callApiOrMainActivity(2000);
                    }
                }
            }, 1);
        }
    }

    /**
     * method used to update endpoints for type 1 domain
     */
    private void updateEndPointsType1() {
        // With no saved endpoint, EVAL_API_URL becomes the endpoint and is saved. Otherwise the
        // saved endpoint is reused, for example the domainAPIurl that callSsoLogin stored.
        if (urlValue.equalsIgnoreCase("")) {
            AppConfig.END_POINTS = AppConfig.EVAL_API_URL;
            UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url",
                    AppConfig.END_POINTS);
            ((MahleApplication) getApplication()).getComponent().inject(SplashActivity.this);
        } else {
            // Re-reads preferences instead of using urlValue, though after callSsoLogin the two
            // hold the same value.
            AppConfig.END_POINTS =
                    (String) UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
            ((MahleApplication) getApplication()).getComponent().inject(SplashActivity.this);
        }
    }

    /**
     * method used to update endpoints for type 2 domain
     */
    private void updateEndPointsType2() {
        // Same rule as type 1, but the default for a missing saved endpoint is TECH_PRO_URL.
        if (urlValue.equalsIgnoreCase("")) {
            AppConfig.END_POINTS = AppConfig.TECH_PRO_URL;
            UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url",
                    AppConfig.END_POINTS);
            ((MahleApplication) getApplication()).getComponent().inject(SplashActivity.this);
        } else {
            AppConfig.END_POINTS =
                    (String) UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
            ((MahleApplication) getApplication()).getComponent().inject(SplashActivity.this);
        }
    }

    /**
     * method used to always set the type 2 domain endpoints
     */
    private void updateEndPointsType2Force() {
        // Overwrites the saved endpoint without checking urlValue, unlike updateEndPointsType2.
        AppConfig.END_POINTS = AppConfig.TECH_PRO_URL;
        UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url",
                AppConfig.END_POINTS);
        ((MahleApplication) getApplication()).getComponent().inject(SplashActivity.this);
    }

    /**
     * below method checks the user domain id
     * If the domain id is 5 it will call callSsoLogin() in background
     * otherwise it will call callMainActivitywithDelay()
     *
     * @param delay int
     */
    private void callApiOrMainActivity(int delay) {
        // Example: domainId "5" with delay 2000 runs SSO, and MainActivity opens 1000 ms after the
        // SSO reply. domainId "" or "7" opens MainActivity after 2000 ms.
        Log.e(TAG, "callApiOrMainActivity domainId " + domainId + " delay " + delay);
        if (!DeviceUtil.isEmptyString(domainId)) {
            if (domainId.equalsIgnoreCase("5")) {
                // The endpoint is forced and injected before callSsoLogin builds its presenter, so
                // the SSO request goes to TECH_PRO_URL.
                updateEndPointsType2Force();
                callSsoLogin(userId, 1000);
            } else {
                callMainActivitywithDelay(delay);
            }
        } else {
            callMainActivitywithDelay(delay);
        }
    }

    /**
     * this method calls the sso login api in background and sets the returned endpoints to app
     *
     * @param userId String
     */
    private void callSsoLogin(String userId, int delay) {
        // Every outcome except a non-success status ends in callMainActivitywithDelay. A
        // non-success status shows a toast and stays on the splash, and a body without a "status"
        // key does nothing.
        SsoLoginPresenter loginPresenter = new SsoLoginPresenter(iapiServiceInterface,
                new SsoLoginListener() {
                    @Override
                    public void success(Response<ResponseBody> o) {
                        try {
                            // Reading the body consumes it. A null body throws here and is handled
                            // by the catch below.
                            JSONObject jsonObject = new JSONObject(o.body().string());
                            if (jsonObject.has("status")) {
                                String status = jsonObject.getString("status");
                                // Example: "success" or "1" passes, since the check ignores case.
                                // "0" goes to the toast branch.
                                if (status.equalsIgnoreCase("Success") || status.equalsIgnoreCase("1")) {
                                    // success case
                                    String Username = jsonObject.getString("Username");
                                    jsonObject.getString("message");
                                    String userIdTemp = jsonObject.getString("Userid");
                                    loggedInUserId = userIdTemp;
                                    String domain_id = jsonObject.getString("domain_id");
                                    String business_name = jsonObject.getString("business_name");
                                    String roleid = jsonObject.getString("roleid");
                                    String display_type = jsonObject.getString("display_type");
                                    String domain_version = jsonObject.getString("domain_version");
                                    // Assigns the field, not a local, so checkApiEndPoints in
                                    // callMainActivitywithDelay branches on the domain type from
                                    // the response.
                                    domainType = jsonObject.getString("domainType");
                                    String domainAPIurl = jsonObject.getString("domainAPIurl");
                                    Log.d(TAG, "callSsoLogin domainType " + domainType + " domainAPIurl " + domainAPIurl + " userIdTemp " + userIdTemp);
                                    UniversalPreferences.getInstance().put("_SharedUserId", userIdTemp);
                                    UniversalPreferences.getInstance().put("_SharedPref_domainId", domain_id);
                                    UniversalPreferences.getInstance().put("SharedPref_business_Name", business_name);
                                    UniversalPreferences.getInstance().put("_SharedPref_username", Username);
                                    UniversalPreferences.getInstance().put("SharedPref_Domain_Type", domainType);
                                    UniversalPreferences.getInstance().put("SharedPref_roleId", roleid);
                                    UniversalPreferences.getInstance().put("SharedPref_Display_Type", display_type);
                                    UniversalPreferences.getInstance().put("SharedPref_Domain_Version", domain_version);
                                    // The country is reset to empty for the new session.
                                    UniversalPreferences.getInstance().put("SharedPref_CountryId", "");
                                    UniversalPreferences.getInstance().put("SharedPref_CountryName", "");

                                    String Role_Types = "";
                                    String Second_Default_Asset = "";
                                    String Plan_Allowed_Modules = "";
                                    String Plan_Name = "";
                                    String Plan_Allowed_Module_Ids = "";
                                    // Role types, second default asset, plan and module values are
                                    // passed as empty strings because this response does not
                                    // supply them.
                                    DeviceUtil.saveLoginDetails(userId, domain_id, business_name, Plan_Allowed_Modules,
                                            Role_Types, Username, domainType, display_type, roleid, domain_version,
                                            Second_Default_Asset, Plan_Name, Plan_Allowed_Module_Ids, "");

                                    // store the returned domain API url as the app endpoint
                                    AppConfig.END_POINTS = domainAPIurl;
                                    UniversalPreferences.getInstance().put(
                                            "Shared_Pref_Deep_Link_Url", AppConfig.END_POINTS);

                                    // Refreshing urlValue makes the type 1 and type 2 updaters
                                    // take their reuse branch and keep domainAPIurl. If
                                    // domainAPIurl is "", urlValue is "" and the updater's default
                                    // replaces it.
                                    urlValue = (String) UniversalPreferences.getInstance()
                                            .get("Shared_Pref_Deep_Link_Url", "");

                                    Log.d(TAG, "callSsoLogin urlValue " + urlValue);
                                    // delay here is the 1000 passed by callApiOrMainActivity.
                                    callMainActivitywithDelay(delay);
                                } else {
                                    String Message = jsonObject.getString("message");
                                    Toast.makeText(context, Message, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "callSsoLogin Exception " + e);
                            e.printStackTrace();
                            // Malformed JSON, a missing key or a null body still continues to
                            // MainActivity with the preferences as they are.
                            callMainActivitywithDelay(delay);
                        }
                    }

                    @Override
                    public void failure(Throwable error) {
                        error.printStackTrace();
                        // A network failure continues with the session saved before this launch.
                        callMainActivitywithDelay(delay);
                    }
                });
        // Only the stored user id and country id are sent. The other three arguments are empty
        // strings.
        loginPresenter.ssoLogin("", "", userId, "", countryId);
    }

    /**
     * method used call gotoMainActivity() method with delay
     */
    private void callMainActivitywithDelay(int delay) {
        // The order matters: the endpoint is chosen and injected, then the token is sent on that
        // endpoint, then MainActivity opens after delay ms on the Timer's thread.
        Log.d(TAG, "callMainActivitywithDelay ");
        checkApiEndPoints();
        callSendTokenToServer();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                gotoMainActivity();
            }
        }, delay);
    }

    /**
     * method goto MainActivity and, unless media is being shared, deletes cache and document
     * files which were downloaded previously.
     */
    private void gotoMainActivity() {
        Intent mainIntent;
        // A media-share launch keeps the cached and downloaded files, which the cleanup below
        // would otherwise delete.
        boolean isMediaShare = getIntent().getBooleanExtra("KEY_MEDIA_SHARE", false);
        // Sets the static flag on MainActivity before it is started.
        MainActivity.isFirst = true;
        if (!isMediaShare) {
            try {
                // delete files on the splash screen
                DatabaseRunner.INSTANCE.post(() -> {
                    try {
                        DeviceUtil.deleteCache(context, false);
                        DeviceUtil.deleteInternalDocumentFiles(context); // documents actual files which is downloaded
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The application context is used here, while the link branches of onCreate use the
        // activity.
        mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        // for deeplink code
        DeepLinkUtil.Companion.transferDataUri(getIntent(), mainIntent);
        startActivity(mainIntent);
        // Applies the slide-in and slide-out animations to this transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        // Finishing the splash keeps it out of the back stack.
        finish();
    }

    /**
     * this method used to call login API.
     * The login api response has user id, domain id, domain types
     * We store domain types and other details into shared preference
     */
    public void checkLogin() {
        // email and password must already be set from the link query. Nothing is sent when there
        // is no network.
        DeviceUtil.hideKeyboard1((Activity) context);
        if (MahleApplication.isNetworkConnected(context)) {
            // "" is passed for the first two arguments. email is sent both as the username and
            // again as the fifth argument.
            iapiServiceInterface.checkLogin("", "", email, password, email, countryId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull retrofit2.Response<ResponseBody> response) {
                    try {
                        // A non-2xx response is ignored and the user stays on the splash screen.
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.has("status")) {
                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("Success") || status.equalsIgnoreCase("1")) {
                                    // success case
                                    String domainType = "1";
                                    String domainAPIurl;
                                    if (MahleApplication.checkJsonKey(jsonObject, "domainType")) {
                                        domainType = jsonObject.getString("domainType");
                                        // domainAPIurl is read only together with domainType and
                                        // is only logged here.
                                        domainAPIurl = jsonObject.getString("domainAPIurl");
                                    } else {
                                        domainAPIurl = "";
                                    }
                                    Log.d(TAG, "checkLogin domainType " + domainType + " domainAPIurl " + domainAPIurl);
                                    jsonObject.getString("message");
                                    // Missing keys throw and land in the catch, which only prints
                                    // the error.
                                    String userIdTemp = jsonObject.getString("Userid");
                                    loggedInUserId = userIdTemp;
                                    String domain_id = jsonObject.getString("domain_id");
                                    String business_name = jsonObject.getString("business_name");
                                    String roleid = jsonObject.getString("roleid");
                                    UniversalPreferences.getInstance().put("_SharedUserId", userIdTemp);
                                    UniversalPreferences.getInstance().put("_SharedPref_domainId", domain_id);
                                    UniversalPreferences.getInstance().put("SharedPref_business_Name", business_name);
                                    // The password from the link is saved with the rest of the
                                    // session.
                                    UniversalPreferences.getInstance().put("_SharedPref_password", password);
                                    UniversalPreferences.getInstance().put("SharedPref_Domain_Type", domainType);
                                    UniversalPreferences.getInstance().put("SharedPref_roleId", roleid);
                                    UniversalPreferences.getInstance().put("SharedPref_CountryId", "");
                                    UniversalPreferences.getInstance().put("SharedPref_CountryName", "");
                                    TokenKeyPresenter tokenKeyPresenter = new TokenKeyPresenter(iapiServiceInterface,
                                            new TokenListener() {
                                                @Override
                                                public void success() {
                                                }

                                                @Override
                                                public void failure() {
                                                }
                                            });
                                    String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
                                    DeviceUtil.getCurrentVersionName(context);
                                    String apkVersion = DeviceUtil.getCurrentVersionCode(context);
                                    String deviceId = DeviceUtil.getDeviceId(context);
                                    // Registers the push token for the new user and domain with
                                    // status 1, using the ids from the response rather than the
                                    // stored ones.
                                    tokenKeyPresenter.sendTokentoServer(tokenKey, userIdTemp, deviceModel, apkVersion,
                                            deviceId, domain_id, 1, countryId);
                                    // Reports the login through the presenter created in onCreate,
                                    // using the fixed codes shown and the new user and domain ids.
                                    onlineUserStatusPresenter.LoginStatus(userIdTemp, domain_id, 101,
                                            1, 0, 0, 0L, countryId, "", "", "");

                                    // The theme is applied for the new session before MainActivity
                                    // starts.
                                    ThemeChange.changeTheme(context);
                                    gotoMainActivity();
                                } else {
                                    // A non-success status shows the server's message, and no
                                    // navigation happens.
                                    String Message = jsonObject.getString("message");
                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG)
                                            .show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // The failure is only printed, and the activity stays on the splash screen.
                    t.printStackTrace();
                }
            });
        } else {
            // The offline message is shown only when the network check fails before any request is
            // made.
            Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * this method used to checked user accepted and denied permission or not
     *
     * @return true/false
     */
    private boolean checkPermission() {
        // Each check returns PERMISSION_GRANTED or PERMISSION_DENIED for this package.
        int recordPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO);
        int writeStoragePermission = ContextCompat.checkSelfPermission(
                context, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readStoragePermission = ContextCompat.checkSelfPermission(
                context, "android.permission.READ_EXTERNAL_STORAGE");
        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

        // When DeviceUtil.checkIsAndroid10 is true, write storage is left out, so three grants are
        // enough. Otherwise all four are required.
        if (DeviceUtil.checkIsAndroid10()) {
            return recordPermission == PackageManager.PERMISSION_GRANTED &&
                    cameraPermission == PackageManager.PERMISSION_GRANTED &&
                    readStoragePermission == PackageManager.PERMISSION_GRANTED;
        } else {
            return recordPermission == PackageManager.PERMISSION_GRANTED &&
                    cameraPermission == PackageManager.PERMISSION_GRANTED &&
                    writeStoragePermission == PackageManager.PERMISSION_GRANTED &&
                    readStoragePermission == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * method used to request permissions
     * if no rationale is to be shown the permissions are requested,
     * otherwise callApiOrMainActivity() method will be called
     */
    private void requestPermission() {
        // API 33 and above ask for audio, camera, media images, media video and notifications.
        // Older versions ask for audio, camera and both legacy storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The dialog is shown only when no permission in the set needs a rationale. If any
            // needs one, nothing is requested and startup goes on without it.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.RECORD_AUDIO) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_MEDIA_IMAGES") &&
                    !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_MEDIA_VIDEO") &&
                    !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.POST_NOTIFICATIONS")) {
                // The answer arrives in onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS"}, PERMISSION_REQUEST_CODE);
            } else {
                // not called while a deep link is being handled
                if (!bIntentData) {
                    callApiOrMainActivity(1000);
                }
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.RECORD_AUDIO) &&
                !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA) &&
                !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE")) {
            // Same request on pre-33 versions with the legacy storage permissions. The answer
            // comes back through the same request code.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, PERMISSION_REQUEST_CODE);
        } else {
            // not called while a deep link is being handled
            if (!bIntentData) {
                callApiOrMainActivity(1000);
            }
        }
    }

    /**
     * after the user answers the permission request, calls callApiOrMainActivity()
     *
     * @param requestCode  Int
     * @param permissions  String
     * @param grantResults Int
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Startup goes on whether the permissions were granted or denied. Only an empty result
        // array, which Android delivers when the request is interrupted, stops it.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                try {
                    if (!bIntentData) {
                        // The 1000 ms delay is shorter than the 2000 ms used when permissions were
                        // already granted.
                        callApiOrMainActivity(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * method used to log out from the current domain.
     * it calls log out API and clears all shared preference and local data
     */
    private void logoutOtherDomain() {
        // The service and token are captured now. onCreate injects a TAC service right after this
        // method returns and preferences are cleared below, and the callback still needs the
        // pre-switch service and the old token.
        final IAPIServiceInterface logoutService = iapiServiceInterface;
        final String logoutTokenId = (String) UniversalPreferences.getInstance()
                .get("shared_token_Id", "");
        // On success the callback unregisters the old token (status 0) and deletes cache with
        // true, all file folders and downloaded documents. On failure it only prints the error.
        onlineUserLogoutStatus = new OnlineUserStatusPresenter(iapiServiceInterface,
                new OnlineUserStatusListener() {
                    @Override
                    public void success(Response<ResponseBody> o) {
                        try {
                            if (o.isSuccessful()) {
                                TokenKeyPresenter tokenKeyPresenter = new TokenKeyPresenter(logoutService,
                                        new TokenListener() {
                                            @Override
                                            public void success() {
                                            }

                                            @Override
                                            public void failure() {
                                            }
                                        });
                                String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
                                DeviceUtil.getCurrentVersionName(context);
                                String tokenId = logoutTokenId;
                                String apkVersion = DeviceUtil.getCurrentVersionCode(context);
                                String deviceId = DeviceUtil.getDeviceId(context);

                                // userId, domainId and countryId are the fields read in onCreate,
                                // so they describe the session being logged out.
                                tokenKeyPresenter.sendTokentoServer(tokenId, userId, deviceModel, apkVersion,
                                        deviceId, domainId, 0, countryId);
                                DeviceUtil.deleteCache(context, true);
                                DeviceUtil.deleteAllFileFolders(context);
                                DeviceUtil.deleteInternalDocumentFiles(context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Throwable error) {
                        error.printStackTrace();
                    }
                });
        // The old session's ids are read before the removals below.
        String userIdTemp = (String) UniversalPreferences.getInstance()
                .get("_SharedUserId", "");
        String domain_id = (String) UniversalPreferences.getInstance()
                .get("_SharedPref_domainId", "");
        String apkVersion = DeviceUtil.getCurrentVersionCode(context);
        String deviceId = DeviceUtil.getDeviceId(context);
        // The logout request is asynchronous. Preferences and tables are wiped right after it
        // without waiting for the reply.
        onlineUserLogoutStatus.logoutStatus(userIdTemp, domain_id, deviceId, apkVersion, countryId);
        try {
            UniversalPreferences.getInstance().remove("_SharedUserId");
            UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item");
            UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item_Name");
            UniversalPreferences.getInstance().remove("SharedPref_roleId");
            UniversalPreferences.getInstance().remove("SharedPref_CountryId");
            UniversalPreferences.getInstance().remove("SharedPref_CountryName");
            UniversalPreferences.getInstance().remove("SharedPref_Gts_Access_Data");

            // The push token is read before the clear so it can be put back afterwards.
            String pushTokenId = (String) UniversalPreferences.getInstance()
                    .get("Shared_Pref_Token_id", "");
            // After clear, only the selected item "mobile" and both token keys are restored. Any
            // other session value must be written again by the caller, as onCreate does for the
            // link login.
            UniversalPreferences.getInstance().clear();
            UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id", "mobile");
            UniversalPreferences.getInstance().put("shared_token_Id", logoutTokenId);
            UniversalPreferences.getInstance().put("Shared_Pref_Token_id", pushTokenId);

            // Drafts kept in WorkStreamGroupChatPreferences are cleared as well.
            new WorkStreamGroupChatPreferences(MahleApplication.getInstance()).clearDraft();

            // The nine table deletions run as one job on DatabaseRunner. An exception there is not
            // caught by this try block, because the lambda runs later.
            DatabaseRunner.INSTANCE.post(() -> {

                AppDatabase appDatabase = AppDatabase.Companion.getInstance();
                appDatabase.getWorkStreamDao().deleteAll();
                appDatabase.getMyStuffDataDao().deleteAll();
                appDatabase.getThreadReplyDao().deleteAll();
                appDatabase.getWorkStreamChatDao().deleteAll();
                appDatabase.getNewThreadDraftDao().deleteAll();
                appDatabase.getGroupMessageDao().deleteAll();
                appDatabase.getGroupMessageListDao().deleteAll();
                appDatabase.getHomePageDao().deleteAll();
                appDatabase.getProfanityDao().deleteAll();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
