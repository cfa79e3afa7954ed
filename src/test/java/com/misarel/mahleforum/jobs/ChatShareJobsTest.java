package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Share to chat from the program's start, in a JVM of its own: after the chat file upload in the same JVM the shared card did not show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class, shadows = ChatJobsTest.JobsRunAtOnce.class)
public class ChatShareJobsTest {

    /** The platform's job scheduler, which here starts a JobIntentService's enqueued work at once, on a worker thread. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobsRunAtOnce extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            try {
                Class<? extends Service> type = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.setupService(type);
                Method onHandleWork = type.getDeclaredMethod("onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                new Thread(() -> {
                    try {
                        onHandleWork.invoke(service, work.getIntent());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }).start();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return JobScheduler.RESULT_SUCCESS;
        }
    }

    /** A message already in a chat (as the stand-in keeps a posted one). */
    private static void seedMessage(String chatKey, int workstreamId, int chatGroupId, int chatType, String userId, String text) throws Exception {
        BackendStandIn backend = AppStart.backend();
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(backend.nextId("chatMessages", "id")));
        m.addProperty("chatKey", chatKey);
        m.addProperty("workstreamId", workstreamId);
        m.addProperty("chatGroupId", chatGroupId);
        m.addProperty("chatType", chatType);
        m.addProperty("userId", userId);
        m.addProperty("userName", "Ben Okoro");
        m.addProperty("createdOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        m.addProperty("isDeleted", 0);
        m.addProperty("deleteFlag", 0);
        m.addProperty("content", text);
        m.addProperty("message", text);
        backend.table("chatMessages").add(m);
    }

    /** The texts shown under a view. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static boolean shows(View view, String text) {
        return texts(view).stream().anyMatch(t -> t.contains(text));
    }

    /** Taps the list row that shows the text. */
    private static boolean tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i).performClick();
        }
        return false;
    }

    /** Writes the text in the chat's editor and taps send. */
    private static void send(WorkStreamGroupChatFragment chat, String text) {
        ((EditText) chat.requireView().findViewById(R.id.editor_work_stream_group_chat_message)).setText(text);
        chat.requireView().findViewById(R.id.send_work_stream_group_chat_message).performClick();
    }

    private static boolean isPosted(String text) {
        return posted("content", text) != null;
    }

    private static JsonObject posted(String text) {
        return posted("content", text);
    }

    /** The message the stand-in keeps whose field has the value, or null. */
    private static JsonObject posted(String field, String value) {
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
        WorkstreamDatum engines = new WorkstreamDatum();
        engines.setWorkstreamId("11");
        engines.setWorkstreamName("Engines");
        main.switchFragment(WorkStreamGroupChatFragment.newInstance(engines, null, null, false, true, 0, 1, "", "", 0F), true, true);
        return AppStart.screen(main, WorkStreamGroupChatFragment.class);
    }

    @Test
    public void aThreadSharedToAChatIsPostedThereAsAShare() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        // as a thread's share button (ThreadDetailsFragment2.onShare) opens the sheet
        JSONObject thread = new JSONObject().put("shareType", 2).put("threadId", "7001")
                .put("threadTitle", "Idle surge after cold start").put("make", "Audi").put("model", "A4").put("year", "2019")
                .put("errorCode", "").put("errorDescription", "").put("bannerImage", "");
        ShareChatFragment share = new ShareChatFragment();
        Bundle extras = new Bundle();
        extras.putString("shareData", thread.toString());
        extras.putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat());
        extras.putBoolean("EXTRA_IS_FORWARD", false);
        share.setArguments(extras);
        share.show(main.getSupportFragmentManager(), share.getTag());
        AppStart.waitFor(() -> share.getView() != null);
        // the user looks the chat up by its name (the sheet asks the server a second after typing)
        ((EditText) share.requireView().findViewById(R.id.dialog_chat_share_et_search)).setText("Engines");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView chats = share.requireView().findViewById(R.id.dialog_chat_share_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(chats, "Engines")));
        assertTrue(tapRow(chats, "Engines"));

        WorkStreamGroupChatFragment chat = AppStart.screen(main, WorkStreamGroupChatFragment.class);
        assertNotNull(chat);
        send(chat, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // the share goes 1 ms after the tap
        assertTrue(AppStart.waitFor(() -> posted("shareData", thread.toString()) != null));
        JsonObject shared = posted("shareData", thread.toString());
        assertEquals("w11", shared.get("chatKey").getAsString());
        assertEquals(2, shared.get("shareType").getAsInt());
        View list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Idle surge after cold start")));
    }
}
