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
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class ThreadContentFragment : Fragment(), ThreadContentAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private var mContext: Context? = null
    private var dialogUpload: Dialog? = null
    private var isdialogCreated = false
    /**
     * 0-based index into threadMediaAll of the file being sent.
     */
    private var uploadIndex = 0 //curLoad item
    private var userId = ""
    private var domainId = ""
    private var countryId = ""
    private var threadId = ""
    private var threadMediaAll = ArrayList<Addfiles>()
    private var uploadErrorList = ArrayList<String>()
    private var errorMediaIdList = ArrayList<String>()
    /**
     * 1-based count shown as "n/total"; it never exceeds the batch size.
     */
    private var uploadedcount =1
    private var addfiles = Addfiles("",0, "",false,"",
        "","","","","","","",0)

    private var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    private var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    private var textViewTitle: MyTextView_Roboto_Regular? = null
    private var roundedHorizontalProgressBar: CircleProgressBar? = null
    private var layoutUploadCompleteOverlap: LinearLayout? = null
    private var textView_UpdateProgress: MyTextView_Roboto_Regular?= null

    fun FileUpload(postid: Int, postType: String, postStatus: String)
    {
        if(MahleApplication.isNetworkConnected(context))
        {
            try {
                // An empty list, or an index already past the end, makes this a no-op: no dialog
                // and no request.
                if (uploadIndex < threadMediaAll.size) {

                    addfiles = threadMediaAll[uploadIndex]

                    //Show Dialog
                    if(!isdialogCreated)
                        uploadDialog(addfiles)
                    else
                    {
                        // Title is the text after the last "/"; "/a/b/photo.jpg" gives
                        // "photo.jpg", and a path with no "/" is shown whole.
                        textViewTitle!!.text = addfiles.filePathUrl.substring(
                            addfiles.filePathUrl.lastIndexOf("/") + 1
                        )
                    }

                    //Get file
                    val file = File(addfiles.filePathUrl)
                    if (file.exists() && file.isFile) {
                        DeviceUtil.getFileSizeMegaBytes(file)
                    }

                    val filePart: MultipartBody.Part
                    var mFileNameCheck = addfiles.captionName
                    val mimeType: String
                    if(addfiles.flag == 6) //Link
                    {
                        // A link has no local file, so an empty part named "file" with an empty
                        // file name keeps the multipart shape.
                        filePart = MultipartBody.Part.createFormData(
                            "file",
                            "",
                            RequestBody.create(MediaType.parse("text/plain"), "")
                        )
                        mimeType = "Link"
                    }
                    else {
                        mimeType = getMimeType(addfiles.flag, addfiles.strFileName)
                        // Passing this as the callback routes byte progress to this fragment's
                        // UploadCallbacks.
                        val fileRequestBody = ProgressRequestBody(file, this, mimeType)
                        filePart =
                            MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
                    }

                    // An empty caption falls back to the stored file name.
                    if (DeviceUtil.isEmptyString(addfiles.captionName)) {
                        mFileNameCheck = addfiles.strFileName
                    }

                    multipartUpload(
                        postid,
                        mimeType,
                        mFileNameCheck,
                        0,
                        filePart,
                        addfiles.flag,
                        addfiles.strFileName,
                        postType,
                        postStatus,
                        addfiles
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else{
            Toast.makeText(context,"Please check your internet connection!",Toast.LENGTH_SHORT).show()
        }
    }

    private fun getMimeType(flagType: Int, mFileNameCheck: String): String {
        return DeviceUtil.getMimeType(flagType, mFileNameCheck)
    }

    private fun multipartUpload(
        postId: Int,
        type: String,
        captionName: String,
        isVideoCompressed: Int,
        body: MultipartBody.Part,
        flagType: Int,
        mFileNameCheck: String,
        postType: String,
        postStatus: String,
        addfiles: Addfiles
    ) {
        val flag = 1
        // Sends 1 when postId is 0 and 0 for any other post id.
        val boolValue = if(postId==0) 1 else 0
        // Link items send their URL here, while their "file" part is empty; every other type sends
        // an empty URL.
        val urlString = if(flagType==6) addfiles.filePathUrl else ""
        // uploadIndex+1 gives the 1-based position next to the batch size, e.g. the second of
        // three files is sent as 2 with total 3.
        val call: Call<ResponseBody> = apiServiceInterface.attachmentUpload(
            "dG9wZml4MTIz",
            userId,
            domainId,
            postId.toString(),
            threadMediaAll.size,
            "true",
            type,
            captionName,"2",
            uploadIndex+1,
            urlString, flag, flag, "",
            body, threadId, boolValue, "",
            postType, postStatus, countryId, 0, "", "",
            "", "", "", "", "",
            "", addfiles.compressType
        )

        // The next item is started only from this callback's result path, so files go up strictly
        // one at a time, never in parallel.
        call.enqueue(MultipartUploadCallback(postId, flagType, this, mFileNameCheck))
    }

    internal fun checkVideoStatus(
        mPostId: Int,
        mFileNameCheck: String,
        attachmentStatus: AttachmentStatus,
        bCheckStatus: Boolean,
        mJobStatus: String
    ) {
        Log.d("ForumSync", "checkVideoStatus bCheckStatus $bCheckStatus mJobStatus $mJobStatus")
        var bCheckJobStatusAgain = bCheckStatus

        // false marks the first check, which always waits a second before asking; Complete or
        // Error stops polling, and any other status polls again every second.
        if (bCheckStatus) {
            if (mJobStatus.equals("Complete", ignoreCase = true)) {
                bCheckJobStatusAgain = false
            } else if (mJobStatus.equals("Error", ignoreCase = true)) {
                // Records the failed file's display name and media id for the error dialog and
                // deleteMediaInfo.
                uploadErrorList.add(mFileNameCheck)
                errorMediaIdList.add(attachmentStatus.data.mediaId)
                bCheckJobStatusAgain = false
            }
            Log.d("ForumSync", "checkVideoStatus  getVideoStatus bCheckJobStatusAgain $bCheckJobStatusAgain")

            //No loop required
            if (!bCheckJobStatusAgain) {
                uploadOrLoadNextPost(mPostId, attachmentStatus)
            } else {
                //Job still processing, poll again after a second
                Handler().postDelayed({ getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
            }
        } else {
            Handler().postDelayed({ getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
        }
    }

    internal fun uploadOrLoadNextPost(mPostId: Int, attachmentStatus: AttachmentStatus){
        textView_UpdateProgress!!.text= "Uploading..."

        if (attachmentStatus.status.equals("Success", ignoreCase = true)) {

            if (attachmentStatus.data.uploadCount != null && attachmentStatus.data.uploadCount == threadMediaAll.size) {

                Log.d("ForumSync", "uploadOrLoadNextPost if getUploadCount() == threadMediaAll.size() cancel dialog " +
                            "${uploadedcount} ${threadMediaAll.size}")

                callPushNotificationApi()

                MahleApplication.showProgress(context)
                dialogUpload!!.dismiss()
                isdialogCreated = false

                // Resetting here, with isdialogCreated false, lets the next batch start at the
                // first item and build a fresh dialog.
                uploadIndex = 0
                uploadedcount = 1

                // Errors are reported only when at least one video job came back as Error.
                if(uploadErrorList.size>0)
                {
                    deleteMediaInfo()
                    uploadErrorDialog()
                }

                callLatestReply("" + mPostId, 2000)
            }

            else if(uploadedcount >= threadMediaAll.size)
            {
                Log.d("ForumSync", "uploadOrLoadNextPost else if getUploadCount() >= threadMediaAll.size() cancel dialog " +
                        "${uploadedcount} ${threadMediaAll.size}")

                callPushNotificationApi()

                MahleApplication.showProgress(context)
                dialogUpload!!.dismiss()
                isdialogCreated = false

                uploadIndex = 0
                uploadedcount = 1

                if(uploadErrorList.size>0)
                {
                    deleteMediaInfo()
                    uploadErrorDialog()
                }
                callLatestReply("" + mPostId, 2000)
            }
            else {
                Log.d("ForumSync", "uploadOrLoadNextPost else getUploadCount() == threadMediaAll.size()" +
                            " upload again ${uploadedcount} ${threadMediaAll.size}")
                // With three files: after the first, index 1 and count 2 ("2/3"); after the
                // second, index 2 and count 3; after the third, 3 >= 3 finishes the batch.
                uploadIndex++
                if(uploadedcount < threadMediaAll.size)
                    uploadedcount++

                requireActivity().runOnUiThread(Runnable {
                    roundedHorizontalProgressBar!!.setProgress(0)
                })
                textViewTotalItemUploadCount!!.text= "" + uploadedcount + "/" + threadMediaAll.size

                // Only the first item of a batch carries the caller's postType and postStatus;
                // every later item is sent with empty strings.
                FileUpload(mPostId, "", "")
            }
        }
        else if(uploadedcount >= threadMediaAll.size)
        {
            Log.d("ForumSync", "uploadOrLoadNextPost else if getUploadCount() >= threadMediaAll.size() cancel dialog " +
                    "${uploadedcount} ${threadMediaAll.size}")

            callPushNotificationApi()

            MahleApplication.showProgress(context)
            dialogUpload!!.dismiss()
            isdialogCreated = false

            uploadIndex = 0
            uploadedcount = 1

            if(uploadErrorList.size>0)
            {
                deleteMediaInfo()
                uploadErrorDialog()
            }
            callLatestReply("" + mPostId, 2000)
        }
        else {
            Log.d("ForumSync", "uploadOrLoadNextPost else getUploadCount() == threadMediaAll.size()" +
                    " upload again ${uploadedcount} ${threadMediaAll.size}")
            uploadIndex++
            if(uploadedcount < threadMediaAll.size)
                uploadedcount++

            requireActivity().runOnUiThread(Runnable {
                roundedHorizontalProgressBar!!.setProgress(0)
            })
            textViewTotalItemUploadCount!!.text= "" + uploadedcount + "/" + threadMediaAll.size

            FileUpload(mPostId, "", "")
        }
    }

    fun getVideoStatus(mPostId: Int, mFileNameCheck: String, mAttachmentStatus: AttachmentStatus){
        val presenter = ThreadDetailValuePresenter(apiServiceInterface, object : ThreadDetailValueListener {
            override fun success(response: Response<ResponseBody>) {
                try {
                    val resbody = response.body()
                    val obj = JSONObject(resbody!!.string())
                    Log.d("ForumSync", "getVideoStatus success response $obj")

                    // jobStatus is read only on a Success response; otherwise the empty string
                    // counts as still processing and polling continues.
                    var mJobStatus = ""
                    if (obj.getString("status").equals("Success", ignoreCase = true)) {
                        mJobStatus = obj.getString("jobStatus")
                    }
                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, mJobStatus)

                } catch (e: Exception) {
                    Log.e("ForumSync", "getVideoStatus Exception $e")
                }
            }
            // A failed status request also ends polling without moving to the next item.
            override fun failure(throwable: Throwable) {
                Log.d("Gearbox", "getVideoStatus failure "+ throwable.message)
               }
        })
        presenter.getAwsVideoJobStatus(domainId, userId, mAttachmentStatus.data.jobId, countryId)
    }

    @SuppressLint("SetTextI18n")
    fun uploadDialog(addfiles: Addfiles)
    {
        try {
            isdialogCreated = true
            // create a dialog
            dialogUpload = Dialog(mContext!!, R.style.Dialog)
            dialogUpload!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUpload!!.setContentView(R.layout.item_progress_upload)

            //make transparent background of dialog
            dialogUpload!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so the dialog closes only when uploadOrLoadNextPost finishes the
            // batch.
            dialogUpload!!.setCancelable(false)
            dialogUpload!!.window!!.setGravity(Gravity.CENTER)

            // Bind dialog views
            textView_UpdateProgress = dialogUpload!!.findViewById<MyTextView_Roboto_Regular>(R.id.textViewUpdateProgress)
            textViewTitle = dialogUpload!!.findViewById<MyTextView_Roboto_Regular>(R.id.textViewUploadFileTitle)
            textViewUploadPercentage = dialogUpload!!.findViewById<MyTextView_Roboto_Regular>(R.id.tvUploadPercentage)
            textViewTotalItemUploadCount = dialogUpload!!.findViewById<MyTextView_Roboto_Regular>(R.id.textViewUploadTotalCount)
            roundedHorizontalProgressBar = dialogUpload!!.findViewById<com.misarel.mahleforum.view.customview.CircleProgressBar>(R.id.progressBarUploadProgress)
            layoutUploadCompleteOverlap = dialogUpload!!.findViewById<LinearLayout>(R.id.layout_UploadCompletedOverLap)

            textViewTitle?.text = addfiles.filePathUrl.substring(
                addfiles.filePathUrl.lastIndexOf("/") + 1
            )

            textViewTotalItemUploadCount?.text = "" + uploadedcount + "/" + threadMediaAll.size

            // Set Dialog View Size
            val metrics = resources.displayMetrics
            // 80% of screen width and 60% of height, e.g. 1080x2340 gives 864x1404.
            val width = (metrics.widthPixels * 0.80).toInt()
            val height = (metrics.heightPixels * 0.60).toInt()

            val lp = WindowManager.LayoutParams()
            // Copying the current attributes keeps every field except the width and height set
            // below.
            lp.copyFrom(dialogUpload!!.window!!.attributes)
            lp.width = width
            lp.height = height
            dialogUpload!!.show()
            dialogUpload!!.window!!.attributes = lp
            dialogUpload!!.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
