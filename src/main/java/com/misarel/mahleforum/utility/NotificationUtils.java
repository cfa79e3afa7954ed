package com.misarel.mahleforum.utility;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.misarel.mahleforum.objects.UniversalPreferences;

/**
 * Plays the app's notification sounds. Sound type 2 is the second sound and any other type the
 * first, the same two sounds the push notifications use.
 */
public class NotificationUtils {

    private final Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    /**
     * With useSavedSound the sound the user chose in the settings (SharedPref_soundType) plays;
     * otherwise the given soundType, as when the user tries a sound.
     */
    public void playNotificationSound(boolean useSavedSound, int soundType) {
        try {
            int type = useSavedSound ? (int) UniversalPreferences.getInstance().get("SharedPref_soundType", 1) : soundType;
            String resId = type == 2 ? "2131689472" : "2131689476";
            Uri soundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + resId);
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, soundUri);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
