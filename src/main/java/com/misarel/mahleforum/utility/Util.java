package com.misarel.mahleforum.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Patterns;

/**
 * Small helpers for app version, sizes, links, files and post text.
 */
public class Util {

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * dp to pixels at the screen's density: 50 dp at density 3 is 150 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * True for a web address such as "www.example.com" or "https://example.com/a".
     */
    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * The file path behind a file or media-store uri, or "" when it has none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Wraps each line in its own paragraph, as the reply screen does: "a\nb" becomes
     * "<p>a</p><p>b</p>".
     */
    public static String splitParagraph(String html) {
        String output = "";
        String[] paras = html.split("\n");
        String paragraph = "";
        for (String para : paras) {
            para = para.trim();
            if (para.startsWith("<p>")) {
                paragraph = para;
            } else {
                paragraph = "<p>" + para + "</p>";
            }
            output = output + paragraph;
        }
        return output;
    }
}
