/*
 * Runs a three-step form for creating or editing a forum thread. Each step asks the server for a
 * ConfigInfo, keeps it in configInfoArray at index stepValue - 1, fills its cells and hands the
 * sections to DynamicSectionAdapter. Adapter, dialog, scanner and picker callbacks write choices
 * into cells of the current step through the updateData helpers, while dependent fields are
 * cleared by name across all steps. On the last step createThreadApi flattens every step into one
 * request; a successful reply starts a chain that uploads attachments one at a time, each upload
 * callback advancing uploadIndex and uploadedcount until successPopup closes the screen. Drafts
 * are read, saved and deleted in Firebase Realtime Database after signing in.
 */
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
import android.util.Log
import android.widget.Toast
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.model.response.new_thread.AccountConfigV3Response
import com.misarel.mahleforum.model.response.new_thread.ItemValue
import com.misarel.mahleforum.presenter.NewThreadPresenter
import com.misarel.mahleforum.presenter.listener.AccountConfigListener
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import com.canhub.cropper.CropImage
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.new_thread.VinDetail
import com.misarel.mahleforum.ocr.models.OdoReading
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.misarel.mahleforum.model.response.common.CommonItem
import com.misarel.mahleforum.model.response.filter.ProductModelData
import java.io.Serializable
import android.os.Handler
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.Window
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.model.response.new_thread.ThreadDraft
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Turns the configured form into one flat request map and creates a thread, or updates it when
 * threadIdEdit is set. After the thread exists, attachments are uploaded against its post.
 *
 * Builds the thread form step by step from configInfoArray. It prefills the cells from an edited
 * thread or an opened draft, and it clears the fields named in a relational-fields JSON array.
 *
 * Receives the dynamic new-thread form's field callbacks and routes dropdown, scan, toggle,
 * attachment and dialog results into the stored field values.
 *
 * Screen for creating or editing a thread. It shows upload progress, upload errors and a success
 * popup, then returns to the previous screen.
 */
class NewThreadActivity : BaseThreeStepActivity(),
    DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener, OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks {

    /**
     * Injected in onCreate by the application component. Every network call made here goes through
     * this object: the step config, create or update, file uploads, video job status and the bulk
     * push. Nothing may touch it before the inject call has run.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    /**
     * Firebase handles are fetched again on every checkAuthentication call; databaseReference is
     * set only by saveDraftFcm and read by SaveDraftFcmListener.
     */
    private var firebaseDatabase: FirebaseDatabase? = null
    private var databaseReference: DatabaseReference? = null
    private var mFirebaseAuth: FirebaseAuth? = null
    /**
     * Stays null until signInAuthMethod succeeds. After that, checkAuthentication runs draft
     * actions at once instead of signing in again.
     */
    private var mFirebaseUser: FirebaseUser? = null
    /**
     * Read only by assignDefaultWorkstream, which preselects the workstreams cell on step 1. When
     * the extra is absent it stays null and no workstream is preselected.
     */
    private var mWorkstream: WorkstreamDatum? =
        null // Init from previous Activity
    /**
     * Read from preferences in onCreate. Besides being sent with every request, the values "0" and
     * "2" make onDropDownMultipleSelect require a workstream before a ThreadCategory dialog opens.
     */
    lateinit var domainId: String
    // Common user id, domain id, country id
    lateinit var userId: String
    /**
     * Request code for the scanner started by startOcrCapture. onActivityResult matches it to
     * route VIN and odometer results into the cell stored in scanFieldName.
     */
    val REQUEST_OCR_CAPTURE = 123
    /**
     * Request code for the attachment screen started by onAttachmentSelect. Its result replaces
     * dynamicThread.attachments as a whole.
     */
    private val readRequestCodeAttachment = 3
    /**
     * Current step, starting at 1. It is used as stepValue - 1 to index configInfoArray.
     *
     * Used as a 1-based index into configInfoArray. At 0 the lookup at stepValue - 1 throws and
     * the outer catch swallows it, so no dialog opens.
     */
    var stepValue = 1
    // Context
    internal var mContext: Context? = null
    /**
     * Sent with uploads, video job checks and the bulk push.
     */
    var countryId = ""
    /**
     * Sent as the paging values of every config request made by getAccountConfigUpdatedV3.
     */
    var LIMIT = 10
    var OFFSET = 0
    //Data
    private var configInfoObj: ConfigInfo? = null
    /**
     * Holds the attachment lists and the banner image path and is passed to every new adapter.
     * createThreadApi reads both attachment lists to work out what to keep, delete and upload.
     */
    private var dynamicThread = DynamicThread()
    /**
     * Collects the mediaIds of original attachments that are no longer in the current list during
     * an edit. createThreadApi sends it as deleteMediaId in JSON array form.
     */
    var deletedAttachmentId = JSONArray()
    /**
     * Original attachments that are still present, rebuilt on each createThreadApi call in edit
     * mode and sent as updatedAttachments JSON.
     */
    var uploadAttachmentsEdit: MutableList<UploadContent> = ArrayList()
    // one configuration per step of the three-step flow
    // Config Info Array
    val configInfoArray = Array(3) { ConfigInfo() }
    /**
     * First thread record of a config response. It is replaced only when a response carries one.
     * addEmptySelectedData prefills from it only when threadIdEdit is set.
     */
    private var threadInfo: ThreadInfo? = null
    /**
     * A new adapter is created by each updateViews call. Callbacks that reach updateAdapter before
     * the first config response end in that method's catch.
     */
    lateinit var sectionAdapter: DynamicSectionAdapter
    /**
     * Sections of the step on screen. The update helpers change its cells in place and then store
     * it back into configInfoArray[stepValue - 1].
     */
    private var sectionList: List<Section> = ArrayList()
    /**
     * The cell that started the last scan, saved by startOcrCapture so that onActivityResult knows
     * which field to fill. It stays null until the first scan.
     */
    private var scanFieldName: Name? = null
    /**
     * Both values come from the create or update response. postId is the target of every
     * attachment upload, and createdThreadId goes with the bulk push.
     */
    var postId = ""
    var createdThreadId = ""
    /**
     * A non-empty value means edit mode. It switches to the update endpoint, hides the draft
     * button, labels the last step Update, prefills from threadInfo and uses the edit upload path.
     */
    var threadIdEdit = ""
    /**
     * Non-empty when the screen opens a saved draft. The draft is loaded on start, prefill reads
     * it, saving writes to the same key, and a successful post deletes it.
     */
    var initialDraftId = ""
    /**
     * Starts as the empty list from DeviceUtil and is replaced only when getDraftFcm finds the
     * draft. Prefill from it also needs a non-empty draftId, which the empty list does not pass.
     */
    var threadDraftList: ThreadDraftList? = DeviceUtil.getEmptyThreadDraftList()
    // The opened draft (loaded by getDraftFcm) that a save updates, its name and its selectData value
    private val editDraftList: ThreadDraftList get() = threadDraftList!!
    /**
     * Set by saveDraftFcm to the key the draft is written under. It is also stored as the draft's
     * name and shown in the confirmation toast.
     */
    private var draftName = ""
    private val gradeList = ""
    protected var stepValues = arrayOf("", "", "")
    /**
     * Copy of dynamicThread.attachments taken when the thread has been created or updated. The
     * upload chain walks it by uploadIndex and compares uploadedcount with its size.
     */
    private var attachmentList = ArrayList<UploadContent>()
    private var links = ArrayList<Link>()
    private var mFileProperties = ""
    private var mVersionCode = ""
    private var mDeviceVersion = ""
    /**
     * Names of files whose upload failed. successPopup shows uploadErrorDialog when the list is
     * not empty, and both buttons of that dialog clear it.
     */
    private var uploadErrorList = ArrayList<String>()
    /**
     * One-based number of the file being sent, shown as uploadedcount/size. Once it reaches the
     * list size, the next upload result ends the chain. It starts at 1 while uploadIndex starts at
     * 0.
     */
    private var uploadedcount = 1
    /**
     * Zero-based position of the file being sent. While the chain runs it stays one below
     * uploadedcount; with three files the pairs are 0/1, then 1/2, then 2/3, and the result for
     * the third file ends the chain.
     */
    private var uploadIndex = 0
    /**
     * File currently being sent. FileUpload reassigns it at each step, and uploadNextAttachment
     * logs its mediaId.
     */
    private var addfiles = UploadContent(0, "", "", "", "", "", "", "", "", "", "", "")
    private val emptyJsonArray = ""
    /**
     * Shared Gson used for the draft and attachment JSON conversions at the end of the class.
     */
    private val mGson = Gson()
    private var dialogUpload: Dialog? = null
    private var dialogUploadError: Dialog? = null
    /**
     * True once uploadDialog has built the progress dialog, so later files only change its title.
     * The create-mode end of the chain and the multipartUpload failure path set it back to false.
     */
    private var isdialogCreated = false
    /**
     * Views found inside dialogUpload by uploadDialog. They are null until that dialog exists,
     * which is why the upload code reaches them with ?. or !!.
     */
    private var layoutUploadCompleteOverlap: LinearLayout? = null
    private var roundedHorizontalProgressBar: CircleProgressBar? = null
    private var textViewTitle: MyTextView_Roboto_Regular? = null
    private var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    private var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    // Text View
    private var textView_UpdateProgress: MyTextView_Roboto_Regular? = null

    /**
     * Order matters here: the extras, the inject call and the preference reads must come first,
     * because init starts the draft load and the first config request, and both use
     * mApiServiceInterface, userId and domainId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_thread)

        intent.extras?.apply {
            mWorkstream = getParcelable<WorkstreamDatum>("EXTRA_WORKSTREAM")
            // getString(...)!! throws when a key is absent, so both keys must be in the extras,
            // holding an empty string when unused. A screen opened without extras skips the whole
            // block and keeps the empty defaults.
            threadIdEdit = getString("KEY_THREAD_ID")!!
            initialDraftId = getString("KEY_NEW_DRAFT_ID")!!
        }
        (application as MahleApplication).component.inject(this)
        userId = UniversalPreferences.getInstance()
            .get<String>("_SharedUserId", "")
        domainId =
            UniversalPreferences.getInstance()
                .get<String>("_SharedPref_domainId", "")
        countryId =
            UniversalPreferences.getInstance()
                .get<String>("SharedPref_CountryId", "")
        mContext = this@NewThreadActivity
        // Replaces the field default with DeviceUtil's empty instance before any adapter or
        // callback reads it.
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
        // The back arrow starts hidden because the form opens on step 1; updateBottomViews shows
        // it from step 2 on.
        findViewById<ImageView>(R.id.toolbar_common_iv_back).visibility = View.GONE
        findViewById<ImageView>(R.id.toolbar_common_iv_back).setImageResource(R.drawable.ic_tool_back_red_svg)
        findViewById<ImageView>(R.id.toolbar_common_iv_menu).setImageResource(R.drawable.ic_tool_close_red_svg)
        findViewById<RelativeLayout>(R.id.toolbar_common_rl_main).setBackgroundColor(
            ContextCompat.getColor(
                mContext!!, R.color.white_color
            )
        )
        // Type 2 loads the opened draft. Type 1 matches no branch in checkAuthentication, so it
        // only signs in, and later save or delete calls can then skip sign-in.
        if (initialDraftId.isNotEmpty()) {
            checkAuthentication(2)
        } else {
            checkAuthentication(1)
        }
        // The bottom bar is set for step 1 now and again when the config response arrives.
        // updateStepData sends the request for step 1.
        updateBottomViews()
        updateStepData()
    }

    private fun listeners() {
        findViewById<ImageView>(R.id.toolbar_common_iv_back).setOnClickListener { backMethod(false) }
        findViewById<ImageView>(R.id.toolbar_common_iv_menu).setOnClickListener { dialogExit() }
        // Progress is shown before the save starts. On success the save listener finishes the
        // activity, and the failure paths close the progress indicator.
        findViewById<LinearLayout>(R.id.new_thread_ll_draft).setOnClickListener {
            MahleApplication.showProgress(mContext)
            checkAuthentication(3)
        }
        // On step 3 the tap submits the thread instead of loading another step.
        findViewById<LinearLayout>(R.id.new_thread_ll_next).setOnClickListener {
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
        // Shown on every update; onVisibilityChanged hides it again while the soft keyboard is
        // open.
        findViewById<LinearLayout>(R.id.new_thread_rl_bottom).visibility = View.VISIBLE
        if (stepValue == 1) {
            findViewById<ImageView>(R.id.toolbar_common_iv_back).visibility = View.GONE
            findViewById<LinearLayout>(R.id.new_thread_ll_draft).visibility = View.GONE
            findViewById<MyTextView_Roboto_Regular>(R.id.new_thread_tv_next).text = "Next"
        } else if (stepValue == 2 || stepValue == 3) {
            findViewById<ImageView>(R.id.toolbar_common_iv_back).visibility = View.VISIBLE
            // In edit mode drafts are not offered, so the draft button stays hidden on steps 2 and
            // 3.
            if (threadIdEdit.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.new_thread_ll_draft).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.new_thread_ll_draft).visibility = View.VISIBLE
            }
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
     * Returns a one-item list built from the workstream passed in, or an empty list when there is
     * none. addEmptySelectedData puts the result into the workstreams cell on step 1.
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

    // Checks the required fields of the form, then moves to the next step or submits the thread.
    private fun validateStep(bSubmit: Boolean) {
        // Any exception that reaches the outer catch, such as a null sections or cells list,
        // leaves stepValue unchanged and sends no request.
        try {
            if (configInfoObj != null) {
                for (objSection in configInfoObj!!.sections!!) {
                    for (fieldObj in objSection.cells!!) {
                        try {
                            // Dropdown and popup cells, with single or multiple selection, count
                            // as filled when at least one item is selected.
                            if ((fieldObj.fieldType.equals("dropdown") || fieldObj.fieldType.equals(
                                    "popup"
                                )) && (fieldObj.selection.equals(
                                    "multiple"
                                ) || fieldObj.selection.equals("single"))
                            ) {
                                if (fieldObj.isMandatary != null && fieldObj.isMandatary == 1) {
                                    // A null selectedData throws into the inner catch, which logs
                                    // it and moves on to the next field.
                                    if (fieldObj.selectedData!!.size <= 0) {
                                        Toast.makeText(
                                            mContext,
                                            fieldObj.isReqiredText,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        // Returns before stepValue changes, so the user stays on
                                        // the current step after the toast.
                                        return//toast
                                    }
                                }
                            } else if ((fieldObj.fieldType.equals(
                                    "ThreadTypeSelect"
                                )
                                        || fieldObj.fieldType.equals(
                                    "helpTypeCollectionCell"
                                )
                                        || fieldObj.fieldType.equals(
                                    "vin-input"
                                )
                                        || fieldObj.fieldType.equals(
                                    "odo-input"
                                )
                                        || fieldObj.fieldType.equals(
                                    "inputbox"
                                )
                                        || fieldObj.fieldType.equals(
                                    "textarea"
                                )
                                        || fieldObj.fieldType.equals(
                                    "twoinputs"
                                )
                                        || fieldObj.fieldType.equals(
                                    "slider"
                                )
                                        || fieldObj.fieldType.equals("input"))
                                && (fieldObj.selection.equals("single"))
                            ) {
                                // Text-like cells count as filled when DeviceUtil.isEmptyString
                                // rejects their selectedValue. Their item values are not checked.
                                if (fieldObj.isMandatary != null && fieldObj.isMandatary == 1) {
                                    if (DeviceUtil.isEmptyString(fieldObj.selectedValue)) {
                                        Toast.makeText(
                                            mContext,
                                            fieldObj.isReqiredText,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        return//toast
                                    }
                                }
                            }
                        } catch (ee: Exception) {
                            ee.printStackTrace()
                            Log.e("Collabtic", "validateStep1 fieldObj Exception $ee")
                        }
                    }
                }
            }

            // stepValue is advanced before the fetch so that getAccountConfigUpdatedV3 asks for
            // the next step. On step 3 it stays 3 and the request goes to createThreadApi instead.
            if (stepValue == 1) {
                stepValue = 2;
            } else if (stepValue == 2) {
                stepValue = 3;
            }
            if (!bSubmit) {
                updateStepData()
            } else {
                createThreadApi()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Collects the fixed request fields, then walks every cell of all three steps and writes each
     * value under its apiFieldKey. Because the values go into a HashMap, a later cell or item
     * value with the same key replaces an earlier one. The map is posted to the create endpoint,
     * or to the update endpoint in edit mode. On a Success reply the ids are stored, an opened
     * draft is deleted, and either the upload chain starts or the success popup shows.
     */
    private fun createThreadApi(){
        val params: HashMap<String, String> = HashMap()
        var size = 0
        try {
            params["apiKey"] = "YOUR_API_KEY"
            params["userId"] = userId
            params["domainId"] = domainId
            // Fixed paging, platform and search values sent with every create or update.
            params["limit"] = "50"
            params["offset"] = "0"
            params["platform"] = "1"
            params["searchText"] = ""

            // The edit request names the thread. It also reports which of the original attachments
            // are kept and which are deleted.
            if (threadIdEdit.isNotEmpty()) {
                params["threadId"] = threadIdEdit
                uploadAttachmentsEdit = ArrayList()
                if (dynamicThread?.editAttachments!!.size > 0){
                    // Attachments removed while editing are sent for deletion, the rest are kept
                    dynamicThread?.editAttachments?.forEach { item->
                        var flag = false
                        // An original attachment counts as kept when any current attachment has
                        // the same mediaId.
                        dynamicThread?.attachments?.forEach {item1->
                            if (item.mediaId == item1.mediaId){
                                flag = true
                            }
                        }
                        // Example: original attachments A and B, with B and C in the current list,
                        // give deleteMediaId ["A"] and updatedAttachments holding B. C has no
                        // matching original and is left for FileUpload to send.
                        if (!flag){
                            deletedAttachmentId.put(item.mediaId)
                        }else{
                            uploadAttachmentsEdit.add(item)
                        }
                    }
                    // The kept attachments are sent as Gson JSON.
                    params["updatedAttachments"] = AttachmentToJson(uploadAttachmentsEdit)
                    params["deleteMediaId"] = deletedAttachmentId.toString()
                }
            }
            // Three entries, one per step. The loop below reads all of them, including steps whose
            // config still has no sections.
            size = configInfoArray.size
        } catch (ex: Exception) {
            Log.e("Collabtic", "createThreadApi Exception " + ex)
            ex.printStackTrace()
            return
        }

        for (i in 0 until size) {
            // If a step's sections cannot be read, the whole submit stops without a request. The
            // same applies to a section's cells below.
            val sectionSize: Int = try {
                configInfoArray[i].sections.size
            } catch (ex: Exception) {
                Log.e("Collabtic", "createThreadApi Exception " + ex)
                ex.printStackTrace()
                return
            }
            for (x in 0 until sectionSize) {
                val names: List<Name> = try {
                    configInfoArray[i].sections[x].cells
                } catch (ex: Exception) {
                    Log.e("Collabtic", "createThreadApi Exception " + ex)
                    ex.printStackTrace()
                    return
                }
                val namesSize = names.size
                for (j in 0 until namesSize) {
                    var bAddParam = false
                    var addValue = ""
                    // An error in one cell only skips that cell; the rest of the form is still
                    // collected.
                    try {
                        val name = names[j]
                        if (name.fieldType.equals("dropdown") || name.fieldType.equals("popup")) {
                            // Multiple selection: addValueType2 formats all the selected items
                            // according to apiFieldType and apiValueType.
                            if (name.selection == "multiple") {
                                if (name.selectedData!!.size > 0) {
                                    addValue = addValueType2(name.apiFieldType, name.apiValueType, name.selectedData!!)
                                    bAddParam = true
                                }
                            } else if (name.selection == "single") {
                                // Single selection sends the first item's id, or its name when
                                // apiValueType is 1, formatted by addValueType1. With apiFieldType
                                // 1 and id "7" the value is ["7"]; with apiFieldType 2 it is 7.
                                if (name.selectedData!!.size > 0) {
                                    var value = name.selectedData!![0].id
                                    if (name.apiValueType != null && name.apiValueType == 1){
                                        value = name.selectedData!![0].name
                                    }
                                     addValue = addValueType1(name.apiFieldType, value)
                                    bAddParam = true
                                }
                            }
                        } else if ((name.fieldType.equals("ThreadTypeSelect")) ||
                            (name.fieldType.equals("helpTypeCollectionCell")) ||
                            (name.fieldType.equals("vin-input")) ||
                            (name.fieldType.equals("odo-input")) ||
                            (name.fieldType.equals("inputbox")) ||
                            (name.fieldType.equals("textarea")) ||
                            (name.fieldType.equals("twoinputs")) ||
                            (name.fieldType.equals("slider")) ||
                            (name.fieldType.equals("input"))
                            ) {

                            // Only single-selection text cells are sent. Their main value goes
                            // under the cell's key when it is not empty.
                            if (name.selection == "single") {
                                if (!DeviceUtil.isEmptyString(name.selectedValue)) {
                                    addValue = addValueType1(name.apiFieldType, name.selectedValue)
                                    bAddParam = true
                                }
                                // Each non-empty item value is written under its own apiFieldKey,
                                // whether or not the main value is set. It is formatted by
                                // addValueType1 when its apiFieldType is above 0 and sent raw
                                // otherwise. An apiFieldType of 3 would turn it into an empty
                                // string.
                                for (k in name.itemValues.indices) {
                                    if (DeviceUtil.isEmptyString(name.itemValues.get(k).selectedValue)) {
                                        continue
                                    }
                                    var value = name.itemValues.get(k).selectedValue
                                    if (name.itemValues.get(k).apiFieldType != null && name.itemValues.get(k).apiFieldType > 0) {
                                        value = addValueType1(name.itemValues.get(k).apiFieldType, name.itemValues.get(k).selectedValue)
                                    }
                                    params[name.itemValues[k].apiFieldKey] = value
                                }
                            }
                        }
                        // Cells with nothing selected add no key at all, rather than an empty
                        // value.
                        if (bAddParam) params[name.apiFieldKey] = addValue

                        Log.e("Collabtic", "createThreadApi names for j " + j + " title "+ name.title
                                    + "  "+ name.isMandatary + "  fieldName " +  name.fieldName + " bAddParam " + bAddParam + " " + addValue)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Log.e("Collabtic", "createThreadApi Exception " + ex)
                    }
                }
            }
        }
        try {
            Log.e("Collabtic", "createThreadApi params " + params.filterKeys { it != "apiKey" })
            // Building a Retrofit call does not send it. In edit mode the create call is replaced
            // before enqueue, so only the update is sent.
            var api = mApiServiceInterface.createThreadV2(params)
            if (threadIdEdit.isNotEmpty()) {
                api = mApiServiceInterface.updateThreadV2(params)
            }
            // Progress is shown right before the call is enqueued; both callbacks close it.
            MahleApplication.showProgress(mContext)
            api.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.d("Collabtic", "createThreadV2 onFailure " + t.message)
                    t.printStackTrace()
                    MahleApplication.closeProgress()
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        Log.d("Collabtic", "createThreadApi onResponse ")
                        MahleApplication.closeProgress()
                        // An HTTP error status only closes the progress indicator and shows
                        // nothing. An unreadable body or JSON lands in the catch below.
                        if (response.isSuccessful) {
                            val mResponse = response.body()!!.string()
                            val mJsonResponse: JSONObject
                            mJsonResponse = JSONObject(mResponse)
                            Log.d("Collabtic", "createThreadApi mJsonResponse " + mJsonResponse + " ")

                            val status = mJsonResponse.optString("status")
                            // The status is compared ignoring case. Any other value shows the
                            // server's result text through displayToast.
                            if (status.equals("Success", ignoreCase = true)) {
                                val jData = mJsonResponse.getJSONObject("data")
                                postId = jData.optString("postId")
                                createdThreadId = jData.optString("threadId")
                                Log.d("Collabtic", "createThreadApi postId " + postId + " initialDraftId " + initialDraftId)
                                // A thread posted from a draft removes that draft in Firebase.
                                // This runs alongside the uploads and nothing waits for it.
                                if (initialDraftId.isNotEmpty()){
                                    checkAuthentication(4)
                                }
                                // attachmentList becomes a fresh copy, so assigning a new list to
                                // dynamicThread.attachments later does not change the files being
                                // walked. The chain starts at the current uploadIndex.
                                if (dynamicThread?.attachments!!.size > 0) {
                                    attachmentList = ArrayList()
                                    attachmentList!!.addAll(dynamicThread?.attachments!!)
                                    FileUpload(postId)
                                }else{
                                    successPopup()
                                }
                            }else{
                                val mAlertMessage = mJsonResponse.optString("result")
                                displayToast(mAlertMessage)
                            }
                        }
                    }catch (ex: Exception) {
                        Log.e("Collabtic", "createThreadApi Exception2 " + ex + " ")
                        ex.printStackTrace()
                    }
                }
            })
        }catch (ex: Exception) {
            Log.e("Collabtic", "createThreadApi Exception " + ex)
            ex.printStackTrace()
        }
    }
    // Type 1 sends the selected items as a JSON array, type 2 sends only the first item
    private fun addValueType2(apiFieldType: Int?, apiValueType: Int?, listValues : List<CommonItemApi>): String {
        var addValue1 = ""
        val addValueList = JSONArray()
        // apiFieldType 1 builds a JSON array over every item, and the array's string form is
        // returned.
        if (apiFieldType == 1){
            for (item in listValues) {
                // apiValueType picks each element's shape: 1 the name, 2 the id, 3 an object with
                // id and name, 4 an object with code taken from name and description taken from
                // key. Any other value adds nothing and gives []. Example: items named Oil and Air
                // with type 1 give ["Oil","Air"].
                if (apiValueType == 1) {
                    addValueList.put(item.name)
                }else if (apiValueType == 2) {
                    addValueList.put(item.id)
                }else if (apiValueType == 3) {
                    val jModel = JSONObject()
                    jModel.put("id", item.id)
                    jModel.put("name", item.name)
                    addValueList.put(jModel)
                }else if (apiValueType == 4) {
                    val jModel = JSONObject()
                    jModel.put("code", item.name)
                    jModel.put("description", item.key)
                    addValueList.put(jModel)
                }
            }
            addValue1 = addValueList.toString()
        }else if (apiFieldType == 2) {
            // apiFieldType 2 sends the first item's name when apiValueType is 1 and its id
            // otherwise. An empty list gives an empty string.
            if (listValues.size > 0) {
                if (apiValueType == 1) {
                    addValue1 = listValues[0].name
                }else {
                    addValue1 = listValues[0].id
                }
            }
        }
        // Any apiFieldType other than 1 or 2 returns an empty string, so the key is sent with no
        // value.
        return addValue1
    }
    // Type 1 wraps the value in a JSON array, type 2 sends it as plain text
    private fun addValueType1(apiFieldType: Int?, itemValue : String?): String {
        var addValue1 = ""
        val addValueList = JSONArray()
        // Example: "42" with apiFieldType 1 becomes ["42"], and with 2 it stays 42. Any other type
        // gives an empty string.
        if (apiFieldType == 1){
            addValueList.put(itemValue.toString())
            addValue1 = addValueList.toString()
        }else if (apiFieldType == 2) {
            addValue1 = itemValue.toString()
        }
        return addValue1
    }

    /**
     * Listens to the global layout passes of the content view's first child and reads IME
     * visibility from its root window insets. When the insets are missing the keyboard counts as
     * hidden. An error while attaching the listener is only logged, and the bottom bar then never
     * reacts to the keyboard.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            val parentView = (this.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // The last state sent to the listener. It starts as hidden, so a form that opens
                // without the keyboard causes no first callback.
                private var alreadyOpen = false

                // reports only changes of the keyboard state
                override fun onGlobalLayout() {
                    val isShown = ViewCompat.getRootWindowInsets(parentView)
                            ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                    if (isShown == alreadyOpen) {
                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                }
            })
        } catch (ex: Exception) {
            Log.e("Collabtic", "setKeyboardVisibilityListener Exception $ex")
        }

    }

    /**
     * Requests the form config for stepValue. From step 2 on it sends the step 1 ThreadCategory
     * and threadType values in place of the defaults, and on step 3 also the make and model ids
     * from step 2. Without a network nothing is sent, no progress shows, and the previous step
     * stays on screen even though stepValue has already changed.
     */
    private fun getAccountConfigUpdatedV3() {
        // The listener closes the progress indicator on every reply. Only a Success status stores
        // threadInfo and rebuilds the form and the bottom bar.
        val mNewThreadPresenter = NewThreadPresenter(mApiServiceInterface, object : AccountConfigListener {
            override fun success(accountConfigV3Response: AccountConfigV3Response?) {
                Log.d("Collabtic", "getAccountConfigUpdatedV3 success ")
                MahleApplication.closeProgress()

                if (null != accountConfigV3Response) {
                    val mStatus = accountConfigV3Response.status
                    if (mStatus.equals("Success", ignoreCase = true)) {
                        Log.d("Collabtic", "getAccountConfigUpdatedV3 mStatus $mStatus")
                        // A response without thread records keeps the threadInfo from an earlier
                        // step.
                        if (accountConfigV3Response.threadInfo.size > 0) {
                            threadInfo = accountConfigV3Response.threadInfo[0]
                        }
                        // The form is rebuilt before the bottom bar, and both use the stepValue
                        // the request was made for.
                        updateViews(accountConfigV3Response.configInfo)
                        updateBottomViews()
                    }
                }
            }

            override fun failure(throwable: Throwable) {
                Log.e("Collabtic", "getAccountConfigUpdatedV3 failure ")
                MahleApplication.closeProgress()
            }
        })

        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
            // Defaults sent when step 1 holds no value for these fields.
            var sCategoryId = "2"
            var sType = "thread"

            var sMakeId = ""
            var sModelId = ""
            // Later steps read the choices stored in configInfoArray, not the adapter's list.
            if (stepValue > 1) {
                val sectionListTemp1 = configInfoArray[0].sections
                val mCategoryValue = getDataType1(sectionListTemp1, "ThreadCategory")
                if (mCategoryValue.isNotEmpty()) {
                    sCategoryId = mCategoryValue
                }
                val sectionListTemp2 = configInfoArray[0].sections
                val mTypeValue = getDataType1(sectionListTemp2, "threadType")
                if (mTypeValue.isNotEmpty()) {
                    sType = mTypeValue
                }
                // getDataType2 returns the first selected item's id, or its name when the cell's
                // apiValueType is 1. An empty selection sends empty strings.
                if (stepValue == 3) {
                    val sectionListTemp3 = configInfoArray[1].sections
                    sMakeId = getDataType2(sectionListTemp3, "makeItems")
                    val sectionListTemp4 = configInfoArray[1].sections
                    sModelId = getDataType2(sectionListTemp4, "modelItems")
                }
            }

            mNewThreadPresenter.getAccountConfigUpdatedV3(userId,
                    domainId,
                    OFFSET,
                    LIMIT,
                    stepValue,
                    sCategoryId,
                    sType,
                    sMakeId,
                    sModelId,
                    threadIdEdit,
                    1,
                    1)
        }
    }

    /**
     * Makes the new config the current step's config, then fills its cells. If the step's slot
     * already had sections, from an earlier visit, the old values are copied across by field name;
     * otherwise the cells are reset and prefilled. A new adapter over the step's sections is then
     * attached to the list.
     */
    private fun updateViews(configInfoNew: ConfigInfo) {
        configInfoObj = configInfoNew
        var configInfoOld: ConfigInfo? = null
        // reuse the values entered when this step was loaded before
        var bUpdateOldData = false
        // The old slot is read before it is overwritten, so configInfoOld still holds the earlier
        // answers. Going from step 3 back to step 2 finds step 2's config here and keeps what was
        // entered.
        if (configInfoArray[stepValue - 1].sections != null && configInfoArray[stepValue - 1].sections.size > 0) {
            configInfoOld = configInfoArray[stepValue - 1]
            bUpdateOldData = true
        }
        Log.d("Collabtic", "updateViews stepValue $stepValue bUpdateOldData $bUpdateOldData")
        // The branches store the config at index stepValue - 1. A value outside 1 to 3 would
        // already have thrown in the lookup above.
        if (stepValue == 1) {
            configInfoArray[0] = configInfoNew
        } else if (stepValue == 2) {
            configInfoArray[1] = configInfoNew
        } else if (stepValue == 3) {
            configInfoArray[2] = configInfoNew
        }

        if (bUpdateOldData) {
            copyOldData(configInfoOld)
        } else {
            this.addEmptySelectedData()
        }
        // The base class builds the step header from topbar, and a config without one throws here.
        initCommonViews(mContext, stepValue, configInfoNew.topbar!!)
        val mLayoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.new_thread_rv).layoutManager = mLayoutManager
        sectionList = configInfoArray[stepValue - 1].sections
        // The adapter receives configInfoArray and dynamicThread together with this step's
        // sections.
        sectionAdapter = DynamicSectionAdapter(mContext!!, sectionList, dynamicThread, configInfoArray)
        findViewById<RecyclerView>(R.id.new_thread_rv).adapter = sectionAdapter
        sectionAdapter.setDynamicSectionListener(this)
        sectionAdapter.notifyDataSetChanged()
    }

    /**
     * Hands dynamicThread and the changed field name to the adapter and redraws every row. Bulk
     * changes pass an empty name.
     */
    private fun updateAdapter(mFieldName: String) {
        try {
            if (null != sectionAdapter) {
                sectionAdapter.updateDynamicThread(dynamicThread!!, true, mFieldName)
                sectionAdapter.notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * An empty message is replaced with a fixed connection message; the toast stays long.
     */
    private fun displayToast(mAlertMessage: String) {
        try {
            val msg = if (mAlertMessage.isNotEmpty()) mAlertMessage else "Server not responding, please check your Internet connection."
            val toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun ifPropertyPresent(properties: Set<String>, propertyName: String): Boolean {
        return properties.contains(propertyName)
    }

    private fun getAllFields(type: Class<*>): Set<String> {
        return HashSet()
    }

    /**
     * Sets selectedValue on each cell of the current step named mFieldName and marks
     * recentSelectionCleared as 1. Only the current step's sectionList is searched, and position
     * is ignored. Text and slider callbacks pass bUpdate false, so their rows are not rebuilt
     * while they are being edited.
     */
    private fun updateDataValue(position: Int, mValue: String, mFieldName: String, bUpdate: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    mCell.selectedValue = mValue
                    mCell.recentSelectionCleared = 1
                    if (bUpdate) {
                        updateAdapter(mFieldName)
                    }
                }
            }
        }
        // Stores the list back in the step's slot, so later reads by step index see the change.
        configInfoArray[stepValue - 1].sections = sectionList
    }

    private fun updateDataTypeList1(itemList: ArrayList<CommonItemApi>, mFieldName: String, bUpdate: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    mCell.selectedData = itemList
                    mCell.recentSelectionCleared = 1
                    if (bUpdate) {
                        updateAdapter(mFieldName)
                    }
                }
            }
        }
        configInfoArray[stepValue - 1].sections = sectionList
    }

    /**
     * Replaces selectedData of each matching cell on the current step. Dialog, model and VIN
     * results all write through here or updateDataTypeList3. A field that is not on the current
     * step is left alone, so a VIN result fills only those of make, model and year that this step
     * shows.
     */
    private fun updateDataTypeList2(commonThreadDataList: List<CommonItemApi>, mFieldName: String, bUpdate: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    mCell.selectedData = commonThreadDataList
                    mCell.recentSelectionCleared = 1
                    if (bUpdate) {
                        updateAdapter(mFieldName)
                    }
                }
            }
        }
        configInfoArray[stepValue - 1].sections = sectionList
    }

    /**
     * Same write as updateDataTypeList2, used for the category, subcategory, product type and
     * region lists.
     */
    private fun updateDataTypeList3(itemList: List<CommonItemApi>, mFieldName: String, bUpdate: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    mCell.selectedData = itemList
                    mCell.recentSelectionCleared = 1
                    if (bUpdate) {
                        updateAdapter(mFieldName)
                    }
                }
            }
        }
        configInfoArray[stepValue - 1].sections = sectionList
    }

    /**
     * Sets selectedValue of the item value whose apiFieldKey matches, inside the named cell on the
     * current step. With checkBooleanValue set, mValue is ignored and the value comes from the
     * item's enumValue list according to checkedValue.
     */
    private fun updateItemSelectedValue(position: Int, mValue: String, mFieldName: String, apiFieldKey: String?, bUpdate: Boolean, checkedValue: Boolean, checkBooleanValue: Boolean) {
        for (mSection in sectionList) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    for (mItemValue in mCell.itemValues) {
                        if (mItemValue.apiFieldKey == apiFieldKey) {
                            if (checkBooleanValue) {
                                // first enum value when checked, second one when unchecked
                                val mValueTemp: String = if (mItemValue.enumValue.size > 0) {
                                    if (checkedValue) {
                                        mItemValue.enumValue[0]
                                    } else {
                                        if (mItemValue.enumValue.size > 1) {
                                            mItemValue.enumValue[1]
                                        } else {
                                            ""
                                        }
                                    }
                                } else {
                                    ""
                                }
                                // Example: enumValue ["A","B"] gives "A" when checked and "B" when
                                // unchecked. A one-entry list gives "" when unchecked, and an
                                // empty list always gives "".
                                mItemValue.selectedValue = mValueTemp
                            } else {
                                mItemValue.selectedValue = mValue
                            }
                            if (bUpdate) {
                                updateAdapter(mFieldName)
                            }
                        }
                    }
                }
            }
        }
        configInfoArray[stepValue - 1].sections = sectionList
    }

    /**
     * Returns selectedValue of the last cell named mFieldName in the sections given, or an empty
     * string when no cell matches.
     */
    private fun getDataType1(sectionListTemp: List<Section>, mFieldName: String): String {
        var mValue = ""
        for (mSection in sectionListTemp) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    mValue = mCell.selectedValue
                }
            }
        }
        return mValue
    }

    /**
     * Returns the first selected item's id, or its name when apiValueType is 1, for the last
     * matching cell that has a selection. No match or an empty selection gives an empty string.
     */
    private fun getDataType2(sectionListTemp: List<Section>, mFieldName: String): String {
        var mValue = ""
        for (mSection in sectionListTemp) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    if (mCell.selectedData.size > 0) {
                        val apiValueType = mCell.apiValueType
                        if (apiValueType == null || apiValueType != 1) {
                            mValue = mCell.selectedData[0].id
                        } else {
                            mValue = mCell.selectedData[0].name
                        }
                    }
                }
            }
        }
        return mValue
    }

    /**
     * Returns the whole selection of the last matching cell that has one, or a new empty list.
     */
    private fun getDataType2List(sectionListTemp: List<Section>, mFieldName: String): List<CommonItemApi> {
        var mValue: List<CommonItemApi> = ArrayList()
        for (mSection in sectionListTemp) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == mFieldName) {
                    if (mCell.selectedData.size > 0) {
                        mValue = mCell.selectedData
                    }
                }
            }
        }
        return mValue
    }

    /**
     * Fills the new config of the current step from the previous one by fieldName. Cells that are
     * new in this response get an empty value, an empty list and a zero flag, because
     * getOldNameObject returns those for unknown names. Item values are matched by cell name and
     * apiFieldKey, and those with a null or empty key keep what the server sent.
     */
    private fun copyOldData(configInfoOld: ConfigInfo?) {
        var sectionIndex = 0
        Log.d("Collabtic", "copyOldData ")
        for (mSection in configInfoArray[stepValue - 1].sections) {
            sectionIndex++
            var mCellIndex = 0
            for (mCell in mSection.cells) {
                mCellIndex++

                val mNameObject = getOldNameObject(configInfoOld!!, mCell.fieldName)
                // All three values are copied, recentSelectionCleared included, so the adapter
                // sees the same state as before the step change.
                mCell.selectedValue = mNameObject.selectedValue
                mCell.selectedData = mNameObject.selectedData
                mCell.recentSelectionCleared = mNameObject.recentSelectionCleared

                for (mItemValue in mCell.itemValues) {
                    if (mItemValue.apiFieldKey != null) {
                        if (mItemValue.apiFieldKey.isNotEmpty()) {
                            val itemObject = getOldItemValueObject(configInfoOld,
                                    mCell.fieldName,
                                    mItemValue.apiFieldKey)
                            mItemValue.selectedValue = itemObject.selectedValue
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches every section of the old config, and the last matching cell wins. When nothing
     * matches, the result holds an empty value, an empty list and recentSelectionCleared 0.
     */
    private fun getOldNameObject(configInfoOld: ConfigInfo, fieldName: String?): Name {
        val mNameObject = DeviceUtil.getEmptyName()
        var bFound = false
        var sectionIndex = 0

        for (mSection in configInfoOld.sections) {
            sectionIndex++
            var mCellIndex = 0
            for (mCell in mSection.cells) {
                mCellIndex++
                if (mCell.fieldName == fieldName) {
                    mNameObject.selectedValue = mCell.selectedValue
                    mNameObject.selectedData = mCell.selectedData
                    mNameObject.recentSelectionCleared = mCell.recentSelectionCleared
                    bFound = true
                }
            }
        }
        if (!bFound) {
            mNameObject.selectedValue = ""
            mNameObject.selectedData = ArrayList()
            mNameObject.recentSelectionCleared = 0
        }
        return mNameObject
    }

    /**
     * Finds the item value by cell name and apiFieldKey across all sections of the old config.
     */
    private fun getOldItemValueObject(configInfoOld: ConfigInfo, fieldName: String?, apiFieldKey: String): ItemValue {
        val mNameObject = DeviceUtil.getEmptyItemValue()
        var bFound = false

        for (mSection in configInfoOld.sections) {
            for (mCell in mSection.cells) {
                if (mCell.fieldName == fieldName) {
                    for (mItemValue in mCell.itemValues) {
                        if (mItemValue.apiFieldKey == apiFieldKey) {
                            bFound = true
                            mNameObject.selectedValue = mItemValue.selectedValue
                        }
                    }
                }
            }
            // Runs after each section. It resets the value to empty until a match is found, and
            // leaves a found value alone afterwards.
            if (!bFound) {
                mNameObject.selectedValue = ""
            }
        }
        return mNameObject
    }

    // Returns the api field key of the last item value of the cell
    private fun getItemValueApiFieldKey(nameObj: Name?): String {
        var apiFieldKey = ""
        try {
            // A null cell, item list or key throws into the catch, which returns the key collected
            // so far, empty at first. startOcrCapture compares the result with "miles" to set
            // EXTRA_IS_MILES.
            if (nameObj?.itemValues!!.size > 0) {
                nameObj.itemValues?.forEach {
                    apiFieldKey = it.apiFieldKey!!
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return apiFieldKey
    }

    // Resets the fields of the current step, then fills them from the edited thread or the opened draft
    private fun addEmptySelectedData() {
        // Only reached on the first visit to a step, when its slot had no sections; later visits
        // go through copyOldData. getDraftFcm also calls it to prefill step 1 again.
        configInfoArray[stepValue - 1].sections.forEach { section ->
            val threadDrafts = threadDraftList
            // Every cell is cleared first, so values left from another thread or draft cannot show
            // through.
            section.cells.forEach { field ->
                field.selectedValue = ""
                field.selectedData = arrayListOf()
                field.recentSelectionCleared = 0

                // autoselection 1 makes all offered fieldValues the initial selection, and
                // recentSelectionCleared is marked as for a user choice.
                if (field.autoselection == 1 && field.fieldValues!!.size > 0) {
                    field.selectedData = field.fieldValues
                    field.recentSelectionCleared = 1
                }
                // On step 1 the workstream passed in replaces the workstreams selection, even one
                // set by autoselection. An empty default clears it.
                if (stepValue == 1) {
                    val selectedWorkstream : ArrayList<CommonItemApi> = assignDefaultWorkstream()
                    if (field.fieldName.equals("workstreams")) { field.selectedData = selectedWorkstream }
                }
                // Every item value is reset. Only the three cells named below are refilled from
                // the thread or draft, matched by apiFieldKey.
                field.itemValues.forEach {
                    it.selectedValue = ""

                    if (field.fieldName.equals("UsageNumber") || field.fieldName.equals("partInformation") || field.fieldName.equals("specialToolsInformation")){
                        // Edit data wins over draft data. The draft branch runs only when
                        // threadIdEdit is empty or threadInfo has not arrived yet.
                        if(!threadIdEdit.isNullOrEmpty() && threadInfo != null){
                            if (it.apiFieldKey.equals("miles")) it.selectedValue=threadInfo?.miles
                            if (it.apiFieldKey.equals("partsUsedParts")) it.selectedValue=threadInfo?.partsUsedParts
                            if (it.apiFieldKey.equals("partUserDesc")) it.selectedValue=threadInfo?.partUserDesc
                            if (it.apiFieldKey.equals("specialToolsPart")) it.selectedValue=threadInfo?.specialToolsPart
                            if (it.apiFieldKey.equals("specialToolsUsed")) it.selectedValue=threadInfo?.specialToolsUsed
                        }
                        else if(!initialDraftId.isNullOrEmpty() && threadDrafts != null && threadDrafts.draftId.orEmpty().isNotEmpty()){
                            // Draft entries are ThreadDraft objects, and getValueFromObject
                            // returns their stored text or an empty string.
                            if (it.apiFieldKey.equals("miles")) it.selectedValue=getValueFromObject(threadDrafts.miles)
                            if (it.apiFieldKey.equals("partsUsedParts")) it.selectedValue=getValueFromObject(threadDrafts.partsUsedParts)
                            if (it.apiFieldKey.equals("partUserDesc")) it.selectedValue=getValueFromObject(threadDrafts.partUserDesc)
                            if (it.apiFieldKey.equals("specialToolsPart")) it.selectedValue=getValueFromObject(threadDrafts.specialToolsPart)
                            if (it.apiFieldKey.equals("specialToolsUsed")) it.selectedValue=getValueFromObject(threadDrafts.specialToolsUsed)
                        }

                    }
                }

                // Each field name is tied to one ThreadInfo property. Fields not named here keep
                // the reset or autoselected values from above.
                if(!threadIdEdit.isNullOrEmpty() && threadInfo != null){
                    if (field.fieldName.equals("workstreams"))
                        field.selectedData = threadInfo?.workstreamInfo

                    if (field.fieldName.equals("ThreadCategory"))
                        field.selectedData = threadInfo?.threadCategoryData

                    if (field.fieldName.equals("threadType"))
                        field.selectedValue = threadInfo?.newThreadTypeSelect

                    if (field.fieldName.equals("helpType"))
                        field.selectedValue = threadInfo?.helpType

                    if (field.fieldName.equals("vinNo"))
                        field.selectedValue = threadInfo?.vinNo

                    if (field.fieldName.equals("UsageNumber"))
                        field.selectedValue = threadInfo?.odometer

                    if (field.fieldName.equals("makeItems"))
                        field.selectedData = threadInfo?.genericProductNameData

                    if (field.fieldName.equals("modelItems"))
                        field.selectedData = threadInfo?.modelDataInfo

                    // The thread stores year as a single string, so the selection is one item
                    // whose id and name are both that string.
                    if (field.fieldName.equals("year")){
                        val yearList = ArrayList<CommonItemApi>()
                        yearList.add(CommonItemApi(threadInfo?.year, threadInfo?.year,"", isSelected = 0))
                        field.selectedData =  yearList
                    }

                    if (field.fieldName.equals("additionalInfo"))
                        field.selectedData = threadInfo?.trimValue1

                    if (field.fieldName.equals("additionalInfo1"))
                        field.selectedData = threadInfo?.trimValue2

                    if (field.fieldName.equals("additionalInfo2"))
                        field.selectedData = threadInfo?.trimValue4

                    if (field.fieldName.equals("additionalInfo3"))
                        field.selectedData = threadInfo?.trimValue5

                    if (field.fieldName.equals("additionalInfo4"))
                        field.selectedData = threadInfo?.trimValue6

                    if (field.fieldName.equals("additionalInfo5"))
                        field.selectedValue = threadInfo?.trim3

                    if (field.fieldName.equals("CategoryId"))
                        field.selectedData = threadInfo?.prodappId

                    if (field.fieldName.equals("SubcategoryId"))
                        field.selectedData = threadInfo?.prodcatId

                    if (field.fieldName.equals("productType"))
                        field.selectedData = threadInfo?.prodtypeId

                    if (field.fieldName.equals("regions"))
                        field.selectedData = threadInfo?.regions

                    if (field.fieldName.equals("threadTitle"))
                        field.selectedValue = threadInfo?.threadTitle

                    if (field.fieldName.equals("WorkOrder"))
                        field.selectedValue = threadInfo?.workOrder

                    if (field.fieldName.equals("SystemSelection"))
                        field.selectedData = threadInfo?.systemSelection

                    if (field.fieldName.equals("dtcToggle"))
                        field.selectedValue = threadInfo?.dtcEnabled

                    // Current and historic DTC codes are turned into selectable items by
                    // DeviceUtil.
                    if (field.fieldName.equals("errorCode"))
                        field.selectedData = DeviceUtil.getCommonItemApiErrorCode(threadInfo?.currentDtc)

                    if (field.fieldName.equals("dtcErrorCode"))
                        field.selectedData = DeviceUtil.getCommonItemApiErrorCode(threadInfo?.historicDtc)

                    if (field.fieldName.equals("content"))
                        field.selectedValue = threadInfo?.content

                    if (field.fieldName.equals("fixcontent"))
                        field.selectedValue = threadInfo?.threadDescFix

                    if (field.fieldName.equals("DifficultyLevel"))
                        field.selectedData = threadInfo?.difficultyLevelData

                    if (field.fieldName.equals("hoursSection"))
                        field.selectedValue = threadInfo?.hoursforFixInfo

                    if (field.fieldName.equals("MinutesSection"))
                        field.selectedValue = threadInfo?.minforFixInfo

                    if (field.fieldName.equals("tags"))
                        field.selectedData = threadInfo?.tags

                    // Both attachment lists start as the thread's uploads. The picker result later
                    // replaces attachments with a new list, leaving editAttachments as the
                    // original set that createThreadApi compares against.
                    if (field.fieldName.equals("uploadContents")){
                        if (dynamicThread != null) dynamicThread?.attachments = threadInfo?.uploadContents
                        if (dynamicThread != null) dynamicThread?.editAttachments = threadInfo?.uploadContents
                    }

                }else if(!initialDraftId.isNullOrEmpty() && threadDrafts != null && threadDrafts.draftId.orEmpty().isNotEmpty()){
                    // Draft list fields hold JSON in selectedData, which getListFromObject parses.
                    // Missing or unreadable entries give an empty list, and attachments are not
                    // restored from a draft.
                    if (field.fieldName.equals("workstreams"))
                        field.selectedData = getListFromObject(threadDrafts.workstreamInfo)

                    if (field.fieldName.equals("ThreadCategory"))
                        field.selectedData = getListFromObject(threadDrafts.threadCategoryData)

                    if (field.fieldName.equals("threadType"))
                        field.selectedValue = getValueFromObject(threadDrafts.newThreadTypeSelect)

                    if (field.fieldName.equals("helpType"))
                        field.selectedValue = getValueFromObject(threadDrafts.helpType)

                    if (field.fieldName.equals("vinNo"))
                        field.selectedValue = getValueFromObject(threadDrafts.vinNo)

                    if (field.fieldName.equals("UsageNumber"))
                        field.selectedValue = getValueFromObject(threadDrafts.odometer)

                    if (field.fieldName.equals("makeItems"))
                        field.selectedData = getListFromObject(threadDrafts.genericProductNameData)

                    if (field.fieldName.equals("modelItems"))
                        field.selectedData = getListFromObject(threadDrafts.modelDataInfo)

                    // Unlike edit mode, the draft stores year as a list, so it is parsed like the
                    // other lists.
                    if (field.fieldName.equals("year"))
                        field.selectedData = getListFromObject(threadDrafts.year)

                    if (field.fieldName.equals("additionalInfo"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue1)

                    if (field.fieldName.equals("additionalInfo1"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue2)

                    if (field.fieldName.equals("additionalInfo2"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue4)

                    if (field.fieldName.equals("additionalInfo3"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue5)

                    if (field.fieldName.equals("additionalInfo4"))
                        field.selectedData = getListFromObject(threadDrafts.trimValue6)

                    if (field.fieldName.equals("additionalInfo5"))
                        field.selectedValue = getValueFromObject(threadDrafts.trim3)

                    if (field.fieldName.equals("CategoryId"))
                        field.selectedData = getListFromObject(threadDrafts.prodappId)

                    if (field.fieldName.equals("SubcategoryId"))
                        field.selectedData = getListFromObject(threadDrafts.prodcatId)

                    if (field.fieldName.equals("productType"))
                        field.selectedData = getListFromObject(threadDrafts.prodtypeId)

                    if (field.fieldName.equals("regions"))
                        field.selectedData = getListFromObject(threadDrafts.regions)

                    if (field.fieldName.equals("threadTitle"))
                        field.selectedValue = getValueFromObject(threadDrafts.threadTitle)

                    if (field.fieldName.equals("WorkOrder"))
                        field.selectedValue = getValueFromObject(threadDrafts.workOrder)

                    if (field.fieldName.equals("SystemSelection"))
                        field.selectedData = getListFromObject(threadDrafts.systemSelection)

                    if (field.fieldName.equals("dtcToggle"))
                        field.selectedValue = getValueFromObject(threadDrafts.dtcEnabled)

                    if (field.fieldName.equals("errorCode"))
                        field.selectedData = getListFromObject(threadDrafts.currentDtc)

                    if (field.fieldName.equals("dtcErrorCode"))
                        field.selectedData = getListFromObject(threadDrafts.historicDtc)

                    if (field.fieldName.equals("content"))
                        field.selectedValue = getValueFromObject(threadDrafts.content)

                    if (field.fieldName.equals("fixcontent"))
                        field.selectedValue = getValueFromObject(threadDrafts.threadDescFix)

                    if (field.fieldName.equals("DifficultyLevel"))
                        field.selectedData = getListFromObject(threadDrafts.difficultyLevelData)

                    if (field.fieldName.equals("hoursSection"))
                        field.selectedValue = getValueFromObject(threadDrafts.hoursforFixInfo)

                    if (field.fieldName.equals("MinutesSection"))
                        field.selectedValue = getValueFromObject(threadDrafts.minforFixInfo)

                    if (field.fieldName.equals("tags"))
                        field.selectedData = getListFromObject(threadDrafts.tags)
                }
            }
        }
    }

    // Returns the last field name of the JSON array
    private fun getQueryValuesFieldName(relationalFields: String): String {
        var fieldName = ""
        try {
            // Invalid JSON is caught and gives an empty string. Example: ["make","model"] returns
            // "model".
            if (relationalFields.isNotEmpty()) {
                val jArray = JSONArray(relationalFields)
                if (jArray.length() > 0) {
                    var i = 0
                    while (i < jArray.length()) {
                        fieldName = jArray.get(i).toString()
                        i++
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return fieldName
    }

    /**
     * Clears every field named in the JSON array, on all three steps, then redraws once. Example:
     * a cell whose relationalFields is ["modelItems","year"] empties both when its own value
     * changes. An empty string does nothing, and invalid JSON is caught before any redraw.
     */
    private fun checkRelationalFields(relationalFields: String) {
        try {
            if (relationalFields.isNotEmpty()) {
                val relationalFieldsArray = JSONArray(relationalFields)
                if (relationalFieldsArray.length() > 0) {
                    var i = 0
                    while (i < relationalFieldsArray.length()) {
                        // bUpdate false defers the redraw to the single updateAdapter call after
                        // the loop.
                        clearFieldValue(relationalFieldsArray.get(i).toString(), false)
                        i++
                    }
                }
                updateAdapter("")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Empties selectedValue and selectedData of the named field in every step's config, unlike the
     * update helpers, which touch only the current step. recentSelectionCleared and item values
     * are left as they are.
     */
    private fun clearFieldValue(mFieldName: String, bUpdate: Boolean) {
        try {
            configInfoArray.forEach { configInfo ->
                configInfo.sections.forEach { section ->
                    section.cells.forEach { field ->
                        if (field.fieldName == mFieldName) {
                            field.selectedValue = ""
                            field.selectedData = arrayListOf()
                            if (bUpdate)
                                updateAdapter(mFieldName)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the request-formatted value of a field found in any step, for use as a query
     * parameter of a dependent dialog. The first matching dropdown or popup with a selection
     * decides the result. Text fields and empty selections yield nothing, and the search moves on;
     * with no result the value is an empty string.
     */
    private fun getQueryValuesDataByFieldName(mFieldName: String): String {
        try {
            for (mConfigInfo in this.configInfoArray) {
                val itr = mConfigInfo.sections.iterator()
                while (itr.hasNext()) {
                    for (mField in itr.next().cells) {
                        if (mField.fieldName == mFieldName) {
                            // True for every field that is not a dropdown or popup, and for
                            // dropdowns whose selection is not multiple.
                            if ((!mField.fieldType.equals("dropdown") && !mField.fieldType.equals("popup")) || mField.selection != "multiple") {
                                // Single selection: the first item's id, or its name when
                                // apiValueType is 1, formatted by addValueType1. A makeItems cell
                                // with apiFieldType 2 and id "12" returns 12.
                                if ((mField.fieldType.equals("dropdown") || mField.fieldType.equals("popup")) && mField.selection == "single" && mField.selectedData!!.size > 0) {
                                    var itemValue = mField.selectedData?.get(0)?.id
                                    if (mField.apiValueType != null) {
                                        if (mField.apiValueType == 1) {
                                            itemValue = mField.selectedData?.get(0)?.name
                                        }
                                    }
                                    return addValueType1(mField.apiFieldType, itemValue!!)
                                }
                            } else {
                                // Multiple selection: every selected item, formatted by
                                // addValueType2.
                                val mListData = mField.selectedData
                                if (mListData!!.size > 0) {
                                    return addValueType2(
                                        mField.apiFieldType, mField.apiValueType, mListData
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Back steps through the form instead of closing it at once.
     */
    override fun onBackPressed() {
        backMethod(false)
    }

    /**
     * true closes the screen at once. false moves back one step and requests that step's config
     * again, and copyOldData then restores what was entered. On step 1 it closes the screen.
     */
    fun backMethod(bFinish: Boolean) {
        if (bFinish) {
            finish()
        } else {
            if (stepValue == 2) {
                stepValue = 1
                updateStepData()
            } else if (stepValue == 3) {
                stepValue = 2
                updateStepData()
            } else {
                finish()
            }
        }
    }

    /**
     * Only the yes button gets a handler. Closing the sheet any other way leaves the form as it
     * is.
     */
    fun dialogExit() {
        try {
            val dialog = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
            val contentView =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_exit, null)
            dialog.setContentView(contentView)
            dialog.show()
            val relativeLayoutYes =
                contentView.findViewById<View>(R.id.dialog_exit_rl_yes) as RelativeLayout
            relativeLayoutYes.setOnClickListener {
                dialog.dismiss()
                backMethod(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cropped image becomes the banner: its content URI is turned into a file path, stored
        // on dynamicThread and redrawn.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    try {
                        val result = CropImage.getActivityResult(data)
                        val resultUri = result!!.uriContent
                        if (mContext != null) {
                            try {
                                val mImageFilePath: String =
                                    MahleApplication.getFilePathFromUri(mContext!!, resultUri)
                                Log.d("ForumLog", "onActivityResult mImageFilePath $mImageFilePath")
                                dynamicThread?.bannerImage = mImageFilePath
                                updateAdapter("bannerImage")
                            } catch (e: Exception) {
                                Log.e("ForumLog", "onActivityResult Exception $e")
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("ForumLog", "onActivityResult Exception $e")
                        e.printStackTrace()
                    }
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    try {
                        Toast.makeText(mContext, "Failed to crop image.", Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        Log.e("ForumLog", "onActivityResult Exception $e")
                        e.printStackTrace()
                    }
                }
            }
        } else if (requestCode == REQUEST_OCR_CAPTURE) {
            // the scanner reports success with result code 0
            if (resultCode == CommonStatusCodes.SUCCESS && data != null) {
                try {
                    val scannedText = data.getStringExtra("String")
                    val isEdited = data.getBooleanExtra("EXTRA_EDITED", false)
                    val odoReading = data.getParcelableExtra<OdoReading>("extra_odo")
                    val bIsOdo = data.getBooleanExtra("EXTRA_IS_ODO", false)
                    val mFieldName = data.getStringExtra("EXTRA_FIELD_NAME")
                    val isMiles = data.getBooleanExtra("EXTRA_IS_MILES", false)
                    Log.e("ForumLog", "onActivityResult mFieldName $mFieldName scannedText $scannedText isEdited $isEdited odoReading ${odoReading?.odoValue}")
                    // Odometer scans carry their value in the OdoReading extra. Other scans use
                    // the plain text, except VIN scans, which bring a VinDetail instead.
                    if (bIsOdo) {
                        if (odoReading!!.odoValue!!.isNotEmpty()) {
                            updateScannedText(odoReading.odoValue, isMiles)
                        }
                    } else {
                        // A VIN result fills make, model, year and related cells through
                        // updateVinDetailData, not just the VIN text.
                        if (mFieldName == "vinNo") {
                            val mVinDetail = data.getParcelableExtra<VinDetail>("EXTRA_VIN_DETAIL")
                            updateVinDetailData(mVinDetail)
                        } else {
                            updateScannedText(scannedText, isMiles)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("ForumLog", "onActivityResult Exception $e")
                    e.printStackTrace()
                }
            }
        } else if (requestCode == readRequestCodeAttachment && resultCode == Activity.RESULT_OK) {
            try {
                val extras = data?.extras
                // A missing or non-list extra gives an empty list, which still replaces the
                // attachments and so leaves the thread with none.
                val serializableAddFiles: ArrayList<Addfiles> =
                    when (extras?.getSerializable("ThreadImages")) {
                        is ArrayList<*> -> {
                            extras!!.getSerializable("ThreadImages") as ArrayList<Addfiles>
                        }
                        else -> {
                            ArrayList<Addfiles>()
                        }
                    }
                Log.e("ForumLog", "onActivityResult list ${serializableAddFiles.size}")
                val fileList = ArrayList<UploadContent>()
                var strFileSize = ""
                var strFileName = ""
                var strCaptionName = ""
                for (mobject in serializableAddFiles) {
                    strFileSize = if (mobject.strFileSize.length > 0) mobject.strFileSize else ""
                    strFileName = if (mobject.strFileName.length > 0) mobject.strFileName else ""
                    strCaptionName = if (mobject.captionName.length > 0) mobject.captionName else ""
                    // The picker's mediaId is kept, so files already on the server keep their id.
                    // In edit mode FileUpload uses it to skip them.
                    fileList.add(
                        UploadContent(
                            mobject.flag,
                            mobject.filePathUrl,
                            "",
                            "",
                            mobject.mediaId,
                            "",
                            mobject.filePathUrl,
                            "",
                            strFileSize,
                            strFileName,
                            strCaptionName,
                            ""
                        )
                    )
                }
                Log.e("ForumLog", "onActivityResult uploadContent ${fileList.size}")
                dynamicThread?.attachments = fileList
                updateAdapter("uploadContents")
            } catch (e: Exception) {
                Log.e("ForumLog", "onActivityResult Exception $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes the scan into the cell saved by startOcrCapture. When that cell has item values, the
     * first one takes its value from enumValue according to isMiles: the first entry for miles,
     * the second otherwise. A null or empty scan changes nothing.
     */
    private fun updateScannedText(scannedText: String?, isMiles: Boolean) {
        if (scannedText != null && scannedText.isNotEmpty()) {
            updateDataValue(0, scannedText, scanFieldName?.fieldName!!, true)
            if ((scanFieldName?.itemValues!!.size) > 0) {
                updateItemSelectedValue(0, "", scanFieldName?.fieldName!!, scanFieldName?.itemValues!![0].apiFieldKey!!, true, isMiles, true)
            }
        }
    }

    /**
     * The bottom bar is hidden while the soft keyboard is open and shown again when it closes.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        try {
            val relativeLayoutBottom =
                findViewById<LinearLayout>(R.id.new_thread_rl_bottom) as LinearLayout
            relativeLayoutBottom.visibility = if (bVisible) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by ProgressRequestBody while a file is sent. Nothing changes when the dialog is not
     * showing, and values below 1 leave the bar as it is.
     */
    override fun onProgressUpdate(percentage: Int) {
        try {
            if (dialogUpload != null && dialogUpload!!.isShowing) {
                // 99 counts as finished and shows 100%. The dialog closes here only when
                // uploadIndex equals the list size.
                if (percentage == 99) {
                    if (uploadIndex == attachmentList.size) {
                        dialogUpload!!.dismiss()
                    }
                    roundedHorizontalProgressBar!!.progress = 100
                    textViewUploadPercentage!!.text = "100%"
                } else if (percentage >= 1) {
                    roundedHorizontalProgressBar!!.progress = percentage
                    textViewUploadPercentage!!.text = "$percentage%"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Opens the selection dialog for a dropdown or popup cell. Dependent fields are checked first:
     * ThreadCategory needs a workstream on domains "0" and "2", and modelItems needs a make.
     * Values of the fields named in queryValues become the dialog's request parameters. Cells of
     * other types, and the names listed below, open no dialog here.
     */
    override fun onDropDownMultipleSelect(position: Int, nameObj: Name) {
        try {
            val filterItemsList: ArrayList<CommonItem> =
                ArrayList<CommonItem>()
            var isDialog: Boolean
            var isMultiple: Boolean
            var mWorkStreamId = ""
            val paramsMap: HashMap<String, String> = HashMap<String, String>()
            // Single selection without an apiName offers the cell's own item values; when apiName
            // is set, the list starts empty.
            if ((nameObj.fieldType.equals("dropdown") || nameObj.fieldType.equals("popup"))
                && nameObj.selection.equals("single")
            ) {
                try {
                    val mProductNames = nameObj.apiName
                    if (mProductNames.isEmpty()) {
                        // Items missing an id or a name are not offered.
                        if (nameObj.itemValues != null) for (pdtObj in nameObj.itemValues) {
                            if (pdtObj.id != null && pdtObj.name != null && pdtObj.id.length > 0 && pdtObj.name.length > 0) {
                                filterItemsList.add(
                                    CommonItem(
                                        pdtObj.id,
                                        pdtObj.name, "", false, 0
                                    )
                                )
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.d("Collabtic", "NewThreadActivity onDropDownMultipleSelect Exception $e")
                    e.printStackTrace()
                }
                isDialog = true
                isMultiple = false
            } else if ((nameObj.fieldType.equals("dropdown") || nameObj.fieldType.equals("popup")
                        ) && nameObj.selection.equals("multiple")
            ) {
                // Multiple selection passes the current choices as pre-checked items, keeping
                // their key and editAccess.
                if (nameObj.selectedData != null) {
                    for (pdtObj in nameObj.selectedData) {
                        filterItemsList.add(
                            CommonItem(
                                pdtObj.id, pdtObj.name, pdtObj.key, true, pdtObj.editAccess
                            )
                        )
                    }
                }
                isDialog = true
                isMultiple = true
            } else {
                isDialog = false
                isMultiple = false
            }
            if (domainId.equals("0") || domainId.equals("2")) {
                if (nameObj.fieldName.equals("ThreadCategory")) {
                    val sectionListTemp =
                        configInfoArray[stepValue - 1].sections
                    // The workstream id found here is passed to the dialog. For modelItems the
                    // make's id is passed in the same argument.
                    mWorkStreamId = getDataType2(
                        sectionListTemp,
                        "workstreams"
                    )
                    if (mWorkStreamId.isEmpty()) {
                        val mAlertMessage = "Please select workstream"
                        displayToast(mAlertMessage)
                        return
                    }
                }
            }
            if (nameObj.fieldName.equals("makeItems")
                || nameObj.fieldName.equals("modelItems")
            ) {
                if (nameObj.fieldName.equals("modelItems")) {
                    val sectionListTemp =
                        configInfoArray[stepValue - 1].sections
                    mWorkStreamId = getDataType2(
                        sectionListTemp,
                        "makeItems"
                    )
                    if (mWorkStreamId.isEmpty()) {
                        val mAlertMessage = "Please select make"
                        displayToast(mAlertMessage)
                        return
                    }
                }
            }
            // These fields never open a dialog from this callback; the model and VIN handlers
            // below write their values.
            if (nameObj.fieldName
                    .equals("additionalInfo") ||
                nameObj.fieldName
                    .equals("additionalInfo1") ||
                nameObj.fieldName
                    .equals("additionalInfo2") ||
                nameObj.fieldName
                    .equals("additionalInfo3") ||
                nameObj.fieldName
                    .equals("additionalInfo4") ||
                nameObj.fieldName
                    .equals("CategoryId") ||
                nameObj.fieldName
                    .equals("SubcategoryId") ||
                nameObj.fieldName
                    .equals("productType") ||
                nameObj.fieldName
                    .equals("regions")
            ) {
                isDialog = false
                isMultiple = false
            }
            try {
                // Example: queryValues ["makeItems"] with a make of id "12" and apiFieldType 2
                // adds makeItems=12 to paramsMap. Invalid JSON only leaves paramsMap incomplete.
                if (nameObj.queryValues.length > 0) {
                    val jsonArray = JSONArray(nameObj.queryValues)
                    val length = jsonArray.length()
                    if (length > 0) {
                        for (i in 0 until length) {
                            val jso = jsonArray.get(i)
                            val fieldNameReturn = jso.toString()
                            val fieldNameOutput =
                                getQueryValuesDataByFieldName(fieldNameReturn)
                            Log.d(
                                "Collabtic",
                                "onDropDownMultipleSelect mFieldNameReturn " + fieldNameReturn
                                        + " mFieldNameOutput " + fieldNameOutput + " "
                            )
                            paramsMap.put(fieldNameReturn, fieldNameOutput)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d(
                "Collabtic", "onDropDownMultipleSelect " + "FIELD_NAME_MAKE " +
                        "params " + paramsMap
            )
            if (isDialog) {
                val mApiName = nameObj.apiName
                val mActionApiName = nameObj.actionApiName
                val fieldName = nameObj.fieldName
                val fragment = DialogApiFragmentNew.newInstance(
                    1, nameObj, "",
                    mApiName,
                    mActionApiName, filterItemsList, true,
                    isMultiple, fieldName, mWorkStreamId, "", "", paramsMap
                )
                fragment.show(supportFragmentManager, fragment.tag)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The chosen item's apiValue becomes the cell's value, and the list is redrawn.
     */
    override fun onThreadSelect(position: Int, itemValueObj: ItemValue, fieldName: String) {
        try {
            val mValue = itemValueObj.apiValue
            updateDataValue(position, mValue, fieldName, true)
            updateAdapter(fieldName)
            refreshLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same handling as onThreadSelect, for the help type cell.
     */
    override fun onHelpSelect(position: Int, itemValueObj: ItemValue, fieldName: String) {
        try {
            val mValue = itemValueObj.apiValue
            updateDataValue(position, mValue, fieldName, true)
            updateAdapter(fieldName)
            refreshLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Typed text is stored without a redraw.
     */
    override fun onEditField(position: Int, mValue: String, fieldName: String) {
        updateDataValue(position, mValue, fieldName, false)
    }


    /**
     * Stores raw text in one item value of a two-input cell, found by apiFieldKey, without a
     * redraw.
     */
    override fun onTwoEditField(
        position: Int, mValue: String, fieldName: String, apiFieldKey: String
    ) {
        updateItemSelectedValue(
            position, mValue, fieldName, apiFieldKey, false,
            false, false
        )
    }

    /**
     * Turns the current attachments into Addfiles for the attachment screen and starts it. Its
     * result in onActivityResult replaces the whole list, so removals made there take effect too.
     * Cell types other than attachments are ignored.
     */
    override fun onAttachmentSelect(position: Int, nameObj: Name) {
        try {
            if (nameObj.fieldType.equals("attachments")) {
                val addfilesList: MutableList<Addfiles> =
                    ArrayList<Addfiles>()
                val attachmentCount = dynamicThread?.attachments!!.size
                var fileUrl: String
                var fileType: Int
                var captionName: String
                var thumbImage: String?
                var fileSizeString: String?
                var originalName: String?
                var mediaId: String?
                var fileProperties: String?
                var originalFilePath: String?
                var fileDuration: String?
                var compressType: Int
                // Path, flag, caption, poster, size, name and mediaId are carried over.
                // Properties, original path and duration start empty, and compression is 0.
                if (attachmentCount > 0) {
                    if (dynamicThread != null && dynamicThread!!.attachments != null) for (uploadObj in dynamicThread!!
                        .attachments) {
                        fileUrl = uploadObj.filePath
                        fileType = uploadObj.flagId.toInt()
                        captionName = uploadObj.fileCaption
                        thumbImage = uploadObj.posterImage
                        fileSizeString = uploadObj.fileSize
                        originalName = uploadObj.originalName
                        mediaId = uploadObj.mediaId
                        fileProperties = ""
                        originalFilePath = ""
                        fileDuration = ""
                        compressType = 0
                        val addfiles = Addfiles(
                            fileUrl, fileType,
                            captionName, false, "", thumbImage, fileSizeString,
                            originalName, fileProperties, originalFilePath, mediaId, fileDuration, compressType
                        )
                        addfilesList.add(addfiles)
                    }
                }
                val intent = Intent(
                    this,
                    AttachmentActivity::class.java
                )
                intent.putExtra("ThreadImages", addfilesList as Serializable)
                intent.putExtra("KEY_COMPRESS", false)
                intent.putExtra("KEY_CHAT", false)
                startActivityForResult(intent, readRequestCodeAttachment)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * scanType 3 clears the field and its dependent fields. For vinNo, type 2 opens a search
     * dialog on recentSelectionApiName instead of the camera. Every other case starts the scanner,
     * and type 1 also offers manual entry.
     */
    override fun onScanData(position: Int, nameObj: Name, scanType: Int, isOdoMeter: Boolean) {
        try {
            if (scanType != 3) {
                if (nameObj.fieldName.equals("vinNo")) {
                    if (scanType == 2) {
                        val filterItemsList: ArrayList<CommonItem> =
                            ArrayList<CommonItem>()
                        val paramsMap: HashMap<String, String> = HashMap<String, String>()
                        val mApiName = nameObj.recentSelectionApiName
                        val mActionApiName = nameObj.actionApiName
                        val fieldName = nameObj.fieldName
                        val isDialog = true
                        val isMultiple = false
                        val fragment = DialogApiFragmentNew.newInstance(
                            1, nameObj, "",
                            mApiName,
                            mActionApiName, filterItemsList, isDialog,
                            isMultiple, fieldName, "", "", "", paramsMap
                        )
                        fragment.show(supportFragmentManager, fragment.tag)
                    } else {
                        startOcrCapture(nameObj.selectedValue, nameObj, scanType, isOdoMeter)
                    }
                } else if (nameObj.fieldName.equals("UsageNumber")) {
                    startOcrCapture(nameObj.selectedValue, nameObj, scanType, isOdoMeter)
                } else {
                    startOcrCapture(nameObj.selectedValue, nameObj, scanType, isOdoMeter)
                }
            } else {
                if (scanType == 3) {
                    val fieldName = nameObj.fieldName
                    clearFieldValue(fieldName, true)
                    val relationalFields = nameObj.relationalFields
                    checkRelationalFields(relationalFields)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("Collabtic", "onScanData  Exception $e")
        }
    }


    /**
     * keepOriginal stores the cell's selection as its value. Otherwise the current value, or the
     * selection when no value is stored, flips: "off" in any case becomes "on", and any other text
     * becomes "off". Example: an empty value with selection "off" gives "on".
     */
    override fun onToggleSelect(position: Int, nameObj: Name, keepOriginal: Boolean) {
        val toggleStringValue: String
        if (keepOriginal) {
            toggleStringValue = nameObj.selection
        } else {
            var mValue = ""
            mValue = if (nameObj.selectedValue.length > 0) nameObj.selectedValue else nameObj.selection
            toggleStringValue = if (mValue.equals("off", ignoreCase = true)) "on" else "off"
        }
        val fieldName = nameObj.fieldName
        updateDataValue(position, toggleStringValue, fieldName, true)
    }

    /**
     * The slider value is stored without a redraw.
     */
    override fun onSliderData(position: Int, mValue: String, nameObj: Name) {
        val fieldName = nameObj.fieldName
        updateDataValue(position, mValue, fieldName, false)
    }

    /**
     * The cell's selection becomes a one-item list holding commonItemObj.
     */
    override fun onFlowRemove(position: Int, commonItemObj: CommonItemApi, fieldName: String) {
        try {
            val selectedModel: MutableList<CommonItemApi> =
                java.util.ArrayList()
            selectedModel.add(commonItemObj)
            val bUpdate = true
            updateDataTypeList2(selectedModel, fieldName, bUpdate)
            updateAdapter(fieldName)
            refreshLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Receives choices from DialogApiFragmentNew for dropdown and popup cells. Dependent fields
     * are cleared before the new selection is written, so a field listed in relationalFields, such
     * as a model under a changed make, does not keep its old value.
     */
    override fun onDialogItemSelect(
        itemListObj: ArrayList<CommonItem>,
        mFieldName: String,
        mNameObj: Name?
    ) {
        try {
            if ((mNameObj?.fieldType.equals("dropdown") || mNameObj?.fieldType.equals("popup"))
                && (mNameObj?.selection.equals("multiple")
                        || mNameObj?.selection.equals("single"))
            ) {
                // A null relationalFields throws here into the catch, and the choice is not
                // stored.
                val relationalFields: String? = mNameObj?.relationalFields
                checkRelationalFields(relationalFields!!)
                var selectedModel: MutableList<CommonItemApi> =
                    java.util.ArrayList()
                for (obj in itemListObj) {
                    val commonItemApi = CommonItemApi(
                        obj.id, obj.name, obj.commonParam, obj.editAccess
                    )
                    selectedModel.add(commonItemApi)
                }
                updateDataTypeList2(selectedModel, mFieldName, true)
                updateAdapter(mFieldName)
                refreshLayout()
            }
        } catch (e: java.lang.Exception) {
            Log.e("Collabtic", "NewThreadActivity onDialogItemSelect Exception $e ")
            e.printStackTrace()
        }
    }

    /**
     * A model with a non-empty uid fills the model cell, the year when present, and the
     * additional-info, category, subcategory, product type and region cells from the same record.
     * Dependent fields are cleared first.
     */
    override fun onDialogModelSelect(
        modelData: ProductModelData,
        mFieldName: String,
        mNameObj: Name?
    ) {
        var bUpdate: Boolean
        if (modelData.uid.length > 0) {
            val relationalFields: String? = mNameObj?.relationalFields
            checkRelationalFields(relationalFields!!)
            var selectedModel: MutableList<CommonItemApi> =
                java.util.ArrayList()
            var commonItemObj = CommonItemApi(
                modelData.uid, modelData.modelName, "", 0
            )
            selectedModel.add(commonItemObj)
            bUpdate = true
            updateDataTypeList2(selectedModel, mFieldName, bUpdate)
            if (modelData.year.length > 0) {
                selectedModel = java.util.ArrayList<CommonItemApi>()
                commonItemObj = CommonItemApi(
                    modelData.year, modelData.year, "", 0
                )
                selectedModel.add(commonItemObj)
                bUpdate = true
                updateDataTypeList2(selectedModel, "year", bUpdate)
            }
            // The bulk writes skip the redraw, and the single updateAdapter call at the end
            // redraws once.
            bUpdate = false
            updateDataTypeList2(modelData.additionalInfo, "additionalInfo", bUpdate)
            updateDataTypeList2(modelData.additionalInfo1, "additionalInfo1", bUpdate
            )
            updateDataTypeList2(modelData.additionalInfo2, "additionalInfo2", bUpdate
            )
            updateDataTypeList2(modelData.additionalInfo3, "additionalInfo3", bUpdate
            )
            updateDataTypeList2(modelData.additionalInfo4, "additionalInfo4", bUpdate
            )


            updateDataTypeList3(modelData.categoryId, "CategoryId", false)
            updateDataTypeList3(modelData.subcategoryId, "SubcategoryId", false)
            updateDataTypeList3(modelData.productType, "productType", false)
            updateDataTypeList3(modelData.regions, "regions", false)
            updateAdapter(mFieldName)
        }
    }

    /**
     * Dialog result for a VIN search. It needs a VIN and at least one make, then clears dependent
     * fields and writes the VIN, make, model, year and the related lists.
     */
    override fun onDialogVinSelect(vinDetail: VinDetail, mFieldName: String, mNameObj: Name?) {
        val vinNo: String = vinDetail.vinNo
        if (vinNo.length > 0 && vinDetail.makeItems.size > 0) {
            checkRelationalFields(mNameObj?.relationalFields!!)
            updateDataValue(0, vinDetail.vinNo, mFieldName, false)
            updateDataTypeList2(vinDetail.makeItems, mFieldName = "makeItems", true)
            updateDataTypeList2(vinDetail.modelItems, mFieldName = "modelItems", true)
            if (vinDetail.year.length > 0) {
                updateDataTypeList2(
                    arrayListOf(
                        CommonItemApi(
                            vinDetail.year,
                            vinDetail.year,
                            "",
                            0
                        )
                    ), mFieldName = "year", true
                )
            }
            updateDataTypeList2(vinDetail.additionalInfo, mFieldName = "additionalInfo", false)
            updateDataTypeList2(vinDetail.additionalInfo1, mFieldName = "additionalInfo1", false)
            updateDataTypeList2(vinDetail.additionalInfo2, mFieldName = "additionalInfo2", false)
            updateDataTypeList2(vinDetail.additionalInfo3, mFieldName = "additionalInfo3", false)
            updateDataTypeList2(vinDetail.additionalInfo4, mFieldName = "additionalInfo4", false)
            updateDataTypeList3(vinDetail.categoryId, "CategoryId", false)
            updateDataTypeList3(vinDetail.subcategoryId, "SubcategoryId", false)
            updateDataTypeList3(vinDetail.productType, "productType", false)
            updateDataTypeList3(vinDetail.regions, "regions", false)
            updateAdapter(mFieldName)
        }
    }

    /**
     * Remembers the cell so the result can be matched to it. The scanner is sent the current
     * value, manual mode for type 1, the odometer flag, whether the cell's last item key is
     * "miles", the field name and maxLength.
     */
    private fun startOcrCapture(
        serialNumber: String,
        scanFieldName: Name,
        scanType: Int,
        isOdoMeter: Boolean,
    ) {
        this.scanFieldName = scanFieldName

        val intent = Intent(this@NewThreadActivity, OcrCaptureActivity2::class.java)
        intent.putExtra("EXTRA_VIN_FRAME_NUMBER", serialNumber)
        intent.putExtra("EXTRA_SHOW_MANUAL", scanType == 1)
        intent.putExtra("EXTRA_IS_ODO_METER", isOdoMeter)
        intent.putExtra(
            "EXTRA_IS_MILES", getItemValueApiFieldKey(scanFieldName)
                    == "miles"
        )
        intent.putExtra("EXTRA_FIELD_NAME", scanFieldName.fieldName)
        intent.putExtra("EXTRA_VIN_LENGTH", scanFieldName.maxLength)
        intent.putExtra("EXTRA_SCAN_CONTENT", false)
        this.startActivityForResult(
            intent,
            REQUEST_OCR_CAPTURE
        )
    }

    /**
     * VIN detail from the scanner. It is stricter than the dialog path: VIN, make list, uid and
     * year must all be present. updateScannedText writes the VIN text last and sets the first item
     * value with isMiles false.
     */
    private fun updateVinDetailData(vinDetail: VinDetail?) {
        if (vinDetail != null) {
            try {
                if (vinDetail.vinNo.length > 0 && vinDetail.makeItems.isNotEmpty() && vinDetail.getuId().length > 0 && (vinDetail.year.length > 0)) {
                    checkRelationalFields(scanFieldName?.relationalFields!!)
                    updateDataTypeList2(
                        vinDetail.makeItems,
                        mFieldName = "makeItems",
                        true
                    )
                    updateDataTypeList2(
                        vinDetail.modelItems,
                        mFieldName = "modelItems",
                        true
                    )
                    if (vinDetail.year.length > 0) {
                        updateDataTypeList2(
                            arrayListOf(
                                CommonItemApi(
                                    vinDetail.year,
                                    vinDetail.year,
                                    "",
                                    0
                                )
                            ), mFieldName = "year", true
                        )
                    }
                    updateDataTypeList2(
                        vinDetail.additionalInfo,
                        mFieldName = "additionalInfo",
                        false
                    )
                    updateDataTypeList2(
                        vinDetail.additionalInfo1,
                        mFieldName = "additionalInfo1",
                        false
                    )
                    updateDataTypeList2(
                        vinDetail.additionalInfo2,
                        mFieldName = "additionalInfo2",
                        false
                    )
                    updateDataTypeList2(
                        vinDetail.additionalInfo3,
                        mFieldName = "additionalInfo3",
                        false
                    )
                    updateDataTypeList2(
                        vinDetail.additionalInfo4,
                        mFieldName = "additionalInfo4",
                        false
                    )
                    updateDataTypeList3(
                        vinDetail.categoryId,
                        "CategoryId",
                        false
                    )
                    updateDataTypeList3(
                        vinDetail.subcategoryId,
                        "SubcategoryId",
                        false
                    )
                    updateDataTypeList3(
                        vinDetail.productType,
                        "productType",
                        false
                    )
                    updateDataTypeList3(vinDetail.regions, "regions", false)
                    updateScannedText(vinDetail.vinNo, false)
                }
            } catch (e: java.lang.Exception) {
                Log.e("ForumApp", "updateVinDetailData Exception $e ")
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends attachmentList[uploadIndex] to postId and returns. The upload's callback moves the
     * counters on and calls back in, so files go one at a time. An index past the end does
     * nothing. Without a network it only shows a toast, and the chain stops with no popup.
     */
    fun FileUpload(postId:String) {
        if (MahleApplication.isNetworkConnected(mContext)) {
            try {
                if (uploadIndex < attachmentList.size) {
                    addfiles = attachmentList[uploadIndex]
                    Log.d("Collabtic","FileUpload uploadIndex "+uploadIndex+" attachmentList "+attachmentList.size+" threadIdEdit "+threadIdEdit+" mediaId "+addfiles.mediaId)
                    // Edit mode passes files that already have a mediaId to uploadNextAttachment
                    // and sends the others with multipartThreadUpdate. Create mode sends every
                    // file with multipartUpload.
                    if (threadIdEdit.length > 0) {
                        var title = addfiles.fileCaption
                        val fileName: String
                        // A file with a mediaId is already on the server and is not sent again.
                        if (addfiles.mediaId.length > 0) {
                            uploadNextAttachment(postId)
                        } else {
                            // The first file sent builds the progress dialog; later files only
                            // change its title to the file name.
                            if (!isdialogCreated) {
                                uploadDialog(addfiles)
                            } else {
                                val fileName = addfiles.filePath.substring(
                                    addfiles.filePath.lastIndexOf("/") + 1
                                )
                                textViewTitle?.text = fileName
                            }
                            var attachUploadPath: MultipartBody.Part
                            val linkUrl: String
                            // A flagId of 6 sends an empty text part, passes the file path as the
                            // link URL and uses "link" as the type.
                            if (addfiles.flagId == 6) {
                                attachUploadPath = MultipartBody.Part.createFormData(
                                    "file",
                                    "",
                                    RequestBody.create(MediaType.parse("text/plain"), "")
                                )
                                linkUrl = addfiles.filePath
                                fileName = "link"
                            } else {
                                val file = File(addfiles.filePath)
                                fileName = getMimeType(addfiles.flagId, addfiles.originalName)
                                val fileBody: RequestBody
                                // ProgressRequestBody streams the file and reports progress to
                                // onProgressUpdate.
                                fileBody = ProgressRequestBody(
                                    file,
                                    this@NewThreadActivity,
                                    fileName
                                )
                                attachUploadPath = MultipartBody.Part.createFormData(
                                    "file", file.name, fileBody
                                )
                                linkUrl = ""
                                // A blank caption is replaced by the original file name.
                                if (DeviceUtil.isEmptyString(addfiles.fileCaption)) {
                                    title = addfiles.originalName
                                }
                            }
                            multipartThreadUpdate(
                                postId, fileName, title,
                                attachUploadPath,
                                addfiles.flagId, addfiles.originalName, linkUrl,""
                            )
                        }
                    } else {
                        // Create mode sends the same parts as the edit branch through
                        // multipartUpload.
                        if (!isdialogCreated) {
                            uploadDialog(addfiles)
                        } else {
                            val fileName = addfiles.filePath.substring(
                                addfiles.filePath.lastIndexOf("/") + 1
                            )
                            textViewTitle?.text = fileName
                        }
                        var title = addfiles.fileCaption
                        val fileName: String
                        var attachUploadPath: MultipartBody.Part
                        val linkUrl: String
                        if (addfiles.flagId == 6) {
                            attachUploadPath = MultipartBody.Part.createFormData(
                                "file",
                                "",
                                RequestBody.create(MediaType.parse("text/plain"), "")
                            )
                            linkUrl = addfiles.filePath
                            fileName = "link"
                        } else {
                            val file = File(addfiles.filePath)
                            fileName = getMimeType(addfiles.flagId, addfiles.originalName)
                            val fileBody: RequestBody
                            fileBody = ProgressRequestBody(
                                file,
                                this@NewThreadActivity,
                                fileName
                            )
                            attachUploadPath = MultipartBody.Part.createFormData(
                                "file", file.name, fileBody
                            )
                            linkUrl = ""
                            if (DeviceUtil.isEmptyString(addfiles.fileCaption)) {
                                title = addfiles.originalName
                            }
                        }
                        multipartUpload(
                            postId, fileName, title,
                            attachUploadPath,
                            addfiles.flagId, addfiles.originalName, linkUrl
                        )
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT)
                .show()
        }
    }
    /**
     * Skip step for a file that is already on the server. When uploadedcount has reached the size
     * the chain ends with the success popup; otherwise both counters advance and the next file is
     * tried. Example with an old file followed by a new one: index 0 is skipped, the counters
     * become 1 and 2, and the new file is sent.
     */
    private fun uploadNextAttachment(postId: String) {
        if (uploadedcount >= attachmentList.size) {
            Log.d(
                "Collabtic",
                "uploadNextAttachment uploadedcount >= attachmentList.size "
            )
            successPopup()
        } else {
            Log.d(
                "Collabtic",
                "uploadNextAttachment threadIdEdit "+threadIdEdit+" mediaId "+addfiles.mediaId
            )
            uploadIndex++
            if (uploadedcount < attachmentList.size) {
                uploadedcount++
            }
            FileUpload(postId)
        }
    }

    private fun getMimeType(flag: Int, mFileName: String): String {
        return DeviceUtil.getMimeType(flag, mFileName)
    }

    /**
     * Sends one file of a new thread with fixed request fields and the total number of files. Each
     * reply goes to uploadOrLoadNextPost. A failure records the file name and moves on to the next
     * file, or on the last file ends the chain in the same way as a success.
     */
    private fun multipartUpload(
        postIdValue: String,
        type: String,
        captionName: String,
        body: MultipartBody.Part,
        flagType: Int,
        mFileNameCheck: String,
        mLinkUrl: String
    ) {
        val jsonObject: Call<ResponseBody> = mApiServiceInterface.attachmentUpload(
            "dG9wZml4MTIz", userId,
            domainId, postIdValue, attachmentList.size, "true", type,
            captionName, "2", 1,
            mLinkUrl, 1, 1, "",
            body, "", 0, "",
            "", "", countryId, flagType,
            "", "", "", "",
            "", "", "", "",
            0
        )
        jsonObject.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // An error status or an empty body gives null here; the file is then listed as
                // failed and the chain moves on, as onFailure below does.
                val attachmentStatus = Gson().fromJson(response.body()?.string(), AttachmentStatus::class.java)
                Log.d("Collabtic", "multipartUpload onResponse flagType $flagType $mFileNameCheck")
                if (attachmentStatus != null) {
                    uploadOrLoadNextPost(postIdValue, attachmentStatus)
                } else {
                    uploadErrorList.add(mFileNameCheck)
                    uploadOrLoadNextPost(postIdValue, AttachmentStatus())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Collabtic", "multipartUpload onFailure $t")
                uploadErrorList.add(mFileNameCheck)
                // Last file: the dialog closes, the counters and dialog flag reset, the bulk push
                // is sent and the success popup shows, which then reports the failed names.
                if (uploadedcount >= attachmentList.size) {
                    dialogUpload?.dismiss()
                    isdialogCreated = false
                    uploadIndex = 0
                    uploadedcount = 1
                    sendBulkPushFromApp(postIdValue, createdThreadId)
                    successPopup()
                } else {
                    // Moves on to the next file and shows the new count.
                    uploadIndex++
                    uploadedcount++
                    textViewTotalItemUploadCount?.text =
                        uploadedcount.toString() + "/" + attachmentList.size
                    FileUpload(postIdValue)
                }
            }
        })
    }

    /**
     * Edit-mode upload. It sends the same fields as multipartUpload plus a mediaId, which
     * FileUpload passes as an empty string. Replies go to uploadOrLoadNextPostEdit. On a failure
     * of the last file it closes progress and shows the popup, without a bulk push or a counter
     * reset.
     */
    private fun multipartThreadUpdate(
        postIdValue: String,
        type: String,
        captionName: String,
        body: MultipartBody.Part,
        flagType: Int,
        mFileNameCheck: String,
        mLinkUrl: String,mediaId: String
    ) {
        val jsonObject: Call<ResponseBody> = mApiServiceInterface.attachmentUpload(
            "dG9wZml4MTIz", userId,
            domainId, postIdValue, attachmentList.size, "true", type,
            captionName, "2", 1,
            mLinkUrl, 1, 1, mediaId,
            body, "", 0, "",
            "", "", countryId, flagType,
            "", "", "", "",
            "", "", "", "",
            0
        )
        jsonObject.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val attachmentStatus = Gson().fromJson(response.body()?.string(), AttachmentStatus::class.java)
                Log.d("Collabtic", "multipartThreadUpdate onResponse flagType $flagType $mFileNameCheck")
                if (attachmentStatus != null) {
                    uploadOrLoadNextPostEdit(postIdValue, attachmentStatus)
                } else {
                    uploadErrorList.add(mFileNameCheck)
                    uploadOrLoadNextPostEdit(postIdValue, AttachmentStatus())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Collabtic", "multipartThreadUpdate onFailure $t")
                uploadErrorList.add(mFileNameCheck)
                if (uploadedcount >= attachmentList.size) {
                    MahleApplication.closeProgress()
                    dialogUpload?.dismiss()
                    successPopup()
                } else {
                    uploadIndex++
                    uploadedcount++
                    textViewTotalItemUploadCount?.text =
                        uploadedcount.toString() + "/" + attachmentList.size
                    FileUpload(postIdValue)
                }
            }
        })
    }
    /**
     * Polls the video job through getVideoStatus once a second until the status reads Complete or
     * Error, then hands the result to uploadOrLoadNextPost. Error also records the file as failed.
     * An empty or any other status keeps polling. bCheckStatus false starts polling without
     * reading mJobStatus.
     */
    fun checkVideoStatus(
        mPostId: String,
        mFileNameCheck: String,
        attachmentStatus: AttachmentStatus,
        bCheckStatus: Boolean,
        mJobStatus: String
    ) {
        Log.d(
            "Collabtic",
            "checkVideoStatus bCheckStatus " + bCheckStatus + " mJobStatus " + mJobStatus
        )
        var bCheckJobStatusAgain = true
        if (bCheckStatus) {
            if (mJobStatus.equals("Complete", ignoreCase = true)) {
                bCheckJobStatusAgain = false
            } else if (mJobStatus.equals("Error", ignoreCase = true)) {
                bCheckJobStatusAgain = false
                uploadErrorList.add(mFileNameCheck)
            }
            Log.d(
                "Collabtic",
                "checkVideoStatus  getVideoStatus bCheckJobStatusAgain $bCheckJobStatusAgain"
            )
            if (!bCheckJobStatusAgain) {
                uploadOrLoadNextPost(mPostId, attachmentStatus)
            } else {
                Handler().postDelayed({
                    getVideoStatus(mPostId, mFileNameCheck, attachmentStatus)
                }, 1000)
            }
        } else {
            Handler().postDelayed({ getVideoStatus(mPostId, mFileNameCheck, attachmentStatus) }, 1000)
        }
    }
    /**
     * Decides what happens after each create-mode upload. The chain ends when the server reports
     * Success with uploadCount equal to the list size, or when uploadedcount has reached the size;
     * otherwise it advances and sends the next file. Example with two files: after the first the
     * count is 1 of 2, so the index becomes 1 and the count 2; after the second the count of 2
     * ends it.
     */
    fun uploadOrLoadNextPost(mPostId: String, attachmentStatus: AttachmentStatus) {
        try {
            textView_UpdateProgress?.text = "Uploading..."
            if (attachmentStatus.status.equals("Success", ignoreCase = true)
                && attachmentStatus.data.uploadCount == attachmentList.size
            ) {
                Log.d(
                    "Collabtic",
                    "uploadOrLoadNextPost if getUploadCount() == threadMediaAll.size() cancel dialog "
                            + uploadedcount + " " + attachmentList.size
                )
                dialogUpload?.dismiss()
                isdialogCreated = false
                uploadIndex = 0
                uploadedcount = 1
                sendBulkPushFromApp(mPostId, createdThreadId)
                successPopup()
            } else if (uploadedcount >= attachmentList.size) {
                Log.d(
                    "Collabtic",
                    "uploadOrLoadNextPost else if getUploadCount() >= threadMediaAll.size() cancel dialog "
                            + uploadedcount + " " + attachmentList.size
                )
                // Ending resets uploadIndex to 0, uploadedcount to 1 and the dialog flag, so a
                // later chain starts fresh, then sends the bulk push and shows the popup.
                dialogUpload?.dismiss()
                isdialogCreated = false
                uploadIndex = 0
                uploadedcount = 1
                sendBulkPushFromApp(mPostId, createdThreadId)
                successPopup()
            } else {
                Log.d(
                    "Collabtic",
                    "uploadOrLoadNextPost else getUploadCount() == threadMediaAll.size() upload again "
                            + uploadedcount + " " + attachmentList.size
                )
                uploadIndex++
                if (uploadedcount < attachmentList.size) {
                    uploadedcount++
                }
                // The progress bar starts again from 0 for the next file.
                runOnUiThread {
                    roundedHorizontalProgressBar?.setProgress(0)
                }
                textViewTotalItemUploadCount?.text =
                    uploadedcount.toString() + "/" + attachmentList.size
                FileUpload(mPostId)
            }
        } catch (e: Exception) {
            Log.e("Collabtic", "uploadOrLoadNextPost Exception $e")
            e.printStackTrace()
        }
    }
   /**
    * Edit-mode counterpart of uploadOrLoadNextPost. It ends on a Success reply for the file at the
    * last index, showing the completed overlay if the dialog exists, or once uploadedcount reaches
    * the size; otherwise it advances the same way. It resets neither the counters nor the dialog
    * flag and sends no bulk push.
    */
   fun uploadOrLoadNextPostEdit(mPostId: String, attachmentStatus: AttachmentStatus) {
        if (attachmentStatus.status.equals("Success", ignoreCase = true) && uploadIndex == attachmentList.size - 1) {
            if (isdialogCreated) {
                layoutUploadCompleteOverlap!!.visibility = View.VISIBLE
            }
            Log.d("Collabtic", attachmentStatus.status)
            MahleApplication.closeProgress()
            if (dialogUpload != null) {
                if (dialogUpload!!.isShowing) {
                    dialogUpload!!.dismiss()
                }
            }
            successPopup()
        } else if (uploadedcount >= attachmentList.size) {
            MahleApplication.closeProgress()
            if (dialogUpload != null) {
                if (dialogUpload!!.isShowing) {
                    dialogUpload!!.dismiss()
                }
            }
            successPopup()
        } else {
            uploadIndex++
            if (uploadedcount < attachmentList.size) {
                uploadedcount++
            }
            runOnUiThread {
                roundedHorizontalProgressBar?.setProgress(0)
            }
            textViewTotalItemUploadCount?.text =
                uploadedcount.toString() + "/" + attachmentList.size
            FileUpload(mPostId)
        }
    }

    // region Events
    fun getVideoStatus(mPostId: String, mFileNameCheck: String, mAttachmentStatus: AttachmentStatus) {
        val initializePresenter = ThreadDetailValuePresenter(mApiServiceInterface, object : ThreadDetailValueListener {
            override fun success(response: Response<ResponseBody>) {
                try {

                    val jsondata = response.body()!!.string()
                    val jsonObject = JSONObject(jsondata)

                    Log.d("Collabtic", "getVideoStatus success response $jsonObject")

                    var jobStatus = ""
                    if (jsonObject.getString("status").equals("Success", true)) {
                        jobStatus = jsonObject.getString("jobStatus")
                    }
                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, jobStatus)
                } catch (e: Exception) {
                    Log.e("Collabtic", "getVideoStatus Exception $e")
                }
            }

            override fun failure(throwable: Throwable) {
                Log.d("Collabtic", "getVideoStatus failure ")
            }

        })
        initializePresenter.getAwsVideoJobStatus(domainId, userId, mAttachmentStatus.data.jobId, countryId)
    }

    /**
     * Only logs the push reply; nothing in the form depends on it.
     */
    private class SendBulkPushThreadDetailValueListener : ThreadDetailValueListener {
        override fun success(response: Response<ResponseBody>) {
            try {

                val jsondata = response.body()!!.string()
                val jsonObject = JSONObject(jsondata)

                Log.d("Collabtic", "sendBulkPushFromApp success response $jsonObject")

                // Error bodies are read as an object with errors.msg, and success bodies as data
                // holding an array. Any read or parse error is caught and dropped.
                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        val mainObject = JSONObject(errorBody.string())
                        // success false
                        val errorData = mainObject.getJSONObject("errors")
                        if (!errorData.isNull("msg")) {
                            val errorMessage: String = errorData.getString("msg")
                            Log.e("Collabtic", "sendBulkPushFromApp errorMsg $errorMessage")
                        }
                    }
                } else {
                    // success true
                    val successData: JSONObject = jsonObject.getJSONArray("data").getJSONObject(0)
                    Log.d("Collabtic", "sendBulkPushFromApp success successData $successData")
                }
            } catch (e: Exception) {

                // onFailure
                e.localizedMessage
            }
        }

        override fun failure(throwable: Throwable) {
            Log.d("Collabtic", "sendBulkPushFromApp failure onError ${throwable.localizedMessage}")
        }

    }

    /**
     * One request after a new thread's files have all been handled, naming the created thread and
     * its post.
     */
    fun sendBulkPushFromApp(postId: String, createdThreadId: String) {

        val initializePresenter = ThreadDetailValuePresenter(mApiServiceInterface, SendBulkPushThreadDetailValueListener())

        initializePresenter.sendBulkPushFromApp(domainId, userId, createdThreadId, postId, 0, countryId)
    }
    // endregion

    fun uploadDialog(addfiles : UploadContent) {

        // Builds the non-cancelable progress dialog and binds its views to the fields used by
        // onProgressUpdate and the upload callbacks. It is sized to 80% of the screen width and
        // 60% of its height; a 1080 by 2400 screen gives 864 by 1440.
        try {

            // Set before building, so it stays true even if a later step throws.
            isdialogCreated = true
            dialogUpload = Dialog(mContext!!, R.style.Dialog)
            dialogUpload!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUpload!!.setContentView(R.layout.item_progress_upload)
            dialogUpload!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogUpload!!.setCancelable(false)
            dialogUpload!!.window!!.setGravity(Gravity.CENTER)

            textView_UpdateProgress = dialogUpload!!.findViewById(R.id.textViewUpdateProgress) as MyTextView_Roboto_Regular?
            textViewTitle = dialogUpload!!.findViewById(R.id.textViewUploadFileTitle) as MyTextView_Roboto_Regular?
            textViewUploadPercentage = dialogUpload!!.findViewById(R.id.tvUploadPercentage) as MyTextView_Roboto_Regular?
            textViewTotalItemUploadCount = dialogUpload!!.findViewById(R.id.textViewUploadTotalCount) as MyTextView_Roboto_Regular?
            roundedHorizontalProgressBar = dialogUpload!!.findViewById(R.id.progressBarUploadProgress) as CircleProgressBar?
            layoutUploadCompleteOverlap = dialogUpload!!.findViewById(R.id.layout_UploadCompletedOverLap) as LinearLayout?

            val path = addfiles.filePath.substring(addfiles.filePath.lastIndexOf("/") + 1)
            textViewTitle?.setText(path)

            // Shows the one-based count, for example 1/3 for the first of three files.
            textViewTotalItemUploadCount?.setText("$uploadedcount/${attachmentList.size}")

            val lp = android.view.WindowManager.LayoutParams()
            lp.copyFrom(dialogUpload!!.window!!.attributes)
            val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.60).toInt()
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
     * Lists the failed file names between the sorry and upload-error strings and renders the text
     * as HTML. Both buttons clear the list, close the dialog and leave through callNextScreen.
     */
    fun uploadErrorDialog() {

        try {

            dialogUploadError = Dialog(mContext!!, R.style.Dialog)
            dialogUploadError!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUploadError!!.setContentView(R.layout.dialog_upload_error)
            dialogUploadError!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogUploadError!!.setCancelable(false)
            dialogUploadError!!.window!!.setGravity(Gravity.CENTER)

            val ivClose = dialogUploadError!!.findViewById(R.id.dialog_upload_error_iv_close) as ImageView
            val tvMsg = dialogUploadError!!.findViewById(R.id.dialog_upload_error_tv_msg) as MyTextView_Roboto_Regular
            val tvOk = dialogUploadError!!.findViewById(R.id.dialog_upload_error_tv_ok) as MyTextView_Roboto_Medium

            val sorry = mContext?.resources?.getString(R.string.sorry) + " "
            val uploadError = " " + mContext?.resources?.getString(R.string.upload_error)

            val extraMsg = StringBuilder()
            // Two or more names are coloured, quoted, separated by spaces, with "and" before the
            // last one and "files" after it. Example: a.jpg and b.pdf show as "a.jpg" and "b.pdf"
            // files. A single name is shown plain, followed by "file".
            if (uploadErrorList.size> 1) {

                for (index in 0..uploadErrorList.size-1) {
                    if (index== uploadErrorList.size-1) {
                        extraMsg.append(" and ")
                        extraMsg.append("<font color='#ff9f47'>\"").append(uploadErrorList[index]).append("\"</font>")
                        extraMsg.append(" files")
                    } else {
                        extraMsg.append("<font color='#ff9f47'>\"").append(uploadErrorList[index]).append("\"</font>")
                        extraMsg.append(" ")
                    }
                }
            } else if (uploadErrorList.size == 1) {
                extraMsg.append(uploadErrorList[0] + " file")
            }

            val completeMsg = sorry + extraMsg + uploadError
            // From API 24 the mode flag overload is used; older versions use the single-argument
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.setText(Html.fromHtml(completeMsg, Html.FROM_HTML_MODE_COMPACT))
            } else {
                tvMsg.setText(Html.fromHtml(completeMsg))
            }

            ivClose.setOnClickListener {
                uploadErrorList.clear()
                dialogUploadError!!.dismiss()
                callNextScreen()
            }

            tvOk.setOnClickListener {
                uploadErrorList.clear()
                dialogUploadError!!.dismiss()
                callNextScreen()
            }

            val lp = android.view.WindowManager.LayoutParams()
            lp.copyFrom(dialogUploadError!!.window!!.attributes)
            val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.60).toInt()
            lp.width = width
            lp.height = height
            dialogUploadError!!.show()
            dialogUploadError!!.window!!.attributes = lp
            dialogUploadError!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Edit mode sets the application's global flag to finish. Create mode publishes the step 1
     * workstream selection, when there is one, and sets bCreateNewThread in Constants. Both then
     * close the screen.
     */
    private fun callNextScreen() {

        Log.e("Collabtic", "callNextScreen threadIdEdit $threadIdEdit")

        if (threadIdEdit.isNotEmpty()) {
            MahleApplication.editThreadGlobalValue = "finish"
        } else {

            val sections: List<Section>? = configInfoArray[0].sections
            if (sections != null) {
                val selectedData = getDataType2List(sections, "workstreams")
                Log.d("Collabtic", "callNextScreen selectedData ${selectedData.size}")
                if (selectedData.isNotEmpty()) {
                    Constants.selectedDynamicWorkstreamList = selectedData
                    Log.d("Collabtic", "callNextScreen selectedData ${Constants.selectedDynamicWorkstreamList.size}")
                }
            }
            Constants.bCreateNewThread = true
        }
        backMethod(true)
    }

    /**
     * Shows a full-screen tick popup whose message depends on step 1's threadType and on edit
     * mode. A threadType equal to the literal below, ignoring case, picks the first pair of
     * messages. An error while building the popup is only logged, and the screen then stays open.
     */
    fun successPopup() {
        try {
            val dialogCustom = Dialog(mContext!!, R.style.Dialog)
            dialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogCustom.setContentView(R.layout.item_thread_initialize_popup)
            dialogCustom.setCancelable(false)

            val initializeProgressBar: ImageView = dialogCustom.findViewById(R.id.item_thread_initialize_iv)
            val tickImageView: ImageView = dialogCustom.findViewById(R.id.item_thread_initialize_iv_tick)
            initializeProgressBar.visibility = View.GONE
            tickImageView.visibility = View.VISIBLE
            // Text View
            val threadCompleteText = dialogCustom.findViewById(R.id.textViewforThreadComplete) as MyTextView_Roboto_Regular
            // Thread Type
            var threadType = ""

            val sections: List<Section>? = configInfoArray[0].sections
            if (sections != null) {
                threadType = getDataType1(sections, "threadType")
            }

            var successMessage = ""

            successMessage = if (threadType.equals("fix", true)) {
                if (DeviceUtil.isEmptyString(threadIdEdit)) {
                    "Your fix has been Posted.."
                } else {
                    "Your fix edited successfully..."
                }
            } else {
                if (DeviceUtil.isEmptyString(threadIdEdit)) {
                    "Your Thread initiated successfully..."
                } else {
                    "Your thread edited successfully..."
                }
            }

            threadCompleteText.text = successMessage

            val lp = android.view.WindowManager.LayoutParams()
            lp.copyFrom(dialogCustom.window!!.attributes)
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
            lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT
            dialogCustom.window!!.attributes = lp
            dialogCustom.show()

            // Close the popup after two seconds, then show upload errors or move on
            Handler().postDelayed({
                dialogCustom.dismiss()
                if (uploadErrorList.size > 0) {
                    uploadErrorDialog()
                } else {
                    callNextScreen()
                }
            }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Collabtic", "successPopup Exception $e")
        }
    }

    // type: 2 = load draft, 3 = save draft, 4 = delete draft
    private fun checkAuthentication(type: Int)
    {
        firebaseDatabase = FirebaseDatabase.getInstance()
        mFirebaseAuth = FirebaseAuth.getInstance()
         // mFirebaseUser is set only after a successful sign-in, so the first call on a screen
         // always signs in first and then runs the requested action.
         if (mFirebaseUser != null && mFirebaseUser!!.uid != null) {
            when (type) {
                2 -> {
                    getDraftFcm()
                }
                3 -> {
                    saveDraftFcm()
                }
                4 -> {
                    deleteDraftFcm()
                }
            }

        } else {
            signInAuthMethod(type)
        }  }
    private fun signInAuthMethod(type: Int)
    {
        // Signs in with the account fixed in the code, then runs the requested draft action. On
        // failure it only closes progress, and the action is dropped.
        mFirebaseAuth!!.signInWithEmailAndPassword("integration@forum.example", "YOUR_PASSWORD")
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    mFirebaseUser = mFirebaseAuth!!.currentUser
                    if (mFirebaseUser != null && mFirebaseUser!!.uid != null) {
                        when (type) {
                            2 -> {
                                getDraftFcm()
                            }
                            3 -> {
                                saveDraftFcm()
                            }
                            4 -> {
                                deleteDraftFcm()
                            }
                        }
                    }}
                else
                {
                    MahleApplication.closeProgress()
                }
            })

    }
    private fun getDraftFcm()
    {
        try {
            // With no opened draft nothing is read.
            if(initialDraftId.length > 0){
                val draftReference = firebaseDatabase!!.getReference("contentTypes").child("darft").child(initialDraftId)
                draftReference.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        var threadDraftList: ThreadDraftList? = dataSnapshot.getValue(ThreadDraftList::class.java)
                        threadDraftList= dataSnapshot.getValue(ThreadDraftList::class.java)
                        // A missing node leaves threadDraftList unchanged. If the draft arrives
                        // before the step 1 config, updateViews prefills from it later anyway.
                        if (threadDraftList != null) {
                            this@NewThreadActivity.threadDraftList = threadDraftList
                            // Step 1 may already be shown, so prefill it again from the loaded draft
                            if (stepValue == 1 && configInfoObj != null) {
                                addEmptySelectedData()
                                updateAdapter("")
                            }
                        }
                    }

                    // A cancelled read is ignored, and the form stays without draft values.
                    override fun onCancelled(databaseError: DatabaseError) {
                    }
                })
            }
        }
        catch (ex:Exception){ex.printStackTrace()}
    }
    /**
     * Saves under "Draft_" plus the current time in milliseconds, or under the opened draft's id,
     * so saving an opened draft overwrites its own node. The timestamp uses the device's default
     * locale and time zone.
     */
    private fun saveDraftFcm() {

        try {
            var pattern: String =  "MMM dd, yyyy, hh:mm:ss aa"
            var times = System.currentTimeMillis()
            val c = Calendar.getInstance()
            var simpleDateFormat = SimpleDateFormat(pattern)
            var timestamp: String = simpleDateFormat.format(c.time)
            var keyId:String = "Draft_"+times
            if(initialDraftId.length > 0)
            {
                keyId = initialDraftId
            }
            draftName = keyId

                databaseReference = firebaseDatabase!!.getReference("contentTypes/darft").child(keyId)

                // One read decides between updating the existing node and writing a new one.
                databaseReference!!.addListenerForSingleValueEvent(
                    SaveDraftFcmListener(keyId,timestamp,this)
                )

        }
        catch (ex:Exception){ex.printStackTrace()}
    }
    /**
     * Reads the opened draft's node once and removes it. With no opened draft nothing happens.
     */
    private fun deleteDraftFcm()
    {
        try {
            if(initialDraftId.length > 0){
                val draftReference = firebaseDatabase!!.getReference("contentTypes").child("darft").child(initialDraftId)
                draftReference.addListenerForSingleValueEvent(DeleteDraftFcmListener())
            }
        }
        catch (ex:Exception){ex.printStackTrace()}
    }
    /**
     * Inner class so it can reach editDraftList, draftName, databaseReference and displayToast of
     * the activity.
     */
    private inner class SaveDraftFcmListener(val keyId: String, val timestamp: String, activity: NewThreadActivity?) :
        ValueEventListener {
        private var mActivity = activity as NewThreadActivity

        override fun onDataChange(dataSnapshot: DataSnapshot) {

            // An existing node gets only its selectData replaced, built from the loaded draft with
            // a new name and time. The node's other children stay as they are.
            if (dataSnapshot.exists()) {
                // update draft
                val map: MutableMap<String, Any> =  mutableMapOf()
                val builderObj: ThreadDraft = editDraftList.selectData!!.toBuilder()
                    .draftName(draftName).lastModificationTime(timestamp)
                    .build()
                map["selectData"] = builderObj
                databaseReference!!.updateChildren(map)


            }
            else {
                // add draft
                var threadDraftList = ThreadDraftList()
                // A new draft stores the key as its name and id, the timestamp, and the class's
                // empty selection constants.
                var threadDraft = ThreadDraft()
                threadDraft.draftName = draftName
                threadDraft.lastModificationTime = timestamp
                threadDraft.draftID = keyId
                threadDraft.selectedValue = gradeList
                threadDraft.selectedData = emptyJsonArray
                threadDraftList.selectData = threadDraft
                databaseReference!!.setValue(threadDraftList)
            }
            // The toast and finish run right after the write is started, without waiting for it to
            // complete.
            var mystr:String = "Your Requested data Is saved as an \"Draft\" you can use as " + draftName + " from our Dashboard."
            Toast.makeText(mActivity , mystr,Toast.LENGTH_LONG).show()
            mActivity.finish()

        }

        /**
         * A cancelled read closes progress and shows the database message, and the screen stays
         * open.
         */
        override fun onCancelled(p0: DatabaseError) {
            MahleApplication.closeProgress()
            displayToast(p0.message)
        }
    }
    private class DeleteDraftFcmListener : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // The reference is removed whether or not the snapshot holds data; a cancelled read is
            // ignored.
            dataSnapshot.ref.removeValue()

        }

        override fun onCancelled(p0: DatabaseError) {

        }
    }
    /**
     * Gson JSON of the list; null gives the class's emptyJsonArray constant.
     */
    fun DraftToJson(mData: List<CommonItemApi>?): String {
        return if (mData != null) {
            val gson = mGson.toJson(mData)
            gson
        } else {
            emptyJsonArray
        }
    }
    fun DraftToList(json: String): List<CommonItemApi>? {
        // The TypeToken lets Gson build CommonItemApi objects rather than generic maps.
        val listType: Type = object : TypeToken<ArrayList<CommonItemApi?>?>() {}.type

        return mGson.fromJson(json, listType)

    }

    /**
     * Used for updatedAttachments in createThreadApi; null gives emptyJsonArray.
     */
    fun AttachmentToJson(mData: List<UploadContent>?): String {
        return if (mData != null) {
            val gson = mGson.toJson(mData)
            gson
        } else {
            emptyJsonArray
        }
    }
    fun DraftToAttachList(json: String): List<UploadContent>? {
        val listType: Type = object : TypeToken<ArrayList<UploadContent?>?>() {}.type

        return mGson.fromJson(json, listType)

    }
    /**
     * Parses a draft entry's selectedData JSON into items. A null entry, blank data, unreadable
     * JSON or JSON null, which fails the !!, gives an empty list.
     */
    private fun getListFromObject(mData:ThreadDraft?): List<CommonItemApi> {
        try{
            return if (mData != null && mData.selectedData != null && !DeviceUtil.isEmptyString(mData.selectedData))
            {
                DraftToList(mData.selectedData!!)!!

            } else { ArrayList() }
        }
        catch (ex:Exception){ex.printStackTrace()}
        return ArrayList()
    }
    /**
     * Returns the draft entry's text, or an empty string for a null or blank entry.
     */
    private fun getValueFromObject(mData:ThreadDraft?): String {
        try{
        return if (mData != null && mData.selectedValue != null &&  !DeviceUtil.isEmptyString(mData.selectedValue))
        {
            mData.selectedValue!!
        } else { "" }
        }
        catch (ex:Exception){ex.printStackTrace()}
        return ""
    }
    /**
     * Same as getListFromObject, but for attachment entries.
     */
    private fun getAttachListFromObject(mData:ThreadDraft?): List<UploadContent> {
        try{
            return if (mData != null && mData.selectedData != null && !DeviceUtil.isEmptyString(mData.selectedData))
            {
                DraftToAttachList(mData.selectedData!!)!!

            } else { ArrayList() }
        }
        catch (ex:Exception){ex.printStackTrace()}
        return ArrayList()
    }

    private fun callCommonApiData(apiName: String){
    }
    /**
     * These listener callbacks only close the progress indicator.
     */
    override fun onError()
    {
        MahleApplication.closeProgress()
    }

    override fun onFinish()
    {
        MahleApplication.closeProgress()
    }
    private fun refreshLayout() {

    }

    private fun assignConfigDataArray(responseAdd: ConfigInfo)
    {

    }
    private fun addCellFields(addNameArray: List<Name>)
    {

    }
    private fun applyAutoSelection(bObjModified: Name)
    {

    }
    private fun updateDataType1(itemObj: CommonItemApi,fName:String, isChecked:Boolean)
    {

    }
    private fun updateDataType2(itemObj: CommonItemApi,fName:String, isChecked:Boolean)
    {

    }
    private fun updateWorkstreamData(itemList: ArrayList<CommonItemApi>,mField:String)
    {

    }
    private fun getFieldByReflection()
    {

    }

}
