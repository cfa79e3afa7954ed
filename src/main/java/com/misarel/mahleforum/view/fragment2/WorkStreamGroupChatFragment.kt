/*
 * Runs one chat screen, for either a workstream chat (chatType 1) or a chat group (types 2 and 3),
 * and keeps the editor, the message list and local storage in step. Workstream chats take their
 * messages from a Firebase Realtime Database read keyed by "domain-type-id" and use the REST list
 * only to page back. Group chats use the REST list plus the cached rows of the local group message
 * table. Every source merges into one GroupChatMessageAdapter. A send first records the message
 * under a millisecond initialMessageId in WorkStreamChatViewModel, then posts it and hands files
 * to UploadChatFileService. A queued row is deleted once a server or Firebase copy carries the
 * same initialMessageId. Member lists, mentions, share, forward and reply banners, translation and
 * mute are in-layout panels shown and hidden by visibility.
 */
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
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.apache.commons.lang3.StringEscapeUtils
import com.misarel.mahleforum.model.response.chat.DeleteWorkStreamChatResponse
import com.misarel.mahleforum.model.response.chat.DownloadedFile
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.AppDownloadStatusPopup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.misarel.mahleforum.database.AppDatabase
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.misarel.mahleforum.utility.EndlessRecyclerViewScrollListener
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.misarel.mahleforum.view.activity.CameraActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.dialog.DialogAudioFragment
import com.misarel.mahleforum.view.fragment.ProfileFragment
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import android.app.Activity
import android.content.ContentResolver
import android.content.res.Configuration
import android.provider.OpenableColumns
import androidx.annotation.RequiresApi
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.view.activity.AttachmentActivity
import com.misarel.mahleforum.view.activity.AttachmentActivity2
import java.io.Serializable
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamResponse
import com.misarel.mahleforum.model.response.chat.AddWorkStreamChatResponse
import com.misarel.mahleforum.view.dialog.SelectWorkStreamDialog
import android.graphics.Color
import com.misarel.mahleforum.model.response.chat.GetChatCountResponse
import com.misarel.mahleforum.model.response.chat.GetWorkStreamChatResponse
import com.misarel.mahleforum.view.fragment.NotificationFragment
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.misarel.mahleforum.model.response.chat.ResetChatCountResponse
import com.misarel.mahleforum.utility.NotificationUtils
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import android.graphics.Rect
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.ViewTreeObserver
import com.misarel.mahleforum.presenter.ChatPresenter
import com.misarel.mahleforum.presenter.DisplayNotificationPresenter
import com.misarel.mahleforum.utility.ProfanityWordFilter
import com.misarel.mahleforum.view.dialog.DialogChatMuteFragment
import org.json.JSONException
import org.json.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.utility.RoundedCornersTransformation
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import android.view.inputmethod.InputMethodManager
import com.misarel.mahleforum.presenter.listener.CommonListener
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.webkit.MimeTypeMap
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.misarel.collabtic.viewmodels.MessageViewModel
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import org.greenrobot.eventbus.EventBus
import android.os.StrictMode
import com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants.DirectoryWorkstreamUsersResponse
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.translate.TranslateOptions
import java.io.IOException
import kotlin.io.use
import kotlin.jvm.internal.Ref
import com.misarel.mahleforum.network.ApiModuleService
import com.misarel.mahleforum.presenter.listener.NotificationDeleteListener
import java.util.TimeZone

/**
 * Group or workstream chat screen that sends, resends and drafts messages, hands attachments to
 * UploadChatFileService and keeps the stored last group message in step with what is shown.
 * Fragment for one chat screen, either a workstream chat or a chat group, depending on
 * isWorkstream.
 * Group chat screen; it also receives upload progress, keyboard visibility and profile list
 * callbacks.
 * Adapter callbacks plus two live sources of messages: a one-time read of the newest 100 and a
 * MessageViewModel stream. Both feed the same adapter and id list.
 */
class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {
    /**
     * Set in onCreate to the hosting activity and never reset. Every toast, dialog and image load
     * that uses it must run after onCreate; being lateinit, an earlier access throws.
     */
    lateinit var mContext: Context

    /**
     * Chat's workstream. onCreate fills it from arguments only while it is still null. The forward
     * result replaces it with a placeholder whose workstreamId is the forwarded chat's workstream
     * id or "0", and the workstream picker replaces it with the picked entry. Several calls apply
     * toInt() to its id, so the id must be a number string.
     */
    private var mWorkstream: WorkstreamDatum? = null
    /**
     * Both held by setKeyboardVisibilityListener, so onDestroyView can remove the global layout
     * listener from the same view tree observer it was added to.
     */
    private var keyboardParentView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Cloud Translate client, rebuilt by getTranslateService before each translation and read on
     * the worker thread by translate and getTranslatedText.
     */
    private var translate: Translate? = null

    /**
     * Last action type given to getAllDomainUsers by the member panels. It is 3 for the more-users
     * cell, 4 or 5 for the add button in chat types 3 and 2, and 6 for a mention search. Search
     * and paging reuse it, so later pages come from the same kind of list.
     */
    private var userListActionType = 0
    /***
     * Common List : Pagination data
     */
    private var OFFSET_PROFILE = 0
    /**
     * Together with OFFSET_PROFILE this is the member-list page window. Every new search or panel
     * resets it to offset 0 and limit 10, and each scroll to the end adds the limit to the offset.
     * The third page therefore asks for offset 20, limit 10.
     */
    private var LIMIT_PROFILE = 10
    /**
     * Set by removeDraftMessage the first time it runs with data and cleared in onCreate, so
     * queued rows are re-sent at most once per fragment creation.
     */
    var checkResend = false

    // Instantiate required view model
    private var mGroupChatViewModel: GroupChatViewModel? = null
    /**
     * Created in onViewCreated. It delivers drafts and queued rows for this chat and records
     * outgoing messages.
     */
    private var mWorkStreamChatViewModel: WorkStreamChatViewModel? = null

    //To handle clipborad copy submission
    var mClipboardManager: ClipboardManager? = null

    /**
     * Filled by the application component at the start of onViewCreated. Any REST call made before
     * that throws, because the property is lateinit.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    /**
     * Both loaded in onCreate. They run when the send queue panel or the queue list appears or
     * disappears.
     */
    var animShow: Animation? = null
    var animHide: Animation? = null
    /**
     * Rebuilt by initQueueAdapter whenever the drafts table still holds queued rows.
     */
    lateinit var queueAdapter: ChatQueueAdapter

    /**
     * Messages from other users that arrived while the list was away from the bottom. The
     * scroll-down badge shows it, and it resets to 0 when the user reaches the bottom or taps the
     * button.
     */
    internal var latestCountTotal = 0

    /**
     * Reset on every onResume. DeviceUtil.getScreenTime adds the time since then to screenTime on
     * pause and on leaving.
     */
    private var startTime: Long = 0
    /**
     * Becomes true once updateReceivedMessage has handled a Firebase batch. While it is false, a
     * workstream load resets the chat count, fetches workstream users and starts Firebase, and the
     * next batch recomputes the paging offset.
     */
    var bCallFcmApi = false
    /**
     * Built in onViewCreated from the context, when one is attached.
     */
    private var mWorkStreamGroupChatPreferences: WorkStreamGroupChatPreferences? = null
    /***
     * Flag : Delete profile image
     */
    private var isProfileDeleted: Boolean = false
    /**
     * Lets updateAvailabilityStatus hand the workstream user list to the adapter only once: the
     * first time both the users and the Firebase ids are present.
     */
    private var bUpdateAvailability: Boolean = false

    /**
     * Room access for the profanity words loaded in getProfanityDb.
     */
    private var mProfanityDao: ProfanityDao? = null

    /**
     * Makes displayDbMessages hand cached rows to the adapter only for the first database emission
     * after onCreate. Later emissions are just stored.
     */
    private var isDisplayFromDb: Boolean = false
    /**
     * Created only for chat types 2 and 3. For the other types every call through it is skipped by
     * the null-safe operator.
     */
    private var mGroupMessageListViewModel: GroupMessageListViewModel? = null
    /**
     * Obtained from the app database in onCreate.
     */
    private var mWorkStreamChatDao: WorkStreamChatDao? = null
    private var mWorkStreamChatEntity: WorkStreamChatEntity? = null
    private var mWorkStreamChatMessage: String? = null
    /**
     * Latest rows from the local group message table. callApiNextoffset pages further back only
     * while it holds at least 50.
     */
    private var dbGroupMsgList: List<GroupMessageListEntity>? = null
    /**
     * Polling mode read by each tick: 1 reloads the message list, 2 only asks for the unread
     * count. The list's scroll listener sets 1 when the list cannot scroll further down, and 2
     * while dragging or away from the bottom.
     */
    private var chatUpdateApi: Int = 1

    /**
     * Local table of one row per chat. It backs the mute state and the stored last message.
     */
    internal var mGroupMessageDao: GroupMessageDao? = null

    //isWorkstream is a boolean flag that determines whether your app is in a workstream view or not
    //isDirectMessage is a boolean flag that determines whether your app is in a direct message view or not. If isDirectMessage is true, this particular chat is probably a one-on-one conversation between two users. If isDirectMessage is false, this chat is probably a group conversation where multiple users are participating.
    private var isWorkstream: Boolean = false

    /**
     * Firebase handles. checkAuthentication creates the auth and database instances, and the
     * signed-in user is kept so later loads skip signing in.
     */
    private var mFirebaseAuth: FirebaseAuth? = null
    private var mFirebaseUser: FirebaseUser? = null
    private var firebaseDatabase: FirebaseDatabase? = null
    private var databaseReference: DatabaseReference? = null

    /**
     * Time of the last member-search edit. input_finish_checker searches only once delay
     * milliseconds have passed since then.
     */
    private var last_text_edit: Long = 0 //for mention feature
    /**
     * Time of the last editor change while mentions are active. input_check_mention and
     * checkMentionInput compare against it so only the final keystroke searches.
     */
    internal var last_edit_Mention: Long = 0 //for mention feature
    /**
     * Last search or mention text that was acted on. The search watcher ignores an edit when both
     * this and the new text are empty.
     */
    private var mSearchText_Old: String = ""
    /**
     * Handler() with no looper argument binds to the thread that builds the fragment, the main
     * thread. It debounces the member search.
     */
    private var handler: Handler = Handler()
    /**
     * Member-search debounce of 1000 ms. The mention check also subtracts 500 from it to get its
     * own window.
     */
    private var delay: Long = 1000 //milliseconds for mention feature

    private var mentionUserList: ArrayList<MentionUserKt> = ArrayList<MentionUserKt>()

    /**
     * Text after the '@' that holds the cursor, set by the editor watcher. onTagUserListener
     * replaces "@" plus this text with the chosen user's name and then clears it.
     */
    var mSearchTagText = ""

    /**
     * True until the first list update passes it to updateNewMessage to mark the new-messages
     * divider. After that, only updates that play sound or carry a reply id mark it.
     */
    private var bShowNewMessages: Boolean = true
    private var newMsgPosition: Int = -1

    /**
     * Pending compose mode: 1 plain, 2 share, 3 forward, 6 reply. It comes from the arguments,
     * reply actions and the forward result, and hideShareDialog resets it to 1.
     */
    private var messageType: Int = 1

    /**
     * Stops a member page from loading twice. It is cleared when a page request starts and set
     * again by the next scroll state change.
     */
    private var userScrolled = true

    /**
     * Total user count reported for the open list. Both member lists stop paging once they hold
     * this many rows.
     */
    private var totalAllProfileList: Int = 0

    /**
     * Time spent on this screen, added up by DeviceUtil.getScreenTime and sent with the online
     * status on leaving.
     */
    var screenTime: Long = 0.0.toLong()

    /**
     * Name and icon URL of the chat, from arguments, the forward result or server group info.
     * updateGroupInfo overwrites both.
     */
    internal var chatGroupName = ""
    internal var chatGroupUrl = ""

    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var firstVisibleItem: Int = 0

    /**
     * Display height in pixels, measured in onCreate. toggleQueueList uses it to pick a 700 or 800
     * pixel queue panel.
     */
    var screenHeight = 100

    /**
     * Static state shared with other screens: the id of the chat on screen, the last created
     * fragment, and flags that a later refresh reads.
     */
    companion object {
        /**
         * Last fragment created, set in onCreate. getLatestMessage and getLatestReplyMessage act
         * on it; only the next onCreate or setWorkStreamGroupChatFragment replaces it.
         */
        private var workStreamGroupChatFragment: WorkStreamGroupChatFragment? = null
        private val GET_WORKSTREAM_CHAT_MESSAGE_LIST = 1
        private val CHAT_COUNT = 2
        private val VIDEO_PICKER_SELECT = 1
        private val AUDIO_PICKER_SELECT = 2
        /**
         * Request code for AttachmentActivity2; onActivityResult saves its files as a draft and
         * sends them.
         */
        private var ATTACHMENT_2_CODE = 4
        /**
         * Request code for CameraActivity; its files go on to AttachmentActivity2.
         */
        private var ATTACHMENT_CAMERA = 6
        /**
         * Id of the chat on screen as text: the workstream id for workstream chats, else
         * chatGroupId. Set in onStart and by the forward result.
         */
        var screenInStandbyId: String? = null
        /**
         * Filled outside this block. uploadErrorDialog lists these names, and they are cleared
         * when that dialog is closed or a new upload starts.
         */
        var uploadErrorList: MutableList<String> = mutableListOf<String>()
        /**
         * Set through getLatestMessage or refreshStandByMode. The next update that plays sound
         * shows the removed-from-group dialog and clears it.
         */
        private var bRemovedUser : Boolean = false
        /**
         * Set by refreshStandByMode while the screen is away. The next onResume refreshes once and
         * clears it, and onCreate and the back key clear it too.
         */
        private var bRefreshStandbyMode = false
        /**
         * Third part of the Firebase sortByValues key, and the id incoming stream messages must
         * match. onStop empties it, and getWorkstreamOrGroupId refills it wherever it is found
         * empty.
         */
        var workstreamOrChatGroupId: String? = ""
        /**
         * "1" makes the next refreshLatestMessage reload group info as well; it is reset to "0"
         * when consumed.
         */
        var profileUpdate = "0"
        /**
         * Static copy of chatGroupName, refreshed by assignGroupName.
         */
        var chatGroupNameMain = ""
        /**
         * Read from preferences on every access, so it follows sign-in changes. It is an empty
         * string when unset.
         */
        val mUserId: String get() {
            return UniversalPreferences.getInstance().get(
                    "_SharedUserId", "") as String
        }
        /**
         * Also read fresh on every call; used by the static helpers that have no instance.
         */
        private fun getMDomainId(): String {
            return UniversalPreferences.getInstance().get(
                    "_SharedPref_domainId", "") as String
        }
        private fun getCountryId(): String {
            return UniversalPreferences.getInstance().get(
                    "SharedPref_CountryId", "") as String
        }
        /**
         * @return A new instance of fragment WorkStreamGroupChatFragment.
         */
        @JvmStatic
        fun newInstance(
                workstream: WorkstreamDatum,
                messageId: String? = null,
                sendToIntent: Intent? = null,
                attachment: Boolean,
                isWorkstream: Boolean,
                chatGroupId: Int,
                type: Int,
                chatGroupName: String,
                chatGroupUrl: String,
                ratioVal: Float):
                WorkStreamGroupChatFragment = WorkStreamGroupChatFragment().apply {
            // The share, forward-id and forward-chat keys are always written empty here. onCreate
            // reads them back, and only the forward result listener later fills the matching
            // fields with real values.
            arguments = Bundle().apply {
                putParcelable("EXTRA_WORKSTREAM", workstream)
                putString("EXTRA_MESSAGE_ID", messageId)
                putParcelable("EXTRA_SEND_TO_INTENT", sendToIntent)
                putBoolean("KEY_ATTACHMENT", attachment)
                putBoolean("EXTRA_IS_WORKSTREAM", isWorkstream)
                putInt("EXTRA_GROUP_ID", chatGroupId)
                putInt("EXTRA_CHAT_TYPE", type)
                putString("EXTRA_GROUP_NAME", chatGroupName)
                putString("EXTRA_GROUP_ICON", chatGroupUrl)
                putFloat("EXTRA_GROUP_ICON_RATIO", ratioVal)
                putInt("EXTRA_MESSAGE_TYPE", 1)
                putString("shareData", "")
                putString("EXTRA_FORWARD_ID", "")
                // An empty GroupChatMessage rather than null, because onCreate reads this key with
                // !!.
                putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat())
            }
        }
        /**
         * Static, so it builds its own Retrofit service from the domain base URL instead of using
         * the injected one. It asks the server to clear the owner's new-group-message notification
         * for one thread. Both outcomes are ignored.
         */
        fun deleteNotification(threadId: String) {
            val retrofit = ApiModuleService.provideRetrofit(DeviceUtil.updateBaseUrlByDomain(), ApiModuleService.provideClient())
            val apiServiceInterface = retrofit.create(IAPIServiceInterface::class.java)
            DisplayNotificationPresenter(apiServiceInterface, object : NotificationDeleteListener {
                override fun success(response: Response<ResponseBody>) {}

                override fun failure(throwable: Throwable) {}
            }).postNotificationDeleteRead(mUserId, threadId, threadId, "clear", "owner", "newgroupmessage",
                    "owner", "1", "", "newgroupmessage", "", getMDomainId(), getCountryId())
        }
        /**
         * Static variant of the private readDeleteNotification, clearing chat notifications for
         * one customer id. Its outcome is ignored, but parseInt throws here for a non-numeric
         * chatType or, outside type 1, a non-numeric customerId.
         */
        fun readDeleteNotification(customerId: String, chatType: String) {
            val retrofit = ApiModuleService.provideRetrofit(DeviceUtil.updateBaseUrlByDomain(), ApiModuleService.provideClient())
            val apiServiceInterface = retrofit.create(IAPIServiceInterface::class.java)
            val presenter = DisplayNotificationPresenter(apiServiceInterface, object : NotificationDeleteListener {
                override fun success(response: Response<ResponseBody>) {}

                override fun failure(throwable: Throwable) {}
            })

            // Example: customerId "42" with chatType "3" gives ctType 3, cId 42 and personId "0".
            // The same id with chatType "1" gives cId 0 and personId "42".
            var cId = 0
            var personId = "0"
            val ctType = if (!DeviceUtil.isEmptyString(chatType))
                Integer.parseInt(chatType)
            else
                0

            // Chat type 1 is addressed by person id, other chat types by numeric customer id
            if (!DeviceUtil.isEmptyString(customerId)) {
                if (ctType == 1) {
                    personId = customerId
                } else {
                    cId = Integer.parseInt(customerId)
                }
            }
            val customerName = ""
            val customerProfileUrl = ""
            val msgId = ""
            val notification = "chat"

            presenter.readAndDeleteNotificationAPI(mUserId, getMDomainId(), "clear", customerName, customerProfileUrl, msgId, ctType, 0, cId, notification, personId, getCountryId())
        }
        /**
         * Fire-and-forget delete of one chat entry by id. Both the answer and any failure are
         * ignored.
         */
        fun deleteWorkStreamChat(mDataId: String?, workstreamId: String?, chatGroupId: Int, chatType: Int) {
            val retrofit = ApiModuleService.provideRetrofit(DeviceUtil.updateBaseUrlByDomain(), ApiModuleService.provideClient())
            val apiServiceInterface = retrofit.create(IAPIServiceInterface::class.java)
            var isGroup = 0
            // isGroup is sent as 1 only for chat type 1; every other type sends 0.
            if (chatType == 1) {
                isGroup = 1
            }
            val deleteConversationResponseModelCall = apiServiceInterface.deleteWorkStreamChat("YOUR_API_KEY", mUserId, getMDomainId(), workstreamId,
                    mDataId, chatGroupId, chatType, isGroup, getCountryId())
            deleteConversationResponseModelCall?.enqueue(object : Callback<DeleteWorkStreamChatResponse> {
                override fun onResponse(call: Call<DeleteWorkStreamChatResponse>, response: Response<DeleteWorkStreamChatResponse>) {}

                override fun onFailure(call: Call<DeleteWorkStreamChatResponse>, t: Throwable) {}
            })
        }
        /**
         * Returns null until some fragment has passed through onCreate.
         */
        fun getWorkStreamGroupChatFragment(): WorkStreamGroupChatFragment? {
            return workStreamGroupChatFragment
        }
        fun setWorkStreamGroupChatFragment(fragment: WorkStreamGroupChatFragment?) {
            workStreamGroupChatFragment = fragment
        }
        /**
         * Stores the profile and removal flags and refreshes the message list
         * @param profileUpdateTemp      :: profile of the employee is changed or not
         * @param bRemovedUserTemp       :: employee is removed or not
         */
        fun getLatestMessage(profileUpdateTemp: String, bRemovedUserTemp: Boolean) {
            // Stored before the refresh, so refreshLatestMessage and the later sound handling see
            // the new values.
            profileUpdate = profileUpdateTemp
            bRemovedUser = bRemovedUserTemp
            val workStreamGroupChatFragment: WorkStreamGroupChatFragment? = getWorkStreamGroupChatFragment()
            workStreamGroupChatFragment?.refreshLatestMessage()
        }
        /**
         * Asks the last created fragment, if any, to reload with lastReply "1". That reload also
         * marks the new-messages divider.
         */
        fun getLatestReplyMessage() {
            val workStreamGroupChatFragment: WorkStreamGroupChatFragment? = getWorkStreamGroupChatFragment()
            workStreamGroupChatFragment?.getLastReplyMessage()
        }
        /**
         * Stores the profile and removal flags and marks the standby screen for a refresh
         * @param profileUpdateTemp      :: profile of the employee is changed or not
         * @param bRemovedUserTemp       :: employee is removed or not
         */
        fun refreshStandByMode(profileUpdateTemp: String, bRemovedUserTemp: Boolean) {
            profileUpdate = profileUpdateTemp
            bRemovedUser = bRemovedUserTemp
            bRefreshStandbyMode = true
        }
    }

    /**
     * Bound to the main thread that built the fragment. It runs the polling runnable,
     * saveForUpload's callbacks and translation results.
     */
    private val mHandler = Handler()
    /**
     * Ids of messages seen from Firebase, as strings. The first batch only seeds it; later batches
     * treat ids missing from it as new, so each message counts once. The delete menu reads its
     * size to choose fromFcm.
     */
    private var mGroupChatMessageListFrd: ArrayList<String> = ArrayList()
    var bIgnoreRecentFrd = false

    //View Dialog Redo Original Message
    private var dialogOriginalMsg: BottomSheetDialog? = null
    /**
     * One adapter for every message source. Its four callbacks bring download completion,
     * original-message taps, long-press menus and jump-to-original back into this fragment.
     */
    internal val mGroupChatMessageAdapter = GroupChatMessageAdapter(
        ::onDownloadCompleted,
        ::onPromptOriginalMessage,
        ::showSentMessagePopupMenu,
        ::onShowMessage
    )

    /**
     * At most one new-message popup exists: each new one dismisses the old one, and onDestroyView
     * dismisses the last.
     */
    private var mShowNewMessagePopupWindow: PopupWindow? = null
    /**
     * Workstreams from the last list call. It is replaced only when the answer is non-empty and
     * the screen is visible.
     */
    private val mWorkStreamList = ArrayList<WorkstreamDatum>()

    /**
     * Icon ratio passed in arguments. displayGroupIcon(1) uses it before any server group info
     * arrives.
     */
    private var groupIconRatio: Float = 0f

    /**
     * Output target for a camera capture.
     */
    private var captureImageOutputUri: Uri? = null

    /**
     * Rebuilt on every drafts emission. It holds the rows that are not drafts, i.e. messages
     * recorded before their post that are still waiting for the server's copy.
     */
    private var workStreamChatMsgQueue: MutableList<WorkStreamChatEntity> = arrayListOf()
    /**
     * Drafted attachment rows still flagged isUploading.
     */
    private var workStreamChatAttachQueue: MutableList<WorkStreamChatEntity> = arrayListOf()
    /**
     * Concatenation of the two queues above, shown in the queue panel and counted in its "Sending
     * N messages" text.
     */
    private var workStreamChatAllQueue = mutableListOf<WorkStreamChatEntity>()

    /**
     * Every row of the last drafts emission. removeDraftMessage matches server messages against it
     * by initialMessageId.
     */
    private var workStreamChatAllDraft: MutableList<WorkStreamChatEntity> = arrayListOf()

    /**
     * Target file that saveForUpload deletes and writes a copy into.
     */
    private var mAttachmentFile: File?=null
    var isDirectUpload = false
    private var mAttachmentMimeType: String? = null

    /* Forwarding chat */
    private var mForwardGroupMessage: GroupMessage? = null
    /**
     * Message being forwarded or shared. It is set from the forward result or the share payload
     * and reset to an empty message by hideShareDialog.
     */
    private var mForwardGroupChat: GroupChatMessage? = null
    /**
     * Share intent handed to the chat. Its text and files are merged into the draft once and then
     * it is dropped.
     */
    private var mSendToIntent: Intent? = null
    /**
     * shareType read from the share JSON in viewShareDialog and sent with a share post.
     */
    private var mShareType: Int = 0

    private var mForwardGroupChatShare: GroupChatMessage? = null

    /**
     * 0 for workstream chats. Together with chatType it addresses most API calls and the Firebase
     * key.
     */
    internal var chatGroupId: Int = 0
    /**
     * Chat kind as used by init: 1 workstream, 2 a chat with one other user's status and a New
     * Chat action, 3 a group with a member strip and an Add action.
     */
    internal var chatType: Int = 0
    /**
     * Preferred translation language from preferences, reread after the KEY_LANGUAGE result. While
     * the code is empty, the translate item opens the language sheet instead.
     */
    internal var mLanguageCode = ""
    internal var mLanguageName = ""

    /* Work Steam Group chat data*/
    private var bLoadGroupIcon = false
    /*Variable to avoid multiple simultaneous api requests*/
    private var bCallWorkstreamChat = false
    /**
     * True while the list sits at its bottom, kept by the scroll listener.
     */
    private var bScrollToBottom = false //to scroll to bottom after message is added to the list

    /*Scroll to particular position*/
    private var mScrollToMessageId: String? = null
    // to share content
    private var mShareData = ""
    /**
     * Id sent as forwardChatId. It is set in onCreate and by the forward result, and
     * hideShareDialog clears it.
     */
    private var mForwardChatId = ""
    /**
     * Id and author of the message being replied to. Any non-empty reply id turns a plain send
     * into a reply (type 6).
     */
    private var mReplyChatId = ""
    private var mReplyUserId = ""
    /**
     * From KEY_ATTACHMENT. While true, the first drafts update that finds attachments opens the
     * attachment review once; callAttachmentScreen clears it.
     */
    private var bCallAttachment = false
    /**
     * User last tapped in a member list. The profile panel's start chat, view and remove buttons
     * act on it.
     */
    var selectedDataInfo: DataInfo = DeviceUtil.getEmptyDataInfo()
    /**
     * When it has a userId, it is added to the members of a new group made from a type 2 chat.
     */
    var individualChatUser: DataInfo = DeviceUtil.getEmptyDataInfo()

    /**
     * Files pending for the next send, restored from drafts or returned by the attachment screens.
     * Its size drives the count badge and whether the send button shows.
     */
    var threadImages = ArrayList<Addfiles>()

    /*Group info data*/
    private var mGroupInfo: GroupInfo? = null

    /**
     * Stored row of this chat from the local group table, read on the database thread. The mute
     * icon and the mute toggle use its muteStatus.
     */
    private var groupMessageDetail: GroupMessage? = null

    // The select-all of the member list: the users it added and the pending selection.
    private var addedProfileList: ArrayList<DataInfo> = ArrayList()
    private var selectedProfileList: ArrayList<DataInfo>? = ArrayList()

    // Screen sharing is not offered in this version: the share view stands for the sharing view
    // that the back button and the bottom bar close and reopen.
    private var isScreenShare = false

    // The chat's screen, list and editor, kept from init: the send's delayed scroll may run after
    // the view is gone.
    private lateinit var mainContent: View
    /**
     * Assigned in init and read by the delayed scroll after a send.
     */
    private lateinit var mRvChat: RecyclerView
    private lateinit var mEditor: View
    /**
     * Measured editor height. The scroll after a send moves ten times this.
     */
    private val editorHeight: Int
        get() = mEditor.height
    private var isNewAnnotation = false
    /**
     * Looked up on every access, so it is null once the view is gone. Callers that apply !! rely
     * on the view still existing.
     */
    private val streamSharingView: View?
        get() = view?.findViewById(R.id.frag_work_stream_chat_rl_share)

    /**
     * Focuses the field and asks the input method to show; SHOW_IMPLICIT marks the request as not
     * explicitly made by the user.
     */
    private fun openKeyboard(editText: EditText_Roboto_Regular) {
        editText.requestFocus()
        (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The toolbar's mute icon: turns the chat's notifications off, or on again when muted. */
    private fun muteUnMuteApi() {
        // Without a stored row for this chat there is nothing to toggle.
        val groupMessage = groupMessageDetail ?: return
        // Flips the stored state: a muted chat (1) sends 0, anything else sends 1.
        val muteValue = if (groupMessage.muteStatus == 1) 0 else 1
        MahleApplication.showProgress(mContext)
        ChatPresenter(mApiServiceInterface, object : CommonListener {
            override fun success(responseBodyResponse: Response<ResponseBody>?) {
                MahleApplication.closeProgress()
                if (responseBodyResponse != null && responseBodyResponse.isSuccessful) {
                    // The local row changes only after the server accepts. The toolbar icon is
                    // then re-read from the database.
                    mGroupChatViewModel = ViewModelProviders.of(this@WorkStreamGroupChatFragment).get(GroupChatViewModel::class.java)
                    mGroupChatViewModel?.updateChatMuteStatus(groupMessage.rowId ?: 0, GroupChatViewModel.MUTE, muteValue)
                    updateMuteStatus()
                }
            }

            override fun failure() {
                MahleApplication.closeProgress()
            }
        }).updateChatConfigSettings(mUserId, mDomainId, (groupMessage.workstreamId ?: 0).toString(),
            groupMessage.chatGroupId ?: 0, groupMessage.type ?: 0, GroupChatViewModel.MUTE, muteValue, countryId)
    }

    /**
     * onVisibilityChanged shows the member panel's bottom bar after the keyboard hides only while
     * this is false.
     */
    private var bDisplayMoreUsers: Boolean = false //true to indicate that there are more users who can not fit in the view

    /*Mention list data*/
    private var apiProfileList: ArrayList<DataInfo> = ArrayList()//to maintain profile list and to avoid duplicates
    /**
     * Rows of whichever member or mention list is open. Users picked into removedProfileList leave
     * it, and they return on unpick or clear.
     */
    var allProfileList: ArrayList<DataInfo> = ArrayList()
    /***
     * Response : All Domain users dialog
     */
    private var selectedAllprofileList: ArrayList<String> = ArrayList()

    /**
     * Loaded on the database thread by getProfanityDb. While it is empty, sends skip the filter.
     */
    private var profanityList = ArrayList<String>()

    /**
     * Workstream members from getWorkstreamListUsers, used for availability dots.
     */
    private var workstreamUserList: ArrayList<DirectoryWorkstreamUsersDataX> = ArrayList()
    private var bReadAllNotification: Boolean = false

    /**
     * horizontalAdapter shows the picked users in the panel header. allProfileAdapter is rebuilt
     * by initAllProfileAdapter or initTagProfileAdapter, so it belongs to whichever list was
     * opened last.
     */
    lateinit var horizontalAdapter: ChatProfileAdapter
    lateinit var allProfileAdapter: ChatProfileAdapter

    /***
     * Common List : Users List
     */
    private var removedProfileList: ArrayList<DataInfo> = ArrayList()

    /**
     * Current member-search query, sent with page requests and with the workstream user call.
     */
    private var mSearchText: String = ""

    /**
     * Path of a cropped picture chosen in the group panel. addMembersToChat uploads it for actions
     * 3 and 6, and closing the panel or removing the icon empties it.
     */
    var mChatGroupProfilePath: String = ""

    // Others
    private val readRequestCode = 42
    /**
     * Request code for AttachmentActivity. Its result replaces threadImages and saves them as a
     * draft.
     */
    private val readRequestCodeAttachment = 43

    private val mWorkStreamChatEditorWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            try {
                val s1 = s.toString()

                // Chat type 2 has no mentions; only the send button update below runs for it.
                if(chatType != 2) {
                    if (!DeviceUtil.isEmptyString(s1) && s1.isNotEmpty()) {
                        // Last typed character, used to tell a bare '@' from a tag being typed.
                        val last_character_check = s1.substring(s1.length - 1)
                        //Mention system
                        last_edit_Mention = System.currentTimeMillis()
                        // A bare '@' clears the tag. The check posted in the else branch then has
                        // no text to search.
                        if (last_character_check != "@") {
                            // Finds each "@name" tag to see whether the cursor is inside one
                            val pattern = Pattern.compile("[@][a-zA-Z0-9-.\\s]+")
                            val matcher = pattern.matcher(s1)
                            val cursorPosition = (view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman).selectionStart
                            while (matcher.find()) {
                                // Only the match that holds the cursor counts. Both ends are
                                // inclusive, so a cursor just after the tag's last character still
                                // matches.
                                if (cursorPosition >= matcher.start() && cursorPosition <= matcher.end()) {
                                    val tag = s1.substring(matcher.start() + 1, matcher.end())
                                    // Example: tag "ann" posts a search. "ann lee" has one space,
                                    // so it is kept but not searched. "ann lee x" has two spaces
                                    // and clears the tag.
                                    if (countOccurrences(tag, ' ') <= 1) {
                                        mSearchTagText = tag
                                        if (mSearchTagText.contains(" ")) {
                                            // Stop any further processing for this @ symbol
                                        } else {
                                            // Perform actions based on the valid @ symbol
                                            handlerMention
                                                .postDelayed(input_check_mention, delayMention)
                                        }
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
                            // Cleared here so a stale tag is never replaced when a user is picked
                            // after '@'.
                            mSearchTagText = ""
                            handlerMention
                                .postDelayed(input_check_mention, delayMention)
                        }
                    }
                    // With no '@' left, the mention list closes.
                    if (DeviceUtil.isEmptyString(s1) || !s1.contains("@"))
                        viewTagProfileListDialog(false)

                    // Runs on every edit, so a mention leaves the list as soon as its @name no
                    // longer appears in the text.
                    validateMentionUserList(s1)
                }
                // Runs for every chat type. It switches between the send button and the camera and
                // audio buttons.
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
            // Stored on every keystroke, so the drafts saved in onPause and onDestroyView hold the
            // latest text. The pending mention check is cancelled, so only the last edit's check
            // runs.
            mWorkStreamChatMessage = s?.toString()
            handlerMention
                .removeCallbacks(input_check_mention)
        }
    }
    // Polls the server for new chat messages
    private val mGetWorkStreamChatMessageListRunnable = Runnable { runWorkStreamChatMessageTick() }

    /**
     * REST paging window for messages. onLoadMore adds 20 to the offset, and a call with
     * latestCount restarts at offset 0 with the limit widened by that count.
     */
    private var offset: Int = 0
    private var limit:Int = 20;

    // Runs the profile search once the user has stopped typing for the debounce delay
    private val input_finish_checker = Runnable {
        // Runs delay (1000 ms) after the last search edit. onTextChanged cancels earlier posts and
        // the time test guards the rest, so the search uses the final text.
        if (System.currentTimeMillis() >= last_text_edit + delay) {
            getAllDomainUsers(false, true, mSearchText, "1", userListActionType)
        }
    }

    private val input_check_mention = Runnable {
        // Runs delayMention (500 ms) after a tag edit. It searches only if more than delay - 500
        // ms, i.e. 500 ms, has passed since the last edit; otherwise it closes the mention list.
        if ((System.currentTimeMillis() > (last_edit_Mention + delay - 500))){

            val mSearch = mSearchTagText.lowercase()

            if (!DeviceUtil.isEmptyString(mSearch) && mSearch.isNotEmpty() && mSearch.length >= 0) {
                checkMentionInput()

                mSearchText_Old = mSearchTagText.lowercase()
            }
        }
        else{
            viewTagProfileListDialog(false)
        }
    }

    /**
     * Delay before the mention check runs after a tag edit.
     */
    internal var delayMention: Long = 500 //milliseconds for mention feature

    /**
     * Handler on the fragment's thread that debounces the mention search.
     */
    internal var handlerMention: Handler = Handler()

    /**
     * Formats message times in the original-message sheet.
     */
    private val mTimeZoneManager = TimeZoneManager()

    /**
     * Read fresh from preferences on every access.
     */
    private val mDomainId: String
        get() = UniversalPreferences.getInstance().get("_SharedPref_domainId", "")

    private val countryId: String
        get() = UniversalPreferences.getInstance().get("SharedPref_CountryId", "")

    private val displayType: String
        get() = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "")

    /**
     * Long-press menu of a message. optionType picks the items. Type 4 hides delete. Types 2 and 5
     * become a download or open entry. Types 3 and 6 hide text items unless the message has no
     * file and shareType 0, and type 6 also hides delete. Types 1, 2 and 3 never offer reply.
     * Reflection forces icons to show.
     */
    @SuppressLint("RestrictedApi")
    private fun showSentMessagePopupMenu(
        anchorView: View,
        groupChatMessage: GroupChatMessage?,
        optionType: Int,
        bOpen: Boolean,
        adapterPosition: Int,
        itemCount: Int
    ) {

        val contextThemeWrapper = ContextThemeWrapper(mContext, R.style.chatPopupMenuStyle)
        val popupMenu = PopupMenu(contextThemeWrapper, anchorView)
        popupMenu.inflate(R.menu.menu_sent_message)

        // Download starts hidden; only option types 2 and 5 show it.
        popupMenu.menu.findItem(R.id.menu_sent_message_download).isVisible = false
          // With a preferred language the translate item names it. If the message already holds a
          // translation, the item is retitled to restore the original.
          if (mLanguageName.isNotEmpty()) {
            popupMenu.menu.findItem(R.id.menu_sent_message_translate).title =
                mContext.resources.getString(R.string.translate_to) + " " + mLanguageName

            //null check
            if (groupChatMessage?.translateMessage != null && groupChatMessage.translateMessage!!.isNotEmpty()) {
                popupMenu.menu.findItem(R.id.menu_sent_message_translate).title =
                    mContext.resources.getString(R.string.translate_to_original)
            }
        }
        // Option types not listed here (1 and others) keep every item except download.
        when (optionType) {
            4 -> {
                popupMenu.menu.findItem(R.id.menu_sent_message_delete).isVisible = false
            }
            5 -> {
                popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_delete).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_download).isVisible = true
                // bOpen turns the entry into "open" with the eye icon; otherwise it reads
                // "download".
                if (bOpen) {
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).icon =
                        mContext.resources.getDrawable(R.drawable.ic_eye_black_svg)
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).title =
                        mContext.resources.getString(R.string.open)
                } else {
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).icon =
                        mContext.resources.getDrawable(R.drawable.ic_download_black_svg)
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).title =
                        mContext.resources.getString(R.string.download)
                }
            }
            // Type 6 offers only forward, reply and the text items below.
            6 -> {
                popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_delete).isVisible = false

                //check file path or cancel
                if (TextUtils.isEmpty(groupChatMessage?.filePath)
                ) {
                    // A message with no file and shareType 0 is text, so copy, translate and
                    // language show again.
                    if (groupChatMessage?.shareType != null && groupChatMessage.shareType == 0) {
                        popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = true
                        popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = true
                        popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = true
                    }
                }
            }
            // Type 2 gets the download entry. Type 3 gets the same text rules as type 6 but keeps
            // delete.
            2, 3 -> {
                if (optionType == 2) {
                    popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).isVisible = true
                    if (bOpen) {
                        popupMenu.menu.findItem(R.id.menu_sent_message_download).icon =
                            mContext.resources.getDrawable(R.drawable.ic_eye_black_svg)
                        popupMenu.menu.findItem(R.id.menu_sent_message_download).title =
                            mContext.resources.getString(R.string.open)
                    } else {
                        popupMenu.menu.findItem(R.id.menu_sent_message_download).icon =
                            mContext.resources.getDrawable(R.drawable.ic_download_black_svg)
                        popupMenu.menu.findItem(R.id.menu_sent_message_download).title =
                            mContext.resources.getString(R.string.download)
                    }
                } else {
                    popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false

                    //check file path or cancel
                    if (TextUtils.isEmpty(groupChatMessage?.filePath)
                    ) {
                        if (groupChatMessage?.shareType != null && groupChatMessage.shareType == 0) {
                            popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = true
                            popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible =
                                true
                            popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible =
                                true
                        }
                    }
                }
            }
        }

        // Reply shows for option types other than 1, 2 and 3 only when the message is not itself a
        // reply. originalMessageId must be non-null here.
        if (optionType != 1 && optionType != 2 && optionType != 3) {
            popupMenu.menu.findItem(R.id.menu_sent_message_reply).isVisible =
                groupChatMessage?.originalMessageId?.isEmpty()!!
        } else {
            popupMenu.menu.findItem(R.id.menu_sent_message_reply).isVisible = false
        }
        //For Link
        if (groupChatMessage?.isLink != null && groupChatMessage!!.isLink == 1) {
            // Links are never translated, so both translation items are hidden.
            popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
            popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false
        }

        // force the popup to show the item icons
        try {
            // Reflection on PopupMenu's private mPopup field to call setForceShowIcon. If either
            // is missing, the exception is printed and the menu shows without icons.
            val fields = popupMenu.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field.get(popupMenu)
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

        // Every handled item returns true; any other returns false so the menu can handle it.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_sent_message_copy -> {
                    copyToClipboard(groupChatMessage?.content)
                    Toast.makeText(
                        context,
                        "Message copied.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnMenuItemClickListener true
                }
                // fromFcm is 1 only in workstream chats (type 1), and only for a message among the
                // newest ones the Firebase read can hold.
                R.id.menu_sent_message_delete -> {
                    var fromFcm = 0
                    if (chatType == 1) {
                        // Counts from the list's end. Example: itemCount 150 and adapterPosition
                        // 140 give 10. With 120 Firebase ids, 10 < 100 and 120 > 99, so fromFcm is
                        // 1.
                        val position = itemCount - adapterPosition
                        if (position < 100 && mGroupChatMessageListFrd.size > 99) {
                            fromFcm = 1
                        } else if (mGroupChatMessageListFrd.size < 100 && position < mGroupChatMessageListFrd.size) {
                            fromFcm = 1
                        }
                    }
                    promptDeleteWorkStreamChat(groupChatMessage, fromFcm)
                    return@setOnMenuItemClickListener true
                }
                // The adapter downloads the file, or opens it when bOpen is set.
                R.id.menu_sent_message_download -> {
                    mGroupChatMessageAdapter.startDownloadAttachment(
                        mContext, groupChatMessage,
                        bOpen
                    )
                    return@setOnMenuItemClickListener true
                }
                // Opens ShareChatFragment with this message as the forward. A result under
                // EXTRA_FORWARD_MESSAGE is handled in onCreate.
                R.id.menu_sent_message_forward -> {
                    val shareChatFragment = ShareChatFragment()
                    val args = Bundle()
                    args.putString("shareData", "")
                    args.putParcelable("EXTRA_FORWARD_CHAT", groupChatMessage)
                    args.putBoolean("EXTRA_IS_FORWARD", true)
                    shareChatFragment.arguments = args
                    shareChatFragment.show(requireFragmentManager(), shareChatFragment.tag)
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_sent_message_lang_pref -> {
                    callLanguageScreen()
                    return@setOnMenuItemClickListener true
                }
                // A message with share data is answered in share mode (2), so the banner shows the
                // shared item. Any other message gets reply mode (6). Both keep the message id and
                // author for the send call.
                R.id.menu_sent_message_reply -> {
                    if (groupChatMessage?.shareData!!.isNotEmpty()) {
                        messageType = 2
                        mShareData = groupChatMessage.shareData!!
                    } else {
                        messageType = 6
                    }
                    mReplyChatId = groupChatMessage?.id.toString()
                    mReplyUserId =
                        groupChatMessage?.userId.toString()
                    viewShareFwdDialog(messageType, groupChatMessage)
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_sent_message_translate -> {
                    // With no language chosen, the language sheet opens and the user must pick
                    // translate again.
                    if (mLanguageCode.isEmpty()) {
                        callLanguageScreen()
                        return@setOnMenuItemClickListener true
                    }
                    // A non-empty translateMessage means the message is currently shown
                    // translated.
                    if ((groupChatMessage?.translateMessage != null) &&
                        (groupChatMessage.translateMessage!!.isNotEmpty())
                    ) {
                        // already translated: restore the original text
                        if (groupChatMessage.mentionContent?.isNotEmpty()!!) {
                            // The original returns to the field the translation had replaced:
                            // mentionContent when the message has mentions, else content.
                            if (groupChatMessage.mentionUserList?.isNotEmpty()!!) {
                                groupChatMessage.mentionContent =
                                    groupChatMessage.translateMessage
                            } else {
                                groupChatMessage.content = groupChatMessage.translateMessage
                            }
                        } else {
                            groupChatMessage.content = groupChatMessage.translateMessage
                        }
                        // An empty translateMessage marks the message untranslated, which the menu
                        // title and this branch both check.
                        groupChatMessage.translateMessage = ""
                        mGroupChatMessageAdapter.updateMessage(groupChatMessage)
                        return@setOnMenuItemClickListener true
                    }
                    // Otherwise translate on a worker thread; the adapter is updated when that
                    // finishes.
                    getTranslateService(groupChatMessage)
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }
        popupMenu.show()
    }

    private fun onPromptOriginalMessage(groupChatMessage: GroupChatMessage?) {
        viewOriginalMsgPopup(groupChatMessage)
    }

    /**
     * Jump target for a reply's original. -1 means not found and does nothing.
     */
    private fun onShowMessage(originalMsgPos: Int) {
        try {
            Log.d("ForumChat", "onShowMessage originalMsgPos $originalMsgPos")

            // Runs after 100 ms, then asks the adapter to mark the original's position and redraw.
            Handler().postDelayed({
                if (originalMsgPos != -1) {
                    (view?.findViewById<View>(R.id.work_stream_chat_recycler_view) as RecyclerView)
                        .scrollToPosition(originalMsgPos)
                    Log.e("ForumChat", "onShowMessage scrollToPosition $originalMsgPos")
                    mGroupChatMessageAdapter.updateOriginalMsgPosition(originalMsgPos)
                    mGroupChatMessageAdapter.notifyDataSetChanged()
                }
            }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies a message as plain text. Java escapes are undone, a space is appended, the HTML is
     * parsed, and the result is both the clip's label and its content.
     */
    private fun copyToClipboard(content: String?) {
        if (null == mClipboardManager) {
            mClipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        }
        var text = StringEscapeUtils.unescapeJava(content)
        text = "$text "
        val myClip = parseHtml(text)
        @Suppress("DEPRECATION")
        mClipboardManager?.setPrimaryClip(ClipData.newPlainText(myClip, myClip))
    }

    /**
     * Uses FROM_HTML_MODE_COMPACT on API 24 and later, and the single-argument legacy call below
     * that.
     */
    @Suppress("DEPRECATION")
    private fun parseHtml(content: String?): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(content)
        }
    }

    /**
     * Confirms before deleting. A null message does nothing.
     */
    private fun promptDeleteWorkStreamChat(groupChatMessage: GroupChatMessage?, fromFcm: Int) {
        if (null == groupChatMessage) return
        context?.let {
            val deleteComment = AlertDialog.Builder(it)
                .setMessage("Delete this message?")
                .setPositiveButton(
                    "Delete"
                ) { _, _ ->
                    apiDeleteWorkStreamChat(groupChatMessage, fromFcm)
                }
                .setNegativeButton("Cancel", null)
                .setCancelable(false)
                .create()

            // Back and outside touches do not close it, so one of the two buttons must be pressed.
            deleteComment.setCanceledOnTouchOutside(false)
            deleteComment.show()
            //tint both the positive (Delete) and negative (Cancel) buttons
            val positiveButton = deleteComment.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton
                .setTextColor(
                    ContextCompat.getColor(
                        positiveButton.context,
                        R.color.colorPrimary
                    )
                )

            val negativeButton = deleteComment.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton
                .setTextColor(
                    ContextCompat.getColor(
                        negativeButton.context,
                        R.color.colorPrimary
                    )
                )
        }
    }

    /**
     * Sends the delete with the message id and fromFcm. On success the first message the server
     * returns replaces the row in the adapter and is stored in the local table.
     */
    private fun apiDeleteWorkStreamChat(groupChatMessage: GroupChatMessage?, fromFcm: Int) {
        val call: Call<DeleteWorkStreamChatResponse>? =
            mApiServiceInterface.deleteWorkStreamChat(
                "dG9wZml4MTIz", mUserId, mDomainId,
                mWorkstream?.workstreamId, groupChatMessage?.id, chatGroupId, chatType, fromFcm,countryId
            )
        MahleApplication.showProgress(context)
        call?.enqueue(object : Callback<DeleteWorkStreamChatResponse> {
            override fun onFailure(call: Call<DeleteWorkStreamChatResponse>, t: Throwable) {
                MahleApplication.closeProgress()
                Toast.makeText(context, "Server not responding.", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<DeleteWorkStreamChatResponse>,
                response: Response<DeleteWorkStreamChatResponse>) {
                // Answers arriving after the screen is hidden are dropped.
                if (!isVisible)
                    return

                MahleApplication.closeProgress()
                val msgListApi = response.body()?.chatMessage
                // isDeleted true, false or null each end in a toast. A missing body reads as null
                // and shows "Server not responding."
                if (response.body()?.isDeleted == true) {
                    if (msgListApi?.size!! > 0) {
                        mGroupChatMessageAdapter.updateMessage(msgListApi[0])
                        insertDmMsgListDb(msgListApi)
                    }
                    Toast.makeText(context, response.body()?.result, Toast.LENGTH_SHORT).show()
                } else if (response.body()?.isDeleted == false) {
                    Toast.makeText(context, response.body()?.result, Toast.LENGTH_SHORT).show()
                } else if (response.body()?.isDeleted == null) {
                    Toast.makeText(context, "Server not responding.", Toast.LENGTH_SHORT).show()
                }

            }
        })
    }

    /**
     * Shows a completion popup anchored in the layout. Deleting from it removes the file through
     * the adapter's download manager and redraws the list. Nothing shows while the screen is
     * hidden.
     */
    private fun onDownloadCompleted(downloadedFile: DownloadedFile?) {
        if (!isVisible)
            return

        val view = view ?: return
        AppDownloadStatusPopup(
            context,
            view.findViewById(R.id.download_notification_anchor),
            layoutInflater
        ).showDownloadCompleted(
            downloadedFile,
            onDeleteDownloadedFile = { file ->
                mGroupChatMessageAdapter.appDownloadManager.delete(file)
                mGroupChatMessageAdapter.notifyDataSetChanged()
            }
        )
    }

    /**
     * Reads arguments on first creation, resets per-instance flags, opens the three DAOs, starts
     * the profanity load and registers four parent-manager result listeners: forward target,
     * language, attachments and mute.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only while mWorkstream is still null, so a retained instance keeps
        // its chat.
        if(mWorkstream==null) {
            mWorkstream = arguments?.getParcelable("EXTRA_WORKSTREAM")
            mScrollToMessageId = arguments?.getString("EXTRA_MESSAGE_ID")
            mSendToIntent = arguments?.getParcelable("EXTRA_SEND_TO_INTENT")
            // arguments!! requires creation through newInstance or with the same keys.
            bCallAttachment = arguments!!.getBoolean("KEY_ATTACHMENT", false)
            isWorkstream = arguments!!.getBoolean("EXTRA_IS_WORKSTREAM", false)
            chatGroupId = arguments!!.getInt("EXTRA_GROUP_ID", 0)
            chatType = arguments!!.getInt("EXTRA_CHAT_TYPE", 0)
            chatGroupName = arguments!!.getString("EXTRA_GROUP_NAME", "")
            chatGroupUrl = arguments!!.getString("EXTRA_GROUP_ICON", "")
            groupIconRatio = arguments!!.getFloat("EXTRA_GROUP_ICON_RATIO", 0F)
            messageType = arguments!!.getInt("EXTRA_MESSAGE_TYPE", 1)
            mShareData = arguments!!.getString("shareData", "")
            mForwardChatId = arguments!!.getString("EXTRA_FORWARD_ID", "")
            // EXTRA_FORWARD_CHAT must be present, which newInstance ensures with an empty message.
            mForwardGroupChat = arguments?.getParcelable<GroupChatMessage>("EXTRA_FORWARD_CHAT")!!
        }

        mWorkStreamChatDao = AppDatabase.getInstance().workStreamChatDao
        mGroupMessageDao = AppDatabase.getInstance().groupMessageDao
        mProfanityDao = AppDatabase.getInstance().profanityDao
        threadImages = ArrayList()
        mContext = activity as FragmentActivity
        // Publishes this instance to the static accessor used by getLatestMessage and
        // getLatestReplyMessage.
        workStreamGroupChatFragment = this
        // Per-instance flags reset so a new screen polls, resends and shows cached rows afresh.
        bRefreshStandbyMode = false
        bReadAllNotification = false
        bCallFcmApi = false
        checkResend = false
        isDisplayFromDb = false
        mGroupChatMessageListFrd = ArrayList()
         animShow = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_top)
         animHide = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom)
        assignGroupName()
        getProfanityDb()
        mLanguageCode = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageCode", "")
        mLanguageName = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageName", "")
        // Screen height feeds the queue panel size, and the width is passed to the adapter.
        if(activity!=null){
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            mGroupChatMessageAdapter.updateScreenWidth(width)
        }

        // Re-targets this screen at the forward destination. It takes the destination's ids, name
        // and icon, sets share (2) or forward (3) mode, swaps mWorkstream for a placeholder, then
        // rebinds the view and reloads the list. A null field throws into the catch, which only
        // prints it.
        parentFragmentManager.setFragmentResultListener("EXTRA_FORWARD_MESSAGE", this) { _, bundle ->
            mForwardGroupChat = bundle.getParcelable<GroupChatMessage>("EXTRA_FORWARD_CHAT")!!
            mForwardGroupMessage = bundle.getParcelable<GroupMessage>("EXTRA_GROUP_CHAT")!!
            try {
                chatGroupId = mForwardGroupMessage!!.chatGroupId!!
                chatType = mForwardGroupMessage!!.type!!
                chatGroupName = mForwardGroupMessage!!.groupName!!
                chatGroupUrl = mForwardGroupMessage!!.imgNameWhite!!
                mShareData = mForwardGroupChat?.shareData!!
                messageType = if (mForwardGroupChat?.shareData!!.isNotEmpty()) {
                    2
                } else {
                    3
                }
                // A message that was itself forwarded has forwardChatId > 0, and that id is sent,
                // so the forward points at the first message. A fresh message sends its own id.
                mForwardChatId = if (mForwardGroupChat?.forwardChatId!! > 0) {
                    mForwardGroupChat!!.forwardChatId.toString()
                } else {
                    mForwardGroupChat?.id.toString()
                }
                // Placeholder workstream: the forwarded chat's workstream id for type 1, "0" for
                // the rest.
                val mWorkstream= WorkstreamDatum()
                if (mForwardGroupMessage!!.type  != null && mForwardGroupMessage!!.type  == 1) { //For Workstream
                    isWorkstream = true
                    mWorkstream.workstreamId = mForwardGroupMessage!!.workstreamId.toString()
                } else {
                    isWorkstream = false
                    mWorkstream.workstreamId ="0"
                }
                this.mWorkstream=mWorkstream;

                if (isWorkstream) {
                    workstreamOrChatGroupId=mWorkstream.workstreamId!!
                    screenInStandbyId=this.mWorkstream?.workstreamId
                } else {
                    workstreamOrChatGroupId=chatGroupId.toString()
                    screenInStandbyId=chatGroupId.toString()
                }
                mGroupChatMessageListFrd = ArrayList()
                offset = 0
                bCallFcmApi = false
                 // init rebinds the toolbar, list and banner for the new chat before the adapter
                 // is cleared and refilled.
                 init(requireView())
                mGroupChatMessageAdapter.clearAll()
                getWorkStreamChatMessageList()
                // Points the drafts observer at the new chat.
                mWorkStreamChatViewModel?.registerLiveObserver(this.mWorkstream?.workstreamId,chatGroupId)

            }catch (exp: Exception){
                exp.printStackTrace()
            }
        }
        // Marks a language change; the new code and name are reread from preferences, not from the
        // bundle.
        parentFragmentManager.setFragmentResultListener("KEY_LANGUAGE", this) { _, _ ->
            try {
                mLanguageCode =
                        UniversalPreferences.getInstance()
                                .get<String>("SharedPref_LanguageCode", "")
                mLanguageName =
                        UniversalPreferences.getInstance()
                                .get<String>("SharedPref_LanguageName", "")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Mahle", "onCreate Exception " + e)
            }
        }
        // Files picked elsewhere go to AttachmentActivity2 for review, and its result returns as
        // ATTACHMENT_2_CODE.
        parentFragmentManager.setFragmentResultListener("KEY_ATTACHMENT", this) { _, bundle ->
            try {
                val threadImagesAdd: ArrayList<Addfiles> =
                        bundle.getSerializable("ThreadImages") as? ArrayList<Addfiles>
                                ?: ArrayList()
                if (threadImagesAdd.isNotEmpty()) {
                    callAttachmentScreen2(threadImagesAdd, "", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Mahle", "onCreate Exception " + e)
            }
        }
        // Stores the mute dialog's setting locally and refreshes the toolbar icon. The bundle must
        // hold KEY_CHAT_MSG_TYPE.
        parentFragmentManager.setFragmentResultListener("KEY_CHAT_MUTE", this) { _, bundle ->
            try {
                val id = bundle.getInt("id")
                val msgType = bundle.getString("KEY_CHAT_MSG_TYPE")!!
                val msgValue = bundle.getInt("KEY_CHAT_MSG_VALUE")
                mGroupChatViewModel = ViewModelProviders.of(this).get(GroupChatViewModel::class.java)
                mGroupChatViewModel?.updateChatMuteStatus(id, msgType, msgValue)
                updateMuteStatus()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Mahle", "onCreate Exception " + e)
            }
        }

    }

    /**
     * The layout holds the list, the editor and every in-screen panel used below.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_work_stream_group_chat, container, false)
    }

    /**
     * Observe workstream chat message and display in chat window.
     *
     * @param workStreamChatEntityList is WorkStreamChat entity list mapped from table.
     */
    private fun onWorkStreamChatUpdate(workStreamChatEntityList: List<WorkStreamChatEntity>?) {

        //Attachments that are still uploading
        var _uploadingFiles: ArrayList<Addfiles> = ArrayList()
        //Save workstream Thread images
        var _threadImages: ArrayList<Addfiles> = ArrayList()
        // The last text draft and the last attachment draft found in this emission.
        var _editorChatMessage: WorkStreamChatEntity? = null
        var _attachmentChatMessage: WorkStreamChatEntity? = null
        // Both queues and the draft list are rebuilt from scratch, so they always mirror the
        // table.
        workStreamChatMsgQueue = ArrayList()
        workStreamChatAttachQueue = ArrayList()
        workStreamChatAllDraft = ArrayList()

        // An empty or null emission goes to the else branch below and clears the pending files.
        if (!workStreamChatEntityList.isNullOrEmpty()) {
            workStreamChatAllDraft.addAll(workStreamChatEntityList)
            workStreamChatEntityList.forEach {
                // draftType 1 rows are drafts: messageType 2 is an attachment, 3 is text. Any
                // other row is a message waiting for the server and joins the message queue.
                if (it.draftType == 1) {

                    //Draft entries
                    if (it.messageType == 2) {

                        //List of attachments
                        _threadImages.add(it.attachment!!)

                        // An attachment flagged isUploading also counts as queued. The last
                        // attachment row decides below whether the spinner shows.
                        if (it.isUploading) {
                            _uploadingFiles.add(it.attachment!!)
                            workStreamChatAttachQueue.add(it)
                        }

                        // Later rows overwrite this, so only the last attachment row decides the
                        // spinner.
                        _attachmentChatMessage = it

                    } else if (it.messageType == 3) {
                        //Drafted Message
                        _editorChatMessage = it
                    }

                } else {
                    //Messages that are in queue to be processed
                    workStreamChatMsgQueue.add(it)
                }
            }

            //Fewer draft attachments than before: refresh the last reply
            if (this@WorkStreamGroupChatFragment.threadImages.size > _threadImages.size) {
                // Example: 3 pending files before and 1 now means two rows left the table, so the
                // newest reply is fetched.
                getLastReplyMessage()
            }
            this@WorkStreamGroupChatFragment.threadImages = _threadImages

            //Restore draft message if available
            if (_editorChatMessage != null) {
                // A text draft restores the editor text and its mentions. Without one, the text
                // typed in this session stays.
                mWorkStreamChatMessage = _editorChatMessage!!.message
                this@WorkStreamGroupChatFragment.mentionUserList = _editorChatMessage!!.mentionUserList ?: ArrayList<MentionUserKt>()
            }

            //Append text shared into the app to the draft message
            var sendToIntentText: String? = this.mSendToIntent?.getStringExtra("EXTRA_SEND_TO_INTENT_TEXT")
            // Shared text goes after the draft with a space: draft "hi" plus shared "link" gives
            // "hi link".
            if (!TextUtils.isEmpty(sendToIntentText)) {
                mWorkStreamChatMessage = if (!TextUtils.isEmpty(mWorkStreamChatMessage)) {
                    "$mWorkStreamChatMessage $sendToIntentText"

                } else {
                    sendToIntentText
                }
            }

            //Restore media file attachments into List
            var sentToImageList: ArrayList<Addfiles> = ((this@WorkStreamGroupChatFragment.mSendToIntent?.getSerializableExtra("EXTRA_SEND_TO_INTENT_ADD_FILES") as? ArrayList<Addfiles>)
                    ?: ArrayList<Addfiles>())

            //Merge  media images with file attachments
            if (sentToImageList.isNotEmpty()) {
                // Shared files are added after the drafted attachments.
                threadImages.addAll(sentToImageList)
            }

            // Dropped so the shared text and files merge only once, not on every later emission.
            this.mSendToIntent = null

            // The same count feeds both the idle badge and the in-progress badge.
            val threadImagesSize = this.threadImages.size

            //Display file attachment count
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).text = threadImagesSize.toString()
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).text = threadImagesSize.toString()

            //Check if the last attachment is being uploaded to display progressbar instead of image
            if (_attachmentChatMessage != null && _attachmentChatMessage!!.isUploading) {
                // While the last file uploads, a spinner with the count replaces the attach
                // button, and send stays enabled.
                requireView().findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message).isEnabled = true
                requireView().findViewById<ProgressBar>(R.id.attach_work_stream_group_chat_message_upload_progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.attach_work_stream_group_chat_message).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).visibility = View.GONE

            } else {

                //Upload complete. Starting showing file attachment stats
                requireView().findViewById<ProgressBar>(R.id.attach_work_stream_group_chat_message_upload_progress).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.attach_work_stream_group_chat_message).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).visibility = View.VISIBLE

                //Check if upload error exist
                if (uploadErrorList.size > 0) {
                    // Failures recorded in uploadErrorList are reported once the last upload is no
                    // longer running.
                    uploadErrorDialog()
                }
            }

        } else {
            // No rows at all: pending files empty out, and shared intent content stays unmerged
            // until a later emission has rows.
            this@WorkStreamGroupChatFragment.threadImages = _threadImages

            //No drafts: show the attachment button without progress
            requireView().findViewById<ProgressBar>(R.id.attach_work_stream_group_chat_message_upload_progress).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.attach_work_stream_group_chat_message).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).visibility = View.VISIBLE
        }

        //Hide file attachment count indicator if count is zero
        if (this.threadImages.size == 0) {
            // With zero files both badges hide, whichever branch ran.
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.GONE
        }

        //Detach the editor watcher while the draft text is restored
        requireView().findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message).removeTextChangedListener(mWorkStreamChatEditorWatcher)

        //Process mention name
        applySpanStyle(mWorkStreamChatMessage.orEmpty())

        // Re-attached after the restored text is in, so restoring a draft does not start a mention
        // search or prune the mention list.
        requireView().findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message).addTextChangedListener(mWorkStreamChatEditorWatcher)

        //Call selected image in Gallary to add chat screen
        if (this.threadImages.size > 0 && bCallAttachment) {
            // bCallAttachment is cleared inside callAttachmentScreen, so the review opens at most
            // once.
            callAttachmentScreen(true)
        }

        //Initialize Queue pending for processing message adapter
        initQueueAdapter()
    }

    /**
     * Workstream file attachment upload complete callback listener.
     */
    override fun OnUploadFinished() {
        // Called by the upload service. The try swallows the exception requireView throws once the
        // view is gone.
        try {
            requireView().findViewById<ProgressBar>(R.id.attach_work_stream_group_chat_message_upload_progress).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.attach_work_stream_group_chat_message_count_in_progress).visibility = View.GONE
        }catch (e:Exception){}
    }

    /**
     * Initialize fragment view components
     *
     * @param view is layout view to initailize component
     * @param savedInstanceState is keep state information
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injects dependencies, starts the drafts and cached-message observers, binds views and
        // listeners, and starts the first load with an online status update.
        super.onViewCreated(view, savedInstanceState)

        //Fetch dependency componets registered and injected into the view
        (activity?.application as MahleApplication).component.inject(this)

        // Drafts for this chat are observed for the view's lifetime. registerLiveObserver is
        // called again whenever the chat switches.
        mWorkStreamChatViewModel = ViewModelProviders.of(this).get(WorkStreamChatViewModel::class.java)
        mWorkStreamChatViewModel?.workStreamChatEntity?.observe(viewLifecycleOwner, Observer
        { t -> this@WorkStreamGroupChatFragment.onWorkStreamChatUpdate(t) })
        // Points the drafts query at this workstream and group.
        mWorkStreamChatViewModel?.registerLiveObserver(mWorkstream?.workstreamId, chatGroupId)

        //Observe group chat message database change with message status
        if(chatType == 2 || chatType == 3) {

            // Chat types 2 and 3 also show cached rows before the server answers.
            // displayDbMessages uses only the first emission, and every emission updates
            // dbGroupMsgList for paging.
            mGroupMessageListViewModel = ViewModelProviders.of(this).get(GroupMessageListViewModel::class.java)

            mGroupMessageListViewModel?.groupMessageListEntity?.observe(viewLifecycleOwner, Observer { t ->
                this@WorkStreamGroupChatFragment.dbGroupMsgList = t
                this@WorkStreamGroupChatFragment.displayDbMessages(t)
            })

            // The cached rows are filtered by workstream, group and chat type.
            mGroupMessageListViewModel?.registerLiveObserver(mWorkstream?.workstreamId, chatGroupId, chatType)
        }

        //WorkStream name is not passed. Get workstream list from server.
        if (TextUtils.isEmpty(mWorkstream?.workstreamName)) {

            //Call workstream list service
            getWorkStreamListFromServer {

                //Get current workstream name from list
                val workstreamDataList: MutableList<WorkstreamDatum> = ArrayList()
                // Only entries with the same id are used. If none matches, the name stays empty
                // and setTitle falls back to chatGroupName.
                mWorkStreamList.forEach {
                    if (it.workstreamId == mWorkstream?.workstreamId) {
                        workstreamDataList.add(it)
                    }
                }

                //Set workstream name to toolbar
                workstreamDataList.forEach {
                    mWorkstream?.workstreamName = it.workstreamName
                }
                // Retitled after the list arrives, since the name was missing at first.
                setTitle()
            }
        }

        //Initialize account preferences
        mWorkStreamGroupChatPreferences = this.context?.let { WorkStreamGroupChatPreferences(it) }

        //Initialize variable component
        init(view)

        //Initialize control listeners
        listeners()

        // Touch listeners return false, so scrolling and clicks still happen after the attachment
        // menu is hidden.
        requireView().findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view).setOnTouchListener { v, event ->
            hideAttachmentMenuOption()
            false
        }

        requireView().findViewById<LinearLayout>(R.id.be_the_first_to_post_here).setOnTouchListener { v, event ->
            hideAttachmentMenuOption()
            false
        }

        requireView().findViewById<RelativeLayout>(R.id.chat_window_container).setOnTouchListener { v, event ->
            hideAttachmentMenuOption()
            false
        }

        //No messages displayed yet: load them and report the online status
        if (mGroupChatMessageAdapter.itemCount == 0) {

            // Only on a fresh view with an empty adapter. The message load, the cached-row display
            // or the Firebase read closes this progress.
            MahleApplication.showProgress(context)

            //Get all messages from server
            getWorkStreamChatMessageList()

            // The status call takes the workstream id for type 1 and chatGroupId otherwise. The
            // workstream id must be numeric for type 1.
            val id: Int = if (chatType == 1) {
                mWorkstream?.workstreamId?.toInt()!!
            } else this.chatGroupId

            //Send the online status update for this chat
            MahleApplication.onlineStatusUpdate(
                    mApiServiceInterface, mUserId, mDomainId, 1,
                            1,
                            id, chatType, 0, 0,
                            countryId, "", "", ""
                    )
        }

        //Listener to detect keyboard key show/hide
        setKeyboardVisibilityListener(this)
    }

    //Quick method to set title text
    fun setTitle() {
        // Workstream chats prefer the workstream name and fall back to chatGroupName while it is
        // unknown; other chats use chatGroupName.
        var chatGroupNameTemp = ""
        if (isWorkstream) {
            chatGroupNameTemp = if (!DeviceUtil.isEmptyString(mWorkstream?.getWorkstreamName()))
                mWorkstream?.getWorkstreamName().toString()
            else chatGroupName
        } else {
            chatGroupNameTemp = chatGroupName
        }
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_chat_tv_title_left)
            ?.setText(chatGroupNameTemp)
    }

    /**
     * Sets up the toolbar and member strip for chatType, binds the list with its paging listener,
     * and shows the banner for the pending mode. It runs from onViewCreated and again from the
     * forward result.
     */
    fun init(mView: View) {
        // set toolbar
        if (chatType == 1) {
            // Type 1: no status dot, no add icon, no member strip, transparent toolbar.
            mView.findViewById<ImageView>(R.id.toolbar_chat_iv_profileStatus).visibility =
                GONE
            mView.findViewById<ImageView>(R.id.toolbar_chat_iv_add).visibility = GONE
            mView.findViewById<RelativeLayout>(R.id.toolbar_chat_rl_main)
                .setBackgroundColor(resources.getColor(R.color.transparent_color))
            mView.findViewById<LinearLayout>(R.id.frag_work_stream_chat_user_ll).visibility =
                GONE
        } else if (chatType == 2) {
            mView.findViewById<ImageView>(R.id.toolbar_chat_iv_profileStatus).visibility =
                VISIBLE
            mView.findViewById<LinearLayout>(R.id.frag_work_stream_chat_user_ll).visibility =
                GONE
            mView.findViewById<ImageView>(R.id.toolbar_chat_iv_add).visibility = VISIBLE
            mView.findViewById<RelativeLayout>(R.id.toolbar_chat_rl_main)
                .setBackgroundColor(resources.getColor(R.color.transparent_color))
            // Type 2 loads the first 10 users with action type 1 and no panel, for the status and
            // picker.
            getAllDomainUsers(
                false,
                false,
                "",
                "1",
                1
            )
        } else if (chatType == 3) {
            mView.findViewById<ImageView>(R.id.toolbar_chat_iv_profileStatus).visibility =
                GONE
            mView.findViewById<ImageView>(R.id.toolbar_chat_iv_add).visibility = VISIBLE
            mView.findViewById<LinearLayout>(R.id.frag_work_stream_chat_user_ll).visibility =
                VISIBLE
            mView.findViewById<RelativeLayout>(R.id.toolbar_chat_rl_main)
                .setBackgroundColor(resources.getColor(R.color.blue34_40_opacity))
            // Type 3 loads its members with action type 2 and a progress dialog for the member
            // strip.
            getAllDomainUsers(
                false,
                true,
                "",
                "1",
                2
            )

        }
        //Display group icon

        if (chatGroupUrl.length > 0)
            // An icon URL from arguments is drawn now with the passed ratio. Otherwise
            // bLoadGroupIcon waits for group info.
            displayGroupIcon(1)
        else bLoadGroupIcon = true

        // These two lookups go through the fragment's view, unlike the mView ones above.
        view?.findViewById<ProgressBar>(R.id.loading_indicator_old_messages)?.visibility = GONE
        setTitle()
        view?.findViewById<LinearLayout>(R.id.be_the_first_to_post_here)?.visibility = GONE

        mView.findViewById<ImageView>(R.id.toolbar_chat_iv_back).visibility = VISIBLE
        updateMuteStatus()
        showHideChatSend(false)
        // stackFromEnd keeps the newest messages at the bottom of the screen.
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.stackFromEnd = true
        mainContent = mView
        mRvChat = mView.findViewById(R.id.work_stream_chat_recycler_view)
        mEditor = mView.findViewById(R.id.editor_work_stream_group_chat_message)
        view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view)?.layoutManager =
            mLayoutManager
        view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view)?.adapter =
            mGroupChatMessageAdapter

        // Loads older messages when the list is scrolled to the top
        val endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener =
            object : EndlessRecyclerViewScrollListener(
                mLayoutManager,
                EndlessRecyclerViewScrollListener.LoadOnScrollDirection.TOP
            ) {
                // Reaching the top asks for the next 20 older messages. The lazy flag lets the
                // REST call run for workstream chats too.
                override fun onLoadMore(
                    current_page: Int,
                    totalItemsCount: Int
                ) {
                    try {

                        // Example: the second scroll to the top requests offset 40, limit 20.
                        offset += 20
                        limit = 20
                        getWorkStreamChatMessageList(bLazyLoading = true)

                        // The spinner shows only when at least 20 messages are listed, so a short
                        // chat shows none.
                        if (mGroupChatMessageAdapter.itemCount > 19)
                            view?.findViewById<ProgressBar>(R.id.loading_indicator_old_messages)?.visibility =
                                VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view)
            ?.addOnScrollListener(
                endlessRecyclerViewScrollListener
            )

        // Sets the panel's action label for the chat type.
        updateProfileListDialog()

        // Shows the share, forward or reply banner for the pending mode, or hides it in plain
        // mode.
        viewShareFwdDialog(messageType, mForwardGroupChat)
    }

    // Wires up the click, text, key, touch and scroll listeners of the chat screen's views
    private fun listeners() {
        // Wires every click, key, text, touch and scroll listener of the screen and its in-layout
        // panels. It runs once per view creation, from onViewCreated.
        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_back)?.setOnClickListener {
            // Back first closes an open sharing view; a second press leaves the chat.
            if (streamSharingView!!.visibility == View.VISIBLE) {
                streamSharingView!!.visibility=View.GONE
            }
            else
            {
                onBackClick(this, it)
            }
        }

        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_chat_tv_title_left)?.setOnClickListener {
            onGroupTitleClick(this, it)
        }

        // The mute icon asks for confirmation; muteUnMuteApi then flips the stored state.
        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_mute)?.setOnClickListener {
            var alertDialogForMute = AlertDialog.Builder(requireActivity())
            alertDialogForMute.setTitle("Mute this Post")
            alertDialogForMute.setMessage("Are you sure want to mute this chat for upto one year?")
            alertDialogForMute.setPositiveButton("Yes") { dialog, which ->
                muteUnMuteApi()
            }
            alertDialogForMute.setNegativeButton("No") { dialog, which ->

            }
            alertDialogForMute.show()

        }

        // Add opens the checkbox member list for the current chat type.
        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_add)?.setOnClickListener {
            onAddMembersClick(this, it)
        }

        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_menu)?.setOnClickListener {
            onMenuClick(this, it)
        }

        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profile)?.setOnClickListener {
            onGroupInfoClick(this, it)
        }

        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_chat_tv_title_left)?.setOnClickListener {
            onGroupTitleClick(this, it)
        }

        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setOnClickListener {
            hideAttachmentMenuOption()
        }

        // The IME send action runs the same path as the send button. Returning false lets the
        // editor handle the action too.
        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setOnEditorActionListener { v, actionId, event ->

            Log.e("onKey","onEditorActionListener:$actionId")
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                onSendClick(this, v)
            }
            return@setOnEditorActionListener false
        }

        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setOnTouchListener { v, event ->
            hideAttachmentMenuOption()
            return@setOnTouchListener false
        }

        // Hardware Enter sends on key release. Returning false lets the key also reach the editor.
        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setOnKeyListener { v, keyCode, event ->
            Log.e("onKey","keyCode:$keyCode")
            Log.e("onKey","event:${event.keyCode}")
            Log.e("onKey","editor_work_stream_group_chat_message type:${event.action}")

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
            {
                onSendClick(this, v)
            }

            return@setOnKeyListener false
        }

        // These two use view!!, so listeners() must run only while the view exists.
        view!!.findViewById<AppCompatImageView>(R.id.attach_work_stream_group_chat_message).setOnClickListener {
            onAttachmentClick(this, it)
        }

        view!!.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message).setOnClickListener {
            onSendClick(this, it)

        }
        // Tracks whether the last row is on screen. At the bottom the scroll-down button hides and
        // the count resets; elsewhere it shows, with the count when above 0.
        view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val visibleItemCount = recyclerView.childCount
                    val totalItemCount =
                        (recyclerView.layoutManager as LinearLayoutManager).itemCount
                    val firstVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Example: 8 rows visible from position 42 of 50 gives 50 >= 50, the bottom.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        // User has reached the bottom
                        view!!.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_scrolldown).visibility = View.GONE
                        bScrollToBottom = true
                        view!!.findViewById<MyTextView_Roboto_Bold>(R.id.frag_work_stream_chat_tv_new_count).text = ""
                        latestCountTotal = 0
                    } else {
                        view!!.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_scrolldown).visibility = View.VISIBLE
                        if (latestCountTotal > 0) {
                            view!!.findViewById<MyTextView_Roboto_Bold>(R.id.frag_work_stream_chat_tv_new_count).text =
                                latestCountTotal.toString()
                            view!!.findViewById<MyTextView_Roboto_Bold>(R.id.frag_work_stream_chat_tv_new_count).visibility = View.VISIBLE
                        } else {
                            view!!.findViewById<MyTextView_Roboto_Bold>(R.id.frag_work_stream_chat_tv_new_count).visibility = View.GONE
                        }
                        bScrollToBottom = false
                    }
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    hideAttachmentMenuOption()
                    // These AbsListView constants equal RecyclerView's idle (0), dragging (1) and
                    // settling (2) values. Resting at the very bottom dismisses the popup, jumps
                    // to the end and switches polling to full reloads; anywhere else, or dragging,
                    // polls only the count.
                    when (newState) {
                        AbsListView.OnScrollListener.SCROLL_STATE_IDLE, AbsListView.OnScrollListener.SCROLL_STATE_FLING -> {
                            chatUpdateApi =
                                if (!recyclerView.canScrollVertically(1)) {
                                    dismissPopupForNewMessage()
                                    1
                                } else 2
                        }
                        AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> chatUpdateApi =
                            2
                    }
                }
            })

        view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_scrolldown)
            ?.setOnClickListener {
                onScrollDownClick(this, it)
            }

        // A tap on the bottom bar reopens the sharing view while screen sharing is on.
        view?.findViewById<RelativeLayout>(R.id.rl_bottom_work_stream_group_chat)
            ?.setOnClickListener {
                hideAttachmentMenuOption()
                if (isScreenShare) {
                    streamSharingView!!.visibility=View.VISIBLE
                }
            }

        // The camera opens only when not sharing and the sharing view is hidden; otherwise the tap
        // just shows the sharing view.
        view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_camera)?.setOnClickListener {
            if (!isScreenShare) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (streamSharingView!!.visibility == View.GONE) {
                        isNewAnnotation = false
                        onCameraClick(this, it)
                    } else
                    {
                        streamSharingView!!.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The audio button shows the sharing view while screen sharing is off.
        view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_audio)?.setOnClickListener {
            if (!isScreenShare) {
                streamSharingView?.visibility = View.VISIBLE
            }
        }

        // Empty click listeners on the dim overlays keep taps from reaching the views behind them.
        view?.findViewById<LinearLayout>(R.id.dialog_view_profile_ll_empty_top)?.setOnClickListener { }

        view?.findViewById<ImageView>(R.id.dialog_view_profile_iv_close)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_view_profile_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_view_profile_ll_empty_top)?.visibility = View.GONE
        }

        view?.findViewById<RelativeLayout>(R.id.dialog_view_profile_rl_start_chat)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_view_profile_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_view_profile_ll_empty_top)?.visibility = View.GONE
            onProfileMessageClick(this, it)
        }

        view?.findViewById<RelativeLayout>(R.id.dialog_view_profile_rl_view_profile)?.setOnClickListener {
            onProfileViewClick(this, it)
        }

        // Panels close before the action runs, so its result can open another panel.
        view?.findViewById<RelativeLayout>(R.id.dialog_view_profile_rl_remove)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_view_profile_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_view_profile_ll_empty_top)?.visibility = View.GONE
            onProfileRemoveClick(this, it)
        }

        view?.findViewById<LinearLayout>(R.id.dialog_chat_group_ll_empty_top)?.setOnClickListener { }

        view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_close)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_chat_group_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_chat_group_ll_empty_top)?.visibility = View.GONE
        }

        // The save button looks active only while the group name field has text.
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_group_et_group_name)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (!DeviceUtil.isEmptyString(s.toString())) {
                    view?.findViewById<RelativeLayout>(R.id.dialog_chat_group_rl_save)
                        ?.setBackgroundResource(R.drawable.round_rect_primary_40)
                } else {
                    view?.findViewById<RelativeLayout>(R.id.dialog_chat_group_rl_save)
                        ?.setBackgroundResource(R.drawable.round_rect_grey36_40)
                }
            }
        })
        // Both group icon controls hand this fragment to the click handlers, which start the
        // cropper with it.
        view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_profile)?.setOnClickListener { clickedView ->
            onGroupIconClick(this, clickedView)
        }
        view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_profile_status)?.setOnClickListener { onGroupIconStatusClick(this, it) }

        view?.findViewById<RelativeLayout>(R.id.dialog_chat_group_rl_save)?.setOnClickListener { onGroupSaveClick(this, it) }

        view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_empty_top)?.setOnClickListener { }

        view?.findViewById<RelativeLayout>(R.id.dialog_chat_profile_rl_bottom)?.setOnClickListener { handleRemoveClick(it) }

        view?.findViewById<ImageView>(R.id.dialog_chat_profile_iv_close)?.setOnClickListener { onProfileListCloseClick(this, it) }

        // Clear re-shows the member list panel.
        view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_clear)?.setOnClickListener {
            view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility =
                    View.VISIBLE
        }

        // Select-all toggle. The first press marks every listed user selected and moves the
        // pending selection into addedProfileList; the second clears every mark and the pending
        // selection.
        view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_add)?.setOnClickListener {
            val addIcon = view!!.findViewById<View>(R.id.dialog_chat_profile_iv_add)
            val removeIcon = view!!.findViewById<View>(R.id.dialog_chat_profile_iv_remove)
            addedProfileList.clear()
            if (addIcon.visibility == View.VISIBLE) {

                for (i in allProfileList.indices)
                    allProfileList[i].isSelected = true
                addedProfileList.addAll(selectedProfileList!!)
                selectedProfileList = ArrayList()
                addIcon.visibility = View.GONE
                removeIcon.visibility = View.VISIBLE
                allProfileAdapter.notifyDataSetChanged()
            } else {
                for (i in allProfileList.indices)
                    allProfileList[i].isSelected = false
                selectedProfileList = ArrayList()
                addIcon.visibility = View.VISIBLE
                removeIcon.visibility = View.GONE
                allProfileAdapter.notifyDataSetChanged()
            }

        }

        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItemCount = recyclerView.childCount
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Loads the next page when online, scrolled since the last load, at the list's
                // end, and still under the server total. The first page must be full counting
                // picks: 7 rows with none picked stays, 7 rows plus 3 picks (10) may page.
                if (MahleApplication.isNetworkConnected(context) && !(totalItemCount < LIMIT_PROFILE && (removedProfileList.size <= 0 || (totalItemCount + removedProfileList.size) < LIMIT_PROFILE)) && userScrolled && visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount < totalAllProfileList) {
                    userScrolled = false
                    OFFSET_PROFILE += LIMIT_PROFILE
                    getAllDomainUsers(true, false, mSearchText, "1", userListActionType)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                userScrolled = true
            }
        })

        // Each edit that is not empty-to-empty restarts paging and empties the list, then searches
        // delay ms later if the member list is open.
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both texts empty means nothing changed, so no request is made.
                if (!(DeviceUtil.isEmptyString(s.toString()) && DeviceUtil.isEmptyString(mSearchText_Old))) {
                    OFFSET_PROFILE = 0
                    LIMIT_PROFILE = 10
                    mSearchText = s.toString()
                    mSearchText_Old = mSearchText
                    last_text_edit = System.currentTimeMillis()
                    allProfileList.clear()
                    if (view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility == View.VISIBLE)
                        handler.postDelayed(input_finish_checker, delay)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handler.removeCallbacks(input_finish_checker)
            }
        })

        // Tapping the search field opens the list and raises the keyboard.
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setOnClickListener {
            view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility =
                View.VISIBLE
            openKeyboard(view!!.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search))
        }

        // Done only hides the keyboard; the search itself runs from the watcher.
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                DeviceUtil.hideKeyboard(requireActivity(), view!!.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search))
                return@OnEditorActionListener true
            }
            false
        })
        // A tap on the right compound drawable works as a search button: it resets paging, stores
        // the trimmed query and hides the keyboard. The field must have an end drawable.
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setOnTouchListener(View.OnTouchListener { v, event ->
            val searchField = v as EditText_Roboto_Regular
            if (event.action == MotionEvent.ACTION_UP) {
                // Touch on the end drawable starts the search
                if (event.rawX >= searchField.getRight() - searchField.compoundDrawables[2].bounds.width()) {
                    view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility =
                        View.VISIBLE
                    val strSearchTxt: String =
                        searchField.getText().toString().trim({ it <= ' ' })
                    // An empty query leaves paging and the list untouched, but the tap is still
                    // consumed.
                    if (strSearchTxt.length > 0) {
                        OFFSET_PROFILE = 0
                        LIMIT_PROFILE = 10
                        mSearchText_Old = ""
                        mSearchText = strSearchTxt
                        allProfileList.clear()
                        DeviceUtil.hideKeyboard(requireActivity(), searchField)
                    }
                    return@OnTouchListener true
                }
            }

            false
        })

        view?.findViewById<LinearLayout>(R.id.dialog_leave_group_ll_empty_top)?.setOnClickListener { }

        view?.findViewById<ImageView>(R.id.dialog_leave_group_iv_close)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_leave_group_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_leave_group_ll_empty_top)?.visibility = View.GONE
        }

        view?.findViewById<RelativeLayout>(R.id.dialog_leave_group_rl_yes)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_leave_group_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_leave_group_ll_empty_top)?.visibility = View.GONE
            leaveGroupClick(it)
        }

        // The mention list pages the same way with the current tag text. Here the first page only
        // needs to be full.
        view?.findViewById<RecyclerView>(R.id.dialog_tag_profile_rv)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItemCount = recyclerView.childCount
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (MahleApplication.isNetworkConnected(context) && !(totalItemCount < LIMIT_PROFILE) && userScrolled && visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount < totalAllProfileList) {
                    userScrolled = false
                    OFFSET_PROFILE += LIMIT_PROFILE
                    getAllDomainUsers(true, false, mSearchTagText, "1", userListActionType)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                userScrolled = true
            }
        })

        // Collapsing hides the whole queue panel and switches the icon to its expand form.
        view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)
            ?.setOnClickListener {
                view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)?.setImageResource(R.drawable.ic_down_queue)
                view?.findViewById<View>(R.id.work_stream_chat_rlp_queue_view)?.visibility = View.GONE
            }
    }

    /**
     * Picker request codes; none of these appears in onActivityResult.
     */
    private val PICKFILE_REQUEST_CODE_IMAGE = 2
    private val PICKFILE_REQUEST_CODE_FILE = 3
    private val PICKFILE_TAKE_PHOTO = 4
    private val PICKFILE_RECORD_AUDIO_REQUEST_CODE = 5
    private var ATTACHMENT_LOCATION = 7

    /**
     * Fields declared here are not read by the code in this class.
     */
    private var mFragmentView: View? = null
    private var mActivityInfo: MahleApplication? = null
    lateinit var mWorkStreamData: ArrayList<DataInfo>
    private lateinit var allTemporaryProfileList:ArrayList<DataInfo>

    private var selectionPosition = 0
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var isDirectMessage = false
    private var isLockUserTopToBottom: Boolean = false
    private var workstreamEntityId = 0
    private var isAllChecked = false
    private var selected_position = 0

    private var isAttachmentSelected:Boolean = false

    private var PICK_REACT_IMAGE_REQUEST: Int = 0

    private var updateMessageMap:HashMap<String,Any> = HashMap()
    private var updateMessageArrayList:ArrayList<HashMap<String,Any>> = ArrayList()

    private var mNotificationChatGroupId = 0

    //When user is in chat screen
    private var broadcastChatUpdate =
        "com.mahle.chat_broadcast_message"
    private var broadcastChatChanged =
        "com.mahle.chat_broadcast_status_changed"
    private var broadcastloadChatrelaod =
        "com.mahle.load_chat_activity"
    private val broadcastChatNotification =
        "com.mahle.create_notification"
    private val broadcastChatRefreshNotification =
        "com.mahle.refresh_notification"
    private val broadcastChatClearNotification =
        "com.mahle.clear_notification"
    private val broadcastChatUpdateDefaultInfo =
        "com.mahle.chat_update_defaults"
    private var broadcastChatRemoveGroupExit =
        "com.mahle.remove_exit_group"
    private var broadcastChatPinUnpin =
        "com.mahle.pin_unpin_notification"
    private var broadcastChatFlaggedUnflagged =
        "com.mahle.flagged_notification"
    private var broadcastChatBoomarks =
        "com.mahle.bookmarks_notification"

    /**
     * lateinit and never assigned here, so any access would throw.
     */
    private lateinit var workStreamChatListener: LoadChatActivityListener
    var broadcastWorkstreamChatUpdate = "com.field_pulse.update_channel_message"
    var broadcastSinglChatUpdate = "com.field_pulse.update_chat_message"

    var mProfileId: String = ""
    private var mReportAbuseId: String = "0"
    private var mFileSize: Int = 0
    private var mFilePath: String? = ""
    private var mContainerId: String = "0"

    private var mRecordingFile: String = ""
    private var resultUri: Uri? = null
    private var isAllProfileAddedToNew: Boolean?=false

    private var mImagePickerFragment: DialogAudioFragment? = null

    /**
     * Back goes through backMethod so screen time and the last message are saved.
     */
    private fun onBackClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        fragment.backMethod()
    }
    /**
     * Fetches workstreams and shows the picker.
     */
    private fun onRefreshClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        fragment.hideAttachmentMenuOption()
        fragment.getWorkStreamFromServer()
    }
    private fun onMuteClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        fragment.callChatMutePopup()
    }
    /**
     * Chat type 3 adds people to the group (action 4, all users). Type 2 starts a new group from
     * this chat (action 5). Both open the checkbox list; other types do nothing.
     */
    private fun onAddMembersClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        if (fragment.chatType == 3) {
            fragment.clearSelectedProfile()
            fragment.initAllProfileAdapter(true,1)
            fragment.userListActionType = 4
            fragment.getAllDomainUsers(false, true, "", "0", 4)
        } else if (fragment.chatType == 2) {
            fragment.initAllProfileAdapter(true,1)
            fragment.userListActionType = 5
            fragment.getAllDomainUsers(false, true, "", "0", 5)
        }
    }
    /**
     * Toolbar overflow, shown with icons in the black popup style.
     */
    private fun onMenuClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        fragment.showPopupMenu(view, true, R.style.MyPopupBlackStyle)
    }
    /**
     * Workstream chats fetch workstreams and show the picker. Type 3 groups open the edit panel
     * with the current name and icon. Other chats do nothing.
     */
    private fun onGroupTitleClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        if (fragment.isWorkstream) {
            fragment.getWorkStreamFromServer()
        }else{
            if (fragment.chatType == 3) {
                fragment.viewRenameDialog(true)
                fragment.updateGroupDialog(true)
            }
        }
    }
    /**
     * Same behaviour as a title tap.
     */
    private fun onGroupInfoClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        if (fragment.isWorkstream) {
            fragment.getWorkStreamFromServer()
        }else{
            if (fragment.chatType == 3) {
                fragment.viewRenameDialog(true)
                fragment.updateGroupDialog(true)
            }
        }
    }
    /**
     * Shows the editor's cursor after a tap.
     */
    private fun onMessageEditorClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.showHideCameraOverlay(false);
        fragment.view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setCursorVisible(true)
    }
    private fun onMessageEditorAction(
        fragment:WorkStreamGroupChatFragment,
        view:TextView,
        actionId:Int,
        event:KeyEvent?,
    ): Boolean {
     fragment.showHideCameraOverlay(false);
        fragment.view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setCursorVisible(true)
        return false;
    }
    private fun onMessageEditorTouch(
        fragment: WorkStreamGroupChatFragment,
        view: View,
        event: MotionEvent,
    ): Boolean {
        fragment.showHideCameraOverlay(false);
        fragment.view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setCursorVisible(true)
        return false;
    }
    /**
     * Back on the editor leaves the chat and consumes the key; any other key passes through.
     */
    private fun onMessageEditorKey(
        fragment: WorkStreamGroupChatFragment,
        view:View,
        keyCode:Int,
        event:KeyEvent?,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.backMethod()
            return true
        }
        return false
    }
    private fun onAttachmentClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.showHideCameraOverlay(false)
        fragment.callAttachmentScreen(false);
    }
    /**
     * Disables send until the server answers or the upload starts. It hides the attachment menu,
     * then filters profanity when words are loaded and the text is not empty; otherwise it sends
     * as is.
     */
    private fun onSendClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.showHideCameraOverlay(false);
        fragment.view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)!!.setEnabled(false)
        fragment.hideAttachmentMenuOption()
        val msg: String = fragment.view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)!!.text.toString()

        // With profanity words loaded and text present, only the filter's callback sends the text.
        if (fragment.profanityList.size > 0 && !DeviceUtil.isEmptyString(msg)) {
            fragment.checkProfanityFilter(msg)
        } else {
            fragment.formatMessageAndSend(msg)
        }
    }
    /**
     * Jumps to the last row, hides the button, resumes full polling and clears the count.
     */
    private fun onScrollDownClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view)!!.scrollToPosition(fragment.mGroupChatMessageAdapter.itemCount - 1)
        fragment.view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_scrolldown)!!.setVisibility(View.GONE)
        fragment.chatUpdateApi = 1
        fragment.latestCountTotal = 0
    }
    private fun onReplyLayoutClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        try {
            fragment.showHideCameraOverlay(false)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "rl reply Exception $e");
        }
    }
    /**
     * CameraActivity's result returns with ATTACHMENT_CAMERA.
     */
    private fun onCameraClick(
        fragment: WorkStreamGroupChatFragment,
        view:View
    ){
        try {
            fragment.startActivityForResult( Intent(fragment.mContext, CameraActivity::class.java), ATTACHMENT_CAMERA)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "camera Exception $e");
        }
    }
    /**
     * Audio recording dialog, opened without its two optional modes.
     */
    private fun onAudioClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        try {
            fragment.showHideCameraOverlay(false)
            val audioDialog = DialogAudioFragment.newInstance(false, false)
            audioDialog.show(fragment.requireFragmentManager(), audioDialog.getTag())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "DialogAudioFragment Exception $e");
        }
    }
    private fun onProfileDialogCloseClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.viewProfileDialog(false)
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setText("")
    }
    /**
     * Starts a one-to-one chat (type 2, action 1) with the picked user and the current user as
     * members.
     */
    private fun onProfileMessageClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.viewProfileDialog(false)
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setText("")

        if(!DeviceUtil.isEmptyString(fragment.selectedDataInfo.userId))
        {
            val jsonArray = JSONArray()
            jsonArray.put(fragment.selectedDataInfo.userId)
            jsonArray.put(mUserId)
            fragment.addMembersToChat(2,jsonArray.toString(),"","",0,"",1)
        }
    }
    /**
     * Opens the picked user's profile in the main activity.
     */
    private fun onProfileViewClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.viewProfileDialog(false)
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setText("")
        if(!DeviceUtil.isEmptyString(fragment.selectedDataInfo.userId)) {
            val pref = fragment.getContext() as? MainActivity
            pref?.switchFragment(
                ProfileFragment.newInstanceProfileId(fragment.selectedDataInfo.userId),
                true,
                true
            )
        }
    }
    /**
     * Removes the picked user from this chat (action 2).
     */
    private fun onProfileRemoveClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.viewProfileDialog(false)
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setText("")
        if(!DeviceUtil.isEmptyString(fragment.selectedDataInfo.userId))
        {
            val jsonArray = JSONArray()
            jsonArray.put(fragment.selectedDataInfo.userId)
            fragment.addMembersToChat(fragment.chatType,"",jsonArray.toString(),fragment.chatGroupName,fragment.chatGroupId,"",2)
        }
    }
    /**
     * Closing the group panel drops the typed name, the chosen picture and the member picks.
     */
    private fun onGroupDialogCloseClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        DeviceUtil.hideKeyboard1(fragment.activity)
        fragment.viewRenameDialog(false)
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_group_et_group_name)?.setText("")
        fragment.mChatGroupProfilePath = ""
        fragment.loadEmptyGroupIcon()
        fragment.clearSelectedProfile()
    }
    /**
     * Opens the cropper with guidelines; its result comes back to this fragment.
     */
    private fun onGroupIconClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.isDirectUpload = false;
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(fragment.mContext!!,fragment)
    }
    /**
     * The status badge both deletes and adds. With a server icon that is not default (defaultImg
     * not 1), or a locally chosen picture, it clears to the empty icon and marks it deleted. With
     * neither, it opens the cropper.
     */
    private fun onGroupIconStatusClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        try {
            if (!DeviceUtil.isEmptyString(fragment.chatGroupUrl) && fragment.mGroupInfo?.defaultImg != 1) {
                fragment.isProfileDeleted = true
                fragment.mChatGroupProfilePath = ""
                fragment.loadEmptyGroupIcon()
                fragment.view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_profile_status)
                    ?.setImageResource(R.drawable.ic_edit_orange_svg)

            } else {
                if (!DeviceUtil.isEmptyString(fragment.mChatGroupProfilePath)) {
                    fragment.isProfileDeleted = true
                    fragment.mChatGroupProfilePath = ""
                    fragment.loadEmptyGroupIcon()
                    fragment.view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_profile_status)
                        ?.setImageResource(R.drawable.ic_edit_orange_svg)
                } else {
                    fragment.isDirectUpload = false;
                    CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                        .start(fragment.mContext!!, fragment);
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Save: type 3 renames the group (action 3). Type 2 creates a new group (type 3, action 6)
     * from the picks, the current user and individualChatUser. An empty name does nothing.
     */
    private fun onGroupSaveClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        if(fragment.chatType == 3 || fragment.chatType ==2) {
            val mText: String =
                fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_group_et_group_name)?.getText()?.trim().toString()
            if (!DeviceUtil.isEmptyString(mText)) {
                fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_group_et_group_name)
                    ?.setText("")
                fragment.enableRefreshChatListing()

                if(fragment.chatType==3) {
                    // The old name is only sent when the group name changed
                    var oldName: String = ""
                    // Case is ignored: "Team" and "team" match, so oldName stays empty.
                    if (!mText.equals(
                            fragment.chatGroupName,
                            true
                        )
                    ) {
                        oldName = fragment.chatGroupName
                    }
                    fragment.addMembersToChat(
                        fragment.chatType,
                        "",
                        "",
                        mText,
                        fragment.chatGroupId,
                        oldName,
                        3
                    )
                }else if(fragment.chatType==2){
                    // Members of the new group: every pick, then the current user, then the other
                    // user of this chat when known.
                    val jsonArray = JSONArray()
                    for (i in 0..fragment.removedProfileList.size - 1) {
                        jsonArray.put(fragment.removedProfileList.get(i).userId)
                    }
                    jsonArray.put(mUserId)
                    if(!DeviceUtil.isEmptyString(fragment.individualChatUser.userId)) {
                        jsonArray.put(fragment.individualChatUser.userId)
                    }
                    fragment.addMembersToChat(3,jsonArray.toString(),"",mText,0,"",6)
                }

            }
        }

    }
    /**
     * Closing the list hides the keyboard and returns the picks to the list.
     */
    private fun onProfileListCloseClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        DeviceUtil.hideKeyboard1(fragment.activity)
        fragment.viewProfileListDialog(false)
        fragment.clearSelectedProfile()
    }
    private fun onClearSelectionClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.clearSelectedProfile()
        fragment.updateHorizontalAdapter()
    }

    /**
     * Bottom button of the member panel; it acts on removedProfileList, the users picked in the
     * panel.
     */
    private fun handleRemoveClick(it: View) {
        if (removedProfileList.size > 0) {
            viewProfileListDialog(false)

            // Type 2 moves on to the rename dialog, and type 3 adds the selected user ids at
            // once, passing them as a JSON array. Any other type only closes the profile dialog.
            if (chatType == 2) {
                viewRenameDialog(true)
                updateGroupDialog(false)
            } else if (chatType == 3) {
                val removeMembers = JSONArray()
                for (i1 in removedProfileList.indices) {
                    removeMembers.put(removedProfileList[i1].userId)
                }
                addMembersToChat(chatType, removeMembers.toString(), "", chatGroupName, chatGroupId, "", 5)
            }
        } else {
            Toast.makeText(mContext, "Please Select Users", Toast.LENGTH_SHORT).show()
        }
    }

    private fun focusSearchCursor(it: View) {
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.isCursorVisible = true
    }

    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent): Boolean {
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.isCursorVisible = true
        return false
    }

    private fun onSearchTouch(v: View, event: MotionEvent): Boolean {
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.isCursorVisible = true
        return false
    }

    private fun hideLeaveGroup(it: View) {
        view?.findViewById<View>(R.id.frag_work_stream_chat_leave_group)?.visibility = View.GONE
    }

    /**
     * Leaving sends the current user as the member to remove (action 4).
     */
    private fun leaveGroupClick(it: View) {

        view?.findViewById<View>(R.id.frag_work_stream_chat_leave_group)?.visibility = View.GONE

        if (!DeviceUtil.isEmptyString(mUserId)) {
            val removeMembers = JSONArray()
            removeMembers.put(mUserId)
            addMembersToChat(chatType, "",
                    removeMembers.toString(), chatGroupName, chatGroupId,
                    "", 4)
        }
    }

    /**
     * Expands or collapses the queue list. Expanded with one entry the panel wraps its content;
     * with more it is fixed at 800 px, or 700 px on screens under 1800 px tall.
     */
    private fun toggleQueueList(it: View) {

        val rvQueueVisibility = view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.visibility
        if (rvQueueVisibility != null && rvQueueVisibility == View.VISIBLE) {
            val paramsHide = view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.layoutParams
            paramsHide?.height = RelativeLayout.LayoutParams.WRAP_CONTENT

            view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)?.setImageResource(R.drawable.ic_chat_expand_svg)
            view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.startAnimation(animHide)
        } else {
            view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)?.setImageResource(R.drawable.ic_chat_collapse_svg)
            view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.startAnimation(animShow)

            // The panel height follows workStreamChatAllQueue.
            if (workStreamChatAllQueue.size == 1) {
                val paramsShow = view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.layoutParams
                paramsShow?.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            } else if (workStreamChatAllQueue.size > 1) {
                var defaultHeight = 800
                if (screenHeight < 1800) {
                    defaultHeight = 700
                }
                val paramsShow = view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.layoutParams
                paramsShow?.height = defaultHeight
            }
        }

    }

    /**
     * Handles three screens. The attachment review (43) replaces the pending files and saves a
     * draft. AttachmentActivity2 saves and sends at once. The camera passes its files on to
     * AttachmentActivity2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        val dataUri = resultData?.data
        when {
            // The review result may be empty, which clears every pending file.
            requestCode == readRequestCodeAttachment && resultCode == Activity.RESULT_OK -> {

                val extras = resultData?.extras
                val threadImagesPass = extras?.getSerializable("ThreadImages") as? ArrayList<Addfiles>
                threadImages = threadImagesPass ?: arrayListOf()
                showHideChatSend(false)
                saveWorkStreamChatMessageDraft(true)

            }
            // Files from AttachmentActivity2 are saved as a draft and sent straight away.
            requestCode == ATTACHMENT_2_CODE && resultCode == Activity.RESULT_OK -> {
                try {
                    val extras = resultData?.extras
                    val mAttachmentList = extras?.getSerializable("KEY_ATTACHMENT") as? ArrayList<Addfiles>

                    threadImages = mAttachmentList ?: arrayListOf()
                    saveWorkStreamChatMessageDraft(true)
                    // Empty text in plain mode makes addMessageToGroupChat skip the text post and
                    // go straight to uploadAttachments.
                    addMessageToGroupChat("", "", "", "", 1)
                }  catch (e: Exception) {
                    Log.e("Mahle", "onActivityResult ATTACHMENT_2_CODE Exception $e")
                    e.printStackTrace()
                }
            }
            // Camera files are reviewed in AttachmentActivity2 before sending.
            requestCode == ATTACHMENT_CAMERA && resultCode == Activity.RESULT_OK -> {
                try {
                    val extras = resultData?.extras
                    val mAttachmentList = extras?.getSerializable("KEY_ATTACHMENT_LIST") as? ArrayList<Addfiles>

                    val mList = mAttachmentList ?: arrayListOf()

                    val mAttachmentType = extras?.getInt("KEY_ATTACHMENT_TYPE")
                    val mAttachmentCompress = extras?.getInt("KEY_ATTACHMENT_COMPRESS")
                    var mUri = extras?.getString("KEY_ATTACHMENT_URI")
                    val mRecord = extras?.getBoolean("KEY_ATTACHMENT_RECORD")

                    // A compressed capture with an empty URI uses the first file's path as a file
                    // URI.
                    if (mList.size > 0 && mAttachmentCompress != null && mAttachmentCompress == 1) {
                        if (mUri?.isEmpty()!!) {
                            mUri = Uri.fromFile(File(mList[0].filePathUrl)).toString()
                        }
                    }

                    // mUri and mRecord must be present, or the !! throws into the catch, which
                    // only logs it.
                    callAttachmentScreen2(mList, mUri!!, mRecord!!)
                } catch (e: Exception) {
                    Log.e("Collabtic", "onActivityResult ATTACHMENT_CAMERA Exception $e")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Uses the first configured locale on API 24 and later, else the legacy single locale.
     */
    private fun getLocale(): Locale {
        val configuration = resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) getSystemLocale(configuration)  else getSystemLocaleLegacy(configuration)
    }

    @Suppress("DEPRECATION")
    fun getSystemLocaleLegacy(config: Configuration): Locale = config.locale

    @RequiresApi(Build.VERSION_CODES.N)
    fun getSystemLocale(config: Configuration): Locale = config.locales[0]

    /**
     * Size column of a content URI. It is -1 when the provider returns no row and 0 when the value
     * is not a number.
     */
    private fun Uri.getSize(resolver: ContentResolver): Int {
        var result = -1
        val mCursor = resolver.query(this, null, null, null, null)
        if (mCursor != null && mCursor.moveToFirst()) {
            val index = mCursor.getColumnIndex(OpenableColumns.SIZE)
            if (!mCursor.isNull(index)) result = mCursor.getString(index).toIntOrNull() ?: 0
            mCursor.close()
        }
        return result
    }

    private fun compressVideo(videoFilePath: String) {
        val separator = File.separator
        val randomName = SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(Date())
    }

    /**
     * Accepts any image, video or audio MIME type, and application types by suffix, ignoring case.
     * Example: application/vnd.ms-excel passes, application/zip does not. A null type turns into
     * the text "null" and fails.
     */
    private fun isUploadAllowed(): Boolean {
        val mimeType = mAttachmentMimeType.toString()
        return  mimeType.startsWith("image", true) ||
                mimeType.startsWith("video", true) ||
                mimeType.startsWith("audio", true) ||
                (mimeType.startsWith("application", true) && (mimeType.endsWith("document", true) ||
                mimeType.endsWith("word", true) ||
                mimeType.endsWith("presentation", true) ||
                mimeType.endsWith("powerpoint", true) ||
                mimeType.endsWith("slideshow", true) ||
                mimeType.endsWith("excel", true) ||
                mimeType.endsWith("sheet", true) ||
                mimeType.endsWith("pdf", true)))
    }

    /**
     * Copies a content URI into a private file named after mAttachmentFile on a new thread, after
     * deleting the old file, and reports through mHandler on the main thread. If the stream or the
     * output cannot be opened, neither callback runs; exceptions report "Unable to open file."
     */
    private fun saveForUpload(
            resolver: ContentResolver?,
            uri: Uri,
            onComplete: () -> Unit,
            onError: (String) -> Unit
    ) {
        // process media in a separate thread
        Thread {
            try {
                resolver?.openInputStream(uri)?.use { stream: InputStream ->
                    mAttachmentFile?.delete()
                    val fileOutput = context?.openFileOutput(mAttachmentFile?.name, Context.MODE_PRIVATE)
                    // copy file to internal storage
                    if (fileOutput != null) {
                        // 8 KB buffer; the output is flushed and closed before the existence
                        // check.
                        stream.copyTo(fileOutput, 8 * 1024)
                        fileOutput.flush()
                        fileOutput.close()
                        // report changes to ui thread
                        if (mAttachmentFile?.exists() == true) {
                            mHandler.post(onComplete)
                        } else {
                            mHandler.post { onError("Unable to load attachment.") }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // report changes to ui thread
                mHandler.post { onError("Unable to open file.") }
            }
        }.start()
    }

    private var ATTACHMENT_2_CODE=4

    /**
     * Runs on leaving. It reports the screen time, refreshes the stored last message, and replaces
     * the screen with the direct message list when the attachment review was opened with
     * compression. Any exception is swallowed.
     */
    private fun callWorkstreamChat() {
        try {
            var mChatGroupId: Int = chatGroupId
            // Workstream chats report the workstream id in place of chatGroupId; it must be
            // numeric.
            if (chatType == 1) {
                mChatGroupId = mWorkstream?.workstreamId?.toInt()!!
            }

            // Adds the time since the last resume before reporting it.
            screenTime = DeviceUtil.getScreenTime(startTime, screenTime)
            MahleApplication.onlineStatusUpdate(mApiServiceInterface, mUserId, mDomainId, 1,
                2, mChatGroupId, chatType, 0, screenTime,  countryId,
                "", "", "")

            updateLastGroupMsg(false)

            // Set by callAttachmentScreen(true), the path taken for files shared into the app.
            if (bCallWorkstreamChat) {
                (context as MainActivity).switchFragment(DirectMessageFragment(), false, false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on the database thread. For types 2 and 3 it asks the view model to delete the chat's
     * message list, passing isLeaveGroup on. Unless leaving, it then copies the adapter's newest
     * message into the stored group row when that row holds a different message of the same group.
     */
    internal fun updateLastGroupMsg(isLeaveGroup: Boolean) {
        try {
            DatabaseRunner.post {
                if (chatType == 2 ||
                    chatType == 3) {
                    mGroupMessageListViewModel?.deleteGroupMessageList(mWorkstream?.workstreamId,chatGroupId, chatType, isLeaveGroup)
                }

                // Skipped when leaving or when no messages are listed.
                if (!isLeaveGroup && mGroupChatMessageAdapter?.itemCount!! > 0) {
                    val groupChatMsg = mGroupChatMessageAdapter!!.lastMessage
                    if (!DeviceUtil.isEmptyString(groupChatMsg.id)) {
                        // An empty workstream id reads as 0.
                        val workstreamId: Int = if (mWorkstream?.workstreamId!!.isNotEmpty()){
                            mWorkstream?.workstreamId?.toInt()!!
                        }else{
                            0
                        }

                        val groupMessagesTemp = mGroupMessageDao?.selectGroupMessage(workstreamId, chatGroupId)!!
                        // Updated only when a stored row exists, holds another message id and
                        // belongs to the same chat group. DeviceUtil.getLastGroupMessage builds
                        // the new row from both.
                        if (groupMessagesTemp.isNotEmpty() &&
                            groupMessagesTemp[0].id != groupChatMsg.id &&
                            groupMessagesTemp[0].chatGroupId == groupChatMsg.chatGroupId) {
                            val lastMsg = DeviceUtil.getLastGroupMessage(groupChatMsg, groupMessagesTemp[0])
                                mGroupMessageDao?.update(lastMsg)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("Mahle", "updateLastGroupMsg Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Opens the review screen with the pending files. bCompress both asks it to compress and makes
     * callWorkstreamChat open the direct message list on leaving.
     */
    private fun callAttachmentScreen(bCompress: Boolean) {
        bCallAttachment = false
        // Only set here, and read in callWorkstreamChat.
        bCallWorkstreamChat = bCompress
        val intent = Intent(activity, AttachmentActivity::class.java)
        intent.putExtra("ThreadImages", threadImages as Serializable?)
        intent.putExtra("KEY_COMPRESS", bCompress)
        intent.putExtra("KEY_CHAT", true)
        intent.putExtra("KEY_AUDIO_DESCRIPTION", false)
        startActivityForResult(intent, readRequestCodeAttachment)
    }

    /**
     * Review screen for new files. mContentType goes in as the attachment URI, and the result
     * returns with ATTACHMENT_2_CODE.
     */
    private fun callAttachmentScreen2(attachmentList: ArrayList<Addfiles>, mContentType: String,
                                      isRecordedAudio: Boolean) {
        try {
            val intent = Intent(mContext, AttachmentActivity2::class.java)
            intent.putExtra("KEY_ATTACHMENT", attachmentList as Serializable?)
            intent.putExtra("KEY_ATTACHMENT_URI", mContentType)
            intent.putExtra("KEY_ATTACHMENT_POSITION", -1)
            intent.putExtra("KEY_ATTACHMENT_RECORD", isRecordedAudio)
            startActivityForResult(intent, ATTACHMENT_2_CODE)
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }
    /**
     * Marks the drafted files as uploading, resets the error list and queues UploadChatFileService
     * for this chat 300 ms later, passing the reply id, type and user. With nothing pending, only
     * the send button is re-enabled.
     */
    private fun uploadAttachments(mAttachmentFrom: String, mAttachmentType: Int, mUserIds: String) {
        if (threadImages.isNotEmpty()) {
            mWorkStreamChatViewModel?.updateDownloadStarted(mWorkstream?.workstreamId,
                chatGroupId);
            // A fresh list, so only failures from this batch reach uploadErrorDialog.
            uploadErrorList = ArrayList()
                // Queued only if the fragment is still attached after the delay.
                Handler().postDelayed({
                    context?.let { UploadChatFileService.enqueueWork(it,mWorkstream?.workstreamId, 1,
                        chatGroupId, chatType, mAttachmentFrom, mAttachmentType, mUserIds, false) }
                }, 300)
        }else {
            view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)!!.isEnabled = true
        }
    }

    /**
     * Resend after a restart. It re-queues uploads with the retry flag set and reposts every
     * queued row with messageType 3 under its original initialMessageId, so the returning copy
     * matches the queued row.
     */
    private fun reUploadAttachments(mAttachmentFrom: String, mAttachmentType: Int, mUserIds: String) {
        context?.let { UploadChatFileService.enqueueWork(it,mWorkstream?.workstreamId, 1,
            chatGroupId, chatType,
            mAttachmentFrom, mAttachmentType, mUserIds, true) }

        // removeDraftMessage has already removed rows whose server copy came back, so those are
        // not reposted.
        if (workStreamChatMsgQueue.isNotEmpty()) {
            for (workStreamChatEntity in workStreamChatMsgQueue) {
                if (workStreamChatEntity.messageType == 3) {
                    val htmlContent = StringEscapeUtils.escapeJava(workStreamChatEntity.message)
                    val mentionContent = formMentionContent(htmlContent)
                    val mentionUserJson = getMentionUserJson()
                    resendMessageToGroupChat(htmlContent, workStreamChatEntity.message!!, mentionContent, mentionUserJson, 1, workStreamChatEntity.initialMessageId)
                }
            }
        }
    }

    /**
     * Saves the editor text and mentions as a draft row. With bAttachment a second update also
     * saves the pending files; both use the same timestamp id.
     */
    private fun saveWorkStreamChatMessageDraft(bAttachment: Boolean) {
        val currentTime = System.currentTimeMillis()
        mWorkStreamChatViewModel?.update(mWorkstream?.workstreamId, mWorkStreamChatMessage, ArrayList(), chatGroupId, chatType, mentionUserList, 1, currentTime.toString(), false)
        if (bAttachment) {
            mWorkStreamChatViewModel?.update(mWorkstream?.workstreamId, mWorkStreamChatMessage, threadImages, chatGroupId, chatType, mentionUserList, 1, currentTime.toString(), true)
        }
    }

    /**
     * Records an outgoing message before its network call. Plain and reply text replace the text
     * draft with a row keyed by initialMessageId. Share and forward rows store their payload as
     * type 4 or 5. Pending files are marked as uploading.
     */
    private fun saveSendingChatMessage(mWorkStreamChatMessage: String, initialMessageId: String, messageType: Int) {
        if (messageType == 2 || messageType == 3 || messageType == 6) {
            hideShareDialog()
        }
        // The text draft (draft type 1, message type 3) is deleted, so the sent text is not
        // restored into the editor.
        if (messageType == 1 || messageType == 6) {
            mWorkStreamChatViewModel?.deleteChatByDraftMessageType(mWorkstream?.workstreamId,chatGroupId, 1, 3)
            mWorkStreamChatViewModel?.update(mWorkstream?.workstreamId, mWorkStreamChatMessage, ArrayList(), chatGroupId, chatType, mentionUserList, 2, initialMessageId,false)

        } else if (messageType == 2 || messageType == 3 || messageType == 6) {
            // A share is stored as a fresh empty message carrying only shareData and shareType
            // (type 4); a forward stores the forwarded message (type 5).
            val messageTypeTemp = if (messageType == 2) {
                mForwardGroupChat = DeviceUtil.getEmptyGroupChat()
                mForwardGroupChat?.shareData = mShareData
                mForwardGroupChat?.shareType  = mShareType

                4
            } else {
                5
            }
            mWorkStreamChatViewModel?.updateForwardShareMsg(mWorkstream?.workstreamId, "", ArrayList(), chatGroupId,
                chatType, ArrayList(), messageTypeTemp, initialMessageId, mForwardGroupChat)
        }

        // Marks drafted files as uploading before the service starts.
        if (threadImages.isNotEmpty()) {
            mWorkStreamChatViewModel?.updateDownloadStarted(mWorkstream?.workstreamId,chatGroupId)
        }
    }

     /**
      * Deletes the queued row (draft type 2) whose message has been confirmed.
      */
     internal fun deletePostedChatMessage(initialMessageId: String) {
        mWorkStreamChatViewModel?.deletePostedChat(mWorkstream?.workstreamId, chatGroupId, 2, initialMessageId)
    }

    /**
     * Wraps each line in <p> tags unless it already starts with <p>; text without a newline comes
     * back unchanged.
     */
    fun splitParagraph(value: String): String {
        var mHtml: String = value
        if (mHtml.contains("\n")) {
            // Trailing empty lines are dropped: "a\nb\n" gives "<p>a</p><p>b</p>", while an empty
            // middle line gives "<p></p>".
            val result: List<String> =  mHtml.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
            var newHtml = ""
            var paragraph = ""
            for (para in result.toTypedArray()) {
                para.trim { it <= ' ' }
                if (para.startsWith("<p>")) {
                    paragraph = para
                } else {
                    paragraph = "<p>$para</p>"
                }
                newHtml = newHtml + paragraph
            }

            mHtml = newHtml
        }

        return mHtml
    }

    /**
     * Fetches workstreams with a progress dialog and shows the picker; with skipPrompt it takes
     * the first workstream. Offline it only shows a toast.
     */
    private fun getWorkStreamFromServer(skipPrompt : Boolean = false) {
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            val callGetWorkstream: Call<WorkstreamResponse>? = mApiServiceInterface.postWorkstreamResponse(
                "dG9wZml4MTIz",
                UniversalPreferences.getInstance().get("_SharedUserId", "") as String,
                UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String,
                "",
                "",
                "1",
                "",
                0,
                countryId
            )

            callGetWorkstream?.enqueue(object : Callback<WorkstreamResponse> {
                override fun onResponse(call: Call<WorkstreamResponse>, response: Response<WorkstreamResponse>) {
                    MahleApplication.closeProgress()
                    if (response.isSuccessful && response.code() == 200) {
                        val getWorkStreamListResponse = response.body()
                        val workStreamList = getWorkStreamListResponse?.data
                        // Nothing shows when the list is empty or the screen is hidden.
                        if (isVisible && workStreamList?.isNotEmpty() == true) {
                            mWorkStreamList.clear()
                            mWorkStreamList.addAll(workStreamList)
                            showWorkStreamDialog(skipPrompt)
                        }
                    }
                }

                override fun onFailure(call: Call<WorkstreamResponse>, t: Throwable) {
                    MahleApplication.closeProgress()
                }
            })
        } else {
            Toast.makeText(context, "Please check your Internet connection." + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same request without progress. The callback runs only for a non-empty list while the screen
     * is visible; failures are ignored.
     */
    private fun getWorkStreamListFromServer(onWorkStreamList: () -> Unit = {}) {
        if (MahleApplication.isNetworkConnected(context)) {
            val callGetWorkstream: Call<WorkstreamResponse>? = mApiServiceInterface.postWorkstreamResponse(
                "dG9wZml4MTIz",
                UniversalPreferences.getInstance().get("_SharedUserId", "") as String,
                UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String,
                "",
                "",
                "1",
                "",
                0,
                countryId
            )

            callGetWorkstream?.enqueue(object : Callback<WorkstreamResponse> {
                override fun onResponse(call: Call<WorkstreamResponse>, response: Response<WorkstreamResponse>) {
                    if (response.isSuccessful && response.code() == 200) {
                        val getWorkStreamListResponse = response.body()
                        val workStreamList = getWorkStreamListResponse?.data
                        if (isVisible && workStreamList?.isNotEmpty() == true) {
                            mWorkStreamList.clear()
                            mWorkStreamList.addAll(workStreamList)
                            onWorkStreamList.invoke()
                        }
                    }
                }

                override fun onFailure(call: Call<WorkstreamResponse>, t: Throwable) {
                }
            })
        } else {
            Toast.makeText(context, "Please check your Internet connection." + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Switches the chat to another workstream. The draft is saved under the old workstream before
     * mWorkstream changes; then the list is cleared and reloaded for the new one.
     */
    private fun showWorkStreamDialog(skipPrompt : Boolean = false) {
        hideAttachmentMenuOption()
        // skipPrompt takes the first fetched workstream without asking.
        if (skipPrompt) {
            mGroupChatMessageAdapter.clearAll()
            saveWorkStreamChatMessageDraft(false)
            mWorkstream = mWorkStreamList[0]
            setTitle()
            MahleApplication.showProgress(context)
            getWorkStreamChatMessageList()
            mWorkStreamChatViewModel?.registerLiveObserver(mWorkstream?.workstreamId, chatGroupId)
        } else {
            // The current workstream is ticked in the picker, and picking it again does nothing.
            mWorkStreamList.forEach {
                if (it.workstreamId == mWorkstream?.workstreamId) {
                    it.checked = true
                }
            }
            SelectWorkStreamDialog(mContext, mWorkStreamList.toList()) {
                // Only a different workstream triggers a switch.
                if (it.workstreamId != mWorkstream?.workstreamId) {
                    mGroupChatMessageAdapter.clearAll()
                    saveWorkStreamChatMessageDraft(false)
                    mWorkstream = it
                    setTitle()
                    MahleApplication.showProgress(context)
                    getWorkStreamChatMessageList()
                    mWorkStreamChatViewModel?.registerLiveObserver(mWorkstream?.workstreamId, chatGroupId)
                }
            }.show()
        }
    }

    /**
     * Publishes this chat's id to the static fields whenever the screen starts; onStop empties
     * workstreamOrChatGroupId.
     */
    override fun onStart() {
        super.onStart()
        getWorkstreamOrGroupId()
    }

    /**
     * Saves the draft and adds up screen time each time the screen leaves the foreground.
     */
    override fun onPause() {
        DeviceUtil.hideKeyboard1(activity)
        saveWorkStreamChatMessageDraft(false)
        screenTime = DeviceUtil.getScreenTime(startTime, screenTime)
        super.onPause()

    }

    /**
     * Saves the draft and removes the keyboard listener from the activity content view it was
     * added to.
     */
    override fun onDestroyView() {
        saveWorkStreamChatMessageDraft(false)
        keyboardLayoutListener?.let { keyboardParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        keyboardParentView = null
        super.onDestroyView()
        mShowNewMessagePopupWindow?.dismiss()
    }

    /**
     * Releases the adapter's download manager with the fragment.
     */
    override fun onDestroy() {
        mGroupChatMessageAdapter.appDownloadManager.release()
        super.onDestroy()
    }

    /**
     * Hides the bottom bar, restarts the screen timer and routes the hardware back key through
     * callWorkstreamChat. A pending standby refresh runs once.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.bottombar?.visibility = View.GONE
        startTime = DeviceUtil.getCurrentTime()

        try {
            // No view means nothing to focus or listen on.
            if (view == null) { return}

            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()
            // The root view takes focus so it receives the back key.
            requireView().setOnKeyListener { v, keyCode, event ->

                if (event.action == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        bRefreshStandbyMode = false
                        callWorkstreamChat()
                    }
                }
                // Returning false lets the activity still handle back after the report.
                false
            }
        } catch (e: Exception) {
        }
        try {
            // Workstream chats also re-check Firebase sign-in, which reloads the newest 100
            // messages.
            if (bRefreshStandbyMode) {
                refreshLatestMessage()
                bRefreshStandbyMode = false
                if (chatType == 1) {
                    checkAuthentication()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Sends one message. It schedules a scroll one second later, derives the push code and forward
     * or reply ids from messageTypeTemp, and records the message under a millisecond
     * initialMessageId. It then posts it, or for blank plain or reply text goes straight to
     * uploading files.
     */
    private fun addMessageToGroupChat(mHtmlContent: String?, messageContent: String, mMentionContent: String?, mMentionUserList: String?, messageTypeTemp: Int) {
        // After 1 s, if the last row is off screen a popup offers to scroll there; otherwise the
        // list scrolls by ten editor heights.
        Handler().postDelayed({
            if ((mRvChat.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() < (mGroupChatMessageAdapter.itemCount - 1)) {
                mShowNewMessagePopupWindow?.dismiss()
                mShowNewMessagePopupWindow = BottomPopDialog.showNewMessagePopup(mContext, mainContent, R.drawable.ic_messages, R.string.new_message_pop_up, bNewLine = true, mHandler) {
                    mRvChat.suppressLayout(true)
                    mRvChat.scrollBy(0, editorHeight * 10)
                    mRvChat.suppressLayout(false)
                }
            } else {
                mRvChat.smoothScrollBy(0, editorHeight * 10)
            }
        }, 1000)
        // Values sent with the post. Share, forward and reply fields are filled only for the
        // matching mode.
        var shareType = 0
        var shareData = ""
        // Push codes: "5" plain, "7" share, "6" forward, "8" reply. A share that is also a forward
        // or reply takes the later code: a share with mReplyChatId set sends "8".
        var sendpush = "5"
        var forwardChatId = ""
        var replyChatId = ""
        var replyMessageType = 0
        var replyUserIdTemp = ""
        if (messageTypeTemp == 2) {
            shareType = mShareType
            shareData = mShareData
            sendpush = "7"
            if (mForwardChatId.isNotEmpty()) {
                forwardChatId = mForwardChatId
                sendpush = "6"
            }
            if (mReplyChatId.isNotEmpty()) {
                replyChatId = mReplyChatId
                replyMessageType = 6
                sendpush = "8"
                replyUserIdTemp = mReplyUserId
            }
        }
        if (messageTypeTemp == 3) {
            forwardChatId = mForwardChatId
            sendpush = "6"
        }
        if (messageTypeTemp == 6) {
            replyChatId = mReplyChatId
            replyMessageType = messageTypeTemp
            sendpush = "8"
            replyUserIdTemp = mReplyUserId
        }
        val currentTime = System.currentTimeMillis()
        // The millisecond timestamp is the message's client id. The queued row, the server copy
        // and the Firebase copy all carry it, and removeDraftMessage matches them by it.
        val initialMessageId = currentTime.toString()
        // Recorded before the call so a failed post stays queued for resend.
        saveSendingChatMessage(messageContent, initialMessageId, messageTypeTemp)
        // Posts when the mode is share or forward, or the text is not blank. Example: a reply (6)
        // with blank text and two files skips the post and only uploads.
        if (messageTypeTemp != 1 && messageTypeTemp != 6 || messageContent.isNotBlank()) {
            mApiServiceInterface.addWorkStreamChat("dG9wZml4MTIz", mUserId, mDomainId, mWorkstream?.workstreamId, mHtmlContent, chatGroupId, chatType, mMentionContent, mMentionUserList, shareType, shareData, forwardChatId, sendpush, replyChatId, replyMessageType, initialMessageId, 2, 0, countryId).enqueue(object : Callback<AddWorkStreamChatResponse?> {
                // On failure send is re-enabled and any banner closed; the queued row remains.
                override fun onFailure(call: Call<AddWorkStreamChatResponse?>, t: Throwable) {
                    try {
                        if (view?.findViewById<View>(R.id.send_work_stream_group_chat_message) != null) {
                            view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)?.isEnabled = true
                        }
                        t.printStackTrace()
                        if (messageTypeTemp == 2 || messageTypeTemp == 3 || messageTypeTemp == 6) {
                            hideShareDialog()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(call: Call<AddWorkStreamChatResponse?>, response: Response<AddWorkStreamChatResponse?>) {
                    try {
                        val addWorkstreamChatResponse = response.body()
                        // A body or list that is missing throws into the catch below, which treats
                        // the send as failed.
                        if (addWorkstreamChatResponse?.chatMessage?.size!! > 0) {
                            try {
                                mGroupChatMessageAdapter.updateAll(addWorkstreamChatResponse.chatMessage!!) {
                                    mRvChat.scrollToPosition(mGroupChatMessageAdapter.itemCount - 1)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)!!.isEnabled = true
                        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)!!.setText("")
                        // Files follow only plain and reply texts; share and forward posts send
                        // none.
                        if (messageTypeTemp == 1 || messageTypeTemp == 6) {
                            uploadAttachments(replyChatId, replyMessageType, replyUserIdTemp)
                        }
                        // The pending poll is dropped. An immediate reload starts at offset 0 with
                        // the limit widened by the server's dataCount and carries the new message
                        // id.
                        mHandler.removeCallbacks(mGetWorkStreamChatMessageListRunnable)
                        getWorkStreamChatMessageList(latestCount = response.body()?.dataCount, chatMessageId = response.body()?.dataId)
                        // The push carries the mention data so mentioned users can be notified;
                        // its chat group argument is 0 here.
                        sendPushNotification(response.body()?.dataId, 0, sendpush, "", replyUserIdTemp, mMentionContent, mMentionUserList)
                        if (messageTypeTemp == 2 || messageTypeTemp == 3 || messageTypeTemp == 6) {
                            hideShareDialog()
                        }
                    } catch (e: Exception) {
                        // An answer with no body or message list is a failed send.
                        onFailure(call, e)
                    }
                }
            })
        } else {
            // Sends only files when there is no text; the banner closes if files remain.
            if ((messageTypeTemp == 2 || messageTypeTemp == 3 || messageTypeTemp == 6) && threadImages.isNotEmpty()) {
                hideShareDialog()
            }
            uploadAttachments(replyChatId, replyMessageType, replyUserIdTemp)
        }
    }

    /**
     * Re-enables send on the given fragment when its view still has the button.
     */
    private fun addMessageToGroupChatAction(chatWorkstreamGroupMessageFragment: WorkStreamGroupChatFragment) {
        chatWorkstreamGroupMessageFragment.run {
            if (view?.findViewById<View>(R.id.send_work_stream_group_chat_message) != null) {
                (view?.findViewById<View>(R.id.send_work_stream_group_chat_message) as AppCompatImageView).isEnabled =
                    true
            }
        }
    }

    /**
     * Reposts a queued message under its original initialMessageId with the resend flag set (the 1
     * after 2). The reload and push happen only when the server answers triggerPush 1.
     */
    private fun resendMessageToGroupChat(
        htmlContent: String?,
        messageContent: String?,
        mentionContent: String,
        mentionUserList: String,
        messageTypeTemp: Int,
        initialMessageId: String?
    ) {
        // Resends carry no share data, forward or reply ids, and always push with code "5".
        var repliedUserIdTemp = ""
        var additionalInfo = ""
        var sendpush = "5"
        // The answer's messages are merged, and ScrollToLatestAndDeletePosted runs after the merge
        // with them.
        mApiServiceInterface.addWorkStreamChat(
            "dG9wZml4MTIz",
            mUserId, mDomainId,
            mWorkstream?.workstreamId, htmlContent,
            chatGroupId,
            chatType,
            mentionContent,
            mentionUserList,
            0,
            additionalInfo,
            "",
            sendpush,
            "",
            0,
            initialMessageId,
            2, 1, countryId
        ).enqueue(
            object : Callback<AddWorkStreamChatResponse> {
                override fun onResponse(
                    call: Call<AddWorkStreamChatResponse>,
                    response: Response<AddWorkStreamChatResponse>
                ) {
                    try {
                        val messageList = response.body()?.chatMessage
                        val size = messageList?.size!!
                        if (size > 0) {
                            mGroupChatMessageAdapter.updateAll(
                                messageList as List<GroupChatMessage>, ScrollToLatestAndDeletePosted(
                                    this@WorkStreamGroupChatFragment,
                                    messageList.toMutableList()
                                )
                            )
                        }
                        // Only triggerPush 1 leads to a reload anchored at the message and a push.
                        if (response.body()?.triggerPush == 1) {
                            getWorkStreamChatMessageList(
                                lastReply = response.body()?.dataCount?.toString(),
                                chatMessageId = response.body()?.dataId
                            )

                            sendPushNotification(
                                dataId = response.body()?.dataId,
                                chatGroupId = chatGroupId,
                                sendpush = sendpush,
                                mNotifyUsers = "",
                                mReplyUserIdTemp = repliedUserIdTemp,
                                mMentionContent = mentionContent,
                                mMentionUserList = mentionUserList
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(
                    call: Call<AddWorkStreamChatResponse>,
                    t: Throwable
                ) {
                }

            }
        )
    }

    /**
     * Asks the server to push a message to the chat's members. SendPushNotificationCallback
     * receives the answer.
     */
    fun sendPushNotification(
        dataId: String?,
        chatGroupId: Int,
        sendpush: String?,
        mNotifyUsers: String?,
        mReplyUserIdTemp: String?,
        mMentionContent: String?,
        mMentionUserList: String?,

        ) {
        mApiServiceInterface.sendChatPushNotification(
            "dG9wZml4MTIz",
            mUserId, mDomainId,
            "groupmessage",
            "10",
            "0",
            dataId,
            chatType,
            mWorkstream?.workstreamId,
            chatGroupId,
            sendpush,
            mNotifyUsers,
            mReplyUserIdTemp,
            mMentionContent,
            mMentionUserList,
            2,
            countryId
        ).enqueue(SendPushNotificationCallback())

    }

    /**
     * Posts the polling runnable delaySeconds later (10 s by default). getChatCount re-posts it
     * after each answer or failure.
     */
    private fun scheduleDataRefreshChatCount(delaySeconds: Long = 10) {
        mHandler.postDelayed(mGetWorkStreamChatMessageListRunnable, delaySeconds * 1000)

    }

    /**
     * Closes the new-message popup and jumps to the last row. It also runs when the list comes to
     * rest at the bottom.
     */
    private fun dismissPopupForNewMessage() {
        mShowNewMessagePopupWindow?.dismiss()
        // Scrolls the chat's list to the last item of the adapter.
        val recyclerView = mRvChat
        val adapter = mGroupChatMessageAdapter
        recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Builds the popup once, with a padded white text view that dismisses and scrolls when tapped.
     */
    private fun showPopupForNewMessages(latestCount: Int?) {
        if (mShowNewMessagePopupWindow == null) {
            mShowNewMessagePopupWindow = PopupWindow(context)
            val textView = TextView(context)
            mShowNewMessagePopupWindow?.contentView = textView
            textView.setPadding(10, 10, 10, 10)
            textView.setTextColor(Color.WHITE)
            textView.setOnClickListener { dismissPopupForNewMessage() }
        }
        // Plural for more than one message; latestCount must not be null.
        val message =
            if (latestCount!! > 1) {
                "You have new messages"
            } else {
                "You have new message"
            }
        (mShowNewMessagePopupWindow?.contentView as? TextView)?.text = message
        if (mShowNewMessagePopupWindow?.isShowing == false) {
        }
    }

    private fun scheduleDataRefreshWorkStreamChatMessage(delaySeconds: Long = 10) {
        mHandler.postDelayed(mGetWorkStreamChatMessageListRunnable, delaySeconds * 1000)

    }

    /**
     * Polls the unread count. A positive count sets the badge on bottom bar tab 4 and, when this
     * fragment is the container's visible fragment, reloads with the limit widened by the count.
     * Then the next poll is scheduled.
     */
    private fun getChatCount() {
        mApiServiceInterface.getChatCount(
            "dG9wZml4MTIz",
            mUserId,
            mDomainId,
            mWorkstream?.workstreamId,
            chatGroupId,
            chatType,
            countryId
        ).enqueue(object : Callback<GetChatCountResponse> {
            override fun onResponse(
                call: Call<GetChatCountResponse>,
                response: Response<GetChatCountResponse>
            ) {
                try {
                    // A missing total reads as null and skips the badge.
                    val latestCount = response.body()?.total?.latestCount?.toInt()
                    if (latestCount != null && latestCount > 0) {
                        (activity as MainActivity).bottombar.getTabAtPosition(4).setBadgeCount(latestCount)
                        // Reloads only when this chat is the fragment on screen.
                        if (activity?.supportFragmentManager?.findFragmentById(R.id.container) is WorkStreamGroupChatFragment
                            && this@WorkStreamGroupChatFragment.isVisible) {
                            getWorkStreamChatMessageList(latestCount = latestCount)
                        }
                    }
                    // Re-armed after every handled answer, so polling continues while the screen
                    // lives.
                    scheduleDataRefreshChatCount()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<GetChatCountResponse>, t: Throwable) {
                t.printStackTrace()
                scheduleDataRefreshChatCount()

            }
        })
    }

    /**
     * One poll tick, skipped while hidden. chatUpdateApi picks a full reload (1) or a count check
     * (2).
     */
    private fun runWorkStreamChatMessageTick() {
        if (this@WorkStreamGroupChatFragment.isVisible) {
            when (chatUpdateApi) {
                1 -> this@WorkStreamGroupChatFragment.getWorkStreamChatMessageList()
                2 -> this@WorkStreamGroupChatFragment.getChatCount()
            }
        }
    }
    /**
     * Loads messages for the chat. For workstream chats a non-lazy call only starts the count
     * reset, user list and Firebase read, once; paging and group chats use the REST list. Each
     * answer pages further when the cache is large, refreshes group info and merges the list.
     */
    internal fun getWorkStreamChatMessageList(
        lastReply: String? = null, latestCount: Int? = null,
        playSound: Boolean? = false,
        profileUpdateAction: String? = "",
        chatMessageId: String? = "",
        bLazyLoading: Boolean? = false

    ) {

        if (DeviceUtil.isEmptyString(workstreamOrChatGroupId)) getWorkstreamOrGroupId()
        // Type 1 returns here even after Firebase has loaded, so later non-lazy calls for
        // workstream chats send nothing.
        if (chatType == 1 && !bLazyLoading!!){
            if(!bCallFcmApi){
                resetChatCount()
                getWorkstreamListUsers()
                checkAuthentication()
            }

            return
        }

        // Example: limit 20 with latestCount 3 requests 23 rows from offset 0. A pending jump to a
        // message id requests 50 instead.
        var limitTemp = limit
        latestCount?.let {
            limitTemp += it
        }
        // Wide enough to reach the target message on the first load.
        if (!TextUtils.isEmpty(mScrollToMessageId)) {
            limitTemp = 50
        }
        // Any latestCount, even 0, restarts at offset 0 to fetch the newest rows.
        var offsetTemp = offset
        if (latestCount != null) {
            offsetTemp = 0
        }
        mApiServiceInterface.getWorkStreamChat(
            "dG9wZml4MTIz",
            mUserId, mDomainId,
            mWorkstream?.workstreamId, lastReply,
            limitTemp, offsetTemp,
            chatGroupId,
            chatType,
            chatMessageId, countryId

        ).enqueue(object : Callback<GetWorkStreamChatResponse> {

            // A failure still pages on, closes the progress and shows the empty state when nothing
            // is listed.
            override fun onFailure(call: Call<GetWorkStreamChatResponse>, t: Throwable) {
                callApiNextoffset()
                t.printStackTrace()
                MahleApplication.closeProgress()
                if (this@WorkStreamGroupChatFragment.isVisible) {
                    (view?.findViewById<View>(R.id.loading_indicator_old_messages) as ProgressBar).visibility =
                        View.GONE
                    // No new data
                    updateNoMessageView()
                }
            }

            override fun onResponse(
                call: Call<GetWorkStreamChatResponse>,
                response: Response<GetWorkStreamChatResponse>
            ) {

                // Runs first on every answer, so group chats with a large local cache page one
                // step further back.
                callApiNextoffset()

                // Group info from this answer replaces any earlier one.
                mGroupInfo = response.body()?.groupChatData?.groupInfo
                // When group info reports chatNotification 1, the chat's notifications are cleared
                // and NotificationFragment.chatRefresh is set.
                if(mGroupInfo?.chatNotification == 1){
                    NotificationFragment.chatRefresh = true
                    readDeleteNotification()
                }

                // Title and icon refresh when the icon was never drawn, the name or URL is empty,
                // or a profile update asked for it.
                if (bLoadGroupIcon || chatGroupUrl.isEmpty() || chatGroupName.isEmpty() || "1".equals(profileUpdateAction, ignoreCase = false)) {
                    updateGroupInfo()
                }
                // Only chat type 2 shows the other user's status dot.
                updateUserLoginStatus()
                // Null entries are dropped before storing and merging.
                val messageList = response.body()?.groupChatData?.groupChatMessageList?.filterNotNull()
                if (messageList != null) {
                    // Stored locally for types 2 and 3 before the merge.
                    // GetChatMessageUpdateAction runs after the merge.
                    insertDmMsgListDb(messageList)
                    mGroupChatMessageAdapter.updateAll(
                        messageList, GetChatMessageUpdateAction(
                            playSound,
                            this@WorkStreamGroupChatFragment, messageList, lastReply
                        )
                    )
                    notifySoundMessage(playSound, lastReply)
                } else {

                    // A missing list closes the progress and shows the empty state if nothing is
                    // listed.
                    MahleApplication.closeProgress()
                    if (this@WorkStreamGroupChatFragment.isVisible) {
                        (view?.findViewById<View>(R.id.loading_indicator_old_messages) as ProgressBar).visibility =
                            View.GONE
                        // No new data
                        updateNoMessageView()
                    }

                }
            }
        })
    }

    /**
     * Resets the workstream's unread count on the server. Its answer also carries group info, used
     * to fill a missing name or icon.
     */
    private fun resetChatCount() {
        mApiServiceInterface.resetChatCount("dG9wZml4MTIz", mUserId, mDomainId,
            mWorkstream?.workstreamId, countryId).enqueue(object : Callback<ResetChatCountResponse> {
            override fun onResponse(call: Call<ResetChatCountResponse>, response: Response<ResetChatCountResponse>) {

                // Replaces group info even with null when the body is missing.
                mGroupInfo=response.body()?.data?.groupInfo

                if(bLoadGroupIcon||chatGroupUrl.isNullOrEmpty()||chatGroupName.isNullOrEmpty())
                    updateGroupInfo()

            }

            override fun onFailure(call: Call<ResetChatCountResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Matches confirmed messages to queued rows by initialMessageId and deletes those rows. Then,
     * once per fragment, it re-sends whatever is still queued. Example: rows 100 and 200 with 100
     * confirmed deletes row 100 and leaves 200 for reUploadAttachments.
     */
    internal fun removeDraftMessage(groupChatMessageApiList: List<GroupChatMessage>) {
         try {

            if (groupChatMessageApiList.isNotEmpty()&&workStreamChatAllDraft.isNotEmpty()) {

                for ( apiMsg in groupChatMessageApiList ) {
                    for (draftMsg in workStreamChatAllDraft) {

                        // A match is posted, so its row is deleted and taken out of the resend
                        // queue.
                        if ( apiMsg.initialMessageId==draftMsg.initialMessageId ) {
                            deletePostedChatMessage(apiMsg.initialMessageId!!)
                            workStreamChatMsgQueue.remove(draftMsg) // posted: the resend below must not send it again
                        }

                    }
                }
                // checkResend limits this to one resend per fragment; onCreate resets it.
                if(!checkResend){
                    checkResend=true
                    if(workStreamChatAttachQueue.isNotEmpty()||workStreamChatMsgQueue.isNotEmpty())
                        reUploadAttachments("", 0, "")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "removeDraftMessage Exception $e")
        }
    }

    /**
     * Acts only in full polling mode (at the bottom). It jumps to mScrollToMessageId once when it
     * is in the batch, else to the end.
     */
    internal fun scrollToLastMessage(groupChatMessages: List<GroupChatMessage>) {
        try {
            // While the user reads older messages (mode 2) nothing scrolls.
            if(chatUpdateApi==1) {
                if (!TextUtils.isEmpty(mScrollToMessageId)) {
                    var scrollToPosition = -1
                    for (i in groupChatMessages.indices) {
                        if (groupChatMessages[i].id == mScrollToMessageId) {
                            scrollToPosition = i
                            break
                        }
                    }

                    if (scrollToPosition != -1) {
                        (view?.findViewById<View>(R.id.work_stream_chat_recycler_view) as RecyclerView).scrollToPosition(
                            scrollToPosition
                        )
                    }
                    // The target is cleared even when it was not in the batch.
                    mScrollToMessageId = null

                } else {
                    (view?.findViewById<View>(R.id.work_stream_chat_recycler_view) as RecyclerView)
                        .scrollToPosition(
                            mGroupChatMessageAdapter.itemCount - 1
                        )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the scroll-down button with latestCountTotal, or hides the button and clears the count
     * when it is 0.
     */
    internal fun displayScrollDownIcon() {
        try {

            if (latestCountTotal > 0) {

                val  mNewMessageCount = "" + latestCountTotal

                (view?.findViewById<View>(R.id.frag_work_stream_chat_tv_new_count)
                        as MyTextView_Roboto_Bold).text  = mNewMessageCount

                (view?.findViewById<View>(R.id.frag_work_stream_chat_rl_scrolldown)
                        as RelativeLayout).visibility = View.VISIBLE

                (view?.findViewById<View>(R.id.frag_work_stream_chat_tv_new_count)
                        as MyTextView_Roboto_Bold).visibility = View.VISIBLE

            } else {
                (view?.findViewById<View>(R.id.frag_work_stream_chat_tv_new_count)
                        as MyTextView_Roboto_Bold).text = ""
                (view?.findViewById<View>(R.id.frag_work_stream_chat_rl_scrolldown)
                        as RelativeLayout).visibility = View.GONE

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the new-messages divider on the first update, or when sound plays, or when a reply id
     * is given. Plays the notification sound when asked, then shows the removed dialog if the user
     * was removed.
     */
    private fun notifySoundMessage(playSound: Boolean?,replyId: String?) {
        try {

            // A reply id is "1" on the last-reply path and from addGroupMessageIdList when the
            // current user posted, so own messages mark the divider without sound.
            val playFinalSound = (playSound != null && playSound)||!DeviceUtil.isEmptyString(replyId)
            // The adapter receives lastSeen and newChatCount from group info to place the divider.
            if(playFinalSound||bShowNewMessages) {
                mGroupChatMessageAdapter.updateNewMessage(mGroupInfo?.lastSeen, mGroupInfo?.newChatCount, bShowNewMessages)
                bShowNewMessages=false
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            // A null playSound throws here into the catch, which prints it.
            if (playSound!!) {
                NotificationUtils(mContext).playNotificationSound(true,0)

                // The removed dialog waits for a sound-playing update.
                if(bRemovedUser){
                    removedDialog()
                    bRemovedUser=false
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows "be the first to post" only while the adapter is empty.
     */
    internal fun updateNoMessageView() {
        try {
            if (mGroupChatMessageAdapter.itemCount == 0) {
                (view?.findViewById<View>(R.id.be_the_first_to_post_here) as LinearLayout).visibility = View.VISIBLE
            } else {
                (view?.findViewById<View>(R.id.be_the_first_to_post_here) as LinearLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With the id emptied, incoming stream batches no longer match this chat until onStart refills
     * it.
     */
    override fun onStop() {
        super.onStop()
        workstreamOrChatGroupId = ""
    }

    /**
     * Lists the failed file names, highlighted in orange, in a fixed dialog. Either button clears
     * uploadErrorList.
     */
    @SuppressLint("NewApi")
    fun uploadErrorDialog() {
        try {
            val dialog = Dialog(mContext, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_upload_error)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.window!!.setGravity(Gravity.CENTER)

            val ivClose = dialog.findViewById<ImageView>(R.id.dialog_upload_error_iv_close)
            val tvMsg =
                dialog.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_upload_error_tv_msg)
            val tvOk = dialog.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_upload_error_tv_ok)
            var endString = mContext.resources.getString(R.string.upload_error)
            var mainMsg =
                mContext.resources.getString(R.string.sorry) + " "
            var subsMsg = StringBuilder()

            // Example: ["a", "b"] builds "a" then " and " "b" " files", each name quoted in
            // orange.
            if (uploadErrorList.size > 1) {
                for (i in 0..(uploadErrorList.size - 1)) {

                    if (i == uploadErrorList.size - 1) {
                        subsMsg.append(" and ")
                        subsMsg.append("<font color='#ff9f47'>\"").append(uploadErrorList[i])
                            .append("\"</font>")
                            .append(" files")
                    } else {
                        subsMsg.append("<font color='#ff9f47'>\"").append(uploadErrorList[i])
                            .append("\"</font>").append(" ")
                    }
                }
            } else if (uploadErrorList.size == 1) {
                // One name gives "a file" without highlight.
                subsMsg = StringBuilder((uploadErrorList[0] + " file"))
            }

            mainMsg = mainMsg + subsMsg + " " + endString
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.text = Html.fromHtml(mainMsg, Html.FROM_HTML_MODE_COMPACT)
            } else {
                tvMsg.text = Html.fromHtml(mainMsg)
            }

            // Clearing here keeps the drafts update from showing the same errors again.
            ivClose.setOnClickListener {
                uploadErrorList.clear()
                dialog.dismiss()
            }
            tvOk.setOnClickListener {
                uploadErrorList.clear()
                dialog.dismiss()
            }

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            // The dialog takes 80% of screen width and 60% of height.
            val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.60).toInt()
            lp.width = width
            lp.height = height

            dialog.window!!.attributes = lp
            dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Workstream chats key on the workstream id, others on chatGroupId; both static ids are set.
     */
    private fun getWorkstreamOrGroupId() {
        if (isWorkstream) {
            workstreamOrChatGroupId = mWorkstream?.workstreamId
            screenInStandbyId = mWorkstream?.workstreamId;
        }else{
            workstreamOrChatGroupId = chatGroupId.toString()
            screenInStandbyId = chatGroupId.toString()

        }
    }

    /**
     * Loads the word list on the database thread. Sends made before it finishes skip the filter.
     */
    private fun getProfanityDb() {
        try {
            if(mProfanityDao!=null) {
                DatabaseRunner.post {
                    // The cast requires selectAllProfanity to return an ArrayList.
                    profanityList = mProfanityDao?.selectAllProfanity() as ArrayList<String>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "parseJson Exception $e")
        }
    }

    /**
     * Toolbar menu, optionally forced to show icons through reflection. Notification settings is
     * the only item with a click action here.
     */
    private fun showPopupMenu(view: View, iconsVisible: Boolean, style: Int) {
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, style)
        val popupMenu = PopupMenu(contextThemeWrapper, view)
        // Same reflection as the message menu; on failure the menu shows without icons.
        if (iconsVisible) {
            try {
                val fields = popupMenu.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field[popupMenu]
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
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        popupMenu.menuInflater.inflate(R.menu.menu_chat, popupMenu.menu)
        val menu = popupMenu.menu

        // All three optional items start hidden; the chat type turns some on.
        menu.findItem(R.id.menu_chat_leave_group).isVisible = false
        menu.findItem(R.id.menu_chat_delete_chat).isVisible = false
        menu.findItem(R.id.menu_chat_notify_settings).isVisible = false

        // Type 1 shows notification settings only when group info has chat configurations. Type 2
        // shows delete, titled "Delete Chat" at one member. Type 3 shows leave, titled "Delete
        // group" at one member.
        when(chatType){
            1->{
                if(mGroupInfo!=null &&mGroupInfo?.chatConfigurations!=null){
                    if((mGroupInfo?.chatConfigurations?.size?:0)>0)
                         menu.findItem(R.id.menu_chat_notify_settings).isVisible = true
                }
            }
            2->{
                menu.findItem(R.id.menu_chat_leave_group).isVisible = false
                menu.findItem(R.id.menu_chat_delete_chat).isVisible = true
                if(mGroupInfo!=null &&mGroupInfo?.memberCount!=null &&(mGroupInfo?.memberCount?:0)==1)
                    menu.findItem(R.id.menu_chat_delete_chat).title = "Delete Chat"
            }
            3->{
                menu.findItem(R.id.menu_chat_leave_group).isVisible = true
                menu.findItem(R.id.menu_chat_delete_chat).isVisible = false
                if(mGroupInfo!=null &&mGroupInfo?.memberCount!=null &&(mGroupInfo?.memberCount?:0)==1)
                    menu.findItem(R.id.menu_chat_leave_group).title = "Delete group"
            }
        }

        // Settings opens the mute popup only when group info with configurations exists.
        popupMenu.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                R.id.menu_chat_notify_settings ->{
                    try {
                        if(mGroupInfo!=null &&mGroupInfo?.chatConfigurations!=null){
                            callChatMutePopup()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
        popupMenu.show()
    }

    /**
     * Maps the other toolbar items: delete and leave open the leave panel with the matching text,
     * and language opens the language sheet.
     */
    private fun onPopupMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_chat_delete_chat -> {
                view?.findViewById<View>(R.id.frag_work_stream_chat_leave_group)?.visibility =
                    View.VISIBLE
                updateLeaveGroupDialog()
            }
            R.id.menu_chat_notify_settings -> callChatMutePopup()
            R.id.menu_chat_lang_pref -> {
                callLanguageScreen()
            }
            R.id.menu_chat_leave_group -> {
                view?.findViewById<View>(R.id.frag_work_stream_chat_leave_group)?.visibility =
                    View.VISIBLE
                updateLeaveGroupDialog()
            }
        }
        return true
    }

    /**
     * Reads the stored chat row on the database thread and opens the mute dialog with it. Nothing
     * opens when no row exists.
     */
    private fun callChatMutePopup() {
        try {
            DatabaseRunner.post {
                groupMessageDetail =
                    mGroupMessageDao?.selectGroupMessageData(
                        mWorkstream?.getWorkstreamId()!!.toInt(),
                        chatGroupId,
                        chatType
                    )
                // Without a row, the runnable returns before building the dialog.
                val dialog = DialogChatMuteFragment.newInstance(groupMessageDetail ?: return@post)
                dialog.show(requireFragmentManager(), dialog.tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applySpanStyle(enteredMessage: String) {
        try {
            if (enteredMessage.isNotEmpty()) {
                val mSpannable =
                    Spannable.Factory.getInstance().newSpannable(enteredMessage)
                for (i in mentionUserList.indices) {
                    val userName = mentionUserList[i].userName
                    // Example: "hi @ann and @ann" styles only the first "@ann".
                    if (enteredMessage.contains("@${userName}")) {
                        val startIndex =
                            enteredMessage.indexOf("@${userName}", 0, false)
                        val endIndex = startIndex + "@${userName}".length
                        // indexOf finds the match, so the end is always inside the text.
                        if (endIndex <= enteredMessage.length) {

                            val clickSpan: ClickableSpan = object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    callProfileDetail(
                                        startIndex,
                                        endIndex,
                                        enteredMessage,
                                        mentionUserList
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = resources.getColor(R.color.yellow8);
                                    ds.isUnderlineText = false
                                }
                            }
                            mSpannable.setSpan(
                                clickSpan,
                                startIndex,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                // Setting the text runs the editor watcher when it is attached.
                view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)!!.setText(mSpannable)
                view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)!!.setSelection(enteredMessage.length)
                view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setMovementMethod(LinkMovementMethod.getInstance());
            }
            showHideChatSend(false)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "applySpanStyle Exception $e")
        }
    }

    /**
     * Prepares typed text for sending. Lines become <p> paragraphs, the result is Java-escaped,
     * and a separate copy swaps mentions for <<USERID:id>> tokens. The text goes as plain or
     * reply, and a pending share or forward without a reply follows as a second post.
     */
    private fun formatMessageAndSend(messageContent: String) {
        val mHtmlContent =
            StringEscapeUtils.escapeJava(splitParagraph(messageContent))
        val mMentionContent = formMentionContent(mHtmlContent)
        val mMentionUserList = getMentionUserJson()
        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)!!.setText("")
        var messageTypeTemp = 1
        val finalMentionContent = mMentionContent
        // Either reply mode or a stored reply id makes the send a reply.
        if (messageType == 6 || mReplyChatId.isNotEmpty()) {
            messageTypeTemp = 6
        }
        addMessageToGroupChat(
            mHtmlContent,
            messageContent,
            finalMentionContent,
            mMentionUserList,
            messageTypeTemp
        )
        // The second post waits 500 ms when text or files were sent, else 1 ms, so it follows the
        // first.
        var delay: Long = 1
        if (messageContent.isNotBlank() || threadImages.isNotEmpty()) {
            delay = 500
        }
        // A share or forward that is not a reply is posted as its own message after the text.
        if ((messageType == 2 || messageType == 3) && mReplyChatId.isEmpty()) {
            Handler().postDelayed({
                addMessageToGroupChat(
                    "",
                    "",
                    "",
                    "",
                    messageType
                )
            }, delay)
        }
    }

    private fun formMentionContent(messageContent: String): String {
        var messageContent1 = messageContent
        if (mentionUserList.size > 0) {
            for (i in mentionUserList.indices) {
                if (messageContent1.contains("@${mentionUserList[i].userName}")) {
                    val pattern =
                        "<<USERID:" + mentionUserList[i].userId + ">>"
                    messageContent1 = messageContent1.replace(
                        "@${mentionUserList[i].userName}",
                        pattern, true
                    )
                }
            }
        } else {
            // No mentions means mentionContent is sent empty.
            messageContent1 = ""
        }
        return messageContent1
    }

    /**
     * JSON array of {userId, userName} objects, one per mention, or "" when there are none.
     */
    private fun getMentionUserJson(): String {
        val mentionUserJson = JSONArray()
        if (mentionUserList.size > 0) {
            for (i in mentionUserList.indices) {
                try {
                    val json = JSONObject()
                    json.put("userId", mentionUserList[i].userId)
                    json.put("userName", mentionUserList[i].userName)
                    mentionUserJson.put(json)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        // An empty array also returns "".
        return if (mentionUserJson.length() > 0) mentionUserJson.toString() else ""
    }

    /**
     * Censors whole words from the list. The callback sends the cleaned text and shows it in the
     * editor first when anything was replaced.
     */
    private fun checkProfanityFilter(enteredText: String) {
        if (profanityList.size > 0) {
            if (!DeviceUtil.isEmptyString(enteredText)) {
                val profanityWordFilter =
                    ProfanityWordFilter(object : ProfanityWordFilter.ProfanityListener {
                        override fun onProfinityFound(bContains: Boolean, mReplaceWord: String) {
                            if (bContains) {
                                applySpanStyle(mReplaceWord)
                            }
                            formatMessageAndSend(mReplaceWord)
                        }
                    })
                profanityWordFilter.censorOnlyByFullWords(enteredText, profanityList)
            }
        }
    }

    /**
     * Counts a character by removing it and comparing lengths: "ann lee x" with ' ' gives 2.
     */
    private fun countOccurrences(str: String, ch: Char): Int {
        var strCount = 0
        try {
            strCount = str.length - str.replace(ch.toString(), "").length
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return strCount
    }

    private fun validateMentionUserList(textMessage: String) {
        if (mentionUserList.size > 0) {
            var bValidMention = false
            // Walks from the end, so a removal does not shift the entries still to check.
            for (i in mentionUserList.size - 1 downTo 0) {
                if (!textMessage.contains("@${mentionUserList[i].userName}")) {
                    if (i < mentionUserList.size) {
                        mentionUserList.removeAt(i)
                        bValidMention = true
                    }
                }
            }
            if (bValidMention) {
                applySpanStyle(textMessage)
            }
        }
    }

    /**
     * Reports keyboard shows and hides by comparing the window's visible frame with the root view.
     * A gap of at least 148 dp (100 + 48) counts as shown. At density 3 that is 444 px, so a 900
     * px gap reports shown.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            val parentView = activity?.findViewById<View>(android.R.id.content)
            val childView = (parentView as ViewGroup).getChildAt(0)
            childView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    private var alreadyOpen = false
                    private val defaultKeyboardHeightDP = 100
                    // The 48 dp is added on API 21 and later.
                    private val EstimatedKeyboardDP =
                        defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
                    private val rect: Rect = Rect()
                    override fun onGlobalLayout() {
                        val estimatedKeyboardHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            EstimatedKeyboardDP.toFloat(),
                            childView.resources.displayMetrics
                        ).toInt()
                        childView.getWindowVisibleDisplayFrame(rect)
                        // Root height minus the visible frame height.
                        val heightDiff =
                            childView.rootView.height - (rect.bottom - rect.top)
                        val isShown = heightDiff >= estimatedKeyboardHeight
                        // Only changes are reported, since global layout fires on every pass.
                        if (isShown == alreadyOpen) {
                            return
                        }
                        alreadyOpen = isShown
                        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                    }
                }.also { keyboardLayoutListener = it; keyboardParentView = childView })
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the refresh-chat-listing flag in preferences before a group change.
     */
    private fun enableRefreshChatListing() {
        UniversalPreferences.getInstance()
            .put("SharedPref_RefreshChatListing", true)
    }

    /**
     * Non-cancellable notice; OK leaves the chat through backMethod.
     */
    private fun removedDialog() {
        try {
            val dialogBuilder = AlertDialog.Builder(mContext)
            val message = "You were removed from this group"
            dialogBuilder.setMessage(message)
                .setPositiveButton("OK") { dialog, id ->
                    backMethod()
                }
            val alert = dialogBuilder.create()
            alert.setCancelable(false)
            alert.show()
            val buttonOK = alert.getButton(DialogInterface.BUTTON_POSITIVE)
            buttonOK.setTextColor(
                ContextCompat.getColor(buttonOK.context, R.color.colorPrimary)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "removedDialog Exception1 $e")
        }
    }

    /**
     * Leaves the chat: hides the keyboard, reports screen time and updates the last message
     * through callWorkstreamChat, restores the bottom bar and pops the back stack.
     */
    internal fun backMethod() {
        try {
            DeviceUtil.hideKeyboard1(activity)
            callWorkstreamChat()
            (activity as? MainActivity)?.bottombar?.visibility = View.VISIBLE
            // Pops immediately, so the previous screen is back before this returns.
            activity?.supportFragmentManager?.popBackStackImmediate()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Searches with the current text once the debounce window has passed, or reloads the
     * unfiltered list when the text is empty.
     */
    private fun checkInputFinished() {
        try {
            if (System.currentTimeMillis() > last_text_edit + delay - 100) {
                if (!mSearchText.equals("", ignoreCase = true)) {
                    getAllDomainUsers(true, true, mSearchText, "1", userListActionType)
                } else {
                    resetSearchProfileAdapter()
                }
            }
        } catch (e: Exception) {
            MahleApplication.closeProgress()
        }
    }

    /**
     * After the mention delay minus 100 ms, rebuilds the mention list (adapter action 3) and
     * searches users by the tag with action type 6.
     */
    private fun checkMentionInput() {
        try {
            if (System.currentTimeMillis() > last_edit_Mention + delayMention - 100) {
                userListActionType = 6
                initTagProfileAdapter(3)
                getAllDomainUsers(false, false, mSearchTagText, "1", userListActionType)
            }
        } catch (e: Exception) {
            MahleApplication.closeProgress()
        }
    }

    /**
     * Requests one page of users. GetAllDomainUsersListener handles the answer according to
     * actionType. Offline nothing is sent and no progress shows.
     */
    internal fun getAllDomainUsers(
        bShowDialog: Boolean,
        bShowProgressTemp: Boolean,
        mSearchTextTemp: String,
        mSelectedUsers: String,
        actionType: Int
    ) {
        // A new presenter per call, bound to this action type.
        val chatPresenter = ChatPresenter(
            mApiServiceInterface,
            GetAllDomainUsersListener(actionType, this@WorkStreamGroupChatFragment)
        )
        if (bShowProgressTemp && MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
        }
        if (MahleApplication.isNetworkConnected(mContext)) {
            // Panel requests use the paging window; others always ask for the first 10.
            val LIMIT = if (bShowDialog) LIMIT_PROFILE else 10
            val OFFSET = if (bShowDialog) OFFSET_PROFILE else 0
            // Actions 4 and 5 always send "0" as the selected-users value.
            val selectedUsers = if (actionType == 4) "0" else mSelectedUsers
            val mappingId = chatGroupId
            val updatedSelectedUsers = if (actionType == 5) "0" else selectedUsers
            chatPresenter.getAllDomainUsersAPI(
                "dG9wZml4MTIz",
                mUserId, mDomainId, OFFSET, LIMIT, mSearchTextTemp, mWorkstream?.getWorkstreamId(),
                mappingId, updatedSelectedUsers, countryId, 0, ""
            )
        }
    }

    /**
     * Clears this chat's notifications on the server; ReadDeleteNotificationDisplayListener gets
     * the answer.
     */
    private fun readDeleteNotification() {
        val displayNotificationPresenter = DisplayNotificationPresenter(
            mApiServiceInterface,
            ReadDeleteNotificationDisplayListener()
        )

        displayNotificationPresenter.readAndDeleteNotificationAPI(
            mUserId, mDomainId, "clear",
            "", "",
            "", chatType, 0, chatGroupId, "chat", mWorkstream?.getWorkstreamId(),
            countryId
        )
    }

    /**
     * One call for every member and group change. actionType, as passed by the click handlers, is
     * 1 new chat, 2 remove, 3 rename, 4 leave, 5 add, 6 new group. AddMembersToChatListener gets
     * it with the name and member lists.
     */
    private fun addMembersToChat(mChatType: Int, mNewMembers: String, mRemoveMembers: String, mGroupName: String, chatGroupIdTemp: Int, mOldGroupName: String, actionType: Int) {
        ChatPresenter(mApiServiceInterface, AddMembersToChatListener(actionType, this@WorkStreamGroupChatFragment, mGroupName, mNewMembers, mRemoveMembers, mOldGroupName)).apply {
            if (MahleApplication.isNetworkConnected(mContext)) {
                MahleApplication.showProgress(mContext)
                var profileFile: File? = null
                var imageToUpload: MultipartBody.Part? = null
                var hasFileUpload = 0

                // A picked picture is uploaded as a multipart "file" part only for rename (3) and
                // new group (6), and only when the file exists.
                if (actionType == 3 || actionType == 6) {
                    profileFile = File(mChatGroupProfilePath)

                    if (!DeviceUtil.isEmptyString(mChatGroupProfilePath) && profileFile.exists()) {
                        val fileName = profileFile.name
                        val mimeType = getMimeType(1, fileName)
                        val body = ProgressRequestBody(profileFile, this@WorkStreamGroupChatFragment, mimeType)
                        imageToUpload = MultipartBody.Part.createFormData("file", profileFile.name, body)
                        hasFileUpload = 1
                    }
                }

                // A removed icon sends hasDefaultIcon 1 on the no-file path and clears
                // chatGroupUrl at once.
                var hasDefaultIcon = 0
                if (isProfileDeleted) {
                    isProfileDeleted = false
                    hasDefaultIcon = 1
                    chatGroupUrl = ""
                }

                // The file variant sends 0 for hasDefaultIcon.
                if (hasFileUpload == 1) {
                    addMembersToChatFile(mUserId, mDomainId, mChatType, mNewMembers, mRemoveMembers, mGroupName, chatGroupIdTemp, 0, mOldGroupName, imageToUpload, countryId)
                } else {
                    addMembersToChat(mUserId, mDomainId, mChatType, mNewMembers, mRemoveMembers, mGroupName, chatGroupIdTemp, hasDefaultIcon, mOldGroupName, countryId)
                }
            }
        }
    }

    /**
     * Takes name and icon from the last group info. A null field becomes the text "null" through
     * toString.
     */
    private fun updateGroupInfo() {
        chatGroupUrl = mGroupInfo?.imgNameWhite.toString()
        chatGroupName = mGroupInfo?.name.toString()

        assignGroupName()

        if (!DeviceUtil.isEmptyString(chatGroupUrl)) {
            displayGroupIcon(2)
        }

        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_chat_tv_title_left)?.text = chatGroupName
    }

    /**
     * Type 2 only: availability 1 is online, 2 inactive, and 0 or missing offline.
     */
    private fun updateUserLoginStatus() {
        if (chatType == 2) {
            val isConnected = mGroupInfo?.availability

            var userStatusDrawableId: Int = R.drawable.user_status_offline
            if (isConnected == null) {
                userStatusDrawableId = R.drawable.user_status_offline
            } else
                when (isConnected) {
                    0 -> {
                        userStatusDrawableId = R.drawable.user_status_offline
                    }

                    1 -> {
                        userStatusDrawableId = R.drawable.user_status_online
                    }

                    2 -> {
                        userStatusDrawableId = R.drawable.user_status_inactive
                    }
                }

            view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profileStatus)?.setImageResource(userStatusDrawableId)
        }
    }

    /**
     * Draws the toolbar icon. iconFrom 1 uses the ratio from arguments, 2 the server icon size for
     * a non-default image. A ratio of 2 or more gets rounded corners on a white frame; under 2 a
     * circle; a default server image keeps ratio 0 and is drawn plain.
     */
    internal fun displayGroupIcon(iconFrom: Int) {
        try {
            if (!DeviceUtil.isEmptyString(chatGroupUrl)) {
                /***
                 * 1. check url is empty or not
                 * 2. get the image ratio from the group info or the stored ratio
                 * 3. if ratio is < 2 then display as circle
                 */
                var bHeightGreater = true
                var ratioOfImage = 0.toFloat()
                // Example: 400x100 gives 4, rounded on a frame; 120x100 gives 1.2, circle.
                if (iconFrom == 2) {
                    if (mGroupInfo?.defaultImg != null && mGroupInfo?.defaultImg == 0) {
                        ratioOfImage = getImageRatio(mGroupInfo!!)
                        bHeightGreater = ratioOfImage >= 2
                    }
                } else {
                    ratioOfImage = groupIconRatio
                    bHeightGreater = ratioOfImage >= 2
                }

                // bHeightGreater stays true for a default server image, whose ratio of 0 leads to
                // the plain branch.
                if (bHeightGreater) {
                    if (ratioOfImage >= 2) {
                        Glide.with(mContext!!)
                                .load(chatGroupUrl)
                                .apply(RequestOptions()
                                        .transforms(RoundedCornersTransformation(500, 1)))
                                .into(view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profile)!!)

                        view?.findViewById<RelativeLayout>(R.id.toolbar_chat_rl_profile)?.setBackgroundResource(R.drawable.round_rectangle_white_35)
                    } else {
                        Glide.with(mContext!!)
                                .load(chatGroupUrl)
                                .into(view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profile)!!)

                        view?.findViewById<RelativeLayout>(R.id.toolbar_chat_rl_profile)?.background = null
                    }
                } else {
                    Glide.with(mContext!!)
                            .load(chatGroupUrl)
                            .apply(RequestOptions()
                                    .circleCrop())
                            .into(view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profile)!!)

                    view?.findViewById<RelativeLayout>(R.id.toolbar_chat_rl_profile)?.background = null
                }

                bLoadGroupIcon = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Longer side over shorter side, so at least 1 for a real size, and 0 when either side is 0.
     * Example: 300x200 gives 1.5.
     */
    private fun getImageRatio(mGroupInfo: GroupInfo): Float {
        var ratio = 0.toFloat()
        // Both sizes must be non-null here.
        if (mGroupInfo.groupIconHeight!! > 0 && mGroupInfo.groupIconWidth!! > 0) {
            if (mGroupInfo.groupIconHeight!! > mGroupInfo.groupIconWidth!!) {
                ratio = mGroupInfo.groupIconHeight!!.toFloat() / mGroupInfo.groupIconWidth!!
            } else {
                ratio = mGroupInfo.groupIconWidth!!.toFloat() / mGroupInfo.groupIconHeight!!
            }
        }

        return ratio
    }

    /***
     * Remove selected users from list
     */
    internal fun removeSelectedUsers(profileListApi: List<DataInfo>?): ArrayList<DataInfo> {
        // Filters a fetched page so users already picked do not show twice; ids compare ignoring
        // case. Null input gives an empty list.
        val profileListTemp = arrayListOf<DataInfo>()
        profileListApi?.let {
            if (removedProfileList.size > 0) {
                for (dataInfoApi in profileListApi) {
                    var hasUserFound = false
                    for (dataInfoSelected in removedProfileList) {
                        if (dataInfoApi.userId.equals(dataInfoSelected.userId, true)) {
                            hasUserFound = true
                        }
                    }

                    if (!hasUserFound) {
                        profileListTemp.add(dataInfoApi)
                    }
                }
            } else {
                profileListTemp.addAll(profileListApi)
            }
        }

        return profileListTemp
    }

    /***
     * 1. Set adapter to the profile list
     */
    internal fun updateHorizontalProfileAdapter(profileList: MutableList<DataInfo>, totalProfileListTemp: Int) {

        // Member strip with fresh, empty picks.
        val selectedAdapterList = arrayListOf<String>()
        view?.findViewById<RecyclerView>(R.id.frag_work_stream_chat_user_rv)?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Over 10 members, an empty entry is appended as an extra cell. The adapter reports a tap
        // on that cell as bMoreUsers.
        if (totalProfileListTemp > 10) {
            val emptyDataInfo = DeviceUtil.getEmptyDataInfo()
            profileList.add(emptyDataInfo)
        }

        val adapter = ChatProfileAdapter(mContext, 5, profileList,
                selectedAdapterList, totalProfileListTemp, true, false, false)
        view?.findViewById<RecyclerView>(R.id.frag_work_stream_chat_user_rv)?.adapter = adapter

        adapter.setProfileClickListener(this)
    }

    private fun getMimeType(flag: Int, mFileName: String): String {
        return DeviceUtil.getMimeType(flag, mFileName)
    }

    /**
     * Static name copy kept in step with chatGroupName.
     */
    internal fun assignGroupName() {
        chatGroupNameMain = this.chatGroupName
    }

    /***
     * 1. Display all domain users in the profile dialog
     */
    private fun initAllProfileAdapter(bShowCheckbox: Boolean, actionType: Int) {
        // Resets paging, search and picks before the new list loads.
        OFFSET_PROFILE = 0
        LIMIT_PROFILE = 10
        mSearchText = ""
        allProfileList.clear()
        selectedAllprofileList.clear()

        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv)?.layoutManager = mLayoutManager

        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv_horizontal)?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        removedProfileList.clear()

        val selectedAdapterList = arrayListOf<String>()
        // With checkboxes the bottom action bar shows; without them the list is browse-only and
        // bDisplayMoreUsers keeps the bar hidden.
        if (bShowCheckbox) {
            bDisplayMoreUsers = false
            selectedAdapterList.addAll(selectedAllprofileList)

            view?.findViewById<RelativeLayout>(R.id.dialog_chat_profile_rl_bottom)?.visibility = View.VISIBLE
        } else {
            bDisplayMoreUsers = true
            view?.findViewById<RelativeLayout>(R.id.dialog_chat_profile_rl_bottom)?.visibility = View.GONE
        }

        allProfileAdapter = ChatProfileAdapter(mContext, actionType, allProfileList, selectedAdapterList,
                totalAllProfileList, false, bShowCheckbox, false)

        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv)?.adapter = allProfileAdapter

        // Action 1 reports checks to onSetCheckListener; action 2 reports taps to
        // onProfileClickListener.
        if(actionType == 1) {
            allProfileAdapter.setCheckListener(this)
        }else if(actionType == 2) {
            allProfileAdapter.setProfileClickListener(this)
        }

        //Init horizontal adapter
        initProfileHorizontalAdapter()
    }

    /***
     * 1. Display all domain users while tagging someone
     */
    private fun initTagProfileAdapter(actionType: Int) {
        // Same reset for the mention list, which reports picks to onTagUserListener. It replaces
        // allProfileAdapter, so only one of the two lists has a live adapter at a time.
        OFFSET_PROFILE = 0
        LIMIT_PROFILE = 10
        mSearchText = ""
        allProfileList.clear()
        selectedAllprofileList.clear()

        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.dialog_tag_profile_rv)?.layoutManager = mLayoutManager

        removedProfileList.clear()

        val selectedAdapterList = arrayListOf<String>()

        allProfileAdapter = ChatProfileAdapter(mContext, actionType, allProfileList, selectedAdapterList,
                totalAllProfileList, false, false, false)
        view?.findViewById<RecyclerView>(R.id.dialog_tag_profile_rv)?.adapter = allProfileAdapter

        // Picks go to onTagUserListener.
        allProfileAdapter.setTagUserListener(this)
    }

    /***
     * 1. Init horizontal adapter
     */
    private fun initProfileHorizontalAdapter() {
        // The header strip shares removedProfileList itself, so notifying it after a change is
        // enough.
        val selectedAdapterList = arrayListOf<String>()
        horizontalAdapter = ChatProfileAdapter(mContext, 4, removedProfileList,
                selectedAdapterList, 0, true, false, true)

        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv_horizontal)?.adapter = horizontalAdapter

        horizontalAdapter.setRemoveListener(this)

    }

    /***
     * 1. show or hide the horizontal header list
     * 2. clear the selection when it is empty
     * 3. update horizontal adapter
     */
    private fun updateHorizontalAdapter() {
        /***
         * Horizontal header profile list
         */

        if (removedProfileList.size > 0) {
            view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_horizontal)?.visibility = View.VISIBLE

        } else {
            view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_horizontal)?.visibility = View.GONE
            clearSelectedProfile()
        }

        // The header's total is the pick count.
        horizontalAdapter.notifyDataSetChanged()
        horizontalAdapter.updateTotalList(removedProfileList.size)
    }

    /***
     * 1. add all removed profile data back into allProfileList
     * 2. clear the removedList and the selected list
     * 3. refresh the all profile adapter
     */
    private fun clearSelectedProfile() {
        // Returns the picks to the end of the main list before emptying the pick list. The try
        // also covers allProfileAdapter not being built yet.
        try {
            selectedAllprofileList.clear()
            // The picks go back in the order they were made.
            allProfileList.addAll(removedProfileList)
            removedProfileList.clear()

            allProfileAdapter.clearSelectedList(selectedAllprofileList)
            allProfileAdapter.notifyDataSetChanged()

        }catch (e:Exception){e.printStackTrace()}

    }

    /***
     * 1. reset paging and search text
     * 2. reload all domain users
     */
    private fun resetSearchProfileAdapter() {
        // Reloads the first page of the unfiltered list with progress.
        OFFSET_PROFILE = 0
        LIMIT_PROFILE = 10
        mSearchText = ""
        allProfileList.clear()

        this.getAllDomainUsers(true, true, mSearchText, "1", userListActionType)
    }
    /**
     * Called after a page arrives. It shows the member panel and sets its label, and hides the
     * header strip unless picks should stay and there are some. Without bShowSelectedUsers the
     * picks are discarded.
     */
    public fun updateAllProfileAdapter(totalProfileListTemp: Int, bShowSelectedUsers: Boolean) {
        viewProfileListDialog(true)
        updateProfileListDialog()
        // Without bShowSelectedUsers the strip hides and the picks are dropped.
        if (!bShowSelectedUsers) {
            (view?.findViewById<View>(R.id.dialog_chat_profile_ll_horizontal) as LinearLayout?)?.visibility = View.GONE
            removedProfileList.clear()
        } else {
            if (removedProfileList.size == 0) {
                (view?.findViewById<View>(R.id.dialog_chat_profile_ll_horizontal) as LinearLayout?)?.visibility = View.GONE
            }
        }
        updateAllProfileAdapterTotal(totalProfileListTemp)
    }

    /**
     * Stores the server total that paging stops at and redraws the list.
     */
    public fun updateAllProfileAdapterTotal(totalProfileListTemp: Int) {
        this.totalAllProfileList = totalProfileListTemp
        allProfileAdapter!!.notifyDataSetChanged()
        allProfileAdapter!!.updateTotalList(totalAllProfileList)
    }

    /**
     * Keyboard up hides the member panel's bottom bar. Keyboard down hides both cursors and
     * restores the bar when the checkbox list is shown.
     */
    public override fun onVisibilityChanged(bVisible: Boolean) {
        try {
            if (!bVisible) {
                (view?.findViewById<View>(R.id.dialog_chat_profile_et_search) as EditText_Roboto_Regular?)?.isCursorVisible = false

                (view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman?)?.isCursorVisible = false

                // The bar returns only for checkbox lists.
                if (!bDisplayMoreUsers) {
                    (view?.findViewById<View>(R.id.dialog_chat_profile_rl_bottom) as RelativeLayout?)?.visibility = View.VISIBLE
                }
            } else {
                (view?.findViewById<View>(R.id.dialog_chat_profile_rl_bottom) as RelativeLayout?)?.visibility = View.GONE
            }
        } catch (ex: Exception) {
            Log.e("Mahle", "onVisibilityChanged Exception $ex")
        }
    }

    /**
     * CheckListener
     */
    public override fun onSetCheckListener(dataInfo: DataInfo) {
        // A check moves the user from the list into the picks, without duplicates, and redraws
        // both lists. selectedAllprofileList is replaced, not cleared.
        selectedAllprofileList = ArrayList()
        for (i in 0 until allProfileList.size) {
            // the list shrinks while it is walked, so the index is checked again
            if (i < allProfileList.size && dataInfo.userId.equals(allProfileList[i].userId)) {
                addUniqueSelectedUsers(allProfileList[i])
                allProfileList.removeAt(i)
            }
        }
        updateAllProfileAdapter(totalAllProfileList, true)
        updateHorizontalAdapter()
    }

    /**
     * Adds the user unless a pick with the same id, ignoring case, exists.
     */
    private fun addUniqueSelectedUsers(dataInfo: DataInfo) {
        if (removedProfileList.size > 0) {
            var bExists = false
            for (i in removedProfileList) {
                if (dataInfo?.userId.equals(i.userId, true)) {
                    bExists = true
                }
            }
            if (!bExists) {
                removedProfileList.add(dataInfo)
            }
        } else {
            removedProfileList.add(dataInfo)
        }
    }

    /**
     * Unpicking from the header returns the user to the end of the main list.
     */
    public override fun onSetRemoveListener(dataInfo: DataInfo) {
        for (i in 0 until removedProfileList.size) {
            // the list shrinks while it is walked, so the index is checked again
            if (i < removedProfileList.size && removedProfileList[i].userId.equals(dataInfo.userId)) {
                allProfileList.add(removedProfileList[i])
                removedProfileList.removeAt(i)
            }
        }
        updateAllProfileAdapter(totalAllProfileList, true)
        updateHorizontalAdapter()
    }

    // Tag Profile Click
    public override fun onTagUserListener(dataInfo: DataInfo) {
        // Replaces "@tag" with "@name", ignoring case and at every occurrence, or without a tag
        // appends the bare name. It then adds the user to the mentions and restyles with a
        // trailing space. Example: "hi @an" picking Ann gives "hi @Ann ".
        viewTagProfileListDialog(false)
        val mCurrentMessage: String = (view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman).getText().toString()
        var msgReplace = ""
        // The tag must appear in the text for the replace branch.
        if (!DeviceUtil.isEmptyString(mSearchTagText) && mCurrentMessage.contains(mSearchTagText)) {
            msgReplace = mCurrentMessage.replace(
                "${"@"}$mSearchTagText",
                "${"@"}${dataInfo.userName}",
                true
            )
            mSearchTagText = ""
        } else {
            // The name is appended without an '@'.
            msgReplace = "${(view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman).getText()}${""}${dataInfo.userName}"
        }
        // Mentions are recorded as active (1).
        mentionUserList.add(MentionUserKt(dataInfo.userId, dataInfo.userName, 1))
        applySpanStyle("$msgReplace ")
    }

    /**
     * A tap in the member strip opens the profile panel for a real user, or the full list (action
     * 3, no checkboxes) for the more cell. A tap from a panel list closes the list and opens the
     * profile panel.
     */
    public override fun onProfileClickListener(
        dataInfo: DataInfo,
        bMoreUsers: Boolean,
        isDialog: Boolean,
        bShowCheckBox: Boolean
    ) {
        // isDialog tells a list tap from a strip tap.
        if (!isDialog) {
            if (!bMoreUsers) {
                selectedDataInfo = dataInfo
                viewProfileDialog(true)
                updateProfileDialog(dataInfo.userId)
            } else {
                userListActionType = 3
                initAllProfileAdapter(false, 2)
                getAllDomainUsers(true, true, mSearchText, "1", 3)
            }
        } else {
            selectedDataInfo = dataInfo
            viewProfileListDialog(false)
            viewProfileDialog(true)
            updateProfileDialog(dataInfo.userId)
        }
    }

    public fun callProfileDetail(
        startIndex: Int,
        endIndex: Int,
        mentionContentFormat: String,
        mentionUserListArr: ArrayList<MentionUserKt>
    ) {
        try {
            // The span text must lie inside the message.
            val mentionTxt: String =
                if (startIndex > 0 && endIndex <= mentionContentFormat.length) mentionContentFormat.substring(startIndex, endIndex) else ""
            var spanUserId = ""
            if (mentionTxt.length > 0 && mentionUserListArr.size > 0) {
                for (i in 0 until mentionUserListArr.size) {
                    if (mentionTxt == "${"@"}${mentionUserListArr[i].userName}") {
                        spanUserId = mentionUserListArr[i].userId!!
                    }
                }
            }
            if (!DeviceUtil.isEmptyString(spanUserId)) {
                (mContext as? MainActivity)?.switchFragment(
                    ProfileFragment.newInstanceProfileId(
                        spanUserId
                    ), true, true
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("Mahle", "callProfileDetail Exception  $ex ")
        }
    }

    /**
     * Panel label: "New Chat" for type 2, "Add" for type 3.
     */
    private fun updateProfileListDialog() {
        if (chatType == 2) {
            (view?.findViewById<View>(R.id.dialog_chat_profile_tv_add) as TextView?)?.text = "New Chat"
        } else if (chatType == 3) {
            (view?.findViewById<View>(R.id.dialog_chat_profile_tv_add) as TextView?)?.text = "Add"
        }
    }

    /**
     * Hiding also empties the search field; through its watcher this restarts paging when a search
     * was active.
     */
    private fun viewProfileListDialog(bShow: Boolean) {
        if (bShow) {
            view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility =
                View.GONE
            (view?.findViewById<View>(R.id.dialog_chat_profile_et_search) as EditText_Roboto_Regular?)?.setText("")
        }
    }

    /**
     * Shows or hides the group name and icon panel.
     */
    public fun viewRenameDialog(bShow: Boolean) {
        if (bShow) {
            view?.findViewById<View>(R.id.frag_work_stream_chat_group)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.frag_work_stream_chat_group)?.visibility =
                View.GONE
        }
    }

    private fun viewProfileDialog(bShow: Boolean) {
        if (bShow) {
            view?.findViewById<View>(R.id.frag_work_stream_chat_view_profile)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.frag_work_stream_chat_view_profile)?.visibility =
                View.GONE
        }
    }

    /**
     * For your own profile, start chat and remove are hidden.
     */
    private fun updateProfileDialog(userLoggedInId: String) {
        if (mUserId.equals(userLoggedInId)) {
            (view?.findViewById<View>(R.id.dialog_view_profile_tv_title) as MyTextView_Roboto_Medium?)?.text =
                selectedDataInfo!!.userName
            (view?.findViewById<View>(R.id.dialog_view_profile_rl_start_chat) as RelativeLayout?)?.visibility =
                View.GONE
            (view?.findViewById<View>(R.id.dialog_view_profile_rl_remove) as RelativeLayout?)?.visibility =
                View.GONE
        } else {
            (view?.findViewById<View>(R.id.dialog_view_profile_rl_start_chat) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (view?.findViewById<View>(R.id.dialog_view_profile_rl_remove) as RelativeLayout?)?.visibility =
                View.VISIBLE
        }
        (view?.findViewById<View>(R.id.dialog_view_profile_tv_title) as MyTextView_Roboto_Medium?)?.text =
            selectedDataInfo!!.userName
    }

    /**
     * Edit mode fills the name and current icon, with a delete badge for a custom icon (defaultImg
     * 0). New mode starts blank.
     */
    private fun updateGroupDialog(bEdit: Boolean) {
        var tv_new = ""
        (view?.findViewById<View>(R.id.dialog_chat_group_iv_profile_status) as ImageView?)?.setImageResource(
            R.drawable.ic_edit_orange_svg
        )
        loadEmptyGroupIcon()
        if (bEdit) {
            (view?.findViewById<View>(R.id.dialog_chat_group_et_group_name) as EditText_Roboto_Regular?)?.setText(
                chatGroupName
            )
            tv_new = "Edit Group"
            if (!DeviceUtil.isEmptyString(chatGroupUrl)) {
                Picasso.get()
                    .load(chatGroupUrl)
                    .transform(CircleTransform())
                    .into(view?.findViewById<View>(R.id.dialog_chat_group_iv_profile) as ImageView?)
                // A delete badge appears only for a custom icon.
                if (mGroupInfo?.defaultImg == 0) {
                    (view?.findViewById<View>(R.id.dialog_chat_group_iv_profile_status) as ImageView?)?.setImageResource(
                        R.drawable.ic_delete_orange_svg
                    )
                }
            } else {
                loadEmptyGroupIcon()
            }
        } else {
            (view?.findViewById<View>(R.id.dialog_chat_group_et_group_name) as EditText_Roboto_Regular?)?.setText("")
            tv_new = "New Group"
            loadEmptyGroupIcon()
        }
        (view?.findViewById<View>(R.id.dialog_chat_group_tv_title) as MyTextView_Roboto_Medium?)?.text =
            tv_new
    }

    /**
     * The mention list is shown only while the editor has text.
     */
    internal fun viewTagProfileListDialog(bShow: Boolean) {
        if (bShow) {
            if (!DeviceUtil.isEmptyString((view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman).getText().toString())) {
                view?.findViewById<View>(R.id.frag_work_stream_chat_tag_profile_list)?.visibility =
                    View.VISIBLE
            }
        } else {
            view?.findViewById<View>(R.id.frag_work_stream_chat_tag_profile_list)?.visibility =
                View.GONE
        }
    }

    /**
     * Resets the panel icon to the empty group picture.
     */
    private fun loadEmptyGroupIcon() {
        (view?.findViewById<View>(R.id.dialog_chat_group_iv_profile) as ImageView?)?.setImageResource(
            R.drawable.ic_chat_group_empty_3
        )
    }
   /**
    * Wording: "Delete" for a single-member chat, "Leave" otherwise. Type 2 says chat and shows a
    * delete icon.
    */
   private fun updateLeaveGroupDialog() {
        var commonEdittext:String
        if (mGroupInfo?.memberCount ==1){
            commonEdittext = "Delete"
        }else{
            commonEdittext = "Leave"
        }

        var dialogText:String = "Are you sure you want to $commonEdittext group?"

        if (chatType == 2){
            dialogText = "Are you sure you want to $commonEdittext chat?"
            view?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_leave_group_tv_msg)?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_delete_white,0)

        }

        view?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_leave_group_tv_msg)?.text =dialogText

    }

    /**
     * Shows the banner above the editor for share (2), forward (3) or reply (6), and hides it
     * otherwise. The close button drops the pending mode.
     */
    private fun viewShareFwdDialog(messageTypeTemp: Int, mForwardGroupChatTemp: GroupChatMessage?) {
        Log.d("TechForum", "viewShareFwdDialog messageTypeTemp " + messageTypeTemp)
        view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility=View.VISIBLE

        // Modes 2, 3 and 6 keep the banner and show the send button.
        if (messageTypeTemp == 2 ||messageTypeTemp == 3 || messageTypeTemp == 6){
            view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility=View.VISIBLE
            showHideChatSend(false)
        }else{
            view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility=View.GONE
        }

        when (messageTypeTemp) {
            6 -> viewReplyDialog(messageTypeTemp, mForwardGroupChatTemp)
            3 -> viewForwardDialog(view, mForwardGroupChatTemp, true)
            2 -> view?.let { viewShareDialog(it.findViewById<ViewGroup>(com.collabtic.mahleforum.R.id.frag_work_stream_chat_rl_share), mForwardGroupChatTemp, true) }
        }
        // Closing the banner resets every pending id and payload.
        view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.setOnClickListener{ hideShareDialog() }

    }
    /**
     * Fills a banner from share JSON (threadId, title, make, model, year, error code and
     * description, banner image). shareType 2 shows as a thread, any other as "Doc". A pending
     * reply turns the header into "Reply to <name>". bShare shows the close button.
     */
    private fun viewShareDialog(view: View?, groupChatMessageReply: GroupChatMessage?, bShare: Boolean) {
        Log.d(
            "TechForum",
            "viewShareDialog groupChatMessageReply shareData " + groupChatMessageReply?.shareData
        )
        Log.d("TechForum", "viewShareDialog mReplyChatId $mReplyChatId")
        if (bShare) {
            view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility=View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.dialog_share_rl_content)?.setBackgroundResource(R.drawable.round_rect_grey43_10)
        } else {
            view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility=View.GONE
        }

        view?.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility=View.VISIBLE
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)?.visibility=View.VISIBLE
        view?.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video)?.visibility=View.GONE
        try {
            var mShareData = this.mShareData
            // Share data of the given message takes precedence over the pending share data
            if (groupChatMessageReply?.shareData?.isNotEmpty()!!) {
                mShareData =   groupChatMessageReply?.shareData!!
            }
            // With no share data the banner keeps its earlier content.
            if(mShareData.isNotEmpty()) {

                // Invalid JSON throws into the catch, which only logs, leaving the banner partly
                // filled.
                val jsonObject = JSONObject(mShareData)
                mShareType = jsonObject.optInt("shareType", 0)
                val id: String = jsonObject.optString("threadId")
                val title = jsonObject.optString("threadTitle")
                val mMake = jsonObject.optString("make")
                val mModel = jsonObject.optString("model")
                val mYear = jsonObject.optString("year")
                val errorCode = jsonObject.optString("errorCode")
                val errorDescription = jsonObject.optString("errorDescription")
                val bannerImage = jsonObject.optString("bannerImage")
                var type: String = "Thread"
                // For this one domain id the label comes from the feedback string.
                if (getMDomainId() == "97") {
                    type = mContext.resources.getString(R.string.feedback)
                }
                loadShareBannerImage(view, bannerImage)
                // Any shareType other than 2 shows as "Doc" with the tech data icon.
                if (mShareType == 2) {
                    view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_thread_white_small_svg),null,null,null)
                } else {
                    type = "Doc"
                    view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_search_techdata_svg),null,null,null)
                }

                // Example: shareType 2 with threadId 881 gives "Thread (ID# 881)".
                var headerTitle = "$type (ID# $id)"

                // A pending reply replaces the ID header with the reply header and icon.
                if (mReplyChatId.isNotEmpty()) {
                    headerTitle = mContext.resources.getString(R.string.reply_to) + " <font color=\"#efa126\">" + groupChatMessageReply?.userName + "</font><br><br>"
                    view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_reply_white_svg),null,null,null)
                }

                view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.text = parseHtml(headerTitle)?.trim()

                // Title is unescaped and parsed as HTML, then trimmed.
                val mTitle = StringEscapeUtils.unescapeJava(title)
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text = parseHtml(mTitle)?.trim()
                val tvMake = view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)
                updateHtmlTextContentImage(tvMake, mMake, mModel, mYear)
                // The error row is rebuilt only when both code and description exist; otherwise it
                // hides.
                if (errorCode.isNotEmpty()) {
                    if (errorDescription.isNotEmpty()) {
                        view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.removeAllViews()
                        val linearLayout = LinearLayout(mContext)
                        linearLayout.orientation = LinearLayout.HORIZONTAL
                        linearLayout.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        val imageView = ImageView(mContext)
                        val tvErrorCode = TextView(mContext)
                        val tvErrorDesc = TextView(mContext)
                        val params = LinearLayout.LayoutParams(40, 40)
                        imageView.layoutParams = params
                        imageView.setImageDrawable(mContext.resources.getDrawable(R.drawable.error_alert_icon))
                        val paramsEC = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        paramsEC.setMargins(20, 0, 0, 0)
                        tvErrorCode.layoutParams = paramsEC
                        val paramsED = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        paramsED.setMargins(0, 0, 0, 0)
                        tvErrorDesc.layoutParams = paramsED
                        // The description shows as " - text" after the code.
                        val desc = if (!DeviceUtil.isEmptyString(errorDescription)) " - $errorDescription" else ""
                        tvErrorCode.text = errorCode
                        tvErrorCode.maxLines = 1
                        tvErrorCode.ellipsize = TextUtils.TruncateAt.END
                        tvErrorDesc.text = desc
                        tvErrorDesc.maxLines = 1
                        tvErrorDesc.ellipsize = TextUtils.TruncateAt.END
                        tvErrorCode.setTextColor(mContext.resources.getColor(R.color.yellow9))
                        tvErrorDesc.setTextColor(mContext.resources.getColor(R.color.white_color))
                        linearLayout.addView(imageView)
                        linearLayout.addView(tvErrorCode)
                        linearLayout.addView(tvErrorDesc)
                        view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.addView(linearLayout)
                        view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility=View.VISIBLE
                    } else view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility=View.GONE
                } else view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility=View.GONE
            }
        } catch (e: Exception) {
            Log.d("TechForum", "viewShareDialog $e ")
        }
    }

    /**
     * Forward banner. A file shows its caption or name with its size and a type preview; text
     * shows styled mentions or the unescaped HTML. bForward shows the close button.
     */
    private fun viewForwardDialog(view: View?, mForwardGroupChatTemp: GroupChatMessage?, bForward: Boolean) {
        try {
            view?.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility = View.GONE
            view?.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video)?.visibility = View.GONE
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility = View.GONE
            view?.let { it.findViewById<RelativeLayout>(R.id.dialog_share_rl_content)?.setBackgroundResource(R.drawable.round_rect_grey43_10) }

            if (bForward)
                view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility = View.VISIBLE
            else
                view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility = View.GONE
            var message = "Forwarded Message"
            view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.text = message
            view?.let {
                view.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_forward_white_svg), null, null, null)
            }
            // A null message leaves only the header.
            mForwardGroupChatTemp?.let {
                if(!TextUtils.isEmpty(mForwardGroupChatTemp.filePath)){
                    var fileName = mForwardGroupChatTemp.fileOriginalName
                    if(!DeviceUtil.isEmptyString(mForwardGroupChatTemp.fileCaption))
                        fileName = mForwardGroupChatTemp.fileCaption
                    val title = fileName + " "+mForwardGroupChatTemp.fileSize
                    view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text = title

                    view?.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility = View.VISIBLE
                    loadForwardAttachment(mForwardGroupChatTemp, view?.findViewById<ImageView>(R.id.dialog_share_iv_type), view?.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video))
                }
                else{
                    // Mentions need both mention content and a user list; otherwise plain content
                    // is shown.
                    if (mForwardGroupChatTemp.mentionContent!!.isNotEmpty() && mForwardGroupChatTemp.mentionUserList!!.isNotEmpty()) {
                        bindMentionUserSpan(
                            mForwardGroupChatTemp.content,
                            mForwardGroupChatTemp.mentionContent!!,
                            mForwardGroupChatTemp.mentionUserList!!,
                            mForwardGroupChatTemp.mentionColorCode,
                            mForwardGroupChatTemp.mentionInActiveColorCode,
                            view?.findViewById(R.id.dialog_share_tv_title)
                        )
                    } else if (mForwardGroupChatTemp.content?.isNotEmpty()!!) {
                        var mContent = StringEscapeUtils.unescapeJava(mForwardGroupChatTemp.content)
                        view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text =
                            parseHtml(mContent)?.trim()
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("ForumApp", "viewForwardDialog $e ")
        }
    }

    /**
     * Reply banner, with the same content rules as the forward banner under a "Reply to <name>"
     * header.
     */
    private fun viewReplyDialog(messageTypeTemp: Int, groupChatMessageReply: GroupChatMessage?) {
        try {
            Log.d("ForumApp", "viewReplyDialog messageTypeTemp $messageTypeTemp view ${view}")
            if (messageTypeTemp == 6)
                view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility =
                        View.VISIBLE

            // Everything is looked up inside the share container.
            view?.let { v ->

                v.findViewById<ViewGroup>(com.collabtic.mahleforum.R.id.frag_work_stream_chat_rl_share).let {rl->
                    rl!!.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility = View.GONE
                    rl!!.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video)?.visibility = View.GONE

                    rl.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)?.visibility = View.GONE

                    rl.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility = View.GONE

                    rl.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility = View.VISIBLE

                    rl?.let { rll -> rll.findViewById<RelativeLayout>(R.id.dialog_share_rl_content)?.setBackgroundResource(R.drawable.round_rect_grey43_10) }

                    // The replied user's name is shown in orange.
                    var message = mContext.resources.getString(R.string.reply_to) + " <font color=\"#efa126\">${groupChatMessageReply?.userName}</font><br><br>"
                    rl.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.text =
                            parseHtml(message)?.trim()
                    rl?.let { rll ->
                        rl.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_reply_white_svg), null, null, null)
                    }
                    groupChatMessageReply?.let {
                        Log.d("ForumApp", "viewReplyDialog groupChatMessageReply != null")
                        // A file reply shows its name and size with a preview.
                        if (!TextUtils.isEmpty(groupChatMessageReply.filePath)) {
                            Log.d("ForumApp", "viewReplyDialog groupChatMessageReply filePath ")
                            var fileName = groupChatMessageReply.fileOriginalName
                            if (!DeviceUtil.isEmptyString(groupChatMessageReply.fileCaption))
                                fileName = groupChatMessageReply.fileCaption
                            var title = fileName + " " + groupChatMessageReply.fileSize
                            rl.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text = title

                            rl.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility = View.VISIBLE
                            loadForwardAttachment(groupChatMessageReply, rl.findViewById<ImageView>(R.id.dialog_share_iv_type), rl.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video))
                        } else {
                            if (groupChatMessageReply.mentionContent?.isNotEmpty()!! && groupChatMessageReply.mentionUserList?.isNotEmpty()!!) {
                                Log.d("ForumApp", "viewReplyDialog groupChatMessageReply mentionContent ")
                                bindMentionUserSpan(
                                    groupChatMessageReply.content,
                                    groupChatMessageReply.mentionContent!!,
                                    groupChatMessageReply.mentionUserList!!,
                                    groupChatMessageReply.mentionColorCode,
                                    groupChatMessageReply.mentionInActiveColorCode,
                                    rl.findViewById(R.id.dialog_share_tv_title)
                                )
                            } else {
                                Log.d("ForumApp", "viewReplyDialog groupChatMessageReply content ")
                                if (groupChatMessageReply.content?.isNotEmpty()!!) {
                                    var mContent = StringEscapeUtils.unescapeJava(groupChatMessageReply.content)

                                    rl.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text =
                                        parseHtml(mContent)?.trim()
                                }
                            }
                        }
                    }
                }
            }
            Log.d("ForumApp", "viewReplyDialog view?.let complete ")
        } catch (e: Exception) {
            Log.d("ForumApp", "viewForwardDialog $e ")
        }
    }
    /**
     * shareType 4 uses the tech data placeholder and other types the thread one. A banner image
     * loads over the placeholder when given.
     */
    private fun loadShareBannerImage(view: View?, mBannerImage: String) {
        var drawable = R.drawable.ic_share_thread_svg
        if(mShareType == 4)
            drawable = R.drawable.ic_share_techdata_svg
        if (mBannerImage.isNotEmpty()) {
            Glide.with(mContext).load(mBannerImage).apply(
                RequestOptions()
                    .placeholder(drawable))
                .into(view?.findViewById<ImageView>(R.id.dialog_share_iv_type)!!)
        }else{
            view?.findViewById<ImageView>(R.id.dialog_share_iv_type)?.setImageResource(drawable)
        }
    }

    // Joins make, model and year into HTML, separated by chevron icons resolved as drawable resources.
    private fun updateHtmlTextContentImage(tvMake: MyTextView_Roboto_Regular?, mMake: String?, mModel: String?, mYear: String?) {
        // Example: make "X", model "Y", year "Z" give "X <img> Y <img> Z". The image getter turns
        // each img name into a drawable at its own size.
        var result = mMake
        if(DeviceUtil.isEmptyString(result)){
            result = ""
        }
        if(!DeviceUtil.isEmptyString(mModel)){
            result = "$result <img src='ic_chevron_right_yellow9_19dp' style=\"vertical-align: middle;\"> $mModel"
        }
        if(!DeviceUtil.isEmptyString(mYear)){
            result = "$result <img src='ic_chevron_right_yellow9_19dp' style=\"vertical-align: middle;\"> $mYear"
        }
        try {
            if(!DeviceUtil.isEmptyString(result)){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // Paragraph, heading and list separators are passed along with compact mode.
                    tvMake?.text = Html.fromHtml(result,  Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, { sourceString ->
                        val resourceId =
                                mContext
                                    .getResources()
                                        .getIdentifier(sourceString, "drawable", mContext.getPackageName())

                        // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws
                        // into the catch below.
                        val drawable = mContext.getApplicationContext().getResources().getDrawable(resourceId)
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        drawable
                    },null)
                } else {
                    tvMake?.text = Html.fromHtml(result, { sourceString ->
                        val resourceId =
                                mContext
                                    .getResources()
                                        .getIdentifier(sourceString, "drawable", mContext.getPackageName())

                        val drawable = mContext.getApplicationContext().getResources().getDrawable(resourceId)
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        drawable
                    },null)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Leaves reply, forward and share mode. Every pending id and payload is reset so the next send
     * is plain.
     */
    private fun hideShareDialog() {
        try {
            view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility =
                View.GONE

            messageType = 1
            mShareType = 0
            mShareData = ""
            mForwardChatId = ""
            mReplyChatId = ""
            mReplyUserId = ""
            mForwardGroupChat = DeviceUtil.getEmptyGroupChat()
            showHideChatSend(false);

        } catch (e: Exception) {
            Log.d("Mahle", "viewForwardDialog $e ")
        }
    }
    /**
     * Reads the stored row on the database thread and shows the mute icon only when muteStatus is
     * 1. Tapping the icon toggles the state.
     */
    private fun updateMuteStatus() {
        try {
            DatabaseRunner.post(
                runnable = {
                    groupMessageDetail = mGroupMessageDao?.selectGroupMessageData(
                        mWorkstream?.workstreamId!!.toInt(),
                        chatGroupId,
                        chatType
                    )
                    requireActivity().runOnUiThread {

                        // A missing row hides the icon.
                        val muteStatus = groupMessageDetail?.muteStatus
                        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_mute).run {
                            if (muteStatus != null && muteStatus == 1) {
                                this?.visibility = View.VISIBLE
                            } else {
                                this?.visibility = View.GONE
                            }
                        }
                    }

                }
            )

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateMuteStatus Exception $e ")
        }
    }

    /**
     * Shows send instead of camera and audio whenever there is text, pending files, share or
     * forward mode, or bEnable; every caller passes false.
     */
    private fun showHideChatSend(bEnable: Boolean) {
        try {
            var bIsFileMsg = false
            // Share and forward modes count as content even with an empty editor.
            if (messageType == 2) {
                bIsFileMsg = true
            } else if (messageType == 3) {
                bIsFileMsg = true
            }

            if (view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message) != null) {
                val editText: EditViewAvenirRoman? = view?.findViewById(R.id.editor_work_stream_group_chat_message)
                // Only an empty editor with no files and plain or reply mode shows camera and
                // audio.
                if (editText?.text.toString().isEmpty()
                    && threadImages.isEmpty()
                    && !bEnable && !bIsFileMsg
                ) {
                    view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)?.visibility =
                        View.GONE
                    view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_camera)?.visibility =
                        View.VISIBLE
                    view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_audio)?.visibility =
                        View.VISIBLE
                } else {
                    view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)?.visibility =
                        View.VISIBLE
                    view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_camera)?.visibility =
                        View.GONE
                    view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_audio)?.visibility =
                        View.GONE
                    showHideCameraOverlay(false);
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks a preview from the MIME type, taken from the path's extension or else fileType. Images
     * show their thumbnail, videos their poster with a play overlay, and audio an icon.
     * Application types get an office or PDF icon by suffix, then by extension. No type leaves the
     * view unchanged.
     */
    private fun loadForwardAttachment(
        groupChatMessageReply: GroupChatMessage?, ivType: ImageView?,
        ivVideo: ImageView?
    ) {
        try {
            // The extension comes from filePath only.
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(groupChatMessageReply?.filePath)
            var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            if (TextUtils.isEmpty(mimeType))
                mimeType = groupChatMessageReply?.fileType
            if (mimeType == null)
                return

            if (mimeType.startsWith("image")) {
                Picasso.get().load(groupChatMessageReply?.thumbFilePath)
                    .placeholder(R.drawable.image_thumb).into(ivType)
            } else if (mimeType.startsWith("video")) {
                Picasso.get().load(groupChatMessageReply?.posterImage)
                    .placeholder(R.drawable.image_thumb).into(ivType)
                ivVideo?.visibility = View.VISIBLE
            } else if (mimeType.startsWith("audio")) {
                ivType?.setImageResource(R.drawable.ic_audio_svg)
            } else if (mimeType.startsWith("application")) {
                // Example: a .xlsx file gets the spreadsheet icon through the suffix rule and the
                // extension rule alike.
                var resourceId: Int;

                val fileExt = groupChatMessageReply?.fileExt

                // Setting default icons
                resourceId = when {
                    mimeType.endsWith("document", true)
                            || mimeType.endsWith("word", true) -> R.drawable.res_doc_preview
                    mimeType.endsWith("presentation", true)
                            || mimeType.endsWith("powerpoint", true)
                            || mimeType.endsWith("slideshow", true) -> R.drawable.res_ppt_preview
                    mimeType.endsWith("excel", true) ||
                            mimeType.endsWith("sheet", true) -> R.drawable.res_xls_preview
                    mimeType.endsWith("pdf", true) -> R.drawable.res_pdf_preview
                    else -> R.drawable.ic_file_primary_24dp
                }

                // Replacing icons as per exclusive file type
                when (fileExt) {
                    "tif" -> resourceId = R.drawable.ic_tiff_preview
                    "pdf" -> resourceId = R.drawable.res_pdf_preview
                    "docx" -> resourceId = R.drawable.res_doc_preview
                    "pptx" -> resourceId = R.drawable.res_ppt_preview
                    "xlsx" -> resourceId = R.drawable.res_xls_preview
                }
                // The extension rule overrides the suffix rule for tif, pdf, docx, pptx and xlsx.
                ivType?.setImageResource(resourceId)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindMentionUserSpan(
        content: String?,
        mentionContent: String, mentionUserList: String?,
        mentionColorCode: String?, mentionInActiveColorCode: String?,
        tvMessage: MyTextView_Roboto_Regular?
    ) {
        var mentionSpan: SpannableStringBuilder? = null
        val mentionList: ArrayList<MentionUserKt> = ArrayList()
        var str = mentionContent
        try {
            // The user list must be a JSON array; anything else throws into the catch.
            val mentionUserArray = JSONArray(mentionUserList)
            val mentionUserCount = mentionUserArray.length()
            if (mentionUserCount > 0) {
                for (i in 0 until mentionUserCount) {
                    val userId: String = mentionUserArray.getJSONObject(i).optString("userId")
                    val userName: String = mentionUserArray.getJSONObject(i).optString("userName")
                    val isActive: Int = mentionUserArray.getJSONObject(i).optInt("isActive")

                    mentionList.add(MentionUserKt(userId, userName, isActive))
                    // Every occurrence of the token is replaced.
                    val userNameToReplace = "<<USERID:$userId>>"
                    if (str.contains(userNameToReplace)) {
                        str = str.replace(userNameToReplace, "@$userName")
                    }
                }
            }

            // Set rendered message content

            // Add extra space/padding at the end of content
            val content  =  parseHtml(StringEscapeUtils.unescapeJava(str) + " ")

            // Spans go onto a copy of the parsed text.
            mentionSpan = SpannableStringBuilder(content)

            if (mentionList.size > 0) {
                for (i in mentionList.indices) {
                    val strMentionName: String = mentionList[i].userName ?: ""
                    val isActive: Int? = mentionList[i].isActive

                    // Only the first occurrence of each name is styled.
                    if (content?.isNotEmpty()!! && content.contains("@$strMentionName")) {
                        val startIndex: Int = content.indexOf("@$strMentionName")
                        val endIndex: Int = startIndex + "@$strMentionName".length
                        if (endIndex <= content.length) {
                            // Inactive mentions are struck through, coloured only when an inactive
                            // colour code is given.
                            if (isActive != null && isActive == 0) {
                                // Inactive user: strike through and apply the inactive color
                                mentionSpan.setSpan(StrikethroughSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                if (!DeviceUtil.isEmptyString(mentionInActiveColorCode)) {
                                    mentionSpan.setSpan(ForegroundColorSpan(Color.parseColor(mentionInActiveColorCode)),
                                        startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            } else {
                                // Active user: clickable mention
                                val clickableSpan = object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        if (!DeviceUtil.isEmptyString(mentionColorCode)) {
                                            ds.color = Color.parseColor(mentionColorCode)
                                        }
                                        ds.isUnderlineText = false
                                    }
                                }
                                mentionSpan.setSpan(
                                    clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
            }
            tvMessage?.text = mentionSpan
            tvMessage?.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "bindMentionUserSpan Exception $e")
        }
    }
    /**
     * Bottom sheet showing one message in full, opened at screen height. Attachments (type 2) show
     * name, size and preview; shares (type 4 or shareType > 0) and forwards (type 5) reuse the
     * banner builders; other text shows mentions or HTML. Deleted messages fall through to the
     * text branch.
     */
    private fun viewOriginalMsgPopup(groupChatMessageReply: GroupChatMessage?) {
        try {
            dialogOriginalMsg = BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null)

            //set content view
            dialogOriginalMsg?.setContentView(view)

            //show bottom dialog
            dialogOriginalMsg?.show()

            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val maxHeight = (height).toInt()
            // The peek height is the full screen height, so the sheet opens at full height.
            if (maxHeight > 0) {
                val behavior = BottomSheetBehavior.from<View>(view.parent as View)
                behavior.peekHeight = maxHeight
            }

            val ivUser: ImageView = view.findViewById(R.id.dialog_message_iv_user)
            val ivStatus: ImageView = view.findViewById(R.id.dialog_message_iv_user_status)
            val tvName: MyTextView_Roboto_Regular = view.findViewById(R.id.dialog_message_tv_user_name)
            val ivReply: ImageView = view.findViewById(R.id.dialog_message_iv_reply)
            val llContainer: LinearLayout = view.findViewById(R.id.dialog_message_ll_container)
            val rlAttachment: RelativeLayout = view.findViewById(R.id.dialog_message_rl_attachment)
            val ivIcon1: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_port)
            val ivIcon2: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_land)
            val ivIcon5: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_file_icon)
            val ivIcon6: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_video_icon)
            val ivDeleteMsg: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_delete_icon)
            val tvMessage: MyTextView_Roboto_Regular = view.findViewById(R.id.dialog_message_tv_msg)
            var tvTime: MyTextView_Roboto_Regular = view.findViewById(R.id.dialog_message_tv_time)
            val tvTimeAttach: MyTextView_Roboto_Regular = view.findViewById(R.id.dialog_message_tv_time_share)
            // Share container, shown only for shares and forwards.
            val llLocationData = view.findViewById<ViewGroup>(R.id.dialog_message_ll_shareData)
            llLocationData.visibility = View.GONE
            rlAttachment.visibility = View.GONE
            llContainer.visibility = View.GONE
            llContainer.background = null
            tvMessage.background = null

            if (groupChatMessageReply != null) {
                // hide reply icon on the user's own messages
                if (groupChatMessageReply.userId.equals(mUserId, ignoreCase = true)) {
                    ivReply.visibility = View.GONE
                } else {
                    ivReply.visibility = View.VISIBLE
                }

                //Load Profile image
                Picasso.get().load(groupChatMessageReply.profileImg)
                    .transform(CircleTransform()).into(ivUser)

                //Availability
                val availability: Int = when (groupChatMessageReply.availability) {
                    0 -> R.drawable.user_status_offline
                    1 -> R.drawable.user_status_online
                    2 -> R.drawable.user_status_inactive
                    else -> R.drawable.user_status_offline
                }

                ivStatus.setImageResource(availability)
                tvName.text = groupChatMessageReply.userName

                //SHow reply to view in case of attachment
                if (groupChatMessageReply.messageType == 2
                    && groupChatMessageReply.deleteFlag == 0
                ) {
                    // Attachment: the bubble and file row show and the deleted marker hides.
                    ivDeleteMsg.visibility = View.GONE
                    rlAttachment.visibility = View.VISIBLE
                    llContainer.visibility = View.VISIBLE

                    // Orientation "portrait" uses the tall preview; any other value or none uses
                    // the wide one.
                    var ivType: AppCompatImageView = ivIcon1
                    var imageWidth: String?
                    if (!DeviceUtil.isEmptyString(groupChatMessageReply.orientation)) {
                        imageWidth = groupChatMessageReply.orientation
                        if (imageWidth.equals("portrait", ignoreCase = false)) {
                            ivIcon1.visibility = View.VISIBLE
                            ivIcon2.visibility = View.GONE
                        } else {
                            ivIcon2.visibility = View.VISIBLE
                            ivIcon1.visibility = View.GONE
                            ivType = ivIcon2
                        }
                    } else {
                        ivIcon2.visibility = View.VISIBLE
                        ivIcon1.visibility = View.GONE
                        ivType = ivIcon2
                    }

                    // Type from the path's extension, else from fileType; audio and documents use
                    // the file icon view.
                    val extension =
                        MimeTypeMap.getFileExtensionFromUrl(groupChatMessageReply.filePath)
                    var fileType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)
                    if (TextUtils.isEmpty(fileType)) {
                        fileType = groupChatMessageReply.fileType
                    }

                    //IFF message is other than image or video
                    if (fileType?.startsWith("audio") == true || fileType?.startsWith("application") == true) {
                        ivType = ivIcon5
                    }

                    // Caption wins over the original name, followed by the size.
                    imageWidth = groupChatMessageReply.fileOriginalName
                    if (!DeviceUtil.isEmptyString(groupChatMessageReply.fileCaption)) {
                        imageWidth = groupChatMessageReply.fileCaption
                    }

                    imageWidth += " " + groupChatMessageReply.fileSize
                    tvMessage.text = imageWidth

                    //change forward bg
                    tvMessage.setBackgroundColor(0)
                    llContainer.setBackgroundResource(R.drawable.bg_chat_received)
                    loadForwardAttachment(groupChatMessageReply, ivType, ivIcon6)
                } else if ((groupChatMessageReply.messageType == 4 || groupChatMessageReply.shareType!! > 0)
                    && groupChatMessageReply.deleteFlag == 0
                ) {
                    // Shares show their time in the share time view instead.
                    tvTime.text = ""
                    llLocationData.visibility = View.VISIBLE
                    try {
                        // A gradient from the message's two colours, when both are set, becomes
                        // the card background.
                        if (groupChatMessageReply.bgStartColor!!.length > 0
                            && groupChatMessageReply.bgEndColor!!.length > 0
                        ) {
                            val bgStartColor: Int =
                                Color.parseColor(groupChatMessageReply.bgStartColor)
                            val bgEndColor: Int =
                                Color.parseColor(groupChatMessageReply.bgEndColor)
                            val gradientDrawable: GradientDrawable =
                                GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    intArrayOf(bgStartColor, bgEndColor)
                                )
                            gradientDrawable.cornerRadius = 30f
                            if (llLocationData != null) {
                                val rlForContent =
                                    llLocationData.findViewById<RelativeLayout>(R.id.dialog_share_rl_content)
                                rlForContent?.setBackgroundDrawable(gradientDrawable)

                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // The banner is filled without a close button.
                    viewShareDialog(llLocationData, groupChatMessageReply, false)
                    // shared content shows its time in the share time view
                    tvTime = tvTimeAttach
                } else if (groupChatMessageReply.messageType == 5 && groupChatMessageReply.deleteFlag == 0
                ) {
                    // Forwards also use the share time view.
                    tvTime.text = ""
                    llLocationData.visibility = View.VISIBLE
                    viewForwardDialog(llLocationData, groupChatMessageReply, false)
                    tvTime = tvTimeAttach
                } else {
                    // Plain text goes in a received-style bubble.
                    llContainer.visibility = View.VISIBLE
                    tvTimeAttach.text = ""
                    tvMessage.setBackgroundResource(R.drawable.bg_chat_received)
                    Log.d("ForumChat", "content " + groupChatMessageReply.content)
                    if (groupChatMessageReply.mentionContent
                            .let { it!!.isNotEmpty() } && mentionUserList.isNotEmpty()
                    ) {
                        bindMentionUserSpan(
                            groupChatMessageReply.content,
                            groupChatMessageReply.mentionContent!!,
                            groupChatMessageReply.mentionUserList!!,
                            groupChatMessageReply.mentionColorCode,
                            groupChatMessageReply.mentionInActiveColorCode,
                            tvMessage
                        )
                    } else {
                        Log.d("ForumChat", "content " + groupChatMessageReply.content)
                        tvMessage.text =
                            parseHtml(StringEscapeUtils.unescapeJava(groupChatMessageReply.content) + " ")?.trim()
                    }
                }

                // Time shows as local "h:mm aa" in italics.
                tvTime.text = formatTime(groupChatMessageReply.createdOnMobile)
                tvTime.setTypeface(null, Typeface.ITALIC)

                // Tapping the avatar closes the sheet and opens the sender's profile.
                ivUser.setOnClickListener {
                    dialogOriginalMsg?.let { it.dismiss() }
                    (mContext as? MainActivity)?.switchFragment(
                        ProfileFragment.newInstanceProfileId(
                            groupChatMessageReply.userId
                        ), true, true
                    )
                }

                // Reply from the sheet enters reply, or share-reply for shared content, like the
                // message menu does.
                ivReply.setOnClickListener {
                    dialogOriginalMsg?.let { it.dismiss() }
                    if (groupChatMessageReply.shareData!!.length > 0) {
                        mShareData = groupChatMessageReply.shareData!!
                        messageType = 2
                    } else {
                        messageType = 6
                    }

                    mReplyChatId = groupChatMessageReply.id.toString() + ""
                    mReplyUserId = groupChatMessageReply.userId.toString() + ""

                    viewShareFwdDialog(messageType, groupChatMessageReply)
                }

                // Tapping the file or shared card closes the sheet and opens the item.
                rlAttachment.setOnClickListener {
                    dialogOriginalMsg?.let { it.dismiss() }
                    callShareOrAttachmentView(groupChatMessageReply)
                }

                llLocationData.setOnClickListener {
                    dialogOriginalMsg?.let { it.dismiss() }
                    callShareOrAttachmentView(groupChatMessageReply)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subscribes to the live Firebase stream for this chat through a MessageViewModel keyed by
     * "domain-type-id". Matching batches are merged, then updateReceivedMessage runs; deleted
     * messages the adapter already holds are refreshed.
     */
    internal fun getGroupChatMessageFrdRecent() {
        try {
            MahleApplication.closeProgress()
            if (DeviceUtil.isEmptyString(workstreamOrChatGroupId)) {
                getWorkstreamOrGroupId()
            }
            // Domain id 52 reads chatMessagesTVS; every other domain reads chatMessages.
            var ref = "chatMessages"
            if (mDomainId =="52"){
                ref = "chatMessagesTVS"
            }
            // Example: domain 10, chat type 1, workstream 55 gives "10-1-55".
            val mSortByValues =
                mDomainId + "-" + chatType + "-" + workstreamOrChatGroupId
            // The factory builds the view model with the node and key.
            val model = ViewModelProviders.of(
                this,
                viewModelFactory { MessageViewModel(ref, mSortByValues) }).get(MessageViewModel::class.java)
            // Called with the same node and key before observing.
            model.removeOldObserver(ref, mSortByValues)

            // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
            model.getMessageLiveData().observe(this, androidx.lifecycle.Observer {
                if (it.size > 0 && it
                        .get(0)
                        .workstreamId.toString().equals(workstreamOrChatGroupId)
                ) {
                    // A batch whose first message belongs to another chat is ignored.
                    mGroupChatMessageAdapter.updateAll(it, { updateReceivedMessage(it) })

                    for (newMessage in it) {
                        val deleteFlag =
                            newMessage.deleteFlag
                        if (deleteFlag != null && deleteFlag == 1) {
                            // Only deleted messages the adapter finds, at any position, are
                            // updated.
                            if (mGroupChatMessageAdapter.getChatPosition(
                                    newMessage,
                                    true
                                ) >= 0
                            )
                                mGroupChatMessageAdapter.updateMessage(newMessage)
                        }
                    }
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("Mahle", "getGroupChatMessageFrdRecent Exception", ex)

        }
    }

    /**
     * Factory that ignores the requested class and returns f(), so the cast holds only when the
     * requested class is the one f builds.
     */
    protected fun <VM : ViewModel?> viewModelFactory(f: () -> VM): ViewModelProvider.Factory? {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = f() as T
        }
    }

    /**
     * Called after each Firebase merge. The first batch moves the REST offset past what Firebase
     * delivered, then new ids are counted and availability applied once.
     */
    internal fun updateReceivedMessage(groupMessageListDb: List<GroupChatMessage>) {
        try {
            // Example: 100 messages give offset 80 and 15 give 15; larger batches keep one page of
            // 20 for paging back.
            if (!this.bCallFcmApi) {
                if (groupMessageListDb.size > 20) {
                    this.offset = groupMessageListDb.size - 20
                } else {
                    this.offset = groupMessageListDb.size
                }
            }
            // Later batches leave the offset alone.
            this.bCallFcmApi = true
            addGroupMessageIdList(groupMessageListDb)
            updateAvailabilityStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Merges the messages, scrolls to the end, and deletes the queued row of the first message
     * when it has an initialMessageId.
     */
    internal fun addDeletedMediaMsg(listGroupChatMessage: List<GroupChatMessage>) {
        try {
            mGroupChatMessageAdapter.updateAll(listGroupChatMessage, {
                (view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view))!!
                    .scrollToPosition(mGroupChatMessageAdapter.itemCount - 1)
                if(listGroupChatMessage[0].initialMessageId!!.length >0) {
                    deletePostedChatMessage(listGroupChatMessage[0].initialMessageId!!)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reuses a signed-in Firebase user, otherwise signs in first. Both paths end in the one-time
     * read of the newest 100 messages.
     */
    private fun checkAuthentication() {

        Log.d("Mahle", "checkAuthentication bCallFcmApi " + bCallFcmApi)
        firebaseDatabase = FirebaseDatabase.getInstance()
        mFirebaseAuth = FirebaseAuth.getInstance()
        // mFirebaseUser is set only by a successful sign-in here.
        if (mFirebaseUser != null && mFirebaseUser!!.uid != null) {
            getGroupChatMessageFrd()
        } else {
            signInAuthMethod()
        }

    }

    /**
     * Email and password sign-in. A failure is only logged, and no Firebase messages load.
     */
    private fun signInAuthMethod() {
        mFirebaseAuth!!.signInWithEmailAndPassword("integration@chat.example", "YOUR_FIREBASE_PASSWORD")
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    mFirebaseUser = mFirebaseAuth!!.currentUser
                    Log.d("Mahle", "signInAuthMethod :mFirebaseUser " + mFirebaseUser)
                    if (mFirebaseUser != null && mFirebaseUser!!.uid != null) {
                        getGroupChatMessageFrd()
                    }
                } else {
                    Log.d("Mahle", "signInAuthMethod:failure", it.exception)
                }
            }
    }

    /**
     * One-time query on contentTypes for rows whose sortByValues equals this chat's key, limited
     * to the last 100. RefreshGroupChatMessages runs after the merge.
     */
    private fun getGroupChatMessageFrd() {
        MahleApplication.closeProgress()
        try {
            // Marks that the one-time read has started.
            bIgnoreRecentFrd = true
            databaseReference = firebaseDatabase!!.getReference("contentTypes")
            if (DeviceUtil.isEmptyString(workstreamOrChatGroupId)) {
                getWorkstreamOrGroupId()
            }
            // Same node choice as the stream.
            var childName =  "chatMessages"
            if (mDomainId =="52"){
                childName = "chatMessagesTVS"
            }
            val mSortByValues =
                mDomainId + "-" + chatType + "-" + workstreamOrChatGroupId
            Log.d("Mahle", "getGroupChatMessageFrd mSortByValues " + mSortByValues)
            // The key is "domain-type-id", matching the stream's key.
            databaseReference!!.child(childName).orderByChild("sortByValues").equalTo(mSortByValues)
                .limitToLast(100)
                .addListenerForSingleValueEvent(object :
                    ValueEventListener {
                    override fun onCancelled(databaseError: DatabaseError) {
                        Log.e("Mahle", "getGroupChatMessageFrd ValueEventListener onCancelled", databaseError.toException())
                    }

                    override fun onDataChange(snapshot: DataSnapshot) {
                        try {
                            // Each child must map to a GroupChatMessage; a null or failed mapping
                            // abandons the whole batch in the catch.
                            val groupMessageListFrd = Ref.ObjectRef<ArrayList<GroupChatMessage>>()
                            groupMessageListFrd.element = ArrayList()
                            for (postSnapshot in snapshot.children) {
                                val postdetails: GroupChatMessage =
                                    postSnapshot.getValue(GroupChatMessage::class.java)!!
                                groupMessageListFrd.element.add(postdetails)
                            }

                            // The list is passed on through the Ref wrapper.
                            mGroupChatMessageAdapter.updateAll(groupMessageListFrd.element, RefreshGroupChatMessages(this@WorkStreamGroupChatFragment, groupMessageListFrd))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("Mahle", "getGroupChatMessageFrd ValueEventListener onDataChange Exception "+e)
                        }
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("Mahle", "getGroupChatMessageFrd Exception", ex)
        }
    }

    /**
     * Counts new messages by id. The first batch seeds the id list silently. Later, an unseen id
     * from another user raises latestCountTotal, scrolls through scrollToLastMessage and sounds;
     * one from the current user only triggers draft cleanup.
     */
    private fun addGroupMessageIdList(groupMessageListDb: List<GroupChatMessage>) {
        var bNewMessage = false
        var lastIndex = false
        var isCurrentWorkstream = ""
        // While the list is empty, ids are only recorded.
        if (mGroupChatMessageListFrd.size > 0) {
            for (newMessageObj in groupMessageListDb) {
                if (mGroupChatMessageListFrd.indexOf(newMessageObj.id.toString()) == -1) {
                    mGroupChatMessageListFrd.add(newMessageObj.id.toString())
                    bNewMessage = true
                    if (newMessageObj.userId != mUserId) {
                        latestCountTotal = latestCountTotal + 1
                        // a new message from another user
                        lastIndex = true
                    }else if(newMessageObj.userId == mUserId){
                        isCurrentWorkstream = "1"
                    }
                }
            }
        } else {
            // Seeding adds every id without counting, so a reopened chat does not report its
            // history as new.
            for (newMessageObj in groupMessageListDb) {
                mGroupChatMessageListFrd.add(newMessageObj.id.toString())
            }
        }
        if (bNewMessage) {
            // The second clause holds whenever the first does, so the count resets exactly when no
            // other user's message came and bShowNewMessages is false.
            if ((!lastIndex && !bShowNewMessages) && (!lastIndex || bScrollToBottom)) {
                latestCountTotal = 0
            }
            displayScrollDownIcon()
            // Messages from others scroll only in full polling mode; own messages always jump to
            // the end.
            if (lastIndex) {
                scrollToLastMessage(groupMessageListDb)
            } else {
                (view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view))!!
                    .scrollToPosition(mGroupChatMessageAdapter.itemCount - 1)
            }
            // Own messages that came back confirm queued rows, so those rows are removed.
            if(isCurrentWorkstream.equals("1")){
              removeDraftMessage(groupMessageListDb)
            }
        }
        // Sound plays only for other users' messages; own ones still pass "1" as the reply id.
        notifySoundMessage(lastIndex, isCurrentWorkstream)
    }

    /**
     * Opens a shared item. A thread (2) opens in one of two thread screens depending on display
     * type "4". Tech data (4) posts a sticky EventBus event before switching to its details
     * screen. An attachment (0) opens in the zoom viewer.
     */
    private fun callShareOrAttachmentView(groupChatMessageReply: GroupChatMessage?) {

        try {
            var data = getShareTypeId(groupChatMessageReply?.shareData)
            if (groupChatMessageReply?.shareType == 2) { // 2 - thread
               // Display type "4" uses ThreadDetailsFragment2; any other uses
               // ThreadDetailsFragmentKot.
               if(displayType.equals("4",true)){
                    (mContext as? MainActivity)?.switchFragment(ThreadDetailsFragment2.newInstanceShare(data), true, true)
                }else{
                    (mContext as? MainActivity)?.switchFragment(ThreadDetailsFragmentKot.newInstance(data), true, true)
                }
            }else if (groupChatMessageReply?.shareType == 4) { // 4/EventItem "TechData Item"
                // The item id travels in a sticky event rather than in fragment arguments.
                val mResourceItemWrapper  = Tech_Data_Detail_Page_Call()
                mResourceItemWrapper.resourceId = data
                mResourceItemWrapper.currentTechDataType = ""
                MahleApplication.activityResumed()
                EventBus.getDefault().postSticky(mResourceItemWrapper)
                (mContext as? MainActivity)?.switchFragment(TechDataDetailsFragment.newInstanceShare() , true, true);
            }else if (groupChatMessageReply?.shareType == 0) {
                val mSelectedFileAttachedList = ArrayList<GroupChatMessage>()
                // originalMessage is dropped before parcelling, so the viewer gets only this
                // message.
                groupChatMessageReply.originalMessage = null;
                mSelectedFileAttachedList?.add(groupChatMessageReply)
                val intent = Intent(context, ThreadDetailsImageZoomFragment::class.java)
                intent.putExtra("GTS", false)
                intent.putExtra("KEY_CHAT", true)
                intent.putExtra("KEY_CHAT_IMAGE", false)
                intent.putExtra("fileId", 0)
                intent.putExtra("KEY_DOC_CONTENT_ID", "1")
                intent.putParcelableArrayListExtra("KEY_ATTACHMENTS", mSelectedFileAttachedList)
                context?.startActivity(intent)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * threadId from the share JSON, or "" when it is missing, not JSON or null.
     */
    private fun getShareTypeId(mShareData: String?): String {
        var data = ""
        try {
            if(mShareData?.isNotEmpty()!!) {
                val mShareDataObj = JSONObject(mShareData!!)
                data = mShareDataObj.optString("threadId");
            }
        }catch (ex:Exception){
            Log.d("Mahle", "getShareTypeId "+ex+" ")

        }
        return data
    }

    /**
     * Null when the time cannot be parsed.
     */
    private fun formatTime(dateTimeString: String?): String? {
        return mTimeZoneManager.toLocalTime(dateTimeString)
    }

    /**
     * Consumes a pending profile-update flag so the reload also refreshes group info. It reloads
     * with latestCount 0, i.e. offset 0 with the normal limit, and type 3 also reloads its member
     * strip.
     */
    private fun refreshLatestMessage() {
        try {
            var isCurrentProfileUpdate = "0"
            if (profileUpdate == "1") {
                profileUpdate = "0"
                isCurrentProfileUpdate = "1"
            }
            // latestCount 0 restarts at offset 0 without widening the limit.
            getWorkStreamChatMessageList(latestCount = 0, profileUpdateAction = isCurrentProfileUpdate)
            if (chatType == 3) {
                getAllDomainUsers(false, true, "", "1", 2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * lastReply "1" also marks the new-messages divider when the answer arrives.
     */
    private fun getLastReplyMessage() {
        try {
            getWorkStreamChatMessageList(lastReply = "1")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches every workstream member (offset 0, limit 0) for availability dots, sending the
     * current search text along.
     */
    private fun getWorkstreamListUsers() {
        mApiServiceInterface.getDirectoryWorkstreamResponse(
            "dG9wZml4MTIz", mWorkstream?.workstreamId, mDomainId, mUserId,
            0, 0,
            mSearchText, 1,
            countryId
        ).enqueue(object : retrofit2.Callback<DirectoryWorkstreamUsersResponse> {
            override fun onFailure(
                call: Call<DirectoryWorkstreamUsersResponse>,
                t: Throwable
            ) {
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<DirectoryWorkstreamUsersResponse>,
                response: Response<DirectoryWorkstreamUsersResponse>
            ) {
                try {
                    if (response.isSuccessful) {
                        val data = response.body()!!.data
                        with(workstreamUserList) {
                            clear()
                            addAll(data.dataXList)
                        }

                        data.total

                        // Applied only once both users and Firebase ids are present.
                        updateAvailabilityStatus()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Hands the users to the adapter once; later calls do nothing.
     */
    private fun updateAvailabilityStatus() {
        try {
            if (workstreamUserList.size > 0 && mGroupChatMessageListFrd.size > 0 && !bUpdateAvailability) {
                bUpdateAvailability = true
                mGroupChatMessageAdapter.updateAvailability(workstreamUserList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a "Sending N messages" panel while rows are queued or files upload, animating it in
     * and out. Example: 2 texts and 1 upload give "Sending 3 messages".
     */
    private fun initQueueAdapter() {
        try {
            // With nothing queued the panel hides and the list collapses.
            if (workStreamChatMsgQueue.size <= 0 && workStreamChatAttachQueue.size <= 0) {
                if (view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.visibility == View.VISIBLE) {
                    view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)
                        ?.startAnimation(animHide)
                }
                view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.visibility =
                    View.GONE
                view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.visibility =
                    View.GONE
                view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)
                    ?.setImageResource(R.drawable.ic_chat_expand_svg)
            } else {
                // The layout manager is set only while the combined list has never been filled;
                // later runs start a new list.
                if (workStreamChatAllQueue.size == 0) {
                    view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                } else {
                    workStreamChatAllQueue = ArrayList()
                }
                if (workStreamChatMsgQueue.size > 0) {
                    workStreamChatAllQueue.addAll(workStreamChatMsgQueue)
                }
                if (workStreamChatAttachQueue.size > 0) {
                    workStreamChatAllQueue.addAll(workStreamChatAttachQueue)
                }
                queueAdapter = ChatQueueAdapter(mContext, workStreamChatAllQueue as ArrayList)
                view?.findViewById<RecyclerView>(R.id.work_stream_chat_rv_queue)?.adapter =
                    queueAdapter
                queueAdapter.notifyDataSetChanged()
                // Singular for one message.
                var queueText = "Sending " + workStreamChatAllQueue.size + " messages"
                if (workStreamChatAllQueue.size == 1) {
                    queueText = "Sending " + workStreamChatAllQueue.size + " message"
                }
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.work_stream_chat_tv_queue_count)
                    ?.text = queueText

                // One entry wraps the panel height.
                if (workStreamChatAllQueue.size == 1) {
                    view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.layoutParams?.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }

                if (view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.visibility == View.GONE) {
                    view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)
                        ?.startAnimation(animShow)
                }
                view?.findViewById<RelativeLayout>(R.id.work_stream_chat_rl_queue)?.visibility =
                    View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the language sheet. The KEY_LANGUAGE listener in onCreate rereads the chosen language
     * from preferences.
     */
    private fun callLanguageScreen() {
        try {
            val fragment: BottomSheetDialogFragment =
                DialogLanguageFragment.newInstance(2, "")
            fragment.show(requireFragmentManager(), fragment.tag)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "callLanguageScreen Exception $e")
        }
    }

    /**
     * Shows progress, builds the translation client from the bundled credentials and translates
     * one message on a worker thread. Only IOException is caught here; anything else thrown while
     * building the client propagates to the caller.
     */
    private fun getTranslateService(groupChatMessage: GroupChatMessage?) {
        try {
            // Progress shows until translate posts its result or failure.
            MahleApplication.showProgress(mContext)
            // The thread policy is relaxed to allow the disk access needed to read the credentials
            // below; the detect and translate calls run on a worker thread.
            val newPolicy =
                StrictMode.ThreadPolicy.Builder().permitAll()
                    .build()
            StrictMode.setThreadPolicy(newPolicy)
            // The raw stream is closed by use once the client is built.
            resources.openRawResource(R.raw.credentials).use { `is` ->
                val myCredentials = GoogleCredentials.fromStream(`is`)
                // The client is rebuilt on every translate tap.
                translate = TranslateOptions.newBuilder()
                    .setCredentials(myCredentials).build().service
                // The network calls run on a new thread.
                Thread { translate(groupChatMessage) }.start()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("ForumApp", "getTranslateService IOException $e")
        }
    }

    /**
     * Runs off the main thread. Mention tokens are swapped for plain words before translation and
     * back after. The original is kept in translateMessage and the translation takes its place in
     * mentionContent or content.
     */
    private fun translate(groupChatMessage: GroupChatMessage?) {
        try {
            val mentionedUserList: MutableList<MentionUserKt> = ArrayList<MentionUserKt>()
            // content must be non-null.
            var mMentionedContent: String = groupChatMessage!!.content!!
            if (groupChatMessage.mentionContent?.isNotEmpty()!!
                && groupChatMessage.mentionUserList?.isNotEmpty()!!
            ) {
                mMentionedContent = groupChatMessage.mentionContent!!
                val mentionUserListObj = JSONArray(groupChatMessage.mentionUserList)
                for (indexMu in 0 until mentionUserListObj.length()) {
                    val userId = mentionUserListObj.getJSONObject(indexMu).optString("userId")
                    val isActive = mentionUserListObj.getJSONObject(indexMu).optInt("isActive")
                    val mUserIdText = "<<USERID:$userId>>"
                    // Example: user 7 at index 0 becomes "70". If the translation keeps "70", it
                    // turns back into <<USERID:7>>.
                    val mUserName = userId + indexMu
                    mentionedUserList.add(MentionUserKt(mUserIdText, mUserName, isActive))

                    if (mMentionedContent.contains(mUserIdText)) {
                        mMentionedContent = mMentionedContent.replace(mUserIdText, mUserName)
                    }
                }
            }

            val mContent = StringEscapeUtils.unescapeJava(mMentionedContent)
            // Language detection runs on the unescaped text.
            val detectionLangCodeTemp = translate!!.detect(mContent).language
            var mergeTranslate = checkTranslatedText(detectionLangCodeTemp, mContent)

            // The loop bound is taken once, so entries added inside are not visited.
            if (mentionedUserList.size > 0) {
                for (indexMentionUser in mentionedUserList.indices) {
                    val mentionUser = mentionedUserList[indexMentionUser]
                    mentionedUserList.add(mentionUser)
                    if (mergeTranslate.contains(mentionUser.userName!!)) {
                        mergeTranslate =
                            mergeTranslate.replace(mentionUser.userName!!, mentionUser.userId!!)
                    }
                }
            }

            // Set into merge mergeTranslate data
            if (groupChatMessage.mentionContent?.isNotEmpty()!!
                && groupChatMessage.mentionUserList?.isNotEmpty()!!
            ) {
                // The translation replaces whichever field holds the shown text.
                groupChatMessage.translateMessage = groupChatMessage.mentionContent
                groupChatMessage.mentionContent = mergeTranslate
            } else {
                groupChatMessage.translateMessage = groupChatMessage.content
                groupChatMessage.content = mergeTranslate
            }

            // mHandler posts to the thread that built the fragment, the main one, to show it.
            mHandler.post {
                mGroupChatMessageAdapter.updateMessage(groupChatMessage)
                MahleApplication.closeProgress()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "translate Exception $e")
            mHandler.post { MahleApplication.closeProgress() }
        }
    }

    /**
     * Strips a region suffix, so "zh-TW" becomes "zh". English or already-target text is
     * translated once with source EN. Other text is first translated with source EN and the
     * detected language as target, then from the detected language to the preferred one.
     */
    private fun checkTranslatedText(detectionLangCodeTemp: String, mContent: String): String {
        var detectionLangCode = detectionLangCodeTemp
        var mergeTranslate = mContent
        try {
            // Only the part before the first '-' is kept.
            if (detectionLangCode.contains("-")) {
                val lgCodeTemp: List<String> = detectionLangCode.split("-")
                if (lgCodeTemp.isNotEmpty()) {
                    detectionLangCode = lgCodeTemp[0]
                }
            }

            // Check language code is in english or current chat language then directly translate
            // into locale language
            if (detectionLangCode.equals("EN", ignoreCase = true)
                || detectionLangCode.equals(mLanguageCode, ignoreCase = true)
            ) {
                // One call, source EN, target the preferred language.
                mergeTranslate = getTranslatedText("EN", mLanguageCode, mContent)
            } else {
                val standerdText =
                    getTranslatedText("EN", detectionLangCode, mContent)
                // Two calls in a row; each returns its input unchanged on failure.
                mergeTranslate = getTranslatedText(detectionLangCode, mLanguageCode, standerdText)
            }
        } catch (e: Exception) {
            Log.e("ForumApp", "checkTranslatedText Exception $e")
            e.printStackTrace()
        }
        return mergeTranslate
    }

    /**
     * Uses the "base" model; any failure returns the input unchanged.
     */
    private fun getTranslatedText(
        sourceLangCode: String,
        targetLangCode: String,
        mContent: String
    ): String {
        var mergeTranslate = mContent
        try {
            // translate must have been built first.
            mergeTranslate = translate!!.translate(
                mContent, Translate.TranslateOption.targetLanguage(targetLangCode),
                Translate.TranslateOption.sourceLanguage(sourceLangCode),
                Translate.TranslateOption.model("base")
            ).translatedText
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "getTranslatedText Exception $e")
        }
        return mergeTranslate
    }

    /**
     * This function is used for insert or update message into database
     *
     * @param msgListApi Message List
     */
    private fun insertDmMsgListDb(msgListApi: List<GroupChatMessage>) {
        // Only chat types 2 and 3 keep a local message table.
        try {
            if (chatType == 2 || chatType == 3) {
                mGroupMessageListViewModel?.update(msgListApi)
            }
        } catch (e: Exception) {
            Log.e("ForumApp", "insertDmMsgListDb Exception $e ")
            e.printStackTrace()
        }
    }

    // Pages further back in steps of 20 once at least 50 messages are cached locally
    private fun callApiNextoffset() {
        // Pages back only for group chats with at least 50 cached rows. Each step's answer calls
        // this again, so the offset goes 0, 20, 40 and stops: three pages in all.
        if (chatType == 2 || chatType == 3) {
            if (dbGroupMsgList != null && dbGroupMsgList!!.size >= 50) {
                if (offset < 40) {
                    offset += 20
                    getWorkStreamChatMessageList(bLazyLoading = true)
                }
            }
        }
    }

    /**
     * Only the first emission after onCreate goes to the adapter.
     */
    private fun displayDbMessages(dbGroupMsgList: List<GroupMessageListEntity>?) {
        try {
            if (!isDisplayFromDb) {
                isDisplayFromDb = true
                // The list must be non-null; an empty one keeps the progress open.
                mGroupChatMessageAdapter.updateAllDb(dbGroupMsgList!!) {}
                if (dbGroupMsgList.isNotEmpty()) {
                    MahleApplication.closeProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun selectAttachmentOption(selectedOption: Int) {}

    private fun showToolbar() {}

    private fun hideToolbar() {}

    private fun enableSendButton(bEnable: Boolean) {}

    private fun deleteMessageDraft() {}

    private fun showAddAttachmentPopup() {}

    private fun showAddDocumentAttachmentPopup() {}

    private fun showAudioAttachmentPopup() {}

    private fun showVideoAttachmentPopup() {}

    private fun performFileSearch(mimeType: String) {}

    private fun hideAttachmentMenuOption() {}

    private fun Uri.getDisplayName(contentResolver: ContentResolver): String? {
        return null
    }

    private fun chatFileUpload() {

    }

    private fun checkSendingChatMessage(listGroupChatMessage: MutableList<GroupChatMessage>) {}

    override fun onProgressUpdate(percentage: Int) {}
    override fun onFinish() {}
    override fun onError() {}

    fun slideUp(view: View) {}

    fun slideDown(view: View) {}

    private fun showHideCameraOverlay(bShow: Boolean) {}

    /**
     * Converts server UTC strings in "yyyy-MM-dd HH:mm:ss" to local "h:mm aa". Null or unparsable
     * input gives null. Example: at UTC+2, 13:05 UTC becomes 3:05 PM.
     */
    inner class TimeZoneManager {
        private val mUtcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")
        //Your own local time zone.
        private val mLocalTimeZone: TimeZone = TimeZone.getDefault()

        // Use SimpleDateFormat to parse the given string into a Date object. Set "UTC" time zone to the SimpleDateFormat.
        private val mUtcSDF: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = mUtcTimeZone
        }

        // Your local time zone. Format it how you like. Set your own local TimeZone.
        private val mLocalMessageTimeSDF: SimpleDateFormat = SimpleDateFormat("h:mm aa", Locale.getDefault()).apply {
            // Uses the default time zone and locale read when the manager is built.
            timeZone = mLocalTimeZone
        }

        /**
         * The parse error is printed and null returned.
         */
        fun toLocalTime(utcDateTimeString: String?): String? {
            var localDateTimeString: String? = null

            try {
                // Parse the UTC date-time String using the SimpleDateFormat.
                // This will convert it to a UTC Date object.
                val date = mUtcSDF.parse(utcDateTimeString)

                // Convert the UTC Date object to a local time in String format.
                localDateTimeString = mLocalMessageTimeSDF.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Null when parsing failed.
            return localDateTimeString
        }
    }
}
