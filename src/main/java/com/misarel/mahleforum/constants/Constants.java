/*
 * Holds app-wide string keys, date patterns, flags and shared lists, and wraps the default
 * SharedPreferences. Most members are compile-time constants used as names for stored or passed
 * values. Others are non-final statics that any code can reassign, and every later reader in the
 * process sees the write. The preference helpers share one static SharedPreferences handle:
 * initPreference fills it, getFirstName fills it lazily on first use, and savedData and setPoints
 * need it filled first.
 */
package com.misarel.mahleforum.constants;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.common.CommonItemApi;
import com.misarel.mahleforum.root.MahleApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the class is used without an instance and keeps no per-object state.
 */
public class Constants
{

   /**
    * This field is not final, like like_status, mediaId, Reserve, user_id, thread_id, post_id,
    * owner, close_date, domain_id and the link keys. A write from anywhere changes the value for
    * every later reader in the process.
    */
   public static String NotificationReceiver = "com.misarel.mahleforum.services.NotificationReceiver.main";
    public static String like_status = "like_status";
    public static String mediaId = "mediaId";
    /**
     * SimpleDateFormat-style pattern with a 24-hour HH. With CHAT_DATE_TIME_FORMAT_OUT a time part
     * of "14:05:00" renders as "2:05 PM", since h is the unpadded 12-hour hour and aa the AM/PM
     * marker.
     */
    public static final String CHAT_DATE_TIME_FORMAT_IN = "yyyy-MM-dd HH:mm:ss";
    public static final String CHAT_DATE_TIME_FORMAT_OUT = "h:mm aa";
    /**
     * Both refresh values are bare numbers with no unit fixed in this class; ONE_SECOND_IN_MILLIS
     * is the only conversion factor declared here.
     */
    public static final long DATA_REFRESH_RATE = 30L;
    public static final long DATA_REFRESH_WORK_STREAM_GROUP_CHAT = 10L;
    public static final String Undefined = "Undefined";
    public static String Reserve = "reserve";
    /**
     * This is user-facing text rather than a key, and it is not final, so it can be replaced at
     * runtime.
     */
    public static String InternetNotConnected = "Please check your internet connection";
    public static final String VersionCode = "versionCode";
    public static final String DeviceVersion = "deviceVersion";
    public static final String TechnicianInfo = "technicianInfo";
    public static final String Loading = "Loading...";
    public static final String Register = "Sign Up";
    public static final String ProdTypesId = "ProdTypesId";
    /**
     * Holds the same value as KEY_WORK_STREAM_LIST, so both constants address one slot, and
     * putting both into one Bundle keeps only the last value.
     */
    public static final String WorkstreamsList = "WorkstreamsList";
    public static final String EXTRA_SHOW_OLD_ANNOUNCEMENTS = "EXTRA_SHOW_OLD_ANNOUNCEMENTS";
    public static final String MyPREFERENCES = "COLLABTIC";
    public static final String AppName = "Forumapp...";
    /**
     * Widget types are the strings "1" through "7", so matching must use String.equals; an int 1
     * or a reference check with == does not reliably match.
     */
    public static final String WidgetType1 = "1";
    public static final String WidgetType2 = "2";
    public static final String WidgetType3 = "3";
    public static final String WidgetType4 = "4";
    public static final String WidgetType5 = "5";
    public static final String WidgetType6 = "6";
    public static final String WidgetType7 = "7";
    public static String user_id = "user_id";
    public static final String Youtube_Link1 = "http://img.youtube.com/vi/";
    public static final String Youtube_Link2 = "/0.jpg";
    public static final String LangCodeEn = "EN";
    public static final String GENERAL_MAKE = "General Make";
    /**
     * In these patterns E is the short weekday name, MMM the short month name and dd the two-digit
     * day. Only the date-time divider adds yyyy.
     */
    public static final String CHAT_DATE_FORMAT = "yyyy-MM-dd";
    public static final String CHAT_DATE_FORMAT_DIVIDER = "E, MMM-dd";
    public static final String CHAT_DATE_TIME_FORMAT_DIVIDER = "E, MMM-dd, yyyy";
    /**
     * The ATTACH_ keys name the fields of one attachment. The ATTACH_C_ set below mirrors path,
     * name, size and MIME type for a compressed copy, uses compressedType in place of flagType and
     * has no caption key.
     */
    public static final String ATTACH_FILE_PATH = "filePath";
    public static final String ATTACH_FLAG_TYPE = "flagType";
    public static final String ATTACH_FILE_NAME = "fileName";
    public static final String ATTACH_FILE_SIZE = "fileSize";
    public static final String ATTACH_MIME_TYPE = "mimeType";
    public static final String ATTACH_FILE_CAPTION = "fileCaption";

    public static final String ATTACH_C_FILE_PATH = "compressedFilePath";
    public static final String ATTACH_COMPRESS_TYPE = "compressedType";
    public static final String ATTACH_C_FILE_NAME = "compressedFileName";
    public static final String ATTACH_C_FILE_SIZE = "compressedFileSize";
    public static final String ATTACH_C_MIME_TYPE = "compressedMimeType";

    public static final String DraftImages = "DraftImages";
    public static final String DraftTemp = "DraftTemp";
    public static final String DraftCompress = "DraftCompress";


    /**
     * Five numbered generic slots; the code that writes and the code that reads must agree on what
     * each slot holds, because the names carry no meaning.
     */
    public static final String KEY_InputParam1 = "inputParam1";
    public static final String KEY_InputParam2 = "inputParam2";
    public static final String KEY_InputParam3 = "inputParam3";
    public static final String KEY_InputParam4 = "inputParam4";
    public static final String KEY_InputParam5 = "inputParam5";


    public static final String KEY_WORK_STREAM_LIST = "WorkstreamsList";
    /**
     * "id" and "name" are also the values of FILTER_ID and FILTER_NAME, so each pair addresses the
     * identical field.
     */
    public static final String KEY_WORK_STREAM_ID = "id";
    public static final String KEY_WORK_STREAM_NAME = "name";



    public static final String KEY_NOTIFY_ID = "KEY_NOTIFY_ID";
    public static final String KEY_NOTIFY_TITLE = "KEY_NOTIFY_TITLE";

    public static final String KEY_GTS_ID = "KEY_GTS_ID";
    public static final String KEY_GTS_NO= "KEY_GTS_NO";
    public static final String KEY_GTS_PROBLEM_TYPE= "KEY_GTS_PROBLEM_TYPE";
    public static final String KEY_ODO = "KEY_ODO";
    public static final String KEY_ODOMETER = "KEY_ODOMETER";
    public static final String KEY_CAT_COUNT = "KEY_CAT_COUNT";
    public static final String KEY_TOTAL_COUNT = "KEY_TOTAL_COUNT";

    public static final String KEY_WAITING_APPROVAL = "KEY_WAITING_APPROVAL";

    public static final String KEY_ODOMETER_UNIT = "KEY_ODOMETER_UNIT";
    public static final String KEY_ATTACHMENT_COMPRESS = "KEY_ATTACHMENT_COMPRESS";
    public static final String KEY_ATTACHMENT_LIST = "KEY_ATTACHMENT_LIST";
    public static final String KEY_ATTACHMENT_URI = "KEY_ATTACHMENT_URI";
    public static final String KEY_ATTACHMENT_POSITION = "KEY_ATTACHMENT_POSITION";

    public static final String odometer = "odometer";
    public static final String miles = "miles";
    /**
     * The value is the plural "content_strips" while the identifier is singular.
     */
    public static final String content_strip = "content_strips";

    public static final String content = "content";
    public static final String image = "image";
    public static final String comment = "comment";
    public static final String actionTaken = "actionTaken";
    public static final String fix_post_status = "fix_post_status";
    public static final String customerVoice = "customerVoice";
    public static final String workOrder = "workOrder";
    public static final String isThreadDeleted = "isThreadDeleted";
    public static final String deleteMediaId = "deleteMediaId";
    public static final String summitFix = "summitFix";
    public static final String summitFixWorkstream = "summitFixWorkstream";
    /**
     * Lowercase "yes" and "no" strings; an equals check against "Yes" or "YES" does not match.
     */
    public static final String yes = "yes";
    public static final String no = "no";

    public static final String postedFrom = "postedFrom";
    public static final String shareOptionVisible = "shareOptionVisible";
    public static final String fix_status = "fix_status";
    public static final String thread_title = "thread_title";
    public static String thread_id = "thread_id";
    public static String post_id = "post_id";
    public static final String like_count = "like_count";
    public static String owner = "owner";

    public static final String plusOneCount = "plusOneCount";
    public static final String plusOneStatus = "plusOneStatus";


    public static final String similarThreadCount = "similarThreadCount";
    public static final String showSimilarThread = "showSimilarThread";

    public static final String threadStatus = "threadStatus";
    public static final String threadStatusColorValue = "threadStatusColorValue";
    public static final String threadStatusBgColor = "threadStatusBgColor";


    public static final String pin_count = "pin_count";

    public static final String close_status = "close_status";
    public static final String thread_type = "thread_type";
    public static final String newthreadtypeselect = "newthreadtypeselect";
    public static final String edit_updated_on_flag = "edit_updated_on_flag";
    /**
     * The value is "user_name", not "titleName", so a search for the stored string finds it under
     * a different identifier.
     */
    public static final String titleName = "user_name";
    public static final String profile_image = "profile_image";
    public static final String badge_image = "badge_image";
    public static final String badgestatus = "badgestatus";
    public static final String vehiclecarimage = "vehiclecarimage";
    public static final String model_make = "model_make";
    public static final String model_year = "model_year";
    public static final String model_name = "model_name";
    /**
     * Both close_date_new and the non-final close_date hold "close_date_new", and created_on
     * likewise holds "created_on_new".
     */
    public static final String close_date_new = "close_date_new";
    public static String close_date = "close_date_new";
    public static final String created_on = "created_on_new";
    public static final String availability = "availability";
    public static final String trim = "trim";
    public static final String vin_no = "vin_no";
    /**
     * serialNo and dealerName use snake_case values ("serial_no", "dealer_name") that differ from
     * their camelCase identifiers.
     */
    public static final String serialNo = "serial_no";
    public static final String repair_order = "repair_order";
    public static final String cb_engine = "cb_engine";
    public static final String cba_production_month = "cba_production_month";
    public static final String current_dtc = "current_dtc";
    public static final String cb_aspiration = "cb_aspiration";
    public static final String tag_no = "tag_no";
    public static final String dealerName = "dealer_name";
    public static final String isDealer = "isDealer";
    public static final String view = "view";

    public static String domain_id = "domain_id";
    public static String link_url = "link_url";
    public static String link_caption = "link_caption";
    /**
     * The value is "file_id", not "file_link_id".
     */
    public static String file_link_id = "file_id";

    public static final String KEY_SEARCH = "KEY_SEARCH";
    public static final String KEY_THREAD_ID = "KEY_THREAD_ID";

    public static final String KEY_POST_ID = "KEY_POST_ID";
    public static final String KEY_PARENT_POST_ID = "KEY_PARENT_POST_ID";
    public static final String KEY_VIN_SCAN = "KEY_VIN_SCAN";
    public static final String KEY_EXIT_LOGIN = "KEY_EXIT_LOGIN";
    public static final String KEY_EXIT_STATUS = "KEY_EXIT_STATUS";
    public static final String KEY_SIGN_UP = "KEY_SIGN_UP";

    public static final String KEY_PROFILE = "KEY_PROFILE";
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    public static final String KEY_PROFILE_DATA = "KEY_PROFILE_DATA";




    public static final String KEY_DIALOG = "KEY_DIALOG";
    public static final String KEY_ACTION_MODE = "KEY_ACTION_MODE";
    public static final String KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE";
    public static final String KEY_MANAGER_OPTION = "KEY_MANAGER_OPTION";
    public static final String KEY_COMMON_ATTACHMENTS = "KEY_COMMON_ATTACHMENTS";
    public static final String KEY_REPLY_TYPE = "KEY_REPLY_TYPE";


    public static final String KEY_FILTER = "KEY_FILTER";
    public static final String KEY_PROBING_TITLE = "KEY_PROBING_TITLE";
    public static final String KEY_TECHNICIAN_ID = "KEY_TECHNICIAN_ID";
    public static final String KEY_EMPLOYEE_ID = "KEY_EMPLOYEE_ID";
    public static final String KEY_NEW_DRAFT_ID = "KEY_NEW_DRAFT_ID";
    public static final String KEY_DTC_CODE = "KEY_DTC_CODE";
    public static final String KEY_DTC_DESC = "KEY_DTC_DESC";
    public static final String KEY_USER_TYPE = "KEY_USER_TYPE";
    public static final String KEY_TEAM_ID = "KEY_TEAM_ID";
    public static final String KEY_IS_MAIN = "KEY_IS_MAIN";
    public static final String KEY_IS_ACTIVITY = "KEY_IS_ACTIVITY";
    public static final String KEY_FRAME_NO = "KEY_FRAME_NO";
    public static final String KEY_BUSINESS_NAME = "KEY_BUSINESS_NAME";
    public static final String KEY_BUSINESS_LOGO = "KEY_BUSINESS_LOGO";
    public static final String KEY_ENCODE_USER_ID = "KEY_ENCODE_USER_ID";
    public static final String KEY_EMAIL = "KEY_EMAIL";
    public static final String KEY_USER_PROFILE_ID = "KEY_USER_PROFILE_ID";

    public static final String KEY_ATTACHMENTS = "KEY_ATTACHMENTS";
    public static final String KEY_COMPRESS = "KEY_COMPRESS";
    public static final String KEY_DIALOG_ITEM = "KEY_DIALOG_ITEM";
    public static final String KEY_ATTACHMENT = "KEY_ATTACHMENT";
    public static final String KEY_ATTACHMENT_RECORD = "KEY_ATTACHMENT_RECORD";
    public static final String KEY_ATTACHMENT_TYPE = "KEY_ATTACHMENT_TYPE";
    public static final String KEY_AUDIO_DESCRIPTION = "KEY_AUDIO_DESCRIPTION";
    public static final String KEY_FILE_URL = "KEY_FILE_URL";
    public static final String KEY_CONTENT_TYPE = "KEY_CONTENT_TYPE";



    //Chat
    public static final String KEY_CHAT = "KEY_CHAT";
    /**
     * The chat keys keep the KEY_ prefix in their values, so each stored name equals its
     * identifier.
     */
    public static final String KEY_CHAT_MSG_VALUE = "KEY_CHAT_MSG_VALUE";
    public static final String KEY_CHAT_MSG_TYPE = "KEY_CHAT_MSG_TYPE";
    public static final String KEY_CHAT_MUTE = "KEY_CHAT_MUTE";
    public static final String KEY_CHAT_IMAGE = "KEY_CHAT_IMAGE";

    // Workstream
    public static final String KEY_NEW_WORKSTREAM = "KEY_NEW_WORKSTREAM";
    public static final String KEY_NEW_ANNOUNCEMENT = "KEY_NEW_ANNOUNCEMENT";

    // NEW Thread
    public static final String KEY_NEW_THREAD_DRAFT = "KEY_NEW_THREAD_DRAFT";
    public static final String KEY_NEW_THREAD = "KEY_NEW_THREAD";

    // NOTIFY
    public static final String KEY_SOUND = "KEY_SOUND";
    public static final String KEY_SOUND_TYPE = "KEY_SOUND_TYPE";
    /**
     * Unlike most KEY_ constants, KEY_PROCEDURE_ID and KEY_PROCESS_ID drop the prefix, so their
     * stored names are "PROCEDURE_ID" and "PROCESS_ID".
     */
    public static final String KEY_PROCEDURE_ID = "PROCEDURE_ID";
    public static final String KEY_MEDIA_SHARE = "KEY_MEDIA_SHARE";
    public static final String KEY_PARTS = "KEY_PARTS";
    public static final String KEY_RESOURCE_ID = "KEY_RESOURCE_ID";

    // GTS
    public static final String KEY_GTS = "GTS";
    public static final String KEY_SIB_ID = "KEY_SIB_ID";
    public static final String KEY_SIB_ARRAY = "KEY_SIB_ARRAY";
    /**
     * This is distinct from ATTACH_FILE_CAPTION ("fileCaption") and KEY_DOC_FILE_CAPTION, so a
     * caption written under one key is not found under the others.
     */
    public static final String KEY_FILE_CAPTION = "KEY_FILE_CAPTION";
    public static final String KEY_DOC_ITEM_ID = "KEY_DOC_ITEM_ID";
    public static final String KEY_DOC_CONTENT_ID = "KEY_DOC_CONTENT_ID";
    public static final String KEY_DOC_ATTACHMENT_ID = "KEY_DOC_ATTACHMENT_ID";
    public static final String KEY_DOC_FILE_CAPTION = "KEY_DOC_FILE_CAPTION";
    public static final String KEY_DOC_FILE_NAME = "KEY_DOC_FILE_NAME";
    public static final String KEY_DOC_FILE_SIZE = "KEY_DOC_FILE_SIZE";
    public static final String KEY_EMISSION_TYPE = "KEY_EMISSION_TYPE";

    public static final String KEY_MS_OFFICE_VIEWER = "KEY_MS_OFFICE_VIEWER";
    public static final String KEY_VOICE_OF_CUSTOMER_ID = "KEY_VOICE_OF_CUSTOMER_ID";
    public static final String KEY_VOICE_OF_CUSTOMER_NAME = "KEY_VOICE_OF_CUSTOMER_NAME";

    public static final String KEY_THREAD_TYPE_NEW = "KEY_THREAD_TYPE_NEW";
    public static final String KEY_THREAD_TYPE = "KEY_THREAD_TYPE";
    public static final String KEY_THREAD_TITLE = "KEY_THREAD_TITLE";
    public static final String KEY_THREAD_TYPE_STATUS = "KEY_THREAD_TYPE_STATUS";
    public static final String KEY_PARTS_ID = "KEY_PARTS_ID";


    public static final String EXTRA_CHAT_TYPE = "EXTRA_CHAT_TYPE";
    public static final String EXTRA_FILTER_WIDGET = "EXTRA_FILTER_WIDGET";
    public static final String EXTRA_FILTER_SELECTED = "EXTRA_FILTER_SELECTED";
    public static final String EXTRA_FILTER_POSITION = "EXTRA_FILTER_POSITION";
    public static final String EXTRA_FILTER_REFRESH = "EXTRA_FILTER_REFRESH";
    public static final String EXTRA_FILTER_APPLY_THREAD = "EXTRA_FILTER_APPLY_THREAD";
    /**
     * The value is "EXTRA_MAKE_FILTER", not "EXTRA_FILTER_SAVE", unlike the other EXTRA_ keys,
     * whose values repeat their identifiers.
     */
    public static final String EXTRA_FILTER_SAVE = "EXTRA_MAKE_FILTER";
    public static final String EXTRA_WORKSTREAM_ID = "EXTRA_WORKSTREAM_ID";
    public static final String EXTRA_DOMAIN_ID = "EXTRA_DOMAIN_ID";
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";
    public static final String EXTRA_WORKSTREAM = "EXTRA_WORKSTREAM";
    public static final String EXTRA_GROUP_CHAT = "EXTRA_GROUP_CHAT";
    public static final String EXTRA_PROCEDURE = "EXTRA_PROCEDURE";
    public static final String EXTRA_VIEW_PAGER_POSITION = "viewpager_position";
    /**
     * This holds the same string as thread_id's initial value, so both write the same extra unless
     * thread_id is reassigned.
     */
    public static final String EXTRA_THREAD_ID = "thread_id";
    public static final String EXTRA_SHARE_DATA = "shareData";
    public static final String EXTRA_CHAT_DATA_ID = "EXTRA_CHAT_DATA_ID";

    public static final String EXTRA_FORWARD_MESSAGE = "EXTRA_FORWARD_MESSAGE";
    public static final String EXTRA_FORWARD_CHAT = "EXTRA_FORWARD_CHAT";
    public static final String EXTRA_FORWARD_ID = "EXTRA_FORWARD_ID";
    public static final String EXTRA_GROUP_ICON = "EXTRA_GROUP_ICON";
    public static final String EXTRA_IS_WORKSTREAM = "EXTRA_IS_WORKSTREAM";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";
    public static final String EXTRA_MESSAGE_TYPE = "EXTRA_MESSAGE_TYPE";
    public static final String EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";
    public static final String EXTRA_GROUP_NAME = "EXTRA_GROUP_NAME";
    public static final String EXTRA_IS_FORWARD = "EXTRA_IS_FORWARD";
    public static final String EXTRA_GROUP_ICON_RATIO = "EXTRA_GROUP_ICON_RATIO";
    public static final String EXTRA_SEND_TO_INTENT = "EXTRA_SEND_TO_INTENT";
    public static final String EXTRA_SEND_TO_INTENT_TEXT = "EXTRA_SEND_TO_INTENT_TEXT";
    public static final String EXTRA_SEND_TO_INTENT_ADD_FILES = "EXTRA_SEND_TO_INTENT_ADD_FILES";


    public static final String FILTER_ID = "id";
    public static final String FILTER_NAME = "name";
    public static final String FILTER_MAKE = "makeModels";
    public static final String FILTER_MODEL = "models";
    public static final String FILTER_WORKSTREAM = "workstream";
    /**
     * FILTER_errorCode and SHARE_ERROR_CODE both hold "errorCode".
     */
    public static final String FILTER_errorCode = "errorCode";


    public static final String SHARE_BANNER_IMAGE = "bannerImage";
    public static final String SHARE_THREAD_ID = "threadId";
    public static final String SHARE_THREAD_TITLE = "threadTitle";
    public static final String SHARE_MAKE = "make";
    public static final String SHARE_MODEL = "model";
    public static final String SHARE_YEAR = "year";


    public static final String SHARE_TYPE = "shareType";
    public static final String SHARE_ERROR_DESCRIPTION = "errorDescription";
    public static final String SHARE_ERROR_CODE = "errorCode";



    public static final String FILE_PROPERTIES = "fileProperties";
    public static final String KEY_SUB_DOMAIN_ID = "KEY_SUB_DOMAIN_ID";
    public static final String KEY_SUB_DOMAIN_NAME = "KEY_SUB_DOMAIN_NAME";

    public static final String KEY_PROTOCOL = "KEY_PROTOCOL";
    public static final String KEY_WEB_CONTENT = "KEY_WEB_CONTENT";



    public static final String KEY_PROBING_MAKE = "KEY_PROBING_MAKE";
    public static final String KEY_PROBING_MODEL = "KEY_PROBING_MODEL";
    public static final String KEY_PROBING_MODEL_YEAR = "KEY_PROBING_MODEL_YEAR";
    public static final String KEY_PROBING_YEAR = "KEY_PROBING_YEAR";
    public static final String KEY_PROBING_ID = "KEY_PROBING_ID";

    /**
     * The activity string starts with the package string in KEY_RIDE_SCAN_APP, so the two form a
     * package and class pair, and changing the package requires changing both.
     */
    public static final String KEY_RIDE_SCAN_ACTIVITY="com.ridescantp.mahle.ridescantp.view.activity.ReadDtcActivity";
    public static final String KEY_RIDE_SCAN_APP="com.ridescantp.mahle.ridescantp";
    public static final String KEY_TECH_SUPPORT="KEY_TECH_SUPPORT";
    public static final String KEY_TECH_SUBMIT_FIX="KEY_TECH_SUBMIT_FIX";
    public static final String KEY_GTS_THIRD_PARTY="KEY_GTS_THIRD_PARTY";
    public static final String KEY_GTS_ACCESS="KEY_GTS_ACCESS";
    public static final String KEY_GTS_PROBLEM_CAT="KEY_GTS_PROBLEM_CAT";
    public static final String KEY_GTS_PROBLEM_CAT_NAME="KEY_GTS_PROBLEM_CAT_NAME";
    public static final String KEY_REVIEW_RESOLUTION_GTS="KEY_REVIEW_RESOLUTION_GTS";


    public static final String OTP_DELIMITER = "";
    public static final String SMS_ORIGIN = "DM-NOTICE";
    public static final String KEY_TECH_TAGS="tech_tags";
    public static final String TAGS="tags";
    public static String pin_status ="pin_status";
    public static String flag_status ="flag_status";

    public static final String KEY_MODULE_TYPE = "KEY_MODULE_TYPE";
    public static final String KEY_MODULE_MANUFACTURER = "KEY_MODULE_MANUFACTURER";
    public static final String KEY_PROCESS_ID = "PROCESS_ID";

    /**
     * There are 1000 milliseconds per second, so n seconds is n * ONE_SECOND_IN_MILLIS; for
     * example, 10 * 1000 = 10000 ms.
     */
    public static final long ONE_SECOND_IN_MILLIS = 1000;

    public static final String KaizenCategory ="kaizenCategory";

    public static final String scorePoint ="scorePoint";

    /**
     * These process-wide lists are one shared instance for every screen and live until the process
     * ends. ArrayList is not synchronized, so writers and readers on different threads can see
     * partial updates.
     */
    public static ArrayList<WorkstreamDatum> selectedWorkstreamListStatic = new ArrayList<>();
    public static List<CommonItemApi> selectedDynamicWorkstreamList = new ArrayList<>();

    /**
     * These static flags and ids carry state between screens without an Intent. They keep their
     * last value until some code reassigns them, so a true flag or an id can outlive the screen
     * that set it. The two ids start as "".
     */
    public static boolean bCreateNewThread = false;
    public static boolean bCreateTechSubmit = false;
    public static boolean bCancelNewAnnouncement = false;
    public static boolean bDisplayRecommendation = false;
    public static String mRecommendThreadId = "";
    public static String mRecommendPostId = "";

    /**
     * This handle is package-private and stays null until initPreference or getFirstName runs;
     * savedData reads it without a null check.
     */
    static SharedPreferences preferences;


    /**
     * The message ends with a space, so any text appended directly follows it.
     */
    public static final String appExistMessage = "Are you sure do you want to exit ";

    /**
     * Opens the default preferences file from the application context, so the handle holds no
     * Activity. The MyPREFERENCES name declared above is not passed here.
     */
    public static void initPreference() {
        preferences = PreferenceManager.getDefaultSharedPreferences(MahleApplication.getInstance().getApplicationContext());
    }

    /**
     * Takes the value first and the key second, the reverse of putString. It does not call
     * initPreference, so preferences must already be set or edit() throws NullPointerException.
     * commit() writes synchronously, and its boolean result is not checked.
     */
    public static void savedData(String str, String key) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, str);
        edit.commit();
    }

    /**
     * Opens preferences on the first call if needed, then returns the string stored under
     * "kFirstNameKey", or "" when nothing was saved there.
     */
    public static String getFirstName() {
        if(preferences == null){
            initPreference();
        }
        return preferences.getString("kFirstNameKey", "");
    }

    /**
     * Stores points as a string under "kLoyalityKey" through savedData, so initPreference or
     * getFirstName must have run before it.
     */
    public static void setPoints(String points) {
        savedData(points, "kLoyalityKey");
    }

}
