/*
 * Part of the backend stand-in (see BackendStandIn): attachments. A thread's or reply's files and
 * links are uploaded one by one (threadpost/Attachmentupload, also for a GTS run's exit post or user input, and
 * threadpost/threadupload_new for a reply's file); each file is kept and served back at the stand-in's URL + media/<mediaId>/<file
 * name>, the address the thread details list it under (forum/getthreaddetails, its API variant, and
 * forum/post for one post, answered by ThreadDetailEndpoints with withAttachments), which the image
 * zoom, the players and the downloads open. A video or audio file's upload answers a job id, whose
 * status the screens then poll (forum/getawsvideojobstatus). Table: media (one row per uploaded file or link), also
 * read by ThreadDetailEndpoints for the posts' upload contents.
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class MediaEndpoints implements BackendStandIn.EndpointGroup {

    /** The flag_id of a link; files get theirs from their MIME type (see flag). */
    private static final int LINK = 6;

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        // upload type 42: a file of a GTS run's exit post, under the post id the exit answered; 41:
        // a file of a run's user input (inputUpload); 23: a file of the announcement postIdValue;
        // boolValue 1 with postIdValue 0: a file sent straight from a thread screen (directReply)
        b.on("threadpost/Attachmentupload", r -> r.get("uploadType").equals("41") ? inputUpload(r) : r.get("uploadType").equals("23")
                ? upload(r, b.find("announcements", "resourceID", r.get("postIdValue")), HomeEndpoints.filesKey(r.get("postIdValue")))
                : r.get("boolValue").equals("1") && r.get("postIdValue").equals("0") ? directReply(r)
                : upload(r, r.get("uploadType").equals("42")
                ? b.find("gtsSessions", "postId", r.get("postIdValue")) : b.find("threads", "threadId", r.get("threadId")), r.get("postIdValue")));
        b.on("threadpost/threadupload_new", r -> upload(r, threadOf(r.get("postId")), r.get("postId")));
        b.on("forum/getthreaddetails", this::threadDetails);
        b.on("forum/getthreaddetailsAPI", this::threadDetails);
        b.on("forum/getawsvideojobstatus", this::jobStatus);
    }

    /** The thread of a post: a reply's thread, or the thread whose own post it is. */
    private JsonObject threadOf(String postId) {
        JsonObject reply = b.find("replies", "postId", postId);
        return reply == null ? b.find("threads", "postId", postId)
                : b.find("threads", "threadId", reply.get("threadId").getAsString());
    }

    /**
     * A file sent straight from a thread screen (camera or attach screen, no words): a new reply made
     * as a typed reply is (Forum/ReplyPostApi, which keeps the chosen postType and postStatus and
     * refuses a closed thread), that keeps the file; the answer names the new reply's post id.
     */
    private JsonElement directReply(BackendStandIn.Request r) {
        JsonObject made = b.endpoint("Forum/ReplyPostApi").answer(r).getAsJsonObject();
        if (!made.has("data")) {
            return made;
        }
        String postId = made.getAsJsonObject("data").get("postId").getAsString();
        return upload(r, threadOf(postId), postId);
    }

    /** 1 image, 2 video, 3 audio, 4 any other file (as DeviceUtil.getMimeType reads the flags back). */
    private static int flag(String mimeType) {
        String type = mimeType.toLowerCase(Locale.ROOT);
        return type.startsWith("image") ? 1 : type.startsWith("video") ? 2 : type.startsWith("audio") ? 3 : 4;
    }

    /**
     * Keeps one file (the "file" part) or link ("type" link, "linkUrl") of the post postIdValue of
     * the thread or GTS run (postIdValue 0: the thread's own post) and answers its mediaId, the post
     * id and how many attachments that post has now. The caption comes as captionName, or description from
     * threadupload_new.
     */
    private JsonElement upload(BackendStandIn.Request r, JsonObject thread, String postIdValue) {
        if (thread == null) {
            return BackendStandIn.status("Failure", "No such thread.");
        }
        String postId = postIdValue.isEmpty() || postIdValue.equals("0")
                ? thread.get("postId").getAsString() : postIdValue;
        String caption = r.get("captionName").isEmpty() ? r.get("description") : r.get("captionName");
        boolean link = r.get("type").equalsIgnoreCase("link");
        byte[] bytes = r.files.get("file");
        if (!link && (bytes == null || bytes.length == 0)) {
            return BackendStandIn.status("Failure", "No file uploaded.");
        }
        int mediaId = b.nextId("media", "mediaId");
        JsonObject media = new JsonObject();
        media.addProperty("mediaId", mediaId);
        media.addProperty("threadId", thread.has("threadId") ? thread.get("threadId").getAsString() : "");
        media.addProperty("postId", postId);
        media.addProperty("uploadIndex", r.getInt("uploadIndex", 0));
        if (link) {
            media.addProperty("flag_id", LINK);
            media.addProperty("link_url", r.get("linkUrl").isEmpty() ? sentLink(postId) : r.get("linkUrl"));
            media.addProperty("link_caption", caption);
        } else {
            String name = r.get("file").isEmpty() ? "file" + mediaId : r.get("file");
            String path = "media/" + mediaId + "/" + name;
            b.stored.put(path.toLowerCase(Locale.ROOT), bytes);
            int flag = flag(r.get("type"));
            media.addProperty("flag_id", flag);
            media.addProperty("file_id", String.valueOf(mediaId));
            media.addProperty("file_name", name);
            media.addProperty("original_file_name", name);
            media.addProperty("original_name", name);
            media.addProperty("file_caption", caption.isEmpty() ? name : caption);
            media.addProperty("file_size", String.valueOf(bytes.length));
            media.addProperty("file_type", r.get("type"));
            media.addProperty("file_path", b.url() + path);
            media.addProperty("poster_image", "");
            media.addProperty("duration", r.get("fileDuration"));
            // a video or audio file's job: the screens poll forum/getawsvideojobstatus with it
            media.addProperty("jobId", flag == 2 || flag == 3 ? "media-" + mediaId : "");
        }
        b.table("media").add(media);

        JsonObject data = new JsonObject();
        data.addProperty("upload_status", true);
        data.addProperty("upload_attempt", 1);
        data.addProperty("upload_count", attachments(b, postId).size());
        data.addProperty("jobId", media.has("jobId") ? media.get("jobId").getAsString() : "");
        data.addProperty("mediaId", String.valueOf(mediaId));
        data.addProperty("postId", postId);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("result", "");
        answer.add("data", data);
        return answer;
    }

    /**
     * The address of the post's next link: v1's reply sends its links' addresses with the reply
     * (linkJSON, kept on the reply) and then uploads each link as an empty "link" part, in the same order.
     */
    private String sentLink(String postId) {
        JsonObject reply = b.find("replies", "postId", postId);
        if (reply == null || !reply.has("linkJSON")) {
            return "";
        }
        int kept = 0;
        for (JsonElement media : attachments(b, postId)) {
            kept += media.getAsJsonObject().get("flag_id").getAsInt() == LINK ? 1 : 0;
        }
        JsonArray sent = reply.getAsJsonArray("linkJSON");
        return kept < sent.size() ? sent.get(kept).getAsJsonObject().get("url").getAsString() : "";
    }

    /**
     * A video or audio upload's job (jobId): a thread's or reply's file (its media row's jobId) or a
     * chat file (ChatEndpoints' "job-" + message id). The stand-in keeps the file as it came, so
     * a kept file's job is "Complete".
     */
    private JsonElement jobStatus(BackendStandIn.Request r) {
        String jobId = r.get("jobId");
        boolean kept = !jobId.isEmpty() && (b.find("media", "jobId", jobId) != null
                || jobId.startsWith("job-") && b.find("chatMessages", "id", jobId.substring(4)) != null);
        if (!kept) {
            return BackendStandIn.status("Failure", "No such job.");
        }
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("jobStatus", "Complete");
        return answer;
    }

    /**
     * A file of the user input userInputId of the GTS run gtsId, kept under the key GtsEndpoints
     * lists and deletes them by; the answer also says whether the input's step is now enabled.
     */
    private JsonElement inputUpload(BackendStandIn.Request r) {
        JsonObject run = b.find("gtsSessions", "gtsId", r.get("gtsId"));
        JsonObject answer = upload(r, run, GtsEndpoints.inputFilesKey(r.get("gtsId"), r.get("userInputId"))).getAsJsonObject();
        if (answer.has("data")) {
            answer.getAsJsonObject("data").addProperty("processStepEnabled", GtsEndpoints.inputStepEnabled(b, run, r.get("userInputId")));
        }
        return answer;
    }

    /** The post's files and links, in upload order. */
    static JsonArray attachments(BackendStandIn b, String postId) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : b.table("media")) {
            if (row.getAsJsonObject().get("postId").getAsString().equals(postId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The post's row: its fields plus its files ("image") and links ("links"). */
    static JsonObject withAttachments(BackendStandIn b, JsonObject post, String postId) {
        JsonObject row = post.deepCopy();
        JsonArray images = new JsonArray();
        JsonArray links = new JsonArray();
        for (JsonElement media : attachments(b, postId)) {
            (media.getAsJsonObject().get("flag_id").getAsInt() == LINK ? links : images).add(media);
        }
        row.add("image", images);
        row.add("links", links);
        return row;
    }

    private static JsonObject answer(String listName, JsonObject row) {
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject data = new JsonObject();
        data.add(listName, list);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        return answer;
    }

    /**
     * The thread with its own post's attachments. Every caller (ThreadDetailValuePresenter's and
     * the image zoom) sends the thread id, the user id and the domain id in the slots the
     * interface names userId, domainId and postId: the thread id is read from "userId".
     */
    private JsonElement threadDetails(BackendStandIn.Request r) {
        JsonObject thread = b.find("threads", "threadId", r.get("userId"));
        if (thread == null) {
            return BackendStandIn.status("Failure", "No such thread: " + r.get("userId"));
        }
        return answer("thread", withAttachments(b, thread, thread.get("postId").getAsString()));
    }
}
