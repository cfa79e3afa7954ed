/*
 * Part of the backend stand-in (see BackendStandIn): the version 2 home page (landing page
 * sections and their widgets), the workstream tiles, My Stuff, and announcements (list, detail,
 * new, count, like/pin, dismiss, dashboard), plus the what's-new popup. Tables: landingPages,
 * announcements, features; it reads users, workstreams, threads, techDocuments and media (an announcement's files,
 * kept by MediaEndpoints). Missing tables start from the
 * defaults below, and workstreams without tiles get the default tiles. Announcements are resources
 * like tech documents (resources/getcontentDetails serves both): their ids start at 901, above the documents'.
 * The recently viewed section (content type 0) answers from recentViews (what each user opened, as
 * viewed() records it) and shortCuts (seed.json).
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class HomeEndpoints implements BackendStandIn.EndpointGroup {

    private static final String DEFAULTS = "{"
            + "\"landingPages\": ["
            + "{\"id\": \"1\", \"name\": \"Announcements\", \"subTitle\": \"\", \"type\": \"1\", \"contentTypeId\": \"23\"},"
            + "{\"id\": \"2\", \"name\": \"Threads\", \"subTitle\": \"Latest in your workstreams\", \"type\": \"1\", \"contentTypeId\": \"2\"},"
            + "{\"id\": \"3\", \"name\": \"Tech data\", \"subTitle\": \"\", \"type\": \"1\", \"contentTypeId\": \"4\"},"
            + "{\"id\": \"4\", \"name\": \"Recently viewed\", \"subTitle\": \"\", \"type\": \"1\", \"contentTypeId\": \"0\"}],"
            + "\"announcements\": ["
            + "{\"resourceID\": \"901\", \"domainId\": \"1\", \"title\": \"Workshop closed Friday\", \"description\": \"The workshop closes at noon.\","
            + " \"contributerid\": \"101\", \"createdOnMobile\": \"2026-11-01 09:00:00\", \"workstreams\": [\"11\"],"
            + " \"likes\": [], \"pins\": [], \"views\": [], \"dismissed\": []}],"
            + "\"features\": [{\"title\": \"Home\", \"description\": \"Your announcements, threads and documents at a glance.\", \"imgUrl\": \"\"}],"
            + "\"tiles\": [{\"id\": 1, \"catName\": \"Chat\"}, {\"id\": 2, \"catName\": \"Threads\"}, {\"id\": 4, \"catName\": \"Tech data\"},"
            + " {\"id\": 5, \"catName\": \"Users\"}, {\"id\": 24, \"catName\": \"Tech submit\"}]"
            + "}";

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        JsonObject defaults = JsonParser.parseString(DEFAULTS).getAsJsonObject();
        for (String table : new String[]{"landingPages", "announcements", "features"}) {
            if (!b.db.has(table)) {
                b.db.add(table, defaults.get(table));
            }
        }
        for (JsonElement ws : b.table("workstreams")) {
            if (!ws.getAsJsonObject().has("contentType")) {
                ws.getAsJsonObject().add("contentType", defaults.get("tiles").deepCopy());
            }
        }
        b.on("Landingpage/GetLandingPagewidgets", r -> list(b.table("landingPages").deepCopy()));
        b.on("forum/GetHomePageWidgetsV2", this::homeWidgets);
        b.on("forum/GetmyStuffAPI", this::myStuff);
        b.on("resources/resourceList", this::announcements);
        b.on("resources/resourceListAPI", this::announcements);
        b.on("resources/getcontentDetails", this::announcementDetail);
        b.on("resources/getcontentDetailsAPI", this::announcementDetail);
        b.on("resources/createdocumentAPI", this::newAnnouncement);
        b.on("resources/addlikepin", this::likePin);
        b.on("Resources/dismissDocumentAPI", this::dismiss);
        b.on("forumnewversion/getnotification_count_announce_display", this::announcementCount);
        b.on("forum/LoadAnnounceDashboard", this::dashboard);
        b.on("accounts/appFeaturesPopup", this::features);
    }

    private static JsonObject list(JsonElement data) {
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        return answer;
    }

    private static String userOf(BackendStandIn.Request r) {
        return r.get("userId").isEmpty() ? r.get("param1") : r.get("userId");
    }

    private static String domainOf(BackendStandIn.Request r) {
        return r.get("domainId").isEmpty() ? r.get("param2") : r.get("domainId");
    }

    private static boolean has(JsonObject row, String list, String userId) {
        for (JsonElement e : row.getAsJsonArray(list)) {
            if (e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static void toggle(JsonObject row, String list, String userId, boolean on) {
        JsonArray users = row.getAsJsonArray(list);
        for (int i = users.size() - 1; i >= 0; i--) {
            if (users.get(i).getAsString().equals(userId)) {
                users.remove(i);
            }
        }
        if (on) {
            users.add(userId);
        }
    }

    /** The domain's announcements the user has not dismissed, newest first. */
    private List<JsonObject> announcementsFor(String domainId, String userId, boolean dismissed) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("announcements")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("domainId").getAsString().equals(domainId) && has(row, "dismissed", userId) == dismissed) {
                rows.add(row);
            }
        }
        rows.sort((x, y) -> Integer.compare(y.get("resourceID").getAsInt(), x.get("resourceID").getAsInt()));
        return rows;
    }

    private String userName(String userId) {
        JsonObject user = b.find("users", "userId", userId);
        return user == null ? "" : user.get("firstName").getAsString() + " " + user.get("lastName").getAsString();
    }

    /** The key an announcement's files are kept under in the media table (MediaEndpoints, upload type 23). */
    static String filesKey(String resourceId) {
        return "announcement" + resourceId;
    }

    /** An announcement as the list reads it (Speaker_Thread) and the home widget (Announcement). */
    private JsonObject announcementView(JsonObject row, String userId) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"resourceID", "title", "description", "domainId", "createdOnMobile"}) {
            view.add(field, row.get(field));
        }
        view.addProperty("contentType", "23");
        view.add("contributerid", row.get("contributerid"));
        view.add("contributerId", row.get("contributerid"));
        view.addProperty("contributername", userName(row.get("contributerid").getAsString()));
        view.addProperty("contributerName", userName(row.get("contributerid").getAsString()));
        view.addProperty("readStatus", has(row, "views", userId) ? "1" : "0");
        view.addProperty("likeCount", row.getAsJsonArray("likes").size());
        view.addProperty("likeStatus", has(row, "likes", userId) ? 1 : 0);
        view.addProperty("pinCount", row.getAsJsonArray("pins").size());
        view.addProperty("pinStatus", has(row, "pins", userId) ? 1 : 0);
        view.addProperty("viewCount", row.getAsJsonArray("views").size());
        JsonArray images = new JsonArray();
        for (JsonElement e : MediaEndpoints.attachments(b, filesKey(row.get("resourceID").getAsString()))) {
            JsonObject media = e.getAsJsonObject();
            boolean link = media.has("link_url");
            JsonObject image = new JsonObject();
            image.add("flagId", media.get("flag_id"));
            image.addProperty("fileName", text(media, "file_name"));
            image.addProperty("fileCaption", text(media, link ? "link_caption" : "file_caption"));
            image.addProperty("filePath", text(media, link ? "link_url" : "file_path"));
            image.addProperty("posterImage", text(media, "poster_image"));
            images.add(image);
        }
        view.addProperty("attachmentCount", images.size());
        view.add("images", images);
        JsonObject user = b.find("users", "userId", row.get("contributerid").getAsString());
        view.addProperty("profileImage", user == null ? "" : user.get("profileImage").getAsString());
        view.addProperty("stageName", userName(row.get("contributerid").getAsString()));
        view.add("WorkstreamsList", workstreamsOf(row));
        return view;
    }

    /** The announcement's workstreams by id and name (WorkstreamsInfo). */
    private JsonArray workstreamsOf(JsonObject row) {
        JsonArray workstreams = new JsonArray();
        for (JsonElement id : row.getAsJsonArray("workstreams")) {
            JsonObject ws = b.find("workstreams", "workstreamId", id.getAsString());
            if (ws != null) {
                JsonObject w = new JsonObject();
                w.add("id", ws.get("workstreamId"));
                w.add("name", ws.get("workstreamName"));
                workstreams.add(w);
            }
        }
        return workstreams;
    }

    /** One home section's widgets: 23 announcements, 2 threads (widget 1 all, 2 the user's own), 4 tech data. */
    private JsonElement homeWidgets(BackendStandIn.Request r) {
        String userId = userOf(r);
        String contentTypeId = r.get("contentTypeId");
        String type = r.get("widgetTypeApi");
        if (contentTypeId.equals("0")) {
            return recentlyViewed(userId);
        }
        JsonArray data = new JsonArray();
        if (contentTypeId.equals("23")) {
            for (JsonObject row : announcementsFor(domainOf(r), userId, false)) {
                data.add(widget(contentTypeId, type, "announcements", announcementView(row, userId)));
            }
        } else if (contentTypeId.equals("2")) {
            for (JsonElement e : b.table("threads")) {
                JsonObject thread = e.getAsJsonObject();
                if (thread.get("domainId").getAsString().equals(domainOf(r))
                        && (type.equals("1") || thread.get("userId").getAsString().equals(userId))) {
                    JsonObject view = thread.deepCopy();
                    view.addProperty("vehicleCarImage", thread.has("vehicleCarImage") ? thread.get("vehicleCarImage").getAsString() : "");
                    view.add("currentDtc", ThreadListEndpoints.currentDtc(thread));
                    ThreadListEndpoints.addVehicle(view, thread);
                    data.add(widget(contentTypeId, type, "threads", view));
                }
            }
        } else if (contentTypeId.equals("4")) {
            for (JsonElement e : b.table("techDocuments")) {
                if (e.getAsJsonObject().get("domainId").getAsString().equals(domainOf(r))) {
                    data.add(widget(contentTypeId, type, "techdata", techDataView(e.getAsJsonObject())));
                }
            }
        }
        JsonObject answer = list(data);
        answer.addProperty("total", data.size());
        return answer;
    }

    /** A tech data document as the home widget reads it (Techdata): its vehicle as makeModelsNew, its first image as the thumbnail. */
    private static JsonObject techDataView(JsonObject doc) {
        JsonObject view = doc.deepCopy();
        view.add("createdOnMobile", doc.get("createdOnNew"));
        JsonObject vehicle = new JsonObject();
        vehicle.add("genericProductName", doc.get("make"));
        vehicle.add("model", new JsonArray());
        vehicle.getAsJsonArray("model").add(doc.get("model"));
        vehicle.add("year", new JsonArray());
        if (doc.get("year").getAsString().matches("\\d+")) {
            vehicle.getAsJsonArray("year").add(doc.get("year").getAsInt());
        }
        view.add("makeModelsNew", new JsonArray());
        view.getAsJsonArray("makeModelsNew").add(vehicle);
        JsonArray images = doc.getAsJsonArray("images");
        view.addProperty("defaultThumb", images.size() == 0 ? 1 : 0);
        view.add("thumbFilePath", images.size() == 0 ? null : images.get(0).getAsJsonObject().get("file_path"));
        return view;
    }

    private static JsonObject widget(String contentTypeId, String type, String field, JsonObject item) {
        JsonObject widget = new JsonObject();
        widget.addProperty("contentTypeId", contentTypeId);
        widget.addProperty("type", type);
        widget.add(field, item);
        return widget;
    }

    /** The My Stuff rows: 1 announcements (unread count), 2 escalations, 6 drafts (counted on the device), 7 my threads. */
    private JsonElement myStuff(BackendStandIn.Request r) {
        String userId = userOf(r);
        int unread = 0;
        for (JsonObject row : announcementsFor(domainOf(r), userId, false)) {
            unread += has(row, "views", userId) ? 0 : 1;
        }
        int mine = 0;
        for (JsonElement e : b.table("threads")) {
            mine += e.getAsJsonObject().get("userId").getAsString().equals(userId) ? 1 : 0;
        }
        JsonArray data = new JsonArray();
        data.add(myStuffRow("1", "Announcements", unread));
        data.add(myStuffRow("2", "Escalations", 0));
        data.add(myStuffRow("6", "Drafts", 0));
        data.add(myStuffRow("7", "My Threads", mine));
        return list(data);
    }

    private static JsonObject myStuffRow(String id, String name, int count) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("imgUri", "");
        row.addProperty("name", name);
        row.addProperty("totalCount", count);
        row.addProperty("isNew", count > 0);
        row.addProperty("enabled", true);
        return row;
    }

    /**
     * Records that the user opened a thread (typeId "2") or a document ("4"): it goes first in
     * their recently viewed (an earlier open of the same item drops out).
     */
    static void viewed(BackendStandIn b, String userId, String typeId, String id) {
        JsonArray views = b.table("recentViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            JsonObject row = views.get(i).getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId) && row.get("typeId").getAsString().equals(typeId)
                    && row.get("id").getAsString().equals(id)) {
                views.remove(i);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("typeId", typeId);
        row.addProperty("id", id);
        views.add(row);
    }

    /**
     * The content type 0 section: the threads and documents the user opened, newest first (widget
     * type 1, RecentViews), then the user's shortcuts (widget type 7). It has no list of its own to
     * see all of, so its total is 0.
     */
    private JsonElement recentlyViewed(String userId) {
        JsonArray data = new JsonArray();
        JsonArray views = b.table("recentViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            JsonObject row = views.get(i).getAsJsonObject();
            String id = row.get("id").getAsString();
            boolean thread = row.get("typeId").getAsString().equals("2");
            JsonObject item = thread ? b.find("threads", "threadId", id) : b.find("techDocuments", "resourceID", id);
            if (!row.get("userId").getAsString().equals(userId) || item == null || text(item, "deletedFlag").equals("1")) {
                continue;
            }
            JsonArray images = item.has("images") ? item.getAsJsonArray("images") : new JsonArray();
            String image = thread ? text(item, "vehicleCarImage")
                    : images.size() == 0 ? "" : text(images.get(0).getAsJsonObject(), "file_path");
            JsonObject view = new JsonObject();
            view.addProperty("threadId", id);
            view.add("typeId", row.get("typeId"));
            view.addProperty("title", text(item, thread ? "threadTitle" : "title"));
            view.addProperty("make", text(item, "make"));
            view.addProperty("model", text(item, "model"));
            view.addProperty("bannerImg", image);
            view.addProperty("isDefault", image.isEmpty() ? 1 : 0);
            data.add(widget("0", "1", "recentViews", view));
        }
        for (JsonElement e : b.table("shortCuts")) {
            JsonObject shortCut = e.getAsJsonObject();
            if (shortCut.get("userId").getAsString().equals(userId)) {
                JsonObject view = shortCut.deepCopy();
                view.remove("userId");
                data.add(widget("0", "7", "shortCuts", view));
            }
        }
        JsonObject answer = list(data);
        answer.addProperty("total", 0);
        return answer;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** The announcement list (SpeakerListResponse); searchText filters by title; param4 "dismiss" lists the dismissed ones (SpeakerPresenter's old list). */
    private JsonElement announcements(BackendStandIn.Request r) {
        return speakerList(r, "dismiss".equals(r.get("param4")));
    }

    private JsonElement speakerList(BackendStandIn.Request r, boolean dismissed) {
        String userId = r.get("userId");
        String search = r.get("searchText").toLowerCase(Locale.ROOT);
        JsonArray threads = new JsonArray();
        JsonArray unread = new JsonArray();
        JsonArray dismissedIds = new JsonArray();
        for (JsonObject row : announcementsFor(r.get("domainId"), userId, dismissed)) {
            if (row.get("title").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                threads.add(announcementView(row, userId));
                if (!has(row, "views", userId)) {
                    unread.add(row.get("resourceID").getAsString());
                }
            }
        }
        for (JsonObject row : announcementsFor(r.get("domainId"), userId, true)) {
            dismissedIds.add(row.get("resourceID").getAsString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", threads.size());
        data.add("thread", threads);
        data.add("unread_thread", unread);
        data.add("dismiss_thread", dismissedIds);
        return list(data);
    }

    /** One announcement's detail (data.contents, as SpeakerDetailFragment reads it); reading it marks it viewed. */
    private JsonElement announcementDetail(BackendStandIn.Request r) {
        String userId = r.get("userId");
        JsonObject row = b.find("announcements", "resourceID", r.get("resourceId"));
        if (row == null) {
            return BackendStandIn.status("Failure", "No such announcement.");
        }
        toggle(row, "views", userId, true);
        JsonObject user = b.find("users", "userId", row.get("contributerid").getAsString());
        JsonObject c = new JsonObject();
        c.add("resourceID", row.get("resourceID"));
        c.add("title", row.get("title"));
        c.addProperty("badge_image", "");
        c.addProperty("badgestatus", "");
        c.addProperty("profile_image", user == null ? "" : user.get("profileImage").getAsString());
        c.add("description", row.get("description"));
        c.addProperty("thread_type", "");
        c.add("contributor_id", row.get("contributerid"));
        c.addProperty("make", "");
        c.addProperty("model", "");
        c.addProperty("year", "");
        c.addProperty("user_name", userName(row.get("contributerid").getAsString()));
        c.addProperty("content_type", "23");
        c.addProperty("like_count", row.getAsJsonArray("likes").size());
        c.addProperty("pin_count", row.getAsJsonArray("pins").size());
        c.addProperty("view_count", String.valueOf(row.getAsJsonArray("views").size()));
        c.addProperty("share_count", 0);
        c.addProperty("like_status", has(row, "likes", userId) ? 1 : 0);
        c.addProperty("pin_status", has(row, "pins", userId) ? 1 : 0);
        c.addProperty("availability", "1");
        c.add("edit_history", new JsonArray());
        JsonObject files = MediaEndpoints.withAttachments(b, new JsonObject(), filesKey(row.get("resourceID").getAsString())).deepCopy();
        for (JsonElement link : files.getAsJsonArray("links")) {
            link.getAsJsonObject().addProperty("link_type", "link");
        }
        c.add("images", files.get("image"));
        c.add("uploadContents", new JsonArray());
        c.add("links", files.get("links"));
        c.add("WorkstreamsList", workstreamsOf(row));
        c.addProperty("shareOptionVisible", "0");
        c.add("created_on_mobile", row.get("createdOnMobile"));
        JsonArray contents = new JsonArray();
        contents.add(c);
        JsonObject data = new JsonObject();
        data.add("contents", contents);
        return list(data);
    }

    /** A new announcement (NewAnnouncementFragment): title, description and the workstreams it goes to. */
    private JsonElement newAnnouncement(BackendStandIn.Request r) {
        JsonObject row = new JsonObject();
        String id = String.valueOf(b.nextId("announcements", "resourceID"));
        row.addProperty("resourceID", id);
        row.addProperty("domainId", r.get("domainId"));
        row.addProperty("title", r.get("edTitle"));
        row.addProperty("description", r.get("edDescription"));
        row.addProperty("contributerid", r.get("userId"));
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        row.addProperty("createdOnMobile", utc.format(new Date()));
        JsonArray workstreams = new JsonArray();
        if (!r.get("workstreamIds").isEmpty()) {
            for (JsonElement ws : JsonParser.parseString(r.get("workstreamIds")).getAsJsonArray()) {
                workstreams.add(ws.getAsString());
            }
        }
        row.add("workstreams", workstreams);
        for (String list : new String[]{"likes", "pins", "views", "dismissed"}) {
            row.add(list, new JsonArray());
        }
        b.table("announcements").add(row);
        JsonObject data = new JsonObject();
        data.addProperty("resource_id", id);
        JsonObject answer = list(data);
        answer.addProperty("result", "Announcement posted");
        return answer;
    }

    /**
     * Like or pin (TechDataLikePinPresenter): notification is the resource, pageId "like" or
     * "pin", and the field named countryId carries "Liked"/"Disliked" (or "Pinned"/"Unpinned").
     */
    private JsonElement likePin(BackendStandIn.Request r) {
        JsonObject row = b.find("announcements", "resourceID", r.get("notification"));
        if (row == null) {
            return BackendStandIn.status("Failure", "No such announcement.");
        }
        String state = r.get("countryId");
        boolean on = state.equalsIgnoreCase("Liked") || state.equalsIgnoreCase("Pinned") || state.equals("1");
        toggle(row, r.get("pageId").equalsIgnoreCase("pin") ? "pins" : "likes", r.get("userId"), on);
        JsonObject data = new JsonObject();
        data.addProperty("thread_like", String.valueOf(row.getAsJsonArray("likes").size()));
        data.addProperty("thread_pin", String.valueOf(row.getAsJsonArray("pins").size()));
        return list(data);
    }

    private JsonElement dismiss(BackendStandIn.Request r) {
        JsonObject row = b.find("announcements", "resourceID", r.get("resourceID"));
        if (row == null) {
            return BackendStandIn.status("Failure", "No such announcement.");
        }
        toggle(row, "dismissed", r.get("userId"), true);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("result", "Dismissed");
        return answer;
    }

    /** Unread announcements (total_count) and all the user's announcements (data_count). */
    private JsonElement announcementCount(BackendStandIn.Request r) {
        List<JsonObject> rows = announcementsFor(r.get("domainId"), r.get("userId"), false);
        int unread = 0;
        for (JsonObject row : rows) {
            unread += has(row, "views", r.get("userId")) ? 0 : 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_count", String.valueOf(unread));
        data.addProperty("data_count", String.valueOf(rows.size()));
        return list(data);
    }

    /** The users behind the announcement's views, likes, pins and dismissals (DashboardList). */
    private JsonElement dashboard(BackendStandIn.Request r) {
        JsonObject row = b.find("announcements", "resourceID", r.get("resourceId"));
        if (row == null) {
            return BackendStandIn.status("Failure", "No such announcement.");
        }
        JsonArray data = new JsonArray();
        String[][] lists = {{"views", "Viewed"}, {"likes", "Liked"}, {"pins", "Pinned"}, {"dismissed", "Dismissed"}};
        for (String[] list : lists) {
            JsonArray users = new JsonArray();
            for (JsonElement id : row.getAsJsonArray(list[0])) {
                JsonObject user = b.find("users", "userId", id.getAsString());
                if (user != null) {
                    JsonObject u = new JsonObject();
                    u.add("loginId", user.get("userId"));
                    u.add("userName", user.get("username"));
                    u.addProperty("firstLastname", userName(id.getAsString()));
                    // the app loads it with Picasso, which refuses an empty path: no picture is the server's default one
                    String image = user.get("profileImage").getAsString();
                    u.addProperty("profileImg", image.isEmpty() ? b.url() + "images/profile/default.png" : image);
                    u.addProperty("availability", 0);
                    users.add(u);
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("title", list[1] + " (" + users.size() + ")");
            entry.add("userList", users);
            data.add(entry);
        }
        return list(data);
    }

    /** What's new (NewFeatureFragment): "view" lists the features, "update" records that the user saw them. */
    private JsonElement features(BackendStandIn.Request r) {
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("popupTitle", "What's new");
        answer.add("features", b.table("features").deepCopy());
        JsonObject info = new JsonObject();
        info.addProperty("header", "Maintenance");
        info.addProperty("title", "");
        info.addProperty("content", "");
        info.addProperty("imageUrl", "");
        answer.add("maintananceInfo", info);
        JsonObject user = b.find("users", "userId", r.get("userId"));
        if (user != null && r.get("action").equalsIgnoreCase("update")) {
            user.addProperty("featurePopupUpdate", 1);
        }
        return answer;
    }
}
