package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.createThread.Data
import com.misarel.mahleforum.model.response.replyPostEdit.ReplyPostResponse
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThreadContentFragment : Fragment(), ThreadContentAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks,
    OnKeyboardVisibilityListener {

    internal var mContext: Context? = null

    private var threadImages = ArrayList<Addfiles>()

    var dialogOwner: BottomSheetDialog? = null
    var dialogConsumer: BottomSheetDialog? = null

    private var mFileProperties: String = ""
    private var mVersionCode: String = ""
    private var mDeviceVersion: String = ""

    private var addfiles = Addfiles("", 0, "", false, "", "", "", "", "", "", "", "", 0)

    /**
     * Shows the reply/fix sheet for the thread owner. Each option sends post_type and post_status:
     * reply is Comment/0, proposed fix is Fix/0, confirm fix is Fix/1 and possible fix is Fix/2.
     * If mContext is null, the exception is caught and printed, and no sheet is shown.
     */
    fun threadOwnerPopup(list: ArrayList<Addfiles>, bDirectReply: Boolean, bAdmin: Boolean) {
        try {
            dialogOwner = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
            val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_owner_fix, null)
            dialogOwner!!.setContentView(view)
            dialogOwner!!.show()
            val openReply: MyTextView_Roboto_Medium = view.findViewById(R.id.dialog_owner_fix_tv_reply)
            val proposedFix: MyTextView_Roboto_Medium = view.findViewById(R.id.dialog_owner_fix_tv_proposed_fix)
            val confirmFix: MyTextView_Roboto_Medium = view.findViewById(R.id.dialog_owner_fix_tv_confirm_fix)
            val possibleFix: MyTextView_Roboto_Medium = view.findViewById(R.id.dialog_owner_fix_tv_possible_fix)
            val lineConfirmFix: View = view.findViewById(R.id.dialog_owner_fix_view_line2)
            // Non-admin owners cannot offer a proposed fix, only reply, confirm or possible fix.
            if (!bAdmin) {
                proposedFix.visibility = View.GONE
                lineConfirmFix.visibility = View.GONE
            }
            openReply.setOnClickListener {
                // The sheet is dismissed before the post starts, so the progress dialog is not
                // drawn under it.
                dialogOwner!!.dismiss()
                // A direct reply uploads the given list. Otherwise replayPostCall posts whatever
                // is in threadImages and ignores list.
                if (bDirectReply) {
                    uploadDirectFile(list, "Comment", "0")
                } else {
                    replayPostCall("Comment", "0")
                }
            }
            proposedFix.setOnClickListener {
                dialogOwner!!.dismiss()
                if (bDirectReply) {
                    uploadDirectFile(list, "Fix", "0")
                } else {
                    replayPostCall("Fix", "0")
                }
            }
            confirmFix.setOnClickListener {
                dialogOwner!!.dismiss()
                if (bDirectReply) {
                    uploadDirectFile(list, "Fix", "1")
                } else {
                    replayPostCall("Fix", "1")
                }
            }
            possibleFix.setOnClickListener {
                dialogOwner!!.dismiss()
                if (bDirectReply) {
                    uploadDirectFile(list, "Fix", "2")
                } else {
                    replayPostCall("Fix", "2")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same layout as the owner sheet, but hides confirm and possible fix. A consumer can
     * only reply (Comment/0) or propose a fix (Fix/0).
     */
    fun threadConsumerPopup(list: ArrayList<Addfiles>, bDirectReply: Boolean) {
        try {
            dialogConsumer = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
            val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_owner_fix, null)
            dialogConsumer!!.setContentView(view)
            dialogConsumer!!.show()
            val openReply: MyTextView_Roboto_Medium = view.findViewById(R.id.dialog_owner_fix_tv_reply)
            val proposedFix: MyTextView_Roboto_Medium = view.findViewById(R.id.dialog_owner_fix_tv_proposed_fix)
            val confirmFix: MyTextView_Roboto_Medium = view.findViewById(R.id.dialog_owner_fix_tv_confirm_fix)
            val possibleFix: MyTextView_Roboto_Medium = view.findViewById(R.id.dialog_owner_fix_tv_possible_fix)
            val lineConfirmFix: View = view.findViewById(R.id.dialog_owner_fix_view_line3)
            val linepossibleFix: View = view.findViewById(R.id.dialog_owner_fix_view_line4)
            confirmFix.visibility = View.GONE
            possibleFix.visibility = View.GONE
            lineConfirmFix.visibility = View.GONE
            linepossibleFix.visibility = View.GONE
            openReply.setOnClickListener {
                dialogConsumer!!.dismiss()
                if (bDirectReply) {
                    uploadDirectFile(list, "Comment", "0")
                } else {
                    replayPostCall("Comment", "0")
                }
            }
            proposedFix.setOnClickListener {
                dialogConsumer!!.dismiss()
                if (bDirectReply) {
                    uploadDirectFile(list, "Fix", "0")
                } else {
                    replayPostCall("Fix", "0")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps each line of the reply in paragraph tags, for example "a\nb" becomes
     * "<p>a</p><p>b</p>". A line that already starts with "<p>" is not wrapped again.
     */
    fun splitParagraph(value: String): String {
        var strDescription = ""
        var strDescriptionSplit = ""
        for (s in value.split("\n".toRegex()).toTypedArray()) {
            if (s.startsWith("<p>")) {
                strDescriptionSplit += s
            } else {
                strDescriptionSplit = "<p>" + s + "</p>"
            }
            strDescription += strDescriptionSplit
        }
        return strDescription
    }

    fun replayPostCall(post_type: String, post_status: String) {

        val internetAvailable = MahleApplication.isNetworkConnected(context)
        if (internetAvailable) {

            val imagesfiles = JSONArray()
            // Copies into a new list, so clearing threadImages in clearDataAfterPost leaves the
            // list used for the upload and cache cleanup intact.
            threadMediaAll = ArrayList()
            for (entry in threadImages) {
                threadMediaAll.add(entry)
            }

            // The server is told the post is text-only just when there are no attachments.
            val bIsText = if (threadMediaAll.size == 0) {
                "true"
            } else {
                "false"
            }
            val downloadList = JSONArray()
            var strText = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
            // Text is required even when attachments are present. An empty field only shows a
            // toast.
            if (strText.isNotEmpty()) {

                // Paragraphs are wrapped first and then Java-escaped, so the tags and any quotes
                // or newlines reach the server as escaped text.
                strText = StringEscapeUtils.escapeJava(splitParagraph(strText))
                MahleApplication.showProgress(context)
                val postReplyCall = apiServiceInterface.postReplyPostNew(
                    "YOUR_API_KEY",
                    userId,
                    domainId,
                    threadId,
                    "",
                    bIsText,
                    strText,
                    post_type,
                    post_status,
                    "No",
                    imagesfiles,
                    downloadList,
                    mFileProperties,
                    mVersionCode,
                    mDeviceVersion,
                    countryId
                )
                postReplyCall.enqueue(object : Callback<ReplyPostResponse> {
                    override fun onResponse(
                        call: Call<ReplyPostResponse>,
                        response: Response<ReplyPostResponse>
                    ) {
                        try {
                            MahleApplication.closeProgress()

                            if (response.isSuccessful) {
                                val postResponse = Data()
                                postResponse.postId = response.body()?.data?.postId
                                // postId must parse as an integer. If it does not, the exception
                                // is caught here and no file upload starts.
                                if (threadMediaAll.size != 0) {
                                    FileUpload(postResponse.postId.toInt(), "", "")
                                } else {
                                    // For a text-only post, the push notification is sent and the
                                    // form is reset. Then the thread is either closed or the new
                                    // reply is fetched.
                                    callPushNotificationApi()
                                    MahleApplication.showProgress(context)
                                    clearDataAfterPost()
                                    if (bCloseThreadClicked) {
                                        closeThreadAPI()
                                    } else {
                                        MahleApplication.showProgress(context)
                                        callLatestReply(postResponse.postId, 1)
                                    }
                                }
                                // An unsuccessful response only closes the progress dialog. The
                                // typed text stays for another attempt.
                                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText("")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On a network failure the reply text and attachments are kept, so the user
                    // can resend.
                    override fun onFailure(call: Call<ReplyPostResponse>, t: Throwable) {
                        t.printStackTrace()
                        MahleApplication.closeProgress()
                    }
                })
            } else {
                Toast.makeText(context, "Please enter a Reply to Post", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT)
                .show()
        }
    }


    private var userId: String = ""
    private var domainId: String = ""
    private var countryId: String = ""
    internal var viewMain: View? = null


    /**
     * delay is in milliseconds. With 1, the refresh runs on the next pass of the current thread's
     * looper, after the current callback returns.
     */
    private fun callLatestReply(postId: String, delay: Int) {
        Handler().postDelayed({
            clearDataAfterPost()
            getReplyList(postId, false)
        }, delay.toLong())
    }

    // region Reply

    private var threadId: String = ""
    private var threadMediaAll = ArrayList<Addfiles>()

    private fun showHideReplySend() {
        // Send is shown when there is at least one attachment or any typed text.
        viewMain?.findViewById<View>(R.id.frag_thread_det_reply_tv_send)?.visibility = if (threadImages.size > 0) {
            View.VISIBLE
        } else {
            if (viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString().isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // While there is text, the draft bar is shown and the preference save is scheduled 300 ms
        // later.
        if (viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString().isNotEmpty()) {
            viewMain?.findViewById<View>(R.id.draftreply_linear_layout)?.visibility = View.VISIBLE
            val mHandler = Handler()

            val mPendingRunnable =
                Runnable { BackgroundExecutor.execute(ExecutorTask<Any>({
                    savePref()
                }, Any())) }

            mHandler.removeCallbacks(mPendingRunnable)

            // Schedule a runnable to be run after a specific delay
            // in this case 300 ms
            mHandler.postDelayed(mPendingRunnable, 300)
        } else {
            viewMain?.findViewById<View>(R.id.draftreply_linear_layout)?.visibility = View.GONE
        }
    }

    fun clearDataAfterPost() {

        // A failure to delete cached upload files is only logged, so the form is still reset.
        try {
            DeviceUtil.deleteUploadedCache(threadMediaAll)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText("")
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setCursorVisible(false)
        // threadImages must be cleared before showHideReplySend, otherwise the send button would
        // stay visible for the old attachments.
        threadImages.clear()
        viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.setText("")

        viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.visibility = View.GONE
        // Saves the now empty draft before the send and draft views are re-evaluated.
        saveDraft(false)
        showHideReplySend()

    }
}
