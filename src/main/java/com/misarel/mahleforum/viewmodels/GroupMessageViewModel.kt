/*
 * Mirrors the DAO's live query of all group messages into a LiveData the UI reads, and writes
 * messages to and prunes them from the DAO inside blocks passed to DatabaseRunner.post. The query
 * is followed through one shared observer that registerLiveObserver attaches and onCleared
 * detaches. The query must be registered before onCleared runs. The exposed LiveData changes only
 * through that observer.
 */
package com.misarel.mahleforum.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.GroupMessageDao
import com.misarel.mahleforum.model.response.groupChat.GroupMessage
import com.misarel.mahleforum.model.response.groupChat.ValidateUser

class GroupMessageViewModel : ViewModel() {

    /**
     * Declared as MutableLiveData but built as a MediatorLiveData with no sources added, so it
     * only holds what observe posts.
     */
    private val groupMessageLiveData: MutableLiveData<List<GroupMessage>> = MediatorLiveData()
    private val mGroupMessageDao: GroupMessageDao = AppDatabase.getInstance().groupMessageDao
    private lateinit var groupMessageLive: LiveData<List<GroupMessage>>

    // Same instance is used to register and to remove the observer
    private val groupMessageObserver = Observer<List<GroupMessage>> { observe(it) }

    fun getGroupMessageLiveData(): MutableLiveData<List<GroupMessage>> {
        return groupMessageLiveData
    }

    /**
     * This must run before the ViewModel is cleared, because onCleared reads groupMessageLive.
     * A later call (the list's view made again) stops following the query the earlier one started.
     */
    fun registerLiveObserver() {
        if (::groupMessageLive.isInitialized) groupMessageLive.removeObserver(groupMessageObserver)
        groupMessageLive = mGroupMessageDao.selectAllLive()
        // observeForever has no lifecycle owner, so the observer stays attached until it is
        // removed here or in onCleared.
        groupMessageLive.observeForever(groupMessageObserver)
    }

    private fun observe(list: List<GroupMessage>) {
        // postValue may be called from any thread. If several lists are posted before the main
        // thread runs, only the last one is delivered.
        groupMessageLiveData.postValue(list)
    }


    /**
     * Upserts each message. If an update by entity changes no row, rows with the same workstreamId
     * and chatGroupId are looked up. When none exist, the message is inserted. Otherwise it takes
     * the first match's rowId and is updated again, overwriting that row. A null list does
     * nothing.
     */
    fun update(data: List<GroupMessage>?) {
        DatabaseRunner.post {
            data?.let {
                for (groupMessage in data) {
                    val affectedRow = mGroupMessageDao.update(groupMessage)
                    if (affectedRow == 0) {
                        val list = mGroupMessageDao.selectGroupMessage(groupMessage.workstreamId, groupMessage.chatGroupId)
                        if (list.isEmpty()) {
                            mGroupMessageDao.insert(groupMessage)
                        } else {
                            groupMessage.rowId = list.first().rowId
                            mGroupMessageDao.update(groupMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps only local chats whose workstreamId, chatGroupId and type match some ValidateUser and
     * deletes the rest. A null or empty list skips the pass, so nothing is deleted.
     */
    fun deleteGroupChat(mApiValidateUserList: List<ValidateUser>?) {
        try {
            if (mApiValidateUserList != null && mApiValidateUserList.size > 0) {
                DatabaseRunner.post {
                    val list = mGroupMessageDao.selectAll()
                    list?.let {
                        for (groupMessage in list) {
                            var isDelete = false
                            for (validateUser in mApiValidateUserList) {
                                // The ids are compared as strings, so a null id matches only a
                                // null id on the user.
                                if (groupMessage.workstreamId?.toString() == validateUser.workstreamId && groupMessage.chatGroupId?.toString() == validateUser.chatGroupId && groupMessage.type == validateUser.chatType) {
                                    isDelete = true
                                }
                            }
                            if (!isDelete) {
                                // Delete group chat from local database
                                mGroupMessageDao.deleteGroupChatByAll(
                                    groupMessage.workstreamId,
                                    groupMessage.chatGroupId,
                                    groupMessage.type
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Collabtic", "deleteGroupChat Exception $e")
        }
    }

    override fun onCleared() {
        groupMessageLive.removeObserver(groupMessageObserver)
        super.onCleared()
    }

}
