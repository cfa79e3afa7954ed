package com.misarel.mahleforum.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.GroupMessageListDao
import com.misarel.mahleforum.database.entities.GroupMessageListEntity
import com.misarel.mahleforum.model.response.chat.GroupChatMessage

/**
 * Local copy of the newest messages of one direct or group chat, so the chat can show them before
 * the server answers. The chat is chosen with registerLiveObserver; its newest rows reach
 * groupMessageListEntity whenever the table changes.
 */
class GroupMessageListViewModel : ViewModel() {

    private val mGroupMessageListDao: GroupMessageListDao = AppDatabase.getInstance().groupMessageListDao
    private var mSource: LiveData<List<GroupMessageListEntity>>? = null
    private var mWorkstreamId: String? = null
    private var mChatGroupId: Int = 0
    private var mChatType: Int = 0

    val groupMessageListEntity: MediatorLiveData<List<GroupMessageListEntity>> = MediatorLiveData()

    fun registerLiveObserver(workstreamId: String?, chatGroupId: Int, chatType: Int) {
        mWorkstreamId = workstreamId
        mChatGroupId = chatGroupId
        mChatType = chatType
        mSource?.let { groupMessageListEntity.removeSource(it) }
        val source = mGroupMessageListDao.getGroupMessageListLive(workstreamId, chatGroupId, chatType)
        mSource = source
        groupMessageListEntity.addSource(source) { groupMessageListEntity.value = it }
    }

    /**
     * Stores messages of the registered chat. A message already stored among the newest rows (same
     * id) is replaced, so edits and deletions reach the copy; messages without a numeric id are
     * skipped.
     */
    fun update(msgList: List<GroupChatMessage>) {
        val workstreamId = mWorkstreamId
        val chatGroupId = mChatGroupId
        val chatType = mChatType
        DatabaseRunner.post {
            val stored = mGroupMessageListDao.getGroupMessageListByGroup(workstreamId, chatGroupId, chatType)
            for (message in msgList) {
                val id = message.id?.toIntOrNull() ?: continue
                val existing = stored.firstOrNull { it.id == id }
                if (existing != null) {
                    existing.groupChatMessage = message
                    mGroupMessageListDao.update(existing)
                } else {
                    mGroupMessageListDao.insert(
                        GroupMessageListEntity(
                            id = id, workStreamId = workstreamId, chatGroupId = chatGroupId,
                            chatType = chatType, groupChatMessage = message
                        )
                    )
                }
            }
            mGroupMessageListDao.deleteGroupMessageListLimit(MAX_STORED_MESSAGES, workstreamId, chatGroupId, chatType)
        }
    }

    /**
     * Runs on the caller's thread (the chat calls it from DatabaseRunner). Leaving the group drops
     * the whole copy; otherwise only the newest MAX_STORED_MESSAGES are kept.
     */
    fun deleteGroupMessageList(workstreamId: String?, chatGroupId: Int, chatType: Int, isLeaveGroup: Boolean) {
        if (isLeaveGroup) {
            mGroupMessageListDao.deleteGroupMessageList(workstreamId, chatGroupId, chatType)
        } else {
            mGroupMessageListDao.deleteGroupMessageListLimit(MAX_STORED_MESSAGES, workstreamId, chatGroupId, chatType)
        }
    }

    override fun onCleared() {
        mSource?.let { groupMessageListEntity.removeSource(it) }
        super.onCleared()
    }

    companion object {
        private const val MAX_STORED_MESSAGES = 50
    }
}
