package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.view.activity.EscalationActivity;
import com.misarel.mahleforum.view.activity.FilterActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.MyThreadsActivity;
import com.misarel.mahleforum.view.fragment.HistoryFragment;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;
import com.misarel.mahleforum.view.fragment.ThreadFragment;
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot;
import com.misarel.mahleforum.view.fragment.ThreadSearchFragment;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment;
import com.misarel.mahleforum.view.fragment2.RecommendationFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Thread list jobs: the thread lists (v1 tab, v2 listing), the filter screen, escalations, my threads and recommendations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class ThreadListJobsTest {

    private static final String CARA = "cara@dealernet.test";

    /** Each test lists only the threads it adds to Cara's domain (and the sort test's domain 2). */
    @Before
    public void noThreadsInCarasDomain() throws Exception {
        JsonArray threads = AppStart.backend().table("threads");
        for (int i = threads.size() - 1; i >= 0; i--) {
            if (Arrays.asList("52", "2").contains(threads.get(i).getAsJsonObject().get("domainId").getAsString())) threads.remove(i);
        }
    }

    /** A thread of Cara's domain (52) in the stand-in. */
    private static JsonObject thread(int id, String title, String make, String userId) throws Exception {
        JsonObject t = new JsonObject();
        t.addProperty("threadId", id);
        t.addProperty("postId", id);
        t.addProperty("domainId", "52");
        t.addProperty("threadTitle", title);
        t.addProperty("content", title);
        t.addProperty("make", make);
        t.addProperty("model", "");
        t.addProperty("fixStatus", "1");
        t.addProperty("escLevel", 0);
        t.addProperty("threadStatus", "1");
        t.addProperty("closeStatus", 0);
        t.addProperty("userId", userId);
        t.addProperty("userName", "Dee Park");
        t.addProperty("createdOnNew", "2026-11-20 10:00");
        t.addProperty("likeCount", 0);
        t.addProperty("pinCount", 0);
        t.addProperty("viewCount", 0);
        t.addProperty("groups", "[\"1\"]"); // posted to the workstream workstreamListing opens
        AppStart.backend().table("threads").add(t);
        return t;
    }

    /** A pdf of the thread's own post, as the stand-in keeps an upload. */
    private static void pdf(JsonObject t, String caption) throws Exception {
        String id = t.get("threadId").getAsString();
        AppStart.backend().table("media").add(JsonParser.parseString("{\"mediaId\": " + id + ", \"threadId\": \"" + id + "\", \"postId\": \"" + id
                + "\", \"flag_id\": 4, \"file_id\": \"" + id + "\", \"file_name\": \"" + id + ".pdf\", \"original_file_name\": \"" + id + ".pdf\","
                + " \"file_caption\": \"" + caption + "\", \"file_size\": \"2048\", \"file_type\": \"application/pdf\", \"file_path\": \"files/" + id + ".pdf\","
                + " \"poster_image\": \"\"}"));
    }

    /** Whether the image view comes to show a picture (Picasso hands its pictures over in batches, on the clock). */
    private static boolean drawn(ImageView image) throws Exception {
        return AppStart.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.isShown() && image.getDrawable() != null;
        });
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Every text of a v2 row's header band reads on it (4.5:1), in the colours the row was bound with. */
    private static void bandReads(View row) {
        for (int id : new int[]{R.id.layout_profile_tv_user_name, R.id.layout_profile_tv_dealer, R.id.layout_profile_tv_badgestatus,
                R.id.layout_profile_tv_postedFrom, R.id.layout_profile_tv_thread_id, R.id.layout_profile_tv_date, R.id.layout_profile_tv_thread_edited}) {
            double contrast = AppStart.contrast(row.findViewById(id));
            assertTrue(row.getResources().getResourceEntryName(id) + " " + contrast, contrast >= 4.5);
        }
    }

    /** Taps Metrics in the main screen's shortcut sheet, which a version-2 domain's users have (Cara's domain is made one). */
    static void tapMetrics(MainActivity main) throws Exception {
        View menu = main.findViewById(R.id.activity_main_rl_float_menu);
        assertTrue(AppStart.waitFor(menu::isShown));
        // the shortcut opens My Threads or Escalation by the flag the notification count brings; before it, it only closes
        assertTrue(AppStart.waitFor(() -> !"".equals(com.misarel.mahleforum.objects.UniversalPreferences.getInstance().get("SharedPref_MyThreads", ""))));
        AppStart.tap(menu);
        AppStart.tap(ShadowDialog.getShownDialogs().stream().map(d -> d.<View>findViewById(R.id.dialog_shortcut_tv_metrics))
                .filter(java.util.Objects::nonNull).findFirst().get());
    }

    /** Taps a pie's ring as a finger does, right of its centre: its only slice fills the ring. */
    private static void tapSlice(View pie) {
        pie.requestRectangleOnScreen(new Rect(0, 0, pie.getWidth(), pie.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pie.isShown() && pie.getGlobalVisibleRect(new Rect()));
        float x = pie.getWidth() * 0.85f, y = pie.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        AppStart.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().visible().get();
    }

    @Test
    public void theThreadTabListsTheDomainsThreadsNewestFirstAndPagesOnToTheLast() throws Exception {
        for (int id = 5201; id <= 5212; id++) {
            thread(id, "Thread " + id, "Ford", "5299");
        }
        AppStart.backend().find("threads", "threadId", "5212").addProperty("model", "Focus");
        AppStart.backend().find("threads", "threadId", "5212").addProperty("year", "2016");
        AppStart.backend().find("threads", "threadId", "5212").addProperty("badgestatus", "Gold Tech"); // the other threads' posters have no badge
        AppStart.backend().find("threads", "threadId", "5211").addProperty("userId", "5201"); // one of Cara's own
        pdf(AppStart.backend().find("threads", "threadId", "5212"), "Wiring diagram");
        for (int post = 5213; post <= 5214; post++) { // two replies to the newest thread
            AppStart.backend().table("replies").add(JsonParser.parseString("{\"postId\": " + post + ", \"threadId\": 5212, \"parentPostId\": \"0\","
                    + " \"userId\": \"5299\", \"domainId\": \"52\", \"content\": \"Same here.\", \"deletedFlag\": 0}"));
        }
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.threads));
        ThreadFragment tab = AppStart.screen(main, ThreadFragment.class);
        assertNotNull(tab);
        assertFalse("one search field", tab.getView().findViewById(R.id.edSearch).isShown() && tab.getView().findViewById(R.id.editTextThreadSearch).isShown());
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview_shift_more);
        assertTrue(AppStart.waitFor(() -> count(list) == 11)); // ten threads, then the loading row
        assertEquals("Thread 5212", text(row(list, 0), R.id.thread_title));
        assertEquals("Thread 5203", text(row(list, 9), R.id.thread_title)); // the page's last thread shows while more wait
        assertTrue(text(row(list, 0), R.id.data_time).startsWith("Nov 20, 2026"));
        View vehicle = row(list, 0); // the seeded thread's make, model and year
        assertTrue(vehicle.findViewById(R.id.model_name).isShown() && vehicle.findViewById(R.id.model_year).isShown());
        assertEquals("Ford Focus 2016", text(vehicle, R.id.model_make) + " " + text(vehicle, R.id.model_name) + " " + text(vehicle, R.id.model_year));
        assertEquals("Gold Tech", text(vehicle, R.id.badgestatus));
        assertEquals("2 Posts", text(vehicle, R.id.post_count).trim());
        assertFalse(row(list, 1).findViewById(R.id.post_count).isShown()); // no replies, no count
        assertEquals("Wiring diagram", text(vehicle, R.id.text1)); // its pdf, in the row's one media slot
        assertTrue(drawn(vehicle.findViewById(R.id.image1)));
        assertTrue(text(vehicle, R.id.escalation_days).startsWith("OPEN ")); // its day pill, grey with white text: no colour code comes
        assertTrue("pill " + AppStart.contrast(vehicle.findViewById(R.id.escalation_days)), AppStart.contrast(vehicle.findViewById(R.id.escalation_days)) >= 4.5);
        for (int id : new int[]{R.id.user_name, R.id.badgestatus, R.id.item_thread_tv_postedFrom, R.id.data_time, R.id.item_thread_id}) {
            double contrast = AppStart.contrast(row(list, 1).findViewById(id)); // on her own row's header band
            assertTrue(row(list, 1).getResources().getResourceEntryName(id) + " " + contrast, contrast >= 4.5);
        }

        list.scrollToPosition(10);
        assertTrue(AppStart.waitFor(() -> count(list) == 12));
        assertEquals("Thread 5201", text(row(list, 11), R.id.thread_title));
        for (int i = 11; i > 0; i--) { // scrolled back up row by row, reused rows show no badge
            assertEquals("Thread " + (5212 - i), text(row(list, i), R.id.thread_title));
            assertEquals("", text(row(list, i), R.id.badgestatus));
        }
    }

    /** A scroll while the next page is still on its way asks for no other page, so the pages list in order. */
    @Test
    public void aScrollWhileAPageLoadsKeepsThePagesInOrder() throws Exception {
        for (int id = 5201; id <= 5225; id++) {
            thread(id, "Thread " + id, "Ford", "5299");
        }
        BackendStandIn.Endpoint threads = AppStart.backend().endpoint("search/threadwithfilter");
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        AppStart.backend().on("search/threadwithfilter", r -> { // the second page comes slowly
            if (r.get("filter").equals("10")) {
                try { slow.await(20, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            }
            return threads.answer(r);
        });
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.threads));
        RecyclerView list = AppStart.screen(main, ThreadFragment.class).getView().findViewById(R.id.recyclerview_shift_more);
        assertTrue(AppStart.waitFor(() -> count(list) == 11)); // ten threads, then the loading row
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, -100); // scrolled again at the end while the second page loads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1000);
        slow.countDown();
        assertTrue(AppStart.waitFor(() -> count(list) >= 20));
        list.scrollToPosition(count(list) - 1);
        assertTrue(AppStart.waitFor(() -> count(list) == 25));
        for (int i = 0; i < 25; i++) {
            assertEquals("Thread " + (5225 - i), text(row(list, i), R.id.thread_title));
        }
    }

    /** A page of threads that fails to come is asked for again on the next scroll, so no page is skipped. */
    @Test
    public void aFailedPageOfThreadsIsAskedForAgain() throws Exception {
        for (int id = 5201; id <= 5225; id++) {
            thread(id, "Thread " + id, "Ford", "5299");
        }
        BackendStandIn.Endpoint threads = AppStart.backend().endpoint("search/threadwithfilter");
        java.util.concurrent.atomic.AtomicBoolean failed = new java.util.concurrent.atomic.AtomicBoolean();
        AppStart.backend().on("search/threadwithfilter", r -> { // the second page fails once
            if (r.get("filter").equals("10") && failed.compareAndSet(false, true)) throw new IllegalStateException("server error");
            return threads.answer(r);
        });
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.threads));
        RecyclerView list = AppStart.screen(main, ThreadFragment.class).getView().findViewById(R.id.recyclerview_shift_more);
        assertTrue(AppStart.waitFor(() -> count(list) == 11));
        list.scrollToPosition(10);
        assertTrue(AppStart.waitFor(failed::get));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.smoothScrollBy(0, -100); // scrolled again at the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppStart.waitFor(() -> count(list) == 21));
        assertEquals("Thread 5215", text(row(list, 10), R.id.thread_title)); // the second page, not the third
    }

    @Test
    public void likeAndPinFromTheThreadTabChangeTheCountsAndFlipBack() throws Exception {
        JsonObject t = thread(5221, "Brake squeal", "Ford", "5299");
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.threads));
        RecyclerView list = AppStart.screen(main, ThreadFragment.class).getView().findViewById(R.id.recyclerview_shift_more);
        assertTrue(AppStart.waitFor(() -> count(list) >= 1));
        View row = row(list, 0);

        AppStart.tap(row.findViewById(R.id.linearlayout_like));
        assertTrue(AppStart.waitFor(() -> text(row, R.id.like_count).startsWith("1")));
        assertEquals(1, t.get("likeCount").getAsInt());
        AppStart.tap(row.findViewById(R.id.linearlayout_pin));
        assertTrue(AppStart.waitFor(() -> text(row, R.id.pin_count).startsWith("1")));
        assertEquals(1, t.get("pinCount").getAsInt());

        AppStart.tap(row.findViewById(R.id.linearlayout_like));
        assertTrue(AppStart.waitFor(() -> row.findViewById(R.id.like_count).getVisibility() == View.GONE));
        assertEquals(0, t.get("likeCount").getAsInt());

        // liked on the thread's screen, the row shows it after back
        AppStart.tap(row.findViewById(R.id.item_position_ll));
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.like_image) != null && main.findViewById(R.id.like_image).isShown()));
        AppStart.tap(main.findViewById(R.id.like_image));
        assertTrue(AppStart.waitFor(() -> t.get("likeCount").getAsInt() == 1));
        main.onBackPressed();
        RecyclerView back = AppStart.screen(main, ThreadFragment.class).getView().findViewById(R.id.recyclerview_shift_more);
        assertTrue(AppStart.waitFor(() -> count(back) >= 1 && row(back, 0).findViewById(R.id.like_count).isShown()
                && text(row(back, 0), R.id.like_count).startsWith("1")));
    }

    /** The v1 filter dialog's make cells, once the stand-in's makes and the user's kept choice have filled them. */
    private static android.widget.GridView makeGrid(int makes) throws Exception {
        android.widget.GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridviewFilter);
        assertTrue(AppStart.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == makes && grid.getChildCount() == makes));
        return grid;
    }

    /** Whether the make's cell in the grid is drawn ticked (white on the dark cell). */
    private static boolean ticked(android.widget.GridView grid, String make) {
        return find(grid, make).getCurrentTextColor() == grid.getResources().getColor(R.color.white_color);
    }

    /** The makes of the v1 Threads tab's rows, once it has listed that many. */
    private static java.util.Set<String> listedMakes(MainActivity main, int rows) throws Exception {
        RecyclerView list = AppStart.screen(main, ThreadFragment.class).getView().findViewById(R.id.recyclerview_shift_more);
        assertTrue(AppStart.waitFor(() -> count(list) == rows));
        java.util.Set<String> makes = new java.util.TreeSet<>();
        for (int i = 0; i < rows; i++) makes.add(text(row(list, i), R.id.model_make));
        return makes;
    }

    /** The v1 filter from the History tab (North Garage): two makes ticked narrow the Threads tab, kept for the next start; Clear lists all again; the Notifications tab opens it too. */
    @Test
    public void theHistoryTabsFilterNarrowsTheThreadTabToTheTickedMakes() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.history));
        AppStart.tap(AppStart.screen(main, HistoryFragment.class).getView().findViewById(R.id.imageViewFilter));
        android.widget.GridView grid = makeGrid(3);
        assertEquals("All", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.editText_Filter_All_Spinner)).getText().toString());
        AppStart.tap((View) find(grid, "Ford").getParent());
        AppStart.tap((View) find(grid, "Honda").getParent());
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonApplyFilter));
        assertEquals(java.util.Set.of("Ford", "Honda"), listedMakes(main, 4));

        // kept: a new start opens the dialog with both ticked
        main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.history));
        AppStart.tap(AppStart.screen(main, HistoryFragment.class).getView().findViewById(R.id.imageViewFilter));
        android.widget.GridView again = makeGrid(3);
        assertTrue(AppStart.waitFor(() -> ticked(again, "Ford") && ticked(again, "Honda")));
        assertFalse(ticked(again, "Toyota"));
        assertTrue("a ticked make reads on its cell", AppStart.contrast(find(again, "Ford")) >= 4.5);
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonClearFilter));
        AppStart.tap(main.findViewById(R.id.threads));
        assertEquals(java.util.Set.of("Ford", "Honda", "Toyota"), listedMakes(main, 6));

        // nothing ticked: Apply shows the notice
        AppStart.tap(main.findViewById(R.id.history));
        AppStart.tap(AppStart.screen(main, HistoryFragment.class).getView().findViewById(R.id.imageViewFilter));
        assertFalse(ticked(makeGrid(3), "Ford"));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonApplyFilter));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonNoItemSelectedOk));
        assertEquals(3, listedMakes(main, 6).size());

        // the Notifications tab's filter icon opens the same dialog
        AppStart.tap(main.findViewById(R.id.notification));
        AppStart.tap(AppStart.screen(main, NotificationFragment.class).getView().findViewById(R.id.imageViewNotificationFilter));
        makeGrid(3);
    }

    /**
     * The v1 search from the History tab (North Garage): typing lists the domain's thread holding the words, not another
     * domain's; the Threads tab lists only the thread whose title or description holds the words, any case; its close icon clears the search.
     */
    @Test
    public void aSearchFromTheHistoryTabListsTheMatchingThreadAndClosingItListsAllAgain() throws Exception {
        thread(5301, "Parasitic draw on a fleet van", "Ford", "5201"); // Cara's domain
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.history));
        AppStart.tap(AppStart.screen(main, HistoryFragment.class).getView().findViewById(R.id.editTextThreadSearch));
        View search = AppStart.screen(main, ThreadSearchFragment.class).getView();
        ((android.widget.EditText) search.findViewById(R.id.editTextThreadPageSearch)).setText("PARASITIC draw");
        // the quick list asks after two seconds of quiet, by the main looper's clock and by the wall clock
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.widget.ListView quick = search.findViewById(R.id.listViewSearchResult);
        assertTrue(AppStart.waitFor(() -> quick.getAdapter().getCount() > 0 && quick.getChildCount() > 0));
        assertEquals(1, quick.getAdapter().getCount());
        assertEquals("Battery drains overnight", text(quick.getChildAt(0), R.id.my_text_view_Quick_search_Text));
        AppStart.tap(search.findViewById(R.id.imageViewThreadSearchIcon));
        RecyclerView list = AppStart.screen(main, ThreadFragment.class).getView().findViewById(R.id.recyclerview_shift_more);
        assertTrue(AppStart.waitFor(() -> count(list) == 1));
        assertEquals("Battery drains overnight", text(row(list, 0), R.id.thread_title));

        AppStart.tap(AppStart.screen(main, ThreadFragment.class).getView().findViewById(R.id.imageViewFilter));
        AppStart.tap(main.findViewById(R.id.threads)); // the close icon goes back past the search screen, to History
        assertEquals(3, listedMakes(main, 6).size());
    }

    /** Leaving the user search within the two seconds before it asks: the search left behind asks nothing and the app keeps running. */
    @Test
    public void leavingTheUserSearchBeforeItAsksKeepsTheAppRunning() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.history));
        AppStart.tap(AppStart.screen(main, HistoryFragment.class).getView().findViewById(R.id.editTextThreadSearch));
        View search = AppStart.screen(main, ThreadSearchFragment.class).getView();
        AppStart.tap(search.findViewById(R.id.imageViewSearchUpDown));
        AppStart.tap(search.findViewById(R.id.textViewSearchUserThread));
        ((android.widget.EditText) search.findViewById(R.id.editTextThreadPageSearch)).setText("Dee");
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(AppStart.screen(main, HistoryFragment.class));
    }

    /** The sort choice (shown to domains 0, 2 and 5): the thread tab asks for the chosen order and shows it. */
    @Test
    public void aSortChoiceIsSentAndTheThreadTabFollowsIt() throws Exception {
        BackendStandIn backend = AppStart.backend();
        if (backend.find("domains", "domainId", "2") == null) {
            JsonObject domain = new JsonObject();
            domain.addProperty("domainId", "2");
            domain.addProperty("businessName", "Sort Garage");
            domain.addProperty("domainType", "1");
            domain.addProperty("displayType", "1");
            backend.table("domains").add(domain);
            JsonObject user = new JsonObject();
            user.addProperty("userId", "2001");
            user.addProperty("domainId", "2");
            user.addProperty("username", "sam.sort");
            user.addProperty("emailAddress", "sam@sortgarage.test");
            user.addProperty("password", "ratchet5");
            user.addProperty("roleId", "3");
            backend.table("users").add(user);
        }
        JsonObject older = thread(2001, "Older, most liked", "Ford", "5299");
        older.addProperty("likeCount", 5);
        older.addProperty("domainId", "2");
        thread(2002, "Newest", "Ford", "5299").addProperty("domainId", "2");
        AppStart.signIn("sam@sortgarage.test");
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.threads));
        ThreadFragment tab = AppStart.screen(main, ThreadFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview_shift_more);
        assertTrue(AppStart.waitFor(() -> count(list) == 2));
        assertEquals("Newest", text(row(list, 0), R.id.thread_title));

        View sortBy = tab.getView().findViewById(R.id.tvSortBy);
        assertEquals(View.VISIBLE, sortBy.getVisibility());
        AppStart.tap(sortBy);
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rvSort);
        assertTrue(AppStart.waitFor(() -> count(choices) == 4));
        for (int i = 0; i < count(choices); i++) {
            View choice = row(choices, i);
            if ("Most Liked".equals(text(choice, R.id.tvSortTitle))) AppStart.tap(choice.findViewById(R.id.llSort));
        }
        assertTrue(AppStart.waitFor(() -> count(list) == 2 && "Older, most liked".equals(text(row(list, 0), R.id.thread_title))));
    }

    /** The v2 listing as MainActivity's position 8 opens it: Cara's own threads of one status. */
    @Test
    public void theChartListingShowsTheUsersThreadsOfTheChosenStatus() throws Exception {
        thread(5231, "Own awaiting", "Ford", "5201");
        thread(5232, "Own in progress", "Ford", "5201").addProperty("threadStatus", "2");
        thread(5233, "Someone else's", "Ford", "5299");
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        main.switchFragment(ThreadFragmentKot.newInstanceChart("ownthread", "1", "Open: Awaiting reply", true), true, true);
        ThreadFragmentKot listing = AppStart.screen(main, ThreadFragmentKot.class);
        RecyclerView list = listing.getView().findViewById(R.id.frag_thread_kot_recycler_view);
        assertTrue(AppStart.waitFor(() -> count(list) == 1));
        View row = row(list, 0);
        assertEquals("Own awaiting", text(row, R.id.item_thread_tv_title));
        assertEquals("Awaiting reply", text(row, R.id.item_thread_tv_thread_status)); // the status's word, not its code
        assertTrue(AppStart.contrast(row.findViewById(R.id.item_thread_tv_thread_status)) >= 4.5); // in the colours sent for it
        bandReads(row); // her own thread's band
        // the day counter takes the tint and its text colour (black on grey)
        assertEquals(android.graphics.Color.BLACK, ((TextView) row.findViewById(R.id.layout_profile_tv_past_due)).getCurrentTextColor());
    }

    private static ThreadFragmentKot workstreamListing(MainActivity main) throws Exception {
        WorkstreamDatum workstream = new WorkstreamDatum();
        workstream.setWorkstreamId("1");
        workstream.setWorkstreamName("Brakes");
        main.switchFragment(ThreadFragmentKot.newThreadListing(workstream, "", ""), true, true);
        return AppStart.screen(main, ThreadFragmentKot.class);
    }

    /** +1 from a workstream's listing (v2; the v1 tab shows +1 only to domains of type 2). */
    @Test
    public void plusOneFromTheListingCountsAndFlipsBack() throws Exception {
        JsonObject t = thread(5281, "Hard start", "Ford", "5299");
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        RecyclerView list = workstreamListing(main).getView().findViewById(R.id.frag_thread_kot_recycler_view);
        assertTrue(AppStart.waitFor(() -> count(list) == 1));
        View row = row(list, 0);
        bandReads(row); // another's thread's band
        AppStart.tap(row.findViewById(R.id.item_thread_ll_plusOne));
        assertTrue(AppStart.waitFor(() -> "1".equals(text(row(list, 0), R.id.item_thread_tv_plusOne_count))));
        assertEquals(1, t.get("plusOneCount").getAsInt());
        AppStart.tap(row(list, 0).findViewById(R.id.item_thread_ll_plusOne));
        assertTrue(AppStart.waitFor(() -> row(list, 0).findViewById(R.id.item_thread_tv_plusOne_count).getVisibility() == View.GONE));
        assertEquals(0, t.get("plusOneCount").getAsInt());

        // the row's share: the thread to a chat, as from the thread screen
        AppStart.tap(row(list, 0).findViewById(R.id.item_thread_ll_share));
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_thread_tv_chat));
        assertTrue(AppStart.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareChatFragment
                && f.requireArguments().getString("shareData").contains("\"threadId\":\"5281\""))));
    }

    /** The filter screen from a workstream's listing: the chosen fix status is kept and the listing follows it. */
    @Test
    public void theChosenFilterIsKeptAndTheListingFollowsIt() throws Exception {
        thread(5241, "Fixed one", "Ford", "5299");
        thread(5242, "Not fixed one", "Ford", "5299").addProperty("fixStatus", "2");
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        ThreadFragmentKot listing = workstreamListing(main);
        RecyclerView list = listing.getView().findViewById(R.id.frag_thread_kot_recycler_view);
        assertTrue(AppStart.waitFor(() -> count(list) >= 2));
        ImageView filterIcon = listing.getView().findViewById(R.id.frag_thread_kot_iv_filter);
        int unfiltered = colour(filterIcon);

        AppStart.tap(filterIcon);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked).setup().visible().get();
        assertTrue(AppStart.waitFor(() -> filter.findViewById(R.id.filter_apply) != null));
        assertTrue(AppStart.waitFor(() -> find(filter.getWindow().getDecorView(), "Not fixed") != null));
        View choice = find(filter.getWindow().getDecorView(), "Not fixed");
        while (!(choice.getParent() instanceof RecyclerView)) choice = (View) choice.getParent();
        AppStart.tap(choice);
        AppStart.tap(filter.findViewById(R.id.filter_apply));
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        assertTrue(AppStart.waitFor(() -> count(list) == 1 && "Not fixed one".equals(text(row(list, 0), R.id.item_thread_tv_title))));
        assertTrue(FilterActivity.Companion.isFilterActive());
        assertNotEquals("the filter icon shows the filter is on", unfiltered, colour(filterIcon));

        // kept for the user: the filter screen opens again with the choice checked
        BackendStandIn backend = AppStart.backend();
        assertTrue(AppStart.waitFor(() -> backend.find("savedFilters", "userId", "5201") != null));
        AppStart.tap(listing.getView().findViewById(R.id.frag_thread_kot_iv_filter));
        FilterActivity again = Robolectric.buildActivity(FilterActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().visible().get();
        assertTrue(AppStart.waitFor(() -> find(again.getWindow().getDecorView(), "Not fixed") != null));
        View checked = find(again.getWindow().getDecorView(), "Not fixed");
        while (checked.findViewById(R.id.filter_item_checked) == null) checked = (View) checked.getParent();
        assertEquals(R.drawable.ic_check_circle_primary_24dp,
                shadowOf(((android.widget.ImageView) checked.findViewById(R.id.filter_item_checked)).getDrawable()).getCreatedFromResId());
    }

    /** A thread posted while the listing's next page is on its way: the listing reloads, and that late page is not added to the new first page. */
    @Test
    public void aReloadWhileTheNextPageLoadsKeepsTheListingInOrder() throws Exception {
        for (int id = 5201; id <= 5225; id++) {
            thread(id, "Thread " + id, "Ford", "5299");
        }
        BackendStandIn backend = AppStart.backend();
        BackendStandIn.Endpoint threads = backend.endpoint("search/threadwithWorkstreams");
        java.util.concurrent.atomic.AtomicBoolean late = new java.util.concurrent.atomic.AtomicBoolean(true);
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        backend.on("search/threadwithWorkstreams", r -> { // the second page, as it was when asked, comes late
            com.google.gson.JsonElement answer = threads.answer(r);
            if (r.get("pageIndex").equals("10") && late.get()) {
                asked.incrementAndGet();
                synchronized (backend.db) { // waiting lets the stand-in answer other requests meanwhile
                    long end = System.currentTimeMillis() + 20_000;
                    try {
                        while (late.get() && System.currentTimeMillis() < end) backend.db.wait(50);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return answer;
        });
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        RecyclerView list = workstreamListing(main).getView().findViewById(R.id.frag_thread_kot_recycler_view);
        assertTrue(AppStart.waitFor(() -> count(list) == 10));
        list.scrollToPosition(9);
        assertTrue(AppStart.waitFor(() -> asked.get() == 1));
        thread(5226, "Thread 5226", "Ford", "5299");
        ThreadFragmentKot.Companion.newThreadPush("5226", "Ford");
        assertTrue(AppStart.waitFor(() -> count(list) == 10 && "Thread 5226".equals(text(row(list, 0), R.id.item_thread_tv_title))));
        late.set(false);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int page = 0; page < 3 && count(list) < 26; page++) { // scrolled on to the end
            int shown = count(list);
            list.scrollToPosition(shown - 1);
            AppStart.waitFor(() -> count(list) > shown);
        }
        assertEquals(26, count(list));
        for (int i = 0; i < 26; i++) {
            assertEquals("Thread " + (5226 - i), text(row(list, i), R.id.item_thread_tv_title));
        }
    }

    /** The filter screen closes when the server answers without its options, as it does when the request fails. */
    @Test
    public void theFilterScreenClosesWhenTheServerGivesNoOptions() throws Exception {
        AppStart.backend().on("forum/FilterByoptionsAPI", r -> BackendStandIn.status("Failure", "No filter options"));
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(workstreamListing(main).getView().findViewById(R.id.frag_thread_kot_iv_filter));
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().visible().get();
        assertTrue("the blank filter screen stays open", AppStart.waitFor(filter::isFinishing));
    }

    /** The colour the icon's shape draws in its current state. */
    private static int colour(ImageView icon) {
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Metrics shortcut (escalations for a user without My Threads): the levels, then a row opens its thread. */
    @Test
    public void escalationsAreListedByLevelAndARowOpensItsThread() throws Exception {
        thread(5251, "Escalated to one", "Ford", "5201").addProperty("escLevel", 1);
        thread(5252, "Escalated to two", "Ford", "5201").addProperty("escLevel", 2);
        AppStart.backend().table("replies").add(JsonParser.parseString("{\"postId\": 5253, \"threadId\": 5252, \"parentPostId\": \"0\","
                + " \"userId\": \"5299\", \"domainId\": \"52\", \"content\": \"Same here.\", \"deletedFlag\": 0}"));
        AppStart.backend().find("domains", "domainId", "52").addProperty("domainType", "2");
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        tapMetrics(main);
        EscalationActivity escalations = next(main, EscalationActivity.class);
        RecyclerView list = escalations.findViewById(R.id.frag_escalations_rv);
        assertTrue(AppStart.waitFor(() -> count(list) == 2));
        View row = row(list, 0);
        assertEquals("Escalated to two", text(row, R.id.escalate_thread_tv_title));
        assertEquals("Awaiting reply", text(row, R.id.escalate_thread_tv_thread_status));
        assertEquals("1 Post", text(row, R.id.escalate_thread_tv_post_count).trim());
        assertEquals(View.GONE, row.findViewById(R.id.escalate_thread_tv_plusOne_count).getVisibility()); // no +1 yet

        AppStart.tap(row.findViewById(R.id.escalate_thread_rl_main));
        MainActivity detail = next(escalations, MainActivity.class);
        assertNotNull(AppStart.screen(detail, ThreadDetailsFragmentKot.class));
    }

    /** A page of escalations that fails to come is asked for again on the next scroll, so no page is skipped. */
    @Test
    public void aFailedPageOfEscalationsIsAskedForAgain() throws Exception {
        for (int id = 5201; id <= 5225; id++) {
            thread(id, "Escalated " + id, "Ford", "5201").addProperty("escLevel", 1);
        }
        AppStart.backend().find("domains", "domainId", "52").addProperty("domainType", "2");
        BackendStandIn.Endpoint escalations = AppStart.backend().endpoint("forum/GetEscalationsByLevels");
        java.util.concurrent.atomic.AtomicBoolean failed = new java.util.concurrent.atomic.AtomicBoolean();
        AppStart.backend().on("forum/GetEscalationsByLevels", r -> { // the second page fails once
            if (r.get("offset").equals("10") && failed.compareAndSet(false, true)) throw new IllegalStateException("server error");
            return escalations.answer(r);
        });
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        tapMetrics(main);
        EscalationActivity screen = next(main, EscalationActivity.class);
        RecyclerView list = screen.findViewById(R.id.frag_escalations_rv);
        assertTrue(AppStart.waitFor(() -> count(list) == 11)); // ten escalations, then the loading row
        assertEquals("Escalated 5216", text(row(list, 9), R.id.escalate_thread_tv_title)); // the page's last one shows while more wait
        list.scrollToPosition(10);
        assertTrue(AppStart.waitFor(failed::get));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.smoothScrollBy(0, -100); // scrolled again at the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppStart.waitFor(() -> count(list) == 21));
        assertEquals("Escalated 5215", text(row(list, 10), R.id.escalate_thread_tv_title)); // the second page, not the third
    }

    /** Metrics shortcut for a user with My Threads: the charts count her threads, "show all" lists the open ones with their vehicle line. */
    @Test
    public void myThreadsChartsCountTheUsersThreadsAndShowAllListsThem() throws Exception {
        JsonObject open = thread(5261, "Mine open", "Ford", "5201");
        open.addProperty("model", "Focus");
        open.addProperty("year", "2016");
        pdf(open, "Fuel trim log");
        thread(5262, "Mine closed", "Ford", "5201").addProperty("closeStatus", 1);
        for (int id = 5252; id <= 5260; id++) {
            thread(id, "No vehicle " + id, "", "5201"); // listed below "Mine open", enough rows that its view is reused
        }
        AppStart.backend().find("users", "userId", "5201").addProperty("myThreads", 1);
        try {
            AppStart.backend().find("domains", "domainId", "52").addProperty("domainType", "2");
            AppStart.signIn(CARA);
            MainActivity main = AppStart.launch();
            tapMetrics(main);
            MyThreadsActivity mine = next(main, MyThreadsActivity.class);
            assertTrue(AppStart.waitFor(() -> "10".equals(((TextView) mine.findViewById(R.id.frag_my_threads_open_tv_count)).getText().toString())));
            assertEquals("1", ((TextView) mine.findViewById(R.id.frag_my_threads_close_tv_count)).getText().toString());

            AppStart.tap(mine.findViewById(R.id.frag_my_threads_open_tv_show_all));
            MainActivity shown = next(mine, MainActivity.class);
            ThreadFragmentKot listing = AppStart.screen(shown, ThreadFragmentKot.class);
            RecyclerView list = listing.getView().findViewById(R.id.frag_thread_kot_recycler_view);
            assertTrue(AppStart.waitFor(() -> count(list) == 10));
            assertEquals("Mine open", text(row(list, 0), R.id.item_thread_tv_title));
            TextView line = row(list, 0).findViewById(R.id.item_thread_tv_make); // make, model and year, chevrons between
            assertTrue(line.getText().toString(), line.isShown() && line.getText().toString().matches("Ford\\W+Focus\\W+2016"));
            assertEquals(2, ((Spanned) line.getText()).getSpans(0, line.length(), ImageSpan.class).length);
            assertEquals("Fuel trim log", text(row(list, 0), R.id.text1)); // its pdf, in the row's one media slot
            assertTrue(drawn(row(list, 0).findViewById(R.id.image1_landscape)));
            for (int i = 1; i < 10; i++) { // scrolled down row by row, the rows without a vehicle show no line
                assertEquals("No vehicle " + (5261 - i), text(row(list, i), R.id.item_thread_tv_title));
                assertEquals("", text(row(list, i), R.id.item_thread_tv_make));
            }

            // the closed pie's slice (Awaiting reply, as the open one) lists the closed thread alone
            tapSlice(mine.findViewById(R.id.frag_my_threads_close_pieChart));
            ThreadFragmentKot closed = AppStart.screen(next(mine, MainActivity.class), ThreadFragmentKot.class);
            RecyclerView closedList = closed.getView().findViewById(R.id.frag_thread_kot_recycler_view);
            assertTrue(AppStart.waitFor(() -> count(closedList) > 0));
            assertEquals(1, count(closedList));
            assertEquals("Mine closed", text(row(closedList, 0), R.id.item_thread_tv_title));
        } finally {
            AppStart.backend().find("users", "userId", "5201").remove("myThreads");
        }
    }

    @Test
    public void recommendationsShowTheThreadsOnTheSameMakeAndOneOpens() throws Exception {
        thread(5271, "Coolant leak", "Saab", "5299");
        thread(5272, "Overheating at idle", "Saab", "5299");
        thread(5273, "Other make", "Opel", "5299");
        AppStart.signIn(CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        main.switchFragment(RecommendationFragment.Companion.newInstance("5271", "5271"), true, true);
        RecommendationFragment shown = AppStart.screen(main, RecommendationFragment.class);
        View view = shown.getView();
        assertTrue(AppStart.waitFor(() -> "1".equals(((TextView) view.findViewById(R.id.frag_recommend_tv_threads_count)).getText().toString())));
        ViewPager2 pager = view.findViewById(R.id.frag_recommend_viewPager2_threads);
        RecyclerView similar = (RecyclerView) pager.getChildAt(0);
        assertTrue(AppStart.waitFor(() -> similar.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Overheating at idle", text(similar.findViewHolderForAdapterPosition(0).itemView, R.id.item_recommend_thread_tv_title));

        AppStart.tap(similar.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recommend_thread_ll_main));
        ThreadDetailsFragmentKot opened = AppStart.screen(main, ThreadDetailsFragmentKot.class);
        assertEquals("5272", opened.requireArguments().getString("KEY_THREAD_ID"));
    }
}
