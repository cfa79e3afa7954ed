/*
 * Runs the chat's user journeys end to end under Robolectric against an in-process backend: the
 * workstream group chat, direct messages and group membership, replies, forwards, deletes,
 * translation, and file upload and download. Two shadows registered in @Config change platform
 * services for every test here. Job scheduler work runs at once on a new thread, and download
 * manager queries report a media type. Static helpers seed rows into the backend's chatGroups,
 * chatMessages and users tables, navigate to a chat, and read the backend or the view tree back.
 * Most checks poll with AppStart.waitFor because sends, fetches and database reads finish off the
 * main thread.
 */
package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.InvalidationTracker;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.messaging.RemoteMessage;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.services.MyFirebaseMessagingService;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment;
import com.misarel.mahleforum.view.activity.AttachmentActivity;
import com.misarel.mahleforum.view.activity.AttachmentActivity2;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter2.AttachmentAdapter;
import com.misarel.mahleforum.view.fragment.HomeFragment;
import com.misarel.mahleforum.view.fragment2.DirectMessageFragment;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The chat's jobs from the program's start: group chat, direct messages, share to chat, chat files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class, shadows = {ChatJobsTest.JobsRunAtOnce.class, ChatJobsTest.DownloadsWithTypes.class})
public class ChatJobsTest {

    /** The platform's job scheduler, which here starts a JobIntentService's enqueued work at once, on a worker thread. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobsRunAtOnce extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Loads the job's service class by name, creates it through Robolectric and calls its
         * onHandleWork(Intent) by reflection on a new thread, without waiting for any scheduling
         * constraint. It returns RESULT_SUCCESS before that work has finished, so callers have to
         * poll for its effects. getDeclaredMethod finds onHandleWork only when the service class
         * declares it itself, not when it only inherits it.
         */
        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            try {
                Class<? extends Service> type = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.setupService(type);
                Method onHandleWork = type.getDeclaredMethod("onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                // Each enqueue gets its own thread, so two work items enqueued close together can
                // run at the same time on the same service instance type.
                new Thread(() -> {
                    try {
                        onHandleWork.invoke(service, work.getIntent());
                    } catch (ReflectiveOperationException e) {
                        // An exception thrown inside onHandleWork arrives wrapped in
                        // InvocationTargetException and is rethrown on the worker thread, where it
                        // ends that thread instead of failing the enqueue call.
                        throw new IllegalStateException(e);
                    }
                }).start();
            } catch (ReflectiveOperationException e) {
                // A missing service class or a missing onHandleWork method fails the enqueue call
                // itself.
                throw new IllegalStateException(e);
            }
            return JobScheduler.RESULT_SUCCESS;
        }
    }

    /** The platform's download manager, whose rows here also carry the media type the app reads; keeps the last download's id. */
    @Implements(DownloadManager.class)
    public static class DownloadsWithTypes extends ShadowDownloadManager {
        /**
         * Static, so download() and the tests can read it without reaching the shadow instance; it
         * holds whichever id was handed out last until the next enqueue.
         */
        static long last;

        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            // Records the id that the base shadow hands out before returning it to the app.
            return last = super.enqueue(request);
        }

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // Wraps every query's cursor. The media-type column resolves to the marker index -2,
            // which no real column index can be, and reading index -2 yields "application/pdf".
            // Every download therefore reports a PDF media type, while all other columns pass
            // through unchanged.
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getColumnIndexOrThrow(String column) {
                    return DownloadManager.COLUMN_MEDIA_TYPE.equals(column) ? -2 : super.getColumnIndexOrThrow(column);
                }

                @Override
                public String getString(int column) {
                    return column == -2 ? "application/pdf" : super.getString(column);
                }
            };
        }
    }

    /** A message already in a chat (as the stand-in keeps a posted one). */
    private static void seedMessage(String chatKey, int workstreamId, int chatGroupId, int chatType, String userId, String text) throws Exception {
        // Adds the row straight to the backend's table, so the app learns of it only by fetching
        // the chat.
        BackendStandIn backend = AppStart.backend();
        JsonObject m = new JsonObject();
        // The row takes the table's next id as a string; tests that need a known id overwrite it
        // afterwards.
        m.addProperty("id", String.valueOf(backend.nextId("chatMessages", "id")));
        m.addProperty("chatKey", chatKey);
        m.addProperty("workstreamId", workstreamId);
        m.addProperty("chatGroupId", chatGroupId);
        m.addProperty("chatType", chatType);
        m.addProperty("userId", userId);
        m.addProperty("userName", "Ben Okoro");
        // createdOn is the current time, formatted with Locale.ROOT so the digits do not depend on
        // the default locale.
        m.addProperty("createdOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        // Both delete markers are 0, so the message starts out not deleted.
        m.addProperty("isDeleted", 0);
        m.addProperty("deleteFlag", 0);
        // The text goes into both content and message; the lookups in this class match on content.
        m.addProperty("content", text);
        m.addProperty("message", text);
        backend.table("chatMessages").add(m);
    }

    /** The texts shown under a view. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // A TextView is collected only when isShown is true, meaning it and every ancestor are
        // visible and attached. The walk is depth-first, with a parent's text before its
        // children's.
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children of a hidden group are still walked, but each of them then fails isShown and
            // adds nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    static boolean shows(View view, String text) {
        // Matches a substring, so "On it" also matches any longer text that contains it.
        return texts(view).stream().anyMatch(t -> t.contains(text));
    }

    /** Taps the list row that shows the text. */
    static boolean tapRow(RecyclerView list, String text) {
        // Only rows that are laid out as children of the list are searched, so an off-screen row
        // is not found and false is returned. Only the first matching row is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) { AppStart.tap(list.getChildAt(i)); return true; }
        }
        return false;
    }

    /** Writes the text in the chat's editor and taps send. */
    static void send(WorkStreamGroupChatFragment chat, String text) {
        ((EditText) chat.requireView().findViewById(R.id.editor_work_stream_group_chat_message)).setText(text);
        AppStart.tap(chat.requireView().findViewById(R.id.send_work_stream_group_chat_message));
    }

    // Reads the backend on the calling thread, so it suits being polled inside AppStart.waitFor.
    private static boolean isPosted(String text) {
        return posted("content", text) != null;
    }

    private static JsonObject posted(String text) {
        return posted("content", text);
    }

    /** The message the stand-in keeps whose field has the value, or null. */
    static JsonObject posted(String field, String value) {
        // A linear scan where the first match wins. Any exception while reading, such as
        // getAsString on a JSON null or on an object field, is turned into null, which a polling
        // wait treats as not posted yet.
        try {
            for (JsonElement row : AppStart.backend().table("chatMessages")) {
                JsonObject m = row.getAsJsonObject();
                if (m.has(field) && value.equals(m.get(field).getAsString())) return m;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the workstream Engines' chat as its chat tile (WorkstreamGridAdapter) does. */
    private static WorkStreamGroupChatFragment openEnginesChat(MainActivity main) throws Exception {
        // Builds the workstream record for id 11 that the chat's constructor takes. Messages
        // seeded with workstreamId 11 and chatKey "w11" belong to this chat.
        WorkstreamDatum engines = new WorkstreamDatum();
        engines.setWorkstreamId("11");
        engines.setWorkstreamName("Engines");
        // The fragment replaces the current screen in the main activity, and the helper then
        // returns the fragment found there.
        main.switchFragment(WorkStreamGroupChatFragment.newInstance(engines, null, null, false, true, 0, 1, "", "", 0F), true, true);
        return AppStart.screen(main, WorkStreamGroupChatFragment.class);
    }

    /** How many of the stand-in's messages hold exactly this text. */
    static int copies(String text) throws Exception {
        // Counts occurrences in the table's JSON text. Splitting on "content":"<text>" with limit
        // -1 keeps trailing empty parts, so one occurrence gives 2 parts and a count of 1, and
        // none gives 1 part and a count of 0. The closing quote in the pattern stops a longer
        // content that begins with the same words from matching. The text is used as a regular
        // expression, so it must hold no regex metacharacters and no characters that JSON escapes.
        return AppStart.backend().table("chatMessages").toString().split("\"content\":\"" + text + "\"", -1).length - 1;
    }

    @Test
    public void workstreamGroupChatShowsItsMessagesAndSendsOne() throws Exception {
        // User 102's message is already in the Engines chat (key "w11") before the app starts.
        seedMessage("w11", 11, 0, 1, "102", "Misfire on cold start");
        // A word in the backend's profanity list, which the app must fetch before a message
        // containing it is sent.
        JsonObject word = new JsonObject();
        word.addProperty("word", "gremlin");
        AppStart.backend().table("profanityWords").add(word);
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        // the start's profile counts the word list and the app fetches it into its database
        assertTrue(AppStart.waitFor(() -> CompletableFuture.supplyAsync(() -> AppDatabase.Companion.getInstance().getProfanityDao().selectAllProfanity()).join().contains("gremlin")));
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        assertNotNull(chat);
        View list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Misfire on cold start")));

        send(chat, "Checked the plugs");
        // Polls the backend until a row with exactly this content appears.
        assertTrue(AppStart.waitFor(() -> isPosted("Checked the plugs")));
        JsonObject sent = posted("Checked the plugs");
        // The posted row carries the signed-in user's id, 101, which differs from the seeded
        // author 102.
        assertEquals("101", sent.get("userId").getAsString());
        assertEquals("w11", sent.get("chatKey").getAsString());
        assertTrue(AppStart.waitFor(() -> shows(list, "Checked the plugs")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the chat's next reads of the list
        // Exactly one copy must exist, so the list reads after a send must not post the message
        // again.
        assertEquals(1, copies("Checked the plugs"));

        send(chat, "That gremlin again");
        // The listed word is masked with one asterisk per letter: "gremlin" has 7 letters and
        // becomes 7 asterisks.
        assertTrue(AppStart.waitFor(() -> isPosted("That ******* again")));
    }

    /** A user of the partner domain (5), where dev@partnerhub.test (501) signs in. */
    private static void partnerUser(String id, String firstName, String lastName) throws Exception {
        // Every such user shares domain 5 with the partner sign-in (user 501). The add-list and
        // member-strip tests draw their names from these rows.
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("domainId", "5");
        user.addProperty("firstName", firstName);
        user.addProperty("lastName", lastName);
        user.addProperty("roleId", "3");
        AppStart.backend().table("users").add(user);
    }

    /** Starts the app signed in as dev@partnerhub.test, whose tab bar has the direct messages tab. */
    private static MainActivity launchAtPartnerHub() throws Exception {
        // The sign-in must come before launch, because the app reads the session when it starts.
        AppStart.signIn("dev@partnerhub.test");
        return AppStart.launch();
    }

    /** Opens the direct messages tab and the chat of that name from its list. */
    private static WorkStreamGroupChatFragment openFromDirectMessages(MainActivity main, String name) throws Exception {
        // The bottom bar is used only after the start screen is up.
        AppStart.screen(main, HomeFragment.class); // the start's own screen comes first
        // The bottom bar's dm3 item opens the direct messages list.
        AppStart.tap(main.bottombar.findViewById(R.id.dm3));
        DirectMessageFragment messages = AppStart.screen(main, DirectMessageFragment.class);
        assertNotNull(messages);
        RecyclerView chats = messages.requireView().findViewById(R.id.frag_direct_message_recycler_view);
        // The wait lets the list load first, because tapRow sees only rows that are already laid
        // out.
        assertTrue(AppStart.waitFor(() -> shows(chats, name)));
        assertTrue(tapRow(chats, name));
        WorkStreamGroupChatFragment chat = AppStart.screen(main, WorkStreamGroupChatFragment.class);
        assertNotNull(chat);
        return chat;
    }

    /** Opens the chat's add list from its toolbar and ticks the users of these names. */
    private static void tickToAdd(WorkStreamGroupChatFragment chat, String... names) throws Exception {
        // The add button shows a user list inside the chat's own view, which is why the list is
        // found under the fragment's view.
        AppStart.tap(chat.requireView().findViewById(R.id.toolbar_chat_iv_add));
        RecyclerView users = chat.requireView().findViewById(R.id.dialog_chat_profile_rv);
        for (String name : names) {
            assertTrue(AppStart.waitFor(() -> shows(users, name)));
            for (int i = 0; i < users.getChildCount(); i++) {
                // Every row showing the name is ticked, so a name that appears on two rows ticks
                // both; calling this twice for the same name would tap its box twice.
                if (shows(users.getChildAt(i), name)) AppStart.tap(users.getChildAt(i).findViewById(R.id.item_chat_profile_checkBox));
            }
        }
    }

    /** A chat of the stand-in: its id, type (2 a direct message, 3 a group), name and members. */
    static void chatGroup(String id, int type, String name, String... memberIds) throws Exception {
        // Members are kept as a JSON array of id strings in the order given; later tests compare
        // that array's text exactly, order included.
        JsonObject group = new JsonObject();
        group.addProperty("chatGroupId", id);
        group.addProperty("chatType", type);
        group.addProperty("groupName", name);
        JsonArray members = new JsonArray();
        for (String member : memberIds) members.add(member);
        group.add("members", members);
        AppStart.backend().table("chatGroups").add(group);
    }

    @Test
    public void directMessagesListTheChatsAndOpenOneToReadAndReply() throws Exception {
        // Direct chat 900 (type 2) between user 501, the one who signs in, and user 102.
        chatGroup("900", 2, "Ben Okoro", "501", "102");
        // The chat key is "g" followed by the group id, and the sent reply is asserted to carry
        // the same key.
        seedMessage("g900", 0, 900, 2, "102", "Can you check the injector?");
        // Fixing the seeded message's id at 9051 sets where the chat's later message ids start.
        posted("Can you check the injector?").addProperty("id", "9051"); // the chat's messages take the ids after it
        MainActivity main = launchAtPartnerHub();
        WorkStreamGroupChatFragment chat = openFromDirectMessages(main, "Ben Okoro");
        ImageView picture = chat.requireView().findViewById(R.id.toolbar_chat_iv_profile);
        assertTrue(AppStart.waitFor(() -> picture.getDrawable() != null)); // Ben has no picture of his own: the default one
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Can you check the injector?")));
        send(chat, "On it");
        assertTrue(AppStart.waitFor(() -> isPosted("On it")));
        // A message sent in a direct chat carries the group's key "g900" and workstream 0.
        assertEquals("g900", posted("On it").get("chatKey").getAsString());
        assertTrue(AppStart.waitFor(() -> shows(list, "On it")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the chat's next reads of the list
        // Exactly one copy of the reply must exist after the list's later reads.
        assertEquals(1, copies("On it"));

        // Ben sends from his app: the message, then the push it asks for, which FCM brings to this user
        String sent = asBen("forum/addworkstreamchatAPI", "workstreamId", "0", "htmlContent", "Bring the 0445 part",
                "chatGroupId", "900", "chatType", "2", "sendpush", "5", "initialMessageId", "1700000000900").get("dataId").getAsString();
        // Asks the backend to record a push for that message; deliverPush then finds that push by
        // its dataId.
        asBen("forumnewversion/pushnotificationGroupmessageAPI", "dataId", sent, "chatType", "2", "workStreamId", "0",
                "draftChatGroupId", "0", "isAttachment", "5", "notifyUsers", "");
        // Delivered to user 501, who is signed in here.
        deliverPush(sent, "501");
        // The pushed message must appear in the open chat's list without the chat being reopened.
        assertTrue(AppStart.waitFor(() -> messageRow(list, "Bring the 0445 part") != null));
        // he deletes it, and his app asks for no push then. Opened again, the chat shows the copy it keeps of
        // a message it has shown, and keeps the listing's; opened once more, it shows that: the message deleted
        asBen("forum/DeleteworkstreamchatAPI", "workstreamId", "0", "dataId", sent, "chatGroupId", "900", "chatType", "2", "isGroup", "0");
        // The delete request goes out first; leaving and reopening the chat then makes it read the
        // chat's messages again.
        chat = openAgain(main, chat, "Ben Okoro");
        // Reads chat 900's kept copies off the main thread until the deleted message's copy
        // carries deleteFlag 1. Integer.valueOf(1).equals lets a null flag count as not yet
        // deleted instead of throwing.
        assertTrue(AppStart.waitFor(() -> CompletableFuture.supplyAsync(() -> AppDatabase.Companion.getInstance().getGroupMessageListDao()
                .getGroupMessageListByGroup("0", 900, 2)).join().stream().anyMatch(kept -> kept.getId() == Integer.parseInt(sent)
                && Integer.valueOf(1).equals(kept.getGroupChatMessage().getDeleteFlag()))));
        // The third opening is the one whose list shows the deleted state.
        RecyclerView again = openAgain(main, chat, "Ben Okoro").requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> messageRow(again, "On it") != null && messageRow(again, "This message was deleted") != null));
        // The original text no longer appears as any row's own text, because the placeholder
        // replaces it.
        assertNull(messageRow(again, "Bring the 0445 part"));
        // The received bubble's delete icon marks the placeholder row.
        assertTrue(messageRow(again, "This message was deleted").findViewById(R.id.user_message_received_delete_icon).isShown());
    }

    /** Leaves the chat for the direct messages list and opens the chat of that name from it again. */
    private static WorkStreamGroupChatFragment openAgain(MainActivity main, WorkStreamGroupChatFragment chat, String name) throws Exception {
        // Back from the chat returns to the direct messages list. tapRow runs inside the wait, so
        // the tap is retried until the row is laid out.
        AppStart.tap(chat.requireView().findViewById(R.id.toolbar_chat_iv_back));
        RecyclerView chats = AppStart.screen(main, DirectMessageFragment.class).requireView().findViewById(R.id.frag_direct_message_recycler_view);
        assertTrue(AppStart.waitFor(() -> tapRow(chats, name)));
        WorkStreamGroupChatFragment opened = AppStart.screen(main, WorkStreamGroupChatFragment.class);
        assertNotNull(opened);
        return opened;
    }

    /** A request of Ben Okoro's app (user 102 of domain 1) to the stand-in, with these fields; its answer. */
    private static JsonObject asBen(String path, String... fields) throws Exception {
        // Fields come in name and value pairs: index i is the name and i + 1 the value. An odd
        // count throws ArrayIndexOutOfBoundsException on the last name.
        FormBody.Builder form = new FormBody.Builder().add("apiKey", "dG9wZml4MTIz").add("userId", "102").add("domainId", "1");
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // A new OkHttp client runs the call synchronously on the calling thread, and
        // try-with-resources closes the response. The body must be a JSON object, or
        // getAsJsonObject throws.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(AppStart.backend().url() + path).post(form.build()).build()).execute()) {
            return JsonParser.parseString(answer.body().string()).getAsJsonObject();
        }
    }

    /** Hands the push the stand-in keeps for the message to the user's app, as FCM delivers it. */
    private static void deliverPush(String dataId, String userId) throws Exception {
        // Takes the first push row for the message whose toUsers array holds the user id as a
        // quoted string, so "501" does not match "5010".
        for (JsonElement row : AppStart.backend().table("chatPushes")) {
            JsonObject push = row.getAsJsonObject();
            if (push.get("dataId").getAsString().equals(dataId) && push.getAsJsonArray("toUsers").toString().contains("\"" + userId + "\"")) {
                RemoteMessage.Builder message = new RemoteMessage.Builder("forum");
                // Each data entry is copied into the RemoteMessage as a string; a nested object
                // value would make getAsString throw.
                push.getAsJsonObject("data").entrySet().forEach(e -> message.addData(e.getKey(), e.getValue().getAsString()));
                // The messaging service is created through Robolectric and handed the message
                // directly, as happens when a message arrives.
                Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
                return;
            }
        }
        // Fails the test when no stored push matches both the message and the user.
        throw new AssertionError("no push of message " + dataId + " for user " + userId);
    }

    @Test
    public void aUserOfAGroupChatsStripGetsADirectMessageNamedAfterThem() throws Exception {
        BackendStandIn backend = AppStart.backend();
        // User 502 is a member of the group below.
        partnerUser("502", "Eve", "Stone");
        partnerUser("503", "Finn", "Lee"); // the domain's last user, not in the chat
        // Group chat 901 (type 3) has only users 501 and 502 as members.
        chatGroup("901", 3, "Bay crew", "501", "502");
        MainActivity main = launchAtPartnerHub();
        WorkStreamGroupChatFragment chat = openFromDirectMessages(main, "Bay crew");
        RecyclerView strip = chat.requireView().findViewById(R.id.frag_work_stream_chat_user_rv);
        assertTrue(AppStart.waitFor(() -> shows(strip, "Eve Stone")));
        // The strip shows members only: user 503 is in the domain but not in the group.
        assertFalse(shows(strip, "Finn Lee"));
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (!shows(strip.getChildAt(i), "Eve Stone")) continue;
            // The member name's contrast must be at least 4.5, and the message carries the
            // measured value when it is lower.
            double contrast = AppStart.contrast(strip.getChildAt(i).findViewById(R.id.item_profile_tv_user_name));
            assertTrue("member name " + contrast, contrast >= 4.5);
            // Tapping the member opens their profile, whose start-chat button is tapped next.
            AppStart.tap(strip.getChildAt(i).findViewById(R.id.item_profile_ll_ProfileClick));
        }
        AppStart.tap(chat.requireView().findViewById(R.id.dialog_view_profile_rl_start_chat));
        // Starting a chat from the profile creates a direct chat (type 2) on the backend.
        assertTrue(AppStart.waitFor(() -> backend.find("chatGroups", "chatType", "2") != null));
        // Its members are the signed-in user first, then the partner.
        assertEquals("[\"501\",\"502\"]", backend.find("chatGroups", "chatType", "2").get("members").toString());
        assertTrue(AppStart.waitFor(() -> chat.getIndividualChatUser().getUserId().equals("502"))); // the partner, as the chat reads it
        // The toolbar title is the partner's first and last names joined.
        assertEquals("Eve Stone", ((TextView) chat.requireView().findViewById(R.id.toolbar_chat_tv_title_left)).getText().toString());

        AppStart.tap(chat.requireView().findViewById(R.id.toolbar_chat_iv_back));
        RecyclerView dms = AppStart.screen(main, DirectMessageFragment.class).requireView().findViewById(R.id.frag_direct_message_recycler_view);
        // The new chat appears in the direct messages list, matched exactly on the row's name
        // field rather than by substring.
        assertTrue(AppStart.waitFor(() -> {
            for (int i = 0; i < dms.getChildCount(); i++) {
                TextView name = dms.getChildAt(i).findViewById(R.id.item_workstream_chat_tv_name);
                if (name != null && name.getText().toString().equals("Eve Stone")) return true;
            }
            return false;
        }));
    }

    @Test
    public void usersTickedInAGroupChatsAddListJoinItOnDone() throws Exception {
        partnerUser("502", "Eve", "Stone");
        partnerUser("503", "Finn", "Lee");
        partnerUser("504", "Gia", "Park");
        chatGroup("901", 3, "Bay crew", "501", "502");
        WorkStreamGroupChatFragment chat = openFromDirectMessages(launchAtPartnerHub(), "Bay crew");
        // Users 503 and 504 are ticked, in that order.
        tickToAdd(chat, "Finn Lee", "Gia Park");
        assertFalse(shows(chat.requireView().findViewById(R.id.dialog_chat_profile_rv), "Eve Stone")); // a member already
        // The list's bottom bar confirms the additions.
        AppStart.tap(chat.requireView().findViewById(R.id.dialog_chat_profile_rl_bottom));

        JsonObject group = AppStart.backend().find("chatGroups", "chatGroupId", "901");
        // The new members follow the existing ones in tick order: 501, 502, then 503 and 504.
        assertTrue(AppStart.waitFor(() -> group.get("members").toString().equals("[\"501\",\"502\",\"503\",\"504\"]")));
        RecyclerView strip = chat.requireView().findViewById(R.id.frag_work_stream_chat_user_rv);
        // The member strip picks up both new members without the chat being reopened.
        assertTrue(AppStart.waitFor(() -> shows(strip, "Finn Lee") && shows(strip, "Gia Park")));
    }

    @Test
    public void aGroupChatsAddListOpenedOfflineLeavesNoProgressUp() throws Exception {
        chatGroup("901", 3, "Bay crew", "501", "502");
        WorkStreamGroupChatFragment chat = openFromDirectMessages(launchAtPartnerHub(), "Bay crew");
        // Waits for the progress shown while the chat opened to close, so the later check sees
        // only what the add button does.
        assertTrue(AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
        // Setting the active network info to null makes ConnectivityManager report no connection.
        shadowOf(chat.requireContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppStart.tap(chat.requireView().findViewById(R.id.toolbar_chat_iv_add));
        // Checked straight after the tap, with no wait, because the progress must not be left up
        // at all.
        assertFalse(MahleApplication.isProgressDisplayed());
    }

    @Test
    public void aDirectMessageWithAUserAddedBecomesANamedGroup() throws Exception {
        partnerUser("502", "Eve", "Stone");
        partnerUser("503", "Finn", "Lee"); // the domain's last user
        // Direct chat 902 has an empty name, so the list shows it under the partner's name.
        chatGroup("902", 2, "", "501", "502");
        WorkStreamGroupChatFragment chat = openFromDirectMessages(launchAtPartnerHub(), "Eve Stone");
        assertTrue(AppStart.waitFor(() -> chat.getIndividualChatUser().getUserId().equals("502"))); // the partner, as the chat reads it
        tickToAdd(chat, "Finn Lee");
        // Confirming an addition on a direct chat asks for a group name instead of adding the user
        // at once.
        AppStart.tap(chat.requireView().findViewById(R.id.dialog_chat_profile_rl_bottom));
        ((EditText) chat.requireView().findViewById(R.id.dialog_chat_group_et_group_name)).setText("Brake team");
        AppStart.tap(chat.requireView().findViewById(R.id.dialog_chat_group_rl_save));

        BackendStandIn backend = AppStart.backend();
        assertTrue(AppStart.waitFor(() -> backend.find("chatGroups", "groupName", "Brake team") != null));
        JsonObject group = backend.find("chatGroups", "groupName", "Brake team");
        // chatType 3 means a group.
        assertEquals(3, group.get("chatType").getAsInt());
        // The added user sits between the signed-in user and the partner: 501, 503, 502.
        assertEquals("[\"501\",\"503\",\"502\"]", group.get("members").toString());
        TextView title = chat.requireView().findViewById(R.id.toolbar_chat_tv_title_left);
        assertTrue(AppStart.waitFor(() -> title.getText().toString().equals("Brake team")));
    }

    @Test
    public void leavingAChatOfTheDirectMessagesListBringsBackTheTabBar() throws Exception {
        chatGroup("900", 2, "Ben Okoro", "501", "102");
        MainActivity main = launchAtPartnerHub();
        WorkStreamGroupChatFragment chat = openFromDirectMessages(main, "Ben Okoro");
        // Back leaves the chat for the direct messages list it came from.
        AppStart.tap(chat.requireView().findViewById(R.id.toolbar_chat_iv_back));
        assertNotNull(AppStart.screen(main, DirectMessageFragment.class));
        // The tab bar hidden inside the chat shows again.
        assertTrue(AppStart.waitFor(() -> main.bottombar.isShown()));
    }

    @Test
    public void theDirectMessagesListShownAgainAfterAChatFollowsTheChatsOnce() throws Exception {
        chatGroup("900", 2, "Ben Okoro", "501", "102");
        MainActivity main = launchAtPartnerHub();
        WorkStreamGroupChatFragment chat = openFromDirectMessages(main, "Ben Okoro");
        // The number of live queries on the message table right after the first opening.
        int watches = chatTableWatches();
        // Two more cycles of leaving and reopening the same chat.
        openAgain(main, openAgain(main, chat, "Ben Okoro"), "Ben Okoro");
        // The count must be unchanged, so each exit stops the live queries its opening started.
        assertEquals(watches, chatTableWatches());
    }

    /** How many live queries of the chats' table (GroupMessage) the database follows now. */
    private static int chatTableWatches() throws Exception {
        // Reaches Room's private fields by reflection: the tracker's live data container, its set
        // of live data objects, and each one's observer with the tables it watches. These names
        // must match the Room version on the test classpath, or getDeclaredField throws
        // NoSuchFieldException.
        Field container = InvalidationTracker.class.getDeclaredField("mInvalidationLiveDataContainer");
        container.setAccessible(true);
        Object followed = container.get(AppDatabase.Companion.getInstance().getInvalidationTracker());
        Field liveSet = followed.getClass().getDeclaredField("mLiveDataSet");
        liveSet.setAccessible(true);
        Field tables = InvalidationTracker.Observer.class.getDeclaredField("mTables");
        tables.setAccessible(true);
        int count = 0;
        for (Object live : (Set<?>) liveSet.get(followed)) {
            // mObserver is looked up on each live data object's own class, so it has to be
            // declared there and not on a superclass.
            Field observer = live.getClass().getDeclaredField("mObserver");
            observer.setAccessible(true);
            // A live query counts once when GroupMessage is among its tables, however many other
            // tables it watches.
            if (Arrays.asList((String[]) tables.get(observer.get(live))).contains("GroupMessage")) count++;
        }
        return count;
    }

    @Test
    public void leavingAChatWithinASecondOfASendKeepsTheMessage() throws Exception {
        chatGroup("900", 2, "Ben Okoro", "501", "102");
        MainActivity main = launchAtPartnerHub();
        WorkStreamGroupChatFragment chat = openFromDirectMessages(main, "Ben Okoro");
        send(chat, "Torque is 45 Nm");
        assertTrue(AppStart.waitFor(() -> isPosted("Torque is 45 Nm")));
        // Half a second passes before leaving, which is still inside the second before the chat's
        // scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStart.tap(chat.requireView().findViewById(R.id.toolbar_chat_iv_back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the chat's scroll, one second after the send
        RecyclerView dms = AppStart.screen(main, DirectMessageFragment.class).requireView().findViewById(R.id.frag_direct_message_recycler_view);
        // The sent text shows as the chat's latest message in the list it was left for.
        assertTrue(AppStart.waitFor(() -> shows(dms, "Torque is 45 Nm")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo's picture drawn as the bubble draws it
    public void aFileAttachedInTheChatIsUploadedAsAMessage() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        assertNotNull(chat);

        // The attach button starts the attachment screen for a result. Its intent is kept so the
        // result can be handed back to the main activity, which hosts the chat fragment.
        AppStart.tap(chat.requireView().findViewById(R.id.attach_work_stream_group_chat_message));
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        AttachmentActivity attachments = NewThreadJobsTest.next(AttachmentActivity.class);
        // The document option starts a picker for a result, and its answer is built by hand next.
        AppStart.tap(attachments.findViewById(R.id.attachment_rl_doc));
        // the document picker hands back the file the user picked; the caption screen opens on it
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "egr_valve_report.pdf");
        byte[] content = "%PDF-1.4 EGR valve bench".getBytes();
        Files.write(pdf.toPath(), content);
        // The picker's own started intent is answered with a file URI for the PDF.
        shadowOf(attachments).receiveResult(shadowOf(attachments).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Handling the document result starts the caption screen for a result.
        Intent captioning = shadowOf(attachments).getNextStartedActivityForResult().intent;
        AttachmentActivity2 captionScreen = NewThreadJobsTest.next(AttachmentActivity2.class);
        ((EditText) captionScreen.findViewById(R.id.attachment2_et_caption)).setText("EGR valve bench report");
        // The toolbar menu icon ends captioning and sets the caption screen's result.
        AppStart.tap(captionScreen.findViewById(R.id.toolbar_common_iv_menu));
        // The caption screen's result returns to the attachment screen against the intent it was
        // started with.
        shadowOf(attachments).receiveResult(captioning, shadowOf(captionScreen).getResultCode(), shadowOf(captionScreen).getResultIntent());
        // and a photo from the gallery
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "egr_valve_bench.png");
        // A 40 by 30 picture filled with one colour, so every pixel, the centre (20, 15) included,
        // has that colour.
        Bitmap bench = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bench.eraseColor(Color.rgb(214, 120, 40));
        // Saved as PNG, which is lossless, so the colour reads back exactly after decoding.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bench.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppStart.tap(attachments.findViewById(R.id.attachment_rl_image));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutGallery));
        shadowOf(attachments).receiveResult(shadowOf(attachments).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of(photo.getPath()))));
        // Done sets the attachment screen's result with both files.
        AppStart.tap(attachments.findViewById(R.id.toolbar_tv_done));
        // The attachment list returns to the main activity against the intent kept when the
        // attachment screen opened.
        shadowOf(main).receiveResult(opened, shadowOf(attachments).getResultCode(), shadowOf(attachments).getResultIntent());
        AppStart.tap(chat.requireView().findViewById(R.id.send_work_stream_group_chat_message));
        Thread.sleep(300); // the upload is queued 300 ms after the tap
        // The looper clock is then moved past the same 300 ms, so the posted upload runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertTrue(AppStart.waitFor(() -> posted("messageType", "2") != null)); // the file's message, once the stand-in has written it whole
        JsonObject file = posted("messageType", "2");
        // posted returns the first row with messageType 2, and these assertions expect that row to
        // be the PDF's.
        assertEquals("egr_valve_report.pdf", file.get("fileName").getAsString());
        assertEquals("EGR valve bench report", file.get("fileCaption").getAsString());
        assertEquals("w11", file.get("chatKey").getAsString());
        // fileSize is the byte count as a string: the 24 bytes written give "24".
        assertEquals(String.valueOf(content.length), file.get("fileSize").getAsString());
        // filePath ends with the original file name.
        assertTrue(file.get("filePath").getAsString().endsWith("/egr_valve_report.pdf"));
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        // The caption shows in the chat's list.
        assertTrue(AppStart.waitFor(() -> shows(list, "EGR valve bench report")));
        // the photo's bubble draws the picture the stand-in serves at the message's thumbnail address. Picasso hands a loaded
        // picture to its view 200 ms later (its batch) by the looper clock, which here moves only with the frames drawn: the
        // wait moves it on 20 ms a check, as time passes for a user looking at the chat
        assertTrue(AppStart.waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by the photo's file name shown in them.
            if (!shows(list.getChildAt(i), "egr_valve_bench.png")) continue;
            Drawable picture = ((ImageView) list.getChildAt(i).findViewById(R.id.user_message_sent_file_land)).getDrawable();
            // (20, 15) is the centre of the 40 by 30 picture. A pixel of the fill colour there
            // shows that the served picture was drawn, not a placeholder.
            if (picture instanceof BitmapDrawable && ((BitmapDrawable) picture).getBitmap() != null
                    && ((BitmapDrawable) picture).getBitmap().getPixel(20, 15) == Color.rgb(214, 120, 40)) return true;
        } return false; }));

        // downloaded under its own name, from where the stand-in keeps it
        ShadowDownloadManager.ShadowRequest fetched = download(main, list, "EGR valve bench report");
        // The destination keeps the file's original name.
        assertEquals("egr_valve_report.pdf", fetched.getDestination().getLastPathSegment());
        // The request's URI is fetched over HTTP from the backend, and the bytes must match those
        // written.
        try (InputStream in = new URL(fetched.getUri().toString()).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    @Test
    public void picturesPickedTwiceInTheChatListOnceWithOneDividerAndADraggedRowOpensItsOwnEditor() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        AppStart.tap(chat.requireView().findViewById(R.id.attach_work_stream_group_chat_message));
        AttachmentActivity attachments = NewThreadJobsTest.next(AttachmentActivity.class);
        RecyclerView rows = attachments.findViewById(R.id.attachment_recyclerview);
        // Two separate picks of one picture each, so the list is refreshed twice.
        for (String name : List.of("egr_valve_front.jpg", "egr_valve_back.jpg")) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file's bytes are its name, so the two pictures differ on disk.
            Files.write(photo.toPath(), name.getBytes());
            AppStart.tap(attachments.findViewById(R.id.attachment_rl_image));
            AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutGallery));
            shadowOf(attachments).receiveResult(shadowOf(attachments).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of(photo.getPath()))));
        }
        // Both picks land in the adapter as two rows.
        assertTrue(AppStart.waitFor(() -> rows.getAdapter().getItemCount() == 2));
        // the list's divider and its drag handling, once each however often the list was refreshed
        assertEquals(2, rows.getItemDecorationCount());

        // the second picture dragged above the first and tapped opens its own editor
        ((AttachmentAdapter) rows.getAdapter()).onItemMove(1, 0);
        // Runs the adapter's posted move before the row at position 0 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 now holds the dragged row.
        AppStart.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attachment_rl_main));
        Intent editor = shadowOf(attachments).getNextStartedActivityForResult().intent;
        // The editor receives the tapped position, which is 0 after the move.
        assertEquals(0, editor.getIntExtra("KEY_ATTACHMENT_POSITION", -1));
        // The list handed to the editor is in the new order, so its item 0 is egr_valve_back.jpg.
        assertEquals("egr_valve_back.jpg", ((Addfiles) ((List<?>) editor.getSerializableExtra("KEY_ATTACHMENT")).get(0)).getStrFileName());
    }

    /** Long-presses the own file message showing the text, picks Download and gives the download manager's request. */
    private static ShadowDownloadManager.ShadowRequest download(MainActivity main, RecyclerView list, String text) {
        // Long-presses every row that shows the text, so with two matches the popup of the last
        // one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) list.getChildAt(i).findViewById(R.id.open_attachment_sent).performLongClick();
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the Download item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_sent_message_download));
        // The request is the one that the system download manager's shadow keeps under the id
        // recorded in DownloadsWithTypes.last.
        return Shadow.extract(Shadow.<ShadowDownloadManager>extract(main.getSystemService(DownloadManager.class)).getRequest(DownloadsWithTypes.last));
    }

    /** Long-presses the message (sent or received) showing the text and taps the item of the menu that opens. */
    private static void messageMenu(RecyclerView list, String text, int item) {
        // A text with no row makes messageRow return null, and the next line then throws.
        View row = messageRow(list, text);
        View sent = row.findViewById(R.id.user_message_sent);
        (sent != null ? sent : row.findViewById(R.id.user_message_received)).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item must be visible before it is clicked, so a hidden option fails here instead of
        // being clicked anyway.
        assertTrue(popup.getMenu().findItem(item).isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** The list's row whose own text (not a quote in it) is the text, or null. */
    private static View messageRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The sent text is checked first; a row without it is checked by its received text.
            TextView own = list.getChildAt(i).findViewById(R.id.user_message_sent);
            if (own == null) own = list.getChildAt(i).findViewById(R.id.user_message_received);
            // The text must equal the bubble's text exactly and be shown, so a longer message that
            // contains it does not match.
            if (own != null && own.isShown() && own.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Opens chat 905 with Ben Okoro, whose question (id 9031) is above a screenful of his notes, scrolled to it, and picks Reply on it. */
    private static WorkStreamGroupChatFragment replyToTheQuestion() throws Exception {
        // Direct chat 905 between user 501 and user 102.
        chatGroup("905", 2, "Ben Okoro", "501", "102");
        seedMessage("g905", 0, 905, 2, "102", "Can you check the injector?");
        // The question's id is fixed at 9031, which the reply's replyChatId is later checked
        // against.
        posted("Can you check the injector?").addProperty("id", "9031"); // the notes take the ids after it
        // Fourteen later notes from user 102 push the question off the screen.
        for (int i = 1; i <= 14; i++) seedMessage("g905", 0, 905, 2, "102", "Bay note " + i);
        WorkStreamGroupChatFragment chat = openFromDirectMessages(launchAtPartnerHub(), "Ben Okoro");
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        // The list opens at its end, so seeing the last note shows the load is done.
        assertTrue(AppStart.waitFor(() -> shows(list, "Bay note 14")));
        list.scrollToPosition(0); // the user scrolls up to the question
        // The question's row is laid out only after the scroll.
        assertTrue(AppStart.waitFor(() -> messageRow(list, "Can you check the injector?") != null));
        messageMenu(list, "Can you check the injector?", R.id.menu_sent_message_reply);
        View panel = chat.requireView().findViewById(R.id.frag_work_stream_chat_rl_share);
        // The reply panel shows the quoted text and a close cross.
        assertTrue(AppStart.waitFor(() -> panel.isShown() && shows(panel, "Can you check the injector?")));
        assertTrue(panel.findViewById(R.id.dialog_share_iv_close).isShown());
        return chat;
    }

    @Test
    public void aReplyGoesOutWithItsQuoteWhoseTapBringsBackTheOriginal() throws Exception {
        WorkStreamGroupChatFragment chat = replyToTheQuestion();
        send(chat, "Yes, this afternoon");
        assertTrue(AppStart.waitFor(() -> isPosted("Yes, this afternoon")));
        // replyChatId carries the quoted message's id, 9031.
        assertEquals("9031", posted("Yes, this afternoon").get("replyChatId").getAsString());
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        // The reply's small quote area shows the original text.
        assertTrue(AppStart.waitFor(() -> messageRow(list, "Yes, this afternoon") != null
                && shows(messageRow(list, "Yes, this afternoon").findViewById(R.id.dialog_share_rl_bottom_small), "Can you check the injector?")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the chat's scroll to the end, a second after the send
        // After the scroll to the end the original is off-screen, so no row for it is laid out.
        assertNull(messageRow(list, "Can you check the injector?"));

        // Tapping the quote scrolls the list back to the original.
        AppStart.tap(messageRow(list, "Yes, this afternoon").findViewById(R.id.dialog_share_rl_bottom));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // getGlobalVisibleRect returns true only while part of the row is visible on screen.
        assertTrue(AppStart.waitFor(() -> messageRow(list, "Can you check the injector?") != null
                && messageRow(list, "Can you check the injector?").getGlobalVisibleRect(new Rect())));
    }

    @Test
    public void aReplyClosedWithItsCrossSendsTheNextMessagePlain() throws Exception {
        WorkStreamGroupChatFragment chat = replyToTheQuestion();
        View panel = chat.requireView().findViewById(R.id.frag_work_stream_chat_rl_share);
        AppStart.tap(panel.findViewById(R.id.dialog_share_iv_close));
        // The cross hides the reply panel at once.
        assertFalse(panel.isShown());
        send(chat, "Never mind");
        assertTrue(AppStart.waitFor(() -> isPosted("Never mind")));
        // A plain message still carries replyChatId, as an empty string.
        assertEquals("", posted("Never mind").get("replyChatId").getAsString());
    }

    @Test
    public void aMessageIsTranslatedIntoTheLanguageThePickerSets() throws Exception {
        seedMessage("w11", 11, 0, 1, "102", "Morning all"); // the adapter redraws a changed message below the first
        seedMessage("w11", 11, 0, 1, "101", "Misfire on cold start");
        posted("Morning all").addProperty("id", "9001"); // ids no later test's messages take (the chat's database outlives a test)
        posted("Misfire on cold start").addProperty("id", "9002");
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Misfire on cold start")));
        messageMenu(list, "Misfire on cold start", R.id.menu_sent_message_translate); // no language yet: the picker opens
        // The one-element array lets the lambda pass the found picker out.
        DialogLanguageFragment[] picker = new DialogLanguageFragment[1];
        assertTrue(AppStart.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a picker whose view exists counts, that is one already shown.
                if (f instanceof DialogLanguageFragment && f.getView() != null) picker[0] = (DialogLanguageFragment) f;
            }
            return picker[0] != null && shows(picker[0].requireView(), "Deutsch");
        }));
        RecyclerView languages = picker[0].requireView().findViewById(R.id.dialog_api_rv);
        for (int i = 0; i < languages.getChildCount(); i++) {
            // Tapping the Deutsch row picks that language.
            if (shows(languages.getChildAt(i), "Deutsch")) AppStart.tap(languages.getChildAt(i).findViewById(R.id.item_common_rl));
        }
        // The picker closes itself once a language is picked.
        assertTrue(AppStart.waitFor(() -> !picker[0].isAdded()));
        // With a language set, the same menu item now translates instead of opening the picker.
        messageMenu(list, "Misfire on cold start", R.id.menu_sent_message_translate);
        // The expected text is the original prefixed with "[de]".
        assertTrue(AppStart.waitFor(() -> shows(list, "[de] Misfire on cold start")));
    }

    @Test
    public void theFirstMessageOfAChatIsShownTranslated() throws Exception {
        seedMessage("w11", 11, 0, 1, "101", "Noise from the left wheel");
        JsonObject first = posted("Noise from the left wheel");
        first.addProperty("id", "9005");
        first.addProperty("createdOn", "2021-01-04 08:00:00"); // before any message the chat's database keeps from another test
        AppStart.signIn("ada@northgarage.test");
        UniversalPreferences.getInstance().put("SharedPref_LanguageCode", "de"); // the language the picker stores
        MainActivity main = AppStart.launch();
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        // Child 0 must be this message, the first row of the list.
        assertTrue(AppStart.waitFor(() -> list.getChildCount() > 0 && shows(list.getChildAt(0), "Noise from the left wheel")));
        messageMenu(list, "Noise from the left wheel", R.id.menu_sent_message_translate);
        assertTrue(AppStart.waitFor(() -> shows(list, "[de] Noise from the left wheel")));
    }

    /** The language is detected while the chat's thread goes on: the tap returns before the answer. */
    @Test
    public void aMessageIsTranslatedWithoutHoldingTheChat() throws Exception {
        // Counted down by the test right after the menu tap returns.
        java.util.concurrent.CountDownLatch tapReturned = new java.util.concurrent.CountDownLatch(1);
        // Set on the server's thread when the detect request waited the full 5 seconds for the tap
        // to return, which means the tap was blocked until the answer came.
        boolean[] chatHeld = new boolean[1];
        // The built-in detect handler is kept so the override can still answer as it would.
        BackendStandIn.Endpoint detect = AppStart.backend().endpoint("language/translate/v2/detect");
        // The override holds the detect answer until the tap has returned. A request made on the
        // main thread would keep the tap from returning, so the latch would time out after 5
        // seconds.
        AppStart.backend().on("language/translate/v2/detect", r -> {
            try {
                chatHeld[0] = !tapReturned.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Answers as the kept handler does once the wait is over.
            return detect.answer(r);
        });
        seedMessage("w11", 11, 0, 1, "101", "Belt squeal at idle");
        posted("Belt squeal at idle").addProperty("id", "9006");
        AppStart.signIn("ada@northgarage.test");
        UniversalPreferences.getInstance().put("SharedPref_LanguageCode", "de");
        MainActivity main = AppStart.launch();
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Belt squeal at idle")));
        messageMenu(list, "Belt squeal at idle", R.id.menu_sent_message_translate);
        tapReturned.countDown();
        assertTrue(AppStart.waitFor(() -> shows(list, "[de] Belt squeal at idle")));
        // The detect request found the tap already returned.
        assertFalse(chatHeld[0]);
    }

    @Test
    public void aTranslationTheServiceFailsLeavesTheMessageAndClosesTheProgress() throws Exception {
        // Every detect request fails on the backend.
        AppStart.backend().on("language/translate/v2/detect", r -> {
            throw new IllegalStateException("Translation unavailable");
        });
        seedMessage("w11", 11, 0, 1, "101", "Coolant loss overnight");
        posted("Coolant loss overnight").addProperty("id", "9007");
        AppStart.signIn("ada@northgarage.test");
        UniversalPreferences.getInstance().put("SharedPref_LanguageCode", "de");
        MainActivity main = AppStart.launch();
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Coolant loss overnight")));
        messageMenu(list, "Coolant loss overnight", R.id.menu_sent_message_translate);
        // The latest dialog, the translation's progress, must close after the failure.
        assertTrue(AppStart.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // The original text stays in the list.
        assertTrue(shows(list, "Coolant loss overnight"));
    }

    @Test
    public void aSendAnsweredWithoutItsMessageLetsTheUserSendAgain() throws Exception {
        // Each send is answered with a failure status and no message.
        AppStart.backend().on("forum/addworkstreamchatAPI", r -> BackendStandIn.status("Failure", "Chat unavailable"));
        AppStart.signIn("ada@northgarage.test");
        WorkStreamGroupChatFragment chat = openEnginesChat(AppStart.launch());
        send(chat, "Checked the plugs");
        View sendButton = chat.requireView().findViewById(R.id.send_work_stream_group_chat_message);
        // The send button becomes enabled again after the failed send.
        assertTrue(AppStart.waitFor(sendButton::isEnabled));
    }

    @Test
    public void aMessageForwardedToAnotherChatIsPostedAndShownThere() throws Exception {
        partnerUser("502", "Eve", "Stone");
        chatGroup("900", 2, "Ben Okoro", "501", "102");
        chatGroup("901", 3, "Bay crew", "501", "502");
        // A message of user 501 in chat 900, with its id fixed at 9031 below.
        seedMessage("g900", 0, 900, 2, "501", "Injector part 0445");
        posted("Injector part 0445").addProperty("id", "9031");
        MainActivity main = launchAtPartnerHub();
        WorkStreamGroupChatFragment chat = openFromDirectMessages(main, "Ben Okoro");
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Injector part 0445")));
        // Forward is picked from the message's menu.
        messageMenu(list, "Injector part 0445", R.id.menu_sent_message_forward);
        ShareChatFragment[] sheet = new ShareChatFragment[1];
        assertTrue(AppStart.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a sheet whose view exists counts.
                if (f instanceof ShareChatFragment && f.getView() != null) sheet[0] = (ShareChatFragment) f;
            }
            return sheet[0] != null && shows(sheet[0].requireView(), "Bay crew");
        }));
        // The sheet lists the chats to forward to, and the group Bay crew is picked.
        assertTrue(tapRow(sheet[0].requireView().findViewById(R.id.dialog_chat_share_recycler_view), "Bay crew"));
        View panel = chat.requireView().findViewById(R.id.frag_work_stream_chat_rl_share);
        // The panel shows the forwarded label and the message's text before sending.
        assertTrue(AppStart.waitFor(() -> panel.isShown() && shows(panel, "Forwarded Message") && shows(panel, "Injector part 0445")));
        // Sending with an empty editor sends only the forward.
        send(chat, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // the forward goes 1 ms after the tap
        // forwardChatId carries the forwarded message's id, and the new row is posted to the
        // chosen chat, key "g901".
        assertTrue(AppStart.waitFor(() -> posted("forwardChatId", "9031") != null));
        assertEquals("g901", posted("forwardChatId", "9031").get("chatKey").getAsString());
        // The forward also shows in the open chat's list.
        assertTrue(AppStart.waitFor(() -> shows(list, "Forwarded Message") && shows(list, "Injector part 0445")));
    }

    @Test
    public void anOwnMessageDeletedLeavesTheChatsScreen() throws Exception {
        seedMessage("w11", 11, 0, 1, "102", "Morning all");
        seedMessage("w11", 11, 0, 1, "101", "Wrong bay, sorry");
        // Fixed ids let the deleted row be found by id.
        posted("Morning all").addProperty("id", "9021");
        posted("Wrong bay, sorry").addProperty("id", "9022");
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Wrong bay, sorry")));
        messageMenu(list, "Wrong bay, sorry", R.id.menu_sent_message_delete);
        // Confirms the delete dialog with its positive button.
        AppStart.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The backend row is kept and marked with isDeleted 1.
        assertTrue(AppStart.waitFor(() -> posted("id", "9022").get("isDeleted").getAsInt() == 1));
        // The bubble's text is replaced by the deleted placeholder.
        assertTrue(AppStart.waitFor(() -> !shows(list, "Wrong bay, sorry") && shows(list, "This message was deleted")));
        assertTrue(AppStart.waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // Picasso's batch, as with the photo
            return ((ImageView) messageRow(list, "This message was deleted").findViewById(R.id.user_message_sent_delete_icon))
                .getDrawable() instanceof BitmapDrawable; })); // the deleted mark the stand-in serves
        assertTrue("the deleted message's words can be read on its bubble",
                AppStart.contrast(messageRow(list, "This message was deleted").findViewById(R.id.user_message_sent)) >= 4.5);
    }

    @Test
    public void aFileInTheChatIsDownloadedAndTheChatSaysSo() throws Exception {
        seedMessage("w11", 11, 0, 1, "102", "Spec coming");
        // A message of user 101 with empty content, which the next lines turn into a file message.
        seedMessage("w11", 11, 0, 1, "101", "");
        posted("Spec coming").addProperty("id", "9011");
        // Finds the first row whose content is empty.
        JsonObject file = posted("content", "");
        file.addProperty("id", "9012");
        // messageType 2 marks a file message.
        file.addProperty("messageType", 2);
        // The file's address is on the backend's own server.
        String url = AppStart.backend().url() + "uploads/chat/9012/torque-spec.pdf";
        file.addProperty("filePath", url);
        file.addProperty("fileName", "torque-spec.pdf");
        file.addProperty("fileOriginalName", "torque-spec.pdf");
        // 21 bytes, the same size the download later reports.
        file.addProperty("fileSize", "21");
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "torque-spec.pdf")));
        // The file's name is what the row shows and what download() matches on.
        ShadowDownloadManager.ShadowRequest fetched = download(main, list, "torque-spec.pdf");

        // the platform's download manager fetches the file and says it is done
        assertEquals(url, fetched.getUri().toString());
        // The shadow download never runs, so the test sets its sizes and status to look finished.
        fetched.setTotalSize(21);
        fetched.setBytesSoFar(21);
        fetched.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Broadcasts completion for the recorded id, as the platform does when a download ends.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DownloadsWithTypes.last));
        // Any shown text in the window containing "Downloaded" passes.
        assertTrue(AppStart.waitFor(() -> shows(main.getWindow().getDecorView(), "Downloaded")));
    }

    @Test
    public void aDownloadCancelledWithTheCrossShowsNoDownloadPopup() throws Exception {
        seedMessage("w11", 11, 0, 1, "102", "Morning all");
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        WorkStreamGroupChatFragment chat = openEnginesChat(main);
        RecyclerView list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Morning all")));

        // the cross removes the download's row; the platform still says that download is complete
        DownloadManager downloads = (DownloadManager) main.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // A download enqueued straight through the platform, not from the chat.
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse(AppStart.backend().url() + "uploads/chat/9012/torque-spec.pdf")));
        // Removing it leaves no row for that id.
        downloads.remove(id);
        // The completion broadcast names the removed download's id.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No download info view may exist anywhere in the window.
        assertNull(main.getWindow().getDecorView().findViewById(R.id.download_file_info));
    }

    @Test
    public void aChatLeftNoLongerListensForFinishedDownloads() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        WorkStreamGroupChatFragment chat = openEnginesChat(AppStart.launch());
        // Back leaves the chat's screen.
        AppStart.tap(chat.requireView().findViewById(R.id.toolbar_chat_iv_back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen's closing animation
        // No registered receiver may still filter for download completion after the chat is left.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }
}
