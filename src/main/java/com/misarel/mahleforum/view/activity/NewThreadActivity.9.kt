package com.misarel.mahleforum.view.activity

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.gson.Gson

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewThreadActivity : BaseThreeStepActivity(), DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks {
    lateinit var domainId: String
    private var isdialogCreated = false
    lateinit var userId: String
    private var layoutUploadCompleteOverlap: LinearLayout? = null
    private var mContext: Context? = null

    private var textViewTitle: MyTextView_Roboto_Regular? = null
    private var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    private var textView_UpdateProgress: MyTextView_Roboto_Regular? = null
    private var countryId = ""
    private var dialogUpload: Dialog? = null
    private var uploadIndex = 0
    private var uploadedcount = 0
    private var createdThreadId = ""
    private var attachmentList = ArrayList<UploadContent>()
    private var uploadErrorList = ArrayList<String>()
    private var threadIdEdit = ""
    private var addfiles = UploadContent()

    /**
     * Uploads attachmentList[uploadIndex] and chains to the next one from the response callback.
     * When uploadIndex is past the end it does nothing. A non-empty threadIdEdit means an existing
     * thread is being edited, and the file is sent through multipartThreadUpdate instead of
     * multipartUpload.
     */
    fun FileUpload(postId:String) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            try {
                // Without a connection only a toast is shown and uploadIndex stays where it is.
                if (uploadIndex < attachmentList.size) {
                    addfiles = attachmentList[uploadIndex]
                    Log.d("Collabtic","FileUpload uploadIndex "+uploadIndex+" attachmentList "+attachmentList.size+" threadIdEdit "+threadIdEdit+" mediaId "+addfiles.mediaId)
                    if (threadIdEdit.length > 0) {
                        var title = addfiles.fileCaption
                        val fileName: String
                        // An attachment that already has a mediaId is already on the server, so it
                        // is skipped without a request.
                        if (addfiles.mediaId.length > 0) {
                            uploadNextAttachment(postId)
                        } else {
                            // The first file opens the upload dialog. Later files only replace its
                            // title with the part of the path after the last "/".
                            if (!isdialogCreated) {
                                uploadDialog(addfiles)
                            } else {
                                val fileName = addfiles.filePath.substring(
                                    addfiles.filePath.lastIndexOf("/") + 1
                                )
                                textViewTitle?.text = fileName
                            }
                            var attachUploadPath: MultipartBody.Part
                            val linkUrl: String
                            // flagId 6 is a link rather than a file. An empty text/plain part
                            // fills the required "file" field, filePath carries the URL, and
                            // "link" is sent as the type.
                            if (addfiles.flagId == 6) {
                                attachUploadPath = MultipartBody.Part.createFormData(
                                    "file",
                                    "",
                                    RequestBody.create(MediaType.parse("text/plain"), "")
                                )
                                linkUrl = addfiles.filePath
                                fileName = "link"
                            } else {
                                val file = File(addfiles.filePath)
                                fileName = getMimeType(addfiles.flagId, addfiles.originalName)
                                val fileBody: RequestBody
                                // ProgressRequestBody reports upload progress back to this
                                // activity through UploadCallbacks.
                                fileBody = ProgressRequestBody(
                                    file,
                                    this@NewThreadActivity,
                                    fileName
                                )
                                attachUploadPath = MultipartBody.Part.createFormData(
                                    "file", file.name, fileBody
                                )
                                linkUrl = ""
                                // An empty caption falls back to the file's original name.
                                if (DeviceUtil.isEmptyString(addfiles.fileCaption)) {
                                    title = addfiles.originalName
                                }
                            }
                            multipartThreadUpdate(
                                postId, fileName, title,
                                attachUploadPath,
                                addfiles.flagId, addfiles.originalName, linkUrl,""
                            )
                        }
                    } else {
                        if (!isdialogCreated) {
                            uploadDialog(addfiles)
                        } else {
                            val fileName = addfiles.filePath.substring(
                                addfiles.filePath.lastIndexOf("/") + 1
                            )
                            textViewTitle?.text = fileName
                        }
                        var title = addfiles.fileCaption
                        val fileName: String
                        var attachUploadPath: MultipartBody.Part
                        val linkUrl: String
                        if (addfiles.flagId == 6) {
                            attachUploadPath = MultipartBody.Part.createFormData(
                                "file",
                                "",
                                RequestBody.create(MediaType.parse("text/plain"), "")
                            )
                            linkUrl = addfiles.filePath
                            fileName = "link"
                        } else {
                            val file = File(addfiles.filePath)
                            fileName = getMimeType(addfiles.flagId, addfiles.originalName)
                            val fileBody: RequestBody
                            fileBody = ProgressRequestBody(
                                file,
                                this@NewThreadActivity,
                                fileName
                            )
                            attachUploadPath = MultipartBody.Part.createFormData(
                                "file", file.name, fileBody
                            )
                            linkUrl = ""
                            if (DeviceUtil.isEmptyString(addfiles.fileCaption)) {
                                title = addfiles.originalName
                            }
                        }
                        multipartUpload(
                            postId, fileName, title,
                            attachUploadPath,
                            addfiles.flagId, addfiles.originalName, linkUrl
                        )
                    }

                }
            } catch (e: Exception) {
                // Any exception here is only printed, and the chain stops without moving to the
                // next attachment.
                e.printStackTrace()
            }
        } else {
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT)
                .show()
        }
    }
    private fun uploadNextAttachment(postId: String) {
        // Once uploadedcount has reached the list size every attachment is accounted for, so the
        // success popup is shown instead of uploading more.
        if (uploadedcount >= attachmentList.size) {
            Log.d(
                "Collabtic",
                "uploadNextAttachment uploadedcount >= attachmentList.size "
            )
            successPopup()
        } else {
            Log.d(
                "Collabtic",
                "uploadNextAttachment threadIdEdit "+threadIdEdit+" mediaId "+addfiles.mediaId
            )
            // Advances past the skipped attachment. uploadedcount is capped at the list size.
            uploadIndex++
            if (uploadedcount < attachmentList.size) {
                uploadedcount++
            }
            FileUpload(postId)
        }
    }

    private fun getMimeType(flag: Int, mFileName: String): String {
        return DeviceUtil.getMimeType(flag, mFileName)
    }

    private fun multipartUpload(
        postIdValue: String,
        type: String,
        captionName: String,
        body: MultipartBody.Part,
        flagType: Int,
        mFileNameCheck: String,
        mLinkUrl: String
    ) {
        // The first argument is a fixed value sent on every call, and attachmentList.size goes as
        // the batch total, so the server's uploadCount can be compared against the list size when
        // the response arrives.
        val jsonObject: Call<ResponseBody> = getMApiServiceInterface().attachmentUpload(
            "dG9wZml4MTIz", userId,
            domainId, postIdValue, attachmentList.size, "true", type,
            captionName, "2", 1,
            mLinkUrl, 1, 1, "",
            body, "", 0, "",
            "", "", countryId, flagType,
            "", "", "", "",
            "", "", "", "",
            0
        )
        jsonObject.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // An empty or unparsable body gives null here, and then nothing is called, so the
                // upload chain stops at this file. onFailure below likewise only logs and does not
                // move to the next attachment.
                val attachmentStatus = Gson().fromJson(response.body()?.string(), AttachmentStatus::class.java)
                Log.d("Collabtic", "multipartUpload onResponse flagType $flagType $mFileNameCheck")
                if (attachmentStatus != null) {
                    uploadOrLoadNextPost(postIdValue, attachmentStatus)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Collabtic", "multipartUpload onFailure $t")
            }
        })
    }

    /**
     * Same request as multipartUpload, except mediaId takes the slot that multipartUpload leaves
     * empty, and the response goes to the edit-mode continuation.
     */
    private fun multipartThreadUpdate(
        postIdValue: String,
        type: String,
        captionName: String,
        body: MultipartBody.Part,
        flagType: Int,
        mFileNameCheck: String,
        mLinkUrl: String,mediaId: String
    ) {
        val jsonObject: Call<ResponseBody> = getMApiServiceInterface().attachmentUpload(
            "dG9wZml4MTIz", userId,
            domainId, postIdValue, attachmentList.size, "true", type,
            captionName, "2", 1,
            mLinkUrl, 1, 1, mediaId,
            body, "", 0, "",
            "", "", countryId, flagType,
            "", "", "", "",
            "", "", "", "",
            0
        )
        jsonObject.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val attachmentStatus = Gson().fromJson(response.body()?.string(), AttachmentStatus::class.java)
                Log.d("Collabtic", "multipartThreadUpdate onResponse flagType $flagType $mFileNameCheck")
                if (attachmentStatus != null) {
                    uploadOrLoadNextPostEdit(postIdValue, attachmentStatus)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Collabtic", "multipartThreadUpdate onFailure $t")
            }
        })
    }
    fun checkVideoStatus(
        mPostId: String,
        mFileNameCheck: String,
        attachmentStatus: AttachmentStatus,
        bCheckStatus: Boolean,
        mJobStatus: String
    ) {
        Log.d(
            "Collabtic",
            "checkVideoStatus bCheckStatus " + bCheckStatus + " mJobStatus " + mJobStatus
        )
        // The job is polled again every 1000 ms until its status is "Complete" or "Error",
        // compared case-insensitively. An "Error" records the file name in uploadErrorList but
        // still moves on to the next attachment.
        var bCheckJobStatusAgain = true
        if (bCheckStatus) {
            if (mJobStatus.equals("Complete", ignoreCase = true)) {
                bCheckJobStatusAgain = false
            } else if (mJobStatus.equals("Error", ignoreCase = true)) {
                bCheckJobStatusAgain = false
                uploadErrorList.add(mFileNameCheck)
            }
            Log.d(
                "Collabtic",
                "checkVideoStatus  getVideoStatus bCheckJobStatusAgain $bCheckJobStatusAgain"
            )
            if (!bCheckJobStatusAgain) {
                uploadOrLoadNextPost(mPostId, attachmentStatus)
            } else {
                Handler().postDelayed({
                    getVideoStatus(mPostId, mFileNameCheck, attachmentStatus)
                }, 1000)
            }
        } else {
            // With bCheckStatus false the status is not examined and another poll is always
            // scheduled.
            Handler().postDelayed({ getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
        }
    }
    fun uploadOrLoadNextPost(mPostId: String, attachmentStatus: AttachmentStatus) {
        try {
            textView_UpdateProgress?.text = "Uploading..."
            // The batch ends when the server reports it has every file (uploadCount equals the
            // list size) or when the local count has reached the list size. Either way the dialog
            // state is reset and the push and success popup go out once.
            if (attachmentStatus.status.equals("Success", ignoreCase = true)
                && attachmentStatus.data.uploadCount == attachmentList.size
            ) {
                Log.d(
                    "Collabtic",
                    "uploadOrLoadNextPost if getUploadCount() == threadMediaAll.size() cancel dialog "
                            + uploadedcount + " " + attachmentList.size
                )
                dialogUpload?.dismiss()
                isdialogCreated = false
                uploadIndex = 0
                // Resetting to 1 rather than 0 keeps the "done/total" counter one-based, so a
                // later batch starts its display at "1/n".
                uploadedcount = 1
                sendBulkPushFromApp(mPostId, createdThreadId)
                successPopup()
            } else if (uploadedcount >= attachmentList.size) {
                Log.d(
                    "Collabtic",
                    "uploadOrLoadNextPost else if getUploadCount() >= threadMediaAll.size() cancel dialog "
                            + uploadedcount + " " + attachmentList.size
                )
                dialogUpload?.dismiss()
                isdialogCreated = false
                uploadIndex = 0
                uploadedcount = 1
                sendBulkPushFromApp(mPostId, createdThreadId)
                successPopup()
            } else {
                Log.d(
                    "Collabtic",
                    "uploadOrLoadNextPost else getUploadCount() == threadMediaAll.size() upload again "
                            + uploadedcount + " " + attachmentList.size
                )
                // Moves on to the next file. With 3 attachments and uploadedcount at 1, this shows
                // "2/3" and uploads index 1. uploadedcount never goes above the list size.
                uploadIndex++
                if (uploadedcount < attachmentList.size) {
                    uploadedcount++
                }
                // The progress bar is reset to 0 for the next file on the UI thread.
                runOnUiThread {
                    getRoundedHorizontalProgressBar()?.setProgress(0)
                }
                textViewTotalItemUploadCount?.text =
                    uploadedcount.toString() + "/" + attachmentList.size
                FileUpload(mPostId)
            }
        } catch (e: Exception) {
            Log.e("Collabtic", "uploadOrLoadNextPost Exception $e")
            e.printStackTrace()
        }
    }
   fun uploadOrLoadNextPostEdit(mPostId: String, attachmentStatus: AttachmentStatus) {
        // In edit mode completion is keyed on the index reaching the last element, since files
        // that already have a mediaId are skipped rather than re-sent.
        if (attachmentStatus.status.equals("Success", ignoreCase = true) && uploadIndex == attachmentList.size - 1) {
            if (isdialogCreated) {
                // The !! depends on the overlay view existing whenever isdialogCreated is true.
                layoutUploadCompleteOverlap!!.visibility = View.VISIBLE
            }
            Log.d("Collabtic", attachmentStatus.status)
            MahleApplication.closeProgress()
            if (dialogUpload != null) {
                // Dismisses only a dialog that is still showing.
                if (dialogUpload!!.isShowing) {
                    dialogUpload!!.dismiss()
                }
            }
            successPopup()
        } else if (uploadedcount >= attachmentList.size) {
            MahleApplication.closeProgress()
            if (dialogUpload != null) {
                if (dialogUpload!!.isShowing) {
                    dialogUpload!!.dismiss()
                }
            }
            successPopup()
        } else {
            uploadIndex++
            if (uploadedcount < attachmentList.size) {
                uploadedcount++
            }
            runOnUiThread {
                getRoundedHorizontalProgressBar()?.setProgress(0)
            }
            textViewTotalItemUploadCount?.text =
                uploadedcount.toString() + "/" + attachmentList.size
            FileUpload(mPostId)
        }
    }
}
