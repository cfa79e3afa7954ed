package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.Escalation.EscalateThreadData;
import com.misarel.mahleforum.model.response.filter.FilterByOptionsResponseDataModel;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.model.response.filter.ThreadUserSelectedFilterDataResponse;
import com.misarel.mahleforum.model.response.filter.ThreadUserSelectedFilterResponse;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.presenter.listener.ThreadFilterUserSelectedListener;
import com.misarel.mahleforum.presenter.listener.ThreadWithFilterListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The thread list's paging, sort and filter, the saved filter, like / pin and escalations, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThreadListJobsTest {

    private static IAPIServiceInterface api;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.startForTests();
        api = ApiModuleService.provideApiService();
    }

    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    private static RequestBody text(String value) {
        return value == null ? null : RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** One page of domain 1's threads as ThreadFragment asks for it (v2, sort value, applied and saved filter). */
    private static JSONObject page(int page, int limit, String sort, String applied, String save) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new ThreadFilterPresenter(api, new ThreadWithFilterListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    answer.set(new JSONObject(response.body().string()).getJSONObject("data"));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getAllThreadWithFilter("101", String.valueOf(page), String.valueOf(limit), sort, "", new JSONArray(), "", "1", "",
                new JSONArray(), "", "1", text(applied), text(save), 2, "", 0, 0, "", 0, 0, "");
        return await(answer);
    }

    private static String ids(JSONObject data) throws Exception {
        StringBuilder ids = new StringBuilder();
        JSONArray threads = data.getJSONArray("thread");
        for (int i = 0; i < threads.length(); i++) {
            ids.append(threads.getJSONObject(i).getInt("thread_id")).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void pagesFollowTheSortAndTheAppliedFilter() throws Exception {
        JSONObject first = page(0, 3, "recentthread", "[]", null);
        assertEquals(5, first.getInt("total"));
        assertEquals("6 5 4", ids(first));
        assertEquals("2 1", ids(page(1, 3, "recentthread", "[]", null)));
        assertEquals("", ids(page(2, 3, "recentthread", "[]", null)));

        assertEquals(4, page(0, 10, "mostliked", "[]", null).getJSONArray("thread").getJSONObject(0).getInt("thread_id"));
        // Not fixed, ranked oldest first: the rank overrides the sort value
        assertEquals("2 5", ids(page(0, 10, "recentthread", "[{\"Fixstatus\":\"[\\\"2\\\"]\",\"rankby\":\"[\\\"2\\\"]\"}]", null)));
    }

    @Test
    public void theFilterSavedWithTheListIsOfferedOnTheNextOpen() throws Exception {
        String save = "{\"filterOptions\":[{\"id\":\"2\",\"title\":\"Fix Status\",\"selectedModelList\":[{\"id\":\"2\",\"title\":\"Not fixed\"}]}]}";
        page(0, 10, "recentthread", "[{\"Fixstatus\":\"[\\\"2\\\"]\"}]", save);

        FilterByOptionsResponseDataModel options = api.filterByOptionsApi("dG9wZml4MTIz", "101", "1", "").execute().body();
        assertEquals(save, options.getDataFilterOptions().getSavedFilter());
        assertEquals(4, options.getDataFilterOptions().getFilterOptions().size());
    }

    /** The v1 list's filter choice as ThreadFragment reads it back, once it reads as expected. */
    private static ThreadUserSelectedFilterDataResponse choiceOnceItReads(String filterparams) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            AtomicReference<ThreadUserSelectedFilterDataResponse> answer = new AtomicReference<>();
            new ThreadFilterPresenter(api, new ThreadFilterUserSelectedListener() {
                @Override
                public void success(ThreadUserSelectedFilterResponse response) {
                    answer.set(response.getData());
                }

                @Override
                public void failure(Throwable error) {
                }
            }).getUserSelectedFilterThread("102", "1", "");
            ThreadUserSelectedFilterDataResponse data = await(answer);
            if (data.getFilterparams().equals(filterparams) || System.currentTimeMillis() > end) {
                return data;
            }
        }
    }

    @Test
    public void theListFilterChoiceIsKeptAndAnEmptyChoiceClearsIt() throws Exception {
        JSONArray choice = new JSONArray().put(new JSONObject().put("make_name", "Ford"));
        new ThreadFilterPresenter(api, (ThreadFilterUserSelectedListener) null).postInsertThreadFilter("102", choice, "Open", "2", "1", "");
        ThreadUserSelectedFilterDataResponse kept = choiceOnceItReads(choice.toString());
        assertEquals(choice.toString(), kept.getFilterparams());
        assertEquals("2", kept.getBulbStatus());

        new ThreadFilterPresenter(api, (ThreadFilterUserSelectedListener) null).postInsertThreadFilter("102", new JSONArray(), "Open", "2", "1", "");
        assertEquals("[]", choiceOnceItReads("[]").getFilterparams());
    }

    private static JSONObject likePin(boolean pin, String status) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        LikePinPresenter presenter = new LikePinPresenter(api, new LikePinListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    answer.set(new JSONObject(response.body().string()).getJSONObject("data"));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void failure(Throwable t) {
            }
        });
        if (pin) {
            presenter.getPinStatus("6", "101", "1", status, "Pin", 6, "1", "");
        } else {
            presenter.getLikeStatus("6", "101", "1", status, "like", 6, "1", "");
        }
        return await(answer);
    }

    @Test
    public void likeAndPinChangeTheCountsAndFlipBack() throws Exception {
        assertEquals("2", likePin(false, "Liked").getString("thread_like"));
        assertEquals("1", likePin(false, "Disliked").getString("thread_like"));
        assertEquals("1", likePin(true, "Pined").getString("thread_pin"));
        assertEquals("0", likePin(true, "Dispined").getString("thread_pin"));
    }

    @Test
    public void escalationsAreGroupedByLevel() throws Exception {
        EscalateThreadData all = api.getEscalationsByLevels("dG9wZml4MTIz", "101", "1", 10, 0, "", "", "1", "").execute().body().getData();
        assertEquals(Integer.valueOf(3), all.getTotal());
        assertEquals(Integer.valueOf(2), all.getEscalationChart().get(0).getCountValue());
        assertEquals(Integer.valueOf(1), all.getEscalationChart().get(1).getCountValue());

        EscalateThreadData second = api.getEscalationsByLevels("dG9wZml4MTIz", "101", "1", 10, 0, "2", "", "1", "").execute().body().getData();
        assertEquals(1, second.getThreads().size());
        assertEquals("2", second.getThreads().get(0).getThreadId());
    }
}
