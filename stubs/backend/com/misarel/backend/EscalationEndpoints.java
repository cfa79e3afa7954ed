/*
 * Part of the backend stand-in (see BackendStandIn): a thread's escalation — the escalation form
 * posted (forum/createescformAPI) and the thread's escalations read back
 * (forum/getescalatethreaddetailsAPI) under EscalationDetail's names; the v1 thread detail
 * (ThreadDetailEndpoints' answer) gets the thread's escalateStatus as escalate_status, with its
 * escalation level's colours.
 * Tables: escalations, threads, escalationLevels.
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class EscalationEndpoints implements BackendStandIn.EndpointGroup {

    /** EscalationDetail's names; every row carries each of them. */
    private static final String[] FIELDS = {"id", "domain_id", "user_id", "thread_id", "post_id", "status", "version",
            "serial_no", "check_power", "check_power_notes", "repair_facility", "repair_facility_notes", "manufect_case",
            "company_name", "customer_name", "phone_number", "user_email", "escalation_type", "escaltion_notes",
            "escaltion_notes1", "thread_owner", "due_date_change_flag", "date_deadline", "escaltion_status",
            "user_manager_id", "esc_complete_status", "created_on", "updated_on"};

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        b.on("forum/createescformAPI", this::create);
        b.on("forum/getescalatethreaddetailsAPI", this::details);
        for (String path : new String[]{"forum/getthreaddetails", "forum/getthreaddetailsAPI"}) {
            BackendStandIn.Endpoint detail = b.endpoint(path);
            if (detail != null) {
                b.on(path, r -> escalateStatus(detail.answer(r)));
            }
        }
    }

    /** The form's escalation of threadId: a new row (status 1), and the thread escalated (level 1 when it had none). */
    private JsonElement create(BackendStandIn.Request r) {
        JsonObject t = b.find("threads", "threadId", r.get("threadId"));
        if (t == null) {
            return BackendStandIn.status("Failure", "No such thread.");
        }
        JsonObject row = new JsonObject();
        for (String field : FIELDS) {
            row.addProperty(field, "");
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        row.addProperty("id", String.valueOf(b.nextId("escalations", "id")));
        row.addProperty("domain_id", r.get("domainId"));
        row.addProperty("user_id", r.get("userId"));
        row.addProperty("thread_id", r.get("threadId"));
        row.addProperty("post_id", r.get("postId"));
        row.addProperty("thread_owner", str(t, "userId"));
        row.addProperty("escaltion_notes", r.get("escaltionNotes"));
        row.addProperty("status", "1");
        row.addProperty("escaltion_status", "1");
        row.addProperty("created_on", now);
        row.addProperty("updated_on", now);
        b.table("escalations").add(row);
        t.addProperty("escalateStatus", "1");
        if (!t.has("escLevel") || t.get("escLevel").getAsInt() <= 0) {
            t.addProperty("escLevel", 1);
        }
        return BackendStandIn.status("Success", "Thread escalated.");
    }

    /** The escalations of threadId (EscalationResponse: data.total, data.threads). */
    private JsonElement details(BackendStandIn.Request r) {
        JsonArray threads = new JsonArray();
        for (JsonElement e : b.table("escalations")) {
            if (str(e.getAsJsonObject(), "thread_id").equals(r.get("threadId"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                for (String field : FIELDS) {
                    if (!row.has(field)) {
                        row.addProperty(field, "");
                    }
                }
                threads.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", threads.size());
        data.add("threads", threads);
        JsonObject answer = BackendStandIn.status(threads.size() > 0 ? "Success" : "Failure", "");
        answer.addProperty("result", threads.size() > 0 ? "" : "No escalation");
        answer.add("data", data);
        return answer;
    }

    /**
     * The v1 detail's thread with escalate_status, when the thread row has an escalateStatus, and
     * the colours of its escalation level (escalationLevels' colorCodes and colorCodesValue).
     */
    private JsonElement escalateStatus(JsonElement answer) {
        JsonObject data = answer.isJsonObject() ? answer.getAsJsonObject().getAsJsonObject("data") : null;
        if (data != null && data.has("thread") && data.getAsJsonArray("thread").size() > 0) {
            JsonObject v = data.getAsJsonArray("thread").get(0).getAsJsonObject();
            JsonObject t = b.find("threads", "threadId", str(v, "thread_id"));
            if (t != null && !str(t, "escalateStatus").isEmpty()) {
                v.addProperty("escalate_status", str(t, "escalateStatus"));
                JsonArray levels = b.table("escalationLevels");
                int level = str(t, "escLevel").matches("[1-9][0-9]*") ? Integer.parseInt(str(t, "escLevel")) : 0;
                JsonObject colours = level > 0 && level <= levels.size() ? levels.get(level - 1).getAsJsonObject() : null;
                v.addProperty("esc_color_codes", str(colours, "colorCodes"));
                v.addProperty("esc_color_codesvalue", str(colours, "colorCodesValue"));
            }
        }
        return answer;
    }

    private static String str(JsonObject row, String field) {
        JsonElement cell = row == null ? null : row.get(field);
        return cell == null || cell.isJsonNull() ? "" : cell.getAsString();
    }
}
