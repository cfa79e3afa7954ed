/*
 * Part of the backend stand-in (see BackendStandIn): opening a thread and working on it (the v1 and v2 thread screens)
 * — the thread's detail (v2, and display type 4's thread with its comments) and its reply lists (v1 postlist, v2 PostListAPI, nested replies
 * under a comment), posting a reply (v1, v2; its attachments go to MediaEndpoints), reading a post
 * (with its attachments) for editing and
 * saving the edit, deleting a reply or the thread, like / pin / +1 of the thread or a reply from
 * the detail screens, close / validate close / reopen, a post's bulb status, the content detail
 * and the thread dashboard's users; v1's thread (forum/getthreaddetails, its API variant) is
 * MediaEndpoints' answer with the snake_case names v1 reads added, and v2's close feedback options.
 * Translating a post: the languages to pick from (resources/LanguageInfoAPI) and, as a plain
 * stand-in for the Google Cloud Translation host (stubs/java/com/google/cloud/translate), its v2
 * REST paths: every text is detected as "en" and "translated" by marking it with the target
 * language, e.g. "[de] text".
 * Tables: threads (shared with the lists), replies, media (MediaEndpoints' uploads), users, languages,
 * supportFeedback (the close feedback options { id 1-4, name, bgColor } a dealer thread's close offers).
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class ThreadDetailEndpoints implements BackendStandIn.EndpointGroup {

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        b.on("forum/GetthreadDetailsios", this::threadDetail);
        b.on("forum/postlist", this::replyListV1);
        b.on("forum/replyListAPI", this::replyListV1);
        b.on("forum/postAPI", this::threadPost);
        b.on("Forum/PostListAPI", this::postList);
        b.on("nlp/api/v2/detail", this::commentDetail);
        b.on("forum/ViewContentDetails", this::contentDetail);
        b.on("forum/replypost", r -> reply(r, r.get("loginedUserId"), "", r.get("replyPost"), r.get("replyType"), r.get("category")));
        b.on("Forum/ReplyPostApi", r -> reply(r, r.get("userId"), r.get("param4"), r.get("postTitle"), r.get("postType"), r.get("postStatus")));
        b.on("forum/post", this::postForEdit);
        b.on("forum/updatePost", this::updatePost);
        b.on("threadpost/threadpostupdatedeletestatus", this::deleteReply);
        b.on("threadpost/threadpostupdatedeletestatusAPI", this::deleteThread);
        b.on("forum/CloseThread", r -> setClosed(r, 1));
        b.on("forum/updateclosethreadsAPI", r -> setClosed(r, 0));
        b.on("forum/ValidateCloseThread", this::validateClose);
        b.on("forum/solutionstatus", this::bulbStatus);
        b.on("forum/dashboardusersAPI", this::dashboardUsers);
        BackendStandIn.Endpoint media = b.endpoint("forum/getthreaddetails");
        b.on("forum/getthreaddetails", r -> threadDetailV1(media.answer(r), r));
        b.on("forum/getthreaddetailsAPI", r -> threadDetailV1(media.answer(r), r));
        b.on("resources/LanguageInfoAPI", this::languages);
        b.on("language/translate/v2", this::translate);
        b.on("language/translate/v2/detect", this::detect);
    }

    /** A page of the languages whose name holds searchText, the user's own marked default; updateType 1 saves the user's pick. */
    private JsonElement languages(BackendStandIn.Request r) {
        JsonArray all = b.table("languages");
        if (all.size() == 0) {
            all.addAll(JsonParser.parseString("[{\"id\":1,\"name\":\"English\",\"languageCode\":\"en\"},"
                    + "{\"id\":2,\"name\":\"Deutsch\",\"languageCode\":\"de\"},{\"id\":3,\"name\":\"Español\",\"languageCode\":\"es\"}]").getAsJsonArray());
        }
        JsonObject u = user(r.get("userId"));
        if (r.getInt("updateType", 0) == 1) {
            u.addProperty("languageId", r.get("userLanguage"));
            return BackendStandIn.status("Success", "");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : all) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            if (str(l, "name").toLowerCase().contains(r.get("searchText").toLowerCase())) {
                l.addProperty("default", str(u, "languageId").equals(str(l, "id")) ? 1 : 0);
                items.add(l);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = r.getInt("offset", 0); i < items.size() && page.size() < r.getInt("limit", 10); i++) {
            page.add(items.get(i));
        }
        JsonObject answer = success("items", page);
        answer.addProperty("total", items.size());
        return answer;
    }

    /** v2 translate: each text of q comes back marked with the target language. */
    private JsonElement translate(BackendStandIn.Request r) {
        JsonArray translations = new JsonArray();
        for (JsonElement q : r.body.getAsJsonObject().getAsJsonArray("q")) {
            JsonObject t = new JsonObject();
            t.addProperty("translatedText", "[" + r.get("target") + "] " + q.getAsString());
            translations.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("translations", translations);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** v2 detect: each text of q is taken for English. */
    private JsonElement detect(BackendStandIn.Request r) {
        JsonArray detections = new JsonArray();
        for (JsonElement q : r.body.getAsJsonObject().getAsJsonArray("q")) {
            detections.add(JsonParser.parseString("[{\"language\":\"en\",\"isReliable\":false,\"confidence\":1.0}]"));
        }
        JsonObject data = new JsonObject();
        data.add("detections", detections);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /**
     * v1 (ThreadDetailsFragment) reads the thread (MediaEndpoints' row with its attachments; the
     * thread id comes as "userId", the user's id as "domainId") under snake_case names.
     */
    private JsonElement threadDetailV1(JsonElement answer, BackendStandIn.Request r) {
        HomeEndpoints.viewed(b, r.get("domainId"), "2", r.get("userId"));
        if (!answer.getAsJsonObject().has("data")) {
            return answer;
        }
        JsonObject v = answer.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("thread").get(0).getAsJsonObject();
        JsonObject t = b.find("threads", "threadId", r.get("userId"));
        String userId = r.get("domainId");
        JsonObject u = user(str(t, "userId"));
        v.addProperty("thread_id", str(t, "threadId"));
        v.addProperty("post_id", str(t, "postId"));
        v.addProperty("user_id", str(t, "userId"));
        v.addProperty("domain_id", str(t, "domainId"));
        v.addProperty("thread_title", str(t, "threadTitle"));
        v.addProperty("user_name", (str(u, "firstName") + " " + str(u, "lastName")).trim());
        v.addProperty("profile_image", str(u, "profileImage"));
        v.addProperty("created_on_new", str(t, "createdOnNew"));
        v.addProperty("close_status", String.valueOf(num(t, "closeStatus")));
        v.addProperty("newthreadtypeselect", str(t, "newThreadTypeSelect"));
        v.addProperty("edit_updated_on_flag", String.valueOf(num(t, "isEdited")));
        v.addProperty("content_strips", str(t, "content").replaceAll("<[^>]*>", ""));
        v.addProperty("close_date_new", str(t, t.has("closeDate") ? "closeDate" : "updatedOn"));
        v.addProperty("fix_status", num(t, "postStatus") > 0 ? "yes" : "no");
        v.addProperty("fix_post_status", String.valueOf(num(t, "postStatus")));
        ThreadListEndpoints.addVehicle(v, t);
        v.addProperty("owner", str(t, "userId").equals(userId) ? "1" : "0");
        v.addProperty("like_count", num(t, "likeCount"));
        v.addProperty("pin_count", num(t, "pinCount"));
        v.addProperty("plusOneCount", num(t, "plusOneCount"));
        v.addProperty("view", num(t, "viewCount"));
        v.addProperty("comment", replies(str(t, "threadId"), "").size());
        v.addProperty("like_status", has(users(t.deepCopy(), "likedUsers"), userId) ? 1 : 0);
        v.addProperty("pin_status", has(users(t.deepCopy(), "pinnedUsers"), userId) ? 1 : 0);
        v.addProperty("plusOneStatus", has(users(t.deepCopy(), "plusOneUsers"), userId) ? 1 : 0);
        v.add("supportFeedbackList", b.table("supportFeedback"));
        return answer;
    }

    private static String str(JsonObject row, String field) {
        JsonElement cell = row == null ? null : row.get(field);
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

    private static boolean has(JsonArray users, String userId) {
        for (JsonElement e : users) {
            if (e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Adds or takes back the user in row's field, its count following; true when the user is in it after. */
    private static boolean toggle(JsonObject row, String field, String count, String userId, boolean add) {
        JsonArray list = users(row, field);
        if (add && !has(list, userId)) {
            list.add(userId);
            row.addProperty(count, num(row, count) + 1);
        } else if (!add && has(list, userId)) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAsString().equals(userId)) {
                    list.remove(i);
                }
            }
            row.addProperty(count, Math.max(0, num(row, count) - 1));
        }
        return add;
    }

    private static JsonObject success(String name, JsonElement value) {
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add(name, value);
        return answer;
    }

    private JsonObject thread(BackendStandIn.Request r) {
        return b.find("threads", "threadId", r.get("threadId"));
    }

    /** The live replies of a thread under one parent ("" or "0": the thread's own comments), oldest first. */
    private List<JsonObject> replies(String threadId, String parentPostId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("replies")) {
            JsonObject p = e.getAsJsonObject();
            String parent = str(p, "parentPostId");
            if (str(p, "threadId").equals(threadId) && num(p, "deletedFlag") == 0
                    && (parentPostId == null || parent.equals(parentPostId) || parentPostId.isEmpty() && parent.equals("0"))) {
                list.add(p);
            }
        }
        list.sort((x, y) -> Integer.compare(num(x, "postId"), num(y, "postId")));
        return list;
    }

    private JsonObject user(String userId) {
        JsonObject u = b.find("users", "userId", userId);
        return u == null ? new JsonObject() : u;
    }

    /** A reply as the detail screens read it: the Post model's names, v1's snake_case ones and the user's state. */
    private JsonObject postView(JsonObject p, String userId) {
        JsonObject v = p.deepCopy();
        JsonObject u = user(str(p, "userId"));
        String name = (str(u, "firstName") + " " + str(u, "lastName")).trim();
        v.addProperty("userName", name);
        v.addProperty("profileImage", str(u, "profileImage"));
        v.addProperty("owner", num(b.find("threads", "threadId", str(p, "threadId")), "userId")); // the thread owner's id, as the screens compare it
        v.addProperty("likeStatus", has(users(p.deepCopy(), "likedUsers"), userId) ? 1 : 0);
        v.addProperty("pinStatus", has(users(p.deepCopy(), "pinnedUsers"), userId) ? 1 : 0);
        v.addProperty("likeCount", num(p, "likeCount"));
        v.addProperty("pinCount", num(p, "pinCount"));
        v.addProperty("replyCount", replies(str(p, "threadId"), str(p, "postId")).size());
        JsonArray nested = new JsonArray();
        for (JsonObject n : replies(str(p, "threadId"), str(p, "postId"))) {
            nested.add(postView(n, userId));
        }
        v.add("nestedReplies", nested);
        v.add("uploadContents", attachments(str(p, "postId")));
        v.addProperty("post_id", str(p, "postId"));
        v.addProperty("user_id", str(p, "userId"));
        v.addProperty("user_name", name);
        v.addProperty("profile_image", str(u, "profileImage"));
        v.addProperty("like_count", num(p, "likeCount"));
        v.addProperty("pin_count", num(p, "pinCount"));
        v.addProperty("created_on_new", str(p, "createdOnNew"));
        v.addProperty("badgestatus", "");
        v.addProperty("thread_id", str(p, "threadId"));
        v.addProperty("domain_id", str(p, "domainId"));
        v.addProperty("close_status", String.valueOf(num(b.find("threads", "threadId", str(p, "threadId")), "closeStatus")));
        v.addProperty("edit_updated_on_flag", String.valueOf(num(p, "isEdited")));
        v.addProperty("post_type", p.has("postType") ? str(p, "postType") : "Comment");
        v.addProperty("post_status", String.valueOf(num(p, "postStatus")));
        v.addProperty("content_strips", str(p, "content").replaceAll("<[^>]*>", ""));
        v.addProperty("like_status", v.get("likeStatus").getAsInt());
        v.addProperty("pin_status", v.get("pinStatus").getAsInt());
        v.addProperty("allowEscalation", str(p, "allowEscalation"));
        return v;
    }

    /** The post's uploads (MediaEndpoints' media rows) under UploadContent's names. */
    private JsonArray attachments(String postId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : MediaEndpoints.attachments(b, postId)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("mediaId", str(m, "mediaId"));
            a.addProperty("fileId", str(m, "file_id"));
            a.addProperty("postId", postId);
            a.addProperty("fileType", str(m, "file_type"));
            a.addProperty("flagId", num(m, "flag_id"));
            a.addProperty("filePath", m.has("link_url") ? str(m, "link_url") : str(m, "file_path"));
            a.addProperty("posterImage", str(m, "poster_image"));
            a.addProperty("thumbFilePath", m.has("link_url") ? "" : str(m, "file_path"));
            a.addProperty("fileDuration", str(m, "duration"));
            a.addProperty("fileCaption", m.has("link_url") ? str(m, "link_caption") : str(m, "file_caption"));
            a.addProperty("fileSize", str(m, "file_size"));
            a.addProperty("originalName", str(m, "file_name"));
            list.add(a);
        }
        return list;
    }

    /** The thread (Thread model) with the user's like / pin / +1 state; each open by a user counts as a view. */
    private JsonElement threadDetail(BackendStandIn.Request r) {
        HomeEndpoints.viewed(b, r.get("userId"), "2", r.get("threadId"));
        JsonObject t = thread(r);
        if (t == null || num(t, "deletedFlag") == 1) {
            return BackendStandIn.status("Failure", "No such thread.");
        }
        String userId = r.get("userId");
        if (!has(users(t, "viewedUsers"), userId)) {
            users(t, "viewedUsers").add(userId);
            t.addProperty("viewCount", num(t, "viewCount") + 1);
        }
        JsonObject v = t.deepCopy();
        v.remove("id");
        v.addProperty("likeCount", num(t, "likeCount"));
        v.addProperty("pinCount", num(t, "pinCount"));
        v.addProperty("plusOneCount", num(t, "plusOneCount"));
        v.addProperty("closeStatus", num(t, "closeStatus"));
        v.addProperty("comment", replies(str(t, "threadId"), "").size());
        for (String field : new String[]{"escalateStatus", "escalateStatusLand", "escImageURL", "customerVoice", "actionTaken", "threadType"}) {
            v.addProperty(field, str(t, field));
        }
        v.addProperty("showSimilarThread", false);
        v.addProperty("showSimilarSIB", false);
        v.addProperty("similarThreadCount", 0);
        v.add("workstreamInfo", new JsonArray());
        v.add("currentDtc", ThreadListEndpoints.currentDtc(t));
        ThreadListEndpoints.addVehicle(v, t);
        v.add("uploadContents", attachments(str(t, "postId"))); // the thread's own post's files, as a reply's
        v.add("productCoordinator", new JsonArray());
        v.add("supportFeedbackList", b.table("supportFeedback")); // a dealer thread's (isDealer 1) close options; none seeded: the dialog keeps its own words
        v.addProperty("likeStatus", has(users(t, "likedUsers"), userId) ? 1 : 0);
        v.addProperty("pinStatus", has(users(t, "pinnedUsers"), userId) ? 1 : 0);
        v.addProperty("plusOneStatus", has(users(t, "plusOneUsers"), userId) ? 1 : 0);
        v.addProperty("ownerAccess", str(t, "userId").equals(userId) ? 1 : 0);
        JsonArray list = new JsonArray();
        list.add(v);
        JsonObject data = new JsonObject();
        data.add("thread", list);
        JsonObject answer = success("data", data);
        answer.addProperty("deleteAccess", str(t, "userId").equals(userId) ? 1 : 0);
        return answer;
    }

    /** One comment (prefix "comment") or nested reply ("reply") as thread_post's Comment / Reply name it. */
    private JsonObject item(JsonObject p, String prefix, String userId) {
        JsonObject u = user(str(p, "userId"));
        JsonObject v = new JsonObject();
        v.addProperty(prefix + "ThreadId", num(p, "threadId"));
        v.addProperty(prefix + "PostId", num(p, "postId"));
        v.addProperty(prefix + "ParentPostId", num(p, "parentPostId"));
        v.addProperty(prefix + "Content", str(p, "content"));
        v.addProperty(prefix + "PostStatus", num(p, "postStatus"));
        v.addProperty(prefix + "UserId", num(p, "userId"));
        v.addProperty(prefix + "UserName", (str(u, "firstName") + " " + str(u, "lastName")).trim());
        v.addProperty(prefix + "ProfileImage", str(u, "profileImage"));
        v.addProperty(prefix + "OwnerInt", num(b.find("threads", "threadId", str(p, "threadId")), "userId"));
        v.addProperty(prefix + "IsEdited", num(p, "isEdited"));
        v.addProperty(prefix + "CreatedOn", str(p, "createdOnNew"));
        v.addProperty(prefix + "LikeStatus", has(users(p.deepCopy(), "likedUsers"), userId) ? 1 : 0);
        v.addProperty(prefix + "LikeCount", num(p, "likeCount"));
        v.add(prefix + "LikedUsers", users(p.deepCopy(), "likedUsers"));
        v.add(prefix + "UploadContents", attachments(str(p, "postId")));
        v.addProperty(prefix + "DeletedFlag", num(p, "deletedFlag"));
        v.addProperty(prefix + "PostType", p.has("postType") ? str(p, "postType") : "Comment");
        v.addProperty(prefix + "UserAvailability", 0);
        v.addProperty(prefix.equals("comment") ? "contentWeb" : "replyContentWeb", str(p, "content"));
        v.addProperty("translateContent", "");
        if (prefix.equals("reply")) {
            // display type 4's nested reply row reads its like state under these names
            v.addProperty("replyCreatedByUserId", str(p, "userId"));
            v.addProperty("replyAutoGeneratedId", "");
            v.addProperty("replyClickLike", has(users(p.deepCopy(), "likedUsers"), userId) ? "Y" : "N");
            v.addProperty("replyLikePoints", num(p, "likeCount"));
            v.addProperty("replyPinCount", num(p, "likeCount") + " thanks");
        }
        return v;
    }

    /** A nested reply's like sent as a push (type likeReply, status 1 like, 0 unlike). */
    static void likeReplyByPush(BackendStandIn b, BackendStandIn.Request r) {
        JsonObject p = b.find("replies", "postId", r.get("postId"));
        if (p != null) {
            toggle(p, "likedUsers", "likeCount", r.get("userId"), r.get("status").equals("1"));
        }
    }

    /** A comment with its nested replies, as thread_post's Comment names them. */
    private JsonObject comment(JsonObject c, String userId) {
        JsonObject comment = item(c, "comment", userId);
        JsonArray nested = new JsonArray();
        for (JsonObject n : replies(str(c, "threadId"), str(c, "postId"))) {
            nested.add(item(n, "reply", userId));
        }
        comment.add("commentNestedReplies", nested);
        comment.addProperty("commentReplyCount", nested.size());
        JsonObject likeby = new JsonObject(); // the asking user's like (ThreadDetailAdapter2 likes a comment while isFlag is 0)
        likeby.addProperty("isFlag", has(users(c.deepCopy(), "likedUsers"), userId) ? 1 : 0);
        comment.add("likeby", likeby);
        return comment;
    }

    /** The search service's comment detail (CommentDetailResponse): ThreadDetailsFragment2 asks for it after a reply. */
    private JsonElement commentDetail(BackendStandIn.Request r) {
        JsonObject c = b.find("replies", "postId", r.get("postId"));
        if (c == null) {
            return BackendStandIn.status("Failure", "No such post.");
        }
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("postListData", comment(c, r.get("userId")));
        return answer;
    }

    /** Display type 4 (ThreadDetailsFragment2): one row (isThread 1), the thread with its comments and their nested replies. */
    private JsonElement threadPost(BackendStandIn.Request r) {
        HomeEndpoints.viewed(b, r.get("userId"), "2", r.get("threadKey"));
        JsonObject t = b.find("threads", "threadId", r.get("threadKey"));
        if (t == null) {
            return BackendStandIn.status("Failure", "No such thread.");
        }
        String userId = r.get("userId");
        JsonObject thread = t.deepCopy();
        thread.remove("id");
        thread.add("likedUsers", users(t.deepCopy(), "likedUsers"));
        thread.add("pinedUsers", users(t.deepCopy(), "pinnedUsers"));
        thread.add("plusOneUsers", users(t.deepCopy(), "plusOneUsers"));
        thread.addProperty("owner", str(t, "userId").equals(userId) ? "1" : "0");
        thread.addProperty("availability", 0);
        thread.addProperty("threadpostId", str(t, "postId"));
        thread.addProperty("IsEdited", num(t, "isEdited"));
        thread.add("uploadContents", attachments(str(t, "postId")));
        ThreadListEndpoints.addVehicle(thread, t);
        thread.addProperty("flag1LikeCount", num(t, "likeCount"));
        thread.addProperty("flag1LikeStatus", has(users(t.deepCopy(), "likedUsers"), userId));
        thread.addProperty("flag1PinCount", num(t, "pinCount"));
        thread.addProperty("flag1PinStatus", has(users(t.deepCopy(), "pinnedUsers"), userId));
        thread.addProperty("flag2Count", num(t, "plusOneCount"));
        thread.addProperty("flag2Status", has(users(t.deepCopy(), "plusOneUsers"), userId));
        JsonArray comments = new JsonArray();
        for (JsonObject c : replies(str(t, "threadId"), "")) {
            comments.add(comment(c, userId));
        }
        thread.add("postListData", comments);
        JsonObject row = new JsonObject();
        row.addProperty("isThread", 1);
        row.add("thread", thread);
        JsonArray data = new JsonArray();
        data.add(row);
        JsonObject answer = success("data", data);
        answer.addProperty("total", comments.size());
        return answer;
    }

    private JsonArray views(List<JsonObject> posts, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject p : posts) {
            list.add(postView(p, userId));
        }
        return list;
    }

    /** v1 (ThreadDetailsFragment): data.total and data.post of the thread's comments, each with its files ("image") and links ("links"). */
    private JsonElement replyListV1(BackendStandIn.Request r) {
        List<JsonObject> posts = replies(r.get("threadId"), "");
        JsonArray list = new JsonArray();
        for (JsonObject p : posts) {
            list.add(MediaEndpoints.withAttachments(b, postView(p, r.get("loginedUserId")), str(p, "postId")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", posts.size());
        data.add("post", list);
        return success("data", data);
    }

    /**
     * One path for two calls: getPostListAPINew (pageIndex from 1, pageSize, 0 for all; keyValue a comment's
     * postId for its nested replies; sortType a post id: that post alone, as ThreadDetailsFragmentKot
     * asks for the reply it just posted and appends it) answers PostListResponse; postListAPI (postId: the replies of
     * that post, "" the comments) answers PostListAPIResponse.
     */
    private JsonElement postList(BackendStandIn.Request r) {
        JsonObject t = thread(r);
        String userId = r.get("userId");
        if (r.params.containsKey("pageIndex")) {
            List<JsonObject> posts = replies(r.get("threadId"), r.get("keyValue"));
            int total = posts.size();
            if (r.get("sortType").matches("\\d+")) {
                posts.removeIf(p -> !str(p, "postId").equals(r.get("sortType")));
            }
            int size = r.getInt("pageSize", 10) > 0 ? r.getInt("pageSize", 10) : Math.max(1, posts.size());
            int from = Math.max(0, r.getInt("pageIndex", 1) - 1) * size;
            JsonObject data = new JsonObject();
            data.addProperty("total", total);
            data.add("post", views(posts.subList(Math.min(from, posts.size()), Math.min(from + size, posts.size())), userId));
            JsonObject info = new JsonObject();
            info.addProperty("threadId", r.get("threadId"));
            info.addProperty("genericProductmake", str(t, "make"));
            info.addProperty("model", str(t, "model"));
            info.addProperty("threadTitle", str(t, "threadTitle"));
            JsonObject answer = success("data", data);
            answer.add("threadInfo", info);
            return answer;
        }
        List<JsonObject> posts = replies(r.get("threadId"), r.get("postId"));
        JsonObject answer = success("data", views(posts, userId));
        answer.addProperty("total", posts.size());
        return answer;
    }

    /** The content detail: the thread's close state, common values and share header; one section row holds the thread's content. */
    private JsonElement contentDetail(BackendStandIn.Request r) {
        JsonObject t = thread(r);
        if (t == null) {
            return BackendStandIn.status("Failure", "No such thread.");
        }
        JsonObject common = new JsonObject();
        common.addProperty("postId", num(t, "postId"));
        common.addProperty("userId", str(t, "userId"));
        common.addProperty("owner", str(t, "userId").equals(r.get("userId")) ? "1" : "0");
        common.addProperty("closeStatus", num(t, "closeStatus"));
        common.addProperty("threadType", str(t, "threadType"));
        common.addProperty("escalateStatus", str(t, "escalateStatus"));
        common.addProperty("comment", replies(str(t, "threadId"), "").size());
        JsonArray commons = new JsonArray();
        commons.add(common);
        JsonObject row = new JsonObject();
        row.addProperty("contentType", 2);
        row.addProperty("templateDesign", 3);
        row.addProperty("fieldName", "description");
        row.addProperty("placeHolder", "Description");
        row.addProperty("stringValue", str(t, "content"));
        row.addProperty("hasHTMLContain", 1);
        row.addProperty("fontColor", "");
        row.addProperty("rowImage", "");
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject section = new JsonObject();
        section.add("rowData", rows);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject share = new JsonObject();
        share.addProperty("threadTitle", str(t, "threadTitle"));
        share.addProperty("genericProductName", str(t, "make"));
        share.addProperty("modelName", str(t, "model"));
        share.addProperty("modelYear", str(t, "year"));
        JsonObject info = new JsonObject();
        info.addProperty("closeStatusFlag", num(t, "closeStatus"));
        info.add("sections", sections);
        info.add("sidePanelMenu", new JsonArray());
        info.add("threadShare", share);
        info.add("commonValues", commons);
        return success("dataInfo", info);
    }

    /** A post id no thread, reply or GTS run's exit post has (their files are kept by post id). */
    static int nextPostId(BackendStandIn b) {
        return Math.max(Math.max(b.nextId("threads", "postId"), b.nextId("replies", "postId")), b.nextId("gtsSessions", "postId"));
    }

    /** Stores a reply (under parentPostId when given) of the type and status its form sends, unless the thread is closed or gone. */
    private JsonElement reply(BackendStandIn.Request r, String userId, String parentPostId, String content, String type, String status) {
        JsonObject t = thread(r);
        if (t == null || num(t, "deletedFlag") == 1) {
            return BackendStandIn.status("Failure", "No such thread.");
        }
        if (num(t, "closeStatus") == 1) {
            return BackendStandIn.status("Failure", "The thread is closed.");
        }
        JsonObject p = new JsonObject();
        int postId = nextPostId(b);
        p.addProperty("postId", postId);
        p.addProperty("threadId", num(t, "threadId"));
        p.addProperty("parentPostId", parentPostId.isEmpty() ? "0" : parentPostId);
        p.addProperty("userId", userId);
        p.addProperty("domainId", str(t, "domainId"));
        p.addProperty("content", content);
        p.addProperty("postStatus", status.isEmpty() ? 0 : Integer.parseInt(status));
        p.addProperty("postType", type.isEmpty() ? "Comment" : type);
        p.addProperty("deletedFlag", 0);
        p.addProperty("createdOnNew", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        if (!r.get("linkJSON").isEmpty()) {
            p.add("linkJSON", JsonParser.parseString(r.get("linkJSON"))); // v1's links [{url, caption}], whose uploads come without their address
        }
        b.table("replies").add(p);
        JsonObject data = new JsonObject();
        data.addProperty("postId", String.valueOf(postId));
        data.addProperty("post_id", String.valueOf(postId));
        JsonObject escalation = new JsonObject();
        escalation.addProperty("escalateStatus", str(t, "escLevel"));
        JsonObject answer = success("data", data);
        answer.add("escalationStatus", escalation);
        return answer;
    }

    /**
     * A post (the thread's own or a reply) for editing, in data.post[] with its image and links
     * arrays (MediaEndpoints' rows, snake_case, as ReplyPostActivity and ThreadDetailsImageZoomFragment read them).
     */
    private JsonElement postForEdit(BackendStandIn.Request r) {
        JsonObject p = b.find("replies", "postId", r.get("postId"));
        JsonObject t = p == null ? b.find("threads", "postId", r.get("postId")) : b.find("threads", "threadId", str(p, "threadId"));
        if (t == null) {
            return BackendStandIn.status("Failure", "No such post.");
        }
        JsonObject source = p == null ? t : p;
        JsonObject post = p == null ? new JsonObject() : postView(p, r.get("userId"));
        post.addProperty("post_id", r.get("postId"));
        post.addProperty("thread_id", str(t, "threadId"));
        post.addProperty("user_id", str(source, "userId"));
        post.addProperty("content", str(source, "content"));
        post.addProperty("post_type", p == null ? "thread" : p.has("postType") ? str(p, "postType") : "Comment");
        post.addProperty("post_status", String.valueOf(num(source, "postStatus")));
        post.addProperty("availability", "0");
        post.addProperty("badge_image", "");
        JsonObject full = MediaEndpoints.withAttachments(b, post, r.get("postId"));
        for (String list : new String[]{"image", "links"}) {
            for (JsonElement e : full.getAsJsonArray(list)) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("link_type", list.equals("links") ? "link" : "");
                m.addProperty("original_name", str(m, "original_file_name"));
                m.addProperty("thumb_file_path", str(m, "file_path"));
                for (String f : new String[]{"file_caption", "file_id", "file_path", "file_size", "poster_image"}) {
                    m.addProperty(f, str(m, f));
                }
            }
        }
        JsonArray posts = new JsonArray();
        posts.add(full);
        JsonObject data = new JsonObject();
        data.add("post", posts);
        return success("data", data);
    }

    /** Saves an edited post's content (and fixStatus when sent); only its writer may. */
    private JsonElement updatePost(BackendStandIn.Request r) {
        JsonObject p = b.find("replies", "postId", r.get("postId"));
        if (p == null) {
            p = b.find("threads", "postId", r.get("postId"));
        }
        if (p == null || !str(p, "userId").equals(r.get("userId"))) {
            return BackendStandIn.status("Failure", "No such post of this user.");
        }
        p.addProperty("content", r.get("content"));
        p.addProperty("isEdited", 1);
        if (!r.get("fixStatus").isEmpty()) {
            p.addProperty("postStatus", r.get("fixStatus"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("postId", r.get("postId"));
        return success("data", data);
    }

    /** Marks a reply (and its nested replies with it) deleted; answers the deleted content. */
    private JsonElement deleteReply(BackendStandIn.Request r) {
        JsonObject p = b.find("replies", "postId", r.get("postId"));
        if (p == null || !str(p, "threadId").equals(r.get("threadId"))) {
            return BackendStandIn.status("Failure", "No such reply.");
        }
        p.addProperty("deletedFlag", 1);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("replyContent", str(p, "content"));
        return answer;
    }

    /** Deletes the user's own thread: it leaves the lists; answers the observers (its repliers). */
    private JsonElement deleteThread(BackendStandIn.Request r) {
        JsonObject t = thread(r);
        if (t == null || !str(t, "userId").equals(r.get("userId"))) {
            return BackendStandIn.status("Failure", "No such thread of this user.");
        }
        JsonArray observers = new JsonArray();
        for (JsonObject p : replies(r.get("threadId"), null)) {
            if (!has(observers, str(p, "userId"))) {
                observers.add(str(p, "userId"));
            }
        }
        b.table("threads").remove(t);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("observers", observers.toString());
        return answer;
    }

    /** Close (1, with the owner's feedbackId, at closeDate: UTC "yyyy-MM-dd HH:mm:ss", as the app reads it) or reopen (0) the thread. */
    private JsonElement setClosed(BackendStandIn.Request r, int closed) {
        JsonObject t = thread(r);
        if (t == null) {
            return BackendStandIn.status("Failure", "No such thread.");
        }
        t.addProperty("closeStatus", closed);
        t.addProperty("closeFeedback", closed == 1 ? r.get("feedbackId") : "");
        if (closed == 1) {
            t.addProperty("closeDate", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        } else {
            t.remove("closeDate");
        }
        return BackendStandIn.status("Success", "");
    }

    /** "Success" asks for the close feedback: the thread is open and the user its owner. */
    private JsonElement validateClose(BackendStandIn.Request r) {
        JsonObject t = thread(r);
        boolean feedback = t != null && num(t, "closeStatus") == 0 && str(t, "userId").equals(r.get("userId"));
        return BackendStandIn.status(feedback ? "Success" : "Failure", "");
    }

    /** The bulb (fix / helpful) status i of the post whose id the callers send as processStatusName. */
    private JsonElement bulbStatus(BackendStandIn.Request r) {
        JsonObject p = b.find("replies", "postId", r.get("processStatusName"));
        if (p == null) {
            p = b.find("threads", "postId", r.get("processStatusName"));
        }
        if (p == null) {
            return BackendStandIn.status("Failure", "No such post.");
        }
        p.addProperty("postStatus", r.get("i"));
        return BackendStandIn.status("Success", "");
    }

    /** The users as LikeAdapter rows; one without a picture gets an address on the stand-in (the rows load every profile). */
    private JsonArray people(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject u = user(id.getAsString());
            JsonObject like = new JsonObject();
            like.addProperty("userid", id.getAsString());
            like.addProperty("username", (str(u, "firstName") + " " + str(u, "lastName")).trim());
            like.addProperty("profile", str(u, "profileImage").isEmpty() ? b.url() + "images/profile/default.png" : str(u, "profileImage"));
            like.addProperty("availability", 0);
            list.add(like);
        }
        return list;
    }

    /**
     * The thread dashboard: who viewed, liked, pinned, +1'd and replied. Display type 4's comment like
     * (ThreadDetailAdapter2) asks for it with isMain 1 and the comment's postId: the asking user's like
     * on that comment is kept.
     */
    private JsonElement dashboardUsers(BackendStandIn.Request r) {
        JsonObject t = thread(r);
        if (t == null) {
            return BackendStandIn.status("Failure", "No such thread.");
        }
        JsonObject liked = b.find("replies", "postId", r.get("postId"));
        if (r.get("isMain").equals("1") && liked != null && str(liked, "threadId").equals(str(t, "threadId"))
                && !r.get("postId").equals(str(t, "postId"))) {
            toggle(liked, "likedUsers", "likeCount", r.get("userId"), true);
        }
        JsonArray repliers = new JsonArray();
        for (JsonObject p : replies(r.get("threadId"), null)) {
            if (!has(repliers, str(p, "userId"))) {
                repliers.add(str(p, "userId"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("thread_id", r.get("threadId"));
        data.add("views", people(users(t, "viewedUsers")));
        data.add("likes", people(users(t, "likedUsers")));
        data.add("pins", people(users(t, "pinnedUsers")));
        data.add("plusOneUsers", people(users(t, "plusOneUsers")));
        data.add("contributers", people(repliers));
        data.add("solvedby", new JsonArray());
        return success("data", data);
    }

    /**
     * The detail screens' like / pin / +1 (forum/AddLikePins in their order): platformId the user,
     * tpLikeId the thread, tpUserId the reply's postId, rateType "1" the thread or "0" a reply,
     * locationCode the new state (Liked, Pined, Yes or their opposites), plantCode like / pin /
     * plusone. Answers the thread's counts (threadLike …) or the reply's (postLike).
     */
    static JsonElement likePin(BackendStandIn b, BackendStandIn.Request r) {
        String state = r.get("locationCode");
        boolean add = state.equalsIgnoreCase("Liked") || state.equalsIgnoreCase("Pined") || state.equalsIgnoreCase("Yes");
        String kind = r.get("plantCode").toLowerCase();
        String field = kind.startsWith("pin") ? "pinnedUsers" : kind.startsWith("plus") ? "plusOneUsers" : "likedUsers";
        String count = kind.startsWith("pin") ? "pinCount" : kind.startsWith("plus") ? "plusOneCount" : "likeCount";
        JsonObject data = new JsonObject();
        if (r.get("rateType").equals("0")) {
            JsonObject p = b.find("replies", "postId", r.get("tpUserId"));
            if (p == null) {
                return BackendStandIn.status("Failure", "No such reply.");
            }
            toggle(p, field, count, r.get("platformId"), add);
            data.addProperty("postLike", num(p, "likeCount"));
            data.addProperty("postPin", num(p, "pinCount"));
        } else {
            JsonObject t = b.find("threads", "threadId", r.get("tpLikeId"));
            if (t == null) {
                return BackendStandIn.status("Failure", "No such thread.");
            }
            toggle(t, field, count, r.get("platformId"), add);
            data.addProperty("threadLike", num(t, "likeCount"));
            data.addProperty("threadPin", num(t, "pinCount"));
            data.addProperty("threadPlusOne", num(t, "plusOneCount"));
        }
        return success("data", data);
    }
}
