/*
 * Hosts the scan screen: onCreate injects the API service, inflates the layout, stores the
 * intent's work stream id in the OcrViewModel, and builds an OcrCaptureManager from the layout,
 * the view model, the service and the activity itself. The intent's flags decide which readings
 * the manager leaves out and whether it starts with a known value or in mode 5. The activity
 * remains the manager's picture source through takePicture, and it keeps the flash mode the user
 * picks.
 */
package com.misarel.mahleforum.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.misarel.mahleforum.databinding.OcrCaptureLayout
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.ocr.OcrCaptureManager
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrFlashModeUserInterface
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrTakePictureInterface
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.viewmodels.OcrViewModel
import com.misarel.standin.OcrDevice
import javax.inject.Inject

/**
 * The VIN / frame number and odometer scan. The extras say what to scan (EXTRA_EXCLUDE_VIN_READING,
 * EXTRA_EXCLUDE_ODO_READING, EXTRA_IS_ODO_METER), what is already known (EXTRA_VIN_FRAME_NUMBER,
 * which opens the entry dialog at once) and how (EXTRA_SHOW_MANUAL starts with the keyboard). The
 * result goes back through OcrCaptureManager.saveResult.
 */
open class OcrCaptureActivity : AppCompatActivity(), OcrFlashModeUserInterface, OcrTakePictureInterface {

    /**
     * Set by inject(). Because it is lateinit, reading it before inject runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    lateinit var ocrCaptureManager: OcrCaptureManager
    /**
     * Starts at 0, becomes 3 when the UseFlash extra is true, and is overwritten by every
     * onFlashModeSelected call.
     */
    private var flashMode = 0

    protected open fun inject() {
        (application as MahleApplication).component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the OcrCaptureManager is built, because the manager receives
        // mApiServiceInterface. Subclasses override inject to go through their own component
        // entry.
        inject()
        val ocrCaptureLayout = OcrCaptureLayout.inflate(layoutInflater)
        setContentView(ocrCaptureLayout.root)
        val ocrViewModel = ViewModelProvider(this).get(OcrViewModel::class.java)
        ocrViewModel.workstreamId = intent.getStringExtra("EXTRA_WORK_STREAM_ID") ?: ""
        flashMode = if (intent.getBooleanExtra("UseFlash", false)) 3 else 0

        val isOdoMeter = intent.getBooleanExtra("EXTRA_IS_ODO_METER", false)
        // With EXTRA_IS_ODO_METER true and no other extras, the odometer reading is kept and VIN
        // is excluded; with it false, the odometer reading is excluded and VIN is kept. An
        // odometer scan always excludes VIN, while EXTRA_EXCLUDE_ODO_READING overrides the default
        // either way.
        ocrCaptureManager = OcrCaptureManager(
            ocrCaptureLayout,
            ocrViewModel,
            this,
            mApiServiceInterface,
            this,
            excludeOdoReading = intent.getBooleanExtra("EXTRA_EXCLUDE_ODO_READING", !isOdoMeter),
            excludeVinReading = intent.getBooleanExtra("EXTRA_EXCLUDE_VIN_READING", false) || isOdoMeter,
            fieldName = intent.getStringExtra("EXTRA_FIELD_NAME") ?: "",
            vinLength = intent.getStringExtra("EXTRA_VIN_LENGTH") ?: "",
            isMiles = intent.getBooleanExtra("EXTRA_IS_MILES", false),
            bScanContent = intent.getBooleanExtra("EXTRA_SCAN_CONTENT", false),
            bIsOdoMeter = isOdoMeter,
            ocrTakePictureInterface = this,
        )

        val frameNumber = intent.getStringExtra("EXTRA_VIN_FRAME_NUMBER")
        // Only one branch runs. A non-empty value goes to the odometer or VIN field depending on
        // isOdoMeter, and EXTRA_SHOW_MANUAL is read only when no value came in.
        if (isOdoMeter && !DeviceUtil.isEmptyString(frameNumber)) {
            ocrCaptureManager.odoMeterNumber = frameNumber
        } else if (!DeviceUtil.isEmptyString(frameNumber)) {
            ocrCaptureManager.vinFrameNumber = frameNumber
        } else if (intent.getBooleanExtra("EXTRA_SHOW_MANUAL", false)) {
            ocrCaptureManager.updateScanMode(5, ocrCaptureLayout.root)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Keeps a focus change that arrives before the manager is assigned from touching the unset
        // lateinit, which would throw.
        if (::ocrCaptureManager.isInitialized) {
            ocrCaptureManager.onWindowFocusChanged(hasFocus)
        }
    }

    override fun onFlashModeSelected(flashMode: Int) {
        this.flashMode = flashMode
    }

    override fun takePicture(onShutter: () -> Unit, onPicture: (ByteArray?) -> Unit) {
        // The capture call returns before either callback runs, so onShutter fires after the
        // picture is taken and onPicture then gets the bytes, which may be null.
        val picture = OcrDevice.takePicture()
        onShutter()
        onPicture(picture)
    }
}
