package com.lorveno.multiple_media_picker;

import android.os.Build;

public class Utilities {

    /**
     * From Android 10 on, shared media is read through its content Uri instead of its file path.
     */
    public static boolean checkIsAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
