/*
 * Shows one forum thread with its replies and runs the reply composer at the bottom of the screen.
 * viewContentDetails loads the thread into threadMain, threadDataInfo and threadDetailList, which
 * feed ThreadContentAdapter; the adapter reports profile, dashboard, share, attachment and
 * per-post menu taps back through ThreadContentAdapter.OnClickListener. Reply text and staged
 * attachments (threadImages) are kept as one draft row per thread through ThreadReplyDao.
 * replayPostCall posts the reply text, then FileUpload, multipartUpload and uploadOrLoadNextPost
 * send the attachments one at a time, and getVideoStatus polls video jobs. Popup menus offer edit,
 * delete, close and reopen for the thread, and Google Cloud Translation for single posts.
 */
package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.ThreadReplyDao
import com.misarel.mahleforum.database.daos.WorkstreamDatumDao
import com.misarel.mahleforum.database.entities.ThreadReplyEntity
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.content_detail.CommonValue
import com.misarel.mahleforum.model.response.content_detail.DataInfo
import com.misarel.mahleforum.model.response.content_detail.ThreadDetail
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.cloud.translate.Translate
import com.tooltip.Tooltip
import javax.inject.Inject
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.AttachmentActivity
import com.misarel.mahleforum.view.activity.AttachmentActivity2
import com.misarel.mahleforum.view.activity.CameraActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.dialog.DialogAudioFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.Window
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.Toast
import com.misarel.mahleforum.presenter.CloseThreadPresenter
import com.misarel.mahleforum.presenter.listener.CloseThreadListener
import com.misarel.mahleforum.view.activity.EscalationDetailActivity
import com.misarel.mahleforum.view.activity.EscalationFormActivity
import com.misarel.mahleforum.view.activity.NewThreadActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import java.util.Collections
import okhttp3.ResponseBody
import retrofit2.Response
import android.widget.Button
import android.widget.CheckBox
import com.misarel.mahleforum.model.response.content_detail.ContentDetailResponse
import com.misarel.mahleforum.model.response.replyThread.Post
import com.misarel.mahleforum.presenter.ContentDetailPresenter
import com.misarel.mahleforum.presenter.listener.ContentDetailListener
import retrofit2.Call
import retrofit2.Callback
import android.net.Uri
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.content_detail.ThreadShare
import com.misarel.mahleforum.view.activity.WebViewActivity
import com.misarel.mahleforum.view.fragment2.ShareChatFragment
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import java.io.File
import java.io.Serializable
import org.json.JSONObject
import android.annotation.SuppressLint
import android.os.StrictMode
import com.misarel.mahleforum.model.response.content_detail.RowDatum
import com.misarel.mahleforum.view.activity.ReplyPostActivity
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment
import com.google.auth.Credentials
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.translate.Detection
import com.google.cloud.translate.TranslateOptions
import org.apache.commons.lang3.StringEscapeUtils
import java.io.IOException
import android.os.Handler
import android.os.Looper
import com.misarel.mahleforum.model.response.createThread.Data
import com.misarel.mahleforum.model.response.replyPostEdit.ReplyPostResponse
import org.json.JSONArray
import android.view.Gravity
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import android.text.Html
import com.misarel.mahleforum.presenter.listener.CommonListener
import kotlin.jvm.JvmStatic

/**
 * One instance takes three kinds of events: list taps from ThreadContentAdapter, upload progress
 * from the ProgressRequestBody built in FileUpload, and keyboard open/close changes from the
 * layout listener added in setKeyboardVisibilityListener.
 */
class ThreadContentFragment : Fragment(), ThreadContentAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    /**
     * Inflated once and then kept. A non-null value tells onCreateView to hand back the same tree
     * and refresh only the draft and the reply bar, without fetching the thread again.
     */
    internal var viewMain: View? = null
    internal var mContext: Context? = null
    /**
     * userId, domainId and countryId are read from shared preferences in onCreateView and go into
     * every API call. They stay empty strings until then.
     */
    var userId = ""
    var domainId = ""
    var countryId = ""
    /**
     * A role of "2" or "3" shows edit and delete in the thread menu. A role of "3" also sends
     * replies through the owner popup with bAdmin true, which adds the proposedFix option.
     */
    var mRoleId = ""
    /**
     * True from uploadDialog until the upload batch finishes. FileUpload builds the progress
     * dialog only while this is false, so later files in the same batch only retitle the existing
     * dialog.
     */
    var isdialogCreated: Boolean = false
    /**
     * Assigned by initAdapter, which runs inside initViews. A call to updateAdapter before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ThreadContentAdapter
    /**
     * Holds the first commonValues entry of the last detail response. Until the first load it is
     * an empty CommonValue, so owner and status checks compare against default values.
     */
    private var threadMain: CommonValue = CommonValue()
    private var threadDataInfo: DataInfo = DataInfo()
    /**
     * Target language for translation, read from preferences. When it is empty, the translate menu
     * item opens the language picker instead of translating.
     */
    private var mLanguageCode = ""
    private var mLanguageName = ""
    private var threadId: String = ""

    /**
     * Workstream names shown in the thread menu, with duplicates removed by the set.
     * selectedWorkstreamList keeps the id/name pairs in response order, and editThread uses its
     * first entry.
     */
    private var mWorkStreamDataModelSet: MutableSet<String> = HashSet()
    var selectedWorkstreamList: ArrayList<WorkstreamDatum> = ArrayList()
    private var mVehicleImagePath: String = ""
    /**
     * After a load, index 0 holds the main post (type 1) and later entries hold replies.
     * translate() swaps entries in place so the adapter shows the new text.
     */
    internal var threadDetailList = ArrayList<ThreadDetail>()
    /**
     * Attachments staged for the next reply. They drive the badge, the send/camera icon swap and
     * the saved draft, and the attachment screen receives them as its starting selection.
     */
    var threadImages: ArrayList<Addfiles> = ArrayList()
    /**
     * Copy of threadImages taken when a reply is sent. The upload loop walks this list by
     * uploadIndex, so later changes to threadImages do not alter a batch already running.
     */
    private var threadMediaAll: ArrayList<Addfiles> = ArrayList()
    /**
     * Set from the "fileProperties" extra that AttachmentActivity returns, and sent unchanged with
     * the next reply post.
     */
    private var mFileProperties: String = ""
    var mVersionCode: String = ""
    var mDeviceVersion: String = ""
    /**
     * Each dialog field holds the most recent dialog of its kind so that click handlers can
     * dismiss it. A new popup replaces the reference.
     */
    var dialogOwner: BottomSheetDialog? = null
    var dialogThreadClose: BottomSheetDialog? = null
    var dialogUpload: Dialog? = null
    var dialogConsumer: BottomSheetDialog? = null
    var dialogReopen: BottomSheetDialog? = null
    var dialogShare: BottomSheetDialog? = null
    var dialogDelete: Dialog? = null
    var dialogThreadEscalateClose: Dialog? = null
    var mTooltip: Tooltip? = null
    /**
     * Set only when the user confirms closing the thread while the reply box holds text. The reply
     * is posted first, and the close call runs when posting ends in replayPostCall or
     * callLatestReply.
     */
    var bCloseThreadClicked: Boolean = false
    var bValidWorkstream: Boolean = false
    /**
     * Filled on the database thread from onCreate. saveDraft skips its database work while the DAO
     * is null; readDraft's !! throws and is caught, so the draft is not read.
     */
    private var mThreadReplyDao: ThreadReplyDao? = null
    private var mWorkStreamDao: WorkstreamDatumDao? = null
    private var mThreadReplyEntity: ThreadReplyEntity? = null
    private var translate: Translate? = null
    var textView_UpdateProgress: MyTextView_Roboto_Regular? = null
    var roundedHorizontalProgressBar: CircleProgressBar? = null
    var layoutUploadCompleteOverlap: LinearLayout? = null
    var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    var textViewTitle: MyTextView_Roboto_Regular? = null
    var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    var dialogUploadError: Dialog? = null
    /**
     * uploadIndex is the 0-based position in threadMediaAll that is uploading now. uploadedcount
     * is the 1-based number shown as "n/total". The end-of-batch branches reset them to 0 and 1.
     */
    var uploadIndex: Int = 0
    var uploadedcount: Int = 1

    internal var latestReplyId: Int = 0
    internal var replyPostIdReceived: Int = 0
    var replyPostPosition: Int = 0
    private var similarThreadType: Int = 0
    var isEditIconIcClicked: Boolean = false
    var bReadOnly: Boolean = false
    /**
     * Kept so that onDestroy can remove the global layout listener from the activity's view, which
     * lives longer than this fragment.
     */
    private var keyboardParentView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Reads the thread id, an optional post id and an optional similar-thread type from the
     * arguments, starts the DAO lookup, and registers two fragment result listeners tied to this
     * fragment's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws when the fragment was created without a bundle. Every factory in the
        // companion sets one.
        if (arguments!!.containsKey("KEY_THREAD_ID")) {
            threadId = arguments!!.getString("KEY_THREAD_ID")!!
        }
        if (arguments!!.containsKey("KEY_POST_ID")) {
            replyPostIdReceived = arguments!!.getInt("KEY_POST_ID")
        }

        if (arguments!!.containsKey(KEY_SIMILAR_THREAD_TYPE)) {
            similarThreadType = arguments!!.getInt(KEY_SIMILAR_THREAD_TYPE)
        }

        // DAOs are looked up on the database thread
        DatabaseRunner.post {
            val db = AppDatabase.getInstance()
            mThreadReplyDao = db.threadReplyDao
            mWorkStreamDao = db.workStreamDao
        }

        // Reads the language code and name again from shared preferences rather than from the
        // result bundle. It then reopens the post menu at the anchor saved when the
        // language-preference item was picked, so the translate item shows the new language.
        parentFragmentManager.setFragmentResultListener("KEY_LANGUAGE", this)
        { requestKey, result ->
            try {
                this@ThreadContentFragment.mLanguageCode =
                    UniversalPreferences.getInstance()
                        .get("SharedPref_LanguageCode", "")!!
                this@ThreadContentFragment.mLanguageName =
                    UniversalPreferences.getInstance()
                        .get("SharedPref_LanguageName", "")!!

                // showEditPopupMenu clears the anchor every time it opens, and only the
                // language-preference item sets it again. A language result with no pending choice
                // therefore reopens nothing.
                if (anchorMenuView != null) {
                    showEditPopupMenu(anchorMenuView!!, anchorMenuPos, anchorMenuItemId, anchorMenuThreadType)
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.d("Teamforge", "onCreate Exception $e")
            }
        }

        // The listener is only called for results with this request key and is removed when the lifecycle reaches DESTROYED.
        parentFragmentManager.setFragmentResultListener(
            "KEY_ATTACHMENT",
            this
        )
        { requestKey, bundle ->
            try {
                var images = bundle.getSerializable("ThreadImages")
                // A payload that is not a list becomes an empty list, so nothing opens. A
                // non-empty list goes straight to the review screen with no video URI, marked as
                // not recorded.
                images = if (images !is ArrayList<*>) ArrayList<Addfiles>() else images as ArrayList<Addfiles>
                if ((images as ArrayList<Addfiles>).size > 0) {
                    callAttachmentScreen2(images, "", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Partnerco", "onCreate Exception $e")
            }
        }
    }

    /**
     * Anchor of the post menu saved when the language picker is opened from it, so that the
     * KEY_LANGUAGE result can show the same menu again.
     */
    internal var anchorMenuView: View? = null
    internal var anchorMenuPos = 0
    internal var anchorMenuItemId = 0
    internal var anchorMenuThreadType = 0
    /**
     * Filled by component.inject in the first onCreateView. Every presenter and direct Retrofit
     * call here needs it, so none may run before the view has been created.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface
    /**
     * The attachment that FileUpload is sending now. It is passed to multipartUpload for its URL
     * and compressType.
     */
    var addfiles = Addfiles("", 0, "", false, "", "", "", "", "", "", "", "", 0)
    /**
     * uploadErrorList holds the display names of files whose video job reported "Error", and
     * errorMediaIdList holds their media ids in the same order. replyPostMethod and
     * uploadDirectFile reset both, and closing the error dialog clears them.
     */
    var uploadErrorList = ArrayList<String>()
    var errorMediaIdList = ArrayList<String>()


    /**
     * Fields here are shared by every instance of the fragment, so a factory call changes the
     * flags seen by every instance that exists.
     */
    companion object {

        private const val KEY_SIMILAR_THREAD_TYPE = "KEY_SIMILAR_THREAD_TYPE"
        // Set only through updateSimilarThreadCount. The similar-thread row click passes it on to
        // the thread list screen.
        private var similarThreadCount: Int = 0
        private var similarSibCount: Int = 0
        // bEscalationFinish makes the toolbar back button and the hardware back key finish the
        // host activity instead of popping the back stack. Only newInstance, newInstanceShare and
        // newSingleInstance assign it.
        private var bSharedThread: Boolean = false
        private var bEscalationFinish: Boolean = false

        // Request codes passed to startActivityForResult and matched in onActivityResult: 3 for
        // the attachment picker, 4 for the attachment review screen and 6 for the camera.
        private var ATTACHMENT_CODE: Int = 3
        private var ATTACHMENT_2_CODE: Int = 4
        private var ATTACHMENT_CAMERA: Int = 6

        @JvmStatic
        fun newInstance(mThreadId: String): ThreadContentFragment {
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
            return ThreadContentFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_THREAD_ID", mThreadId)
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

    /**
     * Builds the screen on the first call. On later calls, such as a return from the back stack,
     * it reuses viewMain and only reloads the draft and the reply bar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The kept tree already holds the loaded thread, so only state that may have changed while
        // away is refreshed. No network request is made.
        if (viewMain != null) {

            readDraft()
            updateReply()

            return viewMain
        } else {
            // The host must be MainActivity. The cast is needed both for injection through the
            // application component and for fragment switching, and any other host throws
            // ClassCastException.
            mContext = activity
            ((mContext as MainActivity).application as MahleApplication).component.inject(this)

            viewMain = inflater.inflate(R.layout.frag_thread_content, container, false)

            // The "as String" casts assume the preference helper returns a String for each key.
            userId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

            mRoleId = UniversalPreferences.getInstance().get("SharedPref_roleId", "") as String

            mLanguageCode = UniversalPreferences.getInstance().get("SharedPref_LanguageCode", "") as String
            mLanguageName =
                UniversalPreferences.getInstance().get("SharedPref_LanguageName", "") as String

            // Order matters. initViews creates the adapter and the empty list before listeners,
            // readDraft and viewContentDetails write to the views and to threadDetailList.
            initViews(viewMain)

            listeners(viewMain)

            setKeyboardVisibilityListener(this)

            // Restores the saved draft text and attachments before the thread details arrive.
            readDraft()

            // Fetches the thread. The reply bar stays hidden until the response calls updateReply.
            viewContentDetails()

            return viewMain
        }
    }

    /**
     * Reloads after an edit screen reports "finish", refreshes one reply after the reply edit
     * screen returns, and re-attaches the back-key handler.
     */
    override fun onResume() {
        super.onResume()

        // A shared value set outside this class. Clearing it before the reload means one "finish"
        // triggers exactly one reload.
        if (MahleApplication.editThreadGlobalValue.equals("finish", ignoreCase = true)) {
            MahleApplication.editThreadGlobalValue = ""
            reloadThread()
        }

        // Set by the reply edit menu item together with replyPostIdReceived, so returning from
        // ReplyPostActivity fetches that single post with bUpdateReply true.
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

            // The root must hold focus for its key listener to receive the back key.
            view?.isFocusableInTouchMode = true
            view?.requestFocus()
            // Acts on ACTION_UP of BACK only and returns false, so normal back handling still runs
            // after the activity is finished.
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

    /**
     * Saves the draft, or deletes it when the box and the attachments are empty, each time the
     * fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        saveDraft(false)
    }

    /**
     * The layout listener was added to the activity's content child, so removing it here stops it
     * from firing into a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardLayoutListener?.let { keyboardParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
    }

    /**
     * Sets the title, hides the reply bar, creates a fresh list and adapter, and records the app
     * and OS versions sent with replies.
     */
    private fun initViews(view: View?) {

        // For example, threadId "1234" shows the title "Thread ID# 1234".
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title)?.text =
            "Thread ID# $threadId"

        viewMain?.findViewById<RelativeLayout>(R.id.toolbar_common_rl_main)?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!, R.color.transparent_color
            )
        )
        // Hidden until the detail response calls updateReply, which shows the bar only for threads
        // that are open and not shared.
        viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)?.visibility = View.GONE

        threadDetailList = ArrayList()

        // Sent with each reply post as the app version and the SDK level.
        mVersionCode = DeviceUtil.getCurrentVersionCode(mContext)
        mDeviceVersion = Build.VERSION.SDK_INT.toString()

        val linearLayoutManager = LinearLayoutManager(mContext)
        view?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)
            ?.layoutManager = linearLayoutManager
        initAdapter()

    }


    /**
     * Wires the toolbar, the similar-threads row and the reply composer. The buttons change the
     * shared state (threadImages, bCloseThreadClicked) that the posting flow reads.
     */
    private fun listeners(view: View?) {
        // When bEscalationFinish is set, the activity closes and the flag resets; otherwise this
        // fragment is popped from the back stack.
        view?.findViewById<ImageView>(R.id.toolbar_common_iv_back)?.setOnClickListener {
            if (bEscalationFinish) {
                bEscalationFinish = false
                requireActivity().finish()
            } else {
                (mContext as MainActivity).supportFragmentManager.popBackStackImmediate()
            }
        }

        // Opens the thread menu with icons forced on and the black popup style.
        view?.findViewById<ImageView>(R.id.toolbar_common_iv_menu)?.setOnClickListener {
            showPopupMenu(it, isWithIcons = true, R.style.MyPopupBlackStyle)
        }

        // Opens the thread list in similar-thread mode (first argument 1) for this thread, using
        // the shared similarThreadCount.
        view?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_thread)?.setOnClickListener {

            val fragment = ThreadFragmentKot.newInstance2SimilarThread(1, threadId, similarThreadCount)
            (mContext as MainActivity).switchFragment(fragment, true, true)
        }


        // Tapping or touching the box shows the cursor again. onVisibilityChanged hides it when
        // the keyboard closes.
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setOnClickListener {
            showHideCameraOverlay(false)
            viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.isCursorVisible = true
        }

        // Returns false so the edit text still handles the touch itself, which positions the
        // cursor and opens the keyboard.
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                showHideCameraOverlay(false)
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.isCursorVisible = true

                return false
            }

        })

        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.isCursorVisible = true
                    // Only a hardware ENTER event (event not null) hides the keyboard. IME actions
                    // arrive with a null event and are ignored. Returning false keeps the default
                    // editor handling.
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
                // Each edit swaps the send icon against the camera/audio/close icons through
                // showHideReplySend.
                override fun afterTextChanged(s: Editable?) {
                    showHideReplySend()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        // Passes the current threadImages so the picker starts from what is staged. The result
        // comes back under ATTACHMENT_CODE and replaces threadImages.
        view?.findViewById<RelativeLayout>(R.id.frag_thread_det_reply_rl_attach)?.setOnClickListener {
            showHideCameraOverlay(false)

            val i = Intent(mContext, AttachmentActivity::class.java)
            i.putExtra("ThreadImages", threadImages)
            i.putExtra("KEY_COMPRESS", false)
            i.putExtra("KEY_CHAT", false)
            startActivityForResult(i, ATTACHMENT_CODE)
        }

        // Clears bCloseThreadClicked so a plain send never closes the thread, even if an earlier
        // close attempt set the flag.
        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_send)?.setOnClickListener {
            showHideCameraOverlay(false)
            bCloseThreadClicked = false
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

        // Hides the keyboard first. CameraActivity's result arrives under ATTACHMENT_CAMERA and is
        // forwarded to the attachment review screen.
        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_camera)?.setOnClickListener {
            try {

                DeviceUtil.hideKeyboard1(activity as Activity)

                var myIntent: Intent = Intent(mContext, CameraActivity::class.java)
                startActivityForResult(myIntent, ATTACHMENT_CAMERA)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("ForumApp", "camera Exception " + e)
            }
        }

        // Opens the audio recorder bottom sheet with both flags false, using the legacy
        // requireFragmentManager.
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

        // This button is visible only to the thread creator while the box is empty. Escalated
        // threads get an information dialog instead of the close flow.
        view?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)?.setOnClickListener {
            showHideCameraOverlay(false)
            closeThreadMethod()
        }

    }

    /**
     * Replaces the list and the adapter before fetching again, because viewContentDetails appends
     * the main post. Without the reset, the old posts would stay and a second main post would be
     * added.
     */
    private fun reloadThread() {
        threadDetailList = ArrayList()
        initAdapter()
        viewContentDetails()
    }

    /**
     * Reports keyboard open/close changes to the listener by comparing the root height with the
     * visible window frame on every layout pass.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            // The first child of android.R.id.content is the activity's own root layout. Its
            // height shrinks in the visible frame when the keyboard covers the window.
            val parentView = (requireActivity().findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            keyboardParentView = parentView
            parentView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    private var alreadyOpen = false
                    private val rect = Rect()

                    // Treats a large gap between the root height and the visible frame as an open keyboard
                    override fun onGlobalLayout() {
                        val estimatedKeyboardHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 148f, parentView.resources.displayMetrics
                        ).toInt()
                        parentView.getWindowVisibleDisplayFrame(rect)
                        // Worked numbers: at density 2.75 the 148dp threshold is about 407px. A
                        // root height of 2200 with a visible frame 1400 tall gives a gap of 800,
                        // which is at least 407, so the keyboard counts as open.
                        val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                        val isShown = heightDiff >= estimatedKeyboardHeight
                        // Only changes are reported, so repeated layout passes with the keyboard
                        // open produce one callback.
                        if (isShown == alreadyOpen) {
                            return
                        }
                        alreadyOpen = isShown
                        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                    }
                }.also { keyboardLayoutListener = it }
            )
        } catch (e: Exception) {
            Log.e("Vantory", "setKeyboardVisibilityListener Exception " + e)
        }
    }


    /**
     * Opens the review screen for a selection from the camera or from a fragment result. Its
     * result under ATTACHMENT_2_CODE asks for a reply type and uploads the first item as a new
     * post.
     */
    private fun callAttachmentScreen2(list: ArrayList<Addfiles>, selectedVideoUri: String, attachmentRecord: Boolean) {
        val i = Intent(mContext, AttachmentActivity2::class.java)
        i.putExtra("KEY_ATTACHMENT", list)
        i.putExtra("KEY_ATTACHMENT_URI", selectedVideoUri)
        // Position -1 is passed to the review screen as the KEY_ATTACHMENT_POSITION extra.
        i.putExtra("KEY_ATTACHMENT_POSITION", -1)
        i.putExtra("KEY_ATTACHMENT_RECORD", attachmentRecord)
        startActivityForResult(i, ATTACHMENT_2_CODE)
    }


    /**
     * Creates a new adapter over the current threadDetailList, attaches it to the RecyclerView,
     * and gives it this fragment for click callbacks and direct access.
     */
    private fun initAdapter() {
        adapter = ThreadContentAdapter(mContext, threadDetailList)
        viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)?.let {
            it.adapter = adapter
        }
        adapter.setOnClickListener(this@ThreadContentFragment)
        adapter.setThreadFragment(this@ThreadContentFragment)
    }

    /**
     * With true, the adapter's refresh flag and the read-only state are updated before the redraw,
     * which the translation paths use. With false, the adapter is only notified.
     */
    internal fun updateAdapter(bUpdateDetail: Boolean) {
        if (bUpdateDetail) adapter.updateRefreshStatus(bUpdateDetail, bReadOnly)
        adapter.notifyDataSetChanged()
    }
    private fun updateSimilarThreadCount(similarThreadCountValue: Int, sibCountValue: Int) {
        val countText = similarThreadCountValue.toString()
        similarThreadCount = similarThreadCountValue
        similarSibCount = sibCountValue
        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)?.let { it.text = countText }
        if (similarThreadCountValue>0) viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)?.visibility = View.VISIBLE
        else viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)?.visibility = View.GONE
    }

    /**
     * Shows the staged count on the badge (for example, 2 files shows "2") or hides the badge when
     * nothing is staged, then refreshes the composer icons.
     */
    private fun updateAttachmentCount() {
        try {
            if (threadImages.isNotEmpty()) {
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.text = threadImages.size.toString()
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.visibility = View.VISIBLE
            }
            else viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.visibility = View.GONE
            showHideReplySend()
        }
        catch (ex: Exception) {ex.printStackTrace()}
    }

    /**
     * Shows or hides the reply bar from the loaded thread state, then refreshes the composer
     * icons.
     */
    private fun updateReply() {
        try {
            if (!bReadOnly) {
                // Share threads and threads with closeStatusFlag 1 hide the reply bar. When
                // bReadOnly is true, the bar keeps its previous visibility.
                if("share".equals(threadMain.threadType, true) || threadDataInfo.closeStatusFlag == 1) viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)?.let { it.visibility = View.GONE }
                else viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)?.let { it.visibility = View.VISIBLE }
            }
            checkIsReadOnly()
            showHideReplySend()
        }
        catch (ex: Exception) {ex.printStackTrace()}
    }

    /**
     * An empty box with no attachments shows camera and audio, plus the close icon for the
     * creator. Any text or attachment shows only the send icon.
     */
    private fun showHideReplySend() {
        if (viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString().isEmpty() && threadImages.isEmpty()) {
            // The close icon needs all three: the current user is threadMain.userId, closeStatus
            // is not 1, and the thread type is not "share".
            if (userId.equals(threadMain.userId, true) && threadMain.closeStatus != 1 && !"share".equals(threadMain.threadType, true)) viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)?.visibility = View.VISIBLE
            else viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)?.visibility = View.GONE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_send)?.visibility = View.GONE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_camera)?.visibility = View.VISIBLE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_audio)?.visibility = View.VISIBLE
        }
        else {
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_send)?.visibility = View.VISIBLE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_camera)?.visibility = View.GONE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_audio)?.visibility = View.GONE
            viewMain?.findViewById<AppCompatImageView>(R.id.frag_thread_det_reply_iv_close_thread)?.visibility = View.GONE
            showHideCameraOverlay(false)
        }
    }

    /**
     * Writes one draft row per thread with the reply text and threadImages. The row is deleted
     * instead when bDelete is true or the draft is empty, and in that case the box and the staged
     * list are also cleared.
     */
    fun saveDraft(bDelete: Boolean) {
        try {
            // The text is read on the calling thread, before posting, so the database block works
            // only with this string and never touches the view.
            val message = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
            DatabaseRunner.post {
                try {
                    mThreadReplyDao?.let {
                        val threadReplyEntityList = it.selectThreadReply(threadId)
                        // Reuses the first stored row for the thread, so there is at most one
                        // draft per thread. The parent fields are always reset to 0 and "".
                        mThreadReplyEntity = if (threadReplyEntityList.isEmpty()) ThreadReplyEntity() else (threadReplyEntityList[0])
                        mThreadReplyEntity?.message = message
                        mThreadReplyEntity?.threadId = threadId
                        mThreadReplyEntity?.parentPostId = 0
                        mThreadReplyEntity?.parentUserName = ""
                        mThreadReplyEntity?.attachmentList = threadImages
                        // For example, text "" with 0 attachments deletes the row; "hi" updates
                        // the existing row or inserts a new one.
                        if (bDelete || (DeviceUtil.isEmptyString(message) && threadImages.size == 0)) it.deleteReplyByThreadId(threadId)
                        else if (!threadReplyEntityList.isEmpty()) it.update(mThreadReplyEntity!!)
                        else it.insert(mThreadReplyEntity!!)
                    }
                } catch (ex: Exception) { ex.printStackTrace() }
            }
            // This repeats the emptiness check on the calling thread so the UI is cleared no
            // matter when the database block runs.
            if (bDelete || (DeviceUtil.isEmptyString(message) && threadImages.size == 0)) {
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText("")
                threadImages = ArrayList()
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Loads the draft row on the database runner, then applies its text and attachments to the
     * composer in a second step.
     */
    fun readDraft() {
        try {
            DatabaseRunner.post({
                try {
                    // A blank threadId skips the query, so mThreadReplyEntity keeps its previous
                    // value, or stays null and makes the second step throw and be caught.
                    if (!DeviceUtil.isEmptyString(threadId)) {
                        val threadReplyEntityList = mThreadReplyDao!!.selectThreadReply(threadId)
                        // When no row exists, an empty entity is used, so the second step clears
                        // the staged attachments.
                        mThreadReplyEntity = if (threadReplyEntityList.isEmpty()) ThreadReplyEntity().apply { parentPostId = 0; parentUserName = ""; attachmentList = ArrayList() }
                        else threadReplyEntityList[0]
                    }
                }
                catch (ex: Exception) { ex.printStackTrace() }
            }, {
                try {
                    // Restores the text and replaces threadImages with the stored list.
                    // updateAttachmentCount then refreshes the badge and the send icons.
                    viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText(mThreadReplyEntity!!.message)
                    threadImages = mThreadReplyEntity!!.attachmentList as ArrayList<Addfiles>
                    updateAttachmentCount()
                }
                catch (ex: Exception) { ex.printStackTrace() }
            })
        }
        catch (ex: Exception) { ex.printStackTrace() }
    }

    /**
     * Builds the thread overflow menu. Items are shown according to role, ownership, close status
     * and thread type, selected workstreams are listed as extra items, and each item is routed to
     * its action.
     */
    private fun showPopupMenu(view: View, isWithIcons: Boolean, theme: Int) {
        val contextThemeWrapper = ContextThemeWrapper(activity, theme)
        val menu = PopupMenu(contextThemeWrapper, view)

        if (isWithIcons) {
            try {
                // Force the popup helper to show item icons via reflection.
                for (field in menu.javaClass.declaredFields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true

                        val menuPopupHelper = field.get(menu)
                        val classPopupHelper =
                            Class.forName(menuPopupHelper.javaClass.name)
                        val setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon",
                            Boolean::class.javaPrimitiveType
                        )
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        menu.menuInflater.inflate(R.menu.menu_thread_details, menu.menu)
        val menuItem = menu.menu
        // The only call passes false, which hides both escalation items. The escalation branches
        // below run only if those items are made visible again.
        showEscOrDetail(menuItem, false)
        // Ownership here compares against threadMain.owner, while the close icon in
        // showHideReplySend compares against threadMain.userId.
        val isThreadOwner = userId.equals(threadMain?.owner, true)
        // Edit and delete are shown for roles "2" and "3" and for the owner, and hidden for
        // everyone else.
        if (mRoleId.equals("2", true) || mRoleId.equals("3", true) || isThreadOwner) {
            menuItem.findItem(R.id.item_edit).isVisible = true
            menuItem.findItem(R.id.item_delete).isVisible = true
        } else {
            menuItem.findItem(R.id.item_edit).isVisible = false
            menuItem.findItem(R.id.item_delete).isVisible = false
        }

        // For the owner of a closed thread (closeStatus 1), close is hidden and reopen is shown
        // unless the thread is shared. For an open thread, close is shown unless it is shared.
        // Non-owners never see close.
        if (isThreadOwner) {
            if (threadMain?.closeStatus != null && threadMain?.closeStatus!!.equals(1)) {
                menuItem.findItem(R.id.item_close).isVisible = false
                if (!threadMain?.threadType.equals("share", true)) {
                    menuItem.findItem(R.id.item_reopen).isVisible = true
                }
            } else {
                menuItem.findItem(R.id.item_close).isVisible = !threadMain?.threadType.equals("share", true)
            }
        } else {
            menuItem.findItem(R.id.item_close).isVisible = false
        }

        // Appends a "Selected Workstream" header and one item per name. These added items have no
        // id, so a tap on them falls through to the final return true and does nothing.
        if (selectedWorkstreamList.isNotEmpty()) {

            val workStream = "Selected Workstream"
            val ss = SpannableStringBuilder(workStream)

            ss.setSpan(
                StyleSpan(Typeface.BOLD),
                0, workStream.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            menuItem.add(ss.toString()).setIcon(R.drawable.ic_menu_workstream_white_svg)
            val list = ArrayList(mWorkStreamDataModelSet)
            // The names are sorted and each is indented with three tabs; for example,
            // {"Brakes","Audio"} lists "Audio" then "Brakes".
            Collections.sort(list)
            for (workstream in list) {
                menuItem.add("\t\t\t" + workstream)
            }
        }
        // Read-only or escalation-opened screens hide all six id-based items. The workstream items
        // added above stay visible.
        if (bEscalationFinish || bReadOnly) {
            hideAllMenu(menuItem)
        }
        // Set an item listener for menu.
        menu.setOnMenuItemClickListener { menuItem ->
            // Get the currently clicked menu item ID.
            when (menuItem.itemId) {
                (R.id.item_edit) -> {
                    editThread(threadMain)
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_delete) -> {
                    deleteThreadPopup()
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_close) -> {
                    closeThreadMethod()
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_reopen) -> {
                    reopenPopup()
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_escalate_detail) -> {
                    val intent = Intent(activity, EscalationDetailActivity::class.java)
                    intent.putExtra("thread_id", threadId)
                    intent.putExtra("post_id", threadMain?.postId)
                    intent.putExtra("make", threadDataInfo?.threadShare?.genericProductName)
                    intent.putExtra("model", threadDataInfo?.threadShare?.modelName)
                    intent.putExtra("owner", threadMain?.owner)
                    startActivity(intent)
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_escalate) -> {
                    val intent = Intent(activity, EscalationFormActivity::class.java)
                    intent.putExtra("thread_id", threadId)
                    intent.putExtra("post_id", threadMain?.postId)
                    intent.putExtra("make", threadDataInfo?.threadShare?.genericProductName)
                    intent.putExtra("model", threadDataInfo?.threadShare?.modelName)
                    intent.putExtra("owner", threadMain?.owner)
                    intent.putExtra("call_api",false)
                    startActivity(intent)
                    return@setOnMenuItemClickListener true
                }
            }

            // Returning true for any other item marks the click as handled.
            return@setOnMenuItemClickListener true
        }
        menu.show()
    }

    /**
     * With bShow true, escalateStatus "", "0" or "2" shows the escalate item, while "1" or "4"
     * shows the detail item. Any other value leaves the visibility defined in the menu resource.
     */
    private fun showEscOrDetail(menuItem: Menu, bShow: Boolean) {
        if (bShow) {
            when {
                threadMain?.escalateStatus.equals("", true)
                        || threadMain?.escalateStatus.equals("0", true) -> {
                    menuItem.findItem(R.id.item_escalate).isVisible = true
                    menuItem.findItem(R.id.item_escalate_detail).isVisible = false
                }
                threadMain?.escalateStatus.equals("1", true) -> {
                    menuItem.findItem(R.id.item_escalate).isVisible = false
                    menuItem.findItem(R.id.item_escalate_detail).isVisible = true
                }

                threadMain?.escalateStatus.equals("2", true) -> {
                    menuItem.findItem(R.id.item_escalate).isVisible = true
                    menuItem.findItem(R.id.item_escalate_detail).isVisible = false
                }

                threadMain?.escalateStatus.equals("4", true) -> {
                    menuItem.findItem(R.id.item_escalate).isVisible = false
                    menuItem.findItem(R.id.item_escalate_detail).isVisible = true
                }
            }
        } else {
            menuItem.findItem(R.id.item_escalate).isVisible = false
            menuItem.findItem(R.id.item_escalate_detail).isVisible = false
        }
    }

    /**
     * Hides every id-based item in menu_thread_details.
     */
    private fun hideAllMenu(menuItem: Menu) {
        menuItem.findItem(R.id.item_edit).isVisible = false
        menuItem.findItem(R.id.item_delete).isVisible = false
        menuItem.findItem(R.id.item_reopen).isVisible = false
        menuItem.findItem(R.id.item_close).isVisible = false
        menuItem.findItem(R.id.item_escalate).isVisible = false
        menuItem.findItem(R.id.item_escalate_detail).isVisible = false
    }

    /**
     * Opens NewThreadActivity to edit this thread, with the first selected workstream (or empty id
     * and name when there is none) and an empty draft id. onResume reloads once that screen sets
     * the shared value to "finish".
     */
    private fun editThread(threadMain: CommonValue?) {
        try {

            var name =""
            var id =""
            // Only the first workstream is passed on, even when several are selected.
            if (selectedWorkstreamList.size > 0) {
                id = selectedWorkstreamList[0].workstreamId
                name = selectedWorkstreamList[0].workstreamName
            }

            val workstreamDatum =
                WorkstreamDatum()
            workstreamDatum.workstreamId = id
            workstreamDatum.workstreamName = name

            val bundle = Bundle()
            bundle.putParcelable("EXTRA_WORKSTREAM", workstreamDatum)
            bundle.putString("KEY_THREAD_ID", threadId)
            bundle.putString("KEY_NEW_DRAFT_ID","")

            val intent = Intent(context, NewThreadActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Threads with escalateStatus "1" or "4" show only an information dialog and are not closed.
     * All other threads go to the close confirmation.
     */
    private fun closeThreadMethod(){
        try {
            // A null status gives false for both comparisons, so such threads take the normal
            // close path.
            if (threadMain?.escalateStatus.equals("1", true)
                || threadMain?.escalateStatus.equals("4", true)
            ) {
                threadCloseEscalate()
            } else {
                threadClose()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }



    /**
     * Shows a plain information dialog that its OK button dismisses. Nothing is sent to the
     * server.
     */
    fun threadCloseEscalate() {
        try {
            dialogThreadEscalateClose = Dialog(mContext!!, R.style.Dialog)
            dialogThreadEscalateClose!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogThreadEscalateClose?.setContentView(R.layout.item_close_thread_escalate_popup)
            dialogThreadEscalateClose?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogThreadEscalateClose?.setCancelable(true)
            dialogThreadEscalateClose?.setCanceledOnTouchOutside(false)

            val linearLayoutOk =
                dialogThreadEscalateClose?.findViewById<LinearLayout>(R.id.linearLayoutCloseThreadEscalateOk)
            linearLayoutOk!!.setOnClickListener {
                dialogThreadEscalateClose!!.dismiss()
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialogThreadEscalateClose?.window!!.attributes)
            // The dialog takes 90% of the screen width and 30% of its height; for example,
            // 1080x2340 gives 972x702 pixels.
            val width = (mContext!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (mContext!!.resources.displayMetrics.heightPixels * 0.30).toInt()
            layoutParams.width = width
            layoutParams.height = height
            dialogThreadEscalateClose?.window!!.attributes = layoutParams
            dialogThreadEscalateClose?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for confirmation before closing. If the reply box has text, the text is posted first
     * and the close request follows when posting ends.
     */
    fun threadClose(){
        try {
            dialogThreadClose =
                BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)

            val childView =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_exit, null)
            dialogThreadClose!!.setContentView(childView)
            dialogThreadClose!!.show()

            val textView =
                childView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_exit_tv_msg)
            val rlExit =
                childView.findViewById<RelativeLayout>(R.id.dialog_exit_rl_yes)

            val msg = "Are you sure you'd like to close this thread?"
            textView.text = msg

            rlExit.setOnClickListener {
                dialogThreadClose!!.dismiss()
                val connected: Boolean = MahleApplication.isNetworkConnected(context)
                if (connected) {
                    val editTextMsg: String = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
                    // With an empty box the thread closes at once. Otherwise bCloseThreadClicked
                    // makes replayPostCall's no-media path or callLatestReply call closeThreadAPI
                    // after the reply.
                    if (editTextMsg.isEmpty()) {
                        closeThreadAPI()
                    } else {
                        bCloseThreadClicked = true
                        replyPostMethod()
                    }
                } else {
                    Toast.makeText(
                        context,
                        "Please check your internet connection!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the close request behind a progress indicator. A 2xx response reloads the thread and
     * deletes the draft. A non-2xx response only hides the progress, and a transport failure also
     * shows the connection toast.
     */
    private fun closeThreadAPI() {
        val closeThreadPresenter =
            CloseThreadPresenter(apiServiceInterface, object : CloseThreadListener {
                override fun success(response: Response<ResponseBody>) {
                    MahleApplication.closeProgress()
                    // saveDraft(true) runs after reloadThread starts, so the draft for the
                    // now-closed thread is removed no matter what the box holds.
                    if (response.isSuccessful) {
                        callPushNotificationApi()
                        reloadThread()
                        saveDraft(true)
                    }
                }

                override fun failure(t: Throwable) {
                    MahleApplication.closeProgress()
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
                }
            })
        MahleApplication.showProgress(context)
        // The fourth argument is sent as an empty string.
        closeThreadPresenter.closeThread(userId, threadId , domainId, "",countryId)
    }

    /**
     * Confirmation dialog for deleting the thread. Yes sets the thread list's refresh flag before
     * the request is sent and then calls deleteThread; No only dismisses.
     */
    fun deleteThreadPopup() {
        try {
            dialogDelete = Dialog(mContext!!, R.style.Dialog)
            dialogDelete!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogDelete!!.setContentView(R.layout.item_delete_thread_popup)

            dialogDelete!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogDelete!!.setCancelable(true)
            dialogDelete!!.setCanceledOnTouchOutside(false)

            val llYes =
                dialogDelete!!.findViewById<LinearLayout>(R.id.delete_thread_popup_ll_yes)
            val llNo = dialogDelete!!.findViewById<LinearLayout>(R.id.delete_thread_popup_ll_No)
            val tvTitle = dialogDelete!!.findViewById<MyTextView_Roboto_Medium>(R.id.delete_thread_popup_tv_title)
            tvTitle.text = "Delete thread?"


            llNo.setOnClickListener { dialogDelete!!.dismiss() }

            llYes.setOnClickListener {
                dialogDelete!!.dismiss()
                // This flag is set before the server answers, so it is set even if the delete then
                // fails.
                ThreadFragment.bThreadDetailClickRefresh = true
                deleteThread()
            }

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialogDelete!!.window!!.attributes)
            // Sized to 90% of the screen width and 30% of its height, the same as the escalation
            // dialog.
            lp.width = (mContext!!.resources.displayMetrics.widthPixels * 0.9).toInt()
            lp.height = (mContext!!.resources.displayMetrics.heightPixels * 0.3).toInt()
            dialogDelete!!.window!!.attributes = lp

            dialogDelete!!.show()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Bottom sheet with a notify checkbox. OK sends the reopen request with notify 1 or 0; the
     * close icon dismisses without sending anything.
     */
    private fun reopenPopup() {
        try {
            dialogReopen = BottomSheetDialog(
                mContext!!,
                R.style.BottomSheetDialogTheme
            )
            val view: View = LayoutInflater.from(mContext)
                .inflate(
                    R.layout.bottom_sheet_reopen_thread,
                    null
                )
            dialogReopen!!.setContentView(view)
            dialogReopen!!.show()

            val tvReopenTitle =
                view.findViewById<TextView>(R.id.tvReopenTitle)
            val ivReopenClose =
                view.findViewById<ImageView>(R.id.ivReopenClose)
            val chkNotify =
                view.findViewById<CheckBox>(R.id.chkNotify)
            val btnOk =
                view.findViewById<Button>(R.id.btnOk)

            // The title says the thread is re-opened before any request has been made.
            tvReopenTitle.text = "Thread ID #"+threadId+ " is re-opened"

            ivReopenClose.setOnClickListener {
                dialogReopen!!.dismiss()
            }
            btnOk.setOnClickListener {
                // A checked box sends 1 and an unchecked box sends 0.
                val  bNotify = if (chkNotify.isChecked) 1 else 0
                reopenThread(bNotify)
                dialogReopen!!.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Asks the server to reopen the thread and reloads the screen when a response arrives.
     */
    private fun reopenThread(notify: Int) {
        val call: Call<ResponseBody> = apiServiceInterface.reopenThread(
            "API_KEY_PLACEHOLDER",
            threadId,
            userId,
            domainId,
            notify,
            countryId
        )
        call.enqueue(object : Callback<ResponseBody> {
            // The reload runs for any HTTP response, including error codes. A transport failure is
            // only logged.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                reloadThread()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /**
     * Deletes the thread behind a progress indicator. On a 2xx response it shows a toast, sets the
     * thread list's deleted flag and presses back to leave. Otherwise it only hides the progress.
     */
    private fun deleteThread() {
        MahleApplication.showProgress(context)
        val call: Call<ResponseBody> =
            apiServiceInterface.deleteThread(
                "API_KEY_PLACEHOLDER",
                domainId,
                userId,
                threadId,
                threadMain?.postId.toString(),
                countryId
            )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                MahleApplication.closeProgress()
                // onBackPressed goes through activity!!, so a fragment already detached when the
                // response arrives throws here.
                if (response.isSuccessful) {
                    Toast.makeText(context, "Thread ID # $threadId Deleted", Toast.LENGTH_SHORT).show()
                    ThreadFragment.threadTypeNew = ""
                    ThreadFragmentKot.bThreadDeleted = true
                    activity!!.onBackPressed()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
                MahleApplication.closeProgress()
            }
        })
    }

    /**
     * Fetches the thread detail while online and shows a progress indicator. The success callback
     * fills threadDataInfo, threadMain, the main post and the workstreams, updates the reply bar,
     * requests replies and removes the draft of a closed thread.
     */
    private fun viewContentDetails() {
        val contentDetailPresenter =
            ContentDetailPresenter(apiServiceInterface, object : ContentDetailListener {
                override fun success(contentDetailResponse: ContentDetailResponse?) {
                    MahleApplication.closeProgress()
                    if (contentDetailResponse != null) {
                        try {
                            // threadDataInfo is replaced every time. threadMain changes only when
                            // commonValues is not empty, otherwise it keeps the previous value.
                            threadDataInfo = contentDetailResponse.dataInfo

                            if (contentDetailResponse.dataInfo.commonValues.size > 0) {
                                threadMain = contentDetailResponse.dataInfo
                                    .commonValues[0]
                            }
                            // The main post is wrapped as type 1 with an empty Post and appended.
                            // Callers rely on the list having been emptied first, by initViews or
                            // reloadThread.
                            val mainPost = ThreadDetail(
                                1,
                                contentDetailResponse.dataInfo,
                                Post()
                            )
                            threadDetailList.add(mainPost)
                            viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_field)?.visibility = View.GONE
                            // init post work steam
                            mWorkStreamDataModelSet = HashSet()
                            // The workstreams are rebuilt from scratch. Only the first side-panel
                            // entry with id 6 is read, because of the break.
                            selectedWorkstreamList = ArrayList()
                            // A null sidePanelMenu makes the !! throw, and the catch then skips
                            // every later step, including updateReply and the reply request.
                            if (threadDataInfo?.sidePanelMenu?.size!! > 0) {
                                for (i in threadDataInfo?.sidePanelMenu!!) {
                                    if (i.id != null) {
                                        if (i.id == 6) {
                                            val arrayModel = i.arrayValue
                                            for (j in arrayModel) {
                                                (mWorkStreamDataModelSet as HashSet<String>).add(j.name)
                                                val datum = WorkstreamDatum()
                                                datum.setWorkstreamId(j.id)
                                                datum.setWorkstreamName(j.name)
                                                selectedWorkstreamList.add(datum)
                                            }
                                            break
                                        }
                                    }
                                }
                            }

                            // Runs after threadMain is set, so the reply bar and the close icon
                            // use the fresh status.
                            updateReply()

                            // Replies are requested only when the comment count is positive, with
                            // an empty post id. They arrive through ReplyPresenter after the main
                            // post is already shown.
                            if (threadMain?.comment!! > 0) {
                                getReplyList("", false)
                            }
                            // Shows the main post straight away, without waiting for replies.
                            updateAdapter(false)

                            // A thread the server reports as closed (closeStatusFlag 1) has its
                            // draft deleted, because replies can no longer be posted.
                            if (threadDataInfo?.closeStatusFlag != null) {
                                if (threadDataInfo?.closeStatusFlag == 1) {
                                    saveDraft(true)
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("Collabtic", "getThreadDetail Exception $e")
                        }
                    }
                }

                override fun failure(throwable: Throwable) {
                    MahleApplication.closeProgress()
                    Log.e("Collabtic", "getThreadDetail failure $throwable")
                }
            })
        // When offline nothing is requested and no message is shown, so the list stays empty.
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
            mWorkStreamDataModelSet = HashSet()
            contentDetailPresenter.viewContentDetails(userId, domainId, threadId, 1, 1)
        }
    }

    /**
     * Requests replies for this thread through ContentDetailPresenter. ReplyPresenter receives the
     * update flag, this fragment and the post id. Offline calls do nothing.
     */
    private fun getReplyList(postId: String, bUpdateReply: Boolean) {
        val contentDetailPresenter =
            ContentDetailPresenter(
                apiServiceInterface,
                ReplyPresenter(bUpdateReply, this@ThreadContentFragment, postId)
            )
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
            contentDetailPresenter.postListApi(userId, domainId, threadId, postId)
        }
    }

    /**
     * Hides the cursor when the keyboard closes. Opening the keyboard changes nothing here.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        try {
            if(!bVisible) {
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setCursorVisible(false)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the tapped user's profile unless the screen is read-only.
     */
    override fun onProfileClickThread(position: Int, userId: String) {
        try {
            if (!bReadOnly) {
                (mContext as MainActivity).switchFragment(
                    ProfileFragment.newInstanceProfileId(userId),
                    true,
                    true
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the dashboard bottom sheet for a post, passing the thread id, the isMain marker and
     * the post id as string arguments.
     */
    override fun onItemClickDashboard(position: Int, postId: String, isMain: String) {
        try {
            if (!bReadOnly) {
                val bottomSheet: BottomSheetDialogFragment = ThreadDashboardFragment()
                val bundle = Bundle()
                bundle.putString("KEY_THREAD_ID", threadId)
                bundle.putString("KEY_IS_MAIN", isMain)
                bundle.putString("KEY_POST_ID", postId)
                bottomSheet.arguments = bundle
                bottomSheet.show(
                    requireFragmentManager(),
                    bottomSheet.tag
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the share sheet unless the screen is read-only. The passed DataInfo is not used; the
     * sheet reads threadDataInfo.
     */
    override fun onShareClickThread(position: Int, threadObj: DataInfo) {
        try {
            if (!bReadOnly) {
                shareThreadPopup()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the tapped attachment by its flagId. Flags 4 and 5 open in WebViewActivity, flag 6
     * opens as a link, and anything else opens in the image viewer; in the first and last groups,
     * files ending in "tif" go to any app that handles ACTION_VIEW.
     */
    override fun onClickAttachment(position: Int, uploadContents: List<UploadContent>) {
        try {
            if (bReadOnly) {
                return
            }

            var filePath: String? = null
            when (uploadContents[position].flagId) {
                4,5 -> {
                    filePath = uploadContents[position].filePath
                    // The extension is everything after the last dot; for example,
                    // ".../report.TIF" gives "TIF", which matches ignoring case. A path with no
                    // dot yields the whole path.
                    val ext = filePath!!.substring(filePath.lastIndexOf(".") + 1)
                    if (ext.equals("tif", ignoreCase = true)) {
                        if (filePath != "") {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(filePath))
                                mContext?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        val webIntent = Intent(activity, WebViewActivity::class.java)
                        val webBundle = Bundle()
                        webBundle.putString("webUrl", filePath)
                        webBundle.putString("KEY_DOC_FILE_SIZE", uploadContents[position].fileSize)
                        webBundle.putString("KEY_DOC_ITEM_ID", threadId)
                        webIntent.putExtras(webBundle)
                        requireActivity().startActivity(webIntent)
                    }
                }
                // Link attachments open their filePath with ACTION_VIEW. An empty path returns
                // without doing anything.
                6 -> try {
                    filePath = uploadContents[position].filePath
                    if (filePath!! == "") {
                        return
                    }

                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(filePath))
                        requireContext().startActivity(browserIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    Log.e("ThreadHub", "Exception $e")
                }
                else -> {
                    // The fallback group covers every flagId other than 4, 5 and 6, such as images
                    // and videos.
                    filePath = uploadContents[position].filePath
                    val ext = filePath!!.substring(filePath.lastIndexOf(".") + 1)
                    if (ext.equals("tif", ignoreCase = true)) {
                        if (filePath != "") {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(filePath))
                                mContext?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // Passes the whole attachment list, with the tapped index as "fileId", so
                        // the viewer can page through the others.
                        val intent = Intent(activity, ThreadDetailsImageZoomFragment::class.java)
                        intent.putExtra("KEY_COMMON_ATTACHMENTS", true)
                        intent.putExtra("KEY_PARTS", false)
                        intent.putExtra("KEY_CHAT", false)
                        intent.putExtra("fileId", position)
                        intent.putExtra("KEY_ATTACHMENTS", uploadContents as Serializable)
                        activity?.startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ThreadHub", "onItemClickAttachment Exception " + e)
        }
    }

    /**
     * Post menus open only for thread types 0 (a reply) and 1 (the main thread); other types are
     * ignored. Nothing opens when the screen is read-only.
     */
    override fun onEditMenu(view: View, position: Int, itemId: Int, threadType: Int) {
        try {
            if (!bReadOnly) {
                when (threadType) {
                    0 -> {
                        showEditPopupMenu(view, position, itemId, threadType)
                    }
                    1 -> {
                        showEditPopupMenu(view, position, itemId, threadType)
                    }
                    else -> {
                        // No action for other types
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors the upload progress in the dialog. For example, 45 shows "45%", 99 is displayed as
     * 100%, and values below 1 are ignored so the bar does not flicker back to zero.
     */
    override fun onProgressUpdate(percentage: Int) {
        try {
            // At 99 the dialog is dismissed only when uploadIndex equals the batch size.
            if (percentage == 99) {
                if(uploadIndex == threadMediaAll?.size){
                    dialogUpload!!.dismiss();
                }
                Log.d("progressUploading", "showsomething")
                (roundedHorizontalProgressBar!!.setProgress(100))
                textViewUploadPercentage!!.setText("100%")
            } else {
                if (percentage < 1) return
                roundedHorizontalProgressBar!!.setProgress(percentage)
                textViewUploadPercentage!!.setText("$percentage%")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Handles the three screens launched for results. Each branch needs RESULT_OK, so a cancelled
     * screen leaves the staged state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        resultData?.data

        if (requestCode == ATTACHMENT_CODE && resultCode == Activity.RESULT_OK) {
            try {
                val bundle = resultData?.extras
                // A missing "fileProperties" extra makes the !! throw before threadImages is
                // replaced, so the previous selection stays staged.
                val alttachment = (bundle?.getSerializable("ThreadImages") as? ArrayList<Addfiles>) ?: arrayListOf()
                mFileProperties = resultData?.getStringExtra("fileProperties")!!
                threadImages = alttachment
                updateAttachmentCount()
            } catch (e: Exception) {
                Log.e("ThreadHub", "onActivityResult Exception $e")
                e.printStackTrace()
            }
        }else if (requestCode == ATTACHMENT_2_CODE && resultCode == Activity.RESULT_OK) {
            try {
                Log.d("PartsHub", "onActivityResult ATTACHMENT_2_CODE")
                val bundle = resultData?.extras
                val alttachment =
                    (bundle?.getSerializable("KEY_ATTACHMENT") as? ArrayList<Addfiles>) ?: arrayListOf()
                // Routing matches replyPostMethod: the creator gets the owner popup without
                // proposedFix, role "3" gets it with proposedFix, and everyone else gets the
                // consumer popup. All of them upload the first item directly.
                if (userId == threadMain?.userId) {
                    threadOwnerPopup(alttachment, true,false)
                } else if (mRoleId == "3"){
                    threadOwnerPopup(alttachment, true,true)
                } else {
                    threadConsumerPopup(alttachment, true)
                }
            } catch (e: Exception) {
                Log.e("PartsHub", "onActivityResult ATTACHMENT_2_CODE Exception $e")
                e.printStackTrace()
            }
        }
        else if (requestCode == ATTACHMENT_CAMERA && resultCode == Activity.RESULT_OK) {
            try {
                val bundle = resultData?.extras
                val attachments =
                    (bundle?.getSerializable("KEY_ATTACHMENT_LIST") as? ArrayList<Addfiles>)
                        ?: ArrayList()
                val attachmentType = bundle?.getInt("KEY_ATTACHMENT_TYPE")
                val compressed = bundle?.getInt("KEY_ATTACHMENT_COMPRESS")
                var videoURI = bundle?.getString("KEY_ATTACHMENT_URI")
                val isRecorded = bundle?.getBoolean("KEY_ATTACHMENT_RECORD")
                // A missing KEY_ATTACHMENT_COMPRESS reads as null, so no URI is built.
                if (attachments.size > 0 && compressed == 1) {
                    if (videoURI!!.isEmpty()) videoURI = Uri.fromFile(File(attachments[0].filePathUrl)).toString()
                }
                // A missing URI extra makes the !! throw, which is caught, so the review screen
                // does not open.
                callAttachmentScreen2(attachments, videoURI!!, isRecorded!!)

            } catch (e: Exception) {
                Log.e("ThreadHub", "onActivityResult ATTACHMENT_CAMERA Exception $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * Bottom sheet titled with the thread id. Only the chat option has an action: it sends a JSON
     * summary of the thread to ShareChatFragment.
     */
    fun shareThreadPopup(){
        try {
            dialogShare = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
            val bottomSheetView: View =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_share_thread, null)
            dialogShare!!.setContentView(bottomSheetView)
            dialogShare!!.show()
            val idTv =      bottomSheetView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_id)
            val chatTv =    bottomSheetView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_chat)
            val otherTv =   bottomSheetView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_other)
            val copyTv =    bottomSheetView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_copy)
            idTv.text = "Thread ID#"+" ${threadId}"
            // The JSON carries shareType 2, the thread id and title, make, model and year, plus
            // the first DTC code, its description and the first mobile banner image when present.
            chatTv.setOnClickListener{
                var sShareData = ""
                dialogShare!!.dismiss()
                try
                {
                    val mShare:ThreadShare? = threadDataInfo?.threadShare
                    var mErrorCode:String? = ""
                    var mErrorDescription:String? = ""
                    var mBannerImage: String? = ""
                    // A null threadShare, currentDtc or bannerImage makes the size!! throw. The
                    // catch then leaves sShareData as "", and the chat sheet still opens with that
                    // empty string.
                    if (mShare?.currentDtc?.size!! > 0)
                    {
                        mErrorCode = mShare?.currentDtc!![0].code
                        mErrorDescription = mShare?.currentDtc!![0].desc
                    }
                    if (mShare?.bannerImage?.size!! > 0)
                        mBannerImage = mShare?.bannerImage!![0].bannerImgMobile

                    val jShare = JSONObject()
                    jShare.put("shareType",2)
                    jShare.put("threadId",threadId)
                    jShare.put("threadTitle",mShare?.threadTitle)
                    jShare.put("make",mShare?.genericProductName)
                    jShare.put("model",mShare?.modelName)
                    jShare.put("year", mShare?.modelYear)
                    jShare.put("errorCode",mErrorCode)
                    jShare.put("errorDescription",mErrorDescription)
                    jShare.put("bannerImage",mBannerImage)
                    sShareData = jShare.toString()
                }
                catch (e:Exception)
                {
                    e.printStackTrace()
                }

                // The chat picker gets the share string, an empty group chat from DeviceUtil and
                // forward set to false.
                val bottomSheetDialogFragment: BottomSheetDialogFragment = ShareChatFragment()
                val argumentsBundle = Bundle()
                argumentsBundle.putString("shareData",sShareData)
                argumentsBundle.putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat())
                argumentsBundle.putBoolean("EXTRA_IS_FORWARD", false)
                bottomSheetDialogFragment.arguments = argumentsBundle
                bottomSheetDialogFragment.show(
                    this.requireFragmentManager(),
                    bottomSheetDialogFragment.tag
                )
            }
            otherTv.setOnClickListener { }
            copyTv.setOnClickListener { }
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }

    }

    /**
     * Builds the menu for one post: an edit item for the author's own reply while the thread is
     * open, a language preference item, and a translate item that toggles between translated and
     * original text. Type 1 works on the thread title row and any other type on the reply at
     * position.
     */
    @SuppressLint("NonConstantResourceId")
    private fun showEditPopupMenu(anchorView: View, position: Int, itemId: Int, threadType: Int) {
        val contextThemeWrapper = ContextThemeWrapper(mContext, R.style.MyPopupBlackStyle)
        val popup = PopupMenu(contextThemeWrapper, anchorView)
        popup.inflate(R.menu.menu_thread_item)
        // The saved anchor is cleared each time the menu opens, so only a new language-preference
        // choice makes the KEY_LANGUAGE listener reopen it.
        anchorMenuView = null
        anchorMenuPos = 0
        anchorMenuItemId = 0
        anchorMenuThreadType = 0
        // Edit is hidden by default and shown below only for the user's own reply.
        popup.menu.findItem(R.id.menu_thread_item_edit).isVisible = false
        // With a language name set, the translate item reads as the translate_to string followed
        // by that name; for example, "Spanish" is appended.
        if (mLanguageName.length > 0) {
            popup.menu.findItem(R.id.menu_thread_item_translate)
                .setTitle("${mContext?.resources?.getString(R.string.translate_to)} $mLanguageName")
        }
        var rowData: RowDatum = DeviceUtil.getEmptyRowData()
        when (threadType) {
            1 -> {
                // A non-empty translateStringValue on the title row means the thread is showing
                // translated text, so the item offers a switch back to the original.
                rowData = getRowDataByFieldName("threadTitle")
                if ((rowData.translateStringValue?.length ?: 0) > 0) {
                    popup.menu.findItem(R.id.menu_thread_item_translate)
                        .setTitle(mContext?.resources?.getString(R.string.translate_to_original))
                }
            }
            0 -> {
                // The bounds check keeps a stale position from the adapter from indexing past the
                // list.
                if (position < threadDetailList.size) {
                    val contentThreadMain = threadDetailList[position].post
                    if ((contentThreadMain?.translateContent?.length ?: 0) > 0) {
                        popup.menu.findItem(R.id.menu_thread_item_translate)
                            .setTitle(mContext?.resources?.getString(R.string.translate_to_original))
                    }
                    val mUserId = userId
                    // Edit shows for the author's own reply only while threadMain.closeStatus
                    // equals 0; a null status hides it.
                    if (mUserId == contentThreadMain.userId.toString()) {
                        popup.menu.findItem(R.id.menu_thread_item_edit).isVisible =
                            threadMain?.closeStatus == 0
                    }
                }
            }
        }
        // Make the popup show the icons of its items
        try {
            val mPop = popup.javaClass.declaredFields.firstOrNull { it.name == "mPopup" }
            if (mPop != null) {
                mPop.isAccessible = true
                val menuPopupHelper = mPop[popup]
                val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                val setForceIcons =
                    classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                setForceIcons.invoke(menuPopupHelper, true)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_thread_item_edit -> {
                    // These two fields make onResume fetch this post again after ReplyPostActivity
                    // returns.
                    isEditIconIcClicked = true
                    replyPostIdReceived = itemId
                    val intent = Intent(mContext, ReplyPostActivity::class.java)
                    intent.putExtra("reply_thread_id", threadId)
                    intent.putExtra("reply_post_id", itemId.toString())
                    intent.putExtra("thread_owner_id", threadMain?.owner)
                    startActivity(intent)
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_thread_item_lang_pref -> {
                    // Saves the anchor so the language result listener in onCreate can reopen this
                    // menu.
                    anchorMenuView = anchorView
                    anchorMenuPos = position
                    anchorMenuItemId = itemId
                    anchorMenuThreadType = threadType
                    callLanguageScreen()
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_thread_item_translate -> {
                    // Without a language code, translation opens the picker. Otherwise the item
                    // either restores the original text or starts a translation.
                    if (mLanguageCode.isNotEmpty()) {
                        when (threadType) {
                            1 -> {
                                // Restoring clears translateStringValue on the title, content and
                                // fixcontent rows. Translating starts from the title's stringValue
                                // and picks up the other two rows in translate().
                                if ((rowData.translateStringValue?.length ?: 0) > 0) {
                                    updateRowDataByFieldName("threadTitle", "")
                                    updateRowDataByFieldName("content", "")
                                    updateRowDataByFieldName("fixcontent", "")
                                    updateAdapter(true)
                                } else {
                                    getTranslateService(
                                        position,
                                        itemId,
                                        rowData.stringValue!!,
                                        threadType
                                    )
                                }
                                return@setOnMenuItemClickListener true
                            }
                            else -> {
                                // For replies, a non-empty translateContent is cleared to show the
                                // original; otherwise the reply content is translated.
                                if (position < threadDetailList.size) {
                                    val contentThreadMain: Post? =
                                        threadDetailList[position].post
                                    if ((contentThreadMain?.translateContent?.length ?: 0) > 0) {
                                        contentThreadMain?.translateContent = ""
                                        updateAdapter(true)
                                    } else {
                                        getTranslateService(
                                            position,
                                            itemId,
                                            contentThreadMain?.content!!,
                                            threadType
                                        )
                                    }
                                }
                                return@setOnMenuItemClickListener true
                            }
                        }
                    } else {
                        callLanguageScreen()
                        return@setOnMenuItemClickListener true
                    }
                }
            }
            // Returning false leaves other items unhandled.
            false
        }
        popup.show()
    }

    /**
     * Opens the language picker sheet with mode 2 and an empty second argument. The choice returns
     * through the KEY_LANGUAGE fragment result.
     */
    private fun callLanguageScreen() {
        try {
            val fragment = DialogLanguageFragment.newInstance(
                2, ""
            ) as BottomSheetDialogFragment
            fragment.show(requireFragmentManager(), fragment.tag)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("ForumApp", "callLanguageScreen Exception $ex")
        }
    }

    /**
     * Returns the last row whose fieldName matches, across every section, or DeviceUtil's empty
     * row when none does. A null rowData list throws, and the method returns what it has found up
     * to that point.
     */
    private fun getRowDataByFieldName(mFieldName: String): RowDatum {
        var rowData: RowDatum = DeviceUtil.getEmptyRowData()
        try {
            if (threadDataInfo?.sections != null) {
                for (section in threadDataInfo?.sections!!) {
                    for (rowDatum in section?.rowData!!) {
                        if (rowDatum.fieldName == mFieldName) {
                            rowData = rowDatum
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return rowData
    }

    /**
     * Returns the first description's content of the last matching row. For example, descriptions
     * ["A","B"] give "A". With no match, or no descriptions, it returns "".
     */
    private fun getDescriptionByFieldName(mFieldName: String): String {
        var finalText = ""
        try {
            if (threadDataInfo?.sections != null) {
                for (section in threadDataInfo?.sections!!) {
                    for (rowDatum in section?.rowData!!) {
                        if (rowDatum.fieldName == mFieldName) {
                            // Only index 0 is used; later descriptions are skipped.
                            for ((position, description) in rowDatum.descriptions.withIndex()) {
                                if (position == 0)
                                    finalText = description.content
                            }
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return finalText
    }

    /**
     * Sets translateStringValue on every row with this fieldName. Passing "" clears it, which the
     * menu treats as showing the original text.
     */
    private fun updateRowDataByFieldName(mFieldName: String, mTranslateContent: String) {
        try {
            if (threadDataInfo?.sections != null) {
                for (section in threadDataInfo?.sections!!) {
                    for (rowDatum in section?.rowData!!) {
                        if (rowDatum.fieldName == mFieldName) {
                            rowDatum.translateStringValue = mTranslateContent
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows progress, builds a Translate client from the raw credentials resource, and runs
     * translate() on a new background thread.
     */
    private fun getTranslateService(
        position: Int, itemId: Int, mContent: String, threadType: Int
    ) {
        try {
            MahleApplication.showProgress(mContext)
            // The thread policy is relaxed to allow the disk access needed to read the credentials
            // below; the detect and translate calls run on a worker thread.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
            // use closes the credentials stream whether or not building the client succeeds.
            resources.openRawResource(R.raw.credentials).use { `is` ->
                val credentials: GoogleCredentials = GoogleCredentials.fromStream(`is`)
                val myCredentials: Credentials? = credentials
                // A new client is stored in the translate field on each request. The background
                // thread reads it through that field.
                translate = TranslateOptions.newBuilder().setCredentials(myCredentials).build()
                    .service
                Thread {
                    // unescapeJava reverses the escapeJava that replayPostCall applies when
                    // posting; for example, a stored backslash-n becomes a real newline before
                    // translation.
                    translate(position, itemId, StringEscapeUtils.unescapeJava(mContent), threadType)
                }.start()
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            Log.e("ForumApp", "getTranslateService IOException $ex")
        }
    }

    /**
     * Runs on a background thread. It detects each text's language, translates through English
     * when needed, stores the results on the data objects, then redraws on the main thread.
     */
    private fun translate(position: Int, itemId: Int, mContent: String, threadType: Int) {
        try {
            var mContentX = mContent
            when (threadType) {
                1 -> {
                    // The order is title, content description, then fixcontent for shared threads.
                    // The detection results are matched to these texts by index.
                    val mContentList = ArrayList<String>()
                    mContentList.add(mContentX)
                    var mContentCategoryDescription: String = getDescriptionByFieldName("content")
                    mContentList.add(mContentCategoryDescription)
                    var mContentCategoryFixcontent = ""
                    if (threadMain?.threadType.equals("share", ignoreCase = true)) {
                        mContentCategoryFixcontent = getDescriptionByFieldName("fixcontent")
                        mContentList.add(mContentCategoryFixcontent)
                    }
                    // One detect call covers the whole list, so a single request detects two or
                    // three texts.
                    val detections: MutableList<Detection> = translate!!.detect(mContentList)
                    var detectionLangCode = ""
                    if (detections.isNotEmpty()) {
                        detectionLangCode = detections[0].language
                        mContentX = checkTranslatedText(detectionLangCode, mContentX)
                    }
                    if (detections.size > 1) {
                        detectionLangCode = detections[1].language
                        mContentCategoryDescription =
                            checkTranslatedText(detectionLangCode, mContentCategoryDescription)
                    }
                    if (detections.size > 2) {
                        detectionLangCode = detections[2].language
                        mContentCategoryFixcontent =
                            checkTranslatedText(detectionLangCode, mContentCategoryFixcontent)
                    }
                    // The main entry at index 0 is replaced with a new ThreadDetail built from the
                    // updated threadDataInfo.
                    if (threadDetailList.size > 0) {
                        updateRowDataByFieldName("threadTitle", mContentX)
                        updateRowDataByFieldName("content", mContentCategoryDescription)
                        updateRowDataByFieldName("fixcontent", mContentCategoryFixcontent)
                        threadDetailList[0] = ThreadDetail(1, threadDataInfo, Post())
                    }
                }
                else -> {
                    // Replies detect a single string. The translation is stored on the Post and
                    // its entry is replaced with a type 0 wrapper.
                    val detection: Detection = translate!!.detect(mContentX)
                    val detectionLangCode = detection.language
                    mContentX = checkTranslatedText(detectionLangCode, mContentX)
                    val mContentThreadMain: Post = threadDetailList[position].post
                    mContentThreadMain.translateContent = mContentX
                    threadDetailList[position] = ThreadDetail(0, DataInfo(), mContentThreadMain)
                }
            }
            // The redraw is posted to the main looper because this method runs on a worker thread.
            // The isAdded check skips the adapter once the fragment is detached.
            Handler(Looper.getMainLooper()).post {
                if (isAdded) updateAdapter(true)
                MahleApplication.closeProgress()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("ForumApp", "translate Exception $ex")
            // On failure, the progress indicator is still closed on the main thread and the text
            // stays as it was.
            Handler(Looper.getMainLooper()).post { MahleApplication.closeProgress() }
        }
    }

    /**
     * Translates content from its detected language into mLanguageCode, through English when the
     * source is neither English nor the target.
     */
    private fun checkTranslatedText(detectionLangCodeTemp: String, mContent: String): String {
        var detectionLangCodeMutable = detectionLangCodeTemp
        var mContentMutable = mContent
        try {
            // A regional code keeps only its first part; for example, "zh-TW" becomes "zh".
            if (detectionLangCodeMutable.contains("-")) {
                val mLanguageSplitList = detectionLangCodeMutable.split("-")
                if (mLanguageSplitList.isNotEmpty()) {
                    detectionLangCodeMutable = mLanguageSplitList[0]
                }
            }
            // An "EN" detection or a match with the chosen language takes a single pass with
            // source "EN" and target mLanguageCode. Any other code takes two passes: first from
            // the detected code to "EN", then from "EN" to mLanguageCode.
            mContentMutable =
                if (detectionLangCodeMutable.equals(
                        "EN", ignoreCase = true
                    ) || detectionLangCodeMutable
                        .equals(mLanguageCode, ignoreCase = true)
                ) {
                    getTranslatedText("EN", mLanguageCode, mContentMutable)
                } else {
                    var englishText: String =
                        getTranslatedText(detectionLangCodeMutable, "EN", mContentMutable)
                    englishText = getTranslatedText("EN", mLanguageCode, englishText)
                    englishText
                }
        } catch (ex: Exception) {
            Log.e("PartsForum", "checkTranslatedText Exception $ex")
            ex.printStackTrace()
        }
        // When an exception is thrown, the input is returned unchanged.
        return mContentMutable
    }

    /**
     * Makes one translation request with the given source and target using the "base" model. On
     * any exception the input text is returned unchanged.
     */
    private fun getTranslatedText(
        sourceLang: String, targetLang: String, mContent: String
    ): String {
        var text = mContent
        try {
            val translation =
                translate!!.translate(
                    text,
                    Translate.TranslateOption.targetLanguage(targetLang),
                    Translate.TranslateOption.sourceLanguage(sourceLang),
                    Translate.TranslateOption.model("base")
                )
            text = translation.translatedText
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            Log.e("PartsForum", "getTranslatedText Exception $ex")
        }
        return text
    }

    /**
     * Resets the upload error lists, refuses an empty reply with a toast, then asks for the reply
     * type with the popup that fits the user's role.
     */
    private fun replyPostMethod() {
        uploadErrorList = ArrayList()
        errorMediaIdList = ArrayList()
        val mMessage: Editable? =
            viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text
        if (mMessage.toString().isEmpty()) {
            Toast.makeText(mContext, "Please enter a Reply to Post", Toast.LENGTH_SHORT).show()
        } else if (userId == threadMain?.userId) {
            threadOwnerPopup(arrayListOf(), bDirectReply = false, bAdmin = false)
        } else if (mRoleId == "3") {
            threadOwnerPopup(arrayListOf(), bDirectReply = false, bAdmin = true)
        } else {
            threadConsumerPopup(arrayListOf(), bDirectReply = false)
        }
    }

    /**
     * Reply-type sheet for the thread creator and role "3". Each option closes the sheet and posts
     * with its type and status, either by uploading the first attachment directly or by posting
     * the typed text.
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
            // Non-admins lose proposedFix and its divider, which leaves the reply, confirmFix and
            // possibleFix options.
            if (!bAdmin) {
                proposedFix.visibility = View.GONE
                lineConfirmFix.visibility = View.GONE
            }
            // Options map to post type/status pairs: openReply "Comment"/"0", proposedFix
            // "Fix"/"0", confirmFix "Fix"/"1" and possibleFix "Fix"/"2".
            openReply.setOnClickListener {
                dialogOwner!!.dismiss()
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
     * Reply-type sheet for other users. It uses the same layout with confirmFix, possibleFix and
     * their dividers hidden, so only openReply and proposedFix remain.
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
            // Hidden options keep the click listeners set in the layout's defaults; only the two
            // visible options are wired.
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
     * Wraps each line in <p> unless it already starts with <p>. For example, "Hi\n<p>you</p>"
     * becomes "<p>Hi</p><p>you</p>".
     */
    fun splitParagraph(value: String): String {
        var strDescription = ""
        var strDescriptionSplit = ""
        for (s in value.split("\n".toRegex()).toTypedArray()) {
            if (s.startsWith("<p>")) {
                strDescriptionSplit = s
            } else {
                strDescriptionSplit = "<p>" + s + "</p>"
            }
            strDescription += strDescriptionSplit
        }
        return strDescription
    }

    /**
     * Posts the reply text with the chosen type and status. On success it either starts the
     * attachment uploads for the new post id or finishes at once, closing the thread or reloading
     * replies.
     */
    fun replayPostCall(post_type: String, post_status: String) {

        val internetAvailable = MahleApplication.isNetworkConnected(context)
        if (internetAvailable) {

            val imagesfiles = JSONArray()
            // Snapshots threadImages into threadMediaAll, so the upload loop walks a list that is
            // fixed for this batch.
            threadMediaAll = ArrayList()
            for (entry in threadImages) {
                threadMediaAll.add(entry)
            }

            // The text flag is "true" only when there are no attachments to send.
            val bIsText = if (threadMediaAll.size == 0) {
                "true"
            } else {
                "false"
            }
            val downloadList = JSONArray()
            var strText = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
            if (strText.isNotEmpty()) {

                // Paragraph wrapping comes before escaping; for example, "a\nb" is sent as
                // "<p>a</p><p>b</p>" with Java escapes applied.
                strText = StringEscapeUtils.escapeJava(splitParagraph(strText))
                MahleApplication.showProgress(context)
                // The image and download arrays are sent empty. Attachments go separately through
                // multipartUpload after the post id is known.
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
                                // With attachments the post id starts the upload loop with empty
                                // type and status. Without them the composer is cleared and the
                                // thread is either closed or reloaded.
                                if (threadMediaAll.size != 0) {
                                    FileUpload(postResponse.postId.toInt(), "", "")
                                } else {
                                    callPushNotificationApi()
                                    MahleApplication.showProgress(context)
                                    clearDataAfterPost()
                                    if (bCloseThreadClicked) {
                                        bCloseThreadClicked = false
                                        closeThreadAPI()
                                    } else {
                                        MahleApplication.showProgress(context)
                                        // A delay of 1 ms only defers the reply refresh to the
                                        // next looper pass.
                                        callLatestReply(postResponse.postId, 1)
                                    }
                                }
                                // The box is cleared on every 2xx response, including when uploads
                                // are still running.
                                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText("")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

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


    /**
     * After the delay, clears the composer and then either closes the thread (when a close was
     * requested) or fetches the replies for this post.
     */
    private fun callLatestReply(postId: String, delay: Int) {
        // The no-argument Handler uses the looper of the calling thread, so this must be called
        // from a thread that has one, such as the main thread.
        Handler().postDelayed({
            clearDataAfterPost()
            if (bCloseThreadClicked) {
                bCloseThreadClicked = false
                closeThreadAPI()
            } else {
                getReplyList(postId, false)
            }
        }, delay.toLong())
    }

    /**
     * Passes the sent files to DeviceUtil.deleteUploadedCache, clears the text, staged list and
     * badge, then saves the draft.
     */
    fun clearDataAfterPost() {

        try {
            DeviceUtil.deleteUploadedCache(threadMediaAll)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText("")
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setCursorVisible(false)
        threadImages.clear()
        viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.setText("")

        viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.visibility = View.GONE
        // The box and the staged list are empty here, so saveDraft deletes the thread's draft row.
        saveDraft(false)
        showHideReplySend()

    }

    /**
     * Uploads threadMediaAll[uploadIndex]. uploadOrLoadNextPost advances the index and calls this
     * again until the batch ends.
     */
    fun FileUpload(postid: Int, postType: String, postStatus: String)
    {
        if(MahleApplication.isNetworkConnected(context))
        {
            try {
                // An index past the end does nothing, so an empty batch sends no upload request.
                if (uploadIndex < threadMediaAll.size) {

                    addfiles = threadMediaAll[uploadIndex]

                    //Show Dialog
                    if(!isdialogCreated)
                        // The first file of a batch creates the progress dialog. Later files only
                        // change its title.
                        uploadDialog(addfiles)
                    else
                    {
                        // The title is the last path segment; for example, "/a/b/c.jpg" shows
                        // "c.jpg".
                        textViewTitle!!.text = addfiles.filePathUrl.substring(
                            addfiles.filePathUrl.lastIndexOf("/") + 1
                        )
                    }

                    //Get file
                    val file = File(addfiles.filePathUrl)
                    if (file.exists() && file.isFile) {
                        DeviceUtil.getFileSizeKiloBytes(file)
                    }

                    val filePart: MultipartBody.Part
                    var mFileNameCheck = addfiles.captionName
                    val mimeType: String
                    // Link attachments (flag 6) send an empty text/plain part named "file". Their
                    // URL travels in the urlString argument of multipartUpload.
                    if(addfiles.flag == 6) //Link
                    {
                        filePart = MultipartBody.Part.createFormData(
                            "file",
                            "",
                            RequestBody.create(MediaType.parse("text/plain"), "")
                        )
                        mimeType = "Link"
                    }
                    else {
                        mimeType = getMimeType(addfiles.flag, addfiles.strFileName)
                        // ProgressRequestBody reports progress to this fragment through
                        // onProgressUpdate.
                        val fileRequestBody = ProgressRequestBody(file, this, mimeType)
                        filePart =
                            MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
                    }

                    // An empty caption falls back to the file name for the upload name and for the
                    // error list.
                    if (DeviceUtil.isEmptyString(addfiles.captionName)) {
                        mFileNameCheck = addfiles.strFileName
                    }

                    multipartUpload(
                        postid,
                        mimeType,
                        mFileNameCheck,
                        0,
                        filePart,
                        addfiles.flag,
                        addfiles.strFileName,
                        postType,
                        postStatus,
                        addfiles
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else{
            Toast.makeText(context,"Please check your internet connection!",Toast.LENGTH_SHORT).show()
        }
    }

    private fun getMimeType(flagType: Int, mFileNameCheck: String): String {
        return DeviceUtil.getMimeType(flagType, mFileNameCheck)
    }

    /**
     * Sends one attachment to the server for the given post. The response is handled by
     * MultipartUploadCallback, which is given this fragment.
     */
    private fun multipartUpload(
        postId: Int,
        type: String,
        captionName: String,
        isVideoCompressed: Int,
        body: MultipartBody.Part,
        flagType: Int,
        mFileNameCheck: String,
        postType: String,
        postStatus: String,
        addfiles: Addfiles
    ) {
        val flag = 1
        // A post id of 0, which is what uploadDirectFile passes, sends 1 in this flag argument; a
        // real post id sends 0.
        val boolValue = if(postId==0) 1 else 0
        // The attachment's filePathUrl is sent as the URL only for links (flag 6); all other types
        // send "".
        val urlString = if(flagType==6) addfiles.filePathUrl else ""
        // The batch size and the 1-based item number are sent with each file; for example, the
        // second of three files sends 3 and 2.
        val call: Call<ResponseBody> = apiServiceInterface.attachmentUpload(
            "dG9wZml4MTIz",
            userId,
            domainId,
            postId.toString(),
            threadMediaAll.size,
            "true",
            type,
            captionName,"2",
            uploadIndex+1,
            urlString, flag, flag, "",
            body, threadId, boolValue, "",
            postType, postStatus, countryId, 0, "", "",
            "", "", "", "", "",
            "", addfiles.compressType
        )

        // Each request is queued independently, and the next file starts only when
        // uploadOrLoadNextPost calls FileUpload again.
        call.enqueue(MultipartUploadCallback(postId, flagType, this, mFileNameCheck))
    }

    /**
     * Checks one video job state: "Complete" ends polling, "Error" records the file and its media
     * id and ends polling, and any other state polls again after one second.
     */
    internal fun checkVideoStatus(
        mPostId: Int,
        mFileNameCheck: String,
        attachmentStatus: AttachmentStatus,
        bCheckStatus: Boolean,
        mJobStatus: String
    ) {
        Log.d("ForumSync", "checkVideoStatus bCheckStatus $bCheckStatus mJobStatus $mJobStatus")
        var bCheckJobStatusAgain = bCheckStatus

        // In this class only getVideoStatus calls this, always with bCheckStatus true.
        if (bCheckStatus) {
            if (mJobStatus.equals("Complete", ignoreCase = true)) {
                bCheckJobStatusAgain = false
            } else if (mJobStatus.equals("Error", ignoreCase = true)) {
                uploadErrorList.add(mFileNameCheck)
                errorMediaIdList.add(attachmentStatus.data.mediaId)
                bCheckJobStatusAgain = false
            }
            Log.d("ForumSync", "checkVideoStatus  getVideoStatus bCheckJobStatusAgain $bCheckJobStatusAgain")

            //No loop required
            if (!bCheckJobStatusAgain) {
                uploadOrLoadNextPost(mPostId, attachmentStatus)
            } else {
                //Job still processing, poll again after a second
                Handler().postDelayed({ getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
            }
        } else {
            // With bCheckStatus false, the first status request is made after one second without
            // evaluating a state.
            Handler().postDelayed({ getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
        }
    }

    /**
     * Moves the batch forward after one file. Worked numbers for three files when the server count
     * never matches: after file 1, uploadIndex 1 and "2/3"; after file 2, uploadIndex 2 and "3/3";
     * after file 3, uploadedcount 3 >= 3, so the batch ends.
     */
    internal fun uploadOrLoadNextPost(mPostId: Int, attachmentStatus: AttachmentStatus){
        textView_UpdateProgress!!.text= "Uploading..."

        // Only a "Success" status can end the batch on the server's uploadCount. A non-"Success"
        // status ends it only on the local counter.
        if (attachmentStatus.status.equals("Success", ignoreCase = true)) {

            // A server count equal to the batch size ends the batch at once, even when
            // uploadedcount is still lower.
            if (attachmentStatus.data.uploadCount != null && attachmentStatus.data.uploadCount == threadMediaAll.size) {

                Log.d("ForumSync", "uploadOrLoadNextPost if getUploadCount() == threadMediaAll.size() cancel dialog " +
                            "${uploadedcount} ${threadMediaAll.size}")

                callPushNotificationApi()

                MahleApplication.showProgress(context)
                dialogUpload!!.dismiss()
                isdialogCreated = false

                uploadIndex = 0
                uploadedcount = 1

                // Failed video jobs are deleted on the server and listed in the error dialog. The
                // reply reload is still scheduled.
                if(uploadErrorList.size>0)
                {
                    deleteMediaInfo()
                    uploadErrorDialog()
                }

                // The 2000 ms delay comes before clearing the composer and reloading replies, or
                // closing the thread when a close is pending.
                callLatestReply("" + mPostId, 2000)
            }

            else if(uploadedcount >= threadMediaAll.size)
            {
                Log.d("ForumSync", "uploadOrLoadNextPost else if getUploadCount() >= threadMediaAll.size() cancel dialog " +
                        "${uploadedcount} ${threadMediaAll.size}")

                callPushNotificationApi()

                MahleApplication.showProgress(context)
                dialogUpload!!.dismiss()
                isdialogCreated = false

                uploadIndex = 0
                uploadedcount = 1

                if(uploadErrorList.size>0)
                {
                    deleteMediaInfo()
                    uploadErrorDialog()
                }
                callLatestReply("" + mPostId, 2000)
            }
            else {
                Log.d("ForumSync", "uploadOrLoadNextPost else getUploadCount() == threadMediaAll.size()" +
                            " upload again ${uploadedcount} ${threadMediaAll.size}")
                // Moves to the next file, updates the counter text and resets the progress circle
                // on the UI thread.
                uploadIndex++
                if(uploadedcount < threadMediaAll.size)
                    uploadedcount++

                requireActivity().runOnUiThread(Runnable {
                    roundedHorizontalProgressBar!!.setProgress(0)
                })
                textViewTotalItemUploadCount!!.text= "" + uploadedcount + "/" + threadMediaAll.size

                // Empty type and status are passed here even when the batch started from
                // uploadDirectFile with a reply type.
                FileUpload(mPostId, "", "")
            }
        }
        else if(uploadedcount >= threadMediaAll.size)
        {
            // A non-"Success" status ends the batch the same way once uploadedcount reaches the
            // batch size.
            Log.d("ForumSync", "uploadOrLoadNextPost else if getUploadCount() >= threadMediaAll.size() cancel dialog " +
                    "${uploadedcount} ${threadMediaAll.size}")

            callPushNotificationApi()

            MahleApplication.showProgress(context)
            dialogUpload!!.dismiss()
            isdialogCreated = false

            uploadIndex = 0
            uploadedcount = 1

            if(uploadErrorList.size>0)
            {
                deleteMediaInfo()
                uploadErrorDialog()
            }
            callLatestReply("" + mPostId, 2000)
        }
        else {
            Log.d("ForumSync", "uploadOrLoadNextPost else getUploadCount() == threadMediaAll.size()" +
                    " upload again ${uploadedcount} ${threadMediaAll.size}")
            // Same step as the success branch: the next file goes up even though this one did not
            // report success.
            uploadIndex++
            if(uploadedcount < threadMediaAll.size)
                uploadedcount++

            requireActivity().runOnUiThread(Runnable {
                roundedHorizontalProgressBar!!.setProgress(0)
            })
            textViewTotalItemUploadCount!!.text= "" + uploadedcount + "/" + threadMediaAll.size

            FileUpload(mPostId, "", "")
        }
    }

    /**
     * Asks the server for a video job's state and passes the result to checkVideoStatus. Parse
     * failures and request failures skip polling and move the batch on.
     */
    fun getVideoStatus(mPostId: Int, mFileNameCheck: String, mAttachmentStatus: AttachmentStatus){
        val presenter = ThreadDetailValuePresenter(apiServiceInterface, object : ThreadDetailValueListener {
            override fun success(response: Response<ResponseBody>) {
                var bParsed = false
                try {
                    val resbody = response.body()
                    val obj = JSONObject(resbody!!.string())
                    Log.d("ForumSync", "getVideoStatus success response $obj")

                    var mJobStatus = ""
                    // The job state is read only when "status" is "Success". Otherwise it stays
                    // "", and checkVideoStatus keeps polling.
                    if (obj.getString("status").equals("Success", ignoreCase = true)) {
                        mJobStatus = obj.getString("jobStatus")
                    }
                    // bParsed is set before checkVideoStatus runs, so an exception thrown from
                    // inside it is not treated as a parse failure and does not advance the batch a
                    // second time.
                    bParsed = true
                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, mJobStatus)

                } catch (e: Exception) {
                    Log.e("ForumSync", "getVideoStatus Exception $e")
                    // A response that cannot be parsed ends polling for this file and continues
                    // with the batch.
                    if (!bParsed) uploadOrLoadNextPost(mPostId, mAttachmentStatus)
                }
            }
            // A failed status request ends polling and moves on to the next item.
            override fun failure(throwable: Throwable) {
                Log.d("Gearbox", "getVideoStatus failure "+ throwable.message)
                uploadOrLoadNextPost(mPostId, mAttachmentStatus)
               }
        })
        // Polls the job id that the upload response returned for this file.
        presenter.getAwsVideoJobStatus(domainId, userId, mAttachmentStatus.data.jobId, countryId)
    }

    /**
     * Builds the non-cancellable upload progress dialog, stores its views in the fields that
     * onProgressUpdate and uploadOrLoadNextPost update, and sets isdialogCreated.
     */
    @SuppressLint("SetTextI18n")
    fun uploadDialog(addfiles: Addfiles)
    {
        try {
            isdialogCreated = true
            // create a dialog
            dialogUpload = Dialog(mContext!!, R.style.Dialog)
            dialogUpload!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUpload!!.setContentView(R.layout.item_progress_upload)

            //make transparent background of dialog
            dialogUpload!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog cannot be cancelled, so it stays up until the batch ends in
            // uploadOrLoadNextPost or onProgressUpdate dismisses it.
            dialogUpload!!.setCancelable(false)
            dialogUpload!!.window!!.setGravity(Gravity.CENTER)

            // Bind dialog views
            textView_UpdateProgress = dialogUpload!!.findViewById<MyTextView_Roboto_Regular>(R.id.textViewUpdateProgress)
            textViewTitle = dialogUpload!!.findViewById<MyTextView_Roboto_Regular>(R.id.textViewUploadFileTitle)
            textViewUploadPercentage = dialogUpload!!.findViewById<MyTextView_Roboto_Regular>(R.id.tvUploadPercentage)
            textViewTotalItemUploadCount = dialogUpload!!.findViewById<MyTextView_Roboto_Regular>(R.id.textViewUploadTotalCount)
            roundedHorizontalProgressBar = dialogUpload!!.findViewById<com.misarel.mahleforum.view.customview.CircleProgressBar>(R.id.progressBarUploadProgress)
            layoutUploadCompleteOverlap = dialogUpload!!.findViewById<LinearLayout>(R.id.layout_UploadCompletedOverLap)

            textViewTitle?.text = addfiles.filePathUrl.substring(
                addfiles.filePathUrl.lastIndexOf("/") + 1
            )

            // Shows the 1-based position in the batch; for example, "1/3" on the first file.
            textViewTotalItemUploadCount?.text = "" + uploadedcount + "/" + threadMediaAll.size

            // Set Dialog View Size
            val metrics = resources.displayMetrics
            val width = (metrics.widthPixels * 0.80).toInt()
            val height = (metrics.heightPixels * 0.60).toInt()

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialogUpload!!.window!!.attributes)
            lp.width = width
            lp.height = height
            dialogUpload!!.show()
            dialogUpload!!.window!!.attributes = lp
            dialogUpload!!.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Lists the files whose video jobs failed, in an HTML message built from the sorry and
     * upload_error strings. Closing the dialog with either control clears both error lists.
     */
    fun uploadErrorDialog() {
        try {
            dialogUploadError = Dialog(mContext!!, R.style.Dialog)
            dialogUploadError!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUploadError!!.setContentView(R.layout.dialog_upload_error)
            dialogUploadError!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogUploadError!!.setCancelable(false)
            dialogUploadError!!.window!!.setGravity(Gravity.CENTER)

            val ivClose: ImageView = dialogUploadError!!.findViewById(R.id.dialog_upload_error_iv_close)

            val tvMsg: MyTextView_Roboto_Regular = dialogUploadError!!.findViewById(R.id.dialog_upload_error_tv_msg)
            val tvOk: MyTextView_Roboto_Medium = dialogUploadError!!.findViewById(R.id.dialog_upload_error_tv_ok)

            val uploadError: String
            val strError = mContext?.resources?.getString(R.string.sorry) + " "
            var strAdditional = ""

            // With three names x, y and z, the middle part reads "x" "y"  and "z" files, with each
            // name wrapped in an orange font tag.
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
                // One failure gives "name file" without color markup. With no failures the message
                // is only the two string resources.
                if (uploadErrorList.size == 1) {
                    strAdditional = "" + uploadErrorList[0] + " file"
                }
            }

            val strMsg = strError + strAdditional + uploadError

            // From API 24 the HTML is parsed with FROM_HTML_MODE_COMPACT. Older versions use the
            // single-argument fromHtml.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvMsg.setText(Html.fromHtml(strMsg, Html.FROM_HTML_MODE_COMPACT))
            } else {
                tvMsg.setText(Html.fromHtml(strMsg))
            }


            // Both controls clear the error lists, so errors from this batch are not reported
            // again after a later upload.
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
            // The dialog takes 80% of the screen width and 60% of its height, the same as the
            // upload dialog.
            val dialogWidth = (resources.displayMetrics.widthPixels * 0.80)
            val dialogHeight = (resources.displayMetrics.heightPixels * 0.60)

            lp.width = dialogWidth.toInt()
            lp.height = dialogHeight.toInt()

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

    /**
     * Sends the media ids of failed video jobs to the server for deletion. It does nothing when
     * offline or when no ids were recorded.
     */
    private fun deleteMediaInfo(){
        var threadContentPresenter =
            ThreadDetailValuePresenter(apiServiceInterface, DeleteMediaInfoListener())
        if (MahleApplication.isNetworkConnected(context) && errorMediaIdList.size > 0) {
            threadContentPresenter.deleteMediaInfo(domainId, userId, countryId,"2",threadId,errorMediaIdList)
        }
    }

    override fun onError() {

    }

    override fun onFinish() {

    }

    /**
     * Starts a direct attachment post from the review screen. The staged list is replaced with
     * addFiles[0], the error state is reset and the upload starts with post id 0 and the chosen
     * type and status.
     */
    private fun uploadDirectFile(addFiles: ArrayList<Addfiles>,postType:String,postStatus:String) {
        threadImages.clear()
        // Only the first item of addFiles is uploaded, even when the review screen returned
        // several.
        threadImages.add(addFiles[0])
        threadMediaAll = ArrayList()
        for (threadImageData in threadImages){
            threadMediaAll.add(threadImageData)
        }
        uploadErrorList = ArrayList()
        errorMediaIdList = ArrayList()
        bCloseThreadClicked = false
        FileUpload(0,postType,postStatus)
    }

    private fun showHideCameraOverlay(bShow: Boolean) {

    }
}
