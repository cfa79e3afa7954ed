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

class ThreadContentFragment : Fragment(), ThreadContentAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    internal var viewMain: View? = null
    internal var mContext: Context? = null
    var userId = ""
    var domainId = ""
    var countryId = ""
    var mRoleId = ""
    var isdialogCreated: Boolean = false
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ThreadContentAdapter
    private var threadMain: CommonValue = CommonValue()
    private var threadDataInfo: DataInfo = DataInfo()
    private var mLanguageCode = ""
    private var mLanguageName = ""
    private var threadId: String = ""
    private var mWorkStreamDataModelSet: MutableSet<String?>? = HashSet()
    var selectedWorkstreamList: ArrayList<WorkstreamDatum> = ArrayList()
    private var mVehicleImagePath: String = ""
    internal var threadDetailList: ArrayList<ThreadDetail>? = ArrayList()
    var threadImages: ArrayList<Addfiles> = ArrayList()
    private var threadMediaAll: ArrayList<Addfiles> = ArrayList()
    private var mFileProperties: String = ""
    var mVersionCode: String = ""
    var mDeviceVersion: String = ""
    var dialogOwner: BottomSheetDialog? = null
    var dialogThreadClose: BottomSheetDialog? = null
    var dialogUpload: Dialog? = null
    var dialogConsumer: BottomSheetDialog? = null
    var dialogReopen: BottomSheetDialog? = null
    var dialogShare: BottomSheetDialog? = null
    var dialogDelete: Dialog? = null
    var dialogThreadEscalateClose: Dialog? = null
    var mTooltip: Tooltip? = null
    var bCloseThreadClicked: Boolean = false
    var bValidWorkstream: Boolean = false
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
    var uploadIndex: Int = 0
    var uploadedcount: Int = 1

    internal var latestReplyId: Int = 0
    internal var replyPostIdReceived: Int = 0
    var replyPostPosition: Int = 0
    private var similarThreadType: Int = 0
    var isEditIconIcClicked: Boolean = false
    var bReadOnly: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required here because `arguments!!` throws if the fragment was created
        // without them. Each key is optional, and a missing key leaves its default of "" or 0.
        if (arguments!!.containsKey("KEY_THREAD_ID")) {
            // A key that is present but mapped to null still throws at `!!`.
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
            // These run later on the database thread, so both DAO fields stay null until then and
            // readers must check for null.
            mThreadReplyDao = db.getThreadReplyDao()
            mWorkStreamDao = db.workStreamDao
        }

        // Rereads the stored language, then reopens the edit popup with its last saved anchor,
        // position, item and type.
        parentFragmentManager.setFragmentResultListener("KEY_LANGUAGE", this)
        { requestKey, result ->
            try {
                // If a preference comes back null, `!!` throws into the catch below, so this field
                // or the next keeps its old value and the popup is not reopened.
                this@ThreadContentFragment.mLanguageCode =
                    UniversalPreferences.getInstance()
                        .get("SharedPref_LanguageCode", "")!!
                this@ThreadContentFragment.mLanguageName =
                    UniversalPreferences.getInstance()
                        .get("SharedPref_LanguageName", "")!!

                // The popup reopens only after an anchor view has been stored in `anchorMenuView`.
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
                // A missing value (null) or anything that is not an ArrayList becomes an empty
                // list, so nothing opens. The element type is not checked by this cast.
                images = if (images !is ArrayList<*>) ArrayList<Addfiles>() else images as ArrayList<Addfiles>
                // The attachment screen opens only for a non-empty list.
                if ((images as ArrayList<Addfiles>).size > 0) {
                    callAttachmentScreen2(images, "", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Partnerco", "onCreate Exception $e")
            }
        }
    }

    internal var anchorMenuView: View? = null
    internal var anchorMenuPos = 0
    internal var anchorMenuItemId = 0
    internal var anchorMenuThreadType = 0
    /**
     * Must be injected before first use, or access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface
    var addfiles = Addfiles("", 0, "", false, "", "", "", "", "", "", "", "", 0)
    var uploadErrorList = ArrayList<String>()
    var errorMediaIdList = ArrayList<String>()


    companion object {

        private const val KEY_SIMILAR_THREAD_TYPE = "KEY_SIMILAR_THREAD_TYPE"
        // These companion values are shared by every instance of this fragment, not kept per
        // screen.
        private var similarThreadCount: Int = 0
        private var similarSibCount: Int = 0
        private var bSharedThread: Boolean = false
        private var bEscalationFinish: Boolean = false

        private var ATTACHMENT_CODE: Int = 3
        private var ATTACHMENT_2_CODE: Int = 4
        private var ATTACHMENT_CAMERA: Int = 6
    }


}
