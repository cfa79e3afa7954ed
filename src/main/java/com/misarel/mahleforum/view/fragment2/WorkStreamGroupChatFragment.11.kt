package com.misarel.mahleforum.view.fragment2

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamResponse
import com.misarel.mahleforum.model.response.chat.AddWorkStreamChatResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.dialog.SelectWorkStreamDialog
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.misarel.mahleforum.viewmodels.WorkStreamChatViewModel
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {
    internal var chatGroupId = 0
    internal var chatType = 0
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    private var mShareType = 0
    private var mShowNewMessagePopupWindow: PopupWindow? = null
    private var mWorkStreamChatViewModel : WorkStreamChatViewModel? = null
    private val mWorkStreamList = ArrayList<WorkstreamDatum>()
    private var mWorkstream : WorkstreamDatum ?= null
    private var screenTime: Long = 0
    private var startTime: Long = 0
    private var mShareData = ""
    private var mForwardChatId = ""
    private var mReplyChatId = ""
    private var mReplyUserId = ""
    // Polls the server for new chat messages
    private val mGetWorkStreamChatMessageListRunnable = Runnable { refreshLatestMessage() }

    private fun getWorkStreamFromServer(skipPrompt : Boolean) {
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
                    // The progress shown before the request is closed on both success and failure.
                    MahleApplication.closeProgress()
                    if (response.isSuccessful && response.code() == 200) {
                        val getWorkStreamListResponse = response.body()
                        val workStreamList = getWorkStreamListResponse?.data
                        // The response can arrive after the fragment is hidden, and then it is
                        // dropped. An empty list also leaves the previous list unchanged.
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
     * Unlike getWorkStreamFromServer, this shows no progress, opens no dialog, and ignores
     * failures. The caller continues through onWorkStreamList.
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
                        // Same guard as getWorkStreamFromServer. onWorkStreamList runs only when a
                        // non-empty list was stored.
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

    private fun showWorkStreamDialog(skipPrompt : Boolean = false) {
        hideAttachmentMenuOption()
        if (skipPrompt) {
            mGroupChatMessageAdapter.clearAll()
            saveWorkStreamChatMessageDraft(false)
            // When called from getWorkStreamFromServer, the list has just been filled and is
            // non-empty, so index 0 exists.
            mWorkstream = mWorkStreamList[0]
            setTitle()
            MahleApplication.showProgress(context)
            getWorkStreamChatMessageList()
            mWorkStreamChatViewModel?.registerLiveObserver(mWorkstream?.workstreamId, chatGroupId)
        } else {
            // Marks the current workstream so the dialog shows it as selected.
            mWorkStreamList.forEach {
                if (it.workstreamId == mWorkstream?.workstreamId) {
                    it.checked = true
                }
            }
            SelectWorkStreamDialog(mContext, mWorkStreamList.toList()) {
                // Choosing the already open workstream does nothing. Switching clears the messages
                // and saves the draft before mWorkstream changes, then reloads and re-registers
                // the observer for the new id.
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

    override fun onStart() {
        super.onStart()
        getWorkstreamOrGroupId()
    }

    override fun onPause() {
        DeviceUtil.hideKeyboard1(activity)
        saveWorkStreamChatMessageDraft(false)
        // Accumulates time since startTime, which onResume sets, into the running screenTime
        // total.
        screenTime = DeviceUtil.getScreenTime(startTime, screenTime)
        super.onPause()

    }

    override fun onDestroyView() {
        // The draft is saved before super.onDestroyView, while the view still exists.
        saveWorkStreamChatMessageDraft(false)
        super.onDestroyView()
        // The new-message popup is dismissed so it does not outlive the view.
        mShowNewMessagePopupWindow?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.bottombar?.visibility = View.GONE
        startTime = DeviceUtil.getCurrentTime()

        try {
            // Returning here also skips the standby refresh below, so a resume without a view
            // never refreshes.
            if (view == null) { return}

            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()
            // Back is handled on key-up only. Returning false lets the event keep propagating to
            // the default back handling.
            requireView().setOnKeyListener { v, keyCode, event ->

                if (event.action == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        bRefreshStandbyMode = false
                        callWorkstreamChat()
                    }
                }
                false
            }
        } catch (e: Exception) {
        }
        try {
            // The flag is consumed once per resume. For chatType 1, authentication is checked
            // after the refresh.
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

    private var threadImages = ArrayList<Addfiles>()

    private val mHandler = Handler()
    internal lateinit var mGroupChatMessageAdapter : GroupChatMessageAdapter
    private fun addMessageToGroupChat(mHtmlContent: String?, messageContent: String, mMentionContent: String?, mMentionUserList: String?, messageTypeTemp: Int) {
        // Runs one second after sending. If the list is not at its last item, a new-message popup
        // is shown instead of scrolling. Tapping it scrolls by ten editor heights with layout
        // suppressed during the scroll.
        Handler().postDelayed({
            if (mRvChat.adapterPosition < (mGroupChatMessageAdapter.itemCount - 1)) {
                mShowNewMessagePopupWindow?.dismiss()
                mShowNewMessagePopupWindow = BottomPopDialog.showNewMessagePopup(mContext, mainContent, R.drawable.ic_messages, R.string.new_message_pop_up, bNewLine = true, mHandler) {
                    mRvChat.suppressLayout(true)
                    mRvChat.scrollBy(0, mBinding.etCommentMsg.height * 10)
                    mRvChat.suppressLayout(false)
                }
            } else {
                mRvChat.smoothScrollBy(0, mBinding.etCommentMsg.height * 10)
            }
        }, 1000)
        var shareType = 0
        var shareData = ""
        var sendpush = "5"
        var forwardChatId = ""
        var replyChatId = ""
        var replyMessageType = 0
        var replyUserIdTemp = ""
        // For type 2, sendpush starts at "7", becomes "6" if a forward id is set, then "8" if a
        // reply id is set. The reply check runs last, so it wins when both ids are set.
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
        // The same millisecond id goes to saveSendingChatMessage and to addWorkStreamChat.
        val initialMessageId = currentTime.toString()
        saveSendingChatMessage(messageContent, initialMessageId, messageTypeTemp)
        // The && binds tighter than ||, so the text is posted unless the type is 1 or 6 with blank
        // content. For example, type 1 with "  " skips the post and only uploads attachments.
        if (messageTypeTemp != 1 && messageTypeTemp != 6 || messageContent.isNotBlank()) {
            mApiServiceInterface.addWorkStreamChat("dG9wZml4MTIz", mUserId, mDomainId, mWorkstream?.workstreamId, mHtmlContent, chatGroupId, chatType, mMentionContent, mMentionUserList, shareType, shareData, forwardChatId, sendpush, replyChatId, replyMessageType, initialMessageId, 2, 0, countryId).enqueue(object : Callback<AddWorkStreamChatResponse?> {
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
                        // For types 1 and 6, attachments upload only after the text post succeeds,
                        // and they carry the same reply fields.
                        if (messageTypeTemp == 1 || messageTypeTemp == 6) {
                            uploadAttachments(replyChatId, replyMessageType, replyUserIdTemp)
                        }
                        // Drops any queued poll before fetching, so the posted message's refresh
                        // is the next fetch.
                        mHandler.removeCallbacks(mGetWorkStreamChatMessageListRunnable)
                        // Passes the server's dataCount and dataId from this response into the
                        // follow-up fetch.
                        getWorkStreamChatMessageList(dataCount = response.body()?.dataCount?.toString(), pDataId = response.body()?.dataId)
                        sendPushNotification(response.body()?.dataId, 0, sendpush, "", replyUserIdTemp, mMentionContent, mMentionUserList)
                        if (messageTypeTemp == 2 || messageTypeTemp == 3 || messageTypeTemp == 6) {
                            hideShareDialog()
                        }
                    } catch (e: Exception) {
                    }
                }
            })
        } else {
            // With no text post, the share dialog is hidden here only when attachments are
            // pending, and the attachments are uploaded directly.
            if ((messageTypeTemp == 2 || messageTypeTemp == 3 || messageTypeTemp == 6) && threadImages.isNotEmpty()) {
                hideShareDialog()
            }
            uploadAttachments(replyChatId, replyMessageType, replyUserIdTemp)
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance and survives the
         * fragment being recreated.
         */
        private var bRefreshStandbyMode = false
    }

}
