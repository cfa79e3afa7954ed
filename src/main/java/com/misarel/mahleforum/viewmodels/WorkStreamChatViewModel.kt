package com.misarel.mahleforum.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.WorkStreamChatDao
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.chat.GroupChatMessage

/**
 * Local rows of one chat that are not on the server yet. draftType 1 is a draft (messageType 2 an
 * attachment, 3 the editor text); draftType 2 is a message being sent (messageType 3 text, 4 a
 * share, 5 a forward). Writes run on the DatabaseRunner thread; the rows of the registered chat
 * reach workStreamChatEntity whenever the table changes.
 */
class WorkStreamChatViewModel : ViewModel() {

    private val mWorkStreamChatDao: WorkStreamChatDao = AppDatabase.getInstance().workStreamChatDao
    private var mSource: LiveData<List<WorkStreamChatEntity>>? = null

    val workStreamChatEntity: MediatorLiveData<List<WorkStreamChatEntity>> = MediatorLiveData()

    /**
     * Follows the rows of this workstream and chat group. A later call replaces the chat being
     * followed.
     */
    fun registerLiveObserver(workstreamId: String?, chatGroupId: Int) {
        mSource?.let { workStreamChatEntity.removeSource(it) }
        val source = mWorkStreamChatDao.getWorkStreamChatLive(workstreamId ?: "", chatGroupId)
        mSource = source
        workStreamChatEntity.addSource(source) { workStreamChatEntity.value = it }
    }

    /**
     * Stores the editor state. Without bAttachment the text is stored as messageType 3; a draft
     * (draftType 1) replaces the previous draft text and an empty draft text only removes it. With
     * bAttachment each attachment is stored as its own messageType 2 row, replacing the draft
     * attachments that are not uploading.
     */
    fun update(
        workstreamId: String?, message: String?, attachments: ArrayList<Addfiles>, chatGroupId: Int, chatType: Int,
        mentionUserList: ArrayList<MentionUserKt>?, draftType: Int, initialMessageId: String, bAttachment: Boolean
    ) {
        val workStreamId = workstreamId ?: ""
        val mentions = mentionUserList?.let { ArrayList(it) }
        DatabaseRunner.post {
            if (bAttachment) {
                val uploading = mWorkStreamChatDao.getWorkStreamChat(workStreamId, chatGroupId, draftType, 2).orEmpty()
                uploading.filter { !it.isUploading }.forEach { mWorkStreamChatDao.delete(it) }
                val uploadingFiles = uploading.filter { it.isUploading }.mapNotNull { it.attachment?.filePathUrl }
                attachments.filter { !uploadingFiles.contains(it.filePathUrl) }.forEach {
                    mWorkStreamChatDao.insert(
                        WorkStreamChatEntity(
                            workStreamId = workStreamId, message = "", attachment = it, isUploading = false,
                            chatGroupId = chatGroupId, chatType = chatType, mentionUserList = ArrayList(),
                            messageType = 2, draftType = draftType, initialMessageId = initialMessageId
                        )
                    )
                }
            } else {
                if (draftType == 1) {
                    mWorkStreamChatDao.deleteChatByDraftMessageType(workStreamId, chatGroupId, 1, 3)
                }
                if (!message.isNullOrEmpty()) {
                    mWorkStreamChatDao.insert(
                        WorkStreamChatEntity(
                            workStreamId = workStreamId, message = message, isUploading = false,
                            chatGroupId = chatGroupId, chatType = chatType, mentionUserList = mentions,
                            messageType = 3, draftType = draftType, initialMessageId = initialMessageId
                        )
                    )
                }
            }
        }
    }

    /**
     * Stores a share (messageType 4) or forward (messageType 5) that is being sent, with the shared
     * or forwarded chat kept in groupChatMessage.
     */
    fun updateForwardShareMsg(
        workstreamId: String?, message: String?, attachments: ArrayList<Addfiles>, chatGroupId: Int, chatType: Int,
        mentionUserList: ArrayList<MentionUserKt>?, messageType: Int, initialMessageId: String,
        forwardGroupChat: GroupChatMessage?
    ) {
        val workStreamId = workstreamId ?: ""
        DatabaseRunner.post {
            mWorkStreamChatDao.insert(
                WorkStreamChatEntity(
                    workStreamId = workStreamId, message = message, attachment = attachments.firstOrNull(),
                    isUploading = false, chatGroupId = chatGroupId, chatType = chatType,
                    mentionUserList = mentionUserList, messageType = messageType, draftType = 2,
                    initialMessageId = initialMessageId, groupChatMessage = forwardGroupChat
                )
            )
        }
    }

    /**
     * Marks the draft attachments of this chat as uploading, which is what UploadChatFileService
     * picks up.
     */
    fun updateDownloadStarted(workstreamId: String?, chatGroupId: Int) {
        val workStreamId = workstreamId ?: ""
        DatabaseRunner.post {
            mWorkStreamChatDao.getWorkStreamChat(workStreamId, chatGroupId, 1, 2).orEmpty().forEach {
                if (!it.isUploading) {
                    it.isUploading = true
                    mWorkStreamChatDao.update(it)
                }
            }
        }
    }

    fun deleteChatByDraftMessageType(workstreamId: String?, chatGroupId: Int, draftType: Int, messageType: Int) {
        DatabaseRunner.post {
            mWorkStreamChatDao.deleteChatByDraftMessageType(workstreamId ?: "", chatGroupId, draftType, messageType)
        }
    }

    fun deletePostedChat(workstreamId: String?, chatGroupId: Int, draftType: Int, initialMessageId: String?) {
        DatabaseRunner.post {
            mWorkStreamChatDao.deletePostedChat(workstreamId ?: "", chatGroupId, draftType, initialMessageId)
        }
    }
}
