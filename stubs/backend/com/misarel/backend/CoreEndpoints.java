/*
 * Part of the backend stand-in (see BackendStandIn): accounts and login, domains and subdomain
 * validation, the logged-in user's profile (with the newest Android release), push token registration, workstreams and the paged
 * thread list, the chat's profanity word list. Tables: domains, users, devices, workstreams, threads, androidReleases,
 * profanityWords.
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class CoreEndpoints implements BackendStandIn.EndpointGroup {

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        b.on("accounts/checkAccountInfo", this::checkAccountInfo);
        b.on("accounts/login", this::login);
        b.on("accounts/Validatesubdomain", this::validateSubDomain);
        b.on("accounts/GetBussinessdomains", r -> list("data", domainViews()));
        b.on("user/getuserdetails", this::profile);
        b.on("push/MobileDeviceRegister", this::registerDevice);
        b.on("forum/GetworkstreamsAPI", this::workstreams);
        b.on("search/threadwithWorkstreams", this::threads);
        b.on("forum/GetProfanityFilterData", r -> {
            JsonArray words = new JsonArray();
            b.table("profanityWords").forEach(row -> words.add(row.getAsJsonObject().get("word")));
            return list("ProfanityData", words);
        });
    }

    /**
     * A domain as the app reads it (DataInfo, ValidateSubDomainData): its seed fields and this server as apiURL.
     * A domain without a logo gets a placeholder served here (a plain square), as every business has one.
     */
    private JsonObject domainView(JsonObject domain) {
        JsonObject view = domain.deepCopy();
        view.remove("userTypes");
        view.addProperty("apiURL", b.url());
        if (!view.has("businessLogo") || view.get("businessLogo").getAsString().isEmpty()) {
            String logo = "logos/" + view.get("domainId").getAsString() + ".png";
            b.stored.putIfAbsent(logo, LOGO);
            view.addProperty("businessLogo", b.url() + logo);
        }
        return view;
    }

    /** A 1x1 grey PNG. */
    private static final byte[] LOGO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private JsonArray domainViews() {
        JsonArray views = new JsonArray();
        for (JsonElement domain : b.table("domains")) {
            views.add(domainView(domain.getAsJsonObject()));
        }
        return views;
    }

    private static JsonObject list(String name, JsonElement items) {
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add(name, items);
        return answer;
    }

    private List<JsonObject> usersByEmail(String email, String domainId) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement row : b.table("users")) {
            JsonObject user = row.getAsJsonObject();
            boolean sameEmail = user.get("emailAddress").getAsString().equalsIgnoreCase(email.trim())
                    || user.get("username").getAsString().equalsIgnoreCase(email.trim());
            if (sameEmail && (domainId.isEmpty() || user.get("domainId").getAsString().equals(domainId))) {
                users.add(user);
            }
        }
        return users;
    }

    /** The email step: the domains the address has an account in. */
    private JsonElement checkAccountInfo(BackendStandIn.Request r) {
        List<JsonObject> users = usersByEmail(r.get("email"), r.get("domainId"));
        if (users.isEmpty()) {
            return BackendStandIn.status("Failure", "No account was found for " + r.get("email") + ".");
        }
        JsonArray dataInfo = new JsonArray();
        JsonArray userTypes = new JsonArray();
        for (JsonObject user : users) {
            JsonObject domain = b.find("domains", "domainId", user.get("domainId").getAsString());
            JsonObject info = domainView(domain);
            info.add("userId", user.get("userId"));
            info.add("username", user.get("username"));
            info.add("emailAddress", user.get("emailAddress"));
            info.addProperty("isUserExist", 1);
            info.addProperty("isNewRegister", 0);
            info.addProperty("isNewRegisterMessage", "");
            dataInfo.add(info);
            if (domain.has("userTypes")) {
                userTypes.addAll(domain.getAsJsonArray("userTypes"));
            }
        }
        JsonObject answer = list("dataInfo", dataInfo);
        answer.add("userTypes", userTypes);
        return answer;
    }

    /** The password step (accounts/login): the reply SplashActivity and the login screens read. */
    private JsonElement login(BackendStandIn.Request r) {
        String email = r.get("email").isEmpty() ? r.get("username") : r.get("email");
        List<JsonObject> users = usersByEmail(email, r.get("domainId"));
        if (users.isEmpty()) {
            return BackendStandIn.status("Failure", "No account was found for " + email + ".");
        }
        for (JsonObject user : users) {
            if (user.get("password").getAsString().equals(r.get("password"))) {
                JsonObject domain = b.find("domains", "domainId", user.get("domainId").getAsString());
                JsonObject answer = BackendStandIn.status("Success", "Login successful");
                answer.add("Userid", user.get("userId"));
                answer.add("domain_id", user.get("domainId"));
                answer.add("business_name", domain.get("businessName"));
                answer.add("roleid", user.get("roleId"));
                answer.add("domainType", domain.get("domainType"));
                answer.addProperty("domainAPIurl", b.url());
                return answer;
            }
        }
        return BackendStandIn.status("Failure", "The password is incorrect.");
    }

    private JsonElement validateSubDomain(BackendStandIn.Request r) {
        JsonObject domain = b.find("domains", "subDomain", r.get("subDomain").trim());
        if (domain == null) {
            JsonObject answer = BackendStandIn.status("Failure", "There is no business named " + r.get("subDomain") + ".");
            answer.add("data", new JsonArray());
            answer.add("result", answer.get("message"));
            return answer;
        }
        JsonArray data = new JsonArray();
        data.add(domainView(domain));
        JsonObject answer = list("data", data);
        answer.add("userTypes", domain.has("userTypes") ? domain.get("userTypes") : new JsonArray());
        return answer;
    }

    /** The logged-in user's profile and settings (ProfileLandingPage). */
    private JsonElement profile(BackendStandIn.Request r) {
        JsonObject user = b.find("users", "userId", r.get("userId"));
        if (user == null) {
            return BackendStandIn.status("Failure", "Unknown user.");
        }
        JsonObject data = new JsonObject();
        data.add("userid", user.get("userId"));
        data.add("username", user.get("username"));
        data.add("firstName", user.get("firstName"));
        data.add("lastName", user.get("lastName"));
        data.add("emailAdress", user.get("emailAddress"));
        data.add("profileImage", user.get("profileImage"));
        JsonObject online = b.find("onlineStatus", "userId", r.get("userId"));
        data.addProperty("availability", online != null && online.has("online") ? online.get("online").getAsString() : "0");
        // what the menu popup shows beside the name: no badge, no business role, no place
        for (String field : new String[]{"badgeImage", "badgestatus", "businessRole", "city", "state", "createdOn"}) {
            data.add(field, user.has(field) ? user.get(field) : new JsonPrimitive(""));
        }
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("result", "");
        answer.addProperty("isVerified", AccountEndpoints.flag(user, "emailVerified", true) ? 1 : 0);
        // 0 while the user's row says the what's-new popup is unseen (HomeEndpoints sets 1 on "update"); seed users have seen it.
        answer.addProperty("featurePopupUpdate", user.has("featurePopupUpdate") ? user.get("featurePopupUpdate").getAsInt() : 1);
        answer.add("data", data);
        answer.addProperty("nestedReplyEnabled", user.has("nestedReplyEnabled") ? user.get("nestedReplyEnabled").getAsInt() : 0);
        answer.addProperty("KACategoryOption", user.has("KACategoryOption") ? user.get("KACategoryOption").getAsInt() : 0);
        answer.add("userWorkstreams", workstreamIds(user));
        answer.add("androidUpdates", androidRelease(b));
        answer.addProperty("ProfanityDataCount", b.table("profanityWords").size());
        return answer;
    }

    /** The newest Android release (AndroidUpdates): the last row of androidReleases, else the app's own version 1. */
    static JsonObject androidRelease(BackendStandIn b) {
        JsonArray releases = b.table("androidReleases");
        if (releases.size() > 0) {
            return releases.get(releases.size() - 1).getAsJsonObject();
        }
        return JsonParser.parseString("{\"version\": 1.0, \"versionCode\": 1, \"notes\": [], \"mandatoryFlag\": 0,"
                + " \"updatePopupTitle\": \"\"}").getAsJsonObject();
    }

    private JsonArray workstreamIds(JsonObject user) {
        JsonArray ids = new JsonArray();
        for (JsonObject ws : workstreamsOf(user)) {
            ids.add(ws.get("workstreamId").getAsInt());
        }
        return ids;
    }

    private List<JsonObject> workstreamsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("workstreams")) {
            JsonObject ws = row.getAsJsonObject();
            if (ws.get("domainId").getAsString().equals(user.get("domainId").getAsString())
                    && ws.getAsJsonArray("members").contains(user.get("userId"))) {
                list.add(ws);
            }
        }
        return list;
    }

    /** Keeps one registration per user and device (TokenKeyPresenter's form). */
    private JsonElement registerDevice(BackendStandIn.Request r) {
        JsonArray devices = b.table("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject d = devices.get(i).getAsJsonObject();
            if (d.get("userId").getAsString().equals(r.get("userId")) && d.get("deviceId").getAsString().equals(r.get("deviceId"))) {
                devices.remove(i);
            }
        }
        JsonObject device = new JsonObject();
        for (String field : new String[]{"userId", "domainId", "deviceId", "deviceToken", "deviceOS", "deviceName", "appVersion", "status", "countryId"}) {
            device.addProperty(field, r.get(field));
        }
        devices.add(device);
        return BackendStandIn.status("Success", "Device registered");
    }

    /** The user's workstreams (WorkstreamResponse.data), or the one workstreamId names. */
    private JsonElement workstreams(BackendStandIn.Request r) {
        JsonObject user = b.find("users", "userId", r.get("userId"));
        JsonArray data = new JsonArray();
        if (user != null) {
            for (JsonObject ws : workstreamsOf(user)) {
                if (r.get("workstreamId").isEmpty() || ws.get("workstreamId").getAsString().equals(r.get("workstreamId"))) {
                    JsonObject view = ws.deepCopy();
                    view.remove("members");
                    view.remove("domainId");
                    data.add(view);
                }
            }
        }
        return list("data", data);
    }

    /** The ids of the workstreams a thread was posted to (its "groups", the JSON array text the new thread screens send). */
    private static JsonArray workstreamIdsOf(JsonObject thread) {
        String groups = thread.has("groups") ? thread.get("groups").getAsString() : "";
        return JsonParser.parseString(groups.isEmpty() ? "[]" : groups).getAsJsonArray();
    }

    /** The thread's own post's files and links (MediaEndpoints' media rows) under the names the rows read them by (ThreadList's UploadContent). */
    private JsonArray uploadContents(JsonObject thread) {
        JsonArray list = new JsonArray();
        for (JsonElement e : MediaEndpoints.attachments(b, thread.get("postId").getAsString())) {
            JsonObject m = e.getAsJsonObject();
            boolean link = m.has("link_url");
            JsonObject a = new JsonObject();
            a.add("flagId", m.get("flag_id"));
            a.add("fileCaption", m.get(link ? "link_caption" : "file_caption"));
            a.add("filePath", m.get(link ? "link_url" : "file_path"));
            a.add("originalFileName", m.get(link ? "link_url" : "original_file_name"));
            a.add("posterImage", m.get("poster_image"));
            list.add(a);
        }
        return list;
    }

    /** The domain's threads, newest first, from offset pageIndex, pageSize at a time (ThreadResponse). */
    private JsonElement threads(BackendStandIn.Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement row : b.table("threads")) {
            if (row.getAsJsonObject().get("domainId").getAsString().equals(r.get("domainId"))) {
                all.add(row.getAsJsonObject());
            }
        }
        // catIds "ownthread": the user's own (My Threads); sortType: a chart's thread status ("dealer" the past-due list, "open" / "closed" by closeStatus,
        // a slice's "open:1" / "closed:1" both); filter: the saved filter;
        // forumKey: the workstream whose listing this is ("" or "0" for none), among the thread's "groups" (the workstream ids it was posted to)
        String close = r.get("sortType").replaceFirst(":.*", "");
        String status = r.get("sortType").replaceFirst("^(open|closed):", "");
        JsonArray filter = JsonParser.parseString(r.get("filter").isEmpty() ? "[]" : r.get("filter")).getAsJsonArray();
        String workstreamId = r.get("forumKey").matches("0?") ? "" : r.get("forumKey");
        all.removeIf(t -> r.get("catIds").equalsIgnoreCase("ownthread") && !t.get("userId").getAsString().equals(r.get("userId"))
                || !workstreamId.isEmpty() && !workstreamIdsOf(t).contains(new JsonPrimitive(workstreamId))
                || close.matches("open|closed") && (t.has("closeStatus") && t.get("closeStatus").getAsInt() == 1) != close.equals("closed")
                || !status.matches("|dealer|open|closed") && (!t.has("threadStatus") || !t.get("threadStatus").getAsString().equals(status))
                || filter.size() > 0 && !ThreadListEndpoints.matches(t, filter.get(0).getAsJsonObject(), r.get("userId")));
        all.sort((x, y) -> Integer.compare(y.get("threadId").getAsInt(), x.get("threadId").getAsInt()));
        int from = Math.max(0, r.getInt("pageIndex", 0));
        int to = Math.min(all.size(), from + Math.max(0, r.getInt("pageSize", 10)));
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject t = all.get(i).deepCopy();
            t.addProperty("summitFixInt", t.has("summitFixInt") ? t.get("summitFixInt").getAsInt() : 0); // the rows read it unboxed
            ThreadListEndpoints.addVehicle(t, all.get(i));
            t.add("uploadContents", uploadContents(all.get(i)));
            page.add(t);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("thread", page);
        return list("data", data);
    }
}
