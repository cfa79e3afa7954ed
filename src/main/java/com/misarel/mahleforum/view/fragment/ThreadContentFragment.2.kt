package com.misarel.mahleforum.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.content_detail.ThreadDetail
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.AttachmentActivity
import com.misarel.mahleforum.view.activity.AttachmentActivity2
import com.misarel.mahleforum.view.activity.CameraActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.dialog.DialogAudioFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList

class ThreadContentFragment : Fragment(), ThreadContentAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    internal var mContext: Context? = null
    internal var replyPostIdReceived: Int = 0
    internal var viewMain: View? = null
    private var userId: String = ""
    private var domainId: String = ""
    private var countryId: String = ""

    private var mRoleId: String = ""
    private var mLanguageCode: String = ""
    private var mLanguageName: String = ""

    private var threadId: String = ""
    private var threadDetailList = ArrayList<ThreadDetail>()

    private var mVersionCode: String = ""
    private var mDeviceVersion: String = ""

    /**
     * These live in the companion, so they are shared by every instance of this fragment, not kept
     * per screen.
     */
    companion object {
        private var bEscalationFinish: Boolean = false
        private var similarThreadCount: Int = 0
        private var ATTACHMENT_CODE: Int = 3
        private var ATTACHMENT_2_CODE: Int = 4
        private var ATTACHMENT_CAMERA: Int = 6
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in viewMain, so returning from the back stack reuses it. Only
        // the draft and the reply state are refreshed then; views, listeners, the keyboard
        // observer and the content load are set up only on the first creation.
        if (viewMain != null) {

            readDraft()
            updateReply()

            return viewMain
        } else {
            // Injection must run before anything below uses the injected members, and it assumes
            // the host is a MainActivity.
            mContext = activity
            ((mContext as MainActivity).application as MahleApplication).component.inject(this)

            viewMain = inflater.inflate(R.layout.frag_thread_content, container, false)

            userId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

            mRoleId = UniversalPreferences.getInstance().get("SharedPref_roleId", "") as String

            mLanguageCode = UniversalPreferences.getInstance().get("SharedPref_LanguageCode", "") as String
            mLanguageName =
                UniversalPreferences.getInstance().get("SharedPref_LanguageName", "") as String

            initViews(viewMain)

            listeners(viewMain)

            setKeyboardVisibilityListener(this)

            readDraft()

            viewContentDetails()

            return viewMain
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before reloading so that a later resume does not reload again.
        if (MahleApplication.editThreadGlobalValue.equals("finish", ignoreCase = true)) {
            MahleApplication.editThreadGlobalValue = ""
            reloadThread()
        }

        // The flag is reset before the fetch, so a failing fetch is not retried on every resume.
        if (isEditIconIcClicked) {
            isEditIconIcClicked = false
            try {
                getReplyList(replyPostIdReceived.toString(), true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            if (view == null) {
                return;
            }

            // The root view only gets key events while it holds focus, so focus is requested
            // before the back-key listener is attached.
            view?.isFocusableInTouchMode = true
            view?.requestFocus()
            this.view?.setOnKeyListener { v, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (bEscalationFinish) {
                        bEscalationFinish = false
                        requireActivity().finish()
                    }
                }
                false
            }
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // The draft is saved whenever the fragment leaves the foreground, and readDraft restores
        // it when the view is shown again.
        saveDraft(false)
    }

    private fun initViews(view: View?) {

        // The title is set only once, from threadId as it is at this moment. A later change to
        // threadId does not update it.
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title)?.text =
            "Thread ID# $threadId"

        viewMain?.findViewById<RelativeLayout>(R.id.toolbar_common_rl_main)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!, R.color.transparent_color
            )
        )
        // The reply bar starts hidden.
        viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)?.visibility = View.GONE

        threadDetailList = ArrayList()

        mVersionCode = DeviceUtil.getCurrentVersionCode(mContext)
        mDeviceVersion = Build.VERSION.SDK_INT.toString()

        val linearLayoutManager = LinearLayoutManager(mContext)
        view?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)
            ?.layoutManager = linearLayoutManager
        initAdapter()

    }


    private fun listeners(view: View?) {
        view?.findViewById<ImageView>(R.id.toolbar_common_iv_back)?.setOnClickListener {
            // When escalation is flagged, the whole activity closes and the flag is cleared.
            // Otherwise only this fragment is popped.
            if (bEscalationFinish) {
                bEscalationFinish = false
                requireActivity().finish()
            } else {
                (mContext as MainActivity).supportFragmentManager.popBackStackImmediate()
            }
        }

        view?.findViewById<ImageView>(R.id.toolbar_common_iv_menu)?.setOnClickListener {
            showPopupMenu(it, isWithIcons = true, R.style.MyPopupBlackStyle)
        }

        view?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_thread)?.setOnClickListener {

            val fragment = ThreadFragmentKot.newInstance2SimilarThread(1, threadId, similarThreadCount)
            (mContext as MainActivity).switchFragment(fragment, true, true)
        }


        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setOnClickListener {
            showHideCameraOverlay(false)
            viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.isCursorVisible = true
        }

        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                showHideCameraOverlay(false)
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.isCursorVisible = true

                // Returns false so the edit text still handles the touch itself: focus, cursor
                // placement and the keyboard.
                return false
            }

        })

        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.isCursorVisible = true
                    // The keyboard is hidden only for a real Enter key event. IME actions arrive
                    // with a null event. Returning false keeps the default editor handling.
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return false
                }
            })

        // Edit Text addTextChangedListener
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs after every edit so the send control follows the current text.
                    showHideReplySend()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        view?.findViewById<RelativeLayout>(R.id.frag_thread_det_reply_rl_attach)?.setOnClickListener {
            showHideCameraOverlay(false)

            val i = Intent(mContext, AttachmentActivity::class.java)
            i.putExtra("ThreadImages", getThreadImages())
            i.putExtra("KEY_COMPRESS", false)
            i.putExtra("KEY_CHAT", false)
            // ATTACHMENT_CODE, ATTACHMENT_2_CODE and ATTACHMENT_CAMERA must stay distinct so each
            // activity result can be told apart.
            startActivityForResult(i, ATTACHMENT_CODE)
        }

        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_send)?.setOnClickListener {
            showHideCameraOverlay(false)
            replyPostMethod()
        }

        view?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)?.setOnClickListener {
            try {
                showHideCameraOverlay(false)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("ForumApp", "rl reply Exception " + e)
            }
        }

        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_camera)?.setOnClickListener {
            try {

                // The keyboard is hidden before the camera screen opens.
                DeviceUtil.hideKeyboard1(activity as Activity)

                var myIntent: Intent = Intent(mContext, CameraActivity::class.java)
                startActivityForResult(myIntent, ATTACHMENT_CAMERA)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("ForumApp", "camera Exception " + e)
            }
        }

        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_audio)?.setOnClickListener {
            try {
                showHideCameraOverlay(false)

                val bottomSheetDialog: BottomSheetDialogFragment = DialogAudioFragment.newInstance(false, false)
                bottomSheetDialog.show(requireFragmentManager(), bottomSheetDialog.tag)

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("ForumApp", "DialogAudioFragment Exception " + e)
            }
        }

        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)?.setOnClickListener {
            showHideCameraOverlay(false)
            closeThreadMethod()
        }

    }

    private fun reloadThread() {
        // A fresh list is created before initAdapter, so the adapter binds to the new empty list
        // and not to the old rows.
        threadDetailList = ArrayList()
        initAdapter()
        viewContentDetails()
    }

    private var isEditIconIcClicked: Boolean = false

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            val parentView = (requireActivity().findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            parentView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    private var alreadyOpen = false
                    private val rect = Rect()

                    // Treats a large gap between the root height and the visible frame as an open keyboard
                    override fun onGlobalLayout() {
                        // The threshold is 148 dp in pixels. At a density of 2.75 it is 407 px, so
                        // with a 2200 px root and a 1400 px visible frame the gap of 800 px counts
                        // as open. The status bar and navigation bar alone stay below it.
                        val estimatedKeyboardHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 148f, parentView.resources.displayMetrics
                        ).toInt()
                        parentView.getWindowVisibleDisplayFrame(rect)
                        val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                        val isShown = heightDiff >= estimatedKeyboardHeight
                        // Only changes are reported. Repeated layout passes with the same state
                        // stay silent.
                        if (isShown == alreadyOpen) {
                            return
                        }
                        alreadyOpen = isShown
                        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                    }
                }
            )
        } catch (e: Exception) {
            Log.e("Vantory", "setKeyboardVisibilityListener Exception " + e)
        }
    }


    private fun callAttachmentScreen2(list: ArrayList<Addfiles>, selectedVideoUri: String, attachmentRecord: Boolean) {
        val i = Intent(mContext, AttachmentActivity2::class.java)
        i.putExtra("KEY_ATTACHMENT", list)
        i.putExtra("KEY_ATTACHMENT_URI", selectedVideoUri)
        // -1 is passed as the position for the attachment list.
        i.putExtra("KEY_ATTACHMENT_POSITION", -1)
        i.putExtra("KEY_ATTACHMENT_RECORD", attachmentRecord)
        startActivityForResult(i, ATTACHMENT_2_CODE)
    }

}
