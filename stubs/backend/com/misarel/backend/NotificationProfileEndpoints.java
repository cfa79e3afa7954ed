/*
 * Part of the backend stand-in (see BackendStandIn): notifications (list, read, delete one, clear
 * all, the badge count and its reset), notification and email settings, the chosen makes,
 * follow / unfollow with the follower counts, the stage name, the profile photo, the profile views,
 * the v2 profile's details and their update, and the per-workstream notification settings with
 * the notification sound. Tables: notifications (its first rows from
 * seed-notifications.json beside seed.json), notificationSettings, follows, wsSettings; the stage name is the
 * user's username. Field names are read as IAPIServiceInterface sends them.
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers notification, settings, follow and profile requests by reading and changing in-memory
 * JSON tables of the backend object that register keeps in the field b, so every handler relies on
 * register having run first. notificationsOf filters one user's rows and sorts them by descending
 * id; the paged list, the badge count and the count reset all build on it, and only countReset,
 * not readStatus, decides whether a row adds to the badge. The row from setting is created the
 * first time it is asked for, with every toggle "1" and an empty sound, and it also holds the
 * chosen makes, so the app and email toggles, the follower details and the make filter all share
 * it. Follow rows pair userId with followedId, and a new follow also appends a notification for
 * the followed user, which links follow to the notification endpoints. Workstream switches are
 * kept in wsSettings under user, workstream and key, and when no row is stored they read back as a
 * fixed default.
 */
final class NotificationProfileEndpoints implements BackendStandIn.EndpointGroup {

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).resolveSibling("seed-notifications.json");
        try {
            b.table("notifications").addAll(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonArray());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seed, e);
        }
        b.on("forumnewversion/getnotification_display_mobile", this::list);
        b.on("forumnewversion/getnotification_display_mobileAPI", this::list);
        b.on("forumnewversion/notificationpostclickofuser", this::readOrDelete);
        b.on("forumnewversion/dismissallnotifications", this::clearAll);
        b.on("forumnewversion/getnotification_count_display", this::count);
        b.on("forumnewversion/getnotification_count_reset_display", this::resetCount);
        b.on("forum/getusernotificationsettings", this::settings);
        b.on("forum/updatenotificationsettings", this::updateAppSetting);
        b.on("user/profile_settings", this::updateEmailSetting);
        b.on("accounts/selectSocialLinks", this::followers);
        b.on("forum/getdescthreadpost", this::latestThreadPost);
        b.on("forum/userfollows", this::follow);
        b.on("accounts/checkstagename", this::stageName);
        b.on("accounts/SelectUserprofile", this::profileDetails);
        b.on("accounts/GetUserprofile", this::userProfile);
        b.on("accounts/UpdateprofileUserV2", this::updateProfile);
        b.on("user/getUserProfileDetails", this::profileShortcut);
        b.on("forum/GetWorkstreamsSettingsAPI", this::workstreamSettings);
        b.on("forum/UpdateNotificationSettingsWorkstreamsAPI", this::updateWorkstreamSetting);
        b.on("vehicle/getmake", this::makes);
        b.on("search/getusersettingsfilteronstatus", this::chosenMakes);
        b.on("search/inertusermakefilter", this::chooseMakes);
        b.on("accounts/profilephoto", this::profilePhoto);
    }

    private List<JsonObject> notificationsOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("notifications")) {
            if (row.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                list.add(row.getAsJsonObject());
            }
        }
        list.sort((x, y) -> Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
        return list;
    }

    /** A page of the user's notifications, newest first, from offset page (Notification_Display_Data rows). */
    private JsonElement list(BackendStandIn.Request r) {
        List<JsonObject> all = notificationsOf(r.get("userId"));
        int from = Math.min(all.size(), Math.max(0, r.getInt("page", 0)));
        int to = Math.min(all.size(), from + Math.max(0, r.getInt("pageSize", 10)));
        JsonArray datas = new JsonArray();
        for (JsonObject n : all.subList(from, to)) {
            JsonObject notification = new JsonObject();
            for (String field : new String[]{"id", "notificationTitle", "displayType", "displayDate", "actionName", "actionType", "notifierType", "userName", "readStatus", "countReset"}) {
                notification.add(field, n.get(field));
            }
            JsonObject userlist = new JsonObject();
            userlist.add("userid", n.has("fromUserId") ? n.get("fromUserId") : n.get("userId"));
            userlist.add("username", n.get("userName"));
            notification.add("userlist", userlist);
            JsonObject threadpost = new JsonObject();
            threadpost.addProperty("thread_id", n.get("threadId").getAsString());
            threadpost.addProperty("post_id", n.get("postId").getAsString());
            threadpost.add("user_name", n.get("userName"));
            JsonObject thread = b.find("threads", "threadId", n.get("threadId").getAsString());
            if (thread != null) {
                threadpost.add("thread_title", thread.get("threadTitle"));
                threadpost.add("content", thread.get("content"));
                ThreadListEndpoints.addVehicle(threadpost, thread);
                threadpost.add("created_on_new", thread.get("createdOnNew"));
            }
            // the row's other texts and counts the list reads (NotificationDisplayAdapter), empty
            for (String field : new String[]{"android_notes", "thread_title", "content", "model_make", "model_name", "model_year",
                    "created_on_new", "view", "domain_id", "post_type", "badgestatus", "badge_image", "profile_image", "like_count",
                    "pin_count", "close_status", "fix_status", "fix_post_status", "availability", "post_status_desc",
                    "newthreadtypeselect", "created_on_mobile", "created_on_app_update", "text_show_title", "text_show_content",
                    "escalate_status_land", "esc_color_codes", "esc_color_codesvalue", "esc_imageURL", "mentionUserList",
                    "mentionContent", "mentionColorCode", "mentionInActiveColorCode", "mentionUnReadColorCode", "shareData",
                    "mediaDescription"}) {
                if (!threadpost.has(field) || threadpost.get(field).isJsonNull()) threadpost.addProperty(field, "");
            }
            for (String field : new String[]{"comment", "chatType", "shareType", "summitFix", "attachmentCounts"}) {
                threadpost.addProperty(field, 0);
            }
            threadpost.add("WorkstreamsList", new JsonArray());
            threadpost.add("groups_names", new JsonArray());
            JsonObject item = new JsonObject();
            item.add("notification", notification);
            item.add("threadpost", threadpost);
            datas.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("current_count", datas.size());
        data.add("datas", datas);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        return answer;
    }

    /**
     * A tapped ("view") notification is marked read and counted; a swiped one ("clear") is removed.
     * The action travels in threadId, the notification in notificationId (DisplayNotificationPresenter).
     */
    private JsonElement readOrDelete(BackendStandIn.Request r) {
        JsonArray rows = b.table("notifications");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject n = rows.get(i).getAsJsonObject();
            if (!n.get("userId").getAsString().equals(r.get("userId")) || !n.get("id").getAsString().equals(r.get("notificationId"))) {
                continue;
            }
            if (r.get("threadId").equalsIgnoreCase("clear")) {
                rows.remove(i);
            } else {
                n.addProperty("readStatus", "1");
                n.addProperty("countReset", "1");
            }
            return BackendStandIn.status("Success", "");
        }
        return BackendStandIn.status("Failure", "No such notification.");
    }

    private JsonElement clearAll(BackendStandIn.Request r) {
        JsonArray rows = b.table("notifications");
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getAsJsonObject().get("userId").getAsString().equals(r.get("userId"))) {
                rows.remove(i);
            }
        }
        return BackendStandIn.status("Success", "");
    }

    /** The badge: notifications not counted yet (Notification_Count_Response). */
    private JsonElement count(BackendStandIn.Request r) {
        return count(r.get("userId"));
    }

    private JsonElement count(String userId) {
        int unseen = 0;
        for (JsonObject n : notificationsOf(userId)) {
            if (!n.get("countReset").getAsString().equals("1")) {
                unseen++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_count", unseen);
        data.addProperty("push_sound", setting(userId).get("pushSound").getAsString());
        JsonObject user = b.find("users", "userId", userId);
        data.addProperty("myThreads", user != null && user.has("myThreads") ? user.get("myThreads").getAsInt() : 0);
        // MainActivity keeps these as the newest release (its app-update check): the profile's androidUpdates
        JsonObject release = CoreEndpoints.androidRelease(b);
        data.addProperty("androidVersion", release.get("version").getAsString());
        data.addProperty("versionCode", release.get("versionCode").getAsString());
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        return answer;
    }

    /** NotificationCountPresenter.resetNotificationCount gets the user id as its first argument, which goes out as apiKey2. */
    private JsonElement resetCount(BackendStandIn.Request r) {
        for (JsonObject n : notificationsOf(r.get("apiKey2"))) {
            n.addProperty("countReset", "1");
        }
        return count(r.get("apiKey2"));
    }

    /** The user's settings row, made with everything on the first time it is asked for. */
    private JsonObject setting(String userId) {
        JsonObject row = b.find("notificationSettings", "userId", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("everyNewThread", "1");
            row.addProperty("threadwithfilter", "1");
            row.addProperty("filterbymake", "1");
            row.addProperty("emailNotifications", "1");
            row.addProperty("pushSound", "");
            b.table("notificationSettings").add(row);
        }
        return row;
    }

    /** SettingResponse: settings.settings[0] holds the three app toggles. */
    private JsonElement settings(BackendStandIn.Request r) {
        JsonObject row = setting(r.get("userId"));
        JsonObject toggles = new JsonObject();
        for (String field : new String[]{"everyNewThread", "threadwithfilter", "filterbymake"}) {
            toggles.add(field, row.get(field));
        }
        JsonArray list = new JsonArray();
        list.add(toggles);
        JsonObject settings = new JsonObject();
        settings.add("settings", list);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("settings", settings);
        return answer;
    }

    private JsonElement updateAppSetting(BackendStandIn.Request r) {
        String type = r.get("notificationType");
        String field = type.equals("every_new_thread") ? "everyNewThread" : type;
        if (!field.equals("everyNewThread") && !field.equals("threadwithfilter") && !field.equals("filterbymake")) {
            return result("Failure", "Unknown setting " + type + ".");
        }
        setting(r.get("userId")).addProperty(field, r.get("notificationValue"));
        return result("Success", "Settings updated");
    }

    private JsonElement updateEmailSetting(BackendStandIn.Request r) {
        if (!r.get("param1").equals("email_notifications")) {
            return result("Failure", "Unknown setting " + r.get("param1") + ".");
        }
        setting(r.get("userId")).addProperty("emailNotifications", r.get("notificationValue"));
        return result("Success", "Settings updated");
    }

    private static JsonObject result(String status, String result) {
        JsonObject answer = BackendStandIn.status(status, result);
        answer.addProperty("result", result);
        return answer;
    }

    private boolean follows(String userId, String followedId) {
        for (JsonElement row : b.table("follows")) {
            JsonObject f = row.getAsJsonObject();
            if (f.get("userId").getAsString().equals(userId) && f.get("followedId").getAsString().equals(followedId)) {
                return true;
            }
        }
        return false;
    }

    private int countFollows(String field, String userId) {
        int count = 0;
        for (JsonElement row : b.table("follows")) {
            if (row.getAsJsonObject().get(field).getAsString().equals(userId)) {
                count++;
            }
        }
        return count;
    }

    /** ProfileFollowerResponse for the profile of userId as userId2 sees it. */
    private JsonElement followers(BackendStandIn.Request r) {
        String profileId = r.get("userId");
        JsonObject user = b.find("users", "userId", profileId);
        if (user == null) {
            return BackendStandIn.status("Failure", "Unknown user.");
        }
        JsonObject details = new JsonObject();
        details.addProperty("follow", follows(r.get("userId2"), profileId) ? 1 : 0);
        details.addProperty("followers", countFollows("followedId", profileId));
        details.addProperty("following", countFollows("userId", profileId));
        details.addProperty("badgeImage", "");
        details.add("emailNotifications", setting(profileId).get("emailNotifications"));
        JsonObject data = new JsonObject();
        data.add("userdetails", details);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        return answer;
    }

    /** The domain's newest thread and its post, which a follow request names (ProfileGetThreadIdResponse). */
    private JsonElement latestThreadPost(BackendStandIn.Request r) {
        JsonObject latest = null;
        for (JsonElement row : b.table("threads")) {
            JsonObject t = row.getAsJsonObject();
            if (t.get("domainId").getAsString().equals(r.get("domainId"))
                    && (latest == null || t.get("threadId").getAsInt() > latest.get("threadId").getAsInt())) {
                latest = t;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("threadId", latest == null ? "0" : latest.get("threadId").getAsString());
        data.addProperty("postId", latest == null || !latest.has("postId") ? "0" : latest.get("postId").getAsString());
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        return answer;
    }

    /** userId follows or unfollows followerId; a new follow tells the followed user. */
    private JsonElement follow(BackendStandIn.Request r) {
        String userId = r.get("userId");
        String followedId = r.get("followerId");
        JsonArray rows = b.table("follows");
        if (r.get("action").equalsIgnoreCase("follow")) {
            if (!follows(userId, followedId)) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("followedId", followedId);
                rows.add(row);
                JsonObject follower = b.find("users", "userId", userId);
                JsonObject n = new JsonObject();
                n.addProperty("id", b.nextId("notifications", "id"));
                n.addProperty("userId", followedId);
                n.addProperty("notificationTitle", "started following you");
                n.addProperty("displayType", "userfollow");
                n.addProperty("displayDate", "");
                n.addProperty("actionName", "follow");
                n.addProperty("actionType", "userfollow");
                n.addProperty("notifierType", "user");
                n.addProperty("userName", follower == null ? userId : follower.get("username").getAsString());
                n.addProperty("fromUserId", userId);
                n.addProperty("readStatus", "0");
                n.addProperty("countReset", "0");
                n.addProperty("threadId", r.get("threadId"));
                n.addProperty("postId", r.get("postId"));
                b.table("notifications").add(n);
            }
        } else if (r.get("action").equalsIgnoreCase("unfollow")) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject f = rows.get(i).getAsJsonObject();
                if (f.get("userId").getAsString().equals(userId) && f.get("followedId").getAsString().equals(followedId)) {
                    rows.remove(i);
                }
            }
        } else {
            return BackendStandIn.status("Failure", "Unknown action " + r.get("action") + ".");
        }
        return BackendStandIn.status("Success", "");
    }

    /** The stage name (username) is set unless another user of the domain has it (StageNameUpdateResponse). */
    private JsonElement stageName(BackendStandIn.Request r) {
        String name = r.get("name").trim();
        JsonObject user = b.find("users", "userId", r.get("userId"));
        if (user == null || name.isEmpty()) {
            return result("Failure", "Enter a stage name.");
        }
        for (JsonElement row : b.table("users")) {
            JsonObject other = row.getAsJsonObject();
            if (other != user && other.get("domainId").getAsString().equals(user.get("domainId").getAsString())
                    && other.get("username").getAsString().equalsIgnoreCase(name)) {
                return result("Failure", "The stage name " + name + " is taken.");
            }
        }
        user.addProperty("username", name);
        return result("Success", "Stage name updated");
    }

    /** ProfileResponse: the profile of userId (the stage name is its username). */
    private JsonElement profileDetails(BackendStandIn.Request r) {
        JsonObject user = b.find("users", "userId", r.get("userId"));
        if (user == null) {
            return BackendStandIn.status("Failure", "Unknown user.");
        }
        JsonObject data = new JsonObject();
        data.add("username", user.get("username"));
        data.add("firstName", user.get("firstName"));
        data.add("lastName", user.get("lastName"));
        data.add("emailAdress", user.get("emailAddress"));
        data.add("profileImage", user.get("profileImage"));
        for (String field : new String[]{"city", "state", "zipCode", "phone", "businessName", "businessTitle", "businessEmail",
                "businessCity", "businessState", "businessZipcode", "businessAddress1", "businessAddress2"}) {
            data.addProperty(field, user.has(field) ? user.get(field).getAsString() : "");
        }
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        return answer;
    }

    /** GetUserProfileResponse: the profile of userIdProfile as userId sees it, with the follow counts. */
    private JsonElement userProfile(BackendStandIn.Request r) {
        String profileId = r.get("userIdProfile").isEmpty() ? r.get("userId") : r.get("userIdProfile");
        JsonObject user = b.find("users", "userId", profileId);
        if (user == null) {
            return BackendStandIn.status("Failure", "Unknown user.");
        }
        JsonObject data = new JsonObject();
        data.add("userName", user.get("username"));
        data.add("firstName", user.get("firstName"));
        data.add("lastName", user.get("lastName"));
        data.add("emailAddress", user.get("emailAddress"));
        data.add("profileImage", user.get("profileImage"));
        data.addProperty("follow", follows(r.get("userId"), profileId) ? 1 : 0);
        data.addProperty("followers", countFollows("followedId", profileId));
        data.addProperty("following", countFollows("userId", profileId));
        JsonObject online = b.find("onlineStatus", "userId", profileId);
        data.addProperty("availability", online != null && online.has("online") && online.get("online").getAsInt() == 1 ? 1 : 0);
        data.addProperty("badgeTopUser", 0);
        for (String field : PROFILE_DETAILS) {
            data.addProperty(field, user.has(field) ? user.get(field).getAsString() : "");
        }
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        return answer;
    }

    /** The profile's details ProfileData reads besides the names, email address, image and follows: each one a field of the user's row. */
    private static final String[] PROFILE_DETAILS = {"phone", "phoneRawData", "city", "state", "zipCode", "country", "countryCode",
            "dialCode", "landLinecountryCode", "landLinecountryName", "landLinedialCode", "businessName", "businessTitle",
            "businessEmail", "businessAddress1", "businessAddress2", "businessCity", "businessState", "businessZipcode",
            "businessCountry", "businessCountryCode", "businessDialCode", "businessPhone", "businessPhoneRawData",
            "businessLandline", "businessLandlineExt", "businessLandlineRawData", "businessStoreNo", "businessofficeCode"};

    /** The v2 profile's Update: profileUpdateType 1 stores the personal details (oreq21-27, the country), 2 the business ones (oreq1-19). */
    private JsonElement updateProfile(BackendStandIn.Request r) {
        JsonObject user = b.find("users", "userId", r.get("userIdProfile"));
        if (user == null) {
            return BackendStandIn.status("Failure", "Unknown user.");
        }
        String[][] fields = r.get("profileUpdateType").equals("2")
                ? new String[][]{{"oreq1", "businessName"}, {"oreq2", "businessTitle"}, {"oreq3", "businessEmail"},
                        {"oreq4", "businessLandlineExt"}, {"oreq5", "businessAddress1"}, {"oreq6", "businessAddress2"},
                        {"oreq7", "businessCity"}, {"oreq8", "businessState"}, {"oreq9", "businessZipcode"},
                        {"oreq10", "businessStoreNo"}, {"oreq11", "businessofficeCode"}, {"oreq12", "businessPhone"},
                        {"oreq12", "businessPhoneRawData"}, {"oreq13", "businessCountry"}, {"oreq14", "businessCountryCode"},
                        {"oreq15", "businessDialCode"}, {"oreq16", "businessLandline"}, {"oreq16", "businessLandlineRawData"},
                        {"oreq17", "landLinecountryName"}, {"oreq18", "landLinecountryCode"}, {"oreq19", "landLinedialCode"}}
                : new String[][]{{"oreq21", "firstName"}, {"oreq22", "lastName"}, {"oreq23", "emailAddress"}, {"oreq24", "city"},
                        {"oreq25", "state"}, {"oreq26", "zipCode"}, {"oreq27", "phone"}, {"oreq27", "phoneRawData"},
                        {"countryName", "country"}, {"countryCode", "countryCode"}, {"dialCode", "dialCode"}};
        for (String[] field : fields) {
            user.addProperty(field[1], r.get(field[0]));
        }
        return BackendStandIn.status("Success", "Profile updated");
    }

    /** ProfileDetailResponse: the name and image DialogProfileShortcut shows for userProfileId. */
    private JsonElement profileShortcut(BackendStandIn.Request r) {
        JsonObject user = b.find("users", "userId", r.get("userProfileId"));
        if (user == null) {
            return result("Failure", "Unknown user.");
        }
        JsonObject answer = result("Success", "");
        answer.addProperty("firstLastName", user.get("firstName").getAsString() + " " + user.get("lastName").getAsString());
        answer.add("profileImage", user.get("profileImage"));
        answer.addProperty("vonageEnabled", 0);
        return answer;
    }

    private JsonObject wsSetting(String userId, String workstreamId, String key) {
        for (JsonElement row : b.table("wsSettings")) {
            JsonObject s = row.getAsJsonObject();
            if (s.get("userId").getAsString().equals(userId) && s.get("workstreamId").getAsString().equals(workstreamId)
                    && s.get("key").getAsString().equals(key)) {
                return s;
            }
        }
        return null;
    }

    private JsonObject switchRow(String userId, String workstreamId, String key, String name, String text, int fallback) {
        JsonObject stored = wsSetting(userId, workstreamId, key);
        JsonObject n = new JsonObject();
        n.addProperty("key", key);
        n.addProperty("name", name);
        n.addProperty("text", text);
        n.addProperty("value", stored == null ? fallback : stored.get("value").getAsInt());
        return n;
    }

    private static JsonObject group(String contentType, JsonObject... rows) {
        JsonArray notifications = new JsonArray();
        for (JsonObject row : rows) {
            notifications.add(row);
        }
        JsonObject group = new JsonObject();
        group.addProperty("contentType", contentType);
        group.add("notifications", notifications);
        return group;
    }

    /** SettingsWsResponse: per workstream its thread and chat switches, the announcement switches, the tooltip and the sound. */
    private JsonElement workstreamSettings(BackendStandIn.Request r) {
        String userId = r.get("userId");
        JsonObject user = b.find("users", "userId", userId);
        JsonArray data = new JsonArray();
        for (JsonElement row : b.table("workstreams")) {
            JsonObject ws = row.getAsJsonObject();
            if (user == null || !ws.getAsJsonArray("members").contains(user.get("userId"))) {
                continue;
            }
            String id = ws.get("workstreamId").getAsString();
            JsonArray messages = new JsonArray();
            messages.add(group("Threads", switchRow(userId, id, "thread_push", "Push", "New threads and replies", 1),
                    switchRow(userId, id, "thread_email", "Email", "New threads and replies by email", 1)));
            messages.add(group("Chat", switchRow(userId, id, "chat_push", "Push", "New chat messages", 1)));
            JsonObject item = new JsonObject();
            item.addProperty("workstreamId", id);
            item.add("workstreamName", ws.get("workstreamName"));
            item.addProperty("imgName", "");
            item.addProperty("imgNameWhite", "");
            item.add("messages", messages);
            data.add(item);
        }
        JsonArray announce = new JsonArray();
        announce.add(group("Announcements", switchRow(userId, "", "announce_inapp", "In app", "Announcements in the app", 1),
                switchRow(userId, "", "announce_email", "Email", "Announcements by email", 1)));
        JsonArray toolTip = new JsonArray();
        toolTip.add(group("Tooltip", switchRow(userId, "", "tooltip", "", "Choose the notifications of each workstream here.", 0)));
        JsonObject sound = new JsonObject();
        sound.addProperty("contentType", "Notification sound");
        JsonObject storedSound = wsSetting(userId, "", "soundType");
        sound.addProperty("soundType", storedSound == null ? 1 : storedSound.get("value").getAsInt());
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        answer.add("announce", announce);
        answer.add("toolTip", toolTip);
        answer.add("soundType", sound);
        return answer;
    }

    /**
     * Keeps one switch. The app's callers (SettingsWsListAdapter, SettingsWsNotificationAdapter,
     * DialogSoundFragment) hand SettingPresenter the key, the workstream and the value in the
     * places that go out as countryId, languageId and workstreamId; the sound type goes out as
     * status. Answers {"settings": {"settings": true}}.
     */
    private JsonElement updateWorkstreamSetting(BackendStandIn.Request r) {
        String key = r.get("countryId");
        if (key.isEmpty()) {
            return BackendStandIn.status("Failure", "No setting named.");
        }
        String workstreamId = r.get("languageId");
        int value = key.equals("soundType") ? r.getInt("status", 1) : r.getInt("workstreamId", 0);
        JsonObject stored = wsSetting(r.get("userId"), workstreamId, key);
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("userId", r.get("userId"));
            stored.addProperty("workstreamId", workstreamId);
            stored.addProperty("key", key);
            b.table("wsSettings").add(stored);
        }
        stored.addProperty("value", value);
        JsonObject settings = new JsonObject();
        settings.addProperty("settings", true);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("settings", settings);
        return answer;
    }

    /**
     * Setting_Make_Response: every make's name and the user's chosen ones as a JSON string.
     * SettingPresenter.filterMakeAPiCall gets the user id as its first argument, which goes out as filterId.
     */
    private JsonElement makes(BackendStandIn.Request r) {
        JsonArray names = new JsonArray();
        for (JsonElement make : b.table("productMakes")) {
            names.add(make.getAsJsonObject().get("genericproductName"));
        }
        JsonObject settings = new JsonObject();
        settings.add("settings_filter", names);
        settings.addProperty("filterparams", chosen(r.get("filterId")).toString());
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("settings", settings);
        return answer;
    }

    /** The user's chosen makes ([{make_name, date}]), kept in the settings row. */
    private JsonArray chosen(String userId) {
        JsonObject row = setting(userId);
        if (!row.has("makes")) {
            row.add("makes", new JsonArray());
        }
        return row.getAsJsonArray("makes");
    }

    /** SettingUserSelectedMakeResponse: the chosen makes' names; the user id goes out as userType (getUserFilterMakeResponse). */
    private JsonElement chosenMakes(BackendStandIn.Request r) {
        JsonArray names = new JsonArray();
        for (JsonElement make : chosen(r.get("userType"))) {
            names.add(make.getAsJsonObject().get("make_name"));
        }
        JsonObject settings = new JsonObject();
        settings.add("getstatus", names);
        settings.addProperty("total_data", String.valueOf(names.size()));
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("settings", settings);
        return answer;
    }

    /**
     * Keeps the chosen makes. With paramObject (postSettingFilterValues) the user id goes out as
     * makeType; without it (postSettingFilterNullValues, no make chosen) as userId.
     */
    private JsonElement chooseMakes(BackendStandIn.Request r) {
        boolean some = !r.get("paramObject").isEmpty();
        JsonArray makes = chosen(some ? r.get("makeType") : r.get("userId"));
        while (makes.size() > 0) {
            makes.remove(0);
        }
        if (some) {
            makes.addAll(JsonParser.parseString(r.get("paramObject")).getAsJsonArray());
        }
        return BackendStandIn.status("Success", "");
    }

    /**
     * The new profile image (the "file" part), kept and served back; ProfileImagePresenter.imageUpdate
     * gets the user id as its second argument, which goes out as mahleModmask (ProfileImageResponse).
     */
    private JsonElement profilePhoto(BackendStandIn.Request r) {
        JsonObject user = b.find("users", "userId", r.get("mahleModmask"));
        byte[] bytes = r.files.get("file");
        if (user == null || bytes == null || bytes.length == 0) {
            return result("Failure", "No image uploaded.");
        }
        String path = "profile/" + user.get("userId").getAsString() + "/" + (r.get("file").isEmpty() ? "photo" : r.get("file"));
        b.stored.put(path.toLowerCase(Locale.ROOT), bytes);
        user.addProperty("profileImage", b.url() + path);
        JsonObject answer = result("Success", "Profile image updated");
        answer.add("profileImage", user.get("profileImage"));
        return answer;
    }
}
