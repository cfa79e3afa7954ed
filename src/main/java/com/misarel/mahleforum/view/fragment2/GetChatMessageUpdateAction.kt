package com.misarel.mahleforum.view.fragment2

import com.misarel.mahleforum.model.response.chat.GroupChatMessage

/**
 * Runs once the messages fetched from the server stand in the adapter: they count as received
 * (new ones raise the count and scroll, the user's own drop their drafts) and the empty-chat view
 * follows the list. The sound for them (playSound, lastReply) is played by the fetch itself.
 */
class GetChatMessageUpdateAction(private val playSound: Boolean?,
                                 private val fragment: WorkStreamGroupChatFragment,
                                 private val messageList: List<GroupChatMessage>,
                                 private val lastReply: String?) : () -> Unit {
    override fun invoke() {
        fragment.updateReceivedMessage(messageList)
        fragment.updateNoMessageView()
    }
}
