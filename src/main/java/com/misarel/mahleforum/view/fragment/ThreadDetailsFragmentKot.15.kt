package com.misarel.mahleforum.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Uploads the queued attachments one at a time and shows their progress in a dialog. Each finished
 * item moves on to the next through uploadOrLoadNextPost.
 */
class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private var layoutUploadCompleteOverlap: LinearLayout? = null
    private var dialogUpload: Dialog? = null
    private var isdialogCreated = false
    private var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    private var textView_UpdateProgress: MyTextView_Roboto_Regular? = null
    private var roundedHorizontalProgressBar: CircleProgressBar? = null
    private var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    private var textViewTitle: MyTextView_Roboto_Regular? = null

    /**
     * Zero-based position in threadMediaAll of the item being uploaded. It is reset to 0 when the
     * batch finishes.
     */
    private var uploadIndex = 0

    private var mContext: Context? = null
    private var userId: String = ""
    private var domainId: String = ""
    private var countryId: String = ""
    private var threadId: String? = ""
    private var threadMediaAll: ArrayList<Addfiles> = ArrayList()
    private var uploadErrorList: ArrayList<String> = ArrayList()
    private var errorMediaIdList: ArrayList<String> = ArrayList()
    /**
     * One-based number of the item in progress, shown as "uploadedcount/total". It starts at 1,
     * not 0, and is never raised past threadMediaAll.size.
     */
    private var uploadedcount: Int = 1
    private var addfiles: Addfiles = DeviceUtil.getEmptyAddFiles()
    private var commentIdSolr = ""
    private var replyIdSolr = ""
    private var parentPostIdPush = ""
    private var commentReplyAction = ""

    /**
     * Uploads only the item at uploadIndex. If the index is already past the list, nothing is
     * sent. An exception here is only printed, so the chain of uploads stops at that item.
     */
    fun FileUpload(postid: Int, postType: String, postStatus: String) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            try {
                if (uploadIndex < threadMediaAll.size) {
                    addfiles = threadMediaAll[uploadIndex]

                    // The dialog is built only for the first item. Later items just replace the
                    // title shown in it.
                    if (!isdialogCreated) {
                        uploadDialog(addfiles)
                    } else {
                        // Shows the text after the last "/". Without a slash, lastIndexOf gives
                        // -1, so the whole path is shown.
                        textViewTitle?.text = addfiles.filePathUrl.substring(addfiles.filePathUrl.lastIndexOf("/") + 1)
                    }

                    val file = File(addfiles.filePathUrl)
                    val fileBody: MultipartBody.Part
                    val mimeType: String
                    if (addfiles.flag == 6) {
                        // Links carry no file content
                        fileBody = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("text/plain"), ""))
                        mimeType = "link"
                    } else {
                        mimeType = getMimeType(addfiles.flag, addfiles.strFileName)
                        val fileBody2 = ProgressRequestBody(file, this, mimeType)
                        fileBody = MultipartBody.Part.createFormData("file", file.name, fileBody2)
                    }

                    // An empty caption falls back to the file name.
                    val finalCaptionName = if (DeviceUtil.isEmptyString(addfiles.captionName)) addfiles.strFileName else addfiles.captionName
                    multipartUpload(postid, mimeType, finalCaptionName, fileBody, addfiles.flag, addfiles.strFileName, addfiles, postType, postStatus)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getMimeType(flag: Int, mFileName: String): String {
        return DeviceUtil.getMimeType(flag, mFileName)
    }

    private fun multipartUpload(postIdValue: Int, type: String, captionName: String, body: MultipartBody.Part, flagType: Int, mFileNameCheck: String, addfiles: Addfiles, postType: String, postStatus: String) {
        val directAttachment: Int
        val visibleFilesCount: Int = 1

        // A post id of 0 marks a direct attachment, sent as 1. Any other id sends 0.
        directAttachment = if (postIdValue == 0) 1 else 0

        var mLinkUrl = ""
        // The link URL is sent only for links (flag 6). File uploads send an empty string.
        if (flagType == 6) {
            mLinkUrl = addfiles.filePathUrl
        }
        val call = getApiServiceInterface().attachmentUpload(
            "dG9wZml4MTIz",
            userId,
            domainId,
            postIdValue.toString(),
            threadMediaAll.size,
            "true",
            type,
            captionName,
            "2",
            uploadIndex + 1,
            mLinkUrl,
            visibleFilesCount,
            visibleFilesCount,
            "",
            body,
            threadId,
            directAttachment,
            "",
            postType,
            postStatus,
            countryId,
            0,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            addfiles.compressType)

        call.enqueue(MultipartUploadCallback(postIdValue, flagType, this, mFileNameCheck, directAttachment))
    }

    /**
     * When bCheckStatus is false, the job status is polled again after 1 s without checking it.
     * "Complete" and "Error" are matched ignoring case. Any other value, including the empty
     * string, polls again.
     */
    internal fun checkVideoStatus(mPostId: Int, mFileNameCheck: String, attachmentStatus: AttachmentStatus, bCheckStatus: Boolean, mJobStatus: String) {
        Log.d("Mahle", "checkVideoStatus bCheckStatus " + bCheckStatus + " mJobStatus " + mJobStatus)

        if (bCheckStatus){
            // Keep polling until the job is complete or has failed
            var bCheckJobStatus = true
            if (!mJobStatus.equals("Complete", true)) {
                // A failed job records its file name and media id, then the batch moves on as if
                // the item were done.
                if (mJobStatus.equals("Error", true)) {
                    uploadErrorList.add(mFileNameCheck)
                    errorMediaIdList.add(attachmentStatus.data.mediaId)
                    bCheckJobStatus = false
                }
            }else
                bCheckJobStatus = false
            Log.d("Mahle","checkVideoStatus  getVideoStatus bCheckJobStatusAgain "+ bCheckJobStatus)
            if (bCheckJobStatus) {
                // Handler() is bound to the looper of the calling thread.
                Handler().postDelayed(Runnable { getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
            } else {
                uploadOrLoadNextPost(mPostId, attachmentStatus)
            }
        }else{
            Handler().postDelayed(Runnable { getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
        }
    }

    // Checking JobStatus Completed -- then Upload for Next Post
    @SuppressLint("SetTextI18n")
    internal fun uploadOrLoadNextPost(mPostId: Int, attachmentStatus: AttachmentStatus) {
        textView_UpdateProgress?.setText("Uploading...")
        if (attachmentStatus.status.equals("Success", true)){
            val uploadCount = attachmentStatus.data.uploadCount
            val threadMediaSize = threadMediaAll.size
            if(uploadCount == threadMediaSize){
                Log.d("Mahle", "uploadOrLoadNextPost if getUploadCount() == threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size)
                MahleApplication.showProgress(mContext)
                dialogUpload?.dismiss()
                // Resets the state so the next batch builds a new dialog and starts from index 0
                // and count 1.
                isdialogCreated = false
                uploadIndex = 0
                uploadedcount = 1

                // Failed media are deleted before the error dialog lists them.
                if(uploadErrorList.size > 0){
                    deleteMediaInfo()
                    uploadErrorDialog()
                }

                callPushNotificationApi("replyCount", commentIdSolr, replyIdSolr, commentReplyAction, parentPostIdPush, "")
                callLatestReply(mPostId.toString() + "", 2000)
                return
            }
        }

        if (uploadedcount >= threadMediaAll.size) {
            Log.d("Mahle", "uploadOrLoadNextPost else if getUploadCount() >= threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size)
            MahleApplication.showProgress(mContext)
            dialogUpload?.dismiss()
            isdialogCreated = false
            uploadIndex = 0
            uploadedcount = 1

            if(uploadErrorList.size > 0){
                deleteMediaInfo()
                uploadErrorDialog()
            }

            callPushNotificationApi("replyCount", commentIdSolr, replyIdSolr, commentReplyAction, parentPostIdPush, "")
            callLatestReply(mPostId.toString() + "", 2000)
        } else {
            Log.d("Mahle", "uploadOrLoadNextPost else getUploadCount() == threadMediaAll.size() upload again " + (uploadedcount) + " " + threadMediaAll.size)
            uploadIndex += 1;
            // The cap keeps the shown count from passing the total. With 3 files, the count goes
            // 1/3, 2/3, 3/3.
            if (uploadedcount < threadMediaAll.size) {
                uploadedcount += 1;
            }
            // The progress bar is reset on the UI thread before the next item sends progress
            // callbacks.
            requireActivity().runOnUiThread {
                getRoundedHorizontalProgressBar()?.setProgress(0)
            }
            textViewTotalItemUploadCount?.text = uploadedcount.toString() + "/" + threadMediaAll.size
            // Only the first item gets the caller's postType and postStatus. Later items send
            // empty strings.
            FileUpload(mPostId, "", "")
        }
    }

    // Requests the AWS video job status of an uploaded video
    fun getVideoStatus(mPostId: Int, mFileNameCheck: String, mAttachmentStatus: AttachmentStatus){
        val mThreadDetailValuePresenter = ThreadDetailValuePresenter(getApiServiceInterface(), object: ThreadDetailValueListener{
            override fun success(response: Response<ResponseBody>) {
                try {
                    val responseBody = response.body()!!.string()
                    val PiaObject = JSONObject(responseBody)
                    val mJobStatus : String
                    Log.d("Mahle", "getVideoStatus success response "+PiaObject)
                    // A response without a "Success" status gives an empty job status, so polling
                    // continues.
                    mJobStatus = if (PiaObject.getString("status").equals("Success", true)) {
                        PiaObject.getString("jobStatus")
                    }else
                        ""
                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, mJobStatus)
                }catch (ex: Exception){
                    Log.e("Mahle", "getVideoStatus Exception "+ex)
                }
            }

            // A failed request schedules no further poll.
            override fun failure(throwable: Throwable) {
                Log.d("Mahle", "getVideoStatus failure "+throwable.message)
                throwable.printStackTrace()
            }
        })

        mThreadDetailValuePresenter.getAwsVideoJobStatus(domainId, userId, mAttachmentStatus.data.jobId, countryId)
    }

    fun uploadDialog(addfiles: Addfiles) {
        try {
            // This is set before anything can throw. If building the dialog fails, later items
            // still skip creating it.
            isdialogCreated = true
            dialogUpload = Dialog(mContext!!, R.style.Dialog)
            dialogUpload!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUpload!!.setContentView(R.layout.item_progress_upload)
            dialogUpload!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog cannot be cancelled by the user. It is only dismissed when the batch
            // ends.
            dialogUpload!!.setCancelable(false)
            dialogUpload!!.window!!.setGravity(Gravity.CENTER)

            textView_UpdateProgress = dialogUpload!!.findViewById(R.id.textViewUpdateProgress)
            textViewTitle = dialogUpload!!.findViewById(R.id.textViewUploadFileTitle)
            textViewUploadPercentage = dialogUpload!!.findViewById(R.id.tvUploadPercentage)
            textViewTotalItemUploadCount = dialogUpload!!.findViewById(R.id.textViewUploadTotalCount)
            roundedHorizontalProgressBar = dialogUpload!!.findViewById(R.id.progressBarUploadProgress)
            layoutUploadCompleteOverlap = dialogUpload!!.findViewById(R.id.layout_UploadCompletedOverLap)
            textViewTitle?.text = addfiles.filePathUrl.substring(addfiles.filePathUrl.lastIndexOf("/") + 1)
            textViewTotalItemUploadCount?.text = uploadedcount.toString() + "/" + threadMediaAll.size

            val lWindowParams = WindowManager.LayoutParams()
            lWindowParams.copyFrom(dialogUpload!!.window!!.attributes)
            // The size is a share of the screen. On a 1080×1920 display, this gives 864×1152
            // pixels.
            val mWidth =  (resources.displayMetrics.widthPixels * 0.80).toInt()
            val mHeight =  (resources.displayMetrics.heightPixels * 0.60).toInt()
            lWindowParams.width = mWidth
            lWindowParams.height = mHeight

            dialogUpload!!.show()
            dialogUpload!!.window!!.attributes = lWindowParams
            dialogUpload!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
