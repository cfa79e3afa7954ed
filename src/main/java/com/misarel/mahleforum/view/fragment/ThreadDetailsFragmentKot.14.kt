package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.request.Link
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList
import com.misarel.mahleforum.model.response.replyPostEdit.ReplyPostResponse
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Fragment that manages the thread details screen: the reply popups, posting a reply with its
// uploads, and clearing the reply state after a post.
class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks,
    OnKeyboardVisibilityListener {

    internal var mContext: Context? = null
    internal var viewMain: View? = null
    var dialogConsumer: BottomSheetDialog? = null
    private var userId: String = ""
    private var domainId: String = ""
    private var countryId: String = ""
    private var threadId: String = ""
    private var escalateStatusReply: String = ""
    private var selectedTagUsersList: ArrayList<UsersList> = ArrayList()
    private var threadImages: ArrayList<Addfiles> = ArrayList()
    private var threadMedia: ArrayList<Addfiles> = ArrayList()
    private var threadMediaAll: ArrayList<Addfiles> = ArrayList()
    private var links: ArrayList<Link> = ArrayList()
    private var mFileProperties: String = ""
    private var mVersionCode: String = ""
    private var mDeviceVersion: String = ""
    private var addfiles: Addfiles = DeviceUtil.getEmptyAddFiles()
    var commentIdSolr: String = ""
    var replyIdSolr: String = ""
    var parentPostIdPush: String = ""
    var commentReplyAction: String = ""

    /**
     * Bottom sheet with only the Comment and Fix choices; the confirm and possible fix rows and
     * their divider lines are hidden. bDirectReply picks uploadDirectFile with the given list
     * instead of replayPostCall. Both choices post with status "0".
     */
    fun threadConsumerPopup(list: ArrayList<Addfiles>, bDirectReply: Boolean) {
        try {
            dialogConsumer = BottomSheetDialog(
                mContext!!,
                R.style.BottomSheetDialogTheme
            )
            val dialogConsumerReply =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_owner_fix, null)
            dialogConsumer!!.setContentView(dialogConsumerReply)
            dialogConsumer!!.show()
            val tvCommentForum =
                dialogConsumerReply.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_owner_fix_tv_reply)
            val tvProposedFix =
                dialogConsumerReply.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_owner_fix_tv_proposed_fix)
            val tvConfirmFix =
                dialogConsumerReply.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_owner_fix_tv_confirm_fix)
            val tvPossibleFix =
                dialogConsumerReply.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_owner_fix_tv_possible_fix)
            val view3 =
                dialogConsumerReply.findViewById<View>(R.id.dialog_owner_fix_view_line3)
            val view4 =
                dialogConsumerReply.findViewById<View>(R.id.dialog_owner_fix_view_line4)
            tvConfirmFix.visibility = View.GONE
            tvPossibleFix.visibility = View.GONE
            view3.visibility = View.GONE
            view4.visibility = View.GONE
            tvCommentForum.setOnClickListener(View.OnClickListener {
                // The sheet is dismissed before the post starts, so a second tap on it cannot send
                // twice.
                dialogConsumer!!.dismiss()
                if (bDirectReply) uploadDirectFile(list, "Comment", "0")
                else replayPostCall("Comment", "0")
            })
            tvProposedFix.setOnClickListener(View.OnClickListener {
                dialogConsumer!!.dismiss()
                if (bDirectReply) uploadDirectFile(list, "Fix", "0")
                else replayPostCall("Fix", "0")
            })
        } catch (e: java.lang.Exception) {
            Log.e("Mahle", "threadConsumerPopup Exception $e ")
            e.printStackTrace()
        }

    }

    /**
     * Wraps each line in <p></p>. For example, "a\nb" becomes "<p>a</p><p>b</p>".
     */
    fun splitParagraph(value: String): String {
        var sTextString: String = ""
        var sNewString: String = ""
        var paras = value.split("\n")
        for (x in paras) {
            sNewString = if (x.startsWith("<p>")) sNewString + x
            else "<p>" + x + "</p>"
            sTextString = sTextString + sNewString
        }
        return sTextString
    }

    fun replayPostCall(post_type: String?, post_status: String?) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            // Attachments flagged 6 are sent as links
            for (itm in threadImages) {
                if (itm.flag == 6) {
                    links.add(Link(itm.filePathUrl, itm.captionName, ""))
                }
            }
            var oArr = JSONArray()
            // Both lists are rebuilt on every send, so pressing send again does not duplicate
            // attachments. threadMediaAll keeps the link items (flag 6) and threadMedia drops
            // them.
            threadMedia = ArrayList()
            threadMediaAll = ArrayList()
            for (itm in threadImages) {
                if (!(itm.flag == 6)) {
                    threadMedia.add(itm)
                }
                threadMediaAll.add(itm)
            }

            // The flag is "true" only when nothing needs a file upload. A reply whose attachments
            // are all links (flag 6) still counts as finished here.
            var isUploadOver: String = "false"
            if (threadMedia.size == 0) {
                isUploadOver = "true"
            } else {
                isUploadOver = "false"
            }
            val sTagArr = JSONArray()
            try {
                // An empty tag list gives the range 0..-1, so the array stays empty.
                for (i in 0..selectedTagUsersList.size - 1) {
                    sTagArr.put(selectedTagUsersList.get(i).emailAddress)
                }
            } catch (e: Exception) {
                Log.e("Mahle", "replayPostCall Exception $e")
            }

            // The reply must be non-empty. Otherwise only a toast is shown and nothing is posted.
            if (!viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
                    .isNullOrEmpty() && !(viewMain?.findViewById<EditViewAvenirRoman>(
                    R.id.frag_thread_det_et_reply
                )?.text.toString().equals("", true))
            ) {
                var postTitle: String =
                    viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
                // The text is escaped after the paragraph tags are added, so quotes and
                // backslashes in the reply are sent as Java escape sequences.
                postTitle = (
                        StringEscapeUtils.escapeJava(splitParagraph(postTitle).toString()))
                MahleApplication.showProgress(mContext)
                val call = apiServiceInterface.postReplyPostNew(
                    "dG9wZml4MTIz",
                    userId,
                    domainId,
                    threadId,
                    "",
                    isUploadOver,
                    postTitle,
                    post_type,
                    post_status,
                    "No",
                    oArr,
                    sTagArr,
                    mFileProperties,
                    mVersionCode,
                    mDeviceVersion,
                    countryId
                )
                call.enqueue(object : Callback<ReplyPostResponse> {
                    override fun onResponse(
                        call: Call<ReplyPostResponse>,
                        response: Response<ReplyPostResponse>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                // On success the progress indicator is closed before the body is
                                // read.
                                MahleApplication.closeProgress()
                                val result = response.body()
                                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.isCursorVisible =
                                    false
                                try {
                                    // The !! throws when the response has no escalation status.
                                    // That is caught, so escalateStatusReply keeps its earlier
                                    // value.
                                    escalateStatusReply = result?.escalationStatus?.escalateStatus!!
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val data = com.misarel.mahleforum.model.response.createThread.Data()
                                data.postId = result?.data?.postId
                                getSolrPushApiParams("", data.postId)
                                // Any attachment, links included, goes through FileUpload. Only a
                                // reply with no attachments at all sends the push notification and
                                // reloads the replies here.
                                if (threadMediaAll.size != 0) {
                                    uploadErrorList = ArrayList()
                                    errorMediaIdList = ArrayList()
                                    // A null or non-numeric postId throws here. The outer catch
                                    // logs it, so nothing is uploaded.
                                    FileUpload(data.postId!!.toInt(), "", "")
                                } else {
                                    callPushNotificationApi(
                                        action = "replyCount",
                                        commentId = commentIdSolr,
                                        replyId = replyIdSolr,
                                        actionPush = commentReplyAction,
                                        parentPostIdPush = parentPostIdPush,
                                        observers = ""
                                    )
                                    // The progress indicator is shown again while the latest
                                    // replies are loaded.
                                    MahleApplication.showProgress(mContext)
                                    callLatestReply(data.postId!!, 1)
                                }
                            }
                        } catch (error: Exception) {
                            Log.e("Mahle", "replayPostCall Exception $error")
                            error.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<ReplyPostResponse>, t: Throwable) {
                        t.printStackTrace()
                        // On a network failure the progress is closed and the reply text and
                        // attachments are kept.
                        MahleApplication.closeProgress()
                        Log.e("Mahle", "replayPostCall onFailure " + t.message)
                    }

                })
            } else {
                Toast.makeText(mContext, "Please enter a Reply to Post", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun getSolrPushApiParams(parentPostId: String?, postIdReceived: String?) {
        try {
            commentReplyAction = "comment"
            // A null postIdReceived throws at this point. commentReplyAction has already become
            // "comment", but the other three fields keep their old values.
            parentPostIdPush = postIdReceived!!
            commentIdSolr = postIdReceived
            replyIdSolr = ""
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    private fun callLatestReply(postId: String, delay: Int) {
        // Handler() binds to the calling thread's looper. The clear and reload therefore run on
        // that thread after the current callback returns; with a delay of 1 this is about 1 ms.
        Handler().postDelayed({
            // The reply state is cleared before the reload, so the refreshed list is not built
            // alongside leftover attachments or tags.
            clearDataAfterPost()
            getReplyList(postId, false)
        }, delay.toLong())
    }

    fun clearDataAfterPost() {
        try {
            // A failure while deleting cached uploads is swallowed, so the reply box and lists
            // below are still reset.
            DeviceUtil.deleteUploadedCache(threadMediaAll)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText("")
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.isCursorVisible = false
        threadMedia.clear()
        links.clear()
        threadImages.clear()
        selectedTagUsersList.clear()
        viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.text = ""
        viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.visibility =
            View.GONE
        // This runs after selectedTagUsersList is cleared, so the tag count reflects the empty
        // list.
        updateUsersTagCount()
        saveDraft()
        showHideReplySend()
    }
}
