/*
 * Sends the result of one multipart attachment upload back into ThreadContentFragment and decides
 * what the fragment does next. A successful body is parsed into an AttachmentStatus. Flags 2 and 3
 * then go to the fragment's status check, and any other flag advances the fragment's upload queue.
 * An error status or a network failure adds the file name to uploadErrorList and still advances
 * the queue with an empty AttachmentStatus. An exception during parsing only shows and logs its
 * message, so the queue is not advanced.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of one attachment upload of ThreadContentFragment: video and audio (flag 2 and 3) are
 * polled until processed, any other file moves the queue on to the next upload.
 */
class MultipartUploadCallback(
    private val postId: Int,
    private val flagType: Int,
    private val fragment: ThreadContentFragment,
    private val mFileNameCheck: String
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful) {
                val strJson = response.body()!!.string()
                // Parsing starts at the first '{', so any text the server sends before the JSON
                // object is dropped. A body with no '{' gives indexOf -1, substring throws, and
                // the catch below handles it.
                val result = strJson.substring(strJson.indexOf("{"), strJson.length)
                val attachmentStatus = Gson().fromJson(result, AttachmentStatus::class.java)
                // A postId of 0 means the post had no id when the upload started, so the id
                // returned by the server is used instead. For example, postId 0 and data.postId
                // "57" give maxPostId 57. A non-numeric id makes parseInt throw into the catch.
                var maxPostId = postId
                if (maxPostId == 0 && attachmentStatus.data.postId.isNotEmpty()) {
                    maxPostId = Integer.parseInt(attachmentStatus.data.postId)
                }
                // For these two flags the queue is handed to checkVideoStatus here and is not
                // advanced by this callback.
                if (flagType == 2 || flagType == 3) {
                    fragment.textView_UpdateProgress?.text = "Processing..."
                    fragment.checkVideoStatus(maxPostId, mFileNameCheck, attachmentStatus, false, "")
                    return
                }
                fragment.uploadOrLoadNextPost(maxPostId, attachmentStatus)
            } else {
                Toast.makeText(fragment.mContext, "Upload failed: ${response.code()} ${response.message()}", Toast.LENGTH_LONG).show()
                Log.d("ForumSync", "multipartUpload error ${response.code()}")
                // No body was parsed, so the postId given at construction is passed on together
                // with an empty status.
                fragment.uploadErrorList.add(mFileNameCheck)
                fragment.uploadOrLoadNextPost(postId, AttachmentStatus())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(fragment.mContext, e.message, Toast.LENGTH_LONG).show()
            Log.d("ForumSync", "multipartUpload Exception $e")
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()
        Toast.makeText(fragment.mContext, t.message, Toast.LENGTH_LONG).show()
        fragment.uploadErrorList.add(mFileNameCheck)
        fragment.uploadOrLoadNextPost(postId, AttachmentStatus())
    }
}
