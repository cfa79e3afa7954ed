/*
 * Exercises the chat calls against the BackendStandIn server: posting messages, unread counts and
 * their reset, creating a group and muting it, and the chat list stored on the device. Plain
 * IAPIServiceInterface calls run synchronously with execute, while ChatPresenter calls report on
 * the main looper and are collected with await. The mute test then stores the user and domain in
 * UniversalPreferences, initialises AppDatabase, lets GroupChatViewModel fetch the listing, and
 * polls GroupMessageDao on DatabaseRunner until the new group's row appears.
 */
package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.groupChat.GetChatListingResponse;
import com.misarel.mahleforum.model.response.groupChat.GroupMessage;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.daos.GroupMessageDao;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.viewmodels.GroupChatViewModel;
import org.robolectric.RuntimeEnvironment;
import com.misarel.mahleforum.presenter.listener.ChatListingListener;
import com.misarel.mahleforum.presenter.listener.CommonListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** The chat's calls (IAPIServiceInterface, ChatPresenter) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatJobsTest {

    /**
     * Passed as the first argument of the chat calls that take one; the same value is used
     * throughout this class.
     */
    private static final String KEY = "dG9wZml4MTIz";

    @BeforeClass
    public static void startBackend() throws Exception {
        // The address is also written to AppConfig.END_POINTS, so services built after this point
        // reach that server.
        AppConfig.END_POINTS = BackendStandIn.startForTests();
    }

    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            java.lang.Thread.sleep(10);
        }
        return value.get();
    }

    private static String post(String userId, int chatGroupId, String text) throws Exception {
        // Posts synchronously as the given user to the given chat and returns the id the server
        // gives the new message; the "m-" value built from the text differs for each text.
        return ApiModuleService.provideApiService().addWorkStreamChat(KEY, userId, "1", "11", text, chatGroupId, 1,
                "", "", 0, "", "0", "1", "", 0, "m-" + text, 0, 0, "").execute().body().getDataId();
    }

    /** Starts a group of 101 and 102 through ChatPresenter; returns its chatGroupId. */
    private static int newGroup(String name) throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        // User 101 creates the group with 102 as its only member; the success callback keeps the
        // raw body text, and a body that can't be read becomes the empty string.
        new ChatPresenter(ApiModuleService.provideApiService(), new CommonListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    body.set(response.body().string());
                } catch (java.io.IOException e) {
                    body.set("");
                }
            }

            @Override
            public void failure() {
            }
        }).addMembersToChat("101", "1", 2, "[\"102\"]", "", name, 0, 1, "", ""); // members as the chat screens send them: a JSON array
        // The response body is parsed as JSON and the new group's chatGroupId is taken from it.
        return new org.json.JSONObject(await(body)).getInt("chatGroupId");
    }

    private static GroupMessage listed(String userId, String name) throws InterruptedException {
        AtomicReference<GetChatListingResponse> listing = new AtomicReference<>();
        // Only the first listed entry is returned, so callers pass the chat's name and rely on
        // that chat coming first.
        new ChatPresenter(ApiModuleService.provideApiService(), new ChatListingListener() {
            @Override
            public void success(GetChatListingResponse response) {
                listing.set(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).getChatListing(KEY, userId, "1", 0, 50, name, 0, "");
        return await(listing).getMessages().get(0);
    }

    @Test
    public void unreadCountCountsOthersMessagesAndResetsWhenRead() throws Exception {
        // The workstream Engines' chat (chatGroupId 0), of 101 and 102.
        post("102", 0, "Code P0300");
        // Both messages come from 102, so they count as unread for 101 only.
        post("102", 0, "Misfire on cold start");

        IAPIServiceInterface api = ApiModuleService.provideApiService();
        assertEquals(2, (int) listed("101", "Engines").getChatCount());
        // A sender's own messages don't count as unread, so 102 reads 0 with the same arguments.
        assertEquals(0, (int) api.getChatCount(KEY, "102", "1", "11", 0, 1, "").execute().body().getTotal().getLatestCount());

        // After 101 resets its count, both the count call and the listing report 0 for 101.
        api.resetChatCount(KEY, "101", "1", "11", "").execute();
        assertEquals(0, (int) api.getChatCount(KEY, "101", "1", "11", 0, 1, "").execute().body().getTotal().getLatestCount());
        assertEquals(0, (int) listed("101", "Engines").getChatCount());
    }

    @Test
    public void muteSetOnTheServerReachesTheStoredChatList() throws Exception {
        int group = newGroup("Gearbox");
        AtomicReference<String> muted = new AtomicReference<>();
        // Sets MUTE to 1 on the new group as user 101; the callback only marks that the call
        // finished, because the mute is checked later through the stored list.
        new ChatPresenter(ApiModuleService.provideApiService(), new CommonListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                muted.set("done");
            }

            @Override
            public void failure() {
            }
        }).updateChatConfigSettings("101", "1", "0", group, 2, GroupChatViewModel.MUTE, 1, "");
        await(muted);

        // The user and domain the listing is fetched for are stored first, and the database is
        // initialised before its DAO is taken.
        UniversalPreferences.initialize(RuntimeEnvironment.getApplication());
        UniversalPreferences.getInstance().put("_SharedUserId", "101");
        UniversalPreferences.getInstance().put("_SharedPref_domainId", "1");
        AppDatabase.Companion.initialize(RuntimeEnvironment.getApplication());
        GroupMessageDao dao = AppDatabase.Companion.getInstance().getGroupMessageDao();
        GroupChatViewModel viewModel = new GroupChatViewModel();
        viewModel.setApiServiceInterface(ApiModuleService.provideApiService());
        viewModel.getChatListingApi();

        AtomicReference<GroupMessage> stored = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10_000;
        while (stored.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each pass runs the looper so the listing's callback can store its rows, then queries
            // the DAO on DatabaseRunner; the result lands in stored asynchronously, so several
            // queries may be posted before one of them sees the group.
            DatabaseRunner.INSTANCE.post((Runnable) () -> {
                for (GroupMessage m : dao.selectAll()) {
                    // chatGroupId may be null in a stored row, and checking it first avoids
                    // unboxing a null when it is compared with the int.
                    if (m.getChatGroupId() != null && m.getChatGroupId() == group) {
                        stored.set(m);
                    }
                }
            });
            java.lang.Thread.sleep(20);
        }
        // If no matching row appeared within ten seconds, stored is still null and this line
        // throws.
        assertEquals(1, (int) stored.get().getMuteStatus());
    }
}
