package com.misarel.mahleforum.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetail
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.utility.ThemeChange
import com.misarel.mahleforum.view.activity.AttachmentActivity
import com.misarel.mahleforum.view.activity.AttachmentActivity2
import com.misarel.mahleforum.view.activity.CameraActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.dialog.DialogAudioFragment
import com.misarel.mahleforum.view.fragment2.SibFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import java.io.Serializable
import java.util.ArrayList

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private fun listeners(view: View?) {
        view?.findViewById<ImageView>(R.id.toolbar_common_iv_back)?.setOnClickListener {
            backMethod()
        }
        view?.findViewById<ImageView>(R.id.toolbar_common_iv_menu)?.setOnClickListener { v: View ->
            showPopupMenu(v, true, R.style.MyPopupBlackStyle)
        }

        view?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_thread)
            ?.setOnClickListener { v: View? ->
                val threadFragment = ThreadFragmentKot.newInstance2SimilarThread(
                    1,
                    threadId, similarThreadCount
                )
                (mContext as MainActivity?)!!.switchFragment(
                    threadFragment,
                    true,
                    true
                )
            }

        view?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_sib)
            ?.setOnClickListener {
                val workstreamDatum = WorkstreamDatum()
                workstreamDatum.workstreamId = ""
                workstreamDatum.workstreamName = ""
                val sibFragment = SibFragment.newInstance(
                    workstreamDatum,
                    threadId,
                    similarSibCount.toString()
                )
                (mContext as MainActivity?)!!.switchFragment(
                    sibFragment,
                    true,
                    true
                )
            }

        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.setOnClickListener { v: View? ->
                showHideCameraOverlay(false)
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
                    ?.setCursorVisible(true)
            }
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.setOnTouchListener { _, _ ->
                showHideCameraOverlay(false)
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
                    ?.setCursorVisible(true)
                // Returning false lets the EditText still handle the touch itself, which gives it
                // focus and places the cursor.
                false
            }
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.setOnEditorActionListener { _, _, event: KeyEvent? ->
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
                    ?.setCursorVisible(true)

                // The event is null when the action comes from an IME action button. In that case
                // the keyboard stays open here.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val imm =
                        requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
                            ?.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
                // Returning false leaves the default editor action in place as well.
                false
            }
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // This consumes the back key while the reply field has focus. Without it, the
                    // field would absorb the key and the fragment would not be popped.
                    backMethod()
                    return@setOnKeyListener true
                } else {
                    return@setOnKeyListener false
                }
            }

        view?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable) {
                    // Runs after every edit, including deletions, so the send button's visibility
                    // tracks the current text.
                    showHideReplySend()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            })

        view?.findViewById<RelativeLayout>(R.id.frag_thread_det_reply_rl_attach)
            ?.setOnClickListener {
                showHideCameraOverlay(false)
                val attachmentIntent =
                    Intent(mContext, AttachmentActivity::class.java)
                attachmentIntent.putExtra("ThreadImages", threadImages as Serializable)
                attachmentIntent.putExtra("KEY_COMPRESS", false)
                attachmentIntent.putExtra("KEY_CHAT", false)
                attachmentIntent.putExtra("KEY_AUDIO_DESCRIPTION", false)
                startActivityForResult(attachmentIntent, ATTACHMENT_CODE)
            }

        view?.findViewById<RelativeLayout>(R.id.frag_thread_det_reply_rl_tag)
            ?.setOnClickListener {
                showHideCameraOverlay(false)
                // The user list is fetched once and then reused. The filtered list is reset to a
                // full copy so that an earlier search filter does not carry over into the dialog.
                if (tagUsersList.isNotEmpty()) {
                    filteredTagUsersList.clear()
                    filteredTagUsersList.addAll(tagUsersList)
                    selectUsersTagDialog()
                } else {
                    callGetAllUsersAccount()
                }
            }

        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_send)
            ?.setOnClickListener {
                showHideCameraOverlay(false)
                replyPostMethod()
            }

        view?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)
            ?.setOnClickListener { v: View ->
                try {
                    showHideCameraOverlay(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "rl reply Exception $e")
                }
            }

        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_camera)
            ?.setOnClickListener {
                try {
                    // The keyboard is hidden before the camera activity covers this screen.
                    DeviceUtil.hideKeyboard1(activity as Activity?)
                    val intentCamera =
                        Intent(mContext, CameraActivity::class.java)
                    startActivityForResult(intentCamera, ATTACHMENT_CAMERA)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "camera Exception $e")

                }
            }

        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_audio)
            ?.setOnClickListener {
                try {
                    showHideCameraOverlay(false)
                    val dialogAudioFragment =
                        DialogAudioFragment.newInstance(
                            false,
                            false
                        )
                    dialogAudioFragment.show(
                        requireFragmentManager(),
                        dialogAudioFragment.tag
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "ThreadDetailsFragmentKot audio Exception $e")

                }
            }

        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)
            ?.setOnClickListener { v: View? ->
                showHideCameraOverlay(false)
                closeThreadCheckDealer()
            }
    }

    private fun backMethod() {
        try {
            // bFinish lives in the companion object, so it is shared by every instance. It is
            // cleared before finishing so that a later back press pops the back stack instead.
            if (bFinish) {
                bFinish = false
                requireActivity().finish()
            } else {
                (mContext as MainActivity?)!!.supportFragmentManager.popBackStackImmediate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reloadThread() {
        // A fresh list is created before initAdapter so the new adapter binds to it.
        // getThreadDetail then fills it.
        threadDetailList = ArrayList()
        initAdapter()
        getThreadDetail()
    }

    private fun resetThemeColor() {
        try {
            ThemeChange.changeStatusBarColor(context, R.color.fcaColorPrimaryDark)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {

            val parentView = requireActivity().findViewById<View>(android.R.id.content) as ViewGroup

            // The first child of the activity's content frame is measured, so the check covers the
            // whole screen area and not just this fragment's view.
            val view = parentView.getChildAt(0)
            val glof = object : ViewTreeObserver.OnGlobalLayoutListener {
                private var wasOpen = false
                private val visibleFrame = Rect()

                override fun onGlobalLayout() {
                    view.getWindowVisibleDisplayFrame(visibleFrame)
                    // Example: root height 2000 and visible frame 1400 give a difference of 600,
                    // which exceeds 500 (a quarter), so the keyboard counts as open.
                    val rootHeight = view.rootView.height
                    // a visible area shrunk by more than a quarter of the root height counts as an open keyboard
                    val isOpen = rootHeight - visibleFrame.height() > rootHeight / 4
                    // Global layout fires on every relayout, so the listener is told only when the
                    // open/closed state actually flips, not on each pass.
                    if (isOpen == wasOpen) return
                    wasOpen = isOpen
                    onKeyboardVisibilityListener.onVisibilityChanged(isOpen)
                }
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(glof)
        } catch (e: Exception) {
            Log.e("Mahle", "setKeyboardVisibilityListener Exception $e")
        }
    }

    private fun callAttachmentScreen2(
        attachment: java.util.ArrayList<Addfiles>,
        selectedVideoUri: String,
        isRecord: Boolean
    ) {
        val attachmentIntent =
            Intent(mContext, AttachmentActivity2::class.java)
        attachmentIntent.putExtra("KEY_ATTACHMENT", attachment as Serializable)
        attachmentIntent.putExtra("KEY_ATTACHMENT_URI", selectedVideoUri)
        attachmentIntent.putExtra("KEY_ATTACHMENT_POSITION", -1)
        attachmentIntent.putExtra("KEY_ATTACHMENT_RECORD", isRecord)
        startActivityForResult(attachmentIntent, ATTACHMENT_2_CODE)
    }

    //********************************************* Thread Details Adapter Engagement Click-Listeners
    private fun initAdapter() {
        adapter =
            ThreadDetailAdapter(
                mContext,
                threadDetailList
            )
        viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)?.adapter =
            adapter
        // The listener and fragment are set on the adapter after it is attached to the
        // RecyclerView, so they are in place before any click can arrive.
        adapter.setOnClickListener(this)
        adapter.setThreadFragment(this)
    }

    fun updateAdapter(bUpdateDetail: Boolean, mBannerImage: String?) {
        if (bUpdateDetail) {
            adapter.updateRefreshStatus(bUpdateDetail)
        }
        // mBannerImage must not be null because the !! throws. An empty string keeps the current
        // banner.
        if (mBannerImage!!.isNotEmpty()) {
            adapter.updateBannerImage(mBannerImage)
        }
        // The adapter is refreshed on every call, even when neither flag nor banner changed
        // anything.
        adapter.notifyDataSetChanged()
    }

    var threadDetailList: ArrayList<ThreadDetail> = ArrayList()
    internal var viewMain: View? = null
    internal var mContext: Context? = null
    private var threadId: String = ""

    /**
     * These values are shared across all instances of this fragment, so a count or flag set for
     * one thread remains visible to the next.
     */
    companion object {
        private var similarThreadCount = 0
        private var similarSibCount = 0
        /**
         * These request codes must stay distinct, because they are the only thing that tells the
         * attachment, second attachment and camera results apart when they come back.
         */
        private var ATTACHMENT_CODE = 3
        private var ATTACHMENT_2_CODE = 4
        private var ATTACHMENT_CAMERA = 6
        private var bFinish = false //to Finish Activity or Not
    }
}
