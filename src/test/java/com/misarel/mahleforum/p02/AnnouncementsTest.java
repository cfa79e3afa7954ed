package com.misarel.mahleforum.p02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.speakerList.SpeakerListResponse;
import com.misarel.mahleforum.model.response.speakerList.Speaker_Thread;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.AnnouncementCountPresenter;
import com.misarel.mahleforum.presenter.listener.AnnouncementCountListerner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Announcements against the backend stand-in: a new one is listed and counted as unread until read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnnouncementsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.startForTests();
    }

    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /** total_count (unread) as AnnouncementCountPresenter hands it to MainActivity's badge. */
    private static int unreadCount(String userId) throws Exception {
        AtomicReference<String> count = new AtomicReference<>();
        new AnnouncementCountPresenter(ApiModuleService.provideApiService(), new AnnouncementCountListerner() {
            @Override
            public void success(Response<ResponseBody> listResponse) {
                try {
                    count.set(new JSONObject(listResponse.body().string()).getJSONObject("data").getString("total_count"));
                } catch (Exception e) {
                    count.set("error " + e);
                }
            }

            @Override
            public void failure(Throwable t) {
                count.set("failure " + t);
            }
        }).announcementCount(userId, "1", "");
        return Integer.parseInt(await(count));
    }

    @Test
    public void newAnnouncementIsListedAndUnreadUntilOpened() throws Exception {
        IAPIServiceInterface api = ApiModuleService.provideApiService();
        int before = unreadCount("102");

        JSONArray workstreams = new JSONArray().put("11");
        Response<ResponseBody> posted = api.postNewAnnouncement("dG9wZml4MTIz", "101", "Lift 3 out of service",
                "Use lift 2 until Monday.", "false", new JSONArray(), "1", "announcements", "general", "12",
                workstreams, "1", "", "", "", "").execute();
        String resourceId = new JSONObject(posted.body().string()).getJSONObject("data").getString("resource_id");

        SpeakerListResponse list = api.callGetSpeakerDataApi("dG9wZml4MTIz", "102", "1", "", "", 0, "1").execute().body();
        Speaker_Thread newest = list.getData().getThread().get(0);
        assertEquals("Lift 3 out of service", newest.getTitle());
        assertTrue(list.getData().getUnreadThread().contains(resourceId));
        assertEquals(before + 1, unreadCount("102"));

        // Opening the detail marks it read for that user only.
        api.callGetSpeakerDataDetailApi("dG9wZml4MTIz", "102", "1", "", resourceId, "1").execute();
        assertEquals(before, unreadCount("102"));
    }
}
