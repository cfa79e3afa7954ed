/*
 * Drives the guided troubleshooting screens under Robolectric, starting each test from a signed-in
 * launch of MainActivity and checking both what the screens show and the records the backend
 * (reached through AppStart.backend()) holds afterwards. The private helpers chain together: open
 * puts a screen into MainActivity, tapProcedure taps the GTS listing's row, runStartedBy builds
 * the GtsActivity that row started, and endRun works the exit dialog until that activity finishes.
 * Started activities and their results are passed along by hand through the Robolectric shadows,
 * and dialogs are always taken from ShadowDialog's latest one, so each step relies on the dialog
 * the step before it opened. Tests that seed backend tables do so before the launch that reads
 * them.
 */
package com.misarel.mahleforum.jobs;

import static com.misarel.mahleforum.jobs.TechDataJobsTest.engines;
import static com.misarel.mahleforum.jobs.TechDataJobsTest.row;
import static com.misarel.mahleforum.jobs.TechDataJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.view.activity.GtsAccessActivity;
import com.misarel.mahleforum.view.activity.GtsActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.OcrCaptureActivity2;
import com.misarel.mahleforum.view.activity.ScanFrameNoActivity;
import com.misarel.mahleforum.view.fragment2.Gts1Fragment;
import com.misarel.mahleforum.view.fragment2.Gts2Fragment;
import com.misarel.mahleforum.view.fragment2.GtsAllHistoryFragment;
import com.misarel.mahleforum.view.fragment2.GtsDetailFragment;
import com.misarel.mahleforum.view.fragment2.GtsFragment;
import com.misarel.mahleforum.view.fragment2.GtsStartFragment;
import com.misarel.mahleforum.view.fragment2.GtsTypeFragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions2Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions3Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions4Fragment;
import com.misarel.mahleforum.view.fragment2.SibDetailFragment;
import com.misarel.mahleforum.view.fragment2.SibFragment;
import com.misarel.mahleforum.view.fragment2.SoftwareTrackerFragment;
import com.misarel.standin.OcrDevice;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Guided troubleshooting jobs from the program's start: GTS, probing questions, the VIN scan, SIBs and the software tracker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class GtsJobsTest {

    /**
     * The frame number used by most tests; the backend resolves it to the model "Apache RTR 160"
     * and the year 2020, which the start screen's assertions check.
     */
    private static final String FRAME = "MD626CG57L1B29681";
    /** Past the seed procedure's cut-off frame number. */
    private static final String CUT_OFF_FRAME = "MD626CG57L1B60001";

    /**
     * Signs in as Ada before launching, and later tests look up her backend records under userId
     * "101". The screen is switched in only after launch, because MainActivity must exist first.
     */
    private static MainActivity open(Fragment screen) throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch();
        main.switchFragment(screen, true, true);
        return main;
    }

    /** The GTS (or probing) tile's start screen, as the workstream grid opens it. */
    private static GtsStartFragment start(boolean gts) {
        // The flag chooses between the two sets of arguments: true gives an empty probing title
        // and content type "6"; false gives the title "Probing" and content type "7". Both use the
        // workstream from TechDataJobsTest.engines().
        GtsStartFragment start = new GtsStartFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_WORKSTREAM", engines());
        args.putString("KEY_PROBING_TITLE", gts ? "" : "Probing");
        args.putBoolean("GTS", gts);
        args.putString("KEY_CONTENT_TYPE", gts ? "6" : "7");
        start.setArguments(args);
        return start;
    }

    /** The GTS listing (third-party: a row opens the run at once; else a row offers the run's choices), its row tapped. */
    private static MainActivity tapProcedure(Bundle args) throws Exception {
        // Waits for the listing to fill before the tap, then taps the row's card view rather than
        // its title text. It returns MainActivity so that callers can read either the activity it
        // started or the dialog it opened.
        GtsFragment gts = new GtsFragment();
        gts.setArguments(args);
        MainActivity main = open(gts);
        RecyclerView procedures = AppStart.screen(main, GtsFragment.class).getView().findViewById(R.id.frag_gts_rv);
        assertTrue(AppStart.waitFor(() -> row(procedures, R.id.gts_item_name, "Engine does not start") != null));
        // The row is looked up again here; the lambda passed to waitFor only tests for it and
        // cannot hand it back.
        AppStart.tap(row(procedures, R.id.gts_item_name, "Engine does not start").findViewById(R.id.gts_item_card_view));
        return main;
    }

    /** The run's screen the given screen starts, once it shows the procedure. */
    private static GtsActivity runStartedBy(Activity from) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals. getNextStartedActivity removes the intent from the
        // shadow's queue, so the intent has to be kept at the moment it is read.
        Intent[] run = new Intent[1];
        assertTrue(AppStart.waitFor(() -> (run[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(GtsActivity.class.getName(), run[0].getComponent().getClassName());
        // Robolectric records started activities without running them, so the run's screen is
        // built here from that same intent, which keeps its extras. setup() takes it through
        // create, start and resume.
        GtsActivity procedure = Robolectric.buildActivity(GtsActivity.class, run[0]).setup().visible().get();
        // The procedure arrives after setup, so the wait on the title is what makes the returned
        // activity ready to use.
        assertTrue(AppStart.waitFor(() -> "Engine does not start".equals(text(procedure.getWindow().getDecorView(), R.id.gts_detail_tv_title))));
        return procedure;
    }

    /** The run a row of the third-party listing (the one the app opens) starts at once. */
    private static GtsActivity thirdPartyRun() throws Exception {
        Bundle args = new Bundle();
        // With this flag the listing's row opens the run at once and no choice dialog comes first;
        // compare the test that starts a run through the listing's start dialog.
        args.putBoolean("KEY_GTS_THIRD_PARTY", true);
        return runStartedBy(tapProcedure(args));
    }

    /** In the open exit dialog: the choice, a note, Save; the run's screen then closes. */
    private static void endRun(Activity procedure, int choice, String note) throws InterruptedException {
        // Precondition: the run's exit dialog is the latest dialog. Tapping a choice opens the
        // resolution dialog, which then becomes the latest one.
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(choice));
        // This must be read after the tap; read before it, it would still be the exit dialog.
        Dialog resolution = ShadowDialog.getLatestDialog();
        ((EditText) resolution.findViewById(R.id.dialog_gts_resolution_et_summary)).setText(note);
        AppStart.tap(resolution.findViewById(R.id.dialog_gts_resolution_tv_save));
        assertTrue(AppStart.waitFor(procedure::isFinishing));
    }

    /**
     * Scans the frame plate from the start screen (or, typed, keys it in after the scan screen's
     * keyboard choice): the scan screen reads it, confirms it and hands it back.
     */
    private static View scanFrame(MainActivity main, String plate, boolean typed) throws Exception {
        // The start screen's view is captured before the scan, so the view returned is the one
        // whose fields receive the result.
        View start = AppStart.screen(main, GtsStartFragment.class).getView();
        AppStart.tap(start.findViewById(R.id.item_frame_vehicle_iv_barCode_Search));
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(OcrCaptureActivity2.class.getName(), scan.getComponent().getClassName());
        // Robolectric does not launch the OCR screen by itself; it is built from the recorded
        // intent so it gets the same extras.
        Activity ocr = Robolectric.buildActivity(OcrCaptureActivity2.class, scan).setup().visible().get();
        if (typed) {
            // The keyboard route opens a dialog of boxes that takes focus, and the loop below
            // types into whichever box has focus.
            AppStart.tap(ocr.findViewById(R.id.ocr_keyboard));
            // one character a box, each moving the cursor on to the next
            for (char c : plate.toCharArray()) ((EditText) ShadowDialog.getLatestDialog().getCurrentFocus()).append(String.valueOf(c));
        } else {
            // Sets the text the capture then reads; the camera route never touches the keyboard
            // dialog.
            OcrDevice.setScene(plate);
            AppStart.tap(ocr.findViewById(R.id.ocr_capture));
        }
        // Both routes end in the same confirm dialog, identified by its done button, so one wait
        // covers either one.
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ocr_vin_done) != null);
        Dialog vin = ShadowDialog.getLatestDialog();
        AppStart.tap(vin.findViewById(R.id.ocr_vin_done));
        assertTrue(AppStart.waitFor(ocr::isFinishing));
        // Robolectric does not deliver results between activities, so the OCR screen's result code
        // and intent are handed to MainActivity by hand, keyed by the intent that started the
        // scan.
        shadowOf(main).receiveResult(scan, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        return start;
    }

    @Test
    public void aScannedFrameNumberFillsTheVehicleOnTheGtsStart() throws Exception {
        MainActivity main = open(start(true));
        // Spaces go, the stray X at the end goes, everything before "MD6" goes.
        View start = scanFrame(main, "vin: md626 cg57l1b29681 x", false);
        // The reading is cut down to the 17 characters of FRAME. Since the input is lowercase and
        // FRAME is uppercase, the reading is also uppercased: "vin: md626 cg57l1b29681 x" becomes
        // "MD626CG57L1B29681".
        assertTrue(AppStart.waitFor(() -> FRAME.equals(text(start, R.id.item_frame_vehicle_et_frame_no))));
        // The model and year are filled in from the scanned frame, with no field typed by hand.
        assertEquals("Apache RTR 160", text(start, R.id.item_frame_vehicle_et_model_Spinner));
        assertEquals("2020", text(start, R.id.item_frame_vehicle_et_year_Spinner));
    }

    @Test
    public void aProductTypeFoundBySearchOnTheGtsStartIsTheOnePicked() throws Exception {
        MainActivity main = open(start(true));
        AppStart.tap(AppStart.screen(main, GtsStartFragment.class).getView().findViewById(R.id.item_frame_vehicle_et_prod_type_Spinner));
        assertTrue(AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.landmark_optionlist) != null));
        Dialog products = ShadowDialog.getLatestDialog();
        ((EditText) products.findViewById(R.id.editTextMake_Search)).setText("hon");
        ListView list = products.findViewById(R.id.landmark_optionlist);
        // Exactly one option survives the filter, so position 0 below is the filtered row.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // Getting "Honda" from position 0 shows that the pick comes from the filtered list; with
        // the full list, position 0 could name a different product type.
        assertEquals("Honda", text(AppStart.screen(main, GtsStartFragment.class).getView(), R.id.item_frame_vehicle_et_prod_type_Spinner));
    }

    @Test
    public void guidedTroubleshootingGoesFromTheVehicleToTheProblemTypesOfACategory() throws Exception {
        MainActivity main = open(start(true));
        // Uses the typed route, so the keyboard dialog is exercised as well as the camera capture
        // that the other tests use.
        View start = scanFrame(main, FRAME, true);
        assertTrue(AppStart.waitFor(() -> "Apache RTR 160".equals(text(start, R.id.item_frame_vehicle_et_model_Spinner))));
        AppStart.tap(start.findViewById(R.id.item_frame_vehicle_tv_next));
        View gts1 = AppStart.screen(main, Gts1Fragment.class).getView();
        assertEquals(FRAME, text(gts1, R.id.frag_gts1_tv_frame_no));
        // The categories load as the screen opens; a tap before they arrive asks again.
        assertTrue(AppStart.waitFor(() -> {
            // The tap is repeated on every check of the wait, since a tap made before the
            // categories arrive opens no list.
            AppStart.tap(gts1.findViewById(R.id.frag_gts1_rl_problem_cat));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gts1_rv) != null;
        }));
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gts1_rv);
        // The dialog can show before its rows do; the wait settles on the two categories the
        // backend serves.
        assertTrue(AppStart.waitFor(() -> categories.getAdapter().getItemCount() == 2));
        // The tap goes to the row's container layout, which takes the click, and not to the title
        // text used to find the row.
        AppStart.tap(row(categories, R.id.item_probing_questions2_row_tv_title, "Engine").findViewById(R.id.item_probing_questions2_row_rl));
        AppStart.tap(gts1.findViewById(R.id.frag_gts1_tv_next));
        View gts2 = AppStart.screen(main, Gts2Fragment.class).getView();
        RecyclerView types = gts2.findViewById(R.id.frag_gts2_rv);
        assertTrue(AppStart.waitFor(() -> row(types, R.id.item_probing_questions2_row_tv_title, "Engine does not start") != null
                && row(types, R.id.item_probing_questions2_row_tv_title, "Misfire") != null));
        ((EditText) gts2.findViewById(R.id.frag_gts2_et_search)).setText("MIS");
        // getChildCount counts the rows laid out, so the value 1 means "Engine does not start" has
        // been removed from view and is not merely scrolled away.
        assertTrue(AppStart.waitFor(() -> types.getChildCount() == 1 && row(types, R.id.item_probing_questions2_row_tv_title, "Misfire") != null));
    }

    @Test
    public void aGtsProcedureOpensFromTheListingAndRuns() throws Exception {
        GtsActivity procedure = thirdPartyRun();
        // Above 12 V leads on to the sensor check, the last process, where OK lets the run finish.
        RecyclerView steps = procedure.findViewById(R.id.gts_detail_rv);
        // Choices show as action buttons on the step's header; the first action's text is what
        // identifies the choice.
        assertTrue(AppStart.waitFor(() -> row(steps, R.id.gts_detail_header_tv_action1, "Above 12 V") != null));
        AppStart.tap(row(steps, R.id.gts_detail_header_tv_action1, "Above 12 V").findViewById(R.id.gts_detail_header_tv_action1));
        // Next stays disabled until a choice is made, so the wait guards the tap below.
        assertTrue(AppStart.waitFor(() -> procedure.findViewById(R.id.gts_detail_iv_next).isEnabled()));
        AppStart.tap(procedure.findViewById(R.id.gts_detail_iv_next));
        assertTrue(AppStart.waitFor(() -> row(steps, R.id.gts_detail_header_tv_name, "Check the throttle position sensor") != null
                && row(steps, R.id.gts_detail_header_tv_action1, "OK") != null));
        AppStart.tap(row(steps, R.id.gts_detail_header_tv_action1, "OK").findViewById(R.id.gts_detail_header_tv_action1));
        // The session is found by Ada's userId, "101". The wait that follows reads its actions,
        // which fill in once the OK choice reaches the server.
        JsonObject session = AppStart.backend().find("gtsSessions", "userId", "101");
        assertTrue(AppStart.waitFor(() -> session.getAsJsonObject("actions").has("1002")
                && procedure.findViewById(R.id.gts_detail_tv_finish).isShown()));
        // The run moved on by one process, from the first to the second, when Next was tapped
        // after "Above 12 V".
        assertEquals(2, session.get("currentProcessId").getAsInt());
        // Finish (no longer dimmed once the server has the action), the problem resolved, a note,
        // Save: the run is stored and its screen closes.
        View finish = procedure.findViewById(R.id.gts_detail_tv_finish);
        // Drawable alpha runs from 0 to 255, so 255 means Finish is fully opaque and no longer
        // dimmed.
        assertTrue(AppStart.waitFor(() -> finish.getBackground().getAlpha() == 255));
        AppStart.tap(finish);
        endRun(procedure, R.id.dialog_gts_exit_rl_alert1, "Replaced the sensor");
        // The first exit choice, problem resolved, is stored as exitStatus "1", and the note
        // becomes the session's description.
        assertEquals("1", session.get("exitStatus").getAsString());
        assertEquals("Replaced the sensor", session.get("description").getAsString());
    }

    @Test
    public void aClosedRunLeavesNoScreenTimeStoredToReportAgain() throws Exception {
        GtsActivity procedure = thirdPartyRun();
        // The close button opens the same exit dialog as Finish; the third choice is the one the
        // other tests use to pause.
        AppStart.tap(procedure.findViewById(R.id.gts_detail_iv_close));
        endRun(procedure, R.id.dialog_gts_exit_rl_alert3, "Relay on order");
        // the close reported the run's time; the pause that follows its finish stores none
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(procedure);
        // Reading back the supplied default shows that no GTS id is stored under this key after
        // the pause.
        assertEquals("", UniversalPreferences.getInstance().get("SharedPref_Gts_gtsId", ""));
    }

    @Test
    public void aGtsRunStartsFromTheListingsStartDialogWithTheFrameAndOdometer() throws Exception {
        Bundle args = new Bundle();
        // Without the third-party flag the row offers choices, and the frame passed here fills the
        // start dialog.
        args.putString("KEY_FRAME_NO", CUT_OFF_FRAME);
        MainActivity main = tapProcedure(args);
        // Choosing to start replaces the choice dialog with the start dialog, which is read next.
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gts_exit_rl_alert2)); // Start GTS
        Dialog start = ShadowDialog.getLatestDialog();
        assertEquals(CUT_OFF_FRAME, text(start.getWindow().getDecorView(), R.id.dialog_gts_start_et_frame_no));
        ((EditText) start.findViewById(R.id.dialog_gts_start_et_odometer)).setText("12000");
        AppStart.tap(start.findViewById(R.id.dialog_gts_start_tv_start));
        runStartedBy(main);
        JsonObject session = AppStart.backend().find("gtsSessions", "userId", "101");
        assertEquals(CUT_OFF_FRAME, session.get("frameNo").getAsString());
        // The frame and the odometer typed into the dialog both reach the new session.
        assertEquals("12000", session.get("odometerNo").getAsString());
        // the frame is past the procedure's cut-off: its notice shows, OK closes it
        Dialog cutOff = ShadowDialog.getLatestDialog();
        assertEquals("Frame cut-off", text(cutOff.getWindow().getDecorView(), R.id.dialog_frame_cutoff_tv_title));
        AppStart.tap(cutOff.findViewById(R.id.dialog_frame_cutoff_tv_ok));
        assertTrue(!cutOff.isShowing());
    }

    @Test
    public void aStepsValueIsCheckedAndStoredAndAFileIsAttachedToItsInputAndDeleted() throws Exception {
        GtsActivity procedure = thirdPartyRun();
        RecyclerView steps = procedure.findViewById(R.id.gts_detail_rv);
        // The row is looked up again on every call, because the recycler view can rebind its rows
        // between steps.
        Function<String, View> input = title -> row(steps, R.id.gts_detail_header_tv_user_title, title);
        assertTrue(AppStart.waitFor(() -> input.apply("Voltage") != null));
        // out of the input's 1 to 16 V refused; in range stored and shown on the step
        AppStart.tap(input.apply("Voltage").findViewById(R.id.gts_detail_header_tv_user_value));
        Dialog value = ShadowDialog.getLatestDialog();
        ((EditText) value.findViewById(R.id.dialog_gts_ui_value_et_value)).setText("30");
        AppStart.tap(value.findViewById(R.id.dialog_gts_ui_value_ll_save));
        assertEquals("Please enter a valid value between 1 and 16", ShadowToast.getTextOfLatestToast());
        ((EditText) value.findViewById(R.id.dialog_gts_ui_value_et_value)).setText("12");
        AppStart.tap(value.findViewById(R.id.dialog_gts_ui_value_ll_save));
        assertTrue(AppStart.waitFor(() -> !value.isShowing()));
        assertEquals("12", text(input.apply("Voltage"), R.id.gts_detail_header_tv_user_value));
        // The value is stored in the session's inputs under the input's key "2001", as a string.
        assertEquals("12", AppStart.backend().find("gtsSessions", "userId", "101").getAsJsonObject("inputs").get("2001").getAsString());
        // a photo picked for the meter input is uploaded and listed under it; delete and Yes remove it
        AppStart.tap(input.apply("Meter photo").findViewById(R.id.gts_detail_header_tv_attachment));
        File photo = File.createTempFile("meter", ".jpg");
        // The file is given a few bytes of content, so the upload has something to send.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<Addfiles> picked = new ArrayList<>();
        picked.add(new Addfiles(photo.getPath(), 1, "Meter at 12 V", false, "", "", "4", photo.getName(), "", photo.getPath(), "", "", 0));
        // Answering the recorded request-for-result intent keeps the request code that the run's
        // screen checks. The picked files arrive under the extra "ThreadImages".
        shadowOf(procedure).receiveResult(shadowOf(procedure).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("ThreadImages", picked));
        Supplier<RecyclerView> files = () -> input.apply("Meter photo").findViewById(R.id.gts_detail_header_recyclerView_attachment);
        // The attachment list starts hidden; the wait covers both its showing and the caption's
        // row.
        assertTrue(AppStart.waitFor(() -> files.get().isShown() && row(files.get(), R.id.item_gts_attach_tv_caption, "Meter at 12 V") != null));
        AppStart.tap(row(files.get(), R.id.item_gts_attach_tv_caption, "Meter at 12 V").findViewById(R.id.item_gts_attach_iv_delete));
        // The delete confirmation reuses the value dialog's yes button.
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gts_ui_value_ll_yes));
        BackendStandIn backend = AppStart.backend();
        // Both effects are checked together: the list hides again once it is empty, and the
        // backend no longer has a media record under the file's name.
        assertTrue(AppStart.waitFor(() -> !files.get().isShown() && backend.find("media", "file_name", photo.getName()) == null));
    }

    /** The run's step input of the given title, once it shows. */
    private static View runInput(GtsActivity procedure, String title) throws InterruptedException {
        // Returns the input's row only after it has shown, so callers can tap inside it at once.
        RecyclerView steps = procedure.findViewById(R.id.gts_detail_rv);
        assertTrue(AppStart.waitFor(() -> row(steps, R.id.gts_detail_header_tv_user_title, title) != null));
        return row(steps, R.id.gts_detail_header_tv_user_title, title);
    }

    @Test
    public void aDecimalValueForABoundedInputGetsTheRangeMessage() throws Exception {
        GtsActivity procedure = thirdPartyRun();
        AppStart.tap(runInput(procedure, "Voltage").findViewById(R.id.gts_detail_header_tv_user_value));
        Dialog value = ShadowDialog.getLatestDialog();
        ((EditText) value.findViewById(R.id.dialog_gts_ui_value_et_value)).setText("12.5");
        AppStart.tap(value.findViewById(R.id.dialog_gts_ui_value_ll_save));
        assertEquals("Please enter a valid value between 1 and 16", ShadowToast.getTextOfLatestToast());
        // A refused value leaves the dialog open for another try.
        assertTrue(value.isShowing());
    }

    @Test
    public void aFilePickerClosedWithoutAResultLeavesTheRunAsItWas() throws Exception {
        GtsActivity procedure = thirdPartyRun();
        AppStart.tap(runInput(procedure, "Meter photo").findViewById(R.id.gts_detail_header_tv_attachment));
        // A cancelled picker returns no data intent at all; the assertion is that the run's screen
        // survives it.
        shadowOf(procedure).receiveResult(shadowOf(procedure).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(!procedure.isFinishing());
    }

    @Test
    public void anUploadTheServerRefusesClosesTheUploadDialog() throws Exception {
        // Every attachment upload is answered with a failure status, before the run starts.
        AppStart.backend().on("threadpost/Attachmentupload", r -> BackendStandIn.status("Failure", "Upload refused"));
        GtsActivity procedure = thirdPartyRun();
        AppStart.tap(runInput(procedure, "Meter photo").findViewById(R.id.gts_detail_header_tv_attachment));
        File photo = File.createTempFile("meter", ".jpg");
        ArrayList<Addfiles> picked = new ArrayList<>();
        picked.add(new Addfiles(photo.getPath(), 1, "Meter at 12 V", false, "", "", "0", photo.getName(), "", photo.getPath(), "", "", 0));
        shadowOf(procedure).receiveResult(shadowOf(procedure).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("ThreadImages", picked));
        Dialog upload = ShadowDialog.getLatestDialog();
        assertNotNull(upload.findViewById(R.id.textViewUploadTotalCount));
        // The dialog is found by its total-count field and then has to close without any user
        // action.
        assertTrue(AppStart.waitFor(() -> !upload.isShowing()));
    }

    @Test
    public void aVideoWhoseJobStatusCallFailsClosesTheUploadDialog() throws Exception {
        // A throw in the handler makes the job-status call fail, not just return a bad status.
        AppStart.backend().on("forum/getawsvideojobstatus", r -> {
            throw new IllegalStateException("job store down");
        });
        GtsActivity procedure = thirdPartyRun();
        AppStart.tap(runInput(procedure, "Meter photo").findViewById(R.id.gts_detail_header_tv_attachment));
        File video = File.createTempFile("meter", ".mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        ArrayList<Addfiles> picked = new ArrayList<>();
        picked.add(new Addfiles(video.getPath(), 2, "Meter video", false, "", "", "0", video.getName(), "", video.getPath(), "", "", 0));
        shadowOf(procedure).receiveResult(shadowOf(procedure).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("ThreadImages", picked));
        Dialog upload = ShadowDialog.getLatestDialog();
        TextView state = upload.findViewById(R.id.textViewUpdateProgress);
        // "Processing..." shows that the video upload itself went through and the job status is
        // next.
        assertTrue(AppStart.waitFor(() -> state.getText().toString().equals("Processing...")));
        // Advancing the main looper's clock by a second runs the delayed status request, which
        // then fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the status is asked 1 s after the upload
        assertTrue(AppStart.waitFor(() -> !upload.isShowing()));
    }

    @Test
    public void aConnectionLostBetweenTwoFilesClosesTheUploadDialog() throws Exception {
        GtsActivity procedure = thirdPartyRun();
        ConnectivityManager network = (ConnectivityManager) procedure.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The normal upload endpoint is kept before the handler is replaced, so the handler can
        // hand each request on to it.
        BackendStandIn.Endpoint upload = AppStart.backend().endpoint("threadpost/Attachmentupload");
        AppStart.backend().on("threadpost/Attachmentupload", r -> {
            // The network is dropped inside the first upload: that file is still answered
            // normally, but the second one finds no active network.
            shadowOf(network).setActiveNetworkInfo(null);
            return upload.answer(r);
        });
        AppStart.tap(runInput(procedure, "Meter photo").findViewById(R.id.gts_detail_header_tv_attachment));
        ArrayList<Addfiles> picked = new ArrayList<>();
        // Two files are needed, so that the connection can be lost between them.
        for (String name : new String[] {"front", "back"}) {
            File photo = File.createTempFile(name, ".jpg");
            Files.write(photo.toPath(), new byte[] {1, 2, 3});
            picked.add(new Addfiles(photo.getPath(), 1, name, false, "", "", "0", photo.getName(), "", photo.getPath(), "", "", 0));
        }
        shadowOf(procedure).receiveResult(shadowOf(procedure).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("ThreadImages", picked));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.textViewUploadTotalCount));
        assertTrue(AppStart.waitFor(() -> !dialog.isShowing()));
    }

    @Test
    public void aPausedGtsResumesFromTheHistoryAndPausedWithAFileShowsItThere() throws Exception {
        JsonObject run = new JsonObject();
        // Seeds a run that counts as paused: exitStatus "4", which the outside-entry test also
        // sees after the pause choice, and currentProcessId 2, so a resume lands on the sensor
        // check. The record has to be in place before launch.
        run.addProperty("gtsId", "701");
        run.addProperty("procedureId", 501);
        run.addProperty("userId", "101");
        run.addProperty("frameNo", FRAME);
        run.addProperty("currentProcessId", 2);
        run.addProperty("exitStatus", "4");
        run.addProperty("createdOn", "2024-05-02 09:30:00");
        JsonObject actions = new JsonObject();
        actions.addProperty("1001", "1");
        run.add("actions", actions);
        AppStart.backend().table("gtsSessions").add(run);
        MainActivity main = open(start(true));
        // The paused-runs tile on the start screen opens the history.
        AppStart.tap(AppStart.screen(main, GtsStartFragment.class).getView().findViewById(R.id.frag_gts_start_rl_paused_gts));
        // the history's title shows, and its back leads to the start screen
        View historyScreen = AppStart.screen(main, GtsAllHistoryFragment.class).getView();
        assertEquals("GTS History", text(historyScreen, R.id.toolbar_gts_tv_title));
        // Going back and then reopening the history checks that back returns to the start screen.
        AppStart.tap(historyScreen.findViewById(R.id.toolbar_gts_iv_back));
        AppStart.tap(AppStart.screen(main, GtsStartFragment.class).getView().findViewById(R.id.frag_gts_start_rl_paused_gts));
        RecyclerView history = AppStart.screen(main, GtsAllHistoryFragment.class).getView().findViewById(R.id.frag_gts_history_rv);
        assertTrue(AppStart.waitFor(() -> row(history, R.id.gts_item_type_tv_procedure_name, "Engine does not start") != null));
        AppStart.tap(row(history, R.id.gts_item_type_tv_procedure_name, "Engine does not start").findViewById(R.id.gts_item_type_rl));
        RecyclerView detail = AppStart.screen(main, GtsDetailFragment.class).getView().findViewById(R.id.frag_gts_detail_rv);
        // The detail row's status reads "Paused" for the seeded exitStatus.
        assertTrue(AppStart.waitFor(() -> "Paused".equals(text(row(detail, R.id.gts_item_detail_header_tv_procedure, "Engine does not start"), R.id.gts_item_detail_header_tv_status))));
        AppStart.tap(row(detail, R.id.gts_item_detail_header_tv_procedure, "Engine does not start").findViewById(R.id.gts_item_detail_header_iv_status_action));
        Intent resume = shadowOf(main).getNextStartedActivity();
        assertEquals(GtsActivity.class.getName(), resume.getComponent().getClassName());
        // Built from the intent so the resumed run's id reaches the run's screen.
        GtsActivity procedure = Robolectric.buildActivity(GtsActivity.class, resume).setup().visible().get();
        RecyclerView steps = procedure.findViewById(R.id.gts_detail_rv);
        assertTrue(AppStart.waitFor(() -> row(steps, R.id.gts_detail_header_tv_name, "Check the throttle position sensor") != null));
        // The run's screen times the step by the wall clock, so a real second passes to make the
        // reported time non-zero.
        Thread.sleep(1_000); // the technician works on the step (the run's screen times it by the wall clock)
        // paused again with a report picked through the attachment screens: the run's history row
        // shows it and opens the run, whose detail lists it
        AppStart.tap(procedure.findViewById(R.id.gts_detail_iv_close));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gts_exit_rl_alert3));
        Dialog resolution = ShadowDialog.getLatestDialog();
        // The attachment comes through the resolution dialog's upload button, with the helper from
        // NewThreadJobsTest working the attachment screens.
        NewThreadJobsTest.attachDocument(procedure, resolution.findViewById(R.id.dialog_gts_resolution_tv_upload), "relay_bench.pdf", "Relay bench test");
        ((EditText) resolution.findViewById(R.id.dialog_gts_resolution_et_summary)).setText("Relay on order");
        AppStart.tap(resolution.findViewById(R.id.dialog_gts_resolution_tv_save));
        assertTrue(AppStart.waitFor(procedure::isFinishing));
        // Back from the run's detail returns to the full history, which now lists the report.
        AppStart.tap(AppStart.screen(main, GtsDetailFragment.class).getView().findViewById(R.id.toolbar_gts_iv_back));
        RecyclerView all = AppStart.screen(main, GtsAllHistoryFragment.class).getView().findViewById(R.id.frag_gts_history_rv);
        assertTrue(AppStart.waitFor(() -> row(all, R.id.text1, "Relay bench test") != null));
        // The first run opened from the history after a pause goes to the list of paused runs and
        // not straight to the run's detail.
        AppStart.tap(row(all, R.id.text1, "Relay bench test").findViewById(R.id.gts_item_type_rl));
        // the first run opened after a pause hands over to the list of paused runs
        RecyclerView paused = AppStart.screen(main, GtsTypeFragment.class).getView().findViewById(R.id.frag_gts_type_rv);
        assertTrue(AppStart.waitFor(() -> row(paused, R.id.text1, "Relay bench test") != null));
        AppStart.tap(row(paused, R.id.text1, "Relay bench test").findViewById(R.id.gts_item_type_rl));
        RecyclerView files = AppStart.screen(main, GtsDetailFragment.class).getView().findViewById(R.id.frag_gts_detail_rv);
        assertTrue(AppStart.waitFor(() -> row(files, R.id.gts_detail_item_tv_file_caption, "Relay bench test") != null));
        // the time the run's screen reported at its close
        String taken = text(files, R.id.gts_item_detail_header_tv_time_taken);
        // The time taken must match the form, for example "Time taken: 1 sec" or "Time taken: 2
        // min 5 sec", while "Time taken: 0 sec" fails. The text is also the assertion's message.
        assertTrue(taken, taken.matches("Time taken: (\\d+ min )?\\d+ sec") && !taken.equals("Time taken: 0 sec"));
    }

    @Test
    public void theOutsideEntryFindsTheProcedureOfAFrameAndFaultCodeAndRunsIt() throws Exception {
        // A different user, whose session is later found under userId "5201".
        AppStart.signIn("cara@dealernet.test");
        AppStart.launch();
        // as a diagnostic tool hands them over (the activity is exported)
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), GtsAccessActivity.class);
        entry.putExtra("KEY_FRAME_NO", FRAME);
        entry.putExtra("KEY_ODO", "12000");
        entry.putExtra("KEY_DTC_CODE", "P0123");
        entry.putExtra("KEY_DTC_DESC", "Throttle position sensor short circuit");
        GtsAccessActivity access = Robolectric.buildActivity(GtsAccessActivity.class, entry).setup().visible().get();
        // Proceeding starts the run's screen, which runStartedBy builds and waits on.
        AppStart.tap(access.findViewById(R.id.activity_gts_access_ll_proceed));
        GtsActivity procedure = runStartedBy(access);
        JsonObject session = AppStart.backend().find("gtsSessions", "userId", "5201");
        assertEquals(FRAME, session.get("frameNo").getAsString());
        // Close, pause, a note for the return, Save: the run is kept as paused and its screen closes.
        AppStart.tap(procedure.findViewById(R.id.gts_detail_iv_close));
        endRun(procedure, R.id.dialog_gts_exit_rl_alert3, "Waiting for the relay");
        // The pause choice stores exitStatus "4".
        assertEquals("4", session.get("exitStatus").getAsString());
    }

    @Test
    public void probingQuestionsLeadFromTheVehiclesComplaintToItsActions() throws Exception {
        // false gives the probing start, which scans by camera and then leads to the probing
        // question screens.
        MainActivity main = open(start(false));
        View start = scanFrame(main, FRAME, false);
        assertTrue(AppStart.waitFor(() -> "Apache RTR 160".equals(text(start, R.id.item_frame_vehicle_et_model_Spinner))));
        AppStart.tap(start.findViewById(R.id.item_frame_vehicle_tv_next));
        RecyclerView questions = AppStart.screen(main, ProbingQuestions2Fragment.class).getView()
                .findViewById(R.id.frag_probing_question2_recyclerView);
        // Each level loads after the one before it is tapped, so every level is waited on.
        assertTrue(AppStart.waitFor(() -> row(questions, R.id.item_probing_questions2_row_tv_title, "Starting trouble") != null));
        AppStart.tap(row(questions, R.id.item_probing_questions2_row_tv_title, "Starting trouble").findViewById(R.id.item_probing_questions2_row_rl));
        RecyclerView complaints = AppStart.screen(main, ProbingQuestions3Fragment.class).getView()
                .findViewById(R.id.frag_probing_question3_recyclerView);
        assertTrue(AppStart.waitFor(() -> row(complaints, R.id.item_probing_questions3_row_tv_title, "Engine does not crank") != null));
        AppStart.tap(row(complaints, R.id.item_probing_questions3_row_tv_title, "Engine does not crank").findViewById(R.id.item_probing_questions3_row_rl));
        RecyclerView actions = AppStart.screen(main, ProbingQuestions4Fragment.class).getView()
                .findViewById(R.id.frag_probing_question4_recyclerView);
        assertTrue(AppStart.waitFor(() -> row(actions, R.id.item_probing_questions4_row_tv_content, "Check the battery voltage and the starter relay.") != null));
    }

    @Test
    public void aSibOpensFromTheListAndItsLikeReachesTheServer() throws Exception {
        // Created through the Kotlin companion's newInstance, with the workstream and two empty
        // strings.
        MainActivity main = open(SibFragment.Companion.newInstance(engines(), "", ""));
        RecyclerView sibs = AppStart.screen(main, SibFragment.class).getView().findViewById(R.id.frag_sib_rv);
        assertTrue(AppStart.waitFor(() -> row(sibs, R.id.item_sib_tv_ref, "SIB-2024-001") != null));
        AppStart.tap(row(sibs, R.id.item_sib_tv_ref, "SIB-2024-001").findViewById(R.id.item_sib_rl_main));
        View detail = AppStart.screen(main, SibDetailFragment.class).getView();
        assertTrue(AppStart.waitFor(() -> "Hard starting in cold weather".equals(text(detail, R.id.frag_sib_detail_tv_symptom))));
        AppStart.tap(detail.findViewById(R.id.frag_sib_detail_iv_like));
        BackendStandIn backend = AppStart.backend();
        // The likes array is checked as text, so the match is on "101" anywhere within it.
        assertTrue(AppStart.waitFor(() -> backend.find("sibs", "id", "301").getAsJsonArray("likes").toString().contains("101")));
    }

    @Test
    public void theSoftwareTrackerListsTheUsersLookedUpFrames() throws Exception {
        JsonObject lookup = new JsonObject();
        // The lookup is seeded under Ada's id before launch, because the tracker lists the
        // signed-in user's lookups.
        lookup.addProperty("userId", "101");
        lookup.addProperty("frameNo", FRAME);
        lookup.addProperty("model", "Apache RTR 160");
        lookup.addProperty("year", "2020");
        AppStart.backend().table("softwareLookups").add(lookup);
        SoftwareTrackerFragment tracker = new SoftwareTrackerFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_WORKSTREAM", engines());
        // The category count is passed here; the test that keys in a frame leaves it out.
        args.putString("KEY_CAT_COUNT", "1");
        tracker.setArguments(args);
        MainActivity main = open(tracker);
        ViewGroup frames = AppStart.screen(main, SoftwareTrackerFragment.class).getView().findViewById(R.id.frag_software_tracker_lv);
        // Rows show the frame behind the prefix "FRAME# ".
        assertTrue(AppStart.waitFor(() -> row(frames, R.id.item_frame_no_tv_frame_no, "FRAME# " + FRAME) != null));
    }

    @Test
    public void aFrameNumberKeyedInTheSoftwareTrackerIsLookedUp() throws Exception {
        SoftwareTrackerFragment tracker = new SoftwareTrackerFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_WORKSTREAM", engines());
        tracker.setArguments(args);
        MainActivity main = open(tracker);
        AppStart.tap(AppStart.screen(main, SoftwareTrackerFragment.class).getView().findViewById(R.id.frag_software_tracker_tv_scan));
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The key-in screen opens its box dialog during setup, so that dialog is the latest one
        // straight away.
        Activity keyIn = Robolectric.buildActivity(ScanFrameNoActivity.class, scan).setup().visible().get();
        Dialog boxes = ShadowDialog.getLatestDialog();
        // one character a box, each moving the cursor on to the next
        for (char c : FRAME.toCharArray()) ((EditText) boxes.getCurrentFocus()).append(String.valueOf(c));
        AppStart.tap(boxes.findViewById(R.id.dialog_frame_no_tv_ok));
        assertTrue(AppStart.waitFor(keyIn::isFinishing));
        // The frame comes back to the caller under "KEY_FRAME_NO" and is also stored as a backend
        // lookup for Ada.
        assertEquals(FRAME, shadowOf(keyIn).getResultIntent().getStringExtra("KEY_FRAME_NO"));
        assertEquals(FRAME, AppStart.backend().find("softwareLookups", "userId", "101").get("frameNo").getAsString());
    }
}
