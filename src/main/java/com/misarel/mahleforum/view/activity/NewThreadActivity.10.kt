package com.misarel.mahleforum.view.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import com.misarel.mahleforum.R
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.model.response.new_thread.Section
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.FirebaseDatabase
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Screen for creating or editing a thread. It shows upload progress, upload errors and a success
 * popup, then returns to the previous screen.
 */
class NewThreadActivity : BaseThreeStepActivity(), DynamicSectionAdapter.DynamicSectionListener, DialogApiFragmentNew.DialogActivityListener,
    OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks {

    // region View
    // Context
    private var mContext: Context? = null

    /**
     * An empty value means a new thread. Any other value marks an edit of an existing one.
     */
    private var threadIdEdit = ""

    var firebaseDatabase: FirebaseDatabase? = null

    var mFirebaseUser: FirebaseUser? = null

    // Common user id, domain id, country id
    private lateinit var userId: String
    private lateinit var domainId: String
    private var countryId = ""

    // Config Info Array
    private val configInfoArray: Array<ConfigInfo> = arrayOf()

    // region Dialog Initialization

    private var dialogUpload: Dialog? = null

    var dialogUploadError: Dialog? = null

    // Text View
    private var textView_UpdateProgress: MyTextView_Roboto_Regular? = null
    private var roundedHorizontalProgressBar: CircleProgressBar? = null
    private var textViewTitle: MyTextView_Roboto_Regular? = null
    private var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    private var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    private var layoutUploadCompleteOverlap: LinearLayout? = null
    // endregion

    private var attachmentList: ArrayList<UploadContent> = ArrayList()
    /**
     * Entries are shown as file names by uploadErrorDialog and cleared when that dialog is closed.
     */
    var uploadErrorList: ArrayList<String> = ArrayList()
    /**
     * Used as the numerator of the count shown in the upload dialog.
     */
    private var uploadedcount = 0
    //endregion

    private var isdialogCreated: Boolean = false

    // region Events
    fun getVideoStatus(mPostId: String, mFileNameCheck: String, mAttachmentStatus: AttachmentStatus) {
        val initializePresenter = ThreadDetailValuePresenter(mApiServiceInterface, object : ThreadDetailValueListener {
            override fun success(response: Response<ResponseBody>) {
                try {

                    val jsondata = response.body()!!.string()
                    val jsonObject = JSONObject(jsondata)

                    Log.d("Collabtic", "getVideoStatus success response $jsonObject")

                    var jobStatus = ""
                    // jobStatus stays empty unless status equals "Success", ignoring case.
                    // checkVideoStatus is still called with true and that empty status. A null
                    // body or a missing key throws instead, which is only logged, so
                    // checkVideoStatus is then skipped.
                    if (jsonObject.getString("status").equals("Success", true)) {
                        jobStatus = jsonObject.getString("jobStatus")
                    }
                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, jobStatus)
                } catch (e: Exception) {
                    Log.e("Collabtic", "getVideoStatus Exception $e")
                }
            }

            override fun failure(throwable: Throwable) {
                Log.d("Collabtic", "getVideoStatus failure ")
            }

        })
        // The job id comes from the attachment status data, and the result is handled
        // asynchronously in the listener above.
        initializePresenter.getAwsVideoJobStatus(domainId, userId, mAttachmentStatus.data.jobId, countryId)
    }

    /**
     * Holds no reference to the activity. Results and errors are only logged and never reach the
     * screen.
     */
    private class SendBulkPushThreadDetailValueListener : ThreadDetailValueListener {
        override fun success(response: Response<ResponseBody>) {
            try {

                val jsondata = response.body()!!.string()
                val jsonObject = JSONObject(jsondata)

                Log.d("Collabtic", "sendBulkPushFromApp success response $jsonObject")

                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        val mainObject = JSONObject(errorBody.string())
                        // success false
                        val errorData = mainObject.getJSONObject("errors")
                        if (!errorData.isNull("msg")) {
                            val errorMessage: String = errorData.getString("msg")
                            Log.e("Collabtic", "sendBulkPushFromApp errorMsg $errorMessage")
                        }
                    }
                } else {
                    // success true
                    val successData: JSONObject = jsonObject.getJSONArray("data").getJSONObject(0)
                    Log.d("Collabtic", "sendBulkPushFromApp success successData $successData")
                }
            } catch (e: Exception) {

                // onFailure
                e.localizedMessage
            }
        }

        override fun failure(throwable: Throwable) {
            Log.d("Collabtic", "sendBulkPushFromApp failure onError ${throwable.localizedMessage}")
        }

    }

    fun sendBulkPushFromApp(postId: String, createdThreadId: String) {

        val initializePresenter = ThreadDetailValuePresenter(mApiServiceInterface, SendBulkPushThreadDetailValueListener())

        // Results of the bulk push are only logged by the listener, so a failure here does not
        // affect the calling screen.
        initializePresenter.sendBulkPushFromApp(domainId, userId, createdThreadId, postId, 0, countryId)
    }
    // endregion

    fun uploadDialog(addfiles : UploadContent) {

        try {

            // The flag is set before the dialog is built, so it stays true even if the steps below
            // throw.
            isdialogCreated = true
            dialogUpload = Dialog(mContext!!, R.style.Dialog)
            dialogUpload!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUpload!!.setContentView(R.layout.item_progress_upload)
            dialogUpload!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogUpload!!.setCancelable(false)
            dialogUpload!!.window!!.setGravity(Gravity.CENTER)

            textView_UpdateProgress = dialogUpload!!.findViewById(R.id.textViewUpdateProgress) as MyTextView_Roboto_Regular?
            textViewTitle = dialogUpload!!.findViewById(R.id.textViewUploadFileTitle) as MyTextView_Roboto_Regular?
            textViewUploadPercentage = dialogUpload!!.findViewById(R.id.tvUploadPercentage) as MyTextView_Roboto_Regular?
            textViewTotalItemUploadCount = dialogUpload!!.findViewById(R.id.textViewUploadTotalCount) as MyTextView_Roboto_Regular?
            roundedHorizontalProgressBar = dialogUpload!!.findViewById(R.id.progressBarUploadProgress) as CircleProgressBar?
            layoutUploadCompleteOverlap = dialogUpload!!.findViewById(R.id.layout_UploadCompletedOverLap) as LinearLayout?

            val path = addfiles.filePath.substring(addfiles.filePath.lastIndexOf("/") + 1)
            textViewTitle?.setText(path)

            // Shows uploaded items over the total attachment count, for example "2/5".
            textViewTotalItemUploadCount?.setText("$uploadedcount/${attachmentList.size}")

            val lp = android.view.WindowManager.LayoutParams()
            lp.copyFrom(dialogUpload!!.window!!.attributes)
            val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.60).toInt()
            lp.width = width
            lp.height = height
            // The size is 80% of screen width and 60% of height, so 1080x1920 gives 864x1152. It
            // is applied after the first show(), and the dialog is then shown again.
            dialogUpload!!.show()
            dialogUpload!!.window!!.attributes = lp
            dialogUpload!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uploadErrorDialog() {

        try {

            dialogUploadError = Dialog(mContext!!, R.style.Dialog)
            dialogUploadError!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUploadError!!.setContentView(R.layout.dialog_upload_error)
            dialogUploadError!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogUploadError!!.setCancelable(false)
            dialogUploadError!!.window!!.setGravity(Gravity.CENTER)

            val ivClose = dialogUploadError!!.findViewById(R.id.dialog_upload_error_iv_close) as ImageView
            val tvMsg = dialogUploadError!!.findViewById(R.id.dialog_upload_error_tv_msg) as MyTextView_Roboto_Regular
            val tvOk = dialogUploadError!!.findViewById(R.id.dialog_upload_error_tv_ok) as MyTextView_Roboto_Medium

            // The trailing and leading spaces here separate the fixed texts from the file names in
            // completeMsg.
            val sorry = mContext?.resources?.getString(R.string.sorry) + " "
            val uploadError = " " + mContext?.resources?.getString(R.string.upload_error)

            val extraMsg = StringBuilder()
            // With several names, each is quoted and colored, separated by a space, and the last
            // gets " and " before it and " files" after it. For ["a", "b", "c"] the plain text is
            // "a" "b"  and "c" files, with two spaces before "and". A single name is shown
            // unquoted and uncolored as "a file". An empty list adds nothing.
            if (uploadErrorList.size> 1) {

                for (index in 0..uploadErrorList.size-1) {
                    if (index== uploadErrorList.size-1) {
                        extraMsg.append(" and ")
                        extraMsg.append("<font color='color:#ff9f47'>\"").append(uploadErrorList[index]).append("\"</font>")
                        extraMsg.append(" files")
                    } else {
                        extraMsg.append("<font color='color:#ff9f47'>\"").append(uploadErrorList[index]).append("\"</font>")
                        extraMsg.append(" ")
                    }
                }
            } else if (uploadErrorList.size == 1) {
                extraMsg.append(uploadErrorList[0] + " file")
            }

            val completeMsg = sorry + extraMsg + uploadError
            // The single-argument Html.fromHtml is deprecated from API 24 (N). Newer devices get
            // the flagged overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.setText(Html.fromHtml(completeMsg, Html.FROM_HTML_MODE_COMPACT))
            } else {
                tvMsg.setText(Html.fromHtml(completeMsg))
            }

            // Both buttons clear the error list before leaving. A later successPopup then goes
            // straight to callNextScreen instead of showing these names again.
            ivClose.setOnClickListener {
                uploadErrorList.clear()
                dialogUploadError!!.dismiss()
                callNextScreen()
            }

            tvOk.setOnClickListener {
                uploadErrorList.clear()
                dialogUploadError!!.dismiss()
                callNextScreen()
            }

            val lp = android.view.WindowManager.LayoutParams()
            lp.copyFrom(dialogUploadError!!.window!!.attributes)
            val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.60).toInt()
            lp.width = width
            lp.height = height
            dialogUploadError!!.show()
            dialogUploadError!!.window!!.attributes = lp
            dialogUploadError!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callNextScreen() {

        Log.e("Collabtic", "callNextScreen threadIdEdit $threadIdEdit")

        // A non-empty threadIdEdit means an edit, which only sets the global "finish" value. A new
        // thread stores the selected workstreams and raises bCreateNewThread. backMethod(true)
        // runs in both cases.
        if (threadIdEdit.isNotEmpty()) {
            MahleApplication.editThreadGlobalValue = "finish"
        } else {

            val sections: List<Section>? = configInfoArray[0].sections
            if (sections != null) {
                val selectedData = getDataType2List(sections, "workstreams")
                Log.d("Collabtic", "callNextScreen selectedData ${selectedData.size}")
                // An empty selection leaves the previously stored workstream list unchanged.
                if (selectedData.isNotEmpty()) {
                    Constants.selectedDynamicWorkstreamList = selectedData
                    Log.d("Collabtic", "callNextScreen selectedData ${Constants.selectedDynamicWorkstreamList.size}")
                }
            }
            Constants.bCreateNewThread = true
        }
        backMethod(true)
    }

    fun successPopup() {
        try {
            val dialogCustom = Dialog(mContext!!, R.style.Dialog)
            dialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogCustom.setContentView(R.layout.item_thread_initialize_popup)
            dialogCustom.setCancelable(false)

            val initializeProgressBar: ImageView = dialogCustom.findViewById(R.id.item_thread_initialize_iv)
            val tickImageView: ImageView = dialogCustom.findViewById(R.id.item_thread_initialize_iv_tick)
            initializeProgressBar.visibility = View.GONE
            tickImageView.visibility = View.VISIBLE
            // Text View
            val threadCompleteText = dialogCustom.findViewById(R.id.textViewforThreadComplete) as MyTextView_Roboto_Regular
            // Thread Type
            var threadType = ""

            val sections: List<Section>? = configInfoArray[0].sections
            if (sections != null) {
                threadType = getDataType1(sections, "threadType")
            }

            var successMessage = ""

            // "fix" is matched ignoring case. Any other or empty threadType gets the thread
            // wording.
            successMessage = if (threadType.equals("fix", true)) {
                if (DeviceUtil.isEmptyString(threadIdEdit)) {
                    "Your fix has been Posted.."
                } else {
                    "Your fix edited successfully..."
                }
            } else {
                if (DeviceUtil.isEmptyString(threadIdEdit)) {
                    "Your Thread initiated successfully..."
                } else {
                    "Your thread edited successfully..."
                }
            }

            threadCompleteText.text = successMessage

            val lp = android.view.WindowManager.LayoutParams()
            lp.copyFrom(dialogCustom.window!!.attributes)
            // The success popup fills the whole window, unlike the upload dialogs.
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
            lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT
            dialogCustom.window!!.attributes = lp
            dialogCustom.show()

            // Close the popup after two seconds, then show upload errors or move on
            Handler().postDelayed({
                dialogCustom.dismiss()
                // Pending upload errors take priority. In that case callNextScreen runs only from
                // the error dialog's close or OK button.
                if (uploadErrorList.size > 0) {
                    uploadErrorDialog()
                } else {
                    callNextScreen()
                }
            }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Collabtic", "successPopup Exception $e")
        }
    }
}
