package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter
import com.misarel.mahleforum.presenter.listener.CommonListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import java.util.ArrayList
import kotlin.jvm.JvmStatic

class ThreadContentFragment : Fragment(),
    ThreadContentAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks,
    OnKeyboardVisibilityListener {

    private var mContext: Context? = null
    private var similarThreadType = 0
    private var userId = ""
    private var domainId = ""
    private var countryId = ""
    private var threadId = ""
    private var threadImages: ArrayList<Addfiles> = ArrayList()
    private var threadMediaAll: ArrayList<Addfiles> = ArrayList()
    var uploadErrorList: ArrayList<String> = ArrayList()
    var errorMediaIdList: ArrayList<String> = ArrayList()
    private var addfiles: Addfiles = Addfiles("", 0, "", false, "", "", "", "", "", "", "", "", 0)

    /**
     * Upload Error
     * */
    var dialogUploadError: Dialog? = null
    fun uploadErrorDialog() {
        try {
            // mContext must be set before this call; if it is null the exception is caught below
            // and no dialog appears.
            dialogUploadError = Dialog(mContext!!, R.style.Dialog)
            dialogUploadError!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUploadError!!.setContentView(R.layout.dialog_upload_error)
            dialogUploadError!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so only the close icon or OK button dismisses it, and both clear the
            // error lists.
            dialogUploadError!!.setCancelable(false)
            dialogUploadError!!.window!!.setGravity(Gravity.CENTER)

            val ivClose: ImageView = dialogUploadError!!.findViewById(R.id.dialog_upload_error_iv_close)

            val tvMsg: MyTextView_Roboto_Regular = dialogUploadError!!.findViewById(R.id.dialog_upload_error_tv_msg)
            val tvOk: MyTextView_Roboto_Medium = dialogUploadError!!.findViewById(R.id.dialog_upload_error_tv_ok)

            val uploadError: String
            val strError = mContext?.resources?.getString(R.string.sorry) + " "
            var strAdditional = ""

            // With names a, b and c this builds colored "a", then colored "b", then " and "
            // colored "c" followed by " files"; each name before the last is followed by a space.
            if (uploadErrorList.size > 1) {
                val strBuff = StringBuilder()
                for (i in 0..uploadErrorList.size - 1) {
                    if (i == uploadErrorList.size - 1) {
                        strBuff.append(" and ").append("<font color='#ff9f47'>\"").append(uploadErrorList[i]).append("\"</font>").append(" files")
                    } else {
                        strBuff.append("<font color='#ff9f47'>\"").append(uploadErrorList[i]).append("\"</font>").append(" ")
                    }
                }
                strAdditional = strBuff.toString()
                uploadError = " " + mContext?.resources?.getString(R.string.upload_error)
            } else {
                uploadError = " " + mContext?.resources?.getString(R.string.upload_error)
                // One name is shown plain, without quotes or color; an empty list adds no name,
                // leaving only the sorry text and upload_error.
                if (uploadErrorList.size == 1) {
                    strAdditional = "" + uploadErrorList[0] + " file"
                }
            }

            val strMsg = strError + strAdditional + uploadError

            // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
            // single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvMsg.setText(Html.fromHtml(strMsg, Html.FROM_HTML_MODE_COMPACT))
            } else {
                tvMsg.setText(Html.fromHtml(strMsg))
            }


            ivClose.setOnClickListener {
                uploadErrorList.clear()
                errorMediaIdList.clear()
                dialogUploadError!!.dismiss()
            }

            tvOk.setOnClickListener {
                uploadErrorList.clear()
                errorMediaIdList.clear()
                dialogUploadError!!.dismiss()
            }

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialogUploadError!!.window!!.attributes)
            // On a 1080 by 1920 px screen, for example, this gives 864 by 1152 px.
            val dialogWidth = (resources.displayMetrics.widthPixels * 0.80)
            val dialogHeight = (resources.displayMetrics.heightPixels * 0.60)

            lp.width = dialogWidth.toInt()
            lp.height = dialogHeight.toInt()

            // The 80% by 60% size is applied after the first show(), then show() is called again
            // on the dialog that is already visible.
            dialogUploadError!!.show()
            dialogUploadError!!.window!!.attributes = lp
            dialogUploadError!!.show()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }

    private fun showReadOnlyItems(){

    }

    private fun checkIsReadOnly() {

    }

    private fun callPushNotificationApi() {

    }

    private fun deleteMediaInfo(){
        var threadContentPresenter =
            ThreadDetailValuePresenter(apiServiceInterface, object : CommonListener {})
        // Nothing is sent when offline or when no media ids failed.
        if (MahleApplication.isNetworkConnected(context) && errorMediaIdList.size > 0) {
            threadContentPresenter.deleteMediaInfo(domainId, userId, countryId,"2",threadId,errorMediaIdList)
        }
    }

    override fun onError() {

    }

    override fun onFinish() {

    }

    /**
     * Only the first entry of addFiles is uploaded; an empty list throws. The error lists are
     * replaced with new instances rather than cleared, so references taken earlier keep their old
     * contents.
     */
    private fun uploadDirectFile(addFiles: ArrayList<Addfiles>,postType:String,postStatus:String) {
        threadImages.clear()
        threadImages.add(addFiles[0])
        threadMediaAll = ArrayList()
        for (threadImageData in threadImages){
            threadMediaAll.add(threadImageData)
        }
        uploadErrorList = ArrayList()
        errorMediaIdList = ArrayList()
        FileUpload(0,postType,postStatus)
    }

    private fun showHideCameraOverlay(bShow: Boolean) {

    }

    companion object {

        var similarThreadCount = 0
        var similarSibCount = 0
        var ATTACHMENT_CODE = 3
        var bEscalationFinish = false

        var bSharedThread = false;

        var ATTACHMENT_2_CODE = 4
        var ATTACHMENT_CAMERA = 6

        @JvmStatic
        fun newInstance(mThreadId: String): ThreadContentFragment {
            // The escalation and shared flags live in the companion, so they are shared by every
            // instance; each factory that sets them resets both, and the last factory called
            // decides their value.
            return ThreadContentFragment().apply {
                bEscalationFinish = false
                bSharedThread = false
                arguments = Bundle().apply {
                    putString("KEY_THREAD_ID", mThreadId)
                }
            }
        }

        @JvmStatic
        fun newInstanceShare(mThreadId: String): ThreadContentFragment {
            return ThreadContentFragment().apply {
                bEscalationFinish = false
                bSharedThread = true
                arguments = Bundle().apply {
                    putString("KEY_THREAD_ID", mThreadId)
                }
            }
        }

        @JvmStatic
        fun newInstanceReply(mThreadId: String, mPostId: String): ThreadContentFragment {
            // Leaves the shared companion flags as the previous factory set them.
            return ThreadContentFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_THREAD_ID", mThreadId)
                    // KEY_POST_ID is stored only when mPostId is non-empty and parses as an Int; a
                    // non-numeric id is logged and dropped, and the thread id is still stored.
                    try {
                        if (!DeviceUtil.isEmptyString(mPostId)) {
                            putInt("KEY_POST_ID", mPostId.toInt())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        fun newInstanceWorkstream(mThreadId: String, similarThreadType: Int): ThreadContentFragment {
            return ThreadContentFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_THREAD_ID", mThreadId)
                    putInt("KEY_SIMILAR_THREAD_TYPE", similarThreadType)
                }
            }
        }

        @JvmStatic
        fun newSingleInstance(mThreadId: String): ThreadContentFragment {
            return ThreadContentFragment().apply {
                bEscalationFinish = true
                bSharedThread = false
                arguments = Bundle().apply {
                    putString("KEY_THREAD_ID", mThreadId)
                }
            }
        }
    }

}
