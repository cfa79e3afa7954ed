package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.misarel.mahleforum.jobs.ChatJobsTest.chatGroup;
import static com.misarel.mahleforum.jobs.ChatJobsTest.copies;
import static com.misarel.mahleforum.jobs.ChatJobsTest.posted;
import static com.misarel.mahleforum.jobs.ChatJobsTest.send;
import static com.misarel.mahleforum.jobs.ChatJobsTest.shows;
import static com.misarel.mahleforum.jobs.ChatJobsTest.tapRow;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Share to chat from the program's start, in a JVM of its own: after the chat file upload in the same JVM the shared card did not show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class, shadows = ChatJobsTest.JobsRunAtOnce.class)
public class ChatShareJobsTest {

    @Test
    public void aThreadSharedToAChatIsPostedThereAsAShare() throws Exception {
        chatGroup("900", 2, "Ben Okoro", "101", "102"); // a direct message of Ada's with Ben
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
        ((EditText) share.requireView().findViewById(R.id.dialog_chat_share_et_search)).setText("Ben");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView chats = share.requireView().findViewById(R.id.dialog_chat_share_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(chats, "Ben Okoro")));
        assertTrue(tapRow(chats, "Ben Okoro"));

        WorkStreamGroupChatFragment chat = AppStart.screen(main, WorkStreamGroupChatFragment.class);
        assertNotNull(chat);
        send(chat, "Same fault here");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the share goes 500 ms after the text
        assertTrue(AppStart.waitFor(() -> posted("shareData", thread.toString()) != null));
        JsonObject shared = posted("shareData", thread.toString());
        assertEquals("g900", shared.get("chatKey").getAsString());
        assertEquals(2, shared.get("shareType").getAsInt());
        View list = chat.requireView().findViewById(R.id.work_stream_chat_recycler_view);
        assertTrue(AppStart.waitFor(() -> shows(list, "Idle surge after cold start")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the chat's next reads of the list
        assertEquals(1, copies("Same fault here"));
    }
}
