package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The chat's jobs from the program's start: group chat, direct messages, share to chat, chat files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class ChatJobsTest {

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
        m.addProperty("createdOn", "2026-12-01 09:00:00");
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

    private static JsonObject posted(String text) throws Exception {
        for (JsonElement row : AppStart.backend().table("chatMessages")) {
            if (text.equals(row.getAsJsonObject().get("content").getAsString())) return row.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void workstreamGroupChatShowsItsMessagesAndSendsOne() throws Exception {
        seedMessage("w11", 11, 0, 1, "102", "Misfire on cold start");
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        WorkstreamDatum engines = new WorkstreamDatum();
        engines.setWorkstreamId("11");
        engines.setWorkstreamName("Engines");
        // as the workstream's chat tile (WorkstreamGridAdapter) opens it
        main.switchFragment(WorkStreamGroupChatFragment.newInstance(engines, null, null, false, true, 0, 1, "", "", 0F), true, true);
        WorkStreamGroupChatFragment chat = AppStart.screen(main, WorkStreamGroupChatFragment.class);
        assertNotNull(chat);
        View list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Misfire on cold start")));

        ((EditText) chat.requireView().findViewById(R.id.editor_work_stream_group_chat_message)).setText("Checked the plugs");
        chat.requireView().findViewById(R.id.send_work_stream_group_chat_message).performClick();
        assertTrue(AppStart.waitFor(() -> {
            try {
                return posted("Checked the plugs") != null;
            } catch (Exception e) {
                return false;
            }
        }));
        JsonObject sent = posted("Checked the plugs");
        assertEquals("101", sent.get("userId").getAsString());
        assertEquals("w11", sent.get("chatKey").getAsString());
        assertTrue(AppStart.waitFor(() -> shows(list, "Checked the plugs")));
    }
}
