package com.misarel.mahleforum.view.fragment2

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.daos.GroupMessageDao
import com.misarel.mahleforum.database.daos.ProfanityDao
import com.misarel.mahleforum.database.daos.WorkStreamChatDao
import com.misarel.mahleforum.database.entities.GroupMessageListEntity
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity
import com.misarel.mahleforum.model.pojo.GroupInfo
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants.DirectoryWorkstreamUsersDataX
import com.misarel.mahleforum.model.response.groupChat.DataInfo
import com.misarel.mahleforum.model.response.groupChat.GroupMessage
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.utility.WorkStreamGroupChatPreferences
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.ChatQueueAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.misarel.mahleforum.viewmodels.GroupChatViewModel
import com.misarel.mahleforum.viewmodels.GroupMessageListViewModel
import com.misarel.mahleforum.viewmodels.WorkStreamChatViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.cloud.translate.Translate
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import java.io.File
import java.util.ArrayList
import java.util.regex.Pattern

import javax.inject.Inject

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {
    lateinit var mContext: Context

    private var mWorkstream: WorkstreamDatum? = null
    private var translate: Translate? = null

    private var userListActionType = 0
    private var OFFSET_PROFILE = 0
    /**
     * Profiles are paged 10 at a time, starting from OFFSET_PROFILE.
     */
    private var LIMIT_PROFILE = 10
    var checkResend = false

    // Instantiate required view model
    private var mGroupChatViewModel: GroupChatViewModel? = null
    private var mWorkStreamChatViewModel: WorkStreamChatViewModel? = null

    //To handle clipborad copy submission
    var mClipboardManager: ClipboardManager? = null

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    var animShow: Animation? = null
    var animHide: Animation? = null
    lateinit var queueAdapter: ChatQueueAdapter

    internal var latestCountTotal = 0

    private var startTime: Long = 0
    private var bCallFcmApi = false
    private var mWorkStreamGroupChatPreferences: WorkStreamGroupChatPreferences? = null
    private var isProfileDeleted: Boolean = false
    private var bUpdateAvailability: Boolean = false

    private var mProfanityDao: ProfanityDao? = null

    private var isDisplayFromDb: Boolean = false
    private var mGroupMessageListViewModel: GroupMessageListViewModel? = null
    private var mWorkStreamChatDao: WorkStreamChatDao? = null
    private var mWorkStreamChatEntity: WorkStreamChatEntity? = null
    private var mWorkStreamChatMessage: String? = null
    private var dbGroupMsgList: List<GroupMessageListEntity>? = null
    private var chatUpdateApi: Int = 1

    internal var mGroupMessageDao: GroupMessageDao? = null

    private var isWorkstream: Boolean = false

    private var mFirebaseAuth: FirebaseAuth? = null
    private var mFirebaseUser: FirebaseUser? = null
    private var firebaseDatabase: FirebaseDatabase? = null
    private var databaseReference: DatabaseReference? = null

    private var last_text_edit: Long = 0 //for mention feature
    internal var last_edit_Mention: Long = 0 //for mention feature
    private var mSearchText_Old: String = ""
    private var handler: Handler = Handler()
    private var delay: Long = 1000 //milliseconds for mention feature



    private var mentionUserList: ArrayList<MentionUserKt> = ArrayList<MentionUserKt>()

    var mSearchTagText = ""

    private var bShowNewMessages: Boolean = true
    private var newMsgPosition: Int = -1

    private var messageType: Int = 1

    private var userScrolled = true

    private var totalAllProfileList: Int = 0

    var screenTime: Long = 0.0.toLong()


    internal var chatGroupName = ""
    internal var chatGroupUrl = ""

    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var firstVisibleItem: Int = 0

    var screenHeight = 100

    /**
     * Values in the companion are shared by every instance of this fragment and outlive any single
     * one, so they must be reset by hand when a different chat is opened.
     */
    companion object {
        private var workStreamGroupChatFragment: WorkStreamGroupChatFragment? = null
        private val GET_WORKSTREAM_CHAT_MESSAGE_LIST = 1
        private val CHAT_COUNT = 2
        private val VIDEO_PICKER_SELECT = 1
        private val AUDIO_PICKER_SELECT = 2
        private var ATTACHMENT_2_CODE = 4
        private var ATTACHMENT_CAMERA = 6
        private var screenInStandbyId: String ?= null
        private var uploadErrorList: List<String> = ArrayList()
        private var bRemovedUser : Boolean = false
        private var bRefreshStandbyMode : Boolean = false
        var workstreamOrChatGroupId = ""
        var profileUpdate = "0"
        var chatGroupNameMain = ""
    }

    private val mHandler = Handler()
    private var mGroupChatMessageListFrd: ArrayList<String> = ArrayList()
    var bIgnoreRecentFrd = false


    private var dialogOriginalMsg: BottomSheetDialog? = null
    /**
     * The adapter is built during construction with references to this fragment's methods, so its
     * callbacks always go back to this instance.
     */
    private val mGroupChatMessageAdapter = GroupChatMessageAdapter(
        ::onDownloadCompleted,
        ::onPromptOriginalMessage,
        ::showSentMessagePopupMenu,
        ::onShowMessage
    )

    private var mShowNewMessagePopupWindow: PopupWindow? = null

    private val mWorkStreamList: List<WorkstreamDatum> = ArrayList()

    private var groupIconRatio: Float = 0f

    private var captureImageOutputUri: Uri? = null

    private var workStreamChatMsgQueue: List<WorkStreamChatEntity> = ArrayList()
    private var workStreamChatAttachQueue: List<WorkStreamChatEntity> = ArrayList()
    private var workStreamChatAllQueue: List<WorkStreamChatEntity> = ArrayList()
    private var workStreamChatAllDraft: List<WorkStreamChatEntity> = ArrayList()


    private var mAttachmentFile: File?=null
    var isDirectUpload = false
    private var mAttachmentMimeType: String? = null

    /* Forwarding chat */
    private var mForwardGroupMessage: GroupMessage? = null
    private var mForwardGroupChat: GroupChatMessage? = null
    private var mSendToIntent: Intent? = null
    private var mShareType: Int = 0


    private var mForwardGroupChatShare: GroupChatMessage? = null

    internal var chatGroupId: Int = 0
    internal var chatType: Int = 0
    internal var mLanguageCode = ""
    internal var mLanguageName = ""

    /* Work Steam Group chat data*/
    private var bLoadGroupIcon = false
    /*Variable to avoid multiple simultaneous api requests*/
    private var bCallWorkstreamChat = false
    private var bScrollToBottom = false //to scroll to bottom after message is added to the list

    /*Scroll to particular position*/
    private var mScrollToMessageId: String? = null
    // to share content
    private var mShareData = ""
    private var mForwardChatId = ""
    private var mReplyChatId = ""
    private var mReplyUserId = ""
    private var bCallAttachment = false
    /**
     * Starts as an empty DataInfo instead of null, so callers can read it before any user is
     * chosen.
     */
    private var selectedDataInfo: DataInfo = DeviceUtil.getEmptyDataInfo()
    private var individualChatUser: DataInfo = DeviceUtil.getEmptyDataInfo()

    var threadImages = ArrayList<Addfiles>()

    /*Group info data*/
    private var mGroupInfo: GroupInfo? = null

    private var groupMessageDetail: GroupMessage? = null

    private var bDisplayMoreUsers: Boolean = false //true to indicate that there are more users who can not fit in the view

    /*Mention list data*/
    private var apiProfileList: ArrayList<DataInfo> = ArrayList()//to maintain profile list and to avoid duplicates
    var allProfileList: ArrayList<DataInfo> = ArrayList()
    private var selectedAllprofileList: ArrayList<String> = ArrayList()



    private var profanityList = ArrayList<String>()

    private var workstreamUserList: ArrayList<DirectoryWorkstreamUsersDataX> = ArrayList()
    private var bReadAllNotification: Boolean = false

    lateinit var horizontalAdapter: ChatProfileAdapter
    lateinit var allProfileAdapter: ChatProfileAdapter

    private var removedProfileList: ArrayList<DataInfo> = ArrayList()

    private var mSearchText: String = ""

    private var mChatGroupProfilePath: String = "" //to hide amd show group profile name


    // Others
    private val readRequestCode = 42
    private val readRequestCodeAttachment = 43

    private val mWorkStreamChatEditorWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            try {
                val s1 = s.toString()

                // When chatType is 2 all mention handling is skipped, but the send button is still
                // refreshed below.
                if(chatType != 2) {
                    if (!DeviceUtil.isEmptyString(s1) && s1.isNotEmpty()) {
                        // Safe to take the last character because the text was checked as
                        // non-empty just above.
                        val last_character_check = s1.substring(s1.length - 1)
                        //Mention system
                        last_edit_Mention = System.currentTimeMillis()
                        if (last_character_check != "@") {
                            // Finds each "@name" tag to see whether the cursor is inside one
                            val pattern = Pattern.compile("[@][a-zA-Z0-9-.\\s]+")
                            val matcher = pattern.matcher(s1)
                            // If the fragment has no view, this cast throws and the catch below
                            // only logs it, so the send button is not refreshed for that change.
                            val cursorPosition = (view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman).selectionStart
                            while (matcher.find()) {
                                if (cursorPosition >= matcher.start() && cursorPosition <= matcher.end()) {
                                    val tag = s1.substring(matcher.start() + 1, matcher.end())
                                    // A tag with more than one space is no longer treated as a
                                    // mention and the search text is cleared.
                                    if (countOccurrences(tag, ' ') <= 1) {
                                        mSearchTagText = tag
                                        // A tag with exactly one space is kept as the search text
                                        // but posts no new lookup; only a tag with no space posts
                                        // one.
                                        if (mSearchTagText.contains(" ")) {
                                            // Stop any further processing for this @ symbol
                                        } else {
                                            // Perform actions based on the valid @ symbol
                                            handlerMention
                                                .postDelayed(input_check_mention, delayMention)
                                        }
                                        // Both breaks stop at the first tag that holds the cursor,
                                        // so later tags in the text are never searched.
                                        break
                                    } else {
                                        mSearchTagText = ""
                                    }
                                    break
                                } else {
                                    mSearchTagText = ""
                                }
                            }
                        } else {
                            mSearchTagText = ""
                            handlerMention
                                .postDelayed(input_check_mention, delayMention)
                        }
                    }
                    // The tag list is hidden once the text is empty or no longer contains any "@".
                    if (DeviceUtil.isEmptyString(s1) || !s1.contains("@"))
                        viewTagProfileListDialog(false)

                    validateMentionUserList(s1)
                }
                showHideChatSend(false)
            } catch (e: Exception) {
                Log.e("Mahle", "afterTextChanged Exception $e")
                e.printStackTrace()
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Do nothing
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // This runs before afterTextChanged, so the pending mention check is removed before a
            // new one is posted; only the check posted after the last keystroke can run.
            mWorkStreamChatMessage = s?.toString()
            handlerMention
                .removeCallbacks(input_check_mention)
        }
    }


    private val mGetWorkStreamChatMessageListRunnable = Runnable {
        mGetWorkStreamChatMessageListRunnable(this)
    }


    private var offset: Int = 0
    /**
     * Chat messages are paged 20 at a time, starting from offset.
     */
    private var limit:Int = 20;

    private val input_finish_checker = Runnable {
        // With delay 1000, last_text_edit is moved forward only when more than 500 ms have passed
        // since it was last set.
        if (System.currentTimeMillis() > last_text_edit + delay - 500) {
            last_text_edit = System.currentTimeMillis()
        }
    }

    private val input_check_mention = Runnable {
        // With delay 1000 this needs more than 500 ms since the last edit, matching the 500 ms
        // delayMention the check is posted with; otherwise the tag list is hidden.
        if ((System.currentTimeMillis() > (last_edit_Mention + delay - 500))){

            val mSearch = mSearchTagText.lowercase()

            if (!DeviceUtil.isEmptyString(mSearch) && mSearch.isNotEmpty() && mSearch.length >= 0) {
                senduserFilterRequest(mSearch)

                // Remembers the lowercased tag that was last sent as a filter request.
                mSearchText_Old = mSearchTagText.lowercase()
            }
        }
        else{
            viewTagProfileListDialog(false)
        }
    }

    /**
     * The watcher and runnables above use this handler and delay even though they are declared
     * later; that works because they read them only when callbacks run, after construction is
     * done.
     */
    internal var delayMention: Long = 500 //milliseconds for mention feature

    /**
     * Handler() with no arguments binds to the Looper of the thread that constructs the fragment,
     * so mention checks run on that thread.
     */
    internal var handlerMention: Handler = Handler()

    private val mTimeZoneManager = TimeZoneManager()

    /**
     * Read from preferences on every access; an unset key gives an empty string.
     */
    private val mDomainId: String
        get() = UniversalPreferences.getInstance().get("_SharedPref_domainId", "")

    private val countryId: String
        get() = UniversalPreferences.getInstance().get("SharedPref_CountryId", "")

    private val displayType: String
        get() = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "")

}
