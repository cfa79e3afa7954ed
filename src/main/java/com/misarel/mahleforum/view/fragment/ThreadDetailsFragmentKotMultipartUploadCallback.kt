/*
 * Handles the result of one multipart file upload for the thread screen. A successful body is
 * parsed into an AttachmentStatus and a post id is resolved from it. Flag types 2 and 3 then go to
 * checkVideoStatus; every other type moves on through uploadOrLoadNextPost. An HTTP error or a
 * network failure adds the file name to uploadErrorList and still calls uploadOrLoadNextPost with
 * the original post id and an empty status, so the upload chain keeps moving. An exception while
 * handling a response only shows a toast and logs; it does not call the next step.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log
import android.widget.Toast

import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus
import com.google.gson.Gson

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles one attachment upload of the thread screen: video and audio (flag 2 and 3) wait for
 * processing; a direct attachment (directAttachment 1) also updates Solr.
 */
class ThreadDetailsFragmentKotMultipartUploadCallback(
    private val postIdValue: Int,
    private val flagType: Int,
    private val fragment: ThreadDetailsFragmentKot,
    private val mFileNameCheck: String,
    private val directAttachment: Int
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            // Unsuccessful responses show their status as a toast and move on to the next file.
            if (response.isSuccessful) {
                // A null body makes !! throw, which the catch below turns into a toast.
                val strJson =
                    response.body()!!.string()
                // Drop anything before the JSON object
                val result_ =
                    strJson.substring(strJson.indexOf("{"), strJson.length)
                result_.trim()
                Log.d("Mahle", "multipartUpload strJson $strJson")
                val gson = Gson()
                val attachmentStatus = gson.fromJson(
                    result_,
                    AttachmentStatus::class.java
                )

                // A postIdValue of 0 means there is no post id yet, so the server's id is used
                // instead: "57" becomes 57. An empty server id leaves it at 0.
                var maxPostId = postIdValue
                if (maxPostId == 0) {
                    if (attachmentStatus.data.postId.isNotEmpty()) {
                        maxPostId = Integer.parseInt(attachmentStatus.data.postId)
                    }
                }

                // Video and audio return early, so neither the Solr push nor uploadOrLoadNextPost
                // is called here for them.
                if (flagType == 2 || flagType == 3) {
                    fragment.textView_UpdateProgress?.text = "Processing..."
                    fragment.checkVideoStatus(
                        maxPostId,
                        mFileNameCheck,
                        attachmentStatus,
                        false,
                        ""
                    )
                    return
                }

                // The Solr push is issued before moving on, and only for direct attachments.
                if (directAttachment == 1) {
                    fragment.getSolrPushApiParams("", maxPostId.toString())
                }
                fragment.uploadOrLoadNextPost(maxPostId, attachmentStatus)
            } else {
                Toast.makeText(
                    fragment.mContext,
                    "${response.code()} ${response.message()}",
                    Toast.LENGTH_LONG
                ).show()
                Log.d("Mahle", "multipartUpload error ${response.code()}")
                fragment.uploadErrorList.add(mFileNameCheck)
                // The caller's postIdValue is passed because no response body was parsed on this
                // path.
                fragment.uploadOrLoadNextPost(postIdValue, AttachmentStatus())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(fragment.mContext, e.message, Toast.LENGTH_LONG).show()
            Log.d("Mahle", "multipartUpload Exception $e")
        }

    }

    /**
     * Network-level failure follows the same path as an HTTP error, except that it shows the
     * throwable's message.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()
        Toast.makeText(fragment.mContext, t.message, Toast.LENGTH_LONG).show()
        fragment.uploadErrorList.add(mFileNameCheck)
        fragment.uploadOrLoadNextPost(postIdValue, AttachmentStatus())
    }
}
