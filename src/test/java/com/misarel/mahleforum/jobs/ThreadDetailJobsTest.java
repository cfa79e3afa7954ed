/*
 * Drives the forum app under Robolectric from sign-in through its thread detail screens (the v1
 * list screen, the v2 screen, the display type 4 screen and the content screen), checking what
 * each shows and what each user action writes to the test backend. Each test seeds the backend's
 * JSON tables, signs a seed user in, launches MainActivity, opens a screen, then taps, types and
 * waits. The backend's rows are the same JsonObjects the app's requests change, so a test can hold
 * a row and poll its fields until the app's write lands. The view helpers lay the tree out and
 * scroll every RecyclerView row by row, so rows are bound before they are read or tapped, and
 * waitFor advances the main looper's fake clock while it polls. homePage swaps the arch task
 * executor so that the static roomWork counter tracks Room's disk work in flight.
 */
package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.entities.HomePageEntity;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.services.HomeApiService;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.AttachmentActivity;
import com.misarel.mahleforum.view.activity.AttachmentActivity2;
import com.misarel.mahleforum.view.activity.EscalationDetailActivity;
import com.misarel.mahleforum.view.activity.EscalationFormActivity;
import com.misarel.mahleforum.view.activity.ReplyPostActivity;
import com.misarel.mahleforum.view.dialog.DialogAudioFragment;
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment;
import com.misarel.mahleforum.view.fragment.HomeFragment;
import com.misarel.mahleforum.view.fragment.ThreadContentFragment;
import com.misarel.mahleforum.view.fragment.ThreadDashboardFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment;
import com.misarel.mahleforum.viewmodels.HomePageViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Thread detail jobs: opening a thread (v1, v2, display type 4) and working on it, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class ThreadDetailJobsTest {

    /** Like AppStart.waitFor, but lets the app's delayed posts (timers, postDelayed) come due too. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 seconds of real time. Each pass moves the main looper's fake clock on
        // by 100 ms, so work posted with a 1 s delay comes due after about ten passes, while the
        // real 20 ms sleep gives background threads such as the database and network threads time
        // to progress between checks.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked only after idling, so work already queued on the main
            // looper runs before the first check. Failure is returned rather than thrown, leaving
            // each caller to assert the result or ignore it.
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Every text the view tree shows, its lists scrolled through row by row as the user would (so their rows are bound). */
    private static List<String> texts(View root) {
        // Laying out first gives every view a size, so RecyclerViews create and bind rows even
        // though the window is never drawn.
        layout(root);
        List<String> list = new ArrayList<>();
        collect(root, list);
        // Only the RecyclerViews present before the scrolling starts are walked, nested lists
        // inside rows included when those rows are bound at that moment.
        for (androidx.recyclerview.widget.RecyclerView rv : views(root, androidx.recyclerview.widget.RecyclerView.class, new ArrayList<>())) {
            // Every position is scrolled to and the whole list collected again, so a row visible
            // at several scroll positions appears several times in the result. Callers only test
            // containment here; rowsWhere is used where a count of rows matters.
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                layout(root);
                collect(rv, list);
            }
            // Scrolling back to the top leaves each list where it started, so later id lookups
            // find the first rows bound rather than the last ones.
            rv.scrollToPosition(0);
            layout(root);
        }
        return list;
    }

    private static void layout(View root) {
        // A view not yet laid out reports a zero size and is given 1080 by 1920 pixels. A view
        // that already has a size keeps it, so repeated layouts do not shift what a test measured
        // earlier.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Exact measure specs force the root to that size whatever its layout params ask, and the
        // layout keeps the root's current left and top.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + w, root.getTop() + h);
    }

    private static void collect(View v, List<String> into) {
        // A view that is INVISIBLE or GONE hides its whole subtree here, even children that are
        // themselves VISIBLE.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditTexts are left out so that words typed into a reply box never count as shown. Typing
        // a reply therefore cannot satisfy see before the posted row itself appears in the list.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText() != null) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private static boolean shows(View root, String text) {
        // Matching is by substring over every collected text, so a wanted "Rough idle" is found in
        // a title reading "Rough idle when cold".
        for (String s : texts(root)) if (s.contains(text)) return true;
        return false;
    }

    /** The sheet or dialog of this type once it shows the text ("" for any). */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type, String text) throws Exception {
        // found is cleared and refilled on each poll, so a fragment that matched once but no
        // longer does is not returned.
        List<T> found = new ArrayList<>();
        assertTrue(waitFor(() -> {
            found.clear();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // An empty text short-circuits the search, so "" accepts any fragment of the type
                // as soon as its view exists.
                if (type.isInstance(f) && f.getView() != null && (text.isEmpty() || shows(f.getView(), text))) found.add(type.cast(f));
            }
            return !found.isEmpty();
        }));
        // When several fragments of the type match, the last one in the fragment manager's list is
        // returned.
        return found.get(found.size() - 1);
    }


    /** Waits until the view tree shows every text; fails with what it shows instead. */
    private static void see(View root, String... wanted) throws InterruptedException {
        // Every wanted text must show in the same poll. shows lays out and scrolls the whole tree
        // once per text, so each poll costs one full scroll-through per wanted text.
        if (!waitFor(() -> {
            for (String w : wanted) if (!shows(root, w)) return false;
            return true;
        })) throw new AssertionError("wanted " + java.util.Arrays.toString(wanted) + " but the screen shows " + texts(root));
    }



    /** Scrolls the screen's lists row by row, as the user would, to the row showing the text (any row when null); that row's view with the id. */
    private static View inRow(View root, String text, int id) {
        // The search goes list by list and position by position and returns at the first bound row
        // holding a visible view with the id. The list stays scrolled to that position, so the
        // returned view is laid out and a tap on it lands.
        for (androidx.recyclerview.widget.RecyclerView rv : views(root, androidx.recyclerview.widget.RecyclerView.class, new ArrayList<>())) {
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                layout(root);
                for (int c = 0; c < rv.getChildCount(); c++) {
                    View row = rv.getChildAt(c);
                    // Every child currently on screen is tried, not only the one at position i, so
                    // a match can come from a neighbouring row bound at the same moment; the text
                    // filter runs on that child's own subtree.
                    View found = row.findViewById(id);
                    if (found != null && found.getVisibility() == View.VISIBLE && (text == null || shows(row, text))) return found;
                }
            }
        }
        // The failure message carries every text on screen, which after the scroll-through covers
        // every row of every list.
        throw new AssertionError("no row shows " + text + " with view " + id + "; the screen shows " + texts(root));
    }


    /** How many rows of the screen's lists show the text, scrolling to each. */
    private static int rowsShowing(View root, String text) {
        // Built on rowsWhere so each adapter position counts once, unlike texts, which can list
        // the same row several times.
        return rowsWhere(root, row -> shows(row, text));
    }

    /** How many rows of the screen's lists pass the check, scrolling to each. */
    private static int rowsWhere(View root, java.util.function.Predicate<View> check) {
        int count = 0;
        for (androidx.recyclerview.widget.RecyclerView rv : views(root, androidx.recyclerview.widget.RecyclerView.class, new ArrayList<>())) {
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                layout(root);
                // Only the holder at exactly this adapter position is tested, so each row counts
                // once however many scroll positions show it; a position whose holder is still
                // null after layout is skipped. For a list of five rows where rows 1 and 3 pass,
                // the count is 2.
                androidx.recyclerview.widget.RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
                if (row != null && check.test(row.itemView)) count++;
            }
        }
        return count;
    }

    /** Taps the view with this id in the newest shown dialog that has it. */
    private static void clickInDialog(int id) {
        // Idling first lets a dialog whose show call was posted to the main looper reach the shown
        // list before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are searched newest first, and one already dismissed is skipped even though
        // Robolectric keeps it in its shown list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (v != null) {
                AppStart.tap(v);
                // Idling after the tap runs the work the click posts, such as dismissing this
                // dialog or starting the request it triggers.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no shown dialog has view " + id);
    }

    /** Opens the spinner's dropdown with a tap and taps the choice that shows the text. */
    private static void choose(Spinner spinner, String text) {
        // The tap opens the dropdown as a popup window, which is then found as the application's
        // latest popup window rather than through the spinner.
        AppStart.tap(spinner);
        shadowOf(Looper.getMainLooper()).idle();
        // The first ListView inside the popup's content is taken as the dropdown list.
        ListView list = views(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class, new ArrayList<>()).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row view is built from the adapter for each position only to read its text;
            // the click is then made with that row, its position and its adapter id, as a real tap
            // on the dropdown would pass them.
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the dropdown has no choice " + text);
    }

    private static <T extends View> List<T> views(View root, Class<T> type, List<T> into) {
        // The walk is depth-first with parents before children, so the first element of the result
        // is the topmost match in the tree. The list passed in is filled in place and returned.
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    /** A reply already on the thread, under the next free post id. */
    private static JsonObject reply(String threadId, String userId, String content) throws Exception {
        BackendStandIn b = AppStart.backend();
        // Replies and threads share one post id space, so the new id is the larger of the two
        // tables' next ids: with next ids 103 for replies and 7 for threads the reply gets 103,
        // clashing with no thread's post.
        String postId = String.valueOf(Math.max(b.nextId("replies", "postId"), b.nextId("threads", "postId")));
        // The fixed fields make a top-level post (parentPostId "0"), not deleted, with no likes or
        // pins and postStatus 0. Callers change these on the returned row afterwards, for example
        // parentPostId to nest it or postType to Fix.
        JsonObject p = JsonParser.parseString("{\"parentPostId\":\"0\",\"domainId\":\"1\",\"postStatus\":0,\"deletedFlag\":0,"
                + "\"likeCount\":0,\"pinCount\":0,\"createdOnNew\":\"2026-11-03 10:00\"}").getAsJsonObject();
        // Ids are stored as numbers while userId stays a string; repliesOf and the tests read both
        // through getAsString, where 1 and "1" read the same.
        p.addProperty("postId", Integer.parseInt(postId));
        p.addProperty("threadId", Integer.parseInt(threadId));
        p.addProperty("userId", userId);
        p.addProperty("content", content);
        AppStart.backend().table("replies").add(p);
        // The returned object is the live row in the replies table, so a test can hold it and
        // watch the app's later writes change it.
        return p;
    }

    private static List<JsonObject> repliesOf(String threadId) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        // The table is read as it stands at the call, deleted rows included since deletedFlag is
        // not checked, and threadId is compared in its string form.
        AppStart.backend().table("replies").forEach(e -> {
            if (e.getAsJsonObject().get("threadId").getAsString().equals(threadId)) list.add(e.getAsJsonObject());
        });
        return list;
    }

    /** The start screen the user sees first has settled (its own answers are in) before the user moves on. */
    private static void settle(MainActivity main) throws InterruptedException {
        // The start screen is whatever fragment first fills llContainer; only its existence is
        // awaited here.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.llContainer) != null));
        // Three seconds of fake time let the start screen's own requests and delayed posts finish,
        // so none of them can replace or redraw the screen the test opens next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** v1: what ThreadFragment's onItemClick does for a list row; waits for this new screen. */
    private static ThreadDetailsFragment openV1(MainActivity main, String threadId) throws Exception {
        settle(main);
        // The call carries the thread id and the recent-thread type. It is posted sticky before
        // the screen is created, and EventBus hands a sticky event to any subscriber when it
        // registers, so the new screen can still receive it.
        Thread_Detail_Page_Call call = new Thread_Detail_Page_Call();
        call.setThread_Id(threadId);
        call.setStatusCurrentThreadType("recentthread");
        MahleApplication.activityResumed();
        EventBus.getDefault().postSticky(call);
        ThreadDetailsFragment screen = ThreadDetailsFragment.newInstanceWorkstream(0);
        main.switchFragment(screen, true, true);
        // Waiting for this exact instance keeps a ThreadDetailsFragment left from an earlier open
        // from satisfying the wait.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.llContainer) == screen && screen.getView() != null));
        return screen;
    }

    // ---- thread detail v1 ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the document icon decoded as drawn
    public void v1OpenShowsRepliesAndTagsAndKeepsTheDraft() throws Exception {
        // Tags are a JSON array of id and name pairs on the thread row; the tag's name is what the
        // screen must show.
        AppStart.backend().find("threads", "threadId", "6").add("tags",
                JsonParser.parseString("[{\"id\":\"7\",\"name\":\"Door module\"}]"));
        reply("6", "101", "Lubed the actuator rod.");
        // A document row attached to the thread's own post (postId 6 on thread 6) with flag_id 4,
        // whose icon the screen must decode into a bitmap.
        AppStart.backend().table("media").add(JsonParser.parseString("{\"mediaId\": 961, \"threadId\": \"6\", \"postId\": \"6\", \"flag_id\": 4,"
                + " \"file_id\": \"961\", \"file_caption\": \"Door wiring\", \"original_file_name\": \"door-wiring.pdf\", \"file_size\": \"2048\","
                + " \"file_path\": \"files/door-wiring.pdf\", \"poster_image\": \"\"}"));
        AppStart.signIn("dev@partnerhub.test");
        MainActivity main = AppStart.launch();
        openV1(main, "6");
        View root = main.getWindow().getDecorView();
        see(root, "Lubed the actuator rod.", "Door module");
        // inRow scrolls to the row captioned with the file and hands back its icon view, which
        // must come to hold a BitmapDrawable with a bitmap.
        ImageView pdf = (ImageView) inRow(root, "Door wiring", R.id.imageViewThreadDoc);
        assertTrue(waitFor(() -> pdf.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) pdf.getDrawable()).getBitmap() != null));
        // the days-open label takes the escalation colours (white on grey)
        assertEquals(android.graphics.Color.WHITE, ((TextView) inRow(root, null, R.id.escalation_days)).getCurrentTextColor());

        // A draft typed here must survive leaving the screen: back is pressed, another fragment
        // must take llContainer, and the thread is opened again in a new screen instance.
        EditText box = root.findViewById(R.id.thread_detail_reply_message);
        box.setText("Half a thought");
        main.onBackPressed();
        // The wait's result is not checked here. The real sleep that follows gives the database
        // thread time to store the draft, which idling the main looper alone would not give it.
        waitFor(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.llContainer) instanceof ThreadDetailsFragment));
        Thread.sleep(300); // the draft is saved on the database thread
        openV1(main, "6");
        // The box is looked up again in the new view tree, since the old EditText belonged to the
        // screen that was closed.
        assertTrue(waitFor(() -> {
            EditText e = main.getWindow().getDecorView().findViewById(R.id.thread_detail_reply_message);
            return e != null && e.getText().toString().equals("Half a thought");
        }));
    }

    @Test
    public void v1PostedReplyWithAnAttachmentAppearsOnceAndTheDraftIsCleared() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1(main, "1");
        View root = main.getWindow().getDecorView();
        see(root, "Rough idle when cold");

        // a pdf, a link and an audio file, picked through the attachment screens (the bar shows once the last post's footer is bound)
        assertTrue(waitFor(() -> root.findViewById(R.id.thread_detail_reply_rl_attach).isShown()));
        // The tap starts the attachment screen for a result. Its intent is kept so that the
        // attachment screen's result can be handed back to MainActivity with receiveResult, as
        // Android does when a started screen finishes.
        AppStart.tap(root.findViewById(R.id.thread_detail_reply_rl_attach));
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        // NewThreadJobsTest's helpers run the attachment screen, and all three files are added on
        // this one screen in order: a picked pdf with its caption, a link with caption and
        // address, and an audio file chosen through the audio dialog's gallery option.
        AttachmentActivity attachments = NewThreadJobsTest.next(AttachmentActivity.class);
        AppStart.tap(attachments.findViewById(R.id.attachment_rl_doc));
        NewThreadJobsTest.pickFile(attachments, "wiper-linkage.pdf");
        NewThreadJobsTest.caption(attachments, "Linkage drawing", null);
        AppStart.tap(attachments.findViewById(R.id.attachment_rl_link));
        NewThreadJobsTest.caption(attachments, "Bushing part", "http://127.0.0.1:9/wiper-bushing");
        AppStart.tap(attachments.findViewById(R.id.attachment_rl_audio));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutAudioGallery));
        NewThreadJobsTest.pickFile(attachments, "wiper-knock.mp3");
        NewThreadJobsTest.caption(attachments, "Knock", null);
        // Done ends the attachment screen; the shadow's result code and intent are then passed
        // back to MainActivity under the intent kept above.
        AppStart.tap(attachments.findViewById(R.id.toolbar_tv_done));
        shadowOf(main).receiveResult(opened, shadowOf(attachments).getResultCode(), shadowOf(attachments).getResultIntent());

        EditText box = root.findViewById(R.id.thread_detail_reply_message);
        box.setText("Worn wiper linkage bushing.");
        // Posting opens a dialog asking how to post; its comment option, tapped next, sends the
        // reply as a plain comment.
        AppStart.tap(root.findViewById(R.id.buttonPostThread));
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog(R.id.linearLayoutComment);

        // shown once its files are in, the audio file's job done
        see(root, "Worn wiper linkage bushing.", "wiper-knock.mp3");
        List<JsonObject> posted = new ArrayList<>();
        // The reply counts as posted only when the backend holds exactly one reply with these
        // words, which catches a doubled post as well as a missing one.
        for (JsonObject p : repliesOf("1")) if (p.get("content").getAsString().contains("Worn wiper linkage bushing.")) posted.add(p);
        assertEquals(1, posted.size());
        String postId = posted.get(0).get("postId").getAsString();
        // Media rows for the new post are written after the reply itself, so the test polls until
        // one names the new post id; a find that throws counts as not there yet.
        assertTrue(waitFor(() -> {
            try {
                return AppStart.backend().find("media", "postId", postId) != null;
            } catch (Exception e) {
                return false;
            }
        }));
        // After a post the box must be empty and the new reply must show in one row only.
        assertEquals("", box.getText().toString());
        assertEquals(1, rowsShowing(root, "Worn wiper linkage bushing."));

        // opened again, the reply keeps its files and its link with the link's address
        main.onBackPressed();
        waitFor(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.llContainer) instanceof ThreadDetailsFragment));
        openV1(main, "1");
        see(main.getWindow().getDecorView(), "Worn wiper linkage bushing.", "wiper-linkage.pdf", "Bushing part", "http://127.0.0.1:9/wiper-bushing", "wiper-knock.mp3");
        // the reply's files follow its words, each caption right under its own file's size
        TextView words = (TextView) inRow(root, "Worn wiper linkage bushing.", R.id.content_web_view);
        View reply = words;
        while (!(reply.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) reply = (View) reply.getParent();
        android.graphics.Rect at = new android.graphics.Rect();
        ((ViewGroup) reply).offsetDescendantRectToMyCoords(words, at);
        assertTrue("no blank rows under the reply's words", reply.getHeight() - at.top - words.getHeight() < 2 * words.getLineHeight());
        View caption = inRow(root, "Linkage drawing", R.id.textViewThreadCaptionName);
        // The caption must start exactly where its sibling file size view ends, with nothing laid
        // out between them.
        assertEquals(((View) caption.getParent()).findViewById(R.id.textViewThreadFileSize).getBottom(), caption.getTop());
    }

    @Test
    public void v1AReplysLinkTypedWithoutAnAddressKeepsItsEditorOpen() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1(main, "1");
        View root = main.getWindow().getDecorView();
        see(root, "Rough idle when cold");
        assertTrue(waitFor(() -> root.findViewById(R.id.thread_detail_reply_rl_attach).isShown()));
        AppStart.tap(root.findViewById(R.id.thread_detail_reply_rl_attach));
        AttachmentActivity attachments = NewThreadJobsTest.next(AttachmentActivity.class);
        AppStart.tap(attachments.findViewById(R.id.attachment_rl_link));
        AttachmentActivity2 editor = NewThreadJobsTest.next(AttachmentActivity2.class);
        ((EditText) editor.findViewById(R.id.attachment2_et_link)).setText("bushing part");
        AppStart.tap(editor.findViewById(R.id.toolbar_common_iv_menu));
        // not taken as the link: the editor stays, saying why
        assertFalse("the editor closed on a link that is no address", editor.isFinishing());
        assertEquals("Please enter valid link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void v1EditingAReplyChangesTheTextTheDetailShows() throws Exception {
        // The reply is written by user 101, the signed-in user, so its row shows the edit icon
        // tapped below.
        JsonObject mine = reply("4", "101", "Vacuum leak at the intake boot.");
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1(main, "4");
        View root = main.getWindow().getDecorView();
        see(root, "Vacuum leak at the intake boot.");

        AppStart.tap(inRow(root, "Vacuum leak at the intake boot.", R.id.imageViewEditThread));
        // Robolectric only records started activities, so the editor is built from the recorded
        // intent and brought up by hand; it sees exactly the extras the detail screen put in.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReplyPostActivity.class.getName(), next.getComponent().getClassName());
        ReplyPostActivity editor = Robolectric.buildActivity(ReplyPostActivity.class, next).setup().visible().get();
        EditText text = editor.findViewById(R.id.editText_Reply_Description);
        // The editor's box is filled after it starts, so the old words are awaited before they are
        // replaced; typing earlier could be overwritten by that fill.
        assertTrue(waitFor(() -> text.getText().toString().contains("Vacuum leak")));
        text.setText("Vacuum leak at the PCV hose.");
        // Posting from the editor asks again how to post; the reply option keeps it a plain reply.
        // The backend row must take the new words, and only then is the editor expected to finish.
        AppStart.tap(editor.findViewById(R.id.reply_post_ll_post));
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog(R.id.dialog_owner_fix_tv_reply);
        assertTrue(waitFor(() -> mine.get("content").getAsString().contains("PCV hose")));
        assertTrue(waitFor(editor::isFinishing));

        // A second open builds a new screen from the backend, so the new words showing there prove
        // the server holds the edit.
        openV1(main, "4");
        see(main.getWindow().getDecorView(), "Vacuum leak at the PCV hose.");
    }

    @Test
    public void v1EditingAReplyWithAFileSendsTheKeptFileAsAnEdit() throws Exception {
        // The reply's post id is kept so a media row can be attached to that reply and its upload
        // matched later.
        String postId = reply("4", "101", "Vacuum leak at the intake boot.").get("postId").getAsString();
        // A document with mediaId 962 on that reply, which the editor loads as a file the reply
        // already has.
        AppStart.backend().table("media").add(JsonParser.parseString("{\"mediaId\": 962, \"threadId\": \"4\", \"postId\": \"" + postId
                + "\", \"flag_id\": 4, \"file_id\": \"962\", \"file_caption\": \"Boot photo\", \"original_file_name\": \"boot.pdf\","
                + " \"file_size\": \"2048\", \"file_path\": \"files/boot.pdf\", \"poster_image\": \"\"}"));
        List<String> sent = new ArrayList<>();
        // The upload endpoint is replaced by a handler that records "postId/mediaId" from every
        // request and answers success. The edit must send the kept file under the reply's id, e.g.
        // "105/962" for a reply with post id 105.
        AppStart.backend().on("threadpost/Attachmentupload", r -> {
            sent.add(r.get("postId") + "/" + r.get("mediaId"));
            return BackendStandIn.status("Success", "");
        });
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1(main, "4");
        see(main.getWindow().getDecorView(), "Vacuum leak at the intake boot.");
        AppStart.tap(inRow(main.getWindow().getDecorView(), "Vacuum leak at the intake boot.", R.id.imageViewEditThread));
        ReplyPostActivity editor = Robolectric.buildActivity(ReplyPostActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        EditText text = editor.findViewById(R.id.editText_Reply_Description);
        assertTrue(waitFor(() -> text.getText().toString().contains("Vacuum leak")));
        text.setText("Vacuum leak at the PCV hose.");
        AppStart.tap(editor.findViewById(R.id.reply_post_ll_post));
        clickInDialog(R.id.dialog_owner_fix_tv_reply);
        // The failure message lists every upload sent, so a wrong id shows at once.
        assertTrue(sent.toString(), waitFor(() -> sent.contains(postId + "/962")));
    }

    @Test
    public void v1AReplyEditedToNothingIsRefusedAndTheEditorStaysUsable() throws Exception {
        reply("4", "101", "Vacuum leak at the intake boot.");
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1(main, "4");
        View root = main.getWindow().getDecorView();
        see(root, "Vacuum leak at the intake boot.");
        AppStart.tap(inRow(root, "Vacuum leak at the intake boot.", R.id.imageViewEditThread));
        ReplyPostActivity editor = Robolectric.buildActivity(ReplyPostActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        EditText text = editor.findViewById(R.id.editText_Reply_Description);
        assertTrue(waitFor(() -> text.getText().toString().contains("Vacuum leak")));
        // Clearing the text and posting must be refused with a toast, and the progress indicator
        // must not be left showing after the refusal.
        text.setText("");
        AppStart.tap(editor.findViewById(R.id.reply_post_ll_post));
        clickInDialog(R.id.dialog_owner_fix_tv_reply);
        assertEquals("Description should not be empty", ShadowToast.getTextOfLatestToast());
        assertFalse("the progress is closed", MahleApplication.isProgressDisplayed());
    }

    @Test
    public void v1ThreadOwnerRatesAFixReplyThroughItsBulb() throws Exception {
        // Two replies by user 101 on the signed-in owner's thread 4; only the second is given
        // postType Fix, so the owner must see exactly one bulb.
        reply("4", "101", "Checked the fuel trims at idle.");
        JsonObject fix = reply("4", "101", "Replaced the upstream O2 sensor.");
        fix.addProperty("postType", "Fix");
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1(main, "4");
        View root = main.getWindow().getDecorView();
        see(root, "Replaced the upstream O2 sensor.", "Checked the fuel trims at idle.", "Nov 03, 2026");
        assertEquals(1, rowsWhere(root, row -> row.findViewById(R.id.image_bulb_status) != null && row.findViewById(R.id.image_bulb_status).isShown())); // the Fix reply's, not the plain comment's
        // inRow with a null text returns the first visible bulb, which the check just above proves
        // is the Fix reply's.
        View bulb = inRow(root, null, R.id.image_bulb_status);
        AppStart.tap(bulb);
        // The rating control is a spinner sitting beside the bulb in the same parent; its dropdown
        // choice is made by its visible text.
        choose(((View) bulb.getParent()).findViewById(R.id.img_white_bulb_image), "Helpful/Possible Fix");
        // The backend stores that choice as postStatus "2" on the reply; the value is polled
        // because the request completes after the spinner's callback.
        assertTrue(waitFor(() -> "2".equals(fix.get("postStatus").getAsString())));
    }

    @Test
    public void v1SecondFixBulbStoresOnlyWhatTheOwnerChose() throws Exception {
        JsonObject first = reply("4", "101", "Replaced the upstream O2 sensor.");
        JsonObject second = reply("4", "101", "Cleaned the MAF sensor.");
        first.addProperty("postType", "Fix");
        second.addProperty("postType", "Fix");
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1(main, "4");
        View root = main.getWindow().getDecorView();
        see(root, "Replaced the upstream O2 sensor.", "Cleaned the MAF sensor.");
        List<View> bulbs = new ArrayList<>(); // each Fix reply's, in the list's order
        // rowsWhere serves only to walk the rows here: the predicate adds each visible bulb to the
        // list in list order as a side effect, and the returned count is not used.
        rowsWhere(root, row -> row.findViewById(R.id.image_bulb_status) != null && row.findViewById(R.id.image_bulb_status).isShown()
                && bulbs.add(row.findViewById(R.id.image_bulb_status)));
        assertEquals(2, bulbs.size());
        // Both bulbs are tapped but only the second one's spinner gets a choice, so only that
        // reply may change; the first must keep postStatus "0" as reply wrote it.
        AppStart.tap(bulbs.get(0));
        AppStart.tap(bulbs.get(1));
        choose(((View) bulbs.get(1).getParent()).findViewById(R.id.img_white_bulb_image), "Helpful/Possible Fix");
        assertTrue(waitFor(() -> "2".equals(second.get("postStatus").getAsString())));
        assertEquals("0", first.get("postStatus").getAsString());
    }

    @Test
    public void v1OwnersConfirmedAndPossibleFixRepliesShowGreenAndYellowBulbs() throws Exception {
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1(main, "4");
        View root = main.getWindow().getDecorView();
        see(root, "Check engine light, P0171"); // the thread's owner is known once it shows: until then the popup is a non-owner's
        String[] words = {"Replaced the upstream O2 sensor.", "Cleaned the MAF sensor."};
        int[] choices = {R.id.linearLayoutConfirmedFix, R.id.linearLayoutPossibleFix}; // the owner's popup
        // Each pass posts one reply and picks a different option in the owner's dialog, then waits
        // for the post to show before the next, so the two requests never overlap.
        for (int i = 0; i < 2; i++) {
            // The send button is awaited on each pass rather than assumed shown after the previous
            // post.
            assertTrue(waitFor(() -> root.findViewById(R.id.buttonPostThread).isShown()));
            ((EditText) root.findViewById(R.id.thread_detail_reply_message)).setText(words[i]);
            AppStart.tap(root.findViewById(R.id.buttonPostThread));
            clickInDialog(choices[i]);
            see(root, words[i]);
        }
        List<Integer> bulbs = new ArrayList<>(); // each reply's bulb, in the list's order
        // Bulbs are collected afresh on each poll, since rows rebind as posts come back. The
        // shadow of each bulb's background gives the drawable resource it was created from, which
        // names the colour.
        assertTrue(waitFor(() -> {
            bulbs.clear();
            rowsWhere(root, row -> row.findViewById(R.id.img_thread_details_bulb_status) != null && row.findViewById(R.id.img_thread_details_bulb_status).isShown()
                    && bulbs.add(shadowOf(row.findViewById(R.id.img_thread_details_bulb_status).getBackground()).getCreatedFromResId()));
            return bulbs.size() == 2;
        }));
        // Green for the first post, made with the confirmed option, and yellow for the second,
        // made with the possible option, in list order.
        assertEquals(List.of(R.drawable.ic_fixed_status_green, R.drawable.ic_fixed_status_yellow), bulbs);
    }

    @Test
    public void v1DealerThreadClosesThroughTheServersFeedbackOptions() throws Exception {
        JsonObject thread = AppStart.backend().find("threads", "threadId", "4");
        // Thread 4 is marked a dealer thread, which makes closing go through the feedback dialog.
        thread.addProperty("isDealer", 1);
        thread.addProperty("updatedOn", "2026-11-10 11:45:00"); // last changed long before the close
        // The feedback options come from the supportFeedback table, so the dialog must list these
        // server names; each has an id, a name and a background colour.
        AppStart.backend().table("supportFeedback").addAll(JsonParser.parseString("[{\"id\":1,\"name\":\"Sorted it out\",\"bgColor\":\"#2E7D32\"},"
                + "{\"id\":2,\"name\":\"Help came slowly\",\"bgColor\":\"#F9A825\"}]").getAsJsonArray());
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1Menu(main, "4", "Check engine light, P0171");
        menu(R.id.item_close);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        see(dialog.getWindow().getDecorView(), "Sorted it out", "Help came slowly");
        // The second option's view is tapped, and the backend must store its id, 2, as
        // closeFeedback while setting closeStatus to 1.
        clickInDialog(R.id.dialog_thread_feedback_rl_late_support);
        assertTrue(waitFor(() -> thread.get("closeStatus").getAsInt() == 1 && thread.get("closeFeedback").getAsString().equals("2")));
        // The expected label is built with the US locale, so the month name reads in English
        // whatever the machine's locale is.
        String closed = "Thread Closed on " + new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.US).format(new java.util.Date()); // today, as the app writes it
        see(main.getWindow().getDecorView(), closed);
        // Once closed, the owner's close button must be hidden.
        assertFalse("the owner can close the closed thread again", main.findViewById(R.id.buttonCloseThread).isShown());
        // Back, then the Threads tab: the tab's fragment is awaited until its list shows the
        // thread, whose days label must read CLOSED SAME DAY since the close happened during the
        // test even though updatedOn is older.
        main.onBackPressed(); // on the Threads tab, its row reads the closed age
        AppStart.tap(main.findViewById(R.id.threads));
        View tab = shown(main, com.misarel.mahleforum.view.fragment.ThreadFragment.class, "Check engine light, P0171").getView();
        assertEquals("CLOSED SAME DAY", ((TextView) inRow(tab, "Check engine light, P0171", R.id.escalation_days)).getText().toString());
        // A second MainActivity is launched for a user who does not own the thread; the closed
        // label must show there too and the close button stay hidden.
        AppStart.signIn("ada@northgarage.test"); // not the thread's owner
        MainActivity other = AppStart.launch();
        openV1(other, "4");
        see(other.getWindow().getDecorView(), closed);
        assertFalse("another user can close the closed thread", other.findViewById(R.id.buttonCloseThread).isShown());
    }

    @Test
    public void v1DashboardListsTheUsersTheServerReports() throws Exception {
        JsonObject thread = AppStart.backend().find("threads", "threadId", "2");
        // likedUsers on thread 2 holds user 102; tapping the like, view and pin footer opens the
        // dashboard, which must list that user's name as the server reports it.
        JsonArray liked = new JsonArray();
        liked.add("102");
        thread.add("likedUsers", liked);
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        openV1(main, "2");
        View root = main.getWindow().getDecorView();
        see(root, "Battery drains overnight");
        AppStart.tap(inRow(root, null, R.id.detail_footer_ll_likeViewPinView));
        shown(main, ThreadDashboardFragment.class, "Ben Okoro");
    }

    /** A v1 thread's menu, from the settings icon, as dev (domain type 2, role 3) sees it. */
    private static void openV1Menu(MainActivity main, String threadId, String title) throws Exception {
        // Waits for the title before tapping the settings icon, so the menu is built for a loaded
        // thread; menu later reads the popup this tap opens.
        openV1(main, threadId);
        View root = main.getWindow().getDecorView();
        see(root, title);
        AppStart.tap(root.findViewById(R.id.imgSettings));
    }

    @Test
    public void v1ThreadEscalatedThroughTheFormReachesTheServer() throws Exception {
        AppStart.signIn("dev@partnerhub.test");
        MainActivity main = AppStart.launch();
        openV1Menu(main, "4", "Check engine light, P0171");
        // Before any escalation the menu hides the escalation detail item while, as menu asserts
        // next, it shows the escalate item.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.item_escalate_detail).isVisible());
        menu(R.id.item_escalate);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EscalationFormActivity.class.getName(), next.getComponent().getClassName());
        // The form is built from the recorded intent. Submitting must finish it and write an
        // escalation row keyed by thread_id, with the typed reason under escaltion_notes, the
        // backend's spelling of that field.
        EscalationFormActivity form = Robolectric.buildActivity(EscalationFormActivity.class, next).setup().visible().get();
        ((EditText) form.findViewById(R.id.escalation_form_et_reason)).setText("Lean code back after the smoke test.");
        AppStart.tap(form.findViewById(R.id.escalation_form_btn_submit));
        assertTrue(waitFor(form::isFinishing));
        JsonObject escalation = AppStart.backend().find("escalations", "thread_id", "4");
        assertEquals("Lean code back after the smoke test.", escalation.get("escaltion_notes").getAsString());
        // The thread row's escalateStatus must read "1" once escalated.
        assertEquals("1", AppStart.backend().find("threads", "threadId", "4").get("escalateStatus").getAsString());
    }

    @Test
    public void v1EscalatedThreadsDetailShowsWhatTheServerHolds() throws Exception {
        // The thread is marked escalated and the first escalationLevels row, which the test's
        // comment calls thread 1's level, gets a colour; an escalation row gives the detail screen
        // its id, notes, status and time.
        AppStart.backend().find("threads", "threadId", "1").addProperty("escalateStatus", "1");
        AppStart.backend().table("escalationLevels").get(0).getAsJsonObject().addProperty("colorCodesValue", "#FFF59D"); // thread 1's level
        AppStart.backend().table("escalations").add(JsonParser.parseString("{\"id\":\"1\",\"thread_id\":\"1\",\"post_id\":\"1\","
                + "\"escaltion_notes\":\"Dealer cannot reproduce it.\",\"escaltion_status\":\"1\",\"created_on\":\"2026-11-04 09:00\"}"));
        AppStart.signIn("dev@partnerhub.test");
        MainActivity main = AppStart.launch();
        openV1Menu(main, "1", "Rough idle when cold");
        // The days label must take the level's colour: "#FFF59D" carries no alpha, so it is read
        // as fully opaque, 0xFFFFF59D.
        assertEquals(0xFFFFF59D, ((TextView) inRow(main.getWindow().getDecorView(), null, R.id.escalation_days)).getCurrentTextColor()); // the level's colours
        // Once escalated the menu hides escalate, and menu then requires the detail item to show.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.item_escalate).isVisible());
        menu(R.id.item_escalate_detail);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EscalationDetailActivity.class.getName(), next.getComponent().getClassName());
        EscalationDetailActivity detail = Robolectric.buildActivity(EscalationDetailActivity.class, next).setup().visible().get();
        // "#1" is the escalation row's id as the detail screen writes it, shown with the notes and
        // the created time.
        see(detail.getWindow().getDecorView(), "#1", "Dealer cannot reproduce it.", "2026-11-04 09:00");
    }

    // ---- thread detail v2 ----

    /** A domain of display type 4 (ThreadDetailsFragment2) with one user, fay. */
    private static void addBayFour() throws Exception {
        // Domain 44 with displayType 4 and domainVersion 2, and a single user 4401 with roleId 3.
        // Later tests look for 4401 in likedUsers, pinnedUsers and parentPostId checks, and
        // openType4 signs this user in, so this must run first.
        BackendStandIn b = AppStart.backend();
        b.table("domains").add(JsonParser.parseString("{\"domainId\":\"44\",\"businessName\":\"Bay Four\",\"domainType\":\"1\","
                + "\"displayType\":\"4\",\"domainVersion\":\"2\"}"));
        b.table("users").add(JsonParser.parseString("{\"userId\":\"4401\",\"domainId\":\"44\",\"username\":\"fay.bay\","
                + "\"emailAddress\":\"fay@bayfour.test\",\"password\":\"x\",\"firstName\":\"Fay\",\"lastName\":\"Lund\",\"roleId\":\"3\"}"));
    }


    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the file icons drawn
    public void v2OpenShowsTheThreadAndItsReplies() throws Exception {
        // Two files on reply post 101. The caption is the part before the first dot ("Fuse chart"
        // from "Fuse chart.pdf") and the path swaps spaces for underscores, giving
        // ".../Fuse_chart.pdf".
        for (String file : new String[]{"Fuse chart.pdf", "Torque sheet.xlsx"}) { // two files on the reply
            String name = file.substring(0, file.indexOf('.'));
            AppStart.backend().table("media").add(JsonParser.parseString("{\"postId\":\"101\",\"flag_id\":4,\"file_size\":\"2048\",\"file_caption\":\""
                    + name + "\",\"file_name\":\"" + file + "\",\"file_path\":\"http://127.0.0.1:9/" + file.replace(' ', '_') + "\"}"));
        }
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        // The v2 screen is put in directly rather than through a list tap; AppStart.screen must
        // then find it.
        main.switchFragment(ThreadDetailsFragmentKot.newInstance("1"), false, true);
        assertNotNull(AppStart.screen(main, ThreadDetailsFragmentKot.class));
        View root = main.getWindow().getDecorView();
        see(root, "Rough idle when cold", "Check the coolant temperature sensor.");
        // Both reply bar icons must stand out from the bar around them at a contrast of at least 3
        // to 1; the attach holder's first child is its icon.
        assertTrue("the reply bar's attach icon shows on it", onItsBar(((ViewGroup) root.findViewById(R.id.frag_thread_det_reply_rl_attach)).getChildAt(0)) >= 3);
        assertTrue("the reply bar's camera icon shows on it", onItsBar(root.findViewById(R.id.frag_thread_det_reply_iv_camera)) >= 3);

        see(root, "Fuse chart"); // the tapped file (the first) opens, not the one at the row's position (1)
        View files = inRow(root, "Check the coolant temperature sensor.", R.id.item_thread_reply_rv);
        // The two file types must draw different icons; sameAs compares every pixel, so any
        // difference passes.
        assertFalse("the pdf's and the xlsx's icons look alike", drawnIcon(files, "Fuse chart").sameAs(drawnIcon(files, "Torque sheet")));
        // The tap goes to the parent of the text reading exactly "Fuse chart", that file's row,
        // and the started intent's webUrl must be that file's own address.
        TextView first = views(files, TextView.class, new ArrayList<>()).stream().filter(t -> "Fuse chart".contentEquals(t.getText())).findFirst().get();
        AppStart.tap((View) first.getParent());
        assertEquals("http://127.0.0.1:9/Fuse_chart.pdf", shadowOf(main).getNextStartedActivity().getStringExtra("webUrl"));
    }

    /** The contrast of the icon's centre on the bar just above and left of it, as the window draws them. */
    private static double onItsBar(View icon) {
        // The whole window is drawn into a bitmap and two pixels compared: the icon's centre and
        // the pixel one up and one left of its top-left corner. An icon at (100, 1800) sized 48 by
        // 48 compares (124, 1824) with (99, 1799); an icon on the window's top or left edge would
        // ask getPixel for -1, which it rejects.
        View window = icon.getRootView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        // The contrast ratio runs from 1 for two equal colours up to 21 for black against white.
        return ColorUtils.calculateContrast(drawn.getPixel(at[0] + icon.getWidth() / 2, at[1] + icon.getHeight() / 2), drawn.getPixel(at[0] - 1, at[1] - 1));
    }

    /** The icon of the file row showing the caption, drawn as the screen draws it. */
    private static Bitmap drawnIcon(View files, String caption) {
        // The first TextView whose text equals the caption exactly is taken, and its parent must
        // hold the thumbnail.
        TextView shown = views(files, TextView.class, new ArrayList<>()).stream().filter(t -> caption.contentEquals(t.getText())).findFirst().get();
        View icon = ((View) shown.getParent()).findViewById(R.id.item_parts_attach_iv_thumbnail);
        // The icon is drawn alone at its own size so two icons can be compared pixel for pixel; it
        // must have a non-zero width and height, which createBitmap requires.
        Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        return drawn;
    }

    /** A display type 4 user's own thread, from its home card, opens on the type 4 screen titled with its id, with its serial and its comments. */
    @Test
    public void v2DisplayType4OpensTheThreadWithItsComments() throws Exception {
        addBayFour();
        // domainType 2 puts user 4401 on the v2 home page with its thread cards, while displayType
        // 4 stays, so a card opens the type 4 screen.
        AppStart.backend().find("domains", "domainId", "44").addProperty("domainType", "2"); // the v2 home page
        // Thread 4451, owned by user 4401 in domain 44, with a serial number that the detail's
        // header must show.
        AppStart.backend().table("threads").add(JsonParser.parseString("{\"threadId\": 4451, \"postId\": 4451, \"domainId\": \"44\", \"threadTitle\": \"Door lock motor hums\","
                + " \"content\": \"Hums after locking.\", \"make\": \"Volvo\", \"model\": \"XC60\", \"serialNo\": \"YV4451\", \"threadStatus\": \"1\","
                + " \"userId\": \"4401\", \"createdOnNew\": \"2026-12-01 09:15\"}"));
        // A reply and a file on the thread's own post 4451; the file must show inside the thread's
        // row, not on the reply.
        reply("4451", "4401", "Replaced the actuator.");
        AppStart.backend().table("media").add(JsonParser.parseString("{\"postId\":\"4451\",\"flag_id\":4,\"file_size\":\"2048\","
                + "\"file_caption\":\"Lock wiring\",\"file_name\":\"Lock wiring.pdf\",\"file_path\":\"http://127.0.0.1:9/Lock_wiring.pdf\"}")); // the thread's own file
        MainActivity main = homePage("fay@bayfour.test");
        // MainShellJobsTest.shown supplies the view showing the card, and tap climbs from its
        // title to the nearest clickable parent.
        tap(MainShellJobsTest.shown(main, "Door lock motor hums"), "Door lock motor hums");
        // Because the domain's display type is 4, the tap must land on ThreadDetailsFragment2.
        View root = AppStart.screen(main, ThreadDetailsFragment2.class).getView();
        see(root, "Door lock motor hums", "Replaced the actuator.");
        assertTrue(((TextView) inRow(root, "Door lock motor hums", R.id.item_thread_det_tv_serial)).getText().toString().contains("YV4451"));
        assertTrue(shows(inRow(root, "Door lock motor hums", R.id.item_thread_det_rv), "Lock wiring"));
        see(root, "Thread ID# 4451"); // the toolbar's title
    }

    /** Room's work in flight (its LiveData queries and change checks, on the arch IO executor), counted from homePage on. */
    private static final AtomicInteger roomWork = new AtomicInteger();

    /** The v2 home page of the seed user, once its widgets (HomeApiService) have loaded and show. */
    private static MainActivity homePage(String email) throws Exception {
        // The arch executor's delegate is swapped for one that forwards to a DefaultTaskExecutor
        // but counts each disk IO task from hand-off until it returns. The decrement sits in
        // finally, so a task that throws still counts down and cannot stall homePageShown; nothing
        // here puts the old delegate back.
        DefaultTaskExecutor platform = new DefaultTaskExecutor();
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable work) {
                roomWork.incrementAndGet();
                platform.executeOnDiskIO(() -> { try { work.run(); } finally { roomWork.decrementAndGet(); } });
            }
            // Main-thread posting and the main-thread check pass straight through uncounted, since
            // only disk IO work runs off the main looper.
            @Override public void postToMainThread(Runnable work) { platform.postToMainThread(work); }
            @Override public boolean isMainThread() { return platform.isMainThread(); }
        });
        AppStart.signIn(email);
        MainActivity main = AppStart.launch();
        // The home screen must be shown before its ViewModel is fetched in homePageShown.
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        homePageShown(main, true);
        return main;
    }

    /**
     * Waits until the home page shows all it stored, so a card found after it stays: on each start HomeFragment
     * hands the sections' answer to DatabaseRunner, then starts a HomeApiService a section (run here with widgets,
     * which store each section's widgets); Room reads the rows back on its threads and the page rebinds its cards.
     */
    private static void homePageShown(MainActivity main, boolean widgets) throws InterruptedException {
        // A service started by the home page marks that the sections' answer has come in; peek
        // leaves it queued for runStartedServices.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null)); // the answer is in
        if (widgets) { // each service stops itself once its section's last answer is in and its writes are queued
            // MainShellJobsTest.runStartedServices runs the queued services and returns them, and
            // each must stop itself before the page is read.
            List<HomeApiService> services = MainShellJobsTest.runStartedServices();
            assertTrue(waitFor(() -> services.stream().allMatch(service -> shadowOf(service).isStoppedBySelf())));
        }
        // The ViewModel is fetched through the HomeFragment, so this is the LiveData the page
        // itself observes.
        LiveData<List<HomePageEntity>> sections = new ViewModelProvider(AppStart.screen(main, HomeFragment.class)).get(HomePageViewModel.class).getHomePageLiveData();
        assertTrue(waitFor(() -> sections.getValue() != null && sections.getValue().stream().allMatch(s -> s.getHomeWidgetsData() != null))); // each section's widgets in
        // A marker posted to DatabaseRunner flips stored when it runs; with that, no counted Room
        // work in flight and an idle main looper, the page's rows are taken as stored, read back
        // and bound. stored is an array so the lambda can set it.
        boolean[] stored = {false};
        DatabaseRunner.INSTANCE.post((Runnable) () -> stored[0] = true);
        assertTrue(waitFor(() -> stored[0] && roomWork.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle())); // written, read back, rebound
    }

    /** v2 from the home page's thread cards: each thread's vehicle band holds only the values it has, and shows not at all without a vehicle. */
    @Test
    public void v2HomeCardOpensTheThreadWithOnlyTheVehicleValuesItHas() throws Exception {
        // Two threads in domain 5 by user 501: the first has make and model only, the second no
        // vehicle fields at all. t[2] is spliced into the JSON either as those extra fields or as
        // nothing.
        for (String[] t : new String[][]{{"5131", "Tailgate will not latch", ", \"make\": \"Volvo\", \"model\": \"XC60\""}, {"5132", "Shop compressor short cycles", ""}}) {
            AppStart.backend().table("threads").add(JsonParser.parseString("{\"threadId\": " + t[0] + ", \"postId\": " + t[0] + ", \"domainId\": \"5\","
                    + " \"threadTitle\": \"" + t[1] + "\", \"content\": \"Since Monday.\", \"threadStatus\": \"1\", \"userId\": \"501\","
                    + " \"createdOnNew\": \"2026-12-01 09:15\"" + t[2] + "}"));
        }
        MainActivity main = homePage("dev@partnerhub.test");

        tap(MainShellJobsTest.shown(main, "Tailgate will not latch"), "Tailgate will not latch");
        View root = AppStart.screen(main, ThreadDetailsFragmentKot.class).getView();
        see(root, "Since Monday.");
        TextView vehicle = (TextView) inRow(root, "Tailgate will not latch", R.id.item_thread_det_tv_make);
        // The band joins only the values it has with " > ", so a missing year leaves no trailing
        // separator.
        assertEquals("Volvo > XC60", vehicle.getText().toString()); // no year, no separator for it
        // The serial strip beside it must be GONE, not merely empty, so no blank band is left
        // under the vehicle line.
        assertEquals(View.GONE, ((View) vehicle.getParent()).findViewById(R.id.item_thread_det_tv_serial).getVisibility()); // no empty strip below

        // Back returns to the home page, which reloads its sections; only the answer is awaited
        // (widgets false) before the second card is tapped.
        AppStart.tap(root.findViewById(R.id.toolbar_common_iv_back));
        homePageShown(main, false); // the page reloads its sections on return
        tap(MainShellJobsTest.shown(main, "Shop compressor short cycles"), "Shop compressor short cycles");
        View other = AppStart.screen(main, ThreadDetailsFragmentKot.class).getView();
        see(other, "Shop compressor short cycles");
        View title = inRow(other, "Shop compressor short cycles", R.id.item_thread_det_tv_des);
        // With no vehicle fields, the whole make band under the title must be GONE.
        assertEquals(View.GONE, ((View) title.getParent()).findViewById(R.id.item_thread_det_ll_make).getVisibility()); // no vehicle, no band

        // back home, Recently viewed lists both, the later first, and its first row opens that thread
        MainShellJobsTest.runStartedServices(); // what the page started on the way back before, so what follows waits for this page's own
        AppStart.tap(other.findViewById(R.id.toolbar_common_iv_back));
        homePageShown(main, true);
        // Recently viewed must list both threads with the later opened one first.
        List<View> recent = recentlyViewed(AppStart.screen(main, HomeFragment.class).requireView(), "Shop compressor short cycles", "Tailgate will not latch");
        // Tapping the first recent row's main layout must open that thread again on the same
        // screen type.
        AppStart.tap(recent.get(0).findViewById(R.id.item_home_tech_data_rl_main));
        see(AppStart.screen(main, ThreadDetailsFragmentKot.class).getView(), "Shop compressor short cycles");
    }

    /** An escalated thread's level shows in the v2 screen's toolbar on its pill, in the level's sent colours, on one line. */
    @Test
    public void v2EscalatedThreadShowsItsLevelOnAPillInTheToolbar() throws Exception {
        JsonObject thread = AppStart.backend().find("threads", "threadId", "4");
        // The level's name and two colour values are set on the thread; escColorCodes is the
        // colour the pill must carry.
        thread.addProperty("escalateStatusLand", "Level 1");
        thread.addProperty("escColorCodes", "#F4B400");
        thread.addProperty("escColorCodesvalue", "#000000");
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        TextView label = openV2(main, "4").requireView().findViewById(R.id.toolbar_common_tv_escalation_label);
        assertTrue(waitFor(() -> label.isShown() && "Level 1".contentEquals(label.getText())));
        Drawable pill = label.getBackground();
        // The pill's colour is expected as a PorterDuff colour filter on the label's background
        // equal to escColorCodes.
        assertTrue("the pill, in the level's colour", pill != null && pill.getColorFilter() instanceof PorterDuffColorFilter
                && ((PorterDuffColorFilter) pill.getColorFilter()).getColor() == Color.parseColor("#F4B400"));
        // The label must read on its pill at 4.5 to 1 or more and fit on one line.
        assertTrue("its words readable on it", AppStart.contrast(label) >= 4.5);
        assertEquals("its words on one line", 1, label.getLineCount());
    }

    /** The rows of the home page's Recently viewed section (the page scrolled to it), once their titles are these, in this order. */
    private static List<View> recentlyViewed(View home, String... titles) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView sections = home.findViewById(R.id.home_rv);
        List<View> rows = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        boolean found = waitFor(() -> {
            rows.clear();
            shown.clear();
            // Section positions are scrolled one at a time, and the loop stops after the first
            // position where Recently viewed rows were found; only that pass's rows are compared.
            for (int i = 0; i < sections.getAdapter().getItemCount() && rows.isEmpty(); i++) {
                sections.scrollToPosition(i);
                layout(home);
                for (int j = 0; j < sections.getChildCount(); j++) {
                    View section = sections.getChildAt(j);
                    // A section matches when its heading starts with "Recently viewed", so a
                    // heading with anything after those words still matches; every section child
                    // is expected to hold a heading view.
                    if (((TextView) section.findViewById(R.id.item_home_tv_heading)).getText().toString().startsWith("Recently viewed")) {
                        ViewGroup list = section.findViewById(R.id.item_home_rv);
                        for (int k = 0; k < list.getChildCount(); k++) {
                            // Children of the inner list without a title view are skipped, so only
                            // thread rows are returned.
                            TextView t = list.getChildAt(k).findViewById(R.id.item_home_tech_data_tv_title);
                            if (t != null) {
                                rows.add(list.getChildAt(k));
                                shown.add(t.getText().toString());
                            }
                        }
                    }
                }
            }
            // Order and count must match exactly: two titles in swapped order fail, and so does an
            // extra row.
            return shown.equals(List.of(titles));
        });
        assertTrue("Recently viewed shows " + shown, found);
        return rows;
    }

    /** Taps the nearest clickable view holding the text. */
    private static void tap(View root, String text) {
        // The first TextView in tree order containing the text is used.
        for (TextView t : views(root, TextView.class, new ArrayList<>())) {
            if (t.getText() != null && t.getText().toString().contains(text)) {
                View v = t;
                while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
                assertNotNull("nothing to tap for " + text, v);
                AppStart.tap(v);
                return;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    /** Opens the v2 screen as ThreadFragmentKot's row tap does; waits for this new instance. */
    private static ThreadDetailsFragmentKot openV2(MainActivity main, String threadId) throws Exception {
        settle(main);
        ThreadDetailsFragmentKot screen = ThreadDetailsFragmentKot.newInstance(threadId);
        // Unlike openV1, no sticky event is posted: the thread id travels in the screen's
        // arguments.
        main.switchFragment(screen, false, true);
        // Waiting for this exact instance keeps an earlier v2 screen from satisfying the wait.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.llContainer) == screen && screen.getView() != null));
        return screen;
    }

    private static void menu(int item) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item must be visible in the latest popup, so the popup has to have been opened by
        // the tap just before this call.
        assertTrue(popup.getMenu().findItem(item).isVisible());
        // The popup's click listener is called directly with the item, then the looper is idled so
        // the work that click starts runs.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens ben's thread 4 (v2) and picks the item from its toolbar menu. */
    private static void v2ThreadFourMenu(MainActivity main, int item) throws Exception {
        ThreadDetailsFragmentKot screen = openV2(main, "4");
        // The title is awaited so the menu is built for a loaded thread before the toolbar's menu
        // icon is tapped.
        see(screen.getView(), "Check engine light, P0171");
        AppStart.tap(screen.getView().findViewById(R.id.toolbar_common_iv_menu));
        menu(item);
    }

    @Test
    public void v2OwnerClosesTheThreadAndReopensIt() throws Exception {
        JsonObject thread = AppStart.backend().find("threads", "threadId", "4");
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        v2ThreadFourMenu(main, R.id.item_close);
        // The confirmation dialog's yes option closes the thread, and the backend must set
        // closeStatus to 1.
        clickInDialog(R.id.linearLayoutCloseThreadYes);
        assertTrue(waitFor(() -> thread.get("closeStatus").getAsInt() == 1));

        // Reopening goes through a fresh screen instance and the menu's reopen item; OK in its
        // dialog must set closeStatus back to 0.
        v2ThreadFourMenu(main, R.id.item_reopen);
        clickInDialog(R.id.btnOk);
        assertTrue(waitFor(() -> thread.get("closeStatus").getAsInt() == 0));
    }

    @Test
    public void v2DealerThreadClosesThroughAFeedbackOption() throws Exception {
        JsonObject thread = AppStart.backend().find("threads", "threadId", "4");
        thread.addProperty("isDealer", 1);
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        v2ThreadFourMenu(main, R.id.item_close);
        // The second feedback option is tapped, and closeFeedback must read its id, 2, with
        // closeStatus 1.
        clickInDialog(R.id.dialog_thread_feedback_rl_late_support);
        assertTrue(waitFor(() -> thread.get("closeStatus").getAsInt() == 1 && thread.get("closeFeedback").getAsString().equals("2")));
    }

    @Test
    public void v2LikePinAndPlusOneOnTheThreadFollowTheServer() throws Exception {
        addBayFour();
        JsonObject thread = AppStart.backend().find("threads", "threadId", "6");
        // The starting count is read from the row, 0 when the field is missing, so the check holds
        // whatever count the thread starts with.
        int likes = thread.has("likeCount") ? thread.get("likeCount").getAsInt() : 0;
        AppStart.signIn("fay@bayfour.test");
        MainActivity main = AppStart.launch();
        settle(main);
        // ThreadDetailsFragment2 is opened directly on thread 6, whose owner is another user, so
        // its like, pin and +1 controls act for user 4401.
        main.switchFragment(ThreadDetailsFragment2.newInstance("6"), false, true);
        ThreadDetailsFragment2 screen = AppStart.screen(main, ThreadDetailsFragment2.class);
        see(screen.getView(), "Door lock actuator noise");
        AppStart.tap(screen.getView().findViewById(R.id.item_thread_det_ll_like));
        // A like must raise likeCount by one and add 4401 to likedUsers, checked in the same poll.
        assertTrue(waitFor(() -> thread.has("likeCount") && thread.get("likeCount").getAsInt() == likes + 1 && thread.get("likedUsers").toString().contains("4401")));
        AppStart.tap(screen.getView().findViewById(R.id.item_thread_det_ll_pin));
        assertTrue(waitFor(() -> thread.has("pinnedUsers") && thread.get("pinnedUsers").toString().contains("4401")));
        AppStart.tap(screen.getView().findViewById(R.id.item_thread_det_ll_plusOne));
        assertTrue(waitFor(() -> thread.has("plusOneUsers") && thread.get("plusOneUsers").toString().contains("4401")));
        TextView shown = screen.getView().findViewById(R.id.item_thread_det_tv_likes);
        // The count on screen must follow the server's new count.
        assertTrue(waitFor(() -> shown.getText().toString().contains(String.valueOf(likes + 1))));
    }

    /** The author's own thread takes no like, pin or +1 from its author. */
    @Test
    public void v2AuthorsOwnThreadTakesNoLikePinOrPlusOne() throws Exception {
        JsonObject thread = AppStart.backend().find("threads", "threadId", "6"); // ben's
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        settle(main);
        main.switchFragment(ThreadDetailsFragment2.newInstance("6"), false, true);
        ThreadDetailsFragment2 screen = AppStart.screen(main, ThreadDetailsFragment2.class);
        see(screen.getView(), "Door lock actuator noise");
        // Each of the three footers is tapped once by the thread's own author.
        for (int row : new int[]{R.id.item_thread_det_ll_like, R.id.item_thread_det_ll_pin, R.id.item_thread_det_ll_plusOne}) {
            AppStart.tap(screen.getView().findViewById(row));
        }
        // Real time bounds this loop at 3 seconds, each step moving fake time on 100 ms, so any
        // request the taps started has had time to reach the backend before the check.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // None of the three user lists may appear on the thread, and the message prints the whole
        // row when one does.
        assertFalse(thread.toString(), thread.has("likedUsers") || thread.has("pinnedUsers") || thread.has("plusOneUsers"));
    }

    @Test
    public void v2ShareToChatOpensTheChosenChatWithTheThread() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        ThreadDetailsFragmentKot screen = openV2(main, "1");
        see(screen.getView(), "Rough idle when cold");
        AppStart.tap(screen.getView().findViewById(R.id.item_thread_det_ll_share));
        // Share opens a dialog whose chat option opens the chat picker.
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog(R.id.dialog_share_thread_tv_chat);
        // The picker is awaited until it lists the group named Electrics, which is then tapped.
        ShareChatFragment picker = shown(main, ShareChatFragment.class, "Electrics");
        tap(picker.getView(), "Electrics");
        WorkStreamGroupChatFragment chat = AppStart.screen(main, WorkStreamGroupChatFragment.class);
        assertNotNull(chat);
        // The chat screen receives the thread as JSON in its shareData argument, with threadId
        // written as the string "1".
        assertTrue(chat.requireArguments().getString("shareData").contains("\"threadId\":\"1\""));
    }

    @Test
    public void v2LikePinAndPlusOneOnTheThreadRowOfTheNonType4Screen() throws Exception {
        JsonObject thread = AppStart.backend().find("threads", "threadId", "6");
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        ThreadDetailsFragmentKot screen = openV2(main, "6");
        View root = screen.getView();
        see(root, "Door lock actuator noise");
        // inRow with a null text gives the first row holding a visible like view, here the
        // thread's own row; the signed-in user is 101.
        AppStart.tap(inRow(root, null, R.id.item_thread_det_ll_like));
        assertTrue(waitFor(() -> thread.has("likedUsers") && thread.get("likedUsers").toString().contains("101")));
        AppStart.tap(inRow(root, null, R.id.item_thread_det_ll_pin));
        assertTrue(waitFor(() -> thread.has("pinnedUsers") && thread.get("pinnedUsers").toString().contains("101")));
        AppStart.tap(inRow(root, null, R.id.item_thread_det_ll_plusOne));
        assertTrue(waitFor(() -> thread.has("plusOneUsers") && thread.get("plusOneUsers").toString().contains("101")));
        // The count on screen must equal the backend's likeCount exactly, read as a string on each
        // poll.
        assertTrue(waitFor(() -> ((TextView) inRow(root, null, R.id.item_thread_det_tv_likes)).getText().toString().equals(thread.get("likeCount").getAsString())));
    }

    @Test
    public void v2LikeOnAReplyFollowsTheServerAndItsLikersShow() throws Exception {
        // Reply 101 is the comment on thread 1; the signed-in user here is 102.
        JsonObject reply = AppStart.backend().find("replies", "postId", "101");
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        ThreadDetailsFragmentKot screen = openV2(main, "1");
        View root = screen.getView();
        see(root, "Check the coolant temperature sensor.");
        // The comment's row must show exactly one of its two menu icons, no share icon and no
        // space under its like and Reply line.
        assertEquals(1, rowsWhere(root, row -> shows(row, "Check the coolant temperature sensor.") && oneMenuNoShareNoBand(row)));
        // The header must name the author once, and this screen must not offer a Reply for nested
        // replies.
        assertEquals(1, rowsWhere(root, row -> shows(row, "Check the coolant temperature sensor.") && headerNamesItsAuthorOnce(row, "Ada Mills")
                && !row.findViewById(R.id.item_thread_reply_tv_reply).isShown())); // no nested reply on this screen
        // The date label must equal DeviceUtil.convertToCurrentTimeZone applied to the stored UTC
        // time, so the check follows the test machine's time zone.
        assertEquals(com.misarel.mahleforum.utility.DeviceUtil.convertToCurrentTimeZone("2026-11-02 09:00:00"), // the seed's UTC time, local as the other lists write it
                ((TextView) inRow(root, "Check the coolant", R.id.layout_profile_tv_label_comment)).getText().toString());
        // A like must add 102 to likedUsers and the row's count must then read "1".
        AppStart.tap(inRow(root, "Check the coolant temperature sensor.", R.id.item_thread_reply_ll_like));
        assertTrue(waitFor(() -> reply.has("likedUsers") && reply.get("likedUsers").toString().contains("102")));
        assertTrue(waitFor(() -> ((TextView) inRow(root, "Check the coolant", R.id.item_thread_reply_tv_likes)).getText().toString().equals("1")));
        // Tapping the likes and views line opens the dashboard, which must list the liker's name.
        AppStart.tap(inRow(root, "Check the coolant", R.id.item_thread_reply_ll_like_views));
        shown(main, ThreadDashboardFragment.class, "Ben Okoro");
    }

    /** Whether the reply row shows one ⋮, no share icon, and ends within 4 dp under its like / Reply line. */
    private static boolean oneMenuNoShareNoBand(View row) {
        // line is the like button's parent, the row's like and Reply line; its rect is moved into
        // row coordinates so at.bottom is where that line ends inside the row.
        View line = (View) row.findViewById(R.id.item_thread_reply_ll_like).getParent();
        android.graphics.Rect at = new android.graphics.Rect(0, 0, line.getWidth(), line.getHeight());
        ((ViewGroup) row).offsetDescendantRectToMyCoords(line, at);
        // != between the two menu icons' visibility passes only when exactly one shows. The slack
        // of 4 dp is 4 px at density 1 and 10.5 px at density 2.625.
        return row.findViewById(R.id.layout_profile_iv_menu).isShown() != row.findViewById(R.id.layout_profile3_iv_menu).isShown()
                && !row.findViewById(R.id.item_thread_det_ll_share).isShown() && row.getHeight() - at.bottom <= 4 * row.getResources().getDisplayMetrics().density;
    }

    /** Whether the reply row's header shows the author's name once and no TextView without words (but the type 4 badge beside the name, the author's badge: none in the seed). */
    private static boolean headerNamesItsAuthorOnce(View row, String name) {
        List<String> shown = new ArrayList<>();
        // collect skips hidden subtrees, so only texts a user could see in the header are counted.
        collect(row.findViewById(R.id.layout_profile3_ll_ProfileClick), shown);
        // The name must appear as one whole text exactly once, and no visible TextView in the
        // header may be empty, except the badge status view beside the name.
        return shown.stream().filter(name::equals).count() == 1 && views(row.findViewById(R.id.layout_profile3_ll_ProfileClick), TextView.class, new ArrayList<>())
                .stream().noneMatch(t -> t.isShown() && t.length() == 0 && t.getId() != R.id.layout_profile3_tv_badgestatus);
    }

    @Test
    public void v2PostedReplyAppearsOnceAndTheOthersStayOnce() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        ThreadDetailsFragmentKot screen = openV2(main, "1");
        View root = screen.getView();
        see(root, "Check the coolant temperature sensor.");
        ((EditText) root.findViewById(R.id.frag_thread_det_et_reply)).setText("Swapped the thermostat.");
        AppStart.tap(root.findViewById(R.id.frag_thread_det_reply_iv_send));
        // The reply option posts it as a plain reply.
        clickInDialog(R.id.dialog_owner_fix_tv_reply);
        see(root, "Swapped the thermostat.");
        // Two more seconds of fake time let any refresh after the post finish, so a list reloaded
        // on top of the locally added row would already show a duplicate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The new reply, the existing comment and the backend's copy must each appear exactly
        // once.
        assertEquals(1, rowsShowing(root, "Swapped the thermostat."));
        assertEquals(1, rowsShowing(root, "Check the coolant temperature sensor."));
        assertEquals(1, repliesOf("1").stream().filter(p -> p.get("content").getAsString().contains("Swapped the thermostat.")).count());
    }

    @Test
    public void v2OwnersConfirmedFixIsKeptAsAConfirmedFix() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        View root = openV2(main, "1").getView();
        see(root, "Check the coolant temperature sensor.");
        ((EditText) root.findViewById(R.id.frag_thread_det_et_reply)).setText("Replaced the thermostat housing.");
        AppStart.tap(root.findViewById(R.id.frag_thread_det_reply_iv_send));
        // The confirmed-fix option must store the reply with postType Fix and postStatus 1.
        clickInDialog(R.id.dialog_owner_fix_tv_confirm_fix);
        see(root, "Replaced the thermostat housing.");
        JsonObject fix = repliesOf("1").stream().filter(p -> p.get("content").getAsString().contains("thermostat housing")).findFirst().get();
        assertEquals("Fix", fix.get("postType").getAsString());
        assertEquals(1, fix.get("postStatus").getAsInt());
    }

    @Test
    public void v2OwnerDeletesTheThread() throws Exception {
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        v2ThreadFourMenu(main, R.id.item_delete);
        // After the delete popup's yes option the backend must no longer find thread 4, and the
        // detail screen must leave llContainer.
        clickInDialog(R.id.delete_thread_popup_ll_yes);
        assertTrue(waitFor(() -> {
            try {
                return AppStart.backend().find("threads", "threadId", "4") == null;
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue(waitFor(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.llContainer) instanceof ThreadDetailsFragmentKot)));
    }

    /** A picture from the camera, captioned on the attach screen and sent as "Just a reply", shows as a new reply with its picture. */
    @Test
    public void v2PictureFromTheCameraSentAsJustAReplyShowsAsANewReply() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        View root = openV2(main, "1").getView();
        see(root, "Check the coolant temperature sensor.");
        // The camera tap starts an activity for a result; the test answers it with a list of one
        // Addfiles for a three-byte file in the cache directory, plus the URI and record extras.
        AppStart.tap(root.findViewById(R.id.frag_thread_det_reply_iv_camera));
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hose-clamp.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<Addfiles> taken = new ArrayList<>(List.of(new Addfiles(picture.getPath(), 1, "", true, "", "", "3", picture.getName(), "", picture.getPath(), "", "", 0)));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("KEY_ATTACHMENT_LIST", taken)
                .putExtra("KEY_ATTACHMENT_URI", "").putExtra("KEY_ATTACHMENT_RECORD", true));
        // The screen then starts AttachmentActivity2 for a caption; its send result is passed back
        // to MainActivity under the intent it was started with.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        AttachmentActivity2 attach = NewThreadJobsTest.next(AttachmentActivity2.class);
        ((EditText) attach.findViewById(R.id.attachment2_et_caption)).setText("Cracked hose clamp");
        AppStart.tap(attach.findViewById(R.id.toolbar_common_iv_menu)); // send
        shadowOf(main).receiveResult(opened, shadowOf(attach).getResultCode(), shadowOf(attach).getResultIntent());
        // The reply option sends the picture as a plain reply.
        clickInDialog(R.id.dialog_owner_fix_tv_reply);

        see(root, "Cracked hose clamp");
        assertTrue(shows(inRow(root, "Cracked hose clamp", R.id.item_thread_reply_rv), "Cracked hose clamp")); // on a reply row
        assertNull(AppStart.backend().find("media", "postId", "1")); // the thread's own post keeps no file
    }

    /** The server refuses the picture: the upload dialog closes and the failed file is named. */
    @Test
    public void v2PictureTheServerRefusesClosesTheUploadAndNamesTheFile() throws Exception {
        // Every upload request throws on the backend, so the picture's upload fails whatever it
        // carries.
        AppStart.backend().on("threadpost/Attachmentupload", r -> {
            throw new IllegalStateException("storage full");
        });
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        View root = openV2(main, "1").getView();
        see(root, "Check the coolant temperature sensor.");
        AppStart.tap(root.findViewById(R.id.frag_thread_det_reply_iv_camera));
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hose-clamp.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<Addfiles> taken = new ArrayList<>(List.of(new Addfiles(picture.getPath(), 1, "", true, "", "", "3", picture.getName(), "", picture.getPath(), "", "", 0)));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("KEY_ATTACHMENT_LIST", taken)
                .putExtra("KEY_ATTACHMENT_URI", "").putExtra("KEY_ATTACHMENT_RECORD", true));
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        AttachmentActivity2 attach = NewThreadJobsTest.next(AttachmentActivity2.class);
        ((EditText) attach.findViewById(R.id.attachment2_et_caption)).setText("Cracked hose clamp");
        AppStart.tap(attach.findViewById(R.id.toolbar_common_iv_menu)); // send
        shadowOf(main).receiveResult(opened, shadowOf(attach).getResultCode(), shadowOf(attach).getResultIntent());
        clickInDialog(R.id.dialog_owner_fix_tv_reply);

        // The progress dialog, the one holding textViewUpdateProgress, must close rather than stay
        // up after the failure.
        assertTrue("the upload dialog stays up", waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.textViewUpdateProgress) != null)));
        // An error dialog must then show a message naming the file, matched by "hose" from the
        // picture's name.
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.dialog_upload_error_tv_msg) != null
                && ((TextView) d.findViewById(R.id.dialog_upload_error_tv_msg)).getText().toString().contains("hose"))));
    }

    /** Opens thread 1 in display type 4 as fay, with nested replies on. */
    private static ThreadDetailsFragment2 openType4(MainActivity[] main) throws Exception {
        // main is a one-slot array so the caller gets the activity as well as the returned screen.
        // addBayFour must have run first, since the signed-in user 4401 is added there.
        AppStart.signIn("fay@bayfour.test");
        main[0] = AppStart.launch();
        settle(main[0]);
        main[0].switchFragment(ThreadDetailsFragment2.newInstance("1"), false, true);
        ThreadDetailsFragment2 screen = AppStart.screen(main[0], ThreadDetailsFragment2.class);
        // Both the thread's title and the comment must show before the screen is handed back.
        see(screen.getView(), "Rough idle when cold", "Check the coolant temperature sensor.");
        return screen;
    }

    @Test
    public void type4HeaderShowsMakeModelAndYearBetweenChevrons() throws Exception {
        addBayFour();
        // The serial must show on the make line's band, the band's own id being
        // item_thread_det_ll_make.
        AppStart.backend().find("threads", "threadId", "1").addProperty("serialNo", "VF1234");
        MainActivity[] main = new MainActivity[1];
        View root = openType4(main).getView();
        TextView serial = (TextView) inRow(root, "Rough idle when cold", R.id.item_thread_det_tv_serial);
        assertTrue(serial.getText().toString().contains("VF1234")); // on the make line's grey band, which "General Make" hides
        assertEquals(R.id.item_thread_det_ll_make, ((View) serial.getParent()).getId());
        Spanned line = (Spanned) ((TextView) inRow(root, "Rough idle when cold", R.id.item_thread_det_tv_make)).getText();
        String s = line.toString();
        // The make line is a Spanned carrying two ImageSpan chevrons, and the positions must read
        // make, first chevron, model, second chevron, year.
        ImageSpan[] chevrons = line.getSpans(0, line.length(), ImageSpan.class);
        assertEquals(s, 2, chevrons.length);
        assertTrue(s, s.indexOf("Ford") >= 0 && s.indexOf("Ford") < line.getSpanStart(chevrons[0]) && line.getSpanStart(chevrons[0]) < s.indexOf("Focus")
                && s.indexOf("Focus") < line.getSpanStart(chevrons[1]) && line.getSpanStart(chevrons[1]) < s.indexOf("2016"));
        List<TextView> shown = views(inRow(root, "Rough idle when cold", R.id.item_thread_det_ll_main), TextView.class, new ArrayList<>());
        // Of the visible texts in the header, only those reading exactly "None" or "Problem"
        // remain: per the test's comment, two "None" for the missing error code and work order and
        // one section label, three in all.
        shown.removeIf(t -> !t.isShown() || !List.of("None", "Problem").contains(t.getText().toString())); // no error code or work order; the section label
        assertEquals(3, shown.size());
        // Each remaining text must read on its background at 4.5 to 1 or more; the message gives
        // the measured contrast.
        for (TextView t : shown) assertTrue(t.getText() + " reads on its background: " + AppStart.contrast(t), AppStart.contrast(t) >= 4.5);
    }

    /** Opening "Additional Model Info" shows its three values one under the other, and its open arrow shows on the label. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the arrow drawn on the label
    public void type4AdditionalModelInfoOpensToItsThreeValues() throws Exception {
        addBayFour();
        JsonObject thread = AppStart.backend().find("threads", "threadId", "1");
        // The first two values are JSON arrays of id and name pairs and the third a plain string;
        // each must show by its name or text once opened.
        thread.add("additionalInfoValue1", JsonParser.parseString("[{\"id\":\"1\",\"name\":\"Focus ST\"}]"));
        thread.add("additionalInfoValue2", JsonParser.parseString("[{\"id\":\"2\",\"name\":\"EcoBoost 2.0\"}]"));
        thread.addProperty("additionalInfoValue3", "Hatchback");
        MainActivity[] main = new MainActivity[1];
        View root = openType4(main).getView();
        TextView label = inRow(root, "Rough idle when cold", R.id.item_thread_det_ll_header1).findViewById(R.id.dynamic_frame_no_tv_frame);
        assertEquals("Additional Model Info", label.getText().toString());
        // The arrow's colour is read before the tap so the open state can be set against it.
        int closed = rightIconCentre(label);
        AppStart.tap(label);
        shadowOf(Looper.getMainLooper()).idle();
        for (String value : new String[] {"Focus ST", "EcoBoost 2.0", "Hatchback"}) {
            TextView t = views(root, TextView.class, new ArrayList<>()).stream().filter(v -> value.contentEquals(v.getText())).findFirst().get();
            android.graphics.Rect onScreen = new android.graphics.Rect();
            // A global visible rect as wide as the view means no part of the value is clipped off
            // screen.
            assertTrue(value + " shown with width on screen", t.isShown() && t.getWidth() > 0 && t.getGlobalVisibleRect(onScreen) && onScreen.width() == t.getWidth());
        }
        int open = rightIconCentre(label);
        assertTrue("the open arrow looks unlike the closed one", open != closed);
        // The open arrow must contrast at least 3 to 1 with the label's GradientDrawable
        // background colour.
        assertTrue("the open arrow shows on the label",
                ColorUtils.calculateContrast(open, ((android.graphics.drawable.GradientDrawable) label.getBackground()).getColor().getDefaultColor()) >= 3);
    }

    /** The colour the label draws at the centre of its right-hand icon. */
    private static int rightIconCentre(TextView label) {
        Bitmap drawn = Bitmap.createBitmap(label.getWidth(), label.getHeight(), Bitmap.Config.ARGB_8888);
        label.draw(new Canvas(drawn));
        // The sample sits mid-height at the centre of the right compound drawable: for a label 600
        // px wide with 24 px right padding and a 48 px icon, x is 552. A right drawable must be
        // set, or the index 2 slot is null.
        return drawn.getPixel(label.getWidth() - label.getPaddingRight() - label.getCompoundDrawables()[2].getBounds().width() / 2, label.getHeight() / 2);
    }

    /** The v2 and type 4 thread rows end at their like / views line, with no dead Reply word or arrow; the type 4 age pill shows. */
    @Test
    public void threadRowsEndAtTheirLikeViewsLineAndType4KeepsItsAgePill() throws Exception {
        addBayFour();
        // isEdited on the thread must make its row show the Edited label.
        AppStart.backend().find("threads", "threadId", "1").addProperty("isEdited", 1);
        MainActivity[] main = new MainActivity[1];
        View type4 = openType4(main).getView();
        TextView pill = (TextView) inRow(type4, "Rough idle when cold", R.id.layout_profile_tv_past_due);
        // The type 4 age pill must show and start with "Open" for an open thread.
        assertTrue(pill.isShown() && pill.getText().toString().startsWith("Open"));
        TextView edited = (TextView) inRow(type4, "Rough idle when cold", R.id.layout_profile_tv_thread_edited);
        assertTrue(edited.isShown() && edited.getText().toString().equals("Edited"));
        // Exactly one row, the thread's own, must end at its likes and views line.
        assertEquals(1, rowsWhere(type4, ThreadDetailJobsTest::endsAtItsViewsLine));
        View head = inRow(type4, "Rough idle when cold", R.id.item_thread_det_ll_main); // no empty title / words lines under the header
        // The type 4 header shows neither the title line nor the words line.
        assertFalse(head.findViewById(R.id.item_thread_det_tv_des).isShown() || head.findViewById(R.id.item_thread_det_tv_des_post).isShown());
        // The same thread opened on the v2 screen in the same activity must end the same way but
        // show both lines.
        View v2 = openV2(main[0], "1").getView();
        see(v2, "Rough idle when cold");
        assertEquals(1, rowsWhere(v2, ThreadDetailJobsTest::endsAtItsViewsLine));
        head = inRow(v2, "Rough idle when cold", R.id.item_thread_det_ll_main);
        assertTrue(shows(head.findViewById(R.id.item_thread_det_tv_des), "Rough idle when cold") && shows(head.findViewById(R.id.item_thread_det_tv_des_post), "Idles rough for the first minutes."));
    }

    /** Whether the thread row shows no Reply word or arrow and ends within 4 dp under its like / views line. */
    private static boolean endsAtItsViewsLine(View row) {
        View line = row.findViewById(R.id.item_thread_det_ll_like_views);
        // A missing or hidden line fails the check, so reply rows, which lack it, never count.
        if (line == null || !line.isShown()) return false;
        android.graphics.Rect at = new android.graphics.Rect(0, 0, line.getWidth(), line.getHeight());
        ((ViewGroup) row).offsetDescendantRectToMyCoords(line, at);
        // No Reply word or reply spinner may show, and the same 4 dp slack applies as in
        // oneMenuNoShareNoBand.
        return !row.findViewById(R.id.item_thread_reply_tv_reply).isShown() && !row.findViewById(R.id.item_thread_reply_spinner).isShown()
                && row.getHeight() - at.bottom <= 4 * row.getResources().getDisplayMetrics().density;
    }

    @Test
    public void type4NestedReplyLandsUnderItsComment() throws Exception {
        addBayFour();
        // Nested replies are turned on for user 4401, so comments carry a Reply control.
        AppStart.backend().find("users", "userId", "4401").addProperty("nestedReplyEnabled", 1);
        // A top-level reply by user 102 is added after the comment, giving a row that must stay
        // below the nested reply.
        reply("1", "102", "Try a smoke test.");
        MainActivity[] main = new MainActivity[1];
        ThreadDetailsFragment2 screen = openType4(main);
        View root = screen.getView();
        assertFalse(root.findViewById(R.id.frag_thread_det_reply_iv_close_thread).isShown()); // ben's thread: no close for fay
        // Tapping Reply under comment 101 makes the next post a reply to it.
        AppStart.tap(inRow(root, "Check the coolant temperature sensor.", R.id.item_thread_reply_tv_reply));
        ((EditText) root.findViewById(R.id.frag_thread_det_et_reply)).setText("Which sensor reading?");
        AppStart.tap(root.findViewById(R.id.frag_thread_det_reply_iv_send));
        see(root, "Which sensor reading?");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : repliesOf("1")) if (p.get("content").getAsString().contains("Which sensor reading?")) mine.add(p);
        assertEquals(1, mine.size());
        // The backend must store the new post with parentPostId 101.
        assertEquals("101", mine.get(0).get("parentPostId").getAsString());
        androidx.recyclerview.widget.RecyclerView rv = root.findViewById(R.id.frag_thread_det_rv);
        // Positions start at -1, so a row not found fails the order check below.
        int parent = -1, nested = -1, other = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(root);
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            if (row == null) continue;
            if (shows(row.itemView, "Check the coolant temperature sensor.")) parent = i;
            if (shows(row.itemView, "Which sensor reading?")) nested = i;
            if (shows(row.itemView, "Try a smoke test.")) other = i;
        }
        // The nested reply must sit below its parent comment and above the later top-level reply.
        assertTrue("rows " + parent + " " + nested + " " + other, parent >= 0 && parent < nested && nested < other);
        assertEquals(1, rowsShowing(root, "Which sensor reading?"));
    }

    /** Fay comments on her own type 4 thread: her comment's owner tag reads Owner, legibly; the other users' rows have none. */
    @Test
    public void type4OwnerTagShowsOnTheThreadOwnersCommentAlone() throws Exception {
        addBayFour();
        // Thread 1 now belongs to user 4401, so only that user's own comment may carry the owner
        // tag.
        AppStart.backend().find("threads", "threadId", "1").addProperty("userId", "4401"); // fay's own thread; the seed's comment and reply are others'
        MainActivity[] main = new MainActivity[1];
        View root = openType4(main).getView();
        ((EditText) root.findViewById(R.id.frag_thread_det_et_reply)).setText("Idle valve cleaned, runs smooth.");
        AppStart.tap(root.findViewById(R.id.frag_thread_det_reply_iv_send));
        see(root, "Idle valve cleaned, runs smooth.");
        TextView tag = (TextView) inRow(root, "Idle valve cleaned, runs smooth.", R.id.layout_profile3_tv_owner);
        assertEquals("Owner", tag.getText().toString());
        // The tag must read on its background at 4.5 to 1 or more.
        assertTrue(AppStart.contrast(tag) >= 4.5);
        // rowsShowing matches by substring, so any row with text containing "Owner" counts, and
        // there must be one.
        assertEquals(1, rowsShowing(root, "Owner"));
    }

    /** A type 4 comment with two replies: "View previous reply" opens the sheet with the comment and its replies as the server holds them, once each. */
    @Test
    public void type4ViewPreviousReplyShowsTheCommentWithItsReplies() throws Exception {
        addBayFour();
        // A reply nested under comment 101 exists before the screen opens.
        reply("1", "4401", "Swapped it, idle is smooth.").addProperty("parentPostId", "101");
        MainActivity[] main = new MainActivity[1];
        View root = openType4(main).getView();
        reply("1", "102", "Idle steady at 800 rpm.").addProperty("parentPostId", "101"); // posted after the screen loaded
        // The label reading "View previous reply" is tapped to open the sheet.
        AppStart.tap(inRow(root, "View previous reply", R.id.item_thread_reply_tv_reply_type));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Both nested replies, including the one added after loading, must show, so the sheet
        // reads from the server rather than from the loaded list.
        see(sheet, "Check the coolant temperature sensor.", "Sensor reads fine cold.", "Swapped it, idle is smooth.", "Idle steady at 800 rpm.");
        // Four rows in all: the comment, the reply under it that came with the thread, and the two
        // added here.
        assertEquals(4, rowsWhere(sheet, row -> true)); // each once
    }

    @Test
    public void type4DeletedCommentLeavesTheList() throws Exception {
        addBayFour();
        JsonObject mine = reply("1", "4401", "Wrong thread, sorry.");
        MainActivity[] main = new MainActivity[1];
        ThreadDetailsFragment2 screen = openType4(main);
        View root = screen.getView();
        see(root, "Wrong thread, sorry.");
        AppStart.tap(inRow(root, "Wrong thread, sorry.", R.id.layout_profile3_iv_menu));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item with id 2 is invoked directly through its listener; the backend must
        // then set deletedFlag to 1.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(2));
        assertTrue(waitFor(() -> mine.get("deletedFlag").getAsInt() == 1));
        // The deleted comment must leave the list while the other comment stays.
        assertTrue(waitFor(() -> !shows(root, "Wrong thread, sorry.")));
        see(root, "Check the coolant temperature sensor.");
    }

    /** Two fixes and two other comments on a type 4 thread: "Fixes" heads the first fix, the fixes are drawn as fixes (their band, no Reply), then "Comments" heads the others. */
    @Test
    public void type4FixesComeFirstUnderTheirLabelThenTheComments() throws Exception {
        addBayFour();
        AppStart.backend().find("users", "userId", "4401").addProperty("nestedReplyEnabled", 1);
        // Two Fix replies by different users and one plain comment, added in this order after the
        // thread's existing comment and reply.
        reply("1", "102", "Replaced the thermostat.").addProperty("postType", "Fix");
        reply("1", "4401", "Try a smoke test.");
        reply("1", "4401", "Cleaned the throttle body.").addProperty("postType", "Fix");
        MainActivity[] main = new MainActivity[1];
        View root = openType4(main).getView();
        see(root, "Replaced the thermostat.", "Cleaned the throttle body.", "Try a smoke test.");
        List<String> rows = new ArrayList<>(); // each comment row: the label above its text, its text, the fix band its header reads on, its Reply
        // The predicate builds one description per comment row; its count is not used.
        rowsWhere(root, row -> {
            View top = row.findViewById(R.id.layout_profile3_ll_ProfileClick);
            if (top == null) return false; // the thread's own row
            TextView label = row.findViewById(R.id.item_thread_reply_tv_reply_type);
            TextView text = row.findViewById(R.id.item_thread_reply_tv_content);
            int[] at = new int[2], header = new int[2];
            label.getLocationInWindow(at);
            top.getLocationInWindow(header);
            // A row reads as drawn as a Fix when its main layout has a background and the author's
            // name, plus the label when shown, reads on it at 4.5 to 1 or more.
            boolean band = row.findViewById(R.id.item_thread_reply_rl_main).getBackground() != null
                    && AppStart.contrast(row.findViewById(R.id.layout_profile3_tv_user_name)) >= 4.5 && (!label.isShown() || AppStart.contrast(label) >= 4.5);
            // A label prefix is added only when the label shows and ends at or above the header's
            // top, so a label placed beside or below the header does not count as heading the row.
            return rows.add((label.isShown() && at[1] + label.getHeight() <= header[1] ? label.getText() + ": " : "")
                    + text.getText() + (band ? " (fix)" : "") + (row.findViewById(R.id.item_thread_reply_tv_reply).isShown() ? " Reply" : ""));
        });
        // Fixes first under their label, then the comments under theirs; only top-level comments
        // carry a Reply, and the nested reply under the first comment has none.
        assertEquals(List.of("Fixes: Replaced the thermostat. (fix)", "Cleaned the throttle body. (fix)",
                "Comments: Check the coolant temperature sensor. Reply", "Sensor reads fine cold.", "Try a smoke test. Reply"), rows);
    }

    @Test
    public void type4LikeOnANestedReplyReachesTheServer() throws Exception {
        addBayFour();
        // Reply 102 is the nested reply under comment 101 on thread 1.
        JsonObject nested = AppStart.backend().find("replies", "postId", "102");
        MainActivity[] main = new MainActivity[1];
        ThreadDetailsFragment2 screen = openType4(main);
        View root = screen.getView();
        see(root, "Sensor reads fine cold.");
        AppStart.tap(inRow(root, "Sensor reads fine cold.", R.id.item_thread_reply_ll_like));
        assertTrue(waitFor(() -> nested.has("likedUsers") && nested.get("likedUsers").toString().contains("4401")));
        // A single like by user 4401 leaves likeCount at 1.
        assertEquals(1, nested.get("likeCount").getAsInt());
        // The row's like text must change to read Liked.
        assertTrue(waitFor(() -> ((TextView) inRow(root, "Sensor reads fine cold.", R.id.item_thread_reply_tv_like)).getText().toString().contains("Liked")));
    }

    /** The owner's type 4 reply bar shows send and close alone: send posts the reply, close closes the thread and goes. */
    @Test
    public void type4ReplyBarShowsOnlyControlsThatWork() throws Exception {
        addBayFour();
        JsonObject thread = AppStart.backend().find("threads", "threadId", "1");
        thread.addProperty("userId", "4401"); // fay's own thread
        MainActivity[] main = new MainActivity[1];
        View root = openType4(main).getView();
        List<Integer> shown = new ArrayList<>();
        // The ids of visible ImageViews and of the badge text in the reply bar are collected in
        // tree order; exactly close, then send, must remain.
        for (View v : views(root.findViewById(R.id.frag_thread_det_rl_reply), View.class, new ArrayList<>())) {
            if (v.isShown() && (v instanceof ImageView || v.getId() == R.id.frag_thread_det_reply_tv_badge)) shown.add(v.getId());
        }
        assertEquals(List.of(R.id.frag_thread_det_reply_iv_close_thread, R.id.frag_thread_det_reply_iv_send), shown);
        ((EditText) root.findViewById(R.id.frag_thread_det_et_reply)).setText("Cleaned the idle air valve.");
        AppStart.tap(root.findViewById(R.id.frag_thread_det_reply_iv_send));
        see(root, "Cleaned the idle air valve.");
        // Close from the bar must set closeStatus to 1 and then hide the close control.
        AppStart.tap(root.findViewById(R.id.frag_thread_det_reply_iv_close_thread));
        assertTrue(waitFor(() -> thread.get("closeStatus").getAsInt() == 1));
        assertTrue(waitFor(() -> !root.findViewById(R.id.frag_thread_det_reply_iv_close_thread).isShown()));
    }

    /** The owner's type 4 thread: no toolbar menu; a reply under a comment leaves the box's own hint; closed from the header row's ⋮ it has no reply bar, and tells when it closed, until reopened there. */
    @Test
    public void type4ClosedThreadHasNoReplyBarUntilReopened() throws Exception {
        addBayFour();
        AppStart.backend().find("users", "userId", "4401").addProperty("nestedReplyEnabled", 1);
        JsonObject thread = AppStart.backend().find("threads", "threadId", "1");
        thread.addProperty("userId", "4401"); // fay's own thread; the comment is another user's
        MainActivity[] main = new MainActivity[1];
        View root = openType4(main).getView();
        // On the owner's type 4 thread the toolbar shows no menu icon.
        assertFalse(root.findViewById(R.id.toolbar_common_iv_menu).isShown());
        // A reply under the comment is posted, and afterwards the box's hint must be the screen's
        // own write-a-reply string again.
        AppStart.tap(inRow(root, "Check the coolant temperature sensor.", R.id.item_thread_reply_tv_reply));
        EditText box = root.findViewById(R.id.frag_thread_det_et_reply);
        box.setText("Which sensor reading?");
        AppStart.tap(root.findViewById(R.id.frag_thread_det_reply_iv_send));
        see(root, "Which sensor reading?");
        assertEquals(root.getContext().getString(R.string.thread_detail_write_reply), box.getHint().toString());
        // The bar is held so its visibility can be checked after closing and reopening.
        View bar = root.findViewById(R.id.frag_thread_det_rl_reply);
        AppStart.tap(inRow(root, "Rough idle when cold", R.id.layout_profile_iv_menu));
        menu(3); // Close
        // Closing must set closeStatus to 1 and hide the reply bar.
        assertTrue(waitFor(() -> thread.get("closeStatus").getAsInt() == 1 && !bar.isShown()));
        // The expected label uses the US locale, so the month name reads in English on any
        // machine.
        see(root, "Thread Closed on " + new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.US).format(new java.util.Date())); // today, as the app writes it
        assertEquals("Closed", ((TextView) inRow(root, "Rough idle when cold", R.id.layout_profile_tv_past_due)).getText().toString()); // closed today
        AppStart.tap(inRow(root, "Rough idle when cold", R.id.layout_profile_iv_menu));
        menu(4); // Reopen
        // Reopening must set closeStatus to 0, drop closeDate from the row and bring the reply bar
        // back.
        assertTrue(waitFor(() -> thread.get("closeStatus").getAsInt() == 0 && !thread.has("closeDate") && bar.isShown()));
    }

    /** Opens a content thread as ThreadContentFragment (nothing in the app opens it: see the README). */
    private static ThreadContentFragment openContent(MainActivity main, String threadId) throws Exception {
        settle(main);
        ThreadContentFragment screen = ThreadContentFragment.newInstance(threadId);
        // Like openV2, the thread id travels in the fragment's arguments and this exact instance
        // is awaited.
        main.switchFragment(screen, false, true);
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.llContainer) == screen && screen.getView() != null));
        return screen;
    }

    /** The owner's type 4 rows: one ⋮ each, no empty web block under the Title or a comment; another user's edited comment reads (name, date, Edited) and its heading's circle shows; liked, it stays liked. */
    @Test
    public void type4RowsShowOneMenuNoBlankBlockAndACommentLikeStays() throws Exception {
        addBayFour();
        AppStart.backend().find("threads", "threadId", "1").addProperty("userId", "4401"); // fay's own thread
        JsonObject comment = AppStart.backend().find("replies", "postId", "101"); // user 101's
        comment.addProperty("isEdited", 1);
        MainActivity[] main = new MainActivity[1];
        ThreadDetailsFragment2 first = openType4(main);
        View root = first.getView();
        String text = "Check the coolant temperature sensor.";
        // No row may show both of its menu icons at once.
        assertEquals(0, rowsWhere(root, row -> row.findViewById(R.id.layout_profile3_iv_menu).isShown() && row.findViewById(R.id.layout_profile_iv_menu).isShown()));
        assertTrue(inRow(root, "Title", R.id.dynamic_item_web_tv_title).isShown());
        // No row may hold a shown WebView with measured height, so no blank web block sits under
        // the Title or a comment.
        assertEquals(0, rowsWhere(root, row -> views(row, WebView.class, new ArrayList<>()).stream().anyMatch(w -> w.isShown() && w.getMeasuredHeight() > 0)));
        assertEquals(1, rowsWhere(root, row -> shows(row, "Sensor reads fine cold.") && oneMenuNoShareNoBand(row)));
        assertEquals(1, rowsWhere(root, row -> shows(row, text) && headerNamesItsAuthorOnce(row, "Ada Mills")));
        for (int id : new int[] {R.id.layout_profile3_tv_user_name, R.id.layout_profile3_tv_date, R.id.layout_profile3_tv_thread_edited}) {
            // The user name, date and Edited label on the other user's edited comment must each
            // read at 4.5 to 1 or more.
            assertTrue(root.getResources().getResourceEntryName(id) + " reads on its background", AppStart.contrast((TextView) inRow(root, text, id)) >= 4.5); // Ada's name, date, Edited
        }
        TextView heading = (TextView) inRow(root, text, R.id.item_thread_reply_tv_reply_type); // "Comments" and its circle
        // The heading's start drawable is a GradientDrawable circle whose colour must contrast at
        // least 3 to 1 with white.
        assertTrue("the Comments circle shows on white", ColorUtils.calculateContrast(((android.graphics.drawable.GradientDrawable) heading.getCompoundDrawablesRelative()[0]).getColor().getDefaultColor(), Color.WHITE) >= 3);
        AppStart.tap(inRow(root, text, R.id.item_thread_reply_ll_like));
        // The like tap here also brings up the dashboard, awaited with any content.
        shown(main[0], ThreadDashboardFragment.class, "");
        assertTrue(waitFor(() -> {
            // The row is read under the backend's db lock, since the app's request thread writes
            // to it while the test reads.
            synchronized (BackendStandIn.forTests.db) {
                return comment.get("likeCount").getAsInt() == 1 && comment.get("likedUsers").toString().contains("4401");
            }
        }));
        // A second instance is put in and the manager must drop the first, so the new list is
        // built from the backend.
        main[0].switchFragment(ThreadDetailsFragment2.newInstance("1"), false, true); // opened again
        assertTrue(waitFor(() -> main[0].getSupportFragmentManager().findFragmentById(R.id.llContainer) != first));
        View again = AppStart.screen(main[0], ThreadDetailsFragment2.class).getView();
        // The comment must still show "1 Like" on the new screen.
        assertTrue(waitFor(() -> rowsWhere(again, row -> shows(row, text) && shows(row, "1 Like")) == 1));
    }

    @Test
    public void contentThreadShowsItsContentRows() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        ThreadContentFragment screen = openContent(main, "5");
        // The content screen must show the title, its Description label and the description's
        // words.
        see(screen.getView(), "Wipers stop mid-sweep", "Description", "Park switch suspected.");
    }

    @Test
    public void contentThreadAudioReplyGoesToTheAttachmentScreen() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        ThreadContentFragment screen = openContent(main, "5");
        see(screen.getView(), "Wipers stop mid-sweep");
        // The audio icon opens the recording sheet, awaited with any content.
        AppStart.tap(screen.getView().findViewById(R.id.frag_thread_det_reply_iv_audio));
        DialogAudioFragment sheet = shown(main, DialogAudioFragment.class, "");
        View startStop = sheet.getView().findViewById(R.id.dialog_record_audio_ivStartStop);
        AppStart.tap(startStop);
        // what the microphone would have recorded: the emulated MediaRecorder writes no file
        java.lang.reflect.Field path = DialogAudioFragment.class.getDeclaredField("mAudioRecordPath");
        // The sheet's private recording path is read between the two start and stop taps, and a
        // three-byte file is written there so the second tap finds a recording.
        path.setAccessible(true);
        Files.write(new File((String) path.get(sheet)).toPath(), new byte[]{1, 2, 3});
        AppStart.tap(startStop);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AttachmentActivity2.class.getName(), next.getComponent().getClassName());
        // The attachment screen must get exactly one Addfiles under KEY_ATTACHMENT, with flag 3.
        List<?> files = (List<?>) next.getSerializableExtra("KEY_ATTACHMENT");
        assertEquals(1, files.size());
        assertEquals(3, ((Addfiles) files.get(0)).getFlag());
    }

    @Test
    public void v2ReplyIsTranslatedIntoTheLanguageThePickerSets() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        ThreadDetailsFragmentKot screen = openV2(main, "1");
        View root = screen.getView();
        String reply = "Check the coolant temperature sensor.";
        see(root, reply);
        AppStart.tap(inRow(root, reply, R.id.layout_profile_iv_menu));
        // With no language chosen yet, translate opens the language picker.
        menu(R.id.menu_thread_item_translate); // no language yet: the picker opens
        DialogLanguageFragment picker = shown(main, DialogLanguageFragment.class, "Deutsch");
        tap(picker.getView(), "Deutsch");
        // The picker must close itself after Deutsch is tapped.
        assertTrue(waitFor(() -> !picker.isAdded()));
        AppStart.tap(inRow(root, reply, R.id.layout_profile_iv_menu));
        menu(R.id.menu_thread_item_translate);
        // A second translate must replace the reply's words with the backend's German translation,
        // which it marks with a "[de] " prefix.
        see(root, "[de] " + reply);
    }

    /** A French thread read in German goes French to English, then English to German. */
    @Test
    public void contentThreadInAThirdLanguageIsTranslatedThroughEnglish() throws Exception {
        // A copy-on-write list is used because the handler runs on request threads while the test
        // reads the list.
        List<String> passes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The original translate endpoint is kept before it is replaced, so the new handler can
        // record each pass and still return the usual answer.
        BackendStandIn.Endpoint translate = AppStart.backend().endpoint("language/translate/v2");
        AppStart.backend().on("language/translate/v2", r -> {
            passes.add(r.get("source") + ">" + r.get("target"));
            return translate.answer(r);
        });
        AppStart.backend().on("language/translate/v2/detect", r -> {
            JsonArray detections = new JsonArray();
            // Every query string is detected as French, one detection array per query, in the
            // data.detections shape the handler builds.
            for (Object q : r.body.getAsJsonObject().getAsJsonArray("q")) {
                detections.add(JsonParser.parseString("[{\"language\":\"fr\"}]"));
            }
            JsonObject data = new JsonObject();
            data.add("detections", detections);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        AppStart.signIn("ada@northgarage.test");
        // The language code is stored before launch, so the app reads German as the target from
        // the start.
        com.misarel.mahleforum.objects.UniversalPreferences.getInstance().put("SharedPref_LanguageCode", "de");
        MainActivity main = AppStart.launch();
        View root = openContent(main, "5").getView();
        see(root, "Wipers stop mid-sweep");
        AppStart.tap(inRow(root, "Wipers stop mid-sweep", R.id.layout_profile_iv_menu));
        menu(R.id.menu_thread_item_translate);
        // Both passes, French to English and then English to German, must happen.
        assertTrue("passes " + passes, waitFor(() -> passes.contains("fr>EN") && passes.contains("EN>de")));
        // No other pair may be asked for, so a direct French to German pass fails the test.
        assertTrue("passes " + passes, passes.stream().allMatch(p -> p.equals("fr>EN") || p.equals("EN>de")));
    }
}
