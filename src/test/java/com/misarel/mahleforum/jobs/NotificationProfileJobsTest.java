/*
 * Covers the notifications tab, push messages, notification and sound settings, and the profile
 * screens under Robolectric. Most tests first clear the signed-in user's notification or follow
 * rows in the backend tables (caraWith, devWithEve). They then launch MainActivity through
 * AppStart, act on the screens shown, and check both the screen and the stored rows.
 * notification() builds rows whose ids stay distinct through a static counter. Failing-server
 * tests register handlers with on() that throw or answer a failure, then check that the progress
 * indicator closes and the screen keeps its earlier state. Readability checks walk the view tree
 * and require a contrast of at least 4.5.
 */
package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.services.MyFirebaseMessagingService;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment.NewFeatureFragment;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.misarel.mahleforum.view.dialog.DialogSoundFragment;
import com.misarel.mahleforum.view.fragment.ProfileFragment;
import com.misarel.mahleforum.view.fragment.ProfileFragmentKot;
import com.misarel.mahleforum.view.fragment.SettingsFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;
import com.misarel.mahleforum.view.fragment2.KnowledgeArticleFragment;
import com.misarel.mahleforum.view.fragment2.ProfileListFragment;
import com.misarel.mahleforum.view.fragment2.SettingsNotifyFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Notifications (list, read, delete, clear), push messages, settings and the profile, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class NotificationProfileJobsTest {

    /**
     * User id of the version 1 user that caraWith signs in; notification rows, settings and
     * follows are filtered by it.
     */
    private static final String CARA = "5201";
    /** Told apart from the rows made before they are added to the stand-in. */
    private static int notifications;

    /** Signs Cara (a v1 domain) in with just these notifications of hers in the stand-in. */
    private static BackendStandIn caraWith(JsonObject... notifications) throws Exception {
        BackendStandIn backend = AppStart.backend();
        JsonArray rows = backend.table("notifications");
        // Walks backwards so that removing a row does not shift the rows still to be checked;
        // removing index 3 leaves indices 0 to 2 where they were.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getAsJsonObject().get("userId").getAsString().equals(CARA)) rows.remove(i);
        }
        // The given objects themselves are added, so a test holding a row sees any change the
        // backend makes to it in place, as the readStatus checks rely on.
        for (JsonObject n : notifications) rows.add(n);
        AppStart.signIn("cara@dealernet.test");
        return backend;
    }

    private static JsonObject notification(String type, String title, String fromUserId, String threadId) throws Exception {
        JsonObject n = new JsonObject();
        // The rows are built before any of them is added. If nextId gives 40 for two rows built
        // back to back, the counter, which only grows, still sets them apart (40 plus the count so
        // far, then one more).
        n.addProperty("id", AppStart.backend().nextId("notifications", "id") + notifications++);
        n.addProperty("userId", CARA);
        n.addProperty("notificationTitle", title);
        n.addProperty("displayType", type);
        n.addProperty("displayDate", "2026-12-01 09:00");
        n.addProperty("actionName", type);
        n.addProperty("actionType", type);
        n.addProperty("notifierType", "user");
        n.addProperty("userName", "ben.tech");
        n.addProperty("fromUserId", fromUserId);
        // New rows start unread and uncounted, with readStatus and countReset both 0.
        n.addProperty("readStatus", "0");
        n.addProperty("countReset", "0");
        n.addProperty("threadId", threadId);
        n.addProperty("postId", threadId);
        return n;
    }

    private static boolean hasRow(BackendStandIn backend, JsonObject n) {
        return backend.find("notifications", "id", n.get("id").getAsString()) != null;
    }

    /** The view under root showing exactly this text, or null. */
    private static View text(View root, String text) {
        // Text is trimmed before comparing, so padded labels still match; only exact equality
        // counts.
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) under root showing the text, once it shows (null after ten seconds). */
    private static View row(View root, String text) throws Exception {
        // The wait's result is ignored, so a missing text yields null instead of a failed
        // assertion.
        AppStart.waitFor(() -> text(root, text) != null);
        View shown = text(root, text);
        // Climbs parents to the direct child of a RecyclerView; if the text is not inside one, the
        // climb ends at null.
        while (shown != null && !(shown.getParent() instanceof RecyclerView)) {
            shown = shown.getParent() instanceof View ? (View) shown.getParent() : null;
        }
        return shown;
    }

    private static View row(MainActivity main, String text) throws Exception {
        return row(main.findViewById(R.id.recyclerview_Display_Notification), text);
    }

    /** The newest open dialog holding a view with this id (null after ten seconds). */
    private static Dialog dialogWith(int id) throws Exception {
        Dialog[] found = new Dialog[1];
        AppStart.waitFor(() -> {
            // Shown dialogs are walked in order and each match overwrites the previous one, so the
            // newest showing dialog wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A user's pause: the answers to the screen's own follow-up requests (each toggle it sets posts its value) arrive. */
    private static void pause() throws Exception {
        // Two seconds of wall clock passed through waitFor. Its condition is only the time, so it
        // returns true well inside the ten-second limit.
        long end = System.currentTimeMillis() + 2000;
        AppStart.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Opens the settings from the menu, as a new screen. */
    private static SettingsFragment openSettings(MainActivity main) throws Exception {
        // The container's fragment before the tap is kept, so the wait can tell when the settings
        // screen has replaced it.
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.llContainer);
        main.menuPopup();
        // The menu popup is a dialog, found by the settings entry it holds.
        AppStart.tap(dialogWith(R.id.linearLayoutSetting).findViewById(R.id.linearLayoutSetting));
        AppStart.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.llContainer) != before);
        return AppStart.screen(main, SettingsFragment.class);
    }

    /** Every text shown under root at 4.5:1 or more on what is drawn behind it. */
    private static void assertReadable(View root, String row) {
        // Only shown text views are measured. The failure message names the row, the view's
        // resource entry name and the contrast found.
        if (root instanceof TextView && root.isShown()) {
            double contrast = AppStart.contrast((TextView) root);
            assertTrue(row + " " + root.getResources().getResourceEntryName(root.getId()) + " " + contrast, contrast >= 4.5);
        }
        // Recurses into every child, including those of hidden groups; their text views are then
        // skipped by the isShown check.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            assertReadable(((ViewGroup) root).getChildAt(i), row);
        }
    }

    @Test
    public void theNotificationsListShowsHersAndATappedOneIsRead() throws Exception {
        JsonObject older = notification("thread", "posted a new thread", "102", "2");
        JsonObject reply = notification("reply", "replied to your thread", "102", "1");
        JsonObject[] seen = {notification("thread", "posted a new thread", "102", "4"), notification("thread", "posted a new thread", "102", "6"),
                notification("reply", "replied to your thread", "102", "5"), notification("reply", "replied to your thread", "102", "3")};
        for (int i = 0; i < seen.length; i++) { // partly read (counted, not opened), then read
            seen[i].addProperty("countReset", "1");
            // i % 2 alternates 0 and 1, so seen[0] and seen[2] are counted but unread while
            // seen[1] and seen[3] are read; all four have countReset 1.
            seen[i].addProperty("readStatus", String.valueOf(i % 2));
        }
        caraWith(older, reply, seen[0], seen[1], seen[2], seen[3]);
        MainActivity main = null;
        for (String domain : new String[]{"CBA", ""}) { // a CBA domain's colours, then hers
            // The domain preference is set before each launch, so each pass draws the list anew.
            // The last pass, with the empty value, leaves main as the screen used after the loop.
            UniversalPreferences.getInstance().put("_SharedDomain", domain);
            main = AppStart.launch();
            AppStart.screen(main, NotificationFragment.class);
            // the thread and reply rows, new, partly read and read
            for (String title : new String[]{"Battery drains overnight", "Check engine light, P0171", "Door lock actuator noise",
                    "Rough idle when cold", "Wipers stop mid-sweep", "Air brake warning"}) {
                // Six titles for the six rows seeded above; every shown text in each row must
                // reach 4.5:1.
                assertReadable(row(main, title), domain + " " + title);
            }
        }

        View row = row(main, "Rough idle when cold");
        assertNotNull(row);
        // Tab 1 of the bottom bar must show 2 while older and reply, the only rows with countReset
        // 0, are still uncounted.
        View tab = main.bottombar.getTabAtPosition(1);
        assertTrue(AppStart.waitFor(() -> text(tab, "2") != null && text(tab, "2").getVisibility() == View.VISIBLE));
        AppStart.tap(row.findViewById(R.id.linearLayoutNotificationClick));

        // The tapped reply becomes read. Older only becomes counted (countReset 1) and stays
        // unread, the badge of 2 goes away, and the thread details screen opens.
        assertTrue(AppStart.waitFor(() -> reply.get("readStatus").getAsString().equals("1")));
        assertTrue(AppStart.waitFor(() -> older.get("countReset").getAsString().equals("1")));
        assertEquals("0", older.get("readStatus").getAsString());
        assertTrue(AppStart.waitFor(() -> text(tab, "2") == null || text(tab, "2").getVisibility() != View.VISIBLE));
        assertNotNull(AppStart.screen(main, ThreadDetailsFragmentKot.class));
    }

    @Test
    public void aNotificationThatArrivesWhileOneIsOpenIsListedOnTheWayBack() throws Exception {
        BackendStandIn backend = caraWith(notification("reply", "replied to your thread", "102", "1"));
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(row(main, "Rough idle when cold").findViewById(R.id.linearLayoutNotificationClick));
        assertNotNull(AppStart.screen(main, ThreadDetailsFragmentKot.class));

        // This row is added to the table while the thread is open and no push announces it, so it
        // shows only if the list reloads on the way back.
        backend.table("notifications").add(notification("thread", "posted a new thread", "102", "2"));
        main.onBackPressed();
        AppStart.screen(main, NotificationFragment.class);
        assertNotNull(row(main, "Battery drains overnight"));
        assertNotNull(row(main, "Rough idle when cold"));
    }

    /** A user of domain "0" with no notifications: the tab shows the domain's threads instead. */
    @Test
    public void aDomainZeroUsersEmptyTabListsTheDomainsThreads() throws Exception {
        BackendStandIn backend = AppStart.backend();
        // Domain 0 is a copy of domain 52's row with its id changed, and the new user is a copy of
        // CARA's row moved into it, so only the fields set here differ.
        JsonObject domain = backend.find("domains", "domainId", "52").deepCopy();
        domain.addProperty("domainId", "0");
        backend.table("domains").add(domain);
        JsonObject olu = backend.find("users", "userId", CARA).deepCopy();
        olu.addProperty("userId", "9001");
        olu.addProperty("domainId", "0");
        olu.addProperty("username", "olu.open");
        olu.addProperty("emailAddress", "olu@openforum.test");
        backend.table("users").add(olu);
        // Both threads are copies of thread 1, each with a fresh id, postId equal to threadId, and
        // domain 0.
        for (String title : new String[]{"Cold start rattle", "Wipers park midway"}) {
            JsonObject thread = backend.find("threads", "threadId", "1").deepCopy();
            thread.addProperty("threadId", backend.nextId("threads", "threadId"));
            thread.addProperty("postId", thread.get("threadId").getAsString());
            thread.addProperty("domainId", "0");
            thread.addProperty("threadTitle", title);
            backend.table("threads").add(thread);
        }
        backend.find("threads", "threadTitle", "Wipers park midway").addProperty("userId", "9001"); // hers
        backend.find("threads", "threadTitle", "Cold start rattle").addProperty("isEdited", 1); // as an edit of its post leaves it
        AppStart.signIn("olu@openforum.test");
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        // With no notifications, the domain's threads show in a different list,
        // recyclerview_Item_Notification.
        View feed = main.findViewById(R.id.recyclerview_Item_Notification);
        for (View row : new View[]{row(feed, "Wipers park midway"), row(feed, "Cold start rattle")}) { // her own row's band, another's
            for (int id : new int[]{R.id.user_name_Notification, R.id.badgestatus_Notify, R.id.item_notification_tv_postedFrom,
                    R.id.data_time_Notification, R.id.textViewEditted_Notify}) {
                // Five labels in each row are measured: the name, badge, posted-from, date and
                // edited texts.
                double contrast = AppStart.contrast(row.findViewById(id));
                assertTrue(row.getResources().getResourceEntryName(id) + " " + contrast, contrast >= 4.5);
            }
        }
        TextView edited = row(feed, "Cold start rattle").findViewById(R.id.textViewEditted_Notify);
        assertTrue(edited.isShown());
        // The isEdited flag on the thread row shows as the word Edited.
        assertEquals("Edited", edited.getText().toString());
    }

    @Test
    public void aSwipedNotificationIsDeleted() throws Exception {
        JsonObject kept = notification("reply", "replied to your thread", "102", "1");
        JsonObject gone = notification("thread", "posted a new thread", "102", "2");
        BackendStandIn backend = caraWith(kept, gone);
        MainActivity main = AppStart.launch();
        NotificationFragment screen = AppStart.screen(main, NotificationFragment.class);

        RecyclerView list = main.findViewById(R.id.recyclerview_Display_Notification);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(main, "Battery drains overnight"));
        // onSwiped is called directly with LEFT and the holder's adapter position, as a finished
        // swipe would call it.
        screen.onSwiped(holder, ItemTouchHelper.LEFT, holder.getAdapterPosition());

        // The swiped row leaves the table while the other one stays, and the adapter shrinks from
        // 2 to 1.
        assertTrue(AppStart.waitFor(() -> !hasRow(backend, gone)));
        assertTrue(hasRow(backend, kept));
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(row(main, "Rough idle when cold"));
    }

    @Test
    public void clearAllEmptiesTheList() throws Exception {
        JsonObject one = notification("reply", "replied to your thread", "102", "1");
        JsonObject two = notification("thread", "posted a new thread", "102", "2");
        BackendStandIn backend = caraWith(one, two);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        assertNotNull(row(main, "Battery drains overnight"));

        // Clear all must remove both rows from the table, then swap the list for the default empty
        // view.
        AppStart.tap(main.findViewById(R.id.notify_ivClear));

        assertTrue(AppStart.waitFor(() -> !hasRow(backend, one) && !hasRow(backend, two)));
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.clDefaultView).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, main.findViewById(R.id.linearLayoutDisplayNotification).getVisibility());
    }

    @Test
    public void aClearAllTheServerFailsEndsItsProgressAndKeepsTheList() throws Exception {
        // The dismiss-all endpoint throws, so the clear request fails.
        caraWith(notification("reply", "replied to your thread", "102", "1"), notification("thread", "posted a new thread", "102", "2")).on("forumnewversion/dismissallnotifications", r -> {
            throw new IllegalStateException("notifications store down");
        });
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        assertNotNull(row(main, "Battery drains overnight"));

        AppStart.tap(main.findViewById(R.id.notify_ivClear));
        // Passes once the progress indicator has closed; the message is shown if it stays up.
        assertTrue("progress left up", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
        // The row must still show after the failure.
        assertNotNull(row(main, "Battery drains overnight"));
    }

    @Test
    public void aPushMessageRefreshesTheListAndPostsANotificationThatOpensTheNotificationsTab() throws Exception {
        BackendStandIn backend = caraWith();
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        assertTrue(AppStart.waitFor(() -> NotificationFragment.isRecentFix));

        // The row is stored before the push arrives, so the refresh the push asks for
        // (refreshNotification 1) can list it.
        backend.table("notifications").add(notification("reply", "replied to your thread", "102", "2"));
        // The service is created through Robolectric, and its message handler is called directly
        // with a built RemoteMessage.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("forum")
                .addData("title", "Ben replied").addData("body", "Check the MAF sensor").addData("customid", "")
                .addData("refreshNotification", "1").build());
        assertNotNull(row(main, "Battery drains overnight"));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Exactly one notification is posted, titled with the message's title.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ben replied", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The pending intent's saved intent targets MainActivity with viewpager_position 12, and
        // building MainActivity from it must land on the notifications screen.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(12, open.getIntExtra("viewpager_position", 0));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, open).setup().visible().get();
        assertNotNull(AppStart.screen(opened, NotificationFragment.class));
    }

    @Test
    public void aNotificationSettingIsSavedAndShownOnTheNextOpen() throws Exception {
        BackendStandIn backend = caraWith();
        JsonObject setting = backend.find("notificationSettings", "userId", CARA);
        // The settings row is created when missing and its values are set in place, so the
        // screen's first read gets these values.
        if (setting == null) backend.table("notificationSettings").add(setting = new JsonObject());
        setting.addProperty("userId", CARA);
        setting.addProperty("everyNewThread", "0");
        setting.addProperty("threadwithfilter", "1");
        setting.addProperty("filterbymake", "0");
        setting.addProperty("emailNotifications", "1");
        setting.addProperty("pushSound", "");
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);

        openSettings(main);
        ToggleButton every = main.findViewById(R.id.toggleButtonFirst);
        ToggleButton withFilter = main.findViewById(R.id.toggleButtonSecond);
        ToggleButton email = main.findViewById(R.id.toggleButtonFourth);
        // The second and fourth toggles must match their stored 1s, and the first its 0.
        assertTrue(AppStart.waitFor(() -> withFilter.isChecked() && email.isChecked()));
        assertFalse(every.isChecked());
        pause();
        AppStart.tap(every);
        // A second, final reference is needed because setting is reassigned above, and a lambda
        // may only capture effectively final locals.
        JsonObject saved = setting;
        assertTrue(AppStart.waitFor(() -> saved.get("everyNewThread").getAsString().equals("1")));

        openSettings(main);
        ToggleButton reopened = main.findViewById(R.id.toggleButtonFirst);
        assertTrue(AppStart.waitFor(reopened::isChecked));
        // With every new thread switched on, the filtered toggle shows as disabled on the reopened
        // screen.
        assertFalse(main.findViewById(R.id.toggleButtonSecond).isEnabled());
    }

    @Test
    public void aNotificationSettingTheServerFailsToSaveLeavesTheSettingsUsable() throws Exception {
        BackendStandIn backend = caraWith();
        JsonObject setting = backend.find("notificationSettings", "userId", CARA);
        if (setting == null) backend.table("notificationSettings").add(setting = new JsonObject());
        setting.addProperty("userId", CARA);
        setting.addProperty("everyNewThread", "0");
        setting.addProperty("threadwithfilter", "0");
        setting.addProperty("filterbymake", "0");
        setting.addProperty("emailNotifications", "1");
        setting.addProperty("pushSound", "");
        // Saving a toggle throws on the server, and the profile settings endpoint answers with a
        // bare string instead of an object.
        backend.on("forum/updatenotificationsettings", r -> {
            throw new IllegalStateException("settings store down");
        });
        backend.on("user/profile_settings", r -> new JsonPrimitive("settings store down"));
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);

        openSettings(main);
        ToggleButton email = main.findViewById(R.id.toggleButtonFourth);
        assertTrue(AppStart.waitFor(email::isChecked));
        pause();
        AppStart.tap(main.findViewById(R.id.toggleButtonFirst));
        // The failed save must still close its progress.
        assertTrue("progress left up", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
        AppStart.tap(email);
        // The tap flips the email toggle off at once.
        assertFalse(email.isChecked());
        // After the failed save, the toggle must return to checked, the stored value.
        assertTrue("email toggle not back to the stored value", AppStart.waitFor(email::isChecked));
    }

    @Test
    public void makesChosenInSettingsAreSavedAndShownOnTheNextOpen() throws Exception {
        caraWith();
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        openSettings(main);

        AppStart.tap(main.findViewById(R.id.linearLayout_Setting_Make));
        Dialog dialog = dialogWith(R.id.listViewSetting_Page);
        ListView makes = dialog.findViewById(R.id.listViewSetting_Page);
        // Two makes are offered; the one at index 1 is toggled on and saved with Done.
        assertEquals(2, makes.getAdapter().getCount());
        // Waits for both rows to be laid out before reading child 1; the wait's result is not
        // asserted.
        AppStart.waitFor(() -> makes.getChildCount() > 1);
        View volvo = makes.getChildAt(1);
        assertEquals("Volvo", ((EditText) volvo.findViewById(R.id.editTextSettingMakeFilter)).getText().toString());
        AppStart.tap(volvo.findViewById(R.id.toggleButton_Setting_Make_Filter));
        AppStart.tap(dialog.findViewById(R.id.buttonSettingDone));

        JsonObject setting = AppStart.backend().find("notificationSettings", "userId", CARA);
        // The stored makes array must then contain the chosen make as a quoted string.
        assertTrue(AppStart.waitFor(() -> setting.getAsJsonArray("makes").toString().contains("\"Volvo\"")));

        AppStart.tap(main.findViewById(R.id.linearLayout_Setting_Make));
        ListView again = dialogWith(R.id.listViewSetting_Page).findViewById(R.id.listViewSetting_Page);
        // getView with a null convert view builds fresh rows from the adapter, so the check reads
        // its state whether or not the rows are laid out: index 1 on, index 0 off.
        assertTrue(((ToggleButton) again.getAdapter().getView(1, null, again).findViewById(R.id.toggleButton_Setting_Make_Filter)).isChecked());
        assertFalse(((ToggleButton) again.getAdapter().getView(0, null, again).findViewById(R.id.toggleButton_Setting_Make_Filter)).isChecked());
    }

    @Test
    public void followAndUnfollowFlipOnTheFollowersProfile() throws Exception {
        BackendStandIn backend = caraWith(notification("userfollow", "started following you", "102", "1"));
        JsonArray follows = backend.table("follows");
        // Removes every follow row whose userId is CARA's, backwards as in caraWith, so the test
        // starts with no follow by that user.
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).getAsJsonObject().get("userId").getAsString().equals(CARA)) follows.remove(i);
        }
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        // The follow notification's row is found by the follower's user name, and tapping it opens
        // that user's profile.
        AppStart.tap(row(main, "ben.tech").findViewById(R.id.linearLayoutNotificationClick));
        assertNotNull(AppStart.screen(main, ProfileFragment.class));

        View follow = main.findViewById(R.id.linearLayoutFollow);
        View unfollow = main.findViewById(R.id.linearLayoutUNFollow);
        TextView followers = main.findViewById(R.id.textViewFollowerCount);
        assertTrue(AppStart.waitFor(() -> followers.getText().toString().equals("0") && follow.getVisibility() == View.VISIBLE));
        AppStart.tap(follow);
        // Follow hides itself, shows Unfollow and raises the count from 0 to 1; Unfollow then
        // reverses both.
        assertTrue(AppStart.waitFor(() -> unfollow.getVisibility() == View.VISIBLE && follow.getVisibility() == View.GONE));
        assertEquals("1", followers.getText().toString());

        AppStart.tap(unfollow);
        assertTrue(AppStart.waitFor(() -> follow.getVisibility() == View.VISIBLE && unfollow.getVisibility() == View.GONE));
        assertEquals("0", followers.getText().toString());
    }

    @Test
    public void aStageNameTakenInTheDomainIsRefusedAndAFreeOneIsShown() throws Exception {
        BackendStandIn backend = caraWith();
        // A second user in the same domain 52 holds the taken name, and is added only when absent.
        if (backend.find("users", "username", "dan.dealer") == null) {
            JsonObject dan = new JsonObject();
            dan.addProperty("userId", "5202");
            dan.addProperty("domainId", "52");
            dan.addProperty("username", "dan.dealer");
            dan.addProperty("emailAddress", "dan@dealernet.test");
            dan.addProperty("firstName", "Dan");
            dan.addProperty("lastName", "Ruiz");
            backend.table("users").add(dan);
        }
        JsonObject cara = backend.find("users", "userId", CARA);
        // The finally block puts the stored username back even when an assertion fails, since
        // other tests wait for the original name.
        try {
            MainActivity main = AppStart.launch();
            AppStart.screen(main, NotificationFragment.class);
            AppStart.tap(main.findViewById(R.id.imageView_Notification_ProfileLand));
            assertNotNull(AppStart.screen(main, ProfileFragment.class));
            TextView name = main.findViewById(R.id.user_profile_name);
            assertTrue(AppStart.waitFor(() -> name.getText().toString().equals("cara.dealer")));

            Dialog refused = rename(main, "dan.dealer");
            // The refused name closes the dialog and changes neither the stored name nor the shown
            // one.
            assertTrue(AppStart.waitFor(() -> !refused.isShowing()));
            assertEquals("cara.dealer", cara.get("username").getAsString());
            assertEquals("cara.dealer", name.getText().toString());

            // A free name is then both stored and shown.
            rename(main, "cara.d");
            assertTrue(AppStart.waitFor(() -> name.getText().toString().equals("cara.d")));
            assertEquals("cara.d", cara.get("username").getAsString());
        } finally {
            cara.addProperty("username", "cara.dealer");
        }
    }

    @Test
    public void aStageNameTheServerFailsToSaveEndsTheSaving() throws Exception {
        // The stage-name check throws, so renaming fails.
        caraWith().on("accounts/checkstagename", r -> {
            throw new IllegalStateException("profiles store down");
        });
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.imageView_Notification_ProfileLand));
        assertNotNull(AppStart.screen(main, ProfileFragment.class));
        TextView name = main.findViewById(R.id.user_profile_name);
        assertTrue(AppStart.waitFor(() -> name.getText().toString().equals("cara.dealer")));

        View saving = rename(main, "cara.d").findViewById(R.id.textViewStageNameChanged);
        // Passes once the saving label is gone; the shown name must still be the old one.
        assertTrue("still saving", AppStart.waitFor(() -> saving.getVisibility() == View.GONE));
        assertEquals("cara.dealer", name.getText().toString());
    }

    /**
     * Opens the edit dialog, types the name and taps Update. The dialog is returned so the caller
     * can check whether it closed.
     */
    private static Dialog rename(MainActivity main, String stageName) throws Exception {
        AppStart.tap(main.findViewById(R.id.linearLayoutEditProfile));
        Dialog dialog = dialogWith(R.id.editTextProfileStageName);
        ((EditText) dialog.findViewById(R.id.editTextProfileStageName)).setText(stageName);
        AppStart.tap(dialog.findViewById(R.id.buttonUpdate));
        return dialog;
    }

    @Test
    public void aNewProfileImageIsUploadedAndShownOnTheProfile() throws Exception {
        BackendStandIn backend = caraWith();
        JsonObject cara = backend.find("users", "userId", CARA);
        MainActivity main = AppStart.launch();
        AppStart.screen(main, NotificationFragment.class);
        AppStart.tap(main.findViewById(R.id.imageView_Notification_ProfileLand));
        assertNotNull(AppStart.screen(main, ProfileFragment.class));

        AppStart.tap(main.findViewById(R.id.imageViewProfileIcon));
        // The profile icon starts the crop screen for a result, and its intent is read so the
        // result can be delivered to it.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cara.png");
        // An 8 by 8 bitmap written as PNG at quality 100 gives a real image file to upload.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop result carries the file's URI under the CROP_IMAGE_EXTRA_RESULT extra.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(photo)));

        // Waits until the stored profileImage ends with the uploaded file's name.
        assertTrue(AppStart.waitFor(() -> cara.get("profileImage").getAsString().endsWith("cara.png")));
        // stored is keyed by the path after the backend's base url, so that prefix is cut off
        // before the lookup; the uploaded bytes must equal the file's bytes.
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()),
                backend.stored.get(cara.get("profileImage").getAsString().substring(backend.url().length()))));
    }

    /** Signs Dev (a v2 domain) in, with Eve beside him in his domain and neither following the other. */
    private static BackendStandIn devWithEve() throws Exception {
        BackendStandIn backend = AppStart.backend();
        // The second user in domain 5, with role 3, is added only when missing, so repeated calls
        // keep a single row.
        if (backend.find("users", "userId", "502") == null) {
            JsonObject eve = new JsonObject();
            eve.addProperty("userId", "502");
            eve.addProperty("domainId", "5");
            eve.addProperty("username", "eve.partner");
            eve.addProperty("emailAddress", "eve@partnerhub.test");
            eve.addProperty("firstName", "Eve");
            eve.addProperty("lastName", "Stone");
            eve.addProperty("roleId", "3");
            eve.addProperty("profileImage", backend.url() + "profile/502/eve.png");
            backend.table("users").add(eve);
        }
        JsonArray follows = backend.table("follows");
        // Backwards removal of every follow row of user 501, as in caraWith.
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).getAsJsonObject().get("userId").getAsString().equals("501")) follows.remove(i);
        }
        // The object signIn returns gets featurePopupUpdate 0 before the launch; devStarted then
        // expects NewFeatureFragment to show.
        AppStart.signIn("dev@partnerhub.test").addProperty("featurePopupUpdate", 0);
        return backend;
    }

    /** The v2 start, once it shows what is new to Dev (the screen it lands on before he goes on). */
    private static MainActivity devStarted() throws Exception {
        MainActivity main = AppStart.launch();
        assertNotNull(AppStart.screen(main, NewFeatureFragment.class));
        return main;
    }

    @Test
    public void theUsersTileListsTheDomainAndOpensAProfileToFollow() throws Exception {
        devWithEve();
        MainActivity main = devStarted();
        // The users tile is opened by switching straight to ProfileListFragment with an empty
        // argument.
        main.switchFragment(ProfileListFragment.newInstance(""), true, true);
        ProfileListFragment users = AppStart.screen(main, ProfileListFragment.class);
        // Rows are found by the user's full name, and the tap opens ProfileFragmentKot for that
        // user.
        AppStart.tap(row(users.getView(), "Eve Stone").findViewById(R.id.layoutDirectoryUser));

        assertNotNull(AppStart.screen(main, ProfileFragmentKot.class));
        TextView name = main.findViewById(R.id.frag_profile_tv_profile_name);
        View follow = main.findViewById(R.id.frag_profile_ll_follow);
        // The profile shows the user name, not the full name, with Follow visible.
        assertTrue(AppStart.waitFor(() -> name.getText().toString().equals("eve.partner") && follow.getVisibility() == View.VISIBLE));
        AppStart.tap(follow);
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.frag_profile_ll_unfollow).getVisibility() == View.VISIBLE));
        // After following, the follower count reads 1.
        assertEquals("1", ((TextView) main.findViewById(R.id.frag_profile_tv_followers_count)).getText().toString());
    }

    @Test
    public void aFollowTheServerFailsToSaveLeavesTheProfileUsable() throws Exception {
        // The follow endpoint throws.
        devWithEve().on("forum/userfollows", r -> {
            throw new IllegalStateException("follows store down");
        });
        MainActivity main = devStarted();
        main.switchFragment(ProfileListFragment.newInstance(""), true, true);
        ProfileListFragment users = AppStart.screen(main, ProfileListFragment.class);
        AppStart.tap(row(users.getView(), "Eve Stone").findViewById(R.id.layoutDirectoryUser));

        assertNotNull(AppStart.screen(main, ProfileFragmentKot.class));
        View follow = main.findViewById(R.id.frag_profile_ll_follow);
        // Waits for the profile's loading progress to close, so the later check sees only the
        // progress from the follow.
        assertTrue(AppStart.waitFor(() -> follow.getVisibility() == View.VISIBLE && !MahleApplication.isProgressDisplayed()));
        AppStart.tap(follow);
        assertTrue("progress left up", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
        // Follow stays visible after the failed request.
        assertEquals(View.VISIBLE, follow.getVisibility());
    }

    @Test
    public void anEditOfHerOwnProfileIsSavedThroughUpdate() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(KnowledgeArticleFragment.newInstance(7, TechDataJobsTest.engines()), true, true);
        View articles = AppStart.screen(main, KnowledgeArticleFragment.class).getView();
        AppStart.tap(row(articles, "Diagnosing misfires").findViewById(R.id.item_article_iv_profile)); // her own article

        assertNotNull(AppStart.screen(main, ProfileFragmentKot.class));
        TextView city = main.findViewById(R.id.layout_prof_tab1_tv_city_value);
        // Waits until the city value reads "-", the value shown before the edit.
        assertTrue(AppStart.waitFor(() -> city.getText().toString().equals("-")));
        assertFalse(main.findViewById(R.id.layout_prof_tab2_tv_fname_value).isShown()); // the Personal tab's fields wait for their tab
        AppStart.tap(main.findViewById(R.id.frag_profile_rl_business_info)); // the tab shown: its fields open for editing
        ((EditText) main.findViewById(R.id.layout_prof_tab1_et_city)).setText("Stuttgart");
        // Update saves the form; both the shown city and the stored businessCity of user 101 must
        // read the new value.
        AppStart.tap(main.findViewById(R.id.frag_profile_ll_update));
        assertTrue(AppStart.waitFor(() -> city.getText().toString().equals("Stuttgart")));
        assertEquals("Stuttgart", AppStart.backend().find("users", "userId", "101").get("businessCity").getAsString());
    }

    @Test
    public void theSoundChosenInSettingsIsSavedAndUsedByTheNextPush() throws Exception {
        BackendStandIn backend = devWithEve();
        JsonArray settings = backend.table("wsSettings");
        // Drops every workstream settings row of user 501, so the soundType row found below can
        // only come from this test.
        for (int i = settings.size() - 1; i >= 0; i--) {
            if (settings.get(i).getAsJsonObject().get("userId").getAsString().equals("501")) settings.remove(i);
        }
        MainActivity main = devStarted();
        main.switchFragment(SettingsFragment.newInstance(), true, true);
        SettingsFragment screen = AppStart.screen(main, SettingsFragment.class);
        // Both sound labels come from string resources; the first is the label the row shows
        // before the change.
        String first = main.getString(R.string.sound_super_mario);
        String second = main.getString(R.string.sound_clink);
        AppStart.tap(row(screen.getView(), first).findViewById(R.id.settings_ws_rl_workstream));

        // Waits until the sound dialog fragment exists and has a view. The wait is not asserted,
        // so a missing dialog fails at get() below.
        AppStart.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogSoundFragment && f.getView() != null));
        DialogSoundFragment dialog = (DialogSoundFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogSoundFragment).findFirst().get();
        // Picks the second sound.
        AppStart.tap(dialog.requireView().findViewById(R.id.dialog_notification_sound_tv_sound2));

        assertTrue(AppStart.waitFor(() -> text(screen.getView(), second) != null));
        JsonObject saved = null;
        // The last row keyed soundType wins, and its value must be 2.
        for (JsonElement row : settings) {
            if (row.getAsJsonObject().get("key").getAsString().equals("soundType")) saved = row.getAsJsonObject();
        }
        assertEquals(2, saved.get("value").getAsInt());

        // A push without refreshNotification; the notification it posts must use
        // notification_channel_id2.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("forum")
                .addData("title", "Eve posted").addData("body", "New thread").addData("customid", "").build());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(main.getString(R.string.notification_channel_id2), shadowOf(manager).getAllNotifications().get(0).getChannelId());
    }

    @Test
    public void aWorkstreamSwitchTheServerDoesNotSaveGoesBackWithOneRequest() throws Exception {
        BackendStandIn backend = devWithEve();
        // The same workstream row that NewThreadJobsTest.start() adds, added here only when
        // missing.
        if (backend.find("workstreams", "workstreamId", "51") == null) {
            JsonObject workstream = new JsonObject();
            workstream.addProperty("workstreamId", "51");
            workstream.addProperty("domainId", "5");
            workstream.addProperty("workstreamName", "Fleet");
            JsonArray members = new JsonArray();
            members.add("501");
            workstream.add("members", members);
            backend.table("workstreams").add(workstream);
        }
        int[] requests = {0};
        JsonObject unsaved = new JsonObject();
        unsaved.addProperty("settings", false);
        JsonObject notSaved = BackendStandIn.status("Success", "");
        notSaved.add("settings", unsaved);
        // The counter picks the answer: request 1 gets Success with settings false, and request 2
        // and any later one get a Failure status.
        backend.on("forum/UpdateNotificationSettingsWorkstreamsAPI", r -> ++requests[0] == 1 ? notSaved
                : BackendStandIn.status("Failure", "settings store down"));
        MainActivity main = devStarted();
        main.switchFragment(SettingsFragment.newInstance(), true, true);
        SettingsFragment screen = AppStart.screen(main, SettingsFragment.class);
        AppStart.tap(row(screen.getView(), "Fleet").findViewById(R.id.settings_ws_rl_workstream));
        SettingsNotifyFragment fleet = AppStart.screen(main, SettingsNotifyFragment.class);
        Switch email = row(fleet.getView(), "Email").findViewById(R.id.settings_notification_switch);
        // Waits for the email switch to load as checked and for the progress to close.
        assertTrue(AppStart.waitFor(() -> email.isChecked() && !MahleApplication.isProgressDisplayed()));

        AppStart.tap(email); // answered "not saved"
        assertTrue("progress left up", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
        pause();
        assertTrue("switch kept a value the server did not save", email.isChecked());
        AppStart.tap(email); // answered with a failure
        assertTrue("progress left up", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
        pause();
        assertTrue(email.isChecked());
        // Exactly two requests, one per tap: switching the value back sends nothing more.
        assertEquals(2, requests[0]);
    }
}
