/*
 * Shows a live camera preview on a SurfaceView, decodes barcodes from it with the Play Services
 * vision BarcodeDetector, and puts the decoded value into the static
 * New_Thread_Step2_Activity.barcodeNumber field. initViews builds the detector and its
 * CameraSource. onResume rebuilds that pair, registers the surface callback and detection
 * processor, and starts the camera at once if the surface is already valid. onPause releases the
 * camera. Detections arrive in the detector's processor, which writes intentData and the static
 * field. A ZXing Result passed to handleResult writes the same field and closes the screen.
 */
package com.misarel.mahleforum.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.utility.ThemeChange;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.Result;

import java.io.IOException;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarCodeScanActivity extends AppCompatActivity implements  ZXingScannerView.ResultHandler{

    /**
     * Request code sent with the camera permission request in surfaceCreated. Once the user
     * answers, the activity resumes, and onResume's own permission check starts the camera on the
     * still-valid surface.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    /**
     * Last decoded value. It starts empty and is overwritten on each non-empty detection; an email
     * barcode's address is used in place of its display value.
     */
    String intentData = "";
    private boolean mFlash;
    /**
     * Replaced on every initViews call, so this always refers to the newest source, and onPause
     * releases whichever one is current.
     */
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
     @BindView(R.id.buttonFlashLight)
    Button buttonflash;
     @BindView(R.id.bar_code_scan_iv_close)
    ImageView ivClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is already in effect when the layout is
        // inflated.
        ThemeChange.changeTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_scan);
        // Binding has to happen before initViews, which dereferences ivClose.
        ButterKnife.bind(this);

        initViews();
        // onResume builds the detector and camera source that are used, so this first pair is released.
        cameraSource.release();
    }

    /**
     * Builds a fresh detector that accepts every barcode format, plus a camera source that feeds
     * frames into it with autofocus at a requested 1920x1080 preview; the camera may pick the
     * closest supported size instead. Also wires the close icon to finish the activity.
     */
    public void initViews() {

        barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();

        cameraSource = new CameraSource
                .Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        ivClose.setOnClickListener(v -> finish());


    }

    @Override
    public void onResume() {
        super.onResume();

        // Builds a new detector and source because onPause released the previous source.
        initViews();
        // Registers the surface callback and detection processor against the pair just built, so
        // both closures see the current fields.
        initialiseDetectorsAndSources();
        // The surface may have stayed alive across the pause, so surfaceCreated will not fire again.
        if (surfaceView.getHolder().getSurface().isValid()
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the camera while the activity is not in the foreground; the next onResume builds a
        // new source.
        cameraSource.release();
    }

    /**
     * ZXing result callback: logs the text and format, shows the text in a toast, stores it in
     * New_Thread_Step2_Activity.barcodeNumber and closes the screen.
     */
    @Override
    public void handleResult(Result result) {

        Log.v("ContentValues", result.getText());
        Log.v("ContentValues", result.getBarcodeFormat().toString());

        Toast.makeText(this,"Bar Code "+result.getText(),Toast.LENGTH_LONG).show();
        New_Thread_Step2_Activity.barcodeNumber=result.getText();
        finish();
    }

    /**
     * Ties the current camera source to the surface lifecycle and installs the processor that
     * turns detections into a stored value. It runs from onResume after initViews, so the
     * scanner-started toast appears on every resume.
     */
    private void initialiseDetectorsAndSources() {

        Toast.makeText(getApplicationContext(), "Barcode scanner started", Toast.LENGTH_SHORT).show();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    // The camera starts only with permission; otherwise the request is made and
                    // nothing is previewed until a later start.
                    if (ActivityCompat.checkSelfPermission(BarCodeScanActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(BarCodeScanActivity.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stops the preview when the surface goes away; freeing the camera is left to
                // onPause.
                cameraSource.stop();
            }
        });


        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Called on the camera source's frame-processing thread for each processed frame;
                // the items are keyed by tracking id.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                // Frames with no barcode are ignored, so scanning continues until something is
                // found.
                if (barcodes.size() != 0) {

                    Log.d("barocdeResule",barcodes.toString());
                    // Only the item at index 0 is used when one frame holds several barcodes. For
                    // an email barcode the address is stored but the activity stays open, so later
                    // frames can overwrite it.
                    if (barcodes.valueAt(0).email != null) {

                        intentData = barcodes.valueAt(0).email.address;
                        Log.d("barocdeResule",intentData);
                        New_Thread_Step2_Activity.barcodeNumber=intentData;

                    } else {
                        // Any other barcode stores its display value and finishes the activity.
                        intentData = barcodes.valueAt(0).displayValue;
                        New_Thread_Step2_Activity.barcodeNumber=intentData;
                        Log.d("barocdeResule_Next",intentData);
                        finish();
                    }
                }
            }
        });

    }
}
