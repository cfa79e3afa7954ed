package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.presenter.CloseThreadPresenter
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Thread details screen; it also receives adapter clicks, upload progress and keyboard visibility
 * callbacks.
 */
class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    internal var mContext: Context? = null
    var userId: String = ""
    var domainId: String = ""
    var countryId: String = ""
    /**
     * Noun inserted into the popup titles and messages.
     */
    private var mThreadFeedback: String = "Thread"
    private var threadId: String = ""

    var dialogThreadCloseFeedback: Dialog? = null

    private fun threadCloseFeedbackResolved(fragment: ThreadDetailsFragmentKot, rlResolved: RelativeLayout, closeThreadPresenter: CloseThreadPresenter, view: View) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            animateView(dialogThreadCloseFeedback!!, rlResolved)
            MahleApplication.showProgress(mContext)
            // The four close-feedback handlers differ only in this code: "1" resolved, "2" late
            // support, "3" not resolved, "4" not sure.
            closeThreadPresenter.closeThread(userId, threadId, domainId, "1", countryId)
        } else {
            // When offline, nothing is sent and the dialog closes at once without the animation.
            dialogThreadCloseFeedback!!.dismiss()
            Toast.makeText(
                mContext,
                "Please check your internet connection!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun threadCloseFeedbackLateSupport(fragment: ThreadDetailsFragmentKot, rlLateSupport: RelativeLayout, closeThreadPresenter: CloseThreadPresenter, view: View) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            animateView(dialogThreadCloseFeedback!!, rlLateSupport)
            MahleApplication.showProgress(mContext)
            closeThreadPresenter.closeThread(userId, threadId, domainId, "2", countryId)
        } else {
            dialogThreadCloseFeedback!!.dismiss()
            Toast.makeText(
                mContext,
                "Please check your internet connection!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun threadCloseFeedbackNotResolved(fragment: ThreadDetailsFragmentKot, rlNotResolved: RelativeLayout, closeThreadPresenter: CloseThreadPresenter, view: View) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            animateView(dialogThreadCloseFeedback!!, rlNotResolved)
            MahleApplication.showProgress(mContext)
            closeThreadPresenter.closeThread(userId, threadId, domainId, "3", countryId)
        } else {
            dialogThreadCloseFeedback!!.dismiss()
            Toast.makeText(
                mContext,
                "Please check your internet connection!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun threadCloseFeedbackNotSure(fragment: ThreadDetailsFragmentKot, rlNotSure: RelativeLayout, closeThreadPresenter: CloseThreadPresenter, view: View) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            animateView(dialogThreadCloseFeedback!!, rlNotSure)
            MahleApplication.showProgress(mContext)
            closeThreadPresenter.closeThread(userId, threadId, domainId, "4", countryId)
        } else {
            dialogThreadCloseFeedback!!.dismiss()
            Toast.makeText(
                mContext,
                "Please check your internet connection!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Zooms the chosen option out and back in, then dismisses the feedback dialog.
    private fun animateView(dialogThreadCloseFeedback: Dialog, rlResolved: RelativeLayout) {
        try {
            rlResolved.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_out))
            // Two chained 200 ms delays: zoom_out starts at once, zoom_in at about 200 ms, and the
            // dialog is dismissed at about 400 ms. Handler() binds to the calling thread's Looper,
            // so this must run on a looper thread such as the UI thread.
            Handler().postDelayed({
                rlResolved.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in))
                Handler().postDelayed({
                    dialogThreadCloseFeedback.dismiss()
                }, 200L)
            }, 200L)
        } catch (e: Exception) {
            e.printStackTrace()
            // If scheduling the animation throws, the dialog is still dismissed so it never stays
            // open.
            dialogThreadCloseFeedback.dismiss()
        }
    }

    private fun setCloseFeedbackBg(rlFeedback: RelativeLayout, mBgColor: String) {
        // An empty colour string leaves the background as it is.
        if (!TextUtils.isEmpty(mBgColor)) {
            try {
                // Color.parseColor throws on an unrecognised string, and a missing background
                // throws too. Either is caught and the background keeps its untinted look.
                // SRC_ATOP tints only the drawable's drawn pixels, so its shape is kept.
                rlFeedback.background.setColorFilter(Color.parseColor(mBgColor), PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var dialogDelete: Dialog? = null
    fun deleteThreadPopup() {
        try {
            dialogDelete = Dialog(mContext!!, R.style.Dialog)
            dialogDelete!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogDelete!!.setContentView(R.layout.item_delete_thread_popup)
            dialogDelete!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogDelete!!.setCancelable(true)
            // The back key cancels the popup, but touches outside it do not.
            dialogDelete!!.setCanceledOnTouchOutside(false)

            val tvYes: LinearLayout = dialogDelete!!.findViewById(R.id.delete_thread_popup_ll_yes)
            val tvNo: LinearLayout = dialogDelete!!.findViewById(R.id.delete_thread_popup_ll_No)
            val tvDeleteTitle: MyTextView_Roboto_Medium = dialogDelete!!.findViewById(R.id.delete_thread_popup_tv_title)
            // With the default noun this reads "Delete Thread?".
            tvDeleteTitle.setText("Delete " + mThreadFeedback + "?")

            tvNo.setOnClickListener { dialogDelete!!.dismiss() }
            tvYes.setOnClickListener {
                // The popup is closed before deleteThread runs.
                dialogDelete!!.dismiss()

                deleteThread()
            }
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialogDelete!!.window!!.attributes)
            // The popup takes 90% of screen width and 30% of height, e.g. 1080x1920 gives 972x576.
            // Attributes are applied after setContentView and before show.
            val width = (mContext!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (mContext!!.resources.displayMetrics.heightPixels * 0.30).toInt()
            lp.width = width
            lp.height = height
            dialogDelete!!.window!!.attributes = lp
            dialogDelete!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var dialogReopen: BottomSheetDialog? = null
    private fun reopenPopup() {
        try {
            dialogReopen = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
            val view = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_reopen_thread, null)
            dialogReopen!!.setContentView(view)
            dialogReopen!!.show()

            val tvTitle: TextView = view.findViewById(R.id.tvReopenTitle)
            val tvAuthorize: TextView = view.findViewById(R.id.item_reopen_tv_authorize)
            val tvRemember: TextView = view.findViewById(R.id.item_reopen_tv_remember)
            val ivClose: ImageView = view.findViewById(R.id.ivReopenClose)
            val chkNotify: CheckBox = view.findViewById(R.id.chkNotify)
            val btnOk: Button = view.findViewById(R.id.btnOk)

            // For example "Thread ID #42 is re-opened".
            tvTitle.text = mThreadFeedback + " ID #" + threadId + " is re-opened"
            tvAuthorize.text = "Authorized users can now post replies to the " + mThreadFeedback
            tvRemember.text = "Please remember to close the " + mThreadFeedback + " upon completion"

            ivClose.setOnClickListener {
                dialogReopen!!.dismiss()
            }

            btnOk.setOnClickListener {
                // Checkbox state is sent as 1 when checked, otherwise 0.
                reopenThread(if(chkNotify.isChecked) 1 else 0)
                dialogReopen!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun reopenThread(notify : Int) {
        val call = apiServiceInterface.reopenThread("dG9wZml4MTIz", threadId, userId, domainId, notify, countryId)

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // This runs for every HTTP response, error statuses included. The response body is
                // not read.
                this@ThreadDetailsFragmentKot.callPushNotificationApi("reopen", "", "", "reopen", "", "")
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // On network failure the error is only logged: the user sees nothing and no
                // notification request is made.
                t.printStackTrace()
            }
        })
    }
}
