/*
 * Part of the backend stand-in (see BackendStandIn): the chat. A chat is a workstream's group chat
 * (workstreamId, chatGroupId 0) or a group / direct chat (chatGroupId); its messages are posted,
 * listed in the order they were posted (a deleted one as its notice), deleted, uploaded as files
 * (kept and served back under their own name at the message's filePath and thumbFilePath); each user's unread count runs
 * from the last message they read (or posted) and resets when they open the chat. Also the chat
 * listing, the domain's users for picking members, adding / removing members, the per-user chat
 * settings (mute) and the push the app asks for after a message; the default profile picture
 * (default-profile.png beside the seed file) is served at images/profile/default.png, the deleted message's icon
 * (deleted-message.png) at images/chat/deleted.png. Tables: chatMessages, chatGroups,
 * chatReads, chatSettings, chatPushes; the workstream chats take their members from workstreams.
 * As the server does, it keeps the chat messages in the app's Firebase database too (contentTypes/
 * chatMessages, chatMessagesTVS for domain 52, keyed by "domainId-chatType-chat"), where the
 * workstream chat reads them live: after each request about a chat's messages, the rows that changed are written there.
 * Field names are read as IAPIServiceInterface sends them; answers take the models' shapes.
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ChatEndpoints implements BackendStandIn.EndpointGroup {

    private BackendStandIn b;
    /** What was last written to Firebase for each message id. */
    private final Map<String, String> mirrored = new HashMap<>();

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        on("forum/addworkstreamchatAPI", this::post);
        on("forum/GetworkstramschatAPI", this::messages);
        on("forum/DeleteworkstreamchatAPI", this::delete);
        on("threadpost/ChatFileUploadAPI", this::upload);
        on("forum/GetchatcountAPI", this::count);
        on("forum/resetChatCount", this::resetCount);
        b.on("forumnewversion/pushnotificationGroupmessageAPI", this::push);
        b.on("forum/GetChatListing", this::listing);
        b.on("forum/GetAlldomainUsersAPI", this::domainUsers);
        b.on("forum/AddMembersToChat", this::members);
        b.on("forum/UpdateChatConfigSettings", this::settings);
        b.on("forum/GetChatUnreadCount", this::unreadTotal);
        try {
            Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
            b.stored.put("images/profile/default.png", Files.readAllBytes(seed.resolveSibling("default-profile.png")));
            b.stored.put("images/chat/deleted.png", Files.readAllBytes(seed.resolveSibling("deleted-message.png")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers an endpoint whose answer is followed by writing the changed messages to Firebase. */
    private void on(String path, BackendStandIn.Endpoint endpoint) {
        b.on(path, r -> {
            JsonElement answer = endpoint.answer(r);
            mirror();
            return answer;
        });
    }

    private synchronized void mirror() {
        try {
            DatabaseReference contentTypes = FirebaseDatabase.getInstance().getReference("contentTypes");
            for (JsonElement row : b.table("chatMessages")) {
                JsonObject m = withOriginal(row.getAsJsonObject());
                String domainId = m.has("domainId") ? m.get("domainId").getAsString() : "";
                if (domainId.isEmpty()) {
                    JsonObject user = b.find("users", "userId", m.get("userId").getAsString());
                    domainId = user == null ? "" : user.get("domainId").getAsString();
                }
                int chatGroupId = m.get("chatGroupId").getAsInt();
                m.addProperty("sortByValues", domainId + "-" + m.get("chatType").getAsInt() + "-"
                        + (chatGroupId > 0 ? chatGroupId : m.get("workstreamId").getAsInt()));
                if (chatGroupId > 0) m.addProperty("workstreamId", chatGroupId); // the chat screen keeps a live list whose workstreamId is its chat's id
                if (!m.has("createdOnMobile")) m.add("createdOnMobile", m.get("createdOn"));
                if (!m.has("profileImg")) m.addProperty("profileImg", avatar(m.get("userId").getAsString()));
                String id = m.get("id").getAsString();
                if (!m.toString().equals(mirrored.get(id))) {
                    contentTypes.child(domainId.equals("52") ? "chatMessagesTVS" : "chatMessages").child(id).setValue(m);
                    mirrored.put(id, m.toString());
                }
            }
        } catch (Throwable outsideTheApp) {
            // a stand-in run on its own has no app (and no Firebase of the app's) in its process
        }
    }

    /** A chat's key: its workstream for a workstream chat, else its chat group. */
    private static String chatKey(String workstreamId, int chatGroupId) {
        return chatGroupId > 0 ? "g" + chatGroupId : "w" + workstreamId;
    }

    private static String chatKey(BackendStandIn.Request r) {
        String ws = r.get("workstreamId").isEmpty() ? r.get("workStreamId") : r.get("workstreamId");
        if (ws.isEmpty()) ws = r.get("orgatWorkStreamId"); // the chat file upload's name for it
        return chatKey(ws, r.getInt("chatGroupId", r.getInt("draftChatGroupId", 0)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private List<JsonObject> messagesOf(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : b.table("chatMessages")) {
            JsonObject m = row.getAsJsonObject();
            if (m.get("chatKey").getAsString().equals(key)) { // a deleted one too, as its notice
                list.add(m);
            }
        }
        list.sort((x, y) -> Integer.compare(x.get("id").getAsInt(), y.get("id").getAsInt()));
        return list;
    }

    private String userName(String userId) {
        JsonObject user = b.find("users", "userId", userId);
        return user == null ? "" : user.get("firstName").getAsString() + " " + user.get("lastName").getAsString();
    }

    /** The sender's picture as messages carry it: theirs, or the default one for a user without. */
    private String avatar(String userId) {
        JsonObject user = b.find("users", "userId", userId);
        String image = user == null || !user.has("profileImage") ? "" : user.get("profileImage").getAsString();
        return image.isEmpty() ? b.url() + "images/profile/default.png" : image;
    }

    private JsonObject newMessage(BackendStandIn.Request r) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(b.nextId("chatMessages", "id")));
        m.addProperty("chatKey", chatKey(r));
        m.addProperty("workstreamId", r.getInt("workstreamId", r.getInt("orgatWorkStreamId", 0)));
        m.addProperty("chatGroupId", r.getInt("chatGroupId", 0));
        m.addProperty("chatType", r.getInt("chatType", 0));
        m.addProperty("userId", r.get("userId"));
        m.addProperty("userName", userName(r.get("userId")));
        m.addProperty("profileImg", avatar(r.get("userId")));
        m.addProperty("createdOn", now());
        m.addProperty("createdOnMobile", m.get("createdOn").getAsString());
        m.addProperty("domainId", r.get("domainId"));
        m.addProperty("isDeleted", 0);
        m.addProperty("deleteFlag", 0);
        b.table("chatMessages").add(m);
        markRead(r.get("userId"), m.get("chatKey").getAsString(), m.get("id").getAsInt());
        return m;
    }

    private void markRead(String userId, String key, int lastId) {
        JsonObject read = null;
        for (JsonElement row : b.table("chatReads")) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get("chatKey").getAsString().equals(key)) {
                read = o;
            }
        }
        if (read == null) {
            read = new JsonObject();
            read.addProperty("userId", userId);
            read.addProperty("chatKey", key);
            b.table("chatReads").add(read);
        }
        read.addProperty("lastRead", lastId);
    }

    private int unread(String userId, String key) {
        int lastRead = 0;
        for (JsonElement row : b.table("chatReads")) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get("chatKey").getAsString().equals(key)) {
                lastRead = o.get("lastRead").getAsInt();
            }
        }
        int count = 0;
        for (JsonObject m : messagesOf(key)) {
            if (m.get("id").getAsInt() > lastRead && !m.get("userId").getAsString().equals(userId)) {
                count++;
            }
        }
        return count;
    }

    /** When the user last read the chat: the time of the last message read ("" before any). */
    private String lastSeen(String userId, String key) {
        String seen = "";
        for (JsonElement row : b.table("chatReads")) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get("chatKey").getAsString().equals(key)) {
                JsonObject m = b.find("chatMessages", "id", o.get("lastRead").getAsString());
                seen = m == null ? "" : m.get("createdOn").getAsString();
            }
        }
        return seen;
    }

    private JsonArray one(JsonObject m) {
        JsonArray list = new JsonArray();
        list.add(withOriginal(m));
        return list;
    }

    /** A copy of the message as the chat is sent it: a reply (replyChatId) carries its original, as it is now. */
    private JsonObject withOriginal(JsonObject m) {
        JsonObject sent = m.deepCopy();
        String replyChatId = m.has("replyChatId") ? m.get("replyChatId").getAsString() : "";
        JsonObject original = replyChatId.isEmpty() ? null : b.find("chatMessages", "id", replyChatId);
        if (original != null) {
            JsonObject quoted = original.deepCopy();
            if (!quoted.has("profileImg")) quoted.addProperty("profileImg", avatar(quoted.get("userId").getAsString()));
            sent.addProperty("originalMessageId", replyChatId);
            sent.add("originalMessage", quoted);
        }
        return sent;
    }

    private JsonElement post(BackendStandIn.Request r) {
        JsonObject held = held(chatKey(r), r.get("initialMessageId"));
        if (held != null) {
            return posted(held, 0); // a resent row: the message it was sent as, kept once and pushed once
        }
        JsonObject m = newMessage(r);
        for (String field : new String[]{"mentionContent", "mentionUserList", "shareData", "initialMessageId"}) {
            m.addProperty(field, r.get(field));
        }
        m.addProperty("replyChatId", r.get("replyChatId"));
        m.addProperty("replyMessageType", r.getInt("replyMessageType", 0));
        m.addProperty("content", r.get("htmlContent"));
        m.addProperty("message", r.get("htmlContent"));
        m.addProperty("shareType", r.getInt("shareType", 0));
        m.addProperty("forwardChatId", r.getInt("forwardChatId", 0));
        forward(m);
        return posted(m, 1);
    }

    /** The answer to a post: the message, and whether the app is to push it. */
    private JsonObject posted(JsonObject m, int triggerPush) {
        JsonObject answer = BackendStandIn.status("Success", "Message posted");
        answer.addProperty("result", "Message posted");
        answer.addProperty("dataId", m.get("id").getAsString());
        answer.addProperty("dataCount", messagesOf(m.get("chatKey").getAsString()).size());
        answer.addProperty("triggerPush", triggerPush);
        answer.add("chatMessage", one(m));
        return answer;
    }

    /** The message the chat already holds for this initialMessageId (the app's id of a message it sends), or null. */
    private JsonObject held(String key, String initialMessageId) {
        for (JsonObject m : messagesOf(key)) {
            if (!initialMessageId.isEmpty() && m.has("initialMessageId") && m.get("initialMessageId").getAsString().equals(initialMessageId)) {
                return m;
            }
        }
        return null;
    }

    /**
     * A forward (forwardChatId, the message forwarded) carries that message's content, file or
     * share, as the type the chat draws a forward with (5).
     */
    private void forward(JsonObject m) {
        JsonObject source = b.find("chatMessages", "id", m.get("forwardChatId").getAsString());
        if (source == null) {
            return;
        }
        for (String field : new String[]{"content", "message", "mentionContent", "mentionUserList", "shareType", "shareData",
                "fileName", "fileOriginalName", "fileCaption", "fileType", "fileSize", "filePath"}) {
            if (source.has(field)) m.add(field, source.get(field));
        }
        m.addProperty("messageType", 5);
    }

    /**
     * The chat's messages in posting order: one message (chatMessageId) or a page counted back
     * from the newest (offsetTemp, limitTemp). The app sends lastReply as a flag ("1" after a
     * reply push, a count after a resend), so it does not pick the messages.
     */
    private JsonElement messages(BackendStandIn.Request r) {
        String key = chatKey(r);
        List<JsonObject> all = messagesOf(key);
        List<JsonObject> page = new ArrayList<>();
        String only = r.get("chatMessageId");
        if (!only.isEmpty() && !only.equals("0")) {
            for (JsonObject m : all) {
                if (m.get("id").getAsString().equals(only)) {
                    page.add(m);
                }
            }
        } else {
            int limit = r.getInt("limitTemp", all.size());
            int end = Math.max(0, all.size() - r.getInt("offsetTemp", 0));
            page = all.subList(Math.max(0, end - limit), end);
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : page) {
            if (!m.has("profileImg")) m.addProperty("profileImg", avatar(m.get("userId").getAsString()));
            if (!m.has("createdOnMobile")) m.add("createdOnMobile", m.get("createdOn")); // the chat's date divider reads it
            list.add(withOriginal(m));
        }
        JsonObject data = new JsonObject();
        data.add("groupInfo", groupInfo(r.get("userId"), key, r.get("workstreamId"), r.getInt("chatGroupId", 0)));
        data.add("chatMessageList", list);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("groupChatData", data);
        return answer;
    }

    private JsonObject group(int chatGroupId) {
        return b.find("chatGroups", "chatGroupId", String.valueOf(chatGroupId));
    }

    private List<String> members(String workstreamId, int chatGroupId) {
        List<String> members = new ArrayList<>();
        JsonObject holder = chatGroupId > 0 ? group(chatGroupId) : b.find("workstreams", "workstreamId", workstreamId);
        if (holder != null) {
            holder.getAsJsonArray("members").forEach(e -> members.add(e.getAsString()));
        }
        return members;
    }

    private JsonObject groupInfo(String userId, String key, String workstreamId, int chatGroupId) {
        JsonObject info = new JsonObject();
        JsonObject g = chatGroupId > 0 ? group(chatGroupId) : b.find("workstreams", "workstreamId", workstreamId);
        info.addProperty("id", chatGroupId > 0 ? String.valueOf(chatGroupId) : workstreamId);
        info.addProperty("name", g == null ? "" : chatGroupId > 0 ? chatName(g, userId) : g.get("workstreamName").getAsString());
        info.addProperty("memberCount", members(workstreamId, chatGroupId).size());
        info.addProperty("newChatCount", unread(userId, key));
        info.addProperty("lastSeen", lastSeen(userId, key));
        JsonArray configs = new JsonArray();
        for (JsonElement row : b.table("chatSettings")) {
            JsonObject s = row.getAsJsonObject();
            if (s.get("userId").getAsString().equals(userId) && s.get("chatKey").getAsString().equals(key)) {
                JsonObject c = new JsonObject();
                c.add("key", s.get("configType"));
                c.add("name", s.get("configType"));
                c.add("value", s.get("configValue"));
                configs.add(c);
            }
        }
        info.add("chatConfigurations", configs);
        return info;
    }

    private JsonElement delete(BackendStandIn.Request r) {
        JsonObject m = b.find("chatMessages", "id", r.get("dataId"));
        if (m == null || !m.get("userId").getAsString().equals(r.get("userId"))) {
            JsonObject answer = BackendStandIn.status("Failure", "No such message of yours");
            answer.addProperty("isDeleted", false);
            return answer;
        }
        m.addProperty("isDeleted", 1);
        m.addProperty("deleteFlag", 1);
        // the chat draws what it is sent: a deleted message is the notice in its place, with the deleted icon
        m.addProperty("content", "This message was deleted");
        m.addProperty("message", "This message was deleted");
        m.addProperty("deleteIcon", b.url() + "images/chat/deleted.png");
        JsonObject answer = BackendStandIn.status("Success", "Message deleted");
        answer.addProperty("result", "Message deleted");
        answer.addProperty("isDeleted", true);
        answer.add("chatMessage", one(m));
        return answer;
    }

    private JsonElement upload(BackendStandIn.Request r) {
        if (r.files.isEmpty()) {
            return BackendStandIn.status("Failure", "No file");
        }
        Map.Entry<String, byte[]> file = r.files.entrySet().iterator().next();
        JsonObject m = newMessage(r);
        String name = r.get(file.getKey());
        String path = "uploads/chat/" + m.get("id").getAsString() + "/" + name;
        b.stored.put(path.toLowerCase(Locale.ROOT), file.getValue());
        m.addProperty("fileName", name);
        m.addProperty("fileOriginalName", name);
        m.addProperty("fileCaption", r.get("captionName"));
        m.addProperty("fileType", r.get("attachmentMimeType"));
        m.addProperty("fileSize", String.valueOf(file.getValue().length));
        m.addProperty("filePath", b.url() + path);
        m.addProperty("thumbFilePath", b.url() + path);
        m.addProperty("initialMessageId", r.get("initialMessageId"));
        m.addProperty("messageType", 2); // the type the chat draws a file with
        JsonObject data = new JsonObject();
        data.addProperty("jobId", "job-" + m.get("id").getAsString());
        data.addProperty("dataId", m.get("id").getAsString());
        data.addProperty("triggerPush", 1);
        JsonObject answer = BackendStandIn.status("Success", "File uploaded");
        answer.add("data", data);
        return answer;
    }

    private JsonElement count(BackendStandIn.Request r) {
        JsonObject total = new JsonObject();
        total.addProperty("latestCount", unread(r.get("userId"), chatKey(r)));
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("total", total);
        return answer;
    }

    private JsonElement resetCount(BackendStandIn.Request r) {
        String key = chatKey(r);
        List<JsonObject> all = messagesOf(key);
        markRead(r.get("userId"), key, all.isEmpty() ? 0 : all.get(all.size() - 1).get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.add("groupInfo", groupInfo(r.get("userId"), key, r.get("workstreamId"), r.getInt("chatGroupId", 0)));
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.add("data", data);
        return answer;
    }

    /**
     * The push the app asks for after its message (dataId), whose chat is the message's: the app
     * sends a group chat's as 0. Kept with its recipients (the chat's other members) and the data
     * FCM carries to them: the sender as title, the words as body, the chat (customid) and its type.
     */
    private JsonElement push(BackendStandIn.Request r) {
        JsonObject m = b.find("chatMessages", "id", r.get("dataId"));
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.get("userId"));
        row.addProperty("dataId", r.get("dataId"));
        row.addProperty("chatKey", m == null ? chatKey(r) : m.get("chatKey").getAsString());
        row.addProperty("notifyUsers", r.get("notifyUsers"));
        if (m != null) {
            int chatGroupId = m.get("chatGroupId").getAsInt();
            String chat = chatGroupId > 0 ? String.valueOf(chatGroupId) : m.get("workstreamId").getAsString();
            JsonArray to = new JsonArray();
            for (String id : members(chat, chatGroupId)) {
                if (!id.equals(r.get("userId"))) to.add(id);
            }
            row.add("toUsers", to);
            JsonObject data = new JsonObject();
            data.addProperty("title", userName(r.get("userId")));
            data.addProperty("body", m.has("content") ? m.get("content").getAsString() : ""); // a file's message has none
            data.addProperty("customid", chat);
            data.addProperty("chatType", m.get("chatType").getAsString());
            row.add("data", data);
        }
        b.table("chatPushes").add(row);
        return BackendStandIn.status("Success", "Push sent");
    }

    /** The user's chats: the workstreams they belong to and the groups they are in. */
    private List<JsonObject> chatsOf(String userId, String domainId) {
        List<JsonObject> chats = new ArrayList<>();
        for (JsonElement row : b.table("workstreams")) {
            JsonObject ws = row.getAsJsonObject();
            if (ws.get("domainId").getAsString().equals(domainId) && ws.getAsJsonArray("members").toString().contains("\"" + userId + "\"")) {
                chats.add(chatRow(userId, chatKey(ws.get("workstreamId").getAsString(), 0), ws.get("workstreamName").getAsString(), ws.get("workstreamId").getAsInt(), 0, 1));
            }
        }
        for (JsonElement row : b.table("chatGroups")) {
            JsonObject g = row.getAsJsonObject();
            if (g.getAsJsonArray("members").toString().contains("\"" + userId + "\"")) {
                int id = g.get("chatGroupId").getAsInt();
                chats.add(chatRow(userId, chatKey("", id), chatName(g, userId), 0, id, g.get("chatType").getAsInt()));
            }
        }
        return chats;
    }

    private JsonObject chatRow(String userId, String key, String name, int workstreamId, int chatGroupId, int type) {
        JsonObject chat = new JsonObject();
        chat.addProperty("id", chatGroupId > 0 ? String.valueOf(chatGroupId) : String.valueOf(workstreamId));
        chat.addProperty("groupName", name);
        chat.addProperty("imgNameWhite", icon(userId, chatGroupId));
        chat.addProperty("workstreamId", workstreamId);
        chat.addProperty("chatGroupId", chatGroupId);
        chat.addProperty("type", type);
        chat.addProperty("chatCount", unread(userId, key));
        int mute = 0;
        for (JsonElement row : b.table("chatSettings")) {
            JsonObject s = row.getAsJsonObject();
            if (s.get("userId").getAsString().equals(userId) && s.get("chatKey").getAsString().equals(key)) {
                mute = s.get("configValue").getAsInt();
            }
        }
        chat.addProperty("muteStatus", mute);
        List<JsonObject> messages = messagesOf(key);
        if (!messages.isEmpty()) {
            JsonObject last = messages.get(messages.size() - 1);
            chat.add("content", last.get("content"));
            chat.add("createdOn", last.get("createdOn"));
            chat.add("createdOnMobile", last.get("createdOn"));
            chat.add("userId", last.get("userId"));
            chat.add("userName", last.get("userName"));
        }
        return chat;
    }

    /**
     * A chat's icon, which the chat's header shows: a direct message's is the other member's
     * picture; the stand-in keeps no picture of a group or a workstream ("", none).
     */
    private String icon(String userId, int chatGroupId) {
        JsonObject g = group(chatGroupId);
        if (g != null && g.get("chatType").getAsInt() == 2) {
            for (JsonElement member : g.getAsJsonArray("members")) {
                if (!member.getAsString().equals(userId)) return avatar(member.getAsString());
            }
        }
        return "";
    }

    private JsonElement listing(BackendStandIn.Request r) {
        List<JsonObject> chats = new ArrayList<>();
        String search = r.get("searchText").toLowerCase(Locale.ROOT);
        for (JsonObject chat : chatsOf(r.get("userId"), r.get("domainId"))) {
            if (chat.get("groupName").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                chats.add(chat);
            }
        }
        int offset = Math.min(r.getInt("offset", 0), chats.size());
        JsonArray page = new JsonArray();
        chats.subList(offset, Math.min(chats.size(), offset + r.getInt("limit", chats.size()))).forEach(page::add);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("result", "");
        answer.addProperty("total", chats.size());
        answer.add("messages", page);
        return answer;
    }

    /**
     * The domain's users. For a chat (mappingId, or the workstream) selectedUsers "1" asks for its
     * members and "0" for the users who can be added; the user lists outside a chat send "".
     */
    private JsonElement domainUsers(BackendStandIn.Request r) {
        String search = r.get("searchText").toLowerCase(Locale.ROOT);
        List<String> members = members(r.get("workstreamId"), r.getInt("mappingId", 0));
        String selected = r.get("selectedUsers");
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement row : b.table("users")) {
            JsonObject u = row.getAsJsonObject();
            String id = u.get("userId").getAsString();
            String name = userName(id);
            if (u.get("domainId").getAsString().equals(r.get("domainId")) && !id.equals(r.get("userId"))
                    && (selected.equals("1") ? members.contains(id) : !(selected.equals("0") && members.contains(id)))
                    && name.toLowerCase(Locale.ROOT).contains(search)) {
                JsonObject d = new JsonObject();
                d.addProperty("userId", id);
                d.addProperty("userName", name);
                d.addProperty("profileImg", avatar(id));
                d.add("roleId", u.get("roleId"));
                d.addProperty("availability", 0);
                users.add(d);
            }
        }
        int offset = Math.min(r.getInt("offset", 0), users.size());
        JsonArray page = new JsonArray();
        users.subList(offset, Math.min(users.size(), offset + r.getInt("limit", users.size()))).forEach(page::add);
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("result", "");
        answer.addProperty("totalUsers", users.size());
        answer.add("dataInfo", page);
        return answer;
    }

    /** A member list as the app sends it: a JSON array of user ids, or nothing. */
    private static List<String> ids(String sent) {
        List<String> ids = new ArrayList<>();
        if (!sent.trim().isEmpty()) JsonParser.parseString(sent).getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    /** A chat's name as its member sees it: a direct message is named after the other member. */
    private String chatName(JsonObject g, String userId) {
        if (g.get("chatType").getAsInt() == 2) {
            for (JsonElement member : g.getAsJsonArray("members")) {
                if (!member.getAsString().equals(userId) && !userName(member.getAsString()).isEmpty()) return userName(member.getAsString());
            }
        }
        return g.get("groupName").getAsString();
    }

    /** Adds / removes members of a group chat (JSON arrays of ids), renaming it; chatGroupId 0 starts one. */
    private JsonElement members(BackendStandIn.Request r) {
        JsonObject g = group(r.getInt("chatGroupId", 0));
        if (g == null) {
            g = new JsonObject();
            g.addProperty("chatGroupId", String.valueOf(b.nextId("chatGroups", "chatGroupId")));
            g.addProperty("chatType", r.getInt("chatType", 2));
            JsonArray members = new JsonArray();
            members.add(r.get("userId"));
            g.add("members", members);
            b.table("chatGroups").add(g);
        }
        JsonArray members = g.getAsJsonArray("members");
        for (String id : ids(r.get("newMembers"))) {
            if (!members.toString().contains("\"" + id + "\"")) {
                members.add(id);
            }
        }
        for (String id : ids(r.get("removeMembers"))) {
            for (int i = members.size() - 1; i >= 0; i--) {
                if (members.get(i).getAsString().equals(id)) {
                    members.remove(i);
                }
            }
        }
        g.addProperty("groupName", r.get("groupName"));
        JsonObject answer = BackendStandIn.status("Success", "Members updated");
        answer.add("chatGroupId", g.get("chatGroupId"));
        answer.add("groupName", g.get("groupName"));
        answer.addProperty("memberCount", members.size());
        return answer;
    }

    private JsonElement settings(BackendStandIn.Request r) {
        String key = chatKey(r);
        JsonObject setting = null;
        for (JsonElement row : b.table("chatSettings")) {
            JsonObject s = row.getAsJsonObject();
            if (s.get("userId").getAsString().equals(r.get("userId")) && s.get("chatKey").getAsString().equals(key)
                    && s.get("configType").getAsString().equals(r.get("configType"))) {
                setting = s;
            }
        }
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("userId", r.get("userId"));
            setting.addProperty("chatKey", key);
            setting.addProperty("configType", r.get("configType"));
            b.table("chatSettings").add(setting);
        }
        setting.addProperty("configValue", r.getInt("configValue", 0));
        return BackendStandIn.status("Success", "Settings updated");
    }

    /** The unread messages over all the user's chats; the app sends the domain as "token". */
    private JsonElement unreadTotal(BackendStandIn.Request r) {
        JsonObject user = b.find("users", "userId", r.get("userId"));
        int total = 0;
        if (user != null) {
            for (JsonObject chat : chatsOf(r.get("userId"), user.get("domainId").getAsString())) {
                total += chat.get("chatCount").getAsInt();
            }
        }
        JsonObject answer = BackendStandIn.status("Success", "");
        answer.addProperty("total", total);
        return answer;
    }
}
