/*
 * Part of the backend stand-in (see BackendStandIn): creating and updating a thread (the
 * three-step new thread screens and NewThreadActivity), the product matrix makes and models the
 * vehicle step picks from, the VIN lookup and the domain's tags. Tables: threads, users, productMakes,
 * productModels, vehicles, helpTypes, tags (rows of seed-newthread.json beside seed.json, appended to
 * the tables of the same names).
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class NewThreadEndpoints implements BackendStandIn.EndpointGroup {

    /** Request fields that never overwrite the thread's own. */
    private static final Set<String> KEPT = new HashSet<>(Arrays.asList("apiKey", "threadId", "postId",
            "domainId", "userId", "userName", "createdOnNew", "viewCount", "likeCount", "threadTitle", "content"));

    /** The names the app posts the vehicle with, and the thread's own names for it, under which every answer reads it. */
    private static final Map<String, String> VEHICLE = Map.of("model_make", "make", "model_name", "model", "model_year", "year");

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        seed();
        b.on("forum/GetHelpType", this::helpTypes);
        b.on("forum/createthread", this::createThread);
        b.on("forum/CreateThreadV2", this::createThread);
        b.on("forum/UpdateThreadV2", this::createThread);
        b.on("accounts/accountConfigUpdatedV3", this::threadForm);
        b.on("Productmatrix/getproductmakeList", this::makes);
        b.on("Productmatrix/getproductmatrixModelsbyMake", this::models);
        b.on("vehicle/Gettruckdetailfromdb_mobile", this::vin);
        b.on("resources/gettagslists", this::tags);
    }

    /** Appends the rows of seed-newthread.json (beside the seed file) to the tables of the same names. */
    private void seed() {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).resolveSibling("seed-newthread.json");
        try {
            JsonObject extra = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : extra.entrySet()) {
                b.table(table.getKey()).addAll(table.getValue().getAsJsonArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seed, e);
        }
    }

    /** The names of the domain's help types (step 1's choice; also in forum/GetThreadCategory's answer). */
    static JsonArray helpTypes(BackendStandIn b, String domainId) {
        JsonArray names = new JsonArray();
        for (JsonElement row : b.table("helpTypes")) {
            if (row.getAsJsonObject().get("domainId").getAsString().equals(domainId)) {
                names.add(row.getAsJsonObject().get("name"));
            }
        }
        return names;
    }

    /** The help types of the request's domain, as settings.help_type. */
    private JsonElement helpTypes(BackendStandIn.Request r) {
        JsonObject settings = new JsonObject();
        settings.add("help_type", helpTypes(b, r.get("domainId")));
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("settings", settings);
        return answer;
    }

    /** The first non-empty field of the request among the names the screens send it under. */
    private static String field(BackendStandIn.Request r, String... names) {
        for (String name : names) {
            if (!r.get(name).isEmpty()) {
                return r.get(name);
            }
        }
        return "";
    }

    /**
     * Keeps a new thread (or, with threadId, updates that one) in the shape the thread list
     * answers with, and answers its threadId and postId. Title and content are required.
     */
    private JsonElement createThread(BackendStandIn.Request r) {
        String title = field(r, "thread_title", "threadTitle", "title");
        String content = field(r, "content", "description");
        if (title.isEmpty() || content.isEmpty()) {
            JsonObject answer = BackendStandIn.status("Failure", "");
            answer.addProperty("result", "Title and description are required.");
            return answer;
        }
        JsonObject thread = r.get("threadId").isEmpty() ? null : b.find("threads", "threadId", r.get("threadId"));
        String now = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        boolean isNew = thread == null;
        if (isNew) {
            thread = new JsonObject();
            thread.addProperty("threadId", b.nextId("threads", "threadId"));
            thread.addProperty("postId", b.nextId("threads", "postId"));
            thread.addProperty("domainId", r.get("domainId"));
            thread.addProperty("userId", r.get("userId"));
            JsonObject user = b.find("users", "userId", r.get("userId"));
            thread.addProperty("userName", user == null ? ""
                    : user.get("firstName").getAsString() + " " + user.get("lastName").getAsString());
            thread.addProperty("createdOnNew", now);
            thread.addProperty("viewCount", 0);
            thread.addProperty("likeCount", 0);
            thread.addProperty("threadStatus", "1"); // a new thread is open, in the first status
            thread.addProperty("closeStatus", 0);
        }
        thread.addProperty("threadTitle", title);
        thread.addProperty("content", content);
        thread.addProperty("updatedOn", now);
        // the vehicle is kept as the thread's make, model and year; the problem values under the names the app posts them with, the trouble codes as the arrays they are
        for (String name : r.params.keySet()) {
            if (name.equals("tags")) {
                thread.add(name, tagsOf(r.get(name)));
            } else if (name.equals("current_dtc") || name.equals("historic_dtc")) {
                thread.add(name, JsonParser.parseString(r.get(name).isEmpty() ? "[]" : r.get(name)));
            } else if (!KEPT.contains(name)) {
                thread.addProperty(VEHICLE.getOrDefault(name, name), r.get(name));
            }
        }
        if (isNew) {
            b.table("threads").add(thread); // whole, so no reader sees it half written
        }
        JsonObject data = new JsonObject();
        data.add("threadId", thread.get("threadId"));
        data.add("postId", thread.get("postId"));
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("result", "");
        answer.add("data", data);
        return answer;
    }

    /** The tags (id and name, as the thread's "tags" is read) of the JSON array of tag ids the app sends. */
    private JsonArray tagsOf(String ids) {
        JsonArray tags = new JsonArray();
        for (JsonElement id : JsonParser.parseString(ids.isEmpty() ? "[]" : ids).getAsJsonArray()) {
            JsonObject row = b.find("tags", "id", id.getAsString());
            if (row != null) {
                JsonObject tag = new JsonObject();
                tag.add("id", row.get("id"));
                tag.add("name", row.get("name"));
                tags.add(tag);
            }
        }
        return tags;
    }

    /**
     * TagListResponse: the tags of the domain (categoryId) whose name contains the search text
     * (description), from row page (an offset) on, pageSize of them.
     */
    private JsonElement tags(BackendStandIn.Request r) {
        JsonArray ofDomain = new JsonArray();
        for (JsonElement row : b.table("tags")) {
            JsonObject tag = row.getAsJsonObject();
            if (tag.get("domainId").getAsString().equals(r.get("categoryId"))
                    && tag.get("name").getAsString().toLowerCase(Locale.ROOT).contains(r.get("description").toLowerCase(Locale.ROOT))) {
                ofDomain.add(tag);
            }
        }
        int from = Math.max(0, r.getInt("page", 0));
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(ofDomain.size(), from + r.getInt("pageSize", 20)); i++) {
            page.add(ofDomain.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", ofDomain.size());
        data.add("tags", page);
        JsonObject answer = BackendStandIn.status(ofDomain.size() == 0 ? "Failure" : "Success", "");
        answer.addProperty("result", ofDomain.size() == 0 ? "No tags." : "");
        answer.add("data", data);
        return answer;
    }

    /**
     * NewThreadActivity's form, one step a call (wsId 1 to 3, as NewThreadPresenter sends it): steps 1 and 2
     * ask nothing here, step 3 the title, description and attachments; for an edit (the thread id in
     * clientDeviceServiceToken) threadInfo holds the thread's values, which the app puts in the cells.
     */
    private JsonElement threadForm(BackendStandIn.Request r) {
        JsonArray cells = new JsonArray();
        if (r.getInt("wsId", 1) == 3) {
            cells.add(cell("threadTitle", "inputbox", "Title", 1));
            cells.add(cell("content", "textarea", "Description", 1));
            cells.add(cell("uploadContents", "attachments", "Attachments", 0));
        }
        JsonObject section = new JsonObject();
        section.add("cells", cells);
        JsonObject config = new JsonObject();
        config.add("topbar", JsonParser.parseString("[\"Thread\", \"Vehicle\", \"Details\"]"));
        config.add("sections", new JsonArray());
        config.getAsJsonArray("sections").add(section);
        JsonArray threadInfo = new JsonArray();
        JsonObject t = r.get("clientDeviceServiceToken").isEmpty() ? null : b.find("threads", "threadId", r.get("clientDeviceServiceToken"));
        if (t != null) {
            JsonObject info = new JsonObject();
            info.add("threadTitle", t.get("threadTitle"));
            info.add("content", t.get("content"));
            info.add("uploadContents", new JsonArray());
            threadInfo.add(info);
        }
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("configInfo", config);
        answer.add("threadInfo", threadInfo);
        return answer;
    }

    private static JsonObject cell(String fieldName, String fieldType, String title, int mandatory) {
        JsonObject cell = new JsonObject();
        cell.addProperty("fieldName", fieldName);
        cell.addProperty("fieldType", fieldType);
        cell.addProperty("selection", "single");
        cell.addProperty("title", title);
        cell.addProperty("apiFieldKey", fieldName);
        cell.addProperty("apiFieldType", 2);
        cell.addProperty("isMandatary", mandatory);
        cell.addProperty("isReqiredText", title + " is required.");
        cell.add("itemValues", new JsonArray());
        return cell;
    }

    /** A page (offset, limit) of the rows whose name field contains searchKey (ignoring case). */
    private JsonObject page(BackendStandIn.Request r, JsonArray rows, String nameField) {
        JsonArray matching = new JsonArray();
        String search = r.get("searchKey").toLowerCase(Locale.ROOT);
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(nameField).getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                matching.add(row);
            }
        }
        int from = Math.max(0, r.getInt("offset", 0));
        int to = Math.min(matching.size(), from + Math.max(0, r.getInt("limit", 50)));
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) {
            data.add(matching.get(i));
        }
        JsonObject answer = BackendStandIn.status(matching.size() == 0 ? "Failure" : "Success", "");
        answer.addProperty("result", matching.size() == 0 ? "No match for " + r.get("searchKey") + "." : "");
        answer.addProperty("total", matching.size());
        answer.add("data", data);
        return answer;
    }

    private JsonElement makes(BackendStandIn.Request r) {
        return page(r, b.table("productMakes"), "genericproductName");
    }

    /** The models of the make named by makeItems (its id). */
    private JsonElement models(BackendStandIn.Request r) {
        JsonArray ofMake = new JsonArray();
        for (JsonElement row : b.table("productModels")) {
            if (row.getAsJsonObject().get("makeId").getAsString().equals(r.get("makeItems"))) {
                ofMake.add(row);
            }
        }
        return page(r, ofMake, "modelName");
    }

    /** The vehicle of a known VIN (Vin_Bar_Code_Response); an unknown VIN has no make. */
    private JsonElement vin(BackendStandIn.Request r) {
        JsonObject vehicle = b.find("vehicles", "vin", r.get("vin").trim());
        JsonObject truckdata = new JsonObject();
        if (vehicle != null) {
            truckdata.add("modelMakeId", vehicle.get("make"));
            truckdata.add("modelName", vehicle.get("model"));
            truckdata.add("modelYear", vehicle.get("year"));
            truckdata.add("displacementL", vehicle.get("displacementL"));
            truckdata.add("engineNumberofCylinders", vehicle.get("cylinders"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", vehicle == null ? "Failure" : "Success");
        data.add("truckdata", truckdata);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }
}
