/*
 * Part of the backend stand-in (see BackendStandIn): the thread lists — the filtered, sorted
 * and paged list (v1), the sort choices, the filter screen's options and the user's saved filter,
 * like / pin / +1, escalations by level, the thread charts, recommendations, push and search
 * re-index requests, the thread categories, the list filter of v1 (makes, the user's choice) and
 * the filter screen's products and models (the makes and models of the domain's threads).
 * Tables: threads, threadSortOptions, filterOptions, savedFilters, escalationLevels, threadStatuses,
 * threadCategories, pushRequests, threadFilters.
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ThreadListEndpoints implements BackendStandIn.EndpointGroup {

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        b.on("search/threadwithfilter", r -> threadList(r, r.get("type"), r.get("searchText"))); // ThreadFragment's filter (MainActivity.jsonArrayThreadFilterValues) and search words
        b.on("search/threadwithfilterAPI", this::threadListApi);
        b.on("forum/additionalthreadfilterapi", r -> answer("data", b.table("threadSortOptions")));
        b.on("forum/FilterByoptionsAPI", this::filterOptions);
        b.on("forum/addlikepin", this::likePin);
        b.on("forum/AddLikePins", this::likePin);
        b.on("forum/GetEscalationsByLevels", this::escalations);
        b.on("dashboard/threadsCharts", this::threadCharts);
        b.on("forum/GetRecommendations", this::recommendations);
        b.on("forum/GetThreadCategory", r -> {
            JsonObject answer = answer("data", b.table("threadCategories"));
            answer.add("help", NewThreadEndpoints.helpTypes(b, r.get("domainId"))); // the new thread's help types
            return answer;
        });
        b.on("forumnewversion/sendPushtoMobile", this::push);
        b.on("forum/UpdateDatetoSolr", this::push);
        b.on("search/getusersettingsfilter", this::makes);
        b.on("search/getuserthreadfilter", this::userThreadFilter);
        b.on("search/inertuserthreadfilter", this::saveUserThreadFilter);
        b.on("forum/getProdListMaping", this::products);
        b.on("vehicle/getmodelnetwork", this::models);
    }

    /** The makes of domain costumerStreams's threads (ProdListResponse), each once. */
    private JsonElement products(BackendStandIn.Request r) {
        JsonArray data = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject t : domainThreads(r.get("costumerStreams"))) {
            String make = str(t, "make");
            if (!make.isEmpty() && !seen.contains(make)) {
                seen.add(make);
                JsonObject row = new JsonObject();
                row.addProperty("make_name", make);
                row.addProperty("group_make_name", make);
                row.addProperty("group_id", String.valueOf(seen.size()));
                data.add(row);
            }
        }
        return answer("data", data);
    }

    /** The models of make searchText among domain toCustomerId's threads (ModelResponse), each once. */
    private JsonElement models(BackendStandIn.Request r) {
        JsonArray models = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject t : domainThreads(r.get("toCustomerId"))) {
            String model = str(t, "model");
            if (str(t, "make").equalsIgnoreCase(r.get("searchText")) && !model.isEmpty() && !seen.contains(model)) {
                seen.add(model);
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(seen.size()));
                row.addProperty("modelName", model);
                row.addProperty("makeName", str(t, "make"));
                models.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("model", models);
        data.addProperty("total", models.size());
        return answer("data", data);
    }

    /** The makes of the domain's threads, each once (FilterBaseResponse); the v1 filter dialogs send the domain as userId. */
    private JsonElement makes(BackendStandIn.Request r) {
        JsonArray makes = new JsonArray();
        for (JsonObject t : domainThreads(r.get("userId").isEmpty() ? "-" : r.get("userId"))) {
            if (!str(t, "make").isEmpty() && !contains(makes, str(t, "make"))) {
                makes.add(str(t, "make"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("make", makes);
        return answer("data", data);
    }

    private JsonObject userFilter(BackendStandIn.Request r, boolean create) {
        for (JsonElement e : b.table("threadFilters")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "userId").equals(r.get("userId"))) {
                return row;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.get("userId"));
        b.table("threadFilters").add(row);
        return row;
    }

    /**
     * The user's filter choice and fix status (ThreadUserSelectedFilterResponse); when none is kept,
     * an empty choice with status "Failure", which the v1 dialogs read as fix status "All".
     */
    private JsonElement userThreadFilter(BackendStandIn.Request r) {
        JsonObject row = userFilter(r, false);
        JsonObject data = new JsonObject();
        data.addProperty("filterparams", row == null ? "[]" : str(row, "filterparams"));
        data.addProperty("bulb_status", row == null ? "" : str(row, "bulb_status"));
        JsonObject answer = answer("data", data);
        answer.addProperty("status", row == null ? "Failure" : "Success");
        return answer;
    }

    /**
     * Keeps the user's filter choice ("filter") and the fix-status position ThreadFragment sends as
     * categoryId; without a filter, or with "clear", the choice is dropped.
     */
    private JsonElement saveUserThreadFilter(BackendStandIn.Request r) {
        JsonObject row = userFilter(r, true);
        if (r.get("filter").isEmpty() || r.get("param2").equals("clear") || r.get("forumId").equals("clear")) {
            b.table("threadFilters").remove(row);
        } else {
            row.addProperty("filterparams", r.get("filter"));
            row.addProperty("bulb_status", r.get("categoryId"));
        }
        return BackendStandIn.status("Success", "");
    }

    private static JsonObject answer(String name, JsonElement items) {
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("result", "");
        answer.add(name, items);
        return answer;
    }

    private static String str(JsonObject row, String field) {
        JsonElement cell = row.get(field);
        return cell == null || cell.isJsonNull() ? "" : cell.getAsString();
    }

    private static int num(JsonObject row, String field) {
        try {
            return Integer.parseInt(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray users(JsonObject row, String field) {
        if (!row.has(field) || !row.get(field).isJsonArray()) {
            row.add(field, new JsonArray());
        }
        return row.getAsJsonArray(field);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> domainThreads(String domainId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement row : b.table("threads")) {
            if (domainId.isEmpty() || str(row.getAsJsonObject(), "domainId").equals(domainId)) {
                all.add(row.getAsJsonObject());
            }
        }
        return all;
    }

    /** A thread as the lists read it: its fields, the snake_case names ThreadFragment parses and the user's like/pin state. */
    private static JsonObject view(JsonObject t, String userId) {
        JsonObject v = t.deepCopy();
        v.add("thread_id", t.get("threadId"));
        v.add("post_id", t.get("postId"));
        addVehicle(v, t);
        v.addProperty("thread_title", str(t, "threadTitle"));
        v.addProperty("user_id", str(t, "userId"));
        v.addProperty("user_name", str(t, "userName"));
        v.addProperty("created_on_new", str(t, "createdOnNew"));
        v.addProperty("close_status", String.valueOf(num(t, "closeStatus")));
        v.addProperty("close_date_new", str(t, t.has("closeDate") ? "closeDate" : "updatedOn"));
        v.addProperty("domain_id", str(t, "domainId"));
        v.addProperty("like_count", String.valueOf(num(t, "likeCount")));
        v.addProperty("pin_count", String.valueOf(num(t, "pinCount")));
        v.addProperty("view", String.valueOf(num(t, "viewCount")));
        v.addProperty("like_status", contains(users(t.deepCopy(), "likedUsers"), userId) ? 1 : 0);
        v.addProperty("pin_status", contains(users(t.deepCopy(), "pinnedUsers"), userId) ? 1 : 0);
        v.addProperty("likeStatus", v.get("like_status").getAsInt());
        v.addProperty("pinStatus", v.get("pin_status").getAsInt());
        if (!v.has("trim")) {
            v.add("trim", new JsonArray()); // read as an array when ThreadFragment refreshes an opened thread's row
        }
        return v;
    }

    /** The v2 list (multipart): the sort value, the applied filter and the filter to keep for the user. */
    private JsonElement threadListApi(BackendStandIn.Request r) {
        String saved = r.get("multipartBodyNon");
        if (!saved.isEmpty()) {
            JsonObject row = b.find("savedFilters", "userId", r.get("userId"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", r.get("userId"));
                b.table("savedFilters").add(row);
            }
            row.addProperty("savedFilter", saved);
        }
        return threadList(r, r.get("postActionBody1"), "");
    }

    /**
     * The domain's threads for the sort value (sortColumn: recent, oldest, most liked / viewed,
     * own), narrowed by the applied filter (make_models, Fixstatus, likespins; v1: make, status) and
     * to the threads whose title or description holds every one of the search words (any case),
     * LIMIT ("status") rows from row "filter".
     */
    private JsonElement threadList(BackendStandIn.Request r, String appliedFilter, String searchText) {
        String userId = r.get("userId");
        List<JsonObject> all = domainThreads(r.get("siteProfileId"));
        for (String word : searchText.trim().toLowerCase().split("\\s+")) {
            all.removeIf(t -> !(str(t, "threadTitle") + " " + str(t, "content").replaceAll("<[^>]*>", "")).toLowerCase().contains(word));
        }
        String sort = r.get("sortColumn");
        JsonObject filter = null;
        try {
            JsonArray applied = JsonParser.parseString(appliedFilter).getAsJsonArray();
            if (applied.size() > 0) {
                filter = applied.get(0).getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // no filter applied
        }
        if (filter != null) {
            final JsonObject applied = filter;
            all.removeIf(t -> !matches(t, applied, userId));
            String rank = ids(filter, "rankby").isEmpty() ? "" : ids(filter, "rankby").get(0);
            JsonObject option = rank.isEmpty() ? null : b.find("threadSortOptions", "id", rank);
            if (option != null) {
                sort = str(option, "value");
            }
        }
        if (sort.equalsIgnoreCase("ownthread")) {
            all.removeIf(t -> !str(t, "userId").equals(userId));
        }
        Comparator<JsonObject> newest = Comparator.comparingInt(t -> -num(t, "threadId"));
        switch (sort.toLowerCase()) {
            case "oldthread":
                all.sort(newest.reversed());
                break;
            case "mostliked":
                all.sort(Comparator.<JsonObject>comparingInt(t -> -num(t, "likeCount")).thenComparing(newest));
                break;
            case "mostviewed":
                all.sort(Comparator.<JsonObject>comparingInt(t -> -num(t, "viewCount")).thenComparing(newest));
                break;
            default:
                all.sort(newest);
        }
        int limit = Math.max(1, r.getInt("status", 10));
        int from = Math.max(0, r.getInt("filter", 0)); // the rows already loaded (ThreadFragment's currentPage)
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + limit); i++) {
            JsonObject v = view(all.get(i), userId);
            v.addProperty("comment", comments(str(all.get(i), "threadId"))); // the row's "N Posts"
            addPost(v, all.get(i));
            page.add(v);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("thread", page);
        return answer("data", data);
    }

    /**
     * The rest of a v1 list row, every field the domain "0" thread feed (NotificationFragment)
     * reads as required: the poster's picture, badge and online state, the thread's post fields
     * (as its v1 detail sends them) and its own post's files ("image") and links ("links").
     */
    private void addPost(JsonObject v, JsonObject t) {
        JsonObject u = b.find("users", "userId", str(t, "userId"));
        JsonObject online = b.find("onlineStatus", "userId", str(t, "userId"));
        v.addProperty("profile_image", u == null ? "" : str(u, "profileImage"));
        v.addProperty("badge_image", u == null ? "" : str(u, "badgeImage"));
        v.addProperty("badgestatus", str(t, "badgestatus"));
        v.addProperty("availability", online == null || str(online, "online").isEmpty() ? "0" : str(online, "online"));
        v.addProperty("content", str(t, "content"));
        v.addProperty("content_strips", str(t, "content").replaceAll("<[^>]*>", ""));
        v.addProperty("flag_status", 0);
        v.addProperty("odometer", str(t, "odometer"));
        v.addProperty("miles", str(t, "miles"));
        v.addProperty("fix_status", num(t, "postStatus") > 0 ? "yes" : "no");
        v.addProperty("fix_post_status", String.valueOf(num(t, "postStatus")));
        v.addProperty("edit_updated_on_flag", String.valueOf(num(t, "isEdited")));
        v.addProperty("newthreadtypeselect", str(t, "newThreadTypeSelect"));
        JsonObject post = MediaEndpoints.withAttachments(b, new JsonObject(), str(t, "postId")).deepCopy();
        for (JsonElement e : post.getAsJsonArray("image")) {
            JsonObject file = e.getAsJsonObject();
            file.addProperty("thumb_file_path", str(file, "file_path"));
            file.addProperty("original_name", file.has("original_name") ? str(file, "original_name") : str(file, "file_name"));
            for (String field : new String[]{"file_id", "poster_image", "file_path", "file_type", "file_size", "original_file_name", "file_caption"}) {
                file.addProperty(field, str(file, field));
            }
        }
        for (JsonElement e : post.getAsJsonArray("links")) {
            for (String field : new String[]{"link_url", "link_caption"}) {
                e.getAsJsonObject().addProperty(field, str(e.getAsJsonObject(), field));
            }
        }
        v.add("image", post.get("image"));
        v.add("links", post.get("links"));
    }

    /** Ids inside a filter key that holds a JSON array written as a string, e.g. "[\"2\"]". */
    private static List<String> ids(JsonObject filter, String key) {
        List<String> ids = new ArrayList<>();
        if (filter.has(key)) {
            JsonElement value = filter.get(key);
            JsonArray array = value.isJsonArray() ? value.getAsJsonArray() : JsonParser.parseString(value.getAsString()).getAsJsonArray();
            for (JsonElement e : array) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    static boolean matches(JsonObject t, JsonObject filter, String userId) {
        if (filter.has("make_models") && filter.getAsJsonArray("make_models").size() > 0) {
            boolean any = false;
            for (JsonElement e : filter.getAsJsonArray("make_models")) {
                JsonObject mm = e.getAsJsonObject();
                if (str(mm, "make").equalsIgnoreCase(str(t, "make"))) {
                    JsonArray models = mm.getAsJsonArray("models");
                    any |= models == null || models.size() == 0 || contains(models, str(t, "model"));
                }
            }
            if (!any) {
                return false;
            }
        }
        // v1 (MainActivity's and ThreadFragment's filter dialogs): "make" the chosen makes' make_name,
        // "status" "Fixed Only" (fixed threads) or "FH" (fixed, or their post marked helpful, bulb 2)
        JsonArray chosen = str(filter, "make").startsWith("[") ? JsonParser.parseString(str(filter, "make")).getAsJsonArray() : new JsonArray();
        boolean chosenMake = chosen.size() == 0;
        for (JsonElement e : chosen) {
            chosenMake |= str(e.getAsJsonObject(), "make_name").equalsIgnoreCase(str(t, "make"));
        }
        String status = str(filter, "status");
        boolean fixed = str(t, "fixStatus").equals("1") || status.equals("FH") && num(t, "postStatus") == 2;
        if (!chosenMake || status.matches("Fixed Only|FH") && !fixed) {
            return false;
        }
        List<String> fix = ids(filter, "Fixstatus");
        if (!fix.isEmpty() && !fix.contains(str(t, "fixStatus"))) {
            return false;
        }
        // likespins: "1" the user's pinned threads, "2" the user's liked threads
        for (String id : ids(filter, "likespins")) {
            String field = id.equals("1") ? "pinnedUsers" : "likedUsers";
            if (!contains(users(t.deepCopy(), field), userId)) {
                return false;
            }
        }
        return true;
    }

    /** The filter screen's options (filterOptions table) and the user's saved filter, as a JSON string. */
    private JsonElement filterOptions(BackendStandIn.Request r) {
        JsonObject data = new JsonObject();
        JsonObject saved = b.find("savedFilters", "userId", r.get("userId"));
        data.addProperty("SavedFilter", saved == null ? "" : str(saved, "savedFilter"));
        data.add("filterOptions", b.table("filterOptions").deepCopy());
        return answer("data", data);
    }

    /**
     * Like, pin or +1 (rateType) of thread platformId by user techId; tpUserId says whether it is
     * added (Liked, Pined, Yes) or taken back. Answers the thread's new counts.
     */
    private JsonElement likePin(BackendStandIn.Request r) {
        if (r.get("rateType").matches("[01]")) {
            return ThreadDetailEndpoints.likePin(b, r); // the detail screens' order (rateType 1 thread, 0 reply)
        }
        JsonObject t = b.find("threads", "threadId", r.get("platformId"));
        if (t == null) {
            return BackendStandIn.status("Failure", "No such thread.");
        }
        String type = r.get("rateType").toLowerCase();
        String field = type.startsWith("pin") ? "pinnedUsers" : type.startsWith("plus") ? "plusOneUsers" : "likedUsers";
        String count = type.startsWith("pin") ? "pinCount" : type.startsWith("plus") ? "plusOneCount" : "likeCount";
        String action = r.get("tpUserId");
        boolean add = action.equalsIgnoreCase("Liked") || action.equalsIgnoreCase("Pined") || action.equalsIgnoreCase("Yes");
        JsonArray list = users(t, field);
        String userId = r.get("techId");
        if (add && !contains(list, userId)) {
            list.add(userId);
            t.addProperty(count, num(t, count) + 1);
        } else if (!add && contains(list, userId)) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAsString().equals(userId)) {
                    list.remove(i);
                }
            }
            t.addProperty(count, Math.max(0, num(t, count) - 1));
        }
        JsonObject data = new JsonObject();
        data.addProperty("thread_like", String.valueOf(num(t, "likeCount")));
        data.addProperty("thread_pin", String.valueOf(num(t, "pinCount")));
        data.addProperty("threadPlusOne", String.valueOf(num(t, "plusOneCount")));
        // the v1 list (PaginationAdapterLoading) reads like / pin from "response" (a JSON string) and +1 from data
        data.addProperty("plusone_count", String.valueOf(num(t, "plusOneCount")));
        data.addProperty("plusone_status", add ? "No" : "Yes");
        JsonObject counts = new JsonObject();
        counts.addProperty("like_count", String.valueOf(num(t, "likeCount")));
        counts.addProperty("like_status", action);
        counts.addProperty("pin_count", String.valueOf(num(t, "pinCount")));
        counts.addProperty("pin_status", action);
        JsonObject answer = answer("data", data);
        answer.addProperty("response", counts.toString());
        return answer;
    }

    /**
     * Escalated threads (escLevel above 0) of the domain, of one level when escLevel is given and
     * the user's own when myEsc is "1", paged by limit / offset; the chart counts every level.
     */
    private JsonElement escalations(BackendStandIn.Request r) {
        List<JsonObject> all = domainThreads(r.get("domainId"));
        all.removeIf(t -> num(t, "escLevel") <= 0);
        if (r.get("myEsc").equals("1")) {
            all.removeIf(t -> !str(t, "userId").equals(r.get("userId")));
        }
        JsonArray levels = b.table("escalationLevels");
        JsonArray chart = new JsonArray();
        for (int level = 1; level <= levels.size(); level++) {
            int n = 0;
            for (JsonObject t : all) {
                n += num(t, "escLevel") == level ? 1 : 0;
            }
            JsonObject slice = levels.get(level - 1).getAsJsonObject().deepCopy();
            slice.addProperty("countValue", n);
            slice.addProperty("percentageValue", all.isEmpty() ? 0 : Math.round(100f * n / all.size()));
            chart.add(slice);
        }
        if (!r.get("escLevel").isEmpty()) {
            all.removeIf(t -> !str(t, "escLevel").equals(r.get("escLevel")));
        }
        all.sort(Comparator.comparingInt(t -> -num(t, "threadId")));
        int offset = Math.max(0, r.getInt("offset", 0));
        int limit = Math.max(1, r.getInt("limit", 10));
        JsonArray threads = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            JsonObject v = view(all.get(i), r.get("userId"));
            JsonObject level = levels.size() >= num(all.get(i), "escLevel") ? levels.get(num(all.get(i), "escLevel") - 1).getAsJsonObject() : new JsonObject();
            v.addProperty("escalated_type", str(all.get(i), "escLevel"));
            v.addProperty("escalated_type_value", str(level, "title"));
            v.addProperty("bgColor", str(level, "colorCodes"));
            v.addProperty("file_path", str(level, "iconUrl"));
            v.addProperty("plusOneCount", num(all.get(i), "plusOneCount"));
            v.addProperty("comment", comments(str(all.get(i), "threadId")));
            threads.add(v);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("escalationChart", chart);
        data.add("threads", threads);
        JsonObject answer = answer("data", data);
        answer.addProperty("result", all.isEmpty() ? "No escalations" : "");
        return answer;
    }

    /** How many live comments (replies to the thread itself) the thread has, as its detail counts them. */
    private int comments(String threadId) {
        int n = 0;
        for (JsonElement e : b.table("replies")) {
            JsonObject p = e.getAsJsonObject();
            n += str(p, "threadId").equals(threadId) && num(p, "deletedFlag") == 0 && str(p, "parentPostId").matches("0?") ? 1 : 0;
        }
        return n;
    }

    /**
     * The user's (accessToken) threads, open and closed, counted by threadStatus; a slice's
     * threadStatus names its pie too ("open:1", "closed:1"), as the listing it opens asks by it.
     */
    private JsonElement threadCharts(BackendStandIn.Request r) {
        List<JsonObject> own = domainThreads(r.get("domainId"));
        own.removeIf(t -> !str(t, "userId").equals(r.get("accessToken")));
        JsonObject details = new JsonObject();
        int open = 0;
        int closed = 0;
        JsonArray openCharts = new JsonArray();
        JsonArray closedCharts = new JsonArray();
        for (JsonElement e : b.table("threadStatuses")) {
            JsonObject status = e.getAsJsonObject();
            int o = 0;
            int c = 0;
            for (JsonObject t : own) {
                if (str(t, "threadStatus").equals(str(status, "threadStatus"))) {
                    if (num(t, "closeStatus") == 1) c++; else o++;
                }
            }
            open += o;
            closed += c;
            openCharts.add(chart(status, "open", o));
            closedCharts.add(chart(status, "closed", c));
        }
        for (JsonArray charts : new JsonArray[]{openCharts, closedCharts}) {
            int total = charts == openCharts ? open : closed;
            for (JsonElement e : charts) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("percentageValue", total == 0 ? 0 : Math.round(100f * c.get("countValue").getAsInt() / total));
            }
        }
        details.addProperty("openThreadsCount", open);
        details.addProperty("closedThreadsCount", closed);
        details.add("openThreads", openCharts);
        details.add("closedThreads", closedCharts);
        JsonObject data = new JsonObject();
        data.add("chartdetails", details);
        return answer("data", data);
    }

    private static JsonObject chart(JsonObject status, String pie, int count) {
        JsonObject c = status.deepCopy();
        c.addProperty("threadStatus", pie + ":" + str(status, "threadStatus"));
        c.addProperty("countValue", count);
        return c;
    }

    /** Threads of the domain on the same make as threadId (itself left out). */
    private JsonElement recommendations(BackendStandIn.Request r) {
        JsonObject thread = b.find("threads", "threadId", r.get("threadId"));
        JsonArray similar = new JsonArray();
        if (thread != null) {
            for (JsonObject t : domainThreads(r.get("domainId"))) {
                if (t != thread && !str(t, "make").isEmpty() && str(t, "make").equalsIgnoreCase(str(thread, "make"))) {
                    JsonObject v = view(t, r.get("userId"));
                    v.addProperty("bannerImage", str(t, "bannerImage"));
                    v.add("currentDtc", currentDtc(t));
                    similar.add(v);
                }
            }
        }
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("result", "");
        if (thread != null) {
            answer.add("threadInfo", view(thread, r.get("userId")));
        }
        answer.addProperty("totalSimilarThreadCount", similar.size());
        answer.add("similarThreadData", similar);
        answer.addProperty("totalSimilarSibCount", 0);
        answer.add("similarSibData", new JsonArray());
        return answer;
    }

    /** The thread's current trouble codes as its rows and cards read them (kept as "current_dtc" when posted from the app; an empty list when it has none). */
    static JsonElement currentDtc(JsonObject t) {
        return t.has("currentDtc") ? t.get("currentDtc") : t.has("current_dtc") ? t.get("current_dtc") : new JsonArray();
    }

    /**
     * Writes the thread's one vehicle (its make, model and year) into a thread of an answer under
     * every name the app's readers read it by: the v2 models' make / genericProductName, model,
     * year and the v1 lists' and screens' model_make, model_name, model_year. The v2 names go out
     * only for a value the thread has; the v1 readers read theirs as required, "" for none.
     */
    static void addVehicle(JsonObject view, JsonObject t) {
        for (String[] names : new String[][] {{"make", "genericProductName", "model_make"}, {"model", "model_name"}, {"year", "model_year"}}) {
            for (String name : names) {
                if (!str(t, names[0]).isEmpty() || name.startsWith("model_")) {
                    view.addProperty(name, str(t, names[0]));
                }
            }
        }
    }

    /** Push and re-index requests are kept as asked. */
    private JsonElement push(BackendStandIn.Request r) {
        JsonObject row = new JsonObject();
        row.addProperty("path", r.path);
        r.params.forEach(row::addProperty);
        b.table("pushRequests").add(row);
        if (r.get("type").equals("likeReply")) {
            ThreadDetailEndpoints.likeReplyByPush(b, r); // display type 4 likes a nested reply through its push
        }
        return BackendStandIn.status("Success", "");
    }
}
