package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.presenter.CloseThreadPresenter
import com.misarel.mahleforum.presenter.listener.CloseThreadListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    internal var mContext: Context? = null
    private var threadId: String = ""
    var threadMain: Thread? = Thread()
    var mThreadFeedback: String = "Thread"
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface
    var dialogThreadEscalateClose: Dialog? = null
    var dialogThreadClose: Dialog? = null
    var dia_Close_Thread: Dialog? = null
    private fun threadCloseFeedbackMethod() {
        // Only a dealer (isDealer == 1) gets the feedback flow; a null threadMain or any other
        // value falls through to the plain close prompt.
        if (threadMain != null && threadMain?.isDealer == 1) threadCloseFeedback() else threadClose()
    }

    fun threadCloseEscalate() {
        // A null mContext, a missing view or a wrong cast throws inside this try. The catch only
        // logs it, and no dialog is shown.
        try {
            dialogThreadEscalateClose = Dialog(mContext!!, R.style.Dialog)
            // requestWindowFeature must run before setContentView, or Android throws.
            dialogThreadEscalateClose!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogThreadEscalateClose!!.setContentView(R.layout.item_close_thread_escalate_popup)
            dialogThreadEscalateClose!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogThreadEscalateClose!!.setCancelable(true)
            // Back dismisses the dialog, but a touch outside it does not.
            dialogThreadEscalateClose!!.setCanceledOnTouchOutside(false)
            val linearLayoutCloseThreadOk = dialogThreadEscalateClose!!.findViewById<View>(R.id.linearLayoutCloseThreadEscalateOk) as LinearLayout
            val item_esc_thread_esc_tv_content = dialogThreadEscalateClose!!.findViewById<View>(R.id.item_esc_thread_esc_tv_content) as MyTextView_Roboto_Medium
            // With the default mThreadFeedback this reads "Close Thread button is disabled because
            // Thread escalation is not complete."
            item_esc_thread_esc_tv_content.setText("Close " + mThreadFeedback + " button is disabled because " + mThreadFeedback + " escalation is not complete.")

            linearLayoutCloseThreadOk.setOnClickListener { v -> dialogThreadEscalateClose!!.dismiss() }
            val params = WindowManager.LayoutParams()
            // copyFrom keeps the window's existing attributes and overrides only the size.
            // Example: on a 1080x1920 display this gives 972x576.
            params.copyFrom(dialogThreadEscalateClose!!.getWindow()!!.getAttributes())
            params.width = (mContext!!.getResources().getDisplayMetrics().widthPixels * 0.90).toInt()
            params.height = (mContext!!.getResources().getDisplayMetrics().heightPixels * 0.30).toInt()
            dialogThreadEscalateClose!!.getWindow()!!.setAttributes(params)
            dialogThreadEscalateClose!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun threadClose() {
        try {
            dialogThreadClose = Dialog(mContext!!, R.style.Dialog)
            dialogThreadClose!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogThreadClose!!.setContentView(R.layout.item_close_thread_popup)
            dialogThreadClose!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogThreadClose!!.setCancelable(true)
            dialogThreadClose!!.setCanceledOnTouchOutside(false)
            val linearLayoutCloseThreadYes = dialogThreadClose!!.findViewById<View>(R.id.linearLayoutCloseThreadYes) as LinearLayout
            val linearLayoutCloseThreadNo = dialogThreadClose!!.findViewById<View>(R.id.linearLayoutCloseThreadNo) as LinearLayout
            val close_thread_popup_tv_title = dialogThreadClose!!.findViewById<View>(R.id.close_thread_popup_tv_title) as MyTextView_Roboto_Medium

            linearLayoutCloseThreadNo.setOnClickListener { v -> dialogThreadClose!!.dismiss() }

            val image_close = dialogThreadClose!!.findViewById<View>(R.id.thread_popup_iv_close) as ImageView
            close_thread_popup_tv_title.setText("Are you sure you'd like to close this \n  " + mThreadFeedback + "?")
            // The close icon is hidden, so only No or back dismisses this prompt.
            image_close.visibility = View.GONE

            image_close.setOnClickListener { v -> dialogThreadClose!!.dismiss() }

            // One presenter is built per prompt and its listener handles both outcomes. Every path
            // that shows progress on Yes clears it in success or failure.
            val presenter1 = CloseThreadPresenter(apiServiceInterface, object : CloseThreadListener {
                override fun success(response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        try {
                            dia_Close_Thread = Dialog(mContext!!, R.style.Dialog)
                            dia_Close_Thread!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dia_Close_Thread!!.setContentView(R.layout.item_close_thread_message)
                            dia_Close_Thread!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // This dialog cannot be cancelled, so only the delayed callback below
                            // closes it.
                            dia_Close_Thread!!.setCancelable(false)
                            val textViewCloseThread_Status = dia_Close_Thread!!.findViewById<View>(R.id.textViewCloseThread_Status) as TextView
                            // threadId is the fragment's field, and it stays "" unless it was set
                            // earlier.
                            textViewCloseThread_Status.setText("Thread ID #" + threadId + " is Successfully Closed")
                            val params = WindowManager.LayoutParams()
                            params.copyFrom(dia_Close_Thread!!.getWindow()!!.getAttributes())
                            params.width = WindowManager.LayoutParams.MATCH_PARENT
                            params.height = WindowManager.LayoutParams.MATCH_PARENT
                            dia_Close_Thread!!.getWindow()!!.setAttributes(params)
                            dia_Close_Thread!!.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Show the confirmation briefly, then dismiss it and notify observers
                        val handler = Handler()
                        // Handler() binds to the calling thread's Looper. After 3000 ms the
                        // message is dismissed, the progress shown by the Yes tap is cleared, and
                        // only then is the close notification sent.
                        handler.postDelayed({
                            dia_Close_Thread!!.dismiss()
                            MahleApplication.closeProgress()
                            callPushNotificationApi("close", "", "", "close", "", "")
                        }, 3000)
                    }
                }

                override fun failure(throwable: Throwable) {
                    throwable.printStackTrace()
                    MahleApplication.closeProgress()
                }
            })
            // The prompt is dismissed before the connectivity check, so an offline tap closes it
            // and only shows the toast.
            linearLayoutCloseThreadYes.setOnClickListener { v ->

                dialogThreadClose!!.dismiss()
                if (MahleApplication.isNetworkConnected(mContext)) {
                    MahleApplication.showProgress(mContext)
                    presenter1.closeThread(userId, threadId, domainId, "", countryId)
                } else {
                    Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
                }
            }
            val params = WindowManager.LayoutParams()
            params.copyFrom(dialogThreadClose!!.getWindow()!!.getAttributes())
            params.width = (mContext!!.getResources().getDisplayMetrics().widthPixels * 0.90).toInt()
            params.height = (mContext!!.getResources().getDisplayMetrics().heightPixels * 0.30).toInt()
            dialogThreadClose!!.getWindow()!!.setAttributes(params)
            dialogThreadClose!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
