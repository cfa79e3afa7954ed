package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.os.Handler
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.DeleteWorkStreamChatResponse
import com.misarel.mahleforum.model.response.chat.DownloadedFile
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.model.response.groupChat.DataInfo
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.AppDownloadStatusPopup
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// This part of WorkStreamGroupChatFragment holds the deletion of a work stream chat
// message through the API, and the handling of a completed download. It also holds the
// fragment's state properties. It uses these members declared in the other parts:
// val mApiServiceInterface: IAPIServiceInterface
// val mDomainId: String
// val countryId: String
// fun insertDmMsgListDb(msgListApi: List<GroupChatMessage>)
// companion object
class WorkStreamGroupChatFragment : Fragment(),
    UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener,
    ChatProfileAdapter.ProfileClickListener,
    OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks,
    ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    internal lateinit var mContext: Context
    var mShareType = 0
    private var mWorkstream: WorkstreamDatum? = null
    lateinit var horizontalAdapter: ChatProfileAdapter
    lateinit var allProfileAdapter: ChatProfileAdapter

    var selectedDataInfo: DataInfo? = null
    var individualChatUser: DataInfo? = null
    var bReadAllNotification: Boolean = false
    var bScrollToBottom: Boolean = false

    var mSearchText: String = ""
    var mSearchText_Old: String = ""
    var mSearchTagText: String = ""
    internal var handler: Handler = Handler()
    internal var delay = 0L

    var mChatGroupProfilePath: String = ""
    var bShowNewMessages: Boolean = false
    var newMsgPosition: Int = 0

    internal var handlerMention: Handler = Handler()
    internal var delayMention = 0L
    var messageType = 0
    var mShareData: String = ""
    var mForwardChatId: String = ""
    var mReplyChatId: String = ""
    var mReplyUserId: String = ""
    var screenHeight: Int = 0

    private var chatGroupId = 0
    private var chatType = 0
    var dialogOriginalMsg: BottomSheetDialog? = null
    var bLoadGroupIcon = false
    var bDisplayMoreUsers = false
    internal var last_text_edit: Long = 0
    internal var last_edit_Mention: Long = 0
    var screenTime: Long = 0
    var startTime: Long = 0

    var isProfileDeleted = false

    // Assigned when the fragment is constructed.
    private val mGroupChatMessageAdapter: GroupChatMessageAdapter

    /**
     * Sends the delete request with the current user, domain, workstream, message id, chat group
     * and chat type; fromFcm is passed through unchanged.
     */
    private fun apiDeleteWorkStreamChat(groupChatMessage: GroupChatMessage?, fromFcm: Int) {
        val call: Call<DeleteWorkStreamChatResponse>? =
            mApiServiceInterface.deleteWorkStreamChat(
                "dG9wZml4MTIz", mUserId, mDomainId,
                mWorkstream?.workstreamId, groupChatMessage?.id, chatGroupId, chatType, fromFcm,countryId
            )
        // The progress indicator is shown before the call is queued and closed from the callbacks.
        MahleApplication.showProgress(context)
        call?.enqueue(object : Callback<DeleteWorkStreamChatResponse> {
            override fun onFailure(call: Call<DeleteWorkStreamChatResponse>, t: Throwable) {
                MahleApplication.closeProgress()
                Toast.makeText(context, "Server not responding.", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<DeleteWorkStreamChatResponse>,
                response: Response<DeleteWorkStreamChatResponse>) {
                // Once the fragment is no longer visible, the response is dropped, so nothing
                // touches the adapter, the database or a toast.
                if (!isVisible)
                    return

                MahleApplication.closeProgress()
                val msgListApi = response.body()?.chatMessage
                // isDeleted has three outcomes: true applies the returned message, false shows the
                // server's result text, and null (no body or no field) shows the generic error.
                if (response.body()?.isDeleted == true) {
                    // An empty message list skips both the adapter update and the database write,
                    // but the result toast still shows.
                    if (msgListApi?.size!! > 0) {
                        // Only the first returned message replaces its row in the adapter, while
                        // the whole list is stored in the database.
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

    private fun onDownloadCompleted(downloadedFile: DownloadedFile) {
        if (!isVisible)
            return

        // The popup anchors to a view inside this fragment's layout, so it is skipped when there
        // is no view.
        val view = view ?: return
        AppDownloadStatusPopup(
            context,
            view.findViewById(R.id.download_notification_anchor),
            layoutInflater
        ).showDownloadCompleted(
            downloadedFile,
            onAction = { file ->
                mGroupChatMessageAdapter.appDownloadManager.delete(file)
                mGroupChatMessageAdapter.notifyDataSetChanged()
            }
        )
    }
}
