package com.misarel.mahleforum.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.GroupMessageDao
import com.misarel.mahleforum.model.response.groupChat.GetChatListingResponse
import com.misarel.mahleforum.model.response.groupChat.GroupMessage
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ChatPresenter
import com.misarel.mahleforum.presenter.listener.ChatListingListener

/**
 * The chat list kept in the GroupMessage table: getChatListingApi fills it from the server and
 * getGroupMessageLiveData follows it. updateChatMuteStatus stores a chat's new notification
 * setting.
 */
class GroupChatViewModel : ViewModel() {

    var apiServiceInterface: IAPIServiceInterface? = null

    private val mGroupMessageDao: GroupMessageDao = AppDatabase.getInstance().groupMessageDao
    private val mGroupMessageLiveData: LiveData<List<GroupMessage>> by lazy { mGroupMessageDao.selectAllLive() }

    fun getGroupMessageLiveData(): LiveData<List<GroupMessage>> {
        return mGroupMessageLiveData
    }

    /**
     * Asks for the first page of the user's chats and stores it. Needs apiServiceInterface; without
     * it nothing is sent.
     */
    fun getChatListingApi() {
        val api = apiServiceInterface ?: return
        val userId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        val domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        val countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        ChatPresenter(api, object : ChatListingListener {
            override fun success(getChatListingResponse: GetChatListingResponse?) {
                if (getChatListingResponse != null && getChatListingResponse.getStatus().equals("Success", ignoreCase = true)) {
                    getChatListingResponse.messages?.let { saveGroupMessages(it) }
                }
            }

            override fun failure(t: Throwable) {
                Log.e("Mahle", "getChatListingApi failure $t")
            }
        }).getChatListing("dG9wZml4MTIz", userId, domainId, 0, CHAT_LISTING_LIMIT, "", 0, countryId)
    }

    /**
     * A chat already stored (same workstream and chat group) keeps its row and gets the new values;
     * others are added.
     */
    private fun saveGroupMessages(messages: List<GroupMessage>) {
        DatabaseRunner.post {
            for (groupMessage in messages) {
                val stored = mGroupMessageDao.selectGroupMessage(groupMessage.workstreamId, groupMessage.chatGroupId)
                if (stored.isEmpty()) {
                    mGroupMessageDao.insert(groupMessage)
                } else {
                    groupMessage.rowId = stored.first().rowId
                    mGroupMessageDao.update(groupMessage)
                }
            }
        }
    }

    /**
     * id is the stored chat's rowId and msgType the key of the setting. The chat's configuration
     * with that key takes the value; for "mute" it also becomes the chat's muteStatus (1 muted).
     */
    fun updateChatMuteStatus(id: Int, msgType: String, msgValue: Int) {
        DatabaseRunner.post {
            val groupMessage = mGroupMessageDao.selectAll().firstOrNull { it.rowId == id } ?: return@post
            groupMessage.chatConfigurations?.filter { it.key.equals(msgType, ignoreCase = true) }?.forEach {
                it.value = msgValue
            }
            if (msgType.equals(MUTE, ignoreCase = true)) {
                groupMessage.muteStatus = msgValue
            }
            mGroupMessageDao.update(groupMessage)
        }
    }

    companion object {
        const val MUTE = "mute"
        private const val CHAT_LISTING_LIMIT = 50
    }
}
