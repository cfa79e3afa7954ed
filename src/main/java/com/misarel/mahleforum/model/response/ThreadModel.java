/*
 * Holds one forum thread as the server returns it: author details, vehicle description, title and
 * body, counters, the current user's like, pin, flag and plus-one states, close, fix and
 * escalation details, images, trouble codes and workstreams. Gson fills it through the no-argument
 * constructor and reflection. Each JSON key is the @SerializedName value or, where there is none,
 * the field name spelled exactly as declared. The long constructor lets code build an instance
 * directly. Every getter and setter only reads or replaces one field, with no checks or
 * conversion, so values are kept exactly as supplied.
 */
package com.misarel.mahleforum.model.response;

import com.misarel.mahleforum.model.response.display_Notification.Workstream;
import com.misarel.mahleforum.model.response.thread.CurrentDtc;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThreadModel {

    /**
     * The unannotated fields from here down are matched to JSON keys by their own spelling, so
     * renaming one, such as data_time, quietly stops Gson from filling it.
     */
    private String image;
    private String badge_image;
    private String userName;
    private String badgestatus;
    /**
     * Kept as raw text; nothing in this class parses it into a date or time.
     */
    private String data_time;
    private String model_make;
    private String model_name;
    private String model_year;
    /**
     * A list of strings rather than one value, so a thread can carry several trims; it stays null
     * when the key is absent.
     */
    private List<String> trim;
    private String thread_title;
    private String content;

    /**
     * These four counts are stored as strings, unlike plusOneCount below, which is an int, so
     * callers must parse them before doing any arithmetic or comparison.
     */
    private String like_count;
    private String pin_count;
    private String comment;
    private String view;

    private String user_id;
    private String thread_id;
    private String domain_id;
    /**
     * Declared together as ints; when a key is missing, Gson leaves the value at 0, which cannot
     * be told apart from an explicit 0 sent by the server.
     */
    private int like_status, pin_status, flag_status;

    private int post_id;
    /**
     * Package-private, with a getter and no setter, so it is filled only by the full constructor
     * or by Gson from the key "mFlagId".
     */
    int mFlagId;
    /**
     * Odometer and miles are both plain strings, with no unit conversion or numeric check here.
     */
    private String odometer;
    private String miles;
    private String close_status;
    private String close_date_new;
    private String fix_status;
    private String fix_post_status;
    /**
     * Read from the key "imageList"; stays null, not empty, when the server omits it.
     */
    private List<ThreadImages> imageList;

    private String edit_updated_on_flag;


    private String availability;
    private String newthreadtypeselect;
    private String content_strips;

    @SerializedName("escalated_date")
    private String escalateDate;
    @SerializedName("escalated_date_update")
    private String escalateDateUpdate;
    @SerializedName("escalate_status")
    private String escalateStatus;
    @SerializedName("escalate_status_land")
    private String escalateStatusLand;
    @SerializedName("escalation_type")
    private String escalateType;
    @SerializedName("escalated_by")
    private String escalateBy;
    /**
     * escalateColorCode and escalateColorCodeValue come from two separate keys, "esc_color_codes"
     * and "esc_color_codesvalue", and are stored independently of each other.
     */
    @SerializedName("esc_color_codes")
    private String escalateColorCode;
    @SerializedName("esc_color_codesvalue")
    private String escalateColorCodeValue;
    @SerializedName("esc_imageURL")
    private String escalateIconImageUrl;
    @SerializedName("created_on_new")
    private String createdOnNew;
    /**
     * The explicit null matches the default. An absent or null "current_dtc" leaves this null, so
     * callers must check it before iterating.
     */
    @SerializedName("current_dtc")
    private List<CurrentDtc> currentDtc=null;

    /**
     * Has no annotation, so the JSON key is literally "mProdTypesId", even though its accessors
     * are named getProdTypesId and setProdTypesId.
     */
    private String mProdTypesId;

    @SerializedName("shareOptionVisible")
    private String shareOptionVisible;

    /**
     * plusOneCount and plusOneStatus are ints, each 0 when the key is absent.
     */
    private int plusOneCount;
    private int plusOneStatus;
    /**
     * The JSON key is "postedFrom", but the field keeps the m prefix; the accessors drop it.
     */
    @SerializedName("postedFrom")
    private String mPostedFrom;

    /**
     * Deletion arrives as an int rather than a boolean and defaults to 0 when the key is missing.
     */
    @SerializedName("isThreadDeleted")
    private int isThreadDeleted;

    /**
     * Thread status comes with two companion colour fields that are set separately. Nothing here
     * keeps the three consistent.
     */
    @SerializedName("threadStatus")
    private String threadStatus;

    @SerializedName("threadStatusBgColor")
    private String threadStatusBgColor;

    @SerializedName("threadStatusColorValue")
    private String threadStatusColorValue ;

    /**
     * The key "WorkstreamsList" differs in case and spelling from the field name, so the
     * annotation is required for Gson to fill it. It is null when absent.
     */
    @SerializedName("WorkstreamsList")
    private List<Workstream>workstreamList = null;

    /**
     * Required for Gson construction. Every field starts at null or 0 until reflection or the
     * setters assign it.
     */
    public ThreadModel() {
    }

    /**
     * Assigns every field except the nine escalation fields and createdOnNew, which stay null
     * until their setters run. The five int parameters from like_status to mFlagId are positional,
     * so swapping two of them compiles and silently stores wrong values.
     */
    public ThreadModel(String image,
                       String badge_image,
                       String userName,
                       String badgestatus,
                       String data_time,
                       String model_make,
                       String model_name,
                       String model_year,
                       List<String> trim,
                       String thread_title,
                       String content,
                       String like_count,
                       String pin_count,
                       String comment,
                       String view,
                       String user_id,
                       String thread_id,
                       String domain_id,
                       int like_status,
                       int pin_status,
                       int flag_status,
                       int post_id,
                       int mFlagId,
                       String odometer,
                       String miles,
                       String close_status,
                       String close_date_new,
                       String fix_status,
                       String fix_post_status,
                       List<ThreadImages> imageList,
                       String edit_updated_on_flag,
                       String availability,
                       String newthreadtypeselect,
                       String content_strips,
                       String mProdTypesId,
                       String shareOptionVisible,
                       int plusOneCount,
                       int plusOneStatus,
                       String mPostedFrom,
                       int isThreadDeleted,
                       String threadStatus,
                       String threadStatusBgColor,
                       String threadStatusColorValue,
                       List<Workstream> workstreamList,
                       List<CurrentDtc> currentDtc
    ) {
        this.image = image;
        this.badge_image = badge_image;
        this.userName = userName;
        this.badgestatus = badgestatus;
        this.data_time = data_time;
        this.model_make = model_make;
        this.model_name = model_name;
        this.model_year = model_year;
        // The caller's list is stored by reference, so later changes to it show through getTrim.
        this.trim = trim;
        this.thread_title = thread_title;
        this.content = content;
        this.like_count = like_count;
        this.pin_count = pin_count;
        this.comment = comment;
        this.view = view;
        this.user_id = user_id;
        this.thread_id = thread_id;
        this.domain_id = domain_id;
        this.like_status = like_status;
        this.pin_status = pin_status;
        this.domain_id = domain_id;
        this.flag_status = flag_status;
        // post_id is an int here while thread_id and user_id are strings, matching the field types
        // above.
        this.post_id = post_id;
        this.mFlagId = mFlagId;
        this.odometer = odometer;
        this.miles = miles;
        this.close_status = close_status;
        this.close_date_new = close_date_new;
        this.fix_status = fix_status;
        this.fix_post_status = fix_post_status;
        // The list reference is shared with the caller, not copied.
        this.imageList=imageList;
        this.edit_updated_on_flag=edit_updated_on_flag;
        this.availability = availability;
        this.newthreadtypeselect = newthreadtypeselect;
        this.content_strips = content_strips;
        this.mProdTypesId = mProdTypesId;
        this.shareOptionVisible = shareOptionVisible;
        this.plusOneCount = plusOneCount;
        this.plusOneStatus = plusOneStatus;
        this.mPostedFrom = mPostedFrom;
        this.isThreadDeleted = isThreadDeleted;
        this.threadStatus = threadStatus;
        this.threadStatusBgColor = threadStatusBgColor;
        this.threadStatusColorValue = threadStatusColorValue;
        // Both lists may be passed as null; nothing here replaces them with empty lists.
        this.workstreamList = workstreamList;
        this.currentDtc = currentDtc;

    }


    public String getContent_strips() {
        return content_strips;
    }

    public void setContent_strips(String content_strips) {
        this.content_strips = content_strips;
    }

    public String getNewthreadtypeselect() {
        return newthreadtypeselect;
    }

    public void setNewthreadtypeselect(String newthreadtypeselect) {
        this.newthreadtypeselect = newthreadtypeselect;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getEdit_updated_on_flag() {
        return edit_updated_on_flag;
    }

    public void setEdit_updated_on_flag(String edit_updated_on_flag) {
        this.edit_updated_on_flag = edit_updated_on_flag;
    }

    /**
     * Returns the stored list itself, so adding or removing images through the result alters this
     * model.
     */
    public List<ThreadImages> getImageList() {
        return imageList;
    }

    public void setImageList(List<ThreadImages> imageList) {
        this.imageList = imageList;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    /**
     * The only accessor for mFlagId; the name keeps the m prefix, unlike getPostedFrom and
     * getProdTypesId.
     */
    public int getmFlagId() {
        return mFlagId;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getThread_id() {
        return thread_id;
    }

    public void setThread_id(String thread_id) {
        this.thread_id = thread_id;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    /**
     * The value is whatever int the server sent. No range check is made, so any int is accepted.
     */
    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getPin_status() {
        return pin_status;
    }

    public void setPin_status(int pin_status) {
        this.pin_status = pin_status;
    }

    public int getFlag_status() {
        return flag_status;
    }

    public void setFlag_status(int flag_status) {
        this.flag_status = flag_status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBadge_image() {
        return badge_image;
    }

    public void setBadge_image(String badge_image) {
        this.badge_image = badge_image;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getBadgestatus() {
        return badgestatus;
    }

    public void setBadgestatus(String badgestatus) {
        this.badgestatus = badgestatus;
    }


    public String getData_time() {
        return data_time;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }


    public String getModel_make() {
        return model_make;
    }

    public void setModel_make(String model_make) {
        this.model_make = model_make;
    }


    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }


    public String getModel_year() {
        return model_year;
    }

    public void setModel_year(String model_year) {
        this.model_year = model_year;
    }


    /**
     * May return null when the response had no "trim" key.
     */
    public List<String> getTrim() {
        return trim;
    }

    public void setTrim(List<String> trim) {
        this.trim = trim;
    }


    public String getThread_title() {
        return thread_title;
    }

    public void setThread_title(String thread_title) {
        this.thread_title = thread_title;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Returns the raw string, so for example "12" must be parsed before it is incremented after a
     * like.
     */
    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }


    public String getPin_count() {
        return pin_count;
    }

    public void setPin_count(String pin_count) {
        this.pin_count = pin_count;
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getClose_status() {
        return close_status;
    }

    public void setClose_status(String close_status) {
        this.close_status = close_status;
    }

    /**
     * The getter's capitalisation differs from the field. Gson ignores accessors, so the JSON key
     * stays "close_date_new".
     */
    public String getClose_Date_New() {
        return close_date_new;
    }

    public void setClose_Date_New(String close_date_new) {
        this.close_date_new = close_date_new;
    }

    public String getFix_status() {
        return fix_status;
    }

    public void setFix_status(String fix_status) {
        this.fix_status = fix_status;
    }

    public String getFix_post_status() {
        return fix_post_status;
    }

    public void setFix_post_status(String fix_post_status) {
        this.fix_post_status = fix_post_status;
    }

    /**
     * This and the other escalation getters return null for an instance built with the full
     * constructor unless the matching setter was called.
     */
    public String getEscalateDate() {
        return escalateDate;
    }

    public void setEscalateDate(String escalateDate) {
        this.escalateDate = escalateDate;
    }

    public String getEscalateDateUpdate() {
        return escalateDateUpdate;
    }

    public void setEscalateDateUpdate(String escalateDateUpdate) {
        this.escalateDateUpdate = escalateDateUpdate;
    }

    public String getEscalateStatus() {
        return escalateStatus;
    }

    public void setEscalateStatus(String escalateStatus) {
        this.escalateStatus = escalateStatus;
    }

    public String getEscalateStatusLand() {
        return escalateStatusLand;
    }

    public void setEscalateStatusLand(String escalateStatusLand) {
        this.escalateStatusLand = escalateStatusLand;
    }

    public String getEscalateType() {
        return escalateType;
    }

    public void setEscalateType(String escalateType) {
        this.escalateType = escalateType;
    }

    public String getEscalateBy() {
        return escalateBy;
    }

    public void setEscalateBy(String escalateBy) {
        this.escalateBy = escalateBy;
    }

    public String getEscalateColorCode() {
        return escalateColorCode;
    }

    public void setEscalateColorCode(String escalateColorCode) {
        this.escalateColorCode = escalateColorCode;
    }



    public String getEscalateColorCodeValue() {
        return escalateColorCodeValue;
    }

    public void setEscalateColorCodeValue(String escalateColorCodeValue) {
        this.escalateColorCodeValue = escalateColorCodeValue;
    }

    public String getCreatedOnNew() {
        return createdOnNew;
    }

    public void setCreatedOnNew(String createdOnNew) {
        this.createdOnNew = createdOnNew;
    }

    public String getEscalateIconImageUrl() {
        return escalateIconImageUrl;
    }

    public void setEscalateIconImageUrl(String escalateIconImageUrl) {
        this.escalateIconImageUrl = escalateIconImageUrl;
    }

    /**
     * Backed by mProdTypesId, which Gson fills from the key "mProdTypesId", not "prodTypesId".
     */
    public String getProdTypesId() {
        return mProdTypesId;
    }

    public void setProdTypesId(String mProdTypesId) {
        this.mProdTypesId = mProdTypesId;
    }

    public String getShareOptionVisible() {
        return shareOptionVisible;
    }

    public void setShareOptionVisible(String shareOptionVisible) {
        this.shareOptionVisible = shareOptionVisible;
    }

    public int getPlusOneCount() {
        return plusOneCount;
    }

    public void setPlusOneCount(int plusOneCount) {
        this.plusOneCount = plusOneCount;
    }

    public int getPlusOneStatus() {
        return plusOneStatus;
    }

    public void setPlusOneStatus(int plusOneStatus) {
        this.plusOneStatus = plusOneStatus;
    }

    /**
     * Backed by mPostedFrom, which is filled from the key "postedFrom".
     */
    public String getPostedFrom() {
        return mPostedFrom;
    }

    public void setPostedFrom(String mPostedFrom) {
        this.mPostedFrom = mPostedFrom;
    }

    /**
     * Returns the raw int; 0 also results when the key was missing.
     */
    public int getIsThreadDeleted() {
        return isThreadDeleted;
    }

    public void setIsThreadDeleted(int isThreadDeleted) {
        this.isThreadDeleted = isThreadDeleted;
    }

    public String getThreadStatus() {
        return threadStatus;
    }

    public void setThreadStatus(String threadStatus) {
        this.threadStatus = threadStatus;
    }

    public String getThreadStatusBgColor() {
        return threadStatusBgColor;
    }

    public void setThreadStatusBgColor(String threadStatusBgColor) {
        this.threadStatusBgColor = threadStatusBgColor;
    }

    public String getThreadStatusColorValue() {
        return threadStatusColorValue;
    }

    public void setThreadStatusColorValue(String threadStatusColorValue) {
        this.threadStatusColorValue = threadStatusColorValue;
    }

    /**
     * Returns null when "WorkstreamsList" was absent, and otherwise the stored list itself.
     */
    public List<Workstream> getWorkstreamList() {
        return workstreamList;
    }

    public void setWorkstreamList(List<Workstream> workstreamList) {
        this.workstreamList = workstreamList;
    }

    /**
     * May return null; callers iterating over trouble codes need a null check first.
     */
    public List<CurrentDtc> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<CurrentDtc> currentDtc) {
        this.currentDtc = currentDtc;
    }
}
