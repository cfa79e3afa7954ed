package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.presenter.CloseThreadPresenter
import com.misarel.mahleforum.presenter.listener.CloseThreadListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.Constants
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener{

    /**
     * This starts as an empty Thread rather than null. The null check below therefore passes until
     * it is reassigned.
     */
    private var threadMain: Thread? = Thread()

    internal var mContext: Context? = null
    var dia_Feedback_Message: Dialog? = null
    var dialogThreadCloseFeedback: Dialog? = null

    @Inject
    lateinit var apiServiceInterface : IAPIServiceInterface

    // Builds and shows the thread close-feedback dialog: fills in the feedback options,
    // wires their clicks to close the thread, sizes the dialog, and shows a success
    // dialog after a successful close.
    fun threadCloseFeedback() {
        try {
            dialogThreadCloseFeedback = Dialog(mContext!!, R.style.Dialog)
            dialogThreadCloseFeedback!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogThreadCloseFeedback!!.setContentView(R.layout.dialog_thread_close_feedback)
            dialogThreadCloseFeedback!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back and outside touches both dismiss this dialog without sending any feedback.
            dialogThreadCloseFeedback!!.setCancelable(true)
            dialogThreadCloseFeedback!!.setCanceledOnTouchOutside(true)

            val ivClose =
                dialogThreadCloseFeedback!!.findViewById(R.id.dialog_thread_feedback_ivClose) as ImageView

            val rlResolved =
                dialogThreadCloseFeedback!!.findViewById(R.id.dialog_thread_feedback_rl_resolved) as RelativeLayout
            val rlLateSupport =
                dialogThreadCloseFeedback!!.findViewById(R.id.dialog_thread_feedback_rl_late_support) as RelativeLayout
            val rlNotResolved =
                dialogThreadCloseFeedback!!.findViewById(R.id.dialog_thread_feedback_rl_not_resolved) as RelativeLayout
            val rlNotSure =
                dialogThreadCloseFeedback!!.findViewById(R.id.dialog_thread_feedback_rl_not_sure) as RelativeLayout

            val tvResolved =
                dialogThreadCloseFeedback!!.findViewById(R.id.dialog_thread_feedback_tv_resolved) as MyTextView_Roboto_Regular
            val tvLateSupport =
                dialogThreadCloseFeedback!!.findViewById(R.id.dialog_thread_feedback_tv_late_support) as MyTextView_Roboto_Regular
            val tvNotResolved =
                dialogThreadCloseFeedback!!.findViewById(R.id.dialog_thread_feedback_tv_not_resolved) as MyTextView_Roboto_Regular
            val tvNotSure =
                dialogThreadCloseFeedback!!.findViewById(R.id.dialog_thread_feedback_tv_not_sure) as MyTextView_Roboto_Regular

            // The four rows are matched by feedback id 1 to 4. Ids outside that range are ignored,
            // and a repeated id overwrites the earlier text and color. An empty list leaves the
            // layout's default text and backgrounds.
            if(threadMain != null) {
                // A null supportFeedbackList throws here. The outer catch logs it and the dialog
                // is never shown.
                var supportFeedbackList = threadMain?.supportFeedbackList!!
                if (supportFeedbackList.size > 0) {
                    for (i in supportFeedbackList.indices) {
                        var supportFeedback = supportFeedbackList!!.get(i)
                        if (supportFeedback.id == 1) {
                            tvResolved.setText(supportFeedback.name)
                            setCloseFeedbackBg(rlResolved, supportFeedback.bgColor)
                        }
                        if (supportFeedback.id == 2) {
                            tvLateSupport.setText(supportFeedback.name)
                            setCloseFeedbackBg(rlLateSupport, supportFeedback.bgColor)
                        }
                        if (supportFeedback.id == 3) {
                            tvNotResolved.setText(supportFeedback.name)
                            setCloseFeedbackBg(rlNotResolved, supportFeedback.bgColor)
                        }
                        if (supportFeedback.id == 4) {
                            tvNotSure.setText(supportFeedback.name)
                            setCloseFeedbackBg(rlNotSure, supportFeedback.bgColor)
                        }
                    }
                }
            }

            var closeThreadListener: CloseThreadListener = object : CloseThreadListener {
                override fun success(response: Response<ResponseBody>) {
                    // Only a successful response shows the thanks dialog. The feedback dialog is
                    // not dismissed here and stays under it.
                    if (response.isSuccessful) {
                        try {
                            dia_Feedback_Message = Dialog(mContext!!, R.style.Dialog)
                            dia_Feedback_Message!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dia_Feedback_Message!!.setContentView(R.layout.dialog_login_success)

                            dia_Feedback_Message!!.setCancelable(true)
                            // Unlike the feedback dialog, touching outside does not dismiss this
                            // one. It closes via back or the timer.
                            dia_Feedback_Message!!.setCanceledOnTouchOutside(false)

                            val tvFound =
                                dia_Feedback_Message!!.findViewById(R.id.dialog_login_tv_found) as MyTextView_Roboto_Regular
                            val tvUrl =
                                dia_Feedback_Message!!.findViewById(R.id.dialog_login_tv_url) as MyTextView_Roboto_Regular
                            val tvDomain =
                                dia_Feedback_Message!!.findViewById(R.id.dialog_login_tv_domain) as MyTextView_Roboto_Regular
                            val tvOk =
                                dia_Feedback_Message!!.findViewById(R.id.dialog_login_tv_ok) as MyTextView_Roboto_Regular

                            tvDomain.visibility = View.GONE
                            tvOk.visibility = View.GONE
                            tvFound.visibility = View.VISIBLE
                            tvUrl.visibility = View.GONE

                            tvFound.setText("Thanks for your feedback")
                            tvFound.setTypeface(null, Typeface.BOLD)

                            // Handler() binds to the calling thread's looper, so this callback
                            // must arrive on a thread that has one. After 2000 ms it dismisses the
                            // thanks dialog, closes the progress and reloads the thread.
                            val handler = Handler()
                            handler.postDelayed({
                                dia_Feedback_Message!!.dismiss()
                                MahleApplication.closeProgress()
                                reloadThread()
                            }, 2000)

                            // The dialog fills the screen. The sizes are applied after
                            // setContentView and before show().
                            val lp = WindowManager.LayoutParams()
                            val window = dia_Feedback_Message!!.getWindow()
                            lp.copyFrom(window!!.getAttributes())
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT
                            lp.height = WindowManager.LayoutParams.MATCH_PARENT
                            window.setAttributes(lp)

                            dia_Feedback_Message!!.show()

                        } catch (e: Exception) {
                            Log.e("ForumApp", "dialogPostSuccess Exception2 " + e)
                            e.printStackTrace()
                        }

                    }
                }

                // A failure leaves the feedback dialog open so another option can be chosen.
                override fun failure(throwable: Throwable) {
                    throwable.printStackTrace()
                    MahleApplication.closeProgress()
                }
            }

            // One presenter and listener are shared by all four rows.
            val closeThreadPresenter = CloseThreadPresenter(apiServiceInterface, closeThreadListener)

            ivClose.setOnClickListener{
                dialogThreadCloseFeedback!!.dismiss()
            }
            // Each row sends its own fixed feedback_id ("1" to "4"). Apart from that, the four
            // handlers are identical. A change to one should be copied to the others.
            rlResolved.setOnClickListener{
                // The progress opened here is closed by the failure callback or by the delayed
                // task after a successful close. The click handlers never close it themselves.
                MahleApplication.showProgress(mContext!!)

                val params: MutableMap<String, Any> = HashMap()
                params["feedback_id"] = "1"
                // Values are sent as strings. A null id or forumThreadAnusr becomes the text
                // "null" by Kotlin string concatenation.
                params["thread_id"] = "" + threadMain!!.id
                params["forum_thread_anusr"] = "" + threadMain!!.forumThreadAnusr

                var loginToken: String? = Constants.getInstance().login_token()

                var headers: MutableMap<String, String>? = HashMap()
                // The token is concatenated as returned. A null token gives the literal header
                // "Bearer null".
                headers!!.put("Authorization", "Bearer " + loginToken)
                headers!!.put("Accept", "application/json")

                // setBody(params) is called before mRequestBody is read. Logged-out requests pass
                // no body, only headers and params.
                if (Constants.isLoggedin()) {
                    setBody(params)
                    closeThreadPresenter.closeThread(mContext, headers, params, mRequestBody)
                } else
                    closeThreadPresenter.closeThread(mContext, headers, params, null)

            }
            rlLateSupport.setOnClickListener{
                MahleApplication.showProgress(mContext!!)

                val params: MutableMap<String, Any> = HashMap()
                params["feedback_id"] = "2"
                params["thread_id"] = "" + threadMain!!.id
                params["forum_thread_anusr"] = "" + threadMain!!.forumThreadAnusr

                var loginToken: String? = Constants.getInstance().login_token()

                var headers: MutableMap<String, String>? = HashMap()
                headers!!.put("Authorization", "Bearer " + loginToken)
                headers!!.put("Accept", "application/json")

                if (Constants.isLoggedin()) {
                    setBody(params)
                    closeThreadPresenter.closeThread(mContext, headers, params, mRequestBody)
                } else
                    closeThreadPresenter.closeThread(mContext, headers, params, null)

            }
            rlNotResolved.setOnClickListener{
                MahleApplication.showProgress(mContext!!)

                val params: MutableMap<String, Any> = HashMap()
                params["feedback_id"] = "3"
                params["thread_id"] = "" + threadMain!!.id
                params["forum_thread_anusr"] = "" + threadMain!!.forumThreadAnusr

                var loginToken: String? = Constants.getInstance().login_token()

                var headers: MutableMap<String, String>? = HashMap()
                headers!!.put("Authorization", "Bearer " + loginToken)
                headers!!.put("Accept", "application/json")

                if (Constants.isLoggedin()) {
                    setBody(params)
                    closeThreadPresenter.closeThread(mContext, headers, params, mRequestBody)
                } else
                    closeThreadPresenter.closeThread(mContext, headers, params, null)

            }
            rlNotSure.setOnClickListener{
                MahleApplication.showProgress(mContext!!)

                val params: MutableMap<String, Any> = HashMap()
                params["feedback_id"] = "4"
                params["thread_id"] = "" + threadMain!!.id
                params["forum_thread_anusr"] = "" + threadMain!!.forumThreadAnusr

                var loginToken: String? = Constants.getInstance().login_token()

                var headers: MutableMap<String, String>? = HashMap()
                headers!!.put("Authorization", "Bearer " + loginToken)
                headers!!.put("Accept", "application/json")

                if (Constants.isLoggedin()) {
                    setBody(params)
                    closeThreadPresenter.closeThread(mContext, headers, params, mRequestBody)
                } else
                    closeThreadPresenter.closeThread(mContext, headers, params, null)

            }

            // copyFrom keeps the window's existing attributes, and only the size is overridden.
            val params = WindowManager.LayoutParams()
            val window = dialogThreadCloseFeedback!!.window
            params.copyFrom(window!!.attributes)
            // This sizes the dialog to 90% of the screen in each direction. For example, a
            // 1080x1920 display gives a 972x1728 dialog; the fraction is truncated by toInt().
            val width = (mContext!!.resources.displayMetrics.widthPixels * 0.9).toInt()
            val height = (mContext!!.resources.displayMetrics.heightPixels * 0.9).toInt()
            params.width = width
            params.height = height
            window.attributes = params

            dialogThreadCloseFeedback!!.show()

        } catch (e: Exception){
            e.printStackTrace()
        }

    }
}
