/*
 * Uploads the attachments of chat rows the DAO lists as uploading for one work stream and chat
 * group, handling one enqueued work item at a time. onHandleWork injects the API and stores the
 * resend extra in the companion flag. Then, for each row, it sends the file through
 * chatFileUploadNew, clears the row's uploading flag and deletes files held directly in filesDir.
 * When the server sets triggerPush to 1, flag types 2 and 3 first poll the server job through
 * checkVideoStatus and getVideoStatus, which call each other until it ends. uploadOrLoadNextPost
 * then requests the push, and updateDraftDb marks each row as sent.
 */
package com.misarel.mahleforum.services

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.app.JobIntentService
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.WorkStreamChatDao
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.chat.ChatFileUploadResponseDataModel
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.File
import javax.inject.Inject

class UploadChatFileService : JobIntentService() {

    /**
     * Filled by the component injection at the start of onHandleWork. Because it is lateinit, any
     * API call made before that injection throws.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    /**
     * Taken from the database singleton when the service instance is built. onHandleWork uses it
     * directly on the work thread, while updateDraftDb sometimes posts its write through
     * DatabaseRunner.
     */
    private val mWorkStreamChatDao: WorkStreamChatDao = AppDatabase.getInstance().workStreamChatDao

    private val mMimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()

    /**
     * Read from preferences on every access, as are the domain and country ids below, so each
     * request sees the current value. A missing key yields the empty default.
     */
    private val mUserId: String
        get() {
            return UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        }

    private val mDomainId: String
        get() {
            return UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        }

    private val countryId : String
        get() {
            return UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String
        }

    interface OnUploadCallback {
        fun OnUploadFinished()
    }

    override fun onHandleWork(work: Intent) {
        (application as MahleApplication).component.inject(this)
        // A missing extra counts as true. The value goes into the companion field, which
        // chatFileUploadNew turns into 1 or 0 for the request.
        bResend = work.getBooleanExtra("EXTRA_RESEND", true)

        // A missing int extra defaults to 0 and a missing string extra to null. These values are
        // passed unchanged to every upload in this batch.
        val workStreamId = work.getStringExtra(EXTRA_WORK_STREAM_ID)
        val chatGroupId = work.getIntExtra(EXTRA_CHAT_GROUP_ID, 0)
        val chatType = work.getIntExtra(EXTRA_CHAT_TYPE, 0)
        val messageIdApi = work.getStringExtra(EXTRA_MESSAGE_ID)
        val messageTypeApi = work.getIntExtra(EXTRA_MESSAGE_TYPE, 0)
        val mReplyUserIdTemp = work.getStringExtra(EXTRA_REPLY_USER_ID)
        // Rows are handled in list order. Each row's index and the list size let updateDraftDb
        // tell which row is the last one.
        val uploadingWorkStreamChatList = mWorkStreamChatDao.getUploadingWorkStreamChatList(workStreamId, chatGroupId, 1, 2)

        uploadingWorkStreamChatList.forEachIndexed { position, workStreamChatEntity ->
            val attachment = workStreamChatEntity.attachment
            // Every listed row must carry an attachment. A null attachment throws here and ends
            // the rest of the batch.
            val file = File(attachment!!.filePathUrl)
            // An unknown extension gives a null type, which becomes the string "null". For
            // example, "notes.xyz" yields "null", which isUploadAllowed rejects, so the row goes
            // to the else branch.
            val attachmentMimeType = getMimeType(file).toString()

            // When DeviceUtil.isEmptyString reports the caption empty, the stored file name is
            // sent instead. For example, caption "" with strFileName "a.pdf" sends "a.pdf".
            var mFileNameCheck = attachment.captionName
            if (DeviceUtil.isEmptyString(attachment.captionName)) {
                mFileNameCheck = attachment.strFileName
            }

            if (file.exists() && isUploadAllowed(attachmentMimeType)) {
                // Arguments are positional. The name chosen above fills mCaptionName, while
                // strFileName fills the parameter called mFileNameCheck, which checkVideoStatus
                // adds to the error list.
                val uploaded = chatFileUploadNew(file, attachmentMimeType, workStreamId, workStreamChatEntity, position, uploadingWorkStreamChatList.size
                        ,mFileNameCheck,attachment.flag,attachment.strFileName,chatGroupId,chatType,messageIdApi,messageTypeApi,mReplyUserIdTemp)
                // A false result keeps the local file, but the row's uploading flag is still
                // cleared below.
                if (uploaded) {
                    // Only a file whose parent is exactly filesDir is removed, compared ignoring
                    // case. For example, filesDir/x.jpg is deleted, but filesDir/sub/x.jpg and
                    // gallery files stay.
                    val parentDirPath = File(attachment.filePathUrl).parentFile.absolutePath
                    if (filesDir.absolutePath.equals(parentDirPath, true)) {
                        File(attachment.filePathUrl).delete()
                    }
                }
            } else {
                // A missing or rejected file is not sent, and the same filesDir rule decides
                // whether its copy is deleted.
                val parentDirPath = File(attachment.filePathUrl).parentFile.absolutePath
                if (filesDir.absolutePath.equals(parentDirPath, true)) {
                    File(attachment.filePathUrl).delete()
                }
            }

            // remove upload flag is completed
            mWorkStreamChatDao.update(workStreamChatEntity)
            // Runs whatever the upload outcome, so the row is no longer marked as uploading once
            // its turn is over.
            workStreamChatEntity.isUploading = false
            mWorkStreamChatDao.update(workStreamChatEntity)

        }
    }

    /**
     * Returns true only when the server answers "success"; an HTTP error or any other status
     * returns false. A network exception from the upload or the video status call returns false;
     * other exceptions from later calls propagate to onHandleWork.
     */
    private fun chatFileUploadNew(file: File, attachmentMimeType: String, workStreamId: String?, workStreamChatEntity: WorkStreamChatEntity, position: Int,
                                  attachmentSize: Int,mCaptionName :String,flagType : Int,mFileNameCheck : String,
                                  chatGroupId: Int,chatType: Int,messageIdApi: String?,messageTypeApi: Int,mReplyUserIdTemp: String?): Boolean {

        // The type has already passed isUploadAllowed. The part is named "file" and carries the
        // file's own name.
        val requestBodyChatFile = RequestBody.create(MediaType.parse(attachmentMimeType), file)
        val file1 = MultipartBody.Part.createFormData("file", file.name, requestBodyChatFile)

        // Chat types 2 and 3 send an empty work stream id here and in the push request. The delete
        // call in checkVideoStatus uses "0" instead.
        var orgatWorkStreamId = workStreamId
        if (chatType == 2 || chatType == 3){
            orgatWorkStreamId = ""
        }

        // This local shadows the companion flag and sends it to the server as 1 for true and 0 for
        // false.
        var bResend = 0
        if (UploadChatFileService.bResend) {
            bResend = 1
        }

        val response = try {
            mApiServiceInterface.chatFileUpload("dG9wZml4MTIz", mUserId, mDomainId, orgatWorkStreamId, file1,
                attachmentMimeType, mCaptionName,chatGroupId,chatType,messageIdApi,messageTypeApi,workStreamChatEntity.initialMessageId,2,bResend,countryId).execute()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }

        if (response.isSuccessful) {
            if (response.body()?.mStatus?.equals("success", ignoreCase = true) == true) {
                Log.d("Mahle", "chatFileUploadNew mStatus ${response.body()?.mStatus} flagType $flagType triggerPush ${response.body()?.mData?.triggerPush}")

                // A triggerPush of null or any value other than 1 only marks the row as sent, and
                // no push notification is requested.
                if (response.body()?.mData?.triggerPush == null || response.body()?.mData?.triggerPush != 1) {
                    updateDraftDb(position, attachmentSize, workStreamChatEntity)
                    return true
                } else {
                    // Flag types 2 and 3 wait for the server job named by mData.jobId before the
                    // push. Other types push at once and pass an empty job status, so the push is
                    // not skipped.
                    if (flagType == 2 || flagType == 3) {
                        return checkVideoStatus(position, attachmentSize, workStreamChatEntity, response,
                            mFileNameCheck,false,"",chatType,messageTypeApi,mReplyUserIdTemp)
                    } else {
                        return uploadOrLoadNextPost(position, attachmentSize, workStreamChatEntity,
                            response,chatType,messageTypeApi,mReplyUserIdTemp,"")
                    }
                }
            }
        }
        return false
    }

    /**
     * Marks the row as no longer uploading with draftType 2. For example, with 3 rows, positions 0
     * and 1 are written inline, while position 2, the last, is posted to DatabaseRunner together
     * with the cache deletion.
     */
    private fun updateDraftDb(position: Int, attachmentSize: Int, workStreamChatEntity: WorkStreamChatEntity) {
        try {
            if (position == attachmentSize - 1) {
                DatabaseRunner.post {
                    // remove upload flag if completed
                    workStreamChatEntity.isUploading = false
                    workStreamChatEntity.draftType = 2
                    mWorkStreamChatDao.update(workStreamChatEntity)
                    // This re-read is only used for the log line below.
                    val uploadingWorkStreamChatList = mWorkStreamChatDao.getUploadingWorkStreamChatList(workStreamChatEntity.workStreamId, workStreamChatEntity.chatGroupId, 1, 2)
                    Log.d("Mahle", "updateDraftDb uploadingWorkStreamChatList " + uploadingWorkStreamChatList.size)

                    try {
                        // A failure here is caught on its own, after the row update has already
                        // been written.
                        DeviceUtil.deleteUploadedCacheAttachment(workStreamChatEntity.attachment)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                workStreamChatEntity.isUploading = false
                workStreamChatEntity.draftType = 2
                mWorkStreamChatDao.update(workStreamChatEntity)
            }
        }catch (e :java.lang.Exception){ e.printStackTrace()}
    }

    //for separate video upload call
    private fun checkVideoStatus(position: Int, attachmentSize: Int, workStreamChatEntity: WorkStreamChatEntity,
            chatResponse: Response<ChatFileUploadResponseDataModel>, mFileNameCheck : String,bCheckStatus : Boolean, mJobStatus : String,chatType: Int,
                                 messageTypeApi: Int,mReplyUserIdTemp: String?): Boolean {

        // First entered with bCheckStatus false, which only asks getVideoStatus. getVideoStatus
        // calls back with true and the fetched jobStatus, so the two recurse until a final status
        // arrives or a status request fails and returns false.
        Log.d("Mahle", "checkVideoStatus bCheckStatus $bCheckStatus mJobStatus $mJobStatus")

        if (bCheckStatus){
            var bJobSuccessError = false
            // Only "Complete" and "Error" end the cycle. Any other status, including the empty one
            // used when the response status is not "Success", queries the job status again after
            // 1000 ms, as the thread and reply screens poll it.
            if (mJobStatus.equals("Complete",true)) {
                bJobSuccessError = true
            }else if (mJobStatus.equals("Error", true)) {
                // Records the file name in the fragment's shared error list. The server message is
                // then deleted, and uploadOrLoadNextPost still runs with "Error" so the row is
                // marked sent without a push.
                WorkStreamGroupChatFragment.uploadErrorList.add(mFileNameCheck)
                var orgatWorkStreamId = workStreamChatEntity.workStreamId
                // The chat group id must be set on the row. A null value throws here, and the
                // exception propagates to onHandleWork.
                val orgatChatGroupId = workStreamChatEntity.chatGroupId!!
                if (chatType == 2 || chatType == 3){
                    orgatWorkStreamId = "0"
                }

                // delete single error group message
                WorkStreamGroupChatFragment.deleteWorkStreamChat(chatResponse.body()?.mData?.mDataId,
                        orgatWorkStreamId,orgatChatGroupId,chatType)

                bJobSuccessError = true
            }

            if (bJobSuccessError){
                return  uploadOrLoadNextPost(position, attachmentSize, workStreamChatEntity, chatResponse,chatType,messageTypeApi,mReplyUserIdTemp,
                mJobStatus)
            }else{
                // Blocks the work thread, and JobIntentService runs queued work serially, so the
                // next intent waits too.
                Thread.sleep(1000)
                return getVideoStatus(position,attachmentSize,workStreamChatEntity,
                chatResponse,mFileNameCheck,chatType,messageTypeApi,mReplyUserIdTemp)
            }
        }else{
            return getVideoStatus(position,attachmentSize,workStreamChatEntity,
                    chatResponse,mFileNameCheck,chatType,messageTypeApi,mReplyUserIdTemp)
        }
    }

    /**
     * Marks the row as sent and then requests the push unless the job status is "Error". Any
     * exception is logged, and true is returned in every case, including a failed push.
     */
    private fun uploadOrLoadNextPost(position: Int, attachmentSize: Int, workStreamChatEntity: WorkStreamChatEntity,
                                     response: Response<ChatFileUploadResponseDataModel>,chatType: Int,
                                     messageTypeApi: Int,mReplyUserIdTemp: String?,mJobStatus : String): Boolean {
        Log.d("Mahle", "uploadOrLoadNextPost position ${position} attachmentSize ${attachmentSize}")
        try {
            updateDraftDb(position, attachmentSize, workStreamChatEntity)

            if (!mJobStatus.equals("Error", true)) {
                // Message type 6 is sent as "8" and every other type as "5".
                var isAttachment = "5"
                if (messageTypeApi == 6) {
                    isAttachment = "8"
                }

                val mDraftWorkStreamId = workStreamChatEntity.workStreamId
                // A null chat group id throws inside the try. The push is then skipped, yet true
                // is still returned.
                val mDraftChatGroupId = workStreamChatEntity.chatGroupId!!
                var workStreamId = mDraftWorkStreamId
                if (chatType == 2 || chatType == 3){
                    workStreamId = ""
                }

                // The message id comes from the upload response, so the push refers to the message
                // the server created for this file.
                val call = mApiServiceInterface.sendChatPushNotification("dG9wZml4MTIz", mUserId, mDomainId,"groupmessage","10","0",
                    response.body()?.mData?.mDataId,chatType,workStreamId,mDraftChatGroupId,isAttachment,"",mReplyUserIdTemp,"","",2,countryId)
                // The response is not read, and a null call sends nothing.
                call?.execute()
            }
        } catch (e: java.lang.Exception) {
            Log.e("Mahle", "uploadOrLoadNextPost Exception $e")
        }
        return true
    }

    // get video status from amazon
    fun getVideoStatus(position: Int, attachmentSize: Int, workStreamChatEntity: WorkStreamChatEntity,
                       chatResponse: Response<ChatFileUploadResponseDataModel>, mFileNameCheck: String,
                       chatType: Int, messageTypeApi: Int, mReplyUserIdTemp: String?): Boolean {
        // Queries the job id returned by the upload call.
        val amazonVideoStatus: Call<ResponseBody> = mApiServiceInterface.getAwsVideoJobStatus("dG9wZml4MTIz", mDomainId, mUserId,
                chatResponse.body()?.mData?.jobId, countryId)
        val response: Response<ResponseBody> = try {
            amazonVideoStatus.execute()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
        if (response.isSuccessful) {
            var mJobStatus = ""
            val responseString = response.body()?.string()
            // A null body throws here, and so does a missing status field below. Unlike network
            // errors, these propagate instead of returning false.
            val jObj = JSONObject(responseString!!)

            Log.d("Mahle", "getVideoStatus success response $jObj")
            // Only a "Success" reply reads jobStatus. Otherwise the status stays empty, which
            // checkVideoStatus treats as still running.
            if (jObj.getString("status").equals(
                    "Success",
                    ignoreCase = true)) {
                mJobStatus = jObj.getString("jobStatus")
            }
            return checkVideoStatus(position, attachmentSize, workStreamChatEntity,
                chatResponse, mFileNameCheck,true,mJobStatus,chatType,messageTypeApi,mReplyUserIdTemp)
        }
        return false
    }

    private fun getMimeType(file: File?): String? {
        var type: String? = null
        if (file != null) {
            try {
                // Takes the text after the last dot in the whole path. For example, "/d/clip.mp4"
                // gives "mp4", while "/dir.v2/file" gives "v2/file", which finds no type.
                val extension = file.absolutePath.substring(file.absolutePath.lastIndexOf('.') + 1)
                type = mMimeTypeMap.getMimeTypeFromExtension(extension)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return type
    }

    /**
     * Accepts any image, video or audio type, but application types only with the listed suffixes.
     * For example, "application/pdf" and "application/msword" pass, while "application/zip",
     * "text/plain" and "null" fail.
     */
    private fun isUploadAllowed(attachmentMimeType: String?): Boolean {
        return (attachmentMimeType.toString().startsWith("image", true)
            || attachmentMimeType.toString().startsWith("video", true)
            || attachmentMimeType.toString().startsWith("audio", true)
            || (attachmentMimeType.toString().startsWith("application", true)
            && (attachmentMimeType.toString().endsWith("document", true)
            || attachmentMimeType.toString().endsWith("word", true)
            || attachmentMimeType.toString().endsWith("presentation", true)
            || attachmentMimeType.toString().endsWith("powerpoint", true)
            || attachmentMimeType.toString().endsWith("slideshow", true)
            || attachmentMimeType.toString().endsWith("excel", true)
            || attachmentMimeType.toString().endsWith("sheet", true)
            || attachmentMimeType.toString().endsWith("pdf", true))))
    }

    companion object {
        private const val EXTRA_WORK_STREAM_ID = "WORK_STREAM_ID"
        private const val EXTRA_ESC_WORK_CHAT_TYPE = "EXTRA_ESC_WORK_CHAT_TYPE"
        private const val EXTRA_CHAT_GROUP_ID = "EXTRA_CHAT_GROUP_ID"
        private const val EXTRA_CHAT_TYPE = "EXTRA_CHAT_TYPE"
        private const val EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID"
        private const val EXTRA_MESSAGE_TYPE = "EXTRA_MESSAGE_TYPE"
        private const val EXTRA_REPLY_USER_ID = "EXTRA_REPLY_USER_ID"
        private const val JOB_ID = 1000

        /**
         * Set from each intent's own extra when its work starts, and onDestroy resets it to true.
         */
        private var bResend :Boolean = true
        /**
         * Every call uses job id 1000, the value of JOB_ID, so all uploads share one queue and run
         * one after another.
         */
        fun enqueueWork(
            context: Context, workstreamId: String?, escWorkchatType: Int,chatGroupId: Int
            ,chatType :Int, messageIdApi: String, messageTypeApi :Int, mReplyUserIdTemp: String, bResendVal: Boolean
        ) {
            val intent = Intent()
            // These literal keys match the constants that onHandleWork reads. The intent needs no
            // component because JobIntentService.enqueueWork targets the given class.
            intent.putExtra("EXTRA_RESEND", bResendVal)
            intent.putExtra("WORK_STREAM_ID", workstreamId)
            intent.putExtra("EXTRA_ESC_WORK_CHAT_TYPE", escWorkchatType)
            intent.putExtra("EXTRA_CHAT_GROUP_ID", chatGroupId)
            intent.putExtra("EXTRA_CHAT_TYPE", chatType)
            intent.putExtra("EXTRA_MESSAGE_ID", messageIdApi)
            intent.putExtra("EXTRA_MESSAGE_TYPE", messageTypeApi)
            intent.putExtra("EXTRA_REPLY_USER_ID", mReplyUserIdTemp)
            JobIntentService.enqueueWork(
                context,
                UploadChatFileService::class.java, 1000, intent
            )
        }

        fun registerCallback(
            workStreamGroupChatFragment: WorkStreamGroupChatFragment
        ) {
        }
    }


    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        bResend = true
    }

    private fun chatFileUpload(file: File, attachmentMimeType: String, workStreamId: String?, workStreamChatEntity: WorkStreamChatEntity, position: Int,
                               attachmentSize: Int,mCaptionName :String): Boolean {
        return false
    }

    private fun chatUpload(addfiles: Addfiles, workStreamId: String?,
                           workStreamChatEntity: WorkStreamChatEntity, position: Int, attachmentSize: Int): Boolean {
        return false
    }

    private fun fileUploadNew() {}
}
