package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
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
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import java.util.ArrayList
import kotlin.jvm.JvmStatic

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private var mContext: Context? = null
    private var similarThreadType = 0
    private var userId = ""
    private var domainId = ""
    private var countryId = ""
    private var threadId: String = ""
    private var threadImages: ArrayList<Addfiles> = ArrayList()
    private var threadMedia: ArrayList<Addfiles> = ArrayList()
    private var threadMediaAll: ArrayList<Addfiles> = ArrayList()
    var uploadErrorList: ArrayList<String> = ArrayList()
    var errorMediaIdList: ArrayList<String> = ArrayList()
    private var addfiles: Addfiles = DeviceUtil.getEmptyAddFiles()

    var dialogUploadError: Dialog? = null

    fun uploadErrorDialog() {
        // Any failure here, such as mContext being null, is only printed, and then no dialog is
        // shown.
        try {
            dialogUploadError = Dialog(
                mContext!!, R.style.Dialog
            )
            dialogUploadError!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUploadError!!.setContentView(R.layout.dialog_upload_error)
            dialogUploadError!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogUploadError!!.setCancelable(false)
            dialogUploadError!!.window!!.setGravity(Gravity.CENTER)
            var iv_close: ImageView = dialogUploadError!!.findViewById<ImageView>(R.id.dialog_upload_error_iv_close)
            var tv_message = dialogUploadError!!.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_upload_error_tv_msg)
            var tv_ok = dialogUploadError!!.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_upload_error_tv_ok)

            var text_sorry: String? = mContext?.resources?.getString(R.string.sorry)
            text_sorry += " "

            val listSize = uploadErrorList.size
            var text_actualError: String? = mContext?.resources?.getString(R.string.upload_error)
            text_actualError = " " + text_actualError

            // File names are quoted and highlighted; the last one is joined with "and"
            var text_errorFileName: StringBuilder = StringBuilder()

            // Example: ["a.jpg", "b.png", "c.pdf"] gives "a.jpg" "b.png" and "c.pdf" files, with
            // each name quoted and coloured. A single name is left plain and unquoted, as in a.jpg
            // file. An empty list leaves only the sorry text and the error text.
            if (uploadErrorList.size > 1) {
                var i = 0
                while (i <= listSize - 1) {
                    if (i == uploadErrorList.size - 1) {
                        text_errorFileName.append(" and ")
                        text_errorFileName.append("<font color='#ff9f47'>")
                        text_errorFileName.append("\"")
                        text_errorFileName.append(uploadErrorList[i])
                        text_errorFileName.append("\"")
                        text_errorFileName.append("</font>")
                        text_errorFileName.append(" files")
                    } else {
                        text_errorFileName.append("<font color='#ff9f47'>")
                        text_errorFileName.append("\"")
                        text_errorFileName.append(uploadErrorList[i])
                        text_errorFileName.append("\"")
                        text_errorFileName.append("</font>")
                        text_errorFileName.append(" ")
                    }
                    i++
                }
            } else if (uploadErrorList.size == 1) {
                text_errorFileName =
                    StringBuilder(uploadErrorList[0] + " file")
            }

            // The spaces added to text_sorry and text_actualError keep the file names apart from
            // the surrounding text.
            var text_Total = text_sorry + text_errorFileName + text_actualError

            // FROM_HTML_MODE_COMPACT exists only from API 24 on. Older devices use the
            // one-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_message.text =
                    Html.fromHtml(
                        text_Total,
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                tv_message.text = Html.fromHtml(text_Total)
            }

            // Both close paths empty the two error lists so that the next upload round starts with
            // no errors.
            iv_close.setOnClickListener {
                uploadErrorList.clear()
                errorMediaIdList.clear()
                dialogUploadError!!.dismiss()
            }

            tv_ok.setOnClickListener {
                uploadErrorList.clear()
                errorMediaIdList.clear()
                dialogUploadError!!.dismiss()
            }

            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialogUploadError!!.window!!.attributes)
            // The dialog takes 80% of the screen width and 60% of its height. On a 1080x1920
            // screen that is 864x1152 px.
            val widthLcl =
                (resources.displayMetrics.widthPixels * 0.8).toInt()
            val heightLcl =
                (resources.displayMetrics.heightPixels * 0.6).toInt() // 60/100 of screen height

            layoutParams.width = widthLcl
            layoutParams.height = heightLcl

            dialogUploadError!!.show()
            // The size is applied after the first show() so it acts on a window that is already
            // displayed; the second show() keeps the dialog visible with the new attributes.
            dialogUploadError!!.window!!.setAttributes(layoutParams)
            dialogUploadError!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteMediaInfo() {
        // The listener is empty, so the result of the delete call is ignored.
        val mAddPostPresenter = ThreadDetailValuePresenter(apiServiceInterface, object : CommonListener {})
        // Nothing is sent when the device is offline or there are no failed media ids.
        if (MahleApplication.isNetworkConnected(context)) {
            if (errorMediaIdList.size > 0) {
                mAddPostPresenter.deleteMediaInfo(
                    domainId,
                    userId,
                    countryId,
                    "2",
                    threadId,
                    errorMediaIdList
                )
            }
        }
    }

    /**
     * Only the first attachment is uploaded. An empty list throws at attachmentList[0], the
     * exception is caught, and no upload starts.
     */
    private fun uploadDirectFile(
        attachmentList: ArrayList<Addfiles>,
        postType: String,
        postStatus: String
    ) {
        try {
            threadImages.clear()
            threadImages.add(attachmentList[0])
            threadMedia = ArrayList()
            threadMediaAll = ArrayList()

            // Files flagged 6 are kept out of the media list but still counted in the full list
            for (i in threadImages.indices) {
                if (threadImages[i].flag != 6) {
                    threadMedia.add(threadImages[i])
                }
                threadMediaAll.add(threadImages[i])
            }

            // New lists replace the old ones, so any earlier reference to the error lists keeps
            // its previous contents.
            uploadErrorList = ArrayList()
            errorMediaIdList = ArrayList()

            FileUpload(0, postType, postStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addLinkProgress(postid: Int) {
    }

    private fun showHideCameraOverlay(bShow: Boolean) {
    }

    override fun onError() {
    }
    override fun onFinish() {
    }

    companion object {
        /**
         * These fields belong to the companion object and are shared by every instance.
         * newSingleInstance overwrites bFinish for all of them.
         */
        var bFinish = false
        var similarThreadCount = 0
        var similarSibCount = 0
        var ATTACHMENT_CODE = 3
        var ATTACHMENT_2_CODE = 4
        var ATTACHMENT_CAMERA = 6

        @JvmStatic
        fun newInstance(
            mThreadId: String
        ): ThreadDetailsFragmentKot {
            val fragment = ThreadDetailsFragmentKot()
            val args = Bundle()
            args.putString("KEY_THREAD_ID", mThreadId)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceReply(
            mThreadId: String,
            mPostId: String
        ): ThreadDetailsFragmentKot {
            val fragment = ThreadDetailsFragmentKot()
            val args = Bundle()
            args.putString("KEY_THREAD_ID", mThreadId)
            try {
                // KEY_POST_ID is stored only when mPostId is non-empty and parses as an Int. If
                // parsing fails, the exception is caught and the arguments still hold the thread
                // id alone.
                if (!DeviceUtil.isEmptyString(mPostId)) {
                    val i = mPostId.toInt()
                    args.putInt("KEY_POST_ID", i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceWorkstream(
            mThreadId: String,
            similarThreadType: Int
        ): ThreadDetailsFragmentKot {
            val fragment = ThreadDetailsFragmentKot()
            val args = Bundle()
            args.putString("KEY_THREAD_ID", mThreadId)
            // KEY_SIMILAR_THREAD_TYPE is set only by this factory method. The other factory
            // methods leave it out of the arguments.
            args.putInt("KEY_SIMILAR_THREAD_TYPE", similarThreadType)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newSingleInstance(
            mThreadId: String,
            bFinishValue: Boolean
        ): ThreadDetailsFragmentKot {
            val fragment = ThreadDetailsFragmentKot()
            bFinish = bFinishValue
            val args = Bundle()
            args.putString("KEY_THREAD_ID", mThreadId)
            fragment.arguments = args
            return fragment
        }
    }
}
