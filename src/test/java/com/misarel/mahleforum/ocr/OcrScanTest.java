/*
 * Drives the frame-number scan end to end under Robolectric: OcrCaptureManager takes a picture
 * from OcrDevice, shows the recognised characters as cells in a VIN dialog and, once the user
 * confirms, either refuses the VIN with a toast or goes on. Class setup starts the BackendStandIn
 * server and registers ScanBindings with DataBindingUtil. Setup before each test stores a user id,
 * opens a plain Activity showing the capture layout, and builds a manager whose capture callback
 * answers at once with OcrDevice's picture. scanAndConfirm then sets the scene, starts the scan,
 * reads the dialog's cells, presses done, and waits for a toast or for the activity to finish.
 */
package com.misarel.mahleforum.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.databinding.OcrCaptureLayoutImpl;
import com.misarel.mahleforum.databinding.OcrProgressLayoutViewImpl;
import com.misarel.mahleforum.databinding.OcrVinInputLayoutImpl;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.ocr.models.VinModelData;
import com.misarel.mahleforum.viewmodels.OcrViewModel;
import com.misarel.standin.OcrDevice;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import kotlin.Unit;

/** The frame number scan: the recognised text becomes a VIN by the scan's rules, the server decodes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OcrScanTest {

    /**
     * Binds the two layouts the scan inflates by itself until the app's DataBinderMapperImpl
     * compiles (it waits for bindings of other parts).
     */
    static final class ScanBindings extends DataBinderMapper {
        /**
         * Only the two scan layouts get a binding; every other layout id returns null, which
         * leaves it to the other mappers in the merged mapper.
         */
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == R.layout.ocr_progress_layout) {
                return new OcrProgressLayoutViewImpl(component, view);
            }
            return layoutId == R.layout.ocr_vin_input_layout ? new OcrVinInputLayoutImpl(component, view) : null;
        }

        /**
         * Only the single-view lookup is answered; these lookups report that nothing was found.
         */
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    }

    /**
     * Both fields are rebuilt before each test, so no scan state carries over between tests.
     */
    private Activity activity;
    private OcrCaptureManager manager;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.startForTests();
        // sMapper is DataBindingUtil's static mapper, read by reflection; appending ScanBindings
        // to it lets inflation of the two scan layouts find a binding.
        Field mapper = DataBindingUtil.class.getDeclaredField("sMapper");
        mapper.setAccessible(true);
        ((MergedDataBinderMapper) mapper.get(null)).addMapper(new ScanBindings());
    }

    @Before
    public void openScan() {
        UniversalPreferences.initialize(RuntimeEnvironment.getApplication());
        UniversalPreferences.getInstance().put("_SharedUserId", "101");
        // setup takes the Activity through create, start and resume, so the dialogs that the scan
        // shows have a live window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.ocr_capture, null);
        activity.setContentView(root);
        OcrViewModel viewModel = new OcrViewModel();
        // The last argument is the capture callback: it ignores onShutter and calls onPicture at
        // once with OcrDevice's picture, so no camera is needed and the picture arrives
        // synchronously.
        manager = new OcrCaptureManager(new OcrCaptureLayoutImpl(null, root), viewModel, activity,
                ApiModuleService.provideApiService(), mode -> { }, true, false, "", "", false, false, false,
                (onShutter, onPicture) -> onPicture.invoke(OcrDevice.takePicture()));
    }

    /** Scans the scene, confirms the VIN dialog's cells and waits for the decode's answer. */
    private String scanAndConfirm(String scene) throws InterruptedException {
        OcrDevice.setScene(scene);
        manager.startScan();
        // Advances the main looper by 100 ms so that the work startScan posted, including showing
        // the VIN dialog, runs before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog vinDialog = ShadowDialog.getLatestDialog();
        StringBuilder cells = new StringBuilder();
        android.widget.LinearLayout row = vinDialog.findViewById(R.id.ocr_vin_grid_input_row_layout);
        // Joins the text of each cell in the dialog's row, in order, which gives the VIN as the
        // dialog shows it; the string is returned to the caller.
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.append(((android.widget.TextView) row.getChildAt(i)).getText());
        }
        vinDialog.findViewById(R.id.ocr_vin_done).performClick();
        long end = System.currentTimeMillis() + 10_000;
        // Stops when the activity starts finishing or when any toast has appeared, whichever comes
        // first, and gives up after ten seconds.
        while (!activity.isFinishing() && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return cells.toString();
    }

    @Test
    public void anInvalidVinIsRefusedAndTheScanStaysOpen() throws Exception {
        // The scene's text has 16 characters, while a standard VIN has 17; the test expects the
        // invalid_frame toast and an activity that is still open.
        scanAndConfirm("MD626CG57L1B2968");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.invalid_frame), ShadowToast.getTextOfLatestToast());
    }
}
