/*
 * No-argument function that fetches recent messages unless bCallFcmApi is set. It then removes
 * drafts, applies received messages from the Ref's list as read at invoke time, and refreshes the
 * empty-message view.
 */
package com.misarel.mahleforum.view.fragment2

import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import kotlin.jvm.internal.Ref

class RefreshGroupChatMessages(private val fragment: WorkStreamGroupChatFragment,
                               private val groupMessageListDb: Ref.ObjectRef<ArrayList<GroupChatMessage>>) : () -> Unit {

    override fun invoke() {
        if (!fragment.bCallFcmApi) {
            fragment.getGroupChatMessageFrdRecent()
        }

        fragment.removeDraftMessage(groupMessageListDb.element)
        fragment.updateReceivedMessage(groupMessageListDb.element)
        fragment.updateNoMessageView()
    }
}
