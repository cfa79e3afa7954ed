package com.misarel.mahleforum.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody

class ThreadDetailsFragmentKot: Fragment(), ThreadDetailAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    //region Variables
    private var mContext: Context? = null
    private var isFirstResume = true
    private var mIsDraft = false
    private var mName: String? = ""
    private var mUserProfile: String? = ""
    private val mThreadID: Long = 0
    private var threadMain: Thread? = Thread()
    private var viewMain: View? = null
    private var userId = ""

    private var mReplyTag = "Reply"
    private var mThreadTag = "Thread"
    private var mThreadFeedbacks = "Threads"
    private var mSIBFeedbacks = "SIBs"
    private var mForumTitle = ""
    private var mForumTitleApi = ""
    private var domainType = "1"


    //endregion
    @SuppressLint("ResourceAsColor")
    private fun updateSimilarThreadCount(similarThreadCount: Int, similarSibCount: Int) {
        val mSimilarThreadCount = "" + similarThreadCount
        val mSimilarSibCount = "" + similarSibCount
        // Kept in the companion object, so the counts are shared by every instance of this
        // fragment and outlive a single view.
        Companion.similarThreadCount = similarThreadCount
        Companion.similarSibCount = similarSibCount

        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads)
            ?.text = mThreadFeedbacks;
        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)
            ?.text = mSimilarThreadCount;

        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_sib_count)
            ?.text = mSimilarSibCount;


        // A count of zero or less shows the spinner in place of the number, so an empty result
        // looks the same as one still loading.
        if (similarThreadCount > 0) {
            viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)
                ?.visibility = View.VISIBLE;

            viewMain?.findViewById<ProgressBar>(R.id.frag_thread_det_ProgressBar_similar_thread)
                ?.visibility = View.GONE;
        } else {
            viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)
                ?.visibility = View.GONE;

            viewMain?.findViewById<ProgressBar>(R.id.frag_thread_det_ProgressBar_similar_thread)
                ?.visibility = View.VISIBLE;
        }
        // Only API 21 exactly gets the yellow tint on the indeterminate spinner; other levels keep
        // the theme colour.
        if (Build.VERSION.SDK_INT == 21) {
            viewMain?.findViewById<ProgressBar>(R.id.frag_thread_det_ProgressBar_similar_thread)
                ?.indeterminateDrawable
                ?.setColorFilter(ContextCompat.getColor(mContext!!, R.color.yellow), PorterDuff.Mode.SRC_IN);
        }


        if (similarSibCount > 0) {
            viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_sib_count)
                ?.visibility = View.VISIBLE;
            viewMain?.findViewById<ProgressBar>(R.id.frag_thread_det_ProgressBar_similar_sib)
                ?.visibility = View.GONE;
        } else {
            viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_sib_count)
                ?.visibility = View.GONE;

            viewMain?.findViewById<ProgressBar>(R.id.frag_thread_det_ProgressBar_similar_sib)
                ?.visibility = View.VISIBLE;

        }
        if (Build.VERSION.SDK_INT == 21) {
            viewMain?.findViewById<ProgressBar>(R.id.frag_thread_det_ProgressBar_similar_sib)
                ?.indeterminateDrawable
                ?.setColorFilter(ContextCompat.getColor(mContext!!, R.color.yellow), PorterDuff.Mode.SRC_IN);
        }

        // Throws if threadMain or its flag is null. The show flags, not the counts, decide whether
        // each section is visible.
        if (threadMain?.showSimilarThread!!) {
            viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_thread)
                ?.visibility = View.VISIBLE;
        } else {
            viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_thread)
                ?.visibility = View.GONE;
        }
        if (threadMain?.showSimilarSIB!!) {
            viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_sib)
                ?.visibility = View.VISIBLE;
        } else {
            viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_sib)
                ?.visibility = View.GONE
        }
    }

    /**
     * Both the attachment badge and the send button state depend on this list being empty or not.
     */
    private var threadImages = ArrayList<Addfiles>()

    /**
     * This method is for show total uploaded attachment number on image overlay.
     */
    private fun updateAttachmentCount() {
        try {
            // The badge shows the list size, so three attachments read "3". The send controls are
            // then recomputed because attachments alone enable sending.
            if (threadImages.isNotEmpty()) {
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)
                    ?.text = threadImages.size.toString();
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)
                    ?.visibility = View.VISIBLE;
            } else {
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)
                    ?.visibility = View.GONE;
            }
            showHideReplySend()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the reply bar unless the thread is a shared one or closed.
     */
    private fun updateReply() {
        try {
            // The share check comes before the closed check. Either one hides the reply bar, and
            // the send controls are still updated afterwards.
            if (threadMain?.newThreadTypeSelect?.equals("share", ignoreCase = true) == true)
                viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)
                    ?.visibility = View.GONE;
            else if (threadMain?.closeStatus == 1)
                viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)
                    ?.visibility = View.GONE;
            else {

                viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)
                    ?.visibility = View.VISIBLE;
                hideReplyTag()
            }
            showHideReplySend()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method is for show send button instead of camera and audio.
     */
    private fun showHideReplySend() {
        // An empty composer with no attachments shows camera and audio. Any text or attachment
        // swaps them for send and hides the close icon.
        if (viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString().isEmpty()
            && this.threadImages.isEmpty()
        ) {
            // The close icon needs the current user to be the author (case-insensitive match) or
            // to have ownerAccess 1. The thread must also be open and not of the "share" type.
            if (userId.equals(threadMain?.userId, ignoreCase = true) || threadMain?.ownerAccess == 1) {
                if (threadMain?.closeStatus == 1) {
                    viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)
                        ?.visibility = View.GONE
                } else if (threadMain?.newThreadTypeSelect?.equals("share", ignoreCase = true) == true) {
                    viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)
                        ?.visibility = View.GONE
                } else {
                    viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)
                        ?.visibility = View.VISIBLE
                }
            } else {
                viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)
                    ?.visibility = View.GONE
            }
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_send)
                ?.visibility = View.GONE;
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_camera)
                ?.visibility = View.VISIBLE;
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_audio)
                ?.visibility = View.VISIBLE
        } else {
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_send)
                ?.visibility = View.VISIBLE;
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_camera)
                ?.visibility = View.GONE;
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_audio)
                ?.visibility = View.GONE;
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)
                ?.visibility = View.GONE;
            showHideCameraOverlay(false);
        }
    }

    /**
     * Shows the reply tag view only when the domain type is "2".
     */
    private fun hideReplyTag() {
        if (domainType.equals("2", ignoreCase = true))
            viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_reply_rl_tag)
                ?.visibility = View.VISIBLE;
        else
            viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_reply_rl_tag)
                ?.visibility = View.GONE;
    }

    /**
     * Loads the escalation icon from the given URL into the text view with Glide.
     */
    private fun setEscalationIcon(textView: TextView, iconImageUrl: String) {

        try {
            // With no size given, CustomTarget loads at the original size. The drawable is set at
            // the start position with its intrinsic bounds. If mContext is null, the exception is
            // caught here.
            Glide.with(mContext!!).load(iconImageUrl).into(
                object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This method is for set the text and all color elements in the escalation icon view.
     */
    private fun setEscalationView(escalationView: TextView, escalationValue: String? = "", threadObj: Thread) {
        try {
            // A null or empty value hides the view. Colours are applied only when there is text to
            // show.
            if (!TextUtils.isEmpty(escalationValue)) {
                try {
                    escalationView.visibility = View.VISIBLE
                    escalationView.text = escalationValue
                    // With no colour code, a grey background and white text are used. Otherwise
                    // both colours are parsed from the thread's own fields.
                    if (DeviceUtil.isEmptyString(threadObj.escColorCodes)) {
                        escalationView.background.setColorFilter(
                            mContext!!.resources.getColor(R.color.grey_6),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        escalationView.setTextColor(
                            mContext?.resources?.getColor(R.color.white_color)!!
                        )
                    } else {
                        // Color.parseColor throws on a malformed code. The inner catch then leaves
                        // the view visible with its text already set.
                        escalationView.background.setColorFilter(
                            Color.parseColor(threadObj.escColorCodes), PorterDuff.Mode.SRC_ATOP
                        )
                        // The text colour comes from escColorCodesvalue, a separate field from the
                        // background code.
                        escalationView.setTextColor(Color.parseColor(threadObj.escColorCodesvalue))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                escalationView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method is for save the unsend reply message to draft.
     */
    fun saveDraft() {
        try {
            // The text is read before posting, so the posted block works only on this captured
            // string, not on the view.
            val replyText = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
            DatabaseRunner.post {
                // An empty reply clears the draft flag and stores the empty text. Any text marks
                // the thread as a draft.
                threadMain?.isDraft = !replyText.isEmpty()
                threadMain?.threadReply = replyText
                ThreadSaveModel.updateSingleThread(threadMain)
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        private var similarSibCount = 0
        private var similarThreadCount = 0
    }
}
