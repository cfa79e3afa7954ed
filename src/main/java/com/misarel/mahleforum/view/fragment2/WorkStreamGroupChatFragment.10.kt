package com.misarel.mahleforum.view.fragment2

import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.GroupMessageDao
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.AttachmentActivity
import com.misarel.mahleforum.view.activity.AttachmentActivity2
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.misarel.mahleforum.viewmodels.GroupMessageListViewModel
import com.misarel.mahleforum.viewmodels.WorkStreamChatViewModel
import java.io.Serializable
import org.apache.commons.lang3.StringEscapeUtils

/**
 * Group or workstream chat screen that sends, resends and drafts messages, hands attachments to
 * UploadChatFileService and keeps the stored last group message in step with what is shown.
 */
class WorkStreamGroupChatFragment : Fragment() , UploadChatFileService.OnUploadCallback,ChatProfileAdapter.CheckListener,
    ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener,ChatProfileAdapter.TagUserListener {

    private var ATTACHMENT_2_CODE=4
    @JvmField var chatType = 0
    @JvmField var chatGroupId = 0
    private var mGroupMessageListViewModel: GroupMessageListViewModel? = null
    private var mWorkStreamChatViewModel: WorkStreamChatViewModel? = null
    @JvmField var mGroupMessageDao: GroupMessageDao? = null

    private val readRequestCodeAttachment = 0
    private var workStreamChatMsgQueue: List<WorkStreamChatEntity> = ArrayList()
    @JvmField var mGroupChatMessageAdapter: GroupChatMessageAdapter? = null

    private var mWorkstream: WorkstreamDatum? = null

    private var bCallWorkstreamChat = false
    private var bCallAttachment = false

    private var messageType: Int = 0
    private var mShareData: String? = null
    private var mShareType: Int = 0
    private var mForwardGroupChat: GroupChatMessage? = null
    private var mWorkStreamChatMessage = ""

    private var mentionUserList: ArrayList<MentionUserKt>? = null

    private var threadImages = ArrayList<Addfiles>()

    private var uploadErrorList: List<String> = ArrayList()

    private var screenTime: Long = 0
    private var startTime: Long = 0

    private fun callWorkstreamChat() {
        try {
            var mChatGroupId: Int = chatGroupId
            if (chatType == 1) {
                // For chatType 1 the workstream id is reported instead of chatGroupId; a null
                // workstream or a non-numeric id throws and is swallowed by the catch below.
                mChatGroupId = mWorkstream?.workstreamId?.toInt()!!
            }

            // Folds the time since startTime into screenTime before it is reported with the status
            // update.
            screenTime = DeviceUtil.getScreenTime(startTime, screenTime)
            MahleApplication.onlineStatusUpdate(mApiServiceInterface, mUserId, mDomainId, 1,
                2, mChatGroupId, chatType, 0, screenTime,  countryId,
                "", "", "")

            // The stored last message is refreshed before any switch to DirectMessageFragment.
            updateLastGroupMsg(false)

            // Set from the bCompress flag in callAttachmentScreen.
            if (bCallWorkstreamChat) {
                (context as MainActivity).switchFragment(DirectMessageFragment(), false, false)
            }
        } catch (e: Exception) {
        }
    }

    internal fun updateLastGroupMsg(isLeaveGroup: Boolean) {
        try {
            // The block runs later on the database runner, so this try only covers posting it.
            DatabaseRunner.post {
                if (chatType == 2 ||
                    chatType == 3) {
                    mGroupMessageListViewModel?.deleteGroupMessageList(mWorkstream?.workstreamId,chatGroupId, chatType, isLeaveGroup)
                }

                // When leaving the group, only the delete above runs and the last message is not
                // rewritten.
                if (!isLeaveGroup && mGroupChatMessageAdapter?.itemCount!! > 0) {
                    val groupChatMsg = mGroupChatMessageAdapter!!.lastMessage
                    if (!DeviceUtil.isEmptyString(groupChatMsg.id)) {
                        // An empty workstream id falls back to 0 as the lookup key.
                        val workstreamId: Int = if (mWorkstream?.workstreamId!!.isNotEmpty()){
                            mWorkstream?.workstreamId?.toInt()!!
                        }else{
                            0
                        }

                        val groupMessagesTemp = mGroupMessageDao?.selectGroupMessage(workstreamId, chatGroupId)!!
                        // The stored row is replaced only when it holds a different message of the
                        // same chat group.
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

    private fun callAttachmentScreen(bCompress: Boolean) {
        bCallAttachment = false
        // The same flag decides both compression and the later switch to DirectMessageFragment in
        // callWorkstreamChat.
        bCallWorkstreamChat = bCompress
        val intent = Intent(activity, AttachmentActivity::class.java)
        intent.putExtra("ThreadImages", threadImages as Serializable?)
        intent.putExtra("KEY_COMPRESS", bCompress)
        intent.putExtra("KEY_CHAT", true)
        intent.putExtra("KEY_AUDIO_DESCRIPTION", false)
        startActivityForResult(intent, readRequestCodeAttachment)
    }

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
    private fun uploadAttachments(mAttachmentFrom: String, mAttachmentType: Int, mUserIds: String) {
        if (threadImages.isNotEmpty()) {
            // Rows are marked as started and old errors cleared before the upload is queued, 300
            // ms later on this thread's looper.
            mWorkStreamChatViewModel?.updateDownloadStarted(mWorkstream?.workstreamId,
                chatGroupId);
            uploadErrorList = ArrayList()
                Handler().postDelayed({
                    context?.let { UploadChatFileService.enqueueWork(it,mWorkstream?.workstreamId, 1,
                        chatGroupId, chatType, mAttachmentFrom, mAttachmentType, mUserIds, false) }
                }, 300)
        }else {
            // With nothing to upload, the send button is enabled again.
            view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)!!.isEnabled = true
        }
    }

    private fun reUploadAttachments(mAttachmentFrom: String, mAttachmentType: Int, mUserIds: String) {
        // The last argument marks this as a re-upload; queued text messages of type 3 are resent
        // after it.
        context?.let { UploadChatFileService.enqueueWork(it,mWorkstream?.workstreamId, 1,
            chatGroupId, chatType,
            mAttachmentFrom, mAttachmentType, mUserIds, true) }

        if (workStreamChatMsgQueue.isNotEmpty()) {
            for (workStreamChatEntity in workStreamChatMsgQueue) {
                if (workStreamChatEntity.messageType == 3) {
                    // Java escaping turns a line break into the two characters backslash and n;
                    // the raw message is passed alongside.
                    val htmlContent = StringEscapeUtils.escapeJava(workStreamChatEntity.message)
                    val mentionContent = formMentionContent(htmlContent)
                    val mentionUserJson = getMentionUserJson()
                    resendMessageToGroupChat(htmlContent, workStreamChatEntity.message!!, mentionContent, mentionUserJson, 1, workStreamChatEntity.initialMessageId)
                }
            }
        }
    }

    private fun saveWorkStreamChatMessageDraft(bAttachment: Boolean) {
        val currentTime = System.currentTimeMillis()
        // The draft is always saved without attachments first; both writes share one timestamp.
        mWorkStreamChatViewModel?.update(mWorkstream?.workstreamId, mWorkStreamChatMessage, ArrayList(), chatGroupId, chatType, mentionUserList, 1, currentTime.toString(), false)
        if (bAttachment) {
            mWorkStreamChatViewModel?.update(mWorkstream?.workstreamId, mWorkStreamChatMessage, threadImages, chatGroupId, chatType, mentionUserList, 1, currentTime.toString(), true)
        }
    }

    private fun saveSendingChatMessage(mWorkStreamChatMessage: String, initialMessageId: String, messageType: Int) {
        // Share and forward types close the share dialog first.
        if (messageType == 2 || messageType == 3 || messageType == 6) {
            hideShareDialog()
        }
        // Type 6 always takes this branch, so the branch below only sees types 2 and 3.
        if (messageType == 1 || messageType == 6) {
            // Drafts of types 1 and 3 are cleared before the message is stored as type 2.
            mWorkStreamChatViewModel?.deleteChatByDraftMessageType(mWorkstream?.workstreamId,chatGroupId, 1, 3)
            mWorkStreamChatViewModel?.update(mWorkstream?.workstreamId, mWorkStreamChatMessage, ArrayList(), chatGroupId, chatType, mentionUserList, 2, initialMessageId,false)

        } else if (messageType == 2 || messageType == 3 || messageType == 6) {
            // Type 2 is stored as 4 with a fresh empty chat carrying the share data; type 3 is
            // stored as 5 with the current forward chat.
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

        if (threadImages.isNotEmpty()) {
            mWorkStreamChatViewModel?.updateDownloadStarted(mWorkstream?.workstreamId,chatGroupId)
        }
    }

     /**
      * Removes the type 2 row kept while the message with this id was being sent.
      */
     internal fun deletePostedChatMessage(initialMessageId: String) {
        mWorkStreamChatViewModel?.deletePostedChat(mWorkstream?.workstreamId, chatGroupId, 2, initialMessageId)
    }


    /**
     * Wraps each line in a paragraph, e.g. "a\nb" gives "<p>a</p><p>b</p>". Lines already starting
     * with <p> are kept as they are, trailing empty lines are dropped, and text without a line
     * break is returned unchanged.
     */
    fun splitParagraph(value: String): String {
        var mHtml: String = value
        if (mHtml.contains("\n")) {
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

}
