package com.misarel.mahleforum.view.fragment2

import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.GroupInfo
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.AddWorkStreamChatResponse
import com.misarel.mahleforum.model.response.chat.GetChatCountResponse
import com.misarel.mahleforum.model.response.chat.GetWorkStreamChatResponse
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.fragment.NotificationFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Shared by all instances of the fragment.
private var workstreamOrChatGroupId = ""

// Members of this class declared elsewhere and used here:
//   companion object (mUserId)
//   val mApiServiceInterface: IAPIServiceInterface
//   private val mDomainId: String
//   private val countryId: String
//   val bLoadGroupIcon: Boolean
//   private fun resetChatCount()
//   private fun notifySoundMessage(playSound: Boolean?, lastReply: String?)
//   fun updateNoMessageView()
//   private fun getWorkstreamOrGroupId()
//   private fun readDeleteNotification()
//   private fun updateGroupInfo()
//   private fun updateUserLoginStatus()
//   private fun checkAuthentication()
//   private fun getWorkstreamListUsers()
//   private fun insertDmMsgListDb(msgListApi: List<GroupChatMessage>)
//   private fun callApiNextoffset()
class WorkStreamGroupChatFragment : Fragment(),
    UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener,
    ChatProfileAdapter.ProfileClickListener,
    OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks,
    ChatProfileAdapter.RemoveListener,
    ChatProfileAdapter.TagUserListener {

    var chatType: Int = 0
    private var bCallFcmApi = false
    private var mShowNewMessagePopupWindow: PopupWindow? = null
    private var chatUpdateApi: Int = 1
    /**
     * Bound to the looper of the thread that constructs the fragment, so posted ticks run on that
     * thread.
     */
    private val mHandler = Handler()
    private val mGetWorkStreamChatMessageListRunnable = Runnable { runWorkStreamChatMessageTick() }
    private var mScrollToMessageId: String? = null
    lateinit var mGroupChatMessageAdapter: GroupChatMessageAdapter
    var chatGroupId = 0
    lateinit var chatGroupName: String
    lateinit var chatGroupUrl: String

    private fun addMessageToGroupChatAction(chatWorkstreamGroupMessageFragment: WorkStreamGroupChatFragment) {
        chatWorkstreamGroupMessageFragment.run {
            // The view is null once the fragment's view is destroyed, so the button is re-enabled
            // only while it exists.
            if (view?.findViewById<View>(R.id.send_work_stream_group_chat_message) != null) {
                (view?.findViewById<View>(R.id.send_work_stream_group_chat_message) as AppCompatImageView).isEnabled =
                    true
            }
        }
    }

    private fun resendMessageToGroupChat(
        htmlContent: String?,
        messageContent: String?,
        mentionContent: String,
        mentionUserList: String,
        messageTypeTemp: Int,
        initialMessageId: String?
    ) {
        var repliedUserIdTemp = ""
        var additionalInfo = ""
        // The same sendpush value goes to the add request and to the push notification.
        var sendpush = "5"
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
                        // A missing body or message list throws here and lands in the catch. In
                        // that case triggerPush is never checked and no push is sent.
                        val size = messageList?.size!!
                        if (size > 0) {
                            mGroupChatMessageAdapter.updateAll(
                                messageList as List<GroupChatMessage>, ResendMessageUpdateAction(
                                    this@WorkStreamGroupChatFragment,
                                    messageList
                                )
                            )
                        }
                        // The list is refreshed and the push is sent only when the server asks for
                        // it. Both use dataId from this same response.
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

    fun sendPushNotification(
        dataId: String?,
        chatGroupId: Int,
        sendpush: String?,
        mNotifyUsers: String?,
        mReplyUserIdTemp: String?,
        mMentionContent: String,
        mMentionUserList: String,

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
     * Handler does not merge posts of the same Runnable, so calling this and
     * scheduleDataRefreshWorkStreamChatMessage together queues two ticks. The delay is in seconds;
     * the default 10 becomes 10000 ms.
     */
    private fun scheduleDataRefreshChatCount(delaySeconds: Long = 10) {
        mHandler.postDelayed(mGetWorkStreamChatMessageListRunnable, delaySeconds * 1000)

    }


    private fun dismissPopupForNewMessage() {
        mShowNewMessagePopupWindow?.dismiss()
        // Needs the fragment's view to exist. Scrolls to the last item of the adapter.
        val recyclerView = view?.findViewById<View>(R.id.work_stream_chat_recycler_view) as RecyclerView
        val adapter = mGroupChatMessageAdapter
        recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    private fun showPopupForNewMessages(latestCount: Int?) {
        // The popup and its text view are built once and reused; later calls only change the text.
        if (mShowNewMessagePopupWindow == null) {
            mShowNewMessagePopupWindow = PopupWindow(context)
            val textView = TextView(context)
            mShowNewMessagePopupWindow?.contentView = textView
            textView.setPadding(10, 10, 10, 10)
            textView.setTextColor(Color.WHITE)
            textView.setOnClickListener { dismissPopupForNewMessage() }
        }
        // latestCount must not be null here. A count above one selects the plural text.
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

    private var limit = 0
    private var offset = 0
    private var mWorkstream: WorkstreamDatum? = null


    private fun scheduleDataRefreshWorkStreamChatMessage(delaySeconds: Long = 10) {
        mHandler.postDelayed(mGetWorkStreamChatMessageListRunnable, delaySeconds * 1000)

    }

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
                    val latestCount = response.body()?.total?.latestCount?.toInt()
                    if (latestCount != null && latestCount > 0) {
                        (activity as MainActivity).bottombar.getTabAtPosition(4).setBadgeCount(latestCount)
                        // The badge is set whatever is on screen, but messages are reloaded only
                        // while this fragment is the one in the container and is visible.
                        if (activity?.supportFragmentManager?.findFragmentById(R.id.container) is WorkStreamGroupChatFragment
                            && this@WorkStreamGroupChatFragment.isVisible) {
                            getWorkStreamChatMessageList(latestCount = latestCount)
                        }
                    }
                    // Each count response posts the next tick. An exception before this line is
                    // caught below and skips the post, so this response queues no further tick.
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
     * The tick does nothing while the fragment is hidden, and it never reposts itself. Any
     * chatUpdateApi other than 1 or 2 is ignored.
     */
    private fun runWorkStreamChatMessageTick() {
        if (this@WorkStreamGroupChatFragment.isVisible) {
            when (chatUpdateApi) {
                1 -> this@WorkStreamGroupChatFragment.getWorkStreamChatMessageList()
                2 -> this@WorkStreamGroupChatFragment.getChatCount()
            }
        }
    }

    private var mGroupInfo: GroupInfo? = null
    private fun getWorkStreamChatMessageList(
        lastReply: String? = null, latestCount: Int? = null,
        playSound: Boolean? = false,
        profileUpdateAction: String? = "",
        chatMessageId: String? = "",
        bLazyLoading: Boolean? = false

    ) {

        // The group id is file-level and shared by all instances, so it is only looked up while
        // still empty. A value set by one instance is reused by the next.
        if (DeviceUtil.isEmptyString(workstreamOrChatGroupId)) getWorkstreamOrGroupId()
        // For chat type 1 no message request is made unless bLazyLoading is true. Otherwise the
        // call only resets the count and reloads users and authentication, and only when
        // bCallFcmApi is false. A null bLazyLoading throws here.
        if (chatType == 1 && !bLazyLoading!!){
            if(!bCallFcmApi){
                resetChatCount()
                getWorkstreamListUsers()
                checkAuthentication()
            }

            return
        }


        // The window grows by the number of new messages. For example, limit 20 with latestCount 3
        // requests 23 rows.
        var limitTemp = limit
        latestCount?.let {
            limitTemp += it
        }
        // A pending scroll target replaces that sum with a fixed 50.
        if (!TextUtils.isEmpty(mScrollToMessageId)) {
            limitTemp = 50
        }
        var offsetTemp = offset
        // With new messages the request restarts at offset 0, so the newest rows are fetched again
        // instead of continuing from the paging offset.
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

            override fun onFailure(call: Call<GetWorkStreamChatResponse>, t: Throwable) {
                callApiNextoffset()
                t.printStackTrace()
                MahleApplication.closeProgress()
                // Views are touched only while visible, since the fragment may have lost its view
                // by the time the callback runs.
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

                // Runs first on both success and failure, before any of the response is read.
                callApiNextoffset()

                mGroupInfo = response.body()?.groupChatData?.groupInfo
                if(mGroupInfo?.chatNotification == 1){
                    NotificationFragment.chatRefresh = true
                    readDeleteNotification()
                }

                // chatGroupUrl and chatGroupName are lateinit and must be assigned before a
                // response arrives, or reading them here throws.
                if (bLoadGroupIcon || chatGroupUrl.isEmpty() || chatGroupName.isEmpty() || "1".equals(profileUpdateAction, ignoreCase = false)) {
                    updateGroupInfo()
                }
                updateUserLoginStatus()
                // Null entries are dropped. Only a missing list falls to the else branch; an empty
                // one still goes to updateAll.
                val messageList = response.body()?.groupChatData?.groupChatMessageList?.filterNotNull()
                if (messageList != null) {
                    insertDmMsgListDb(messageList)
                    mGroupChatMessageAdapter.updateAll(
                        messageList, GetChatMessageUpdateAction(
                            playSound,
                            this@WorkStreamGroupChatFragment, messageList, lastReply
                        )
                    )
                    notifySoundMessage(playSound, lastReply)
                } else {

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

}
