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
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.cloud.translate.Translate
import javax.inject.Inject

// Shared by all instances of the fragment.
private val KEY_SIMILAR_THREAD_TYPE = "KEY_SIMILAR_THREAD_TYPE"
/**
 * These top-level properties belong to the file, not to a fragment instance, so a newly created
 * fragment starts with whatever the previous one left here.
 */
private var bFinish = false
private var similarSibCount: Int = 0
private var similarThreadCount: Int = 0
/**
 * These request codes must stay distinct from one another so that a returned result maps back to
 * exactly one source.
 */
private var ATTACHMENT_CODE = 3
private var ATTACHMENT_2_CODE = 4
private var ATTACHMENT_CAMERA = 6

/**
 * This fragment receives adapter clicks, upload progress callbacks and keyboard visibility changes
 * directly.
 */
class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    internal var viewMain: View? = null
    internal var anchorMenuItemId: Int = 0;
    internal var anchorMenuPos: Int = 0;
    internal var anchorMenuThreadType = 0
    internal var anchorMenuView: View? = null;

    var selectedWorkstreamList: ArrayList<WorkstreamDatum> = ArrayList()
    var filteredTagUsersList: ArrayList<UsersList> = ArrayList()
    private var selectedTagUsersList: ArrayList<UsersList> = ArrayList()

    var isdialogCreated: Boolean = false

    internal var mContext: Context? = null

    /**
     * Reading this before injection has run throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    /**
     * Like the injected service, touching this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ThreadDetailAdapter

    var textViewTitle: MyTextView_Roboto_Regular? = null
    var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    var textView_UpdateProgress: MyTextView_Roboto_Regular? = null
    var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    var roundedHorizontalProgressBar: CircleProgressBar? = null
    var layoutUploadCompleteOverlap: LinearLayout? = null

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

    private var translate: Translate? = null

    var isEditIconIcClicked: Boolean = false
    var replyPostPosition: Int = 0
    var uploadErrorList: ArrayList<String> = arrayListOf()
    private var similarThreadType:Int = 0

    var errorMediaIdList: ArrayList<String> = arrayListOf()
    internal var threadDetailList = ArrayList<ThreadDetail>()
    var userId:String = ""
    var domainId:String = ""
    var countryId:String = ""
    var mRoleId:String = ""
    var domainType = "1"
    var displayType:String = ""
    var mThreadFeedback ="Thread"
    var mThreadFeedbacks="Threads"
    private var mLanguageCode =""

    private var mLanguageName:String = ""

    /**
     * The fully qualified name is needed because the unqualified Thread would resolve to
     * java.lang.Thread, which is imported implicitly.
     */
    private var threadMain = com.misarel.mahleforum.model.response.thread_detail.Thread()
    private var threadId: String = ""
    private var escalateStatusReply: String = ""

    var threadImages: ArrayList<Addfiles> = arrayListOf()
    private var threadMedia: ArrayList<Addfiles> = arrayListOf()
    private var threadMediaAll: ArrayList<Addfiles> = arrayListOf()
    private var links: ArrayList<Link> = arrayListOf()
    private var mFileProperties: String = ""
    var mVersionCode: String = ""
    var mDeviceVersion: String = ""

    var tagUsersList: ArrayList<UsersList> = ArrayList<UsersList>()

    /**
     * The count starts at 1 while the index starts at 0, so for the first file uploadedcount is 1
     * and uploadIndex is 0.
     */
    var uploadedcount = 1
    var uploadIndex = 0
    var addfiles: Addfiles? = DeviceUtil.getEmptyAddFiles()

    /**
     * A set is used so that adding the same workstream string twice keeps only one entry.
     */
    private var mWorkStreamDataModelSet: MutableSet<String> = HashSet<String>()

    private var mVehicleImagePath: String = ""

    var commentIdSolr: String = ""
    var replyIdSolr: String = ""
    var parentPostIdPush: String = ""
    var commentReplyAction: String = ""
    private var deleteAccess:Int = 0

    internal var replyPostIdReceived: Int = 0

    private var mThreadReplyDao: ThreadReplyDao? = null
    private var mThreadReplyEntity: ThreadReplyEntity? = null

}
