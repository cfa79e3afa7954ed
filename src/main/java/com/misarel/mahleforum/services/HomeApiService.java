/*
 * Fetches home page widget data in the background with Retrofit and writes each response over the
 * matching cached row. onStartCommand reads the action and content type, then getHomePageWidgets
 * requests widget "1". On success getDbData posts the update to DatabaseRunner, and then either
 * the service stops or, for the thread action, checkNextWidget requests the following widget. The
 * contentTypeId and widgetType fields are shared across these calls and across start commands. A
 * lost connection, an unsuccessful response and a request failure each end in stopService.
 */
package com.misarel.mahleforum.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.daos.HomePageDao;
import com.misarel.mahleforum.database.entities.HomePageEntity;
import com.misarel.mahleforum.model.response.home.HomeWidgetsResponse;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 This service runs in background and calls the HomePageWidgets API, storing the result in the database.
 */
public class HomeApiService extends Service {
    /**
     * Set to the service itself in onCreate and used only for the network check before each
     * request.
     */
    Context mContext;

    /**
     * Prefix for the action strings, which onStartCommand compares with equals, so the whole
     * string must match; ACTION_START and ACTION_STOP are not among the handled actions, so either
     * one takes the stop branch.
     */
    public static final String BASE = "com.misarel.mahleforum.services.HomeApiService.";
    public static final String ACTION_START = BASE + "ACTION_START";
    public static final String ACTION_STOP = BASE + "ACTION_STOP";
    public static final String TYPE_ANNOUNCEMENT = BASE + "TYPE_ANNOUNCEMENT";
    public static final String TYPE_THREAD = BASE + "TYPE_THREAD";
    public static final String TYPE_TECHDATA = BASE + "TYPE_TECHDATA";
    public static final String TYPE_RECENT_VIEWS = BASE + "TYPE_RECENT_VIEWS";
    String LOG_TAG = "HomeApiService ";
    String TAG = "Mahle";
    private HomePageDao homePageDao;
    /**
     * Kept between start commands, because it is replaced only when an intent carries
     * KEY_CONTENT_TYPE.
     */
    String contentTypeId = "";
    /**
     * Current widget number: reset to "1" on each start and advanced by checkNextWidget.
     */
    String widgetType = "";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, LOG_TAG + "onCreate");
        mContext = HomeApiService.this;
        // getDbData reads homePageDao inside its posted task; if getInstance throws here, the
        // field stays null and every later update fails inside that task's catch.
        initDatabase();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, LOG_TAG + "onStartCommand:intent=");
        String action = null;
        // Any action other than the four types, including a null intent (action stays null),
        // stops the service and returns START_STICKY instead.
        int mStartMode = START_NOT_STICKY;
        if (intent != null) {
            action = intent.getAction();
        }
        if (intent != null && intent.hasExtra("KEY_CONTENT_TYPE")) {
            contentTypeId = intent.getStringExtra("KEY_CONTENT_TYPE");
        }
        Log.v(TAG, LOG_TAG + "onStartCommand contentTypeId " + contentTypeId);
        widgetType = "1";     //Start with the 1st widget for calling HomePageWidgets API
        // Announcement, techdata and recent views pass isLastWidget true, so only widget 1 is
        // fetched before stopping. Thread passes false and continues through checkNextWidget.
        if (TYPE_ANNOUNCEMENT.equals(action)) {
            getHomePageWidgets(contentTypeId, widgetType, true);

        } else if (TYPE_THREAD.equals(action)) {
            getHomePageWidgets(contentTypeId, widgetType, false);

        } else if (TYPE_TECHDATA.equals(action) || TYPE_RECENT_VIEWS.equals(action)) {
            getHomePageWidgets(contentTypeId, widgetType, true);

        } else {
            stopService();
            mStartMode = START_STICKY;
        }

        return mStartMode;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only, never bound: onBind returns null, so no client can bind to
        // it.
        return null;
    }

    private void stopService() {
        try {
            Log.v(TAG, LOG_TAG + "stopService");
            // stopSelf without a start id ends the service no matter what start commands came
            // after it.
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDatabase() {
        try {
            homePageDao = AppDatabase.Companion.getInstance().getHomePageDao();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a Retrofit client for the domain-based URL and enqueues the request asynchronously,
     * passing the user, domain and country ids from UniversalPreferences with the content type and
     * widget number; isLastWidget decides whether a success stops the service or continues the
     * chain.
     */
    private void getHomePageWidgets(String contentTypeId, String widgetTypeApi, boolean isLastWidget) {
        // With no connection, no request is made and the service stops at once.
        if (MahleApplication.isNetworkConnected(mContext)) {
            ApiModuleService.provideRetrofit(DeviceUtil.updateBaseUrlByDomain(), ApiModuleService.provideClient()).create(IAPIServiceInterface.class).getHomePageWidgets("dG9wZml4MTIz", (String) UniversalPreferences.getInstance().get("_SharedUserId", ""), (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", ""), (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", ""), contentTypeId, widgetTypeApi, "1").enqueue(new Callback<HomeWidgetsResponse>() {
                @Override
                public void onResponse(Call<HomeWidgetsResponse> call, Response<HomeWidgetsResponse> response) {
                    try {
                        Log.d(TAG, LOG_TAG + "getHomePageWidgets onResponse");
                        if (response.isSuccessful()) {
                            HomeWidgetsResponse responseBody = response.body();
                            // The body goes to getDbData before the next step is chosen, so a
                            // write is queued for every widget, the last one included.
                            getDbData(responseBody, contentTypeId, widgetTypeApi);
                            if (isLastWidget) {
                                stopService(); // Finish Service

                            } else {
                                // Reached only when isLastWidget is false, which means from the
                                // thread action or from checkNextWidget itself.
                                checkNextWidget(contentTypeId, widgetTypeApi);
                            }
                        } else {
                            // An HTTP error status ends the chain without touching the database.
                            stopService();
                        }

                    } catch (Exception e) {
                        Log.e(TAG, LOG_TAG + "getHomePageWidgets onResponse Exception " + e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<HomeWidgetsResponse> call, Throwable e) {
                    // A failure is logged, ends the chain at this widget and stops the service.
                    Log.d(TAG, LOG_TAG + "getHomePageWidgets onFailure " + e.getMessage());
                    stopService();
                }
            });
        } else {
            stopService();
        }
    }

    /*
     For content type 2, requests the next widget type (1 -> 2 -> 3 -> 4), or stops the service after the last one.
     */
    private void checkNextWidget(String contentTypeId, String widgetTypeApi) {
        try {
            boolean isWidgetPresent=false;
            // Worked example: a thread start with content type "2" requests widget 1, then 2, 3
            // and 4; after widget 4 no branch matches, isWidgetPresent stays false and the service
            // stops. The comparisons ignore case.
            if (contentTypeId.equalsIgnoreCase("2")) {
                if (widgetTypeApi.equalsIgnoreCase("1")) {
                    // Writes the shared widgetType field as well as the value passed on to the
                    // next request.
                    widgetType = "2";
                    isWidgetPresent=true;
                } else if (widgetTypeApi.equalsIgnoreCase("2")) {
                    widgetType = "3";
                    isWidgetPresent=true;
                } else if (widgetTypeApi.equalsIgnoreCase("3")) {
                    widgetType = "4";
                    isWidgetPresent=true;
                }
                if(isWidgetPresent)
                getHomePageWidgets(contentTypeId, widgetType, false);
                else stopService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    Updates the stored HomeWidgetsData row in the database on a background thread.
     */
    public void getDbData(HomeWidgetsResponse homeWidgetsResponse, String contentTypeId, String type) {
        try {
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    // A fresh entity is built from the response but written only through update,
                    // and only when a row for this content type and widget number already exists;
                    // otherwise the response is dropped.
                    HomePageEntity homePageEntity = new HomePageEntity();
                    homePageEntity.setContentTypeId(contentTypeId);
                    homePageEntity.setType(type);
                    homePageEntity.setTotal(homeWidgetsResponse.getTotal());
                    homePageEntity.setHomeWidgetsData(homeWidgetsResponse.getData());
                    // The count is used only for logging.
                    int count = homePageDao.getCount();
                    Log.d(TAG, LOG_TAG + "getDbData homePageDao count " + count);
                    List<HomePageEntity> homePageEntityList = homePageDao.selectHomeDataByType(contentTypeId, type);
                    if (homePageEntityList != null && homePageEntityList.size() > 0) {
                        // Copying the stored row id makes update hit that row, and copying
                        // landingPage keeps the stored value instead of the new entity's default.
                        homePageEntity.setRowId(homePageEntityList.get(0).getRowId());
                        homePageEntity.setLandingPage(homePageEntityList.get(0).getLandingPage());
                        homePageDao.update(homePageEntity);
                        Log.d(TAG, LOG_TAG + "getDbData update ");
                    }
                } catch (Exception e1) {
                    Log.e(TAG, LOG_TAG + "getDbData Exception e1 " + e1);
                    e1.printStackTrace();
                }
            });
        } catch (Exception e2) {
            Log.e(TAG, LOG_TAG + "getDbData Exception e2 " + e2);
            e2.printStackTrace();
        }

    }

}
