/*
 * Holds the app-wide state and helpers that screens share: the application instance, dialog
 * handles, a few flags, and small utilities. onCreate sets up preferences, dependency injection,
 * the database and crash-report identity. UniversalPreferences is the store behind the work
 * stream, parts status, domain and version values. It must be initialized in onCreate before any
 * of those helpers run. The two progress dialog slots, the picker dialogs and the keyboard helpers
 * all need a live Activity context, because each one attaches a window or reads the current focus.
 */
package com.misarel.mahleforum.root;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.profile.PartsStatusInfo;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * One instance exists per process; onCreate stores it in mInstance and context so static helpers
 * can reach it without being passed a Context.
 */
public class MahleApplication extends MultiDexApplication {

    
    /**
     * Request codes that both picker dialogs pass to startActivityForResult, so the calling
     * activity's onActivityResult can tell a video pick from an audio pick.
     */
    public static int VIDEO_PICKER_SELECT = 1;
    public static int AUDIO_PICKER_SELECT = 2;

    public static boolean isRestartGts;

    public static int appVersion = 1;


    public static Dialog dialogUpload;
    public static int uploadedcount = 1 ;

    private ApplicationComponents components;
    private static MahleApplication mInstance;

    public static Context context;

    /**
     * Starts true and is changed only through activityResumed and activityPaused, which activities
     * are expected to call from their own lifecycle callbacks.
     */
    private static boolean activityVisible = true;


    public static String getGtsExitStatus = "";

    public static String profileImageUpdatedStatus = "";

    public static boolean isStartGts;
    public static boolean isStartGtsHistory;

    public static int i = 0;

    public static int tabPosition = 0;
    public static boolean isAPPDeepLink = false;

    public static String workstreamFilter = "";
    // Requesting Permissions
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    public static boolean toRecreate = true;
    /**
     * Handle for the dialog shown by showprogressSearch, kept apart from pdialog so a search
     * spinner and a general spinner can be shown and closed on their own.
     */
    public static ProgressDialog progressDialog;
    private static Dialog dialog;

    private static boolean isChangesMade;

    public static String createThreadGlobal = "";

    public static String editThreadGlobalValue = "";

    public static String profileImageUpdate = "";

    public static boolean isChnagesMadeinThreadDetails(){
        return  isChangesMade;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MahleApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return mInstance;
    }

    /**
     * Returns false for a null context instead of throwing, so callers may pass an activity that
     * is already gone; otherwise it reports connected-or-connecting for the active network.
     */
    public static boolean isNetworkConnected(Context activity) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Dialog slot for showProgress, closeProgress and isProgressDisplayed; it stays non-null after
     * dismissal until the next showProgress replaces it.
     */
    public static ProgressDialog pdialog;

    /**
     * Shows a progress dialog
     *
     * @param context
     */
    public static void showProgress(Context context) {

        try {

            // Any previous spinner is dismissed first so two never stack and the old one is not
            // left without a handle.
            if (pdialog != null) {
                pdialog.dismiss();
                pdialog = null;
            }
            // The transparent background and small progress style leave only the spinner visible;
            // setCancelable(false) keeps back presses from closing it, so closeProgress must be
            // called.
            pdialog = new ProgressDialog(context, R.style.MyTheme);
            pdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdialog.setCancelable(false);
            pdialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pdialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as showProgress, but uses the progressDialog slot, so it must be closed with
     * closeProgressSearch.
     */
    public static void showprogressSearch(Context context) {

        try {

            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new ProgressDialog(context, R.style.MyTheme);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            progressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Close existing progressdialogue
     */
    public static void closeProgressSearch() {
        try {
            // Dismisses without setting the field to null; the next showprogressSearch replaces
            // the reference.
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void closeProgress() {
        try {
            if (pdialog != null)
                pdialog.dismiss();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Checks only pdialog; the search spinner is not considered.
     */
    public static boolean isProgressDisplayed() {
        boolean flag = false;
        try {
            if (pdialog != null) {
                flag = pdialog.isShowing();
            }
        }catch (IllegalArgumentException iae) {
            iae. printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Alert Window
     *
     * @param activity
     * @param msg
     */
    public static void showAlert(final Context activity, String msg) {
        try {
            // A plain dialog with one OK button; cancelable is true, so back or an outside tap
            // closes it as well.
            final AlertDialog.Builder alert = new AlertDialog.Builder(
                    activity);
            alert.setTitle("ForumApp...");
            alert.setMessage(msg);

            // Ok Button
            alert.setCancelable(true);
            alert.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alert.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a dialog offering camera recording or a gallery pick. Both choices return through
     * onActivityResult with VIDEO_PICKER_SELECT, so the caller cannot tell from the code which one
     * the user chose.
     */
    public static void showVideoAlert(Activity activity) {


        try {
            Dialog dialog = new Dialog(activity, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.item_video_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(true);


            LinearLayout camera = dialog.findViewById(R.id.linearLayoutCamera);
            LinearLayout gallery = dialog.findViewById(R.id.linearLayoutGallery);

            ImageView ivClose = dialog.findViewById(R.id.imageViewCloseView);


            ivClose.setOnClickListener(view1 -> dialog.dismiss());

            gallery.setOnClickListener(view -> {
                // Each choice dismisses the dialog before it launches the intent, so the dialog
                // does not stay on screen behind the picker.
                dialog.dismiss();
                try {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("video/*");
                    activity.startActivityForResult(pickIntent, VIDEO_PICKER_SELECT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });


            camera.setOnClickListener(view -> {
                dialog.dismiss();
                try {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // Recording is capped at 30 seconds through MediaStore.EXTRA_DURATION_LIMIT,
                    // which the camera app reads in seconds.
                    final int lengthInSec = 30;
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, lengthInSec);
                    activity.startActivityForResult(intent, VIDEO_PICKER_SELECT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // The window is sized to 80% of the screen width and 30% of its height; on a 1080x1920
            // display this gives 864x576 pixels.
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(dialog.getWindow().getAttributes());
            final int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            final int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.3);
            wmlp.width = width;
            wmlp.height = height;
            dialog.getWindow().setAttributes(wmlp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like showVideoAlert but takes a Context; the handlers cast it to Activity, so a
     * non-Activity context fails only when a choice is tapped, and that exception is caught there.
     */
    public static void showAudioAlert(Context activity) {


        try {
            Dialog dialog = new Dialog(activity, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.item_audio_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(true);

            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(dialog.getWindow().getAttributes());


            LinearLayout audio = dialog.findViewById(R.id.linearLayoutAudioRecord);
            LinearLayout gallery = dialog.findViewById(R.id.linearLayoutAudioGallery);

            ImageView ivClose = dialog.findViewById(R.id.imageViewCloseView);


            ivClose.setOnClickListener(view12 -> dialog.dismiss());

            audio.setOnClickListener(view -> {
                dialog.dismiss();
                try {
                    Intent recordSoundIntent = new Intent(
                            MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    ((Activity) activity).startActivityForResult(recordSoundIntent, AUDIO_PICKER_SELECT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });


            gallery.setOnClickListener(view -> {
                dialog.dismiss();
                try {


                    Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                    ((Activity) activity).startActivityForResult(pickIntent, AUDIO_PICKER_SELECT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });


            // Same 80% by 30% sizing as the video dialog; wmlp was copied from the window's
            // attributes above, so only width and height change.
            final int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            final int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.3);
            wmlp.width = width;
            wmlp.height = height;
            dialog.getWindow().setAttributes(wmlp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Format a file size for display
    public static String getFileSize(long size) {
        // Zero and negative sizes both return the bare string "0" with no unit.
        if (size <= 0)
            return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // The unit index is the whole part of log base 1024 of the size. For 1536 bytes that is
        // 1.058, cast to 1, and 1536/1024 = 1.5 formats as "1.5 KB". For 500 bytes the index is 0,
        // which gives "500 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * helper to retrieve the path of an image URI
     */
    public static String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        // Falls back to the URI's own path when the resolver returns no cursor; otherwise it reads
        // the DATA column of the first row.
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
    }

    //Online Status Update
    public static void onlineStatusUpdate(IAPIServiceInterface service, String userId, String domainId, int appID, int loginId, int roleId, int locationId, int status, long screenTime, String countryId, String gtsId, String procedureId, String processId) {
        // Sends the user's login and screen-time status through the presenter. When a successful
        // reply carries domain details, they are saved to preferences and AppConfig.END_POINTS is
        // switched to the returned API URL.
        new OnlineUserStatusPresenter(service, new OnlineUserStatusListener() {

            @Override
            public void success(Response<ResponseBody> jsonObject) {

                try {
                    JSONObject object = new JSONObject(jsonObject.body().string());
                    if (object.has("status")) {
                        String statusStr = object.getString("status");
                        // Both "Success" and "1", in any letter case, count as success.
                        if (statusStr.equalsIgnoreCase("Success") || statusStr.equalsIgnoreCase("1")) {
                            // Only the presence of "domainType" is checked; the three other keys
                            // are read with getString, so a missing one throws and is logged by
                            // the catch below, after any earlier puts have already run.
                            if (checkJsonKey(object, "domainType")) {
                                String display_type = object.getString("display_type");
                                String domainVersion = object.getString("domain_version");
                                String domainName = object.getString("domainType");
                                String domainUrl = object.getString("domainAPIurl");
                                UniversalPreferences.getInstance().put("SharedPref_Domain_Type",domainName);
                                UniversalPreferences.getInstance().put("SharedPref_Display_Type",display_type);
                                UniversalPreferences.getInstance().put("SharedPref_Domain_Version", domainVersion);
                                // Changes the global endpoint for later requests and also stores
                                // it under the deep-link key, so the value survives a restart.
                                AppConfig.END_POINTS = domainUrl;
                                UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url",AppConfig.END_POINTS);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("ForumApp", "onlineStatusUpdate Exception " + e);
                }
            }

            @Override
            public void failure(Throwable error) {
                error.printStackTrace();
            }
        }).LoginStatus(userId, domainId, appID, loginId, roleId, locationId, screenTime, countryId, gtsId,procedureId,processId);

        // status is not sent to the server; it only updates tabPosition, and only when it is
        // positive, so 0 or less leaves the current tab unchanged.
        if (status > 0) {
            tabPosition = status;
        }
    }
    /**
     * The order matters: mInstance and context are set first so static helpers work, and
     * preferences are initialized before the Dagger graph and before the Crashlytics lookups read
     * them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // the application context the adapters read resources from
        context = this;
        MultiDex.install(this);
        UniversalPreferences.initialize(this);

        components = DaggerApplicationComponents.builder()
                .applicationModule(new ApplicationModule(this))
                .apiModuleService(new ApiModuleService())
                .build();

        //Data Base Initialize
        AppDatabase.Companion.initialize(this);

        // The user ID and domain saved at the last login are attached to crash reports; on a first
        // launch both default to empty strings.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        //Crashlytics Initialization

        try {
            String _SharedUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId","");
            String _SharedPref_domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId","");
            FirebaseCrashlytics.getInstance().setUserId(_SharedUserId);
            FirebaseCrashlytics.getInstance().setCustomKey("Domain", _SharedPref_domainId);
            FirebaseCrashlytics.getInstance().setCustomKey("User", _SharedUserId);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the Dagger graph built in onCreate; it is null before onCreate runs.
     */
    public ApplicationComponents getComponent() {
        return components;
    }

    //Checking for Runtime permission and for new permission request
    public boolean checkAndRequestPermissions(Activity context) {
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCamera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int permissionWrite = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionRead != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    /**
     * Runs before onCreate, so the secondary dex files are installed before any other application
     * code runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    // Work Stream Shared Preference
    public static void setWorkStream(WorkstreamDatum object) {
        try {
            String record = new Gson().toJson(object);
            UniversalPreferences.getInstance().put("SharedPref_WorkStream",record);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WorkstreamDatum getWorkStream() {
        // The empty default is returned only if parsing throws; otherwise the result of fromJson
        // replaces it, whatever that result is.
        WorkstreamDatum datum = new WorkstreamDatum();
        try {

            String SharedPref_WorkStream = (String) UniversalPreferences.getInstance().get("SharedPref_WorkStream","");
            datum = new Gson().fromJson(SharedPref_WorkStream, WorkstreamDatum.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return datum;
    }


    /**
     * Hide the soft Key board
     *
     * @param context
     */
    public static void hideKeyboard(Context context) {
        // context must be an Activity, because it is cast to read the focused view. When nothing
        // has focus, a new View stands in so the call below still has an object to take a window
        // token from.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            view = new View(context);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * For dialogs, where the activity's focus is not the dialog's field, the caller passes a view
     * from the dialog so its window token is used.
     */
    public static void hideKeyboardFromDialog(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // JSON Value Valid Checking
    public static boolean checkJsonKey(JSONObject object, String key) {

        try {
            // A thin wrapper around has(); the catch is what keeps this method total, returning
            // false on any exception.
            return object.has(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reports an update when the installed version code is lower than the one stored under
     * SharedPref_VersionCode. For example, installed 12 and stored "15" gives true. An empty
     * stored value gives false, and so does a value that fails to parse, because the catch handles
     * it.
     */
    public static boolean checkVersionUpdate(Context context) {
        boolean isVersionUpdate = false;
        try {
            int version = Util.getVersionCode(context);
            String lastVersion = (String) UniversalPreferences.getInstance().get("SharedPref_VersionCode","");
            if (!DeviceUtil.isEmptyString(lastVersion)) {
                int lastVersionCode = Integer.parseInt(lastVersion);
                if (version < lastVersionCode) {
                    isVersionUpdate = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVersionUpdate;
    }

    /**
     * Copy the content behind the uri into the draft folder and return the copy's path
     *
     * @param context
     * @param uri
     * @return
     * @throws IOException
     */
    public static String getFilePathFromUri(@NonNull Context context, @NonNull Uri uri) throws IOException {
        String actualFilePath = "";
        try {

            // The folder must exist before FileOutputStream opens a file inside it.
            checkDraftFolderIsPresent(context);
            File file = new File(context.getCacheDir().getPath() + File.separator + "DraftImages" + File.separatorChar + queryName(context, uri));
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                createFileFromStream(inputStream, file);
            } catch (Exception e) {
                Log.e("ForumApp", "getFile Exception " + e.getMessage());
                e.printStackTrace();
            }

            actualFilePath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ForumApp", "getFile Exception " + e);
        }
        return actualFilePath;
    }

    /**
     * Create a file from an input stream
     *
     * @param inputStream
     * @param file
     */
    public static void createFileFromStream(InputStream inputStream, File file) {
        try {

            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = inputStream.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.flush();
            }
        } catch (Exception e) {
            Log.e("ForumApp", "createFileFromStream " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Get the display name of the file behind the uri
     *
     * @param uri
     * @return
     */
    private static String queryName(Context context, @NonNull Uri uri) {
        // Returns "" for schemes other than file and content, so the draft path then ends at the
        // folder separator.
        String result = "";
        try {
            if (uri != null) {
                if ("file".equals(uri.getScheme())) {
                    // For file URIs the name is the last segment of the path.
                    result = new File(uri.getPath()).getName();
                } else if ("content".equals(uri.getScheme())) {
                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                    try {
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        cursor.moveToFirst();
                        String displayName = cursor.getString(columnIndex);
                        // new File(displayName).getName() removes any directory part that a
                        // provider puts in its display name, so "a/b.jpg" becomes "b.jpg" and the
                        // copy cannot land outside DraftImages.
                        result = displayName == null ? null : new File(displayName).getName();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ForumApp", "queryName " + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Check the image draft folder is present
     *
     * @param context
     */
    private static void checkDraftFolderIsPresent(Context context) {
        try {

            File folder = new File(context.getCacheDir().getPath() + File.separator + "DraftImages");
            if (!folder.exists()) {
                    // mkdirs also creates any missing parent directories; its boolean result is
                    // not checked.
                    folder.mkdirs();
            }
        } catch (Exception e) {
            Log.e("ForumApp", "checkDraftFolderIsPresent Exception " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Stores the whole list as one JSON array string, replacing the previous list.
     */
    public static void setPartsStatusInfo(List<PartsStatusInfo> list) {
        try {
            String record = new Gson().toJson(list);
            UniversalPreferences.getInstance().put("SharedPref_PartsStatusInfo",record);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<PartsStatusInfo> getPartsStatusInfo() {
        List<PartsStatusInfo> list = new ArrayList<>();
        try {

            String SharedPref_PartsStatusInfo = (String) UniversalPreferences.getInstance().get("SharedPref_PartsStatusInfo","");
            // The TypeToken keeps the generic element type so Gson builds PartsStatusInfo objects
            // rather than generic maps.
            Type type = new TypeToken<List<PartsStatusInfo>>() {}.getType();
            list = new Gson().fromJson(SharedPref_PartsStatusInfo, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


}
