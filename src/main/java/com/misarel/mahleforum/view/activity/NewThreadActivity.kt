package com.misarel.mahleforum.view.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Link
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.model.response.new_thread.DynamicThread
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.model.response.new_thread.Section
import com.misarel.mahleforum.model.response.new_thread.ThreadDraftList
import com.misarel.mahleforum.model.response.new_thread.ThreadInfo
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import java.util.ArrayList
import javax.inject.Inject
import org.json.JSONArray

class NewThreadActivity : BaseThreeStepActivity(),
    DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener, OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks {

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    private var firebaseDatabase: FirebaseDatabase? = null
    private var databaseReference: DatabaseReference? = null
    private var mFirebaseAuth: FirebaseAuth? = null
    private var mFirebaseUser: FirebaseUser? = null
    private var mWorkstream: WorkstreamDatum? =
        null // Init from previous Activity
    lateinit var domainId: String
    lateinit var userId: String
    val REQUEST_OCR_CAPTURE = 123
    private val readRequestCodeAttachment = 3
    var stepValue = 1
    internal var mContext: Context? = null
    var countryId = ""
    var LIMIT = 10
    var OFFSET = 0
    private var configInfoObj: ConfigInfo? = null
    private var dynamicThread = DynamicThread()
    var deletedAttachmentId = JSONArray()
    var uploadAttachmentsEdit: List<UploadContent> = ArrayList()
    val configInfoArray = Array(3) { ConfigInfo() }
    private var threadInfo: ThreadInfo? = null
    lateinit var sectionAdapter: DynamicSectionAdapter
    private var sectionList: List<Section> = ArrayList()
    private var scanFieldName: Name? = null
    var postId = ""
    var createdThreadId = ""
    var threadIdEdit = ""
    var initialDraftId = ""
    var threadDraftList: ThreadDraftList? = DeviceUtil.getEmptyThreadDraftList()
    protected var stepValues = arrayOf("", "", "")
    private var attachmentList = ArrayList<UploadContent>()
    private var links = ArrayList<Link>()
    private var mFileProperties = ""
    private var mVersionCode = ""
    private var mDeviceVersion = ""
    private var uploadErrorList = ArrayList<String>()
    private var uploadedcount = 1
    private var uploadIndex = 0
    private var addfiles = UploadContent(0, "", "", "", "", "", "", "", "", "", "", "")
    private val emptyJsonArray = ""
    private val mGson = Gson()
    private var dialogUpload: Dialog? = null
    private var dialogUploadError: Dialog? = null
    private var isdialogCreated = false
    private var layoutUploadCompleteOverlap: LinearLayout? = null
    private var roundedHorizontalProgressBar: CircleProgressBar? = null
    private var textViewTitle: MyTextView_Roboto_Regular? = null
    private var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    private var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    private var textView_UpdateProgress: MyTextView_Roboto_Regular? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_thread)

        // Extras may be absent, and then threadIdEdit and initialDraftId stay empty. When extras
        // are present, both keys must be set, because the !! on getString throws if either is
        // missing.
        intent.extras?.apply {
            mWorkstream = getParcelable<WorkstreamDatum>("EXTRA_WORKSTREAM")
            threadIdEdit = getString("KEY_THREAD_ID")!!
            initialDraftId = getString("KEY_NEW_DRAFT_ID")!!
        }
        (application as MahleApplication).component.inject(this)
        // A missing preference yields an empty string rather than null, so userId, domainId and
        // countryId are always initialised.
        userId = UniversalPreferences.getInstance()
            .get<String>("_SharedUserId", "")
        domainId =
            UniversalPreferences.getInstance()
                .get<String>("_SharedPref_domainId", "")
        countryId =
            UniversalPreferences.getInstance()
                .get<String>("SharedPref_CountryId", "")
        // mContext must be assigned before init(), which dereferences it with !! for colours and
        // text.
        mContext = this@NewThreadActivity
        dynamicThread = DeviceUtil.getEmptyDynamicThread()
        init()
        listeners()
        setKeyboardVisibilityListener(this)
    }

    private fun init() {
        findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title).text =
            mContext?.resources?.getText(R.string.new_thread)
        findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title).setTextColor(
            ContextCompat.getColor(
                mContext!!, R.color.colorPrimaryDark
            )
        )
        findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title).setTypeface(
            null, Typeface.BOLD
        )
        // The back arrow starts hidden to match step 1. updateBottomViews shows it again from step
        // 2 on.
        findViewById<ImageView>(R.id.toolbar_common_iv_back).visibility = View.GONE
        findViewById<ImageView>(R.id.toolbar_common_iv_back).setImageResource(R.drawable.ic_tool_back_red_svg)
        findViewById<ImageView>(R.id.toolbar_common_iv_menu).setImageResource(R.drawable.ic_tool_close_red_svg)
        findViewById<RelativeLayout>(R.id.toolbar_common_rl_main).setBackgroundColor(
            ContextCompat.getColor(
                mContext!!, R.color.white_color
            )
        )
        // A non-empty draft id passed in selects authentication mode 2. Otherwise mode 1 is used.
        // The draft button uses mode 3.
        if (initialDraftId.isNotEmpty()) {
            checkAuthentication(2)
        } else {
            checkAuthentication(1)
        }
        // Bottom views are set up before the config request starts, so the step 1 layout is
        // visible while that request runs.
        updateBottomViews()
        updateStepData()
    }

    private fun listeners() {
        findViewById<ImageView>(R.id.toolbar_common_iv_back).setOnClickListener { backMethod(false) }
        findViewById<ImageView>(R.id.toolbar_common_iv_menu).setOnClickListener { dialogExit() }
        findViewById<LinearLayout>(R.id.new_thread_ll_draft).setOnClickListener {
            // The progress indicator is shown before checkAuthentication(3), so it appears as soon
            // as the draft button is tapped.
            MahleApplication.showProgress(mContext)
            checkAuthentication(3)
        }
        findViewById<LinearLayout>(R.id.new_thread_ll_next).setOnClickListener {
            // validateStep receives true only on step 3, the last step.
            validateStep(stepValue == 3)
        }
    }

    private fun updateStepData() {
        getAccountConfigUpdatedV3()
    }

    /**
     * Updates the toolbar back button and the bottom bar's draft and next buttons
     * for the current step.
     */
    private fun updateBottomViews() {
        // The bottom bar is always made visible. For a stepValue outside 1 to 3, nothing else
        // changes.
        findViewById<LinearLayout>(R.id.new_thread_rl_bottom).visibility = View.VISIBLE
        // Step 1 hides both the back arrow and the draft button, whether or not a thread is being
        // edited.
        if (stepValue == 1) {
            findViewById<ImageView>(R.id.toolbar_common_iv_back).visibility = View.GONE
            findViewById<LinearLayout>(R.id.new_thread_ll_draft).visibility = View.GONE
            findViewById<MyTextView_Roboto_Regular>(R.id.new_thread_tv_next).text = "Next"
        } else if (stepValue == 2 || stepValue == 3) {
            findViewById<ImageView>(R.id.toolbar_common_iv_back).visibility = View.VISIBLE
            // In edit mode (threadIdEdit non-empty) the draft button stays hidden on steps 2 and
            // 3, so drafts can only be saved for new threads.
            if (threadIdEdit.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.new_thread_ll_draft).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.new_thread_ll_draft).visibility = View.VISIBLE
            }
            // Only the last step shows the send icon. Its label is "Update" when editing and
            // "Post" when creating.
            if (stepValue == 3) {
                findViewById<MyTextView_Roboto_Regular>(R.id.new_thread_tv_next).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_send_white_svg,
                    0
                )
                if (threadIdEdit.isNotEmpty()) {
                    findViewById<MyTextView_Roboto_Regular>(R.id.new_thread_tv_next).text =
                        "Update"
                } else {
                    findViewById<MyTextView_Roboto_Regular>(R.id.new_thread_tv_next).text = "Post"
                }

            } else {
                // Step 2 shows the arrow icon with the label "Continue".
                findViewById<MyTextView_Roboto_Regular>(R.id.new_thread_tv_next).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_keyboard_arrow_right_white_24dp,
                    0
                )
                findViewById<MyTextView_Roboto_Regular>(R.id.new_thread_tv_next).text =
                    "Continue"
            }
        }
    }

    /**
     * Returns either an empty list or a list with one item built from mWorkstream. The item is
     * added only when both the id and the name are non-empty. The two trailing arguments are
     * always "" and 0.
     */
    private fun assignDefaultWorkstream(): java.util.ArrayList<CommonItemApi> {
        val arraySpinnerItem = ArrayList<CommonItemApi>()
        if (mWorkstream != null && mWorkstream?.workstreamId?.isNotEmpty()!! && mWorkstream?.workstreamName?.isNotEmpty()!!) {
            arraySpinnerItem.add(
                CommonItemApi(
                    mWorkstream?.workstreamId,
                    mWorkstream?.workstreamName,
                    "",
                    0
                )
            )
        }
        return arraySpinnerItem
    }

}
