package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Response;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.presenter.listener.DisplayNotificationListener;
import com.misarel.mahleforum.presenter.listener.NotificationCountListener;
import com.misarel.mahleforum.presenter.listener.NotificationDeleteListener;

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

/** The notifications tab's jobs (list, read, delete, clear all, the badge count) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationJobsTest {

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

    /** The rows of the first page, as NotificationFragment reads them (data.datas). */
    private static JSONArray list(String userId) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new DisplayNotificationPresenter(ApiModuleService.provideApiService(), new DisplayNotificationListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    answer.set(new JSONObject(response.body().string()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void failure(Throwable t) {
            }
        }).getDisplayNotification(userId, "1", 0, 10, 2, "", "");
        return await(answer).getJSONObject("data").getJSONArray("datas");
    }

    private static int count(String userId) throws Exception {
        AtomicReference<Notification_Count_Response> answer = new AtomicReference<>();
        new NotificationCountPresenter(ApiModuleService.provideApiService(), new NotificationCountListener() {
            @Override
            public void success(Notification_Count_Response response) {
                answer.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getNotificationCount(userId, "1", "");
        return await(answer).getData().getTotalCount();
    }

    /** A tapped row sends "view", a swiped one "clear" (NotificationFragment, NotificationDisplayAdapter.removeItem). */
    private static void readOrDelete(String userId, String notificationId, String action) throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        new DisplayNotificationPresenter(ApiModuleService.provideApiService(), new NotificationDeleteListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                done.set(true);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).postNotificationDeleteRead(userId, "1", "1", action, "user", "reply", "user", "0", notificationId, "reply", "ben.tech", "1", "");
        await(done);
    }

    @Test
    public void readingANotificationMarksItAndLowersTheCount() throws Exception {
        assertEquals(2, count("101"));
        readOrDelete("101", "1", "view");
        JSONArray rows = list("101");
        assertEquals(3, rows.length());
        assertEquals("1", rows.getJSONObject(2).getJSONObject("notification").getString("readStatus"));
        assertEquals(1, count("101"));
    }

    @Test
    public void aSwipedNotificationGoesAndClearAllEmptiesTheList() throws Exception {
        readOrDelete("102", "4", "clear");
        JSONArray rows = list("102");
        assertEquals(1, rows.length());
        assertEquals("5", rows.getJSONObject(0).getJSONObject("notification").getString("id"));

        AtomicReference<Boolean> cleared = new AtomicReference<>();
        new DisplayNotificationPresenter(ApiModuleService.provideApiService(), new DisplayNotificationListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                cleared.set(true);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).getClearNotification("102", "1", "clear", "");
        await(cleared);
        assertEquals(0, list("102").length());
        assertEquals(0, count("102"));
    }
}
