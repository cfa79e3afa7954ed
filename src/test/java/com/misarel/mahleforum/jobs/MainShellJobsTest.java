/*
 * Robolectric tests of the main screen that sign in as a v1 or a v2 user, seed rows into the
 * tables of AppStart.backend(), launch MainActivity and then drive its tabs, dialogs and fragments
 * by tapping views found by their visible text. Each check on asynchronous UI goes through await,
 * which advances the main looper in 20 ms steps inside AppStart.waitFor until a condition holds.
 * The text, tap and countOf helpers walk the view tree down to find a label and up to find the
 * view that reacts to it. runStartedServices executes the HomeApiService starts that Robolectric
 * only queues, so home sections can load. v2Workstream adds its row only when absent and the
 * release test removes its row in a finally block, so the code expects seeded rows to outlast a
 * single test.
 */
package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity;
import com.misarel.mahleforum.services.HomeApiService;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment.AnnouncementDashboardFragment;
import com.misarel.mahleforum.view.fragment.HistoryFragment;
import com.misarel.mahleforum.view.fragment.HomeFragment;
import com.misarel.mahleforum.view.fragment.MenuFragment;
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment;
import com.misarel.mahleforum.view.fragment.NewFeatureFragment;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.misarel.mahleforum.view.fragment.SettingsFragment;
import com.misarel.mahleforum.view.fragment.SpeakerDetailFragment;
import com.misarel.mahleforum.view.fragment.ThreadFragment;
import com.misarel.mahleforum.view.fragment2.MyStuffFragment;
import com.misarel.mahleforum.view.fragment2.NewAnnouncementFragment;
import com.misarel.mahleforum.view.fragment2.ProfileListFragment;
import com.misarel.mahleforum.view.fragment2.TechSubmitFragment;
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot;
import com.misarel.mahleforum.view.fragment2.WorkstreamFragment;
import com.misarel.mahleforum.view.fragment2.WorkstreamGridFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;

/** Main screen jobs: the main screen and its tabs, home, workstreams, My Stuff, history, announcements, tech submit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class MainShellJobsTest {

    /**
     * V1_USER gets the five-tab v1 bar checked in the history test. V2_USER gets the six-tab v2
     * bar and the domain-5 data; its user id is 501, the value the tests look for in members,
     * views, likes and dismissed arrays.
     */
    private static final String V1_USER = "cara@dealernet.test";
    private static final String V2_USER = "dev@partnerhub.test";

    /** The v2 user's workstream (domain 5), with the tiles the grid shows. */
    private static void v2Workstream() throws Exception {
        BackendStandIn b = AppStart.backend();
        // The row is added only when no workstream 51 exists yet, so calling this from several
        // tests leaves one row. Later edits to that row, such as the Users test replacing
        // contentType, act on the same object.
        if (b.find("workstreams", "workstreamId", "51") == null) {
            b.table("workstreams").add(JsonParser.parseString("{\"workstreamId\": \"51\", \"domainId\": \"5\","
                    + " \"workstreamName\": \"Partner bays\", \"members\": [\"501\"], \"contentType\": ["
                    + "{\"id\": 2, \"catName\": \"Threads\"}, {\"id\": 24, \"catName\": \"Tech submit\"}]}"));
        }
    }

    /**
     * Appends an announcement of workstream 51 by contributor 101 with empty likes, pins, views
     * and dismissed arrays. It returns the object it added, so callers can change it (a later
     * date, a dismissed id) or read back what the app wrote into its arrays.
     */
    private static JsonObject announcement(String id, String domainId, String title) throws Exception {
        // id, domainId and title are spliced into the JSON text unescaped, so they must not
        // contain double quotes or backslashes or parsing fails.
        JsonObject row = JsonParser.parseString("{\"resourceID\": \"" + id + "\", \"domainId\": \"" + domainId + "\", \"title\": \"" + title
                + "\", \"description\": \"Details.\", \"contributerid\": \"101\", \"createdOnMobile\": \"2026-12-01 09:00:00\","
                + " \"workstreams\": [\"51\"], \"likes\": [], \"pins\": [], \"views\": [], \"dismissed\": []}").getAsJsonObject();
        AppStart.backend().table("announcements").add(row);
        return row;
    }

    /** Runs what is due, a frame at a time, until the condition holds. */
    private static boolean await(MainActivity main, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The result is whatever AppStart.waitFor returns for this supplier. Callers that need the
        // condition wrap the call in assertTrue, while others only use it to let time pass.
        return AppStart.waitFor(() -> {
            // Each poll first advances the main looper by 20 ms of simulated time, so posted
            // callbacks and delayed runnables fall due, and only then checks the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    private static TextView text(View root, String text) {
        // A view that is INVISIBLE or GONE ends the search for its whole subtree, so text inside a
        // hidden container is never returned.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // The match uses contains, not equals, so "Focus" also finds a label such as "Focus ›
        // 2016", and "Announcements" can match a longer title.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        // Depth-first, in child order: the first match in drawing order wins when several views
        // hold the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view's bounds on the screen. */
    private static Rect onScreen(View view) {
        // getLocationOnScreen fills x at index 0 and y at index 1. Adding the laid-out width and
        // height gives a Rect that Rect.intersects can compare with another view's box. For
        // example, x 16, y 200 and size 100×40 give (16, 200, 116, 240).
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Searches the whole window, so it also finds text in the bottom bar or in fragments stacked
     * below the current one.
     */
    static TextView shown(MainActivity main, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        // The one-element array lets the lambda hand back the view it found. If await gives up,
        // found[0] stays null and the caller's assertNotNull fails.
        await(main, () -> (found[0] = text(main.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** Taps a row as a finger does: the nearest view from the text up that handles clicks. */
    static void tap(View view) {
        // Labels inside list rows usually have no listener of their own. Climbing to the first
        // ancestor that has one taps what a finger on that spot would trigger.
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        AppStart.tap(v);
    }

    private static void tapTab(MainActivity main, int tabId) {
        // Looks the tab up by id, not by position, because the v1 and v2 bars order and number
        // their tabs differently.
        for (int i = 0; i < main.bottombar.getTabCount(); i++) {
            if (main.bottombar.getTabAtPosition(i).getId() == tabId) {
                AppStart.tap(main.bottombar.getTabAtPosition(i));
                return;
            }
        }
        // Raised when the signed-in user's bar lacks the id, for example a v1 user asked for
        // R.id.menu2.
        throw new AssertionError("no tab " + tabId);
    }

    /**
     * Ids come back in bar order, so comparing with List.of checks which tabs are present and also
     * their order.
     */
    private static List<Integer> tabIds(MainActivity main) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < main.bottombar.getTabCount(); i++) ids.add(main.bottombar.getTabAtPosition(i).getId());
        return ids;
    }

    /** The platform runs the services the app starts (HomeApiService); Robolectric only records them. */
    static List<HomeApiService> runStartedServices() {
        // Drains the queue of recorded service starts, running each one through create and
        // onStartCommand (flags 0, startId 1), and returns the created services.
        List<HomeApiService> services = new ArrayList<>();
        Intent intent;
        // getNextStartedService removes the intent it returns, so each recorded start runs once
        // and the loop ends when the queue is empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            services.add(Robolectric.buildService(HomeApiService.class, intent).create().startCommand(0, 1).get());
        }
        return services;
    }

    /**
     * NATIVE graphics mode makes text measurement and layout widths come from real font metrics,
     * so the label-fits check compares real sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void v2DomainGetsTheV2TabsAndTheMenuPopupOpensSettings() throws Exception {
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        // v2 users see six tabs in this order; the v1 order is asserted in the history test.
        assertEquals(List.of(R.id.home3, R.id.notification3, R.id.workstreams3, R.id.myStuff3, R.id.dm3, R.id.menu2), tabIds(main));
        // "Notifications" is taken as the longest label, so if it fits, the shorter labels are
        // taken to fit too.
        TextView longest = text(main.bottombar, "Notifications");
        // The label's paint measures how wide the text needs to be, and that must not exceed the
        // width the TextView was laid out with.
        assertTrue("a tab's label fits its tab", longest.getPaint().measureText("Notifications") <= longest.getWidth());

        tapTab(main, R.id.menu2);
        // The menu tab opens a dialog rather than a fragment, so it is fetched from ShadowDialog.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        TextView name = menu.findViewById(R.id.user_name_profile_land);
        // The profile name is filled in after the user data loads, so the check waits for
        // "dev.partner" instead of reading the field at once.
        assertTrue(await(main, () -> name.getText().toString().equals("dev.partner")));
        // This test adds no androidReleases row, so the update row stays GONE; the next-release
        // test expects VISIBLE.
        assertEquals(View.GONE, menu.findViewById(R.id.menu_rl_update_app).getVisibility());
        AppStart.tap(menu.findViewById(R.id.linearLayoutSetting));
        assertNotNull(AppStart.screen(main, SettingsFragment.class));
    }

    @Test
    public void theMenuScreensSettingsRowOpensSettings() throws Exception {
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        main.switchFragment(MenuFragment.newInstance(), true, true);
        // Taps the settings row on the full-screen MenuFragment instead of the popup used in the
        // previous test, so both entry points to SettingsFragment are covered.
        AppStart.tap(AppStart.screen(main, MenuFragment.class).requireView().findViewById(R.id.linearLayoutSetting));
        assertNotNull(AppStart.screen(main, SettingsFragment.class));
    }

    @Test
    public void theMenuPopupShowsTheProfileOfAUserWithNoStateOnRecord() throws Exception {
        AppStart.signIn(V2_USER);
        // JsonObject.add replaces the existing state member with JSON null, so the profile must
        // load with a null state on the user record.
        AppStart.backend().find("users", "emailAddress", V2_USER).add("state", com.google.gson.JsonNull.INSTANCE);
        MainActivity main = AppStart.launch();
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        tapTab(main, R.id.menu2);
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.user_name_profile_land);
        assertTrue(await(main, () -> name.getText().toString().equals("dev.partner")));
    }

    @Test
    public void aNewerReleaseOnTheServerShowsTheMenusAppUpdate() throws Exception {
        // A release row with versionCode 2 and mandatoryFlag 0. The test expects the floating
        // update label and the menu's update row to appear for it.
        JsonObject release = JsonParser.parseString("{\"version\": 1.1, \"versionCode\": 2, \"notes\": [], \"mandatoryFlag\": 0,"
                + " \"updatePopupTitle\": \"\"}").getAsJsonObject();
        AppStart.backend().table("androidReleases").add(release);
        // The try/finally removes the release row even when an assertion fails, so later tests do
        // not see an update on offer.
        try {
            AppStart.signIn(V1_USER);
            MainActivity main = AppStart.launch();
            // A v1 user opens on NotificationFragment, where a v2 user opens on HomeFragment.
            assertNotNull(AppStart.screen(main, NotificationFragment.class));
            assertTrue(await(main, () -> main.tvFloatingAppUpdate.getVisibility() == View.VISIBLE));
            tapTab(main, R.id.menu);
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.menu_rl_update_app).getVisibility());
        } finally {
            AppStart.backend().table("androidReleases").remove(release);
        }
    }

    @Test
    public void homeShowsTheServersSectionsWithTheirWidgets() throws Exception {
        // the home cards go newest date first
        announcement("5101", "5", "Bay 2 lift inspection").addProperty("createdOnMobile", "2030-01-01 09:00:00");
        // Thread 5102 carries two trouble codes, the second with an empty description; the card is
        // expected to show the first one as "code - description".
        AppStart.backend().table("threads").add(JsonParser.parseString("{\"threadId\": 5102, \"postId\": 5102, \"domainId\": \"5\","
                + " \"threadTitle\": \"Hoist motor trips the breaker\", \"threadStatus\": \"2\", \"userId\": \"501\", \"createdOnNew\": \"2026-12-01 09:15\","
                + " \"currentDtc\": [{\"code\": \"P0731\", \"description\": \"Gear 1 ratio\"}, {\"code\": \"P0732\", \"description\": \"\"}]}"));
        // Thread 5103 has no currentDtc, so its card shows "No Error Code". Its make, model and
        // year feed the model line, and its escalation fields feed the "Level 1" pill and its
        // tint.
        AppStart.backend().table("threads").add(JsonParser.parseString("{\"threadId\": 5103, \"postId\": 5103, \"domainId\": \"5\","
                + " \"threadTitle\": \"Lift arm creeps down\", \"threadStatus\": \"1\", \"userId\": \"501\", \"createdOnNew\": \"2026-12-01 09:20\","
                + " \"make\": \"Ford\", \"model\": \"Focus\", \"year\": \"2016\", \"escalateStatusLand\": \"Level 1\","
                + " \"escColorCodes\": \"#F4B400\", \"escColorCodesvalue\": \"#000000\", \"escImageURL\": \"\"}"));
        String picture = "{\"flag_id\": 1, \"file_path\": \"http://127.0.0.1:9/hoist.jpg\", \"poster_image\": \"\", \"file_name\": \"hoist.jpg\"}";
        // Two documents: 5104 in domain 5 with one picture, and 5105 in domain 1 with no images.
        // Only the first may reach the v2 user's Tech data section.
        for (String[] doc : new String[][]{{"5104", "5", "Hoist wiring diagram", picture}, {"5105", "1", "Another domain's diagram", ""}}) {
            AppStart.backend().table("techDocuments").add(JsonParser.parseString("{\"resourceID\": \"" + doc[0] + "\", \"folderId\": \"1\","
                    + " \"domainId\": \"" + doc[1] + "\", \"title\": \"" + doc[2] + "\", \"description\": \"Wiring\", \"make\": \"Scania\","
                    + " \"model\": \"R 450\", \"year\": \"2019\", \"stageName\": \"Dev\", \"createdOnNew\": \"2026-12-01\", \"likeCount\": 0,"
                    + " \"viewCount\": 0, \"pinCount\": 0, \"images\": [" + doc[3] + "], \"links\": []}"));
        }
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        // The home sections arrive through HomeApiService. The test waits until the app has queued
        // that start, then runs it, because Robolectric only records it.
        await(main, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        runStartedServices();
        assertNotNull(shown(main, "Bay 2 lift inspection"));
        assertNotNull(shown(main, "Announcements"));
        // the only announcement's card shows its title, the new dot at the card's end
        View home = main.getWindow().getDecorView();
        // The title's parent is taken as the card. The new dot must start at or after the title's
        // right edge and end at the card's inner end. For example, a card 300 wide with paddingEnd
        // 16 needs dot.getRight() == 284.
        assertTrue(await(main, () -> {
            TextView title = text(home, "Bay 2 lift inspection");
            View card = title == null ? null : (View) title.getParent();
            View dot = card == null ? null : card.findViewById(R.id.item_home_announce_iv_new);
            return dot != null && title.getWidth() > 0 && dot.getLeft() >= title.getRight() && dot.getRight() == card.getWidth() - card.getPaddingEnd();
        }));
        assertNotNull(shown(main, "Hoist motor trips the breaker"));
        for (String status : new String[]{"In progress", "Awaiting reply"}) {
            // 4.5 is the WCAG AA contrast minimum for normal text, computed by AppStart.contrast
            // for each status label against what lies behind it.
            assertTrue(status, AppStart.contrast(shown(main, status)) >= 4.5); // the thread cards' status words, readable
        }
        assertTrue("the escalation label on its pill, in the sent colour", await(main, () -> { // the row as the list shows it now
            TextView label = text(home, "Level 1");
            Drawable pill = label == null ? null : label.getBackground();
            // The pill must be the label's background tinted through a PorterDuffColorFilter whose
            // colour equals escColorCodes, on a single line, with readable text on top.
            return pill != null && label.getLineCount() == 1 && pill.getColorFilter() instanceof PorterDuffColorFilter && AppStart.contrast(label) >= 4.5
                    && ((PorterDuffColorFilter) pill.getColorFilter()).getColor() == Color.parseColor("#F4B400");
        }));
        assertNotNull(shown(main, "P0731 - Gear 1 ratio")); // a card's first trouble code
        assertNotNull(shown(main, "No Error Code")); // the other card has none
        assertTrue("No Error Code, readable on its card", AppStart.contrast(shown(main, "No Error Code")) >= 4.5);
        Spanned line = (Spanned) shown(main, "Focus").getText(); // its model, a chevron, its year
        // Takes the start of the first ImageSpan in the line. A line without one would throw on
        // index 0, which also fails the test.
        int chevron = line.getSpanStart(line.getSpans(0, line.length(), ImageSpan.class)[0]);
        // The chevron's index must fall strictly between where "Focus" starts and where "2016"
        // starts, so the order must be model, chevron, year.
        assertTrue(line.toString(), line.toString().indexOf("Focus") < chevron && chevron < line.toString().indexOf("2016"));
        // the Tech data section holds the domain's own document, and a tap opens it
        assertNotNull(shown(main, "Hoist wiring diagram"));
        assertTrue("the document's picture shown, the title clear of it", await(main, () -> { // the row as the list shows it now
            TextView document = text(home, "Hoist wiring diagram");
            View thumbnail = document == null ? null : ((View) document.getParent()).findViewById(R.id.item_home_tech_data_iv_thumbnail);
            // The thumbnail must be shown with a nonzero width, and its screen box must not
            // overlap the title's box.
            return thumbnail != null && thumbnail.isShown() && thumbnail.getWidth() > 0 && !Rect.intersects(onScreen(document), onScreen(thumbnail));
        }));
        // No wait is needed here, because the domain-5 document is already on screen, so the
        // section has loaded; the domain-1 row must simply be absent from it.
        assertNull(text(main.getWindow().getDecorView(), "Another domain's diagram"));
        assertTrue(await(main, () -> { // a late section answer can lay the home list out anew: the row as it stands then
            TextView row = text(main.getWindow().getDecorView(), "Hoist wiring diagram");
            try {
                if (row != null) tap(row);
                return row != null;
            } catch (AssertionError laidOutAnew) {
                return false;
            }
        }));
        TechDataDetailsFragment details = AppStart.screen(main, TechDataDetailsFragment.class); // not back home: its reload would answer into the next test
        // The details screen sets its toolbar header after it loads the document, so the test
        // waits for the title to appear there.
        assertTrue(await(main, () -> "Hoist wiring diagram".equals(((TextView) details.requireView().findViewById(R.id.toolbar_header)).getText().toString())));
    }

    /** A thread of domain 5 posted to one workstream. */
    private static void thread(int id, String title, String workstreamId) throws Exception {
        // groups is a string holding a JSON array, not a JSON array, hence the escaped quotes.
        // title fills both threadTitle and content unescaped.
        AppStart.backend().table("threads").add(JsonParser.parseString("{\"threadId\": " + id + ", \"postId\": " + id
                + ", \"domainId\": \"5\", \"threadTitle\": \"" + title + "\", \"content\": \"" + title + "\", \"fixStatus\": \"1\","
                + " \"threadStatus\": \"1\", \"closeStatus\": 0, \"escLevel\": 0, \"userId\": \"501\", \"userName\": \"Dev Partner\","
                + " \"createdOnNew\": \"2026-12-01 09:15\", \"likeCount\": 0, \"pinCount\": 0, \"viewCount\": 0,"
                + " \"groups\": \"[\\\"" + workstreamId + "\\\"]\"}"));
    }

    @Test
    public void aWorkstreamTileOpensTheScreenOfItsContentType() throws Exception {
        v2Workstream();
        thread(5111, "Bay 2 hoist chatters", "51");
        // A thread in workstream 59 that must not show in workstream 51's listing.
        thread(5112, "Another workstream's thread", "59");
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        tapTab(main, R.id.workstreams3);
        assertNotNull(AppStart.screen(main, WorkstreamFragment.class));
        tap(shown(main, "Partner bays"));
        assertNotNull(AppStart.screen(main, WorkstreamGridFragment.class));
        // The Threads tile comes from the contentType entry with id 2 on workstream 51.
        tap(shown(main, "Threads"));
        ThreadFragmentKot listing = AppStart.screen(main, ThreadFragmentKot.class);
        assertNotNull(listing);
        // the workstream's own threads only
        RecyclerView list = listing.requireView().findViewById(R.id.frag_thread_kot_recycler_view);
        assertNotNull(shown(main, "Bay 2 hoist chatters"));
        // Exactly one adapter item: the domain-5 threads of other workstreams, or with no groups,
        // are left out.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theUsersTileListsTheDomainsUsersWithOrWithoutAPicture() throws Exception {
        v2Workstream();
        // Replaces the whole contentType array, so the grid shows just the Users tile (id 5) and
        // the first grid item found below is that tile.
        AppStart.backend().find("workstreams", "workstreamId", "51").add("contentType", JsonParser.parseString("[{\"id\": 5, \"catName\": \"Users\"}]"));
        // User 502 has an empty profileImage, covering the row shown without a picture next to
        // users that have one.
        AppStart.backend().table("users").add(JsonParser.parseString("{\"userId\": \"502\", \"domainId\": \"5\", \"username\": \"eli.partner\","
                + " \"emailAddress\": \"eli@partnerhub.test\", \"firstName\": \"Eli\", \"lastName\": \"Brandt\", \"roleId\": \"3\", \"profileImage\": \"\"}"));
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        tapTab(main, R.id.workstreams3);
        assertNotNull(AppStart.screen(main, WorkstreamFragment.class));
        assertNotNull(shown(main, "Partner bays"));
        // findViewById returns the first match in the tree, which is the first workstream tile;
        // only Partner bays is asserted as shown.
        AppStart.tap(main.findViewById(R.id.rlWorkstream));
        assertNotNull(AppStart.screen(main, WorkstreamGridFragment.class));
        assertNotNull(shown(main, "Users"));
        AppStart.tap(main.findViewById(R.id.rlWorkstreamGridItem));
        assertNotNull(AppStart.screen(main, ProfileListFragment.class));
        assertNotNull(shown(main, "Eli Brandt"));
    }

    @Test
    public void techSubmitTileLeadsIntoTheNewThreadFlow() throws Exception {
        v2Workstream();
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        tapTab(main, R.id.workstreams3);
        tap(shown(main, "Partner bays"));
        tap(shown(main, "Tech submit"));
        TechSubmitFragment techSubmit = AppStart.screen(main, TechSubmitFragment.class);
        assertNotNull(techSubmit);
        AppStart.tap(techSubmit.requireView().findViewById(R.id.frag_tech_submit_rl_create_new));
        Intent[] next = new Intent[1];
        // Creating a new thread starts another activity, which the shadow records. The test waits
        // for that intent instead of a fragment.
        await(main, () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The default -1 tells a missing extra apart from a wrong value; the tech-submit path must
        // pass 1.
        assertEquals(1, next[0].getIntExtra("KEY_TECH_SUBMIT_FIX", -1));
    }

    @Test
    public void myStuffRowsCountUnreadAnnouncementsAndDraftsOnTheDevice() throws Exception {
        announcement("5102", "5", "New torque specs");
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        boolean[] saved = {false};
        // The draft is written through DatabaseRunner, and the flag is set after insert returns.
        // The lambda returns Unit.INSTANCE because the runner takes a Kotlin function.
        DatabaseRunner.INSTANCE.post(() -> {
            AppDatabase.Companion.getInstance().getNewThreadDraftDao().insert(new NewThreadDraftEntity());
            saved[0] = true;
            return Unit.INSTANCE;
        });
        // The My Stuff tab is opened only after the draft is stored, so its Drafts count can read
        // 1.
        assertTrue(AppStart.waitFor(() -> saved[0]));
        tapTab(main, R.id.myStuff3);
        MyStuffFragment myStuff = AppStart.screen(main, MyStuffFragment.class);
        assertNotNull(myStuff);
        assertNotNull(shown(main, "Drafts"));
        // The expected unread count is taken from the table itself. Rows left by other tests
        // therefore change the expectation and the screen alike.
        int unread = 0;
        for (com.google.gson.JsonElement e : AppStart.backend().table("announcements")) {
            JsonObject a = e.getAsJsonObject();
            // A domain-5 announcement counts as unread when its views array lacks "501". The
            // quotes keep an id such as 5010 from matching. For example, two domain-5 rows, one
            // viewed, give "1".
            unread += a.get("domainId").getAsString().equals("5") && !a.getAsJsonArray("views").toString().contains("\"501\"") ? 1 : 0;
        }
        String expected = String.valueOf(unread);
        View rows = myStuff.requireView().findViewById(R.id.rvMyStuff);
        // The counts load after the rows appear, so both badges are awaited.
        assertTrue(await(main, () -> countOf(rows, "Announcements").equals(expected)));
        assertTrue(await(main, () -> countOf(rows, "Drafts").equals("1")));
    }

    /** The count badge of the My Stuff row titled name. */
    private static String countOf(View list, String name) {
        TextView title = text(list, name);
        if (title == null) return "";
        View row = title;
        while (row.findViewById(R.id.tvMyStuffCount) == null) row = (View) row.getParent();
        return ((TextView) row.findViewById(R.id.tvMyStuffCount)).getText().toString();
    }

    @Test
    public void v1HistoryTabCountsAnnouncementsAndOpensTheUsersThreads() throws Exception {
        announcement("5201", "52", "Dealer meeting moved");
        AppStart.signIn(V1_USER);
        MainActivity main = AppStart.launch();
        // v1 users see five tabs, history among them, with no home, workstreams or My Stuff tabs.
        assertEquals(List.of(R.id.notification, R.id.threads, R.id.history, R.id.tech1, R.id.menu), tabIds(main));
        tapTab(main, R.id.history);
        HistoryFragment history = AppStart.screen(main, HistoryFragment.class);
        assertNotNull(history);
        TextView count = history.requireView().findViewById(R.id.textViewAnnouncementCount);
        // The count appears after loading; the seeded row is in domain 52, and the test waits for
        // "1".
        assertTrue(await(main, () -> count.getText().toString().equals("1")));
        AppStart.tap(history.requireView().findViewById(R.id.relativeLayoutYourThreads));
        assertNotNull(AppStart.screen(main, ThreadFragment.class));
    }

    @Test
    public void oldAnnouncementsListTheOnesTheUserDismissed() throws Exception {
        // nextId supplies a resourceID not yet in the table. Adding 501 to the row's dismissed
        // array makes it an old announcement for the v2 user.
        announcement(String.valueOf(AppStart.backend().nextId("announcements", "resourceID")), "5", "Coolant recall")
                .getAsJsonArray("dismissed").add("501");
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        // The old-announcements variant of ThreadFragment is shown directly, without any tab
        // leading to it.
        main.switchFragment(ThreadFragment.createOldAnnouncementsThreadFragment(), false, true);
        View list = AppStart.screen(main, ThreadFragment.class).getView();
        assertTrue(await(main, () -> text(list, "Coolant recall") != null));
    }

    @Test
    public void anAnnouncementOpensFromTheListAndIsThenRead() throws Exception {
        // the newest, so the list shows it first
        JsonObject row = announcement(String.valueOf(AppStart.backend().nextId("announcements", "resourceID")), "5", "Coolant recall");
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        tapTab(main, R.id.myStuff3);
        tap(shown(main, "Announcements"));
        assertNotNull(AppStart.screen(main, ThreadFragment.class));
        TextView title = shown(main, "Coolant recall");
        View listRow = title;
        while (!listRow.hasOnClickListeners()) listRow = (View) listRow.getParent();
        // A row more than a quarter of the window's height would fail, so at least four rows must
        // fit on one screen.
        assertTrue("an announcement row fits several to a screen", 4 * listRow.getHeight() < main.getWindow().getDecorView().getHeight());
        tap(title);
        SpeakerDetailFragment detail = AppStart.screen(main, SpeakerDetailFragment.class);
        assertNotNull(detail);
        assertNotNull(shown(main, "Details."));
        // Opening the detail is expected to have recorded the view on the server row by this
        // point, which is the same object announcement returned.
        assertTrue(row.getAsJsonArray("views").toString().contains("501"));

        // like it, then the dashboard lists who liked it
        AppStart.tap(detail.requireView().findViewById(R.id.speaker_det_like_image));
        assertTrue(await(main, () -> row.getAsJsonArray("likes").toString().contains("501")));
        AppStart.tap(detail.requireView().findViewById(R.id.speaker_det_llLikeView));
        AnnouncementDashboardFragment[] sheet = new AnnouncementDashboardFragment[1];
        // The dashboard sheet is added asynchronously, so each poll scans the fragment list again
        // and keeps one that has a view, then looks for "Liked (1)" in it.
        assertTrue(await(main, () -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnnouncementDashboardFragment && f.getView() != null) sheet[0] = (AnnouncementDashboardFragment) f;
            }
            return sheet[0] != null && text(sheet[0].getView(), "Liked (1)") != null;
        }));
    }

    @Test
    public void anAnnouncementWithTwoFilesShowsBothWithoutTheMoreMark() throws Exception {
        // The same id links the media rows to the announcement through postId "announcement"
        // followed by the id.
        String id = String.valueOf(AppStart.backend().nextId("announcements", "resourceID"));
        announcement(id, "5", "Brake fluid notes");
        for (String file : new String[]{"Fluid chart", "Bleed steps"}) {
            // Two PDFs (flag_id 4) whose captions are the file names. The spaces become
            // underscores in file_path only.
            AppStart.backend().table("media").add(JsonParser.parseString("{\"postId\": \"announcement" + id + "\", \"flag_id\": 4, \"file_size\": \"2048\","
                    + " \"file_caption\": \"" + file + "\", \"file_name\": \"" + file + ".pdf\", \"file_path\": \"http://127.0.0.1:9/" + file.replace(' ', '_') + ".pdf\"}"));
        }
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        tapTab(main, R.id.myStuff3);
        tap(shown(main, "Announcements"));
        View listRow = shown(main, "Brake fluid notes");
        while (!listRow.hasOnClickListeners()) listRow = (View) listRow.getParent();
        View row = listRow;
        assertTrue(await(main, () -> text(row, "Bleed steps") != null));
        // With two files, both fit in the row, so the more-files mark must be GONE.
        assertEquals("two files leave no more-files mark", View.GONE, row.findViewById(R.id.view_item_more_image_Speaker).getVisibility());
    }

    @Test
    public void aNewAnnouncementFromTheShortcutsReachesTheServerWithItsFile() throws Exception {
        v2Workstream();
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        AppStart.tap(main.rlFloatingMenu);
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shortcut_tv_announcement));
        NewAnnouncementFragment fragment = AppStart.screen(main, NewAnnouncementFragment.class);
        assertNotNull(fragment);
        ((EditText) fragment.requireView().findViewById(R.id.new_announcement_edTitle)).setText("Compressor maintenance");
        ((EditText) fragment.requireView().findViewById(R.id.new_announcement_edDescription)).setText("Saturday 8 to 12.");
        // a pdf picked through the attachment screens, with its caption
        NewThreadJobsTest.attachDocument(main, fragment.requireView().findViewById(R.id.new_announcement_rl_attachment_view),
                "compressor_checklist.pdf", "Compressor checklist");
        // Lets due main-looper work run after the attachment flow before Post is tapped.
        await(main, () -> true);
        AppStart.tap(fragment.requireView().findViewById(R.id.new_announcement_rl_post));
        // find declares a checked exception, which a BooleanSupplier cannot throw, so it is
        // rethrown unchecked.
        assertTrue(await(main, () -> {
            try {
                return AppStart.backend().find("announcements", "title", "Compressor maintenance") != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));

        // posted, the app opens the announcement list: its row and its detail show the file
        assertTrue(await(main, () -> main.getSupportFragmentManager().findFragmentById(R.id.llContainer) instanceof ThreadFragment)); // after the posted popup's 2 s
        // On the announcement list the posted row should show the file's caption, and its detail
        // should show both caption and file name.
        TextView title = shown(main, "Compressor maintenance");
        View listRow = title;
        while (!listRow.hasOnClickListeners()) listRow = (View) listRow.getParent();
        View row = listRow;
        assertTrue(await(main, () -> text(row, "Compressor checklist") != null));
        tap(title);
        SpeakerDetailFragment detail = AppStart.screen(main, SpeakerDetailFragment.class);
        assertNotNull(detail);
        assertTrue(await(main, () -> text(detail.requireView(), "Compressor checklist") != null
                && text(detail.requireView(), "compressor_checklist.pdf") != null));
    }

    @Test
    public void aNewAnnouncementsFileLostOnTheNetworkClosesItsUploadDialog() throws Exception {
        // the connection drops while the file goes up
        assertTrue("the failed upload's dialog closes", announcementUploadDialogCloses(r -> MainShellJobsTest.<RuntimeException>dropped()));
    }

    @Test
    public void aNewAnnouncementsFileTheServerRefusesClosesItsUploadDialog() throws Exception {
        // the server answers the file with 500
        assertTrue("the refused upload's dialog closes", announcementUploadDialogCloses(r -> {
            throw new IllegalStateException("storage full");
        }));
    }

    /** Posts a new announcement with one file, the upload answered by {@code upload}; true once its upload dialog closes. */
    private static boolean announcementUploadDialogCloses(BackendStandIn.Endpoint upload) throws Exception {
        v2Workstream();
        // Routes the attachment upload to the given endpoint, so the upload fails in the way the
        // calling test picks.
        AppStart.backend().on("threadpost/Attachmentupload", upload);
        AppStart.signIn(V2_USER);
        MainActivity main = AppStart.launch();
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        AppStart.tap(main.rlFloatingMenu);
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shortcut_tv_announcement));
        NewAnnouncementFragment fragment = AppStart.screen(main, NewAnnouncementFragment.class);
        ((EditText) fragment.requireView().findViewById(R.id.new_announcement_edTitle)).setText("Compressor maintenance");
        ((EditText) fragment.requireView().findViewById(R.id.new_announcement_edDescription)).setText("Saturday 8 to 12.");
        NewThreadJobsTest.attachDocument(main, fragment.requireView().findViewById(R.id.new_announcement_rl_attachment_view),
                "compressor_checklist.pdf", "Compressor checklist");
        await(main, () -> true);
        AppStart.tap(fragment.requireView().findViewById(R.id.new_announcement_rl_post));
        Dialog[] dialog = new Dialog[1];
        // The latest dialog is taken as the upload dialog only once it holds
        // textViewUploadTotalCount, which keeps the earlier shortcut dialog from being taken for
        // it.
        assertTrue(await(main, () -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].findViewById(R.id.textViewUploadTotalCount) != null));
        // The test passes when that dialog stops showing before await gives up.
        return await(main, () -> !dialog[0].isShowing());
    }

    /** What a connection lost mid-request gives the app: the stand-in closes it without an answer. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> JsonObject dropped() throws E {
        // The unchecked cast to E lets a checked Exception leave a lambda that does not declare
        // it. The caller picks E as RuntimeException, so nothing has to catch it.
        throw (E) new Exception("connection lost");
    }

    @Test
    public void whatsNewShowsOnceUntilTheUserIsDone() throws Exception {
        JsonObject user = AppStart.signIn(V2_USER);
        // featurePopupUpdate 0 on the signed-in user makes the launch open NewFeatureFragment. The
        // test later waits for the server to set it to 1.
        user.addProperty("featurePopupUpdate", 0);
        MainActivity main = AppStart.launch();
        NewFeatureFragment whatsNew = AppStart.screen(main, NewFeatureFragment.class);
        assertNotNull(whatsNew);
        assertNotNull(shown(main, "Your announcements, threads and documents at a glance."));
        // Replacing the fragment and popping back destroys and rebuilds its view, so the check
        // below runs on the view restored from its kept state.
        main.switchFragment(new androidx.fragment.app.Fragment(), false, true); // away and back: its kept view comes again
        main.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(await(main, () -> whatsNew.requireView().findViewById(R.id.frag_new_feature_rl_done).isShown())); // one page: Done at once
        AppStart.tap(whatsNew.requireView().findViewById(R.id.frag_new_feature_tv_done));
        // The done tap is expected to write 1 back to the user row, so the screen should not come
        // up again.
        assertTrue(await(main, () -> user.get("featurePopupUpdate").getAsInt() == 1));
    }
}
