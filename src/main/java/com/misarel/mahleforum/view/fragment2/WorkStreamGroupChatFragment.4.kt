package com.misarel.mahleforum.view.fragment2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.daos.GroupMessageDao
import com.misarel.mahleforum.database.daos.ProfanityDao
import com.misarel.mahleforum.database.daos.WorkStreamChatDao
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.model.response.groupChat.GroupMessage
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.misarel.mahleforum.viewmodels.GroupChatViewModel
import com.misarel.mahleforum.viewmodels.WorkStreamChatViewModel

@SuppressLint("StaticFieldLeak")
class WorkStreamGroupChatFragment : Fragment(),
        UploadChatFileService.OnUploadCallback,
        ChatProfileAdapter.CheckListener,
        ChatProfileAdapter.ProfileClickListener,
        OnKeyboardVisibilityListener,
        ProgressRequestBody.UploadCallbacks,
        ChatProfileAdapter.RemoveListener,
        ChatProfileAdapter.TagUserListener {

    private lateinit var mWorkStreamChatDao: WorkStreamChatDao
    internal lateinit var mGroupMessageDao: GroupMessageDao
    private lateinit var mProfanityDao: ProfanityDao

    private var mWorkStreamChatViewModel: WorkStreamChatViewModel? = null
    private var mGroupChatViewModel: GroupChatViewModel? = null
    private var mWorkstream: WorkstreamDatum? = null
    private var mScrollToMessageId: String? = null

    private var mSendToIntent: Intent? = null
    private var mLanguageCode = ""
    private var mLanguageName = ""
    internal var chatGroupId: Int = 0
    private var groupIconRatio: Float = 0.toFloat()
    internal var chatType: Int = 0
    private var isWorkstream = false
    internal lateinit var chatGroupName: String
    internal lateinit var chatGroupUrl: String
    private var bCallAttachment: Boolean = false
    internal lateinit var mGroupChatMessageAdapter: GroupChatMessageAdapter
    private var mGroupChatMessageListFrd: ArrayList<String> = ArrayList()
    private var checkResend: Boolean = false
    private var threadImages = ArrayList<Addfiles>()
    var bCallFcmApi: Boolean = false
    private var bReadAllNotification: Boolean = false
    var messageType: Int = 0
    var mShareData: String? = null
    var mForwardChatId: String? = null
    private var mForwardGroupChat: GroupChatMessage? = null
    private var mForwardGroupMessage: GroupMessage? = null
    private var offset = 0
    var isDisplayFromDb = false

    private var animShow: Animation? = null
    private var animHide: Animation? = null
    private var screenHeight: Int = 0

    companion object{
        var workstreamOrChatGroupId:String=""
        var bRefreshStandbyMode:Boolean = false
        var screenInStandbyId:String?=null
        var workStreamGroupChatFragment: WorkStreamGroupChatFragment? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only while mWorkstream is still null, so a forwarded chat already set
        // by the listener below is not replaced by the original arguments.
        if(mWorkstream==null) {
            mWorkstream = arguments?.getParcelable("EXTRA_WORKSTREAM")
            mScrollToMessageId = arguments?.getString("EXTRA_MESSAGE_ID")
            mSendToIntent = arguments?.getParcelable("EXTRA_SEND_TO_INTENT")
            bCallAttachment = arguments!!.getBoolean("KEY_ATTACHMENT", false)
            isWorkstream = arguments!!.getBoolean("EXTRA_IS_WORKSTREAM", false)
            chatGroupId = arguments!!.getInt("EXTRA_GROUP_ID", 0)
            chatType = arguments!!.getInt("EXTRA_CHAT_TYPE", 0)
            chatGroupName = arguments!!.getString("EXTRA_GROUP_NAME", "")
            chatGroupUrl = arguments!!.getString("EXTRA_GROUP_ICON", "")
            groupIconRatio = arguments!!.getFloat("EXTRA_GROUP_ICON_RATIO", 0F)
            // Defaults to 1 when absent; the forward listener sets it to 2 or 3.
            messageType = arguments!!.getInt("EXTRA_MESSAGE_TYPE", 1)
            mShareData = arguments!!.getString("shareData", "")
            mForwardChatId = arguments!!.getString("EXTRA_FORWARD_ID", "")
            mForwardGroupChat = arguments?.getParcelable<GroupChatMessage>("EXTRA_FORWARD_CHAT")!!
        }

        mWorkStreamChatDao = AppDatabase.getInstance().workStreamChatDao
        mGroupMessageDao = AppDatabase.getInstance().groupMessageDao
        mProfanityDao = AppDatabase.getInstance().profanityDao
        threadImages = ArrayList()
        mContext = activity as FragmentActivity
        // The companion holds the most recently created instance; each new instance replaces the
        // previous one.
        workStreamGroupChatFragment = this
        // These flags are reset on every create so nothing carries over from an earlier instance,
        // including the shared standby flag.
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
        if(activity!=null){
            val displayMetrics = DisplayMetrics()
            // Screen width goes to the adapter and height is kept, both read from the activity's
            // display metrics.
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            mGroupChatMessageAdapter.updateScreenWidth(width)
        }

        // Switches this screen to the chat the message was forwarded to, replacing the current
        // group, type, name and icon.
        parentFragmentManager.setFragmentResultListener("EXTRA_FORWARD_MESSAGE", this) { _, bundle ->
            mForwardGroupChat = bundle.getParcelable<GroupChatMessage>("EXTRA_FORWARD_CHAT")!!
            mForwardGroupMessage = bundle.getParcelable<GroupMessage>("EXTRA_GROUP_CHAT")!!
            try {
                chatGroupId = mForwardGroupMessage!!.chatGroupId!!
                chatType = mForwardGroupMessage!!.type!!
                chatGroupName = mForwardGroupMessage!!.groupName!!
                chatGroupUrl = mForwardGroupMessage!!.imgNameWhite!!
                mShareData = mForwardGroupChat?.shareData!!
                // Type 2 when the forwarded message carries share data, otherwise 3.
                messageType = if (mForwardGroupChat?.shareData!!.isNotEmpty()) {
                    2
                } else {
                    3
                }
                // An already-forwarded message keeps pointing at its first source. For example,
                // message 57 with forwardChatId 12 gives "12", and with forwardChatId 0 it gives
                // "57".
                mForwardChatId = if (mForwardGroupChat?.forwardChatId!! > 0) {
                    mForwardGroupChat!!.forwardChatId.toString()
                } else {
                    mForwardGroupChat?.id.toString()
                }
                val mWorkstream= WorkstreamDatum()
                // Type 1 marks a workstream; plain group chats get workstream id "0".
                if (mForwardGroupMessage!!.type  != null && mForwardGroupMessage!!.type  == 1) { //For Workstream
                    isWorkstream = true
                    mWorkstream.workstreamId = mForwardGroupMessage!!.workstreamId.toString()
                } else {
                    isWorkstream = false
                    mWorkstream.workstreamId ="0"
                }
                this.mWorkstream=mWorkstream;


                // Both companion ids hold the workstream id for a workstream and the group id
                // otherwise.
                if (isWorkstream) {
                    workstreamOrChatGroupId=mWorkstream.workstreamId!!
                    screenInStandbyId=this.mWorkstream?.workstreamId
                } else {
                    workstreamOrChatGroupId=chatGroupId.toString()
                    screenInStandbyId=chatGroupId.toString()
                }
                // Paging restarts at offset 0 and the adapter is cleared before fetching, so
                // messages from the previous chat are not mixed into the new list.
                mGroupChatMessageListFrd = ArrayList()
                offset = 0
                bCallFcmApi = false
                 // requireView() throws if no view exists yet; the catch below then skips the
                 // reload.
                 init(requireView())
                mGroupChatMessageAdapter.clearAll()
                getWorkStreamChatMessageList()
                // The observer is registered again because the workstream and group ids have
                // changed.
                mWorkStreamChatViewModel?.registerLiveObserver(this.mWorkstream?.workstreamId,chatGroupId)

            }catch (exp: Exception){
                exp.printStackTrace()
            }
        }
        // The bundle is ignored; the language is read again from preferences.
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
        parentFragmentManager.setFragmentResultListener("KEY_ATTACHMENT", this) { _, bundle ->
            try {
                // A missing or wrongly typed list becomes empty.
                val threadImagesAdd: ArrayList<Addfiles> =
                        bundle.getSerializable("ThreadImages") as? ArrayList<Addfiles>
                                ?: ArrayList()
                // An empty selection opens no attachment screen.
                if (threadImagesAdd.isNotEmpty()) {
                    callAttachmentScreen2(threadImagesAdd, "", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Mahle", "onCreate Exception " + e)
            }
        }
        parentFragmentManager.setFragmentResultListener("KEY_CHAT_MUTE", this) { _, bundle ->
            try {
                val id = bundle.getInt("id")
                // A missing message type throws here, so the mute status is left unchanged.
                val msgType = bundle.getString("KEY_CHAT_MSG_TYPE")!!
                val msgValue = bundle.getInt("KEY_CHAT_MSG_VALUE")
                // The view model is scoped to this fragment, so repeated calls return the same
                // instance.
                mGroupChatViewModel = ViewModelProviders.of(this).get(GroupChatViewModel::class.java)
                mGroupChatViewModel?.updateChatMuteStatus(id, msgType, msgValue)
                updateMuteStatus()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Mahle", "onCreate Exception " + e)
            }
        }


    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_work_stream_group_chat, container, false)
    }



}
