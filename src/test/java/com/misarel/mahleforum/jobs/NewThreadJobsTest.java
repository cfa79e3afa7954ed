/*
 * Drives the new-thread flow end to end under Robolectric. Tests sign a seeded user in through
 * AppStart, open the new-thread chooser from MainActivity, walk the step 1, 2 and 3 activities,
 * and then check what the backend's "threads" table holds. Robolectric only records started
 * activities, so each screen change goes through next(), which polls for the recorded intent and
 * builds the activity from it. Results also travel back by hand with receiveResult, so an intent
 * started for a result must be read before its screen is answered. Helpers step1, step2 (which
 * uses pick) and post chain in that order for the version 2 form. Other tests cover drafts, the
 * version 1 form, editing through NewThreadActivity and the search dialog's late answers.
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.model.response.new_thread.Name;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.view.activity.AttachmentActivity;
import com.misarel.mahleforum.view.activity.AttachmentActivity2;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.MyThreadsActivity;
import com.misarel.mahleforum.view.activity.NewThreadActivity;
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step3_Activity;
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew;
import com.misarel.mahleforum.view.fragment.ThreadContentFragment;
import com.misarel.mahleforum.view.fragment.ThreadFragment;
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot;
import com.misarel.mahleforum.view.fragment2.DraftFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** New thread in three steps (version 2 domain, with drafts) from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class NewThreadJobsTest {

    /** Signs in the version 2 seed user (an admin: new asks announcement or thread), gives the domain one workstream and starts the app. */
    static MainActivity start() throws Exception {
        // Adds workstream 51 to domain 5, with user 501 as its only member, but only when find
        // returns null, so calling start more than once still leaves a single row; step1 later
        // waits for exactly one workstream in its list.
        if (AppStart.backend().find("workstreams", "workstreamId", "51") == null) {
            JsonObject workstream = new JsonObject();
            workstream.addProperty("workstreamId", "51");
            workstream.addProperty("domainId", "5");
            workstream.addProperty("workstreamName", "Fleet");
            JsonArray members = new JsonArray();
            members.add("501");
            workstream.add("members", members);
            AppStart.backend().table("workstreams").add(workstream);
        }
        AppStart.signIn("dev@partnerhub.test");
        return AppStart.launch();
    }

    /** The next activity of the given class that was started, created and shown. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        // Polls AppStart.waitFor until an intent for this class has been recorded.
        // getNextStartedActivity pops each recorded intent, so intents for other classes met along
        // the way are dropped rather than kept for a later call.
        assertTrue(type.getSimpleName(), AppStart.waitFor(() -> {
            Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(type.getName())) next[0] = started;
            return next[0] != null;
        }));
        // Robolectric does not create activities from startActivity, so the recorded intent is
        // used here to build, create, resume and show the screen; the extras the app put on that
        // intent reach the new activity this way.
        return Robolectric.buildActivity(type, next[0]).setup().visible().get();
    }

    /** The caption screen the attachment screen opened on its newest row: the caption (and a link's address) typed, then done. */
    static void caption(AttachmentActivity attachments, String caption, String link) throws Exception {
        // The intent has to be taken before the screen is built, so that receiveResult below can
        // match it to the attachment screen's pending request; the caption screen itself is then
        // found through next().
        Intent captioning = shadowOf(attachments).getNextStartedActivityForResult().intent;
        AttachmentActivity2 screen = NewThreadJobsTest.next(AttachmentActivity2.class);
        ((EditText) screen.findViewById(R.id.attachment2_et_caption)).setText(caption);
        if (link != null) ((EditText) screen.findViewById(R.id.attachment2_et_link)).setText(link);
        // The toolbar's menu icon acts as the caption screen's done action; its result code and
        // data are read afterwards and handed to the attachment screen.
        AppStart.tap(screen.findViewById(R.id.toolbar_common_iv_menu));
        shadowOf(attachments).receiveResult(captioning, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The attachment screen the tap opens: a document of the user's picked with its caption, then done; its result goes back to the opener. */
    static void attachDocument(Activity opener, View attach, String name, String caption) throws Exception {
        AppStart.tap(attach);
        // Same order as in caption: the opener's request is read first, then the attachment
        // screen's own picker and caption requests are answered in the order it starts them.
        Intent opened = shadowOf(opener).getNextStartedActivityForResult().intent;
        AttachmentActivity attachments = next(AttachmentActivity.class);
        AppStart.tap(attachments.findViewById(R.id.attachment_rl_doc));
        pickFile(attachments, name);
        caption(attachments, caption, null);
        AppStart.tap(attachments.findViewById(R.id.toolbar_tv_done));
        // Without this call the opener never sees the attachment, because Robolectric does not
        // deliver results between activities on its own.
        shadowOf(opener).receiveResult(opened, shadowOf(attachments).getResultCode(), shadowOf(attachments).getResultIntent());
    }

    /** What the attachment screen's picker (documents, or the audio gallery) hands back: a file of the user's. */
    static void pickFile(AttachmentActivity attachments, String name) throws Exception {
        // The file holds its own name as bytes, so it is never empty; the refused-file test writes
        // a zero-byte file instead and repeats these steps by hand.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes());
        shadowOf(attachments).receiveResult(shadowOf(attachments).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** Step 1: a new thread of the first help type in the (only) workstream, then Next. */
    static New_Thread_Step2_Activity step1(New_Thread_Step1_Activity step1) throws Exception {
        RadioGroup help = step1.findViewById(R.id.new_thread_1_rg_Help_ThreadType);
        RecyclerView workstreams = step1.findViewById(R.id.new_thread_1_recycler_view_workstream);
        // Both the help types and the workstreams load asynchronously. The count of exactly one
        // follows from the single workstream that start() seeds.
        assertTrue(AppStart.waitFor(() -> help.getChildCount() > 0 && workstreams.getAdapter().getItemCount() == 1));
        // Taps the thread option rather than the announcement one, then picks the first help type,
        // then taps Next.
        AppStart.tap(step1.findViewById(R.id.dialog_new2_ll_thread));
        AppStart.tap(help.getChildAt(0));
        AppStart.tap(step1.findViewById(R.id.new_thread_1_button_next));
        return next(New_Thread_Step2_Activity.class);
    }

    /** Opens a list field of step 2 and picks the row with that name. */
    static void pick(Activity step, int field, String name) throws Exception {
        AppStart.tap(step.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker dialog's list is reached by position, as the second child of the content
        // view's first child, so a change in the dialog's layout breaks these casts.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        int[] row = {-1};
        assertTrue(name, AppStart.waitFor(() -> {
            // Each adapter item is compared with equals, so the items must be the plain names.
            // With duplicates the last match wins: if rows 2 and 5 both equal the name, row 5 is
            // clicked.
            for (int i = 0; i < list.getAdapter().getCount(); i++) if (list.getAdapter().getItem(i).equals(name)) row[0] = i;
            return row[0] >= 0;
        }));
        // performItemClick with a null view still calls the list's item click listener, passing
        // that position and id.
        list.performItemClick(null, row[0], row[0]);
    }

    /** Step 3: title and description typed, then Post. */
    static void post(New_Thread_Step3_Activity step3, String title, String description) {
        ((EditText) step3.findViewById(R.id.new_thread_3_v2_et_title)).setText(title);
        ((EditText) step3.findViewById(R.id.new_thread_3_v2_et_description)).setText(description);
        AppStart.tap(step3.findViewById(R.id.new_thread_3_ll_post));
    }

    /** The thread of that title once the stand-in holds it. */
    static JsonObject posted(String title) throws Exception {
        JsonObject[] posted = new JsonObject[1];
        BackendStandIn backend = AppStart.backend();
        // The assignment inside the lambda keeps the row once found. waitFor repeats the lookup
        // until the thread exists or gives up, and the assertion message carries the title.
        assertTrue(title, AppStart.waitFor(() -> (posted[0] = backend.find("threads", "threadTitle", title)) != null));
        return posted[0];
    }

    /** Step 2: make, model and year from the lists, then Next. */
    static New_Thread_Step3_Activity step2(New_Thread_Step2_Activity step2, String make, String model) throws Exception {
        pick(step2, R.id.item_frame_product_et_make_Spinner, make);
        pick(step2, R.id.item_frame_product_et_model_Spinner, model);
        // The year is always 2016, the value the posting test later expects in the stored row and
        // on the cards.
        pick(step2, R.id.item_frame_product_et_year_Spinner, "2016");
        AppStart.tap(step2.findViewById(R.id.item_frame_product_rl_Step_Two_Next));
        return next(New_Thread_Step3_Activity.class);
    }

    /** My Stuff's "Drafts" tile: the draft list, laid out. */
    static RecyclerView drafts(MainActivity main) throws Exception {
        DraftFragment drafts = new DraftFragment();
        // Puts DraftFragment into the main container directly and onto the back stack; the list is
        // returned once its adapter is set, and that wait is not asserted.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, drafts)
                .addToBackStack(drafts.getClass().getSimpleName()).commit();
        RecyclerView list = AppStart.screen(main, DraftFragment.class).requireView().findViewById(R.id.frag_draft_rv);
        AppStart.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void aThreadCreatedInThreeStepsReachesTheServerWithItsValuesAndStartsOpen() throws Exception {
        // Written on user 501 before start() launches the app, so the launch reads the changed
        // value.
        AppStart.backend().find("users", "userId", "501").addProperty("myThreads", 1);
        MainActivity main = start();
        // newThread2 shows the chooser dialog; its thread option then opens step 1.
        main.newThread2("");
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new1_thread));
        New_Thread_Step3_Activity step3 = step2(step1(next(New_Thread_Step1_Activity.class)), "Ford", "Transit");
        RecyclerView tags = step3.findViewById(R.id.new_thread_3_v2_rv_tags);
        // Tags are tapped by their label once the tag list is laid out. The tap order, Idle then
        // Cooling, is the order the stored tags array shows below.
        AppStart.tap(row(tags, R.id.item_tags_rl, R.id.item_tags_tv_tags, "Idle"));
        AppStart.tap(row(tags, R.id.item_tags_rl, R.id.item_tags_tv_tags, "Cooling"));
        // Add with no current code asks for one under the current codes, not under the historic ones
        AppStart.tap(step3.findViewById(R.id.new_thread_3_v2_tv_current_dtc));
        AppStart.tap(step3.findViewById(R.id.new_thread_3_v2_imgViewAdd_Current_DTC));
        TextView codeMissing = step3.findViewById(R.id.new_thread_3_v2_tv_ErrorCodeErrorMessage_Current_DTC);
        assertTrue(codeMissing.isShown());
        assertEquals("Please enter a trouble code", codeMissing.getText().toString());
        assertFalse(step3.findViewById(R.id.new_thread_3_v2_tv_ErrorCodeErrorMessage_Historic_DTC).isShown());
        // two current trouble codes, each row with its one remove icon; the first is removed again
        for (String[] code : new String[][] {{"P0300", "Random misfire"}, {"P0171", "System too lean"}}) {
            ((EditText) step3.findViewById(R.id.new_thread_3_v2_editTextView_Current_DTC)).setText(code[0]);
            ((EditText) step3.findViewById(R.id.new_thread_3_v2_editTextView_Desc_Current_DTC)).setText(code[1]);
            // Each pass fills in the code and its description and then taps Add, so two rows join
            // the current list in the order typed.
            AppStart.tap(step3.findViewById(R.id.new_thread_3_v2_imgViewAdd_Current_DTC));
        }
        ListView codes = step3.findViewById(R.id.new_thread_3_v2_lv_CurrentDTC);
        // The count is of laid-out child views, so it needs the list to have been measured.
        assertTrue(AppStart.waitFor(() -> codes.getChildCount() == 2));
        View first = codes.getChildAt(0);
        assertEquals("P0300 - Random misfire", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertFalse(first.findViewById(R.id.imgdynamicRemove).isShown());
        // Removes the first code, so only P0171 reaches the server, as the current_dtc check
        // shows.
        AppStart.tap(first.findViewById(R.id.imgRemove));
        post(step3, "Idle surge after warm-up", "Surges at 900 rpm once warm.");

        JsonObject posted = posted("Idle surge after warm-up");
        assertEquals("Surges at 900 rpm once warm.", posted.get("content").getAsString());
        assertEquals("501", posted.get("userId").getAsString());
        assertEquals("Ford", posted.get("make").getAsString());
        assertEquals("Transit", posted.get("model").getAsString());
        assertEquals("2016", posted.get("year").getAsString());
        // groups is stored as a string holding a JSON array, hence getAsString; 51 is the
        // workstream that start() seeded.
        assertEquals("[\"51\"]", posted.get("groups").getAsString());
        // tags and current_dtc are real JSON arrays, compared as their serialized text, so both
        // key order and spacing matter.
        assertEquals("[{\"id\":\"61\",\"name\":\"Idle\"},{\"id\":\"63\",\"name\":\"Cooling\"}]", posted.get("tags").toString());
        assertEquals("[{\"code\":\"P0171\",\"description\":\"System too lean\"}]", posted.get("current_dtc").toString());
        // open, in the first status: its home card shows the status word and its model and year, My Threads' open pie counts it
        MainActivity home = next(MainActivity.class);
        MainShellJobsTest.runStartedServices();
        assertNotNull(MainShellJobsTest.shown(home, "Awaiting reply"));
        TextView card = MainShellJobsTest.shown(home, "Transit");
        // The card text must be model then year, separated by one or more non-word characters, for
        // example a space, a bullet and a space. String.valueOf keeps a null card printable in the
        // failure message.
        assertTrue(String.valueOf(card), card != null && card.getText().toString().matches("Transit\\W+2016"));
        ThreadListJobsTest.tapMetrics(home);
        // The metrics tap starts MyThreadsActivity, whose open count must read 1 for the single
        // thread posted.
        MyThreadsActivity mine = next(MyThreadsActivity.class);
        TextView open = mine.findViewById(R.id.frag_my_threads_open_tv_count);
        assertTrue(AppStart.waitFor(() -> open.getText().toString().equals("1")));
        // its "show all" listing's row: make, model and year
        AppStart.tap(mine.findViewById(R.id.frag_my_threads_open_tv_show_all));
        // Show all starts a new MainActivity whose ThreadFragmentKot lists the open threads, and
        // exactly one row is expected.
        RecyclerView listing = AppStart.screen(next(MainActivity.class), ThreadFragmentKot.class).requireView().findViewById(R.id.frag_thread_kot_recycler_view);
        assertTrue(AppStart.waitFor(() -> listing.getChildCount() == 1));
        TextView line = listing.getChildAt(0).findViewById(R.id.item_thread_tv_make);
        // The line must be visible and read make, model and year in that order, separated by
        // non-word characters.
        assertTrue(line.getText().toString(), line.isShown() && line.getText().toString().matches("Ford\\W+Transit\\W+2016"));
    }

    @Test
    public void aFileTheServerRefusesIsToldWhenTheThreadPosts() throws Exception {
        MainActivity main = start();
        main.newThread2("");
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new1_thread));
        New_Thread_Step3_Activity step3 = step2(step1(next(New_Thread_Step1_Activity.class)), "Ford", "Transit");
        // an empty file of the user's, picked as a document
        AppStart.tap(step3.findViewById(R.id.new_thread_3_ll_attachment));
        // Read before next() builds the attachment screen, so the result can later be routed back
        // to step 3.
        Intent opened = shadowOf(step3).getNextStartedActivityForResult().intent;
        AttachmentActivity attachments = next(AttachmentActivity.class);
        AppStart.tap(attachments.findViewById(R.id.attachment_rl_doc));
        // A zero-byte file in the app's cache is handed back as the document picker's result, in
        // place of pickFile's named-content file.
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.txt");
        Files.write(blank.toPath(), new byte[0]);
        shadowOf(attachments).receiveResult(shadowOf(attachments).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(blank)));
        caption(attachments, "Blank form", null);
        AppStart.tap(attachments.findViewById(R.id.toolbar_tv_done));
        // Returns the attachment list to step 3; posting then uploads it along with the thread.
        shadowOf(step3).receiveResult(opened, shadowOf(attachments).getResultCode(), shadowOf(attachments).getResultIntent());
        post(step3, "Coolant smell at start", "Smells of coolant.");
        // The thread itself is still stored; this only waits for it before looking for the toast.
        posted("Coolant smell at start");
        // ShadowToast.showedToast checks every toast shown so far, not just the latest one.
        assertTrue("the refused file is told", AppStart.waitFor(() -> ShadowToast.showedToast("An attachment could not be uploaded")));
    }

    @Test
    public void aDraftSavedAtStepTwoResumesWithItsVehicle() throws Exception {
        MainActivity main = start();
        main.newThread2("");
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new1_thread));
        // Step 2 is completed but step 3 is left without posting; the draft is then expected to
        // hold the chosen vehicle.
        step2(step1(next(New_Thread_Step1_Activity.class)), "Volvo", "FH16");

        RecyclerView list = drafts(main);
        // Exactly one draft is expected for this user at this point.
        assertTrue(AppStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        AppStart.tap(list.getChildAt(0).findViewById(R.id.item_draft_rl));

        // Tapping a draft reopens step 1, so step1() is reused to pass it and reach step 2 again.
        New_Thread_Step2_Activity resumed = step1(next(New_Thread_Step1_Activity.class));
        EditText make = resumed.findViewById(R.id.item_frame_product_et_make_Spinner);
        EditText model = resumed.findViewById(R.id.item_frame_product_et_model_Spinner);
        // The make field fills asynchronously from the draft, and the model is read only once the
        // make has arrived.
        assertTrue(AppStart.waitFor(() -> make.getText().toString().equals("Volvo")));
        assertEquals("FH16", model.getText().toString());
        AppStart.tap(resumed.findViewById(R.id.item_frame_product_rl_Step_Two_Next));
        post(next(New_Thread_Step3_Activity.class), "Air dryer purges", "Purges every minute.");
        // The stored thread carries the make id of the make saved in the draft.
        assertEquals("32", posted("Air dryer purges").get("make_id").getAsString());
    }

    @Test
    public void stepTwoWithoutAVehicleStaysAndSwipingItsDraftAwayDeletesIt() throws Exception {
        MainActivity main = start();
        main.newThread2("");
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new1_thread));
        New_Thread_Step2_Activity step2 = step1(next(New_Thread_Step1_Activity.class));
        // Next is tapped without make, model or year: the warning icon shows, a toast explains,
        // and no activity is started.
        AppStart.tap(step2.findViewById(R.id.item_frame_product_rl_Step_Two_Next));
        assertEquals(View.VISIBLE, step2.findViewById(R.id.thread_step2_ivMake_warning).getVisibility());
        assertEquals("Please select make, model and year", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null here only if step 2 started nothing.
        assertNull(shadowOf(step2).getNextStartedActivity());
        AppStart.tap(step2.findViewById(R.id.linearLayoutLevelOne)); // the toolbar's Back leaves step 2
        assertTrue(step2.isFinishing());

        // step 1 saved the draft
        RecyclerView list = drafts(main);
        // Taken before the swipe, because the expected outcome depends on it. With one draft
        // (count 1) the empty-state view must show; with three, the adapter must then hold 2.
        int count = list.getAdapter().getItemCount();
        DraftFragment fragment = AppStart.screen(main, DraftFragment.class);
        // onSwiped is called directly with LEFT instead of a simulated gesture. The holder at
        // position 0 must be laid out for findViewHolderForAdapterPosition to find it.
        fragment.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        View none = fragment.requireView().findViewById(R.id.frag_draft_rl_no_drafts);
        assertTrue(AppStart.waitFor(() -> count == 1 ? none.getVisibility() == View.VISIBLE
                : list.getAdapter().getItemCount() == count - 1));
    }

    /** The view to tap in the row whose text view shows that text, once the list is laid out. */
    static View row(RecyclerView list, int tap, int textView, String text) throws Exception {
        View[] found = new View[1];
        // Scans laid-out children only, and the last row whose label equals the text wins. The
        // view returned is that row's tappable child, not the label.
        assertTrue(text, AppStart.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(textView);
                if (label != null && label.getText().toString().equals(text)) found[0] = list.getChildAt(i).findViewById(tap);
            }
            return found[0] != null;
        }));
        return found[0];
    }

    @Test
    public void aVersionOneThreadIsPostedWithItsHelpAndRepairType() throws Exception {
        // A version 1 user: step 1 here offers the help radio group and a header and item list of
        // repair types instead of workstreams.
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        main.newThread2("");
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new1_thread));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new2_ll_thread));
        New_Thread_Step1_Activity step1 = next(New_Thread_Step1_Activity.class);
        RadioGroup help = step1.findViewById(R.id.radio_Help_ThreadType);
        assertTrue(AppStart.waitFor(() -> help.getChildCount() > 0));
        AppStart.tap(help.getChildAt(0));
        RecyclerView repairTypes = step1.findViewById(R.id.recyclerView_Header_Footer);
        // The header row is tapped first, then the item row beneath it; row() finds both by their
        // label.
        AppStart.tap(row(repairTypes, R.id.linearLayout_Header_Item, R.id.textView_Header, "General Repair"));
        AppStart.tap(row(repairTypes, R.id.linearLayout_Item_BackGround, R.id.textView_Item, "Engine"));
        AppStart.tap(step1.findViewById(R.id.new_thread_1_button_next));

        // Version 1's step 2 and step 3 use different field ids from version 2, so step2() and
        // post() are not reused here.
        New_Thread_Step2_Activity step2 = next(New_Thread_Step2_Activity.class);
        pick(step2, R.id.editText_Make_Spinner, "Volvo");
        pick(step2, R.id.editText_model_Spinner, "FH16");
        pick(step2, R.id.editText_year_Spinner, "2016");
        AppStart.tap(step2.findViewById(R.id.button_Step_Two_Next));
        New_Thread_Step3_Activity step3 = next(New_Thread_Step3_Activity.class);
        ((EditText) step3.findViewById(R.id.regular_EditText_Title)).setText("Air dryer purges constantly");
        ((EditText) step3.findViewById(R.id.regular_EditText_Description)).setText("Purges every 30 seconds.");
        AppStart.tap(step3.findViewById(R.id.new_thread_3_ll_post));

        JsonObject posted = posted("Air dryer purges constantly");
        assertEquals("Diagnostic help", posted.get("cb_help_type").getAsString());
        assertEquals("41", posted.get("thread_type").getAsString());
        assertEquals("FH16", posted.get("model").getAsString());
        // back on the main screen, the new thread heads the Threads tab
        AppStart.tap(main.findViewById(R.id.threads));
        RecyclerView list = AppStart.screen(main, ThreadFragment.class).requireView().findViewById(R.id.recyclerview_shift_more);
        assertTrue(AppStart.waitFor(() -> list.getChildCount() > 0 && "Air dryer purges constantly"
                .equals(((TextView) list.getChildAt(0).findViewById(R.id.thread_title)).getText().toString())));
    }

    @Test
    public void anOwnThreadEditedFromItsMenuReachesTheServer() throws Exception {
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(ThreadContentFragment.newInstance("1"), true, true); // nothing in the app opens this screen
        AppStart.tap(AppStart.screen(main, ThreadContentFragment.class).requireView().findViewById(R.id.toolbar_common_iv_menu));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is invoked directly with the Edit item, as a tap on that menu row
        // would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_edit));

        NewThreadActivity edit = next(NewThreadActivity.class);
        RecyclerView form = edit.findViewById(R.id.new_thread_rv);
        TextView next = edit.findViewById(R.id.new_thread_tv_next);
        assertTrue(AppStart.waitFor(() -> form.getAdapter() != null)); // step 1's form has come
        // The first tap moves from step 1's form to the next step, whose button reads Continue;
        // the second tap reaches the step whose button reads Update.
        AppStart.tap(edit.findViewById(R.id.new_thread_ll_next));
        assertTrue(AppStart.waitFor(() -> next.getText().toString().equals("Continue")));
        AppStart.tap(edit.findViewById(R.id.new_thread_ll_next));
        assertTrue(AppStart.waitFor(() -> next.getText().toString().equals("Update")));
        // field() finds the title box by its current text, so the thread's old title must be
        // showing before it is changed.
        EditText title = field(form, "Rough idle when cold");
        title.setText("Rough idle when cold, fixed");
        // The third tap sends the update, and the stored row is then polled for the new title.
        AppStart.tap(edit.findViewById(R.id.new_thread_ll_next));
        JsonObject thread = AppStart.backend().find("threads", "threadId", "1");
        assertTrue(AppStart.waitFor(() -> thread.get("threadTitle").getAsString().equals("Rough idle when cold, fixed")));
        // Only the title was changed, so the content must come back exactly as stored.
        assertEquals("Idles rough for the first minutes.", thread.get("content").getAsString());
    }

    @Test
    public void anEditSendsBackThePartDescriptionOfItsPartsCell() throws Exception {
        // The form endpoint's default answer is kept, so the override extends it rather than
        // replacing it.
        BackendStandIn.Endpoint form = AppStart.backend().endpoint("accounts/accountConfigUpdatedV3");
        AppStart.backend().on("accounts/accountConfigUpdatedV3", r -> {
            JsonObject answer = form.answer(r).getAsJsonObject();
            // Only requests with wsId 3 get the parts cell (a missing wsId counts as 1); every
            // other request passes through unchanged.
            if (r.getInt("wsId", 1) == 3) {
                // The cell JSON has unquoted keys and values, which JsonParser accepts because it
                // parses leniently. It names the two item keys whose values are set on threadInfo
                // below.
                answer.getAsJsonObject("configInfo").getAsJsonArray("sections").get(0).getAsJsonObject().getAsJsonArray("cells").add(JsonParser.parseString(
                        "{fieldName: partInformation, fieldType: inputbox, selection: single, title: Parts, apiFieldKey: parts, apiFieldType: 2, isMandatary: 0,"
                        + " itemValues: [{apiFieldKey: partsUsedParts}, {apiFieldKey: partUserDesc}]}"));
                JsonObject info = answer.getAsJsonArray("threadInfo").get(0).getAsJsonObject();
                info.addProperty("partsUsedParts", "Glow plug");
                info.addProperty("partUserDesc", "Cylinder 3 only");
            }
            return answer;
        });
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(ThreadContentFragment.newInstance("1"), true, true);
        AppStart.tap(AppStart.screen(main, ThreadContentFragment.class).requireView().findViewById(R.id.toolbar_common_iv_menu));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_edit));
        NewThreadActivity edit = next(NewThreadActivity.class);
        TextView next = edit.findViewById(R.id.new_thread_tv_next);
        assertTrue(AppStart.waitFor(() -> ((RecyclerView) edit.findViewById(R.id.new_thread_rv)).getAdapter() != null));
        AppStart.tap(edit.findViewById(R.id.new_thread_ll_next));
        assertTrue(AppStart.waitFor(() -> next.getText().toString().equals("Continue")));
        AppStart.tap(edit.findViewById(R.id.new_thread_ll_next));
        assertTrue(AppStart.waitFor(() -> next.getText().toString().equals("Update")));
        AppStart.tap(edit.findViewById(R.id.new_thread_ll_next));
        JsonObject thread = AppStart.backend().find("threads", "threadId", "1");
        // Waits until the update stores partUserDesc; the cell's description must come back
        // unchanged.
        assertTrue(AppStart.waitFor(() -> thread.has("partUserDesc")));
        assertEquals("Cylinder 3 only", thread.get("partUserDesc").getAsString());
    }

    @Test
    public void anEditGoingOnWhileOfflineLeavesTheScreenUsable() throws Exception {
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(ThreadContentFragment.newInstance("1"), true, true);
        AppStart.tap(AppStart.screen(main, ThreadContentFragment.class).requireView().findViewById(R.id.toolbar_common_iv_menu));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_edit));
        NewThreadActivity edit = next(NewThreadActivity.class);
        RecyclerView form = edit.findViewById(R.id.new_thread_rv);
        // Waits for the loading progress to close first, so the assertion below sees only what the
        // offline tap leaves behind.
        assertTrue(AppStart.waitFor(() -> form.getAdapter() != null && !MahleApplication.isProgressDisplayed()));
        // With no active network info, the connectivity manager reports no connection.
        shadowOf((ConnectivityManager) edit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppStart.tap(edit.findViewById(R.id.new_thread_ll_next));
        // Checked right after the tap, without waiting.
        assertFalse("the progress is closed", MahleApplication.isProgressDisplayed());
    }

    @Test
    public void aSearchAnswerForAnEarlierTextIsNotAddedToTheNewTextsList() throws Exception {
        // The default make endpoint still supplies the answers; the override only delays one
        // search key.
        BackendStandIn.Endpoint makes = AppStart.backend().endpoint("Productmatrix/getproductmakeList");
        AppStart.backend().on("Productmatrix/getproductmakeList", r -> {
            // The answer for "Fo" is held back 500 ms, and an interruption is rethrown as
            // IllegalStateException.
            if (r.get("searchKey").equals("Fo")) try { Thread.sleep(500); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            return makes.answer(r);
        });
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        DialogApiFragmentNew dialog = DialogApiFragmentNew.newInstance(1, new Gson().fromJson("{fieldName: makeItems}", Name.class), "",
                "Productmatrix/getproductmakeList", "", new ArrayList<>(), true, false, "makeItems", "", "", "", new HashMap<>());
        dialog.show(main.getSupportFragmentManager(), null);
        // With no search text, the dialog lists both makes.
        assertTrue(AppStart.waitFor(() -> dialog.getView() != null && rows(dialog).equals("[Ford, Volvo]")));
        EditText search = dialog.requireView().findViewById(R.id.dialog_api_list_et_search);
        search.setText("Vol");
        Thread.sleep(1000); // the dialog waits a second of the clock after typing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // "Vol" is asked for
        search.setText("Fo"); // typed on before its answer
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits for the answer to "Fo", then checks that no row from the earlier "Vol" search
        // remains or was added.
        assertTrue(AppStart.waitFor(() -> rows(dialog).contains("Ford")));
        assertEquals("[Ford]", rows(dialog));
    }

    /** The names the search dialog's laid-out list shows. */
    static String rows(DialogApiFragmentNew dialog) {
        // Reads laid-out children only, so it reports what is on screen. toString gives the
        // bracketed, comma-separated form, for example [A, B].
        RecyclerView list = dialog.requireView().findViewById(R.id.dialog_api_list_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_common_api_tv)).getText().toString());
        return names.toString();
    }

    /** The text field of the laid-out list that shows this text. */
    static EditText field(RecyclerView list, String text) throws Exception {
        EditText[] found = new EditText[1];
        assertTrue(text, AppStart.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) list.getChildAt(i);
                // Only the direct children of each row are checked, so an EditText nested deeper
                // is not found; the last match wins.
                for (int j = 0; j < row.getChildCount(); j++) {
                    View cell = row.getChildAt(j);
                    if (cell instanceof EditText && ((EditText) cell).getText().toString().equals(text)) found[0] = (EditText) cell;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
