/*
 * Exercises HomePageViewModel against the app's database singleton, which setUp initializes before
 * it builds the view model. The view model's writes are queued on DatabaseRunner. drain posts a
 * marker task behind them and waits for it to run, and read runs a DAO query on that same runner
 * and hands the result back. The single test stores two landing pages, attaches widgets to one of
 * them, replaces the landing pages with a shorter renamed list, and checks which rows remain and
 * what they kept.
 */
package com.misarel.mahleforum.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.entities.HomePageEntity;
import com.misarel.mahleforum.model.response.home.HomeWidgetsData;
import com.misarel.mahleforum.model.response.home.LandingPage;
import com.misarel.mahleforum.viewmodels.HomePageViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Home sections kept in the database: the server's landing pages, each with its widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomePageViewModelTest {

    private HomePageViewModel viewModel;

    @Before
    public void setUp() {
        AppDatabase.Companion.initialize(RuntimeEnvironment.getApplication());
        viewModel = new HomePageViewModel();
    }

    /** Waits for the database work queued so far. */
    private static void drain() throws InterruptedException {
        // The latch is counted down by a task queued behind all the work posted so far. Once it
        // opens, the earlier writes have run, provided DatabaseRunner runs its tasks one at a time
        // in posting order.
        CountDownLatch done = new CountDownLatch(1);
        DatabaseRunner.INSTANCE.post(() -> {
            done.countDown();
            return Unit.INSTANCE;
        });
        // The result of await is ignored. After five seconds the test goes on anyway, and its
        // assertions then see whatever state the writes reached.
        done.await(5, TimeUnit.SECONDS);
    }

    /** Reads on the database thread (Room refuses the main thread). */
    private static <T> T read(Callable<T> query) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        DatabaseRunner.INSTANCE.post(() -> {
            try {
                result.set(query.call());
            } catch (Exception e) {
                // The Callable may throw a checked exception, which this lambda cannot rethrow as
                // it is, so it is wrapped. When that happens the latch is never counted down, and
                // the caller waits the full five seconds and gets null.
                throw new IllegalStateException(e);
            }
            done.countDown();
            return Unit.INSTANCE;
        });
        done.await(5, TimeUnit.SECONDS);
        return result.get();
    }

    /**
     * Each page gets type 1 and a name built from its id; for example, page("2", "2") is named
     * Section 2 with content type 2.
     */
    private static LandingPage page(String id, String contentTypeId) {
        LandingPage page = new LandingPage();
        page.setId(id);
        page.setName("Section " + id);
        page.setType("1");
        page.setContentTypeId(contentTypeId);
        return page;
    }

    @Test
    public void refreshingTheLandingPagesKeepsWidgetsAndDropsUnlistedSections() throws Exception {
        // Section 1 has content type 23 and section 2 has content type 2. Only section 2 appears
        // in the server's later list.
        viewModel.updateLandingPage(Arrays.asList(page("1", "23"), page("2", "2")));
        drain();
        HomePageEntity widgets = new HomePageEntity();
        widgets.setContentTypeId("2");
        widgets.setType("1");
        widgets.setTotal(5);
        // As HomeApiService stores a section's widgets: under its landing page.
        widgets.setLandingPage(page("2", "2"));
        widgets.setHomeWidgetsData(Collections.singletonList(new HomeWidgetsData()));
        viewModel.updateWidgetData(widgets);
        drain();

        // The server now lists only the thread section, renamed.
        LandingPage threads = page("2", "2");
        threads.setName("Latest threads");
        // Delete runs with the new list before update. Section 1, which is missing from that list,
        // is removed, while section 2's row is updated.
        viewModel.deleteLandingPage(Collections.singletonList(threads));
        viewModel.updateLandingPage(Collections.singletonList(threads));
        drain();

        List<HomePageEntity> rows = read(() -> viewModel.getMHomePageDao().selectAll());
        // One row is left. Section 2 was renamed in place rather than stored anew, because it
        // still carries the total of 5 and its single widget.
        assertEquals(1, rows.size());
        assertEquals("Latest threads", rows.get(0).getLandingPage().getName());
        assertEquals(Integer.valueOf(5), rows.get(0).getTotal());
        assertEquals(1, rows.get(0).getHomeWidgetsData().size());

        // An empty answer deletes nothing.
        viewModel.deleteLandingPage(Collections.emptyList());
        drain();
        // getCount is boxed as an Integer here, hence the boxed expected value.
        assertEquals(Integer.valueOf(1), read(() -> viewModel.getMHomePageDao().getCount()));
        // Section 1, stored under content type 23 and type 1, stays deleted after the empty
        // delete.
        assertTrue(read(() -> viewModel.getMHomePageDao().selectHomeDataByType("23", "1")).isEmpty());
    }
}
