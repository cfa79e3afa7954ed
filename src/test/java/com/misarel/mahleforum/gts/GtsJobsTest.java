/*
 * Drives the guided troubleshooting presenters, the VIN view model and the SIB presenter against
 * BackendStandIn, which startBackend starts once for the whole class. Each presenter call is
 * asynchronous: its listener stores the response in an AtomicReference, and await pumps the
 * Robolectric main looper until that reference is filled. procedure and checkAction wrap the two
 * troubleshooting calls that the flow test repeats, and both build their maps with params. Every
 * failure callback is left empty, so a failed call shows up only as await returning null after its
 * deadline, followed by a null dereference or a failed assertion. The SIB test mixes presenter
 * calls with synchronous Retrofit calls to read a SIB's status before and after a step.
 */
package com.misarel.mahleforum.gts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.gts.GtsDetailResponse;
import com.misarel.mahleforum.model.response.gts.GtsResponse;
import com.misarel.mahleforum.model.response.gts.GtsUpdateCheckActionsResponse;
import com.misarel.mahleforum.model.response.gts.Procedure;
import com.misarel.mahleforum.model.response.sib.SIBDetailsbyFrameNoResponse;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.ocr.models.OdoReading;
import com.misarel.mahleforum.ocr.models.VinModelData;
import com.misarel.mahleforum.presenter.GtsPresenter;
import com.misarel.mahleforum.presenter.SibPresenter;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.GtsProcedureDetailListener;
import com.misarel.mahleforum.presenter.listener.GtsProcedureListener;
import com.misarel.mahleforum.presenter.listener.GtsUpdateCheckActionsListener;
import com.misarel.mahleforum.presenter.listener.GtsUpdateExitStatusListener;
import com.misarel.mahleforum.presenter.listener.SIBDetailsbyFrameNoListener;
import com.misarel.mahleforum.viewmodels.OcrViewModel;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** Guided troubleshooting, the VIN scan's rules and SIBs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GtsJobsTest {

    /**
     * A 17-character frame number, sent with the troubleshooting and SIB requests; the VIN test
     * treats it as the valid case and derives its invalid cases from it.
     */
    private static final String FRAME = "MD626CG57L1B29681";

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test in the class, because every test sends its requests through
        // api().
        BackendStandIn.startForTests();
    }

    private static IAPIServiceInterface api() {
        // Returns whatever provideApiService gives; the tests keep no service in a field and call
        // this at each use.
        return ApiModuleService.provideApiService();
    }

    /** Runs the main looper (where Retrofit calls back) until the value arrives. */
    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        // Ten-second deadline. If the callback never comes, the loop ends and the method returns
        // null, so the caller's next dereference or assertion fails.
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            // idle runs the tasks posted to Robolectric's paused main looper, which is where the
            // callback sets the value. The short sleep leaves the network thread time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /**
     * Keys and values are given alternately after the two defaults. For example, params("gtsId",
     * "9") yields userId 101, domainId 1 and gtsId 9. A pair that reuses userId or domainId
     * overrides the default because it is put later, and an odd count of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "101");
        map.put("domainId", "1");
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Procedure procedure(String gtsId, String processId) throws InterruptedException {
        AtomicReference<GtsResponse> answer = new AtomicReference<>();
        new GtsPresenter(api(), new GtsProcedureListener() {
            @Override
            public void success(GtsResponse response) {
                answer.set(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).getGtsProcedures(params("procedureId", "501", "processId", processId, "gtsId", gtsId,
                "actionMode", "2", "frameNo", FRAME, "odometerNo", "1200"));
        // Only the first procedure in the response is used; an empty list throws here.
        return await(answer).getProcedure().get(0);
    }

    private static GtsUpdateCheckActionsResponse checkAction(String gtsId, String processId, String contentId, String option)
            throws InterruptedException {
        AtomicReference<GtsUpdateCheckActionsResponse> answer = new AtomicReference<>();
        new GtsPresenter(api(), new GtsUpdateCheckActionsListener() {
            @Override
            public void success(GtsUpdateCheckActionsResponse response) {
                answer.set(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).gtsUpdateCheckActions(params("procedureId", "501", "processId", processId, "gtsId", gtsId,
                "contentId", contentId, "actionStatus", option));
        return await(answer);
    }

    @Test
    public void aCheckActionMovesTheProcedureOnAndTheExitStatusIsKept() throws Exception {
        // Empty gts and process ids ask for the procedure with no session yet. The gtsId that
        // comes back is reused by every later call in this test.
        Procedure first = procedure("", "");
        String gtsId = String.valueOf(first.getGtsId());
        assertEquals(1, (int) first.getCurrentProcessId());
        assertEquals(1, (int) first.getIsActionRequired());

        // "Below 12 V" branches to the charging process, "Above 12 V" to the sensor check.
        GtsUpdateCheckActionsResponse below = checkAction(gtsId, "1", "1001", "2");
        // Refresh mode 1 and next process 3 are the answer to option 2 on process 1; the same
        // content answered with option 1 moves on to process 2 instead.
        assertEquals(1, (int) below.getRefreshMode());
        assertEquals(3, (int) below.getNextProcessId());
        GtsUpdateCheckActionsResponse above = checkAction(gtsId, "1", "1001", "1");
        assertEquals(2, (int) above.getNextProcessId());

        // Process 2 is fetched with the session's gtsId; it is flagged as the last process, and
        // answering its check leaves no action required.
        Procedure second = procedure(gtsId, "2");
        assertEquals("Check the throttle position sensor", second.getProcess().get(0).getName());
        assertEquals(1, (int) second.getIsLastProcess());
        assertEquals(0, (int) checkAction(gtsId, "2", "1002", "1").getIsActionRequired());

        AtomicReference<Response<ResponseBody>> exit = new AtomicReference<>();
        new GtsPresenter(api(), new GtsUpdateExitStatusListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                exit.set(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).gtsUpdateExitStatus(params("procedureId", "501", "processId", "2", "gtsId", gtsId,
                "exitStatus", "1", "description", "Connector replaced"));
        // The exit update has no typed response, so its raw body is read as a string and parsed as
        // JSON to get the status.
        assertEquals("Success", new JSONObject(await(exit).body().string()).getString("status"));

        AtomicReference<GtsDetailResponse> history = new AtomicReference<>();
        new GtsPresenter(api(), new GtsProcedureDetailListener() {
            @Override
            public void success(GtsDetailResponse response) {
                history.set(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).getGtsProcedureDetail(params("procedureId", "501", "exitStatus", "1"));
        // The history is looked up by the same procedure and exit status, and its first entry
        // carries the description sent with the exit.
        assertEquals("Connector replaced", await(history).getGtsHistory().get(0).getDescription());
    }

    @Test
    public void anInvalidVinIsRefusedAndAValidOneAccepted() throws Exception {
        UniversalPreferences.initialize(RuntimeEnvironment.getApplication());
        VinModelData vin = new VinModelData();
        assertTrue(vin.isValidVin(FRAME));
        // A frame one character short, and one whose seventeenth character is Q, are both refused.
        assertFalse(vin.isValidVin("MD626CG57L1B2968"));
        assertFalse(vin.isValidVin("MD626CG57L1B2968Q"));

        OcrViewModel viewModel = new OcrViewModel();
        viewModel.setApiServiceInterface(api());
        AtomicReference<OcrViewModel.FrameDecodeResponse> valid = new AtomicReference<>();
        // decodeFrame takes a Kotlin function, so the Java lambda has to return Unit.INSTANCE.
        viewModel.decodeFrame(FRAME, "", "", response -> {
            valid.set(response);
            return Unit.INSTANCE;
        });
        assertTrue(await(valid).isSuccessful());
        assertEquals("Apache RTR 160", valid.get().getModel());
        AtomicReference<OcrViewModel.FrameDecodeResponse> invalid = new AtomicReference<>();
        viewModel.decodeFrame("MD626CG57L1B2968I", "", "", response -> {
            invalid.set(response);
            return Unit.INSTANCE;
        });
        assertFalse(await(invalid).isSuccessful());

        AtomicReference<OdoReading> odo = new AtomicReference<>();
        // odo is read right after this call with no await, so the test requires findOdo to call
        // back before it returns.
        viewModel.findOdo("TRIP 12 ODO 012345.6 MILES", reading -> {
            odo.set(reading);
            return Unit.INSTANCE;
        });
        // From "TRIP 12 ODO 012345.6 MILES", the reading 012345.6 keeps its leading zero, and
        // MILES is shown as Mi.
        assertEquals("012345.6 Mi", odo.get().formatted());
        // The null check sits inside the callback, so it runs only if findOdo calls back for text
        // with no digits.
        viewModel.findOdo("no digits", reading -> {
            assertNull(reading);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void aSibsStatusFollowsItsStep() throws Exception {
        AtomicReference<SIBDetailsbyFrameNoResponse> first = new AtomicReference<>();
        new SibPresenter(api(), new SIBDetailsbyFrameNoListener() {
            @Override
            public void success(SIBDetailsbyFrameNoResponse response) {
                first.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).sibDetailsbyFrameNo(params("frameNo", FRAME, "sibId", "0", "sibArr", "[]"));
        // With sibId 0 and an empty sibArr, the backend answers with SIB 301, whose next SIB is
        // 302.
        assertEquals("301", await(first).getSibData().getSibId());
        assertEquals(302, (int) first.get().getSibData().getNextSibId());

        // execute runs this Retrofit call synchronously on the test thread, so no await is needed
        // to read the status.
        JSONObject before = new JSONObject(api().getSibDetails(params("sibId", "301")).execute().body().string());
        assertEquals("Open", before.getJSONObject("data").getString("status"));

        AtomicReference<Response<ResponseBody>> step = new AtomicReference<>();
        new SibPresenter(api(), new CommonListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                step.set(response);
            }

            @Override
            public void failure() {
            }
        }).sibStatusByStep(params("sibId", "301", "completeStatus", "1"));
        // Only the arrival of the step's response is checked here; the step's effect shows in the
        // status read below.
        assertNotNull(await(step));

        JSONObject after = new JSONObject(api().getSibDetails(params("sibId", "301")).execute().body().string());
        assertEquals("Completed", after.getJSONObject("data").getString("status"));
    }
}
