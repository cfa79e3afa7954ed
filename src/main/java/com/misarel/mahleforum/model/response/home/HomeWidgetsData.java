/*
 * Groups the sections of one JSON object under typed fields, one per key, which Gson fills on
 * parsing; each section object is built by its own class, and a section absent from the JSON stays
 * null, so readers must null-check every getter result.
 */
package com.misarel.mahleforum.model.response.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeWidgetsData {

    /**
     * Both this and type are plain strings; nothing in this class picks a section based on them.
     */
    @SerializedName("contentTypeId")
    @Expose
    private String contentTypeId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Declared as a single Announcement, so Gson expects a JSON object under this key; a JSON
     * array here fails parsing with a JsonSyntaxException.
     */
    @SerializedName("announcements")
    @Expose
    private Announcement announcements;
    @SerializedName("threads")
    @Expose
    private Thread threads = null;
    @SerializedName("techdata")
    @Expose
    private Techdata techdata = null;
    @SerializedName("shortCuts")
    @Expose
    private ShortCuts shortCuts = null;
    @SerializedName("recentViews")
    @Expose
    private RecentViews recentViews = null;

    public String getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Announcement getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(Announcement announcements) {
        this.announcements = announcements;
    }

    public Thread getThreads() {
        return threads;
    }

    public void setThreads(Thread threads) {
        this.threads = threads;
    }

    public Techdata getTechdata() {
        return techdata;
    }

    public void setTechdata(Techdata techdata) {
        this.techdata = techdata;
    }

    public ShortCuts getShortCuts() {
        return shortCuts;
    }

    public void setShortCuts(ShortCuts shortCuts) {
        this.shortCuts = shortCuts;
    }

    public RecentViews getRecentViews() {
        return recentViews;
    }

    public void setRecentViews(RecentViews recentViews) {
        this.recentViews = recentViews;
    }
}
