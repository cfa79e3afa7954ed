/*
 * Static helpers shared across the app: keyboard hiding, conversion of server date strings to
 * local display strings, relative-time labels, cleanup of cached and attachment files, base URL
 * selection from stored login values, and builders of blank model objects. Many methods catch
 * every exception themselves and return a default such as "", false, -1, 0 or a no-arg object, so
 * callers get a value rather than an error. State is shared through UniversalPreferences.
 * saveLoginDetails writes the domain, type and user keys that getBaseUrl, updateBaseUrlByDomain,
 * getShareLink and checkLoginUser read later. applyFilterCount writes the key pairs that
 * getFilterCount and getSavedFilter read back.
 */
package com.misarel.mahleforum.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.misarel.mahleforum.model.pojo.MentionUserKt;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.response.chat.GroupChatMessage;
import com.misarel.mahleforum.model.response.common.CommonItemApi;
import com.misarel.mahleforum.model.response.common.ErrorCode;
import com.misarel.mahleforum.model.response.content_detail.RowDatum;
import com.misarel.mahleforum.model.response.groupChat.DataInfo;
import com.misarel.mahleforum.model.response.groupChat.GroupMessage;
import com.misarel.mahleforum.model.response.home.LandingPage;
import com.misarel.mahleforum.model.response.new_thread.DynamicThread;
import com.misarel.mahleforum.model.response.new_thread.ItemValue;
import com.misarel.mahleforum.model.response.new_thread.Name;
import com.misarel.mahleforum.model.response.new_thread.ThreadDraft;
import com.misarel.mahleforum.model.response.new_thread.ThreadDraftList;
import com.misarel.mahleforum.model.response.profile.AndroidUpdates;
import com.misarel.mahleforum.model.response.thread_detail.Post;
import com.misarel.mahleforum.model.response.thread_post.Comment;
import com.misarel.mahleforum.model.response.thread_post.CommentReply;
import com.misarel.mahleforum.model.response.thread_post.Reply;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtil {

  /**
   * Hides the soft keyboard through whichever view has focus in the activity. A null activity or
   * no focused view leaves the keyboard as it is, so an early call does nothing rather than
   * throwing.
   */
  public static void hideKeyboard1(Activity activity) {
    if (activity == null) {
      return;
    }
    View view = activity.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * The caller supplies the view whose window token is used, so this works even when nothing has
   * focus. Neither argument is null-checked, so both must be non-null.
   */
  public static void hideKeyboard(final Activity ctx, final View view) {
    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Sets the dialog window's soft input mode to always-hidden, so the keyboard is not raised
   * automatically when the dialog's window takes focus.
   */
  public static void hideKeyboardOnDialogStart(Dialog dialog) {
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  /**
   * Treats null, whitespace-only text and the literal word null after trimming as empty. The word
   * check is case-sensitive, so " null " counts as empty but "NULL" does not. Several date helpers
   * below use this as a guard, so placeholder values return "" without a parse attempt.
   */
  public static boolean isEmptyString(String str) {
    return (str == null || str.trim().equals("null") || str.trim().length() <= 0);
  }

  /**
   * Converts a display string shaped "MMM dd, yyyy hh:mm aa" into the "yyyy-MM-dd HH:mm:ss" shape
   * used elsewhere in this class, formatted in the device zone. The input pattern has no explicit
   * locale, so month names and AM/PM markers are read in the device locale. Null or non-matching
   * text makes parse throw, and "" is returned.
   */
  public static String convertFilterDateFormat(String date) {
    String cDate = "";
    try {
      SimpleDateFormat fmt = new SimpleDateFormat("MMM dd, yyyy hh:mm aa");
      Date mDate = fmt.parse(date);
      fmt.setTimeZone(TimeZone.getTimeZone("UTC"));

      SimpleDateFormat fmtOut = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
      fmtOut.setTimeZone(TimeZone.getDefault());
      cDate = fmtOut.format(mDate);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * This is the main server-to-display conversion. The string is read as a UTC wall time, and the
   * same instant is written in the device zone with US English month names and an unpadded 12-hour
   * hour. Text that isEmptyString rejects skips parsing and comes back as "".
   */
  @SuppressLint("SimpleDateFormat")
  public static String convertToCurrentTimeZone(String date) {
    String cDate = "";
    try {
      if (!isEmptyString(date)) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Because fmt carries UTC, the parsed Date is an absolute instant that fmtOut then shifts.
        // On a device at UTC+5:30 the printed time is 5 h 30 min later than the input; at UTC-5 it
        // is 5 h earlier.
        Date mDate = fmt.parse(date);

        SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd, yyyy h:mm aa", Locale.US);
        fmtOut.setTimeZone(TimeZone.getDefault());
        cDate = fmtOut.format(mDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Gives the same output as convertToCurrentTimeZone, but the input has a comma after the year
   * and includes seconds, which is the pattern used by convertDateToTimeZone3 and
   * convertDateToTimeAgo. There is no isEmptyString guard, so null reaches parse and the catch
   * returns "".
   */
  @SuppressWarnings("SimpleDateFormat")
  public static String convertToCurrentTimeZone2(String date) {
    String cDate = "";
    try {
      SimpleDateFormat fmt = new SimpleDateFormat("MMM dd, yyyy, hh:mm:ss aa");
      fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date mDate = fmt.parse(date);

      SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd, yyyy h:mm aa", Locale.US);
      fmtOut.setTimeZone(TimeZone.getDefault());
      cDate = fmtOut.format(mDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Keeps only the calendar date in the device zone, so the printed day can differ from the UTC
   * day in the input. For example, 23:30 UTC is already the following day at UTC+2.
   */
  public static String convertToCurrentTimeZoneDate(String date) {
    String cDate = "";
    try {
      if (!isEmptyString(date)) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date mDate = fmt.parse(date);

        SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        fmtOut.setTimeZone(TimeZone.getDefault());
        cDate = fmtOut.format(mDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * The input has no time part, so it is read as midnight UTC of that day. West of UTC the result
   * falls on the previous day: midnight UTC is 19:00 the day before at UTC-5.
   */
  public static String convertUTCDateToCurrentDate(String date) {
    String cDate = "";
    try {
      if (!isEmptyString(date)) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date mDate = fmt.parse(date);

        SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        fmtOut.setTimeZone(TimeZone.getDefault());
        cDate = fmtOut.format(mDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Like convertToCurrentTimeZoneDate, but drops the year and has no isEmptyString guard. Null or
   * blank input reaches parse and falls into the catch, returning "".
   */
  @SuppressWarnings("SimpleDateFormat")
  public static String convertToCurrentTimeZoneDate2(String date) {
    String cDate = "";
    try {
      SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date mDate = fmt.parse(date);

      SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd", Locale.US);
      fmtOut.setTimeZone(TimeZone.getDefault());
      cDate = fmtOut.format(mDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Reorders year-month-day into month-day-year. Both formatters work in the device zone, so no
   * shift occurs and the printed day is the day given. convertDateFormatToApi performs the
   * reverse.
   */
  public static String convertDateFormatFromApi(String date) {
    String cDate = "";
    try {
      SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
      Date mDate = fmt.parse(date);

      SimpleDateFormat fmtOut = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
      fmtOut.setTimeZone(TimeZone.getDefault());
      cDate = fmtOut.format(mDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Reverse of convertDateFormatFromApi. SimpleDateFormat is lenient by default, so an
   * out-of-range part such as month 13 rolls into the next year instead of failing.
   */
  public static String convertDateFormatToApi(String date) {
    String cDate = "";
    try {
      SimpleDateFormat fmt = new SimpleDateFormat("MM-dd-yyyy");
      Date mDate = fmt.parse(date);

      SimpleDateFormat fmtOut = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      fmtOut.setTimeZone(TimeZone.getDefault());
      cDate = fmtOut.format(mDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Builds a short relative label such as "5h", "12min", "30s", "Yesterday", "3d", "2w", "4m" or
   * "1y". When checkZone is true, the UTC string is first moved to device time by
   * convertDateToTimeZone3, because the comparison below uses the device clock and zone. Returns
   * "" if parsing fails.
   */
  public static String convertDateToTimeAgo(String date, boolean checkZone) {
    String timeDuration = "";
    try {
      if (checkZone)
        date = convertDateToTimeZone3(date);

      SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy, hh:mm:ss aa");
      Date oldDate = sdf.parse(date);

      Date currentDate = new Date();

      // seconds, minutes, hours
      long seconds = TimeUnit.MILLISECONDS.toSeconds(currentDate.getTime() - oldDate.getTime());
      // These three counts truncate, so 59 min 59 s gives hours 0 and minutes 59. They are
      // consulted only when both times fall on the same calendar day.
      long minutes = TimeUnit.MILLISECONDS.toMinutes(currentDate.getTime() - oldDate.getTime());
      long hours = TimeUnit.MILLISECONDS.toHours(currentDate.getTime() - oldDate.getTime());

      // days between the calendar dates
      SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
      // Formatting and re-parsing through a day-only pattern drops the time of day, so days counts
      // calendar boundaries crossed. From 23:50 yesterday to 00:10 today gives days 1 and the
      // label "Yesterday", not "20min".
      Date convertedDate = formatter.parse(formatter.format(oldDate));
      Date todayDate = formatter.parse(formatter.format(currentDate));
      long days = TimeUnit.MILLISECONDS.toDays(todayDate.getTime() - convertedDate.getTime());

      // A days value of 0 picks the largest whole unit among hours, minutes and seconds. A
      // negative value, meaning a later calendar day than today, matches no branch and leaves the
      // label "".
      if (days == 0) {
        if (hours >= 1)
          timeDuration = hours + "h";
        else {
          if (minutes >= 1)
            timeDuration = minutes + "min";
          else
            timeDuration = seconds + "s";
        }
      } else if (days == 1) {
        timeDuration = "Yesterday";
      } else if (days > 1 && days < 7) {
        timeDuration = days + "d";
      } else if (days >= 7) {
        // From 7 days on, months and weeks use the remainder after whole years. Ten days gives
        // month 0.33 and week round(1.43)=1, so "1w". Twenty-eight days gives month 0.93 and week
        // 4, so "4w". Forty-five days gives month 1.5, rounded to 2, so "2m". Four hundred days
        // gives years 1, so "1y".
        float month = (days % 365) / 30f;
        int week = Math.round((days % 365) / 7f);

        int mMonth = Math.round(month);
        int years = (int) (days / 365f);

        if (years >= 1)
          timeDuration = years + "y";
        else {
          if (month >= 1)
            timeDuration = mMonth + "m";
          else
            timeDuration = week + "w";
        }
      }
      // Drops minus signs from future times on the same day. A time 5 minutes ahead gives hours 0,
      // minutes -5 and seconds -300, so the label becomes "300s".
      timeDuration = timeDuration.replace("-", "");
    } catch (Exception e) {
      Log.e("Mahle", "convertDateToTimeAgo Exception " + e);
      e.printStackTrace();
    }
    return timeDuration;
  }

  /**
   * Reads the text as UTC and writes the same pattern in the device zone and locale. The result
   * therefore parses correctly in convertDateToTimeAgo, whose formatter uses those defaults.
   * Returns "" on failure.
   */
  public static String convertDateToTimeZone3(String date) {
    String cDate = "";
    try {
      SimpleDateFormat fmt = new SimpleDateFormat("MMM dd, yyyy, hh:mm:ss aa");
      fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date mDate = fmt.parse(date);

      SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd, yyyy, hh:mm:ss aa");
      cDate = fmtOut.format(mDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Accepts the form with a literal T between date and time. parse(String) stops once the pattern
   * is satisfied, so trailing text after the seconds, such as a Z or fractional part, is ignored
   * rather than rejected.
   */
  public static String convertToCurrentTimeZone4(String date) {
    String cDate = "";
    try {
      if (!isEmptyString(date)) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date mDate = fmt.parse(date);

        SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd, yyyy h:mm aa", Locale.US);
        fmtOut.setTimeZone(TimeZone.getDefault());
        cDate = fmtOut.format(mDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Applies the same UTC-to-device shift as convertToCurrentTimeZone but keeps the "yyyy-MM-dd
   * HH:mm:ss" shape. checkDateToTimeAgo relies on this so that the converted value still parses
   * with its formatter.
   */
  public static String convertDateToTimeZone6(String date) {
    String cDate = "";
    try {
      if (!isEmptyString(date)) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date mDate = fmt.parse(date);

        SimpleDateFormat fmtOut = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        fmtOut.setTimeZone(TimeZone.getDefault());
        cDate = fmtOut.format(mDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Combines the T-separated input of convertToCurrentTimeZone4 with the plain "yyyy-MM-dd
   * HH:mm:ss" output of convertDateToTimeZone6.
   */
  public static String convertToCurrentTimeZone7(String date) {
    String cDate = "";
    try {
      if (!isEmptyString(date)) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date mDate = fmt.parse(date);

        SimpleDateFormat fmtOut = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        fmtOut.setTimeZone(TimeZone.getDefault());
        cDate = fmtOut.format(mDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * The output pattern inserts a literal " . " between the date and the time.
   */
  public static String convertToCurrentTimeZoneDot(String date) {
    String cDate = "";
    try {
      if (!isEmptyString(date)) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date mDate = fmt.parse(date);

        SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd, yyyy . h:mm aa", Locale.US);
        fmtOut.setTimeZone(TimeZone.getDefault());
        cDate = fmtOut.format(mDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Keeps month, day and time but drops the year.
   */
  public static String convertToCurrentDate(String date) {
    String cDate = "";
    try {
      if (!isEmptyString(date)) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date mDate = fmt.parse(date);

        SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd, h:mm aa", Locale.US);
        fmtOut.setTimeZone(TimeZone.getDefault());
        cDate = fmtOut.format(mDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cDate;
  }

  /**
   * Returns true when sDate is strictly earlier than date; equal instants give false. Both strings
   * are parsed in the device zone. With checkZone, date is first moved from UTC to local time by
   * convertDateToTimeZone6, while sDate is parsed as given. A parse failure in either string
   * returns false.
   */
  public static boolean checkDateToTimeAgo(String date, String sDate, boolean checkZone) {
    boolean isNotification = false;
    try {
      if (checkZone)
        date = convertDateToTimeZone6(date);

      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      Date oldDate = sdf.parse(date);

      Date todayDate = sdf.parse(sDate);
      if (todayDate.before(oldDate)) {
        isNotification = true;
      }
    } catch (Exception ex) {
      Log.e("MisaRel", "checkDateToTimeAgo Exception " + ex);
      ex.printStackTrace();
    }
    return isNotification;
  }

  /**
   * Produces the current instant as UTC "yyyy-MM-dd HH:mm:ss", the same shape the UTC-reading
   * helpers above accept.
   */
  public static String getCurrentUtcTime() {
    String date = "";
    try {
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      df.setTimeZone(TimeZone.getTimeZone("UTC"));
      date = df.format(new Date());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return date;
  }

  /**
   * Builds share text from three stored values: the sub-domain URL, the user name and the domain
   * id. For postType "2" and id "15" the text is "<user> has shared Thread ID# 15", a blank line,
   * then "<base>/threads/view/15/0/<domainId>/0/1". An unknown type leaves the type word blank and
   * uses the bare base URL.
   */
  public static String getShareLink(String postType, String id) {
    String url = "";
    try {
      String mUrl = (String) UniversalPreferences.getInstance().get("SharedPref_SubDomainUrl", "");
      String userName = (String) UniversalPreferences.getInstance().get("SharedPref_UserName", "");
      String domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");

      if (!mUrl.contains("http://") && !mUrl.contains("https://")) {
        mUrl = "https://" + mUrl;
      }

      String type = "";
      // A null postType throws at the switch, and the catch returns the initial "".
      switch (postType) {
        case "2":
          type = "Thread";
          url = mUrl + "/threads/view/" + id + "/0/" + domainId + "/0/1";
          break;

        case "4":
          type = "Document";
          url = mUrl + "/documents/view/" + id + "/0/" + domainId + "/0/1";
          break;

        case "23":
          type = "Announcement";
          url = mUrl + "/announcements/view/" + id + "/0/" + domainId + "/0/1";
          break;

        default:
          url = mUrl;
          break;
      }
      url = userName + " has shared " + type + " ID# " + id
          + "\n"
          + "\n"
          + url;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return url;
  }

  /**
   * Returns the integer versionCode as text, or "0" when the package lookup fails.
   */
  public static String getCurrentVersionCode(Context mContext){
    String versionName = "";
    int versionCode = 0;
    try {
      PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
      versionName = pInfo.versionName;
      versionCode = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return String.valueOf(versionCode);
  }

  /**
   * Returns the manifest versionName, or "" when the package lookup fails.
   */
  public static String getCurrentVersionName(Context mContext){
    String versionName = "";

    try {
      PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
      versionName = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }

  /**
   * Upper-cases the first character using the default locale and keeps the rest. Null gives "". An
   * empty string makes substring throw, and the catch also gives "".
   */
  public static String capitalizeFirstLetter(String original) {
    String newStr = "";
    try {
      if (original != null){
        newStr = original.substring(0, 1).toUpperCase() + original.substring(1);
      }
    } catch (Exception e){
      e.printStackTrace();
    }
    return newStr;
  }

  /**
   * Works in two passes. First the cache directory is deleted recursively, where allCache false
   * spares draft paths. Then the files directory loses only its top-level entries whose path
   * mentions DraftImages or DraftCompress. With allCache false, drafts therefore survive in the
   * cache but not in the files directory.
   */
  public static void deleteCache(Context context, boolean allCache) {
    try {
      File dir = context.getCacheDir();
      deleteDir(dir, allCache);

      File filedir = context.getFilesDir();
      deleteFileDir(filedir);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Deletes depth-first and returns whether the path was removed. With allCache false, a path
   * containing DraftImages or DraftCompress is kept and reported as false. A false from a child
   * ends the loop at once, so later siblings and every enclosing directory are also kept.
   */
  private static boolean deleteDir(File dir, boolean allCache) {
    if (dir != null && dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteDir(new File(dir, children[i]), allCache);
        if (!success) {
          return false;
        }
      }
      if (allCache){
        // Deleting a directory succeeds only when it is empty, which holds here because every
        // child call returned true.
        return dir.delete();
      } else {
        String fileName = dir.toString();
        if (fileName.contains("DraftImages") || fileName.contains("DraftCompress")){
          return false;
        } else{
          return dir.delete();
        }
      }
    } else if (dir != null && dir.isFile()) {
      if (allCache){
        return dir.delete();
      } else {
        String fileName = dir.toString();
        if (fileName.contains("DraftImages") || fileName.contains("DraftCompress")){
          return false;
        } else{
          return dir.delete();
        }
      }
    } else {
      return false;
    }
  }

  /**
   * Deletes top-level entries whose path mentions a draft folder. A directory is removed only if
   * already empty, because File.delete does not recurse. If dir is not a directory, listFiles
   * returns null and the loop's exception is caught.
   */
  private static void deleteFileDir(File dir) {
    try {
      File[] fileList = dir.listFiles();
      for (File file : fileList) {
        String fileName = file.toString();
        if (fileName.contains("DraftImages") || fileName.contains("DraftCompress")){
          file.delete();
        }
      }
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  // delete all cache and files data
  @SuppressWarnings("ResultOfMethodCallIgnored")
  public static void deleteAllFileFolders(Context context) {
    try {
      File dir = context.getCacheDir();
      deleteAllFiles(dir);

      File filedir = context.getFilesDir();
      deleteAllFiles(filedir);

    } catch (Exception e) {
      Log.e("Mahle", "deleteAllFileFolders Exception "+e);
      e.printStackTrace();
    }
  }

  /**
   * Deletes files recursively but leaves every directory in place, including dir itself, now
   * emptied. Unlike deleteDir, draft paths get no exception here.
   */
  public static void deleteAllFiles(File dir) {
    try {
      if (dir != null && dir.isDirectory()) {
        String[] children = dir.list();
        for (int i = 0; i < children.length; i++) {
          deleteAllFiles(new File(dir, children[i]));
        }
      } else if (dir != null && dir.isFile()) {
        dir.delete();
      }
    } catch (Exception e){
      Log.e("Mahle", "deleteAllFiles Exception "+e);
      e.printStackTrace();
    }
  }

  /**
   * Returns the text after "youtu.be/", "watch?v=", "/videos/" or "embed/" up to the next '#', '&'
   * or '?', or "" if none is found. A URL ending in watch?v=abc123&t=10 gives abc123. A null URL
   * throws inside the try and yields "".
   */
  public static String extractYTId(String ytUrl) {
    String vId = "";
    String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
    try {
      Pattern compiledPattern = Pattern.compile(pattern);
      Matcher matcher = compiledPattern.matcher(ytUrl);

      if(matcher.find()){
        vId =  matcher.group();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return vId;
  }

  /**
   * Maps an extension to a group code, ignoring case: 1 for the doc family, 2 for xls, 3 for ppt,
   * 4 for pdf and 5 for tif. Anything else gives -1, including ".docx" with its dot and null,
   * which is caught.
   */
  public static int getFileExtensionType(String ext) {
    int type = -1;
    try {
      if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx") || ext.equalsIgnoreCase("dot")
          || ext.equalsIgnoreCase("dotx") || ext.equalsIgnoreCase("docm") || ext.equalsIgnoreCase("dotm")) {
        type = 1;
      } else if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("xlt")
          || ext.equalsIgnoreCase("xltx") || ext.equalsIgnoreCase("xla") || ext.equalsIgnoreCase("xlam")
          || ext.equalsIgnoreCase("xlsm") || ext.equalsIgnoreCase("xlsb") || ext.equalsIgnoreCase("xltm")) {
        type = 2;
      } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx") || ext.equalsIgnoreCase("pot")
          || ext.equalsIgnoreCase("potx") || ext.equalsIgnoreCase("pps") || ext.equalsIgnoreCase("ppsx")
          || ext.equalsIgnoreCase("ppa") || ext.equalsIgnoreCase("ppam") || ext.equalsIgnoreCase("pptm")
          || ext.equalsIgnoreCase("potm") || ext.equalsIgnoreCase("ppsm")) {
        type = 3;
      } else if (ext.equalsIgnoreCase("pdf")) {
        type = 4;
      } else if (ext.equalsIgnoreCase("tif")) {
        type = 5;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return type;
  }

  public static String getMimeType(int type, String path) {
    String mimeType = "application/*";
    try {

      if (type == 1) {
        mimeType = "image/*";
      } else if (type == 2) {
        mimeType = "video/*";
      } else if (type == 3) {
        mimeType = "audio/mp3";
      }

      if (!DeviceUtil.isEmptyString(path)) {
        String pathType = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (pathType != null) {
          mimeType = pathType;
        }
      }
    } catch (Exception e){
      Log.e("Mahle", "getMimeType Exception "+e);
    }
    return mimeType;
  }

  public static double getFileSizeKiloBytes(File file) {
    double sizeInKb = 0;
    DecimalFormat newFormat = new DecimalFormat("0");
    try {
      // length() / 1024 is long division, so the result is whole kilobytes rounded down. For
      // example, 1500 bytes gives 1.0 and 1023 bytes gives 0.0; a missing file has length 0.
      sizeInKb = (file.length() / 1024);
    } catch (Exception e){
      Log.e("Mahle", "getFileSizeKiloBytes Exception "+e);
    }
    return sizeInKb;
  }

  @SuppressWarnings("SimpleDateFormat")
  public static int getDaysSinceToday(String date) {
    int days = -1;
    try {
      SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date mDate = fmt.parse(date);

      Date currentDate = new Date();
      days = KotlinExtensionUtilKt.daysBetween(TimeZone.getDefault(), mDate, currentDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return days;
  }

  /**
   * Converts dp to pixels by display density and truncates the result. At density 2.0, 16 becomes
   * 32; at 1.5, 15 becomes 22. On failure the input is returned unchanged.
   */
  public static int getValueInDP(Context context, int value){
    int dim = value;
    try {
      Resources r = context.getResources();
      dim = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, r.getDisplayMetrics());
    } catch (Exception ex){}
    return dim;
  }

  /**
   * Estimates the physical diagonal in inches from pixels divided by dpi on each axis; 6.8 inches
   * or more counts as a tablet. For example, 1600x2560 at 320 dpi gives 5 by 8 inches and a
   * diagonal of about 9.43, so the result is true. Failure returns false.
   */
  public static boolean isDeviceTablet(FragmentActivity context) {
    boolean result = false;
    try {
      DisplayMetrics dm = new DisplayMetrics();
      context.getWindowManager().getDefaultDisplay().getMetrics(dm);
      double x = Math.pow(dm.heightPixels / dm.ydpi, 2);
      double y = Math.pow(dm.widthPixels / dm.xdpi, 2);
      double screenInches = Math.sqrt(x + y);

      if (screenInches >= 6.8) {
        result = true;
      }
    } catch (Exception ex){}
    return result;
  }

  /**
   * Chooses AppConfig.CBA_URL or TECH_PRO_URL from the values saveLoginDetails stores. Domain type
   * "2" decides by display type alone, where "2" selects CBA. Other domain types select CBA for
   * domain id "CBA" or "0". Missing keys fall back to TECH_PRO_URL, as does a stored non-String
   * value, whose cast throws into the catch.
   */
  public static String getBaseUrl() {
    String mBaseUrl = AppConfig.TECH_PRO_URL;
    try {
      String mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
      String mDomainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");

      if (mDomainType.equals("2")) {
        Object mDisplayType = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");
        if (mDisplayType.equals("2")) {
          mBaseUrl = AppConfig.CBA_URL;
        } else {
          mBaseUrl = AppConfig.TECH_PRO_URL;
        }
      } else {
        if (mDomainId.equals("CBA") || mDomainId.equalsIgnoreCase("0")) {
          mBaseUrl = AppConfig.CBA_URL;
        }
      }

      Log.d("Mahle", "getBaseUrl mDomainId " + mDomainId + " mDomainType "+mDomainType+" mBaseUrl "+mBaseUrl);
    } catch (Exception ex) {
      Log.e("Mahle", "getBaseUrl Exception "+ex);
    }
    return mBaseUrl;
  }

  /**
   * Unlike getBaseUrl, this changes shared state. Domain ids "2" and "0" map to CBA_URL, "52" to
   * TVS_INDIA_API_URL and others to TECH_PRO_URL. The choice is written to the deep-link
   * preference when it differs case-insensitively from the stored one, and is assigned to the
   * static AppConfig.END_POINTS. An empty domain id returns TECH_PRO_URL and changes nothing.
   */
  public static String updateBaseUrlByDomain(){
    String mBaseUrl = AppConfig.TECH_PRO_URL;
    try {
      String mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
      String mCurrentBaseUrl = (String) UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
      //noinspection ConstantConditions
      if (!isEmptyString(mDomainId)){
        if (mDomainId.equalsIgnoreCase("2") || mDomainId.equalsIgnoreCase("0")){
          // CBA
          mBaseUrl = AppConfig.CBA_URL;
        } else if (mDomainId.equalsIgnoreCase("52")){
          // TVS India
          mBaseUrl = AppConfig.TVS_INDIA_API_URL;
        } else {
          // default
          mBaseUrl = AppConfig.TECH_PRO_URL;
        }

        if (!mCurrentBaseUrl.equalsIgnoreCase(mBaseUrl)){
          UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url", mBaseUrl);
        }
        AppConfig.END_POINTS = mBaseUrl;
      }
    } catch (Exception e) {
      Log.e("Mahle", "updateBaseUrlByDomain Exception "+ e);
    }
    return mBaseUrl;
  }

  /**
   * Returns the first substring that starts with http, https, ftp, gopher, telnet or file, then a
   * colon and slashes, matched case-insensitively. Returns "" when no match is found. Later
   * matches are collected but only the first is returned.
   */
  public static String extractUrls(String input) {
    @SuppressWarnings("RegExpSimplifiable") String URL_REGEX = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";

    List<String> ListOfUrls = new ArrayList<>();
    String mImageUrl = "";
    try {
      Pattern mPattern = Pattern.compile(URL_REGEX, Pattern.CASE_INSENSITIVE);
      Matcher mMatcher = mPattern.matcher(input);
      while (mMatcher.find()) {
        ListOfUrls.add(input.substring(mMatcher.start(0), mMatcher.end(0)));
      }

      if (ListOfUrls.size()>0){
        mImageUrl = ListOfUrls.get(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return mImageUrl;
  }

  /**
   * This is a plain substring test, so "techpro" anywhere in the text counts, including the path
   * or query. Null gives false through the catch.
   */
  public static boolean checkTechProDeepLink(String mUrl) {
    boolean result = false;
    try {
      if (mUrl.contains("techpro")) {
        result = true;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  /**
   * Same kind of substring test. "tac" also occurs inside ordinary words such as "contact", so any
   * URL containing one returns true. Null gives false.
   */
  public static boolean checkCbaDeepLink(String mUrl) {
    boolean result = false;
    try {
      if (mUrl.contains("tac")) {
        result = true;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  /**
   * Removes local copies of attachments after upload. Each attachment has its own try, so one
   * failure, such as a null path making new File throw, does not stop the rest.
   */
  public static void deleteUploadedCache(List<Addfiles> mAttachFiles) {
    try {
      for (int k = 0; k < mAttachFiles.size(); k++){
        File file = new File(mAttachFiles.get(k).getFilePathUrl());
        try {
          if (file.isFile() && file.exists()){
            // DraftImages files are deleted directly. A DraftCompress file is deleted together
            // with its twin at the same path with DraftCompress replaced by DraftImages. Any other
            // file is deleted only if its path contains the app package name.
            if (file.toString().contains("DraftImages")){
              file.delete();
            } else if (file.toString().contains("DraftCompress")){
              file.delete();
              String newPath = mAttachFiles.get(k).getFilePathUrl();
              newPath = newPath.replace("DraftCompress", "DraftImages");
              file = new File(newPath);
              if (file.exists()){
                if (file.toString().contains("DraftImages")){
                  file.delete();
                }
              }
            } else if (file.toString().contains("com.misarel.mahleforum")){
              file.delete();
            }
          }

          // The original file path, when set, is deleted wherever it lives, without the folder
          // checks applied above.
          if (!isEmptyString(mAttachFiles.get(k).getOriginalFilePath())){
            file = new File(mAttachFiles.get(k).getOriginalFilePath());
            if (file.isFile() && file.exists()){
              file.delete();
            }
          }
        } catch (Exception ex){
          ex.printStackTrace();
        }
      }
    } catch (Exception e){
      e.printStackTrace();
      Log.e("Mahle", "deleteUploadedCache Exception "+e);
    }
  }

  /**
   * Applies the same rules as deleteUploadedCache to one attachment. Here a single try covers both
   * steps, so a failure on the main path also skips deletion of the original. An attachment from
   * getEmptyAddFiles has "" paths, and nothing is deleted.
   */
  public static void deleteUploadedCacheAttachment(Addfiles mAttachFile) {
    try {
      File file = new File(mAttachFile.getFilePathUrl());
      if (file.isFile() && file.exists()){
        if (file.toString().contains("DraftImages")){
          file.delete();
        } else if (file.toString().contains("DraftCompress")){
          file.delete();
          String newPath = mAttachFile.getFilePathUrl();
          newPath = newPath.replace("DraftCompress", "DraftImages");
          file = new File(newPath);
          if (file.exists()){
            if (file.toString().contains("DraftImages")){
              file.delete();
            }
          }
        } else if (file.toString().contains("com.misarel.mahleforum")){
          file.delete();
        }
      }

      if (!isEmptyString(mAttachFile.getOriginalFilePath())){
        file = new File(mAttachFile.getOriginalFilePath());
        if (file.isFile() && file.exists()){
          file.delete();
        }
      }
    } catch (Exception e){
      e.printStackTrace();
      Log.e("Mahle", "deleteUploadedCacheAttachment Exception "+e);
    }
  }

  /**
   * The external Document folder is emptied first. Internal Document files are then deleted only
   * when getDaysSinceToday reports more than 2 days since the last modification: 3 deletes, 2
   * keeps, and -1 from a parse failure keeps the file.
   */
  public static void deleteInternalDocumentFiles(Context context) {
    try {
      // delete external files
      deleteExternalDocumentFiles(context);

      String sPath = context.getFilesDir().getAbsolutePath() + "/Document";
      File fileDir = new File(sPath);

      if (fileDir != null && fileDir.isDirectory()) {
        String[] children = fileDir.list();

        for (int i = 0; i < children.length; i++) {
          File fileData = new File(fileDir, children[i]);
          long lastModified = fileData.lastModified();

          Date lastModDate = new Date(lastModified);

          @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          // Turns the modification time into the "yyyy-MM-dd HH:mm:ss" text that getDaysSinceToday
          // parses.
          String fileCreateDate = formatter.format(lastModDate);

          int daysSinceToday = getDaysSinceToday(fileCreateDate);
          if (daysSinceToday > 2) {
            fileData.delete();
          }
        }
      }
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Deletes every entry in the external downloads Document folder regardless of age; subfolders
   * are removed only if empty. getExternalFilesDir can return null when shared storage is
   * unavailable, and the resulting exception is caught.
   */
  public static void deleteExternalDocumentFiles(Context context) {
    try {
      String sPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Document";
      File fileDir = new File(sPath);

      if (fileDir != null && fileDir.isDirectory()) {
        String[] children = fileDir.list();
        for (int i = 0; i < children.length; i++) {
          File fileData = new File(fileDir, children[i]);
          fileData.delete();
        }
      }
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Builds a group list row from the newest message. Group-level values come from chatGroupData:
   * row id, mute status, default image, chat configurations, icon size, profile update time and
   * chat count. The rest come from lastMessage, with createdOn supplied in two positions and a
   * literal false. The mention list is cast to ArrayList, so another List type throws here,
   * uncaught.
   */
  public static GroupMessage getLastGroupMessage(GroupChatMessage lastMessage, GroupMessage chatGroupData) {
    GroupMessage message = new GroupMessage(chatGroupData.getRowId(), lastMessage.getMessageType(),
        chatGroupData.getMuteStatus(), lastMessage.getForwardChatId(), lastMessage.getImgNameWhite(),
        chatGroupData.getDefaultImg(), lastMessage.getId(), lastMessage.getChatGroupId(), lastMessage.getGroupName(),
        lastMessage.getWorkstreamId(), chatGroupData.getChatConfigurations(), lastMessage.getType(),
        chatGroupData.getGroupIconWidth(), chatGroupData.getGroupIconHeight(), chatGroupData.getProfileUpdatedOn(),
        lastMessage.getMentionContent(), lastMessage.getMentionUserList(), (ArrayList<MentionUserKt>) lastMessage.getMentionUserListArr(),
        lastMessage.getMentionColorCode(), lastMessage.getMentionInActiveColorCode(), lastMessage.getMentionUnReadColorCode(),
        lastMessage.getShareType(), lastMessage.getShareData(), lastMessage.getBgStartColor(),
        lastMessage.getBgEndColor(), lastMessage.getContent(), lastMessage.getDeleteFlag(),
        lastMessage.getDeleteIcon(), chatGroupData.getChatCount(), false, lastMessage.getFileName(),
        lastMessage.getSystemMessage(), lastMessage.getFilePath(), lastMessage.getThumbFilePath(),
        lastMessage.getFileType(), lastMessage.getFileSize(), lastMessage.getFileOriginalName(), lastMessage.getFileCaption(),
        lastMessage.getFileExt(), lastMessage.getPosterImage(), lastMessage.getOrientation(),
        lastMessage.getCreatedOn(), lastMessage.getCreatedOnMobile(), lastMessage.getCreatedOn(), lastMessage.getUserId(),
        lastMessage.getAvailability(), lastMessage.getProfileImg(), lastMessage.getUserName());

    return message;
  }

  /**
   * Fills every position with 0, "", false or a new empty list, so each call returns an
   * independent placeholder.
   */
  public static GroupMessage getEmptyGroupMessage() {
    GroupMessage message = new GroupMessage(0, 0, 0, 0, "", 0,
        "", 0, "", 0,
        new ArrayList<>(), 0, 0, 0, "", "",
        "", new ArrayList<>(), "", "", "",
        0, "", "", "", "", 0,
        "", 0, false, "", 0, "",
        "", "", "", "", "",
        "", "", "", "",
        "", "", "", 0, "", "");

    return message;
  }

  /**
   * Blank chat message whose positions are 0, "", false or new lists, except one slot that is null
   * rather than blank.
   */
  public static GroupChatMessage getEmptyGroupChat() {
    GroupChatMessage chatMessage = new GroupChatMessage(0, 0, "", 0, "",
        "", 0, 0, 0, 0,
        "", "", new ArrayList<>(), "", "", "",
        0, "", "", "", "",
        0, "", "", 0,
        "", 0, "", "", "",
        "", "", "", "",
        "", "", "", "",
        "", "", "",
        null, "", "", "",
        0, "", "", false);

    return chatMessage;
  }

  /**
   * Blank attachment with "" paths and zero numeric fields.
   */
  public static Addfiles getEmptyAddFiles() {
    Addfiles addfiles = new Addfiles("", 0, "", false,
        "", "", "", "",
        "", "", "", "", 0);
    return addfiles;
  }

  public static LandingPage getEmptyLandingPage() {
    return new LandingPage();
  }

  /**
   * Placeholder whose first field is the text "0" rather than a number.
   */
  public static DataInfo getEmptyDataInfo() {
    return new DataInfo("0", 0, "", 0, "", "");
  }

  /**
   * True on API level 29 (Android 10) or newer.
   */
  public static boolean checkIsAndroid10() {
    boolean isAndroid10 = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      isAndroid10 = true;
    }
    return isAndroid10;
  }

  public static String getStringFromAndroidUpdates(AndroidUpdates androidUpdates) {
    String result = "";
    try {
      // getAndroidUpdatesFromString reads this JSON back.
      result = new Gson().toJson(androidUpdates);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static AndroidUpdates getAndroidUpdatesFromString(String androidUpdates){
    AndroidUpdates androidUpdatesData = new AndroidUpdates();
    try {
      Gson gson = new Gson();
      java.lang.reflect.Type type = new TypeToken<List<String>>() {}.getType();
      // Malformed JSON throws into the catch, leaving the default-constructed AndroidUpdates as
      // the result.
      androidUpdatesData = gson.fromJson(androidUpdates, AndroidUpdates.class);
    } catch (Exception e){
      e.printStackTrace();
    }
    return androidUpdatesData;
  }

  /**
   * Reads ANDROID_ID from Settings.Secure; a null context or a failure returns "".
   */
  public static String getDeviceId(Context mContext) {
    String deviceId = "";
    try {
      if (mContext != null){
        deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
      }
    } catch (Exception ex){
      Log.e("Mahle", "getDeviceId Exception "+ex);
    }
    return deviceId;
  }

  public static String getFileSizeKiloBytesValue(File file) {
    double sizeInKb = 0;
    String fileSize = "";
    DecimalFormat newFormat = new DecimalFormat("0");
    try {
      // Uses the same whole-kilobyte truncation as getFileSizeKiloBytes, printed without decimals:
      // 2048 bytes gives "2 KB" and 1500 bytes gives "1 KB". A null file gives "".
      sizeInKb = (file.length() / 1024);
      fileSize = newFormat.format(sizeInKb)+" KB";
    } catch (Exception e){
      Log.e("Mahle", "getFileSizeKiloBytes Exception "+e);
    }
    return fileSize;
  }

  /**
   * getTimeInMillis is epoch milliseconds, which does not depend on the zone chosen for the
   * Calendar. Returns 0 on failure.
   */
  public static long getCurrentTime() {
    long timeStamp = 0;
    try {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      timeStamp = calendar.getTimeInMillis();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return timeStamp;
  }

  /**
   * Adds the whole seconds elapsed since startTime, an epoch-millisecond value like
   * getCurrentTime's, to the running total. The division truncates, so 1999 ms adds 1. For
   * example, a total of 40 with 12500 ms elapsed returns 52.
   */
  public static long getScreenTime(long startTime, long screenCount) {
    try {
      long endTime = getCurrentTime();
      long sTime = (endTime - startTime)/1000;
      screenCount += sTime;
    } catch (Exception e){
      e.printStackTrace();
    }
    return screenCount;
  }

  /**
   * True only when the domain id is "97" and the display type is 4. A null domainId throws, and
   * nothing here catches it.
   */
  public static boolean checkDomainType(String domainId, int displayType){
    boolean result = false;
    if (domainId.equalsIgnoreCase("97")) {
      if (displayType == 4) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Returns a DynamicThread with "" and two new empty lists.
   */
  public static DynamicThread getEmptyDynamicThread() {
    CommonItemApi commonItemApi = new CommonItemApi("", "", "", 0);
    ArrayList<CommonItemApi> commonItemApis = new ArrayList<>();
    ArrayList<Name> names = new ArrayList<>();
    return new DynamicThread("", commonItemApis, names);
  }

  /**
   * Compares the stored logged-in user id with userId, ignoring case. A missing preference
   * compares as "", and a null userId gives false.
   */
  public static boolean checkLoginUser(String userId) {
    boolean result = false;
    try {
      String mLoginUser = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
      if (mLoginUser.equalsIgnoreCase(userId))
        result = true;
    } catch (Exception e){
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Blank Name with 0, "", false or new empty lists in every position.
   */
  public static Name getEmptyName() {
    return new Name("", 0, "", "", "", "",
        "", "", 0, "", false, "",
        "", "", "", 0, 0, "",
        "", 0, 0, 0, 0, 0,
        "", "", 0, 0, 0, 0,
        "", "", 0, "", 0, 0,
        "", 0, "", "", "", 0,
        new ArrayList<>(), new ArrayList<>(), 0, "", false, "",
        new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
        new ArrayList<>(), "", new ArrayList<>(), 0);
  }

  /**
   * Blank ItemValue with 0, "" or a new empty list in every position.
   */
  public static ItemValue getEmptyItemValue() {
    return new ItemValue("", "", "", "", "",
        "", "", 0, 0,
        new ArrayList<>(), 0, 0, "");
  }

  /**
   * Two "" values follow the same ThreadDraft instance in every remaining position. A change made
   * through one position is therefore visible through all of them.
   */
  public static ThreadDraftList getEmptyThreadDraftList() {
    ThreadDraft threadDraft = new ThreadDraft("","");
    return new ThreadDraftList("","",threadDraft,threadDraft,threadDraft,threadDraft,threadDraft
        ,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft
        ,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft
        ,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft
        ,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft,threadDraft
        ,threadDraft,threadDraft,threadDraft,threadDraft);
  }

  /**
   * Maps a form field key to an icon resource name, with several keys sharing one icon. Only
   * dtr_item_vinno and dtr_item_usagenumber depend on uploadFlag: 1 selects the yellow4 variant
   * and other values the plain one. Unknown keys come back unchanged, and null throws at the
   * switch, so null is returned.
   */
  public static String getDuplicateImageName(String type, int uploadFlag) {
    String iconName = type;
    try {
      switch (type){
        case "dtr_additionalinfo":
        case "dtr_additionalinfo1":
        case "dtr_additionalinfo2":
        case "dtr_additionalinfo4":
        case "dtr_additionalinfo5":
        case "dtr_additionalinfo3":
          iconName = "dtr_additionalmodelinfo";
          break;

        case "dtr_threadtitle":
        case "dts_threadtitle":
        case "dtr_content":
          iconName = "dtr_threadtitle";
          break;

        case "dts_additionalinfo":
        case "dts_partinformation":
          iconName = "dts_additionalmodelinfo";
          break;

        case "dts_categoryid":
          iconName = "dts_more_options";
          break;

        case "dtr_item_modelitems":
        case "dtr_item_year":
          iconName = "ic_chevron_right_yellow4_19dp";
          break;

        case "dtr_item_vinno":
          if (uploadFlag == 1)
            iconName = "dtr_vinno_yellow4";
          else
            iconName = "dtr_vinno";
          break;

        case "dtr_item_usagenumber":
          if (uploadFlag == 1)
            iconName = "dtr_usagenumber_yellow4";
          else
            iconName = "dtr_usagenumber";
          break;
      }
    } catch (Exception e){
      e.printStackTrace();
    }
    return iconName;
  }

  /**
   * Builds one CommonItemApi per ErrorCode in list order, copying id, code and description with 0
   * as the last value. A null list throws, uncaught.
   */
  public static List<CommonItemApi> getCommonItemApiErrorCode(List<ErrorCode> results) {
    List<CommonItemApi> commonItemApis = new ArrayList<>();
    CommonItemApi commonItemApi;
    for (ErrorCode errorCode : results){
      commonItemApi = new CommonItemApi(errorCode.getId(), errorCode.getCode(), errorCode.getDesc(), 0);
      commonItemApis.add(commonItemApi);
    }
    return commonItemApis;
  }

  /**
   * Blank RowDatum with 0, "" or new empty lists.
   */
  public static RowDatum getEmptyRowData() {
    return new RowDatum(0, 0, "", "", 0,
        0, "", "", "", "", "",
        0, "", "", "", new ArrayList<>(),
        new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), "", "",
        new ArrayList<>());
  }

  /**
   * ia is the power of ten of the value, and index moves to the next suffix every three digits.
   * For example, 1234 gives ia 3, index 1, 1.234 and "1.2K"; 1,500,000 gives "1.5M"; 999 gives
   * "999". The long maximum reaches ia 18 and 'E', so every value of 1000 or more gets a suffix.
   */
  public static String formatIntValue(Number n){
    String text = n.toString();
    try {
      char[] c = new char[]{' ', 'K', 'M', 'B', 'T', 'P', 'E'};
      long l = n.longValue();
      double dn = (double) l;
      // log10 of 0 is negative infinity and log10 of a negative number is NaN, which casts to 0.
      // Both therefore take the grouped branch: 0 gives "0" and -5000 gives "-5,000". longValue
      // drops any fraction first.
      int ia = (int) Math.floor(Math.log10(dn));

      int index = ia / 3;

      if (ia >= 3 && index < c.length) {
        DecimalFormat fmt = new DecimalFormat("#0.0");
        String s = fmt.format(dn / Math.pow(10, (index * 3)));
        text = s + c[index];
      } else {
        DecimalFormat fmt = new DecimalFormat("#,##0");
        text = fmt.format(l);
      }
    } catch (Exception e){
      e.printStackTrace();
    }
    return text;
  }

  /**
   * Persists 14 login values. getBaseUrl, updateBaseUrlByDomain, getShareLink and checkLoginUser
   * read the domain id, domain type, display type and user id keys, so they return defaults until
   * this has run.
   */
  public static void saveLoginDetails(String userId, String domainId, String businessName, String password, String email, String username
      , String domainType, String displayType, String roleId, String domainVersion, String countryId, String countryName, String branchId, String employeeId) {
    try {
      UniversalPreferences.getInstance().put("_SharedUserId", userId);
      UniversalPreferences.getInstance().put("_SharedPref_domainId", domainId);
      UniversalPreferences.getInstance().put("SharedPref_business_Name", businessName);
      UniversalPreferences.getInstance().put("_SharedPref_password", password);
      UniversalPreferences.getInstance().put("_SharedPref_email", email);
      UniversalPreferences.getInstance().put("_SharedPref_username", username);
      UniversalPreferences.getInstance().put("SharedPref_Domain_Type", domainType);
      UniversalPreferences.getInstance().put("SharedPref_Display_Type", displayType);
      UniversalPreferences.getInstance().put("SharedPref_roleId", roleId);
      UniversalPreferences.getInstance().put("SharedPref_Domain_Version", domainVersion);
      UniversalPreferences.getInstance().put("SharedPref_CountryId", countryId);
      UniversalPreferences.getInstance().put("SharedPref_CountryName", countryName);
      UniversalPreferences.getInstance().put("SharedPref_branchId", branchId);
      UniversalPreferences.getInstance().put("SharedPref_employeeId", employeeId);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  public static void saveGtsActiveTime(long screenCount, String gtsId, String procedureId, String processId) {
    // Narrowing to int wraps totals above Integer.MAX_VALUE seconds into negative numbers before
    // they are stored.
    int mScreenCount = (int) screenCount;
    try {
      UniversalPreferences.getInstance().put("SharedPref_Gts_screenTime", mScreenCount);
      UniversalPreferences.getInstance().put("SharedPref_Gts_gtsId", gtsId);
      UniversalPreferences.getInstance().put("SharedPref_Gts_procedureId", procedureId);
      UniversalPreferences.getInstance().put("SharedPref_Gts_processId", processId);

    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Converts a thread post into a Comment. The reply list holds every nested reply when
   * isCommentReplies is true, or only the last when false: three nested replies give one entry,
   * the third. Replies are built with isCommentReplies false. Any exception, such as a null reply
   * list, returns the no-arg Comment.
   */
  public static Comment getCommentFromPost(Post post, boolean isCommentReplies, boolean IsLoadMoreEnable) {
    Comment comment = new Comment();
    try {
      List<Reply> replyList = new ArrayList<>();
      if (post.getNestedReplies().size()>0){
        for (int i = 0; i < post.getNestedReplies().size(); i++){
          if (isCommentReplies){
            Reply reply = getReplyFromPost(post.getNestedReplies().get(i), false);
            replyList.add(reply);
          } else {
            if (!isCommentReplies){
              if (i == post.getNestedReplies().size()-1){
                Reply reply = getReplyFromPost(post.getNestedReplies().get(i), false);
                replyList.add(reply);
              }
            }
          }
        }
      }

      return (comment = new Comment(post.getThreadId(), post.getDeletedFlag(), post.getPostId(), 0, post.getParentPostId(), post.getContent(), post.getTranslateContent(), replyList,
          post.getReplyCount(), post.getContentWeb(), post.getPostType(), post.getPostType(), 0, "", "",
          post.getPostStatus(), 0, "", 0, "", post.getUserId(), 0, 0, 0,
          0, "", post.getLikeStatus(), 0, 0, "", "", "",
          "", 0, 0, post.getBadgestatus(), "", post.getUserName(),
          post.getProfileImage(), "", post.getOwner(), 0, post.getIsEdited(), post.getAvailability(),
          0, "", post.getCreatedOnNew(), "", post.getLikeCount(), 0, new ArrayList<>(), new ArrayList<>(),
          new ArrayList<>(), post.getUploadContents(), new ArrayList<>(), post.getDeletedFlag(), "", IsLoadMoreEnable, post.getWebViewFlagStr()+""));
    } catch (Exception ex){
      ex.printStackTrace();
    }
    return comment;
  }

  /**
   * Uses comment-prefixed getters when the comment thread id is set, otherwise reply-prefixed
   * getters when the reply thread id is set. Neither set, or null input, gives the no-arg Comment.
   * In the reply branch, the second position and the reply count are 0, and the reply's deleted
   * flag goes to the later slot. Both branches start with an empty reply list.
   */
  public static Comment getCommentFromFixes(CommentReply commentReply) {
    Comment comment = new Comment();
    try {
      List<Reply> replyList = new ArrayList<>();
      if (commentReply != null){
        if (commentReply.getCommentThreadId() != null){
          comment = new Comment(commentReply.getCommentThreadId(), commentReply.getCommentDeletedFlag(), commentReply.getCommentPostId(), 0,
              commentReply.getCommentParentPostId(), commentReply.getCommentContent(), "", replyList, commentReply.getCommentReplyCount(),
              commentReply.getContentWeb(), commentReply.getPostType(), commentReply.getCommentPostType(), 0, "", "",
              commentReply.getCommentPostStatus(), 0, "", 0, "", commentReply.getCommentUserId(), 0, 0,
              0, 0, "", commentReply.getCommentLikeStatus(), 0, 0, "", "",
              "", "", 0, 0, commentReply.getCommentBadgestatus(), "", commentReply.getCommentUserName(),
              commentReply.getCommentProfileImage(), "", commentReply.getOwner(), 0, commentReply.getCommentIsEdited(), commentReply.getCommentUserAvailability(),
              0, "", commentReply.getCommentCreatedOn(), "", commentReply.getCommentLikeCount(), 0, new ArrayList<>(), new ArrayList<>(),
              new ArrayList<>(), commentReply.getCommentUploadContents(), new ArrayList<>(), commentReply.getCommentDeletedFlag(), "", false, commentReply.getCommentWebViewFlagStr());
        } else if (commentReply.getReplyThreadId() != null){
          comment = new Comment(commentReply.getReplyThreadId(), 0, commentReply.getReplyPostId(), 0,
              commentReply.getReplyParentPostId(), commentReply.getReplyContent(), "", replyList,
              0, commentReply.getReplyContentWeb(), commentReply.getPostType(), commentReply.getReplyPostType(), 0, "", "",
              commentReply.getReplyPostStatus(), 0, "", 0, "", commentReply.getReplyUserId(), 0, 0,
              0, 0, "", commentReply.getReplyLikeStatus(), 0, 0, "", "",
              "", "", 0, 0, commentReply.getReplyBadgestatus(), "", commentReply.getReplyUserName(),
              commentReply.getReplyProfileImage(), "", commentReply.getOwner(), 0, commentReply.getReplyIsEdited(), commentReply.getReplyUserAvailability(),
              0, "", commentReply.getReplyCreatedOn(), "", commentReply.getReplyLikeCount(), 0, new ArrayList<>(), new ArrayList<>(),
              new ArrayList<>(), commentReply.getReplyUploadContents(), new ArrayList<>(), commentReply.getReplyDeletedFlag(), "", false, commentReply.getReplyWebViewFlagStr());
        }

      }
    } catch (Exception ex){
      ex.printStackTrace();
    }
    return comment;
  }

  /**
   * Builds a Reply with an empty nested list and passes isCommentReplies through. Any exception
   * returns the no-arg Reply.
   */
  public static Reply getReplyFromPost(Post post, boolean isCommentReplies) {
    Reply reply = new Reply();
    try {
      return (reply = new Reply(post.getThreadId(), post.getPostId(), 0, post.getDeletedFlag(), post.getParentPostId(), post.getContent(), post.getTranslateContent(),
          new ArrayList<>(), post.getContentWeb(), post.getPostType(), 0, "", "",
          post.getPostStatus(), 0, "", 0, "", post.getUserId(), 0, 0, 0,
          0, "", post.getLikeStatus(), 0, 0, "", "",
          "", "", 0, 0, post.getBadgestatus(), "", post.getUserName(),
          post.getProfileImage(), "", post.getOwner(), 0, post.getIsEdited(), post.getAvailability(),
          0, "", post.getCreatedOnNew(), "", post.getLikeCount(), 0, new ArrayList<>(), new ArrayList<>(),
          new ArrayList<>(), post.getUploadContents(), new ArrayList<>(), "", isCommentReplies, post.getWebViewFlagStr()+""));
    } catch (Exception ex){
      ex.printStackTrace();
    }
    return reply;
  }

  /**
   * Blank Comment with 0, "", false or new lists. The no-arg Comment is returned only if that
   * constructor throws.
   */
  public static Comment getEmptyComment() {
    Comment comment = new Comment();
    try {
      return (comment = new Comment(0, 0, 0, 0,
          0, "", "", new ArrayList<>(), 0, "", "",
          "", 0, "", "", 0, 0,
          "", 0, "", 0, 0, 0,
          0, 0, "", 0, 0, 0,
          "", "", "", "", 0,
          0, "", "", "", "", "",
          0, 0, 0, 0, 0,
          "", "", "", 0, 0, new ArrayList<>(),
          new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, "", false, ""));
    } catch (Exception ex){
      ex.printStackTrace();
    }
    return comment;
  }

  /**
   * Blank Reply built the same way as getEmptyComment, falling back to the no-arg Reply.
   */
  public static Reply getEmptyReply() {
    Reply reply = new Reply();
    try {
      return reply = new Reply(0, 0, 0, 0
          , 0, "", "", new ArrayList<>()
          , "", "", 0, "", ""
          , 0, 0, "", 0, "", 0, 0, 0
          , 0, 0, "", 0, 0, 0, "", "",
          "", "", 0, 0, "", "", "", "", "",
          0, 0, 0, 0, 0, "", "", "", 0, 0,
          new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), "", false, "");
    } catch (Exception ex){
      ex.printStackTrace();
    }
    return reply;
  }

  public static boolean checkIsComment(String type) {
    boolean result=false;
    try {
      // Matches five exact, case-sensitive event names. Because each literal calls equals, a null
      // type gives false.
      if ("comment".equals(type) || "comment-edit".equals(type) || "comment-poststatus".equals(type) || "comment-delete".equals(type) || "comment-like".equals(type)) {
        result = true;
      }
    } catch (Exception ex){
      ex.printStackTrace();
    }
    return result;
  }

  public static boolean checkIsReply(String type) {
    boolean result=false;
    try {
      // Matches the reply counterparts of checkIsComment's names, with the same null handling.
      if ("reply".equals(type) || "reply-edit".equals(type) || "reply-poststatus".equals(type) || "reply-delete".equals(type) || "reply-like".equals(type)) {
        result = true;
      }
    } catch (Exception ex){
      ex.printStackTrace();
    }
    return result;
  }

  /**
   * Screen ids 1 to 5 select the Search, Thread, Doc, KA and Parts key pairs, storing the applied
   * count and the saved filter JSON together. Other ids write nothing.
   */
  public static void applyFilterCount(int screenId, String saveJson, int appliedFilter) {
    try {
      if (screenId == 1){
        UniversalPreferences.getInstance().put("SharedPref_FilterAppliedSearch", appliedFilter);
        UniversalPreferences.getInstance().put("SharedPref_FilterSaveSearch", saveJson);
      } else if (screenId == 2){
        UniversalPreferences.getInstance().put("SharedPref_FilterAppliedThread", appliedFilter);
        UniversalPreferences.getInstance().put("SharedPref_FilterSaveThread", saveJson);
      } else if (screenId == 3){
        UniversalPreferences.getInstance().put("SharedPref_FilterAppliedDoc", appliedFilter);
        UniversalPreferences.getInstance().put("SharedPref_FilterSaveDoc", saveJson);
      } else if (screenId == 4){
        UniversalPreferences.getInstance().put("SharedPref_FilterAppliedKA", appliedFilter);
        UniversalPreferences.getInstance().put("SharedPref_FilterSaveKA", saveJson);
      } else if (screenId == 5){
        UniversalPreferences.getInstance().put("SharedPref_FilterAppliedParts", appliedFilter);
        UniversalPreferences.getInstance().put("SharedPref_FilterSaveParts", saveJson);
      }
    } catch (Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * Reads the count key for the same screen ids that applyFilterCount writes. Returns 0 for an
   * unknown id or before any save. The int cast requires a stored Integer; another type throws
   * into the catch and gives 0.
   */
  public static int getFilterCount(int screenId) {
    int count = 0;
    try {
      if (screenId == 1){
        count = (int) UniversalPreferences.getInstance().get("SharedPref_FilterAppliedSearch", 0);
      } else if (screenId == 2){
        count = (int) UniversalPreferences.getInstance().get("SharedPref_FilterAppliedThread", 0);
      } else if (screenId == 3){
        count = (int) UniversalPreferences.getInstance().get("SharedPref_FilterAppliedDoc", 0);
      } else if (screenId == 4){
        count = (int) UniversalPreferences.getInstance().get("SharedPref_FilterAppliedKA", 0);
      } else if (screenId == 5) {
        count = (int) UniversalPreferences.getInstance().get("SharedPref_FilterAppliedParts", 0);
      }
    } catch (Exception ex){
      ex.printStackTrace();
    }
    return count;
  }

  /**
   * Returns the saved filter JSON for screen ids 1 to 5, or "" for other ids or when nothing has
   * been saved.
   */
  public static String getSavedFilter(int screenId) {
    String saveFilter = "";
    try {
      if (screenId == 1){
        saveFilter = (String) UniversalPreferences.getInstance().get("SharedPref_FilterSaveSearch", "");
      } else if (screenId == 2){
        saveFilter = (String) UniversalPreferences.getInstance().get("SharedPref_FilterSaveThread", "");
      } else if (screenId == 3){
        saveFilter = (String) UniversalPreferences.getInstance().get("SharedPref_FilterSaveDoc", "");
      } else if (screenId == 4){
        saveFilter = (String) UniversalPreferences.getInstance().get("SharedPref_FilterSaveKA", "");
      } else if (screenId == 5) {
        saveFilter = (String) UniversalPreferences.getInstance().get("SharedPref_FilterSaveParts", "");
      }
    } catch (Exception ex){
      ex.printStackTrace();
    }
    return saveFilter;
  }

  public static void hideKeyboardFromDialog(Context context, View view) {}
}
