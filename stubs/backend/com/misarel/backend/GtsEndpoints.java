/*
 * Part of the backend stand-in (see BackendStandIn): guided troubleshooting (frame decode, recent
 * frames, categories, procedure listing, running a procedure step by step, exit status, history,
 * the outside entry by frame number and fault code, a step's user inputs with their values and
 * files, the frame cut-off), probing questions, SIBs (list, detail, like / pin, by frame number,
 * status by step) and the software tracker. Its tables come from
 * seed-gts.json beside seed.json: frameVehicles, gtsCategories, gtsProcedures, gtsSessions,
 * recentFrames, probingQuestions, sibs, sibProgress, softwareTracker, softwareLookups.
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;

final class GtsEndpoints implements BackendStandIn.EndpointGroup {

    private static final String VIN_YEARS = "ABCDEFGHJKLMNPRST";

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        seed();
        b.on("Gts/FrameDecode", this::frameDecode);
        b.on("Gts/GetRecentFrameNoSelection", this::recentFrames);
        b.on("Gts/GetGTSProdCategoryandTypev2", this::categories);
        b.on("Gts/GetGTSProcedureListing", this::procedureListing);
        b.on("Gts/GetGtsProcedures", this::procedure);
        b.on("Gts/GTSUpdateCheckActions", this::checkAction);
        b.on("Gts/GTSUpdateExitStatus", this::exitStatus);
        b.on("Gts/GetGTSProcedureDetails", this::procedureDetails);
        b.on("Gts/GTSUpdateUserInputCheckActions", this::userInputValue);
        b.on("Gts/GetGTSUserInputAttachment", r -> {
            JsonObject answer = ok();
            answer.add("attachments", inputFiles(b, session(r.get("gtsId")), r.get("userInputId")));
            return answer;
        });
        b.on("Gts/DeleteAttachmentInfo", this::deleteInputFiles);
        // GtsAdapter sends the user as techId, the procedure as tpLikeId, the new state as isFrom
        // and "like" / "pin" as isEdited.
        b.on("GTS/AddLikePins", r -> likePin(b.find("gtsProcedures", "procedureId", r.get("tpLikeId")),
                r.get("techId"), r.get("isEdited"), r.get("isFrom"), "threadLike", "threadPin"));
        b.on("gts/FindGTSProcedure", this::findProcedure);
        b.on("Probing/GetProbingQuestionsUpdated", this::probingQuestions);
        b.on("sib/SIBListing", this::sibListing);
        b.on("sib/SIBDetailsAPI", this::sibDetails);
        b.on("sib/AddLikePins", r -> likePin(b.find("sibs", "id", r.get("tpLikeId")),
                r.get("platformId"), r.get("plantCode"), r.get("locationCode"), "likes", "pins"));
        b.on("sib/SIBDetailsbyFrameNo", this::sibByFrameNo);
        b.on("sib/SIBStatusbyStep", this::sibStatusByStep);
        b.on("forum/GetRecentSoftwareTrackerInfo", this::recentSoftware);
        b.on("forum/SoftwareTrackerByFrameNo", this::softwareByFrameNo);
    }

    /** Adds the tables of seed-gts.json that the state does not hold yet. */
    private void seed() {
        Path main = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        Path own = main.resolveSibling("seed-gts.json");
        if (!Files.exists(own)) {
            return;
        }
        try {
            JsonObject tables = JsonParser.parseString(new String(Files.readAllBytes(own), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                if (!b.db.has(table.getKey())) {
                    b.db.add(table.getKey(), table.getValue());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject ok() {
        return BackendStandIn.status("Success", "");
    }

    private static String str(JsonObject row, String field) {
        JsonElement cell = row.get(field);
        return cell == null || cell.isJsonNull() ? "" : cell.getAsString();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray page(JsonArray all, BackendStandIn.Request r, int defaultLimit) {
        int offset = Math.max(0, r.getInt("offset", 0));
        int limit = r.getInt("limit", defaultLimit);
        JsonArray page = new JsonArray();
        for (int i = offset; i < all.size() && page.size() < limit; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    // ---- frames -------------------------------------------------------------------------

    /** A frame number (VIN): 17 letters and digits, without I, O or Q. */
    static boolean isValidFrame(String frameNo) {
        return frameNo.matches("[A-HJ-NPR-Z0-9]{17}");
    }

    /** The model year from the tenth character: A-T (no I, O, Q, U) from 2010 on, 1-9 for 2001-2009. */
    static String modelYear(String frameNo) {
        char code = frameNo.charAt(9);
        int at = VIN_YEARS.indexOf(code);
        if (at >= 0) {
            return String.valueOf(2010 + at);
        }
        return Character.isDigit(code) && code != '0' ? String.valueOf(2000 + (code - '0')) : "";
    }

    /** The vehicle a frame number belongs to, or null when it is invalid or of no known vehicle. */
    private JsonObject decode(String frameNo) {
        String frame = frameNo.trim().toUpperCase(Locale.ROOT);
        if (!isValidFrame(frame)) {
            return null;
        }
        for (JsonElement row : b.table("frameVehicles")) {
            JsonObject vehicle = row.getAsJsonObject();
            if (frame.startsWith(str(vehicle, "framePrefix"))) {
                JsonObject decoded = new JsonObject();
                decoded.addProperty("frameNo", frame);
                decoded.addProperty("productType", str(vehicle, "productType"));
                decoded.addProperty("model", str(vehicle, "model"));
                decoded.addProperty("year", modelYear(frame));
                return decoded;
            }
        }
        return null;
    }

    private JsonElement frameDecode(BackendStandIn.Request r) {
        JsonObject vehicle = decode(r.get("frameNo"));
        if (vehicle == null) {
            return BackendStandIn.status("Failure", "Invalid frame number");
        }
        rememberFrame(r.get("userId"), vehicle);
        JsonObject answer = BackendStandIn.status("Success", "Frame number decoded");
        answer.addProperty("productType", str(vehicle, "productType"));
        answer.addProperty("model", str(vehicle, "model"));
        answer.addProperty("year", str(vehicle, "year"));
        return answer;
    }

    /** Keeps the user's decoded frames, the latest first, each once. */
    private void rememberFrame(String userId, JsonObject vehicle) {
        JsonArray frames = b.table("recentFrames");
        for (int i = frames.size() - 1; i >= 0; i--) {
            JsonObject row = frames.get(i).getAsJsonObject();
            if (str(row, "userId").equals(userId) && str(row, "frameNo").equals(str(vehicle, "frameNo"))) {
                frames.remove(i);
            }
        }
        JsonObject row = vehicle.deepCopy();
        row.addProperty("userId", userId);
        JsonArray reordered = new JsonArray();
        reordered.add(row);
        reordered.addAll(frames);
        b.db.add("recentFrames", reordered);
    }

    private JsonElement recentFrames(BackendStandIn.Request r) {
        JsonArray mine = new JsonArray();
        for (JsonElement row : b.table("recentFrames")) {
            if (str(row.getAsJsonObject(), "userId").equals(r.get("userId"))) {
                JsonObject frame = new JsonObject();
                frame.addProperty("frameNo", str(row.getAsJsonObject(), "frameNo"));
                frame.addProperty("model", str(row.getAsJsonObject(), "model"));
                frame.addProperty("year", str(row.getAsJsonObject(), "year"));
                mine.add(frame);
            }
        }
        JsonObject answer = ok();
        answer.addProperty("total", mine.size());
        answer.add("frameNoList", page(mine, r, 10));
        return answer;
    }

    // ---- procedures ---------------------------------------------------------------------

    private JsonElement categories(BackendStandIn.Request r) {
        JsonArray data = new JsonArray();
        for (JsonElement row : b.table("gtsCategories")) {
            JsonObject category = row.getAsJsonObject();
            if (r.get("catId").isEmpty()) {
                String model = r.get("modelName");
                if (model.isEmpty() || model.equals("null") || contains(category.getAsJsonArray("models"), model)) {
                    data.add(idName(str(category, "id"), str(category, "name")));
                }
            } else if (str(category, "id").equals(r.get("catId"))) {
                for (JsonElement type : category.getAsJsonArray("types")) {
                    data.add(idName(str(type.getAsJsonObject(), "id"), str(type.getAsJsonObject(), "name")));
                }
            }
        }
        JsonObject answer = ok();
        answer.add("catData", data);
        return answer;
    }

    private static JsonObject idName(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** A procedure as the listing shows it, with the asking user's like and pin state. */
    private static JsonObject listView(JsonObject procedure, String userId) {
        JsonObject view = procedure.deepCopy();
        view.remove("processes");
        view.remove("likes");
        view.remove("pins");
        view.remove("dtcCodes");
        view.addProperty("likeStatus", contains(procedure.getAsJsonArray("likes"), userId) ? 1 : 0);
        view.addProperty("pinStatus", contains(procedure.getAsJsonArray("pins"), userId) ? 1 : 0);
        return view;
    }

    private JsonElement procedureListing(BackendStandIn.Request r) {
        JsonArray all = new JsonArray();
        for (JsonElement row : b.table("gtsProcedures")) {
            JsonObject procedure = row.getAsJsonObject();
            String workstream = r.get("workstreamId");
            if (workstream.isEmpty() || workstream.equals(str(procedure, "workstreamId"))) {
                all.add(listView(procedure, r.get("userId")));
            }
        }
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("result", all.size() == 0 ? "No GTS found" : "");
        answer.addProperty("total", all.size());
        answer.add("items", page(all, r, 20));
        return answer;
    }

    private static JsonObject process(JsonObject procedure, int processId) {
        for (JsonElement p : procedure.getAsJsonArray("processes")) {
            if (p.getAsJsonObject().get("processId").getAsInt() == processId) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject session(String gtsId) {
        return gtsId.isEmpty() ? null : b.find("gtsSessions", "gtsId", gtsId);
    }

    /**
     * One process of a procedure in a run (gtsId): its steps with the actions taken so far. A run
     * starts (action mode "2", no gtsId) with the frame number and odometer.
     */
    private JsonElement procedure(BackendStandIn.Request r) {
        JsonObject procedure = b.find("gtsProcedures", "procedureId", r.get("procedureId"));
        if (procedure == null) {
            return BackendStandIn.status("Failure", "No such procedure");
        }
        JsonObject run = session(r.get("gtsId"));
        if (run == null && r.get("actionMode").equals("2")) {
            run = new JsonObject();
            run.addProperty("gtsId", String.valueOf(b.nextId("gtsSessions", "gtsId")));
            run.addProperty("procedureId", procedure.get("procedureId").getAsInt());
            run.addProperty("userId", r.get("userId"));
            run.addProperty("frameNo", r.get("frameNo"));
            run.addProperty("odometerNo", r.get("odometerNo"));
            run.addProperty("currentProcessId", procedure.get("processId").getAsInt());
            run.addProperty("exitStatus", "");
            run.addProperty("description", "");
            run.addProperty("createdOn", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            run.add("actions", new JsonObject());
            b.table("gtsSessions").add(run);
        }
        int processId = r.getInt("processId", run != null ? run.get("currentProcessId").getAsInt() : procedure.get("processId").getAsInt());
        JsonObject current = process(procedure, processId);
        if (current == null) {
            return BackendStandIn.status("Failure", "No such process");
        }
        JsonObject actions = run == null ? new JsonObject() : run.getAsJsonObject("actions");
        JsonArray steps = new JsonArray();
        int remaining = 0;
        // the process's next one, or the one an option taken at a step leads to
        int next = current.get("nextProcessId").getAsInt();
        for (JsonElement s : current.getAsJsonArray("steps")) {
            JsonObject step = s.getAsJsonObject().deepCopy();
            String taken = actions.has(str(step, "contentId")) ? actions.get(str(step, "contentId")).getAsString() : "";
            for (JsonElement o : step.getAsJsonArray("actionOptions")) {
                if (str(o.getAsJsonObject(), "id").equals(taken) && o.getAsJsonObject().get("nextProcessID").getAsInt() != 0) {
                    next = o.getAsJsonObject().get("nextProcessID").getAsInt();
                }
            }
            step.addProperty("actionStatus", taken.isEmpty() ? 0 : Integer.parseInt(taken));
            step.addProperty("actionStatusName", optionName(step, taken));
            step.addProperty("processStepIsEnabled", stepEnabled(b, run, step));
            JsonArray inputs = new JsonArray();
            for (JsonElement i : inputsOf(step)) {
                JsonObject input = i.getAsJsonObject().deepCopy();
                input.addProperty("userActionValue", inputValue(run, str(input, "userInputId")));
                input.add("userAttachments", inputFiles(b, run, str(input, "userInputId")));
                inputs.add(input);
            }
            step.add("userInputs", inputs);
            if (!step.has("attachments")) {
                step.add("attachments", new JsonArray());
            }
            if (step.get("isActionNeeded").getAsInt() == 1 && taken.isEmpty()) {
                remaining++;
            }
            steps.add(step);
        }
        JsonObject proc = new JsonObject();
        proc.addProperty("parentId", processId);
        proc.addProperty("name", str(current, "name"));
        proc.add("processSteps", steps);
        JsonArray processes = new JsonArray();
        processes.add(proc);

        JsonObject view = new JsonObject();
        view.addProperty("gtsId", run == null ? null : run.get("gtsId").getAsInt());
        view.addProperty("name", str(procedure, "name"));
        view.addProperty("frameNo", run == null ? "" : str(run, "frameNo"));
        view.addProperty("odometerNo", run == null ? "" : str(run, "odometerNo"));
        view.addProperty("currentProcessId", processId);
        view.addProperty("processContentId", processId);
        view.addProperty("nextProcessId", next);
        view.addProperty("prevProcessId", 0);
        // No sub-process: nothing to return to.
        view.addProperty("parentProcessId", 0);
        view.addProperty("parentNextProcessId", 0);
        view.addProperty("parentprocess", "");
        view.addProperty("shapeType", 1);
        view.addProperty("remainingActions", remaining);
        view.addProperty("totalProcess", procedure.getAsJsonArray("processes").size());
        view.addProperty("isActionRequired", remaining > 0 ? 1 : 0);
        view.addProperty("isConditionBase", 0);
        view.addProperty("isFirstProcess", processId == procedure.get("processId").getAsInt() ? 1 : 0);
        view.addProperty("isLastProcess", next == 0 ? 1 : 0);
        // A run on a frame at or past the procedure's cut-off frame number is cut off.
        String cutOff = str(procedure, "cutOffFrameNo");
        String frame = run == null ? "" : str(run, "frameNo").toUpperCase(Locale.ROOT);
        view.addProperty("isFrameNoCutOff", !cutOff.isEmpty() && !frame.isEmpty() && frame.compareTo(cutOff) >= 0 ? 1 : 0);
        view.addProperty("cutOffTitle", str(procedure, "cutOffTitle"));
        view.addProperty("cutOffDesc", str(procedure, "cutOffDesc"));
        view.addProperty("isNextProcessEnabled", remaining == 0 ? 1 : 0);
        view.add("process", processes);
        JsonArray list = new JsonArray();
        list.add(view);
        JsonObject answer = ok();
        answer.addProperty("result", "");
        answer.add("procedure", list);
        return answer;
    }

    private static String optionName(JsonObject step, String optionId) {
        for (JsonElement o : step.getAsJsonArray("actionOptions")) {
            if (str(o.getAsJsonObject(), "id").equals(optionId)) {
                return str(o.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /**
     * Records the action taken on a step. An option that leads to another process makes the run
     * condition based: the app reloads the process (refresh mode 1), which then leads there.
     * Otherwise the process's next one is enabled once every step that needs an action has one.
     */
    private JsonElement checkAction(BackendStandIn.Request r) {
        JsonObject run = session(r.get("gtsId"));
        JsonObject procedure = b.find("gtsProcedures", "procedureId", r.get("procedureId"));
        JsonObject current = procedure == null ? null : process(procedure, r.getInt("processId", -1));
        if (run == null || current == null) {
            return BackendStandIn.status("Failure", "No such GTS");
        }
        JsonObject step = null;
        for (JsonElement s : current.getAsJsonArray("steps")) {
            if (str(s.getAsJsonObject(), "contentId").equals(r.get("contentId"))) {
                step = s.getAsJsonObject();
            }
        }
        if (step == null) {
            return BackendStandIn.status("Failure", "No such step");
        }
        run.getAsJsonObject("actions").addProperty(r.get("contentId"), r.get("actionStatus"));
        int branch = 0;
        for (JsonElement o : step.getAsJsonArray("actionOptions")) {
            if (str(o.getAsJsonObject(), "id").equals(r.get("actionStatus"))) {
                branch = o.getAsJsonObject().get("nextProcessID").getAsInt();
            }
        }
        int remaining = 0;
        for (JsonElement s : current.getAsJsonArray("steps")) {
            JsonObject other = s.getAsJsonObject();
            if (other.get("isActionNeeded").getAsInt() == 1 && !run.getAsJsonObject("actions").has(str(other, "contentId"))) {
                remaining++;
            }
        }
        int next = branch != 0 ? branch : current.get("nextProcessId").getAsInt();
        if (remaining == 0 && next != 0) {
            run.addProperty("currentProcessId", next);
        }
        JsonObject answer = ok();
        answer.addProperty("isConditionBase", branch != 0 ? 1 : 0);
        answer.addProperty("refreshMode", branch != 0 && remaining == 0 ? 1 : 0);
        answer.addProperty("isActionRequired", remaining > 0 ? 1 : 0);
        answer.addProperty("isNextProcessEnabled", remaining == 0 ? 1 : 0);
        answer.addProperty("nextProcessId", next);
        return answer;
    }

    private static JsonArray inputsOf(JsonObject step) {
        return step.has("userInputs") ? step.getAsJsonArray("userInputs") : new JsonArray();
    }

    /** The step of the procedure that asks for the user input, or null. */
    private static JsonObject stepOfInput(JsonObject procedure, String userInputId) {
        for (JsonElement p : procedure.getAsJsonArray("processes")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("steps")) {
                for (JsonElement i : inputsOf(s.getAsJsonObject())) {
                    if (str(i.getAsJsonObject(), "userInputId").equals(userInputId)) {
                        return s.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The step of a run's user input, or null when there is no such run or input. */
    private static JsonObject stepOfInput(BackendStandIn b, JsonObject run, String userInputId) {
        JsonObject procedure = run == null ? null : b.find("gtsProcedures", "procedureId", str(run, "procedureId"));
        return procedure == null ? null : stepOfInput(procedure, userInputId);
    }

    /** The value entered for a user input in the run ("" when none yet). */
    private static String inputValue(JsonObject run, String userInputId) {
        JsonObject values = run == null ? null : run.getAsJsonObject("inputs");
        return values != null && values.has(userInputId) ? values.get(userInputId).getAsString() : "";
    }

    /** The postId under which MediaEndpoints keeps the files of a run's user input (upload type 41). */
    static String inputFilesKey(String gtsId, String userInputId) {
        return "gts" + gtsId + "-input" + userInputId;
    }

    /** A kept file or link (a media row), as the app's Attachment reads it. */
    private static JsonObject attachment(JsonObject media) {
        boolean link = media.get("flag_id").getAsInt() == 6;
        JsonObject file = new JsonObject();
        file.addProperty("fileId", media.get("mediaId").getAsInt());
        file.addProperty("fileSize", link ? 0 : Integer.parseInt(str(media, "file_size")));
        file.addProperty("flagId", media.get("flag_id").getAsInt());
        file.addProperty("filePath", str(media, link ? "link_url" : "file_path"));
        file.addProperty("thumbFilePath", str(media, "file_path"));
        file.addProperty("posterImage", str(media, "poster_image"));
        file.addProperty("fileCaption", str(media, link ? "link_caption" : "file_caption"));
        file.addProperty("originalName", str(media, "original_file_name"));
        file.addProperty("fileType", str(media, "file_type"));
        return file;
    }

    /** The files of a run's user input, as the app's Attachment reads them. */
    private static JsonArray inputFiles(BackendStandIn b, JsonObject run, String userInputId) {
        JsonArray files = new JsonArray();
        if (run == null) {
            return files;
        }
        for (JsonElement m : MediaEndpoints.attachments(b, inputFilesKey(str(run, "gtsId"), userInputId))) {
            files.add(attachment(m.getAsJsonObject()));
        }
        return files;
    }

    /** All files of a run, its user inputs' and its exit post's, in upload order, as the app's Attachment reads them. */
    private JsonArray runFiles(JsonObject run) {
        String inputs = inputFilesKey(str(run, "gtsId"), "");
        String exitPost = str(run, "postId");
        JsonArray files = new JsonArray();
        for (JsonElement m : b.table("media")) {
            String postId = str(m.getAsJsonObject(), "postId");
            if (postId.startsWith(inputs) || !exitPost.isEmpty() && postId.equals(exitPost)) {
                files.add(attachment(m.getAsJsonObject()));
            }
        }
        return files;
    }

    /** 1 when every required user input of the step has a value (an attachment input: a file) in the run, else 0. */
    private static int stepEnabled(BackendStandIn b, JsonObject run, JsonObject step) {
        for (JsonElement i : inputsOf(step)) {
            JsonObject input = i.getAsJsonObject();
            String id = str(input, "userInputId");
            boolean given = input.get("userInput").getAsInt() == 3 ? inputFiles(b, run, id).size() > 0 : !inputValue(run, id).isEmpty();
            if (input.get("isRequired").getAsInt() == 1 && !given) {
                return 0;
            }
        }
        return 1;
    }

    /** Whether the step of a run's user input is enabled, for MediaEndpoints' answer to its upload. */
    static int inputStepEnabled(BackendStandIn b, JsonObject run, String userInputId) {
        JsonObject step = stepOfInput(b, run, userInputId);
        return step == null ? 0 : stepEnabled(b, run, step);
    }

    /** Keeps the value entered (or chosen) for a user input in the run. */
    private JsonElement userInputValue(BackendStandIn.Request r) {
        JsonObject run = session(r.get("gtsId"));
        JsonObject step = stepOfInput(b, run, r.get("userInputId"));
        if (step == null) {
            return BackendStandIn.status("Failure", "No such user input");
        }
        if (!run.has("inputs")) {
            run.add("inputs", new JsonObject());
        }
        run.getAsJsonObject("inputs").addProperty(r.get("userInputId"), r.get("userActionValue"));
        JsonObject current = process(b.find("gtsProcedures", "procedureId", str(run, "procedureId")), r.getInt("processId", -1));
        int remaining = 0;
        for (JsonElement s : current == null ? new JsonArray() : current.getAsJsonArray("steps")) {
            if (s.getAsJsonObject().get("isActionNeeded").getAsInt() == 1 && !run.getAsJsonObject("actions").has(str(s.getAsJsonObject(), "contentId"))) {
                remaining++;
            }
        }
        JsonObject answer = ok();
        answer.addProperty("remainingActions", remaining);
        answer.addProperty("isStepEnabled", stepEnabled(b, run, step));
        return answer;
    }

    /** Deletes files of a run's user input (fileId: a JSON array of their ids), their kept bytes too. */
    private JsonElement deleteInputFiles(BackendStandIn.Request r) {
        JsonObject run = session(r.get("gtsId"));
        JsonObject step = stepOfInput(b, run, r.get("userInputId"));
        if (step == null) {
            return BackendStandIn.status("Failure", "No such user input");
        }
        JsonArray ids = JsonParser.parseString(r.get("fileId")).getAsJsonArray();
        String key = inputFilesKey(str(run, "gtsId"), r.get("userInputId"));
        JsonArray media = b.table("media");
        for (int i = media.size() - 1; i >= 0; i--) {
            JsonObject file = media.get(i).getAsJsonObject();
            if (str(file, "postId").equals(key) && contains(ids, str(file, "mediaId"))) {
                b.stored.remove(("media/" + str(file, "mediaId") + "/" + str(file, "file_name")).toLowerCase(Locale.ROOT));
                media.remove(i);
            }
        }
        JsonObject answer = ok();
        answer.addProperty("processStepEnabled", stepEnabled(b, run, step));
        return answer;
    }

    /**
     * Records how a run ended (or paused) with its note. The note is the run's exit post: its id,
     * new the first time and numbered with the threads' and replies' posts, is answered as postId,
     * under which the app then uploads the files picked for it (MediaEndpoints, upload type 42).
     */
    private JsonElement exitStatus(BackendStandIn.Request r) {
        JsonObject run = session(r.get("gtsId"));
        if (run == null) {
            return BackendStandIn.status("Failure", "No such GTS");
        }
        run.addProperty("exitStatus", r.get("exitStatus"));
        run.addProperty("description", r.get("description"));
        run.addProperty("processId", r.get("processId"));
        if (!run.has("postId")) {
            run.addProperty("postId", String.valueOf(ThreadDetailEndpoints.nextPostId(b)));
        }
        JsonObject answer = ok();
        answer.addProperty("result", "GTS updated");
        answer.addProperty("postId", run.get("postId").getAsString());
        return answer;
    }

    /** A run's screen reports its active seconds (none at its start, the session's at its close): the user's run (gtsId) adds them up. */
    static void addRunSeconds(BackendStandIn b, String userId, String gtsId, int seconds) {
        JsonObject run = b.find("gtsSessions", "gtsId", gtsId);
        if (run != null && str(run, "userId").equals(userId)) {
            run.addProperty("seconds", run.has("seconds") ? run.get("seconds").getAsInt() + seconds : seconds);
        }
    }

    /** A run's added-up seconds as short text: "1 h 5 min", "2 min 5 sec", "0 sec" for none yet. */
    private static String timeTaken(JsonObject run) {
        int s = run.has("seconds") ? run.get("seconds").getAsInt() : 0;
        return s >= 3600 ? s / 3600 + " h " + s % 3600 / 60 + " min" : s >= 60 ? s / 60 + " min " + s % 60 + " sec" : s + " sec";
    }

    /** The runs of a procedure (or of all, or the one gtsId), each with its files, by exit status when one is asked for. */
    private JsonElement procedureDetails(BackendStandIn.Request r) {
        JsonArray procedures = new JsonArray();
        JsonArray history = new JsonArray();
        for (JsonElement row : b.table("gtsSessions")) {
            JsonObject run = row.getAsJsonObject();
            boolean sameProcedure = r.get("procedureId").isEmpty() || str(run, "procedureId").equals(r.get("procedureId"));
            boolean sameStatus = r.get("exitStatus").isEmpty() || str(run, "exitStatus").equals(r.get("exitStatus"));
            boolean sameUser = str(run, "userId").equals(r.get("userId"));
            boolean sameGts = r.get("gtsId").isEmpty() || str(run, "gtsId").equals(r.get("gtsId"));
            if (!sameProcedure || !sameStatus || !sameUser || !sameGts || str(run, "exitStatus").isEmpty()) {
                continue;
            }
            JsonObject procedure = b.find("gtsProcedures", "procedureId", str(run, "procedureId"));
            JsonObject entry = new JsonObject();
            entry.addProperty("gtsId", run.get("gtsId").getAsInt());
            entry.addProperty("gtsNo", "GTS-" + str(run, "gtsId"));
            entry.addProperty("procedureId", procedure.get("procedureId").getAsInt());
            // the process the run is at, where resuming it goes on
            entry.addProperty("processId", run.get("currentProcessId").getAsInt());
            entry.addProperty("name", str(procedure, "name"));
            entry.addProperty("model", str(procedure, "model"));
            entry.addProperty("year", str(procedure, "year"));
            entry.addProperty("frameNo", str(run, "frameNo"));
            entry.addProperty("description", str(run, "description"));
            entry.addProperty("createdOn", str(run, "createdOn"));
            entry.addProperty("exitStatus", run.get("exitStatus").getAsInt());
            entry.addProperty("timeTaken", timeTaken(run));
            entry.addProperty("totalTimeTaken", timeTaken(run));
            entry.add("attachments", runFiles(run));
            history.add(entry);
        }
        if (!r.get("procedureId").isEmpty()) {
            JsonObject procedure = b.find("gtsProcedures", "procedureId", r.get("procedureId"));
            if (procedure != null) {
                procedures.add(listView(procedure, r.get("userId")));
            }
        }
        JsonObject answer = ok();
        answer.addProperty("result", history.size() == 0 ? "No GTS found" : "");
        answer.addProperty("total", history.size());
        answer.add("procedure", procedures);
        answer.add("gtsHistory", page(history, r, 20));
        return answer;
    }

    /** The outside entry: the procedures of the frame's model that cover the fault code. */
    private JsonElement findProcedure(BackendStandIn.Request r) {
        JsonObject vehicle = decode(r.get("frameNo"));
        JsonArray items = new JsonArray();
        if (vehicle != null) {
            for (JsonElement row : b.table("gtsProcedures")) {
                JsonObject procedure = row.getAsJsonObject();
                boolean sameModel = str(procedure, "model").equalsIgnoreCase(str(vehicle, "model"));
                boolean code = r.get("dtcCode").isEmpty() || contains(procedure.getAsJsonArray("dtcCodes"), r.get("dtcCode"));
                if (sameModel && code) {
                    items.add(listView(procedure, r.get("userId")));
                }
            }
        }
        JsonObject answer = ok();
        answer.addProperty("result", vehicle == null ? "Invalid frame number" : items.size() == 0 ? "No GTS found" : "");
        answer.addProperty("gtsAvailable", items.size() > 0);
        answer.addProperty("total", items.size());
        answer.add("items", items);
        return answer;
    }

    /** Like (what "like") or pin (any other) of a row by a user; state is the new one ("Liked", "Pined" or not). */
    private JsonElement likePin(JsonObject row, String userId, String what, String state, String likeKey, String pinKey) {
        if (row == null) {
            return BackendStandIn.status("Failure", "Not found");
        }
        boolean like = what.equalsIgnoreCase("like");
        JsonArray users = row.getAsJsonArray(like ? "likes" : "pins");
        boolean on = state.equalsIgnoreCase(like ? "Liked" : "Pined");
        for (int i = users.size() - 1; i >= 0; i--) {
            if (users.get(i).getAsString().equals(userId)) {
                users.remove(i);
            }
        }
        if (on) {
            users.add(userId);
        }
        if (row.has("likeCount")) {
            row.addProperty(like ? "likeCount" : "pinCount", users.size());
        }
        JsonObject data = new JsonObject();
        data.addProperty(likeKey, row.getAsJsonArray("likes").size());
        data.addProperty(pinKey, row.getAsJsonArray("pins").size());
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    // ---- probing questions --------------------------------------------------------------

    /**
     * With no probingId: the questions (of the model in filterOption, if any); with one: that
     * question with its complaints; with a voiceOfCustomerId too: only that complaint's actions.
     */
    private JsonElement probingQuestions(BackendStandIn.Request r) {
        String model = filterValue(r.get("filterOption"), "Model");
        JsonArray questions = new JsonArray();
        for (JsonElement row : b.table("probingQuestions")) {
            JsonObject question = row.getAsJsonObject();
            if (!r.get("probingId").isEmpty() && !str(question, "id").equals(r.get("probingId"))) {
                continue;
            }
            if (r.get("probingId").isEmpty() && !model.isEmpty() && !contains(question.getAsJsonArray("models"), model)) {
                continue;
            }
            JsonObject view = question.deepCopy();
            view.remove("models");
            if (!r.get("voiceOfCustomerId").isEmpty()) {
                JsonArray voices = new JsonArray();
                for (JsonElement voice : question.getAsJsonArray("voiceOfCustomer")) {
                    if (str(voice.getAsJsonObject(), "id").equals(r.get("voiceOfCustomerId"))) {
                        voices.add(voice);
                    }
                }
                view.add("voiceOfCustomer", voices);
            }
            questions.add(view);
        }
        JsonObject answer = ok();
        answer.add("probingQuestions", questions);
        return answer;
    }

    /** A value of the start screen's filter: a JSON array (or object) of {Product, Model, Year, FrameNo}. */
    private static String filterValue(String filter, String key) {
        try {
            JsonElement parsed = JsonParser.parseString(filter);
            JsonObject first = parsed.isJsonArray() && parsed.getAsJsonArray().size() > 0
                    ? parsed.getAsJsonArray().get(0).getAsJsonObject()
                    : parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            return first == null ? "" : str(first, key);
        } catch (RuntimeException e) {
            return "";
        }
    }

    // ---- SIB ----------------------------------------------------------------------------

    private static final String[] SIB_STATUS = {"Open", "Completed", "Paused", "Moved to GTS", "Closed", "Skipped"};
    private static final String[] SIB_COLOUR = {"#1565C0", "#2E7D32", "#EF6C00", "#6A1B9A", "#616161", "#9E9E9E"};

    /** The user's step on a SIB (0 when none yet). */
    private int sibStep(String sibId, String userId) {
        for (JsonElement row : b.table("sibProgress")) {
            JsonObject p = row.getAsJsonObject();
            if (str(p, "sibId").equals(sibId) && str(p, "userId").equals(userId)) {
                return p.get("completeStatus").getAsInt();
            }
        }
        return 0;
    }

    /** A SIB as a list row or detail shows it: its status follows the user's last step on it. */
    private JsonObject sibView(JsonObject sib, String userId) {
        JsonObject view = sib.deepCopy();
        int step = sibStep(str(sib, "id"), userId);
        view.addProperty("status", SIB_STATUS[step]);
        view.addProperty("statusColor", SIB_COLOUR[step]);
        view.addProperty("likeStatus", contains(sib.getAsJsonArray("likes"), userId) ? 1 : 0);
        view.addProperty("pinStatus", contains(sib.getAsJsonArray("pins"), userId) ? 1 : 0);
        view.addProperty("likeCount", sib.getAsJsonArray("likes").size());
        view.addProperty("pinCount", sib.getAsJsonArray("pins").size());
        view.remove("likes");
        view.remove("pins");
        return view;
    }

    private JsonElement sibListing(BackendStandIn.Request r) {
        JsonArray all = new JsonArray();
        for (JsonElement row : b.table("sibs")) {
            JsonObject sib = row.getAsJsonObject();
            boolean match = !r.get("threadId").isEmpty()
                    ? contains(sib.getAsJsonArray("threadIds"), r.get("threadId"))
                    : r.get("workstreamId").isEmpty() || str(sib, "workstreamId").equals(r.get("workstreamId"));
            if (match) {
                all.add(sibView(sib, r.get("userId")));
            }
        }
        JsonObject answer = ok();
        answer.addProperty("result", all.size() == 0 ? "No SIB found" : "");
        answer.addProperty("total", all.size());
        answer.add("items", page(all, r, 10));
        return answer;
    }

    private JsonElement sibDetails(BackendStandIn.Request r) {
        JsonObject sib = b.find("sibs", "id", r.get("sibId"));
        if (sib == null) {
            return BackendStandIn.status("Failure", "No such SIB");
        }
        JsonObject answer = ok();
        answer.add("data", sibView(sib, r.get("userId")));
        return answer;
    }

    /** The SIBs whose frame range holds the frame number, in order. */
    private JsonArray sibsOfFrame(String frameNo) {
        JsonArray sibs = new JsonArray();
        String frame = frameNo.toUpperCase(Locale.ROOT);
        for (JsonElement row : b.table("sibs")) {
            JsonObject sib = row.getAsJsonObject();
            if (frame.length() == 17 && frame.compareTo(str(sib, "startFrameNo")) >= 0 && frame.compareTo(str(sib, "endFrameNo")) <= 0) {
                sibs.add(sib);
            }
        }
        return sibs;
    }

    /**
     * One SIB of a run through the SIBs of a frame number (sibArr lists them, sibId picks one; an
     * empty or 0 sibId starts at the first), with the ids before and after it (0 at either end).
     */
    private JsonElement sibByFrameNo(BackendStandIn.Request r) {
        JsonArray ids = new JsonArray();
        String list = r.get("sibArr").replaceAll("[\\[\\]\"\\s]", "");
        for (String id : list.split(",")) {
            if (!id.isEmpty() && b.find("sibs", "id", id) != null) {
                ids.add(id);
            }
        }
        if (ids.size() == 0) {
            for (JsonElement sib : sibsOfFrame(r.get("frameNo"))) {
                ids.add(str(sib.getAsJsonObject(), "id"));
            }
        }
        if (ids.size() == 0) {
            return BackendStandIn.status("Failure", "No SIB found");
        }
        int at = 0;
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsString().equals(r.get("sibId"))) {
                at = i;
            }
        }
        JsonObject sib = b.find("sibs", "id", ids.get(at).getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("sibId", str(sib, "id"));
        data.addProperty("nextSibId", at + 1 < ids.size() ? ids.get(at + 1).getAsInt() : 0);
        data.addProperty("prevSibId", at > 0 ? ids.get(at - 1).getAsInt() : 0);
        data.addProperty("totalSibId", ids.size());
        data.addProperty("symptoms", str(sib, "symptom"));
        data.addProperty("model", sib.getAsJsonArray("modelData").size() > 0 ? sib.getAsJsonArray("modelData").get(0).getAsString() : "");
        data.addProperty("productType", str(sib, "productType"));
        data.addProperty("year", str(sib, "year"));
        JsonObject info = new JsonObject();
        info.addProperty("content", str(sib, "content"));
        info.add("attachments", new JsonArray());
        data.add("sibInfo", info);
        JsonObject answer = ok();
        answer.addProperty("total", ids.size());
        answer.add("sibData", data);
        return answer;
    }

    /** Keeps the user's step on a SIB (1 complete, 2-4 from the exit dialog, 5 skip). */
    private JsonElement sibStatusByStep(BackendStandIn.Request r) {
        int step = r.getInt("completeStatus", -1);
        if (b.find("sibs", "id", r.get("sibId")) == null || step < 1 || step >= SIB_STATUS.length) {
            return BackendStandIn.status("Failure", "Invalid SIB step");
        }
        JsonArray progress = b.table("sibProgress");
        for (int i = progress.size() - 1; i >= 0; i--) {
            JsonObject p = progress.get(i).getAsJsonObject();
            if (str(p, "sibId").equals(r.get("sibId")) && str(p, "userId").equals(r.get("userId"))) {
                progress.remove(i);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("sibId", r.get("sibId"));
        p.addProperty("userId", r.get("userId"));
        p.addProperty("completeStatus", step);
        progress.add(p);
        JsonObject answer = BackendStandIn.status("Success", SIB_STATUS[step]);
        answer.addProperty("sibStatus", SIB_STATUS[step]);
        return answer;
    }

    // ---- software tracker ---------------------------------------------------------------

    private JsonElement recentSoftware(BackendStandIn.Request r) {
        JsonArray mine = new JsonArray();
        for (JsonElement row : b.table("softwareLookups")) {
            JsonObject lookup = row.getAsJsonObject();
            if (str(lookup, "userId").equals(r.get("userId"))) {
                JsonObject frame = new JsonObject();
                frame.addProperty("frameNo", str(lookup, "frameNo"));
                frame.addProperty("model", str(lookup, "model"));
                frame.addProperty("year", str(lookup, "year"));
                mine.add(frame);
            }
        }
        JsonObject answer = BackendStandIn.status("Success", mine.size() == 0 ? "No frame number looked up yet" : "");
        answer.add("frameNoList", page(mine, r, 10));
        return answer;
    }

    /** The software records of a frame number; a found one joins the user's recent look-ups. */
    private JsonElement softwareByFrameNo(BackendStandIn.Request r) {
        String frame = r.get("frameNo").trim().toUpperCase(Locale.ROOT);
        JsonArray data = new JsonArray();
        JsonObject vehicle = null;
        for (JsonElement row : b.table("softwareTracker")) {
            JsonObject record = row.getAsJsonObject();
            if (str(record, "frameNo").equals(frame)) {
                vehicle = record;
                data.add(record);
            }
        }
        if (data.size() == 0) {
            return BackendStandIn.status("Failure", isValidFrame(frame) ? "No software details found" : "Invalid frame number");
        }
        JsonArray lookups = b.table("softwareLookups");
        for (int i = lookups.size() - 1; i >= 0; i--) {
            JsonObject l = lookups.get(i).getAsJsonObject();
            if (str(l, "userId").equals(r.get("userId")) && str(l, "frameNo").equals(frame)) {
                lookups.remove(i);
            }
        }
        JsonObject lookup = new JsonObject();
        lookup.addProperty("userId", r.get("userId"));
        lookup.addProperty("frameNo", frame);
        lookup.addProperty("model", str(vehicle, "model"));
        lookup.addProperty("year", str(vehicle, "year"));
        JsonArray reordered = new JsonArray();
        reordered.add(lookup);
        reordered.addAll(lookups);
        b.db.add("softwareLookups", reordered);
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }
}
