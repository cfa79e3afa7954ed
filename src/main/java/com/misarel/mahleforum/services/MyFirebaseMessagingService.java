/*
 * Receives Firebase Cloud Messaging events for the app. A new registration token is saved in two
 * preference stores and announced in-process. Each incoming data message goes through two passes.
 * The first reads the raw string map, decides which open screen should refresh through static
 * fragment companion calls, and otherwise posts a system notification. The second converts the
 * same map to JSON and branches on a numeric typeId to handle chat updates, thread replies or a
 * forced logout. Screen state is read from the fragments' static getters rather than kept here.
 * Logout chains a status request and a token request before wiping preferences, Room tables and
 * files.
 */
package com.misarel.mahleforum.services;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.TokenKeyPresenter;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.presenter.listener.TokenListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.NotificationUtils;
import com.misarel.mahleforum.utility.WorkStreamGroupChatPreferences;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2;
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot;
import com.misarel.mahleforum.view.fragment2.DirectMessageFragment;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The platform calls onNewToken when the registration token changes and onMessageReceived for each
 * delivered message. All other methods here are helpers reached from those two entry points.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Single log tag shared by every log call in this class.
     */
    private static final String TAG = "Acme";
    private NotificationUtils notificationUtils;


    /**
     * Saves the token in two places and then broadcasts it. It goes under regId in the ah_firebase
     * preferences and under shared_token_Id in UniversalPreferences. All three steps sit in one
     * try block, so a throw in an earlier step skips the later ones, and the broadcast is not
     * sent.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        try {
            storeRegIdInPref(s);
            // logoutMethod reads this key back to tell the server which token to unregister.
            UniversalPreferences.getInstance().put("shared_token_Id", s);
            Log.d(TAG, "onNewToken");
            // Sent through LocalBroadcastManager, so only receivers registered inside this app
            // process get the registrationComplete action and its token extra.
            Intent registrationComplete = new Intent("registrationComplete");
            registrationComplete.putExtra("token", s);
            LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(registrationComplete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commit() writes synchronously, so the token is on disk before
     * onNewToken sends its broadcast.
     */
    private void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.commit();
    }

    /**
     * Messages go through two independent passes. The first handles payloads carrying a title; the
     * second handles any non-empty payload by typeId. One message can therefore trigger both, for
     * example a chat refresh from customid here and another from chatGroupId in handleDataMessage.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Log.e(TAG, "Data Payload: " + message.getData());
        if (message == null) {
            return;
        }
        if (message.getData() != null) {
            Map<String, String> data = message.getData();
            // Only payloads with a title key count as displayable. Title-less payloads skip
            // straight to the JSON pass below.
            if (data != null && data.size() > 0 && data.containsKey("title")) {
                // Precondition: a payload with a title must also carry customid. Otherwise
                // requireNonNull throws outside any try block, and the rest of this method,
                // including the JSON pass, does not run.
                String customerId = Objects.requireNonNull(data.get("customid"));
                // Each optional field falls back to a default when absent. Flags default to "0"
                // and are later compared with "1"; ids and texts default to "" and are tested with
                // isEmptyString.
                String removeUser = "0";
                if (data.containsKey("removeUser")) {
                    removeUser = Objects.requireNonNull(data.get("removeUser"));
                }
                String profileUpdate = "0";
                if (data.containsKey("profileUpdate")) {
                    profileUpdate = Objects.requireNonNull(data.get("profileUpdate"));
                }
                String chatType = "";
                if (data.containsKey("chatType")) {
                    chatType = Objects.requireNonNull(data.get("chatType"));
                }
                String refreshNotification = "0";
                if (data.containsKey("refreshNotification")) {
                    refreshNotification = Objects.requireNonNull(data.get("refreshNotification"));
                }
                String pushContentTypeId = "";
                if (data.containsKey("pushContentTypeId")) {
                    pushContentTypeId = Objects.requireNonNull(data.get("pushContentTypeId"));
                }
                String pushStatus = "";
                if (data.containsKey("pushStatus")) {
                    pushStatus = Objects.requireNonNull(data.get("pushStatus"));
                }
                String postId = "", parentPostId = "", threadId = "", actionType = "", body = "", groups = "",makeName="";
                if (data.containsKey("postId")) {
                    postId = Objects.requireNonNull(data.get("postId"));
                }
                if (data.containsKey("parentPostId")) {
                    parentPostId = Objects.requireNonNull(data.get("parentPostId"));
                }
                if (data.containsKey("threadId")) {
                    threadId = Objects.requireNonNull(data.get("threadId"));
                }
                if (data.containsKey("actionType")) {
                    actionType = Objects.requireNonNull(data.get("actionType"));
                }
                if (data.containsKey("body")) {
                    body = Objects.requireNonNull(data.get("body"));
                }
                if (data.containsKey("groups")) {
                    groups = Objects.requireNonNull(data.get("groups"));
                }
                if (data.containsKey("makeName")) {
                    makeName = Objects.requireNonNull(data.get("makeName"));
                }
                // Runs before any screen check, so home content refresh starts whether or not a
                // notification is shown.
                startHomeService(pushContentTypeId, pushStatus);
                boolean bRemoveUser = false;
                // A removal with chatType "3" also deletes the locally stored messages of group
                // customerId. parseInt throws NumberFormatException for a non-numeric id, and
                // nothing here catches it.
                if (removeUser.equalsIgnoreCase("1")) {
                    bRemoveUser = true;
                    if (chatType.equalsIgnoreCase("3")) {
                        if (!DeviceUtil.isEmptyString(customerId)) {
                            deleteChatGroup(Integer.parseInt(customerId));
                        }
                    }
                }
                // groups is parsed as JSON array text, such as ["3","8"]. If the open thread
                // listing's workstream id is in it, the new thread is pushed directly. If not, and
                // the standby listing's id matches, that listing refreshes in the background.
                if (!DeviceUtil.isEmptyString(threadId) && !DeviceUtil.isEmptyString(groups)) {
                    if (userInThreadListing(groups)) {
                        ThreadFragmentKot.Companion.newThreadPush(threadId, makeName);
                    } else {
                        if (userInThreadListingStandby(groups)) {
                            ThreadFragmentKot.Companion.refreshThreadBackground(makeName);
                        }
                    }
                }
                boolean bUserThreadView = false;
                // A reply for the thread currently on screen is delivered live, and
                // bUserThreadView later suppresses the notification. A thread only held in standby
                // just gets a background refresh, so a notification is still shown for it.
                if (!DeviceUtil.isEmptyString(threadId) && !DeviceUtil.isEmptyString(actionType)) {
                    if (userInThreadView(threadId)) {
                        bUserThreadView = true;
                        // Passes false plus the payload body. The JSON pass calls the same method
                        // with true and an empty body.
                        ThreadDetailsFragment2.Companion.getPushReply(threadId, postId, parentPostId, actionType, false, body);
                    } else {
                        if (userInThreadStandby(threadId)) {
                            ThreadDetailsFragment2.Companion.refreshThreadBackground();
                        }
                    }
                }
                boolean bUserChatView = false;
                if (!DeviceUtil.isEmptyString(customerId)) {
                    // When the matching chat is open, the latest messages are fetched and the chat
                    // listing is flagged for refresh. readDeleteNotification also runs; the JSON
                    // pass does not call it.
                    if (userInChatPage(customerId)) {
                        bUserChatView = true;
                        Log.d(TAG, "userInChatPage: customerId " + customerId);
                        WorkStreamGroupChatFragment.Companion.getLatestMessage(profileUpdate, bRemoveUser);
                        UniversalPreferences.getInstance().put("SharedPref_RefreshChatListing", true);
                        WorkStreamGroupChatFragment.Companion.readDeleteNotification(customerId, chatType);
                    }
                }
                // The notification and the remaining refreshes happen only when neither the thread
                // detail nor the chat page consumed the message. For example, a reply to thread 15
                // while thread 15 is open shows nothing, but the same reply while thread 16 is
                // open is posted.
                if (!bUserThreadView && !bUserChatView) {
                    Log.d(TAG, "userInChatPage: else customerId " + customerId);
                    // The inner empty check matters because an empty customerId would equal a
                    // standby id that is also empty, and would then refresh the wrong chat.
                    if (userInStandby(customerId)) {
                        if (!customerId.equalsIgnoreCase("")) {
                            Log.d(TAG, "userInChatPage: else userInStandby ");
                            WorkStreamGroupChatFragment.Companion.refreshStandByMode(profileUpdate, bRemoveUser);
                            UniversalPreferences.getInstance().put("SharedPref_RefreshChatListing", true);
                        }
                    }
                    // refreshNotification "1" sets the static toRefresh flag and reports 1. Any
                    // other value reports 0.
                    if (refreshNotification.equalsIgnoreCase("1")) {
                        NotificationFragment.toRefresh = true;
                        NotificationFragment.onPushNotificationReceived(1);
                    } else {
                        NotificationFragment.onPushNotificationReceived(0);
                    }
                    // Receives the raw title and body from the map, not the defaulted local body,
                    // along with the whole map for extras.
                    sendNotificationNew(data.get("title"), data.get("body"), data);
                    // After posting, the chat listing refreshes at once if it is visible.
                    // Otherwise only the preference flag is set. Exceptions here are logged so
                    // they cannot stop the JSON pass.
                    if (!DeviceUtil.isEmptyString(customerId)) {
                        try {
                            boolean bUserInChatListing = userInChatListing();
                            Log.d(TAG, "userInChatPage: else bUserInChatListing " + bUserInChatListing);
                            if (bUserInChatListing) {
                                DirectMessageFragment.Companion.refreshChatListing();
                            } else {
                                UniversalPreferences.getInstance().put("SharedPref_RefreshChatListing", true);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Exception: bUserInChatListing  " + e.getMessage());
                        }
                    }
                }
            }
        }

        // Runs for every non-empty payload, including ones the first pass already handled. Any
        // failure in building the JSON or handling it is logged and dropped.
        if (message.getData().size() > 0) {
            try {
                Map<String, String> data = message.getData();
                handleDataMessage(new JSONObject(data));
            } catch (Exception e) {
                Log.e(TAG, "onMessageReceived Exception1 " + e.getMessage());

            }
        }

    }

    /**
     * The JSON is built from a Map<String, String>, so every value is a string. optInt parses
     * numeric strings ("1" becomes 1) and yields 0 for missing or non-numeric values, so a payload
     * without typeId matches no branch and does nothing.
     */
    private void handleDataMessage(JSONObject data) {
        try {

            int typeId = data.optInt("typeId");
            if (typeId == 1) {
                // optInt plus "" never yields an empty string. A missing chatGroupId becomes "0",
                // so the isEmptyString checks below always pass, and "0" is what gets compared
                // with the open chat id.
                String chatGroupId = data.optInt("chatGroupId") + "";
                String removeUser = "0";
                if (data.has("removeUser")) {
                    // Normalises the flag through optInt: "1" stays "1", and a non-numeric value
                    // turns into "0".
                    removeUser = data.optInt("removeUser") + "";
                }
                String chatType = "";
                if (data.has("chatType")) {
                    chatType = data.optInt("chatType") + "";
                }
                String profileUpdate = "0";
                if (data.has("profileUpdate")) {
                    profileUpdate = data.optInt("profileUpdate") + "";
                }

                boolean bRemoveUser = false;
                // Same removal rule as the first pass: removeUser 1 together with chatType 3
                // deletes the cached group messages.
                if (removeUser.equalsIgnoreCase("1")) {
                    bRemoveUser = true;
                    if (chatType.equalsIgnoreCase("3")) {
                        if (!DeviceUtil.isEmptyString(chatGroupId)) {
                            deleteChatGroup(Integer.parseInt(chatGroupId));
                        }
                    }
                }
                Log.d(TAG, "handleDataMessage: chatGroupId " + chatGroupId);
                // When the matching chat is open, only the latest messages are fetched. In every
                // other case the standby screen may refresh, and the chat listing is always
                // refreshed or flagged.
                if (userInChatPage(chatGroupId) && !DeviceUtil.isEmptyString(chatGroupId)) {
                    Log.d(TAG, "handleDataMessage: userInChatPage ");
                    WorkStreamGroupChatFragment.Companion.getLatestMessage(profileUpdate, bRemoveUser);
                    UniversalPreferences.getInstance().put("SharedPref_RefreshChatListing", true);
                } else {
                    Log.d(TAG, "handleDataMessage: userInChatPage else ");
                    if (userInStandby(chatGroupId) && !DeviceUtil.isEmptyString(chatGroupId)) {
                        Log.d(TAG, "handleDataMessage: userInStandby ");
                        WorkStreamGroupChatFragment.Companion.refreshStandByMode(profileUpdate, bRemoveUser);
                        UniversalPreferences.getInstance().put("SharedPref_RefreshChatListing", true);
                    }
                    // Runs even when the standby branch above already refreshed, so the listing
                    // stays in step either way.
                    boolean bUserInChatListing = userInChatListing();
                    Log.d(TAG, "handleDataMessage: bUserInChatListing " + bUserInChatListing);
                    if (bUserInChatListing) {
                        DirectMessageFragment.Companion.refreshChatListing();
                    } else {
                        UniversalPreferences.getInstance().put("SharedPref_RefreshChatListing", true);
                    }
                }
            } else if (typeId == 4) {
                // Thread fields are read with optString, so ids keep their text as sent rather
                // than being parsed as numbers.
                String postId = "";
                if (data.has("postId")) {
                    postId = data.optString("postId", "");
                }
                String parentPostId = "";
                if (data.has("parentPostId")) {
                    parentPostId = data.optString("parentPostId", "");
                }
                String threadId = "";
                if (data.has("threadId")) {
                    threadId = data.optString("threadId", "");
                }
                String actionType = "";
                if (data.has("actionType")) {
                    actionType = data.optString("actionType", "");
                }
                Log.d(TAG, "handleDataMessage typeId " + typeId + " postId " + postId + " parentPostId "
                        + parentPostId + " threadId " + threadId + " actionType " + actionType);
                // Both threadId and actionType must be present. A match with the open thread gets
                // the reply live, and a match with the standby thread gets a background refresh.
                if (!DeviceUtil.isEmptyString(threadId) && !DeviceUtil.isEmptyString(actionType)) {
                    if (userInThreadView(threadId)) {
                        ThreadDetailsFragment2.Companion.getPushReply(threadId, postId, parentPostId, actionType, true, "");
                    } else {
                        if (userInThreadStandby(threadId)) {
                            ThreadDetailsFragment2.Companion.refreshThreadBackground();
                        }
                    }
                }
            } else if (typeId == 5) {
                // typeId 5 logs the user out only when logoutUser is exactly "1", compared without
                // regard to case.
                if (data.optString("logoutUser", "").equalsIgnoreCase("1")) {
                    logoutMethod();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "handleDataMessage Exception: " + e.getMessage());
        }
    }

    /**
     * Captures user, domain and country ids before anything is cleared, because the callbacks
     * below still use them after the preference store is wiped. Sends the logout status request
     * first. Only a successful response starts the token request and the local wipe.
     */
    private void logoutMethod() {
        String sharedUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        String sharedPref_domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        String sharedPref_countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        // The Retrofit interface targets the base URL chosen by DeviceUtil.updateBaseUrlByDomain,
        // and both presenters below share it.
        IAPIServiceInterface apiInterface = ApiModuleService.provideRetrofit(DeviceUtil.
                updateBaseUrlByDomain(), ApiModuleService.provideClient()).create(IAPIServiceInterface.class);
        OnlineUserStatusPresenter onlineUserStatusPresenter = new OnlineUserStatusPresenter(apiInterface, new OnlineUserStatusListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    // A non-successful HTTP response skips the wipe entirely, so the user's local
                    // data stays in place.
                    if (response.isSuccessful()) {
                        // Both TokenListener callbacks are empty, so the token request's outcome
                        // is ignored, and the wipe below does not wait for it.
                        TokenKeyPresenter tokenKeyPresenter = new TokenKeyPresenter(apiInterface, new TokenListener() {

                            @Override
                            public void success() {

                            }

                            @Override
                            public void failure() {

                            }
                        });
                        String device_make = Build.MANUFACTURER + " " + Build.MODEL;
                        DeviceUtil.getCurrentVersionName(getApplicationContext());
                        // The token stored by onNewToken, sent together with the device details
                        // and 0 as the seventh argument.
                        String token_id = (String) UniversalPreferences.getInstance().get("shared_token_Id", "");
                        String app_version_number = DeviceUtil.getCurrentVersionCode(getApplicationContext());
                        String device_id = DeviceUtil.getDeviceId(getApplicationContext());
                        tokenKeyPresenter.sendTokentoServer(token_id, sharedUserId, device_make, app_version_number, device_id, sharedPref_domainId, 0, sharedPref_countryId);

                        // Removes specific keys, sets the deep link URL to TECH_PRO_URL and reads
                        // it back into AppConfig.END_POINTS. That read must come before clear():
                        // the static field keeps the URL while every stored preference, including
                        // the ones just set, is then erased.
                        MahleApplication.isAPPDeepLink = false;
                        UniversalPreferences.getInstance().remove("_SharedUserId");
                        UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item");
                        UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item_Name");
                        UniversalPreferences.getInstance().remove("SharedPref_roleId");
                        UniversalPreferences.getInstance().remove("SharedPref_CountryId");
                        UniversalPreferences.getInstance().remove("SharedPref_CountryName");
                        UniversalPreferences.getInstance().remove("SharedPref_Gts_Access_Data");
                        UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url", AppConfig.TECH_PRO_URL);
                        String deep_link_url = (String) UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
                        UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id", "mobile");

                        AppConfig.END_POINTS = deep_link_url;

                        UniversalPreferences.getInstance().clear();
                        // Chat drafts are kept in a separate WorkStreamGroupChatPreferences store,
                        // which clear() above does not cover, so it is emptied here.
                        WorkStreamGroupChatPreferences workStreamChatPreferences = new WorkStreamGroupChatPreferences(MahleApplication.getInstance());
                        workStreamChatPreferences.clearDraft();
                        // The table deletes are queued on DatabaseRunner and run later. The file
                        // deletions that follow do not wait for them.
                        DatabaseRunner.INSTANCE.post(() -> {
                            AppDatabase instance = AppDatabase.Companion.getInstance();
                            instance.getWorkStreamDao().deleteAll();
                            instance.getMyStuffDataDao().deleteAll();
                            instance.getThreadReplyDao().deleteAll();
                            instance.getWorkStreamChatDao().deleteAll();
                            instance.getNewThreadDraftDao().deleteAll();
                            instance.getGroupMessageDao().deleteAll();
                            instance.getGroupMessageListDao().deleteAll();
                            instance.getHomePageDao().deleteAll();
                            instance.getProfanityDao().deleteAll();

                        });
                        DeviceUtil.deleteCache(getApplicationContext(), true);
                        DeviceUtil.deleteAllFileFolders(getApplicationContext());
                        DeviceUtil.deleteInternalDocumentFiles(getApplicationContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "logoutMethod success: Exception " + e);
                }
            }

            // A network failure only logs, and no local data is cleared.
            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "logoutMethod failure " + t.getMessage());
            }
        }
        );
        // This call starts the chain. The success callback above runs only once the server
        // answers.
        String appVersion =DeviceUtil.getCurrentVersionCode(getApplicationContext());
        onlineUserStatusPresenter.logoutStatus(sharedUserId, sharedPref_domainId, DeviceUtil.getDeviceId(getApplicationContext()), appVersion, sharedPref_countryId);


    }

    private void sendNotification(String title, String messageBody, Map<String, String> data) {
    }

    /**
     * Builds a high-priority notification that opens MainActivity. viewpager_position starts at 12
     * and becomes 4 only for type "chat" with a customid and removeUser "0". Example: type chat,
     * customid 42, removeUser 0, chatType 2 gives the extras viewpager_position 4, id 42 and
     * EXTRA_CHAT_TYPE 2. A non-chat payload keeps 12 and gets no id.
     */
    private void sendNotificationNew(String title, String messageBody, Map<String, String> data) {
        try {
            String type = "";
            String customid = "";
            int viewpager_position = 12;
            String chatType = "";
            String data_id = "";
            if (data.containsKey("type")) {
                type = Objects.requireNonNull(data.get("type"));
                if (type.equalsIgnoreCase("chat")) {
                    if (data.containsKey("customid")) {
                        customid = Objects.requireNonNull(data.get("customid"));
                        String removeUser = "0";
                        if (data.containsKey("removeUser")) {
                            removeUser = Objects.requireNonNull(data.get("removeUser"));
                        }
                        if (data.containsKey("chatType")) {
                            chatType = Objects.requireNonNull(data.get("chatType"));
                        }
                        if (data.containsKey("data_id")) {
                            data_id = Objects.requireNonNull(data.get("data_id"));
                        }
                        if (removeUser.equalsIgnoreCase("0")) {
                            viewpager_position = 4;
                        } else if (removeUser.equalsIgnoreCase("1")) {
                            if (chatType.equalsIgnoreCase("3")) {
                                if (!DeviceUtil.isEmptyString(customid)) {
                                    // Same removal rule as the message passes: removeUser 1 with
                                    // chatType 3 deletes the cached group messages for customid.
                                    deleteChatGroup(Integer.parseInt(customid));
                                }
                            }
                        }
                    }
                }
            }

            // When push is muted, nothing is posted and the screen is not woken. The payload
            // parsing and group deletion above have still run.
            boolean bPushMuteStatus = (boolean) UniversalPreferences.getInstance().get("SharedPref_Push_Mute", false);
            Log.d(TAG, "sendNotificationNew bPushMuteStatus: "+bPushMuteStatus);
            if (!bPushMuteStatus) {
                try {
                    String KEY_WAKELOCK_NOTIFICATION = "myApp:notificationLock";
                    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                    // Briefly turn the screen on when the device is idle
                    if (!powerManager.isInteractive()) {
                        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                                PowerManager.SCREEN_DIM_WAKE_LOCK |
                                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                                KEY_WAKELOCK_NOTIFICATION);
                        // The timed acquire releases itself after 3000 ms, so no explicit release
                        // call is made.
                        wakeLock.acquire(3000);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "sendNotificationNew PowerManager Exception: " + e.getMessage());
                }

                // HTML in the title and body is rendered, so tags like <b> show as styling. Empty
                // text yields null, which goes to the builder as is.
                Spanned spannedTitle = getHtmlStyleContent(title);
                Spanned spannedBody = getHtmlStyleContent(messageBody);

                // Every posted notification sets the upgrade popup flag to false.
                UniversalPreferences.getInstance().put("SharedPref_UpgradePopup", false);
                // A channel under this older id is deleted further down on Android O and later.
                String NOTIFICATION_CHANNEL_ID_OLD = getString(R.string.default_notification_channel_id);

                String channelId = getString(R.string.notification_channel_id);
                String notification_channel_id2 = getString(R.string.notification_channel_id2);
                // Two raw sound resources addressed by resource id in android.resource URIs.
                // soundUri goes with channelId and soundUri2 with notification_channel_id2.
                Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131689476");
                Uri soundUri2 = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131689472");

                // A soundType of 2 selects the second channel and sound. Any other value,
                // including the default 1, selects the first.
                int soundType = (int) UniversalPreferences.getInstance().get("SharedPref_soundType", 1);

                // The cast keeps the low 32 bits of the millisecond clock, so each notification
                // gets its own id and does not replace the previous one. Two notifications within
                // the same millisecond would share an id, and the second would replace the first.
                int NOTIFICATION_ID = (int) System.currentTimeMillis();
                Intent intent = new Intent(this, MainActivity.class);
                if (viewpager_position > 0) {
                    intent.putExtra("viewpager_position", viewpager_position);
                }
                if (!DeviceUtil.isEmptyString(customid)) {
                    intent.putExtra("id", customid);
                }
                if (!DeviceUtil.isEmptyString(chatType)) {
                    intent.putExtra("EXTRA_CHAT_TYPE", chatType);
                }
                if (!DeviceUtil.isEmptyString(data_id)) {
                    intent.putExtra("EXTRA_CHAT_DATA_ID", data_id);
                }
                // NEW_TASK is required when starting an activity from a service context. CLEAR_TOP
                // reuses an existing MainActivity by finishing the activities above it.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Each notification uses its own id as the request code, so earlier notifications
                // keep their PendingIntent. FLAG_CANCEL_CURRENT creates a new one that carries this
                // intent's extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NotificationCompat.Builder mNotificationBuilder;

                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.app_large_icon);

                // The two builders differ only in channel id and sound URI.
                if (soundType == 2) {
                    mNotificationBuilder = new NotificationCompat.Builder(this, notification_channel_id2)
                            .setSmallIcon(R.drawable.push_icon)
                            .setLargeIcon(icon)
                            .setContentTitle(spannedTitle)
                            .setContentText(spannedBody)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(spannedBody))
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(soundUri2)
                            .setPriority(NotificationCompat.PRIORITY_HIGH);
                } else {
                    mNotificationBuilder = new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.push_icon)
                            .setLargeIcon(icon)
                            .setContentTitle(spannedTitle)
                            .setContentText(spannedBody)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(spannedBody))
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(soundUri)
                            .setPriority(NotificationCompat.PRIORITY_HIGH);
                }


                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // From Android O on, sound, importance and vibration come from the channel, not
                // from the builder. Once a channel exists, creating it again with the same id does
                // not change its sound or importance, so a different sound needs a different
                // channel id.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // The channel sound is played with alarm usage and sonification content type.
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build();
                    if (soundType == 2) {
                        NotificationChannel notificationChannel = new NotificationChannel(notification_channel_id2, "Acme Notifications 2", NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.RED);
                        // Vibration is switched off, and the single-zero pattern gives no
                        // vibration either.
                        notificationChannel.enableVibration(false);
                        notificationChannel.setVibrationPattern(new long[]{0});
                        notificationChannel.setSound(soundUri2, audioAttributes);
                        mNotificationBuilder.setChannelId(notification_channel_id2);
                        notificationManager.createNotificationChannel(notificationChannel);

                    } else {
                        NotificationChannel notificationChannel = new NotificationChannel(channelId, "Acme Notifications 1", NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.RED);
                        notificationChannel.enableVibration(false);
                        notificationChannel.setVibrationPattern(new long[]{0});
                        notificationChannel.setSound(soundUri, audioAttributes);
                        mNotificationBuilder.setChannelId(channelId);
                        notificationManager.createNotificationChannel(notificationChannel);

                    }

                    try {
                        // Any exception from deleting the old channel is logged, so the new
                        // notification is still posted.
                        notificationManager.deleteNotificationChannel(NOTIFICATION_CHANNEL_ID_OLD);

                    } catch (Exception e) {
                        Log.e(TAG, "sendNotificationNew deleteNotificationChannel Exception: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                notificationManager.notify(NOTIFICATION_ID, mNotificationBuilder.build());
            }


        } catch (Exception e) {
            // Any other failure while building or posting the notification is logged and dropped.
            Log.e(TAG, "sendNotificationNew PowerManager Exception: " + e.getMessage());
        }
    }

    /**
     * Opens an HTTP connection, decodes the body into a Bitmap and returns it. It returns null if
     * any step throws, and decodeStream also yields null for undecodable data. try-with-resources
     * closes the stream and finally disconnects. It blocks on network I/O, so it must not run on
     * the main thread, where Android throws NetworkOnMainThreadException.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * As a side effect, sets the builder's accent color on API 21 and later. Always returns the
     * push_icon drawable.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext() , R.color.fcaColorPrimary));
        }
        return R.drawable.push_icon;
    }

    /**
     * Compares with the id of the chat currently open. An argument of null makes equalsIgnoreCase
     * return false, but a null customerId would throw.
     */
    private boolean userInChatPage(String customerId) {
        return customerId.equalsIgnoreCase(WorkStreamGroupChatFragment.Companion.getWorkstreamOrChatGroupId());
    }

    private boolean userInNotificationListing() {
        return false;
    }

    /**
     * Same check against the chat screen held in standby rather than on display.
     */
    private boolean userInStandby(String customerId) {
        return customerId.equalsIgnoreCase(WorkStreamGroupChatFragment.Companion.getScreenInStandbyId());
    }

    /**
     * Reports whether the direct message listing is currently showing, as kept by
     * DirectMessageFragment.
     */
    private boolean userInChatListing() {
        return DirectMessageFragment.Companion.getUserInChatListing();
    }

    /**
     * Parses groupId as a JSON array of ids and returns true if any entry equals the open
     * listing's workstream id. Example: ["3","8"] with listing id "8" gives true. Text that is not
     * a JSON array, such as a bare 8, throws JSONException, which is logged, and the result is
     * false.
     */
    private boolean userInThreadListing(String groupId) {
        boolean bPresent = false;
        try {

            JSONArray groupIds = new JSONArray(groupId);
            for (int i = 0; i < groupIds.length(); i++) {
                String id = groupIds.getString(i);
                if (id.equalsIgnoreCase(ThreadFragmentKot.Companion.getWorkstreamIdView())) {
                    bPresent = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "userInThreadListing Exception " + e.getMessage());
        }
        return bPresent;
    }

    /**
     * Same scan as userInThreadListing, but against the standby listing id. It logs the result
     * before returning.
     */
    private boolean userInThreadListingStandby(String groupId) {
        boolean bPresent = false;
        try {

            JSONArray groupIds = new JSONArray(groupId);
            for (int i = 0; i < groupIds.length(); i++) {
                String id = groupIds.getString(i);
                if (id.equalsIgnoreCase(ThreadFragmentKot.Companion.getWorkstreamIdStandby())) {
                    bPresent = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "userInThreadListingStandby Exception " + e.getMessage());
        }
        Log.e(TAG, "userInThreadListingStandby bPresent  " + bPresent);
        return bPresent;
    }

    /**
     * A null thread id on screen gives false.
     */
    private boolean userInThreadView(String threadId) {
        return threadId.equalsIgnoreCase(ThreadDetailsFragment2.Companion.getThreadIdView());
    }

    /**
     * Case-insensitive match of the payload thread id against the thread held in standby.
     */
    private boolean userInThreadStandby(String threadId) {
        return threadId.equalsIgnoreCase(ThreadDetailsFragment2.Companion.getThreadIdStandby());
    }

    /**
     * Queues the delete on DatabaseRunner and returns at once, so the rows are gone only later.
     * The try block covers only queueing; an error inside the queued task is not caught here.
     */
    private void deleteChatGroup(int groupChatId) {
        try {
            DatabaseRunner.INSTANCE.post(() -> {
                AppDatabase.Companion.getInstance().getGroupMessageDao().deleteGroupChatById(0, groupChatId);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for empty text. On Android N and later it uses FROM_HTML_MODE_COMPACT, which
     * separates block elements with single line breaks; older versions use the one-argument
     * fromHtml.
     */
    private Spanned getHtmlStyleContent(String text) {
        Spanned styledString = null;
        if (!DeviceUtil.isEmptyString(text)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                styledString = Html.fromHtml(text,
                        Html.FROM_HTML_MODE_COMPACT);
            } else {
                styledString = Html.fromHtml(text);
            }

        }
        return styledString;
    }

    /**
     * Starts HomeApiService only when both values are present and status is "new", compared
     * without regard to case. Content type 23 maps to TYPE_ANNOUNCEMENT, 2 to TYPE_THREAD and 4 to
     * TYPE_TECHDATA. Example: "2" with "New" starts TYPE_THREAD with KEY_CONTENT_TYPE "2"; any
     * other id starts nothing.
     */
    private void startHomeService(String contentTypeId, String status) {
        try {

            if ((!DeviceUtil.isEmptyString(contentTypeId)) && (!DeviceUtil.isEmptyString(status))) {
                Intent serviceIntent = new Intent(getApplicationContext(), HomeApiService.class);

                if (contentTypeId.equalsIgnoreCase("23") && status.equalsIgnoreCase("new")) {
                    serviceIntent.setAction("com.misarel.mahleforum.services.HomeApiService.TYPE_ANNOUNCEMENT");
                    serviceIntent.putExtra("KEY_CONTENT_TYPE", "23");
                    getApplicationContext().startService(serviceIntent);
                } else if (contentTypeId.equalsIgnoreCase("2") && status.equalsIgnoreCase("new")) {
                    serviceIntent.setAction("com.misarel.mahleforum.services.HomeApiService.TYPE_THREAD");
                    serviceIntent.putExtra("KEY_CONTENT_TYPE", "2");
                    getApplicationContext().startService(serviceIntent);
                } else if (contentTypeId.equalsIgnoreCase("4") && status.equalsIgnoreCase("new")) {
                    serviceIntent.setAction("com.misarel.mahleforum.services.HomeApiService.TYPE_TECHDATA");
                    serviceIntent.putExtra("KEY_CONTENT_TYPE", "4");
                    getApplicationContext().startService(serviceIntent);
                }
            }
        } catch (Exception e) {
            // Any exception from building or starting the service is logged and does not reach
            // onMessageReceived.
            e.printStackTrace();
            Log.e(TAG, "startHomeService Exception " + e);
        }

    }
}
