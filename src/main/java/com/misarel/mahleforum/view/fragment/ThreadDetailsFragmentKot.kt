package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.database.daos.ThreadReplyDao
import com.misarel.mahleforum.database.entities.ThreadReplyEntity
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.request.Link
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetail
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.Constants
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.cloud.translate.Translate
import javax.inject.Inject
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.misarel.mahleforum.utility.ThemeChange
import com.misarel.mahleforum.view.activity.AttachmentActivity
import com.misarel.mahleforum.view.activity.AttachmentActivity2
import com.misarel.mahleforum.view.activity.CameraActivity
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.dialog.DialogAudioFragment
import com.misarel.mahleforum.view.fragment2.SibFragment
import java.io.Serializable
import java.util.ArrayList
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.model.response.thread_detail.Thread
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.widget.PopupMenu
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity
import com.misarel.mahleforum.view.activity.WebViewActivity
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.misarel.mahleforum.presenter.CloseThreadPresenter
import com.misarel.mahleforum.presenter.listener.CloseThreadListener
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import okhttp3.ResponseBody
import retrofit2.Response
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import retrofit2.Call
import retrofit2.Callback
import android.content.res.ColorStateList
import android.util.TypedValue
import android.widget.EditText
import com.misarel.mahleforum.presenter.PushNotificationPresenter
import org.json.JSONObject
import java.util.Locale
import com.misarel.mahleforum.model.response.thread_detail.Post
import com.misarel.mahleforum.model.response.thread_detail.PostListResponse
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetailResponse
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter
import com.misarel.mahleforum.presenter.ThreadPresenter
import com.misarel.mahleforum.presenter.listener.ThreadDetailListener
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener
import com.misarel.mahleforum.presenter.listener.ThreadReplyListener
import android.net.Uri
import com.misarel.mahleforum.model.response.CategoriesImage
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.model.response.ThreadDetail.GetAllUsersAccountResponse
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.presenter.listener.ThreadDetailUserListListener
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import org.greenrobot.eventbus.EventBus
import android.os.Parcelable
import com.misarel.mahleforum.view.activity.ReplyPostActivity
import com.misarel.mahleforum.view.fragment2.ShareChatFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import android.os.StrictMode
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.translate.TranslateOptions
import java.io.IOException
import org.apache.commons.lang3.StringEscapeUtils
import com.misarel.mahleforum.model.response.replyPostEdit.ReplyPostResponse
import org.json.JSONArray
import android.view.Gravity
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import android.text.Html
import com.misarel.mahleforum.presenter.listener.CommonListener
import kotlin.jvm.JvmStatic

// Shared by all instances of the fragment.
private val KEY_SIMILAR_THREAD_TYPE = "KEY_SIMILAR_THREAD_TYPE"

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    /**
     * Root view kept after the first inflation. When it is already set, onCreateView returns it
     * and only reloads the draft and the reply bar, without rebuilding the screen or fetching the
     * thread again.
     */
    internal var viewMain: View? = null
    /**
     * The row menu that was open when the user went to the language picker: its anchor view, list
     * position, post id and menu type. translateLanguageScreen stores them, the KEY_LANGUAGE
     * result listener reads them to reopen the menu or translate, and showEditPopupMenu resets
     * them to null and 0.
     */
    internal var anchorMenuItemId: Int = 0;
    internal var anchorMenuPos: Int = 0;
    internal var anchorMenuThreadType = 0
    internal var anchorMenuView: View? = null;

    /**
     * Rebuilt from threadMain.workstreamInfo each time getThreadDetail succeeds; editThread hands
     * it to the step-one edit screen as a parcelable list.
     */
    var selectedWorkstreamList: ArrayList<WorkstreamDatum> = ArrayList()
    /**
     * The users currently shown as checkboxes in the tag dialog: a copy of tagUsersList, narrowed
     * by updateCheckBoxList as the search text changes.
     */
    var filteredTagUsersList: ArrayList<UsersList> = ArrayList()
    /**
     * Users checked in the tag dialog. replayPostCall sends their email addresses, saveDraft
     * stores them with the draft, readDraft restores them, and clearDataAfterPost empties the list
     * after a reply is posted.
     */
    private var selectedTagUsersList: ArrayList<UsersList> = ArrayList()

    /**
     * True while the upload progress dialog exists. FileUpload builds the dialog only for the
     * first file and afterwards just renames its title; uploadOrLoadNextPost sets the flag back to
     * false when the batch ends.
     */
    var isdialogCreated: Boolean = false

    internal var mContext: Context? = null

    /**
     * Filled by the application component in onCreateView before any request is made. Because it
     * is lateinit, reading it earlier, for instance from onCreate, throws.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    /**
     * initAdapter builds it from the current threadDetailList. reloadThread replaces that list
     * first and then calls initAdapter again.
     */
    lateinit var adapter: ThreadDetailAdapter

    /**
     * Views inside the upload progress dialog, looked up by uploadDialog. They stay null until the
     * first upload starts, which is why every use goes through a ?. call or sits inside a try
     * block.
     */
    var textViewTitle: MyTextView_Roboto_Regular? = null
    var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    var textView_UpdateProgress: MyTextView_Roboto_Regular? = null
    var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    var roundedHorizontalProgressBar: CircleProgressBar? = null
    var layoutUploadCompleteOverlap: LinearLayout? = null

    /**
     * The dialogs are held in fields so that their own click listeners, and the delayed handlers
     * in the close flows, can dismiss them after the method that created them has returned.
     */
    var dialogOwner: BottomSheetDialog? = null
    var dialogConsumer: BottomSheetDialog? = null
    var dialogUpload: Dialog? = null
    var dialogUploadError: Dialog? = null
    var dialogThreadEscalateClose: Dialog? = null
    var dialogThreadClose: Dialog? = null
    var dia_Close_Thread: Dialog? = null
    var dialogThreadCloseFeedback: Dialog? = null
    var dia_Feedback_Message: Dialog? = null
    var dialogDelete: Dialog? = null
    var dialogReopen: BottomSheetDialog? = null
    var dialogShare: BottomSheetDialog? = null

    /**
     * Cloud Translate client built by getTranslateService just before the worker thread starts.
     * translate, getTranslatedText and the detection calls all use it with !!.
     */
    private var translate: Translate? = null

    /**
     * Set when the row menu's edit item opens ReplyPostActivity. onResume clears it and reloads
     * the replies from replyPostIdReceived.
     */
    var isEditIconIcClicked: Boolean = false
    var replyPostPosition: Int = 0
    /**
     * Names of files whose video job ended in "Error". uploadErrorDialog lists them, and both of
     * its buttons clear the list.
     */
    var uploadErrorList: ArrayList<String> = arrayListOf()
    /**
     * Read from the KEY_SIMILAR_THREAD_TYPE argument, and 0 when that argument is absent. Any
     * other value hides the similar threads and SIB row in getThreadDetail.
     */
    private var similarThreadType:Int = 0

    /**
     * Media ids of uploads whose video job failed. They are collected alongside uploadErrorList
     * and sent to deleteMediaInfo at the end of the batch.
     */
    var errorMediaIdList: ArrayList<String> = arrayListOf()
    /**
     * Rows of the adapter. Index 0 holds the thread as a type 1 entry, and replies follow as type
     * 2 entries; code that edits index 0 or a reply position assumes this layout.
     */
    internal var threadDetailList = ArrayList<ThreadDetail>()
    /**
     * Filled from preferences in onCreateView and sent with the requests below; they stay empty
     * strings until then.
     */
    var userId:String = ""
    var domainId:String = ""
    var countryId:String = ""
    var mRoleId:String = ""
    /**
     * Overwritten from preferences on first view creation. "1" sends the edit action to
     * New_Thread_Step2_Activity, and "2" shows the tag button in the reply bar.
     */
    var domainType = "1"
    var displayType:String = ""
    /**
     * Label used in the toolbar title, menu titles and dialog texts. initViews replaces both the
     * singular and plural labels with string resources when domainId is "97".
     */
    var mThreadFeedback ="Thread"
    var mThreadFeedbacks="Threads"
    /**
     * Target language of translations, read from preferences on view creation and again when the
     * language picker returns. While it is empty, translateData opens the picker instead of
     * translating.
     */
    private var mLanguageCode =""

    private var mLanguageName:String = ""

    /**
     * The loaded thread. It starts as an empty Thread and is replaced by the first thread of the
     * detail response; many reads below use !! on its fields, so they assume the server filled
     * them.
     */
    private var threadMain = com.misarel.mahleforum.model.response.thread_detail.Thread()
    private var threadId: String = ""
    /**
     * Decides whether closing an escalated thread is blocked. It is set from the thread's
     * escalateStatus, then from allowEscalation of the last loaded reply, then from a posted
     * reply's escalation status; closeThreadMethod only checks whether it is empty.
     */
    private var escalateStatusReply: String = ""

    /**
     * Attachments chosen for the next reply. The badge shows its size, the send button appears
     * when it is not empty, and the list is saved with the draft.
     */
    var threadImages: ArrayList<Addfiles> = arrayListOf()
    /**
     * Split of threadImages made before an upload. threadMedia holds only the non-link files,
     * threadMediaAll holds every attachment in order, and FileUpload walks threadMediaAll by
     * uploadIndex.
     */
    private var threadMedia: ArrayList<Addfiles> = arrayListOf()
    private var threadMediaAll: ArrayList<Addfiles> = arrayListOf()
    private var links: ArrayList<Link> = arrayListOf()
    /**
     * Extra string returned by AttachmentActivity and sent unchanged with the reply post.
     */
    private var mFileProperties: String = ""
    var mVersionCode: String = ""
    var mDeviceVersion: String = ""

    var tagUsersList: ArrayList<UsersList> = ArrayList<UsersList>()

    /**
     * uploadedcount is the 1-based number shown as "n/total", and uploadIndex is the 0-based
     * position in threadMediaAll of the file being sent. With three files the pairs go (0,1),
     * (1,2), (2,3), and both are reset to 0 and 1 when the batch ends.
     */
    var uploadedcount = 1
    var uploadIndex = 0
    /**
     * File currently being uploaded, taken from threadMediaAll[uploadIndex] by FileUpload.
     */
    private var addfiles: Addfiles = DeviceUtil.getEmptyAddFiles()

    /**
     * Workstream names of the thread. Being a set, it collapses duplicates, and showPopupMenu
     * lists the names sorted as extra menu entries.
     */
    private var mWorkStreamDataModelSet: MutableSet<String> = HashSet<String>()

    /**
     * Banner image URL. Outside domain "4" the image request is only made while this is empty, so
     * once set it is reused.
     */
    private var mVehicleImagePath: String = ""

    /**
     * Values set by getSolrPushApiParams after a reply is created. They are passed to
     * callPushNotificationApi once the reply and any uploads are done.
     */
    var commentIdSolr: String = ""
    var replyIdSolr: String = ""
    var parentPostIdPush: String = ""
    var commentReplyAction: String = ""
    /**
     * Taken from the detail response; only the value 1 shows the delete item in the overflow menu.
     */
    private var deleteAccess:Int = 0

    /**
     * Post id from the KEY_POST_ID argument, or the id of a reply being edited. It is passed as
     * the post id when the reply list is refreshed after an edit.
     */
    internal var replyPostIdReceived: Int = 0

    /**
     * The draft row for this thread. The DAO is null when the database could not be opened; draft
     * reads and writes then throw inside their try blocks.
     */
    private var mThreadReplyDao: ThreadReplyDao? = null
    private var mThreadReplyEntity: ThreadReplyEntity? = null
    /**
     * Kept so that onDestroy can remove the layout listener that setKeyboardVisibilityListener
     * adds to the activity's content view, which outlives this fragment.
     */
    private var keyboardRootView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! on arguments assumes the fragment was built by one of the companion factories,
        // which always attach a bundle with KEY_THREAD_ID. Without arguments, onCreate throws.
        if (arguments?.containsKey("KEY_THREAD_ID")!!) threadId = arguments?.getString("KEY_THREAD_ID")!!
        if (arguments?.containsKey("KEY_POST_ID")!!) replyPostIdReceived = arguments?.getInt("KEY_POST_ID")!!
        // Bundle.getInt returns 0 for a missing key, so only newInstanceWorkstream, which puts
        // KEY_SIMILAR_THREAD_TYPE, can give a non-zero type.
        if (arguments?.containsKey("KEY_THREAD_ID")!!) similarThreadType = arguments?.getInt("KEY_SIMILAR_THREAD_TYPE")!!

        // Language result: reload the language preferences and reopen the pending menu action.
        parentFragmentManager.setFragmentResultListener("KEY_LANGUAGE", this) { _, _ ->
            mLanguageCode = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageCode", "")
            mLanguageName = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageName", "")
            Log.d("Mahle", "onCreate mLanguageCode " + mLanguageCode + " mLanguageName " + mLanguageName)
            // Types 0 and 1 reopen the row or thread menu at the stored anchor, and types 3 and 5
            // translate at once. Any other stored type, or a null anchor, only updates the
            // language fields.
            if (anchorMenuView != null) {
                if (anchorMenuThreadType == 0 || anchorMenuThreadType == 1) {
                    showEditPopupMenu(anchorMenuView!!, anchorMenuPos, anchorMenuItemId, anchorMenuThreadType)
                } else if (anchorMenuThreadType == 3 || anchorMenuThreadType == 5) {
                    translateData(anchorMenuPos, anchorMenuItemId, anchorMenuThreadType)
                }
            }
        }

        /** Bundle Listener Implementation Attachment files**/
        parentFragmentManager.setFragmentResultListener("KEY_ATTACHMENT", this) { _, bundle ->
            try {
                // The cast returns null for a missing or wrongly typed extra. Such a result, like
                // an empty list, opens nothing.
                var list = bundle.getSerializable("ThreadImages") as? ArrayList<Addfiles>
                if (list == null) list = ArrayList()
                if (list.size > 0) {
                    callAttachmentScreen2(list, "", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Mahle", "onCreate Exception $e")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // A cached view means the fragment is coming back from the back stack. In that case only
        // the draft is re-read and the reply bar refreshed, with no new request for the thread.
        if (viewMain != null) {
            readDraft()
            updateReply()
        } else {
            // The context is set first and injection follows, because the preference reads,
            // initViews and every request below need one or both. The cast assumes the host
            // activity is MainActivity.
            mContext = activity
            ((mContext as MainActivity).application as MahleApplication).component.inject(this)
            viewMain = inflater.inflate(R.layout.frag_thread_details, container, false)

            userId = UniversalPreferences.getInstance().get<String>("_SharedUserId", "")
            domainId = UniversalPreferences.getInstance().get<String>("_SharedPref_domainId", "")
            countryId = UniversalPreferences.getInstance().get<String>("SharedPref_CountryId", "")
            mRoleId = UniversalPreferences.getInstance().get<String>("SharedPref_roleId", "")
            domainType = UniversalPreferences.getInstance().get<String>("SharedPref_Domain_Type", "")
            displayType = UniversalPreferences.getInstance().get<String>("SharedPref_Display_Type", "")
            mLanguageCode = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageCode", "")
            mLanguageName = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageName", "")
            // A failure here only prints the trace and leaves mThreadReplyDao null. The draft
            // methods then fail inside their own try blocks, and the screen still loads.
            try {
                mThreadReplyDao = AppDatabase.getInstance().threadReplyDao
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // initViews uses domainId and threadId for the title, so it has to run after the
            // preference reads.
            initViews(viewMain)
            listeners(viewMain!!)
            setKeyboardVisibilityListener(this)
            // readDraft runs before getThreadDetail, so saved text and attachments appear in the
            // reply bar while the thread is still loading.
            readDraft()
            getThreadDetail()
            MahleApplication.onlineStatusUpdate(apiServiceInterface, userId, domainId, 2,
                    1, 0, 0,
                    0, 0L, countryId, "", "", "")
            // Records a "view" of the thread through updateSolr, but only when the view is built
            // for the first time; later returns with a cached view skip it.
            updateSolr("view", "", "")
        }
        return viewMain
    }

    override fun onResume() {
        super.onResume()
        resetThemeColor()
        // editThreadGlobalValue is a global flag. It is cleared before reloadThread so that a
        // second resume does not reload the thread again.
        if (MahleApplication.editThreadGlobalValue.equals("finish", ignoreCase = true)) {
            MahleApplication.editThreadGlobalValue = ""
            reloadThread()
        }

        // After coming back from an edit, refresh the reply list.
        if (isEditIconIcClicked) {
            isEditIconIcClicked = false
            try {
                // Passing true makes getReplyList rebuild the list from a fresh thread row before
                // adding the returned replies, rather than adding them after the rows already
                // shown.
                getReplyList(replyPostIdReceived.toString(), true)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        try {
            if (this.view == null) {
                return
            }

            this.requireView().isFocusableInTouchMode = true
            this.requireView().requestFocus()
            // The listener always returns false, so the key event is never consumed here.
            this.requireView().setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                }
                false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause keeps the typed text when the user goes to the camera, attachment
        // or edit screens, not only when leaving the thread.
        saveDraft()
    }

    override fun onDestroy() {
        // Removal has to use the exact listener object that was added. Once it is gone, the
        // activity's view no longer calls back into this fragment.
        keyboardLayoutListener?.let { keyboardRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        keyboardRootView = null
        super.onDestroy()
    }

    private fun initViews(mainView: View?) {
        // Domain "97" uses the feedback labels from resources instead of "Thread" and "Threads".
        if (domainId == "97") {
            mThreadFeedback = mContext?.resources!!.getString(R.string.feedback)
            mThreadFeedbacks = mContext?.resources!!.getString(R.string.feedbacks)
        }
        // For threadId "1234" and the default label, this reads "Thread ID# 1234".
        val strTitle = "$mThreadFeedback ID# $threadId"
        val toolbarTitle = mainView?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title)
        toolbarTitle?.setText(strTitle)
        if (viewMain != null) {
            val toolbarCommonRlMain = viewMain!!.findViewById<RelativeLayout>(R.id.toolbar_common_rl_main)
            if (toolbarCommonRlMain != null) {
                toolbarCommonRlMain.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.transparent_color))
            }
        }
        val replyLayout = viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)
        // The reply bar stays hidden until updateReply runs with the loaded thread, so a closed or
        // shared thread never shows it.
        replyLayout?.visibility = View.GONE
        // Starting from an empty list means the thread row that getThreadDetail appends lands at
        // index 0.
        threadDetailList = ArrayList()
        mVersionCode = DeviceUtil.getCurrentVersionCode(mContext)
        mDeviceVersion = Build.VERSION.SDK_INT.toString() //23, 24 etc

        //**************** RECYCLERVIEW Initialization *************
        val mLinearLayoutManager = LinearLayoutManager(mContext)
        val rvThreadReply = mainView?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)
        rvThreadReply?.layoutManager = mLinearLayoutManager
        initAdapter()
    }

    private fun listeners(view: View?) {
        view?.findViewById<ImageView>(R.id.toolbar_common_iv_back)?.setOnClickListener {
            backMethod()
        }
        view?.findViewById<ImageView>(R.id.toolbar_common_iv_menu)?.setOnClickListener { v: View ->
            showPopupMenu(v, true, R.style.MyPopupBlackStyle)
        }

        // The similar threads row uses the companion's similarThreadCount, which
        // updateSimilarThreadCount keeps up to date.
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
                // The SIB screen gets a workstream with an empty id and name, together with this
                // thread id and the companion SIB count as text.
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
        // The touch listener returns false, so the normal touch handling still runs after the
        // cursor is made visible.
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.setOnTouchListener { _, _ ->
                showHideCameraOverlay(false)
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
                    ?.setCursorVisible(true)
                false
            }
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.setOnEditorActionListener { _, _, event: KeyEvent? ->
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
                    ?.setCursorVisible(true)

                // Only an event that carries the Enter key code hides the keyboard; editor actions
                // that arrive without a KeyEvent are left alone. The listener returns false either
                // way.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val imm =
                        requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
                            ?.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
                false
            }
        // Back on the reply field is routed to backMethod and consumed. All other keys pass
        // through.
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    backMethod()
                    return@setOnKeyListener true
                } else {
                    return@setOnKeyListener false
                }
            }

        view?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable) {
                    // Each edit re-evaluates whether the send button or the camera, audio and
                    // close buttons are shown.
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
                // The current attachments are passed in so the picker starts with them. The
                // ATTACHMENT_CODE result then replaces threadImages as a whole.
                attachmentIntent.putExtra("ThreadImages", threadImages as Serializable)
                attachmentIntent.putExtra("KEY_COMPRESS", false)
                attachmentIntent.putExtra("KEY_CHAT", false)
                attachmentIntent.putExtra("KEY_AUDIO_DESCRIPTION", false)
                startActivityForResult(attachmentIntent, ATTACHMENT_CODE)
            }

        view?.findViewById<RelativeLayout>(R.id.frag_thread_det_reply_rl_tag)
            ?.setOnClickListener {
                showHideCameraOverlay(false)
                // A user list already fetched is reused. Otherwise callGetAllUsersAccount fetches
                // it and opens the dialog itself on success.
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
                    // The camera screen returns under ATTACHMENT_CAMERA, and onActivityResult
                    // passes its files on to AttachmentActivity2.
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
                // The close button takes the same path as the overflow menu's close item, starting
                // with the dealer code check.
                closeThreadCheckDealer()
            }
    }

    private fun backMethod() {
        try {
            // bFinish is set by newSingleInstance. When it is set, the whole activity finishes and
            // the flag is cleared, so later instances pop the back stack as usual.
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
        // The list is replaced before getThreadDetail appends the thread row again, so a reload
        // does not leave a second thread row behind.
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

            // The first child of the activity's content view is observed; its visible display
            // frame shrinks when the soft keyboard covers part of the window.
            val parentView = requireActivity().findViewById<View>(android.R.id.content) as ViewGroup

            val view = parentView.getChildAt(0)
            val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                private var wasOpen = false
                private val visibleFrame = Rect()

                override fun onGlobalLayout() {
                    view.getWindowVisibleDisplayFrame(visibleFrame)
                    val rootHeight = view.rootView.height
                    // a visible area shrunk by more than a quarter of the root height counts as an open keyboard
                    val isOpen = rootHeight - visibleFrame.height() > rootHeight / 4
                    // Only changes are reported. With a 2000 px root and a 1400 px visible frame,
                    // the 600 px gap exceeds 500, so isOpen is true; later layouts with the same
                    // state are ignored.
                    if (isOpen == wasOpen) return
                    wasOpen = isOpen
                    onKeyboardVisibilityListener.onVisibilityChanged(isOpen)
                }
            }
            // The listener and its view are stored so that onDestroy can remove them.
            view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            keyboardRootView = view
            keyboardLayoutListener = layoutListener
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
        // The result comes back under ATTACHMENT_2_CODE. onActivityResult then opens the owner or
        // consumer sheet and uploads the list directly, without reply text.
        attachmentIntent.putExtra("KEY_ATTACHMENT_POSITION", -1)
        attachmentIntent.putExtra("KEY_ATTACHMENT_RECORD", isRecord)
        startActivityForResult(attachmentIntent, ATTACHMENT_2_CODE)
    }

    //********************************************* Thread Details Adapter Engagement Click-Listeners
    private fun initAdapter() {
        // The fragment registers as the adapter's click listener, so row taps arrive in
        // onProfileClickThread, onItemClickDashboard, onShareClickThread, onClickAttachment and
        // onEditMenu.
        adapter =
            ThreadDetailAdapter(
                mContext,
                threadDetailList
            )
        viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)?.adapter =
            adapter
        adapter.setOnClickListener(this)
        adapter.setThreadFragment(this)
    }

    /**
     * mBannerImage must not be null because of the !!, and an empty string leaves the banner
     * untouched. A true bUpdateDetail is passed to the adapter's refresh state before the full
     * redraw.
     */
    fun updateAdapter(bUpdateDetail: Boolean, mBannerImage: String?) {
        if (bUpdateDetail) {
            adapter.updateRefreshStatus(bUpdateDetail)
        }
        if (mBannerImage!!.isNotEmpty()) {
            adapter.updateBannerImage(mBannerImage)
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Kept in the companion so that the click handlers read the latest counts. Being static,
         * they are shared by every instance of the fragment.
         */
        var similarThreadCount = 0
        var similarSibCount = 0
        /**
         * Request codes for startActivityForResult, each matched in onActivityResult: 3 for the
         * attachment picker, 4 for the second attachment screen and 6 for the camera.
         */
        var ATTACHMENT_CODE = 3
        var ATTACHMENT_2_CODE = 4
        var ATTACHMENT_CAMERA = 6
        /**
         * Set by newSingleInstance, and read and cleared by backMethod.
         */
        var bFinish = false

        /**
         * Plain factory that passes only the thread id, so the similar thread type reads as 0 and
         * no post id is set.
         */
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
                // A post id that is empty or not a number leaves KEY_POST_ID out (the parse error
                // is printed), so replyPostIdReceived stays 0. "57" becomes 57.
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

        /**
         * A non-zero similarThreadType hides the similar threads and SIB row once the thread has
         * loaded.
         */
        @JvmStatic
        fun newInstanceWorkstream(
            mThreadId: String,
            similarThreadType: Int
        ): ThreadDetailsFragmentKot {
            val fragment = ThreadDetailsFragmentKot()
            val args = Bundle()
            args.putString("KEY_THREAD_ID", mThreadId)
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
            // The flag is written when the fragment is created, not when it is shown, and it stays
            // set until a backMethod call clears it.
            bFinish = bFinishValue
            val args = Bundle()
            args.putString("KEY_THREAD_ID", mThreadId)
            fragment.arguments = args
            return fragment
        }
    }
    private var isFirstResume = true
    private var mIsDraft = false
    private var mName: String? = ""
    private var mUserProfile: String? = ""
    private val mThreadID: Long = 0

    private var mReplyTag = "Reply"
    private var mThreadTag = "Thread"
    private var mSIBFeedbacks = "SIBs"
    private var mForumTitle = ""
    private var mForumTitleApi = ""


    //endregion
    @SuppressLint("ResourceAsColor")
    private fun updateSimilarThreadCount(similarThreadCount: Int, similarSibCount: Int) {
        // Shows both counts and stores them in the companion for the click handlers. A count of 0
        // hides the number and shows a spinner; getThreadDetail first passes the thread's own
        // count with a SIB count of 0, so the SIB spinner shows until getSimilarThreadCount
        // returns.
        val mSimilarThreadCount = "" + similarThreadCount
        val mSimilarSibCount = "" + similarSibCount
        Companion.similarThreadCount = similarThreadCount
        Companion.similarSibCount = similarSibCount

        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads)
            ?.text = mThreadFeedbacks;
        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_threads_count)
            ?.text = mSimilarThreadCount;

        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_thread_det_tv_similar_sib_count)
            ?.text = mSimilarSibCount;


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
        // On API 21 only, the spinners are tinted yellow through their indeterminate drawables.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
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
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            viewMain?.findViewById<ProgressBar>(R.id.frag_thread_det_ProgressBar_similar_sib)
                ?.indeterminateDrawable
                ?.setColorFilter(ContextCompat.getColor(mContext!!, R.color.yellow), PorterDuff.Mode.SRC_IN);
        }

        // Whether each row appears at all depends on the thread's flags, which must be non-null
        // because of the !!.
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
     * This method is for show total uploaded attachment number on image overlay.
     */
    private fun updateAttachmentCount() {
        try {
            if (threadImages.isNotEmpty()) {
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)
                    ?.text = threadImages.size.toString();
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)
                    ?.visibility = View.VISIBLE;
            } else {
                viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)
                    ?.visibility = View.GONE;
            }
            // Attachments alone can switch the bar to the send button, so the buttons are
            // re-evaluated after every count change.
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
            // A "share" thread type or a closeStatus of 1 hides the bar. In every other case the
            // bar is shown and the tag button follows the domain type.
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
        // With nothing typed and nothing attached, camera and audio are shown, plus the close
        // button for the author or a user with ownerAccess 1 while the thread is open and not
        // shared. Any text or attachment shows the send button and hides the other three.
        if (viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString().isEmpty()
            && this.threadImages.isEmpty()
        ) {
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
            Glide.with(mContext!!).load(iconImageUrl).into(
                object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                    }

                    // Glide calls this when it frees the image, so the loaded drawable is replaced
                    // by the placeholder and not drawn after it is released.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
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
            if (!TextUtils.isEmpty(escalationValue)) {
                try {
                    escalationView.visibility = View.VISIBLE
                    escalationView.text = escalationValue
                    // An empty colour code falls back to grey with white text. Otherwise both
                    // colour strings go through Color.parseColor; a malformed one throws into the
                    // inner catch, leaving the label visible with its text already set.
                    if (DeviceUtil.isEmptyString(threadObj.escColorCodes)) {
                        escalationView.background.setColorFilter(
                            mContext!!.resources.getColor(R.color.grey_6),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        escalationView.setTextColor(
                            mContext?.resources?.getColor(R.color.white_color)!!
                        )
                    } else {
                        escalationView.background.setColorFilter(
                            Color.parseColor(threadObj.escColorCodes), PorterDuff.Mode.SRC_ATOP
                        )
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
        // The text is read here and handed to the database runner. The runner sets the draft
        // fields on threadMain and calls the private overload, which posts its own write.
        try {
            val replyText = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
            DatabaseRunner.post {
                threadMain?.isDraft = !replyText.isEmpty()
                threadMain?.threadReply = replyText
                saveDraft(replyText)
            }
        } catch (e: Exception) {
        }
    }
    private fun saveDraft(message: String) {
        DatabaseRunner.post(Runnable {
            try {
                if (!DeviceUtil.isEmptyString(threadId)) {
                    // Only the first row found for the thread is used: it is updated, or a new row
                    // is inserted when none exists. Parent post fields are always reset to 0 and
                    // empty, and the current attachments and tagged users are stored with the
                    // text.
                    val savedDrafts = mThreadReplyDao!!.selectThreadReply(threadId)
                    mThreadReplyEntity = if (savedDrafts.isEmpty()) ThreadReplyEntity() else savedDrafts[0]
                    mThreadReplyEntity!!.message = message
                    mThreadReplyEntity!!.threadId = threadId
                    mThreadReplyEntity!!.parentPostId = 0
                    mThreadReplyEntity!!.parentUserName = ""
                    mThreadReplyEntity!!.attachmentList = threadImages
                    mThreadReplyEntity!!.taggedUserList = selectedTagUsersList
                    if (savedDrafts.isEmpty())
                        mThreadReplyDao!!.insert(mThreadReplyEntity!!)
                    else
                        mThreadReplyDao!!.update(mThreadReplyEntity!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

    }

    /**
     * The first Runnable loads the row for threadId, or builds an empty entity when none exists;
     * the second writes it into the reply field, attachments and tags and refreshes both badges.
     * With an empty threadId the first leaves mThreadReplyEntity as it was, and a null entity
     * makes the second throw into its catch.
     */
    fun readDraft() {
        try {
            DatabaseRunner.post(Runnable {
                try {
                    if (!DeviceUtil.isEmptyString(threadId)) {

                        val list = mThreadReplyDao!!.selectThreadReply(threadId)
                        if (list.isEmpty()) {
                            mThreadReplyEntity = ThreadReplyEntity()
                            mThreadReplyEntity!!.parentPostId = 0
                            mThreadReplyEntity!!.parentUserName = ""
                            mThreadReplyEntity!!.attachmentList = ArrayList()
                            mThreadReplyEntity!!.taggedUserList = ArrayList()

                        } else {
                            mThreadReplyEntity = list[0]
                        }

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Runnable {
                try {
                    viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText(mThreadReplyEntity!!.message)
                    // The draft's lists replace threadImages and selectedTagUsersList, so
                    // attachments picked before the draft is read are dropped.
                    threadImages = mThreadReplyEntity!!.attachmentList as ArrayList<Addfiles>
                    selectedTagUsersList = mThreadReplyEntity!!.taggedUserList!!
                    updateAttachmentCount()
                    updateUsersTagCount()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showPopupMenu(anchor: View, isWithIcons: Boolean, style: Int) {
        val wrapper = ContextThemeWrapper(activity, style)
        val popup = PopupMenu(wrapper, anchor)

        // Show icons if isWithIcons is true
        if (isWithIcons) {
            try {
                // PopupMenu has no public switch for showing icons, so reflection finds its mPopup
                // helper and calls setForceShowIcon(true). If that fails, the menu still opens,
                // without icons.
                val fields = popup.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field.get(popup)
                        val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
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
        popup.menuInflater.inflate(R.menu.menu_thread_details, popup.menu)

        val popupView = popup.menu

        // Titles are rebuilt each time from the current label, so domain "97" menus use the
        // feedback wording.
        popupView.findItem(R.id.item_edit).title="Edit $mThreadFeedback"
        popupView.findItem(R.id.item_close).title="Close $mThreadFeedback"
        popupView.findItem(R.id.item_delete).title="Delete $mThreadFeedback"
        popupView.findItem(R.id.item_reopen).title="Re-open $mThreadFeedback"

        // Roles "2" and "3" may always edit; other users may edit only when they wrote the thread.
        if (mRoleId.equals("2", true) || mRoleId.equals("3", true)) popupView.findItem(R.id.item_edit).isVisible = true else if (userId.equals(threadMain?.userId, true)) popupView.findItem(R.id.item_edit).isVisible =
            true
        else popupView.findItem(R.id.item_edit).isVisible =false

        // Delete appears only when the detail response gave deleteAccess 1.
        if (deleteAccess==1) popupView.findItem(R.id.item_delete).isVisible =true else popupView.findItem(R.id.item_delete).isVisible =false
        // Re-open is switched on only for a closed thread that is not a shared one; otherwise it
        // keeps the setting from the menu resource.
        if (!threadMain?.newThreadTypeSelect.equals("share",true)) if (threadMain?.closeStatus == 1) popupView.findItem(R.id.item_reopen).isVisible =true
        if (userId.equals(threadMain?.userId,true) || threadMain?.ownerAccess==1) { // show close thread option only to thread owner or users with owner access
            if (threadMain?.closeStatus != 1) {
                if (!threadMain?.newThreadTypeSelect.equals("share",true)) {
                    popupView.findItem(R.id.item_close).isVisible =true
                } else {
                    popupView.findItem(R.id.item_close).isVisible =false
                }
            } else {
                popupView.findItem(R.id.item_close).isVisible =false
            }
        } else {
            popupView.findItem(R.id.item_close).isVisible =false
        }

        // Each workstream name becomes an extra entry below a header, in natural string order.
        // These entries have no id, so a tap falls into the else branch and only closes the menu.
        if (mWorkStreamDataModelSet.isNotEmpty()) {
            val boldTitle: String = SpannableStringBuilder("Selected Workstream")
                .apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.toString()
            popupView.add(boldTitle)
                .setIcon(R.drawable.ic_menu_workstream_white_svg)
            val list: MutableList<String> = mWorkStreamDataModelSet.toMutableList()
            list.sort()
            for (datum in list) {
                popupView.add("\t\t\t$datum")
            }
        }

        // The view_ppfr item is switched on only when viewppfr is 1 and the link is non-empty;
        // otherwise it keeps its resource setting.
        if (threadMain?.viewppfr == 1) {
            if (threadMain?.viewppfrlink?.isNotEmpty()!!) {
                popupView.findItem(R.id.item_view_ppfr).isVisible = true
            }
        }

        // handle menu item click events
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // The link opens in WebViewActivity with the same document extras as an
                // attachment, using content id "2" and this thread id.
                R.id.item_view_ppfr -> {
                    val it = Intent(mContext, WebViewActivity::class.java)
                    val b = Bundle()
                    b.putString("webUrl", threadMain?.viewppfrlink)
                    b.putString("KEY_DOC_FILE_SIZE", "")
                    b.putString("KEY_DOC_CONTENT_ID", "2")
                    b.putString("KEY_DOC_ITEM_ID", threadId)
                    b.putString("KEY_DOC_ATTACHMENT_ID", "")
                    b.putString("KEY_DOC_FILE_CAPTION", "")
                    b.putString("KEY_DOC_FILE_NAME", "")
                    it.putExtras(b)
                    requireContext().startActivity(it)
                    return@setOnMenuItemClickListener true
                }
                R.id.item_edit -> {
                    editThread(threadMain)
                    return@setOnMenuItemClickListener true
                }
                R.id.item_close -> {
                    closeThreadCheckDealer()
                    return@setOnMenuItemClickListener true
                }
                R.id.item_reopen -> {
                    reopenPopup()
                    return@setOnMenuItemClickListener true
                }
                R.id.item_delete -> {
                    deleteThreadPopup()
                    return@setOnMenuItemClickListener true
                }
                else -> {}
            }
            // Any other id, including the workstream entries, is reported as handled.
            true
        }
        popup.show()
    }

    private fun editThread( threadMain: Thread?) {
        try {
            // Domain type "1" edits on the step-two screen. Every other type uses step one, which
            // also gets the thread's workstreams and starts without a draft. After the edit,
            // onResume reloads the thread when editThreadGlobalValue is "finish".
            if (domainType.equals("1", true)) {
                val it = Intent(mContext, New_Thread_Step2_Activity::class.java)
                it.putExtra("category",  threadMain?.newThreadTypeSelect)
                it.putExtra("thread_id",  threadMain?.threadId.toString())
                it.putExtra("help_type",  threadMain?.helpType)
                it.putExtra("thread_type",  threadMain?.threadType ?: null)
                this.startActivity(it)
            } else {
                val it = Intent(mContext, New_Thread_Step1_Activity::class.java)
                it.putExtra("category",  threadMain?.newThreadTypeSelect)
                it.putExtra("thread_id",  threadMain?.threadId.toString())
                it.putExtra("help_type",  threadMain?.helpType)
                it.putExtra("thread_type",  threadMain?.threadType ?: null)
                it.putExtra("WorkstreamId", "")
                it.putParcelableArrayListExtra("selectedWorkstreamList",selectedWorkstreamList)
                it.putExtra("KEY_NEW_THREAD_DRAFT", false)
                it.putExtra("KEY_TECH_SUBMIT_FIX", 0)
                this.startActivity(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

 private fun closeThreadCheckDealer() {
        try {
            // A thread with a dealer code is checked by the server first; one without a code goes
            // straight to closeThreadMethod.
            val dealerCode1 = if (threadMain?.dealerCode != null) threadMain?.dealerCode else ""
           if ( (dealerCode1?.length ?: 0) > 0) {
                    if (dealerCode1 != null) {
                        validateCloseThread(dealerCode1)
                    }
                } else {
                    closeThreadMethod()
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun closeThreadMethod() {
        try {
            // A thread with a non-empty escalateStatus cannot be closed while escalateStatusReply
            // is also non-empty; only the explanation dialog appears. If either one is empty, the
            // close continues. The !! assumes escalateStatus is present.
            if (threadMain?.escalateStatus!!.length > 0) {
                if (escalateStatusReply.length > 0) {
                    threadCloseEscalate()
                } else {
                    threadCloseFeedbackMethod()
                }
            } else {
                threadCloseFeedbackMethod()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun threadCloseFeedbackMethod() {
        // Threads with isDealer 1 ask for a feedback choice, which also closes the thread; all
        // others get a yes/no confirmation.
        if (threadMain != null && threadMain?.isDealer == 1) threadCloseFeedback() else threadClose()
    }

    fun threadCloseEscalate() {
        try {
            dialogThreadEscalateClose = Dialog(mContext!!, R.style.Dialog)
            dialogThreadEscalateClose!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogThreadEscalateClose!!.setContentView(R.layout.item_close_thread_escalate_popup)
            dialogThreadEscalateClose!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogThreadEscalateClose!!.setCancelable(true)
            dialogThreadEscalateClose!!.setCanceledOnTouchOutside(false)
            val linearLayoutCloseThreadOk = dialogThreadEscalateClose!!.findViewById<View>(R.id.linearLayoutCloseThreadEscalateOk) as LinearLayout
            val item_esc_thread_esc_tv_content = dialogThreadEscalateClose!!.findViewById<View>(R.id.item_esc_thread_esc_tv_content) as MyTextView_Roboto_Medium
            item_esc_thread_esc_tv_content.setText("Close " + mThreadFeedback + " button is disabled because " + mThreadFeedback + " escalation is not complete.")

            linearLayoutCloseThreadOk.setOnClickListener { v -> dialogThreadEscalateClose!!.dismiss() }
            val params = WindowManager.LayoutParams()
            params.copyFrom(dialogThreadEscalateClose!!.getWindow()!!.getAttributes())
            // The dialog is sized from the screen, 90 % wide and 30 % high: on 1080 × 2160 pixels
            // that is 972 × 648.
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
            image_close.visibility = View.GONE

            image_close.setOnClickListener { v -> dialogThreadClose!!.dismiss() }

            // A non-success response only closes the progress. A success shows a full-screen
            // confirmation that cannot be cancelled; after 3 s it is dismissed, the progress
            // closes and the "close" action is sent.
            val presenter1 = CloseThreadPresenter(apiServiceInterface, object : CloseThreadListener {
                override fun success(response: Response<ResponseBody>) {
                    if (!response.isSuccessful) MahleApplication.closeProgress()
                    if (response.isSuccessful) {
                        try {
                            dia_Close_Thread = Dialog(mContext!!, R.style.Dialog)
                            dia_Close_Thread!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dia_Close_Thread!!.setContentView(R.layout.item_close_thread_message)
                            dia_Close_Thread!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dia_Close_Thread!!.setCancelable(false)
                            val textViewCloseThread_Status = dia_Close_Thread!!.findViewById<View>(R.id.textViewCloseThread_Status) as TextView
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
            // The confirmation closes first. Offline, only a toast appears; online, the request is
            // sent with an empty feedback value.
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

    // Builds and shows the thread close-feedback dialog: fills in the feedback options,
    // wires their clicks to close the thread, sizes the dialog, and shows a success
    // dialog after a successful close.
    fun threadCloseFeedback() {
        try {
            dialogThreadCloseFeedback = Dialog(mContext!!, R.style.Dialog)
            dialogThreadCloseFeedback!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogThreadCloseFeedback!!.setContentView(R.layout.dialog_thread_close_feedback)
            dialogThreadCloseFeedback!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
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

            // The four options are matched to feedback ids 1 to 4; other ids are ignored, and an
            // option without an entry keeps its layout text. supportFeedbackList must be non-null
            // because of the !!.
            if(threadMain != null) {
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
                    if (!response.isSuccessful) MahleApplication.closeProgress()
                    if (response.isSuccessful) {
                        try {
                            dia_Feedback_Message = Dialog(mContext!!, R.style.Dialog)
                            dia_Feedback_Message!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dia_Feedback_Message!!.setContentView(R.layout.dialog_login_success)

                            dia_Feedback_Message!!.setCancelable(true)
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

                            val handler = Handler()
                            // After 2 s the message is dismissed, the progress closes and the
                            // thread is reloaded from the server.
                            handler.postDelayed({
                                dia_Feedback_Message!!.dismiss()
                                MahleApplication.closeProgress()
                                reloadThread()
                            }, 2000)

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

                override fun failure(throwable: Throwable) {
                    throwable.printStackTrace()
                    MahleApplication.closeProgress()
                }
            }

            val closeThreadPresenter = CloseThreadPresenter(apiServiceInterface, closeThreadListener)

            ivClose.setOnClickListener{
                dialogThreadCloseFeedback!!.dismiss()
            }
            // Each option closes the thread with its own feedback value: "1" for resolved, "2" for
            // late support, "3" for not resolved and "4" for not sure.
            rlResolved.setOnClickListener { view ->
                threadCloseFeedbackResolved(this, rlResolved, closeThreadPresenter, view)
            }
            rlLateSupport.setOnClickListener { view ->
                threadCloseFeedbackLateSupport(this, rlLateSupport, closeThreadPresenter, view)
            }
            rlNotResolved.setOnClickListener { view ->
                threadCloseFeedbackNotResolved(this, rlNotResolved, closeThreadPresenter, view)
            }
            rlNotSure.setOnClickListener { view ->
                threadCloseFeedbackNotSure(this, rlNotSure, closeThreadPresenter, view)
            }

            val params = WindowManager.LayoutParams()
            val window = dialogThreadCloseFeedback!!.window
            params.copyFrom(window!!.attributes)
            // Sized to 90 % of the screen in both directions.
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

    /**
     * Online, the option is animated and the dialog dismissed while the close request with
     * feedback "1" runs; offline, the dialog is dismissed and a toast shown. The three methods
     * below differ only in their view and value.
     */
    private fun threadCloseFeedbackResolved(fragment: ThreadDetailsFragmentKot, rlResolved: RelativeLayout, closeThreadPresenter: CloseThreadPresenter, view: View) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            animateView(dialogThreadCloseFeedback!!, rlResolved)
            MahleApplication.showProgress(mContext)
            closeThreadPresenter.closeThread(userId, threadId, domainId, "1", countryId)
        } else {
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
            // The option zooms out, zooms back in after 200 ms, and the dialog is dismissed after
            // another 200 ms. The dialog therefore goes about 400 ms after the tap, when the
            // request has already started.
            rlResolved.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_out))
            Handler().postDelayed({
                rlResolved.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in))
                Handler().postDelayed({
                    dialogThreadCloseFeedback.dismiss()
                }, 200L)
            }, 200L)
        } catch (e: Exception) {
            e.printStackTrace()
            dialogThreadCloseFeedback.dismiss()
        }
    }

    private fun setCloseFeedbackBg(rlFeedback: RelativeLayout, mBgColor: String) {
        // An empty colour keeps the layout's background. A colour that Color.parseColor cannot
        // read is printed and ignored.
        if (!TextUtils.isEmpty(mBgColor)) {
            try {
                rlFeedback.background.setColorFilter(Color.parseColor(mBgColor), PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun deleteThreadPopup() {
        try {
            dialogDelete = Dialog(mContext!!, R.style.Dialog)
            dialogDelete!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogDelete!!.setContentView(R.layout.item_delete_thread_popup)
            dialogDelete!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogDelete!!.setCancelable(true)
            dialogDelete!!.setCanceledOnTouchOutside(false)

            val tvYes: LinearLayout = dialogDelete!!.findViewById(R.id.delete_thread_popup_ll_yes)
            val tvNo: LinearLayout = dialogDelete!!.findViewById(R.id.delete_thread_popup_ll_No)
            val tvDeleteTitle: MyTextView_Roboto_Medium = dialogDelete!!.findViewById(R.id.delete_thread_popup_tv_title)
            tvDeleteTitle.setText("Delete " + mThreadFeedback + "?")

            tvNo.setOnClickListener { dialogDelete!!.dismiss() }
            // Yes dismisses the dialog first, then starts the delete request with its own progress
            // indicator.
            tvYes.setOnClickListener {
                dialogDelete!!.dismiss()

                deleteThread()
            }
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialogDelete!!.window!!.attributes)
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

            // The sheet already states that the thread is re-opened, but the request is only sent
            // when OK is tapped.
            tvTitle.text = mThreadFeedback + " ID #" + threadId + " is re-opened"
            tvAuthorize.text = "Authorized users can now post replies to the " + mThreadFeedback
            tvRemember.text = "Please remember to close the " + mThreadFeedback + " upon completion"

            ivClose.setOnClickListener {
                dialogReopen!!.dismiss()
            }

            btnOk.setOnClickListener {
                // The checkbox becomes the request's notify value, 1 or 0.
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

                // The "reopen" action is sent for every response, including unsuccessful ones; a
                // network failure only prints the trace. No progress or list reload happens here.
                this@ThreadDetailsFragmentKot.callPushNotificationApi("reopen", "", "", "reopen", "", "")
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    private fun deleteThread() {
        MahleApplication.showProgress(mContext)
        val call =
            apiServiceInterface.deleteThread(
                "dG9wZml4MTIz",
                domainId,
                userId,
                threadId,
                threadMain?.postId.toString(),
                countryId
            )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                MahleApplication.closeProgress()
                // On success, the optional "observers" field is read, the delete is recorded, the
                // notification and thread screens are flagged to refresh, and the fragment leaves
                // through onBackPressed. An unsuccessful response only closes the progress.
                if (response.isSuccessful) {
                    val mResponse: ResponseBody = response.body()!!
                    val mJsonResponse = JSONObject(mResponse.string())
                    var observer = ""
                    if (mJsonResponse.has("observers")) {
                        observer = mJsonResponse.getString("observers")
                    }
                    // With an empty action, callPushNotificationApi does nothing; the updateSolr
                    // call that follows is what records the delete.
                    callPushNotificationApi(
                        "",
                        "",
                        "",
                        "thread-delete",
                        "",
                        observer
                    )
                    updateSolr("delete", "", "")
                    NotificationFragment.toRefresh = true
                    NotificationFragment.onPushNotificationReceived(1)
                    Toast.makeText(
                        mContext,
                        "Thread ID # $threadId Deleted",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    ThreadFragment.threadTypeNew = ""
                    ThreadFragmentKot.bThreadDeleted = true
                    activity!!.onBackPressed()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
            ) {
                t.printStackTrace()
                MahleApplication.closeProgress()
            }
        })
    }


    /**
     * A "Success" status skips the escalation check and goes to the feedback or yes/no step. Any
     * other status, and a network failure, go through closeThreadMethod with the check. An
     * unsuccessful HTTP response only closes the progress.
     */
    private fun validateCloseThread(dealerCode: String) {
        MahleApplication.showProgress(mContext)
        val call =
            apiServiceInterface.validateCloseThread(
                "dG9wZml4MTIz",
                domainId,
                userId, "1",
                threadId,
                dealerCode
            )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                MahleApplication.closeProgress()
                if (response.isSuccessful) {
                    val mResponse: ResponseBody = response.body()!!
                    val mJsonResponse = JSONObject(mResponse.string())
                    val status = mJsonResponse.getString("status")
                    Log.d("Mahle", "validateCloseThread mJsonResponse $mJsonResponse ")
                    if (status.equals("Success", ignoreCase = true)) {
                        threadCloseFeedbackMethod()
                    } else {
                        closeThreadMethod()
                    }
                }
            }

            override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
            ) {
                t.printStackTrace()
                MahleApplication.closeProgress()
                closeThreadMethod()
            }
        })
    }


    private fun callPushNotificationApi(
        action: String,
        commentId: String,
        replyId: String,
        actionPush: String,
        parentPostIdPush: String,
        observers: String
    ) {
        // Only the action reaches the server: a non-empty action goes to updateSolr with the
        // comment and reply ids, and the other parameters are unused here.
        if (action.isNotEmpty()) {
            updateSolr(action, commentId, replyId)
        }
    }

    private fun updateSolr(
        action: String,
        commentId: String,
        replyId: String
    ) {
        // The callback presenter receives the action and this fragment.
        PushNotificationPresenter(
            apiServiceInterface,
            ThreadDetailsFragmentKotUpdateSolrPresenter(
                action,
                this
            )
        ).updateDateToSolr(
            userId,
            domainId,
            threadId,
            action,
            commentId,
            replyId
        )
    }

    private fun selectUsersTagDialog() {
        try {
            val dialog = Dialog(requireContext(), R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_select_workstream_create_thread)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            val rlWorkstream = dialog.findViewById<RelativeLayout>(com.collabtic.mahleforum.R.id.rlWorkstream)
            val llDummy = dialog.findViewById<LinearLayout>(R.id.llDummy)
            val tvTitle = dialog.findViewById<TextView>(com.collabtic.mahleforum.R.id.tvTitle)
            tvTitle.text = "Tag User(s)"
            val edSearch = dialog.findViewById<EditText>(com.collabtic.mahleforum.R.id.edSearch)
            val llCheckBoxList = dialog.findViewById<LinearLayout>(R.id.llCheckBoxList)
            val btnApply = dialog.findViewById<Button>(com.collabtic.mahleforum.R.id.btnApply)
            val btnCancel = dialog.findViewById<Button>(com.collabtic.mahleforum.R.id.btnCancel)
            val rlAssignee = dialog.findViewById<RelativeLayout>(R.id.dialog_select_workstream_rlAssignee)
            val ivProfile = dialog.findViewById<ImageView>(R.id.dialog_select_workstream_ivProfile)
            val ivProfileStatus = dialog.findViewById<ImageView>(R.id.dialog_select_workstream_ivProfileStatus)
            val tvProfileName = dialog.findViewById<TextView>(R.id.dialog_select_workstream_tvProfileName)

                // If there is a first product coordinator, it is shown above the list with a
                // status icon: availability 0 is offline, 1 online and 2 inactive, and other
                // values keep the layout's icon. productCoordinator must be non-null.
                if (threadMain?.productCoordinator!!.size > 0) {
                    rlAssignee.visibility = View.VISIBLE
                    tvProfileName.text = threadMain?.productCoordinator!![0]?.firstLastname
                    Glide.with(mContext!!).load(threadMain?.productCoordinator!![0]?.profileImg).into(ivProfile)
                    if (threadMain?.productCoordinator!![0].availability == 0) {
                        ivProfileStatus.setImageResource(R.drawable.user_status_offline)
                    } else if (threadMain?.productCoordinator!![0].availability == 1) {
                        ivProfileStatus.setImageResource(R.drawable.user_status_online)
                    } else if (threadMain?.productCoordinator!![0].availability == 2) {
                        ivProfileStatus.setImageResource(R.drawable.user_status_inactive)
                    }
                } else {
                    rlAssignee.visibility = View.GONE
                }

            llDummy.requestFocus()
            // The checkboxes change selectedTagUsersList as soon as they are toggled. Apply
            // therefore only closes the dialog and updates the badge, and Cancel closes it without
            // undoing the changes.
            populateCheckBoxList(llCheckBoxList, btnApply)
            edSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateCheckBoxList(llCheckBoxList, s, btnApply)
                }
                override fun afterTextChanged(s: Editable) {}
            })
            btnApply.setOnClickListener {
                dialog.dismiss()
                MahleApplication.hideKeyboardFromDialog(mContext, rlWorkstream)
                updateUsersTagCount()
            }
            btnCancel.setOnClickListener {
                dialog.dismiss()
                MahleApplication.hideKeyboardFromDialog(mContext, rlWorkstream)
            }
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            // 90 % of the screen width, with the height fitted to content.
            lp.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = lp
            dialog.show()
        } catch (e: Exception) {
            Log.e("Mahle", "selectUsersTagDialog $e")
        }
    }

    private fun updateUsersTagCount() {
        if (selectedTagUsersList.size > 0) {
            // The badge shows the number of tagged users and is hidden when none are tagged.
            viewMain?.findViewById<TextView?>(R.id.frag_thread_det_reply_tv_tag_count)?.text = "" + selectedTagUsersList.size
            viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_tag_count)?.visibility = View.VISIBLE
        } else {
            viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_tag_count)?.text = ""
            viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_tag_count)?.visibility = View.GONE
        }
    }

    private fun populateCheckBoxList(llCheckBoxList: LinearLayout, btnApply: Button) {
        // A local copy is used so that each checkbox listener keeps pointing at the user it was
        // built for, even after a search refills the shared filtered list.
        val filteredTagUsersList = ArrayList(filteredTagUsersList)
        llCheckBoxList.removeAllViews()
        for (i in filteredTagUsersList.indices) {
            val checkBox = CheckBox(mContext)
            checkBox.text = filteredTagUsersList[i].firstLastname
            // The checkbox id is its index in the filtered list, so ids restart at 0 with every
            // search.
            checkBox.id = i
            checkBox.setTextColor(Color.BLACK)
            checkBox.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_color
                )
            )
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            llCheckBoxList.addView(checkBox)

            // Pre-checks users who are already selected, matching by name as arrayListHasObject
            // does.
            if (arrayListHasObject(selectedTagUsersList, filteredTagUsersList[i])) {
                checkBox.isChecked = true
            }
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                //add data to selected users list when item selected
                if (isChecked) {
                    selectedTagUsersList.add(filteredTagUsersList[i])
                } else {
                    selectedTagUsersList.remove(filteredTagUsersList[i])
                }
            }
        }
    }

    /**
     * Compares names ignoring case. On a match, the old entry is removed and obj appended, so the
     * selected list then holds the same object as the filtered list and a later remove by that
     * object finds it. It returns right after changing the list, so no element is skipped.
     */
    private fun arrayListHasObject(list: ArrayList<UsersList>, obj: UsersList): Boolean {
        for (i in list.indices) {
            if (list[i].firstLastname.equals(obj.firstLastname, ignoreCase = true)) {
                list.remove(list[i])
                list.add(obj)
                return true
            }
        }
        return false
    }

    private fun updateCheckBoxList(
        llCheckBoxList: LinearLayout,
        s: CharSequence,
        btnApply: Button
    ) {
        // An empty search matches every name. Both sides are lowercased, so "an" matches a name
        // containing "AN", "An" or "an".
        filteredTagUsersList.clear()
        for (data in tagUsersList) {
            val userName = data.firstLastname.lowercase(Locale.getDefault())
            val search = s.toString().lowercase(Locale.getDefault())
            if (userName.contains(search)) {
                filteredTagUsersList.add(data)
            }
        }
        populateCheckBoxList(llCheckBoxList, btnApply)
    }

    /**
     * Sends the request only when online; offline it does nothing, not even a message. The success
     * handler fills the screen in order: thread row, similar counts, workstreams, escalation
     * label, reply bar, banner and, when the thread has comments, the reply list, then a redraw.
     */
    private fun getThreadDetail() {
        val listener = object : ThreadDetailListener{
            override fun success(threadDetailResponse: ThreadDetailResponse?) {
                MahleApplication.closeProgress()
                try {
                    if (threadDetailResponse != null) {
                        // deleteAccess is stored before the thread check, so it applies even when
                        // the response holds no thread.
                        deleteAccess = threadDetailResponse.deleteAccess
                        val thread = threadDetailResponse.data.thread
                        if (thread.size > 0) {
                            threadMain = thread[0]
                            val threadDetailsPost = Post()
                            // The thread row is appended here; reloadThread and initViews start
                            // from an empty list so that it lands at index 0.
                            threadDetailList.add(ThreadDetail(1, threadMain, threadDetailsPost))
                            escalateStatusReply = threadMain?.escalateStatus!!
                        }
                        // The similar row shows only for the default type 0 when either flag is
                        // set. The thread's own count is shown at once, and then the live counts
                        // are fetched.
                        if (similarThreadType == 0) {
                            if (threadMain?.showSimilarThread!! || threadMain?.showSimilarSIB!!) {
                                updateSimilarThreadCount(threadMain?.similarThreadCount!!,0)
                                getSimilarThreadCount(threadId, threadMain?.postId.toString())

                                viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_field)?.visibility = View.VISIBLE
                            }else {
                                viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_field)?.visibility = View.GONE
                            }
                        }else {
                            viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_field)?.visibility = View.GONE
                        }
                        // The workstream set and list are rebuilt from scratch, so entries from an
                        // earlier load disappear.
                        mWorkStreamDataModelSet = HashSet<String>()
                        selectedWorkstreamList = java.util.ArrayList<WorkstreamDatum>()
                        for (i in threadMain?.workstreamInfo?.indices!!) {
                            (mWorkStreamDataModelSet as HashSet<String>).add(threadMain?.workstreamInfo!!.get(i).name)
                            val mWorkstream = WorkstreamDatum()
                            mWorkstream.workstreamId = (threadMain?.workstreamInfo!!.get(i).id)
                            mWorkstream.workstreamName = (threadMain?.workstreamInfo!!.get(i).name)

                            selectedWorkstreamList.add(mWorkstream)
                        }
                        // Both escalation calls work on the same toolbar label: one sets its text
                        // and colours, the other sets the icon on its left.
                        setEscalationView(viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_escalation_label)!!, threadMain?.escalateStatusLand!!, threadMain!!)
                        setEscalationIcon(viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_escalation_label)!!, threadMain?.escImageURL!!)
                        updateReply()
                        callVehicleImageApi()
                        // Replies are fetched only when the thread reports comments; with 0, the
                        // list holds only the thread row.
                        if(threadMain?.comment!! > 0){
                            getReplyList("",false)
                        }
                        updateAdapter(false, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("ForumApp", "getThreadDetail Exception "+e)
                }
            }

            override fun failure(throwable: Throwable) {
                MahleApplication.closeProgress()
                Log.e("ForumApp", "getThreadDetail failure "+throwable)
            }

        }
        val presenter = ThreadPresenter(apiServiceInterface,listener)
        if(MahleApplication.isNetworkConnected(mContext)){
            MahleApplication.showProgress(mContext)
            mWorkStreamDataModelSet = java.util.HashSet<String>()
            presenter.getThreadDetailsNew(userId, threadId, "", "")
        }
    }

    /**
     * Sends the request only when online. The last reply's allowEscalation becomes
     * escalateStatusReply. With bUpdateReply, the list is rebuilt from a fresh thread row and the
     * reply bar refreshed; without it, the replies are appended after the rows already there. The
     * thread's comment count is then set from the response total.
     */
    private fun getReplyList(mPostId: String,bUpdateReply: Boolean) {
        val replyListListener = object : ThreadReplyListener {
            override fun success(replyListResponse: PostListResponse?) {
                MahleApplication.closeProgress()
                try {
                    if (replyListResponse != null) {
                        val posts = replyListResponse.data.post
                        if (posts.size > 0) {
                            escalateStatusReply = posts[posts.size - 1].allowEscalation
                        }
                        // On refresh the list is rebuilt before the new replies are added
                        if (bUpdateReply) {
                            threadDetailList.clear()
                            threadDetailList.add(ThreadDetail(1, threadMain, Post()))
                            updateReply()
                        }
                        for (replyItem in posts) {
                            threadDetailList.add(ThreadDetail(2, threadMain, replyItem))
                        }
                        threadMain?.comment = replyListResponse.data.total
                        updateAdapter(bUpdateReply, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("ForumApp", "getReplyList Exception " + e)
                }
            }

            override fun failure(throwable: Throwable) {
                MahleApplication.closeProgress()
                Log.e("ForumApp", "getReplyList failure " + throwable)
            }
        }
        val presenter = ThreadPresenter(apiServiceInterface, replyListListener)
        if(MahleApplication.isNetworkConnected(mContext)){
            MahleApplication.showProgress(mContext)
            presenter.getPostListAPINew(userId, threadId, "", "", 0, mPostId, 0, 0)
        }
    }


    /**
     * A status other than "Success" leaves both counts at 0, which shows the spinners. A parse
     * error only logs and leaves the earlier counts on screen.
     */
    private fun getSimilarThreadCount(threadId: String,mPostId : String) {


        val similarThreadCountListener = object : ThreadDetailValueListener {

            override fun success(response: Response<ResponseBody>) {


                try {
                    val s = response.body()!!.string()
                    val jsonObject = JSONObject(s)
                    var totalCount = 0
                    var sibCount = 0
                    if (jsonObject.getString("status").equals("Success", ignoreCase = true)) {
                        totalCount = jsonObject.optInt("totalCount")
                        sibCount = jsonObject.optInt("sibCount")
                    }
                    updateSimilarThreadCount(totalCount, sibCount)
                } catch (e: Exception) {
                    Log.e("ForumApp", "getSimilarThreadCount Exception " + e)
                }
            }

            override fun failure(throwable: Throwable) {
                Log.d("ForumApp", "getSimilarThreadCount failure " + throwable.message)
                throwable.printStackTrace()
            }
        }
        val presenter = ThreadDetailValuePresenter(apiServiceInterface, similarThreadCountListener)
        presenter.getSimilarThreadCount(threadId, mPostId, userId, domainId, countryId)
    }

    private fun callVehicleImageApi() {
        // Domain "4" asks a category image endpoint and uses its res field. Other domains use the
        // presenter, which is called only while no image is cached: app version 2 reads "res",
        // other versions read data.carimage.
        if (domainId.equals("4", true)) {
            val call = apiServiceInterface.postCategoriesSingleImage(
                "dG9wZml4MTIz",
                threadMain?.make,
                threadMain?.model,
                threadMain?.year,
                "",
                threadMain?.threadType,
                domainId,
                countryId
            )
            call.enqueue(object : Callback<CategoriesImage> {
                override fun onResponse(
                    call: Call<CategoriesImage>,
                    response: Response<CategoriesImage>
                ) {
                    if (response.isSuccessful) {
                        mVehicleImagePath = response.body()!!.res
                        updateAdapter(false, mVehicleImagePath)
                    }
                }

                override fun onFailure(call: Call<CategoriesImage>, t: Throwable) {
                    t.printStackTrace()
                }

            })
        } else {
            val mThreadDetailValuePresenter =
                ThreadDetailValuePresenter(
                    apiServiceInterface,
                    object : ThreadDetailValueListener {
                        override fun success(response: Response<ResponseBody>) {
                            try {
                                if (response.isSuccessful) {
                                    val responseData = response.body()!!.string()
                                    val jsonObject = JSONObject(responseData)

                                    if (jsonObject.getString("status")
                                            .equals("Success", true)
                                    ) {
                                        if (MahleApplication.appVersion == 2) {
                                            mVehicleImagePath = jsonObject.getString("res")
                                        } else {
                                            mVehicleImagePath = jsonObject.getJSONObject("data")
                                                .getString("carimage")
                                        }
                                        updateAdapter(false, mVehicleImagePath)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("ForumApp", "callVehicleImageApi Exception $e")
                            }
                        }

                        override fun failure(throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    })

            // Domain "52" uses the product type id as the category instead of the thread type.
            var catId = threadMain?.threadType!!
            if(domainId.equals("52",true)){
                 catId = threadMain?.prodTypesId!!
            }

            if (DeviceUtil.isEmptyString(mVehicleImagePath)) {
                mThreadDetailValuePresenter.getVehicleImage(
                    threadMain?.make,
                    threadMain?.model,
                    threadMain?.year,
                    catId,
                    domainId,
                    MahleApplication.appVersion,
                    userId,
                    threadMain?.prodTypesId,
                    countryId
                )
            }
        }
    }

    private fun callGetAllUsersAccount() {
        val mThreadDetailValuePresenter = ThreadDetailValuePresenter(apiServiceInterface,
            object : ThreadDetailUserListListener {

                override fun success(getAllUsersAccountResponse: GetAllUsersAccountResponse) {
                    try {
                        MahleApplication.closeProgress()
                        val getAllUsersAccountPojoResult: String =
                            getAllUsersAccountResponse.status
                        val result = getAllUsersAccountResponse.result
                        if (getAllUsersAccountPojoResult.equals(
                                "Success",
                                ignoreCase = true
                            )
                        ) {


                            // The fetched users are kept in tagUsersList so that later taps on the
                            // tag button reuse them.
                            tagUsersList = getAllUsersAccountResponse.data.usersList


                            filteredTagUsersList.clear()
                            filteredTagUsersList.addAll(tagUsersList)

                            selectUsersTagDialog()
                        } else {
                            // A failed status shows the server's result text.
                            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MahleApplication.closeProgress()
                        Log.e("ForumApp", "callGetAllUsersAccount Exception $e")
                    }
                }

                override fun failure(throwable: Throwable) {
                    MahleApplication.closeProgress()
                    throwable.printStackTrace()
                }

            })

        MahleApplication.showProgress(mContext)
        mThreadDetailValuePresenter.getAllUsersAccount(
            threadId, userId, "1", domainId, countryId
        )
    }

    /**
     * Only the closing of the keyboard is handled: the cursor is hidden. Opening the keyboard does
     * nothing here.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        if (!bVisible) {
            try {
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
                    ?.setCursorVisible(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onProfileClickThread(
        position: Int,
        userId: String,
        mTechnicianId: String
    ) {
        // Opens the tapped author's profile on the main activity's back stack.
        try {
            val mainActivity = mContext as MainActivity
            mainActivity.switchFragment(
                ProfileFragment.newInstanceProfileTechnician(userId, mTechnicianId),
                true, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dashboard dialog gets this thread id, plus the tapped post id and isMain as the adapter
     * gives them.
     */
    override fun onItemClickDashboard(position: Int, postId: String, isMain: String) {
        val threadDashboardFragment = ThreadDashboardFragment()
        val bundle = Bundle()
        bundle.putString("KEY_THREAD_ID", threadId)
        bundle.putString("KEY_IS_MAIN", isMain)
        bundle.putString("KEY_POST_ID", postId)
        threadDashboardFragment.arguments = bundle
        threadDashboardFragment.show(requireFragmentManager(), threadDashboardFragment.tag)
    }

    override fun onShareClickThread(position: Int, threadObj: Thread) {
        shareThreadPopup(threadObj)
    }

    override fun onClickAttachment(position: Int, uploadContents: List<UploadContent>) {
        try {
            // Flags 4 and 5 open as documents, 6 as links, and anything else goes to the image
            // viewer. The extension is the text after the last dot, so ".../a.TIF" gives "TIF",
            // and tif files open in an external app through ACTION_VIEW.
            when (uploadContents[position].flagId) {
                4, 5 -> {
                    val fileUrl = uploadContents[position].filePath
                    val extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1)
                    if (extension.equals("tif", true)) {
                        if (!fileUrl.equals("", true)) {
                            try {
                                val i = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                                mContext?.startActivity(i)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    } else {
                        val i = Intent(activity, WebViewActivity::class.java)
                        val b = Bundle()
                        b.putString("webUrl", fileUrl)
                        b.putString(
                            "KEY_DOC_FILE_SIZE",
                            uploadContents[position].fileSize.toString()
                        )
                        b.putString("KEY_DOC_CONTENT_ID", "2")
                        b.putString("KEY_DOC_ITEM_ID", threadId)
                        b.putString(
                            "KEY_DOC_ATTACHMENT_ID",
                            uploadContents[position].fileId.toString()
                        )
                        b.putString(
                            "KEY_DOC_FILE_CAPTION",
                            uploadContents[position].fileCaption
                        )
                        b.putString(
                            "KEY_DOC_FILE_NAME",
                            uploadContents[position].originalName
                        )
                        i.putExtras(b)
                        requireActivity().startActivity(i)
                    }
                }

               6 -> {
                   try {
                       val fileUrl = uploadContents[position].filePath
                       if (fileUrl != null && !fileUrl.equals("", true)) {
                           var linkType = 0
                           var resId: String = ""
                           try {
                               // A resource_id URL uses the text after the last "=", so
                               // "...?resource_id=77" gives "77". A type 2 link needs a path like
                               // "documents/x/id" and uses its third segment. Anything else, or an
                               // empty id, opens the URL outside the app.
                               linkType = checkTechDataUrl(fileUrl)
                               if (linkType == 1)
                                   resId = fileUrl.substring(fileUrl.lastIndexOf("=") + 1)
                               else if (linkType == 2) {
                                   val parts: List<String> = Uri.parse(fileUrl).pathSegments
                                   if (parts[0] == "documents") {
                                       if (parts.size > 2) {
                                           resId = parts[2]
                                       }
                                   }
                               }
                           } catch (e: Exception) {
                               e.printStackTrace()
                           }
                           if (linkType == 0 || resId.isEmpty()) {
                               try {
                                   val i = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                                   mContext?.startActivity(i)
                               } catch (e: Exception) {
                                   e.printStackTrace()
                               }
                           } else {
                               val obj = Tech_Data_Detail_Page_Call()
                               obj.resourceId = resId
                               obj.currentTechDataType = ""
                               MahleApplication.activityResumed()
                               // A sticky event stays available to subscribers that register
                               // later, so it is posted before the detail fragment is created.
                               EventBus.getDefault().postSticky(obj)
                               val mainActivity = mContext as MainActivity
                               mainActivity.switchFragment(
                                   TechDataDetailsFragment.newInstance(),
                                   true,
                                   true
                               )

                           }
                       }
                   } catch (e: Exception) {
                       Log.e("ForumApp", "Exception $e")
                   }
               }
                else -> {
                    val fileUrl = uploadContents[position].filePath
                    val extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1)
                    if (extension.equals("tif", true)) {
                        if (!fileUrl.equals("", true)) {
                            try {
                                val i = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                                mContext?.startActivity(i)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    } else {

                        // The viewer gets the whole attachment list, with the tapped position
                        // passed as fileId.
                        val mIntent = Intent(activity, ThreadDetailsImageZoomFragment::class.java)
                        mIntent.putExtra("KEY_COMMON_ATTACHMENTS", true)
                        mIntent.putExtra("GTS", false)
                        mIntent.putExtra("KEY_CHAT", false)
                        mIntent.putExtra("KEY_CHAT_IMAGE", false)
                        mIntent.putExtra("KEY_DOC_CONTENT_ID", "2")
                        mIntent.putExtra("fileId", position)
                        mIntent.putExtra("KEY_ATTACHMENTS", uploadContents as Serializable)
                        activity?.startActivity(mIntent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "onItemClickAttachment Exception $e")
        }
    }
    private fun checkTechDataUrl(mLinkUrl: String?): Int {
        try {
            // "resource_id" is checked first, so a URL with both markers counts as type 1. A null
            // URL throws on the !!, is caught and gives 0.
            if (mLinkUrl!!.contains("resource_id")) {
                return 1 //Open Resource Id
            } else if (mLinkUrl.contains("forum.example")) {
                return 2 //Open Attach Page
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    override fun onEditMenu(view: View, pos: Int, itemId: Int, threadType: Int) {
        try {
            // Adapter menu types: 0 and 1 open the reply or thread menu, 4 and 2 translate a reply
            // or the thread at once, and 5 and 3 go to the language picker. translateData is given
            // 0 or 1 so that its branch matches.
            when (threadType) {
                0, 4, 5 -> {
                    if (threadType == 4) {
                        translateData(pos, itemId, 0)
                    } else if (threadType == 5) {
                        translateLanguageScreen(view, pos, itemId, threadType)
                    } else {
                        showEditPopupMenu(view, pos, itemId, threadType)
                    }
                }
                1, 2, 3 -> {
                    if (threadType == 2) {
                        translateData(pos, itemId, 1)
                    } else if (threadType == 3) {
                        translateLanguageScreen(view, pos, itemId, threadType)
                    } else {
                        showEditPopupMenu(view, pos, itemId, threadType)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProgressUpdate(percentage: Int) {
        try {
            // 99 is taken as the end of a file: the bar jumps to 100 %, and the dialog closes once
            // uploadIndex equals threadMedia.size. Values below 1 are ignored; the rest are shown
            // as they are.
            if (percentage == 99) {
                if (uploadIndex == threadMedia.size) dialogUpload!!.dismiss()
                Log.d("progressUploading", "showsomething")
                roundedHorizontalProgressBar!!.progress = 100
                textViewUploadPercentage!!.text = "100%"
            } else {
                if (percentage >= 1) {
                    roundedHorizontalProgressBar!!.progress = percentage
                    textViewUploadPercentage!!.text =
                        "$percentage%"
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        if (requestCode == ATTACHMENT_CODE && resultCode == Activity.RESULT_OK) {
            try {
                var list = intent?.extras?.getSerializable("ThreadImages") as? ArrayList<Addfiles>
                if (list == null)
                    list = ArrayList()
                // The !! throws when fileProperties is missing. This happens before threadImages
                // is replaced, so such a result changes nothing.
                mFileProperties = intent?.getStringExtra("fileProperties")!!
                threadImages = list
                updateAttachmentCount()
            } catch (exp: Exception) {
                Log.e("ForumApp", "onActivityResult Exception $exp")
                exp.printStackTrace()
            }
        } else if (requestCode == ATTACHMENT_2_CODE && resultCode == Activity.RESULT_OK) {
            try {
                var list = intent?.extras?.getSerializable("KEY_ATTACHMENT") as? ArrayList<Addfiles>
                if (list == null) list = ArrayList()

                // Authors, role "3" and users with ownerAccess 1 get the owner sheet; everyone
                // else gets the consumer sheet. True marks the list as a direct upload without
                // reply text.
                if (userId != threadMain?.userId && mRoleId != "3") {
                    if (threadMain?.ownerAccess == null || threadMain?.ownerAccess != 1) {
                        threadConsumerPopup(list, true)
                    } else {
                        threadOwnerPopup(list, true, mRoleId == "3")
                    }
                } else
                    threadOwnerPopup(list, true, mRoleId == "3")

            } catch (exp: Exception) {
                Log.e("ForumApp", "onActivityResult ATTACHMENT_2_CODE Exception $exp")
                exp.printStackTrace()
            }

        } else if (requestCode == ATTACHMENT_CAMERA && resultCode == Activity.RESULT_OK) {
            try {
                var list: ArrayList<Addfiles>? =
                    intent?.extras?.getSerializable("KEY_ATTACHMENT_LIST") as? ArrayList<Addfiles>
                if (list == null) list = ArrayList();

                val attachmentType = intent?.extras?.getInt("KEY_ATTACHMENT_TYPE")
                val attachmentCompress = intent?.extras?.getInt("KEY_ATTACHMENT_COMPRESS")
                var attachmentUri = intent?.extras?.getString("KEY_ATTACHMENT_URI")
                val attachmentRecord = intent?.extras?.getBoolean("KEY_ATTACHMENT_RECORD")

                // When the camera compressed the file and returned no URI, the first file's path
                // becomes the URI. A null URI throws on the !! and is only logged.
                if (list.size > 0 && attachmentCompress != null && attachmentCompress == 1)
                    if (attachmentUri?.isEmpty()!!)
                        attachmentUri = Uri.fromFile(File(list[0].filePathUrl)).toString()

                callAttachmentScreen2(list, attachmentUri!!, attachmentRecord!!)
            } catch (exp: Exception) {
                Log.e("TeamApp", "onActivityResult ATTACHMENT_CAMERA Exception $exp")
                exp.printStackTrace()
            }
        }
    }


    fun shareThreadPopup(threadObj: Thread) {
        try {
            dialogShare = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
            val sheetView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_thread, null)
            dialogShare!!.setContentView(sheetView)
            dialogShare!!.show()

            val tvThreadID: MyTextView_Roboto_Medium = sheetView.findViewById(R.id.dialog_share_thread_tv_id)
            val tvChat = sheetView!!.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_chat)
            val tvOther = sheetView!!.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_other)
            val tvCopy = sheetView!!.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_copy)

            tvThreadID.text = "$mThreadFeedback ID# $threadId"

            //Share the thread to a chat
            tvChat.setOnClickListener {
                var jsonData = ""
                dialogShare!!.dismiss()

                try {
                    var errorCode = ""
                    var errorDescription = ""

                    // Only the first currentDtc entry is sent; with none, the code and description
                    // stay empty.
                    if (threadObj.currentDtc.size > 0) {
                        errorCode = threadObj.currentDtc[0].code
                        errorDescription = threadObj.currentDtc[0].description
                    }

                    // When displayType is "4", the make field carries the product type id instead
                    // of the make.
                    var tempMake =
                        if (displayType.equals("4", true)) threadObj.prodTypesId else threadObj.make
                    val jsonObj = JSONObject()
                    jsonObj.put("shareType", 2) //2 to share thread
                    jsonObj.put("threadId", threadId)
                    jsonObj.put("threadTitle", threadObj.threadTitle)
                    jsonObj.put("make", tempMake)
                    jsonObj.put("model", threadObj.model)
                    jsonObj.put("year", threadObj.year)
                    jsonObj.put("errorCode", errorCode)
                    jsonObj.put("errorDescription", errorDescription)
                    jsonObj.put("bannerImage", threadObj.vehicleCarImage)
                    jsonData = jsonObj.toString()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                //Show the chat picker with the thread data
                val shareChatFragment: BottomSheetDialogFragment = ShareChatFragment()
                // If building the JSON failed, jsonData is still empty, and the chat picker opens
                // with that empty share data.
                val extras = Bundle()
                extras.putString("shareData", jsonData)
                extras.putParcelable(
                    "EXTRA_FORWARD_CHAT",
                    DeviceUtil.getEmptyGroupChat() as Parcelable
                )
                extras.putBoolean("EXTRA_IS_FORWARD", false)
                shareChatFragment.arguments = extras
                shareChatFragment.show(requireFragmentManager(), shareChatFragment.tag)
            }

            tvOther.setOnClickListener {
            }

            tvCopy.setOnClickListener {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showEditPopupMenu(anchorView: View, pos: Int, itemId: Int, threadType: Int) {
        try {
            val wrapper = ContextThemeWrapper(
                mContext,
                R.style.MyPopupBlackStyle
            )
            val popup = PopupMenu(wrapper, anchorView)
            popup.inflate(R.menu.menu_thread_item)
            // Opening this menu clears any stored anchor, so a language chosen later does not
            // reopen it.
            anchorMenuView = null
            anchorMenuPos = 0
            anchorMenuItemId = 0
            anchorMenuThreadType = 0

            // Edit starts hidden. For a reply it is shown only when the current user wrote it and
            // the thread's closeStatus is exactly 0.
            popup.menu.findItem(R.id.menu_thread_item_edit).isVisible = false
            // With a chosen language, the translate item names it. A post that is already
            // translated shows the translate-to-original title instead.
            if (mLanguageName.isNotEmpty()) {
                popup.menu.findItem(R.id.menu_thread_item_translate)
                    .setTitle((mContext?.resources?.getString(R.string.translate_to) + " " + mLanguageName) as CharSequence?)
            }

            when (threadType) {
                0 -> {
                    if (pos < threadDetailList.size) {
                        val postData: Post = threadDetailList[pos].post
                        if (postData.translateContent != null && postData.translateContent!!.isNotEmpty()) {
                            popup.menu.findItem(R.id.menu_thread_item_translate)
                                .setTitle(
                                    mContext?.resources?.getString(R.string.translate_to_original) as CharSequence?
                                )
                        }
                        if (userId == postData.userId.toString()) {
                            popup.menu.findItem(R.id.menu_thread_item_edit).isVisible =
                                !(threadMain?.closeStatus == null || threadMain?.closeStatus != 0)
                        }
                    }

                }
                1 -> {
                    if (threadMain?.translateContent != null && threadMain?.translateContent!!.isNotEmpty()) {
                        popup.menu.findItem(R.id.menu_thread_item_translate).title =
                            mContext?.resources?.getString(R.string.translate_to_original)
                    }
                }
            }


            try {
                val fields = popup.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field[popup]
                        val popupClass: Class<*> = Class.forName(menuPopupHelper.javaClass.name)
                        val setForceIcons = popupClass.getMethod(
                            "setForceShowIcon", Boolean::class.javaPrimitiveType
                        )
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_thread_item_edit -> {
                        // The flag and post id make onResume reload the replies after
                        // ReplyPostActivity returns.
                        isEditIconIcClicked = true
                        replyPostIdReceived = itemId
                        val intent = Intent(mContext, ReplyPostActivity::class.java)
                        intent.putExtra("reply_thread_id", threadId)
                        intent.putExtra("reply_post_id", itemId.toString())
                        startActivity(intent)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_thread_item_lang_pref -> {
                        translateLanguageScreen(anchorView, pos, itemId, threadType)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_thread_item_translate -> {
                        translateData(pos, itemId, threadType)
                        return@setOnMenuItemClickListener true
                    }
                }
                // Unknown items return false, so the menu's default handling applies.
                false
            }
            popup.show()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun translateData(position: Int, itemId: Int, threadType: Int) {
        // Each call toggles. A translated post or thread has its translation cleared and the list
        // redrawn; otherwise the text is sent for translation. Without a target language, the
        // picker opens instead.
        if (mLanguageCode.isNotEmpty()) {
            when (threadType) {
                0,
                4,
                5,
                -> {
                    // Out-of-range positions do nothing.
                    if (position < this.threadDetailList.size) {
                        val contentTemp: String? = this.threadDetailList.get(position).post?.translateContent
                        if (!contentTemp.isNullOrEmpty() && contentTemp.isNotEmpty()) {
                            this.threadDetailList.get(position).post?.translateContent = ""
                            updateAdapter(true, "")
                        } else {
                            val mContent = this.threadDetailList.get(position).post?.content
                            getTranslateService(position, itemId, mContent!!, threadType)
                        }
                    }
                }

                1,
                2,
                3,
                -> {
                    // The thread counts as translated when translateContent is non-empty; clearing
                    // it also clears the translated title, customer voice and action taken.
                    if (this.threadMain?.translateContent != null && this.threadMain?.translateContent!!.isNotEmpty()) {
                        this.threadMain?.translateTitle = ""
                        this.threadMain?.translateContent = ""
                        this.threadMain?.translateCustomerVoice = ""
                        this.threadMain?.translateActionTaken = ""
                        updateAdapter(true, "")
                    } else {
                        val mContent = this.threadMain?.content
                        getTranslateService(position, itemId, mContent!!, threadType)
                    }
                }
            }
        } else {
            callLanguageScreen()
        }
    }

    /**
     * Clears any current translation of the row or thread, so that after the picker returns the
     * listener starts from the original text; then it stores the anchor and opens the picker. The
     * cleared translation is not redrawn until the list next updates.
     */
    private fun translateLanguageScreen(anchorView: View, position: Int, itemId: Int, threadType: Int) {
        when (threadType) {
            0,
            4,
            5,
            -> {
                if (position < this.threadDetailList.size) {
                    val contentTemp: String? = this.threadDetailList.get(position).post?.translateContent
                    if (!contentTemp.isNullOrEmpty() && contentTemp.isNotEmpty()) {
                        this.threadDetailList.get(position).post?.translateContent = ""
                    }
                }
            }

            1,
            2,
            3,
            -> {
                this.threadMain?.translateTitle = ""
                this.threadMain?.translateContent = ""
                this.threadMain?.translateCustomerVoice = ""
                this.threadMain?.translateActionTaken = ""
            }
        }

        this.anchorMenuView = anchorView
        this.anchorMenuPos = position
        this.anchorMenuItemId = itemId
        this.anchorMenuThreadType = threadType
        callLanguageScreen()
    }

    private fun callLanguageScreen() {
        try {
            val dialog: BottomSheetDialogFragment = DialogLanguageFragment.Companion.newInstance(2, "")
            dialog.show(requireFragmentManager(), dialog.tag)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "callLanguageScreen Exception " + e)
        }
    }

    private fun getTranslateService(position: Int, itemId: Int, mContent: String, threadType: Int) {
        try {
            // The progress opened here is closed by translate when it posts back to the main
            // thread, on success or failure.
            MahleApplication.showProgress(mContext)

            // The translation calls below block on the network, so they run on a worker thread
            val policy: StrictMode.ThreadPolicy? = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            // Credentials are read from the raw resource on every request, and a new client is
            // built each time.
            resources.openRawResource(R.raw.credentials).use { myInput ->
                val credentials: GoogleCredentials? = GoogleCredentials.fromStream(myInput)
                this.translate = TranslateOptions.newBuilder().setCredentials(
                    credentials,
                ).build().service

                // replayPostCall sends posts escaped with escapeJava, and the text is unescaped
                // here before translation.
                val contentTemp = StringEscapeUtils.unescapeJava(mContent)
                java.lang.Thread { translate(position, itemId, contentTemp, threadType) }.start()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("Mahle", "getTranslateService IOException " + e)
        }
    }

    /**
     * Runs on the worker thread started by getTranslateService. The reply branch detects the
     * language, translates, and replaces the row with a type 0 entry holding a blank Thread and
     * the same post. The thread branch detects all four texts in one call, with result i belonging
     * to input i, and rebuilds row 0 from threadMain.
     */
    private fun translate(position: Int, itemId: Int, mContent: String, threadType: Int) {
        var mContent = mContent
        try {
            when (threadType) {
                0,
                4,
                5,
                -> {
                    val detection = translate!!.detect(mContent)
                    var detectionLangCodeTemp = detection.language

                    // A reply is translated through checkTranslatedText, so text that is not
                    // English may take two requests.
                    val translatedTextTemp = checkTranslatedText(detectionLangCodeTemp, mContent)

                    val threadDetailTemp = this.threadDetailList.get(position).post
                    threadDetailTemp.translateContent = translatedTextTemp
                    this.threadDetailList.set(position, ThreadDetail(0, Thread(), threadDetailTemp))
                }

                1,
                2,
                3,
                -> {
                    val iTextList = ArrayList<String?>()

                    var mTitle = StringEscapeUtils.unescapeJava(this.threadMain?.threadTitle!!)

                    var mComment = StringEscapeUtils.unescapeJava(this.threadMain?.customerVoice!!)
                    var mResolution = StringEscapeUtils.unescapeJava(this.threadMain?.actionTaken!!)

                    iTextList.add(mTitle)
                    iTextList.add(mContent)
                    iTextList.add(mComment)
                    iTextList.add(mResolution)

                    // Title, content, customer voice and action taken are detected in one request.
                    // Each result is matched by index, so a shorter result list leaves the later
                    // texts untranslated.
                    val translationList = translate!!.detect(iTextList)
                    var detectionLangCode: String

                    if (translationList.size > 0) {
                        detectionLangCode = translationList.get(0).language
                        mTitle = checkTranslatedText(detectionLangCode, mTitle)
                    }

                    if (translationList.size > 1) {
                        detectionLangCode = translationList.get(1).language
                        mContent = checkTranslatedText(detectionLangCode, mContent)
                    }

                    if (translationList.size > 2) {
                        detectionLangCode = translationList.get(2).language
                        mComment = checkTranslatedText(detectionLangCode, mComment)
                    }

                    if (translationList.size > 3) {
                        detectionLangCode = translationList.get(3).language
                        mResolution = checkTranslatedText(detectionLangCode, mResolution)
                    }

                    // With an empty list, the translated fields are not stored.
                    if (this.threadDetailList.size > 0) {
                        Log.d("Mahle",
                            "translate translatedTitleText " + mTitle + " translatedContentText " + mContent + " ",)

                        this.threadMain?.translateTitle = mTitle
                        this.threadMain?.translateContent = mContent
                        this.threadMain?.translateCustomerVoice = mComment
                        this.threadMain?.translateActionTaken = mResolution
                        this.threadDetailList.set(0, ThreadDetail(1, threadMain, Post()))
                    }
                }
            }

            Handler(Looper.getMainLooper()).post {
                // isAdded guards against a fragment that left while the worker ran. Thread
                // translations redraw with the refresh flag, reply translations without it, and
                // the progress closes either way.
                if (isAdded) updateAdapter(threadType == 1 || threadType == 2 || threadType == 3, "")
                MahleApplication.closeProgress()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "translate Exception " + e)
            Handler(Looper.getMainLooper()).post { MahleApplication.closeProgress() }
        }
    }

    private fun checkTranslatedText(mDetectionLangCode: String, mContent: String): String {
        var mDetectionLangCode = mDetectionLangCode
        var mContent = mContent
        try {
            // Regional codes such as "zh-CN" are reduced to their language part
            if (mDetectionLangCode.contains("-")) {
                val langCodeTemp = mDetectionLangCode.split("-")
                if (langCodeTemp.isNotEmpty()) {
                    mDetectionLangCode = langCodeTemp[0]
                }
            }

            // Text in another language is translated to English first and then to the target.
            // English text, or text already in the target language, gets a single request from
            // English. For example, "de-AT" becomes "de", and with target "fr" the text goes from
            // de to EN and then from EN to fr.
            if (!mDetectionLangCode.equals("EN",
                    ignoreCase = true) && !mDetectionLangCode.equals(mLanguageCode, ignoreCase = true,)
            ) {
                var translatedTextTemp = getTranslatedText(mDetectionLangCode, "EN", mContent)
                mContent = getTranslatedText("EN", mLanguageCode, translatedTextTemp,)
            } else {
                mContent = getTranslatedText("EN", mLanguageCode, mContent)
            }
        } catch (e: Exception) {
            Log.e("Mahle", "checkTranslatedText Exception " + e)
            e.printStackTrace()
        }
        return mContent
    }

    /**
     * Asks for the "base" model and returns the input unchanged if the request fails, so callers
     * always get a string.
     */
    private fun getTranslatedText(mSourceLangCode: String, mTargetLangCode: String, mContent: String): String {
        var mContent = mContent
        try {
            mContent = translate!!.translate(
                mContent,
                Translate.TranslateOption.targetLanguage(mTargetLangCode),
                Translate.TranslateOption.sourceLanguage(mSourceLangCode),
                Translate.TranslateOption.model("base"),
            ).translatedText
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "getTranslatedText Exception " + e)
        }
        return mContent
    }

    private fun replyPostMethod() {
        uploadErrorList = ArrayList<String>()
        errorMediaIdList = ArrayList<String>()

        // Empty text only shows a toast. Authors, role "3" and users with ownerAccess 1 get the
        // owner sheet, and everyone else the consumer sheet; both post the typed text with the
        // current attachments through replayPostCall.
        var mContent = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text
        if (mContent.toString().isEmpty()) {
            Toast.makeText(mContext, "Please enter a Reply to Post", Toast.LENGTH_SHORT).show()
        } else if (userId == threadMain?.userId || mRoleId == "3" || threadMain?.ownerAccess == 1) {
            val bAdminMode = mRoleId == "3"
            threadOwnerPopup(ArrayList<Addfiles>(), false, bAdminMode)
        } else {
            threadConsumerPopup(ArrayList<Addfiles>(), false)
        }
    }

    fun threadOwnerPopup(list: ArrayList<Addfiles>, bDirectReply: Boolean, bAdmin: Boolean) {
        try {
            this.dialogOwner = BottomSheetDialog(this.mContext!!, R.style.BottomSheetDialogTheme,)

            val viewLocation = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_owner_fix, null)

            this.dialogOwner!!.setContentView(viewLocation)
            this.dialogOwner!!.show()

            val tvReply: MyTextView_Roboto_Medium = viewLocation.findViewById(R.id.dialog_owner_fix_tv_reply)
            val tvProposeFix: MyTextView_Roboto_Medium = viewLocation.findViewById(R.id.dialog_owner_fix_tv_proposed_fix)
            val tvConfirmFix: MyTextView_Roboto_Medium = viewLocation.findViewById(R.id.dialog_owner_fix_tv_confirm_fix)
            val tvPossibleFix: MyTextView_Roboto_Medium = viewLocation.findViewById(R.id.dialog_owner_fix_tv_possible_fix)
            val lineView: View = viewLocation.findViewById(R.id.dialog_owner_fix_view_line2)
            // Only role "3" sees the proposed option and its divider.
            if (!bAdmin) {
                tvProposeFix.visibility = View.GONE
                lineView.visibility = View.GONE
            }

            // Each choice passes its post type and status constants to createPost, which closes
            // the sheet first.
            tvReply.setOnClickListener { v ->
                val message = "Reply"
                createPost(v, message, Constants.THREAD_REPLY, 0, list, bDirectReply)
            }
            tvProposeFix.setOnClickListener { v ->
                val message = "Proposed Fix"
                createPost(v,
                    message,
                    Constants.THREAD_PROPOSE_FIX,
                    Constants.THREAD_STATUS_PROPOSED_FIX,
                    list,
                    bDirectReply)
            }
            tvPossibleFix.setOnClickListener { v ->
                val message = "Possible Fix"
                createPost(v,
                    message,
                    Constants.THREAD_POSSIBLE_FIX,
                    Constants.THREAD_STATUS_POSSIBLE_FIX,
                    list,
                    bDirectReply)
            }
            tvConfirmFix.setOnClickListener { v ->
                val message = "Proposed Fix"
                createPost(v,
                    message,
                    Constants.THREAD_CONFIRM_FIX,
                    Constants.THREAD_STATUS_CONFIRMED_FIX,
                    list,
                    bDirectReply)
            }
        } catch (e: Exception) {
            Log.e("Mahle", "threadOwnerPopup Exception " + e + " ")
            e.printStackTrace()
        }
    }

    /**
     * One choice of the owner's reply sheet: the sheet closes, then the reply is posted with the
     * chosen type and status, or the list is uploaded directly when bDirectReply.
     */
    private fun createPost(v: View, message: String, postType: String, postStatus: Int, list: ArrayList<Addfiles>, bDirectReply: Boolean) {
        Log.d("Mahle", "createPost $message")
        dialogOwner?.dismiss()
        if (bDirectReply) uploadDirectFile(list, postType, postStatus.toString())
        else replayPostCall(postType, postStatus.toString())
    }

    fun threadConsumerPopup(list: ArrayList<Addfiles>, bDirectReply: Boolean) {
        try {
            dialogConsumer = BottomSheetDialog(
                mContext!!,
                R.style.BottomSheetDialogTheme
            )
            val dialogConsumerReply =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_owner_fix, null)
            dialogConsumer!!.setContentView(dialogConsumerReply)
            dialogConsumer!!.show()
            val tvCommentForum =
                dialogConsumerReply.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_owner_fix_tv_reply)
            val tvProposedFix =
                dialogConsumerReply.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_owner_fix_tv_proposed_fix)
            val tvConfirmFix =
                dialogConsumerReply.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_owner_fix_tv_confirm_fix)
            val tvPossibleFix =
                dialogConsumerReply.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_owner_fix_tv_possible_fix)
            val view3 =
                dialogConsumerReply.findViewById<View>(R.id.dialog_owner_fix_view_line3)
            val view4 =
                dialogConsumerReply.findViewById<View>(R.id.dialog_owner_fix_view_line4)
            // Consumers see only two choices, "Comment" and "Fix", both with status "0".
            tvConfirmFix.visibility = View.GONE
            tvPossibleFix.visibility = View.GONE
            view3.visibility = View.GONE
            view4.visibility = View.GONE
            tvCommentForum.setOnClickListener(View.OnClickListener {
                dialogConsumer!!.dismiss()
                if (bDirectReply) uploadDirectFile(list, "Comment", "0")
                else replayPostCall("Comment", "0")
            })
            tvProposedFix.setOnClickListener(View.OnClickListener {
                dialogConsumer!!.dismiss()
                if (bDirectReply) uploadDirectFile(list, "Fix", "0")
                else replayPostCall("Fix", "0")
            })
        } catch (e: java.lang.Exception) {
            Log.e("Mahle", "threadConsumerPopup Exception $e ")
            e.printStackTrace()
        }

    }

    /**
     * Wraps each line in a paragraph unless it already starts with one: "a\n<p>b</p>" gives
     * "<p>a</p><p>b</p>", and an empty string gives "<p></p>".
     */
    fun splitParagraph(value: String): String {
        var sTextString: String = ""
        var sNewString: String = ""
        var paras = value.split("\n")
        for (x in paras) {
            sNewString = if (x.startsWith("<p>")) x
            else "<p>" + x + "</p>"
            sTextString = sTextString + sNewString
        }
        return sTextString
    }

    fun replayPostCall(post_type: String?, post_status: String?) {
        // Offline, only a toast is shown. Online, the attachments are split into links, media and
        // the full list, the tagged emails are collected, and the typed text is wrapped into
        // paragraphs, escaped and posted; attachments follow through FileUpload once the post id
        // is known.
        if (MahleApplication.isNetworkConnected(mContext)) {
            // Attachments flagged 6 are sent as links
            for (itm in threadImages) {
                if (itm.flag == 6) {
                    links.add(Link(itm.filePathUrl, itm.captionName, ""))
                }
            }
            // oArr is sent empty; the attachments are uploaded afterwards, one request per file.
            var oArr = JSONArray()
            threadMedia = ArrayList()
            threadMediaAll = ArrayList()
            for (itm in threadImages) {
                if (!(itm.flag == 6)) {
                    threadMedia.add(itm)
                }
                threadMediaAll.add(itm)
            }

            // "true" tells the server that no media upload follows; attachments that are all links
            // still count as no media.
            var isUploadOver: String = "false"
            if (threadMedia.size == 0) {
                isUploadOver = "true"
            } else {
                isUploadOver = "false"
            }
            val sTagArr = JSONArray()
            try {
                // With no tagged users, the range 0..-1 is empty and the array stays empty.
                for (i in 0..selectedTagUsersList.size - 1) {
                    sTagArr.put(selectedTagUsersList.get(i).emailAddress)
                }
            } catch (e: Exception) {
                Log.e("Mahle", "replayPostCall Exception $e")
            }

            // An empty field at this point shows the same toast as replyPostMethod and sends
            // nothing.
            if (!viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
                    .isNullOrEmpty() && !(viewMain?.findViewById<EditViewAvenirRoman>(
                    R.id.frag_thread_det_et_reply
                )?.text.toString().equals("", true))
            ) {
                var postTitle: String =
                    viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
                postTitle = (
                        StringEscapeUtils.escapeJava(splitParagraph(postTitle).toString()))
                MahleApplication.showProgress(mContext)
                val call = apiServiceInterface.postReplyPostNew(
                    "dG9wZml4MTIz",
                    userId,
                    domainId,
                    threadId,
                    "",
                    isUploadOver,
                    postTitle,
                    post_type,
                    post_status,
                    "No",
                    oArr,
                    sTagArr,
                    mFileProperties,
                    mVersionCode,
                    mDeviceVersion,
                    countryId
                )
                call.enqueue(object : Callback<ReplyPostResponse> {
                    override fun onResponse(
                        call: Call<ReplyPostResponse>,
                        response: Response<ReplyPostResponse>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                MahleApplication.closeProgress()
                                val result = response.body()
                                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.isCursorVisible =
                                    false
                                try {
                                    // A response without escalation data keeps the earlier value;
                                    // the exception is only printed.
                                    escalateStatusReply = result?.escalationStatus?.escalateStatus!!
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val data = com.misarel.mahleforum.model.response.createThread.Data()
                                data.postId = result?.data?.postId
                                // The new post id becomes the comment id and parent id for the
                                // later push call.
                                getSolrPushApiParams("", data.postId)
                                // Any attachment, links included, starts the upload chain on the
                                // new post id, and the push call and reply reload then come from
                                // uploadOrLoadNextPost. Without attachments, both happen here,
                                // with the reload after 1 ms.
                                if (threadMediaAll.size != 0) {
                                    uploadErrorList = ArrayList()
                                    errorMediaIdList = ArrayList()
                                    // FileUpload expects uploadIndex at 0 and uploadedcount at 1,
                                    // which is how the end of the previous batch leaves them.
                                    FileUpload(data.postId!!.toInt(), "", "")
                                } else {
                                    callPushNotificationApi(
                                        action = "replyCount",
                                        commentId = commentIdSolr,
                                        replyId = replyIdSolr,
                                        actionPush = commentReplyAction,
                                        parentPostIdPush = parentPostIdPush,
                                        observers = ""
                                    )
                                    MahleApplication.showProgress(mContext)
                                    callLatestReply(data.postId!!, 1)
                                }
                            }
                        } catch (error: Exception) {
                            Log.e("Mahle", "replayPostCall Exception $error")
                            error.printStackTrace()
                        }
                    }

                    // A failed request keeps the text and attachments in the reply bar.
                    override fun onFailure(call: Call<ReplyPostResponse>, t: Throwable) {
                        t.printStackTrace()
                        MahleApplication.closeProgress()
                        Log.e("Mahle", "replayPostCall onFailure " + t.message)
                    }

                })
            } else {
                Toast.makeText(mContext, "Please enter a Reply to Post", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * parentPostId is not used: the new post id becomes both the comment id and the parent id, and
     * the reply id is cleared. A null id throws after the action is set and leaves the other three
     * values as they were.
     */
    fun getSolrPushApiParams(parentPostId: String?, postIdReceived: String?) {
        try {
            commentReplyAction = "comment"
            parentPostIdPush = postIdReceived!!
            commentIdSolr = postIdReceived
            replyIdSolr = ""
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    private fun callLatestReply(postId: String, delay: Int) {
        // delay is in milliseconds. After it, the composer is cleared and the reply list is
        // fetched from postId without a rebuild, so the new replies are appended.
        Handler().postDelayed({
            clearDataAfterPost()
            getReplyList(postId, false)
        }, delay.toLong())
    }

    fun clearDataAfterPost() {
        try {
            // The upload cache of the sent files is deleted before the lists are cleared; a
            // failure there does not stop the reset.
            DeviceUtil.deleteUploadedCache(threadMediaAll)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText("")
        viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)
            ?.isCursorVisible = false
        threadMedia.clear()
        links.clear()
        threadImages.clear()
        selectedTagUsersList.clear()
        viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.text = ""
        viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_badge)?.visibility =
            View.GONE
        updateUsersTagCount()
        // Saving now writes an empty draft over the old one, so the posted text is not restored
        // later.
        saveDraft()
        showHideReplySend()
    }

    fun FileUpload(postid: Int, postType: String, postStatus: String) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            try {
                // Nothing happens once uploadIndex reaches the end of threadMediaAll. Offline, a
                // toast is shown and no further file is sent.
                if (uploadIndex < threadMediaAll.size) {
                    addfiles = threadMediaAll[uploadIndex]

                    // The dialog is built only for the first file; later files only change its
                    // title to the file name after the last "/".
                    if (!isdialogCreated) {
                        uploadDialog(addfiles)
                    } else {
                        textViewTitle?.text = addfiles.filePathUrl.substring(addfiles.filePathUrl.lastIndexOf("/") + 1)
                    }

                    val file = File(addfiles.filePathUrl)
                    val fileBody: MultipartBody.Part
                    val mimeType: String
                    if (addfiles.flag == 6) {
                        // Links carry no file content
                        fileBody = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("text/plain"), ""))
                        mimeType = "link"
                    } else {
                        // The MIME type comes from the flag and file name. ProgressRequestBody
                        // reports progress to onProgressUpdate through this fragment.
                        mimeType = getMimeType(addfiles.flag, addfiles.strFileName)
                        val fileBody2 = ProgressRequestBody(file, this, mimeType)
                        fileBody = MultipartBody.Part.createFormData("file", file.name, fileBody2)
                    }

                    // An empty caption falls back to the file name.
                    val finalCaptionName = if (DeviceUtil.isEmptyString(addfiles.captionName)) addfiles.strFileName else addfiles.captionName
                    multipartUpload(postid, mimeType, finalCaptionName, fileBody, addfiles.flag, addfiles.strFileName, addfiles, postType, postStatus)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getMimeType(flag: Int, mFileName: String): String {
        return DeviceUtil.getMimeType(flag, mFileName)
    }

    private fun multipartUpload(postIdValue: Int, type: String, captionName: String, body: MultipartBody.Part, flagType: Int, mFileNameCheck: String, addfiles: Addfiles, postType: String, postStatus: String) {
        val directAttachment: Int
        val visibleFilesCount: Int = 1

        // A post id of 0, as from uploadDirectFile, marks the upload as a direct attachment with
        // no reply text.
        directAttachment = if (postIdValue == 0) 1 else 0

        var mLinkUrl = ""
        if (flagType == 6) {
            mLinkUrl = addfiles.filePathUrl
        }
        // The file number is 1-based (uploadIndex + 1) out of threadMediaAll.size, and a link
        // sends its URL in place of file content.
        val call = apiServiceInterface.attachmentUpload(
            "dG9wZml4MTIz",
            userId,
            domainId,
            postIdValue.toString(),
            threadMediaAll.size,
            "true",
            type,
            captionName,
            "2",
            uploadIndex + 1,
            mLinkUrl,
            visibleFilesCount,
            visibleFilesCount,
            "",
            body,
            threadId,
            directAttachment,
            "",
            postType,
            postStatus,
            countryId,
            0,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            addfiles.compressType)

        // The response goes to ThreadDetailsFragmentKotMultipartUploadCallback, which gets the
        // post id, flag, file name, direct flag and this fragment.
        call.enqueue(ThreadDetailsFragmentKotMultipartUploadCallback(postIdValue, flagType, this, mFileNameCheck, directAttachment))
    }

    internal fun checkVideoStatus(mPostId: Int, mFileNameCheck: String, attachmentStatus: AttachmentStatus, bCheckStatus: Boolean, mJobStatus: String) {
        Log.d("Mahle", "checkVideoStatus bCheckStatus " + bCheckStatus + " mJobStatus " + mJobStatus)

        // With bCheckStatus false, the status is not examined and a poll starts after 1 s.
        // Otherwise "Complete" and "Error" end polling (Error also records the file name and media
        // id), and anything else, including the empty status from a failed request, polls again
        // after 1 s.
        if (bCheckStatus){
            // Keep polling until the job is complete or has failed
            var bCheckJobStatus = true
            if (!mJobStatus.equals("Complete", true)) {
                if (mJobStatus.equals("Error", true)) {
                    uploadErrorList.add(mFileNameCheck)
                    errorMediaIdList.add(attachmentStatus.data.mediaId)
                    bCheckJobStatus = false
                }
            }else
                bCheckJobStatus = false
            Log.d("Mahle","checkVideoStatus  getVideoStatus bCheckJobStatusAgain "+ bCheckJobStatus)
            if (bCheckJobStatus) {
                Handler().postDelayed(Runnable { getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
            } else {
                uploadOrLoadNextPost(mPostId, attachmentStatus)
            }
        }else{
            Handler().postDelayed(Runnable { getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
        }
    }

    // Checking JobStatus Completed -- then Upload for Next Post
    @SuppressLint("SetTextI18n")
    internal fun uploadOrLoadNextPost(mPostId: Int, attachmentStatus: AttachmentStatus) {
        textView_UpdateProgress?.setText("Uploading...")
        // The batch ends when the server's uploadCount equals the number of attachments, or when
        // uploadedcount reaches it. With three files: after file 1, index 1 and "2/3"; after file
        // 2, index 2 and "3/3"; after file 3, 3 >= 3 ends the batch.
        if (attachmentStatus.status.equals("Success", true)){
            val uploadCount = attachmentStatus.data.uploadCount
            val threadMediaSize = threadMediaAll.size
            if(uploadCount == threadMediaSize){
                Log.d("Mahle", "uploadOrLoadNextPost if getUploadCount() == threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size)
                MahleApplication.showProgress(mContext)
                // Ending the batch resets the dialog flag and counters, reports failed videos,
                // sends the reply count action and reloads the replies after 2 s. The progress
                // shown here is closed when that reload's request returns.
                dialogUpload?.dismiss()
                isdialogCreated = false
                uploadIndex = 0
                uploadedcount = 1

                if(uploadErrorList.size > 0){
                    deleteMediaInfo()
                    uploadErrorDialog()
                }

                callPushNotificationApi("replyCount", commentIdSolr, replyIdSolr, commentReplyAction, parentPostIdPush, "")
                callLatestReply(mPostId.toString() + "", 2000)
                return
            }
        }

        if (uploadedcount >= threadMediaAll.size) {
            Log.d("Mahle", "uploadOrLoadNextPost else if getUploadCount() >= threadMediaAll.size() cancel dialog " + uploadedcount + " " + threadMediaAll.size)
            MahleApplication.showProgress(mContext)
            dialogUpload?.dismiss()
            isdialogCreated = false
            uploadIndex = 0
            uploadedcount = 1

            if(uploadErrorList.size > 0){
                deleteMediaInfo()
                uploadErrorDialog()
            }

            callPushNotificationApi("replyCount", commentIdSolr, replyIdSolr, commentReplyAction, parentPostIdPush, "")
            callLatestReply(mPostId.toString() + "", 2000)
        } else {
            Log.d("Mahle", "uploadOrLoadNextPost else getUploadCount() == threadMediaAll.size() upload again " + (uploadedcount) + " " + threadMediaAll.size)
            uploadIndex += 1;
            if (uploadedcount < threadMediaAll.size) {
                uploadedcount += 1;
            }
            // The progress bar reset is posted to the UI thread; requireActivity throws if the
            // fragment has already left.
            requireActivity().runOnUiThread {
                roundedHorizontalProgressBar?.setProgress(0)
            }
            textViewTotalItemUploadCount?.text = uploadedcount.toString() + "/" + threadMediaAll.size
            FileUpload(mPostId, "", "")
        }
    }

    // Requests the AWS video job status of an uploaded video
    fun getVideoStatus(mPostId: Int, mFileNameCheck: String, mAttachmentStatus: AttachmentStatus){
        val mThreadDetailValuePresenter = ThreadDetailValuePresenter(apiServiceInterface, object: ThreadDetailValueListener{
            override fun success(response: Response<ResponseBody>) {
                var bParsed = false
                try {
                    val responseBody = response.body()!!.string()
                    val responseJson = JSONObject(responseBody)
                    val mJobStatus : String
                    Log.d("Mahle", "getVideoStatus success response "+responseJson)
                    // Any status other than "Success" yields an empty job status, which keeps the
                    // polling going.
                    mJobStatus = if (responseJson.getString("status").equals("Success", true)) {
                        responseJson.getString("jobStatus")
                    }else
                        ""
                    bParsed = true
                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, mJobStatus)
                }catch (ex: Exception){
                    Log.e("Mahle", "getVideoStatus Exception "+ex)
                    // bParsed is true once checkVideoStatus has been called, so an exception after
                    // that point does not start a second poll chain.
                    if (!bParsed && isAdded) checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, "")
                }
            }

            // A failed request polls again after 1 s while the screen is there.
            override fun failure(throwable: Throwable) {
                Log.d("Mahle", "getVideoStatus failure "+throwable.message)
                throwable.printStackTrace()
                if (isAdded) checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, "")
            }
        })

        // The job id comes from the upload's AttachmentStatus.
        mThreadDetailValuePresenter.getAwsVideoJobStatus(domainId, userId, mAttachmentStatus.data.jobId, countryId)
    }

    fun uploadDialog(addfiles: Addfiles) {
        try {
            // The dialog is marked as created before its views are looked up, so FileUpload does
            // not build a second one even if something below throws.
            isdialogCreated = true
            dialogUpload = Dialog(mContext!!, R.style.Dialog)
            dialogUpload!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUpload!!.setContentView(R.layout.item_progress_upload)
            dialogUpload!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogUpload!!.setCancelable(false)
            dialogUpload!!.window!!.setGravity(Gravity.CENTER)

            textView_UpdateProgress = dialogUpload!!.findViewById(R.id.textViewUpdateProgress)
            textViewTitle = dialogUpload!!.findViewById(R.id.textViewUploadFileTitle)
            textViewUploadPercentage = dialogUpload!!.findViewById(R.id.tvUploadPercentage)
            textViewTotalItemUploadCount = dialogUpload!!.findViewById(R.id.textViewUploadTotalCount)
            roundedHorizontalProgressBar = dialogUpload!!.findViewById(R.id.progressBarUploadProgress)
            layoutUploadCompleteOverlap = dialogUpload!!.findViewById(R.id.layout_UploadCompletedOverLap)
            textViewTitle?.text = addfiles.filePathUrl.substring(addfiles.filePathUrl.lastIndexOf("/") + 1)
            textViewTotalItemUploadCount?.text = uploadedcount.toString() + "/" + threadMediaAll.size

            val lWindowParams = WindowManager.LayoutParams()
            lWindowParams.copyFrom(dialogUpload!!.window!!.attributes)
            // 80 % of the screen width and 60 % of its height.
            val mWidth =  (resources.displayMetrics.widthPixels * 0.80).toInt()
            val mHeight =  (resources.displayMetrics.heightPixels * 0.60).toInt()
            lWindowParams.width = mWidth
            lWindowParams.height = mHeight

            dialogUpload!!.show()
            dialogUpload!!.window!!.attributes = lWindowParams
            dialogUpload!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uploadErrorDialog() {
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

            // With several names, each is quoted, coloured and followed by a space, and the last
            // is preceded by " and " and followed by " files"; a single name is used plain with "
            // file". For files a and b the text reads "\"a\"  and \"b\" files" inside colour tags.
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

            // The sorry text, file names and error text are joined and parsed as HTML, using the
            // compact mode from API 24.
            var text_Total = text_sorry + text_errorFileName + text_actualError

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_message.text =
                    Html.fromHtml(
                        text_Total,
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                tv_message.text = Html.fromHtml(text_Total)
            }

            // Both buttons clear the failure lists, so the next batch starts empty.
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
            val widthLcl =
                (resources.displayMetrics.widthPixels * 0.8).toInt()
            val heightLcl =
                (resources.displayMetrics.heightPixels * 0.6).toInt() // 60/100 of screen height

            layoutParams.width = widthLcl
            layoutParams.height = heightLcl

            dialogUploadError!!.show()
            dialogUploadError!!.window!!.setAttributes(layoutParams)
            dialogUploadError!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteMediaInfo() {
        val mAddPostPresenter = ThreadDetailValuePresenter(apiServiceInterface, ThreadDetailsFragmentKotDeleteMediaInfoPresenter())
        // The request is sent only when online and when failed media ids exist; "2" is passed
        // along with the thread id.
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

    private fun uploadDirectFile(
        attachmentList: ArrayList<Addfiles>,
        postType: String,
        postStatus: String
    ) {
        try {
            // Only the first file of the list is sent: it replaces the current attachments, and
            // the split lists are rebuilt from it. An empty list throws, and the error is only
            // printed.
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

            uploadErrorList = ArrayList()
            errorMediaIdList = ArrayList()

            // Post id 0 makes multipartUpload mark the file as direct, carrying the chosen post
            // type and status.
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
}
