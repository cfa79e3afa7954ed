/*
 * Handles the notification broadcast by dismissing the notification by id and opening MainActivity
 * with the notification's target details. Only broadcasts whose action equals
 * Constants.NotificationReceiver, ignoring case, are handled.
 */
package com.misarel.mahleforum.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.MainActivity;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action or missing extras throw here and fall to the outer catch, which logs
            // the error and drops the broadcast.
            if (intent.getAction().equalsIgnoreCase(Constants.NotificationReceiver)) {
                intent.getExtras().getString("KEY_NOTIFY_TITLE");
                String id = intent.getExtras().getString("id");
                String type = intent.getExtras().getString("EXTRA_CHAT_TYPE");
                String chatDataId = intent.getExtras().getString("EXTRA_CHAT_DATA_ID");
                int notifyId = intent.getExtras().getInt("KEY_NOTIFY_ID");
                int viewpager_position = intent.getExtras().getInt("viewpager_position");
                // getInt returns 0 when KEY_NOTIFY_ID is absent, so 0 means there is no
                // notification to cancel.
                if (notifyId != 0) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(notifyId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent main_intent = new Intent(context, MainActivity.class);
                // A missing position also reads as 0, so position 0 is never forwarded.
                if(viewpager_position > 0){
                    main_intent.putExtra("viewpager_position", viewpager_position);
                }
                // Each string extra is copied only when DeviceUtil.isEmptyString rejects it as
                // empty, so MainActivity sees only extras that carry a value.
                if (!DeviceUtil.isEmptyString(id)) {
                    main_intent.putExtra("id", id);
                }
                if (!DeviceUtil.isEmptyString(type)) {
                    main_intent.putExtra("EXTRA_CHAT_TYPE", type);
                }
                if (!DeviceUtil.isEmptyString(chatDataId)) {
                    main_intent.putExtra("EXTRA_CHAT_DATA_ID", chatDataId);
                }
                // NEW_TASK is required to start an activity from a receiver's non-activity
                // context, and CLEAR_TOP reuses a MainActivity already on the back stack and
                // closes the activities above it.
                main_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(main_intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Collabtic", "NotificationReceiver Exception " + e);
        }
    }
}
