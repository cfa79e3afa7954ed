/*
 * Lets the user take one photo, record one video or pick one gallery item, and returns it to the
 * caller as a one-element attachment list. onCreate reads the screen size and flash support, wires
 * the buttons, asks for the camera permission and starts a background HandlerThread. Once the
 * TextureView has a surface, setupCamera picks sizes and an ImageReader, and connectCamera opens
 * the back camera, whose callback builds a preview session. Photos go from takePhoto through the
 * ImageReader to saveImageFile; videos go from the capture button through a delayed
 * setupMediaRecorder and startRecording to stopMediaRecorder. Each finished path ends in
 * setResultMethod, and all of them share cameraDevice, cameraCaptureSession, captureRequestBuilder
 * and attachmentList.
 */
package com.misarel.mahleforum.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.CamcorderProfile
import android.media.Image
import android.media.ImageReader
import android.media.MediaActionSound
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.lorveno.multiple_media_picker.MultiPickGallery
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.utility.CountDownTimerWithPause
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val CAMERA_REQUEST_RESULT = 1

class CameraActivity : AppCompatActivity() {

    private var mContext: Context? = null
    /**
     * screenWidth becomes the TextureView's width in setAspectRatioTextureView; screenHeight is
     * only stored.
     */
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0
    private lateinit var textureView: TextureView
    private lateinit var cameraManager: CameraManager
    /**
     * Set by whichever session callback ran last, preview or recording. closeCamera, takePhoto and
     * switchFlash act on that session.
     */
    private lateinit var cameraCaptureSession: CameraCaptureSession
    private lateinit var cameraDevice: CameraDevice
    private lateinit var imageReader: ImageReader
    /**
     * Replaced by each new request: the preview request in onOpened, the still request in
     * takePhoto and the record request in startRecording. switchFlash edits whichever builder is
     * current.
     */
    private lateinit var captureRequestBuilder: CaptureRequest.Builder
    private lateinit var mediaRecorder: MediaRecorder
    /**
     * The capture button flips this right after it starts or stops a recording. setupMediaRecorder
     * sets it back to false when preparation fails.
     */
    private var isRecording = false
    /**
     * True in photo mode. changeVideoMode sets it, and both the capture button and the gallery
     * button read it.
     */
    private var isPhotoCapture = false
    private var mBackgroundHandler: Handler? = null
    private lateinit var backgroundHandler: Handler
    private lateinit var backgroundHandlerThread: HandlerThread
    private lateinit var previewSize: Size
    private lateinit var videoSize: Size
    private var isFlashSupported = false
    private var sensorOrientation = 0
    private var isTorchOn = false
    /**
     * Request codes for the gallery picker; onActivityResult uses them to tell image results from
     * video results.
     */
    var OPEN_MULTI_IMAGE_PICKER = 5
    var OPEN_MULTI_VIDEO_PICKER = 6
    /**
     * Camera ids compared as strings with the ids in cameraManager.cameraIdList; every call of
     * setupCamera in this class passes CAMERA_BACK.
     */
    val CAMERA_FRONT = "1"
    val CAMERA_BACK = "0"
    private var cameraId = CAMERA_BACK
    /**
     * Lets onResume reopen the camera directly when the texture already exists. onPause sets it,
     * and the end of onResume clears it.
     */
    private var shouldProceedWithOnResume = true
    /**
     * Created while the activity is constructed, so its runnables run on the main thread. It
     * carries the delayed recorder start that a stop tap cancels.
     */
    private val recordStartHandler = Handler()
    /**
     * Maps display rotation constants to degrees. Only the 90 and 270 entries are read, as fixed
     * orientations for the back and front camera.
     */
    private var orientations = SparseIntArray(4).apply {
        append(Surface.ROTATION_0, 0)
        append(Surface.ROTATION_90, 90)
        append(Surface.ROTATION_180, 180)
        append(Surface.ROTATION_270, 270)
    }
    /**
     * Upper bounds for the preview buffer; setupCamera keeps only output sizes within 1920 x 1080.
     */
    private val MAX_PREVIEW_WIDTH = 1920
    private val MAX_PREVIEW_HEIGHT = 1080
    private var flashSupported = false
    /**
     * Each finished path swaps in a new list with exactly one item before setResultMethod sends
     * it.
     */
    var attachmentList = ArrayList<Addfiles>()
    var countDownTimer: CountDownTimerWithPause? = null
    /**
     * second and totalSecond start at -1, so the first tick raises them to 0 and the label reads
     * 00:00:00. minute and hour grow only through the carries in recorderTime.
     */
    var second = -1
    var totalSecond = -1
    var minute = 0
    var hour = 0
    /**
     * Path of the recording being written; setupMediaRecorder sets it and stopMediaRecorder reads
     * it.
     */
    var videoFilePath = ""
    /**
     * Order matters here. textureView and cameraManager must be set before initViews, which
     * queries the camera characteristics. The background thread must be running before setupCamera
     * and connectCamera use backgroundHandler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        mContext = this
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        screenHeight = height
        screenWidth = width
        textureView = findViewById(R.id.activity_camera_texture_view)
        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        isPhotoCapture = true
        initViews()
        listeners()

        if (!wasCameraPermissionWasGiven()) {
            // The request code is not checked; onRequestPermissionsResult handles any result by
            // testing the permission again.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1);
        }
        startBackgroundThread();
    }

    /**
     * Reads flash support of the camera in cameraId, which is CAMERA_BACK at this point. A missing
     * FLASH_INFO_AVAILABLE value makes the !! throw; the catch then skips setupFlashButton, and
     * isFlashSupported stays false.
     */
    private fun initViews() {
        try {
            //FLASH LIGHT DETECTED
            val cameraCharacteristics: CameraCharacteristics =
                cameraManager.getCameraCharacteristics(cameraId)
            isFlashSupported =
                cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)!!
            setupFlashButton()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun listeners() {
        findViewById<AppCompatImageView>(R.id.activity_camera_iv_close).setOnClickListener {
            closeCamera();
            finish();
        }
        // Ignored while recording. The picker is limited to one item: mode 1 is chosen in photo
        // mode and mode 2 in video mode. The result returns to onActivityResult under the matching
        // request code.
        findViewById<AppCompatImageView>(R.id.activity_camera_iv_gallery).setOnClickListener {
            try {
                if (!isRecording) {
                    val multiplePickIntent = Intent(this, MultiPickGallery::class.java);
                    multiplePickIntent.putExtra("maxSelection", 1);
                    if (isPhotoCapture) {
                        multiplePickIntent.putExtra("mode", 1);
                        startActivityForResult(
                            multiplePickIntent,
                            OPEN_MULTI_IMAGE_PICKER
                        );
                    } else {
                        multiplePickIntent.putExtra("mode", 2);
                        startActivityForResult(
                            multiplePickIntent,
                            OPEN_MULTI_VIDEO_PICKER
                        );
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(
                    "Mahle",
                    "activity_camera_iv_gallery Exception $e"
                );
            }
        }
        findViewById<AppCompatImageView>(R.id.activity_camera_iv_flash).setOnClickListener {
            try {
                switchFlash()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Mahle", "activity_camera_iv_flash Exception $e");
            }
        }

        findViewById<RelativeLayout>(R.id.activity_camera_rl_bottomLayout).setOnTouchListener(
            object : View.OnTouchListener {
                // Consumes touches on the bottom bar
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return true
                }
            }
        )
        findViewById<MyTextView_Roboto_Medium>(R.id.activity_camera_tv_photo).setOnClickListener {
            changeVideoMode(false)
        }
        findViewById<MyTextView_Roboto_Medium>(R.id.activity_camera_tv_video).setOnClickListener {
            changeVideoMode(true)
        }
        // In photo mode a shutter sound plays and the still request goes out at once. In video
        // mode the same button toggles: the first tap creates a recorder and schedules its start,
        // and the second tap stops it.
        findViewById<AppCompatImageView>(R.id.activity_camera_iv_capture).setOnClickListener {
            if (isPhotoCapture) {
                cameraClickSound(1, 1);
                takePhoto();
            } else {
                if (isRecording) {
                    findViewById<AppCompatImageView>(R.id.activity_camera_iv_capture).setImageResource(
                        R.drawable.ic_capture_video_svg
                    )
                    // Drops a start that is still waiting out its 1000 ms delay, so a quick second
                    // tap does not set up a recorder after the stop has run.
                    recordStartHandler.removeCallbacksAndMessages(null)
                    stopMediaRecorder();
                    stopTimer()
                    cameraClickSound(3, 500);
                } else {
                    mediaRecorder = MediaRecorder();
                    findViewById<AppCompatImageView>(R.id.activity_camera_iv_capture).setImageResource(
                        R.drawable.ic_capture_record_svg
                    );
                    cameraClickSound(2, 1);
                    startStopMediaRecorder();
                }
                // The flip happens after startStopMediaRecorder returns but long before its
                // delayed runnable runs. That runnable therefore already sees isRecording as true
                // and starts recording.
                isRecording = !isRecording
            }
        }


    }

    /**
     * Has no effect while recording. The mode flag it sets decides what the capture button does
     * and whether the gallery opens for images or videos; the highlighted label and the capture
     * icon follow it.
     */
    internal fun changeVideoMode(bVideo: Boolean) {
        if (bVideo) {
            if (!isRecording) {
                findViewById<MyTextView_Roboto_Medium>(R.id.activity_camera_tv_photo).setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.white_color
                    )
                )
                findViewById<MyTextView_Roboto_Medium>(R.id.activity_camera_tv_video).setTextColor(
                    ContextCompat.getColor(
                        mContext!!, R.color.yellow6
                    )
                )
                isPhotoCapture = false
                findViewById<AppCompatImageView>(R.id.activity_camera_iv_capture).setImageResource(R.drawable.ic_capture_video_svg)
            }
        } else {
            if (!isRecording) {
                findViewById<MyTextView_Roboto_Medium>(R.id.activity_camera_tv_photo).setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.yellow6
                    )
                )
                findViewById<MyTextView_Roboto_Medium>(R.id.activity_camera_tv_video).setTextColor(
                    ContextCompat.getColor(
                        mContext!!, R.color.white_color
                    )
                )
                isPhotoCapture = true
                findViewById<AppCompatImageView>(R.id.activity_camera_iv_capture).setImageResource(R.drawable.ic_capture_photo_svg)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            startBackgroundThread()
            // The listener does not fire again for a texture that already exists, so the camera
            // closed in onPause has to be set up and opened again here.
            if (textureView.isAvailable && shouldProceedWithOnResume && !isFinishing) {
                // setupCamera must run before connectCamera, because opening the camera and
                // onOpened rely on previewSize and imageReader.
                setupCamera(CAMERA_BACK)
                connectCamera()
            } else {
                if (!textureView.isAvailable) {
                    textureView.surfaceTextureListener = surfaceTextureListener
                }
            }
            // onPause sets this again once the camera has been opened and closed. The first
            // resume after onCreate normally finds no texture yet and waits for the listener.
            shouldProceedWithOnResume = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // closeCamera runs before the flag is set. The flag becomes true once any camera device
        // has been opened in this activity, even in an earlier pause cycle.
        closeCamera()
        shouldProceedWithOnResume = ::cameraDevice.isInitialized
        super.onPause()
    }

    /**
     * stopBackgroundThread reads the lateinit thread. If the thread was never started, that access
     * throws, and the catch lets onDestroy finish.
     */
    override fun onDestroy() {
        try {
            stopBackgroundThread()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    private fun wasCameraPermissionWasGiven(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the camera once the TextureView's surface exists, but only with the camera permission.
     * Without it, onRequestPermissionsResult calls onSurfaceTextureAvailable itself after a grant.
     */
    private val surfaceTextureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                texture: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                if (wasCameraPermissionWasGiven()) {
                    setupCamera(CAMERA_BACK)
                    connectCamera();
                }
            }

            override fun onSurfaceTextureSizeChanged(
                texture: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }


    private fun setupCamera(cameraType: String) {
        try {
            // Only the camera whose id equals cameraType supplies previewSize, videoSize and
            // imageReader, and this.cameraId is then set to cameraType. A missing size list makes
            // !! throw, and the catch skips the remaining cameras.
            for (cameraId in cameraManager.cameraIdList) {
                if (cameraId != cameraType) {
                    continue;
                }
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                val integer =
                    cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                // Front-facing cameras are skipped
                if (integer != null && integer == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue;
                }
                val map = cameraCharacteristics
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // When the map is missing, the sizes and imageReader keep any earlier values, and
                // cameraId is still set.
                if (map != null) {
                    // Picks the largest JPEG size by pixel count, e.g. 4000x3000 (12,000,000) over
                    // 3840x2160 (8,294,400), for stills. The preview buffer uses the largest
                    // SurfaceTexture size within MAX_PREVIEW_WIDTH x MAX_PREVIEW_HEIGHT.
                    val jpegSize = map.getOutputSizes(ImageFormat.JPEG)
                        .maxByOrNull { item -> item.height * item.width }!!;
                    previewSize = map.getOutputSizes(SurfaceTexture::class.java)
                        .filter { item -> item.width <= MAX_PREVIEW_WIDTH && item.height <= MAX_PREVIEW_HEIGHT }
                        .maxByOrNull { item -> item.height * item.width }!!;
                    videoSize =
                        map.getOutputSizes(MediaRecorder::class.java)
                            .maxByOrNull { item -> item.height * item.width }!!;
                    // maxImages is 1, so a second image cannot be acquired until saveImageFile
                    // closes the first.
                    imageReader = ImageReader.newInstance(
                        jpegSize.width,
                        jpegSize.height,
                        ImageFormat.JPEG, 1
                    )
                    // The listener runs on backgroundHandler, so saving the JPEG happens off the
                    // main thread. backgroundHandler must already exist here, which is why
                    // onCreate and onResume start the thread before any setupCamera call.
                    imageReader.setOnImageAvailableListener(
                        onImageAvailableListener,
                        backgroundHandler
                    )
                }
                this.cameraId = cameraType;
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun transformImage(width: Int, height: Int) {
        try {
            val matrix = Matrix()
            val rotation = windowManager.defaultDisplay.rotation
            Log.d(
                "Mahle",
                "transformImage rotation $rotation "
            );
            val bufferRect = RectF(0f, 0f, width.toFloat(), height.toFloat());
            val textureRectF =
                RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat());
            val centerX = bufferRect.centerX();
            val centerY = bufferRect.centerY();
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                textureRectF.offset(centerX - textureRectF.centerX(), centerY - textureRectF.centerY());
                matrix.setRectToRect(bufferRect, textureRectF, Matrix.ScaleToFit.FILL);

                val scale: Float = Math.max(
                    width.toFloat() / previewSize.width,
                    height.toFloat() / previewSize.height
                )
                matrix.postScale(scale, scale, centerX, centerY);
                matrix.postRotate(90 * (rotation - 2).toFloat(), centerX, centerY);
                textureView.setTransform(matrix);

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a grant, the listener is called with textureView.surfaceTexture!!, which expects the
        // texture to exist by the time the permission dialog returns.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            surfaceTextureListener.onSurfaceTextureAvailable(
                textureView.surfaceTexture!!,
                textureView.width,
                textureView.height
            );
        } else {
            Toast.makeText(
                this,
                "Camera permission is needed to run this application",
                Toast.LENGTH_LONG
            ).show();
            // Opens this app's settings page only when the system would no longer show a rationale.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.CAMERA
                )
            ) {
                val intent = Intent();
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                val uri = Uri.fromParts("package", packageName, null);
                intent.data = uri;
                startActivity(intent);
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stays empty for images; the video branch sets it from the first "resultUri" entry.
        var selectedImageUri: String = ""
        // Both branches take only the first path in "result". extension holds the text after the
        // last slash, so /x/y/pic.jpg gives pic.jpg. A result with an empty list still calls
        // setResultMethod and sends attachmentList as it already was.
        if (requestCode == OPEN_MULTI_IMAGE_PICKER) {
            if (resultCode == Activity.RESULT_OK) {
                var imagesSelected: ArrayList<String>? = ArrayList<String>()
                if (data!!.extras != null) {
                    imagesSelected = data.getStringArrayListExtra("result");
                }
                Log.d(
                    "Mahle",
                    "onActivityResult OPEN_MULTI_IMAGE_PICKER imagesSelected size " + imagesSelected?.size
                )

                if (imagesSelected?.size!! > 0) {
                    val selectedImagePath: String = imagesSelected[0]
                    val extension: String = selectedImagePath.substring(
                        selectedImagePath.lastIndexOf("/") + 1
                    )
                    val file1 = File(selectedImagePath)
                    var size: String = ""
                    if (file1.exists()) {
                        if (file1.isFile()) {
                            size = DeviceUtil.getFileSizeKiloBytesValue(file1)
                        }
                    }
                    val listItem = Addfiles(
                        selectedImagePath,
                        1,
                        "",
                        false,
                        "",
                        "",
                        "" + size,
                        extension,
                        "",
                        "",
                        "",
                        "",
                        0
                    )
                    attachmentList = ArrayList()
                    attachmentList.add(listItem)
                }
                // Gallery images go out with type 1, compress flag 0, an empty URI and the record
                // flag false.
                setResultMethod(
                    1,
                    0,
                    selectedImageUri,
                    false
                )
            }
        } else if (requestCode == OPEN_MULTI_VIDEO_PICKER) {
            if (resultCode == Activity.RESULT_OK) {
                var imagesSelected: ArrayList<String>? = ArrayList<String>()
                var imagesSelectedUri: ArrayList<String>? = ArrayList<String>()
                if (data!!.extras != null) {
                    imagesSelected = data.getStringArrayListExtra("result");
                    imagesSelectedUri = data.getStringArrayListExtra("resultUri");
                }
                if (imagesSelected?.size!! > 0) {
                    val videoFilePath: String = imagesSelected[0]
                    selectedImageUri = imagesSelectedUri!![0].toString()
                    val extension: String = videoFilePath.substring(
                        videoFilePath.lastIndexOf("/") + 1
                    )
                    val file1 = File(videoFilePath)
                    var size: String = ""
                    if (file1.exists()) {
                        if (file1.isFile()) {
                            size = DeviceUtil.getFileSizeKiloBytesValue(file1)
                        }
                    }
                    val listItem = Addfiles(
                        videoFilePath,
                        2,
                        "",
                        false,
                        "",
                        "",
                        "" + size,
                        extension,
                        "",
                        "",
                        "",
                        "",
                        0
                    )
                    attachmentList = ArrayList()
                    attachmentList.add(listItem)
                }
                // Gallery videos go out with type 2, compress flag 1, the picker's URI and the
                // record flag false.
                setResultMethod(
                    2,
                    1,
                    selectedImageUri, false
                )
            }
        }
    }

    /**
     * Builds a new still-capture request aimed only at imageReader, and it replaces
     * captureRequestBuilder. JPEG_ORIENTATION comes from the orientations table: 90, or 270 when
     * cameraId is the front id. The image arrives through onImageAvailableListener. With a null
     * handler, captureCallback runs on the calling thread's looper.
     */
    private fun takePhoto() {
        try {
            captureRequestBuilder =
                cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureRequestBuilder.addTarget(imageReader.surface)
            val rotation = windowManager.defaultDisplay.rotation;
            var orientation = orientations.get(Surface.ROTATION_90)
            if (cameraId == CAMERA_FRONT) {
                orientation = orientations.get(Surface.ROTATION_270)
            }
            captureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, orientation)
            cameraCaptureSession.capture(
                captureRequestBuilder.build(),
                captureCallback,
                null
            );
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callbacks arrive on backgroundHandler. Any failure to open, such as a missing permission, is
     * caught and printed, and onOpened then never runs.
     */
    private fun connectCamera() {
        try {
            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val cameraStateCallback: CameraDevice.StateCallback =
        object : CameraDevice.StateCallback() {
            // Runs on the background thread. The view is resized and the SurfaceTexture buffer is
            // set to previewSize before the preview Surface is made. The session takes both the
            // preview surface and the imageReader surface, so later still captures reuse it
            // without reconfiguring. With a null handler, the session callbacks use this thread's
            // looper.
            override fun onOpened(camera: CameraDevice) {
                cameraDevice = camera
                val surfaceTexture: SurfaceTexture? = textureView.getSurfaceTexture()
                setAspectRatioTextureView(
                    previewSize.width,
                    previewSize.height,
                    1
                );
                surfaceTexture?.setDefaultBufferSize(
                    previewSize.width,
                    previewSize.height
                )
                val previewSurface = Surface(surfaceTexture)
                captureRequestBuilder =
                    cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                captureRequestBuilder.addTarget(previewSurface)
                cameraDevice.createCaptureSession(
                    listOf(previewSurface, imageReader.surface),
                    captureStateCallback,
                    null
                )
            }

            override fun onDisconnected(cameraDevice: CameraDevice) {}

            // The error is only logged under a readable label; nothing here closes or reopens the
            // device.
            override fun onError(cameraDevice: CameraDevice, error: Int) {
                var errorString = ""
                when (error) {
                    CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> {
                        errorString = "Camera in use"
                    }
                    CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> {
                        errorString = "Maximum cameras in use"
                    }
                    CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> {
                        errorString = "Device policy"
                    }
                    CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> {
                        errorString = "Fatal (device)"
                    }
                    CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> {
                        errorString = "Fatal (service)"
                    }
                    else -> {
                        errorString = "Unknown"
                    }
                }
                Log.e("Mahle", "Error when trying to connect camera $errorString")
            }
        }

    private val captureStateCallback: CameraCaptureSession.StateCallback =
        object : CameraCaptureSession.StateCallback() {
            // Keeps the session for closeCamera, takePhoto and switchFlash, and starts the
            // repeating preview built in onOpened.
            override fun onConfigured(session: CameraCaptureSession) {
                cameraCaptureSession = session
                var captureRequest = captureRequestBuilder.build()
                cameraCaptureSession.setRepeatingRequest(
                    captureRequest, null,
                    backgroundHandler
                )
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {}
        }
    private val captureStateVideoCallback: CameraCaptureSession.StateCallback =
        object : CameraCaptureSession.StateCallback() {
            override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                Log.e("Mahle", "Configuration failed");
            }

            // Runs once the recording session is ready. The record request gets continuous video
            // autofocus, frames start flowing to both surfaces, and then the recorder starts.
            // mediaRecorder.start sits inside the same try, so it is skipped when
            // setRepeatingRequest throws.
            override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                this@CameraActivity.cameraCaptureSession = cameraCaptureSession;
                captureRequestBuilder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
                );
                try {
                    var captureRequest: CaptureRequest = captureRequestBuilder.build();
                    this@CameraActivity.cameraCaptureSession.setRepeatingRequest(
                        captureRequest,
                        null,
                        backgroundHandler
                    );
                    mediaRecorder.start();
                } catch (cameraAccessException: CameraAccessException) {
                    cameraAccessException.printStackTrace();
                    Log.e(
                        "Mahle",
                        "Failed to start camera preview because it couldn't access the camera"
                    );
                } catch (illegalStateException: IllegalStateException) {
                    illegalStateException.printStackTrace();
                }
            }
        };

    /**
     * Closes the session before the device. If either lateinit field is not yet assigned, the
     * access throws UninitializedPropertyAccessException; the catch absorbs it and skips whatever
     * follows.
     */
    private fun closeCamera() {
        try {
            cameraCaptureSession.close()
            cameraDevice.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only for the back camera with flash support. It toggles FLASH_MODE between OFF and
     * TORCH on the current builder and reissues the repeating request; the icon shows the action
     * the next tap will take. Only CameraAccessException is caught here; other exceptions reach
     * the caller, whose click listener catches them.
     */
    fun switchFlash() {
        try {
            if (cameraId == CAMERA_BACK) {
                if (isFlashSupported) {
                    if (isTorchOn) {
                        captureRequestBuilder.set(
                            CaptureRequest.FLASH_MODE,
                            CaptureRequest.FLASH_MODE_OFF
                        )
                        cameraCaptureSession.setRepeatingRequest(
                            captureRequestBuilder.build(),
                            null,
                            null
                        )
                        findViewById<AppCompatImageView>(R.id.activity_camera_iv_flash).setImageResource(R.drawable.ic_flash_on_svg)
                        isTorchOn = false
                    } else {
                        captureRequestBuilder.set(
                            CaptureRequest.FLASH_MODE,
                            CaptureRequest.FLASH_MODE_TORCH
                        )
                        cameraCaptureSession.setRepeatingRequest(
                            captureRequestBuilder.build(),
                            null,
                            null
                        )
                        findViewById<AppCompatImageView>(R.id.activity_camera_iv_flash).setImageResource(R.drawable.ic_flash_off_svg)
                        isTorchOn = true
                    }
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same icon mapping as switchFlash: flash_off while the torch is on and flash_on
     * otherwise. The button is hidden for any id other than the back camera, or when there is no
     * flash.
     */
    fun setupFlashButton() {
        try {
            if (cameraId == CAMERA_BACK) {
                if (isFlashSupported) {
                    findViewById<AppCompatImageView>(R.id.activity_camera_iv_flash).setVisibility(
                        View.VISIBLE
                    )
                    if (isTorchOn) {
                        findViewById<AppCompatImageView>(R.id.activity_camera_iv_flash).setImageResource(
                            R.drawable.ic_flash_off_svg
                        )
                    } else {
                        findViewById<AppCompatImageView>(R.id.activity_camera_iv_flash).setImageResource(
                            R.drawable.ic_flash_on_svg
                        )
                    }
                } else {
                    findViewById<AppCompatImageView>(R.id.activity_camera_iv_flash).setVisibility(
                        View.GONE
                    )
                }
            } else {
                findViewById<AppCompatImageView>(R.id.activity_camera_iv_flash).setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val captureCallback: CameraCaptureSession.CaptureCallback =
        object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureStarted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                timestamp: Long,
                frameNumber: Long,
            ) {
                super.onCaptureStarted(session, request, timestamp, frameNumber)
            }

            override fun onCaptureCompleted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                result: TotalCaptureResult,
            ) {
            }
        }

    /**
     * Posts the setup and start to run 1000 ms later on the main thread. setupMediaRecorder always
     * runs; if it fails, it sets isRecording to false, and startRecording and the timer are
     * skipped.
     */
    private fun startStopMediaRecorder() {
        try {
            val handlerStartStop = recordStartHandler
            handlerStartStop.postDelayed(object : Runnable {
                override fun run() {
                    setupMediaRecorder()
                    if (isRecording) {
                        startRecording()
                        startTimer()
                    }
                    handlerStartStop.removeCallbacks(this)
                }
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "cameraClickSound $e");
        }
    }

    /**
     * MediaRecorder requires this order: audio and video sources before setOutputFormat; output
     * file, size, rates and encoders after it; prepare last. Any other order throws
     * IllegalStateException, which the catch below handles by releasing the recorder and
     * returning the capture button to its idle state.
     */
    private fun setupMediaRecorder() {
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            val newFile: File?
            videoFilePath =createFile().absolutePath
            newFile = File(videoFilePath)
            mediaRecorder.setOutputFile(videoFilePath);
            // Frame size, frame rate and bit rates come from the device's 480p CamcorderProfile,
            // not from the sizes setupCamera chose.
            val newUserCamcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            mediaRecorder.setVideoFrameRate(newUserCamcorderProfile.videoFrameRate)
            mediaRecorder.setVideoSize(
                newUserCamcorderProfile.videoFrameWidth,
                newUserCamcorderProfile.videoFrameHeight
            );
            mediaRecorder.setVideoEncodingBitRate(newUserCamcorderProfile.videoBitRate)
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioEncodingBitRate(newUserCamcorderProfile.audioBitRate);
            mediaRecorder.setAudioSamplingRate(newUserCamcorderProfile.audioSampleRate);
            // The hint is 90 for the back camera and 270 for the front id, whatever the display
            // rotation.
            val rotation = 90;
            var orientation = rotation;
            if (cameraId == CAMERA_FRONT) {
                orientation = 270
            }
            mediaRecorder.setOrientationHint(orientation);
            mediaRecorder.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            mediaRecorder.release()
            isRecording = false
            findViewById<AppCompatImageView>(R.id.activity_camera_iv_capture).setImageResource(
                R.drawable.ic_capture_video_svg
            )
        }
    }

    private fun setupMediaRecorderOld() {
        videoFilePath =createFile().absolutePath
        val newFile = File(videoFilePath)
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(videoFilePath);
        val newUserCamcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        mediaRecorder.setVideoFrameRate(newUserCamcorderProfile.videoFrameRate)
        mediaRecorder.setVideoSize(
            newUserCamcorderProfile.videoFrameWidth,
            newUserCamcorderProfile.videoFrameHeight
        );
        mediaRecorder.setVideoEncodingBitRate(newUserCamcorderProfile.videoBitRate)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioEncodingBitRate(newUserCamcorderProfile.audioBitRate);
        mediaRecorder.setAudioSamplingRate(newUserCamcorderProfile.audioSampleRate);
        val rotation = 90;
        var orientation = rotation;
        if (cameraId == CAMERA_FRONT) {
            orientation = 270
        }
        mediaRecorder.setOrientationHint(orientation);
        mediaRecorder.prepare()
    }

    /**
     * Builds a record request aimed at a new preview Surface and at the recorder's surface, then
     * opens a session with just those two. Creating this session replaces the preview session, and
     * captureStateVideoCallback starts the recorder once it is configured.
     */
    private fun startRecording() {
        try {
            val surfaceTexture: SurfaceTexture? = textureView.getSurfaceTexture()
            surfaceTexture?.setDefaultBufferSize(
                previewSize.width,
                previewSize.height
            )
            val previewSurface = Surface(surfaceTexture)
            // The recorder's surface is only available after prepare, which setupMediaRecorder has
            // already called.
            val recordingSurface: Surface = mediaRecorder.surface;
            captureRequestBuilder =
                cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            captureRequestBuilder.addTarget(previewSurface)
            captureRequestBuilder.addTarget(recordingSurface)
            var orientation = orientations.get(Surface.ROTATION_90);
            if (cameraId == CAMERA_FRONT) {
                orientation = orientations.get(Surface.ROTATION_270)
            }
            captureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, orientation);
            cameraDevice.createCaptureSession(
                listOf(previewSurface, recordingSurface),
                captureStateVideoCallback, backgroundHandler
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * stop(), reset() and release() free the recorder; the capture button creates a new
     * MediaRecorder for each recording. A result is returned only if the output file exists, and
     * setResultMethod then finishes the activity.
     */
    private fun stopMediaRecorder() {
        try {
            mediaRecorder.stop()
            mediaRecorder.reset()
            mediaRecorder.release()
            val myFile = File(videoFilePath)
            if (myFile.exists()) {
                var size: String = ""
                if (myFile.exists()) {
                    if (myFile.isFile()) {
                        size = DeviceUtil.getFileSizeKiloBytesValue(myFile)
                    }
                }
                val listItem = Addfiles(
                    myFile.absolutePath,
                    2,
                    "",
                    false,
                    "",
                    "",
                    "" + size,
                    myFile.name,
                    "",
                    "",
                    "",
                    "",
                    0
                )
                attachmentList = ArrayList()
                attachmentList.add(listItem)
                setResultMethod(
                    2,
                    1, "", true
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the TextureView width to the screen width and its height by the ratio of the longer
     * side to the shorter, so the view comes out tall either way. For example, 1280x720 on a
     * 1080-wide screen gives 1280*1080/720 = 1920 high. Integer division drops any remainder. Type
     * 1 returns the width; any other type returns the height.
     */
    private fun setAspectRatioTextureView(
        resolutionWidth: Int,
        resolutionHeight: Int,
        type: Int,
    ): Int {
        var resolutionWidthResult = 0;
        var resolutionHeightResult = 0;
        if (resolutionWidth > resolutionHeight) {
            resolutionWidthResult = screenWidth
            resolutionHeightResult = resolutionWidth * resolutionWidthResult / resolutionHeight
            updateTextureViewSize(resolutionWidthResult, resolutionHeightResult)
        } else {
            resolutionWidthResult = screenWidth
            resolutionHeightResult = resolutionHeight * resolutionWidthResult / resolutionWidth
            updateTextureViewSize(resolutionWidthResult, resolutionHeightResult)
        }
        return if (type == 1) resolutionWidthResult else resolutionHeightResult
    }

    /**
     * Called from onOpened on the camera thread, so the layout change is posted to the UI thread.
     * The FrameLayout.LayoutParams expect the view to sit in a FrameLayout.
     */
    private fun updateTextureViewSize(viewWidth: Int, viewHeight: Int) {
        try {
            this.runOnUiThread {
                textureView.layoutParams =
                    FrameLayout.LayoutParams(viewWidth, viewHeight)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the thread and backgroundHandler once; later calls keep the running thread, which
     * onDestroy quits.
     */
    private fun startBackgroundThread() {
        try {
            if (::backgroundHandlerThread.isInitialized && backgroundHandlerThread.isAlive) {
                return
            }
            backgroundHandlerThread = HandlerThread("CameraVideoThread");
            backgroundHandlerThread.start();
            backgroundHandler = Handler(backgroundHandlerThread.looper);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * quitSafely lets messages already due finish, and join blocks the caller, here onDestroy on
     * the main thread, until the thread ends.
     */
    private fun stopBackgroundThread() {
        backgroundHandlerThread.quitSafely()
        backgroundHandlerThread.join()
    }

    /**
     * acquireLatestImage can return null; assigning that to the non-null Image type throws, and
     * the catch logs it.
     */
    val onImageAvailableListener: ImageReader.OnImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        try {
            val mImage: Image = reader.acquireLatestImage()
            saveImageFile(mImage)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                "Mahle",
                "onImageAvailable Exception $e "
            )
        }
    }

    /**
     * Copies the JPEG bytes of plane 0 into cacheDir/DraftImages/IMG_<yyyyMMdd_HHmmssSSS>.jpg and
     * creates the folder when it is missing. It runs on the background thread. mTargetFile and the
     * stream path name the same file, so the size read afterwards is that of the bytes just
     * written.
     */
    private fun saveImageFile(mImage: Image) {
        try {
            var timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
            var imageFileName: String = "IMG_$timeStamp.jpg"
            var mFileName = ""
            var mDirectoryName = ""
            var fos: FileOutputStream? = null
            var isWritten = false
            mFileName = mContext?.cacheDir?.path +
                    File.separator + "DraftImages" + File.separator + imageFileName
            mDirectoryName =
                mContext!!.cacheDir.path + File.separator + "DraftImages"
            var mTargetFile: File = File(mFileName)
            var mDirectoryFiles = File(mDirectoryName)
            if (!mDirectoryFiles.exists()) {
                mDirectoryFiles.mkdirs()
            }
            val buffer: ByteBuffer = mImage.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes);
            try {
                fos = FileOutputStream(mDirectoryFiles.toString() + File.separator + imageFileName);
                fos.write(bytes)
                isWritten = true
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("Mahle", "saveImageFile Exception1 $e ");
            } finally {
                // Closing the image frees the single ImageReader slot, even when the write failed.
                mImage.close()
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Log.e(
                            "Mahle",
                            "saveImageFile Exception2 $e "
                        );
                    }
                }
                // The finally block returns a result only when the write succeeded.
                var size: String = ""
                if (mTargetFile.exists()) {
                    if (mTargetFile.isFile()) {
                        size = DeviceUtil.getFileSizeKiloBytesValue(mTargetFile)
                    }
                }
                val listItem = Addfiles(
                    mTargetFile.absolutePath,
                    1,
                    "",
                    false,
                    "",
                    "",
                    "" + size,
                    mTargetFile.name,
                    "",
                    "",
                    "",
                    "",
                    0
                )
                attachmentList = ArrayList()
                attachmentList.add(listItem)
                if (isWritten) {
                    setResultMethod(
                        1,
                        1, "", true
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(
                "Mahle",
                "saveImageFile Exception3 $e "
            )
            e.printStackTrace()
        }
    }

    /**
     * The Handler is bound to the calling thread, which is the main thread when called from the
     * click listener. After delay ms it plays type 1 as the shutter, 2 as recording start and 3 as
     * recording stop; any other type plays nothing. The stop sound waits 500 ms.
     */
    private fun cameraClickSound(type: Int, delay: Long) {
        try {
            val handlerStartStop = Handler()
            var runnable: Runnable = object : Runnable {
                override fun run() {
                    try {
                        val sound = MediaActionSound()
                        when (type) {
                            1 -> {
                                sound.play(MediaActionSound.SHUTTER_CLICK)
                            }
                            2 -> {
                                sound.play(MediaActionSound.START_VIDEO_RECORDING)
                            }
                            3 -> {
                                sound.play(MediaActionSound.STOP_VIDEO_RECORDING)
                            }
                        }
                        handlerStartStop.removeCallbacksAndMessages(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            handlerStartStop.postDelayed(runnable, delay);
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "cameraClickSound $e");
        }
    }

    /**
     * Closes the camera, returns attachmentList with its type, compress flag, URI and record flag,
     * and finishes. Camera outputs use compress 1 and record true; gallery picks use record false,
     * with compress 0 for images and 1 for videos.
     */
    private fun setResultMethod(
        attachmentType: Int,
        isCompress: Int,
        selectedVideoUri: String,
        attachmentRecord: Boolean
    ) {
        try {
            closeCamera();
            val intent = Intent();
            intent.putExtra("KEY_ATTACHMENT_LIST", attachmentList as Serializable);
            intent.putExtra("KEY_ATTACHMENT_TYPE", attachmentType);
            intent.putExtra("KEY_ATTACHMENT_COMPRESS", isCompress);
            intent.putExtra("KEY_ATTACHMENT_URI", selectedVideoUri);
            intent.putExtra("KEY_ATTACHMENT_RECORD", attachmentRecord);
            setResult(Activity.RESULT_OK, intent);
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only names a file in filesDir: VID_ plus a millisecond timestamp plus .mp4. MediaRecorder
     * creates the file when it writes to it.
     */
    private fun createFile(): File {
        val mSdf = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US)
        return File(filesDir, "VID_" + mSdf.format(Date()) + ".mp4")
    }

    /**
     * Shows the timer label and starts counting from -1. Each tick adds one to second and
     * totalSecond and redraws the label through recorderTime.
     */
    fun startTimer() {
        try {
            findViewById<MyTextView_Roboto_Medium>(
                R.id.activity_camera_tv_timer
            ).setVisibility(View.VISIBLE)
            second = -1
            totalSecond = -1
            countDownTimer = object : CountDownTimerWithPause(
                Long.MAX_VALUE,
                1000, true
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    second++
                    totalSecond++
                    if (findViewById<MyTextView_Roboto_Medium>(R.id.activity_camera_tv_timer) != null) {
                        findViewById<MyTextView_Roboto_Medium>(R.id.activity_camera_tv_timer).setText(
                            recorderTime()
                        )
                    }
                }

                override fun onFinish() {
                }
            }
            countDownTimer?.create()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * countDownTimer!! throws when startTimer never ran; the catch absorbs it after the label is
     * hidden. onFinish is empty, so calling it has no effect.
     */
    private fun stopTimer() {
        try {
            findViewById<MyTextView_Roboto_Medium>(
                R.id.activity_camera_tv_timer
            ).setVisibility(View.GONE)
            countDownTimer!!.cancel()
            countDownTimer!!.onFinish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Carries overflow upward. For example, second 60 with minute 59 and hour 0 becomes minute 60,
     * then hour 1 and minute 0, giving 01:00:00. Only this method resets second, so it must run on
     * every tick; totalSecond keeps counting without wrapping.
     */
    fun recorderTime(): String {
        var recTime = ""
        try {
            if (second == 60) {
                minute++
                second = 0
            }
            if (minute == 60) {
                hour++
                minute = 0
            }
            recTime = String.format("%02d:%02d:%02d", hour, minute, second)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return recTime
    }
}
